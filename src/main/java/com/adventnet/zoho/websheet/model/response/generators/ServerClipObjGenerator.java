package com.adventnet.zoho.websheet.model.response.generators;

/**
 * To populate ServerClipObj
 * 
 * 
 */
public interface ServerClipObjGenerator extends ResponseGenerator{

	/*Populates server clip obj details to the response object*/
	public void generateServerClipObj();
	
	/**
	 * Returns the server clip object as an Object. generateServerClipObj takes no arguments.
	 */
	public Object generateResponse() throws Exception;

}
