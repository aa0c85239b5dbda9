/*
 * Holds a list of ranges together with a time value. It can merge ranges into the list, cut a data
 * range out of it, and write it as a space-separated address string.
 */
package com.adventnet.zoho.websheet.model;

import boofcv.generate.FormulaTestHelper;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialRange {

	/**
	 * Stays 0 until setTime is called.
	 */
	private long time = 0;
	private List<Range> ranges = new ArrayList();


	/**
	 * Keeps the given list itself. When merge is set, that list is replaced by the result of
	 * RangeUtil.mergeRanges.
	 */
	public SpecialRange(List<Range> ranges, boolean merge){
		this.ranges = ranges;

		if(merge){
			mergeSpecialRanges();		
		}
	}
	public List<Range> getRanges(){
		return this.ranges;
	}

	public long getTime(){
		return this.time;
	}

	public String getXmlRangeAddresses(){
		String ranges = "";
		for(Range range : this.ranges){
			String rangeAddress = CellUtil.getSheetNameEnclosed(range.getSheet().getName())+ "."+range.getTopLeft().getReference()+":";
			// A range from row 0 to 65535 has its end row written as the reference for row index
			// 1048575. A range from column 0 to 255 has its end column written as the reference
			// for column index 1023. Other ranges use their bottom-right cell.
			boolean entireColumn = range.getStartRowIndex() == 0 && range.getEndRowIndex() == 65535;
			boolean entireRow = range.getStartColIndex() == 0 && range.getEndColIndex() == 255;
			rangeAddress += entireRow ? CellUtil.getColumnReference(1023) : range.getBottomRight().getColReference();
			rangeAddress += entireColumn ? CellUtil.getRowReferenceForFormula(1048575) : range.getBottomRight().getRowReference();
			ranges +=rangeAddress+" ";
		}

		ranges = FormulaTestHelper.trimRight(ranges, 1, 0);		
		return ranges;
	}

	public void mergeRanges(Range range){
		RangeUtil.mergeAndAddRangeToList(range, this.ranges);
	}

	public final void mergeSpecialRanges(){
		this.ranges = RangeUtil.mergeRanges(this.ranges);
	}

	/**
	 * Splits the list only when some range overlaps dRange, and returns whether that happened.
	 * With no overlap the list is left untouched.
	 */
	public boolean removeRanges(DataRange dRange, boolean zClip) {
		boolean hasIntersection = false;
		for(Range ranges : this.ranges){
			DataRange iRange = RangeUtil.intersection(ranges.toDataRange(), dRange);
			if(iRange != null){
				hasIntersection = true;
				break;
			}		
		}

		if(hasIntersection){
			this.ranges = Sheet.splitRanges(this.ranges, dRange);
		}
		return hasIntersection ;
	}

	public void setTime(long time){
		this.time = time;
	}

}
