/*
 * Consumer that applies one of two per-range actions to each DataRange. Mode 0 passes the range
 * and a CyclicIterator target to Find.addRangeSize, and any other mode clamps the range against a
 * cell's workbook.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.function.Consumer;

public final class FindConsumer implements Consumer {
    public final Object target;
    public final int mode;

    public FindConsumer(final Object obj, int i) {
        mode = i;
        target = obj;
    }

    @Override
    public final void accept(final Object value) {
        // In the non-zero branch the range is changed in place: each bound is cut to the used area
        // of the sheet the range names.
        switch (mode) {
            case 0:
                Find.addRangeSize((CyclicIterator) target, (DataRange) value);
                return;
            default:
                FindInputBean.resetDataRange((ReadOnlyCell) target, (DataRange) value);
                return;
        }
    }
}
