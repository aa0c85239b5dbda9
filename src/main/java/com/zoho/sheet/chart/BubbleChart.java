/*
 * Builds the option objects for a bubble chart on top of Chart, passing the fixed string "bubble"
 * to the Chart constructor. constructChartOptions reads optional keys with defaults, such as an
 * empty title, legend position 1, and float and auto-expand off. It calls the shared Chart setters
 * in order and then setSpecificProperties. getType returns the major type unchanged.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class BubbleChart extends com.zoho.sheet.chart.Chart {

    public BubbleChart(Workbook workbook, String sheetName, String chartId, String dataRange, String type, String activeTabID, boolean showHeader, boolean seriesInRows, JSONObject chartUIDetails, boolean isFloat, String preference) throws Exception {
        super(workbook, sheetName, chartId, dataRange, "bubble", type, activeTabID, showHeader, seriesInRows, chartUIDetails, isFloat, preference);
    }

    @Override
    public void constructChartOptions(Sheet currentSheet, JSONObject chartUIDetails) {

        String chartTitle = chartUIDetails.has("title") ? chartUIDetails.getString("title") : "";
        String chartSubTitle = chartUIDetails.has("subTitle") ? chartUIDetails.getString("subTitle") : "";

        // Legend position defaults to 1 when "lpos" is absent.
        int legendPos = chartUIDetails.has("lpos") ? chartUIDetails.getInt("lpos") : 1;

        boolean isFloat = chartUIDetails.has("isFloat") ? chartUIDetails.getBoolean("isFloat") : false;
        boolean autoExpand = chartUIDetails.has("ae") ? chartUIDetails.getBoolean("ae") : false;

        setChartObject(chartUIDetails);
        setCredits(false, null, null);

        setTitle(chartTitle);
        setSubTitle(chartSubTitle);
        setToolTip(chartUIDetails);
        setAutoExpand(autoExpand);

        setXAxis(chartUIDetails);
        setYAxis(chartUIDetails);
        setPlotOptions(chartUIDetails);
        setLegend(legendPos, isFloat);
        setSpecificProperties(currentSheet,chartUIDetails);
    }

    @Override
    public String getType() {
        return getMajorType();
    }

    @Override
    public void setSpecificProperties(Sheet currentSheet,JSONObject chartUIDetails) {
        // The only bubble-specific setting is a non-polar chart; all other options come from the
        // shared setters.
        chart.put("polar", false);
    }

}
