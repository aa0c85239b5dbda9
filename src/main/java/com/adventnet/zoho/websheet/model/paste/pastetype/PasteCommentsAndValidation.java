/*
 * Pastes only comments and validation, skipping values, formulas, styles, patterns, links,
 * checkboxes, sparklines and attachments.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteCommentsAndValidation extends Paste {

    public PasteCommentsAndValidation(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return item == PasteEntitiesEnum.COMMENT || item == PasteEntitiesEnum.VALIDATION;
    }
}
