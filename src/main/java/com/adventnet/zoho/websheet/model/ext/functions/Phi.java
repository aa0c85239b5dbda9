package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

/**
 * Phi, returns the value of the standard normal density function for a given argument
 */
public class Phi extends Distribution implements NonExclusiveFunctionI {

    public Phi() {
        this.numberOfParameters = 1;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 1;
    }

    /**
     * Only one argument is accepted, so args[0] is the single value passed to getPhi.
     */
    @Override
    public double getResult(Number[] args) throws EvaluationException {
        double x = args[0].doubleValue();
        return (getPhi(x));
    }

}
