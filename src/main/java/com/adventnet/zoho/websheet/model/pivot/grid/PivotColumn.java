/*
 * Holds one column's index and its owning grid. PivotGrid.getColumn creates these lazily, and
 * PivotCell reads the index back through getColumnIndex.
 */
package com.adventnet.zoho.websheet.model.pivot.grid;

import java.util.logging.Logger;

public class PivotColumn {

    public static Logger logger = Logger.getLogger(PivotColumn.class.getName());

    /**
     * Also the slot this column occupies in the grid's column list; setColumnIndex does not move
     * it there.
     */
    private int columnIndex;
    private PivotGrid pivotgrid;

    public PivotColumn (PivotGrid pivotgrid, int columnIndex) {
	this.columnIndex = columnIndex;
	this.pivotgrid = pivotgrid;
    }

    public int getColumnIndex () {
	return this.columnIndex;
    }

    public PivotGrid getPivotGrid () {
	return this.pivotgrid;
    }

    public void setColumnIndex (int index) {
	this.columnIndex = index;
    }

    public void setPivotGrid (PivotGrid grid) {
	this.pivotgrid = grid;
    }

}
