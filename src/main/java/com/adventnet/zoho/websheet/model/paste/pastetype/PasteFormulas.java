/*
 * Pastes only formulas. Since FORMULA is allowed, Paste.paste calls pasteFormula and never reaches
 * pasteValue.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteFormulas extends Paste {

    public PasteFormulas(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return item == PasteEntitiesEnum.FORMULA;
    }
}
