/*
 * Response generator contract fed a list of SheetWrapper entries.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

/**
 * To populate ProtectedSheet Info
 *
 *
 */
public interface ProtectedSheetGenerator extends ResponseGenerator{

	
	public void generateProtectedSheet(List<SheetWrapper> protectedSheets);
	
	/**
	 * Returns an untyped Object and may throw Exception.
	 */
	public Object generateResponse() throws Exception;

}
