package com.singularsys.jep.bigdecimal.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.PostfixMathCommand;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Locale;
import java.util.Stack;

/**
 * Divide operator
 */

public class BigDecDiv extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;
	/** The MathContext */
	MathContext mc;

	/** create division operator with specific MathContext
	 * @param mc The MathContext 
	 */
	public BigDecDiv(MathContext mc) {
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
		// The divisor is popped first. For 7/2, param holds 2 and param2 holds 7, giving 3.5.
		Object param = stack.pop();
		Object param2Obj = stack.pop();
		if(!(param instanceof BigDecimal))
			throw new EvaluationException("Argument should be a big decimal");
		BigDecimal param1 = (BigDecimal) param;
		if(!(param2Obj instanceof BigDecimal))
			throw new EvaluationException("Argument should be a big decimal");
		BigDecimal param2 = (BigDecimal) param2Obj;

		BigDecimal result;
		// A zero divisor throws ArithmeticException. Without rounding (mc null or precision 0),
		// 1/3 throws too; with precision 5 it gives 0.33333.
		if(mc!=null)
			result = param2.divide(param1,mc);
		else
			result = param2.divide(param1);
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
