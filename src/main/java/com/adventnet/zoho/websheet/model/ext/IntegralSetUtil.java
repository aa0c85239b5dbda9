/*
 * Turns an unordered collection of integers into a sorted map from the start of each run of
 * consecutive values to that run's length, which TreeBasedIntegralSet.fromSet passes to its map
 * constructor.
 */
package com.adventnet.zoho.websheet.model.ext;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Helpers for building integral sets.
 */
class IntegralSetUtil {

	/**
	 * Collapses the given values into a map of run start to run length.
	 */
	@TargetApi(Build.VERSION_CODES.N)
	public static Map<Integer, Integer> getCollapsedMap(Collection<Integer> set) {
		TreeMap<Integer, Integer> collapsedMap = new TreeMap<>();
		if (set.isEmpty()) {
			return collapsedMap;
		}
		// The TreeSet sorts the values and drops duplicates, so a repeated value never breaks or
		// lengthens a run.
		Stream<Integer> sortedStream = new TreeSet<>(set).stream();
		List<Integer> values = sortedStream.collect(Collectors.toList());
		int startKey = values.get(0);
		int notifiedPresentKeysCount = 1;
		for (int i = 1; i < values.size(); i++) {
			int newElement = values.get(i);
			// A value exactly one past the current run's end extends the run; e.g. {2,3,5,6,7}
			// gives 2=2 and then 5=3.
			if ((startKey + notifiedPresentKeysCount) == newElement) {
				notifiedPresentKeysCount++;
			} else {
				collapsedMap.put(startKey, notifiedPresentKeysCount);
				startKey = newElement;
				notifiedPresentKeysCount = 1;
			}
		}
		// The last run is still open when the loop ends, so it is stored here.
		collapsedMap.put(startKey, notifiedPresentKeysCount);
		return collapsedMap;
	}
}
