/*
 * Implements the spreadsheet ODD function for a single argument. The argument is rounded with
 * Round.roundUp to zero decimal places, and an even whole number is then moved one step further
 * from zero. Two entry paths share the static odd helper: evaluate works on the parse tree through
 * ZSEvaluator, with the calling Cell as context, and run works on Jep's operand stack. Both unwrap
 * Value results and rethrow error values as EvaluationException. Both treat a missing value as 0
 * and reject text that does not convert to a number with the VALUE error.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.FormulaTestHelper;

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
import com.singularsys.jep.functions.Round;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Odd extends PostfixMathCommand implements ScalarFunctionI, MathematicsFunctionI, NonExclusiveFunctionI, CallbackEvaluationI
{

    public static Logger logger = Logger.getLogger(Odd.class.getName());

    /*ODD(number) => roundup(num)
                      -> if return value is even
                            return value +1;
                      else return value;
    */

    public static void main(String[] args) throws Exception
    {
    }

    public Odd()
    {
        super();
        // Declares a fixed count of one argument to Jep.
        numberOfParameters = 1;
    }

    public static double odd(double arg) throws EvaluationException
    {
        //round up
        double roundUpsum = Round.roundUp(arg, 0);
        // Java's % keeps the sign of the dividend, so an odd negative such as -3 gives -1.0, fails
        // this test and is returned as it is; only even values, including 0, enter the branch.
        if ((roundUpsum % 2) == 0.0)
        {
            if (roundUpsum < 0)
            {
                // Even negatives step down, away from zero, so -2 becomes -3.
                return roundUpsum - 1.0;
            }
            // Zero lands here because it is not negative, so ODD(0) gives 1, and 2 gives 3.
            return roundUpsum + 1.0;
        }
        return roundUpsum;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException
    {
        int childCount = node.jjtGetNumChildren();
        Node child = node.jjtGetChild(0);
        ZSEvaluator ev = (ZSEvaluator) evaluator;
        Cell cell = (Cell) data;
        // Only the first child is evaluated; the cell passed as data is used again below to
        // resolve text.
        Object result = ev.evaluate(child, cell, true, false);
        if (result instanceof Value)
        {
            result = ((Value) result).getValue();
        }
        // An error carried as a Throwable is rethrown with its own message, so the argument's
        // error becomes the result instead of a number.
        if (result instanceof Throwable)
        {
            throw new EvaluationException(((Throwable) result).getMessage());
        }

        // Stays 0 when the argument yields null, so an empty argument gives odd(0) = 1.
        Double arg = 0.0;
        if (result != null)
        {
            if (result instanceof String)
            {
                //check if there is any cell reference in it?
                //it can be used both by text and cellref in Evaluator.
                result = FormulaTestHelper.resolveString(cell, (String) result);
                // Text that does not resolve to a non-text value is the VALUE error.
                if (result == null || result instanceof Throwable || result instanceof String)
                {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            arg = FunctionUtil.objectToNumber(result).doubleValue();
        }

        // The result is always wrapped as a FLOAT Value, although odd returns whole numbers.
        Value returnVal = Value.getInstance(Cell.Type.FLOAT, Double.valueOf(odd(arg)));
        return returnVal;
    }

    @Override
    public void run(Stack<Object> ims, Locale locale) throws EvaluationException
    {
        // checkStack verifies that the stack holds an operand before the single argument is
        // popped.
        checkStack(ims);
        Object result = ims.pop();
        if (result instanceof Value)
        {
            result = ((Value) result).getValue();
        }
        if (result instanceof Throwable)
        {
            throw new EvaluationException(((Throwable) result).getMessage());
        }

        Double arg = 0.0;
        if (result != null)
        {
            if (result instanceof String)
            {
                //check if there is any cell reference in it?
                //it can be used both by text and cellref in Evaluator.
                result = Value.getInstance((String) result, locale).getValue();
                // Unlike evaluate, run has no cell, so text is parsed with the given locale
                // through Value.getInstance instead of being resolved against a cell.
                if (result == null || result instanceof Throwable || result instanceof String)
                {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            arg = FunctionUtil.objectToNumber(result).doubleValue();
        }
        Value returnVal = Value.getInstance(Cell.Type.FLOAT, Double.valueOf(odd(arg)));
        // The result is pushed back onto the stack for the next operation instead of being
        // returned.
        ims.push(returnVal);
    }
}
