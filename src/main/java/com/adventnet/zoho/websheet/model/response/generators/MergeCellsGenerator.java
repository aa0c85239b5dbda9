package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 * Create Response on the mergerangelist
 *
 *
 */
public interface MergeCellsGenerator extends ResponseGenerator{
	/**
	 * Generate MergeCellResponse based on mergeRangeList
	 * 
	 * @param mergeRangeList
	 */

	public void generateMergeCells(List<RangeWrapper> mergeRangeList);
	
	/**
	 * Returns the merged cell range response as an untyped Object. Callers must cast it and handle
	 * the declared checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
