package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

/**
 * Populate sheet specific response
 * 
 *
 */
public interface SheetResponseGenerators extends ResponseGenerator{

	/**
	 * Generate sheet specific thread response
	 * @param threadInfo
	 */
	public void generateSheetResponse(List<SheetWrapper> threadInfo);
	
	/**
	 * Returns the sheet-specific response as an untyped Object. Callers must cast it and handle
	 * the declared checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
