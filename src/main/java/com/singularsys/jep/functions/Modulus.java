/*
 * Computes the two-argument modulus as a minus b times Int.getInt(a / b), with a zero divisor
 * reported as a DIV error. There are two entry points. evaluate works from parse-tree children and
 * reads text through CellValueSteps.parseInput against the current cell, while run pops operands
 * from a stack and reads text with Value.getInstance and the given locale. Both coerce the same
 * way: empty or null operands become zero, Throwable values are rethrown, and text that does not
 * come back as a number is a VALUE error.
 */
package com.singularsys.jep.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.Int;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 * Modulus function.
 */
public class Modulus
    extends PostfixMathCommand
    implements ScalarFunctionI,MathematicsFunctionI,CallbackEvaluationI
    {
    private static final long serialVersionUID = 300L;

    /**
     * Construct the modulus object.
     */
    public Modulus() {
        numberOfParameters = 2;
    }

    public static  double modulus(double _val1, double _val2) throws IllegalArgumentException {
    	// Checked before dividing, so MOD(5, 0) reports DIV instead of producing NaN or infinity.
    	if(_val2 == (double)0) {
    		throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.DIV));
    	}
		double val1 = _val1;
		double val2 = _val2;
		// For example, 7 and 3: 7 / 3 is 2.33, the quotient is 2, and the result is 7 − 6 = 1.
		double quotient = Int.getInt(val1/val2);
		double result = val1 - (quotient * val2);
		return result;
    }

    public Object evaluate(Node node, Object data, Evaluator visitor) throws EvaluationException {
    	
		Object val1=null,val2=null;
		int childCount = node.jjtGetNumChildren();
		// Anything other than exactly two arguments is a VALUE error, not a NAME error.
		if(childCount != 2) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		Object[] argObjs = new Object[2];
		for(int i=0; i<childCount; i++) {
			Node child = (Node) node.jjtGetChild(i);
			Object res = ((ZSEvaluator)visitor).evaluate(child, ((Cell)data), true, false);
			if(res instanceof Value) {
				res = ((Value)res).getValue();
			}
			// Unwrapped values are gathered first so that both operands are evaluated before
			// either is converted.
			argObjs[i] = res;
		}
		for (int i = 0 ; i < argObjs.length ; i++ ) {
			Object toConvert = argObjs[i];
			if(toConvert == null || toConvert instanceof ASTEmptyNode) // empty arguments count as zero
				toConvert = 0;
			
			if(toConvert instanceof Throwable) {
				throw new EvaluationException(((Throwable)toConvert).getMessage());
			}
			if (toConvert instanceof String) {
				String str = (String)toConvert;
				// Text is parsed by CellValueSteps.parseInput against the current cell. Anything that does not come
				// back as a number is a VALUE error.
				Object res = CellValueSteps.parseInput(((Cell)data),str);
				if(res == null || res instanceof String || res instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
				toConvert = res;
			}
			// By this point toConvert is a number or a value that objectToNumber converts, so the
			// later Number casts rely on this step.
			Number numberToConvert = FunctionUtil.objectToNumber(toConvert);
			argObjs[i] = numberToConvert;
		}
		val1 = argObjs[0];
		val2 = argObjs[1];
		double d1 = ((Number)val1).doubleValue();
		double d2 = ((Number)val2).doubleValue();
		try {
			val1 = modulus(d1, d2);
		} catch (IllegalArgumentException ex) {
			throw new EvaluationException(ex.getMessage());
		}
		return Value.getInstance(Cell.Type.FLOAT,val1);
    }

    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    	checkStack(stack);

		// curNumberOfParameters must be set through setCurNumberOfParameters before run, or this
		// check fails.
		if(curNumberOfParameters != 2) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}

		Object[] argObjs = new Object[2];

		// Pops in reverse because the second argument is on top. For i = 2 the top value goes into
		// slot 1, then the next value goes into slot 0.
		for(int i=2; i>0; i--) {
			Object val = stack.pop();
			if(val instanceof Value) {
				val = ((Value)val).getValue();
			}
			argObjs[i-1] = val;
		}
		for (int i = 0 ; i < argObjs.length ; i++ ) {
			Object toConvert = argObjs[i];
			if(toConvert == null || toConvert instanceof ASTEmptyNode) // empty arguments count as zero
				toConvert = 0;
			
			if(toConvert instanceof Throwable) {
				throw new EvaluationException(((Throwable)toConvert).getMessage());
			}
			if (toConvert instanceof String) {
				String str = (String)toConvert;
				Object res = Value.getInstance(str, locale).getValue();
				if(res == null || res instanceof String || res instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
				toConvert = res;
			}
			Number numberToConvert = FunctionUtil.objectToNumber(toConvert);
			argObjs[i] = numberToConvert;
		}
		Object val1 = argObjs[0];
		Object val2 = argObjs[1];
		double d1 = ((Number)val1).doubleValue();
		double d2 = ((Number)val2).doubleValue();
		try {
			val1 = modulus(d1, d2);
		} catch (IllegalArgumentException ex) {
			throw new EvaluationException(ex.getMessage());
		}
		// The result is pushed back as a FLOAT Value in place of the two popped operands.
		stack.push(Value.getInstance(Cell.Type.FLOAT,val1));
    }
}
