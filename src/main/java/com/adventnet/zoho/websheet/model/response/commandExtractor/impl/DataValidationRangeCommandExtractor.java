package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.DataValidationRangeCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * Lists validation ranges to remove and sheets whose validation list must be regenerated, in one
 * DataValidationRangeCommandImpl.
 */
public class DataValidationRangeCommandExtractor implements CommandExtractor
{
    List<Command> commandList = new ArrayList<>();
    public DataValidationRangeCommandExtractor(JSONObject json)
    {
        int actionCode = -1;
        boolean isFromUndo = false;
        if (json.has("a"))
        {
            actionCode = json.getInt("a");
        }
        if (json.has("fromundo") && json.getBoolean("fromundo"))
        {
            isFromUndo = true;
        }
        List<RangeWrapper> rangeWrappers = new ArrayList<>();
        List<DataRange> ranges = ActionJsonUtil.getListOfDataRangesFromJsonObject(json, false);
        /*
         * ranges = [], actionCode = 667 -> dv deleted, no need to update.
         * ranges = [], actionCode = 667 , fromUndo = true -> dv added, need to update dv rangeWrapper
         * ranges = [], actionCode != 667, fromUndo = false -> no validation info before makes no sense to remove again
         * ranges = [], actionCode = -1, fromUndo = false || true -> zws command.
         * ranges = [range], actionCode=667, fromUndo = false -> dv updated, update dv to remove.
         * ranges = [range], actionCode=667, fromUndo = true -> dv added, update dv to add.
         */
        if(!isFromUndo && actionCode==667)
        {
            // For code 667 outside undo only removals are emitted, with no regeneration.
            if (ranges != null)
            {
                for (DataRange datarange : ranges)
                {
                    rangeWrappers.add(new RangeWrapper(datarange.getAssociatedSheetName(), datarange.getStartRowIndex(), datarange.getStartColIndex(), datarange.getEndRowIndex(), datarange.getEndColIndex(),OperationType.REMOVE));
                }
            }
        }
        else if (actionCode == -1) //for zws commands the -1 since the extractors is made only for action key "a"
        {
            // "asn" is required; -1 for every index stands for the whole sheet.
            rangeWrappers.add(new RangeWrapper(json.getString("asn"), -1, -1, -1, -1,OperationType.GENERATE_LIST));  //for the validation on the target of Move operation
        }
        else 
        {
            // On undo the ranges are not removed; only regeneration follows.
            if (!isFromUndo)
            {
                if(ranges!=null)
                {
                    for (DataRange datarange : ranges)
                    {
                        rangeWrappers.add(new RangeWrapper(datarange.getAssociatedSheetName(), datarange.getStartRowIndex(), datarange.getStartColIndex(), datarange.getEndRowIndex(), datarange.getEndColIndex(),OperationType.REMOVE));
                    }
                }
            }
            // One GENERATE_LIST wrapper is added per range, so a sheet shared by several ranges
            // appears several times.
            if (ranges != null)
            {
                for (DataRange datarange : ranges)
                {
                    rangeWrappers.add(new RangeWrapper(datarange.getAssociatedSheetName(), -1, -1, -1, -1,OperationType.GENERATE_LIST));  //overall validation on the sheet
                }
            }
        }
        // One command is always added, even with no wrappers.
        DataValidationRangeCommandImpl command = new DataValidationRangeCommandImpl(rangeWrappers);
        commandList.add(command);
    }
    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }

}
