package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 * Generate Response for HighlightRange
 * 
 *
 */
public interface RangeHighlighterGenerator extends ResponseGenerator{

	/**
	 * Generate Highlight Range
	 * 
	 * @param highlightList
	 */
	public void generateHighlightRange(List<RangeWrapper> highlightList);
	
	/**
	 * Returns the highlight range response as an untyped Object. Callers must cast it and handle
	 * the declared checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
