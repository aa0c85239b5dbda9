/*
 * Builds named-range commands from an action JSON and, when given, from the named-expression
 * entries of a macro response. The action code under "a" picks the operation. Codes 137, 139 and
 * 138 carry a name from "nor", 100 carries one range for the "sn" sheet, and 53 carries two ranges
 * for the "sn" and "ssn" sheets. A missing code yields GENERATE_LIST. The first command is always
 * added, and each macro entry then adds one more after it.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.NamedRangeCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.sf.json.JSONObject;

public class NamedRangeCommandExtractor implements CommandExtractor
{
    ArrayList<Command> commandList = new ArrayList<Command>();
    /**
     * Filled only at the end of the constructor, with commandList under the "gridCommand" key;
     * iterator() reads commandList directly.
     */
    HashMap<String, ArrayList<Command>> commandMapList = new HashMap<String, ArrayList<Command>>();
    /**
     * Kept as a field, so its last value carries over from the main action into the macro loop
     * below.
     */
    OperationType optype;
    Command namedRangeCommand;

    public NamedRangeCommandExtractor(JSONObject json, MacroResponse macroResp)
    {
        String name = null;
        int aType = -1;
        if(json.has("a"))
        {
            aType = json.getInt("a");
        }
        // Both sheet names stay null when their keys are absent; only codes 100 and 53 use them.
        String fromSheet = null, toSheetName = null;
        if(json.has("sn"))
        {
            fromSheet = json.getString("sn");
        }
        if(json.has("ssn"))
        {
            toSheetName = json.getString("ssn");
        }
        ArrayList<RangeWrapper> r = new ArrayList<>();
        // An action code not listed below leaves optype null and the range list empty, yet a
        // command is still built from them.
        if(aType != -1){
            if(aType == 137)
            {
                optype = OperationType.ADD;
                name = json.getString("nor");
            }
            else if(aType == 139)
            {
                optype = OperationType.DELETE;
                name = json.getString("nor");
            }
            else if(aType == 138)
            {
                optype = OperationType.MODIFY;
                name = json.getString("nor");
            }
            else if(aType == 100)
            {
                optype = OperationType.REMOVE;
                // Code 100 records the "sn" sheet with -1 for every bound instead of cell indexes.
                r.add(new RangeWrapper(fromSheet, -1, -1, -1, -1, optype));
            }
            else if(aType == 53)
            {
                optype = OperationType.MODIFY;
                // Code 53 adds the source range from "sr".."ec" followed by the target range from
                // "ssr".."sec", both tagged MODIFY.
                r.add(new RangeWrapper(fromSheet, json.getInt("sr"),
                        json.getInt("sc"), json.getInt("er"), json.getInt("ec"), optype));
                r.add(new RangeWrapper(toSheetName, json.getInt("ssr"),
                        json.getInt("ssc"), json.getInt("ser"), json.getInt("sec"), optype));
            }
        }
        else {
            optype = OperationType.GENERATE_LIST;
        }

        NamedRangeWrapper wrapper = new NamedRangeWrapper(r, optype, name);
        namedRangeCommand = new NamedRangeCommandImpl(wrapper);
        commandList.add((NamedRangeCommandImpl)namedRangeCommand);

        if(macroResp != null && !macroResp.isEmpty()){
            ArrayList<JSONObject> jsonObject = macroResp.getNamedExpressionList();
            // Each macro entry reads its own "a" and takes its name from "n" rather than "nor". A
            // code other than 137, 138 or 139 keeps the optype and name of the previous command.
            for (int i = 0, size1 = jsonObject.size(); i < size1; i++)
            {
                JSONObject json1 = jsonObject.get(i);
                aType = json1.getInt("a");
                if(aType == 137)
                {
                    optype = OperationType.ADD;
                    name = json1.getString("n");
                }
                else if(aType == 139)
                {
                    optype = OperationType.DELETE;
                    name = json1.getString("n");
                }
                else if(aType == 138)
                {
                    optype = OperationType.MODIFY;
                    name = json1.getString("n");
                }
                // Every wrapper here is given the same list r that was built for the main action.
                NamedRangeWrapper w = new NamedRangeWrapper(r, optype, name);
                namedRangeCommand = new NamedRangeCommandImpl(w);
                commandList.add((NamedRangeCommandImpl)namedRangeCommand);
            }
        }
        
        commandMapList.put("gridCommand", commandList);
    }

    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }
}
