package com.singularsys.jep.bigdecimal.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.PostfixMathCommand;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Locale;
import java.util.Stack;

/** BigDecimal version of the Add operator */
public class BigDecAdd extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;
	/** The math context */
	MathContext mc;
	
	/** create addition operator for BigDecimals
	 * @param mc the math context
	 */
	public BigDecAdd(MathContext mc) {
		this.mc = mc;
		// -1 means a variable argument count, so one node can sum several terms.
		numberOfParameters = -1;
	}
	
	/**
	 * @return the mc
	 */
	public MathContext getMathContext() {
		return mc;
	}

	/** A n-ary add function: sums curNumberOfParameters values from the stack. */
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		
		// The first pop is the rightmost operand; for 1+2+3 the sum starts at 3.
		Object param = stack.pop();
		if(!(param instanceof BigDecimal))
			throw new EvaluationException("Argument should be a big decimal");
		BigDecimal sum = (BigDecimal) param;
		
		for (int i = 1; i < curNumberOfParameters; ++i) {
			param = stack.pop();
			if(!(param instanceof BigDecimal))
				throw new EvaluationException("Argument should be a big decimal");
			BigDecimal b = (BigDecimal) param;
			// The earlier operand is on the left: for 1+2+3 this gives 2+3 and then 1+5. With mc,
			// every partial sum is rounded.
			if(mc!=null) sum = b.add(sum,mc);
			else sum = b.add(sum);
		}
		stack.push(sum);
	}

	
	/**
	 * Define the MathContext
	 * @param mc
	 */
	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}
	
}
