/*
 * Builds the option tree for a waterfall chart, reading optional keys with defaults and calling
 * the inherited setters in a fixed order. setSpecificProperties runs last and overrides the
 * legend's enabled flag from the raw "lpos" value.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class WaterfallChart extends Chart{
    public WaterfallChart(Workbook workbook, String sheetName, String data, String ranges, String title, String provider, boolean isFlip, boolean applyXAxisToSeries, JSONObject options,boolean isAutoSelect, String chartName) throws Exception {
        super(workbook, sheetName, data, ranges, "waterfall", title, provider, isFlip, applyXAxisToSeries, options,isAutoSelect, chartName);
    }

    @Override
    public void constructChartOptions(Sheet sheet, JSONObject options) {
        String title = options.has("title") ? options.getString("title") : "";
        String subTitle = options.has("subTitle") ? options.getString("subTitle") : "";
        int lpos = options.has("lpos") ? options.getInt("lpos") : 1;
        boolean isFloat = options.has("isFloat") ? options.getBoolean("isFloat") : false;
        boolean ae = options.has("ae") ? options.getBoolean("ae"): false;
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
        // Returns a fixed "WATERFALL" string rather than the major type the other charts report.
        return "WATERFALL";
    }

    @Override
    public void setSpecificProperties(Sheet sheet, JSONObject options){
        chart.put("polar", false);
        plotOptions.getJSONObject("series").put("pointPadding", 0);
        // Absence of "lpos" disables the legend, even though setLegend above was called with the
        // default 1; for example, no "lpos" gives false, "lpos" 2 gives true and "lpos" 0 gives
        // false.
        legend.put("enabled",options.has("lpos") && options.getInt("lpos")!=0);
    }
}
