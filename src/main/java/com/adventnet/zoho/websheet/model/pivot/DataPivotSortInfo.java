/*
 * Holds one sort setting for a pivot field: a mode string and an ascending flag, which is false
 * until set.
 */
package com.adventnet.zoho.websheet.model.pivot;

public class DataPivotSortInfo {

	private String sortMode;
	private boolean ascending;

	public String getSortMode() {
		return sortMode;
	}

	public boolean isAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	public void setSortMode(String sortMode) {
		this.sortMode = sortMode;
	}
}
