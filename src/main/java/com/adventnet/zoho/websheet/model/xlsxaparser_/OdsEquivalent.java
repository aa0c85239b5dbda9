/*
 * Translates SpreadsheetML attribute values read from an xlsx file into their OpenDocument (ODS)
 * counterparts, one static method per attribute kind. Most methods switch on the source string and
 * either return the ODS value or throw an XLSXException of cause NOTSUPPORTED that carries an
 * Identity naming the attribute kind and the rejected value. A null result means no ODS attribute
 * should be written. The data-validation condition builder chains the validation-type and
 * comparison-operator mappings to assemble a full ODS condition string.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.pivot.PivotField;

class OdsEquivalent {

    /**
     * ODS text-property values for bold, italic, shadow, underline and strike-through, held as
     * package-level statics for other classes of the parser.
     */
    static String fontWeight = "bold";
    static String fontStyle = "italic";
    static String textShadow = "1pt 1pt";
    static String underLineStyle = "underline";
    static String textLineThroughStyle = "line-through";
    static String textLineThroughType = "solid";

    public OdsEquivalent() {
    }

    /**
     * Raises an ARGUMENT_NULL exception with no Identity attached, so callers that need context
     * catch it and add their own Identity before rethrowing.
     */
    private static void throwXlsxExceptionIfNull(String src) throws XLSXException {
        if (src == null) {
            XLSXException e = new XLSXException();
            e.setCauseType(XLSXException.CAUSETYPE.ARGUMENT_NULL);
            throw e;
        }
    }

    /**
     * A missing value defaults to "bottom"; "center" is the only name that changes, becoming ODS
     * "middle".
     */
    public static String eqlVerticalAlign(String value) throws XLSXException {
        if (value == null) {
            return "bottom";
        }
        switch (value) {
            case "bottom":
                return "bottom";
            case "justify":
                return "justify";
            case "top":
                return "top";
            case "distributed":
                return "distributed";
            case "center":
                return "middle";
            default:
                XLSXException e = new XLSXException();
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.VERTICAL_ALIGNMENT, value));
                e.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw e;
        }
    }

    /**
     * Returns null when ODS has no matching alignment, so the caller leaves the attribute out;
     * "fill" is written as plain "start", like "left".
     */
    public static String eqlHorizontalAlign(String value) throws XLSXException {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "general": //ods doesnt have general(the cell type determine the alignment)
            case "distributed":
            case "centerContinuous":
                return null;
            case "fill":
            case "left":
                return "start";
            case "right":
                return "end";
            case "center":
                return "center";
            case "justify":
                return "justify";
            default:
                XLSXException e = new XLSXException();
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.HORIZONTAL_ALIGNMENT, value));
                e.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw e;
        }
    }

    /**
     * The value is an index into XLSXMLDefaults.fontFamilyGeneric; an index at or past the table's
     * end falls back to entry 0, e.g. "9" on a five-entry table yields entry 0. A non-numeric
     * string throws NumberFormatException from Integer.valueOf.
     */
    public static String eqlFontFamilyGeneric(String intValue) {
        if (intValue == null) {
            return null;
        }
        int indx = Integer.valueOf(intValue);
        return ((indx < XLSXMLDefaults.fontFamilyGeneric.length) ? XLSXMLDefaults.fontFamilyGeneric[indx] : XLSXMLDefaults.fontFamilyGeneric[0]);
    }

    /**
     * Returns an ODS border shorthand of width and line style: thin and hair-like styles use
     * 0.74pt, the medium variants 1.76pt and "thick" 2.49pt. The style must be non-null, since a
     * switch on a null String throws NullPointerException.
     */
    public static String eqlBorderStyle(String style) throws XLSXException {
        switch (style) {
            case "thick":
                return "2.49pt solid";
            case "medium":
                return "1.76pt solid";
            case "thin":
                return "0.74pt solid";
            case "dashed":
                return "0.74pt " + "dashed";
            case "dotted":
                return "0.74pt dotted";
            case "hair":
                return "0.74pt dotted";
            case "double":
                return "0.74pt double-thin";
            case "slantDashDot":
            case "dashDot":
                return "0.74pt dash-dot";
            case "mediumDashed":
                return "1.76pt dashed";
            case "mediumDashDot":
                return "1.76pt dash-dot";
            case "dashDotDot":
                return "0.74pt dash-dot-dot";
            case "mediumDashDotDot":
                return "1.76pt dash-dot-dot";
            case "none":
                return "none";
            default:
                XLSXException e = new XLSXException();
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.BORDER_STYLE, style));
                e.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw e;
        }
    }

    /**
     * A missing value means the default single underline; the accounting variants collapse to
     * their plain forms, and "none" yields null so no underline is written.
     */
    public static String eqlUnderlineType(String underlineTypeVal) throws XLSXException {
        if (underlineTypeVal == null) {
            return "single";
        }
        switch (underlineTypeVal) {
            case "singleAccounting":
            case "single":
                return "single";
            case "doubleAccounting":
            case "double":
                return "double";
            case "none":
                return null;
            default:
                XLSXException exception = new XLSXException();
                exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.UNDERLINE_TYPE, underlineTypeVal));
                exception.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw exception;
        }
    }

    /**
     * A null type is rejected as ARGUMENT_NULL with a DATAVALIDATION_TYPE Identity added; "none"
     * returns null, which eqlConditionStringForDataValidation treats as having no condition.
     */
    public static String eqlDataValidationType(String value) throws XLSXException {
        try {
            throwXlsxExceptionIfNull(value);
        } catch (XLSXException exception) {
            exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.DATAVALIDATION_TYPE, value));
            throw exception;
        }
        switch (value) {
            case "date":
                return "cell-content-is-date()";
            case "decimal":
                return "cell-content-is-decimal-number()";
            case "none":
                return null;
            case "time":
                return "cell-content-is-time()";
            case "whole":
                return "cell-content-is-whole-number()";
            case "custom":
                return "formula-is";
            case "list":
                return "cell-content-is-in-list";
            case "textLength":
                return "cell-content-text-length";
            default:
                XLSXException xLSXException = new XLSXException();
                xLSXException.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.DATAVALIDATION_TYPE, value));
                xLSXException.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw xLSXException;
        }
    }

    /**
     * Operators that have no direct ODS comparison, namely the unique, duplicate, blank and
     * expression rules, all map to "formula-is", so the result alone no longer tells them apart.
     * The source must be non-null.
     */
    public static String eqlConditionalCellIsOperator(String src) throws XLSXException {
        switch (src) {
            case "uniqueValues":
            case "duplicateValues":
                return "formula-is";
            case "containsText":
                return "contains-text";
            case "notContainsErrors":
                return "is-no-error";
            case "containsErrors":
                return "is-error";
            case "notContainsBlanks":
                return "formula-is";
            case "containsBlanks":
                return "formula-is";
            case "expression":
                return "formula-is";
            case "beginsWith":
                return "begins-with";
            case "endsWith":
                return "ends-with";
            case "notContains":
                return "not-contains-text";
            case "equal":
                return "=";
            case "notEqual":
                return "!=";
            case "greaterThan":
                return ">";
            case "lessThan":
                return "<";
            case "greaterThanOrEqual":
                return ">=";
            case "lessThanOrEqual":
                return "<=";
            case "between":
                return "between";
            case "notBetween":
                return "not-between";
            default:
                XLSXException xLSXException = new XLSXException();
                xLSXException.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.CONDITIONAL_CELLIS_OPERATOR, src));
                xLSXException.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw xLSXException;
        }
    }

    /**
     * Converts camel-case period names to the hyphenated ODS forms, e.g. "last7Days" becomes
     * "last-7-days"; a null source throws NullPointerException from the switch.
     */
    public static String eqlConditionalTimePeriodOperator(String src) throws XLSXException {
        switch (src) {
            case "yesterday":
                return "yesterday";
            case "today":
                return "today";
            case "tomorrow":
                return "tomorrow";
            case "last7Days":
                return "last-7-days";
            case "thisWeek":
                return "this-week";
            case "lastWeek":
                return "last-week";
            case "nextWeek":
                return "next-week";
            case "lastMonth":
                return "last-month";
            case "thisMonth":
                return "this-month";
            case "nextMonth":
                return "next-month";
            default:
                XLSXException e = new XLSXException();
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.CONDITIONAL_TIMEPERIOD_OPERATOR, src));
                e.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw e;
        }
    }

    /**
     * Maps a color-scale threshold type to the model's entry type; any other type, such as a
     * percentile spelled differently, is rejected as NOTSUPPORTED.
     */
    public static ConditionalFormatEntry.Entry_Type eqlColorScaleEntryType(String type) throws XLSXException {
        switch (type) {
            case "min": {
                return ConditionalFormatEntry.Entry_Type.MINIMUM;
            }
            case "max": {
                return ConditionalFormatEntry.Entry_Type.MAXIMUM;
            }
            case "num": {
                return ConditionalFormatEntry.Entry_Type.NUMBER;
            }
            case "percent": {
                return ConditionalFormatEntry.Entry_Type.PERCENT;
            }
            case "formula": {
                return ConditionalFormatEntry.Entry_Type.FORMULA;
            }
            case "percentile": {
                return ConditionalFormatEntry.Entry_Type.PERCENTILE;
            }
            default: {
                XLSXException e = new XLSXException();
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.COLORSCALE_ENTRY_TYPE, type));
                e.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw e;
            }
        }
    }

    /**
     * Returns an ODS text-position pair of offset and font-size percentage: superscript is raised
     * 33% and subscript lowered 33%, both at 58% size; "baseline" returns null so no position is
     * written.
     */
    public static String eqlTextPosition(String value) throws XLSXException {
        switch (value) {
            case "superscript":
                return "33% 58%";
            case "subscript":
                return "-33% 58%";
            case "baseline":
                return null;
            default:
                XLSXException e = new XLSXException();
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.TEXT_POSITION, value));
                e.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw e;
        }
    }

    /**
     * Any non-null value, including an empty string, gives "fix"; only a missing value lets the
     * cell's value type decide the alignment.
     */
    public static String eqlTextAlignSource(String value) {
        return value == null ? "value-type" : "fix";
    }

    /**
     * A present value other than "1" or "true", such as "0" or "false", gives "no-wrap"; only a
     * missing value gives null.
     */
    public static String eqlWrapOption(String value) {
        return value == null ? null : (("1".equals(value)) || "true".equals(value)) ? "wrap" : "no-wrap";
    }

    /**
     * Only the horizontal alignment "fill" turns on content repetition; any other present value
     * gives "false".
     */
    public static String eqlRepeatContent(String value) {
        return value == null ? null : "fill".equals(value) ? "true" : "false";
    }

    /**
     * A field with no axis attribute is treated as hidden rather than rejected.
     */
    public static PivotField.Orientation eqlPivotFieldOrientation(String orientation) throws XLSXException {
        if (orientation == null) {
            return PivotField.Orientation.HIDDEN;
        }
        switch (orientation) {
            case "axisRow":
                return PivotField.Orientation.ROW;
            case "axisCol":
                return PivotField.Orientation.COLUMN;
            case "axisPage":
                return PivotField.Orientation.PAGE;
            case "axisValues":
                return PivotField.Orientation.DATA;
            default:
                XLSXException e = new XLSXException();
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.PIOVT_FIELD_ORIENTATION, orientation));
                e.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw e;
        }
    }

    /**
     * A missing function defaults to "sum"; names are lower-cased for ODS, e.g. "stdDevp" becomes
     * "stdevp". Any unmatched name leaves the switch and falls through to the NOTSUPPORTED
     * exception below.
     */
    public static String eqlPivotFieldFunction(String fnVal) throws XLSXException {
        if (fnVal == null) {
            return "sum";
        } else {
            switch (fnVal) {
                case "min":
                    return "min";
                case "average":
                    return "average";
                case "stdDev":
                    return "stdev";
                case "product":
                    return "product";
                case "max":
                    return "max";
                case "stdDevp":
                    return "stdevp";
                case "sum":
                    return "sum";
                case "var":
                    return "var";
                case "varp":
                    return "varp";
                case "count":
                    return "count";
                case "countNums":
                    return "countnums";
            }
        }
        XLSXException e = new XLSXException();
        e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.PIVOTFIELD_FUNCTION, fnVal));
        e.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        throw e;
    }

    /**
     * Only "1" or "true" gives "true".
     */
    public static String eqlShrinkToFit(String shrinkToFit) {
        // A missing attribute gives null so nothing is written.
        return shrinkToFit == null ? null : ("1".equals(shrinkToFit) || "true".equals(shrinkToFit)) ? "true" : "false";
    }

    /**
     * Builds an ODS validation condition from the xlsx type, operator and up to two operand
     * strings; for example type "whole", operator "between", values "1" and "10" give
     * "cell-content-is-whole-number() and cell-content-is-between(1,10)".
     */
    public static String eqlConditionStringForDataValidation(String op, String operator, String val1, String val2) throws XLSXException {
        // Run first so that a null or unsupported type throws before the switch on op, and type
        // "none" returns null at once.
        String dataValidationType = OdsEquivalent.eqlDataValidationType(op);
        if (dataValidationType == null) {
            return null;
        }
        // A missing operator is treated as "between", so both val1 and val2 are then used.
        if (operator == null) {
            operator = "between";
        }
        switch (op) {
            case "custom":
                return dataValidationType + "(" + val1 + ")";
            case "list":
                // A comma-separated literal list is rewritten into the ODS form: quotes are
                // stripped, each comma becomes a quoted semicolon and the whole is re-quoted, so
                // "a,b" becomes "a";"b". A value with no comma, such as a range reference, is used
                // unchanged.
                if (val1.contains(",")) {
                    val1 = val1.replaceAll("\"", "");
                    val1 = val1.replaceAll(",", "\";\"");
                    val1 = "\"" + val1 + "\"";
                }
                return dataValidationType + "(" + val1 + ")";
            case "textLength":
                // For text length the operator is appended right after the call, e.g. operator
                // "lessThan" with val1 "5" gives "cell-content-text-length()<5".
                if (operator.equals("between") || operator.equals("notBetween")) {
                    return dataValidationType + "-is-" + OdsEquivalent.eqlConditionalCellIsOperator(operator) + "(" + val1 + "," + val2 + ")";
                } else {
                    return dataValidationType + "()" + OdsEquivalent.eqlConditionalCellIsOperator(operator) + val1;
                }
            default:
                // Other types such as date, decimal, time and whole combine the type test with a
                // second content test joined by " and ".
                if (operator.equals("between") || operator.equals("notBetween")) {
                    return dataValidationType + " and cell-content-is-" + OdsEquivalent.eqlConditionalCellIsOperator(operator) + "(" + val1 + "," + val2 + ")";
                } else {
                    return dataValidationType + " and cell-content()" + OdsEquivalent.eqlConditionalCellIsOperator(operator) + val1;
                }
        }
    }

}
