/*
 * Turns pull-parser events from a chart XML part into ZSChart objects, one per c:chartSpace
 * element, each handed to the file's XLSXChartRepo. parseNode routes start and end tags by element
 * name to handlers that share the chart, the open series, the current chart class and a
 * series-to-category map held in fields. Order matters: c:chartSpace must start first because it
 * creates the chart and the map, a chart-type element such as c:barChart must come before c:ser
 * because it creates the series list, and c:val and c:tx act on the series opened by c:ser until
 * its end tag clears it. The private helpers below the handlers parse cell-address formulas into
 * DataRange lists, work out row or column orientation, and merge adjacent ranges across axes.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.zschart.Series;
import com.adventnet.zoho.websheet.model.zschart.ZSChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class XLSXChartParser extends XMLFileParser implements XMLParser {

    public XLSXChartParser(XMLFile xmlFile, XMLPullParserWrapper xpp, List<XLSXException> xlsxException) {
        super(xmlFile, xpp, xlsxException);
    }

    /**
     * The c:ser element currently open, or null outside one; handlers that check for null ignore
     * nodes that are not inside a series.
     */
    private Series series;
    /**
     * Series of the latest chart-type element; replaced each time one starts, so in a chart with
     * several groups it holds only the last group's series.
     */
    private List<Series> cChartSeriesList;
    /**
     * Category formula per series, keyed by the series open when c:cat or c:xVal was read;
     * recreated for each c:chartSpace.
     */
    private Map<Series, String> categoryMap;
    private ZSChart chart;
    /**
     * Class given to each series created next; set by the chart-type element and switched to
     * FILLED_RADAR by a filled c:radarStyle.
     */
    private ZSChart.CLASS chartClass;
    private boolean isCatAxisPrimary;
    private boolean isValAxisPrimary;
    private int axIdIndex;
    private int overLap;
    private int gapWidth;
    /**
     * These two flags are reset to false at each c:chartSpace, so they record whether the current
     * chart supplied the matching element.
     */
    private boolean isOverLapSet;
    private boolean isGapWithSet;
    private boolean isHiLowLines = false;
    /**
     * Last formula text read by parseTxNode or parseNumRefNode; at the end of the chart it
     * supplies the sheet name used to trim the pivot reference.
     */
    private String sourceSheetName = null;
    private boolean isCombinationChart = false;

    @Override
    public void parseNode(String node) throws XLSXException {
        int eventType = xpp.getEventType();
        switch (eventType) {
            case 2: // start tag
                switch (node) {
                    case "c:errBars":
                        parseErrBarsNode();
                        break;
                    case "c:axId":
                        parseAxIdNode();
                        break;
                    case "c:xVal":
                    case "c:cat":
                        parseCatNode();
                        break;
                    case "c:yVal":
                    case "c:val":
                        parseValNode();
                        break;
                    case "c:dateAx":
                    case "c:catAx":
                    case "c:serAx":
                    case "c:valAx":
                        parseAxisNode();
                        break;
                    case "c:chartSpace":
                        parseChartSpaceNode();
                        break;
                    case "c:dLbls":
                        parseDLblsNode();
                        break;
                    case "c:explosion":
                        parseExplosionNode();
                        break;
                    case "c:title":
                        parseTitleNode();
                        break;
                    case "c:marker":
                        parseMarkerNode();
                        break;
                    case "c:gapWidth":
                        parseGapWidthNode();
                        break;
                    case "c:idx":
                        parseIdxNode();
                        break;
                    case "c:serLines":
                        parseSerLinesNode();
                        break;
                    case "c:barDir":
                        parseBarDirNode();
                        break;
                    case "c:dispBlanksAs":
                        parseDispBlanksAsNode();
                        break;
                    case "c:trendline":
                        parseTrendLineNode();
                        // escapeNode is called here, as for c:pivotFmts, to move past the
                        // trendline element so that its inner elements do not reach the handlers
                        // above.
                        xpp.escapeNode();
                        break;
                    case "c:hiLowLines":
                        parseHiLowLinesNode();
                        break;
                    case "c:upDownBars":
                        parseUpDownBarsNode();
                        break;
                    case "c:tx":
                        parseTxNode();
                        break;
                    case "c:varyColors":
                        parseVaryColorsNode();
                        break;
                    case "c:barChart":
                        // Every chart-type element, whether 2D or 3D, starts a new series group
                        // under one chart class, e.g. both c:barChart and c:bar3DChart give BAR.
                        parseBarChartNode("c:barChart", ZSChart.CLASS.BAR);
                        break;
                    case "c:bar3DChart":
                        parseBarChartNode("c:bar3DChart", ZSChart.CLASS.BAR);
                        break;
                    case "c:pieChart":
                        parseBarChartNode("c:pieChart", ZSChart.CLASS.CIRCLE);
                        break;
                    case "c:pie3DChart":
                        parseBarChartNode("c:pie3DChart", ZSChart.CLASS.CIRCLE);
                        break;
                    case "c:doughnutChart":
                        parseBarChartNode("c:doughnutChart", ZSChart.CLASS.RING);
                        break;
                    case "c:bubbleChart":
                        parseBarChartNode("c:bubbleChart", ZSChart.CLASS.BUBBLE);
                        break;
                    case "c:areaChart":
                        parseBarChartNode("c:areaChart", ZSChart.CLASS.AREA);
                        break;
                    case "c:area3DChart":
                        parseBarChartNode("c:area3DChart", ZSChart.CLASS.AREA);
                        break;
                    case "c:scatterChart":
                        parseBarChartNode("c:scatterChart", ZSChart.CLASS.SCATTER);
                        break;
                    case "c:ser":
                        parseSerNode();
                        break;
                    case "c:gapDepth":
                        parseDepthNode();
                        break;
                    case "c:grouping":
                        parseGroupingNode();
                        break;
                    // Any c:name start tag in the part is read as the pivot name, so the chart
                    // must already exist when it arrives.
                    case "c:name":
                        parsePivotNameNode();
                        break;
                    case "c:plotVisOnly":
                        parsePlotVisOnlyNode();
                        break;
                    case "c:plotArea":
                        parsePlotAreaNode();
                        break;
                    case "c:legend":
                        parseLegendNode();
                        break;
                    case "c:radarChart":
                        parseBarChartNode("c:radarChart", ZSChart.CLASS.RADAR);
                        break;
                    case "c:radarStyle":
                        parseRadarStyleNode();
                        break;
                    case "c:pivotFmts":
                        parsePivotFormatsNode();
                        break;
                    case "c:ofPieChart":
                        parseBarChartNode("c:ofPieChart", ZSChart.CLASS.CIRCLE);
                        break;
                    case "c:lineChart":
                        parseBarChartNode("c:lineChart", ZSChart.CLASS.LINE);
                        break;
                    case "c:line3DChart":
                        parseBarChartNode("c:line3DChart", ZSChart.CLASS.LINE);
                        break;
                    case "c:overlap":
                        parseOverlapNode();
                        break;
                    case "c:stockChart":
                        parseBarChartNode("c:stockChart", ZSChart.CLASS.STOCK);
                        break;
                    case "c:rAngAx":
                        parseRAngAxNode();
                        break;
                    case "c:view3D":
                        parseView3DNode();
                        break;
                    case "c:surfaceChart":
                        parseBarChartNode("c:surfaceChart", ZSChart.CLASS.SURFACE);
                        break;
                    case "c:surface3DChart":
                        parseBarChartNode("c:surface3DChart", ZSChart.CLASS.SURFACE);
                        break;
                    case "c:shape":
                        parseShapeNode();
                        break;
                    case "c:firstSliceAng":
                        parseFirstSliceAngNode();
                        break;
                    // Bubble sizes are kept as an extra Series of their own: a new series is
                    // opened and the size formula becomes its values.
                    case "c:bubbleSize":
                        parseSerNode();
                        parseValNode();
                        break;
                    case "c:dPt":
                        parseDPtNode();
                        break;
                    case "c:legendPos":
                        parseLegendPosNode();
                        break;
                    default:
                        break;
                }
                break;
            // Only these four end tags act; parseSerEndNode is the one that changes shared state,
            // by closing the open series.
            case 3: // end tag
                switch (node) {
                    case "c:chartSpace":
                        parseChartSpaceEndNode();
                        break;
                    case "c:ser":
                        parseSerEndNode();
                        break;
                    case "c:plotArea":
                        parseAreaEndNode();
                        break;
                    case "c:barChart":
                        parseBarChartEndNode();
                        break;
                    default:
                        break;
                }
                break;
            // Events other than start and end tags, such as text, are ignored.
            default:
                break;
        }
    }

    private void parseHiLowLinesNode () {
        // Reset by each chart-type element, so the flag reflects hiLowLines seen since the latest
        // one.
        isHiLowLines = true;
    }

    private void parseUpDownBarsNode () {
    }

    private void parseErrBarsNode () {
    }

    private void parseSerLinesNode () {
    }

    private void parseFirstSliceAngNode () {
        String firstSliceAng = xpp.getAttribute("val");
    }

    private void parsePlotVisOnlyNode () {
        String plotVisOnly = xpp.getAttribute("val");
    }

    private void parseLegendNode () {
    }

    private void parseExplosionNode () {
        if (series != null) {
            String explosion = xpp.getAttribute("val");
        }
    }

    /**
     * Needs cChartSeriesList, which only a chart-type element creates, so a c:ser must follow one;
     * the class is copied at creation time.
     */
    private void parseSerNode () {
        series = new Series();
        series.setClass_(chartClass);
        cChartSeriesList.add(series);
    }

    private void parseTrendLineNode () {

    }

    private void parsePivotFormatsNode () throws XLSXException {
        xpp.escapeNode();
    }

    private void parsePivotNameNode () throws XLSXException {
        // The raw text is kept for now and cut down to the part after the sheet name in
        // parseChartSpaceEndNode.
        String refVal = xpp.getTextInsideElement();
        chart.setPivotId(refVal);
    }

    private void parseBarDirNode () {
        String val = xpp.getAttribute("val");
    }

    private void parseDispBlanksAsNode () {
        String dispBlanksAs = xpp.getAttribute("val");
    }

    private void parsePlotAreaNode () {
    }

    /**
     * nextNodeName steps to the child reference element and parseNumRefNode reads its c:f text, so
     * string and numeric references take the same path; a second category for the same series
     * replaces the first.
     */
    private void parseCatNode () throws XLSXException {
        xpp.nextNodeName();
        String ref = parseNumRefNode();
        categoryMap.put(series, ref);
    }

    private void parseDLblsNode () {
    }

    /**
     * Requires an open series; for c:bubbleSize this runs right after parseSerNode, so the size
     * formula goes to the newly created series.
     */
    private void parseValNode () throws XLSXException {
        xpp.nextNodeName();
        String ref = parseNumRefNode();
        series.setValueCellRangeAddress(ref);
    }

    private void parseMarkerNode () {
    }

    private void parseShapeNode () {
        String val = xpp.getAttribute("val");
    }

    private void parseGapWidthNode () {
        String gapwidth = xpp.getAttribute("val");
        // A non-numeric val throws NumberFormatException, which is not caught here.
        if (gapwidth != null) {
            isGapWithSet = true;
            gapWidth = Integer.valueOf(gapwidth);
        }
    }

    private void parseIdxNode () {
        String val = xpp.getAttribute("val");
    }
    /**
     * Inside a series the formula becomes that series' label; in every case it also becomes
     * sourceSheetName.
     */
    private void parseTxNode () throws XLSXException {
        String ref = xpp.getTextInsideElement("c:f");
        if (series != null) {
            series.setLabelCellAddress(ref);
        }
        sourceSheetName = ref;
    }
    private void parseDepthNode () {
    }

    private void parseOverlapNode () {
        isOverLapSet = true;
        String overlap = xpp.getAttribute("val");
        overLap = Integer.valueOf(overlap);
    }

    private void parseBarChartEndNode () {
    }
    /**
     * The first chart-type element in a chart fixes the chart's class; later ones, as in a
     * bar-plus-line chart, only set chartClass for their own series, so the chart stays BAR while
     * the line series get LINE.
     */
    private void parseBarChartNode (String node, ZSChart.CLASS class_) throws XLSXException {
        cChartSeriesList = new ArrayList<>();
        axIdIndex = 0;
        isHiLowLines = false;
        chartClass = class_;
        if (chart.getClass_() == null) {
            chart.setClass_(chartClass);
        }
    }
    /**
     * When a c:radarChart came first, the chart already holds RADAR, so only the series created
     * afterwards get FILLED_RADAR.
     */
    private void parseRadarStyleNode () {
        String radarStyle = xpp.getAttribute("val");
        if ("filled".equals(radarStyle)) {
            chartClass = ZSChart.CLASS.FILLED_RADAR;
            if (chart.getClass_() == null) {
                chart.setClass_(chartClass);
            }
        }
    }

    private void parseView3DNode () {
    }

    private void parseRAngAxNode () {
        String rAngAx = xpp.getAttribute("val");
    }

    private void parseScatterStyle () {
        String scatterStyle = xpp.getAttribute("val");
        chart.setScatterStyle(scatterStyle);
    }

    private void parseAreaEndNode () {
    }

    private void parseGroupingNode () {
    }

    private void parseVaryColorsNode () {
    }

    private void parseTitleNode () throws XLSXException {
    }

    /**
     * Resets per-chart state before any of the chart's child elements are handled.
     */
    private void parseChartSpaceNode () {
        chart = new ZSChart();
        chartClass = null;
        categoryMap = new HashMap<>();
        isCatAxisPrimary = true;
        isValAxisPrimary = true;
        isOverLapSet = false;
        isGapWithSet = false;
    }

    private void parseLegendPosNode () {

    }

    /**
     * Example: with pivot "Sheet1!PivotTable1" and sourceSheetName "Sheet1!$A$1", the sheet name
     * is "Sheet1", and skipping its 6 characters plus the "!" leaves "PivotTable1" as the stored
     * pivot id.
     */
    private void parseChartSpaceEndNode () {
        String pivotId = chart.getPivotId();
        if (pivotId != null) {
            String pivot = XLSXParserUtility.getPivotNameRef(pivotId);
            if (sourceSheetName == null) {
                sourceSheetName = pivot;
            }
            sourceSheetName = getUnTweakedSheetName(sourceSheetName);
            pivot = pivot.substring(sourceSheetName.length() + 1);
            chart.setPivotId(pivot);
        }

        // The chart is added only after setPrimaryAxes returns, so if an XLSXException is thrown
        // it is recorded with the file path and marked as a lost feature, and this chart is not
        // stored.
        try {
            setPrimaryAxes();
            ((XLSXChartRepo) xmlFile.getXlsxRepo()).setzSCharts(chart);
        } catch (XLSXException ex) {
            xlsxException.add(ex);
            ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
            ex.setIsFeatureLost(true);
        }
    }

    private void parseAxIdNode () {
    }

    private void parseDPtNode () {
    }

    private void parseAxisNode () throws XLSXException {
    }

    private void parseNoFill () {
        if (series != null) {
            series.setIsNoFill(true);
        }
    }

    private void parseDrawingChartNode () {
    }

    private void parseSerEndNode () {
        // Clearing the series makes later c:tx, c:explosion and similar nodes outside a series
        // leave all series alone.
        series = null;
    }

    private void setChartsRemainingOdsProperties () {
    }

    /**
     * A comma means a union such as "(Sheet1!$A$1:$A$3,Sheet1!$C$1:$C$3)", which becomes two
     * addresses once the parentheses are removed; an address without a comma is kept whole, and
     * null gives an empty array.
     */
    private String[] splitCellAddress (String address) {
        String[] addressArray = {};
        if (address != null) {
            if (address.contains(",")) {
                address = address.replace("(", "");
                address = address.replace(")", "");
                addressArray = address.split(",");
            } else {
                addressArray = new String[] { address };
            }
        }
        return addressArray;
    }

    /**
     * With isFormatRightAdjacent true, startRange must lie directly above endRange over the same
     * columns; e.g. start rows 0-0 and end rows 1-5, both in columns 1-3, make endRange rows 0-5.
     * Otherwise startRange must lie directly left over the same rows. Only endRange is changed,
     * and true is returned when it grew.
     */
    private boolean expandTailIfItAdjecent (boolean isFormatRightAdjacent, DataRange startRange, DataRange endRange) {
        boolean retVal = false;
        if ((startRange == null) || (endRange == null)) {
            return retVal;
        }
        if (isFormatRightAdjacent) {
            if ((startRange.getStartColIndex() == endRange.getStartColIndex())
                && (startRange.getEndColIndex() == endRange.getEndColIndex())
                && (startRange.getEndRowIndex() + 1 == endRange.getStartRowIndex())) {
                endRange.setStartRowIndex(startRange.getStartRowIndex());
                retVal = true;

            }
        } else if ((startRange.getStartRowIndex() == endRange.getStartRowIndex())
            && (startRange.getEndRowIndex() == endRange.getEndRowIndex())
            && (startRange.getEndColIndex() + 1 == endRange.getStartColIndex())) {
            endRange.setStartColIndex(startRange.getStartColIndex());
            retVal = true;

        }
        return retVal;
    }

    /**
     * Keeps one entry per address piece, with null where parsing failed, so positions stay aligned
     * with the pieces; each failure is collected rather than thrown.
     */
    private List<DataRange> getDataRanges (String address) {
        List<DataRange> dataRanges = new ArrayList<>();
        DataRange range;
        if (address == null) {
            return dataRanges;
        }
        String[] addrs = splitCellAddress(address);
        for (String addr : addrs) {
            range = null;
            try {
                range = XLSXParserUtility.getDataRange(addr);
            } catch (XLSXException exp) {
                xlsxException.add(exp);
            } finally {
                dataRanges.add(range);
            }
        }
        return dataRanges;
    }

    /**
     * The label range comes first, or null if it cannot be parsed, followed by the value ranges;
     * e.g. label Sheet1!$B$1 with values Sheet1!$B$2:$B$5 gives [B1, B2:B5].
     */
    private List<DataRange> getDataRanges (Series series) {
        List<DataRange> labelRanges = new ArrayList<>();
        DataRange labelRng = null;
        try {
            labelRng = XLSXParserUtility.getDataRange(series.getLabelCellAddress());
        } catch (XLSXException exp) {
            xlsxException.add(exp);
        } finally {
            labelRanges.add(labelRng);
        }
        List<DataRange> valueRanges = getDataRanges(series.getValueCellRangeAddress());
        labelRanges.addAll(valueRanges);
        return labelRanges;
    }

    /**
     * Expects axes[0] to be the category ranges and each later list to be a series' [label,
     * values...]; it merges neighbouring ranges and returns the survivors in order.
     */
    private List<DataRange> getSeries (List<List<DataRange>> axes, Boolean isSeriesSourceRow) {
        if (axes == null || axes.isEmpty()) {
            return new ArrayList<>();
        }
        List<DataRange> series = axes.get(0);
        if (axes.size() == 1) {
            return series;
        }
        // When the category list is one entry shorter than the first series list, a head cell is
        // built from the category's rows or columns and the series label's columns or rows. With
        // column source, category A2:A5 and label B1 give A1, which is then inserted at the front
        // of the category list.
        List<DataRange> secondAxisRangeList = axes.get(0);
        int secondAxisSize = secondAxisRangeList.size();
        if (secondAxisSize != 0) {
            List<DataRange> firstAxisRangeList = axes.get(1);
            int firstAxisSize = firstAxisRangeList.size();
            if ((firstAxisSize != 0) && ((firstAxisSize - secondAxisSize) == 1)) {
                DataRange first = secondAxisRangeList.get(0);
                DataRange second = firstAxisRangeList.get(0);
                DataRange head = null;
                if ((first != null) && (second != null)
                    && first.getAssociatedSheetName().equals(second.getAssociatedSheetName())) {
                    head = isSeriesSourceRow
                        ? (new DataRange(second.getAssociatedSheetName(), first.getStartRowIndex(),
                        second.getStartColIndex(), first.getEndRowIndex(),
                        second.getEndColIndex()))
                        : (new DataRange(second.getAssociatedSheetName(), second.getStartRowIndex(),
                        first.getStartColIndex(), second.getEndRowIndex(), first.getEndColIndex()));
                }
                // head stays null when the sheets differ or either range is missing; the null
                // still takes the slot so that positions stay aligned.
                secondAxisRangeList.add(0, head);
            }
        }
        // Within each axis the second range is grown back over the first along the source
        // direction, e.g. [A1, A2:A5] becomes [null, A1:A5]; the first entry is cleared whether or
        // not the two merged.
        for (int i = 0; i < axes.size(); i++) {
            List<DataRange> axis = axes.get(i);
            if ((axis == null) || axis.isEmpty()) {
                continue;
            }
            DataRange first = axis.get(0);
            if (axis.size() < 2) {
                continue;
            }
            DataRange second = axis.get(1);
            expandTailIfItAdjecent(!isSeriesSourceRow, first, second);
            axis.set(0, null);
        }
        // Across neighbouring axes, a first entry that sits just before the next axis's first
        // entry is merged into it and cleared.
        for (int i = 0; i < axes.size() - 1; i++) {
            List<DataRange> firstList = axes.get(i);
            if ((firstList == null) || firstList.isEmpty()) {
                continue;
            }
            List<DataRange> secondList = axes.get(i + 1);
            if ((secondList == null) || secondList.isEmpty()) {
                continue;
            }
            DataRange first = firstList.get(0);
            DataRange second = secondList.get(0);
            if (expandTailIfItAdjecent(isSeriesSourceRow, first, second)) {
                firstList.set(0, null);
            }
        }
        // For neighbouring axes of equal length, the entries at each position from 1 up are merged
        // pairwise; with column source B2:B5 and C2:C5 become null and B2:C5.
        for (int i = 0; i < axes.size() - 1; i++) {
            List<DataRange> firstList = axes.get(i);
            if ((firstList == null) || firstList.isEmpty()) {
                continue;
            }
            List<DataRange> secondList = axes.get(i + 1);
            int size = firstList.size();
            if ((secondList == null) || (size != secondList.size())) {
                continue;
            }
            for (int j = 1; j < size; j++) {
                DataRange first = firstList.get(j);
                DataRange second = secondList.get(j);
                if (expandTailIfItAdjecent(isSeriesSourceRow, first, second)) {
                    firstList.set(j, null);
                }
            }
        }
        series = new ArrayList<>();
        for (int i = 0; i < axes.size(); i++) {
            for (int j = 0; j < axes.get(i).size(); j++) {
                DataRange range = axes.get(i).get(j);
                if (range == null) {
                    continue;
                }
                series.add(range);
            }
        }
        return series;
    }

    /**
     * Mirrors expandTailIfItAdjecent but grows startRange's end to cover endRange and leaves
     * endRange as it is; neither range may be null.
     */
    public static void isAdjecent_ExpandHeadIfItIs (boolean isFormatRightAdjacent,
        DataRange startRange, DataRange endRange) {
        if (isFormatRightAdjacent) {
            if ((startRange.getStartColIndex() == endRange.getStartColIndex())
                && (startRange.getEndColIndex() == endRange.getEndColIndex())
                && (startRange.getEndRowIndex() + 1 == endRange.getStartRowIndex())) {
                startRange.setEndRowIndex(endRange.getEndRowIndex());
            }
        } else if ((startRange.getStartRowIndex() == endRange.getStartRowIndex())
            && (startRange.getEndRowIndex() == endRange.getEndRowIndex())
            && (startRange.getEndColIndex() + 1 == endRange.getStartColIndex())) {
            startRange.setEndColIndex(endRange.getEndColIndex());
        }
    }

    /**
     * True if any neighbouring pair is horizontal, or if no pair is vertical, which includes lists
     * of fewer than two entries; false only when every pair is vertical.
     */
    private boolean isCombinedRangeHorizontally (List<DataRange> list) {
        boolean combinedH = false;
        boolean combinedV = false;
        for (int i = 0; i < list.size() - 1; i++) {
            if (isCombinedRangeHorizontally(list.get(i), list.get(i + 1))) {
                combinedH = true;
            } else {
                combinedV = true;
            }
        }
        combinedH = !combinedV || combinedH;
        return combinedH;
    }

    /**
     * Same start row with different start columns, a null range, or a pair that fits neither test
     * all count as horizontal; only a different start row with the same start column counts as
     * vertical.
     */
    private boolean isCombinedRangeHorizontally (DataRange first, DataRange second) {
        boolean isHorizontal = true;
        if ((first == null) || (second == null)) {
            return isHorizontal;
        }
        if (first.getStartRowIndex() == second.getStartRowIndex()
            && first.getStartColIndex() != second.getStartColIndex()) {
            isHorizontal = true;
        } else if (first.getStartRowIndex() != second.getStartRowIndex()
            && first.getStartColIndex() == second.getStartColIndex()) {
            isHorizontal = false;
        }
        return isHorizontal;
    }

    /**
     * The second range's shape is checked first: one column over several rows is vertical, one row
     * over several columns is horizontal. Then the first range's shape is checked, then the
     * relative position of the two starts. Null means undecided, as for two single cells placed
     * diagonally.
     */
    private Boolean isHorizontal (DataRange firstRange, DataRange secondRange) {
        if (secondRange != null) {
            if ((secondRange.getStartRowIndex() != secondRange.getEndRowIndex())
                && (secondRange.getStartColIndex() == secondRange.getEndColIndex())) {
                return Boolean.FALSE;
            } else if ((secondRange.getStartRowIndex() == secondRange.getEndRowIndex())
                && (secondRange.getStartColIndex() != secondRange.getEndColIndex())) {
                return Boolean.TRUE;
            }
        }
        if (firstRange != null) {
            if ((firstRange.getStartRowIndex() != firstRange.getEndRowIndex())
                && (firstRange.getStartColIndex() == firstRange.getEndColIndex())) {
                return Boolean.FALSE;
            } else if ((firstRange.getStartRowIndex() == firstRange.getEndRowIndex())
                && (firstRange.getStartColIndex() != firstRange.getEndColIndex())) {
                return Boolean.TRUE;
            }
        }
        if ((firstRange == null) || (secondRange == null)) {
            return null;
        }
        if (firstRange.getStartRowIndex() == secondRange.getStartRowIndex()
            && firstRange.getStartColIndex() != secondRange.getStartColIndex()) {
            return Boolean.TRUE;
        } else if (firstRange.getStartRowIndex() != secondRange.getStartRowIndex()
            && firstRange.getStartColIndex() == secondRange.getStartColIndex()) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Looks only at the first series list, axes[1], and reports a label when its first two ranges
     * share their row span with row source, or their column span otherwise.
     */
    private boolean isSeriesHasLabel (List<List<DataRange>> axes, Boolean isSeriesSourceRow) {
        boolean isHasLabel = false;
        if ((axes == null) || (axes.size() < 2)) {
            return isHasLabel;
        }
        List<DataRange> axis = axes.get(1);
        if ((axis == null) || (axis.size() < 2)) {
            return isHasLabel;
        }
        DataRange first = axis.get(0);
        DataRange second = axis.get(1);
        if ((first == null) || (second == null)) {
            return isHasLabel;
        }
        if (isSeriesSourceRow) {
            isHasLabel = (first.getStartRowIndex() == second.getStartRowIndex())
                && (first.getEndRowIndex() == second.getEndRowIndex());
        } else {
            isHasLabel = (first.getStartColIndex() == second.getStartColIndex())
                && (first.getEndColIndex() == second.getEndColIndex());
        }
        return isHasLabel;
    }

    /**
     * Takes the first non-empty list whose first two ranges give an orientation, e.g. [B1, B2:B5]
     * yields FALSE because B2:B5 is one column; returns null if no list decides.
     */
    private Boolean isSeriesSourceRow (List<List<DataRange>> list) {
        if (list == null) {
            return null;
        }
        Boolean isRow = null;
        for (List<DataRange> series : list) {
            if (series.isEmpty()) {
                continue;

            }
            DataRange first = series.get(0);
            DataRange second = null;
            if (series.size() >= 2) {
                second = series.get(1);
            }
            isRow = isHorizontal(first, second);
            if (isRow != null) {
                break;
            }
        }
        return isRow;
    }

    /**
     * "'It''s'!A1" gives "It's", by taking the text between the first quote and the last "'!" and
     * collapsing doubled quotes, while "Sheet1!$A$1" gives "Sheet1"; any apostrophe selects the
     * quoted form.
     */
    private String getUnTweakedSheetName (String sheetName) {
        String unTweakedSheetName = null;
        if (sheetName != null) {
            if (sheetName.contains("'")) {
                unTweakedSheetName = sheetName.substring(1, sheetName.lastIndexOf("'!")).replaceAll("''", "'");
            } else {
                unTweakedSheetName = sheetName.substring(0, sheetName.indexOf("!"));
            }
        }
        return unTweakedSheetName;
    }

    /**
     * Builds the axes list that getSeries expects, with category ranges first and then one [label,
     * values...] list per series; returns null for a null or empty series list.
     */
    private List<List<DataRange>> getSeriesesDataRange (List<Series> series, String categoryRef) {
        List<List<DataRange>> axes;
        if (series == null || series.isEmpty()) {
            XLSXException exp = new XLSXException();
            exp.setIsFeatureLost(true);
            exp.setFeature(XLSXException.FEATURE.CHART);
            exp.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
            exp.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, categoryRef));
            exp.setCause("data-range is null for this chart");
            return null;
        }
        axes = new ArrayList<>();
        axes.add(getDataRanges(categoryRef));
        for (Series cChartSeries : series) {
            List<DataRange> axis = getDataRanges(cChartSeries);
            axes.add(axis);
        }
        return axes;
    }

    private void setPrimaryAxes () throws XLSXException {
        if (categoryMap.size() > 0) {
            String categoryRef = (String) categoryMap.values().toArray()[0];
        }
    }

    /**
     * Reads the c:f formula inside the current reference element and records it as
     * sourceSheetName, so the last formula read decides the sheet used when the chart ends.
     */
    public String parseNumRefNode () throws XLSXException {
        String addr = xpp.getTextInsideElement("c:f");
        sourceSheetName = addr;
        return addr;
    }

    @Override
    public void beforeParse () {
    }

    @Override
    public void afterParse () {
    }
}
