/*
 * Turns an insert-cells or delete-cells response into one command listing a RangeWrapper for each
 * affected range. Codes 673 to 676 pick the direction. Every DataRange from ActionJsonUtil becomes
 * a wrapper carrying its sheet, its start and end indices, and that direction. When no ranges come
 * back, a single GENERATE_LIST wrapper for "asn" with -1 bounds is used instead.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.InsertDeleteCellsCommand;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class InsertDeleteCellsCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<Command>();

    public InsertDeleteCellsCommandExtractor(JSONObject res) {

        // Stays null for codes outside 673 to 676, and that null is then passed into each wrapper
        // built from ranges.
        OperationType type=null;
        
        int a = res.has("a") ? res.getInt("a") : -1;
        if(a == 673) {
            type = OperationType.INSERT_CELL_LEFT;
        }
        else if(a == 674) {
            type = OperationType.INSERT_CELL_TOP;
        }
        else if(a == 676) {
            type = OperationType.DELETE_CELL_BOTTOM;
        }
        else if(a == 675) {
            type = OperationType.DELETE_CELL_RIGHT;
        }
        
        ArrayList<RangeWrapper> deleteCellsWrappers = new ArrayList<RangeWrapper>();
        
        // A null result, rather than an empty list, is what selects the "asn" path below.
        List<DataRange> ranges = ActionJsonUtil.getListOfDataRangesFromJsonObject(res, false);
        RangeWrapper deleteWrapper;
        
        if(ranges != null) {
            
            for (DataRange dataRange : ranges) {
                
                // Arguments go as start row, start column, end row, end column. For example, rows
                // 2 to 4 and columns 1 to 3 give (sheet, 2, 1, 4, 3, type).
                deleteWrapper = new RangeWrapper(dataRange.getAssociatedSheetName(), dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex(), type);
                deleteCellsWrappers.add(deleteWrapper);
            }
        }
        else {
            
            // Reached when ActionJsonUtil returns null, in which case "asn" must be present.
            deleteWrapper = new RangeWrapper(res.getString("asn"), -1, -1, -1, -1, OperationType.GENERATE_LIST);
            deleteCellsWrappers.add(deleteWrapper);
        }
        // Exactly one command is added whichever path ran, even when the type is null.
        InsertDeleteCellsCommand command = new InsertDeleteCellsCommand(deleteCellsWrappers);
        commandList.add(command);
    }

    @Override
    public Iterator<Command> iterator() {
        
        return commandList.iterator();
    }
}
