/*
 * Defines a four-argument distribution function on top of Distribution. Only the first argument is
 * marked non-exclusive, and getResult passes all four arguments to the inherited getWeiBull.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class WeiBull extends Distribution implements PartiallyExclusiveFunctionI {

    public WeiBull() {
        this.numberOfParameters = 4;
    }

    @Override
    public boolean isNonExclusiveArgument(int i, int noOfArgument) {
        if (i == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean checkNumberOfParameters(int i) {
        if (i == 4) {
            return true;
        }
        return false;
    }

    @Override
    public double getResult(Number[] arguments)throws EvaluationException {
        // The fourth argument is a flag: any nonzero value, such as 1 or -0.5, becomes true, and 0
        // becomes false.
        return getWeiBull(arguments[0].doubleValue(), arguments[1].doubleValue(), arguments[2].doubleValue(), arguments[3].doubleValue() != 0);
    }

}
