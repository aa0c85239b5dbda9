/*
 * Supplies the constant pi as a FLOAT spreadsheet value for a function that takes no arguments,
 * through either parse-tree or stack evaluation.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Pi extends PostfixMathCommand implements MathematicsFunctionI, CallbackEvaluationI {

    public Pi() {
        this.numberOfParameters = 0;
    }

    @Override
    public  Object evaluate(Node node, Object ctx, Evaluator eval) throws EvaluationException {
        return Value.getInstance(Cell.Type.FLOAT, getPi());
    }
    
    /**
     * Both evaluate and run read the constant through this method, so it is the single place that
     * sets the returned value.
     */
    public double getPi() {
        return Math.PI;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
           checkStack(stack);/* check the stack */
           stack.push(Value.getInstance(Cell.Type.FLOAT, getPi()));
    }
}
