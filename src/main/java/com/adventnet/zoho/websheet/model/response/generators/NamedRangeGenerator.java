/*
 * Response generator contract fed one NamedRangeWrapper rather than a list of ranges.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;

/**
 * Generate NamedRangeInfo Object
 * 
 * 
 */
public interface NamedRangeGenerator extends ResponseGenerator{

	/**
	 * Create NamedRangeInfo object 
	 * 
	 * @param namedRangeInfo
	 */
	public void generateNamedRangeResponse(NamedRangeWrapper namedRangeInfo);
	
	/**
	 * Callers receive an Object to cast and must handle Exception.
	 */
	public Object generateResponse() throws Exception;

}
