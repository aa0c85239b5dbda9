/*
 * Packs a data-cleaning action into one command carrying a bean. The bean holds the sheet name,
 * two counts read from nom and nod, the undo flag, a free-text operation type, and an operation
 * type chosen by action code. Missing keys fall back to defaults: the sheet name from
 * ActionJsonUtil, counts of 0 and an undo flag of false.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.DataCleaningCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.DataCleaningBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class DataCleaningCommandExtractor implements CommandExtractor
{ 
    List<Command> commandList = new ArrayList<>();
    
    public DataCleaningCommandExtractor(JSONObject json)
    {
        int actionCode = -1;
        if (json.has("a"))
        {
            actionCode = json.getInt("a");
        }
        String asn;
        if (json.has("asn"))
        {
            asn = json.getString("asn");
        }
        else
        {
            // Used only when asn is absent at the top level.
            asn = ActionJsonUtil.getAssociateSheetName(json);
        }
        int nom = 0;
        if (json.has("nom"))
        {
            nom = json.getInt("nom");
        }
        int nod = 0;
        if (json.has("nod"))
        {
            nod = json.getInt("nod");
        }
        boolean isFromUndo = false;
        if (json.has("fromundo"))
        {
            isFromUndo = json.getBoolean("fromundo");
        }
        
        String operationType = "" ; 
        
        if (json.has("operationType"))
        {
            operationType = json.getString("operationType") ; 
        }
        
        OperationType opType;

        // Maps the action code to the bean's type: 10005 to REPLACE, 10011 to DUPLICATES, 354 to
        // ADD, and anything else, including a missing code (-1), to MODIFY.
        switch (actionCode)
        {
            case 10005:
                opType = OperationType.REPLACE;
                break;
            case 10011:
                opType = OperationType.DUPLICATES;
                break;
            case 354:
                opType = OperationType.ADD;
                break;
            default:
                opType = OperationType.MODIFY;
                break;
        }
        // The bean receives both the enum chosen above and the raw operationType string from the
        // JSON.
        DataCleaningBean bean = new DataCleaningBean(opType, asn, nom, nod, isFromUndo,operationType);
        DataCleaningCommandImpl command = new DataCleaningCommandImpl(bean);
        commandList.add(command);
    }
    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }
}
