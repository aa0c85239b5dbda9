/*
 * Tags a field with the COLUMN orientation in a package-visible field.
 */
package com.adventnet.zoho.websheet.model.pivot;

public class DataPivotFieldColumn {

	DataPivotTable.DataPivotFieldOrientation orientation = DataPivotTable.DataPivotFieldOrientation.COLUMN;
}
