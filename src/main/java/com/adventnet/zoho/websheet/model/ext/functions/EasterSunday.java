/*
 * Computes the date of Easter Sunday for a year given as a single spreadsheet argument and returns
 * it as a DATE value. Both evaluate, which evaluates the argument node against the current cell,
 * and run, which pops an argument that was already evaluated from the stack, turn the argument
 * into an int year. An empty or null argument means 2000. Both then call easterSunday, which
 * checks the range, widens two-digit years, and does integer arithmetic on the year. The
 * IllegalArgumentException it throws for an out-of-range year is rethrown as an
 * EvaluationException carrying the VALUE error string.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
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

public class EasterSunday extends PostfixMathCommand implements ScalarFunctionI, DateTimeFunctionI,
        CallbackEvaluationI {

    /**
     * Takes exactly one argument; any other count ends in a VALUE error.
     */
    public EasterSunday() {
        numberOfParameters = 1;
    }

    /**
     * Accepts years 0–99 and 1583–9956, and throws IllegalArgumentException for anything else. The
     * date is built in the default time zone at midnight.
     */
    public static Date easterSunday(int year) throws IllegalArgumentException {

        // The year fails only when it lies outside both ranges: 50 and 2024 pass, while 1500, 100
        // and 10000 throw.
        if ((year < 0 || year > 99) && (year > 9956 || year < 1583)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        // two-digit years: 0-29 map to 2000s, 30-99 to 1900s
        if (year >= 0 && year < 30) {
            year = year + 2000;
        } else if (year >= 30 && year <= 99) {
            year = year + 1900;
        }
        // Gregorian Easter date computation
        int century = year / 100;
        // Integer division makes this the year modulo 19; for 2024 it is 10.
        int golden = year - year / 19 * 19;
        int lunarCorrection = (century - 17) / 25;
        int solarCorrection = century / 4;
        int epact = (golden * 19 + (century - solarCorrection - (century - lunarCorrection) / 3) + 15) % 30;
        int epactAdjust = epact / 28;
        int limit = 29 / (epact + 1) * epactAdjust;
        int paschalDays = epact - (1 - (21 - golden) / 11 * limit) * epactAdjust;
        int offset = paschalDays - (year / 4 + year + paschalDays + 2 - century + solarCorrection) % 7;
        // Worked example for 2024: century 20, golden 10, lunarCorrection 0, solarCorrection 5,
        // epact 4, epactAdjust 0, limit 0, paschalDays 4, and offset 4 - 2521 % 7 = 3. That gives
        // month 3 and day 31, which is 31 March 2024.
        int month = (offset + 40) / 44 + 3;
        int day = offset + 28 - month / 4 * 31;
        // GregorianCalendar months start at 0, so month 3 (March) is passed as 2.
        Calendar calendar = new GregorianCalendar(year, month - 1, day);
        return calendar.getTime();
    }

    @Override
    public Object evaluate(Node node, Object variables, Evaluator eval) throws EvaluationException {
        int year = 2000;
        Value newvalue;
        int i;
        if (node.jjtGetNumChildren() == 1) {
            Node sNode = node.jjtGetChild(0);

            Object object = ((ZSEvaluator) eval).evaluate(sNode, (Cell) variables, true, false);

            if (object instanceof Value) {
                object = ((Value) object).getValue();
            }
            if (object instanceof Throwable) {
                throw new EvaluationException(((Throwable) object).getMessage());
            }
            // A null or empty argument is not an error; it means the year 2000.
            if (object == null || object instanceof ASTEmptyNode) {
                year = 2000;
            } else {
                if (object instanceof String) {
                    object = CellValueSteps.parseInput((Cell) variables, (String) object);
                    if (object == null || object instanceof String || object instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }

                }
                // For a Double, intValue truncates the year, so 2024.9 is read as 2024, and it is
                // then checked in easterSunday.
                i = FunctionUtil.objectToNumber(object).intValue();
                year = i;
            }

            // Converts the range failure into the evaluator's exception type and keeps the VALUE
            // error string as its message.
            try {
                newvalue = Value.getInstance(Cell.Type.DATE, easterSunday(year));

            } catch (IllegalArgumentException e) {
                throw new EvaluationException(e.getMessage());

            }

        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        return newvalue;
    }

    /**
     * Stack path. The single year argument is popped, text is parsed with the given locale, and
     * the DATE result is pushed back. An out-of-range year throws before anything is pushed.
     */
    @Override
    public void run(Stack<Object> inStack, Locale loc) throws EvaluationException {
        checkStack(inStack);
        int i = curNumberOfParameters;
        int year = 2000;
        Value newvalue;
        int j;
        if (i == 1) {

            Object object = inStack.pop();
            if (object instanceof Value) {
                object = ((Value) object).getValue();
            }

            if (object instanceof Throwable) {
                throw new EvaluationException(((Throwable) object).getMessage());
            }
            if (object == null || object instanceof ASTEmptyNode) {
                year = 2000;
            } else {
                if (object instanceof String) {

                    object = Value.getInstance((String) object, loc).getValue();
                    if (object == null || object instanceof String || object instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }

                }
                j = FunctionUtil.objectToNumber(object).intValue();
                year = j;

            }
            try {
                newvalue = Value.getInstance(Cell.Type.DATE, easterSunday(year));
                inStack.push(newvalue);
            } catch (IllegalArgumentException e) {
                throw new EvaluationException(e.getMessage());
            }

        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

    }

}
