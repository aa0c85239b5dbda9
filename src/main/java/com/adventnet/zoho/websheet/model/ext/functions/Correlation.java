/*
 * Computes the Pearson correlation of two equally sized ranges for CORREL and PEARSON, and its
 * square for RSQ, chosen by the id given at construction. evaluate walks both arguments in step
 * and keeps only pairs where both entries are numbers. getResult then averages each list with
 * Mean.average, sums the deviation products and squares, and divides. A size mismatch gives #N/A,
 * a single usable pair or a constant list gives #DIV/0!, and an empty-argument entry gives
 * #VALUE!.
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
import com.singularsys.jep.functions.Divide;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;

public class Correlation extends PostfixMathCommand implements CallbackEvaluationI,ArrayFunctionI,StatisticalFunctionI,NonExclusiveFunctionI {

    public static final int RSQ = 1;
    public static final int CORREL = 2;
    public static final int PEARSON = 3;
    /**
     * Holds RSQ, CORREL or PEARSON; only RSQ changes the result, and the others return r itself.
     */
    private int id;
    public static Logger logger = Logger.getLogger(Correlation.class.getName());

    public Correlation() {
        this(CORREL);
    }

    public Correlation(int id) {
        this.id = id;
        numberOfParameters = 2;
    }

    @Override
    public boolean checkNumberOfParameters(int numberOfParameters) {
        return numberOfParameters == 2;
    }

    @Override
    public Object evaluate(Node node, Object userObj, Evaluator evaluator) throws EvaluationException {
        if (!checkNumberOfParameters(node.jjtGetNumChildren())) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Node xChild = node.jjtGetChild(0);
        Node yChild = node.jjtGetChild(1);

        Object xObj = ((ZSEvaluator) evaluator).evaluate(xChild, (Cell) userObj, false, false);
        NonScalarObjectIterator xIterator = new NonScalarObjectIterator(xObj);
        Object yObj = ((ZSEvaluator) evaluator).evaluate(yChild, (Cell) userObj, false, false);
        NonScalarObjectIterator yIterator = new NonScalarObjectIterator(yObj);

        // Sizes are compared before any pairs are skipped, so ranges of different sizes fail even
        // if their numeric entries would pair up.
        if (xIterator.size() != yIterator.size()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }

        Vector<Number> xVector = new Vector<Number>();
        Vector<Number> yVector = new Vector<Number>();

        while (xIterator.hasNext()) {
            Object x = xIterator.next();
            Object y = yIterator.next();

            if (x instanceof Value) {
                x = ((Value) x).getValue();
            }

            if (y instanceof Value) {
                y = ((Value) y).getValue();
            }

            if (x instanceof ASTEmptyNode || y instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }

            // A pair with text or a blank on either side is dropped whole, which keeps the two
            // lists aligned; such pairs are skipped before the error checks below run.
            if (x == null || x instanceof String || y == null || y instanceof String) {
                continue;
            } else {
                if (x instanceof Throwable) {
                    throw new EvaluationException(((Throwable) x).getMessage());
                } else if (y instanceof Throwable) {
                    throw new EvaluationException(((Throwable) y).getMessage());
                }
            }

            xVector.add(FunctionUtil.objectToNumber(x));
            yVector.add(FunctionUtil.objectToNumber(y));
        }
        
        try {
        	return Value.getInstance(Cell.Type.FLOAT, Double.valueOf(getResult(xVector, yVector, ((Cell)userObj).getFunctionLocale())));
        }catch(IllegalArgumentException e ) {
        	throw new EvaluationException(e.getMessage());
        }
    }
    
    /**
     * Example: x = 1, 2, 3 and y = 2, 4, 6 have means 2 and 4 and deviations -1, 0, 1 and -2, 0,
     * 2. That gives a covariance sum of 4 and square sums of 2 and 8, so r = 4 / sqrt(16) = 1, and
     * RSQ is also 1.
     */
    public double getResult(Vector<Number> xVector, Vector<Number> yVector,Locale locale) throws EvaluationException
    {
    	// With one pair, both squared-deviation sums would be zero, so the answer is #DIV/0!
    	// before any work is done.
    	if (xVector.size() == 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }

        if (xVector.size() != yVector.size()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }

        double xAvg = Mean.average(xVector,locale);
        double yAvg = Mean.average(yVector,locale);

        double covariance = 0;
        double xVariance = 0, yVariance = 0;

        for (int i = 0; i < xVector.size(); i++) {

            double x = xVector.get(i).doubleValue();
            double y = yVector.get(i).doubleValue();

            double xDiff = x - xAvg;
            double yDiff = y - yAvg;

            covariance += xDiff * yDiff;

            xVariance += (xDiff * xDiff);
            yVariance += (yDiff * yDiff);

        }

        // This is zero when either list is constant, for example y = 5, 5, 5, which has no defined
        // correlation.
        double divisor = Math.sqrt(xVariance * yVariance);

        if (divisor == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }

        double result = new Divide().div(Double.valueOf(covariance), Double.valueOf(divisor));

        return (id == RSQ) ? (result * result) : result;
    }

    @Override
    public void run(Stack stack, Locale locale) throws EvaluationException {
        logger.info("CORREL or RSQ: should not call run.");
    }
}
