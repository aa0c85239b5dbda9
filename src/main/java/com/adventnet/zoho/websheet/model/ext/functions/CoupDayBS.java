/*
 * Computes the number of days from the start of the coupon period up to the settlement date.
 * evaluate accepts three or four arguments, turns each into a value and calls the four-argument
 * coupDayBS. That overload validates the inputs, gets the period's start date from CoupPCD.coupPCD
 * and counts days with the three-argument overload according to the basis.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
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

public class CoupDayBS extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI{
    
    public static Logger logger = Logger.getLogger(CoupDayBS.class.getName());
    
    public CoupDayBS() {

	// A variable argument count; evaluate itself accepts only 3 or 4 children.
	numberOfParameters = -1; 
    }
    
    /**
     * Returns number of days from beginning of coupon period to settlement date.
     */
    public static long coupDayBS(Date settlement, Date maturity,int methodInt) {
        // Called from the four-argument overload with the period start as settlement and the real
        // settlement date as maturity. The Calendar only carries the second date through
        // unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(maturity);
            
        // Basis 0 and 4 use Days360.days360 with its flag false and true; every other basis uses
        // Days.days with the second date first.
        if(methodInt==0) {
            return Days360.days360(settlement, calendar.getTime(), false);
        }
        if(methodInt==4){
            return Days360.days360(settlement, calendar.getTime(), true); 
        }
        return (long) Days.days(calendar.getTime(), settlement);
    }

    @Override
    public Object evaluate(Node node, Object arg1, Evaluator jep) throws EvaluationException {
        int childNums = node.jjtGetNumChildren();
        // Any other argument count falls through to the NAME error at the end.
        if (childNums == 3 || childNums == 4) {
            Object[] childRslt = new Object[childNums];
            for (int index = 0; index < childNums; index++) {
                Node child = node.jjtGetChild(index);
                // Each argument is evaluated as a scalar.
                Object evResult = ((ZSEvaluator) jep).evaluate(child, (Cell) arg1, true, false);
                if (evResult instanceof Value) {
                    evResult = ((Value) evResult).getValue();
                }
                // Any null or empty argument gives the NUM error, except a null basis.
                if ((index != 3 && evResult == null) || evResult instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                } else if (evResult instanceof Throwable) {
                    throw new EvaluationException(((Throwable) evResult).getMessage());
                } else if (evResult instanceof String) {
                    // Text is parsed in the cell's context. If the result is still text, is an
                    // error or is null, the function gives VALUE.
                    evResult = CellValueSteps.parseInput((Cell) arg1, (String) evResult);
                    if (evResult == null || evResult instanceof String || evResult instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                childRslt[index] = evResult;
            }
            Date settlementDate = CellValueSteps.toDate(childRslt[0]);
            Date maturityDate = CellValueSteps.toDate(childRslt[1]);
            // Frequency and basis are cut to int, e.g. 2.9 becomes 2.
            int frequencyInt = FunctionUtil.objectToNumber(childRslt[2]).intValue();
            // Basis defaults to 0 when omitted or given as null.
            int methodInt = 0;
            if (childNums == 4) {
                Object method = childRslt[3];
                if (method != null) {
                    methodInt = FunctionUtil.objectToNumber(method).intValue();
                }
            }
            try {
                // Validation failures arrive as IllegalArgumentException carrying the NUM string
                // and are rethrown as EvaluationException.
                return Value.getInstance(Cell.Type.FLOAT, coupDayBS(settlementDate, maturityDate, frequencyInt, methodInt));
            } catch (IllegalArgumentException ex) {
                throw new EvaluationException(ex.getMessage());
            }
        }

        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    }

    @Override
    public void run(Stack<Object> args, Locale loc) throws EvaluationException {
        logger.info("COUPDAYBS : should not call run.");
        return;
    }
    
    public static long coupDayBS(Date settlement, Date maturity, int frequencyInt, int methodInt) {
        // Maturity before settlement, basis outside 0 to 4, or frequency other than 1, 2 or 4
        // gives NUM; equal dates pass.
        if (maturity.before(settlement) || methodInt < 0 || methodInt > 4 || !(frequencyInt == 1 || frequencyInt == 2 || frequencyInt == 4)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        // coupPCD returns a serial number, turned back into a Date for the day count.
        Date pcd = DateUtil.convertNumberToDate(CoupPCD.coupPCD(settlement, maturity, frequencyInt, methodInt));
        return coupDayBS(pcd, settlement, methodInt);
    }

}
