package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import boofcv.generate.CellValueSteps;
import com.adventnet.zoho.websheet.model.ActionManager;
import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.Attachment;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.DrawControl;
import com.adventnet.zoho.websheet.model.ErrorCode;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.FilterCondition;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Form;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.MappingFunction;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Operator;
import com.adventnet.zoho.websheet.model.Protection;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeActionConsumer;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReEvaluate;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.ScriptEventListener;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup.EmptyCells;
import com.adventnet.zoho.websheet.model.SparklinesGroup.Sparkline;
import com.adventnet.zoho.websheet.model.SparklinesGroup.SparklineOrientation;
import com.adventnet.zoho.websheet.model.SparklinesGroup.SparklineProperties;
import com.adventnet.zoho.websheet.model.SparklinesGroup.SparklineType;
import com.adventnet.zoho.websheet.model.SparklinesGroup.VerticalAxesValue;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.Find;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindInputBean;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindResponseCellBean;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindScope;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.Replace;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.ReplaceResponseBean;
import com.adventnet.zoho.websheet.model.exception.ProhibitedActionException;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.IntegralSet;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.TreeBasedIntegralSet;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.functions.GoalSeek;
import com.adventnet.zoho.websheet.model.ext.functions.Now;
import com.adventnet.zoho.websheet.model.ext.functions.Solver;
import com.adventnet.zoho.websheet.model.paste.CopyPaste;
import com.adventnet.zoho.websheet.model.paste.CutPaste;
import com.adventnet.zoho.websheet.model.paste.FillPaste;
import com.adventnet.zoho.websheet.model.paste.PasteAction;
import com.adventnet.zoho.websheet.model.pivot.PivotCellRange;
import com.adventnet.zoho.websheet.model.pivot.PivotComponent;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotFieldReference;
import com.adventnet.zoho.websheet.model.pivot.PivotFilterInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotLevel;
import com.adventnet.zoho.websheet.model.pivot.PivotMember;
import com.adventnet.zoho.websheet.model.pivot.PivotSortInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotSubtotal;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.pivot.PivotTargetGrid;
import com.adventnet.zoho.websheet.model.pivot.PivotUtil;
import com.adventnet.zoho.websheet.model.query.model.DataAggregatorResult;
import com.adventnet.zoho.websheet.model.query.model.ExpressionsLibrary;
import com.adventnet.zoho.websheet.model.query.model.GroupByCriteria;
import com.adventnet.zoho.websheet.model.query.model.TabularData;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.style.ZSDurationFormat;
import com.singularsys.jep.JepException;
import com.zoho.sheet.chart.Chart;
import com.zoho.sheet.chart.ChartUtils;
import com.zoho.sheet.parse.HTMLParser;
import com.zoho.sheet.util.ClientUtils;
import com.zoho.sheet.util.FilterBean;
import com.zoho.sheet.util.textimport.ContentParser;
import com.zoho.sheet.util.textimport.PasteTextListener;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.OptionalInt;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import static com.adventnet.zoho.websheet.model.DrawControl.DRAWCONTROL.HEIGHT;
import static com.adventnet.zoho.websheet.model.DrawControl.DRAWCONTROL.WIDTH;
import static com.adventnet.zoho.websheet.model.DrawControl.DRAWCONTROL.X;
import static com.adventnet.zoho.websheet.model.DrawControl.DRAWCONTROL.Y;

/**
 * <h1>Util Class for Actions</h1>
 * Static helpers that apply sheet actions and action data to the workbook model. Each one works on
 * the sheets and workbook it is given.
 */
public class ActionUtil {
    public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());

    public static final HashMap<Integer, String> CLASS_MAP = new HashMap<Integer, String>();
    public static final HashMap<Integer, String> PROPERTY_MAP = new HashMap<Integer, String>();

    static{
        CLASS_MAP.put(38, "TextStyle");
        CLASS_MAP.put(1,    "TextStyle");
        CLASS_MAP.put(2,"TextStyle");
        CLASS_MAP.put(77,"TextStyle");
        CLASS_MAP.put(3,        "TextStyle");
        CLASS_MAP.put(4,            "TextStyle");
        CLASS_MAP.put(5,            "CellStyle");
        CLASS_MAP.put(6,            "ParagraphStyle");
        CLASS_MAP.put(7,         "CellStyle");
        CLASS_MAP.put(8,            "TextStyle");
        CLASS_MAP.put(9,         "CellStyle");
        CLASS_MAP.put(25,             "CellStyle");
        CLASS_MAP.put(36,             "CellStyle");
        CLASS_MAP.put(16,             "CellStyle");
        CLASS_MAP.put(17,             "CellStyle");
        CLASS_MAP.put(13,             "CellStyle");
        CLASS_MAP.put(14,             "CellStyle");

        PROPERTY_MAP.put(38,   "fontWeight");
        PROPERTY_MAP.put(1,   "fontStyle");
        PROPERTY_MAP.put(2,   "textUnderlineStyle");
        PROPERTY_MAP.put(77,   "textLineThroughStyle");
        PROPERTY_MAP.put(3,      "fontName");
        PROPERTY_MAP.put(4,      "fontSize");
        PROPERTY_MAP.put(5,      "verticalAlign");
        PROPERTY_MAP.put(6,      "textAlign");
        PROPERTY_MAP.put(7,      "backgroundColor");
        PROPERTY_MAP.put(8,      "color");
        PROPERTY_MAP.put(9,      "wrapOption");
        PROPERTY_MAP.put(25,      "border");
        PROPERTY_MAP.put(36,      "border");
        PROPERTY_MAP.put(16,      "borderTop");
        PROPERTY_MAP.put(17,      "borderBottom");
        PROPERTY_MAP.put(13,      "borderLeft");
        PROPERTY_MAP.put(14,      "borderRight");
    }//No I18N


    public static void HyperlinkAction (Sheet sheet,JSONObject actionObj) {
        HyperlinkAction(sheet, actionObj.getString("m"), actionObj.getInt("sr"), actionObj.getInt("sc"), actionObj.getInt("er"), actionObj.getInt("ec"), (JSONArray)actionObj.getJSONArray("l"), (JSONArray)actionObj.getJSONArray("la"), actionObj.getJSONArray("index"), Utility.getDecodedString(actionObj.getString("v")));
    }

    public static void UpdateLiveData (Sheet sheetInstance, JSONObject data, JSONObject amap, JSONObject actionObj, WorkbookContainer container) {
        try {
            Range formRange = sheetInstance.getFormRange();
            // The submission goes into the row one before getEndRowIndex(); an end row of 10
            // writes row 9.
            int newRowIndex = formRange.getEndRowIndex() - 1;
            int startColIndex = formRange.getStartColIndex();
            JSONArray names = amap.names();
            int colLen = amap.names().length();
            // Fill and wrap cover the columns from startColIndex to one before getEndColIndex().
            int endColIndex = formRange.getEndColIndex() - 1;

            String fillColor = "#EAEAEA";
            Cell endCell = sheetInstance.getCell(formRange.getEndRowIndex() - 1, formRange.getEndColIndex() - 1);
            CellStyle style = endCell.getCellStyle();
            String endColColor = (style != null) ? style.getBackgroundColor() : null;
            // The row fill alternates. If the cell at this row's last form column has no style, or
            // has a background of #EAEAEA or #D6D6D6, the row gets #F2F2F2; any other background
            // gives #EAEAEA.
            if ("#EAEAEA".equalsIgnoreCase(endColColor) || "#D6D6D6".equalsIgnoreCase(endColColor) || endColColor == null) {
                fillColor = "#F2F2F2";
            }


            // sr and er are set before any cell is written, so they are present even when a later
            // step fails.
            actionObj.put("sr", newRowIndex);
            actionObj.put("er", newRowIndex);

            for (int i = 0; i < colLen; ++i) {

                String qElement = names.getString(i);
                Cell cell = null;
                int qColIndex;
                // amap values are column indexes held as strings. Keys of amap that are missing
                // from data, other than TIME_STAMP, leave their cell untouched.
                if (data.has(qElement)) {
                    qColIndex = Integer.parseInt(amap.getString(qElement));
                    cell = sheetInstance.getCell(newRowIndex, qColIndex);
                    String strvalue = data.getString(qElement);
                    int strValLen = strvalue.length();
                    // A lone "=" is not treated as a formula and is stored as an ordinary value.
                    boolean flag = (strvalue.startsWith("=") && (strValLen > 1));

                    if (flag) {
                        cell.setFormula(Utility.convertExcelStyleFormulaToOO(strvalue, cell.getFunctionLocale()), true);
                    } else {
                        String resultStr = data.getString(qElement);
                        // Values from these field types get the apostrophe prefix that marks
                        // literal text in spreadsheet input.
                        if (qElement.contains("SingleLine") || qElement.contains("MultiLine") || qElement.contains("PhoneNumber")) {
                            resultStr = "'" + resultStr;
                        }

                        Value valueInstance = Value.getInstance(resultStr, cell.getFunctionLocale());
                        cell.setValue(valueInstance);
                    }
                } else if("TIME_STAMP".equals(qElement)){
                    qColIndex = Integer.parseInt(amap.getString(qElement));
                    // The timestamp is taken in the workbook user's timezone and centered in its
                    // cell.
                    Date currentDate = new Now().now(sheetInstance.getWorkbook().getUserTimezone());
                    sheetInstance.getCell(newRowIndex, qColIndex).setValue(Value.getInstance(Cell.Type.DATETIME, currentDate));
                    ArrayList<String> classNames = new ArrayList<String>();
                    classNames.add("ParagraphStyle");
                    ArrayList<String> propertyNames = new ArrayList<String>();
                    propertyNames.add("textAlign");
                    ArrayList<String> values = new ArrayList<String>();
                    values.add("center");
                    RangeUtil.setCellStyleProperty(sheetInstance, newRowIndex, qColIndex, newRowIndex, qColIndex, classNames, propertyNames, values);
                }
            }

            updateFilterRange(sheetInstance, newRowIndex, startColIndex, newRowIndex, endColIndex);

            ArrayList classNames = new ArrayList();
            classNames.add("CellStyle");
            classNames.add("CellStyle");

            ArrayList propertyNames = new ArrayList();
            propertyNames.add("backgroundColor");
            propertyNames.add("wrapOption");

            ArrayList properties = new ArrayList();
            properties.add(fillColor);
            properties.add("wrap");
            RangeUtil.setCellStyleProperty(sheetInstance, newRowIndex, startColIndex, newRowIndex, endColIndex, classNames, propertyNames, properties);

            actionObj.put("ec", endColIndex);

        } catch (Exception e) {
            LOGGER.log(Level.INFO, "[FORMS]Exception occured in live form submit{0}", e);
        }
    }

    public static void addAttachment(Workbook book, String assName, int rowIndex, int colIndex, String name, String location) {
        Sheet sheet = book.getSheetByAssociatedName(assName);
        Cell cell = sheet.getCell(rowIndex, colIndex);
        cell.addAttachment(new Attachment(name, location));
    }

    public static List<Range> addCheckbox(Workbook book, List<DataRange> dataRangeList) {
        List<Range> list = new ArrayList();
        for (DataRange dr : dataRangeList) {
            Sheet sheet = book.getSheetByAssociatedName(dr.getAssociatedSheetName());
            List<Range> l = RangeUtil.addCheckboxValue(sheet, dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex());
            for (Range r : l) {
                // Each new range is merged into the sheet's checkbox list, while the returned list
                // keeps the ranges unmerged.
                RangeUtil.mergeAndAddRangeToList(r, sheet.getCheckboxRangeList());
            }
            sheet.getWorkbook().setIsNamedExpressionChanged(true);
            list.addAll(l);
        }
        return list;
    }


    public static void addHyperlink(Sheet sheetInstance, int srIndex, int scIndex, int erIndex, int ecIndex, String url, String label) {
        // A blank or null label shows the URL itself as the cell text.
        String val = ((label == null) || (label.trim().isEmpty())) ? url : label;
        for (int i = srIndex; i <= erIndex; i++) {
            for (int j = scIndex; j <= ecIndex; j++) {
                Cell cell = sheetInstance.getCell(i, j);
                // Existing links are removed from every cell in the range, whatever its type.
                cell.removeLinks();
                // Only empty cells, or text cells when a label was passed, get new text. Other
                // cells keep their content and are linked as they are.
                if ((cell.getType() == Cell.Type.UNDEFINED) || ((cell.getType() == Cell.Type.STRING) && (label != null))) {
                    setCellValue(cell, val);
                    // With an empty URL the link points to the cell's own reference, "#" plus
                    // getCellRef().
                    EngineUtils1.setLink(val, url.isEmpty() ? ("#" + cell.getCellRef()) : url, cell);
                } else if (cell.getContent() != null) {
                    // This path passes the URL unchanged, even when it is empty.
                    EngineUtils1.setLink(cell.getContent(), url, cell);
                }
            }
        }
    }

    public static void addImageFromJson(WorkbookContainer container ,JSONObject imgObj) throws Exception {

    }

    public static List<Cell> addNamedExpression(Workbook book, List<DataRange> dataRanges, String name, String expression) {
        return addNamedExpression(book,dataRanges,name,expression,true);
    }

    public static void addOrRemoveAnnotation(Cell cell, String action, String content) {
        // A null action throws NullPointerException from the switch; an unknown action does
        // nothing.
        switch (action) {
            case "remove":
                cell.setAnnotation(null);
                break;
            case "add":
                // Blank content is ignored for add and edit, so neither can clear a comment; only
                // "remove" does. Edit does nothing when the cell has no annotation.
                if ((content == null) || ("".equalsIgnoreCase(content.trim()))) {
                    break;
                }
                String cn = Utility.getDecodedString(content);
                Annotation anno = new Annotation();
                anno.setContent(cn);
                cell.setAnnotation(anno);
                break;
            case "edit":
                if ((content == null) || ("".equalsIgnoreCase(content.trim()))) {
                    break;
                }
                String ct = Utility.getDecodedString(content);
                Annotation annotation = cell.getAnnotation();
                if (annotation != null) {
                    annotation.setContent(ct);
                }
                break;
        }
    }

    public static int addSheet(Workbook book, String newSheetName, String referenceSheetName, boolean isRight) {
        int index;
        String[] data = book.getSheetNames(false);
        if (isRight) {
            index = data.length;
        } else {
            // Insert after the reference sheet, or at the front when it is not found
            index = 0;
            int redoIndex = 0;
            for (; redoIndex < data.length; redoIndex++) {
                if (referenceSheetName.equalsIgnoreCase(data[redoIndex])) {
                    index = (short) redoIndex + 1;
                    break;
                }
            }
        }
        // Example: with sheets A, B, C, reference "b" and isRight false, the index is 2, because
        // the name match ignores case. Indexes are cast to short and would wrap past 32767.
        book.addSheet(newSheetName, (short) index);
        return (short) index;
    }

    /**
     * Fills a missing language or country of fnLoc from loc, so loc en_US with fnLoc "fr" gives
     * fr_US. A complete fnLoc is used as it is, and a null fnLoc leaves loc unchanged.
     */
    private static Locale alignWithFNLocale(Locale loc, Locale fnLoc) {
        if (fnLoc != null) {
            String language = fnLoc.getLanguage();
            String country = fnLoc.getCountry();
            boolean flag = false;
            if ((language == null) || ("".equals(language))) {
                flag = true;
                language = loc.getLanguage();
            }
            if ((country == null) || ("".equals(country))) {
                flag = true;
                country = loc.getCountry();
            }
            if (flag) {
                loc = LocaleUtil.getLocale(language, country);
            } else {
                loc = fnLoc;
            }
        }
        return loc;
    }

    public static List<Row> applyFilterCondition(Sheet sheet, int qColIndex, String qValue, String operator1, String value1, String operator2, String value2, String joinOperator, boolean isJsArr) {
        FilterCondition filterCond;
        List conditionList;
        FilterRange range = sheet.getFilterRange();
        List list = null;
        // operator1 is also a mode switch. "allColumnValues" resets the column. With isJsArr it is
        // a JSON array of operators that all share value1.
        if ("allColumnValues".equals(operator1)) {
            list = range.applyFilterAll(qColIndex);
        } else {
            boolean isNewEntry = false;
            conditionList = new ArrayList();
            if (!isJsArr) {
                filterCond = new FilterCondition(qColIndex, qValue, operator1, value1);
                conditionList.add(filterCond);
                // A null value2 still adds a second condition; only the empty string skips it.
                if (!"".equals(value2)) {
                    filterCond = new FilterCondition(qColIndex, qValue, operator2, value2);
                    conditionList.add(filterCond);
                }
            } else {
                JSONArray filterListValue = JSONArray.fromString(operator1.replaceAll("\\n", "\\\\n"));
                int listSize = filterListValue.length();
                isNewEntry = listSize == 0;
                for (int count = 0; count < listSize; count++) {
                    operator1 = filterListValue.getString(count);
                    filterCond = new FilterCondition(qColIndex, qValue, operator1, value1);
                    conditionList.add(filterCond);
                }
            }
            list = range.executeConditions(conditionList, joinOperator, isNewEntry);
        }
        return list;
    }
    
    public static Map<String,FilterBean> applyFilterCriteria(Sheet sheet, int actionType, int qColIndex, String filterListValue, String operator1, String value1, String operator2, String value2, String joinOperator){
        Map<String,FilterBean> map = null;
        if(sheet != null){
            FilterRange range = sheet.getFilterRange();
            if(range != null){
                Range r = range.getRange();
                List conditionList = null;
                // Action type 268 goes through applyFilterAll and is reported with "cf" true. Type
                // 269 builds a single condition.
                if(268 == actionType){
                    conditionList = range.applyFilterAll(qColIndex);
                } else if (!("NUMBER".equalsIgnoreCase(value2)) && ("top values".equalsIgnoreCase(operator1) || "bottom values".equalsIgnoreCase(operator1) || "top percent".equalsIgnoreCase(operator1)
                        || "bottom percent".equalsIgnoreCase(operator1))) {
                    return null;
                }else{
                    boolean isNewEntry = false;
                    conditionList = new ArrayList();
                    String filterOperator = ClientUtils.findFilterOperator(operator1);
                    boolean isBlank = false;
                    if(value1 == null){
                        isBlank = true;
                    }
                    // The list branch is taken only when value1 is null and operator1 is "eq".
                    // filterListValue then holds a JSON array of values, one condition each.
                    if (isBlank) {
                        if (operator1 != null && "eq".equals(operator1)) {
                            isBlank = true;
                        } else {
                            isBlank = false;
                        }
                    }
                    if (isBlank) {
                        if (filterListValue != null) {
                            // Real newline characters become the two-character escape so they
                            // survive JSON parsing inside string values.
                            JSONArray filterList = JSONArray.fromString(filterListValue.replaceAll("\\n", "\\\\n"));
                            int listSize = filterList.length();
                            // isNewEntry is true only for a one-element list, unlike
                            // applyFilterCondition, where an empty array sets it.
                            isNewEntry = listSize == 1;
                            for (int count = 0; count < listSize; count++) {
                                value1 = filterList.getString(count);
                                FilterCondition filterCond = new FilterCondition(qColIndex, value2, value1, filterOperator);
                                conditionList.add(filterCond);
                            }
                        }
                    } else {
                        FilterCondition filterCond;
                        if (269 == actionType) {
                            filterCond = new FilterCondition(qColIndex, value2, filterListValue, filterOperator);
                            conditionList.add(filterCond);
                        } else {
                            filterCond = new FilterCondition(qColIndex, value2, filterListValue, filterOperator);
                            conditionList.add(filterCond);

                            // A null operator2 is not equal to "", so it still adds a second
                            // condition.
                            if (!"".equals(operator2)) {
                                filterCond = new FilterCondition(qColIndex, value2, value1, ClientUtils.findFilterOperator(operator2));
                                conditionList.add(filterCond);
                            }
                        }
                    }
                    conditionList = range.executeConditions(conditionList,joinOperator,isNewEntry);
                }
                if(conditionList == null){
                    LOGGER.log(Level.INFO, "Error in filter condition execution");
                }
                int visibleRows = conditionList.size();
                range.addVisibleRows(conditionList);
                // tvr is -1 when the range has no filter after the conditions run; otherwise it is
                // the number of rows returned.
                if(range.getFilter() == null){
                    visibleRows = -1;
                }
                int startRowIndex = r.getStartRowIndex();
                int startColIndex = r.getStartColIndex();
                int endRowIndex = r.getEndRowIndex();
                int endColumnIndex = r.getEndColIndex();
                JSONObject rangeInfo = CellValueSteps.jsonOf("sr", startRowIndex , "er", endRowIndex);//No I18N
                FilterBean bean = new FilterBean(false,false,true,false,rangeInfo);
                JSONObject outputInfo = CellValueSteps.jsonOf("cfc", qColIndex , "tvr", visibleRows);//No I18N
                outputInfo.put("cf", (268 == actionType) ? true : false);//No I18N
                bean.setOutputInfo(outputInfo);
                r.updateChartReGenStatus(true);
                map = new HashMap<>();
                // The result is keyed by the sheet's associated name. It is null when the sheet or
                // its filter range is null.
                map.put(sheet.getAssociatedName(), bean);
            }
        }
        return map;
    }

    public static Range applyFilterOnPivot (WorkbookContainer container, Workbook book, JSONObject actionObj) throws Exception {
        return null;
    }


    public static void arrangeImageFromJson(WorkbookContainer container, JSONObject imgObj, int idx) throws Exception {

    }

    public static List batchUpdateByCellRef(Workbook book, JSONArray batchUpdateArray) throws Exception {
        ArrayList<Cell> cellList = new ArrayList();
        for(int i=0;i<batchUpdateArray.length();i++){
            JSONObject obj = batchUpdateArray.getJSONObject(i);
            Sheet sheet = book.getSheet(obj.getString("sn"));
            // Cells written for earlier entries stay changed when a later sheet name is not found.
            if(sheet == null)
                throw new Exception("Error.Sheet.Modified.Or.Deleted");
            
            Cell cell = sheet.getCell(obj.getInt("R"),obj.getInt("C"));
            String content = obj.getString("v");
            setCellValue(cell, content);
            cellList.add(cell);
        }
        return cellList;
    }
    
    public static JSONArray calculateOptimalRowHeight(Sheet sheet, int startRowIndex, int endRowIndex, boolean ignoreMergedCell) {
        return calculateOptimalRowHeight(sheet, startRowIndex, endRowIndex, ignoreMergedCell, true, null);
    }
    
    public static JSONArray calculateOptimalRowHeightInASheet(Sheet sheet, List<DataRange> rowHeightAutofitRangeList, boolean ignoreMergedCell, boolean compressOutput) {
        // Returns null, not an empty array, when there are no ranges. Ranges on other sheets are
        // skipped, and all results go into one array.
        if(rowHeightAutofitRangeList == null || rowHeightAutofitRangeList.isEmpty())
            return null;
        JSONArray optimalRowHeightArray = new JSONArray();
        for(DataRange range :rowHeightAutofitRangeList){
            if(range.getAssociatedSheetName().equals(sheet.getAssociatedName())){
                calculateOptimalRowHeight(sheet, range.getStartRowIndex(), range.getEndRowIndex(), ignoreMergedCell,compressOutput, optimalRowHeightArray);
            }
        }
        return optimalRowHeightArray;
    }

    public static void cellCommentAction(Sheet sheet, int rowIndex, int colIndex, String commentCase, String content) {
        Cell cell = sheet.getCell(rowIndex, colIndex);
        addOrRemoveAnnotation(cell, commentCase, content);
    }


    public static void cellRangeMergeSplit(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, boolean isMerge, int mergeType) {
        if (isMerge) {
            mergeCellRange(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, mergeType);
        } else {
            splitCellRange(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex);
        }
    }

    /**
     * Names with no matching sheet are dropped, so the result can be shorter than the input.
     */
    public static List<String> changeAscNamestoNames(Workbook book, List<String> assNames) {
        List changedList = new ArrayList();
        for (String name : assNames) {
            Sheet sheet = book.getSheetByAssociatedName(name);
            if (sheet != null) {
                changedList.add(sheet.getName());
            }
        }
        return changedList;
    }

    public static void changeHyperLinks(Sheet sheet, String oldSheetName, String newSheetName) {
        List<Row> rows = sheet.getRows();
        for (Row r : rows) {
            // The row and cell lists can hold null entries, which are skipped.
            if (r == null) {
                continue;
            }
            List<Cell> cells = r.getCells();
            for (Cell c : cells) {
                if (c == null) {
                    continue;
                }
                List<Link> links = c.getLinks();
                // Only cells with exactly one link are rewritten. Every occurrence of oldSheetName
                // in the URL is replaced, and the link is rebuilt with its old label.
                if ((links != null) && (links.size() == 1)) {
                    Link link = links.get(0);
                    String linkUrl = link.getUrl();
                    if (linkUrl.contains(oldSheetName)) {
                        String newUrl = linkUrl.replace(oldSheetName, newSheetName);
                        c.removeLinks();
                        c.addLink(new Link(newUrl, link.getLabel(), 0));
                    }
                }
            }
        }
    }

    /*
    The method toggles the orientation of the particular sparkline group if the make vertical/horizontal sparklines
    option is executed on that sparkline group 
     */
    public static SparklinesGroup changeSparklineOrientation(Sheet sheet, DataRange srcRange) {
        SparklinesGroup sparklineGroup = null;
        // There is no break, so when several groups meet srcRange, the last one in list order
        // wins.
        for (SparklinesGroup group : sheet.getSparklinesGroupList()) {
            for (SparklinesGroup.Sparkline sparkline : group.getSparklinesList()) {
                DataRange intersection = RangeUtil.intersection(sparkline.getDestinationRange().toDataRange(), srcRange);
                if (intersection != null) {
                    sparklineGroup = group;
                }
            }
        }
        if (sparklineGroup == null) {
            return null;
        }
        List<SparklinesGroup.Sparkline> sparklinelist = sparklineGroup.getSparklinesList();
        // The first sparkline's orientation sets the direction for the whole group, so every
        // sparkline ends up with the same, opposite orientation. The group must hold at least one
        // sparkline.
        SparklinesGroup.SparklineOrientation sourceOrientation = sparklinelist.get(0).getSourceOrientation();
        List<Range> sourceRangeList = new ArrayList<Range>();
        Range sourcerange = sparklinelist.get(0).getSourceRange();
        if (sourcerange == null) {
            return null;
        }
        // This is the source length along the orientation: columns for horizontal, rows for
        // vertical. Example: a horizontal source A1:E1 gives 5.
        int rowColcount = -1;
        if (sparklinelist.get(0).getSourceOrientation() == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
            rowColcount = sourcerange.getColSize();
        } else {
            rowColcount = sourcerange.getRowSize();
        }
        // Every sparkline needs a source of that same length along its own orientation. A null
        // source or a mismatch returns null before anything is changed.
        for (SparklinesGroup.Sparkline sparkline : sparklinelist) {
            Range range = sparkline.getSourceRange();
            if (range == null) {
                return null;
            }
            if (sparkline.getSourceOrientation() == SparklinesGroup.SparklineOrientation.HORIZONTAL && rowColcount != range.getColSize()) {
                return null;
            }
            if (sparkline.getSourceOrientation() == SparklinesGroup.SparklineOrientation.VERTICAL && rowColcount != range.getRowSize()) {
                return null;
            }
            RangeUtil.mergeAndAddRangeToList(range, sourceRangeList);
        }
        int startrow = 0,
                startcol = 0,
                endrow = 0,
                endcol = 0;
        // Expressions are rewritten only when all sources merge into one rectangle. Otherwise the
        // group is returned unchanged, so a non-null result does not prove the toggle happened.
        if (sourceRangeList.size() == 1) {
            Range range = sourceRangeList.get(0);

            startrow = range.getStartRowIndex();
            startcol = range.getStartColIndex();
            endrow = range.getEndRowIndex();
            endcol = range.getEndColIndex();
            for (SparklinesGroup.Sparkline sparkline : sparklinelist) {
                Range sourceRange = sparkline.getSourceRange();
                if (sourceRange == null) {
                    return null;
                }
                Expression newExpression = null;
                if (sourceOrientation == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
                    // The new expression is anchored at the top-left cell of the sparkline's
                    // destination range.
                    newExpression = new ExpressionImpl(sheet.getWorkbook(), getStringFromSparklineRange(sourceRange, SparklinesGroup.SparklineOrientation.VERTICAL), sparkline.getDestinationRange().getStartRowIndex(), sparkline.getDestinationRange().getStartColIndex(), false, CellReference.ReferenceMode.A1);
                    sparkline.setSourceExpression(newExpression);
                    sparkline.setSourceOrientation(SparklinesGroup.SparklineOrientation.VERTICAL);
                } else {
                    String expressionString = getStringFromSparklineRange(sourceRange, SparklinesGroup.SparklineOrientation.HORIZONTAL);
                    newExpression = new ExpressionImpl(sheet.getWorkbook(), expressionString, sparkline.getDestinationRange().getStartRowIndex(), sparkline.getDestinationRange().getStartColIndex(), false, CellReference.ReferenceMode.A1);

                    sparkline.setSourceExpression(newExpression);
                    sparkline.setSourceOrientation(SparklinesGroup.SparklineOrientation.HORIZONTAL);

                }

            }
        }
        return sparklineGroup;
    }

    /**
     * 
     * @param sheetNames
     * @param sheetName
     * @return checks the renaming sheet length and validate the existing sheets and returnes the valid sheet name 
     * which does not exist in the workbook sheets list
     */
    public static String checkAndChangeSheetName(List<String> sheetNames, String sheetName) {
        int i = 1;
        String tempSheetName = sheetName;
        // Truncation to 27 characters happens only for a longer name that is already taken; a long
        // free name is returned as is. Example: a taken 30-character name becomes its first 27
        // characters plus "_1", then "_2", and so on, while a shorter taken name gets the suffix
        // on its full text.
        if (tempSheetName.length() > 27) {
            if (sheetListContains(sheetNames, tempSheetName)) {
                tempSheetName = tempSheetName.substring(0, 27);
                sheetName = tempSheetName + "_" + 1;
                i++;
            }
        }
        while (sheetListContains(sheetNames, sheetName)) {
            sheetName = tempSheetName + "_" + i;
            i++;
        }
        return sheetName;
    }
    /**
     * 
     * @param workbook
     * @param sourceDatarange
     * @param object
     * @throws Exception 
     */
    public static void checkAndDeletePivotTables(Workbook workbook, List<DataRange> sourceDatarange, JSONObject object) throws Exception {
        JSONArray dataInsertedPivotList = null;
        JSONArray sourceDataDeletedPivotlist = null;
        /*
        * Each of the given ranges is checked against the pivot tables of its sheet
        */
        for (DataRange sourceDatarange1 : sourceDatarange) {
            if (workbook.isPivotSheet(sourceDatarange1.getAssociatedSheetName())) {
                // The code is read once per range. A missing "a" gives -1, so only the containment
                // check above applies.
                int actionCode = -1;
                if ((object.has("a"))) {
                    actionCode = object.getInt("a");
                }
                Sheet sheet = sourceDatarange1.toRange(workbook).getSheet();
                for (String pivotName : (List<String>) PivotUtil.getPivotTablesInSheet(workbook, sheet)) {
                    PivotTable pivottable = workbook.getDataPivotTable(pivotName);
                    Range pivottargetcellrange = pivottable.getTargetCellRange();
                    Range pivotsourcecellrange = pivottable.getSourceCellRange();
                    DataRange pivotTarget = pivottargetcellrange.toDataRange();
                    /*
                     * A pivot table whose target lies wholly inside the range is removed from the workbook
                     */
                    if ((sourceDatarange1.getAssociatedSheetName()).equals(pivotTarget.getAssociatedSheetName()) && RangeUtil.isContainsRange(pivotTarget, sourceDatarange1)) {
                        deletePivotFromWorkbook(workbook, pivotName);
                        if (dataInsertedPivotList == null) {
                            dataInsertedPivotList = new JSONArray();
                        }
                        dataInsertedPivotList.put(pivotName);
                        // A deleted pivot skips the action checks below. It is reported only under
                        // the first list.
                        continue;
                    }
                    int psr = pivotTarget.getStartRowIndex();
                    int psc = pivotTarget.getStartColIndex();
                    int per = pivotTarget.getEndRowIndex();
                    int pec = pivotTarget.getEndColIndex();
                    int ssr = sourceDatarange1.getStartRowIndex();
                    int ssc = sourceDatarange1.getStartColIndex();
                    int ser = sourceDatarange1.getEndRowIndex();
                    int sec = sourceDatarange1.getEndColIndex();
                    /*
                     * Pivot tables lying right of or below the range are listed; for 675 and 676 their target is
                     * also moved by the size of the range
                     */
                    switch (actionCode) {
                        case 675:
                        case 45: {
                            // The range must end left of the pivot's first column and cover all of
                            // its rows. Example: a range over columns 2..4 is 3 wide, so a pivot
                            // starting at column 10 moves to column 7.
                            if (sec < psc && ssr <= psr && ser >= per) {
                                if (sourceDataDeletedPivotlist == null) {
                                    sourceDataDeletedPivotlist = new JSONArray();
                                }
                                sourceDataDeletedPivotlist.put(pivotName);
                                if (actionCode == 675) {
                                    updatePivotRange(workbook, sheet, pivottable, pivottargetcellrange, psr, psc - (sec - ssc + 1));
                                }
                            }
                            break;
                        }
                        case 676:
                        case 44: {
                            // The range must end above the pivot and cover all of its columns.
                            // Example: a range over rows 5..6 moves a pivot starting at row 20 up
                            // to row 18.
                            if (ser < psr && ssc <= psc && sec >= pec) {
                                if (sourceDataDeletedPivotlist == null) {
                                    sourceDataDeletedPivotlist = new JSONArray();
                                }
                                sourceDataDeletedPivotlist.put(pivotName);
                                if (actionCode == 676) {
                                    updatePivotRange(workbook, sheet, pivottable, pivottargetcellrange, psr - (ser - ssr + 1), psc);
                                }
                            }
                            break;
                        }
                        case 43: {
                            // This case tests the pivot's source range, not its target. It
                            // compares the sheet and the end column only; rows are not considered.
                            if (sourceDatarange1.getAssociatedSheetName().equals(pivotsourcecellrange.getSheet().getAssociatedName()) && sec < pivotsourcecellrange.getEndColIndex()) {
                                if (sourceDataDeletedPivotlist == null) {
                                    sourceDataDeletedPivotlist = new JSONArray();
                                }
                                sourceDataDeletedPivotlist.put(pivotName);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }

        // Lists gather matches across all ranges, and a pivot matched by several ranges is listed
        // once per match. "pivotinfo" is written into the action object only when at least one
        // list exists.
        if (!((dataInsertedPivotList == null) && (sourceDataDeletedPivotlist == null))) {
            JSONObject pivottosendci = new JSONObject();

            if (dataInsertedPivotList != null) {
                pivottosendci.put(Integer.toString(49), dataInsertedPivotList);
            }

            if (sourceDataDeletedPivotlist != null) {
                pivottosendci.put(Integer.toString(265), sourceDataDeletedPivotlist);
            }
            object.put("pivotinfo", pivottosendci);

        }

    }

    /**
     * Finds the rows of the given range that are alike in the comma separated columns.
     *
     * @return the groups of similar rows
     */
    public static Collection<Collection<Integer>> checkDuplicateOption(Workbook workbook, Sheet sheet, int sr, int sc, int er, int ec, String selectedColumns, boolean containsHeader, boolean isRemove, boolean isCombine) throws SheetEngineException, JepException {
        DataRange range = new DataRange(sheet.getAssociatedName(), sr, sc, er, ec);
        // Entries must be plain integers. A space, an empty entry or an empty string throws
        // NumberFormatException.
        String[] columnsArray = selectedColumns.split(",");
        List<Integer> columns = new ArrayList<Integer>();
        for (String column : columnsArray) {
            columns.add(Integer.parseInt(column));
        }
        Collection<Collection<Integer>> sortInfo = getSimilarRows(workbook, range, columns, containsHeader, isRemove, true, !isCombine, 1);
        return sortInfo;
    }



    /**
     * Utility to check the workbook locale mismatch during copy paste
     *
     * @param srcWorkbook  Source Workbook
     * @param destWorkbook Destination workbook
     * @return {@code true} if both workbooks have the same function locale, else {@code false}.
     */
    public static boolean checkLocale(Workbook srcWorkbook, Workbook destWorkbook) {
        String workbookLocale = srcWorkbook.getFunctionLocale().toString();
        String clipboardLocale = destWorkbook.getFunctionLocale().toString();
        return (workbookLocale.equals(clipboardLocale));
    }

    public static Boolean checkRangeHavingPartialArrayFormulas(Sheet sheet, int sr, int sc, int er, int ec) {

        Collection<Cell> arrayFormulas = sheet.getArrayFormulaCells();
        if (!arrayFormulas.isEmpty()) {
            DataRange inDataRange = new DataRange(sheet.getAssociatedName(), sr, sc, er, ec);
            LOGGER.log(java.util.logging.Level.INFO, "inDataRange {0}", inDataRange);
            for (Cell cell : arrayFormulas) {
                int arrayStartRow = (int) cell.getRowIndex();
                int arrayStartCol = (int) cell.getColumnIndex();
                int arrayEndRow = arrayStartRow + cell.getArrayRowSpan() - 1;
                int arrayEndCol = arrayStartCol + cell.getArrayColSpan() - 1;
                DataRange arrayDataRange = new DataRange(sheet.getAssociatedName(), arrayStartRow, arrayStartCol, arrayEndRow, arrayEndCol);
                LOGGER.log(java.util.logging.Level.INFO, "arrayDataRange{0}", arrayDataRange);
                LOGGER.log(java.util.logging.Level.INFO, "RangeUtil.intersection(arrayDataRange, inDataRange) {0}", RangeUtil.intersection(arrayDataRange, inDataRange));
                if (RangeUtil.intersection(arrayDataRange, inDataRange) != null) {
                    // Only an array formula that overlaps the range and also reaches past one of
                    // its edges counts. Arrays wholly inside or wholly outside the range do not.
                    // Example: an array at row 2 with row span 3 covers rows 2..4, so a range
                    // ending at row 3 returns true.
                    if (arrayStartRow < sr || arrayEndRow > er || arrayStartCol < sc || arrayEndCol > ec) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fits the destination ranges of a paste to the size of the source ranges and stores them back as "rangeList".
     *
     * @param srcSheet  The source sheet whose ranges are pasted
     * @param destSheet The destination sheet
     * @param object    The JSON Object of the paste action, a-action Type, itr-transposed paste
     * @throws Exception
     */
    public static void checkServerClipSizeAndExtendDestRanges(Sheet srcSheet, Sheet destSheet, JSONObject object) throws Exception {
        Workbook workbook = srcSheet.getWorkbook();
        List<Range> rangeList = ActionJsonUtil.getListOfRangesFromJsonObject(workbook, object, true);
        // A missing "a" gives 0, and a missing "zuid" gives null.
        int actionid = object.optInt("a");
        boolean isTransposed = object.optBoolean("itr", false);
        String destApid = object.optString("zuid", null);
        // With no source or no destination ranges, the method returns without writing "rangeList".
        if (rangeList == null || rangeList.isEmpty()) {
            return;
        }
        int srcRowCount = RangeUtil.getVisibleRowSizeOfRectangularRanges(srcSheet, rangeList);
        int srcColCount = RangeUtil.getColSizeOfRectangularRanges(rangeList);
        List<DataRange> destRangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(object, false);
        List<RangeUtil.SheetRange> rangeListToSet = new LinkedList<RangeUtil.SheetRange>();
        if (destRangeList == null || destRangeList.isEmpty()) {
            return;
        }
        for (DataRange dataRange : destRangeList) {
            DataRange clippedRange = null;
            // A transposed paste swaps the counts. Example: a 3-row by 5-column source sizes each
            // destination for 5 rows by 3 columns.
            int rowCount = isTransposed ? srcColCount : srcRowCount;
            int colCount = isTransposed ? srcRowCount : srcColCount;
            // Each destination range is fitted on its own to the same size. The results replace
            // "rangeList" in the action object.
            clippedRange = checkServerClipSizeAndExtendDestRanges(srcSheet, destSheet, rowCount, colCount, dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex(), actionid, destApid);
            rangeListToSet.add(RangeUtil.SheetRange.fromDataRange(clippedRange));
        }
        object.put("rangeList", ActionJsonUtil.getJsonArrayOfRanges(rangeListToSet));

    }

    /**
     * Trims (on delete) or expands (on paste) the sparklines meeting the given ranges and returns the groups
     * affected. When not pasting, a group split by a range is returned alone. Groups left without sparklines
     * are removed from the sheet.
     */
    public static List<SparklinesGroup> checkSparklineRangeExpansion(Workbook workbook, boolean isPaste, boolean isUndoRedoDelete, List<DataRange> destRangesList) {
        List<SparklinesGroup> toBeRemovedSparklineGroupList = new ArrayList<SparklinesGroup>();
        for (DataRange destRange : destRangesList) {
            Sheet sheet = workbook.getSheetByAssociatedName(destRange.getAssociatedSheetName());
            Iterator<SparklinesGroup> groupIterator = sheet.getSparklinesGroupList().iterator();
            while (groupIterator.hasNext()) {
                SparklinesGroup sparklineGroup = groupIterator.next();
                if(!isPaste) {
                    // When not pasting, the first group that the range splits ends the whole call.
                    // It is returned alone in a fixed-size list from Arrays.asList, and no later
                    // group or range is processed. Changes already made to earlier groups stay in
                    // place.
                    if (!sparklineGroup.splitSparklinesGroupRanges(destRange).isEmpty()) {
                        return Arrays.asList(sparklineGroup);
                    }
                }
                // For undo/redo of a delete the per-sparkline pass is skipped. Every group that is
                // not empty is then reported.
                boolean isSparklineInsideDestRange = isUndoRedoDelete;
                if (!isUndoRedoDelete) {
                    List<SparklinesGroup.Sparkline> sparklineList = (List<SparklinesGroup.Sparkline>) sparklineGroup.getSparklinesList();
                    List<SparklinesGroup.Sparkline> newSparklineList = new ArrayList<SparklinesGroup.Sparkline>();
                    Iterator<SparklinesGroup.Sparkline> iterator = sparklineList.iterator();
                    while (iterator.hasNext()) {
                        SparklinesGroup.Sparkline sparkline = iterator.next();
                        Expression formula = sparkline.getSourceExpression();
                        Range sparklineRange = sparkline.getDestinationRange();
                        SparklinesGroup.SparklineOrientation orientation = sparkline.getDestinationOrientation();
                        DataRange intersection = RangeUtil.intersection(destRange, sparkline.getDestinationRange().toDataRange());
                        if (intersection != null) {
                            isSparklineInsideDestRange = true;
                            // On paste, a sparkline the paste range overlaps is left as it is, and
                            // its group is still reported.
                            if(isPaste) {
                                continue;
                            }
                        }
                        // Entire-row ranges are walked one row at a time, all others one column at
                        // a time. On delete the walk starts from the last row or column; on paste
                        // it starts from the first.
                        int pasteStartInX = destRange.isEntireRow() ? (int) destRange.getRowSize() : (int) destRange.getColSize();
                        for (int i = 0; i < pasteStartInX; i++) {
                            if(!isPaste) {
                                DataRange clipRange = null;
                                if (destRange.isEntireRow()) {
                                    clipRange = new DataRange(destRange.getAssociatedSheetName(), destRange.getEndRowIndex() - i, destRange.getStartColIndex(), destRange.getEndRowIndex() - i, destRange.getEndColIndex());
                                } else {
                                    clipRange = new DataRange(destRange.getAssociatedSheetName(), destRange.getStartRowIndex(), destRange.getEndColIndex() - i, destRange.getEndRowIndex(), destRange.getEndColIndex() - i);
                                }
                                if ((clipRange.getEndRowIndex() == sparklineRange.getEndRowIndex() && clipRange.isEntireRow()) || (clipRange.getEndColIndex() == sparklineRange.getEndColIndex() && clipRange.isEntireColumn())) {
                                    // Trimming applies only when the sparkline still keeps at
                                    // least one cell before the removed slice. The replacement
                                    // ends on the line just before the slice, keeps the old source
                                    // expression and source orientation, and gets a destination
                                    // orientation computed again from its new range. A sparkline
                                    // whose end meets a removed slice is dropped from the group
                                    // either way.
                                    if (((clipRange.getStartRowIndex() - 1 - i) >= sparklineRange.getStartRowIndex() && sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.VERTICAL) || ((clipRange.getStartColIndex() - 1 - i) >= sparklineRange.getStartColIndex() && sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.HORIZONTAL)) {
                                        Range finalRange = null;
                                        if (sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.VERTICAL) {
                                            finalRange = new Range(sparklineRange.getSheet(), sparklineRange.getStartRowIndex(), sparklineRange.getStartColIndex(), clipRange.getStartRowIndex() - 1, sparklineRange.getEndColIndex());
                                        } else {
                                            finalRange = new Range(sparklineRange.getSheet(), sparklineRange.getStartRowIndex(), sparklineRange.getStartColIndex(), sparklineRange.getEndRowIndex(), clipRange.getStartColIndex() - 1);
                                        }

                                        SparklinesGroup.Sparkline sparkline1 = new SparklinesGroup.Sparkline(formula, finalRange, sparkline.getSourceOrientation(), getDestinationOrientation(finalRange));
                                        newSparklineList.add(sparkline1);
                                    }
                                    iterator.remove();
                                }
                            }
                            else {
                                DataRange clipRange = null;
                                if (destRange.isEntireRow()) {
                                    clipRange = new DataRange(destRange.getAssociatedSheetName(), destRange.getStartRowIndex() + i, destRange.getStartColIndex(), destRange.getStartRowIndex() + i, destRange.getEndColIndex());
                                } else {
                                    clipRange = new DataRange(destRange.getAssociatedSheetName(), destRange.getStartRowIndex(), destRange.getStartColIndex() + i, destRange.getEndRowIndex(), destRange.getStartColIndex() + i);
                                }

                                DataRange clipExtended = null;

                                if (destRange.isEntireColumn()) {
                                    // The probed line is always the one just outside the paste:
                                    // start + i - 1 - i leaves the column left of the paste, or
                                    // the row above it. For each slice, a sparkline on that line
                                    // gets a copy over the slice, limited to the cells it
                                    // overlaps. Example: a sparkline over C1:C5 and a paste of
                                    // whole columns D:E give new sparklines at D1:D5 and E1:E5.
                                    clipExtended = new DataRange(clipRange.getAssociatedSheetName(), clipRange.getStartRowIndex(), clipRange.getStartColIndex() - 1 - i, clipRange.getEndRowIndex(), clipRange.getStartColIndex() - 1 - i);
                                } else {
                                    clipExtended = new DataRange(clipRange.getAssociatedSheetName(), clipRange.getStartRowIndex() - 1 - i, clipRange.getStartColIndex(), clipRange.getStartRowIndex() - 1 - i, clipRange.getEndColIndex());
                                }
                                DataRange intersectionFormulaRange = RangeUtil.intersection(sparkline.getDestinationRange().toDataRange(), clipExtended);
                                if (intersectionFormulaRange != null) {
                                    Range expandedDestRange = null;
                                    if (destRange.isEntireColumn()) {
                                        expandedDestRange = new Range(sparklineRange.getSheet(), intersectionFormulaRange.getStartRowIndex(), intersectionFormulaRange.getStartColIndex() + 1 + i, intersectionFormulaRange.getEndRowIndex(), intersectionFormulaRange.getStartColIndex() + 1 + i);
                                    } else {
                                        expandedDestRange = new Range(sparklineRange.getSheet(), intersectionFormulaRange.getStartRowIndex() + 1 + i, intersectionFormulaRange.getStartColIndex(), intersectionFormulaRange.getStartRowIndex() + 1 + i, intersectionFormulaRange.getEndColIndex());
                                    }
                                    SparklinesGroup.Sparkline sparkline1 = new SparklinesGroup.Sparkline(formula, expandedDestRange, sparkline.getSourceOrientation(), getDestinationOrientation(expandedDestRange));
                                    newSparklineList.add(sparkline1);
                                    isSparklineInsideDestRange = true;
                                }
                            }
                        }
                    }
                    // New sparklines are collected apart and appended only after the iteration
                    // ends. Adding them while the iterator is open would be a structural change
                    // under a live list iterator.
                    sparklineList.addAll(newSparklineList);
                }
                // An empty group is removed from the sheet through the iterator and is never
                // reported, even if it was marked above.
                if (sparklineGroup.getSparklinesList().isEmpty()) {
                    groupIterator.remove();
                    isSparklineInsideDestRange = false;
                }

                if (isSparklineInsideDestRange) {
                    toBeRemovedSparklineGroupList.add(sparklineGroup);
                }
            }
        }
        return toBeRemovedSparklineGroupList;
    }

    public static void clearAll(Sheet sheet, JSONObject jsonObject) {
        int srcStartRowIndex = jsonObject.getInt("sr");
        int srcStartColIndex = jsonObject.getInt("sc");
        int srcEndRowIndex = jsonObject.getInt("er");
        int srcEndColIndex = jsonObject.getInt("ec");

        boolean removeContent = jsonObject.has("wd") ? jsonObject.getBoolean("wd") : false;
        boolean removeCellFormat = jsonObject.has("ws") ? jsonObject.getBoolean("ws") : false;
        // && binds tighter than ?:, so "ns" is read only when "ws" is true. Any missing flag
        // counts as false.
        boolean syncCellStyles = removeCellFormat && jsonObject.has("ns")? jsonObject.getBoolean("ns") : false;

        // With both flags, everything is cleared first and style names are nulled afterwards if
        // "ns" is set. With only "ws", exactly one of clearStyle or setCellStyleNameAsNull runs.
        // With neither flag nothing is cleared.
        if (removeContent && removeCellFormat) {
            RangeUtil.clearAll(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex);
            if (syncCellStyles) {
                RangeUtil.setCellStyleNameAsNull(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex,
                        srcEndColIndex);
            }
        } else if (removeContent) {
            RangeUtil.clearContent(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex);
        } else if (removeCellFormat) {
            if(!syncCellStyles) {
                RangeUtil.clearStyle(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex);
            }
            else{
                RangeUtil.setCellStyleNameAsNull(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex);
            }
        }
    }

    public static void clearContents(Workbook workbook, List<DataRange> dataRangeList) {
        for (DataRange dataRange : dataRangeList) {
            int srcStartRowIndex = dataRange.getStartRowIndex();;
            int srcStartColIndex = dataRange.getStartColIndex();;
            int srcEndRowIndex = dataRange.getEndRowIndex();;
            int srcEndColIndex = dataRange.getEndColIndex();
            // Each range is resolved against its own sheet, so one list can span several sheets.
            Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
            clearContents(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex);
        }
    }

    /*
     * Clear the filter if the filter start row index is within the given rows and its columns within the given columns
     */
    public static void clearFilter(Sheet sheet, int srcStartRowIndex, int srcStartColIndex, int srcEndRowIndex, int srcEndColIndex) {
        if (sheet != null) {
            FilterRange filterRange = sheet.getFilterRange();
            if (filterRange != null) {
                int startRowIndex = filterRange.getRange().getStartRowIndex();
                int startcolIndex = filterRange.getRange().getStartColIndex();
                int endColIndex = filterRange.getRange().getEndColIndex();
                // The filter is removed only when its first row falls within the given rows and
                // all of its columns lie within the given columns. The filter's end row is never
                // checked.
                if ((startRowIndex >= srcStartRowIndex && startRowIndex <= srcEndRowIndex) && (startcolIndex >= srcStartColIndex && endColIndex <= srcEndColIndex)) {
                    sheet.removeFilterRange();
                }
            }
        }
    }


    /**
     * To clear the sparklines in the cut range
     * @param srcSheet
     * @param clipRange
     */
    public static List<SparklinesGroup> clearSparklinesForCut(Sheet srcSheet, DataRange clipRange) {
        List<DataRange> sparkline_range = new ArrayList<DataRange>();
        sparkline_range.add(clipRange);
        List<SparklinesGroup> toBeRemovedSparkllineGroupList = null;
        try {
            // Any failure is logged at INFO level, and null is returned in place of a list, so
            // callers must handle null.
            toBeRemovedSparkllineGroupList = removeSparklines(srcSheet, sparkline_range);
        } catch (Exception e) {
            LOGGER.log(java.util.logging.Level.INFO, "{0}", e.toString());
        }
        return toBeRemovedSparkllineGroupList;
    }

    public static void clearStyles(Workbook workbook, List<DataRange> dataRangeList) {
        for (DataRange dataRange : dataRangeList) {
            int srcStartRowIndex = dataRange.getStartRowIndex();
            int srcStartColIndex = dataRange.getStartColIndex();
            int srcEndRowIndex = dataRange.getEndRowIndex();
            int srcEndColIndex = dataRange.getEndColIndex();
            // skipCache is true only for ranges whose rows run from 0 to 65535, whatever their
            // columns.
            boolean skipCache = srcStartRowIndex == 0 && srcEndRowIndex == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
            clearStyles(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex, skipCache);
        }
    }

    public static void cloneImageFromJson(WorkbookContainer workbookContainer, JSONObject jsonObject) throws Exception{

    }

    public static boolean compareClipContentWithServerClip(WorkbookContainer container, String srcApid, String pasteKey) {

        return false;
    }

    /**
     * This method writes the given formulas into the cells at the given indexes, or clears those cells if isClear is true.
     * @param indexes
     * @param sheet
     * @param isClear
     * @return list of the cells written
     */
    public static List<Cell> computeSum(List<Map<String, String>> indexes, Sheet sheet, boolean isClear) {
        List<Cell> cells = new ArrayList<Cell>();
        for (Map<String, String> index : indexes) {
            // Every map needs "r" and "c". A missing key makes parseInt throw. "f" is used only
            // when not clearing, and clearing writes an empty string.
            int x = Integer.parseInt(index.get("r")), y = Integer.parseInt(index.get("c"));
            String formula = index.get("f");
            Cell cell = sheet.getCell(x, y);
            if (isClear) {
                setCellValue(cell, "");
            } else {
                setCellValue(cell, formula);
            }
            // Cells are returned in input order. A repeated index yields the same cell twice.
            cells.add(cell);
        }
        return cells;
    }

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
        ranges.stream().sorted((Comparator<DataRange>) new DataRangeComparator(isDocumentOM)).collect(Collectors.toList())
        .forEach(r -> {
            Range updatedRange = workbook.getSheetByAssociatedName(r.getAssociatedSheetName()).removeCell(r.getStartRowIndex(), r.getStartColIndex(), r.getEndRowIndex(), r.getEndColIndex(), isDocumentOM, empCellInFirstColl);
            updatedRanges.add(updatedRange);
        });
        return updatedRanges;
    }

    /*
     * Groups the ranges by associated sheet name and maps each range's start column to its column count.
     */
    @TargetApi(24)
    public static List<Cell> deleteColumn(Workbook workbook, List<DataRange> ranges) throws SheetEngineException, Exception {
        // The map overload deletes that many columns from each start. Example: B:D and G:G give
        // {1→3, 6→1}.
        Map<String, List<DataRange>> temp = ranges.stream().collect(Collectors.groupingBy(DataRange::getAssociatedSheetName));
        Map<String, Map<Integer, Integer>> deleteReference = temp.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, r -> {
            Map<Integer, Integer> columnCountMap = new HashMap<>();
            for (DataRange range : r.getValue()) {
                columnCountMap.put(range.getStartColIndex(), range.getColSize());
            }
            return columnCountMap;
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
         * Groups the ranges by associated sheet name and maps each range's start row to its row count.
         */
        Map<String, List<DataRange>> temp = ranges.stream().collect(Collectors.groupingBy(DataRange::getAssociatedSheetName));
        // Same scheme as columns. Rows 2-4 and 8-8 give {1→3, 7→1}.
        Map<String, Map<Integer, Integer>> deleteReference = temp.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, r -> {
            Map<Integer, Integer> rowCountMap = new HashMap<>();
            for (DataRange range : r.getValue()) {
                rowCountMap.put(range.getStartRowIndex(), range.getRowSize());
            }
            return rowCountMap;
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


    /**
     * Streams and Collectors need Android API level 24, which this annotation declares for the
     * method.
     */
    @TargetApi(24)
    public static List<Range> doDuplicateActions(Workbook som, Sheet nsheet, int st, int si, int ei, int fi, List<List<Integer>> indexList, boolean contains, String action, String option, String sRange, JSONObject obj, boolean isFrom) throws SheetEngineException{
        List<Range> range = new ArrayList<Range>();
        IntegralSet intSet = new TreeBasedIntegralSet();
        // sCell starts at ei, so if no row is marked, the returned source range begins at ei.
        int sCell = ei;
        for(List<Integer> indexes: indexList){
            for(int i=0;i<indexes.size();i++){
                switch(action){
                    case "unique":
                        // For "unique", a row with no partner is always marked. A group with
                        // partners gives only its first row, and only when contains is true.
                        if(indexes.size() == 1){
                            intSet.add(indexes.get(i)+st,1);
                            if(sCell>indexes.get(i))
                                sCell = indexes.get(i);
                        }else{
                            if(contains && i==0){
                                intSet.add(indexes.get(i)+st, 1);
                                if(sCell>indexes.get(i))
                                    sCell = indexes.get(i);
                            }
                        }
                        break;
                    case "duplicate":
                        // For "duplicate", only groups of two or more count. Every row after the
                        // first is marked, and the first row is marked too when contains is true.
                        if(indexes.size() > 1){
                            if(contains || i!=0){
                                intSet.add(indexes.get(i)+st,1);
                                if(sCell>indexes.get(i))
                                    sCell = indexes.get(i);
                            }
                        }
                        break;
                }
            }
        }
        // Each run of consecutive marked rows becomes one DataRange spanning columns si to fi. For
        // example, marked rows 5, 6 and 9 give two ranges.
        List<DataRange> modifyRange = (List<DataRange>) intSet.toLinearIntegralRangeSet().stream().map(new SheetRangeFunction(nsheet,si,fi,0)).collect(Collectors.toList());
        if(option.equals("deleteRow")){
            deleteCell(som,modifyRange,true,OptionalInt.of(ei));
            range.add(new Range(nsheet, sCell, si, ei, fi));
        } else if(option.equals("highlight")){
            // sRange holds comma-separated flags in a fixed order: bold, italic, underline,
            // strike-through, then an optional fill colour and an optional text colour. At least
            // four entries are required, or indexing throws.
            String args[] = sRange.split(",");
            if("true".equals(args[0])){
                setRangeBold(som, modifyRange, 1);
            }
            if("true".equals(args[1])){
                setRangeItalic(som, modifyRange, 1);
            }
            if("true".equals(args[2])){
                setRangeUnderline(som, modifyRange, 1 );
            }
            if("true".equals(args[3])){
                setRangeStrikeThrough(som, modifyRange, 1 );
            }
            if(args.length > 4) {
                String color = args[4];
                if (color != null) {
                    setRangeColor(som, modifyRange, color);
                }
            }

            if(args.length > 5){
                String textColor = args[5];
                if(textColor != null){
                    setRangeTextColor(som,modifyRange,textColor);
                }

            }

        } else if(option.equals("move")){
            String sn =null;
            // This is the same list as modifyRange, not a copy, so the insert below changes
            // modifyRange as well.
            List<DataRange> modifyTarget = modifyRange;
            if(isFrom)
                modifyTarget.add(0,new DataRange(nsheet.getAssociatedName(),st-1,si,st-1,fi));
            boolean ins = obj.getBoolean("ins");
            List<DataRange> targetNew = new ArrayList<>();
            DataRange aDr = null;
            sn = CellUtil.getCellReference(nsheet, 0, 0, true, false, false);
            if(ins){
                try{
                    String newSheetName = generateNewSheetName(som,"Sheet");
                    // The generated sheet name is written back into obj so the caller can learn
                    // which sheet received the rows.
                    obj.put("nsn",newSheetName);
                    addSheet(som, newSheetName, "", true);
                    Sheet newSheet = som.getSheet(newSheetName);
                    String newCellRef = CellUtil.getCellReference(newSheet, 0, 0, true, false, false);
                    aDr = new Range(som,newSheet.getName()+".A1",newCellRef, CellReference.ReferenceMode.A1,false).toDataRange();
                } catch (Exception e){ LOGGER.log(Level.INFO,"[FORMS]Exception occured in live form submit{0}",e); }
            } else {
                aDr = new Range(som,sRange,sn, CellReference.ReferenceMode.A1,false).toDataRange();
            }
            targetNew.add(aDr);

            Range source = new Range(nsheet,sCell,si,ei,fi);
            // The end row is the start row plus the number of marked rows. For example, a start
            // row of 4 with 3 marked rows gives an end row of 7.
            Range target = new Range(nsheet, aDr.getStartRowIndex(), aDr.getStartColIndex(), aDr.getStartRowIndex()+intSet.size(), aDr.getStartColIndex()+fi-si);
            try{
                // The paste must run before the delete below, or the values would already be gone.
                copyPaste(true, som, modifyTarget, som, targetNew, ActionConstants.PasteSpecialEnum.VALUES,false,false);
            } catch(Exception e){ LOGGER.log(Level.INFO,"[FORMS]Exception occured in live form submit{0}",e); }
            if(isFrom)
                modifyTarget.remove(0);
            deleteCell(som,modifyTarget,true,OptionalInt.of(ei));
            range.add(target);
            range.add(source);
        } else if(option.equals("copy")){
            String sn = null;
            List<DataRange> modifyTarget = modifyRange;
            if(isFrom)
                modifyTarget.add(0,new DataRange(nsheet.getAssociatedName(),st-1,si,st-1,fi));
            boolean ins = obj.getBoolean("ins");
            List<DataRange> targetNew = new ArrayList<>();
            DataRange aDr = null;
            sn = CellUtil.getCellReference(nsheet, 0, 0, true, false, false);
            if(ins){
                try{
                    String newSheetName = generateNewSheetName(som,"Sheet");
                    obj.put("nsn",newSheetName);
                    addSheet(som, newSheetName, "", true);
                    Sheet newSheet = som.getSheet(newSheetName);
                    String newCellRef = CellUtil.getCellReference(newSheet, 0, 0, true, false, false);
                    aDr = new Range(som,newSheet.getName()+".A1",newCellRef, CellReference.ReferenceMode.A1,false).toDataRange();
                } catch (Exception e){ LOGGER.log(Level.INFO,"[FORMS]Exception occured in live form submit{0}",e); }
            } else {
                aDr = new Range(som,sRange,sn, CellReference.ReferenceMode.A1,false).toDataRange();
            }
            targetNew.add(aDr);

            Range source = new Range(nsheet,sCell,si,ei,fi);
            Range target = new Range(nsheet, aDr.getStartRowIndex(), aDr.getStartColIndex(), aDr.getStartRowIndex()+intSet.size(), aDr.getStartColIndex()+fi-si);
            try{
                copyPaste(true, som, modifyTarget, som, targetNew, ActionConstants.PasteSpecialEnum.VALUES,false,false);
            } catch(Exception e){ LOGGER.log(Level.INFO,"[FORMS]Exception occured in live form submit{0}",e); }
            range.add(target);
            range.add(source);
        }
        return range;
    }

    /**
     * Splits text into columns, either from the given text or from column nStartCol of the sheet.
     * If bIsSingleCell is true, it returns [rows, HTML preview table, start row]. Otherwise it
     * returns the rows padded to equal width.
     */
    public static JSONArray doTextToColumns_Split(Sheet oSheet, int nStartRow, int nStartCol, int nEndRow, int nEndCol, String sDelim, String sChar, Boolean bTreatConsecutiveDelimitersAsOne, String sTextToSplit, int nPopulateDelim, Boolean bIsSingleCell ){
        int noOfRows;
        JSONArray resultArray = new JSONArray();
        JSONArray columnData 	= new JSONArray();
        // sChar must be non-empty. Its first character is the quote character, and "none" turns
        // quoting off by using 0.
        char quote= sChar.charAt(0);
        if(sChar.equals("none"))
            quote = 0;
        // Delimiter names are joined by "TTC". Named ones map to their character, and any other
        // token adds each of its characters as a separator. For example, "commaTTCspace" gives ",
        // ".
        String[] sDelimTypesArr = sDelim.split("TTC");
        String sDelimStr = "";
        for(int k = 0; k < sDelimTypesArr.length; k++){
            if(sDelimTypesArr[k].equals("tab"))
                sDelimStr += "\t";
            else if(sDelimTypesArr[k].equals("comma"))
                sDelimStr += ",";
            else if(sDelimTypesArr[k].equals("semicolon"))
                sDelimStr += ";";
            else if(sDelimTypesArr[k].equals("space"))
                sDelimStr += " ";
            else
                sDelimStr += sDelimTypesArr[k];
        }
        char[] separator = sDelimStr.toCharArray();
        ContentParser contentParser = null;
        PasteTextListener paster;
        String sTextToSplitDecoded = Utility.getDecodedString(sTextToSplit);
        // Text passed in, or a start row of -1, means the sheet is not read. The returned start
        // row then becomes nPopulateDelim.
        if(sTextToSplitDecoded.length() > 0 || nStartRow == -1)	{
            // In single-cell mode the parser is given a cap of 26; otherwise 0 is passed.
            contentParser = new ContentParser(separator, quote, bTreatConsecutiveDelimitersAsOne, bIsSingleCell ? 26 : 0, nPopulateDelim, true);
            paster = new PasteTextListener();
            contentParser.addListener(paster);
            contentParser.parseContent(sTextToSplitDecoded);
            columnData = paster.getParsedDataAsJSON();
            nStartRow = nPopulateDelim;
        }else{
            contentParser = new ContentParser(separator,quote,bTreatConsecutiveDelimitersAsOne,false);
            paster = new PasteTextListener();
            contentParser.addListener(paster);
            int endRowIndex = Math.min(nEndRow, oSheet.getUsedRowIndex());
            // Single-cell mode previews at most 26 rows from nStartRow, always limited to the used
            // rows.
            noOfRows = bIsSingleCell ? Math.min(endRowIndex, nStartRow + 26 - 1) : endRowIndex;
            boolean bBlnkCellFlag = false;

            for( int rowIndex = nStartRow; rowIndex <= noOfRows; ){
                ReadOnlyCell readOnlyCell = oSheet.getReadOnlyCell(rowIndex, nStartCol);
                // One read-only cell can stand for a run of identical rows. Its value is parsed
                // once per row, but never past noOfRows.
                int repeatedRowsCount = readOnlyCell.getRowsRepeated();
                Cell rowCell = readOnlyCell.getCell();
                int iterationCount;
                String cellValue = "";
                if (rowCell != null && rowCell.getContent() != null) {
                    cellValue 		= rowCell.getContent();
                    // Values with line breaks are wrapped in double quotes so that the parser
                    // reads them as one field.
                    if(cellValue.contains("\n") || cellValue.contains("\r")) {
                        cellValue = "\""+cellValue+ "\"";
                    }
                    bBlnkCellFlag = true;
                }
                if(bIsSingleCell){
                    if(bBlnkCellFlag || cellValue.length() != 0){
                        iterationCount = Math.min(repeatedRowsCount, (noOfRows - rowIndex) + 1);
                        bBlnkCellFlag = true;
                        for (int ii = 0; ii < iterationCount; ii++){
                            contentParser.parseContent(cellValue);
                        }
                        rowIndex += repeatedRowsCount;
                    }
                    else{    //for blank cells
                        // Leading blank cells move the 26-row window down instead of using it up.
                        // For example, with a start of 10 and an end of 35, five blank rows move
                        // the end to 40. Once a value has been seen, later blanks are parsed as
                        // empty rows.
                        noOfRows = Math.min(endRowIndex, noOfRows+repeatedRowsCount);
                        rowIndex += repeatedRowsCount;
                    }
                }
                else{
                    iterationCount = Math.min(repeatedRowsCount, (noOfRows - rowIndex) + 1);
                    for (int ii = 0; ii < iterationCount; ii++){
                        contentParser.parseContent(cellValue);
                    }
                    rowIndex += repeatedRowsCount;
                }
            }
            columnData = paster.getParsedDataAsJSON();
        }
        int rc = columnData.length();
        int maxColumn = 0;
        for (int i = 0; i < rc; i++)	{
            if (maxColumn < columnData.getJSONArray(i).length())
                maxColumn = columnData.getJSONArray(i).length();
        }
        int colLen = maxColumn;
        StringBuilder col_sb = new StringBuilder();
        col_sb.append("<table>");
        for (int col_Row = 0; col_Row < rc; col_Row++) {
            JSONArray thisRow = columnData.getJSONArray(col_Row);
            col_sb.append("<tr>");
            String cellVal;
            // Short rows are padded with empty cells so that every table row has as many cells as
            // the widest row.
            for (int col_Column = 0; col_Column < colLen; col_Column++) {
                if(col_Column >= thisRow.length()){
                    cellVal = "";
                }	else	{
                    cellVal = thisRow.getString(col_Column);
                }
                col_sb.append("<td style='white-space:nowrap;'>");
                // Values are decoded first and then escaped, so that cell text cannot add markup
                // or close the single-quoted style attribute.
                col_sb.append(escapeHtml(Utility.getDecodedString(cellVal)));
                col_sb.append("</td>");
            }
            col_sb.append("</tr>");
        }
        col_sb.append("</table>");

        if(bIsSingleCell){
            resultArray.put(0, new JSONArray(columnData.toString()));
            resultArray.put(1, col_sb.toString());
            resultArray.put(2, nStartRow);
        }else {
            int maxColumns = 0;
            int rowCount = columnData.length();
            for (int i = 0; i < rowCount; i++) {
                JSONArray rowObj = (JSONArray) columnData.get(i);
                maxColumns = Math.max(maxColumns, rowObj.length());
            }
            // Rows are padded in place with "" to the widest row, and the HTML table built above
            // is not returned on this path.
            for (int i = 0; i < rowCount; i++) {
                JSONArray rowObj = (JSONArray) columnData.get(i);
                int currentRowLength = rowObj.length();
                if (currentRowLength < maxColumns) {
                    int colDiff = maxColumns - currentRowLength;
                    for (int j = 0; j < colDiff; j++) {
                        rowObj.put("");
                    }
                }
            }
            resultArray = columnData;
        }
        return resultArray;
    }

    /**
     * Replaces the five HTML-special characters with entities. A null input gives "".
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Applies each non-null setting and returns true if any setter reports a change. Every setter
     * runs, because its result is taken before the OR.
     */
    public static boolean documentSetting(WorkbookContainer container,Workbook workbook,Locale locale,String timeZone,Boolean sheetDir,Workbook.View defView){
        boolean isUpdated = false;
        if(timeZone != null)
        {
            boolean res = workbook.setUserTimezone(timeZone);
            isUpdated = isUpdated || res;
        }
        if(locale != null)
        {
            boolean res = workbook.setFunctionLocale(locale);
            isUpdated = isUpdated || res;
        }
        if(sheetDir != null)
        {
            boolean res = workbook.setSheetDir(sheetDir);
            isUpdated = isUpdated || res;
        }
        if(defView != null)
        {
            boolean res = workbook.setView(defView);
            isUpdated = isUpdated || res;
        }

        return isUpdated;
    }

    public static void applyCopyPasteRange(List sourceRanges, Workbook destWorkbook, DataRange destRange) {
        pasteRangeInto(sourceRanges, destWorkbook, destRange);
    }

    public static PivotTable editPivotModel(String worksheet_id, int sheetNum, Workbook workbook, String pivotTableId, String originRange, int r, int c, List<Map<String, String>> fields, Map<Integer, Integer> sortMap, Map<String, List<Integer>> subtotalMap, boolean rowSubtotal, boolean subtotalReq) throws Exception {
        System.currentTimeMillis();
        LOGGER.log(Level.INFO, "********* ID: *********** {0}", pivotTableId);
        Sheet targetSheet = workbook.getSheetByAssociatedName(originRange);
        PivotTable oldPT = workbook.getDataPivotTable(pivotTableId);
        PivotCellRange oldSourceRange = oldPT.getSourceCellRange();
        PivotTargetGrid targetGrid = new PivotTargetGrid(targetSheet, r, c);

        PivotComponent pivotComponent = oldPT.getPivotComponent();
        ArrayList<Integer> pi_fieldIndexes = new ArrayList<Integer>(oldPT.getPivotFields().size());
        JSONArray fields_old = getPivotFields(oldSourceRange.getSheet(), oldSourceRange.getStartRowIndex(), oldSourceRange.getStartColIndex(), oldSourceRange.getEndColIndex());

        int fIdx;
        boolean pI = false;
        int hierarchyNoItemCount = 0;

        // Map each existing pivot field to the column index of its source field in the current header row
        for (PivotField oldField : oldPT.getPivotFields())
        {
            if(oldField.getSourceFieldName().equals("") || null == oldField.getOrientation() || oldField.getOrientation().equals(PivotField.Orientation.DATA)) {
                pi_fieldIndexes.add(-1);
                continue;
            }
            fIdx=-1;
            for(int j=0;j<fields_old.length();j++)
            {
                JSONObject currentField = fields_old.getJSONObject(j);
                // The field name is encoded, with '+' turned into %20, so that it matches the
                // encoding of the header content.
                String or = Utility.getEncodedString(oldField.getSourceFieldName()).replace("+","%20");
                if(currentField.getString("content").equals(or))
                {
                    fIdx = currentField.getInt("colIndex");
                }
            }
            pi_fieldIndexes.add(fIdx);
            // Counts row and column fields other than the data-layout field, and notes whether any
            // of them has subtotals.
            if(oldField.getIsDataLayoutField() == null && (oldField.getOrientation().equals(PivotField.Orientation.ROW) || oldField.getOrientation().equals(PivotField.Orientation.COLUMN)))
            {
                hierarchyNoItemCount++;
                if(pI==false && oldField.getPivotLevel().getPivotSubtotals().size() > 0)
                    pI=true;
            }
        }

        if (pivotComponent == null) {
            pivotComponent = oldPT.createPivotComponent();
            pivotComponent.setTemplate(oldPT.getThemeConstant());
            // Subtotals are switched off only when there are row or column fields, none of them
            // had subtotals, and the table is not an old-version table.
            if(pI == false && hierarchyNoItemCount > 0 && !oldPT.isOldVersion())
                pivotComponent.setSubTotalRequired(false);
            PivotTable.GrandTotal oldPT_Total = oldPT.getGrandTotal();
            // A missing grand-total setting is treated like the default case: both totals are on.
            if( oldPT_Total == null ) {
                pivotComponent.setRowGrandTotalRequired(true);
                pivotComponent.setColGrandTotalRequired(true);
            }
            else {
                switch(oldPT_Total) {
                    case ROW:
                        pivotComponent.setRowGrandTotalRequired(true);
                        pivotComponent.setColGrandTotalRequired(false);
                        break;
                    case COLUMN:
                        pivotComponent.setRowGrandTotalRequired(false);
                        pivotComponent.setColGrandTotalRequired(true);
                        break;
                    case NONE:
                        pivotComponent.setRowGrandTotalRequired(false);
                        pivotComponent.setColGrandTotalRequired(false);
                        break;
                    default:
                        pivotComponent.setRowGrandTotalRequired(true);
                        pivotComponent.setColGrandTotalRequired(true);
                        break;
                }
            }
        }
        else {
            // An existing component has its field lists cleared so that the calls below can
            // rebuild them.
            pivotComponent.clearAllPivotFieldsList();
        }

        RangeIterator ri =  new RangeIterator(oldSourceRange.getSheet(),oldSourceRange.getStartRowIndex(), oldSourceRange.getStartColIndex(), oldSourceRange.getEndRowIndex(), oldSourceRange.getEndColIndex(), RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, true,false, true, true);
        Cell lastCell = null;
        // This walk finds the last cell of the source range. The source must yield at least one
        // cell, or lastCell stays null and the next line throws.
        while(ri.hasNext())
        {
            lastCell = ri.next().getCell();
        }
        // Only this range, which stops at the row of the last cell, is passed when the fields are
        // set. The component keeps the full old source range.
        PivotCellRange pivotCellRange_1 = new PivotCellRange(oldSourceRange.getSheet(), oldSourceRange.getStartRowIndex(), oldSourceRange.getStartColIndex(), lastCell.getRowIndex(), oldSourceRange.getEndColIndex());
        JSONArray fields_new = getPivotFields(oldSourceRange.getSheet(), oldSourceRange.getStartRowIndex(), oldSourceRange.getStartColIndex(), oldSourceRange.getEndRowIndex(), oldSourceRange.getEndColIndex());
        setEditPivotFields(oldPT, pi_fieldIndexes, pivotCellRange_1, pivotComponent, PivotField.Orientation.DATA, sortMap, subtotalMap, fields, fields_new);
        setEditPivotFields(oldPT, pi_fieldIndexes, pivotCellRange_1, pivotComponent, PivotField.Orientation.PAGE, sortMap, subtotalMap, fields, fields_new);
        setEditPivotFields(oldPT, pi_fieldIndexes, pivotCellRange_1, pivotComponent, PivotField.Orientation.ROW, sortMap, subtotalMap, fields, fields_new);
        setEditPivotFields(oldPT, pi_fieldIndexes, pivotCellRange_1, pivotComponent, PivotField.Orientation.COLUMN, sortMap, subtotalMap, fields, fields_new);

        pivotComponent.setPivotSourceCellRange(oldSourceRange);
        pivotComponent.setPivotTargetGrid(targetGrid);
        return oldPT;
    }

    public static SparklinesGroup editSparklineData(Workbook workbook, Sheet sheet, Range oriRange, Range updatedRange) {
        String range;
        List<SparklinesGroup> sparklinesGroup = sheet.getSparklinesGroupList();
        List<SparklinesGroup.Sparkline> sparklineToSplitList;
        SparklinesGroup.Sparkline sparkline;
        ExpressionImpl expression;
        SparklinesGroup editedSparklineGroup = null;
        // Only the first group whose split gives a result gets the new sparkline. Null is returned
        // if no group matches.
        for(SparklinesGroup group : sparklinesGroup){

            sparklineToSplitList = group.splitSparklinesGroupRanges(updatedRange.toDataRange());

            if(!sparklineToSplitList.isEmpty()) {
                sparkline = sparklineToSplitList.get(0);
                range = getStringFromSparklineRange(oriRange, getSourceOrientation(oriRange, updatedRange));
                expression = new ExpressionImpl(workbook, range, updatedRange.getStartRowIndex(), updatedRange.getStartColIndex(), false, CellReference.ReferenceMode.A1);
                group.addSparklineToList(new SparklinesGroup.Sparkline(expression, updatedRange, getSourceOrientation(oriRange, updatedRange), sparkline.getDestinationOrientation()));

                editedSparklineGroup = group;
                break;
            }
        }
        return editedSparklineGroup;
    }

    public static Workbook.View extractView(Sheet sheet){
        Workbook workbook = sheet.getWorkbook();
        Workbook.View view= workbook.getWorkbookSettings().getSheetView(sheet.getName());
        // A sheet without its own view falls back to the workbook view.
        if(view==null)
            view = workbook.getView();
        return view;
    }
    public static Map mapDeleteRowEntry(Map.Entry entry){
        return deleteRowEntryToMap(entry);
    }
    public static JSONObject fetchDocumentSettings(WorkbookContainer container) throws Exception{
        // The container is not read, and the result is always an empty object.
        JSONObject currentState= new JSONObject();
        return currentState;
    }

    public static Range fillSeries(Sheet oSheet, int nStartRow, int nStartCol, int nEndRow, int nEndCol, int stepValue, String direction, boolean isUnitSelected, FillPaste.FillSeriesType oSeriesType){
        // direction must match a FillPaste.Direction constant name exactly. valueOf throws on any
        // other value, and on null.
        FillPaste.Direction fillPasteDirection = FillPaste.Direction.valueOf(direction);

        return fillSeries(oSheet, nStartRow, nStartCol, nEndRow, nEndCol, stepValue, fillPasteDirection, isUnitSelected, oSeriesType);
    }

    public static Map<String, FilterBean> filterByValue(Sheet sh, int selectedRowIndex, int selectedColIndex, String value) throws Exception {
        FilterBean existingFilterBean,afterFilterBean;
        Map<String, FilterBean> filterBeanMap = null;
        if (sh != null) {
            FilterRange filterRange = sh.getFilterRange();
            boolean isMember = false;
            boolean recreated = false;
            Range range = null;
            if (filterRange != null) {
                range = filterRange.getRange();
                isMember = range.isMember(sh, selectedRowIndex, selectedColIndex);
            }
            JSONObject displayRange = new JSONObject();
            // No filter, or the cell lies outside it: a filter range is detected around the single
            // selected cell. If none is found the method returns null and nothing is changed.
            if (filterRange == null || !isMember) {
                displayRange.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, selectedRowIndex, selectedColIndex, selectedRowIndex, selectedColIndex, true));
                if (ActionJsonUtil.findFilterRange(sh, displayRange)) {
                    // The old filter is dropped before the new one is created, and recreated
                    // records this so the reply can cover both areas.
                    if (filterRange != null) {
                        sh.removeFilterRange();
                        recreated = true;
                    }
                    JSONObject convertedRange = ActionJsonUtil.getFirstRangeFromJsonArray(displayRange.getJSONArray("rangeList"));
                    createFilter(sh, convertedRange.getInt("sr"), convertedRange.getInt("sc"), convertedRange.getInt("er"), convertedRange.getInt("ec"));
                    filterRange = sh.getFilterRange();
                } else {
                    return null;
                }
            }

            // The criteria column is relative to the filter's first column, e.g. selected column 7
            // in a filter starting at column 4 gives 3.
            int startRelColIndex = selectedColIndex - filterRange.getRange().getStartColIndex();
            int startRowIndex = filterRange.getRange().getStartRowIndex();
            int endRowIndex = filterRange.getRange().getEndRowIndex();
            JSONArray values = new JSONArray();
            values.put(value);
            filterBeanMap = applyFilterCriteria(sh, -1, startRelColIndex, values.toString(), "eq", null, null, RangeUtil.getDataType(Arrays.asList(new Range[]{new Range(sh, startRowIndex, selectedColIndex, endRowIndex, selectedColIndex)})).toUpperCase(), null);
            JSONObject filterJSON = new JSONObject();
            if (recreated) {
                // After a recreate, the reported rows are the union of the old and new filter
                // rows. Old rows 2..10 and new rows 5..20 give sr 2, er 20.
                startRowIndex = Math.min(range.getStartRowIndex(), startRowIndex);
                endRowIndex = Math.max(range.getEndRowIndex(), endRowIndex);
            }
            filterJSON.put("sr", startRowIndex);
            filterJSON.put("er", endRowIndex);
            existingFilterBean = filterBeanMap.get(sh.getAssociatedName());
            afterFilterBean = new FilterBean(true, recreated, true, true, filterJSON);
            afterFilterBean.setReconstructFilterIcon(true);
            afterFilterBean.setActualAction(644);
            afterFilterBean.setOutputInfo(existingFilterBean.getOutputInfo());
            filterBeanMap.put(sh.getAssociatedName(), afterFilterBean);

        }
        return filterBeanMap;
    }

    public static ReadOnlyCell find(Workbook workbook, int sheetIndex, int selectedRow, int selectedColumn, String findText, boolean isDirectionDown, boolean isMatchCase, boolean isMatchCell, boolean isWrapAround, int find_scope_action, boolean isBackWardDirection) {
        Sheet selectedSheet = workbook.getSheet(sheetIndex);
        ReadOnlyCell targetCell;
        targetCell = selectedSheet.getReadOnlyCell(selectedRow, selectedColumn);

        FindScope scope = FindScope.getZSFindScopeForAction(find_scope_action);
        FindInputBean inputBean = new FindInputBean(findText, targetCell, scope);
        inputBean.setMatchCase(isMatchCase);
        inputBean.setMatchEntireCellContent(isMatchCell);
        // The find bean stores "up", so it receives the inverse of isDirectionDown.
        inputBean.setDirectionUp(!isDirectionDown);

        ReadOnlyCell commonNextCellReference;
        List<DataRange> rangeLst = new ArrayList<DataRange>();
        rangeLst = FindInputBean.getSelectedDataRanges(scope, rangeLst, targetCell);
        commonNextCellReference = find(inputBean, rangeLst);
        return commonNextCellReference;
    }



    public static List<Cell> findAll(Workbook workbook, int sheetIndex, int selectedRow, int selectedColumn,String findText, boolean isMatchCase, boolean isMatchCell,  int find_scope_action) {
        Sheet selectedSheet = workbook.getSheet(sheetIndex);
        ReadOnlyCell targetCell;
        // Negative indices are clamped to 0, e.g. row -1 becomes row 0, so the start cell is
        // always a valid read.
        selectedRow = selectedRow < 0 ? 0 : selectedRow;
        selectedColumn = selectedColumn < 0 ? 0 : selectedColumn;
        targetCell = selectedSheet.getReadOnlyCell(selectedRow, selectedColumn);
        FindScope scope = FindScope.getZSFindScopeForAction(find_scope_action);
        FindInputBean inputBean = new FindInputBean(findText, targetCell, scope);
        inputBean.setMatchCase(isMatchCase);
        inputBean.setMatchEntireCellContent(isMatchCell);
        List<DataRange> rangeLst = new ArrayList<DataRange>();
        rangeLst = FindInputBean.getSelectedDataRanges(scope, rangeLst, targetCell);
        return findAll(inputBean, rangeLst);
    }

    /**
     * Returns -1 when pos is null, unrecognised, or the named sheet is not found. For sheets A, B,
     * C with current B: "BeforeCurrentSheet" gives 1, "AfterCurrentSheet" gives 2, "At End" gives
     * 3, "At First" gives 0.
     */
    public static int findSheetPosition(WorkbookContainer wbc,String currentSheet,String pos, String afterSheetName) throws Exception {
        Integer absPosition = -1;
        Workbook workbook = wbc.getWorkbook(null);
        String[] sheetNames = workbook.getSheetNames(false);
        if(pos==null)
        {
            return absPosition;
        }
        switch (pos)
        {
            case "BeforeCurrentSheet":
            {
                for (int i = 0; i < sheetNames.length; i++) {
                    if (currentSheet.equals(sheetNames[i])) {
                        absPosition = i;
                        break;
                    }
                }
                break;
            }
            case "AfterCurrentSheet":
            {
                for (int i = 0; i < sheetNames.length; i++) {
                    if (currentSheet.equals(sheetNames[i])) {
                        absPosition = i + 1;
                        break;
                    }
                }
                break;
            }
            case "At End":
            {
                absPosition = sheetNames.length ;
                break;
            }
            case "At First":
            {
                absPosition = 0;
                break;
            }
            case "After":
            {
                for (int i = 0; i < sheetNames.length; i++) {
                    if (afterSheetName.equals(sheetNames[i])) {
                        absPosition = i + 1;
                        break;
                    }
                }
                break;
            }
        }
        return absPosition;
    }

    public static String formatNumber(Workbook wb, List<DataRange> dataRanges, Sheet sh, int startRow, int startCol, String listName, String country, String language) {
        Locale locale = new Locale(language, country);
        Locale functionLocale = alignWithFNLocale(wb.getFunctionLocale(), locale);
         // One cache is shared by all ranges so equal source patterns map to the same result
         // pattern.
         HashMap<Pattern, Pattern> patternCache = new HashMap<>();
        int decimalPlaces = 0;
        boolean isGroupingUsed = false;
        Cell anchorCell = sh.getCellReadOnly(startRow, startCol);
        if (listName != null) {
            switch (listName) {
                case "decimalDec":
                case "decimalInc": {
                    // Decimal places or grouping are read once from the anchor cell and applied to
                    // every range, so all ranges step from the anchor's format.
                    decimalPlaces = getFractionDigitOfCellValue(anchorCell, functionLocale);
                    break;
                }
                case "comma": {
                    isGroupingUsed = isGroupingUsedInCellValue(anchorCell, functionLocale);
                    break;
                }
            }

        }
        for (DataRange dataRange : dataRanges) {
            int startR, startC, endR, endC;
            Sheet sheet = wb.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
            startR = dataRange.getStartRowIndex();
            startC = dataRange.getStartColIndex();
            endR = dataRange.getEndRowIndex();
            endC = dataRange.getEndColIndex();
            // the range spans every row of the sheet
            boolean fullColumn = startR == 0 && endR == 65535;
            formatNumber(sheet, functionLocale, wb.getFunctionLocale(), startR, startC, endR, endC, isGroupingUsed, decimalPlaces, listName, fullColumn, patternCache);
        }
        // The anchor pattern is read after formatting, so it reflects the new format. The result
        // is null when the anchor cell is absent or its format is neither a DecimalFormat nor a
        // SpecialFormat.
        String formattedPattern = null;
        if(anchorCell!=null) {
            CellImpl cellImpl = (CellImpl) anchorCell;
            Pattern anchorPattern = cellImpl.getPattern(2);
            if (anchorPattern == null || anchorPattern.getFormatReadOnly() == null ||
                    !((anchorPattern.getFormatReadOnly() instanceof DecimalFormat) || (anchorPattern.getFormatReadOnly() instanceof SpecialFormat))) {
                return null;
            }
            formattedPattern = anchorPattern.getLocalizedPatternString();
        }
        return formattedPattern;
    }

    public static void freezePaneCols(Sheet sh,int sc,int ec){
    	sh.getWorkbook().getWorkbookSettings().setFreezePaneCols(sh.getName(), sc, ec);
    }

    public static void freezePaneRows(Sheet sh,int sc,int ec){
    	sh.getWorkbook().getWorkbookSettings().setFreezePaneRows(sh.getName(), sc, ec);
    }

    public static LinearIntegralRange toLinearIntegralRange(DataRange dataRange) {
        return toInsertRowLinearRange(dataRange);
    }

    public static String generateNewPivotName(Workbook wb) {
        String pivotName = ActionUtil.getNewPivotName(wb);
        wb.addPivotName(pivotName);
        return pivotName;
    }
    public static String generateNewSheetName(Workbook workbook, String sheetName1) throws Exception {
        String[] sheetNames = workbook.getSheetNames(true);
        String sheetName = sheetName1 + "1";
        int len = sheetNames.length;
        // More than 255 existing sheets is rejected before any name is tried.
        if (len > 255) {
            throw new Exception("Error.Sheet.Limit.Exceed");
        }
        boolean trueflag = true;
        int i = 1;
        // Candidates are tried as base1, base2, ... with a case-insensitive match, and the scan
        // restarts after every clash. With at most 255 existing names, at least one of the 256
        // candidates is always free. Existing "Sheet1" and "sheet2" give "Sheet3".
        while (trueflag && (i <= 256)) {
            boolean flag = false;
            for (int j = 0; j < len; j++) {
                String cSheetName = sheetNames[j];
                if (sheetName.equalsIgnoreCase(cSheetName)) {
                    flag = true;
                    i += 1;
                    sheetName = sheetName1 + i;
                    break;
                }
            }
            if (!flag) {
                trueflag = false;
            }
        }
        return sheetName;
    }
    public static JSONArray getASNJsonArray(JSONObject actionJSON) {
        JSONObject jsonToExtractRangeIndicesFrom = getJsonToExtractRangeIndicesFrom(actionJSON);
        return jsonToExtractRangeIndicesFrom.optJSONArray("sheetList");
    }

    public static Map<String, FilterBean> getAffectedFilterDetails(Workbook workbook, List<DataRange> dataRanges, int actionId, Map<DataRange, List<DataRange>> rangeMap) {
        DataRange dataRange;
        Map<String, FilterBean> filterDetails = new HashMap<>();
        Sheet sheet;
        int len = dataRanges.size();
        // These three actions judge each destination range against its own source ranges from
        // rangeMap. All other actions look only at the range bounds.
        if (actionId == 53 || actionId == 673 || actionId == 674)
        {
            for (int i=0;i<len;i++) {
                dataRange = dataRanges.get(i);
                sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
                FilterBean filterBean = getAffectedFilterDetailsWithDestinationRange(sheet, actionId,dataRange,rangeMap.get(dataRange));
                if (filterBean != null ) {
                    FilterBean oldFilterBean = filterDetails.get(dataRange.getAssociatedSheetName());
                    // Per sheet, a later bean replaces an earlier one unless the earlier one
                    // already reports the filter removed, so a removal result is never
                    // overwritten.
                    if (oldFilterBean == null || (oldFilterBean != null && !oldFilterBean.isFilterRemoved())) {
                        filterDetails.put(dataRange.getAssociatedSheetName(), filterBean);
                    }
                }
            }
        } else {
            for (int i=0;i<len;i++) {
                dataRange = dataRanges.get(i);
                sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
                int startRow, endRow, startCol, endCol;
                startRow = dataRange.getStartRowIndex();
                endRow = dataRange.getEndRowIndex();
                startCol = dataRange.getStartColIndex();
                endCol = dataRange.getEndColIndex();
                FilterBean filterBean = getAffectedFilterDetails(sheet, startRow, startCol, endRow, endCol, actionId);
                if (filterBean != null) {
                    FilterBean oldFilterBean = filterDetails.get(dataRange.getAssociatedSheetName());
                    if (oldFilterBean == null || (oldFilterBean != null && !oldFilterBean.isFilterRemoved())) {
                        filterDetails.put(dataRange.getAssociatedSheetName(), filterBean);
                    }
                }
            }
        }
        return filterDetails;
    }

    /**
     * Decides whether the filter on the destination sheet survives a paste-style action. A filter
     * lying wholly inside the destination range is treated as removed. The result is null when the
     * destination sheet has no filter.
     */
    private static FilterBean getAffectedFilterDetailsWithDestinationRange(Sheet sheet, int actionId, DataRange destinationRange, List<DataRange> sourceRanges) {
        FilterBean sourceRangeFilterBean = null;
        if (sheet != null) {
            boolean filterCreated = false;
            boolean filterRemoved = false;
            boolean sameSheetSelectedRange = false;
            FilterRange tempFilterRange = sheet.getFilterRange();
            if (tempFilterRange != null) {
                Range filterRange = tempFilterRange.getRange();
                int filterRangeStartRow = filterRange.getStartRowIndex();
                int filterRangeStartColumn = filterRange.getStartColIndex();
                int filterRangeEndRow = filterRange.getEndRowIndex();
                int filterRangeEndColumn = filterRange.getEndColIndex();
                int sourceRangeStartRow = destinationRange.getStartRowIndex();
                int sourceRangeStartColumn = destinationRange.getStartColIndex();
                int sourceRangeEndRow = destinationRange.getEndRowIndex();
                int sourceRangeEndColumn = destinationRange.getEndColIndex();

                if (filterRangeStartRow >= sourceRangeStartRow && filterRangeEndRow <= sourceRangeEndRow && filterRangeStartColumn >= sourceRangeStartColumn && filterRangeEndColumn <= sourceRangeEndColumn) {
                    filterRemoved = true;
                    if (tempFilterRange.getFilter() != null) {
                        sourceRangeFilterBean = getRemovedFilterBean(tempFilterRange, true);
                    }
                    // a source range on the same sheet recreates the filter
                    for (DataRange srcDataRange : sourceRanges) {
                        Sheet srcSheet = sheet.getWorkbook().getSheetByAssociatedName(srcDataRange.getAssociatedSheetName());
                        if (srcSheet != null && srcSheet.getName().equals(sheet.getName())) {
                            if (sourceRangeFilterBean != null) {
                                sourceRangeFilterBean.setFilterCreated(true);
                                sourceRangeFilterBean.setActualAction(actionId);
                                return sourceRangeFilterBean;
                            }
                            sameSheetSelectedRange = true;
                            filterCreated = true;
                        }
                    }
                }
                // Runs even when the destination does not cover the filter. The first source whose
                // own sheet filter lies wholly inside that source range ends the search, but only
                // if that filter has criteria.
                for (DataRange srcDataRange : sourceRanges) {
                    if (srcDataRange != null) {
                        Sheet srcSheet = sheet.getWorkbook().getSheetByAssociatedName(srcDataRange.getAssociatedSheetName());
                        sourceRangeStartRow = srcDataRange.getStartRowIndex();
                        sourceRangeStartColumn = srcDataRange.getStartColIndex();
                        sourceRangeEndRow = srcDataRange.getEndRowIndex();
                        sourceRangeEndColumn = srcDataRange.getEndColIndex();

                        FilterRange filterRangeOfSrc = srcSheet.getFilterRange();
                        if (filterRangeOfSrc != null) {
                            Range filterRangeOfSrcSheet = filterRangeOfSrc.getRange();               //check if filter range of src lies within src selected range or not
                            int filterRangeOfSrcStartRow = filterRangeOfSrcSheet.getStartRowIndex();
                            int filterRangeOfSrcStartColumn = filterRangeOfSrcSheet.getStartColIndex();
                            int filterRangeOfSrcEndRow = filterRangeOfSrcSheet.getEndRowIndex();
                            int filterRangeOfSrcEndColumn = filterRangeOfSrcSheet.getEndColIndex();

                            if ((filterRangeOfSrcStartRow >= sourceRangeStartRow && filterRangeOfSrcEndRow <= sourceRangeEndRow && filterRangeOfSrcStartColumn >= sourceRangeStartColumn && filterRangeOfSrcEndColumn <= sourceRangeEndColumn)) {
                                if (filterRangeOfSrc.getFilter() != null) {
                                    return getRemovedFilterBean(filterRangeOfSrc, true);
                                }
                                filterRemoved = true;
                            }
                        }
                    }
                }
                // Only reached without criteria on the destination filter. It reports a recreate,
                // with no filter JSON, when a same-sheet source was seen.
                if (sameSheetSelectedRange) {
                    sourceRangeFilterBean = new FilterBean(filterCreated, filterRemoved, false, sameSheetSelectedRange, null);
                    sourceRangeFilterBean.setActualAction(actionId);
                }
            }
        }
        return sourceRangeFilterBean;
    }

    public static String getBoldValue(int value) {
        return value == 1 ? "bold" : null;
    }
    /**
     * Gets the border value from the cell style and replaces its color, leaving the border style attribute unchanged.
     */
    public static String getBorderColor(Sheet sh, int startR, int startC, int endR, int endC, int cellAction, String borderColor) throws Exception {
        String borderValue = getBorderValue(sh, startR, startC, endR, endC, cellAction);
        StringBuilder sb = new StringBuilder(borderValue);
        int index1 = sb.indexOf("#");
        if (index1 == -1) {
            throw new Exception("Color attribute is not available in BorderValue");
        }
        // Everything from the first '#' to the end is replaced. "0.0138in solid #000000" with
        // "#ff0000" gives "0.0138in solid #ff0000".
        sb.replace(index1, sb.length(), borderColor);
        return sb.toString();
    }

    public static String getBorderStyle(Sheet sh, int startR, int startC, int endR, int endC, int cellAction, String borderType) {
        if (borderType.equalsIgnoreCase("none")) {
            return borderType;
        }
        String borderValue = getBorderValue(sh, startR, startC, endR, endC, cellAction);
        StringBuilder sb = new StringBuilder(borderValue);
        int index1 = sb.indexOf("#");
        // Everything before the space that precedes '#' is replaced, so the width goes along with
        // the style. "0.0138in solid #000000" with "dashed" gives "dashed #000000".
        sb.replace(0, index1 - 1, borderType);
        return sb.toString();
    }
    public static String getBorderValue(Sheet sh, int startR, int startC, int endR, int endC, int cellAction) {
        // Actions 119 and 120 read the border one column or row past the start. This happens only
        // when the range spans more than one column or row and the start is not already the last
        // column 255 or last row 65535.
        if ((cellAction == 119) && (startC != endC) && (startC != 255)) {
            startC++;
        }
        if ((cellAction == 120) && (startR != endR) && (startR != 65535)) {
            startR++;
        }
        // Action 17 reads the bottom row and 14 the right column. Every other action reads at the
        // start row and column.
        int r = (cellAction == 16) ? startR : (cellAction == 17) ? endR : startR;
        int c = (cellAction == 13) ? startC : (cellAction == 14) ? endC : startC;
        String borderValue = null;
        Cell cell = sh.getReadOnlyCell(r, c).getCell();
        CellStyle style = null;
        if (cell != null) {
            CellImpl cellImpl = (CellImpl) cell;
            style = cellImpl.getCellStyleReadOnly();
        }
        if (style != null) {
            borderValue = style.getBorder();
            // A side-specific border is consulted only when the cell has no overall border.
            if (borderValue == null) {
                switch (cellAction) {
                    case 17:
                    case 116:
                        borderValue = style.getBorderBottom();
                        break;
                    case 13:
                    case 19:
                    case 25:
                    case 113:
                    case 119:
                        borderValue = style.getBorderLeft();
                        break;
                    case 14:
                    case 114:
                        borderValue = style.getBorderRight();
                        break;
                    case 16:
                    case 115:
                    case 120:
                        borderValue = style.getBorderTop();
                        break;
                    default:
                        break;
                }
            }
        }
        // A missing or "none" border falls back to a thin solid black border, so callers always
        // get a string containing '#'.
        if (borderValue == null || borderValue.contains("none")) {
            borderValue = "0.0138in solid #000000";
        }
        return borderValue;
    }

    /**
     * Maps a style action to its style class and property name, or to null when the action has
     * none.
     */
    public static String[] getClassAndProperty(int action) {
        String[] retVal = new String[2];
        switch (action) {
            case 38:
                retVal[0] = "TextStyle";
                retVal[1] = "fontWeight";
                break;
            case 17:
                retVal[0] = "CellStyle";
                retVal[1] = "borderBottom";
                break;
            case 13:
                retVal[0] = "CellStyle";
                retVal[1] = "borderLeft";
                break;
            case 14:
                retVal[0] = "CellStyle";
                retVal[1] = "borderRight";
                break;
            case 25:
            case 36:
                retVal[0] = "CellStyle";
                retVal[1] = "border";
                break;
            case 16:
                retVal[0] = "CellStyle";
                retVal[1] = "borderTop";
                break;
            case 3:
                retVal[0] = "TextStyle";
                retVal[1] = "fontName";
                break;
            case 4:
                retVal[0] = "TextStyle";
                retVal[1] = "fontSize";
                break;
            case 1:
                retVal[0] = "TextStyle";
                retVal[1] = "fontStyle";
                break;
            case 2:
                retVal[0] = "TextStyle";
                retVal[1] = "textUnderlineStyle";
                break;
            case 77:
                retVal[0] = "TextStyle";
                retVal[1] = "textLineThroughStyle";
                break;
            case 8:
                retVal[0] = "TextStyle";
                retVal[1] = "color";
                break;
            case 7:
                retVal[0] = "CellStyle";
                retVal[1] = "backgroundColor";
                break;
            case 6:
                retVal[0] = "ParagraphStyle";
                retVal[1] = "textAlign";
                break;
            case 5:
                retVal[0] = "CellStyle";
                retVal[1] = "verticalAlign";
                break;
            case 9:
                retVal[0] = "CellStyle";
                retVal[1] = "wrapOption";
                break;
            default:
                return null;
        }
        return retVal;
    }

    /**
     * Client flags are "1" when set and "-1" otherwise. Wrap alone uses "0" for unset.
     */
    public static String getClientBoldValue(String bold) {
        return "bold".equals(bold) ? "1" : "-1";
    }

    public static String getClientItalicValue(String italic) {
        return "italic".equals(italic) ? "1" : "-1";
    }

    public static String getClientStrikeThroughValue(String st) {
        return "solid".equals(st) ? "1" : "-1";
    }

    public static String getClientUnderlineValue(String ul) {
        return "solid".equals(ul) ? "1" : "-1";
    }

    public static String getClientWrapValue(String wrapText) {
        return "wrap".equals(wrapText) ? "1" : "0";
    }

    public static int getClipTimeToLive() {
        return -1;
    }

    /**
     * Returns null for null, "-1" or "default". "#..." values are returned as given. Text
     * containing "(" has the part up to ")" converted to hex. Any other text is returned
     * unchanged.
     */
    public static String getColorValue(String actionParam) {
        String color = actionParam;
        if (color == null || color.equals("-1") || color.equals("default")) {
            color = null;
        } else if (!color.startsWith("#")) {
            int rgbStart = color.indexOf("(");
            if (rgbStart >= 0) {
                String rgb = color.substring(rgbStart + 1, color.indexOf(")"));
                color = EngineUtils1.getColorValueAsHex(rgb);
            }
        }
        return color;
    }
    /**
     * Iterable.forEach needs API level 24, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static JSONArray getColumnDetails(Workbook selectedWorkbook, Sheet activeSheet, List<List<Integer>> selectedRange, int actionId, int defaultWidth, int zoomBasedHeaderHeight, int maxTextWidth, int zoomFactor)
    {
        JSONArray columnLst = new JSONArray();
        HashMap<Integer,Integer> selectedColumns = new HashMap<Integer,Integer>();
        selectedRange.forEach(new SheetListConsumer(activeSheet, actionId, zoomFactor, selectedColumns));
        // Copying into a TreeMap emits the columns in ascending index order.
        TreeMap<Integer,Integer> sortedColumns = new TreeMap<>(selectedColumns);
        sortedColumns.entrySet().forEach(new RangeActionConsumer(columnLst, 3));
        return columnLst;
    }
    public static int getDateSeparator(Locale locale){
		Date today = new Date();
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT,locale);
		String dateStr = df.format(today);
		int sep = 0;
		for(int i = 0; i < dateStr.length(); i++){
			// Skips ASCII digits and Devanagari digits U+0966 to U+096F, so locales that print
			// native digits still yield their separator. The first other character is returned as
			// its code, e.g. '/' gives 47. The result is 0 if every character is a digit.
			if ((dateStr.charAt(i) > '9' || dateStr.charAt(i) < '0') && (dateStr.charAt(i) < '\u0966' || dateStr.charAt(i) > '\u096f'))
			{
				sep = dateStr.charAt(i);
				break;
			}
		}
		return sep;
	}
    public static HashSet<Cell> getDependentCells(int sheetIndex, List<Cell> todoCells, List<Range> uncommittedRanges, boolean repairFlag) {
        // Collecting into a set collapses dependents reached through more than one range or cell.
        HashSet<Cell> reEvaluateDependents = new HashSet<>();
        reEvaluateDependents.addAll(ReEvaluate.getReEvaluateDependents(uncommittedRanges, todoCells, repairFlag));
        return reEvaluateDependents;
    }

    /**
     * Only a single row of more than one cell is horizontal. A single column, a single cell and a
     * block of several rows and columns all give vertical.
     */
    public static SparklinesGroup.SparklineOrientation getDestinationOrientation(Range range) {
        int startRow = range.getStartRowIndex();
        int endRow = range.getEndRowIndex();
        int startColumn = range.getStartColIndex();
        int endColumn = range.getEndColIndex();
        if (startRow == endRow && range.getSize() > 1) {
            return SparklinesGroup.SparklineOrientation.HORIZONTAL;
        } else if (startColumn == endColumn && range.getSize() > 1) {
            return SparklinesGroup.SparklineOrientation.VERTICAL;
        } else {
            return SparklinesGroup.SparklineOrientation.VERTICAL;
        }
    }

    /**
     * Copies each group into a LinkedList, keeping its iteration order.
     */
    public static List<List<Integer>> getDuplicateList(Collection<Collection<Integer>> duplicateIndicesCollection) {
        LinkedList<List<Integer>> duplicateList = new LinkedList<>();
        duplicateIndicesCollection.forEach(collection -> duplicateList.add(new LinkedList<>(collection)));
        return duplicateList;
    }

    /**
     * Group entries are row offsets from startRowIndex, so with a start of 5, [0,3] means rows 5
     * and 8. In "unique" mode, single-entry groups are emitted, and larger groups emit only their
     * first row when keepFirst is set. In "duplicate" mode, only groups with more than one entry
     * are emitted, and their first row is skipped unless keepFirst is set. Any other operation
     * yields an empty array, and a null operation throws NullPointerException at the switch.
     */
    public static JSONArray getDuplicateRanges(Workbook workbook, Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex,
                                               List<List<Integer>> duplicatesList, boolean keepFirst, String operation) {
        JSONArray duplicateRanges = new JSONArray();
        for (List<Integer> list : duplicatesList) {
            int i;
            switch (operation) {
                case "unique":
                    if (list.size() == 1) {
                        i = 0;
                        while (i < list.size()) {
                            int rowIdx = list.get(i) + startRowIndex;
                            DataRange tempDataRange = new DataRange(sheet.getAssociatedName(), rowIdx, startColIndex, rowIdx, endColIndex);
                            duplicateRanges.put(tempDataRange.toString());
                            i++;
                        }
                    } else {
                        i = 0;
                        if (keepFirst == true) {
                            while (i < list.size()) {
                                if (i == 0) {
                                    int rowIdx1 = list.get(i) + startRowIndex;
                                    DataRange tempDataRange = new DataRange(sheet.getAssociatedName(), rowIdx1, startColIndex, rowIdx1, endColIndex);
                                    duplicateRanges.put(tempDataRange.toString());
                                }
                                i++;
                            }
                        }
                    }
                    break;
                case "duplicate":
                    if (list.size() > 1) {
                        for (i = 0; i < list.size(); i++) {
                            if (keepFirst == false && i == 0) {
                                continue;
                            }
                            int rowIdx1 = list.get(i) + startRowIndex;
                            DataRange tempDataRange = new DataRange(sheet.getAssociatedName(), rowIdx1, startColIndex, rowIdx1, endColIndex);
                            duplicateRanges.put(tempDataRange.toString());
                        }
                    }
                    break;
            }
        }
        return duplicateRanges;
    }

    public static Collection<Collection<Integer>> getDuplicateRows(Workbook model, DataRange range, Collection<Integer> queryRows) {
        return null;
    }

    public static Object getDuplicatesInfo(Workbook model, Sheet sheet, List<List<Integer>> duplicatesList, int startRowIndex,
                                           int startColIndex, int endRowIndex, int endColIndex, String operation) {
        JSONObject duplicatesInfoObj = new JSONObject();
        int duplicateCount = 0;
        for (List<Integer> l1 : duplicatesList) {
            if (l1.size() > 1) {
                duplicateCount = duplicateCount + l1.size();
            }
        }
        duplicatesInfoObj.put("duplicateEntries", duplicatesList.size());
        duplicatesInfoObj.put("duplicateCount", duplicateCount);
        // The range holds endRow - startRow + 1 rows, and every row in a multi-entry group counts
        // as a duplicate. For rows 0 to 9 with groups of sizes 3, 1 and 2, duplicateCount is 5,
        // uniqueValueCount is 5 and duplicateEntries is 3, because single-entry groups are counted
        // too.
        duplicatesInfoObj.put("uniqueValueCount", (((endRowIndex - startRowIndex) - duplicateCount) + 1));
        return duplicatesInfoObj;

    }

    /**
     * Only "ty" values of OR and AND set a combine type; anything else leaves NONE. Field numbers
     * "fi" are taken as given.
     */
    public static Filter getFilter(JSONObject filterObj) {
        String filterType = filterObj.getString("ty");
        Filter.Type type = Filter.Type.NONE;
        if (filterType != null) {
            switch (filterType) {
                case "OR":
                    type = Filter.Type.OR;
                    break;
                case "AND":
                    type = Filter.Type.AND;
                    break;
            }
        }
        Filter filter = new Filter(type);
        for (Object condition : filterObj.getJSONArray("fc").toArray()) {
            JSONObject cond = (JSONObject) condition;
            String dataType = cond.getString("dt");
            String value = cond.getString("v");
            String operation = cond.getString("o");
            int fieldNo = cond.getInt("fi");

            FilterCondition filterCondition = new FilterCondition(fieldNo, dataType, value, operation);
            filter.addCondition(filterCondition);
        }
        return filter;
    }

    /**
     * Returns null when there is no filter range; otherwise returns the applied columns as JSON
     * array text.
     */
    public static String getFilterCriteriaAppliedCols(FilterRange filterRange) {
        String filterAppliedCols = null;
        if (filterRange != null) {
            JSONArray filterColArray = new JSONArray();
            List<Integer> filterColList = getFilteredCols(filterRange);
            for (Integer colNo : filterColList) {
                filterColArray.put(colNo);
            }
            filterAppliedCols = filterColArray.toString();
        }
        return filterAppliedCols;
    }

    /**
     * Field numbers are relative to the filter, so numOfPreviousCols shifts them to sheet columns.
     * Columns are appended to the list passed in without repeats, and a new list is created when
     * none is given.
     */
    private static List<Integer> getFilteredCols(Filter filter, int numOfPreviousCols, List<Integer> filterColList) {
        if (filterColList == null) {
            filterColList = new ArrayList<>();
        }
        for (FilterCondition filterCondition : filter.getFilterConditionList()) {
            int filledCol = filterCondition.getFieldNumber() + numOfPreviousCols;
            if (!filterColList.contains(filledCol)) {
                filterColList.add(filledCol);
            }
        }
        return filterColList;
    }

    /**
     * Adds up element 1 of each inner array, and an empty array gives 0.
     */
    public static Integer getFilteredRows(JSONArray arr) {
        int rows = 0;
        for (int i = 0; i < arr.length(); i++) {
            JSONArray row = (JSONArray) arr.get(i);
            rows += row.getInt(1);
        }
        return rows;
    }

    /**
     * One entry per column of each range, holding the formula text "f" and its target row "r" and
     * column "c".
     */
    public static JSONArray getFormulasAndCellsForComputeSum(Workbook model, List<DataRange> ranges, String sheetKey, String computeType) throws Exception {
        JSONArray FnRC = new JSONArray();
        JSONObject tempObj;
        for (DataRange range : ranges) {
            int startRowIndex = range.getStartRowIndex();
            int startColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            Sheet sheet = model.getSheetByAssociatedName(range.getAssociatedSheetName());
            while (startColIndex <= endColIndex) {
                tempObj = new JSONObject();
                String sStartCellRef = CellUtil.getCellReference(startColIndex, startRowIndex);
                String sEndCellRef = CellUtil.getCellReference(startColIndex, endRowIndex);
                // The formula goes into the first cell below the range whose content is null or
                // blank. The summed range stays startRow to endRow and never includes the cells
                // skipped over.
                int loopNo = endRowIndex + 1;
                Cell tempCell = sheet.getCell(loopNo, startColIndex);
                while (tempCell != null && tempCell.getContent() != null && !"".equals(tempCell.getContent().trim())) {
                    tempCell = sheet.getCell(++loopNo, startColIndex);
                }
                DataRange DataRange = new DataRange(sheet.getAssociatedName(), loopNo, startColIndex, loopNo, startColIndex);
                // A locked target cell aborts the whole call with the message key as text, so
                // formulas already built for earlier columns are discarded.
                if (RangeUtil.isRangeHasLockedRange(sheet, DataRange, sheetKey, -1)) {
                    throw new Exception("ProtectedRange.alert.ProtectRangeMessage");
                } else {
                    String formulaStr = "=" + computeType + "(" + sStartCellRef + ":" + sEndCellRef + ")";
                    FilterRange fnRange = sheet.getFilterRange();
                    // Under an active filter, SUBTOTAL is used with ";" as the argument separator,
                    // and the function number picks the aggregate.
                    if (fnRange != null && fnRange.getFilter() != null) {
                        formulaStr = "=SUBTOTAL(" + getFunctionNumber(computeType) + ";" + sStartCellRef + ":" + sEndCellRef + ")";
                    }
                    tempObj.put("f", formulaStr);
                    tempObj.put("r", loopNo);
                    tempObj.put("c", startColIndex);
                    FnRC.put(tempObj);
                    startColIndex++;
                }
            }
        }
        return FnRC;
    }

    /**
     * Row-wise counterpart: one formula per row, placed in the first blank cell to the right of
     * endColIndex.
     */
    public static JSONArray getFormulasAndCellsForComputeSumC(Workbook model, List<DataRange> ranges, String sheetKey, String computeType) throws Exception {
        JSONArray FnRC = new JSONArray();
        JSONObject tempObj;
        for (DataRange range : ranges) {
            int startRowIndex = range.getStartRowIndex();
            int startColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            Sheet sheet = model.getSheetByAssociatedName(range.getAssociatedSheetName());
            while (startRowIndex <= endRowIndex) {
                tempObj = new JSONObject();
                String sStartCellRef = CellUtil.getCellReference(startColIndex, startRowIndex);
                String sEndCellRef = CellUtil.getCellReference(endColIndex, startRowIndex);
                int loopNo = endColIndex + 1;
                Cell tempCell = sheet.getCell(startRowIndex, loopNo);
                while (tempCell != null && tempCell.getContent() != null && !"".equals(tempCell.getContent().trim())) {
                    tempCell = sheet.getCell(startRowIndex, ++loopNo);
                }
                DataRange DataRange = new DataRange(sheet.getAssociatedName(), startRowIndex, loopNo, startRowIndex, loopNo);
                if (RangeUtil.isRangeHasLockedRange(sheet, DataRange, sheetKey, -1)) {
                    throw new Exception("ProtectedRange.alert.ProtectRangeMessage");
                } else {
                    String formulaStr = "=" + computeType + "(" + sStartCellRef + ":" + sEndCellRef + ")";
                    FilterRange fnRange = sheet.getFilterRange();
                    if (fnRange != null && fnRange.getFilter() != null) {
                        formulaStr = "=SUBTOTAL(" + getFunctionNumber(computeType) + ";" + sStartCellRef + ":" + sEndCellRef + ")";
                    }
                    tempObj.put("f", formulaStr);
                    tempObj.put("r", startRowIndex);
                    tempObj.put("c", loopNo);
                    FnRC.put(tempObj);
                    startRowIndex++;
                }
            }
        }
        return FnRC;
    }

    /**
     * Returns 0 for a null cell and for formats that are neither DecimalFormat nor SpecialFormat.
     */
    private static int getFractionDigitOfCellValue(Cell cell, Locale formatLoc) {
        int fracDigit = 0;
        if (cell != null) {
            Pattern pattern = ((CellImpl) cell).getPattern(2);
            if (pattern == null || pattern.getFormatReadOnly() == null) {
                Locale fnloc = cell.getFunctionLocale();
                pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, fnloc, fnloc);
            }
            Format cellFormt = pattern.getFormatReadOnly();
            if (cellFormt instanceof DecimalFormat || cellFormt instanceof SpecialFormat) {
                DecimalFormat fmt;
                if (cellFormt instanceof SpecialFormat) {
                    fmt = ((SpecialFormat) cellFormt).getDecimalFormat();
                } else {
                    fmt = (DecimalFormat) cellFormt;
                }
                // When minimum and maximum fraction digits are equal, or the value is not a
                // number, the format's own digit count is used. Otherwise the count is measured on
                // the formatted value: with 0 to 3 digits, 2.5 formats as "2.5", the separator is
                // at 1, and the result is 3 - 1 - 1 = 1.
                if (fmt.getMinimumFractionDigits() == fmt.getMaximumFractionDigits() || !cell.getType().isNumberType()) {
                    fracDigit = fmt.getMinimumFractionDigits();

                } else {
                    String result = fmt.format(cell.getValue().getValue());
                    int sepIndex = result.indexOf(fmt.getDecimalFormatSymbols().getDecimalSeparator());
                    if (sepIndex != -1) {
                        fracDigit = (result.length() - sepIndex) - 1;
                    }
                }
            }
        }
        return fracDigit;
    }

    /**
     * SUBTOTAL function numbers. The 100-series forms leave out hidden rows, and unknown types
     * fall back to 109 (SUM).
     */
    private static int getFunctionNumber(String computeType) {
        int fnNo = 109;
        switch (computeType) {
            case "SUM":
                fnNo = 109;
                break;
            case "AVERAGE":
                fnNo = 101;
                break;
            case "COUNT":
                fnNo = 102;
                break;
            case "COUNTA":
                fnNo = 103;
                break;
            case "MAX":
                fnNo = 104;
                break;
            case "MIN":
                fnNo = 105;
                break;
        }
        return fnNo;
    }

    /**
     * 1, 2 and 3 map to start, center and end; any other value gives null.
     */
    public static String getHalign(int horAlign) {
        String horAlignStr = null;
        if (horAlign == 1) {
            horAlignStr = "start";
        } else if (horAlign == 2) {
            horAlignStr = "center";
        } else if (horAlign == 3) {
            horAlignStr = "end";
        }
        return horAlignStr;
    }

    /**
     * "-1" clears alignment, "right" and "left" map to "end" and "start", and any other value
     * passes through unchanged. A null value throws NullPointerException.
     */
    public static String getHalignValue(String halignValue) {
        String horalign = halignValue;
        if (horalign.equals("-1")) {
            horalign = null;
        } else if (halignValue.equals("right")) {
            horalign = "end";
        } else if (halignValue.equals("left")) {
            horalign = "start";
        }
        return horalign;
    }

    /**
     * Stream use needs Android API level 24.
     */
    @TargetApi(24)
    public static IntegralSet getIndexRangesToDelete(Collection<LinearIntegralRange> intersection) {
        TreeBasedIntegralSet indexToCountForDeleteIndexRanges = new TreeBasedIntegralSet();
        intersection.stream().forEach(range -> indexToCountForDeleteIndexRanges.add(range.getStart(), range.size()));
        return indexToCountForDeleteIndexRanges;
    }

    @TargetApi(24)
    public static Map<Integer, Integer> getIndexToCountForDelete(Collection<LinearIntegralRange> intersection) {
        TreeBasedIntegralSet indexToCountForDeleteIndexRanges = new TreeBasedIntegralSet();
        intersection.stream().forEach(range -> indexToCountForDeleteIndexRanges.add(range.getStart(), range.size()));
        // Each range in the set maps its start to its size. Collectors.toMap throws
        // IllegalStateException if two ranges share a start.
        return indexToCountForDeleteIndexRanges.toLinearIntegralRangeSet().stream().collect(Collectors.toMap(LinearIntegralRange::getStart, LinearIntegralRange::size));
    }

    @TargetApi(24)
    public static Map<Integer, Integer> getIndexToCountForInsert(Collection<LinearIntegralRange> intersection) {
        // Ranges that share a start are not added together; only the largest size for that start
        // is kept.
        Map<Integer, Integer> rangeIndexToCountForInsert = intersection.stream()
                .collect(Collectors.groupingBy(LinearIntegralRange::getStart, Collectors.reducing(0, LinearIntegralRange::size, (a, b) -> Math.max(a, b))));
        return rangeIndexToCountForInsert;
    }

    /**
     * Intersects every pair of groups and keeps only the maximal results: a candidate already
     * contained in a kept set of equal or larger size is dropped, and smaller kept sets it
     * contains are removed. With a minimum of 2, {1,2,3}∩{2,3,4} gives {2,3}, which is later
     * replaced if {1,2,3} turns up.
     */
    private static Collection<Collection<Integer>> getIntersection(Collection<Collection<Integer>> indices1, Collection<Collection<Integer>> indices2, int minimumCommonElementCount) {
        Collection<Collection<Integer>> commonIndices = new ArrayList<>();
        for (Collection<Integer> coll1 : indices1) {
            for (Collection<Integer> coll2 : indices2) {
                Set<Integer> commonIndex = new HashSet<>(coll1);
                commonIndex.retainAll(coll2);
                if (commonIndex.size() >= minimumCommonElementCount) {
                    // Removals are collected first and applied after the scan, because removing
                    // from commonIndices while iterating it would throw
                    // ConcurrentModificationException.
                    LinkedList<Collection<Integer>> commonIndexToRemove = new LinkedList<>();
                    boolean addIt = true;
                    for (Collection<Integer> coll : commonIndices) {
                        if (coll.size() < commonIndex.size()) {
                            if (commonIndex.containsAll(coll)) {
                                commonIndexToRemove.add(coll);
                            }
                        } else {
                            if (coll.containsAll(commonIndex)) {
                                addIt = false;
                                break;
                            }
                        }
                    }
                    commonIndices.removeAll(commonIndexToRemove);
                    if (addIt) {
                        commonIndices.add(commonIndex);
                    }
                }
            }
        }

        return commonIndices;
    }

    public static String getItalicValue(int FontItalic) {
        if (FontItalic == 1) {
            return "italic";
        }
        return null;
    }

    private static JSONObject getJsonToExtractRangeIndicesFrom(JSONObject transJson) {
        int action = transJson.getInt("a");
        // For action 1130, the range indices sit inside "aparams" rather than at the top level.
        if (action == 1130) {
            return transJson.getJSONObject("aparams");
        }
        return transJson;
    }

    public static int getLibTypeForCurrentResource(String resourceName, String resourceType) {
        return -1;
    }

    public static JSONObject getListsForAuditTrail(WorkbookContainer container, boolean ROCancelled, boolean ROAdded, String originalValue) {
        return null;
    }

    /**
     * Bumps a trailing digit, or appends 1 when there is none, until the name is free. "Field1"
     * becomes "Field2", "Name" becomes "Name1", and "Field19" becomes "Field110" because only the
     * last character is parsed. An empty name throws StringIndexOutOfBoundsException.
     */
    private static String getNewFieldName(ArrayList allFieldNames, String fieldName) {
        String pre_str = fieldName.substring(0, fieldName.length() - 1);
        String post_str_last_char = fieldName.substring(fieldName.length() - 1);
        try {
            int post_str_no = Integer.parseInt(post_str_last_char) + 1;
            fieldName = pre_str;
            fieldName = fieldName + post_str_no;
        } catch (NumberFormatException exp) {
            fieldName = fieldName + 1;
        }
        if (allFieldNames.contains(fieldName)) {
            return getNewFieldName(allFieldNames, fieldName);
        } else {
            return fieldName;
        }
    }

    private static Pattern getNewPattern(Pattern originalPattern, Locale docLoc, Locale formatLoc, int fractionDigit, boolean isNeedGroupSep, String opType) {
        Pattern pattern = null;
        // A null opType returns null without looking at the pattern.
        if (opType != null) {
            Locale fnloc;
            DecimalFormat format;
            if (originalPattern == null || originalPattern.getFormatReadOnly() == null) {
                fnloc = formatLoc;
                pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, formatLoc, formatLoc);
            } else {
                Format parsedFormat = originalPattern.getFormatReadOnly();
                if (parsedFormat instanceof DecimalFormat || parsedFormat instanceof SpecialFormat) {
                    fnloc = alignWithFNLocale(formatLoc, originalPattern.getLocale());
                    pattern = originalPattern;
                } else {
                    // Non-decimal formats such as dates or text cannot take grouping or fraction
                    // changes, so the caller gets null.
                    return null;
                }
            }
            // The format is cloned before it is changed, so the original pattern's own format
            // object is not touched by setGrouping or setFractionDigits below.
            Format decFormt = (Format) pattern.getFormatReadOnly().clone();
            boolean isSpecialFormt = decFormt instanceof SpecialFormat;
            if (isSpecialFormt) {
                format = ((SpecialFormat) decFormt).getDecimalFormat();
            } else {
                format = (DecimalFormat) decFormt;
            }

            // Comma toggle: when isNeedGroupSep is true grouping is switched off; otherwise it is
            // switched on, and a grouping size of 0 is replaced by 3 so separators actually
            // appear.
            if ("comma".equals(opType)) {
                if (isNeedGroupSep) {
                    format.setGroupingUsed(false);
                } else {
                    boolean groupingCommaOn = format.getGroupingSize() == 0;
                    format.setGroupingUsed(true);
                    if (groupingCommaOn)
                        format.setGroupingSize(3);
                }
            } else {
                // Any other opType keeps fractionDigit but still pins minimum and maximum to it.
                // For example, 2 becomes 3 on decimalInc, and 0 stays 0 on decimalDec because of
                // the clamp below.
                int newFracDigit = fractionDigit;
                switch (opType) {
                    case "decimalInc":
                        newFracDigit = fractionDigit + 1;
                        break;
                    case "decimalDec":
                        newFracDigit = fractionDigit - 1;
                        break;
                }
                if (newFracDigit < 0)
                    newFracDigit = 0;
                format.setMinimumFractionDigits(newFracDigit);
                format.setMaximumFractionDigits(newFracDigit);
                if (isSpecialFormt) {
                    if (opType.equals("decimalDec")) {
                        boolean noFormtSet = true;
                        SpecialFormat spFormt = (SpecialFormat) decFormt;
                        String suffix = spFormt.getSuffix();
                        List<Integer> spaceIndices = spFormt.getSpaceIndexs();
                        // Set to null when the format has no space indices, and passed on as null
                        // in that case.
                        List<Integer> spIndices = null;
                        // negative indices are positions in the fraction part, counted from -1;
                        // keep only those still within the new fraction digits
                        if (spFormt.getSpaceIndexs() != null && !spFormt.getSpaceIndexs().isEmpty()) {
                            spIndices = new ArrayList<>();
                            for (Integer index : spaceIndices) {
                                if (index < 0) {
                                    if (-index - 1 <= newFracDigit - 1) {
                                        spIndices.add(index);
                                        noFormtSet = false;
                                    }
                                } else {
                                    spIndices.add(index);
                                }
                            }
                        }

                        Map<Integer, String> updatedEmbededMap = null;
                        String embTxt = "";
                        if (spFormt.getEmbeddedTextMap() != null && !spFormt.getEmbeddedTextMap().isEmpty()) {
                            Map<Integer, String> embedMap = spFormt.getEmbeddedTextMap();
                            updatedEmbededMap = new HashMap<>();
                            for (int index : embedMap.keySet()) {
                                // embedded text beyond the new fraction digits moves into the suffix
                                if (-index - 1 > newFracDigit - 1) {
                                    embTxt = embedMap.get(index) + embTxt;
                                } else {
                                    updatedEmbededMap.put(index, embedMap.get(index));
                                }
                            }
                            if (!embTxt.isEmpty()) {
                                suffix = embTxt.concat(suffix == null ? "" : suffix);
                                noFormtSet = false;
                            }
                        }
                        // A new SpecialFormat is built only when a fraction space index survived
                        // or embedded text moved into the suffix; otherwise decFormt stays the
                        // clone with the changed inner format.
                        if (!noFormtSet) {
                            decFormt = new SpecialFormat(updatedEmbededMap, spFormt.getPrefix(), suffix, spFormt.getDecimalFormat(), spIndices, spFormt.getDisplayFactor(), spFormt.getCurrencyLocale());
                        }
                    }
                }
            }
            Pattern patn = new Pattern(pattern.getType(), fnloc, decFormt, pattern.getColor(), pattern.isAutoOrder(), pattern.isCustomPattern(), pattern.isAccountingFormat());
            // Conditional sub-patterns are rebuilt with the same operation. Any that return null,
            // because they are not decimal formats, are left out of the new pattern.
            if (pattern.isConditionalPattern()) {
                Map<Expression, Pattern> conditionalPatterns = pattern.getConditionalPatternsMap();
                Iterator<Expression> itr = conditionalPatterns.keySet().iterator();
                while (itr.hasNext()) {
                    Expression expression = itr.next();
                    Pattern conditionalPattern = getNewPattern(pattern.getConditionalPatternsMap().get(expression), fnloc, formatLoc, fractionDigit, isNeedGroupSep, opType);
                    if (conditionalPattern != null) {
                        patn.addConditionalPatternFromParser(expression, conditionalPattern);
                    }
                }
            }
            pattern = patn;
        }
        return pattern;
    }

    /**
     * Takes the highest number found after "DataPilot" and adds one, so DataPilot1 and DataPilot4
     * give DataPilot5. Names whose tail is not a number are ignored, and with no pivots the result
     * is DataPilot1.
     */
    public static String getNewPivotName(Workbook workbook) {
        int pivotCount = 0;
        List<String> pivots = workbook.getPivotNames();
        if (pivots != null) {
            for (String pivotName : pivots) {
                if (pivotName.startsWith("DataPilot")) {
                    try {
                        int i = Integer.parseInt(pivotName.substring(CellUtil.getNumberIndex(pivotName)));
                        if (i > pivotCount) {
                            pivotCount = i;
                        }
                    } catch (NumberFormatException ex) {
                    }
                }
            }
        }
        return "DataPilot" + ++pivotCount;
    }

    /**
     * Numbers are counted only among names that share this callType and data_range prefix. The new
     * name is registered on the workbook so that the next call returns the next number.
     */
    public static String getNewRecommendedPivotName(Workbook workbook, String data_range, String callType) {
        String pivotname = "RPilot_" + callType + "_" + data_range + "_";
        int pivotCount = 0;
        List<String> pivots = workbook.getRecommendedPivotNames();
        if (pivots != null) {
            for (String pivName : pivots) {
                if (pivName.startsWith(pivotname)) {
                    try {
                        int i = Integer.parseInt(pivName.substring(CellUtil.getNumberIndexFromLast(pivName)));
                        if (i > pivotCount) {
                            pivotCount = i;
                        }
                    } catch (NumberFormatException ex) {
                    }
                }
            }
        }
        pivotname += (++pivotCount);
        workbook.addRecommendedPivotName(pivotname);
        return pivotname;
    }

    /**
     * Each "cpm" entry is parsed as its own pattern and attached under its "KEY" string.
     */
    private static Pattern getPattern(JSONObject cellFormatJson) {
        Pattern parsedPattern = getPatternFromJsonObject(cellFormatJson);
        if (cellFormatJson.has("cpm")) { // cpm - conditional pattern map
            JSONArray cpmJson = cellFormatJson.getJSONArray("cpm");
            for (int i = 0; i < cpmJson.length(); i++) {
                JSONObject cpjson = (JSONObject) cpmJson.get(i);
                Pattern conditionalPattern = getPatternFromJsonObject(cpjson);
                parsedPattern.addConditionalPatternFromParser(cpjson.getString("KEY"), conditionalPattern);
            }
        }
        return parsedPattern;
    }

    public static Pattern getPatternFormat(String patternFormat, Locale locale, Locale currencyLocale, String customPattern, boolean isUserPattern) {
        if (patternFormat == null) {
            return null;
        }
        if ("STANDARD".equalsIgnoreCase(patternFormat) || "AUTOMATIC".equalsIgnoreCase(patternFormat)) {
            return Pattern.EMPTY_PATTERN;
        }
        if ("CUSTOM".equals(patternFormat)) {
            return Pattern.getCustomPattern(customPattern, locale, false);
        }
        Cell.Type cellType = Cell.Type.UNDEFINED;
        Locale currencyLocaleToUse;
        boolean isAccounting = false;
        // Formats like "lang_COUNTRY" or "lang_COUNTRY_x" name the currency locale directly
        if (patternFormat.contains("_")) {
            cellType = Cell.Type.CURRENCY;
            String[] localeParts = patternFormat.split("_");
            String currencyLanguage = localeParts[0];
            String currencyCountry = localeParts[1];
            // Exactly three parts mark the accounting variant, so "en_US" gives a plain currency
            // and "en_US_x" an accounting one. At least two parts are required, or reading the
            // country fails.
            isAccounting = localeParts.length == 3;
            currencyLocaleToUse = LocaleUtil.getLocale(currencyLanguage, currencyCountry);
        } else if ("DOLLAR".equals(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            // The fixed currency names keep the language of the given locale and only set the
            // currency country.
            currencyLocaleToUse = LocaleUtil.getLocale(locale.getLanguage(), "US");
        } else if ("YEN".equals(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            currencyLocaleToUse = LocaleUtil.getLocale(locale.getLanguage(), "JP");
        } else if ("EURO".equals(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            currencyLocaleToUse = LocaleUtil.getLocale(locale.getLanguage(), "DE");
        } else if ("POUND".equals(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            currencyLocaleToUse = LocaleUtil.getLocale(locale.getLanguage(), "GB");
        } else if ("RUPEE".equals(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            currencyLocaleToUse = LocaleUtil.getLocale(locale.getLanguage(), "IN");
        } else if ("RMB".equals(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            currencyLocaleToUse = LocaleUtil.getLocale(locale.getLanguage(), "CN");
        } else {
            // The currencyLocale argument is used only when the format does not name a currency
            // itself.
            currencyLocaleToUse = currencyLocale;
        }
        // A named currency in non-accounting form returns its default pattern here, so a custom
        // pattern passed with it is ignored. Only the plain "CURRENCY" keyword and the accounting
        // forms reach the custom-pattern branch below.
        if (cellType == Cell.Type.CURRENCY && !isAccounting) {
            return Pattern.getDefaultPattern(cellType, locale, currencyLocaleToUse);
        }
        if ("DATE".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.DATE;
        } else if ("TIME".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.TIME;
        } else if ("DATETIME".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.DATETIME;
        } else if ("CURRENCY".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
        } else if ("ACCOUNTING".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            isAccounting = true;
        } else if ("PERCENT".equalsIgnoreCase(patternFormat) || "PERCENTAGE".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.PERCENTAGE;
        } else if ("FRACTION".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.FRACTION;
        } else if ("SCIENTIFIC".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.SCIENTIFIC;
        } else if ("TEXT".equalsIgnoreCase(patternFormat) || "STRING".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.STRING;
        } else if ("FLOAT".equalsIgnoreCase(patternFormat) || "NUMBER".equalsIgnoreCase(patternFormat) || "REGIONAL".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.FLOAT;
        }
        // A non-empty custom pattern overrides the type's default. With an unrecognised format
        // name it is still built, with type UNDEFINED.
        if (customPattern != null && !"".equals(customPattern)) {
            if (cellType == Cell.Type.CURRENCY && !isAccounting) {
                return Pattern.getCurrencyPattern(customPattern, locale, currencyLocaleToUse, isUserPattern);
            }
            if (cellType == Cell.Type.CURRENCY && isAccounting) {
                return new Pattern(Cell.Type.CURRENCY, customPattern, locale, currencyLocaleToUse, isUserPattern, isAccounting);
            }
            return new Pattern(cellType, customPattern, locale, isUserPattern);
        }
        // An unrecognised name without a custom pattern gives null, not an empty pattern.
        if (cellType == Cell.Type.UNDEFINED) {
            return null;
        }
        // Accounting is a base pattern plus a conditional one for values ">=0". The two differ
        // only in the last flag passed to getDefaultAccountingFormat: true for the base, false for
        // the non-negative branch.
        if (isAccounting) {
            SpecialFormat accountingFormat = LocaleUtil.getDefaultAccountingFormat(locale, currencyLocaleToUse, true);
            Pattern pattern = new Pattern(Cell.Type.CURRENCY, locale, accountingFormat, null, false, false, true);
            pattern.addConditionalPatternFromParser(">=0",
                    new Pattern(Cell.Type.CURRENCY, locale, LocaleUtil.getDefaultAccountingFormat(locale, currencyLocaleToUse, false),
                    null, false, false, true));
            return pattern;
        }
        return Pattern.getDefaultPattern(cellType, locale, currencyLocaleToUse);
    }

    public static Pattern getPatternFromActionJSON(Sheet sheet, JSONObject jsonObject) {
        String patternFormat = jsonObject.getString("v");
        String customPattern = null;
        if(jsonObject.has("fs")) {
            // "AM/PM" is rewritten to "a" after decoding, so the replacement works on the decoded
            // text.
            customPattern = Utility.getDecodedString(jsonObject.getString("fs")).replaceAll("AM/PM", "a");
            // A lone "@" becomes "{0}" except for CUSTOM formats, which keep "@" as given.
            if ("@".equals(customPattern) && !"CUSTOM".equals(patternFormat)) {
                customPattern = "{0}";
            }
        }
        // Each of the four locale fields falls back on its own to the workbook's function locale.
        // A JSON with only "cy" therefore pairs that country with the function locale's language.
        String country = jsonObject.has("cy") ? jsonObject.getString("cy") : sheet.getWorkbook().getFunctionLocale().getCountry();
        String language = jsonObject.has("l") ? jsonObject.getString("l") : sheet.getWorkbook().getFunctionLocale().getLanguage();
        Locale localeFromJson = LocaleUtil.getLocale(language, country);
        String currencyLang = jsonObject.has("cl") ? jsonObject.getString("cl") : sheet.getWorkbook().getFunctionLocale().getLanguage();
        String currencyCountry = jsonObject.has("ccy") ? jsonObject.getString("ccy") : sheet.getWorkbook().getFunctionLocale().getCountry();
        Locale currencyLocale = LocaleUtil.getLocale(currencyLang, currencyCountry);
        return getPatternFormat(patternFormat, localeFromJson, currencyLocale, customPattern, true);
    }

    private static Pattern getPatternFromJsonObject(JSONObject objectFormatArray) {
        if (objectFormatArray.has("p")) {
            int patternType = objectFormatArray.getInt("ft");
            boolean isCustom = Boolean.parseBoolean(objectFormatArray.getString("icp"));
            String patternLanguage = objectFormatArray.has("la") ? objectFormatArray.getString("la") : java.util.Locale.getDefault().getLanguage();
            String patternCountry = objectFormatArray.has("cy") ? objectFormatArray.getString("cy") : java.util.Locale.getDefault().getCountry();
            Locale patternLocale = LocaleUtil.getLocale(patternLanguage, patternCountry);
            patternLocale = alignWithFNLocale(java.util.Locale.getDefault(), patternLocale);
            Cell.Type patternCellType = Cell.Type.valueOf(objectFormatArray.getString("pT"));
            if (patternCellType == null || patternCellType == Cell.Type.UNDEFINED) {
                return Pattern.EMPTY_PATTERN;
            }
            String pattern = objectFormatArray.getString("fs");
            if (patternType == 7 && "@".equals(pattern)) {
                pattern = "{0}";
            }
            if(isCustom) {
                return Pattern.getCustomPattern(pattern, patternLocale, true);
            }
            if (patternCellType == Cell.Type.CURRENCY) {
                String currencyLanguage = objectFormatArray.has("cl") ? objectFormatArray.getString("cl") : java.util.Locale.getDefault().getLanguage();
                String currencyCountry = objectFormatArray.has("ccy") ? objectFormatArray.getString("ccy") : java.util.Locale.getDefault().getCountry();
                Locale currencyLocale = LocaleUtil.getLocale(currencyLanguage, currencyCountry);
                return Pattern.getCurrencyPattern(pattern, patternLocale, currencyLocale, true);
            }
            return new Pattern(patternCellType, pattern, patternLocale, true);
        }
        return null;
    }
    
    public static JSONArray getPickList(Sheet sheet, int row, int col, boolean isKeepPriceAndCurrencyCode) throws Exception {
        String content;
        Set set = new HashSet();  //To maintain set of unique values
        int usedRowIndex = sheet.getUsedRowIndex();
        int upperRow = row - 1;
        // When the row above is already past the used area there is nothing to scan, and the
        // result is an empty array.
        if (upperRow <= usedRowIndex) {
            int count = 0;//at most 500 rows below, and 1000 rows in both directions together, are listed as picklist
            // Only the unbroken run of non-empty cells next to the row is read, and the first
            // empty or undefined cell ends the scan in that direction. Non-string cells such as
            // numbers are not listed but do not end the scan. The row itself is never read.
            for (int lowerRow = row + 1; lowerRow <= usedRowIndex; ) {
                ReadOnlyCell cell = sheet.getReadOnlyCell(lowerRow, col);
                Cell cellObj = cell.getCell();
                if (cellObj != null && cellObj.getType() != Cell.Type.UNDEFINED) {
                    if (cellObj.getType() == Cell.Type.STRING) {
                        content = cellObj.getContent();
                        if (isKeepPriceAndCurrencyCode == true) {
                            set.add(content);
                        } else {
                            set.add(Utility.getEncodedString(content).replace("+", "%20"));
                        }
                    }
                } else {
                    break;
                }
                lowerRow = lowerRow + cell.getRowsRepeated();
                // Both limits count read steps, not rows. A block of repeated rows advances by its
                // repeat count but counts once. The upward scan continues the same counter, so it
                // gets 1000 minus the steps spent below; 500 steps below leaves 500 above.
                if ((++count) == 500) {
                    break;
                }
            }
            while (upperRow >= 0) {
                ReadOnlyCell cell = sheet.getReadOnlyCell(upperRow, col);
                Cell cellObj = cell.getCell();
                if (cellObj != null && cellObj.getType() != Cell.Type.UNDEFINED) {
                    if (cellObj.getType() == Cell.Type.STRING) {
                        content = cellObj.getContent();
                        if (isKeepPriceAndCurrencyCode == true) {
                            set.add(content);
                        } else {
                            set.add(Utility.getEncodedString(content).replace("+", "%20"));
                        }
                    }
                } else {
                    break;
                }
                upperRow = upperRow - cell.getRowsRepeated();
                if ((++count) == 1000) {
                    break;
                }
            }
        }
        String[] valueSet = (String[]) set.toArray( new String[] {} );
        // The set removes repeats case-sensitively, so "Apple" and "apple" are both listed; only
        // the ordering ignores case.
        Arrays.sort(valueSet, String.CASE_INSENSITIVE_ORDER);
        JSONArray picklist = null;
        try {
            picklist = JSONArray.fromArray(valueSet);
        } catch (Exception ex) {
            LOGGER.log(Level.INFO, "exception while adding in array in getPickList");
        }
        return picklist;
    }

    public static JSONArray getPivotFields(Sheet sheet, int startRow, int startCol, int endCol) {
        return getPivotFields(sheet, startRow, startCol, -1, endCol);
    }
    
    public static JSONObject getPivotFilterData(Workbook workbook,String sheetAssociatedName,String filterRange){
        return null;
    }
    
    /**
     * Color.valueOf(int) and its component getters need API level 26. Strings not starting with
     * "#" are returned unchanged. The color must not be null, and Color.parseColor throws on a "#"
     * value it cannot parse.
     */
    @TargetApi(26)
    public static String getRGBColorValue(String color){
        if(color.startsWith("#")){
            int colorNum = Color.parseColor(color);
            Color c = Color.valueOf(colorNum);
            color = "rgb("+c.red()  + ","+c.green()+","+c.blue() + ")";
        }
        return color;
    }
        
        public static JSONArray getRangeArray(JSONObject obj) {
                JSONObject resultObj = getJsonToExtractRangeIndicesFrom(obj);
                return resultObj.optJSONArray("rangeList");
        }

    public static JSONArray getRangeJsonArrayFromActionJson(JSONObject jsonObject){
        JSONArray arr = new JSONArray();
        // Only the first range of the first range group and the first sheet name are read. The
        // result is ordered [sr, sc, er, ec, sheet].
        JSONObject range = jsonObject.getJSONArray("rangeList").getJSONArray(0).getJSONObject(0);
        arr.put(range.get("sr"));
        arr.put(range.get("sc"));
        arr.put(range.get("er"));
        arr.put(range.get("ec"));
        arr.put(jsonObject.getJSONArray("sheetList").getJSONArray(0).getString(0));
        return arr;
    }
    
    /**
     * Lists the sheets the given sheet depends on: its dependency map keys, the sheets of its
     * chart data ranges, and the sources of pivot tables that target this sheet from elsewhere.
     * The sheet itself is left out, but repeats are possible, and the caller removes them.
     */
    private static List<String> getRefList(Workbook workbook, String associatedName) {

       Set<String> referredSheets;
       List<String> referredSheetsList = new ArrayList<>();
       
       Sheet sheet =  workbook.getSheetByAssociatedName(associatedName);
       
       Map<String,Integer> dependencyMap = sheet.getSheetDependencyMap();
       if(dependencyMap != null) {
           referredSheets = dependencyMap.keySet();
           referredSheetsList.addAll(referredSheets);
       }
       referredSheetsList.remove(associatedName);
       
       Map<String,Chart> associatedChartMap = workbook.getSheetChartMap(associatedName);
       String refSheet;
       if(associatedChartMap != null) {
           Collection<Chart> charts = associatedChartMap.values();
           for(Chart chart : charts) {
               List<Range> dataRanges = chart.getDataRange();
               for(Range dataRange : dataRanges) {
                   refSheet = dataRange.getSheet().getAssociatedName();
                   if(!associatedName.equals(refSheet)) {
                       referredSheetsList.add(refSheet);
                   }
               }
           }
       }
       
       List<PivotTable> pivotTableList = workbook.getPivotTables();
       if(pivotTableList != null) {
           for(PivotTable pivotTable : pivotTableList) {
               Range souceRange = pivotTable.getSourceCellRange();
               Range targetRange = pivotTable.getTargetCellRange();
               String souceSheet = souceRange.getSheet().getAssociatedName();
               String targetSheet = targetRange.getSheet().getAssociatedName();
               if(!souceSheet.equals(targetSheet) && !associatedName.equals(souceSheet) && associatedName.equals(targetSheet)) {
                   referredSheetsList.add(souceSheet);
               }
           }
       }
       LOGGER.log(Level.INFO, "reflist :{0}", referredSheetsList);
       return referredSheetsList;
   }

    public static List<String> getReferredSheetList(Workbook workbook, List<String> sheets, String sessionId) throws Exception {
        int sheetCount = workbook.getSheetCount();
        List<String> referredSheets = new ArrayList<>();
        sheetLoop:
        for (String sheetAssociatedName : sheets) {
            Sheet sheet = workbook.getSheetByAssociatedName(sheetAssociatedName);
            if (sheet != null) {
                referredSheets.add(sheetAssociatedName);
                // The list grows while this loop walks it by index, so each sheet added here has
                // its own references collected in turn, giving the transitive closure. getRefList
                // does not skip names already gathered, so a cycle such as A referring to B and B
                // to A would keep appending without the size cap below.
                for (int i = 0; i < referredSheets.size(); i++) {
                    referredSheets.addAll(getRefList(workbook, referredSheets.get(i)));
                    // Once the list, repeats included, holds as many entries as the workbook has
                    // sheets, the whole search ends, including requested sheets not yet visited.
                    if (referredSheets.size() >= sheetCount) {
                        LOGGER.log(Level.INFO, "Exiting out of getReferredSheetList loop:{0}", referredSheets);
                        break sheetLoop;
                    }
                }
            }else {
                // A missing requested sheet drops the session's clip object and aborts, discarding
                // any sheets already gathered.
                removeServerClipObject("none", sessionId);
                throw new Exception("Error.Sheet.Deleted");
            }
        }
        // The result excludes the requested sheets, holds each name once and is sorted
        // alphabetically.
        referredSheets.removeAll(sheets);
        Set referredSet = new HashSet(referredSheets);
        referredSheets.clear();
        referredSheets.addAll(referredSet);
        Collections.sort(referredSheets);
        return referredSheets;
    }
        
        /**
         * For each array anchor cell, arrayCellMap gives the old size as {rows, cols} and
         * shrinkedArrayCellMap the new size. An anchor absent from the new map counts as shrunk to
         * 1x1. Returns the existing cells inside the old area but outside the new one.
         */
        public static List<Cell> getRemovedAutoArrayCells(Map<Cell, int[]> arrayCellMap, Map<Cell, int[]> shrinkedArrayCellMap) {
                List<Cell> removedCellList = new ArrayList<Cell>();
                for (Cell cell : arrayCellMap.keySet()) {
                        int noOfRows, noOfCols;
                        int[] dimensionArr = arrayCellMap.get(cell);
                        noOfRows = dimensionArr[0];
                        noOfCols = dimensionArr[1];
                        int rowIndex = cell.getRowIndex();
                        int startRow = rowIndex;
                        int colIndex = cell.getColumnIndex();
                        int startCol = colIndex;
                        rowIndex += noOfRows - 1;
                        colIndex += noOfCols - 1;
                        int endRow = rowIndex;
                        int endCol = colIndex;

                        int arrayBufferRowCount;
                        int arrayBufferColCount = 0;
                        /* Check whether array size is shrinked or not */
                        if (shrinkedArrayCellMap.containsKey(cell)) {
                                int[] shrinkedArr = shrinkedArrayCellMap.get(cell);
                                arrayBufferRowCount = shrinkedArr[0];
                                arrayBufferColCount = shrinkedArr[1];
                                rowIndex = startRow + arrayBufferRowCount - 1;
                                colIndex = startCol + arrayBufferColCount - 1;
                        } else {
                                rowIndex = startRow;
                                colIndex = startCol;
                        }

                        // Take an anchor at row 2, col 3, old size 3x2 and new size 2x1. The old
                        // area is rows 2-4, cols 3-4, and the new one is rows 2-3, col 3. So
                        // (2,4), (3,4), (4,3) and (4,4) are returned.
                        if (rowIndex < endRow || colIndex < endCol) {
                                int rowOffset = rowIndex;
                                int colOffset = colIndex;
                                for(rowIndex = startRow; rowIndex <= endRow ; rowIndex++ ) {
                                        for(colIndex = startCol; colIndex <= endCol ; colIndex++) {
                                                if(rowIndex > rowOffset || colIndex > colOffset ) {
                                                Cell deletedCell = cell.getRow().getSheet().getCellReadOnly(rowIndex, colIndex);
                                                if (deletedCell != null) {
                                                        removedCellList.add(deletedCell);
                                                }
                                                }
                                        }
                                }
                        }
                }
                return removedCellList;
        }
    
        /**
         * realtimeObj holds only the start and end rows of the filter range. It stays null, and
         * the enabled flag false, unless a filter range with a filter set is given.
         */
        public static FilterBean getRemovedFilterBean(FilterRange filter,  boolean isNotifyDelete) {
                JSONObject realtimeObj = null;
                boolean filterEnabledFlag = false;
                if (filter != null) {
                        if(filter.getFilter() != null) {

                        Range range = filter.getRange();
                        Sheet sheet = range.getSheet();
                        int startRowIndex = range.getStartRowIndex() ;
                        int startColIndex = range.getStartColIndex() ;
                        int endRowIndex = range.getEndRowIndex();
                        int endColIndex = range.getEndColIndex() ;
                        
                        realtimeObj = new JSONObject();
                        realtimeObj.put("sr", startRowIndex);
                        realtimeObj.put("er", endRowIndex);
                        
                        // Chart regeneration is flagged only when the caller asks for delete
                        // notification.
                        if(isNotifyDelete)   range.updateChartReGenStatus(true);
                        filterEnabledFlag = true;
                        }
                }
                return new FilterBean(false, true, filterEnabledFlag, false, realtimeObj);
        }
    
        public static JSONObject getRowData(Sheet sheet, int r) {
                ReadOnlyRow rowReadOnly = sheet.getReadOnlyRow(r);
                Cell cellObj;
                String cellContent;
                JSONObject rowData = new JSONObject();
                // Only rows whose visibility is set and is not "visible" are read; any other row
                // yields an empty object.
                if (rowReadOnly.getRow() != null && rowReadOnly.getRow().getVisibility() != null && !"visible".equals(rowReadOnly.getRow().getVisibility())) {
                List<Cell> cellList = rowReadOnly.getRow().getCells();
                        int colIndex = 0, cIndex;
                        int maxLength;
                        while (colIndex < cellList.size()) {
                                cellContent = null;
                                cIndex = 1;
                                maxLength = 1;
                                cellObj = cellList.get(colIndex);
                                if (cellObj != null) {
                                        cIndex = cellObj.getColsRepeated();
                                        maxLength = sheet.getMergeCellSpans(cellObj)[1];
                                        cellContent = Utility.getEncodedString(cellObj.getFormula());
                                        
                                }
                                if (!(cellContent == null || "".equals(cellContent))) {
                                        // Keys are column numbers as strings, and a repeated cell
                                        // writes its encoded formula under each of its columns.
                                        // Content at column 4 repeated 3 times fills "4", "5" and
                                        // "6".
                                        for (int k = 0; k < cIndex; k++) {
                                                int c = colIndex + k;
                                                rowData.put(String.valueOf(c), cellContent);
                                        }
                                        // Advances by the larger of merge span and repeat count,
                                        // so cells covered by a merge are not read separately.
                                        colIndex = colIndex + Math.max(maxLength, cIndex);
                                }else {
                                        colIndex = colIndex + Math.max(maxLength, cIndex);
                                }
                                
                        }
                }      
                return rowData;
        }
        
        /**
         * Returns runs of consecutive rows sharing one height as {sr, er, v}. Rows hidden by
         * "collapse" or "filter" count as height 0. A missing row counts as one row of the
         * workbook's default height.
         */
        public static JSONArray getRowsHeight(Sheet sheet, int startRow, int endRow) {
            JSONArray heightArray = new JSONArray();
            List<Integer> rowIterList = new ArrayList<>();
            List<Integer> heightList = new ArrayList<>();
            List<Boolean> visibilityList = new ArrayList<>();
            for (int i = startRow; i <= endRow;) {
                boolean isVisible = true;
                int height = 0;
                int iter = 1;
                Row row = sheet.getRowReadOnly(i);
                Workbook workbook = sheet.getWorkbook();

                height = workbook.getDefaultRowHeight();
                if (row != null) {
                    iter = row.getRowsRepeated();
                    isVisible = "collapse".equals(row.getVisibility()) || "filter".equals(row.getVisibility()) ? false : true;
                    height = isVisible ? row.getRowHeight() : 0;
                }
                rowIterList.add(iter);
                heightList.add(height);
                visibilityList.add(isVisible);
                i = i + iter;
            }
            int defaultRowHeight = sheet.getWorkbook().getDefaultRowHeight();

            int prevHeight = defaultRowHeight, prevIter = 0;
            if (!rowIterList.isEmpty()) {
                prevHeight = heightList.get(0);
                prevIter = rowIterList.get(0);
            }
            for (int i = 1, len = rowIterList.size(); i < len; i++) {
                int iter, height;

                iter = rowIterList.get(i);
                height = visibilityList.get(i) ? heightList.get(i) : 0;

                // Adjacent blocks of equal height are merged. Rows 0-4 at 20 followed by filtered
                // rows 5-6 give [{sr:0, er:4, v:20}, {sr:5, er:6, v:0}].
                if (prevHeight != height) {
                    JSONObject heightObj = new JSONObject();
                    heightObj.put("sr", startRow);
                    startRow = startRow + prevIter;
                    heightObj.put("er", startRow - 1);
                    heightObj.put("v", Long.valueOf(prevHeight));
                    heightArray.put(heightObj);
                    prevHeight = height;
                    prevIter = iter;
                } else {
                    prevIter = prevIter + iter;
                }
            }
            // The last run is always written. When startRow is greater than endRow no block is
            // read, and the single entry is {sr:startRow, er:startRow-1, v:default height}.
            JSONObject heightObj = new JSONObject();
            heightObj.put("sr", startRow);
            heightObj.put("er", startRow + prevIter - 1);
            heightObj.put("v", Long.valueOf(prevHeight));
            heightArray.put(heightObj);
            return heightArray;
        }
  /**
   * Returns sheet row indices to render for the viewport. Each rowHeights entry covers rows sr..er
   * sharing height v. Frozen rows are always included, and the result has at most 500 rows.
   */
  public static List<Integer> getRowsToLoad(
      Sheet sheet, int scrollTop, int clientHeight, JSONObject rowFilterObject,
      JSONObject freezeInfo, int rowIndexToScrollTo, String targetCellID) {
    JSONArray rowHeights = getRowsHeight(sheet, 0, 65535);
    List<Integer> rowsToLoad = new ArrayList();
    int startIndex, endIndex, height, top, scrollbarHeight;
    int freezedRows = 0;
    boolean isCriteriaApplied = false;
    if (freezeInfo.has("freezeRowRange")) {
      String end = freezeInfo.getJSONObject("freezeRowRange").getString("er");
      // "er" is the last frozen row index, so the frozen row count is one more
      freezedRows = end.isEmpty() ? 0 : Integer.parseInt(end) + 1;
    }
    boolean shouldLoadAboverow = false;
    boolean isLastRowReached = false;
    if (rowFilterObject != null && (rowFilterObject.has("isCriteriaApplied") && rowFilterObject.getBoolean("isCriteriaApplied"))) {
      isCriteriaApplied = true;
      startIndex = rowFilterObject.getInt("sr");
      endIndex = rowFilterObject.getInt("er");
    } else {
      startIndex = -1;
      endIndex = -1;
    }
    int previousRowsHeight = 0;
    // With a scroll target, height-based loading starts only when the loop reaches the run holding
    // that row, and scrollTop is then replaced by a position derived from it.
    boolean shouldLoadByHeight = rowIndexToScrollTo != -1 ? false : true;
    for (int i = 0; i < rowHeights.length(); i++) {
      JSONObject rowHeight = new JSONObject(rowHeights.getString(i));
      top = (int) rowHeight.get("sr");
      scrollbarHeight = (int) rowHeight.get("er");
      height = (int) rowHeight.get("v");
      if (rowIndexToScrollTo >= top && rowIndexToScrollTo <= scrollbarHeight) {
        scrollTop = rowIndexToScrollTo < freezedRows ? 0
            : androidx.compose.compiler.plugins.kotlin.lower.EngineLoopSteps.differenceTimesPlus(
                rowIndexToScrollTo, top, height,
                previousRowsHeight);
        shouldLoadByHeight = true;
      }
      // Running height to the end of this run. Example: rows 10..14 at height 20 with 200 above
      // give 5*20+200 = 300.
      int nextRowsHeight = (scrollbarHeight - top + 1) * height + previousRowsHeight;
      // rows inside the frozen area are always loaded
      if (top < freezedRows) {
        int until = scrollbarHeight < freezedRows ? scrollbarHeight : freezedRows
            - 1;
        for (int j = top; j <= until; j++) {
          // A row is loaded if it has height, or if it is zero-height and either no criteria are
          // applied or it lies outside the filtered span sr..er.
          if ((height > 0) || ((height == 0) && ((isCriteriaApplied == false)
              || (j < startIndex || j > endIndex)))) {
            rowsToLoad.add(j);
          }
        }
        if (until < freezedRows - 1) {
          previousRowsHeight = nextRowsHeight;
          continue;
        }
        // The scroll position lies within the frozen rows of this run, so loading starts with the
        // first unfrozen row.
        if (shouldLoadByHeight && scrollTop < (until - top + 1) * height + previousRowsHeight) {
          shouldLoadAboverow = true;
        }
        if (scrollbarHeight <= freezedRows - 1) {
          previousRowsHeight = nextRowsHeight;
          continue;
        }
        // The run crosses the freeze boundary, so only its unfrozen rows go on to the scroll
        // checks. nextRowsHeight was computed from the original top, so it still covers the whole
        // run.
        top = freezedRows;
      }
      int k;
      if (!shouldLoadByHeight || scrollTop <= nextRowsHeight) {
        if (!shouldLoadByHeight) {
          // Once the last visible row is found, later runs are not scanned. Before the scroll
          // target is reached, runs are only passed over.
          if (isLastRowReached) {
            break;
          }
          k = scrollbarHeight - top;
        } else {
          // offset*height+previousRowsHeight is taken as the row's top edge. With no height
          // accumulated, offset starts at the row index, so row 3 at height 20 starts at 60.
          int offset = previousRowsHeight == 0 ? top : 0;
          int row = top;
          while (row <= scrollbarHeight) {
            if (shouldLoadAboverow) {
              if ((height > 0) || ((height == 0) && ((isCriteriaApplied == false)
                  || (row < startIndex || row > endIndex)))) {
                rowsToLoad.add(row);
              }
              int visibleBottom = scrollTop + clientHeight;
              // stop once the bottom of the visible area falls inside this row
              if (visibleBottom >= offset * height + previousRowsHeight
                  && visibleBottom < androidx.fragment.app.JoinSplitArithmeticSteps.sumTimesPlus(offset, 1, height, previousRowsHeight)) {
                shouldLoadByHeight = false;
                shouldLoadAboverow = false;
                isLastRowReached = true;
                break;
              }
            } else if (shouldLoadByHeight && scrollTop >= offset * height + previousRowsHeight
                && scrollTop < androidx.fragment.app.JoinSplitArithmeticSteps.sumTimesPlus(offset, 1, height, previousRowsHeight)) {
              if ((height > 0) || ((height == 0) && ((isCriteriaApplied == false)
                  || (row < startIndex || row > endIndex)))) {
                rowsToLoad.add(row);
              }
              shouldLoadAboverow = true;
            }
            row++;
            offset++;
          }
          k = scrollbarHeight - top;
        }
      } else {
        k = scrollbarHeight - top;
      }
      previousRowsHeight = androidx.fragment.app.JoinSplitArithmeticSteps.sumTimesPlus(k, 1, height, previousRowsHeight);
    }
    // Only the first 500 rows in insertion order are kept, with frozen rows first. subList returns
    // a view backed by rowsToLoad.
    if (rowsToLoad.size() > 500) {
      LOGGER.log(Level.INFO,"Trimming rowsToLoad in getRowsToLoad() from {0} to {1} for Sheet: {2}",new Object[] {rowsToLoad.size(), 500, sheet.getAssociatedName()});
      return (rowsToLoad.subList(0, 500));
    }
    return rowsToLoad;
  }
  public static JSONObject getServerClipObject(String sheetId,
      UserProfile.AccessType accessType) throws Exception {
    return boofcv.generate.CellValueSteps.jsonOf("ccttl", getClipTimeToLive(sheetId));
  }
  /**
   * Groups rows of the range that share a value in every criteria column. Indices are offsets from
   * the range's first row. A group is kept only if it has at least minimumRowsToBeIncluded rows,
   * and the scan stops early once no group is left.
   */
  @TargetApi(24)
public static Collection<Collection<Integer>> getSimilarRows(Workbook workbook, DataRange range,
          Collection<Integer> criteriaColumns, boolean isDateBased, boolean matchEmpty, boolean hiddenRowsToBeIgnored, boolean ignoreFilteredRows, int minimumRowsToBeIncluded) throws SheetEngineException, JepException {
    Range analysisRange = range.toRange(workbook);
    List<Integer> rowsToAnalyse = new LinkedList();
    int rowStart = range.getStartRowIndex(), colStart = range.getStartColIndex();
    int rowEnd = range.getEndRowIndex(), colEnd = range.getEndColIndex();
    Sheet analysisSheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
    int lastRow;
    // iRow jumps through lastRow+1, so each repeated-row block is visited once.
    for (int iRow = rowStart; iRow <= rowEnd; iRow = lastRow + 1) {
      final ReadOnlyRow readOnlyRow = RangeIterator.getReadOnlyRowAtSheet(analysisSheet, iRow);
      Row row;
      int rowRepeated;
      if (readOnlyRow != null) {
        row = readOnlyRow.getRow();
        rowRepeated = readOnlyRow.getRowsRepeated();
      } else {
        row = analysisSheet.getRow(iRow);
        rowRepeated = 1;
      }

      // Every repetition of a row is skipped when hiddenRowsToBeIgnored is set and it is empty
      // across colStart..colEnd, or when ignoreFilteredRows is set and it is not "visible".
      if((hiddenRowsToBeIgnored && RangeIterator.isRowEmpty(row, colStart, colEnd)) || (ignoreFilteredRows && !"visible".equals(row.getVisibility()))){
        // skip every repetition of this row
        lastRow = iRow + rowRepeated - 1;
      } else {
        // A repeated row adds one entry per repetition, clipped at rowEnd. Example: row 98
        // repeated 5 times with rowEnd 100 adds 3 entries.
        for (int iRow2 = Math.min(rowRepeated, rowEnd-iRow+1); iRow2 > 0; --iRow2) {
          rowsToAnalyse.add(iRow-rowStart);
          ++iRow;
        }
        lastRow = iRow - 1;
      }
    }
    List<Integer> criteriaColumnsList = boofcv.abst.geo.bundle.IndexRangeStreams.indices(
            range.getColSize()).boxed().collect(Collectors.toList());
    Collection<Collection<Integer>> results = new ArrayList(),
            temp;
    boolean isResults = true;
    for (Integer criteriaColumn : criteriaColumns) {
      TabularData dataAggregator = new TabularData(workbook, analysisRange,
              rowsToAnalyse, criteriaColumnsList, null, null, Collections.EMPTY_LIST);
      Expression criteria;
      if (isDateBased) {
        criteria = ExpressionsLibrary.getColumnGroupingExpression(ExpressionsLibrary.DateOperationType.NONE, criteriaColumn, workbook);
      } else {
        // Numbers are grouped as they are and text is lowercased, so grouping ignores letter case.
        criteria = ExpressionImpl.getInstanceFromXMLCellFormula(workbook, "=IF(ISNUMBER(zs_builtin_C"+criteriaColumn+");zs_builtin_C"+criteriaColumn+";LOWER(zs_builtin_C"+criteriaColumn+"))", 0, 0, CellReference.ReferenceMode.R1C1);
      }
      dataAggregator.addAggregationLevel(new GroupByCriteria(criteria));
      try {
        dataAggregator.execute();
      } catch (JepException ex) {
      }
      DataAggregatorResult result = dataAggregator.getResult();
      temp = new HashSet();
      Set<Integer> emptySet = new HashSet();
      for (Object node : result.getChildNodes()) {
        DataAggregatorResult dar = (DataAggregatorResult) node;
        List<Integer> rowIndices = dar.getRows();
        Set<Integer> rowIndicesSet = new HashSet();
        for (Integer i : rowIndices) {
          rowIndicesSet.add(i);
        }
        Value value = dar.getValue();
        // When matchEmpty is set, empty-valued rows form no group of their own. They are added to
        // every other group, or become the only group when no other exists.
        if (Value.EMPTY_VALUE.equals(value) && matchEmpty) {
          emptySet.addAll(rowIndicesSet);
        } else {
          temp.add(rowIndicesSet);
        }
      }
      if (temp.isEmpty()) {
        temp.add(emptySet);
      } else {
        for (Collection<Integer> c : temp) {
          c.addAll(emptySet);
        }
      }
      // The first column seeds the results, filtered by minimum size. Each later column narrows
      // them by intersection.
      if (isResults) {
        for (Collection<Integer> c : temp) {
          if (c.size() >= minimumRowsToBeIncluded) {
            results.add(c);
          }
        }
        isResults = false;
      } else {
        results = getIntersection(results, temp, minimumRowsToBeIncluded);
      }
      if (results.isEmpty()) {
        break;
      }
    }
    return results;
  }
  /**
   * HORIZONTAL when the destination's row count equals the source length, which is the column
   * count for a multi-column source and otherwise the row count. Example: a 1x5 source with a
   * 5-row destination gives HORIZONTAL.
   */
  public static SparklinesGroup.SparklineOrientation getSourceOrientation(Range destination, Range source) {
    int count = source.getColSize() > 1 ? source.getColSize() : source.getRowSize();
    if (Math.abs(destination.getEndRowIndex() - destination.getStartRowIndex())
        + 1 == count) {
      return SparklinesGroup.SparklineOrientation.HORIZONTAL;
    }
    return SparklinesGroup.SparklineOrientation.VERTICAL;
  }
  public static Range getSourceRangeForSparklinePaste(
      DataRange sourceRange, DataRange sourceSelectedRange,
      DataRange selectedRange, Sheet sheet) {
    int rowShift = selectedRange.getStartRowIndex()
        - sourceSelectedRange.getStartRowIndex();
    int columnShift = selectedRange.getStartColIndex()
        - sourceSelectedRange.getEndColIndex();
    int startRow = sourceRange.getStartRowIndex() + rowShift;
    int startCol = sourceRange.getStartColIndex() + columnShift;
    int endRow = sourceRange.getEndRowIndex() + rowShift;
    int endCol = sourceRange.getEndColIndex() + columnShift;
    // A range partly off the sheet is clamped to the edge. A range wholly off the sheet gives -1
    // and so null. Example: rows -2..3 become 0..3, and rows -4..-1 give null.
    if (startRow < 0) {
      startRow = (endRow >= 0) ? 0 : -1;
    }
    if (startCol < 0) {
      startCol = (endCol >= 0) ? 0 : -1;
    }
    if (endRow > 65536) {
      endRow = (startRow <= 65536)
          ? 65536 : -1;
    }
    if (endCol > 256) {
      endCol = (startCol <= 256)
          ? 256 : -1;
    }
    if (startRow == -1 || startCol == -1 || endRow == -1 || endCol == -1) {
      return null;
    }
    return new Range(sheet, startRow, startCol, endRow, endCol);
  }
  public static List<ReadOnlyCell> getSparklineDestinationCells(
      Sheet sheet, int r1, int c1, int r2, int c2) {
    Iterator<ReadOnlyCell> it = new RangeIterator(sheet, r1, c1, r2, c2,
        RangeIterator.IterationStartPositionEnum.TOP_LEFT,
        false, false, false, false, true);
    List<ReadOnlyCell> cells = new ArrayList();
    while (it.hasNext()) {
      cells.add(it.next());
    }
    return cells;
  }
  public static List<DataRange> getSparklineDestinationForSourceRange(
      SparklinesGroup sparklinesGroup, DataRange sourceRange) {
    List<SparklinesGroup.Sparkline> sparklines = sparklinesGroup
        .getSparklinesList();
    List<DataRange> destinationRanges = new ArrayList();
    for (SparklinesGroup.Sparkline sparkline : sparklines) {
      sparkline.getSourceExpression();
      Range destinationRange = sparkline.getDestinationRange();
      try {
        Range sparklineRange = sparkline.getSourceRange();
        if (sparklineRange == null) {
          continue;
        }
        if (RangeUtil.intersection(
            sparklineRange.toDataRange(), sourceRange) != null) {
          int maxStart, minStart;
          if (sparkline.getSourceOrientation()
              == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
            maxStart = sourceRange.getStartRowIndex();
            minStart = sparklineRange.getStartRowIndex();
          } else {
            maxStart = sourceRange.getStartColIndex();
            minStart = sparklineRange.getStartColIndex();
          }
          // Offset of the new source start from the sparkline's own source start, taken along the
          // source orientation. Example: source row 4 and new start row 6 give a shift of 2.
          int shift = maxStart - minStart;
          DataRange newDestionationRange = null;
          // The new destination is moved by the shift and sized to the row or column count of
          // sourceRange.
          if (sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.VERTICAL) {
            newDestionationRange = new DataRange(destinationRange.getSheet().getAssociatedName(), destinationRange.getStartRowIndex() +
                    shift, destinationRange.getStartColIndex(), (destinationRange.getStartRowIndex() +
                    shift + sourceRange.getRowSize() - 1), destinationRange.getEndColIndex());
          } else {
            newDestionationRange = new DataRange(destinationRange.getSheet().getAssociatedName(), destinationRange.getStartRowIndex(),
                    destinationRange.getStartColIndex() + shift, destinationRange.getEndRowIndex(), (destinationRange.getStartColIndex() +
                    shift + sourceRange.getColSize() - 1));
          }
          destinationRanges.add(newDestionationRange);
        }
      } catch (Exception e) {
        LOGGER.log(Level.INFO, "Error in creating sparkline source range from expression");
      }
    }
    return destinationRanges;
  }
  /**
   * Splits the range into one single-row DataRange per row (HORIZONTAL) or one single-column
   * DataRange per column. Example: rows 2..4 in HORIZONTAL give three one-row ranges.
   */
  public static List<DataRange> getSparklineSourceRanges(Range range,
      SparklinesGroup.SparklineOrientation orientation) {
    List<DataRange> ranges = new ArrayList();
    int start, end;
    String sheetName = range.getSheet().getAssociatedName();
    if (orientation == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
      start = range.getStartRowIndex();
      end = range.getEndRowIndex();
    } else {
      start = range.getStartColIndex();
      end = range.getEndColIndex();
    }
    for (int i = start; i <= end; ++i) {
      ranges.add(
          (orientation == SparklinesGroup.SparklineOrientation.HORIZONTAL)
          ? new DataRange(sheetName, i,
              range.getStartColIndex(), i, range.getEndColIndex())
          : new DataRange(sheetName, range.getStartRowIndex(), i,
              range.getEndRowIndex(), i));
    }
    return ranges;
  }
  /**
   * Mode 1 maps to "solid"; every other mode gives null.
   */
  public static String getStrikeThroughValue(int strikeThroughMode) {
    if (strikeThroughMode == 1) {
      return "solid";
    }
    return null;
  }
  public static String getStringFromSparklineRange(Range range,
      SparklinesGroup.SparklineOrientation orientation) {
    CellReference topLeft = range.getTopLeft();
    // HORIZONTAL keeps only the first row of the range, and the other orientation keeps only the
    // first column.
    if (orientation == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
      CellReference bottomRight = new CellReference(
          range.getSheet().getCell(range.getStartRowIndex(), range.getEndColIndex()), true, true);
      Range sparklineSourceRange = new Range(range.getSheet(), topLeft, bottomRight);
      return sparklineSourceRange.getRangeStringForClient();
    } else {
      CellReference bottomRight = new CellReference(
          range.getSheet().getCell(range.getEndRowIndex(), range.getStartColIndex()),
              true,true);
      Range sparklineSourceRange = new Range(range.getSheet(), topLeft, bottomRight);
      return sparklineSourceRange.getRangeStringForClient();
    }
  }
  public static JSONObject getTimeFormat(Locale locale) {
    SimpleDateFormat sdf;
    JSONObject returnObject = new JSONObject();
    sdf = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.SHORT, locale);
    SimpleDateFormat am_pmSDF = new SimpleDateFormat("a", locale);
    SimpleDateFormat pp = (SimpleDateFormat) sdf;
    String timeFormat = pp.toPattern();

    // If the pattern holds both 'h' and 'H', "24" wins because it is written last. If it holds
    // neither, HOUR_FORMAT is absent.
    if (timeFormat.contains("h")) {
      returnObject.put("HOUR_FORMAT", "12");
    }
    if (timeFormat.contains("H")) {
      returnObject.put("HOUR_FORMAT", "24");
    }
    // Formatting a fixed morning time and a fixed afternoon time yields the locale's AM and PM
    // markers. Only the hour matters here.
    returnObject.put("AM_FORMAT", am_pmSDF.format(new Date("2/1/3 11:12")));
    returnObject.put("PM_FORMAT", am_pmSDF.format(new Date("2/1/3 13:12")));
    return returnObject;
  }
  public static String getUnderlineValue(int underlineMode) {
    if (underlineMode == 1) {
      return "solid";
    }
    return null;
  }
  private static Map getUserList(WorkbookContainer fileObj) {
    Map userMap = new HashMap();
    return userMap;
  }
  /**
   * Only 1 to 3 map to a value; any other value gives null.
   */
  public static String getValign(int valign) {
    if (valign == 1) {
      return "top";
    } else if (valign == 2) {
      return "middle";
    } else if (valign == 3) {
      return "bottom";
    }
    return null;
  }
  public static String getValueFromVariableRange(Range range) {
    int startRowIndex = range.getStartRowIndex();
    int endRowIndex = range.getEndRowIndex();
    int startColumnIndex = range.getStartColIndex();
    int endColumnIndex = range.getEndColIndex();
    String formulaText = "";
    Cell cell;
    for (int iCurrentRow = startRowIndex; iCurrentRow <= endRowIndex; iCurrentRow++) {
      for(int iCurrentColumn = startColumnIndex; iCurrentColumn <= endColumnIndex; iCurrentColumn++) {
        // A missing cell adds an empty string, so its tab and newline positions are kept.
        cell = (Cell)range.getSheet().getReadOnlyCell(iCurrentRow, iCurrentColumn).getCell();
        formulaText = androidx.compose.animation.SpreadsheetTextJoin.concat(formulaText, cell != null ? cell.getFormula()
            : "");
        if (iCurrentColumn != endColumnIndex) {
          formulaText = androidx.compose.animation.SpreadsheetTextJoin.concat(formulaText, "\t");
        }
      }
      if (iCurrentRow != endRowIndex) {
        formulaText = androidx.compose.animation.SpreadsheetTextJoin.concat(formulaText, "\n");
      }
    }
    return formulaText;
  }
  /**
   * Every value except 1 gives "no-wrap".
   */
  public static String getWrapValue(int wrap) {
    if (wrap == 1) {
      return "wrap";
    } else {
      return "no-wrap";
    }
  }
  public static JSONObject goalSeek(Workbook workbook, String targetCellId, String decisionCellId, String targetValue, String changingCellId, String formulaCellId) throws Exception {
    Sheet changingCellSheet = workbook.getSheet(targetCellId);
    Sheet formulaCellSheet = workbook.getSheet(decisionCellId);
    Value givenValue = Value.getInstance(targetValue, workbook.getFunctionLocale());
    // A target value that does not parse as a number with the workbook's function locale returns a
    // message key instead of throwing.
    if (!(givenValue.getValue() instanceof Number)) {
      JSONObject errorObj = new JSONObject();
      errorObj.put("message", "GoalSeek.Msg.NotNumber");
      return errorObj;
    }
    return GoalSeek.goalSeek(formulaCellSheet.getCell(formulaCellId), changingCellSheet.getCell(changingCellId), ((Number) givenValue.getValue()).doubleValue());
  }
  /**
   * Removes every group that has a sparkline whose destination meets any of dataRanges from the
   * getSparklinesGroupList list, and merges their sparklines into one new group. If no removed
   * group meets selectedRange, no group is added and the result is empty.
   */
  public static List<SparklinesGroup> groupSparklineGroups(Sheet sheet, List<DataRange> dataRanges, DataRange selectedRange) throws Exception {
    List<SparklinesGroup.Sparkline> sparklines = new ArrayList();
    List<SparklinesGroup> sparklineGroups = sheet.getSparklinesGroupList();
    // the last removed group touching the selected range supplies the merged group's properties
    SparklinesGroup groupToAdd = null;
    for (DataRange range : dataRanges) {
      for (Iterator<SparklinesGroup> it = sparklineGroups.iterator(); it.hasNext();) {
        SparklinesGroup group = it.next();
        for (SparklinesGroup.Sparkline sparkline : group.getSparklinesList()) {
          Range destinationRange = sparkline.getDestinationRange();
          if (RangeUtil.intersection(destinationRange.toDataRange(), range) != null) {
            if (RangeUtil.intersection(destinationRange.toDataRange(), selectedRange) != null) {
              groupToAdd = group;
            }
            sparklines.addAll(group.getSparklinesList());
            it.remove();
            // A group is pooled once, on its first matching sparkline.
            break;
          }
        }
      }
    }
    List<SparklinesGroup> sparklineGroupList = new ArrayList();
    if (groupToAdd != null) {
      SparklinesGroup group = new SparklinesGroup(sparklines, groupToAdd.getSparklineProperties(),groupToAdd.getVerticalAxisMinimum(),groupToAdd.getVerticalAxisMaximum());
      sparklineGroupList.add(group);
      sheet.addSparklinesGroup(group);
      mergeSparklines(sparklineGroupList);
    }
    return sparklineGroupList;
  }
  public static void lambdaAddRangeToSet(IntegralSet set, LinearIntegralRange range) {
    collectRangeForDelete(set, range);
  }
  public static void hideColumns(Sheet sheet, List<DataRange> selectedColumns) {
    for (DataRange col : selectedColumns) {
      RangeUtil.hideColumns(sheet, col.getStartColIndex(), col.getEndColIndex());
    }
  }
  public static void hideRows(Sheet sheet, List<DataRange> selectedRows) {
    for (DataRange row : selectedRows) {
      RangeUtil.hideRows(sheet, row.getStartRowIndex(), row.getEndRowIndex());
    }
  }

  /**
   * Gridlines are switched off by sheet name in the workbook settings.
   */
  public static void hidegrid(Sheet sheet) {
    String sheetName = sheet.getName();
    sheet.getWorkbook().getWorkbookSettings().setShowGrid(sheetName,false);
  }
  public static int lambdaGetEntryIndex(Map.Entry entry) {
    return getEntryIndexForInsertRow(entry);
  }
  @TargetApi(24)
  public static List<Range> insertCell(Workbook workbook, List<DataRange> rangeList, boolean cellRowShiftFlag, int direction) {
    List<Range> expRanges = new ArrayList();
    rangeList.forEach(new CellInsertConsumer(workbook,expRanges,cellRowShiftFlag,direction));
    return expRanges;
  }
  @TargetApi(24)
  public static List<Cell> insertColumn(Workbook workbook, List<DataRange> rangeList, int direction) throws SheetEngineException, Exception {
    // The ranges are grouped into one Map<Integer, Integer> per String key before the map overload
    // is called.
    Map<String, List<DataRange>> rangeListForRangeSheet = (Map) rangeList.stream().collect(Collectors.groupingBy(new RangeMappingFunction(4), Collectors.mapping(new RangeMappingFunction(5), Collectors.toList())));
    Map<String, Map<Integer, Integer>> rangeListXRange = (Map) rangeListForRangeSheet.entrySet().stream().collect(Collectors.toMap(new RangeMappingFunction(6), new RangeMappingFunction(7)));
    return insertColumn(workbook, rangeListXRange, direction);
  }
  public static List<Cell> insertRow(Workbook workbook, List<DataRange> rangeList, int direction) throws SheetEngineException, Exception {
    // The ranges are grouped into one Map<Integer, Integer> per String key before the map overload
    // is called.
    Map<String, List<DataRange>> rangeListForRangeSheet = (Map) rangeList.stream().collect(Collectors.groupingBy(new MappingFunction(23), Collectors.mapping(new MappingFunction(24), Collectors.toList())));
    Map<String, Map<Integer, Integer>> rangeListXRange = (Map) rangeListForRangeSheet.entrySet().stream().collect(Collectors.toMap(new MappingFunction(25), new MappingFunction(26)));
    return insertRow(workbook, rangeListXRange, direction);
  }

	/**
	 * Allows a merge only when both source expressions are equal and the destination ranges are
	 * not in neighbouring columns (vertical) or rows (horizontal). The destination orientation
	 * checked is the current sparkline's.
	 */
	public static boolean isAllowSparklineMerge(Sparkline clickedSparkline, Sparkline currentSparkline) {
		Expression sExp1 = clickedSparkline.getSourceExpression();
		Expression sExp2 = currentSparkline.getSourceExpression();
		SparklinesGroup.SparklineOrientation sSO1 = clickedSparkline.getSourceOrientation();
		SparklinesGroup.SparklineOrientation sSO2 = currentSparkline.getSourceOrientation();
		Range dR1 = clickedSparkline.getDestinationRange();
		Range dR2 = currentSparkline.getDestinationRange();
		SparklinesGroup.SparklineOrientation dSO1 = currentSparkline.getDestinationOrientation();

		// Source Expression (SE) need to be same for merge.

		if (!(sExp1.equals(sExp2))) {
			return false;
		}

		// two ways for handling if orientation of merging cells are vertical
		if (dSO1 == SparklinesGroup.SparklineOrientation.VERTICAL) {
			// Rejects when the current range starts one column right of the clicked range, or ends
			// one column left of it.
			if (dR1.getStartColIndex() + 1 == dR2.getStartColIndex()) {
				return false;
			} else if (dR1.getStartColIndex() - 1 == dR2.getEndColIndex()) {
				return false;
			} else {
				return true;
			}
		} else if (dSO1 == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
			// two ways for handling if orientation of merging sparkline cells are
			// horizontal

			if (dR1.getStartRowIndex() + 1 == dR2.getStartRowIndex()) {
				return false;
			} else if (dR1.getStartRowIndex() - 1 == dR2.getEndRowIndex()) {
				return false;
			} else {
				return true;
			}
		}

		// Any other orientation, such as SINGLE_CELL, places no adjacency limit on the merge.
		return true;
	}

	/**
	 * Returns true unless the first row looks like ordinary data. A single-row range never enters
	 * the loop and counts as having a header.
	 */
	public static boolean isContainsHeader(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {

		boolean oneCellDiffFound, emptyHeaderCellFound, lastRowCellsNotEmtpy;

		int startSearchRow = startRow;
		// The end row is clamped to startRow + 1, so only the first row is compared with the row
		// below. For example, rows 4..10 become 4..5 and only row 4 is checked.
		int endSearchRow = startRow + 1;
		if (endSearchRow <= endRow) {
			endRow = endSearchRow;
		}

		for (int searchRow = startSearchRow; searchRow < endRow; searchRow++) {
			oneCellDiffFound = false;
			emptyHeaderCellFound = false;
			lastRowCellsNotEmtpy = true;
			for (int searchCol = startCol; searchCol <= endCol; searchCol++) {
				Cell headerCell;
				Cell belowCell;
				final ReadOnlyCell headerROC = sheet.getReadOnlyCell(searchRow, searchCol);
				final ReadOnlyCell belowROC = sheet.getReadOnlyCell(searchRow + 1, searchCol);
				headerCell = headerROC.getCell();
				belowCell = belowROC.getCell();
				// This check runs before the header check, so an empty header cell still marks the
				// row below as incomplete.
				if (belowCell == null || (belowCell.getValue()).getType() == Cell.Type.UNDEFINED) {
					lastRowCellsNotEmtpy = false;
				}
				if (headerCell == null || (headerCell.getValue()).getType() == Cell.Type.UNDEFINED) {
					emptyHeaderCellFound = true;
					continue;
				} else if (belowCell != null && (headerCell.getType() != belowCell.getType())) {
					oneCellDiffFound = true;
				}
			}

			// no type difference, an empty cell in this row and a filled row below: not a header
			if (!oneCellDiffFound && emptyHeaderCellFound && lastRowCellsNotEmtpy) {
				return false;
			}
		}
		return true;

	}

	/**
	 * A null cell gives false. With no usable pattern, the default FLOAT pattern in the cell's own
	 * locale decides.
	 */
	private static boolean isGroupingUsedInCellValue(final Cell cell, Locale locale) {
		boolean isGroupingUsed = false;
		if (null != cell) {
			Pattern pattern = ((CellImpl) cell).getPattern(2);
			if (null == pattern || null == pattern.getFormatReadOnly()) {
				Locale cellLocale = cell.getFunctionLocale();
				pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, cellLocale, cellLocale);
			}

			Format format = pattern.getFormatReadOnly();
			if ((format instanceof DecimalFormat) || (format instanceof SpecialFormat)) {
				// A SpecialFormat is read through its wrapped DecimalFormat, so both report
				// grouping the same way.
				DecimalFormat decFormat = (format instanceof SpecialFormat) ? ((SpecialFormat) format).getDecimalFormat() : (DecimalFormat) format;
				isGroupingUsed = decFormat.isGroupingUsed();
			}
		}
		return isGroupingUsed;
	}

	/**
	 * True only if every range's columns are hidden. An empty list gives true.
	 */
	public static boolean isHiddenColumns(Sheet sheet, List<DataRange> dRangeList) {
		for (final DataRange range : dRangeList) {
			final int startColIndex = range.getStartColIndex();
			final int endColIndex = range.getEndColIndex();
			if (!isHiddenColumns(sheet, startColIndex, endColIndex)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True only if every range's rows are hidden. An empty list gives true.
	 */
	public static boolean isHiddenRows(Sheet sheet, List<DataRange> dRangeList) {
		for (final DataRange range : dRangeList) {
			final int startRowIndex = range.getStartRowIndex();
			final int endRowIndex = range.getEndRowIndex();
			if (!isHiddenRows(sheet, startRowIndex, endRowIndex)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * List.sort is a default method that needs API level 24.
	 */
	@TargetApi(24)
	public static boolean isRectangularRanges(List<DataRange> dRangeList) {

		// Both sorts reorder the caller's list in place.
		if (dRangeList == null || dRangeList.isEmpty()) {
			return false;
		}

		//Sort the ranges based on the startColIndex.

		dRangeList.sort((o1, o2) -> {

			final int o1CIndex = o1.getStartColIndex();

			final int o2CIndex = o2.getStartColIndex();

			if (o1CIndex > o2CIndex) {
				return 1;
			}

			if (o1CIndex < o2CIndex) {
				return -1;
			} else {
				return 0;
			}
		});

		// sort further based on the startRowIndex.

		dRangeList.sort((o1, o2) -> {

			final int o1RIndex = o1.getStartRowIndex();

			final int o2RIndex = o2.getStartRowIndex();

			if (o1RIndex > o2RIndex) {
				return 1;
			}

			if (o1RIndex < o2RIndex) {
				return -1;
			} else {
				return 0;
			}
		});

		//Now divide the ranges into smaller disjoint list.. Each list have starRowIndex same for all the ranges.

		boolean startNewRowGroup = true;
		// Both sorts are stable, so the list is now ordered by start row, with ties broken by
		// start column.
		int precedingGroupSize = -1;
		int rowGroupStartIndex = -1;
		int rowGroupEndIndex = -1;
		int groupElementCount = 0;

		for (final DataRange range : dRangeList) {

			if (startNewRowGroup) {

				startNewRowGroup = false;

				rowGroupStartIndex = range.getStartRowIndex();

				rowGroupEndIndex = range.getEndRowIndex();

				if (precedingGroupSize != -1) {
					if (precedingGroupSize != groupElementCount - 1) {
						return false; //All the groups must have equal number of ranges.
					}
				}
				precedingGroupSize = groupElementCount - 1;

				groupElementCount = 0;
			} else {

				final int rStartIndex = range.getStartRowIndex();

				// A range that overlaps the current row group must span exactly the same rows.
				// Partial row overlap is never rectangular.
				if (rStartIndex <= rowGroupEndIndex) {
					if (rowGroupStartIndex == range.getStartRowIndex() && rowGroupEndIndex == range.getEndRowIndex()) {

					} else {
						return false;
					}
				} else {
					startNewRowGroup = true;
				}
			}
			groupElementCount++;
		}

		//Lastly check the column Indexes within each group.

		final Iterator<DataRange> iter = dRangeList.iterator();

		// The iterator is shared with the outer loop, so continuing outer resumes the scan where
		// it stopped rather than from the start.
		boolean startNewColGroup = true;
		int colGroupStartIndex = -1;
		int colGroupEndIndex = -1;

		outer:
		while (true) {

			while (iter.hasNext()) {

				final DataRange range = iter.next();

				if (startNewColGroup) {

					startNewColGroup = false;

					colGroupStartIndex = range.getStartColIndex();

					colGroupEndIndex = range.getEndColIndex();

				} else {

					// A range that overlaps the current column group must span exactly the same
					// columns.
					if (range.getStartColIndex() <= colGroupEndIndex) {
						if (colGroupStartIndex == range.getStartColIndex() && colGroupEndIndex == range.getEndColIndex()) {
						} else {
							return false;
						}
					} else {
						startNewColGroup = true;
						continue outer;
					}
				}
			}
			break outer;
		}
		return true;
	}

	public static boolean isShowGridLines(Sheet sheet) {
		String sName = sheet.getName();
		return (sheet.getWorkbook().getWorkbookSettings().isShowGrid(sName));
	}

	/**
	 * Compares the first row with at most the next two rows. For example, startRow 3 and endRow 20
	 * compare row 3 with rows 4 and 5.
	 */
	public static boolean isSortRangeContainsHeader(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
		boolean oneCellDiffFound = false;
		int startSearchRow = startRow;
		int endSearchRow = startSearchRow + 2;
		if (endSearchRow <= endRow) {
			endRow = endSearchRow;
		}

		for (int searchCol = startCol; searchCol <= endCol; searchCol++) {
			boolean allCellsDiffFound = false;
			Cell headerCell = sheet.getCell(startSearchRow, searchCol);
			for (int searchRow = startSearchRow + 1; searchRow <= endRow; searchRow++) {
				Cell firstCell = sheet.getCell(searchRow, searchCol);
				// A column counts only if its first-row type differs from every row checked below.
				// A single-row range gives false.
				if (headerCell.getType() == firstCell.getType()) {
					allCellsDiffFound = false;
					break;
				}
				allCellsDiffFound = true;
			}

			if (allCellsDiffFound) {
				oneCellDiffFound = true;
			}
		}
		return oneCellDiffFound;
	}

	/**
	 * Each range is merged on the sheet its associated name resolves to, not on one fixed sheet.
	 */
	public static void mergeCellRange(Workbook workbook, List<DataRange> dRangeList, int merge) {
		for (DataRange range : dRangeList) {
			int sR = range.getStartRowIndex();
			int sC = range.getStartColIndex();
			int eR = range.getEndRowIndex();
			int eC = range.getEndColIndex();
			String sheetName = range.getAssociatedSheetName();
			Sheet actSheet = workbook.getSheetByAssociatedName(sheetName);
			mergeCellRange(actSheet, sR, sC, eR, eC, merge, false);
		}
	}

	/**
	 * Merges sparklines within each group in place. The merged sparkline replaces entry i and
	 * entry j is removed.
	 */
	public static void mergeSparklines(List<SparklinesGroup> sparklineGroups) {
		for (SparklinesGroup sGroup : sparklineGroups) {
			List<Sparkline> sparklineList = sGroup.getSparklinesList();
			List<Range> temp = new ArrayList<>();
			List<Sparkline> res = new ArrayList<>();
			Sparkline currentSparkline;
			Sparkline clickedSparkline;

			for (int i = 0; i < sparklineList.size(); i++) {
				currentSparkline = sparklineList.get(i);

				for (int j = 0; j < sparklineList.size(); j++) {
					if (i == j) {
						continue;
					}

					clickedSparkline = sparklineList.get(j);
					Expression sE1 = clickedSparkline.getSourceExpression();
					Range dRange1 = clickedSparkline.getDestinationRange();
					SparklineOrientation sO1 = clickedSparkline.getSourceOrientation();
					SparklineOrientation dO1 = clickedSparkline.getDestinationOrientation();

					if (sO1 != currentSparkline.getSourceOrientation()) {
						continue;
					}

					if (!(dO1 == currentSparkline.getDestinationOrientation() || dO1 == SparklineOrientation.SINGLE_CELL)) {
						continue;
					}

					if (!ActionUtil.isAllowSparklineMerge(clickedSparkline, currentSparkline)) {
						continue;
					}

					// A fresh list is used per pair, so one result range means the two
					// destinations joined into a single range.
					temp = new ArrayList<>();
					temp.add(dRange1);
					RangeUtil.mergeAndAddRangeToList(currentSparkline.getDestinationRange(), temp);

					if (!currentSparkline.getSourceExpression().equals(sE1)) {
						continue;
					}

					// if both sparklines are merging then size will be 1
					else if (temp.size() == 1) {
						Range merged = temp.get(0);
						currentSparkline = new Sparkline(sE1, merged, currentSparkline.getSourceOrientation(), getDestinationOrientation(temp.get(0)));
						sparklineList.set(i, currentSparkline);
						sparklineList.remove(j);
						// Removing an entry before i shifts the merged sparkline down one slot. i
						// follows it so the outer loop does not skip an entry.
						if (i >= j) {
							i--;
						}
						// The entry that slid into slot j is checked on the next pass.
						j--;
					}
				}
				res.add(currentSparkline);
			}
		}
	}

	/**
	 * Copies the clip's rid, dn and docId under s-prefixed keys, then adjusts the action code.
	 * Action codes not listed return the json with only those copies.
	 */
	public static JSONObject mergeWithServerClipObject(JSONObject json, JSONObject serverClipObject) throws Exception {
		int action = json.getInt("a");
		int serverClipAction = serverClipObject.getInt("a");
		json.put("srid", serverClipObject.getString("rid"));
		json.put("sdn", serverClipObject.getString("dn"));
		json.put("sdid", serverClipObject.getString("docId"));
		// -1 marks a clip without xaidc.
		json.put("xaidc", serverClipObject.has("xaidc") ? serverClipObject.getInt("xaidc") : -1);
		boolean isSameDocument = false;

		if (serverClipObject.has("docId") && json.has("docId")) {
			isSameDocument = serverClipObject.getString("docId").equals(json.getString("docId"));
		} else {
			LOGGER.log(Level.WARNING, "TO BE FIXED :: ActionUtil.mergeWithServerClipObject - no sdid or did in   actionJSON : {0}  serverClipObject: {1}", new Object[]{json, serverClipObject});
			// without a docId on either side, treat the clip as coming from the same document
			isSameDocument = true;
		}
		switch (action) {
			case 762:
				JSONArray tabularColumn = serverClipObject.getJSONArray("stc");
				json.put("scsasn", tabularColumn.get(0));
				json.put("stc", tabularColumn);
				break;
			case 121:
			case 122:
				json = mergeWithServerClipObject(json, serverClipObject, action);
				break;
			case 123:
			case 124:
				// From another document, clip action 124 becomes 122 and 123 becomes 121. The new
				// code is stored in "a" before the overload runs.
				if (!isSameDocument && serverClipAction == 124) {
					action = 122;
				} else if (!isSameDocument && serverClipAction == 123) {
					action = 121;
				}
				json.put("a", action);
				json = mergeWithServerClipObject(json, serverClipObject, action);

				break;
			case 763:
				// Stays 52 unless the clip is from the same document and its action was 761.
				int pasteAction = 52;
				if (isSameDocument && serverClipAction == 761) {
					pasteAction = 53;
				}
				json.put("a", pasteAction);
				json = mergeWithServerClipObject(json, serverClipObject, pasteAction);
				break;
		}

		return json;
	}

	public static void modifyDataPivotTable(Sheet activesheet, String n, JSONObject json) {
	}

	/**
	 * Splits every sparkline that meets a range, rebuilds the sheet's group list, and returns only
	 * the newly created groups after merging them.
	 */
	public static List<SparklinesGroup> modifySparklineGroups(Sheet sheet, List<DataRange> rangeList, DataRange pasteRange, boolean isCutOperation) throws Exception {
		List<SparklinesGroup> sparGroups = sheet.getSparklinesGroupList();
		Workbook workbook = sheet.getWorkbook();
		List<Sparkline> sparList = new ArrayList<Sparkline>();
		List<SparklinesGroup> newSparGroups = new ArrayList<SparklinesGroup>();
		List<SparklinesGroup> sparAvailableGroups = new ArrayList<SparklinesGroup>();
		Range newRange2;

		int sparGroupsSize = sparGroups.size();
		SparklinesGroup pastedGroup = null;

		for (DataRange one : rangeList) {
			if (one.isEntireColumn()) {
				// entire columns are limited to the first 1000 rows
				one = new DataRange(one.getAssociatedSheetName(), one.getStartRowIndex(), one.getStartColIndex(), 1000, one.getEndColIndex());
			}

			for (int i = 0; i < sparGroupsSize; i++) {
				SparklinesGroup sparG = sparGroups.get(i);
				List<Sparkline> sparklineList = sparG.getSparklinesList();
				List<Sparkline> sparList2 = new ArrayList<Sparkline>();
				int sLSize = sparklineList.size();

				for (int j = 0; j < sLSize; j++) {
					Sparkline spar = sparklineList.get(j);
					Expression sparLine = spar.getSourceExpression();
					Range actRange = spar.getDestinationRange();
					SparklineOrientation actSo = spar.getSourceOrientation();
					SparklineOrientation actDo = spar.getDestinationOrientation();

					DataRange newRange = RangeUtil.intersection(one, actRange.toDataRange());
					if (newRange != null) {
						if (pasteRange != null) {
							if (RangeUtil.intersection(actRange.toDataRange(), pasteRange) != null) {
								pastedGroup = sparG;
							}
						}
						List<Range> rangeList2 = new ArrayList<Range>();
						rangeList2.add(actRange);

						// Keeps the parts of the destination that lie outside the range, so the
						// sparkline survives there.
						List<Range> splittedSpar = Sheet.splitRanges(rangeList2, one);
						for (int m = 0; m < splittedSpar.size(); m++) {
							sparList2.add(new Sparkline(sparLine, splittedSpar.get(m), actSo, actDo));
						}

						// On copy, each destination cell in the overlap gets its own single-cell
						// group with the original group's properties and axis limits.
						if (!isCutOperation) {
							List<ReadOnlyCell> rocList = getSparklineDestinationCells(sheet, newRange.getStartRowIndex(), newRange.getStartColIndex(), newRange.getEndRowIndex(), newRange.getEndColIndex());
							for (int k = 0; k < rocList.size(); k++) {
								List<Sparkline> tempSparlList = new ArrayList<Sparkline>();
								ReadOnlyCell roc = rocList.get(k);
								tempSparlList.add(new Sparkline(sparLine, new Range(sheet, roc.getRowIndex(), roc.getColIndex(), roc.getRowIndex(), roc.getColIndex()), actSo,
										actDo));
								SparklinesGroup tempSparG = new SparklinesGroup(tempSparlList, sparG.getSparklineProperties(), sparG.getVerticalAxisMinimum(),
										sparG.getVerticalAxisMaximum());
								newSparGroups.add(tempSparG);
								sparAvailableGroups.add(tempSparG);
							}

						} else {
							newRange2 = newRange.toRange(workbook);
							Sparkline sparlne = new Sparkline(sparLine, newRange2, actSo, actDo);
							sparList.add(sparlne);
						}
					} else {
						sparList2.add(new Sparkline(sparLine, actRange, actSo, actDo));
					}

				}
				// A group left with no sparklines is dropped. i and the size step back so the next
				// group is not skipped.
				if (sparList2.isEmpty()) {
					sparGroups.remove(i);
					sparGroupsSize--;
					i--;
					continue;
				}
				sparG.setSparklinesList(sparList2);
				sparAvailableGroups.add(sparG);
			}

		}
		if (isCutOperation) {
			// pastedGroup is set only when a moved sparkline also meets pasteRange, so a cut needs
			// pasteRange to reach one of them.
			SparklinesGroup newSparGro = new SparklinesGroup(sparList, pastedGroup.getSparklineProperties(), pastedGroup.getVerticalAxisMinimum(),
					pastedGroup.getVerticalAxisMaximum());
			sparAvailableGroups.add(newSparGro);
			newSparGroups.add(newSparGro);
		}
		// left over sparklines groups are written back
		sheet.setSparklinesGroupList(sparAvailableGroups);

		mergeSparklines(newSparGroups);

		return newSparGroups;
	}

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
                List<SparklinesGroup.Sparkline> sgrpList = spg.splitSparklinesGroupRanges(dRange);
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
            JSONObject rndata = boofcv.generate.CellValueSteps.jsonOf("sr", range.getStartRowIndex(), "er", range.getEndRowIndex());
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


    public static List<Range> setCheckboxValue(Workbook wb, List<DataRange> drList, int checkvalue) {
        List<Range> rangeList = new ArrayList();
        for (DataRange dr : drList) {
            Sheet sheet = wb.getSheetByAssociatedName(dr.getAssociatedSheetName());
            int srow = dr.getStartRowIndex(), sc = dr.getStartColIndex(), erow = dr.getEndRowIndex(), ec = dr.getEndColIndex();
            List<Range> ranges = RangeUtil.getCheckboxRanges(sheet, srow, sc, erow, ec);
            Value val = null;
            // Only 1 gives TRUE; every other value, including 0 and negatives, gives FALSE.
            if (checkvalue == 1) {
                val = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
            } else {
                val = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
            }
            for (Range range : ranges) {
                for (int i = range.getStartRowIndex(); i <= range.getEndRowIndex(); i++) {
                    for (int j = range.getStartColIndex(); j <= range.getEndColIndex(); j++) {
                        // One Value instance is set on every cell in these ranges.
                        Cell cell = sheet.getCell(i, j);
                        cell.setValue(val);
                    }

                }
            }
            // Ranges from every DataRange are collected as returned, so overlapping inputs can
            // yield repeated ranges.
            rangeList.addAll(ranges);
        }
        return rangeList;

    }
    public static void setColumnBold(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(38);
        // A null pValue and the string "-1" are treated alike: both are passed on as null.
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);

    }
    
    public static void setColumnCellStyle(Sheet s,JSONObject action) throws Exception {
        
        int sc=action.getInt("sc");
        int ec=action.getInt("ec");
        RangeUtil.setCHCellStyleNameAsDefault(s,sc,ec);
    }
    
    public static void setColumnColor(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(7);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }

    public static void setColumnFontName(Sheet s,int sc,int ec,String pValue){
        String[] propCls = getClassAndProperty(3);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    
    public static void setColumnFontSize(Sheet s,int sc,int ec,String pValue){
        String[] propCls = getClassAndProperty(4);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    
    public static void setColumnHalign(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(6);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    
    /**
     * Wraps a single property in the same three parallel lists that setCHCellStyleProperty takes
     * for many properties.
     */
    public static void setColumnHeaderCellStyle(Sheet s,int sc,int ec,String pCls,String pProp,String pValue) {
        ArrayList<String> pClss = new ArrayList<>();
        ArrayList<String> pList = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        pClss.add(pCls);
        pList.add(pProp);
        values.add(pValue);
        RangeUtil.setCHCellStyleProperty(s,sc, ec, pClss, pList, values);
    }
    public static void setColumnItalic(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(1);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    
    public static void setColumnNumberFormat(Sheet sheet, JSONObject action){
        Pattern p = getPattern(action);        
        // A single column index "i" serves as both the start and end column.
        int i = action.getInt("i");
        RangeUtil.setCHPattern (sheet,i,i,p);
        
    }

    public static void setColumnPattern(Sheet sheet, JSONObject action){
        Pattern p = getPattern(action);        
        int sc = action.getInt("sc");
        int ec =  action.getInt("ec");
        RangeUtil.setCHPattern (sheet,sc,ec,p);
        
    }
    public static void setColumnStrikeThrough(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(77);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }

    public static void setColumnStyleJSON(Sheet s,JSONObject action) throws Exception {
        
        int sc=action.getInt("sc");
        int ec=action.getInt("ec");
        JSONObject values = action.getJSONObject("v");
        setColumnStyles(s,sc,ec,values);
        
    }

    public static void setColumnStyles(Sheet s,int sc,int ec,JSONObject values) throws Exception{
        
        ArrayList<String> pClss = new ArrayList<>();
        ArrayList<String> pList = new ArrayList<>();
        ArrayList<String> value = new ArrayList<>();

        // Each property adds exactly one entry to pClss and one to value, in the same order, so
        // positions in these lists line up across all properties.
        String[] propCls = getClassAndProperty(7);
        pClss.add(propCls[0]);
        value.add(CellValueSteps.addAndHasKey(pList,propCls[1],7,values)?getColorValue(values.getString(String.valueOf(7))):null);

        propCls = getClassAndProperty(8);
        pClss.add(propCls[0]);
        value.add(CellValueSteps.addAndHasKey(pList,propCls[1],8,values)?getColorValue(values.getString(String.valueOf(8))):null);

        propCls = getClassAndProperty(38);
        pClss.add(propCls[0]);
        value.add(CellValueSteps.addAndHasKey(pList,propCls[1],38,values)?getBoldValue(values.getInt(String.valueOf(38))):null);

        propCls = getClassAndProperty(1);
        pClss.add(propCls[0]);
        value.add(CellValueSteps.addAndHasKey(pList,propCls[1],1,values)?getItalicValue(values.getInt(String.valueOf(1))):null);

        propCls = getClassAndProperty(2);
        pClss.add(propCls[0]);
        value.add(CellValueSteps.addAndHasKey(pList,propCls[1],2,values)?getUnderlineValue(values.getInt(String.valueOf(2))):null);

        propCls = getClassAndProperty(77);
        pClss.add(propCls[0]);
        value.add(CellValueSteps.addAndHasKey(pList,propCls[1],77,values)?getUnderlineValue(values.getInt(String.valueOf(77))):null);

        propCls = getClassAndProperty(3);
        pClss.add(propCls[0]);
        value.add(CellValueSteps.addAndHasKey(pList,propCls[1],3,values)?values.getString(String.valueOf(3)):null);

        propCls = getClassAndProperty(4);
        pClss.add(propCls[0]);
        value.add(CellValueSteps.addAndHasKey(pList,propCls[1],4,values)?values.getString(String.valueOf(4)):null);

        propCls = getClassAndProperty(6);
        pClss.add(propCls[0]);
        value.add(CellValueSteps.addAndHasKey(pList,propCls[1],6,values)?getHalignValue(values.getString(String.valueOf(6))):null);
        
        propCls = getClassAndProperty(5);
        pClss.add(propCls[0]);
        value.add(CellValueSteps.addAndHasKey(pList,propCls[1],5,values)?values.getString(String.valueOf(5)):null);

        propCls = getClassAndProperty(9);
        pClss.add(propCls[0]);
        String wrapVal=CellValueSteps.addAndHasKey(pList,propCls[1],9,values)?getWrapValue(values.getInt(String.valueOf(9))):null;
        // Property 25 and the group 16, 17, 13, 14 are exclusive. When this check passes, only 25
        // is sent and its value is read unconditionally, so getString throws if key "25" is
        // absent.
        if(CellValueSteps.addAndHasKey(value,wrapVal,25,values)) {
            propCls = getClassAndProperty(25);
            pClss.add(propCls[0]);
            pList.add(propCls[1]);
            value.add(values.getString(String.valueOf(25)));
        } else {
            propCls = getClassAndProperty(16);
            pClss.add(propCls[0]);
            value.add(CellValueSteps.addAndHasKey(pList,propCls[1],16,values)?values.getString(String.valueOf(16)):null);

            propCls = getClassAndProperty(17);
            pClss.add(propCls[0]);
            value.add(CellValueSteps.addAndHasKey(pList,propCls[1],17,values)?values.getString(String.valueOf(17)):null);

            propCls = getClassAndProperty(13);
            pClss.add(propCls[0]);
            value.add(CellValueSteps.addAndHasKey(pList,propCls[1],13,values)?values.getString(String.valueOf(13)):null);

            propCls = getClassAndProperty(14);
            pClss.add(propCls[0]);
            value.add(CellValueSteps.addAndHasKey(pList,propCls[1],14,values)?values.getString(String.valueOf(14)):null);
        }
        RangeUtil.setCHCellStyleProperty(s,sc, ec, pClss, pList, value);
    }
    
 
    public static void setColumnTextColor(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(8);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    public static void setColumnUnderline(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(2);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    
    public static void setColumnValign(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(5);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    
    public static void setColumnWrap(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(9);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    

    public static void setColumnsWidth(Sheet s,int si,int ei,String colWidth,boolean autoWidth,String prevColWidth){

        ArrayList<String> propertyList = new ArrayList<>();
        ArrayList<String> valuesList = new ArrayList<>();
        
        propertyList.add("columnWidth");
        valuesList.add(colWidth);

        // With autoWidth true only the width is sent; otherwise prevColWidth is sent as the
        // "useOptimalColumnWidth" value alongside it.
        if(autoWidth != true)
        {
                propertyList.add("useOptimalColumnWidth");
                valuesList.add(prevColWidth);
        }
        RangeUtil.setColumnStyleProperty(s, si, ei, propertyList, valuesList);
    }
    public static void setContentValidationForUndo(Sheet sheet,JSONObject action) {
        try {
            // "v" holds a JSON array whose elements are themselves JSON text, so each element is
            // parsed a second time.
            JSONArray undoOperation = new JSONArray(action.getString("v"));
            for(int i=0;i<undoOperation.length();++i) {
                String jsonUndoOperation = undoOperation.getString(i);
                JSONObject undoCvObject = new JSONObject(jsonUndoOperation);
                String undoErrorStyle = undoCvObject.getString("v");
                String blankCellAction = undoCvObject.getString("bca");
                int sr = undoCvObject.getInt("sr");
                int sc = undoCvObject.getInt("sc");
                int er = undoCvObject.getInt("er");
                int ec = undoCvObject.getInt("ec");
                ContentValidation undoCV = new ContentValidation(sheet.getWorkbook(), undoErrorStyle, blankCellAction);
                if(undoCvObject.has("cv_hi")) {
                    JSONObject hiObj = undoCvObject.getJSONObject("cv_hi");
                    if (hiObj != null) {
                        boolean isDisabled = hiObj.getBoolean("is_dis");
                        String value = hiObj.getString("v");
                        DVHelpMessage dvhiMsg = new DVHelpMessage(isDisabled, null, value);
                        undoCV.setHelpMessage(dvhiMsg);
                    }
                }
                if(undoCvObject.has("cv_err")) {
                    JSONObject errObj = undoCvObject.getJSONObject("cv_err");
                    if (errObj != null) {
                        ErrorCode.MsgType msgType = ErrorCode.MsgType.valueOf(errObj.getString("msgt"));
                        boolean isDisabled = errObj.getBoolean("is_dis");
                        String value = errObj.getString("v");
                        DVErrorMessage dvErrMsg = new DVErrorMessage(msgType, isDisabled, null, value);
                        undoCV.setErrorMessage(dvErrMsg);
                    }
                }
                // "cv_abc" is required, while "cv_hi", "cv_err" and "cv_ldt" are optional. A
                // missing required key or an unknown enum name throws, which ends the whole loop
                // at that entry.
                undoCV.setIsAllowEmptyCell(undoCvObject.getBoolean("cv_abc"));
                if(undoCvObject.has("cv_ldt")) {
                    undoCV.setDisplayList(ContentValidation.LIST_DISPLAY_TYPE.valueOf(undoCvObject.getString("cv_ldt")));
                }
                
                
            }
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, null, ex);
        }
    }
    
    public static void setEditPivotFields(PivotTable pt,
                                          ArrayList<Integer> prevColList, 
                                          Range sourceRange,
                                          PivotComponent component,
                                          PivotField.Orientation orien,
                                          Map<Integer,Integer> colIndexToHierarchyMapping,
                                          Map<String,List<Integer>> fieldIndices,
                                          List<Map<String,String>> funcPerIndexList,
                                          JSONArray columnDetails
                                          ) throws Exception{
        PivotField pfield = null ;
        long stime=System.currentTimeMillis();
        List<PivotField> addedFieldInCurrentCategory = null ;	        
	        
        List<Integer> specifiedFields = null;
        // orien must be one of these four, and fieldIndices must hold the matching key ("pf",
        // "rf", "cf" or "df"); otherwise specifiedFields stays null and the loop below throws.
        switch(orien){
            case PAGE:
                specifiedFields = fieldIndices.get("pf");
                addedFieldInCurrentCategory = component.getPageList();
                break;
            case ROW:
                specifiedFields = fieldIndices.get("rf");
                addedFieldInCurrentCategory = component.getRowList();
                break;
            case COLUMN:
                specifiedFields = fieldIndices.get("cf");
                addedFieldInCurrentCategory = component.getColumnList();
                break;
            case DATA: 
                specifiedFields = fieldIndices.get("df"); 
                addedFieldInCurrentCategory = component.getDataList();
                break;
        }
        
        
        for(int index=0;index < specifiedFields.size() ;index++) {
            int indexOfField = specifiedFields.get(index);
            int selectedHierarchy =-1;
            if(colIndexToHierarchyMapping.containsKey(indexOfField))
            {
                selectedHierarchy=colIndexToHierarchyMapping.get(indexOfField);
            }
            String origLabel = null;
            // Column index -1 marks the data placeholder, which has no source column and so no
            // field range.
            if(indexOfField ==-1){ // Data section when no field put 
                pfield = new PivotField(component.getDataList(),orien);
            } else if(orien.equals(PivotField.Orientation.DATA) || !prevColList.contains(indexOfField))//does not exist in the pivot table
            { 
		// origLabel stays null when no entry in columnDetails has this colIndex.
		for(int i=0;i< columnDetails.length();i++){
		    JSONObject jsonObj = columnDetails.getJSONObject(i);
		    if(jsonObj.getInt("colIndex") == indexOfField) {
			origLabel = jsonObj.getString("content");
			break;
		    }
		}
		// The field range covers the source range's full row span in this single column.
		Range fieldRange = new Range(sourceRange.getSheet(), sourceRange.getStartRowIndex(), indexOfField, sourceRange.getEndRowIndex(), indexOfField);
                pfield = new PivotField(fieldRange,indexOfField,orien,selectedHierarchy ,null, origLabel);                
            } else {
                // prevColList is positional: its k-th column index belongs to the k-th entry of
                // pt.getPivotFields(), so both lists must keep the same order.
                int pt_pFieldIndex = prevColList.indexOf(indexOfField);
                pfield = pt.getPivotFields().get(pt_pFieldIndex);
                pfield.setOrientation(orien);
                // A changed hierarchy makes the old level's filter and display settings stale, so
                // they are reset before the new hierarchy is set.
                if(pfield.getUsedHierarchy()!=selectedHierarchy){
                    PivotLevel level = pfield.getPivotLevel();
                    if(level.getIsFilterApplied()){
                        level.setIsSpecialFilterApplied(false);
                        level.setIsValueFilterApplied(false);
                        level.getPivotDisplayInfo().setDisplayMemberMode(null);
                        level.getPivotDisplayInfo().setEnabled(false);
                        level.getPivotDisplayInfo().setMemberCount(0);
                        level.getPivotDisplayInfo().setDataField("");
                    }
                }
                pfield.setUsedHierarchy(selectedHierarchy);
                pfield.setPeriodType();
                if(pfield.getFieldRange() == null){
                    pfield.setColIndex(indexOfField);
                    Range fieldRange = new Range(sourceRange.getSheet(), sourceRange.getStartRowIndex(), indexOfField, sourceRange.getEndRowIndex(), indexOfField);
                    pfield.setFieldRange(fieldRange);
                }           
            }
	    if(PivotField.Orientation.DATA.equals(orien)){	
		// funcPerIndexList runs parallel to specifiedFields, so every data field needs a map at
		// the same index. Only the map's first key (the function) and its value (the reference
		// type) are read.
		Map<String,String> functionMap = funcPerIndexList.get(index);
		String fun = functionMap.keySet().iterator().next();
		String refVal = functionMap.get(fun);
		pfield.setFunction(PivotField.getFunctionFromString(fun));
		if(PivotUtil.getFieldReferenceTypeFromString(refVal) != PivotFieldReference.PivotFieldReferenceType.NONE){
		    component.setReqPercCalc(true);
		    PivotFieldReference pfieldRef = new PivotFieldReference();
		    pfieldRef.setType(PivotUtil.getFieldReferenceTypeFromString(refVal));
		    pfield.setPivotFieldReference(pfieldRef);
		}
	    }
            addedFieldInCurrentCategory.add(pfield);
        }
        int rowIndex = 0 ;
	// This walks the whole category list, including fields that were there before this call, not
	// only the ones just added.
	for(PivotField pf : addedFieldInCurrentCategory){
	    int indexOfField = pf.getColIndex();
	    // fields without a source column (the data placeholder) have no sort info or contents
	    if(indexOfField != -1) {
	    PivotSortInfo sortInfo = pf.getPivotLevel().getPivotSortInfo();
	    if(pf.getPivotLevel().getPivotSortInfo().getDataFieldIndex() != -1){
		int position = 0;
		int si = -1;
		// The loop does not stop at a match, so when several data fields share a name and
		// function, the last one's position wins.
		for(PivotField dataFieldCandidate : component.getDataList()){
		    if(sortInfo.getDatafield().equals(dataFieldCandidate.getSourceFieldName())
			    && (sortInfo.getFunction() == null || sortInfo.getFunction().equals(dataFieldCandidate.getFunction().toString()))){
			sortInfo.setDataFieldIndex(position);
			si = position;
		    }
		    position++;
		}
		// If the sorted-by data field is no longer present, sorting falls back to ascending by
		// name.
		if(si == -1){
		    sortInfo.setDataFieldIndex(-1);
		    sortInfo.setSortMode(PivotSortInfo.SortMode.NAME);
		    sortInfo.setOrder(PivotSortInfo.Order.ASCENDING);
		}
	    }
	    if(pf.getOrientation() != PivotField.Orientation.DATA) {
                 pf.setUniqueContentMap();
                 pf.setFilteredUniqueContentList();
             } else {
                 pf.setUniqueContentList();
             } 
	    }

            if(pf.getUsedHierarchy() > -1) {
                    pf.setPivotLevel();
                }
            // Subtotals are set only for tables flagged by isOldVersion.
            if(pt.isOldVersion()) {
                pf.setSubTotal();
            }
            if(orien.equals(PivotField.Orientation.ROW)) {
                component.setRowTobeFilterRowIndexList(rowIndex, pf.getTobeFilteredRowIndexList());
            }
            else if(orien.equals(PivotField.Orientation.COLUMN)) {
                component.setColTobeFilterRowIndexList(rowIndex, pf.getTobeFilteredRowIndexList());
            }
            else if(orien.equals(PivotField.Orientation.PAGE)){
                component.setPageFilterRowIndexList(rowIndex, pf.getPageFilterRowIndexList());
            }
	// rowIndex also advances for the data placeholder, so the filter lists are indexed by position
	// in the category list.
	rowIndex++;
        }
    }
    

	
    public static List<Cell> setNumberFormat(Sheet sheet,int srow, int scol, int erow, int ecol, Pattern p, boolean isColWidth){
        // When isColWidth is true, the row bounds are ignored and the pattern goes to the column
        // headers scol to ecol.
        if(isColWidth)
        {
            return RangeUtil.setCHPattern (sheet,scol ,ecol,p);
        }
        return RangeUtil.setPattern(sheet,srow,scol,erow,ecol,p);
    }

    public static JSONArray setOptimalColumnWidth(Sheet s,int sc,int ec){
        return ActionUtil.setOptimalColumnWidth(s, sc, ec, false);
    }

   
    private static void setPatternFromMap(Cell cell,Locale language,int roundupvalue,boolean addCustPatt,String decimSeparator, Map<Pattern,Pattern> visitedPatternMap, boolean overrideConditional)
    {
        Pattern p = overrideConditional ? ((CellImpl)cell).getPattern(1) :((CellImpl)cell).getPattern(2);
        // Since p is already null in this test, the last clause reduces to decimSeparator not
        // being "comma". A cell with no pattern and no style name has its pattern cleared, unless
        // the separator is "comma"; in that case it falls through to conversion with a null
        // pattern.
        if (p == null && ((CellImpl)cell).getStyleName() == null &&  (!"comma".equals(decimSeparator) || p != null)) {
            ((CellImpl)cell).setPattern (null, false, false);
            return;
        }
        // The cache is keyed by the source pattern, so each distinct pattern is converted once per
        // map. For example, 500 cells sharing one pattern make a single getNewPattern call.
        Pattern mappedPattern = visitedPatternMap.get(p);
        if(mappedPattern == null) {
            mappedPattern = getNewPattern (p, language, ((CellImpl)cell).getFunctionLocale(), roundupvalue, addCustPatt, decimSeparator);
            // A null conversion leaves the cell untouched and caches nothing, so the same pattern
            // is converted again for the next cell that uses it.
            if (mappedPattern == null) {
                return;
            }
            visitedPatternMap.put(p, mappedPattern);
        }
        ((CellImpl)cell).setPattern (mappedPattern, false, false);
    }

    public static void setPivotFields(Range pivotRange, PivotComponent pivotComponent, PivotField.Orientation orientation, Map<Integer, Integer> indexMap, Map<String, List<Integer>> orientationIndexMap, List<Map<String, String>> functionIndexMap, JSONArray filterArray, JSONArray sortArray, JSONObject formContent, boolean isAddOptionAdded, JSONArray colContents) throws Exception {
        List<PivotField> fieldList = null;
        List<Integer> compLstfldIndex = null;
        long s = System.currentTimeMillis();
        switch (orientation) {
            case COLUMN:
                fieldList = pivotComponent.getColumnList();
                compLstfldIndex = orientationIndexMap.get("cf");
                break;
            case ROW:
                fieldList = pivotComponent.getRowList();
                compLstfldIndex = orientationIndexMap.get("rf");
                break;
            case DATA:
                fieldList = pivotComponent.getDataList();
                compLstfldIndex = orientationIndexMap.get("df");
                break;
            case PAGE:
                fieldList = pivotComponent.getPageList();
                compLstfldIndex = orientationIndexMap.get("pf");
                break;
        }
        PivotField pivotField = null;

        // The index list comes from the orientation's key ("cf", "rf", "df" or "pf") and must be
        // present. Each entry is a source column index. An entry of -1 builds a field from the
        // component's data list instead of a source column.
        for (int j = 0; j < compLstfldIndex.size(); j++) {
            int i = compLstfldIndex.get(j);

            JSONArray formFields = null;
            // Form fields are keyed by the column index as text. Finding any of them marks the
            // whole component as a form report.
            if(formContent != null && formContent.has(""+i)) {
                formFields = (JSONArray) formContent.get(""+i);
                pivotComponent.setFormReport(true);
            }
            // Columns missing from indexMap get -1.
            int mi = (!indexMap.containsKey(i))?-1:indexMap.get(i);

            String uniqueColValues =null;

            if(i != -1 && colContents != null){
                // Only the first entry whose colIndex matches is used. With no match, the field
                // gets null unique values.
                for(int colIndex = 0; colIndex < colContents.length(); colIndex++){  // unique values sent for this column index

                    JSONObject colContent = colContents.getJSONObject(colIndex);

                    if(colContent.getInt("colIndex") == i){
                        uniqueColValues = colContent.getString("content");
                        break;
                    }
                }

            }

            Range range = null;
            if (i != -1) {
                // The field's range is the single source column i, across all rows of the pivot
                // range.
                range = new Range(pivotRange.getSheet(), pivotRange.getStartRowIndex(), i, pivotRange.getEndRowIndex(), i);
                pivotField = new PivotField(range, i, orientation, mi, formFields, uniqueColValues);

                if (PivotField.Orientation.DATA.equals(orientation)) {
                    // Data functions are matched by position. The j-th map belongs to the j-th
                    // data index. Only its first key is read, as the function name, and that key's
                    // value is the reference type.
                    Map<String, String> mp = functionIndexMap.get(j);
                    String sum = mp.keySet().iterator().next();
                    String referenceType = mp.get(sum);
                    pivotField.setFunction(PivotField.getFunctionFromString(sum));
                    // Any reference type other than NONE flags the component for percentage
                    // calculation.
                    if (PivotUtil.getFieldReferenceTypeFromString(referenceType) != PivotFieldReference.PivotFieldReferenceType.NONE) {
                        pivotComponent.setReqPercCalc(true);
                        PivotFieldReference pivotFieldReference = new PivotFieldReference();
                        pivotFieldReference.setType(PivotUtil.getFieldReferenceTypeFromString(referenceType));
                        pivotField.setPivotFieldReference(pivotFieldReference);
                    }
                }
                fieldList.add(pivotField);
            } else {
                pivotField = new PivotField(pivotComponent.getDataList(), orientation);
                fieldList.add(pivotField);
            }
            // Subtotals are added only to row and column fields whose data-layout flag is unset,
            // and only when the add option is on.
            if (isAddOptionAdded && (pivotField.getIsDataLayoutField() == null && ((pivotField.getOrientation().equals(PivotField.Orientation.ROW) || pivotField.getOrientation().equals(PivotField.Orientation.COLUMN))))) {
                PivotSubtotal pivotSubtotal = new PivotSubtotal();
                pivotField.getPivotLevel().addPivotSubtotals(pivotSubtotal);
            }
        }
        if (null != filterArray) {
            for (int i = 0; i < filterArray.length(); i++) {
                JSONObject fr_obj = filterArray.getJSONObject(i);
                String pftType = fr_obj.getString("pft");
                // Filter entries for other orientations are skipped. The same array can be passed
                // to each orientation's call.
                if (pftType.equalsIgnoreCase(orientation.toString())) {
                    int filterHeader = fr_obj.getInt("hidx");
                    String pivot_Orientation_str = fr_obj.getString("pft");
                    int filterType = 0;
                    String filterOperator_str=null, filterValue_str=null;
                    if(fr_obj.has("ftype")){
                        filterType = fr_obj.getInt("ftype");
                    }
                    // hidx is a position in this orientation's whole field list on the component,
                    // not in compLstfldIndex. The same number keys the filtered row-index lists
                    // below.
                    pivotField = fieldList.get(filterHeader);
                    PivotLevel level = pivotField.getPivotLevel();
                    boolean showAll = fr_obj.getBoolean("sa");

                    Operator.FilterOperator filterOperator = null;

                    // Show-all clears both special and value filter flags and resets the
                    // top/bottom display settings.
                    if(showAll){

                        level.setIsSpecialFilterApplied(false);
                        level.setIsValueFilterApplied(false);
                        level.getPivotDisplayInfo().setDisplayMemberMode(null);
                        level.getPivotDisplayInfo().setEnabled(false);
                        level.getPivotDisplayInfo().setMemberCount(0);
                        level.getPivotDisplayInfo().setDataField("");

                    } else if(filterType > 0){
                        filterOperator_str = fr_obj.getString("fc1");
                        filterValue_str    = fr_obj.getString("fv1");

                        String replacedFilterOperator_str = ClientUtils.findFilterOperator(filterOperator_str);
                        filterOperator = Operator.getFilterOperator(replacedFilterOperator_str);

                        if (filterOperator == Operator.FilterOperator.TOP_VALUES || filterOperator == Operator.FilterOperator.BOTTOM_VALUES) {

                            int topbottomCount = Integer.parseInt(filterValue_str);
                            // A top/bottom count below 1 turns the display limit off instead of
                            // applying it. For example, "0" disables the limit, while "5" shows
                            // five members ranked by the data field at pdfi.
                            if(topbottomCount < 1){
                                level.getPivotDisplayInfo().setDisplayMemberMode(null);
                                level.getPivotDisplayInfo().setEnabled(false);
                                level.getPivotDisplayInfo().setMemberCount(0);
                                level.getPivotDisplayInfo().setDataField("");
                            }else{
                                int dataFieldIndex = fr_obj.getInt("pdfi");

                                level.getPivotDisplayInfo().setDisplayMemberModeFromClient(replacedFilterOperator_str);
                                level.getPivotDisplayInfo().setEnabled(true);
                                level.getPivotDisplayInfo().setMemberCount(topbottomCount);
                                level.getPivotDisplayInfo().setDataFieldIndex(dataFieldIndex);

                                // The data field's source name is stored next to its index.
                                PivotField pivotfield = pivotComponent.getDataList().get(dataFieldIndex);
                                level.getPivotDisplayInfo().setDataField(pivotfield.getSourceFieldName());
                            }
                        } else {

                            // Filters other than top/bottom go to the level's filter info. fv2 is
                            // copied as a second value whenever present.
                            PivotFilterInfo pivotFilterInfo = level.getPivotFilterInfo();
                            pivotFilterInfo.setFilterType(filterType);
                            pivotFilterInfo.setOperator(replacedFilterOperator_str);
                            pivotFilterInfo.setValue(filterValue_str);
                            level.setIsSpecialFilterApplied(true);

                            if(fr_obj.has("fv2")){
                                pivotFilterInfo.setValue1(fr_obj.getString("fv2"));
                            }

                            // Type 2 filters compare against the data field at pdfi and are marked
                            // as value filters.
                            if(filterType == 2){
                                level.setIsValueFilterApplied(true);
                                pivotFilterInfo.setDataFieldIndex(fr_obj.getInt("pdfi"));
                            }
                        }
                        showAll =false;
                    }

                    // Value filters (type 2) leave member visibility untouched. For every other
                    // type, all members are first set to showAll. Then, when not showing all, type
                    // 0 and type 1 turn chosen members back on. Any other positive type leaves
                    // every member hidden.
                    if (!(filterType == 2)) {
                        level.setIsFilterApplied(!showAll);
                        for (PivotMember pivotMember : level.getPivotMembers().values()) {
                            pivotMember.setDisplay(showAll);
                        }

                        if (!showAll) {

                            for (PivotMember pivotMember : level.getPivotMembers().values()) {
                                String object = pivotMember.getName();

                                if(filterType == 0){

                                    // pfjson lists the member names to keep visible. Members with
                                    // a null name never match.
                                    JSONArray pivotFilterJsonArray = fr_obj.getJSONArray("pfjson");
                                    for (int k = 0; k < pivotFilterJsonArray.length(); k++) {
                                        String displayMember = pivotFilterJsonArray.getString(k);

                                        if (object!=null && object.equals(displayMember)) {
                                            pivotMember.setDisplay(true);
                                        }
                                    }
                                }
                                else if(filterType == 1){

                                    switch (filterOperator) {
                                        case GREATER_THAN: case LESS_THAN: case LESS_THAN_OR_EQUAL_TO: case GREATER_THAN_OR_EQUAL_TO:
                                            Operator.compare(Double.parseDouble(object), Double.parseDouble(filterValue_str), filterOperator);
                                            break;

                                        case BETWEEN:

                                            String fv2 = fr_obj.getString("fv2");

                                            if(Operator.compare(Double.parseDouble(object), Double.parseDouble(filterValue_str), Operator.FilterOperator.GREATER_THAN)){
                                                Operator.compare(Double.parseDouble(object), Double.parseDouble(fv2), Operator.FilterOperator.LESS_THAN);
                                            }
                                            break;

                                        default:
                                            Operator.compare(object, filterValue_str, filterOperator);

                                    }

                                    pivotMember.setDisplay(Operator.compare(object, filterValue_str, filterOperator));
                                }

                            }

                        }
                        // These comparisons are case-sensitive, while the pft match above ignores
                        // case. Only the exact lower-case words reach these row-index updates, and
                        // data fields get none.
                        if (pivot_Orientation_str.equals("column")) {
                            pivotField.setFilteredUniqueContentList();
                            pivotComponent.setColTobeFilterRowIndexList(filterHeader,pivotField.getTobeFilteredRowIndexList());
                        } else if (pivot_Orientation_str.equals("row")) {
                            pivotField.setFilteredUniqueContentList();
                            pivotComponent.setRowTobeFilterRowIndexList(filterHeader,pivotField.getTobeFilteredRowIndexList());
                        } else if (pivot_Orientation_str.equals("page")) {
                            pivotComponent.setPageFilterRowIndexList(filterHeader,pivotField.getPageFilterRowIndexList());
                        }
                    }
                }
            }
        }
        if (null != sortArray) {
            for (int i = 0; i < sortArray.length(); i++) {
                JSONObject sr_obj = sortArray.getJSONObject(i);
                String pftType = sr_obj.getString("pft");
                if (pftType.equalsIgnoreCase(orientation.toString())) {
                    int dataFieldIndex = sr_obj.getInt("pdfi");

                    // pivotField here is whatever the code above assigned last: the field at the
                    // last matching filter's hidx, or else the last field added to this
                    // orientation. It stays null when nothing was added and no filter matched.
                    // Sort entries do not choose a field themselves, and every matching sort entry
                    // writes to that same field.
                    PivotLevel level = pivotField.getPivotLevel();

                    // Sorting here is always descending and by data values, whatever the entry
                    // holds besides pft and pdfi.
                    level.getPivotSortInfo().setOrder(PivotSortInfo.Order.DESCENDING);

                    level.getPivotSortInfo().setSortMode(PivotSortInfo.SortMode.DATA);

                    level.getPivotSortInfo().setDataFieldIndex(dataFieldIndex);
                    // pdfi indexes the component's data list, so the DATA orientation must already
                    // be set up on this component. The data field's function is read via toString,
                    // so it must already be set too.
                    PivotField pivotfield = pivotComponent.getDataList().get(dataFieldIndex);
                    level.getPivotSortInfo().setDatafield(pivotfield.getSourceFieldName());
                    level.getPivotSortInfo().setFunction(pivotfield.getFunction().toString());
                }
            }
        }
        long e = System.currentTimeMillis();
        // Logs the elapsed time for this orientation in milliseconds.
        LOGGER.log(Level.INFO, "----- {0} - ## {1} ms", new Object[]{orientation, e - s});
    }

    /**
     * Delegates with the final flag set to true.
     */
    public static JSONArray setPivotOptimalColumnWidth(Sheet sheet , int sc, int ec) {
        return setOptimalColumnWidth(sheet, sc, ec, true);
    }

    public static void setRangeAlign(Workbook book, List<DataRange> rangeList, int alignValue) {

        for (DataRange range_tmp : rangeList) {
            int sr = range_tmp.getStartRowIndex();
            int sc = range_tmp.getStartColIndex();
            int er = range_tmp.getEndRowIndex();
            int ec = range_tmp.getEndColIndex();
            // Only a range spanning exactly rows 0 to 65535 is handled as whole columns. Any other
            // end row is treated as a plain range.
            boolean isColumnRoute = sr == 0 && er == 65535;
            // The sheet is looked up per range, so one call can touch ranges on several sheets.
            Sheet sheet = book.getSheetByAssociatedName(range_tmp.getAssociatedSheetName());
            setRangeAlign(sheet, sr, sc, er, ec, alignValue, isColumnRoute);
        }
    }

    public static void setRangeBold(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String bool_value) {
        int value = 38;

        // null or "-1" passes null as the property value. The other single-property setters below
        // follow the same rule.
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], bool_value == null || bool_value.equals("-1") ? null : bool_value);
    }

    public static void setRangeBorder(Sheet sheet, int firstRow, int firstColumn, int lastRow, int lastColumn, int borderValue, String borderStyle) throws Exception {

        // The borderStyle argument is honoured only by 26, 29 and the default, and only when
        // non-null. Cases 12, 27 and 28 always use their own styles.
        switch (borderValue) {
            case 12: // clears the borders of the range
                borderValue = 25;
                borderStyle = "none";
                RangeUtil.setRangeBorder(sheet, firstRow, firstColumn, lastRow, lastColumn, borderValue, borderStyle);
                break;
            case 26: // bottom border on the last row
                if (borderStyle == null) {
                    borderStyle = "0.0555in double #000000";
                }
                // Only the last row gets the bottom border; the other rows of the range are left
                // as they are.
                RangeUtil.setRangeBorder(sheet, lastRow, firstColumn, lastRow, lastColumn, 17, borderStyle);
                break;
            case 27: // top border on the first row and double bottom border on the last row
                RangeUtil.setRangeBorder(sheet, firstRow, firstColumn, firstRow, lastColumn, 16, "0.0138in solid #000000");
                RangeUtil.setRangeBorder(sheet, lastRow, firstColumn, lastRow, lastColumn, 17, "0.0555in double #000000");
                break;
            case 28: // top border on the first row and thick bottom border on the last row
                RangeUtil.setRangeBorder(sheet, firstRow, firstColumn, firstRow, lastColumn, 16, "0.0138in solid #000000");
                RangeUtil.setRangeBorder(sheet, lastRow, firstColumn, lastRow, lastColumn, 17, "0.0346in solid #000000");
                break;

            case 29: // thick bottom border on the last row

                if (borderStyle == null) {
                    borderStyle = "0.0346in solid #000000";
                }
                RangeUtil.setRangeBorder(sheet, lastRow, firstColumn, lastRow, lastColumn, 17, borderStyle);
                break;
            default:
                if (borderStyle == null) {
                    borderStyle = "0.0138in solid #000000";
                }
                RangeUtil.setRangeBorder(sheet, firstRow, firstColumn, lastRow, lastColumn, borderValue, borderStyle);
                break;
        }

    }

    public static void setRangeColor(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String color_value) {

        int value = 7;
        String colorVal = color_value;
        if (color_value == null || color_value.equals("-1")) {
            colorVal = null;
        }
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], colorVal);
    }

    public static void setRangeFontName(Workbook book, List<DataRange> rangeList, String fontName) {

        for (DataRange range_tmp : rangeList) {
            int sr = range_tmp.getStartRowIndex();
            int sc = range_tmp.getStartColIndex();
            int er = range_tmp.getEndRowIndex();
            int ec = range_tmp.getEndColIndex();
            boolean isColumnRoute = sr == 0 && er == 65535;
            Sheet sheet = book.getSheetByAssociatedName(range_tmp.getAssociatedSheetName());
            setRangeFontName(sheet, sr, sc, er, ec, fontName, isColumnRoute);
        }
    }

    public static void setRangeFontSize(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String font_size) {

        int value = 4;
        String fontSize = font_size;
        if (font_size == null || font_size.equals("-1")) {
            fontSize = null;
        }
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], fontSize);
    }

    public static void setRangeHalign(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String font_alignh) {

        int value = 6;
        String fontSize = font_alignh;
        if (font_alignh == null || font_alignh.equals("-1")) {
            fontSize = null;
        }
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], fontSize);
    }

    public static void setRangeItalic(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String italic_value) {
        int value = 1;
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], italic_value == null || italic_value.equals("-1") ? null : italic_value);
    }

    public static void setRangePattern(Sheet sheet, JSONObject jobj) {
        // sr, sc, er and ec must all be present in jobj.
        RangeUtil.setPattern(sheet, jobj.getInt("sr"), jobj.getInt("sc"), jobj.getInt("er"), jobj.getInt("ec"), getPattern(jobj));
    }

    public static void setRangeStrikeThrough(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String strike_through_value) {

        int value = 77;
        String strikeThrough = strike_through_value;
        if (strike_through_value == null || strike_through_value.equals("-1")) {
            strikeThrough = null;
        }
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], strikeThrough);
    }

    public static void setRangeStyles(Sheet sheet, JSONObject jobj) {

        ArrayList<String> classNameList = new ArrayList<>();
        ArrayList<String> attrNameList = new ArrayList<>();
        ArrayList<String> attrValueList = new ArrayList<>();
        String[] align;
        int value = 0;

        value = 7;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        // classNameList and attrValueList gain exactly one entry per key, with null when the
        // branch is not taken. Both therefore end with 16 entries, in the order 7, 8, 38, 1, 2,
        // 77, 3, 4, 6, 5, 9, 25, 13, 14, 16, 17. Each key is read from jobj as its decimal text,
        // e.g. "38".
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getColorValue(jobj.getString(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 8;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getColorValue(jobj.getString(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 38;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getBoldValue(jobj.getInt(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 1;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getItalicValue(jobj.getInt(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 2;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getUnderlineValue(jobj.getInt(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 77;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getUnderlineValue(jobj.getInt(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 3;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 4;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 6;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getHalignValue(jobj.getString(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 5;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 9;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getWrapValue(jobj.getInt(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 25;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 13;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 14;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 16;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 17;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.CellValueSteps.addAndHasKey(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        int sr = jobj.getInt("sr");
        int sc = jobj.getInt("sc");
        int er = jobj.getInt("er");
        int ec = jobj.getInt("ec");

        RangeUtil.setCellStyleProperty(sheet, sr, sc, er, ec, classNameList, attrNameList, attrValueList);

    }

    public static void setRangeTextColor(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String text_color) {

        int value = 8;
        String textColor = text_color;
        if (text_color == null || text_color.equals("-1")) {
            textColor = null;
        }
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], textColor);
    }

    public static void setRangeUnderline(Sheet sheet , int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String halign_value) {
        int value = 2;
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], halign_value == null || halign_value.equals("-1") ? null : halign_value);
    }

    public static void setRangeValign(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String wrap_value) {
        int value = 5;
        // Concatenation turns a null argument into the text "null". The check below replaces it
        // with null.
        String valignValue = "" + wrap_value + "";
        if (wrap_value == null || wrap_value.equals("-1")) {
            valignValue = null;
        }
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], valignValue);
    }

    public static void setRangeWrap(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String wrap_value) {
        int value = 9;
        String wrapText = wrap_value;
        if (wrap_value == null || wrap_value.equals("-1")) {
            wrapText = null;
        }

        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], wrapText);
    }

    public static List<DataRange> setRecords(Workbook workbook,List<Range> rangeList, JSONObject jobj) throws Exception {
        return null;
    }

    public static void setRowsHeight(Sheet sheet, int sr, int er, String consolidatedValue, boolean useOptimalHeight, String consolidatedHeight) {

        ArrayList<String> attrNameList = new ArrayList<>();

        ArrayList<String> attrValueList = new ArrayList<>();
        // rowHeight is always sent. useOptimalRowHeight is added only when optimal height is off,
        // so the lists hold one or two parallel entries.
        attrNameList.add("rowHeight");
        attrValueList.add(consolidatedValue);

        if (!useOptimalHeight) {
            attrNameList.add("useOptimalRowHeight");
            attrValueList.add(consolidatedHeight);
        }

        RangeUtil.setRowStyleProperty(sheet, sr, er, attrNameList, attrValueList);

    }

    public static void setServerClipInRedis(String clipData, JSONObject jobj, int updatedColumnIndex) {
    }

    public static void setSheetDirection(WorkbookContainer container, String associatedSheetName, String direction) throws Exception {
        Workbook workbook = container.getWorkbook(null);
        Sheet sheet = workbook.getSheetByAssociatedName(associatedSheetName);

        TableStyle ts = sheet.getTableStyle();
        // Only "true", in any case, gives right-to-left. Any other string gives left-to-right.
        // direction must not be null.
        if(direction.equalsIgnoreCase("true")) {
            ts.setWritingMode("rl-tb");
        } else {
            ts.setWritingMode("lr-tb");
        }

        // The style is read, changed and then written back to the sheet.
        sheet.setTableStyle(ts);
    }


    public static void setSheetTabColor(WorkbookContainer container, String associatedSheetName, String color) throws Exception {
        Workbook workbook = container.getWorkbook(null);
        Sheet sheet = workbook.getSheetByAssociatedName(associatedSheetName);

        TableStyle ts = sheet.getTableStyle();
        ts.setTabColor(color);
        sheet.setTableStyle(ts);
    }


    public static void setSheetView(Workbook workbook, String sheetName, Workbook.View view) throws Exception{
        workbook.getWorkbookSettings().setSheetView(sheetName, view);
    }

    public static void setSheetZoom(Workbook workbook, String sheetName, int zoomLevel){
        workbook.getWorkbookSettings();
    }


    public static boolean setSparklineExtremeValues(SparklinesGroup sparklines){
        List<SparklinesGroup.Sparkline> sparklineList = sparklines.getSparklinesList();
        SparklinesGroup.SparklineProperties sparklineProps = sparklines.getSparklineProperties();
        double previousMax = sparklines.getVerticalAxisMaximum();
        double previousMin = sparklines.getVerticalAxisMinimum();

        // These seeds stand in for "no value yet". If no source cell is numeric, min stays 10000
        // and max stays -10000 before the SAME check below.
        double sparklineMax = -10000;
        double sparklineMin = 10000;
        for(SparklinesGroup.Sparkline sparkline : sparklineList){
            Range sourceRange = sparkline.getSourceRange();
            if(sourceRange==null){
                continue;
            }
            // Hidden cells are included or skipped according to the group's show-hidden-data
            // setting.
            Iterator<ReadOnlyCell> sourceRangeIterator = new RangeIterator(sourceRange.getSheet(), sourceRange.getStartRowIndex(), sourceRange.getStartColIndex(), sourceRange.getEndRowIndex(), sourceRange.getEndColIndex(), RangeIterator.IterationStartPositionEnum.TOP_LEFT,sparklineProps.isShowHiddenData(), false, false, false, true );
            while(sourceRangeIterator.hasNext()){
                ReadOnlyCell rocell = sourceRangeIterator.next();
                if(rocell==null || rocell.getCell()==null){
                    continue;
                }
                Value value = rocell.getCell().getValue();
                Object result = value.getValue();
                if(result == null || !(result instanceof Number)){
                    continue;
                }
                Double val = ((Number)result).doubleValue();
                // Percentages are scaled to their displayed number. A stored 0.25 becomes 25.
                if(value.getType() == Cell.Type.PERCENTAGE){
                    val = ((Double) result)*100;
                }
                double nval = val;
                sparklineMax = Math.max(nval, sparklineMax);
                sparklineMin = Math.min(nval, sparklineMin);
            }
        }

        SparklinesGroup.VerticalAxesValue verticalAxesMin= sparklineProps.getVerticalAxesMinimum();
        SparklinesGroup.VerticalAxesValue verticalAxesMax= sparklineProps.getVerticalAxesMaximum();
        // Only an axis set to SAME takes the scanned extreme. Any other setting keeps the previous
        // bound, so that side never counts as a change.
        sparklineMin = verticalAxesMin== SparklinesGroup.VerticalAxesValue.SAME ? sparklineMin:previousMin;
        sparklineMax = verticalAxesMax== SparklinesGroup.VerticalAxesValue.SAME ? sparklineMax:previousMax;
        sparklines.setVerticalAxisValues(sparklineMin,sparklineMax);
        // Returns true only when a bound actually moved, so callers can skip a redraw otherwise.
        return previousMax != sparklineMax || previousMin != sparklineMin;
    }


    public static void setUnderline(Sheet sheet, int startRow, int startCol, int endRow, int endCol, boolean setCHCell, int underlineType,int underlineStyle) {
        // These three lists are parallel. Index i across styleNames, styleProperty and styleValue
        // describes one property.
        ArrayList<String> styleNames = new ArrayList<>();
        ArrayList<String> styleProperty = new ArrayList<>();
        ArrayList<String> styleValue = new ArrayList<>();
        String value = null;
        switch (underlineType) {
            case 0:
                value = null;
                break;
            case 1:
                value = "single";
                break;
            case 2:
                value = "double";
                break;
        }
        // A type other than 1 or 2 stores null, the same as 0.
        styleValue.add(value);
        styleProperty.add("textUnderlineType");
        styleNames.add("TextStyle");
        // This resets the value so that an unmapped style code yields null instead of the
        // underline type.
        value = null;
        switch (underlineStyle) {
            case 0:
                break;
            case 1:
                value = "solid";
                break;
            case 2:
                value = "dotted";
                break;
            case 3:
                value = "dash";
                break;
            case 4:
                value = "long-dash";
                break;
            case 5:
                value = "dot-dash";
                break;
            case 6:
                value = "dot-dot-dash";
                break;
            case 7:
                value = "wave";
                break;
        }
        styleValue.add(value);
        styleProperty.add("textUnderlineStyle");
        styleNames.add("TextStyle");
        // A column-header style applies across startCol..endCol, and the row bounds are ignored.
        if (setCHCell) {
            RangeUtil.setCHCellStyleProperty(sheet, startCol, endCol, styleNames, styleProperty,styleValue);
        } else {
            RangeUtil.setCellStyleProperty(sheet, startRow, startCol, endRow, endCol, styleNames, styleProperty, styleValue);
        }
    }


    public static void setValueToVariableRange(Range range, String cellvalue) {
        int startRow = range.getStartRowIndex();
        int startCol = range.getStartColIndex();
        // A split limit puts the leftover text into the last piece. With 2 rows, "a\nb\nc" gives
        // "a" and "b\nc", so the last row's last column can receive text that still holds
        // separators.
        String parta []  = cellvalue.split("\n", range.getRowSize());
        for (String str : parta) {
            // The column restarts at the range start for each pasted line.
            startCol =range.getStartColIndex();
            String[] newpart = str.split("\t", range.getColSize());
            for (String cv : newpart) {
                // Each piece is parsed with the workbook's function locale, so numbers and dates
                // follow that locale.
                range.getSheet().getCell(startRow, startCol).setValue(Value.getInstance(cv, range.getSheet().getWorkbook().getFunctionLocale()));
                startCol++;
            }
            startRow++;
        }
    }


    private static boolean sheetListContains(List<String> sheetList, String sheetName) {
        for (String sheet : sheetList) {
            // The match ignores case. sheetName must not be null.
            if (sheetName.equalsIgnoreCase(sheet)){
                return true;
            }
        }
        return false;
    }


    public static void shiftSparklineCells(Workbook workbook, List<Range> ranges , int referenceOp,boolean isHorizontal, boolean isHiddenRowColumn){
        List<SparklinesGroup> updatedGroups = new ArrayList<>();
        for (Range range : ranges){


            int lines;
            // This is the number of lines to shift. Codes 673 and 675 use the row count and 674
            // uses the column count. Every other code reaches the default, so lines is 0 and the
            // loop below changes nothing.
            switch(referenceOp){//lines to shift

                case 673:
                    lines= range.getRowSize();
                    break;
                case 674:
                    lines=range.getColSize();
                    break;
                case 675:
                    lines=range.getRowSize();
                    break;
                case 676:
                    range.getColSize();
                    // falls through
                default :
                    lines=0;
            }
            Iterator<SparklinesGroup> sgIterator = range.getSheet().getSparklinesGroupList().iterator();
            SparklinesGroup.SparklineOrientation deletedDestinationRangeOrientation = isHorizontal ? SparklinesGroup.SparklineOrientation.HORIZONTAL : SparklinesGroup.SparklineOrientation.VERTICAL;

            while (sgIterator.hasNext()) {
                SparklinesGroup sg = sgIterator.next();
                List<SparklinesGroup.Sparkline> sparklineList = sg.getSparklinesList();
                List<SparklinesGroup.Sparkline> toBeAdded = new ArrayList<>();

                Iterator<SparklinesGroup.Sparkline> listIterator = sparklineList.iterator();
                while (listIterator.hasNext()) {

                    SparklinesGroup.Sparkline sparkline = listIterator.next();

                    int size ;
                    if (deletedDestinationRangeOrientation == SparklinesGroup.SparklineOrientation.VERTICAL) {
                        size = range.getColSize();
                    } else {
                        size = range.getRowSize();
                    }
                    boolean shouldRemove = false;
                    SparklinesGroup.Sparkline sparkline1 = null;
                    for (int x = 0; x < lines; x++) {
                        Range destinationRange = sparkline.getDestinationRange();
                        Expression sourceExpression = sparkline.getSourceExpression();
                        SparklinesGroup.SparklineOrientation destinationOrientation = sparkline.getDestinationOrientation();

                        if(isHiddenRowColumn){
                            // On the hidden row/column path, the lines are walked from the far
                            // edge inward (end index minus x), one row or column at a time.
                            DataRange dr = isHorizontal ? new DataRange(range.getSheet().getAssociatedName(), range.getStartRowIndex(), range.getEndColIndex() - x, range.getEndRowIndex(), range.getEndColIndex() - x) :
                                    new DataRange(range.getSheet().getAssociatedName(), range.getEndRowIndex() - x, range.getStartColIndex(), range.getEndRowIndex() - x, range.getEndColIndex());
                            DataRange intersection = RangeUtil.intersection(dr, destinationRange.toDataRange());


                            // Only a line on the destination's last row or column is acted on. A
                            // line anywhere else leaves this sparkline as it is.
                            if (dr.getEndRowIndex() == destinationRange.getEndRowIndex() || dr.getEndColIndex() == destinationRange.getEndColIndex()) {
                                if (intersection != null) {
                                    // Because && binds tighter than ||, this reads as (vertical
                                    // sparkline, row deletion, and the line is below the
                                    // destination start) or (horizontal sparkline, column
                                    // deletion, and the line is right of the destination start).
                                    // Either case trims the destination; anything else drops the
                                    // sparkline.
                                    if (dr.getStartRowIndex() - 1 >= destinationRange.getStartRowIndex() && (sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.VERTICAL && !isHorizontal) ||
                                            (dr.getStartColIndex() - 1 >= destinationRange.getStartColIndex() && (sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.HORIZONTAL) && isHorizontal)) {
                                        //destination range is in between the deleted range
                                        Range newRange;
                                        if (sparkline.getDestinationOrientation()== SparklinesGroup.SparklineOrientation.VERTICAL) {
                                            // The destination is trimmed to end just before the
                                            // line. For rows 2..10 and a line at row 10, the
                                            // result is rows 2..9.
                                            newRange= new Range(destinationRange.getSheet(), destinationRange.getStartRowIndex(), destinationRange.getStartColIndex(), dr.getStartRowIndex() - 1, destinationRange.getEndColIndex());
                                        }else{
                                            newRange= new Range(destinationRange.getSheet(), destinationRange.getStartRowIndex(), destinationRange.getStartColIndex(), destinationRange.getEndRowIndex(), dr.getStartColIndex() - 1);
                                        }
                                        // The orientation is recomputed from the trimmed shape,
                                        // since trimming can change it.
                                        sparkline1 = new SparklinesGroup.Sparkline(sourceExpression, newRange, sparkline.getSourceOrientation(),getDestinationOrientation(newRange));
                                        // Later iterations trim this new sparkline, not the
                                        // original.
                                        sparkline = sparkline1;
                                    } else {
                                        //destination range is outside the deleted range
                                        sparkline1 = null;
                                        // The sparkline is dropped with no replacement. sparkline1
                                        // is null, so nothing is re-added below.
                                        shouldRemove = true;
                                        break;
                                    }
                                    shouldRemove = true;


                                }
                            }

                        }else {

                            DataRange sourceDataRange;
                            if (isHorizontal) {
                                sourceDataRange = new DataRange(range.getSheet().getAssociatedName(), range.getStartRowIndex(), range.getStartColIndex() + x, range.getEndRowIndex(), range.getStartColIndex() + x);
                            } else {
                                sourceDataRange = new DataRange(range.getSheet().getAssociatedName(), range.getStartRowIndex() + x, range.getStartColIndex(), range.getStartRowIndex() + x, range.getEndColIndex());
                            }
                            DataRange sreplaceRange;
                            if(isHorizontal){
                               // This always lands on the line just before the range start,
                               // whatever x is. For startCol 5 and x 2, the source column is 7 and
                               // the replace column is 7-1-2 = 4.
                               sreplaceRange=new DataRange(sourceDataRange.getAssociatedSheetName(),sourceDataRange.getStartRowIndex(),sourceDataRange.getStartColIndex()-1 - x,sourceDataRange.getEndRowIndex(),sourceDataRange.getStartColIndex()-1-x);
                            }else{
                               sreplaceRange=new DataRange(sourceDataRange.getAssociatedSheetName(),sourceDataRange.getStartRowIndex()-1 - x,sourceDataRange.getStartColIndex(),sourceDataRange.getStartRowIndex()-1 - x,sourceDataRange.getEndColIndex());
                            }
                            DataRange destinationDataRange = destinationRange.toDataRange();
                            DataRange drangeToOfset = RangeUtil.intersection(destinationDataRange, sreplaceRange);
                            if (drangeToOfset != null) {
                                Range sourceRangeReplace;
                                if (isHorizontal) {
                                    // This maps back to line start+x. With drangeToOfset at column
                                    // 4 and x 2, the new destination is column 7. So every
                                    // inserted line gets a copy of a sparkline whose destination
                                    // covers the line just before the range.
                                    sourceRangeReplace = new Range(destinationRange.getSheet(), drangeToOfset.getStartRowIndex(), drangeToOfset.getStartColIndex() + 1 + x, drangeToOfset.getEndRowIndex(), drangeToOfset.getStartColIndex() + 1 + x);

                                } else {
                                    sourceRangeReplace = new Range(destinationRange.getSheet(), drangeToOfset.getStartRowIndex() + 1 + x, drangeToOfset.getStartColIndex(), drangeToOfset.getStartRowIndex() + 1 + x, drangeToOfset.getEndColIndex());
                                }
                                sparkline1 = new SparklinesGroup.Sparkline(sourceExpression, sourceRangeReplace, sparkline.getSourceOrientation(), getDestinationOrientation(sourceRangeReplace));
                                // New sparklines are collected here and appended after the loop.
                                // Adding them to sparklineList while listIterator is live would
                                // break the iteration.
                                toBeAdded.add(sparkline1);

                            }
                        }
                    }

                    // Removal happens only on the hidden path. The trimmed replacement, if one
                    // exists, is re-added in place of the removed sparkline.
                    if (shouldRemove && isHiddenRowColumn) {
                        listIterator.remove();
                        if (sparkline1 != null) {
                            toBeAdded.add(sparkline1);
                        }
                    }
                }
                // Only groups that gained sparklines are queued for merging.
                if(!toBeAdded.isEmpty()){
                    sparklineList.addAll(toBeAdded);
                    if (!updatedGroups.contains(sg)) {
                        updatedGroups.add(sg);
                    }
                }
                // A group with no sparklines left is removed from the sheet and from the merge
                // queue.
                if(sparklineList.isEmpty()){
                    updatedGroups.remove(sg);
                    sgIterator.remove();
                }

            }

        }

        // Merging runs once, after every range has been processed.
        ActionUtil.mergeSparklines(updatedGroups);
    }



    public static void showgrid(Sheet sheet) {
        String principalSheetName= sheet.getName();
        sheet.getWorkbook().getWorkbookSettings().setShowGrid(principalSheetName, true);
    }


    public static JSONObject solve(Workbook workbook, int startRow, int startCol, int endRow, int endCol, String assSheetName, String cell, String tv, String sheetName, String celltochange, String changingcell, String labelname, String assSheet, String type, boolean nonNeg, boolean isLinear) throws Exception {
        Sheet sheet = workbook.getSheet(assSheetName);
        Cell sheetCell = sheet.getCell(cell);
        JSONObject obj = new JSONObject();
        // The objective cell must hold a formula. Otherwise only a message key is returned, and
        // the solver is not called.
        if (!sheetCell.isFormula()) {
            obj.put("exceptionformula", "Solver.Msg.NoFormula");
            return obj;
        }

        Value targetvalue = null;
        // A target value is optional. When given, it must parse to a number.
        if (tv != null) {
            targetvalue = Value.getInstance(tv, workbook.getFunctionLocale());
            if (!(targetvalue.getValue() instanceof Number)) {
                obj.put("noNumber", "Solver.Error.NotNumber");
                return obj;
            }
        }
        Sheet tableSheet = workbook.getSheet(sheetName);
        Range changingRange = new Range(tableSheet, startRow, startCol, endRow, endCol);

        String array[] = celltochange.split(",");
        String changingArray[] = changingcell.split(",");
        String labelArray[];
        labelArray = labelname.split(",");
        int size = labelArray.length;
        ArrayList<Object> changingCellObj = new ArrayList<>();

        // Each changing entry is either a numeric literal, passed as a double, or a single-cell
        // reference. In a reference, '!' becomes '.' and '$' and quotes are dropped. "'Data'!$B$3"
        // becomes sheet Data, cell B3. A reference without a sheet resolves on assSheet.
        for (int i = 0; i < changingArray.length; i++) {
            changingArray[i] = changingArray[i].trim();
            Value value = Value.getInstance(changingArray[i], workbook.getFunctionLocale());
            if (!(value.getValue() instanceof Number)) {
                changingArray[i] = changingArray[i].replace("!", ".");
                changingArray[i] = changingArray[i].replace("$", "");
                // A sheet name containing '.' splits into more than two parts and is rejected as
                // invalid.
                String parts[] = changingArray[i].split("[.]");
                if (parts.length == 2) {
                    if (parts[0].contains("'")) {
                        parts[0] = parts[0].replace("'", "");
                    }
                    // Ranges (anything with ':') are rejected. Only single cells are accepted.
                    if (parts[1].contains(":")) {
                        obj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                        return obj;
                    }
                    try {
                        changingCellObj.add(workbook.getSheet(parts[0]).getCell(parts[1]));
                    } catch (Exception e) {
                        obj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                        return obj;
                    }
                } else if (parts.length == 1) {
                    if (parts[0].contains(":")) {
                        obj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                        return obj;
                    }
                    try {
                        changingCellObj.add(workbook.getSheet(assSheet).getCell(parts[0]));
                    } catch (Exception e) {
                        obj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                        return obj;
                    }
                } else {
                    obj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                    return obj;
                }
            } else {
                changingCellObj.add(((Number) value.getValue()).doubleValue());//numeric values are passed as doubles
            }
        }


// celltochange alternates sheet and cell. "S1,A1,S2,B2" fills sheetarray [S1,S2] and cellarray
// [A1,B2]. The arrays are sized by the label count, one operation label per pair.
int counter = 0;
        String sheetarray[] = new String[size];
        String cellarray[] = new String[size];
        for (int i = 0; i < array.length; i++) {
            if ((i % 2) == 0) {
                sheetarray[counter] = array[i];
            } else {
                cellarray[counter] = array[i];
                counter++;
            }
        }

        ArrayList<Cell> constraintsCells = new ArrayList<>();
        ArrayList<String> operationList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            operationList.add(labelArray[i]);
            Cell celltoAdd = workbook.getSheet(sheetarray[i]).getCell(cellarray[i]);
            // Every constraint cell must hold a formula. On failure, "label" carries the offending
            // cell address.
            if (!celltoAdd.isFormula()) {
                obj.put("exceptionformulaConstraint", "Solver.Msg.NoFormulaConstraint");
                obj.put("label", cellarray[i]);
                return obj;
            }
            constraintsCells.add(celltoAdd);
        }
        // When no target was given, null is passed to the solver.
        Double tv2 = null;
        if (targetvalue != null) {
            tv2 = ((Number) targetvalue.getValue()).doubleValue();
        }
        return Solver.solve(sheet.getCell(cell), changingRange, constraintsCells, operationList, changingCellObj, type, nonNeg, isLinear, tv2);
    }



    public static Range sort(Sheet sheet, int startRow, int startCol, int endRow, int endCol, String sortkey, String orderKey, boolean isAssending, boolean ishead, boolean iscolsort, ArrayList options) {
        // A single rectangle is wrapped as a one-element list, and only the first sorted range is
        // returned.
        return  sort(sheet,Arrays.asList(new DataRange[] {new DataRange(sheet.getAssociatedName(),startRow, startCol, endRow, endCol)}),sortkey, orderKey, isAssending, ishead, iscolsort,options).get(0);
    }




    public static void splitCellRange(Workbook workbook, List<DataRange> list) {
        for (DataRange iterator : list) {
            int sr = iterator.getStartRowIndex();
            int sc = iterator.getStartColIndex();
            int er = iterator.getEndRowIndex();
            int ec = iterator.getEndColIndex();
            // Sheets are looked up by associated name, not display name.
            splitCellRange(workbook.getSheetByAssociatedName(iterator.getAssociatedSheetName()),sr,sc,er,ec);
        }

    }




    public static void insertCell2(Workbook workbook, List  maplist, boolean isColumn, int shiftType, DataRange selectedRange) {
        insertCellAction(workbook,maplist,isColumn,shiftType,selectedRange);
    }


    public static LinearIntegralRange  deleteColumnRange(DataRange range) {
        return toLinearRange(range);
    }

    public static void unHideColumns(Sheet sheet, List<DataRange> colRanges) {
        for (DataRange range : colRanges) {
            RangeUtil.unHideColumns(sheet, range.getStartColIndex(), range.getEndColIndex());
        }

    }
    public static void unHideRows(Sheet sheet, List<DataRange> rowRanges) {
        for (DataRange range : rowRanges) {
            RangeUtil.unHideRows(sheet, range.getStartRowIndex(), range.getEndRowIndex());
        }
    }


    public static void unfreezePaneCols(Sheet sheet)    {
        sheet.getWorkbook().getWorkbookSettings().setUnFreezePaneCols(sheet.getName());
    }


    public static void unfreezePaneRows(Sheet sheet)    {
        sheet.getWorkbook().getWorkbookSettings().setUnFreezePaneRows(sheet.getName());
    }


    public static void unpublishForm(WorkbookContainer wc, JSONObject jobj)throws Exception{
    }




    private static void updateDestinationRange(JSONObject updatedFilterObj,JSONObject oldFilterObj, Boolean isRow) {
        JSONObject oldObj = oldFilterObj.getJSONArray("rangeList").getJSONArray(0).getJSONObject(0);
        JSONObject toUpdate = updatedFilterObj.getJSONArray("rangeList").getJSONArray(0).getJSONObject(0);
        String start = isRow ? "sr":"sc" ;
        String end = isRow ? "er":"ec" ;
        // The span is kept while the start moves. With old sc 2 and ec 5 and a new sc of 7, ec
        // becomes 10. Only the first range of the first list is touched.
        int change = oldObj.getInt(end) - oldObj.getInt(start);
        toUpdate.put(end,toUpdate.getInt(start)+change);
    }



    public static void updateFilterBean(Workbook workbook, Map<String, FilterBean > filterMap) {
        // A null map is a no-op, and null beans are skipped.
        if (filterMap == null) {
            return;
        }
        for (String sheetName : filterMap.keySet()) {
            FilterBean filterBean = filterMap.get(sheetName);
            if (filterBean == null) {
                continue;
            }
            Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
            filterBean.setFilterRange(ClientUtils.getFilterRangeJSON(sheet));

            JSONObject rowsDetails = filterBean.getRowsDetails();
            if (rowsDetails != null) {
                // Row heights are recomputed for the sr..er rows the bean already describes.
                rowsDetails.put("rh", ActionUtil.getRowsHeight(sheet, rowsDetails.getInt("sr"), rowsDetails.getInt("er")));
                filterBean.setRowsDetails(rowsDetails);
            }

        }
    }


    private static void updateFilterConditions(Filter filter, int colDiff) {
        if (filter != null) {
            // The child filter chain is shifted first, so every condition in the chain moves by
            // the same colDiff.
            if (filter.getChildFilter() != null) {
                updateFilterConditions(filter.getChildFilter(), colDiff);
            }
            List<FilterCondition> filterdConditions = filter.getFilterConditionList();
            if (filterdConditions != null) {
                for (FilterCondition filterCondition : filterdConditions) {
                    filterCondition.setFieldNumber(filterCondition.getFieldNumber() + colDiff);
                }
            }
        }
    }

    public static Map<String, FilterBean> updateFilterEndCol(Sheet sheet, int endCol) {
        if (sheet != null) {
            FilterRange filterRange = sheet.getFilterRange();
            if (filterRange != null) {
                Range range = filterRange.getRange();
                // Only the end column changes. The start and the rows stay as they were.
                filterRange.setRange(new Range(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), endCol));
                // The returned map is keyed by associated sheet name, with the bean flagged to
                // rebuild filter icons. The method returns null when there is no sheet or no
                // filter.
                FilterBean filterBean = new FilterBean(false, false, false, true,null);
                filterBean.setReconstructFilterIcon(true);
                Map<String, FilterBean> filterMap = new HashMap<>();
                filterMap.put(sheet.getAssociatedName(), filterBean);
                return filterMap;
            }
        }
        return null;
    }

	public static void updateFilterRange(Range source, Range destination) {
		Sheet sourceSheet = source.getSheet();
		Sheet destinationSheet = destination.getSheet();
		if (sourceSheet == null || destinationSheet == null) {
			return;
		}
		FilterRange filterRange = destinationSheet.getFilterRange();
		int startRow = destination.getStartRowIndex();
		int startCol = destination.getStartColIndex();
		int endRow = destination.getEndRowIndex();
		int endCol = destination.getEndColIndex();
		if (filterRange != null) {
			Range filterWrappedRage = filterRange.getRange();
			int startFilterRow = filterWrappedRage.getStartRowIndex();
			int startFilterCol = filterWrappedRage.getStartColIndex();
			int endFilterRow = filterWrappedRage.getEndRowIndex();
			int endFilterCol = filterWrappedRage.getEndColIndex();
			// A filter is dropped only when it lies wholly inside the range, in both rows and
			// columns. A filter that only partly overlaps is kept.
			if (startFilterRow >= startRow && endFilterRow <= endRow) {
				if (startFilterCol >= startCol && endFilterCol <= endCol) {
					destinationSheet.removeFilterRange();
				}
			}
		}
		filterRange = sourceSheet.getFilterRange();
		if (filterRange != null) {
			Range filterWrappedRage = filterRange.getRange();
			int startFilterRow = filterWrappedRage.getStartRowIndex();
			int startFilterCol = filterWrappedRage.getStartColIndex();
			int endFilterRow = filterWrappedRage.getEndRowIndex();
			int endFilterCol = filterWrappedRage.getEndColIndex();
			int startSourceRow = source.getStartRowIndex();
			int startSourceCol = source.getStartColIndex();
			int endSourceRow = source.getEndRowIndex();
			int endSourceCol = source.getEndColIndex();
			String soureSheetName = sourceSheet.getName();
			String destinationSheetName = destinationSheet.getName();
			if (startFilterRow >= startSourceRow && endFilterRow <= endSourceRow) {
				if (startFilterCol >= startSourceCol && endFilterCol <= endSourceCol) {
					sourceSheet.removeFilterRange();
					// The source filter is rebuilt only when both sheets have the same name. On a
					// move to another sheet, the source filter is removed and not recreated.
					if(soureSheetName.equals(destinationSheetName)) {
						// The filter keeps its offset from the range's top-left corner. For source
						// start row 2, filter start row 4 and destination start row 10, the new
						// start row is 4-2+10 = 12. Columns shift the same way.
						int newStartRow = startFilterRow-startSourceRow+startRow;
						int newStartCol = startFilterCol-startSourceCol+startCol;
						int newEndCol = endFilterCol-startFilterCol+newStartCol;
						// newEndRow starts one row past the shifted filter's last row, and the
						// loop moves it down while that row is non-blank. The decrement after the
						// loop backs up to the last non-blank row. For a filter on rows 4–6 moved
						// to start at row 12, this gives 15, and if row 15 is blank the filter
						// ends at row 14.
						int newEndRow = endFilterRow - startFilterRow + newStartRow+1;
						// extend the moved filter over the non-blank rows below it
						while(!RangeUtil.isBlankRange(sourceSheet, newEndRow, newStartCol, newEndRow, newEndCol, true)){
							newEndRow++;
						}
						newEndRow--;
						ActionUtil.createFilterRange(sourceSheet, newStartRow, newStartCol, newEndRow, newEndCol, true, true);
					}

				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static void updateFormula(Sheet workSheet, JSONObject formulaObject) throws UnsupportedEncodingException {
		JSONArray jsonarray = formulaObject.getJSONArray("v");

		for (Iterator<JSONObject> iterator = jsonarray.iterator(); iterator.hasNext();) {
			JSONObject object = iterator.next();
			// The cell comes from workSheet when "asn" matches its associated name, and otherwise
			// from the workbook's sheet with that associated name. The "f" value arrives
			// URL-encoded as UTF-8.
			Cell cell = workSheet.getAssociatedName().equals(object.getString("asn")) ? workSheet.getCell(object.getInt("r"), object.getInt("c")) : workSheet.getWorkbook().getSheetByAssociatedName(object.getString("asn")).getCell(object.getInt("r"), object.getInt("c"));
			setCellValue(cell, URLDecoder.decode(object.getString("f"), "UTF-8"));
		}
	}

	public static void updateMetaDataChange(Sheet workSheet, JSONObject metaObject, JSONObject headerDetails, Range pivotRange){
		JSONArray jsonarray = metaObject.getJSONArray("field");
		int columnIndex = -1;
		for (int i = 0; i < jsonarray.length(); i++) {
			JSONObject object = jsonarray.getJSONObject(i);
			if (object.has("link_name")) {
				// columnIndex carries over between iterations, so a field without link_name writes
				// to the previous field's column. The header value must parse as an integer.
				columnIndex = Integer.parseInt(headerDetails.getString(object.getString("link_name")));
			}
			// Display names are written into the pivot range's first row.
			Cell cell = workSheet.getCell(pivotRange.getStartRowIndex(), columnIndex);
			if(object.has("display_name")) {
				cell.setValue(Value.getInstance(object.getString("display_name"), cell.getFunctionLocale()));
			}
		}

	}

	public static void updatePivotRange(Workbook workbook, Sheet workSheet, PivotTable pivot, Range destinationRange,
			int startRowIndex, int startCellIndex) throws Exception {
		// The pivot is re-anchored at the given row and column with the destination range's
		// dimensions. Buttons are reset and the workbook is flagged as changed.
		pivot.setTargetCellRange(new PivotCellRange(workSheet, startRowIndex, startCellIndex,
				startRowIndex + destinationRange.getRowSize(), startCellIndex + destinationRange.getColSize()));
		pivot.setButtons();
		workbook.setIsPivotTableChanged(true);
		PivotComponent pivotComponent = pivot.getPivotComponent();
		if (null != pivotComponent) {
			PivotTargetGrid pivotTargetGrid = new PivotTargetGrid(workSheet, startRowIndex, startCellIndex);
			pivotComponent.setPivotTargetGrid(pivotTargetGrid);
		}
	}

	public static List updateRowData(Workbook workbook, int rowIndex, String associatedName, List<Integer> index, List<String> value) throws Exception {
		List modifiedCells = new ArrayList();
		Sheet sheet = workbook.getSheetByAssociatedName(associatedName);
		// A missing sheet fails the whole update before any cell is changed.
		if(sheet == null){
			throw new Exception("Error.Sheet.Modified.Or.Deleted");
		}
		for (int i = 0; i < index.size(); i++) {
			// Positions in index are 1-based, so 1 maps to column 0. value is paired with index by
			// position and must be at least as long.
			Cell cell = sheet.getCell(rowIndex, index.get(i) - 1);
			ActionUtil.setCellValue(cell, value.get(i));
			modifiedCells.add(cell);
		}
		return modifiedCells;
	}

	public static LinearIntegralRange toInsertColumnRange(DataRange dr){
		return insertColumnRange(dr);
	}

	public static void collectColumnDetails(Sheet sheet, int startIndex, int endIndex, Map types, List emptyColumns){
		addColumnDetails(sheet, startIndex, endIndex, types, emptyColumns);
	}

	public static LinearIntegralRange toDeleteRowRange(DataRange dr) {
		return deleteRowRange(dr);
	}
	
	public static int getEntryRowIndex(Map.Entry e) {
		return deleteRowEntryIndex(e);
	}

	public static String getEntryColumnName(Map.Entry e) {
		return deleteColumnEntryName(e);
	}
	
	public static List<Cell> addNamedExpression(Workbook workbook, List<DataRange> ranges, String name, String formula, boolean reuseNamedExpression) {
		// Only the first range anchors the expression's sheet and position.
		DataRange range = ranges.get(0);
		int rowIndex = range.getStartRowIndex();
		int cellIndex = range.getStartColIndex();
		Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
		NamedExpression namedExpression = workbook.getNamedExpression(name);
		if(namedExpression == null){
			NamedExpression nexp = new NamedExpression(name, formula, sheet, rowIndex, cellIndex, CellReference.ReferenceMode.A1);
			List<Cell> cells = workbook.addNamedExpression(nexp);
			return cells;
		}
		else{
			if(!reuseNamedExpression){
				NamedExpression nexp = new NamedExpression(name, formula, sheet, rowIndex, cellIndex, CellReference.ReferenceMode.A1);
				List<Cell> cells = workbook.updateNamedExpression(namedExpression, nexp);
				return cells;
			}
		}
		// An existing name with reuseNamedExpression set is left unchanged, and null is returned.
		return null;
	}
	public static JSONArray calculateOptimalRowHeight(List<Cell> modifiedCells, boolean fixOptimalHeight) {
		JSONArray responseArray = new JSONArray();
		// A LinkedHashMap keeps rows in the order their cells first appear and measures each row
		// once. When fixOptimalHeight is false, no row is added and the result is empty.
		LinkedHashMap<Row, Integer> rowsMap = new LinkedHashMap<Row, Integer>();
		for (Cell cellData : modifiedCells) {
			if (cellData != null) {
				Row row = cellData.getRow();
				if (rowsMap.get(row) == null) {
					RowStyle rowStyle = row.getRowStyleReadOnly();
					if(fixOptimalHeight && rowStyle.getUseOptimalRowHeight()){//Only rows that already use the optimal height get it recalculated
						rowsMap.put(row, row.getOptimalHeight());
					}
				}
			}
		}
		ArrayList propNames = boofcv.generate.CellValueSteps.listOf("rowHeight");
		ArrayList<String> propValues = new ArrayList<String>();
		for (Row row : rowsMap.keySet()) {
			// The value list is reused, so it is cleared to hold only this row's height.
			propValues.clear();
			int rowindex = row.getRowIndex();
			int height = rowsMap.get(row);
			propValues.add(EngineUtils1.convertPixelsToInches(String.valueOf(height), 100));
			RangeUtil.setRowStyleProperty(row.getSheet(), row.getRowIndex(), row.getRowIndex(), propNames, propValues);
			responseArray.put(ResponseUtil.getRowHeightJson(rowindex, rowindex, height));
		}
		return responseArray;
	}

	public static Range copyPasteTextContent(Workbook workbook, List<DataRange> ranges, List<List<String>> inputValues, boolean formatNumbers) {
		return ActionUtil.copyPasteTextContent(workbook, ranges, inputValues, workbook.getFunctionLocale(), null , -1, formatNumbers, false, false);
	}


	/**
	 * srcRange is the seed and destRange is the clipped target, which includes the seed.
	 * FILL_COPY, or an auto filter on a vertical fill, pastes the seed as a copy instead of
	 * extending a series.
	 */
	public static Range fillSeries(Sheet workSheet, int startRow, int startCol , int endRow , int endCol, int copyNum, FillPaste.Direction fillDirection, boolean includeFormat, FillPaste.FillSeriesType fillSeriesType) {
		int sheetUsedRowIndex = workSheet.getUsedRowIndex();
		int sheetUsedColumnIndex = workSheet.getUsedColumnIndex();
		
		Range srcRange, destRange;

		boolean isCopyNum=(fillSeriesType == FillPaste.FillSeriesType.FILL_COPY);
		boolean hasAutoFilter = false;

		FilterRange filterRange = workSheet.getFilterRange();
		if (filterRange != null && filterRange.getFilter() != null) {
			hasAutoFilter = true;
		}
		int fillStartRow, fillEndRow, fillStartCol, fillEndCol;
		int srcFillEndRow, srcFillEndCol;
		int dstEndRow, dstEndCol;
		switch(fillDirection) {
			case TO_BOTTOM : {
				int entriesCount = copyNum;
				// with an auto filter a vertical fill is done as a copy
				isCopyNum = isCopyNum || hasAutoFilter;
				if(isCopyNum){
					//Range defined by currstartRow, startCol, currstartRow, endCol
					int currstartRow = startRow ;
					// In copy mode the seed height becomes the tallest covered area that starts in
					// the first row. A covered area ending at row 7 with startRow 5 gives 7-5+1 =
					// 3 seed rows. With no covered areas, copyNum is kept.
					List<DataRange> coveredAreas = workSheet.getCoveredArea(currstartRow, startCol, currstartRow, endCol);
					int maxRange = 1;
					for (DataRange cd : coveredAreas) {
						int diff = cd.getEndRowIndex() - currstartRow+1;
						maxRange = Math.max(maxRange, diff);
					}
					if (coveredAreas.size() > 0) {
						entriesCount = maxRange;
					}
				}
				fillStartRow = startRow;
				fillStartCol = startCol;
				fillEndRow = startRow + entriesCount - 1;
				// Series filling is clipped to the sheet's used columns, while dstEndCol keeps
				// endCol, so the columns past the used area are handled by the copy below.
				fillEndCol = Math.min(endCol , sheetUsedColumnIndex);

				srcFillEndRow = endRow;
				srcFillEndCol = fillEndCol;
				dstEndRow = fillEndRow;
				dstEndCol = endCol;
				break;
			}
			case TO_TOP : {
				int entriesCount = copyNum;
				// with an auto filter a vertical fill is done as a copy
				isCopyNum = isCopyNum || hasAutoFilter;
				if(isCopyNum){
					//Range defined by currendRow, startCol, currendRow, endCol
					int currendRow = endRow;
					List<DataRange> coveredAreas = workSheet.getCoveredArea(currendRow, startCol, currendRow, endCol);
					int maxRange = 1;
					for(DataRange cd : coveredAreas) {
						int diff = currendRow - cd.getStartRowIndex() +1;
						maxRange = Math.max(maxRange, diff);
					}
					if(coveredAreas.size() > 0) {
						entriesCount = maxRange;
					}
				}
				// The seed sits at the bottom for an upward fill. endRow 10 with 2 entries gives
				// seed rows 9–10.
				fillStartRow = endRow - entriesCount + 1;
				fillEndRow = endRow;
				fillStartCol = startCol;
				fillEndCol = Math.min(endCol , sheetUsedColumnIndex);

				srcFillEndRow = endRow;
				srcFillEndCol = fillEndCol;
				dstEndRow = endRow;
				dstEndCol = endCol;
				break;
			}
			case TO_RIGHT : {
				int entriesCount = copyNum;
				// Unlike vertical fills, an auto filter does not force copy mode for horizontal
				// fills.
				if(isCopyNum){
					//Range defined by startRow, currendCol, endRow, currendCol
					int currendCol = startCol;
					List<DataRange> coveredAreas = workSheet.getCoveredArea(startRow, currendCol, endRow, currendCol);
					int maxRange = 1;
					for(DataRange cd : coveredAreas) {
						int diff = cd.getEndColIndex() - currendCol +1;
						maxRange = Math.max(maxRange, diff);
					}
					if(coveredAreas.size() > 0) {
						entriesCount = maxRange;
					}
				}
				fillStartRow = startRow;
				fillStartCol = startCol;
				fillEndRow = Math.min(endRow, sheetUsedRowIndex);
				fillEndCol = startCol + entriesCount - 1 ;

				srcFillEndRow = fillEndRow;
				srcFillEndCol = endCol;
				dstEndRow = endRow;
				dstEndCol = fillEndCol;
				break;
			}
			case TO_LEFT : {
				int entriesCount = copyNum;
				if(isCopyNum){
					//Range defined by startRow, endCol, endRow, endCol
					int currstartCol = endCol;
					List<DataRange> coveredAreas = workSheet.getCoveredArea(startRow, currstartCol, endRow, currstartCol);
					int maxRange = 1;
					for(DataRange cd : coveredAreas) {
						int diff = currstartCol - cd.getStartColIndex() +1;
						maxRange = Math.max(maxRange, diff);
					}
					if(coveredAreas.size() > 0) {
						entriesCount = maxRange;
					}
				}
				fillStartCol = endCol - entriesCount + 1;
				fillEndCol = endCol;
				fillStartRow = startRow;
				fillEndRow = Math.min(endRow, sheetUsedRowIndex);

				srcFillEndRow = fillEndRow;
				srcFillEndCol = endCol;
				dstEndRow = endRow;
				dstEndCol = endCol;
				break;
			}
			default: {
				throw new IllegalArgumentException("Argument filldirection cannot be : "+fillDirection);
			}
		}

		// Clipping to the used area can leave no columns or rows, for example when startCol is
		// past the used column index. In that case no series fill runs and only the trailing copy
		// can change cells.
		if (fillStartRow > fillEndRow || fillStartCol > fillEndCol) {
			srcRange = null;
			destRange = null;
		} else {
			srcRange = new Range(workSheet, fillStartRow, fillStartCol, fillEndRow, fillEndCol);
			destRange = new Range(workSheet, startRow, startCol, srcFillEndRow, srcFillEndCol);
		}

		// dst is the seed over all requested columns and src is the whole requested range. Both
		// are narrowed to the first range left after splitting them by the clipped ranges. The
		// copy below pastes that remainder instead of filling it as a series.
		Range dst = new Range(workSheet, fillStartRow, fillStartCol, dstEndRow, dstEndCol);
		Range src = new Range(workSheet, startRow, startCol, endRow, endCol);//source range
		
		List splittedRanges=srcRange != null? Sheet.splitRanges(Arrays.asList( new Range[]{dst} ), srcRange.toDataRange()):Arrays.asList(dst);
		if (!splittedRanges.isEmpty()) {
			dst = (Range) splittedRanges.get(0);
			splittedRanges=destRange != null? Sheet.splitRanges(Arrays.asList( new Range[]{src} ), destRange.toDataRange()):Arrays.asList(src);
			src = (Range) splittedRanges.get(0);
		}
		// When the seed already covers the whole clipped range there is nothing to fill.
		if (null != srcRange && !srcRange.equals(destRange)) {
			if (isCopyNum) {
				new CopyPaste(true, Arrays.asList(new Range[]{srcRange}), Arrays.asList(new Range[]{destRange}), ActionConstants.PasteSpecialEnum.ALL, false, false).paste();
			} else {
				Range sourceRange = srcRange;
				Range destinationRange = destRange;
				Locale locale = workSheet.getWorkbook().getFunctionLocale();
				FillPaste fillPaste = new FillPaste(locale, sourceRange, destinationRange, fillDirection, includeFormat, fillSeriesType);
				fillPaste.paste();
				((Range) fillPaste.getDestRanges().get(0)).updateChartReGenStatus(false);
				ChartUtils.ExpandChartRange(((Range) fillPaste.getDestRanges().get(0)).getSheet().getWorkbook(),((Range) fillPaste.getDestRanges().get(0)).toDataRange());
			}
		}

		if ((null == srcRange || !srcRange.equals(dst))
				&& !dst.equals(src)) {
			new CopyPaste(true, Arrays.asList(new Range[]{dst}), Arrays.asList(new Range[]{src}), ActionConstants.PasteSpecialEnum.FOR_FILL_PASTE, false, false).paste();
		}
		// The full requested range is returned, even when the fill was clipped.
		Range range = new Range(workSheet, startRow, startCol, endRow, endCol);
		ActionUtil.updateFilterRange(workSheet, startRow, startCol, endRow, endCol);
		return range;
	}

	public static int getClipTimeToLive(String clipId) {
		return -1;
	}

	public static JSONArray getPivotFields(Sheet sheet, int headerRow,
			int firstColumn, int lastRow, int lastColumn) {
		System.currentTimeMillis();
		JSONArray jsonArray = new JSONArray();
		for (int i=firstColumn ; i<=lastColumn; i++) {
			JSONObject jo = boofcv.generate.CellValueSteps.jsonOf("colIndex",i);
			String fieldValue = sheet.getCell(headerRow, i).getContent();
			// A header cell with no content is reported as an empty string.
			if (fieldValue != null) {
				jo.put("content", fieldValue);
			} else {
				jo.put("content", "");
			}
			// Field types are read from the rows below the header, through lastRow. A negative
			// lastRow skips type detection.
			if (lastRow >= 0) { //Include data type information.
				jo.put("type", PivotUtil.getPivotFieldType(sheet,headerRow+1, lastRow, i).toString());
			}
			jsonArray.put(jo);
		}
		return jsonArray;
	}

	public static JSONArray setOptimalColumnWidth(Sheet currSheet, int startColumnIndex, int endColumnIndex, boolean fixOptimalWidth){
		JSONArray columnWidthResJArray = new JSONArray();
		ArrayList<String> propNames = new ArrayList<String>();
		ArrayList<String> propValues = new ArrayList<String>();
		propNames.add("useOptimalColumnWidth");
		propValues.add("true");
		// Every column in the range is marked as using the optimal width before the widths are
		// measured.
		RangeUtil.setColumnStyleProperty(currSheet, startColumnIndex, endColumnIndex,propNames, propValues);
		int currentWidthPixel = -1;
		int optimalColumnWidthPixel = -1;
		int currentWidthStart = startColumnIndex;
		int i=startColumnIndex;
		// adjacent columns with the same optimal width are set together
		while (i<=endColumnIndex) {
			optimalColumnWidthPixel = ColumnHeader.getOptimalWidth(currSheet,i, fixOptimalWidth);
			// The first column only opens a run, because there is no previous width to compare it
			// with.
			if(i!=startColumnIndex){
				if(optimalColumnWidthPixel!=currentWidthPixel){
					setColumnsWidth(currSheet, currentWidthStart, i-1, EngineUtils1.convertPixelsToInches(String.valueOf(currentWidthPixel), 90), true, null);
					columnWidthResJArray.put(ResponseUtil.getColWidthJson(currentWidthStart, i-1, currentWidthPixel));
					currentWidthStart = i;
				}
			}
			currentWidthPixel = optimalColumnWidthPixel;
			i++;
		}
		// The loop only writes a run when the width changes, so the last run is written here.
		setColumnsWidth(currSheet, currentWidthStart, endColumnIndex, EngineUtils1.convertPixelsToInches(String.valueOf(currentWidthPixel), 90), true, null);
		columnWidthResJArray.put(ResponseUtil.getColWidthJson(currentWidthStart, endColumnIndex, currentWidthPixel));
		return columnWidthResJArray;
	}


	public static void cellCommentAction(Workbook workbook, List<DataRange> ranges, String annotationId, String annotationString, String posX, String posY, String width, String height) {
		// Only the first range is used, and every cell in its rectangle gets the annotation added
		// or removed.
		DataRange range = ranges.get(0);
		Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
		int rowIndex = range.getStartRowIndex();
		int cellIndex = range.getStartColIndex();
		int endRowIndex = range.getEndRowIndex();
		int endCellIndex = range.getEndColIndex();
		int row = rowIndex;
		while (row <= endRowIndex) {
			int col = cellIndex;
			while (col <= endCellIndex) {
				Cell cell = sheet.getCell(row, col);
				ActionUtil.addOrRemoveAnnotation(cell, annotationString, annotationId);
				// Position is applied only when the id and all four position values are present.
				if (annotationId != null && posX != null && posY != null && width != null && height != null) {
					setAnnotationPosition(cell, posX, posY, width, height);
				}
				col++;
			}
			row++;
		}
	}

    /**
     * Pastes the rows of data starting at the top-left cell of the first range and returns the
     * range covered. nullDataTypes maps a date type, "Hide" or "Text" to the data column offsets
     * it applies to.
     */
    public static Range copyPasteTextContent(Workbook workbook, List<DataRange> srcRangeList, List<List<String>> data, Locale locale, Map<String,List<Integer>> nullDataTypes , int handleMerge,boolean skipMerge, boolean delimiter, boolean isPasteAsText){
        DataRange destRange = srcRangeList.get(0);
        int startRow = destRange.getStartRowIndex();
        int startCol = destRange.getStartColIndex();
        int endRow = startRow;
        int endCol = startCol;
        int max_col_size = -1;
        Sheet destSheet = workbook.getSheetByAssociatedName(destRange.getAssociatedSheetName());
        int totalRows = data.size();
        // Visibility is taken over the whole sheet, rows 0 to 65535 and columns 0 to 255.
        IntegralSet visibleRowSet = RangeUtil.getVisibleRows(destSheet, 0, 65535);
        IntegralSet visibleColSet = RangeUtil.getVisibleCols(destSheet, 0, 255);
        List<Cell> changedNullCells = new ArrayList<>();
        HashMap<Integer, String> colList = new HashMap<>();
        // Later keys overwrite earlier ones for the same column. If a column is listed under
        // several types, Text wins over Hide, Hide over YMD, YMD over MDY and MDY over DMY.
        if(nullDataTypes != null){
            if(nullDataTypes.containsKey(DateUtil.DateFormatType.DMY.toString())){
                List<Integer> tempList = nullDataTypes.get(DateUtil.DateFormatType.DMY.toString());
                for(int i=0;i<tempList.size();i++){
                    colList.put(tempList.get(i),DateUtil.DateFormatType.DMY.toString());
                }
            }
            if(nullDataTypes.containsKey(DateUtil.DateFormatType.MDY.toString())){
                List<Integer> tempList = nullDataTypes.get(DateUtil.DateFormatType.MDY.toString());
                for(int i=0;i<tempList.size();i++){
                    colList.put(tempList.get(i),DateUtil.DateFormatType.MDY.toString());
                }
            }
            if(nullDataTypes.containsKey(DateUtil.DateFormatType.YMD.toString())){
                List<Integer> tempList = nullDataTypes.get(DateUtil.DateFormatType.YMD.toString());
                for(int i=0;i<tempList.size();i++){
                    colList.put(tempList.get(i),DateUtil.DateFormatType.YMD.toString());
                }
            }
            if(nullDataTypes.containsKey("Hide")) {
                List<Integer> tempList = nullDataTypes.get("Hide");
                for (int i = 0; i < tempList.size(); i++) {
                    colList.put(tempList.get(i), "Hide");
                }
            }
            if(nullDataTypes.containsKey("Text")) {
                List<Integer> tempList = nullDataTypes.get("Text");
                for (int i = 0; i < tempList.size(); i++) {
                    colList.put(tempList.get(i), "Text");
                }
            }
        }

        // With a delimiter, the first string of the first row is handed to HTMLParser. If it
        // returns a range, that range is the whole result. If it returns null, the same data is
        // pasted cell by cell below.
        if(delimiter && data.size()>0){
            List<String> currentRowData = data.get(0);
            // The first row must hold at least one value here.
            String pastedContent = currentRowData.get(0); 
            HTMLParser htmlParser = new HTMLParser(pastedContent, destSheet, startRow, startCol, currentRowData, locale, nullDataTypes, handleMerge, skipMerge, isPasteAsText);
            Range htmlRange = htmlParser.getUpdatedRange();
            if(htmlRange != null)
                return htmlRange;
        }
        
        for (int i = 0; i < totalRows; i++) {
            // The target row comes from the visible-row set, so pasted rows are placed with hidden
            // rows stepped over.
            int currentRow = TreeBasedIntegralSet.plus((TreeBasedIntegralSet) visibleRowSet, startRow, i);
            endRow = currentRow;
            List<String> currentRowData = data.get(i);
            int currentColSize = currentRowData.size();
            max_col_size = Math.max(max_col_size, currentColSize);
            for (int j = 0; j < currentColSize; j++) {
                int currentCol = TreeBasedIntegralSet.plus((TreeBasedIntegralSet) visibleColSet, startCol, j);
                // endCol keeps the column of the last value placed in the last non-empty row, and
                // endRow keeps the last pasted row.
                endCol = currentCol;
                String stringValue = currentRowData.get(j);
                DateUtil.DateFormatType type = null;
                // colList is keyed by the column offset j within the pasted data, not by the sheet
                // column.
                if (colList.get(j) != null) {
                    String dateType= colList.get(j);
                    // A hidden column still uses up its offset j. Its target cell is left
                    // untouched, and later values do not shift left into it.
                    if (dateType.equals("Hide")) {
                        continue;
                    } else if(!dateType.equals("Text")) {
                        type = DateUtil.DateFormatType.valueOf(dateType);
                    } else {
                        stringValue = androidx.browser.trusted.TextObjectJoin.concat("'",stringValue);
                        type=null;
                    }
                }
                // Decoding comes before the empty check, so a value that decodes to "" is skipped
                // under skipMerge and the existing cell is kept. Trimming comes after, so "  " is
                // not skipped and is written as "". A null value is passed on unchanged.
                if (stringValue != null) {
                    stringValue = Utility.getDecodedString(stringValue);
                    if(skipMerge && stringValue.equals("")){
                        continue;
                    }
                    stringValue = stringValue.trim();
                }
                setCellValue(destSheet.getCell(currentRow, currentCol), stringValue, locale, type);
            }
        }
        Range range;
        // With no rows, or only empty rows (max_col_size stays at most 0), the result is the
        // single start cell.
        if(totalRows > 0 && max_col_size >0) {
            range = new Range(destSheet, startRow, startCol, endRow, endCol);
        }else {
            range = new Range(destSheet, startRow, startCol, startRow, startCol);
        }
        return range;
    }


    public static Range insertCell(Sheet sheet, int startRow, int startCol, int endRow, int endCol, boolean isColumn, int requestId) {
        // Counts are inclusive: rows 3 to 5 give 3 rows.
        return sheet.insertCells(startRow, startCol, (endRow - startRow + 1), (endCol - startCol + 1), isColumn, requestId);
    }

    public static void setCellValue(Cell cell, String value) {
        setCellValue(cell, value, null);
    }

    /**
     * numberPattern must carry integer "r" and "c" keys giving the target cell.
     */
    public static void setNumberFormat(Sheet sheet, JSONObject numberPattern) {
        int i = numberPattern.getInt("r");
        int j = numberPattern.getInt("c");
        Pattern pattern = getPattern(numberPattern);
        Cell cell = sheet.getCell(i, j);
        cell.setPattern(pattern);
    }

    /**
     * Applies bold to each range on the sheet named by that range.
     */
    public static void setRangeBold(Workbook workbook, List<DataRange> rangeList, int bold) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            // fullRow is true only when the range spans row 0 through 65535. The other range-style
            // methods below compute the flag the same way.
            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeBold(sheet, startRow, startCol, endRow, endCol, bold, fullRow);
        }
    }

    public static void setRangeColor(Workbook workbook, List<DataRange> rangeList, String color) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeColor(sheet, startRow, startCol, endRow, endCol, color, fullRow);
        }
    }

    public static void setRangeFontSize(Workbook workbook, List<DataRange> rangeList, String fontSize) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeFontSize(sheet, startRow, startCol, endRow, endCol, fontSize, fullRow);
        }
    }

    public static void setRangeHalign(Workbook workbook, List<DataRange> rangeList, String halign) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeHalign(sheet, startRow, startCol, endRow, endCol, halign, fullRow);
        }
    }

    public static void setRangeItalic(Workbook workbook, List<DataRange> rangeList, int italic) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeItalic(sheet, startRow, startCol, endRow, endCol, italic, fullRow);
        }
    }

    public static void setRangeStrikeThrough(Workbook workbook, List<DataRange> rangeList, int strike) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeStrikeThrough(sheet, startRow, startCol, endRow, endCol, strike, fullRow);
        }
    }

    public static void setRangeTextColor(Workbook workbook, List<DataRange> rangeList, String textColor) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeTextColor(sheet, startRow, startCol, endRow, endCol, textColor, fullRow);
        }
    }

    public static void setRangeUnderline(Workbook workbook, List<DataRange> rangeList, int underline) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeUnderline(sheet, startRow, startCol, endRow, endCol, underline, fullRow);
        }
    }

    public static void setRangeValign(Workbook workbook, List<DataRange> rangeList, String valign) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeValign(sheet, startRow, startCol, endRow, endCol, valign, fullRow);
        }
    }

    public static void setRangeWrap(Workbook workbook, List<DataRange> rangeList, int wrap) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeWrap(sheet, startRow, startCol, endRow, endCol, wrap, fullRow);
        }
    }

    /**
     * Streams need API level 24 on Android. Returns the cells collected from every per-sheet
     * column deletion.
     */
    @TargetApi(24)
    public static List<Cell> deleteColumn(Workbook workbook, Map<String, Map<Integer, Integer>> sheetCol) throws SheetEngineException, Exception {
        List<Cell> changedNullCells = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Integer>> entry : sheetCol.entrySet()) {
            String sheetName = entry.getKey();
            Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
            // highest index first, so the lower indices stay valid
            List<Map.Entry<Integer, Integer>> colList = entry.getValue().entrySet().stream().sorted(Comparator.comparingInt((Map.Entry<Integer, Integer> e) -> -e.getKey())).collect(Collectors.toList());
            for (Map.Entry<Integer, Integer> col : colList) {
                changedNullCells.addAll(deleteColumn(sheet, col.getKey(), col.getValue()));
            }
        }
        return changedNullCells;
    }

    /**
     * Streams need API level 24 on Android. Returns the cells collected from every per-sheet row
     * deletion.
     */
    @TargetApi(24)
    public static List<Cell> deleteRow(Workbook workbook, Map<String, Map<Integer, Integer>> sheetRow) throws SheetEngineException, Exception {
        List<Cell> changedNullCells = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Integer>> entry : sheetRow.entrySet()) {
            String sheetName = entry.getKey();
            Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
            // highest index first, so the lower indices stay valid
            List<Map.Entry<Integer, Integer>> rowList = entry.getValue().entrySet().stream().sorted(Comparator.comparingInt((Map.Entry<Integer, Integer> e) -> -e.getKey())).collect(Collectors.toList());
            for (Map.Entry<Integer, Integer> row : rowList) {
                changedNullCells.addAll(deleteRow(sheet, row.getKey(), row.getValue()));
            }
        }
        return changedNullCells;
    }

    /**
     * Streams need API level 24 on Android. Returns the cells collected from every per-sheet
     * column insertion.
     */
    @TargetApi(24)
    public static List<Cell> insertColumn(Workbook workbook, Map<String, Map<Integer, Integer>> sheetCol, int requestId) throws SheetEngineException, Exception {
        List<Cell> changedNullCells = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Integer>> entry : sheetCol.entrySet()) {
            String sheetName = entry.getKey();
            Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
            // highest index first, so the lower indices stay valid
            List<Map.Entry<Integer, Integer>> colList = entry.getValue().entrySet().stream().sorted(Comparator.comparingInt((Map.Entry<Integer, Integer> e) -> -e.getKey())).collect(Collectors.toList());
            for (Map.Entry<Integer, Integer> col : colList) {
                changedNullCells.addAll(insertColumn(sheet, col.getKey(), col.getValue(), requestId));
            }
        }
        return changedNullCells;
    }

    /**
     * Streams need API level 24 on Android. Returns the cells collected from every per-sheet row
     * insertion.
     */
    @TargetApi(24)
    public static List<Cell> insertRow(Workbook workbook, Map<String, Map<Integer, Integer>> sheetRow, int requestId) throws SheetEngineException, Exception {
        List<Cell> changedNullCells = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Integer>> entry : sheetRow.entrySet()) {
            String sheetName = entry.getKey();
            Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
            // highest index first, so the lower indices stay valid
            List<Map.Entry<Integer, Integer>> rowList = entry.getValue().entrySet().stream().sorted(Comparator.comparingInt((Map.Entry<Integer, Integer> e) -> -e.getKey())).collect(Collectors.toList());
            for (Map.Entry<Integer, Integer> row : rowList) {
                changedNullCells.addAll(insertRow(sheet, row.getKey(), row.getValue(), requestId));
            }
        }
        return changedNullCells;
    }

    public static void setCellValue(Cell cell, String value, Locale locale) {
        setCellValue(cell, value, locale, null);
    }

    public static List<Range> sort(Sheet sheet, List<DataRange> rangeList,
            String attrColStr, String ordersStr,
            boolean caseSensitive, boolean copy, boolean hasHeaders, ArrayList customOrders) {
        List<Boolean> ascendingList = new ArrayList<>();
        List<Integer> attrColList = new ArrayList<>();
        List<Boolean> isTextList = new ArrayList<>();

        // ordersStr needs at least as many comma-separated entries as attrColStr. Each column
        // index pairs with the order at the same position, and every column is treated as
        // non-text.
        String[] attrColArray = attrColStr.split(",");
        String[] ordersArray = ordersStr.split(",");

        for(int i = 0; i < attrColArray.length; i++) {
            attrColList.add(Integer.parseInt(attrColArray[i]));
            ascendingList.add(Boolean.parseBoolean(ordersArray[i]));
            isTextList.add(Boolean.FALSE);
        }

        List<DataRange> range = null;
        if (rangeList.size() > 1) {
            return ActionManager.getRangesFromListOfDataRanges(sheet.getWorkbook(), rangeList);
        }
        DataRange dr = rangeList.get(0);
        // The end is clamped to the used area but never below the start. For rows 5 to 65535 with
        // used row 40, rows 5 to 40 are taken. With used row 2, only row 5 is taken.
        range = RangeUtil.getVisibleRowsRange(sheet, dr.getStartRowIndex(), dr.getStartColIndex(), Math.min(dr.getEndRowIndex(), Math.max(dr.getStartRowIndex(), sheet.getUsedRowIndex())), Math.min(dr.getEndColIndex(), Math.max(dr.getStartColIndex(), sheet.getUsedColumnIndex())), caseSensitive);
        return sort(sheet, range, ascendingList, attrColList, isTextList, caseSensitive, copy, hasHeaders, customOrders);
    }

    /**
     * Applies the hyperlink action to each range on the sheet named by that range.
     */
    public static void HyperlinkAction(Workbook workbook, String action, List<DataRange> rangeList, JSONArray link,JSONArray linkText,JSONArray titles,String type) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            HyperlinkAction(sheet, action, startRow, startCol, endRow, endCol, link,linkText,titles,type);
        }
    }

    public static void documentSetting(WorkbookContainer workbookContainer, Workbook workbook, String locale, String currency, boolean applySetting, String requestDateFormat, String isRTL, Workbook.View view) {

        Locale localeObj = null;
        if(locale!= null){
            // locale must be a language and a country joined by "_", such as "en_US". Without the
            // second part, arrOfStr[1] throws.
            String[] arrOfStr = locale.split("_");
            localeObj = LocaleUtil.getLocale(arrOfStr[0], arrOfStr[1]);
        }
        // A null isRTL is passed on as null, not as false.
        boolean regenerateContent = documentSetting(workbookContainer, workbook, localeObj , currency, isRTL !=null?Boolean.valueOf(isRTL): null, view);
        // Timing starts after the settings call, so only regeneration and the writing-mode update
        // are measured.
        long start = System.currentTimeMillis();
        List<Cell> changedNullCells = new ArrayList<>();
        if(regenerateContent) {
            changedNullCells = workbook.regenerateContent();
        }
        if (isRTL != null){
            for (int i=0;i<workbook.getSheetCount();i++){
               TableStyle tableStyle = workbook.getSheet(i).getTableStyle();
                // Any value other than "true" (ignoring case) gives left-to-right.
                if (Boolean.parseBoolean(isRTL))
                    tableStyle.setWritingMode("rl-tb");
                else
                    tableStyle.setWritingMode("lr-tb");
                // The style is written back to the sheet after the writing mode changes.
                workbook.getSheet(i).setTableStyle(tableStyle);
            }
        }
        long totalTime = System.currentTimeMillis() - start;
        LOGGER.log(Level.INFO, "Total time taken to regenrate the content is:{0} no of changedCells are:{1}",new Object[]{totalTime,changedNullCells.size()});
    }

    /**
     * Returns true only when every column from startIndex to endIndex is hidden. Repeated header
     * blocks are checked once each, and an empty span (startIndex > endIndex) returns true.
     */
    public static boolean isHiddenColumns(Sheet sheet, int startIndex, int endIndex) {
        int i = startIndex;
        int colsRepeated;
        while (i <= endIndex) {
            ReadOnlyColumnHeader roHeader = sheet.getReadOnlyColumnHeader(i);
            ColumnHeader colHeader = roHeader.getColumnHeader();
            colsRepeated = roHeader.getColsRepeated();
            // Once this block reaches past endIndex, the step is set to 65536 - i, so i becomes
            // 65536 and the loop ends after this last visibility check.
            if((colsRepeated + i) > endIndex) {
                colsRepeated = 65536 - i;
            }
            // A column with no header counts as visible.
            if(colHeader == null || "visible".equals(colHeader.getVisibility())) {
                return false;
            }
            i += colsRepeated;
        }
        return true;
    }

    /**
     * Returns true only when every row from startIndex to endIndex is hidden. Repeated row blocks
     * are checked once each, and an empty span (startIndex > endIndex) returns true.
     */
    public static boolean isHiddenRows(Sheet sheet, int startIndex, int endIndex) {
        int i = startIndex;
        int rowsRepeated;
        while (i <= endIndex) {
            ReadOnlyRow roRow = sheet.getReadOnlyRow(i);
            Row row = roRow.getRow();
            rowsRepeated = roRow.getRowsRepeated();
            // Once this block reaches past endIndex, the step is set to 65536 - i, so i becomes
            // 65536 and the loop ends after this last visibility check.
            if((rowsRepeated + i) > endIndex) {
                rowsRepeated = 65536 - i;
            }
            // A row with no row object counts as visible.
            if(row == null || "visible".equals(row.getVisibility())) {
                return false;
            }
            i += rowsRepeated;
        }
        return true;
    }


        /**
         * Stores user-typed text in a cell. The text may become a boolean, a formula, a plain
         * string or a parsed typed value, depending on checkbox, pattern and locale.
         */
        public static void setCellValue(Cell cell, String value, Locale currentLocale,
            DateUtil.DateFormatType dateFormatType) {
        if (cell == null) {
            return;
        }

        boolean isCheckboxTyped = CellUtil.isCheckboxPresent(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex());

        if (isCheckboxTyped) {
                // A checkbox cell keeps its checkbox only for these true/false spellings, which
                // are matched case-insensitively. Any other text falls through and the checkbox
                // range is removed at the end.
                switch (value.toUpperCase()) {
                        case "TRUE":
                        case "Y":
                        case "1":
                        case "T":
                                cell.setValue(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
                                updateFilterRange(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex());
                                // Returns early, so the shared filter update and checkbox removal
                                // below are skipped. The filter range is refreshed here instead.
                                return;
                        case "FALSE":
                        case "N":
                        case "0":
                        case "F":
                                cell.setValue(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
                                updateFilterRange(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex());
                                return;
                }
        }

        // A null locale falls back to the cell's function locale.
        if (currentLocale == null) {
            currentLocale = cell.getFunctionLocale();
        }
        CellImpl cellImpl = ((CellImpl) cell);
        Pattern pattern = cellImpl.getPattern(2);

        // A text-typed, non-conditional pattern stores the input verbatim, even input starting
        // with "=". Only the empty string clears the cell.
        if (pattern != null && !pattern.isConditionalPattern() && pattern.getType() == Cell.Type.STRING) {
            cell.setValue("".equals(value) ? Value.EMPTY_VALUE : Value.getInstance(pattern.getType(), value));
        } else {

            int len = value.length();
            // A lone "=" has length 1 and is parsed as a value rather than a formula.
            if (value.startsWith("=") && len > 1) {
                String converted = Utility.convertExcelStyleFormulaToOO(value, currentLocale);
                cell.setFormula(converted, true);

            } else {
                Value val = Value.EMPTY_VALUE;
                if (!"".equals(value)) {
                    // With a number-typed pattern, unsigned input containing "/" is parsed with a
                    // leading "+". If that still yields a string, the original text without "+" is
                    // stored.
                    if (pattern != null && !pattern.isConditionalPattern() && pattern.getType().isNumberType() && value.contains("/") && !value.startsWith("+") && !value.startsWith("-")) {
                        val = Value.getInstance("+" + value, currentLocale, dateFormatType);

                        if (val.getType() == Cell.Type.STRING) {
                            val = Value.getInstance(Cell.Type.STRING, value);
                        }
                    } else {
                        String currentLocaleCountry = currentLocale.getCountry();
                        // Normalize the en-IN currency symbol before parsing
                        if (currentLocaleCountry != null && currentLocaleCountry.equals("IN")) {
                            DecimalFormatSymbols symbol = new DecimalFormatSymbols(LocaleUtil.getLocale("en", "IN"));
                            String currencySymbol = symbol.getCurrencySymbol();
                            if (value.contains(currencySymbol)) {
                                value = value.replace(currencySymbol, LocaleUtil.getCurrencySymbol(symbol.getCurrency().getCurrencyCode()));
                            }
                        }
                        val = Value.getInstance(value, currentLocale, dateFormatType);
                    }
                }
                // Signed input that parses to a Date is stored as a formula instead. For example,
                // "-3/4" becomes the formula "=-3/4".
                if (val.getValue() instanceof Date && (value.startsWith("+") || value.startsWith("-"))) {
                    String converted = Utility.convertExcelStyleFormulaToOO("=" + value, currentLocale);
                    cell.setFormula(converted, true);

                } else {
                    if (val.getType() == Cell.Type.CURRENCY) {
                        Locale currencyLocale = currentLocale;
                        // Without the locale's own currency symbol in the input, the value is taken as USD
                        if (!value.contains(LocaleUtil.getCurrencySymbol(DecimalFormatSymbols.getInstance(currentLocale).getCurrency().getCurrencyCode()))) {
                            cellImpl.setCurrencyCode("USD");
                            currencyLocale = EngineConstants.DEFAULT_LOCALE;
                        }
                        // The pattern is replaced only when the cell already has a currency
                        // pattern whose currency locale differs.
                        if (pattern != null && pattern.getType() == Cell.Type.CURRENCY && currencyLocale != ((SpecialFormat) pattern.getFormatReadOnly()).getCurrencyLocale()) {
                            cellImpl.setPattern(Pattern.getDefaultPattern(Cell.Type.CURRENCY, currentLocale, currencyLocale));
                        }
                    } else if (pattern != null) {
                        // Under a percentage pattern, a plain number is scaled down. Typing 25
                        // stores 0.25.
                        if (pattern.getType() == Cell.Type.PERCENTAGE && val.getType() == Cell.Type.FLOAT) {
                            val = Value.getInstance(Cell.Type.PERCENTAGE, ((Number) val.getValue()).doubleValue() / 100);
                        }
                    }

                    /*
                        If the value is date, apply the corresponding pattern, but if the pattern is already set by the user, skip it
                     */
                    if (val.getValue() instanceof ZSDate) {
                        Pattern currentPattern = cellImpl.getPattern(2);
                        ZSDate date = (ZSDate) val.getValue();
                        Cell.Type type = val.getType();

                        boolean applyPattern = true;
                        // An existing pattern of the same type is kept. The one exception is a
                        // non-duration date whose current format is a duration format; in that
                        // case the date pattern is applied.
                        if (currentPattern != null && currentPattern.getType() == type) {
                            if ((date.getTimeType() == ZSDate.TimeType.DURATION) || (!(currentPattern.getFormatReadOnly() instanceof ZSDurationFormat))) {
                                applyPattern = false;
                            }
                        }

                        if (applyPattern) {
                            Pattern newPattern = Pattern.getPatternforDate(date, currentLocale, type);

                            if (newPattern != null) {
                                cell.setPattern(newPattern);
                            }
                        }
                    }
                    cell.setValue(val);
                }
            }
        }
        // Every non-checkbox path reaches this update, including formulas and plain strings.
        updateFilterRange(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex());

        if (isCheckboxTyped) {
                cell.getRow().getSheet().removeCheckboxRanges(new Range(cell.getRow().getSheet(), cell, cell));
        }
    }

    /**
     * The destination sheet is looked up by associated name only when a different name is given; a
     * null name or the source sheet's own name pastes within the source sheet.
     */
    public static Range cutPaste(Sheet srcSheet, int srcStartRowIndex, int srcStartColIndex, int srcEndRowIndex, int srcEndColIndex, int destStartRowIndex, int destStartColIndex, String destAssociatedSheetName) {
        Sheet destSheet = srcSheet;
        if (destAssociatedSheetName != null && !destAssociatedSheetName.equals(srcSheet.getAssociatedName())) {
            destSheet = srcSheet.getWorkbook().getSheetByAssociatedName(destAssociatedSheetName);
        }
        FilterRange filterRange = destSheet.getFilterRange();
        if (filterRange != null) {
            // The filter range is kept only when the source rectangle covers it completely.
            // Otherwise the local reference is dropped and the sheet's filter is left where it is.
            if (srcStartRowIndex > filterRange.getRange().getStartRowIndex() || srcEndRowIndex < filterRange.getRange().getEndRowIndex() || srcStartColIndex > filterRange.getRange().getStartColIndex() || srcEndColIndex < filterRange.getRange().getEndColIndex()) {
                filterRange = null;
            } else {
                // A covered filter range is removed before the paste. It is put back further down
                // only for a same-sheet move, so moving it to another sheet leaves no filter range
                // behind.
                destSheet.removeFilterRange();
            }
        }
        Range sourceRange = new Range(destSheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex);
        Cell destCell = srcSheet.getCell(destStartRowIndex, destStartColIndex);
        PasteAction cutPaste = new CutPaste(sourceRange, destCell);
        cutPaste.paste();
        List<Range> ranges = cutPaste.getDestRanges();
        // The first destination range is the one returned and refreshed, so the paste must produce
        // at least one range.
        Range destRange = ranges.get(0);

        if (srcSheet == destSheet && filterRange != null) {
            // Shifts the filter range by the move offset. For example, a source starting at row 2
            // pasted at row 10 gives rowDiff -8, so filter rows 2..5 become 10..13. The filter
            // criteria are cleared.
            int rowDiff = srcStartRowIndex - destStartRowIndex;
            int colDiff = srcStartColIndex - destStartColIndex;
            Range range = filterRange.getRange();
            filterRange.setRange(new Range(srcSheet, range.getStartRowIndex() - rowDiff, range.getStartColIndex() - colDiff, range.getEndRowIndex() - rowDiff, range.getEndColIndex() - colDiff));
            filterRange.setFilter(null);
            srcSheet.setFilterRange(filterRange);
        }
        if (destRange != null) {
            updateFilterRange(srcSheet, destRange.getStartRowIndex(), destRange.getStartColIndex(), destRange.getEndRowIndex(), destRange.getEndColIndex());
        }
        return destRange;
    }

    /**
     * Collects filtered columns from the filter and at most two nested child filters. Deeper
     * levels are not read. A null filter range gives an empty list.
     */
    public static List<Integer> getFilteredCols(FilterRange filterRange) {
        List<Integer> filteredColumnIndex = new ArrayList<Integer>();
        if (filterRange != null) {
            Filter filter = filterRange.getFilter();
            int startColIndex = filterRange.getRange().getStartColIndex();
            if (filter != null) {
                filteredColumnIndex = getFilteredCols(filter, startColIndex, filteredColumnIndex);
                filter = filter.getChildFilter();
                if (filter != null) {
                    filteredColumnIndex = getFilteredCols(filter, startColIndex, filteredColumnIndex);
                    filter = filter.getChildFilter();
                    if (filter != null) {
                        filteredColumnIndex = getFilteredCols(filter, startColIndex, filteredColumnIndex);
                    }
                }
            }
        }
        return filteredColumnIndex;
    }

    public static Pattern getPattern(Workbook workbook, String category, String format, String country, String language, String currencyCountry, String currencyLanguage) {
        Locale formatLocale = null;

        // The format is decoded and "AM/PM" becomes "a". A bare "@" becomes "{0}" unless the
        // category is CUSTOM.
        if (format != null) {
            format = Utility.getDecodedString(format);
            format = format.replaceAll("AM/PM", "a");
            if ("@".equals(format) && !"CUSTOM".equals(category)) {
                format = "{0}";
            }
        }
        // Each missing country or language falls back separately to the workbook function locale.
        // The currency locale is resolved independently of the format locale.
        if (country == null) {
            country = workbook.getFunctionLocale().getCountry();
        }
        if (language == null) {
            language = workbook.getFunctionLocale().getLanguage();
        }
        formatLocale = LocaleUtil.getLocale(language, country);


        if (currencyCountry == null) {
            currencyCountry = workbook.getFunctionLocale().getCountry();
        }
        if (currencyLanguage == null) {
            currencyLanguage = workbook.getFunctionLocale().getLanguage();
        }
        Locale currencyLocale = LocaleUtil.getLocale(currencyLanguage, currencyCountry);

        Pattern result = getPatternFormat(category, formatLocale, currencyLocale, format, true);

        return result;
    }

    /**
     * Content is cleared first, then the filter, then any checkbox ranges in the area.
     */
    public static void clearContents(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
        RangeUtil.clearContent(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex);
        clearFilter(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex);
        sheet.removeCheckboxRanges(new Range(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex));

    }

    public static void clearStyles(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, boolean retainHyperlinkFormat) {

        RangeUtil.clearStyle(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex);
    }

    @TargetApi(value = 24)
    public static List<Range> copyPaste(boolean isSpecialPaste, Workbook sourceWB, List<DataRange> sourceRanges, Workbook destWB, List<DataRange> destRanges, ActionConstants.PasteSpecialEnum type, boolean isFilledCopy, boolean copyChartData) {
        ArrayList<Range> sourceDataRangesList = new ArrayList<Range>();
        ArrayList<Range> destDataRangesList = new ArrayList<Range>();

        sourceRanges.forEach(new WorkbookDataRangeConsumer(sourceWB, sourceDataRangesList, 0));
        destRanges.forEach(new WorkbookDataRangeConsumer(destWB, destDataRangesList, 1));

        PasteAction action = new CopyPaste(isSpecialPaste, sourceDataRangesList, destDataRangesList, type, copyChartData, isFilledCopy);
        action.paste();
        List<Range> resultRanges = action.getDestRanges();
        if (resultRanges != null) {
            for (Range r : resultRanges) {
                updateFilterRange(r.getSheet(), r.getStartRowIndex(), r.getStartColIndex(), r.getEndRowIndex(), r.getEndColIndex());
            }
        }
        return resultRanges;
    }

    /**
     * Sets the decoded value into the start cell and, if needed, spreads it over the given range.
     *
     * @param s Sheet in Workbook
     * @param startRowIndex row start index
     * @param startColIndex column start index
     * @param endRowIndex row end index
     * @param endColIndex column end index
     * @param val encoded cell value
     * @param height row height in pixels, or -1 to leave row heights unchanged
     * @param isArrayFormula whether the value spans the given range
     * @return Range of the cells that were set, or null if there is no start cell
     */
    public static Range detectAndSetCellValue(Sheet s, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String val, int height,boolean isArrayFormula) {
        String resultVal = Utility.getDecodedString(val);
        Cell cCell = s.getCell(startRowIndex, startColIndex);
        Range destRange = null;
        ChartUtils.ExpandChartRange(cCell);
        int expandedRows = 0;
        int expandedCols = 0;
        // Without the array flag both sizes stay 0, so only the start cell is written.
        if (isArrayFormula) {
            expandedRows = endRowIndex - startRowIndex + 1;
            expandedCols = endColIndex - startColIndex + 1;
        }
        if (cCell != null) {
            setCellValue(cCell, resultVal);
            // For an array formula the span is the full size. For example, rows 3..5 and columns
            // 1..2 give a 3 x 2 span.
            if (cCell.isFormula() && expandedRows != 0 && expandedCols != 0) {
                cCell.setArraySpan(expandedRows, expandedCols);
            } else {
                // Sizes become offsets here, so the end index is start plus size minus 1. The
                // start cell is then copied with formulas and number formats across the rest of
                // the range.
                if(expandedRows > 0)
                    expandedRows--;
                if (expandedCols > 0) {
                    expandedCols--;
                }
                int finalEndRowIndex = startRowIndex + expandedRows;
                int finalEndColIndex = startColIndex + expandedCols;
                if ((startRowIndex != finalEndRowIndex) || (startColIndex != finalEndColIndex)) {
                    destRange = copyPaste(s, startRowIndex, startColIndex, startRowIndex, startColIndex, startRowIndex, startColIndex, finalEndRowIndex, finalEndColIndex, s.getAssociatedName(), ActionConstants.PasteSpecialEnum.FORMULAS_AND_NUMBERFORMATS, false, false);
                }
            }
            // Falls back to the single start cell when nothing was pasted, so the row-height step
            // always has a range.
            if(destRange == null){
                destRange = new Range(s, startRowIndex, startColIndex, startRowIndex, startColIndex);
        }
            // A height of -1 leaves row heights as they are. Otherwise the pixel value is
            // converted and applied to every row of the result range.
            if (height != -1) {
                String validHeight = CustomConverterUtil.convertPixelsToInches(String.valueOf(height), 100);
                ActionUtil.setRowsHeight(s, destRange.getStartRowIndex(), destRange.getEndRowIndex(), validHeight, true, null);
            }
            
        }
        return destRange;
    }

    /**
     * Forces find-all and hidden-row search on the caller's bean. This changes the bean itself.
     */
    public static List<Cell> findAll(FindInputBean inputBean, List<DataRange> ranges) {
        inputBean.setFindAll(true);
        inputBean.setFindInHiddenRows(true);
        Find find = new Find(inputBean);
        List<FindResponseCellBean> responseBeans = find.find(ranges);
        List<Cell> cells = new ArrayList<>();
        for (FindResponseCellBean bean : responseBeans) {
            ReadOnlyCell cell = bean.getCell();
            if (cell != null) {
                // Each read-only result is turned into a cell from its sheet. Null results are
                // skipped.
                cells.add(cell.getSheet().getCell(cell.getRowIndex(), cell.getColIndex()));
            }
        }
        return cells;
    }

    public static JSONObject getDuplicatesInfo(Workbook workbook, Sheet sheet, List<List<Integer>> duplicatesRows, int startColIndex, int endColIndex, int startRowIndex, int endRowIndex, boolean header, String actionType) {
        JSONObject duplicateInfo = new JSONObject();
        int count = 0;
        int uniqueCount = 0, duplicateCount = 0, duplicateSetsCount = 0;
        // Groups with more than one row count as duplicate sets and single-row groups as unique.
        // For example, [[1],[2,3],[4,5,6]] gives unique 1, sets 2 and duplicateCount 5.
        for (List<Integer> row : duplicatesRows) {
            if (row.size() > 1) {
                duplicateSetsCount++;
                duplicateCount += row.size();
            } else {
                uniqueCount++;
            }
        }
        switch (actionType) {
            case "duplicate":
                // For "duplicate" without header the first row of each set counts as unique. With
                // the example above that gives count 3 and duplicateCount 5 - 2 = 3.
                count = header ? uniqueCount : uniqueCount + duplicateSetsCount;
                if (!header) {
                    duplicateCount -= duplicateSetsCount;
                }
                duplicateInfo.put("rowCount", duplicateCount);
                break;
            case "unique":
                // For "unique" with header the first row of each set counts as unique. With the
                // example above that gives count 3 and duplicateCount 3.
                count = header ? uniqueCount + duplicateSetsCount : uniqueCount;
                if (header) {
                    duplicateCount -= duplicateSetsCount;
                }
                duplicateInfo.put("rowCount", count);
                break;
            // Any other action type reports zero counts and no rowCount key.
            default:
                duplicateCount = 0;
                break;
        }
        duplicateInfo.put("uniqueValueCount", count);
        duplicateInfo.put("duplicateCount", duplicateCount);
        duplicateInfo.put("actionType", actionType);
        return duplicateInfo;
    }

    public static void mergeCellRange(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, int mergeDirection) {
        mergeCellRange(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, mergeDirection, false);
    }

    public static ReplaceResponseBean replace(FindInputBean inputBean, String replaceText, List<DataRange> ranges) {
        // Only the active cell is searched, and no replacement formula text is used.
        List<FindResponseCellBean> responseCellBeans = new Find(inputBean).findInActiveCell();
        Replace replace = new Replace(inputBean.getSearchText(), replaceText, null);
        replace.setMatchCase(inputBean.isMatchCase());
        return replace.replace(responseCellBeans);
    }

    public static ReplaceResponseBean replaceAll(FindInputBean inputBean, List<DataRange> ranges, String replaceText, String replaceFormulaText) {
        // Mutates the caller's bean to search all matches, including hidden rows.
        inputBean.setFindInHiddenRows(true);
        inputBean.setFindAll(true);
        List<FindResponseCellBean> responseCellBeans = new Find(inputBean).find(ranges);
        Replace replace = new Replace(inputBean.getSearchText(), replaceText, replaceFormulaText);
        replace.setMatchCase(inputBean.isMatchCase());
        return replace.replace(responseCellBeans);
    }

    public static void setColumnsWidth(Workbook workbook, List<DataRange> ranges, String width, String unit) {
        for (DataRange dataRange : ranges) {
            Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
            int startColIndex = dataRange.getStartColIndex();
            int endColIndex = dataRange.getEndColIndex();
            if (width != null) {
                // A width of "-1" means optimal width. A null width is passed on unchanged.
                if (!"-1".equals(width)) {
                    setColumnsWidth(sheet, startColIndex, endColIndex, width, false, unit);
                } else {
                    setOptimalColumnWidth(sheet, startColIndex, endColIndex);
                }
            } else {
                setColumnsWidth(sheet, startColIndex, endColIndex, null, false, unit);
            }
        }
    }

    public static String setNumberFormat(Workbook workbook, List<DataRange> ranges, String category, String format, String country, String language, String currencyCountry, String currencyLanguage) {
        // One pattern is built and shared by all ranges. It is also returned when the list is
        // empty.
        Pattern pattern = getPattern(workbook, category, format, country, language, currencyCountry, currencyLanguage);
        for (DataRange dataRange : ranges) {
            Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());

            //row and col range
            int startRowIndex = dataRange.getStartRowIndex();
            int startColIndex = dataRange.getStartColIndex();
            int endRowIndex = dataRange.getEndRowIndex();
            int endColIndex = dataRange.getEndColIndex();
            // The last flag is true only when the range covers rows 0 through 65535, which is
            // 65536 rows.
            setNumberFormat(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, pattern, (startRowIndex == 0 && endRowIndex == 65535));

        }

        String result = pattern.getLocalizedPatternString();
        return result;
    }

    public static void setRangeAlign(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, int align, boolean performEndCellValidation) {
        // The low two bits select horizontal alignment and the remaining bits vertical. For
        // example, align 6 (binary 110) gives halign code 2 and valign code 1.
        String halign = getHalign(align & 0x00000003);
        String valign = getValign(align >> 2);

        String[] halignProperty = getClassAndProperty(6);
        String[] valignProperty = getClassAndProperty(5);

        ArrayList<String> families = new ArrayList<String>();
        ArrayList<String> properties = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        // The three lists are parallel by index, so each family, property and value must be added
        // together.
        families.add(valignProperty[0]);
        properties.add(valignProperty[1]);
        values.add(valign);

        families.add(halignProperty[0]);
        properties.add(halignProperty[1]);
        values.add(halign);

        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex,
            endRowIndex, endColIndex, families, properties, values);

    }

    public static void setRangeFontName(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String fontName) {
        String[] props = getClassAndProperty(3);
        // A null font name or "-1" clears the property.
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, props[0], props[1], fontName == null || fontName.equals("-1") ? null : fontName);
    }

    public static void setRowsHeight(Workbook workbook, List<DataRange> ranges, String visibility, String height, String unit) {

        for (DataRange dataRange : ranges) {
            Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());

            //row range
            int startRowIndex = dataRange.getStartRowIndex();
            int endRowIndex = dataRange.getEndRowIndex();
            // Visibility is applied before the height.
            if (visibility != null) {
                RangeUtil.setVisibility(sheet, startRowIndex, endRowIndex, visibility);
            }

            if (height != null) {
                // A height of "-1" triggers optimal row height. A null height is passed on.
                if (!"-1".equals(height)) {
                    setRowsHeight(sheet, startRowIndex, endRowIndex, height, false, unit);
                } else {
                    calculateOptimalRowHeight(sheet, startRowIndex, endRowIndex, true);
                }
            } else {
                setRowsHeight(sheet, startRowIndex, endRowIndex, null, true, unit);
            }
        }
    }

    /**
     * Removes merges from every cell in the range, clamped to the sheet's last row and column.
     */
    public static void splitCellRange(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
        int maxRow = sheet.getRowNum() - 1;
        int maxCol = sheet.getColNum() - 1;

        int row = startRowIndex, col = startColIndex;
        int lastRow = Math.min(endRowIndex, maxRow);
        int lastCol = Math.min(endColIndex, maxCol);

        Cell cell = null;
        ReadOnlyCell readOnlyCell = null;
        ReadOnlyRow readOnlyRow = null;

        while (row <= lastRow) {
            readOnlyRow = sheet.getReadOnlyRow(row);
            // Rows with no row object are skipped together with their repeated block.
            if (readOnlyRow.getRow() != null) {
                col = startColIndex;
                while (col <= lastCol) {
                    readOnlyCell = sheet.getReadOnlyCell(row, col);
                    cell = readOnlyCell.getCell();

                    if (cell != null) {
                        Range mergeCellSpanRange = sheet.getMergeCellSpanRange(cell);
                        sheet.removeMergeCellDetails(cell);

                        // Jumps past the repeated block and then past the rest of a removed merge.
                        // A cell repeated once whose merge spans 3 columns advances col by 3.
                        col = col + readOnlyCell.getColsRepeated();
                        if (mergeCellSpanRange != null) {
                            col += (mergeCellSpanRange.getColSize() - 1);
                        }
                    } else {
                        col = col + readOnlyCell.getColsRepeated();
                    }
                }
            }
            row = row + readOnlyRow.getRowsRepeated();
        }
    }

    public static ReadOnlyCell find(FindInputBean inputBean, List<DataRange> ranges) {
        Find find = new Find(inputBean);
        List<FindResponseCellBean> beanList = find.find(ranges);
        ReadOnlyCell readOnlyCell = null;
        // At most one match is expected. More matches are logged and the first one is used. No
        // match returns null.
        if (!beanList.isEmpty()) {
            if (beanList.size() > 1) {
                LOGGER.log(Level.SEVERE, "Find Should Have Returned Only One Result but result size is :{0}", beanList.size());
            }
            FindResponseCellBean findResponseBean = beanList.get(0);
            readOnlyCell = findResponseBean.getCell();
        }
        return readOnlyCell;
    }
    /**
     * Merges a rectangle whose top-left cell is the anchor. A single cell (1×1) is left untouched,
     * and so is a type not listed below.
     */
    public static void mergeCellRange(final Sheet sheet, final int sr, final int sc, final int er, final int ec,final int type, boolean isWrapScenario) {
        Cell anchorCell = sheet.getCell(sr, sc);
        int nColumns = ec - sc + 1;
        int nRows = er - sr + 1;
        if ((nColumns > 1 || nRows > 1)) {
            // Clearing comes before the merge details are added, so the covered cells are emptied
            // first.
            RangeUtil.clearForMerge(sheet, sr, sc, er, ec, type, isWrapScenario);
            switch (type) {
                // merge the whole range into one cell
                case 149:
                    sheet.addMergeCellDetails(anchorCell, nRows, nColumns);
                    if(nRows > 1){
                        // This call and the one below clear sparklines from every covered cell
                        // except the anchor. The first takes the rows under the anchor row across
                        // the full width. The second takes the rest of the anchor row.
                        clearSparklinesForCut(sheet, new DataRange(sheet.getAssociatedName(), sr+1, sc, er, ec));
                    }
                    if(nColumns > 1){
                        clearSparklinesForCut(sheet, new DataRange(sheet.getAssociatedName(), sr, sc+1, sr, ec));
                    }
                    break;
                // merge each column of the range into one cell
                case 150:
                    for (int colIndex = sc; colIndex <= ec; colIndex++) {
                        Cell cell = sheet.getCell(sr, colIndex);
                        sheet.addMergeCellDetails(cell, nRows, 1);
                    }
                    // Each column keeps its top cell, so only rows sr+1..er are cleared.
                    clearSparklinesForCut(sheet, new DataRange(sheet.getAssociatedName(), sr+1, sc, er, ec));
                    break;
                // merge each row of the range into one cell
                case 151:
                    for (int rowIndex = sr; rowIndex <= er; rowIndex++) {
                        Cell cell = sheet.getCell(rowIndex, sc);
                        sheet.addMergeCellDetails(cell, 1, nColumns);
                    }
                    // Each row keeps its leftmost cell, so only columns sc+1..ec are cleared.
                    clearSparklinesForCut(sheet, new DataRange(sheet.getAssociatedName(), sr, sc+1, er, ec));
                    break;
                // merge the whole range and center it
                case 152:
                    sheet.addMergeCellDetails(anchorCell, nRows, nColumns);
                    // Only the anchor cell is centered, because it is the one that shows the
                    // merged content.
                    setRangeHalign(sheet, sr, sc, sr, sc, "center", false);
                    if(nRows > 1){
                        clearSparklinesForCut(sheet, new DataRange(sheet.getAssociatedName(), sr+1, sc, er, ec));
                    }
                    if(nColumns > 1){
                        clearSparklinesForCut(sheet, new DataRange(sheet.getAssociatedName(), sr, sc+1, sr, ec));
                    }
                    break;
            }
        }
    }
    
     public static void setRangeBorder(final Workbook workbook, final List<DataRange> dRangeList, final int options, final String style) throws Exception{
        Iterator<DataRange> dRangeIterator = dRangeList.iterator();
        DataRange dRange;
        int startRow;
        int startCol;
        int endRow;
        int endCol;
        boolean extendToEachCell;
        while(dRangeIterator.hasNext()){
            dRange = dRangeIterator.next();
            startRow = dRange.getStartRowIndex();
            startCol = dRange.getStartColIndex();
            endRow = dRange.getEndRowIndex();
            endCol = dRange.getEndColIndex();
            // A range covering rows 0..65535 spans whole columns, so the border is applied to each
            // cell.
            extendToEachCell = (0 == startRow && endRow == 65535);
            setRangeBorder(workbook.getSheetByAssociatedName(dRange.getAssociatedSheetName()), startRow, startCol, endRow, endCol, options, extendToEachCell, style);
        }
    }
     
    /**
     * urls, captions and targets are read by the same index, so captions and targets need at least
     * urls.length() entries. A non-null linkedText overwrites every cell's value before any link
     * is set.
     */
    public static void HyperlinkAction(final Sheet sheet, final String action, final int sr, final int sc, final int er, final int ec, final JSONArray urls, final JSONArray captions, final JSONArray targets, final String linkedText) {
        for (int i = sr; i <= er; i++) {
            for (int j = sc; j <= ec; j++) {
                Cell cell = sheet.getCell(i, j);
                if (linkedText != null) {
                    setCellValue(cell, linkedText);
                }
                if ("remove".equalsIgnoreCase(action)) {
                    cell.removeLinks();
                } else  {
                    // Existing links are dropped first, so the given URLs replace them rather than
                    // adding to them.
                    cell.removeLinks();
                    int l = urls.length();
                    for (int k = 0; k < l; k++) {
                        String caption = Utility.getDecodedString(captions.getString(k));
                        String url = Utility.getDecodedString(urls.getString(k));
                        int target = targets.getInt(k);
                        // Only a single-link request may turn a non-empty caption into the cell's
                        // value, and only when no linkedText was given.
                        if (l == 1) {
                            if(linkedText == null && caption != null && (caption.length() > 0)){
                                if (!caption.equals(cell.getContent())) {
                                    cell.setValue(Value.getInstance(caption, sheet.getWorkbook().getFunctionLocale()));
                                    // Links are removed again after the value is replaced.
                                    cell.removeLinks();
                                }
                            }
                        }
                        // On a non-string cell the caption becomes the cell's displayed content.
                        if (cell.getValue().getType() != Cell.Type.STRING) {
                            caption = cell.getContent();
                        }
                        Link.BindingType type;
                        // A caption equal to the cell content binds the link to the whole cell.
                        // Any other caption binds it to that text.
                        if (caption != null && caption.equals(cell.getContent())) {
                            type = Link.BindingType.CELL;
                        } else {
                            type = Link.BindingType.CONTENT;
                        }
                        String link = EngineUtils1.validateLink(url, sheet.getWorkbook());
                        // A URL that fails validation is skipped without an error.
                        if(link != null)
                        {
                            cell.addLink(new Link(link, caption, target, type));
                        }
                    }
                }
            }
        }
    }
    
    public static void setRangeBold(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final int type, final boolean isColumnRange) {
        String value = getBoldValue(type);
        // A row span of 0..65535 is formatted as whole columns even when isColumnRange is false.
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnBold(sheet, sc, ec, value);
        } else {
            setRangeBold(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeColor(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final String type, final boolean isColumnRange) {
        String value = getColorValue(type);
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnColor(sheet, sc, ec, value);
        } else {
            setRangeColor(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeFontName(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final String value, final boolean isColumnRange) {
        // Here only the flag selects column formatting. A 0..65535 row span goes through the
        // per-range path.
        if (isColumnRange) {
            setColumnFontName(sheet, sc, ec, value);
        } else {
            setRangeFontName(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeFontSize(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final String value, final boolean isColumnRange) {
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnFontSize(sheet, sc, ec, value);
        } else {
            setRangeFontSize(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeHalign(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final String halignValue, final boolean isColumnRange) {
        String value = getHalignValue(halignValue);
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnHalign(sheet, sc, ec, value);
        } else {
            setRangeHalign(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeItalic(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final int type, final boolean isColumnRange) {
        String value = getItalicValue(type);
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnItalic(sheet, sc, ec, value);
        } else {
            setRangeItalic(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeStrikeThrough(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final int type, final boolean isColumnRange) {
        String value = getStrikeThroughValue(type);
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnStrikeThrough(sheet, sc, ec, value);
        } else {
            setRangeStrikeThrough(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeTextColor(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final String value, final boolean isColumnRange) {
        String textColorCode = getColorValue(value);
        // Only the flag selects column formatting here as well.
        if (isColumnRange) {
            setColumnTextColor(sheet, sc, ec, textColorCode);
        } else {
            setRangeTextColor(sheet, sr, sc, er, ec, textColorCode);
        }
    }

    public static void setRangeUnderline(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final int type, final boolean isColumnRange) {
        String value = getUnderlineValue(type);
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnUnderline(sheet, sc, ec, value);
        } else {
            setRangeUnderline(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeValign(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final String value, final boolean isColumnRange) {
        if (isColumnRange || (sr == 0 && er == 65535)) {
            setColumnValign(sheet, sc, ec, value);
        } else {
            setRangeValign(sheet, sr, sc, er, ec, value);
        }
    }

    public static void setRangeWrap(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final int type, final boolean isColumnRange) {
        String value = getWrapValue(type);
        // Only the flag selects column formatting here as well.
        if (isColumnRange) {
            setColumnWrap(sheet, sc, ec, value);
        } else {
            setRangeWrap(sheet, sr, sc, er, ec, value);
        }
    }
    
    /**
     * A new name is added. An existing name is replaced unless autoChange is set, and in that case
     * nothing changes and null is returned.
     */
    public static List<Cell> addNamedExpression(Sheet currentSheet, String name, String value, String scope, boolean commit, boolean autoChange) {
    Workbook workbook = currentSheet.getWorkbook();
    NamedExpression namedExpression = workbook.getNamedExpression(name);
    if (namedExpression == null) {
      namedExpression = new NamedExpression(currentSheet.getWorkbook(), name, value, scope, commit, CellReference.ReferenceMode.A1);
      return workbook.addNamedExpression(namedExpression);
    } else if(!autoChange){
      NamedExpression newNamedExpression = new NamedExpression(currentSheet.getWorkbook(), name, value, scope, commit, CellReference.ReferenceMode.A1);
      return workbook.updateNamedExpression(namedExpression, newNamedExpression);
    }
    return null;
  }
    
    public static void clearAll(Workbook workbook, List<DataRange> dataRangeList) {
        DataRange dataRange;
        int startRow;
        int startCol;
        int endRow;
        int endCol;
        Iterator<DataRange> iterator = dataRangeList.iterator();
        while (iterator.hasNext()) {
            dataRange = iterator.next();
            startRow = dataRange.getStartRowIndex();
            startCol = dataRange.getStartColIndex();
            endRow = dataRange.getEndRowIndex();
            endCol = dataRange.getEndColIndex();
            ActionUtil.clearAll(workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName()), startRow, startCol, endRow, endCol);
        }
    }
    
    /**
     * With no filter range on the sheet, or a null filterObject, the given bean (possibly null) is
     * returned as is.
     */
    public static FilterBean applyFilterCondition(Sheet sheet, JSONObject filterObject, FilterBean bean, boolean notify) {
        FilterRange fr = sheet.getFilterRange();
        if(fr != null){
            Filter filter = fr.getFilter();
            if(filterObject != null){
                // "P" replaces the whole filter. Otherwise "C" and "SC" set the first and second
                // nested levels under the current filter.
                if(filterObject.has("P"))
                {
                    JSONObject jsonObject = filterObject.getJSONObject("P");
                    Filter pFilter = getFilter(jsonObject);
                    fr.setFilter(pFilter);
                }
                else 
                {
                    if(filter == null)
                    {
                        filter = new Filter(Filter.Type.NONE); 
                        fr.setFilter(filter); 
                    }
                    if(filterObject.has("C")){
                        JSONObject jsonObject = filterObject.getJSONObject("C");
                        Filter cFilter = getFilter(jsonObject);
                        filter.setChildFilter(cFilter);
                    }
                    if(filterObject.has("SC"))
                    {
                        JSONObject jsonObject = filterObject.getJSONObject("SC");
                        Filter scFilter = getFilter(jsonObject);
                        // "SC" needs a child filter to exist already, either from before or from
                        // "C" in the same object.
                        filter.getChildFilter().setChildFilter(scFilter);
                    }
                }
                Range range = fr.getRange();
                int startRow = range.getStartRowIndex();
                int endRow = range.getEndRowIndex();
                int startCol = range.getStartColIndex();
                int endCol = range.getEndColIndex();
                fr.executeCurrentFilterConditions();
                // sr is one past the range's first row, and er is its last row.
                JSONObject clipBoardHolder = CellValueSteps.jsonOf("sr", (startRow+1),"er", endRow);
                if(bean == null)
                {
                    bean =  new FilterBean(false,false,true,false,clipBoardHolder);
                }
                else
                {
                    int actualAction = bean.getActualAction();
                    // Keeps the created, removed and range-updated flags and the actual action of
                    // the incoming bean. The third flag is always set to true.
                    FilterBean filterBean1 = new FilterBean(bean.isFilterCreated(),bean.isFilterRemoved(),true,bean.isFilterRangeUpdated(),clipBoardHolder);
                    filterBean1.setActualAction(actualAction);
                    bean = filterBean1;
                } 
                bean.setReconstructFilterIcon(true);
                
                if(notify){
                    range.updateChartReGenStatus(true);
                }
                
            }
        }
        return bean;
    }
    public static List<Cell> deleteColumn(Sheet sheet, final int startCol , final int noOfCols) throws Exception{
        return sheet.removeColumn(startCol, noOfCols);
    }

    /**
     * Removes noOfRows rows that are not hidden by a filter, counting from startRow. Filter-hidden
     * rows in between are kept. A startRow past the last row gives an empty list.
     */
    public static List<Cell> deleteRow(Sheet sheet, int startRow, final int noOfRows) throws Exception{
        List<Cell> returnValue = new ArrayList<Cell>();
        if(startRow >= sheet.getRowNum()){
            return returnValue;
        } 
        int rowIndex = -1;
        int rowCount =0;
        int endRow = startRow + noOfRows;
        int lastVisibleRow = -1;
        if(endRow > sheet.getRowNum()){
            // Clips the count to the rows that exist. With 100 rows, startRow 95 and 10 rows
            // requested, this gives 5.
            lastVisibleRow = noOfRows - (endRow - sheet.getRowNum());
            lastVisibleRow = RangeUtil.getNthUnfilteredRowIndex(sheet, startRow, lastVisibleRow);
        }
        else{
            lastVisibleRow = RangeUtil.getNthUnfilteredRowIndex(sheet, startRow, noOfRows);
        }
        // Walks bottom-up, so removing a block never shifts rows still to be visited. Runs of
        // unfiltered rows are removed as one block when a filtered row or startRow is reached. For
        // example, with rows 5..9 and row 7 filtered, rows 8–9 are removed first, then rows 5–6.
        for(int i = lastVisibleRow ; i >= startRow ; i--){
            Row row = sheet.getReadOnlyRow(i).getRow();
            if(row == null || !"filter".equals(row.getVisibility())) {
                rowIndex = i;
                rowCount ++;
                if(i == startRow) {
                    returnValue.addAll(sheet.removeRow(i, rowCount));
                }
            } else {
                if(rowIndex != -1) {
                    returnValue.addAll(sheet.removeRow(rowIndex, rowCount));
                    rowIndex = -1;
                    rowCount = 0;
                }
            }
        } 
        return returnValue ;
    }
    
    
    public static List<Cell> insertColumn(Sheet sheet, final int startCol , final int noOfCols, final int copyOrigin) throws SheetEngineException, Exception{
        return sheet.insertColumn(startCol, noOfCols, copyOrigin); 
    }

    public static List<Cell> insertRow(Sheet sheet, final int startRow, final int noOfRows, final int copyOrigin) throws SheetEngineException, Exception{
        return sheet.insertRow(startRow, noOfRows, copyOrigin);
    }

    public static void setRangeBorder(final Sheet sheet, final int sr, final int sc, final int er, final int ec, final int options,final boolean isColumnRange, final String combination) throws Exception{
        if(isColumnRange){
            setRangeBorder(sheet, sr, sc, 65535, ec, options, combination);
        }else{
            setRangeBorder(sheet, sr, sc, er, ec, options, combination);
        }
    }

    public static void removeFilterCondition(Sheet sheet, int startRow, int endRow) {
        FilterRange fr = sheet.getFilterRange();
        if(fr != null){
            // endRow is exclusive.
            for(int i = startRow; i < endRow; i++){
                fr.applyFilterAll(i);
            }
        }
    }
    
    private static DataRange checkServerClipSizeAndExtendDestRanges(final Sheet sheet, final Sheet destSheet, final int currentRow, final int currentCol, int startRow, int startCol, int endRow, int endCol, final int pasteSpecialType, final String cssType) throws Exception{
        if(sheet == null){
            throw new ProhibitedActionException("Error.Range.Does.Not.Exist");    
        }    
            
        int rows = endRow - startRow + 1;
        int cols = endCol - startCol + 1;

        boolean isUndoOperatation = (pasteSpecialType == 148);

        // Grows the destination to at least the clipboard size (currentRow × currentCol). Undo
        // (148) onto a multi-cell destination keeps the destination as given. For example, a
        // one-cell destination at (10,2) with a 3×4 clip becomes rows 10–12 and columns 2–5.
        if(rows*cols == 1 || (!isUndoOperatation)){
            if(rows < currentRow) {
                endRow = startRow + currentRow - 1;
                rows = endRow-startRow+1;
            }

            if(cols < currentCol) {
                endCol = startCol + currentCol - 1;
                cols = endCol - startCol +1;
            }
        }

        if(endRow >= 65536){
            throw new ProhibitedActionException("Error.Row.Limit.Exceed");
        }

        if(endCol >= 256){
            throw new ProhibitedActionException("Error.Column.Limit.Exceed");
        }
        int totalNoOfCells = 0;
        // When whole columns (65536 rows) or whole rows (256 columns) were copied, the cell count
        // uses the sheet's used extent instead of the full span.
        if(currentRow == 65536) {
            totalNoOfCells = (sheet.getUsedRowIndex() + 1)*cols;
        } else if(currentCol == 256){
            totalNoOfCells = (sheet.getUsedColumnIndex() + 1)*rows;
        } else{
            totalNoOfCells = (endRow-startRow+1) * (endCol-startCol+1);
        }
        // More than 65536 target cells is refused.
        if(totalNoOfCells > 65536){
            throw new ProhibitedActionException("Error.Cell.Limit.Exceed");
        }
        DataRange destDataRange = new DataRange(destSheet.getAssociatedName(), startRow, startCol, endRow, endCol);
        // Locked-range check runs only after the size limits pass, on the extended range.
        if(RangeUtil.isRangeHasLockedRange(destSheet, destDataRange, cssType, pasteSpecialType)){
            throw new ProhibitedActionException("ProtectedRange.alert.ProtectRangeMessage");    
        }
        return destDataRange;
    }

    public static void setRangeBorder(final Sheet sheet, final JSONObject clipBoardHolder) throws Exception {
        int sr = clipBoardHolder.getInt("sr"); 
        int sc = clipBoardHolder.getInt("sc"); 
        int er = clipBoardHolder.getInt("er"); 
        int ec = clipBoardHolder.getInt("ec"); 
        int os = clipBoardHolder.getInt("sa");  
        String[] classAndProperty = getClassAndProperty (os);
        // "sa" selects the style class and property. A value of "-1" clears the property by
        // passing null.
        RangeUtil.setCellStyleProperty(sheet, sr, sc, er, ec, classAndProperty[0], classAndProperty[1], clipBoardHolder.getString("v").equals("-1") ? null : clipBoardHolder.getString("v"));
    }
    
    /**
     * Pastes one source range into one selection. Filter ranges are then updated for each range
     * actually written, which may differ from the selection. The result may be null.
     */
    public static List<Range> copyPaste(final Sheet currentSheet, final Sheet copySheet, int sr, int sc, int er, int ec, int dr, int dc, int der, int dec, final ActionConstants.PasteSpecialEnum pasteSpecialType, final boolean skipBlanks, final boolean isCutAction) {
            Range srcRange = new Range(copySheet, sr, sc, er, ec);
            Range selectionRange = new Range(currentSheet, dr, dc, der, dec);
            PasteAction action = new CopyPaste(isCutAction, Arrays.asList(srcRange), Arrays.asList(selectionRange), pasteSpecialType, skipBlanks, false);
            action.paste();
            List<Range> destRanges = action.getDestRanges();
            if(destRanges != null)
            {
                for(Range destRange : destRanges)
                {
                    Sheet sheet = destRange.getSheet();
                    sr = destRange.getStartRowIndex();
                    sc = destRange.getStartColIndex();
                    er = destRange.getEndRowIndex();
                    ec = destRange.getEndColIndex();
                    updateFilterRange(sheet, sr, sc, er, ec);
                }
            }
            return destRanges;
    }


    /**
     * Changes the number format of startRow..endRow × startCol..endCol. Repeated rows and cells
     * are split at the range edges, so nothing outside the range is changed.
     */
    private static void formatNumber(Sheet sheet, Locale previousLocal, Locale clientLocal, int startRow, int startCol, int endRow, int endCol, boolean formatFlag, int oper, String formatCode, boolean isConditional, Map<Pattern, Pattern> prevNewPatternMap) {
        int sr, ei, ej;
        int si1, ei1;
        Row row = null;
        if (isConditional) {
            // cells of hidden rows get their current pattern (or the empty one) set on themselves
            si1 = 0;
            ei1 = sheet.getRowNum();
            for (int i = si1; i < ei1; i++) {
                row = sheet.getRowReadOnly(i);
                if (row != null) {
                    // Clamps the scan to the row's last real cell, but never below startCol or
                    // above endCol. With startCol 2, endCol 10 and 5 cells, ej is 4; with 1 cell,
                    // ej is 2.
                    ej = Math.min(endCol, Math.max(startCol, row.getCellNum() - 1));
                    for (int j = startCol; j <= ej; j++) {
                        Cell cell = sheet.getCellReadOnly(i, j);
                        if (cell == null) {
                            Cell param = null;
                            int t = j - 1;
                            for (; t >= 0; t--) {
                                param = sheet.getCellReadOnly(i, t);
                                if (param != null) {
                                    break;
                                }
                            }
                            // A null slot may lie inside a repeated cell to its left. A cell at
                            // column 3 repeated 4 times covers 3..6, so j = 5 is covered (4 > 5 -
                            // 3). Otherwise the gap is uncovered, and the new cell is given the
                            // count of consecutive nulls up to endCol.
                            if (param != null && param.getColsRepeated() > j - param.getColumnIndex()) {
                                cell = sheet.getCell(i, j);
                            } else {
                                int rep = GeneralUtil.getConsecutiveNullCount(row.getCells(), j, endCol);
                                cell = sheet.getCell(i, j);
                                cell.setColsRepeated(rep);
                            }
                        }
                        // The result is discarded. The call only makes a cell exist at endCol + 1,
                        // so a repeated run stops at endCol and columns past it keep their
                        // pattern.
                        if(cell.getColsRepeated() > endCol - j + 1){
                            sheet.getCell(i,endCol+1);
                        }
                        if (row.getVisibility() != null && !"visible".equals(row.getVisibility())) {
                            CellImpl cellImpl = (CellImpl) cell;
                            Pattern oldPattern = cellImpl.getPattern(2);
                            if (oldPattern == null) {
                                oldPattern = Pattern.EMPTY_PATTERN;
                            }
                            cellImpl.setPattern(oldPattern, false, false);
                        }
                        // Jumps over every column the cell repeats; the loop's j++ supplies the
                        // last step.
                        j += cell.getColsRepeated() - 1;
                    }
                    i += row.getRowsRepeated() - 1;
                }
            }
            List<ColumnHeader> columnHeaderRefs = RangeUtil.getColumnHeaders(sheet,startCol,endCol);
            for(ColumnHeader chref : columnHeaderRefs){
					Pattern oldPattern =  chref.getPattern();
					// prevNewPatternMap is shared with the cell passes and the caller, so each
					// distinct pattern is converted only once. A null conversion leaves the header
					// as it is and is not cached.
					Pattern newPattern = (Pattern) prevNewPatternMap.get(oldPattern);
					if (newPattern == null) {
						newPattern = getNewPattern(oldPattern, previousLocal, clientLocal, oper, formatFlag, formatCode);
						if (newPattern == null)
							continue;
						prevNewPatternMap.put(oldPattern, newPattern);
					}
                    chref.setPattern(newPattern,false);
                }
        }
        // Only visible row blocks get the new format here. Hidden rows were handled by the
        // conditional pass above.
        List<DataRange> rangeList = RangeUtil.getVisibleRowsRange(sheet, startRow, startCol, endRow, endCol, false);
        for (DataRange dataRange : rangeList) {
            si1 = dataRange.getStartRowIndex();
            // ei keeps the requested end row, while ei1 is cut to the sheet's last existing row.
            // For rows 0..99 on a sheet with 40 rows, ei1 is 39, and rows 40..99 are filled in
            // after the loop.
            ei = ei1 = dataRange.getEndRowIndex();
            ei1 = Math.min(ei1, Math.max(si1, sheet.getRowNum() - 1));
            // The increment reads the row fetched in the body, so it adds that row's repeat count
            // minus one on top of sr++ and moves to the first row after the block.
            for (sr = si1; sr <= ei1; sr++, sr += (row.getRowsRepeated() - 1)) {
                row = sheet.getRowReadOnly(sr);
                if (row == null) {
                    Row param = null;
                    for (int t = sr - 1; t >= 0; t--) {
                        param = sheet.getRowReadOnly(t);
                        if (param != null) {
                            break;
                        }
                    }
                    // Same covered-or-gap test as for cells, applied to a repeated row above sr.
                    if (param != null && param.getRowsRepeated() > sr - param.getRowIndex()) {
                        row = sheet.getRow(sr);
                    } else {
                        int rep = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), sr, ei);
                        row = sheet.getRow(sr);
                        row.setRowsRepeated(rep);
                    }
                }
                // As with columns, making row ei + 1 ends a repeated block at ei, so rows below
                // the range stay untouched.
                if(row.getRowsRepeated() > ei - sr + 1){
                    sheet.getRow(ei+1);
                }
                ej = Math.min(endCol, Math.max(startCol, row.getCellNum() - 1));
                for (int j = startCol; j <= ej; j++) {
                    Cell cell = sheet.getCellReadOnly(sr, j);
                    if (cell == null) {
                        Cell param = null;
                        int t = j - 1;
                        for (; t >= 0; t--) {
                            param = sheet.getCellReadOnly(sr, t);
                            if (param != null) {
                                break;
                            }
                        }
                        if (param != null && param.getColsRepeated() > j - param.getColumnIndex()) {
                            cell = sheet.getCell(sr, j);
                        } else {
                            int rep = GeneralUtil.getConsecutiveNullCount(row.getCells(), j, endCol);
                            cell = sheet.getCell(sr, j);
                            cell.setColsRepeated(rep);
                        }
                    }
                    if(cell.getColsRepeated() > endCol - j + 1){
                        sheet.getCell(sr,endCol+1);
                    }
                    setPatternFromMap(cell, previousLocal, oper, formatFlag, formatCode, prevNewPatternMap, isConditional);
                    j += cell.getColsRepeated() - 1;
                }
                // Columns past the row's last cell become one new cell. With ej 4 and endCol 10,
                // the cell at column 5 repeats 6 times and covers 5..10.
                if (endCol > ej) {
                    Cell cell = sheet.getCell(sr, ej + 1);
                    cell.setColsRepeated(endCol - ej);
                    setPatternFromMap(cell, previousLocal, oper, formatFlag, formatCode, prevNewPatternMap, isConditional);
                }
            }
            // Rows past the sheet's end become one cell spanning startCol..endCol on a row
            // repeated ei - ei1 times. With ei 99 and ei1 39, row 40 repeats 60 times.
            if (ei > ei1) {
                Cell cell = sheet.getCell(ei1 + 1, startCol);
                cell.setColsRepeated(endCol - startCol + 1);
                setPatternFromMap(cell, previousLocal, oper, formatFlag, formatCode, prevNewPatternMap, isConditional);
                Row r = cell.getRow();
                r.setRowsRepeated(ei - ei1);
            }
        }
        sheet.setIsModified(true);
    }


    /**
     * Returns null when there is no sheet, no filter range, or the action code does not touch the
     * filter. Otherwise returns a bean saying whether the filter is removed, reset, or only its
     * icons need rebuilding.
     */
    private static FilterBean getAffectedFilterDetails(Sheet sheet, int actionStartRow, int actionStartCol, int actionEndRow, int actionEndCol, int actionName) {
        JSONObject cd = null;
        boolean filterAffected = false, filterIconAffected = false;
        boolean nullFilter = false;
        // These stay -1 without a filter range. They are read only when filterAffected is set,
        // which needs one.
        int start = -1, end = -1;
        if (sheet != null) {
            FilterRange filterRange = sheet.getFilterRange();
            int filterStartRow, filterStartCol, filterEndRow, filterEndCol;
            if (filterRange != null) {
                Range range = filterRange.getRange();
                filterStartRow = start = range.getStartRowIndex();
                filterStartCol = range.getStartColIndex();
                filterEndRow = end = range.getEndRowIndex();
                filterEndCol = range.getEndColIndex();

                switch (actionName) {
                    case 0:
                    case 51:
                    case 52:
                    case 54:
                    case 134:
                    case 321:
                    case 322:
                    case 767:
                        // For these codes, any existing filter range is reported as reset.
                        if (sheet.getFilterRange() != null) {
                            nullFilter = true;
                        }
                        break;
                    case 32:
                    case 61:
                        if ((filterStartRow >= actionStartRow) && (filterStartRow <= actionEndRow) && (filterStartCol >= actionStartCol) && (filterEndCol <= actionEndCol)) {
                            return getRemovedFilterBean(filterRange, true);
                        }
                        break;
                    case 42:
                    case 281:
                        // An action starting strictly inside the filter rows resets the filter.
                        // Starting at or above its first row only moves the icons.
                        if (actionStartRow > filterStartRow) {
                            if (actionStartRow < filterEndRow) {
                                nullFilter = true;
                            }
                        } else {
                            filterIconAffected = true;
                        }
                        break;
                    case 43:
                        if (actionStartCol <= filterEndCol) {
                            filterIconAffected = true;
                        }
                        break;
                    case 44:
                        // A range reaching the filter's first row removes the filter. A range
                        // wholly above only moves the icons, and one starting inside the filter
                        // rows resets it.
                        if (actionStartRow <= filterStartRow) {
                            if (actionEndRow >= filterStartRow) {
                                return getRemovedFilterBean(filterRange, true);
                            }
                            filterIconAffected = true;
                        } else if (actionStartRow <= filterEndRow) {
                            nullFilter = true;
                        }
                        break;
                    case 45:
                    case 640:
                        // A range running from the filter's first column past its last removes the
                        // filter. A range overlapping its columns while a Filter exists also sends
                        // the filter rows in cd.
                        if (actionStartCol <= filterStartCol && actionEndCol > filterEndCol) {
                            return getRemovedFilterBean(filterRange, true);
                        }
                        if (actionStartCol <= filterEndCol) {
                            if (filterRange.getFilter() != null && ((actionStartCol <= filterStartCol && actionEndCol > filterStartCol) || (actionStartCol >= filterStartCol && actionStartCol <= filterEndCol))) {
                                filterAffected = true;
                            }
                            filterIconAffected = true;
                        }
                        break;
                    default:
                        break;
                }

            }

            if (filterIconAffected || filterAffected || nullFilter) {
                if (filterAffected) {
                    cd = boofcv.generate.CellValueSteps.jsonOf("sr", start, "er", end);
                }
                FilterBean fb = new FilterBean(false, false, false, nullFilter, cd);
                fb.setActualAction(actionName);
                // Only a true value is set; otherwise the bean keeps its own default.
                if (filterIconAffected) {
                    fb.setReconstructFilterIcon(filterIconAffected);
                }
                return fb;
            }
        }
        return null;
    }

    public static void clearAll(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        RangeUtil.clearAll(sheet, startRow, startCol, endRow, endCol);
        clearFilter(sheet, startRow, startCol, endRow, endCol);
    }

    /**
     * @param sortKeepHidden It maintains any row hidden.
     */
    public static Range sort(Sheet sheet, int startRow, int startCol, int endRow, int endCol, List<Integer> sortOn, List<Boolean> isAscending, List<Boolean> caseSensitive, boolean sortKeepHidden, boolean containsHeaders, boolean deleteHeaders, ArrayList tiebreakerRowIndcies) {
        Range range = null;
        List<DataRange> ranges = null;
        // If the start is beyond the used area, nothing is sorted and a one-cell range at the
        // start is returned. Otherwise the end is cut down to the used area.
        if (startRow > sheet.getUsedRowIndex() || startCol > sheet.getUsedColumnIndex()) {
            range = new Range(sheet, startRow, startCol, startRow, startCol);
        } else {
            ranges = RangeUtil.getVisibleRowsRange(sheet, startRow, startCol, Math.min(endRow, sheet.getUsedRowIndex()), Math.min(endCol, sheet.getUsedColumnIndex()), !sortKeepHidden);
            range = sort(sheet, ranges, isAscending, sortOn, caseSensitive, !sortKeepHidden, containsHeaders, deleteHeaders, tiebreakerRowIndcies).get(0);
        }
        return range;
    }

    private static JSONObject mergeWithServerClipObject(JSONObject localClipData, JSONObject serverClipData, int actionName) {

        // serverClipData must hold "sheetList" and "rangeList", or getJSONArray throws.
        localClipData.put("srcSheetList", serverClipData.getJSONArray("sheetList"));
        localClipData.put("srcRangeList", serverClipData.getJSONArray("rangeList"));
        // An empty version string is stored as null.
        if (actionName == 53 || actionName == 52) {
            String ver = serverClipData.getString("ver");
            localClipData.put("ver", (ver.isEmpty()) ? null : serverClipData.getString("ver"));
        }
        switch (actionName) {
            case 121:
            case 123: {
                updateDestinationRange(localClipData, serverClipData, true);
                DataRange destinationRangeList = (DataRange) ActionJsonUtil.getListOfDataRangesFromJsonObject(localClipData, false).get(0);
                ActionJsonUtil.insertRowsInClip(destinationRangeList.getAssociatedSheetName(), destinationRangeList.getStartRowIndex(), destinationRangeList.getRowSize(), localClipData.getJSONArray("srcSheetList"), localClipData.getJSONArray("srcRangeList"));

                break;
            }
            case 122:
            case 124: {
                updateDestinationRange(localClipData, serverClipData, false);
                DataRange destinationRangeList = (DataRange) ActionJsonUtil.getListOfDataRangesFromJsonObject(localClipData, false).get(0);
                ActionJsonUtil.insertColumnsInClip(destinationRangeList.getAssociatedSheetName(), destinationRangeList.getStartColIndex(), destinationRangeList.getColSize(), localClipData.getJSONArray("srcSheetList"), localClipData.getJSONArray("srcRangeList"));
                break;
            }
        }
        return localClipData;
    }

    /**
     * Returns null for a null or empty list. All ranges write into one shared array, in list
     * order.
     */
    public static JSONArray calculateOptimalRowHeight(List<Range> rangeList, boolean createStyle, boolean useOptimalHeight) {
        if (rangeList != null && !rangeList.isEmpty()) {
            JSONArray jArray = new JSONArray();
            for (Range range : rangeList) {
                Sheet sheet = range.getSheet();
                calculateOptimalRowHeight(sheet, range.getStartRowIndex(), range.getEndRowIndex(), createStyle, useOptimalHeight, jArray);
            }
            return jArray;
        }
        return null;
    }

    /**
     * Collection.forEach and stream need Android API level 24.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static List<SparklinesGroup> setSparklineExtremeValues(Workbook wb, List<Cell> cellList, HashSet<Cell> cellsToSetMinMax, List<Range> ranges) {
        List<SparklinesGroup> sparklineGroup = new ArrayList<>();
        List<DataRange> sortedRange = new ArrayList<>();
        if (cellList != null) {
            cellList.forEach(cell -> sortedRange.add(new DataRange(cell.getRow().getSheet().getAssociatedName(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex())));
        }
        if (cellsToSetMinMax != null) {
            cellsToSetMinMax.forEach(cell -> sortedRange.add(new DataRange(cell.getRow().getSheet().getAssociatedName(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex())));
        }
        if (ranges != null) {
            sortedRange.addAll(ranges.stream().map(Range::toDataRange).collect(Collectors.toList()));
        }
        for (DataRange mRange : sortedRange) {
            Sheet sheet = wb.getSheetByAssociatedName(mRange.getAssociatedSheetName());
            for (SparklinesGroup group : sheet.getSparklinesGroupList()) {
                for (SparklinesGroup.Sparkline sparkLine : group.getSparklinesList()) {
                    Range range = sparkLine.getSourceRange();
                    if(range == null){
                        continue;
                    }
                    DataRange commonRange = RangeUtil.intersection(mRange, range.toDataRange());
                    if (commonRange != null) {
                        // A group is added once per overlapping sparkline and range, so the list
                        // may hold the same group more than once.
                        if (setSparklineExtremeValues(group)) {
                            sparklineGroup.add(group);
                        }
                        SparklinesGroup.SparklineOrientation orientation = sparkLine.getSourceOrientation();
                        int startRow = commonRange.getStartRowIndex();
                        int startCol = commonRange.getStartColIndex();
                        int endRow = commonRange.getEndRowIndex();
                        int endCol = commonRange.getEndColIndex();
                        while (startRow <= endRow && startCol <= endCol) {
                            if (orientation == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
                                startRow++;
                            } else {
                                startCol++;
                            }
                        }
                    }
                }
            }
        }
        return (List<SparklinesGroup>) sparklineGroup;
    }


    private static JSONArray calculateOptimalRowHeight(Sheet sheet, int startRowIndex, int endRowIndex, boolean createStyle, boolean useOptimalHeight, JSONArray jArray) {
        if (createStyle) {
            ArrayList<String> styleList = new ArrayList<>();
            ArrayList<String> styleValue = new ArrayList<>();
            styleList.add("useOptimalRowHeight");
            styleValue.add("true");
            RangeUtil.setRowStyleProperty(sheet, startRowIndex, endRowIndex, styleList, styleValue);
        }
        if (jArray == null)
            jArray = new JSONArray();
        List<Row> rows = RangeUtil.getRows(sheet, startRowIndex, endRowIndex, true);
        if (rows == null || rows.isEmpty()) {
            return jArray;
        }
        Row r1 = rows.get(0);
        int sr = r1.getRowIndex(), er = sr + r1.getRowsRepeated() - 1;
        RowStyle style1 = r1.getRowStyleReadOnly();
        int oh = (useOptimalHeight && style1.getUseOptimalRowHeight()) ? r1.getOptimalHeight() : r1.getRowHeight();
        // style of the last row looked at
        RowStyle style2 = style1;
        for (int i = 1; i < rows.size(); i++) {
            Row r2 = rows.get(i);
            style2 = r2.getRowStyleReadOnly();
            int oh1 = (useOptimalHeight && style2.getUseOptimalRowHeight()) ? r2.getOptimalHeight() : r2.getRowHeight();
            // A run ends when the height changes or when rows are missing between er and the next
            // row. Missing rows are reported with height 0. Rows 0 (repeated 3, height 20), 3
            // (height 20) and 6 (height 30) give 0..3 at 20, 4..5 at 0, then 6.. at 30.
            if (oh1 != oh || er != r2.getRowIndex()-1) {

                // Runs with height -1 are never reported. A new run starts as soon as a real
                // height appears.
                if (oh != -1) {
                    if (useOptimalHeight && style2.getUseOptimalRowHeight())
                        ActionUtil.setRowsHeight(sheet, sr, r2.getRowIndex() - 1, EngineUtils1.convertPixelsToInches(String.valueOf(oh), 100), true, null);
                    jArray.put(ResponseUtil.getRowHeightJson(sr, er, oh));
                    if(er != r2.getRowIndex()-1){
                        jArray.put(ResponseUtil.getRowHeightJson(er+1, r2.getRowIndex() - 1, 0));
                    }
                    sr = r2.getRowIndex();
                    oh = oh1;
                } else if (oh1 != -1) {
                    sr = r2.getRowIndex();
                    oh = oh1;
                }
            }
            er = r2.getRowIndex() + r2.getRowsRepeated() - 1;
        }
        if (oh != -1) {
            if (useOptimalHeight && style2.getUseOptimalRowHeight())
                ActionUtil.setRowsHeight(sheet, sr, endRowIndex, EngineUtils1.convertPixelsToInches(String.valueOf(oh), 100), true, null);
            jArray.put(ResponseUtil.getRowHeightJson(sr, er, oh));
            // Rows from the last row seen up to endRowIndex are reported with height 0.
            if(er < endRowIndex){
                jArray.put(ResponseUtil.getRowHeightJson(er + 1, endRowIndex, 0));
            }
        }
        return jArray;
    }


    public static Range copyPaste(Sheet sheet, int srcStartRow, int srcStartCol, int srcEndRow, int srcEndCol, int destStartRow, int destStartCol, int destEndRow, int destEndCol, String sourceSheetName, ActionConstants.PasteSpecialEnum pasteSpecialEnum, boolean cutPaste, boolean isClientClipboard) {
        // The named sheet is used only when it differs from the target sheet; otherwise the source
        // is the target itself.
        Sheet srcSheet = ((sourceSheetName != null) && (!sourceSheetName.equals(sheet.getAssociatedName()))) ? sheet.getWorkbook().getSheetByAssociatedName(sourceSheetName) : sheet;
        Range srcRange = new Range(srcSheet, srcStartRow, srcStartCol, srcEndRow, srcEndCol);
        Range destRange = new Range(sheet, destStartRow, destStartCol, destEndRow, destEndCol);
        List<Range> srcDataRanges = Arrays.asList(srcRange);
        List<Range> destDataRanges = Arrays.asList(destRange);
        PasteAction pasteAction = new CopyPaste(true, srcDataRanges, destDataRanges, pasteSpecialEnum, isClientClipboard, isClientClipboard);
        pasteAction.paste();
        List<Range> outDRange = pasteAction.getDestRanges();
        Range outputRange = outDRange.get(0);
        if (outputRange != null) {
            // The filter is extended over the pasted cells, which may grow it downward.
            updateFilterRange(sheet, outputRange.getStartRowIndex(), outputRange.getStartColIndex(), outputRange.getEndRowIndex(), outputRange.getEndColIndex());
        }
        return outputRange;
    }

    private static List<Range> sort(Sheet sheet, List<DataRange> dRanges, List<Boolean> isAcceding, List<Integer> cols, List<Boolean> caseSensitive, boolean sortKeepHidden, boolean headerRow, boolean deleteHeaders, ArrayList tiebreakerRowIndcies) {
        // The caller already negated sortKeepHidden, and it is negated again here, so SortUtil
        // gets the caller's original flag.
        SortUtil.sort(sheet, dRanges, isAcceding, cols, caseSensitive, !sortKeepHidden, 0, deleteHeaders, tiebreakerRowIndcies);
        return ActionManager.getRangesFromListOfDataRanges(sheet.getWorkbook(), dRanges);
    }


    public static void updateFilterRange(Sheet sheet, int startRow, int startColumn, int endRow, int endColumn) {
        if (sheet != null) {
            FilterRange filterRange = sheet.getFilterRange();
            int si, sj, ei, ej;
            if (filterRange != null) {
                // Filter ranges ending at row 65535 or later are left as they are.
                if (filterRange.getRange().getEndRowIndex() < 65535) {
                    Range range = filterRange.getRange();
                    si = range.getStartRowIndex();
                    sj = range.getStartColIndex();
                    ei = range.getEndRowIndex();
                    ej = range.getEndColIndex();
                    DataRange inputRange = new DataRange(sheet.getAssociatedName(), startRow, startColumn, endRow, endColumn);
                    DataRange originalFilterRange = new DataRange(sheet.getAssociatedName(), si, sj, ei + 1, ej);
                    DataRange resultRange = RangeUtil.intersection(originalFilterRange, inputRange);
                    if (resultRange != null) {
                        // The filter range is taken one row deeper, so an edit just below it
                        // counts. Non-blank rows after it are then added one by one. For a filter
                        // on rows 0..10, non-blank rows 11 and 12 and a blank row 13 give 0..12;
                        // if row 11 is blank, nothing changes.
                        int r = ei + 1;
                        while (CellUtil.isRowRangeBound(r) && !RangeUtil.isBlankRange(sheet, r, sj, r, ej, true)) {
                            r++;
                        }
                        if (r != ei + 1) {
                            filterRange.setRange(new Range(sheet, si, sj, r - 1, ej));
                        }
                    }
                }
            }
        }
    }

    public static void updateFilterRange(Sheet sheet, JSONObject filterObject) {
        if (sheet != null && filterObject != null) {
            FilterRange filterRange = sheet.getFilterRange();
            if (filterRange != null) {
                Filter filter = filterRange.getFilter();
                Range range = filterRange.getRange();
                // All five keys must be present, or getInt throws.
                int sr = filterObject.getInt("sr");
                int sc = filterObject.getInt("sc");
                int er = filterObject.getInt("er");
                int ec = filterObject.getInt("ec");
                int c = filterObject.getInt("c");
                filterRange.setRange(new Range(sheet, sr, sc, er, ec));
                if (c > 0 && filter != null) {
                    updateFilterConditions(filter, c);
                }
            }
        }
    }

    public static void setCellValue(Cell cell, Object value) throws IllegalArgumentException {
        Cell.Type type;
        // Any Number, integers included, is stored as FLOAT. A null value fails every test and is
        // rejected.
        if (value instanceof Number) {
            type = Cell.Type.FLOAT;
        } else if (value instanceof Date) {
            type = DateUtil.getDateType(DateUtil.convertDateToNumber(((Date) value)));
        } else if (value instanceof String) {
            type = Cell.Type.STRING;
        } else if (value instanceof Boolean) {
            type = Cell.Type.BOOLEAN;
        } else if (value instanceof Throwable) {
            type = Cell.Type.ERROR;
        } else {
            throw new IllegalArgumentException(value + " is not supported...");
        }
        cell.setValue(Value.getInstance(type, value));
        // The value is set first, so the blank-row check while extending the filter sees this cell
        // as non-blank.
        ActionUtil.updateFilterRange(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex());
        // Only boolean values keep a checkbox on the cell.
        if (type != Cell.Type.BOOLEAN) {
            Sheet sheet = cell.getRow().getSheet();
            sheet.removeCheckboxRanges(new Range(sheet, cell, cell));
        }
    }

    /**
     * The range of the given rows over the columns startCol to endCol of the sheet.
     */
    public static DataRange createDataRange(Sheet sheet, int startCol, int endCol, LinearIntegralRange rows) {
        return new DataRange(sheet.getAssociatedName(), rows.getStartInt(), startCol, rows.getEndInt(), endCol);
    }

    /**
     * The columns of the range, e.g. B3:D9 gives [1..3].
     */
    public static LinearIntegralRange insertColumnRange(DataRange dr) {
        return new LinearIntegralRange(dr.getStartColIndex(), dr.getEndColIndex());
    }

    /**
     * The rows of the range, e.g. B3:D9 gives [2..8].
     */
    public static LinearIntegralRange toInsertRowLinearRange(DataRange dr) {
        return new LinearIntegralRange(dr.getStartRowIndex(), dr.getEndRowIndex());
    }

    /**
     * The sheet of a sheet-to-ranges entry.
     */
    public static String insertColumnKeyOf(Map.Entry entry) {
        return (String) entry.getKey();
    }

    public static String getEntryKeyName(Map.Entry entry) {
        return (String) entry.getKey();
    }

    /**
     * For a sheet-to-column-ranges entry, the columns to insert at, each with its count.
     */
    public static Map<Integer, Integer> mapInsertedColumnEntry(Map.Entry entry) {
        return getIndexToCountForInsert((Collection<LinearIntegralRange>) entry.getValue());
    }

    /**
     * For a sheet-to-row-ranges entry, the rows to insert at, each with its count.
     */
    public static Map<Integer, Integer> mapInsertRowEntry(Map.Entry entry) {
        return getIndexToCountForInsert((Collection<LinearIntegralRange>) entry.getValue());
    }

    /**
     * For a sheet-to-row-ranges entry, the rows to delete from, each with its count.
     */
    public static Map<Integer, Integer> deleteRowEntryToMap(Map.Entry entry) {
        return getIndexToCountForDelete((Collection<LinearIntegralRange>) entry.getValue());
    }

    /**
     * The columns of the range, e.g. B3:D9 gives [1..3].
     */
    public static LinearIntegralRange toLinearRange(DataRange dr) {
        return new LinearIntegralRange(dr.getStartColIndex(), dr.getEndColIndex());
    }

    /**
     * The rows of the range, e.g. B3:D9 gives [2..8].
     */
    public static LinearIntegralRange deleteRowRange(DataRange dr) {
        return new LinearIntegralRange(dr.getStartRowIndex(), dr.getEndRowIndex());
    }

    /**
     * The index of an index-to-count entry.
     */
    public static int deleteRowEntryIndex(Map.Entry entry) {
        return (Integer) entry.getKey();
    }

    public static int getEntryIndexForInsertRow(Map.Entry entry) {
        return (Integer) entry.getKey();
    }

    /**
     * The sheet of a sheet-to-ranges entry.
     */
    public static String deleteColumnEntryName(Map.Entry entry) {
        return (String) entry.getKey();
    }

    public static String deleteRowKeyOf(Map.Entry entry) {
        return (String) entry.getKey();
    }

    public static String deleteRowLambda(Map.Entry entry) {
        return (String) entry.getKey();
    }

    public static String insertColumnLambda(Map.Entry entry) {
        return (String) entry.getKey();
    }

    /**
     * For a sheet-to-column-ranges entry, the columns to delete from, each with its count.
     */
    public static Map<Integer, Integer> getIndexToCountMap(Map.Entry entry) {
        return getIndexToCountForDelete((Collection<LinearIntegralRange>) entry.getValue());
    }

    /**
     * Adds the workbook's range for the data range to the list.
     */
    public static void pasteRangeInto(List ranges, Workbook workbook, DataRange dataRange) {
        ranges.add(new Range(workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName()), dataRange.getStartRowIndex(),
                dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex()));
    }

    public static void applyCopyPaste(List ranges, Workbook workbook, DataRange dataRange) {
        pasteRangeInto(ranges, workbook, dataRange);
    }

    public static void copyPasteLambda(List ranges, Workbook workbook, DataRange dataRange) {
        pasteRangeInto(ranges, workbook, dataRange);
    }

    /**
     * Orders ranges by their start column.
     */
    public static int isRectangularRangesLambda(DataRange first, DataRange second) {
        return Integer.compare(first.getStartColIndex(), second.getStartColIndex());
    }

    /**
     * Adds the indices of the range to the set.
     */
    public static void addRangeToSet(IntegralSet set, LinearIntegralRange range) {
        set.add(range.getStartInt(), range.size());
    }

    public static void collectRangeForDelete(IntegralSet set, LinearIntegralRange range) {
        set.add(range.getStartInt(), range.size());
    }

    public static void collectIndexRangesToDelete(IntegralSet set, LinearIntegralRange range) {
        set.add(range.getStartInt(), range.size());
    }

    public static void addIndexToList(List list, Integer index) {
        list.add(index);
    }

    /**
     * The order in which ranges are deleted so that deleting one does not move the ones still to
     * come: with cells shifting up (shiftUp true) the lowest range goes first, then the rightmost;
     * with cells shifting left the rightmost goes first, then the lowest.
     */
    public static int compareRangesForDelete(boolean shiftUp, DataRange r1, DataRange r2) {
        int byRow = Integer.compare(r2.getStartRowIndex(), r1.getStartRowIndex());
        int byCol = Integer.compare(r2.getStartColIndex(), r1.getStartColIndex());
        if (shiftUp) {
            return byRow != 0 ? byRow : byCol;
        }
        return byCol != 0 ? byCol : byRow;
    }

    public static int deleteCellLambda(boolean byRow, DataRange first, DataRange second) {
        return compareRangesForDelete(byRow, first, second);
    }

    public static void addToDuplicateList(List list, Collection items) {
        list.addAll(items);
    }

    /**
     * Appends one column as [index, width] for an entry of column index to width.
     */
    public static void getColumnDetailsLambda(JSONArray columnDetails, Map.Entry entry) {
        JSONArray column = new JSONArray();
        column.put(entry.getKey());
        column.put(entry.getValue());
        columnDetails.put(column);
    }

    public static void appendEntryRange(JSONArray columnDetails, Map.Entry entry) {
        getColumnDetailsLambda(columnDetails, entry);
    }

    /**
     * Puts the width of each column from columns.get(0) to columns.get(1) into widths, scaled by
     * the zoom percentage.
     */
    public static void addColumnDetails(Sheet sheet, int actionId, int zoomFactor, Map widths, List columns) {
        int startCol = (Integer) columns.get(0);
        int endCol = (Integer) columns.get(columns.size() - 1);
        for (int col = startCol; col <= endCol; col++) {
            ColumnHeader header = sheet.getReadOnlyColumnHeader(col).getColumnHeader();
            int width = header != null ? header.getColumnWidth() : EngineConstants.DEFAULT_COLUMN_WIDTH;
            widths.put(col, width * zoomFactor / 100);
        }
    }

    public static void insertCellAction(Workbook workbook, List insertedRanges, boolean isColumn, int shiftType, DataRange selectedRange) {
        Sheet sheet = workbook.getSheetByAssociatedName(selectedRange.getAssociatedSheetName());
        insertedRanges.add(insertCell(sheet, selectedRange.getStartRowIndex(), selectedRange.getStartColIndex(),
                selectedRange.getEndRowIndex(), selectedRange.getEndColIndex(), isColumn, shiftType));
    }
}
