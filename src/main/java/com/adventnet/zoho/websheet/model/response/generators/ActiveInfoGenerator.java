package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;

/**
 * Create ActiveInfo Object
 *
 *
 */
public interface ActiveInfoGenerator extends ResponseGenerator {

	/**
	 * DataWrapper for Active Cell Range
	 * @param activeInfoBean
	 */
	public void generateActiveInfo(ActiveInfoBean activeInfoBean);
	
	/**
	 * Returns the active-cell response as an untyped Object, so callers must cast it and handle
	 * the declared checked Exception.
	 */
	public Object generateResponse() throws Exception;
}
