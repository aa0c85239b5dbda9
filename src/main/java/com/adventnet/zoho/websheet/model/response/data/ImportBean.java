/*
 * Carries an import operation type with either a ZUID string or a JSONArray of pasted sheet names
 * plus an associated sheet name. Which fields are filled depends on the constructor, and the
 * others stay null.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.util.CommandConstants;

import net.sf.json.JSONArray;

public class ImportBean {
    
    String ZUID;
    CommandConstants.OperationType operationType;
    JSONArray pastedSheetNames;
    String associateSheetName;
    
    /**
     * pastedSheetNames and associateSheetName stay null with this constructor.
     */
    public ImportBean(CommandConstants.OperationType operationType, String ZUID) {
        this.ZUID = ZUID;
        this.operationType = operationType;
    }
    
    public String getAssociateSheetName() {
        return this.associateSheetName;
    }

    public CommandConstants.OperationType getOperationType() {
        return this.operationType;
    }

    public JSONArray getPastedSheetNames() {
        return this.pastedSheetNames;
    }

    public String getZUID() {
        return this.ZUID;
    }

    /**
     * ZUID stays null here, so getZUID returns null for beans built this way.
     */
    public ImportBean(CommandConstants.OperationType operationType, JSONArray pastedSheetNames, String associateSheetName) {
        this.pastedSheetNames = pastedSheetNames;
        this.operationType = operationType;
        this.associateSheetName = associateSheetName;
    }
}
