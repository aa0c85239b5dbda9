package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;

import java.util.List;

/**
 * Create FreezePanesInfo Object
 * 
 *
 */
public interface FreezePanesGenerator extends ResponseGenerator{

	/**
	 * Generating Response for FreezeWrappers object
	 * 
	 * @param freezeWrappers
	 */
	public void generateFreezeResponse(List<FreezeWrapper> freezeWrappers);
	
	/**
	 * Returns the freeze pane response as an untyped Object. Callers must cast it and handle the
	 * declared checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
