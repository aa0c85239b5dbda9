package com.adventnet.zoho.websheet.model.util;
import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.Protection;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.SparklinesGroup.EmptyCells;
import com.adventnet.zoho.websheet.model.SparklinesGroup.Sparkline;
import com.adventnet.zoho.websheet.model.SparklinesGroup.SparklineProperties;
import com.adventnet.zoho.websheet.model.SparklinesGroup.SparklineType;
import com.adventnet.zoho.websheet.model.SparklinesGroup.VerticalAxesValue;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindInputBean;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindScope;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.ReplaceResponseBean;
import com.adventnet.zoho.websheet.model.pivot.PivotCellRange;
import com.adventnet.zoho.websheet.model.pivot.PivotComponent;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.pivot.PivotTargetGrid;
import com.zoho.sheet.util.FilterBean;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Static helpers that apply action data to the workbook model.
 */
public class ActionUtil {

    public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());

    /**
     * Keyed by action code; setCellProtect reads key 282, the same value protect() uses for range
     * protection.
     */
    public static final HashMap<Integer, String> CLASS_MAP = new HashMap<>();
    public static final HashMap<Integer, String> PROPERTY_MAP = new HashMap<>();

    public static List<SparklinesGroup> modifySparklineProperties(List<DataRange> dataRanges, JSONObject sparklineProps, Workbook workbook) {
        List<SparklinesGroup> sparklineDelList = new ArrayList<SparklinesGroup>();
        SparklinesGroup sparklinesGroup = null;
        // For each data range only the first group with an intersecting sparkline is taken, then
        // the next data range starts. The group edited below is the one found for the last data
        // range that matched. The returned list can hold the same group more than once.
        outer:
        for (DataRange dataRange : dataRanges) {
            Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
            List<SparklinesGroup> sparklinesGroups = sheet.getSparklinesGroupList();
            for (SparklinesGroup sg : sparklinesGroups) {
                List<Sparkline> sparklines = sg.getSparklinesList();
                for (Sparkline sparkline : sparklines) {
                    DataRange sparklineDR = sparkline.getDestinationRange().toDataRange();
                    if (RangeUtil.intersection(dataRange, sparklineDR) != null) {
                        sparklineDelList.add(sg);
                        sparklinesGroup = sg;
                        continue outer;
                    }
                }
            }
        }

        String verticalAxisMaximumStr = sparklineProps.getString("verticalAxisMaximum");
        VerticalAxesValue verticalAxisMaximum = VerticalAxesValue.valueOf(verticalAxisMaximumStr.toUpperCase());
        String verticalAxisMinimumStr = sparklineProps.getString("verticalAxisMinimum");

        VerticalAxesValue verticalAxisMinimum = VerticalAxesValue.valueOf(verticalAxisMinimumStr.toUpperCase());

        // Custom bounds are read only for a CUSTOM axis; otherwise 0 is stored. The axis,
        // empty-cell and type strings are upper-cased before valueOf, so "custom" matches CUSTOM,
        // and an unknown name throws IllegalArgumentException.
        double maxValue = verticalAxisMaximum == VerticalAxesValue.CUSTOM ? Double.parseDouble(sparklineProps.getString("maxValue")) : 0;
        double minValue = verticalAxisMinimum == VerticalAxesValue.CUSTOM ? Double.parseDouble(sparklineProps.getString("minValue")) : 0;

        String emptyCellsStr = sparklineProps.getString("emptyCell");
        EmptyCells emptyCells = EmptyCells.valueOf(emptyCellsStr.toUpperCase());

        String sparkLineTypeStr = sparklineProps.getString("sparklineType");
        SparklineType sparklineType = SparklineType.valueOf(sparkLineTypeStr.toUpperCase());
        boolean negativePoints = sparklineProps.getBoolean("negativePoints");
        String negativePointColor = sparklineProps.getString("negativePointColor");
        // When a group that is not WINLOSS is switched to WINLOSS, negative points are forced on.
        // For example, LINE to WINLOSS gives true whatever the request says. In every other case
        // the requested flag is kept.
        negativePoints = sparklinesGroup.getSparklineProperties().getSparklineType() == SparklineType.WINLOSS || sparklineType != SparklineType.WINLOSS ? negativePoints : true;

        SparklineProperties sp = new SparklineProperties(
                sparklineType,
                sparklineProps.getBoolean("highPoint"),
                sparklineProps.getString("highPointColor"),
                sparklineProps.getBoolean("firstPoint"),
                sparklineProps.getString("firstPointColor"),
                sparklineProps.getBoolean("lowPoint"),
                sparklineProps.getString("lowPointColor"),
                sparklineProps.getBoolean("lastPoint"),
                sparklineProps.getString("lastPointColor"),
                negativePoints,
                negativePointColor,
                sparklineProps.getBoolean("marker"),
                sparklineProps.getString("sparklineColor"),
                sparklineProps.getString("markerColor"),
                sparklineProps.getBoolean("reverse"),
                verticalAxisMaximum,
                verticalAxisMinimum,
                emptyCells,
                sparklineProps.getBoolean("hidden"),
                sparklineProps.getBoolean("showAxis")
        );
        sparklinesGroup.setSparklineProperties(sp);
        sparklinesGroup.setVerticalAxisValues(minValue, maxValue);
        
        // This runs after the new properties and custom axis values are set, so the extremes are
        // computed for them.
        if (verticalAxisMaximum == VerticalAxesValue.SAME || verticalAxisMinimum == VerticalAxesValue.SAME) {
        	ActionUtil.setSparklineExtremeValues(sparklinesGroup);
        }
        return sparklineDelList;
    }

    public static List<SparklinesGroup> removeSparklineGroups(List<DataRange> dataRanges, Workbook workbook) throws Exception
    {
        List<SparklinesGroup> sgList = new ArrayList<>();
        for ( DataRange dRange : dataRanges ) {
            Sheet sheet = workbook.getSheetByAssociatedName(dRange.getAssociatedSheetName());
            Iterator<SparklinesGroup> lsiter = sheet.getSparklinesGroupList().iterator();
            while ( lsiter.hasNext() ) {
                SparklinesGroup spg = lsiter.next();
                List<Sparkline> slines = spg.getSparklinesList();
                for ( Sparkline sline : slines ) {
                    DataRange sparklineDR = sline.getDestinationRange().toDataRange();
                    // Removing through the iterator keeps the loop valid. The break stops at the
                    // first hit because the group is already gone, and a removed group cannot
                    // match a later range, so each group is listed once.
                    if( RangeUtil.intersection(dRange, sparklineDR)!= null) {
                        sgList.add(spg);
                        lsiter.remove();
                        break;
                    }
                }
            }
        }        
        return sgList;
    }

    public static List<SparklinesGroup> removeSparklines(Sheet sheet, List<DataRange> dataRanges) throws Exception {
        List<SparklinesGroup> sgList = new ArrayList<>();
        for (DataRange dRange : dataRanges) {
            Iterator<SparklinesGroup> iter = sheet.getSparklinesGroupList().iterator();
            while ( iter.hasNext() ) {
                SparklinesGroup spg = iter.next();
                // A group counts as affected when the split returns anything. It is removed from
                // the sheet only once it has no sparklines left. The same group can be listed once
                // for each data range it touches.
                List<SparklinesGroup> sgrpList = spg.splitSparklinesGroupRanges(dRange);
                if(!sgrpList.isEmpty()){
                    sgList.add(spg);
                } 
                if( spg.getSparklinesList().isEmpty() ){
	                iter.remove();
                }          
            }            
        }
        return sgList;
    }

    public static void moveImageFromJson(WorkbookContainer container, JSONObject actionJson)
            throws Exception {
    }

    public static Range movePivot(Workbook workbook, String pivotName, String targetSheetName, int targetRowIndex, int targetColIndex) throws Exception {
        PivotTable pivotTable = workbook.getDataPivotTable(pivotName);
        Range origRange = pivotTable.getTargetCellRange();
        Sheet targetSheet = workbook.getSheetByAssociatedName(targetSheetName);
        LOGGER.log(Level.INFO, "srcRange:{0}", origRange.getColSize());
        // The block is sized from the target corner. For example, target row 10 with a 5-row pivot
        // gives 15.
        int tempSheetRowSize = targetRowIndex + origRange.getRowSize();
        int tempSheetColSize = targetColIndex + origRange.getColSize();
        // The target area is split before the cut-paste. The pivot's range and buttons are updated
        // only after the paste returns the new location.
        splitCellRange(targetSheet, targetRowIndex, targetColIndex, tempSheetRowSize, tempSheetColSize);
        Range targetDataRange = ActionUtil.cutPaste(targetSheet, origRange.getStartRowIndex(), origRange.getStartColIndex(), origRange.getEndRowIndex(), origRange.getEndColIndex(), targetRowIndex, targetColIndex, origRange.getSheet().getAssociatedName());
        pivotTable.setTargetCellRange(new PivotCellRange(workbook, targetDataRange.getPivotCompitableRangeString(), null));
        pivotTable.setButtons();
        workbook.setIsPivotTableChanged(true);
        PivotComponent pivotComponent = pivotTable.getPivotComponent();
        if (pivotComponent != null) {
            PivotTargetGrid pivotTargetGrid = new PivotTargetGrid(targetSheet, targetRowIndex, targetColIndex);
            pivotComponent.setPivotTargetGrid(pivotTargetGrid);
        }
        return targetDataRange;
    }

    // Forwards to the lambda body used by deleteRow.
    public static String callDeleteRowLambda(Map.Entry entry) {
        return deleteRowLambda(entry);
    }

    // Forwards to the lambda body used by insertColumn.
    public static String callInsertColumnLambda(Map.Entry entry) {
        return insertColumnLambda(entry);
    }

    // Forwards to the lambda body used by copyPaste.
    public static void callCopyPasteLambda(List rangeList, Workbook workbook, DataRange range) {
        copyPasteLambda(rangeList, workbook, range);
    }

    public static Range performUserOption(Workbook workbook, String sheetName, int option, String pivotName, boolean isScrollRefreshing, boolean reGenerateChart, Boolean isUndoPivot) throws Exception {
    PivotTable pivotTable = workbook.getDataPivotTable(pivotName);
    // Returns null when the pivot is not found, when a scroll refresh finds no component, and
    // after the pivot is removed.
    if (pivotTable != null) {
        if (isScrollRefreshing) {
            PivotComponent pivotComponent = pivotTable.getPivotComponent();
            if (pivotComponent != null) {
                pivotComponent.setCreateAnywayPivot();
                return pivotComponent.getPivotTargetCellRange();
            }
        } else {
            workbook.removePivotTable(pivotName);
        }
    }
    return null;
}

public static Range populatePivotModel(PivotTable pivotTable) throws Exception {
    long startPopulatePivot = System.currentTimeMillis();
    PivotComponent pivotComponent = pivotTable.getPivotComponent();
    // Requires the table to have a pivot component.
    pivotComponent.populatePivotModel();
    return pivotComponent.getPivotTargetCellRange();
}

    public static void protect(Sheet sheet, List<DataRange> ranges, int status, String userID, String groupID, String roleID, String exceptions, Boolean isCellLocked) {
        Set<String> userIDs = null;
        String[] uIds;
        String[] valIds;
        // Null input or the text "null" leaves the set null. split drops trailing empty strings,
        // so "," gives length 0 and a null set, while "" gives one empty ID. Duplicates collapse,
        // so "a,b,a" gives {"a","b"}.
        if (userID != null && !"null".equals(userID) && (uIds = userID.split(",")).length != 0) {
            userIDs = new HashSet<>();
            for (String usid : uIds) {
                userIDs.add(usid);
            }
        }
        Set<String> groupIDs = null;
        if (groupID != null && !"null".equals(groupID) && (valIds = groupID.split(",")).length != 0) {
            groupIDs = new HashSet<>();
            for (String gId : valIds) {
                groupIDs.add(gId);
            }
        }
        Set<String> roleIDs = null;
        if (roleID != null && !"null".equals(roleID) && (valIds = roleID.split(",")).length != 0) {
            roleIDs = new HashSet<>();
            for (String rid : valIds) {
                roleIDs.add(rid);
            }
        }
        Set<String> exceptionList = null;
        if (exceptions != null && !"null".equals(exceptions)) {
            valIds = exceptions.split(",");
            if (valIds.length != 0) {
                exceptionList = new HashSet<>();
                for (String exceptionID : valIds) {
                    exceptionList.add(exceptionID);
                }
            }
        }
        EnumMap permissionMap = Protection.createPermissionMap(userIDs, groupIDs, roleIDs, exceptionList, isCellLocked);
        // Status 282 protects each listed range. Status 284 locks the whole sheet and ignores the
        // ranges. Any other status builds the map and applies nothing.
        if (status == 282) {
            for (DataRange range : ranges) {
                RangeUtil.protectRange(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), permissionMap);
            }
        } else if (status == 284) {
            Protection sheetProtection = new Protection(permissionMap);
            sheet.lock(sheetProtection);
        }
    }

    public static void publishForm(WorkbookContainer container, JSONObject actionJson) throws Exception {
    }

    // Forwards to the comparator lambda body used by deleteCell.
    public static int callDeleteCellLambda(boolean byRow, DataRange first, DataRange second) {
        return deleteCellLambda(byRow, first, second);
    }

    // Forwards to the lambda body used by getColumnDetails.
    public static void callGetColumnDetailsLambda(JSONArray columnDetails, Map.Entry entry) {
        getColumnDetailsLambda(columnDetails, entry);
    }

    public static void removeServerClipObject(String serverClipId, String clipString) {
    }

    public static void removeImageFromJson(WorkbookContainer container, JSONObject actionJson) throws Exception {
    }

    public static FilterBean removeFilterCondition(Sheet sheet, int col) {
        FilterBean filterBean = null;
        FilterRange filterRange = sheet.getFilterRange();
        if (filterRange != null) {
            Range range = filterRange.getRange();
            // Clears the filter on column col. The bean carries the filter's row span and, under
            // "cfc", the cleared column. Returns null when the sheet has no filter range.
            filterRange.applyFilterAll(col);
            int sr = range.getStartRowIndex();
            int sc = range.getStartColIndex();
            int er = range.getEndRowIndex();
            int ec = range.getEndColIndex();
            JSONObject rndata = new JSONObject();
            rndata.put("sr", sr);
            rndata.put("er", er);
            filterBean = new FilterBean(false, false, true, false, rndata);
            JSONObject output = new JSONObject();
            output.put("cfc", col);
            output.put("cf", true);
            filterBean.setOutputInfo(output);
            range.updateChartReGenStatus(true);
        }
        return filterBean;
    }
    public static void notifyPasteAction(String output) {
    }
    private static void notifyClipObjectChanges(String type, JSONObject output) {
    }


    public static Map<String, FilterBean> reapplyFilter(Sheet sheet) {

        Map<String, FilterBean> filterBeans = null;
        FilterRange filterRange = sheet.getFilterRange();
        if (filterRange != null) {

            Range range = filterRange.getRange();
            // The row bounds are taken before the conditions are run again. The result map is
            // keyed by the sheet's associated name and is null when the sheet has no filter range.
            JSONObject rndata = boofcv.generate.a_2.v("sr", range.getStartRowIndex(), "er", range.getEndRowIndex());
            FilterBean filterBean = new FilterBean(false, false, true, false, rndata);

            filterRange.executeCurrentFilterConditions();

            filterBeans = new HashMap<>();
            filterBeans.put(sheet.getAssociatedName(), filterBean);

        }

        return filterBeans;

    }

    public static Range refreshPivot(WorkbookContainer container, Workbook workbook, JSONObject actionJson) throws Exception {
        return null;
    }

    // Drops the user locale and time zone entries from the given object.
    private static JSONObject removeUserLocale(JSONObject actionJson) {
        Iterator keyIterator = actionJson.keys();
        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            if (!key.equals("UserLocale") && !key.equals("UserTimeZone")) {
                continue;
            }
            actionJson.remove(key);
        }
        return actionJson;
    }

    public static List<Cell> renameSheet(WorkbookContainer container, String associatedSheetName, String newName) throws Exception {
        Sheet sheet = container.getWorkbook(null).getSheetByAssociatedName(associatedSheetName);
        // The old name is read before the rename, because the sheets table update needs both
        // names.
        String oldName = sheet.getName();
        List<Cell> changedCells = sheet.rename(newName);
        container.updateDocumentSheetsTable(oldName, newName);
        return changedCells;
    }

    public static ReplaceResponseBean replace(Workbook workbook, int sheetIndex, int rowIndex, int colIndex, String findText, String replaceText, boolean ignoredFlag,
            boolean matchCase, boolean matchEntireCell, boolean ignoredTrailingFlag, int scope) {
        ReadOnlyCell readOnlyCell = workbook.getSheet(sheetIndex).getReadOnlyCell(rowIndex, colIndex);
        FindScope findScope = FindScope.getZSFindScopeForAction(scope);
        FindInputBean findInputBean = new FindInputBean(findText, readOnlyCell, findScope);
        findInputBean.setMatchCase(matchCase);
        findInputBean.setMatchEntireCellContent(matchEntireCell);
        return replace(findInputBean, replaceText,
                FindInputBean.getSelectedDataRanges(findScope, new ArrayList<>(), readOnlyCell));
    }

    public static ReplaceResponseBean replaceAll(Workbook workbook, int sheetIndex, int rowIndex, int colIndex, String findText, String replaceText,
            boolean matchCase, boolean matchEntireCell, int scope, String extraInfo) {
        // A negative row or column, such as -1, is clamped to 0 so the anchor cell lookup stays on
        // the sheet.
        int row = rowIndex < 0 ? 0 : rowIndex;
        int col = colIndex < 0 ? 0 : colIndex;
        ReadOnlyCell readOnlyCell = workbook.getSheet(sheetIndex).getReadOnlyCell(row, col);
        FindScope findScope = FindScope.getZSFindScopeForAction(scope);
        FindInputBean findInputBean = new FindInputBean(findText, readOnlyCell, findScope);
        findInputBean.setMatchCase(matchCase);
        findInputBean.setMatchEntireCellContent(matchEntireCell);
        return replaceAll(findInputBean,
                FindInputBean.getSelectedDataRanges(findScope, new ArrayList<>(), readOnlyCell), replaceText, extraInfo);
    }

    public static void replaceImageFromJson(
            WorkbookContainer container, JSONObject actionJson) throws Exception {
    }

    public static void resetAnnotationPosition(Sheet sheet, int rowIndex, int colIndex, String x, String y, String width, String height) {
        // The sheet is marked modified first. All four strings go through the same conversion with
        // 96, so position and size stay in one unit.
        sheet.setIsModified(true);
        x = EngineUtils1.convertPixelsToInches(x, 96);
        y = EngineUtils1.convertPixelsToInches(y, 96);
        width = EngineUtils1.convertPixelsToInches(width, 96);
        height = EngineUtils1.convertPixelsToInches(height, 96);
        setAnnotationPosition(sheet.getCell(rowIndex, colIndex), x, y, width, height);//No I18N
    }

    // Forwards to the comparator lambda body used by isRectangularRanges.
    public static int callIsRectangularRangesLambda(DataRange first, DataRange second) {
        return isRectangularRangesLambda(first, second);
    }

    public static void setCellData(Cell cell, JSONObject data, boolean wd, boolean ws) throws Exception {

        if (cell != null) {
            Sheet sheet = cell.getRow().getSheet();
            boolean isCS = data.has("CS");
            boolean isRS = data.has("RS");
            if (isRS || isCS) {
                // A missing span side defaults to 1. The merge is updated only when at least one
                // side is given.
                int colspan = isCS ? data.getInt("CS") : 1;
                int rowspan = isRS ? data.getInt("RS") : 1;
                sheet.updateMergeCellDetails(cell, rowspan, colspan);
            }

            String annotationValue = null, v = null;
            // The annotation sits under the key "35". Without it, any existing annotation is
            // removed.
            String annotationJSON = data.has(String.valueOf(35)) ? data.getString(String.valueOf(35)) : null;
            if (annotationJSON != null) {
                JSONObject annotationObj = JSONObject.fromString(annotationJSON);
                annotationValue = annotationObj.getString("v");
            }
            addOrRemoveAnnotation(cell, annotationValue != null ? "add" : "remove", annotationValue);
            if (data.has("V")) {
                v = Utility.getDecodedString(data.getString("V"));
            }
            // A lone "=" is not treated as a formula; it falls through and is stored as a value.
            if (v != null && v.startsWith("=") && v.length() > 1) {
                cell.setFormula(v, true);
            } else {
                Value value = null;
                // Type UNDEFINED stores an empty value whatever V holds. Otherwise V is parsed
                // with the default locale.
                if (data.has("T") && Cell.Type.UNDEFINED.equals(Cell.Type.valueOf(data.getString("T")))) {
                    value = Value.EMPTY_VALUE;
                } else {
                    value = Value.getInstance(v, EngineConstants.DEFAULT_LOCALE);
                }
                cell.setValue(value);
            }
            // ARS and ACS must both be present.
            cell.setArraySpan(data.getInt("ARS"), data.getInt("ACS"));
            int lc = data.has("LC") ? data.getInt("LC") : 0;
            // An LC of 0, or no LC, clears all links. LC 1 with L0 replaces them with a single
            // link whose text is the cell value. LC above 1 leaves the existing links as they are.
            if (lc > 0) {
                if (lc == 1 && data.has("L0")) {
                    String lvalue = data.getString("L0");
                    if (lvalue != null) {
                        cell.removeLinks();
                        cell.addLink(new Link(lvalue, v, 0, Link.BindingType.CELL));
                    }
                }
            } else {
                cell.removeLinks();
            }

        }
    }

    public static void setCellStyleName(Sheet sheet, JSONObject actionJson) {
        int sRow = 0, sCol = 0, eRow = 0, eCol = 0;
        // "r" selects the single-cell form, which also needs "c". Otherwise all four range keys
        // are required.
        if (actionJson.has("r")) {
            sRow = eRow = actionJson.getInt("r");
            sCol = eCol = actionJson.getInt("c");
        } else {
            sRow = actionJson.getInt("sr");
            sCol = actionJson.getInt("sc");
            eRow = actionJson.getInt("er");
            eCol = actionJson.getInt("ec");
        }
        // Only "Default" selects the default style name. Any other or missing asn sets the style
        // name to null.
        if (actionJson.has("asn") && "Default".equals(actionJson.getString("asn"))) {
            RangeUtil.setCellStyleNameAsDefault(sheet, sRow, sCol, eRow, eCol);
        } else {
            RangeUtil.setCellStyleNameAsNull(sheet, sRow, sCol, eRow, eCol);
        }
    }

    public static void setCellValue(Sheet sheet, JSONObject actionJson) {
        int row = actionJson.getInt("sr"),
                col = actionJson.getInt("sc");
        Cell cell = sheet.getCell(row, col);
        setCellValue(cell, actionJson.getString("v"));
    }

    public static void resizeImageFromJson(WorkbookContainer container, JSONObject actionJson) throws Exception {
        String SheetName = actionJson.getString("sn");
        JSONArray jsonArray = actionJson.getJSONArray("imageJsonArray");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject imgJson = jsonArray.getJSONObject(i);
            if (imgJson.has("imgId")) {
                int imgId = imgJson.getInt("imgId");
            }else {
                // When imgId is missing, zIndex is copied into it, which changes the caller's JSON
                // in place.
                int imgId = imgJson.getInt("zIndex");
                imgJson.put("imgId" , imgId);//No I18N
            }
        }
    }

    public static void setCellStyle(Cell cell, String styleUniqueID) {
        // "-1" means no style.
        if ("-1".equals(styleUniqueID)) {
            cell.setStyleName(null);
        } else {
            cell.setStyleName(styleUniqueID);
        }
    }

    public static void setAnnotationPosition(Cell cell, String x, String y, String width, String height) {
        // The cell must already carry an annotation.
        Annotation annotation = cell.getAnnotation();
        annotation.setX(x);
        annotation.setY(y);
        annotation.setWidth(width);
        annotation.setHeight(height);
    }

    public static void setCellProtect(Sheet sheet, int sRow, int sCol, int eRow, int eCol, String attrVal) {
        List<String> className = new ArrayList<>();
        List<String> attributeName = new ArrayList<>();
        List<String> attributeValue = new ArrayList<>();
        className.add(CLASS_MAP.get(282));
        attributeName.add(PROPERTY_MAP.get(282));
        attributeValue.add(attrVal);
        // Rows 0 through 65535 are treated as whole columns and take the column style path; any
        // shorter row span is styled cell by cell.
        if (sRow == 0 && eRow == 65535) {
            RangeUtil.setCHCellStyleProperty(sheet, sCol, eCol, className, attributeName, attributeValue);
        } else {
            RangeUtil.setCellStyleProperty(sheet, sRow, sCol, eRow, eCol, className, attributeName, attributeValue);
        }
    }

    public static List<Cell> setCellJSON(Sheet sheet, JSONObject actionJson) throws Exception {
        List<Cell> updatedCells = new ArrayList<>();
        // asn switches the target sheet before any key is read.
        if (actionJson.has("asn")) {
            sheet = sheet.getWorkbook().getSheetByAssociatedName(actionJson.getString("asn"));
        }
        JSONObject data = actionJson.getJSONObject("d");
        boolean wd = actionJson.getBoolean("wd");
        boolean ws = actionJson.getBoolean("ws");
        // Range bounds are inclusive. With V, every cell gets the same data. Without V, content is
        // cleared, then the annotation is either added to every cell or cleared. Only the V path
        // adds cells to the returned list.
        if (actionJson.has("sr")) {
            int sRow = actionJson.getInt("sr"), eRow = actionJson.getInt("er"), sCol = actionJson.getInt("sc"), eCol = actionJson.getInt("ec");
            String cellData = data.has("V") ? data.getString("V") : null;
            if (cellData != null) {
                for (int i = sRow; i <= eRow; i++) {
                    for (int j = sCol; j <= eCol; j++) {
                        Cell cell = sheet.getCell(i, j);
                        setCellData(cell, data, wd, ws);
                        updatedCells.add(cell);
                    }
                }
            } else {
                RangeUtil.clearContent(sheet, sRow, sCol, eRow, eCol);
                if (data.has(String.valueOf(35))) {
                    String annotationJSON = data.getString(String.valueOf(35));
                    for (int i = sRow; i <= eRow; i++) {
                        for (int j = sCol; j <= eCol; j++) {
                            JSONObject annotationObj = JSONObject.fromString(annotationJSON);
                            addOrRemoveAnnotation(sheet.getCell(i, j), "add", annotationObj.getString("v"));
                        }
                    }
                } else {
                    RangeUtil.clearAnnotation(sheet, sRow, sCol, eRow, eCol);
                }
            }
        } else {
            Sheet newSheet = sheet;
            String associatedName = sheet.getAssociatedName();
            if (!associatedName.equals(actionJson.getString("s"))) {
                Workbook workbook = sheet.getWorkbook();
                newSheet = workbook.getSheetByAssociatedName(actionJson.getString("s"));
            }
            // Nothing is updated, and the list stays empty, when no sheet is found for "s".
            if (newSheet != null) {
                int nRow = actionJson.getInt("r"), nCol = actionJson.getInt("c");
                Cell cell = newSheet.getCell(nRow, nCol);
                setCellData(cell, data, wd, ws);
                // In this single-cell form RS and CS are read with getInt, so both must be
                // present. The merge is set again after setCellData has applied it.
                newSheet.updateMergeCellDetails(cell, data.getInt("RS"), data.getInt("CS"));
                updatedCells.add(cell);
            }
        }
        return updatedCells;
    }
}
