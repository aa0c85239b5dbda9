/*
 * Computes the spreadsheet STANDARDIZE result, (x - mean) / std, from three arguments. evaluate
 * reads the arguments from the parse tree and run pops them from the Jep stack. Both paths unwrap
 * Value objects, turn text into numbers and rethrow error results, then call standardize and
 * return a FLOAT Value. An argument that evaluates to null is skipped and keeps its default of 0,
 * so a blank standard deviation ends in #NUM!.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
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

/**
 * <p><b>Definition:</b><br />
 * For a normally distributed distribution distribution defined by mean and standard
 * deviation values, the STANDARDIZE function returns the normalized value from the
 * distribution.
 * </p>
 * 
 */

public class Standardize extends PostfixMathCommand implements ScalarFunctionI, StatisticalFunctionI, PartiallyExclusiveFunctionI, CallbackEvaluationI {

    public Standardize() {
        // The three arguments are x, the mean and the standard deviation.
        numberOfParameters = 3;
    }

    /**
     * For a normally distributed distribution distribution defined by mean and standard
     * deviation values, the STANDARDIZE function returns the normalized value from the
     * distribution.
     */
    public static double standardize(double x, double mean, double std) throws EvaluationException {
        // A zero or negative deviation gives #NUM!; a zero would otherwise be a divisor.
        if (std <= 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        // Example: x 12, mean 10 and std 4 give (12 - 10) / 4 = 0.5.
        return (x - mean) / std;
    }

    @Override
    public Object evaluate(final Node node, final Object sobj, final Evaluator evaler) throws EvaluationException {
        //check no of params
        int count = node.jjtGetNumChildren();
        // A wrong argument count gives #VALUE! rather than #NAME?.
        if (count != 3) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        double x = 0, mean = 0, std = 0;

        for (int i = 0; i < count; i++) {
            Node n = node.jjtGetChild(i);
            Object result = ((ZSEvaluator) evaler).evaluate(n, (Cell) sobj, true, false);
            if(result instanceof Value){
                result = ((Value)result).getValue();
            }
            if (result instanceof Throwable) {
                throw new EvaluationException(((Throwable) result).getMessage());
            }

            if (result == null) {
                continue;
            }

            // Text must parse, in the context of the calling cell, into a non-text value;
            // otherwise the result is #VALUE!.
            if (result instanceof String) {
                result = CellValueSteps.parseInput((Cell) sobj, (String) result);
                if (result == null || result instanceof String || result instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }

            if (i == 0) {
                // An empty x is an error, while an empty mean or std keeps its default of 0.
                if (result instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                x = FunctionUtil.objectToNumber(result).doubleValue();
            } else if (i == 1) {
                if (!(result instanceof ASTEmptyNode)) {
                    mean = FunctionUtil.objectToNumber(result).doubleValue();
                }
            } else {
                if (!(result instanceof ASTEmptyNode)) {
                    std = FunctionUtil.objectToNumber(result).doubleValue();
                }
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, standardize(x, mean, std));
    }

    @Override
    public boolean isNonExclusiveArgument(int iNoArg, int iNoCurArg) {

        //only the first argument is non exclusive argument, we need whole range
        if (iNoArg == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {

        //check no of params
        if (curNumberOfParameters != 3) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(inStack);
        double x = 0, mean = 0, std = 0;

        // The last argument sits on top of the stack, so i 0 is std, 1 is the mean and 2 is x, the
        // reverse of the order in evaluate.
        for (int i = 0; i < curNumberOfParameters; i++) {
            Object result = inStack.pop();
            if(result instanceof Value){
                result = ((Value)result).getValue();
            }
            if (result instanceof Throwable) {
                throw new EvaluationException(((Throwable) result).getMessage());
            }

            if (result == null) {
                continue;
            }

            if (result instanceof String) {
                // Without a cell, text is parsed with the locale that is passed in.
                result = Value.getInstance((String) result, locale).getValue();
                if (result == null || result instanceof String || result instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }

            if (i == 2) {
                if (result instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                x = FunctionUtil.objectToNumber(result).doubleValue();
            } else if (i == 1) {
                if (!(result instanceof ASTEmptyNode)) {
                    mean = FunctionUtil.objectToNumber(result).doubleValue();
                }
            } else {
                if (!(result instanceof ASTEmptyNode)) {
                    std = FunctionUtil.objectToNumber(result).doubleValue();
                }
            }
        }
        inStack.push(Value.getInstance(Cell.Type.FLOAT, standardize(x, mean, std)));

    }
}
