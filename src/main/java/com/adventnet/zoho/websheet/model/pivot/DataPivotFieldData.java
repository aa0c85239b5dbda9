/*
 * Tags a field with the DATA orientation in a package-visible field.
 */
package com.adventnet.zoho.websheet.model.pivot;

public class DataPivotFieldData {

	DataPivotTable.DataPivotFieldOrientation orientation = DataPivotTable.DataPivotFieldOrientation.DATA;
}
