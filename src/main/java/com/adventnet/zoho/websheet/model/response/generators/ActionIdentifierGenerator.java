package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;

/**
 * Populate Action Identifier for Cell Response
 *
 */
public interface ActionIdentifierGenerator extends ResponseGenerator {


	/**
	 * Add ActionIdentifier to the response based on supplied ActionIdentifierBean
	 * 
	 * @param actionIdentifierBean
	 */
	public void generateActionIdentifier(ActionIdentifierBean actionIdentifierBean);

	/**
	 * Returns generated Action Identifier For Cell Response
	 */
	public Object generateResponse() throws Exception;
	
}
