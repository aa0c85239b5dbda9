package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ButtonBean;

import java.util.List;

/**
 * To Populate Button Info to Response
 *
 *
 */
public interface ButtonInfoGenerator extends ResponseGenerator{
	
	/**
	 * Generate Button Info Response for the buttonInfoList 
	 * @param buttonInfoList
	 */
	public void generateButtonInfo(List<ButtonBean> buttonInfoList);
	
	/**
	 * Returns the button info as an untyped Object. Callers must cast it and handle the declared
	 * checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
