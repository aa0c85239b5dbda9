/*
 * Counts the weeks in a date's year under ISO-style rules, giving 52 or 53. evaluate and run each
 * accept exactly one argument. Each unwraps the argument, rethrows an error and turns a blank into
 * 0. Text is parsed, by evaluate with CellValueSteps.parseInput against the formula cell and by
 * run with Value.getInstance and the locale. The value is then reduced to a number and a date
 * before weeksInYear is called; run pushes its result onto the stack.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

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
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class WeeksInYear extends PostfixMathCommand implements ScalarFunctionI, DateTimeFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(WeeksInYear.class.getName());

    public WeeksInYear() {
        this.numberOfParameters = 1;
    }

    public static void main(String args[]){
        // Date(String) reads this as month/day/year, February 1 2009. That year's December 31 is a
        // Thursday in ISO week 53, so 53 is logged.
        logger.info("weeks: " + weeksInYear(new Date("2/1/2009")));
    }

    /**
     * Moves the date to December 31 of its own year and reads its week with Monday starting the
     * week and at least 4 days in week 1. For 2009, Thursday December 31 is in week 53. For 2008,
     * Wednesday December 31 falls in the week holding Thursday January 1 2009, which is week 1, so
     * 52 is returned.
     */
    public static int weeksInYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        calendar.setMinimalDaysInFirstWeek(4);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        // December 31 falling into week 1 of the next year means the year has 52 weeks
        if (week == 1) {
            return 52;
        }
        return week;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator)
            throws EvaluationException {
        // Any count other than one is rejected with VALUE before the argument is evaluated.
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node childNode = node.jjtGetChild(0);
        Object child = ((ZSEvaluator) evaluator).evaluate(childNode, (Cell) data, true, false);
        if (child instanceof Value){
            child = ((Value) child).getValue();
        }
        if (child instanceof Throwable) {
            throw new EvaluationException(((Throwable) child).getMessage());
        }
        // A blank argument becomes 0, so it yields the weeks of the year that serial 0 converts
        // to.
        if (child == null) {
            child = 0;
        }
        if (child instanceof String) {
            child = CellValueSteps.parseInput((Cell) data, (String) child);
            if(child == null || child instanceof String || child instanceof Throwable){
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        // The argument is reduced to a double before becoming a date, so the year is taken from
        // that number's date.
        Date date = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(child).doubleValue());
        return Value.getInstance(Cell.Type.FLOAT, weeksInYear(date));
    }

    @Override
    public void run(Stack<Object> aStack, Locale locale) throws EvaluationException {
        // Exactly one operand must be on the stack; otherwise VALUE is raised.
        if (aStack.size() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object param = aStack.pop();
        if (param instanceof Value){
            param = ((Value) param).getValue();
        }
        if (param instanceof Throwable) {
            throw new EvaluationException(((Throwable) param).getMessage());
        }
        if (param == null) {
            param = 0;
        }
        if (param instanceof String) {
            // Text is parsed under the given locale; a result that is still text, null or an error
            // raises VALUE.
            param = Value.getInstance((String) param, locale).getValue();
            if(param == null || param instanceof String || param instanceof Throwable){
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        Date date = FunctionUtil.objectToDate(FunctionUtil.objectToNumber(param).doubleValue());
        aStack.push(Value.getInstance(Cell.Type.FLOAT, weeksInYear(date)));
    }
}
