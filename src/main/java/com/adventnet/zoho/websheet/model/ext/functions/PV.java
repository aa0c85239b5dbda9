/*
 * Computes the present value of a series of equal payments plus an optional future amount, given a
 * rate, a number of periods and a payment. evaluate evaluates three to five scalar arguments,
 * unwraps Values and turns null or empty arguments into 0. It rethrows error values, parses text
 * into numbers and then calls the static pv. The result is returned as a currency Value, and any
 * IllegalArgumentException message becomes an EvaluationException.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import androidx.compose.ui.graphics.SpreadsheetFunctionSteps;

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

public class PV extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI, PartiallyExclusiveFunctionI {

    public static Logger logger = Logger.getLogger(PV.class.getName());

    public PV() {
        numberOfParameters = -1;
    }

    /**
     * type is narrowed to 0 or 1 before use. A zero rate takes the linear branch, and any other
     * rate goes through the compound formula.
     */
    public static double pv (double rate, double nPeriod, double pmt, double futureValue, int type) throws IllegalArgumentException {
        if (type != 0) {
            type = 1;
        }
        double result = 0.0;
        // At a zero rate the value is linear. For example, rate 0, nPeriod 10, pmt
        // -100 and futureValue 0 give 1000. This branch also keeps rate out of the divisor below.
        if (rate == 0) {
            result = -futureValue - nPeriod * pmt;
        }
        else {
            // x is the compound growth factor. For example, rate 0.1 and nPeriod 2 give 1.21, and
            // the result is then (-futureValue - 0.21 * typeFactor / 0.1) / 1.21.
            double x = Math.pow((rate + 1), nPeriod);
            // typeFactor comes from SpreadsheetFunctionSteps.productPlusTimes with the narrowed
            // type, rate, 1.0 and pmt.
            double typeFactor = SpreadsheetFunctionSteps.productPlusTimes(type, rate, 1.0, pmt);
            result = (-futureValue - (x - 1.0) * typeFactor / rate) / x;
        }
        return result;
    }
    @Override
    public boolean checkNumberOfParameters(int n) {
        return (n == 3 || n == 4 || n == 5);
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator)
           throws EvaluationException {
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
                param = ((Value) param).getValue();
            }
            // Unlike PPMT, every missing argument here becomes 0, including nPeriod. With nPeriod
            // 0, x is 1 and the result is -futureValue at any rate.
            if (param == null || param instanceof ASTEmptyNode) {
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
        double nPeriod = FunctionUtil.objectToNumber(params[1]).doubleValue();
        double pmt = FunctionUtil.objectToNumber(params[2]).doubleValue();
        double futureValue = 0.0;
        int type = 0;
        // futureValue and type stay 0 unless a fourth or fifth argument is given.
        if (nChild > 3) {
            futureValue = FunctionUtil.objectToNumber(params[3]).doubleValue();
            if (nChild > 4) {
                type = FunctionUtil.objectToNumber(params[4]).intValue();
            }
        }
        try {
            return Value.getInstance(Cell.Type.CURRENCY, Double.valueOf(pv(rate, nPeriod, pmt, futureValue, type)));
        }
        catch (IllegalArgumentException iae) {
            throw new EvaluationException(iae.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale)
           throws EvaluationException {
        // run only logs and leaves the stack untouched, so results come from evaluate alone.
        logger.info("PV : should not call run.");
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int totalArgs) {
        // With five arguments both pmt (index 2) and futureValue (index 3) are non-exclusive; with
        // three or four arguments only pmt is.
        return (totalArgs == 5) ? ((index == 2) || (index == 3)) : index == 2;
    }
}
