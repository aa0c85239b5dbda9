package com.singularsys.jep.reals;

/**
 * A function of no arguments that can be evaluated on primitive doubles by the RealEvaluator.
 */
public interface RealNullaryFunction {
	public double evaluate();
}
