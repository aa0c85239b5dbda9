/*
 * Keeps a sparse, lazily grown table of pivot rows and columns, each list indexed by position. A
 * cell is reached through getRow, which creates the row on demand, and then PivotRow.getCell,
 * which asks this grid for the column, so both lists fill together. Gaps stay null until first
 * asked for, and getRow and getColumn hold the grid's lock while they grow or fill a list.
 */
package com.adventnet.zoho.websheet.model.pivot.grid;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class PivotGrid {

    public static final Logger LOGGER = Logger.getLogger(PivotGrid.class.getName());

    private String pivotName;
    private List<PivotRow> pivotRows;
    private List<PivotColumn> pivotColumns;

    public PivotGrid () {
	pivotRows = new ArrayList<PivotRow>();
	pivotColumns = new ArrayList<PivotColumn>();
    }

    /**
     * Expects the column's index to be at least the list size, as getColumn ensures; e.g. with
     * size 2 and index 5, slots 2 to 4 get null and the column lands at index 5.
     */
    private void addColumn (PivotColumn pivotColumn) {
	int size = pivotColumns.size();
	int index = pivotColumn.getColumnIndex();
	for (int i = size; i < index ; i++) {
	    pivotColumns.add(null);
	}
	pivotColumns.add(pivotColumn);
    }

    private void addRow (PivotRow pivotRow) {
	int size = pivotRows.size();
	int index = pivotRow.getRowIndex();
	for (int i = size ; i < index ; i++) {
	    pivotRows.add(null);
	}
	pivotRows.add(pivotRow);
    }

    public PivotCell getCell (int rowIndex, int columnIndex) {
	PivotRow row = getRow(rowIndex);
	return row.getCell(columnIndex);
    }

    /**
     * An index past the end appends a new column; a null slot left by padding is filled in place,
     * so repeated calls for one index return the same object.
     */
    public synchronized PivotColumn getColumn (int columnIndex) {
	if (columnIndex >= pivotColumns.size()) {
	    PivotColumn column = new PivotColumn(this, columnIndex);
	    addColumn(column);
	    return column;
	}
	PivotColumn column = pivotColumns.get(columnIndex);
	if (column == null) {
	    column = new PivotColumn(this, columnIndex);
	    pivotColumns.set(columnIndex, column);
	}
	return column;
    }

    public PivotCell getPivotCell (int rowIndex, int columnIndex) {
	PivotRow row = getRow(rowIndex);
	return row.getCell(columnIndex);
    }

    public List<PivotColumn> getPivotColumns () {
	return this.pivotColumns;
    }

    public List<PivotRow> getPivotRows () {
	return this.pivotRows;
    }

    /**
     * Same lazy creation as getColumn, also done under the grid's lock.
     */
    public synchronized PivotRow getRow (int rowIndex) {
	PivotRow row;
	if (rowIndex >= pivotRows.size()) {
	    row = new PivotRow(this, rowIndex);
	    addRow(row);
	} else {
	    row = pivotRows.get(rowIndex);
	}
	// Reached when the slot exists but still holds a padding null.
	if (row == null) {
	    row = new PivotRow(this, rowIndex);
	    pivotRows.set(rowIndex, row);
	}
	return row;
    }

    public void setCellValue (int rowIndex, int columnIndex, String content) {
	PivotCell cell = getCell(rowIndex, columnIndex);
	cell.setContent(content);
    }

}
