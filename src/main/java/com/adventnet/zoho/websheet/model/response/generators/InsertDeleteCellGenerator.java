package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 * Create Response For InsertDeleteCell Info 
 *
 *
 */
public interface InsertDeleteCellGenerator extends ResponseGenerator{

	/**
	 * Generate InsertCellRangeDetails to Response
	 * 
	 * @param insertDelCellRanges
	 */
	public void generateInsertDeleteCellsInfo(List<RangeWrapper> insertDelCellRanges);
	
	/**
	 * Returns the insert and delete cell range response as an untyped Object. Callers must cast it
	 * and handle the checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
