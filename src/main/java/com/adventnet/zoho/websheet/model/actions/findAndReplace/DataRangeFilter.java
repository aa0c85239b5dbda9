/*
 * Predicate that tests whether a DataRange starts at or before a fixed index. Mode 0 compares the
 * start column, and any other mode compares the start row.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.function.Predicate;

public final class DataRangeFilter implements Predicate {
    public final int index;
    public final int mode;

    public DataRangeFilter(int i, int filterMode) {
        mode = filterMode;
        index = i;
    }

    @Override
    public final boolean test(final Object dataRange) {
        // Any mode other than 0, including the 1 used for row scope, takes the row check. An
        // argument that is not a DataRange throws ClassCastException.
        switch (mode) {
            case 0:
                return FindInputBean.isStartColumnAtOrBefore(index, (DataRange) dataRange);
            default:
                return FindInputBean.isStartRowAtOrBefore(index, (DataRange) dataRange);
        }
    }
}
