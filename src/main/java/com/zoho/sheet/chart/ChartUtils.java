/*
 * Gathers the static helpers that sit between a workbook's chart map and the JSON exchanged with
 * the client; the map is keyed first by a sheet's associated name and then by chart id.
 * Workbook-wide passes walk that map sheet by sheet to expand ranges, mark charts as modified or
 * needing regeneration, move, copy or remove them, and build per-chart info objects. For previews,
 * the selected cells go through applyDefaultIntelligence for label and series detection,
 * getFinalChartDataArray for one combined value grid, the recommendation step, the getChartObject
 * factory and finally getChartOptionsWithData. The grouped-category and legend builders turn
 * multi-level header cells in such grids into nested category trees or joined labels, and merge
 * joins touching or nested ranges. Series built during recommendation are handed over through
 * static state in ChartRecommendation, so skipConstruction must be set before
 * getChartOptionsWithData runs, and getChartRecommendation resets it afterwards.
 */
package com.zoho.sheet.chart;

import android.os.Build;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.pivot.PivotChartUtil;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.DateUtil;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

public class ChartUtils {

    public static final Logger LOGGER = Logger.getLogger(ChartUtils.class.getName());

    /**
     * Offers a newly written cell to every non-pivot chart in the workbook so each chart can
     * decide, in checkAndExpandChartRange, whether its data ranges should grow to take the cell
     * in. Sheets are visited in workbook order, and charts are looked up under each sheet's
     * associated name, so a chart map entry whose key matches no current sheet is never visited.
     */
    public static void ExpandChartRange(Cell cell) {
        // The workbook is reached through the cell's row and sheet, so the cell must already
        // belong to a row of a sheet. The null check below only covers a sheet that has no
        // workbook.
        Workbook workbook = cell.getRow().getSheet().getWorkbook();
        LOGGER.info("[VIRTUAL_CHART]>>>>>>>>>>>In ExpandChartRange ");
        if (workbook != null) {
            Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
            if (chartMap != null) {
                Sheet[] allSheetsArray = workbook.getSheets();
                for (Sheet sheet : allSheetsArray) {
                    // Sheets without charts have no entry in the outer map and yield null here,
                    // which the next check skips.
                    Map<String, Chart> innerMap = chartMap.get(sheet.getAssociatedName());
                    if (innerMap != null) {
                        for (Chart chart : innerMap.values()) {
                            // Null entries and pivot charts are passed over. Every other chart
                            // applies its own rule for whether the cell extends one of its ranges.
                            if (chart != null && !chart.isPivotChart()) {
                                chart.checkAndExpandChartRange(cell);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends one range's 2D values to the combined table allValues, which is shared across calls
     * from getFinalChartDataArray. HORIZONTAL places ranges side by side: row i of the range is
     * appended to row i of the table. VERTICAL stacks ranges: each range row becomes a new table
     * row. indexForEachRange is the running offset that the caller computes, either columns
     * already placed or rows already placed. rangeValues must hold at least one row, because
     * get(0) is read unguarded.
     */
    private static void addRangeValues(List<List<Object>> rangeValues, List<List<Object>> allValues, int indexForEachRange, String orientation) {
		
		List<Object> eachRangeValues = null;
		List<Object> rowValueEachIteration = null;
		// rowCount is the number of rows this range contributes, while columnCount is taken from
		// the range's first row only. The vertical branch uses that width both to pad earlier rows
		// and to decide how many cells it copies from every row.
		int rowCount = rangeValues.size();
		int columnCount = 0;
		
		if(rangeValues.get(0) != null ) {
			columnCount = rangeValues.get(0).size();
		}
		
		// Side-by-side case. Given A1:B2 already placed, so offset 2, and then D1:D3, rows 0 and 1
		// simply gain D1 and D2. Row 2 does not exist yet, so it is created, padded to [null,
		// null] and then gets D3, which keeps D values in the third column.
		if(orientation.equals("HORIZONTAL")){
			for(int i=0 ; i<rowCount ; i++) {
				// An existing table row is reused and appended to in place. A new empty list is
				// created only when the table is still shorter than i rows.
				rowValueEachIteration = (allValues.size() > i && allValues.get(i) != null) ? allValues.get(i) : new ArrayList<Object>();
				eachRangeValues = rangeValues.get(i) != null ? rangeValues.get(i) : null;
				if(eachRangeValues != null) {
					// Padding only happens after the first range. It fills a row with nulls until
					// its length reaches the offset, so the new values start in the right column
					// even when earlier ranges had fewer rows. A row that is already longer than
					// the offset is left as it is.
					if(indexForEachRange > 0){
						int size = rowValueEachIteration.size();
						if(rowValueEachIteration.size() < indexForEachRange){
							for(int gap = size; gap < indexForEachRange; gap++){
								rowValueEachIteration.add(null);
							}
						}
					}
					// A null row in rangeValues contributes nothing, but the loop still adds the
					// possibly empty row list to the table below, so row positions stay aligned
					// with the range.
					rowValueEachIteration.addAll(eachRangeValues);
				}
				// Rows that already existed were changed through the shared list reference, so
				// only rows created in this call need to be added.
				if(allValues.size() <=i) {
					allValues.add(rowValueEachIteration);
				}
			}
			
		} else {
			// Stacked case. Before appending, rows from earlier ranges that are narrower than this
			// range are padded with nulls to this range's width. For example, rows of width 2
			// followed by a range 3 columns wide each gain one null. Wider earlier rows are not
			// trimmed.
			if(indexForEachRange > 0){
				for(int i=0 ; i<allValues.size() ; i++){
					rowValueEachIteration = allValues.get(i);
					if((rowValueEachIteration != null) && (rowValueEachIteration.size() < columnCount)){
						int gap = columnCount - rowValueEachIteration.size();
						if(gap > 0){
							for(int j=0; j< gap; j++){
								rowValueEachIteration.add(null);
							}
						}
					}
				}
			}
			// Each range row is copied into a fresh list of exactly columnCount cells. A row
			// longer than the first row is cut to that width, and a shorter one makes get(j) throw
			// IndexOutOfBoundsException.
			for(int i=0 ; i<rowCount ; i++) {
				List<Object> rowAllValuesToBeFilled = new ArrayList<Object>();
				eachRangeValues = rangeValues.get(i) != null ? rangeValues.get(i) : null;
				if(eachRangeValues != null) {
					for(int j=0 ; j<columnCount ; j++) { 
						rowAllValuesToBeFilled.add(eachRangeValues.get(j));
					}
					allValues.add(rowAllValuesToBeFilled);
				}
			}
		} 
	}
    
    /**
     * Reapplies stored styling to a chart. When the chart's ChartPrettify object is dirty, each
     * stored style is pushed through the same Chart setters that doQuickStyleAction uses. When it
     * is not dirty, a ChartPrettify is built from chartOptions instead. A null ChartPrettify
     * leaves the chart untouched.
     */
    public static void applyChartCustomization(Chart chart, JSONObject chartOptions) {
    		ChartPrettify cPrettify = chart.checkAndCreateChartPretiffyObject();
    		// The dirty flag chooses the direction. Dirty means the stored customization wins over
    		// chartOptions; otherwise constuctChartPrettity derives the styling from chartOptions.
    		if(cPrettify != null && cPrettify.isDirty()) {
    			// apply background colors
    			chart.setChartBackgroundColor(new JSONObject().put("cbc", cPrettify.getBackgroundColor()));
    			chart.setChartPlotBackgroundColor(new JSONObject().put("pbc", cPrettify.getPlotBackgroundColor()));
    			// apply chart level styles
    			if(cPrettify.isStylesAvailableFor("chart", null, false)) {
    				chart.setChartLevelStyle(new JSONObject().put("style", cPrettify.getStylesFor("chart", null, false)));
    			}
    			
    			// apply xAxis title alone
    			if(cPrettify.isStylesAvailableFor("xAxis", null, false)) {
    				chart.updateXAXISTitleStyle(new JSONObject().put("style", cPrettify.getStylesFor("xAxis", null, false)));
    			}
    			
    			// apply xAxis label styles
    			if(cPrettify.isStylesAvailableFor("xAxisLabels", null, false)) {
    				chart.updateXAxisLabelsStyle(new JSONObject().put("style", cPrettify.getStylesFor("xAxisLabels", null, false)));
    			}
    			
                // apply yAxis title, label and grid styles
	    		for(int i=0; i<chart.getTotalMultipleAxis();i++) {
	    			// Apply YAxis title
		    		JSONObject obj = new JSONObject();
		    		
		    		if(cPrettify.isStylesAvailableFor("yAxis", String.valueOf(i), true)) {
		    			obj.put("index",  String.valueOf(i));
		    			obj.put("style", cPrettify.getStylesFor("yAxis", String.valueOf(i), true));
		    			chart.updateYAXISTitleStyle(obj);
		    		}
		    		// apply YAxis labels
		    		if(cPrettify.isStylesAvailableFor("yAxisLabels", String.valueOf(i), true)) {
		    			obj.put("index",  String.valueOf(i));
		    			obj.put("style", cPrettify.getStylesFor("yAxisLabels", String.valueOf(i), true));
		    			chart.updateYAXISLabelStyle(obj);
		    		}
		    		
		    		if(cPrettify.getGridStyle(String.valueOf(i)) != null) {
		    			obj.put("index",  String.valueOf(i));
		    			obj.put("glColor", cPrettify.getGridStyle(String.valueOf(i)));
		    			chart.setChartGridColor(obj);
		    		}
	    		}
	    		
    			// apply Title and subtitle
    			if(cPrettify.isStylesAvailableFor("chartTitle", null, false)) {
    				chart.updateChartTitleStyle(new JSONObject().put("style", cPrettify.getStylesFor("chartTitle", null, false)));
    			}
    			
    			if(cPrettify.isStylesAvailableFor("chartSubTitle", null, false)) {
    				chart.updateChartSubtitleStyle(new JSONObject().put("style", cPrettify.getStylesFor("chartSubTitle", null, false)));
    			}
    			
    			if(cPrettify.isStylesAvailableFor("chartLegend", null, false)) {
    				chart.updateChartLegendStyle(new JSONObject().put("style", cPrettify.getStylesFor("chartLegend", null, false)));
    			}
    			
    			// The color object is copied last, after all the individual style setters have
    			// run.
    			chart.setColorObject(cPrettify.getColorObject());
    		} else if(cPrettify != null){
    			// construct chart prettify object using chartOptions and apply prettifications
    			ChartPrettify.constuctChartPrettity(chart, chartOptions);
    		}
    		
    }
    
    /**
	 * To detect series direction and first row as label and first column as label details for the data range of the options
	 *
	 * @param sheet   sheet used to resolve the data range.
	 * @param options chart options containing the data range.
	 *
	 * @return         the options, updated with the series details.
	 */
	public static JSONObject applyDefaultIntelligence(Sheet sheet, JSONObject options) throws SheetEngineException {

		// A missing dataRange key makes the method return options unchanged. Detection runs only
		// when a range string is present.
		String dataRange = options.has("dataRange") ? options.getString("dataRange") : null;
		boolean is_frl = false;
		boolean is_fcl = false;
		String seriesIn = null;
		
		if(dataRange != null) {
		
			// The range string is parsed in A1 mode relative to cell A1 of this sheet. A reference
			// that names another sheet is still resolved through the workbook.
			Range range = new Range(sheet.getWorkbook(), dataRange, CellUtil.getCellReference(sheet, 0, 0, true, false, false), CellReference.ReferenceMode.A1, false);
			int selected_fColumn = range.getStartColIndex();
			int selected_fRow = range.getStartRowIndex();
	
			// The end row and end column are clamped to the sheet's used area, but never below the
			// start. For example, A1:C1000 on a sheet whose used row index is 20 ends at row 20,
			// while a range starting at row 50 of that sheet keeps row 50.
			int selected_lRow = Math.max(selected_fRow, Math.min(sheet.getUsedRowIndex(), range.getEndRowIndex()));
			int selected_lColumn = Math.max(selected_fColumn, Math.min(sheet.getUsedColumnIndex(), range.getEndColIndex()));
	
			// Detection always starts from frl and fcl false, COLS and HORIZONTAL, so flags
			// already present in options do not influence what is detected.
			JSONObject jRowColumn = applyDefaultIntelligence(sheet, selected_fRow, selected_fColumn, selected_lRow, selected_lColumn, false,
				false, "COLS","HORIZONTAL",
				dataRange);
	
			// The overload always returns an object that holds seriesIn, fcl and frl, so the
			// detected values overwrite whatever options carried. The fallbacks to options apply
			// only to keys that are absent from that object.
			if (jRowColumn != null) {
	
				is_fcl = jRowColumn.has("fcl") ? jRowColumn.getBoolean("fcl"): (options.has("fcl") ? options.getBoolean("fcl") : false);
				is_frl = jRowColumn.has("frl") ? jRowColumn.getBoolean("frl"): (options.has("frl") ? options.getBoolean("frl") : false);
	
				if (jRowColumn.has("seriesIn")) {
					seriesIn = jRowColumn.getString("seriesIn");
				} else if (options.has("seriesIn")) {
					seriesIn = options.getString("seriesIn");
				}
				options.put("seriesIn", seriesIn);
				options.put("fcl", is_fcl);
				options.put("frl", is_frl);
			}
		}
		// The same options instance is changed in place and returned, so the caller's object also
		// carries the new seriesIn, fcl and frl.
		return options;
	}
    
    /**
     * Adds trendline settings to chart series in place. Nothing happens unless trendline is true
     * and series is non-null. Every non-pie series is marked with regression true and gets a
     * regressionSettings object holding the lowercased regression type, the order, a ShortDot dash
     * style, a color index and a display name. regressionType must not be null, because it is
     * lowercased unguarded.
     */
    public static void applyRegressionOnScatter(JSONArray series, boolean trendline, String regressionType, int order) {
        if (trendline && series != null) {
            for (int i = 0; i < series.length(); i++) {
                JSONObject stackchat = new JSONObject();
                // pie series get no trendline
                if (series.getJSONObject(i).has("type")
                        && series.getJSONObject(i).getString("type").equals("pie")) {
                    continue;
                }
                (series.getJSONObject(i)).put("regression", true);
                // A fresh settings object is built for each series, so series never share one
                // settings instance.
                stackchat.put("type", regressionType.toLowerCase());
                // A missing name, or the literal text "null", falls back to the series position
                // counted from 1. For example, the third series becomes "Series3", and its
                // trendline is named "Series3 Trendline".
                String name = (series.getJSONObject(i).has("name")
                        && !"null".equals(series.getJSONObject(i).getString("name")))
                                ? series.getJSONObject(i).getString("name")
                                : "Series" + String.valueOf(i + 1);
                // The trendline takes the series' own _colorIndex when present, and the series
                // position otherwise, so it is drawn in the color of its series.
                int colorIndex = series.getJSONObject(i).has("_colorIndex")
                        ? series.getJSONObject(i).getInt("_colorIndex")
                        : i;
                stackchat.put("order", order);
                stackchat.put("dashStyle", "ShortDot");
                stackchat.put("_colorIndex", colorIndex);
                stackchat.put("name", name + " Trendline");
                // Pie series were skipped by the continue above, so they never receive regression
                // or regressionSettings.
                series.getJSONObject(i).put("regressionSettings", stackchat);

            }
        }
    }
    
    /**
     * Marks as modified every non-pivot chart in the workbook that has at least one data range on
     * the named sheet. The sheet is resolved through workbook.getSheet with the given name, and
     * the ranges are compared with Sheet.equals.
     */
    public static void changeAffectedChartsRange(Workbook workbook, String sheetAssociatedName) {
    	if(workbook != null) {
		        Map<String, Map<String,Chart>> chartMap = workbook.getChartMap();
		        if(chartMap != null) {
		        	Sheet[] allSheetsArray = workbook.getSheets();
		        	for( Sheet sheet : allSheetsArray) {
		        		Map<String,Chart> innerMap = chartMap.get(sheet.getAssociatedName());
		        		if(innerMap != null) {
		    				for(Chart chart : innerMap.values()) {
		    					// Pivot charts are not checked, because their data comes from a
		    					// pivot id rather than from the range list.
		    					if(!chart.isPivotChart()) {
			    					List<Range> ranges = chart.getDataRange();
			    					for(Range range : ranges) {
			    						if (range.getSheet().equals(workbook.getSheet(sheetAssociatedName))) {
			    							chart.setModified(true);
			    							// One matching range is enough to mark a chart, so the
			    							// rest of its ranges are not checked.
			    							break;
			    						}
			    					}
		    					}
		    				}
		        		}
		        	}
		        }
        	}
        	
        }
    
    public static void changeChartType(Sheet sheet , Chart chart, String oldType, boolean previousTypeChart) throws Exception {
    }

    /**
     * Rewrites a chart's ranges for a copied sheet and joins them with semicolons. A range whose
     * sheet is the old sheet, compared by object identity, is rebuilt with the new sheet name and
     * the same row and column bounds. Ranges on other sheets keep their client strings.
     */
    public static String changeDataRanges(WorkbookContainer container, List<Range> ranges,String oldSheetAssociatedName,String sheetAssociatedName) throws Exception{
    	String dataRange = "";
    	for (Range range : ranges) {
            // Identity comparison works here because both the range's sheet and the looked-up
            // sheet come from the same loaded workbook object.
            if (range.getSheet() == container.getWorkbook(null).getSheet(oldSheetAssociatedName)) {
                dataRange += CellUtil.getRangeReferenceString(sheetAssociatedName,range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), false, true, true, true, true) + ";";
            } else {
                dataRange += range.getRangeStringForClient() + ";";
            }
        }
    	// drop the trailing separator
    	if (dataRange.length() > 1) {
            // Drops the separator added after the last range. An empty range list leaves the empty
            // string unchanged.
            dataRange = dataRange.substring(0, dataRange.length() - 1);
        }
    	return dataRange;
    }
    
    /**
     * Like changeDataRanges, but every range is remapped by its sheet name. chartInfo maps old
     * sheet names to new associated names. A range whose sheet name is not a key is left out of
     * the result instead of being kept. For example, with one key for Sheet1, a chart spanning
     * Sheet1 and Sheet2 keeps only its Sheet1 part.
     */
    private static String changeEntireDataRanges(WorkbookContainer container, List<Range> ranges,JSONObject chartInfo) throws Exception {
    	String dataRange = "";
    	for (Range range : ranges) {
            Sheet sheet = range.getSheet();
            if(chartInfo.has(sheet.getName())){
            	String sheetAssociatedName = chartInfo.getString(sheet.getName());
            	String rangeStringForClient = CellUtil.getRangeReferenceString(sheetAssociatedName,range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), false, true, true, true, true);
            	dataRange += rangeStringForClient + ";";    		
            }
        }
    	// When no range matched, the result stays an empty string.
    	if (dataRange.length() > 1) {
            dataRange = dataRange.substring(0, dataRange.length() - 1);
    	}
    	return dataRange;
    }
    
    /**
     * Selects the chart codes whose series may come from the recommendation step instead of being
     * built again. The tests are substring matches, so the listed BAR and COL variants add nothing
     * beyond BAR and COL themselves. The effective set is any code containing COL, BAR, XYLINE,
     * XYAREA or XYSTACKEDAREA. For example, STACKEDCOL_PERCENT gives true, while PIE, SPLINE and a
     * null code give false.
     */
    public static boolean checkToSkipChartSeriesConstruction(String chartCode) {
    	if(chartCode != null && ( chartCode.contains("COL") || chartCode.contains("BAR_Y") || chartCode.contains("BAR3D_Y") || chartCode.contains("STACKEDBAR_PERCENT_Y")|| chartCode.contains("STACKEDBAR3D_PERCENT_Y")|| chartCode.contains("BAR") ||chartCode.contains("STACKEDBAR_PERCENT_X")
				|| chartCode.contains("XYLINE") || chartCode.contains("XYAREA") || chartCode.contains("XYSTACKEDAREA"))) {
    		return true;
    	}
    	return false;
    }
    
    // true when date values outnumber the other values in the label cells
    private static boolean checkdataRanges(List<Range> dataRanges, String cR, String series, boolean frl, boolean fcl) {

		boolean flag = false;
		// Each branch reads the label cells for one orientation and series direction, then
		// compares date values with everything else. A tie counts as not dated.
		if (cR.equals("HORIZONTAL")) {
			// series is compared with the lowercase string rows here. Horizontal with row series
			// reads the first row of every range across its columns, so dates spread over several
			// side-by-side ranges are added together.
			if (series.equals("rows")) {
				int dateCount = 0, otherCount = 0;
				for (int i = 0; i < dataRanges.size(); i++) {
					// getRangeValues receives frl and fcl, so whether label rows or columns are
					// included in the returned values depends on those flags.
					List<List<Object>> allDataValuesFromRange = dataRanges.get(i).getRangeValues(frl,fcl);
						
						for (int j = 0; j < dataRanges.get(i).getColSize(); j++) {
							// Null cells and non-date values fall into otherCount. For example, 4
							// dates among 7 cells gives true, and 3 dates among 6 gives false.
							if (allDataValuesFromRange.get(0).get(j) instanceof Date) {
								dateCount++;
							} else {
								otherCount++;
							}
						}
					}
					// The flag is computed once, after all ranges have been counted.
					flag = dateCount > otherCount;
				}
			
			else {
				// Only the first range is examined in this branch, reading its first column down
				// its rows.
				List<List<Object>> allDataValuesFromRange = dataRanges.get(0).getRangeValues(frl,fcl);
			
				int dateCount = 0, otherCount = 0;
				// getRowSize of the range bounds the loop, so the returned value list must have at
				// least that many rows.
				for (int i = 0; i < dataRanges.get(0).getRowSize(); i++) {
					if (allDataValuesFromRange.get(i).get(0) instanceof Date) {
						dateCount++;
					} else {
						otherCount++;
					}
				}
				flag = dateCount > otherCount;
			}
		} else {
			// The vertical orientation with row series also reads only the first column of the
			// first range.
			if (series.equals("rows")) {

				List<List<Object>> allDataValuesFromRange = dataRanges.get(0).getRangeValues(frl,fcl);
			
				int dateCount = 0, otherCount = 0;
				for (int j = 0; j < dataRanges.get(0).getRowSize(); j++) {
					if (allDataValuesFromRange.get(j).get(0) instanceof Date) {
						dateCount++;
					} else {
						otherCount++;
					}
				}
				flag = dateCount > otherCount;
			}
			else {
				int dateCount = 0, otherCount = 0;
				// Vertical with column series sums the first column of every range, counting down
				// each range's rows.
				for (int i = 0; i < dataRanges.size(); i++) {
					List<List<Object>> allDataValuesFromRange = dataRanges.get(i).getRangeValues(frl,fcl);

						for (int j = 0; j < dataRanges.get(i).getRowSize(); j++) {
							if (allDataValuesFromRange.get(j).get(0) instanceof Date) {
								dateCount++;
							} else {
								otherCount++;
							}
						}
					}
					flag  = dateCount > otherCount;
				}
		}
		return flag;
	}
    
    public static boolean clearInstance() {
    	return false;
    }
    
    /**
     * Builds nested x-axis categories from multi-level header cells. It walks the cells from
     * depthIndex to rowCount along column 0 when measurewise, or along row 0 otherwise. At
     * rowDepth above 1, each header becomes an object holding a name and a categories array filled
     * by constructSubCategoryObject from the next column or row. At rowDepth 1, plain names are
     * added. Empty or null names become two spaces.
     */
    public static JSONArray constructGroupedCategory(Object[][] chartData, int rowCount, int rowDepth, int depthIndex, boolean startInit, boolean measurewise) {
		CellProperties currentCell;
		JSONArray subCategory = new JSONArray();
		int spanCount = 0;
		// startInit puts an empty string in slot 0. insertIfNotAlreadyThere skips that slot when
		// its hierarchical flag is set.
		if (startInit) {
			subCategory.put("");
		}
		// The loop advances by the span of the header just handled, so every cell inside a span
		// belongs to that header and is not read again as a top-level entry.
		for (int i = depthIndex; i < rowCount;) {
			JSONObject subHeader = new JSONObject();
			if (measurewise) {
				// The casts assume every non-null cell in chartData is a CellProperties.
				currentCell = (CellProperties) chartData[i][0];
			} else {
				currentCell = (CellProperties) chartData[0][i];
			}
			// Example with rowDepth 2 and column 0 holding Q1, "", "", Q2, "", "": the span for Q1
			// is 3, because getGroupedRowSpan extends over the two empty cells and stops at Q2.
			// Column 1 rows 0 to 2 then become Q1's leaf categories, and i jumps to 3.
			if (rowDepth > 1) {
				Object name = "  ";
				// a merged cell spans its merge count, otherwise the span is detected from the following cells
				spanCount = currentCell != null && ((Boolean) currentCell.get(3)).booleanValue() ? ((Integer) currentCell.get(4)).intValue() : (getGroupedRowSpan(chartData, rowCount, i, 0, rowCount, measurewise));
				// Index 3 of the cell is read as a Boolean flag that selects the count stored at
				// index 4 as the span. The count must be at least 1, otherwise i would not
				// advance.
				if (currentCell != null && currentCell.get(1) != null) {
					name = currentCell.get(1);
				}
				subHeader.put("name", name);
				// The recursion starts one column or row deeper, at index 1, with rowDepth lowered
				// by one and limited to spanCount cells.
				subHeader.put("categories", constructSubCategoryObject(chartData, spanCount, rowDepth - 1, i, 1, rowCount, measurewise));
				subCategory.put(subHeader);
			} else {
				Object name = "  ";
				if (currentCell != null && currentCell.get(1) != null) {
					name = currentCell.get(1);
				}
				subCategory.put(name);
				// Leaf headers always take exactly one cell.
				spanCount = 1;
			}
			i = i + spanCount ;
		} 
		return subCategory;
	}

	/**
	 * Builds the category tree for aggregated charts from the header indexes in operationalIndex,
	 * using columns when measurewise and rows otherwise. The first index gives the top level, and
	 * each further index adds one level below it. Each cell from rowDepth up to availableCount
	 * adds its path into the tree without duplicating branch nodes. For example, measurewise with
	 * operationalIndex [0, 1] and rows (East, A), (East, B), (West, A), the result is East with
	 * [A, B] and West with [A].
	 */
	public static JSONArray constructGroupedCategoryForAggregation(Object[][] chartData, int rowDepth, boolean startInit, boolean measurewise, List<Integer> operationalIndex, int availableCount) {
		CellProperties currentCell;
		JSONArray subCategory = new JSONArray();
		if (startInit) {
			subCategory.put("");
		}
		// With no header indexes given, index 0 alone is used, so the tree has a single level of
		// leaf names.
		if(operationalIndex == null) {
			operationalIndex = new ArrayList<>();
			operationalIndex.add(0);
		}
		// Measurewise reads header values down the rows, taking column operationalIndex.get(0) for
		// the top level. Otherwise it reads across columns, taking row operationalIndex.get(0).
		if(measurewise) {
			for (int i = rowDepth ;  i < availableCount ; i++) {
				int dynamicIndex = operationalIndex.size() > 0 ? operationalIndex.get(0) : 0;
				// Row i of the chart data is assumed to be at least as wide as the largest header
				// index.
				currentCell = (CellProperties) chartData[i][dynamicIndex];
				Object name = currentCell != null && currentCell.get(1) != null ? currentCell.get(1) : null;
				// The top-level name is added as a leaf when there is only one level. Otherwise it
				// is added as a named node and only if no node with that name exists yet. Leaf
				// names are appended every time, so repeated rows repeat leaves.
				subCategory = insertIfNotAlreadyThere(name, subCategory, i,operationalIndex.size() == 1, startInit);
				// Level k is placed under the node reached by following levels 0 to k-1 of the
				// same row, which is why k starts at 1 after the top level has been inserted.
				for(int k =1 ; k< operationalIndex.size(); k++) {
					int index = operationalIndex.get(k);
					CellProperties currentProp = (CellProperties) chartData[i][index];
					name = currentProp != null && currentProp.get(1) != null ? currentProp.get(1) : "";
					subCategory = constructJSONTree(subCategory,i,k,chartData,name,k,operationalIndex,measurewise,startInit);
				}
			}
		} else {
			// The column-wise loop mirrors the measurewise one, with chartData indexed as [header
			// row][column].
			for (int i = rowDepth ;  i < availableCount ; i++) {
				int dynamicIndex = operationalIndex.size() > 0 ? operationalIndex.get(0) : 0;
				currentCell = (CellProperties) chartData[dynamicIndex][i];
				Object name = currentCell != null && currentCell.get(1) != null ? currentCell.get(1) : null;
				// Here dynamicIndex is passed as insertIfNotAlreadyThere's index argument, which
				// only affects the call's signature and not where the name is inserted.
				subCategory = insertIfNotAlreadyThere(name, subCategory, dynamicIndex,operationalIndex.size() == 1, startInit);
				// For k equal to 0, constructJSONTree's inner loop runs zero times, so the top
				// level is added only by the insert above and each later k descends k levels.
				for(int k =0 ; k< operationalIndex.size(); k++) {
					CellProperties currentProp = (CellProperties) chartData[operationalIndex.get(k)][i];
					name = currentProp != null && currentProp.get(1) != null ? currentProp.get(1) : "";
					subCategory = constructJSONTree(subCategory,k,i,chartData,name,i,operationalIndex,measurewise,startInit);
				}
			}
		}
		return subCategory;
	}
    
    /**
     * Produces one legend label per column, from startIndex up to colCount, by joining the header
     * texts of rows 0 to colDepth-1, each followed by a space. An empty header cell repeats the
     * previous column's text at that level, but only while every higher level of this column
     * matches the previous column. Otherwise it becomes a space. For example, with header rows
     * [2023, "", 2024] and [Q1, Q2, Q1], the labels are "2023 Q1 ", "2023 Q2 " and "2024 Q1 ".
     */
    public static JSONArray constructGroupedLegends(Object[][] seriesData, int colDepth,int colCount,int startIndex) {
		CellProperties cellProperties;
		JSONArray grouped = new JSONArray();
		String previousHeaderValues = "";
		// A depth of zero or less is treated as a single header row.
		colDepth = colDepth <=0 ? 1 : colDepth; 
		for (int i = startIndex; i < colCount; i++) {
			String headerValue = "";
			// comma separated header values of this column, used for the next column's empty cells
			String currentHeaderValues = "";
			for (int j = 0; j < colDepth; j++) {
				String currentHeaderValue;
				// A cell counts as empty when it is null, has a null text at index 1, has text
				// that prints as "null", or has empty text.
				cellProperties = seriesData[j][i] != null ? (CellProperties) seriesData[j][i] : null;
				// Empty cells in the first processed column resolve to a space, because
				// getPreviousCategoryName returns a space for an empty previous string.
				if (cellProperties == null
						|| (cellProperties.get(1) == null || String.valueOf(cellProperties.get(1)).equals("null"))
						|| (String.valueOf(cellProperties.get(1)).length() == 0)) {
					if (previousHeaderValues != null) {
						currentHeaderValue = getPreviousCategoryName(previousHeaderValues, j, currentHeaderValues);
					} else {
						currentHeaderValue = " ";
					}

				} else {
					currentHeaderValue = cellProperties.get(1) != null ? String.valueOf(cellProperties.get(1)) : " ";
				}
				// Each level's resolved text is recorded comma-separated, for example "2023,Q1,",
				// which is the format getPreviousCategoryName reads for the next column.
				currentHeaderValues = currentHeaderValues + currentHeaderValue + ",";
				headerValue = headerValue + currentHeaderValue + " ";
			}
			// Every column yields exactly one label, so the array length is colCount minus
			// startIndex.
			grouped.put(headerValue);
			previousHeaderValues = currentHeaderValues;
		}
		return grouped;
	}
    
    /**
     * Places headerText one level below an existing path in the category tree and returns the root
     * array, which is changed in place. The path is made of the header texts of the earlier levels
     * of the same record. rotate reads them across row index, at columns operationalIndex[0] to
     * [currentIndex-1]. Otherwise it reads down column currentIndex, at rows operationalIndex[0]
     * to [index-1]. At the deepest level, headerText is added as a leaf; above it, as a named node
     * that is created only if missing.
     */
    private static JSONArray constructJSONTree(JSONArray subCategory , int index, int currentIndex, Object[][] data,Object headerText,int columnIndex,List<Integer> operationalIndex,boolean rotate,boolean isHierarchial) {
    	
    	JSONArray children = null;
    	JSONArray workingChildren = subCategory;
    	Object currentText = null;
    	// rotate corresponds to measurewise in constructGroupedCategoryForAggregation, where
    	// currentIndex is the level number k.
    	if(rotate) {
    		for(int i =0; i<currentIndex;i++) {
    			int dynamicIndex = operationalIndex.get(i);
    			// A null cell or null text gives a null path text, which never equals a node name.
    			CellProperties currentProp = (CellProperties) data[index][dynamicIndex];
    			currentText = currentProp != null && currentProp.get(1) != null ? currentProp.get(1) : null;
    			if(workingChildren != null) {
		    		for(int workingIterator = 0; workingIterator < workingChildren.length(); workingIterator++) {
		    			
		    			// Plain string entries, such as the empty placeholder added by startInit
		    			// or leaf names, are skipped, because only named objects can hold
		    			// children.
		    			JSONObject tempObject = workingChildren.get(workingIterator) instanceof JSONObject ? workingChildren.getJSONObject(workingIterator) : null;
		    			
		    			if(tempObject != null) {
		    				Object text = tempObject.has("name") ? tempObject.get("name") : null;
			    			children = tempObject.has("categories") ? tempObject.getJSONArray("categories") : new JSONArray();
			    			
			    			// The name comparison uses equals on the stored name object, so a
			    			// number and its text form do not match.
			    			if(text.equals(currentText)) { // found parent 
			    				
			    				// The loop has reached the parent level. The new header is
			    				// inserted into that parent's categories array in place.
			    				if(i == (currentIndex-1) ) { // reached the level of the current header
			    					// i equal to operationalIndex.size() minus 2 means the header
			    					// belongs to the last level, so it goes in as a leaf, which is
			    					// appended even if an equal leaf already exists.
			    					if(i == (operationalIndex.size()-2)) { // No more sublevels
			    						insertIfNotAlreadyThere(headerText,children,index,true,isHierarchial);
			    					} else {
			    						insertIfNotAlreadyThere(headerText,children,index,false,isHierarchial);
			    					}
			    					
			    				} else { // need to traverse deep
									// Not yet at the parent level, so the search continues in the
									// matched node's children on the next level.
									workingChildren = children;
			    				}
			    			
			    			}
		    			}
		    		
		    		}
    		}
    		
    		}
    	} else {
	    	// The column-wise form uses index as the level count, so index 0 leaves the tree
	    	// unchanged.
	    	for(int i =0; i<index;i++) {
	    		int dynamicIndex = operationalIndex.get(i);
	    		// chartData is indexed as [header row][column] here, the transpose of the rotate
	    		// branch.
	    		CellProperties currentProp = (CellProperties) data[dynamicIndex][currentIndex];
	    		currentText = currentProp != null && currentProp.get(1) != null ? currentProp.get(1) : null;
	    		
	    		if(workingChildren != null) {
	    		for(int workingIterator = 0; workingIterator < workingChildren.length(); workingIterator++) {
	    			
	    			JSONObject tempObject = workingChildren.get(workingIterator) instanceof JSONObject ? workingChildren.getJSONObject(workingIterator) : null;
	    			
	    			if(tempObject != null) {
	    				Object text = tempObject.has("name") ? tempObject.get("name") : null;
		    			children = tempObject.has("categories") ? tempObject.getJSONArray("categories") : new JSONArray();
		    			
		    			if(text.equals(currentText)) { // found parent 
		    				
		    				if(i == (index-1) ) { // reached the level of the current header
		    					if(i == (operationalIndex.size()-2)) { // No more sublevels
		    						insertIfNotAlreadyThere(headerText,children,index,true,isHierarchial);
		    					} else {
		    						insertIfNotAlreadyThere(headerText,children,index,false,isHierarchial);
		    					}
		    					
		    				} else { // need to traverse deep
								workingChildren = children;
		    				}
		    			
		    			}
	    			}
	    		
	    		}
	    	}}
    	}
    	
    	// The returned array is the same root that was passed in.
    	return subCategory;
    }

	/**
	 * The row-wise counterpart of constructGroupedLegends. For each row from startIndex up to
	 * rowCount, it joins the texts of columns 0 to rowDepth-1 into one category label. An empty
	 * cell takes over the text from the row above only while all earlier columns of the row match
	 * that row.
	 */
	public static JSONArray constructRowGroupedCategory(Object[][] seriesData, int rowCount,int rowDepth,int startIndex) {
		CellProperties cellProperties;
		JSONArray grouped = new JSONArray();
		String previousHeaderValues = "";
		for (int row = startIndex; row < rowCount; row++) {
			String headerValue = "";
			// comma separated header values of this row, used for the next row's empty cells
			String currentHeaderValues = "";
			for (int col = 0; col < rowDepth; col++) {
				String currentHeaderValue;
				// The same emptiness rules as for legends apply: null cell, null text, the text
				// "null" or empty text.
				cellProperties = seriesData[row][col] != null ? (CellProperties) seriesData[row][col] : null;
				if (cellProperties == null || (cellProperties.get(1) == null || String.valueOf(cellProperties.get(1)).equals("null") || String.valueOf(cellProperties.get(1)).length() == 0) ) {
					if(previousHeaderValues != null) {
						currentHeaderValue = getPreviousCategoryName(previousHeaderValues, col,currentHeaderValues);
					} else {
						currentHeaderValue = " ";
					}
					
				} else {
					currentHeaderValue = cellProperties.get(1) != null ? String.valueOf(cellProperties.get(1)) : " ";
				}
				currentHeaderValues = currentHeaderValues + currentHeaderValue + ",";
				headerValue = headerValue+currentHeaderValue+" ";
			}
			// One label per row, so the result holds rowCount minus startIndex entries.
			grouped.put(headerValue);
			previousHeaderValues = currentHeaderValues;
		}
		return grouped;
	}

	/**
	 * Recursive helper for constructGroupedCategory that builds the children of one header. It
	 * reads mergeCount cells starting at rowIndex in column columnIndex when measurewise, or in
	 * row columnIndex otherwise. Above depth 1, each child becomes a named node whose own span is
	 * found the same way and whose children come from the next column. At depth 1, children are
	 * plain names.
	 */
	public static JSONArray constructSubCategoryObject(Object[][] chartData, int mergeCount, int rowDepth, int rowIndex, int columnIndex, int rowCount, boolean measurewise) {
		CellProperties cellProp;
		JSONArray subgroup = new JSONArray();
		// iterator counts the cells consumed within the parent span, and rowIndex advances with
		// it, so siblings never overlap.
		for (int iterator = 0; iterator < mergeCount;) {
			JSONObject subHeader = new JSONObject();
			int childMergeCount = 1;
			// The non-measurewise read indexes chartData as [columnIndex][rowIndex], because the
			// header runs across a row.
			cellProp = measurewise ? (CellProperties) chartData[rowIndex][columnIndex] : (CellProperties) chartData[columnIndex] [rowIndex];
			if (rowDepth > 1) {
				Object name = "  ";
				// A child's span uses the flag at index 3 and the count at index 4 when present.
				// Otherwise it is detected with a limit of mergeCount minus iterator, so a child
				// can never extend past its parent's remaining cells. For example, a parent of
				// span 3 whose first child spans 2 leaves a limit of 1 for the next child.
				childMergeCount = cellProp!= null && ((Boolean) cellProp.get(3)).booleanValue() ? ((Integer) cellProp.get(4)).intValue() : (getGroupedRowSpan(chartData,mergeCount - iterator,rowIndex,columnIndex,rowCount,measurewise));
				if (cellProp != null && cellProp.get(1) != null) {
					name = cellProp.get(1);
				}
				subHeader.put("name", name);
				// Each recursion moves one column or row deeper and lowers rowDepth by one, so the
				// recursion ends when it reaches leaf depth.
				subHeader.put("categories", constructSubCategoryObject(chartData, childMergeCount, rowDepth - 1, rowIndex,	columnIndex + 1, rowCount, measurewise));
				subgroup.put(subHeader);
			} else {
				Object name = "  ";
				if (cellProp != null && cellProp.get(1) != null) {
					name = cellProp.get(1);
				}
				subgroup.put(name);
				childMergeCount = 1;
			}

			// Advancing both counters by the child span keeps the reads aligned with the next
			// sibling's first cell.
			iterator = iterator + childMergeCount;
			rowIndex = rowIndex + childMergeCount;
		}

		return subgroup;
	}

	/**
	 * Walks the non-pivot charts of the source sheet and builds, for each, the data range it would
	 * have in the destination workbook using the sheet-name mapping in dataRange.
	 */
	public static void copyChartsToDestinationWorkbook(WorkbookContainer container,Workbook workbook,String oldSheetAssociatedName, String newSheetAssociatedName,JSONObject dataRange) throws Exception {
        
        if(workbook != null) {
            try{
                // The source sheet is looked up by name. Any exception in the loop, including one
                // caused by a sheet that does not exist, is caught below and logged at WARNING,
                // not rethrown.
                Map<String, Chart> innerMap = workbook.getSheetChartMap(workbook.getSheet(oldSheetAssociatedName).getAssociatedName());
                container.getWorkbook(null);
                if(innerMap != null) {
                    Object charts[] = innerMap.values().toArray();// collect all charts
                    for (int i = 0; i < charts.length; i++) {
                        Chart chart = (Chart) charts[i];
                        if(chart != null && !chart.isPivotChart()) {
        	                    JSONObject chartInfo=new JSONObject();
        						// dataRange maps source sheet names to new associated names, as
        						// changeEntireDataRanges expects. Ranges on sheets missing from
        						// the map are left out of the rebuilt string.
        						chartInfo.put("dataRange", changeEntireDataRanges(container,chart.getDataRange(), dataRange));
        						chartInfo.put("chartId","");
                        }
                    } 
                }
            }catch(Exception e) {LOGGER.log(Level.WARNING, "copyChartsToDestinationWorkbook exception ::", e );}
        }
    
    }

	/**
	 * For each source sheet in sheetNames, whose values are the new associated names, finds every
	 * pivot chart whose pivot table's target range lies on that same source sheet. It then asks
	 * PivotChartUtil for the pivot id that sits at the same target range on the new sheet in the
	 * container's workbook. Exceptions are logged, not propagated.
	 */
	public static void copyPivotChartsToDestinationWorkbook(WorkbookContainer container,Workbook workbook, Map<String, String> sheetNames) throws Exception{
		if(workbook != null) {
	            try{
				 	// Iteration follows the map's key order, and each source sheet is handled
				 	// independently.
				 	Set<String> sheetNameSet = sheetNames.keySet();
				 	Iterator<String> itr = sheetNameSet.iterator();
				 	while(itr.hasNext()) {
				 		String sheetName = itr.next();
		                Map<String, Chart> innerMap = workbook.getSheetChartMap(workbook.getSheet(sheetName).getAssociatedName());
		                Workbook newWorkbook = container.getWorkbook(null);
		                String newSheetAssociatedName = sheetNames.get(sheetName);
		                if(innerMap != null) {
		                    Object charts[] = innerMap.values().toArray();// collect all charts
		                    for (int i = 0; i < charts.length; i++) {
		                        Chart chart = (Chart) charts[i];
		                        if(chart != null && chart.isPivotChart()) {
		                        	String pivotId = null;
		                        	PivotTable oldPivotTable = workbook.getDataPivotTable(chart.getPivotId());
		                        	// Only pivot tables placed on the sheet being copied are
		                        	// remapped. A pivot chart whose table lives on another sheet
		                        	// keeps no new id.
		                        	if (oldPivotTable!=null && oldPivotTable.getTargetCellRange().getSheet().getName().equals(sheetName)) {
										// The lookup matches by the target range string, so the
										// copied pivot must occupy the same cells on the new
										// sheet.
										pivotId = PivotChartUtil.getPivotIdForTargetRange(newWorkbook,oldPivotTable.getTargetCellRange().getRangeString(),newSheetAssociatedName);
		                        	}
		                        	if(pivotId != null) {
		              				  JSONObject pivotObj = new JSONObject();
		              				  pivotObj.put("pivotId", pivotId);	
	        						}
		                        }
		                    }
		                }
				 	}
	            }catch(Exception e) {LOGGER.log(Level.WARNING, "copyChartsToDestinationWorkbook exception ::", e );}
			}
	 }
	
	/**
	 * For each chart on the source sheet, works out what the copy on the destination sheet would
	 * point to. Pivot charts get the id of the pivot at the same target range on the destination
	 * sheet. Other charts get their ranges rewritten by changeDataRanges.
	 */
	public static void copySheetCharts( WorkbookContainer container,String SourceSheet, String destinationSheet) throws Exception {
		Sheet sheet = container.getWorkbook(null).getSheet(SourceSheet);
		Map<String,Chart> chartMap = sheet.getWorkbook().getSheetChartMap(sheet.getAssociatedName());
		String oldSheetAssociatedName=SourceSheet;
		String newSheetAssociatedName=destinationSheet;
		if(chartMap != null) {
		Iterator<Chart> chartIterator= chartMap.values().iterator();
		while(chartIterator.hasNext()) {
			Chart chart = chartIterator.next();
			if(chart != null) {
	            JSONObject ClientObj = new JSONObject();
	            // The pivot branch and the range branch are exclusive, so a pivot chart never gets
	            // a dataRange entry.
	            if(chart.isPivotChart()) {
	            	String pivotId = null;
	            	PivotTable oldPivotTable = container.getWorkbook(null).getDataPivotTable(chart.getPivotId());
	            	// As in the workbook-level copy, only pivot tables whose target range lies on
	            	// the source sheet are remapped. Both sheets are read from
	            	// container.getWorkbook(null).
	            	if (oldPivotTable!=null && oldPivotTable.getTargetCellRange().getSheet().getName().equals(SourceSheet)) {
	            		pivotId = PivotChartUtil.getPivotIdForTargetRange(container.getWorkbook(null),oldPivotTable.getTargetCellRange().getRangeString(),newSheetAssociatedName);
	            	}
	            	if(pivotId != null) {
	            		ClientObj.put("pivotId", pivotId);	
	            	}
	            } else {
	                // SourceSheet and destinationSheet are passed on as the old and new associated
	                // names, so ranges on the source sheet are renamed and other ranges keep their
	                // text.
	                ClientObj.put("dataRange", changeDataRanges(container,chart.getDataRange(), oldSheetAssociatedName, newSheetAssociatedName));
	            }
			}
		}
		}
	}
	
	/**
	 * The pivot-only form of copySheetCharts. Non-pivot charts on the source sheet are skipped.
	 */
	public static void copySheetPivotCharts( WorkbookContainer container,String SourceSheet, String destinationSheet) throws Exception {
		Sheet sheet = container.getWorkbook(null).getSheet(SourceSheet);
		Map<String,Chart> chartMap = sheet.getWorkbook().getSheetChartMap(sheet.getAssociatedName());
		String newSheetAssociatedName=destinationSheet;
		if(chartMap != null) {
		Iterator<Chart> chartIterator= chartMap.values().iterator();
		while(chartIterator.hasNext()) {
			Chart chart = chartIterator.next();
			if(chart != null) {
	            JSONObject ClientObj = new JSONObject();
	            if(chart.isPivotChart()){              	
		            	String pivotId = null;
		            	PivotTable oldPivotTable = container.getWorkbook(null).getDataPivotTable(chart.getPivotId());
		            	if (oldPivotTable!=null && oldPivotTable.getTargetCellRange().getSheet().getName().equals(SourceSheet)) {
		            		pivotId = PivotChartUtil.getPivotIdForTargetRange(container.getWorkbook(null),oldPivotTable.getTargetCellRange().getRangeString(),newSheetAssociatedName);
		            	}
		            	if(pivotId != null) {
		            		ClientObj.put("pivotId", pivotId);	
		            	}
	            	
	            } 
			}
		}
		}
	}
	   
  public static String createChart(WorkbookContainer container,Sheet sheet, JSONObject chartInfo) throws Exception {
		return null;
	}
    
	public static JSONObject createDummyChart(Sheet sheet,JSONObject chartInfo,boolean previousTypeChart) throws Exception {
		return null;
	}

/**
 * When flag is set, the static skip switch in ChartRecommendation is turned on or off according to
 * checkToSkipChartSeriesConstruction for the requested chartType, before the three-argument form
 * runs. getChartOptionsWithData reads that switch later. It stays as set until something resets
 * it, as getChartRecommendation does.
 */
public static JSONObject createDummyChart(Sheet sheet, JSONObject options,boolean isChartSelected, boolean flag)  throws Exception{
	if(flag) {
		// A missing chartType key passes null, which checkToSkipChartSeriesConstruction treats as
		// false.
		ChartRecommendation.skipConstruction(checkToSkipChartSeriesConstruction(options.has("chartType") ? options.getString("chartType") : null));
	}
	
	return createDummyChart(sheet,options, isChartSelected);
}
	
    /**
     * Returns the chartId from the client options, or null when it is the empty string. A missing
     * chartId key makes getString throw.
     */
    public static String createNewChart(WorkbookContainer container, Sheet sheet, JSONObject chartOptionsFromClient,
			boolean canUseZuid, boolean isNeedToIntegrate, boolean newCreation) throws Exception {
		return "".equals(chartOptionsFromClient.getString("chartId")) ? null : chartOptionsFromClient.getString("chartId");
	}

    /**
     * Creates a VirtualChartImpl for the given range and registers it in the workbook's chart map
     * under the sheet's associated name and the chart id. A null sheet returns null and registers
     * nothing.
     */
    public static Chart createVirtualChart(Sheet sheet, String chartId, String dataRange, String chartName) throws Exception {
        VirtualChartImpl virtualChart;
        if (sheet != null) {
            virtualChart = new VirtualChartImpl(sheet, chartId, chartName, dataRange);
            sheet.getWorkbook().addChart(sheet.getAssociatedName(), chartId, virtualChart);
        } else {
            virtualChart = null;
        }
        return virtualChart;
    }

    /**
     * Joins the client strings of the non-null ranges with semicolons, in list order. An empty
     * list, or a list of only nulls, gives the empty string.
     */
    public static String dataRange(List<Range> ranges) {
        String dataRange = "";
        for (Range range : ranges) {
            if (range != null) {
                dataRange += range.getRangeStringForClient() + ";";
            }
        }
        // drop the trailing separator
        return dataRange.length() > 1 ? dataRange.substring(0, dataRange.length() - 1) : dataRange;
    }

    // builds [date, value] series out of the first column (COLS) or the first row (ROWS)
    private static JSONObject dateChartConstruction(Object[][] chartData, boolean frl, boolean fcl, String seriesIn, int rowCount, int colCount) {
        JSONArray seriesArray = new JSONArray();
        // COLS makes one series per column from 1 to colCount-1, all sharing column 0 as the time
        // axis.
        if (seriesIn.equals("COLS")) {
            // With frl, row 0 only supplies the series name, escaped through removeSpecialChar,
            // and is never plotted. Without frl, no name is set and row 0 is plotted like the
            // other rows.
            if (frl) {
                for (int col = 1; col < colCount; col++) {
                    JSONArray data = new JSONArray();
                    JSONObject seriesObject = new JSONObject();
                    for (int row = 0; row < rowCount; row++) {
                        JSONArray point = new JSONArray();
                        Object[] rowData = chartData[row];
                        Object dateValue = rowData[0];
                        CellProperties dateCell = dateValue != null ? (CellProperties) dateValue : null;
                        Object cellValue = rowData[col];
                        CellProperties valueCell = cellValue != null ? (CellProperties) cellValue : null;
                        if (row == 0) {
                            seriesObject.put("name", valueCell != null && valueCell.get(1) != null
                                    ? removeSpecialChar(String.valueOf(valueCell.get(1))) : "");
                        } else if (row > 0 && dateCell != null && dateCell.get(0) != null && dateCell.isTypeDate()) {
                            // A value that is already a Date is stored as is. A number is
                            // converted through DateUtil.convertNumberToDate and stored as epoch
                            // milliseconds.
                            point.put(dateCell.get(0) instanceof Date ? dateCell.get(0)
                                    : Long.valueOf(DateUtil.convertNumberToDate((Number) dateCell.get(0)).getTime()));
                            point.put(valueCell != null ? valueCell.get(0) : null);
                        }
                        // Rows without a usable date leave the point array empty, and empty points
                        // are not added, so gaps are removed rather than stored as null.
                        if (point.length() != 0) {
                            data.put(point);
                        }
                    }
                    seriesObject.put("data", data);
                    seriesArray.put(seriesObject);
                }
            } else {
                // Without frl, every row, including row 0, is tried as a data point.
                for (int col = 1; col < colCount; col++) {
                    JSONArray data = new JSONArray();
                    JSONObject seriesObject = new JSONObject();
                    for (int row = 0; row < rowCount; row++) {
                        JSONArray point = new JSONArray();
                        Object[] rowData = chartData[row];
                        Object dateValue = rowData[0];
                        CellProperties dateCell = dateValue != null ? (CellProperties) dateValue : null;
                        Object cellValue = rowData[col];
                        CellProperties valueCell = cellValue != null ? (CellProperties) cellValue : null;
                        // The value half of a point is the raw value at index 0, or null when the
                        // value cell is missing, so a dated row with a blank value still yields a
                        // point.
                        if (dateCell != null && dateCell.get(0) != null && dateCell.isTypeDate()) {
                            boolean isDate = dateCell.get(0) instanceof Date;
                            Object date = dateCell.get(0);
                            if (!isDate) {
                                date = DateUtil.convertNumberToDate((Number) date).getTime();
                            }
                            point.put(date);
                            point.put(valueCell != null ? valueCell.get(0) : null);
                        }
                        if (point.length() != 0) {
                            data.put(point);
                        }
                    }
                    seriesObject.put("data", data);
                    seriesObject.put("data", data);
                    seriesArray.put(seriesObject);
                }
            }
        } else if (fcl) {
            // ROWS makes one series per row from 1 to rowCount-1, all sharing row 0 as the time
            // axis. With fcl, column 0 holds the series name.
            for (int row = 1; row < rowCount; row++) {
                JSONArray data = new JSONArray();
                JSONObject seriesObject = new JSONObject();
                for (int col = 0; col < colCount; col++) {
                    JSONArray point = new JSONArray();
                    Object dateValue = chartData[0][col];
                    CellProperties dateCell = dateValue != null ? (CellProperties) dateValue : null;
                    Object cellValue = chartData[row][col];
                    CellProperties valueCell = cellValue != null ? (CellProperties) cellValue : null;
                    // Column 0 only names the series, and the date test in the else branch starts
                    // from column 1.
                    if (col == 0) {
                        seriesObject.put("name", valueCell != null && valueCell.get(1) != null
                                ? removeSpecialChar(String.valueOf(valueCell.get(1))) : "");
                    } else if (col > 0 && dateCell != null && dateCell.get(0) != null && dateCell.isTypeDate()) {
                        boolean isDate = dateCell.get(0) instanceof Date;
                        Object date = dateCell.get(0);
                        if (!isDate) {
                            date = DateUtil.convertNumberToDate((Number) date).getTime();
                        }
                        point.put(date);
                        point.put(valueCell != null ? valueCell.get(0) : null);
                    }
                    if (point.length() != 0) {
                        data.put(point);
                    }
                }
                seriesObject.put("data", data);
                seriesObject.put("data", data);
                seriesArray.put(seriesObject);
            }
        } else {
            // Without fcl, every column, including column 0, is tried against the dates in row 0,
            // and the series get no name.
            for (int row = 1; row < rowCount; row++) {
                JSONArray data = new JSONArray();
                JSONObject seriesObject = new JSONObject();
                for (int col = 0; col < colCount; col++) {
                    JSONArray point = new JSONArray();
                    Object dateValue = chartData[0][col];
                    CellProperties dateCell = dateValue != null ? (CellProperties) dateValue : null;
                    Object cellValue = chartData[row][col];
                    CellProperties valueCell = cellValue != null ? (CellProperties) cellValue : null;
                    if (dateCell != null && dateCell.get(0) != null && dateCell.isTypeDate()) {
                        boolean isDate = dateCell.get(0) instanceof Date;
                        Object date = dateCell.get(0);
                        if (!isDate) {
                            date = DateUtil.convertNumberToDate((Number) date).getTime();
                        }
                        point.put(date);
                        point.put(valueCell != null ? valueCell.get(0) : null);
                    }
                    if (point.length() != 0) {
                        data.put(point);
                    }
                }
                seriesObject.put("data", data);
                seriesObject.put("data", data);
                seriesArray.put(seriesObject);
            }
        }
        JSONObject result = new JSONObject();
        // Sorting happens after all series are built, so each series' points end up in ascending
        // time order whatever the order of the rows.
        for (int i = 0; i < seriesArray.length(); i++) {
            sortDataSeries(seriesArray.getJSONObject(i).getJSONArray("data"));
        }
        result.put("series", seriesArray);
        // Every result from this method carries isStockChart true, which getChartOptionsWithData
        // copies into the chart options.
        result.put("isStockChart", true);
        return result;
    }

    public static void deleteChart(String docOwner, String chartId, JSONObject options) throws Exception {}

    public static void deleteOrphanVirtualChartsInfo(String documentId, String docOwner) throws Exception {}

    public static void deletePublishedChart(String chartId, JSONObject options) throws Exception {}

    public static void deleteXYXAxis(long chartId, String docOwner) throws Exception {}

    /**
     * Looks up the chart on this sheet by options' chartId, which must exist, since the result is
     * used without a null check. It then hands options on to createNewChart and returns the
     * chart's name.
     */
    public static String doAdvancedEdit(WorkbookContainer container, Workbook workbook, Sheet sheet, JSONObject options)
            throws Exception {
        // The chart is looked up under the sheet's associated name, the same key used when charts
        // are added.
        Chart chart = workbook.getChart(sheet.getAssociatedName(), options.getString("chartId"));
        if (chart.getPublicChartName() != null) {
            updateChartsGodown(chart.getDocumentId(), chart.getSheetName(), chart.getChartId(),
                    chart.getPublicChartName());
        }
        // The chart's current name is stored in options under name before options is passed on.
        options.set("name", chart.getName());
        createNewChart(container, sheet, options, true, true, false);
        return chart.getName();
    }

    /**
     * Applies a single quick-edit change to a chart on this sheet. chartId, subAction and value
     * are required keys, and getChartResponseJson case 1122 echoes the same sub-action codes. An
     * unknown chart id makes the whole call a no-op. After any code, a chart with a public name
     * goes through updateChartsGodown.
     */
    public static void doQuickEditAction(WorkbookContainer container, Sheet sheet, JSONObject options) throws Exception {
        String chartId = options.getString("chartId");
        // value always arrives as a string and is converted per code: an integer for 101, kept as
        // text for 102, and a Boolean for 103 to 106.
        int subAction = options.getInt("subAction");
        String value = options.getString("value");
        Chart chart = sheet.getWorkbook().getChart(sheet.getAssociatedName(), chartId);
        if (chart != null) {
            switch (subAction) {
                case 101:
                    // The legend position is parsed as an int, so a non-numeric value throws
                    // NumberFormatException. The current float-legend setting is passed back
                    // unchanged.
                    chart.setLegend(Integer.parseInt(value), chart.isFloatLegend());
                    chart.setModified(true);
                    break;
                case 102:
                    chart.setDataLabel(value);
                    chart.setModified(true);
                    break;
                case 103:
                    // Boolean.valueOf gives true only for the text "true", ignoring case. Any
                    // other value, including null, turns the setting off.
                    chart.setMajorGridline(Boolean.valueOf(value));
                    chart.setModified(true);
                    break;
                case 104:
                    chart.setMinorGridline(Boolean.valueOf(value));
                    chart.setModified(true);
                    break;
                case 105:
                    chart.setAnimation(Boolean.valueOf(value));
                    chart.setModified(true);
                    break;
                case 106:
                    chart.setTooltip(Boolean.valueOf(value));
                    chart.setModified(true);
                    break;
                case 107:
                    // Code 107 only reads zuid and rsid when present and changes nothing on the
                    // chart, so the chart is not marked as modified.
                    if (options.has("zuid")) {
                        options.getString("zuid");
                    }
                    if (options.has("rsid")) {
                        options.getString("rsid");
                    }
                    break;
                // Unknown codes leave the chart untouched.
                default:
                    break;
            }
            // The published-chart update runs after every sub-action, including 107 and unknown
            // codes.
            if (chart.getPublicChartName() != null) {
                updateChartsGodown(chart.getDocumentId(), chart.getSheetName(), chart.getChartId(),
                        chart.getPublicChartName());
            }
        }
    }

    /**
     * Applies one style change from a client action. Only the first entry of actionList is used,
     * and that whole object is handed to the Chart setter chosen by subAction. The chart and the
     * sheet are then marked as modified.
     */
    public static void doQuickStyleAction(WorkbookContainer container, Sheet sheet, JSONObject options) throws Exception {
        String chartId = options.getString("chartId");
        int subAction = options.getInt("subAction");
        // actionList must exist and hold at least one object, otherwise this line throws before
        // the chart is looked up.
        JSONObject action = options.getJSONArray("actionList").getJSONObject(0);
        Chart chart = sheet.getWorkbook().getChart(sheet.getAssociatedName(), chartId);
        if (chart != null) {
            // Codes 108 to 136 each map to exactly one Chart method, and gaps in the numbering,
            // such as 110, 111 or 113, fall into default.
            switch (subAction) {
                case 108:
                    chart.setChartBackgroundColor(action);
                    break;
                case 109:
                    chart.setChartPlotBackgroundColor(action);
                    break;
                case 112:
                    chart.updateSeriesColor(action);
                    break;
                case 114:
                    chart.setChartLevelStyle(action);
                    break;
                case 117:
                    chart.updateXAXISTitleStyle(action);
                    break;
                case 118:
                    chart.updateYAXISTitleStyle(action);
                    break;
                case 119:
                    chart.updateChartTitleStyle(action);
                    break;
                case 120:
                    chart.updateChartSubtitleStyle(action);
                    break;
                case 121:
                    chart.updateLineStyle(action);
                    break;
                case 124:
                    chart.setChartGridColor(action);
                    break;
                case 125:
                    chart.updateChartLegendStyle(action);
                    break;
                case 126:
                    chart.updateYAXISLabelStyle(action);
                    break;
                case 127:
                    chart.updateXAxisLabelsStyle(action);
                    break;
                case 128:
                    // Reset takes no action data, so the action object is ignored for this code.
                    chart.Reset();
                    break;
                case 129:
                    chart.updateSlant(action);
                    break;
                case 130:
                    chart.updateMin(action);
                    break;
                case 131:
                    chart.updateMax(action);
                    break;
                case 132:
                    chart.updateInterval(action);
                    break;
                case 133:
                    chart.updateChartPallate(action);
                    break;
                case 134:
                    chart.updateplotLineTitle(action);
                    break;
                case 135:
                    chart.updateplotLineLabelStyle(action);
                    break;
                case 136:
                    chart.updateplotLineTitleStyle(action);
                    break;
                default:
                    break;
            }
            // Modified flags are set for every code, including unknown ones that changed nothing,
            // so the chart is still saved by saveCharts.
            chart.setModified(true);
            sheet.setIsModified(true);
            if (chart.getPublicChartName() != null) {
                updateChartsGodown(chart.getDocumentId(), chart.getSheetName(), chart.getChartId(),
                        chart.getPublicChartName());
            }
        }
    }

    /**
     * A null dataRange yields null rather than an empty array.
     */
    public static JSONArray fetchDeclarativeTable(Sheet sheet, String dataRange, boolean isHeaderIncluded) {
        JSONArray table = new JSONArray();
        if (dataRange == null) {
            return null;
        }
        Chart.getRangesFromString(sheet, dataRange);
        return table;
    }

    /**
     * Decides from raw chart data whether the label row or column mostly holds Date objects.
     * chartData needs at least two rows, because chartData[1] gives the column count.
     */
    private static boolean findChartType(Object[][] chartData, boolean frl, boolean fcl, String seriesIn) {
        int rowCount = chartData.length;
        int colCount = chartData[1].length;
        if (seriesIn.equals("COLS") && fcl) {
            int dateCount = 0;
            for (int row = 0; row < rowCount; row++) {
                if (chartData[row][0] instanceof Date) {
                    dateCount++;
                }
            }
            // COLS with fcl counts Date objects in column 0 over all rows and compares them with
            // half the column count, using integer division. For example, with 5 columns, 3 dates
            // are needed.
            if (dateCount > colCount / 2) {
                return true;
            }
        } else if (seriesIn.equals("ROWS") && frl) {
            int dateCount = 0;
            for (int col = 0; col < colCount; col++) {
                if (chartData[0][col] instanceof Date) {
                    dateCount = 1;
                }
            }
            if (dateCount > rowCount / 2) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject getAffectedCellData(Sheet sheet, Chart chart, HashSet<Cell> changedCells, Range range,
            HashSet<Cell> affectedCells) {
        return null;
    }

    /**
     * Collects the id of every entry in chartdetails into chartIdList, and copies osc and a fixed
     * itr flag into the result. chartdetails, each id and osc are required keys, otherwise
     * getJSONArray or getString throws.
     */
    public static JSONObject getAffectedChartIdList(JSONObject options) {
        JSONArray chartDetails = options.getJSONArray("chartdetails");
        JSONArray chartIds = new JSONArray();
        for (int i = 0; i < chartDetails.length(); i++) {
            chartIds.put(chartDetails.getJSONObject(i).getString("id"));
        }
        JSONObject result = new JSONObject();
        result.put("itr", true);
        result.put("osc", options.getString("osc"));
        result.put("chartIdList", chartIds);
        return result;
    }

    /**
     * Lists, per sheet associated name, the ids of charts that need regeneration. With isReset
     * true, each reported chart's flag is cleared, so the next call does not report it again. With
     * false, the flags stay set. Sheets without such charts are left out, so an empty object means
     * nothing is pending.
     */
    public static JSONObject getAffectedChartsList(Workbook workbook, boolean isReset) {
        JSONObject affectedCharts = new JSONObject();
        LOGGER.log(Level.INFO, "[VIRTUAL_CHART] >>>>>> getAffectedChartsList >>> ");
        if (workbook != null) {
            Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
            if (chartMap != null) {
                for (Sheet sheet : workbook.getSheets()) {
                    Map<String, Chart> innerMap = chartMap.get(sheet.getAssociatedName());
                    if (innerMap != null) {
                        JSONArray chartIds = new JSONArray();
                        for (Chart chart : innerMap.values()) {
                            // Only charts flagged as needing regeneration are reported, and the
                            // flag change below affects only those charts.
                            if (chart.isReGenRequired()) {
                                chartIds.put(chart.getChartId());
                                // setReGenRequired(!isReset) writes false when resetting and true
                                // otherwise. Unflagged charts are never touched here.
                                chart.setReGenRequired(!isReset);
                            }
                        }
                        // A sheet appears in the result only when at least one of its charts was
                        // reported. For example, two flagged charts on one sheet give one key
                        // holding a two-element array.
                        if (!chartIds.isEmpty()) {
                            affectedCharts.put(sheet.getAssociatedName(), chartIds);
                        }
                    }
                }
            }
        }
        LOGGER.log(Level.INFO, "[VIRTUAL_CHART] >>>>>> getAffectedChartsList >>> {0}", affectedCharts);
        return affectedCharts;
    }

    /**
     * Builds a preview chart for aggregated data from header ranges and value ranges. The type
     * comes from the first recommendation, defaulting to COL. The chart is configured for
     * aggregation, filters and date operations, built into options, then either drawn or returned
     * with a reason. Null header or value ranges return null. An exception while building returns
     * whatever result holds so far, possibly an empty object.
     */
    @SuppressWarnings("unchecked")
    public static JSONObject getAggregatedChart(List<Range> headerRanges, List<Range> extraRanges, List<Range> valueRanges,
            String aggregationOperation, String seriesIn, Map<String, Object> filterOptions) {
        String series;
        // A null seriesIn means column series.
        if (seriesIn == null) {
            series = "COLS";
        } else {
            series = seriesIn;
        }
        JSONObject options = new JSONObject();
        JSONObject result = new JSONObject();
        // The options below are defaults for the preview chart. ae is put twice with the same
        // value.
        options.put("ae", true);
        options.put("tooltip", true);
        options.put("ae", true);
        options.put("xLabel", true);
        options.put("slant", "auto");
        options.put("isSingleYAxis", false);
        // This later put replaces the earlier slant value auto with 0, so the preview always has
        // unrotated labels.
        options.put("slant", 0);
        options.put("animation", true);
        options.put("ihc", true);
        // pivotDataRange stays null. It is reported as dataRange only for pivot charts, which a
        // preview built from plain ranges is not expected to be.
        String pivotDataRange = null;
        if (headerRanges != null && valueRanges != null) {
            Sheet sheet = headerRanges.get(0).getSheet();
            // Header ranges come first and value ranges after, joined by one semicolon.
            // headerRanges must not be empty, since the sheet is taken from its first element.
            String dataRange = dataRange(headerRanges) + ";" + dataRange(valueRanges);
            // Row series stack the ranges vertically, and column series place them side by side,
            // which is the orientation getFinalChartDataArray expects.
            String orientation = series.equals("ROWS") ? "VERTICAL" : "HORIZONTAL";
            String chartType;
            try {
                // Recommendation runs with both label flags set and hidden cells included.
                JSONObject recommendationDetails = getChartRecommendationDetails(sheet, dataRange, series, orientation,
                        true, true, true, true, false, false, true, null);
                if (recommendationDetails != null) {
                    JSONArray recommendedCharts;
                    if (recommendationDetails.has("co")) {
                        recommendedCharts = recommendationDetails.getJSONArray("co");
                    } else {
                        recommendedCharts = null;
                    }
                    // The first recommended entry is used as the chart type. An empty or missing
                    // recommendation falls back to COL.
                    if (recommendedCharts != null && !recommendedCharts.isEmpty()) {
                        chartType = recommendedCharts.getString(0);
                    } else {
                        chartType = "COL";
                    }
                } else {
                    chartType = "COL";
                }
            } catch (Exception e) {
                // Any failure in the recommendation step is logged at INFO, and the chart falls
                // back to COL instead of failing the whole preview.
                LOGGER.log(Level.INFO, "[CHART] Exception occured in performing Recommendation on Explore Report {0}",
                        e);
                chartType = "COL";
            }
            try {
                // Pie-type codes get the label format L_P and legend position 1. All other codes
                // get V and 0.
                options.put("lf", chartType.contains("PIE") ? "L_P" : "V");
                options.put("lpos", chartType.contains("PIE") ? 1 : 0);
                // The chart object is built with the id preview and is not added to the workbook's
                // chart map.
                Chart chartObject = getChartObject(sheet.getWorkbook(), "preview", sheet.getAssociatedName(), chartType,
                        dataRange, series, true, true, null, false, null);
                // An unknown chart type gives null from the factory, so the method falls through
                // and returns the still empty result.
                if (chartObject != null) {
                    chartObject.setisSingleYAxis(options.getBoolean("isSingleYAxis"));
                    chartObject.setIsIncludeHiddenCells(options.getBoolean("ihc"));
                    chartObject.setCombineRange(orientation);
                    chartObject.setAggregationEnabled(true);
                    chartObject.setAggregationOperation(aggregationOperation);
                    chartObject.setIsFromExplore(true);
                    chartObject.setDataLabel(options.getString("lf"));
                    // The header ranges are stored as column headers for column series, and as row
                    // headers otherwise.
                    if (series.equals("COLS")) {
                        chartObject.setColHeaders(dataRange(headerRanges));
                    } else {
                        chartObject.setRowHeaders(dataRange(headerRanges));
                    }
                    Map<Range, Integer> dateFilters;
                    Set<Range> dateFilterRanges;
                    // filterOptions may carry a dateFilters map from header range to an integer.
                    // It is read with an unchecked cast, which the annotation above silences.
                    if (filterOptions != null) {
                        dateFilters = (Map<Range, Integer>) filterOptions.get("dateFilters");
                        if (dateFilters != null) {
                            dateFilterRanges = dateFilters.keySet();
                        } else {
                            dateFilterRanges = null;
                        }
                    } else {
                        dateFilters = null;
                        dateFilterRanges = null;
                    }
                    String[] depthOperations = new String[headerRanges.size()];
                    // Each header range gets one depth operation, in the same order as
                    // headerRanges. Ranges without an entry in dateFilters get NONE.
                    for (int i = 0; i < headerRanges.size(); i++) {
                        String operation = "NONE";
                        // contains relies on Range equality, so the filter keys must compare equal
                        // to the header ranges passed in.
                        if (dateFilterRanges != null && dateFilterRanges.contains(headerRanges.get(i))) {
                            if (dateFilters != null && dateFilters.get(headerRanges.get(i)) != null) {
                                operation = getDateValueFromMap(dateFilters, headerRanges.get(i));
                            }
                            depthOperations[i] = operation;
                        } else {
                            depthOperations[i] = "NONE";
                        }
                    }
                    // The filter object is set only when filterOptions is given. filterType and
                    // limitBy are copied as they are, even when null.
                    if (filterOptions != null) {
                        JSONObject filter = new JSONObject();
                        filter.put("type", filterOptions.get("filterType"));
                        // The limit defaults to 5 when missing. A non-numeric limit throws
                        // NumberFormatException, which the outer catch logs, returning the empty
                        // result.
                        filter.put("limit", Integer.parseInt(
                                filterOptions.get("limit") != null ? filterOptions.get("limit").toString() : "5"));
                        filter.put("limitBy", filterOptions.get("limitBy"));
                        chartObject.setFilterOptions(filter);
                    }
                    chartObject.setDepthOperations(depthOperations);
                    // The depth operations and the filter must be set before
                    // constructChartOptions, so the options it builds include them.
                    chartObject.constructChartOptions(sheet, options);
                    applyChartCustomization(chartObject, options);
                    // The draw check uses the chart's own type, series direction and label flags,
                    // as set after construction, rather than the local values.
                    boolean allowToDraw = isAllowToDraw(sheet, chartObject.getType(), dataRange, chartObject.getSeries(),
                            chartObject.isFirstRowAsLabel(), chartObject.isFirstColAsLabel(),
                            chartObject.isPivotChart());
                    // A drawable chart returns the full options together with the settings the
                    // client needs to show and edit them.
                    if (allowToDraw) {
                        result.put("co", getChartOptionsWithData(sheet, chartObject));
                        // Non-pivot charts report their range list joined again by dataRange, so
                        // the string reflects the ranges the chart object actually holds.
                        result.put("dataRange",
                                !chartObject.isPivotChart() ? dataRange(chartObject.getDataRange()) : pivotDataRange);
                        result.put("currency", chartObject.getCurrencySymbol());
                        result.put("xAxisSymbol", chartObject.getXAxisSymbol());
                        result.put("zAxisSymbol", chartObject.getZAxisSymbol());
                        result.put("secYAxisSymbol", chartObject.getSecYAxisSybol());
                        result.put("isSingleYaxis", chartObject.isSingleYAxis());
                        result.put("type", chartObject.getMajorType());
                        result.put("grouping", chartObject.isGropuing());
                        result.put("isPivotChart", chartObject.isPivotChart());
                        result.put("pivotId", chartObject.getPivotId());
                        result.put("seriesIn", chartObject.getSeries());
                        result.put("frl", chartObject.isFirstRowAsLabel());
                        result.put("fcl", chartObject.isFirstColAsLabel());
                        result.put("cR", chartObject.getCombineRange());
                        JSONObject aggregation = new JSONObject();
                        aggregation.put("enabled", chartObject.isAggregationEnabled());
                        aggregation.put("type", chartObject.getAggregationOperation());
                        result.put("aggregation", aggregation);
                        result.put("lf", chartObject.getDataLabel());
                        return result;
                    }
                    // When the chart cannot be drawn, co is set to JSONNull and a reason carries
                    // the type, the iad flag and the value ranges.
                    JSONObject reason = new JSONObject();
                    reason.put("type", chartObject.getMajorType());
                    reason.put("iad", allowToDraw);
                    reason.put("dataRange", valueRanges);
                    reason.put("isPivotChart", chartObject.isPivotChart());
                    result.put("co", JSONNull.getInstance());
                    result.put("isPivotChart", chartObject.isPivotChart());
                    result.put("reason", reason);
                    return result;
                }
            } catch (Exception e) {
                // Exceptions from building, configuring or checking the chart are logged at INFO
                // and not rethrown.
                LOGGER.log(Level.INFO, "[CHART] Exception occured in createAggregatedDummyChart", e);
            }
            // Reached when the factory returned null or an exception occurred, so result may be
            // empty.
            return result;
        }
        // null is returned only when header or value ranges were missing.
        return null;
    }

    public static Object[][] getAggregatedSeriesData(List<Range> ranges, String seriesIn, boolean frl, boolean fcl,
            boolean includeHiddenCells, Map<String, String> operations, String aggregationOperation) {
        return null;
    }

    /**
     * Looks up the content of the first cell of each string in cellRangeArray, keeping the array
     * order. Each result comes from getCellValueByRange, so a range on an unknown sheet yields an
     * empty object in its slot.
     */
    public static JSONArray getAllCellValueByRange(Workbook workbook, JSONObject options) throws SheetEngineException {
        JSONArray cellValues = new JSONArray();
        JSONArray cellRanges = options.getJSONArray("cellRangeArray");
        for (int i = 0; i < cellRanges.length(); i++) {
            cellValues.put(getCellValueByRange(workbook, new JSONObject().put("cellRange", cellRanges.get(i))));
        }
        return cellValues;
    }

    public static String getAndSetNewChartSheetInfo(WorkbookContainer container, JSONObject options, boolean isNewChart,
            boolean isChartAsSheet) throws Exception {
        return null;
    }

    public static void getAndSetNewChartSheetInfoInDB(WorkbookContainer container, String sheetName, String chartId) throws Exception {}

    /**
     * Finds where the category columns end. Starting at startIndex, it moves right while each
     * column counts as a category according to isNeededToIncludeInGroupCategory, and returns the
     * first column that does not. When fcl is set, column 0 is accepted without testing. If every
     * column up to endIndex qualifies, 0 is returned. For example, fcl with text in column 1 and
     * numbers in column 2 returns 2.
     */
    public static int getCategoryLastIndex(Chart chart, Object[][] chartData, int startIndex, int endIndex) {
        int index = startIndex;
        while (true) {
            // Running past endIndex resets the index to 0, so the caller cannot tell this case
            // apart from no category columns at all.
            if (index > endIndex) {
                index = 0;
                break;
            }
            // Column 0 with fcl is only logged and then skipped by the increment below, so a label
            // column is always counted as a category.
            if (chart.isFirstColAsLabel() && index == 0) {
                LOGGER.log(Level.INFO, "[CHART] Detecting Category {0}", new Object[]{chart.getChartId()});
            } else if (!isNeededToIncludeInGroupCategory(chartData, index, 0, chartData.length)) {
                break;
            }
            index++;
        }
        // The index is never negative at this point, so the result is the index itself.
        return index > 0 ? index : 0;
    }

    /**
     * Returns the merged header depth of the given column, as computed by getMergedHeaderData,
     * never below 0.
     */
    public static int getCategoryRowLastIndex(Chart chart, Object[][] chartData, int colIndex) {
        int mergedHeaderData = getMergedHeaderData(chartData, colIndex);
        return mergedHeaderData <= 0 ? 0 : mergedHeaderData;
    }

    /**
     * Returns the range string under ra and the content of the range's first cell under rv. An
     * absent cellRange, or a sheet name that does not resolve, gives an empty object.
     */
    public static JSONObject getCellValueByRange(Workbook workbook, JSONObject options) throws SheetEngineException {
        JSONObject result = new JSONObject();
        String cellRange;
        if (options.has("cellRange")) {
            cellRange = options.getString("cellRange");
        } else {
            cellRange = null;
        }
        if (cellRange != null) {
            // The sheet name is the text before the first dot, with surrounding single quotes
            // removed. For example, 'My Sheet'.B2 resolves to My Sheet. A sheet name that itself
            // contains a dot is cut at that dot.
            String sheetName = new StringTokenizer(cellRange, ".").nextToken();
            // strip the quotes around an enclosed sheet name
            Sheet sheet = workbook.getSheet(sheetName.startsWith("'") && sheetName.endsWith("'")
                    ? sheetName.substring(1, sheetName.length() - 1) : sheetName);
            // Only the first cell of the range is read, whatever the range's size.
            if (sheet != null) {
                String cellReference = CellUtil.getCellReference(sheet, 0, 0, true, false, false);
                Range range = new Range(workbook, cellRange, cellReference, CellReference.ReferenceMode.A1, false);
                result.put("ra", cellRange);
                // The cell is read through getCell at the start row and column, and its content is
                // used as it is.
                result.put("rv", sheet.getCell(range.getStartRowIndex(), range.getStartColIndex()).getContent());
            }
        }
        return result;
    }

    /**
     * Adds up the cell counts of each semicolon-separated range, each parsed relative to A1 of
     * this sheet. For example, A1:B3;D1:D3 gives 6 plus 3, that is 9. Overlapping ranges are
     * counted once for each occurrence.
     */
    public static int getChartCellCount(Sheet sheet, String dataRange) throws Exception {
        String[] ranges = dataRange.split(";");
        String cellReference = CellUtil.getCellReference(sheet, 0, 0, true, false, false);
        int cellCount = 0;
        for (int i = 0; i < ranges.length; i++) {
            // Each piece is parsed independently, so one malformed piece makes the Range
            // constructor fail for the whole call.
            cellCount += new Range(sheet.getWorkbook(), ranges[i], cellReference, CellReference.ReferenceMode.A1, false).getSize();
        }
        return cellCount;
    }

    /**
     * Builds the initial chart suggestion for a selected block of cells. It clamps the block to
     * the used area, detects label rows and columns and the series direction, and asks for
     * recommendations. If recommendations give nothing, it falls back to a default column chart. A
     * selection that exceeds the cell limit gets a null chart with an ice reason instead.
     */
    public static JSONObject getChartDetails(Sheet sheet, int startRow, int startCol, int endRow, int endCol) throws Exception {
        JSONObject details = new JSONObject();
        // The cell-limit check is made against the block as selected, before clamping.
        if (!isCellCountExceeded(sheet, new Range(sheet, startRow, startCol, endRow, endCol).getRangeStringForClient(), null, null, false)) {
            Range range = new Range(sheet, startRow, startCol, endRow, endCol);
            String rangeString = range.getRangeString();
            // When the range string describes exactly one range, it is parsed back, and its start
            // indexes replace the arguments, so the start follows the range as the sheet resolves
            // it.
            if ((rangeString != null && !rangeString.isEmpty())
                    && new StringTokenizer(rangeString.replace(",", ";"), ";").countTokens() == 1) {
                range = new Range(sheet.getWorkbook(), rangeString, CellUtil.getCellReference(sheet, 0, 0, true, false, false),
                        CellReference.ReferenceMode.A1, false);
                startCol = range.getStartColIndex();
                startRow = range.getStartRowIndex();
            }
            // The end row and end column are clamped to the used area but never below the start,
            // as in applyDefaultIntelligence.
            int lastRow = Math.max(startRow, Math.min(sheet.getUsedRowIndex(), range.getEndRowIndex()));
            int lastCol = Math.max(startCol, Math.min(sheet.getUsedColumnIndex(), range.getEndColIndex()));
            String rangeStringForClient = new Range(sheet, startRow, startCol, lastRow, lastCol).getRangeStringForClient();
            // The clamped range string is used both for detection and for everything that follows.
            JSONObject intelligence = applyDefaultIntelligence(sheet, startRow, startCol, lastRow, lastCol, false, false, "COLS", "HORIZONTAL",
                    rangeStringForClient);
            boolean frl = intelligence.getBoolean("frl");
            boolean fcl = intelligence.getBoolean("fcl");
            details.put("frl", frl);
            details.put("fcl", fcl);
            details.put("si", intelligence.getString("seriesIn"));
            String seriesIn = intelligence.getString("seriesIn");
            // The single-data flag matches the detected direction: singleColData for column series
            // and singleRowData for row series, defaulting to false when absent.
            boolean isSingleData;
            if (seriesIn.equals("COLS")) {
                if (intelligence.has("singleColData")) {
                    isSingleData = intelligence.getBoolean("singleColData");
                } else {
                    isSingleData = false;
                }
            } else if (intelligence.has("singleRowData")) {
                isSingleData = intelligence.getBoolean("singleRowData");
            } else {
                isSingleData = false;
            }
            // The time-content flag from detection is passed on as an optional parameter to the
            // recommendation.
            JSONObject chartRecommendationDetails = getChartRecommendationDetails(sheet, rangeStringForClient, seriesIn,
                    "HORIZONTAL", frl, fcl, true, isSingleData, true, true, false,
                    new JSONObject().put("isContainsTime", intelligence.get("isContainsTime")));
            // A usable recommendation is returned on its own. The label and series details
            // collected in details so far are not part of that return.
            if (!chartRecommendationDetails.isEmpty() && chartRecommendationDetails.has("co")
                    && !(chartRecommendationDetails.get("co") instanceof JSONNull)) {
                return chartRecommendationDetails;
            }
            // Fallback: a default column chart over the clamped range, using the detected label
            // flags and series direction.
            JSONObject defaultChartOptions = getDefaultChartOptions();
            defaultChartOptions.put("dataRange", rangeStringForClient);
            defaultChartOptions.put("frl", frl);
            defaultChartOptions.put("fcl", fcl);
            defaultChartOptions.put("seriesIn", seriesIn);
            defaultChartOptions.put("chartType", "COL");
            // Exactly two columns with both labels detected means one data column. Its header
            // cell, at the start row in the last column, becomes the title. For example, for
            // A1:B10 the title is the content of B1, or empty when B1 has no cell.
            if (frl && fcl && lastCol - startCol == 1) {
                Cell titleCell = sheet.getReadOnlyCell(startRow, lastCol).getCell();
                String content = titleCell != null ? titleCell.getContent() : "";
                defaultChartOptions.put("title", content);
                details.put("title", content);
            }
            details.put("co", createDummyChart(sheet, defaultChartOptions, false));
        } else {
            // The too-many-cells answer reports the original, unclamped range and column series.
            JSONObject chartOptions = new JSONObject();
            chartOptions.put("co", JSONNull.getInstance());
            new JSONObject();
            JSONObject reason = new JSONObject();
            reason.put("ice", true);
            reason.put("dataRange", new Range(sheet, startRow, startCol, endRow, endCol).getRangeStringForClient());
            reason.put("seriesIn", "COLS");
            chartOptions.put("reason", reason);
            details.put("co", chartOptions);
        }
        return details;
    }

    /**
     * Maps a chart code to a lowercase type name by exact match. Any code not listed, such as
     * XYLINE or BUBBLE, gives line. A null code throws NullPointerException from the string
     * switch.
     */
    public static String getChartNameFromChartCode(String chartCode) {
        switch (chartCode) {
            case "SPLINE":
                return "spline";
            case "STACKEDBAR":
                return "stackedbar";
            case "STACKEDCOL":
                return "stackedcol";
            case "XYAREA":
                return "area";
            case "SCATTER":
                return "scatter";
            case "SEMIDOUGHNUT":
                return "semidoughnut";
            case "XYSTACKEDAREA":
                return "stackedarea";
            case "STACKEDBAR_PERCENT":
                return "stackedbarpercent";
            case "STEPCHART":
                return "stepline";
            case "BAR":
                return "bar";
            case "COL":
                return "column";
            case "PIE":
                return "pie";
            case "STACKEDCOL_PERCENT":
                return "stackedcolpercent";
            case "DOUGHNUT":
                return "doughnut";
            default:
                return "line";
        }
    }

    /**
     * Chooses the Chart subclass for a chart code by substring tests in a fixed order, passing
     * every argument through unchanged. The first match wins, so the order decides ambiguous
     * codes. A code that matches nothing, or null, gives null.
     */
    private static Chart getChartObject(Workbook workbook, String chartId, String sheetAssociatedName, String chartType,
            String dataRange, String orientation, boolean frl, boolean fcl, JSONObject options, boolean isPivotChart,
            String referenceName) throws Exception {
        if (chartType != null) {
            // BULLETCOL and BULLETBAR are tested first, because the later COL and BAR tests would
            // also match them.
            if (chartType.contains("BULLETCOL")) {
                return new HBulletChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            if (chartType.contains("BULLETBAR")) {
                return new VBulletChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            // Any code containing COL, and the vertical _Y bar variants, map to ColumnChart. For
            // example, STACKEDBAR_PERCENT_Y and BAR3D_Y become column charts.
            if (chartType.contains("COL") || chartType.contains("BAR_Y") || chartType.contains("BAR3D_Y")
                    || chartType.contains("STACKEDBAR_PERCENT_Y") || chartType.contains("STACKEDBAR3D_PERCENT_Y")) {
                return new ColumnChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            // The remaining BAR codes, such as STACKEDBAR_PERCENT_X or STACKEDBAR, become
            // BarChart, since the _Y forms were already taken above.
            if (chartType.contains("BAR") || chartType.contains("STACKEDBAR_PERCENT_X")) {
                return new BarChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            if (chartType.contains("SCATTER")) {
                return new ScatterChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            if (chartType.contains("SPLINE")) {
                return new SplineChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            // Step and time-line codes share LineChart with XYLINE.
            if (chartType.contains("XYLINE") || chartType.contains("STEPCHART") || chartType.contains("TIMELINE")) {
                return new LineChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            if (chartType.contains("COMBOCHART")) {
                return new ComboChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            if (chartType.contains("XYAREA") || chartType.contains("XYSTACKEDAREA") || chartType.contains("TIMEAREA")) {
                return new AreaChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            // SEMIDOUGHNUT already contains DOUGHNUT, so both take the PieChart branch.
            if (chartType.contains("PIE") || chartType.contains("DOUGHNUT") || chartType.contains("SEMIDOUGHNUT")) {
                return new PieChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            if (chartType.contains("BUBBLE")) {
                return new BubbleChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            if (chartType.contains("CANDLESTICK")) {
                return new CandleStickChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            if (chartType.contains("OHLCCHART")) {
                return new OHLCChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            if (chartType.contains("SPIDERWEB")) {
                return new RadarChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            // WATERFALL is matched exactly, not as a substring like the other codes.
            if (chartType.equals("WATERFALL")) {
                return new WaterfallChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            if (chartType.contains("POLAR")) {
                return new PolarChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
            if (chartType.contains("FUNNEL")) {
                return new FunnelChart(workbook, chartId, chartType, sheetAssociatedName, dataRange, orientation, frl, fcl, options, isPivotChart, referenceName);
            }
        }
        // Reached for unmatched codes. Callers such as createChart and getAggregatedChart treat
        // null as no chart.
        return null;
    }

    /**
     * Produces the options object the client draws from. It takes the chart's options with theme
     * colors and advanced range options applied, then attaches series data according to the
     * chart's major type. Pie-like types get a series array; axis types get series, categories,
     * axis type, optional group padding and trendlines. Every result carries the isStockChart
     * flag. A null chart gives null.
     */
    public static JSONObject getChartOptionsWithData(Sheet sheet, Chart chart) throws Exception {
        JSONObject chartOptionsWithData;
        if (chart != null) {
            String majorType = chart.getMajorType();
            chart.getisIncludeHiddenCells();
            // Series data is reused from the recommendation step only when ChartRecommendation's
            // skip switch is on and the chart's major type is one that
            // checkToSkipChartSeriesConstruction accepts. Otherwise seriesData stays null.
            JSONObject seriesData;
            // reuse the series constructed during recommendation
            if (ChartRecommendation.isNeededToSkipConstruction() && checkToSkipChartSeriesConstruction(majorType)) {
                // The currency symbol found during recommendation is copied onto the chart
                // together with the reused series.
                seriesData = ChartRecommendation.getSeriesData();
                chart.setCurrencySymbol(ChartRecommendation.getCurrencySymbol());
            } else {
                seriesData = null;
            }
            // The stock flag is true only when reused series data carries isStockChart, as
            // dateChartConstruction sets it.
            boolean isStockChart = seriesData != null && seriesData.has("isStockChart") ? seriesData.getBoolean("isStockChart")
                    : false;
            if ((seriesData != null && seriesData.has("series") ? seriesData.getJSONArray("series").length() : -1) != -1) {
                chart.isSingleYAxis();
            }
            // Tick mark placement is updated before the options are read, so the options reflect
            // it.
            chart.updateXAxisTickMarkPlacementForGrouping();
            JSONObject chartOptions = chart.getChartOptions();
            // The chart's style object applies the theme colors to the chart options first, and
            // the result is then passed to applyAdvanceRangeOptions.
            chartOptionsWithData = chart.applyAdvanceRangeOptions(sheet,
                    chart.getStylesObject().updateColorObjectWithColorTheme(chartOptions));
            // Types outside the axis-chart list go to the pie branch. Codes containing DOUGHNUT
            // fail this test, except DOUGHNUT3D, so plain DOUGHNUT and SEMIDOUGHNUT take the axis
            // branch.
            if (!majorType.contains("BAR")
                    && (!majorType.contains("DOUGHNUT") || majorType.equalsIgnoreCase("DOUGHNUT3D"))
                    && !majorType.contains("COL") && !majorType.contains("LINE") && !majorType.equals("SPLINE")
                    && !majorType.equals("STEPCHART") && !majorType.contains("AREA") && !majorType.contains("OHLCCHART")
                    && !majorType.contains("CANDLESTICK") && !majorType.contains("COMBOCHART")
                    && !majorType.contains("SCATTER") && !majorType.contains("BUBBLE")
                    && !majorType.contains("SPIDERWEB") && !majorType.contains("POLAR")
                    && !majorType.contains("WATERFALL") && !majorType.equals("COMBOCHART")) {
                // Among the non-axis types, only FUNNEL, PIE and DOUGHNUT3D codes get series set.
                // Any other code keeps whatever series the chart options already had.
                if (majorType.contains("FUNNEL") || majorType.contains("PIE")
                        || majorType.equalsIgnoreCase("DOUGHNUT3D")) {
                    JSONArray pieSeries = new JSONArray();
                    if (seriesData != null) {
                        pieSeries.put(seriesData);
                    }
                    setSeriesDataForPie(chartOptionsWithData, pieSeries);
                }
            } else {
                // A missing categories entry becomes an empty array, so the categories passed on
                // are never null.
                JSONArray categories;
                if (seriesData != null && seriesData.has("categories")) {
                    categories = seriesData.getJSONArray("categories");
                } else {
                    categories = new JSONArray();
                }
                // More than 200 categories thin the axis labels: every 10th for bar charts and
                // every 5th otherwise. The options must already contain xAxis here.
                if (categories != null && categories.length() > 200) {
                    chartOptionsWithData.getJSONObject("xAxis").put("tickInterval", majorType.contains("BAR") ? 10 : 5);
                }
                // Trendlines are added only for these families and only when series data was
                // reused. They change the series objects in place before the objects are attached.
                if ((majorType.contains("SCATTER") || majorType.contains("BAR") || majorType.contains("AREA")
                        || majorType.contains("COL") || majorType.contains("LINE") || majorType.contains("SPLINE")
                        || majorType.contains("STEPCHART")) && seriesData != null) {
                    applyRegressionOnScatter(seriesData.getJSONArray("series"), chart.isTrendLine(),
                            chart.getTrendLineType(), chart.getTrendlineDegree());
                }
                String xAxisType = seriesData != null && seriesData.has("xAxisType") ? seriesData.getString("xAxisType") : null;
                // The series array is always set in this branch, empty when nothing was reused, so
                // stale series from the options are replaced.
                setSeriesData(chartOptionsWithData,
                        seriesData != null && seriesData.has("series") ? seriesData.getJSONArray("series")
                        : new JSONArray());
                setXAxisCategories(chartOptionsWithData, categories);
                setXAxisType(chartOptionsWithData, xAxisType);
                if (seriesData != null && seriesData.has("groupPadding")) {
                    chartOptionsWithData = setGroupPadding(chartOptionsWithData, seriesData.getDouble("groupPadding"));
                }
            }
            // The stock flag is written for every type, as false when no reused data marked it.
            setIsStockChart(chartOptionsWithData, isStockChart);
        } else {
            chartOptionsWithData = null;
        }
        return chartOptionsWithData;
    }

    /**
     * Builds the response for virtual-integration charts. It holds the chart's sheet name, id and
     * integration flag, plus the raw cell values of every data range keyed by that range's string.
     */
    private static JSONObject getChartRangeData(Sheet sheet, Chart chart) {
        JSONObject rangeDetails = new JSONObject();
        rangeDetails.put("asn", chart.getSheetName());
        rangeDetails.put("id", chart.getChartId());
        rangeDetails.put("vci", chart.isVirtualChartIntegration());
        JSONObject rangeData = new JSONObject();
        // Two ranges with the same range string would share one key, and the later one's values
        // would replace the earlier.
        for (Range range : chart.getDataRange()) {
            rangeData.put(range.getRangeString(), getValueFromRange(range));
        }
        rangeDetails.put("rangeData", rangeData);
        return rangeDetails;
    }

    /**
     * Runs chart recommendation over the given ranges and returns the recommended chart list. The
     * shared saved chart object in ChartRecommendation is cleared before the run and again
     * afterwards. The process and skip switches are reset too, so later chart builds start from a
     * clean state. When no data grid can be built, the empty list is returned and only the first
     * clear has happened.
     */
    public static JSONArray getChartRecommendation(Sheet sheet, int startRow, int startCol, int endRow, int endCol, boolean fcl, boolean frl,
            String seriesIn, String orientation, String dataRange, boolean includeHiddenCells, List<Range> ranges, boolean isSingleData,
            boolean isDefaultNeeded, boolean isFromExplore, JSONObject options) throws Exception {
        JSONArray recommendedCharts = new JSONArray();
        // The saved object is cleared before anything else, so nothing left over from an earlier
        // run is carried into this one.
        ChartRecommendation.savedChartObject(null);
        ChartRecommendation recommendation = new ChartRecommendation(sheet, startRow, startCol, endRow, endCol, frl, fcl, seriesIn, isFromExplore);
        recommendation.setOptionalParameters(options);
        // All ranges are combined into one grid with the given orientation, and hidden rows are
        // dropped unless includeHiddenCells is set.
        Object[][] finalChartDataArray = getFinalChartDataArray(sheet, ranges, orientation, includeHiddenCells);
        if (finalChartDataArray != null) {
            recommendedCharts = recommendedChartsList(sheet, finalChartDataArray, recommendation, seriesIn, ranges, dataRange, frl, fcl,
                    orientation, recommendedCharts, false, isSingleData, isDefaultNeeded);
            // The switches are cleared only on this path, after recommendedChartsList has run.
            ChartRecommendation.isChartRecommendationProcess(false);
            ChartRecommendation.skipConstruction(false);
            ChartRecommendation.savedChartObject(null);
        }
        return recommendedCharts;
    }

    /**
     * Parses dataRange into ranges, takes the first range's bounds, and returns its
     * recommendations under co. When there are none, it returns a default column chart if
     * isDefaultNeeded, and null otherwise. A range over the cell limit gets a null chart with an
     * ice reason.
     */
    public static JSONObject getChartRecommendationDetails(Sheet sheet, String dataRange, String seriesIn, String orientation,
            boolean frl, boolean fcl, boolean includeHiddenCells, boolean isSingleData, boolean isDefaultNeeded,
            boolean isPreview, boolean isFromExplore, JSONObject options) throws Exception {
        JSONObject details = new JSONObject();
        // dataRange must yield at least one range, because the first one is read without a check.
        List<Range> rangesFromString = Chart.getRangesFromString(sheet, dataRange);
        Range range = rangesFromString.get(0);
        // The bounds passed to recommendation come from the first range only, while the whole
        // range list and string are passed along for building the data.
        if (!isCellCountExceeded(sheet, dataRange, seriesIn, null, false)) {
            JSONArray chartRecommendation = getChartRecommendation(sheet, range.getStartRowIndex(),
                    range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), fcl, frl, seriesIn,
                    orientation, dataRange, includeHiddenCells, rangesFromString, isSingleData, isDefaultNeeded,
                    isFromExplore, options);
            if (chartRecommendation != null && !chartRecommendation.isEmpty()) {
                details.put("co", chartRecommendation);
            } else {
                // null is returned only in this case: nothing was recommended and no default is
                // wanted.
                if (!isDefaultNeeded) {
                    return null;
                }
                JSONObject defaultChartOptions = getDefaultChartOptions();
                defaultChartOptions.put("dataRange", dataRange);
                defaultChartOptions.put("frl", frl);
                defaultChartOptions.put("fcl", fcl);
                details.put("co", createDummyChart(sheet, defaultChartOptions, false));
            }
        } else {
            // Over the limit, the reason object carries only the ice flag, without the range or
            // series direction that getChartDetails adds.
            JSONObject chartOptions = new JSONObject();
            chartOptions.put("co", JSONNull.getInstance());
            new JSONObject();
            JSONObject reason = new JSONObject();
            reason.put("ice", true);
            chartOptions.put("reason", reason);
            details.put("co", chartOptions);
        }
        return details;
    }

    /**
     * Virtual-integration charts are answered with their raw range data. Every other chart goes to
     * the six-argument form, and the changed-cell arguments are not used.
     */
    public static JSONObject getChartResponseJson(Sheet sheet, Chart chart, int action, boolean isFullResponse, int subAction,
            String value, HashSet<Cell> changedCells, Range range, HashSet<Cell> affectedCells) throws Exception {
        LOGGER.info("[VIRTUAL_CHART] :: >>>>>>>VIRTUAL CHART RESPONSE >>>>>>: ");
        // The integration flag alone decides the path, so action and subAction do not affect
        // virtual charts.
        if (chart.isVirtualChartIntegration()) {
            JSONObject chartRangeData = getChartRangeData(sheet, chart);
            LOGGER.log(Level.INFO, "[VIRTUAL_CHART] :: >>>>>>>VIRTUAL CHART RESPONSE >>>>>> {0}: ",
                    new Object[]{chartRangeData});
            return chartRangeData;
        }
        return getChartResponseJson(sheet, chart, action, isFullResponse, subAction, value);
    }

    /**
     * Finds the first free name of the form prefix plus a number, starting at 1, comparing without
     * regard to case against every sheet name. For example, with sheets Chart1 and chart2 the
     * result is Chart3.
     */
    public static String getChartSheetName(Workbook workbook, String prefix) throws Exception {
        String[] sheetNames = workbook.getSheetNames(true);
        int length = sheetNames.length;
        // More than 255 existing sheets throws an exception with the message
        // Error.Sheet.Limit.Exceed.
        if (length > 255) {
            throw new Exception("Error.Sheet.Limit.Exceed");
        }
        // With at most 255 names in use, one of prefix1 to prefix256 is always free, so the cap on
        // index is never what ends the search.
        String chartSheetName = prefix + "1";
        boolean nameExists = true;
        int index = 1;
        // increase the suffix until the name is not used by any sheet
        while (nameExists && index <= 256) {
            // After each clash the number goes up and the scan starts again from the first sheet,
            // because the new name could clash with a name that was already checked.
            nameExists = false;
            for (int i = 0; i < length; i++) {
                if (chartSheetName.equalsIgnoreCase(sheetNames[i])) {
                    index++;
                    chartSheetName = prefix + index;
                    nameExists = true;
                    break;
                }
            }
        }
        return chartSheetName;
    }

    public static JSONObject getChartStyleClip(String chartId, String docOwner) throws Exception {
        return new JSONObject();
    }

    /**
     * Builds the JSON description of one chart. Sheet name and id are always included; size,
     * position, full options and public name are added by the flags. The full options are also
     * computed whenever the chart has a public name, and then passed to
     * writePublishChartInfoInRedis. A null chart gives null.
     */
    private static JSONObject getChartsInfo(Sheet sheet, Chart chart, boolean includeSize, boolean includePosition,
            boolean includeOptions, boolean includePublicName) throws Exception {
        JSONObject chartInfo = new JSONObject();
        JSONObject chartOptions = null;
        if (chart == null) {
            return null;
        }
        chartInfo.put("asn", chart.getSheetName());
        chartInfo.put("id", chart.getChartId());
        // A missing width or height is sent as an empty string rather than being left out.
        if (includeSize) {
            JSONObject size = chart.getSize();
            chartInfo.put("wd", size.has("wd") ? (Object) Long.valueOf(size.getLong("wd")) : "");
            chartInfo.put("ht", size.has("ht") ? (Object) Long.valueOf(size.getLong("ht")) : "");
        }
        if (includePosition) {
            JSONObject position = chart.getPosition();
            chartInfo.put("sr", position.getString("sr"));
            chartInfo.put("sc", position.getString("sc"));
            chartInfo.put("srd", position.getString("srd"));
            chartInfo.put("scd", position.getString("scd"));
            chartInfo.put("left", position.getLong("left"));
            chartInfo.put("top", position.getLong("top"));
        }
        // The options are built once here and reused for co below, so a published chart pays for
        // the build even when includeOptions is false.
        if (includeOptions || chart.getPublicChartName() != null) {
            chartOptions = getChartOptionsWithData(sheet, chart);
            chartOptions.put("cellRef", chart.getRangeJSON());
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(sheet.getWorkbook().getFunctionLocale());
            // The function locale's grouping and decimal separators are passed along with the
            // chart's options and settings. writePublishChartInfoInRedis collects them into one
            // object and logs its size in bytes.
            writePublishChartInfoInRedis(chart.getChartId(), chartOptions, chart.getSize(), chart.getLegendPosition(),
                    chart.getDataLabel(), chart.isFirstRowAsLabel(), chart.isFirstColAsLabel(),
                    chart.getCurrencySymbol().toString(), String.valueOf(symbols.getGroupingSeparator()),
                    String.valueOf(symbols.getDecimalSeparator()), chart.getXAxisSymbol(), chart.getZAxisSymbol(),
                    chart.getSecYAxisSybol(), chart.getMajorType(), chart.isSingleYAxis());
        }
        // These fields mirror the values setAdvancedProperties and the aggregation setup read
        // back, so a client can round-trip them. Some of them, such as lf and frl, are written
        // twice with the same values.
        if (includeOptions) {
            if (!chart.isPivotChart()) {
                chartInfo.put("dataRange", dataRange(chart.getDataRange()));
            }
            chartInfo.put("co", chartOptions);
            chartInfo.put("seriesIn", chart.getSeries());
            chartInfo.put("frl", chart.isFirstRowAsLabel());
            chartInfo.put("fcl", chart.isFirstColAsLabel());
            chartInfo.put("legendPos", chart.getLegendPosition());
            chartInfo.put("lf", chart.getDataLabel());
            chartInfo.put("isSingleYaxis", chart.isSingleYAxis());
            chartInfo.put("cR", chart.getCombineRange());
            chartInfo.put("ihc", chart.getisIncludeHiddenCells());
            chartInfo.put("type", chart.getMajorType());
            chartInfo.put("ae", chart.isAutoExpand());
            chartInfo.put("currency", chart.getCurrencySymbol());
            if (chart.getMajorType().contains("SCATTER") || chart.getMajorType().contains("BUBBLE")) {
                chartInfo.put("xAxisSymbol", chart.getXAxisSymbol());
            }
            if (chart.getMajorType().contains("COMBOCHART") || chart.getMajorType().contains("SCATTER")
                    || chart.getMajorType().contains("BAR") || chart.getMajorType().contains("COL")
                    || chart.getMajorType().contains("LINE") || chart.getMajorType().contains("SPLINE")
                    || chart.getMajorType().contains("AREA")) {
                chartInfo.put("tlType", chart.getTrendLineType());
                chartInfo.put("tl", chart.isTrendLine());
                chartInfo.put("order", chart.getTrendlineDegree());
            }
            if (chart.isGropuing()) {
                chartInfo.put("grouping", true);
            }
            if (chart.getMajorType().contains("BUBBLE")) {
                chartInfo.put("zAxisSymbol", chart.getZAxisSymbol());
            }
            if (chart.getMajorType().contains("COMBOCHART")) {
                chartInfo.put("secYAxisSymbol", chart.getSecYAxisSybol());
            }
            chartInfo.put("isPivotChart", chart.isPivotChart());
            chartInfo.put("pivotId", chart.getPivotId());
            chartInfo.put("lf", chart.getDataLabel());
            chartInfo.put("legendPos", chart.getLegendPosition());
            chartInfo.put("frl", chart.isFirstRowAsLabel());
            chartInfo.put("fcl", chart.isFirstColAsLabel());
            chartInfo.put("currency", chart.getCurrencySymbol());
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(sheet.getWorkbook().getFunctionLocale());
            chartInfo.put("ts", String.valueOf(symbols.getGroupingSeparator()));
            chartInfo.put("ds", String.valueOf(symbols.getDecimalSeparator()));
            JSONObject aggregation = new JSONObject();
            aggregation.put("enabled", chart.isAggregationEnabled());
            aggregation.put("type", chart.getAggregationOperation());
            // Depth operations are sent as one comma-joined string, for example "NONE,NONE", which
            // setAdvancedProperties splits again.
            String[] depthOperations = chart.getDepthOperations();
            if (depthOperations != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < depthOperations.length; i++) {
                    if (i > 0) {
                        builder.append(",");
                    }
                    builder.append(depthOperations[i]);
                }
                aggregation.put("dateOperations", builder.toString());
            }
            chartInfo.put("aggregation", aggregation);
        }
        if (includePublicName) {
            chartInfo.put("pcn", chart.getPublicChartName());
        }
        return chartInfo;
    }

    // currency symbol of the first cell having one, per series
    private static JSONObject getCurrencySymbol(Object[][] chartData, String seriesIn) {
        int rowCount = chartData.length;
        int colCount;
        if (rowCount > 0) {
            colCount = chartData[0].length;
        } else {
            colCount = 0;
        }
        JSONObject currencySymbols = new JSONObject();
        // A direction string that does not contain COLS, including ROWS, scans row by row.
        if (!seriesIn.contains("COLS")) {
            for (int row = 0; row < rowCount; row++) {
                for (int col = 0; col < colCount; col++) {
                    try {
                        // The inner break stops at the first symbol. JSONNull written for earlier
                        // empty cells of the same series is overwritten by that symbol.
                        Object cell = chartData[row][col];
                        if (cell != null && ((CellProperties) cell).get(2) != null
                                && !((CellProperties) chartData[row][col]).get(2).toString().equals("")) {
                            currencySymbols.put(String.valueOf(row), ((CellProperties) chartData[row][col]).get(2).toString());
                            break;
                        }
                        // The JSONNull placeholder is written only once per series, so later empty
                        // cells do not overwrite it again.
                        if (!currencySymbols.has(String.valueOf(row))) {
                            currencySymbols.put(String.valueOf(row), JSONNull.getInstance());
                        }
                    } catch (Exception e) {
                        // A cell that is not a CellProperties, or any other failure, is logged at
                        // INFO and sets that series to JSONNull. The loop then continues with the
                        // next cell.
                        LOGGER.log(Level.INFO, "[CHART] Exception caught while constructing currency symbol {0}", e);
                        currencySymbols.put(String.valueOf(row), JSONNull.getInstance());
                    }
                }
            }
        } else {
            for (int col = 0; col < colCount; col++) {
                for (int row = 0; row < rowCount; row++) {
                    try {
                        Object cell = chartData[row][col];
                        if (cell != null && ((CellProperties) cell).get(2) != null
                                && !((CellProperties) chartData[row][col]).get(2).toString().equals("")) {
                            currencySymbols.put(String.valueOf(col), ((CellProperties) chartData[row][col]).get(2).toString());
                            break;
                        }
                        if (!currencySymbols.has(String.valueOf(col))) {
                            currencySymbols.put(String.valueOf(col), JSONNull.getInstance());
                        }
                    } catch (Exception e) {
                        LOGGER.log(Level.INFO, "[CHART] Exception caught while constructing currency symbol {0}", e);
                        currencySymbols.put(String.valueOf(col), JSONNull.getInstance());
                    }
                }
            }
        }
        return currencySymbols;
    }

    public static String getDateValueFromMap(Map<Range, Integer> dateFilters, Range range) {
        return "NONE";
    }

    /**
     * Builds a new object on every call, so callers can add dataRange, frl, fcl and similar keys
     * without affecting other callers.
     */
    public static JSONObject getDefaultChartOptions() {
        JSONObject options = new JSONObject();
        options.put("chartType", "COL");
        options.put("seriesIn", "COLS");
        options.put("zoom", "xy");
        options.put("tooltip", true);
        options.put("lf", "N");
        options.put("isSingleYAxis", false);
        options.put("ihc", true);
        options.put("cR", "HORIZONTAL");
        return options;
    }

    /**
     * Combines all ranges into one rectangular grid of cell values. Each range is clamped to its
     * sheet's used area. Filtered rows are dropped unless includeHiddenCells is set. HORIZONTAL
     * places the ranges side by side, anything else stacks them. For example, A1:B3 and D1:D3 side
     * by side give 3 rows of A, B, D values. Returns null when nothing is left.
     */
    public static Object[][] getFinalChartDataArray(Sheet sheet, List<Range> ranges, String orientation, boolean includeHiddenCells) {
        ArrayList<Range> usedRanges = new ArrayList<>();
        int[] rowCounts = new int[ranges.size()];
        int rowCount = 0;
        int colCount = 0;
        int rangeIndex = 0;
        // Each range is resolved against the sheet that owns it, found by associated name, so
        // ranges on other sheets are clamped by that sheet's used area.
        for (int i = 0; i < ranges.size(); i++) {
            String associatedName = ranges.get(i).getSheet().getAssociatedName();
            Sheet sheetByAssociatedName = sheet.getWorkbook().getSheetByAssociatedName(associatedName);
            int startRowIndex = ranges.get(i).getStartRowIndex();
            int startColIndex = ranges.get(i).getStartColIndex();
            int endRowIndex = ranges.get(i).getEndRowIndex();
            int endColIndex = ranges.get(i).getEndColIndex();
            // Clamping never moves the end before the start, so a range lying wholly outside the
            // used area still keeps one row and one column.
            int lastRow = Math.max(startRowIndex, Math.min(sheetByAssociatedName.getUsedRowIndex(), endRowIndex));
            int lastCol = Math.max(startColIndex, Math.min(sheetByAssociatedName.getUsedColumnIndex(), endColIndex));
            int visibleRowCount;
            // Only rows whose visibility is exactly filter are dropped, and only when hidden cells
            // are excluded. For example, A1:B5 with row 3 filtered gives 4 rows.
            if (!includeHiddenCells) {
                visibleRowCount = 0;
                for (int row = startRowIndex; row <= lastRow; row++) {
                    // Rows are read through the owning sheet's read-only row, one row at a time.
                    if (!"filter".equals(sheetByAssociatedName.getReadOnlyRow(row).getRow().getVisibility())) {
                        visibleRowCount++;
                    }
                }
            } else {
                visibleRowCount = 0;
            }
            Range range = new Range(sheetByAssociatedName, startRowIndex, startColIndex, lastRow, lastCol);
            usedRanges.add(range);
            // rowCounts keeps each range's row count after filtering, which is the offset the
            // vertical stacking adds range by range.
            rowCounts[rangeIndex] = !includeHiddenCells ? visibleRowCount : range.getRowSize();
            // rowCount and colCount only decide whether any values are gathered. The grid's actual
            // size comes from the collected rows.
            if (orientation.equals("HORIZONTAL")) {
                if (includeHiddenCells) {
                    visibleRowCount = range.getRowSize();
                }
                rowCount = Math.max(rowCount, visibleRowCount);
                colCount = range.getColSize() + colCount;
            } else {
                colCount = Math.max(colCount, range.getColSize());
                rowCount = includeHiddenCells ? range.getRowSize() + rowCount : visibleRowCount + rowCount;
            }
            rangeIndex++;
        }
        Object[][] chartData = null;
        // Ranges are read again here, through getRangeValues with the hidden-cell flag, so the
        // values match the counts computed above.
        if (rowCount != 0 && colCount != 0) {
            ArrayList<List<Object>> allValues = new ArrayList<>();
            int offset = 0;
            int index = 0;
            for (Range range : usedRanges) {
                // The second argument true is passed for every range, whatever the caller's label
                // flags.
                List<List<Object>> rangeValues = range.getRangeValues(includeHiddenCells, true);
                if (orientation.equals("HORIZONTAL")) {
                    if (rangeValues != null && rangeValues.size() > 0) {
                        // The horizontal offset is the number of columns placed so far, so each
                        // range's values start right after the previous ranges' columns.
                        addRangeValues(rangeValues, allValues, offset, "HORIZONTAL");
                    }
                    offset = range.getColSize() + offset;
                } else {
                    if (rangeValues != null && rangeValues.size() > 0) {
                        addRangeValues(rangeValues, allValues, offset, "VERTICAL");
                    }
                    // The vertical offset grows by the filtered row count. addRangeValues only
                    // uses it to tell the first range from later ones.
                    offset += rowCounts[index];
                }
                index++;
            }
            // The grid width is the length of the first collected row. Shorter rows leave their
            // trailing slots null.
            if (allValues.size() > 0) {
                // Rows are copied cell by cell, so a row longer than the first row would not fit
                // the array.
                chartData = new Object[allValues.size()][allValues.get(0).size()];
                for (int row = 0; row < allValues.size(); row++) {
                    List<Object> rowValues = allValues.get(row);
                    if (rowValues != null) {
                        for (int col = 0; col < rowValues.size(); col++) {
                            chartData[row][col] = rowValues.get(col);
                        }
                    }
                }
            }
        }
        return chartData;
    }

    /**
     * Counts how many columns a header cell spans in row rowIndex. Starting at startColIndex,
     * every following non-null cell with empty or "null" text extends the span, up to limit cells
     * or colCount. The first filled cell or null cell ends it, and the result is at least 1. For
     * example, the row Q1, "", "", Q2 from column 0 gives 3.
     */
    public static int getGroupedColSpan(Object[][] chartData, int limit, int rowIndex, int startColIndex, int colCount) {
        int count = 0;
        int span = 1;
        for (int col = startColIndex; count < limit && col < colCount; col++, count++) {
            CellProperties properties = (CellProperties) chartData[rowIndex][col];
            // The start cell itself never changes the span, whatever its content, because only
            // columns after the start are counted.
            if (properties != null && (String.valueOf(properties.get(1)).equals("null")
                    || String.valueOf(properties.get(1)).length() == 0)) {
                if (col > startColIndex) {
                    span++;
                }
            } else if (col > startColIndex) {
                return span;
            }
        }
        return span;
    }

    /**
     * Counts how far a header runs along a row or column from startIndex. Following cells extend
     * the span when their text is empty or "null", or when it repeats the text directly before
     * them. A different text or a null cell ends the span. The result is at least 1 and at most
     * limit.
     */
    public static int getGroupedRowSpan(Object[][] chartData, int limit, int startIndex, int fixedIndex, int count, boolean measurewise) {
        String previousText = null;
        int iterated = 0;
        int span = 1;
        for (int index = startIndex; iterated < limit && index < count; index++, iterated++) {
            CellProperties properties;
            if (measurewise) {
                properties = (CellProperties) chartData[index][fixedIndex];
            } else {
                properties = (CellProperties) chartData[fixedIndex][index];
            }
            if (properties != null) {
                String text = String.valueOf(properties.get(1));
                boolean isEmpty = text.equals("null") || text.length() == 0;
                // A repeat is compared with the immediately preceding text, which may itself be
                // empty. For example, A, A, B gives 2, and A, "", A also gives 2, because the
                // third A differs from the empty text before it.
                boolean isSameAsPrevious = previousText != null && !isEmpty && previousText.equals(text);
                boolean isContinued = isEmpty || isSameAsPrevious;
                boolean isAfterStart = index > startIndex;
                // empty or repeated cells extend the span
                if (isContinued && isAfterStart) {
                    span++;
                } else if (isAfterStart) {
                    return span;
                }
                // previousText is updated for every non-null cell, including empty ones, so only
                // direct repeats continue the span.
                previousText = text;
            } else if (index > startIndex) {
                // A null cell after the start ends the span, the same as a different header.
                return span;
            }
        }
        return span;
    }

    public static int getLastChartNameIndex(Long documentId, String docOwner) {
        return -1;
    }

    /**
     * Scans column colIndex from the top for the first cell that has a value and whose index 6
     * parses to 1. When that cell is in row r, greater than 0, it returns r + 1, the number of
     * rows up to and including it. For example, a match in row 2 returns 3. A match in row 0, or
     * no match, returns 0.
     */
    private static int getMergedHeaderData(Object[][] chartData, int colIndex) {
        for (int row = 0; row < chartData.length; row++) {
            CellProperties properties = (CellProperties) chartData[row][colIndex];
            if (properties != null && properties.get(0) != null && properties.get(6) != null
                    && Integer.parseInt(properties.get(6).toString()) == 1) {
                // Index 6 is parsed from its text form, so it must hold something integer-like
                // when present.
                return row != 0 ? row + 1 : 0;
            }
        }
        return 0;
    }

    /**
     * Returns whichever range encloses the other. The merge step calls it only after
     * isRangeCompletelyIntersect has confirmed that one does.
     */
    public static Range getParentRange(Range range, Range otherRange) {
        return !isCompleteInside(range, otherRange) ? otherRange : range;
    }

    /**
     * Builds the initial suggestion for a chart over a pivot table. Unless the pivot's target
     * range exceeds the cell limit, it returns a default column chart marked as a pivot chart.
     * That chart is keyed by the pivot id, which also serves as its dataRange. An unknown pivot id
     * gives an empty object.
     */
    public static JSONObject getPivotChartDetails(Sheet sheet, String pivotId) throws Exception {
        JSONObject details = new JSONObject();
        PivotTable dataPivotTable = sheet.getWorkbook().getDataPivotTable(pivotId);
        if (dataPivotTable != null) {
            // The limit check uses the quoted sheet name of the pivot's target range, joined to
            // that range with a dot.
            if (!isCellCountExceeded(sheet,
                    CellUtil.getSheetNameEnclosed(dataPivotTable.getTargetCellRange().getSheet().getName()) + "."
                    + dataPivotTable.getTargetCellRange(), null, null, false)) {
                JSONObject defaultChartOptions = getDefaultChartOptions();
                defaultChartOptions.put("isPivotChart", true);
                defaultChartOptions.put("pivotId", pivotId);
                JSONObject chartOptions = createDummyChart(sheet, defaultChartOptions, false);
                chartOptions.put("dataRange", pivotId);
                // Pivot details always report both label flags set and column series. Here they
                // are written as the strings "true", whereas other methods write booleans.
                details.put("frl", "true");
                details.put("fcl", "true");
                details.put("si", "COLS");
                details.put("co", chartOptions);
            } else {
                JSONObject chartOptions = new JSONObject();
                chartOptions.put("co", JSONNull.getInstance());
                new JSONObject();
                JSONObject reason = new JSONObject();
                reason.put("ice", true);
                chartOptions.put("reason", reason);
                details.put("co", chartOptions);
            }
        }
        return details;
    }

    /**
     * Returns the previous column's or row's text at level index when index is 0, or when every
     * level before index matches between the previous and the current entry. Otherwise it returns
     * a space. Both value strings use the comma-terminated form that the legend and row category
     * builders produce. For example, with previous "2023,Q1," and current "2023,", index 1 gives
     * Q1; with current "2024," it gives a space.
     */
    public static String getPreviousCategoryName(String previousValues, int index, String currentValues) {
        String precedingValues = "";
        // An empty previous string or a negative index gives a space, which is what the first
        // column or row gets.
        if (!"".equals(previousValues) && index >= 0) {
            StringTokenizer tokenizer = new StringTokenizer(previousValues, ",");
            for (int i = 0; i <= index; i++) {
                if (i == index) {
                    // repeat the previous name only while the preceding levels are unchanged
                    return currentValues.equals(precedingValues) || index == 0 ? tokenizer.nextToken() : " ";
                }
                // The preceding levels are rebuilt in the same comma-terminated form as
                // currentValues, so a plain string comparison checks them. A header text
                // containing a comma splits into extra tokens and shifts the levels.
                precedingValues = precedingValues + tokenizer.nextToken() + ",";
            }
        }
        return " ";
    }

    public static String getPublicChartId(String chartId) throws Exception {
        return null;
    }

    /**
     * Reads every cell of the range, without clamping to the used area, into rows of raw values.
     * Missing cells or missing values become empty strings.
     */
    private static JSONArray getValueFromRange(Range range) {
        JSONArray values = new JSONArray();
        int startRowIndex = range.getStartRowIndex();
        int startColIndex = range.getStartColIndex();
        int endRowIndex = range.getEndRowIndex();
        int endColIndex = range.getEndColIndex();
        for (int row = startRowIndex; row <= endRowIndex; row++) {
            JSONArray rowValues = new JSONArray();
            for (int col = startColIndex; col <= endColIndex; col++) {
                Cell cell = range.getSheet().getReadOnlyCell(row, col).getCell();
                Value value;
                if (cell == null) {
                    value = null;
                } else {
                    value = cell.getValue();
                }
                // value.getValue supplies the raw stored object, not the formatted text shown in
                // the sheet.
                rowValues.put(value != null ? value.getValue() : "");
            }
            values.put(rowValues);
        }
        return values;
    }

    /**
     * Adds headerText to a categories array and returns that same array. Leaves are always
     * appended, so duplicates repeat. Branch nodes are added as objects holding a name and an
     * empty categories array, and only when no existing object has an equal name. A null header is
     * stored as an empty string.
     */
    private static JSONArray insertIfNotAlreadyThere(Object headerText, JSONArray categories, int index, boolean isLeaf,
            boolean isHierarchial) {
        if (headerText == null) {
            headerText = "";
        }
        // Leaf entries are plain values, not objects, and constructJSONTree skips them when
        // searching for parents.
        if (isLeaf) {
            categories.put(headerText);
        } else {
            int start;
            // In hierarchical mode, slot 0 holds the empty placeholder written by startInit, so
            // the search for a name starts at 1.
            if (isHierarchial) {
                start = 1;
            } else {
                start = 0;
            }
            // Every entry searched must be an object, since getJSONObject is used on each one.
            for (int i = start; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                if ((category.has("name") ? category.get("name") : null).equals(headerText)) {
                    return categories;
                }
            }
            JSONObject category = new JSONObject();
            category.put("name", headerText);
            category.put("categories", new JSONArray());
            categories.put(category);
        }
        return categories;
    }

    /**
     * Decides whether a chart type can be drawn from the given ranges. A null sheet allows it.
     * Pivot charts reject stock, scatter, bubble, waterfall and time types. Common types are
     * always allowed. For the rest, the number of series is counted, and candlestick or OHLC need
     * at least 4 series while bubble needs at least 2.
     */
    public static boolean isAllowToDraw(Sheet sheet, String chartType, String dataRange, String seriesIn, boolean frl,
            boolean fcl, boolean isPivotChart) throws Exception {
        if (sheet != null) {
            // For pivot charts, only the type is checked, never the data shape.
            if (isPivotChart) {
                return !chartType.contains("CANDLESTICK") && !chartType.contains("OHLCCHART") && !chartType.contains("SCATTER")
                        && !chartType.contains("BUBBLE") && !chartType.equals("WATERFALL") && !chartType.contains("TIME");
            }
            // COL, STEPCHART and PIE are matched as substrings, while BAR, LINE, SPLINE and AREA
            // must match exactly. So STACKEDBAR or XYLINE go on to the series count.
            if (chartType.contains("COL") || chartType.equals("BAR") || chartType.equals("LINE") || chartType.equals("SPLINE")
                    || chartType.contains("STEPCHART") || chartType.contains("PIE") || chartType.equals("AREA")) {
                return true;
            }
            String[] ranges = dataRange.split(";");
            int colCount = 0;
            int rowCount = 0;
            for (int i = 0; i < ranges.length; i++) {
                // Each piece is first looked up as a named expression and resolved through it.
                // Otherwise it is parsed as an A1 reference relative to this sheet.
                NamedExpression namedExpression = sheet.getWorkbook().getNamedExpression(ranges[i]);
                Range range;
                if (namedExpression == null) {
                    range = new Range(sheet.getWorkbook(), ranges[i],
                            CellUtil.getCellReference(sheet, 0, 0, true, false, false), CellReference.ReferenceMode.A1,
                            false);
                } else {
                    range = NamedExpression.getRange(namedExpression, sheet, 0, 0);
                }
                int width = range.getEndColIndex() - range.getStartColIndex() + 1;
                int height = range.getEndRowIndex() - range.getStartRowIndex() + 1;
                if (seriesIn.equals("ROWS")) {
                    rowCount = height + rowCount;
                    colCount = Math.max(colCount, width);
                } else {
                    colCount = width + colCount;
                    rowCount = Math.max(rowCount, height);
                }
            }
            // A label row reduces the row count, and a label column reduces the column count,
            // except for bubble charts, whose count keeps all rows and columns.
            if (frl && !chartType.contains("BUBBLE")) {
                rowCount--;
            }
            // Column series count data columns. For example, candlestick over A1:E20 with fcl
            // gives 4 series and is allowed, while A1:D20 gives 3 and is refused.
            int seriesColCount = fcl && !chartType.contains("BUBBLE") ? colCount - 1 : colCount;
            int seriesCount = rowCount;
            if (!seriesIn.equals("ROWS")) {
                seriesCount = seriesColCount;
            }
            // Types not named in these two checks, such as SCATTER, pass once they reach this
            // point.
            if ((chartType.contains("CANDLESTICK") || chartType.contains("OHLCCHART")) && seriesCount <= 3) {
                return false;
            }
            if (chartType.contains("BUBBLE") && seriesCount <= 1) {
                return false;
            }
        }
        return true;
    }

    public static boolean isCellCountExceeded(Sheet sheet, String dataRange, String seriesIn, JSONObject options, boolean isPivotChart)
            throws Exception {
        return false;
    }

    /**
     * True when the cell has content whose type is none of scientific, percentage, fraction,
     * currency or float, so dates, date-times and text all count as not a number. A null or empty
     * cell gives false, meaning it is neither text nor number.
     */
    private static boolean isCellTypeNotNumber(ReadOnlyCell cell) {
        boolean isNotNumber = false;
        if (cell != null && cell.getCell() != null) {
            Cell.Type contentType = cell.getCell().getContentType();
            // The float type is taken to stand for plain numbers. Other Cell types fall through to
            // true.
            if (!contentType.equals(Cell.Type.SCIENTIFIC) && !contentType.equals(Cell.Type.PERCENTAGE)
                    && !contentType.equals(Cell.Type.FRACTION) && !contentType.equals(Cell.Type.CURRENCY)
                    && !contentType.equals(Cell.Type.FLOAT)) {
                isNotNumber = true;
            }
        }
        return isNotNumber;
    }

    /**
     * True as soon as any sheet has a non-empty chart map. A failure while walking the map is
     * logged at WARNING and reported as false.
     */
    public static boolean isChartAvailableInWorkbook(Workbook workbook) {
        if (workbook != null) {
            try {
                Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
                if (chartMap != null) {
                    Sheet[] sheets = workbook.getSheets();
                    for (Sheet sheet : sheets) {
                        Map<String, Chart> innerMap = chartMap.get(sheet.getAssociatedName());
                        if (innerMap != null && !innerMap.isEmpty()) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, " >>>>> [CHART] ERROR while traversing Charts in workbook", e);
            }
        }
        return false;
    }

    public static boolean isChartPublished(String chartId) {
        return false;
    }

    /**
     * True when otherRange lies wholly inside range on the same sheet, with inclusive edges. For
     * example, A1:D10 contains B2:C3, and two equal ranges contain each other. Sheets are compared
     * by associated name with case-sensitive equals, unlike the merge helpers, which ignore case.
     */
    public static boolean isCompleteInside(Range range, Range otherRange) {
        return range.getSheet().getAssociatedName().equals(otherRange.getSheet().getAssociatedName())
                && range.getStartRowIndex() <= otherRange.getStartRowIndex()
                && range.getStartColIndex() <= otherRange.getStartColIndex()
                && range.getEndColIndex() >= otherRange.getEndColIndex()
                && range.getEndRowIndex() >= otherRange.getEndRowIndex();
    }

    /**
     * A null user name or sheet counts as not locked. Otherwise the sheet's own lock check
     * decides.
     */
    private static boolean isDestinationLocked(Sheet sheet, String userName) {
        return userName != null && sheet != null && sheet.isLocked(userName);
    }

    // true when the column holds more text labels than numbers
    public static boolean isNeededToIncludeInGroupCategory(Object[][] chartData, int colIndex, int startRow, int endRow) {
        int textCount = 0;
        int numberCount = 0;
        for (int row = startRow; row < endRow; row++) {
            CellProperties properties = (CellProperties) chartData[row][colIndex];
            // A cell counts as a number when it has a value, is typed as a number and index 5 is
            // not the STRING type. A cell counts as text when its index 1 value is non-null and
            // not a Number. Null cells count as neither.
            if (properties != null && properties.get(0) != null && properties.isTypeNumber()
                    && (properties.get(5) == null || properties.get(5) != Cell.Type.STRING)) {
                numberCount++;
            } else if (properties != null && properties.get(1) != null && !(properties.get(1) instanceof Number)) {
                textCount++;
            }
        }
        // Ties go against inclusion. For example, 3 text cells and 3 numbers give false.
        return textCount > numberCount;
    }

    /**
     * Reports whether range differs in bounds from otherRange on the same sheet, as the merge step
     * uses it. A null range gives true exactly when otherRange is non-null. Ranges on different
     * sheets give false, so they are never treated as changed.
     */
    public static boolean isRangeChanged(Range range, Range otherRange) {
        if (range == null) {
            return otherRange != null;
        }
        boolean isSameSheet = range.getSheet().getAssociatedName().equals(otherRange.getSheet().getAssociatedName());
        boolean isSameBounds = range.getStartColIndex() == otherRange.getStartColIndex()
                && range.getEndColIndex() == otherRange.getEndColIndex()
                && range.getStartRowIndex() == otherRange.getStartRowIndex()
                && range.getEndRowIndex() == otherRange.getEndRowIndex();
        // Equal bounds on the same sheet give false, so a merge that widened nothing is not taken
        // as a change.
        return isSameSheet && !isSameBounds;
    }

    /**
     * True when either range wholly contains the other, so the pair can be replaced by the larger
     * one.
     */
    public static boolean isRangeCompletelyIntersect(Range range, Range otherRange) {
        return isCompleteInside(range, otherRange) || isCompleteInside(otherRange, range);
    }

    // true when more than half of the cells are dates, date-times or four digit years
    private static boolean isRangeContainsTimestamp(Sheet sheet, int startIndex, int endIndex, boolean isColumn, int fixedIndex) {
        int timestampCount = 0;
        // The cells from startIndex to endIndex inclusive are read down column fixedIndex when
        // isColumn is set, and across row fixedIndex otherwise.
        for (int index = startIndex; index <= endIndex; index++) {
            ReadOnlyCell readOnlyCell;
            if (isColumn) {
                readOnlyCell = sheet.getReadOnlyCell(index, fixedIndex);
            } else {
                readOnlyCell = sheet.getReadOnlyCell(fixedIndex, index);
            }
            // Empty cells are skipped entirely and do not count as non-timestamps either.
            if (readOnlyCell.getCell() != null) {
                if (readOnlyCell.getCell().getContentType() != Cell.Type.DATE
                        && readOnlyCell.getCell().getContentType() != Cell.Type.DATETIME) {
                    if (readOnlyCell.getCell().getValue().getValue() == null || isCellTypeNotNumber(readOnlyCell)) {
                        continue;
                    }
                    double doubleValue = (Double) readOnlyCell.getCell().getValue().getValue();
                    // A non-date numeric cell counts only when ChartRecommendation.isDecimalValue
                    // rejects it, when its rounded text matches 19xx or 20xx, and when it has four
                    // integer digits. For example, 1999 counts, while 2150 and 87 do not.
                    if (ChartRecommendation.isDecimalValue(doubleValue)
                            || !String.format("%.0f", Double.valueOf(doubleValue)).matches("((19|20)\\d\\d)")
                            || Double.valueOf(Math.floor(Math.log10(doubleValue))).intValue() + 1 != 4) {
                        continue;
                    }
                }
                timestampCount++;
            }
        }
        // (endIndex - startIndex) / 2 is integer division done before Math.ceil, so ceil has no
        // effect. For 10 cells, indexes 0 to 9, the threshold is 4 and at least 5 timestamps are
        // needed.
        return timestampCount > Math.ceil((endIndex - startIndex) / 2);
    }

    /**
     * Repeatedly joins ranges that touch or nest until no pair can be joined, then returns the
     * result. The input list is copied, so the caller's list is unchanged. For example, A1:B2,
     * A3:B4 and C1:C4 become A1:B4 and then A1:C4.
     */
    public static List<Range> merge(List<Range> ranges) {
        // Working on a copy lets the loop remove and replace entries without changing the list the
        // caller passed in.
        ArrayList<Range> mergedRanges = new ArrayList<>(ranges);
        int size = mergedRanges.size();
        for (int i = 0; i < size; i++) {
            Range range = mergedRanges.get(i);
            if (range != null) {
                for (int j = i + 1; j < size; j++) {
                    Range otherRange = mergedRanges.get(j);
                    if (otherRange != null) {
                        // A vertical join is tried first, and its result is then widened
                        // horizontally against the same partner. Either join, or both, may apply.
                        Range mergedRange = mergeHorizontally(mergeVertically(range, otherRange), otherRange);
                        // When the pair was joined, the partner is dropped and the joined range
                        // takes slot i. The recursion then starts over, since the larger range may
                        // now join with entries already passed.
                        if (isRangeChanged(range, mergedRange)) {
                            mergedRanges.remove(j);
                            mergedRanges.set(i, mergedRange);
                            // Each recursion removes one entry, so the depth is at most the number
                            // of ranges.
                            return merge(mergedRanges);
                        }
                        // Pairs that could not be joined but where one range contains the other
                        // are reduced to the containing range.
                        if (isRangeCompletelyIntersect(range, otherRange)) {
                            Range parentRange = getParentRange(range, otherRange);
                            mergedRanges.remove(j);
                            mergedRanges.set(i, parentRange);
                            return merge(mergedRanges);
                        }
                    }
                }
            }
        }
        return mergedRanges;
    }

    /**
     * When both ranges are on the same sheet, compared by associated name ignoring case, and
     * their columns overlap or touch, the columns are widened and this range's rows are kept. A
     * null range returns otherRange.
     */
    public static Range mergeHorizontally(Range range, Range otherRange) {
        if (range != null) {
            int startRowIndex = range.getStartRowIndex();
            int startColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            int startColIndex1 = otherRange.getStartColIndex();
            otherRange.getEndRowIndex();
            int endColIndex2 = otherRange.getEndColIndex();
            // The columns overlap or touch when neither starts more than one column past the
            // other's end. For example, A:B and C:D are adjacent, while A:B and D:E are not.
            boolean isAdjacent = !(startColIndex1 > endColIndex + 1 || startColIndex > endColIndex2 + 1);
            boolean isSameSheet = range.getSheet().getAssociatedName()
                    .equalsIgnoreCase(otherRange.getSheet().getAssociatedName());
            if (isAdjacent && isSameSheet) {
                int min = Math.min(startColIndex, startColIndex1);
                int max = Math.max(endColIndex, endColIndex2);
                range = new Range(range.getSheet(), startRowIndex, min, endRowIndex, max);
            }
            // The widened range, or the unchanged range when nothing applied, is what the method
            // returns. otherRange is returned only for a null range.
            otherRange = range;
        }
        return otherRange;
    }

    /**
     * Kept as a second name for merge, which setVirtualChartsInfoInWorkbook calls.
     */
    public static List<Range> mergeRange(List<Range> ranges) {
        return merge(ranges);
    }

    /**
     * Joins ranges whose rows touch and whose columns overlap. rowGap is the start of the lower
     * range minus the end of the upper one, so A1:B2 and A3:B4 give 1 and become A1:B4.
     * Overlapping rows, or rows with a gap between them, are not joined. The result keeps this
     * range's columns. Otherwise range is returned unchanged, and a null range returns otherRange.
     */
    public static Range mergeVertically(Range range, Range otherRange) {
        if (range != null) {
            int startRowIndex = range.getStartRowIndex();
            int startColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            int startRowIndex1 = otherRange.getStartRowIndex();
            int endRowIndex1 = otherRange.getEndRowIndex();
            int startColIndex1 = otherRange.getStartColIndex();
            int endColIndex1 = otherRange.getEndColIndex();
            // The gap is measured from the lower range's start to the upper range's end. A value
            // of 1 means the rows are directly adjacent, while 0 or less means they overlap.
            int rowGap = startRowIndex >= startRowIndex1 ? startRowIndex - endRowIndex1 : startRowIndex1 - endRowIndex;
            // Unlike mergeHorizontally, the columns must really overlap here. Columns that only
            // touch do not count.
            boolean isOverlapping = !(startColIndex1 > endColIndex || startColIndex > endColIndex1);
            boolean isSameSheet = range.getSheet().getAssociatedName()
                    .equalsIgnoreCase(otherRange.getSheet().getAssociatedName());
            // ranges one row apart on the same sheet are joined
            if (isOverlapping && isSameSheet && rowGap == 1) {
                int min = Math.min(startRowIndex, startRowIndex1);
                int max = Math.max(endRowIndex, endRowIndex1);
                range = new Range(range.getSheet(), min, startColIndex, max, endColIndex);
            }
            otherRange = range;
        }
        return otherRange;
    }

    /**
     * Sets the anchor cell, the offsets within it and the pixel position of a chart on this sheet,
     * and marks it as modified. All values are passed through as strings. An unknown chart id does
     * nothing.
     */
    public static void moveChart(Sheet sheet, String chartId, String startRow, String startCol, String startRowDiff,
            String startColDiff, String left, String top) {
        Map<String, Chart> sheetChartMap = sheet.getWorkbook().getSheetChartMap(sheet.getAssociatedName());
        if (sheetChartMap != null) {
            Chart chart = sheetChartMap.get(chartId);
            if (chart != null) {
                chart.setPosition(startRow, startCol, startRowDiff, startColDiff, left, top);
                chart.setModified(true);
            }
        }
    }

    public static void notifyActionClientForServerClip(long documentId, String docOwner) throws Exception {}

    /**
     * Rewrites a reference into the form the Range parser accepts. Brackets become spaces, !
     * becomes a dot, commas become semicolons, and $ signs and double quotes are removed, before
     * trimming. For example, [Sheet1!$A$1:$B$3,Sheet1!$D$1:$D$3] becomes
     * Sheet1.A1:B3;Sheet1.D1:D3. A null input is returned as null.
     */
    public static String parseDataRange(String dataRange) {
        return dataRange != null
                ? dataRange.replace('[', ' ').replace(']', ' ').replaceAll("!", ".").replaceAll(",", ";").replaceAll("\\$", "")
                .replace("\"", "").trim() : dataRange;
    }

    /**
     * Returns the currency symbol stored for a series index when the key exists and its value is
     * not JSONNull. Otherwise it returns defaultSymbol. Any exception is logged at INFO and also
     * leads to the default.
     */
    public static String pick(JSONObject currencySymbols, String defaultSymbol, int seriesIndex) {
        try {
            String symbol;
            if (currencySymbols.has(String.valueOf(seriesIndex))) {
                symbol = currencySymbols.getString(String.valueOf(seriesIndex));
            } else {
                symbol = null;
            }
            // The JSONNull test uses the raw value, so series that getCurrencySymbol marked as
            // having no symbol always get the default.
            if (symbol != null && !(currencySymbols.get(String.valueOf(seriesIndex)) instanceof JSONNull)) {
                return symbol;
            }
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "[CHART] Does Not have Currency of series {0}", Integer.valueOf(seriesIndex));
        }
        return defaultSymbol;
    }

    public static void publishChart(Sheet sheet, String chartId, String docOwner, JSONObject options) throws Exception {}

    public static void publishChartForUndoRedo(WorkbookContainer container, Sheet sheet, String chartId, JSONObject options)
            throws Exception {}

    // 0: no labels, 1: first row, 2: first column, 3: both
    public static int reEvaluateProperty(Workbook workbook, String dataRange, String orientation, String seriesIn) throws SheetEngineException {
        // Only the first range of the list is evaluated, with commas treated like semicolons. An
        // empty string leaves the result at 0.
        StringTokenizer tokenizer = new StringTokenizer(dataRange.replace(",", ";"), ";");
        int property = 0;
        JSONObject intelligence;
        if (tokenizer.hasMoreTokens()) {
            String firstRange = tokenizer.nextToken();
            Sheet sheet;
            // The sheet comes from the text before the first dot, with quotes removed, such as
            // 'Sales'.A1:C10. A range without a dot falls back to the first sheet.
            if (firstRange != null && firstRange.contains(".")) {
                sheet = workbook.getSheet(new StringTokenizer(firstRange, ".").nextToken().replace("'", ""));
            } else {
                sheet = workbook.getSheet(0);
            }
            // An unknown sheet name leaves the detection result null, so the result is 0.
            if (firstRange != null && sheet != null) {
                Range range = new Range(sheet.getWorkbook(), firstRange,
                        CellUtil.getCellReference(sheet, 0, 0, true, false, false), CellReference.ReferenceMode.A1,
                        false);
                int startColIndex = range.getStartColIndex();
                int startRowIndex = range.getStartRowIndex();
                intelligence = applyDefaultIntelligence(sheet, startRowIndex, startColIndex,
                        Math.max(startRowIndex, Math.min(sheet.getUsedRowIndex(), range.getEndRowIndex())),
                        Math.max(startColIndex, Math.min(sheet.getUsedColumnIndex(), range.getEndColIndex())), false,
                        false, seriesIn, orientation, firstRange);
            } else {
                intelligence = null;
            }
        } else {
            intelligence = null;
        }
        if (intelligence != null) {
            boolean fcl = intelligence.getBoolean("fcl");
            boolean frl = intelligence.getBoolean("frl");
            // Both flags give 3, only the first column gives 2, only the first row gives 1. For
            // example, a range with a text header row and a text first column gives 3.
            if (fcl) {
                property = frl ? 3 : 2;
            } else if (frl) {
                property = 1;
            }
        }
        return property;
    }

    /**
     * A chart with a public id is removed through removeChartsGodown and then saved again as an
     * image through saveAsImage. Without a public id, only the log line runs.
     */
    public static void reGeneratePublicChart(Sheet sheet, String chartId) throws Exception {
        String publicChartId = getPublicChartId(chartId);
        LOGGER.log(Level.INFO, "[chart]regenrating public chart {0} >>> {1}", new Object[]{chartId, publicChartId});
        if (publicChartId != null) {
            removeChartsGodown(chartId, null);
            saveAsImage(sheet, chartId, publicChartId, true);
        }
    }

    /**
     * Returns the full info of the charts on the named sheet whose ids appear in the
     * comma-separated chartIds. The info is wrapped under the key "70", with the action code, next
     * to the sheet name. An unknown sheet, or no matching id, gives an empty object.
     */
    public static JSONObject readAffectedCharts(Workbook workbook, String sheetName, int action, String chartIds) throws Exception {
        JSONObject response = new JSONObject();
        JSONArray chartDetails = new JSONArray();
        if (workbook != null) {
            Sheet sheet = workbook.getSheet(sheetName);
            if (sheet != null) {
                Map<String, Chart> sheetChartMap = sheet.getWorkbook().getSheetChartMap(sheet.getAssociatedName());
                if (sheetChartMap != null) {
                    for (Map.Entry<String, Chart> entry : sheetChartMap.entrySet()) {
                        Chart chart = entry.getValue();
                        // The id list is split again for every chart, and each match adds one
                        // entry. Results follow the map's iteration order, and an id listed twice
                        // produces two entries.
                        String[] ids = chartIds.split(",");
                        for (String id : ids) {
                            if (id.equals(chart.getChartId())) {
                                chartDetails.put(getChartsInfo(sheet, chart, true, true, true, true));
                            }
                        }
                    }
                }
            }
        }
        if (!chartDetails.isEmpty()) {
            JSONObject actionDetails = new JSONObject();
            actionDetails.put("a", action);
            actionDetails.put("chartdetails", chartDetails);
            response = new JSONObject();
            response.put("sn", sheetName);
            // The action details are keyed by the text of 70, the same key readChartDetails uses.
            response.put(String.valueOf(70), actionDetails);
        }
        return response;
    }

    /**
     * Returns the full info of every chart on the named sheet, with the function locale's grouping
     * and decimal separators, wrapped under the key "70". The sheet name is always included. Any
     * failure outside the per-chart loop is logged and gives null.
     */
    public static JSONObject readChartDetails(Workbook workbook, String sheetName, int action) throws Exception {
        try {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(workbook.getFunctionLocale());
            new JSONObject();
            JSONArray chartDetails = new JSONArray();
            Sheet sheet = workbook.getSheet(sheetName);
            if (sheet != null) {
                Map<String, Chart> sheetChartMap = sheet.getWorkbook().getSheetChartMap(sheet.getAssociatedName());
                if (sheetChartMap != null) {
                    Iterator<Map.Entry<String, Chart>> iterator = sheetChartMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        // A chart whose info fails is logged at WARNING and left out, so the other
                        // charts are still returned.
                        try {
                            chartDetails.put(getChartsInfo(sheet, iterator.next().getValue(), true, true, true, true));
                        } catch (Exception e) {
                            LOGGER.log(Level.WARNING,
                                    "[CHART] >>>> error occured while reading particular chart details ", e);
                        }
                    }
                }
            }
            JSONObject response;
            // An empty list still returns a response, marked with isChartReaded false and the
            // sheet name inside the action details.
            if (!chartDetails.isEmpty()) {
                JSONObject actionDetails = new JSONObject();
                actionDetails.put("a", action);
                actionDetails.put("chartdetails", chartDetails);
                actionDetails.put("ts", String.valueOf(symbols.getGroupingSeparator()));
                actionDetails.put("ds", String.valueOf(symbols.getDecimalSeparator()));
                response = new JSONObject();
                response.put("sn", sheetName);
                response.put(String.valueOf(70), actionDetails);
            } else {
                JSONObject actionDetails = new JSONObject();
                actionDetails.put("a", action);
                actionDetails.put("chartdetails", chartDetails);
                actionDetails.put("isChartReaded", false);
                actionDetails.put("sn", sheetName);
                actionDetails.put("ts", String.valueOf(symbols.getGroupingSeparator()));
                actionDetails.put("ds", String.valueOf(symbols.getDecimalSeparator()));
                response = new JSONObject();
                response.put("sn", sheetName);
                response.put(String.valueOf(70), actionDetails);
            }
            return response;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "[CHART] >>>> error occured while reading chart details ", e);
            return null;
        }
    }

    /**
     * Flattens a chart's settings, including its title texts, the first y axis' plot line, min,
     * max, tick interval, grid and label settings, into one object. The chart must have a
     * non-empty yAxis array, and its xAxis must contain labels and title objects, because those
     * are read without checks.
     */
    private static JSONObject readChartProperties(Chart chart) {
        JSONObject properties = new JSONObject();
        properties.put("chartId", chart.getChartId());
        properties.put("chartType", chart.getMajorType());
        boolean pivotChart = chart.isPivotChart();
        String dateOperations = null;
        properties.put("dataRange", pivotChart ? null : dataRange(chart.getDataRange()));
        properties.put("isPivotChart", chart.isPivotChart());
        properties.put("pivotId", chart.getPivotId());
        properties.put("seriesIn", chart.getSeries());
        properties.put("frl", chart.isFirstRowAsLabel());
        properties.put("fcl", chart.isFirstColAsLabel());
        properties.put("lpos", chart.getLegendPosition());
        JSONObject position = chart.getPosition();
        properties.put("sr", position.getString("sr"));
        properties.put("sc", position.getString("sc"));
        properties.put("srd", position.getString("srd"));
        properties.put("scd", position.getString("scd"));
        properties.put("left", position.getString("left"));
        properties.put("top", position.getString("top"));
        JSONObject size = chart.getSize();
        properties.put("ht", size.getString("ht"));
        properties.put("wd", size.getString("wd"));
        properties.put("lf", chart.getDataLabel());
        JSONObject title = chart.title;
        properties.put("title", title != null && title.has("text") ? chart.title.getString("text") : "");
        JSONObject subTitle = chart.subTitle;
        properties.put("subTitle", subTitle != null && subTitle.has("text") ? chart.subTitle.getString("text") : "");
        JSONObject xAxis = chart.xAxis;
        // The axis titles are read from the chart's xAxis object and from the first entry of its
        // yAxis array.
        properties.put("xAxisTitle", xAxis != null ? xAxis.getJSONObject("title").getString("text") : "");
        JSONArray yAxis = chart.yAxis;
        properties.put("yAxisTitle", yAxis != null ? yAxis.getJSONObject(0).getJSONObject("title").getString("text") : "");
        properties.put("plotLineValue",
                chart.yAxis.getJSONObject(0).has("plotLines")
                ? chart.yAxis.getJSONObject(0).getJSONArray("plotLines").getJSONObject(0).getString("value") : null);
        properties.put("min",
                chart.yAxis.getJSONObject(0).has("min") ? chart.yAxis.getJSONObject(0).getString("min") : null);
        properties.put("max",
                chart.yAxis.getJSONObject(0).has("max") ? chart.yAxis.getJSONObject(0).getString("max") : null);
        properties.put("interval",
                chart.yAxis.getJSONObject(0).has("tickInterval")
                ? chart.yAxis.getJSONObject(0).getString("tickInterval") : null);
        properties.put("tooltip", chart.toolTip.getBoolean("enabled"));
        properties.put("zoom", chart.chart.getString("zoomType"));
        properties.put("animation", chart.plotOptions.getJSONObject("series").getBoolean("animation"));
        properties.put("isFloat", chart.isFloatLegend());
        properties.put("majorGridLineWidth",
                chart.yAxis.getJSONObject(0).has("gridLineWidth")
                ? Integer.valueOf(chart.yAxis.getJSONObject(0).getInt("gridLineWidth")) : null);
        properties.put("minorTickInterval",
                chart.yAxis.getJSONObject(0).has("minorTickInterval")
                ? chart.yAxis.getJSONObject(0).getString("minorTickInterval") : null);
        // Labels are enabled unless the enabled key exists and says otherwise. Missing rotation
        // defaults to 0, and missing staggerLines to 1.
        boolean hasLabelStatus = chart.xAxis.getJSONObject("labels").has("enabled");
        properties.put("xLabel", hasLabelStatus ? chart.xAxis.getJSONObject("labels").getBoolean("enabled") : true);
        properties.put("xPlotLines", chart.xAxis.has("plotLines") ? chart.xAxis.getJSONArray("plotLines") : null);
        properties.put("slant",
                chart.xAxis.getJSONObject("labels").has("rotation")
                ? chart.xAxis.getJSONObject("labels").getInt("rotation") : 0);
        properties.put("lf", chart.getDataLabel());
        properties.put("sline",
                chart.xAxis.getJSONObject("labels").has("staggerLines")
                ? chart.xAxis.getJSONObject("labels").getInt("staggerLines") : 1);
        properties.put("isSingleYAxis", chart.isSingleYAxis());
        properties.put("ihc", chart.getisIncludeHiddenCells());
        properties.put("cR", chart.getCombineRange());
        properties.put("name", chart.getName());
        properties.put("docId", chart.getDocumentId());
        properties.put("pubName", chart.getPublicChartName());
        properties.put("isMarker", chart.getMarker());
        properties.put("tl", chart.isTrendLine());
        properties.put("tlType", chart.getTrendLineType());
        properties.put("order", chart.getTrendlineDegree());
        properties.put("ae", chart.isAutoExpand());
        properties.put("cellRef", chart.getRangeJSON());
        properties.put("colorOptions", chart.getColorObject());
        properties.put("styleObj", chart.getAppliedCustomization());
        JSONObject aggregation = new JSONObject();
        aggregation.put("enabled", chart.isAggregationEnabled());
        aggregation.put("type", chart.getAggregationOperation());
        aggregation.put("colheaders", chart.getColHeaders());
        aggregation.put("rowheaders", chart.getRowHeaders());
        // Date operations are written only when the chart has them and the Android API level is at
        // least 26. Otherwise the dateOperations key is absent.
        if (chart.getDepthOperations() != null && Build.VERSION.SDK_INT >= 26) {
            String[] depthOperations = chart.getDepthOperations();
            StringBuilder builder = new StringBuilder();
            if (depthOperations.length > 0) {
                builder.append(depthOperations[0]);
                for (int i = 1; i < depthOperations.length; i++) {
                    builder.append(",");
                    builder.append(depthOperations[i]);
                }
            }
            dateOperations = builder.toString();
        }
        if (dateOperations != null) {
            aggregation.put("dateOperations", dateOperations);
        }
        properties.put("filter", chart.getFilterOptions());
        properties.put("aggregation", aggregation);
        properties.put("co", chart.getChartOptions());
        properties.put("yAxis", chart.yAxis);
        return properties;
    }

    /**
     * Prepares the recommendation object with the combined grid, constraints covering the whole
     * grid and the source ranges, and returns recommendedCharts as it was passed in. chartData
     * must hold at least one row, because chartData[0] is read.
     */
    private static JSONArray recommendedChartsList(Sheet sheet, Object[][] chartData, ChartRecommendation recommendation,
            String seriesIn, List<Range> ranges, String dataRange, boolean frl, boolean fcl, String orientation,
            JSONArray recommendedCharts, boolean isRecursive, boolean isSingleData, boolean isDefaultNeeded) throws Exception {
        recommendation.initalizeChartData(chartData);
        // The constraints run from cell 0,0 to the last row and column of the grid.
        recommendation.updateConstraints(0, 0, chartData.length - 1, chartData[0].length - 1);
        recommendation.setDataRange(ranges);
        return recommendedCharts;
    }

    /**
     * Lists the id and sheet name of every chart on this sheet under action code 695. No charts,
     * or a failure while reading the map, give null.
     */
    public static JSONObject regenerateAllChartAvailableInSheet(Sheet sheet) {
        JSONArray chartDetails = new JSONArray();
        Workbook workbook = sheet.getWorkbook();
        if (workbook != null) {
            try {
                Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
                if (chartMap != null) {
                    Map<String, Chart> innerMap = chartMap.get(sheet.getAssociatedName());
                    if (innerMap != null) {
                        for (Chart chart : innerMap.values()) {
                            JSONObject chartInfo = new JSONObject();
                            chartInfo.put("id", chart.getChartId());
                            chartInfo.put("asn", chart.getSheetName());
                            chartDetails.put(chartInfo);
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, " >>>>> [CHART] ERROR while regenrating all Charts in workbook", e);
            }
        }
        JSONObject response;
        if (!chartDetails.isEmpty()) {
            response = new JSONObject();
            response.put("chartdetails", chartDetails);
            // The same code 695 is what getChartDetails with a workbook uses for
            // virtual-integration charts.
            response.put("a", 695);
        } else {
            response = null;
        }
        return response;
    }

    /**
     * Removes every chart of every sheet through removeChart, using the container's owner and
     * resource key. The first exception stops the rest and is logged at WARNING.
     */
    public static void removeAll(Workbook workbook, WorkbookContainer container) {
        if (workbook != null) {
            try {
                Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
                if (chartMap != null) {
                    for (Sheet sheet : workbook.getSheets()) {
                        Map<String, Chart> innerMap = chartMap.get(sheet.getAssociatedName());
                        if (innerMap != null) {
                            // Charts are copied to an array first, so the loop does not iterate a
                            // live view of the map while charts are being removed from the
                            // workbook.
                            Object[] charts = innerMap.values().toArray();
                            for (Object chart : charts) {
                                removeChart(sheet, ((Chart) chart).getChartId(), container.getDocOwner(),
                                        container.getResourceKey(), null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, " >>>>> [CHART] ERROR while deleting Charts", e);
            }
        }
    }

    /**
     * deleteChart runs first, and then the chart is dropped from the workbook's chart map under
     * the sheet's associated name.
     */
    public static void removeChart(Sheet sheet, String chartId, String docOwner, String resourceKey, JSONObject options) throws Exception {
        deleteChart(docOwner, chartId, options);
        sheet.getWorkbook().removeChart(sheet.getAssociatedName(), chartId);
    }

    /**
     * Removes the first chart with this id found in any sheet and returns that sheet's associated
     * name. No match gives null. Exceptions are logged at INFO and also give null.
     */
    public static String removeChartById(Workbook workbook, String chartId) throws Exception {
        if (workbook != null) {
            try {
                Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
                if (chartMap != null) {
                    for (Sheet sheet : workbook.getSheets()) {
                        Map<String, Chart> innerMap = chartMap.get(sheet.getAssociatedName());
                        if (innerMap != null) {
                            for (Chart chart : innerMap.values()) {
                                if (chart.getChartId().equals(chartId)) {
                                    workbook.removeChart(sheet.getAssociatedName(), chartId);
                                    // Returning right after the removal means the loop never
                                    // continues over the changed map.
                                    return sheet.getAssociatedName();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.log(Level.INFO, "[chart] gegenrating Exception while deleting chart by Id");
            }
        }
        return null;
    }

    public static void removeChartsGodown(String chartId, JSONObject options) throws Exception {}

    /**
     * Updates charts for a sheet named sheetName that is being removed. Charts placed on that
     * sheet are dropped from the chart map with its entry. Pivot charts elsewhere whose pivot
     * table targets that sheet are removed. Other charts lose the ranges that pointed at that
     * sheet and are marked for regeneration and saving. Exceptions are logged at INFO.
     */
    public static void removeDataRange(WorkbookContainer container, String sheetName) throws Exception {
        Workbook workbook = container.getWorkbook(null);
        if (workbook != null) {
            try {
                Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
                if (chartMap != null) {
                    Sheet[] sheets = workbook.getSheets();
                    for (Sheet sheet : sheets) {
                        // Once the sheet's own entry is removed, the lookup below returns null for
                        // that sheet, so its charts are not processed further.
                        if (sheet.getName().equals(sheetName)) {
                            chartMap.remove(sheet.getAssociatedName());
                        }
                        Map<String, Chart> innerMap = chartMap.get(sheet.getAssociatedName());
                        if (innerMap != null) {
                            // The values are copied into a new list because removeChart may remove
                            // entries from this same map during the loop.
                            for (Chart chart : new ArrayList<>(innerMap.values())) {
                                // Pivot charts are never given range edits. They are either
                                // removed or left as they are.
                                if (chart.isPivotChart()) {
                                    PivotTable dataPivotTable = workbook.getDataPivotTable(chart.getPivotId());
                                    if (dataPivotTable != null
                                            && dataPivotTable.getTargetCellRange().getSheet().getName().equals(sheetName)) {
                                        removeChart(workbook.getSheetByAssociatedName(chart.getSheetName()),
                                                chart.getChartId(), container.getDocOwner(), container.getResourceKey(),
                                                null);
                                    }
                                    continue;
                                }
                                // Charts already waiting for both a save and a regeneration are
                                // skipped.
                                if (chart.getIsSaveRequired() && chart.isReGenRequired()) {
                                    continue;
                                }
                                boolean isRangeRemoved = false;
                                List<Range> dataRange = chart.getDataRange();
                                Iterator<Range> iterator = dataRange.iterator();
                                // The iterator's remove deletes ranges while the list is being
                                // iterated. For example, a chart over Sheet2.A1:B5 and
                                // Sheet3.A1:A5 keeps only the second range when Sheet2 goes.
                                while (iterator.hasNext()) {
                                    if (iterator.next().getSheet().getName().equals(sheetName)) {
                                        iterator.remove();
                                        isRangeRemoved = true;
                                    }
                                }
                                // A chart is flagged, and its shortened list set again, only when
                                // at least one range was removed.
                                if (isRangeRemoved) {
                                    chart.setReGenRequired(true);
                                    chart.setSaveRequired(true);
                                    chart.setDataRange(dataRange);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LOGGER.log(Level.INFO, ">>>> [CHART] >>>> Error while changing the dataranges of charts >>>", e);
            }
        }
    }

    /**
     * Replaces angle brackets with their HTML entities. For example, a<b becomes a&lt;b. Text
     * without brackets is returned as it is.
     */
    public static String removeSpecialChar(String text) {
        return text.contains("<") || text.contains(">") ? text.replaceAll("<", "&lt;").replaceAll(">", "&gt;") : text;
    }

    /**
     * Stores the new width and height as strings and marks the chart as modified. A chart with a
     * public name also goes through updateChartsGodown. An unknown chart id does nothing.
     */
    public static void resizeChart(Sheet sheet, String chartId, String width, String height) throws Exception {
        Map<String, Chart> sheetChartMap = sheet.getWorkbook().getSheetChartMap(sheet.getAssociatedName());
        if (sheetChartMap != null) {
            Chart chart = sheetChartMap.get(chartId);
            if (chart != null) {
                chart.setSize(width, height);
                chart.setModified(true);
                if (chart.getPublicChartName() != null) {
                    updateChartsGodown(chart.getDocumentId(), chart.getSheetName(), chart.getChartId(),
                            chart.getPublicChartName());
                }
            }
        }
    }

    public static void saveAsImage(Sheet sheet, String chartId, String publicChartId, boolean isRegenerate) throws Exception {}

    /**
     * Persists modified charts. For non-virtual charts, it calls updateChart and clears the
     * modified flag. For virtual-integration charts, it calls updateVirtualChartInfo with their
     * joined data range. Untouched charts are skipped.
     */
    public static void saveCharts(Workbook workbook, String docOwner) throws Exception {
        if (workbook != null) {
            Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
            if (chartMap != null) {
                Sheet[] sheets = workbook.getSheets();
                for (Sheet sheet : sheets) {
                    Map<String, Chart> innerMap = chartMap.get(sheet.getAssociatedName());
                    if (innerMap != null) {
                        for (Chart chart : innerMap.values()) {
                            // The continue ensures a chart is handled by only one of the two
                            // branches.
                            if (chart != null && chart.isModified() && !chart.isVirtualChartIntegration()) {
                                updateChart(chart, docOwner);
                                if (chart.getPublicChartName() != null) {
                                    updateChartsGodown(chart.getDocumentId(), chart.getSheetName(), chart.getChartId(),
                                            chart.getPublicChartName());
                                }
                                chart.setModified(false);
                                continue;
                            }
                            // The virtual branch does not clear the modified flag, so these charts
                            // are handled again on the next save.
                            if (chart != null && chart.isModified() && chart.isVirtualChartIntegration()) {
                                // The chart id is parsed as a long, so a non-numeric id throws
                                // NumberFormatException and ends the save loop.
                                updateVirtualChartInfo(Long.parseLong(chart.getChartId()), docOwner,
                                        dataRange(chart.getDataRange()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the client's advanced settings onto the chart. sr, sc, wd, ht, srd, scd, left, top
     * and cR are required keys, while the others are applied only when present. The filter is
     * always replaced: a missing filter key clears it to null.
     */
    public static void setAdvancedProperties(WorkbookContainer container, Chart chart, JSONObject options) {
        String startRow = options.getString("sr");
        String startCol = options.getString("sc");
        String width = options.getString("wd");
        String height = options.getString("ht");
        String startRowDiff = options.getString("srd");
        String startColDiff = options.getString("scd");
        String left = options.getString("left");
        String top = options.getString("top");
        chart.setSize(width, height);
        chart.setPosition(startRow, startCol, startRowDiff, startColDiff, left, top);
        // The name comes from options, or else from getLastChartNameIndex plus one when the chart
        // has a document id, or else is empty.
        chart.setName(options.has("name") ? options.getString("name")
                : chart.getDocumentId() != null
                ? String.valueOf(getLastChartNameIndex(Long.valueOf(chart.getDocumentId()), container.getDocOwner()) + 1)
                : "");
        chart.setCombineRange(options.getString("cR"));
        if (options.has("isSingleYAxis")) {
            chart.setisSingleYAxis(options.getBoolean("isSingleYAxis"));
        } else {
            chart.setisSingleYAxis(false);
        }
        if (options.has("lf")) {
            chart.setDataLabel(options.getString("lf"));
        }
        if (options.has("title")) {
            chart.setChartTitle(options.getString("title"));
        }
        if (options.has("ihc")) {
            chart.setIsIncludeHiddenCells(options.getBoolean("ihc"));
        }
        if (options.has("isMarker")) {
            chart.setMarker(options.getBoolean("isMarker"));
        }
        // Trendline details are applied only when tlType, tl and order are all present.
        if (options.has("tlType") && options.has("tl") && options.has("order")) {
            chart.setTrendLineDetails(options.getBoolean("tl"), options.getString("tlType"), options.getInt("order"));
        }
        if (options.has("cellRef")) {
            chart.updateRangeJson(options.has("cellRef") ? options.getJSONObject("cellRef") : new JSONObject());
        }
        JSONObject noFilter = null;
        JSONObject aggregation;
        if (options.has("aggregation")) {
            aggregation = options.getJSONObject("aggregation");
        } else {
            aggregation = null;
        }
        if (aggregation != null) {
            if (aggregation.has("enabled")) {
                chart.setAggregationEnabled(aggregation.getBoolean("enabled"));
            }
            if (aggregation.has("type")) {
                chart.setAggregationOperation(aggregation.getString("type"));
            }
            if (aggregation.has("colheaders")) {
                chart.setColHeaders(aggregation.getString("colheaders"));
            }
            if (aggregation.has("rowheaders")) {
                chart.setRowHeaders(aggregation.getString("rowheaders"));
            }
            // Date operations arrive as one comma-joined string, as getChartsInfo writes them, and
            // are split back into one entry per header level.
            if (aggregation.has("dateOperations")) {
                String dateOperations;
                if (aggregation.has("dateOperations")) {
                    dateOperations = aggregation.getString("dateOperations");
                } else {
                    dateOperations = null;
                }
                String[] depthOperations;
                if (dateOperations != null) {
                    depthOperations = dateOperations.split(",");
                } else {
                    depthOperations = null;
                }
                if (depthOperations != null) {
                    chart.setDepthOperations(depthOperations);
                }
            }
        }
        // Setting the filter unconditionally means removing the key on the client removes the
        // filter from the chart.
        chart.setFilterOptions(options.has("filter") ? options.getJSONObject("filter") : noFilter);
        if (options.has("lineStyles")) {
            options.getJSONObject("lineStyles");
        }
    }

    // places pie like series on a grid of centers and returns the next center
    private static int[] setChartSpecificProperties(JSONObject seriesObject, String type, int centerX, int centerY,
            boolean forward, boolean alternate) {
        // pie, doughnut and semidoughnut share the same layout: 30 percent size and a center given
        // as percentage strings, followed by the step to the next center. Doughnut types also get
        // a 50 percent inner size and the major type, and semidoughnut draws from -90 to 90
        // degrees.
        if (type.equals("pie")) {
            seriesObject.put("type", "pie");
            seriesObject.put("size", "30%");
            // Going backwards from the default start at 10 percent, 10 percent jumps to 85
            // percent, 10 percent, so the grid fills from the right.
            if (centerX == 10 && centerY == 10 && !forward) {
                centerX = 85;
                centerY = 10;
            }
            seriesObject.put("center", new String[]{String.valueOf(centerX) + "%", String.valueOf(centerY) + "%"});
            // The non-alternate layout moves 40 points across. Going forwards, x runs 10, 50, 90,
            // then 130 wraps to 10 and y goes down by 40.
            if (!alternate) {
                if (forward) {
                    centerX += 40;
                    if (centerX > 100) {
                        centerX = 10;
                    }
                    if (centerX == 10) {
                        centerY += 40;
                    }
                } else {
                    // Going backwards, x runs 85, 45, 5, then -35 wraps to 85 and y goes down by
                    // 40.
                    centerX -= 40;
                    if (centerX < 0) {
                        centerX = 85;
                    }
                    if (centerX == 85) {
                        centerY += 40;
                    }
                }
            } else {
                // The alternate layout moves 30 points across. For example, x runs 20, 50, 80,
                // then 110 wraps to 20 and y goes down by 60.
                centerX += 30;
                if (centerX > 100) {
                    centerX = 20;
                }
                if (centerX == 20) {
                    centerY += 60;
                }
            }
        } else if (type.equals("doughnut")) {
            // The doughnut branch uses the same grid steps as pie.
            seriesObject.put("type", "pie");
            seriesObject.put("major", "doughnut");
            seriesObject.put("size", "30%");
            seriesObject.put("innerSize", "50%");
            if (centerX == 10 && centerY == 10 && !forward) {
                centerX = 85;
                centerY = 10;
            }
            seriesObject.put("center", new String[]{String.valueOf(centerX) + "%", String.valueOf(centerY) + "%"});
            if (!alternate) {
                if (forward) {
                    centerX += 40;
                    if (centerX > 100) {
                        centerX = 10;
                    }
                    if (centerX == 10) {
                        centerY += 40;
                    }
                } else {
                    centerX -= 40;
                    if (centerX < 0) {
                        centerX = 85;
                    }
                    if (centerX == 85) {
                        centerY += 40;
                    }
                }
            } else {
                centerX += 30;
                if (centerX > 100) {
                    centerX = 20;
                }
                if (centerX == 20) {
                    centerY += 60;
                }
            }
        } else if (!type.equals("semidoughnut")) {
            // Non-pie names map to the series types used in the options: stackedcol to column,
            // stackedbar to bar, stackedarea to area and stepline to line with step set. Any other
            // name is used as the type directly.
            if (type.equals("stackedcol")) {
                seriesObject.put("type", "column");
            } else if (type.equals("stackedbar")) {
                seriesObject.put("type", "bar");
            } else if (type.equals("stackedarea")) {
                seriesObject.put("type", "area");
            } else if (type.equals("stepline")) {
                seriesObject.put("step", true);
                seriesObject.put("type", "line");
            } else {
                seriesObject.put("type", type);
            }
        } else {
            // The semidoughnut branch repeats the pie grid steps.
            seriesObject.put("type", "pie");
            seriesObject.put("major", "semidoughnut");
            seriesObject.put("startAngle", "-90");
            seriesObject.put("endAngle", "90");
            seriesObject.put("size", "30%");
            seriesObject.put("innerSize", "50%");
            if (centerX == 10 && centerY == 10 && !forward) {
                centerX = 85;
                centerY = 10;
            }
            seriesObject.put("center", new String[]{String.valueOf(centerX) + "%", String.valueOf(centerY) + "%"});
            if (!alternate) {
                if (forward) {
                    centerX += 40;
                    if (centerX > 100) {
                        centerX = 10;
                    }
                    if (centerX == 10) {
                        centerY += 40;
                    }
                } else {
                    centerX -= 40;
                    if (centerX < 0) {
                        centerX = 85;
                    }
                    if (centerX == 85) {
                        centerY += 40;
                    }
                }
            } else {
                centerX += 30;
                if (centerX > 100) {
                    centerX = 20;
                }
                if (centerX == 20) {
                    centerY += 60;
                }
            }
        }
        return new int[]{centerX, centerY};
    }

    public static void setChartsInfoInWorkBook(Workbook workbook, String sheetName, String chartId, String docOwner,
            String dataRange) throws Exception {}

    public static void setCloneChartStyle(Workbook workbook, JSONObject options) throws Exception {}

    /**
     * Copies the chart's stored height and width strings into exporting as sourceHeight and
     * sourceWidth, replacing any existing exporting object.
     */
    public static void setExportingSize(JSONObject chartOptions, Chart chart) {
        JSONObject exporting = new JSONObject();
        JSONObject size = chart.getSize();
        exporting.set("sourceHeight", size.getString("ht"));
        exporting.set("sourceWidth", size.getString("wd"));
        chartOptions.put("exporting", exporting);
    }

    /**
     * plotOptions.series must already exist in the options, otherwise getJSONObject throws.
     */
    public static JSONObject setGroupPadding(JSONObject chartOptions, double groupPadding) {
        chartOptions.getJSONObject("plotOptions").getJSONObject("series").put("groupPadding", groupPadding);
        return chartOptions;
    }

    public static void setIsStockChart(JSONObject chartOptions, boolean isStockChart) {
        chartOptions.put("isStockChart", isStockChart);
    }

    public static void setLastChartNameIndex(int index, Long documentId, String docOwner) {}

    public static void setSeriesData(JSONObject chartOptions, JSONArray series) {
        chartOptions.put("series", series);
    }

    private static void setSeriesDataForPie(JSONObject chartOptions, JSONArray series) {
        chartOptions.put("series", series);
    }

    public static void setVirtualChartsInfoInWorkbook(WorkbookContainer container) throws Exception {}

    /**
     * The existing xAxis is used as the source of a new object, which then receives the categories
     * and replaces the old entry. Missing xAxis options start from an empty object.
     */
    public static void setXAxisCategories(JSONObject chartOptions, JSONArray categories) {
        JSONObject xAxis;
        if (chartOptions.has("xAxis")) {
            xAxis = new JSONObject(chartOptions.getJSONObject("xAxis"));
        } else {
            xAxis = new JSONObject();
        }
        xAxis.put("categories", categories);
        chartOptions.put("xAxis", xAxis);
    }

    public static void setXAxisType(JSONObject chartOptions, String xAxisType) {
        JSONObject xAxis;
        if (chartOptions.has("xAxis")) {
            xAxis = new JSONObject(chartOptions.getJSONObject("xAxis"));
        } else {
            xAxis = new JSONObject();
        }
        xAxis.put("type", xAxisType);
        chartOptions.put("xAxis", xAxis);
    }

    // bubble sort of the [time, value] points by time
    private static void sortDataSeries(JSONArray data) {
        int length = data.length();
        for (int i = 0; i < length; i++) {
            // Bubble sort, ascending by the first element of each point read as a long. Equal
            // times keep their order. For example, times 3, 1, 2 end as 1, 2, 3.
            for (int j = 1; j < length - i; j++) {
                int previous = j - 1;
                if (data.getJSONArray(previous).getLong(0) > data.getJSONArray(j).getLong(0)) {
                    JSONArray point = data.getJSONArray(previous);
                    data.put(previous, data.getJSONArray(j));
                    data.put(j, point);
                }
            }
        }
    }

    public static void unPublishChart(Sheet sheet, String chartId, String docOwner, JSONObject options) throws Exception {}

    public static void updateChart(Chart chart, String docOwner) throws Exception {}

    /**
     * Rebuilds a chart's options from the client's options and marks it as modified. An unknown
     * chart id does nothing.
     */
    public static void updateChartChange(Sheet sheet, JSONObject options) throws Exception {
        Map<String, Chart> sheetChartMap = sheet.getWorkbook().getSheetChartMap(sheet.getAssociatedName());
        if (sheetChartMap != null) {
            Chart chart = sheetChartMap.get(options.getString("chartId"));
            if (chart != null) {
                chart.constructChartOptions(sheet, options);
                chart.setModified(true);
            }
        }
    }

    /**
     * Adjusts every chart in the workbook after rows change on the given sheet. Non-pivot charts
     * update their data ranges for the rows from startRow to endRow and the count. Every chart,
     * pivot charts included, adjusts its position with count, startRow and operation.
     */
    public static void updateChartDetails(int startRow, int endRow, Sheet sheet, int count, int operation) {
        Workbook workbook = sheet.getWorkbook();
        if (workbook != null) {
            Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
            if (chartMap != null) {
                Sheet[] sheets = workbook.getSheets();
                for (Sheet currentSheet : sheets) {
                    Map<String, Chart> innerMap = chartMap.get(currentSheet.getAssociatedName());
                    if (innerMap != null) {
                        for (Chart chart : innerMap.values()) {
                            if (!chart.isPivotChart()) {
                                // Only ranges on the given sheet are affected, which is why the
                                // sheet's associated name is passed along.
                                chart.isRowInDataRanges(sheet.getAssociatedName(), startRow, endRow, count);
                            }
                            // Position updates run for charts on every sheet. The chart itself
                            // decides whether the change touches it.
                            chart.updatePosition(count, startRow, operation);
                        }
                    }
                }
            }
        }
    }

    public static void updateChartPosition(Sheet sheet, String chartId, JSONObject position) throws Exception {}

    /**
     * Marks for regeneration every chart whose data ranges contain the cell. The outer chart map
     * is read without a null check, so it must exist.
     */
    public static void updateChartReGenStatus(Cell cell) {
        Workbook workbook = cell.getRow().getSheet().getWorkbook();
        if (workbook != null) {
            Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
            Sheet[] sheets = workbook.getSheets();
            for (Sheet sheet : sheets) {
                Map<String, Chart> innerMap = chartMap.get(sheet.getAssociatedName());
                if (innerMap != null) {
                    for (Chart chart : innerMap.values()) {
                        // Pivot charts take part here too, depending on what their
                        // isCellInDataRanges reports.
                        if (chart.isCellInDataRanges(cell)) {
                            chart.setReGenRequired(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes stored references after a change to the sheet with the given associated name, with
     * sheetName as its name. Non-pivot charts with data on that sheet are marked as modified.
     * Every chart with a title, subtitle or axis-title range rebuilds that reference JSON with
     * sheetName. Range headers and the filter column are rebuilt only when the chart's first data
     * range is on that sheet.
     */
    public static void updateChartStatus(Sheet sheet, String sheetAssociatedName, String sheetName) throws Exception {
        Workbook workbook = sheet.getWorkbook();
        if (workbook != null) {
            Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
            if (chartMap != null) {
                Sheet[] sheets = workbook.getSheets();
                for (Sheet currentSheet : sheets) {
                    Map<String, Chart> innerMap = chartMap.get(currentSheet.getAssociatedName());
                    if (innerMap != null) {
                        for (Chart chart : innerMap.values()) {
                            // Charts already flagged for regeneration are not marked here.
                            if (!chart.isPivotChart() && !chart.isReGenRequired()) {
                                for (Range range : chart.getDataRange()) {
                                    if (range.getSheet().equals(workbook.getSheetByAssociatedName(sheetAssociatedName))) {
                                        chart.setModified(true);
                                    }
                                }
                            }
                            // Title references are rewritten for every chart that has them,
                            // whatever sheet the chart or its title range is on.
                            if (chart.getTitleRange() != null) {
                                chart.setTitleRangeJSON(sheetName, chart.getTitleRange());
                                chart.setSaveRequired(true);
                                chart.setModified(true);
                            }
                            if (chart.getSubtitleRange() != null) {
                                chart.setSubTitleRangeJSON(sheetName, chart.getSubtitleRange());
                                chart.setSaveRequired(true);
                                chart.setModified(true);
                            }
                            if (chart.getXTitleRange() != null) {
                                chart.setXTitleRangeJSON(sheetName, chart.getXTitleRange());
                                chart.setSaveRequired(true);
                                chart.setModified(true);
                            }
                            for (int i = 0; i < chart.getNoOfAxis(); i++) {
                                if (chart.getYTitleRange(i) != null) {
                                    chart.setYTitleRangeJSON(sheetName, chart.getYTitleRange(i), i);
                                    chart.setSaveRequired(true);
                                    chart.setModified(true);
                                }
                            }
                            // The first data range decides whether headers are rewritten, so the
                            // chart's range list must be non-empty when it is non-null.
                            if (chart.getDataRange() != null && chart.getDataRange().get(0) != null
                                    && chart.getDataRange().get(0).getSheet()
                                    .equals(workbook.getSheetByAssociatedName(sheetAssociatedName)) && chart.getRangeHeaders() != null) {
                                for (int i = 0; i < chart.getRangeHeaders().size(); i++) {
                                    if (chart.getRangeHeaders().get(i) != null) {
                                        chart.setRangeHeaders((Range) chart.getRangeHeaders().get(i), sheetName);
                                        chart.setSaveRequired(true);
                                        chart.setModified(true);
                                    }
                                }
                                chart.updateDepthHeaders();
                            }
                            if (chart.getDataRange() != null && chart.getDataRange().get(0) != null
                                    && chart.getDataRange().get(0).getSheet()
                                    .equals(workbook.getSheetByAssociatedName(sheetAssociatedName)) && chart.getFilterColumn() != null) {
                                chart.setFilterColumn(chart.getFilterColumn(), sheetName);
                                chart.setSaveRequired(true);
                                chart.setModified(true);
                            }
                        }
                    }
                }
            }
        }
    }

    public static void updateChartsGodown(String documentId, String sheetName, String chartId, String publicChartName) throws Exception {}

    public static void updateVirtualChartInfo(long chartId, String docOwner, String dataRange) throws Exception {}

    public static void updateXYAxis(long chartId, String docOwner, String xAxis, String yAxis) throws Exception {}

    public static void writeChartStyleInfoIntoRedis(long chartId, String docOwner, JSONObject styles) throws Exception {}

    public static void writePublishChartInfoInRedis(String chartId, JSONObject chartOptions, JSONObject size, int legendPosition,
            String dataLabel, boolean frl, boolean fcl, String currencySymbol, String groupingSeparator,
            String decimalSeparator, String xAxisSymbol, String zAxisSymbol, String secYAxisSymbol, String majorType,
            boolean isSingleYAxis) throws Exception {
        JSONObject publishInfo = new JSONObject();
        publishInfo.put("id", chartId);
        publishInfo.put("co", chartOptions);
        publishInfo.put("wd", size.getString("wd"));
        publishInfo.put("ht", size.getString("ht"));
        publishInfo.put("lp", legendPosition);
        publishInfo.put("lf", dataLabel);
        publishInfo.put("frl", frl);
        publishInfo.put("fcl", fcl);
        publishInfo.put("cs", currencySymbol);
        publishInfo.put("ts", groupingSeparator);
        publishInfo.put("ds", decimalSeparator);
        publishInfo.put("xAxisSymbol", xAxisSymbol);
        LOGGER.log(Level.INFO, "[CHART] writing publish chart info in redis. size of charts Info {0} bytes",
                new Object[]{Integer.valueOf(publishInfo.toString().getBytes().length)});
    }

    /**
     * Creates a chart with getChartObject, sets its size and position, and registers it in the
     * workbook under the sheet's associated name. A data range starting with DataPilot or
     * PivotTable forces a pivot chart that keeps the data range as its reference name. Other
     * charts use chartName. A null sheet or an unknown type gives null.
     */
    public static Chart createChart(Sheet sheet, String chartId, String chartType, String dataRange, String orientation,
            boolean frl, boolean fcl, JSONObject options, String width, String height, String startRow, String startCol,
            String startRowDiff, String startColDiff, String left, String top, boolean isPivotChart, String chartName)
            throws Exception {
        // referenceName keeps the data range only for the pivot case, and becomes the chart name
        // otherwise.
        String referenceName = dataRange;
        if (sheet != null) {
            // pivot data ranges keep the pivot name as reference
            if (!dataRange.startsWith("DataPilot") && !dataRange.startsWith("PivotTable")) {
                referenceName = chartName;
            } else {
                isPivotChart = true;
            }
            // The pivot flag is passed to the constructor and set again after registration.
            Chart chartObject = getChartObject(sheet.getWorkbook(), chartId, sheet.getAssociatedName(), chartType, dataRange,
                    orientation, frl, fcl, options, isPivotChart, referenceName);
            if (chartObject != null) {
                chartObject.setSize(width, height);
                chartObject.setPosition(startRow, startCol, startRowDiff, startColDiff, left, top);
                // Registration happens before setPivotChart, so the object in the map is the same
                // instance that is flagged.
                sheet.getWorkbook().addChart(sheet.getAssociatedName(), chartId, chartObject);
                if (isPivotChart) {
                    chartObject.setPivotChart(true);
                }
                return chartObject;
            }
        }
        return null;
    }

    /**
     * Moves a chart from the previous sheet's map entry to the sheet with the given associated
     * name and returns the chart's name. The chart is added under the new sheet before being
     * removed from the old one. The moved chart is then read back from the map and marked as
     * modified together with its sheet. Missing arguments give null.
     */
    public static String getAndSetNewChartSheetInfo(WorkbookContainer container, String sheetAssociatedName,
            String previousSheetName, boolean isChartAsSheet, Chart chart) throws Exception {
        Workbook workbook = container.getWorkbook(null);
        Sheet sheetByAssociatedName = workbook.getSheetByAssociatedName(sheetAssociatedName);
        if (sheetAssociatedName != null && chart != null && previousSheetName != null) {
            String chartId = chart.getChartId();
            // The target sheet must exist, because its associated name is read without a null
            // check.
            workbook.addChart(sheetByAssociatedName.getAssociatedName(), chartId, chart);
            workbook.removeChart(previousSheetName, chartId);
            // Reading the chart back ensures the settings below apply to the instance stored under
            // the new sheet.
            Chart movedChart = workbook.getChart(sheetByAssociatedName.getAssociatedName(), chartId);
            if (isChartAsSheet) {
                movedChart.setIsChartAsSheet(isChartAsSheet);
            }
            movedChart.setModified(true);
            sheetByAssociatedName.setIsModified(true);
            movedChart.setPreviousSheetName(previousSheetName, sheetByAssociatedName.getAssociatedName());
            return movedChart.getName();
        }
        return null;
    }

    public static void setVirtualChartsInfoInWorkbook(WorkbookContainer container, Workbook workbook, JSONObject options)
            throws Exception {}

    /**
     * Creates and registers a virtual chart, then replaces its ranges with their merged form so
     * touching or nested pieces are handled as one range. It turns on auto expand and the
     * integration flag and sets the combine range. An unknown sheet associated name creates
     * nothing.
     */
    public static void setVirtualChartsInfoInWorkbook(Workbook workbook, String sheetAssociatedName, String chartId,
            String dataRange, String chartName, String combineRange) throws Exception {
        if (workbook != null) {
            Chart chart = createVirtualChart(workbook.getSheetByAssociatedName(sheetAssociatedName), chartId, dataRange, chartName);
            if (chart != null) {
                // merge returns a new list, which is set back on the chart.
                chart.setDataRange(mergeRange(chart.getDataRange()));
                LOGGER.log(Level.INFO, "[VIRTUAL_CHART] Merged Range to watch {0}. ", chart.getDataRange());
                chart.setAutoExpand(true);
                chart.setVirtualChartIntegration(true);
                chart.setCombineRange(combineRange);
                // The chart is saved through the save-required flag rather than the modified flag,
                // and starts with no regeneration pending.
                chart.setModified(false);
                chart.setSaveRequired(true);
                chart.setReGenRequired(false);
            }
        }
    }

    /**
     * Returns the stored symbol for the series index, or an empty string when the key is absent.
     * Exceptions are ignored and also give the empty string.
     */
    public static String pick(JSONObject currencySymbols, int seriesIndex) {
        String symbol = "";
        try {
            if (currencySymbols.has(String.valueOf(seriesIndex))) {
                symbol = currencySymbols.getString(String.valueOf(seriesIndex));
            }
        } catch (Exception e) {}
        return symbol;
    }

    /**
     * Picks which parts of a chart to send back for a given action code, through getChartsInfo's
     * flags for size, position, options and public name. Unlisted codes get everything.
     */
    public static JSONObject getChartResponseJson(Sheet sheet, Chart chart, int action, boolean isFullResponse, int subAction,
            String value) throws Exception {
        switch (action) {
            // Code 74 sends only the position.
            case 74:
                return getChartsInfo(sheet, chart, false, true, false, false);
            case 42:
            case 43:
            case 44:
            case 45:
                return getChartsInfo(sheet, chart, false, false, true, false);
            // Code 650 sends size and position, plus options and the public name when
            // isFullResponse is set.
            case 650:
                if (isFullResponse) {
                    return getChartsInfo(sheet, chart, true, true, true, true);
                }
                return getChartsInfo(sheet, chart, true, true, false, false);
            // Codes 653 and 654 send only the public name.
            case 653:
            case 654:
                return getChartsInfo(sheet, chart, false, false, false, true);
            // Code 1122 echoes quick edits. It sends the chart id, the sheet name and the
            // sub-action with its resulting value, using the same codes as doQuickEditAction.
            case 1122: {
                // quick edit response
                JSONObject chartsInfo = new JSONObject();
                chartsInfo.put("chartId", chart.getChartId());
                chartsInfo.put("asn", chart.getSheetName());
                switch (subAction) {
                    case 101:
                        chartsInfo.put("subAction", subAction);
                        chartsInfo.put("value", chart.getLegendPosition());
                        break;
                    case 102:
                        chartsInfo.put("subAction", subAction);
                        chartsInfo.put("value", chart.getDataLabel());
                        break;
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                        chartsInfo.put("subAction", subAction);
                        // For 103 to 106, the echoed value is the client's string parsed as a
                        // Boolean, not read back from the chart.
                        chartsInfo.put("value", Boolean.valueOf(value));
                        break;
                    case 107:
                        chartsInfo.put("subAction", subAction);
                        chartsInfo.put("value", getChartsInfo(sheet, chart, true, true, true, true));
                        break;
                    default:
                        break;
                }
                // A chart with a public name also has its full options rebuilt and passed to
                // writePublishChartInfoInRedis.
                if (chart.getPublicChartName() != null) {
                    JSONObject chartOptionsWithData = getChartOptionsWithData(sheet, chart);
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(sheet.getWorkbook()
                            .getFunctionLocale());
                    writePublishChartInfoInRedis(chart.getChartId(), chartOptionsWithData, chart.getSize(),
                            chart.getLegendPosition(), chart.getDataLabel(), chart.isFirstRowAsLabel(),
                            chart.isFirstColAsLabel(), chart.getCurrencySymbol().toString(),
                            String.valueOf(symbols.getGroupingSeparator()),
                            String.valueOf(symbols.getDecimalSeparator()), chart.getXAxisSymbol(),
                            chart.getZAxisSymbol(), chart.getSecYAxisSybol(), chart.getMajorType(),
                            chart.isSingleYAxis());
                }
                return chartsInfo;
            }
            // These codes are listed for clarity but behave like default: full info.
            case 75:
            case 652:
            case 6001:
            case 6004:
            default:
                return getChartsInfo(sheet, chart, true, true, true, true);
        }
    }

    /**
     * Marks charts for regeneration after a pivot action. Only action 687 and actions 680 to 684
     * continue; anything else, or a missing a key, returns at once. The action must carry an id,
     * read as the pivot id.
     */
    public static void updateChartReGenStatus(Workbook workbook, JSONObject action, Range range) {
        int actionId;
        if (action.has("a")) {
            actionId = action.getInt("a");
        } else {
            actionId = -1;
        }
        // Any action code outside the listed set returns from the method here.
        if (actionId != 687) {
            switch (actionId) {
                case 680:
                case 681:
                case 682:
                case 683:
                case 684:
                    break;
                default:
                    return;
            }
        }
        String pivotId = action.getString("id");
        if (workbook != null) {
            Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
            if (chartMap != null) {
                Sheet[] sheets = workbook.getSheets();
                for (Sheet sheet : sheets) {
                    Map<String, Chart> innerMap = chartMap.get(sheet.getAssociatedName());
                    if (innerMap != null) {
                        for (Chart chart : innerMap.values()) {
                            // A chart is flagged when its data ranges touch the given range, or
                            // when it is a pivot chart for this pivot id that is not already
                            // flagged.
                            if (chart.isInDataRanges(range.toDataRange()) || (chart.isPivotChart()
                                    && !chart.isReGenRequired() && chart.isThisPivotChart(pivotId))) {
                                chart.setReGenRequired(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The range-based form of ExpandChartRange. Each non-pivot chart checks whether the written
     * range extends its data ranges. A null workbook or chart map does nothing.
     */
    public static void ExpandChartRange(Workbook workbook, DataRange range) {
        if (workbook != null) {
            Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
            if (chartMap != null) {
                Sheet[] sheets = workbook.getSheets();
                for (Sheet sheet : sheets) {
                    Map<String, Chart> innerMap = chartMap.get(sheet.getAssociatedName());
                    if (innerMap != null) {
                        for (Chart chart : innerMap.values()) {
                            if (chart != null && !chart.isPivotChart()) {
                                chart.checkAndExpandChartRange(range);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Detects whether the first row and the first column of the range hold labels, and the series direction.
     */
    public static JSONObject applyDefaultIntelligence(Sheet sheet, int startRow, int startCol, int endRow, int endCol,
            boolean frl, boolean fcl, String seriesIn, String orientation, String dataRange) throws SheetEngineException {
        JSONObject result = new JSONObject();
        // The counts include the label row and column. For example, A1:E5 gives 5 rows and 5
        // columns.
        int rowCount = endRow - startRow + 1;
        int colCount = endCol - startCol + 1;
        ReadOnlyCell firstCell;
        boolean singleColData;
        // singleColData is set when the block is one column or one row wide and its first cell
        // holds content that is not a number, such as text or a date.
        if ((startCol == endCol || startRow == endRow) && (firstCell = sheet.getReadOnlyCell(startRow, startCol)) != null
                && firstCell.getCell() != null && isCellTypeNotNumber(firstCell)) {
            singleColData = true;
        } else {
            singleColData = false;
        }
        // first row: count text cells, numbers and year like numbers
        int rowTextCount = 0;
        int rowNumberCount = 0;
        int rowYearCount = 0;
        // The corner cell is skipped, so only the header cells above the data columns are counted.
        for (int col = startCol + 1; col <= endCol; col++) {
            if (sheet.getReadOnlyCell(startRow, col).getCell() != null) {
                ReadOnlyCell readOnlyCell = sheet.getReadOnlyCell(startRow, col);
                if (readOnlyCell.getCell().getValue().getValue() != null && isCellTypeNotNumber(readOnlyCell)) {
                    rowTextCount++;
                    // Enough text cells end the row scan early. The threshold is colCount / 2 in
                    // integer division, so Math.floor changes nothing. For example, with 5
                    // columns, 2 text cells set frl.
                    if (rowTextCount >= Math.floor(colCount / 2)) {
                        frl = true;
                        break;
                    }
                } else if (readOnlyCell.getCell().getValue().getValue() != null && !isCellTypeNotNumber(readOnlyCell)) {
                    // Numbers are truncated to an int before the year test, so 1999.7 is tested as
                    // 1999.
                    String number = String.valueOf(((Double) readOnlyCell.getCell().getValue().getValue()).intValue());
                    // A year must have four integer digits and read as 19xx or 20xx. Zero and
                    // negative values fail the digit count.
                    if (Double.valueOf(Math.floor(Math.log10(Double.valueOf(number).doubleValue()))).intValue() + 1 == 4
                            && number.matches("((19|20)\\d\\d)")) {
                        rowYearCount++;
                    }
                    rowNumberCount++;
                }
            }
        }
        // Year cells are also counted as numbers in the row, so rowYearCount >= rowNumberCount
        // holds only when every number is a year, including a row with no numbers at all. frl
        // values passed in as true are never cleared.
        if (!frl && (rowTextCount >= rowNumberCount && rowTextCount != 0 || rowYearCount >= rowNumberCount || singleColData)) {
            frl = true;
        }
        // first column: count text cells, numbers and year like numbers
        int row = startRow + 1;
        boolean singleRowData;
        // A block only one row tall has no data rows below the header, so singleRowData is set and
        // the column scan does nothing.
        if (row > endRow) {
            singleRowData = true;
        } else {
            singleRowData = false;
        }
        int colTextCount = 0;
        int colNumberCount = 0;
        int colYearCount = 0;
        // The column scan mirrors the row scan on column startCol from the second row, with the
        // threshold rowCount / 2.
        for (; row <= endRow; row++) {
            if (sheet.getReadOnlyCell(row, startCol).getCell() != null) {
                ReadOnlyCell readOnlyCell = sheet.getReadOnlyCell(row, startCol);
                if (readOnlyCell.getCell().getValue().getValue() != null && isCellTypeNotNumber(readOnlyCell)) {
                    colTextCount++;
                    if (colTextCount >= Math.floor(rowCount / 2)) {
                        fcl = true;
                        break;
                    }
                } else if (readOnlyCell.getCell().getValue().getValue() != null && !isCellTypeNotNumber(readOnlyCell)) {
                    // As in the row scan, values are truncated to an int before the year test.
                    String number = String.valueOf(((Double) readOnlyCell.getCell().getValue().getValue()).intValue());
                    if (Double.valueOf(Math.floor(Math.log10(Double.valueOf(number).doubleValue()))).intValue() + 1 == 4
                            && number.matches("((19|20)\\d\\d)")) {
                        colYearCount++;
                    } else {
                        // Unlike the row scan, years are counted apart from other numbers here.
                        colNumberCount++;
                    }
                }
            }
        }
        boolean isContainsTime;
        // isContainsTime holds when year cells are at least as many as other numbers. A column
        // with no numbers at all, such as one of text only, also sets it.
        if (colYearCount >= colNumberCount) {
            isContainsTime = true;
        } else {
            isContainsTime = false;
        }
        // The first column becomes labels on enough text, on time content or for a one-row block.
        // fcl values passed in as true are never cleared.
        if (!fcl && (colTextCount >= colNumberCount && colTextCount != 0 || isContainsTime || singleRowData)) {
            fcl = true;
        }
        String detectedSeriesIn;
        // Compares data rows with data columns after removing any label row or column, and chooses
        // ROWS when there are fewer rows, or as many when both labels are present. Otherwise the
        // given seriesIn is kept. For example, A1:F3 with both labels gives 2 <= 5, so ROWS, while
        // A1:C10 keeps COLS.
        if (frl && fcl ? rowCount - 1 <= colCount - 1 : frl && !fcl ? rowCount - 1 < colCount : !frl && fcl ? rowCount < colCount - 1 : rowCount < colCount) {
            detectedSeriesIn = "ROWS";
        } else {
            detectedSeriesIn = seriesIn;
        }
        result.put("seriesIn", detectedSeriesIn);
        result.put("fcl", fcl);
        result.put("frl", frl);
        result.put("isContainsTime", isContainsTime);
        result.put("singleRowData", singleRowData);
        result.put("singleColData", singleColData);
        if (isContainsTime) {
            detectedSeriesIn.equals("ROWS");
            detectedSeriesIn.equals("COLS");
        }
        return result;
    }
    
   /**
    * Builds the response for each listed chart id on the sheet. sheetName is used both as the
    * chart map key and for getSheetByAssociatedName, so it must be an associated name. Ids with no
    * chart are skipped. A null workbook or id list gives null.
    */
   public static JSONArray getChartDetails(Workbook workbook,String sheetName,JSONArray affected_charts, int action )throws Exception{
  		if(workbook!=null && affected_charts!=null) {
  			JSONArray result = new JSONArray();
  			int size=affected_charts.length();
  			for(int i=0;i<size;i++){
  				Chart chart = workbook.getChart(sheetName, affected_charts.getString(i));
  				if(chart!=null) {
  					// Virtual-integration charts are answered with action 695, and the
  					// nine-argument response then returns their range data.
  					if(chart.isVirtualChartIntegration()) {
  						action = 695;
  					}
					// The action value is passed as the sub-action too, and the changed-cell
					// arguments are null, so only the action code decides the response shape.
					result.put(getChartResponseJson(workbook.getSheetByAssociatedName(sheetName), chart, action,false,action,null,null,null,null));
  				}
  			}
  			return result;
  		}
  		
  		return null;
  	}

}
