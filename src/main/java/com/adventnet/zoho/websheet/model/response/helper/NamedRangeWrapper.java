/*
 * Pairs a list of RangeWrapper objects with the operation applied to them, and optionally the name
 * of the range.
 */
package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.List;

public class NamedRangeWrapper {

    private OperationType operationType;

    private List<RangeWrapper> rangeWrapper;

    private String rangeName;

    private int action;

    public NamedRangeWrapper(List<RangeWrapper> rangeWrapper, OperationType operationType) {
        this.rangeWrapper = rangeWrapper;
        this.operationType = operationType;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    /**
     * Returns null when the two-argument constructor was used, because only the three-argument one
     * sets the name.
     */
    public String getRangeName() {
        return rangeName;
    }

    public List<RangeWrapper> getRangeWrapper() {
        return rangeWrapper;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // The output has the list and the operation type only; rangeName is not included.
        sb.append(rangeWrapper).append(" , ").append(operationType).append(" , ");
        return sb.toString();
    }

    public NamedRangeWrapper(List<RangeWrapper> rangeWrapper, OperationType operationType, String rangeName) {
        this.rangeWrapper = rangeWrapper;
        this.operationType = operationType;
        this.rangeName = rangeName;
    }
}
