package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

/**
 * Generate Form Range information to response
 * 
 * 
 */
public interface FormRangeGenerators extends ResponseGenerator {
	
	/**
	 * Add form range infomation to response
	 * 
	 * @param rangeWrapper
	 */
	public void generateFormRangeResponse(RangeWrapper rangeWrapper);
	
	/**
	 * Returns the form range response as an Object. It is built from a single RangeWrapper, not a
	 * list.
	 */
	public Object generateResponse() throws Exception;

}
