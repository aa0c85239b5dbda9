/*
 * Fits a straight line through paired numbers from two equally sized arguments and returns either
 * its slope or its intercept, chosen by the id given to the constructor. evaluate walks both
 * arguments in step and keeps only the pairs where both sides are non-null, non-text values.
 * Errors and empty nodes inside those kept pairs become evaluation errors, and the surviving
 * numbers are collected into two parallel vectors. getResult then computes the least-squares slope
 * of the first argument against the second and, unless id is SLOPE, derives the intercept from
 * that slope and the two means.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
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
import java.util.Vector;
import java.util.logging.Logger;

public class StraightLineProperties extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI, StatisticalFunctionI, NonExclusiveFunctionI {

    public static final int SLOPE = 1;
    public static final int INTERCEPT = 2;
    public static Logger logger = Logger.getLogger(StraightLineProperties.class.getName());
    /**
     * SLOPE makes getResult return the slope; any other value, INTERCEPT included, makes it return
     * the intercept.
     */
    private int id;

    public StraightLineProperties(int id) {
        this.id = id;
        numberOfParameters = 2;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return (n == 2);
    }

    @Override
    public Object evaluate(Node curNode, Object data, Evaluator evaluator) throws EvaluationException {
        // Anything other than exactly two arguments is reported as the NAME error, before any
        // argument is evaluated.
        if (!checkNumberOfParameters(curNode.jjtGetNumChildren())) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Node val1Node = curNode.jjtGetChild(0);
        Node val2Node = curNode.jjtGetChild(1);
        Cell srcCell = (Cell) data;

        ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
        NonScalarObjectIterator argVal1Iterator = new NonScalarObjectIterator(zsEvaluator.evaluate(val1Node, srcCell, false, false));
        NonScalarObjectIterator argVal2Iterator = new NonScalarObjectIterator(zsEvaluator.evaluate(val2Node, srcCell, false, false));

        // Arguments with different element counts give the N/A error before any element is read,
        // so the two iterators below always advance together.
        if (argVal1Iterator.size() != argVal2Iterator.size()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        Vector<Number> val1 = new Vector<Number>();
        Vector<Number> val2 = new Vector<Number>();
        Object arg1, arg2;
        while (argVal1Iterator.hasNext()) {
            arg1 = argVal1Iterator.next();
            arg2 = argVal2Iterator.next();

            // An element can be a Value that wraps another Value, so each side is unwrapped up to
            // twice.
            if (arg1 instanceof Value) {
                arg1 = ((Value) arg1).getValue();
            }

            if (arg2 instanceof Value) {
                arg2 = ((Value) arg2).getValue();
            }

            if (arg1 instanceof Value) {
                arg1 = ((Value) arg1).getValue();
            }

            if (arg2 instanceof Value) {
                arg2 = ((Value) arg2).getValue();
            }

            // A pair with a null or text member on either side is dropped as a whole, even when
            // the other side is an error; only kept pairs are checked for errors and empty nodes.
            if (arg1 != null && !(arg1 instanceof String) &&
                    arg2 != null && !(arg2 instanceof String)) {

                if (arg1 instanceof Throwable) {
                    throw new EvaluationException((((Throwable) arg1).getMessage()));
                }

                if (arg2 instanceof Throwable) {
                    throw new EvaluationException((((Throwable) arg2).getMessage()));
                }

                if (arg1 instanceof ASTEmptyNode || arg2 instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }

                val1.add(FunctionUtil.objectToNumber(arg1));
                val2.add(FunctionUtil.objectToNumber(arg2));
            }
        }

        // An IllegalArgumentException raised during the calculation is rethrown as an
        // EvaluationException with the same message.
        try {
            return Value.getInstance(Cell.Type.FLOAT, getResult(val1, val2, srcCell.getFunctionLocale()));
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }

    /**
     * Needs two parallel vectors of equal length. A single pair gives the DIV error directly. So
     * does a second vector whose values are all equal, because its squared deviations then sum to
     * zero. Example: first [2,4,6] and second [1,2,3] give means 4 and 2, covXY 4, varY 2, slope 2
     * and intercept 4 - 2*2 = 0.
     */
    public double getResult(Vector<Number> val1, Vector<Number> val2, Locale locale) throws EvaluationException {
        if (val1.size() == 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        double meanX, meanY;

        meanX = Mean.average(val1, locale);
        meanY = Mean.average(val2, locale);
        double slope = 0.0, covXY = 0.0, varY = 0.0;
        for (int i = 0; i < val1.size(); i++) {
            double valX = val1.get(i).doubleValue();
            double deltaY = val2.get(i).doubleValue() - meanY;
            double deltaX = valX - meanX;

            covXY += deltaX * deltaY;
            varY += (deltaY * deltaY);
        }
        if (varY == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        slope = covXY / varY;

        if (id == SLOPE) {
            return slope;
        }
        return meanX - (slope * meanY);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Evaluation goes through evaluate; this stack-based entry point only writes an info log
        // line and leaves the stack untouched.
        logger.info("CORREL or RSQ: should not call run.");
    }
}
