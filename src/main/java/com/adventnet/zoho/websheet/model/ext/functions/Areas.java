/*
 * Counts the areas in a reference argument. The single argument is evaluated and yields the size
 * of a List of ranges, 1 for a single Range, or a VALUE error for anything else. run is not
 * supported and always throws.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.ReferenceFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class Areas extends PostfixMathCommand implements CallbackEvaluationI, ReferenceFunctionI
{
    public Areas()
    {
        numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException
    {
        Node inputNode = node.jjtGetChild(0);
        Object input = ((ZSEvaluator) evaluator).evaluate(inputNode, (Cell) data, false, true);
        int listSize = 1;
        if (input instanceof List<?>)
        {
            List<?> ranges = (List<?>) input;
            listSize = ranges.size();
        }
        else if(!(input instanceof Range))
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // The count is returned as a plain Integer, not wrapped in a Value; an empty list gives 0.
        return listSize;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException
    {
        // Only the callback evaluate path is supported.
        throw new EvaluationException("Areas: run method should not be called");
    }
}
