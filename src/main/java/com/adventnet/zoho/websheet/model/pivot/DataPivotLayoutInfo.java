/*
 * Holds a pivot field's layout: whether empty lines are added, and which DataPivotLayoutMode
 * applies. isLayOutMode returns that mode enum, and it is null until set.
 */
package com.adventnet.zoho.websheet.model.pivot;

public class DataPivotLayoutInfo {

	private boolean addEmptyLines;
	private DataPivotTable.DataPivotLayoutMode layOutMode;

	public boolean isAddEmptyLines() {
		return addEmptyLines;
	}

	public DataPivotTable.DataPivotLayoutMode isLayOutMode() {
		return layOutMode;
	}

	public void setAddEmptyLines(boolean addEmptyLines) {
		this.addEmptyLines = addEmptyLines;
	}

	public void setLayOutMode(DataPivotTable.DataPivotLayoutMode layOutMode) {
		this.layOutMode = layOutMode;
	}

}
