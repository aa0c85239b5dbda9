/*
 * Arc tangent for real and complex arguments. getResult forwards real inputs to the inherited
 * getATan helper, and evaluate(double) is the plain real path.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.reals.RealUnaryFunction;
import com.singularsys.jep.standard.Complex;

/**
 * Computes the arc tangent of the number or complex number.
 */
public class ArcTangent extends TrignometricUnary
implements RealUnaryFunction
{ 

	private static final long serialVersionUID = 300L;

	public ArcTangent() {
		numberOfParameters = 1;
	}
	
	/**
	 * Math.atan accepts every real and returns a value in [-π/2, π/2]; for example, atan(1) = π/4
	 * ≈ 0.785. Complex values use Complex.atan, and other types give #VALUE.
	 */
	public Object atan(Object x) throws EvaluationException {
		if(x instanceof Complex) {
		return((Complex) x).atan();
		} else if(x instanceof Number) {
			return(Math.atan(((Number) x).doubleValue()));
		} else {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}
	
	@Override
	public double evaluate(double x) {
		return Math.atan(x);
	}

	@Override
	public Number getResult(Number data) throws EvaluationException {
		double d = data.doubleValue();
		return TrignometricUnary.getATan(d);
	}
	
}
