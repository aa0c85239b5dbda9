/*
 * Holds the one value a form control properties part yields, the objectType text, which stays null
 * until XLSXCtrlProp sets it.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXCtrlPropRepo implements XLSXRepository {

    private String objectTypeString;

    public XLSXCtrlPropRepo() {
    }

    public String getObjectTypeString() {
        return objectTypeString;
    }

    public void setObjectTypeString(String objectTypeString) {
        this.objectTypeString = objectTypeString;
    }
    
    
}
