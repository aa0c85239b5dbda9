/*
 * Builds the options JSON for line charts, including time-based variants whose major type contains
 * TIME. constructChartOptions reads the common settings with defaults and runs the inherited
 * setters. setSpecificProperties then applies markers, an optional trend line, time-axis settings
 * and an optional negative-value threshold.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class LineChart extends Chart {
	
	/**
	 * Dash style applied only by setLineStyle; constructChartOptions does not use it.
	 */
	String lineStyle = "long dash";
	public LineChart(Workbook workbook, String chartName, String categories, String dataRanges, String dataLabels, String dataChartTypes, boolean isDataSeriesByColumn, boolean isPreview, JSONObject options, boolean isTimeSeries, String timeFormat) throws Exception {
		super(workbook, chartName, categories, dataRanges, "line", dataLabels, dataChartTypes, isDataSeriesByColumn, isPreview, options, isTimeSeries, timeFormat);
		
	}

	@Override
	public void constructChartOptions(Sheet worksheet, JSONObject options) {
		
		String title = options.has("title") ? options.getString("title") : "";
		String subTitle = options.has("subTitle") ? options.getString("subTitle") : "" ;
		int legendPos = options.has("lpos") ? options.getInt("lpos") : 1;
		boolean isFloat = options.has("isFloat") ? options.getBoolean("isFloat") : false;
		boolean autoExpand = options.has("ae") ? options.getBoolean("ae") : false;
		
		setChartObject(options);
		setCredits(false, null, null);
		setTitle(title);
		setSubTitle(subTitle);
		setToolTip(options);
		setXAxis(options);
		setYAxis(options);
		setPlotOptions(options);
		setLegend(legendPos, isFloat);
		setAutoExpand(autoExpand);
		setSpecificProperties(worksheet,options);
		
	}
	
	@Override
	public String getType(){
		return getMajorType();
	}
	
	/**
	 * Requires plotOptions to already hold a line entry, so it belongs after setPlotOptions.
	 */
	public void setLineStyle(){
		plotOptions.getJSONObject("line").put("dashStyle", lineStyle);
	}
	
	
	@Override
	public void setSpecificProperties(Sheet worksheet,JSONObject options) {

		chart.put("polar",false);
		String negativeValue = options.has("th") ? options.getString("th") : null ;
		if(options.has("isMarker"))
			setMarker(getMajorType().contains("TIME") ? false : options.getBoolean("isMarker"));
		if(options.has("tl") && options.has("tlType") && options.has("order"))
			setTrendLineDetails(options.getBoolean("tl"), options.getString("tlType"), options.getInt("order"));
		
		// The time axis is made non-ordinal and forced to show its first and last labels.
		if(getMajorType().contains("TIME")){
			xAxis.put("ordinal", false);
			xAxis.put("showFirstLabel", true);
			xAxis.put("showLastLabel", true);
		}
		// th must be numeric text for Float.parseFloat; points below it are coloured red.
		if(negativeValue != null){
			this.plotOptions.getJSONObject("series").put("threshold", Float.parseFloat(negativeValue));
			this.plotOptions.getJSONObject("series").put("negativeColor", "#FF0000");
		}
	}
}
