/*
 * Implements a two-argument spreadsheet function that returns the last day of the month lying a
 * given number of months from a start date, as a serial number. evaluate evaluates the argument
 * nodes against the current cell, while run pops arguments that were already evaluated off the
 * operand stack. Both paths unwrap Value objects, rethrow error values, parse text arguments, and
 * then call eoMonth. A null start date becomes the date for serial 0, and a null month count
 * becomes 0.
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

public class EOMonth extends PostfixMathCommand implements ScalarFunctionI, DateTimeFunctionI,
        PartiallyExclusiveFunctionI, CallbackEvaluationI {
    /**
     * Fixes the argument count at two; each entry point throws VALUE for any other count.
     */
    public EOMonth() {
        numberOfParameters = 2;
    }

    /**
     * The months are added first and the day is set afterwards, so getActualMaximum measures the
     * target month, not the start month. For example, 15 Jan plus 1 becomes 15 Feb and then 28 Feb
     * (29 in a leap year); plus 0 gives 31 Jan; -1 gives 31 Dec of the year before. As in the
     * date-shift function, longValue drops any time-of-day fraction from the serial number.
     */
    public static long eoMonth(Date dateofstart, int months) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateofstart);

        calendar.add(Calendar.MONTH, months);

        int lastdate = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.DATE, lastdate);
        Date result = calendar.getTime();

        return DateUtil.convertDateToNumber(result).longValue();
    }

    /**
     * Cell-context path. Each child node is evaluated with the current Cell, and that Cell is
     * later used to parse text arguments.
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
            // Rethrowing here keeps an error from a referenced cell as the function's own error
            // instead of a generic VALUE.
            if (object1 instanceof Throwable) {
                throw new EvaluationException(((Throwable) object1).getMessage());
            }

            if (object2 instanceof Throwable) {
                throw new EvaluationException(((Throwable) object2).getMessage());
            }
            // Text that parses to nothing, to a String, or to an error is rejected with VALUE; a
            // numeric or date string goes on as that value.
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

            // Nulls are substituted, not rejected: the start date defaults to serial 0, and the
            // month count defaults to the local months, which is 0.
            dateofstart = DateUtil.convertNumberToDate(0);
            dateofstart = (object1 != null) ? CellValueSteps.toDate(object1) : dateofstart;
            // For a Double, intValue truncates toward zero, so 1.7 months counts as 1.
            i = (object2 != null) ? FunctionUtil.objectToNumber(object2).intValue() : (int) months;

            newvalue = Value.getInstance(Cell.Type.FLOAT, eoMonth(dateofstart, i));
            return newvalue;
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
    }

    /**
     * Returns true only for position 0, the start date argument.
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
     * Stack path. The month count is on top, so it is popped before the start date. Text is parsed
     * with the supplied locale, and the FLOAT month-end serial is pushed back.
     */
    @Override
    public void run(Stack<Object> inStack, Locale loc)
            throws EvaluationException {
        checkStack(inStack);
        int i = curNumberOfParameters;
        double months = 0;
        Date dateofstart = null;
        Value newvalue;
        int j;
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

            newvalue = Value.getInstance(Cell.Type.FLOAT, eoMonth(dateofstart, j));
            inStack.push(newvalue);

        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

    }

}
