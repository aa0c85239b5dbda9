/*
 * Builds one column-level-format command from a formatting action JSON, listing whole-column spans
 * (rows -1) as MODIFY or ADD entries. A type of 1 first seeds the list from the first target
 * range, or for action 53 from the first source range instead. The action code then appends more
 * entries. These are the full-column ranges for the context-menu and related codes, every range
 * for 122, a merged span for 124, and the top-level keys when there is no code. Codes outside the
 * switch add nothing beyond the type-1 entry.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ColumnLevelFormatCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class ColumnLevelFormatCommandExtractor implements CommandExtractor
{
    /**
     * Gets exactly one command, added at the end of the constructor.
     */
    List<Command> commandList = new ArrayList<>();
    public ColumnLevelFormatCommandExtractor(JSONObject json)
    {
        int actionCode = -1;
        if (json.has("a"))
        {
            actionCode = json.getInt("a");
        }
        List<RangeWrapper> rangeWrappers = new ArrayList<>();
        List<DataRange> ranges = ActionJsonUtil.getListOfDataRangesFromJsonObject(json, false);
        // Passing true reads the source-range keys and false the target ones; either list may be
        // null.
        List<DataRange> sourceRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(json, true);
        
        int type = -1;
        if (json.has("t"))
        {
            type = json.getInt("t");
        }
        
        if (type == 1)
        {
            // Only the first range of rangeList is used here, so a multi-range selection
            // contributes just its leading column span.
            JSONObject jsonObj = ActionJsonUtil.getFirstRangeFromJsonArray(json.getJSONArray("rangeList"));
            String sheet = ActionJsonUtil.getAssociateSheetName(json);
            
            int sC =  jsonObj.getInt("sc");
            
            int eC =  jsonObj.getInt("ec");
            OperationType operationType = OperationType.MODIFY;
            rangeWrappers.add(new RangeWrapper(sheet, -1, sC, -1, eC,operationType));
            
            if(actionCode==53) //dragAndDropFormatFromSelectedRange
            {
                // For a drag-and-drop of formatting the target entry is discarded, so only the
                // source columns are listed.
                rangeWrappers = new ArrayList<>();
                jsonObj = ActionJsonUtil.getFirstRangeFromJsonArray(json.getJSONArray("srcRangeList"));
                sheet = ActionJsonUtil.getSourceAssociateSheetName(json);
                sC =  jsonObj.getInt("sc");
                eC =  jsonObj.getInt("ec");
                rangeWrappers.add(new RangeWrapper(sheet, -1, sC, -1, eC, operationType));
            }
        }
        
        switch (actionCode)
        {
            case 1: //set column width using context menu
            case 2: //fit column width using context menu
            case 3: //clear formatting using context menu
            case 4: //set row height using context menu
            case 5: //Fit row height using context menu
            case 6: //Clear row format using context menu
            case 7: //set col widths using zws
            case 8: //fit min max by header offset using zws
            case 9: //fit min max by col range using zws
            case 43: //text wrapping ctrl+k
            case 77: //insert line break ctrl  + shift + m
            case 638: //include filter
            case 905: //include filter using zws
            case 36: //Alignment Action -> undo/redo
            case 38: //Culture Action -> undo/redo 
                if (ranges != null)
                {
                    for (DataRange range : ranges)
                    {
                        // Only ranges spanning rows 0 through 65535 count as whole columns; a
                        // range covering rows 0 to 100, say, adds nothing here.
                        if (range.getStartRowIndex() == 0 && range.getEndRowIndex() == 65535)
                        {
                            rangeWrappers.add(new RangeWrapper(range.getAssociatedSheetName(), -1, range.getStartColIndex(), -1, range.getEndColIndex(),OperationType.MODIFY));
                        }
                    }
                }
                break;
            case 122: //set auto resize using zws
                if (ranges != null)
                {
                    for (DataRange range : ranges)
                    {
                        // Unlike the group above, auto resize wraps every range whatever its rows.
                        rangeWrappers.add(new RangeWrapper(range.getAssociatedSheetName(), -1, range.getStartColIndex(), -1, range.getEndColIndex(),OperationType.MODIFY));
                    }
                }
                break;
            case 124: //splitpane command extractor
                boolean isInsert = false;
                if (json.has("iss"))
                {
                    isInsert = json.getBoolean("iss");
                }
                // Requires at least one target range; reading the first entry of a null or empty
                // list throws.
                int startColIndex = ranges.get(0).getStartColIndex();
                if (sourceRanges != null)
                {
                    // On insert, the start column is taken from the source when it lies left of
                    // the target. A target starting at column 5 and a source at column 2 gives 2,
                    // so each wrapper spans from column 2 to its own end.
                    DataRange toUseSC = isInsert && ranges.get(0).getStartColIndex() > sourceRanges.get(0).getStartColIndex() ? sourceRanges.get(0) : ranges.get(0);
                    startColIndex = toUseSC.getStartColIndex();
                }
                for (DataRange range : ranges)
                {
                    // Every target range shares the chosen start column but keeps its own end
                    // column.
                    rangeWrappers.add(new RangeWrapper(range.getAssociatedSheetName(), -1, startColIndex, -1, range.getEndColIndex(),OperationType.MODIFY));
                }
                // When not inserting, the source ranges are listed as separate entries as well.
                if (!isInsert && sourceRanges != null)
                {
                    for (DataRange range : sourceRanges)
                    {
                        rangeWrappers.add(new RangeWrapper(range.getAssociatedSheetName(), -1, range.getStartColIndex(), -1, range.getEndColIndex(),OperationType.MODIFY));
                    }
                }
                break;
            case -1: //zws commands
                // Commands without an action code carry one span in top-level keys, wrapped as ADD
                // rather than MODIFY.
                String asn = json.getString("asn");
                int sc = json.getInt("sc");
                int ec = json.getInt("ec");
                rangeWrappers.add(new RangeWrapper(asn, -1, sc, -1, ec,OperationType.ADD));
                break;
        }
        ColumnLevelFormatCommandImpl command = new ColumnLevelFormatCommandImpl(rangeWrappers);
        commandList.add(command);
    }
    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }
}
