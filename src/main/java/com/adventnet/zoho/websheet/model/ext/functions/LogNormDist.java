/*
 * Evaluates the log-normal distribution by passing exactly three numeric parameters, in order, to
 * the inherited getLogNormDist. Only the first argument is reported as non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class LogNormDist
        extends Distribution implements PartiallyExclusiveFunctionI {

    public LogNormDist() {
        numberOfParameters = 3;
    }

    @Override
    public boolean checkNumberOfParameters(int nParam) {
        return nParam == 3;
    }

    @Override
    public double getResult(Number[] parameterSpace) throws EvaluationException {
        return getLogNormDist(parameterSpace[0].doubleValue(), parameterSpace[1].doubleValue(), parameterSpace[2].doubleValue());
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int other) {
        // Only index 0 is non-exclusive, whatever the value of other.
        return (index == 0);
    }

}
