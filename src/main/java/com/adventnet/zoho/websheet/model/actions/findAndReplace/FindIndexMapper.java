/*
 * IntFunction that turns a row index into the result of Find.findRowCells for a fixed Find, range
 * and sheet, so a stream of row indices can be mapped to per-row results.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.function.IntFunction;

public final class FindIndexMapper implements IntFunction {
    public final DataRange range;
    public final Find find;
    public final Sheet sheet;

    public FindIndexMapper(final Find find, final DataRange dataRange, final Sheet sheet) {
        this.find = find;
        range = dataRange;
        this.sheet = sheet;
    }

    @Override
    public final Object apply(final int rowIdx) {
        return Find.findRowCells(find, range, sheet, rowIdx);
    }
}
