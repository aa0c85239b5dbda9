/*
 * Builds an HTML table string from the cells a RangeListener receives, escaping each cell's text.
 */
package com.zoho.sheet.util.textimport;

/**
 * Renders parsed text as an HTML table, one tr per row and one td per cell.
 */
public class TextImportListener implements RangeListener {

    private final StringBuilder html = new StringBuilder("<table>");
    private boolean rowOpen;

    @Override
    public void newCell(String content) {
        // The tr opens lazily, so a newRow or end with no cells since the last row adds no empty
        // tr.
        if (!rowOpen) {
            html.append("<tr>");
            rowOpen = true;
        }
        html.append("<td>").append(escape(content)).append("</td>");
    }

    @Override
    public void newRow() {
        if (rowOpen) {
            html.append("</tr>");
            rowOpen = false;
        }
    }

    @Override
    public void end() {
        newRow();
    }

    private static String escape(String text) {
        // Ampersands are replaced first, so the & of entities added afterwards is not escaped
        // again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    public String toString() {
        return html.toString() + "</table>";
    }
}
