/*
 * Pastes only style, border and pattern. Because BORDER is allowed, the style step runs as
 * pasteStyle rather than pasteStyleWithoutBorder.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteFormats extends Paste {

    public PasteFormats(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return (item == PasteEntitiesEnum.STYLE_EXCEPT_BORDER
                || item == PasteEntitiesEnum.BORDER
                || item == PasteEntitiesEnum.PATTERN);
    }
}
