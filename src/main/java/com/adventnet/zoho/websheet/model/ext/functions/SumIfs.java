/*
 * Reuses CountIf with the inherited id set to 5, marks argument 0 as non-exclusive and treats even
 * indices from 2 upward as scalar.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;

public class SumIfs extends CountIf implements MathematicsFunctionI, PartiallyExclusiveFunctionI {
    public SumIfs() {
        id=5;
        numberOfParameters = -1;
    }
    @Override
    public boolean isNonExclusiveArgument(int index, int parameterCount) {
            return  index==0;
    }
    /**
     * Example: with five arguments, indices 2 and 4 are scalar, while 0, 1 and 3 are not.
     */
    @Override
    public boolean isScalarArgument(int i) {
        return i!=0 && i%2==0;
    }
}
