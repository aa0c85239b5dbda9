/*
 * Collects the charts parsed from one chart XML part, along with the drawing linked to it.
 * setzSCharts appends rather than replaces, and both getters return the same live list.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.zschart.ZSChart;

import java.util.ArrayList;
import java.util.List;

class XLSXChartRepo implements XLSXRepository {
    XLSXDrawing xLSXDrawing;
    List<ZSChart> zSCharts = new ArrayList<ZSChart>();

    public XLSXChartRepo () {
    }

    public XLSXDrawing getxLSXDrawing () {
        return xLSXDrawing;
    }

    public List<ZSChart> getzSCharts () {
        return zSCharts;
    }

    public List<ZSChart> getzSChartsFromParser () {
        return zSCharts;
    }

    public void setxLSXDrawing (XLSXDrawing xLSXDrawing) {
        this.xLSXDrawing = xLSXDrawing;
    }

    public void setzSCharts (ZSChart zSChart) {
        this.zSCharts.add(zSChart);
    }
}
