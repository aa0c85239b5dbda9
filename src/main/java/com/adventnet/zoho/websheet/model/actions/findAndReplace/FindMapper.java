/*
 * Function that maps stream elements through Find. Mode 0 treats each element as a DataRange for
 * Find.searchRange, and any other mode treats it as a ReadOnlyCell for Find.findInCell.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.function.Function;

public final class FindMapper implements Function {
    public final Find find;
    public final int mode;

    public FindMapper(final Find find, int i) {
        mode = i;
        this.find = find;
    }

    @Override
    public final Object apply(final Object value) {
        // The cast follows the mode, so an element of the wrong type throws ClassCastException.
        switch (mode) {
            case 0:
                return Find.searchRange(find, (DataRange) value);
            default:
                return Find.findInCell(find, (ReadOnlyCell) value);
        }
    }
}
