/*
 * Configures a vertical bullet chart on top of the "bar" chart type. The options object is tagged
 * with customChartType "bullet" before the shared setters run, and setSpecificProperties then
 * removes bar borders, stacks the series and keeps the stack order unreversed on the first y axis.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class VBulletChart extends Chart {
    public VBulletChart(Workbook workbook, String sheetName, String data, String ranges, String title, String provider, boolean isFlip, boolean applyXAxisToSeries, JSONObject options,boolean isAutoSelect, String chartName) throws Exception {
        super(workbook, sheetName, data, ranges, "bar", title, provider, isFlip, applyXAxisToSeries, options, isAutoSelect,chartName);
    }

    @Override
    public void constructChartOptions(Sheet sheet, JSONObject options) {
        String title = options.has("title") ? options.getString("title") : "";
        String subTitle = options.has("subTitle") ? options.getString("subTitle") : "";
        if(options.has("xAxisTitle"))
            options.getString("xAxisTitle");
        if(options.has("yAxisTitle"))
            options.getString("yAxisTitle");
        int lpos = options.has("lpos") ? options.getInt("lpos") : 1;
        boolean isFloat = options.has("isFloat") ? options.getBoolean("isFloat") : false;
        boolean ae = options.has("ae") ? options.getBoolean("ae"): false;
        // This put changes the caller's options object before setChartObject and the other setters
        // receive it, so they and the caller both see customChartType "bullet".
        options.put("customChartType","bullet");
        setChartObject(options);
        setCredits(false,null,null);
        setTitle(title);
        setSubTitle(subTitle);
        setToolTip(options);
        setAutoExpand(ae);
        setXAxis(options);
        setYAxis(options);
        setPlotOptions(options);
        setLegend(lpos,isFloat);
        setSpecificProperties(sheet,options);
    }

    @Override
    public String getType(){
        return getMajorType();
    }

    @Override
    public void setSpecificProperties(Sheet sheet, JSONObject options){
        chart.put("polar", false);
        // Zero border width on bars and "normal" stacking on all series make the stacked bars sit
        // flush against each other.
        plotOptions.getJSONObject("bar").put("borderWidth", 0);
        plotOptions.getJSONObject("series").put("stacking","normal");
        // Takes index 0 of yAxis, so setYAxis must have added at least one axis entry before this
        // runs.
        yAxis.getJSONObject(0).put("reversedStacks", false);
    }
}
