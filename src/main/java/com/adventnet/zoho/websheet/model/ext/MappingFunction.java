/*
 * A single Function type covering many extraction and conversion steps, chosen by mode. Modes 0 to
 * 6 delegate to IntegralBiMapUtil, 11 to 14 to IntegralBiMap, 15 to 17 and 19 to 21 to
 * IntegralMap, and 23 to 26 plus every unlisted value to TreeBasedIntegralSet. Modes 7 to 10, 18
 * and 22 are inline casts. The mode fixes the expected input type, so each mode must be paired
 * with elements of the matching type.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.Map;
import java.util.function.Function;

public final class MappingFunction implements Function{
	
	public final int mode;
	
	public MappingFunction(int mode){
		this.mode=mode;
	}
	
	@Override
	public final Object apply(Object source){
		switch(mode){
		case 0: return IntegralBiMapUtil.keyRangeStream((Map.Entry)source);
		case 1: return IntegralBiMapUtil.extractKey((Map.Entry)source);
		case 2: return IntegralBiMapUtil.valueRangeStream((Map.Entry)source);
		case 3: return IntegralBiMapUtil.extractFragment((Map.Entry)source);
		case 4: return IntegralBiMapUtil.extractValue((Map.Entry)source);
		case 5: return IntegralBiMapUtil.extractKeyStart((Map.Entry)source);
		case 6: return IntegralBiMapUtil.extractValueStart((Map.Entry)source);
		// Some modes behave identically: 7 and 8 both read the value of a ValueFragment, 9 and 10
		// both return an entry's value cast to ValueFragment, and 18 and 22 both return an entry's
		// key cast to Integer.
		case 7: return ((ValueFragment)source).getValue();
		case 8: return ((ValueFragment)source).getValue();
		// The cast makes a value that is not a ValueFragment fail here with ClassCastException,
		// instead of further down the pipeline.
		case 9: return (ValueFragment)((Map.Entry)source).getValue();
		case 10: return (ValueFragment)((Map.Entry)source).getValue();
		case 11: return IntegralBiMap.extractLeftRange((Map.Entry)source);
		case 12: return IntegralBiMap.extractRightRange((Map.Entry)source);
		case 13: return IntegralBiMap.extractLeftStart((Map.Entry)source);
		case 14: return IntegralBiMap.extractRightStart((Map.Entry)source);
		case 15: return IntegralMap.extractRange((Map.Entry)source);
		case 16: return IntegralMap.extractFragment((Map.Entry)source);
		case 17: return IntegralMap.extractStart((Map.Entry)source);
		case 18: return (Integer)((Map.Entry)source).getKey();
		case 19: return IntegralMap.extractEnd((Map.Entry)source);
		case 20: return IntegralMap.toRangeEntry((Map.Entry)source);
		case 21: return IntegralMap.toIndexEntry((Map.Entry)source);
		case 22: return (Integer)((Map.Entry)source).getKey();
		case 23: return TreeBasedIntegralSet.extractRange((Map.Entry)source);
		case 24: return TreeBasedIntegralSet.extractKey((Map.Entry)source);
		// Modes 25, 26 and the default branch take a LinearIntegralRange as input, not a
		// Map.Entry.
		case 25: return TreeBasedIntegralSet.toJson((LinearIntegralRange)source);
		case 26: return TreeBasedIntegralSet.rangeStart((LinearIntegralRange)source);
		default: return TreeBasedIntegralSet.rangeEnd((LinearIntegralRange)source);
		}
	}

}
