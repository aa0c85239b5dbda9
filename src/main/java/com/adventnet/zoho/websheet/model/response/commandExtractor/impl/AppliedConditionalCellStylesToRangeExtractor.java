/*
 * Turns one action JSON into a single AppliedConditionalCellStylesToRange command that maps each
 * sheet to a list of RangeWrapper areas. When the JSON has a "ranges" array, each entry's boundary
 * is walked cell by cell. Its optional "cfMissed" rows, read through ResponseUtils, pick the cells
 * that become single-cell wrappers, which are merged into that sheet's list. Without "ranges", the
 * areas in invisibleRangeMap are copied whole, tagged DELETE or MODIFY by the action code. If
 * neither source is present the command still gets built, with an empty map.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.AppliedConditionalCellStylesToRange;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class AppliedConditionalCellStylesToRangeExtractor implements CommandExtractor {

    /**
     * Holds the one command built by the constructor; iterator() hands it out.
     */
    List<Command> commandList = new ArrayList<>();
    private static final Logger LOGGER = Logger.getLogger(AppliedConditionalCellStylesToRangeExtractor.class.getName());

    public AppliedConditionalCellStylesToRangeExtractor(JSONObject jsonObject, Map<String, List<Range>> invisibleRangeMap) {

        // Keyed by the "sheetId" string in the ranges branch and by the invisibleRangeMap key in
        // the other branch.
        HashMap<String, List<RangeWrapper>> sheetNameAndRanges = new HashMap<String, List<RangeWrapper>>();

        if(jsonObject.has("ranges")){
            JSONArray rangeArray = jsonObject.getJSONArray("ranges");

            for ( int y = 0, l = rangeArray.length(); y < l; ++y ) {

                JSONObject range = rangeArray.getJSONObject(y);
                JSONArray boundry = range.getJSONArray("boundry");
                String SheetId = range.getString("sheetId");
                // Entries with the same sheet id share one list, so their cells can be merged
                // together.
                List<RangeWrapper> ranges = sheetNameAndRanges.get(SheetId);

                if( ranges == null ) {
                    ranges = new ArrayList<>();
                    sheetNameAndRanges.put(SheetId, ranges);
                }

                // The boundary array is read as start row, start column, end row, end column, all
                // inclusive.
                int startRowIndex = boundry.getInt(0);
                int startColIndex = boundry.getInt(1);
                int endRowIndex = boundry.getInt(2);
                int endColIndex = boundry.getInt(3);
                int startPairNo = (int) Math.floor(startRowIndex/8);
                // Integer division floors before the multiply, so this rounds the start column
                // down to a multiple of 8; for example, start column 19 gives 19/8 = 2, then 2*8 =
                // 16.
                startPairNo = (int) (Math.floor(startColIndex/8)*8);

                JSONArray cfMissedArray = null;
                if(range.has("cfMissed")){
                    cfMissedArray = range.getJSONArray("cfMissed");
                }

                // Stays an empty array when the entry has no "cfMissed", and is still passed to
                // getNextNonHiddenCol.
                JSONArray cfMissed = new JSONArray();
                boolean cfMissedEmpty = (cfMissedArray == null);

                boolean addRange = false;
                for ( int row = startRowIndex; row <= endRowIndex; ++row ) {

                    // rowNum is the zero-based offset of this row inside the boundary, used to
                    // pick the matching inner row of cfMissed; for example, rows 10..12 use
                    // offsets 0..2.
                    int rowNum = row-startRowIndex;
                    if(!cfMissedEmpty){
                        cfMissed = ResponseUtils.getInnerArray(cfMissedArray, rowNum);
                    }
                    // the column advances to the next non-hidden column at the end of each pass
                    for (int col = startColIndex; col <= endColIndex; ) {
                        // When cfMissed is present, isFaulty decides only for the first column of
                        // each row; any later column the loop reaches is always added.
                        if(!cfMissedEmpty){
                            addRange = true;
                            if(col == startColIndex){
                                addRange = ResponseUtils.isFaulty(col,startPairNo, cfMissed);
                            }
                        }

                        if(addRange){
                            // Each chosen cell becomes a one-cell wrapper, and the helper merges
                            // it into the sheet's list rather than just appending it.
                            ResponseUtils.mergeAndAddRangeWrapperToList(new RangeWrapper(SheetId, row, col, row, col, OperationType.APPLIED_CONDITIONAL_FORMATS),ranges);
                        }
                        col = ResponseUtils.getNextNonHiddenCol(col, startPairNo,cfMissed,endColIndex);
                    }
                }
            }
        }else if(invisibleRangeMap != null){
            OperationType operationType;
            // Action code 240 marks the invisible ranges as DELETE and any other code as MODIFY;
            // getInt throws if "a" is absent.
            if(jsonObject.getInt("a") == 240){
                operationType = OperationType.DELETE;
            }else{
                operationType = OperationType.MODIFY;
            }
            // Each map key gets a fresh list, but every wrapper takes its sheet name from the
            // range's own sheet rather than from the key.
            for(String sheetName : invisibleRangeMap.keySet()) {
                List<Range> invisibleRanges = invisibleRangeMap.get(sheetName);
                List<RangeWrapper> ranges = new ArrayList<>();
                sheetNameAndRanges.put(sheetName, ranges);
                for (Range range : invisibleRanges) {
                    ranges.add(
                            new RangeWrapper(range.getSheet().getAssociatedName(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), operationType)
                    );
                }
            }
        }
        AppliedConditionalCellStylesToRange command = new AppliedConditionalCellStylesToRange(sheetNameAndRanges);

        // Add to the command list to be returned
        commandList.add(command);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
