package com.adventnet.zoho.websheet.model.response.generators;

/**
 * Generate Chart Server Clip Obj
 *
 *
 */
public interface ChartServerClipObjGenerator extends ResponseGenerator{

	/*Adds chart server clip obj details to the response*/
	public void generateServerStyleClipObj();
	
	/**
	 * Returns the chart clip object as an Object. generateServerStyleClipObj takes no arguments
	 * and builds from the implementation's own data.
	 */
	public Object generateResponse() throws Exception;

}
