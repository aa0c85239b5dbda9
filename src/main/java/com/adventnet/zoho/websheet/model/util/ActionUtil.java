package com.adventnet.zoho.websheet.model.util;
import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.Attachment;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.FilterCondition;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.ext.functions.Now;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.zoho.sheet.util.ClientUtils;
import com.zoho.sheet.util.FilterBean;
import boofcv.generate.a_2;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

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
                JSONObject rangeInfo = a_2.v("sr", startRowIndex , "er", endRowIndex);//No I18N
                FilterBean bean = new FilterBean(false,false,true,false,rangeInfo);
                JSONObject outputInfo = a_2.v("cfc", qColIndex , "tvr", visibleRows);//No I18N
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

}
