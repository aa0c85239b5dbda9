/*
 * Binomial distribution for exactly four arguments, delegating the calculation to the inherited
 * getBinomDist.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.singularsys.jep.EvaluationException;

public class BinomDist extends Distribution {

    public BinomDist() {
        numberOfParameters = 4;
    }

    public boolean checkNumberOfParameters(int query) {
        if (query == 4) {
            return true;
        }
        return false;
    }

    public double getResult(Number[] arg) throws EvaluationException {

        // Counts are truncated to int, e.g. 2.9 successes becomes 2, and any nonzero fourth
        // argument selects the cumulative form.
        int numSuccess = arg[0].intValue();
        int numTrials = arg[1].intValue();
        double probAttempt = arg[2].doubleValue();
        boolean useCDF = arg[3].doubleValue() != 0.0;

        return getBinomDist(numSuccess, numTrials, probAttempt, useCDF);
    }
}
