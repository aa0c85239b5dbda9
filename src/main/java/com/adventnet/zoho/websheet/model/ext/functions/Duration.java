/*
 * Computes a three-argument financial value from a rate, a present amount and a future amount by
 * handing the ratio future/present and the base 1 + rate to StrictNaturalLogarithm.ln. The
 * callback path, evaluate, reads the three parse-tree children in formula order and uses the
 * cell's function locale. The stack path, run, pops the arguments in reverse and uses the caller's
 * locale. Unlike the dollar conversions, blanks and text are rejected outright with NUM instead of
 * being treated as 0 or parsed.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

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
import com.singularsys.jep.functions.StrictNaturalLogarithm;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Duration extends PostfixMathCommand implements ScalarFunctionI, FinancialFunctionI,CallbackEvaluationI{

    public Duration() {
        // Both entry points also enforce this count through checkNumberOfParameters.
        this.numberOfParameters = 3;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        // Only an exact count of three is accepted.
        return (n == 3);
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {

        int parCount = node.jjtGetNumChildren();
        // Checked before any child is evaluated, so a wrong count never evaluates its arguments.
        if (!(checkNumberOfParameters(parCount))) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Number[] data1 = new Number[parCount];
        for (int i = 0; i < parCount; i++) {
            Node c = node.jjtGetChild(i);
            final Object obj = ((ZSEvaluator) evaluator).evaluate(c, (Cell) data, true, false);
            Object arg = obj;
            if (arg instanceof Value) {
                arg = ((Value) arg).getValue();
            }
            // A blank or empty argument is a NUM error, not 0.
            if (arg == null || arg instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if (arg instanceof Throwable) {
                throw new EvaluationException(((Throwable) arg).getMessage());
            }
            // Text is never parsed here; any string argument is NUM.
            if (arg instanceof String) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }

            data1[i] = FunctionUtil.objectToNumber(arg);
        }
        // The order is rate, present, future; the locale comes from the cell that holds the
        // formula.
        Object duration = getDuration(data1[0].doubleValue(), data1[1].doubleValue(), data1[2].doubleValue(), ((Cell) data).getFunctionLocale());
        return Value.getInstance(Cell.Type.FLOAT, duration);
    }

    /**
     * Example: rate 0.1, present 100, future 121 gives ratio 1.21 and base 1.1 for ln. A present
     * of 0 makes the ratio infinite or NaN under double arithmetic before ln is called.
     */
    public Object getDuration(double rate, double present, double future, Locale locale) throws EvaluationException {
        StrictNaturalLogarithm strictNaturalLogarithm = new StrictNaturalLogarithm();
        Double ratio = future / present;
        Double onePlusRate = 1 + rate;
        return strictNaturalLogarithm.ln(ratio, onePlusRate, locale);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        // The count is checked before the stack is touched, so a bad count leaves the stack as it
        // was.
        if (!(checkNumberOfParameters(curNumberOfParameters))) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);// check the stack
        Number[] data = new Number[curNumberOfParameters];

        for (int i = 0; i < curNumberOfParameters; i++) {
            Object obj = stack.pop();
            if (obj instanceof Value) {
                obj = ((Value) obj).getValue();
            }
            if (obj == null || obj instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if (obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) obj).getMessage());
            }
            if (obj instanceof String) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            // Fills from the end because the first pop is the last argument: i = 0 stores into
            // data[2], the future value, and i = 2 stores into data[0], the rate.
            data[curNumberOfParameters - (i + 1)] = FunctionUtil.objectToNumber(obj);
        }
        Object duration = getDuration(data[0].doubleValue(), data[1].doubleValue(), data[2].doubleValue(), locale);
        //push the result on the stack
        stack.push(Value.getInstance(Cell.Type.FLOAT, duration));
    }
}
