/*
 * Builds row-header commands that tell which row spans of which sheets were modified, inserted,
 * deleted or added by one request. The constructor reads the action code, the request's data
 * ranges and unfiltered ranges, the iss and fromundo flags and an optional FilterBean. For each
 * span it appends a RangeWrapper whose columns are set to -1 and whose OperationType depends on
 * the code. All of these wrappers go into one RowHeadersCommandImpl. When the macro response is
 * present, non-empty and has row height entries, a second command follows, built from MODIFY
 * wrappers for those rows. iterator returns the commands in that order.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.RowHeadersCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RowHeadersCommandExtractor implements CommandExtractor {
    /**
     * Holds one or two commands: the main row-header command always, and the row-height command
     * only when the macro response supplies entries.
     */
    List<Command> commandList = new ArrayList<>();

    @TargetApi(24)
    public RowHeadersCommandExtractor(JSONObject requestActionObj, FilterBean fb, MacroResponse macroResponse) {
        // -1 marks a request without an action code and sends control to the final else branch,
        // which reads asn, sr and er straight from the request.
        int action = -1;
        if (requestActionObj != null && requestActionObj.has("a")) {
            action = requestActionObj.getInt("a");
        }
        ArrayList<RangeWrapper> ranges = new ArrayList<>();
        // Request ranges read with the flag false; loops over this list skip it when it is null.
        List<DataRange> modifyRows = ActionJsonUtil.getListOfDataRangesFromJsonObject(requestActionObj, false);
        // Second range list, read with the flag true; codes 53 and 123 use it alongside
        // modifyRows.
        List<DataRange> unfilteredModifyRows = ActionJsonUtil.getListOfUnfilteredDataRangesFromJsonObject(requestActionObj, true);

        // iss defaults to false when absent, while fromundo counts only by presence, so any value,
        // even false, marks the request as an undo.
        boolean isIss = requestActionObj.has("iss") ? requestActionObj.getBoolean("iss") : false;
        boolean fromUndo = requestActionObj.has("fromundo");

        // Codes 52, 148 and 53 are handled here, before the switch, which has no case for them and
        // falls through to default.
        if(action == 52 || action == 148 || action == 53){
            int t = requestActionObj.has("t") ? requestActionObj.getInt("t") : -1;
            boolean allowCommand = true;
            // t defaults to -1, so only an explicit t of 1 together with iss true blocks codes 52
            // and 53; code 148 ignores both flags.
            if((action == 52 || action == 53) && isIss && t == 1){
                allowCommand = false;
            }
            if(allowCommand){
                if(modifyRows != null){
                    for(DataRange range : modifyRows){
                        String sheetName = range.getAssociatedSheetName();
                        int startRow = range.getStartRowIndex();
                        int endRow = range.getEndRowIndex();
                        OperationType operation = OperationType.MODIFY;
                        // Column bounds are -1 throughout this class, so each wrapper names only a
                        // row span.
                        ranges.add(new RangeWrapper(sheetName, startRow, -1, endRow, -1, operation));
                    }
                }
                // Code 53 also adds the unfiltered ranges as MODIFY, after the filtered ones.
                if(action == 53 && modifyRows != null){
                    for(DataRange range: unfilteredModifyRows){
                        String sheetName = range.getAssociatedSheetName();
                        int startRow = range.getStartRowIndex();
                        int endRow = range.getEndRowIndex();
                        OperationType operation = OperationType.MODIFY;
                        ranges.add(new RangeWrapper(sheetName, startRow, -1, endRow, -1, operation));
                    }
                }
            }

        }
        // A filter result adds one MODIFY span from its rows details whatever the action code is,
        // so this span can sit beside spans added by the switch.
        if (fb != null) {
            JSONObject jo = fb.getRowsDetails();
            if(jo!=null){
                // The sheet name comes from "s" when present, otherwise from the first entry of
                // "sheetList".
                String sheetName = requestActionObj.has("s") ? requestActionObj.getString("s") : ActionJsonUtil.getFirstSheetFromJsonArray(requestActionObj.optJSONArray("sheetList"));
                int startRow = jo.getInt("sr");
                int endRow = jo.getInt("er");
                OperationType operation = OperationType.MODIFY;
                ranges.add(new RangeWrapper(sheetName, startRow, -1, endRow, -1, operation));
            }
        }
        if(action != -1){
            switch (action){
                // Every code in this group marks each request range as modified, whatever the undo
                // flag says.
                case 0:
                case 3:
                case 4:
                case 9:
                case 10:
                case 32:
                case 41:
                case 51:
                case 54:
                case 60:
                case 61:
                case 255:
                case 767:
                case 783:
                    if(modifyRows != null){
                        for(DataRange range : modifyRows){
                            String sheetName = range.getAssociatedSheetName();
                            int startRow = range.getStartRowIndex();
                            int endRow = range.getEndRowIndex();
                            OperationType operation = OperationType.MODIFY;
                            ranges.add(new RangeWrapper(sheetName, startRow, -1, endRow, -1, operation));
                        }
                    }
                    break;
                // Codes 121 and 641 report each request range as inserted rows.
                case 121:
                case 641:
                    if(modifyRows != null){
                        for(DataRange range : modifyRows){
                            String sheetName = range.getAssociatedSheetName();
                            int startRow = range.getStartRowIndex();
                            int endRow = range.getEndRowIndex();
                            OperationType operation = OperationType.INSERT;
                            ranges.add(new RangeWrapper(sheetName, startRow, -1, endRow, -1, operation));
                        }
                    }
                    break;
                case 44:
                    // optJSONArray returns null instead of throwing, so a code 44 request without
                    // "indices" adds nothing.
                    JSONArray indices = requestActionObj.optJSONArray("indices");
                    if(indices != null){
                        // indices is decoded into sheet name, then start row, then row count.
                        Map<String, Map<Integer, Integer>> dejsoniseInner = ActionJsonUtil.dejsoniseASNToIndexToCount(indices);
                        // Undo lists each sheet's spans in ascending start row, a normal delete in
                        // descending start row; in descending order every span listed earlier lies
                        // further down the sheet than the spans after it.
                        if(fromUndo){
                            for(Map.Entry<String, Map<Integer, Integer>> entry: dejsoniseInner.entrySet()){
                                String sheetName = entry.getKey();
                                Map<Integer, Integer> rowIndexToCount = entry.getValue();
                                List<Map.Entry<Integer, Integer>> collect = rowIndexToCount.entrySet().stream()
                                        .sorted(Comparator.comparingInt(Map.Entry::getKey))
                                        .collect(Collectors.toList());
                                for(Map.Entry<Integer, Integer> subEntry: collect){
                                    int startRow = subEntry.getKey();
                                    // Example: start row 9 with count 3 gives endRow 9 + 3 - 1 =
                                    // 11, so rows 9 to 11; a count of 1 gives a single row.
                                    int endRow = startRow + subEntry.getValue() - 1;
                                    OperationType operation = OperationType.DELETE;
                                    ranges.add(new RangeWrapper(sheetName, startRow, -1, endRow, -1, operation));
                                }
                            }
                        } else {
                            for(Map.Entry<String, Map<Integer, Integer>> entry: dejsoniseInner.entrySet()){
                                String sheetName = entry.getKey();
                                Map<Integer, Integer> rowIndexToCount = entry.getValue();
                                // Negating the key sorts descending: with entries for rows 5 and
                                // 9, the span at row 9 is added before the one at row 5.
                                List<Map.Entry<Integer, Integer>> collect = rowIndexToCount.entrySet().stream().sorted(Comparator.comparingInt(subEntry -> -subEntry.getKey())).collect(Collectors.toList());
                                for(Map.Entry<Integer, Integer> subEntry: collect){
                                    int startRow = subEntry.getKey();
                                    int endRow = startRow + subEntry.getValue() - 1;
                                    OperationType operation = OperationType.DELETE;
                                    ranges.add(new RangeWrapper(sheetName, startRow, -1, endRow, -1, operation));
                                }
                            }
                        }
                    }
                    break;
                case 42:
                    // Code 42 decodes and orders its spans exactly as code 44 does, but tags each
                    // span INSERT.
                    JSONArray insertIndices = requestActionObj.optJSONArray("indices");
                    if(insertIndices != null){
                        Map<String, Map<Integer, Integer>> dejsoniseInner = ActionJsonUtil.dejsoniseASNToIndexToCount(insertIndices);
                        if(fromUndo){
                            for(Map.Entry<String, Map<Integer, Integer>> entry: dejsoniseInner.entrySet()){
                                String sheetName = entry.getKey();
                                Map<Integer, Integer> rowIndexToCount = entry.getValue();
                                List<Map.Entry<Integer, Integer>> collect = rowIndexToCount.entrySet().stream()
                                        .sorted(Comparator.comparingInt(Map.Entry::getKey))
                                        .collect(Collectors.toList());
                                for(Map.Entry<Integer, Integer> subEntry: collect){
                                    int startRow = subEntry.getKey();
                                    int endRow = startRow + subEntry.getValue() - 1;
                                    OperationType operation = OperationType.INSERT;
                                    ranges.add(new RangeWrapper(sheetName, startRow, -1, endRow, -1, operation));
                                }
                            }
                        } else {
                            for(Map.Entry<String, Map<Integer, Integer>> entry: dejsoniseInner.entrySet()){
                                String sheetName = entry.getKey();
                                Map<Integer, Integer> rowIndexToCount = entry.getValue();
                                List<Map.Entry<Integer, Integer>> collect = rowIndexToCount.entrySet().stream().sorted(Comparator.comparingInt(subEntry -> -subEntry.getKey())).collect(Collectors.toList());
                                for(Map.Entry<Integer, Integer> subEntry: collect){
                                    int startRow = subEntry.getKey();
                                    int endRow = startRow + subEntry.getValue() - 1;
                                    OperationType operation = OperationType.INSERT;
                                    ranges.add(new RangeWrapper(sheetName, startRow, -1, endRow, -1, operation));
                                }
                            }
                        }
                    }
                    break;
                case 123:
                    OperationType operation;
                    // Code 123 tags the request ranges INSERT normally and DELETE when fromundo is
                    // present.
                    if (!requestActionObj.has("fromundo")) {
                        operation = OperationType.INSERT;
                    } else {
                        operation = OperationType.DELETE;
                    }
                    if(modifyRows != null){
                        for(DataRange range : modifyRows){
                            String sheetName = range.getAssociatedSheetName();
                            int startRow = range.getStartRowIndex();
                            int endRow = range.getEndRowIndex();
                            ranges.add(new RangeWrapper(sheetName, startRow, -1, endRow, -1,operation));
                        }
                    }

                    OperationType opt = null;
                    // The unfiltered ranges take the opposite tags when iss is true (DELETE
                    // normally, INSERT on undo) and MODIFY when iss is false, whatever the undo
                    // flag.
                    if(isIss) {
                        if(requestActionObj.has("fromundo")){
                            opt = OperationType.INSERT;
                        }
                        else{
                            opt = OperationType.DELETE;
                        }
                    }
                    else{
                        opt = OperationType.MODIFY;
                    }

                    if(unfilteredModifyRows != null){
                        for(DataRange range : unfilteredModifyRows){
                            String sheetName = range.getAssociatedSheetName();
                            int startRow = range.getStartRowIndex();
                            int endRow = range.getEndRowIndex();
                            ranges.add(new RangeWrapper(sheetName, startRow, -1, endRow, -1,opt));
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Without an action code the request must carry asn, sr and er, or getString and
            // getInt throw; the single span is tagged ADD.
            String iss = requestActionObj.getString("asn");
            int startRow = requestActionObj.getInt("sr");
            int endRow = requestActionObj.getInt("er");
            OperationType operation = OperationType.ADD;
            ranges.add(new RangeWrapper(iss, startRow, -1, endRow, -1, operation));
        }
        // The main command is stored before the macro check, so it exists even when the early
        // return below is taken.
        RowHeadersCommandImpl impl = new RowHeadersCommandImpl(ranges);
        commandList.add(impl);
        // Nothing more is added when there is no macro response or it is empty.
        if(macroResponse == null || macroResponse.isEmpty()){
            return;
        }
        ArrayList<JSONObject> rowHeightList = macroResponse.getRowHeightList();
        if(rowHeightList != null && !rowHeightList.isEmpty()){
            int index = 0, size = rowHeightList.size();
            ArrayList<RangeWrapper> modifiedRanges = new ArrayList<>();
            while(index < size){
                JSONObject rangeJO = rowHeightList.get(index);
                String iss = null;
                int startRow = -1;
                int endRow = -1;
                OperationType operation =null;
                // An entry with an "a" key holds its spans in an array under the key "10", all on
                // the entry's own asn; an entry without that key is itself one span with asn, sr
                // and er.
                if(rangeJO.has("a")){
                    JSONArray listOfData = rangeJO.getJSONArray(String.valueOf(10));
                    // i and listLen are local to each entry, so every entry's array is walked from
                    // its start.
                    int i = 0, listLen = listOfData.length();
                    while(i < listLen){
                        JSONObject rangeObj = (JSONObject) listOfData.get(i);
                        iss = rangeJO.getString("asn");
                        startRow = rangeObj.getInt("sr");
                        endRow = rangeObj.getInt("er");
                        operation = OperationType.MODIFY;
                        modifiedRanges.add(new RangeWrapper(iss, startRow, -1, endRow, -1, operation));
                        i++;
                    }
                } else {
                    iss = rangeJO.getString("asn");
                    startRow = rangeJO.getInt("sr");
                    endRow = rangeJO.getInt("er");
                    operation = OperationType.MODIFY;
                    modifiedRanges.add(new RangeWrapper(iss, startRow, -1, endRow, -1, operation));
                }
                index++;
            }
            // Every row-height span is tagged MODIFY, and all of them share this second command,
            // added after the main one.
            RowHeadersCommandImpl rhci = new RowHeadersCommandImpl(modifiedRanges);
            commandList.add(rhci);
        }
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
