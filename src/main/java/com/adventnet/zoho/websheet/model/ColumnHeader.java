/*
 * Holds one sheet column's attributes (a column style name, a default cell style name, a
 * visibility value and a repeat count) and resolves those names against the owning workbook,
 * reached through column.getSheet().getWorkbook(). When a looked-up name is missing from the
 * workbook, the getters create a placeholder style under that name and register it, so later
 * lookups find it. Setters that take a non-null style object give it a fresh "temp" plus UUID
 * name, add it to the workbook and keep only the name. When setEvent is true they first mark the
 * sheet modified. Any method that reaches the workbook needs the column to be set first.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Contains the style of column header(ColumnStyle),number of columns
 * repeated(colsRepeated),default style of cells in the column(cellStyle).
 */
public class ColumnHeader implements Cloneable{
    /**
     * Back reference to the owning column; it stays null with the no-arg constructor until
     * setColumn is called.
     */
    private Column column;
    public static final Logger LOGGER = Logger.getLogger(ColumnHeader.class.getName());
    /**
     * Number of identical consecutive columns this header covers; setColsRepeated raises anything
     * below 1 to 1, so 0 or -3 become 1.
     */
    int colsRepeated=1;

    /**
     * Explicitly set pattern; while it is null, getPattern derives one from the default cell
     * style's data style.
     */
    private Pattern pattern;
    /**
     * Null here is reported as "default_co" by getStyleName.
     */
    String styleName;
    /**
     * Refreshed on every setStyleName call, including those made by setColumnStyle and
     * setStyleNameFromWriter.
     */
    private Timestamp styleChangeTimestamp;
    /**
     * "Default" means no column-specific cell style: getCellStyle returns null for it without
     * touching the workbook.
     */
    String defaultCellStyleName="Default";
    /**
     * "collapse" makes getColumnWidth return 0; null and "visible" are treated alike by equals and
     * getValues.
     */
    String visibility;

    public ColumnHeader() {
    }
    public ColumnHeader(Column col) {
        super();
        this.column = col;
    }

    /**
     * Method to get the Default CellStyle of the Column.
     * @param clone
     * @return
     */
    private CellStyle getCellStyle(final boolean clone) {
        CellStyle cellStyle = null;
        String dCSN = getDefaultCellStyleName();
        if( ! dCSN.equals("Default") ){
            final Workbook workbook = getColumn().getSheet().getWorkbook();
            cellStyle=workbook.getCellStyle(dCSN);
            // A name the workbook lacks gets an empty CellStyle with parent "Default", registered
            // so later lookups return the same instance.
            if(cellStyle==null){
                LOGGER.log(Level.INFO, "Engine : CellStyle(CH) found null. StyleName : {0}", dCSN);
                cellStyle = new CellStyle();
                cellStyle.setStyleName(dCSN);
                cellStyle.setParenStyleName("Default");
                workbook.addCellStyle(cellStyle);
            }
        }
        // getCellStyle passes true so callers can edit a copy without altering the shared workbook
        // style; getCellStyleReadOnly returns the shared instance.
        if(clone && cellStyle!=null) {
   	     cellStyle = cellStyle.clone();
        }
        return cellStyle;
    }

    /**
     * Find the optimalwidth in columns
     * @param sheet the current sheet
     * @param colIndex column index of which optimalwidth to be found
     * @param isPivot to find pivotOptimalwidth
     * @return the optimalwidth
     */
    public static int getOptimalWidth(Sheet sheet, int colIndex, boolean isPivot) {
        // Starts at the workbook default width, which is also the result for a column beyond the
        // used range.
        int maxWidth = sheet.getWorkbook().getDefaultColumnWidth();
        if (colIndex > sheet.getUsedColumnIndex()) {
            return maxWidth;
        }
        int secMaxWidth = 0;
        int maxUsedRowIndex = sheet.getUsedRowIndex();
        int rowIndex = 0;
        int rowsRepeated;
        ReadOnlyCell cell;
        Cell actualCell;
        int cellWidth;
        // Visits rows run by run: each ReadOnlyCell reports how many rows repeat it, and the index
        // jumps by that count, e.g. row 4 repeated 3 times moves to row 7; cells with null or
        // empty content are skipped.
        while(rowIndex <= maxUsedRowIndex){
          cell = sheet.getReadOnlyCell(rowIndex, colIndex);
          actualCell = cell.getCell();
          rowsRepeated = cell.getRowsRepeated();
          if ((actualCell != null) && (actualCell.getContent() != null) && !("".equals(actualCell.getContent()))) {
            if(isPivot){
              // A pivot width is never taken below the default width.
              cellWidth = Math.max(sheet.getWorkbook().getDefaultColumnWidth(), actualCell.getPivotOptimalWidth());
            } else {
              cellWidth = actualCell.getOptimalWidth();
            }
            // maxWidth keeps the widest cell at or above the default; secMaxWidth keeps the widest
            // cell at or below it.
            if (cellWidth >= maxWidth) {
              maxWidth = cellWidth;
            }
            if((cellWidth <= sheet.getWorkbook().getDefaultColumnWidth()) && cellWidth > secMaxWidth){
              secMaxWidth = cellWidth;
            }
          }
          rowIndex = rowIndex + (rowsRepeated - 1) + 1;

        }
        //find dominant width for that column
        if((maxWidth == sheet.getWorkbook().getDefaultColumnWidth()) && (secMaxWidth > 0 ) ){
          return secMaxWidth;
        }
        return maxWidth;
    }
    /**
     * Equality key: the repeat count and the pattern are left out, and "visible" is folded into
     * null.
     */
    private String[] getValuesForEqualCheck() {
        return new String[] { getStyleName(), getDefaultCellStyleName(),
                            (getVisibility()==null || getVisibility().equals("visible"))?null:getVisibility() };
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || !(other instanceof ColumnHeader)) {
            return false;
        }
        ColumnHeader temp = (ColumnHeader) other;
        return Arrays.equals(getValuesForEqualCheck(), temp.getValuesForEqualCheck());
    }
    /**
     * Same positional order as getValues; toString pairs the two arrays by index.
     */
    public String[] getAttributes() {
        return new String[] { "table:style-name","table:number-columns-repeated","table:default-cell-style-name",
                            "table:visibility" };

    }

    public CellStyle getCellStyle() {
        return getCellStyle(true);
    }

    public CellStyle getCellStyleReadOnly() {
        return getCellStyle(false);
  }

    public int getColsRepeated() {
        return colsRepeated;
    }

    public Column getColumn() {
        return column;
    }
    public ColumnStyle getColumnStyle() {
        ColumnStyle cs = getColumnStyleReadOnly();
        if(cs!=null) {
    	    cs = cs.clone();
        }
        return cs;
    }

    /**
     * Never returns null, because a missing name is filled with a new default column style
     * registered under that name.
     */
    public ColumnStyle getColumnStyleReadOnly() {
        String stylename = getStyleName();
        final Workbook workbook = getColumn().getSheet().getWorkbook();
        ColumnStyle cs = workbook.getColumnStyle(stylename);
        if (cs == null) {
            LOGGER.log(Level.INFO, "Engine : ColumnStyle found null. StyleName : {0}", stylename);
            cs = workbook.createDefaultColumnStyle();
            cs.setStyleName(stylename);
            workbook.addColumnStyle(cs);
        }
        return cs;
    }

    /**
     * Used to get the column width which has already computed and set
     * before.
     * @return The column width set.
     */
    public int getColumnWidth(){
        // A collapsed column reports width 0 whatever its style says.
        if("collapse".equals(getVisibility())){
            return 0;
        }
        ColumnStyle columnStyle = getColumnStyleReadOnly();
        if(columnStyle!=null && columnStyle.getColumnWidth()!=null) {
    	   return EngineUtils1.convertToPixels(columnStyle.getColumnWidth(), 90);
        }
        return getColumn().getSheet().getWorkbook().getDefaultColumnWidth();
    }

    public String getDefaultCellStyleName() {
        return defaultCellStyleName;
    }

    /**
     * Method to get the Pattern of this columnHeader.
     * @return
     */
    public Pattern getPattern() {
        // An explicitly set pattern takes priority; otherwise the pattern is derived again on each
        // call and not cached.
        if(pattern == null){
            CellStyle cellStyle = getCellStyleReadOnly();
            if (cellStyle != null && cellStyle.getDataStyleName() != null ) {
                NumberStyle dataStyle = cellStyle.getDataStyle(getColumn().getSheet().getWorkbook());
                if (dataStyle != null) {
                    return dataStyle.getPattern(getColumn().getSheet().getWorkbook());
                }
            }
        }
        return pattern;
    }

    /**
     * Raw field without the fallback derivation; null when none has been set.
     */
    public Pattern getPatternFromWriter() {
        return pattern;
    }

    public Timestamp getStyleChangeTimestamp() {
        return styleChangeTimestamp;
    }

    public String getStyleName() {
        return styleName == null ? "default_co" : styleName;
    }

    public String[] getValues() {
        return new String[] {getStyleName(), (getColsRepeated()>1?String.valueOf(getColsRepeated()):null),
                    getDefaultCellStyleName(), (getVisibility()==null || getVisibility().equals("visible"))?null:getVisibility()
                    };
    }

    public String getVisibility() {
        return visibility;
    }

    private void setSheetModified()   {
        if (column != null) {
            // For a header spanning several columns, the sheet's header for the next column index
            // is requested first, and the returned value is not used.
            if (getColsRepeated()>1) {
      		column.getSheet().getColumnHeader(column.getColumnIndex()+1);
            }
            column.getSheet().setIsModified(true);
        }
    }

    /**
     * A non-null style is renamed and registered, so the caller's object becomes the workbook's
     * instance; null resets to "Default".
     */
    public void setCellStyle(CellStyle style, boolean setEvent) {
        if(setEvent) {
      		setSheetModified();
        }
        if(style==null) {
            this.defaultCellStyleName = "Default";
        } else {
            style.setStyleName("temp"+UUID.randomUUID());
            getColumn().getSheet().getWorkbook().addCellStyle(style);
            this.defaultCellStyleName = style.getStyleName();
        }
    }

    public void setColsRepeated(int colsRepeated) {
        this.colsRepeated = colsRepeated<1 ? 1:colsRepeated;
    }

    public void setColumn(Column column) {
        this.column = column;
    }

    public void setColumnStyle(ColumnStyle cs) {
        setColumnStyle(cs, true);
    }

    public void setColumnStyle(ColumnStyle cs, boolean setEvent) {
        if(setEvent) {
            setSheetModified();
        }
        // A fresh UUID name means every call registers a new entry, even for an identical style;
        // setStyleName then runs with setEvent false because the modified flag was already
        // handled.
        cs.setStyleName("temp"+UUID.randomUUID());
        getColumn().getSheet().getWorkbook().addColumnStyle(cs);
        this.setStyleName(cs.getStyleName(), false);
    }

    public void setDefaultCellStyleName(String defaultCellStyleName) {
        setSheetModified();
        // Null becomes "Default" here, unlike the parser and writer setters, which store the value
        // as given and never mark the sheet modified.
        this.defaultCellStyleName = (defaultCellStyleName == null) ? "Default": defaultCellStyleName;
    }
    public void setDefaultCellStyleNameFromParser(String defaultCellStyleName) {
        this.defaultCellStyleName = defaultCellStyleName;
    }
    public void setDefaultCellStyleNameFromWriter(String defaultCellStyleName) {
        this.defaultCellStyleName = defaultCellStyleName;
    }
    /**
     * API to set the Pattern(Format in native style) .
     * @param pattern
     */
    public void setPattern(Pattern pattern, boolean setEvent) {
        if(setEvent) {
            setSheetModified();
        }
        this.pattern = pattern;
        // Clearing the pattern also strips the data style from the default cell style, through a
        // registered clone, so getPattern's fallback no longer yields one.
        if(pattern==null){
            CellStyle cellStyle = getCellStyleReadOnly();
            if ( cellStyle != null && cellStyle.getDataStyleName() != null ) {
                CellStyle style = cellStyle.clone();
                style.setDataStyleName(null);
                setCellStyle(style, false);
            }
        }
    }
    public void setStyleName(String styleName) {
        setStyleName(styleName, true);
    }

    public void setStyleName(String styleName, boolean setEvent) {
        if (setEvent) {
            setSheetModified();
        }
        this.styleName = styleName;
        this.styleChangeTimestamp=new Timestamp(System.currentTimeMillis());
    }
    public void setStyleNameFromWriter(String styleName) {
        setStyleName(styleName, false);
    }
    public void setVisibility(String visibility, boolean setEvent){
        if(setEvent){
            setSheetModified();
        }
        this.visibility=visibility;
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String[] values = getValues();
        String[] keys = getAttributes();
        // Only non-null values are printed: style "co1", repeat 1, default "Default" and visible
        // give "table:style-name : co1 , table:default-cell-style-name : Default , ".
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                sb.append(keys[i]).append(" : ").append(values[i]).append(" , ");
            }
        }
        return sb.toString();
    }
    @Override
    public ColumnHeader clone() {
        // Shallow copy that shares the column reference; it logs and returns null if cloning
        // fails.
        ColumnHeader copy = null;
        try {
            copy = (ColumnHeader) super.clone();
        } catch (CloneNotSupportedException ex) {
            LOGGER.log(Level.SEVERE, "ColumnHeader can't clone ", ex);
        }
        return copy;
    }
}
