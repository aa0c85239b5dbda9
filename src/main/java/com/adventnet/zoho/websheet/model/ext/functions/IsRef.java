/*
 * Implements ISREF through the callback path only. evaluate asks ZSEvaluator for the first
 * argument with the flag pair reversed compared with the scalar IS functions, and answers a
 * BOOLEAN Value that is TRUE exactly when the result is a Range. run always throws, so the
 * function works only when the evaluator calls evaluate.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class IsRef extends PostfixMathCommand implements CallbackEvaluationI, InformationFunctionI {

    public IsRef() {
        this.numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {
        // Only child 0 is read. Any further children are neither counted nor evaluated.
        Node child = node.jjtGetChild(0);
        Object value = ((ZSEvaluator) evaluator).evaluate(child, (Cell) obj, false, true);
        if (value instanceof Range) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        } else {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }
    }

    @Override
    public void run(Stack<Object> arg0, Locale arg1) throws EvaluationException {
        throw new EvaluationException("Formula : run methid should not have been called.");
    }
}
