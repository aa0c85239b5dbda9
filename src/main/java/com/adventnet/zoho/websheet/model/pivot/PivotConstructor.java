/*
 * Builds the visible content of a pivot table's output: a title made from the first row and data
 * fields, header cells for page and row fields, and formatted data values written into PivotCell
 * slots of a PivotGrid. The position fields (pivot, page filter, grid and data-field start rows
 * and columns) decide where each populate method writes, and populateGridData records where the
 * grid ends through setGridEndCellInfo. Each populate method reads pivotComponent, pivotGrid,
 * workbook and the position fields directly, so these must be set before it is called.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.CalendarValue;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.pivot.grid.PivotCell;
import com.adventnet.zoho.websheet.model.pivot.grid.PivotGrid;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.zoho.sheet.util.I18nMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Logger;

public class PivotConstructor {
    public static final Logger LOGGER = Logger.getLogger(PivotConstructor.class.getName());

    PivotComponent    pivotComponent = null;
    Workbook          workbook       = null;
    PivotGrid                  pivotGrid      = null;
    ArrayList<LinkedList<Object[]>> rowGridList; //block of data corresponding to a row field combination
    ArrayList<LinkedList<Object[]>> colGridList; //block of data corresponding to a column field combination
    ArrayList<Object[]>             dataGridList; //block of data corresponding to a data field
    private int          rowSize;
    private int          colSize;
    private int          pageSize;
    private int          dataSize;
    private I18nMessage  i18nMsg;
    private String       rowTotalLabel;
    private String       colTotalLabel;
    private int          pivotStartRow;
    private int          pivotStartCol;
    private int          pageFilterStartRow;
    private int          pageFilterStartCol;
    private int          initRow;
    private int          gridStartRow;
    private int          gridStartCol;
    private int          gridEndRow;
    private int          gridEndCol;
    private int          dfStartRow;
    private int          dfStartCol;
    private int          dfEndRow;
    private int          dfEndCol;

    public int getPivotStartCol(){
        return this.pivotStartCol;
    }
    public int getPivotStartRow(){
        return this.pivotStartRow;
    }
    /**
     * Expects at least one data field and one row field, since both lists are read with get(0);
     * the title always names the first of each.
     */
    public String getPivotTitle() {
        String content = "";
        String dataFieldName = pivotComponent.getDataList().get(0).getSourceFieldName();
        String primaryRowFieldName = (pivotComponent.getRowList().get(0)).getSourceFieldName();
        PivotField rowPivotField = pivotComponent.getRowList().get(0);
        // Date-grouped row fields are named by a localized period label instead of their source
        // name; a period type outside these five cases keeps the source field name.
        if (rowPivotField.getPeriodType() != null) {
            CalendarValue.PeriodType periodType = rowPivotField.getPeriodType();
            switch (periodType) {
                case YEAR: primaryRowFieldName = i18nMsg.getMsg("Pivot.Submenu.Year");
                           break;
                case MONTH: primaryRowFieldName = i18nMsg.getMsg("Pivot.Submenu.Month");
                           break;
                case DAY_OF_WEEK: primaryRowFieldName = i18nMsg.getMsg("Pivot.Submenu.Day.Week");
                                break;
                case QUARTERBYYEAR: primaryRowFieldName = i18nMsg.getMsg("Pivot.Submenu.Quarter.Year");
                            break;
                case MONTHBYYEAR: primaryRowFieldName = i18nMsg.getMsg("Pivot.Submenu.Month.Year");
                            break;
            }
        }
        PivotDisplayInfo rowDisplayInfo = rowPivotField.getPivotLevel().getPivotDisplayInfo();
        // With a top/bottom member filter on the row field, the column field is left out and the
        // row field comes first; for example FROM_TOP, count 10, row "Region" and data "Sales"
        // give "Top 10 Region by Sales".
        if(rowDisplayInfo.isEnabled())
        {
            int memberCount = rowDisplayInfo.getMemberCount();
            PivotDisplayInfo.DisplayMemberMode mode = rowDisplayInfo.getDisplayMemberMode();
            String label = primaryRowFieldName +" by "+dataFieldName;
            if(mode == PivotDisplayInfo.DisplayMemberMode.FROM_TOP)
                label = "Top "+memberCount+ " "+label;
            else if(mode == PivotDisplayInfo.DisplayMemberMode.FROM_BOTTOM) {
                label = "Bottom "+memberCount+ " "+label;
            }
            content = label;
        }
        else {
            // Without that filter the data field leads, e.g. "Sales by Region and Year" when a
            // column field exists, or "Sales by Region" when none does.
            String primaryColumnFieldName = null;
            if (pivotComponent.getColumnList().size() > 0) {
                primaryColumnFieldName = (pivotComponent.getColumnList().get(0)).getSourceFieldName();
            }
            if (primaryColumnFieldName != null) {
                content = dataFieldName + " by " + primaryRowFieldName + " and " + primaryColumnFieldName;
            } else {
                content = dataFieldName + " by " + primaryRowFieldName;
            }
        }
        return content;
    }
    public void getFieldsSize(){
    }
    //method to  populate the grid with given data
    public void populateGridData(ArrayList<Object[]> rowsWithValues) {
        int rCellCountstart=this.dfStartRow;
        // With no data fields nothing is written, and the end cell comes from the header block
        // sizes; for example row blocks of 2 and 3 and one column block of 4 give the end
        // (dfStartRow+5, dfStartCol+4).
        if (this.dataSize == 0) {  //no data fields
            int totalRowCount=0;
            int totalColCount=0;
            if(this.rowGridList!=null){
                for (LinkedList<Object[]> rowgrid : rowGridList) {
                    totalRowCount+=rowgrid.size();
                }
            }
            if(this.colGridList!=null){
                for (LinkedList<Object[]> colgrid : colGridList) {
                    totalColCount+=colgrid.size();
                }
            }
            setGridEndCellInfo(rCellCountstart+totalRowCount, dfStartCol+totalColCount);
            return;
        } else if(rowsWithValues.size() == 0) {
            setGridEndCellInfo(this.dfStartRow, this.dfStartCol+this.colSize);
            return;
        }
        else
        {
            int gridDataRowStartsAt = this.dfStartRow;
            int row = gridDataRowStartsAt;
            int col = 0;
            for (int rIdx = 0; rIdx < rowsWithValues.size(); rIdx++) {
                Object[] rowValues = rowsWithValues.get(rIdx);
                col = this.dfStartCol;
                for (Object colValuesObject : rowValues) {
                    PivotCell currPivotCell = pivotGrid.getPivotCell(row, col);
                    ArrayList colValues = (ArrayList) colValuesObject;
                    Object value = colValues.get(0);
                    Pattern pattern = (Pattern) colValues.get(1);
                    String cellValue = "";
                    // Non-empty values are treated as numbers and formatted through their Pattern,
                    // so each non-empty value must be one that a FLOAT Value can hold.
                    if(!value.equals("")) { //empty values stay as empty cells
                        cellValue = pattern.formatValue(workbook, Value.getInstance(Cell.Type.FLOAT, value)).getContent();
                    }
                    currPivotCell.setValue(cellValue, PivotTargetGrid.Grid.GRIDROW);
                    col++;
                }
                row++;
            }
            // col is reset to dfStartCol for every row, so it can only stay there when the last
            // row had no entries; the width then falls back to colSize, e.g. dfStartCol 2 and
            // colSize 3 give col 6 and an end column of 5.
            if(col <= this.dfStartCol) {//rows had no values
                Object[] rowValues = rowsWithValues.get(rowsWithValues.size()-1);
                int totalColWidth = (rowValues.length == 0 ) ? colSize : rowValues.length;
                col = this.dfStartCol+totalColWidth+1;
            }
            // For example 3 rows written from dfStartRow 5 leave row at 8, so the recorded end row
            // is 7.
            setGridEndCellInfo(row-1, col-1); //As row and col are automatically incremented after loop
        }
    }

    /**
     * Writes each page field's source name down one column, one field per row, starting at
     * pageFilterStartRow in pivotStartCol.
     */
    public void populatePageGroupHeader() {
        int row = this.pageFilterStartRow;
        Iterator pagefields = this.pivotComponent.getPageList().iterator();
        while(pagefields.hasNext())
        {
            PivotField field = (PivotField) pagefields.next();
            String name= field.getSourceFieldName();
            PivotCell groupHeaderCell = this.pivotGrid.getPivotCell(row, this.pivotStartCol);
            groupHeaderCell.setValue(name, PivotTargetGrid.Grid.COLGROUPHEADER);
            row++;
        }
    }
    /**
     * Writes the row field names across the single row initRow, one column per field, from
     * gridStartCol to the right, in row-list order.
     */
    public void populateRowGroupHeader() {
        int col = this.gridStartCol;
        int row = this.initRow;
        Iterator rowModes = this.pivotComponent.getRowList().iterator();
        while(rowModes.hasNext())
        {
            PivotField field = (PivotField) rowModes.next();
            String name= field.getSourceFieldName();
            PivotCell groupHeaderCell = this.pivotGrid.getPivotCell(row,col);
            groupHeaderCell.setValue(name, PivotTargetGrid.Grid.ROWGROUPHEADER);
            col++;
        }
    }
    public void setDataFieldEndCol(int col){
        this.dfEndCol = col;
    }
    public void setDataFieldEndRow(int row){
        this.dfEndRow = row;
    }
    public void setGridEndCellInfo(int endRow, int endCol){
        this.gridEndRow = endRow;
        this.gridEndCol = endCol;
    }
}
