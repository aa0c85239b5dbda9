/*
 * Implements QUOTIENT: the integer part of a division, truncated toward zero. run pops the two
 * arguments and evaluate evaluates the two child nodes. Both unwrap Values and keep the arguments
 * in call order. They then pass them to quotient(Object, Object, Locale), which validates and
 * converts them before calling the static quotient(Number, Number). The result is wrapped as a
 * FLOAT Value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.reals.RealBinaryFunction;

import java.util.Locale;
import java.util.Stack;

public class Quotient extends PostfixMathCommand implements RealBinaryFunction, ScalarFunctionI, MathematicsFunctionI,NonExclusiveFunctionI, CallbackEvaluationI {

    public Quotient() {
        numberOfParameters = 2;
    }

    /**
     * The RealBinaryFunction path returns the plain ratio a / b with no truncation and no zero
     * check.
     */
    @Override
    public double evaluate(double a, double b) {
        return a / b;
    }

    /**
     * Converts both arguments in order. An empty node gives VALUE, and a Throwable is rethrown
     * with its message. A string is parsed with the locale and must yield a non-null, non-string,
     * non-error value: "12" is accepted, "abc" gives VALUE.
     */
    public Object quotient(Object a, Object b, Locale locale) throws EvaluationException {
        Object[] c = new Object[2];
        c[0] = a;
        c[1] = b;
        for (int i = 0; i < 2; i++) {
            // Null counts as 0, so an empty divisor reaches the zero check below and yields DIV.
            Object ob = c[i] == null ? 0 : c[i];
            if (ob instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if (ob instanceof Throwable) {
                throw new EvaluationException(((Throwable) ob).getMessage());
            } else if (ob instanceof String) {
                ob = Value.getInstance((String) ob, locale).getValue();
                if (ob == null || ob instanceof String || ob instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            ob = FunctionUtil.objectToNumber(ob);
            c[i] = ob;
        }
        // Rejecting a zero divisor here keeps infinity and NaN out of the result.
        if (c[1] instanceof Number && ((Number) c[1]).doubleValue() == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        if (c[0] instanceof Number && c[1] instanceof Number) {

            double val = quotient((Number) c[0], (Number) c[1]);
            return val;
        }
        // Reached only when either converted argument is not a Number.
        throw new EvaluationException("Invalid parameter type");
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        if (curNumberOfParameters != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);
        Object[] a = new Object[2];
        // Pops in reverse, because the last argument is on top; a[0] ends up as the dividend.
        for (int i = curNumberOfParameters; i > 0; --i) {
            Object tmp = stack.pop();
            if (tmp instanceof Value) {
                tmp = ((Value) tmp).getValue();
            }
            a[i - 1] = tmp;
        }

        Object value = quotient(a[0], a[1], locale);
        stack.push(Value.getInstance(Cell.Type.FLOAT, value));
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator js) throws EvaluationException {
        int nc = node.jjtGetNumChildren();
        if (nc != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object d[] = new Object[2];
        for (int i = 0; i < nc; i++) {
            Node child = node.jjtGetChild(i);
            Object o= ((ZSEvaluator)js).evaluate(child, (Cell)data, true, false);
            if (o instanceof Value) {
                o = ((Value)o).getValue();
            }
            d[i] = o;
        }
        Object value = quotient(d[0], d[1], ((Cell) data).getFunctionLocale());
        return Value.getInstance(Cell.Type.FLOAT, value);
    }

    /**
     * Truncates toward zero: 7 / 2 = 3.5 floors to 3, while -7 / 2 = -3.5 takes the ceiling, -3.
     */
    public static double quotient(Number a, Number b) {
        double quotient = a.doubleValue() / b.doubleValue();
        if (quotient < 0) {
            return Math.ceil(quotient);
        } else {
            return Math.floor(quotient);
        }
    }
}
