package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.DataCleaningBean;

/**
 * Generate data cleaning response
 * 
 * 
 */
public interface DataCleaningGenerator extends ResponseGenerator{

	/**
	 * Populate data cleaning information
	 * 
	 * @param dataCleaningBean
	 */
	public void generateDataCleaningInfo(DataCleaningBean dataCleaningBean);
	
	/**
	 * Returns the data cleaning response as an untyped Object. Callers must cast it and handle the
	 * checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
