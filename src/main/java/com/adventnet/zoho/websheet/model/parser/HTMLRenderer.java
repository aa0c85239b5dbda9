/*
 * Renders a rectangular range of a sheet as an HTML table string with inline CSS on every cell.
 * setHost opens the table in the inherited builder and getString closes it, so setHost has to come
 * before the first row and getString after the last. startRow, getReadOnlyCell and endRow build
 * each row in lastRow, and endRow or repeatLastRow copies that row into the builder. Each cell's
 * own style is merged by getStyle with the conditional styles computed once for the range in the
 * constructor, and getStyle caches the CSS for each style combination. Repeated columns become
 * copies of one td, and colspan and rowspan come from the counts passed in.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.CellStyleHolder;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HTMLRenderer extends ClipboardRenderer {

    /**
     * Appended after the computed style on every td, so it always ends the style attribute and is
     * not passed through escapeHtml.
     */
    private static final String TD_BORDER = "border:1px solid #CCC;";

    /**
     * Markup of the row being built; startRow replaces it, and it stays intact after endRow so
     * repeatLastRow can append the same row again.
     */
    StringBuilder lastRow = new StringBuilder();

    /**
     * Cache from a style key (style names plus cell type details) to its CSS string, kept for the
     * life of this renderer.
     */
    Map<String, String> styles = new HashMap<>();
    boolean firstRow = true;
    /**
     * Conditional styles that apply inside the rendered range, keyed by row and column; the
     * constructor replaces this initial empty map.
     */
    Map<ConditionalStyleResponse.CellObject, ConditionalStyleResponse.ConditionalStyleCellStyles> validatedMapStyleMap = new HashMap<>();


    public HTMLRenderer(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        super(sheet, startRow, startCol, endRow, endCol);
        // Computed once here so each cell in getReadOnlyCell needs only a map lookup.
        validatedMapStyleMap = ConditionalStyleResponse.getValidatedConditionalStyles(sheet, startRow, startCol, endRow, endCol, false);
    }

    /**
     * Merges a list of cell styles into one CSS declaration string. The list is walked from its
     * last element to its first, and each value a style sets replaces the one before, so the first
     * element wins. getReadOnlyCell puts conditional styles first and the cell's own style last,
     * so conditional formatting overrides the cell style.
     */
    private String getStyle(List<CellStyle> sObj, Cell cell) {
        int len = sObj.size() - 1;
        String id = "";
        // Key example: styles [cf, ce] give "cecf", followed by "|type|contentType|contentColor"
        // when there is a cell, so the same combination on the same kind of cell reuses one cached
        // string.
        while (len >= 0) {
            id = id + sObj.get(len).getStyleName();
            len--;
        }
        if (cell != null) {
            // Alignment and colour also depend on the cell's types and content colour.
            id = id + "|" + cell.getType() + "|" + cell.getContentType() + "|" + cell.getContentColor();
        }
        String style = styles.get(id);
        if (style != null) {
            return style;
        }
        String backgroundColor = null;
        String color = null;

        Workbook workbook = sheet.getWorkbook();
        String fontWeight = null;
        String fontStyle = null;
        String textUnderLine = "none";
        String textAlign = null;
        String wrapOption = null;
        String verticalAlign = null;
        String fontSize = null;
        String textLineThroughStyle = "none";
        String fontFamily = null;

        StringBuilder builder = new StringBuilder();

        int i = sObj.size() - 1;
        FontFace font = null;
        while (i >= 0) {
            // Each style is resolved against the workbook before its values are read.
            CellStyle styleObj = CellStyle.getInclusiveParentStyle(sObj.get(i), sheet.getWorkbook());
            backgroundColor = Utility.masknull(styleObj.getBackgroundColor(), backgroundColor);
            TextStyle textStyle = styleObj.getTextStyle();
            if (textStyle != null) {
                color = Utility.masknull(textStyle.getColor(), color);
                fontWeight = Utility.masknull(textStyle.getFontWeight(), fontWeight);
                fontStyle = Utility.masknull(textStyle.getFontStyle(), fontStyle);
                textUnderLine = Utility.masknull(textStyle.getTextUnderlineStyle(), textUnderLine);
                fontSize = Utility.masknull(textStyle.getFontSize(), fontSize);
                ParagraphStyle pStyle = styleObj.getParagraphStyle();
                if(pStyle != null) {
                    textAlign = Utility.masknull(pStyle.getTextAlign(), textAlign);
                }
                wrapOption = Utility.masknull(styleObj.getWrapOption(), wrapOption);
                verticalAlign = Utility.masknull(styleObj.getVerticalAlign(), verticalAlign);

                textLineThroughStyle = Utility.masknull(textStyle.getTextLineThroughStyle(), textLineThroughStyle);
                fontFamily = Utility.masknull(textStyle.getFontName(), fontFamily);
                
                // The font name is looked up as a workbook font face so the CSS gets that face's
                // family; an unknown name stays as the family.
                font = workbook.getFontFace(fontFamily);
                if(font != null){
                    fontFamily = Utility.masknull(font.getFontFamily(), fontFamily);
                }
            }
            i--;
        }

        if (backgroundColor != null) {
            builder.append("background-color:").append(backgroundColor).append(";");
        }
        // The start and end values are mapped to CSS left and right; other values such as center
        // pass through unchanged.
        if(textAlign != null) {
            if("start".equals(textAlign)) {
                textAlign = "left";
            } else if("end".equals(textAlign)) {
                textAlign = "right";
            }
        }
        if(fontFamily != null) {
            builder.append("font-family:").append(fontFamily).append(";");
        }
        if (fontSize != null) {
            builder.append("font-size:").append(fontSize).append(";");
        }
        if (fontWeight != null) {
            builder.append("font-weight:").append(fontWeight).append(";");
        }
        if (fontStyle != null) {
            builder.append("font-style:").append(fontStyle).append(";");
        }
        // Underline and line-through join into one property, e.g. both set gives "text-decoration:
        // underline line-through;".
        String textDecoration = "";
        if (textUnderLine != null && !textUnderLine.equals("none")) {
            textDecoration += " underline";
        }

        if (textLineThroughStyle != null && !textLineThroughStyle.equals("none")) {
            textDecoration += " line-through";
        }
        if (!textDecoration.isEmpty()) {
            builder.append("text-decoration:").append(textDecoration).append(";");
        }
        if ("wrap".equals(wrapOption)) {
            builder.append("word-wrap: break-word;");
        } else {
            builder.append("word-wrap: normal;");
        }

        Cell.Type contentType = null;
        if (cell != null) {
            contentType = cell.getContentType();
            // Only used when no style sets alignment: string cells get no text-align, and other
            // cells align left if their content type is string and right otherwise, e.g. a cell
            // whose type and content type are both non-string aligns right.
            if (textAlign == null) {
                Cell.Type type = cell.getType();
                if (type != Cell.Type.STRING) {
                    if (contentType == Cell.Type.STRING) {
                        textAlign = "left";
                    } else {
                        textAlign = "right";
                    }
                }
            }

            // A content colour on the cell overrides any style text colour, which is why it is
            // part of the cache key.
            String contentColor = cell.getContentColor();
            if (contentColor != null) {
                color = cell.getContentColor();
            }
        }
        if (color != null) {
            builder.append("color:").append(color).append(";");
        }
        if (textAlign != null) {
            builder.append("text-align:").append(textAlign).append(";");

        }
        // Vertical alignment is always written, falling back to top when it is unset or automatic.
        if (verticalAlign == null) {

            verticalAlign = "top";

        } else if ("automatic".equals(verticalAlign)) {

            verticalAlign = "top";
        }
        builder.append("vertical-align:").append(verticalAlign).append(";");

        style = builder.toString();
        styles.put(id, style);
        return style;
    }

    @Override
    public void endRow(boolean watForReplyCommando) {
        lastRow.append("</tr>");
        builder.append(lastRow);
        firstRow = false;
    }

    @Override
    public int getReadOnlyCell(ReadOnlyCell rCell, int noOfRows, int noOfCells) {
        int colIndex = rCell.getColIndex();
        int repeated = rCell.getColsRepeated();

        // The repeat is cut at the range end, e.g. colIndex 5, endCol 7 and 10 repeats gives 3,
        // and then to the column header's own repeat count.
        repeated = Math.min(repeated, endCol - colIndex + 1);
        if (repeated > 1) {
            repeated = Math.min(repeated, sheet.getReadOnlyColumnHeader(colIndex).getColsRepeated());
        }

        Cell cell = rCell.getCell();
        String content = "";

        // A cell hidden under a merge produces no td, but its repeat count is still returned so
        // those columns are skipped.
        if (cell != null && sheet.isCoveredUnderMerge(cell.getRowIndex(), cell.getColumnIndex())) {
            return repeated;
        }

        // Width comes from the column header when there is one, otherwise from the workbook
        // default.
        int width=sheet.getWorkbook().getDefaultColumnWidth();
        ColumnHeader head=sheet.getReadOnlyColumnHeader(colIndex).getColumnHeader();
        if(head!=null)
        {
            head.getCellStyleReadOnly();
            width=head.getColumnWidth();

        }
        StringBuilder builder1 = new StringBuilder("<td ").append("width=\"").append(width).append("\"");

        if(cell != null){
            
            if (cell.getStyleName() != null) {
                ((CellImpl) cell).getCellStyleReadOnly();
            }

            if (noOfCells > 1) {
                builder1.append(" colspan=\"").append(noOfCells).append("\"");
            }

            if (noOfRows > 1) {
                builder1.append(" rowspan=\"").append(noOfRows).append("\"");
            }

            // Linked content comes from EngineUtils.getLink and is not escaped; plain content is
            // escaped, and in both cases newlines become <br>.
            if (cell.getContent() != null) {
                if (cell.getLinks() != null && !cell.getLinks().isEmpty()) {
                    content = EngineUtils.getLink(cell);
                } else {
                    content = escapeHtml(cell.getContent());
                }
                content = content.replaceAll("\\n", "<br>");
            }
        }

        // Conditional styles are looked up by position even for empty cells, so a blank cell can
        // still show conditional formatting.
        ConditionalStyleResponse.CellObject cellObject = new ConditionalStyleResponse.CellObject(rCell.getRowIndex(), colIndex);
        ConditionalStyleResponse.ConditionalStyleCellStyles conditionalCellStyles = validatedMapStyleMap.get(cellObject);

        CellStyle cellStyle = null;
        if(cell != null) {
            cellStyle = cell.getCellStyle();
        }
        List<CellStyle> finalCellStyle = new ArrayList<>();

        // Conditional styles go in first and the cell style last; getStyle's reverse walk makes
        // the earlier entries win.
        if(conditionalCellStyles != null) {
            for (CellStyleHolder cellStyleHolder : conditionalCellStyles.getCellStylesHolder()) {
                CellStyle cellStyl= cellStyleHolder.getCellStyle();
                finalCellStyle.add(cellStyl);
            }
        }
        if(cellStyle != null) {
            finalCellStyle.add(cellStyle);
        }
        // The CSS is escaped for use inside the attribute before the fixed border is added.
        builder1.append(" style=\"").append(escapeHtml(getStyle(finalCellStyle,cell))).append(TD_BORDER).append("\">");

        // An empty cell gets &nbsp; so the td still has content.
        String val = builder1.append("".equals(content) ? "&nbsp;" : content).append("</td>").toString();

        if (cell != null) {
            // Each repeated column gets its own copy of the single cell markup
            String repeatedVal = val;
            // Only the width changes between copies: with width 80 and a next column of 100, that
            // copy has width="80 replaced by width="100.
            for (int i = 1; i < repeated; i++) {
                ColumnHeader columnHeader = sheet.getColumnHeader(colIndex + i);
                int columnWidth = columnHeader.getColumnWidth();
                repeatedVal = repeatedVal.concat(columnWidth == width ? val : val.replaceFirst("width=\"" + width, "width=\"" + columnWidth));
            }
            val = repeatedVal;
        }

        lastRow.append(val);

        return repeated;
    }

    /**
     * Replaces the five characters that are special in HTML with entities, so cell text and style
     * values cannot break the markup.
     */
    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String getString() {
        // Appends the closing tag, so it belongs after the last row has been written.
        builder.append("</table>");
        return builder.toString();
    }

    @Override
    public void repeatLastRow(boolean waitForReply) {
        // Appends the most recent row again, closing tag included, for a row that repeats the one
        // before it.
        builder.append(lastRow);
    }

    @Override
    public void setHost(String host) {
        // Builds the opening table tag with the host plus a fixed suffix in the source attribute
        // and fixed table-wide CSS, then adds it to the shared builder.
        StringBuilder builder = new StringBuilder();
        host = host + " - ZohoSheet";
        builder.append("<table source=\"").append(host).append("\" ");
        builder.append("cellspacing=\"0\" cellpadding=\"2\" style=\"font-size:13px;background-color:white;table-layout:fixed;border-collapse:collapse;\"");
        builder.append(">");
        this.builder.append(builder);
    }

    @Override
    public void startRow(Row row) {
        // A collapsed row gets height 0, so it stays in the table but takes no space; a null row
        // gets a bare tr.
        String rowHeight = "";
        lastRow = new StringBuilder();
        if (row != null) {
            String visibility = row.getVisibility();
            if ("collapse".equals(visibility)) {
                rowHeight = " height=\"0\"";
            } else {
                rowHeight = " height=\"" + row.getRowHeight() + "\"";
            }
        }
        lastRow.append("<tr").append(rowHeight).append(">");
    }
}
