/*
 * Pastes only validation. Paste.paste calls pasteValidation and skips every other step, formula
 * and value included.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteValidation extends Paste {

    public PasteValidation(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return item == PasteEntitiesEnum.VALIDATION;
    }
}
