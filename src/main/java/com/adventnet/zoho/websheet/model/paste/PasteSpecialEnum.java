package com.adventnet.zoho.websheet.model.paste;

/**
 * What a paste carries over from the source cells. The paste-special options of
 * ActionConstants.PasteSpecialEnum map onto these, and the fill actions add their own kinds.
 */
public enum PasteSpecialEnum {
    ALL, ALL_EXCEPT_COMMENTS, ALL_EXCEPT_BORDERS, FORMULAS_AND_NUMBERFORMATS, VALUES_AND_NUMBERFORMATS,
    FORMULAS, VALUES, FORMATS, COMMENTS, VALIDATION, FORMATS_AND_VALIDATION, FOR_FILL_PASTE,
    FOR_FILL_FORMATS_PASTE, FILL_EXCEPT_FORMATS_PASTE
}
