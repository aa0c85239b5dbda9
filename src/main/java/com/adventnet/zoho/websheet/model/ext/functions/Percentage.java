/*
 * Divides a single argument by 100 and returns it as a FLOAT Value, so 50 becomes 0.5. evaluate
 * works from the parse-tree node and the evaluating cell, while run works on Jep's operand stack
 * with a locale. Both paths unwrap Values, rethrow error values, treat null as 0 and reject text
 * that does not parse to a number with VALUE.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Percentage extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    public Percentage() {
        // The argument count is fixed at one, unlike the variable-count financial functions beside
        // this class.
        numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        // Any other argument count gives VALUE here, not the NAME error used by the financial
        // functions.
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node curNode = node.jjtGetChild(0);
        ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
        Cell referredCell = (Cell) data;
        Object param = zsEvaluator.evaluate(curNode, referredCell, true, false);
        if (param instanceof Value) {
            param = ((Value) param).getValue();
        }
        if (param instanceof Throwable) {
            throw new EvaluationException(((Throwable) param).getMessage());
        }
        // A null argument becomes 0, so the result is 0.0.
        if (param == null) {
            param = 0;
        } else if (param instanceof String) {
            // Here text goes through CellValueSteps.parseInput with the cell, while run parses it with the locale.
            // Both paths reject a result that is null, text or an error with VALUE.
            param = CellValueSteps.parseInput(referredCell, (String) param);
            if ((param == null) || (param instanceof String) || (param instanceof Throwable)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        Double paramVal = FunctionUtil.objectToNumber(param).doubleValue();
        // Example: 12.5 becomes 0.125.
        paramVal /= 100;
        return Value.getInstance(Cell.Type.FLOAT, paramVal);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale)
            throws EvaluationException {
        checkStack(stack);
        // curNumberOfParameters is the count Jep supplies for this call; any count other than 1
        // gives VALUE before the stack is touched further.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // Only one operand is popped, and the result is pushed back in its place, so the stack
        // depth does not change.
        Object param = stack.pop();
        if(param instanceof Value) {
            param = ((Value)param).getValue();
        }
        if( param instanceof Throwable )
        {
            throw new EvaluationException(((Throwable)param).getMessage());
        }
        if( param == null )
        {
            param = 0;
        }
        else if( param instanceof String )
        {
            // Here text is parsed by Value.getInstance with the run locale instead of by the cell.
            param = Value.getInstance((String)param, locale).getValue();
            if( (param == null) || (param instanceof String)  || (param instanceof Throwable))
            {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        Double paramVal = FunctionUtil.objectToNumber(param).doubleValue();
        paramVal /= 100;
        stack.push(Value.getInstance(Cell.Type.FLOAT, paramVal));
    }
}
