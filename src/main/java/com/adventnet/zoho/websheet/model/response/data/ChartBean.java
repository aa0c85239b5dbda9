/*
 * Holds the values that describe one chart change in a cell response. The sheet name, chart id,
 * action and operation type are set by every constructor, and the three constructors differ only
 * in which optional fields they add. Fields a constructor does not set keep Java defaults:
 * subAction reads 0, value and targetSheetName read null, and isYAxis reads false.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.util.CommandConstants;

/**
 * ChartBean with the data required for constructing Chart in Cell response
 *
 */
public class ChartBean {

    /**
     * The fields have package access, so code in this package can read or change them without
     * going through the getters.
     */
    String sheetName;
    String chartId;
    int action;
    CommandConstants.OperationType operationType;
    int subAction;
    String value;
    boolean isYAxis;
    String targetSheetName;

    /**
     * Sets only the four common fields; subAction, value, isYAxis and targetSheetName stay at
     * their defaults.
     */
    public ChartBean (String sheetName, String chartId, int action, CommandConstants.OperationType operationType) {
        this.sheetName = sheetName;
        this.chartId = chartId;
        this.action = action;
        this.operationType = operationType; 
    }

    public int getAction(){
        return action;
    }

    public String getChartId(){
        return chartId;
    }

    public CommandConstants.OperationType getOperationType(){
        return operationType;
    }

    public String getSheetName(){
        return sheetName;
    }

    public int getSubAction() {
        return subAction;
    }

    public String getTargetSheetName() {
        return targetSheetName;
    }

    public String getValue() {
        return value;
    }

    public boolean isYAxis() {
        return isYAxis;
    }

    /**
     * Leaves targetSheetName null.
     */
    public ChartBean(String sheetName, String chartId, int action, CommandConstants.OperationType operationType, int subAction, String value, boolean isYAxis) {
        this.sheetName = sheetName;
        this.chartId = chartId;
        this.action = action;
        this.operationType = operationType;
        this.subAction = subAction;
        this.value = value;
        this.isYAxis = isYAxis;
    }

    /**
     * Leaves subAction at 0, value null and isYAxis false.
     */
    public ChartBean(String sheetName, String chartId, int action, CommandConstants.OperationType operationType, String targetSheetName) {
        this.sheetName = sheetName;
        this.chartId = chartId;
        this.action = action;
        this.operationType = operationType;
        this.targetSheetName = targetSheetName;
    }
}
