/*
 * Converts one argument to a number for a VALUE-style text function, reachable through both the
 * callback evaluate and the stack-based run. Both entry points unwrap a Value, rethrow an error
 * object as EvaluationException, and wrap the number from value as a FLOAT Value. value maps null
 * to 0. It parses text through Value.getInstance with the function locale and raises VALUE unless
 * the parse yields something that is not text and not an error. Any other object goes straight to
 * FunctionUtil.objectToNumber.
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
import java.util.logging.Logger;

public class ZValue extends PostfixMathCommand implements ScalarFunctionI, TextFunctionI, CallbackEvaluationI {
      public static Logger logger = Logger.getLogger(ZValue.class.getName());

    public ZValue() {
        this.numberOfParameters = 1;
    }
    
    /**
     * The locale decides how text is read, so the same string can convert differently under
     * different function locales.
     */
    public static Number value(Object argObj, Locale functionLocale) throws EvaluationException {
        if (argObj == null) {
            return 0;
        }
        else if (argObj instanceof String) {
            Value val = Value.getInstance(((String)argObj), functionLocale);
            Object value = val.getValue();
            if (value == null || value instanceof String || value instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            else {
                return FunctionUtil.objectToNumber(value);
            }
        }
        else {
            return FunctionUtil.objectToNumber(argObj);
        }
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        // Exactly one child is required; any other count raises VALUE rather than a parser error.
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        Object object = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false);
        if (object instanceof Value) {
            object = ((Value) object).getValue();
        }
        if (object instanceof Throwable) {
            throw new EvaluationException(((Throwable) object).getMessage());
        }
        // The cell supplies the function locale for text parsing, so data must be a Cell here.
        Cell cell = (Cell) data;
        return Value.getInstance(Cell.Type.FLOAT, value(object, cell.getFunctionLocale()));
    }

    @Override
    public void run(Stack<Object> inStack, Locale functionLocale) throws EvaluationException {
        // run checks the parameter count the parser recorded, then calls checkStack before popping
        // the single argument.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(inStack);
        Object p = inStack.pop();
        if (p instanceof Value) {
            p = ((Value) p).getValue();
        }
        if (p instanceof Throwable) {
            throw new EvaluationException(((Throwable) p).getMessage());
        }
        // The converted number replaces the popped argument on the stack.
        inStack.push(Value.getInstance(Cell.Type.FLOAT, value(p, functionLocale)));
    }
}
