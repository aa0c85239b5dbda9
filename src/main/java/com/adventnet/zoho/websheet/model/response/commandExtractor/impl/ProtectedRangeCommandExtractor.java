/*
 * Converts a protection-related action JSON into one protected-range command holding RangeWrappers
 * tagged with a protection operation. Code 288 parses range strings from the "prObj" array, while
 * 282 and 283 lock or unlock each range read by ActionJsonUtil. Codes 673 to 676 request
 * GENERATE_LIST for those ranges. A missing code adds one GENERATE_LIST entry for the "asn" sheet
 * with -1 bounds. An unlisted code still produces the command, with an empty list.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ProtectedRangeCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ProtectedRangeCommandExtractor implements CommandExtractor
{
    List<Command> commandList = new ArrayList<Command>();
    
    public ProtectedRangeCommandExtractor(JSONObject json)
    {
        int aType = -1;
        
        if(json.has("a"))
        {
            aType = json.getInt("a");
        }

        ArrayList<RangeWrapper> rangeList = new ArrayList<>();
        
        // Read for every action, though only 282, 283 and 673 to 676 use it; a null result adds no
        // ranges.
        List<DataRange> dataRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(json, false);
        if(aType != -1)
        {
            if(aType == 288)
            {
                // When "isSheet" is true no range is added, so the command carries an empty list.
                Boolean isSheet = json.getBoolean("isSheet");
                if(!isSheet)
                {
                    JSONArray prArr = json.getJSONArray("prObj");
                    for(int i = 0;i < prArr.length();i++)
                    {
                        JSONObject prObj = prArr.getJSONObject(i);
                        // Example: "Sheet1.$A$1:$B$4" becomes "Sheet1.A1:B4", splits into "Sheet1"
                        // and "A1:B4", and then into the corner cells "A1" and "B4". The string
                        // must contain a '.' and a ':' or the array accesses throw.
                        String range = prObj.getString("pr");
                        range = range.replace("$", "");
                        String[] eachSplit = range.split("[.]");
                        String sheetName = eachSplit[0];
                        String[] rangeArr = eachSplit[1].split("[:]");
                        // Entries with "isAllUnlocked" true become REMOVE_RANGE_PROTECTION and all
                        // others MODIFY_LOCK_RANGE. The sheet name comes from the entry's "asn"
                        // key, and the bounds come from CellUtil parsing the two corner cells.
                        if(prObj.has("isAllUnlocked") && prObj.getBoolean("isAllUnlocked"))
                        {
                            rangeList.add(new RangeWrapper(prObj.getString("asn"), CellUtil.getRow(rangeArr[0]), 
                                    CellUtil.getColumn(rangeArr[0]), CellUtil.getRow(rangeArr[1]), CellUtil.getColumn(rangeArr[1]),
                                    OperationType.REMOVE_RANGE_PROTECTION));
                        }
                        else
                        {
                            rangeList.add(new RangeWrapper(prObj.getString("asn"), CellUtil.getRow(rangeArr[0]), 
                                    CellUtil.getColumn(rangeArr[0]), CellUtil.getRow(rangeArr[1]), CellUtil.getColumn(rangeArr[1]),
                                    OperationType.MODIFY_LOCK_RANGE));
                        }
                        
                    }
                }
            }
            else if(aType == 282)
            {
                if(dataRanges != null)
                {
                    for(DataRange dataRange : dataRanges)
                    {
                        rangeList.add(new RangeWrapper(dataRange.getAssociatedSheetName(), dataRange.getStartRowIndex(), 
                                dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex(), OperationType.LOCK_RANGE));
                    }
                }
            }
            else if(aType == 283)
            {
                if(dataRanges != null)
                {
                    for(DataRange dataRange : dataRanges)
                    {
                        rangeList.add(new RangeWrapper(dataRange.getAssociatedSheetName(), dataRange.getStartRowIndex(), 
                                dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex(), OperationType.UNLOCK_RANGE));
                    }
                }
            }
            else if(aType == 673 || aType == 674 || aType == 675 || aType == 676)
            {
               // These codes only request GENERATE_LIST for each range, keeping the bounds as
               // read.
               if(dataRanges != null)
               {
                   for(DataRange dataRange : dataRanges)
                   {
                       rangeList.add(new RangeWrapper(dataRange.getAssociatedSheetName(), dataRange.getStartRowIndex(), 
                               dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex(), OperationType.GENERATE_LIST));
                   }
               }
            }
        }
        else
        {
            // Without an action code, one entry for the "asn" sheet is added with -1 for every
            // bound.
            rangeList.add(new RangeWrapper(json.getString("asn"), -1, -1, -1, -1, OperationType.GENERATE_LIST));
        }
        
        // Exactly one command is added per extractor, whatever branch ran.
        ProtectedRangeCommandImpl command = new ProtectedRangeCommandImpl(rangeList);
        commandList.add(command);
    }
 
    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }
}
