/*
 * Computes the equivalent per-period growth rate that turns a present value pv into a future value
 * fv over nper periods, (fv / pv)^(1 / nper) - 1. evaluate evaluates three child nodes and run
 * pops three stack entries. Both unwrap Values, rethrow embedded errors and require the first two
 * arguments to be present. They parse string arguments, with evaluate using
 * CellValueSteps.parseInput against the cell and run using Value.getInstance with the locale. Both
 * default a missing fv to 0, call rri and return a PERCENTAGE Value. An IllegalArgumentException
 * from rri is rethrown as an EvaluationException carrying the same message.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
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

public class RRI extends PostfixMathCommand implements ScalarFunctionI, FinancialFunctionI, CallbackEvaluationI {
    public static Logger logger = Logger.getLogger(RRI.class.getName());
    public RRI() {
        numberOfParameters = 3;
    }

    /**
     * Runs rri with nper = -79.49, pv = 25000 and fv = 1000000. Then fv / pv = 40, and 40^(-1 /
     * 79.49) - 1 is about -0.045. A negative period count passes, since only zero is rejected.
     */
    public static void main(String a[]) {
        RRI rri = new RRI();
        double x = rri.rri(-79.49, 25000, 1000000);
        logger.info(Double.toString(x));
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator js) throws EvaluationException {
        int nc = node.jjtGetNumChildren();
        // A wrong argument count gives the NAME error string, not VALUE.
        if (nc != 3) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Object d[] = new Object[curNumberOfParameters];
        for (int i = 0; i < nc; i++) {
            Node child = node.jjtGetChild(i);
            Object o = ((ZSEvaluator)js).evaluate(child, (Cell)data, true, false);
            d[i] = o;
        }

        for (int i = 0; i < nc; i++) {
            Object d2 = d[i];
            if (d2 instanceof Value) {
                d2 = ((Value) d2).getValue();
            }
            if (d2 instanceof Throwable) {
                throw new EvaluationException(((Throwable) d2).getMessage());
            } else if (i != 2 && (d2 == null || d2 instanceof ASTEmptyNode)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            } else if (d2 instanceof String) {
                String text = (String) d2;
                d2 = CellValueSteps.parseInput((Cell) data, text);
                if (d2 == null || d2 instanceof String || d2 instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            d[i] = d2;
        }
        double nper = FunctionUtil.objectToNumber(d[0]).doubleValue();
        double pv = FunctionUtil.objectToNumber(d[1]).doubleValue();
        // With fv defaulted to 0 and a positive nper, the rate works out to 0^(1 / nper) - 1 = -1.
        double fv = d[2] != null ? FunctionUtil.objectToNumber(d[2]).doubleValue() : 0.0;
        try {
            double val = rri(nper, pv, fv);
            return Value.getInstance(Cell.Type.PERCENTAGE, val);
        } catch (IllegalArgumentException exp) {
            throw new EvaluationException(exp.getMessage());
        }
    }

    /**
     * Negative pv or fv raises "Illegal Argument", and zero nper or pv raises the NUM error
     * string. For example, nper 10, pv 100 and fv 200 give 2^0.1 - 1 ≈ 0.0718.
     */
    public double rri(double nper, double pv, double fv) throws IllegalArgumentException {
        if (pv < 0 ||  fv < 0) {
            throw new IllegalArgumentException("Illegal Argument");
        }
        if (nper == 0 || pv == 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double rri = (Math.pow((fv / pv), (1 / nper))) - 1;
        return rri;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        int nc = curNumberOfParameters;
        if (nc != 3) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Object d[] = new Object[nc];
        // Pops in reverse, so d[0] is nper, d[1] is pv and d[2] is fv.
        for (int i = nc; i > 0; --i) {
            d[i - 1] = stack.pop();
        }
        for (int i = 0; i < curNumberOfParameters; i++) {
            Object d2 = d[i];
            if (d2 instanceof Value) {
                d2 = ((Value) d2).getValue();
            }
            if (d2 instanceof Throwable) {
                throw new EvaluationException(((Throwable) d2).getMessage());
            } else if (i != 2 && (d2 == null || d2 instanceof ASTEmptyNode)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            } else if (d2 instanceof String) {
                // Unlike evaluate, the stack path parses text through Value.getInstance with the
                // given locale.
                d2 = Value.getInstance((String) d2, locale).getValue();
                if (d2 == null || d2 instanceof String || d2 instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            d[i] = d2;
        }
        double nper = FunctionUtil.objectToNumber(d[0]).doubleValue();
        double pv = FunctionUtil.objectToNumber(d[1]).doubleValue();
        double fv = d[2] != null ? FunctionUtil.objectToNumber(d[2]).doubleValue() : 0.0;
        try {
            double val = rri(nper, pv, fv);
            stack.push(Value.getInstance(Cell.Type.PERCENTAGE, val));
        } catch (IllegalArgumentException exp) {
            throw new EvaluationException(exp.getMessage());
        }
    }
}
