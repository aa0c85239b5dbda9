/*
 * Reuses CountIf's behaviour with the inherited id set to 2, and differs from it only in which
 * argument it marks as non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;

public class SumIf extends CountIf implements MathematicsFunctionI, PartiallyExclusiveFunctionI {
    public SumIf() {
        id=2;
        numberOfParameters = -1;
    }
    /**
     * With two arguments index 0 is non-exclusive, with three arguments index 2; every other
     * index, and every other argument count, is exclusive.
     */
    @Override
    public boolean isNonExclusiveArgument(int index, int parameterCount) {
        if (parameterCount == 2) {
            if (index == 0) {
                return true;
            }
        } else if (parameterCount == 3) {
            if (index == 2) {
                return true;
            }
        }
        return false;
    }
}
