/*
 * Holds the sheet name, an optional button ID and an operation type, with no setters. The
 * two-argument constructor leaves buttonID null, so getID then returns null.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.util.CommandConstants;

public class ButtonBean {

    private String sheetName;
    private String buttonID;
    CommandConstants.OperationType operationType;

    public ButtonBean(String sheetName,CommandConstants.OperationType operationType){
        this.sheetName = sheetName;
        this.operationType = operationType;
    }

    public ButtonBean(String sheetName,String buttonID,CommandConstants.OperationType operationType){
        this.sheetName = sheetName;
        this.buttonID = buttonID;
        this.operationType = operationType;
    }

    public String getID(){
        return buttonID;
    }

    public CommandConstants.OperationType getOperationType(){
        return operationType;
    }

    public String getSheetName(){
        return sheetName;
    }

}
