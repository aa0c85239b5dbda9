package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * This class will be used in UI fetch data response.
 *
 */
public class CellResponseJsonImpl implements CellResponse {

    private static final Logger LOGGER = Logger.getLogger(CellResponseJsonImpl.class.getName()); // No I18N

    private Workbook workbook;

    Constraints constraints;

    ResponseListener listener;

    /**
     * Generate cell response for the given ranges and cells.
     *
     * @param rangeSet ranges to process (duplicates are removed)
     * @param cellsInBulk cells to process
     * @param cellSet further cells to process
     * @param constraints
     * @param sheetSet sheets that are skipped
     * @param isIterateActive whether the active view port areas are iterated
     */
    public CellResponseJsonImpl(Workbook workbook, List<RangeWrapper> rangeSet, List<Cell> cellsInBulk, HashSet<Cell> cellSet, Constraints constraints, HashSet<String> sheetSet, Boolean isIterateActive) {
        this.workbook = workbook;
        this.constraints = constraints;
        this.listener = new ResponseListenerImpl(workbook, constraints);
        // Duplicates are removed first, as judged by RangeWrapper's equals and hashCode, and the
        // range order is not kept. rangeSet must not be null here. isIterateActive is unboxed, so
        // it must not be null either.
        processCellResponse(removeRedundantRange(rangeSet), cellsInBulk, cellSet, constraints, sheetSet, isIterateActive);
    }

    /**
     * Generate cell response for UI FetchData
     *
     * @param sheetName W.F.S sheetName
     * @param cellResponse Array of boundaries and cell missed from UI
     * @param constraints
     */
    public CellResponseJsonImpl(Workbook workbook , String sheetName, JSONArray cellResponse, Constraints constraints) {
        this.workbook = workbook;
        this.constraints = constraints;
        this.listener = new ResponseListenerImpl(workbook, constraints);
        generateFetchDataResponse(sheetName, cellResponse);
    }

    /**
     * Marks as active each cell flagged in the missed bit array inside boundary [startRow,
     * startCol, endRow, endCol]. Each inner array of cellsMissedArray is one row, beginning at
     * startRow. Each number in it covers 8 columns, with bit k standing for the k-th column of
     * that group. Rows past endRow and columns past endCol are ignored.
     */
    private void generateCellResponse(Sheet sheet, JSONArray boundary, JSONArray cellsMissedArray) {
        int srCol = -1;
        int srRow = -1;
        int maxRow = -1;
        int maxCol = -1;
        // bitIndex stays 0 throughout, so every number is read from bit 0.
        int bitIndex = 0;
        srRow = boundary.getInt(0);
        srCol = boundary.getInt(1);
        maxRow = boundary.getInt(2);
        maxCol = boundary.getInt(3);
        int row = srRow, col;// 8 bit together we get a decimal number. Missed bit array
            // Iterate over missed array to extract offset for every bit;
            JSONArray bitWiseArray;
            for (int i = 0; i < cellsMissedArray.length() && row <= maxRow; i++) {
                bitWiseArray = cellsMissedArray.getJSONArray(i);
                // every row starts again at the 8-aligned column below the start column
                col = (int) (Math.floor(srCol / 8) * 8);
                int eightBitNumber;
                for (int j = 0; j < bitWiseArray.length(); j++) {
                    eightBitNumber = bitWiseArray.getInt(j);
                    for (int k = bitIndex; k < 8 && col <= maxCol; k++) {
                        // With startCol 13, col starts at 8. Bits 0-4 of the first number map to
                        // columns 8-12 and are skipped by the col >= srCol test, and bit 5 is
                        // column 13.
                        if (col >= srCol && ResponseUtils.getBit(eightBitNumber, 8, k)) {
                            ViewPortStatus status = ViewPortStatus.ACTIVE;
                            CellInfo cellinfo = new CellInfo(row, col, status);
                            listener.updateCellInfo(sheet, cellinfo);
                            // On the first row or the start column a cell may be covered by a
                            // merge whose parent lies outside the boundary, so the parent cell is
                            // added as well.
                            if (row == srRow | col == srCol) {
                                // check for merge
                                Cell cell = ResponseUtils.getMergeParentCellIfCovered(sheet, row, col);
                                if (cell != null) {
                                    cellinfo = new CellInfo(cell.getRowIndex(), cell.getColumnIndex(), status);
                                    listener.updateCellInfo(sheet, cellinfo);
                                }
                            }
                        }
                        bitIndex = 0;
                        col = col + 1;
                    }
                }
                row = row + 1;
            }
    }

    /**
     * Generate cell response for UI fetch data request
     *
     * @param sheetName
     * @param boundary List of boundaries and missed array
     */
    private void generateFetchDataResponse(String sheetName, JSONArray boundary) {
        Sheet sheet = workbook.getSheet(sheetName);
        for (int i = 0; i < boundary.length(); i++) {
            JSONObject range = boundary.getJSONObject(i);
            // Key names must match the request JSON exactly as spelled here.
            JSONArray boundaryMeta = range.getJSONArray("boundry"); // No I18N  
            JSONArray cellsMissed = null;
            if (range.has("missed")) { // No I18N  
                cellsMissed = range.getJSONArray("missed"); // No I18N
            }
            // Entries without a missed array add no cells.
            if (cellsMissed != null) {
                generateCellResponse(sheet, boundaryMeta, cellsMissed);
            }
        }
    }

    /**
     * Adds the active view port cells (if requested), the given ranges and the given cells
     * to the response, skipping sheets contained in sheetSet.
     */
    private void processCellResponse(List<RangeWrapper> rangeSet, List<Cell> cellsInBulk, HashSet<Cell> cellSet, Constraints constraints, HashSet<String> sheetSet, boolean isIterateActive) {
        String sheetName = constraints.getContemporaryViewPort().getActiveViewPortSheetName();
        Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
        if (isIterateActive==true) {
            ArrayList<Area> list = constraints.getContemporaryViewPort().getActiveViewPortAreas(sheetName);
            IterateArea itr = new IterateArea(sheetName);
            for (Area area : list) {
                itr.addActiveAreas(area);
            }
            // Construct faulty queue from data area -> active area
            Iterator<Area> areasItr = constraints.getContemporaryViewPort().getDataViewPortAreas(sheetName).iterator();
            while (areasItr.hasNext()) {
                Area area = areasItr.next();
                // Each part returned for a data area against the active areas goes to the faulty
                // range list, and no cells are added for it.
                ArrayList<Area> faulty = constraints.getContemporaryViewPort().isAreaInViewPort(list, area);
                for (Area faultyAreas : faulty) {
                    RangeWrapper range = new RangeWrapper(sheetName, faultyAreas.getStartRow(), faultyAreas.getStartCol(), faultyAreas.getEndRow(), faultyAreas.getEndCol());
                    listener.updateFaultyRangeList(range);
                }
            }

            sheet = workbook.getSheetByAssociatedName(sheetName);

            //cells iterator
            while (itr.hasNext()) {
                // A failure on one cell is printed and skipped, so the remaining cells are still
                // reported.
                try {
                    CellInfo cellInfo = itr.next();
                    listener.updateCellInfo(sheet, cellInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        if (rangeSet == null || rangeSet.isEmpty()) {
            // ignore
        } else {
            // sheetSet must not be null whenever ranges or cells are given, since it is checked
            // for each one.
            for (RangeWrapper range : rangeSet) {
                sheetName = range.getSheetName();
                if (sheetSet.contains(sheetName)) {
                    /**
                     * If sheet already exist, then no need to append same.
                     */
                    continue;
                }
                // Ranges on sheets outside the view port are dropped: they add neither cells nor
                // faulty ranges.
                if (constraints.isSheetInViewPort(sheetName)) {   // sheet which is being updated should be available.
                	if(!constraints.isDummyConstraints()) {
	                    boolean isIntersectAvailable = true;
	                    if (!constraints.isRangeInDomViewPort(range) && constraints.isRangeInDataViewPort(range)) {// if entire range is not in DOM but falls within data port, 
	                        isIntersectAvailable = constraints.isRangeIntersectWithDOMViewPort(range);                  // then don't even enter any of the subsequent lines in this block.
	                        if (isIntersectAvailable == false) {
	                            listener.updateFaultyRangeList(range);
	                        }
	                    }
	                    if (isIntersectAvailable) {
	                    	/*
	                         *  Find the ranges intersecting with the DOM view port and add the parts
	                         *  of the range lying outside of them to the faulty list.
	                         */
	                        List<RangeWrapper> entireIntersectingRanges = constraints.getRangeIntersectingWithDOMViewPort(range);                         
	                        // For each DOM-intersecting part, the strips of range above, below,
	                        // left and right of it are reported as faulty. With range rows 10-20
	                        // cols 4-27 and sRange rows 12-17 cols 5-22, the strips are: above
	                        // rows 10-11, below rows 18-20, left col 4, right cols 23-27. The side
	                        // strips span all rows 10-20, so they overlap the top and bottom
	                        // strips.
	                        for (RangeWrapper sRange : entireIntersectingRanges) {
	                            if (range.getstartRow() < sRange.getstartRow()) {   // eg: range = 10-04-20-27; sRange =12-05-17-22
	                                listener.updateFaultyRangeList(new RangeWrapper(sRange.getSheetName(), range.getstartRow(),
	                                        range.getstartCol(), sRange.getstartRow() - 1, range.getEndCol()));
	                            }
	                            if (range.getEndRow() > sRange.getEndRow()) { // eg: range = 10-04-20-27 ; sRange = 12-05-17-22;
	                                listener.updateFaultyRangeList(new RangeWrapper(sRange.getSheetName(), sRange.getEndRow() + 1, range.getstartCol(), range.getEndRow(), range.getEndCol()));
	                            }
	                            if (range.getstartCol() < sRange.getstartCol()) {
	                                listener.updateFaultyRangeList(new RangeWrapper(sRange.getSheetName(), range.getstartRow(),
	                                        range.getstartCol(), range.getEndRow(), sRange.getstartCol() - 1));    // there can exist only 4 possible cases.
	                            }
	                            if (range.getEndCol() > sRange.getEndCol()) {
	                                listener.updateFaultyRangeList(new RangeWrapper(sRange.getSheetName(), range.getstartRow(), sRange.getEndCol() + 1, range.getEndRow(), range.getEndCol()));
	                            }
	                        }
	                    	// Cells are iterated over the whole range, not only its DOM
	                    	// intersection, and only when at least one intersection was found.
	                    	if(entireIntersectingRanges.size()>0){
	                    		sheet = workbook.getSheetByAssociatedName(sheetName);
	                    		IterateArea itr = constraints.getAreaIterator(sheetName, range.getstartRow(),range.getstartCol(),range.getEndRow(),range.getEndCol());
		                        while (itr.hasNext()) {
		                            try {
		                                CellInfo cellInfo = itr.next();
		                                listener.updateCellInfo(sheet, cellInfo);
		                            } catch (Exception e) {
		                                e.printStackTrace();
		                            }
		                        }
	                    	}
	                    }
                	}
                	else {
                		 // Dummy constraints skip the DOM and data port checks and walk every cell
                		 // of the range.
                		 sheet = workbook.getSheetByAssociatedName(sheetName);
                		 processRangeResponse(sheet,range.getstartRow(),range.getstartCol(),range.getEndRow(),range.getEndCol());
                	}
                }
            }
        }
        if (cellsInBulk == null || cellsInBulk.isEmpty()) {
            // ignore
        } else {
            for (Cell cell : cellsInBulk) {
                sheetName = cell.getRow().getSheet().getAssociatedName();
                if (sheetSet.contains(sheetName)) {
                    // If sheet already exist, then no need to append same.
                    continue;
                }
                listener.updateCell(cell);

            }
        }
        if (cellSet == null || cellSet.isEmpty()) {
            // ignore
        } else {
            // A cell present in both cellsInBulk and cellSet is passed to the listener twice.
            for (Cell cell : cellSet) {
                sheetName = cell.getRow().getSheet().getAssociatedName();
                if (sheetSet.contains(sheetName)) {
                    // If sheet already exist, then no need to append same.
                    continue;
                }
                listener.updateCell(cell);

            }
        }
    }
    
    // Processes the given range of the named sheet for dummy constraints.
    private void processCellResponseForDummyConstraints(String sheetName,int startRow, int startCol, int endRow, int endCol) {
    	processRangeResponse(workbook.getSheetByAssociatedName(sheetName),startRow,startCol,endRow,endCol);
    }

    
    /**
     * All cells within the range obtained from startRow, startCol, endRow, endCol
     * 
     * @param sheet
     * @param startRow
     * @param startCol
     * @param endRow
     * @param endCol
     * 
     */
    private void processRangeResponse(Sheet sheet,int startRow, int startCol, int endRow, int endCol) {
    	// Each repeated block is reported once, through its first cell, and then skipped by its
    	// repeat count. Repeat counts must be positive for the loops to advance.
    	while(startRow <=endRow) {
    		int startCol1 = startCol;
    		while(startCol1 <=endCol) {
    			CellInfo cellinfo = new CellInfo(startRow, startCol1 , ViewPortStatus.ACTIVE);
    			listener.updateCellInfo(sheet,cellinfo);
    			int  colInc = sheet.getCell(startRow, startCol1).getColsRepeated();
    			// Columns are capped at 256. At column 250 with 100 repeated columns, the step
    			// becomes 6.
    			if(startCol1+colInc>256) {
    				colInc = 256 - startCol1;
    			}
    			startCol1 = startCol1 + colInc;
    		}
    		int rowInc = sheet.getReadOnlyRow(startRow).getRowsRepeated();
    		// Rows are capped at 65536 in the same way.
    		if(startRow+rowInc>65536) {
    			rowInc =  65536 - startRow;
    		}
    		startRow = startRow+rowInc;
    	}
    }
    
    /**
     * Removes duplicate ranges.
     *
     * @param rangeSet
     *
     * @return Cleaned rangeset
     */
    private List<RangeWrapper> removeRedundantRange(List<RangeWrapper> rangeSet) {
        // The order of the result follows HashSet iteration, not the input order.
        return new ArrayList<>(new HashSet<>(rangeSet));
    }

    /**
     * Method to return the processed cell response.
     *
     * @return
     */
    @Override
    public Object getCellResponse() {
        return listener.getProcessedCellResponse();
    }

    /**
     * Get faulty cells
     *
     * @return
     */
    @Override
    public Object getFaultyCells() {
        return listener.getFaultyCellList();
    }

    /**
     * Get faulty ranges
     *
     * @return
     */
    @Override
    public Object getFaultyRanges() {
        return listener.getFaultyRangeList();
    }
    
    /**
     * Generates the response for UI dummy constraints.
     * It extracts the cells from the given range and adds them as active cells.
     * 
     * @param sheetName Sheetname from which response is given.
     * @param startRow start row index of the cell range
     * @param startCol start column index of the cell range
     * @param endRow end row index of the cell range
     * @param endCol end column index of the cell range
     * @param constraints
     */
	public CellResponseJsonImpl(Workbook workbook , String sheetName, int startRow, int startCol, int endRow, int endCol, Constraints constraints)
	{
		 this.workbook = workbook;
	     this.constraints = constraints;
	     this.listener = new ResponseListenerImpl(workbook, constraints);
	     processCellResponseForDummyConstraints(sheetName, startRow, startCol, endRow, endCol);
	}

}
