/*
 * Produces fill values by cycling through a fixed list of source values, wrapping back to the
 * start when the list is used up.
 */
package com.adventnet.zoho.websheet.model.paste.fill;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CopyFillObject extends FillObject {
	List<Object> valueList;
	int lastIndex = 0;
	@Override
	public Object getNext() {
		nextIndex++;
		// lastIndex keeps counting up, and the modulo wraps it onto the list. With values [a, b,
		// c], the calls return a, b, c, a, and so on. An empty list makes the modulo throw
		// ArithmeticException.
		return valueList.get((lastIndex++)%valueList.size());
	}

	public CopyFillObject(List<Object> valueList, int destValSize, boolean toBottom) {
		if(!toBottom)  {
			// Collections.reverse reorders the given list in place, so the caller's list is
			// reversed too.
			Collections.reverse(valueList);
		}
		this.valueList = valueList;
		this.srcValSize = valueList.size();
		this.destValSize = destValSize;
	}

	public CopyFillObject(){

	}

	/**
	 * Alternates between o1 and o2. The target size is at least 2: a userExpectedsize of 1 gives
	 * 2, and 5 gives 5.
	 */
	public CopyFillObject(Object o1, Object o2, int userExpectedsize) {
		this.valueList = Arrays.asList(o1, o2);
		this.srcValSize = 1;
		this.destValSize = Math.max(userExpectedsize, this.valueList.size());
	}

	@Override
	public FillObject getInstance(List<Object> objects, int destValSize, boolean toBottom) {
		return new CopyFillObject(objects, destValSize, toBottom);
	}

	@Override
	public boolean equalsType(Object val) {
		return val instanceof CopyFillObject;
	}

}
