package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.PivotBean;

/**
 * Generate Pivot response
 * 
 *
 */
public interface PivotResponseGenerator extends ResponseGenerator{
	
	/**
	 * Generate pivot response and add to response object
	 * 
	 * @param pivotBean
	 */
	public void generatePivotResponse(PivotBean pivotBean);
	
	/**
	 * Returns the pivot response as an untyped Object. Callers must cast it and handle the
	 * declared checked Exception.
	 */
	public Object generateResponse() throws Exception;
}
