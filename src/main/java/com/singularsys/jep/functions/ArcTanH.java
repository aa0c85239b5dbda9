/*
 * Arc hyperbolic tangent, computed as ln((1 + x)/(1 − x)) / 2 inside (-1, 1). Outside that range,
 * atanh widens the number to Complex while evaluate(double) returns NaN. getResult forwards to the
 * inherited getATanH helper.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.reals.RealUnaryFunction;
import com.singularsys.jep.standard.Complex;

/**
 * Computes the arc hyperbolic tangent of the number or complex number.
 */
public class ArcTanH extends TrignometricUnary
implements RealUnaryFunction
{
	private static final long serialVersionUID = 300L;

	public ArcTanH() {
		numberOfParameters = 1;
	}
	
	public Object atanh(Object x) throws EvaluationException {
		Object result;
		if(x instanceof Complex) {
		result = ((Complex) x).atanh();
		return result;
		} else if(x instanceof Number) {
			double x2 = ((Number) x).doubleValue();
	        // Strictly inside (-1, 1) the result is real; for example, 0.5 gives ln(1.5/0.5)/2 =
	        // ln 3 / 2 ≈ 0.549. At ±1 and beyond, the complex form is used.
	        if(x2>-1 && x2<1) {
	            result = Math.log((1+x2)/(1-x2))/2;   
	        } else {
	        	Complex y = new Complex(x2,0);
	            result = y.atanh();
	        }
			return result;
		} else {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}
	
	
	@Override
	public double evaluate(double x) {
		// outside of (-1,1) there is no real result
		if(x<=-1 || x>=1) {
		    return Double.NaN; 
			}
		return Math.log((1+x)/(1-x))/2;
    }
	@Override
	public Number getResult(Number data) throws EvaluationException {
		double d = data.doubleValue();
		return TrignometricUnary.getATanH(d);
	}
	
}
