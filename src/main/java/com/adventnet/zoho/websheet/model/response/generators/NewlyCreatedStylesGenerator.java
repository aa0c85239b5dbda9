package com.adventnet.zoho.websheet.model.response.generators;

import java.util.HashMap;
import java.util.Set;

/**
 * Populate created styles for response
 * 
 *
 */
public interface NewlyCreatedStylesGenerator extends ResponseGenerator{
	
	/**
	 * Adds newly created styles to the resposnse
	 * 
	 * @param styleMap
	 */
	public void generateNewlyCreatedStyles(HashMap<String, Set <String>> styleMap);
	
	/**
	 * Returns the newly created styles as an Object. Each map key carries a Set, so repeated style
	 * names under a key collapse.
	 */
	public Object generateResponse() throws Exception;

}
