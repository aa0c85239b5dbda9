package com.adventnet.zoho.websheet.model.pivot.grid;

import com.adventnet.zoho.websheet.model.pivot.PivotTargetGrid;

import java.util.logging.Logger;

public class PivotCell {

    public static final Logger LOGGER = Logger.getLogger(PivotCell.class.getName());

    private String content;
    private PivotTargetGrid.Grid gridPos;

    private PivotRow pivotRow;
    private PivotColumn pivotColumn;

    /**
     * Holds the row and column by reference. The indexes are read from them on each call, so later
     * changes to either show up here.
     */
    public PivotCell (PivotRow row, PivotColumn column) {
	pivotRow = row;
	pivotColumn = column;
    }

    public int getColumnIndex () {
	return pivotColumn.getColumnIndex();
    }

    public String getContent () {
	return this.content;
    }

    /**
     * Returns null while content is null, and while no grid position was given: setContent, as
     * used by the grid's setCellValue, leaves it unset; only setValue sets it.
     */
    public String getGridPos () {
	if (content == null || gridPos == null) {
	    return null;
	}
	return gridPos.toString();
    }

    public int getRowIndex () {
	return pivotRow.getRowIndex();
    }

    public void setContent (String content) {
	this.content = content;
    }

    public void setValue (String content, PivotTargetGrid.Grid grid) {
	this.content = content;
	this.gridPos = grid;
    }

}
