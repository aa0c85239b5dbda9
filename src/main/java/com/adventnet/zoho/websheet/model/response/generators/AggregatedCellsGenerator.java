package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Aggregate all cell details
 * 
 * 
 */
public interface AggregatedCellsGenerator extends ResponseGenerator{
	
	/**
	 * Aggregate and add each cell details to response.
	 * 
	 * @param sheetName
	 * @param cellList
	 * @param mergeSet
	 * @param hideRows
	 * @param filter
	 * @param mcr
	 * @param isFormulaMode
	 */
	public void generateAggregatedCells(String sheetName, List<Cell> cellList,
			HashSet<Cell> mergeSet, ArrayList<RangeWrapper> hideRows,
			FilterBean filter, MacroResponse mcr, boolean isFormulaMode);
	
	/**
	 * Returns the aggregated cell details as an untyped Object. Callers must cast it, and must
	 * catch or rethrow the declared checked Exception wherever the final response is assembled.
	 */
	public Object generateResponse() throws Exception;

}
