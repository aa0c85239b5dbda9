package com.singularsys.jep;

import java.util.Locale;
import java.util.Stack;

/**
 * A function or operator. The evaluator pushes the arguments on the stack, calls run, and the
 * function replaces them with its result.
 */
public interface PostfixMathCommandI {
	/**
	 * Pops the arguments from the stack and pushes the result.
	 */
	public void run(Stack<Object> aStack, Locale locale) throws EvaluationException;

	/**
	 * Returns the number of required parameters, or -1 if any number of parameters is allowed.
	 */
	public int getNumberOfParameters();

	/**
	 * Sets the number of parameters used in the next call of run.
	 */
	public void setCurNumberOfParameters(int n);

	/**
	 * Checks whether the given number of parameters is allowed.
	 */
	public boolean checkNumberOfParameters(int n);

	public boolean isDynamicFunction();

	public boolean isDynamicDependentFunction();

	public boolean isStockFunction();

	public boolean isFilterFunction();
}
