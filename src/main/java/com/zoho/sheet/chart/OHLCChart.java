/*
 * Builds the options JSON for an OHLC chart, passing ohlc as the type to the superclass.
 * constructChartOptions reads title, subtitle, legend position, the floating flag and auto-expand
 * from the options JSON, defaulting to empty strings, 1 and false. It runs the inherited setters
 * with setSpecificProperties last.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class OHLCChart extends Chart {
	
	public OHLCChart(Workbook workbook, String chartName, String categories, String dataRanges, String dataLabels, String dataChartTypes, boolean isDataSeriesByColumn, boolean isPreview, JSONObject options, boolean isTimeSeries, String timeFormat) throws Exception {
		super(workbook, chartName, categories, dataRanges, "ohlc", dataLabels, dataChartTypes, isDataSeriesByColumn, isPreview, options, isTimeSeries, timeFormat);
		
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
	 * The only chart-specific setting is a non-polar chart; neither options nor worksheet is read
	 * here.
	 */
	@Override
	public void setSpecificProperties(Sheet worksheet,JSONObject options) {
		
		chart.put("polar",false);
		
	}

}
