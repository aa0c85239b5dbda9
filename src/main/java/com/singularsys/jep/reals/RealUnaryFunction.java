package com.singularsys.jep.reals;

/**
 * A function of one argument that can be evaluated on primitive doubles by the RealEvaluator.
 */
public interface RealUnaryFunction {
	public double evaluate(double x);
}
