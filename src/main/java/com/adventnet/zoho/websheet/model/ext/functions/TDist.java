/*
 * Exposes Distribution.getTDist as a function that takes exactly three arguments, with only the
 * first marked non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class TDist extends Distribution implements PartiallyExclusiveFunctionI {

    public TDist() {
        numberOfParameters = 3;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 3;
    }

    @Override
    public double getResult(Number[] Argu) throws EvaluationException {
        // The third argument is truncated by intValue, so 2.7 is passed as 2.
        return getTDist(Argu[0].doubleValue(), Argu[1].doubleValue(), Argu[2].intValue());
    }

    @Override
    public boolean isNonExclusiveArgument(int argNum, int size) {
        return argNum == 0;
    }
}
