/*
 * Gives the Distribution base class a three-argument function: getResult reads x, r and p in that
 * order from the numeric argument array and returns the inherited getNegBinomDist for them.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.singularsys.jep.EvaluationException;

public class NegBinomDist extends Distribution {

    public NegBinomDist() {
        numberOfParameters = 3;
    }

    @Override
    public boolean checkNumberOfParameters(int parameters) {
        return parameters == 3;
    }

    @Override
    public double getResult(Number[] arr) throws EvaluationException {
        double x = arr[0].doubleValue();
        double r = arr[1].doubleValue();
        double p = arr[2].doubleValue();

        return getNegBinomDist(x, r, p);
    }
}
