/*
 * Collects protection details for one sheet: the protected ranges, accumulated across calls, and
 * whether the whole sheet is locked, which starts as false.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;

import java.util.ArrayList;
import java.util.List;

class XLSXProtectionBean {
    private final List<Range> ranges;
    private boolean isEntireSheetLocked;
    private Sheet sheet;

    public XLSXProtectionBean() {
        this.ranges =  new ArrayList<>();
        this.isEntireSheetLocked = false;
    }

    /**
     * Appends every range in the list, keeping earlier ones and any duplicates; getProtectedRanges
     * returns this same list.
     */
    public void addProtectedRange(List<Range> list){
        this.ranges.addAll(list);
    }

    public List<Range> getProtectedRanges(){
        return this.ranges;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public boolean isEntireSheetLocked() {
        return isEntireSheetLocked;
    }

    public void setEntireSheetLocked(boolean isEntireSheetLocked) {
        this.isEntireSheetLocked = isEntireSheetLocked;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }
}
