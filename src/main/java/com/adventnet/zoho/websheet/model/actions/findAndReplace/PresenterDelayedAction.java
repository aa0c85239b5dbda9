package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.function.Function;

/**
 * Clamps a selected range to the sheet's used area for a row or column search. Mode 1 keeps the
 * range's rows, up to the used row, over columns 0 to the used column; mode 0 keeps its columns,
 * up to the used column, over rows 0 to the used row.
 */
public final class PresenterDelayedAction implements Function<DataRange, DataRange> {

    public final int rowIndex;
    public final int colIndex;
    public final int mode;

    public PresenterDelayedAction(int rowIndex, int colIndex, int mode) {
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.mode = mode;
    }

    @Override
    public DataRange apply(DataRange range) {
        switch (mode) {
            case 0:
                return FindInputBean.clampRangeEndColumn(rowIndex, colIndex, range);
            default:
                return FindInputBean.clampRangeEndRow(rowIndex, colIndex, range);
        }
    }
}
