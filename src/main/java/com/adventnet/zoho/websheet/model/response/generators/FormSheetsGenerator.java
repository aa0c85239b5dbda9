/*
 * Response generator contract fed a single FormBean.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.FormBean;

/**
 * Create FormNameInfo object
 *
 *
 */
public interface FormSheetsGenerator extends ResponseGenerator{

	/**
	 * 
	 * @param formBean
	 */
	public void generateFormSheets(FormBean formBean);
	
	/**
	 * The result comes back as an Object, and any checked Exception may escape.
	 */
	public Object generateResponse() throws Exception;

}
