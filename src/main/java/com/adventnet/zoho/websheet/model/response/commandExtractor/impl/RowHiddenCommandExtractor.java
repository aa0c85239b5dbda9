/*
 * Builds one row-hidden command listing the row spans of sheets that become hidden or shown for
 * one request. The constructor maps the action code and the fromundo flag to ADD or REMOVE for the
 * request ranges. For codes 181 and 182 it reads entries from the macro response instead, and
 * without an action code it emits one GENERATE_LIST span from asn, sr and er. Each span is a
 * RangeWrapper with columns set to -1, and all of them go into a single RowHiddenCommandImpl that
 * iterator returns.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.RowHiddenCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RowHiddenCommandExtractor implements CommandExtractor {
    List<Command> commandList = new ArrayList<>();

    public RowHiddenCommandExtractor(JSONObject requestActionObj, MacroResponse macroResponse) {
        int action = -1;
        // requestActionObj must not be null, since has is called on it before any check.
        if (requestActionObj.has("a")) action = requestActionObj.getInt("a");
        ArrayList<RangeWrapper> ranges = new ArrayList<>();
        List<DataRange> modifyRows = ActionJsonUtil.getListOfDataRangesFromJsonObject(requestActionObj, false);

        // Presence alone sets fromUndo, so a "fromundo" key with any value counts as undo.
        Boolean fromUndo = requestActionObj.has("fromundo");

        if (action != -1) {
            OperationType operation;
            switch (action) {
                case 109:
                    // Code 109 tags spans ADD and its undo REMOVE; code 110 is the reverse, so
                    // undoing one emits the same tag as running the other.
                    operation = fromUndo ? OperationType.REMOVE : OperationType.ADD;
                    if (modifyRows != null) {
                        // The sorted result replaces modifyRows, so the wrappers follow the order
                        // returned by RangeUtil rather than the request's order.
                        modifyRows = RangeUtil.sortRowAscendingOrder(modifyRows);
                        for (DataRange range : modifyRows) {
                            String sheetAssociatedName = range.getAssociatedSheetName();
                            int startRow = range.getStartRowIndex();
                            int endRow = range.getEndRowIndex();
                            ranges.add(new RangeWrapper(sheetAssociatedName, startRow, -1, endRow, -1, operation));
                        }
                    }
                    break;
                case 110:
                    operation = fromUndo ? OperationType.ADD : OperationType.REMOVE;
                    if (modifyRows != null) {
                        modifyRows = RangeUtil.sortRowAscendingOrder(modifyRows);
                        for (DataRange range : modifyRows) {
                            String sheetAssociatedName = range.getAssociatedSheetName();
                            int startRow = range.getStartRowIndex();
                            int endRow = range.getEndRowIndex();
                            ranges.add(new RangeWrapper(sheetAssociatedName, startRow, -1, endRow, -1, operation));
                        }
                    }
                    break;

                case 181:
                case 182:
                    // Codes 181 and 182 ignore the request ranges and use the macro response's
                    // hidden-row entries; with no macro response nothing is added.
                    if(macroResponse != null){
                        ArrayList<DataRange> allRanges = new ArrayList<>();
                        JSONArray hiddenRows = macroResponse.getHiddenRows();
                        // Ranges are sorted within each entry, so every wrapper carries the
                        // operation set by its own entry. An empty hiddenRows adds no
                        // ranges.
                        OperationType lastOperation = null;
                        for(int i = 0; i < hiddenRows.length(); i++){
                            // allRanges is reused across entries; clearing it keeps an earlier
                            // entry's ranges from being emitted again under this entry's tag.
                            allRanges.clear();
                            JSONObject filteredRows = hiddenRows.getJSONObject(i);
                            // isHidden true gives ADD and false gives REMOVE; getBoolean throws
                            // when the key is missing.
                            boolean isHidden = filteredRows.getBoolean("isHidden");
                            if(isHidden){
                                lastOperation = OperationType.ADD;
                            } else {
                                lastOperation = OperationType.REMOVE;
                            }
                            JSONArray rangeList = filteredRows.getJSONArray("rangeList");
                            for(int j = 0; j < rangeList.length(); ++j) {
                                JSONObject range = rangeList.getJSONObject(j);
                                // Column bounds are read into each DataRange, but only its rows
                                // reach the wrapper.
                                allRanges.add(new DataRange(range.getString("asn"), range.getInt("sr"), range.getInt("sc"), range.getInt("er"), range.getInt("ec")));
                            }
                            for(DataRange range : RangeUtil.sortRowAscendingOrder(allRanges)){
                                String sheetAssociatedName = range.getAssociatedSheetName();
                                int startRow = range.getStartRowIndex();
                                int endRow = range.getEndRowIndex();
                                ranges.add(new RangeWrapper (sheetAssociatedName, startRow, -1, endRow, -1, lastOperation));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Without an action code, asn, sr and er are required and produce one span tagged
            // GENERATE_LIST.
            String iss = requestActionObj.getString("asn");
            int startRowIndex = requestActionObj.getInt("sr");
            int endRowIndex = requestActionObj.getInt("er");
            ranges.add(new RangeWrapper(iss, startRowIndex, -1, endRowIndex, -1, OperationType.GENERATE_LIST));
        }
        // The command is built even when ranges is empty, as happens for an unlisted code.
        RowHiddenCommandImpl impl = new RowHiddenCommandImpl(ranges);
        commandList.add(impl);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
