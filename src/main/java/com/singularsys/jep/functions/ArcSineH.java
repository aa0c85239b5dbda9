/*
 * Arc hyperbolic sine, computed as ln(x + sqrt(x² + 1)) for reals and by Complex.asinh for complex
 * values. getResult forwards real inputs to the inherited getASinH helper.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.reals.RealUnaryFunction;
import com.singularsys.jep.standard.Complex;

/**
 * Computes the arc hyperbolic sine of the number or complex number.
 */
public class ArcSineH extends TrignometricUnary
implements RealUnaryFunction
{


	private static final long serialVersionUID = 300L;

	public ArcSineH() {
		numberOfParameters = 1;
	}
	
	public Object asinh(Object x) throws EvaluationException {
		Object result;
		if(x instanceof Complex) {
		result = ((Complex) x).asinh();
		return result;
		} else if(x instanceof Number) {
			double x2 = ((Number) x).doubleValue();
			// The square root is always greater than |x|, so the log argument is positive for
			// every finite real; x = 0 gives ln 1 = 0.
			result = Math.log(Math.sqrt(x2*x2 + 1) + x2);
			return result;
		} else {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}
	
    @Override
    public double evaluate(double x) {
        return Math.log(Math.sqrt(x*x + 1) + x);
    }

	@Override
	public Number getResult(Number data) throws EvaluationException {
		double d = data.doubleValue();
		return TrignometricUnary.getASinH(d);
	}
 
}
