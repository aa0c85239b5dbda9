/*
 * Stores one row's cells in a list indexed by column, with nulls padding the gaps, and creates
 * each cell on first request. Each new cell is tied to this row and to the grid's shared column
 * object for its index.
 */
package com.adventnet.zoho.websheet.model.pivot.grid;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class PivotRow {
    
    public static final Logger LOGGER = Logger.getLogger(PivotRow.class.getName());

    PivotGrid pivotgrid;
    List<PivotCell> pivotCells;

    private int rowIndex;

    /**
     * Keeps the given list itself, so it must accept additions for getCell to work.
     */
    public PivotRow (PivotGrid pivotgrid, int rowIndex, List<PivotCell> pivotCells) {
	this.setPivotGrid(pivotgrid);
	this.pivotCells = pivotCells;
	this.rowIndex = rowIndex;
    }

    /**
     * Leaves grid and index unset; getCell reads the grid, so one must be set through setPivotGrid
     * first.
     */
    public PivotRow () {
	pivotCells = new ArrayList<PivotCell>();
    }

    // pads with nulls up to the cell's column index, then appends the cell
    public void addCell (PivotCell pivotCell) {
	int size = pivotCells.size();
	int index = pivotCell.getColumnIndex();
	for (int i = size; i < index ; i++) {
	    pivotCells.add(null);
	}
	pivotCells.add(pivotCell);
    }

    public synchronized PivotCell getCell (int columnIndex) {
	// Fetched first so the grid's column list grows along with this row's cells.
	PivotColumn column = pivotgrid.getColumn(columnIndex);
	PivotCell cell;
	if (columnIndex >= pivotCells.size()) {
	    cell = new PivotCell(this, column);
	    addCell(cell);
	} else {
	    cell = pivotCells.get(columnIndex);
	}
	if (cell == null) {
	    cell = new PivotCell(this, column);
	    pivotCells.set(columnIndex, cell);
	}
	return cell;
    }

    public PivotGrid getPivotGrid () {
	return this.pivotgrid;
    }

    public int getRowIndex () {
	return this.rowIndex;
    }

    public void setPivotGrid (PivotGrid pivotgrid) {
	this.pivotgrid = pivotgrid;
    }

    public void setRowIndex (int rowIndex) {
	this.rowIndex = rowIndex;
    }

    public PivotRow (PivotGrid grid, int rowIndex) {
	this.setPivotGrid(grid);
	this.rowIndex = rowIndex;
	pivotCells = new ArrayList<PivotCell>();
    }

}
