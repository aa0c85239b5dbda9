/*
 * Runs a paste by asking a subclass, entity by entity, whether to copy it, then calling the
 * matching step on the shared pasteBlock. Subclasses set pasteBlock in their constructors and
 * supply only shouldCopyEntity.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public abstract class Paste {

    public enum PasteEntitiesEnum {
        FORMULA,
        VALUE,
        VALIDATION,
        COMMENT,
        ATTACHMENTS,
        STYLE_EXCEPT_BORDER,
        BORDER,
        PATTERN,
        LINK,
        CHECKBOX,
        SPARKLINE
    }

    Block pasteBlock;

    public void paste() {
        // Formula wins over value. When both are allowed only pasteFormula runs, so value is
        // pasted only when formula is excluded.
        if (shouldCopyEntity(PasteEntitiesEnum.FORMULA)) {
            pasteBlock.pasteFormula();
        } else if (shouldCopyEntity(PasteEntitiesEnum.VALUE)) {
            pasteBlock.pasteValue();
        }
        if (shouldCopyEntity(PasteEntitiesEnum.VALIDATION)) {
            pasteBlock.pasteValidation();
        }
        if (shouldCopyEntity(PasteEntitiesEnum.COMMENT)) {
            pasteBlock.pasteComment();
        }
        if (shouldCopyEntity(PasteEntitiesEnum.ATTACHMENTS)) {
            pasteBlock.pasteAttachments();
        }

        // Border has no step of its own. With style allowed, BORDER chooses between pasteStyle and
        // pasteStyleWithoutBorder. Without style, allowing BORDER does nothing.
        if (shouldCopyEntity(PasteEntitiesEnum.STYLE_EXCEPT_BORDER)) {
            if (shouldCopyEntity(PasteEntitiesEnum.BORDER)) {
                pasteBlock.pasteStyle();
            } else {
                pasteBlock.pasteStyleWithoutBorder();
            }
        }
        if (shouldCopyEntity(PasteEntitiesEnum.PATTERN)) {
            pasteBlock.pastePattern();
        }
        if (shouldCopyEntity(PasteEntitiesEnum.LINK)) {
            pasteBlock.pasteLink();
        }
        if (shouldCopyEntity(PasteEntitiesEnum.CHECKBOX)) {
            pasteBlock.pasteCheckBox();
        }
        if (shouldCopyEntity(PasteEntitiesEnum.SPARKLINE)) {
            pasteBlock.pasteSparkline();
        }
    }

    public abstract boolean shouldCopyEntity(PasteEntitiesEnum item);
}
