package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 * To Populate ProtectedRange Response
 *
 *
 */
public interface ProtectedRangeGenerator extends ResponseGenerator{
	/**
	 * Add ProtectedRange response from protectedRange
	 * 
	 * @param protectedRange
	 */
	public void generateProtectedRange(List<RangeWrapper> protectedRange);
	
	/**
	 * Returns the protected range response as an untyped Object. Callers must cast it and handle
	 * the declared checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
