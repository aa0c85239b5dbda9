/*
 * Applies a source column's default pattern and cell style to a single destination cell during a
 * paste. The caller drives the individual steps. Each step first looks at the source cell, and
 * returns without touching the destination if that cell has its own pattern or style name.
 * Otherwise the step reads the column header's value. It falls back to the empty pattern or the
 * "Default" style when the column has no header or no value. The border-less step keeps the
 * destination's current borders by merging them into the column's style.
 */
package com.adventnet.zoho.websheet.model.paste.pasteblock;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyColumnHeader;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;

public class PasteColumnStyleToCell extends Block {

    ReadOnlyColumnHeader srcROColHeader;
    Cell destCell;
    Cell srcCell;

    public PasteColumnStyleToCell(ReadOnlyColumnHeader srcROColHeader, Cell destCell, Cell srcCell) {
        // A null destination is rejected here. A null source cell is allowed and simply means the
        // column's values are always applied.
        if (destCell == null) {
            throw new IllegalArgumentException("destCell cannot be null");
        }
        this.srcROColHeader = srcROColHeader;
        this.destCell = destCell;

        this.srcCell = srcCell;
    }

    @Override
    public final void pastePattern() {
        if (this.srcCell != null && ((CellImpl) srcCell).getPattern(1) != null) {
            return;
        }

        ColumnHeader columnHeader = srcROColHeader.getColumnHeader();
        Pattern pattern = (columnHeader != null ? columnHeader.getPattern() : null);
        ((CellImpl) destCell).setPattern(pattern != null ? pattern : Pattern.EMPTY_PATTERN, false);
    }

    @Override
    public final void pasteStyle() {
        if (this.srcCell != null && this.srcCell.getStyleName() != null) {
            return;
        }

        ColumnHeader columnHeader = srcROColHeader.getColumnHeader();
        String style = columnHeader != null ? columnHeader.getDefaultCellStyleName() : null;
        ((CellImpl) destCell).setStyleName(style != null ? style : "Default", false);
    }

    @Override
    public final void pasteStyleWithoutBorder() {
        if (this.srcCell != null && this.srcCell.getStyleName() != null) {
            return;
        }

        ColumnHeader columnHeader = srcROColHeader.getColumnHeader();
        String style = columnHeader != null ? columnHeader.getDefaultCellStyleName() : null;
        style = (style != null ? style : "Default");

        CellStyle destStyle = ((CellImpl) destCell).getCellStyleReadOnly();
        // A destination without a style of its own is read as the workbook's "Default" style, so
        // its borders come from there.
        destStyle = (destStyle == null ? destCell.getRow().getSheet().getWorkbook().getCellStyle("Default") : destStyle);
        String destBdr = destStyle.getBorder();
        String destBdrTop = destStyle.getBorderTop();
        String destBdrBtm = destStyle.getBorderBottom();
        String destBdrLft = destStyle.getBorderLeft();
        String destBdrRt = destStyle.getBorderRight();

        // Builds the name of a style that combines the column style with the destination's five
        // border values, so borders survive the paste.
        String newStyleNm = Block.getCompositeCellStyleName(srcROColHeader.getSheet().getWorkbook(), style, destBdr, destBdrTop, destBdrBtm, destBdrLft, destBdrRt);

        ((CellImpl) destCell).setStyleName(newStyleNm, false);
    }
}
