package com.singularsys.jep.bigdecimal.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.PostfixMathCommand;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Locale;
import java.util.Stack;

/**
 * The power operator
 */

public class BigDecPow extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;

	/** The MathContext */
	MathContext mc;

	/** 
	 * create power operator for BigDecimal's and a specific MathContext 
	 * @param mc
	 */
	public BigDecPow(MathContext mc) {
		this.mc = mc;
		numberOfParameters=2;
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
		// The exponent is popped first. For 2^3, param holds 3 and param2 holds 2, giving 8.
		Object param = stack.pop();
		Object param2Obj = stack.pop();
		if(!(param instanceof BigDecimal))
			throw new EvaluationException("Argument should be a big decimal");
		BigDecimal param1 = (BigDecimal) param;
		if(!(param2Obj instanceof BigDecimal))
			throw new EvaluationException("Argument should be a big decimal");
		BigDecimal param2 = (BigDecimal) param2Obj;

		BigDecimal result;
		// intValueExact throws ArithmeticException when the exponent has a fractional part (2^0.5)
		// or lies outside int range. Without mc a negative exponent also throws, and with a
		// precision-0 context it throws as well.
		if(mc!=null)
			result = param2.pow(param1.intValueExact(),mc);
		else
			result = param2.pow(param1.intValueExact());

		stack.push(result);
	}

	/**
	 * Define the Java Math Context
	 * @param mc
	 */
	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}
}
