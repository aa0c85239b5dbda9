package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

/**
 * This class is wrapper of a typical range. And used to go along with sheetname
 * So that the info about range and associated sheet name can be obtained.
 * <p>
 * It will be used in most of the places dealing with ranges like add textbox ,
 * chart , form or commands like delete grid etc...
 */
public class RangeWrapper {

    private String sheetName;
    private int startRow;
    private int startCol;

    private int endRow;
    private int endCol;

    private OperationType operationType;

    /**
     * Leaves operationType null, so use the six-argument constructor when the operation matters.
     * Bounds are stored as given, with no check that start is not after end.
     */
    public RangeWrapper(String sheetName, int startRow, int startCol, int endRow, int endCol) {
        this.sheetName = sheetName;
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
    }

    /**
     * Takes a RangeWrapper, so it overloads rather than overrides Object.equals. HashSet,
     * List.contains and equals(Object) calls still compare by identity. A null sheet name never
     * matches, not even against the same instance.
     */
    public boolean equals(RangeWrapper rangeWrapper) {
        if (sheetName != null
                && sheetName.equals(rangeWrapper.getSheetName())
                && this.getstartRow() == rangeWrapper.getstartRow()
                && this.endRow == rangeWrapper.getEndRow()
                && this.startCol == rangeWrapper.getstartCol()
                && this.endCol == rangeWrapper.getEndCol()) {
            return true;
        }
        return false;
    }

    public int getEndCol() {
        return endCol;
    }

    public int getEndRow() {
        return endRow;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public String getSheetName() {
        return sheetName;
    }

    public int getstartCol() {
        return startCol;
    }

    public int getstartRow() {
        return startRow;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(sheetName).append(" , ").append(startRow).append(" , ").append(startCol).append(" , ").append(endRow).append(" , ").append(endCol);
        return sb.toString();
    }

    public RangeWrapper(String sheetName, int startRow, int startCol, int endRow, int endCol, OperationType operationType) {
        this.sheetName = sheetName;
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
        this.operationType = operationType;
    }


}
