/*
 * Builds the option objects for a vertical column chart on top of Chart, passing the fixed string
 * "column" to the Chart constructor. constructChartOptions reads optional keys with defaults
 * (empty titles, legend position 1, float and auto-expand off). It calls the shared Chart setters
 * in order and then setSpecificProperties, which edits the chart, plotOptions, xAxis and yAxis
 * objects those setters left. Substrings of the major type pick stacking (STACKED, PERCENT), 3D
 * options (3D) and the grouped layout (GROUPEDCOL). A value threshold applies only when the type
 * is neither grouped nor stacked.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class ColumnChart extends com.zoho.sheet.chart.Chart {

    public ColumnChart(Workbook workbook, String sheetName, String chartId, String dataRange, String type, String activeTabID, boolean showHeader, boolean seriesInRows, JSONObject chartUIDetails, boolean isFloat, String preference) throws Exception {
        super(workbook, sheetName, chartId, dataRange, "column", type, activeTabID, showHeader, seriesInRows, chartUIDetails, isFloat, preference);
    }

    @Override
    public void constructChartOptions(Sheet currentSheet, JSONObject chartUIDetails) {

        String chartTitle = chartUIDetails.has("title") ? chartUIDetails.getString("title") : "";
        String chartSubTitle = chartUIDetails.has("subTitle") ? chartUIDetails.getString("subTitle") : "";
        String xAxisTitle = chartUIDetails.has("xAxisTitle") ? chartUIDetails.getString("xAxisTitle") : "";
        String yAxisTitle = chartUIDetails.has("yAxisTitle") ? chartUIDetails.getString("yAxisTitle") : "";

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
        // Runs last, because it reads title and writes into plotOptions "column" and "series" and
        // yAxis entry 0, which must already exist or getJSONObject throws.
        setSpecificProperties(currentSheet, chartUIDetails);
    }

    @Override
    public String getType() {
        return getMajorType();
    }

    @Override
    public void setSpecificProperties(Sheet currentSheet, JSONObject chartUIDetails) {
        chart.put("polar", false);
        // Needs plotOptions to already hold a "column" object.
        plotOptions.getJSONObject("column").put("borderWidth", 0);

        String seriesThreshold = chartUIDetails.has("th") ? chartUIDetails.getString("th") : null;
        // STACKED with PERCENT stacks by percent, and STACKED alone stacks normally; the first y
        // axis keeps stacks in series order.
        if (getMajorType().contains("STACKED")) {
            if (getMajorType().contains("PERCENT")) {
                plotOptions.getJSONObject("series").put("stacking", "percent");
            } else {
                plotOptions.getJSONObject("series").put("stacking", "normal");
            }
            yAxis.getJSONObject(0).put("reversedStacks", false);
        }
        // Trend settings apply only when "tl", "tlType" and "order" are all present.
        if (chartUIDetails.has("tl") && chartUIDetails.has("tlType") && chartUIDetails.has("order")) {
            boolean trend = chartUIDetails.getBoolean("tl");
            String trendLineType = chartUIDetails.getString("tlType");
            int order = chartUIDetails.getInt("order");
            setTrendLineDetails(trend, trendLineType, order);
        }

        if (getMajorType().contains("3D")) {
            // A 3D chart with no title text, or an empty one, gets 20 of top spacing.
            if (!title.has("text") || "".equals(title.getString("text"))) {
                chart.put("spacingTop", 20);
            }
            // The 3D view uses alpha 10, beta 5 and depth 40, and x grid lines are turned off.
            JSONObject options3D = new JSONObject();
            options3D.put("enabled", true);
            options3D.put("alpha", 10);
            options3D.put("beta", 5);
            options3D.put("depth", 40);
            chart.put("options3d", options3D);
            xAxis.put("gridLineWidth", 0);
        }

        // Marks grouped column types with customChartType "groupedChart".
        if (getMajorType().contains("GROUPEDCOL")) {
            chart.put("customChartType", "groupedChart");
        }

        // For example, "th":"0" on a plain column type sets threshold 0.0 with negativeColor red;
        // it is ignored for GROUPEDCOL or STACKED types, and a non-numeric value throws
        // NumberFormatException.
        if (seriesThreshold != null && !getMajorType().contains("GROUPEDCOL") && !getMajorType().contains("STACKED")) {
            plotOptions.getJSONObject("series").put("threshold", Float.parseFloat(seriesThreshold));
            plotOptions.getJSONObject("series").put("negativeColor", "#FF0000");
        }
    }
}
