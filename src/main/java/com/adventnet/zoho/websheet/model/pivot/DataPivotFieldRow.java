/*
 * Tags a field with the ROW orientation in a package-visible field.
 */
package com.adventnet.zoho.websheet.model.pivot;

public class DataPivotFieldRow {
	DataPivotTable.DataPivotFieldOrientation orientation = DataPivotTable.DataPivotFieldOrientation.ROW;
}
