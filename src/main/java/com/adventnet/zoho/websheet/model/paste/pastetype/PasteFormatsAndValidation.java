/*
 * Pastes style with borders, pattern and validation. Formula, value, comments, links, checkboxes,
 * attachments and sparklines are all skipped.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteFormatsAndValidation extends Paste {

    public PasteFormatsAndValidation(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return (item == PasteEntitiesEnum.STYLE_EXCEPT_BORDER
                || item == PasteEntitiesEnum.BORDER
                || item == PasteEntitiesEnum.PATTERN
                || item == PasteEntitiesEnum.VALIDATION);
    }

}
