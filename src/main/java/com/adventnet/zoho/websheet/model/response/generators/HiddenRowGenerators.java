package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 * Create response based on the hidden rows list
 * 
 *
 */
public interface HiddenRowGenerators extends ResponseGenerator{
	
	/**
	 * Generate hidden row details response
	 * 
	 * @param hiddenRowsList
	 */
	public void generateHiddenRows(List<RangeWrapper> hiddenRowsList);
	
	/**
	 * Returns the hidden row response as an untyped Object. Callers must cast it and handle the
	 * declared checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
