package com.adventnet.zoho.websheet.model.ext;

import com.google.common.collect.Range;
import com.google.gson.JsonArray;

import java.util.Map;
import java.util.OptionalInt;
import java.util.Set;

/**
 * Cloneable declares no method, so clone() cannot be called through this interface type; each
 * implementation has to expose it itself. Operations taking (index, size) cover index to
 * index+size-1 inclusive. remove() leaves later elements where they are, delete() closes the gap,
 * and insertEmpty() opens one.
 */
public interface IntegralSet extends Cloneable {

	/**
	 * Shift-all-by scheme is used if all the elements of the set are moved by a
	 * constant offset. </br>
	 * example {2,3,5,6,8,10} for shift-all-by(-2) will be {0,1,3,4,6,8}
	 * 
	 * @param targetOffset value to be offset each element
	 */
	public void shiftAllBy(int targetOffset);

	/**
	 * Shuffle scheme is used to move all the elements of the set by individual
	 * offsets.
	 * 
	 * @param indexToNewIndex mapping which help to shuffle the elements
	 */
	public void shuffle(Map<Integer, Integer> indexToNewIndex);

	/**
	 * Removes all the elements from Set of index to index+size-1.
	 * 
	 * @param index
	 * @param size
	 * @return the elements which are removed from the set.
	 */
	public IntegralSet remove(int index, int size);

	/**
	 * Deletes all the elements from Set of index to index+size-1. The
	 * entries following the removed elements are simply shifted up.
	 * 
	 * @param index
	 * @param size
	 * @return the new instance of IntegralSet from which the integral range
	 *         intervals of given size and at given index are deleted
	 */
	public TreeBasedIntegralSet delete(int index, int size);

	/**
	 * Inserts empty space at given index with the given size. The existing entries
	 * at and after the index are shifted down by given size. Example :
	 * {2,3,5,6,8,10}.insertEmpty(5,4)= {2,3,9,10,12,14}
	 * 
	 * @param index
	 * @param size
	 */
	public void insertEmpty(int index, int size);

	/**
	 * Move a block of elements from one place to another.
	 *
	 * @param index       start of the block to be moved
	 * @param size        number of elements to be moved
	 * @param destination destination of the range to be moved to
	 */
	public void move(int index, int size, int destination);

	/**
	 * Checks the set to see if it contains the given elment value
	 * 
	 * @param elementValue
	 * @return true if the element is contained in the set, otherwise false
	 */
	public boolean contains(int elementValue);

	/**
	 * 
	 * @return number of elements in the set
	 */
	public int size();

	/**
	 * @return the largest element of this set, if any.
	 */
	public OptionalInt getMax();

	/**
	 * 
	 * @return the smallest element of this set, if any.
	 */
	public OptionalInt getMin();

	/**
	 * @return the set containing the values in this set.
	 */
	public Set<Integer> toSet();

	/**
	 * Extracts the elements of the set from start to keyEnd (exclusive).
	 * 
	 * @param start
	 * @param keyEnd
	 * @return Set which contains all the elements of set within the given range.
	 */
	public IntegralSet subSet(int start, int keyEnd);

	/**
	 * Adds size elements starting at startInt.
	 * 
	 * @param startInt
	 * @param size
	 */
	public IntegralSet add(int startInt, int size);

	/**
	 * Clears all the elements of set. Same as {@link Set#clear()}
	 */
	public void clear();

	/**
	 * Adds the elements of the given set to this set.
	 * 
	 * @param set
	 */
	public IntegralSet addAll(IntegralSet set);

	/**
	 * Removes the elements from current set which are present in given set.
	 * 
	 * @param set
	 */
	public IntegralSet removeAll(IntegralSet set);

	/**
	 * 
	 * @return the set as a json array of ranges.
	 */
	public JsonArray toJson();

	/**
	 * 
	 * @return the ranges of consecutive elements in this set.
	 */
	public Set<LinearIntegralRange> toLinearIntegralRangeSet();

	/**
	 * 
	 * @return <code>true</code> if the current set is empty.
	 */
	public boolean isEmpty();

	/**
	 * 
	 * @param index
	 * @return the range with status around the given index.
	 */
	public Map.Entry<Range<Integer>, Boolean> getStatusAround(int index);
}
