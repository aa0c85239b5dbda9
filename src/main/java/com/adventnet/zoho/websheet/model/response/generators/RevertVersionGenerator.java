package com.adventnet.zoho.websheet.model.response.generators;

/**
 * Generate revert version response
 * 
 * 
 */
public interface RevertVersionGenerator extends ResponseGenerator{
	
	/**
	 * Generate Version revert info to the response
	 */
	public void generateRevertVersionInfo();
	
	/**
	 * Returns the revert version info as an Object. generateRevertVersionInfo takes no arguments.
	 */
	public Object generateResponse() throws Exception;

}
