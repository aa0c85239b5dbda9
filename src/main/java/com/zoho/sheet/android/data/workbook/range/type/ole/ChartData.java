/*
 * Java declaration of a chart object on a sheet, extending OleObject. The chart's configuration is
 * held as separate JSON pieces: axes, legend, titles, tooltip, series, markers, styles and colour
 * options. Alongside these are the cell and pixel placement, the sort settings, the number
 * separators and the split-pane state. getRange and getChartViewRange expose cell ranges tied to
 * the chart, and getClone returns a ChartData copy.
 */
package com.zoho.sheet.android.data.workbook.range.type.ole;

import com.zoho.sheet.android.data.workbook.range.Range;
import com.zoho.sheet.android.data.workbook.sheet.Sheet;
import org.json.JSONArray;
import org.json.JSONObject;

public interface ChartData extends OleObject {
    String getDataRange();

    void setDataRange(String dataRange);

    JSONObject getAnimation();

    void setAnimation(JSONObject animation);

    /**
     * The angle getters return a boxed Integer, which can be null, while their setters take a
     * plain int. Callers should check for null before unboxing.
     */
    Integer getEndAngle();

    void setEndAngle(int angle);

    int getDPosition();

    void setDPosition(int dPosition);

    JSONObject getBorderObj();

    void setBorderObj(JSONObject borderObj);

    JSONObject getCaption();

    void setCaption(JSONObject caption);

    JSONObject getChartData();

    void setChartData(JSONObject chartData);

    JSONObject getXaxis();

    void setXaxis(JSONObject xaxis);

    /**
     * Y axes are held as a JSONArray, unlike the single JSONObject used for the x axis.
     */
    JSONArray getYaxis();

    void setYaxis(JSONArray yaxis);

    Integer getStartAngle();

    void setStartAngle(int angle);

    Integer getSliceStartAngle();

    void setSliceStartAngle(int angle);

    String getChartId();

    void setChartId(String chartId);

    JSONObject getChartGridLines();

    void setChartGridLines(JSONObject chartGridLines);

    JSONObject getChartOption();

    void setChartOption(JSONObject chartOption);

    String getChartType();

    void setChartType(String chartType);

    JSONObject getChartOptions();

    void setChartOptions(JSONObject chartOptions);

    JSONObject getLegend();

    void setLegend(JSONObject legend);

    JSONObject getChartStyle();

    void setChartStyle(JSONObject chartStyle);

    JSONArray getMarkerObj();

    void setMarkerObj(JSONArray markerObj);

    JSONArray getSeriesIn();

    void setSeriesIn(JSONArray seriesIn);

    JSONObject getSubtitle();

    void setSubtitle(JSONObject subtitle);

    JSONObject getTitle();

    void setTitle(JSONObject title);

    JSONObject getTooltip();

    void setTooltip(JSONObject tooltip);

    String getSortByKey();

    void setSortByKey(String sortByKey);

    String getSortingOrder();

    void setSortingOrder(String sortingOrder);

    JSONObject getColorOptions();

    void setColorOptions(JSONObject colorOptions);

    boolean getIsDataSorted();

    void setIsDataSorted(boolean isDataSorted);

    boolean getIsDataNeeded();

    void setIsDataNeeded(boolean isDataNeeded);

    int getEndRow();

    void setEndRow(int endRow);

    int getEndCol();

    void setEndCol(int endCol);

    JSONObject getDefaultColors();

    /**
     * The setter takes a String while the getter returns a JSONObject, so converting between them
     * is left to the implementation.
     */
    void setDefaultColors(String colorState);

    JSONObject getDefaultColorState();

    void setDefaultColorState(String colorState);

    float getColDifference();

    void setColDifference(float colDifference);

    float getRowDifference();

    void setRowDifference(float rowDifference);

    /**
     * Width and height are floats here, matching the float sizes declared by OleObject.
     */
    float getWidth();

    void setWidth(float width);

    float getHeight();

    void setHeight(float height);

    String getZoomtype();

    void setZoomtype(String zoomtype);

    int getLeft();

    void setLeft(int left);

    int getTop();

    void setTop(int top);

    boolean isSingleYaxis();

    /**
     * This setter shares its name with the getter above and differs only by its boolean parameter.
     */
    void isSingleYaxis(boolean isSingleYaxis);

    boolean getTotalDataLabelEnabled();

    void setTotalDataLabelEnabled(boolean totalDataLabelEnabled);

    String getResourceId();

    void setResourceId(String resourceId);

    String displayInfo();

    /**
     * Needs a Sheet to produce the range, like OleObject.getRange, but returns Range<Object>.
     */
    Range<Object> getRange(Sheet sheet);

    void setSheetId(String sheetId);

    Range<Object> getChartViewRange();

    void setChartViewRange(Range<Object> chartRange);

    /**
     * Takes a single JSONObject and an index, beside the setter above that replaces the whole
     * array.
     */
    void setYaxis(JSONObject yaxis, int i);

    void setTypeOfAxis(boolean isYaxis);

    String getAssociatedSheet();

    boolean getAxisType();

    /**
     * Redeclares the split methods that OleObject already declares.
     */
    boolean isSplit();

    int[] getSplitQuadrants();

    /**
     * Returns ChartData, unlike Image.clone, which returns Image.
     */
    ChartData getClone();

    String getThousandSeparator();

    void setThousandSeparator(String thousandSeparator);

    String getDecimalSeparator();

    void setDecimalSeparator(String decimalSeparator);

    void setZIndex(int zIndex);


}
