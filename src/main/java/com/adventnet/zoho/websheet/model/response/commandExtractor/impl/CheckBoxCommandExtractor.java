/*
 * Turns one action JSON into a single checkbox command whose range wrappers say which cell ranges
 * to add, remove, modify or regenerate. The constructor reads the action code "a" and the
 * "fromundo" flag, and gets the previous and updated range lists from ActionJsonUtil. A chain of
 * code checks then picks operation types, often flipping ADD and REMOVE on undo, and sometimes
 * reshapes or shifts the ranges. The finished CheckBoxCommandImpl is stored in commandList, so
 * iterator() works straight after construction with no further calls.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.CheckBoxCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * Represents an CheckBoxCommand extractor to extract appropriate {@link CheckBoxCommand} from Actions
 */
public class CheckBoxCommandExtractor implements CommandExtractor {

    /**
     * Each constructor call adds exactly one command here, even when no action code matched.
     */
    List<com.adventnet.zoho.websheet.model.response.command.Command> commandList = new ArrayList();

    public CheckBoxCommandExtractor (JSONObject action) {
        // -1 stands for an action with no "a" key, which takes the GENERATE_LIST branch below.
        int at = -1;
        if(action.has("a")) {
            at = action.getInt("a");
        }

        boolean isUndo = false;
        // A present but false "fromundo" leaves isUndo false; only a stored true counts.
        if(action.has("fromundo") && action.getBoolean("fromundo")) {
            isUndo = true;
        }
        ArrayList<RangeWrapper> remDatRanges = new ArrayList <>();
        // The false flag reads the previous ranges and the true flag the updated ranges; either
        // list may be null, which is why most branches check for null before looping.
        List<DataRange> preRanList = ActionJsonUtil.getListOfDataRangesFromJsonObject(action, false);
        List<DataRange> updRangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(action, true);
        if(at == -1)
        {
            OperationType opr = OperationType.GENERATE_LIST;
            // With no action code, the range comes from the top-level asn, sr, sc, er and ec keys,
            // so all five must be present in the action.
            remDatRanges.add(new RangeWrapper(action.getString("asn"), action.getInt("sr"), action.getInt("sc"), action.getInt("er"), action.getInt("ec"), opr));
        }
        else if(at == 321)
        {
            // Code 321 adds its ranges, and undoing it removes the same ranges.
            OperationType opr = isUndo ? OperationType.REMOVE : OperationType.ADD;
            if(preRanList != null) {
                for(DataRange dr : preRanList) {
                    remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex(), opr));
                }
            }
        }
        else if(at == 322) {
            // Code 322 marks every previous range MODIFY whether or not this is an undo.
            OperationType opr = OperationType.MODIFY;
            if(preRanList != null) {
                for(DataRange dr : preRanList) {
                    remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex(), opr));
                }
            }
        }
        else if(at == 323)
        {
            // The reverse of 321: ranges are removed, or added back when the action comes from
            // undo.
            OperationType opr = isUndo ? OperationType.ADD : OperationType.REMOVE;
            if(preRanList != null) {
                for(DataRange dr : preRanList) {
                    remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex(), opr));
                }
            }
        }
        else if((at == 52) || (at == 53) || (at == 54)) {
            OperationType opr;
            // Only code 53 uses the updated ranges, and they are appended before the previous
            // ranges. They are removed forward and added on undo, while the previous ranges below
            // get the opposite operation.
            if(at == 53) {
                opr = isUndo ? OperationType.ADD : OperationType.REMOVE;
                if(updRangeList != null) {
                    for(DataRange dr : updRangeList) {
                        remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex(), opr));
                    }
                }
            }
            // This reassignment applies to 52, 53 and 54 alike, so the previous ranges are added
            // forward and removed on undo.
            if(isUndo) {
                opr = OperationType.REMOVE;
            } else {
                opr = OperationType.ADD;
            }

            if(preRanList != null) {
                for(DataRange dr : preRanList) {
                    remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex(), opr));
                }
            }
        }
        else if((at == 61) || (at == 32)){
            // Codes 61 and 32 follow the same rule as 323: remove forward, add on undo.
            OperationType opr;
            if(isUndo) {
                opr = OperationType.ADD;
            } else {
                opr = OperationType.REMOVE;
            }
            if(preRanList != null) {
                for(DataRange dr : preRanList) {
                    remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex(), opr));
                }
            }
        }
        else if ((at == 121)
            || (at == 122)
        ) {
            // Codes 121 and 122 always add, and the undo flag has no effect on them.
            if(preRanList != null) {
                for(DataRange dr : preRanList) {
                    remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex(), OperationType.ADD));
                }
            }
        }
        else if(at == 42) {
            if(preRanList != null) {
                for(DataRange dr : preRanList) {
                    // Rows are kept and the columns are replaced by 0 to 255. For example, rows
                    // 4-6, columns 2-3 become rows 4-6, columns 0-255.
                    remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), 0, dr.getEndRowIndex(), 255, OperationType.ADD));
                }
            }
        }
        else if(at == 43) {
            if(preRanList != null) {
                for(DataRange dr : preRanList) {
                    // Columns are kept and the rows are replaced by 0 to 65535.
                    remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), 0, dr.getStartColIndex(), 65535, dr.getEndColIndex(), OperationType.ADD));
                }
            }
        }
        else if((at == 673) || (at == 674) || (at == 675) || (at == 676)) {
            // Each range is emitted twice with the same coordinates. All REMOVE entries come
            // first, then all ADD entries.
            OperationType opr = OperationType.REMOVE;
            if(preRanList != null) {
                for(DataRange dr : preRanList) {
                    int aer = dr.getEndRowIndex();
                    int aec = dr.getEndColIndex();
                    // 673 and 675 extend to the last column, the others to the last row
                    if(at != 673 && at != 675) {
                        // Only one end is widened and the start is left alone. For code 674, rows
                        // 3-5 and columns 1-2 become rows 3-65536 and columns 1-2; for code 673
                        // the same range becomes rows 3-5 and columns 1-256.
                        aer = 65536;
                    } else {
                        aec = 256;
                    }
                    remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), aer, aec, opr));
                }
            }
            // The second pass repeats the same widening so that the ADD entries match the REMOVE
            // entries.
            opr = OperationType.ADD;
            if(preRanList != null) {
                for(DataRange dr : preRanList) {
                    int aer = dr.getEndRowIndex();
                    int aec = dr.getEndColIndex();
                    if(at != 673 && at != 675) {
                        aer = 65536;
                    } else {
                        aec = 256;
                    }
                    remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), aer, aec, opr));
                }
            }
        }
        else if((at == 123) || (at == 124))
        {
            boolean isRedo = false;
            if(action.has("iss"))
            {
                // "iss" is read as the redo flag and defaults to false.
                isRedo = action.getBoolean("iss");
            }
            // Only the first entry of each list is used. get(0) is called directly, so for codes
            // 123 and 124 both lists need at least one entry.
            int pre_asr = preRanList.get(0).getStartRowIndex();
            int pre_aer = preRanList.get(0).getEndRowIndex();
            int pre_asc = preRanList.get(0).getStartColIndex();
            int pre_aec = preRanList.get(0).getEndColIndex();
            String pre_asn = preRanList.get(0).getAssociatedSheetName();
            int upd_asr = updRangeList.get(0).getStartRowIndex();
            int upd_aer = updRangeList.get(0).getEndRowIndex();
            int upd_asc = updRangeList.get(0).getStartColIndex();
            int upd_aec = updRangeList.get(0).getEndColIndex();
            String upd_asn = updRangeList.get(0).getAssociatedSheetName();

            if(!isUndo)
            {
                if(isRedo)
                {
                    // On a forward redo, a previous row range lying below the updated start is
                    // moved up by the updated row count. For example, updated rows 2-4 (3 rows)
                    // shift previous rows 10-11 to 7-8.
                    if(at == 123 && pre_asr > upd_asr)
                    {
                        int rowCount = upd_aer - upd_asr + 1;
                        pre_asr -= rowCount;
                        pre_aer -= rowCount;
                    }

                    // This is the column counterpart for code 124: updated columns 1-2 shift
                    // previous columns 6-6 to 4-4.
                    if(at == 124 && pre_asc > upd_asc)
                    {
                        int colCount = upd_aec - upd_asc + 1;
                        pre_asc -= colCount;
                        pre_aec -= colCount;
                    }
                }
                else
                {
                    // On a forward action that is not a redo, the updated range is removed before
                    // the previous range is added.
                    remDatRanges.add(new RangeWrapper(upd_asn, upd_asr, upd_asc, upd_aer, upd_aec, OperationType.REMOVE));
                }
                remDatRanges.add(new RangeWrapper(pre_asn, pre_asr, pre_asc, pre_aer, pre_aec, OperationType.ADD));
            }
            else
            {
                // On undo, only the redo case emits anything; an undo without "iss" leaves no
                // entries for these codes.
                if(isRedo)
                {
                    // This mirrors the forward case, with the previous range's size shifting the
                    // updated range. Previous rows 2-3 move updated rows 9-9 to 7-7.
                    if(at == 123 && upd_asr > pre_asr)
                    {
                        int rowCount = pre_aer - pre_asr + 1;
                        upd_asr -= rowCount;
                        upd_aer -= rowCount;
                    }

                    if(at == 124 && upd_asc > pre_asc)
                    {
                        int colCount = pre_aec - pre_asc + 1;
                        upd_asc -= colCount;
                        upd_aec -= colCount;
                    }
                    remDatRanges.add(new RangeWrapper(upd_asn, upd_asr, upd_asc, upd_aer, upd_aec, OperationType.ADD));
                }
            }
        }
        else if ( (at == 149) || (at == 152) || (at == 151) || (at == 150) || (at == 37) )
        {
            OperationType opr;

            // Codes 149 to 152 and 37 remove and then re-add the previous ranges unchanged,
            // whatever the undo flag says.
            opr = OperationType.REMOVE;
            if(preRanList != null) {
                for(DataRange dr : preRanList) {
                    remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex(), opr));
                }
            }
            opr = OperationType.ADD;
            if(preRanList != null) {
                for(DataRange dr : preRanList) {
                    remDatRanges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex(), opr));
                }
            }
        }
        // The command is built even when no branch matched, in which case it carries an empty
        // list.
        CheckBoxCommandImpl checkBoxComand = new CheckBoxCommandImpl(remDatRanges);
        commandList.add(checkBoxComand);
    }


    /**
     * The iterator yields the single command built by the constructor.
     */
    @Override
    public Iterator<com.adventnet.zoho.websheet.model.response.command.Command> iterator() {
        return commandList.iterator();
    }
}
