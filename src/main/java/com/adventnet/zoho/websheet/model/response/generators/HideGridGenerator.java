package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;

import java.util.List;

/**
 * To generator HideGrid details
 * 
 * 
 *
 */
public interface HideGridGenerator extends ResponseGenerator{

	/**
	 * Generating HideGrid Response
	 * 
	 * @param hideGridList
	 */
	public void generateHideGrid(List<HideGridWrapper> hideGridList);
	
	/**
	 * Returns the hide grid response as an untyped Object. Callers must cast it and handle the
	 * declared checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
