package com.singularsys.jep.reals;

import com.singularsys.jep.EvaluationException;

/**
 * A function of any number of arguments that can be evaluated on primitive doubles by the RealEvaluator.
 */
public interface RealNaryFunction {
	public double evaluate(double[] parameters) throws EvaluationException;
}
