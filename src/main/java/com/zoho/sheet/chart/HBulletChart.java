/*
 * Builds the options JSON for a bullet chart drawn as stacked columns. constructChartOptions tags
 * the options with customChartType bullet before the inherited setters run. setSpecificProperties
 * then stacks every series, turns off column borders and keeps stacks in series order.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class HBulletChart extends Chart {
	
	public HBulletChart(Workbook workbook, String chartName, String categories, String dataRanges, String dataLabels, String dataChartTypes, boolean isDataSeriesByColumn, boolean isPreview, JSONObject options, boolean isTimeSeries, String timeFormat) throws Exception {
		super(workbook, chartName, categories, dataRanges, "column", dataLabels, dataChartTypes, isDataSeriesByColumn, isPreview, options, isTimeSeries, timeFormat);
		
	}
	
	@Override
	public void constructChartOptions(Sheet worksheet, JSONObject options) {
		
		String title = options.has("title") ? options.getString("title") : ""; 
		String subTitle = options.has("subTitle") ? options.getString("subTitle") : "" ;
		String xAxisTitle = options.has("xAxisTitle") ? options.getString("xAxisTitle") : "" ;
		String yAxisTitle = options.has("yAxisTitle") ? options.getString("yAxisTitle") : "" ;
		int legendPos = options.has("lpos") ? options.getInt("lpos") : 1;
		boolean isFloat = options.has("isFloat") ? options.getBoolean("isFloat") : false;
    	boolean autoExpand = options.has("ae") ? options.getBoolean("ae") : false;
    	// This writes into the caller's options object. It comes before setChartObject and the
    	// other setters that receive options, so each of them sees the tag.
    	options.put("customChartType", "bullet");
		
		setChartObject(options);
		setCredits(false, null, null);
		setTitle(title);
		setSubTitle(subTitle);
		setToolTip(options);
		setAutoExpand(autoExpand);
		setXAxis(options);
		setYAxis(options);
		setPlotOptions(options);
		setLegend(legendPos, isFloat);
		setSpecificProperties(worksheet, options);
		
	}
	
	@Override
	public String getType(){
		return getMajorType();
	}

	/**
	 * Expects plotOptions to hold a column entry and yAxis to hold at least one axis. Setting
	 * reversedStacks to false on the first axis keeps stacked series in their given order.
	 */
	@Override
	public void setSpecificProperties(Sheet worksheet,JSONObject options) {
			
			chart.put("polar",false);
			plotOptions.getJSONObject("column").put("borderWidth", 0);
			plotOptions.getJSONObject("series").put("stacking", "normal");
			yAxis.getJSONObject(0).put("reversedStacks", false);
		
	}
	
}
