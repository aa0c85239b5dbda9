/*
 * Pastes every entity except comments. Style is pasted with borders, and formula is chosen over
 * value.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteAllExceptComments extends Paste {

    public PasteAllExceptComments(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return item != PasteEntitiesEnum.COMMENT;
    }
}
