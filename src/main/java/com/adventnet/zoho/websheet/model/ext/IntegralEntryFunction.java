/*
 * Function over Map.Entry objects that passes each entry, together with a fixed int bound, to one
 * of three static helpers. Mode 0 uses IntegralBiMapUtil.shiftKey, 1 uses
 * IntegralMapUtil.shiftKeyAt, and any other value uses IntegralMapUtil.shiftKeyFor.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.Map;
import java.util.function.Function;

public final class IntegralEntryFunction implements Function{
    
    public final int mode;
    /**
     * Handed unchanged to whichever helper the mode selects.
     */
    public final int bound;
    
    public IntegralEntryFunction(int bound, int mode){
        this.mode=mode;
        this.bound=bound;
    }

    @Override
    public final Object apply(Object entry){
        switch(mode){
            case 0:
                return IntegralBiMapUtil.shiftKey(bound,(Map.Entry)entry);
            case 1:
                return IntegralMapUtil.shiftKeyAt(bound,(Map.Entry)entry);
            default:
                return IntegralMapUtil.shiftKeyFor(bound,(Map.Entry)entry);
        }
    }

}
