/*
 * Converts a sheet's conditional formats into SpreadsheetML markup and appends it to a caller's
 * StringBuilder. write_conditionalFormats passes each conditional style UID of the sheet to a
 * ConditionalFormatColumnConsumer. writeConditionalFormat emits one conditionalFormatting element
 * for a given id. The rule is shaped by whether the style is a MapStyle, an IconSet or a
 * ColorScale. Rule styles are deduplicated through the caller's dxf map, which gives each new
 * StylesBuilder the next free index. Two static tables turn the model's numeric condition codes
 * into Excel operator and time-period names.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.ColorScale;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.IconSet;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.StringJoinUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ConditionalFormatToXML {

    /**
     * Built once when the class loads and keyed by MapStyle.getCondnNum; a code with no entry
     * gives null, and then no operator attribute is written.
     */
    private static Map<Integer, EXCEL_CF_OPERATOR> operatorMap = getOperatorMap();
    /**
     * Looked up with the same condition number as operatorMap, but its keys (15 to 25, with no 19)
     * do not overlap operator codes 1 to 12, so at most one of the two lookups returns a value.
     */
    private static Map<Integer, EXCEL_TIME_PERIOD> timePeriodMap = getTimePeriodMap();


    /**
     * Public entry points that delegate to the private helpers below, so outside callers can emit
     * single cfvo and color elements or resolve range strings.
     */
    public static void writeColor(StringBuilder sb, ConditionalFormatEntry.ColorScaleObj cs) {
        appendColor(sb, cs);
    }

    public static void writeCfvoWithValue(StringBuilder sb, ConditionalFormatEntry e) {
        appendCfvoWithValue(sb, e);
    }

    public static void writeCfvo(StringBuilder sb, ConditionalFormatEntry e) {
        appendCfvo(sb, e);
    }

    public static String getRangeString(Range range) {
        return rangeString(range);
    }

    public static ConditionalFormatEntry.ColorScaleObj getColorScaleObj(ConditionalFormatEntry e) {
        return colorScaleObjOf(e);
    }

    public static void writeConditionalFormat(Sheet wsSheet, StringBuilder sb, Map<StylesBuilder, Integer> dxf, Integer id) {
        writeConditionalFormatBody(wsSheet, sb, dxf, id);
    }
    
    /**
     * Example: a MapStyle whose condition number is 7 is written with operator="between", and code
     * 3 is written as greaterThanOrEqual.
     */
    private static Map<Integer, EXCEL_CF_OPERATOR> getOperatorMap() {
        Map<Integer, EXCEL_CF_OPERATOR> map = new HashMap<>();
        map.put(11, EXCEL_CF_OPERATOR.beginsWith);
        map.put(7, EXCEL_CF_OPERATOR.between);
        map.put(9, EXCEL_CF_OPERATOR.containsText);
        map.put(12, EXCEL_CF_OPERATOR.endsWith);
        map.put(5, EXCEL_CF_OPERATOR.equal);
        map.put(1, EXCEL_CF_OPERATOR.greaterThan);
        map.put(3, EXCEL_CF_OPERATOR.greaterThanOrEqual);
        map.put(2, EXCEL_CF_OPERATOR.lessThan);
        map.put(4, EXCEL_CF_OPERATOR.lessThanOrEqual);
        map.put(8, EXCEL_CF_OPERATOR.notBetween);
        map.put(10, EXCEL_CF_OPERATOR.notContains);
        map.put(6, EXCEL_CF_OPERATOR.notEqual);
        return map;
    }
 
    private static Map<Integer, EXCEL_TIME_PERIOD> getTimePeriodMap() {
        Map<Integer, EXCEL_TIME_PERIOD> map = new HashMap<>();
        map.put(18, EXCEL_TIME_PERIOD.last7Days);
        map.put(23, EXCEL_TIME_PERIOD.lastMonth);
        map.put(20, EXCEL_TIME_PERIOD.lastWeek);
        map.put(25, EXCEL_TIME_PERIOD.nextMonth);
        map.put(22, EXCEL_TIME_PERIOD.nextWeek);
        map.put(24, EXCEL_TIME_PERIOD.thisMonth);
        map.put(21, EXCEL_TIME_PERIOD.thisWeek);
        map.put(16, EXCEL_TIME_PERIOD.today);
        map.put(17, EXCEL_TIME_PERIOD.tomorrow);
        map.put(15, EXCEL_TIME_PERIOD.yesterday);
        return map;
    }

    /**
     * Maps an entry type to the cfvo type attribute; the AUTO and plain variants of minimum and
     * maximum both become "min" or "max". A null type, or a type without a case here, returns
     * null.
     */
    public static String get_cfvoType(ConditionalFormatEntry.Entry_Type type) {
        String str = null;
        if (type == null) {
            return null;
        }
        switch (type) {
            case PERCENTILE:
                str = "percentile";
                break;
            case NUMBER:
                str = "num";
                break;
            case PERCENT:
                str = "percent";
                break;
            case AUTO_MINIMUM:
            case MINIMUM:
                str = "min";
                break;
            case MAXIMUM:
            case AUTO_MAXIMUM:
                str = "max";
                break;
            case FORMULA:
                str = "formula";
        }
        return str;
    }

    private static String rangeString(Range f) {
        return f.getRangeString();
    }

    /**
     * Always writes a val attribute, so the entry's value must be non-null or toString throws a
     * NullPointerException.
     */
    private static void appendCfvoWithValue(StringBuilder sb, ConditionalFormatEntry e) {

        List<String> attrList = new ArrayList<>();
        List<String> valList = new ArrayList<>();

        attrList.add("type");
        valList.add(get_cfvoType(e.getType()));

        attrList.add("val");
        valList.add(e.getValue().toString());

        // The true flag is passed for cfvo and color, which are never followed by a matching close
        // tag here; false is used for elements that are closed later.
        sb.append(Utility.getTag("cfvo", attrList.toArray(new String[0]), valList.toArray(new String[0]), true));
    }

    /**
     * Like appendCfvoWithValue, but val is left out when the entry has no value; for example, a
     * MINIMUM entry with no value writes only type="min".
     */
    private static void appendCfvo(StringBuilder sb, ConditionalFormatEntry e) {

        List<String> attrList = new ArrayList<>();
        List<String> valList = new ArrayList<>();

        attrList.add("type");
        valList.add(get_cfvoType(e.getType()));

        if (e.getValue() != null) {

            attrList.add("val");
            valList.add(e.getValue().toString());
        }

        sb.append(Utility.getTag("cfvo", attrList.toArray(new String[0]), valList.toArray(new String[0]), true));
    }

    /**
     * Casts the entry's object, so it throws a ClassCastException for entries that do not hold a
     * ColorScaleObj, such as icon-set entries.
     */
    private static ConditionalFormatEntry.ColorScaleObj colorScaleObjOf(ConditionalFormatEntry e) {
        return (ConditionalFormatEntry.ColorScaleObj) e.getCSEObj();
    }

    private static void appendColor(StringBuilder sb, ConditionalFormatEntry.ColorScaleObj cso) {

        List<String> attrList = new ArrayList<>();
        List<String> valList = new ArrayList<>();

        attrList.add("rgb");
        // Drops the first character of the stored color and prefixes an opaque alpha byte to form
        // the ARGB value: "#1A2B3C" becomes "FF1A2B3C".
        valList.add("FF" + cso.getColor().substring(1));

        sb.append(Utility.getTag("color", attrList.toArray(new String[0]), valList.toArray(new String[0]), true));
    }

    /**
     * The id must be a key of the sheet's conditional style map, and its special range must hold
     * at least one range, because the first range supplies the workbook and the formula anchor.
     * Each call writes exactly one conditionalFormatting element, holding at most one cfRule.
     */
    private static void writeConditionalFormatBody(Sheet wsSheet, StringBuilder sb, Map<StylesBuilder, Integer> dxf, Integer id) {
        List<String> attrList;
        List<String> valList;
        ConditionalStyleObject csObj = wsSheet.getConditionalStyleMap().get(id);
        // Every range of the rule is joined by StringJoinUtil's collector into the single sqref
        // attribute.
        String sqrefVal = (String) csObj.getSpecialRange().getRanges().stream().map(Range::getRangeString).collect(StringJoinUtil.joiningCollector());
        sb.append(Utility.getTag("conditionalFormatting", new String[]{"sqref"}, new String[]{sqrefVal}, false));

        ConditionalStyle cs = csObj.getConditionalStyle();

        // Attributes are collected in order (dxfId, operator or timePeriod, type, priority, text)
        // and written together when the cfRule tag is opened.
        if (cs instanceof MapStyle) {
            attrList = new ArrayList<>();
            valList = new ArrayList<>();

            MapStyle map = (MapStyle) cs;

            Object applyDxf = map.getApplyStyle();
            if (applyDxf != null) {

                CellStyle applyStyle = (CellStyle) applyDxf;
                // A fresh builder registers only the applied style, and it then serves as the map
                // key, so rules whose builders compare equal share one dxf entry.
                StylesBuilder sB = new StylesBuilder();
                sB.getXfIndex(applyStyle, null);
                /**
                 * for same cond style
                 */
                Integer index = dxf.get(sB);
                // A new index equals the map's current size, which numbers the dxf entries 0, 1, 2
                // in first-seen order: the first distinct style gets 0 and the next gets 1.
                if (index == null) {
                    index = dxf.size();
                    dxf.put(sB, index);
                }
                attrList.add("dxfId");
                valList.add(index.toString());
            }

            ConditionalFormatOperator.ConditionType condn = map.getConditionType();

            //<cfRule dxfId="6" type="expression" priority="1">
            EXCEL_CF_TYPE type = null;
            // The workbook is taken from the first range's sheet; it is needed both to render the
            // stored value and to build the expression formula.
            Workbook wb = csObj.getSpecialRange().getRanges().get(0).getSheet().getWorkbook();

            // Both tables are searched with the same code; for example, code 9 gives operator
            // containsText and no time period, while code 16 gives no operator and timePeriod
            // today.
            EXCEL_CF_OPERATOR operator = operatorMap.get(map.getCondnNum());
            EXCEL_TIME_PERIOD time = timePeriodMap.get(map.getCondnNum());

            if (condn != null) {
                switch (condn) {
                    // ANY_VALUE is always written as cellIs, and the operator attribute is added
                    // only when the code maps to one.
                    case ANY_VALUE:
                        type = EXCEL_CF_TYPE.cellIs;
                        if (operator != null) {
                            attrList.add("operator");
                            valList.add(operator.toString());
                        }
                        break;
                    // Only containsText (code 9) sets a type here; other text codes such as 11
                    // (beginsWith) leave type null, so the rule gets no type attribute and no
                    // formula child.
                    case TEXT:
                        if (operator != null) {
                            switch (operator) {
                                case containsText:
                                    type = EXCEL_CF_TYPE.containsText;
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    // DATE always becomes timePeriod, but the timePeriod attribute is written only
                    // for codes found in timePeriodMap.
                    case DATE:
                        type = EXCEL_CF_TYPE.timePeriod;
                        if (time != null) {
                            attrList.add("timePeriod");
                            valList.add(time.toString());
                        }
                        break;
                    // Codes 29 to 34 pick the blank, error, duplicate and unique rule types; any
                    // other CELL code leaves type null.
                    case CELL:
                        switch (map.getCondnNum()) {
                            case 29:
                                type = EXCEL_CF_TYPE.containsBlanks;
                                break;
                            case 30:
                                type = EXCEL_CF_TYPE.notContainsBlanks;
                                break;
                            case 31:
                                type = EXCEL_CF_TYPE.containsErrors;
                                break;
                            case 32:
                                type = EXCEL_CF_TYPE.notContainsErrors;
                                break;
                            case 33:
                                type = EXCEL_CF_TYPE.duplicateValues;
                                break;
                            case 34:
                                type = EXCEL_CF_TYPE.uniqueValues;
                            default:
                        }
                        break;
                    case FORMULA:
                        //expression
                        type = EXCEL_CF_TYPE.expression;
                        break;
                }
            }
            if (type != null) {
                attrList.add("type");
                valList.add(type.toString());
            }

            // The conditional style id itself is used as the rule priority.
            attrList.add("priority");
            valList.add(id.toString());

            String firstValue = null;
            String secondValue = null;

            // The value is split on commas: "10,20" gives a first value of 10 and a second of 20,
            // while one part, or three or more parts, keep only the first part.
            String value = map.getValueToWrite(wb);
            if (value != null) {
                String[] s = value.split(",");
                if (s.length == 2) {

                    firstValue = s[0];
                    secondValue = s[1];
                } else {
                    firstValue = s[0];
                }
            }

            String expressionFormula = null;

            // The expression is rendered relative to the top-left cell of the first range, so
            // relative references in the formula are anchored there.
            if (map.getExpression() != null) {

                Range range = csObj.getSpecialRange().getRanges().get(0);

                int row = range.getStartRowIndex();
                int col = range.getStartColIndex();

                expressionFormula = FormulaUtil.getFormula(map.getExpression().getNode(), wb, row, col);
            }
            if (type != null) {

                switch (type) {
                    case containsText:

                        if (firstValue != null) {

                            attrList.add("text");
                            valList.add(firstValue);
                        }
                        break;

                }
            }
            // The open tag is written only after every attribute is known; nothing can be added to
            // cfRule after this point.
            sb.append(Utility.getTag("cfRule", attrList.toArray(new String[0]), valList.toArray(new String[0]), false));
            if (type != null) {
                switch (type) {
                    // Expression formulas are converted to Excel syntax before being written as
                    // the single formula child.
                    case expression:

                        if (expressionFormula != null) {
                            sb.append(Utility.getEmptyTag("formula"));
                            sb.append(SheetToXml.convertToExcelFormula(expressionFormula));
                            sb.append(Utility.getCloseTag("formula"));
                        }
                        break;
                    case containsText:
                        if (expressionFormula != null) {
                            sb.append(Utility.getEmptyTag("formula"));

                            // Wraps in quotes the text between the last "(" and the first ";",
                            // then keeps the rest: ISNUMBER(SEARCH(abc;A1)) becomes
                            // ISNUMBER(SEARCH("abc";A1)). This requires a ";" after the last "(",
                            // otherwise substring throws.
                            String s = expressionFormula.substring(0, expressionFormula.lastIndexOf("(") + 1) + "\"" + expressionFormula.substring(expressionFormula.lastIndexOf("(") + 1, expressionFormula.indexOf(";")) + "\"" + expressionFormula.substring(expressionFormula.indexOf(";"));
                            sb.append(SheetToXml.convertToExcelFormula(s));
                            sb.append(Utility.getCloseTag("formula"));
                        }
                        break;
                    // cellIs values are written exactly as stored, without convertToExcelFormula;
                    // a between rule with "10,20" produces two formula elements in that order.
                    case cellIs:
                        if (firstValue != null) {
                            sb.append(Utility.getEmptyTag("formula"));
                            sb.append(firstValue);
                            sb.append(Utility.getCloseTag("formula"));
                        }

                        if (secondValue != null) {
                            sb.append(Utility.getEmptyTag("formula"));
                            sb.append(secondValue);
                            sb.append(Utility.getCloseTag("formula"));
                        }
                        break;
                }
            }
            sb.append(Utility.getCloseTag("cfRule"));
        } else if (cs instanceof IconSet) {
            // <cfRule type="iconSet" priority="3">
            sb.append(Utility.getTag("cfRule", new String[]{"priority", "type"}, new String[]{id.toString(), "iconSet"}, false));

            // The icon-set name is read from the first entry only, so the list must not be empty
            // and every entry is assumed to share that name.
            IconSet iS = (IconSet) cs;
            List<ConditionalFormatEntry> cfe = iS.getConditionalStyleEntries();

            attrList = new ArrayList<>();
            valList = new ArrayList<>();

            String iconSet = ((ConditionalFormatEntry.IconSetObj) cfe.get(0).getCSEObj()).getName();

            attrList.add("iconSet");

            valList.add(iconSet);
            // reverse="1" is added only for reversed icon order; without it the attribute is
            // absent.
            if (iS.isReverseIconOder()) {
                attrList.add("reverse");
                valList.add("1");
            }

            //<iconSet iconSet="3TrafficLights1">
            sb.append(Utility.getTag("iconSet", attrList.toArray(new String[0]), valList.toArray(new String[0]), false));

           // Each entry is written in list order by an IndexedWriteConsumer, inside the iconSet
           // element opened just above.
           cfe.forEach(new IndexedWriteConsumer(sb, 4));


            sb.append(Utility.getCloseTag("iconSet"));
            sb.append(Utility.getCloseTag("cfRule"));

        } else if (cs instanceof ColorScale) {

            sb.append(Utility.getTag("cfRule", new String[]{"priority", "type"}, new String[]{id.toString(), "colorScale"}, false));
            sb.append(Utility.getEmptyTag("colorScale"));

            ColorScale cS = (ColorScale) cs;

            // All cfvo thresholds are written first, then all colors in the same entry order,
            // because the colorScale element lists every cfvo before any color.
            cS.getConditionalStyleEntries().forEach(new IndexedWriteConsumer(sb, 5));

            // Each entry is cast to its ColorScaleObj through getColorScaleObj, so every entry of
            // a color scale must hold one.
            cS.getConditionalStyleEntries().stream().map(ConditionalFormatToXML::getColorScaleObj)
            .forEach(new IndexedWriteConsumer(sb, 3));

            sb.append(Utility.getCloseTag("colorScale"));
            sb.append(Utility.getCloseTag("cfRule"));
        }
        // The close tag is written for every style kind; a style that is none of the three handled
        // kinds produces a conditionalFormatting element with only sqref and no rule.
        sb.append(Utility.getCloseTag("conditionalFormatting"));
    }

    /**
     * Constant names are written as they stand through toString as operator attribute values, so
     * renaming a constant changes the XML output.
     */
    public static enum EXCEL_CF_OPERATOR {
        beginsWith,
        between,
        containsText,
        endsWith,
        equal,
        greaterThan,
        greaterThanOrEqual,
        lessThan,
        lessThanOrEqual,
        notBetween,
        notContains,
        notEqual

    }

    //cfRule/@type
    public static enum EXCEL_CF_TYPE {
        /**
         * These names are emitted as they stand as the cfRule type attribute, so each must match
         * its XML spelling exactly.
         */
        aboveAverage,
        beginsWith,
        cellIs,
        colorScale,
        containsBlanks,
        containsErrors,
        containsText,
        dataBar,
        duplicateValues,
        endsWith,
        expression,
        iconSet,
        notContainsBlanks,
        notContainsErrors,
        notContainsText,
        timePeriod,
        top10,
        uniqueValues;
    }

    /**
     * Names are emitted as they stand as the cfRule timePeriod attribute.
     */
    public static enum EXCEL_TIME_PERIOD {

        last7Days,
        lastMonth,
        lastWeek,
        nextMonth,
        nextWeek,
        thisMonth,
        thisWeek,
        today,
        tomorrow,
        yesterday;
    }

    /**
     * The TargetApi level covers the forEach call, which Android provides from API level 24.
     * Nothing is written here beyond what the consumer appends for each UID.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static void write_conditionalFormats(StringBuilder sb, Sheet wsSheet, Map<StylesBuilder, Integer> dxf) {
        wsSheet.getConditionalStyleUIDList().forEach(new ConditionalFormatColumnConsumer(sb, wsSheet, dxf));
    }
}
