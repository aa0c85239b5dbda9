/*
 * Comparator whose ordering is fixed by the mode given at construction. Mode 0 compares
 * LinearIntegralRange starts, 1 to 4 compare Map.Entry objects through IntegralBiMap helpers, and
 * 5 and every other value delegate to SpecialFormat's descending comparisons.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.Comparator;
import java.util.Map;

public final class EntryComparator implements Comparator{
    
    public final int mode;
    
    public EntryComparator(int mode){
        this.mode=mode;
    }

    @Override
    public final int compare(Object o1,Object o2){
        // Each case casts both arguments to the type it expects, so pairing a mode with the wrong
        // element type throws ClassCastException. Only mode 5 and the default branch pass the
        // arguments through uncast.
        switch(mode){
            case 0:
                return IntegralMapUtil.compareStart((LinearIntegralRange)o1,(LinearIntegralRange)o2);
            case 1:
                return IntegralBiMap.compareValuesForLeftSort((Map.Entry)o1,(Map.Entry)o2);
            case 2:
                return IntegralBiMap.compareLeftKeys((Map.Entry)o1,(Map.Entry)o2);
            case 3:
                return IntegralBiMap.compareKeysForRightSort((Map.Entry)o1,(Map.Entry)o2);
            case 4:
                return IntegralBiMap.compareValuesForRightSort((Map.Entry)o1,(Map.Entry)o2);
            case 5:
                return SpecialFormat.compareRepeatIndexesDescending(o1,o2);
            default:
                return SpecialFormat.compareIndexesDescending(o1,o2);
        }
    }

}
