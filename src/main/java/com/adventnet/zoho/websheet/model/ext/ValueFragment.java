/*
 * Pairs a value with the length of the run it covers; TreeBasedIntegralSet reads these from its
 * map's internal tree, where each entry's key is the run start. Both fields are final, and
 * equality and hash combine the value with the length.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.Objects;

class ValueFragment<V> {

	final int fragmentSize;
	final V value;

	public ValueFragment(V value, int fragmentSize) {
		this.value = value;
		this.fragmentSize = fragmentSize;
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
		final ValueFragment<?> other = (ValueFragment<?>) obj;
		if (this.fragmentSize != other.fragmentSize) {
			return false;
		}
		if (!Objects.equals(this.value, other.value)) {
			return false;
		}
		return true;
	}

	public int getFragmentSize() {
		return fragmentSize;
	}

	public V getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		int hash = 3;
		hash = 47 * hash + Objects.hashCode(this.value);
		hash = 47 * hash + this.fragmentSize;
		return hash;
	}

	@Override
	public String toString() {
		// Prints as value[length]; appendEntry uses this form after key= for runs whose value is
		// not PRESENT.
		return value + "[" + fragmentSize + "]";
	}

}
