/*
 * A Range subtype for a pivot source area, built from a sheet and its first and last cells, which
 * it passes to Range unchanged.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;

public class DataPivotFieldRange extends Range {

	public DataPivotFieldRange(Sheet sheet, Cell firstCell, Cell lastCell) {
		super(sheet, firstCell, lastCell);
	}
}
