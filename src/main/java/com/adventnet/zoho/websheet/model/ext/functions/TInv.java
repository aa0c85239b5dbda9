/*
 * Exposes Distribution.getTInv as a function of exactly two arguments, with only the first marked
 * non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class TInv extends Distribution implements PartiallyExclusiveFunctionI{

    public TInv() {
        numberOfParameters = 2;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        // Only a count of exactly two is accepted; any other count is rejected.
        if (n == 2) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public double getResult(Number[] Argu) throws EvaluationException {
        // Both arguments are passed as doubles, in their given order.
        return getTInv(Argu[0].doubleValue(), Argu[1].doubleValue());
    }

    @Override
    public boolean isNonExclusiveArgument(int argNum, int size) {
        return argNum == 0;
    }
}
