/*
 * Computes a one-tailed z-test probability from a data range, a hypothesized mean and an optional
 * standard deviation. evaluate accepts two or three children, otherwise it raises NAME. The first
 * child is evaluated as a range and iterated, with blanks and text skipped. The second and third
 * children must each yield exactly one item; blanks there count as 0 and text is parsed against
 * the cell. With two arguments the deviation is computed from the data through Deviation(4); with
 * three, the given one is used. The result is 1 minus Distribution.getNormsDist of the z score,
 * wrapped as FLOAT.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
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

/**
 * ZTEST implementation
 */


public class ZTest extends PostfixMathCommand implements CallbackEvaluationI,PartialScalarFunctionI,StatisticalFunctionI{
    
    public static Logger logger = Logger.getLogger(ZTest.class.getName());
    
    public ZTest ()
    {
        // -1 declares a variable argument count to the parser, so evaluate itself enforces the
        // two-or-three rule.
        this.numberOfParameters = -1;
    }
    
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator)throws EvaluationException 
    {
        int childCount = node.jjtGetNumChildren();
        if (childCount != 2 && childCount != 3)
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Vector<Number> values = new Vector<>();
        double mean = 0, stdev = 0;
        
        for (int i = 0; i < childCount; i++) {
            Node child = node.jjtGetChild(i);
            NonScalarObjectIterator it = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(child, (Cell) data, isScalarArgument(i), false));
            // Mean and sigma must each resolve to a single item; a multi-cell range there raises
            // VALUE.
            if( i != 0 && it.size() != 1 ){
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            while (it.hasNext()) {
                Object obj = it.next();
                if (obj instanceof Value) {
                    obj = ((Value)obj).getValue();
                }
                // Blank cells in the data range are left out of the sample, while a blank mean or
                // sigma becomes 0.
                if ( obj == null || obj instanceof ASTEmptyNode) {
                    if ( i == 0 ) {
                        continue;
                    }
                    else {
                        obj = 0;
                    }
                }
                if (obj instanceof Throwable) {
                    throw new EvaluationException(((Throwable)obj).getMessage());
                }
                // Text in the data range is skipped without parsing, so numbers stored as text do
                // not count toward the sample.
                if (obj instanceof String) {
                    if (i == 0) {
                        continue;
                    }
                    else {
                        // resolve the text argument against the cell
                        obj = CellValueSteps.parseInput((Cell) data, (String) obj);
                        if (obj instanceof String || obj == null || obj instanceof Throwable) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                    }
                }
                // The child index decides the role: index 1 sets the mean, index 2 the deviation,
                // and index 0 appends to the sample.
                double value = FunctionUtil.objectToNumber(obj).doubleValue();
                if ( i == 1 ) {
                    mean = value;
                }
                else
                if ( i == 2 ) {
                    stdev = value;
                }
                else {
                    values.add(value);
                }
            }
        }
        if ( childCount == 2 ) {
            return Value.getInstance(Cell.Type.FLOAT, getZTest(values, mean, ((Cell) data).getFunctionLocale()));
        }
        else {
            return Value.getInstance(Cell.Type.FLOAT, getZTest(values, mean,stdev, ((Cell) data).getFunctionLocale()));
        }        
    }

    @Override
    public void run(Stack<Object> inStack, Locale functionLocale) throws EvaluationException    {
        logger.info("ZTest: Should not call run.");
    }
    
    /**
     * Only the data argument, index 0, is non-scalar, so the evaluator can pass a whole range for
     * it.
     */
    @Override
    public boolean isScalarArgument(int i )
    {
        if( i == 0 ) {    
            return false;           
        }
        return true;
    }
    
    public static double getZTest(Vector<Number> nums, double hypothesizedMean, double stdev, Locale functionLocale) throws EvaluationException
    {
        double avg = Mean.average(nums, functionLocale);
        // The z score is (average minus mean) divided by stdev over the square root of n. Example:
        // average 5, mean 4, stdev 2, n 4 gives 1 / (2 / 2) = 1.
        double normalizedVal = (avg - hypothesizedMean)/(stdev / Math.sqrt(nums.size()));
        return (1 - Distribution.getNormsDist(normalizedVal));
    }
   
    public static double getZTest(Vector<Number> nums, double hypothesizedMean, Locale functionLocale) throws EvaluationException
    {
        // Empty data raises NA before any deviation is computed, so the two-argument form never
        // divides by zero samples.
        if (nums.isEmpty()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        double stdev = new Deviation(4).getResult(nums, functionLocale);
        return getZTest(nums, hypothesizedMean,stdev, functionLocale);
    }
}
