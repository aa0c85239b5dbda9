/*
 * Computes a confidence value by passing its three numeric parameters, in order, to
 * Distribution.getConfidence.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class Confidence extends Distribution implements PartiallyExclusiveFunctionI {

    public Confidence() {
        this.numberOfParameters = 3;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        // Any count other than exactly three is rejected.
        return n == 3;
    }

    @Override
    public double getResult(Number[] params) throws EvaluationException {
        double alpha = params[0].doubleValue();

        double standrdDev = params[1].doubleValue();
        double size = params[2].doubleValue();

        return Distribution.getConfidence(alpha, standrdDev, size);

    }

    @Override
    public boolean isNonExclusiveArgument(int paramNo, int a) {
        // Only parameter number 1 is marked non-exclusive; every other number, including 0 and 2,
        // returns false.
        switch (paramNo){
            case 1:
                return true;
            default:
                return false;
        }
    }

}
