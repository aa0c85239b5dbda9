/*
 * Translates conditional formatting between request JSON and the sheet model. Rule sets (map
 * styles), colour scales, icon sets and data bars are built from numbered JSON keys, attached to
 * ranges, edited, reordered or removed, and read back as a JSON array. The add and edit paths take
 * the anchor for relative references from the first range's top-left cell. They mark the sheet and
 * workbook as changed before touching any style. Reads walk a sheet's style UID list in order, so
 * a style's index in that list is the priority that getCSUIDFromCSJson resolves. validateInputs
 * checks a request and reports problems as message keys inside a JSON string.
 */
package com.zoho.sheet.util;

import android.graphics.Color;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ColorScale;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry.Entry_Type;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.DataBar;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.IconSet;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.style.Style;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator.ConditionType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.singularsys.jep.EvaluationException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ConditionFormatUtils {
    
    /**
     * Shared logger; parse and validation failures are logged here before being rethrown or turned
     * into a default.
     */
    public static final Logger LOGGER = Logger.getLogger(ConditionFormatUtils.class.getName());
    
    /**
     * These message keys are used as exception messages; validateInputs copies the message of any
     * IllegalArgumentException into errorMsg, so these strings appear in its result unchanged.
     */
    public static final String IS_VALUESOVERLAP = "ISet.ValuesOverlap";
    public static final String CF_MIDMINSWAP = "CFormat.MidMinSwap";
    public static final String CF_MAXMIDSWAP = "CFormat.MaxMidSwap";
    public static final String CF_FIELDSBLANK = "CFormat.FieldsBlank";
    public static final String CF_INVALIDRANGE = "InvalidRange";
    public static final String CF_INVALIDFORMULA = "CFormat.InvalidFormula";

    /**
     * Parses a semicolon-separated list of references into Ranges on the one sheet the request
     * targets. Entries are grouped by lower-cased sheet name. If every entry names one sheet, that
     * sheet's ranges are used even when it is not this sheet; otherwise only entries for this
     * sheet are kept. For sheet Sheet1, an unprefixed A1:B2 becomes Sheet1.A1:B2, and if Sheet2.C3
     * is also present, only the Sheet1 entry survives.
     */
    public static List<Range> createConditionalStyleRanges(Sheet sheet,String rangesString) {
        List<Range> ranges = new ArrayList<>();
        try {
            String asssociatedName = sheet.getName();
            String ooRanges = Utility.convertExcelStyleFormulaToOO(rangesString, EngineConstants.defaultLocale);
            String[] rangeStrArr = ooRanges.split(";");
            Map<String, List<String>> sheetWiseRanges = new HashMap<>();
            for(String rangeStr: rangeStrArr){
                // The text before the first dot is taken as the sheet name; an entry with no dot
                // belongs to this sheet and gets its name as a prefix.
                String[] temp = rangeStr.trim().split("\\.");
                String sheetName = temp.length < 2 ? asssociatedName : temp[0];
                String modifedRange = temp.length < 2 ? asssociatedName+"."+rangeStr : rangeStr; //SHEET LEVEL SUPPORT
                // Keys are lower-cased so that differently cased spellings of one sheet group
                // together, while modifedRange keeps its original case for parsing.
                sheetName = sheetName.toLowerCase();
                List<String> ranges1 = sheetWiseRanges.get(sheetName);
                if(ranges1 == null){
                    ranges1 = new ArrayList<>();
                    sheetWiseRanges.put(sheetName, ranges1);
                }
                ranges1.add(modifedRange);
            }
            
            String activeSheetName = asssociatedName.toLowerCase();
            List<String> activeRangeStringList = null;
            // With exactly one group, the loop replaces this sheet's name with that group's key,
            // so a request naming only another sheet still yields ranges.
            if(sheetWiseRanges.size() == 1) {
                for(String sheetName : sheetWiseRanges.keySet()) {
                    activeSheetName = sheetName;
                }
            }
            // When several sheets are named and none of them is this sheet, no group matches and
            // an empty list is returned.
            activeRangeStringList = sheetWiseRanges.get(activeSheetName);
            
            if(activeRangeStringList != null) {
                for(String range : activeRangeStringList) {
                    // Each sheet-qualified string is parsed against the whole workbook in A1 mode,
                    // so the prefix decides which sheet the Range lands on.
                    ranges.add(new Range(sheet.getWorkbook(),range, null, CellReference.ReferenceMode.A1, false));
                }
            }
        } catch (SheetEngineException ex) {
            // Any parse failure is reported only as the InvalidRange key, and ranges parsed before
            // the failure are discarded.
            throw new IllegalArgumentException(CF_INVALIDRANGE);
        }
        return ranges;
    }
    
    /**
     * Adds new conditional styles to the given ranges. Code 238 adds noofrules separate rules,
     * while 752, 780 and 781 each add one colour scale, icon set or data bar. An empty list
     * returns before anything is marked modified. An unknown code marks the sheet and workbook as
     * modified but adds nothing.
     */
    public static void addConditionalStyles(JSONObject jsonObj, List<Range> ranges, int infoType) {
        if (ranges.isEmpty()) {
            return;
        }
        Range r = ranges.get(0);
        Sheet sheet = r.getSheet();
        // The flags are set before the switch, so even a parse that fails below leaves the sheet
        // flagged as modified.
        sheet.setIsModified(true);
        sheet.getWorkbook().setIsStylesChanged(true);
        int rowPos = ranges.get(0).getStartRowIndex();
        int colPos = ranges.get(0).getStartColIndex();
        int endRowIndex = ranges.get(0).getEndRowIndex();
        int endColIndex = ranges.get(0).getEndColIndex();
        boolean changeTextColor = false;
        boolean hideText = false;
        ConditionalStyle conditionalStyle = null;
        ConditionalStyleObject.CONDITIONALSTYLE_THEME theme = ConditionalStyleObject.CONDITIONALSTYLE_THEME.NO_THEME;
        // 238: conditional format rules; 752, 780, 781: colour scale, icon set, data bar
        switch (infoType) {
            case 238:
                int n = jsonObj.getInt("noofrules");
                // Rules are numbered from 1 and added one by one in that order, each under its own
                // suffixed keys; a missing key stops the loop partway, with the earlier rules
                // already added.
                for (int i = 1; i <= n; i++) {
                    MapStyle mapStyle = createConditionalFormatting(sheet, jsonObj, ranges, i);
                    sheet.addMapStyleToFormatMap(ranges, mapStyle);
                }
            break;
            case 752:
            case 780:
            case 781:
                // atc and hcc are optional and default to false.
                if (jsonObj.has("atc")) {
                    changeTextColor = jsonObj.getBoolean("atc");
                }
                if (jsonObj.has("hcc")) {
                    hideText = jsonObj.getBoolean("hcc");
                }
                if (infoType == 752) {
                    conditionalStyle = ConditionFormatUtils.createColorScale(jsonObj, sheet.getWorkbook(), rowPos, colPos);
                    theme = ConditionalStyleObject.CONDITIONALSTYLE_THEME.COLORSCALE;
                } else if (infoType == 780) {
                    conditionalStyle = ConditionFormatUtils.createIconSet(jsonObj, sheet.getWorkbook(), rowPos, colPos);
                    theme = ConditionalStyleObject.CONDITIONALSTYLE_THEME.ICONSET;
                } else {
                    conditionalStyle = ConditionFormatUtils.createDataBar(jsonObj, sheet.getWorkbook(), rowPos, colPos);
                    theme = ConditionalStyleObject.CONDITIONALSTYLE_THEME.DATABAR;
                }
                // Keeps the real theme for the removal call, because theme itself is reset to
                // NO_THEME when istheme is false.
                ConditionalStyleObject.CONDITIONALSTYLE_THEME localTheme = theme;
                // istheme is read with getBoolean, so it must be present; when it is true,
                // existing styles of the same theme on these ranges are removed before the new one
                // is added.
                boolean isTheme = jsonObj.getBoolean("istheme");
                if (isTheme) {
                    sheet.removeExistingConditionalStyleTheme(ranges, localTheme);
                } else {
                    theme = ConditionalStyleObject.CONDITIONALSTYLE_THEME.NO_THEME;
                }
                // The same range list and flags go to addToFormatMap, whichever of the three kinds
                // was built.
                sheet.addToFormatMap(ranges, conditionalStyle, theme, changeTextColor, hideText);                
                break;
            default:
                break;
        }
    }
    
    /**
     * Removes conditional styles over the rectangle from (nTop, nLeft) to (nBottom, nRight), after
     * flagging the sheet and workbook as changed.
     */
    public static void clearConditionalStyleFormat(Sheet sheet, int nTop, int nLeft, int nBottom, int nRight) {
        sheet.setIsModified(true);
        sheet.getWorkbook().setIsStylesChanged(true);
        Range targetRange = new Range(sheet, nTop, nLeft, nBottom, nRight);
        sheet.removeConditionalStyleRanges(targetRange, true, true);
    }
    
    /**
     * For each named sheet, gives every map style its own copy of its applied cell style and
     * rebuilds the MapStyle around that copy. Colour scales, icon sets and data bars are set back
     * on their objects unchanged.
     */
    public static void copySheetConditionalFormats(Workbook workbook, List<String> sheetNames) {
        for (String sheetName : sheetNames) {
            Sheet sheet = workbook.getSheet(sheetName);
            for (ConditionalStyleObject conditionalStyleObject : sheet.getConditionalStyleMap().values()) {
                ConditionalStyle conditionalStyle = conditionalStyleObject.getConditionalStyle();
                if (conditionalStyle instanceof MapStyle) {
                    MapStyle mapStyle = (MapStyle) conditionalStyle;
                    // The applied style is cloned and renamed to "temp" plus a random UUID before
                    // it is added, so the workbook gets a separate style entry for each map style.
                    CellStyle cellStyle = ((CellStyle) mapStyle.getApplyStyle()).clone();
                    cellStyle.setStyleName("temp" + UUID.randomUUID());
                    workbook.addCellStyle(cellStyle);
                    // The value text from getValueToWrite has its commas replaced by semicolons
                    // before it is parsed again, and the new style is anchored at row 0, column 0
                    // rather than at the style's ranges.
                    conditionalStyle = new MapStyle(mapStyle.getConditionType(), mapStyle.getCondnNum(), mapStyle.getValueToWrite(workbook).replace(",", ";"), cellStyle, sheet, 0, 0);
                }
                conditionalStyleObject.setConditionalStyle(conditionalStyle);
            }
        }
    }
    
    /**
     * Builds a colour scale from noofcond entries, each of which needs cr_ty{k}, cs_c{k} and
     * cval{k}. Values are validated against the anchor (rn, cn) and kept in input order. A missing
     * key or an unknown entry type throws out of this method.
     */
    private static ColorScale createColorScale(JSONObject jsonObj, Workbook book, int rn, int cn) {
        int n = jsonObj.getInt("noofcond");    
        List<ConditionalFormatEntry> conditionalFormatEntries = new ArrayList<>();
        for (int colorno = 1; colorno <= n; colorno++) {
            ConditionalFormatEntry.Entry_Type entry_Type = ConditionalFormatEntry.Entry_Type.valueOf(jsonObj.getString("cr_ty" + colorno));
            String color = jsonObj.getString("cs_c" + colorno);
            String value = jsonObj.getString("cval" + colorno);
            Object validatedValue = ConditionalFormatEntry.validateConditionalFormatEntry(book, rn, cn, entry_Type, value);
            ConditionalFormatEntry conditionalFormatEntry = new ConditionalFormatEntry(entry_Type, validatedValue, color);
            conditionalFormatEntries.add(conditionalFormatEntry);
        }
        ColorScale colorScale = new ColorScale(conditionalFormatEntries);
        return colorScale;
    }
    
    /**
     * Builds map-style rule i from keys suffixed i; cval is optional and defaults to "". The
     * anchor is the first range's top row and first column.
     */
    private static MapStyle createConditionalFormatting(Sheet sheet, JSONObject jsonObj, List<Range> ranges, int i) {
        int rn = ranges.get(0).getStartRowIndex();
        int cn = ranges.get(0).getStartColIndex();
        // cr_ty{i} must name a ConditionType constant, or valueOf throws.
        ConditionalFormatOperator.ConditionType ctype = ConditionalFormatOperator.ConditionType.valueOf((java.lang.String) jsonObj.getString("cr_ty" + i));
        int opr = jsonObj.getInt("cond" + i);
        String cval = "";
        if(jsonObj.has("cval" + i)){
            cval = jsonObj.getString("cval" + i);
        }
        // cstyle{i} uses the six-field "~" format read by getConditionCellStyle, and each call
        // gives the style a new random name.
        Style cs = getConditionCellStyle(jsonObj.getString("cstyle" + i));
        cs.setStyleName("temp" + UUID.randomUUID());
        String CVAL = cval; // operators 33 and 34 use the range string instead of the value
        if (opr == 33 || opr == 34) {
            CVAL = getRangeString(sheet, ranges);
        }
        // The MapStyle is only built here; callers store it on the sheet.
        MapStyle mapStyle = new MapStyle(ctype, opr, CVAL, cs, sheet, rn, cn);        
        return mapStyle;
    }
    
    /**
     * Appends to cRanges one JSON object per conditional style of the sheet, in UID-list order.
     * Data bars are skipped. Unless the rectangle is the whole sheet (0,0)-(65535,255), styles
     * whose ranges all miss it are also skipped. Each object carries the style's own keys plus
     * sheetList, asn, csuid, datarange and cs_type.
     */
    private static void generateConditionalStyleJSON(Sheet sheet, String nodeID, String clientSheetID, int top, int left, int bottom, int right, JSONArray cRanges) {
        CellUtil.RangeStartIndexComparator rangeStartIndexComparator = new CellUtil.RangeStartIndexComparator();
        List<DataRange> dataRange = null;
        // the whole sheet needs no intersection check
        if (!(left == 0 && top == 0 && right == 255 && bottom == 65535)) {
            // Only this one rectangle is tested; a null list means every style is emitted.
            dataRange = new ArrayList<>();
            DataRange dr = new DataRange(sheet.getAssociatedName(), top, left, bottom, right);
            dataRange.add(dr);
        }

        // A uid's position in this list is its priority, so the output follows the same order that
        // getCSUIDFromCSJson indexes with "priority".
        List<Integer> uidList = sheet.getConditionalStyleUIDList();
        for (int uid : uidList) {
            ConditionalStyleObject conditionalStyleObject = sheet.getConditionalStyleMap().get(uid);
            ConditionalStyle conditionalStyle = conditionalStyleObject.getConditionalStyle();
            
            if(conditionalStyle instanceof DataBar){
                continue; // data bars are not sent
            }

            List<Range> sRanges = conditionalStyleObject.getSpecialRange().getRanges();
            // The list returned by getRanges is sorted in place by start index, so both datarange
            // and the anchor cell taken from the first range follow that order.
            Collections.sort(sRanges, rangeStartIndexComparator);
            boolean processCS = false;
            if(dataRange == null){
                processCS = true;
            }
            String corresponding_range = "";
            // The loop visits every range even after a hit, because datarange must list all of the
            // style's ranges; the intersection test stops once processCS is true.
            for (Range r : sRanges) {
                corresponding_range += r.getRangeStringForClient() + ";";
                if(!processCS){
                    DataRange rangeDataRange = r.toDataRange();
                    DataRange intersection = RangeUtil.intersection(dataRange.get(0), rangeDataRange);
                    processCS = intersection != null;
                }
            }

            if (!processCS) {
                continue;
            }

            // Drops the trailing semicolon left by the loop.
            corresponding_range = corresponding_range.substring(0, corresponding_range.length() - 1);

            String typeOfConditionalStyle = "";
            JSONObject cStyle = new JSONObject();
            // Formulas and values are rendered relative to the top-left cell of the first range
            // after sorting.
            int comRowIndex = sRanges.get(0).getStartRowIndex();
            int comColIndex = sRanges.get(0).getStartColIndex();
            if (conditionalStyle instanceof MapStyle) { 
                MapStyle mapStyle = (MapStyle) conditionalStyle;
                typeOfConditionalStyle = "c_f";
                cStyle.put("cond1", mapStyle.getCondnNum());
                cStyle.put("cr_ty1", mapStyle.getConditionType().name());
                String value = "";
                // Formula rules are localised from the parsed expression; other types get their
                // value text with ";" as the separator.
                if (mapStyle.getConditionType() == ConditionType.FORMULA) {
                    value = FormulaUtil.getLocalizedFormula(mapStyle.getExpression().getNode(), sheet.getWorkbook(), comRowIndex, comColIndex);
                } else {
                    value = mapStyle.getValue(sheet.getWorkbook(), comRowIndex, comColIndex, ";", true);
                }

                String[] value_list = new String[1];
                // For condition numbers 7 and 8 the value is split into several entries, so "1;10"
                // becomes ["1","10"]; every other value goes out as a one-element array, even if
                // it contains a semicolon.
                if (mapStyle.getCondnNum() == 7 || mapStyle.getCondnNum() == 8) {
                    value_list = value.split(";");
                } else {
                    value_list[0] = value;
                }

                JSONArray jSONArray = new JSONArray();
                for (String val : value_list) {
                    jSONArray.put(val);
                }
                cStyle.put("cval1", jSONArray);
                // The applied style is sent as the six-field string from getCellStyle, the same
                // format that getConditionCellStyle reads back.
                cStyle.put("cstyle1", getCellStyle((CellStyle) mapStyle.getApplyStyle()));
            } else {
                // Any non-map style that is neither a colour scale nor an icon set is labelled
                // d_b.
                if (conditionalStyle instanceof ColorScale) {
                    typeOfConditionalStyle = "c_s";
                } else if (conditionalStyle instanceof IconSet) {
                    typeOfConditionalStyle = "i_s";
                } else {
                    typeOfConditionalStyle = "d_b";
                }
                List<ConditionalFormatEntry> conditionalFormatEntries = conditionalStyle.getConditionalStyleEntries();
                JSONObject styleObj = new JSONObject();
                // Entries are numbered from 1 and written into styleObj, which is nested under
                // cstyle1 rather than placed at the top level.
                for (int index = 1; index <= conditionalFormatEntries.size(); index++) {
                    Entry_Type entry_Type;
                    String value;
                    ConditionalFormatEntry conditionalFormatEntry = conditionalFormatEntries.get(index - 1);
                    entry_Type = conditionalFormatEntry.getType();
                    styleObj.put("cr_ty" + index, entry_Type.name());
                    value = conditionalFormatEntry.regenerateConditionalExpression(sheet.getWorkbook(), comRowIndex, comColIndex);
                    // Formula entries get a leading "=", which sets them apart from plain values.
                    if (conditionalFormatEntry.hasFormula()) {
                        value = "=" + value;
                    }
                    styleObj.put("cval" + index, value);
                    if (typeOfConditionalStyle.equals("c_s")) {
                        styleObj.put("cs_c" + index, ((ConditionalFormatEntry.ColorScaleObj) conditionalFormatEntry.getCSEObj()).getColor());
                    } else if (typeOfConditionalStyle.equals("i_s")) {
                        // The reverse-order and default-size flags belong to the whole icon set,
                        // so they are written once, at the first entry, on the outer object.
                        if (index == 1) {
                            cStyle.put("rio", ((IconSet)conditionalStyle).isReverseIconOder());
                            cStyle.put("dis", ((IconSet)conditionalStyle).isDefaultIconSize());
                        }
                        styleObj.put("icon_name" + index, ((ConditionalFormatEntry.IconSetObj) conditionalFormatEntry.getCSEObj()).getName());
                        styleObj.put("icon_id" + index, ((ConditionalFormatEntry.IconSetObj) conditionalFormatEntry.getCSEObj()).getId());
                        styleObj.put("is_c" + index, ((ConditionalFormatEntry.IconSetObj) conditionalFormatEntry.getCSEObj()).getIconCriteria().name());
                    }
                }
                if (typeOfConditionalStyle.equals("d_b")) {
                    DataBar db = (DataBar) conditionalStyle;
                    styleObj.put("db_dir", db.getDB_direction());
                    styleObj.put("db_fill", db.getFill_type());
                    styleObj.put("db_fillpc", db.getPositive_fill_color());
                    styleObj.put("db_fillnc", db.getNegative_fill_color());
                    styleObj.put("db_border", db.getBorder_type());
                    styleObj.put("db_borderpc", db.getPositive_border_color());
                    styleObj.put("db_bordernc", db.getNegative_border_color());
                    styleObj.put("db_axist", db.getAxis_position());
                    styleObj.put("db_axisc", db.getAxis_color());
                }
                // noofcond equals the number of numbered entries in styleObj.
                cStyle.put("noofcond", conditionalFormatEntries.size());
                cStyle.put("cstyle1", styleObj);
                cStyle.put("atc", conditionalStyleObject.isChangeTextColor());
                cStyle.put("hcc", conditionalStyleObject.isHideText());
            }
            // These shared keys name the sheet, the uid, the semicolon-joined ranges and the type
            // code.
            if (!cStyle.isEmpty()) {
                cStyle.put("sheetList",ActionJsonUtil.addSheetInJsonArray(null, sheet.getAssociatedName(), true));
                cStyle.put("asn", sheet.getAssociatedName());
                cStyle.put("csuid", uid);
                cStyle.put("datarange", corresponding_range);
                cStyle.put("cs_type", typeOfConditionalStyle);
                cRanges.put(cStyle);
            }
        }
    }
    
    /**
     * Encodes a cell style as six "~"-separated fields: background, text colour, bold, italic,
     * underline and strike-through. Bold and italic are "true" for any value other than "normal",
     * and any underline other than "none" collapses to "single". A null style gives the
     * all-default string. A style without a text style yields only the background field and a
     * trailing "~". Example: background #ffffff, text colour #000000, weight bold and nothing else
     * set gives "#ffffff~#000000~true~false~none~false".
     */
    public static String getCellStyle(CellStyle cStyle) {
        String ruleStyle = "";
        if (cStyle != null) {
            if (cStyle.getBackgroundColor() != null) {
                ruleStyle += cStyle.getBackgroundColor() + "~";
            } else {
                ruleStyle += "none~";
            }

            if (cStyle.getTextStyle() != null) {
                TextStyle textStyle = cStyle.getTextStyle();
                if (textStyle.getColor() != null && !textStyle.getColor().equals("none")) {
                    ruleStyle += textStyle.getColor() + "~";
                } else {
                    ruleStyle += "none~";
                }
                if (textStyle.getFontWeight() != null && !textStyle.getFontWeight().equals("normal")) {
                    ruleStyle += "true~";
                } else {
                    ruleStyle += "false~";
                }
                if (textStyle.getFontStyle() != null && !textStyle.getFontStyle().equals("normal")) {
                    ruleStyle += "true~";
                } else {
                    ruleStyle += "false~";
                }
                if (textStyle.getTextUnderlineStyle() != null && !textStyle.getTextUnderlineStyle().equals("none")) {
                    ruleStyle += "single~";
                } else {
                    ruleStyle += "none~";
                }
                if (textStyle.getTextLineThroughStyle() != null && !textStyle.getTextLineThroughStyle().equals("none")) {
                    ruleStyle += "true";
                } else {
                    ruleStyle += "false";
                }
            }
        } else {
            ruleStyle = "none~none~false~false~none~false";
        }
        return ruleStyle;
    }
    
    /**
     * Reads the six "~" fields written by getCellStyle and builds a CellStyle from them. For a
     * colour containing parentheses, such as rgb(255,0,0), only the text between the brackets is
     * passed to getColorValueAsHex. Other colours are stored as given, and "none" in any letter
     * case means the colour is unset. An underline of "single" and a strike-through of "true" both
     * become "solid".
     */
    private static Style getConditionCellStyle(String ruleStyle) {
        CellStyle cellStyle = new CellStyle();
        try {
            String[] styleSplit = ruleStyle.split("~");
            TextStyle textStyle = new TextStyle();
            if (styleSplit[1] != null && !styleSplit[1].equalsIgnoreCase("none")) {
                int startIndex = styleSplit[1].indexOf("(");
                if (startIndex >= 0) {
                    String color = styleSplit[1].substring(startIndex + 1, styleSplit[1].indexOf(")"));
                    textStyle.setColor(EngineUtils.getColorValueAsHex(color));
                } else {
                    textStyle.setColor(styleSplit[1]);
                }
            }
            // The flags are compared exactly with "true" and "single"; any other text, including a
            // different letter case, leaves the attribute unset.
            if (styleSplit[2].equals("true")) {
                textStyle.setFontWeight("bold");
            }
            if (styleSplit[3].equals("true")) {
                textStyle.setFontStyle("italic");
            }
            if (styleSplit[4].equals("single")) {
                textStyle.setTextUnderlineStyle("solid");
            }
            if (styleSplit[5].equals("true")) {
                textStyle.setTextLineThroughStyle("solid");
            }

            // The background and setTextStyle come after all the text fields, so a string with
            // fewer than six fields throws before either is applied, and a bare CellStyle is
            // returned after the exception is logged.
            if (styleSplit[0] != null && !styleSplit[0].equalsIgnoreCase("none")) {
                int startIndex = styleSplit[0].indexOf("(");
                if (startIndex >= 0) {
                    String color = styleSplit[0].substring(startIndex + 1, styleSplit[0].indexOf(")"));
                    cellStyle.setBackgroundColor(EngineUtils.getColorValueAsHex(color));
                } else {
                    cellStyle.setBackgroundColor(styleSplit[0]);
                }
            }
            cellStyle.setTextStyle(textStyle);
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, null, ex);
        }
        return cellStyle;
    }
    
    /**
     * Builds the value used for condition numbers 33 and 34. Each range is rebuilt from its corner
     * cells and rendered with getRangeStringForClient, the results are joined by ";", and the
     * reference of the cell at the first range's start row and end column is appended. Example:
     * ranges rows 0-2 by columns 0-1 and row 0 by column 3 give two range strings, then the
     * reference of row 0, column 1. An empty list fails at get(0).
     */
    private static String getRangeString(Sheet sheet, List<Range> cRanges) {
        int rowPos = cRanges.get(0).getStartRowIndex();
        int colPos = cRanges.get(0).getEndColIndex();
        String cval = "";
        for (Range cr : cRanges) {
            Cell st = sheet.getCell(cr.getStartRowIndex(), cr.getStartColIndex());
            Cell end = sheet.getCell(cr.getEndRowIndex(), cr.getEndColIndex());
            Range r1 = new Range(sheet, new CellReference(st, false, false), new CellReference(end, false, false));
            cval += r1.getRangeStringForClient() + "~";
        }
        cval = cval.substring(0, cval.length() - 1);
        // Joining with "~" and then swapping to ";" gives the same text as joining with ";"
        // directly.
        cval = cval.replace("~", ";");

        cval += ";" + CellUtil.getCellReference(sheet, rowPos, colPos, false, false, false);
        return cval;
    }

    /**
     * Collects the data ranges for the response. First come the ranges ActionJsonUtil reads from
     * resObj with the flag false, then those read with the flag true, then each given range on
     * this sheet. Entries are appended in that order, and duplicates are kept.
     */
    public static List<DataRange> getResponseDataRanges(Sheet sheet, JSONObject resObj,List<Range> ranges){
        List<DataRange> dataRange = new ArrayList<>();
            List<DataRange> resDataRange = ActionJsonUtil.getDataRangesinASheetFromJsonObject(sheet, resObj, false);        
            List<DataRange> insertedRow = ActionJsonUtil.getDataRangesinASheetFromJsonObject(sheet, resObj, true);                    
        if (resDataRange != null) {
            for (DataRange dr : resDataRange) {
                dataRange.add(dr);
            }            
        }
        if (insertedRow != null) {
            for (DataRange dr : insertedRow) {
                dataRange.add(dr);
            }
        }
        for (Range r : ranges) {
            // Sheets are compared by reference, so ranges on other sheets are left out.
            if (r.getSheet() == sheet) { //sheet level support
                DataRange dr = new DataRange(sheet.getAssociatedName(), r.getStartRowIndex(), r.getStartColIndex(), r.getEndRowIndex(), r.getEndColIndex());
                dataRange.add(dr);
            }
        }
        return dataRange;
    }
    
    /**
     * Splits a ";"-separated value into display strings, one per part, each parsed with the
     * workbook's function locale. Numbers become locale number text, or, for DATE conditions, a
     * date, time or date-time string. Other parts keep their original text unless a DATE condition
     * formats a Date. Failures are logged and leave that part's text as it was.
     */
    public static JSONArray getValues(ConditionType ctype, Sheet currentSheet, String value, String dateformat, String timeformat) {
        JSONArray thresholdValues = new JSONArray();
        String[] strArr = value.split(";");
        for (String str : strArr) {
            Value v = Value.getInstance(str, currentSheet.getWorkbook().getFunctionLocale());
            Object val = v.getValue();
            // For a DATE condition, a parsed Date is formatted with dateformat;
            // SimpleDateFormat.format rejects a String with IllegalArgumentException, which is
            // caught, so a String part keeps its text.
            if (ctype == ConditionType.DATE && (val instanceof Date || val instanceof String)) {
                try {
                    str = new SimpleDateFormat(dateformat).format(val);
                } catch (Exception e) {
                    LOGGER.log(Level.WARNING, "Exception while formatting date :", e.getMessage());
                }
            }
            if (val instanceof Number) {
                Cell.Type type = Cell.Type.FLOAT;
                // A DATE condition picks the cell type from the serial number: 0.5 is below 1 in
                // magnitude and becomes TIME, 45000.25 has a fraction and becomes DATETIME, and
                // 45000 becomes DATE. Other conditions use FLOAT.
                if (ctype == ConditionType.DATE) {
                    type = Cell.Type.DATE;
                    double dv = ((Number) val).doubleValue();
                    if (Math.abs(dv) < 1.0) {
                        type = Cell.Type.TIME;
                    } else if ((dv % 1.0) != 0) {
                        type = Cell.Type.DATETIME;
                    }
                }
                try {
                    if (type != Cell.Type.FLOAT) {
                        // Only date-like types are converted to a Date first; an
                        // EvaluationException from objectToDate is logged and leaves str
                        // unchanged.
                        val = FunctionUtil.objectToDate(val);
                    }
                    v = new Value(type, val);
                    switch (type) {
                        case TIME:
                            str = new SimpleDateFormat(timeformat).format(v.getValue());
                            break;
                        case DATETIME:
                            // A date-time uses the date pattern, a space, and then the time
                            // pattern.
                            String dformat = dateformat + " " + timeformat;
                            str = new SimpleDateFormat(dformat).format(v.getValue());
                            break;
                        case DATE:
                            str = new SimpleDateFormat(dateformat).format(v.getValue());
                            break;
                        case FLOAT:
                            str = v.getValueString(currentSheet.getWorkbook().getFunctionLocale());
                            break;
                    }
                } catch (EvaluationException e) {
                    LOGGER.log(Level.INFO, "Issue while creating locale specific number/Date", e);
                }
            }
            thresholdValues.put(str);
        }
        return thresholdValues;
    }

    /**
     * Serialises conditional styles for the scope chosen by infoType; an unrecognised code returns
     * "".
     */
    public static String readConditionalFormat(Workbook workbook, Sheet sheet, String dateformat, String timeformat, int top, int left, int bottom, int right, int infoType) {
        String ruleRangesMap = "";
        // 241: range, 242: sheet, 243: workbook
        switch (infoType) {
            case 241:
                // The rectangle is used only for 241; the sheet and workbook scopes ignore it.
                ruleRangesMap = readConditionalFormatForRange(sheet, dateformat, timeformat, top, left, bottom, right);
                break;
            case 242:
                ruleRangesMap = readConditionalFormatForSheet(sheet, dateformat, timeformat);
                break;
            case 243:
                ruleRangesMap = readConditionalFormatForWorkbook(workbook, dateformat, timeformat);
                break;
        }
        return ruleRangesMap;
    }

    /**
     * Returns the JSON array of styles touching the rectangle, or "" rather than "[]" when none
     * do.
     */
    public static String readConditionalFormatForRange(Sheet sheet, String dateformat, String timeformat, int top, int left, int bottom, int right) {
        JSONArray cRanges = new JSONArray();
        generateConditionalStyleJSON(sheet, dateformat, timeformat, top, left, bottom, right, cRanges);
        if (cRanges.isEmpty()) { // In-case the cell range dont have any conditional Style
            return "";
        }
        return cRanges.toString();
    }

    private static String readConditionalFormatForSheet(Sheet sheet, String dateformat, String timeformat) {
        JSONArray cRanges = new JSONArray();
        // These bounds are exactly the whole-sheet rectangle checked in
        // generateConditionalStyleJSON, so no intersection filtering takes place.
        generateConditionalStyleJSON(sheet, dateformat, timeformat, 0, 0, 65535, 255, cRanges);
        if (cRanges.isEmpty()) { // In-case the sheet dont have any conditional Style
            return "";
        }
        return cRanges.toString();
    }

    private static String readConditionalFormatForWorkbook(Workbook workbook, String dateformat, String timeformat) {
        JSONArray cRanges = new JSONArray();
        Sheet[] sheets = workbook.getSheets();
        // The styles of all sheets go into one array, in the order getSheets returns the sheets;
        // each entry's asn names its sheet.
        for (Sheet sheet : sheets) {
            generateConditionalStyleJSON(sheet, dateformat, timeformat, 0, 0, 65535, 255, cRanges);
        }
        if (cRanges.isEmpty()) { // In case there is no conditionalStyle In workbook.
            return "";
        }
        return cRanges.toString();
    }

    private static ConditionalStyleObject removeConditionalStyles(Sheet sheet, int uid) {
        // Delegates to the sheet, which returns the removed object.
        return sheet.removeConditionalStyle(uid);
    }
    
    /**
     * Moves src_uid relative to dest_uid in the sheet's UID order, which is the priority order
     * that generateConditionalStyleJSON reads back.
     */
    private static void reorderConditionalStyles(Sheet sheet, int src_uid, int dest_uid) {
        sheet.reorderConditionalStyleUID(src_uid, dest_uid);
    }
    
    /**
     * This is the rectangle-based path, and its keys are mixed-case: NOOFCOND, COND{k}, CVAL{k}
     * and CSTYLE{k} are upper case, but cr_ty{k} is lower case. All rules are parsed before
     * anything is cleared, so a bad key leaves the existing styles in place. Even 240 needs
     * NOOFCOND and the rule keys. Exceptions are logged and rethrown.
     */
    private static void setConditionFormat(Sheet sheet, JSONObject resObj, int top, int left, int bottom, int right, int infoType) {
        // The flags are set before parsing, so a failed request still leaves the sheet marked as
        // modified.
        sheet.setIsModified(true);
        sheet.getWorkbook().setIsStylesChanged(true);
        try {
                    // Four parallel lists, where index k-1 holds rule k's type, operator, value
                    // and style.
                    ArrayList<Integer> coperatorlist = new ArrayList<>();
                    ArrayList<ConditionType> ctypelist = new ArrayList<>();
                    ArrayList<String> cvaluelist = new ArrayList<>();
                    ArrayList<CellStyle> cstylelist = new ArrayList<>();
                    int n = resObj.getInt("NOOFCOND");
                    for (int i = 1; i <= n; i++) {
                        ctypelist.add(ConditionType.valueOf(resObj.getString("cr_ty" + i)));
                        coperatorlist.add(resObj.getInt("COND" + i));
                        String cvalue = "";                        
                        // CVAL{k} may be absent, in which case it counts as an empty value.
                        if(resObj.has("CVAL" + i)){
                            cvalue = resObj.getString("CVAL" + i);
                        }                    
                        cvaluelist.add(cvalue);
                        Style cs = getConditionCellStyle(resObj.getString("CSTYLE" + i));
                        // getConditionCellStyle builds a CellStyle, so this cast holds.
                        cstylelist.add((CellStyle) cs);
                    }
                    switch (infoType) {
                        case 238:
                        case 239:
                        case 240:
                            // Clearing comes first, so 238 and 239 replace whatever styles cover
                            // the rectangle instead of adding to them.
                            RangeUtil.clearConditionalStyles(sheet, top, left, bottom, right);
                            // 240 only clears
                            if (infoType != 240) {
                                RangeUtil.setConditionalStyles(sheet, top, left, bottom, right, ctypelist, coperatorlist, cvaluelist, cstylelist);
                            }
                            break;
                        default:
                            break;
                    }


        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, null, ex);
            // Wrapping with the cause makes the new message the cause's toString: the exception
            // class name followed by its message.
            throw new IllegalArgumentException(ex);
        }
    }
    
    /**
     * With a non-null jsonObj, the first range's rectangle goes to the rectangle-based path and
     * resObj is ignored. Otherwise resObj drives the range-list path and every range is used. An
     * empty range list fails at get(0) either way.
     */
    public static void setConditionalStyleFormat(List<Range> ranges, JSONObject jsonObj, JSONObject resObj, int infoType, boolean edittedFromClient) {
        if (jsonObj != null) {
            Range range = ranges.get(0);
            setConditionFormat(range.getSheet(), jsonObj, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), infoType);
        } else {
            setConditionalStyleFormat(resObj, ranges, infoType, edittedFromClient);
        }
    }
    
    /**
     * 238, 752, 780 and 781 add a new style; other codes address an existing style found through
     * getCSUIDFromCSJson. Every exception, including the unknown-csuid one below, is logged and rethrown.
     */
    private static void setConditionalStyleFormat(JSONObject jsonObj, List<Range> ranges, int infoType, boolean edittedFromClient) {
        Sheet sheet = ranges.get(0).getSheet();
        sheet.setIsModified(true);
        sheet.getWorkbook().setIsStylesChanged(true);        
        try {        
            int csuid = -1;
            switch(infoType) {
                case 238:
                case 752:
                case 780:
                case 781:
                    addConditionalStyles(jsonObj, ranges, infoType);
                    break;
                default:
                    // edittedFromClient decides how the style is found: by its index in the UID
                    // list ("priority") or by "csuid"; an absent key gives -1 either way.
                    csuid = getCSUIDFromCSJson(sheet, jsonObj, edittedFromClient);
                    ConditionalStyleObject csObj = sheet.getConditionalStyleMap().get(csuid);
                    // Codes other than 239, 240 and 753 still look up the style but then do
                    // nothing.
                    if(csObj != null) {
                        // 239: edit, 240: remove, 753: reorder
                        switch(infoType) {
                            case 240:
                                // The style's ranges are written into the request JSON under
                                // clearranges and datarange before removal, so the caller's object
                                // records which cells lost the style.
                                updateRangesToCSJson(jsonObj, csObj.getSpecialRange().getRanges(), "clearranges");
                                updateRangesToCSJson(jsonObj, csObj.getSpecialRange().getRanges(), "datarange");
                                removeConditionalStyles(sheet, csuid);
                                break;
                            case 239:
                                // clearranges records the ranges the style had before the update
                                // replaces them.
                                updateRangesToCSJson(jsonObj, csObj.getSpecialRange().getRanges(), "clearranges");
                                updateConditionaStyles(sheet, ranges, csuid, jsonObj);
                                break;
                            case 753:
                                int csuid2 = 0; 
                                // Without "to", the destination uid stays 0.
                                if(jsonObj.has("to")) {
                                    csuid2 = getCSUIDFromCSJson(sheet, jsonObj.getJSONObject("to"), edittedFromClient);
                                }
                                reorderConditionalStyles(sheet, csuid, csuid2);
                                // datarange is written after the reorder, from the same style
                                // object.
                                updateRangesToCSJson(jsonObj, csObj.getSpecialRange().getRanges(), "datarange");
                                break;
                        }
                    }else{
                        // This is caught by the handler below, logged and rethrown to the
                        // caller.
                        throw new IllegalArgumentException("Wrong INPUT-->(csuid) from client..."+csuid);
                    }
                    break;
            }
            
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, null, ex);
            // The wrapped exception's message is the original exception's toString, not the bare
            // key.
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * Maps request identifiers to a uid. With client identifiers, "priority" indexes the sheet's
     * UID list: for [7, 3, 9], priority 1 gives 3, and an index outside the list throws. Otherwise
     * "csuid" is taken as is, and its position is written back into the caller's JSON as
     * "priority": 2 for csuid 9, or -1 if it is not in the list. A missing key returns -1.
     */
    private static int getCSUIDFromCSJson(Sheet sheet, JSONObject jsonObj, boolean useClientIdentifiers) {
        if(useClientIdentifiers) {
            if(jsonObj.has("priority")) {
                int priority = jsonObj.getInt("priority");
                List<Integer> uids = sheet.getConditionalStyleUIDList();
                int csuid = uids.get(priority);
                return csuid;
            }
        }else{
            if(jsonObj.has("csuid")) {
                int csuid = jsonObj.getInt("csuid");
                List<Integer> uids = sheet.getConditionalStyleUIDList();
                jsonObj.put("priority", uids.indexOf(csuid));
                return csuid;
            }
        }
        return -1;
    }

    /**
     * Rebuilds style uid from resObj and places it on the ranges' sheet. sheet is where the style
     * lives now, and the target is the first range's sheet, which may differ. The type comes from
     * cs_type, or else c_f for a map style and c_s for any other kind. A map-style edit reads only
     * rule 1's keys.
     */
    private static void updateConditionaStyles(Sheet sheet, List<Range> ranges, int uid, JSONObject resObj) {
        Sheet targetSheet = ranges.get(0).getSheet();
        targetSheet.setIsModified(true);
        targetSheet.getWorkbook().setIsStylesChanged(true);
        int rowPos = ranges.get(0).getStartRowIndex();
        int colPos = ranges.get(0).getStartColIndex();
        String typeOfConditionalStyle;
        if(resObj.has("cs_type")){
            typeOfConditionalStyle = resObj.getString("cs_type");
        }else{        
            ConditionalStyle cstyleObj = sheet.getConditionalStyleMap().get(uid).getConditionalStyle();
            if (cstyleObj instanceof MapStyle) {
                typeOfConditionalStyle = "c_f";
            } else {
                typeOfConditionalStyle = "c_s";
            }
        }
        ConditionalStyle conditionalStyle = null;
        // An unrecognised cs_type leaves conditionalStyle null, and it is passed on as null.
        if (typeOfConditionalStyle.equals("c_f")) {
            MapStyle mapStyle = createConditionalFormatting(targetSheet, resObj, ranges, 1);
            conditionalStyle = mapStyle;
        } else if (typeOfConditionalStyle.equals("c_s")) {
            // The colour scale, icon set and data bar use sheet's workbook and are anchored at the
            // first target range's top-left cell.
            conditionalStyle = createColorScale(resObj, sheet.getWorkbook(), rowPos, colPos);
        } else if (typeOfConditionalStyle.equals("i_s")) {
            conditionalStyle = createIconSet(resObj, sheet.getWorkbook(), rowPos, colPos);
        } else if (typeOfConditionalStyle.equals("d_b")) {
            conditionalStyle = createDataBar(resObj, sheet.getWorkbook(), rowPos, colPos);
        }
        
        boolean changeTextColor = false;
        boolean hideText = false;
        if (resObj.has("atc")) {
            changeTextColor = resObj.getBoolean("atc");
        }
        if (resObj.has("hcc")) {
            hideText = resObj.getBoolean("hcc");
        }
        // Sheets are compared by associated name. When they differ, the style is removed from the
        // old sheet and added to the target as a new entry. On the same sheet it is replaced under
        // the same uid. Both calls pass NO_THEME, whatever theme the style had before.
        if (!targetSheet.getAssociatedName().equals(sheet.getAssociatedName())) {
            sheet.removeConditionalStyle(uid);
            targetSheet.addToFormatMap(ranges, conditionalStyle, ConditionalStyleObject.CONDITIONALSTYLE_THEME.NO_THEME, changeTextColor, hideText);
        } else {
            targetSheet.addToFormatMap(uid, ranges, true, conditionalStyle, ConditionalStyleObject.CONDITIONALSTYLE_THEME.NO_THEME, changeTextColor, hideText);
        }
    }
    
    /**
     * Entries carry no colour. db_dir defaults to CONTEXT and db_fill to GRADIENT; db_fillpc,
     * db_fillnc, db_axist and db_axisc are required, db_border defaults to NONE, and the border
     * colours may be null.
     */
    private static DataBar createDataBar(JSONObject resObj, Workbook book, int rn, int cn) {
        // noofcond, cr_ty{k} and cval{k} are required here, unlike in createIconSet.
        int n = resObj.getInt("noofcond");
        List<ConditionalFormatEntry> conditionalFormatEntries = new ArrayList<>();
        for (int cevalueno = 1; cevalueno <= n; cevalueno++) {
            ConditionalFormatEntry.Entry_Type entry_Type = ConditionalFormatEntry.Entry_Type.valueOf(resObj.getString("cr_ty" + cevalueno));
            String value = resObj.getString("cval" + cevalueno);
            Object validatedValue = ConditionalFormatEntry.validateConditionalFormatEntry(book, rn, cn, entry_Type, value);
            ConditionalFormatEntry conditionalFormatEntry = new ConditionalFormatEntry(entry_Type, validatedValue);
            conditionalFormatEntries.add(conditionalFormatEntry);
        }
        // s only records whether the key exists; valueOf throws on a name outside the enum.
        String s = null;
        if (resObj.has("db_dir")) {
            s = "db_dir";
        }
        DataBar.Direction Direction = (s != null) ? DataBar.Direction.valueOf(resObj.getString("db_dir")) : DataBar.Direction.CONTEXT;
        s = null;
        if (resObj.has("db_fill")) {
            s = "db_fill";
        }
        DataBar.Type fill_Type = (s != null) ? DataBar.Type.valueOf(resObj.getString("db_fill")) : DataBar.Type.GRADIENT;
        String positive_fill_color = resObj.getString("db_fillpc");
        String negative_fill_color = resObj.getString("db_fillnc");
        String db_border = resObj.has("db_border") ? resObj.getString("db_border") : null;
        String positive_border_color = resObj.has("db_borderpc") ? resObj.getString("db_borderpc") : null;
        String negative_border_color = resObj.has("db_bordernc") ? resObj.getString("db_bordernc") : null;
        // If db_border is present, it must name a DataBar.Type constant.
        DataBar.Type border_type = db_border != null ? DataBar.Type.valueOf(db_border) : DataBar.Type.NONE;
        DataBar.Axis axis_position = DataBar.Axis.valueOf(resObj.getString("db_axist"));
        String axis_color = resObj.getString("db_axisc");
        DataBar dataBar = new DataBar(conditionalFormatEntries, Direction, fill_Type, positive_fill_color, negative_fill_color, border_type, positive_border_color, negative_border_color, axis_position, axis_color);
        return dataBar;
    }
    
    /**
     * Builds an icon set in which every per-entry key is optional: cr_ty defaults to PERCENT, cval
     * to "0", icon_name and is_c to null, and icon_id to the entry's position. With noofcond 3 and
     * no other keys, the result has three PERCENT entries valued "0" with ids 1, 2 and 3.
     * iconSetName may be null, and dis and rio default to false through optBoolean.
     */
    private static IconSet createIconSet(JSONObject resObj, Workbook book, int rn, int cn) {
        int n = resObj.getInt("noofcond");
        String iconSetName = resObj.has("iconSetName") ? resObj.getString("iconSetName") : null;
        List<ConditionalFormatEntry> conditionalFormatEntries = new ArrayList<>();
        for (int iconvalueno = 1; iconvalueno <= n; iconvalueno++) {
            ConditionalFormatEntry.Entry_Type entry_Type = resObj.has("cr_ty" + iconvalueno) ? ConditionalFormatEntry.Entry_Type.valueOf(resObj.getString("cr_ty" + iconvalueno)) : ConditionalFormatEntry.Entry_Type.PERCENT;
            String value = resObj.has("cval" + iconvalueno) ? resObj.getString("cval" + iconvalueno) : "0";
            Object validatedValue = ConditionalFormatEntry.validateConditionalFormatEntry(book, rn, cn, entry_Type, value);
            String icon_name = resObj.has("icon_name" + iconvalueno) ? resObj.getString("icon_name" + iconvalueno) : null;
            int icon_id = resObj.has("icon_id" + iconvalueno) ? resObj.getInt("icon_id" + iconvalueno) : iconvalueno;
            String is_c = resObj.has("is_c"+iconvalueno)?resObj.getString("is_c"+iconvalueno):null;
            ConditionalFormatEntry conditionalFormatEntry = new ConditionalFormatEntry(entry_Type, validatedValue, icon_name, icon_id, is_c);
            conditionalFormatEntries.add(conditionalFormatEntry);
        }
        boolean dis = resObj.optBoolean("dis");
        boolean rio = resObj.optBoolean("rio");
        IconSet iconSet = new IconSet(iconSetName, conditionalFormatEntries, dis, rio);
        return iconSet;
    }
    
    /**
     * Joins the client strings of the ranges with ";" and stores the result under key, overwriting
     * any earlier value; an empty list makes substring(0, -1) throw.
     */
    private static void updateRangesToCSJson(JSONObject jsonObj, List<Range> ranges, String key) {
        String crange_str = "";
        for(Range range : ranges) {
            crange_str += range.getRangeStringForClient() + ";";
        }
        String reqRangeVal = crange_str.substring(0,(crange_str.length()-1));
        jsonObj.put(key, reqRangeVal);
    }
    
    /**
     * Runs the checks for a request and returns a JSON string with isError, plus errorMsg when a
     * check fails and, on the scale and icon path, type. condStyle "conditionalformat", in any
     * letter case, checks map-style rules; any other value checks the numbered entries of a colour
     * scale or icon set.
     */
    public static String validateInputs(Sheet sheet, String param, List<Range> ranges, String condStyle) {
        boolean isError = false;
        Entry_Type entry_Type = null;
        JSONObject resObj = new JSONObject();
        try {
            JSONObject jsonObj = new JSONObject(param);
            if(!ranges.isEmpty()) {
                int rn = ranges.get(0).getStartRowIndex();
                int cn = ranges.get(0).getStartColIndex();
                int bottom = ranges.get(0).getEndRowIndex();
                int right = ranges.get(0).getEndColIndex();
                if (condStyle.equalsIgnoreCase("conditionalformat")) {
                    // Each rule must have cond{k}; cval{k} and cr_ty{k} are read with getString,
                    // so a missing one raises a JSON exception that ends up as DataVal.InputError
                    // rather than FieldsBlank.
                    int n = jsonObj.getInt("noofrules");
                    for (int i = 1; i <= n; i++) {
                        if(!jsonObj.has("cond" + i)){
                            throw new IllegalArgumentException(ConditionFormatUtils.CF_FIELDSBLANK);
                        }
                        String cval = jsonObj.getString("cval" + i);
                        int cond = jsonObj.getInt("cond" + i);
                        if (cond == 33 || cond == 34) {
                            cval = getRangeString(sheet, ranges);
                        }
                        // Relative references are anchored at the first range's start column, as
                        // in createConditionalFormatting.
                        MapStyle mapStyle = new MapStyle(ConditionType.valueOf(jsonObj.getString("cr_ty" + i)), cond, cval, new CellStyle(), sheet, rn, cn);
                        // Building the MapStyle parses the value, and a parse-error node means the
                        // formula text is invalid.
                        if (mapStyle.getExpression().getNode() instanceof ASTParseErrorNode) {
                            throw new IllegalArgumentException(ConditionFormatUtils.CF_INVALIDFORMULA);
                        }
                    }
                } else {
                    int n = jsonObj.getInt("noofcond");
                    // The kind is detected from unsuffixed keys: cs_c marks a colour scale and
                    // iconSetName an icon set; with neither, values are still validated but no
                    // entries are collected.
                    boolean isColorScale = jsonObj.has("cs_c");
                    boolean isIconSet = jsonObj.has("iconSetName");
                    Entry_Type lastEntryType = null;
                    HashMap<Entry_Type, List<Double>> maxMinValues = new HashMap<>();
                    List<ConditionalFormatEntry> addedEntries = new ArrayList<>();
                    ConditionalFormatEntry conditionalFormatEntry = null;
                    for (int i = 1; i <= n; i++) {
                        conditionalFormatEntry = null;
                        if (jsonObj.has("cr_ty" + i)) {
                            entry_Type = ConditionalFormatEntry.Entry_Type.valueOf(jsonObj.getString("cr_ty" + i));
                        } else {
                            entry_Type = ConditionalFormatEntry.Entry_Type.PERCENT;
                        }
                        String value = "0";
                        if (jsonObj.has("cval" + i)) {
                            value = jsonObj.getString("cval" + i);
                        }
                        // Only MINIMUM and MAXIMUM may have a blank value; an absent cval{k}
                        // counts as "0".
                        if (entry_Type != ConditionalFormatEntry.Entry_Type.MINIMUM && entry_Type != ConditionalFormatEntry.Entry_Type.MAXIMUM) {
                            if (value.trim().isEmpty()) {
                                throw new IllegalArgumentException(ConditionFormatUtils.CF_FIELDSBLANK);
                            }
                        }
                        Object validatedValue = ConditionalFormatEntry.validateConditionalFormatEntry(sheet.getWorkbook(), rn, cn, entry_Type, value);
                        if (validatedValue instanceof ExpressionImpl) {
                            if (((ExpressionImpl) validatedValue).getNode() instanceof ASTParseErrorNode) {
                                throw new IllegalArgumentException(ConditionFormatUtils.CF_INVALIDFORMULA);
                            }
                        } else {
                            // Non-formula PERCENT, PERCENTILE and NUMBER values must not drop
                            // below any earlier value of the same type. Types are checked
                            // separately, so NUMBER 10 followed by PERCENT 5 passes.
                            if (entry_Type == ConditionalFormatEntry.Entry_Type.PERCENT || entry_Type == ConditionalFormatEntry.Entry_Type.PERCENTILE || entry_Type == ConditionalFormatEntry.Entry_Type.NUMBER) {
                                // A non-numeric value makes parseDouble throw
                                // NumberFormatException, which is an IllegalArgumentException, so
                                // its message becomes errorMsg.
                                double currentValue = Double.parseDouble((String) validatedValue);
                                List<Double> values = maxMinValues.get(entry_Type);
                                if (values == null) {
                                    values = new ArrayList<>();
                                    maxMinValues.put(entry_Type, values);
                                } else {
                                    for (double eVal : values) {
                                        if (eVal > currentValue) {
                                            // Colour-scale error keys: NUMBER 10 then 5 gives
                                            // MidMinSwap at the second entry of a three-entry
                                            // scale and MaxMinSwap in a two-entry scale. NUMBER 1,
                                            // 10, 5 fails at the third entry, which follows a
                                            // NUMBER entry, and gives MaxMidSwap.
                                            if (isColorScale) {
                                                String ERROR_CODE = "DataVal.MaxMinSwap";
                                                if (i == 2) {
                                                    if (n != 2) {
                                                        ERROR_CODE = ConditionFormatUtils.CF_MIDMINSWAP;
                                                    }
                                                } else if (lastEntryType == entry_Type) {
                                                    ERROR_CODE = ConditionFormatUtils.CF_MAXMIDSWAP;
                                                }
                                                throw new IllegalArgumentException(ERROR_CODE);
                                            }
                                            // For icon sets any decrease gives ValuesOverlap; for
                                            // other kinds a decrease is not an error.
                                            if(isIconSet){                                                
                                                throw new IllegalArgumentException(ConditionFormatUtils.IS_VALUESOVERLAP);
                                            }
                                        }
                                    }
                                }
                                values.add(currentValue);
                                // lastEntryType tracks only entries that went through this check,
                                // so formula, MINIMUM and MAXIMUM entries leave it unchanged.
                                lastEntryType = entry_Type;
                            }
                        }
                        
                        if (isColorScale) {
                            // cs_c{k} is required for every entry once the unsuffixed cs_c marks a
                            // colour scale.
                            String color = jsonObj.getString("cs_c" + i);
                            // Color.parseColor throws IllegalArgumentException for an unrecognised
                            // colour, NumberFormatException for bad hex digits, so every parse
                            // failure reaches the IllegalArgumentException handler below and
                            // becomes errorMsg.
                            Color.parseColor(color);
                            conditionalFormatEntry = new ConditionalFormatEntry(entry_Type, validatedValue, color);
                        } else if(isIconSet){
                            // icon_name{k} and icon_id{k} are required here, though createIconSet
                            // gives them defaults.
                            String icon_name = jsonObj.getString("icon_name"+i); // this is supposed to be present no matter what. 
                            Integer icon_id = jsonObj.getInt("icon_id"+i);
                            String is_c = jsonObj.has("is_c"+i)?jsonObj.getString("is_c"+i):null;
                            conditionalFormatEntry = new ConditionalFormatEntry(entry_Type, validatedValue, icon_name, icon_id,is_c);
                        }
                        if(conditionalFormatEntry != null){
                            addedEntries.add(conditionalFormatEntry);
                        }
                    }
                    
                    // The constructor runs on the collected entries, and an
                    // IllegalArgumentException thrown there becomes errorMsg, like the checks
                    // above.
                    if(isColorScale) {
                        ColorScale colorScale = new ColorScale(addedEntries);
                    } else if(isIconSet){
                        // dis and rio are required here, whereas createIconSet treats them as
                        // optional.
                        boolean dis = jsonObj.getBoolean("dis");
                        boolean rio = jsonObj.getBoolean("rio");
                        IconSet iconSet = new IconSet(jsonObj.getString("iconSetName"), addedEntries, dis,rio);
                    }
                }
            } else {
                throw new IllegalArgumentException(ConditionFormatUtils.CF_INVALIDRANGE);
            }
        }catch(IllegalArgumentException ex) {
            // IllegalArgumentException messages pass through verbatim, including the "No enum
            // constant" text that valueOf produces for an unknown type name.
            resObj.set("errorMsg", ex.getMessage());
            isError = true;
        }catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Input validation error occurred!!", ex.getMessage());
            // Any other failure, such as a missing JSON key, gets the generic key.
            resObj.set("errorMsg", "DataVal.InputError");
            isError = true;
        }
        // type reports the last entry type read, even when a later check failed: PERCENTILE
        // becomes "Percentile". Rule validation never sets it.
        if (entry_Type != null) {
            String type_val = entry_Type.toString();
            type_val = type_val.charAt(0) + type_val.substring(1).toLowerCase();
            resObj.set("type", type_val);
        }
        resObj.set("isError", isError);
        return resObj.toString();
    }
}
