package com.adventnet.zoho.websheet.model.util;

import static com.adventnet.zoho.websheet.model.DrawControl.DRAWCONTROL.HEIGHT;
import static com.adventnet.zoho.websheet.model.DrawControl.DRAWCONTROL.WIDTH;
import static com.adventnet.zoho.websheet.model.DrawControl.DRAWCONTROL.X;
import static com.adventnet.zoho.websheet.model.DrawControl.DRAWCONTROL.Y;

import android.annotation.TargetApi;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.DrawControl;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Form;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ScriptEventListener;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.SparklinesGroup.Sparkline;
import com.adventnet.zoho.websheet.model.SparklinesGroup.SparklineOrientation;
import com.adventnet.zoho.websheet.model.SparklinesGroup.SparklineProperties;
import com.adventnet.zoho.websheet.model.SparklinesGroup.SparklineType;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.pivot.PivotCellRange;
import com.adventnet.zoho.websheet.model.pivot.PivotComponent;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.pivot.PivotTargetGrid;
import com.adventnet.zoho.websheet.model.pivot.PivotUtil;
import com.zoho.sheet.parse.HTMLParser;
import com.zoho.sheet.util.FilterBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.OptionalInt;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Static helpers that apply sheet actions to the workbook model. Each one works on the sheets and
 * workbook it is given.
 */
public class ActionUtil {

    public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());

    /**
     * Applies control action codes 230 to 236 to a button form. It returns the new form for 230
     * and 231, otherwise the form found by da, or null when da is null or matches no form.
     */
    public static Form controlComponentAction(Sheet sheet, int action, String da, int NewPX, int NewPY, int height, int width, String fun, String formLabel, String ids) throws Exception {
        Form form = null;
        if(da != null) {
            form = sheet.getForm(da);
        }

        DrawControl drawControl = null;
        if (form != null) {
            drawControl = sheet.getDrawControl(form.getId());
        }

        // The sheet is marked modified before the switch, so every call, including an unknown
        // action code, flags it.
        sheet.setIsModified(true);

        switch (action) {
            // insert an empty button
            case 230: {
                drawControl = new DrawControl();
                drawControl.setSvgX(DrawControl.convertToInches(NewPX, X));
                drawControl.setSvgY(DrawControl.convertToInches(NewPY, Y));
                drawControl.setSvgHeight(DrawControl.convertToInches(height, HEIGHT));
                drawControl.setSvgWidth(DrawControl.convertToInches(width, WIDTH));
                form = new Form();
                form.setType("button");
                form.setLabel("");
                sheet.addForm(form, drawControl);
                break;
            }
            // insert a button bound to a script function
            case 231:{
                drawControl = new DrawControl();
                drawControl.setSvgX(DrawControl.convertToInches(NewPX, X));
                drawControl.setSvgY(DrawControl.convertToInches(NewPY, Y));
                drawControl.setSvgHeight(DrawControl.convertToInches(height, HEIGHT));
                drawControl.setSvgWidth(DrawControl.convertToInches(width, WIDTH));
                form = new Form();
                form.setType("button");
                if (fun != null) {
                    // fun must contain a dot. "Module1.run" splits into window "Module1" and fun_
                    // "run". With no dot, indexOf gives -1 and substring(0, -1) throws.
                    int dotIndex = fun.indexOf(".");
                    String window = fun.substring(0, dotIndex);
                    String fun_ = fun.substring(dotIndex + 1, fun.length());
                    List<ScriptEventListener> eventListeners = form.getScriptEventListenerList();
                    ScriptEventListener mouseDownEventListener;
                    // An existing first listener is re-pointed and added again instead of a second
                    // listener being created.
                    if (eventListeners.isEmpty()) {
                        mouseDownEventListener = new ScriptEventListener("mousedown", "Standard", window, fun_);
                    } 
                    else {
                        mouseDownEventListener = eventListeners.get(0);
                        mouseDownEventListener.setHref("Standard", window, fun_);
                    }
                    form.addScriptEventListener(mouseDownEventListener);
                }
                form.setLabel(formLabel);
                sheet.addForm(form, drawControl);
                break;
            }

            // move one control, or several controls listed in the ids JSON
            case 232: {
                // ids is expected as {"name":[...],"left":[...],"top":[...]}, read by the same
                // index. The left and top arrays must be at least as long as name. In this branch
                // NewPX and NewPY are ignored.
                if(ids != null) {
                    JSONObject jsonIds = new JSONObject(ids);
                    JSONArray dArray = (JSONArray) jsonIds.get("name");
                    JSONArray lArray = (JSONArray) jsonIds.get("left");
                    JSONArray tArray = (JSONArray) jsonIds.get("top");
                    for(int i=0;i<dArray.length();i++) {
                        DrawControl dc = sheet.getDrawControl(dArray.getString(i));
                        dc.setSvgX(DrawControl.convertToInches(lArray.getInt(i), X));
                        dc.setSvgY(DrawControl.convertToInches(tArray.getInt(i), Y));
                    }
                    // Breaking here skips the single-control move below.
                    break;
                }
                // Without ids, da must name a form that has a draw control.
                drawControl.setSvgX(DrawControl.convertToInches(NewPX, X));
                drawControl.setSvgY(DrawControl.convertToInches(NewPY, Y));
                
                break;
            }

            // set position and size
            case 233: {
                // Like 232 without ids, this requires da to resolve to a form with a draw control.
                drawControl.setSvgHeight(DrawControl.convertToInches(height, HEIGHT));
                drawControl.setSvgWidth(DrawControl.convertToInches(width, WIDTH));
                drawControl.setSvgX(DrawControl.convertToInches(NewPX, X));
                drawControl.setSvgY(DrawControl.convertToInches(NewPY, Y));
                break;
            }
            // set position, size and label
            case 234: {
                // Unlike 232 and 233, this action tolerates a missing control or form and updates
                // whichever exists.
                if(drawControl != null) {
                    drawControl.setSvgX(DrawControl.convertToInches(NewPX, X));
                    drawControl.setSvgY(DrawControl.convertToInches(NewPY, Y));
                    drawControl.setSvgHeight(DrawControl.convertToInches(height, HEIGHT));
                    drawControl.setSvgWidth(DrawControl.convertToInches(width, WIDTH));
                }
                if(form != null) {
                    form.setLabel(formLabel);
                }
                break;
            }
            // bind the button to a script function
            case 235: {
                // A fresh listener is always built. It is added when the form has none and
                // otherwise passed to updateScriptEventListener.
                int dotIndex = fun.indexOf(".");
                String window = fun.substring(0, dotIndex);
                String fun_ = fun.substring(dotIndex + 1, fun.length());
                List<ScriptEventListener> eventListeners = form.getScriptEventListenerList();
                ScriptEventListener mouseDownEventListener;
                mouseDownEventListener = new ScriptEventListener("mousedown", "Standard", window, fun_);
               
                if (eventListeners.isEmpty()) {
                    form.addScriptEventListener(mouseDownEventListener);
                } 
                else {
                    form.updateScriptEventListener(mouseDownEventListener);
                }
                break;

            }
            // remove the form
            case 236: {
                // The returned form is the one looked up before removal.
                sheet.rmoveForm(da);
                break;
            }
            

        }
        return form;
    }

    /**
     * isbc and itr are read as strings. Only "true", in any case, enables them, and a missing key
     * means false. Action 148 pastes formats only; any other value pastes everything.
     */
    public static List<Range> copyPaste(Sheet sheet, JSONObject jsonObject) {

        boolean isBulkCopy = jsonObject.has("isbc") ? Boolean.valueOf(jsonObject.getString("isbc")).booleanValue() : false;
        boolean isTranspose =jsonObject.has("itr") ? Boolean.valueOf(jsonObject.getString("itr")).booleanValue(): false;

        // The source may be on any sheet named by "sasn". The destination is always this sheet.
        DataRange sourceRange = new DataRange(jsonObject.getString("sasn"), jsonObject.getInt("sr"), jsonObject.getInt("sc"), jsonObject.getInt("er"), jsonObject.getInt("ec"));
        DataRange destinationRange = new DataRange(sheet.getAssociatedName(), jsonObject.getInt("dsr"), jsonObject.getInt("dsc"), jsonObject.getInt("der"), jsonObject.getInt("dec"));
        return ActionUtil.copyPaste(true, sheet.getWorkbook(), Arrays.asList(sourceRange), sheet.getWorkbook(), Arrays.asList(destinationRange), (jsonObject.getInt("a") == 148) ? ActionConstants.PasteSpecialEnum.FORMATS : ActionConstants.PasteSpecialEnum.ALL, isBulkCopy, isTranspose);
    }

    /**
     * Only the first range and the first clipboard row are used. The first value of that row is
     * the content handed to the parser.
     */
    public static Range copyPasteImageContent(Workbook workbook, List<DataRange> ranges, List<List<String>> clipboardContent, Locale locale, Map<String, List<Integer>> toCEntityObjEntryMap, int selectiveActionSet, boolean isCut, boolean isBulkPaste) {
        DataRange fDataRange = ranges.get(0);
        int startRow = fDataRange.getStartRowIndex();
        int startCol = fDataRange.getStartColIndex();
        Sheet sheet = workbook.getSheetByAssociatedName(fDataRange.getAssociatedSheetName());
        List<String> values = clipboardContent.get(0);
        String content = values.get(0);
        HTMLParser htmlParser = new HTMLParser(content, sheet, startRow, startCol, values, locale, toCEntityObjEntryMap, selectiveActionSet, isCut, isBulkPaste);
        Range range = htmlParser.getUpdatedRange();
        if(range != null) {
            return range;
        }
        // If the parser reports no updated range, the result falls back to the single start cell.
        return new Range(sheet, startRow, startCol, startRow, startCol);
    }

    public static void copyPasteImageFromJson(WorkbookContainer container,JSONObject jsonObject) throws Exception{
    }

    public static Range copyPasteTextContent(Workbook workbook, List<DataRange> ranges, List<List<String>> clipboardContent) {
        // Defaults: the workbook's function locale, no entity map, selectiveActionSet -1, and all
        // three flags false.
        return copyPasteTextContent(workbook, ranges, clipboardContent, workbook.getFunctionLocale(), null, -1, false, false, false);
    }

    public static String copySheetToNewWorkbook(Workbook workbook, WorkbookContainer workbookContainer, String activeAssocName, boolean isCut, String srcDocId) {
        return null;
    }

    /**
     * Returns null for a null sheet. Otherwise it returns a one-entry map keyed by the sheet's
     * associated name. The created filter range itself is not returned.
     */
    public static Map<String, FilterBean> createFilter(Sheet sheet, int anchorX, int anchorY, int focusX, int focusY) throws Exception {
        if(sheet != null) {
            createFilterRange(sheet, anchorX, anchorY, focusX, focusY, true, true);

            FilterBean filterBean = new FilterBean(true, false, false, false, null);
            Map<String, FilterBean> rangeVsFilterBeanMap = new HashMap<>();
            rangeVsFilterBeanMap.put(sheet.getAssociatedName(), filterBean);
            return rangeVsFilterBeanMap;
        }
        return null;
    }

    public static FilterRange createFilterRange(Sheet sheet, int anchorX, int anchorY, int focusX, int focusY, boolean hasHeader, boolean displayButtons) {
        // The anchor cell becomes the top-left and the focus cell the bottom-right, with
        // coordinates passed to getCell as given.
        Cell topLeft = sheet.getCell(anchorX, anchorY);
        Cell bottomRight = sheet.getCell(focusX, focusY);
        FilterRange filterRange = new FilterRange(sheet, topLeft, bottomRight, hasHeader, displayButtons);
        return filterRange;
    }

    public static PivotTable createPivotModel(String pivotId, int genMode, Workbook workbook, String pivotName, DataRange pivotRegionRange, DataRange targetCellRange, List<Map<String,String>> rowFields, Map<Integer,Integer> colFieldMap, Map<String, List<Integer>> valueFieldMap, boolean isServerPivotCreation, boolean refreshPivot,JSONArray collapsed,JSONArray rowCount,JSONObject perColsGrandTotal,String columnWidth,JSONArray pivotTotalLabels) throws Exception {
        Sheet sourceSheet = workbook.getSheetByAssociatedName(pivotRegionRange.getAssociatedSheetName());
        Sheet targetSheet = workbook.getSheetByAssociatedName(targetCellRange.getAssociatedSheetName());
        PivotTable pivotTable = workbook.addPivotTable(pivotName);
        PivotCellRange pivotCellRange  = new PivotCellRange(targetSheet, targetCellRange.getStartRowIndex(),targetCellRange.getStartColIndex(), targetCellRange.getEndRowIndex(), targetCellRange.getEndColIndex());
        PivotTargetGrid targetGrid = new PivotTargetGrid(sourceSheet, pivotRegionRange.getStartRowIndex(), pivotRegionRange.getStartColIndex());
        PivotComponent pivotComponent = pivotTable.createPivotComponent();
        pivotComponent.setPivotSourceCellRange(pivotCellRange);
        pivotComponent.setPivotTargetGrid(targetGrid);
        RangeIterator rangeIterator = new RangeIterator(targetSheet, targetCellRange.getStartRowIndex(), targetCellRange.getStartColIndex(), targetCellRange.getEndRowIndex(), targetCellRange.getEndColIndex(),
                RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, true, false, true, true);
        while (rangeIterator.hasNext()) {
            rangeIterator.next();
        }

        PivotCellRange pivotRegionCellRange = new PivotCellRange(targetSheet, targetCellRange.getStartRowIndex(), targetCellRange.getStartColIndex(), targetCellRange.getEndRowIndex(), targetCellRange.getEndColIndex());
        boolean rowSubTotalRequired = false, rowGrandTotalRequired = false, colGrandTotalRequired=false;
        // pivotTotalLabels holds [subtotal, row grand total, column grand total], where 1 means
        // on. When it is null, the component setters are not called and subtotals count as off for
        // setPivotFields.
        if(pivotTotalLabels != null) {
            rowSubTotalRequired = pivotTotalLabels.getInt(0) == 1 ? true : false;
            rowGrandTotalRequired = pivotTotalLabels.getInt(1) == 1 ? true : false;
            colGrandTotalRequired = pivotTotalLabels.getInt(2) == 1;
            pivotComponent.setRowGrandTotalRequired(rowGrandTotalRequired);
            pivotComponent.setColGrandTotalRequired(colGrandTotalRequired);
            pivotComponent.setSubTotalRequired(rowSubTotalRequired);
        }
        JSONArray headers = getPivotFields(targetSheet, targetCellRange.getStartRowIndex(), targetCellRange.getStartColIndex(), targetCellRange.getEndRowIndex(), targetCellRange.getEndColIndex());
        // Fields are set in the order DATA, PAGE, ROW, COLUMN. Each call receives the same maps
        // and headers.
        setPivotFields(pivotRegionCellRange, pivotComponent, PivotField.Orientation.DATA, colFieldMap, valueFieldMap, rowFields,collapsed,rowCount,perColsGrandTotal,rowSubTotalRequired,headers);
        setPivotFields(pivotRegionCellRange, pivotComponent, PivotField.Orientation.PAGE, colFieldMap, valueFieldMap, rowFields,collapsed,rowCount,perColsGrandTotal,rowSubTotalRequired,headers);
        setPivotFields(pivotRegionCellRange, pivotComponent, PivotField.Orientation.ROW, colFieldMap, valueFieldMap, rowFields,collapsed,rowCount,perColsGrandTotal,rowSubTotalRequired,headers);
        setPivotFields(pivotRegionCellRange, pivotComponent, PivotField.Orientation.COLUMN, colFieldMap, valueFieldMap, rowFields,collapsed,rowCount,perColsGrandTotal,rowSubTotalRequired,headers);
        if(columnWidth != null) {
            pivotComponent.setTemplate(columnWidth);
        }
        // The model must be generated before constructPivotTable builds the table from it.
        pivotComponent.generatePivotModel(isServerPivotCreation);

        pivotComponent.constructPivotTable(pivotId,genMode,refreshPivot);
        
        return pivotTable;
    }

    public static PivotComponent createRecommendedPivotModel(Workbook workbook, JSONObject jsonObject) throws Exception {
        return null;
    }

    /**
     * Any exception is logged and the partly filled object is still returned. rangeJson and
     * sheetNamesJson must each hold at least one array, because only their first entries fill
     * "rtc" and "asn".
     */
    public static JSONObject createServerClipForRange(WorkbookContainer workbookContainer, String userName, String resourceId, Workbook workbook, int xaidc, int actionId, String lmt, String ruser, JSONArray rangeJson, JSONArray sheetNamesJson, String sheetName, String fileName, String resourceSessionId) {
        JSONObject serverClip = new JSONObject();
        try {
            serverClip.put("rangeList", rangeJson);
            serverClip.put("sheetList", sheetNamesJson);
            JSONArray rangeArray = rangeJson.getJSONArray(0);
            serverClip.put("asn", sheetNamesJson.getJSONArray(0).get(0));
            serverClip.put("rtc", rangeArray.get(0));
            serverClip.put("sn", sheetName);
            // docId and rid both carry resourceId here.
            serverClip.put("docId",resourceId);
            serverClip.put("xaidc", xaidc);
            serverClip.put("a", actionId);
            serverClip.put("ts",System.currentTimeMillis());
            serverClip.put("ver", ruser);
            serverClip.put("rid", resourceId);
            serverClip.put("inop", true);
            workbookContainer.getDocOwner();
            serverClip.put("dn", workbook.getName());
            serverClip.put("fl", fileName);
            serverClip.put("rsid", resourceSessionId);
            serverClip.put("ccttl", 9);
            workbookContainer.getUserProfile("0").getAccessType();
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING,"Exception while creating ServerClip for Range", ex);
        }
        return serverClip;
    }

    /**
     * Sorts the caller's sheetNames list in place, so the list must allow sorting. Any exception
     * makes the result null rather than partial.
     */
    public static JSONObject createServerClipForSheet(WorkbookContainer container, String userName, String resourceId, int xaidc, int actionId, String lmt, List<String> sheetNames, JSONArray rangeJson, String sheetName, String fileName, String resourceSessionId) {
        JSONObject serverClip;
        try {
            serverClip = new JSONObject();
            Collections.sort(sheetNames, new ZSComparators.StringValueComparator(null));
            serverClip.put("stc", sheetNames);
            serverClip.put("sn", sheetName);
            serverClip.put("docId", resourceId);
            serverClip.put("a", actionId);
            serverClip.put("ts",System.currentTimeMillis());
            serverClip.put("rid", container.getResourceId());
            serverClip.put("xaidc", xaidc);
            serverClip.put("dn", container.getWorkbook("0").getName());
            serverClip.put("fl", fileName);
            serverClip.put("rsid", resourceSessionId);
        } catch (Exception ex) {
            serverClip = null;
        }
        return serverClip;
    }
    
    /**
     * dataDataRanges is indexed in parallel with locationRanges and must be at least as long.
     * locationRanges must not be empty, or resolvedSheet stays null. The group is added to the
     * sheet of the last location, not necessarily the sheet argument.
     */
    public static List<SparklinesGroup> createSparklinesGroup(Sheet sheet,List<DataRange> dataDataRanges, List<DataRange> locationRanges, SparklineType sparklineType, SparklinesGroup editedGroup) throws Exception{
        Workbook workbook = sheet.getWorkbook();
        List<DataRange> dataRanges = new ArrayList<DataRange>();
        List<Sparkline> sparklineList = new ArrayList<Sparkline>();
        List<SparklinesGroup> groups = new ArrayList<SparklinesGroup>();
        int i = 0;
        Sheet resolvedSheet = null;
        for(DataRange loRange : locationRanges) {
            Range dataRange = dataDataRanges.get(i).toRange(workbook);
            Range location = loRange.toRange(workbook);
            SparklineOrientation sourceOrientation = getSourceOrientation(dataRange, location);
            SparklineOrientation destinationOrientation = getDestinationOrientation(location);
            String dataRangeInSparklineFormat = getStringFromSparklineRange(dataRange, sourceOrientation);
            ExpressionImpl dRange = new ExpressionImpl(workbook, dataRangeInSparklineFormat , location.getStartRowIndex(), location.getStartColIndex(), false, CellReference.ReferenceMode.A1);
            resolvedSheet = location.getSheet();
            dataRanges.add(location.toDataRange());
            Sparkline sparkline = new Sparkline(dRange, location, sourceOrientation, destinationOrientation);
            sparklineList.add(sparkline);
            i++;
        }
        // Sparklines already at the target locations are removed before the new group is added.
        removeSparklines(sheet, dataRanges);
        SparklineProperties sparklineProperties;
        // An edited group keeps its properties and axis bounds. A new group starts with its type
        // and bounds of 0 and 0.
        if(editedGroup==null)
            sparklineProperties = new SparklineProperties(sparklineType);
        else
            sparklineProperties = editedGroup.getSparklineProperties();
        SparklinesGroup group = null;
        if(editedGroup==null)
            group = new SparklinesGroup(sparklineList, sparklineProperties,Double.valueOf(0), Double.valueOf(0));
        else
            group = new SparklinesGroup(sparklineList, sparklineProperties, editedGroup.getVerticalAxisMinimum(), editedGroup.getVerticalAxisMaximum());
        // Extremes are computed first, then the axis values are reset to 0 and 0 after that.
        setSparklineExtremeValues(group);
        group.setVerticalAxisValues(new Double(0),new Double(0));
        groups.add(group);
        resolvedSheet.addSparklinesGroup(group);
        return groups;
    }

    public static Range cutPaste(Sheet sheet, JSONObject jsonObject, boolean backwardCompatible) {
        if(backwardCompatible) {
            // The destination height is measured in visible source rows. Example: source rows 2 to
            // 6 with row 4 hidden give 4 visible rows. The end row is then whatever
            // getNthVisibleRowIndex returns for a count of 4 from "sr".
            int rangeOffset = RangeUtil.getVisibleRowCount(sheet.getWorkbook().getSheetByAssociatedName(jsonObject.getString("sasn")), jsonObject.getInt("ssr"), jsonObject.getInt("ser"));
            // The column span is kept as is. With ssc 3 and sec 5, colCount is 3, so the end
            // column is sc + 2.
            int colCount = jsonObject.getInt("sec") - jsonObject.getInt("ssc") + 1;
            int externalEndRow = RangeUtil.getNthVisibleRowIndex(sheet, jsonObject.getInt("sr"), rangeOffset);
            Range compensatedRange = ActionUtil.cutPaste(sheet.getWorkbook().getSheetByAssociatedName(jsonObject.getString("sasn")),
                    jsonObject.getInt("sr"), jsonObject.getInt("sc"), externalEndRow,
                    jsonObject.getInt("sc") + colCount - 1, jsonObject.getInt("ssr"), jsonObject.getInt("ssc"), jsonObject.getString("asn"));
            return compensatedRange;
        } else {
            // This path uses the source bounds directly and passes the "sasn" name.
            return ActionUtil.cutPaste(sheet, jsonObject.getInt("ssr"), jsonObject.getInt("ssc"), jsonObject.getInt("ser"), jsonObject.getInt("sec"),
                    jsonObject.getInt("sr"), jsonObject.getInt("sc"), jsonObject.getString("sasn"));
        }
    }

    public static void cutPasteImageFromJson(WorkbookContainer container,JSONObject jsonObject) throws Exception {
    }

    public static Map entryToMap(Map.Entry entrySet) {
        return mapInsertRowEntry(entrySet);
    }

    /**
     * Ranges are removed one at a time in DataRangeComparator order, not input order. The returned
     * list follows that sorted order, and the input list is left unsorted.
     */
    @TargetApi(24)
    public static List<Range> deleteCell(Workbook workbook, List<DataRange> ranges, boolean isDocumentOM, OptionalInt empCellInFirstColl) {
        List<Range> updatedRanges = new ArrayList<>();
        ranges.stream().sorted(new DataRangeComparator(isDocumentOM)).collect(Collectors.toList())
        .forEach(r -> {
            Range updatedRange = workbook.getSheetByAssociatedName(r.getAssociatedSheetName()).removeCell(r.getStartRowIndex(), r.getStartColIndex(), r.getEndRowIndex(), r.getEndColIndex(), isDocumentOM, empCellInFirstColl);
            updatedRanges.add(updatedRange);
        });
        return updatedRanges;
    }

    /*
     * Groups the start column indices by associated sheet name and maps each start column to its end column.
     */
    @TargetApi(24)
    public static List<Cell> deleteColumn(Workbook workbook, List<DataRange> ranges) throws SheetEngineException, Exception {
        // Each range's own end column is ignored. A span runs to the column before the next start
        // in list order, and the last start covers one column. Example: starts [2, 5, 9] give
        // {2→4, 5→8, 9→9}. Starts are expected in ascending order per sheet. A duplicate such as
        // [3, 3] first maps 3→2, then is overwritten to 3→3.
        Map<String, List<Integer>> temp = ranges.stream().collect(Collectors.groupingBy(DataRange::getAssociatedSheetName, Collectors.mapping(DataRange::getStartColIndex, Collectors.toList())));
        Map<String, Map<Integer, Integer>> deleteReference = temp.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, r -> {
            List<Integer> startIndices = r.getValue();
            Map<Integer, Integer> endColumnMap = new HashMap<>();
            for (int column = 0; column < startIndices.size() - 1; column++) {
                endColumnMap.put(startIndices.get(column), startIndices.get(column + 1) - 1);
                if (column == startIndices.size() - 2) {
                    endColumnMap.put(startIndices.get(column + 1), startIndices.get(column + 1));
                }
            }
            if (startIndices.size() == 1) {
                endColumnMap.put(startIndices.get(0), startIndices.get(0));
            }
            return endColumnMap;
        }));
        return deleteColumn(workbook, deleteReference);
    }

    /**
     * The target range is cleared before the pivot is removed from the workbook. It is returned so
     * the caller can refresh it.
     */
    public static Range deletePivot(Workbook workbook, String pivotName)throws Exception{
        PivotTable pivotTable = workbook.getDataPivotTable(pivotName);
        Range toRefresh = pivotTable.getTargetCellRange();
        PivotUtil.clearAllPivotRange(toRefresh);
        deletePivotFromWorkbook(workbook, pivotName);
        return toRefresh;
    }

    private static void deletePivotFromWorkbook(Workbook workbook, String pivotName) throws Exception {
        workbook.removePivotTable(pivotName);
    }

    @TargetApi(24)
    public static List<Cell> deleteRow(Workbook workbook, List<DataRange> ranges) throws SheetEngineException, Exception {
        /*
         * Groups the start row indices by associated sheet name and maps each start row to its end row.
         */
        Map<String, List<Integer>> temp = ranges.stream().collect(Collectors.groupingBy(DataRange::getAssociatedSheetName, Collectors.mapping(DataRange::getStartRowIndex, Collectors.toList())));
        // Same scheme as columns. Starts [1, 4] give {1→3, 4→4}, and each range's own end row is
        // ignored.
        Map<String, Map<Integer, Integer>> deleteReference = temp.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, r -> {
            List<Integer> startIndices = r.getValue();
            Map<Integer, Integer> endRowMap = new HashMap<>();
            for (int row = 0; row < startIndices.size() - 1; row++) {
                endRowMap.put(startIndices.get(row), startIndices.get(row + 1) - 1);
                if (row == startIndices.size() - 2) {
                    endRowMap.put(startIndices.get(row + 1), startIndices.get(row + 1));
                }
            }
            if (startIndices.size() == 1) {
                endRowMap.put(startIndices.get(0), startIndices.get(0));
            }
            return endRowMap;
        }));
        return deleteRow(workbook, deleteReference);
    }

    /**
     * The cell is written only when content differs from its current content, unless
     * onlyAddToRedoStack forces it. A null content throws inside the try and is only logged.
     */
    public static void detectAndSetCSVValue(Sheet sheet, int row, int column, String content, boolean isFormulaAware ,boolean onlyAddToRedoStack) {
        try{
            Cell cell = sheet.getCell(row,column);
            if(onlyAddToRedoStack || !content.equals(cell.getContent())){      
                setCellValue(cell, content);
            }
        }
        catch(Exception e){
            LOGGER.log(Level.WARNING, null, e);
        }
    }

    public static List<Range> detectAndSetCellValue(Workbook workbook, List<DataRange> dataRanges, String content, int type, boolean isFormulaAware) {
        Sheet cSheet = null;
        List<Range> updatedRanges = new ArrayList<>();
        for (DataRange r : dataRanges) {
            // The sheet lookup is reused while consecutive ranges stay on the same sheet, so
            // grouping ranges by sheet avoids repeated lookups.
            if (cSheet == null || !cSheet.getAssociatedName().equals(r.getAssociatedSheetName())) {
                cSheet = workbook.getSheetByAssociatedName(r.getAssociatedSheetName());
            }
            // One updated range is returned per input range, in input order.
            Range dataRange = detectAndSetCellValue(cSheet, r.getStartRowIndex(), r.getStartColIndex(), r.getEndRowIndex(), r.getEndColIndex(), content, type, isFormulaAware);
            updatedRanges.add(dataRange);
        }
        return updatedRanges;
    }

    public static JSONObject discussionAction(int action, Sheet sheet, JSONObject jsonObject, WorkbookContainer workbookContainer) {
        return null;
    }
}
