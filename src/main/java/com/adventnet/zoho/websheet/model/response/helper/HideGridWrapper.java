package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

/*
 * This class would be used in hide/unhide grid command where there 
 * is no range. So only the sheet name will be present and the operation type
 */
public class HideGridWrapper {

    private String associatedSheetName;
    private OperationType operationType;

    /**
     * Carries no range, only the sheet and the operation, so consumers get no row or column bounds
     * from it.
     */
    public HideGridWrapper(String sheetName, OperationType operationType) {
        this.associatedSheetName = sheetName;
        this.operationType = operationType;
    }

    public String getAssociatedSheetName() {
        return associatedSheetName;
    }

    public OperationType getOperationType() {
        return operationType;
    }
}
