/*
 * Renders a sheet range as an HTML table. Each row's markup collects in lastRow between startRow
 * and endRow and is then copied into the inherited builder. repeatLastRow appends that buffered
 * row once more, and getString closes the table.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;

public class SimpleHTMLRenderer extends ClipboardRenderer {

    StringBuilder lastRow = new StringBuilder();
    boolean firstRow = true;

    public SimpleHTMLRenderer(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        super(sheet, startRow, startCol, endRow, endCol);
    }

    @Override
    public void endRow(boolean bln) {
        lastRow.append("</tr>"); // No I18n
        builder.append(lastRow);
        firstRow = false;
    }

    @Override
    public int getReadOnlyCell(ReadOnlyCell cellSpan, int row, int col) {

        // Clips the run to the range and to the column header's repeat. For example, colIndex 5,
        // colsRepeated 10 and endCol 7 give maxOffset 3; a header repeat of 2 then cuts that to 2.
        int colIndex = cellSpan.getColIndex();
        int colsRepeated = cellSpan.getColsRepeated();
        //To take care of repeated columns going beyond end col
        int maxOffset = this.endCol - colIndex + 1;
        int repeat = Math.min(colsRepeated, maxOffset);

        if (repeat > 1) {
            repeat = Math.min(repeat, sheet.getReadOnlyColumnHeader(colIndex).getColsRepeated());
        }
        Cell cell = null;

        cell = cellSpan.getCell();
        if (cell != null) {
            // A cell covered by a merge emits no td but still reports the columns it spans.
            if (sheet.isCoveredUnderMerge(cell.getRowIndex(), cell.getColumnIndex())) {
                return repeat;
            }
        }

        // This local builder shadows the inherited one and only assembles a single td.
        StringBuilder builder = new StringBuilder("<td>");
        String value = cell == null || cell.getContent() == null ? "" : cell.getContent();

        if (value != null) {
            // Each line is HTML-escaped and the lines are joined with <br>; for example "a<b\nc"
            // becomes "a&lt;b<br>c".
            String[] str = value.split("\n"); // No I18n
            value = "";
            for (int i = 0; i < str.length; i++) {
                if (i > 0) {
                    value = value + "<br>";
                }
                value = new StringBuilder(value).append(str[i].replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).toString();
            }
        }
        value = "".equals(value) ? "&nbsp;" : value;
        String singleTD = builder.append(value).append("</td>").toString();
        String recurTD = singleTD;

        if (cell != null) {
            // Appends the same td once per extra repeated column, so three repeats give three
            // identical cells.
            for (int ll = 1; ll < repeat; ll++) {
                recurTD += singleTD;
            }
        }
        lastRow.append(recurTD);
        return repeat;
    }

    @Override
    public String getString() {
        builder.append("</table>");
        return builder.toString();
    }

    @Override
    public String render() {
        // An inverted range yields one empty row, and getString adds the closing table tag.
        if (endRow < startRow || endCol < startCol) {
            this.builder.append("<tr><td></td></tr>");
            return this.getString();
        }
        return super.render();
    }

    @Override
    public void repeatLastRow(boolean bln) {
        builder.append(lastRow);
    }

    @Override
    public void setHost(String string) {
        // The source attribute holds the host followed by a fixed suffix.
        this.builder.append("<table source=\"").append(string + " - ZohoSheet").append("\" cellspacing=\"0\" " // No I18n
                + "cellpadding=\"2\" style=\"font-size:13px;background-color:white;table-layout:fixed;border-collapse:collapse;\"").append(">"); // No I18n
    }

    @Override
    public void startRow(Row row) {
        lastRow = new StringBuilder();
        lastRow.append("<tr>"); // No I18n
    }

}
