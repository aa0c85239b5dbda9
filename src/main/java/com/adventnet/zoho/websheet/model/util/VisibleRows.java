package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.ext.IntegralSet;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.TreeBasedIntegralSet;

import java.util.List;
import java.util.OptionalInt;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * The set of visible row indices of a sheet, built once over rows 0..65535.
 */
public class VisibleRows {
	
	private static final Logger LOGGER = Logger.getLogger(VisibleRows.class.getName());
	
	private final IntegralSet visibleRows;
	
	private VisibleRows(final IntegralSet visibleRows) {
		this.visibleRows = visibleRows;
	}
	
	private static int compareRangesByStart(final LinearIntegralRange r1, final LinearIntegralRange r2) {
		return Integer.compare(r1.getStartInt(), r2.getStartInt());
	}
	
	/**
	 * Walks the sheet one repeated-row block at a time and adds each visible block whole. A row
	 * with no Row object or no visibility value counts as visible.
	 */
	public static VisibleRows forSheet(final Sheet sheet) {
		final IntegralSet visibleRows = new TreeBasedIntegralSet();
		int rowIdx = 0;
		while (rowIdx < 65536) {
			
			ReadOnlyRow readOnlyRow = RangeIterator.getReadOnlyRowAtSheet(sheet, rowIdx);
			Row row = readOnlyRow.getRow();
			int repeatedCount = readOnlyRow.getRowsRepeated();
			if(row == null || row.getVisibility() == null || "visible".equals(row.getVisibility()))
			{
				visibleRows.add(rowIdx, repeatedCount);
			}
			rowIdx += repeatedCount;
		}
		return new VisibleRows(visibleRows);
	}
	
	/**
	 * Returns the n-th visible row counting from firstVisiRow, with n = 1 meaning the first. With
	 * visible bands 2–4 and 8–9, n = 4 gives 8. When fewer than n rows are visible, the last
	 * visible row is returned.
	 */
	@TargetApi(24)
	public int getNthVisible(int firstVisiRow, final int n)
	{
		// Ranges are sorted by start so the counting runs top to bottom.
		final List<LinearIntegralRange> sorted = this.visibleRows.subSet(firstVisiRow, 65536)
			.toLinearIntegralRangeSet().stream().sorted(VisibleRows::compareRangesByStart).collect(Collectors.toList());
		
		int nthVisibleSoFar = 0;
		
		for (int i = 0, N = sorted.size(); i < N; ++i)
		{
			LinearIntegralRange visibleRange = sorted.get(i);
			int visibleRangeSize = visibleRange.size();
			if ((nthVisibleSoFar + visibleRangeSize) == n)
			{
				//Exact match found
				return visibleRange.getEndInt();
			}
			if ((nthVisibleSoFar + visibleRangeSize) < n)
			{
				//Note: can alternatively be done using binary search
				nthVisibleSoFar += visibleRangeSize;
			}
			else if ((nthVisibleSoFar + visibleRangeSize) > n)
			{
				return visibleRange.getStartInt() + (n - nthVisibleSoFar) - 1;
			}
		}
		
		return sorted.get(sorted.size() - 1).getEndInt();
		
	}
	
	/**
	 * The cast needs the set built by forSheet. An IndexOutOfBoundsException from plus becomes an
	 * empty result.
	 */
	@TargetApi(24)
	public OptionalInt getNthVisibleNewImpl(final int position, final int displacement) {
		try {
			return OptionalInt.of(TreeBasedIntegralSet.plus((TreeBasedIntegralSet) visibleRows, position, displacement));
		} catch (IndexOutOfBoundsException e) {
			return OptionalInt.empty();
		}
	}
	
	/**
	 * Returns the number of visible rows in range [r1, r2].
	 */
	public int getVisibleRowCount(final int r1, final int r2) {
		// Adding 1 to r2 makes it inclusive. Rows 3..5 with row 4 hidden give 2.
		return visibleRows.subSet(r1, r2+1).size();
	}
}
