/*
 * Returns the calendar year of a date argument. Two entry points follow the same steps: evaluate
 * for callback evaluation and run for the stack path. Each unwraps a Value, rethrows an error,
 * uses the date for serial 0 when the argument is empty, parses text into a value, and converts
 * with FunctionUtil.objectToDate. year then reads the YEAR field from a Calendar, and the result
 * is returned as a FLOAT.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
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
import java.util.logging.Logger;

/**
 *     Year returns the year component of a specified date.
 *
 * Syntax
 *
 * Year(number)
 *
 * Number is required. It is a date for which you want to find the year.
 *
 */
public class Year extends PostfixMathCommand implements ScalarFunctionI, DateTimeFunctionI, CallbackEvaluationI{
    
    public static Logger  logger                        =   Logger.getLogger(Year.class.getName());
    
    public Year() {
        super();
        numberOfParameters = 1;
    }

    /**
     * Calendar.getInstance uses the JVM's default time zone and locale. A date near a year
     * boundary can therefore give a different year under a different default zone.
     */
    public static int year(Date sDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(sDate);
        return cal.get(Calendar.YEAR);
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        // Any argument count other than one gives VALUE.
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        Object dateo = ((ZSEvaluator) eval).evaluate(child, (Cell) data, true, false);
        if (dateo instanceof Value) {
            dateo = ((Value) dateo).getValue();
        }
        if (dateo instanceof Throwable) {
            throw new EvaluationException(((Throwable) dateo).getMessage());
        }
        // The fallback used when the argument is null, meaning an empty cell.
        Date date = DateUtil.convertNumberToDate(0);
        if (dateo != null) {
            // Here text is parsed by CellValueSteps.parseInput with the cell. run instead parses it with
            // Value.getInstance and the locale. Both reject a null, text or error result with
            // VALUE.
            if (dateo instanceof String) {
                String date_s = (String) dateo;
                dateo = CellValueSteps.parseInput((Cell) data, date_s);
                if (dateo == null || dateo instanceof String || dateo instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            date = FunctionUtil.objectToDate(dateo);
        }

        return Value.getInstance(Cell.Type.FLOAT, year(date));
    }

    @Override
    public void run(Stack<Object> inStack, Locale lc) throws EvaluationException {
        // curNumberOfParameters is the count Jep set for this call. It is checked before anything
        // is popped.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(inStack);
        Object dateo = inStack.pop();
        if (dateo instanceof Value) {
            dateo = ((Value) dateo).getValue();
        }
        if (dateo instanceof Throwable) {
            throw new EvaluationException(((Throwable) dateo).getMessage());
        }
        Date date = DateUtil.convertNumberToDate(0);
        if (dateo != null) {
            if (dateo instanceof String) {
                dateo = Value.getInstance((String) dateo, lc).getValue();
                if (dateo == null || dateo instanceof String || dateo instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            date = FunctionUtil.objectToDate(dateo);
        }

        // Pushes the year as a FLOAT in place of the popped argument.
        inStack.push(Value.getInstance(Cell.Type.FLOAT, year(date)));
    }
}
