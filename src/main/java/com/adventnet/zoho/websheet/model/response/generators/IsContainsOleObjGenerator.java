package com.adventnet.zoho.websheet.model.response.generators;

/**
 * Add whether the document has OleObject or not
 * 
 * 
 */
public interface IsContainsOleObjGenerator extends ResponseGenerator{
	/**
	 * Generate document contains OLE Object or not to response
	 */
	public void isDocumentContainsOleObjects();
	
	/**
	 * Returns whether the document holds OLE objects, as an Object. The check itself takes no
	 * arguments.
	 */
	public Object generateResponse() throws Exception;

}
