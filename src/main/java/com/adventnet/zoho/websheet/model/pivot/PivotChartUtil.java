/*
 * Turns a pivot table's label groups and data grid into chart JSON, and finds pivot tables and
 * pivot-based charts in a workbook. getSeriesData resolves the pivot component by id and picks a
 * builder by chart type: bar, column, line-like and combo types get {x, y} series plus nested row
 * categories, while pie, funnel and doughnut types go to other builders. Labels arrive as levels
 * of folders, where folder k of one level holds the children of the k-th name in the level above,
 * and the builders walk that shape recursively. Empty names are shown as (Blank).
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.zoho.sheet.chart.Chart;
import com.zoho.sheet.chart.ChartUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PivotChartUtil {

    private static final Logger LOGGER = Logger.getLogger(PivotChartUtil.class.getName());

    /**
     * Fallback payload used when no pivot component exists: an object whose series and categories
     * keys both hold an empty array.
     */
    public static JSONObject constructBasicCategory() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("series", jsonArray);
        jsonObject.put("categories", jsonArray);
        return jsonObject;
    }
    /**
     * Flattens multi-level column labels into one label per leaf. Only the last level is read;
     * each folder's index is the position of its parent name in the level above, and
     * getPreviousColLabel resolves that into the joined parent path. Example: levels [[East,
     * West]] and [[Q1, Q2], [Q1]] give East - Q1, East - Q2, West - Q1. Returns null for null
     * input. On an exception the stack trace is printed and the labels collected so far are
     * returned.
     */
    public static ArrayList<String> constructColGroupList(ArrayList<ArrayList<ArrayList>> colList) {
        ArrayList<String> colLabelList = null;
        try {

            if (colList != null) {
                colLabelList = new ArrayList<String>();
                Iterator iterator;

                int colGroupIndex = colList.size() - 1;
                ArrayList<ArrayList> finalColGroupArray = colList.get(colGroupIndex);
                for (int colIndex = 0; colIndex < finalColGroupArray.size(); colIndex++) {
                    iterator = finalColGroupArray.get(colIndex).iterator();

                    while (iterator.hasNext()) {
                        String columnName = (String) iterator.next();
                        if (columnName.equals("")) {
                            columnName = "(Blank)";
                        }
                        // With more than one level, the parent of folder colIndex is the
                        // colIndex-th name of the previous level.
                        if (colList.size() > 1) {
                            colLabelList.add(getPreviousColLabel(colList, colGroupIndex - 1, colIndex) + " - " + columnName);
                        } else {
                            colLabelList.add(columnName);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return colLabelList;
    }
    
    /**
     * Shorthand with no range offset and an empty chart type, so no spider-web, step or combo
     * fields are added to the series.
     */
    public static JSONArray constructColGroupedCategory(ArrayList<ArrayList> dataChartGridLst, ArrayList<String> colGroupList) {
        return constructColGroupedCategory(dataChartGridLst, colGroupList, false, "", null, Boolean.FALSE);
    }
    
    
    public static JSONObject constructDataSeriesWithCategory(ArrayList<String> rowLabel, ArrayList<String> colLabelList, ArrayList<ArrayList> dataChartGridLst, String chartType) {
        chartType = chartType == null ? "DOUGHNUT" : chartType;
        LOGGER.info("constructDataWithCategory chartType: " + chartType);
        JSONObject jsonObjectCategory = new JSONObject();
        JSONArray categoryList = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        int counter;
        if (colLabelList != null) {
            counter = colLabelList.size();
        }
        
        jsonObjectCategory.put("series", categoryList);
        return jsonObjectCategory;
    }
    
    
    public static JSONObject constructDataWithCategory(ArrayList<String> rowLabel, ArrayList<String> colLabelList, ArrayList<ArrayList> dataChartGridLst, String chartType) {
        chartType = chartType == null ? "DOUGHNUT" : chartType;
        LOGGER.info("constructDataWithCategory chartType: " + chartType);
        JSONObject jsonObjectCategory = new JSONObject();
        JSONArray categoryList = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        int counter;
        if (colLabelList == null) {
            counter = dataChartGridLst.size();
        } else {
            counter = colLabelList.size();
        }       
        return jsonObjectCategory;
    }

    /**
     * Builds chart categories from row label levels. With no row labels the only category is
     * Total. With one level every name becomes a plain string category. With more levels each name
     * becomes a {name, categories} object whose children come from level 1 via
     * constructSubGroupedCategory. Only level 0's folders are walked here.
     */
    public static JSONArray constructGroupedCategory(ArrayList<ArrayList<ArrayList>> rowList) {
        JSONArray categoryList = new JSONArray();

        if (rowList == null) {
            categoryList.put("Total");
        } else {
            int rowGroupSize = rowList.size();
            ArrayList<ArrayList> finalRowGroupLst = rowList.get(0);
            for (ArrayList<String> list : finalRowGroupLst) {

                if (rowGroupSize > 1) {
                    int i = 0;
                    for (String cateName : list) {
                        if (cateName.equals("")) {
                            cateName = "(Blank)";
                        }
                        JSONObject jsonObject = new JSONObject();
                        // Folder i of level 1 holds this name's children; i counts names within
                        // the current level-0 folder and restarts at 0 for each one.
                        JSONArray subCategory = constructSubGroupedCategory(rowList, 1, i);
                        jsonObject.put("categories",subCategory);
                        jsonObject.put("name",cateName);
                        
                        categoryList.put(jsonObject);
                        i++;
                    }
                } else {
                    for (String cateName : list) {
                        if (cateName.equals("")) {
                            cateName = "(Blank)";
                        }
                        categoryList.put(cateName);
                    }
                }
            }
        }
        return categoryList;
    }

    
    
    /**
     * Returns the categories for folder folderIndex of level rowGroupIndex: plain strings on the
     * last level, otherwise {name, categories} objects built by recursing one level down. The
     * folders before folderIndex have their sizes summed into rowIndex, so j + rowIndex is the
     * name's position across the whole level, which is also the index of its child folder.
     * Example: with folders [[a, b], [c]] and folderIndex 1, rowIndex is 2, so c's children are
     * folder 2 of the next level. An out-of-range folderIndex throws.
     */
    public static JSONArray constructSubGroupedCategory(ArrayList<ArrayList<ArrayList>> rowList, int rowGroupIndex, int folderIndex) {
        int rowGroupSize = rowList.size();

        ArrayList<ArrayList> rowFolder = rowList.get(rowGroupIndex);
        int rowIndex = 0;

        JSONArray categoryList = null;
        for (int i = 0; i <= folderIndex; i++) {
            ArrayList<String> rowNameList = rowFolder.get(i);
            if (i == folderIndex) {

                categoryList=new JSONArray();
                if (rowGroupIndex == (rowGroupSize - 1)) {
                    for (String cateName : rowNameList) {
                        if (cateName.equals("")) {
                            cateName = "(Blank)";
                        }
                        categoryList.put(cateName);
                    }
                } else {
                    int j = 0;
                    for (String cateName : rowNameList) {
                        if (cateName.equals("")) {
                            cateName = "(Blank)";
                        }
                        JSONObject jsonObject = new JSONObject();
                        
                        JSONArray subCategory = constructSubGroupedCategory(rowList, rowGroupIndex + 1, j + rowIndex);
                        
                        jsonObject.put("categories" ,subCategory);
                        jsonObject.put("name" ,cateName);
                        j++;
                        
                        categoryList.put(jsonObject);
                    }
                }
            } else {
                rowIndex = rowIndex + rowNameList.size();
            }
        }
        return categoryList;
    }

    /**
     * Lists pivot charts on any sheet whose pivot table's target range lies on sheetName, as
     * {sheetName, chartId} entries carrying the chart's own sheet name. A null workbook or chart
     * map gives an empty array. Charts whose pivot id resolves to no data pivot table are skipped.
     * An exception is logged at INFO and the entries gathered so far are returned.
     */
    public static JSONArray getAffChartListBasedonSheet(Workbook workBook, String sheetName) throws Exception {
        JSONArray chartARry = new JSONArray();
        if (workBook == null) {
            return chartARry;
        }
        try {
            Map<String, Map<String, Chart>> allChartMap = workBook.getChartMap();
            if (allChartMap == null) {
                return chartARry;
            }
            for (Sheet chartSheet : workBook.getSheets()) {
                // Chart maps are keyed by each sheet's associated name, not by its display name.
                Map<String, Chart> sheetChartMap = allChartMap.get(chartSheet.getAssociatedName());
                if (sheetChartMap == null) {
                    continue;
                }
                for (Chart chart : sheetChartMap.values()) {
                    if (chart.isPivotChart()) {
                        PivotTable p = workBook.getDataPivotTable(chart.getPivotId());
                        if (p != null && p.getTargetCellRange().getSheet().getName().equals(sheetName)) {
                            JSONObject pivotChart = new JSONObject();
                            pivotChart.put("sheetName", chart.getSheetName());
                            pivotChart.put("chartId", chart.getChartId());
                            chartARry.put(pivotChart);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.INFO, ">>>> [CHART] >>>> Error while changing the dataranges of charts >>>", e);
        }
        return chartARry;
    }

    public static ArrayList getChartList(String owner, String shid, String sheetid) {
        return null;
    }

    /**
     * Transposes the data grid from rows to columns, e.g. [[1, 2], [3, 4], [5, 6]] becomes [[1, 3,
     * 5], [2, 4, 6]]. The width comes from the first row, so the list must be non-empty and no row
     * may be shorter than the first.
     */
    public static ArrayList<ArrayList> getColumSeriesDataList(ArrayList<ArrayList> rowDatalist) {
        ArrayList<ArrayList> columnSeriesdataLst = new ArrayList<ArrayList>();
        int a = rowDatalist.get(0).size();
        for (int i = 0; i < a; i++) {
            ArrayList templist = new ArrayList();
            for (ArrayList rowList : rowDatalist) {
                templist.add(rowList.get(i));
            }
            columnSeriesdataLst.add(templist);
        }
        return columnSeriesdataLst;
    }

    /**
     * Returns the component's currency-symbol object, or an empty object when the pivot can't be
     * resolved.
     */
    public static JSONObject getCurrencySymbol(Sheet sheet, String pivotTableId) {
        JSONObject valueObj = new JSONObject();
        PivotComponent pcObj = getPivotCompObj(sheet, pivotTableId);
        if (pcObj != null) {
            valueObj = pcObj.getCurrencySymbol();
        }
        return valueObj;
    }

    /**
     * Ids starting with Recommended are looked up among recommended pivot tables, and all others
     * among data pivot tables. Returns null when the table is missing or has no pivot component.
     * The id must not be null.
     */
    public static PivotComponent getPivotCompObj(Sheet sheet, String id) {
        Workbook workbook = sheet.getWorkbook();
        PivotTable pt;
        if (id.startsWith("Recommended")) {
            pt = workbook.getRecommendedPivotTable(id);
        } else {
            pt = workbook.getDataPivotTable(id);
        }
        PivotComponent pc = null;
        if (pt != null) {
            pc = pt.getPivotComponent();
            if (pc == null) {
                JSONObject respJSON = new JSONObject();
                respJSON.put("id", id);
                respJSON.put("a", 682);
            }
        }
        return pc;
    }

    /**
     * Returns the name of the first pivot table whose target range is on sheetName and whose range
     * string equals targetRangeString exactly. Returns null when none matches or the workbook has
     * no pivot list.
     */
    public static String getPivotIdForTargetRange(Workbook workbook, String targetRangeString, String sheetName) {
        List<PivotTable> pivotTableList = workbook.getPivotTables();
        if (pivotTableList != null) {
            Iterator pivotTableIterator = pivotTableList.iterator();
            while (pivotTableIterator.hasNext()) {
                PivotTable pivotTable = (PivotTable) pivotTableIterator.next();
                if (pivotTable.getTargetCellRange().getSheet().getName().equals(sheetName)) {
                    if (pivotTable.getTargetCellRange().getRangeString().equals(targetRangeString)) {
                        return pivotTable.getName();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds the full label path for the colIndex-th name, counted across all folders of level
     * colGroupIndex. On level 0 the path is the name alone. On deeper levels, the index of the
     * folder holding the name locates its parent in the level above, so the path is built
     * recursively and joined with " - ". Returns an empty string when colIndex is past the last
     * name.
     */
    public static String getPreviousColLabel(ArrayList<ArrayList<ArrayList>> colLabel, int colGroupIndex, int colIndex) {
        ArrayList<ArrayList> colFolder = colLabel.get(colGroupIndex);
        int colCount = 0;
        Iterator iterator;
        String label = "";
        for (int groupIndex = 0; groupIndex < colFolder.size(); groupIndex++) {
            iterator = colFolder.get(groupIndex).iterator();
            while (iterator.hasNext()) {
                String columnName = (String) iterator.next();
                if (columnName.equals("")) {
                    columnName = "(Blank)";
                }
                if (colCount == colIndex) {
                    label = colGroupIndex == 0 ? columnName : getPreviousColLabel(colLabel, colGroupIndex - 1, groupIndex) + " - " + columnName;
                }
                colCount++;
            }
        }
        return label;
    }

    /**
     * Builds the chart data for one pivot component. The type tests run in order, so a type
     * matched by an earlier branch never reaches a later one; for example, DOUGHNUT3D is caught by
     * the pie branch before the general doughnut test. For pie, funnel, doughnut and a null type,
     * the row label levels are flattened with constructColGroupList and the data grid is
     * transposed into column series first. Types matching no branch yield an empty object.
     */
    public static JSONObject getSeriesData(PivotComponent pivotObj, String chartType, boolean isRangeInACol, String[] chartCodeArr, boolean doesNeedHiddenCol) {
        JSONObject jsonObject = new JSONObject();

        if (chartType == null) {
            ArrayList<ArrayList> columnSeriesJSONList = PivotChartUtil.getColumSeriesDataList(pivotObj.getDataChartGridLst());
            jsonObject = constructDataWithCategory(PivotChartUtil.constructColGroupList(pivotObj.getRowLabelGroupList()), PivotChartUtil.constructColGroupList(pivotObj.getColLabelGroupList()), columnSeriesJSONList, chartType);
        } else if (chartType.contains("BAR") || chartType.contains("COL") || chartType.equals("STEPCHART") || chartType.equals("XYLINE") || chartType.equals("SPLINE") || chartType.equals("XYAREA") || chartType.equals("XYSTACKEDAREA") || chartType.contains("SPIDERWEB") || chartType.equals("POLAR") || chartType.contains("COMBOCHART")) {
            JSONArray categarray=new JSONArray();
            JSONArray seriesObj;
            // These types are built fresh from the data grid, because only that builder adds the
            // step, pointPlacement and combo type fields and the one-slot x offset for a column
            // range. All other types take their series from the component's getColGroupedCategory.
            if (isRangeInACol || chartType.equals("STEPCHART") || chartType.contains("SPIDERWEB") || chartType.equals("POLAR") || chartType.contains("COMBOCHART")) {
                seriesObj = PivotChartUtil.constructColGroupedCategory(pivotObj.getDataChartGridLst(), pivotObj.getColGroupedList(), isRangeInACol, chartType, chartCodeArr, doesNeedHiddenCol);
            } else {
                seriesObj = pivotObj.getColGroupedCategory();
            }
            // POLAR output gets no categories key. When row labels exist, an empty row category
            // array also leaves categories out.
            if (!chartType.equals("POLAR")) {
                if (pivotObj.getRowLabelGroupList() == null) {
                    // With no row fields, the only category is Total.
                    jsonObject.put("categories", PivotChartUtil.constructGroupedCategory(null));
                } else {
                    categarray=pivotObj.getRowGroupedCategory();
                    if (categarray.length() != 0) {
                        // Series points for a column range start at x = 1, so an empty category is
                        // put first to keep category and point indexes aligned.
                        if (isRangeInACol) {
                            categarray=new JSONArray();
                            categarray.put("");
                            for (int i = 0; i < pivotObj.getRowGroupedCategory().length(); i++) {
                                categarray.put(pivotObj.getRowGroupedCategory().get(i));
                                
                            }   
                        }
                        jsonObject.put("categories", categarray);
                    }
                }
            }
            jsonObject.put("series", seriesObj);

        } else if (chartType.contains("PIE") || chartType.contains("FUNNEL") || chartType.equalsIgnoreCase("DOUGHNUT3D")) {
            ArrayList<ArrayList> columnSeriesJSONList = PivotChartUtil.getColumSeriesDataList(pivotObj.getDataChartGridLst());
            jsonObject = constructDataWithCategory(PivotChartUtil.constructColGroupList(pivotObj.getRowLabelGroupList()), PivotChartUtil.constructColGroupList(pivotObj.getColLabelGroupList()), columnSeriesJSONList, chartType);
        } else if (chartType.contains("DOUGHNUT")) {
            ArrayList<ArrayList> columnSeriesJSONList = PivotChartUtil.getColumSeriesDataList(pivotObj.getDataChartGridLst());
            jsonObject = constructDataSeriesWithCategory(PivotChartUtil.constructColGroupList(pivotObj.getRowLabelGroupList()), PivotChartUtil.constructColGroupList(pivotObj.getColLabelGroupList()), columnSeriesJSONList, chartType);
        }
        return jsonObject;
    }

    /**
     * The x-axis title is the source field name only when exactly one row field exists. Otherwise,
     * or if the pivot can't be resolved, it is empty.
     */
    public static String getXAxisTitle(Sheet sheet, String id) {
        PivotComponent pcObj = PivotChartUtil.getPivotCompObj(sheet, id);
        String xAixs = "";
        if (pcObj != null && pcObj.getRowList().size() == 1) {
            xAixs = ((PivotField) pcObj.getRowList().get(0)).getSourceFieldName();
        }
        return xAixs;
    }

    /**
     * The y-axis title is the component's message for the function and source field of the sole
     * data field. It is empty unless exactly one data field exists and the pivot resolves.
     */
    public static String getYAxisTitle(Sheet sheet, String id) {
        PivotComponent pcObj = PivotChartUtil.getPivotCompObj(sheet, id);
        String yXaxis = "";
        if (pcObj != null && pcObj.getDataList().size() == 1) {
            yXaxis = pcObj.getFunctionofDataFieldMsg(((PivotField) pcObj.getDataList().get(0)).getFunction(), ((PivotField) pcObj.getDataList().get(0)).getSourceFieldName());
        }
        return yXaxis;

    }
    
    /**
     * Returns the stacking flag: true when the pivot has more than one row field, and false when
     * it has one or none or can't be resolved.
     */
    public static boolean setGrouping(Sheet sheet, String pivotTableId){
        PivotComponent pcObj = PivotChartUtil.getPivotCompObj(sheet, pivotTableId);
        boolean stackingValue=false;
        if(pcObj != null){
            stackingValue = pcObj.getRowList().size() > 1? true :  false ;
        }
        return stackingValue;
    }

    /**
     * Resolves the pivot by id. If it has no component, empty series and categories are returned
     * instead of failing.
     */
    public static JSONObject getSeriesData(Sheet sheet, String id, String chartType, boolean isRangeInACol, String[] chartCodeArr, boolean doesNeedHiddenCol) {
        PivotComponent pcObj = PivotChartUtil.getPivotCompObj(sheet, id);
        if (pcObj != null) {
            return PivotChartUtil.getSeriesData(pcObj, chartType, isRangeInACol, chartCodeArr, doesNeedHiddenCol);
        } else {
            return PivotChartUtil.constructBasicCategory();
        }
    }


    /**
     * Turns the data grid into chart series, one per column label, with each point stored as {x,
     * y}. x counts from 0, or from 1 when the range is in a column. Cells holding a Throwable or
     * an empty string plot as 0.0, Integers are widened, and other values must already be Doubles.
     * Column labels are matched to transposed columns by position, so there must be at least as
     * many data columns as labels. Exceptions are logged at INFO and the series built so far are
     * returned.
     */
    public static JSONArray constructColGroupedCategory(ArrayList<ArrayList> rowDataList, ArrayList<String> colLabel, boolean isRangeInACol, String chartType, String[] chartCodeArr, boolean doesNeedHiddenCol) {
        JSONArray seriesList = new JSONArray();

        try {
            int colCount = 0;
            boolean isSpiderWeb = chartType==null?false:chartType.contains("SPIDERWEB");
            boolean isStepChart = chartType==null?false:chartType.equals("STEPCHART");
            boolean isCombineChart = chartType==null?false:chartType.contains("COMBOCHART");
            ArrayList<ArrayList> columnSeriesdataLst = PivotChartUtil.getColumSeriesDataList(rowDataList);

            // Without column labels, a single series named Total is built from the first data
            // column.
            if (colLabel == null) {
                JSONObject seriesObj = new JSONObject();
                seriesObj.put("name", "Total");
                ArrayList data = columnSeriesdataLst.get(0);
                JSONArray dataLst = new JSONArray();
                int i = 0;
                if (isRangeInACol) {
                    i++;
                }
                for (Object obj : data) {
                    JSONObject pointObj = new JSONObject();
                    if (obj instanceof Throwable || obj.equals("")) {
                        obj = 0.0;
                    } else if (obj instanceof Integer) {
                        obj = ((Integer) obj).doubleValue();
                    }
                    pointObj.put("x", i);
                    pointObj.put("y", Value.getInstance(Cell.Type.FLOAT, (Double) obj * 1D).getValue());
                    dataLst.put(pointObj);
                    i++;
                }
                seriesObj.put("data", dataLst);
                seriesList.put(seriesObj);
            } else {
                // pie/doughnut centre position in percent, moved along for each such series
                int pieX = 10;
                int pieY = 10;
                for (String colName: colLabel ) {
                    JSONObject seriesObj = new JSONObject();
                    if (colName.equals("")) {
                        colName = "(Blank)";
                    }
                    seriesObj.put("name",colName);
                    ArrayList data = columnSeriesdataLst.get(colCount);                    
                    JSONArray dataLst = new JSONArray();
                    int x = 0;
                    if (isRangeInACol) {
                        x++;
                    }
                    for (Object obj : data) {
                        JSONObject pointObj = new JSONObject();
                        if (obj instanceof Throwable || obj.equals("")) {
                            obj = 0.0;
                        } else if (obj instanceof Integer) {
                            obj = ((Integer) obj).doubleValue();
                        }
                        pointObj.put("x", x);
                        pointObj.put("y", Value.getInstance(Cell.Type.FLOAT, (Double) obj * 1D).getValue());
                        dataLst.put(pointObj);
                        x++;
                    }
                    seriesObj.put("data", dataLst);
                    if (isSpiderWeb) {
                        seriesObj.put("pointPlacement", "on");
                    }
                    if (isStepChart) {
                        seriesObj.put("step", true);
                    }

                    // For combo charts each series gets its own chart type: codes from
                    // chartCodeArr in order, padded with XYLINE up to the number of labels. With
                    // no codes, the first series is COL and the rest are XYLINE. The list is
                    // rebuilt for every series, but comes out the same each time.
                    if (isCombineChart) {
                        ArrayList chartList = new ArrayList();

                        if (chartCodeArr != null) {
                            for (int j = 0; j < chartCodeArr.length; j++) {
                                chartList.add(j, chartCodeArr[j]);
                            }
                            if (chartList.size() < colLabel.size()) {
                                for (int j = chartList.size(); j < colLabel.size(); j++) {
                                    chartList.add(j, "XYLINE");
                                }
                            }
                        } else {
                            chartList.add(0, "COL");
                            if (chartList.size() < colLabel.size()) {
                                for (int j = chartList.size(); j < colLabel.size(); j++) {
                                    chartList.add(j, "XYLINE");
                                }
                            }
                        }

                        // Whether any series is a column chart decides where pie centres start and
                        // which way they move.
                        boolean isColChart = false;
                        if (chartList.contains("COL") || chartList.contains("STACKEDCOL")) {
                            isColChart = true;
                        }
                        // Pie centres are reset on the first series: to (20%, 0%) beside column
                        // series, otherwise to (100%, 0%).
                        if (isColChart && colCount == 0) {
                            pieX = 20;
                            pieY = 0;
                        } else if (colCount == 0 && isColChart == false) {
                            pieX = 100;
                            pieY = 0;
                        }
                        // Missing codes fall back to a line series. Recognised stacked, step and
                        // pie-family names map to a base type plus stacking, step or pie options.
                        String type = "line";
                        if (colCount < chartList.size() && chartList.get(colCount) != null) {
                            type = ChartUtils.getChartNameFromChartCode((String) chartList.get(colCount));
                        }
                        boolean isStacked = type.equals("stackedcol");
                        if (isStacked) {
                            seriesObj.put("type", "column");
                            seriesObj.put("stacking", "normal");
                        } else if (type.equals("stackedbar")) {
                            seriesObj.put("type", "bar");
                            seriesObj.put("stacking", "normal");
                        } else if (type.equals("stackedarea")) {
                            seriesObj.put("type", "area");
                            seriesObj.put("stacking", "normal");
                        } else if (type.equals("stepline")) {
                            seriesObj.put("type", "line");
                            seriesObj.put("step", true);
                        } else if (type.equals("doughnut")) {
                            seriesObj.put("type", "pie");
                            seriesObj.put("major", "doughnut");
                            seriesObj.put("size", "20%");
                            seriesObj.put("innerSize", "50%");
                            if (pieX == 20 && pieY == 0 && !isColChart) {
                                pieX = 85;
                                pieY = 10;
                            }
                            // With column series the centres step right by 25: 20, 45, 70, 95,
                            // then 120 wraps to 10 and y moves down 25, so the fifth pie sits at
                            // (10%, 25%). Without column series they step left from 100: 100, 75,
                            // 50, 25, 0, then wrap back to 100.
                            seriesObj.put("center", new String[]{String.valueOf(pieX) + "%", String.valueOf(pieY) + "%"});
                            if (!isColChart) {
                                pieX -= 25;
                                if (pieX < 0) {
                                    pieX = 100;
                                }
                                if (pieX == 85) {
                                    pieY += 25;
                                }
                            } else {
                                pieX += 25;
                                if (pieX > 100) {
                                    pieX = 10;
                                }
                                if (pieX == 10) {
                                    pieY += 25;
                                }
                            }
                        } else if (type.equals("pie")) {
                            // Plain pies get the same size and centre stepping as doughnuts, but
                            // no inner hole.
                            seriesObj.put("type", "pie");
                            seriesObj.put("size", "20%");
                            if (pieX == 20 && pieY == 0 && !isColChart) {
                                pieX = 85;
                                pieY = 10;
                            }
                            seriesObj.put("center", new String[]{String.valueOf(pieX) + "%", String.valueOf(pieY) + "%"});
                            if (!isColChart) {
                                pieX -= 25;
                                if (pieX < 0) {
                                    pieX = 100;
                                }
                                if (pieX == 85) {
                                    pieY += 25;
                                }
                            } else {
                                pieX += 25;
                                if (pieX > 100) {
                                    pieX = 10;
                                }
                                if (pieX == 10) {
                                    pieY += 25;
                                }
                            }
                        } else if (type.equals("semidoughnut")) {
                            // A half doughnut drawn from -90 to 90 degrees, with the same size,
                            // hole and centre stepping as the full doughnut.
                            seriesObj.put("type", "pie");
                            seriesObj.put("major", "semidoughnut");
                            seriesObj.put("startAngle", "-90");
                            seriesObj.put("endAngle", "90");
                            seriesObj.put("size", "20%");
                            seriesObj.put("innerSize", "50%");
                            if (pieX == 20 && pieY == 0 && !isColChart) {
                                pieX = 85;
                                pieY = 10;
                            }
                            seriesObj.put("center", new String[]{String.valueOf(pieX) + "%", String.valueOf(pieY) + "%"});
                            if (isColChart) {
                                pieX += 25;
                                if (pieX > 100) {
                                    pieX = 10;
                                }
                                if (pieX == 10) {
                                    pieY += 25;
                                }
                            } else {
                                pieX -= 25;
                                if (pieX < 0) {
                                    pieX = 100;
                                }
                                if (pieX == 85) {
                                    pieY += 25;
                                }
                            }
                        } else {
                            // Any other chart name is used as the series type unchanged.
                            seriesObj.put("type", type);
                        }
                    }
                    // colCount advances once per label and indexes both the data column and the
                    // combo chart type.
                    colCount++;
                    seriesList.put(seriesObj);
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.INFO, ">>>> [CHART] >>>> Error while forming series data for pivot charts >>>", e);
        }
        return seriesList;
    }
}
