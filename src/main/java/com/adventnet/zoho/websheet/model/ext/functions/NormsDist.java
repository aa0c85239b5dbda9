/*
 * Passes its single numeric argument to the inherited getNormsDist and returns that result.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class NormsDist extends Distribution implements NonExclusiveFunctionI{

    public NormsDist() {
        this.numberOfParameters = 1;
    }

    /**
     * Any argument count other than one is rejected.
     */
    @Override
    public boolean checkNumberOfParameters(int argSize) {
        return argSize==1;
    }

    @Override
    public double getResult(Number[] arguments) throws EvaluationException {
        return getNormsDist(arguments[0].doubleValue());
    }
}
