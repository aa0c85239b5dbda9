/*
 * Pastes only comments. Every other step of Paste.paste, including value and style, is skipped.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteComments extends Paste {

    public PasteComments(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return item == PasteEntitiesEnum.COMMENT;
    }

}
