package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The engine's static helpers: those of EngineUtils1, plus the cell-link markup, tile rounding,
 * unit and range helpers below.
 */
public class EngineUtils extends EngineUtils1 {

    /**
     * The cell's content as HTML, with each linked part as an anchor to its URL and the rest
     * HTML-encoded. A link bound to the whole cell wraps the whole content.
     */
    public static String getLink(Cell cell) {
        String content = cell.getContent();
        List<Link> links = new ArrayList<Link>(cell.getLinks());
        for (Link link : links) {
            if (link.getBindingType() == Link.BindingType.CELL) {
                return anchor(link.getUrl(), content);
            }
        }
        links.sort(Comparator.comparingInt(Link::getStartIndex));
        StringBuilder html = new StringBuilder();
        int index = 0;
        for (Link link : links) {
            int start = link.getStartIndex();
            int end = Math.min(link.getEndIndex() + 1, content.length());
            if (start < index || start >= end) {
                continue;
            }
            html.append(encodeHTML(content.substring(index, start)));
            html.append(anchor(link.getUrl(), content.substring(start, end)));
            index = end;
        }
        html.append(encodeHTML(content.substring(index)));
        return html.toString();
    }

    private static String anchor(String url, String label) {
        return "<a href=\"" + encodeHTML(url) + "\" target=\"_blank\">" + encodeHTML(label) + "</a>";
    }

    /**
     * A length in inches from "2in", "2inch", "5.08cm" or "144pt"; a bare number is taken as
     * inches.
     */
    public static float getInchValue(String metric) {
        return Float.parseFloat(CustomConverterUtil.getInchValue(metric));
    }

    /**
     * Whether a count of rows fills whole tiles of EngineConstants.ROWS_PER_TILE rows.
     */
    public static boolean isTiledRow(int rowCount) {
        return rowCount % EngineConstants.ROWS_PER_TILE == 0;
    }

    /**
     * The row count rounded up to whole tiles, e.g. 45 gives 48 with 8 rows a tile.
     */
    public static int getCeilRow(int rowCount) {
        int tile = EngineConstants.ROWS_PER_TILE;
        return ((rowCount + tile - 1) / tile) * tile;
    }

    /**
     * The range of the given rows over the columns startCol to endCol of the sheet named
     * associatedSheetName.
     */
    public static DataRange createDataRange(String associatedSheetName, int startCol, int endCol, LinearIntegralRange rows) {
        return new DataRange(associatedSheetName, rows.getStartInt(), startCol, rows.getEndInt(), endCol);
    }
}
