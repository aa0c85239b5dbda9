/*
 * Response generator contract fed a List of ImportBean, passed under the name importWrapper.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ImportBean;

import java.util.List;

/**
 * Create ImportInfo Object
 *
 *
 */
public interface ImportInfoGenerator extends ResponseGenerator{

	/**
	 * Generate Import response
	 * 
	 * @param importWrapper
	 */
	public void generateImportInfo(List<ImportBean> importWrapper);
	
	/**
	 * Returns an untyped Object and may throw Exception.
	 */
	public Object generateResponse() throws Exception;

}
