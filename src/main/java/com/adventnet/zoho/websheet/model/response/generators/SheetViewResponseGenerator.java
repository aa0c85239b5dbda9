/*
 * Response generator contract fed a list of SheetWrapper sheet views.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

/**
 * Populate SheetView response
 * 
 *
 */
public interface SheetViewResponseGenerator extends ResponseGenerator{
	
	/**
	 * Generate sheetView response 
	 * @param sheetViews
	 */
	public void generateSheetViewResponse(List<SheetWrapper> sheetViews);
	
	/**
	 * The result is a plain Object, and any checked Exception may propagate.
	 */
	public Object generateResponse() throws Exception;
}
