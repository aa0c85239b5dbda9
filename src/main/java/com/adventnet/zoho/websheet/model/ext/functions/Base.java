/*
 * Converts a non-negative whole number to text in a radix from 2 to 36, left-padded with zeros to
 * a minimum length and uppercased. evaluate takes two or three arguments and rejects a missing or
 * text radix with NUM. It parses text literals, converts the value and length with text counting
 * as 0, and calls the static base. Validation failures inside base become EvaluationException with
 * a NUM message, and run only logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import androidx.browser.trusted.TextObjectJoin;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Base extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, MathematicsFunctionI
{
    public static Logger logger = Logger.getLogger(Base.class.getName());

    public Base()
    {
        numberOfParameters = -1;
    }

    public static String base(long num, int radix, int len) throws IllegalArgumentException
    {
        // Accepted ranges are num at least 0, radix 2 to 36 and len 0 to 255; anything else gives
        // a NUM error.
        if(num < 0 || radix < 2 || radix > 36 || len < 0 || len > 255)
        {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        // Long.toString writes digits above 9 in lowercase, which is why the result is uppercased
        // at the end. Example: base(255, 16, 4) gives "ff", padded to "00ff", returned as "00FF".
        String functionVal = Long.toString(num, radix);
        int functionLen = functionVal.length();
        // One zero is added per step until the length reaches len, and text already longer than
        // len is not shortened.
        while (functionLen < len)
        {
            functionVal = TextObjectJoin.concat("0", functionVal);
            functionLen++;
        }
        return functionVal.toUpperCase();
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException
    {
        int paramCount = node.jjtGetNumChildren();
        if(!(paramCount >= 2 && paramCount <= 3))
        {
            // A wrong argument count is logged and gives a NAME error.
            logger.info("Illegal number of arguments.");
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Object[] parameters = new Object[paramCount];

        for (int iterator = 0; iterator < paramCount; iterator++)
        {
            Node valueNode = node.jjtGetChild(iterator);

            Object object = ((ZSEvaluator) evaluator).evaluate(valueNode, (Cell) data, true, false);
            if (object instanceof Value)
            {
                object = ((Value) object).getValue();
            }
            // The radix is checked before the Throwable test, so an empty or text radix gives NUM
            // even before other error handling.
            if (iterator == 1 && (object == null || object instanceof ASTEmptyNode || object instanceof String))
            {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if (object instanceof Throwable)
            {
                throw new EvaluationException(((Throwable) object).getMessage());
            }
            // Only literal constants are passed through CellValueSteps.parseInput. Text from other sources is left as
            // is and treated as 0 below.
            if (valueNode instanceof ASTConstant)
            {
                if (object != null && object instanceof String)
                {
                    object = CellValueSteps.parseInput((Cell) data, (String) object);
                    // A text literal that does not parse to a non-text value gives a VALUE error,
                    // which can only happen for the number or length argument because text in the
                    // radix was already rejected.
                    if (object == null || object instanceof String)
                    {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    if (object instanceof Throwable)
                    {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
            }

            parameters[iterator] = object;
        }

        Object valueObj = parameters[0];
        long value = 0;
        // A missing or text number counts as 0, and a number is truncated to a long.
        if(valueObj != null && !(valueObj instanceof String))
        {
            value = FunctionUtil.objectToNumber(valueObj).longValue();
        }
        // A fractional radix is truncated, and out-of-range values are left to base to reject.
        int radix = FunctionUtil.objectToNumber(parameters[1]).intValue();

        int minLength = 0;
        if(paramCount == 3)
        {
            Object minLengthObj = parameters[2];
            // A missing or text minimum length counts as 0, so no padding is added.
            if(minLengthObj != null && !(minLengthObj instanceof String))
            {
                minLength = FunctionUtil.objectToNumber(minLengthObj).intValue();
            }
        }

        try
        {
            return Value.getInstance(Cell.Type.STRING, base(value, radix, minLength));
        }
        catch (IllegalArgumentException e)
        {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException
    {
        // The stack path only logs and pushes nothing, so evaluate is the path that produces a
        // result.
        logger.info("BASE : should not call run.");
    }
}
