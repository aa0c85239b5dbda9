/*
 * Represents one sheet row as a sparse list of cells indexed by column. In that list, null slots
 * are gaps, and a cell's colsRepeated count lets one entry stand for a run of identical columns.
 * getCell is the mutating accessor: it grows the list, pads gaps and splits a repeated run so that
 * the requested column gets its own cell, while getCellReadOnly only reads the slot. Height
 * helpers combine the workbook default height, the row style and the cell or column fonts. Row
 * styles are resolved by name through the workbook, and the style, default-cell-style and
 * visibility setters flag the owning sheet as modified before changing state.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Row implements Cloneable{

    /**
     * Indexed by column position; a slot may be null, and a non-null cell can cover the following
     * columns through its colsRepeated count.
     */
    List<Cell> cells;

    Sheet sheet;

    int rowIndex;

    /**
     * Number of consecutive identical rows this object stands for; setRowsRepeated keeps it at 1
     * or more.
     */
    int rowsRepeated = 1;

    /**
     * A null name is read as "default_ro" by getStyleName.
     */
    String styleName;

    String defaultCellStyleName;

    /**
     * A null value is read as "visible" by getVisibility.
     */
    String visibility;
    
    public static Logger logger = Logger.getLogger(Row.class.getName());

    public Row() {
        this.cells = new ArrayList<>();
    }

    public Row(Sheet sheet, int rowIndex) {
        this.setSheet(sheet);
        this.rowIndex = rowIndex;
        this.cells = new ArrayList<>();
    }

    public Row(Sheet sheet, int rowIndex, List<Cell> cells, String styleName) {
        this.setSheet(sheet);
        // The given list is kept by reference, so later changes to it show through in this row.
        this.cells = cells;
        this.styleName = styleName;
        this.rowIndex = rowIndex;
    }

    /**
     * Attribute names line up by position with the entries returned by getValues.
     */
    public String[] getAttributes() {
        return new String[] { "table:style-name", "table:number-rows-repeated", "table:default-cell-style-name",
                "table:visibility" };
    }

    /**
     * Pads the list with null slots up to the cell's column index, so the cell lands at the
     * position matching its column; a cell whose column index is below the current size is
     * appended at the end instead.
     */
    public void addCell(Cell cell) {
        int start = cells.size();
        int columnIndex = cell.getColumnIndex();
        while (start < columnIndex) {
            cells.add(null);
            start++;
        }
        cells.add(cell);
    }

    /**
     * Synchronized because it may grow the list and rewrite slots; every path returns a non-null
     * cell stored at the requested slot.
     */
    public synchronized Cell getCell(int columnIndex) {
        boolean newlyCreated = false;
        Column column = this.sheet.getColumn(columnIndex);
        Cell cell = null;
        int size = this.cells.size();
        // Past the end of the list: if the column lies beyond the run of the last cell, a filler
        // cell is added first, e.g. getCellNum 4 and column 7 gives a filler at 4 repeated 3
        // times, covering columns 4 to 6.
        if (columnIndex >= size) {
            int lastUsedCell = getCellNum();
            if (columnIndex > lastUsedCell) {
                Cell cellForRepeat = new CellImpl(this, this.sheet.getColumn(lastUsedCell));
                this.addCell(cellForRepeat);
                cellForRepeat.setColsRepeated(columnIndex - lastUsedCell);
            }else{
                newlyCreated = true;
            }
            cell = new CellImpl(this, column);
            this.addCell(cell);
        } else {
            cell = this.cells.get(columnIndex);
        }
        // A null slot or a cell inside a run is resolved from the nearest cell to the left. If
        // that cell's run reaches this column, its clone takes the rest of the run and the
        // original is shortened. Example: a cell at column 2 repeated 5 times (columns 2 to 6),
        // request column 4: the clone gets 5 - 2 = 3 (columns 4 to 6) and the original keeps 2
        // (columns 2 to 3).
        if (cell == null || newlyCreated) {
            int start = columnIndex - 1;
            int origColsRep = 0;
            Cell cloneCell = null;
            while (start >= 0) {
                cloneCell = getCellReadOnly(start);
                if (cloneCell != null)
                    break;
                start--;
            }
            if (cloneCell != null && cloneCell.getColsRepeated() > columnIndex - cloneCell.getColumnIndex()) {
                origColsRep = cloneCell.getColsRepeated();
                cell = cloneCell.clone();
                cell.setColumn(column);
                cell.setColsRepeated(origColsRep - (columnIndex - cloneCell.getColumnIndex()));
                cloneCell.setColsRepeated(origColsRep - cell.getColsRepeated());
            }else if(cell==null){
                cell = new CellImpl(this, column);
            }
            cells.set(columnIndex, cell);
        }
        return cell;
    }
    /**
     * Counts the columns the list covers: the list size plus the extra columns repeated by the
     * last cell, e.g. size 3 with the last cell repeated 5 times gives 3 + 5 - 1 = 7; a null last
     * slot adds nothing.
     */
    public int getCellNum() {
        int size = cells.size();
        if (size > 0) {
            Cell cell = cells.get(size - 1);
            if (cell != null) {
                size = size + cell.getColsRepeated() - 1;
            }
        }
        return size;
    }

    /**
     * Reads the slot without creating anything. Returns null when the sheet has no column there,
     * the index is past the list, or the slot is a gap; it does not look back for a covering
     * repeated cell.
     */
    public Cell getCellReadOnly(int columnIndex) {
        Cell cell = null;
        if (this.getSheet().getColumnReadOnly(columnIndex) != null && columnIndex < this.getCells().size()) {
            cell = (Cell) this.getCells().get(columnIndex);
        }

        return cell;
    }

    public List<Cell> getCells() {
        return cells;
    }

    public String getDefaultCellStyleName() {
        return this.defaultCellStyleName;
    }

    /**
     * Scans the sheet's columns in runs and keeps the largest cell or column-font height; a result
     * of 0 falls back to the workbook default row height.
     */
    public int getOptimalHeight() {
        int maxHeight = 0;
        int defaultHeight = this.getSheet().getWorkbook().getDefaultRowHeight();

        for (int j = 0, lenCols = this.getSheet().getColNum(); j < lenCols; j++) {

            ReadOnlyCell ro = this.getSheet().getReadOnlyCell(this.getRowIndex(), j);
            Cell cell = ro.getCell();
            int colRepeatedByCell = ro.getColsRepeated();
            int cellHeightTemp;
            if (cell != null) {
                cellHeightTemp = cell.getOptimalHeight();
                // A cell without its own style takes its look from the column, so the run is cut
                // to what both the cell and the column header repeat.
                if (cell.getStyleName() == null) {
                    int colRepeatedByCol = this.getSheet().getReadOnlyColumnHeader(j).getColsRepeated();
                    colRepeatedByCell = colRepeatedByCell < colRepeatedByCol ? colRepeatedByCell : colRepeatedByCol;
                }
            } else {
                // Empty slot: uses the default height, unless the column's cell style has a text
                // style whose font gives a proportional height.
                cellHeightTemp = this.getSheet().getWorkbook().getDefaultRowHeight();
                ReadOnlyColumnHeader colHeader = this.getSheet().getReadOnlyColumnHeader(j);
                ColumnHeader col = colHeader.getColumnHeader();
                if (col != null) {
                    CellStyle styleOfCol = col.getCellStyleReadOnly();
                    if (styleOfCol != null && styleOfCol.getTextStyle() != null) {
                        cellHeightTemp = CellImpl.getPropotionalRowHeight(
                                CellImpl.getFont(this.getSheet().getWorkbook(), styleOfCol));
                    }
                }

                int colRepeatedByCol = colHeader.getColsRepeated();
                colRepeatedByCell = colRepeatedByCell < colRepeatedByCol ? colRepeatedByCell : colRepeatedByCol;                
            }

            // Skips the rest of the run, and the loop increment then moves to the column after it,
            // e.g. j 3 with a run of 4 becomes 6, then 7.
            j = j + colRepeatedByCell - 1;

            if (cellHeightTemp > maxHeight) {
                maxHeight = cellHeightTemp;
            }
        }

        return maxHeight > 0 ? maxHeight : defaultHeight;
    }

    /**
     * Collapsed rows have height 0. Otherwise a row style height converted to pixels replaces the
     * workbook default, and with optimal height turned on it is raised to at least that default.
     */
    public int getRowHeight() {
        if ("collapse".equals(getVisibility())) {
            return 0;
        }
        int rowHeight = this.getSheet().getWorkbook().getDefaultRowHeight();
        RowStyle style = this.getRowStyleReadOnly();
        if (style != null && style.getRowHeight() != null) {
            String rHeight = style.getRowHeight();
            rowHeight = EngineUtils1.convertToPixels(rHeight, 100);
            if (style.getUseOptimalRowHeight()) {
                rowHeight = Math.max(rowHeight, this.getSheet().getWorkbook().getDefaultRowHeight());
            }
        }
        return rowHeight;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    /**
     * Returns a clone, so callers can change it without altering the instance held by the
     * workbook.
     */
    public RowStyle getRowStyle() {
        RowStyle style = getRowStyleReadOnly();
        style = style != null ? style.clone() : style;
        return style;
    }

    /**
     * Side effect: when the workbook has no style under this row's name, a default row style is
     * created under that name and added to the workbook, so later lookups find it.
     */
    public RowStyle getRowStyleReadOnly() {
        String styleName = this.getStyleName();
        RowStyle styleR;
        Workbook workbook = this.getSheet().getWorkbook();
        styleR = workbook.getRowStyle(styleName);
        if (styleR == null) {
            logger.log(Level.INFO, "Engine : RowStyle found null. StyleName : {0}", styleName);
            styleR = this.getSheet().getWorkbook().createDefaultRowStyle();
            styleR.setStyleName(styleName);
            workbook.addRowStyle(styleR);
        }
        return styleR;
    }

    public int getRowsRepeated() {
        return this.rowsRepeated;
    }

    public Sheet getSheet() {
        return this.sheet;
    }

    public String getStyleName() {
        String stylename = this.styleName;
        if (stylename == null) {
            stylename = "default_ro";
        }
        return stylename;
    }

    /**
     * Ordered like getAttributes. The repeat count is null when it is 1, and visibility is null
     * when it is "visible"; the style name is never null because getStyleName supplies a fallback.
     */
    public String[] getValues() {
        String rowsRepeated = getRowsRepeated() == 1 ? null : String.valueOf(getRowsRepeated());
        String visibility = getVisibility();
        return new String[] { getStyleName(), rowsRepeated, getDefaultCellStyleName(),
                visibility.equals("visible") ? null : visibility };
    }

    public String getVisibility() {
        String visibility = this.visibility;
        if (visibility == null) {
            visibility = "visible";
        }
        return visibility;
    }

    /**
     * Null slots are ignored, so a row with no cells or only gaps counts as empty; each non-null
     * cell is cast to CellImpl.
     */
    public boolean isEmpty() {
        for (Cell c : this.cells) {
            if (c != null && !((CellImpl) c).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public void setCells(List<Cell> cells) {
        this.cells = cells;
    }
    
    public void setDefaultCellStyleName(String defaultCellStyleName) {
        this.setSheetModified();
        this.defaultCellStyleName = defaultCellStyleName;
    }
    
    /**
     * Applies the pattern across columns 0 to 255 of this row through RangeUtil.
     */
    public void setPattern(Pattern style) {
        RangeUtil.setPattern(this.sheet, this.getRowIndex(), 0, this.getRowIndex(), 255, style);
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setRowStyle(RowStyle style) {
        this.setRowStyle(style, true);
    }

    public void setRowsRepeated(int rowsRepeated) {
        // Values below 1 become 1, e.g. 0 or -3 gives 1.
        this.rowsRepeated = rowsRepeated < 1 ? 1 : rowsRepeated;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

    public void setStyleName(String styleName) {
        this.setSheetModified();
        this.styleName = styleName;
    }

    /**
     * Sets the name without flagging the sheet as modified, unlike setStyleName.
     */
    public void setStyleNameFromWriter(String styleName) {
        this.styleName = styleName;
    }

    public void setVisibility(String visibility) {
    	this.setVisibility(visibility, true);
    }

    /**
     * Field copy that shares the cell list with this row and only swaps in the given sheet;
     * returns null if cloning fails.
     */
    public Row shallowCopy(Sheet sheet) {
        Row r = null;
        try
        {
            r = (Row) super.clone();
            r.sheet = sheet;
        }
        catch(CloneNotSupportedException cnse)
        {
        	logger.severe("Row can't clone");
        }
        return r;
    }

    @Override
    public String toString() {
        return "Row : " + rowIndex+" : repeated : "+rowsRepeated;
    }

    /**
     * Copies the cell list, cloning each non-null cell and pointing it at the new row; null slots
     * are kept so positions still match columns. The sheet and other fields stay shared with the
     * original, and the result is null if cloning fails.
     */
    @Override
    public Row clone() {
        Row r = null;
        try
        {
            r = (Row) super.clone();
            if (this.cells != null) {
                r.cells = new ArrayList<Cell>();
                int cellCount = this.cells.size();
                for (int i = 0; i < cellCount; i++) {
                    Cell c = this.cells.get(i);
                    Cell cc = null;
                    if (c != null) {
                        cc = c.clone();
                        cc.setRow(r);
                    }
                    r.cells.add(cc);
                }
            }
        }
        catch(CloneNotSupportedException cnse)
        {
        	logger.severe("Row can't clone");
        }
        return r;
    }

    /**
     * Does nothing without a sheet. For a row repeated more than once, the next row is requested
     * from the sheet before the modified flag is set.
     */
    private void setSheetModified() {
        if (this.sheet != null) {
            if(this.getRowsRepeated()>1){
                this.sheet.getRow(this.getRowIndex()+1);
            }
            this.sheet.setIsModified(true);
        }
    }
    
    /**
     * Use this when intentionally NOT wanting to mark the sheet modified while modifying the rowStyle.
     */
    public void setRowStyle(RowStyle style, boolean invokerForUpdates) {
    	if(invokerForUpdates) {
    		setSheetModified();
    	}
        // Each call renames the caller's style object to a new unique "temp" name and registers it
        // as a separate workbook style.
        String rStyleName = "temp"+ UUID.randomUUID();
        style.setStyleName(rStyleName);
        this.getSheet().getWorkbook().addRowStyle(style);
        this.styleName = style.getStyleName();
    }

    /**
     * Use this when intentionally NOT wanting to mark the sheet modified while modifying the visibility.
     */
    public void setVisibility(String visibility,boolean invokerForUpdates) {
    	if(invokerForUpdates) {
    		setSheetModified();
    	}
        this.visibility = visibility;
    }
}
