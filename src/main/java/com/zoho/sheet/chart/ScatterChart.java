/*
 * Builds the options JSON for scatter charts, including the XYLINE_SCATTER variant, which joins
 * the points. constructChartOptions reads the common settings with defaults and runs the inherited
 * setters. setSpecificProperties then sets line width, markers and an optional trend line.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class ScatterChart extends Chart{
	
	public ScatterChart(Workbook workbook, String chartName, String categories, String dataRanges, String dataLabels, String dataChartTypes, boolean isDataSeriesByColumn, boolean isPreview, JSONObject options, boolean isTimeSeries, String timeFormat) throws Exception {
		super(workbook, chartName, categories, dataRanges, "scatter", dataLabels, dataChartTypes, isDataSeriesByColumn, isPreview, options, isTimeSeries, timeFormat);
		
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
	
	@Override
	public void setSpecificProperties(Sheet worksheet,JSONObject options) {
		
		// The line-width test uses contains while the marker test uses equals. XYLINE_SCATTER gets
		// lines and no markers, a longer type containing it gets lines and keeps markers, and any
		// other type gets markers with no added line width.
		chart.put("polar",false);
		if((getMajorType().contains("XYLINE_SCATTER")))
			plotOptions.getJSONObject("series").put("lineWidth", 2);
		setMarker(getMajorType().equals("XYLINE_SCATTER") ? false : true);
		// A trend line is configured only when tl, tlType and order are all present.
		if(options.has("tl") && options.has("tlType") && options.has("order"))
			setTrendLineDetails(options.getBoolean("tl"), options.getString("tlType"), options.getInt("order"));

	}
}
