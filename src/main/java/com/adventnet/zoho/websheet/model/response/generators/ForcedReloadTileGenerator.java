/*
 * Response generator contract whose generate method takes no arguments.
 */
package com.adventnet.zoho.websheet.model.response.generators;

/**
 * Create ForcedReloadTile
 * 
 * 
 */
public interface ForcedReloadTileGenerator extends ResponseGenerator{

	/**
	 * Generate ForcedReloadTile
	 */
	public void generateForcedReloadInfo();
	
	/**
	 * Returns Object and may throw Exception.
	 */
	public Object generateResponse() throws Exception;

}
