/*
 * Adapts a map and an integer mode into a Function over Map.Entry objects. Mode 0 passes each
 * entry with the map to IntegralBiMapUtil.mapValueOrSelf, and any other mode passes it to
 * IntegralBiMapUtil.mapKeyOrSelf.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.Map;
import java.util.function.Function;

public final class BiMapEntryFunction implements Function{
    
    public final int mode;
    public final Map map;
    
    public BiMapEntryFunction(Map map, int mode){
        this.mode=mode;
        this.map=map;
    }

    @Override
    public final Object apply(Object entry){
        // The cast happens inside each branch, so a non-entry argument fails with
        // ClassCastException only when apply is called.
        switch(mode){
            case 0: 
                return IntegralBiMapUtil.mapValueOrSelf(map, (Map.Entry)entry); 
            default:
                return IntegralBiMapUtil.mapKeyOrSelf(map, (Map.Entry)entry); 
        }
    }

}
