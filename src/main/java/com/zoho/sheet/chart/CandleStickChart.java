/*
 * Builds the option objects for a candlestick chart on top of Chart, passing the fixed string
 * "candlestick" to the Chart constructor. constructChartOptions reads optional keys with defaults
 * (empty title and subtitle, legend position 1, float and auto-expand off). It calls the shared
 * Chart setters in order and then setSpecificProperties, which blanks both axis titles.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class CandleStickChart extends com.zoho.sheet.chart.Chart {

    public CandleStickChart(Workbook workbook, String sheetName, String chartId, String dataRange, String type, String activeTabID, boolean showHeader, boolean seriesInRows, JSONObject chartUIDetails, boolean isFloat, String preference) throws Exception {
        super(workbook, sheetName, chartId, dataRange, "candlestick", type, activeTabID, showHeader, seriesInRows, chartUIDetails, isFloat, preference);
    }

    @Override
    public void constructChartOptions(Sheet currentSheet, JSONObject chartUIDetails) {

        String chartTitle = chartUIDetails.has("title") ? chartUIDetails.getString("title") : "";
        String chartSubTitle = chartUIDetails.has("subTitle") ? chartUIDetails.getString("subTitle") : "";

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
        // Runs after setXAxis and setYAxis, because it writes into the xAxis "title" object and
        // the title of yAxis entry 0, which must already exist or getJSONObject throws.
        setSpecificProperties(currentSheet, chartUIDetails);
    }

    @Override
    public String getType() {
        return getMajorType();
    }

    @Override
    public void setSpecificProperties(Sheet currentSheet, JSONObject chartUIDetails) {
        chart.put("polar", false);
        // Both axis titles are forced to empty text, whatever the generic axis setters wrote.
        xAxis.getJSONObject("title").put("text", "");
        yAxis.getJSONObject(0).getJSONObject("title").put("text", "");
    }
}
