/*
 * Walks a cell range of a sheet row by row and column by column, calling abstract hooks that
 * subclasses implement to append output to the shared builder. render returns the builder's text.
 * getInstance picks the TSV renderer or one of two HTML renderers. A block of identical rows is
 * emitted once and then repeated through repeatLastRow. Null or hidden rows are skipped.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.logging.Logger;

public abstract class ClipboardRenderer {

    protected int startRow;
    protected int startCol;
    protected int endRow;
    protected int endCol;
    /**
     * Package-private so that subclasses in this package can append to it; getString reads it
     * back.
     */
    StringBuilder builder;

    protected Sheet sheet;

    public ClipboardRenderer(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        builder = new StringBuilder();
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
        this.sheet = sheet;
    }

    /**
     * colCount is an int and rowCount a long, so the product is computed as a long. With 200
     * visible rows and 50 columns it is exactly 10000 and HTMLRenderer is used; with 201 rows,
     * SimpleHTMLRenderer is used.
     */
    public static ClipboardRenderer getInstance(Sheet sheet, int startRow, int startCol, int endRow, int endCol,boolean isTSV) {
        if (isTSV) {
            return new TSVRenderer(sheet, startRow, startCol, endRow, endCol);
        }
        long rowCount = RangeUtil.getVisibleRowCount(sheet, startRow, endRow);
        int colCount = endCol - startCol + 1;
        boolean useTableHeader = (colCount * rowCount) <= 10000L;
        return (useTableHeader) ? new HTMLRenderer(sheet, startRow, startCol, endRow, endCol) : new SimpleHTMLRenderer(sheet, 0, 0, -1, -1);
    }

    public String getString() {
        return builder.toString();
    }

    /**
     * A loop over rows advances by whole repeat blocks: at i = 8 with 5 repeated rows and endRow
     * 10, countPerRow is 3, so the next i is 11.
     */
    public String render() {
        int countPerRow = 0;
        for (int i = startRow; i <= endRow; i += countPerRow) {
            ReadOnlyRow readRow = sheet.getReadOnlyRow(i);
            // countPerRow is set before the hidden-row check, so a skipped block still moves i
            // forward. Without this, i would not advance and the loop would repeat the same row.
            countPerRow = Math.min(readRow.getRowsRepeated(), endRow - i + 1);
            Row row = readRow.getRow();
            if (row == null || !row.getVisibility().equals("visible")) {
                continue;
            }
            startRow(readRow.getRow());
            int skip = 1;
            for (int j = startCol; j <= endCol; j += skip) {
                ReadOnlyCell cell = sheet.getReadOnlyCell(row.getRowIndex(), j);
                int colCountPerCell = 1;
                int colSpan = 1;
                if (cell.getCell() != null) {
                    // The first and second entries of the span array are passed to
                    // getReadOnlyCell; the second also sets the minimum step.
                    int arr[] = sheet.getMergeCellSpans(cell.getCell());
                    colCountPerCell = arr[0];
                    colSpan = arr[1];
                }

                // The subclass returns how many columns it used; the step below is raised to the
                // merge span so that covered cells are not visited.
                skip = getReadOnlyCell(cell, colCountPerCell, colSpan);
                // A merged cell is skipped over at least its full span
                if (cell.getCell() != null && skip < colSpan) {
                    skip = colSpan;
                }
            }
            // For the block above (i = 8, countPerRow 3, endRow 10), endRow gets false, then
            // repeatLastRow gets false for row 9 and true for row 10.
            endRow(i >= endRow);
            for (int k = 1; k < countPerRow; k++) {
                repeatLastRow((i + k) == endRow);
            }
        }
        return getString();
    }

    public abstract void setHost(String host);

    public abstract void startRow(Row currentRow);

    public abstract int getReadOnlyCell(ReadOnlyCell cell, int colCountPerCell, int colSpan);

    public abstract void endRow(boolean isLastRow);

    public abstract void repeatLastRow(boolean isLastRow);

    public static final Logger LOGGER = Logger.getLogger(ClipboardRenderer.class.getName());
}
