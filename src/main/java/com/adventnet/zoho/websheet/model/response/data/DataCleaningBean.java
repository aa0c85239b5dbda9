/*
 * Carries the outcome of a data-cleaning operation: its operation type, the affected ranges, the
 * sheet, the counts of updated and duplicate items, an undo flag and an action type. The
 * constructors set these values and the getters read them.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.CommandConstants;

import java.util.List;

public class DataCleaningBean {
    /**
     * Fields are package-private and not final, so classes in this package can change them after
     * construction.
     */
    CommandConstants.OperationType operationType;
    List<RangeWrapper> modifiedRanges;
    String associatedSheetName;
    int updatedCount;
    int duplicateCount;
    boolean isUndoAction;
    String actionType;

    /**
     * The range list is stored as passed, not copied.
     */
    public DataCleaningBean(CommandConstants.OperationType operationType, List<RangeWrapper> modifiedRanges, String associatedSheetName, int updatedCount, int duplicateCount, boolean isUndoAction, String actionType) {
        this.operationType = operationType;
        this.modifiedRanges = modifiedRanges;
        this.associatedSheetName = associatedSheetName;
        this.updatedCount = updatedCount;
        this.duplicateCount = duplicateCount;
        this.isUndoAction = isUndoAction;
        this.actionType = actionType;
    }

    /**
     * Leaves modifiedRanges null, so callers of getModifiedRanges must handle null.
     */
    public DataCleaningBean(CommandConstants.OperationType operationType, String associatedSheetName, int updatedCount, int duplicateCount, boolean isUndoAction, String actionType) {
        this.operationType = operationType;
        this.associatedSheetName = associatedSheetName;
        this.updatedCount = updatedCount;
        this.duplicateCount = duplicateCount;
        this.isUndoAction = isUndoAction;
        this.actionType = actionType;
    }

    public CommandConstants.OperationType getOperationType() {
        return operationType;
    }

    public List<RangeWrapper> getModifiedRanges() {
        return modifiedRanges;
    }

    public String getAssociatedSheetName() {
        return associatedSheetName;
    }

    public int getUpdatedCount() {
        return updatedCount;
    }

    public int getDuplicateCount() {
        return duplicateCount;
    }

    public boolean isUndoAction() {
        return isUndoAction;
    }

    public String getActionType(){
        return actionType;
    }

}
