/*
 * Implements FORECAST, which predicts a y value at a given x from the least-squares line through
 * pairs of known values. evaluate reads the first argument as a single number and the second and
 * third as ranges or arrays of known ys and known xs. It walks both in step and keeps only the
 * pairs where both sides are numeric. The collected lists go to getResult, which computes the
 * slope and intercept and applies them to the target.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArrayI;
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

public class Forecast extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, ArrayFunctionI , StatisticalFunctionI, NonExclusiveFunctionI
{
    public Forecast()
    {
        super();
        this.numberOfParameters = 3;
    }

    public static Logger logger = Logger.getLogger(Forecast.class.getName());

    @Override
    public boolean checkNumberOfParameters(int n) {
    	return n==3;
    }

    public Object evaluate(Node node, Object additionalData, Evaluator evaluator) throws EvaluationException
    {
        if ( !checkNumberOfParameters(node.jjtGetNumChildren()) )
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
         
        Node x = node.jjtGetChild(0);
        Object xo = ((ZSEvaluator)evaluator).evaluate(x, (Cell) additionalData,isScalarArgument(0),false);
        if (xo instanceof Value) {
		xo = ((Value) xo).getValue();
	}
        if (xo instanceof Throwable) {
		throw new EvaluationException(((Throwable) xo).getMessage());
	}
	// An empty target argument is a VALUE error, and text that does not parse to a number is also
	// a VALUE error.
	if(xo instanceof ASTEmptyNode) {
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	}
	if(xo instanceof String) {
		xo = CellValueSteps.parseInput((Cell) additionalData, (String) xo);
		if (xo==null || xo instanceof String || xo instanceof Throwable) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		} 
	} 
	// A null target, such as a blank cell, leaves v at 0.
	double v = 0.0;
	if (xo!=null && !(xo instanceof String)) {
		v = FunctionUtil.objectToNumber(xo).doubleValue();
	} 
	Object knownYO = ((ZSEvaluator)evaluator).evaluate(node.jjtGetChild(1), (Cell) additionalData,isScalarArgument(1),false);
	Object knownXO = ((ZSEvaluator)evaluator).evaluate(node.jjtGetChild(2), (Cell) additionalData,isScalarArgument(2),false);

	// When the known ys form an array, the known xs must be an array with the same row and column
	// counts, else NA; a non-array known y skips this check.
	if(knownYO instanceof ZArrayI) {
		if(!(knownXO instanceof ZArrayI) || ( ((ZArrayI)knownYO).getRowSize() != ((ZArrayI)knownXO).getRowSize() ) || ( ((ZArrayI)knownYO).getColSize() != ((ZArrayI)knownXO).getColSize() ) ) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}
	}
	
	NonScalarObjectIterator knownY = new NonScalarObjectIterator(knownYO);
	NonScalarObjectIterator knownX= new NonScalarObjectIterator(knownXO);
	
        Vector<Number> obsY,obsX;
        obsY = new Vector<Number>();
        obsX = new Vector<Number>();

        while(knownY.hasNext())
        {
            Object y = knownY.next();
            // When the known xs run out before the known ys, the extra ys are paired with null,
            // and the next check drops those pairs.
            Object x1 = knownX.hasNext() ? knownX.next() : null;
            if (y instanceof Value) {
			y = ((Value) y).getValue();
		}
            if (x1 instanceof Value) {
			x1 = ((Value) x1).getValue();
		}
	    // A pair is dropped when either side is blank or text. This check comes before the error
	    // checks, so an error on the other side of a dropped pair is never raised.
	    if((y==null) || (y instanceof String) || (x1==null) || (x1 instanceof String)){
	    	continue;
	    }
            if (y instanceof Throwable) {
                    throw new EvaluationException(((Throwable) y).getMessage());
            }
            if (x1 instanceof Throwable) {
                    throw new EvaluationException(((Throwable) x1).getMessage());
            }
            if (y instanceof ASTEmptyNode || x1 instanceof ASTEmptyNode) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
                // objectToNumber counts dates and booleans as numbers here.
                obsY.add(FunctionUtil.objectToNumber(y));
                obsX.add(FunctionUtil.objectToNumber(x1));        
		
        }

	try {
		// An IllegalArgumentException from the calculation becomes an evaluation error carrying
		// the same message.
		return Value.getInstance(Cell.Type.FLOAT, Double.valueOf(getResult(v, obsY, obsX, ((Cell) additionalData).getFunctionLocale())));
	} catch(IllegalArgumentException ie) {
		throw new EvaluationException(ie.getMessage());
	}
    }


    /**
     * xbar holds the mean of knownYs and ybar the mean of knownXs. The loop sums the cross
     * products of the deviations and the squared deviations of knownXs, and slope is their ratio.
     * Example: knownYs 2,4,6, knownXs 1,2,3 and x 4 give means 4 and 2, numerator 4, xdenominator
     * 2, slope 2, intercept 4-2*2=0 and result 8. Unequal sizes give NA, no pairs give VALUE, and
     * identical knownXs make the denominator zero, which is a DIV error.
     */
    public double getResult(double x, Vector<Number> knownYs, Vector<Number> knownXs, Locale loc)
         throws EvaluationException {
	 if (knownYs.size() !=  knownXs.size())
	 {   
	     throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
	 }
	 if (knownYs.isEmpty() ) {
	     throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	 }
		
	 double xbar = Mean.average(knownYs, loc);
	 double ybar = Mean.average(knownXs, loc);
	 double numerator =0,xdenominator =0;
	 double xi,yi;
	 for (int i=0; i<knownYs.size(); ++i)
	 {
	     xi = (knownYs.get(i)).doubleValue();
	     yi = (knownXs.get(i)).doubleValue();
	     numerator += (xi-xbar)*(yi-ybar);
	     xdenominator += ((yi-ybar)*(yi-ybar)) ;
	 } 
	 if (xdenominator==0) {
	     throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
	 }

	 double slope = new Divide().div(Double.valueOf(numerator), Double.valueOf(xdenominator));
	 double yIntercept = xbar - ybar*slope;

	 return (yIntercept + slope*x);
    }

	/**
	 * Only the target x is evaluated as a scalar; the known ys and xs are evaluated as ranges or
	 * arrays.
	 */
	public boolean isScalarArgument(int index) {
		return index==0;
	}

	public void run(Stack s,Locale locale) throws EvaluationException
    	{
        	// Evaluation goes through evaluate; this method only logs and leaves the stack
        	// unchanged.
        	logger.info("FORECAST: should not call run.");
    	}
}
