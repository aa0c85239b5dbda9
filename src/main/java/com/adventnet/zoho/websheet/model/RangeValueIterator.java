/*
 * Adapts a RangeIterator over a sheet area so that it yields each cell's Value instead of the
 * cell, leaving position tracking and the end test to the wrapped iterator.
 */
package com.adventnet.zoho.websheet.model;

import java.util.Iterator;

public class RangeValueIterator implements Iterator<Value> {
    RangeIterator rangeIterator;

    public RangeValueIterator(Sheet sheet, int startRow, int startCol, int endRow, int endCol, RangeIterator.IterationStartPositionEnum iterationStartPositionEnum, boolean isSkipHiddenRows, boolean isLimitToUsedArea, boolean isRepeatRedundantCells) {
        // Both constructors pass false for RangeIterator's two middle flags, so callers of this
        // class cannot set them.
        rangeIterator = new RangeIterator(sheet, startRow, startCol, endRow, endCol, iterationStartPositionEnum, isSkipHiddenRows, false, false, isLimitToUsedArea, isRepeatRedundantCells);
    }

    public RangeValueIterator(Range range, RangeIterator.IterationStartPositionEnum iterationStartPositionEnum, boolean isSkipHiddenRows, boolean isLimitToUsedArea, boolean isRepeatRedundantCells) {
        this.rangeIterator = new RangeIterator(range, iterationStartPositionEnum, isSkipHiddenRows, false, false, isLimitToUsedArea, isRepeatRedundantCells);
    }

    @Override
    public boolean hasNext() {
        return rangeIterator.hasNext();
    }

    @Override
    public Value next() {
        ReadOnlyCell oCell = rangeIterator.next();
        Cell tempCell = oCell == null ? null : oCell.getCell();
        // A null result means the position had no cell object, not that iteration ended; only
        // hasNext signals the end.
        return tempCell == null ? null : tempCell.getValue();
    }
}
