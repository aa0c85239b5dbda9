/*
 * Sorts spreadsheet ranges in place by moving whole rows or whole columns (records) with
 * Range.pasteCellToCellForSort, so values and styles move together. The public sort clips the
 * requested DataRanges to the sheet's used area in initDimensions and sorts by the first key. It
 * then re-sorts each run of equal keys by the next key, recursively, and each pass appends the
 * permutation it applied to the result list. Within a pass, records with empty keys are set aside,
 * the rest are sorted with a stable comparator, and the same order is then applied to the other
 * cells of each record. CostumSort instead applies a permutation given by the caller to the
 * visible rows of the first range.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SortUtil {
	
	/**
	 * Only the first DataRange of the list is read. sortOrder holds Integer positions counted
	 * among visible rows only: the n-th visible row of the range receives the content of the
	 * visible row at position sortOrder[n]. Rows whose visibility is not "visible" are neither
	 * read nor written, so sortOrder needs one entry per visible row.
	 */
	public static void CostumSort(Workbook workbook, List<DataRange> rangesToPasteOrg, Object[] sortOrder){
		
        Sheet	sheet = 	workbook.getSheetByAssociatedName(rangesToPasteOrg.get(0).getAssociatedSheetName());
      
        int startRowIndex = rangesToPasteOrg.get(0).getStartRowIndex();
        int startColIndex = rangesToPasteOrg.get(0).getStartColIndex();
        int endRowIndex = rangesToPasteOrg.get(0).getEndRowIndex();
        int endColIndex = rangesToPasteOrg.get(0).getEndColIndex();
        
        // Sized for every row of the range but filled only up to the visible-row count. All clones
        // are made before the first paste below begins.
        Cell [][] originalCell =  new Cell[endRowIndex-startRowIndex+1][endColIndex-startColIndex+1];
        int k=0;
        for (int i=startRowIndex;i<=endRowIndex;i++)
        	if(sheet.getRow(i).getVisibility().equals("visible")) {			// checking for hide cell
	            for (int j = startColIndex; j <= endColIndex; j++) {
	            	Cell cell = sheet.getCell(i, j);
					originalCell[k][j-startColIndex]=(Cell) cell.clone();
	            }
	        // k counts visible rows and gives a compact index. Example: rows 5..8 with row 6
	        // hidden fill originalCell[0..2] from rows 5, 7 and 8.
	        k++;
        }
        
        int sortIX = 0;
        for (int i=startRowIndex;i<=endRowIndex;i++)
        	if(sheet.getRow(i).getVisibility().equals("visible")) {			// checking for hide cell
	            for (int j = startColIndex; j <= endColIndex; j++) {
	            	Cell cell1 = sheet.getCell(i,j);
					// sortIX walks the visible destination rows in order. With sortOrder {2,0,1},
					// the first visible row receives the third visible row's content.
					Cell cell2 = originalCell[(Integer)sortOrder[sortIX]][j-startColIndex];
	            	Range.pasteCellToCellForSort(new Range(sheet, cell2.getRowIndex(), startColIndex, cell2.getRowIndex(), endColIndex), new Range(sheet,cell1.getRowIndex(), startColIndex,cell1.getRowIndex(), endColIndex), cell2, cell1);						// to paste a cell with its style and value
	            }
        	sortIX++;
        }
    }
	/**
	 * The four branches pass both flags through unchanged. The caller in sort passes its isRBOrder
	 * here as the first flag, not its own isSortLong.
	 */
	private static Comparator<CellHolder> getComparator (boolean isSortLong, boolean isSortDateTime, Locale locale) {
		if (isSortLong) {
			if (isSortDateTime) {
				return new CellValueComparator(true, true, locale);	
			}
			return new CellValueComparator(true, false, locale);
		}
		else {
			if (isSortDateTime) {
				return new CellValueComparator(false, true, locale);	
			}
			return new CellValueComparator(false, false, locale);
		}
	}
	
	/**
	 * Scanning backwards from startIX, counts how many entries have values equal to
	 * holders[startIX]'s, using equals on the underlying objects. Holders must be sorted so that
	 * equal values are adjacent, and the values must be non-null; the caller ensures this by
	 * passing only non-empty keys. Example: values 1,2,2,3 with startIX 2 give 2.
	 */
	private static int getEqualValueBlockSize (CellHolder[] holders, int startIX) {
		int size = 1;
		int tmpIX = startIX;
		Value firstValue = holders[startIX].cell.getValue();
		Object  firstValueObj = firstValue.getValue();
		tmpIX--;
		while (tmpIX >= 0) {
			Value otherValue = holders[tmpIX--].cell.getValue();
			Object otherValueObj = otherValue.getValue(); 
			if (firstValueObj.equals(otherValueObj)) {
				size++;
			}
			else {
				break;
			}
		}
		return size;
	}
	
	/**
	 * Builds the record matrix that the sorts work on. Each range is clipped to the sheet's last
	 * used row and column (getRowNum()-1, getColNum()-1). Ranges with nothing left are dropped,
	 * and null is returned when none remain. Rows of the kept ranges are stacked in list order,
	 * and the width comes from the first kept range. With isRowMajor the array is [column][row],
	 * so each outer entry is one sheet column.
	 */
	private static Cell[][] initDimensions (Sheet sheet, List<DataRange> range, boolean isRowMajor, int startIX ){
		int actualRowCount = sheet.getRowNum() - 1;
		int actualColCount = sheet.getColNum() - 1;
		int colCount = range.get(0).getColSize();
		int rowCount =0;
		ArrayList<DataRange> actualdataRanges = new ArrayList<>();
		for ( DataRange rng : range) {
			int rowIndex = rng.getStartRowIndex();
			int colIndex = rng.getStartColIndex();
			int endRow   = rng.getEndRowIndex();
			int endCol   = rng.getEndColIndex();    
			// When not row-major, the first startIX rows across the ranges are skipped, taken from
			// earlier ranges first. Example: ranges of 3 and 5 rows with startIX 4. The first
			// range is pushed past its end and dropped, startIX becomes 1, and the second range
			// starts one row lower.
			if ( startIX > 0 && !isRowMajor ) {
	    		rowIndex = rowIndex + startIX;
	    		int   rSize = rng.getRowSize();
	    		startIX = startIX - Math.min(rSize, startIX);
	    	}
			endRow  = Math.min(actualRowCount, endRow);
			endCol  = Math.min(actualColCount, endCol);
			if ( rowIndex <= endRow && colIndex <= endCol ) {
				rowCount += (endRow - rowIndex + 1);
				DataRange actualRange = new DataRange(sheet.getAssociatedName(), rowIndex, colIndex, endRow, endCol); //  max trailing row and col removed.
				actualdataRanges.add(actualRange);
			}  //else endRow or endCol would be < colIndx 
		}
		if ( actualdataRanges.isEmpty() ) {
			return null;
		}
		colCount = actualdataRanges.get(0).getColSize();
		Cell[][] cells =null;
		if (isRowMajor ) {
			cells = (Cell[][])Array.newInstance(Cell.class, new int[]{colCount, rowCount});
		}
		else {
			cells = (Cell[][])Array.newInstance(Cell.class, new int[]{rowCount, colCount});
		}
		// Outer-array offset where the next range's rows begin, so the ranges stack without gaps.
		int move_up = 0;
		for ( DataRange rng : actualdataRanges ) {
			int startRow = rng.getStartRowIndex() ;
			int startCol =  rng.getStartColIndex();
			int endRow = rng.getEndRowIndex();
			int endCol = rng.getEndColIndex();
			if ( endRow > actualRowCount ) {   // should never happen but for robustness done here.
				endRow = actualRowCount;
			}
			if ( endCol > actualColCount ) {
				endCol = actualColCount;
			}
			boolean rowMajor = isRowMajor;
			int i = startRow, colStart = startCol, colEnd = endCol;
			int rowI = move_up;
			while ( i <= endRow ) {
				int j = colStart;
				int colI = 0;
				while ( j <= colEnd ) {
					Cell c =   sheet.getCell(i, j);

					if ( rowMajor ) {
						cells[colI][rowI] = c;
					}
					else {
						cells[rowI][colI] = c;
					}
					j++;
					colI++;
				}
				i++;
				rowI++;
			}
			int rSize = rng.getRowSize();
			if ( rowMajor ) {
				move_up = move_up + rSize; 
			}
			else {
				move_up = move_up + rSize;
			}
		}
		
		return cells;
	}
	
	/**
	 * isRowOrder true sorts sheet rows, where each record is a row and the keys are column offsets
	 * within it; false sorts columns through the transposed matrix. isSortLong, columnIndexes and
	 * isSortDateTime are read per key level by index, so they need equal lengths and at least one
	 * entry. Returns result, created if null. If clipping leaves no cells, result comes back
	 * unchanged.
	 */
	public static ArrayList sort(Sheet sheet, List<DataRange> range, List<Boolean> isSortLong, List<Integer> columnIndexes, List<Boolean> isSortDateTime, boolean isRowOrder, int startIX, boolean isRBOrder, ArrayList result) {
		if ( range.isEmpty() ) {
			throw new IllegalArgumentException("Range cannot be empty ");
		}
		Cell[][] cells = initDimensions(sheet, range, !isRowOrder, startIX);
		if ( result == null ) {
			result = new ArrayList();
		}
		if ( cells != null ) {
			SortUtil.sort(sheet, cells, 0, isSortLong, columnIndexes, isSortDateTime, isRowOrder, isRBOrder, result);
		}
		return result;
	}
	
	private static void sort(Sheet sheet, Cell[][] cells, int level, List<Boolean> isSortLong, List<Integer> columnIndexes,List<Boolean> isSortDateTime, boolean isRowOrder,  boolean isRBOrder, List<Integer> result) {    	
		
        Block.initializeStyleBorderCompositeStyleMap( sheet.getWorkbook() );
		int columnIndex = columnIndexes.get(level);
		sort(cells, isSortLong.get(level), columnIndex, isSortDateTime.get(level), isRowOrder, isRBOrder, result, sheet.getWorkbook().getFunctionLocale());
		int levelPlusOne = level + 1;
		// Last key level, so no tie-breaking is needed.
		if ( isSortLong.size() == levelPlusOne ) {
			return ;    		
		}
		/* if some values are same recursively sort*/
		Value currVal = cells[0][columnIndex].getValue();
		// Reads the key column after the pass above has pasted sorted content into these same
		// sheet cells. Runs of two or more records with equal values (Value.equals) are collected
		// here and sorted by the next key; single records are skipped. Example: keys A,A,B,C,C,C
		// recurse on the two A records and on the three C records.
		ArrayList<Cell[]> subRange = new ArrayList<Cell[]>();
		for ( int i = 1; i < cells.length ; i++ ) {
			Cell[] toAdd = null;
			Value nextVal = cells[i][columnIndex].getValue();
			if ( nextVal.equals(currVal) ) {
				Cell[] temp = cells[i - 1];
				subRange.add(temp);
			}
			else if ( subRange.size() > 0 ) {
				toAdd = cells[i-1];
				subRange.add(toAdd);
				Cell[][] cells1 = new Cell[subRange.size()][];
				for ( int len = 0; len < subRange.size(); len++ ) {
					cells1[len] = subRange.get(len);
				}
				// Each recursive pass appends its own permutation, with indexes relative to its
				// group, after the parent's entries.
				sort(sheet, cells1, levelPlusOne, isSortLong, columnIndexes,isSortDateTime, isRowOrder, isRBOrder, result);
				subRange.clear();
			}
			currVal = nextVal;	
		}
		// Closes a run that reaches the last record, which the loop above cannot detect.
		if ( subRange.size() > 0 ) {
			Cell[] toAdd = cells[cells.length-1];
			subRange.add(toAdd);
			Cell[][] cells1 = new Cell[subRange.size()][];
			for ( int len = 0; len < subRange.size(); len++ ) {
				cells1[len] = subRange.get(len);
			}
			
			sort(sheet, cells1, levelPlusOne, isSortLong, columnIndexes,isSortDateTime,isRowOrder, isRBOrder, result);
		}
		Block.flushStyleBorderCompositeStyleMap();
	}

 	
	/**
	 * Sorts the records in cells by the key at offset columnIndex and rewrites the sheet in that
	 * order. Each record is pasted as a whole row span or column span from its original position
	 * to its new one. sortedRows[i] records which original record now sits at position i.
	 */
	private static void sort(Cell[][] cells, boolean isSortLong, int columnIndex, boolean isSortDateTime, boolean isRowOrder, boolean isRBOrder, List<Integer> result, Locale locale) {
			
		int rowSize = cells.length;
		if ( rowSize == 0 ) {
			return ;
		}
		Cell[] firstRow = cells[0];
		int colSize = firstRow.length;
		if ( colSize == 0 ) {
			return ;
		}    		
		Sheet sheet = firstRow[0].getRow().getSheet();
		CellHolder[] cells1 = new CellHolder[rowSize];
		CellHolder[] emptyCells = new CellHolder[rowSize];
		
		/* separate empty cell before sorting*/
		
		int ixEmpty = 0;
		int ix = 0;
		int startIX, endIX;
		// The first record's span is used as the span of every record.
		if(isRowOrder){
			startIX = cells[0][0].getColumnIndex();
			endIX = cells[0][cells[0].length-1].getColumnIndex();
		}else{
			startIX = cells[0][0].getRowIndex();
			endIX = cells[0][cells[0].length-1].getRowIndex();
		}
		// Each holder keeps a clone made before any paste, plus the record's original position.
		// Records whose key value object is null go to emptyCells.
		for ( int i=0; i < rowSize; i++ ) {
			if ( cells[i][columnIndex].getValue().getValue() != null ) {
				cells1[ix] = new CellHolder();
				cells1[ix].cell = (Cell)cells[i][columnIndex].clone();
				cells1[ix].sortIndex = i;
				ix++;
			}
			else {
				emptyCells[ixEmpty] = new CellHolder();
				emptyCells[ixEmpty].cell = (Cell)cells[i][columnIndex].clone();
				emptyCells[ixEmpty].sortIndex = i;
				ixEmpty++;
			}
		}
		
		// Trims both arrays so that the sort and the later loops see only filled slots.
		if ( ix < rowSize ) {
			CellHolder[] temp = new CellHolder[ix];
			System.arraycopy(cells1, 0, temp, 0, ix);
			cells1 = temp;
			temp = new CellHolder[ixEmpty];
			System.arraycopy(emptyCells, 0, temp, 0, ixEmpty);
			emptyCells = temp;
		}
		
		// Arrays.sort on objects is stable, so equal keys keep their original relative order.
		Arrays.sort(cells1, getComparator(isRBOrder, isSortDateTime, locale));
		
		/* sorting the columns*/
		
		int unSortedRows = ix;
		int[] sortedRows = new int[rowSize];
		
		// True keeps the comparator's order; false writes it reversed.
		if ( isSortLong ) {
			/* keep the comparator's order*/
			
			for ( int i = 0; i < unSortedRows; i++ ) {
				Cell sCell = cells1[i].cell;
				Cell dCell = cells[i][columnIndex];
				Range rangeToPaste = null,rangeToPasteCopy = null;
				if(isRowOrder){
					rangeToPaste = new Range(sheet, sCell.getRowIndex(), startIX, sCell.getRowIndex(), endIX);		// to paste a cell with its style and value
					rangeToPasteCopy = new Range(sheet, dCell.getRowIndex(), startIX, dCell.getRowIndex(), endIX);
				}else{
					rangeToPaste = new Range(sheet, startIX, sCell.getColumnIndex(), endIX, sCell.getColumnIndex());		// to paste a cell with its style and value
					rangeToPasteCopy = new Range(sheet, startIX, dCell.getColumnIndex(), endIX, dCell.getColumnIndex());
				}
				Range.pasteCellToCellForSort(rangeToPaste, rangeToPasteCopy, cells1[i].cell, cells[i][columnIndex]);		// to paste a cell with its style and value
				sortedRows[i] = cells1[i].sortIndex;
			}
		}
		else {
			/* reverse the comparator's order, keeping equal values in their original order*/
			
			for ( int j = 0; j < unSortedRows; ) {
				// Walks the sorted holders from the end, one block of equal values at a time, and
				// emits each block front to back so that equal keys keep their original order.
				// Example: sorted 1,2a,2b,3 becomes 3,2a,2b,1.
				int k = unSortedRows - 1 - j;
				int blockStart = k - (getEqualValueBlockSize(cells1, k) - 1);
				for ( int l = blockStart; l <= k; l++, j++ ) {
					Cell sCell = cells1[l].cell;
					Cell dCell = cells[j][columnIndex];
					Range rangeToPaste=null,rangeToPasteCopy=null;
					if(isRowOrder){
						rangeToPaste = new Range(sheet, sCell.getRowIndex(), startIX, sCell.getRowIndex(), endIX);		// to paste a cell with its style and value
						rangeToPasteCopy = new Range(sheet,  dCell.getRowIndex(), startIX, dCell.getRowIndex(), endIX);
					}else{
						rangeToPaste = new Range(sheet, startIX, sCell.getColumnIndex(), endIX, sCell.getColumnIndex());		// to paste a cell with its style and value
						rangeToPasteCopy = new Range(sheet, startIX, dCell.getColumnIndex(), endIX, dCell.getColumnIndex());
					}
					Range.pasteCellToCellForSort(rangeToPaste, rangeToPasteCopy, cells1[l].cell, cells[j][columnIndex]);	// to paste a cell with its style and value
					sortedRows[j] = cells1[l].sortIndex;
				}
			}
		}
		/* empty cell sorting*/
		int emptyCellSort = 0;
		int sortRows=0;
		// Records with empty keys always go after all others, in their original order, in either
		// direction.
		while ( unSortedRows < rowSize ) {
			sortRows = unSortedRows;
			Cell sCell = emptyCells[emptyCellSort].cell;
			Cell dCell = cells[unSortedRows][columnIndex];
			Range rangeToPaste = null,rangeToPasteCopy = null;
			if(isRowOrder){
				rangeToPaste = new Range(sheet, sCell.getRowIndex(), startIX, sCell.getRowIndex(), endIX);		// to paste a cell with its style and value
				rangeToPasteCopy = new Range(sheet, dCell.getRowIndex(), startIX, dCell.getRowIndex(), endIX);
			}else{
				rangeToPaste = new Range(sheet, startIX, sCell.getColumnIndex(), endIX, sCell.getColumnIndex());		// to paste a cell with its style and value
				rangeToPasteCopy = new Range(sheet, startIX, dCell.getColumnIndex(), endIX, dCell.getColumnIndex());
			}
			Range.pasteCellToCellForSort(rangeToPaste, rangeToPasteCopy, emptyCells[emptyCellSort].cell, cells[unSortedRows++][columnIndex]);	// to paste a cell with its style and value
			sortedRows[sortRows] = emptyCells[emptyCellSort].sortIndex;
			emptyCellSort++;										
		}
		/* all column values are sorted now sort rest of the column with index array*/
		for ( int col = 0; col < colSize; col++ ) {
			if ( col == columnIndex ) {
				continue;
			}
			// Applies the permutation to every other cell of the records: position i takes the
			// clone of the cell from original position sortedRows[i]. All clones for a column are
			// made before its pastes begin.
			CellHolder[] holderArray = new CellHolder[rowSize];
			for ( int i = 0; i < rowSize; i++ ) {
				holderArray[i] = new CellHolder();
				holderArray[i].cell = (Cell)cells[i][col].clone();	
			}
			
			for ( int i = 0; i < holderArray.length; i++ ) {
				Cell sCell = holderArray[sortedRows[i]].cell;
				
				Cell toPasteInThisCell = cells[i][col];
				Range rangeToPaste = null,rangeToPasteCopy = null;
				if(isRowOrder){
					rangeToPaste = new Range(sheet, sCell.getRowIndex(), startIX, sCell.getRowIndex(), endIX);		// to paste a cell with its style and value
					rangeToPasteCopy = new Range(sheet, toPasteInThisCell.getRowIndex(), startIX, toPasteInThisCell.getRowIndex(), endIX);
				}else{
					rangeToPaste = new Range(sheet, startIX, sCell.getColumnIndex(), endIX, sCell.getColumnIndex());		// to paste a cell with its style and value
					rangeToPasteCopy = new Range(sheet, startIX, toPasteInThisCell.getColumnIndex(), endIX, toPasteInThisCell.getColumnIndex());
				}
				Range.pasteCellToCellForSort(rangeToPaste, rangeToPasteCopy, holderArray[sortedRows[i]].cell, cells[i][col]);	
			}
		}
		// Adds one entry per record, in the new order. A null list is skipped.
		if ( result != null ) {
			for ( int len = 0; len < rowSize; len++ )
				result.add(sortedRows[len]);
		}
	}
	/**
	 * Adapts ZSComparators.ValueComparator, which compares Values, to holders by comparing the
	 * values of their cells. Both flags and the locale are forwarded to it.
	 */
	public static class CellValueComparator implements Comparator<CellHolder> {
		
		ZSComparators.ValueComparator comparator = null;

    	   public CellValueComparator(boolean isSortLong, boolean isSortDateTime, Locale locale) {
    		  comparator = new ZSComparators.ValueComparator(isSortLong, isSortDateTime, locale);
    	   }

		@Override
		public int compare(CellHolder o1, CellHolder o2) {
			Cell c1 = o1.cell;
			Value v1 = c1.getValue();
    		Cell c2 = o2.cell;
    		Value v2 = c2.getValue();

    		return comparator.compare(v1, v2);
		}        
    }
    
    /**
     * Pairs a cell clone with its record's position before sorting. The constructor is private, so
     * only SortUtil creates holders.
     */
    public static class CellHolder {
    	/**
    	 * Index into the unsorted cells array; it becomes the entry of sortedRows and of result.
    	 */
    	int sortIndex = 0;
    	Cell cell = null;

    	private CellHolder() {}
    }
	
}
