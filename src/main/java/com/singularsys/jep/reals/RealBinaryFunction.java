package com.singularsys.jep.reals;

/**
 * A function of two arguments that can be evaluated on primitive doubles by the RealEvaluator.
 */
public interface RealBinaryFunction {
	public double evaluate(double x, double y);
}
