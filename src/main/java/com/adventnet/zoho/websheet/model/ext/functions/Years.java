/*
 * Computes a signed count of whole years between two date arguments for a spreadsheet formula.
 * evaluate evaluates each child through ZSEvaluator, unwraps Value results, rethrows error
 * objects, and parses literal text against the cell. It then turns the start date, the end date
 * and the optional basis into two Dates and an int. years orders the dates so calculateYears
 * receives the earlier one first, and negates the result when they were swapped. The int result is
 * wrapped as a FLOAT Value; run only logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Years extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, DateTimeFunctionI {

    public static Logger logger = Logger.getLogger(Years.class.getName());

    public Years() {
        // Three parameters are declared, but evaluate reads the basis only when exactly three
        // children are present, so the basis is optional.
        this.numberOfParameters = 3;
    }
    
    /**
     * The caller must pass startDate no later than endDate. Basis 1 subtracts calendar years only;
     * any other basis drops one year when the end's month and day fall before the start's.
     * Example: 2020-05-10 to 2023-05-09 gives 3 with basis 1, but 2 otherwise, because the months
     * match and day 9 is before day 10.
     */
    private static int calculateYears(Date startDate, Date endDate, int basis) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        int diffY = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR);
        if (basis == 1) {
            return diffY;
        }

        // No year is dropped when diffY is 0, so two dates in the same year give 0. An earlier end
        // month always drops one, so 2020-08 to 2021-03 gives 0.
        if((endCal.get(Calendar.MONTH) <= startCal.get(Calendar.MONTH)) && diffY !=0) {
            if(endCal.get(Calendar.MONTH) == startCal.get(Calendar.MONTH) && endCal.get(Calendar.DATE) >= startCal.get(Calendar.DATE))
                return diffY;
            else
                diffY = diffY-1;
        }
        return diffY;
    }

    /**
     * Equal dates fail after(), so they take the swapped branch and give -0, which is 0. A
     * reversed pair such as 2023-05-10 to 2020-05-10 gives -3.
     */
    public static int years(Date startDate, Date endDate, int basis) {
        if (endDate.after(startDate))
            return calculateYears(startDate, endDate, basis);
        else
            return -1*calculateYears(endDate, startDate, basis);
    }
    
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {

        int childCount = node.jjtGetNumChildren();

        Date startDate;
        Date endDate;
        int basis = 0;
        Object arg[] = new Object[childCount];

        /* Arrangement of Arguments in array
        arg[0] => Starting Date
        arg[1] => Ending Date
        arg[2] => basis
        */
        for (int i = 0; i < childCount; i++) {
            Node child = node.jjtGetChild(i);
            Object object = ((ZSEvaluator) evaluator).evaluate(child, (Cell)data, true, false);

            if(object instanceof Value) {
                object = ((Value) object).getValue();
            }
            if (object instanceof Throwable) {
                throw new EvaluationException(((Throwable) object).getMessage());
            }
            // Only literal text constants are parsed here; text that comes from other nodes stays
            // a String and is ignored below, leaving the default date.
            if (child instanceof ASTConstant && object instanceof String) {
                // resolve the text argument against the cell
                object = CellValueSteps.parseInput((Cell) data, (String) object);
                if (object == null || object instanceof String || object instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            arg[i] = object;
        }

        // The date for serial number 0 is the default for any argument that is null or text.
        startDate = DateUtil.convertNumberToDate(0);
        endDate = DateUtil.convertNumberToDate(0);
        Object obj = arg[0];
        if (obj != null && !(obj instanceof String)) {
            startDate = FunctionUtil.objectToDate(obj);
        }

        obj = arg[1];
        // The end date also treats an ASTEmptyNode, an omitted argument, as absent and keeps the
        // default.
        if (obj != null && !(obj instanceof ASTEmptyNode) && !(obj instanceof String)) {
            endDate = FunctionUtil.objectToDate(obj);
        }

        if(childCount == 3) {
            obj = arg[2];
            if (obj != null && !(obj instanceof String)) {
                // intValue truncates the basis, so 1.9 counts as 1, and any result other than 1
                // uses the month/day comparison.
                basis = FunctionUtil.objectToNumber(obj).intValue();
            }
        }
        return Value.getInstance(Cell.Type.FLOAT,years(startDate, endDate, basis));
    }

    @Override
    public void run(Stack<Object> inStack, Locale functionLocale) throws EvaluationException {
        logger.info("YEARS : should not call run.");
    }
}
