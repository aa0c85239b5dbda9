/*
 * Pastes values and pattern. With FORMULA excluded, Paste.paste calls pasteValue and then
 * pastePattern, with no style or border step.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteValuesAndNumberFormats extends Paste {

    public PasteValuesAndNumberFormats(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return item == PasteEntitiesEnum.VALUE
                || item == PasteEntitiesEnum.PATTERN;
    }
}
