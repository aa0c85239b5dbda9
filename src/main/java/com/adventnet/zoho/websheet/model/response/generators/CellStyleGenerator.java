package com.adventnet.zoho.websheet.model.response.generators;

/**
 * Create response based on each CellStyleModel details
 * 
 *
 */
public interface CellStyleGenerator extends ResponseGenerator{

	/**
	 * Add CellStyle details for response
	 */
	public void generateCellStyles();
	
	/**
	 * Returns the cell style response as an Object. generateCellStyles takes no input, so the data
	 * comes from the implementation.
	 */
	public Object generateResponse() throws Exception;

}
