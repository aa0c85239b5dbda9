/*
 * Response generator contract fed one DataValidationMessageInfo rather than a list.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.DataValidationMessageInfo;

/**
 * To Populate DataValidation details
 * 
 *
 */
public interface DataValidationMessageGenerators extends ResponseGenerator {

	/**
	 * 
	 * @param dataValidationMessages
	 */
	public void generateDataValidationMessage(DataValidationMessageInfo dataValidationMessages);
	
	/**
	 * The result is an untyped Object, and any checked Exception may propagate to the caller.
	 */
	public Object generateResponse() throws Exception;

}
