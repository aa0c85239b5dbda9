/*
 * Reads, writes and checks a sheet's data-validation rules and converts them to and from client
 * JSON. Each sheet keeps a map from ContentValidation to its ranges. The readers walk that map and
 * emit keys such as cr_ty, cr_nu, cv_abc, cv_hi and cv_err. setValidation parses that same JSON
 * shape, builds a ContentValidation through getValueString and applies it with RangeUtil. It also
 * records the JSON in a static map that isCellValidated searches later. List rules resolve either
 * to quoted items or to a source range, and the private getListValues returns those items in pages
 * of 1000, which the public getListValues exposes for one cell.
 */
package com.zoho.sheet.util;

import androidx.databinding.SubstringAndConcatSteps;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Condition;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.ErrorCode;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.response.data.Area;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator.ConditionType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.ResponseObject;
import com.adventnet.zoho.websheet.model.util.ViewPort;
import com.adventnet.zoho.websheet.model.util.ZSComparators;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class DataValidationUtils {
    
    /**
     * Static and shared by every caller of the class. setValidation is the only writer, using keys
     * of the form associatedName.TopLeft:BottomRight, so a later put with the same sheet and
     * corners replaces the earlier JSON. Nothing in this class removes entries.
     */
    private static HashMap<String, JSONObject> dVMap = new HashMap<String, JSONObject>(); 
    public static final String DV_WHOLENUMBERERROR = "DataVal.WholeNumberError";
    public static final String DV_TEXTLENGTHNEGATIVE = "DataVal.TextLengthNegative";
    public static final String DV_MAXMINSWAP = "DataVal.MaxMinSwap";
    public static final String DV_RANGEERROR = "DataVal.RangeError";
    /**
     * validateVals returns DV_INPUTERROR as its errorMsg when the built value string is just ";"
     * or when an exception other than IllegalArgumentException is thrown.
     */
    public static final String DV_INPUTERROR = "DataVal.InputError";
    
    public static final Logger LOGGER = Logger.getLogger(DataValidationUtils.class.getName());

    
    /**
     * Works in place on targetWorkbook. Each value in sheetNameMap names a sheet whose rules are
     * rebuilt; the keys serve only to look those values up. One try wraps every sheet, so the
     * first exception ends the whole copy and is only logged. Sheets handled before that point
     * keep their rebuilt rules.
     */
    public static void copySheetValidations(Workbook targetWorkbook, Map<String , String> sheetNameMap) {
        try {
            Set<String> keys = sheetNameMap.keySet();
            for (String key : keys) {
                Sheet sheet = targetWorkbook.getSheet(sheetNameMap.get(key));
                Map<ContentValidation, List<Range>> contentValidationRangeMap = sheet.getContentValidationRangeMap();
                Set<ContentValidation> contentValidationSet = contentValidationRangeMap.keySet();
                for (ContentValidation contentValidation : contentValidationSet) {
                    
                    // The rebuilt rule is anchored at row 0, column 0 and is given the rule's
                    // written text with every comma changed to a semicolon. Its condition type and
                    // number are copied unchanged.
                    ContentValidation newContentValidation = new ContentValidation(sheet, 0, 0, contentValidation.getConditionType(), contentValidation.getCondnNum(), contentValidation.getValueToWrite(sheet.getWorkbook()).replace(",", ";"));
                    newContentValidation.setIsAllowEmptyCell(contentValidation.isAllowEmptyCell());
                    newContentValidation.setDisplayList(contentValidation.getDisplayList());
                    newContentValidation.setHelpMessage(contentValidation.getHelpMessage());
                    newContentValidation.setErrorMessage(contentValidation.getErrorMessage());
                    // The range list is read before clearing. The old rule is then removed from
                    // those ranges and the rebuilt one is set on exactly the same ranges.
                    List<Range> ranges = contentValidationRangeMap.get(contentValidation);
                    RangeUtil.clearContentValidations(ranges);
                    RangeUtil.setContentValidation(ranges, newContentValidation);
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "copySheetValidations ::", e);
        }
    }
    
    public static void deleteValidation(List<Range> ranges) {
        RangeUtil.clearContentValidations(ranges);
    }
    
    /**
     * Appends each distinct display string of the block to items, in row-major order. A run of
     * repeated rows or columns is read only once: a row reporting getRowsRepeated 5 advances the
     * row index by 5. A missing cell contributes "" once. The contains check scans the list, so
     * deduplication costs grow with the square of the item count.
     */
    private static void getCellRangeValues(Sheet sheet, List<String> items, int srcStartRow, int srcStartCol, int srcEndRow, int srcEndCol ) {
        int startRowIndex = srcStartRow;
        while (startRowIndex <= srcEndRow) {
            ReadOnlyRow row = sheet.getReadOnlyRow(startRowIndex);
            int startColIndex = srcStartCol;
            // Cells are looked up by the index the row object reports rather than by the loop
            // counter, which has already been moved past the repeated block.
            int rowIndex = row.getRow().getRowIndex();
            int skippedRowCount = row.getRowsRepeated() - 1;
            startRowIndex = startRowIndex + skippedRowCount + 1;
            while (startColIndex <= srcEndCol) {
                ReadOnlyCell readOnlyCell = sheet.getReadOnlyCell(rowIndex, startColIndex);
                Cell cell = readOnlyCell.getCell();
                String itemString = cell != null ? cell.getValue().getValueString(cell.getFunctionLocale()) : "";
                if (!items.contains(itemString)) {
                    items.add(itemString);
                } 
                int skippedColCount = readOnlyCell.getColsRepeated() - 1;
                startColIndex = startColIndex + skippedColCount + 1;
            }
         }
    }
    
    /**
     * Fills the caller's JSON, or a new object when null is passed. The hint is set only when a
     * help message exists and is marked for display. list=true is set only for a LIST rule whose
     * display type is not NO. With a null cv, the JSON is returned unchanged, which is "{}" for a
     * new object.
     */
    public static String getDataValidationForCell(ContentValidation cv, JSONObject DVJSON) {
        
        if(DVJSON == null){
            DVJSON = new JSONObject();
        }
        if(cv!=null) {
            DVHelpMessage dvHelpMessage = cv.getHelpMessage();
            if(dvHelpMessage != null && dvHelpMessage.isDisplay()) {
                DVJSON.set("hint", dvHelpMessage.getContent());
            }
            if(cv.getConditionType() == ConditionType.LIST && cv.getDisplayList() != ContentValidation.LIST_DISPLAY_TYPE.NO) {
                DVJSON.set("list", Boolean.TRUE);
            }
        }
        return DVJSON.toString();
    }
    
    /**
     * For each requested range, finds every rule with a range on the same sheet that overlaps it
     * and writes that rule's fields into one shared JSON object, so a later match overwrites an
     * earlier one. contentVStore lets each rule be counted only once across all requested ranges.
     * RangeValidate becomes OVERWRITE when more than one rule is met. With a single rule it is
     * EXTEND when the rule covers only part of the request and EDIT when it covers all of it. An
     * exception is logged and only that requested range is skipped.
     */
    public static String getDataValidationForRange(String dateFormat, String timeFormat, List<Range> ranges) {
        JSONObject DVJSON = new JSONObject();
        
        Set<ContentValidation> contentVStore = new HashSet<ContentValidation>();
        // Collects Sheet.range entries, each followed by a comma; the trailing comma is cut off
        // before the string is returned as RANGENAME.
        String affectedCF = "";
        int count = 0;
        
        for (Range range : ranges) {
            ContentValidation cv = null;
            int tempCount = 0;
            List<Range> considerRanges = null;
            Range rangeTemp = null;

            Sheet sheet = range.getSheet();
            int topRow = range.getStartRowIndex();
            int leftCol = range.getStartColIndex();
            int bottomRow = range.getEndRowIndex();
            int rightCol = range.getEndColIndex();
            try {
                Map<ContentValidation, List<Range>> contentValidationRangeMap = sheet.getContentValidationRangeMap();
                Set<ContentValidation> contentValidationSet = contentValidationRangeMap.keySet();
                
                for (ContentValidation contentValidation : contentValidationSet) {
                    if(contentValidation == null || contentVStore.contains(contentValidation)){
                        continue;
                       
                    }
                    List<Range> checkRangeList = contentValidationRangeMap.get(contentValidation);
                    
                    // first range of this validation that overlaps the requested range
                    rangeTemp = null;
                    // Overlap test: a rule range is rejected when it is on another sheet or lies
                    // wholly below, right of, above or left of the request. Example: request B2:C3
                    // has column indices 1 to 2; rule range D1:D5 starts at column 3, which is
                    // greater than 2, so it is rejected. Each rejection resets rangeTemp, so after
                    // the loop it is null unless a range overlapped, and it then holds the first
                    // overlapping one.
                    for (Iterator iterator = checkRangeList.iterator(); iterator.hasNext(); ) {
                        rangeTemp = (Range) iterator.next();
                        if(sheet != rangeTemp.getSheet()) {
                            rangeTemp = null;
                            continue;
                        }
                        if(rangeTemp.getStartRowIndex() > bottomRow) {
                            rangeTemp = null;
                            continue;
                        }
                        if (rangeTemp.getStartColIndex() > rightCol) {
                            rangeTemp = null;
                            continue;
                        }
                        if (rangeTemp.getEndRowIndex() < topRow) {
                            rangeTemp = null;
                            continue;
                        }
                        if (rangeTemp.getEndColIndex() < leftCol) {
                            rangeTemp = null;
                            continue;
                        }
                        break;
                    }
                    
                    if(rangeTemp != null) {
                        contentVStore.add(contentValidation);
                        // considerRanges is taken only from the first rule matched for this
                        // requested range, and the coverage check below uses it.
                        if (tempCount < 1) {
                            considerRanges = checkRangeList;
                        }
                        tempCount++;
                        cv = contentValidation;
                    } else {
                        continue;
                    }
                    
                    DVJSON.put("cr_nu", cv.getCondnNum());
                    DVJSON.put("cr_ty", cv.getConditionType().toString());
                    DVJSON.put("cv_abc", cv.isAllowEmptyCell());
                    
                    if(cv.getConditionType() == ConditionalFormatOperator.ConditionType.LIST) {
                        // A literal list (quoted text) is read through the private getListValues
                        // with requestPart 0, and val1 becomes the JSON array of items. Otherwise
                        // the text is parsed at 0,0, and val1 is set only when the result is a
                        // plain range node. That range is localized relative to the request's
                        // top-left and prefixed with '='; names and functions leave val1 unset.
                        if(cv.getValueToWrite(sheet.getWorkbook()).startsWith("\"")) {
                            JSONObject itemsJson = new JSONObject();
                            getListValues(sheet, rangeTemp.getStartRowIndex(), rangeTemp.getStartColIndex(), cv, itemsJson, 0, 0);
                            DVJSON.set("val1", itemsJson.getJSONArray("list"));
                        } else {
                            Expression expression = new ExpressionImpl(sheet.getWorkbook(), cv.getValueToWrite(sheet.getWorkbook()), 0, 0, true, CellReference.ReferenceMode.A1);
                            if(expression.getNode() instanceof ASTRangeNode) {
                                DVJSON.set("val1", '=' + FormulaUtil.getLocalizedFormula(expression.getNode(), sheet.getWorkbook(), topRow, leftCol));
                            }
                        }
                    } else {
                        // FORMULA rules keep single quotes; every other type strips them. valueOne
                        // is resolved at the top-left of the overlapping rule range and valueTwo
                        // at the top-left of the request, so relative references can give
                        // different texts.
                        boolean removeSingleQuote = cv.getConditionType() == ConditionType.FORMULA ? false : true;
                        String valueOne = cv.getValue(sheet.getWorkbook(), rangeTemp.getStartRowIndex(), rangeTemp.getStartColIndex(), ",", removeSingleQuote);
                        String valueTwo = cv.getValue(sheet.getWorkbook(), topRow, leftCol, ",", removeSingleQuote);
                        getValues(sheet, dateFormat, timeFormat, cv.getConditionType(), cv.getCondnNum(), valueOne, valueTwo, DVJSON);
                        
                    }
                    DVJSON.put("cv_ldt", cv.getDisplayList().toString());
                    
                    JSONObject DVHObj = new JSONObject();
                    
                    DVHelpMessage dvHelpMessage = cv.getHelpMessage();
                    boolean dvHelpMessageDisplayFlag = dvHelpMessage != null ? dvHelpMessage.isDisplay() : false;
                    String dvHelpMessageContentString = dvHelpMessage != null ? dvHelpMessage.getContent() : "";
                    
                    DVHObj.put("is_dis", dvHelpMessageDisplayFlag);
                    DVHObj.put("v", dvHelpMessageContentString);
                    DVJSON.put("cv_hi", DVHObj);
                    
                    JSONObject DVErrObj = new JSONObject();
                    
                    DVErrorMessage dvErrorMessage = cv.getErrorMessage();
                    // The error message is read without a null check; a null would throw inside
                    // the try and end the handling of this requested range.
                    DVErrObj.put("is_dis", dvErrorMessage.isDisplay());
                    DVErrObj.put("v", dvErrorMessage.getContent());
                    DVErrObj.put("msgt", dvErrorMessage.getMessageType().toString());
                    DVJSON.put("cv_err", DVErrObj);
                    
                }
                if (tempCount > 1) {
                    DVJSON.put("RangeValidate", "OVERWRITE");
                } else if (tempCount == 1) {
                    int count2=0;
                    // Sums, over the rule's ranges that overlap the request, the area of each
                    // intersection and compares the sum with the request's area. Example: request
                    // A1:A10 with rule ranges A1:A4 and A8:A10 gives 4 + 3 = 7, which is not 10,
                    // so EXTEND. A single rule range A1:A20 gives 10, so EDIT.
                    Range considerRange = new Range(sheet, topRow, leftCol, bottomRow, rightCol);
                    for (Range considerRangeTemp: considerRanges) {
                        if (considerRangeTemp.getStartRowIndex() > bottomRow) {
                            continue;
                        }
                        if (considerRangeTemp.getStartColIndex() > rightCol) {
                            continue;
                        }
                        if (considerRangeTemp.getEndRowIndex() < topRow) {
                            continue;
                        }
                        if (considerRangeTemp.getEndColIndex() < leftCol) {
                            continue;
                        }
                        DataRange rangeMain = considerRangeTemp.toDataRange();
                        DataRange inputRange = considerRange.toDataRange();
                        DataRange intersection = RangeUtil.intersection(rangeMain, inputRange);
                        count2 = count2 + (intersection.getRowSize() * intersection.getColSize());
                        // After the loop rangeTemp is the last overlapping range, and only that
                        // one is sized in the EDIT check below. In the A1:A20 example, 10 < 20, so
                        // every range of the rule is listed in RANGENAME.
                        rangeTemp = considerRangeTemp;
                    }
                    if (count2 != considerRange.getColSize() * considerRange.getRowSize()) {
                        DVJSON.put("RangeValidate", "EXTEND");
                    } else {
                        DVJSON.put("RangeValidate", "EDIT");
                        if (count2 < rangeTemp.getColSize()*rangeTemp.getRowSize()) {
                            for (Range rangeToCheck: considerRanges) {
                                String sheetNameAppend = rangeToCheck.getSheet().getName() + "." + rangeToCheck.getRangeString();
                                affectedCF = affectedCF + sheetNameAppend + ",";
                            }
                        }
                    }
                }
                
                // count runs across all requested ranges. Once more than one match has been
                // counted and more than one rule stored, the result is fixed as OVERWRITE,
                // RANGENAME is dropped and the remaining ranges are not examined.
                count = count + tempCount;
                if(count > 1 && contentVStore.size() > 1) {
                    affectedCF = "";
                    DVJSON.put("RangeValidate", "OVERWRITE");
                    affectedCF = "";
                    break;
                }
                
            } catch(Exception e) { 
                LOGGER.log(Level.WARNING, null, e);
            }
            
        }
        
        if(affectedCF.length() > 0) {
            affectedCF = affectedCF.substring(0, affectedCF.length()-1);
            DVJSON.put("RANGENAME", affectedCF);
        }
        return DVJSON.toString();
    }
    
    /**
     * Appends one object per non-null rule to the caller's array and returns the whole array as
     * text, including any entries that were already there. RANGENAME joins each range's client
     * string with ", " and the final two characters are cut off. Values are resolved at the first
     * range's top-left with ";" as separator. This relies on each rule having at least one range,
     * since get(0) is called unchecked.
     */
    public static String getDataValidationForSheet(Sheet sheet, JSONArray DVJSON_ARRAY, String dateFormat, String timeFormat) {
        Map<ContentValidation, List<Range>> contentValidationRangeMap = sheet.getContentValidationRangeMap();
        Set<ContentValidation> contentValidationSet = contentValidationRangeMap.keySet();
        for (ContentValidation contentValidation : contentValidationSet) {
            if(contentValidation == null) {
                continue;
            }
            List<Range> mergedRanges = contentValidationRangeMap.get(contentValidation);
            String ranges = "";
            for (Range mRange : mergedRanges) {
                ranges += mRange.getRangeStringForClient() + ", ";
            }
            
            Range range = mergedRanges.get(0);
            JSONObject CVObj = new JSONObject();
            CVObj.put("RANGENAME", ranges.substring(0, ranges.length() - 2));
            CVObj.put("cr_nu", contentValidation.getCondnNum());
            CVObj.put("cr_ty", contentValidation.getConditionType().toString());
            
            JSONArray DVJSONVALS = new JSONArray();
            Workbook workbook = sheet.getWorkbook();
            // Quote removal is on for every type except LIST and FORMULA.
            String dataVal1 = contentValidation.getValue(workbook, range.getStartRowIndex(), range.getStartColIndex(),  ";", contentValidation.getConditionType() != ConditionType.LIST  && contentValidation.getConditionType() != ConditionType.FORMULA);
            // A LIST value that is not a quoted literal gets a leading "=" unless its first stored
            // value is an Expression whose node is a plain range. So named and function sources
            // get the prefix, while a range node keeps its text as written.
            if(contentValidation.getConditionType() == ConditionType.LIST && !dataVal1.startsWith("\"") && (! (contentValidation.getValueList().get(0) instanceof Expression) || !(((Expression)contentValidation.getValueList().get(0)).getNode() instanceof ASTRangeNode))){
                dataVal1 = "=" + dataVal1;
            }
            DVJSONVALS.put(dataVal1);
            // For DECIMAL, WHOLENUMBER, TEXT_LENGTH and DATE conditions that are not special, the
            // one-element array is replaced by ConditionFormatUtils.getValues applied to the
            // quote-stripped value.
            if(contentValidation.getConditionType() == ConditionType.DECIMAL || contentValidation.getConditionType() == ConditionType.WHOLENUMBER || contentValidation.getConditionType() == ConditionType.TEXT_LENGTH || (contentValidation.getConditionType() == ConditionType.DATE && !Condition.isSpecialDateCondition(contentValidation.getCondnNum()))) {
                String val1 = contentValidation.getValue(sheet.getWorkbook(), range.getStartRowIndex(), range.getStartColIndex(), ";", true);
                DVJSONVALS = ConditionFormatUtils.getValues(contentValidation.getConditionType(), sheet, val1, dateFormat, timeFormat);
            }
            
            JSONObject DVHObj = new JSONObject();
            DVHelpMessage dvHelpMessage = contentValidation.getHelpMessage();
            boolean dvHelpMessageDisplayFlag = dvHelpMessage != null ? dvHelpMessage.isDisplay() : false;
            String dvHelpMessageContentString = dvHelpMessage != null ? dvHelpMessage.getContent() : "";
            DVHObj.put("is_dis", dvHelpMessageDisplayFlag);
            DVHObj.put("v", dvHelpMessageContentString);
            CVObj.put("cv_hi", DVHObj);
            
            JSONObject DVErrObj = new JSONObject();
            DVErrorMessage dvErrorMessage = contentValidation.getErrorMessage();
            DVErrObj.put("is_dis", dvErrorMessage.isDisplay()); 
            DVErrObj.put("v", dvErrorMessage.getContent());
            DVErrObj.put("msgt", dvErrorMessage.getMessageType().toString());
            CVObj.put("cv_err", DVErrObj);
            
            CVObj.put("cv_abc", contentValidation.isAllowEmptyCell());
            CVObj.put("cv_ldt", contentValidation.getDisplayList().toString());
            // isRange is true for any LIST whose first value is an Expression, which covers named
            // and function sources as well as plain ranges.
            boolean isRange = false;
            if(!contentValidation.getValueList().isEmpty() && contentValidation.getConditionType() == ConditionType.LIST && contentValidation.getValueList().get(0) instanceof Expression) {
                isRange = true;
            }
            CVObj.put("isRange", isRange);
            CVObj.put("VALUE", DVJSONVALS);
            DVJSON_ARRAY.put(CVObj);
        }
        return DVJSON_ARRAY.toString();
    }
    
    /**
     * A null workbook yields "[]". All sheets share one array, filled in getSheets order.
     */
    public static String getDataValidationForWorkbook(Workbook workbook, String dateFormat, String timeFormat) {
        JSONArray dvJsonArray = new JSONArray();
        if (workbook != null) {
            Sheet[] sheets = workbook.getSheets();
            for (Sheet sheet : sheets) {
                getDataValidationForSheet(sheet, dvJsonArray, dateFormat, timeFormat);
            }
        }
        return dvJsonArray.toString();
    }
    
    /**
     * The cell must be a CellImpl because of the cast. The workbook is reached through the cell's
     * row and sheet, and null is returned when the cell has no validation.
     */
    public static String getListValues(Sheet sheet, Cell cell) {
        Condition condition  =  ((CellImpl)cell).getContentValidationReadOnly();
        if(condition != null) {
            return condition.getValueToWrite(cell.getRow().getSheet().getWorkbook()); 
        }
        return null;
    }
    
    /**
     * Builds the condition value string from client JSON. A LIST with newlines becomes quoted
     * items with inner quotes doubled and a ";" after each, before SubstringAndConcatSteps.substringToEndOffset. Example: lines a and b"c
     * give "a";"b""c";.
     */
    public static String getValueString(JSONObject CVObj, Sheet sheet) {
        // val1, cr_ty and cr_nu are read before the switch, so every condition type needs them. An
        // unknown cr_ty makes Enum.valueOf throw IllegalArgumentException.
        String VALUE = CVObj.getString("val1");
        ConditionType conditionType = ConditionType.valueOf(CVObj.getString("cr_ty"));
        int conditionNumber = CVObj.getInt("cr_nu");

        switch(conditionType) {
            case LIST:
                // A LIST value without a newline, such as a range text or a single typed item, is
                // returned exactly as received.
                if (VALUE.contains("\n")) {
                    String[] items = VALUE.split("\n");
                    StringBuilder vals = new StringBuilder();
                    // Input made only of newlines splits to an empty array, because split drops
                    // trailing empty strings, so the value becomes a quoted empty item.
                    if (items.length == 0) {
                        VALUE = "\"\"";
                    } else {
                        for (int i = 0; i< items.length; i++){
                            if(items[i].contains("\"")){
                                items[i]=items[i].replaceAll("\"", "\"\"");
                            }
                            vals.append("\"").append(items[i]).append("\";");
                        }
                        VALUE = SubstringAndConcatSteps.substringToEndOffset(vals.toString(), -1, 0);                    
                    }
                }
                break;

            case DATE:
            case ANY_VALUE:
            case TEXT_LENGTH:
            case DECIMAL:
            case WHOLENUMBER:
                // conditions 7 and 8 carry two values
                { if (conditionNumber == 7 || conditionNumber == 8) {
                    // Example: val1 "1" and val2 "10" give "1;10". An empty val1 and val2 give
                    // ";", which validateVals rejects.
                    VALUE = CVObj.getString("val1") + ";" + CVObj.getString("val2");
                }

                break; }
            default:   
                break;
        }
        
        return VALUE;
    }
    
    /**
     * Writes display fields into cVObId. val1 always starts as valOne and some branches replace
     * it. ANY_VALUE falls into the numeric branch. Types without a case, and DATE conditions that
     * are special, keep only val1.
     */
    private static void getValues(Sheet sheet, String dateFormat, String timeFormat, ConditionType type, int condnNum,  String valOne, String valTwo, JSONObject cVObId){
        Locale locaFormat = sheet.getWorkbook().getFunctionLocale();
        
        cVObId.set("val1", valOne);  
        switch (type) {
            case DATE:
                if(Condition.isSpecialDateCondition(condnNum)){
                    return;
                }
            {
                // Each comma-separated part that parses as FLOAT in the workbook's function locale
                // is turned into a date and formatted with the caller's patterns. Part i writes
                // val(i+1) for the date and val(i+3) for the time, so a second part lands in val2
                // and val4. checkDate and checkTime end up reflecting the last FLOAT part.
                String[] val1 = valOne.split(",");
                for(int i = 0; i < val1.length; i++){
                    Value value = Value.getInstance(val1[i], sheet.getWorkbook().getFunctionLocale());
                    if(value.getType() == Cell.Type.FLOAT){
                        double number = Double.parseDouble(val1[i]);
                        Date d = DateUtil.convertNumberToDate(number);
                        DateFormat formater = new SimpleDateFormat(dateFormat);
                        DateFormat time = new SimpleDateFormat(timeFormat);

                        
                        // The magnitude test runs before the fraction test, so 0.25 yields only a
                        // time in val3. 45000.5 yields a date in val1 and a time in val3 with both
                        // flags true. 45000 yields only the date.
                        if (Math.abs(number) < 1) {
                            cVObId.set("checkTime", Boolean.TRUE);
                            cVObId.set("checkDate", Boolean.FALSE);
                            cVObId.set("val" + (i+3), time.format(d));
                        } else if(number % 1 != 0){
                            cVObId.set("checkTime", Boolean.TRUE);
                            cVObId.set("checkDate", Boolean.TRUE);
                            cVObId.set("val" + (i+1), formater.format(d));
                            cVObId.set("val" + (i+3), time.format(d));
                        } else {
                                    cVObId.set("checkDate", Boolean.TRUE);
                                    cVObId.set("checkTime", Boolean.FALSE);
                            cVObId.set("val" + (i+1), formater.format(d));
                        }
                    }
                }
            break;

            }
            case WHOLENUMBER:
            case DECIMAL:
            case TEXT_LENGTH:
            case ANY_VALUE:
                // conditions 7 and 8 carry two values
            {
                // Both texts are split on "," and index 1 is read, so each must hold two parts.
                // Parts are parsed in the engine's default locale and shown in the workbook's
                // function locale. val1 and val2 come from the rule's top-left text; lval1 and
                // lval2 come from the text resolved at the request's top-left.
                if (condnNum == 7 || condnNum == 8) {
                    String[] val1 = valOne.split(",");
                    String[] val2 = valTwo.split(",");
                    cVObId.set("val1", Value.getInstance(val1[0], EngineConstants.defaultLocale).getValueString(locaFormat));
                    cVObId.set("val2", Value.getInstance(val1[1], EngineConstants.defaultLocale).getValueString(locaFormat));
                    cVObId.set("lval1", Value.getInstance(val2[0], EngineConstants.defaultLocale).getValueString(locaFormat));
                    cVObId.set("lval2", Value.getInstance(val2[1], EngineConstants.defaultLocale).getValueString(locaFormat));
                }
                break;
            }
            case TEXT: {
                // A quoted valOne goes through CellValueSteps.trimEnds with 1, 1; lval1 keeps
                // valTwo as given.
                cVObId.set("val1", valOne.startsWith("\"") ? CellValueSteps.trimEnds(valOne, 1, 1) : valOne);
                cVObId.set("lval1", valTwo);
            break;
            }
            case FORMULA: {
                cVObId.set("val1", valOne);
                cVObId.set("lval1", valTwo);
            break;
            }
            default:
                break;
        }
        
    }
    
    /**
     * Returns the stored JSON of the first dVMap entry whose key starts with the sheet's
     * associated name and a dot and whose range intersects the cell. HashMap order decides which
     * entry wins when several match, and any error gives null.
     */
    public static JSONObject isCellValidated(Sheet sheet, Cell cell) {
        
        try {
            // The key is split on "." and its second piece is split on ":" into the two corner
            // references setValidation wrote. Example: key S1.A1:C5 gives corners A1 and C5, which
            // are then intersected with the cell's one-cell range.
            String associatedName = sheet.getAssociatedName();
            DataRange rangemain = CellUtil.toDataRange(cell);
            Iterator<String> iterator = dVMap.keySet().iterator();
            while(iterator.hasNext()) {
                String next = iterator.next(); 
                if(next.startsWith(associatedName + ".")) {
                    String range = next.split("\\.")[1];
                    String[] split = range.split(":");
                    int topRow = CellUtil.getRow(split[0]);
                    int bottomRow = CellUtil.getRow(split[1]);
                    int leftCol = CellUtil.getColumn(split[0]);
                    int rightCol = CellUtil.getColumn(split[1]);
                    DataRange inputRange = new DataRange(sheet.getAssociatedName(), topRow, leftCol, bottomRow, rightCol);
                    DataRange intersection = RangeUtil.intersection(inputRange, rangemain);
                    if (intersection != null) {
                        return dVMap.get(next);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The store key and the anchor cell come only from the first work range, but the rule is
     * applied to every range in workRanges. dataVObj must carry cv_hi, cv_err, cr_nu, cr_ty,
     * cv_abc and val1, val2 for two-value conditions, and cv_ldt for LIST.
     */
    public static void setValidation(String CVdvs, List<Range> workRanges, JSONObject dataVObj) {
        Range workRange = workRanges.get(0);
        Sheet sheet = workRange.getSheet();
        int topRow = workRange.getStartRowIndex();
        int leftCol = workRange.getStartColIndex();
        int bottomRow = workRange.getEndRowIndex();
        int rightCol = workRange.getEndColIndex();
        String key = sheet.getAssociatedName() + "." + CellUtil.getCellReference(leftCol, topRow) + ":" + CellUtil.getCellReference(rightCol, bottomRow);
        // The JSON is stored before any field is parsed, so an entry stays in dVMap even if
        // building the rule below throws.
        dVMap.put(key, dataVObj);
        
        JSONObject dvhmObj = (JSONObject) dataVObj.get("cv_hi");
        DVHelpMessage dvHelpMessage = new DVHelpMessage(dvhmObj.getBoolean("is_dis"), null, dvhmObj.getString("v"));
        JSONObject cvErrObj = (JSONObject) dataVObj.get("cv_err");
        ErrorCode.MsgType type = ErrorCode.MsgType.valueOf(cvErrObj.getString("msgt"));
        DVErrorMessage dvErrorMessage = new DVErrorMessage(type, cvErrObj.getBoolean("is_dis"), null, cvErrObj.getString("v"));
        
        int condnNum = dataVObj.getInt("cr_nu");
        String valueString = getValueString(dataVObj, sheet);
        
        ConditionType conditionType = ConditionType.valueOf(dataVObj.getString("cr_ty"));
        
        // Relative references in valueString are taken from the first range's top-left cell.
        // validateVals calls this same constructor to test input without applying it.
        ContentValidation cv = new ContentValidation(sheet, topRow, leftCol, conditionType, condnNum, valueString);
        cv.setHelpMessage(dvHelpMessage);
        cv.setErrorMessage(dvErrorMessage);
        
        cv.setIsAllowEmptyCell(dataVObj.getBoolean("cv_abc"));
        if(conditionType == ConditionType.LIST) {
            cv.setDisplayList(ContentValidation.LIST_DISPLAY_TYPE.valueOf(dataVObj.getString("cv_ldt")));
        } 
        
        RangeUtil.setContentValidation(workRanges, cv);
    }
    
        /**
         * Returns {"invalidValues": [...]} with one ResponseObject info array for each pair of
         * rule range and view range that intersect. When viewPort or workbook is null it returns
         * "{}". View ranges come from the viewport. When frozeRowCount is non-zero, the ranges for
         * rows 0 through frozeRowCount-1 across the same columns are appended and searched as
         * well.
         */
        public static String validateSheet(Workbook workbook, ViewPort viewPort, int frozeRowCount) throws Exception {

            JSONObject InvalidObj = new JSONObject();
            if (viewPort != null && workbook != null) {
                // check viewport
                Sheet sheet = workbook.getSheetByAssociatedName(viewPort.getAssociatedSheetName());

                JSONArray invalidDVRanges = new JSONArray();

                int startRowIndex = viewPort.getStartRow();
                int startColIndex = viewPort.getStartCol();
                int endRowIndex = viewPort.getEndRow();
                int endColIndex = viewPort.getEndCol();
                
                JSONArray ranges = viewPort.getViewRanges(viewPort.getAssociatedSheetName(), startRowIndex, startColIndex, endRowIndex, endColIndex);
                if((frozeRowCount != 0)) {
                    JSONArray temp = viewPort.getViewRanges(viewPort.getAssociatedSheetName(), 0, startColIndex, frozeRowCount - 1, endColIndex);
                    for (int i = 0; i < temp.length(); i++) {
                        ranges.put(temp.get(i));
                    }
                }
                
                DataRange viewableRange = null;
                DataRange CVRange = null;
            
                int length = ranges.length();
                
                Map<ContentValidation, List<Range>> contentValidationRangeMap = sheet.getContentValidationRangeMap();
                Set<ContentValidation> cVList = contentValidationRangeMap.keySet();
                for (ContentValidation contentValidation : cVList) {
                    List<Range> cvRanges = contentValidationRangeMap.get(contentValidation);
                    for (Range cvRange : cvRanges) {
                        
                        // Despite the names, top holds the rule's end row and bottom its start
                        // row. The test below is therefore the usual overlap check: start column
                        // <= view end column, end row >= view start row, end column >= view start
                        // column, and start row <= view end row.
                        int left = cvRange.getStartColIndex(); 
                        int right = cvRange.getEndColIndex(); 
                        int top = cvRange.getEndRowIndex();
                        int bottom = cvRange.getStartRowIndex();
                        
                        int topRow = startRowIndex;
                            
                        int bottomRow = endRowIndex;
                        
                        int leftCol = startColIndex;
                        
                        int rightCol = endColIndex;
                        
                        boolean isInRange = left <= rightCol && top >= topRow && right >= leftCol && bottom <= bottomRow;
                        
                        // The frozen-row test can only turn isInRange from false to true; it never
                        // clears a match found against the main view.
                        if (frozeRowCount != 0) {
                            int topFR = 0;
                            int bottomFR = frozeRowCount - 1; 
                            boolean frozenViewRange = left <= rightCol && top >= topFR && right >= leftCol && bottom <= bottomFR;
                            
                            if(frozenViewRange) {
                                isInRange = frozenViewRange;
                            }
                        }
                        
                        if(isInRange) {
                          Range mainRange = cvRange;
                          CVRange = mainRange.toDataRange();                          
                           // Each view range object is read from sr, sc, er and ec and passed to
                           // DataRange in that order. A rule range that meets several view ranges
                           // adds one info array per meeting, including empty ones.
                           for (int searchIndex = 0; searchIndex < length; searchIndex++) {
                                JSONObject rangeObject = ranges.getJSONObject(searchIndex);
                                int viewRangeLeft = rangeObject.getInt("sr"); 
                                int viewRangeRight = rangeObject.getInt("sc"); 
                                int viewRangeTop = rangeObject.getInt("er");
                                int viewRangeBottom = rangeObject.getInt("ec");
                                viewableRange = new DataRange(sheet.getAssociatedName(), viewRangeLeft, viewRangeRight, viewRangeTop, viewRangeBottom);
                                DataRange intersection = RangeUtil.intersection(CVRange, viewableRange);
                                if (intersection != null) {
                                    JSONArray info = ResponseObject.getContentValidInfo(workbook, intersection);
                                    invalidDVRanges.put(info);
                                }
                            }
                        } else {
                            continue;
                        }
                    }
                }
                InvalidObj.set("invalidValues", invalidDVRanges);
            }                  
            return InvalidObj.toString();
        }
        
        /**
         * Like validateSheet but without viewport filtering: every range of every rule is
         * intersected with every Area given. Only non-empty info arrays are kept, so the work
         * grows with rules times ranges times areas.
         */
        public static String validateSheetForInvalid(Workbook workbook, String associatedSheetName, ArrayList<Area> ranges) {

            JSONObject InvalidObj = new JSONObject();
            if (ranges != null && workbook != null) {
                JSONArray invalidDVRanges = new JSONArray();
                Sheet sheet = workbook.getSheetByAssociatedName(associatedSheetName);

                DataRange viewableRange = null;
                DataRange CVRange = null;
            
                int length = ranges.size();
                
                Map<ContentValidation, List<Range>> contentValidationRangeMap = sheet.getContentValidationRangeMap();
                Set<ContentValidation> cVList = contentValidationRangeMap.keySet();
                for (ContentValidation contentValidation : cVList) {
                    List<Range> cvRanges = contentValidationRangeMap.get(contentValidation);
                    for (Range mainRange : cvRanges) {
                        CVRange = mainRange.toDataRange();                          
                         for (int searchIndex = 0; searchIndex < length; searchIndex++) {
                             Area range = ranges.get(searchIndex);
                              int viewRangeLeft = range.getStartRow(); 
                              int viewRangeRight = range.getStartCol(); 
                              int viewRangeTop = range.getEndRow();
                              int viewRangeBottom = range.getEndCol();
                              viewableRange = new DataRange(associatedSheetName, viewRangeLeft, viewRangeRight, viewRangeTop, viewRangeBottom);
                              DataRange intersection = RangeUtil.intersection(CVRange, viewableRange);
                              if (intersection != null) {
                                  JSONArray info = ResponseObject.getContentValidInfo(workbook, intersection);
                                  if (!info.isEmpty()) {
                                      invalidDVRanges.put(info);
                                  }
                              }
                          }
                    }
                }
                InvalidObj.set("invalidValues", invalidDVRanges);
            }                  
            return InvalidObj.toString();
        }

    /**
     * Builds a ContentValidation from client JSON only to see whether it can be built; nothing is
     * applied to the sheet. The result is {"isError": ...}, with errorMsg added on failure. An
     * IllegalArgumentException, such as the one Enum.valueOf throws for an unknown cr_ty, passes
     * its message through unchanged. Any other exception is logged and reported as DV_INPUTERROR.
     */
    public static String validateVals (Sheet sheet, String values, int topRow, int leftCol, int bottomRow, int rightCol){

        JSONObject cVObId = new JSONObject();
        boolean isError = true;
        try {
            
            JSONObject tempCVObj = new JSONObject(values);
            int condnNum = tempCVObj.getInt("cr_nu");
            String valueString = getValueString(tempCVObj, sheet);
            if (valueString.equals(";")) {
                throw new IllegalArgumentException(DV_INPUTERROR);
            } else {
                ConditionType conditionType = ConditionType.valueOf(tempCVObj.getString("cr_ty"));

                new ContentValidation(sheet, topRow, leftCol, conditionType, condnNum, valueString);
                isError = false;
            }
        } catch (IllegalArgumentException e) {
            cVObId.set("errorMsg", e.getMessage());
        } catch(Exception e) {
            LOGGER.log(Level.WARNING, "Input validation error occurred!!", e.getMessage());
            cVObId.set("errorMsg", DV_INPUTERROR);
        }

        cVObId.set("isError", isError);
        return cVObId.toString();

    }
    
    /**
     * Puts list, tparts, partnum and, for range sources, listSrcRange into cVObId; items are
     * returned as read. A quoted literal has its first and last characters removed and is split on
     * the three-character separator quote, semicolon, quote, so "a";"b" gives a and b. Other
     * sources resolve to a named expression, a range node, a single cell, or a function whose
     * value is a Range. Only a single-row or single-column source is read; anything else gives no
     * items and one part.
     */
    private static void getListValues(Sheet sheet, int topRow, int leftCol, ContentValidation cv, JSONObject cVObId, int bottomRow, int requestPart) {
        if(cv!=null) {
            String localizedExpr = cv.getValue(sheet.getWorkbook());
            List<String> items = new ArrayList<String>();
            int partsCount = 0;
            if(localizedExpr.startsWith("\"")) {
                String val = localizedExpr.substring(1, localizedExpr.length() - 1);
                String[] values = val.split("\";\"");
                partsCount = values.length;
                int i = 0, max;
                // Under 1000 literal items, all of them are returned whatever requestPart is. From
                // 1000 up, only items requestPart*1000 to requestPart*1000+999 are returned. A
                // requestPart of -1 then gives none.
                if(values.length < 1000) {
                    max = values.length;
                } else {
                    if (requestPart != -1) {
                        i = requestPart * 1000;
                        max = Math.min(i + 1000, values.length);
                    } else {
                        max = 0;
                    }
                }
                for(;i<max; i++) {
                    items.add(values[i]);
                }
            } else {
                Expression expression;
                boolean isRange = false;
                // The lookup uses the exact localized text. A named source sets isRange, which
                // adds the name as "nor" in listSrcRange.
                NamedExpression namedExpression = sheet.getWorkbook().getNamedExpression(localizedExpr);
                if(namedExpression == null) {
                    // The text is parsed at 0,0 but resolved below relative to topRow and leftCol.
                    expression = new ExpressionImpl(sheet.getWorkbook(), localizedExpr, 0, 0, true, CellReference.ReferenceMode.A1);
                } else {
                    expression = namedExpression;
                    isRange = true;
                }
                Node node;
                Range range = null;
                try {
                    node = expression.getNode();
                    if (node instanceof ASTRangeNode) {
                        range = CellUtil.getRange((ASTRangeNode) node, sheet, topRow, leftCol);
                    } else if (node instanceof ASTVarNode) {
                        CellReference cellRef = CellUtil.getCellRefFromVarNode((ASTVarNode) node, sheet, topRow, leftCol);
                        range = new Range(cellRef.getCell().getRow().getSheet(), cellRef, cellRef);
                    } else if (node instanceof ASTFunNode) {
                        // The function is evaluated at the cell (topRow, leftCol) and only a Range
                        // result is used. Any failure is logged, range stays null and no items are
                        // read.
                        ZSEvaluator evaluator = new ZSEvaluator(false);
                        Object val = evaluator.eval(node, sheet.getCell(topRow, leftCol));
                        if (val instanceof Range)
                            range = (Range) val;
                    }
                } catch (Exception e) {
                    LOGGER.log(Level.WARNING, "Exception while getting the list range :", e.getMessage());
                }
                
                //only getting values of single row/column
                boolean isSingleRow1Col = range != null && (range.getRowSize() == 1 || range.getColSize() == 1) ;
                if(isSingleRow1Col) {
                    Sheet srcSheet = range.getSheet();
                    int srcStartRow = range.getStartRowIndex();
                    int srcEndRow = range.getEndRowIndex();
                    int srcStartCol = range.getStartColIndex();
                    int srcEndCol = range.getEndColIndex();
                    
                    // The used extents of the source sheet cap only the count in partsCount.
                    // Example: column source A1:A100000 with used row index 2500 gives min(2501,
                    // 16000) = 2501 items and later 3 parts. A row source has no 16000 cap.
                    int partEndRow = Math.min(srcSheet.getUsedRowIndex(), srcEndRow);
                    int partEndCol = Math.min(srcSheet.getUsedColumnIndex(), srcEndCol);
                    
                    int srcRowSize = range.getRowSize();
                    int srcColSize = range.getColSize();
                    
                    // number of items in the used part of the source range
                    partsCount = srcRowSize > 1 ? Math.min(partEndRow - srcStartRow + 1, 16000) : partEndCol - srcStartCol + 1;
                    
                    try {
                        // maxParts evaluates to 65, the highest part number the loop will read.
                        int maxParts = Math.round(65.0F);
                        int partStartRow = srcStartRow;
                        
                        int partStartCol = srcStartCol;
                        
                        // Reads 1000-row or 1000-column blocks starting at block requestPart and
                        // skips blocks that RangeUtil reports blank. It stops at the source's end
                        // or at part 65, which sets requestPart to -1. Otherwise it stops once at
                        // least 1000 distinct items are held, and requestPart is left pointing at
                        // the next block to fetch.
                        do {
                            
                            if (srcRowSize > 1) {
                                partStartRow = (srcStartRow + requestPart * 1000);
                                partEndRow = Math.min(partStartRow + 1000 - 1, srcEndRow);
                            } else {
                                partStartCol = (srcStartCol + requestPart * 1000);
                                partEndCol = Math.min(partStartCol + 1000 - 1, srcEndCol);
                            }
                            
                            if(!RangeUtil.isBlankRange(srcSheet, partStartRow, partStartCol, partEndRow, partEndCol, true))
                                getCellRangeValues(srcSheet, items, partStartRow, partStartCol, partEndRow, partEndCol);
                            
                            // A single-row or single-column source satisfies only its own axis
                            // test, because the other size is 1.
                            if( ((srcRowSize > 1 && partEndRow >= srcEndRow) || (srcColSize > 1 && partEndCol >= srcEndCol)) || requestPart == maxParts) {
                                requestPart = -1;
                                break;
                            }
                            else
                                requestPart++;
                            
                        } while (items.size() < 1000);
                        
                    } catch (Exception e) {
                        LOGGER.log(Level.WARNING, "Exception while reading list range :", e.getMessage());
                    }

                    
                    // listSrcRange holds the whole source range, not just the part read. It is
                    // stored as JSON text rather than as a nested object.
                    JSONObject listSrcObj = new JSONObject();
                    listSrcObj.put("sn", srcSheet.getName());
                    if(isRange) {
                        listSrcObj.put("nor", localizedExpr);
                    }
                    
                    listSrcObj.put("sr", range.getStartRowIndex());
                    listSrcObj.put("sc", range.getStartColIndex());
                    listSrcObj.put("er", range.getEndRowIndex());
                    listSrcObj.put("ec", range.getEndColIndex());
                    
                    cVObId.put("listSrcRange", listSrcObj.toString());
                } else {
                    partsCount = 0;
                }
            
            }
            
            // Turns the item count into a page count of 1000 each: 2501 gives 2 + 1 = 3, exactly
            // 1000 gives 1, and 0 gives 1. With a single page, partnum is reported as -1.
            partsCount = ( partsCount > 1000 ? partsCount/1000 + (partsCount % 1000 > 0 ? 1 : 0): 1);
            
            if (partsCount == 1) {
                requestPart = -1; 
            }
            
            cVObId.put("tparts" , partsCount);
            cVObId.put("partnum", requestPart);
            
            List<String> encodedList = new ArrayList<String>();
            for(String item: items) {
                try {
                    encodedList.add(URLEncoder.encode(item, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    LOGGER.log(Level.WARNING, "Error while encoding DV List");
                }
            }
            
            cVObId.put("list", new JSONArray(encodedList));
            cVObId.put("list", new JSONArray(items));
        }
    }
    
    /**
     * Uses the first non-null rule in map order that has a range containing (ROW, COL) according
     * to isBoundAbsoluteReference, and stops there. Only a LIST rule whose display type is not NO
     * fills the result, with sr, sc, er, ec, the list keys from the private getListValues and, for
     * ascending display, sorted. Every other case returns an empty object. topRow is passed on in
     * the private method's bottomRow slot and part as its requestPart.
     */
    public static JSONObject getListValues(Sheet sheet, int ROW, int COL, int topRow, int part) {
        JSONObject listValues = new JSONObject();
        int sROW = 0;
        int sCOL = 0;
        int eROW = 0;
        int eCOL = 0;
        
        int hasLimitForList = 0;
        boolean isFunction = false;
        boolean isRangeWithRelativeRef=false;
        
        Map<ContentValidation, List<Range>> contentValidationRangeMap = sheet.getContentValidationRangeMap();
        Set<ContentValidation> cVList = contentValidationRangeMap.keySet();
        for (ContentValidation cV : cVList) {
            if (cV == null)
                continue;
            isRangeWithRelativeRef = false;
            if (cV.getConditionType() == ConditionType.LIST) {// check for list
                // type
                if (cV.getDisplayList() != ContentValidation.LIST_DISPLAY_TYPE.NO) {
                    hasLimitForList = 1;
                } else {
                    hasLimitForList = 0;
                }
            } else {
                hasLimitForList = 0;
            }

            // The rule's expression is read without a null check, and a function node marks the
            // source as a function.
            Expression expression = cV.getExpression();
            Node node = expression.getNode();
            if (node instanceof ASTFunNode) {
                isFunction = true;
            } else {
                isFunction = false;
            }

            // A non-literal source is resolved either through a named expression at 0,0 or by
            // evaluating the rule at (ROW, COL). A relative row or column on either corner marks
            // it as relative.
            if (!cV.getValueToWrite(sheet.getWorkbook()).startsWith("\"")) {
                Range rangeByName = null;
                NamedExpression namedExpression = sheet.getWorkbook().getNamedExpression(cV.getValueToWrite(sheet.getWorkbook()));
                if (namedExpression != null) {
                    rangeByName = NamedExpression.getRange(namedExpression, sheet, 0, 0);
                } else {
                    try {
                        ZSEvaluator evaluator = new ZSEvaluator(false);
                        Object val = evaluator.eval(cV.getExpression().getNode(), sheet.getCell(ROW, COL));
                        if (val instanceof Range) {
                            rangeByName = (Range) val;
                        }
                    } catch (Exception e) {
                        LOGGER.log(Level.INFO, "Exception during DataValidation ReadList ::: ", e);
                    }
                }
                if (rangeByName != null) {
                    if (rangeByName.getTopLeft().isRowRelative() || rangeByName.getBottomRight().isRowRelative() || rangeByName.getTopLeft().isColumnRelative() || rangeByName.getBottomRight().isColumnRelative()) {
                        isRangeWithRelativeRef = true;
                    }
                }
            }

            // range of this validation that contains the requested cell
            List<Range> CVRanges = contentValidationRangeMap.get(cV);
            Range boundRange = null;
            for (Range range : CVRanges) {
                if (range.isBoundAbsoluteReference(ROW, COL)) {
                    boundRange = range;
                    break;
                }
            }
            if (boundRange == null) {
                continue;
            }

            // Relative and function sources are resolved from the requested cell itself, so only
            // that cell is reported as the bound area. Other sources report the whole rule range
            // that holds the cell.
            if (hasLimitForList == 1) {
                if ((isRangeWithRelativeRef) || (isFunction)) {
                    sROW = ROW;
                    sCOL = COL;
                    eROW = ROW;
                    eCOL = COL;
                } else {
                    sROW = boundRange.getStartRowIndex();
                    sCOL = boundRange.getStartColIndex();
                    eROW = boundRange.getEndRowIndex();
                    eCOL = boundRange.getEndColIndex();
                }
                listValues.put("sr", sROW);
                listValues.put("sc", sCOL);
                listValues.put("er", eROW);
                listValues.put("ec", eCOL);
                getListValues(sheet, ROW, COL, cV, listValues, topRow, part);
                JSONArray array = listValues.getJSONArray("list");
                // For ascending display, the items on the current page are sorted with a string
                // comparator for the workbook's function locale, and the array is replaced before
                // it is stored.
                if(cV.getDisplayList() == ContentValidation.LIST_DISPLAY_TYPE.SORT_ASCENDING) {
                    //sort list DV list items
                    List<String> list = new ArrayList<>();
                    for(int i=0; i<array.length(); i++){
                        list.add(array.getString(i));
                    }
                    Collections.sort(list, new ZSComparators.StringValueComparator(sheet.getWorkbook().getFunctionLocale()));
                    array = new JSONArray(list);
                    listValues.put("sorted", true);
                }
                listValues.put("list", array);
            }
            // Reached only after a rule bound to the cell has been found, so the rules that follow
            // it are never examined.
            break;
        }
        return listValues;
    }
}
