package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;
import java.util.Map;

/**
 * Populate Applied Conditional Cell Styles
 *
 *
 */
public interface AppliedConditionalCellStylesGenerator extends ResponseGenerator{

	/**
	 * Add Applied Conditional Cell Styles to the response based on the supplied map
	 * @param conditionalCellStylesWrapper
	 */
	public void generateAppliedConditionalCellStyles(Map<String, List<RangeWrapper>> conditionalCellStylesWrapper);
	
	/**
	 * Returns the conditional style response as an Object. The input map groups each key with its
	 * list of ranges, and callers must handle Exception.
	 */
	public Object generateResponse() throws Exception;

}
