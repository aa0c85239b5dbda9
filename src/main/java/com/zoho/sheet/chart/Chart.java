/*
 * Models one spreadsheet chart on the server: the cell ranges it plots, the cell references that
 * feed its titles and headers, and a set of JSON option blocks (chart, title, subtitle, tooltip,
 * legend, axes, plotOptions, series) that getChartOptions merges into one payload. Constructors
 * turn ';'-separated range strings into Range objects and restore stored option blocks and cell
 * references. Update methods edit one option field from a client payload and record style changes
 * in the shared ChartPrettify object. Sheet-edit hooks shift, clip or grow ranges and the anchor
 * position, then setModified raises the save and regenerate flags that callers read back.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Abstract base for concrete chart kinds, which supply constructChartOptions and
 * setSpecificProperties. Many methods here dereference plotOptions, yAxis, xAxis, legend, title,
 * toolTip or styleObj without a null check, so those blocks must be built, from stored options or
 * the set* builders, before the update methods run. Cloneable backs clone(Workbook), which
 * deep-copies the option blocks and rebuilds ranges against a target workbook.
 */
public abstract class Chart implements Cloneable {

    public static final Logger LOGGER = Logger.getLogger(Chart.class.getName());
    /**
     * Major types that get an isAxisDirty flag in title and y-label JSON; later style updates flip
     * it only for these types. The list is static and shared by every instance, and the static
     * block fills it once.
     */
    private static List<String> multiAxisCharts = new ArrayList<>();

    /**
     * Read by getChartOptions: when aggregation is enabled and this equals "COUNT", axis label
     * formats drop the currency symbol and percent handling. It must be non-null whenever
     * isAggregationReqd is true.
     */
    private String aggreOperation;
    int binningType;
    int cOpacity;
    private boolean isPivotChart;
    private boolean isAggregationReqd;
    private boolean isAutoExpand;
    private boolean isSingleYAxis;
    /**
     * Anchor offsets kept as text. sRow and sCol are parsed with Integer.parseInt in
     * isNeededToUpdatePosition and updateRowIndex, so once a position is set they must hold
     * decimal integers.
     */
    private String sColDiff, sRowDiff;
    private String width, height;
    private String sRow, sCol;
    /**
     * Associated sheet name, the key under which the workbook's chart map files this chart;
     * sheetNameForDepth keeps the display name of the same sheet.
     */
    String sheetName;
    private String chartBackgroundColor, plotBackgroundColor;
    private String left, top;
    private String trendlineType;

    String docId;
    int pOpacity;
    String colHeaders;
    String rowHeaders;
    /**
     * Option blocks emitted under their own keys by getChartOptions. clone copies each one by
     * reparsing its text, so the copy shares no nested objects with the original.
     */
    JSONObject chart, credits, plotOptions, exporting, title, subTitle, toolTip, legend, currency;
    JSONObject xAxis;
    JSONArray yAxis, series;
    private String combineRange;
    private String dataLabel;
    private String seriesIn;
    /**
     * Live list of plotted ranges. getDataRange hands out this same list when it is set, and
     * isRangeAffected and the expand methods replace entries in place.
     */
    private List<Range> ranges;
    /**
     * Ranges of a pivot table's output, used instead of ranges for pivot charts; filled only by
     * the restoring constructor or setPivotDataRange.
     */
    private List<Range> pivotDataRange;
    private String majorType;
    private String type;
    /**
     * Per-series chart types for combo charts, index-aligned with series. getComboChartTypesList
     * pads it, and getChartOptions emits it as an object keyed "0", "1" and so on.
     */
    String[] comboChartTypes;
    String chartId;
    private boolean firstRowAsLabel;
    private boolean firstColAsLabel;
    /**
     * Single-cell references whose contents supply the title, subtitle and x-axis title.
     * isRowInDataRanges moves or clears them when rows or columns change, and isCellInDataRanges
     * treats edits to them as chart edits.
     */
    Range titleRange = null, subtitleRange = null, xtitleRange = null;
    /**
     * Y-axis title references keyed by axis index; the same index appears in the rangeJSON key
     * "ytitleRange<index>".
     */
    Map<Integer, Range> ytitleRange = null;
    ChartPrettify styleObj = null;
    /**
     * Persisted reference strings under the keys titleRange, subtitleRange, xtitleRange,
     * ytitleRange<index>, filterColumn and headerRange. The set*RangeJSON methods write these and
     * getChartOptions emits them under cellRef.
     */
    JSONObject rangeJSON;

    String chartTitle;
    private String name;
    private String publicName;
    /**
     * One object per series with seriesIndex and lineStyleType; updateLineStyle keeps at most one
     * entry per series index.
     */
    JSONArray lineStyleUpdated;

    private String pivotId = null;
    private boolean isFromExplore = false;
    private JSONObject filterOptions = null;

    private String xAxisSymbol = "";
    private String zAxisSymbol = "";
    private String secYAxisSymbol = "";

    private String previousSheetName = null;
    private boolean marker = true;
    /**
     * Regenerate and save flags. setModified raises both at once, and isRowInDataRanges sets them
     * directly when a sheet edit touches the chart's references.
     */
    private boolean isReGenRequired = false;
    private boolean trendline = false;
    private boolean isSaveRequired = false;
    private boolean isIncludeHiddenCells = true;
    private boolean isDeleted = false;
    private boolean isGrouping = false;
    private boolean isChartAsSheet = false;
    private boolean isVirtualChartIntegration = false;

    /**
     * Default order used when a polynomial trendline is requested without an explicit degree.
     */
    int                 polynomialDegree = 2;
    /**
     * DECREASE makes the next postProcessYAxisObjects call trim the axis list and then switches to
     * AUTO; later calls trim or pad as needed.
     */
    private yAxisType yAxisIncrementType = yAxisType.DECREASE;
    /**
     * Header cell ranges used for depth aggregation; setRangeHeaders appends to this list and
     * rewrites the headerRange key from it.
     */
    List<Range> depthHeaders = null;
    Range filterColumn = null;
    /**
     * Date operations for aggregation, split from the comma-separated "dateOperations" string and
     * joined back with commas by getChartOptions.
     */
    String[] depthOperations;
    String sheetNameForDepth;
    static {
        // Only these major types get isAxisDirty from getTitleJSON and getYAxisLabelsJson and from
        // the y-axis style updates.
        multiAxisCharts.add("COL");
        multiAxisCharts.add("BAR");
        multiAxisCharts.add("XYLINE");
        multiAxisCharts.add("XYAREA");
        multiAxisCharts.add("SPLINE");
        multiAxisCharts.add("COMBOCHART");
        multiAxisCharts.add("COL3D");
        multiAxisCharts.add("BAR3D");
        multiAxisCharts.add("STEPCHART");
    }
    /**
     * Controls how postProcessYAxisObjects reconciles the axis count with the series count:
     * DECREASE trims once and then switches to AUTO, and AUTO trims or, in multi-axis mode, pads.
     */
    public enum yAxisType {

        AUTO,
        DECREASE
    }

    /**
     * Leaves every option block, ranges and styleObj null; checkAndCreateChartPretiffyObject
     * creates the style object on demand.
     */
    public Chart() {

    }

    /**
     * This method will construct the style Objects Which will be applied to
     * Chart
     *
     * @param stylementations JSON which contains the all the customizations
     * which is applied to the current chart
     */
    public void constructChartStyleOptions(JSONObject stylementations) {
        // Runs first because the no-argument constructor leaves styleObj null and
        // constructChartPrettify is called on it directly.
        checkAndCreateChartPretiffyObject();
        styleObj.constructChartPrettify(stylementations);
    }

    public abstract void setSpecificProperties(Sheet basicSheet, JSONObject chartObject);

    /**
     *
     * @param sheet The sheet on which the chart is to be inserted.
     * @param chartId The Id of the chart.
     * @param rangeStr The data range of the chart in string format.
     */
    public Chart(Sheet sheet, String chartId, String rangeStr, String type) {
        // The associated name is the key used by the workbook chart map, while the display name is
        // kept separately for depth header work.
        sheetName = sheet.getAssociatedName();
        sheetNameForDepth = sheet.getName();
        this.chartId = chartId;
        // Tokens that name a missing sheet or fail to parse are dropped, so the list can be
        // shorter than the number of ';'-separated parts.
        ranges = getRangesFromString(sheet, rangeStr);
        majorType = type;
    }

    /**
     * Rebuilds a chart from stored settings. For a plain chart the range string is parsed on the
     * chart's sheet; for a pivot chart rangeStr is ignored and the pivot table's target range is
     * used instead. When chartOptions is given, each option block is taken over as stored, and its
     * cellRef block restores title, axis-title, header and filter-column references.
     */
    public Chart(Workbook workbook, String chartId, String majorType, String sheetName, String type, String rangeStr,
            String seriesIn, boolean firstRowAsLabel, boolean firstColAsLabel, JSONObject chartOptions, boolean isPivotChart,
            String pivotId) throws Exception {
        String[] operations = null;
        String filterColumnStr = "";
        this.chartId = chartId;
        this.majorType = majorType;
        this.type = type;
        this.seriesIn = seriesIn;
        this.firstColAsLabel = firstColAsLabel;
        this.firstRowAsLabel = firstRowAsLabel;
        this.sheetName = sheetName;
        // sheetName must name an existing sheet by its associated name, because the lookup result
        // is dereferenced at once.
        sheetNameForDepth = workbook.getSheetByAssociatedName(sheetName).getName();
        this.isPivotChart = isPivotChart;
        if (!isPivotChart) {
            ranges = getRangesFromString(workbook.getSheetByAssociatedName(sheetName), rangeStr);
        } else {
            this.pivotId = pivotId;
            PivotTable pivotTable = workbook.getDataPivotTable(pivotId);
            // With no pivot table under pivotId, both pivotDataRange and ranges stay null;
            // getDataRange then returns an empty list.
            if (pivotTable != null) {
                // The target range is prefixed with its enclosed sheet name and a dot, then split
                // on ';' so each piece becomes one Range. For example, a target printing as A1:C5
                // on sheet Data gives one piece: the enclosed form of Data, a dot, then A1:C5.
                String[] pivotRanges = (CellUtil.getSheetNameEnclosed(pivotTable.getTargetCellRange().getSheet().getName())
                        + "." + pivotTable.getTargetCellRange()).split(";");
                // A1-style reference to row 0, column 0 of the chart's sheet, used as the base
                // when parsing relative references.
                String baseRange = CellUtil.getCellReference(workbook.getSheetByAssociatedName(sheetName), 0, 0,
                        true, false, false);
                for (String pivotRange : pivotRanges) {
                    Range range;
                    // A piece without ':' may be a defined name, so named ranges are tried first;
                    // any other piece, or a name that is not a range, is parsed as a plain
                    // reference.
                    if (!pivotRange.contains(":")) {
                        NamedExpression namedExpression = workbook.getNamedExpression(pivotRange);
                        if (namedExpression != null && namedExpression.isRange()) {
                            range = NamedExpression.getRange(namedExpression,
                                    workbook.getSheetByAssociatedName(sheetName), 0, 0);
                        } else {
                            range = new Range(workbook, pivotRange, baseRange, CellReference.ReferenceMode.A1, false);
                        }
                    } else {
                        range = new Range(workbook, pivotRange, baseRange, CellReference.ReferenceMode.A1, false);
                    }
                    if (pivotDataRange == null) {
                        pivotDataRange = new ArrayList<>();
                    }
                    pivotDataRange.add(range);
                }
            }
        }
        // Starts as an empty object, but when chartOptions is given it is replaced below by the
        // stored cellRef block, or by null if that key is missing.
        this.rangeJSON = new JSONObject();
        // A fresh style object is filled from the stored options further down, so no customisation
        // carries over from an earlier build.
        styleObj = new ChartPrettify();
        // Exporting always starts disabled; getChartOptions emits this block as built here.
        setExporting(false);
        if (chartOptions != null) {
            JSONObject chartObject = null;
            if (chartOptions.has("chart")) {
                chartObject = chartOptions.getJSONObject("chart");
                // renderTo is overwritten so a stored chart block always targets this chart's
                // current id.
                chartObject.put("renderTo", this.chartId);
            }
            chart = chartObject;
            credits = chartOptions.has("credits") ? chartOptions.getJSONObject("credits") : null;
            title = chartOptions.has("title") ? chartOptions.getJSONObject("title") : null;
            subTitle = chartOptions.has("subtitle") ? chartOptions.getJSONObject("subtitle") : null;
            toolTip = chartOptions.has("tooltip") ? chartOptions.getJSONObject("tooltip") : null;
            // refreshLegend sets reversed for stacked types with a vertical layout; it relies on
            // majorType, which was assigned at the top of this constructor.
            legend = refreshLegend(chartOptions.has("legend") ? chartOptions.getJSONObject("legend") : null);
            xAxis = chartOptions.has("xAxis") ? chartOptions.getJSONObject("xAxis") : null;
            yAxis = chartOptions.has("yAxis") ? chartOptions.getJSONArray("yAxis") : null;
            plotOptions = chartOptions.has("plotOptions") ? chartOptions.getJSONObject("plotOptions") : null;
            publicName = chartOptions.has("pubName") ? chartOptions.getString("pubName") : null;
            this.rangeJSON = chartOptions.has("cellRef") ? chartOptions.getJSONObject("cellRef") : null;
            // The whole options object is passed so the style object can pick up every
            // customisation it tracks, not just the chart block.
            styleObj.constructChartPrettify(chartOptions);
            setAutoExpand(chartOptions.has("autoExpand") ? chartOptions.getBoolean("autoExpand") : false);
            if (this.rangeJSON != null) {
                // A missing key becomes an empty string, for which isValidRange returns null, so
                // the title reference is skipped rather than failing.
                String titleSheetName = isValidRange(workbook,
                        this.rangeJSON.has("titleRange") ? this.rangeJSON.getString("titleRange") : "");
                if (titleSheetName != null) {
                    // The sheet is looked up by its display name here, the form that isValidRange
                    // returns.
                    setRangeTitle(getRangesFromString(workbook.getSheet(titleSheetName),
                            this.rangeJSON.getString("titleRange")).get(0), titleSheetName);
                }
                String subTitleSheetName = isValidRange(workbook,
                        this.rangeJSON.has("subtitleRange") ? this.rangeJSON.getString("subtitleRange") : "");
                if (subTitleSheetName != null) {
                    setRangesubTitle(getRangesFromString(workbook.getSheet(subTitleSheetName),
                            this.rangeJSON.getString("subtitleRange")).get(0), subTitleSheetName);
                }
                String xTitleSheetName = isValidRange(workbook,
                        this.rangeJSON.has("xtitleRange") ? this.rangeJSON.getString("xtitleRange") : "");
                if (xTitleSheetName != null) {
                    setXRangeTitle(getRangesFromString(workbook.getSheet(xTitleSheetName),
                            this.rangeJSON.getString("xtitleRange")).get(0), xTitleSheetName);
                }
                // Per-axis title references are restored only when there is more than one axis.
                // Each axis i reads its own "ytitleRange<i>" key.
                if (yAxis != null && getNoOfAxis() > 1) {
                    for (int index = 0; index < getNoOfAxis(); index++) {
                        String yTitleSheetName = isValidRange(workbook,
                                this.rangeJSON.has("ytitleRange" + index) ? this.rangeJSON.getString("ytitleRange" + index) : "");
                        if (yTitleSheetName != null) {
                            setYRangeTitle(getRangesFromString(workbook.getSheet(yTitleSheetName),
                                    this.rangeJSON.getString("ytitleRange" + index)).get(0), yTitleSheetName, index);
                        }
                    }
                }
                // May hold several references separated by ';'; validateSheetName runs
                // isValidRange on each part and returns the result for the last part.
                String headerRange = this.rangeJSON.has("headerRange") ? this.rangeJSON.getString("headerRange") : "";
                if (headerRange != null) {
                    String headerSheetName = validateSheetName(workbook, headerRange);
                    if (headerSheetName != null) {
                        List<Range> headerRanges = getRangesFromString(workbook.getSheet(headerSheetName), headerRange);
                        // The header list is reset, so setRangeHeaders rebuilds it from the stored
                        // string; each call also rewrites the headerRange key from the list
                        // gathered so far.
                        depthHeaders = new ArrayList<>();
                        for (int index = 0; index < headerRanges.size(); index++) {
                            setRangeHeaders(headerRanges.get(index), headerSheetName);
                        }
                    }
                }
                // Without the key, filterColumnStr stays an empty string, which validateSheetName
                // maps to null, so no filter column is set.
                if (this.rangeJSON.has("filterColumn")) {
                    filterColumnStr = this.rangeJSON.getString("filterColumn");
                }
                if (filterColumnStr != null) {
                    String filterSheetName = validateSheetName(workbook, filterColumnStr);
                    if (filterSheetName != null) {
                        setFilterColumn(getRangesFromString(workbook.getSheet(filterSheetName), filterColumnStr).get(0), filterSheetName);
                    }
                }
            }
            JSONObject aggregation = chartOptions.has("aggregation") ? chartOptions.getJSONObject("aggregation") : null;
            // For example, "a,b" splits into two operations; getChartOptions joins them back into
            // the same string.
            String dateOperations = aggregation != null && aggregation.has("dateOperations") ? aggregation.getString("dateOperations") : null;
            if (dateOperations != null) {
                operations = dateOperations.split(",");
            }
            if (operations != null) {
                depthOperations = operations;
            }
            // Runs last so it sees the y-axis array restored above.
            removeUnwantedNullValuesFromTitle();
        }
    }

    /**
     * This and the other empty-bodied methods below do nothing in this class; a subclass that
     * needs the behaviour overrides them.
     */
    public void allowDecimals(boolean status) {
    }

    /**
     * Adds, replaces or removes one plot line on a y-axis. With plValue present, the line is
     * written at plIndex or appended when plIndex is missing or empty; without plValue, the entry
     * at plIndex is dropped. Payloads without isYAxis true and a y-axis index change nothing. For
     * example, removing plIndex 1 from three lines leaves the old entries 0 and 2.
     */
    public void addPlotLines(JSONObject plot) {
        String plValue = plot.has("plValue") ? plot.getString("plValue") : null;
        boolean isYAxis = plot.has("isYAxis") ? plot.getBoolean("isYAxis") : false;
        int yAxisIndex = plot.has("index") ? plot.getInt("index") : -1;
        // An empty-string plIndex is treated like a missing one, -1, so the new line is appended
        // rather than written at a position.
        int plotindex = (plot.has("plIndex") && !(plot.get("plIndex").equals(""))) ? plot.getInt("plIndex") : -1;
        if (isYAxis && yAxisIndex != -1) {
            JSONObject yAxisObject = yAxis.getJSONObject(yAxisIndex);
            JSONObject plotLineJSON = null;
            if (plValue != null) {
                // getPlotLinesJson builds a fresh one-element array; only its first element is
                // kept and stored on the axis.
                JSONArray result = plotindex != -1 ? (getPlotLinesJson(null, plValue, yAxisIndex, plotindex, isYAxis, null)) : (getPlotLinesJson(null, "", yAxisIndex, plotindex, isYAxis, null));
                plotLineJSON = result.length() > 0 ? result.getJSONObject(0) : null;
                // With an existing array the slot at plIndex is overwritten, or the line is
                // appended when no plIndex is given. Otherwise a new single-entry array is created.
                if (yAxisObject.has("plotLines") && plotindex != -1) {
                    yAxisObject.getJSONArray("plotLines").put(plotindex, plotLineJSON);
                } else if (yAxisObject.has("plotLines")) {
                    yAxisObject.getJSONArray("plotLines").put(plotLineJSON);
                } else {
                    JSONArray plotLineArray = new JSONArray();
                    plotLineArray.put(plotLineJSON);
                    yAxisObject.put("plotLines", plotLineArray);
                }
            } else {
                // Removal rebuilds the array without the indexed entry instead of editing it in
                // place, so later entries shift down by one.
                if (plotindex != -1 && yAxisObject.has("plotLines")) {
                    JSONArray oldjsonArray = yAxisObject.getJSONArray("plotLines");
                    JSONArray newjsonArray = new JSONArray();
                    for (int i = 0; i < oldjsonArray.length(); i++) {
                        if (i != plotindex) {
                            newjsonArray.put(oldjsonArray.getJSONObject(i));
                        }
                    }
                    yAxisObject.put("plotLines", newjsonArray);
                }
            }
        }
    }

    /**
     * Index defaults to 0 and scaleFactor to 0. The axis at that index must exist, or
     * getJSONObject throws.
     */
    public void updateScaleFactor(JSONObject scale) {
        int yAxisIndex = scale.has("index") ? scale.getInt("index") : 0;
        double sf = scale.has("scaleFactor") ? scale.getDouble("scaleFactor") : 0;
        yAxis.getJSONObject(yAxisIndex).put("scaleFactor", sf);
    }

    public void updateSeriesColor(JSONObject pallate) {
        // Colour changes are kept only in the style object; getChartOptions emits them under
        // colorOptions.
        styleObj.updateSeriesColor(pallate);
    }

    public void updateChartPallate(JSONObject pallate) {
        styleObj.updateColorPallate(pallate);
    }

    public void removeCrossHairs() {
        // The tooltip block must already exist, built by setToolTip or taken from stored options.
        toolTip.put("crossHairs", false);
    }

    /**
     * The payload's style is used when present; otherwise the legend's current itemStyle is
     * written back. Either way the style is recorded under chartLegend, so getAppliedCustomization
     * reports it. The local variable hides the field, hence this.styleObj below.
     */
    public void updateChartLegendStyle(JSONObject itemstyle) {
        JSONObject styleObj = itemstyle.has("style") ? itemstyle.getJSONObject("style") : legend.getJSONObject("itemStyle");
        legend.put("itemStyle", styleObj);
        this.styleObj.setBasicStyles("chartLegend", styleObj.toString(), null, false);
    }

    public void showTooltip(boolean toolTip) {
        this.toolTip.put("enabled", toolTip);
    }

    public void setBGColor() {

    }

    public void setYMinMaxValue(double min, double max) {

    }

    public void clearYMinMaxValue() {

    }

    public void setAxisTitle(String xTitle, String yTitle) {

    }

    public void setStaggerLines(int stagger) {

    }

    public void setAxisLabelSlant(boolean isRotaion, boolean singleLabel) {

    }

    public void setXGridLine(boolean status, boolean isMinorGridLine) {
        
    }

    public void setYGridLine(boolean status, boolean isMinorGridLine) {

    }

    public void setReverseOrder(boolean isReverseY, boolean isReverseX) {

    }

    public void setYAxisInterval(double interval) {

    }

    public void removeXGridLine() {

    }

    public void removeAxisLabels(boolean hideX, boolean hideY) {

    }

    public void setYPlotLine(double value) {

    }

    public void showDataLabels(boolean status) {
        // Needs the plotOptions block keyed by the current type, with a dataLabels object, as
        // setPlotOptions builds it.
        plotOptions.getJSONObject(type).getJSONObject("dataLabels").put("enabled", status);
        plotOptions.getJSONObject(type).getJSONObject("dataLabels").put("align", "right");
    }

    public void setMultipleYAxis() {
        
    }

    public void setPlotBands() {

    }

    /**
     * Resolves title texts that are cell references. For the title, subtitle, x-axis title and
     * y-axis titles, the reference is taken from cellRef if present, otherwise from the literal
     * title text. When it is a single cell on an existing sheet, the range is recorded and the
     * text in optionJSON is replaced by the cell's content. For example, title text naming cell B3
     * on sheet Data, holding Sales, becomes Sales. The mutated optionJSON is returned.
     */
    public JSONObject applyAdvanceRangeOptions(Sheet sheet, JSONObject optionJSON) throws SheetEngineException {
        Workbook workbook = sheet.getWorkbook();
        Range range = null;
        Sheet workSheet = null;
        Sheet ySheet = null;
        String xTitleRangeStr = "";
        String chartTitleRangeStr = "";
        String subTitleRangeStr = "";
        String yTitleStr = "";
        Range yTitleRangeStr = null;

        if (optionJSON.has("cellRef") && optionJSON.getJSONObject("cellRef").has("titleRange")) {
            chartTitleRangeStr = optionJSON.getJSONObject("cellRef").getString("titleRange");
        } else if (optionJSON.has("title") && optionJSON.getJSONObject("title").has("text")) {
            chartTitleRangeStr = optionJSON.getJSONObject("title").getString("text");
        }

        if (optionJSON.has("cellRef") && optionJSON.getJSONObject("cellRef").has("subtitleRange")) {
            subTitleRangeStr = optionJSON.getJSONObject("cellRef").getString("subtitleRange");
        } else if (optionJSON.has("subtitle")) {
            subTitleRangeStr = optionJSON.getJSONObject("subtitle").getString("text");
        }

        if (optionJSON.has("cellRef") && optionJSON.getJSONObject("cellRef").has("xtitleRange")) {
            xTitleRangeStr = optionJSON.getJSONObject("cellRef").getString("xtitleRange");
        } else if (optionJSON.has("xAxis")) {
            // Without a cellRef entry, the xAxis block must contain title.text, since each step is
            // dereferenced directly.
            xTitleRangeStr = optionJSON.getJSONObject("xAxis").getJSONObject("title").getString("text");
        }

        String encodedChartTitleString = chartTitleRangeStr;
        String encodedSubTitleString = subTitleRangeStr;
        String encodedxTitleString = xTitleRangeStr;

        // The axis count comes from this chart's current yAxis array, not from optionJSON, so
        // yAxis must already be set.
        int noOfAxis = getNoOfAxis();

        String sheetNameTitle = isValidRange(workbook, encodedChartTitleString);

        if (sheetNameTitle != null) {
            // The sheet part is quoted before parsing so that names containing spaces or dots
            // parse as one token.
            chartTitleRangeStr = encloseSheetNameWithApostrophe(chartTitleRangeStr);
            workSheet = workbook.getSheet(sheetNameTitle);
            // Relative parts of the reference are resolved against row 0, column 0 of the chart's
            // own sheet.
            String baseRange = CellUtil.getCellReference(sheet, 0, 0, true, false, false);
            range = new Range(workbook, chartTitleRangeStr, baseRange, CellReference.ReferenceMode.A1, false);
            setRangeTitle(range, workSheet.getName());
            encodedChartTitleString = setRangeValue(workSheet, range);
            optionJSON.getJSONObject("title").put("text", encodedChartTitleString);
        }

        String sheetNameSubTitle = isValidRange(workbook, encodedSubTitleString);

        if (sheetNameSubTitle != null) {
            subTitleRangeStr = encloseSheetNameWithApostrophe(subTitleRangeStr);
            workSheet = workbook.getSheet(sheetNameSubTitle);
            String baseRange = CellUtil.getCellReference(sheet, 0, 0, true, false, false);
            range = new Range(workbook, subTitleRangeStr, baseRange, CellReference.ReferenceMode.A1, false);
            setRangesubTitle(range, workSheet.getName());
            encodedSubTitleString = setRangeValue(workSheet, range);
            optionJSON.getJSONObject("subtitle").put("text", encodedSubTitleString);
        }

        String sheetNameXTitle = isValidRange(workbook, encodedxTitleString);

        if (sheetNameXTitle != null) {
            xTitleRangeStr = encloseSheetNameWithApostrophe(xTitleRangeStr);
            workSheet = workbook.getSheet(sheetNameXTitle);
            String baseRange = CellUtil.getCellReference(sheet, 0, 0, true, false, false);
            range = new Range(workbook, xTitleRangeStr, baseRange, CellReference.ReferenceMode.A1, false);
            setXRangeTitle(range, workSheet.getName());
            encodedxTitleString = setRangeValue(workSheet, range);
            optionJSON.getJSONObject("xAxis").getJSONObject("title").put("text", encodedxTitleString);
        }
        // In multi-axis mode, each axis tries its own ytitleRange<i> key, then the shared
        // ytitleRange, then yRightTitle, then its own title text. Only a value that isValidRange
        // accepts replaces that axis's title text.
        if (isSingleYAxis()) {
            for (int index = 0; index < noOfAxis; index++) {
                yTitleStr = optionJSON.has("cellRef") && optionJSON.getJSONObject("cellRef").has("ytitleRange" + index) ? optionJSON.getJSONObject("cellRef").getString("ytitleRange" + index) : "";
                if (yTitleStr.equals("")) {
                    yTitleStr = optionJSON.has("cellRef") && optionJSON.getJSONObject("cellRef").has("ytitleRange") ? optionJSON.getJSONObject("cellRef").getString("ytitleRange") : (optionJSON.has("cellRef") && optionJSON.getJSONObject("cellRef").has("yRightTitle") ? optionJSON.getJSONObject("cellRef").getString("yRightTitle") : "");
                    if (yTitleStr.equals("")) {
                        yTitleStr = optionJSON.has("yAxis") && index < optionJSON.getJSONArray("yAxis").length() ? optionJSON.getJSONArray("yAxis").getJSONObject(index).getJSONObject("title").getString("text") : "";
                    }
                }

                String sheetNameYTitle = isValidRange(workbook, yTitleStr);
                if (sheetNameYTitle != null) {
                    yTitleStr = encloseSheetNameWithApostrophe(yTitleStr);
                    ySheet = workbook.getSheet(sheetNameYTitle);
                    String baseRange = CellUtil.getCellReference(sheet, 0, 0, true, false, false);
                    yTitleRangeStr = new Range(workbook, yTitleStr, baseRange, CellReference.ReferenceMode.A1, false);
                    setYRangeTitle(yTitleRangeStr, ySheet.getName(), index);
                    yTitleStr = setRangeValue(ySheet, yTitleRangeStr);
                    optionJSON.getJSONArray("yAxis").getJSONObject(index).getJSONObject("title").put("text", yTitleStr);
                }
            }
        } else {
            // In single-axis mode only axis 0 is resolved, with the same fallback order ending at
            // the first axis's title text.
            yTitleStr = optionJSON.has("cellRef") && optionJSON.getJSONObject("cellRef").has("ytitleRange" + 0) ? optionJSON.getJSONObject("cellRef").getString("ytitleRange" + 0) : "";
            if (yTitleStr.equals("")) {
                yTitleStr = optionJSON.has("cellRef") && optionJSON.getJSONObject("cellRef").has("ytitleRange") ? optionJSON.getJSONObject("cellRef").getString("ytitleRange") : (optionJSON.has("cellRef") && optionJSON.getJSONObject("cellRef").has("yRightTitle") ? optionJSON.getJSONObject("cellRef").getString("yRightTitle") : (optionJSON.has("yAxis") ? optionJSON.getJSONArray("yAxis").getJSONObject(0).getJSONObject("title").getString("text") : ""));
            }

            String sheetNameYTitle = isValidRange(workbook, yTitleStr);
            if (sheetNameYTitle != null) {
                yTitleStr = encloseSheetNameWithApostrophe(yTitleStr);
                ySheet = workbook.getSheet(sheetNameYTitle);
                String baseRange = CellUtil.getCellReference(sheet, 0, 0, true, false, false);
                yTitleRangeStr = new Range(workbook, yTitleStr, baseRange, CellReference.ReferenceMode.A1, false);
                setYRangeTitle(yTitleRangeStr, ySheet.getName(), 0);
                yTitleStr = setRangeValue(ySheet, yTitleRangeStr);
                optionJSON.getJSONArray("yAxis").getJSONObject(0).getJSONObject("title").put("text", yTitleStr);
            }
        }
        return optionJSON;
    }

    public void setCredits(boolean enabled, String text, String href) {
        // Replaces any earlier credits block entirely rather than merging into it.
        credits = new JSONObject();
        credits.put("text", text);
        credits.put("href", href);
        credits.put("enabled", enabled);
    }

    /**
     * Creates the style object if it does not exist yet.
     */
    public final ChartPrettify checkAndCreateChartPretiffyObject() {
        if (styleObj == null) {
            styleObj = new ChartPrettify();
        }
        return styleObj;
    }

    /**
     * return the basic chart setting object to caller.
     *
     * @return Json which return the chart Object
     */
    public JSONObject getChartObject() {
        return chart;
    }

    public String getChartBackgroundColor() {
        // Reads from the style object, not the chart block, so styleObj must exist.
        return styleObj.getBackgroundColor();
    }

    public String getPlotBackgroundColor() {
        return styleObj.getPlotBackgroundColor();
    }

    public JSONObject getColorObject() {
        return styleObj.getColorObject();
    }

    public void setColorObject(JSONObject colorObj) {
        styleObj.setColorObject(colorObj);
    }

    public JSONObject getChartStyle() {
        // The chart block must carry a style key, as written by setChartLevelStyle or stored
        // options.
        return this.chart.getJSONObject("style");
    }

    public JSONObject getChartSubTitleObject() {
        return this.subTitle;
    }

    public JSONObject getChartTitleObject() {
        return this.title;
    }

    /**
     * Builds the payload sent to the client and saved with the chart. It also writes back into
     * this object: tooltip prefix or suffix, a default currency map, y-axis label formats, and the
     * marker setting in plotOptions.series. Calling it therefore changes chart state, and
     * plotOptions must contain a "series" block.
     */
    public JSONObject getChartOptions() {
        JSONObject options = new JSONObject();
        options.put("chart", chart);
        options.put("credits", credits);
        options.put("exporting", exporting);
        options.put("title", title);
        options.put("subtitle", subTitle);
        options.put("tooltip", toolTip);
        // The currency map has keys "0", "1" and so on, one per value column. Any "%" entry makes
        // the tooltip show a percent suffix; otherwise entry "0" becomes the prefix.
        if (currency != null && !currency.isEmpty()) {
            if (hasPercentSymbol()) {
                this.toolTip.put("valueSuffix", "%");
                this.toolTip.put("valuePrefix", "");
            } else {
                this.toolTip.put("valueSuffix", "");
                this.toolTip.put("valuePrefix", currency.get("0"));
            }
        } else {
            // A missing or empty map is replaced with {"0": ""} so the loops below always find one
            // key; the tooltip is left as it was in this case.
            currency = new JSONObject();
            currency.put("0", "");
        }
        if (xAxis != null) {
            options.put("xAxis", xAxis);
        }
        int fnCode;
        // COUNT results are plain counts, so fnCode 1 keeps the thousands format but drops the
        // currency symbol and percent handling.
        if (isAggregationReqd && aggreOperation.equals("COUNT")) {
            fnCode = 1;
        } else {
            fnCode = 0;
        }
        String formatter = "";
        if (yAxis != null && yAxis.length() > 0) {
            if (getNoOfAxis() > 1 && !majorType.contains("PARETO")) {
                // Aligns the last yAxis.length() currency entries with the axes. For example, four
                // entries and two axes give an offset of 2, so axis 0 uses key "2" and axis 1 uses
                // key "3". With no more entries than axes, the offset is 0.
                int currencySetPos = currency.length() - yAxis.length() > 0 ? currency.length() - yAxis.length() : 0;
                for (int i = 0; i < yAxis.length(); i++) {
                    // The literal text "null" counts as no symbol.
                    String postfix = ((currency.has(String.valueOf(currencySetPos + i))) && !(currency.getString(String.valueOf(currencySetPos + i)).equals("null"))) ? currency.getString(String.valueOf(currencySetPos + i)) : "";
                    // For example, a "$" symbol with fnCode 0 yields "$ {value:,.f}", while a
                    // symbol containing "%" yields " {value:.f}%".
                    if (postfix.contains("%") && fnCode == 0) {
                        formatter = " {value:.f}%";
                    } else {
                        formatter = fnCode == 0 ? postfix + " {value:,.f}" : " {value:,.f}";
                    }
                    if (yAxis.getJSONObject(i).has("labels")) {
                        yAxis.getJSONObject(i).getJSONObject("labels").put("format", formatter);
                    }
                }
            } else {
                String requiredCurrency = "";
                // first non-empty currency symbol is used for the single axis
                for (int defaultIndex = 0; defaultIndex < currency.length(); defaultIndex++) {
                    requiredCurrency = (currency.has(String.valueOf(defaultIndex))) && !(currency.getString(String.valueOf(defaultIndex)).equals("null")) ? currency.getString(String.valueOf(defaultIndex)) : "";
                    if (!requiredCurrency.isEmpty()) {
                        break;
                    }
                }
                // The same formatting rule as the multi-axis branch, applied only to axis 0.
                if (requiredCurrency.contains("%") && fnCode == 0) {
                    formatter = " {value:.f}%";
                } else {
                    formatter = fnCode == 0 ? requiredCurrency + " {value:,.f}" : " {value:,.f}";
                }
                if (yAxis.getJSONObject(0).has("labels")) {
                    yAxis.getJSONObject(0).getJSONObject("labels").put("format", formatter);
                }
            }
            options.put("yAxis", yAxis);
        }
        options.put("legend", legend);
        // The marker setting is written on every call, so setMarker takes effect here rather than
        // when it is called.
        if (marker) {
            JSONObject JsonMarker = new JSONObject();
            JsonMarker.put("enabled", true);
            plotOptions.getJSONObject("series").put("marker", JsonMarker);
        } else {
            JSONObject JsonMarker = new JSONObject();
            JsonMarker.put("enabled", false);
            plotOptions.getJSONObject("series").put("marker", JsonMarker);
        }
        options.put("plotOptions", plotOptions);
        options.put("series", series);
        // Colour options are sent as a JSON string, not as a nested object.
        options.put("colorOptions", styleObj.getColorObject().toString());
        options.put("cellRef", getRangeJSON());
        options.put("autoExpand", this.isAutoExpand());
        if (getType().equals("COMBOCHART")) {
            String[] comboChartList = getComboChartTypes();
            if (comboChartList != null) {
                // For example, types [COL, XYLINE] become {"0": "COL", "1": "XYLINE"}.
                List<String> comboChartTypes = Arrays.asList(comboChartList);
                JSONObject comboChartTypesObject = new JSONObject();
                for (int index = 0; index < comboChartTypes.size(); index++) {
                    comboChartTypesObject.put(String.valueOf(index), comboChartTypes.get(index));
                }
                options.put("comboChartTypes", comboChartTypesObject);
            }
        }
        options.put("lineStyles", getLineStyleForSeries());
        JSONObject aggregation = new JSONObject();
        aggregation.put("enabled", isAggregationEnabled());
        aggregation.put("type", getAggregationOperation());
        aggregation.put("colheaders", getColHeaders());
        aggregation.put("rowheaders", getRowHeaders());
        String ops = null;
        // Joins the operations with commas, the inverse of the split in the restoring constructor.
        if (getDepthOperations() != null) {
            String[] op = getDepthOperations();
            StringBuilder operations = new StringBuilder();
            if (op.length > 0) {
                operations.append(op[0]);
                for (int i = 1; i < op.length; i++) {
                    operations.append(",");
                    operations.append(op[i]);
                }
            }
            ops = operations.toString();
        }
        if (ops != null) {
            aggregation.put("dateOperations", ops);
        }
        options.put("aggregation", aggregation);
        options.put("filter", getFilterOptions());
        return options;
    }

    /**
     * Checks keys "0" to length-1 for an exact "%" value; keys outside that run are not examined.
     */
    private boolean hasPercentSymbol() {
        for (int index = 0; index < currency.length(); index++) {
            String key = String.valueOf(index);
            if (currency.has(key) && "%".equals(currency.get(key))) {
                return true;
            }
        }
        return false;
    }

    /**
     * In multi-axis mode, series i is bound to axis i. In single-axis mode the loop stops at once,
     * leaving the series untouched. The series array, null included, is written back to options.
     */
    private JSONObject configureSeriesObjectWithAxis(JSONObject options) {

        JSONArray seriesArray = options.has("series") ? options.getJSONArray("series") : null;
        if (seriesArray != null && !(seriesArray.isEmpty())) {
            for (int i = 0; i < seriesArray.length(); i++) {
                if (!isSingleYAxis()) {
                    break;
                }
                JSONObject object = seriesArray.getJSONObject(i);
                object.put("yAxis", i);
            }
        }
        options.put("series", seriesArray);
        return options;

    }

    /**
     * Creates a secondary axis with default formatting. Grid colours are copied from basicyAxis
     * when it has them; any index above 0 places the axis on the opposite side. For example, index
     * 2 with a base axis using grid colour "#cccccc" gives an opposite axis with that grid colour.
     */
    public JSONObject createNewYAxisObject(int index, JSONObject basicyAxis) {
        JSONObject yAxisObject = new JSONObject();
        yAxisObject.put("title", getTitleJSON("", false, true));
        yAxisObject.put("labels", getYAxisLabelsJson(true, 0));
        yAxisObject.put("scaleFactor", 1);
        yAxisObject.put("prefix", "");
        yAxisObject.put("suffix", "");
        yAxisObject.put("nfCode", "DEFAULT");
        yAxisObject.put("minorTickInterval", 0);
        yAxisObject.put("gridLineWidth", 1);
        String gridLineColor = basicyAxis != null && basicyAxis.has("gridLineColor") ? basicyAxis.getString("gridLineColor") : "#dddddd";
        String minorGridLineColor = basicyAxis != null && basicyAxis.has("minorGridLineColor") ? basicyAxis.getString("minorGridLineColor") : "rgba(221,221,221,0.5";
        yAxisObject.put("gridLineColor", gridLineColor);
        yAxisObject.put("minorGridLineColor", minorGridLineColor);
        boolean opposite = index > 0 ? true : false;
        yAxisObject.put("opposite", opposite);
        return yAxisObject;
    }

    /**
     * The title text is URL-style decoded before storing. The main title (bold and not an axis)
     * gets 16px bold black, axis titles 12px dark grey, and other titles 12px. isBold is unboxed,
     * so it must not be null.
     */
    public JSONObject getTitleJSON(String title, Boolean isBold, boolean isYAxis) {
        JSONObject titleObject = new JSONObject();
        String titleString = Utility.getDecodedString(title);
        titleObject.put("text", titleString);
        titleObject.put("useHTML", true);
        if (multiAxisCharts.contains(getMajorType())) {
            titleObject.put("isAxisDirty", false);
        }
        JSONObject styles = new JSONObject();
        if (isBold && !isYAxis) {
            styles.put("fontWeight", "bold");
            styles.put("fontSize", "16px");
            styles.put("color", "#000000");
        } else if (isYAxis) {
            styles.put("fontSize", "12px");
            styles.put("color", "#3D3D3D");
        } else {
            styles.put("fontSize", "12px");
            styles.put("color", "#2D2D2D");
        }
        titleObject.put("style", styles);
        return titleObject;
    }

    /**
     * Reconciles the axis count with chartYAxis, the series count. The first DECREASE call trims
     * and switches to AUTO. After that, surplus axes are trimmed; in multi-axis mode, missing axes
     * are added using axis 0's grid colours. For example, one axis and chartYAxis 3 in multi-axis
     * mode add axes 1 and 2, both opposite. Series are then bound to axes.
     */
    public JSONObject postProcessYAxisObjects(int chartYAxis, JSONObject options) {
        JSONObject yAxisObject = null;
        switch (this.getyAxisIncrementType()) {
            case DECREASE:
                decreaseYAxisBasedOnSeriesLength(chartYAxis);
                setyAxisIncrementType(yAxisType.AUTO);
                break;
            case AUTO:
                if (yAxis.length() > chartYAxis) {
                    decreaseYAxisBasedOnSeriesLength(chartYAxis);
                } else if (isSingleYAxis() && yAxis.length() <= chartYAxis) {
                        yAxisObject = yAxis.length() > 0 ? yAxis.getJSONObject(0) : null;
                        for (int i = yAxis.length(); i < chartYAxis; i++) {
                            JSONObject yAxisObjects = createNewYAxisObject(i, yAxisObject);
                            yAxis.put(yAxisObjects);
                        }
                    }
                break;
            default:
                break;
        }
        return configureSeriesObjectWithAxis(options);
    }

    /**
     * Returns the customizations applied to this chart.
     *
     * @return
     */
    public JSONObject getAppliedCustomization() {
        // The modified flag is cleared before the customisations are read, so the next style
        // change starts a fresh modified state.
        styleObj.setModified(false);
        return styleObj.getAppliedCustomization(this, styleObj);
    }

    /**
     * This method is used to set the chart title.
     *
     * @param sheet
     * @param titleJSON
     */
    public void updateChartTitle(Sheet sheet, JSONObject titleJSON) {
        // When the title names a single cell, validateRange records it as the title reference and
        // returns the cell's content; plain text passes through and any earlier reference is
        // cleared. The result is decoded before storing.
        String chartTitleRange = titleJSON.has("title") ? titleJSON.getString("title") : "";
        String encodedTitleString = validateRange(chartTitleRange, sheet, "CHART_TITLE", 0);
        title.put("text", Utility.getDecodedString(encodedTitleString));
    }

    /**
     * this method is used to set the chart title style
     *
     * @param titleJSON
     */
    public void updateChartTitleStyle(JSONObject titleJSON) {
        // The payload's style wins; otherwise the current title style is re-applied. Either way it
        // is recorded under chartTitle for getAppliedCustomization.
        JSONObject customTitleJSON = titleJSON.has("style") ? titleJSON : title;
        JSONObject style = customTitleJSON.getJSONObject("style");
        title.put("style", style);
        styleObj.setBasicStyles("chartTitle", style.toString(), null, false);
    }

    /**
     * Creates the chart title object if it does not exist yet.
     *
     * @param titleStr
     */
    public void setTitle(String titleStr) {
        // Only creates a title; an existing title object keeps its text and style.
        if (title == null) {
            title = getTitleJSON(titleStr, true, false);
        }
    }

    /**
     * Sets the chart title; when a title object already exists its text is
     * used instead.
     *
     * @param titleStr
     */
    public void setChartTitle(String titleStr) {
        // With an existing title object, chartTitle mirrors its text and titleStr is ignored.
        if (title == null) {
            chartTitle = titleStr;
            setTitle(titleStr);
        } else {
            chartTitle = title.has("text") ? title.getString("text") : "";
        }
        setModified(true);
    }

    public void setSubTitle(String subTitleString) {
        if (subTitle == null) {
            subTitle = getTitleJSON(subTitleString, false, false);
        }
    }

    /**
     * Reads the computed value of the range's top-left cell as text, or "" when the sheet or value
     * is null. setRangeValue reads the cell content instead.
     */
    public String getRangeValue(Sheet sheet, Range range) {
        String value = "";
        if ((sheet != null) && (sheet.getCell(range.getStartRowIndex(), range.getStartColIndex()).getValue().getValue() != null)) {
            Object objValue = sheet.getCell(range.getStartRowIndex(), range.getStartColIndex()).getValue().getValue();
            value = objValue.toString();
        }
        return value;
    }

    public void setDataRange(Sheet sheet, String rangeStr) {
        // Tokens that fail to parse are dropped, and the chart is flagged for both save and
        // regeneration.
        ranges = getRangesFromString(sheet, rangeStr);
        setModified(true);
    }

    public void setDataRange(List ranges) {
        // Assigns the list as given, without setting the modified flags.
        this.ranges = ranges;
    }

    public List<Range> getDataRange() {
        // When no ranges are set, a new empty list is returned, so additions to it are not kept.
        return ranges == null ? new ArrayList<Range>() : ranges;
    }

    /**
     * Returns one string per header range, read from that range's own sheet, so the sheet argument
     * is not used. Returns null when no headers are set.
     */
    public List<String> getRangeHeaderValues(Sheet sheet) {
        List<String> values = null;
        Range r = null;
        if (depthHeaders != null) {
            values = new ArrayList<String>();
            for (int i = 0; i < depthHeaders.size(); i++) {
                r = depthHeaders.get(i);
                values.add(getCellValue(r.getSheet(), r));
            }
        }
        return values;
    }

    /**
     * An empty cell yields the literal text "null", and a null sheet yields "".
     */
    public String getCellValue(Sheet sheet, Range range) {
        Object value = null;
        if ((sheet != null)) {
            value = sheet.getCell(range.getStartRowIndex(), range.getStartColIndex()).getValue().getValue() != null ? sheet.getCell(range.getStartRowIndex(), range.getStartColIndex()).getValue().getValue().toString() : "null";
            return value.toString();
        } else {
            return "";
        }
    }

    public List<Range> getRangeHeaders() {
        return depthHeaders;
    }

    public String getMajorType() {
        return majorType;
    }

    /**
     * This method will create the ranges for the given range string
     *
     * @param sheet
     * @param rangeStr ranges separated by ';'
     * @return list of the valid ranges of the string
     */
    public static List<Range> getRangesFromString(Sheet sheet, String rangeStr) {
        StringTokenizer st = new StringTokenizer(rangeStr, ";");
        List<Range> listOfRanges = new ArrayList<Range>();
        Workbook workbook = sheet.getWorkbook();
        int rowCount = 0;
        int cellCount = 0;
        String rangeValue = null;
        Range range = null;
        while (st.hasMoreTokens()) {
            rowCount = 0;
            cellCount = 0;
            String baseRange = CellUtil.getCellReference(sheet, rowCount, cellCount, true, false, false);
            rangeValue = st.nextToken();
            LOGGER.log(Level.INFO, "[CHART] Going to Generate Range from String {0} with baseCellRange {1}", new Object[]{rangeValue, baseRange});
            rangeValue = encloseSheetNameWithApostrophe(rangeValue);
            NamedExpression namedExpression = workbook.getNamedExpression(rangeValue);
            String rangeValueContainValidSheetName = isRangeContainValidSheetName(workbook, rangeValue);
            // A defined name takes priority over a reference; a token with an unknown sheet and no
            // matching name gives null and is not added.
            if (namedExpression != null || rangeValueContainValidSheetName == null) {
                range = (namedExpression != null) ? NamedExpression.getRange(namedExpression, sheet, 0, 0) : null;
            } else {
                try {
                    range = new Range(workbook, rangeValueContainValidSheetName, baseRange, CellReference.ReferenceMode.A1, false);
                } catch (SheetEngineException se) {
                    LOGGER.log(Level.INFO, "Invalid Data Range {0}", se);
                    range = null;
                }
            }
            if (range != null) {
                listOfRanges.add(range);
            }
        }
        return listOfRanges;
    }

    /**
     * Quotes the sheet part of "sheet.cells" through CellUtil unless it already starts and ends
     * with an apostrophe. For example, Sales.A1:B4 becomes the enclosed form of Sales followed by
     * .A1:B4. Text without a dot is returned unchanged.
     */
    public static String encloseSheetNameWithApostrophe(String rangeStr) {
        if (rangeStr.contains(".")) {
            StringTokenizer st = new StringTokenizer(rangeStr, ".");
            String sheetPart = null;
            int count = 0;
            String cellPart = null;
            while (st.hasMoreTokens()) {
                if (count == 0) {
                    sheetPart = st.nextToken();
                    if (sheetPart != null && (!sheetPart.endsWith("'") || !sheetPart.startsWith("'"))) {
                        sheetPart = CellUtil.getSheetNameEnclosed(sheetPart);
                    }
                } else {
                    cellPart = st.nextToken();
                }
                count++;
            }
            rangeStr = sheetPart + "." + cellPart;
        }
        return rangeStr;
    }

    /**
     * Returns the text unchanged when it has no dot or its sheet part names an existing sheet, and
     * null otherwise. Surrounding apostrophes are stripped before the lookup.
     */
    public static String isRangeContainValidSheetName(Workbook workbook, String rangeStr) {
        if (rangeStr.contains(".")) {
            StringTokenizer st = new StringTokenizer(rangeStr, ".");
            if (st.hasMoreTokens()) {
                String sheetPart = st.nextToken();
                String rangeSheetName = sheetPart.startsWith("'") && sheetPart.endsWith("'") ? sheetPart.substring(1, sheetPart.length() - 1) : sheetPart;
                if (workbook.getSheet(rangeSheetName) != null) {
                    return rangeStr;
                }
                LOGGER.log(Level.INFO, "[CHART] Range Contains Invalid Sheet Name or Delete Sheet Name {0}", new Object[]{rangeStr});
                return null;
            }
        }
        return rangeStr;
    }

    /**
     * Walks every sheet's charts and rewrites data ranges that lie inside the old range. For a
     * move, the old and new ranges swap roles and the sheet is found by oldName; otherwise by
     * newName. Each chart that is hit is flagged modified.
     */
    public static void updateChartRange(Sheet sheet, Range oldRange, Range newRange, String oldName, String newName, boolean isMove) throws SheetEngineException {
        Sheet changedSheet = null;
        Range oldRangisnevalue = oldRange, newRangeName = newRange;
        Workbook workbook = sheet.getWorkbook();
        if (isMove) {
            changedSheet = sheet.getWorkbook().getSheetByAssociatedName(oldName);
            newRangeName = oldRange;
            oldRangisnevalue = newRange;
        } else {
            changedSheet = sheet.getWorkbook().getSheetByAssociatedName(newName);
        }
        if (workbook != null) {
            Map<String, Map<String, Chart>> workbookCharts = workbook.getChartMap();
            if (workbookCharts != null) {
                Sheet[] workbookSheets = workbook.getSheets();
                for (Sheet workBookSheet : workbookSheets) {
                    Map<String, Chart> sheetsChartMap = workbookCharts.get(workBookSheet.getAssociatedName());
                    if (sheetsChartMap != null) {
                        for (Chart individualChart : sheetsChartMap.values()) {
                            if (individualChart.isRangeAffected(individualChart, oldRangisnevalue, newRangeName, changedSheet)) {
                                individualChart.setModified(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True when chartRange lies wholly inside affectedRange, bounds inclusive. For example, B2:C5
     * inside A1:D10 is true; B2:E5 is false.
     */
    public boolean evaluateDependency(Range chartRange, Range affectedRange) {
        if (chartRange.getStartColIndex() >= affectedRange.getStartColIndex()
                && chartRange.getEndColIndex() <= affectedRange.getEndColIndex()
                && chartRange.getStartRowIndex() >= affectedRange.getStartRowIndex()
                && chartRange.getEndRowIndex() <= affectedRange.getEndRowIndex()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces only the first matching range on the changed sheet, then returns. Sheets are
     * compared by display name. The list is edited in place because getDataRange returns the live
     * list when one exists.
     */
    public boolean isRangeAffected(Chart chart, Range oldRange, Range newRange, Sheet changedSheet) {
        List<Range> ranges = chart.getDataRange();
        for (int index = 0; index < ranges.size(); index++) {
            Range range = ranges.get(index);
            if (chart.evaluateDependency(range, oldRange) && (range.getSheet().getName().equals(changedSheet.getName()))) {
                ranges.remove(index);
                ranges.add(index, removeExtraPadding(range, oldRange, newRange));
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the range's offsets from each edge of the affected block. For example, rows 1-4 and
     * columns 1-2 inside block rows 0-9 and columns 0-3, moved to rows 10-19 and columns 4-7, give
     * padding 1,1 at the start and 5,1 at the end, so rows 11-14 and columns 5-6.
     */
    public Range removeExtraPadding(Range chartRange, Range affectedRange, Range updatedRange) {
        int sRowPadding = chartRange.getStartRowIndex() - affectedRange.getStartRowIndex();
        int sColPadding = chartRange.getStartColIndex() - affectedRange.getStartColIndex();
        int eColPadding = affectedRange.getEndColIndex() - chartRange.getEndColIndex();
        int eRowPadding = affectedRange.getEndRowIndex() - chartRange.getEndRowIndex();
        int sRow = updatedRange.getStartRowIndex() + sRowPadding;
        int sCol = updatedRange.getStartColIndex() + sColPadding;
        int eRow = updatedRange.getEndRowIndex() - eRowPadding;
        int eCol = updatedRange.getEndColIndex() - eColPadding;
        Range changedRange = new Range(updatedRange.getSheet(), sRow, sCol, eRow, eCol);
        return changedRange;
    }

    public void setSeriesIn(String seriesIn) {
        this.seriesIn = seriesIn;
        setModified(true);
    }

    public String getSeries() {
        // Returns the series orientation string, not the series data.
        return seriesIn;
    }

    public void setCustomizationObject(ChartPrettify styleObjs) {
        styleObj = styleObjs;
    }

    public void Reset() {
        // A new style object replaces the old one before reset, so no earlier customisation
        // survives.
        styleObj = new ChartPrettify();
        styleObj.reset(this);
    }

    /**
     * Replaces the chart block entirely, so earlier style and background keys are lost; type and
     * chartId must be set first. A zoom of "xy" turns on panning with the shift key; any other
     * value leaves panning empty.
     */
    public void setChartObject(JSONObject chartObject) {
        this.chart = new JSONObject();
        this.chart.put("type", type);
        this.chart.put("renderTo", chartId);
        this.chart.put("inverted", chartObject.has("inverted") ? chartObject.getBoolean("inverted") : null);
        this.chart.put("spacingTop", 15);
        String zoomType = chartObject.has("zoom") ? chartObject.getString("zoom") : "";
        this.chart.put("zoomType", zoomType);
        this.chart.put("customChartType", chartObject.has("customChartType") ? chartObject.getString("customChartType") : null);
        if (zoomType.equals("xy")) {
            this.chart.put("panning", true);
            this.chart.put("panKey", "shift");
        } else {
            this.chart.put("panning", "");
            this.chart.put("panKey", "");
        }
    }

    /**
     * The style block must include fontFamily, since getString throws without it; the chart block
     * must already exist.
     */
    public void setChartLevelStyle(JSONObject style) {

        style = style.has("style") ? style.getJSONObject("style") : null;
        if (style != null) {
            this.chart.put("style", style);
            styleObj.setBasicStyles("chart", style.toString(), null, false);
            styleObj.setCanvasFontFamily(style.getString("fontFamily"));
        }

    }

    public abstract void constructChartOptions(Sheet sheet, JSONObject params);

    public void setChartPlotBackgroundColor(JSONObject params) {
        // A background colour goes to both the chart block and the style object, so it survives
        // rebuilds from customisations.
        String plotBackgroundColor = params.has("pbc") ? params.getString("pbc") : null;
        if (plotBackgroundColor != null) {
            chart.put("plotBackgroundColor", plotBackgroundColor);
            styleObj.setPlotBackgroundColor(plotBackgroundColor);
        }
    }

    private void removeUnwantedNullValuesFromTitle() {
        if (yAxis != null) {
            // Starts at index 1, so the primary axis title is never changed; only the literal text
            // "null" is cleared.
            for (int i = 1; i < yAxis.length(); i++) {
                JSONObject yAxisJSONObj = yAxis.getJSONObject(i);
                if (yAxisJSONObj.has("title") && yAxisJSONObj.getJSONObject("title").has("text") && yAxisJSONObj.getJSONObject("title").getString("text").equals("null")) {
                    yAxisJSONObj.getJSONObject("title").put("text", "");
                }
            }
        }
    }

    public void setChartBackgroundColor(JSONObject params) {
        String bgColor = params.has("cbc") ? params.getString("cbc") : null;
        if (bgColor != null) {
            chart.put("backgroundColor", bgColor);
            styleObj.setBackgroundColor(bgColor);
        }
    }

    public void setToolTip(JSONObject params) {
        // Replaces the whole tooltip block; enabled defaults to true when the payload has no
        // tooltip key.
        toolTip = new JSONObject();
        toolTip.put("enabled", params.has("tooltip") ? params.getBoolean("tooltip") : true);
        toolTip.put("backgroundColor", "#FFFFFF");
        toolTip.put("borderColor", "#DDD");
        toolTip.put("useHTML", true);
    }

    /**
     * Builds plotOptions with a "series" block and a block keyed by the current type, which
     * showDataLabels, setLegend and isLegendEnable rely on. type must be set first. Types
     * containing "line" get zIndex "4".
     */
    public void setPlotOptions(JSONObject params) {
        String stacking = params.has("stacking") ? params.getString("stacking") : null;
        JSONObject param = new JSONObject();
        param.put("dataLabels", getDataLabelsJSON(params));
        param.put("marker", getLabelMarkerJSON(params));
        param.put("stacking", stacking);
        param.put("borderWidth", 0);
        if (type.contains("line")) {
            param.put("zIndex", "4");
        }
        plotOptions = new JSONObject();
        plotOptions.put("series", getSeriesJSON(params));
        plotOptions.put(type, param);
    }

    /**
     * Any label code other than empty or "N" enables data labels; the branches only log, so the
     * code itself does not change the result. For example, "V" gives enabled true and "N" gives
     * false.
     */
    private JSONObject getDataLabelsJSON(JSONObject params) {
        JSONObject temp = new JSONObject();
        String dataLabel = params.has("lf") ? params.getString("lf") : null;
        boolean isdataLabel = false;
        if (dataLabel != null && !"".equals(dataLabel) && !"N".equalsIgnoreCase(dataLabel)) {
            if ("V".equalsIgnoreCase(dataLabel)) {
                LOGGER.log(Level.INFO, ">>>> [CHART] LABEL>>>>>");
            } else if ("L".equalsIgnoreCase(dataLabel)) {
                LOGGER.log(Level.INFO, ">>>>>>> [CHART] LABEL>>>>>");
            } else if ("P".equalsIgnoreCase(dataLabel)) {
                LOGGER.log(Level.INFO, ">>>>>>> [CHART] LABEL>>>>>");
            } else if ("L_P".equalsIgnoreCase(dataLabel)) {
                LOGGER.log(Level.INFO, ">>>>>>> [CHART] LABEL>>>>>");
            } else if ("S".equalsIgnoreCase(dataLabel)) {
                LOGGER.log(Level.INFO, ">>>>>>> [CHART] LABEL>>>>>");
            } else if ("S_V".equalsIgnoreCase(dataLabel)) {
                LOGGER.log(Level.INFO, ">>>>>>> [CHART] LABEL>>>>>");
            } else if ("L_V".equalsIgnoreCase(dataLabel)) {
                LOGGER.log(Level.INFO, ">>>>>>> [CHART] LABEL>>>>>");
            } else if ("S_P".equalsIgnoreCase(dataLabel)) {
                LOGGER.log(Level.INFO, ">>>>>>> [CHART] LABEL>>>>>");
            } else if ("V_P".equalsIgnoreCase(dataLabel)) {
                LOGGER.log(Level.INFO, ">>>>>>> [CHART] LABEL>>>>>");
            }
            isdataLabel = true;
        }
        temp.put("enabled", isdataLabel);
        return temp;
    }

    /**
     * Returns null when markers are on, the default; only an explicit false yields {enabled:
     * false}.
     */
    private JSONObject getLabelMarkerJSON(JSONObject params) {
        JSONObject temp = null;
        boolean markerValue = params.has("isMarker") ? params.getBoolean("isMarker") : true;
        if (markerValue != true) {
            temp = new JSONObject();
            temp.put("enabled", markerValue);
        }
        return temp;
    }

    private JSONObject getSeriesJSON(JSONObject params) {
        String dashStyle = params.has("lineStyle") ? params.getString("lineStyle") : "";
        boolean animation = params.has("animation") ? params.getBoolean("animation") : true;
        JSONObject temp = new JSONObject();
        temp.put("dashStyle", dashStyle);
        temp.put("animation", animation);
        // A turboThreshold of 0 is written on every series block.
        temp.put("turboThreshold", 0);
        return temp;
    }

    public void setTitleRangeJSON(String sheetName, Range titleRange) {
        // Stored as the enclosed sheet name, a dot and the range text, or null when either part is
        // missing. rangeJSON must not be null here.
        rangeJSON.put("titleRange", sheetName == null || titleRange == null ? null : CellUtil.getSheetNameEnclosed(sheetName) + "." + titleRange.toString());
    }

    public void setSubTitleRangeJSON(String sheetName, Range subTitleRange) {
        rangeJSON.put("subtitleRange", sheetName == null || subTitleRange == null ? null : CellUtil.getSheetNameEnclosed(sheetName) + "." + subTitleRange.toString());
    }

    public void setXTitleRangeJSON(String sheetName, Range xTitleRange) {
        rangeJSON.put("xtitleRange", sheetName == null || xTitleRange == null ? null : CellUtil.getSheetNameEnclosed(sheetName) + "." + xTitleRange.toString());
    }

    public void setYTitleRangeJSON(String sheetName, Range titleRange, int subSeriesIndx) {
        // The key carries the axis number, for example "ytitleRange1", matching the map key in
        // ytitleRange.
        rangeJSON.put("ytitleRange" + subSeriesIndx, sheetName == null || titleRange == null ? null : CellUtil.getSheetNameEnclosed(sheetName) + "." + titleRange.toString());
    }

    public void setFilterColumnRangeJSON(String sheetName, Range fRange) {
        rangeJSON.put("filterColumn", sheetName == null || fRange == null ? null : CellUtil.getSheetNameEnclosed(sheetName) + "." + fRange.toString());
    }

    public void setHeaderRangeJSON(String sheetName, String headerRange) {
        // The value is stored as given; the sheet name argument is not used, since headerRange is
        // already qualified by setRangeHeaders.
        rangeJSON.put("headerRange", headerRange);
    }

    public void setRangeTitle(Range titleRange, String sheetName) {
        this.titleRange = titleRange;
        setTitleRangeJSON(sheetName, titleRange);
    }

    /**
     * The setXRangeTitle will update the title of xAxis in the chart based on
     * the payload.
     *
     * @param xtitleRange
     * @param sheetName the sheet from where the xAxisValue has to come.
     *
     */
    public void setXRangeTitle(Range xtitleRange, String sheetName) {
        this.xtitleRange = xtitleRange;
        setXTitleRangeJSON(sheetName, xtitleRange);
    }

    public void setRangesubTitle(Range subTitle, String sheetName) {
        this.subtitleRange = subTitle;
        setSubTitleRangeJSON(sheetName, subTitle);
    }

    /**
     * Creates the map on first use; the axis number is both the map key and the suffix of the
     * rangeJSON key.
     */
    public void setYRangeTitle(Range titleRange, String sheetName, int subSeriesNo) {
        if (ytitleRange == null) {
            ytitleRange = new HashMap<Integer, Range>();
        }
        ytitleRange.put(subSeriesNo, titleRange);
        setYTitleRangeJSON(sheetName, titleRange, subSeriesNo);
    }

    /**
     * Only reads: returns the content of the range's top-left cell as text, or "" when the sheet
     * or content is null. The title code uses it to replace reference text with the cell's
     * content.
     */
    public String setRangeValue(Sheet sheet, Range titleRange) {
        String value = "";
        if ((sheet != null) && (sheet.getCell(titleRange.getStartRowIndex(), titleRange.getStartColIndex()).getContent() != null)) {
            Object objValue = sheet.getCell(titleRange.getStartRowIndex(), titleRange.getStartColIndex()).getContent();
            value = objValue.toString();
        }
        return value;
    }

    public void resetRangeTitle() {
        // Removes only the stored reference in rangeJSON; the titleRange field keeps its value.
        rangeJSON.remove("titleRange");
    }

    public void resetRangesubTitle() {
        rangeJSON.remove("subtitleRange");
    }

    public void resetXRangeTitle() {
        rangeJSON.remove("xtitleRange");
    }

    public void resetYRangeTitle(int index) {
        rangeJSON.remove("ytitleRange" + index);
    }

    public Range getTitleRange() {
        return titleRange;
    }

    public Range getSubtitleRange() {
        return subtitleRange;
    }

    public Range getXTitleRange() {
        return xtitleRange;
    }

    public Range getYTitleRange(int subSeriesNo) {
        // Returns null when no y-title references exist or none is set for this axis.
        Range yTitleRange = null;
        if (ytitleRange != null) {
            yTitleRange = ytitleRange.get(subSeriesNo);
        }

        return yTitleRange;

    }

    /**
     * This method is used to set the Chart's XAxis Property.
     *
     * @param XAxisObject payload related to the XAxis.
     */
    public void setXAxis(JSONObject XAxisObject) {
        JSONArray ctgSeries = new JSONArray();
        String axisTitle = XAxisObject.has("xAxisTitle") ? XAxisObject.getString("xAxisTitle") : "";
        JSONArray plotLine = XAxisObject.has("xPlotLines") ? XAxisObject.getJSONArray("xPlotLines") : null;
        this.xAxis = new JSONObject();
        this.xAxis.put("categories", new JSONArray());
        if (this.xAxis != null && !this.xAxis.has("title")) {
            this.xAxis.put("title", getTitleJSON(axisTitle, false, true));
        }
        if (plotLine != null && (plotLine.length() > 0)) {
            JSONObject plotLineTitle = null;
            String plotLineValue = null;
            for (int i = 0; i < plotLine.length(); i++) {
                if (plotLine.get(i) instanceof JSONObject) {
                    plotLineTitle = plotLine.getJSONObject(i);
                    plotLineValue = plotLineTitle.has("value") ? plotLineTitle.getString("value") : null;
                } else if (plotLine.get(i) instanceof String) {
                    plotLineTitle = null;
                    plotLineValue = plotLine.getString(i);
                }
                // Each x plot line is appended with axis number 0 and its position i, so its id is
                // "xplot-line0_i" and style lookups use that position.
                ctgSeries = getPlotLinesJson(ctgSeries, plotLineValue, 0, i, false, plotLineTitle);
            }
            this.xAxis.put("plotLines", ctgSeries);
        }
        this.xAxis.put("labels", getXAxisLabelsJson(XAxisObject));
        this.xAxis.put("lineWidth", (XAxisObject.has("xLabel") && XAxisObject.getBoolean("xLabel")) ? 1 : 0);
        this.xAxis.put("tickWidth", (XAxisObject.has("xLabel") && XAxisObject.getBoolean("xLabel")) ? 1 : 0);
        this.xAxis.put("lineColor", "#DDDDDD");
        this.xAxis.put("reversed", XAxisObject.has("reversed") ? XAxisObject.getBoolean("reversed") : false);
        // Grouped charts place ticks between categories; other charts place them on the
        // categories.
        this.xAxis.put("tickmarkPlacement", isGrouping ? "between" : "on");
        if (XAxisObject.has("xLabel") && !XAxisObject.getBoolean("xLabel")) {
            this.xAxis.put("tickLength", 0);
            if (getMajorType().contains("TIME")) {
                this.xAxis.put("ordinal", false);
                this.xAxis.put("showFirstLabel", true);
                this.xAxis.put("showLastLabel", true);
            }
        }
    }

    /**
     * This method is used to set the Chart's YAxis Property.
     *
     * @param json payload related to the YAxis.
     */
    public void setYAxis(JSONObject json) {
        JSONObject coJson = json.has("co") ? json.getJSONObject("co") : null;
        JSONArray yAxisArray = json.has("yAxis") ? json.getJSONArray("yAxis") : (coJson != null && coJson.has("yAxis")) ? coJson.getJSONArray("yAxis") : null;
        this.yAxis = new JSONArray();
        int length = yAxisArray != null ? yAxisArray.length() : 0;
        JSONObject yaxisTypeExists = yAxisArray != null && length > 0 ? yAxisArray.getJSONObject(0) : new JSONObject();
        // With the flag absent or false, only the first source axis is kept.
        if (json.has("isSingleYAxis") && json.getBoolean("isSingleYAxis")) {
            for (int index = 0; index < length; index++) {
                if (index == 0) {
                    JSONObject yAxisObj = (yAxisArray != null) ? yAxisArray.getJSONObject(0) : new JSONObject();
                    JSONArray plotLines;

                    JSONObject yAxisObject = new JSONObject();
                    String yAxisObjectTitle = yAxisObj.has("yAxistitle") ? yAxisObj.getString("yAxistitle") : (yAxisObj.has("title") ? yAxisObj.getJSONObject("title").getString("text") : "");
                    yAxisObject.put("title", getTitleJSON(yAxisObjectTitle, false, true));
                    yAxisObject.put("scaleFactor", (yAxisObj.has("scaleFactor")) ? yAxisObj.getDouble("scaleFactor") : 1.0);
                    yAxisObject.put("prefix", (yAxisObj.has("prefix")) ? yAxisObj.getString("prefix") : "");
                    yAxisObject.put("suffix", (yAxisObj.has("suffix")) ? yAxisObj.getString("suffix") : "");
                    yAxisObject.put("nfCode", yAxisObj.has("nfCode") ? yAxisObj.getString("nfCode") : "DEFAULT");
                    yAxisObject.put("labels", getYAxisLabelsJson(
                            yAxisObj.has("yLabel") ?
                                    yAxisObj.getBoolean("yLabel") : yAxisObj.has("labels") ?
                                    yAxisObj.getJSONObject("labels").getBoolean("enabled") : true, 0));
                    // Only the first axis falls back to prevMin, the value saved by
                    // updateLogarithmicScale, so a rebuilt axis keeps its pre-logarithmic minimum.
                    Object yMin = yAxisObj.has("yMin") ? yAxisObj.get("yMin") :
                            yAxisObj.has("min") ? yAxisObj.get("min") : yAxisObj.has("prevMin") ? yAxisObj.get("prevMin") : null;
                    yAxisObject.put("min", yMin);
                    Object yMax = yAxisObj.has("yMax") ? yAxisObj.get("yMax") : yAxisObj.has("max") ? yAxisObj.get("max") : null;
                    yAxisObject.put("max", yMax);
                    yAxisObject.put("tickInterval", yAxisObj.has("yInterval") ? yAxisObj.getString("yInterval") : yAxisObj.has("tickInterval") ? yAxisObj.get("tickInterval") : yAxisObj.has("prevInterval") ? yAxisObj.get("prevInterval") : null);
                    yAxisObject.put("minorTickInterval", json.has("minorTickInterval") ? json.getString("minorTickInterval") : null);
                    // majorGridLineWidth wins unless it is an empty string; then gridLineWidth,
                    // then 1.
                    yAxisObject.put("gridLineWidth", yAxisObj.has("majorGridLineWidth") && (yAxisObj.get("majorGridLineWidth") != null && !yAxisObj.get("majorGridLineWidth").equals("")) ? yAxisObj.getInt("majorGridLineWidth") : yAxisObj.has("gridLineWidth") ? yAxisObj.getInt("gridLineWidth") : 1);
                    plotLines = yAxisObj.has("plotLines") ? yAxisObj.getJSONArray("plotLines") : null;
                    JSONArray plottedLine = null;
                    if (plotLines != null) {
                        for (int j = 0; j < plotLines.length(); j++) {
                            String plotLineValue = null;
                            // Entries with a missing or empty value are skipped, but j keeps the
                            // original position, so ids and style lookups follow the source order.
                            plotLineValue = plotLines.get(j) instanceof JSONObject ? plotLines.getJSONObject(j).has("value") ? plotLines.getJSONObject(j).getString("value") : null : plotLines.getString(j);
                            if (plotLineValue != null && !plotLineValue.equals("") && !(plotLines.get(j) instanceof JSONObject)) {
                                plottedLine = getPlotLinesJson(plottedLine, plotLineValue, 0, j, true, null);
                            } else if ((plotLineValue != null && !plotLineValue.equals("")) && plotLines.get(j) instanceof JSONObject) {
                                plottedLine = getPlotLinesJson(plottedLine, plotLineValue, 0, j, true, plotLines.getJSONObject(j));
                            }
                        }
                        if (plottedLine != null && plottedLine.length() > 0) {
                            yAxisObject.put("plotLines", plottedLine);
                        }
                    } else {
                        // Without a plotLines array, the single plotLineValue key is used as the
                        // one line.
                        yAxisObject.put("plotLines", yAxisObj.has("plotLineValue") ? getPlotLinesJson(null, yAxisObj.getString("plotLineValue"), 0, 0, true, null) : null);
                    }
                    yAxisObject.put("gridLineColor", yAxisObj.has("gridLineColor") ? yAxisObj.getString("gridLineColor") : "#dddddd");
                    yAxisObject.put("minorGridLineColor", yAxisObj.has("minorGridLineColor") ? yAxisObj.getString("minorGridLineColor") : "rgba(221,221,221,0.5");
                    yAxisObject.put("type", yAxisObj.has("type") ? yAxisObj.getString("type") : "linear");
                    yAxisObject.put("baseValue", yAxisObj.has("baseValue") ? yAxisObj.getInt("baseValue") : 10);
                    yAxisObject.put("reversed", (yAxisObj.has("reversed")) ? yAxisObj.getBoolean("reversed") : false);
                    yAxisObject.put("opposite", (yAxisObj.has("opposite")) ? yAxisObj.getBoolean("opposite") : false);
                    this.yAxis.put(yAxisObject);
                } else {
                    // Entries after the first become secondary axes with their title rotated 270
                    // degrees and a margin of 20.
                    JSONObject yAxisOtherObject = yAxisArray != null && index < yAxisArray.length() ? yAxisArray.getJSONObject(index) : new JSONObject();
                    String yOtherObjectTitle = yAxisOtherObject.has("yAxistitle") ? yAxisOtherObject.getString("yAxistitle") : (yAxisOtherObject.has("title") ? yAxisOtherObject.getJSONObject("title").getString("text") : "");
                    JSONObject newYAxisOthers = new JSONObject();
                    newYAxisOthers.put("title", getTitleJSON(yOtherObjectTitle, false, true));
                    newYAxisOthers.getJSONObject("title").put("rotation", 270);
                    newYAxisOthers.getJSONObject("title").put("margin", 20);
                    newYAxisOthers.put("opposite", true);
                    newYAxisOthers.put("scaleFactor", (yAxisOtherObject.has("scaleFactor")) ? yAxisOtherObject.getDouble("scaleFactor") : 1.0);
                    newYAxisOthers.put("prefix", (yAxisOtherObject.has("prefix")) ? yAxisOtherObject.getString("prefix") : "");
                    newYAxisOthers.put("suffix", (yAxisOtherObject.has("suffix")) ? yAxisOtherObject.getString("suffix") : "");
                    newYAxisOthers.put("nfCode", yAxisOtherObject.has("nfCode") ? yAxisOtherObject.getString("nfCode") : "DEFAULT");
                    newYAxisOthers.put("labels", getYAxisLabelsJson(
                            yAxisOtherObject.has("yLabel") ?
                                    yAxisOtherObject.getBoolean("yLabel") : yAxisOtherObject.has("labels") ?
                                    yAxisOtherObject.getJSONObject("labels").getBoolean("enabled") : true, index));
                    newYAxisOthers.put("min", yAxisOtherObject.has("yMin") ? yAxisOtherObject.get("yMin") :
                            yAxisOtherObject.has("min") ? yAxisOtherObject.get("min") : null);
                    newYAxisOthers.put("max", yAxisOtherObject.has("yMax") ? yAxisOtherObject.get("yMax") : yAxisOtherObject.has("max") ? yAxisOtherObject.get("max") : null);
                    newYAxisOthers.put("tickInterval", yAxisOtherObject.has("yInterval") ? yAxisOtherObject.getString("yInterval") : yAxisOtherObject.has("tickInterval") ? yAxisOtherObject.get("tickInterval") : null);
                    JSONArray plotLines = yAxisOtherObject.has("plotLines") ? yAxisOtherObject.getJSONArray("plotLines") : null;
                    if (plotLines != null) {
                        JSONArray plottedLine = null;
                        for (int j = 0; j < plotLines.length(); j++) {
                            String plotLineValue = null;
                            plotLineValue = plotLines.get(j) instanceof JSONObject ? plotLines.getJSONObject(j).has("value") ? plotLines.getJSONObject(j).getString("value") : null : plotLines.getString(j);
                            if (plotLineValue != null && !plotLineValue.equals("") && !(plotLines.get(j) instanceof JSONObject)) {
                                plottedLine = getPlotLinesJson(plottedLine, plotLineValue, index, j, true, null);
                            } else if ((plotLineValue != null && !plotLineValue.equals("")) && plotLines.get(j) instanceof JSONObject) {
                                plottedLine = getPlotLinesJson(plottedLine, plotLineValue, index, j, true, plotLines.getJSONObject(j));
                            }
                        }
                        newYAxisOthers.put("plotLines", plottedLine);
                    } else {
                        JSONArray plottedLine = yAxisOtherObject.has("plotLineValue") ? getPlotLinesJson(null, yAxisOtherObject.getString("plotLineValue"), 0, 0, true, null) : null;
                        newYAxisOthers.put("plotLines", plottedLine);
                    }
                    newYAxisOthers.put("gridLineColor", yAxisOtherObject.has("gridLineColor") ? yAxisOtherObject.getString("gridLineColor") : "#dddddd");
                    newYAxisOthers.put("minorGridLineColor", yAxisOtherObject.has("minorGridLineColor") ? yAxisOtherObject.getString("minorGridLineColor") : "rgba(221,221,221,0.5");
                    newYAxisOthers.put("type", yAxisOtherObject.has("type") ? yAxisOtherObject.getString("type") : "linear");
                    newYAxisOthers.put("baseValue", yAxisOtherObject.has("baseValue") ? yAxisOtherObject.getInt("baseValue") : 10);
                    newYAxisOthers.put("reversed", (yAxisOtherObject.has("reversed")) ? yAxisOtherObject.getBoolean("reversed") : false);
                    newYAxisOthers.put("opposite", (yAxisOtherObject.has("opposite")) ? (yAxisOtherObject.getBoolean("opposite")) : false);
                    this.yAxis.put(newYAxisOthers);
                }
            }
        } else {
            JSONArray plottedLine = null;
            JSONObject yAxisObj = yAxisArray != null ? yAxisArray.getJSONObject(0) : new JSONObject();
            JSONObject yAxisObject = new JSONObject();
            String yAxisObjectTitle = yAxisObj != null && yAxisObj.has("yAxistitle") ? yAxisObj.getString("yAxistitle") : (yAxisObj.has("title") ? yAxisObj.getJSONObject("title").getString("text") : "");
            yAxisObject.put("title", getTitleJSON(yAxisObjectTitle, false, true));
            yAxisObject.put("scaleFactor", (yAxisObj.has("scaleFactor")) ? yAxisObj.getDouble("scaleFactor") : 1.0);
            yAxisObject.put("prefix", (yAxisObj.has("prefix")) ? yAxisObj.getString("prefix") : "");
            yAxisObject.put("suffix", (yAxisObj.has("suffix")) ? yAxisObj.getString("suffix") : "");
            yAxisObject.put("nfCode", yAxisObj.has("nfCode") ? yAxisObj.getString("nfCode") : "DEFAULT");
            yAxisObject.put("labels", getYAxisLabelsJson(
                    yAxisObj.has("yLabel") ? yAxisObj.getBoolean("yLabel") : yAxisObj.has("labels") ?
                            yAxisObj.getJSONObject("labels").getBoolean("enabled") : true, 0));
            yAxisObject.put("min", yAxisObj.has("yMin") ?
                    yAxisObj.get("yMin") : yAxisObj.has("min") ? yAxisObj.get("min") : null);
            yAxisObject.put("max", yAxisObj.has("yMax") ?
                    yAxisObj.get("yMax") : yAxisObj.has("max") ? yAxisObj.get("max") : null);
            yAxisObject.put("tickInterval", yAxisObj.has("yInterval") ? yAxisObj.getString("yInterval") :
                    yAxisObj.has("tickInterval") ? yAxisObj.get("tickInterval") : null);
            yAxisObject.put("minorTickInterval", json.has("minorTickInterval") ? json.getString("minorTickInterval") : null);
            yAxisObject.put("gridLineWidth", yAxisObj.has("majorGridLineWidth") && (yAxisObj.get("majorGridLineWidth") != null && !yAxisObj.get("majorGridLineWidth").equals("")) ?
                    yAxisObj.getInt("majorGridLineWidth") : yAxisObj.has("gridLineWidth") ? yAxisObj.getInt("gridLineWidth") : 1);
            JSONArray plotLines = yAxisObj.has("plotLines") ? yAxisObj.getJSONArray("plotLines") : null;
            if (plotLines != null) {
                for (int j = 0; j < plotLines.length(); j++) {
                    String plotLineValue = null;
                    plotLineValue = plotLines.get(j) instanceof JSONObject ? plotLines.getJSONObject(j).has("value") ? plotLines.getJSONObject(j).getString("value") : null : plotLines.getString(j);
                    if (plotLineValue != null && !plotLineValue.equals("") && !(plotLines.get(j) instanceof JSONObject)) {
                        plottedLine = getPlotLinesJson(plottedLine, plotLineValue, 0, j, true, null);
                    } else if ((plotLineValue != null && !plotLineValue.equals("")) && plotLines.get(j) instanceof JSONObject) {
                        plottedLine = getPlotLinesJson(plottedLine, plotLineValue, 0, j, true, plotLines.getJSONObject(j));
                    }
                }
                yAxisObject.put("plotLines", plottedLine);
            } else {
                JSONArray plotLinesVal = yAxisObj.has("plotLineValue") ? getPlotLinesJson(null, yAxisObj.getString("plotLineValue"), 0, 0, true, null) : null;
                yAxisObject.put("plotLines", plotLinesVal);
            }
            yAxisObject.put("gridLineColor", yAxisObj.has("gridLineColor") ? yAxisObj.getString("gridLineColor") : "#dddddd");
            yAxisObject.put("type", yAxisObj.has("type") ? yAxisObj.getString("type") : "linear");
            yAxisObject.put("baseValue", yAxisObj.has("baseValue") ? yAxisObj.getInt("baseValue") : 10);
            yAxisObject.put("minorGridLineColor", yAxisObj.has("minorGridLineColor") ? yAxisObj.getString("minorGridLineColor") : "rgba(221,221,221,0.5");
            yAxisObject.put("reversed", (yAxisObj.has("reversed")) ? yAxisObj.getBoolean("reversed") : false);
            yAxisObject.put("opposite", (yAxisObj.has("opposite")) ? (yAxisObj.getBoolean("opposite")) : false);
            yAxis.put(yAxisObject);
        }
    }

    /**
     * The slant value becomes rotation, and sline becomes staggerLines only when above 1. Stored
     * xAxisLabels styles take priority over the default grey 12px style.
     */
    private JSONObject getXAxisLabelsJson(JSONObject config) {
        JSONObject labelJSON = new JSONObject();
        labelJSON.put("enabled", (config.has("xLabel") ? config.getBoolean("xLabel") : true));
        labelJSON.put("rotation", config.has("slant") ? config.getInt("slant") : null);
        labelJSON.put("staggerLines", (config.has("sline") && config.getInt("sline") > 1) ? config.getInt("sline") : null);
        labelJSON.put("overflow", false);
        if (styleObj != null && styleObj.isStylesAvailableFor("xAxisLabels", null, false)) {
            labelJSON.put("style", new JSONObject(styleObj.getStylesFor("xAxisLabels", null, false)));
        } else {
            labelJSON.put("style", new JSONObject().put("color", "#4d4d4d").put("fontSize", "12px"));
        }

        return labelJSON;
    }

    /**
     * Styles are looked up per axis number. isAxisDirty is added only when no stored style exists
     * and the major type is multi-axis.
     */
    private JSONObject getYAxisLabelsJson(boolean isEnalbled, int yAxisNo) {
        JSONObject labelJSON = new JSONObject();
        labelJSON.put("enabled", isEnalbled);
        if (styleObj != null && styleObj.isStylesAvailableFor("yAxisLabels", String.valueOf(yAxisNo), true)) {
            labelJSON.put("style", new JSONObject(styleObj.getStylesFor("yAxisLabels", String.valueOf(yAxisNo), true)));
        } else {
            if (multiAxisCharts.contains(this.getMajorType())) {
                labelJSON.put("isAxisDirty", false);
            }
            labelJSON.put("style", new JSONObject().put("color", "#4d4d4d").put("fontSize", "12px"));
        }
        return labelJSON;
    }

    /**
     * Builds one plot line and appends it to plotLines, or to a new array when plotLines is null.
     * Colour comes from a stored style, then the payload's color, then the axis number mod 3. Dash
     * style comes from the payload, then a stored style, then "ShortDash". For example, axis 4
     * with no colour gets "#00FF00", since 4 mod 3 is 1.
     */
    private JSONArray getPlotLinesJson(JSONArray plotLines, String plotValue, int yAxisNo, int plotLineNo, boolean isYAxis, JSONObject plotLineStyle) {
        String colorCode = getPlotLineColor(yAxisNo, plotLineNo, isYAxis ? "plotLine" : "xplotLine");
        String dashStyle = plotLineStyle != null && plotLineStyle.has("dashStyle") ? plotLineStyle.getString("dashStyle") : "";
        String plotLineTitle = plotLineStyle != null && (plotLineStyle.has("label") && plotLineStyle.getJSONObject("label").has("text")) ? plotLineStyle.getJSONObject("label").getString("text") : "";
        colorCode = (colorCode.isEmpty() ? (plotLineStyle != null && plotLineStyle.has("color") ? plotLineStyle.getString("color") : "") : colorCode);
        colorCode = colorCode.isEmpty() ? (yAxisNo % 3 == 0 ? "#FF0000" : (yAxisNo % 3 == 1 ? "#00FF00" : "#0000FF")) : colorCode;
        JSONObject plotLine = new JSONObject();
        plotLine.put("value", plotValue);
        plotLine.put("width", 2);
        plotLine.put("color", colorCode);
        plotLine.put("isPlColorChanged", false);
        String plotLineObjectStr = isYAxis ? "plotLineStyle" : "xplotLineStyle";
        if (dashStyle.isEmpty()) {
            String dashStyleValue = getPlotLineStyle(yAxisNo, plotLineNo, plotLineObjectStr);
            dashStyle = dashStyleValue != null && !dashStyleValue.isEmpty() ? dashStyleValue : "ShortDash";
        }
        String plotLineTitleObject = isYAxis ? "plotLineTitleText" : "xplotLineTitleText";
        if (plotLineTitle.isEmpty()) {
            plotLineTitle = getPlotLineStyle(yAxisNo, plotLineNo, plotLineTitleObject);
        }
        plotLine.put("dashStyle", dashStyle);
        // Ids combine axis and line number, for example "plot-line1_0", so client-side updates can
        // address a single line.
        plotLine.put("id", isYAxis ? "plot-line" + yAxisNo + "_" + plotLineNo : "xplot-line" + yAxisNo + "_" + plotLineNo);
        String plotLineTitleObjectStr = isYAxis ? "plotLineTitle" : "xplotLineTitle";
        JSONObject titleStyle = getPlotLineTitleStyle(yAxisNo, plotLineNo, plotLineTitleObjectStr);
        if (titleStyle.isEmpty()) {
            titleStyle = plotLineStyle != null && (plotLineStyle.has("label") && plotLineStyle.getJSONObject("label").has("style")) ? plotLineStyle.getJSONObject("label").getJSONObject("style") : new JSONObject();
        }
        plotLine.put("label", new JSONObject());
        plotLine.getJSONObject("label").put("text", plotLineTitle);
        plotLine.getJSONObject("label").put("style", titleStyle);
        // Y plot lines draw with zIndex 6 and x plot lines with 4.
        plotLine.put("zIndex", isYAxis ? 6 : 4);
        plotLines = plotLines == null ? new JSONArray() : plotLines;
        plotLines.put(plotLine);
        return plotLines;

    }

    /**
     * The stored lookup runs only when the style object has entries for that axis; otherwise "" is
     * returned, which tells the caller to fall back.
     */
    private String getPlotLineColor(int indxNo, int plIndx, String plotLineObjStr) {
        return (styleObj != null && styleObj.isStylesAvailableFor(plotLineObjStr, String.valueOf(indxNo), true)) ? styleObj.getStylesFor(plotLineObjStr, String.valueOf(indxNo), String.valueOf(plIndx), true) : "";
    }

    private String getPlotLineStyle(int indxNo, int plIndx, String plotLineStyleObjStr) {
        return (styleObj != null && styleObj.isStylesAvailableFor(plotLineStyleObjStr, String.valueOf(indxNo), true)) ? styleObj.getStylesFor(plotLineStyleObjStr, String.valueOf(indxNo), String.valueOf(plIndx), true) : "";
    }

    private JSONObject getPlotLineTitleStyle(int indxNo, int plIndx, String plotLineStyleObjStr) {
        JSONObject plotLineStyle = new JSONObject();
        return (styleObj != null && styleObj.isStylesAvailableFor(plotLineStyleObjStr, String.valueOf(indxNo), true)) ? new JSONObject(styleObj.getStylesFor(plotLineStyleObjStr, String.valueOf(indxNo), String.valueOf(plIndx), true)) : plotLineStyle;
    }

    /**
     * Fills missing parts with defaults: colour #4d4d4d, size 12px, and normal style and weight.
     * The title text argument is not used.
     */
    private JSONObject getPlotLineTitleJson(String plotTitle, String color, String fontSize, String fontStyle, String fontWeight) {
        JSONObject plotLineTitleJSON = new JSONObject().put("color", color == null ? "#4d4d4d" : color).put("fontSize", fontSize == null ? "12px" : fontSize);
        plotLineTitleJSON = fontStyle != null ? plotLineTitleJSON.put("fontStyle", fontStyle) : plotLineTitleJSON.put("fontStyle", "normal");
        plotLineTitleJSON = fontWeight != null ? plotLineTitleJSON.put("fontWeight", fontWeight) : plotLineTitleJSON.put("fontWeight", "normal");
        return plotLineTitleJSON;
    }

    /**
     * This method is used to build the Legend properties Json
     *
     * @param legendPos This is the choosed value of the Legend.
     * @param isFloat Corresponds to the floating / anchored Nature of the
     * Legend.
     */
    public void setLegend(int legendPos, boolean isFloat) {
        String layout, verticalAlign, align;
        String maxWidth = null;
        legend = new JSONObject();
        legend.put("floating", isFloat);
        legend.put("borderWidth", 0);
        legend.put("symbolWidth", 10);
        legend.put("symbolHeight", 10);
        switch (legendPos) {
            case 0:
                legend.put("enabled", false);
                plotOptions.getJSONObject(type).put("showInLegend", false);
                return;
            case 1:
                layout = "horizontal";
                align = "center";
                verticalAlign = "bottom";
                maxWidth = "55";
                break;
            case 2:
                layout = "horizontal";
                align = "center";
                verticalAlign = "top";
                maxWidth = "55";
                title.getString("text");
                subTitle.getString("text");
                break;
            case 3:
                layout = "vertical";
                align = "right";
                verticalAlign = "middle";
                break;
            case 4:
                layout = "vertical";
                align = "left";
                verticalAlign = "middle";
                break;
            case 5:
                layout = "vertical";
                align = "right";
                verticalAlign = "top";
                break;
            default:
                layout = "horizontal";
                align = "center";
                verticalAlign = "bottom";
                maxWidth = "55";
                break;
        }
        legend.put("enabled", true);
        plotOptions.getJSONObject(type).put("showInLegend", true);
        legend.put("layout", layout);
        legend.put("align", align);
        legend.put("verticalAlign", verticalAlign);
        legend.put("y", 0);
        // Horizontal layouts get "55" as maxHeight; vertical ones get null.
        legend.put("maxHeight", maxWidth);
        // Stacked charts with a vertical legend list series in reverse, matching refreshLegend.
        if (this.getMajorType().contains("STACKED") && layout.contains("vertical")) {
            legend.put("reversed", true);
        }
        JSONObject legendStyles = this.getLegendItemStyleJson();
        legend.put("itemStyle", legendStyles);
        setModified(true);
    }

    /**
     * Maps the legend layout back to the numbers setLegend uses. Returns 0 when the legend or
     * showInLegend is off, and 3 for any unrecognised layout. For example, vertical, left and
     * middle give 4.
     */
    public int getLegendPosition() {

        String layout = legend.has("layout") ? legend.getString("layout") : "";
        String align = legend.has("align") ? legend.getString("align") : "";
        String verticalAlign = legend.has("verticalAlign") ? legend.getString("verticalAlign") : "";
        int legendPos = 0;

        if (!((plotOptions.getJSONObject(type).has("showInLegend") && !plotOptions.getJSONObject(type).getBoolean("showInLegend")) || (this.legend.has("enabled") && !this.legend.getBoolean("enabled")))) {

            if ("horizontal".equals(layout) && "center".equals(align) && "bottom".equals(verticalAlign)) {
                legendPos = 1;
            } else if ("horizontal".equals(layout) && "center".equals(align) && "top".equals(verticalAlign)) {
                legendPos = 2;
            } else if ("vertical".equals(layout) && "right".equals(align) && "middle".equals(verticalAlign)) {
                legendPos = 3;
            } else if ("vertical".equals(layout) && "left".equals(align) && "middle".equals(verticalAlign)) {
                legendPos = 4;
            } else if ("vertical".equals(layout) && "right".equals(align) && "top".equals(verticalAlign)) {
                legendPos = 5;
            } else {
                legendPos = 3;
            }

        } else {
            legendPos = 0;
        }

        return legendPos;
    }

    public JSONObject getLegend() {
        return legend;
    }

    /**
     * This method is used to build the Legend style Json
     *
     * @return
     */
    public JSONObject getLegendItemStyleJson() {
        // Stored chartLegend styles take priority; otherwise the item style is only fontWeight
        // normal.
        JSONObject temp = new JSONObject();
        if (styleObj != null && styleObj.isStylesAvailableFor("chartLegend", null, false)) {
            temp = new JSONObject(styleObj.getStylesFor("chartLegend", null, false));
        } else {
            temp.put("fontWeight", "normal");
        }
        return temp;
    }

    public void setExporting(boolean enableStatus) {
        exporting = new JSONObject();
        exporting.put("enabled", enableStatus);
    }

    public void setTooltip(boolean status) {
        toolTip.put("enabled", status);
    }

    public boolean isLegendEnable() {
        // Requires showInLegend in the type block, as setLegend writes; otherwise getBoolean
        // throws.
        return plotOptions.getJSONObject(type).getBoolean("showInLegend");
    }

    public String getSecYAxisSybol() {
        return this.secYAxisSymbol;
    }

    public void setSecYAxisSybol(String symbol) {
        this.secYAxisSymbol = symbol;
    }

    public void setSize(String width, String height) {
        setWidth(width);
        setHeight(height);
    }

    public void setAnimation(boolean bool) {
        plotOptions.getJSONObject("series").put("animation", bool);
    }

    /**
     * Applies glColor to every axis, or re-applies each axis's own colour. The minor grid colour
     * is the same colour at 0.5 alpha, and each colour is recorded per axis in the style object.
     * getRGBA returns null for colours with no commas, such as hex values.
     */
    public void setChartGridColor(JSONObject params) {
        for (int i = 0; i < yAxis.length(); i++) {
            String color = params.has("glColor") ? params.getString("glColor") : yAxis.getJSONObject(i).getString("gridLineColor");
            String minorLineColor = getRGBA(color, "0.5");
            yAxis.getJSONObject(i).put("gridLineColor", color);
            yAxis.getJSONObject(i).put("minorGridLineColor", minorLineColor);
            styleObj.setGridStyle(String.valueOf(i), color);
        }
    }

    /**
     * Turns "rgb(r,g,b)" into "rgba(r,g,b,opacity)" by splitting on commas. For example,
     * "rgb(10,20,30)" with "0.5" gives "rgba(10,20,30,0.5)". Text without at least two
     * comma-separated parts returns null.
     */
    public String getRGBA(String color, String opacity) {
        StringTokenizer st = new StringTokenizer(color, ",");
        int charPos = color.startsWith("rgb(") ? 3 : 4;
        if (st.countTokens() > 1) {
            String result = "rgba" + st.nextToken().substring(charPos) + ",";
            result += st.nextToken() + ",";
            String temp = st.nextToken();
            result += temp.substring(0, temp.length() - 1);
            result += "," + opacity + ")";
            return result;
        }
        return null;
    }

    public void updateReverse(JSONObject params) {
        boolean reversed = params.has("reversed") ? params.getBoolean("reversed") : false;
        boolean isYAxis = params.has("isYAxis") ? params.getBoolean("isYAxis") : false;
        int yAxisIndex = (params.has("index")) ? params.getInt("index") : -1;
        // Without isYAxis true and an index of 0 or more, the x-axis is reversed instead.
        if (isYAxis && yAxisIndex >= 0) {
            yAxis.getJSONObject(yAxisIndex).put("reversed", reversed);
        } else {
            xAxis.put("reversed", reversed);
        }
    }

    public void updateOpposite(JSONObject params) {
        // Opposite defaults to true and index to 0 when the payload omits them.
        boolean opp = params.has("opposite") ? params.getBoolean("opposite") : true;
        int yAxisIndex = params.has("index") ? params.getInt("index") : 0;
        boolean isYAxis = params.has("isYAxis") ? params.getBoolean("isYAxis") : false;
        if (isYAxis) {
            yAxis.getJSONObject(yAxisIndex).put("opposite", opp);
        } else {
            xAxis.put("opposite", opp);
        }
    }

    public void updateBaseValue(JSONObject params) {
        // A missing or empty baseValue becomes 2; a missing index changes nothing.
        int baseValue = params.has("baseValue") && !(params.get("baseValue").equals("")) ? params.getInt("baseValue") : 2;
        int yAxisIndex = params.has("index") ? params.getInt("index") : -1;
        if (yAxisIndex >= 0) {
            yAxis.getJSONObject(yAxisIndex).put("baseValue", baseValue);
        }
    }

    /**
     * Turning logarithmic scale on saves the current min and interval into prevMin and
     * prevInterval, then forces min 1 and interval 1. Turning it off restores the saved values, or
     * null if none were saved.
     */
    public void updateLogarithmicScale(JSONObject params) {
        boolean logarithmic = params.has("logarithmic") ? params.getBoolean("logarithmic") : false;
        int yAxisIndex = params.has("index") ? params.getInt("index") : -1;
        if (yAxisIndex >= 0) {
            JSONObject yaxisObj = yAxis.getJSONObject(yAxisIndex);
            if (logarithmic) {
                yAxis.getJSONObject(yAxisIndex).put("prevMin", yaxisObj.has("yMin") ? yaxisObj.get("yMin") : yaxisObj.has("min") ? yaxisObj.get("min") : null);
                yAxis.getJSONObject(yAxisIndex).put("prevInterval", yaxisObj.has("yInterval") ? yaxisObj.getString("yInterval") : yaxisObj.has("tickInterval") ? yaxisObj.get("tickInterval") : null);
                yAxis.getJSONObject(yAxisIndex).put("min", 1);
                yAxis.getJSONObject(yAxisIndex).put("tickInterval", 1);
            } else {
                yAxis.getJSONObject(yAxisIndex).put("min", yaxisObj.has("prevMin") ? yaxisObj.get("prevMin") : null);
                yAxis.getJSONObject(yAxisIndex).put("tickInterval", yaxisObj.has("prevInterval") ? yaxisObj.get("prevInterval") : null);
            }
            String type = logarithmic ? "logarithmic" : "linear";
            yAxis.getJSONObject(yAxisIndex).put("type", type);
        }
    }

    /**
     * Hiding x labels also sets line and tick widths to 0; showing them again does not restore
     * those widths.
     */
    public void updateLabels(JSONObject params) {
        boolean labels = params.has("labels") ? params.getBoolean("labels") : true;
        int yAxisIndex = params.has("index") ? params.getInt("index") : 0;
        boolean isYAxis = params.has("isYAxis") ? params.getBoolean("isYAxis") : false;
        if (isYAxis) {
            yAxis.getJSONObject(yAxisIndex).getJSONObject("labels").put("enabled", labels);
        } else {
            if (!labels) {
                xAxis.put("lineWidth", 0);
                xAxis.put("tickWidth", 0);
            }
            xAxis.getJSONObject("labels").put("enabled", labels);
        }
    }

    public void updateInterval(JSONObject params) {
        // Stored as a string; a missing index leaves every axis unchanged.
        String interval = params.has("interval") ? params.getString("interval") : null;
        int yAxisIndex = (params.has("index")) ? params.getInt("index") : -1;
        if (yAxisIndex >= 0) {
            yAxis.getJSONObject(yAxisIndex).put("tickInterval", interval);
        }
    }

    public void updateMin(JSONObject params) {
        String min = params.has("min") ? params.getString("min") : null;
        int yAxisIndex = (params.has("index")) ? params.getInt("index") : -1;
        if (yAxisIndex >= 0) {
            yAxis.getJSONObject(yAxisIndex).put("min", min);
        }
    }

    public void updateMax(JSONObject params) {
        String max = params.has("max") ? params.getString("max") : null;
        int yAxisIndex = (params.has("index")) ? params.getInt("index") : -1;
        if (yAxisIndex >= 0) {
            yAxis.getJSONObject(yAxisIndex).put("max", max);
        }
    }

    public void updateSlant(JSONObject params) {
        String slant = params.has("slant") ? params.getString("slant") : null;
        // "auto" clears the rotation.
        slant = slant != null && slant.equals("auto") ? null : slant;
        xAxis.getJSONObject("labels").put("rotation", slant);
    }

    public void updateStaggerLines(JSONObject params) {
        String staggerLines = params.has("staggerLines") ? params.getString("staggerLines") : null;
        xAxis.getJSONObject("labels").put("staggerLines", staggerLines);
    }

    /**
     * A missing index changes nothing. A missing title reuses the axis's current text, so an
     * existing reference is checked again and re-read.
     */
    public void updateYAXISTitle(Sheet sheet, JSONObject titleJSON) {
        int yAxisIndex = (titleJSON.has("index")) ? titleJSON.getInt("index") : -1;
        if (yAxisIndex >= 0) {
            String chartTitleRange = titleJSON.has("title") ? titleJSON.getString("title") : yAxis.getJSONObject(yAxisIndex).getJSONObject("title").getString("text");
            String encodedTitleString = validateRange(chartTitleRange, sheet, "YAXIS_TITLE", yAxisIndex);
            yAxis.getJSONObject(yAxisIndex).getJSONObject("title").put("text", Utility.getDecodedString(encodedTitleString));
        }
    }

    public void updateXAXISTitle(Sheet sheet, JSONObject titleJSON) {
        String chartAxisRange = titleJSON.has("title") ? titleJSON.getString("title") : "";
        // With no sheet, the text is used as is and no reference is recorded or cleared.
        String encodedTitleString = sheet != null ? validateRange(chartAxisRange, sheet, "XAXIS_TITLE", 0) : chartAxisRange;
        xAxis.getJSONObject("title").put("text", Utility.getDecodedString(encodedTitleString));
    }

    /**
     * isAxisDirty becomes true only for multi-axis types whose title already carries the flag from
     * getTitleJSON; every other title gets false. The style is recorded per axis.
     */
    public void updateYAXISTitleStyle(JSONObject titleStyleJSON) {
        int yAxisIndex = (titleStyleJSON.has("index")) ? titleStyleJSON.getInt("index") : -1;
        if (yAxisIndex >= 0 && (yAxis.length() > yAxisIndex)) {
            JSONObject customTitleJSON = titleStyleJSON.has("style") ? titleStyleJSON : yAxis.getJSONObject(yAxisIndex).getJSONObject("title");
            JSONObject style = customTitleJSON.getJSONObject("style");
            yAxis.getJSONObject(yAxisIndex).getJSONObject("title").put("style", style);
            if (multiAxisCharts.contains(getMajorType()) && yAxis.getJSONObject(yAxisIndex).getJSONObject("title").has("isAxisDirty")) {
                yAxis.getJSONObject(yAxisIndex).getJSONObject("title").put("isAxisDirty", true);
            } else {
                yAxis.getJSONObject(yAxisIndex).getJSONObject("title").put("isAxisDirty", false);
            }
            styleObj.setBasicStyles("yAxis", style.toString(), String.valueOf(yAxisIndex), true);
        }
    }

    /**
     * The payload's style wins; otherwise the current x title style is re-applied and recorded.
     */
    public void updateXAXISTitleStyle(JSONObject titleStyleJSON) {
        JSONObject customTitleJSON = titleStyleJSON.has("style") ? titleStyleJSON : xAxis.getJSONObject("title");
        JSONObject style = customTitleJSON.getJSONObject("style");
        xAxis.getJSONObject("title").put("style", style);
        styleObj.setBasicStyles("xAxis", style.toString(), null, false);
    }

    /**
     * Works like updateYAXISTitleStyle but on the axis labels, recording under yAxisLabels for
     * that axis number.
     */
    public void updateYAXISLabelStyle(JSONObject labelJSON) {
        int yAxisIndex = (labelJSON.has("index")) ? labelJSON.getInt("index") : -1;
        if (yAxisIndex >= 0 && (yAxis.length() > yAxisIndex)) {
            JSONObject customTitleJSON = labelJSON.has("style") ? labelJSON : yAxis.getJSONObject(yAxisIndex).getJSONObject("labels");
            JSONObject style = customTitleJSON.getJSONObject("style");
            yAxis.getJSONObject(yAxisIndex).getJSONObject("labels").put("style", style);
            if (multiAxisCharts.contains(getMajorType()) && yAxis.getJSONObject(yAxisIndex).getJSONObject("labels").has("isAxisDirty")) {
                yAxis.getJSONObject(yAxisIndex).getJSONObject("labels").put("isAxisDirty", true);
            } else {
                yAxis.getJSONObject(yAxisIndex).getJSONObject("labels").put("isAxisDirty", false);
            }
            styleObj.setBasicStyles("yAxisLabels", style.toString(), String.valueOf(yAxisIndex), true);
        }
    }

    public void updateXAxisLabelsStyle(JSONObject labelJSON) {
        JSONObject customTitleJSON = labelJSON.has("style") ? labelJSON : xAxis.getJSONObject("labels");
        JSONObject style = customTitleJSON.getJSONObject("style");
        xAxis.getJSONObject("labels").put("style", style);
        styleObj.setBasicStyles("xAxisLabels", style.toString(), null, false);
    }

    /**
     * Sets one plot line's label text and rebuilds its label style through getPlotLineTitleJson.
     * Both index and plIndex are required, even for x-axis lines. A missing title keeps the
     * current text, and the text is decoded before storing.
     */
    public void updateplotLineTitle(JSONObject plotLineTitleJSON) {
        JSONArray plotLines = null;
        boolean isYAxis = plotLineTitleJSON.has("isYAxis") ? plotLineTitleJSON.getBoolean("isYAxis") : false;
        String plotLineTitle = plotLineTitleJSON.has("title") ? plotLineTitleJSON.getString("title") : null;
        int yAxisIndex = (plotLineTitleJSON.has("index")) ? plotLineTitleJSON.getInt("index") : -1;
        int plotlineIndx = (plotLineTitleJSON.has("plIndex")) ? plotLineTitleJSON.getInt("plIndex") : -1;
        JSONObject plotlineStyle = null;
        if (yAxisIndex != -1 && plotlineIndx != -1) {
            if (isYAxis) {
                plotLines = (yAxis.length() > yAxisIndex && (yAxis.getJSONObject(yAxisIndex).has("plotLines"))) ? yAxis.getJSONObject(yAxisIndex).getJSONArray("plotLines") : null;
            } else {
                plotLines = xAxis.has("plotLines") ? xAxis.getJSONArray("plotLines") : null;
            }
            if (plotLines != null && plotlineIndx < plotLines.length()) {
                if (plotLineTitle == null) {
                    plotLineTitle = plotLines.getJSONObject(plotlineIndx).getJSONObject("label").has("text") ? plotLines.getJSONObject(plotlineIndx).getJSONObject("label").getString("text") : null;
                }
                plotlineStyle = plotLines.getJSONObject(plotlineIndx).getJSONObject("label").has("style") ? plotLines.getJSONObject(plotlineIndx).getJSONObject("label").getJSONObject("style") : new JSONObject();
                plotLines.getJSONObject(plotlineIndx).getJSONObject("label").put("text", Utility.getDecodedString(plotLineTitle));
                JSONObject titlePlotlineStyle = getPlotLineTitleJson(plotLineTitle, plotlineStyle.has("color") ? plotlineStyle.getString("color") : null, plotlineStyle.has("fontSize") ? plotlineStyle.getString("fontSize") : null, plotlineStyle.has("fontStyle") ? plotlineStyle.getString("fontStyle") : null, plotlineStyle.has("fontWeight") ? plotlineStyle.getString("fontWeight") : null);
                plotLines.getJSONObject(plotlineIndx).getJSONObject("label").put("style", titlePlotlineStyle);
                if (isYAxis) {
                    if (yAxis.length() > yAxisIndex) {
                        yAxis.getJSONObject(yAxisIndex).put("plotLines", plotLines);
                    }
                } else {
                    xAxis.put("plotLines", plotLines);
                }
            }
        }
    }

    /**
     * Replaces one plot line's label style; without a style in the payload, the current one is
     * kept. The axis index must be below the y-axis count even for x-axis lines.
     */
    public void updateplotLineTitleStyle(JSONObject plotLineTitleStyleJSON) {

        JSONArray plotLines = null;
        boolean isYAxis = plotLineTitleStyleJSON.has("isYAxis") ? plotLineTitleStyleJSON.getBoolean("isYAxis") : false;
        JSONObject plotLineStyle = plotLineTitleStyleJSON.has("style") ? plotLineTitleStyleJSON.getJSONObject("style") : null;
        int yAxisIndex = (plotLineTitleStyleJSON.has("index")) ? plotLineTitleStyleJSON.getInt("index") : -1;
        int plotlineIndx = (plotLineTitleStyleJSON.has("plIndex")) ? plotLineTitleStyleJSON.getInt("plIndex") : -1;
        if (yAxisIndex != -1 && plotlineIndx != -1) {
            if (yAxisIndex < yAxis.length()) {
                if (isYAxis) {
                    plotLines = (yAxis.length() > yAxisIndex && (yAxis.getJSONObject(yAxisIndex).has("plotLines"))) ? yAxis.getJSONObject(yAxisIndex).getJSONArray("plotLines") : null;
                } else {
                    plotLines = xAxis.has("plotLines") ? xAxis.getJSONArray("plotLines") : null;
                }
                if (plotLines != null && plotlineIndx < plotLines.length()) {
                    if (plotLineStyle == null) {
                        plotLineStyle = plotLines.getJSONObject(plotlineIndx).getJSONObject("label").has("style") ? (plotLines.getJSONObject(plotlineIndx).getJSONObject("label").getJSONObject("style")) : new JSONObject();
                    }
                    plotLines.getJSONObject(plotlineIndx).getJSONObject("label").put("style", plotLineStyle);
                    if (isYAxis) {
                        if (yAxis.length() > yAxisIndex) {
                            yAxis.getJSONObject(yAxisIndex).put("plotLines", plotLines);
                        }
                    } else {
                        xAxis.put("plotLines", plotLines);
                    }
                }
            }
        }
    }

    /**
     * Sets colour (cbc) and dash style on one plot line, keeping the current values for missing
     * keys. isPlColorChanged becomes true when the line already has that key, which
     * getPlotLinesJson always adds.
     */
    public void updateplotLineLabelStyle(JSONObject plotLineStyleJSON) {
        JSONArray plotLines = null;
        boolean isYAxis = plotLineStyleJSON.has("isYAxis") ? plotLineStyleJSON.getBoolean("isYAxis") : false;
        String colorCode = plotLineStyleJSON.has("cbc") ? plotLineStyleJSON.getString("cbc") : null;
        String dashStyle = plotLineStyleJSON.has("dashStyle") ? plotLineStyleJSON.getString("dashStyle") : null;
        int yAxisIndex = (plotLineStyleJSON.has("index")) ? plotLineStyleJSON.getInt("index") : -1;
        int plotlineIndx = (plotLineStyleJSON.has("plIndex")) ? plotLineStyleJSON.getInt("plIndex") : -1;
        if (yAxisIndex != -1 && plotlineIndx != -1) {
            if (isYAxis) {
                plotLines = (yAxis.length() > yAxisIndex && (yAxis.getJSONObject(yAxisIndex).has("plotLines"))) ? yAxis.getJSONObject(yAxisIndex).getJSONArray("plotLines") : null;
            } else {
                plotLines = xAxis.has("plotLines") ? xAxis.getJSONArray("plotLines") : null;
            }
            if (plotLines != null && plotlineIndx < plotLines.length()) {
                if (colorCode == null) {
                    colorCode = plotLines.getJSONObject(plotlineIndx).getString("color");
                }
                if (dashStyle == null) {
                    dashStyle = plotLines.getJSONObject(plotlineIndx).getString("dashStyle");
                }
                plotLines.getJSONObject(plotlineIndx).put("color", colorCode);
                if (plotLines.getJSONObject(plotlineIndx).has("isPlColorChanged")) {
                    plotLines.getJSONObject(plotlineIndx).put("isPlColorChanged", true);
                } else {
                    plotLines.getJSONObject(plotlineIndx).put("isPlColorChanged", false);
                }
                plotLines.getJSONObject(plotlineIndx).put("dashStyle", dashStyle);
                if (isYAxis) {
                    if (yAxis.length() > yAxisIndex) {
                        yAxis.getJSONObject(yAxisIndex).put("plotLines", plotLines);
                    }
                } else {
                    xAxis.put("plotLines", plotLines);
                }
            }
        }
    }

    /**
     * Returns combo types padded to length. An existing list is extended with XYLINE; with none,
     * the first entry is COL and the rest XYLINE. For example, length 3 and no types give [COL,
     * XYLINE, XYLINE]. A longer existing list is not trimmed, and the result is stored back.
     */
    public List<String> getComboChartTypesList(int length) {
        String[] comboChartTypes = getComboChartTypes();
        List<String> comboChartTypeList = null;
        if (comboChartTypes != null) {
            comboChartTypeList = new ArrayList<>();
            for (int i = 0; i < comboChartTypes.length; i++) {
                comboChartTypeList.add(i, comboChartTypes[i]);
            }
        }
        if (comboChartTypeList == null || comboChartTypeList.size() < length) {
            if (comboChartTypeList != null) {
                int i = length - comboChartTypeList.size();
                if (i > 0) {
                    for (int k = comboChartTypeList.size(); k < length; k++) {
                        comboChartTypeList.add(k, "XYLINE");
                    }
                }
            } else {
                comboChartTypeList = new ArrayList<>();
                comboChartTypeList.add(0, "COL");
                for (int k = 1; k < length; k++) {
                    comboChartTypeList.add(k, "XYLINE");
                }
            }
        }
        setComboChartTypes(comboChartTypeList.toArray(new String[0]));
        return comboChartTypeList;
    }

    /**
     * Updates ranges and title references after a row or column edit covering positions
     * resStartPos to resEndPos on sheetName. Codes 43, 45 and 124 compare column indices; all
     * others compare row indices. Once both flags are already true, the method does nothing.
     */
    public void isRowInDataRanges(String sheetName, int resStartPos, int resEndPos, int operation) {
        Map<Range, Range> recentChangeRanges = new HashMap<>();
        Map<String, Range> updatedTitles = new HashMap<>();
        if (!isReGenRequired || !isSaveRequired) {
            for (Range localRange : ranges) {
                int sRow = localRange.getStartRowIndex(), eRow = localRange.getEndRowIndex();
                if (operation == 43 || operation == 45 || operation == 124) {
                    sRow = localRange.getStartColIndex();
                    eRow = localRange.getEndColIndex();
                }

                if (localRange.getSheet().getAssociatedName().equals(sheetName)) {
                    // For example, with positions 4-5 inside range rows 2-10, both flags are
                    // raised; a range starting at row 12 is only flagged for saving.
                    if (sRow <= resStartPos && resEndPos <= eRow) {
                        isReGenRequired = true;
                        isSaveRequired = true;
                    } else if (sRow > resEndPos) {
                        isSaveRequired = true;
                    } else if (resStartPos <= sRow && eRow <= resEndPos && operation == 124) {
                        isReGenRequired = true;
                        isSaveRequired = true;
                    }
                    // Clipping applies for codes 44, 45 and 124. A start inside the band moves to resEndPos +
                    // 1, and an end inside it moves to resStartPos - 1, on rows for 44 and columns
                    // for 45. Example: code 44, band 1–4, range rows 3–10 becomes rows 5–10. Under
                    // 124, partial overlaps are not clipped.
                    if (operation == 44 || operation == 45 || operation == 124) {
                        boolean isSR_EM = resStartPos <= sRow && sRow <= resEndPos;
                        boolean isER_EM = resStartPos <= eRow && eRow <= resEndPos;
                        if (isSR_EM && isER_EM) {
                            // A range wholly inside the edited band is mapped to a 0,0,0,0 range
                            // on the same sheet.
                            recentChangeRanges.put(localRange, new Range(localRange.getSheet(), 0, 0, 0, 0));
                        } else if (isSR_EM || isER_EM) {
                            if (operation != 124) {
                                Range validRange = new Range(localRange.getSheet(), (isSR_EM && operation == 44) ? resEndPos + 1 : localRange.getStartRowIndex(), (isSR_EM && operation == 45) ? resEndPos + 1 : localRange.getStartColIndex(), (isER_EM && operation == 44) ? resStartPos - 1 : localRange.getEndRowIndex(), (isER_EM && operation == 45) ? resStartPos - 1 : localRange.getEndColIndex());
                                recentChangeRanges.put(localRange, validRange);
                            }
                        }
                    }
                }
            }
            // Title references use the same flag rules, without the separate code-124 rule for
            // ranges covered entirely.
            if (titleRange != null) {
                int sRow = titleRange.getStartRowIndex(), eRow = titleRange.getEndRowIndex();
                if (operation == 43 || operation == 45 || operation == 124) {
                    sRow = titleRange.getStartColIndex();
                    eRow = titleRange.getEndColIndex();
                }
                if (titleRange.getSheet().getAssociatedName().equals(sheetName)) {
                    if (sRow <= resStartPos && resEndPos <= eRow) {
                        isReGenRequired = true;
                        isSaveRequired = true;
                    } else if (sRow > resEndPos) {
                        isSaveRequired = true;
                    }
                    if (operation == 44 || operation == 45 || operation == 124) {
                        boolean isSR_EM = resStartPos <= sRow && sRow <= resEndPos;
                        boolean isER_EM = resStartPos <= eRow && eRow <= resEndPos;
                        if (isSR_EM && isER_EM) {
                            updatedTitles.put("titleRange", null);
                        } else if (isSR_EM || isER_EM) {
                            Range validRange = new Range(titleRange.getSheet(), (isSR_EM && operation == 44) ? resEndPos + 1 : titleRange.getStartRowIndex(), (isSR_EM && operation == 45) ? resEndPos + 1 : titleRange.getStartColIndex(), (isER_EM && operation == 44) ? resStartPos - 1 : titleRange.getEndRowIndex(), (isER_EM && operation == 45) ? resStartPos - 1 : titleRange.getEndColIndex());
                            updatedTitles.put("titleRange", validRange);
                        }
                    }
                }
            }
            if (ytitleRange != null) {

                for (Integer chartYAxisNo : ytitleRange.keySet()) {
                    Range localRange = ytitleRange.get(chartYAxisNo);
                    if (localRange != null) {
                        int sRow = localRange.getStartRowIndex(), eRow = localRange.getEndRowIndex();
                        if (operation == 43 || operation == 45 || operation == 124) {
                            sRow = localRange.getStartColIndex();
                            eRow = localRange.getEndColIndex();
                        }
                        if (localRange.getSheet().getAssociatedName().equals(sheetName)) {
                            if (sRow <= resStartPos && resEndPos <= eRow) {
                                isReGenRequired = true;
                                isSaveRequired = true;
                            } else if (sRow > resEndPos) {
                                isSaveRequired = true;
                            }
                            if (operation == 44 || operation == 45 || operation == 124) {
                                boolean isSR_EM = resStartPos <= sRow && sRow <= resEndPos;
                                boolean isER_EM = resStartPos <= eRow && eRow <= resEndPos;
                                if (isSR_EM && isER_EM) {
                                    updatedTitles.put("ytitleRange", null);
                                } else if (isSR_EM || isER_EM) {
                                    String rangeInfo = "ytitleRange" + chartYAxisNo;
                                    Range validRange = new Range(localRange.getSheet(), (isSR_EM && operation == 44) ? resEndPos + 1 : localRange.getStartRowIndex(), (isSR_EM && operation == 45) ? resEndPos + 1 : localRange.getStartColIndex(), (isER_EM && operation == 44) ? resStartPos - 1 : localRange.getEndRowIndex(), (isER_EM && operation == 45) ? resStartPos - 1 : localRange.getEndColIndex());
                                    updatedTitles.put(rangeInfo, validRange);
                                }
                            }
                        }
                    }
                }
            }

            if (xtitleRange != null) {
                int sRow = xtitleRange.getStartRowIndex(), eRow = xtitleRange.getEndRowIndex();
                if (operation == 43 || operation == 45 || operation == 124) {
                    sRow = xtitleRange.getStartColIndex();
                    eRow = xtitleRange.getEndColIndex();
                }
                if (xtitleRange.getSheet().getAssociatedName().equals(sheetName)) {
                    if (sRow <= resStartPos && resEndPos <= eRow) {
                        isReGenRequired = true;
                        isSaveRequired = true;
                    } else if (sRow > resEndPos) {
                        isSaveRequired = true;
                    }
                    if (operation == 44 || operation == 45 || operation == 124) {
                        boolean isSR_EM = resStartPos <= sRow && sRow <= resEndPos;
                        boolean isER_EM = resStartPos <= eRow && eRow <= resEndPos;
                        if (isSR_EM && isER_EM) {
                            updatedTitles.put("xtitleRange", null);
                        } else if (isSR_EM || isER_EM) {
                            Range validRange = new Range(xtitleRange.getSheet(), (isSR_EM && operation == 44) ? resEndPos + 1 : xtitleRange.getStartRowIndex(), (isSR_EM && operation == 45) ? resEndPos + 1 : xtitleRange.getStartColIndex(), (isER_EM && operation == 44) ? resStartPos - 1 : xtitleRange.getEndRowIndex(), (isER_EM && operation == 45) ? resStartPos - 1 : xtitleRange.getEndColIndex());
                            updatedTitles.put("xtitleRange", validRange);
                        }
                    }
                }
            }

            if (subtitleRange != null) {
                int sRow = subtitleRange.getStartRowIndex(), eRow = subtitleRange.getEndRowIndex();
                if (operation == 43 || operation == 45 || operation == 124) {
                    sRow = subtitleRange.getStartColIndex();
                    eRow = subtitleRange.getEndColIndex();
                }
                if (subtitleRange.getSheet().getAssociatedName().equals(sheetName)) {
                    if (sRow <= resStartPos && resEndPos <= eRow) {
                        isReGenRequired = true;
                        isSaveRequired = true;
                    } else if (sRow > resEndPos) {
                        isSaveRequired = true;
                    }
                    if (operation == 44 || operation == 45 || operation == 124) {
                        boolean isSR_EM = resStartPos <= sRow && sRow <= resEndPos;
                        boolean isER_EM = resStartPos <= eRow && eRow <= resEndPos;
                        if (isSR_EM && isER_EM) {
                            updatedTitles.put("subtitleRange", null);
                        } else if (isSR_EM || isER_EM) {
                            Range validRange = new Range(subtitleRange.getSheet(), (isSR_EM && operation == 44) ? resEndPos + 1 : subtitleRange.getStartRowIndex(), (isSR_EM && operation == 45) ? resEndPos + 1 : subtitleRange.getStartColIndex(), (isER_EM && operation == 44) ? resStartPos - 1 : subtitleRange.getEndRowIndex(), (isER_EM && operation == 45) ? resStartPos - 1 : subtitleRange.getEndColIndex());
                            updatedTitles.put("subtitleRange", validRange);
                        }
                    }
                }
            }

            // Replacements are applied only after the loop, so ranges is not changed while it is
            // being iterated.
            if (!recentChangeRanges.isEmpty()) {
                isReGenRequired = true;
                isSaveRequired = true;
                for (Range oldRange : recentChangeRanges.keySet()) {
                    Range newRange = recentChangeRanges.get(oldRange);
                    if (newRange == null) {
                        ranges.remove(oldRange);
                    } else {
                        // Looked up by indexOf, so each old range must still be in ranges.
                        ranges.set(ranges.indexOf(oldRange), newRange);
                    }
                }
            }
            if (!updatedTitles.isEmpty()) {
                isReGenRequired = true;
                isSaveRequired = true;
                for (String chartTitle : updatedTitles.keySet()) {
                    Range updatedRange = updatedTitles.get(chartTitle);
                    if (chartTitle.equals("titleRange")) {
                        titleRange = updatedRange;
                    } else if (chartTitle.contains("ytitleRange") && !chartTitle.equals("ytitleRange")) {
                        // The axis number is read from the key's last character, for example
                        // "ytitleRange2" gives 2.
                        int yAxisIndex = Integer.parseInt(String.valueOf(chartTitle.charAt(chartTitle.length() - 1)));
                        ytitleRange.put(yAxisIndex, updatedRange);
                    } else if (chartTitle.equals("xtitleRange")) {
                        xtitleRange = updatedRange;
                    } else if (chartTitle.equals("subtitleRange")) {
                        subtitleRange = updatedRange;
                    }
                }
            }
        }
    }

    public boolean isModified() {
        // Reports the save flag; the regenerate flag is read through isReGenRequired.
        return isSaveRequired;
    }

    /**
     * Updates the dash style for a series index, or adds an entry for a new one. For example, two
     * calls for series 2 leave a single entry with the latest style. Payloads missing either key
     * change nothing.
     */
    public void updateLineStyle(JSONObject style) {
        String lineStyle = style.has("dashStyle") ? style.getString("dashStyle") : null;
        int sIndex = (style.has("sIndex")) ? style.getInt("sIndex") : -1;
        if (lineStyle != null && sIndex != -1) {
            if (lineStyleUpdated == null) {
                lineStyleUpdated = new JSONArray();
            }
            int indx = getAlreadyExistingLineStyleIndex(sIndex);
            if (indx == -1) {
                JSONObject lineStyleObj = new JSONObject();
                lineStyleObj.put("seriesIndex", sIndex);
                lineStyleObj.put("lineStyleType", lineStyle);
                lineStyleUpdated.put(lineStyleObj);
            } else {
                lineStyleUpdated.getJSONObject(indx).put("seriesIndex", sIndex);
                lineStyleUpdated.getJSONObject(indx).put("lineStyleType", lineStyle);
            }

        }
    }

    private int getAlreadyExistingLineStyleIndex(int index) {
        for (int i = 0; i < lineStyleUpdated.length(); i++) {
            JSONObject lineStyleObj = lineStyleUpdated.getJSONObject(i);
            if (index == lineStyleObj.getInt("seriesIndex")) {
                return i;
            }
        }
        return -1;
    }

    public JSONArray getLineStyleForSeries() {
        return lineStyleUpdated;
    }

    public void setLineStyleForSeries(JSONArray lineStyleUpdated) {
        this.lineStyleUpdated = lineStyleUpdated;
    }

    public void updateRangeJson(JSONObject celljson) {
        this.rangeJSON = celljson;
    }

    /**
     * Codes 42 and 44 compare with the anchor row; 43 and 45 compare with the anchor column. The
     * result is true when the changed index is at or before the anchor. Other codes return false.
     * sRow or sCol must already be set.
     */
    public boolean isNeededToUpdatePosition(int index, int operation) {
        switch (operation) {
            case 42:
            case 44:
                return index <= Integer.parseInt(this.sRow) ? true : false;
            case 43:
            case 45:
                return index <= Integer.parseInt(this.sCol) ? true : false;
            default:
                break;
        }
        return false;
    }

    /**
     * Sets the whole anchor at once and flags the chart modified.
     */
    public void setPosition(String sRow, String sCol, String sRowDiff, String sColDiff, String left, String top) {
        this.sRow = sRow;
        this.sCol = sCol;
        this.sRowDiff = sRowDiff;
        this.sColDiff = sColDiff;
        setTop(top);
        setLeft(left);
        setModified(true);
    }

    private void updateRowIndex(int sRow) {
        this.sRow = String.valueOf(Integer.parseInt(this.sRow) + sRow);
    }

    private void updateColumnIndex(int sCol) {
        this.sCol = String.valueOf(Integer.parseInt(this.sCol) + sCol);
    }

    /**
     * Moves the chart anchor after a row or column change: code 42 adds count to the row, 44
     * subtracts it, 43 adds count to the column, and 45 subtracts it. For example, anchor row 10,
     * code 42, changed index 5 and count 3 give row 13. Charts in virtual integration mode never
     * move.
     */
    public void updatePosition(int index, int changedIndex, int count) {
        if(isVirtualChartIntegration()){
            return;
        }
        boolean isModified = false;
        if (!isNeededToUpdatePosition(changedIndex, index)) {
            return;
        }
        switch (index) {
            case 42:
                updateRowIndex(count);
                isModified = true;
                break;
            case 44:
                updateRowIndex(-1 * count);
                isModified = true;
                break;
            case 43:
                updateColumnIndex(count);
                isModified = true;
                break;
            case 45:
                updateColumnIndex(-1 * count);
                isModified = true;
                break;
            default:
                break;
        }
        if (isModified) {
            setModified(isModified);
        }
    }

    public void setHeight(String height) {
        this.height = height;
        setModified(true);
    }

    public String getHeight() {
        return this.height;
    }

    public void setWidth(String width) {
        this.width = width;
        setModified(true);
    }

    public String getWidth() {
        return this.width;
    }

    public JSONObject getPosition() {
        // Unset position fields are reported as 0, so the client always gets numbers.
        JSONObject position = new JSONObject();
        position.put("sr", this.sRow == null ? 0 : this.sRow);
        position.put("sc", this.sCol == null ? 0 : this.sCol);
        position.put("srd", this.sRowDiff == null ? 0 : this.sRowDiff);
        position.put("scd", this.sColDiff == null ? 0 : this.sColDiff);
        position.put("left", this.left == null ? 0 : this.left);
        position.put("top", this.top == null ? 0 : this.top);
        return position;
    }

    public JSONObject getSize() {
        JSONObject size = new JSONObject();
        size.put("wd", this.width);
        size.put("ht", this.height);
        return size;
    }

    public void setPreviousSheetName(String sheetName, String newCName) {
        // Records the old name and switches this chart to the new associated name.
        previousSheetName = sheetName;
        this.sheetName = newCName;
    }

    public void setDeleted(boolean status) {
        isDeleted = status;
    }

    public void setLeft(String left) {
        this.left = left;
        setModified(true);
    }

    public void setTop(String top) {
        this.top = top;
        setModified(true);
    }

    public boolean isPivotChart() {
        return isPivotChart;
    }

    public String getPivotId() {
        return pivotId;
    }

    public void setPivotChart(boolean isPivotChart) {
        this.isPivotChart = isPivotChart;
    }

    public void setPivotId(String pivotId) {
        this.pivotId = pivotId;
    }

    public boolean isThisPivotChart(String pivotId) {
        // pivotId must be set, since equals is called on it.
        return this.pivotId.equals(pivotId);
    }

    public void setPivotDataRange(List<Range> pivotDataRange) {
        this.pivotDataRange = pivotDataRange;
    }

    public void setIsFromExplore(boolean isFromExplore) {
        this.isFromExplore = isFromExplore;
    }

    public boolean getIsFromExplore() {
        return isFromExplore;
    }

    public List<Range> getPivotDataRange() {
        return pivotDataRange;
    }

    /**
     * True when the cell lies in any title reference or, for non-pivot charts, in any data range.
     * Pivot charts report only title cells, because their data comes from the pivot output.
     */
    public boolean isCellInDataRanges(Cell cell) {
        if (titleRange != null && titleRange.isMember(cell)) {
            return true;
        }

        if (subtitleRange != null && subtitleRange.isMember(cell)) {
            return true;
        }

        if (xtitleRange != null && xtitleRange.isMember(cell)) {
            return true;
        }

        if (ytitleRange != null) {
            for (int yAxisNo : ytitleRange.keySet()) {
                if (ytitleRange.get(yAxisNo) != null && ytitleRange.get(yAxisNo).isMember(cell)) {
                    return true;
                }
            }
        }
        if (isPivotChart) {
            return false;
        }

        boolean isCellInDataRange = false;
        for (int index = 0; index < ranges.size(); index++) {
            Range range = ranges.get(index);
            if ((range != null) && range.isMember(cell)) {
                isCellInDataRange |= true;
            }
        }
        return isCellInDataRange;
    }

    /**
     * In virtual integration mode, this delegates to the two-argument form, which can also expand
     * ranges. Otherwise it checks the title references, then, for non-pivot charts, the data
     * ranges whose end row is at or beyond dRange's end row.
     */
    public boolean isInDataRanges(DataRange dRange) {
        if(isVirtualChartIntegration()){
            LOGGER.log(Level.INFO,"[VIRTUAL_CHART]>>>>>>>>>>> Expanding chart case return value");
            return isInDataRanges(dRange, true);
        }
        if (titleRange != null && dRange.isInRange(titleRange.toDataRange())) {
            return true;
        }

        if (subtitleRange != null && dRange.isInRange(subtitleRange.toDataRange())) {
            return true;
        }

        if (xtitleRange != null && dRange.isInRange(xtitleRange.toDataRange())) {
            return true;
        }
        if (ytitleRange != null) {
            for (int yAxisNo : ytitleRange.keySet()) {
                if (ytitleRange.get(yAxisNo) != null && dRange.isInRange(ytitleRange.get(yAxisNo).toDataRange())) {
                    return true;
                }
            }
        }
        if (isPivotChart) {
            return false;
        }

        int size = ranges.size();
        for (int index = 0; index < size; index++) {
            Range range = ranges.get(index);
            if ((range != null) && ((dRange.isInRange(range.toDataRange())) && (dRange.getEndRowIndex() <= range.toDataRange().getEndRowIndex()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only for auto-expanding charts. A range that already holds the cell counts as a hit. A range
     * whose row just below holds the cell is extended by one row; for example, A1:B5 with cell A6
     * becomes A1:B6. Ranges matching neither case are skipped.
     */
    public boolean checkAndExpandChartRange(Cell cell) {
        if(isVirtualChartIntegration()){
            return checkAndExpandChartRange(cell, true);
        }
        boolean isRangeExpanded = false;

        if ((ranges != null) && (isAutoExpand())) {
            int size = ranges.size();
            for (int index = 0; index < size; index++) {
                Range range = ranges.get(index);
                if ((range != null)) {
                    if (!(range.isMember(cell))) {
                        Range expandedRange = new Range(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex() + 1, range.getEndColIndex());
                        if (!(expandedRange.isMember(cell))) continue;
                        ranges.remove(index);
                        ranges.add(index, expandedRange);
                        setModified(true);
                    }
                    isRangeExpanded |= true;
                }
            }
        }

        return isRangeExpanded;
    }

    /**
     * Extends each auto-expanding range, one row taller, that isInRange matches for dRange, down
     * to the larger of the two end rows. For example, range rows 0-4 and a dRange ending at row 7
     * give rows 0-7.
     */
    public boolean checkAndExpandChartRange(DataRange dRange) {
        if(isVirtualChartIntegration()){
            LOGGER.log(Level.INFO,"[VIRTUAL_CHART]>>>>>>>>>>> Expanding chart case return value");
            return isInDataRanges(dRange, true);
        }
        boolean isRangeExpanded = false;

        if (isAutoExpand()) {
            int size = ranges.size();
            for (int index = 0; index < size; index++) {
                Range range = ranges.get(index);
                if ((range != null) && (dRange.isInRange(new Range(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex() + 1, range.getEndColIndex()).toDataRange()))) {
                    int max = Math.max(dRange.getEndRowIndex(), range.getEndRowIndex());
                    Range chartRange = new Range(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), max, range.getEndColIndex());
                    ranges.remove(index);
                    ranges.add(index, chartRange);
                    setModified(true);
                    isRangeExpanded |= true;
                }
            }
        }
        return isRangeExpanded;
    }

    /**
     * Like the single-cell expander, but when isRight is true it also widens a range by one
     * column. For example, A1:B5 with cell C3 becomes A1:C5. Logs the outcome.
     */
    public boolean checkAndExpandChartRange(Cell cell, boolean isRight) {

        LOGGER.info("[VIRTUAL_CHART]>>>>>>>>>>> Expanding chart case ");
        boolean isRangeExpanded = false;

        if (isAutoExpand()) {
            int size = ranges.size();
            for (int index = 0; index < size; index++) {                
                Range range = ranges.get(index);
                if (range != null) {
                    if (!(range.isMember(cell))) {
                        Range expandedRange = new Range(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex() + 1, range.getEndColIndex());
                        if (!(expandedRange.isMember(cell))) {
                            if (!isRight) {
                                continue;
                            }
                            expandedRange = new Range(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(),
                                                      range.getEndRowIndex(), range.getEndColIndex()+1);
                            if (!expandedRange.isMember(cell)) {
                                continue;
                            }
                            ranges.remove(index);
                            ranges.add(index, expandedRange);
                            setModified(true);
                        } else {                            
                            ranges.remove(index);
                            ranges.add(index, expandedRange);
                            setModified(true);
                        }                        
                    }
                    isRangeExpanded |= true;
                }
            }
        }
        LOGGER.log(Level.INFO,"[VIRTUAL_CHART]>>>>>>>>>>> Expanding chart case return value {0}", isRangeExpanded);

        return isRangeExpanded;
    }

    /**
     * For auto-expanding charts, a range already covering dRange counts as a hit. Otherwise a
     * range one row taller that matches is extended to dRange's end row, or, when isRight is true,
     * a range one column wider that matches is extended to dRange's end column.
     */
    public boolean isInDataRanges(DataRange dRange, boolean isRight) {
        int size;
        LOGGER.info("[VIRTUAL_CHART]>>>>>>>>>>> Expanding chart case isInDataRanges");
        boolean isRangeExpanded = false;
        if (isAutoExpand()) {
            size = ranges.size();
            for (int index = 0; index < size; index++) {
                Range r = ranges.get(index);
                if ((r != null)) {
                    if (!(dRange.isInRange(r.toDataRange())) || (dRange.getEndRowIndex() > r.toDataRange().getEndRowIndex())) {
                        if (!(isAutoExpand())) {
                            continue;
                        }
                        if (dRange.isInRange(new Range(r.getSheet(), r.getStartRowIndex(),
                                r.getStartColIndex(), r.getEndRowIndex() + 1, r.getEndColIndex()).toDataRange()
                        )) {
                            Range chartRange = new Range(r.getSheet(), r.getStartRowIndex(),
                                        r.getStartColIndex(), dRange.getEndRowIndex(), r.getEndColIndex());
                            ranges.remove(index);
                            ranges.add(index, chartRange);
                            setModified(true);
                        } else if (isRight && (dRange.isInRange(new Range(r.getSheet(), r.getStartRowIndex(),
                                r.getStartColIndex(), r.getEndRowIndex(), r.getEndColIndex() + 1).toDataRange()))) {
                            Range chartRange = new Range(r.getSheet(), r.getStartRowIndex(),
                                        r.getStartColIndex(), r.getEndRowIndex(), dRange.getEndColIndex());
                            ranges.remove(index);
                            ranges.add(index, chartRange);
                            setModified(true);
                        } else {
                            continue;
                        }
                    }
                    isRangeExpanded |= true;
                }
            }
        }
        LOGGER.log(Level.INFO,"[VIRTUAL_CHART]>>>>>>>>>>> Expanding chart case return value {0}", isRangeExpanded);
        return isRangeExpanded;
    }

    public JSONObject getCurrencySymbol() {
        return currency;
    }

    public void setCurrencySymbol(JSONObject currency) {
        this.currency = currency;
    }

    public String getPreviousSheetName() {
        return previousSheetName;
    }

    public String getRangeJSON() {
        // Always returns text: "{}" when no references are stored.
        JSONObject rangeObject = this.rangeJSON == null ? new JSONObject() : this.rangeJSON;
        return rangeObject.toString();
    }

    public boolean getisIncludeHiddenCells() {
        return this.isIncludeHiddenCells;
    }

    public void setIsIncludeHiddenCells(boolean isIncludeHiddenCells) {
        this.isIncludeHiddenCells = isIncludeHiddenCells;
    }

    public void setCombineRange(String combineRangeStr) {
        this.combineRange = combineRangeStr;
    }

    public String getCombineRange() {
        return combineRange;
    }

    public void setType(String type) {
        this.type = type;
        setModified(true);
    }

    public String getType() {
        return this.type;
    }

    public boolean isGropuing() {
        return isGrouping;
    }

    public void updateXAxisTickMarkPlacementForGrouping() {
        // Only switches to between for grouped charts; ungrouped charts keep their current
        // setting.
        if (isGropuing()) {
            xAxis.put("tickmarkPlacement", "between");
        }
    }

    public void setGrouping(boolean isGrouping) {
        this.isGrouping = isGrouping;
    }

    public void setAutoExpand(boolean value) {
        isAutoExpand = value;
    }

    public boolean isAutoExpand() {
        return isAutoExpand;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        setModified(true);
    }

    public String getPublicChartName() {
        return publicName;
    }

    public void setPublicChartName(String publicName) {
        this.publicName = publicName;
    }

    public String getDataLabel() {
        return dataLabel;
    }

    /**
     * Codes N, V, L, S, L_S and S_V are kept for any type, and every code is kept for PIE or
     * DOUGHNUT major types; others fall back to V. For example, "P" on a COL chart becomes "V".
     * majorType must be set.
     */
    public void setDataLabel(String dataLabel) {
        if (validateDataLabelsAgainstChartType(dataLabel, getMajorType())) {
            this.dataLabel = dataLabel;
        } else {
            this.dataLabel = "V";
        }
        setModified(true);
    }

    private boolean validateDataLabelsAgainstChartType(String dataLabel, String majorType) {
        return ("N".equalsIgnoreCase(dataLabel)) || ("V".equalsIgnoreCase(dataLabel)) || ("L".equalsIgnoreCase(dataLabel)) || ("S".equalsIgnoreCase(dataLabel)) || ("L_S".equalsIgnoreCase(dataLabel)) || ("S_V".equalsIgnoreCase(dataLabel)) || majorType.contains("PIE") || majorType.contains("DOUGHNUT");
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public boolean isSingleYAxis() {
        return isSingleYAxis;
    }

    public void setisSingleYAxis(boolean isSingleYAxis) {
        this.isSingleYAxis = isSingleYAxis;
    }

    /**
     * Same flow as updateChartTitle: a single-cell reference is recorded and replaced by its
     * content, and plain text clears any earlier subtitle reference.
     */
    public void updateChartSubtitle(Sheet sheet, JSONObject subTitleJson) {
        String chartTitleRange = subTitleJson.has("title") ? subTitleJson.getString("title") : "";
        String encodedTitleString = validateRange(chartTitleRange, sheet, "SUB_TITLE", 0);

        subTitle.put("text", Utility.getDecodedString(encodedTitleString));

    }

    /**
     * The payload's style wins; otherwise the current subtitle style is re-applied. It is recorded
     * under chartSubTitle.
     */
    public void updateChartSubtitleStyle(JSONObject subTitleJson) {
        JSONObject customTitleJson = subTitleJson.has("style") ? subTitleJson : subTitle;
        JSONObject style = customTitleJson.getJSONObject("style");
        subTitle.put("style", style);
        styleObj.setBasicStyles("chartSubTitle", style.toString(), null, false);

    }

    public void setVirtualChartIntegration(boolean isVirtualChartIntegration) {
        this.isVirtualChartIntegration = isVirtualChartIntegration;
    }

    
    public boolean isVirtualChartIntegration() {
        return this.isVirtualChartIntegration;
    }

    /**
     * Shared by the title updaters. A single-cell reference on an existing sheet is recorded under
     * titleType, and the cell's content is returned. Anything else, including a reference that
     * fails to parse, clears the stored reference and returns the input unchanged. For example,
     * Data.B3 returns B3's content, while "Revenue" returns "Revenue".
     */
    public String validateRange(String rangeValStr, Sheet sheet, String titleType, int subSeriesNo) {
        String enclodedValuestr = "";
        Workbook workbook = sheet.getWorkbook();
        String rangeValue = rangeValStr;
        enclodedValuestr = rangeValue;
        String sheetNameTitle = isValidRange(workbook, rangeValue);
        Range range = null;
        if (sheetNameTitle != null) {
            rangeValue = encloseSheetNameWithApostrophe(rangeValue);
            String baseRange = CellUtil.getCellReference(sheet, 0, 0, true, false, false);
            try {
                range = new Range(workbook, rangeValue, baseRange, CellReference.ReferenceMode.A1, false);
            } catch (SheetEngineException ex) {
                LOGGER.log(Level.WARNING, "Invalid cell refrence provided to updated title {0}", ex);
            }
        }
        if (range != null) {
            Sheet workSheet = workbook.getSheet(sheetNameTitle);
            switch (titleType) {
                case "XAXIS_TITLE":
                    setXRangeTitle(range, workSheet.getName());
                    break;
                case "SUB_TITLE":
                    setRangesubTitle(range, workSheet.getName());
                    break;
                case "CHART_TITLE":
                    setRangeTitle(range, workSheet.getName());
                    break;
                case "YAXIS_TITLE":
                    setYRangeTitle(range, workSheet.getName(), subSeriesNo);
                    break;
                default:
                    break;
            }
            enclodedValuestr = setRangeValue(workSheet, range);
        } else {
            switch (titleType) {
                case "XAXIS_TITLE":
                    resetXRangeTitle();
                    break;
                case "SUB_TITLE":
                    resetRangesubTitle();
                    break;
                case "CHART_TITLE":
                    resetRangeTitle();
                    break;
                case "YAXIS_TITLE":
                    resetYRangeTitle(subSeriesNo);
                    break;
                default:
                    break;
            }
        }
        return enclodedValuestr;
    }

    /**
     * Marks the legend as reversed for stacked charts with a vertical layout.
     *
     * @return
     */
    public JSONObject refreshLegend(JSONObject legendJSON) {
        if (legendJSON != null && this.getMajorType().contains("STACKED") && legendJSON.has("layout") && legendJSON.getString("layout").contains("vertical")) {
            legendJSON.put("reversed", true);
        }
        return legendJSON;
    }

    /**
     * With more series than axes in multi-axis mode, the array collapses to the first axis and
     * multi-axis mode ends. Otherwise surplus axes are cut to seriesLength, and isSingleYAxis
     * becomes true only if more than one axis remains. For example, 3 axes and 2 series keep 2
     * axes with the flag true.
     */
    private void decreaseYAxisBasedOnSeriesLength(int seriesLength) {
        if (yAxis.length() < seriesLength && isSingleYAxis) {
            JSONObject firstAxis = yAxis.getJSONObject(0);
            yAxis = new JSONArray();
            yAxis.put(firstAxis);
            setisSingleYAxis(false);
        } else {
            if (yAxis.length() > seriesLength) {
                yAxis = JSONArray.fromArray(Arrays.copyOfRange(yAxis.toArray(), 0, seriesLength));
            }
            setisSingleYAxis(yAxis.length() > 1);
        }
    }

    private void deleteOrphanedYAxis() {
        if (isSingleYAxis) {
            if (yAxis != null && yAxis.length() == 2 && !majorType.equals("COMBOCHART")) {
                JSONObject firstAxis = yAxis.getJSONObject(0);
                yAxis = new JSONArray();
                yAxis.put(firstAxis);
                setisSingleYAxis(false);
            }
        }
    }

    /**
     * Runs isValidRange on each ';'-separated part and returns the result for the last part.
     */
    private String validateSheetName(Workbook workbook, String rangeStr) {
        String[] rangeParts = rangeStr.split(";");
        String validSheetName = null;
        for (String rangePart : rangeParts) {
            validSheetName = isValidRange(workbook, rangePart);
        }
        return validSheetName;
    }

    /**
     * Returns the sheet name when the string is a single cell reference on an
     * existing sheet, otherwise null.
     */
    public String isValidRange(Workbook workbook, String rangeStr) {
        if (rangeStr != "" && rangeStr.contains(".")) {
            String decodedString = Utility.getDecodedString(rangeStr);
            StringTokenizer st = new StringTokenizer(decodedString, ".");
            Sheet sheet = workbook.getSheet(st.nextToken().replace("'", ""));
            if (sheet == null) {
                return null;
            }
            StringTokenizer cellTokens = new StringTokenizer(st.nextToken(), ":");
            if (cellTokens.countTokens() > 1) {
                if (!cellTokens.nextToken().equals(cellTokens.nextToken())) {
                    return null;
                }
                decodedString = new StringTokenizer(decodedString, ":").nextToken();
            }
            if (Pattern.compile("^[']*" + Pattern.quote(sheet.getName().toUpperCase()) + "[']*[0-9]*[.][A-Z]+[A-Z]*[1-9]+[0-9]*$")
                    .matcher(decodedString.toUpperCase()).find()) {
                return sheet.getName();
            }
        }
        return null;
    }

    /**
     * Copies option blocks by reparsing their text, and rebuilds ranges on the target workbook's
     * sheets, found by associated name. The style object is cloned. Other reference fields, such
     * as rangeJSON, currency, depthHeaders, lineStyleUpdated and pivotDataRange, point to the same
     * objects as the original. Returns null after logging on any failure.
     */
    public Chart clone(Workbook workbook) {
        try {
            Chart clonedChart = (Chart) super.clone();
            if (chart != null) {
                clonedChart.chart = new JSONObject(chart.toString());
            }
            if (credits != null) {
                clonedChart.credits = new JSONObject(credits.toString());
            }
            if (title != null) {
                clonedChart.title = new JSONObject(title.toString());
            }
            if (subTitle != null) {
                clonedChart.subTitle = new JSONObject(subTitle.toString());
            }
            if (toolTip != null) {
                clonedChart.toolTip = new JSONObject(toolTip.toString());
            }
            if (plotOptions != null) {
                clonedChart.plotOptions = new JSONObject(plotOptions.toString());
            }
            if (legend != null) {
                clonedChart.legend = new JSONObject(legend.toString());
            }
            if (xAxis != null) {
                clonedChart.xAxis = new JSONObject(xAxis.toString());
            }
            if (yAxis != null) {
                clonedChart.yAxis = new JSONArray(yAxis.toString());
            }
            if (series != null) {
                clonedChart.series = new JSONArray(series.toString());
            }
            if (ranges != null) {
                clonedChart.ranges = new ArrayList<>();
                for (Range range : ranges) {
                    clonedChart.ranges.add(new Range(workbook.getSheetByAssociatedName(range.getSheet().getAssociatedName()),
                            range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(),
                            range.getEndColIndex()));
                }
            }
            if (titleRange != null) {
                clonedChart.titleRange = new Range(workbook.getSheetByAssociatedName(titleRange.getSheet().getAssociatedName()),
                        titleRange.getStartRowIndex(), titleRange.getStartColIndex(), titleRange.getEndRowIndex(),
                        titleRange.getEndColIndex());
            }
            if (subtitleRange != null) {
                clonedChart.subtitleRange = new Range(workbook.getSheetByAssociatedName(subtitleRange.getSheet().getAssociatedName()),
                        subtitleRange.getStartRowIndex(), subtitleRange.getStartColIndex(),
                        subtitleRange.getEndRowIndex(), subtitleRange.getEndColIndex());
            }
            if (xtitleRange != null) {
                clonedChart.xtitleRange = new Range(workbook.getSheetByAssociatedName(xtitleRange.getSheet().getAssociatedName()),
                        xtitleRange.getStartRowIndex(), xtitleRange.getStartColIndex(),
                        xtitleRange.getEndRowIndex(), xtitleRange.getEndColIndex());
            }
            if (ytitleRange != null) {
                clonedChart.ytitleRange = new HashMap<>();
                for (Integer yAxisNo : ytitleRange.keySet()) {
                    Range yRange = ytitleRange.get(yAxisNo);
                    if (yRange != null) {
                        clonedChart.ytitleRange.put(yAxisNo,
                                new Range(workbook.getSheetByAssociatedName(yRange.getSheet().getAssociatedName()),
                                yRange.getStartRowIndex(), yRange.getStartColIndex(),
                                yRange.getEndRowIndex(), yRange.getEndColIndex()));
                    }
                }
            }
            if (styleObj != null) {
                clonedChart.styleObj = styleObj.clone();
            }
            return clonedChart;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Error while cloning", e);
            e.printStackTrace();
            return null;
        }
    }

    public String getAggregationOperation() {
        return aggreOperation;
    }

    public void setAggregationOperation(String aggreOperation) {
        this.aggreOperation = aggreOperation;
    }

    public boolean isAggregationEnabled() {
        return isAggregationReqd;
    }

    public void setAggregationEnabled(boolean isAggregationReqd) {
        this.isAggregationReqd = isAggregationReqd;
    }

    public int getBinningType() {
        return binningType;
    }

    public void setBinningType(int binningType) {
        this.binningType = binningType;
    }

    public String getChartId() {
        return chartId;
    }

    public String getChartTypeForPhantom(JSONObject chartOptions) {
        // Only an explicit true isStockChart selects "StockChart".
        if (chartOptions.has("isStockChart") && chartOptions.getBoolean("isStockChart")) {
            return "StockChart";
        }
        return "Chart";
    }

    public String getColHeaders() {
        return colHeaders;
    }

    public void setColHeaders(String colHeaders) {
        this.colHeaders = colHeaders;
    }

    public String getRowHeaders() {
        return rowHeaders;
    }

    public void setRowHeaders(String rowHeaders) {
        this.rowHeaders = rowHeaders;
    }

    public String[] getComboChartTypes() {
        return comboChartTypes;
    }

    public void setComboChartTypes(String[] comboChartTypes) {
        this.comboChartTypes = comboChartTypes;
    }

    public String[] getDepthOperations() {
        return depthOperations;
    }

    public void setDepthOperations(String[] depthOperations) {
        this.depthOperations = depthOperations;
    }

    public String getDocumentId() {
        return docId;
    }

    public void setDocumentId(String docId) {
        this.docId = docId;
    }

    public Range getFilterColumn() {
        return filterColumn;
    }

    public void setFilterColumn(Range filterColumn, String sheetName) {
        this.filterColumn = filterColumn;
        setFilterColumnRangeJSON(sheetName, filterColumn);
    }

    public JSONObject getFilterOptions() {
        return filterOptions;
    }

    public void setFilterOptions(JSONObject filterOptions) {
        this.filterOptions = filterOptions;
    }

    public boolean getIsSaveRequired() {
        return isSaveRequired;
    }

    public void setSaveRequired(boolean isSaveRequired) {
        this.isSaveRequired = isSaveRequired;
    }

    public boolean isReGenRequired() {
        return isReGenRequired;
    }

    public void setReGenRequired(boolean isReGenRequired) {
        this.isReGenRequired = isReGenRequired;
    }

    /**
     * True raises both the save and regenerate flags; false clears only the save flag.
     */
    public void setModified(boolean status) {
        setSaveRequired(status);
        if (status) {
            setReGenRequired(status);
        }
    }

    public String getLeft() {
        return left;
    }

    public String getTop() {
        return top;
    }

    public boolean getMarker() {
        return marker;
    }

    public void setMarker(boolean marker) {
        this.marker = marker;
    }

    public int getNoOfAxis() {
        // yAxis must be set; both axis-count getters return its length.
        return yAxis.length();
    }

    public int getTotalMultipleAxis() {
        return yAxis.length();
    }

    public int getTotalPlotLines(int yAxisIndex) {
        // Returns -1 when the axis has no plotLines key, which callers can tell apart from an
        // empty array (0).
        return yAxis.getJSONObject(yAxisIndex).has("plotLines") ? yAxis.getJSONObject(yAxisIndex).getJSONArray("plotLines").length() : -1;
    }

    public String getSheetName() {
        return sheetName;
    }

    public ChartPrettify getStylesObject() {
        return checkAndCreateChartPretiffyObject();
    }

    public String getTrendLineType() {
        return trendlineType;
    }

    public void setTrendLineType(String trendlineType) {
        this.trendlineType = trendlineType;
    }

    public int getTrendlineDegree() {
        return polynomialDegree;
    }

    public void setTrendlineDegree(int polynomialDegree) {
        this.polynomialDegree = polynomialDegree;
    }

    public void setTrendLineOrder(int polynomialDegree) {
        this.polynomialDegree = polynomialDegree;
    }

    public boolean isTrendLine() {
        return trendline;
    }

    public void setTrendLineDetails(boolean trendline, String trendlineType, int polynomialDegree) {
        this.trendline = trendline;
        this.trendlineType = trendlineType;
        this.polynomialDegree = polynomialDegree;
    }

    public JSONObject getXAxis() {
        // Removes categories from the live x-axis block, not from a copy.
        xAxis.remove("categories");
        return xAxis;
    }

    public String getXAxisTitle() {
        return xAxis.getJSONObject("title").getString("text");
    }

    public void setXAxisTitle(String titleStr) {
        // Only creates a title when none exists, but flags the chart modified in every case.
        if (xAxis != null && !xAxis.has("title")) {
            xAxis.put("title", getTitleJSON(titleStr, false, true));
        }
        setModified(true);
    }

    public JSONArray getYAxis() {
        return yAxis;
    }

    public String getYAxisTitle(int yAxisIndex) {
        // The axis at yAxisIndex must exist whenever the array is non-empty.
        return yAxis != null && !yAxis.isEmpty() ? yAxis.getJSONObject(yAxisIndex).getJSONObject("title").getString("text") : "";
    }

    public void setYAxisTitle(int yAxisIndex, String titleStr) {
        // Leaves an existing title unchanged; the axis at yAxisIndex must exist.
        JSONObject yAxisObject = yAxis.getJSONObject(yAxisIndex);
        if (!yAxisObject.has("title")) {
            yAxisObject.put("title", getTitleJSON(titleStr, false, true));
        }
        setModified(true);
    }

    public String getXAxisSymbol() {
        return xAxisSymbol;
    }

    public void setXAxisSymbol(String xAxisSymbol) {
        this.xAxisSymbol = xAxisSymbol;
    }

    public String getZAxisSymbol() {
        return zAxisSymbol;
    }

    public void setZAxisSymbol(String zAxisSymbol) {
        this.zAxisSymbol = zAxisSymbol;
    }

    public yAxisType getyAxisIncrementType() {
        return yAxisIncrementType;
    }

    public void setyAxisIncrementType(yAxisType yAxisIncrementType) {
        this.yAxisIncrementType = yAxisIncrementType;
    }

    public boolean isChartAsSheet() {
        return isChartAsSheet;
    }

    public void setIsChartAsSheet(boolean isChartAsSheet) {
        this.isChartAsSheet = isChartAsSheet;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isFirstColAsLabel() {
        return firstColAsLabel;
    }

    public boolean isFirstRowAsLabel() {
        return firstRowAsLabel;
    }

    public boolean isFloatLegend() {
        return legend.has("floating") ? legend.getBoolean("floating") : false;
    }

    /**
     * Resets the header list and rebuilds it from the range string; each range is recorded with
     * its own sheet's display name.
     */
    public List<Range> setDepthHeaders(String headerRangeStr, Sheet sheet) {
        if (headerRangeStr != null) {
            List<Range> headerRanges = getRangesFromString(sheet, headerRangeStr);
            depthHeaders = new ArrayList<>();
            for (int i = 0; i < headerRanges.size(); i++) {
                Range range = headerRanges.get(i);
                setRangeHeaders(range, range.getSheet().getName());
            }
        }
        return depthHeaders;
    }

    /**
     * Adds the range unless an equal one is present, then rewrites headerRange by joining every
     * header with ';', each prefixed with the given sheet name. For example, two headers on sheet
     * S give the enclosed S, a dot and the first range, a ';', then the same for the second.
     */
    public void setRangeHeaders(Range range, String sheetName) {
        if (depthHeaders == null) {
            depthHeaders = new ArrayList<>();
        }
        if (!depthHeaders.contains(range)) {
            depthHeaders.add(range);
        }
        String headerRange = "";
        for (int i = 0; i < depthHeaders.size(); i++) {
            headerRange = headerRange + (sheetName != null && depthHeaders.get(i) != null
                    ? CellUtil.getSheetNameEnclosed(sheetName) + "." + depthHeaders.get(i).toString() : null);
            if (i != depthHeaders.size() - 1) {
                headerRange = headerRange + ";";
            }
        }
        setHeaderRangeJSON(sheetName, headerRange);
    }

    /**
     * With a header string, headers are rebuilt first, then their cell values are returned;
     * without one, existing headers are read, or null is returned if there are none.
     */
    public List<String> setRangeHeadersInChart(String headerRangeStr, Sheet sheet) {
        List<String> rangeHeaderValues;
        if (headerRangeStr != null) {
            setDepthHeaders(headerRangeStr, sheet);
            rangeHeaderValues = getRangeHeaderValues(sheet);
        } else {
            rangeHeaderValues = getRangeHeaders() != null && getRangeHeaders().size() > 0 ? getRangeHeaderValues(sheet) : null;
        }
        return rangeHeaderValues;
    }

    /**
     * seriesIn "COLS" sends the header string to the column headers, any other value to the row
     * headers; seriesIn must be set.
     */
    public void updateDepthHeaders() {
        if (rangeJSON != null) {
            String headerRange = rangeJSON.has("headerRange") ? rangeJSON.getString("headerRange") : null;
            if (seriesIn.equals("COLS")) {
                setColHeaders(headerRange);
            } else {
                setRowHeaders(headerRange);
            }
        }
    }

    public void updateNumberFormat(JSONObject params) {
        // Index defaults to 0, prefix and suffix to "", and nfCode to "DEFAULT".
        int yAxisIndex = params.has("index") ? params.getInt("index") : 0;
        String prefix = params.has("prefix") ? params.getString("prefix") : "";
        String suffix = params.has("suffix") ? params.getString("suffix") : "";
        String nfCode = params.has("nfCode") ? params.getString("nfCode") : "DEFAULT";
        yAxis.getJSONObject(yAxisIndex).put("prefix", prefix);
        yAxis.getJSONObject(yAxisIndex).put("suffix", suffix);
        yAxis.getJSONObject(yAxisIndex).put("nfCode", nfCode);
    }

    public void setMajorGridline(boolean status) {
        // Only the first axis is changed.
        yAxis.getJSONObject(0).put("gridLineWidth", status ? 1 : 0);
    }

    public void setMinorGridline(boolean status) {
        // "auto" turns minor ticks on, and null turns them off.
        yAxis.getJSONObject(0).put("minorTickInterval", status ? "auto" : null);
    }

    public void setZoomType(String zoomType) {
        // Changes only zoomType, leaving the panning keys written by setChartObject as they were.
        chart.put("zoomType", zoomType);
    }

}
