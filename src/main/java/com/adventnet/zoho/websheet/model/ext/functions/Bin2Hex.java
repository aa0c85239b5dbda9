/*
 * Converts a binary-digit argument to hexadecimal text, with an optional number of places. It
 * first turns the digits into a decimal long through Bin2Dec.bin2Dec and then formats that with
 * Dec2Hex.dec2Hex. Only evaluate does the work: it evaluates one or two argument nodes against the
 * calling cell and validates the optional places argument. It then turns the first argument into a
 * digit string and wraps the text result as a STRING value.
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
    * Converts a binary number to hexadecimal.
*/
public class Bin2Hex extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, EngineeringFunctionI {

    public static Logger logger = Logger.getLogger(Bin2Hex.class.getName());

    public Bin2Hex() {
        // -1 lets Jep accept any argument count; evaluate narrows it to one or two and reports
        // other counts as a NAME error.
        numberOfParameters = -1;
    }

    /**
     * places is handed on unchanged and is null when the formula omits it; a NUM failure from
     * either step propagates as an IllegalArgumentException.
     */
    public static String bin2Hex(String str, Integer places) throws IllegalArgumentException {
        return Dec2Hex.dec2Hex(Bin2Dec.bin2Dec(str), places);
    }

    public Object evaluate(Node node, Object other, Evaluator eval) throws EvaluationException {

        int numberOfArguments = node.jjtGetNumChildren();

        if (numberOfArguments > 2 || numberOfArguments < 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        // Arguments are pushed in written order, so the places argument, when present, is popped
        // first and the number last.
        Stack<Object> stack = new Stack<>();
        for (int i = 0; i < numberOfArguments; i++) {
            Node child = node.jjtGetChild(i);
            Object result = ((ZSEvaluator) eval).evaluate(child, (Cell) other, true, false);
            stack.push(result);
        }

        Integer places = null;
        Object placesValue = null;

        // optional second argument: the places
        if (numberOfArguments == 2) {
            placesValue = stack.pop();

            if (placesValue instanceof Value) {
                placesValue = ((Value) placesValue).getValue();
            }
            if (placesValue instanceof Throwable) {
                throw new EvaluationException(((Throwable) placesValue).getMessage());
            }
            if (placesValue == null) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if (placesValue instanceof String) {
                // Text places are parsed against the calling cell, and anything that is still
                // text, null or an error after parsing becomes a VALUE error, whereas an empty
                // places argument has already given NUM.
                placesValue = CellValueSteps.parseInput((Cell) other, (String) placesValue);
                if (placesValue == null || placesValue instanceof String || placesValue instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
        }

        Object result = stack.pop();
        if (result instanceof Value) {
            result = ((Value) result).getValue();
        }
        if (result instanceof Throwable) {
            throw new EvaluationException(((Throwable) result).getMessage());
        }
        if (placesValue != null) {
            // Places are truncated toward zero, so 3.7 becomes 3.
            places = FunctionUtil.objectToNumber(placesValue).intValue();
        }

        String operand = "0";
        if (result != null) {
            if (result instanceof String) {
                Value value = Value.getInstance((String) result, ((Cell) other).getFunctionLocale());

                // If the value from String is not a number
                if (value.getType() != Cell.Type.FLOAT) {
                    logger.info("Should not give string arguments for Oct2Dec.");
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
                else {
                    result = value.getValue();
                }
            }
            // As in Bin2Dec, the number's truncated decimal digits are what get read as binary
            // digits.
            operand = String.valueOf(FunctionUtil.objectToNumber(result).longValue());
        }
        // Range and digit errors from the conversion keep their error text when rethrown as an
        // EvaluationException.
        try {
            return Value.getInstance(Cell.Type.STRING, Bin2Hex.bin2Hex(operand, places));
        }
        catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Only logs a message; it neither pops nor pushes, so this function produces results only
        // through evaluate.
        logger.info("Bin2Hex : should not call run.");
    }
}
