/*
 * Arc hyperbolic cosine, computed as ln(x + sqrt(x² − 1)) for a real x of at least 1. acosh widens
 * smaller reals to Complex, evaluate(double) returns NaN for them, and getResult forwards to the
 * inherited getACosH helper.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.reals.RealUnaryFunction;
import com.singularsys.jep.standard.Complex;

/**
 * Computes the arc hyperbolic cosine of the number or complex number.
 */
public class ArcCosineH extends TrignometricUnary
implements RealUnaryFunction
{
	private static final long serialVersionUID = 300L;

	public ArcCosineH() {
		numberOfParameters = 1;
	}
	
	public Object acosh(Object x) throws EvaluationException {
		if(x instanceof Complex) {
			return ((Complex) x).acosh();
		} else if(x instanceof Number) {
			Number y=(Number)x;
			double x2 = ((Number) x).doubleValue();
			// At x = 1 the root is 0 and the result is ln 1 = 0. Below 1 the real formula has no
			// value, so the number becomes the complex x + 0i.
			if(x2>=1) {
				return Math.log(Math.sqrt(x2*x2 - 1) + x2);	
			} else {
				// Assume that the result will be a complex number
				return new Complex(y.doubleValue(),0).acosh();
			}
		} else {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}
	
	@Override
	public double evaluate(double x) {
		if (x>=1)
			return Math.log(Math.sqrt(x*x - 1) + x);
		else { // invalid - return NaN
			return Double.NaN;
		}
		
	}

	@Override
	public Number getResult(Number data) throws EvaluationException {
		double d = data.doubleValue();
		return TrignometricUnary.getACosH(d);
	}
	
}
