/*
 * IntPredicate that tests each index of a fixed sheet. Mode 0 uses Find.isRowVisible and any other
 * mode uses Find.isColumnVisible.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import com.adventnet.zoho.websheet.model.Sheet;

import java.util.function.IntPredicate;

public final class SheetIndexPredicate implements IntPredicate {
    public final int mode;
    public final Sheet sheet;

    public SheetIndexPredicate(final Sheet sheet, int i) {
        mode = i;
        this.sheet = sheet;
    }

    @Override
    public final boolean test(final int rowIdx) {
        // In the non-zero mode, rowIdx is passed on as a column index.
        switch (mode) {
            case 0:
                return Find.isRowVisible(sheet, rowIdx);
            default:
                return Find.isColumnVisible(sheet, rowIdx);
        }
    }
}
