/*
 * Builds the options JSON for a polar chart, passing line to the superclass as its type.
 * constructChartOptions reads the common settings with defaults and runs the inherited setters.
 * setSpecificProperties then switches the chart to polar mode and fixes the x axis to a full
 * circle.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class PolarChart extends Chart {

	public PolarChart(Workbook workbook, String chartName, String categories, String dataRanges, String dataLabels, String dataChartTypes, boolean isDataSeriesByColumn, boolean isPreview, JSONObject options, boolean isTimeLine, String timeformat) throws Exception {
		super(workbook, chartName, categories, dataRanges, "line", dataLabels, dataChartTypes, isDataSeriesByColumn, isPreview, options,isTimeLine, timeformat);
		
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
	 * The x axis spans 0 to 360 with a tick every 45, giving nine values (0, 45, 90 and so on), of
	 * which 0 and 360 mark the same direction on the circle. This runs after setXAxis in
	 * constructChartOptions.
	 */
	@Override
	public void setSpecificProperties(Sheet worksheet,JSONObject options) {
		
		chart.put("polar",true);
		xAxis.put("min", 0);
		xAxis.put("max", 360);
		xAxis.put("tickInterval", 45);
		
	}

}
