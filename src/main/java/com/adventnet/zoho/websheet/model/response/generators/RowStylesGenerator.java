package com.adventnet.zoho.websheet.model.response.generators;

/**
 * Generate RowStyles
 * 
 * 
 */
public interface RowStylesGenerator extends ResponseGenerator{
	
	/**
	 * Generate RowStyle Response to response object
	 */
	public void generateRowStyles();
	
	/**
	 * Returns the row style response as an Object. generateRowStyles takes no arguments, so the
	 * implementation supplies the data.
	 */
	public Object generateResponse() throws Exception;

}
