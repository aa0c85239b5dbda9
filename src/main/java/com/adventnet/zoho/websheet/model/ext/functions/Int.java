package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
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

/**
 * Defines Int function. <br /> The Int function rounds a number down to the
 * nearest integer.
 */
public class Int extends PostfixMathCommand implements ScalarFunctionI, MathematicsFunctionI , NonExclusiveFunctionI,CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(Int.class.getName());
    /**
     * Creates a new instance of Int.
     */
    public Int() {
        // Exactly one argument; evaluate and run both reject any other count with #VALUE.
        numberOfParameters = 1;
    }

    /**
     * This method calculates int for a given number
     *
     * @param n is the given number (double)
     * @return double
     */
    public static double getInt(double n) {
        // floor rounds toward negative infinity, so -2.5 gives -3 and 2.5 gives 2.
        return Math.floor(n);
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
   public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException{
        if (!checkNumberOfParameters(node.jjtGetNumChildren())) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        ZSEvaluator zeval  = (ZSEvaluator) eval;
        Object value = zeval.evaluate(child,(Cell) data, true, false);
        value = (value instanceof Value) ? ((Value)value).getValue() : value;
        if (value instanceof Throwable) {
           throw new EvaluationException(((Throwable) value).getMessage());
         }
        if (value instanceof String) {
            // Text is converted using the cell; a result that is missing or still text gives
            // #VALUE.
            value = CellValueSteps.parseInput((Cell) data, (String) value);
            if (value == null || value instanceof String || value instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        // An empty argument counts as 0.
        double val = (value == null) ? 0d : FunctionUtil.objectToNumber(value).doubleValue();
        // The result is typed FLOAT even though it is a whole number.
        return Value.getInstance(Cell.Type.FLOAT, getInt(val));
        
   }


    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);

        if (curNumberOfParameters == 1) {
            Object value = stack.pop();
            value = (value instanceof Value) ? ((Value)value).getValue() : value;
            if (value instanceof Throwable) {
                throw new EvaluationException(((Throwable) value).getMessage());
             }
            if (value instanceof String) {
                // On the stack path, text is parsed with the given locale instead of the cell.
                value = Value.getInstance((String) value, locale).getValue();
                if (value == null || value instanceof String || value instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            double val = (value == null) ? 0d : FunctionUtil.objectToNumber(value).doubleValue();
            stack.push(Value.getInstance(Cell.Type.FLOAT, getInt(val)));
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
    }

    public static void main(String[] args) {
        logger.info(Double.toString(getInt(0.0)));
    }
}// End Function Int
