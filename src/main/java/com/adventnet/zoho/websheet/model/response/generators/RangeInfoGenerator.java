/*
 * Response generator contract that requires an ArrayList of RangeWrapper, not any List.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.ArrayList;

/**
 * Generate RangeInfo Object
 * 
 *
 */
public interface RangeInfoGenerator extends ResponseGenerator{
	
	/**
	 * @param rangeInfo
	 */
	public void generateRangeInfo(ArrayList<RangeWrapper> rangeInfo);
	
	/**
	 * Returns Object, and callers must handle Exception.
	 */
	public Object generateResponse() throws Exception;

}
