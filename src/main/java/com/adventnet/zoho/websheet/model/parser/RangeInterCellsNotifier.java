/*
 * Walks a sheet for a rectangular range and hands the parent range parser only the rows lying
 * outside the listed visible rows: rows before the first listed row, and rows in the gaps up to
 * endRow. visibleRowsAry must be sorted ascending and non-empty, because it is read at index 0 and
 * binary-searched. Listed rows are skipped whole while rowIndex and colIndex are kept in step.
 * After a skipped row moves rowIndex past endRow, parsing stops. Within delegated rows, cells at
 * positions 0 and 35 are passed on only when they span several rows reaching past the first listed
 * row.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.util.Utility;

import java.io.IOException;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

public class RangeInterCellsNotifier extends ODSRangeParser {

    int endRow;

    int[] visibleRowsAry;

    public RangeInterCellsNotifier(ODSEventListener listener, int startRow, int startCol, int endRow, int endCol, String sheetName, int[] visibleRowsAry) throws XmlPullParserException {
        // Counts are inclusive; for example, rows 5 to 9 give 9 - 5 + 1 = 5 rows.
        super(listener, sheetName, startRow, startCol, endRow, endCol, endRow - startRow + 1, endCol - startCol + 1, true);
        this.endRow = endRow;
        this.visibleRowsAry = visibleRowsAry;
    }

    /**
     * True when the cell spans more than one row and reaches below the first listed row. For
     * example, with the first listed row 10 and currentRow 8, a span of 3 gives 11 >= 11 (true),
     * while a span of 2 gives 10 (false).
     */
    private boolean isRowSpannedOverRange(int currentRow, int endRow, int rowsSpanned) {
        if (rowsSpanned > 1 && (currentRow + rowsSpanned) >= visibleRowsAry[0] + 1) {
            return true;
        }
        return false;
    }

    @Override
    public void processCellNode() throws IOException, XmlPullParserException, Exception {
        if (colPos == 40) {
            XmlPullUtil.skipSubTree(xpp);
            return;
        }
        Integer numColsRepeated;
        boolean skip = false;
        int rowsSpanned;
        // A cell without a column-repeat attribute counts as one column.
        numColsRepeated = Utility.masknull(getAttribute(aNoColsRepeated), 1);
        colPos = getCellPosition(numColsRepeated);
        switch (colPos) {
            case 0:
            case 35:
                rowsSpanned = Utility.masknull(getAttribute(aNoRowsSpanned), 1);
                if (isRowSpannedOverRange(rowIndex, endRow, rowsSpanned)) {
                    super.processCellNode();
                    // the parent parser advances the column index itself
                    skip = true;
                } else {
                    XmlPullUtil.skipSubTree(xpp);
                }
                break;
            case 30:
            case 40:
                XmlPullUtil.skipSubTree(xpp);
                break;
            default:
                break;
        }
        if (!skip) {
            colIndex = colIndex + numColsRepeated;
        }
    }

    @Override
    public void processCoveredCellNode() throws IOException, XmlPullParserException {
        if (colPos == 40) {
            XmlPullUtil.skipSubTree(xpp);
            return;
        }
        int colsRepeated = Utility.masknull(getAttribute(aNoColsRepeated), 1);
        // Covered cells are never passed on; only the column index is moved past them.
        XmlPullUtil.skipSubTree(xpp);
        colIndex += colsRepeated;
    }

    @Override
    public void processTableRowNode() throws IOException, XmlPullParserException, Exception {
        // Rows before the first listed row, and unlisted rows between it and endRow, go to the
        // parent with visibility checking turned off; the first listed row, every other listed
        // row, and rows past endRow take the skipping branch.
        if ((rowIndex < visibleRowsAry[0]) || ((rowIndex > visibleRowsAry[0]) && (rowIndex <= endRow) && (Arrays.binarySearch(visibleRowsAry, rowIndex) < 0))) {
            checkVisibility = false;
        } else {
            // Reset the column tracking so the next row starts from its first cell.
            colIndex = 0;
            colPos = -1;
            int rowsRepeated = Utility.masknull(getAttribute(aNoRowsRepeated), 1);
            // Advance by the repeat count; for example, a row repeated 3 times at rowIndex 10
            // leaves rowIndex at 13.
            rowIndex += rowsRepeated;
            XmlPullUtil.skipSubTree(xpp);
            // stop parsing once the rows beyond the range are reached
            if (rowIndex <= endRow)
                return;
            stop();
            return;
        }
        super.processTableRowNode();
    }

}
