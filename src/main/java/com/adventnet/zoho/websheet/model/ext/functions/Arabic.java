/*
 * Converts Roman numeral text to an integer for a one-argument spreadsheet function. The callback
 * evaluate and the stack-based run follow the same steps: they unwrap a Value, rethrow an error
 * result, treat null as empty text and pass the text to arabic. arabic scans the uppercased
 * characters left to right against ROMANARABICMAP. It looks ahead up to three characters to reject
 * malformed sequences with a NUM error, and adds either a single symbol's value or the difference
 * of a subtractive pair.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Arabic extends PostfixMathCommand implements ScalarFunctionI, MathematicsFunctionI, CallbackEvaluationI
{
    public static Logger logger = Logger.getLogger(Arabic.class.getName());

    public Arabic()
    {
        numberOfParameters = 1;
    }

    /**
     * Keys are uppercase only, so arabic uppercases its input before lookup; the map is filled
     * once in the static block.
     */
    public static final HashMap<Character, Integer> ROMANARABICMAP = new HashMap<Character, Integer>();

    static
    {
        ROMANARABICMAP.put('I', 1);
        ROMANARABICMAP.put('V', 5);
        ROMANARABICMAP.put('X', 10);
        ROMANARABICMAP.put('L', 50);
        ROMANARABICMAP.put('C', 100);
        ROMANARABICMAP.put('D', 500);
        ROMANARABICMAP.put('M', 1000);
    }


    public static int arabic(String text) throws IllegalArgumentException
    {
        int result = 0;
        // Empty text skips the loop and returns 0.
        char[] array = text.toUpperCase().toCharArray();

        for (int iterator = 0; iterator < array.length; iterator++)
        {
            int nextVal;
            // next and secondNext stay 0 when the lookahead runs past the end, so the checks below
            // treat missing characters as smaller than any symbol.
            int current = 0;
            int next = 0;
            int secondNext = 0;
            try
            {
                // A character missing from the map makes get return null, and unboxing it throws
                // NullPointerException. That applies to lookahead characters too, and the catch
                // below turns it into a NUM error.
                current = ROMANARABICMAP.get((array[iterator]));
                try
                {
                    next = ROMANARABICMAP.get((array[iterator + 1]));
                }
                catch (ArrayIndexOutOfBoundsException ae)
                {
                    // Do nothing
                }
                try
                {
                    secondNext = ROMANARABICMAP.get((array[iterator + 2]));
                }
                catch (ArrayIndexOutOfBoundsException ae)
                {
                    // Do nothing
                }
                try
                {
                    // Four equal symbols in a row, such as IIII, are rejected; this
                    // IllegalArgumentException is not caught by the inner or outer catch blocks.
                    nextVal = ROMANARABICMAP.get((array[iterator + 3]));
                    if(current == next && next == secondNext && secondNext == nextVal)
                    {
                        throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
                    }
                }
                catch (ArrayIndexOutOfBoundsException ae)
                {
                    // Do nothing
                }
            }
            catch (NullPointerException npe)
            {
                throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if((current <= next && current < secondNext) || (current <= next && (current == 5 || current == 50 || current == 500)) || (current < next && current <= secondNext))
            {
                throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            // A subtractive pair uses two characters, so the extra increment skips the larger
            // symbol on the next loop step.
            if(current < next)
            {
                iterator += 1;
                result = result + next - current;
            }
            else
            {
                result = result + current;
            }
        }
        return result;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException
    {
        int paramCount = node.jjtGetNumChildren();
        if (paramCount != 1)
        {
            // A wrong argument count here gives a VALUE error rather than NAME.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        int columnIndex = 0;

        Node valueNode = node.jjtGetChild(columnIndex);

        Object object = ((ZSEvaluator) evaluator).evaluate(valueNode, (Cell) data, true, false);

        if (object instanceof Value)
        {
            object = ((Value) object).getValue();
        }

        if (object instanceof Throwable)
        {
            throw new EvaluationException(((Throwable) object).getMessage());
        }
        try
        {
            // Non-text values go through toString, so a number's digits are not map keys and give
            // a NUM error.
            return Value.getInstance(Cell.Type.FLOAT, arabic((object == null) ? "" : object.toString()));
        }
        catch (IllegalArgumentException e)
        {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException
    {
        if(curNumberOfParameters != 1)
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);

        Object object = stack.pop();

        if (object instanceof Value)
        {
            object = ((Value) object).getValue();
        }
        if (object instanceof Throwable)
        {
            throw new EvaluationException(((Throwable) object).getMessage());
        }
        try
        {
            // The result is pushed onto the stack instead of being returned, with the same
            // conversion and error mapping as evaluate.
            stack.push(Value.getInstance(Cell.Type.FLOAT, arabic((object == null) ? "" : object.toString())));
        }
        catch (IllegalArgumentException e)
        {
            throw new EvaluationException(e.getMessage());
        }
    }
}
