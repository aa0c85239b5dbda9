/*
 * Builds the option tree for a spline chart by reading optional keys from the JSON options,
 * falling back to defaults when a key is absent, and then calling the inherited setters in a fixed
 * sequence. setSpecificProperties runs last, after setChartObject and setPlotOptions, because it
 * writes into the chart object and into the series entry of plotOptions.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONObject;

public class SplineChart extends Chart{
    /**
     * Dash style applied by setLineStyle; constructChartOptions does not call that method, so this
     * value is only used when setLineStyle is invoked separately.
     */
    String lineStyle = "long dash";
    public SplineChart(Workbook workbook, String sheetName, String data, String ranges, String title, String provider, boolean isFlip, boolean applyXAxisToSeries, JSONObject options,boolean isAutoSelect, String chartName) throws Exception {
        super(workbook, sheetName, data, ranges, "spline", title, provider, isFlip, applyXAxisToSeries, options, isAutoSelect,chartName);
    }

    @Override
    public void constructChartOptions(Sheet sheet, JSONObject options) {
        String title = options.has("title") ? options.getString("title") : "";
        String subTitle = options.has("subTitle") ? options.getString("subTitle") : "";
        // The legend position defaults to 1 when "lpos" is absent.
        int lpos = options.has("lpos") ? options.getInt("lpos") : 1;
        boolean isFloat = options.has("isFloat") ? options.getBoolean("isFloat") : false;
        boolean ae = options.has("ae") ? options.getBoolean("ae"): false;
        setChartObject(options);
        setCredits(false,null,null);
        setTitle(title);
        setSubTitle(subTitle);
        setToolTip(options);
        setXAxis(options);
        setYAxis(options);
        setPlotOptions(options);
        setLegend(lpos,isFloat);
        setAutoExpand(ae);
        setSpecificProperties(sheet,options);
    }

    @Override
    public String getType(){
        return getMajorType();
    }

    public void setLineStyle(){
        // Reads the "spline" entry of plotOptions, so plotOptions must already hold that entry
        // when this is called.
        plotOptions.getJSONObject("spline").put("dashStyle", lineStyle);
    }

    @Override
    public void setSpecificProperties(Sheet sheet, JSONObject options){
        chart.put("polar", false);
        // A single space marks "no threshold", so the block below is skipped when "th" is absent;
        // a present but non-numeric value makes Float.parseFloat throw NumberFormatException.
        String threshold = options.has("th") ? options.getString("th") : " ";
        if(options.has("isMarker"))
            setMarker(options.getBoolean("isMarker"));
        // The trend line is set only when all three keys are present; if any one is missing, no
        // trend line settings are written.
        if(options.has("tl") && options.has("tlType") && options.has("order"))
            setTrendLineDetails(options.getBoolean("tl"),options.getString("tlType"),options.getInt("order"));
        if(!" ".equals(threshold)) {
            // For example, "th" = "10" stores threshold 10.0 together with a red negativeColor on
            // the series options.
            plotOptions.getJSONObject("series").put("threshold", Float.parseFloat(threshold));
            plotOptions.getJSONObject("series").put("negativeColor", "#FF0000");
        }
    }



}
