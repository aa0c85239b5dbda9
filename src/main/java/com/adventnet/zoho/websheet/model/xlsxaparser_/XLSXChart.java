/*
 * Pairs a sheet with the JSON options of a chart; both fields stay null until their setters are
 * called.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Sheet;

import net.sf.json.JSONObject;

class XLSXChart {

    private Sheet sheet = null;
    private JSONObject chartOptions = null;

    public XLSXChart() {
    }

    public JSONObject getChartOptions() {
        return chartOptions;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public void setChartOptions(JSONObject chartOptions) {
        this.chartOptions = chartOptions;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

}
