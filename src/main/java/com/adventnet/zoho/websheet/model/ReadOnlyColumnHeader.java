/*
 * Bundles a sheet, a column header, and the index and repeat count of the columns it stands for,
 * exposed only through getters; nothing in the class changes them after construction.
 */
package com.adventnet.zoho.websheet.model;

public class ReadOnlyColumnHeader {

    private Sheet sheet;
    private ColumnHeader columnHeader;
    private int colIndex;
    private int colsRepeated;

    public ReadOnlyColumnHeader(Sheet sheet, ColumnHeader columnHeader, int colIndex, int colsRepeated) {
        this.sheet = sheet;
        this.columnHeader = columnHeader;
        this.colIndex = colIndex;
        this.colsRepeated = colsRepeated;
    }

    public int getColIndex() {
        return colIndex;
    }

    public int getColsRepeated() {
        return colsRepeated;
    }

    public ColumnHeader getColumnHeader() {
        return columnHeader;
    }

    public Sheet getSheet() {
        return sheet;
    }

}
