/*
 * Pastes every entity except borders, so the style step runs as pasteStyleWithoutBorder while
 * formula, comments and the rest still copy.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteAllExceptBorders extends Paste {

    public PasteAllExceptBorders(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return item != PasteEntitiesEnum.BORDER;
    }
}
