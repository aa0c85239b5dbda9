/*
 * Lists the places a find can search and converts a numeric traverse mode into one of them.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

public enum FindScope {
    RANGE, ROW, COLUMN, SHEET, WORKBOOK;
    
    /**
     * Only the five codes in the switch are accepted, and any other value throws
     * IllegalArgumentException, so this method never returns null.
     */
    public static FindScope getZSFindScopeForAction(int traverseMode) {
        FindScope scope = null;
        switch(traverseMode) {
            case 252:
                scope =  ROW;
                break;
            case 253:
                scope =  COLUMN;
                break;
            case 251:
                scope =  SHEET;
                break;
            case 250:
                scope =  WORKBOOK;
                break;
            case 290:
                scope =  RANGE;
                break;
            default :  throw new IllegalArgumentException("traverseMode is not correct : " + traverseMode);
        }
        return scope;
    }
}
