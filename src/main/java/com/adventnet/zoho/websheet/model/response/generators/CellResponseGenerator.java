package com.adventnet.zoho.websheet.model.response.generators;

/**
 * Create Response based on the cell details contains in each cell model
 * 
 *
 */
public interface CellResponseGenerator extends ResponseGenerator{

	/*
	 * Populate each cell details to response
	 */
	public void generateCellResponse();
	
	/**
	 * Returns the cell response as an Object. The data comes from the cell models, since
	 * generateCellResponse takes no arguments.
	 */
	public Object generateResponse() throws Exception;

}
