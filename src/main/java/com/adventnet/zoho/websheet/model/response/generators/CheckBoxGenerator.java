/*
 * Response generator contract that takes a list of checkbox RangeWrapper ranges.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 * Generate Checkbox Response
 * 
 *
 */
public interface CheckBoxGenerator extends ResponseGenerator {
	
	/**
	 * Generation function for CheckBox
	 */
	public void generateCheckBox(List<RangeWrapper> checkboxes);
	
	/**
	 * Returns a plain Object and throws Exception, so callers must cast the result and handle the
	 * exception.
	 */
	public Object generateResponse() throws Exception;

}
