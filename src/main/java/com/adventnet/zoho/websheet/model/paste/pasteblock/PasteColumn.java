/*
 * Copies column-level formatting from one read-only source column header to one destination
 * header. It overrides only pastePattern, pasteStyle and pasteStyleWithoutBorder, so the other
 * Block hooks do nothing for columns. A missing source header resets the destination to an empty
 * pattern or empty styles.
 */
package com.adventnet.zoho.websheet.model.paste.pasteblock;

import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyColumnHeader;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;

public class PasteColumn extends Block {
    ReadOnlyColumnHeader srcROColHeader;
    ColumnHeader destColHeader;

    public PasteColumn(ReadOnlyColumnHeader srcROColHeader, ColumnHeader destColHeader) {
        if (destColHeader == null)
            throw new IllegalArgumentException("destColHeader cannot be null");
        this.srcROColHeader = srcROColHeader;
        this.destColHeader = destColHeader;
    }

    @Override
    public final void pastePattern() {
        ColumnHeader srcColHeader = srcROColHeader.getColumnHeader();
        Pattern srcPattern = (srcColHeader == null) ? Pattern.EMPTY_PATTERN : srcColHeader.getPattern();
        destColHeader.setPattern(srcPattern, false);
    }

    @Override
    public final void pasteStyle() {
        // The column's own style and its default cell style are copied as a pair. With no source
        // header, the column style becomes null and the default cell style becomes the name of
        // CellStyle.EMPTY_CELLSTYLE.
        ColumnHeader srcColHeader = srcROColHeader.getColumnHeader();
        String columnStyleName = (srcColHeader == null) ? null : srcColHeader.getStyleName();
        String columnDefaultCellStyleName = (srcColHeader == null) ?
                CellStyle.EMPTY_CELLSTYLE.getStyleName() : srcColHeader.getDefaultCellStyleName();
        destColHeader.setStyleName(columnStyleName, false);
        destColHeader.setDefaultCellStyleName(columnDefaultCellStyleName);
    }

    @Override
    public final void pasteStyleWithoutBorder() {
        // The column style is copied as-is. Only the default cell style is merged with the
        // destination's existing borders.
        ColumnHeader srcColHeader = srcROColHeader.getColumnHeader();
        String columnStyleName = (srcColHeader == null) ? null : srcColHeader.getStyleName();
        destColHeader.setStyleName(columnStyleName, false);
        String columnDefaultCellStyleName = (srcColHeader == null) ? null : srcColHeader.getDefaultCellStyleName();
        // A missing default cell style is treated as "Default" before merging, so the
        // destination's borders are applied to the workbook's default style.
        String columnDefaultCellStyleNameWithoutBorder =
                (columnDefaultCellStyleName != null) ? columnDefaultCellStyleName : "Default";
        CellStyle destCellStyle = destColHeader.getCellStyleReadOnly();
        if(destCellStyle == null)
        	destCellStyle = destColHeader.getColumn().getSheet().getWorkbook().getCellStyle("Default");
        String border = destCellStyle.getBorder();
        String borderTop = destCellStyle.getBorderTop();
        String borderBottom = destCellStyle.getBorderBottom();
        String borderLeft = destCellStyle.getBorderLeft();
        String borderRight = destCellStyle.getBorderRight();
        // As with cells, the composite is built in the source sheet's workbook. It then becomes
        // the destination column's default cell style.
        String compositeStyleName = getCompositeCellStyleName(srcROColHeader.getSheet().getWorkbook(),
                columnDefaultCellStyleNameWithoutBorder, border, borderTop, borderBottom, borderLeft, borderRight);
        destColHeader.setDefaultCellStyleName(compositeStyleName);
    }
}
