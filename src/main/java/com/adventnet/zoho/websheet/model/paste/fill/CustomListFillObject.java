/*
 * Continues a series taken from user-defined lists, such as weekday names, stepping by a fixed
 * index offset that wraps around the list. A prototype built from every list containing a value
 * narrows its candidate lists through equalsType. getInstance then builds a stepping instance when
 * the steps are uniform, or falls back to copying. Values are matched in lower case, and output
 * takes the letter case of the first source value.
 */
package com.adventnet.zoho.websheet.model.paste.fill;

import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class CustomListFillObject extends FillObject {
	List<String> series;
	Collection<List<String>> seriesSet;
	/**
	 * indexIncr=n means Incrementing nth index of series list
	 */
	int indexIncr;
	int lastIndex;
	Utility.LetterCaseEnum listCase;

	@Override
	public String getNext() {
		nextIndex++;
		// Adding series.size() keeps the sum non-negative for a negative step. Example: in a
		// 7-item list with lastIndex 0 and indexIncr -1, (0 - 1 + 7) % 7 = 6.
		lastIndex = (lastIndex + indexIncr + series.size())%series.size();
		return Utility.convertLetterCase(listCase, series.get(lastIndex));
	}

	/**
	 * Prototype constructor: keeps the candidate lists for equalsType and getInstance, with no
	 * series chosen yet.
	 */
	public CustomListFillObject(Collection<List<String>> lists){
		this.seriesSet = lists;
        indexIncr = 1;
	}

	public CustomListFillObject(String val1, int steps, String val2, int userExpectedsize, List<List<String>> list) {
		// The loop does not stop at the first match, so the last list containing val1 is the one
		// used. If no list contains it, the constructor throws.
		for(List<String> series : list) {
			if(series.contains(val1.toLowerCase())) {
				this.series = series;
			}
		}
		if(this.series == null){
			throw new IllegalArgumentException();
		}
		this.lastIndex = this.series.indexOf(val1.toLowerCase());
		// Normalises a negative step into the list's range. Example: a step of -1 in a 7-item list
		// becomes 6.
		this.indexIncr = (this.series.size() + steps)%this.series.size();
		this.srcValSize = 1;
		// With a userExpectedsize of 1, the count comes only from reaching val2. Otherwise the
		// larger of the two counts is used.
		this.destValSize = userExpectedsize == 1 ? computeDestValSize(this.series, val1, steps, val2) : Math.max(userExpectedsize, computeDestValSize(this.series, val1, steps, val2));
		listCase = Utility.getLetterCaseFromString(val1);
	}

	/**
	 * Counts how many steps lead from val1 to val2, going around the list in the step's direction.
	 * Example: in a 7-item list, from index 5 to index 1 with step 1, diff is -4, wraps to 3, and
	 * the result is 3. From index 1 to index 5 with step -2, diff is 4, becomes -3, and -3 / -2
	 * truncates to 1.
	 */
	private static int computeDestValSize(List<String> series, String val1,
			int steps, String val2) {
		if(steps == 0) return 0;
		int diff = -series.indexOf(val1.toLowerCase())+series.indexOf(val2.toLowerCase());
		if(steps>0&&diff<0) {
			diff = diff+series.size();
		} else if(steps<0&&diff>0) {
			diff = diff - series.size();
		}
		return diff/steps;
	}

	public CustomListFillObject(List<String> series,
			List<String> valList, int userExpectedsize, boolean toBottom) {
		if(valList.isEmpty()) {
			throw new IllegalArgumentException();
		}
		this.series = series;
		if(series == null){
			throw new IllegalArgumentException();
		}
		// A single value steps by 1. Otherwise the step is the wrapped distance from the first
		// value to the second. Example: in a month list, "jan" to "mar" gives 2.
		if(valList.size() == 1) {
			this.indexIncr = 1;
		} else
			this.indexIncr = (series.size()
					+series.indexOf(valList.get(1).toLowerCase())-series.indexOf(valList.get(0).toLowerCase()))%series.size();
		if(!toBottom) {
			this.indexIncr = -this.indexIncr; //If incrementing from bottom/right
		}
		// Filling downward starts from the last source value and filling upward starts from the
		// first. Example: "jan" and "mar" filled upward start at "jan" with step -2, so the next
		// value is "nov".
		this.lastIndex = series.indexOf(valList.get(toBottom?valList.size()-1:0).toLowerCase());
		this.srcValSize = valList.size();
		this.destValSize = userExpectedsize;
		this.listCase = Utility.getLetterCaseFromString(valList.get(0));
	}

	public List<String> getSeries(){
		return series;
	}

	/**
	 * Checks that every consecutive pair has the same wrapped step as the first pair. Any value
	 * that is not a String makes the check fail, and an empty list throws.
	 */
	private static boolean isIncrementUniform(List<Object> objectList, List<String> series) {
		if(objectList.isEmpty()) {
			throw new IllegalArgumentException();
		}
		if(objectList.size() == 1) {
			return true; //uniform is irrelevant for single object
		}
		int size = series.size();
		if(!(objectList.get(0) instanceof String) || !(objectList.get(1) instanceof String)) {
			return false;
		}
		int stepIncr=(size+series.indexOf(((String) objectList.get(1)).toLowerCase()) -
				series.indexOf(((String) objectList.get(0)).toLowerCase()))%size;
		for(int i=1 ; i<objectList.size()-1 ; i++) {
			if(!(objectList.get(i) instanceof String) || !(objectList.get(i+1) instanceof String)) {
				return false;
			}
			int newStepIncr = (size+series.indexOf(((String) objectList.get(i+1)).toLowerCase()) -
					series.indexOf(((String) objectList.get(i)).toLowerCase()))%size;
			if(newStepIncr != stepIncr) return false;
			else stepIncr = newStepIncr;
		}
		return true;
	}

	@Override
	public boolean equalsType(Object val) {
		if(!(val instanceof CustomListFillObject)) {
			return false;
		}
        CustomListFillObject customListFillObject = (CustomListFillObject) val;
		// Intersects both objects' candidate lists. When the intersection is non-empty, it
		// replaces the lists on both objects, so each successful call narrows the candidates on
		// both sides.
		Collection<List<String>> intersect = new LinkedList<>(seriesSet);
		intersect.retainAll(customListFillObject.seriesSet);
		if(intersect.isEmpty()) {
			return false;
		}
		seriesSet = new LinkedList<>(intersect);
		customListFillObject.seriesSet = new LinkedList<>(intersect);
		return true;
	}

	@Override
	public FillObject getInstance(List<Object> objects, int destValSize, boolean toBottom) {
		FillObject fillObject;
		// Uses only the first remaining candidate list. Non-uniform steps fall back to cycling
		// copies of the values.
		if(isIncrementUniform(objects, seriesSet.iterator().next())) {
			fillObject = new CustomListFillObject(seriesSet.iterator().next(), (List)objects, destValSize, toBottom);
		} else {
			fillObject = new CopyFillObject(objects, destValSize, toBottom);
		}
		return fillObject;
	}

}
