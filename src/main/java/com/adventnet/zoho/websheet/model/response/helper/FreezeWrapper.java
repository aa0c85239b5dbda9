package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

/**
 * FreezeWrapper is a wrapper class which will hold the input information about
 * updates while updating the frozen panes of sheet. This information will be
 * used in generating response.
 */
public class FreezeWrapper {

    private final String associatedSheetName;
    private final LinearIntegralRange freezedRowRange; // range of frozen rows
    private final LinearIntegralRange freezedColRange; // range of frozen columns
    private final OperationType operationType;

    /**
     * All fields are final and have no setters, and either range may be null.
     */
    public FreezeWrapper(String associatedSheetName, LinearIntegralRange freezedRowRange, LinearIntegralRange freezedColRange, OperationType operationType) {
        this.associatedSheetName = associatedSheetName;
        this.freezedRowRange = freezedRowRange;
        this.freezedColRange = freezedColRange;
        this.operationType = operationType;
    }

    public String getAssociatedSheetName() {
        return associatedSheetName;
    }

    /**
     * Each getter returns -1 when no range was given for its axis, so callers must treat -1 as
     * absent before using it as an index. For example, with rows null and columns given, both row
     * getters return -1 while the column getters return the range ends.
     */
    public int getFreezedColPosEnd() {
        return freezedColRange != null ? freezedColRange.getEndInt() : -1;
    }

    public int getFreezedColPosStart() {
        return freezedColRange != null ? freezedColRange.getStartInt() : -1;
    }

    public int getFreezedRowPosEnd() {
        return freezedRowRange != null ? freezedRowRange.getEndInt() : -1;
    }

    public int getFreezedRowPosStart() {
        return freezedRowRange != null ? freezedRowRange.getStartInt() : -1;
    }

    public OperationType getOperationType() {
        return operationType;
    }
}
