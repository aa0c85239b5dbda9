/*
 * Predicate over Map.Entry objects that checks each one against a fixed TreeMap. Mode 0 asks
 * IntegralMapUtil.overlapsNextRange and any other mode asks IntegralMapUtil.overlapsNextFragment;
 * the helper's boolean is returned unchanged.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public final class MapEntryPredicate implements Predicate{
	
	public final int mode;
    public final TreeMap map;
    
    public MapEntryPredicate(TreeMap map, int mode){
    	this.mode=mode;
    	this.map=map;
    }

	@Override
	public final boolean test(Object source){
		switch(mode){
		case 0: return IntegralMapUtil.overlapsNextRange(map,(Map.Entry)source);
		default: return IntegralMapUtil.overlapsNextFragment(map,(Map.Entry)source);
		}
	}

}
