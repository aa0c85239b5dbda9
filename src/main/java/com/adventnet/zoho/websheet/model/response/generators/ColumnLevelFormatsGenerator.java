package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 * To Populate ColumnFormats details
 *
 *
 */
public interface ColumnLevelFormatsGenerator extends ResponseGenerator{

	/**
	 * Add ColumnLevelFormats details from columnFormats
	 * 
	 * @param columnFormats
	 */
	public void generateColumnLevelFormats(List<RangeWrapper> columnFormats);
	
	/**
	 * Returns the column-level format details as an untyped Object. Callers must cast it and
	 * handle the declared checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
