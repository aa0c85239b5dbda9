/*
 * Holds the properties of one chart: its class, style and scatter style names, size, href, type,
 * id, pivot id, combined-range direction, the owning Sheet and an XLSXDrawing. The setters store
 * values as given, with no checks, and the getters return them unchanged. toString joins the
 * XLSXParserUtility.toString output for the class, pivot id, style name, size, href, type, id,
 * sheet and drawing inside braces. The nested CLASS enum lists the chart kinds, and Series uses it
 * for its own chart class.
 */
package com.adventnet.zoho.websheet.model.zschart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXDrawing;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXParserUtility;

public class ZSChart
{
    /**
     * Null until setPivotId is called, so getPivotId returns null for a chart that has none.
     */
    private String pivotId = null;
    private CLASS  chartClass;
    /**
     * Starts as "HORIZONTAL" and keeps that value unless setCombinedRange replaces it; a null
     * passed there is stored as is.
     */
    private String combined_Range     = "HORIZONTAL";
    private String scatterStyle;
    private String styleName;
    /**
     * Height and width default to 0.0 until their setters run.
     */
    private float  height;
    private float  width;
    private String href;
    private String type;
    private String id;
    private Sheet  sheet;
    private XLSXDrawing xlsxd;
    private boolean isCombinationChart = false;

    public CLASS getClass_()
    {
        return this.chartClass;
    }

    public String getCombinedRange()
    {
        return this.combined_Range;
    }

    public float getHeight()
    {
        return this.height;
    }

    public String getHref()
    {
        return this.href;
    }

    public String getId()
    {
        return this.id;
    }

    public String getPivotId()
    {
        return pivotId;
    }

    public Sheet getSheet()
    {
        return this.sheet;
    }

    public String getStyleName()
    {
        return this.styleName;
    }

    public String getType()
    {
        return this.type;
    }

    public float getWidth()
    {
        return this.width;
    }

    public XLSXDrawing getXlsxd()
    {
        return this.xlsxd;
    }

    public void setClass_(CLASS chartClass)
    {
        this.chartClass = chartClass;
    }

    public void setCombinedRange(String combinedRange)
    {
        this.combined_Range = combinedRange;
    }

    public void setHeight(float height)
    {
        this.height = height;
    }

    public void setHref(String href)
    {
        this.href = href;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setPivotId(String id)
    {
        this.pivotId = id;
    }

    public void setScatterStyle(String scatterStyle)
    {
        this.scatterStyle = scatterStyle;
    }

    public void setSheet(Sheet sheet)
    {
        this.sheet = sheet;
    }

    public void setStyleName(String styleName)
    {
        this.styleName = styleName;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setWidth(float width)
    {
        this.width = width;
    }

    public void setXlsxd(XLSXDrawing xlsxd)
    {
        this.xlsxd = xlsxd;
    }

    public String toString()
    {
        // The floats are boxed with Float.valueOf so they pass as objects like the other fields.
        // The scatter style, the combined range and the combination flag are left out of the
        // string.
        return "{" + XLSXParserUtility.toString("class1", this.chartClass)
                + XLSXParserUtility.toString("pivotId", this.pivotId)
                + XLSXParserUtility.toString("styleName", this.styleName)
                + XLSXParserUtility.toString("height", Float.valueOf(this.height))
                + XLSXParserUtility.toString("width", Float.valueOf(this.width))
                + XLSXParserUtility.toString("href", this.href)
                + XLSXParserUtility.toString("type", this.type)
                + XLSXParserUtility.toString("id", this.id)
                + XLSXParserUtility.toString("sheet", this.sheet)
                + XLSXParserUtility.toString("xlsxd", this.xlsxd) + "}";
    }

    public static enum CLASS
    {
        AREA(),
        BAR(),
        BUBBLE(),
        CIRCLE(),
        /**
         * The empty parentheses on the other constants call the same implicit constructor, so
         * FILLED_RADAR, written without them, behaves the same way.
         */
        FILLED_RADAR,
        GANTT(),
        LINE(),
        RADAR(),
        RING(),
        SCATTER(),
        STOCK(),
        SURFACE();
    }
}
