/*
 * Counts the empty cells of a DataRange by running EmptyCellsInRange and adding up the area of
 * each rectangle it returns. execute must run before getEmptyCellsCount, which otherwise reports
 * 0.
 */
package com.adventnet.zoho.websheet.model.action;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

public class CountEmptyCellsInRange {

	private final EmptyCellsInRange emptyCellsInRange;
	private int result;

	public CountEmptyCellsInRange(DataRange dataRange) {
		this.emptyCellsInRange = new EmptyCellsInRange(dataRange);
	}

	public void execute(Workbook model) {
		this.emptyCellsInRange.execute(model);
		int count =0;

		for (RangeUtil.SheetRange intRange : this.emptyCellsInRange.getResult()) {
			// Area is rows times columns. For example, rows 3 to 5 and columns 2 to 3 give 3 × 2 =
			// 6.
			int r = intRange.getEndRowIndex() - intRange.getStartRowIndex() +1;
			count +=  (r * (intRange.getEndColIndex() - intRange.getStartColIndex() +1));
		}

		this.result = count;
	}

	public int getEmptyCellsCount() {
		return this.result;
	}
}
