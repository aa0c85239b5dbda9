/*
 * Computes the arc cotangent of one numeric argument, or the hyperbolic variant, depending on the
 * id chosen at construction; the no-argument constructor selects ACOT.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.singularsys.jep.EvaluationException;

public class ACot extends TrignometricUnary {

    public static final int ACOT  = 0;
    public static final int ACOTH = 1;

    private int id;

    public ACot() {
        this(0);
    }

    @Override
    public Number getResult(Number number) throws EvaluationException {
        // Any id other than 0 or 1 fails at evaluation time rather than at construction.
        switch (id) {
        case ACOT:
            return getACot(number.doubleValue());
        case ACOTH:
            return getACotH(number.doubleValue());
        default:
            throw new EvaluationException("ACOT or ACOTH : id is wrong ---> " + id);
        }
    }

    public ACot(int id) {
        this.id = id;
        this.numberOfParameters = 1;
    }

}
