/*
 * Implements COUNTA, which counts every non-empty argument value; evaluate pulls its own argument
 * nodes through the ZSEvaluator callback for the calling cell. An argument that evaluates to an
 * empty node counts as one. Ranges are tallied by RangeFunctions under the COUNTA rule, and any
 * other result is walked element by element, counting each entry that is non-null after
 * unwrapping. Unlike Count, error values are counted rather than thrown. The static counta helper
 * counts the non-null entries of a ready vector.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CountA extends PostfixMathCommand implements CallbackEvaluationI, StatisticalFunctionI {

    public CountA(){
        super();
        numberOfParameters = -1;
    }

    public static Logger logger = java.util.logging.Logger.getLogger(CountA.class.getName());

    /**
     * Run method is not used and always throws. <br>
     * Evaluate method is used for callbackEvalautionI
     * @param stack
     * @param locale
     * @throws EvaluationException
     */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException
    {
        throw new EvaluationException("CountA: run methods should not have been called");
    }

    /**
     * Counts every non-null entry, so strings and error objects are included; a vector of "a",
     * null, 0 gives 2.
     */
    public static Object counta(Vector in) throws EvaluationException {

        Iterator ite = in.iterator();
        int count = 0;
        while (ite.hasNext()) {
            Object node = ite.next();
            if (node == null) {
                continue;
            }
            count++;
        }
        return count;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int nodeChildCount = node.jjtGetNumChildren();
        Object result;
        int count = 0;
        for (int i = 0; i < nodeChildCount; ++i) {
            Node child = node.jjtGetChild(i);
            ZSEvaluator ze = (ZSEvaluator)evaluator;
            result = ze.evaluate(child, (Cell) data, false, true);
            // An argument that evaluates to ASTEmptyNode adds one directly, without going through
            // the iterator.
            if (result instanceof ASTEmptyNode) {
                ++count;
            } else if (result instanceof Range) {
                // Ranges are delegated whole to RangeFunctions with the COUNTA rule instead of
                // being iterated here.
                count += ((Number) RangeFunctions.getRangeValue((Range) result, RangeFunctions.RangeValType.COUNTA)).intValue();
            }else{
                // If iterating a result fails, the error is logged and swallowed; entries counted
                // before the failure stay in the total and evaluation continues with the next
                // argument.
                try {
                    NonScalarObjectIterator values = new NonScalarObjectIterator(result);
                    int size = values.size();
                    for (int idx = 0; idx < size; idx++) {
                        Object value = values.next();
                        // Cell Value wrappers are unwrapped so a wrapper holding null is skipped
                        // like a plain null.
                        if (value instanceof Value){
                            value = ((Value) value).getValue();
                        }
                        // Only null is skipped: empty strings, zeros, booleans and error values
                        // all add one.
                        if (value != null){
                            count++;
                        }
                    }
                } catch (Exception ex) {
                    logger.log(Level.WARNING, null, ex);
                }
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, count);
    }
}
