/*
 * Captures a list of ChartBean at construction and, when executed, casts the generator to
 * ChartInfoGenerator and passes that list to generateChartInfo.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ChartBean;
import com.adventnet.zoho.websheet.model.response.generators.ChartInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.List;

public class ChartCommandImpl implements Command {

    /**
     * Final, so the same list reference is used on every execute call; its contents are not
     * protected from outside change.
     */
    private final List<ChartBean> chartInfoList;

    public ChartCommandImpl(List<ChartBean> chartInfoList) {
        this.chartInfoList = chartInfoList;
    }

    /**
     * Requires a ChartInfoGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((ChartInfoGenerator) generator).generateChartInfo(chartInfoList);
    }

    /**
     * Fixed label without the Impl suffix.
     */
    public String toString() {
        return "ChartCommand";
    }
}
