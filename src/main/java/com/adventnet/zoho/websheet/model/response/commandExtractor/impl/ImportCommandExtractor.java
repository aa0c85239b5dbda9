/*
 * Turns import action responses into one import command carrying a single ImportBean of operation
 * type and the "zuid" value. Codes 777, 778 and 779 give MODIFY, and 776 gives
 * REPLACE_SPREADSHEET. Any other code, including a missing "a", leaves the list empty, so
 * iterator() yields nothing.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ImportCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ImportBean;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class ImportCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<Command>();

    public ImportCommandExtractor(JSONObject res) {

        String zuid;
        OperationType type;
        ArrayList<ImportBean> importWrapperList;
        ImportCommandImpl importCommand;

        int a = res.has("a") ? res.getInt("a") : -1;
        // A fresh list is made for each constructor call, so the command built here owns its
        // single bean.
        importWrapperList = new ArrayList<ImportBean>();
        switch (a) {

        case 777:
        case 778:
        case 779:
        {
            type = OperationType.MODIFY;
            // "zuid" is read with getString and no default, so these codes need it present.
            zuid = res.getString("zuid");
            ImportBean importWrapper = new ImportBean(type, zuid);
            importWrapperList.add(importWrapper);
            importCommand = new ImportCommandImpl(importWrapperList);
            commandList.add(importCommand);
        }
        break;
        
        case 776:
        {
            type = OperationType.REPLACE_SPREADSHEET;
            // Same shape as the MODIFY branch, differing only in the operation type.
            zuid = res.getString("zuid");
            ImportBean importWrapper = new ImportBean(type, zuid);
            importWrapperList.add(importWrapper);
            importCommand = new ImportCommandImpl(importWrapperList);
            commandList.add(importCommand);
        }
        break;
        }
    }

    @Override
    public Iterator<Command> iterator() {

        return commandList.iterator();
    }
}
