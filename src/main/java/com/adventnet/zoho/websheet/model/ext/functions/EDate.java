/*
 * Implements a two-argument spreadsheet function that moves a date by a whole number of months and
 * returns the resulting day as a serial number. The parser can call either evaluate, which
 * evaluates the two argument nodes itself against the current cell, or run, which takes arguments
 * that were already evaluated from the operand stack. Both paths unwrap Value objects, rethrow
 * error values, parse text into numbers or dates, and pass the start date and month count to
 * eDate. A missing start date falls back to the date for serial number 0, and a missing month
 * count falls back to 0.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class EDate extends PostfixMathCommand implements ScalarFunctionI, DateTimeFunctionI,
        PartiallyExclusiveFunctionI, CallbackEvaluationI {
    /**
     * Declares exactly two arguments; both entry points also reject any other count with a VALUE
     * error.
     */
    public EDate() {
        numberOfParameters = 2;
    }

    /**
     * Calendar.add keeps the day of month when the target month has it and otherwise clamps to
     * that month's last day, so Jan 31 plus 1 gives Feb 28 (Feb 29 in a leap year), and a negative
     * count moves backwards. Calendar.getInstance works in the JVM's default time zone. The result
     * is turned into a serial number, and longValue drops any fractional part, so a time of day on
     * the start date does not carry into the result.
     */
    public static long eDate(Date dateofStart, int months) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateofStart);

        calendar.add(Calendar.MONTH, months);

        Date result = calendar.getTime();
        return DateUtil.convertDateToNumber(result).longValue();
    }

    /**
     * Evaluates each argument node against the current cell, so text can be parsed with that
     * cell's context. Both variables and eval are cast without checks, so this path needs a Cell
     * and a ZSEvaluator.
     */
    @Override
    public Object evaluate(Node node, Object variables, Evaluator eval) throws
            EvaluationException {
        double months = 0;
        Date dateofstart = null;
        Value newvalue;
        int i;
        if (node.jjtGetNumChildren() == 2) {
            Node sNode = node.jjtGetChild(0);

            Object object1 = ((ZSEvaluator) eval).evaluate(sNode, (Cell) variables, true, false);
            Object object2 = ((ZSEvaluator) eval).evaluate(node.jjtGetChild(1), (Cell) variables, true, false);
            if (object1 instanceof Value) {
                object1 = ((Value) object1).getValue();
            }
            if (object2 instanceof Value) {
                object2 = ((Value) object2).getValue();
            }
            // An error value in either argument is rethrown with its own message, so an upstream
            // error propagates instead of being read as input.
            if (object1 instanceof Throwable) {
                throw new EvaluationException(((Throwable) object1).getMessage());
            }
            if (object2 instanceof Throwable) {
                throw new EvaluationException(((Throwable) object2).getMessage());
            }
            // Text must parse to something that is neither text nor an error; a word that stays a
            // String fails with VALUE.
            if (object1 instanceof String) {
                object1 = CellValueSteps.parseInput((Cell) variables, (String) object1);
                if (object1 == null || object1 instanceof String || object1 instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }

            if (object2 instanceof String) {
                object2 = CellValueSteps.parseInput((Cell) variables, (String) object2);
                if (object2 == null || object2 instanceof String || object2 instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }

            }
            // Null arguments are not errors. The start date defaults to serial 0, and the month
            // count defaults to the local months, which is 0.
            dateofstart = DateUtil.convertNumberToDate(0);
            dateofstart = (object1 != null) ? CellValueSteps.toDate(object1) : dateofstart;

            // For a Double, intValue truncates toward zero, so 2.9 months adds 2 and -1.5 adds -1.
            i = (object2 != null) ? FunctionUtil.objectToNumber(object2).intValue() : (int) months;
            newvalue = Value.getInstance(Cell.Type.FLOAT, eDate(dateofstart, i));

            return newvalue;
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
    }

    /**
     * Only the first argument, the start date, is reported as non-exclusive; argNum is never
     * consulted.
     */
    @Override
    public boolean isNonExclusiveArgument(int position, int argNum) {
        if (position == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stack path. The second argument is on top of the stack, so it is popped before the first.
     * Text is parsed with Value.getInstance under the given locale instead of through a cell, and
     * the FLOAT result is pushed back for the caller.
     */
    @Override
    public void run(Stack<Object> inStack, Locale loc)
            throws EvaluationException {
        checkStack(inStack);
        int i = curNumberOfParameters;

        double months = 0;
        Date dateofstart = null;
        int j;
        Value newvalue;
        if (i == 2) {

            Object object2 = inStack.pop();
            Object object1 = inStack.pop();

            if (object1 instanceof Value) {
                object1 = ((Value) object1).getValue();
            }
            if (object2 instanceof Value) {
                object2 = ((Value) object2).getValue();
            }
            if (object1 instanceof Throwable) {
                throw new EvaluationException(((Throwable) object1).getMessage());
            }

            if (object2 instanceof Throwable) {
                throw new EvaluationException(((Throwable) object2).getMessage());
            }

            if (object1 instanceof String) {

                object1 = Value.getInstance((String) object1, loc).getValue();
                if (object1 == null || object1 instanceof String || object1 instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            if (object2 instanceof String) {

                object2 = Value.getInstance((String) object2, loc).getValue();
                if (object2 == null || object2 instanceof String || object2 instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }

            }

            dateofstart = DateUtil.convertNumberToDate(0);
            dateofstart = (object1 != null) ? CellValueSteps.toDate(object1) : dateofstart;
            j = (object2 != null) ? FunctionUtil.objectToNumber(object2).intValue() : (int) months;

            newvalue = Value.getInstance(Cell.Type.FLOAT, eDate(dateofstart, j));
            inStack.push(newvalue);

        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

    }

}
