/*
 * Maps an item to an int size. Mode 0 reads the size from a Map.Entry through
 * IntegralBiMapUtil.extractFragmentSize, and any other mode calls getFragmentSize on a
 * ValueFragment.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.Map;
import java.util.function.ToIntFunction;

public final class IntegralSizeFunction implements ToIntFunction{

	public final int mode;

	public IntegralSizeFunction(int mode){
		this.mode=mode;
	}

	@Override
	public final int applyAsInt(Object fragment){
		switch(mode){
		case 0: return IntegralBiMapUtil.extractFragmentSize((Map.Entry)fragment);
		default: return ((ValueFragment) fragment).getFragmentSize();
		}
	}

}
