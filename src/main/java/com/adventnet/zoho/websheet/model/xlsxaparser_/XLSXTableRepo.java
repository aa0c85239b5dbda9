package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Sheet;

/**
 * Holds the name, ref and sheet of one table part. The sheet may be unset, so readers must check
 * for null.
 */
class XLSXTableRepo implements XLSXRepository {

    private String name;
    private String ref;
    private Sheet sheet;

    public XLSXTableRepo() {
    }

    public String getName() {
        return name;
    }

    public String getRef() {
        return ref;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }
}
