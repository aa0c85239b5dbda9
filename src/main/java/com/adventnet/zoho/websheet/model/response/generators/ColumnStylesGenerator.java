package com.adventnet.zoho.websheet.model.response.generators;

/**
 * To Populate ColumnStyle Response
 *
 *
 */
public interface ColumnStylesGenerator extends ResponseGenerator{

	/*Adds columnStyles details to response from ColumnStyleModel*/
	public void generateColumnStyles();
	
	/**
	 * Returns the column style response as an Object. generateColumnStyles takes no arguments, so
	 * the implementation supplies the data.
	 */
	public Object generateResponse() throws Exception;

}
