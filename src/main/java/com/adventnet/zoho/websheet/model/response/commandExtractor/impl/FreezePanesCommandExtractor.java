/*
 * Builds one freeze-panes command from a response, holding zero, one or two FreezeWrapper entries.
 * Codes 162 and 196 mark the entries MODIFY, and every other code, including a missing "a", marks
 * them GENERATE_LIST. A "freezePane" object yields one entry with the frozen row span, column span
 * or both. Otherwise an "unfreezePane" object yields one entry for each flag that is set. A
 * command is added even when neither key is present, with an empty wrapper list.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.FreezePanesCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class FreezePanesCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<Command>();

    public FreezePanesCommandExtractor(JSONObject res) {

        // This local list shadows the field of the same name. The wrappers collect here, and the
        // field, reached through this, receives the single command at the end.
        ArrayList<FreezeWrapper> commandList = null;
        LinearIntegralRange leftPane = null;
        LinearIntegralRange topPane = null;
        OperationType type;
        JSONObject freezePane;
        
        int a = res.has("a") ? res.getInt("a") : -1;
        switch (a) {

        case 162:
            type = OperationType.MODIFY;
            break;
       case 196:
           type = OperationType.MODIFY;
           break;
        default:
            type = OperationType.GENERATE_LIST;

        }

        // The initial null is replaced before any use, so the command always gets a list, possibly
        // an empty one.
        commandList = new ArrayList<>();
        if (res.has("freezePane")) {

            freezePane = res.getJSONObject("freezePane");

            if (freezePane.has("freezeRowRange")) {

                JSONObject topPaneJsonObject = freezePane.getJSONObject("freezeRowRange");

                // Adds one to the "er" end index. For example, "sr" 0 and "er" 2 give
                // LinearIntegralRange(0, 3).
                topPane = new LinearIntegralRange(topPaneJsonObject.getInt("sr"), topPaneJsonObject.getInt("er") + 1);
            }

            if (freezePane.has("freezeColRange")) {

                JSONObject leftPaneJsonObject = freezePane.getJSONObject("freezeColRange");

                // The column span follows the same +1 rule on "ec" as the row span does on "er".
                leftPane = new LinearIntegralRange(leftPaneJsonObject.getInt("sc"), leftPaneJsonObject.getInt("ec") + 1);
            }

            // Either pane stays null when its key is absent, so a wrapper can describe rows only,
            // columns only, or both.
            FreezeWrapper freezeCommand = new FreezeWrapper(
                    freezePane.getString("asn"), topPane, leftPane, type);
            commandList.add(freezeCommand);
        }

        else if (res.has("unfreezePane")) {

            freezePane = res.getJSONObject("unfreezePane");
            
            // optBoolean returns false for a missing key, so an absent flag adds nothing.
            if (freezePane.optBoolean("unfreezeRows")) {

                FreezeWrapper freezeCommand = new FreezeWrapper(
                		freezePane.getString("asn"),
                        new LinearIntegralRange(0, -1), null, type);
                commandList.add(freezeCommand);
            }

            // Rows and columns are checked separately, so when both flags are set the same sheet
            // gets two wrappers, each with range (0, -1) on one axis and null on the other.
            if (freezePane.optBoolean("unfreezeCols")) {

                FreezeWrapper freezeCommand = new FreezeWrapper(
                		freezePane.getString("asn"),
                        null, new LinearIntegralRange(0, -1), type);
                commandList.add(freezeCommand);

            }
        }
        FreezePanesCommandImpl commandImpl = new FreezePanesCommandImpl(commandList);
        this.commandList.add(commandImpl);
    }

    
    @Override
    public Iterator<Command> iterator() {

        return commandList.iterator();
    }
}
