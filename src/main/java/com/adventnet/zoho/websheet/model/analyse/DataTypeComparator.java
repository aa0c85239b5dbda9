/*
 * Raw Comparator that orders DataType values through TypeDetecter.compareByOccurrence, passing the
 * two stored maps rank first. Arguments that are not DataType fail with ClassCastException.
 */
package com.adventnet.zoho.websheet.model.analyse;

import java.util.Comparator;
import java.util.Map;

public final class DataTypeComparator implements Comparator {
    public final Map orderByType;
    public final Map rankByType;

    public DataTypeComparator(final Map rankByType, final Map orderByType) {
        this.rankByType = rankByType;
        this.orderByType = orderByType;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        return TypeDetecter.compareByOccurrence(this.rankByType, this.orderByType, (DataType) o1, (DataType) o2);
    }
}
