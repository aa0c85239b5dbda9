package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ChartBean;

import java.util.List;

/**
 * To Generate ChartInfo object
 *
 *
 */
public interface ChartInfoGenerator extends ResponseGenerator{
	
	/**
	 * Generate Chart Info Response for the chartInfoList 
	 * @param chartInfoList
	 */
	public void generateChartInfo(List<ChartBean> chartInfoList);
	
	/**
	 * Returns the chart info as an untyped Object. Callers must cast it and handle the declared
	 * checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
