package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 * Generate Response for Conditional Format Range
 *
 *
 */
public interface ConditionalFormatRangeGenerator extends ResponseGenerator{
	
	/**
	 * Generate Conditional Format Range for each RangeWrapper present in condFormRangeList  
	 * @param condFormRangeList
	 */
	public void generateConditionalFormatRange(List<RangeWrapper> condFormRangeList);
	
	/**
	 * Returns the conditional format range response as an untyped Object. Callers must cast it and
	 * handle the checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
