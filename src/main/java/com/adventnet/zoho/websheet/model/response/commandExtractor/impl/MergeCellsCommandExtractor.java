/*
 * Turns one action JSON into a single merge command whose range list says which cell blocks must
 * be split and which re-merged. The action code under "a" and the "fromundo" flag decide which of
 * two range lists read through ActionJsonUtil feed that list, and whether each entry is tagged
 * MERGE_SPLIT or MERGE. The second read passes true. With no action code, one GENERATE_LIST range
 * is built directly from the bounds keys. Entries are appended in the order the branches run. The
 * constructor always wraps the list in exactly one command, even when an unlisted code leaves the
 * list empty, and the iterator returns that command.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.MergeCellsCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class MergeCellsCommandExtractor implements CommandExtractor
{
    /**
     * Holds the one command built by the constructor, which iterator() then exposes.
     */
    List<Command> commandList = new ArrayList<Command>();
    
    public MergeCellsCommandExtractor(JSONObject json)
    {
        // Stays -1 when the JSON has no "a" key, and that value selects the GENERATE_LIST branch
        // below.
        int aType = -1;
        boolean fromUndo;
        
        if(json.has("a"))
        {
            aType = json.getInt("a");
        }      
        ArrayList<RangeWrapper> rangeList = new ArrayList<>();

        // The false and true arguments fetch two separate range lists from the same JSON; either
        // may be null, so every loop below checks for null first.
        List<DataRange> dataRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(json, false);
        List<DataRange> otherDataRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(json, true);
        // A missing "fromundo" key counts as false, so only an explicit true switches to the undo
        // branch.
        if(json.has("fromundo") && json.getBoolean("fromundo"))
        {
            fromUndo = true;
        }
        else
        {
            fromUndo = false;
        }
        if(aType == -1){
            // Without an action code the bounds come straight from the "asn", "sr", "sc", "er" and
            // "ec" keys, which must all be present.
            OperationType optype = OperationType.GENERATE_LIST;
            rangeList.add(new RangeWrapper(json.getString("asn"), json.getInt("sr"),
                    json.getInt("sc"), json.getInt("er"), json.getInt("ec"), optype));
        }
        else if(aType == 54 || aType == 52 || aType == 767 || aType == 53 || aType == 61 || aType == 148 || aType == 676 ||
                aType == 675 || aType == 673 || aType == 674 || aType == 42 || aType == 43 || aType == 123 || aType == 124)
        {
            // When not undoing, the first list is split for codes other than 42, 43, 123 and 124,
            // and the second list is split for 53, 123 and 124. Merge entries are then added after
            // those splits.
            if(!fromUndo)
            {
                if(aType != 42 && aType != 43 && aType != 123 && aType != 124 && dataRanges != null)
                {
                    for (DataRange range : dataRanges)
                    {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                                range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OperationType.MERGE_SPLIT));  
                    }
                }
                if((aType == 53 || aType == 123 || aType == 124) && otherDataRanges != null)
                {
                    for (DataRange range : otherDataRanges)
                    {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                                range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OperationType.MERGE_SPLIT));  
                    }
                }
                // For 123 and 124 only the first range of each list is used, so the first list
                // must hold at least one range. If the second list is null, the affected block
                // defaults to rows 0 to 65535 and columns 0 to 255.
                if((aType == 123 || aType == 124) && dataRanges != null)
                {
                    int startRow = dataRanges.get(0).getStartRowIndex();
                    int startCol = dataRanges.get(0).getStartColIndex();
                    int endRow = dataRanges.get(0).getEndRowIndex();
                    int endCol = dataRanges.get(0).getEndColIndex();
                    String r = dataRanges.get(0).getAssociatedSheetName();
                    
                    int affectedStartRow = otherDataRanges != null ? otherDataRanges.get(0).getStartRowIndex() : 0;
                    int affectedStartCol = otherDataRanges != null ? otherDataRanges.get(0).getStartColIndex() : 0;
                    int endAffectedRow = otherDataRanges != null ? otherDataRanges.get(0).getEndRowIndex() : 65535;
                    int endAffectedCol = otherDataRanges != null ? otherDataRanges.get(0).getEndColIndex() : 255;
                    
                    // move the merged range back by the size of the affected block lying before it
                    if(aType == 123 && startRow > affectedStartRow)
                    {
                        startRow = startRow - (endAffectedRow - affectedStartRow + 1);
                        endRow = endRow - (endAffectedRow - affectedStartRow + 1);
                    }
                    
                    // Code 124 applies the same shift to columns: merged columns 8..9 with
                    // affected columns 2..3 shift by 2 and become 6..7.
                    if(aType == 124 && startCol > affectedStartCol)
                    {
                        startCol = startCol - (endAffectedCol - affectedStartCol + 1);
                        endCol = endCol - (endAffectedCol - affectedStartCol + 1);
                    }
                    rangeList.add(new RangeWrapper(r, startRow, startCol, endRow, endCol, OperationType.MERGE));
                }
                else if(aType != 61 && dataRanges != null)
                {
                    for (DataRange range : dataRanges)
                    {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                                range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OperationType.MERGE));  
                    }
                }
            }
            else
            {
                // On undo, the first list is split except for 61, 42 and 43, and the second list
                // is merged for 53, 123 and 124, where the forward path split it. The first list
                // is then merged for 54, 61, 42 and 43.
                if(aType != 61 && aType != 43 && aType != 42 && dataRanges != null)
                {
                    for (DataRange range : dataRanges)
                    {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                                range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OperationType.MERGE_SPLIT));  
                    }
                }
                if((aType == 53 || aType == 123 || aType == 124) && otherDataRanges != null)
                {
                    for (DataRange range : otherDataRanges)
                    {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                                range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OperationType.MERGE));  
                    }
                }            
                if((aType == 54 || aType == 61 || aType == 42 || aType == 43) && dataRanges != null)
                {
                    for(DataRange range : dataRanges)
                    {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                                range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), OperationType.MERGE));  
                    }
                }
            }
            // Codes 673 to 676 add, on both the forward and the undo path, entries with a
            // stretched end for each range; these come after whatever the branches above already
            // appended.
            if(aType == 676 || aType == 674 || aType == 675 || aType == 673)
            {                
                if(dataRanges != null)
                {
                    for (DataRange range : dataRanges)
                    {
                        int endrow = range.getEndRowIndex(), endcol = range.getEndColIndex();
                        // extend the range down to the last row or across to the last column
                        if(aType == 676 || aType == 674)
                        {
                            // Codes 676 and 674 replace the end row with 65536, while 675 and 673
                            // replace the end column with 256; the start row and column stay as
                            // read.
                            endrow = 65536;
                        }
                        else 
                        {
                            endcol = 256;
                        }
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                                range.getStartColIndex(), endrow, endcol, OperationType.MERGE_SPLIT));  
                    }
                }
                // This second pass repeats the same stretch, so each range appears twice: first
                // tagged MERGE_SPLIT, then MERGE.
                if(dataRanges != null)
                {
                    for (DataRange range : dataRanges)
                    {
                        int endrow = range.getEndRowIndex(), endcol = range.getEndColIndex();
                        if(aType == 676 || aType == 674)
                        {
                            endrow = 65536;
                        }
                        else 
                        {
                            endcol = 256;
                        }                    
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                                range.getStartColIndex(), endrow, endcol, OperationType.MERGE));  
                    }
                }                
            }
        }
        else if(aType == 37 || aType == 151 || aType == 152 || aType == 150 || aType == 149)
        {
            OperationType type;
            // MERGE is chosen when undoing 37 or when applying any of 149 to 152; otherwise the
            // ranges are split. For example, 150 not from undo gives MERGE, and 37 not from undo
            // gives MERGE_SPLIT.
            if((fromUndo && aType == 37) || (!fromUndo && aType != 37))
            {
                type = OperationType.MERGE;
            }
            else
            {
                type = OperationType.MERGE_SPLIT;
            }
            if(dataRanges != null)
            {
                for (DataRange range : dataRanges)
                {
                    rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                            range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), type));  
                }
            }
            // On undo every range is listed again with the opposite tag, so undoing 150 yields
            // MERGE_SPLIT then MERGE for each range, and undoing 37 yields MERGE then MERGE_SPLIT.
            if(fromUndo)
            {
                OperationType inversetype = OperationType.MERGE;
                if(type == inversetype)
                {
                    inversetype = OperationType.MERGE_SPLIT;
                }
                if(dataRanges != null)
                {
                    for(DataRange range : dataRanges)
                    {
                        rangeList.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(),
                                range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), inversetype));  
                    }
                }
            }
        }
        
        // One command is added whatever branch ran, so an unlisted code still produces a command
        // with an empty range list.
        MergeCellsCommandImpl command = new MergeCellsCommandImpl(rangeList);
        commandList.add(command);
    }
 
    /**
     * Iterates the single-command list built in the constructor.
     */
    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }
}
