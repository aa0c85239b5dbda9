/*
 * A fill placeholder for formula cells that yields no values: getNext only advances the counter
 * and returns null.
 */
package com.adventnet.zoho.websheet.model.paste.fill;

import java.util.List;

public class FormulaFillObject extends FillObject {

	@Override
	public Object getNext() {
		nextIndex++;
		return null;
	}

	public FormulaFillObject(List<Object> objects, int userExpectedsize) {
		// The source size is the number of collected formula cells, and the target size is used as
		// given.
		this.srcValSize = objects.size();
		this.destValSize = userExpectedsize;
	}

	public FormulaFillObject() {
	}

	@Override
	public FillObject getInstance(List<Object> objects, int destValSize, boolean toBottom) {

		return new FormulaFillObject(objects,destValSize);
	}

	@Override
	public boolean equalsType(Object val) {
		return val instanceof FormulaFillObject;
	}

}
