/*
 * Builds one hide-grid command listing the sheets whose grid setting changed. Codes 245 and 246
 * add a MODIFY wrapper for each associate sheet name, and a response with no "a" adds one
 * HIDE_SHOW_GRID wrapper for "asn". Any other code still yields a command, with an empty wrapper
 * list.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.HideGridCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class HideGridCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<Command>();

    public HideGridCommandExtractor(JSONObject res, ResponseHelper helper) {

        String sheetName;
        OperationType type;
        List<String> list;

        int a = res.has("a") ? res.getInt("a") : -1;

        ArrayList<HideGridWrapper> hideGridArrayList = new ArrayList<HideGridWrapper>();

        // The names are fetched before the code is checked, for every response.
        list = ActionJsonUtil.getListOfAssociateSheetNames(res,false);

        if (a != -1) {

            if (a == 245 || a == 246) {

                type = OperationType.MODIFY;
                // A null name list adds no wrappers, so the command still goes out with an empty
                // list.
                if (list != null) {
                    for (String string : list) {

                        HideGridWrapper hideGridCommandClass = new HideGridWrapper(string, type);
                        hideGridArrayList.add(hideGridCommandClass);
                    }
                }
            }
        }

        else if (a == -1) {

            // Reached only when "a" is absent, and "asn" must then be present for getString to
            // succeed.
            sheetName = res.getString("asn");
            type = OperationType.HIDE_SHOW_GRID;
            HideGridWrapper hideGridCommandClass = new HideGridWrapper(sheetName, type);
            hideGridArrayList.add(hideGridCommandClass);
            
        }        

        // Exactly one command is stored on every path.
        HideGridCommandImpl hideGridCommand = new HideGridCommandImpl(hideGridArrayList);
        commandList.add(hideGridCommand);
        
    }

   @Override
    public Iterator<Command> iterator() {
        
        return commandList.iterator();
    }
}
