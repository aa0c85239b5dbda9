/*
 * Immutable closed interval of integers with both ends inclusive, used as the island unit when an
 * integral set is turned into or built from ranges and JSON; equality and hash use both ends, so
 * ranges work as keys in hash sets and maps.
 */
package com.adventnet.zoho.websheet.model.ext;

public class LinearIntegralRange {

	private final int startInt;

	private final int endInt;

	/**
	 * The arguments may come in either order; (7,3) and (3,7) build the same [3..7].
	 */
	public LinearIntegralRange(int s1, int s2) {
		startInt = Math.min(s1, s2);
		endInt = Math.max(s1, s2);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final LinearIntegralRange other = (LinearIntegralRange) obj;
		if (this.startInt != other.startInt) {
			return false;
		}
		if (this.endInt != other.endInt) {
			return false;
		}
		return true;
	}

	public int getEndInt() {
		return endInt;
	}

	public int getStartInt() {
		return startInt;
	}

	public Integer getStart() {
		return startInt;
	}

	public Integer getEnd() {
		return endInt;
	}

	@Override
	public int hashCode() {
		int hash = 5;
		hash = 59 * hash + this.startInt;
		hash = 59 * hash + this.endInt;
		return hash;
	}

	public int size() {
		// Both ends are inclusive, so [3..7] has 7 - 3 + 1 = 5 elements.
		return endInt - startInt + 1;
	}

	@Override
	public String toString() {
		return "[" + startInt + ".." + endInt + "]";
	}

}
