/*
 * Implements a two-argument text function that joins both arguments as text into a STRING value.
 * evaluate evaluates the two child nodes and uses the cell's function locale. run pops the two
 * operands and uses the passed locale. Both hand off to the static concat(Object, Object, Locale),
 * which renders each non-null operand with FunctionUtil.objectToString and joins them.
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

public class Concat extends PostfixMathCommand implements ScalarFunctionI, TextFunctionI, CallbackEvaluationI {

    public Concat() {
        this.numberOfParameters = 2;
    }

    public static String concat(Object first, Object second, Locale locale) throws EvaluationException {
        // Both slots start as empty text, so a null argument adds nothing; for example,
        // concat(null, "x", locale) gives "x".
        String[] str = new String[]{"", ""};
        for (int i = 0; i < str.length; i++) {
            Object obj = null;
            switch (i) {
                case 0:
                    obj = first;
                    break;
                case 1:
                    obj = second;
                    break;
            }
            if (obj != null) {
                str[i] = FunctionUtil.objectToString(obj, locale);
            }
        }
        return concat(str[0], str[1]);
    }

    public static String concat(String arg1, String arg2) {
        return arg1.concat(arg2);
    }

    @Override
    public Object evaluate(Node node, Object _data, Evaluator evaluator) throws EvaluationException {
        int nc = node.jjtGetNumChildren();
        // Any child count other than two gives the VALUE error.
        if (nc != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object[] params = new Object[nc];
        for (int i = 0; i < nc; i++) {
            Node nodeAt = node.jjtGetChild(i);
            Object eval = ((ZSEvaluator) evaluator).evaluate(nodeAt, (Cell) _data, true, false);
            if (eval instanceof Value) {
                // Throwables are not checked here; whatever is left after unwrapping goes straight
                // to objectToString.
                eval = ((Value) eval).getValue();
            }
            params[i] = eval;
        }
        return Value.getInstance(Cell.Type.STRING, concat(params[0], params[1], ((Cell) _data).getFunctionLocale()));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        int nc = curNumberOfParameters;
        if (nc != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object[] params = new Object[nc];

        // The top of the stack is the last argument, so slots are filled from the end. Popping "b"
        // then "a" yields params {"a", "b"} and the text "ab".
        while (nc > 0) {
            Object o;
            o = stack.pop();
            if (o instanceof Value) {
                o = ((Value) o).getValue();
            }
            params[nc - 1] = o;
            nc--;
        }
        stack.push(Value.getInstance(Cell.Type.STRING, concat(params[0], params[1], locale)));
    }
}
