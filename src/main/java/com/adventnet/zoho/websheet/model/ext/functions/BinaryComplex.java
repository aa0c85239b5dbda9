/*
 * Applies one complex-number operation to two arguments, chosen by the id given at construction:
 * first minus second, first divided by second, or first raised to the second. evaluate evaluates
 * the two argument nodes against the calling cell, while run pops two already evaluated values.
 * Both convert each value to a Complex and reject a non-real exponent for POWER. Both pick the
 * imaginary-unit suffix i or j from argument text and turn an infinite or NaN result into a NUM
 * error. Both return the rounded parts as STRING text.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

import org.apache.commons.math.complex.Complex;

/**
    * Subtracts, divides or raises to a power two complex numbers, depending on the id.
*/

public class BinaryComplex extends PostfixMathCommand implements ScalarFunctionI, EngineeringFunctionI, CallbackEvaluationI {

    /**
     * Operation ids for the constructor; with any other id the switch matches nothing and the
     * converted second argument is returned as the answer.
     */
    public static final int SUB = 1;
    public static final int DIV = 2;
    public static final int POWER = 3;

    private int id;

    public BinaryComplex(int id) {
        this.id = id;
        // Both paths require exactly two arguments and report any other count as a VALUE error.
        this.numberOfParameters = 2;
    }

    public Object evaluate(Node node, Object other, Evaluator eval) throws EvaluationException {

        int numberOfArguments = node.jjtGetNumChildren();

        if (numberOfArguments != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Complex answer = null;
        Complex previous = null;
        // The result uses i unless the second argument is text ending in i or j, in which case
        // that letter is used.
        String specialChar = "i";

        for (int i = 0; i < numberOfArguments; i++) {
            Node child = node.jjtGetChild(i);
            Object value = ((ZSEvaluator) eval).evaluate(child, (Cell) other, true, false);

            if (value instanceof Value) {
                value = ((Value) value).getValue();
            }
            // An empty argument becomes the empty string before conversion, while an empty
            // argument node is a VALUE error.
            if (value == null) {
                value = "";
            }
            if (value instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            // The first pass stores the left operand in previous, and the second converts the
            // right operand and combines previous with it, e.g. 5+3i and 2+i under SUB give real 3
            // and imaginary 2.
            if (i == 1) {
                answer = FunctionUtil.objectToComplex(value);
                if (id == POWER) {
                    if (answer.getImaginary() != 0.0) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                if (value instanceof String) {
                    String val = (String) value;
                    if (val.endsWith("i") || val.endsWith("j")) {
                        specialChar = String.valueOf(val.charAt(val.length() - 1));
                    }
                }
                switch (id) {
                case SUB:
                    answer = previous.subtract(answer);
                    break;

                case DIV:
                    answer = previous.divide(answer);
                    break;

                case POWER:
                    answer = previous.pow(answer);
                    break;
                }
            }
            else {
                previous = FunctionUtil.objectToComplex(value);
            }
        }

        // An infinite or NaN part, such as from dividing by a zero complex number, is reported as
        // NUM rather than formatted.
        if (answer.isInfinite() || answer.isNaN()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        // Both parts pass through Value.roundTo15DP before being joined with the chosen suffix.
        double real = Value.roundTo15DP(answer.getReal());
        double imaginary = Value.roundTo15DP(answer.getImaginary());
        String result = FunctionUtil.complexToString(new Complex(real, imaginary), specialChar);

        return Value.getInstance(Cell.Type.STRING, result);
    }

    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        if (this.curNumberOfParameters != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);

        Complex answer = null;
        Complex previous = null;
        String specialChar = "i";

        for (int i = 0; i < this.curNumberOfParameters; i++) {
            // Values come off the stack in reverse: the first pop is the right operand, which
            // becomes answer and faces the POWER check, and the second is the left operand,
            // computed as previous op answer.
            Object value = stack.pop();
            Object prev = null;

            if (value instanceof Value) {
                value = ((Value) value).getValue();
            }
            if (value == null) {
                value = "";
            }
            if (value instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if (i == 0) {
                answer = FunctionUtil.objectToComplex(value);
                if (id == POWER) {
                    if (answer.getImaginary() != 0.0) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                prev = value;
            }
            else {
                previous = FunctionUtil.objectToComplex(value);
                switch (id) {
                case SUB:
                    answer = previous.subtract(answer);
                    break;

                case DIV:
                    answer = previous.divide(answer);
                    break;

                case POWER:
                    answer = previous.pow(answer);
                    break;
                }
            }

            // The left operand is checked last, so in this path its i or j suffix wins when both
            // arguments carry one, whereas evaluate looks only at the right operand.
            if (value instanceof String) {
                String val = (String) value;
                if (val.endsWith("i") || val.endsWith("j")) {
                    specialChar = String.valueOf(val.charAt(val.length() - 1));
                }
                else {
                    if (prev instanceof String) {
                        String prevVal = (String) prev;
                        if (prevVal.endsWith("i") || prevVal.endsWith("j")) {
                            specialChar = String.valueOf(prevVal.charAt(prevVal.length() - 1));
                        }
                    }
                }
            }
        }

        if (answer.isInfinite() || answer.isNaN()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        double real = Value.roundTo15DP(answer.getReal());
        double imaginary = Value.roundTo15DP(answer.getImaginary());
        String result = FunctionUtil.complexToString(new Complex(real, imaginary), specialChar);

        stack.push(Value.getInstance(Cell.Type.STRING, result));
    }
}
