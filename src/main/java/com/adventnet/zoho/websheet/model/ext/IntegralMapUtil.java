/*
 * Provides the static operations IntegralMap runs on its start-to-fragment TreeMap, where each
 * fragment covers start to start + size - 1. Most mutators first call breakIfFragmentsSpanAcross
 * to cut a fragment at a boundary, so that whole fragments can then be taken by key. remove takes
 * out a span and returns it, shiftKeys moves a tail of keys, and deleteFragments combines both
 * before fuseFragmentsIfPossibleAt joins touching equal-valued neighbours. collapseMap and
 * expandMap convert between fragments and one entry per index, and the intersection checks reject
 * overlapping input.
 */
package com.adventnet.zoho.websheet.model.ext;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

final class IntegralMapUtil {

    public IntegralMapUtil() {
    }

    static <V> boolean overlapsNextFragment(TreeMap<Integer, ValueFragment<V>> map, Map.Entry<Integer, ValueFragment<V>> e) {
        int start = e.getKey();
        // endInt is one past the fragment's last index, so a next fragment starting anywhere
        // inside counts as overlap: 4=(v,3) overlaps a fragment at 6 but not one at 7.
        int endInt = start + e.getValue().getFragmentSize();

        Integer nextKey = map.higherKey(start);
        return nextKey != null && nextKey < endInt;
    }

    public static <V> void breakIfFragmentsSpanAcross(TreeMap<Integer, ValueFragment<V>> integralMap, int breakAt) {
        Map.Entry<Integer, ValueFragment<V>> entry = integralMap.floorEntry(breakAt);

        if (entry != null && entry.getKey() != breakAt) { //the floor fragment starts before breakAt
            int entryFragmentSize = entry.getValue().getFragmentSize();
            int entryStart = entry.getKey();
            // The left piece keeps entryStart to breakAt - 1, so its size is breakAt - entryStart.
            // E.g. 5=(v,4) broken at 7 becomes 5=(v,2) and 7=(v,2); at 9 or beyond nothing splits,
            // since the fragment ends at 8.
            int requiredSizeForLeftFragment = (breakAt - 1) - (entryStart - 1);
            V oldEntriesValue = entry.getValue().getValue();

            //split only if breakAt lies inside the fragment
            if (requiredSizeForLeftFragment < entryFragmentSize) {
                // Replaces the original entry with the shortened left piece; the right piece
                // carries the same value.
                integralMap.put(entryStart, new ValueFragment(oldEntriesValue, requiredSizeForLeftFragment));
                integralMap.put(breakAt, new ValueFragment(oldEntriesValue, entryFragmentSize - requiredSizeForLeftFragment));
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static <V> TreeMap<Integer, ValueFragment<V>> collapseMap(Map<Integer, V> tempMap) {
        TreeMap<Integer, ValueFragment<V>> normalisedMap = new TreeMap<>();

        if (tempMap.isEmpty()) {
            return normalisedMap;
        }

        // Copied into a TreeMap so the entries are walked in index order.
        List<Map.Entry<Integer, V>> entries = new TreeMap<>(tempMap).entrySet().stream().collect(Collectors.toList());

        int startIndex = entries.get(0).getKey();
        V fragmentValue = entries.get(0).getValue();
        int fragmentSize = 1;

        for (int i = 1; i < entries.size(); i++) {
            Map.Entry<Integer, V> e = entries.get(i);

            final int key = e.getKey();
            final V val = e.getValue();
            // A run grows only when the key is the next index and the value is equal, nulls
            // included; {1=a, 2=a, 4=a, 5=b} gives 1=(a,2), 4=(a,1), 5=(b,1).
            if (startIndex + fragmentSize == key && Objects.equals(fragmentValue, val)) {
                ++fragmentSize;
            } else {
                normalisedMap.put(startIndex, new ValueFragment(fragmentValue, fragmentSize));

                startIndex = key;
                fragmentSize = 1;
                fragmentValue = val;
            }
        }

        // The last run is never stored inside the loop, so it is stored here.
        normalisedMap.put(startIndex, new ValueFragment(fragmentValue, fragmentSize));

        return normalisedMap;
    }

    public static <V> SortedMap<Integer, ValueFragment<V>> deleteFragments(TreeMap<Integer, ValueFragment<V>> integralMap, int fragmentStart, int fragmentSizeToDelete) {
        SortedMap<Integer, ValueFragment<V>> old = remove(integralMap, fragmentStart, fragmentSizeToDelete);
        // Keys from fragmentStart + size upward move down by size into the emptied span. No
        // shifted key can collide, because the span was cleared just above.
        shiftKeys(integralMap, fragmentStart + fragmentSizeToDelete, -fragmentSizeToDelete);
        // Joins the fragment now starting at fragmentStart with equal-valued neighbours that the
        // deletion brought together.
        fuseFragmentsIfPossibleAt(integralMap, fragmentStart);

        return old;
    }

    static <V> boolean overlapsNextRange(TreeMap<LinearIntegralRange, V> mapping, Map.Entry<LinearIntegralRange, V> e) {
        LinearIntegralRange nextRange = mapping.higherKey(e.getKey());
        // The next range is found under the map's comparator; a next range that starts at or
        // before this range's end counts as overlap.
        return nextRange != null && nextRange.getStartInt() <= e.getKey().getEndInt();
    }

    public static <V> int hashCode(SortedMap<Integer, ValueFragment<V>> integralMap) {
        int hash = 5;

        for (Map.Entry<Integer, ValueFragment<V>> e : integralMap.entrySet()) {
            // Order-dependent fold over the entries, consistent with the key-ordered comparison in
            // equals.
            hash = 7 * hash + e.hashCode();
        }
        return hash;
    }

    public static <V> SortedMap<Integer, ValueFragment<V>> putAllAfterClearingSubSpaceCompletely(TreeMap<Integer, ValueFragment<V>> integralMap, TreeMap<Integer, ValueFragment<V>> fragmentsToPlace) {

        Map.Entry<Integer, ValueFragment<V>> lastEntry = fragmentsToPlace.lastEntry();
        // fragmentsToPlace must be non-empty, or lastEntry returns null and this line throws.
        int end = lastEntry.getKey() + lastEntry.getValue().getFragmentSize() - 1;

        int start = fragmentsToPlace.firstKey();

        // Clears the whole span from the first start to the last end, including gaps between the
        // fragments to place, and returns what was there.
        SortedMap<Integer, ValueFragment<V>> old = remove(integralMap, start, end - start + 1);

        // Nothing is fused, so placed fragments may sit beside equal-valued ones.
        integralMap.putAll(fragmentsToPlace);

        return old;
    }

    public static <V> SortedMap<Integer, ValueFragment<V>> remove(TreeMap<Integer, ValueFragment<V>> integralMap, int fromIndex, int size) {
        breakIfFragmentsSpanAcross(integralMap, fromIndex);

        int endIndex = fromIndex + size;
        // Cutting at both fromIndex and fromIndex + size puts fragment starts on both span edges,
        // so the subMap below holds exactly the fragments inside the span.
        breakIfFragmentsSpanAcross(integralMap, endIndex);

        // Copied because the subMap view would empty once those keys leave integralMap. A negative
        // size makes subMap throw IllegalArgumentException, since its from key then exceeds its to
        // key.
        TreeMap<Integer, ValueFragment<V>> oldFragments = new TreeMap(integralMap.subMap(fromIndex, endIndex));
        Set<Integer> oldFragmentIndices = oldFragments.keySet();

        integralMap.keySet().removeAll(new TreeSet<>(oldFragmentIndices));

        return oldFragments;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static <V> void shiftKeys(TreeMap<Integer, ValueFragment<V>> integralMap, int keysStartIntFrom, int itsNumber) {
        // Splitting first means a fragment spanning keysStartIntFrom keeps its lower part in place
        // and moves only its upper part.
        breakIfFragmentsSpanAcross(integralMap, keysStartIntFrom);

        // Copied before clearing so the tail survives its removal from integralMap.
        TreeMap<Integer, ValueFragment<V>> keysTail = new TreeMap(integralMap.tailMap(keysStartIntFrom));
        //clear the tail part:
        integralMap.keySet().removeAll(keysTail.keySet());

        Map<Integer, ValueFragment<V>> shiftedKeysTail = keysTail.entrySet().stream().collect(Collectors.toMap(e -> shiftKeyAt(itsNumber, e), e -> e.getValue()));

        // putAll replaces any fragment already at a shifted key, so with a negative itsNumber the
        // space below must be clear, as deleteFragments ensures.
        integralMap.putAll(shiftedKeysTail);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static <V> boolean hasIntersectingLinearRanges(TreeMap<LinearIntegralRange, V> mapping) {
        // Needs the map ordered by start, so that checking each range only against the next one
        // finds any overlap.
        return mapping.entrySet().stream().anyMatch(e -> overlapsNextRange(mapping, e));
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static <V> Set<V> extractValues(Map<Integer, ValueFragment<V>> values) {
        return values.values().stream().map(ValueFragment::getValue).collect(Collectors.toSet());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static <V> boolean hasIntersectingFragments(TreeMap<Integer, ValueFragment<V>> map) {
        // Relies on key order: a fragment that overlaps any later fragment also overlaps the very
        // next key.
        return map.entrySet().stream().anyMatch(e -> overlapsNextFragment(map, e));
    }

    public static <V> boolean hasIntersectingLinearRanges(Map<LinearIntegralRange, V> linearIntegralRangeMap) {
        //ranges ordered by their start
        TreeMap<LinearIntegralRange, V> rangesByStart = new TreeMap<>((r1, r2) -> {
            int byStart = Integer.compare(r1.getStartInt(), r2.getStartInt());
            // Ties on start are broken by end, so distinct ranges sharing a start stay separate
            // keys and are then reported as overlapping.
            return byStart != 0 ? byStart : Integer.compare(r1.getEndInt(), r2.getEndInt());
        });
        rangesByStart.putAll(linearIntegralRangeMap);
        return hasIntersectingLinearRanges(rangesByStart);
    }

    @TargetApi(Build.VERSION_CODES.N)
    static <V> void expandEntryInto(Map<Integer, V> expandedMap, Map.Entry<Integer, ValueFragment<V>> e) {
        int key = e.getKey();
        V value = e.getValue().getValue();
        int fragmentSize = e.getValue().getFragmentSize();

        // One entry per covered index; a later fragment overwrites an earlier entry at the same
        // index.
        for (int i = 0; i < fragmentSize; i++) {
            expandedMap.put(key + i, value);
        }
    }

    public static <V> void fuseFragmentsIfPossibleAt(TreeMap<Integer, ValueFragment<V>> integralMap, int newFuseStart) {
        ValueFragment<V> nextEntryFragmentOfPassedIndex = integralMap.get(newFuseStart);

        // Only a fragment starting exactly at newFuseStart is fused. getNormalisedMap relies on
        // this early return for keys already merged away.
        if (nextEntryFragmentOfPassedIndex == null) {
            return;
        }

        V nextFragmentValue = nextEntryFragmentOfPassedIndex.getValue();
        int nextFragmentSize = nextEntryFragmentOfPassedIndex.getFragmentSize();

        Map.Entry<Integer, ValueFragment<V>> previousEntry = integralMap.lowerEntry(newFuseStart);

        if (previousEntry != null) {
            int previousEntrysKey = previousEntry.getKey();
            V previousFragmentValue = previousEntry.getValue().getValue();
            int previousFragmentSize = previousEntry.getValue().getFragmentSize();

            // Joins the previous fragment only if it ends at newFuseStart - 1 and holds an equal
            // value, nulls included.
            if (previousEntrysKey + previousFragmentSize == newFuseStart //consecutive
                    && Objects.equals(previousFragmentValue, nextFragmentValue)) {

                integralMap.remove(newFuseStart);

                nextFragmentSize += previousFragmentSize;

                integralMap.put(previousEntrysKey, new ValueFragment(nextFragmentValue, nextFragmentSize));

                // From here on, newFuseStart and nextFragmentSize describe the merged fragment, so
                // the check below uses its new end.
                newFuseStart = previousEntrysKey;
            }
        }

        //now next entry includes previous entry also so use new potential value.
        Map.Entry<Integer, ValueFragment<V>> nextEntry = integralMap.higherEntry(newFuseStart);

        if (nextEntry != null) {
            int nextEntrysKey = nextEntry.getKey();
            V nextEntrysValue = nextEntry.getValue().getValue();

            // E.g. with 0=(a,2), 2=(a,3), 5=(a,1), fusing at 2 first gives 0=(a,5), then joins 5
            // to give 0=(a,6).
            if (newFuseStart + nextFragmentSize == nextEntrysKey
                    && Objects.equals(nextEntrysValue, nextFragmentValue)) {

                integralMap.remove(nextEntrysKey);

                int fuseSize = nextFragmentSize + nextEntry.getValue().getFragmentSize();

                integralMap.put(newFuseStart, new ValueFragment(nextFragmentValue, fuseSize));
            }
        }
    }

    public static <V> boolean equals(SortedMap<Integer, ValueFragment<V>> first, SortedMap<Integer, ValueFragment<V>> second) {
        // Equal sizes let both iterators advance in step, so next never runs past either map.
        if (first.size() != second.size()) {
            return false;
        }

        Iterator<Map.Entry<Integer, ValueFragment<V>>> iteratorI = first.entrySet().iterator();
        Iterator<Map.Entry<Integer, ValueFragment<V>>> iteratorJ = second.entrySet().iterator();

        while (iteratorI.hasNext() || iteratorJ.hasNext()) {
            // Entries match when both keys and fragments are equal, so fragment layout is
            // compared, not per-index content.
            if (!iteratorI.next().equals(iteratorJ.next())) {
                return false;
            }
        }

        return true;
    }

    static <V> Integer shiftKeyAt(int by, Map.Entry<Integer, ValueFragment<V>> e) {
        return e.getKey() + by;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static <V> TreeMap<Integer, ValueFragment<V>> getNormalisedMap(Map<Integer, ValueFragment<V>> passedMap) {
        //always keep this passed map un affected
        TreeMap<Integer, ValueFragment<V>> map = new TreeMap(passedMap);

        // Overlapping input is rejected before any fusing.
        if (hasIntersectingFragments(map)) {
            throw new IllegalArgumentException("intersecting fragments encountered in map: " + passedMap);
        }

        // Iterates over a snapshot of the keys because fusing removes entries; a key already fused
        // away finds nothing and is skipped.
        new ArrayList<>(map.keySet()).forEach(key -> fuseFragmentsIfPossibleAt(map, key)); //map might get modified.

        return map;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static <V> Map<Integer, ValueFragment<V>> getKeysShiftedMap(Map<Integer, ValueFragment<V>> map, int by) {
        // Collected into a hash map, so the result has no order; shiftAllBy wraps it in a TreeMap.
        return map.entrySet().stream().collect(Collectors.toMap(e -> shiftKeyAt(by, e), e -> e.getValue()));
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static <V> Map<Integer, V> expandMap(TreeMap<Integer, ValueFragment<V>> integralMap) {
        TreeMap<Integer, V> expandedMap = new TreeMap<>();
        // Keyed by index in ascending order; if fragments overlapped, the later one would win.
        integralMap.entrySet().forEach(e -> expandEntryInto(expandedMap, e));
        return expandedMap;
    }

    /**
     * Orders ranges by their start.
     */
    static int compareStart(LinearIntegralRange r1, LinearIntegralRange r2) {
        return Integer.compare(r1.getStartInt(), r2.getStartInt());
    }

    static <V> void fuseAt(TreeMap<Integer, ValueFragment<V>> map, Integer key) {
        fuseFragmentsIfPossibleAt(map, key);
    }

    static <V> Integer shiftKeyFor(int by, Map.Entry<Integer, ValueFragment<V>> e) {
        return shiftKeyAt(by, e);
    }
}
