/*
 * Implements the NPER financial function: the number of periods needed to move from a present
 * value to a future value with a fixed rate and payment. evaluate evaluates three to five argument
 * nodes itself, turning blanks into 0 and text into parsed cell input. It then passes rate,
 * payment, present value, optional future value and optional due flag to the static nper formula.
 * run does no computation and only logs.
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

public class NPER extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

    public static Logger logger = Logger.getLogger(NPER.class.getName());

    /**
     * <p>
     * Creates a new <code>NPER</code> object.
     * </p>
     *
     */
    public NPER() {
        // -1 marks a variable argument count; checkNumberOfParameters then narrows it to three,
        // four or five.
        this.numberOfParameters = -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkNumberOfParameters(int n) {

        // Rate, payment and present value are required, while future value and due are optional;
        // any other count fails in evaluate with the NAME error.
        return n == 3 || n == 4 || n == 5;
    }

    /**
     * Number of payment periods; a due value of 1 means payments at the beginning of each period.
     */
    public static double nper(final double rate, final double pmt, final double pv, final double fv,
            final int due) throws IllegalArgumentException {
        double result;
        if (rate == 0) {
            // With no interest, only the payments change the balance: pv 1000, pmt -100, fv 0
            // gives -(0 + 1000) / -100 = 10 periods.
            result = ((fv + pv) * -1) / pmt;
        } else {
            final double d = 1 + rate;
            // Only a due value of exactly 1 scales the payment by 1 + rate, which moves each
            // payment to the start of its period; any other value is treated as end of period.
            final double e = (due == 1) ? d : 1;
            final double f = pmt * e / rate;
            final double s = f - fv;
            // Both logarithms are taken of positive quantities: when s is negative, both operands
            // are negated, since log(s) - log(pv + f) equals log(-s) - log(-pv - f). Example with
            // rate 0.1, pmt -100, pv 500, fv 0, due 0: f = -1000 and s = -1000, so a = log(1000) -
            // log(500) = log 2, b = log 1.1, and the result is about 7.27.
            final double a = ((s < 0) ? Math.log(fv - f) : Math.log(s)) - ((s < 0) ? Math.log(-pv - f) : Math.log(pv + f));
            final double b = Math.log(d);
            result = a / b;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator env) throws EvaluationException {
        int nChildren = node.jjtGetNumChildren(); // number of children
        if (!checkNumberOfParameters(nChildren)) { // check for number of arguments
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Object[] arg = new Object[nChildren];
        Cell ce = (Cell) data;
        Object param;
        for (int i = 0; i < nChildren; i++) {
            Node childNode = node.jjtGetChild(i);
            param = ((ZSEvaluator) env).evaluate(childNode, (Cell) data, true, false);

            if (param instanceof Value) {// Getting out of Value objects.
                param = ((Value) param).getValue();
            }

            // Null values and empty argument nodes become 0 before the other checks, so an omitted
            // middle argument counts as 0.
            if (param == null || param instanceof ASTEmptyNode) {
                param = 0;
            }

            if (param instanceof Throwable) { // propagating from evaluate to run
                throw new EvaluationException(((Throwable) param).getMessage());
            }

            if (param instanceof String) {
                param = CellValueSteps.parseInput(ce, (String) param);
                if (param == null || param instanceof String || param instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            arg[i] = param;
        }
        double rate = FunctionUtil.objectToNumber(arg[0]).doubleValue();
        double pmt = FunctionUtil.objectToNumber(arg[1]).doubleValue();
        double pv = FunctionUtil.objectToNumber(arg[2]).doubleValue();

        double fv = 0;
        int due = 0;
        if (nChildren > 3) {
            fv = FunctionUtil.objectToNumber(arg[3]).doubleValue();
            if (nChildren > 4) {
                // due is truncated by intValue, so 1.9 becomes 1 and 0.5 becomes 0.
                due = FunctionUtil.objectToNumber(arg[4]).intValue();
            }
        }
        double result = 0.0;
        try {
            result = nper(rate, pmt, pv, fv, due);
            return Value.getInstance(Cell.Type.FLOAT, result);
        } catch (IllegalArgumentException ex) {
            // Any IllegalArgumentException from nper is rethrown as an EvaluationException with
            // the same message.
            throw new EvaluationException(ex.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> s, Locale l)
            throws EvaluationException {
        // run only logs and leaves the stack unchanged; results come from evaluate.
        logger.info("NPER : should not call run.");// NO I18N
    }
}
