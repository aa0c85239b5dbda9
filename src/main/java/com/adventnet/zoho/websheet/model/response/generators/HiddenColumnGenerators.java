package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 * Create response for hidden columns range
 * 
 *
 */
public interface HiddenColumnGenerators extends ResponseGenerator{
	
	/**
	 * Add the hidden column ranges in columnRangeList to response
	 * 
	 * @param columnRangeList
	 */
	public void generateHiddenColumns(List<RangeWrapper> columnRangeList);
	
	/**
	 * Returns the hidden column ranges as an untyped Object. Callers must cast it and handle the
	 * declared checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
