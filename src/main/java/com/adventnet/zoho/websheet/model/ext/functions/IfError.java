/*
 * Evaluates an IFERROR formula. The first argument is evaluated, and the second is evaluated in
 * its place only when the first comes back as a Throwable. The resulting value is converted into a
 * typed Value according to its Java type. If the fallback is itself an error, its message is
 * thrown as an EvaluationException.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.LogicalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class IfError extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, LogicalFunctionI {

    public IfError()
    {
        numberOfParameters = 2;
    }
    
    @Override
    public Object evaluate(Node node, Object obj, Evaluator eval) throws EvaluationException {
        if (node.jjtGetNumChildren() != 2) {
            throw new EvaluationException("IfError function must have 2 arguments.");
        }
        Value result = null;
        Node node1 = node.jjtGetChild(0);
        Object oo = ((ZSEvaluator) eval).evaluate(node1, (Cell) obj, true, false);
        if(oo instanceof Value){
            oo = ((Value)oo).getValue();
        }
        
        if (oo instanceof Throwable) {
            // The fallback goes through the generic eval.eval, not the ZSEvaluator overload used
            // for the first argument.
            oo = eval.eval(node.jjtGetChild(1), obj);
            if(oo instanceof Value){
                oo = ((Value)oo).getValue();
            } 
        }
        
        // An empty result from either branch becomes the number 0, so an empty fallback gives 0.
        if (oo == null || oo instanceof ASTEmptyNode) {
            oo = 0;
        }

        if (oo instanceof Throwable) {
            throw new EvaluationException(((Throwable) oo).getMessage());
        }

        // A value that is not an error is converted too: for example "x" becomes a string Value, a
        // number a FLOAT Value, and a Date a date value through DateUtil. Any other type gives
        // #VALUE!.
        if (oo instanceof Boolean) {
            result = Value.getInstance(Cell.Type.BOOLEAN, (Boolean) oo);
        } else if (oo instanceof String) {
            result = Value.getInstance(Cell.Type.STRING, (String) oo);
        } else if (oo instanceof Number) {
            result = Value.getInstance(Cell.Type.FLOAT, oo);
        } else if (oo instanceof Date) {
            result = DateUtil.convertDateToDateValue((Date) oo);
        } else { 
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        return result;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("IfError: run methods should not have been called");
    }
}
