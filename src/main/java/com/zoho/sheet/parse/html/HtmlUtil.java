/*
 * Converts spreadsheet cell values into the text a user would type to re-enter them, and reads or
 * writes two kinds of lookup storage. One of these stores is either a map keyed by index or by
 * (row, col), or a plain array of the same shape. Two getFormulaLocal overloads do the conversion:
 * one takes the value as a string tagged with a type name, the other takes a typed object tagged
 * with a Cell.Type. Dates, times and percentages are reformatted, and integer-looking strings get
 * a leading apostrophe so they stay text. Shared SimpleDateFormat instances are only used inside
 * synchronized methods, because that class is not thread-safe.
 */
package com.zoho.sheet.parse.html;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.zoho.sheet.parse.sxc.Struct;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.collections4.map.MultiKeyMap;

public class HtmlUtil {

    /**
     * Reads durations such as "PT13H05M00S"; handleTimeType rewrites them through tTimeFormat as
     * "01:05:00 PM".
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("'PT'HH'H'mm'M'ss'S'");
    private static SimpleDateFormat tTimeFormat = new SimpleDateFormat("hh:mm:ss a");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private static SimpleDateFormat tDateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat tDateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00%");

    /**
     * HTML-escapes formula and text in place; the value is escaped only for string cells, because
     * other value types are not free text.
     */
    public static void escSpecialChars(Struct.Cell cell) {
        if (cell.formula != null) {
            cell.formula = EngineUtils.forHTMLTag(cell.formula);
        }
        if (cell.text != null) {
            cell.text = EngineUtils.forHTMLTag(cell.text);
        }
        if ("string".equals(cell.valueType.intern())) {
            if (cell.value != null) {
                cell.value = EngineUtils.forHTMLTag(cell.value);
            }
        }
    }

    /**
     * A null value means only the displayed text is available. For string cells, text that parses
     * as an int gets an apostrophe, so "42" becomes "'42", while "4.5" fails parseInt and is
     * returned as is. Other types with no value give null. Percentages are reformatted, so "0.125"
     * becomes "12.50%". Booleans are upper-cased, and unknown types give null.
     */
    public static String getFormulaLocal(String text, String valueType, String value) throws ParseException {

        if (value == null) {
            if ("string".equals(valueType)) {//to parse the matched text as string value
                try {
                    Integer.parseInt(text);
                    return "'" + text;
                } catch (NumberFormatException e) {

                }
                return text;
            }
            return null;
        }

        if ("string".equals(valueType)) {
            return value;
        } else if ("float".equals(valueType) || "currency".equals(valueType)) {
            return value;
        } else if ("percentage".equals(valueType)) {
            return decimalFormat.format(Double.parseDouble(value));
        } else if ("boolean".equals(valueType)) {
            return value.toUpperCase();
        } else if ("time".equals(valueType)) {
            return handleTimeType(value);
        } else if ("date".equals(valueType)) {
            return handleDateType(value);
        } else {
            return null;
        }

    }

    /**
     * A non-null first argument is returned unchanged; otherwise the result comes from
     * getFormulaLocal.
     */
    public static String getFormulaText(String valueType, String xcelContent, String cellType, String cellValue) throws ParseException {
        if (valueType != null) {
            return valueType;
        }
        return getFormulaLocal(xcelContent, cellType, cellValue);

    }

    public static float getInchValue(String inValue) {
        return EngineUtils.getInchValue(inValue);
    }


    /**
     * Map storage is looked up by the boxed row, which gives null when absent. Array storage
     * parses the row's string as a Long.
     */
    public static Long getValue(Object obj, int row) {
        if (obj instanceof java.util.HashMap) {
            return (Long) ((HashMap) obj).get(Integer.valueOf(row));
        } else {
            return (Long) Long.valueOf(((String[])obj)[row]);
        }

    }

    /**
     * Values containing 'T' are read as a date-time and written as MM/dd/yyyy HH:mm:ss, and the
     * rest as plain MM/dd/yyyy. A ParseException is passed to the caller.
     */
    private static synchronized String handleDateType(String value) throws ParseException {
        String format;

        if (value.indexOf('T') != -1) {
            Date d = dateTimeFormat.parse(value);
            format = tDateTimeFormat.format(d);

        } else {
            Date d = dateFormat.parse(value);
            format = tDateFormat.format(d);
        }

        return format;
    }


    /**
     * Unlike handleDateType, an unparsable duration yields null instead of throwing.
     */
    private static synchronized String handleTimeType(String value) throws ParseException {


        try {
            Date d = timeFormat.parse(value);
            String format = tTimeFormat.format(d);
            return format;
        } catch (ParseException ex) {
            return null;
        }

    }

    public static void setValue(Object obj, int i, String value) {
        if (obj instanceof java.util.HashMap) {
            ((HashMap) obj).put(Integer.valueOf(i), value);
        } else {
            ((String[])obj)[i] = value;
        }

    }
    public static String getFormulaText(String valueType,
                                        String xcelContent, Cell.Type cellType,
                                        Object cellValue)
            throws ParseException {
        if (valueType != null) {
            return valueType;
        }
        return getFormulaLocal(xcelContent, cellType, cellValue);

    }

    /**
     * A null store reads as the empty string. A MultiKeyMap is keyed by the boxed (row, col) pair,
     * and anything else must be a String[][].
     */
    public static String getValue(Object intialcondbkltshown, int row, int col) {
        return intialcondbkltshown != null ? intialcondbkltshown instanceof MultiKeyMap ? (String) ((MultiKeyMap) intialcondbkltshown).get(Integer.valueOf(row), Integer.valueOf(col)) : ((String[][])intialcondbkltshown)[row][col] : "";

    }

    /**
     * A null store is ignored, so writes to it are dropped silently.
     */
    public static void setValue(Object datarendered, int rno, int cno, String datarenderedvalue) {
        if(datarendered!=null){
            if (datarendered instanceof MultiKeyMap) {
                ((MultiKeyMap) datarendered).put(Integer.valueOf(rno), Integer.valueOf(cno), datarenderedvalue);
            } else {
                ((String[][])datarendered)[rno][cno] = datarenderedvalue;
            }
        }


    }

    /**
     * Mirrors the string overload but formats typed values. Numbers whose magnitude exceeds 1E17
     * use a scientific pattern, so 2.5E18 gives "2.5E18". Other numbers use the default locale's
     * number or percent format with no grouping and up to ten fraction digits, so 1234.5 gives
     * "1234.5" and a percentage of 0.125 gives "12.5%" in an English locale.
     */
    public static String getFormulaLocal(String xcelContent, Cell.Type cellType1, Object cellValue) throws ParseException {

        if (cellValue == null) {
            if (Cell.Type.STRING.equals(cellType1)) {//to parse the matched text as string value
                try {
                    Integer.parseInt(xcelContent);
                    return "'" + xcelContent;
                } catch (NumberFormatException e) {

                }
                return xcelContent;
            }
            return null;
        }

        String result = null;
        switch (cellType1) {
            case FLOAT:
            case SCIENTIFIC:
            case FRACTION:
            case CURRENCY:
            case PERCENTAGE: {
                Number number = ((Number) cellValue);
                NumberFormat numberFormat;
                if (number.doubleValue() > 1E17 || number.doubleValue() < -1E17) {
                    numberFormat = new DecimalFormat("0.0#############E00");
                } else {
                    Locale locale = Locale.getDefault();
                    if (cellType1.equals(Cell.Type.PERCENTAGE)) {
                        numberFormat = NumberFormat.getPercentInstance(locale);
                    } else {
                        numberFormat = NumberFormat.getNumberInstance(locale);
                    }

                    // Grouping is turned off so a value like 1234567 is written without
                    // separators.
                    numberFormat.setGroupingUsed(false);
                    numberFormat.setMinimumFractionDigits(0);
                    numberFormat.setMaximumFractionDigits(10);

                }
                result = numberFormat.format(number);
                
                break;
            }
            case DATE: {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                result = dateFormat.format(cellValue);
                break;
            }
            case DATETIME: {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
                result = dateFormat.format(cellValue);
                break;
            }
            case TIME: {
                // When DateUtil.convertDateToNumber gives a value below 1.0, only the time of day
                // is written; otherwise the full date and time are written.
                SimpleDateFormat dateFormat = DateUtil.convertDateToNumber((Date) cellValue).doubleValue() < 1.0 ? 
                    (new SimpleDateFormat("hh:mm:ss a")) : (new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a"));
                result = dateFormat.format(cellValue);
                break;
            }

            case BOOLEAN:
                result = cellValue.toString().toUpperCase();
                break;
            case STRING:
                Value.getInstance((String) cellValue,
                                  EngineConstants.defaultLocale)
                .getType();
                result = (String) cellValue;
                break;
            case ERROR:
                result = (String) cellValue;
                break;
            // UNDEFINED leaves result as null.
            case UNDEFINED:
                break;
            default:
                result = cellValue.toString();

        }

    return result;
    }
}
