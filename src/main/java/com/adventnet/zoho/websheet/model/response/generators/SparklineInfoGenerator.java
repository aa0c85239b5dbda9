package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.SparklineBean;

/**
 * To Populate SparklineInfo Response
 *
 */
public interface SparklineInfoGenerator extends ResponseGenerator{
	
	/**
	 * Add SparklineInfo response from sparklineBeanObj
	 * 
	 * @param sparklineBeanObjList
	 */
	public void generateSparklineInfo(SparklineBean sparklineBeanObjList);
	
	/**
	 * Returns the sparkline info as an Object. The input is a single SparklineBean, even though
	 * the parameter is named as a list.
	 */
	public Object generateResponse() throws Exception;

}
