/*
 * Describes one pivot table: its sheet, its name, its source range, and three lists of column
 * descriptions for the row, column and data fields. The lists start empty and the getters return
 * them by reference, so callers add fields through those getters. The class also nests the enums
 * that the other pivot classes share: field orientation, layout mode and summary function.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class DataPivotTable {
	private static Logger logger = Logger.getLogger(DataPivotTables.class
			.getName());

	private Sheet sheet;
	private String applicationData = null;
	private Range targetRangeAddress = null;
	private List<Cell> buttons = null;
	private Range sourceCellRange = null;
	private String dataPivotName;

	private List<DataPivotXColInfo> dataPivotFieldRowList = new ArrayList<DataPivotXColInfo>();
	private List<DataPivotXColInfo> dataPivotFieldColumnList = new ArrayList<DataPivotXColInfo>();
	private List<DataPivotXColInfo> dataPivotFieldDataList = new ArrayList<DataPivotXColInfo>();

	public List<DataPivotXColInfo> getDataPivotFiledColumnList() {
		return dataPivotFieldColumnList;
	}

	public List<DataPivotXColInfo> getDataPivotFiledDataList() {
		return dataPivotFieldDataList;
	}

	public List getDataPivotFiledRowList() {
		return dataPivotFieldRowList;
	}

	public String getDataPivotTableName() {
		return dataPivotName;
	}

	public Sheet getSheet() {
		return sheet;
	}

	public Range getSourceCellRange() {
		return sourceCellRange;
	}

	public void setDataPivotTableName(String dataPivotTableName) {
		this.dataPivotName = dataPivotTableName;
	}

	public void setSheet(Sheet sheet) {
		this.sheet = sheet;
	}

	public void setSourceCellRange(Range sourceCellRange) {
		this.sourceCellRange = sourceCellRange;
	}

	/**
	 * Where a field is placed. DataPivotFieldRow, DataPivotFieldColumn and DataPivotFieldData each
	 * preset one of these values.
	 */
	public enum DataPivotFieldOrientation {
		HIDDEN, COLUMN, ROW, PAGE, DATA
	}

	/**
	 * How a field's rows are laid out, held by DataPivotLayoutInfo.
	 */
	public enum DataPivotLayoutMode {
		TABULAR_LAYOUT, OUTLINE_SUBTOTALS_TOP, OUTLINE_SUBTOTALS_BOTTOM
	}

	/**
	 * The summary applied to a data field, stored in DataPivotXColInfo.function.
	 */
	public enum Function {
		SUM, COUNT, AVERAGE
	}
}
