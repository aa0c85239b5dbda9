/*
 * Copies one source cell's parts onto one destination cell, one paste hook per part. The source is
 * read-only, and its getCell may be null, meaning there is no cell behind it. In that case each
 * hook resets the matching part of the destination, clearing content, annotation, attachments,
 * links or validation, or applying the empty pattern or the "Default" style.
 * pasteStyleWithoutBorder goes through Block.getCompositeCellStyleName so the destination keeps
 * its own borders.
 */
package com.adventnet.zoho.websheet.model.paste.pasteblock;

import com.adventnet.zoho.websheet.model.Attachment;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class PasteCell extends Block {

    ReadOnlyCell srcROCell;
    Cell destCell;

    public PasteCell(ReadOnlyCell srcROCell, Cell destCell) {
        // Only the destination is checked, and srcROCell is used without a null check by every
        // hook.
        if (destCell == null)
            throw new IllegalArgumentException("destCell cannot be null");
        this.srcROCell = srcROCell;
        this.destCell = destCell;
    }

    @Override
    public final void pasteAttachments() {
        // Existing attachments are removed first, so the destination ends up with exactly the
        // source's attachments or none.
        destCell.removeAllAttachments();
        Cell srcCell = srcROCell.getCell();
        if(srcCell != null) {
            ImmutableList<Attachment> attachments = srcCell.getAttachments();
            destCell.addAllAttachment(attachments);
        }
    }

    @Override
    public final void pasteComment() {
        Cell srcCell = srcROCell.getCell();
        if (srcCell == null || srcCell.getAnnotation() == null) {
            // The annotation is cloned when copied, and cleared when the source has none.
            destCell.setAnnotation(null);
        } else {
            destCell.setAnnotation(srcCell.getAnnotation().clone());
        }
    }

    @Override
    public final void pasteFormula() {
        Cell srcCell = srcROCell.getCell();
        if (srcCell == null) {
            destCell.clearContent(false);
        } else if (srcCell.isFormula()) {
            Expression newExpr = srcCell.getExpression();
            // A non-formula source falls through to pasteValue, so a formula cell and a value cell
            // both get a single call to paste their content.
            destCell.setExpression(newExpr, true);
        } else {
            pasteValue();
        }
    }

    @Override
    public final void pasteLink() {
        Cell srcCell = srcROCell.getCell();
        // Links are cleared before copying, so a source with no links leaves the destination with
        // none.
        destCell.removeLinks();
        if(srcCell != null) {
            List<Link> links = srcCell.getLinks();
            if(links != null) {
                for(Link link : links) {
                    destCell.addLink(link);
                }
            }
        }
    }

    @Override
    public final void pastePattern() {
        Cell srcCell = srcROCell.getCell();
        Pattern pattern =
                (srcCell != null) ? ((CellImpl)srcCell).getPattern(2) : null;
        ((CellImpl)destCell).setPattern((pattern != null) ? pattern : Pattern.EMPTY_PATTERN, false, false);
    }

    @Override
    public final void pasteStyle() {
        Cell srcCell = srcROCell.getCell();
        String srcCellStyleName = (srcCell != null) ? srcCell.getStyleName() : null;
        ((CellImpl)destCell).setStyleName((srcCellStyleName != null) ? srcCellStyleName : "Default", false);
    }

    @Override
    public final void pasteStyleWithoutBorder() {
        Cell srcCell = srcROCell.getCell();
        String srcCellStyleName = (srcCell != null)?srcCell.getStyleName():null;
        String srcCellStyleNameWithoutBorder = (srcCellStyleName != null) ? srcCellStyleName : "Default";
        // Reading the destination's current borders is what lets them survive. Every style
        // property except the borders comes from the source style.
        CellStyle destCellStyle = ((CellImpl)destCell).getCellStyleReadOnly();
        if(destCellStyle == null)
        	destCellStyle = destCell.getRow().getSheet().getWorkbook().getCellStyle("Default");
        String border = destCellStyle.getBorder();
        String borderTop = destCellStyle.getBorderTop();
        String borderBottom = destCellStyle.getBorderBottom();
        String borderLeft = destCellStyle.getBorderLeft();
        String borderRight = destCellStyle.getBorderRight();
        // The composite is looked up in the source sheet's workbook, so it is cached only when
        // that is the workbook bound by initializeStyleBorderCompositeStyleMap.
        String compositeStyleName = getCompositeCellStyleName(srcROCell.getSheet().getWorkbook(),
                srcCellStyleNameWithoutBorder, border, borderTop, borderBottom, borderLeft, borderRight);
        ((CellImpl)destCell).setStyleName(compositeStyleName, false);
    }

    @Override
    public final void pasteValidation() {
        Cell srcCell = srcROCell.getCell();
        // A missing source cell sets the validation name to null on the destination.
        if (srcCell == null) {
            ((CellImpl)destCell).setContentValidationName(null, false);
        } else {
            ((CellImpl)destCell).setContentValidationName(srcCell.getContentValidationName(), false);
        }
    }

    @Override
    public final void pasteValue() {
        Cell srcCell = srcROCell.getCell();
        if (srcCell == null) {
            destCell.clearContent(false);
        } else {
            // An empty source clears the destination's content. Otherwise the source's Value is
            // set on the destination.
            Value val = ((CellImpl)srcCell).getValue();
            ((CellImpl)destCell).setValue(val);
        }
    }
}
