package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 * Generate column headers information
 * 
 *
 */
public interface ColumnHeaderGenerators extends ResponseGenerator{

	/**
	 * Column header to the response
	 * 
	 * @param columnHeaderRanges
	 */
	public void generateColumnHeaders(List<RangeWrapper> columnHeaderRanges);
	
	/**
	 * Returns the column header response as an untyped Object. Callers must cast it and handle the
	 * checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
