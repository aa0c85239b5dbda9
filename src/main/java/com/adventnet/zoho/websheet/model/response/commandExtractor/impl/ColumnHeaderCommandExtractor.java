/*
 * Turns one action JSON, plus an optional macro response, into column-header commands. Each
 * RangeWrapper passes -1 for both row bounds, so only the sheet name, the column span and the
 * operation vary. The constructor reads "a", "t", "fromundo", the previous ranges and the
 * unfiltered updated ranges. The "t" check runs before and apart from the action-code chain, so
 * its MODIFY entries come first. The main command is always stored, and a second command built
 * from the macro response's column-width list is appended when that list has entries; iterator()
 * returns them in that order.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ColumnHeaderCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ColumnHeaderCommandExtractor implements CommandExtractor {

    /**
     * Holds the main command and, when the macro response supplies column widths, a second one.
     */
    List<com.adventnet.zoho.websheet.model.response.command.Command> commandList = new ArrayList();

    public ColumnHeaderCommandExtractor(JSONObject action, MacroResponse macroResponse) {
        int at = -1;

        if((action != null) && (action.has("a")))
        {
            at = action.getInt("a");
        }

        // "t" is handled apart from the action code, so an action with t of 1 can get entries from
        // both the block below and the code chain.
        int t = -1;
        if((action != null) && (action.has("t")))
        {
            t = action.getInt("t");
        }

        // Unlike the checkbox extractor, only the presence of the key matters here, so a stored
        // false still sets isUndo.
        boolean isUndo = action.has("fromundo");

        ArrayList<RangeWrapper> remDatRanges = new ArrayList <>();

        List<DataRange> preColRanList = ActionJsonUtil.getListOfDataRangesFromJsonObject(action, false);
        // Updated ranges come from the unfiltered reader, while previous ranges use the same
        // reader as the other extractors.
        List<DataRange> updColRangList = ActionJsonUtil.getListOfUnfilteredDataRangesFromJsonObject(action, true);
        if(t == 1)
        {
            if(preColRanList != null) {
                for(DataRange dr : preColRanList) {
                    String asn = dr.getAssociatedSheetName();
                    int asc = dr.getStartColIndex();
                    int aec = dr.getEndColIndex();

                    OperationType opr = OperationType.MODIFY;
                    remDatRanges.add(new RangeWrapper(asn, -1, asc, -1, aec, opr));
                }
            }

            // For code 53 the updated columns are marked modified too, after the previous ones.
            if((at == 53) && (updColRangList != null)) {
                for(DataRange dr : updColRangList) {
                    String asn = dr.getAssociatedSheetName();
                    int asc = dr.getStartColIndex();
                    int aec = dr.getEndColIndex();

                    OperationType opr = OperationType.MODIFY;
                    remDatRanges.add(new RangeWrapper(asn,-1, asc, -1, aec, opr));
                }
            }
        }

        if(at == -1)
        {
            // With no action code, a single ADD range is built from the top-level asn, sc and ec
            // keys.
            String asn = action.getString("asn");
            int sci = action.getInt("sc");
            int eci = action.getInt("ec");
            OperationType opr = OperationType.ADD;
            remDatRanges.add(new RangeWrapper(asn,-1, sci, -1, eci, opr));
        }
        else if((at == 640) && (action.getBoolean("frmcoldel")))
        {
            // getBoolean needs "frmcoldel" present for code 640. When it is false, no later branch
            // matches 640, so no entries are added.
            if(preColRanList != null) {
                for(DataRange dr : preColRanList) {
                    String asn = dr.getAssociatedSheetName();
                    int asc = dr.getStartColIndex();
                    int aec = dr.getEndColIndex();
                    OperationType opr = OperationType.DELETE;
                    remDatRanges.add(new RangeWrapper(asn, -1, asc, -1, aec, opr));
                }
            }
        }
        else if((at == 41) || (at == 686) || (at == 1602) || (at == 680) || (at == 681))
        {
            // Each of these codes marks its previous columns modified.
            if(preColRanList != null) {
                for(DataRange dr : preColRanList) {
                    String asn = dr.getAssociatedSheetName();
                    int asc = dr.getStartColIndex();
                    int aec = dr.getEndColIndex();
                    OperationType opr = OperationType.MODIFY;
                    remDatRanges.add(new RangeWrapper(asn, -1, asc, -1, aec, opr));
                }
            }
        }
        else if((at == 122) || (at == 638))
        {
            // Codes 122 and 638 record the previous columns as inserted.
            if(preColRanList != null) {
                for(DataRange dr : preColRanList) {
                    String asn = dr.getAssociatedSheetName();
                    int asc = dr.getStartColIndex();
                    int aec = dr.getEndColIndex();
                    OperationType opr = OperationType.INSERT;
                    remDatRanges.add(new RangeWrapper(asn, -1, asc, -1, aec, opr));
                }
            }
        }
        else if(at == 124)
        {
            boolean isRedo = false;
            if(action.has("iss"))
            {
                isRedo = action.getBoolean("iss");
            }
            // Previous ranges are inserted forward and deleted on undo, and they are listed before
            // the updated ranges.
            OperationType pre_ot;
            if(!action.has("fromundo")) {
                pre_ot = OperationType.INSERT;
            } else {
                pre_ot = OperationType.DELETE;
            }

            if(preColRanList != null) {
                for(DataRange dr : preColRanList) {
                    String asn = dr.getAssociatedSheetName();
                    int asc = dr.getStartColIndex();
                    int aec = dr.getEndColIndex();


                    remDatRanges.add(new RangeWrapper(asn, -1, asc, -1, aec, pre_ot));
                }
            }

            // On a redo, the updated ranges get INSERT when they come from undo and DELETE
            // otherwise; when not a redo they are only modified.
            OperationType upd_ot = null;
            if(isRedo) {
                if(action.has("fromundo")) {
                    upd_ot = OperationType.INSERT;
                } else {
                    upd_ot = OperationType.DELETE;
                }
            } else {
                upd_ot = OperationType.MODIFY;
            }

            if(updColRangList != null) {
                for(DataRange dr : updColRangList) {
                    String asn = dr.getAssociatedSheetName();
                    int asc = dr.getStartColIndex();
                    int aec = dr.getEndColIndex();

                    remDatRanges.add(new RangeWrapper(asn, -1, asc, -1, aec, upd_ot));
                }
            }

        }
        else if ((at == 45) || (at == 43)) {

            // A missing "indices" array leaves this branch with no entries.
            JSONArray indices = action.optJSONArray("indices");

            if(indices != null) {
                // Each map key is a start column and its value a count, so an entry of 5 to 3
                // covers columns 5-7.
                Map<String, Map<Integer, Integer>> mapASNToInicesMap = ActionJsonUtil.dejsoniseASNToIndexToCount(indices);
                Set<Entry<String,Map<Integer,Integer>>> entrySet = mapASNToInicesMap.entrySet();
                // Undo lists starts in ascending order and forward lists them in descending order.
                // With starts 2 and 8, forward emits 8 then 2, while undo emits 2 then 8.
                if(isUndo) {
                    for(Entry<String,Map<Integer,Integer>> entry: entrySet) {
                        String asn = entry.getKey();
                        Collection<Entry<Integer,Integer>> indexEntryList = entry.getValue().entrySet().stream().sorted(Comparator.comparingInt(Entry::getKey)).collect(Collectors.toList());
                        for(Entry<Integer,Integer> indexEntry : indexEntryList) {
                            int startIndex = indexEntry.getKey();
                            int endIndex = indexEntry.getKey() + indexEntry.getValue() - 1;
                            // 45 deletes the columns, 43 inserts them
                            OperationType opr = (at == 45) ? OperationType.DELETE : OperationType.INSERT;
                            remDatRanges.add(new RangeWrapper(asn,-1, startIndex,-1,endIndex, opr));
                        }
                    }
                } else {
                    for(Entry<String,Map<Integer,Integer>> entry: entrySet) {
                        String asn = entry.getKey();
                        Collection<Entry<Integer,Integer>> indexEntryList = entry.getValue().entrySet().stream().sorted(Entry.comparingByKey(Comparator.reverseOrder())).collect(Collectors.toList());
                        for(Entry<Integer,Integer> indexEntry : indexEntryList) {
                            int startIndex = indexEntry.getKey();
                            int endIndex = indexEntry.getKey() + indexEntry.getValue() - 1;
                            OperationType opr = (at == 45) ? OperationType.DELETE : OperationType.INSERT;
                            remDatRanges.add(new RangeWrapper(asn,-1, startIndex,-1,endIndex, opr));
                        }
                    }
                }
            }
        }
        // The main command is added even when remDatRanges is empty.
        ColumnHeaderCommandImpl columnHeaderCommand = new ColumnHeaderCommandImpl(remDatRanges);
        commandList.add(columnHeaderCommand);
        if(macroResponse != null && !macroResponse.isEmpty() ) {
            // Entries with an "a" key hold an array under the key "41", whose items give sc and ec
            // while the sheet name comes from the entry itself. Entries without "a" give asn, sc
            // and ec directly, and every resulting range is MODIFY.
            ArrayList<JSONObject> repeatActionArrayList = macroResponse.getColWidthList();
            if(repeatActionArrayList != null && !repeatActionArrayList.isEmpty()) {
                int length = repeatActionArrayList.size();
                ArrayList<RangeWrapper> repeatDatRanges = new ArrayList <>();

                for(int i = 0; i < length; i++) {
                    JSONObject repeatAction = repeatActionArrayList.get(i);
                    if(repeatAction.has("a")) {
                        JSONArray colRangArray =  repeatAction.getJSONArray(String.valueOf(41));
                        int len = colRangArray.length();
                        for(int j = 0; j < len; j++) {
                            JSONObject colRanObj = (JSONObject) colRangArray.get(j);

                            String asn = repeatAction.getString("asn");
                            int sci = colRanObj.getInt("sc");
                            int eci = colRanObj.getInt("ec");
                            OperationType opr = OperationType.MODIFY;
                            repeatDatRanges.add(new RangeWrapper(asn,-1, sci, -1, eci, opr));
                        }
                    } else {
                        String asn = repeatAction.getString("asn");
                        int sci = repeatAction.getInt("sc");
                        int eci = repeatAction.getInt("ec");
                        OperationType opr = OperationType.MODIFY;
                        repeatDatRanges.add(new RangeWrapper(asn,-1, sci, -1, eci, opr));
                    }
                }

                // This second command is created only when the column-width list is present and
                // non-empty.
                ColumnHeaderCommandImpl repColHeaderCommand = new ColumnHeaderCommandImpl(repeatDatRanges);
                commandList.add(repColHeaderCommand);
            }
        }
    }

    /**
     * The iterator yields the commands in insertion order: the main command first, then the macro
     * repeat command if one exists.
     */
    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }

}
