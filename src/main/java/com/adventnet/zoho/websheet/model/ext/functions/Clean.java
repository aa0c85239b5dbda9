/*
 * Implements a one-argument text function that strips control characters from its input and
 * returns the rest as a STRING value. The stack-based run and the node-based evaluate apply the
 * same steps in the same order. They unwrap a Value, treat null as empty text, rethrow an error's
 * message, render a number as text, then remove control characters.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Clean extends PostfixMathCommand implements ScalarFunctionI, TextFunctionI, CallbackEvaluationI {

    public Clean() {
        this.numberOfParameters = 1;
    }

    public static String clean(String str) {
        // In Java regex, \p{Cntrl} matches the ASCII control characters U+0000 to U+001F and
        // U+007F. Tabs and line breaks are therefore removed too, while printable and non-ASCII
        // characters are kept.
        return str.replaceAll("\\p{Cntrl}", "");
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        checkStack(stack);
        Object o = stack.pop();
        if (o instanceof Value) {
            o = ((Value) o).getValue();
        }
        // A blank argument becomes empty text, so the result is an empty string and not an error.
        if (o == null) {
            o = "";
        }

        if (o instanceof Throwable) {
            throw new EvaluationException(((Throwable) o).getMessage());
        }

        if (!(o instanceof String)) {
            Number temp = FunctionUtil.objectToNumber(o);
            // Whole numbers are shown without a fraction: 3.0 becomes the long 3 and the text "3".
            // A value like 2.5 keeps the number's own toString form.
            if (temp.doubleValue() - temp.longValue() == 0) {
                o = temp.longValue();
            } else {
                o = temp;
            }
        }
        o = o.toString();
        o = clean((String) o);
        stack.push(Value.getInstance(Cell.Type.STRING, o));
    }

    @Override
    public Object evaluate(Node node, Object _data, Evaluator evaluator) throws EvaluationException {
        Object o;
        int nc = node.jjtGetNumChildren();
        if (nc != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node nodeAt = node.jjtGetChild(0);
        // The result may be a Value wrapper, a raw object or a Throwable. Each case is handled
        // below exactly as in run, so both paths give the same text for the same input.
        o = ((ZSEvaluator) evaluator).evaluate(nodeAt, (Cell) _data, true, false);
        if (o instanceof Value) {
            o = ((Value) o).getValue();
        }
        if (o == null) {
            o = "";
        }
        if (o instanceof Throwable) {
            throw new EvaluationException(((Throwable) o).getMessage());
        }

        if (!(o instanceof String)) {
            Number temp = FunctionUtil.objectToNumber(o);
            if (temp.doubleValue() - temp.longValue() == 0) {
                o = temp.longValue();
            } else {
                o = temp;
            }
        }
        o = o.toString();
        o = clean((String) o);
        return Value.getInstance(Cell.Type.STRING, o);
    }
}
