package com.brarovel.jep.reals;

import com.brarovel.jep.EvaluationException;

/**
 * A function of any number of arguments that can be evaluated on primitive doubles by the RealEvaluator.
 */
public interface RealNaryFunction {
	public double evaluate(double[] parameters) throws EvaluationException;
}
