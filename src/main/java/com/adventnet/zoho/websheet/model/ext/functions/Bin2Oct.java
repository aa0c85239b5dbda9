/*
 * Converts a binary-digit argument to octal text, with an optional number of places. It converts
 * to a decimal long with Bin2Dec.bin2Dec and formats that with Dec2Oct.dec2Oct. evaluate evaluates
 * one or two argument nodes against the calling cell and rejects error values as soon as each one
 * is evaluated. It then validates the optional places argument and wraps the text result as a
 * STRING value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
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
    * Converts a binary number to octal.
*/
public class Bin2Oct extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, EngineeringFunctionI {

    public static Logger logger = Logger.getLogger(Bin2Oct.class.getName());

    public Bin2Oct() {
        // Variable arity for Jep; evaluate accepts only one or two arguments and reports other
        // counts as a NAME error.
        numberOfParameters = -1;
    }

    public static String bin2Oct(String str, Integer places) {
        return Dec2Oct.dec2Oct(Bin2Dec.bin2Dec(str), places);
    }
    public Object evaluate(Node node, Object other, Evaluator eval) throws EvaluationException {

        int numberOfArguments = node.jjtGetNumChildren();

        if (numberOfArguments > 2 || numberOfArguments < 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Stack<Object> stack = new Stack<>();
        for (int i = 0; i < numberOfArguments; i++) {
            Node child = node.jjtGetChild(i);
            Object result = ((ZSEvaluator) eval).evaluate(child, (Cell) other, true, false);

            // Each argument is unwrapped and checked for an error value before it is pushed, so
            // the later pops see only plain values or null.
            if (result instanceof Value) {
                result = ((Value) result).getValue();
            }
            if (result instanceof Throwable) {
                throw new EvaluationException(((Throwable) result).getMessage());
            }
            stack.push(result);
        }

        Integer places = null;
        Object placesValue = null;
        // optional second argument: the places
        if (numberOfArguments == 2) {
            placesValue = stack.pop();
            // An empty places argument is a NUM error, and text places are parsed against the
            // cell, with a VALUE error unless a non-text, non-error value comes back.
            if (placesValue == null) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if (placesValue instanceof String) {
                placesValue = CellValueSteps.parseInput((Cell) other, (String) placesValue);
                if (placesValue == null || placesValue instanceof String || placesValue instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
        }

        Object result = stack.pop();
        if (placesValue != null) {
            places = FunctionUtil.objectToNumber(placesValue).intValue();
        }

        String operand = "0";
        if (result != null) {
            if (result instanceof String) {
                Value value = Value.getInstance((String) result, ((Cell) other).getFunctionLocale());

                // Text that parses as a number is passed on exactly as typed, and text that stays
                // text is passed on as its string value, so its characters go straight to the
                // binary conversion; other parsed types give NUM.
                if ((value.getType() == Cell.Type.STRING) || (value.getType() == Cell.Type.FLOAT)) {
                    operand = value.getType() == Cell.Type.FLOAT ? (String) result : value.getValue().toString();
                }
                else {
                    logger.info("Wrong args");
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
            }
            else {
                // Numbers contribute their truncated decimal digits, e.g. 101.6 gives "101".
                operand = String.valueOf(FunctionUtil.objectToNumber(result).longValue());
            }
        }

        try {
            return Value.getInstance(Cell.Type.STRING, bin2Oct(operand, places));
        }
        catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("BIN2OCT : should not call run.");
    }
}
