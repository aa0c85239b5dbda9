/*
 * Converts a sheet's data validations into a SpreadsheetML dataValidations block appended to a
 * StringBuilder. write_dataValidations writes the count attribute from the map size and passes
 * each validation and its ranges to a DataValidationConsumer. writeDataValidation renders one
 * ContentValidation over its ranges as a dataValidation element. Its attributes cover blanks,
 * operator, error and input messages, type and sqref, followed by formula1 and an optional
 * formula2. Stored values become text through formatValue, which renders expressions as formulas
 * and anything else through toString.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.ErrorCode;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.StringJoinUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Collectors;

class DataValidationsToXML {

    public static String getValueText(Workbook wb, Object object) {
        return formatValue(wb,object);
    }

    /**
     * An Expression is cast to ExpressionImpl to reach its node, so other Expression
     * implementations throw a ClassCastException; a null value throws on toString.
     */
    private static String formatValue(Workbook wb, Object v) {

        String value = null;

        if (v instanceof Expression) {

            value = FormulaUtil.getFormula(((ExpressionImpl) v).getNode(), wb);
        } else {
            value = v.toString();
        }
        return value;
    }

    public static void writeDataValidation(StringBuilder sb, ContentValidation cE, List<Range> list) {
        writeDataValidationBody(sb, cE, list);
    }

    /**
     * Range or formula items are added as sequences; plain values are first wrapped in double
     * quotes.
     */
    private static void appendListItem(boolean range, StringJoiner join, String value) {
        if (range) {
            StringJoinUtil.addSequence(join, value);
        } else {
            StringJoinUtil.addString(join, ("\"" + value + "\""));
        }
    }

    /**
     * An empty range list gives an empty sqref, and then nothing at all is written for this
     * validation.
     */
    private static void writeDataValidationBody(StringBuilder sb, ContentValidation cE, List<Range> list) {

        // Normalized range strings are joined with single spaces, for example "A1:A10 C1:C5".
        String sqrefvalue = list.stream().map(Range::getNormalizedRangeString).collect(Collectors.joining(" "));

        if (!sqrefvalue.isEmpty()) {
            List<String> attrList;
            List<String> valList;

            attrList = new ArrayList<>();
            valList = new ArrayList<>();

            boolean isAllowEmptyCell = cE.isAllowEmptyCell();
            attrList.add("allowBlank");
            valList.add(Utility.stringValueOf.apply(Boolean.valueOf(isAllowEmptyCell)));

            // This is reached only when sqref is non-empty, so the list has at least one range to
            // supply the workbook.
            Workbook wb = list.get(0).getSheet().getWorkbook();
            List<Object> vL = cE.getValueList();

            // Starts as true and is changed only in the LIST case.
            boolean range = true;

            // Every stored value is formatted up front, even for condition types that use the
            // expression instead.
            List<String> values = vL.stream().map(i -> formatValue(wb,i))
                                                     .collect(Collectors.toList());

            int condnNum = cE.getCondnNum();
            String operator = null;
            // Uses the same numbering as the conditional-format operators; code 7 and any unlisted
            // code leave the operator attribute out, and the XML default operator is between.
            switch (condnNum) {
                case 5:
                    operator = "equal";
                    break;
                case 6:
                    operator = "notEqual";
                    break;
                case 1:
                    operator = "greaterThan";
                    break;
                case 2:
                    operator = "lessThan";
                    break;
                case 3:
                    operator = "greaterThanOrEqual";
                    break;
                case 4:
                    operator = "lessThanOrEqual";
                    break;
                case 8:
                    operator = "notBetween";
                    break;
            }

            if (operator != null) {

                attrList.add("operator");
                valList.add(operator);
            }

            DVErrorMessage errorMessage = cE.getErrorMessage();
            if (errorMessage != null) {

                boolean display = errorMessage.isDisplay();
                String title = errorMessage.getTitle();
                String text = errorMessage.getContent();

                // showErrorMessage is written only when true, since a missing attribute reads as
                // false.
                if (display) {

                    attrList.add("showErrorMessage");
                    valList.add(Utility.stringValueOf.apply(Boolean.valueOf(display)));
                }

                if (title != null) {
                    attrList.add("errorTitle");
                    valList.add(title);
                }

                if (text != null) {
                    attrList.add("error");
                    valList.add(text);
                }

                ErrorCode.MsgType msgType = errorMessage.getMessageType();

                // errorStyle is left out for ERROR, the default style, and otherwise written as
                // the type's lowercased name; a null message type would throw here.
                if (msgType != ErrorCode.MsgType.ERROR) {
                    attrList.add("errorStyle");
                    valList.add(msgType.toString().toLowerCase());
                }
            }

            DVHelpMessage helpMessage = cE.getHelpMessage();
            if (helpMessage != null) {

                boolean display = helpMessage.isDisplay();
                String title = helpMessage.getTitle();
                String text = helpMessage.getContent();

                if (display) {

                    attrList.add("showInputMessage");
                    valList.add(Utility.stringValueOf.apply(Boolean.valueOf(display)));
                }

                if (title != null) {
                    attrList.add("promptTitle");
                    valList.add(title);
                }

                if (text != null) {
                    attrList.add("prompt");
                    valList.add(text);
                }
            }
            ConditionalFormatOperator.ConditionType dataType = cE.getConditionType();
            String first = null;
            String second = null;
            // Stays "none" when the condition type is null or has no case below.
            String type = "none";

            if (dataType != null) {
                switch (cE.getConditionType()) {
                    case LIST:
                        first = null;
                        second = null;

                        // plain values are quoted; a range or formula reference is written as is
                        if (!vL.isEmpty() && !(vL.get(0) instanceof Expression)) {
                            // The first value alone decides quoting for the whole list; an empty
                            // value list keeps range true.
                            range = false;
                        }

                        StringJoiner stringJoiner = new StringJoiner(" , ");
                        // Copies range into an effectively final variable so the lambda can use
                        // it.
                        boolean isRange = range;
                        values.forEach(value -> {
                            appendListItem(isRange, stringJoiner, value);

                        });

                        String joinString = stringJoiner.toString();

                        // Plain-value lists get one more pair of quotes around the whole joined
                        // text.
                        if (!range) {
                            joinString = "\"" + joinString + "\"";
                        }

                        first = joinString;
                        type = "list";
                        break;
                    case DATE:
                        // DATE, FORMULA, TEXT and CELL validations all write their expression as a
                        // custom formula, so each requires a non-null expression.
                        String f = FormulaUtil.getFormula(cE.getExpression().getNode(), wb);
                        first = f;
                        type = "custom";
                        break;
                    case FORMULA:
                        first = FormulaUtil.getFormula(cE.getExpression().getNode(), wb);
                        type = "custom";
                        break;
                    // Numeric and length checks need at least one value; a second value is used
                    // only when there are exactly two, as in a range check with 1 and 10.
                    case DECIMAL:
                        first = values.get(0);
                        if (values.size() == 2) {
                            second = values.get(1);
                        }
                        type = "decimal";
                        break;
                    case TEXT_LENGTH:
                        first = values.get(0);
                        if (values.size() == 2) {
                            second = values.get(1);
                        }
                        type = "textLength";
                        break;
                    case WHOLENUMBER:
                        first = values.get(0);
                        if (values.size() == 2) {
                            second = values.get(1);
                        }
                        type = "whole";
                        break;

                    case TEXT:
                        String text = FormulaUtil.getFormula(cE.getExpression().getNode(), wb);
                        first = text;
                        type = "custom";
                        break;
                    case CELL:
                        String cond = FormulaUtil.getFormula(cE.getExpression().getNode(), wb);
                        first = cond;
                        type = "custom";
                        break;
                }

            }
            // type and sqref are always added last, after the optional attributes.
            attrList.add("type");
            valList.add(type);

            attrList.add("sqref");
            valList.add(sqrefvalue);

            sb.append(Utility.getTag("dataValidation", attrList.toArray(new String[0]), valList.toArray(new String[0]), false));

            // formula2 is written only when formula1 exists, and both go through
            // convertToExcelFormula.
            if (first != null) {

                first = SheetToXml.convertToExcelFormula(first);

                sb.append(Utility.getEmptyTag("formula1")).append(first).append(Utility.getCloseTag("formula1"));
                if (second != null) {

                    second = SheetToXml.convertToExcelFormula(second);

                    sb.append(Utility.getEmptyTag("formula2")).append(second).append(Utility.getCloseTag("formula2"));
                }
            }

            sb.append(Utility.getCloseTag("dataValidation"));

        }
    }

    /**
     * The TargetApi level covers Map.forEach, available on Android from API level 24. An empty map
     * writes nothing, not even an empty dataValidations element.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static void write_dataValidations(StringBuilder sb, Map<ContentValidation, List<Range>> dataValidationMap) {
        if (dataValidationMap.isEmpty()) {
            return;
        }
        //dataValidations count
        sb.append(Utility.getTag("dataValidations", new String[]{"count"}, new String[]{String.valueOf(dataValidationMap.size())}, false));

        dataValidationMap.forEach(new DataValidationConsumer(sb));
        sb.append(Utility.getCloseTag("dataValidations"));

    }
}
