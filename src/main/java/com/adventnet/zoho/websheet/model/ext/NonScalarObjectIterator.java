/*
 * Walks the values of a spreadsheet operand in row-major order. A Range is read as a single-column
 * list, a ZArray as its row-by-column grid, a Stack as a column, and any other object as one
 * value. The constructor fixes the kind and the dimensions once. hasNext compares the row cursor
 * with the row count, and next reads the value at the cursors, then advances the column and wraps
 * to the next row.
 */
package com.adventnet.zoho.websheet.model.ext;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Stack;

/**
 * Iterate over the values in a Range, Stack or ZArray.
 */
public class NonScalarObjectIterator {

	private final Object object;

	private final int rowSize;
	private final int colSize;

	private int rowIndex;
	private int colIndex;


	public enum ObjectType {
		RANGE, ZARRAY, STACK, OBJECT
	};

	private final ObjectType objectType;

	public NonScalarObjectIterator(Object obj) {
		rowIndex = 0;
		colIndex = 0;
		if (obj instanceof Range) {
			Range range = (Range) obj;
			// The range is turned into a list up front, so next reads by list index.
			List<?> list = ZSEvaluator.toArrayList(range);
			object = list;
			objectType = ObjectType.RANGE;
			rowSize = list.size();
			colSize = 1;
		} else if (obj instanceof ZArray) {
			object = obj;
			objectType = ObjectType.ZARRAY;
			ZArrayI array = (ZArrayI) obj;
			rowSize = array.getRowSize();
			colSize = array.getColSize();
		} else if (obj instanceof Stack) {
			object = obj;
			objectType = ObjectType.STACK;
			rowSize = ((Stack) object).size();
			colSize = 1;
		} else {
			object = obj;
			objectType = ObjectType.OBJECT;
			// Any other value, null included, counts as a single 1x1 element, so next returns it
			// exactly once.
			rowSize = 1;
			colSize = 1;
		}
	}

	public boolean hasNext() {
		return rowIndex < rowSize;
	}

	public Object next() {
		Object value = null;
		if (hasNext()) {
			switch (objectType) {
				case RANGE:
					value = ((List) object).get(rowIndex);
					break;
				case ZARRAY:
					value = ((ZArray) object).getValue(rowIndex, colIndex);
					break;
				case STACK:
					value = ((Stack) object).get(rowIndex);
					break;
				case OBJECT:
					value = object;
					break;
			}

			// The column cursor wraps at colSize; e.g. a 2x3 ZArray yields (0,0), (0,1), (0,2),
			// (1,0) and so on, and hasNext turns false once rowIndex reaches 2.
			colIndex++;
			if (colIndex == colSize) {
				rowIndex++;
				colIndex = 0;
			}
		} else {
			throw new NoSuchElementException();
		}
		return value;
	}

	/**
	 * This is the total number of values that a fresh iterator returns from next.
	 */
	public int size() {
		return rowSize * colSize;
	}
}
