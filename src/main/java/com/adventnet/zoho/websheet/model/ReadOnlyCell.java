/*
 * Holds, in final fields, a sheet, a cell and its row and column index together with the number of
 * rows and columns the entry repeats over.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.CellUtil;

public class ReadOnlyCell {

    private final Sheet sheet;
    private final Cell cell;
    private final int rowIndex;
    private final int colIndex;
    private final int rowsRepeated;
    private final int colsRepeated;

    public ReadOnlyCell(Sheet sheet, Cell cell, int rowIndex, int colIndex, int rowsRepeated, int colsRepeated) {
        this.sheet = sheet;
        this.cell = cell;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.rowsRepeated = rowsRepeated;
        this.colsRepeated = colsRepeated;
    }

    public Cell getCell() {
        return cell;
    }

    public int getColIndex() {
        return colIndex;
    }

    public int getColsRepeated() {
        return colsRepeated;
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

    @Override
    public String toString() {
        // Formats the position as a cell reference built by CellUtil from the column index, then
        // the row index.
        return CellUtil.getCellReference(colIndex, rowIndex);
    }

}
