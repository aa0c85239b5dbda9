/*
 * Evaluates an IFS formula over condition and value pairs. Each condition is reduced to a number
 * by Xor.booleanEquivalent. The value paired with the first nonzero condition is returned as the
 * ZSEvaluator produced it, without unwrapping or conversion. When no condition holds, an error
 * Value wrapping #N/A! is returned rather than thrown.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.LogicalFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Ifs extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, LogicalFunctionI{

    private static final long serialVersionUID = 300L;

    public Ifs() {
        numberOfParameters = -1;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        // Accepts an even count of at least two so that every condition has a value: 3 arguments
        // fail, 4 pass.
        return (n >= 2) && (n%2 ==0);
    }

    @Override
    public Object evaluate(Node node,Object obj,Evaluator eval) throws EvaluationException {
        int nop = node.jjtGetNumChildren();
        if(!checkNumberOfParameters(nop)){
            throw new EvaluationException("IFS function should have 2, 4, 6, ... arguments");
        }
        int i = 0;
        // Conditions are checked left to right. Only the value after the first condition whose
        // boolean equivalent is nonzero is evaluated and returned as is. Later pairs are never
        // evaluated.
        while (i < nop) {
            Node p = node.jjtGetChild(i);
            // Example: with four arguments, if the first condition yields 0 then i becomes 2; if
            // the second condition is nonzero, the argument at index 3 is evaluated and returned.
            double pp = Xor.booleanEquivalent(p, obj, eval);
            if (pp != 0) {
                Node q = node.jjtGetChild(i+1);
                Object qq = ((ZSEvaluator) eval).evaluate(q, (Cell)obj, true,false);
                return qq;
            }
            i +=2;
        }
        // With no match, the error is returned as a Value rather than thrown, so it becomes the
        // formula's result.
        Value v = Value.getInstance(Cell.Type.ERROR,new Throwable("#N/A!"));
        return v;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("If: run methods should not have been called");
    }

    
}
