/*
 * Collects every range an action message touches into RangeWrapper entries and packs them into one
 * RangeAccumulatorCommandImpl. The constructor reads source and target DataRange lists and the
 * sheet name from the message. It then runs a sequence of blocks keyed on the action code and on
 * the "iss" and "fromundo" flags, each appending to the same list. One block, for the 68x/69x/169x
 * codes, replaces the list and drops everything gathered before it. After that come the empty
 * range, the macro response's ranges and comments, undo formula cells, and the two helper methods,
 * in that fixed order.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.RangeAccumulatorCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RangeAccumulatorCommandExtractor implements CommandExtractor {

    /**
     * MAX_ROW and MAX_COL act as whole-sheet bounds and as edges that widening never passes; the
     * row and column grouping cases use MAX_COL - 1 and MAX_ROW - 1 instead.
     */
    private static final int MAX_ROW = 65536;
    private static final int MAX_COL = 256;

    List<Command> commandList = new ArrayList<>();

    public RangeAccumulatorCommandExtractor(final JSONObject message, final Range emptyRange, final MacroResponse reponse) {
        // A missing "a" key yields -1, which matches no action-specific block.
        int action = message != null && message.has("a") ? message.getInt("a") : -1;
        ArrayList<RangeWrapper> rangeWrapperList = new ArrayList<>();
        // A false flag selects the source list and true selects the target list; null means
        // absent. When a list is non-null, element 0 is read below, so it must not be empty.
        List<DataRange> sourceDataRangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(message, false);
        List<DataRange> targetDataRangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(message, true);
        // Falls back to the first entry of "sheetList" when "s" is absent. This name may later be
        // overwritten by the first source range's sheet.
        String associatedSheetName = message.has("s") ? message.getString("s") : ActionJsonUtil.getFirstSheetFromJsonArray(message.optJSONArray("sheetList"));
        boolean isSheet = message.has("iss") ? message.getBoolean("iss") : false;
        // The block is skipped for 156, 275, and a null sheet name. It is also skipped for 123/124
        // when both "iss" and "fromundo" are set; that case is handled by the target-based block
        // further down.
        if(action != 156 && action != 275 && associatedSheetName != null && (!isSheet || !message.has("fromundo") || action != 124 && action != 123)){
            // These four actions widen each source range to the sheet edge. For example, rows 2-4
            // and cols 1-3 under 673 become cols 1-256. The unwidened ranges can still be added
            // again by the default loop below.
            if((673 == action || 675 == action || 674 == action || 676 == action) && sourceDataRangeList != null ){
                for (DataRange eachRange : sourceDataRangeList) {
                    int endCol = eachRange.getEndColIndex();
                    int endRow = eachRange.getEndRowIndex();
                    int startRow = eachRange.getStartRowIndex();
                    int startCol = eachRange.getStartColIndex();
                    if(673 == action || 675 == action){
                        endCol = MAX_COL;
                    }
                    else if(674 == action || 676 == action){
                    	endRow = MAX_ROW;
                    }
                    rangeWrapperList.add(new RangeWrapper(eachRange.getAssociatedSheetName(), startRow, startCol, endRow, endCol));
                }
            }
            // Only the first source range feeds this summary rectangle, which defaults to 0,0,0,0
            // when no source exists.
            int sRow = sourceDataRangeList != null ? sourceDataRangeList.get(0).getStartRowIndex() : 0;
            int sCol = sourceDataRangeList != null ? sourceDataRangeList.get(0).getStartColIndex() : 0;
            int eRow = sourceDataRangeList != null ? sourceDataRangeList.get(0).getEndRowIndex() : 0;
            int eCol = sourceDataRangeList != null ? sourceDataRangeList.get(0).getEndColIndex() : 0;
            if(sourceDataRangeList != null)
                associatedSheetName = sourceDataRangeList.get(0).getAssociatedSheetName();
            
            int sRowT = targetDataRangeList != null ? targetDataRangeList.get(0).getStartRowIndex() : 0;
            int sColT = targetDataRangeList != null ? targetDataRangeList.get(0).getStartColIndex() : 0;
            // A missing target defaults to the whole sheet, 0..MAX_ROW by 0..MAX_COL.
            int eRowT = targetDataRangeList != null ? targetDataRangeList.get(0).getEndRowIndex() : MAX_ROW;
            int eColT = targetDataRangeList != null ? targetDataRangeList.get(0).getEndColIndex() : MAX_COL;

            boolean addDataRangeWrapper = true;

            // For a sheet-level 123, a source below the target moves up by the target's height.
            // Source rows 10-12 with target rows 3-5 gives rowCount 3, so the source becomes rows
            // 7-9. Only the single summary wrapper is then added.
            if(action == 123 && isSheet){
                if(sRow > sRowT){
                    int rowCount = eRowT - sRowT + 1;
                    sRow -= rowCount;
                    eRow -= rowCount;
                }
                addDataRangeWrapper = false;
            }
            // The column analogue of the row shift above: source cols 8-9 with target cols 2-4
            // becomes cols 5-6.
            if(action == 124 && isSheet){
                if(sCol > sColT){
                    int colCount = eColT - sColT + 1;
                    sCol -= colCount;
                    eCol -= colCount;
                }
                addDataRangeWrapper = false;
            }
            // Actions 44 and 45 add nothing in this block.
            if(action != 44 && action != 45){
	            if(addDataRangeWrapper){
	                if(sourceDataRangeList != null){
		                if(action == 42){
		                    // Ranges are sorted by start row so each can be shifted by the total
		                    // height of the ranges before it. Rows 2-3 then 6-6 become 2-3 and
		                    // 8-8, since groupDelta is 2 when the second range is reached. Each
		                    // range spans full row width.
		                    sourceDataRangeList = RangeUtil.sortRowAscendingOrder(sourceDataRangeList);
		                    int prevSrow = 0, groupDelta = 0;;
		                    for (DataRange eachRange : sourceDataRangeList) {
		                        int delta = eachRange.getEndRowIndex() - eachRange.getStartRowIndex() + 1;
								int newSRow = eachRange.getStartRowIndex();
		                        int newERow = eachRange.getEndRowIndex();
		                        if(!message.has("fromundo") && (prevSrow < newSRow)){//Shift by the rows already grouped, except on undo.
			                        newSRow += groupDelta;
			                        newERow += groupDelta;
			                    }
		                        rangeWrapperList.add(new RangeWrapper(eachRange.getAssociatedSheetName(), newSRow, 0, newERow, MAX_COL-1));
		                        // An equal start row does not satisfy prevSrow < newSRow, so a
		                        // repeated start is not shifted.
		                        prevSrow = eachRange.getStartRowIndex();
		                        groupDelta += delta;
		                    }
		                }
		                else if(action == 43){
		                    // Columns mirror the row case: cols 1-1 then 4-5 become 1-1 and 5-6,
		                    // each spanning every row.
		                    sourceDataRangeList = RangeUtil.sortColAscendingOrder(sourceDataRangeList);
		                    int prevScol = 0, groupDelta = 0;;
		                    for (DataRange eachRange : sourceDataRangeList) {
		                    	int delta = eachRange.getEndColIndex() - eachRange.getStartColIndex() + 1;
		                    	int newSCol = eachRange.getStartColIndex();
		                    	int newECol = eachRange.getEndColIndex();
		                    	if(!message.has("fromundo") && (prevScol < newSCol)){//Shift by the columns already grouped, except on undo.
			                        newSCol += groupDelta;
			                        newECol += groupDelta;
			                    }
		                        rangeWrapperList.add(new RangeWrapper(eachRange.getAssociatedSheetName(), 0, newSCol, MAX_ROW - 1, newECol));
		                        prevScol = eachRange.getStartColIndex();
		                    	groupDelta += delta;
		                    }					                	
		                }
		                else {
		                    // Every other action adds each source range unchanged.
		                    for (DataRange eachRange : sourceDataRangeList) {
		                        rangeWrapperList.add(new RangeWrapper(eachRange.getAssociatedSheetName(), eachRange.getStartRowIndex(), eachRange.getStartColIndex(), eachRange.getEndRowIndex(), eachRange.getEndColIndex()));
		                    }
		                }
	               }
		        }
	            else{
	                // Reached only for sheet-level 123/124 and adds the possibly shifted first
	                // source range.
	                rangeWrapperList.add(new RangeWrapper(associatedSheetName, sRow, sCol, eRow, eCol));
	            }
            }
        }

        //Getting Respective source and target column
        if(10011 == action){
	        // Only "copy" or "move" operations add the first target range; other operation types
	        // add nothing here.
	        String operationType = message.getString("operationType");
	        if(operationType.contains("copy") || (operationType.contains("move") && targetDataRangeList != null)){
	            DataRange target = targetDataRangeList.get(0);
	            if(target != null){
	                rangeWrapperList.add(new RangeWrapper(target.getAssociatedSheetName(), target.getStartRowIndex(), target.getStartColIndex(), target.getEndRowIndex(), target.getEndColIndex()));
	            }
	        }
        }

        // This condition complements the one above for 123/124: sheet-level undo comes here, and
        // non-sheet actions enter both blocks.
        if((53 == action || 124 == action || 123 == action || 686 == action) && associatedSheetName != null && (!isSheet || message.has("fromundo") || !(action == 124 || action == 123))){
            int sRow = targetDataRangeList != null ? targetDataRangeList.get(0).getStartRowIndex() : 0;
            int sCol = targetDataRangeList != null ? targetDataRangeList.get(0).getStartColIndex() : 0;
            int eRow = targetDataRangeList != null ? targetDataRangeList.get(0).getEndRowIndex() : MAX_ROW;
            int eCol = targetDataRangeList != null ? targetDataRangeList.get(0).getEndColIndex() : MAX_COL;
            // This falls back to associatedSheetName, which already holds the first source range's
            // sheet when a source exists.
            String targetSheetName = targetDataRangeList != null ? targetDataRangeList.get(0).getAssociatedSheetName() : associatedSheetName;

            int sRowS = sourceDataRangeList != null ? sourceDataRangeList.get(0).getStartRowIndex() : 0;
            int sColS = sourceDataRangeList != null ? sourceDataRangeList.get(0).getStartColIndex() : 0;
            int eRowS = sourceDataRangeList != null ? sourceDataRangeList.get(0).getEndRowIndex() : 0;
            int eColS = sourceDataRangeList != null ? sourceDataRangeList.get(0).getEndColIndex() : 0;

            boolean addDataRangeWrapper = true;

            // This mirrors the earlier shift with roles swapped: a target below the source moves
            // up by the source's height.
            if(action == 123 && isSheet){
                if(sRow > sRowS){
                    int rowCount = eRowS - sRowS + 1;
                    sRow -= rowCount;
                    eRow -= rowCount;
                }
                addDataRangeWrapper = false;
            }
            if(action == 124 && isSheet){
                if(sCol > sColS){
                    int colCount = eColS - sColS + 1;
                    sCol -= colCount;
                    eCol -= colCount;
                }
                addDataRangeWrapper = false;
            }
            if(addDataRangeWrapper){
            	if(action == 686){//Widen the range by one row and one column on each side
            		// Start edges at 0 stay put, and end edges at 0 or at MAX are not grown. For
            		// example, rows 5-9 and cols 2-4 become rows 4-10 and cols 1-5.
            		sRow = (sRow == 0) ? sRow : sRow-1;
            		sCol = (sCol == 0) ? sCol : sCol-1;
            		eRow = (eRow == 0 || eRow == MAX_ROW) ? eRow : eRow+1;
            		eCol = (eCol == 0 || eCol == MAX_COL) ? eCol : eCol+1;
            	}
	        }
            if(121 != action && 122 != action){
            	rangeWrapperList.add(new RangeWrapper(targetSheetName, sRow, sCol, eRow, eCol));
            }
        }
        // Source and target ranges are added individually rather than merged, since they might be non contiguous.
        if(sourceDataRangeList != null && associatedSheetName != null && (!isSheet || message.has("fromundo")) && ( action == 687 || action == 691
                || action == 693 || action == 694
                || action == 1695 || action == 1696
                || action == 681 || action == 682 || action == 683 || action == 684) ){
            // Replaces the list, so every wrapper added by the blocks above is discarded for these
            // actions.
            rangeWrapperList = new ArrayList<>();

            // "oldTarget" wins over the first entry of "rangeList"; both supply "sr", "sc", "er"
            // and "ec".
            JSONObject target = !message.has("oldTarget") ? ActionJsonUtil.getFirstRangeFromJsonArray(message.optJSONArray("rangeList")) : message.getJSONObject("oldTarget");
            DataRange source = sourceDataRangeList.get(0);
            //check for intersection of datarage and push each range  
            int intersectionTopRow = Math.max(target.getInt("sr"), source.getStartRowIndex());
            int intersectionLeftCol = Math.max(target.getInt("sc"), source.getStartColIndex());
            int intersectionBottonRow = Math.min(target.getInt("er"), source.getEndRowIndex());
            int intersectionRightCol = Math.min(target.getInt("ec"), source.getEndColIndex());
            if(!((intersectionBottonRow < intersectionTopRow) || (intersectionRightCol < intersectionLeftCol))){
                // When the target reaches at least the source's bottom-right, the source takes the
                // target's bounds but keeps its own sheet, and the selection below uses them.
                if(target.getInt("er") >= source.getEndRowIndex() && target.getInt("ec") >= source.getEndColIndex()){
                    source = new DataRange(source.getAssociatedSheetName(), target.getInt("sr"), target.getInt("sc"), target.getInt("er"), (target.getInt("ec")));
                }
                else if(target.getInt("er") > source.getEndRowIndex() + 1){
                    int scol = target.getInt("sc");
                    int erow = target.getInt("er");
                    int ecol = target.getInt("ec");

                    scol = scol == 0 ? scol : scol - 1;
                    erow = (erow == 0 || erow == MAX_ROW) ? erow : erow + 1;
                    ecol = (ecol == 0 || ecol == MAX_COL) ? ecol : ecol + 1;

                    rangeWrapperList.add(new RangeWrapper(source.getAssociatedSheetName(), source.getEndRowIndex() + 1 + 1, scol, erow, ecol));                	
                }
                else if(target.getInt("ec") > source.getEndColIndex() + 1){
                    int srow = target.getInt("sr");
                    int erow = target.getInt("er");
                    int ecol = target.getInt("ec");

                    srow = srow == 0 ? srow : srow - 1;
                    erow = (erow == 0 || erow == MAX_ROW) ? erow : erow + 1;
                    ecol = (ecol == 0 || ecol == MAX_COL) ? ecol : ecol + 1;

                    rangeWrapperList.add(new RangeWrapper(source.getAssociatedSheetName(), srow, source.getEndColIndex() + 1 + 1, erow, ecol));                	
                }
            }
            else{
                // Without overlap, the target is added exactly as given.
                rangeWrapperList.add(new RangeWrapper(source.getAssociatedSheetName(), target.getInt("sr"), target.getInt("sc"), target.getInt("er"), target.getInt("ec")));        		
            }

            int selectedSRow = source.getStartRowIndex();
            int selectedSCol = source.getStartColIndex();
            int selectedERow = source.getEndRowIndex();
            int selectedECol = source.getEndColIndex();
            // The selection is the source grown by one cell on each side, clamped as in the 686
            // case. Rows 3-6 and cols 0-2 become rows 2-7 and cols 0-3.
            selectedERow = (selectedERow == 0 || selectedERow == MAX_ROW) ? selectedERow : selectedERow + 1;
            selectedECol = (selectedECol == 0 || selectedECol == MAX_COL) ? selectedECol : selectedECol + 1;
            selectedSRow = selectedSRow == 0 ? selectedSRow : selectedSRow - 1;
            selectedSCol = selectedSCol == 0 ? selectedSCol : selectedSCol - 1;
            rangeWrapperList.add(new RangeWrapper(source.getAssociatedSheetName(), selectedSRow, selectedSCol, selectedERow, selectedECol));
        }

        // The empty range is always tagged MODIFY and is skipped for 44/45, as elsewhere.
        if(emptyRange != null && !emptyRange.isEmptyRange() && action != 45 && action != 44){
            rangeWrapperList.add(new RangeWrapper(emptyRange.getSheet().getAssociatedName(), emptyRange.getStartRowIndex(), emptyRange.getStartColIndex(), emptyRange.getEndRowIndex(), emptyRange.getEndColIndex(), CommandConstants.OperationType.MODIFY));
            if( action == 681 && sourceDataRangeList != null){
                 for(DataRange dataRange : sourceDataRangeList){
                	int sRow = dataRange.getStartRowIndex();
                	int sCol = dataRange.getStartColIndex();
                	int eRow = dataRange.getEndRowIndex();
                	int eCol = dataRange.getEndColIndex();
                	// Each end is raised to at least the empty range's end: a source ending at row
                	// 5 with an empty range ending at row 8 yields row 8.
                	eRow  =  eRow > emptyRange.getEndRowIndex() ? eRow : emptyRange.getEndRowIndex();
                	eCol = eCol > emptyRange.getEndColIndex() ? eCol : emptyRange.getEndColIndex();
                	rangeWrapperList.add(new RangeWrapper(dataRange.getAssociatedSheetName(), sRow, sCol, eRow, eCol));
                }
            }
        }

        if(reponse != null && !reponse.isEmpty()){
            ArrayList<JSONObject> rangeList = reponse.getRangeList();
            for (int i = 0, size = rangeList.size(); i < size; i++) {
                JSONObject eachRangeObj = rangeList.get( i );
                // Only the first sheet of the first inner sheetList array and the first range of
                // the first inner rangeList array are used per entry.
                JSONArray sheetJsonArray = eachRangeObj.getJSONArray("sheetList").getJSONArray(0);
                JSONArray actualRangeJA = eachRangeObj.getJSONArray("rangeList").getJSONArray(0);
                JSONObject actualRange = actualRangeJA.getJSONObject(0);
                rangeWrapperList.add(new RangeWrapper(sheetJsonArray.getString(0), actualRange.getInt("sr"), actualRange.getInt("sc"), actualRange.getInt("er"), actualRange.getInt("ec")));
            }
            ArrayList<JSONObject> comments = reponse.getCommentsList();
            for (int i = 0, size = comments.size(); i < size; i++) {
                   JSONObject comment = comments.get( i );
                   int commentAction = comment.getInt( "a" );
                   // Comment action 112 contributes its whole range, and any other action
                   // contributes only the single cell at its "sr","sc".
                   if(commentAction == 112){
                	   rangeWrapperList.add(new RangeWrapper(comment.getString("asn"), comment.getInt("sr"), comment.getInt("sc"), comment.getInt("er"), comment.getInt("ec"), CommandConstants.OperationType.MODIFY));
                   }
                   else{
                	   rangeWrapperList.add(new RangeWrapper(comment.getString("asn"), comment.getInt("sr"), comment.getInt("sc"), comment.getInt("sr"), comment.getInt("sc"), CommandConstants.OperationType.MODIFY));
                   }
            }
        }
        // For undo of 55, each cell in "formulas_and_cells" is added once per source range. Two
        // ranges and three cells give six single-cell wrappers.
        if(55 == action && message.has("fromundo")){
            JSONArray cellDatas = message.getJSONArray("formulas_and_cells");

            if(sourceDataRangeList != null){
                for (DataRange range : sourceDataRangeList) {
                    for (int i = 0; i < cellDatas.length(); i++) {
                        JSONObject cellObj = cellDatas.getJSONObject(i);
                        int row = cellObj.getInt("r");
                        int col = cellObj.getInt("c");
                        rangeWrapperList.add(new RangeWrapper(range.getAssociatedSheetName(), row, col, row, col));
                    }
                }
            }
        }
        // The helpers run after the reset above, so their entries are always kept.
        updateConditionalFormatRanges(message, sourceDataRangeList, action, rangeWrapperList);
        updateDVRanges(message, sourceDataRangeList, action, rangeWrapperList);
        RangeAccumulatorCommandImpl racI = new RangeAccumulatorCommandImpl(rangeWrapperList);
        commandList.add(racI);
    }

    /**
     * For the listed actions with "cstylejson", appends the "clearranges" string converted against
     * the style's sheet. It then appends each source range, formatted as its start and end cell
     * references joined by a colon and converted against its own sheet. Without "cstylejson",
     * nothing is added.
     */
    private void updateConditionalFormatRanges(JSONObject message, List<DataRange> sourceDataRangeList, final int action, List<RangeWrapper> rangeWrapperList) {
        if(action == 781 || action == 780 ||
        		action == 752 || 
        		action == 238 || action == 239 ||
        		action == 753 || action == 240){
        	if(message.has("cstylejson")){
        		JSONObject cStyleJson = message.getJSONObject("cstylejson");
                String sheetName = cStyleJson.has("s") ? cStyleJson.getString("s") : ActionJsonUtil.getFirstSheetFromJsonArray(cStyleJson.optJSONArray("sheetList"));;
                
                if(cStyleJson.has("clearranges")){
                	String clearRanges = cStyleJson.getString("clearranges");
                	List<RangeWrapper> ranges = ResponseUtils.convertConditionalStrtoRangeWrappers(sheetName, clearRanges);
                	rangeWrapperList.addAll(ranges);
                }
                if(sourceDataRangeList != null){
       	         for(DataRange dataRange : sourceDataRangeList){
       	            String range = CellUtil.getCellReference(dataRange.getStartColIndex(), dataRange.getStartRowIndex()) + ":" + CellUtil.getCellReference(dataRange.getEndColIndex(), dataRange.getEndRowIndex());
       	            List<RangeWrapper> convertedRanges = ResponseUtils.convertConditionalStrtoRangeWrappers(dataRange.getAssociatedSheetName(), range);
       	            rangeWrapperList.addAll(convertedRanges);
       	         }
        		}
        	}
        }
    }
    
    /**
     * Actions 663 and 667 convert each source range the same way; the source list is iterated
     * directly, so these actions need source ranges in the message.
     */
    private void updateDVRanges(JSONObject message, List<DataRange> sourceDataRangeList, final int action, List<RangeWrapper> rangeWrapperList) {
		if(action == 663 || action == 667){
			for(DataRange dataRange: sourceDataRangeList){
				String range = CellUtil.getCellReference(dataRange.getStartColIndex(), dataRange.getStartRowIndex()) + ":" + CellUtil.getCellReference(dataRange.getEndColIndex(), dataRange.getEndRowIndex());
				List<RangeWrapper> convertedRanges = ResponseUtils.convertConditionalStrtoRangeWrappers(dataRange.getAssociatedSheetName(), range);
       	        rangeWrapperList.addAll(convertedRanges);
			}
		}
	}

	/**
	 * Yields the single accumulator command built by the constructor.
	 */
	@Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
