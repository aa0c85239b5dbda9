/*
 * Pastes formulas plus the pattern step and leaves style and borders alone. Paste.paste calls
 * pasteFormula, then pastePattern.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteFormulasAndNumberFormats extends Paste {

    public PasteFormulasAndNumberFormats(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return item == PasteEntitiesEnum.FORMULA
                || item == PasteEntitiesEnum.PATTERN;
    }
}
