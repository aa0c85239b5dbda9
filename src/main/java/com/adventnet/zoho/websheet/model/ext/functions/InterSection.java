/*
 * Handles the two-operand intersection operator through callback evaluation. evaluate requires
 * exactly two operands and evaluates each operand that is itself an operator node as a non-scalar.
 * That result must hold exactly one value, and any other count raises a VALUE error. The single
 * value found is logged.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InterSection extends PostfixMathCommand implements CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(InterSection.class.getName());
    
    public InterSection(){
        // Both the declared count and checkNumberOfParameters fix the operand count at two.
        numberOfParameters = 2;
    }
    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 2;
    }
    
    /** 
     * Calculates the result.
     * 
     * @param node The node which is being evaluated
     * @param data for the calculation
     * @param eval Current evaluator
     * @return   The result of the argument being supplied to the function
     * @throws EvaluationException 
     * 
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        logger.info("Inside Intersection call ::: ");
        int size = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(size)) {
            throw new EvaluationException("InterSection operator must have 2 arguments.");
        }
        for (int i = 0; i < size; ++i) {
            Node child = node.jjtGetChild(i);
            logger.log(Level.INFO, "Node here InterSection ::::::  {0}", child);
            // Plain references and other operands that are not operator nodes are passed over
            // without evaluation.
            if (child instanceof ASTOpNode) {
                ZSEvaluator zeval  = (ZSEvaluator) eval;
                // The result is wrapped so that ranges and arrays can be counted, and any size
                // other than one, such as a two-cell range, is a VALUE error.
                NonScalarObjectIterator iter = new NonScalarObjectIterator(zeval.evaluate(child,(Cell) data, false, false));
                if(iter.size() != 1) {
                   throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                Object value=iter.next();
                logger.log(Level.INFO, "VAlue ::: {0}", value);
             }
        }
      return null;
    }
    /**
     * @param aInStack
     * @throws EvaluationException 
     */
    @Override
    public void run(Stack<Object> aInStack,Locale locale) throws EvaluationException {
        // Only callback evaluation is supported, so stack-based calls always fail.
        throw new EvaluationException("InterSection: run methods should not have been called");
    }
}
