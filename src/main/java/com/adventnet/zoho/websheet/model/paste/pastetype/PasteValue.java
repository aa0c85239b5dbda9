/*
 * Pastes only values. FORMULA is excluded, so Paste.paste falls through to pasteValue and runs no
 * other step.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteValue extends Paste {

    public PasteValue(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return item == PasteEntitiesEnum.VALUE;
    }
}
