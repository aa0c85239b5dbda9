package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

/**
 * POISSON, Returns the Poisson distribution
 */
public class Poisson extends Distribution implements PartiallyExclusiveFunctionI {

    public Poisson() {
        this.numberOfParameters = 3;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 3;
    }

    @Override
    public double getResult(Number[] args) throws EvaluationException {
        // x is truncated by intValue, so 2.7 becomes 2; the mean is used as given. Any nonzero
        // third argument selects the cumulative form.
        int x = args[0].intValue();
        double mean = args[1].doubleValue();
        boolean cumulative = (args[2].doubleValue() != 0);
        return(getPoisson(x, mean, cumulative));
    }

    @Override
    public boolean isNonExclusiveArgument(int n, int total) {
        return n == 0;
    }
}
