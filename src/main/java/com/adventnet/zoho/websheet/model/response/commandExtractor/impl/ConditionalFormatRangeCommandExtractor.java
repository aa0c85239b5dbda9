/*
 * Turns a conditional-format action JSON into one command whose range wrappers keep full row and
 * column bounds, all of type GENERATE_LIST. Without an action code the single range is read from
 * top-level keys. Otherwise each range from the action's range list is wrapped, and a null list
 * leaves the command empty.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ConditionalFormatRangeCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class ConditionalFormatRangeCommandExtractor implements CommandExtractor
{
    /**
     * Holds the one command built by the constructor.
     */
    List<Command> commandList = new ArrayList<>();
    public ConditionalFormatRangeCommandExtractor(JSONObject json)
    {
        int actionCode = -1;
        if (json.has("a"))
        {
            actionCode = json.getInt("a");
        }
        String asn;
        int sr;
        int sc;
        int er;
        int ec;
        List<RangeWrapper> rangeWrappers= new ArrayList<>();
        // No code means the range is given directly by the asn, sr, sc, er and ec keys, each of
        // which must be present.
        if(actionCode==-1)
        {
            asn = json.getString("asn");
            sr = json.getInt("sr");
            sc = json.getInt("sc");
            er = json.getInt("er");
            ec = json.getInt("ec");
            rangeWrappers.add(new RangeWrapper(asn, sr, sc, er, ec,OperationType.GENERATE_LIST));
        }
        else
        {
            List<DataRange> ranges = ActionJsonUtil.getListOfDataRangesFromJsonObject(json, false);
            if(ranges!=null)
            {
                for (DataRange datarange : ranges)
                {
                    // Row bounds are kept here, unlike the column extractors that set them to -1.
                    rangeWrappers.add(new RangeWrapper(datarange.getAssociatedSheetName(),datarange.getStartRowIndex(),datarange.getStartColIndex(),datarange.getEndRowIndex(),datarange.getEndColIndex(),OperationType.GENERATE_LIST)); 
                }
            }
        }
        
        ConditionalFormatRangeCommandImpl command = new ConditionalFormatRangeCommandImpl(rangeWrappers);
        commandList.add(command);
    }
    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }
}
