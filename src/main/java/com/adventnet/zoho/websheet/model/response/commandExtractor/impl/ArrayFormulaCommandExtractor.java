/*
 * Builds a single ArrayFormulaCommandImpl whose RangeWrappers carry only sheet names, tagged
 * GENERATE_LIST with -1 coordinates. It takes one wrapper per DataRange that ActionJsonUtil reads
 * from the JSON. When that helper returns null it falls back to one wrapper for the "asn" sheet.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ArrayFormulaCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class ArrayFormulaCommandExtractor implements CommandExtractor {

    /**
     * Holds exactly one command once the constructor finishes.
     */
    List<Command> commandList = new ArrayList<>();
    public ArrayFormulaCommandExtractor(JSONObject jsonObject) {

        List<RangeWrapper> sheetNameAndRangesList = new ArrayList<>();

        List<DataRange> datRangeList=  ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
        // A non-null but empty list yields a command with no wrappers; only null falls back to
        // "asn".
        if( datRangeList != null ) {

            //Generate list is a special case where there can be a range of -1,-1,-1,-1.
            for(DataRange dataRange : datRangeList){
                sheetNameAndRangesList.add(new RangeWrapper(dataRange.getAssociatedSheetName(), -1, -1, -1, -1, OperationType.GENERATE_LIST));
            }
        }else{
            // Throws if "asn" is absent, since getString is used without a has() check.
            sheetNameAndRangesList.add( new RangeWrapper( jsonObject.getString( "asn" ), -1, -1, -1, -1, OperationType.GENERATE_LIST ) );

        }

        ArrayFormulaCommandImpl command = new ArrayFormulaCommandImpl(sheetNameAndRangesList);

        // Add to the command list to be returned
        commandList.add(command);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
