package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Workbook;

import java.util.List;
import java.util.function.Consumer;

/**
 * Inserts blank cells over each range it is given, moving the existing cells down (shiftDown
 * true) or right, and collects the resulting ranges.
 */
public final class CellInsertConsumer implements Consumer<DataRange> {

    public final Workbook workbook;
    public final List<Range> insertedRanges;
    public final boolean shiftDown;
    public final int direction;

    public CellInsertConsumer(Workbook workbook, List<Range> insertedRanges, boolean shiftDown, int direction) {
        this.workbook = workbook;
        this.insertedRanges = insertedRanges;
        this.shiftDown = shiftDown;
        this.direction = direction;
    }

    @Override
    public void accept(DataRange range) {
        Range inserted = workbook.getSheetByAssociatedName(range.getAssociatedSheetName()).insertCells(range.getStartRowIndex(), range.getStartColIndex(),
                range.getEndRowIndex() - range.getStartRowIndex() + 1, range.getEndColIndex() - range.getStartColIndex() + 1, shiftDown, direction);
        insertedRanges.add(inserted);
    }
}
