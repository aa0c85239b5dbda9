/*
 * Orders DataRange objects for sorting by passing both ranges and the stored direction flag to
 * ActionUtil.compareRangesForDelete.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.Comparator;

public final class DataRangeComparator implements Comparator {
    public final boolean ascending;

    public DataRangeComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Any element that is not a DataRange makes these casts throw ClassCastException.
        DataRange r1 = (DataRange) o1, r2 = (DataRange) o2;
        return ActionUtil.compareRangesForDelete(this.ascending, r1, r2);
    }
}
