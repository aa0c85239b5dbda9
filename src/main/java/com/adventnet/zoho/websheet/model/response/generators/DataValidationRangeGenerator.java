/*
 * Response generator contract that takes a list of data validation RangeWrapper ranges.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 * To Generate DataValidation Response
 *
 *
 */
public interface DataValidationRangeGenerator extends ResponseGenerator{

	/**
	 * Generate DataValidation Range response
	 */
	public void generateDataValidationRange(List<RangeWrapper> dataValidationRangeList);
	
	/**
	 * Callers get an Object to cast and must handle a checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
