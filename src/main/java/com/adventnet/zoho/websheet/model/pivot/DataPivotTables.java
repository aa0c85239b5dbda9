/*
 * Contract for creating a pivot descriptor, and for inserting a named pivot table at a range from
 * a filled descriptor.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Range;

public interface DataPivotTables {
	public DataPivotDescriptor createDataPilotDescriptor() ;
	public void insertNewByName(String pivotTableName, Range firstCellRange, DataPivotDescriptor dpDescriptor);
}
