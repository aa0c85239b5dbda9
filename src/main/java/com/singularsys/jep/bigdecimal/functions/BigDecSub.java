package com.singularsys.jep.bigdecimal.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.PostfixMathCommand;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Locale;
import java.util.Stack;

/**
 * Subtraction operator
 */
public class BigDecSub extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;
	/** The Java Math Context */
	MathContext mc;

	/**
	 * create subtraction operator for BigDecimals and a specific MathContext
	 * @param mc
	 */
	public BigDecSub(MathContext mc) {
		this.mc = mc;
		numberOfParameters = 2;
	}

	/**
	 * @return the mc
	 */
	public MathContext getMathContext() {
		return mc;
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.functions.PostfixMathCommand#run(java.util.Stack, java.util.Locale)
	 */
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		// The subtrahend is popped first. For 7 - 2, param holds 2 and param2 holds 7, giving 5.
		Object param = stack.pop();
		Object param2Obj = stack.pop();
		if(!(param instanceof BigDecimal))
			throw new EvaluationException("Argument should be a big decimal");
		BigDecimal param1 = (BigDecimal) param;
		if(!(param2Obj instanceof BigDecimal))
			throw new EvaluationException("Argument should be a big decimal");
		BigDecimal param2 = (BigDecimal) param2Obj;

		BigDecimal result;
		// With mc the difference is rounded to its precision; without it the result is exact, and
		// its scale is the larger of the two operand scales.
		if(mc!=null)
			result = param2.subtract(param1,mc);
		else
			result = param2.subtract(param1);
		stack.push(result);
	}

	/**
	 * Define the Java math context
	 * @param mc
	 */
	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}
}
