/*
 * Immutable pair of an item's index, written as the x reference in cache records, and its cell
 * type, which picks the n, d or s tag in the definition.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx.pivotTable;

import com.adventnet.zoho.websheet.model.Cell;

public class PivotSharedItem {
    private final int index;
    private final Cell.Type type;

    public PivotSharedItem(int index, Cell.Type type) {
        this.index = index;
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public Cell.Type getType() {
        return type;
    }
}
