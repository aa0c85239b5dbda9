/*
 * Holds the properties of one chart series: its chart class, id, domain, style names, no-fill
 * flag, label cell address and value cell range. Each field has a plain getter and setter with no
 * checks, so any value, null included, is stored as given. toString joins the
 * XLSXParserUtility.toString output for each field except the no-fill flag, inside braces.
 */
package com.adventnet.zoho.websheet.model.zschart;

import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXParserUtility;

public class Series
{
    private ZSChart.CLASS     chartClass;
    private String            domain;
    private String            id;
    /**
     * Stays false until setIsNoFill is called, and unlike the other fields it never appears in
     * toString.
     */
    private boolean           isNoFill            = false;
    private String            labelCellAddress;
    private String            meanValueStyleName;
    private String            styleName;
    private String            valueCellRangeAddress;

    /**
     * The trailing underscore is needed because a no-argument getClass would clash with the final
     * Object.getClass.
     */
    public ZSChart.CLASS getClass_()
    {
        return this.chartClass;
    }

    public String getDomain()
    {
        return this.domain;
    }

    public String getId()
    {
        return this.id;
    }

    public boolean getIsNoFill()
    {
        return this.isNoFill;
    }

    public String getLabelCellAddress()
    {
        return this.labelCellAddress;
    }

    public String getMeanValueStyleName()
    {
        return this.meanValueStyleName;
    }

    public String getStyleName()
    {
        return this.styleName;
    }

    public String getValueCellRangeAddress()
    {
        return this.valueCellRangeAddress;
    }

    public void setClass_(ZSChart.CLASS chartClass)
    {
        this.chartClass = chartClass;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIsNoFill(boolean noFill)
    {
        this.isNoFill = noFill;
    }

    public void setLabelCellAddress(String labelCellAddress)
    {
        this.labelCellAddress = labelCellAddress;
    }

    public void setMeanValueStyleName(String meanValueStyleName)
    {
        this.meanValueStyleName = meanValueStyleName;
    }

    public void setStyleName(String styleName)
    {
        this.styleName = styleName;
    }

    public void setValueCellRangeAddress(String valueCellRangeAddress)
    {
        this.valueCellRangeAddress = valueCellRangeAddress;
    }

    public String toString()
    {
        // The label given for chartClass is "class_", which matches the accessor names rather than
        // the field name.
        return "{" + XLSXParserUtility.toString("class_", this.chartClass)
                + XLSXParserUtility.toString("labelCellAddress", this.labelCellAddress)
                + XLSXParserUtility.toString("styleName", this.styleName)
                + XLSXParserUtility.toString("valueCellRangeAddress", this.valueCellRangeAddress)
                + XLSXParserUtility.toString("id", this.id)
                + XLSXParserUtility.toString("domain", this.domain)
                + XLSXParserUtility.toString("meanValueStyleName", this.meanValueStyleName) + "}";
    }
}
