/*
 * Pastes everything but formula and border. With formula excluded the value step runs instead, and
 * style is pasted without borders.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteForSort extends Paste {

    public PasteForSort(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return (item != PasteEntitiesEnum.FORMULA
                && item != PasteEntitiesEnum.BORDER);
    }
}
