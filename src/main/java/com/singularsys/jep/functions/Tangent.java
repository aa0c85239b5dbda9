/*
 * Computes the tangent as a one-argument TrignometricUnary: getResult passes the real value to the
 * inherited getTan, and tan handles a raw object directly.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.standard.Complex;

/**
 * The tan function, takes its parameter in radians and returns
 * the tangent.
 */

public class Tangent
extends TrignometricUnary
{
	private static final long serialVersionUID = 300L;

	/* (non-Javadoc)
	 * @see com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary#getResult(java.lang.Number)
	 */
	@Override
	public Number getResult(Number a) throws EvaluationException {
		// Any Number is reduced to a double first, so integer and decimal arguments share one
		// path.
		return getTan(a.doubleValue());
	}

	/** Creates the function */
    public Tangent()
    {
        super();
        numberOfParameters = 1;
    }

    /**
     * A Complex input returns its complex tangent. null, text and every other non-Number give the
     * VALUE error with no parsing attempted; 0 gives 0.0.
     */
    public Object tan(Object Ofx) throws EvaluationException {
        if (Ofx instanceof Complex)
            return ((Complex)Ofx).tan();
        if (!(Ofx instanceof Number))
		    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));

        double dval = ((Number) Ofx).doubleValue();
		return Math.tan(dval);
	}
	
}
