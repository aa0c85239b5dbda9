/*
 * Builds the options JSON for a radar chart drawn as a polar line chart. constructChartOptions
 * reads title, subtitle, legend and auto-expand settings with defaults and runs the inherited
 * setters. It ends with setSpecificProperties, which turns on polar mode and shapes the axes.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class RadarChart extends Chart {
	
	public RadarChart(Workbook workbook, String chartName, String categories, String dataRanges, String dataLabels, String dataChartTypes, boolean isDataSeriesByColumn, boolean isPreview, JSONObject options, boolean isTimeSeries, String timeFormat) throws Exception {
		super(workbook, chartName, categories, dataRanges, "line", dataLabels, dataChartTypes, isDataSeriesByColumn, isPreview, options, isTimeSeries, timeFormat);
		
	}
	
	@Override
	public void constructChartOptions(Sheet worksheet, JSONObject options) {
		
		String title = options.has("title") ? options.getString("title") : "" ;
		String subTitle = options.has("subTitle") ? options.getString("subTitle") : "" ;
		int legendPos = options.has("lpos") ? options.getInt("lpos") : 1;
		boolean isFloat = options.has("isFloat") ? options.getBoolean("isFloat") : false;
		boolean autoExpand = options.has("ae") ? options.getBoolean("ae") : false;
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
	 * Category ticks sit on the spokes and the x axis line is hidden with width 0. The first y
	 * axis draws its grid as polygons, so yAxis must already hold at least one axis.
	 */
	@Override
	public void setSpecificProperties(Sheet worksheet,JSONObject options) {

		chart.put("polar",true);
		xAxis.put("tickmarkPlacement", "on");
		xAxis.put("lineWidth", 0);
		yAxis.getJSONObject(0).put("gridLineInterpolation", "polygon");
	}

}
