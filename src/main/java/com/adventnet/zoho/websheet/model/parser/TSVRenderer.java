/*
 * Renders a sheet range as tab-separated text. Cells in a row are joined by tabs, and the row ends
 * with a newline unless endRow gets true. A value containing a newline is wrapped in quotes with
 * inner quotes doubled.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;

public class TSVRenderer extends ClipboardRenderer {

    StringBuilder lastRow = null;
    String lastCell = null;
    public TSVRenderer(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        super(sheet, startRow, startCol, endRow, endCol);
        this.builder = new StringBuilder();
        this.lastCell = ""; // No I18n
        lastRow = new StringBuilder();
    }

    @Override
    public void endRow(boolean bln) {
        // The row is copied to builder with its newline, so repeatLastRow reproduces the row
        // including that newline.
        if (!bln) {
            lastRow.append("\n");
        }
        builder.append(lastRow);

    }

    @Override
    public int getReadOnlyCell(ReadOnlyCell cellSpan, int row, int col) {
        int colIndex = cellSpan.getColIndex();
        String value = cellSpan.getCell() == null || cellSpan.getCell().getContent() == null ? "" : cellSpan.getCell().getContent(); // No I18N

        //To take care of repeated columns going beyond end col
        int maxOffset = this.endCol - colIndex + 1;
        int repeat = Math.min(cellSpan.getColsRepeated(), maxOffset);
        // Only multi-line values are quoted; "a\"b\nc" becomes "\"a\"\"b\nc\"", while tabs or
        // quotes in single-line values pass through unchanged.
        if (value.contains("\n")) {
            if (value.contains("\"")) {
                value = value.replaceAll("\"", "\"\"");
            }
            value = "\"" + value + "\"";
        }

        for (int i = 0; i < repeat; i++) {
            // A tab goes before every value except the first one at startCol; a run of three "x"
            // starting there gives "x\tx\tx".
            if ((colIndex != this.startCol) || (i != 0)) {
                lastRow.append("\t");
            }
            lastRow.append(value);
        }
        return repeat;
    }

    @Override
    public void repeatLastRow(boolean bln) {
        builder.append(lastRow);
    }

    @Override
    public void setHost(String string) {
    }

    @Override
    public void startRow(Row row) {
        lastRow = new StringBuilder();
    }
}
