/*
 * Pastes every entity, which under Paste.paste means formula rather than value, and style with
 * borders.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteAll extends Paste {

    public PasteAll(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return true;
    }

}
