/*
 * Gives each cell attribute its own bit, so a set of attributes fits in one int. Flags combine
 * with OR and are tested with AND; for example, ACTUAL_VALUE | FORMULA is 0x5. CellMetaType lists
 * the same names in the same order, so ordinal i matches the flag 1 << i, up to IS_CONTENT_VALID
 * at 11 and 0x800.
 */
package com.adventnet.zoho.websheet.model.response.data;

public interface CellMeta {
 
   // bit map for all the attributes
    
    int ACTUAL_VALUE = 0x1;//0001
    int DISPLAY_VALUE = 0x2; //0010
    int FORMULA = 0x4;//0100
    int STYLE_NAME = 0x8;//1000
    int COND_STYLE_NAME = 0x10; //00010000
    int ANNOTATION = 0x20; //00100000
    int HLINK = 0x40;// 01000000
    int TYPE = 0x80;//10000000
    int DISCUSSION = 0x100;
    int PATTERN_COLOR = 0x200;
    int PATTERN = 0x400;
    int IS_CONTENT_VALID = 0x800;
    
    public static enum CellMetaType {
        
        ACTUAL_VALUE,DISPLAY_VALUE,FORMULA,STYLE_NAME,COND_STYLE_NAME,ANNOTATION,HLINK,TYPE,DISCUSSION,PATTERN_COLOR,PATTERN,IS_CONTENT_VALID;

    }
}
