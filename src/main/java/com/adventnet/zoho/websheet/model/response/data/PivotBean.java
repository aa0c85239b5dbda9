/*
 * Immutable pair of an operation type and a pivot id string, set once by the constructor and read
 * through getters; there are no setters, so any change needs a new bean.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.util.CommandConstants;

public class PivotBean {
    
    private CommandConstants.OperationType operationType; 
    private String pivotId;
    
    public PivotBean(CommandConstants.OperationType operationType, String pivotId) {
        this.operationType = operationType;
        this.pivotId = pivotId;
    }

    public CommandConstants.OperationType getOperationType() {
        return this.operationType;
    }
    
    public String getPivotId() {
        return this.pivotId;
    }

}
