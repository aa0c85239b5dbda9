/*
 * Finds the empty parts of a DataRange resolved against a workbook and reports them as rectangles.
 * Each iterated cell can stand for a block of repeated rows and columns, so one rectangle covers
 * the whole block. getResult is null until execute runs, and each execute call replaces the
 * earlier collection.
 */
package com.adventnet.zoho.websheet.model.action;

import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.EmptyCellPredicates;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.Collection;
import java.util.LinkedList;

public class EmptyCellsInRange {

	private final DataRange dataRange;
	private Collection<RangeUtil.SheetRange> result;

	public EmptyCellsInRange(DataRange dataRange) {
		this.dataRange = dataRange;
	}

	/**
	 * A position with no cell object counts as empty. Otherwise EMPTY_CELL_PREDICATE1 decides.
	 */
	private static boolean isEmpty(ReadOnlyCell c) {
		return c.getCell()==null || (EmptyCellPredicates.EMPTY_CELL_PREDICATE1.test(c.getCell()));
	}

	public void execute(Workbook workbook) {
		this.result = new LinkedList<>();
		RangeIterator rangeIterator = new RangeIterator(dataRange.toRange(workbook), RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, false, false,
                false, false);
		while (rangeIterator.hasNext()) {
			ReadOnlyCell c = rangeIterator.next();
			if(isEmpty(c)) {
				int sr = c.getRowIndex();
				int sc = c.getColIndex();
				// The end is inclusive, so a cell at row 4 repeated 3 times ends at row 6.
				int er = sr + c.getRowsRepeated() -1;
				int ec = sc + c.getColsRepeated() -1;
				RangeUtil.SheetRange sheetRange = new RangeUtil.SheetRange(sr, sc, er, ec);
				this.result.add(sheetRange);
			}
		}
	}


	public Collection<RangeUtil.SheetRange> getResult() {
		return this.result;
	}
}
