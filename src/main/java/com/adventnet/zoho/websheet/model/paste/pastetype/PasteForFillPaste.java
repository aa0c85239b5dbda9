/*
 * Copies every entity except formula and value. Neither content step of Paste.paste runs, while
 * styles with borders, patterns and the other entities are pasted.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteForFillPaste extends Paste {
    
    public PasteForFillPaste(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return (item != PasteEntitiesEnum.FORMULA
                && item != PasteEntitiesEnum.VALUE);
    }
}
