package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;

import java.util.List;

import net.sf.json.JSONObject;

/**
 * Holds the data block a chart is recommended for. The series built during a recommendation run,
 * its currency symbol and the run's flags are kept in static state so that the chart built right
 * after can reuse them; ChartUtils resets them when the run ends.
 */
public class ChartRecommendation {

    private static boolean skipConstruction;
    private static boolean isRecommendationProcess;
    private static JSONObject seriesData;
    private static JSONObject currencySymbol;

    private final Sheet sheet;
    private final int startRow;
    private final int startCol;
    private final int endRow;
    private final int endCol;
    private final boolean firstRowAsLabel;
    private final boolean firstColAsLabel;
    private final String seriesIn;
    private final boolean isFromExplore;
    private JSONObject options;
    private Object[][] chartData;
    private int[] constraints;
    private List<Range> dataRange;

    public ChartRecommendation(Sheet sheet, int startRow, int startCol, int endRow, int endCol, boolean firstRowAsLabel, boolean firstColAsLabel,
            String seriesIn, boolean isFromExplore) {
        this.sheet = sheet;
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
        this.firstRowAsLabel = firstRowAsLabel;
        this.firstColAsLabel = firstColAsLabel;
        this.seriesIn = seriesIn;
        this.isFromExplore = isFromExplore;
        isRecommendationProcess = true;
    }

    public static void skipConstruction(boolean skip) {
        skipConstruction = skip;
    }

    public static boolean isNeededToSkipConstruction() {
        return skipConstruction;
    }

    public static void isChartRecommendationProcess(boolean isProcess) {
        isRecommendationProcess = isProcess;
    }

    /** Keeps the series built for the recommended chart, or clears it with null. */
    public static void savedChartObject(JSONObject series) {
        seriesData = series;
        if (series == null) {
            currencySymbol = null;
        }
    }

    public static JSONObject getSeriesData() {
        return seriesData;
    }

    public static JSONObject getCurrencySymbol() {
        return currencySymbol;
    }

    /** Whether the number has a fractional part. */
    public static boolean isDecimalValue(double value) {
        return value != Math.floor(value);
    }

    public void setOptionalParameters(JSONObject options) {
        this.options = options;
        if (options != null && options.has("currencySymbol")) {
            currencySymbol = options.getJSONObject("currencySymbol");
        }
    }

    public void initalizeChartData(Object[][] chartData) {
        this.chartData = chartData;
    }

    /** The part of the chart data, by row and column index, that the recommendation looks at. */
    public void updateConstraints(int startRow, int startCol, int endRow, int endCol) {
        this.constraints = new int[]{startRow, startCol, endRow, endCol};
    }

    public void setDataRange(List<Range> dataRange) {
        this.dataRange = dataRange;
    }
}
