/*
 * Carries a form change as an operation type plus either one form's details (sheet name, resource
 * id, publish type, deleted flag) or a String-keyed map of JSONObject values, depending on which
 * constructor is used. Fields that the chosen constructor does not set keep Java defaults: null, 0
 * or false.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.util.CommandConstants;

import java.util.Map;

import net.sf.json.JSONObject;

public class FormBean {
    
    String formSheet;
    String formRid;
    int formPublishType;
    boolean isFormDeleted;
    CommandConstants.OperationType operationType;
    Map<String, JSONObject> sheetFormMap;
    
    /**
     * Single-form constructor; sheetFormMap stays null, so getsheetFormMap returns null for beans
     * built here.
     */
    public FormBean(String formsheetName, String formRid, int type, boolean isFormDeleted, CommandConstants.OperationType operationType) {
        this.formSheet =  formsheetName;
        this.formRid = formRid;
        this.formPublishType = type;
        this.isFormDeleted = isFormDeleted;
        this.operationType = operationType;
    }

    /**
     * Returns the value given as the constructor's type argument, or 0 when the bean was built
     * with the map constructor.
     */
    public int getFormPubishType() {
        return this.formPublishType;
    }

    public String getFormRid() {
        return this.formRid;
    }
    
    public String getFormSheet() {
        return this.formSheet;
    }

    public CommandConstants.OperationType getOperationType() {
        return this.operationType;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it are seen by this bean.
     */
    public Map<String, JSONObject> getsheetFormMap () {
        return sheetFormMap;
    }
    
    public boolean isFormDeleted() {
        return this.isFormDeleted;
    }
    
    public void setFormDeleted(boolean isFormDeleted) {
        this.isFormDeleted = isFormDeleted;
    }
    
    public void setFormRid(String formRid) {
        this.formRid = formRid;
    }
    
    public void setFormSheet(String formshtname) {
        this.formSheet = formshtname;
    }
    
    /**
     * Map constructor; formSheet and formRid stay null, formPublishType stays 0 and isFormDeleted
     * stays false.
     */
    public FormBean(Map<String, JSONObject> sheetFormMap, CommandConstants.OperationType operationType) {
        this.sheetFormMap = sheetFormMap;
        this.operationType = operationType;
    }
    
}
