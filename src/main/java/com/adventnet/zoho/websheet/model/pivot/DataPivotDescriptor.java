/*
 * Collects the inputs for creating a pivot table: a source range and three lists of column
 * descriptions, grouped as row, column and data fields. The lists start empty and the getters hand
 * them out by reference, so callers add fields to the returned lists. setDPFRange stores the range
 * that getSourceCellRange returns.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Range;

import java.util.ArrayList;
import java.util.List;

public class DataPivotDescriptor {

	private Range sourceCellRangeAddress = null;
	private DataPivotFieldRange sourceCellRange = null;

	/**
	 * Each list is live, so an add through a getter changes this descriptor.
	 */
	private List<DataPivotXColInfo> dataPivotFieldRowList = new ArrayList<DataPivotXColInfo>();
	private List<DataPivotXColInfo> dataPivotFieldColumnList = new ArrayList<DataPivotXColInfo>();
	private List<DataPivotXColInfo> dataPivotFieldDataList = new ArrayList<DataPivotXColInfo>();

	public DataPivotDescriptor() {
	}


	public List<DataPivotXColInfo> getDataPivotFiledColumnList() {
		return dataPivotFieldColumnList;
	}

	public List<DataPivotXColInfo> getDataPivotFiledDataList() {
		return dataPivotFieldDataList;
	}

	public List getDataPivotFiledRowList() {
		return dataPivotFieldRowList;
	}

	public DataPivotFieldRange getSourceCellRange() {
		return sourceCellRange;
	}

	public Range  getSourceCellRangeAddress() {
		return sourceCellRangeAddress;
	}

	public void setDPFRange(DataPivotFieldRange range){
		this.sourceCellRange = range;
	}

	public void setSourceCellRangeAddress(Range sourceCellRangeAddress) {
	}

}
