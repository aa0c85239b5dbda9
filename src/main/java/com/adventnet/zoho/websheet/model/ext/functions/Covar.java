/*
 * Computes the covariance of two equally sized ranges, dividing by the number of points rather
 * than n-1. evaluate expands both arguments into iterators, walks them in lockstep, and keeps only
 * positions where both values are numeric. It then passes the two aligned lists to getResult,
 * which uses Mean.average for each list's mean. The stack-based run entry point is not used for
 * the calculation; evaluation goes through the callback evaluate.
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

public class Covar extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI,StatisticalFunctionI, NonExclusiveFunctionI{
	
	public static Logger logger = Logger.getLogger(Covar.class.getName());
	
	public Covar() 
	{
		numberOfParameters = 2;
	}

	@Override
	public boolean checkNumberOfParameters(int n) 
	{
		return n == 2;
	}

	@Override
	public Object evaluate(Node node, Object calC, Evaluator eval) throws EvaluationException 
	{
		if (!checkNumberOfParameters(node.jjtGetNumChildren())) 
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Node n1 = node.jjtGetChild(0);
		Node n2 = node.jjtGetChild(1);
		
		ZSEvaluator zsEval = (ZSEvaluator)eval;
		Cell curCell = (Cell)calC;
		// Each argument is evaluated as a whole range so the two sides can be compared element by
		// element; the two false flags are passed straight to ZSEvaluator.
		NonScalarObjectIterator values1 = new NonScalarObjectIterator(zsEval.evaluate(n1, curCell,false,false));
		NonScalarObjectIterator values2 = new NonScalarObjectIterator(zsEval.evaluate(n2, curCell,false,false));
		// Sizes are compared before any filtering, so ranges of different shapes give NUM even if
		// their numeric cells would line up.
		if(values1.size()!=values2.size())
		{
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		Vector<Number> v1 = new Vector<Number>();
		Vector<Number> v2 = new Vector<Number>();
		for(; values1.hasNext();)
		{
			Object obj1 = values1.next();
			Object obj2 = values2.next();
			
			if(obj1 instanceof Value)
			{
				obj1=((Value)obj1).getValue();
			}
			if(obj2 instanceof Value)
			{
				obj2=((Value)obj2).getValue();
			}
			// A pair is dropped when either side is empty or text, so v1 and v2 always grow
			// together and index ix in getResult refers to the same position in both ranges.
			if(obj1==null || obj1 instanceof String || obj2==null || obj2 instanceof String)
			{
				continue;
			}
			// Error values are checked only after the null and text skip, so an error paired with
			// a blank or text cell is skipped rather than raised.
			if(obj1 instanceof Throwable)
	        {
	            throw new EvaluationException(((Throwable)obj1).getMessage());
	        }
			if(obj2 instanceof Throwable)
	        {
	            throw new EvaluationException(((Throwable)obj2).getMessage());
	        }
			if(obj1 instanceof ASTEmptyNode || obj2 instanceof ASTEmptyNode)
	        {
	            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	        }
			v1.add(FunctionUtil.objectToNumber(obj1));
			v2.add(FunctionUtil.objectToNumber(obj2));
		}
		
		try
		{
			return Value.getInstance(Cell.Type.FLOAT, getResult(v1,v2,curCell.getFunctionLocale()));
		} 
		catch (IllegalArgumentException e)
		{
		    throw new EvaluationException(e.getMessage());
		}
	}
	
	/**
	 * Subtracts each list's mean from its values, sums the products of the paired deviations, and
	 * divides by n. For example, x=[1,2,3] and y=[2,4,6] have means 2 and 4; the products 2, 0 and
	 * 2 sum to 4, giving 4/3 ≈ 1.333.
	 */
	public double getResult(Vector<Number> arr1, Vector<Number> arr2,Locale locale) throws EvaluationException
	{
		int n = arr1.size();
		// n is zero when every pair was skipped, so an all-text or all-blank input gives VALUE
		// instead of dividing by zero.
		if(n==0)
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		double x = Mean.average(arr1,locale);
		double y = Mean.average(arr2,locale);
		
		double ans=0.0d;
		for(int ix= 0;ix<n;ix++)
		{
			double num1=((arr1.get(ix)).doubleValue())-x;
			double num2=((arr2.get(ix)).doubleValue())-y;
			ans+=(num1*num2);
		}
		
		return (ans/n);
	}

	@Override
	public void run(Stack<Object> args, Locale locale) throws EvaluationException 
	{
		// It only logs and pushes nothing, so anything that calls it gets no result on the stack.
		logger.info("COVAR: should not call run.");
	}
	
	
	
}
