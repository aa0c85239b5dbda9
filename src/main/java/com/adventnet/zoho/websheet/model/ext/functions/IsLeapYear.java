/*
 * Tests whether the year of a date argument is a leap year and returns 1 or 0 as a FLOAT Value,
 * not a BOOLEAN. Both paths unwrap the argument, rethrow an error value as an EvaluationException,
 * convert text to a non-text value, and turn the result into a Date with
 * FunctionUtil.objectToDate. evaluate converts text with Editor.toValue and the context cell,
 * while run uses Value.getInstance with the call's locale. The static isLeapYear does the year
 * test for both paths.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.Editor;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;

public class IsLeapYear extends PostfixMathCommand implements ScalarFunctionI, DateTimeFunctionI, CallbackEvaluationI {

    public IsLeapYear() {
        super();
        numberOfParameters = 1;
    }

    public static int isLeapYear(Date date) {
        // The calendar uses the default time zone, so the year is read in that zone;
        // GregorianCalendar.isLeapYear then applies the Gregorian rule after its cutover:
        // divisible by 4, except years divisible by 100 unless also divisible by 400.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        if (calendar.isLeapYear(calendar.get(Calendar.YEAR))) {
            return 1;
        }
        return 0;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int nargs = node.jjtGetNumChildren();
        if (nargs != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        Object evaluatedValue = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false);
        Object result = evaluatedValue instanceof Value ? ((Value) evaluatedValue).getValue() : evaluatedValue;
        if (result instanceof Throwable) {
            throw new EvaluationException(((Throwable) result).getMessage());
        } else if (result instanceof String) {
            result = Editor.toValue((Cell) data, (String) result);
            // Text that stays text, converts to null or converts to an error is the VALUE error.
            if ((result == null) || ((result instanceof String) || (result instanceof Throwable))) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        // A blank argument leaves result null and falls back to Date(0), the epoch instant, whose
        // year is not a leap year in any time zone, so blank input gives 0 rather than an error.
        Date dateValue = new Date(0);
        if (result != null) {
            dateValue = FunctionUtil.objectToDate(result);
        }
        // The integer 1 or 0 is wrapped as FLOAT, so the result is numeric rather than a logical
        // value.
        return Value.getInstance(Cell.Type.FLOAT, Integer.valueOf(isLeapYear(dateValue)));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Here the argument count is checked before checkStack, the reverse order of IsEven's run;
        // either way a count other than one is the VALUE error.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);
        Object evaluatedValue = stack.pop();
        Object result = evaluatedValue instanceof Value ? ((Value) evaluatedValue).getValue() : evaluatedValue;
        if (result instanceof Throwable) {
            throw new EvaluationException(((Throwable) result).getMessage());
        } else if (result instanceof String) {
            // Text is parsed with the call's locale, since run receives no context cell.
            result = Value.getInstance((String) result, locale).getValue();
            if ((result == null) || ((result instanceof String) || (result instanceof Throwable))) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        Date dateValue = new Date(0);
        if (result != null) {
            dateValue = FunctionUtil.objectToDate(result);
        }
        stack.push(Value.getInstance(Cell.Type.FLOAT, Integer.valueOf(isLeapYear(dateValue))));
    }
}
