/*
 * Lays out a pivot table on a target sheet and records the ranges of its parts. populatePivotModel
 * drives the work: it writes page field names, writes the value cells and fixes the grid's
 * bottom-right corner, writes row field names, picks a colour scheme, sizes columns and centres
 * the header rows. definePivotElements reads the corner found there and the df* and grid* bounds
 * to build PivotTableElements, so it must run after populatePivotModel, which creates
 * pivotElement. clone rebinds a copy to another workbook's sheet and component.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.theme.ThemeContainer;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.zoho.sheet.util.I18nMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotTargetGrid implements Cloneable {
    
    public static Logger logger = Logger.getLogger(PivotTargetGrid.class.getName());
    /**
     * Top-left cell of the value block; populateGridData writes its first value here.
     */
    private int dfStartCol;
    private int dfStartRow;
    private int initRow;
    private int dfEndRow;
    private int dfEndCol;
    private int rowSize;
    private int colSize;
    private int dataSize;
    /**
     * Bottom-right corner of the grid, set only through setGridEndCellInfo.
     */
    private int gridEndRow;
    private int gridEndCol;
    private int gridStartRow;
    private int pageFilterStartRow;
    private int gridStartCol;
    private String rowTotalLabel;
    private String colTotalLabel;
    private int pivotStartRow;
    private int pivotStartCol;
    private int pageSize;
    PivotComponent pivotComponent = null;
    Sheet targetSheet;        
    ArrayList<Object[]> dataGridList;    
    ArrayList<LinkedList<Object[]>> rowGridList;    
    ArrayList<LinkedList<Object[]>> colGridList;
    private I18nMessage i18nMsg;    
    private int pageFilterStartCol;
    /**
     * Replaced by a fresh instance on each populatePivotModel call and filled in by
     * definePivotElements.
     */
    private PivotTableElements pivotElement;
    
    public PivotTargetGrid() {
    
    }
    
    /**
     * Centres every row from the grid's top row to the row just above the value block, across the
     * full grid width, which covers the header rows.
     */
    public void alignCenter(){
        ActionUtil.setRangeHalign(targetSheet, gridStartRow, gridStartCol, dfStartRow-1, gridEndCol, "center");
    }

    /**
     * Object.clone copies every field by reference, so the data and header lists stay shared with
     * this grid. The component and sheet are then rebound, with the sheet looked up by associated
     * name in the given workbook, and pivotElement is cloned against that workbook. On any
     * exception the error is logged and null is returned.
     */
    public PivotTargetGrid clone(Workbook workbook, PivotComponent pivotComponent) {
        try {
            PivotTargetGrid clonePivotTargetGrid = (PivotTargetGrid) super.clone();
            clonePivotTargetGrid.pivotComponent = pivotComponent;
            clonePivotTargetGrid.targetSheet = workbook.getSheetByAssociatedName(targetSheet.getAssociatedName());        
            if(pivotElement != null){
                clonePivotTargetGrid.pivotElement = pivotElement.clone(workbook);
            }
            return clonePivotTargetGrid;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error in cloning {0}", e);
            return null;
        }
    }
    
    public PivotTableElements definePivotElements() {
        pivotElement.wholeTable = new PivotRange(targetSheet,gridStartRow,gridStartCol,gridEndRow, gridEndCol);
        // Runs from the grid's top-left corner to two rows above the value block and one column
        // left of it.
        pivotElement.firstHeaderCell = new PivotRange(targetSheet,gridStartRow,gridStartCol,dfStartRow-2,dfStartCol-1);
        if(pageSize > 0){
            // Report filters are defined only when there are page fields: labels in the first grid
            // column and values in the next, from pageFilterStartRow down to two rows above the
            // grid.
            pivotElement.reportFilterLabels = new PivotRange(targetSheet,pageFilterStartRow,gridStartCol,gridStartRow-2,gridStartCol);
            pivotElement.reportFilterValues = new PivotRange(targetSheet,pageFilterStartRow,gridStartCol+1,gridStartRow-2,gridStartCol+1);
            
        }
        pivotElement.rowSubHeadingList = new ArrayList(rowSize);
        pivotElement.columnSubHeadingList = new ArrayList(colSize);
        pivotElement.dataRange = new PivotRange(targetSheet, dfStartRow, dfStartCol, dfEndRow, dfEndCol);
        
        int countCol = gridStartCol;
        PivotRange rowsubHeadingRange;
        
        // One full-height column per row field, from gridStartCol rightwards, spanning the value
        // block's rows.
        for(int i=0; i<rowSize; i++){
            rowsubHeadingRange = new PivotRange(targetSheet,dfStartRow,countCol,dfEndRow,countCol);
            pivotElement.rowSubHeadingList.add(rowsubHeadingRange);
            countCol++;
        }
        
        pivotElement.firstColumn = new PivotRange(targetSheet, gridStartRow, gridStartCol, gridEndRow, dfStartCol - 1);
        
        PivotRange colsubHeadingRange;
        int countRow = gridStartRow+1;
        // One row per column field, starting one row below the grid top, spanning the value
        // block's columns.
        for(int i=0; i<colSize; i++){
            colsubHeadingRange = new PivotRange(targetSheet, countRow, dfStartCol, countRow, dfEndCol);
            pivotElement.columnSubHeadingList.add(colsubHeadingRange);
            countRow++;
        }
        
        pivotElement.columnSubHeading = new PivotRange(targetSheet, gridStartRow+1, dfStartCol, dfStartRow-1, gridEndCol-1);
        pivotElement.headerRow = new PivotRange(targetSheet,gridStartRow,gridStartCol,dfStartRow-1, gridEndCol);
        if(pivotComponent.isRowGrandTotalRequired()){
            // With a dummy row the grand total takes the last dataSize rows; for example
            // gridEndRow 20 and dataSize 3 give rows 18 to 20. Otherwise it takes only the last
            // row.
            if(pivotComponent.isRowContainDummy()){
                 pivotElement.grandTotalRow = new PivotRange(targetSheet, gridEndRow-dataSize+1, gridStartCol, gridEndRow, gridEndCol);
            }
            else{
                pivotElement.grandTotalRow = new PivotRange(targetSheet, gridEndRow,gridStartCol,gridEndRow,gridEndCol);
            }          
        }
        
        if(pivotComponent.isColGrandTotalRequired()){
                pivotElement.grandTotalColumn = new PivotRange(targetSheet, gridStartRow, gridEndCol, gridEndRow, gridEndCol);
        }
        return pivotElement;
  
    }
    
    public void getFieldsSize() {
    }
    
    /**
     * Each call returns a new PivotCell bound to the given position and grid kind.
     */
    public PivotCell getPivotCell(Sheet wbmodel, int rowIndex, int colIndex, PivotTargetGrid.Grid grid) {
        return new PivotCell(wbmodel, rowIndex, colIndex, grid);
    }    
    
    public int getPivotStartCol() {
        return pivotStartCol;
    }
    
    public int getPivotStartRow() {
        return pivotStartRow;
    }    
    
    public void populateGridData(ArrayList<Object[]> dataGridList) {
        logger.log(Level.INFO, "=== populateGridData ===");
        logger.info("dataSize: "+this.dataSize);
        int totRowSize = 0, totColSize = 0;        
        // With no data fields the end corner comes from header counts alone. For example,
        // dfStartRow 5 and 3 row header entries give end row 8 when a row grand total is needed
        // and 7 when it is not; columns follow the same rule.
        if(this.dataSize == 0) {
            logger.log(Level.INFO, "=== rowSize ===" + rowSize + " rowGridList:: " + (this.rowGridList != null ? this.rowGridList.size() : null));
            if(this.rowGridList != null){
                for(LinkedList<Object[]> rowHeaderList:this.rowGridList){
                    totRowSize += rowHeaderList.size();
                }
            }            
            if(this.colGridList != null){
                for(LinkedList<Object[]> colHeaderList:this.colGridList){
                    totColSize += colHeaderList.size();
                }
            }  
            int endRowIndex = totRowSize != 0 && (pivotComponent.isRowGrandTotalRequired()) ? dfStartRow : dfStartRow - 1;
            int endCellIndex = totColSize != 0 && (pivotComponent.isColGrandTotalRequired()) ? dfStartCol : dfStartCol - 1;
            setGridEndCellInfo(endRowIndex + totRowSize, endCellIndex + totColSize);
            return;
        }
        // An empty data list still reserves colSize columns to the right of dfStartCol.
        if(dataGridList.size() == 0) {
            setGridEndCellInfo(dfStartRow, dfStartCol + colSize);
            return;
        }
        int startRow = dfStartRow;
        int endCellIndex = dfStartCol;
        int rowLen = dataGridList.size();
        for (int rowIndex = 0; rowIndex < rowLen; rowIndex++) {
            Object[] row = dataGridList.get(rowIndex);
            endCellIndex = dfStartCol;
            int cellLen = row.length;
            for(int cellIndex = 0; cellIndex < cellLen ; cellIndex++) {
                // Each cell is a list holding the value at index 0 and its Pattern at index 1.
                ArrayList list = (ArrayList) row[cellIndex];
                Object value = list.get(0);
                Pattern pattern = (Pattern) list.get(1);
                getPivotCell(targetSheet, startRow, endCellIndex, PivotTargetGrid.Grid.ROWHEADER).setValue(value, pattern);
                endCellIndex++;
            }
            startRow++;
        }
        // endCellIndex only stays at dfStartCol when the last row has no cells, so the width falls
        // back to colSize and the end column becomes dfStartCol + colSize. Otherwise the end
        // column is the last row's final cell, for example dfStartCol 2 with 4 cells gives 5.
        if (endCellIndex <= dfStartCol) {
            Object[] row = dataGridList.get(dataGridList.size()-1);
            int length = row.length == 0 ? colSize : row.length;
            endCellIndex = (dfStartCol + length + 1);
        }
        setGridEndCellInfo(startRow - 1, endCellIndex - 1);
        return;
    }
    
    public void populatePageGroupHeader() {
        int startIndex = pageFilterStartRow;
        // Page field names go down one column from pageFilterStartRow, one per row.
        for(PivotField field : pivotComponent.getPageList()){
            String value = field.getSourceFieldName();
            getPivotCell(targetSheet, startIndex, pivotStartCol, PivotTargetGrid.Grid.COLGROUPHEADER).setValue(value);
            startIndex++;
        }
    }
    
    public PivotCellRange populatePivotModel() throws Exception {
        pivotElement = new PivotTableElements();
        long start = System.nanoTime();
        populatePageGroupHeader();      
        //Data Grid
        populateGridData(dataGridList);
        populateRowGroupHeader();
        // The value assigned here is not read afterwards.
        start = System.nanoTime();
        renderTemplate();
        ActionUtil.setOptimalColumnWidth(targetSheet, gridStartCol, gridEndCol,true);
        alignCenter();
        // Spans from the pivot anchor to the grid end found by populateGridData.
        PivotCellRange pivotRange = new PivotCellRange(targetSheet, pivotStartRow, pivotStartCol, gridEndRow, gridEndCol);
        logger.log(Level.INFO, "==== PivotTargetGrid ======="+pivotRange);
        return pivotRange;
    }

    public void populateRowGroupHeader() {
        int startIndex = gridStartCol;
        // Row field names go across initRow from gridStartCol, one per column.
        for(PivotField field : pivotComponent.getRowList()){
            String value = field.getSourceFieldName();
            getPivotCell(targetSheet, initRow, startIndex, PivotTargetGrid.Grid.ROWGROUPHEADER).setValue(value);
            startIndex++;
        }
    }
    
    public void renderTemplate(){
        targetSheet.getWorkbook().getWorkBookTheme();
        
        // Values 2 to 6 select the matching scheme, and any other positive value keeps C_SCHEME1.
        // A value of 0 or less skips theme lookup.
        if(pivotComponent.getColorConstant() > 0){
            ThemeContainer.Name themeConstant = ThemeContainer.Name.C_SCHEME1;
            switch (pivotComponent.getColorConstant()) {
                case 2:
                    themeConstant = ThemeContainer.Name.C_SCHEME2;
                    break;
                case 3:
                    themeConstant = ThemeContainer.Name.C_SCHEME3;
                    break;
                case 4:
                    themeConstant = ThemeContainer.Name.C_SCHEME4;
                    break;
                case 5:
                    themeConstant = ThemeContainer.Name.C_SCHEME5;
                    break;
                case 6:
                    themeConstant = ThemeContainer.Name.C_SCHEME6;
                    break;
                default:
                    break;
            }
            ThemeContainer.getTheme(themeConstant);
        }
        
    }


    public void setDataFieldEndCol(int dataColmnIndex) {
        this.dfEndCol = dataColmnIndex;
    }

    public void setDataFieldEndRow(int dataRowIndex) {
        this.dfEndRow = dataRowIndex;
    }


    public void setGridEndCellInfo(int row, int col) {
        this.gridEndRow = row;
        this.gridEndCol = col;
    }
    
    /**
     * Kind of pivot cell, passed to each PivotCell on creation.
     */
    public enum Grid {

        COLGROUPHEADER,
        ROWGROUPHEADER,
        COLHEADER,
        ROWHEADER,
        SUBTOTALROWHEADER,
        GRIDROW,
        TOTALROWHEADER,
        TOTALCOLHEADER,
        FUNCTIONHEADER
    }

    /**
     * Records only the sheet and the anchor cell; every other bound stays 0 until assigned.
     */
    public PivotTargetGrid(Sheet sheet, int pivotStartRow, int pivotStartCol) {
        this.targetSheet = sheet;
        this.pivotStartRow = pivotStartRow;
        this.pivotStartCol = pivotStartCol;
    }
    
}
