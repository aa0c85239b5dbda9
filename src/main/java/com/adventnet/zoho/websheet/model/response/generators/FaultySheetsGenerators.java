package com.adventnet.zoho.websheet.model.response.generators;

import java.util.HashSet;

/**
 * Give sheetName which contains faulty details from file
 * 
 *
 */
public interface FaultySheetsGenerators extends ResponseGenerator{
	/**
	 * @param sheetNames
	 * @param isShowMultipleErrors
	 */
	public void generateFaultySheets(HashSet<String> sheetNames, boolean isShowMultipleErrors);
	
	/**
	 * Returns the faulty sheet names as an Object. Names arrive as a HashSet, so duplicates
	 * collapse and order is not kept.
	 */
	public Object generateResponse() throws Exception;

}
