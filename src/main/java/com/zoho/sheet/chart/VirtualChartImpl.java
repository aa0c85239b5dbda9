/*
 * Chart subclass built from a sheet, chart id, type and ranges instead of a workbook; both option
 * hooks only log a message at INFO level and leave options and chart state unchanged.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;

import java.util.logging.Level;

import net.sf.json.JSONObject;

public class VirtualChartImpl extends Chart{

    public VirtualChartImpl(Sheet sheet, String chartId, String chartType, String ranges){
        super(sheet,chartId,chartType,ranges);
    }

    @Override
    public void constructChartOptions(Sheet sheet,JSONObject options){
        LOGGER.log(Level.INFO,"[Show_Sheet_Chart_Integration] >> Construct Chart Options is not supported yet.");
    }

    @Override
    public void setSpecificProperties(Sheet sheet,JSONObject options){
        LOGGER.log(Level.INFO,"[Show_Sheet_Chart_Integration] >> Set Specific chart properties is not supported yet.");
    }

}
