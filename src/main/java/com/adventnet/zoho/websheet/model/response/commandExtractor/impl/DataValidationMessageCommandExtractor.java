/*
 * Converts a data-validation message action into at most one command, holding the action's ranges
 * with full row and column bounds plus a flag for whether the message is open. When the range list
 * is null no command is made and the iterator yields nothing.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.DataValidationMessageCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.DataValidationMessageInfo;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class DataValidationMessageCommandExtractor implements CommandExtractor
{
    List<Command> commandList = new ArrayList<>();
    public DataValidationMessageCommandExtractor(JSONObject json)
    {
        // Only the key's presence matters; its value is not read.
        boolean isOpen = json.has("dv_msg");
        List<RangeWrapper> rangeWrappers = new ArrayList<>();
        List<DataRange> ranges = ActionJsonUtil.getListOfDataRangesFromJsonObject(json, false);
        if(ranges!=null)
        {
            for (DataRange dataRange : ranges)
            {
                // This wrapper constructor takes no operation type, unlike the ones in the other
                // extractors.
                rangeWrappers.add(new RangeWrapper(dataRange.getAssociatedSheetName(),dataRange.getStartRowIndex(),dataRange.getStartColIndex(),dataRange.getEndRowIndex(),dataRange.getEndColIndex()));
            }
            // Built even when the list is empty, so an empty range list still yields one command.
            DataValidationMessageInfo dvInfo = new DataValidationMessageInfo(rangeWrappers, isOpen);
            DataValidationMessageCommandImpl command = new DataValidationMessageCommandImpl(dvInfo);
            commandList.add(command);
        }
    }
    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }
    
}
