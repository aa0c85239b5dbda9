/*
 * Consumer that hands each Map.Entry, together with a fixed TreeMap, to a static helper. Mode 0
 * uses IntegralMapUtil.expandEntryInto and any other mode uses IntegralMap.putExpandedEntry.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

public final class MapEntryConsumer implements Consumer{
	
	public final int mode;
	/**
	 * Declared as Map, but the constructor only accepts a TreeMap.
	 */
	public final Map map;
	
	public MapEntryConsumer(TreeMap map, int mode){
		this.mode=mode;
		this.map=map;
	}

	@Override
	public final void accept(Object source){
		switch(mode){
		case 0: IntegralMapUtil.expandEntryInto(map,(Map.Entry)source);break;
		default: IntegralMap.putExpandedEntry(map,(Map.Entry)source);
		}
	}

}
