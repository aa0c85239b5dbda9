/*
 * Maps each LinearIntegralRange to a data range built from a source plus fixed start and end
 * indexes, handing the building to ActionUtil or EngineUtils.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;

import java.util.function.Function;

public final class SheetRangeFunction implements Function {
    public final int mode;
    public final int startIndex;
    public final int endIndex;
    public final Object source;

    public SheetRangeFunction(Object source, int startIndex, int endIndex,
            int mode) {
        this.mode = mode;
        this.source = source;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object apply(Object t) {
        // Mode 0 needs source to be a Sheet, and any other mode needs a String, because each
        // branch casts it. A mismatch throws ClassCastException on the first apply, not in the
        // constructor.
        switch (mode) {
            case 0:
                return ActionUtil.createDataRange((Sheet) source, startIndex,
                        endIndex,
                        (LinearIntegralRange) t);
            default:
                return EngineUtils.createDataRange((String) source, startIndex, endIndex,
                        (LinearIntegralRange) t);
        }
    }
}
