/*
 * Builds the options JSON for pie-family charts, where the major type string selects plain,
 * doughnut, semi-doughnut and 3D variants. constructChartOptions reads the common settings with
 * defaults and runs the inherited setters. setSpecificProperties then adjusts plotOptions.pie
 * using substring checks on the major type.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PieChart extends Chart {

	boolean showInLegend ;
	public PieChart(Workbook workbook, String chartName, String categories, String dataRanges, String dataLabels, String dataChartTypes, boolean isDataSeriesByColumn, boolean isPreview, JSONObject options, boolean isTimeSeries, String timeFormat) throws Exception {
		super(workbook, chartName, categories, dataRanges, "pie", dataLabels, dataChartTypes, isDataSeriesByColumn, isPreview, options, isTimeSeries, timeFormat);
		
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
		setPlotOptions(options);
		setLegend(legendPos, isFloat);
		setXAxis(options);
		setYAxis(options);
		setAutoExpand(autoExpand);
		setSpecificProperties(worksheet, options);
	}
	
	@Override
	public String getType(){
		return getMajorType();
	}

	@Override
	public void setSpecificProperties(Sheet worksheet,JSONObject options) {

		
		chart.put("polar",false);
		// Expects setPlotOptions to have created plotOptions.pie, since every branch below writes
		// into it.
		plotOptions.getJSONObject("pie").put("allowPointSelect", true);
		chart.put("panKey", "");
		chart.put("panning", "");
		JSONArray center = new JSONArray();
		// SEMIDOUGHNUT is tested before DOUGHNUT because it contains that word; in the other order
		// it would get only the border. The -90 to 90 arc draws a half circle, centred at 50%
		// across and 75% down, at full size.
		if(getMajorType().contains("SEMIDOUGHNUT")){
			plotOptions.getJSONObject("pie").put("startAngle", -90);
			plotOptions.getJSONObject("pie").put("endAngle", 90);
			center.put("50%");
			center.put("75%");
			plotOptions.getJSONObject("pie").put("center", center);
			plotOptions.getJSONObject("pie").put("size", "100%");
			plotOptions.getJSONObject("pie").put("borderWidth", 1);
			plotOptions.getJSONObject("pie").put("borderColor", "#f0f0f0");
		}else if(getMajorType().contains("DOUGHNUT") && !getMajorType().equalsIgnoreCase("DOUGHNUT3D")){
			plotOptions.getJSONObject("pie").put("borderWidth", 1);
			plotOptions.getJSONObject("pie").put("borderColor", "#f0f0f0");
		}
		// This check is independent of the branches above, so SEMIDOUGHNUT3D gets both the half
		// arc and the 3D settings: alpha 45, beta 0 and depth 35.
		if(getMajorType().contains("3D")){
			JSONObject options3d = new JSONObject();
			options3d.put("enabled", true);
			options3d.put("alpha", 45);
			options3d.put("beta", 0);
			chart.put("options3d",options3d);
			plotOptions.getJSONObject("pie").put("depth", 35);
		}
	}
	

}
