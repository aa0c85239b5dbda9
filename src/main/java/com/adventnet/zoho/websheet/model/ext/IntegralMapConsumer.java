/*
 * Consumer bound to an IntegralMap and a target. Mode 0 treats the target as a TreeMap and each
 * item as a Map.Entry for IntegralMap.putAllInto. Any other mode treats the target as an
 * IntegralMap and each item as a LinearIntegralRange for IntegralMap.removeRangeInto.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

public final class IntegralMapConsumer implements Consumer{
	
	public final int mode;
	public final IntegralMap map;
	/**
	 * Typed as Object because its real type depends on mode. A mismatch shows up as
	 * ClassCastException on the first accept, not at construction.
	 */
	public final Object target;
	
	public IntegralMapConsumer(IntegralMap map, Object target, int mode){
		this.mode=mode;
		this.map=map;
		this.target=target;
	}

	@Override
	public final void accept(Object match){
		switch(mode){
		case 0: IntegralMap.putAllInto(map,(TreeMap)target,(Map.Entry)match);break;
		default: IntegralMap.removeRangeInto(map,(IntegralMap)target,(LinearIntegralRange)match);
		}
	}

}
