/*
 * Builds the options JSON for a funnel chart. constructChartOptions pulls title, subtitle, legend
 * and auto-expand settings from the options JSON with defaults, runs the inherited setters, and
 * finishes with setSpecificProperties, which sizes the funnel neck and blanks the panning
 * settings.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class FunnelChart extends Chart {
	
	public FunnelChart(Workbook workbook, String chartName, String categories, String dataRanges, String dataLabels, String dataChartTypes, boolean isDataSeriesByColumn, boolean isPreview, JSONObject options, boolean isTimeSeries, String timeFormat) throws Exception {
		super(workbook, chartName, categories, dataRanges, "funnel", dataLabels, dataChartTypes, isDataSeriesByColumn, isPreview, options,isTimeSeries, timeFormat);
		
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
		setAutoExpand(autoExpand);
		setToolTip(options);
		setPlotOptions(options);
		setLegend(legendPos, isFloat);
		setXAxis(options);
		setYAxis(options);
		setSpecificProperties(worksheet, options);
		
	}
	
	@Override
	public String getType(){
		return getMajorType();
	}
	
	/**
	 * Writes into plotOptions.series, so it relies on setPlotOptions having run first, as
	 * constructChartOptions arranges. Both neck height and width are 12%; panKey and panning are
	 * set to empty strings rather than removed.
	 */
	@Override
	public void setSpecificProperties(Sheet worksheet,JSONObject options) {
		
		chart.put("polar",false);
		plotOptions.getJSONObject("series").put("neckHeight", "12%");
		plotOptions.getJSONObject("series").put("neckWidth", "12%");
		chart.put("panKey", "");
		chart.put("panning", "");
		
	}
	
	
}
