package com.adventnet.zoho.websheet.model.response.generators;

import net.sf.json.JSONArray;

/**
 * To Populate FetchData details
 * 
 */
public interface FetchDataGenerator extends ResponseGenerator{

	/**
	 * @param sheetName
	 * @param fetchData
	 * @param isLastFetchSet
	 */
	public void generateDataResponse(String sheetName,JSONArray fetchData,boolean isLastFetchSet);
	
	/**
	 * Returns the fetched data response as an Object. The rows arrive as a JSONArray together with
	 * the isLastFetchSet flag.
	 */
	public Object generateResponse() throws Exception;

}
