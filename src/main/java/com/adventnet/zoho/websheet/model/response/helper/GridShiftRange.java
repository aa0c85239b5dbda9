/*
 * Records one shift on a named sheet, starting at startIndex and repeated count times, tagged with
 * its operation type for response building. Every field is set only in the constructor and is
 * exposed through getters.
 */
package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

public class GridShiftRange {

    private String associatedSheetName;

    private int startIndex;
    private int count; // no of times it has to shifted

    private OperationType type;

    public GridShiftRange(String associatedSheetName, int startIndex, int count, OperationType type) {
        this.associatedSheetName = associatedSheetName;
        this.startIndex = startIndex;
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public OperationType getOperationType() {
        return type;
    }

    public String getSheetName() {
        return associatedSheetName;
    }

    public int getStartIndex() {
        return startIndex;
    }

}
