package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.DocumentSettingsWrapper;

/**
 * Create DocSettings object
 * 
 *
 */
public interface DocSettingsGenerator extends ResponseGenerator{

	/**
	 * Generating Document Settings Response
	 * @param docSettings
	 */
	public void generateDocSettingsInfo(DocumentSettingsWrapper docSettings);
	
	/**
	 * Returns the document settings response as an untyped Object. Callers must cast it and handle
	 * the checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
