package com.adventnet.zoho.websheet.model;

/**
 * Walks rows from startRowIndex to endRowIndex, downward for TOP and upward for BOTTOM.
 * storedReadOnlyRow is the current block of rows; nextReadOnlyRow is a view of one index inside
 * it, used when isRepeatRedundant asks for one result per row.
 */
public class RowIterator {

    Sheet rowSheet;

    private int startRowIndex;
    private int endRowIndex;

    private boolean isIncrPositive;
    private boolean skipHiddenRows;
    private boolean isRepeatRedundant;

    private ReadOnlyRow storedReadOnlyRow;
    private ReadOnlyRow nextReadOnlyRow;

    private void updateNextReadOnlyRow() {
        if (this.nextReadOnlyRow == null || this.storedReadOnlyRow == null) {
            this.nextReadOnlyRow = null;
            return;
        }
        int rowIndex = this.nextReadOnlyRow.getRowIndex();
        int nextRowIndex = rowIndex + (isIncrPositive ? 1 : -1);

        // Forward, a view repeated once is the block's last row; backward, a view at the block's
        // index is its first row. Either way the next block is loaded.
        if ((isIncrPositive && this.nextReadOnlyRow.getRowsRepeated() == 1)
                || (!isIncrPositive && this.storedReadOnlyRow.getRowIndex() == this.nextReadOnlyRow.getRowIndex())) {

            this.updateStoredReadOnlyRow();
            this.nextReadOnlyRow = this.storedReadOnlyRow != null
                    ? new ReadOnlyRow(this.storedReadOnlyRow.getSheet(), this.storedReadOnlyRow.getRow(), nextRowIndex,
                            this.isIncrPositive ? this.storedReadOnlyRow.getRowsRepeated() : 1)
                    : null;
        } else {
            // Forward, a block at 10 repeated 3 gives the views (10,3), (11,2) and (12,1).
            // Backward, the count grows by one per step instead.
            this.nextReadOnlyRow = new ReadOnlyRow(this.storedReadOnlyRow.getSheet(), this.storedReadOnlyRow.getRow(),
                    nextRowIndex, this.nextReadOnlyRow.getRowsRepeated() + (!isIncrPositive ? 1 : -1));
        }

    }

    private void updateStoredReadOnlyRow() {
        if (this.storedReadOnlyRow == null || this.nextReadOnlyRow == null) {
            this.storedReadOnlyRow = null;
            return;
        }
        // Forward jumps past the whole block. Backward steps one index, and getStoredReadOnlyRowAt
        // finds where that block starts.
        int nextStoredReadOnlyRowIndex = this.storedReadOnlyRow.getRowIndex()
                + (isIncrPositive ? this.storedReadOnlyRow.getRowsRepeated() : -1);
        if (this.skipHiddenRows) {
            nextStoredReadOnlyRowIndex = computeNextVisibleRowIndex(nextStoredReadOnlyRowIndex);
        }
        // Leaving the range ends the iteration. A null stored row also ends the per-row views.
        if (nextStoredReadOnlyRowIndex < this.startRowIndex || nextStoredReadOnlyRowIndex > this.endRowIndex) {
            this.storedReadOnlyRow = null;
            return;
        }
        this.storedReadOnlyRow = this.getStoredReadOnlyRowAt(nextStoredReadOnlyRowIndex);
    }

    /**
     * Indexes outside the range come back unchanged. Rows with no Row object count as visible. The
     * result can pass the range end, and the caller checks it.
     */
    private int computeNextVisibleRowIndex(int rowIndex) {
        if (rowIndex >= this.startRowIndex && rowIndex <= this.endRowIndex) {
            ReadOnlyRow readOnlyRow = this.rowSheet.getReadOnlyRow(rowIndex);
            while (readOnlyRow.getRow() != null && readOnlyRow.getRow().getVisibility() != null
                    && !"visible".equals(readOnlyRow.getRow().getVisibility())) {
                rowIndex += this.isIncrPositive ? readOnlyRow.getRowsRepeated() : -1;
                readOnlyRow = this.rowSheet.getReadOnlyRow(rowIndex);
            }
        }
        return rowIndex;
    }

    private int getORowIndexForNegativeIncr(int rowIndex) {
        Row row = this.rowSheet.getRowReadOnly(rowIndex);
        if (row == null) {
            int start = Math.min(rowIndex - 1, this.rowSheet.getRows().size() - 1);
            while (start >= this.startRowIndex) {
                row = this.rowSheet.getRowReadOnly(start);
                if (row != null) {
                    break;
                }
                start--;
            }
            if (row != null) {
                if (row.getRowsRepeated() > rowIndex - row.getRowIndex()) {
                    return row.getRowIndex();
                } else {
                    return (this.rowSheet.getRows().size() - 1)
                            + ((Row) this.rowSheet.getRows().get(this.rowSheet.getRows().size() - 1)).getRowsRepeated() - 1;
                }
            }

            return Math.max(startRowIndex, this.rowSheet.getRows().size());

        } else {
            return row.getRowIndex();
        }
    }

    /**
     * With no Row at the index, the result covers the empty gap up to the next stored row. For
     * example, nulls at 5 and 6 before a row at 7 give a repeat of 2 for index 5. With no later
     * row, the gap runs to 65536.
     */
    public static ReadOnlyRow getReadOnlyRowAtSheet(Sheet rowSheet, int rowIndex) {
        ReadOnlyRow readOnlyRow = rowSheet.getReadOnlyRow(rowIndex);
        if (readOnlyRow.getRow() == null) {
            int nonEmptyRowIndex = readOnlyRow.getRowIndex();
            do {
                ++nonEmptyRowIndex;
            } while (nonEmptyRowIndex < rowSheet.getRows().size() && rowSheet.getRows().get(nonEmptyRowIndex) == null);
            nonEmptyRowIndex = nonEmptyRowIndex >= rowSheet.getRows().size() ? 65536
                    : nonEmptyRowIndex;
            int rowsRepeated = nonEmptyRowIndex - rowIndex;
            readOnlyRow = new ReadOnlyRow(rowSheet, readOnlyRow.getRow(), rowIndex, rowsRepeated);
        }
        return readOnlyRow;
    }

    private ReadOnlyRow getStoredReadOnlyRowAt(int rowIndex) {
        ReadOnlyRow storedReadOnlyRow = getReadOnlyRowAtSheet(this.rowSheet, rowIndex);
        int actualRowsRepeated = storedReadOnlyRow.getRowsRepeated();

        int rowsRepeated;
        if (this.isIncrPositive) {
            // Trims the block to end at endRowIndex. For example, end 20 and a block at 18
            // repeated 5 give 3.
            rowsRepeated = Math.min(actualRowsRepeated, this.endRowIndex - storedReadOnlyRow.getRowIndex() + 1);
        } else {
            int origIndex = rowIndex;
            // Rebases the block to its first index and counts up to rowIndex inclusive. For
            // example, start 10 and rowIndex 12 give 3.
            rowIndex = this.getORowIndexForNegativeIncr(rowIndex);
            rowsRepeated = origIndex - rowIndex + 1;
        }
        if (rowsRepeated != storedReadOnlyRow.getRowsRepeated()) {
            storedReadOnlyRow = new ReadOnlyRow(storedReadOnlyRow.getSheet(), storedReadOnlyRow.getRow(), rowIndex,
                    rowsRepeated);
        }
        return storedReadOnlyRow;
    }

    public RowIterator(Sheet rowSheet, int startRowIndex, int lastRowIndex,
            IterationStartPositionEnum iterationStartPositionEnum, boolean skipHiddenRows, boolean updateLastRowIndexFromSheet,
            boolean isRepeatRedundant) {
        this.rowSheet = rowSheet;
        this.startRowIndex = startRowIndex;
        this.endRowIndex = updateLastRowIndexFromSheet ? rowSheet.getUsedRowIndex() : lastRowIndex;
        this.isIncrPositive = iterationStartPositionEnum == IterationStartPositionEnum.TOP;
        this.skipHiddenRows = skipHiddenRows;
        this.isRepeatRedundant = isRepeatRedundant;
        int rowIndex = this.isIncrPositive ? startRowIndex : lastRowIndex;
        // The first block is taken as is; hidden rows are only skipped on later steps.
        this.storedReadOnlyRow = getStoredReadOnlyRowAt(rowIndex);
        Sheet sheetTemp = this.storedReadOnlyRow.getSheet();
        Row rowTemp = this.storedReadOnlyRow.getRow();
        int rowIndexTemp = !this.isIncrPositive ? lastRowIndex : startRowIndex;
        int rowsRepeatedTemp = this.isIncrPositive ? this.storedReadOnlyRow.getRowsRepeated() : 1;
        this.nextReadOnlyRow = new ReadOnlyRow(sheetTemp, rowTemp, rowIndexTemp, rowsRepeatedTemp);
    }

    /**
     * Returns the current row or block, then advances. Returns null once the range is used up.
     */
    public ReadOnlyRow nextReadOnlyRow() {
        ReadOnlyRow previousReadOnlyRow;
        if (this.isRepeatRedundant) {
            previousReadOnlyRow = this.nextReadOnlyRow;
            updateNextReadOnlyRow();
        } else {
            previousReadOnlyRow = this.storedReadOnlyRow;
            updateStoredReadOnlyRow();
        }
        return previousReadOnlyRow;
    }

    public enum IterationStartPositionEnum {
        TOP, BOTTOM
    }
}
