/*
 * Computes absolute values for formulas, mainly through the callback evaluate: it evaluates the
 * single argument node against the cell, unwraps any Value, turns errors into exceptions and text
 * into numbers, then converts the result with FunctionUtil.objectToNumber and passes it to abs.
 * abs dispatches on the operand's type, and the answer is wrapped as a FLOAT Value. The plain
 * double overload serves callers that only deal in reals.
 */
package com.singularsys.jep.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.reals.RealUnaryFunction;
import com.singularsys.jep.standard.Complex;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;

/**
 * Absolute Value. Computes the absolute value of a number, complex number,
 * boolean or date. Empty values and strings evaluate to 0.
 */
public class Abs extends PostfixMathCommand 
implements RealUnaryFunction,CallbackEvaluationI,ScalarFunctionI, MathematicsFunctionI, NonExclusiveFunctionI
{

	private static final long serialVersionUID = 300L;

	public Abs() {
		numberOfParameters = 1;
	}
	
	/**
	 * Checks run in this order: an empty node, text or null gives 0.0; false gives 0.0 and true
	 * gives 1.0; a Date is first turned into a number by DateUtil; a Complex gives its own abs();
	 * a Number gives Math.abs of its double, so -3 gives 3.0; any other type fails.
	 */
	public Object abs(Object x) throws EvaluationException {
		if((x instanceof ASTEmptyNode) || (x instanceof String) || (x==null)){
			return 0.0;
		} else if(x instanceof Boolean) {
			return(!(boolean) x?0d:1d) ;
		} else if(x instanceof Date) {
			return Math.abs(DateUtil.convertDateToNumber((Date) x).doubleValue());
		} else if (x instanceof Complex) {
			return((Complex) x).abs();
		} else if (x instanceof Number) {
			return(Math.abs(((Number) x).doubleValue()));
		} else {
			throw new EvaluationException("Invalid parameter type");
		}
		
	}
	@Override
	public double evaluate(double x) {
		return Math.abs(x); 
	}

	@Override
	public Object evaluate(Node node, Object returnValue, Evaluator eval) throws EvaluationException 
	{
		
		boolean toTest = false;
		Object param;
		Node absNode = node.jjtGetChild(0);
		ZSEvaluator zeval = (ZSEvaluator)eval;
		Cell c = (Cell)returnValue;
		// The cell is passed as the evaluation context, and the steps below handle a result that
		// is a Value wrapper, an error object, text, null or a number.
		param = zeval.evaluate(absNode, c, true,toTest);

		if (param instanceof Value) {
			param = ((Value) param).getValue();
		}
		if (param != null) {
			// Errors from the argument arrive as Throwable objects and are rethrown with their
			// message, so the formula shows the argument's error rather than a number.
			if (param instanceof Throwable) {
				throw new EvaluationException(( (Throwable) param).getMessage());
			}
			// Text written directly in the formula must convert to a number through CellValueSteps.parseInput, or the
			// call fails with #VALUE.
			if (param instanceof String) {
				if (!(absNode instanceof ASTVarNode)) {
					param = CellValueSteps.parseInput(c, (String) param);
					// If the parsed text is still text, null or an error, the call gives #VALUE.
					if (param == null || param instanceof String || param instanceof Throwable) {
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
					}
				} else {
					// text held by a variable counts as zero
					param = 0;
				}
			}
		} 
		else {
			// A null result counts as 0, so the answer is 0.0.
			param = 0;
		}
		param = FunctionUtil.objectToNumber(param);
		// The result is always wrapped as a FLOAT Value, even when the input was a boolean or a
		// date.
		return Value.getInstance(Cell.Type.FLOAT, abs(param));
	}

	@Override
	public void run(Stack<Object> paramStack, Locale loc) throws EvaluationException {
	}
	
}
