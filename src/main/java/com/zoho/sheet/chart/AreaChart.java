/*
 * Builds the option objects for an area chart on top of Chart, passing the fixed string "area" to
 * the Chart constructor along with the caller's arguments. constructChartOptions reads optional
 * keys from chartUIDetails with defaults: empty title and subtitle, legend position 1, and float
 * and auto-expand off. It then calls the shared Chart setters in a fixed order and ends with
 * setSpecificProperties. That last step edits the chart, plotOptions, xAxis and yAxis objects left
 * by the earlier setters. Substrings of the major type (STACKED, PERCENT, TIME) select the
 * stacking, marker and x-axis options.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class AreaChart extends com.zoho.sheet.chart.Chart {

    public AreaChart(Workbook workbook, String sheetName, String chartId, String dataRange, String type, String activeTabID, boolean showHeader, boolean seriesInRows, JSONObject chartUIDetails, boolean isFloat, String preference) throws Exception {
        super(workbook, sheetName, chartId, dataRange, "area", type, activeTabID, showHeader, seriesInRows, chartUIDetails, isFloat, preference);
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
        // Runs last; it writes into chart, plotOptions, xAxis and yAxis and needs plotOptions to
        // already hold a "series" object and yAxis to have at least one entry, or getJSONObject
        // throws.
        setSpecificProperties(currentSheet, chartUIDetails);
    }

    @Override
    public String getType() {
        return getMajorType();
    }

    @Override
    public void setSpecificProperties(Sheet currentSheet,JSONObject chartUIDetails) {
        
        // Kept as a string here and parsed with Float.parseFloat only when it is applied, so a
        // non-numeric "th" throws at that point.
        String seriesThreshold = chartUIDetails.has("th") ? chartUIDetails.getString("th") : null;
        chart.put("polar", false);
        // A trend line is set only when "tl", "tlType" and "order" are all present; if any one is
        // missing, trend settings are skipped entirely.
        if (chartUIDetails.has("tl") && chartUIDetails.has("tlType") && chartUIDetails.has("order")) {
            boolean trend = chartUIDetails.getBoolean("tl");
            String trendLineType = chartUIDetails.getString("tlType");
            int order = chartUIDetails.getInt("order");
            setTrendLineDetails(trend, trendLineType, order);
        }
        // A major type containing both STACKED and PERCENT stacks by percent, and STACKED alone
        // stacks normally; either way the first y axis keeps stacks in series order.
        if (getMajorType().contains("STACKED")) {
            if (getMajorType().contains("PERCENT")) {
                plotOptions.getJSONObject("series").put("stacking", "percent");
            } else {
                plotOptions.getJSONObject("series").put("stacking", "normal");
            }
            yAxis.getJSONObject(0).put("reversedStacks", false);
        }

        if (chartUIDetails.has("isMarker")) {
            // For TIME types, false is passed whatever "isMarker" says.
            setMarker(getMajorType().contains("TIME") ? false : chartUIDetails.getBoolean("isMarker"));
        }

        if (getMajorType().contains("TIME")) {
            xAxis.put("ordinal", false);
            xAxis.put("showFirstLabel", true);
            xAxis.put("showLastLabel", true);
        }
        // The series-level marker is disabled here on every area chart, after any setMarker call
        // above.
        JSONObject marker = new JSONObject();
        marker.put("enabled", false);

        plotOptions.getJSONObject("series").put("marker", marker);
        // Skipped for stacked types; for example, "th":"10" on a plain area chart gives threshold
        // 10.0 with negativeColor red.
        if (seriesThreshold != null && !getMajorType().contains("STACKED")) {
            plotOptions.getJSONObject("series").put("threshold", Float.parseFloat(seriesThreshold));
            plotOptions.getJSONObject("series").put("negativeColor", "#FF0000");
        }
        
    }
}
