/*
 * Two small static helpers, one for an IntStream and one for an OptionalInt.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.OptionalInt;
import java.util.stream.IntStream;

public final class IntStreamOptionals {
	
	public static IntStream firstTwo(IntStream self){
		// Cuts the stream to at most its first two elements. Because limit is lazy, later elements
		// are never pulled.
		return self.limit(2L);
	}
	
	public static int valueOrMax(OptionalInt optional){
		// An empty optional yields Character.MAX_VALUE, 65535, widened to int.
		return optional.orElse(Character.MAX_VALUE);
	}

}
