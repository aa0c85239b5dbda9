package com.adventnet.zoho.websheet.model.response.generators;

/**
 * Generate SelectionInfo Object
 * 
 *
 */
public interface SelectionRangeGenerator extends ResponseGenerator{

	/**
	 * Add selection details to the response
	 * 
	 * @param sheet
	 * @param startRow
	 * @param startCol
	 * @param endRow
	 * @param endCol
	 * @param activeRow
	 * @param activeCol
	 */
	public void generateSelectionResponse(String sheet, int startRow, int startCol, int endRow, int endCol, int activeRow, String activeCol);
	
	/**
	 * Returns the selection response as an Object. Rows and start and end columns are ints, but
	 * activeCol is passed as a String.
	 */
	public Object generateResponse() throws Exception;

}
