/*
 * Implements a zero-argument function that yields a BOOLEAN Value holding true, both through
 * evaluate on the parse tree and through run on a stack.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class True extends PostfixMathCommand implements InformationFunctionI , CallbackEvaluationI {

    public True() {
        super();
        this.numberOfParameters = 0;
    }
    
    public Object evaluate(Node node, Object data, Evaluator eval) throws com.singularsys.jep.EvaluationException {
        Object below=Value.getInstance( Cell.Type.BOOLEAN, getTrue());
        return below;
    }

    public boolean getTrue() {
        return true;
    }

    public void run(Stack<Object> stack, Locale l) throws com.singularsys.jep.EvaluationException {
        // Only validates the stack before pushing; nothing is popped because the function takes no
        // parameters.
        checkStack(stack);
        stack.push(Value.getInstance( Cell.Type.BOOLEAN, getTrue()));
    }
}
