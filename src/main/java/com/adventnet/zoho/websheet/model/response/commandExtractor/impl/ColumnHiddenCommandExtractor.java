/*
 * Turns one hide or unhide column action JSON into a single column-hidden command. The command's
 * range list marks whole columns, with row bounds set to -1, and gives each an operation type. The
 * action code picks the source: for 181 and 182 the ranges and their ADD or REMOVE type come from
 * the macro response's hidden-column report, and for 324 and 325 they come from the action's own
 * range list, with the type flipped on undo. With no action code, the top-level sheet and column
 * keys give one GENERATE_LIST entry. The constructor builds the command, so iterator only replays
 * it.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ColumnHiddenCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ColumnHiddenCommandExtractor implements CommandExtractor
{
    /**
     * The constructor fills this with exactly one command; an unknown action code still yields a
     * command, just with an empty range list.
     */
    List<Command> commandList = new ArrayList<>();
    public ColumnHiddenCommandExtractor(JSONObject actionObj, MacroResponse macres)
    {
        // hide 181 182 , unhide 324 325
        int actionCode = -1;
        if (actionObj.has("a"))
        {
            actionCode = actionObj.getInt("a");
        }
        List<RangeWrapper> rangeList = new ArrayList<>();
        // Read up front for every path but used only by codes 324 and 325; the list may be null,
        // which those cases check.
        List<DataRange> ranges = ActionJsonUtil.getListOfDataRangesFromJsonObject(actionObj, false);
        
        // the presence of the key alone marks the action as an undo
        Boolean isFromUndo = actionObj.has("fromundo");
        
        if(actionCode != -1)
        {
        switch(actionCode)
        {
            case 181:
            case 182//hide col using shortcut 
                    :
                if(macres!=null)
                {
                    List<DataRange> r = new ArrayList<>();
                    Map<DataRange, OperationType> rangeActions = new IdentityHashMap<>();
                    JSONArray hiddenColumns = macres.getHiddenColumns();
                    // Holds the type of the last report entry read; it stays null when the report
                    // is empty.
                    OperationType action = null;
                    for(int i=0; i<hiddenColumns.length();i++)
                    {
                        JSONObject hiddenColumnsJSONObject = hiddenColumns.getJSONObject(i);
                        // Each report entry carries one isHidden flag for all of its ranges: true
                        // maps to ADD, false to REMOVE.
                        if (hiddenColumnsJSONObject.getBoolean("isHidden"))
                        {
                            action = OperationType.ADD;
                        }
                        else
                        {
                            action = OperationType.REMOVE;
                        }
                        JSONArray rangesJson = hiddenColumnsJSONObject.getJSONArray("rangeList");
                        for(int j=0;j<rangesJson.length();j++)
                        {
                            JSONObject rageJsonObj = rangesJson.getJSONObject(j);
                            DataRange hiddenRange = new DataRange(rageJsonObj.getString("asn"), rageJsonObj.getInt("sr"), rageJsonObj.getInt("sc"), rageJsonObj.getInt("er"), rageJsonObj.getInt("ec"));
                            r.add(hiddenRange);
                            // The map is keyed by object identity, so two entries with equal
                            // coordinates keep their own types.
                            rangeActions.put(hiddenRange, action);
                        }
                    } 
                    // The lookup below finds a range only if the sorted list holds the very
                    // objects put in the map; any other instance gets the type of the last report
                    // entry instead.
                    for (DataRange datarange : RangeUtil.sortRowAscendingOrder(r))
                    {
                        // Rows are set to -1 so only the column span sc..ec of each range is
                        // passed on.
                        rangeList.add(new RangeWrapper(datarange.getAssociatedSheetName(), -1, datarange.getStartColIndex(), -1, datarange.getEndColIndex(), rangeActions.containsKey(datarange) ? rangeActions.get(datarange) : action));
                    }
                }
                break;
            case 324: //unhidecol using contex menu
                // Not an undo gives ADD and an undo gives REMOVE, the reverse of the pairing for
                // code 325.
                OperationType operationType_1 = OperationType.ADD;
                if (isFromUndo)
                {
                    operationType_1 = OperationType.REMOVE;
                }
                if(ranges!=null)
                {
                    List<DataRange> sortedRanges = RangeUtil.sortColAscendingOrder(ranges);
                    for (DataRange range : sortedRanges)
                    {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), -1, range.getStartColIndex(), -1, range.getEndColIndex(), operationType_1));
                    }
                }
                break;
            case 325: //unhidecol using shortcut
                // Code 325 gives REMOVE normally and ADD when undone.
                OperationType operationType = OperationType.REMOVE;
                if (isFromUndo)
                {
                    operationType = OperationType.ADD;
                }
                if(ranges!=null)
                {
                    List<DataRange> sortedRanges = RangeUtil.sortColAscendingOrder(ranges);
                    for (DataRange range : sortedRanges)
                    {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), -1, range.getStartColIndex(), -1, range.getEndColIndex(), operationType));
                    }
                }
                break;
        }
        }
        else
        {
            // With no action code the sheet and column bounds come straight from the top-level
            // asn, sc and ec keys; a missing key makes the JSON getter throw.
            RangeWrapper rangeWrapper = new RangeWrapper(actionObj.getString("asn"), -1, actionObj.getInt("sc"), -1, actionObj.getInt("ec"),OperationType.GENERATE_LIST);
            rangeList.add(rangeWrapper);
        }
        
        ColumnHiddenCommandImpl command = new ColumnHiddenCommandImpl(rangeList);
        commandList.add(command);
    }
    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }
}
