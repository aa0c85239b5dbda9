package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ErrorBean;

/**
 * Create response object based on error details
 * 
 *
 */
public interface ErrorResponseGenerator extends ResponseGenerator{
	
	/**
	 * Generate error response and add to the response object
	 * 
	 * @param errorBean
	 */
	public void generateErrorResponse(ErrorBean errorBean);
	
	/**
	 * Returns the error response as an untyped Object. Callers must cast it and handle the
	 * declared checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
