package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;

/**
 * To Generate Document MetaInfo details
 * 
 * 
 *
 */
public interface DocumentMetaGenerators extends ResponseGenerator{

	/**
	 * Add DocumentMeta details to response
	 * 
	 * @param documentMetaBean
	 */
	public void generateDocumentMeta(DocumentMetaBean documentMetaBean);
	
	/**
	 * Returns the document meta response as an untyped Object. Callers must cast it and handle the
	 * declared checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
