/*
 * Pastes neither formats nor content. Style, border, pattern, formula and value are all excluded,
 * leaving validation, comments, attachments, links, checkboxes and sparklines.
 */
package com.adventnet.zoho.websheet.model.paste.pastetype;

import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;

public class PasteExceptFormats extends Paste {

    public PasteExceptFormats(Block pasteBlock) {
        this.pasteBlock = pasteBlock;
    }

    @Override
    public boolean shouldCopyEntity(PasteEntitiesEnum item) {
        return (item != PasteEntitiesEnum.STYLE_EXCEPT_BORDER
                && item != PasteEntitiesEnum.BORDER
                && item != PasteEntitiesEnum.PATTERN)
                && item != PasteEntitiesEnum.FORMULA
                && item != PasteEntitiesEnum.VALUE;
    }
}
