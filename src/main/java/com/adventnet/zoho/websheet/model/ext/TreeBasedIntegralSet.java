/*
 * Stores a set of integers as runs in an IntegralMap: each internal entry holds a run start as its
 * key and a ValueFragment carrying the PRESENT marker and the run length. Edits such as
 * insertEmpty, delete, move, shiftAllBy and shuffle are forwarded to the map. add, remove, delete
 * and subSet wrap the IntegralMap the map hands back as a set through integralKeySet. Static
 * helpers build sets from plain collections, range sets or JSON, and combine two sets by splitting
 * the one with fewer islands into ranges and applying each range to a copy or to an empty result.
 * countElementsInKeyRange and plus ask getStatusAround for the run or gap holding a key, then walk
 * the later entries of the internal tree map.
 */
package com.adventnet.zoho.websheet.model.ext;

import android.annotation.TargetApi;
import android.os.Build;

import com.google.common.collect.Range;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * This is {@link IntegralSet} implemeneted using {@link IntegralMap}.
 */
public class TreeBasedIntegralSet implements IntegralSet, Cloneable {

	/**
	 * These are the property names for a range's start and end in the JSON form that toJson writes
	 * and fromJson reads.
	 */
	private static final String END = "e";

	private static final String START = "s";

	/**
	 * This is the single marker stored as the value of each run this class adds; appendEntry
	 * checks for it to print runs compactly.
	 */
	private static final Object PRESENT = new Object();

	/**
	 * Adds the part of large that lies inside range; intersection calls this once for each island
	 * of the smaller set.
	 */
	static void addIntersectionPart(TreeBasedIntegralSet result, TreeBasedIntegralSet large,
			LinearIntegralRange range) {
		result.addAll(large.subSet(range));
	}

	static void addJsonObject(JsonArray array, JsonObject toBeAdded) {
		array.add(toBeAdded);
	}

	/**
	 * Adds the whole island to result; union calls this once for each island of the smaller set.
	 */
	static void addUnionPart(TreeBasedIntegralSet result, TreeBasedIntegralSet largeBeAdded,
			LinearIntegralRange range) {
		result.add(range);
	}

	/**
	 * Counts the elements of the set from startKey to endKey (inclusive).
	 */
	public static int countElementsInKeyRange(TreeBasedIntegralSet set, int startKey, int endKey) {
		if (startKey > endKey) {
			throw new IllegalArgumentException(
					"startKey: " + startKey + "  endKey: " + endKey);
		}
		// getStatusAround gives the run or gap holding startKey and whether it belongs to the set;
		// a range with no upper bound is treated as having nothing to count.
		final Map.Entry<Range<Integer>, Boolean> boundingRangeAndStatusForStartIndex = set.getStatusAround(startKey);
		if (!boundingRangeAndStatusForStartIndex.getKey().hasUpperBound()) {
			// it's not possible to traverse much further
			return 0;
		}
		int boundedByNext = boundingRangeAndStatusForStartIndex.getKey().upperEndpoint();
		int size = 0;
		// When startKey is inside a run, count from startKey to the run's end, or to endKey if
		// that comes first; e.g. run [3..9], startKey 5 and endKey 7 give 7 - 4 = 3.
		if (boundingRangeAndStatusForStartIndex.getValue()) {
			if (boundedByNext >= endKey) {
				// return the length until endKey from startKey
				return size + (endKey - (startKey - 1));
			}
			// add sub range length from startKey
			size += (boundedByNext - (startKey - 1));
		}
		// Later runs are read from keys above startKey, so a run starting at startKey is not
		// counted a second time.
		Map<Integer, ValueFragment<Object>> tailMap = set.map.getInternalTreeMap()
				.tailMap(startKey + 1);
		for (Map.Entry<Integer, ValueFragment<Object>> entry : tailMap.entrySet()) {
			int subRangeStart = entry.getKey();
			int subRangeSize = entry.getValue().getFragmentSize();
			if (subRangeStart > endKey) {
				return size;
			}
			// A run that reaches endKey adds only its part up to endKey; e.g. run [12..20] with
			// endKey 15 adds 15 - 11 = 4.
			if ((subRangeStart + subRangeSize - 1) >= endKey) {
				// found the range where end lies
				// return the difference as size
				size += endKey - (subRangeStart - 1);
				return size;
			}
			size += subRangeSize;
		}
		return size;
	}

	/**
	 * Copies set1 and removes set2's elements from the copy, so set1 itself keeps its elements.
	 */
	public static TreeBasedIntegralSet difference(TreeBasedIntegralSet set1, TreeBasedIntegralSet set2) {
		TreeBasedIntegralSet result = new TreeBasedIntegralSet(set1);
		result.removeAll(set2);
		return result;
	}

	/**
	 * Each array element must be an object with s and e properties, and any other element throws;
	 * equal ranges collapse in the HashSet.
	 */
	public static TreeBasedIntegralSet fromJson(JsonArray jSON) {
		Set<LinearIntegralRange> rangeSet = new HashSet<>();
		for (JsonElement element : jSON) {
			if (element.isJsonObject()) {
				JsonObject linearRange = element.getAsJsonObject();
				int start = linearRange.get(START).getAsInt();
				int end = linearRange.get(END).getAsInt();
				rangeSet.add(new LinearIntegralRange(start, end));
			} else {
				throw new IllegalArgumentException("invalid JsonArray to construct IntegralSet : " + jSON);
			}
		}
		return fromLinearIntegralRangeSet(rangeSet);
	}

	@TargetApi(Build.VERSION_CODES.N)
	public static TreeBasedIntegralSet fromLinearIntegralRangeSet(Collection<LinearIntegralRange> set) {
		// Each range becomes a key mapped to PRESENT, and this map is handed to
		// IntegralMap.fromLinearIntegralRangeMap.
		Map<LinearIntegralRange, Object> rangeMap = set.stream().collect(Collectors.toMap(TreeBasedIntegralSet::keyOfRange,
				TreeBasedIntegralSet::presentMarker));
		return new TreeBasedIntegralSet(
				IntegralMap.fromLinearIntegralRangeMap(rangeMap));
	}

	public static TreeBasedIntegralSet fromSet(Collection<Integer> set) {
		return new TreeBasedIntegralSet(IntegralSetUtil.getCollapsedMap(set));
	}

	public static TreeBasedIntegralSet intersection(TreeBasedIntegralSet set1, TreeBasedIntegralSet set2) {
		TreeBasedIntegralSet large;
		TreeBasedIntegralSet small;
		// The set with fewer islands is the one split into ranges; on a tie set1 counts as large.
		if (set1.map.islandsCount() >= set2.map.islandsCount()) {
			small = set2;
			large = set1;
		} else {
			small = set1;
			large = set2;
		}
		TreeBasedIntegralSet result = new TreeBasedIntegralSet();

		// Each island of the small set picks out the overlapping part of the large set, so the
		// result holds only elements found in both.
		Set<LinearIntegralRange> islands = small.toLinearIntegralRangeSet();
		islands.stream()
				.forEach(n -> addIntersectionPart(result, large, n));
		return result;
	}

	/**
	 * For Ex:  {A,B,C}.plus(B,1) = C.
	 *
	 * @param set
	 * @param index
	 * @param count must not be negative
	 * @return
	 * @throws java.lang.IndexOutOfBoundsException if index is not a defined entry
	 *                                   in the map or index + count exceeds the
	 *                                   entries in the map
	 */
	public static int plus(TreeBasedIntegralSet set, int index, int count) {


		if (count < 0) {
			throw new IllegalArgumentException(
					"offset: " + count);
		}
		// actualCount counts index itself as the first step, so plus(set, index, 0) returns index
		// when index is in the set.
		int actualCount = count + 1;

		Map.Entry<Range<Integer>, Boolean> prevRangeStatusEntry = set.getStatusAround(index);
		if (!prevRangeStatusEntry.getKey().hasUpperBound()) {
			throw new IndexOutOfBoundsException(
					"set: " + set + "  index: " + index + "  offset: " + count);
		}
		final int subRangeEnd = prevRangeStatusEntry.getKey().upperEndpoint();
		final int firstEntryLength = subRangeEnd - (index - 1);
		// Inside a run, the answer lies within that run when it has at least actualCount elements
		// from index on; e.g. run [10..14], index 11 and count 2 give 10 + 3 = 13.
		if (prevRangeStatusEntry.getValue()) {
			if (firstEntryLength >= actualCount) {
				return (index - 1) + actualCount;
			} else {
				actualCount -= firstEntryLength;
			}
		}
		// The scan starts at index + firstEntryLength, past the run or gap holding index, and
		// subtracts each later run's length until the remaining count fits.
		Map<Integer, ValueFragment<Object>> tailMap = set.map.getInternalTreeMap()
				.tailMap(index + firstEntryLength);
		for (Map.Entry<Integer, ValueFragment<Object>> entry : tailMap.entrySet()) {
			int subRangeStart = entry.getKey();
			int subRangeLength = entry.getValue().getFragmentSize();
			if (subRangeLength >= actualCount) {
				return (subRangeStart - 1) + actualCount;
			} else {
				actualCount -= subRangeLength;
			}
		}

		// Running out of runs before the count is used up means the requested element lies beyond
		// the set's last run.
		throw new IndexOutOfBoundsException(
				"set: " + set + "  index: " + index + "  offset: " + count);
	}

	public static TreeBasedIntegralSet union(TreeBasedIntegralSet set1, TreeBasedIntegralSet set2) {
		TreeBasedIntegralSet large;
		TreeBasedIntegralSet small;
		if (set1.map.islandsCount() >= set2.map.islandsCount()) {
			large = set1;
			small = set2;
		} else {
			small = set1;
			large = set2;
		}
		// The result starts as a copy of the set with more islands, and each island of the other
		// set is added to that copy.
		TreeBasedIntegralSet result = new TreeBasedIntegralSet(large);
		small.toLinearIntegralRangeSet().stream().forEach(r -> addUnionPart(result, large, r));
		return result;
	}

	private static Object presentMarker(LinearIntegralRange range) {
		return PRESENT;
	}

	/**
	 * PRESENT runs print as start[length], e.g. 4[3]; any other value prints as key=fragment.
	 */
	static void appendEntry(StringBuilder builder, Map.Entry<Integer, ValueFragment<Object>> entry) {
		if (PRESENT.equals(entry.getValue().getValue())) {
			builder.append(entry.getKey()).append("[").append(entry.getValue().getFragmentSize()).append("]");
		} else {
			builder.append(entry.getKey()).append("=").append(entry.getValue());
		}
		builder.append(", ");
	}

	private static JsonObject toJsonObject(LinearIntegralRange range) {
		JsonObject obj = new JsonObject();
		obj.addProperty(START, range.getStartInt());
		obj.addProperty(END, range.getEndInt());
		return obj;
	}

	private static LinearIntegralRange asRange(Map.Entry<Integer, ValueFragment<Object>> entry) {
		// A run entry becomes the closed range from start to start + length - 1; e.g. key 4 with
		// length 3 gives [4..6].
		return new LinearIntegralRange(entry.getKey(), entry.getKey() + entry.getValue().getFragmentSize() - 1);
	}

	private static LinearIntegralRange keyOfRange(LinearIntegralRange range) {
		return range;
	}

	private static ValueFragment<Object> toValueFragment(Map.Entry<Integer, Integer> value) {
		return new ValueFragment<>(PRESENT, value.getValue());
	}

	/**
	 * Each constructor builds a new IntegralMap instance from its argument, and clone goes through
	 * the copy constructor.
	 */
	private final IntegralMap<Object> map;

	public TreeBasedIntegralSet() {
		map = new IntegralMap<>();
	}

	public TreeBasedIntegralSet(TreeBasedIntegralSet set) {
		this.map = new IntegralMap<>(set.map);
	}

	private TreeBasedIntegralSet(IntegralMap<Object> integralMap) {
		this.map = new IntegralMap<>(integralMap);
	}

	@TargetApi(Build.VERSION_CODES.N)
	public TreeBasedIntegralSet(Map<Integer, Integer> map) {
		// Each start-to-length entry becomes a PRESENT fragment of that length; e.g. 2=3 gives a
		// run of three starting at 2.
		Map<Integer, ValueFragment<Object>> presentMap = map.entrySet()
				.stream()
				.collect(Collectors.toMap(Map.Entry::getKey, TreeBasedIntegralSet::toValueFragment));
		this.map = new IntegralMap<>(presentMap);
	}

	@Override
	public IntegralSet add(int startInt, int size) {
		// The returned set is built from the IntegralMap that put hands back, not this set.
		IntegralMap<Object> put = map.put(startInt, PRESENT, size);
		return put.integralKeySet();
	}

	public IntegralSet add(LinearIntegralRange range) {
		// The ends are inclusive, so [3..7] adds a run of five starting at 3.
		return add(range.getStartInt(), range.getEndInt() - range.getStartInt() + 1);
	}

	private void addRangeTo(TreeBasedIntegralSet result, LinearIntegralRange range) {
		result.addAll(add(range));
	}

	@TargetApi(Build.VERSION_CODES.N)
	@Override
	public IntegralSet addAll(IntegralSet set) {
		TreeBasedIntegralSet result = new TreeBasedIntegralSet();
		Set<LinearIntegralRange> islands = set.toLinearIntegralRangeSet();
		islands.stream().forEach(r -> addRangeTo(result, r));
		return result;
	}

	@Override
	public void clear() {
		this.map.clear();
	}

	@Override
	public Object clone() {
		return new TreeBasedIntegralSet(this);
	}

	@TargetApi(Build.VERSION_CODES.N)
	@Override
	public boolean contains(int key) {
		// An element is in the set when the map holds a value at that key.
		return this.map.get(key).isPresent();
	}

	@Override
	public TreeBasedIntegralSet delete(int startInt, int size) {
		return this.map.delete(startInt, size).integralKeySet();
	}

	public void delete(LinearIntegralRange range) {
		this.delete(range.getStartInt(), range.getEndInt() - range.getStartInt() + 1);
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
		final TreeBasedIntegralSet other = (TreeBasedIntegralSet) obj;
		if (!Objects.equals(this.map, other.map)) {
			return false;
		}
		return true;
	}

	@Override
	public OptionalInt getMax() {
		return this.map.getMaxKey();
	}

	@Override
	public OptionalInt getMin() {
		return this.map.getMinKey();
	}

	@Override
	public Map.Entry<Range<Integer>, Boolean> getStatusAround(int index) {
		// The returned entry is read-only: setValue throws, and the Boolean tells whether the
		// range around index belongs to the set.
		Map.Entry<Range<Integer>, Optional<Object>> entry = this.map.getValueAndContainingRange(index);
		return new Map.Entry<Range<Integer>, Boolean>() {
			@TargetApi(Build.VERSION_CODES.N)
			@Override
			public Boolean getValue() {
				return entry.getValue().isPresent();
			}

			@Override
			public Range<Integer> getKey() {
				return entry.getKey();
			}

			@Override
			public Boolean setValue(Boolean value) {
				throw new UnsupportedOperationException("Not supported.");
			}
		};
	}

	@Override
	public int hashCode() {
		int hash = 7;
		hash = 31 * hash + Objects.hashCode(this.map);
		return hash;
	}

	@Override
	public void insertEmpty(int startInt, int size) {
		this.map.insertEmpty(startInt, size);
	}

	public void insertEmpty(LinearIntegralRange range) {
		this.insertEmpty(range.getStartInt(), range.getEndInt() - range.getStartInt() + 1);
	}

	@Override
	public boolean isEmpty() {
		return this.map.isEmpty();
	}

	@Override
	public void move(int startInt, int size, int destination) {
		this.map.move(startInt, size, destination);
	}

	public void move(LinearIntegralRange range, int destination) {
		this.move(range.getStartInt(), range.size(), destination);
	}

	@Override
	public TreeBasedIntegralSet remove(int index, int size) {
		return this.map.remove(index, size).integralKeySet();
	}

	public TreeBasedIntegralSet remove(LinearIntegralRange in) {
		return this.remove(in.getStartInt(), in.getEndInt() - in.getStartInt() + 1);
	}

	private void removeRangeFrom(TreeBasedIntegralSet result, LinearIntegralRange range) {
		result.addAll(remove(range));
	}

	@TargetApi(Build.VERSION_CODES.N)
	@Override
	public TreeBasedIntegralSet removeAll(IntegralSet set) {
		TreeBasedIntegralSet result = new TreeBasedIntegralSet();
		Set<LinearIntegralRange> islands = set.toLinearIntegralRangeSet();
		islands.stream().forEach(r -> removeRangeFrom(result, r));
		return result;
	}

	@Override
	public void shiftAllBy(int count) {
		this.map.shiftAllBy(count);
	}

	@Override
	public void shuffle(Map<Integer, Integer> map) {
		this.map.shuffle(map);
	}

	@Override
	public int size() {
		return this.map.size();
	}

	@TargetApi(Build.VERSION_CODES.N)
	@Override
	public JsonArray toJson() {
		JsonArray array = new JsonArray();
		this.toLinearIntegralRangeSet()
				.stream()
				.map(TreeBasedIntegralSet::toJsonObject)
				.forEach(i -> addJsonObject(array, i));
		return array;
	}

	@TargetApi(Build.VERSION_CODES.N)
	@Override
	public Set<LinearIntegralRange> toLinearIntegralRangeSet() {
		// Each internal entry becomes one range; Collectors.toSet gives no guarantee of order.
		return this.map.getInternalTreeMap()
				.entrySet()
				.stream()
				.map(TreeBasedIntegralSet::asRange)
				.collect(Collectors.toSet());
	}

	@Override
	public Set<Integer> toSet() {
		return map.keySet();
	}

	@TargetApi(Build.VERSION_CODES.N)
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("IntegralSet{");
		this.map.getInternalTreeMap()
				.entrySet()
				.stream()
				.forEachOrdered(entry -> TreeBasedIntegralSet.appendEntry(builder, entry));
		// Drops the trailing comma and space that the last appendEntry call leaves.
		if (this.map.size() > 0) {
			builder.delete(builder.length() - 2, builder.length());
		}
		return builder.append("}").toString();
	}

	public TreeBasedIntegralSet subSet(LinearIntegralRange toInclude) {
		// The range's end is inclusive while subSet's end is exclusive, hence the + 1.
		return this.subSet(toInclude.getStartInt(), toInclude.getEndInt() + 1);
	}

	@Override
	public TreeBasedIntegralSet subSet(int keyStart, int keyEnd) {
		return this.map.subMap(keyStart, keyEnd).integralKeySet();
	}

	static LinearIntegralRange extractRange(Map.Entry<Integer, ValueFragment<Object>> entry) {
		return asRange(entry);
	}

	static Integer extractKey(Map.Entry<Integer, ValueFragment<Object>> entry) {
		return entry.getKey();
	}

	static Integer rangeStart(LinearIntegralRange range) {
		return range.getStartInt();
	}

	static Integer rangeEnd(LinearIntegralRange range) {
		return range.getEndInt();
	}

	/**
	 * result gathers what adding the range to set reports.
	 */
	static void addRangeInto(TreeBasedIntegralSet result, TreeBasedIntegralSet set, LinearIntegralRange range) {
		result.addAll(set.add(range));
	}

	/**
	 * set loses the elements of range, and result gathers what was removed.
	 */
	static void removeRangeInto(TreeBasedIntegralSet result, TreeBasedIntegralSet set, LinearIntegralRange range) {
		result.addAll(set.remove(range));
	}

	static JsonObject toJson(LinearIntegralRange range) {
		return toJsonObject(range);
	}
}
