package com.adventnet.zoho.websheet.model.response.generators;

/**
 * Populate user meta info to response
 * 
 * 
 */
public interface UserMetaInfoGenerators extends ResponseGenerator{

	/**
	 * Generating meta info response
	 */
	public void generateUserMetaInfo();
	
	/**
	 * Returns the user meta info as an Object. generateUserMetaInfo takes no arguments.
	 */
	public Object generateResponse() throws Exception;

}
