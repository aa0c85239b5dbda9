package com.adventnet.zoho.websheet.model.response.generators;

import java.util.Map;

/**
 * To populate syncstyles response
 * 
 * 
 */
public interface SyncStylesGenerators extends ResponseGenerator{

	/**
	 * Generate Sync style response
	 * 
	 * @param syncStyle
	 */
	public void generateSyncStyles(Map<String,Map<String,String>> syncStyle);
	
	/**
	 * Returns the sync style response as an Object. Its input maps each key to an inner string
	 * map.
	 */
	public Object generateResponse() throws Exception;

}
