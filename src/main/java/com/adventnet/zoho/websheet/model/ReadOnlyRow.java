/*
 * Bundles a sheet, a row, the row index and its repeat count, exposed only through getters;
 * nothing in the class changes them after construction.
 */
package com.adventnet.zoho.websheet.model;

public class ReadOnlyRow {

    private Sheet sheet;
    private Row row;
    private int rowIndex;
    private int rowsRepeated;

    public ReadOnlyRow(Sheet sheet, Row row, int rowIndex, int rowsRepeated) {
        this.sheet = sheet;
        this.row = row;
        this.rowIndex = rowIndex;
        this.rowsRepeated = rowsRepeated;
    }

    public Row getRow() {
        return row;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getRowsRepeated() {
        return rowsRepeated;
    }

    public Sheet getSheet() {
        return sheet;
    }

}
