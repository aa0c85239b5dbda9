/*
 * Computes a figure from four numeric arguments (rate, periods, present value, future value) and
 * returns it as a FLOAT Value. evaluate serves the parse-tree path and run serves the operand
 * stack. Both paths demand exactly four arguments and turn empty arguments into 0, except the
 * third, which must be present. They also rethrow any error argument with its own message and
 * convert text to a number before the shared IsPMT calculation.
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

public class IsPMT extends PostfixMathCommand implements ScalarFunctionI, FinancialFunctionI, PartiallyExclusiveFunctionI, CallbackEvaluationI {

    public IsPMT() {
        numberOfParameters = 4;
    }

    /**
     * Returns -((fv - fv/pv * nper) * rate). For example, rate 0.1, nper 10, pv 1000 and fv 500
     * give fv/pv = 0.5, times 10 = 5, and 500 - 5 = 495; times 0.1 that is 49.5, so the result is
     * -49.5. A zero pv is reported as a DIV error before any division happens.
     */
    public double IsPMT(double rate, double nper, double pv, double fv) throws EvaluationException {
        if (pv == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        return -((fv - ((fv / pv) * nper)) * rate);
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        if (n != 4) {
            return false;
        }
        return true;
    }

    @Override
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {
        int noOfChildren = node.jjtGetNumChildren();
        // On this path any count other than four is a VALUE error, raised before any argument is
        // evaluated.
        if (!checkNumberOfParameters(noOfChildren)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Number parameterValues[] = new Number[noOfChildren];
        for (int i = 0; i < noOfChildren; i++) {
            Node child = node.jjtGetChild(i);
            Object value = ((ZSEvaluator) evaluator).evaluate(child, (Cell) obj, true, false);
            if (value instanceof Value) {
                value = (Object) ((Value) value).getValue();
            }
            // Index 2 is pv, which the calculation divides by, so an empty third argument is a
            // VALUE error. Any other empty argument defaults to 0.
            if ((value == null) || (value instanceof ASTEmptyNode)) {
                if(i==2)
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                
                value = 0;
            }
            if (value instanceof Throwable) {
                throw new EvaluationException(((Throwable) value).getMessage());
            }
            // Text goes through CellValueSteps.parseInput with the calling cell. Any result that is still text, null
            // or an error becomes a VALUE error.
            if (value instanceof String) {
                value = CellValueSteps.parseInput((Cell)obj,(String) value);

                if ((value == null) || (value instanceof String) || (value instanceof Throwable)) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // By this point null, error and unparsable text values have all been replaced or
            // rejected, so only number-like content reaches the conversion.
            parameterValues[i] = FunctionUtil.objectToNumber(value);
        }
        double result = IsPMT((parameterValues[0]).doubleValue(), (parameterValues[1]).doubleValue(), (parameterValues[2]).doubleValue(), (parameterValues[3]).doubleValue());
        return Value.getInstance(Cell.Type.FLOAT, result);
    }

    @Override
    public boolean isNonExclusiveArgument(int arg0, int arg1) {
        // Reports true for argument index 3 only, whatever the second parameter holds.
        return arg0 == 3;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // The count is checked before checkStack, so a wrong count fails with VALUE on this path
        // too.
        if (!checkNumberOfParameters(curNumberOfParameters)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);
        Number parameterValues[] = new Number[curNumberOfParameters];
        int i = 0;
        while (i < curNumberOfParameters) {
            // Values are popped last-argument-first, so i counts pops. The required-argument
            // check therefore applies to the pop stored in parameterValues[2].
            Object value = stack.pop();
            if (value instanceof Value) {
                value = (Object) ((Value) value).getValue();
            }
            if ((value == null) || (value instanceof ASTEmptyNode)) {
                if((curNumberOfParameters - 1 - i) == 2)
                   throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                
                value = 0;
            }
            if (value instanceof Throwable) {
                throw new EvaluationException(((Throwable) value).getMessage());
            }
            if (value instanceof String) {
                // Unlike evaluate, this path parses text with Value.getInstance using the run
                // locale rather than the calling cell.
                value = Value.getInstance((String) value, locale).getValue();

                if ((value == null) || (value instanceof String) || (value instanceof Throwable)) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // ++i runs first, so the pops fill slots 3, 2, 1 and 0 in that order, which restores
            // argument order. For example, on the first pop i goes from 0 to 1 and the value lands
            // in slot 4 - 1 = 3.
            parameterValues[(curNumberOfParameters - ++i)] = FunctionUtil.objectToNumber(value);
        }
        double result = IsPMT((parameterValues[0]).doubleValue(), (parameterValues[1]).doubleValue(), (parameterValues[2]).doubleValue(), (parameterValues[3]).doubleValue());
        stack.push(Value.getInstance(Cell.Type.FLOAT, result));
    }
}
