/*
 * Computes the principal part of one chosen payment of a loan. evaluate evaluates four to six
 * scalar arguments, unwraps Values, rejects error values and parses text. It then passes rate,
 * period, total periods, present value, future value and type to the static ppmt. ppmt gets the
 * full payment from PMT.pmt and walks the balance forward period by period, so it shares PMT's DIV
 * error for zero periods.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class PPMT extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI, PartiallyExclusiveFunctionI {

    public static Logger logger = Logger.getLogger(PPMT.class.getName());

    public PPMT() {
        numberOfParameters = -1;
    }

    /**
     * Works with absolute values. On each of per steps the interest is rate times the remaining
     * balance, except that the first step has no interest when type is nonzero. The principal is
     * the payment minus that interest, and the balance drops by the principal. Example: rate 0.1,
     * per 1, nper 2, pv 1000, fv 0 and type 0 give a payment of 576.19, interest of 100 and a
     * principal of 476.19, which is returned as -476.19.
     */
    public static double ppmt (double rate, int per, double nper, double pv, double fv, int type) throws IllegalArgumentException {
        double payment = Math.abs(PMT.pmt(rate, nper, pv, fv, type)), pbal = Math.abs(pv), interest = 0, pmt = 0;
        // When per is 0 or negative the loop does not run, so pmt stays 0 and the result is zero.
        for (int i = 1; i <= per; i++) {
            interest = ((i == 1) && (type != 0)) ? 0 : rate * pbal;
            pmt = payment - interest;
            pbal = pbal - pmt;
        }
        // The result is negative when pv is positive, or when pv is zero and fv is positive;
        // otherwise it keeps the positive sign of the loop result.
        return ((pv > 0) || ((pv == 0) && (fv > 0))) ? pmt * -1 : pmt;
    }
    @Override
    public boolean checkNumberOfParameters(int n) {
        return (n == 4 || n == 5 || n == 6);
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int nChild = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(nChild)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object params[] = new Object[nChild];
        for (int i = 0; i < nChild; i++) {
            Node curNode = node.jjtGetChild(i);
            ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
            Cell      referredCell  = (Cell) data;
            Object param = zsEvaluator.evaluate(curNode, referredCell, true, false);
            if (param instanceof Value) {
                param = ((Value)param).getValue();
            }
            // A missing period or total periods gives NUM, while any other missing argument
            // becomes 0. This check runs before the error and text checks.
            if (param == null || param instanceof ASTEmptyNode) {
                if ((i == 1) || (i == 2)) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
                param = 0;
            }
            if (param instanceof Throwable) {
                throw new EvaluationException(((Throwable)param).getMessage());
            }
            if (param instanceof String) {
                param = CellValueSteps.parseInput(referredCell, (String)param);
                if ((param == null) || (param instanceof String) || (param instanceof Throwable)) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            params[i] = param;
        }
        double rate = FunctionUtil.objectToNumber(params[0]).doubleValue();
        // intValue truncates, so a period of 2.7 selects period 2.
        int period = FunctionUtil.objectToNumber(params[1]).intValue();
        double nper = FunctionUtil.objectToNumber(params[2]).doubleValue();
        double pv = FunctionUtil.objectToNumber(params[3]).doubleValue();
        double fv = 0.0;
        int type = 0;
        // fv and type stay 0 unless a fifth or sixth argument is given.
        if (nChild > 4) {
            fv = FunctionUtil.objectToNumber(params[4]).doubleValue();
            if (nChild > 5) {
                type = FunctionUtil.objectToNumber(params[5]).intValue();
            }
        }
        try {
            return Value.getInstance(Cell.Type.CURRENCY, Double.valueOf(ppmt(rate, period, nper, pv, fv, type)));
        }
        catch (IllegalArgumentException iae) {
            throw new EvaluationException(iae.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale)
           throws EvaluationException {
        // run only logs and leaves the stack untouched, so results come from evaluate alone.
        logger.info("PPMT : should not call run.");
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int totalArgs) {
        // Only the present value, at index 3, is reported as non-exclusive.
        return (index == 3);
    }
}
