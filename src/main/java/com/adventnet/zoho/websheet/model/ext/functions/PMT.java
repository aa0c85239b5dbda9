/*
 * Computes the periodic payment for a loan or investment from a rate, a number of periods, a
 * present value, an optional future value and an optional payment timing. evaluate evaluates each
 * argument node as a scalar, unwraps Values, rethrows error values and parses text into numbers.
 * It then leaves missing or empty arguments at zero and calls the static pmt. PPMT also calls pmt,
 * so any change to its sign or timing handling affects both functions. An IllegalArgumentException
 * from pmt carries an error string, which evaluate rethrows as an EvaluationException, and a
 * successful result is returned as a currency Value.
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
import com.singularsys.jep.functions.Power;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PMT extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI, PartiallyExclusiveFunctionI {

    public static final Logger LOGGER = Logger.getLogger(PMT.class.getName());

    public PMT() {
        numberOfParameters = -1;
    }

    /**
     * The result follows the cash-flow sign convention, so a positive present value gives a
     * negative payment. Example: r 0.1, nperiod 2, presentValue 1000, futureValue 0 and type 0
     * give (-1000 * 1.21 - 0) / (1 * (0.21 / 0.1)), which is -1210 / 2.1, about -576.19.
     */
    public static double pmt (double r, double nperiod, double presentValue, double futureValue, int type) throws IllegalArgumentException {
        // Zero periods would break both formulas: the zero-rate branch divides by nperiod, and in
        // the other branch (1 + r)^0 - 1 makes the divisor zero. Both cases give DIV.
        if (nperiod == 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        // With no interest the loan and future value are paid off in equal parts.
        if (r == 0) {
            return -(presentValue + futureValue) / nperiod;
        }
        // Any nonzero type is treated as 1. This runs after the zero-rate return, so the timing
        // has no effect when r is 0.
        if (type != 0) {
            type = 1;
        }
        // For type 1 the divisor gains a factor of 1 + r, so a payment at the start of each period
        // is smaller in size than one at the end.
        double rtType = 1 + r * type;
        double rtRaiseToPowerN = ((Number) new Power().power(1 + r, nperiod)).doubleValue();
        return ((-1 * presentValue) * rtRaiseToPowerN - futureValue) / (rtType * ((rtRaiseToPowerN - 1) / r));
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
            // Every argument is evaluated as a scalar, so a range argument arrives as a single
            // value rather than as a set of cells.
            Object param = zsEvaluator.evaluate(curNode, referredCell, true, false);
            if (param instanceof Value) {
                param = ((Value)param).getValue();
            }
            if (param instanceof Throwable) {
                throw new EvaluationException(((Throwable)param).getMessage());
            }
            // Text is converted through CellValueSteps.parseInput. A result that is null, still text or an error gives
            // VALUE.
            if (param instanceof String) {
                param = CellValueSteps.parseInput(referredCell, (String)param);
                if ((param == null) || (param instanceof Throwable) || (param instanceof String)) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            params[i] = param;
        }
        double rateValue = 0.0;
        double nPeriodValue = 0.0;
        double presentValue = 0.0;
        double futureValue = 0.0;
        int dueValue = 0;
        Object tempParam = params[0];
        // A null value or an ASTEmptyNode leaves the zero default for that argument. The same
        // check is repeated for each of the five positions.
        if (tempParam != null && !(tempParam instanceof ASTEmptyNode)) {
            rateValue = FunctionUtil.objectToNumber(tempParam).doubleValue();
        }
        tempParam = params[1];
        if (tempParam != null && !(tempParam instanceof ASTEmptyNode)) {
            nPeriodValue = FunctionUtil.objectToNumber(tempParam).doubleValue();
        }
        tempParam = params[2];
        if (tempParam != null && !(tempParam instanceof ASTEmptyNode)) {
            presentValue = FunctionUtil.objectToNumber(tempParam).doubleValue();
        }
        if (nChild > 3) {
            tempParam = params[3];
            if (tempParam != null && !(tempParam instanceof ASTEmptyNode)) {
                futureValue = FunctionUtil.objectToNumber(tempParam).doubleValue();
            }
        }
        if (nChild > 4) {
            tempParam = params[4];
            if (tempParam != null && !(tempParam instanceof ASTEmptyNode)) {
                // intValue truncates, so a type of 0.5 becomes 0 and is treated as end-of-period
                // timing.
                dueValue = FunctionUtil.objectToNumber(tempParam).intValue();
            }
        }
        try {
            return Value.getInstance(Cell.Type.CURRENCY, Double.valueOf(pmt(rateValue, nPeriodValue, presentValue, futureValue, dueValue)));
        }
        catch (IllegalArgumentException iae) {
            // The DIV error string from pmt, raised for zero periods, reaches the cell unchanged.
            throw new EvaluationException(iae.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale)
           throws EvaluationException {
        // run only logs and leaves the stack untouched, so results come from evaluate alone.
        LOGGER.log(Level.INFO, "PMT : should not call run.");
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int totalArgs) {
        // Only the present value, at index 2, is reported as non-exclusive.
        return (index == 2);
    }

}
