/*
 * Describes one sheet-level change for the response. Each constructor fills the operation type,
 * the associated sheet name and only the one value that change needs: sheet name, tab color,
 * hidden flag, position, pasted names, zoom or view. All other fields keep their defaults, so an
 * unused int getter returns 0 and an unused reference getter returns null. Use getOperationType to
 * tell which getter carries real data. The boolean-only constructor sets addSheetNamesAry alone
 * and leaves the operation type null.
 */
package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import net.sf.json.JSONArray;

/**
 * This is a wrapper enclosing the information of a particular sheet file like
 * adding the sheet to the workbook ,deleting from workbook , tab color , move
 * sheet or zoom value .
 */
public class SheetWrapper {

    private int zoomValue;
    private OperationType operationType;
    private String associatedName;
    private String view;
    private int sheetPostiion;
    private String tabColor;
    private String sheetName;

    private boolean isHidden;

    JSONArray pastedSheetNames;
    
    private boolean addSheetNamesAry;
    
    public SheetWrapper(boolean addSheetNamesAry)
    {
    	this.addSheetNamesAry = addSheetNamesAry;
    }
    public boolean getAddSheetNamesAry()
    {
    	return addSheetNamesAry;
    }
    
    public String getAssociatedSheetName() {
        return associatedName;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public JSONArray getPastedSheetNames() {
        return pastedSheetNames;
    }

    public String getSheetName() {
        return sheetName;
    }

    public int getSheetPosition() {
        return sheetPostiion;
    }

    public String getTabColor() {
        return tabColor;
    }

    public int getZoomValue() {
        return zoomValue;
    }

    public boolean isHiddenSheet() {
        return isHidden;
    }

    /**
     * Sets sheetName alongside the associated name. Position, zoom and tab color stay at their
     * defaults.
     */
    public SheetWrapper(String sheetName, String associatedSheet, boolean isAdd, OperationType op) {
        this.sheetName = sheetName;
        this.associatedName = associatedSheet;
        this.operationType = op;
    }

    public SheetWrapper(String associatedName, String tabColor, OperationType operationType) {
        this.associatedName = associatedName;
        this.tabColor = tabColor;
        this.operationType = operationType;
    }

    /**
     * Java chooses among the (String, x, OperationType) constructors by the static type of the
     * second argument. A boolean lands here, an int selects sheet position, and a String selects
     * tab color.
     */
    public SheetWrapper(String associatedName, boolean hiddenSheet, OperationType operationType) {
        this.associatedName = associatedName;
        this.isHidden = hiddenSheet;
        this.operationType = operationType;
    }

    public SheetWrapper(String associatedName, int sheetPostiion, OperationType operationType) {
        this.associatedName = associatedName;
        this.sheetPostiion = sheetPostiion;
        this.operationType = operationType;
    }

    public SheetWrapper(JSONArray pastedSheetNames, String associatedSheetName, OperationType operationType) {
        this.pastedSheetNames = pastedSheetNames;
        this.operationType = operationType;
        this.associatedName = associatedSheetName;
    }

    /**
     * Argument order decides the meaning of the int. new SheetWrapper(2, "S1", op) sets zoom to 2,
     * while new SheetWrapper("S1", 2, op) sets sheet position to 2.
     */
    public SheetWrapper(int zoomValue, String associatedName, OperationType operationType) {
        this.zoomValue = zoomValue;
        this.operationType = operationType;
        this.associatedName = associatedName;
    }

    public SheetWrapper(Workbook.View view, String associatedName, OperationType operationType) {
        // The view is kept as its string form; a null view throws NullPointerException here.
        this.view = view.toString();
        this.operationType = operationType;
        this.associatedName = associatedName;
    }

}
