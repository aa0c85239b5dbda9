package com.adventnet.zoho.websheet.model.response.generators;

import com.zoho.sheet.util.FilterBean;

/**
 * Sort and filter details
 * 
 * 
 */
public interface FilterDetailsGenerator extends ResponseGenerator{
	
	/**
	 * @param sheetName
	 * @param filter
	 */
	public void generateFilterDetails(String sheetName, FilterBean filter);
	
	/**
	 * Returns the sort and filter details as an Object. Callers must cast it and handle the
	 * checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
