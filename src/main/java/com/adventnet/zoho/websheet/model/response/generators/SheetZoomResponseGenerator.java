package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

/**
 * Generate Sheet Zoom response
 * 
 *
 */
public interface SheetZoomResponseGenerator extends ResponseGenerator {
	/**
	 * Generate Sheet Zoom Info
	 * @param sheetZooms
	 */
	public void generateSheetZoomResponse(List<SheetWrapper> sheetZooms);
	
	/**
	 * Returns the sheet zoom response as an untyped Object. Callers must cast it and handle the
	 * declared checked Exception.
	 */
	public Object generateResponse() throws Exception;
}
