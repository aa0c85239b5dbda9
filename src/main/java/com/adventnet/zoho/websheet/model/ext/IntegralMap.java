/*
 * Stores a mapping from integer indices to values as fragments: each TreeMap key is the first
 * index of a fragment, and its ValueFragment holds the value and how many consecutive indices it
 * covers, so a fragment at 4 of size 3 covers 4, 5 and 6. Mutators such as put, remove, delete,
 * insertEmpty and move pass the internal map to IntegralMapUtil. There the fragments are first
 * split at the edges of the affected span, and only then are keys removed or shifted. put and
 * delete fuse touching fragments of equal value afterwards, while the map-taking constructors and
 * remove keep fragments as given. Methods that displace fragments return them as a new IntegralMap
 * keyed at their old positions.
 */
package com.adventnet.zoho.websheet.model.ext;

import android.annotation.TargetApi;
import android.os.Build;

import com.google.common.collect.Range;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class IntegralMap<V> {

    /**
     * Maps each fragment's start index to its fragment. clear, shiftAllBy and shuffle replace the
     * whole TreeMap, so a view taken earlier from getInternalTreeMap keeps showing the old map.
     */
    private TreeMap<Integer, ValueFragment<V>> map;

    //<editor-fold defaultstate="collapsed" desc="constructors">
    public IntegralMap() {
        map = new TreeMap<>();
    }

    public IntegralMap(IntegralMap<V> other) {
        // Copies the key-to-fragment mappings; the ValueFragment objects themselves are shared
        // with other.
        map = new TreeMap<>(other.map);
    }

    //this constructor will not normalise the intersecting fragments.
    public IntegralMap(Map<Integer, ValueFragment<V>> internalMap) {
        // The input is re-sorted by key, and overlapping fragments are not checked here either.
        map = new TreeMap<>(internalMap);
    }
    //</editor-fold>

    @TargetApi(Build.VERSION_CODES.N)
    public static <V> IntegralMap<V> fromLinearIntegralRangeMap(Map<LinearIntegralRange, V> linearIntegralRangeMap) {

        // Ranges are ordered by start, then by end, and the map is rejected if any range starts no
        // later than the end of the range just before it in that order.
        if (IntegralMapUtil.hasIntersectingLinearRanges(linearIntegralRangeMap)) {
            throw new IllegalArgumentException("intersecting fragments encountered in map: " + linearIntegralRangeMap);
        }

        // Each range becomes one fragment keyed by its start and sized by the range. Start keys
        // are unique here because two ranges sharing a start already failed the check above.
        Map<Integer, ValueFragment<V>> map = linearIntegralRangeMap.entrySet().stream()
                .collect(
                        Collectors.toMap(
                                e -> e.getKey().getStartInt(),
                                e -> new ValueFragment<>(e.getValue(), e.getKey().size())
                        )
                );

        //normalise so that adjacent fragments having the same value are fused
        return new IntegralMap(IntegralMapUtil.getNormalisedMap(map));
    }

    public static <V> IntegralMap<V> fromMap(Map<Integer, V> fragments) {
        // Sorts the per-index map and turns each run of consecutive indices with equal values into
        // one fragment, e.g. {1=a, 2=a, 4=a} gives 1=(a,2) and 4=(a,1).
        return new IntegralMap(IntegralMapUtil.collapseMap(fragments));
    }

    public void clear() {
        map = new TreeMap<>();
    }

    public IntegralMap<V> delete(int fragmentStart, int fragmentSizeToDelete) {
        if (fragmentSizeToDelete < 0) {
            throw new IllegalArgumentException("fragmentSize to delete: " + fragmentSizeToDelete);
        } else if (fragmentSizeToDelete == 0) {
            // For size zero nothing is deleted, so no keys are shifted and the map of removed
            // fragments is empty.
            return new IntegralMap<>();
        }

        // Removes the span of size indices from fragmentStart, pulls every later fragment down by
        // size to close the gap, and returns the removed fragments at their old keys. E.g.
        // deleting index 1 from 0=(a,3) leaves 0=(a,2).
        return new IntegralMap(IntegralMapUtil.deleteFragments(map, fragmentStart, fragmentSizeToDelete));
    }

    @Override
    public boolean equals(Object obj
    ) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final IntegralMap other = (IntegralMap) obj;
        // Compares fragment by fragment, so two maps with the same index-to-value content but
        // split into fragments differently are not equal.
        return IntegralMapUtil.equals(this.map, other.map);
    }

    /**
     *
     * @param key
     * @return value's optional.
     */
    public Optional<V> get(int key) {
        // Empty when key falls in a gap, before the first fragment or after the last one.
        return getValueAndContainingRange(key).getValue();
    }

    //read-only view of the internal map
    public SortedMap<Integer, ValueFragment<V>> getInternalTreeMap() {
        // The view wraps the TreeMap object held at this moment, and writes through it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableSortedMap(map);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public OptionalInt getMaxKey() {
        if (map.isEmpty()) {
            return OptionalInt.empty();
        } else {
            //otherwise will not return empty ever
            return OptionalInt.of(map.lastKey() + map.lastEntry().getValue().getFragmentSize() - 1);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public OptionalInt getMinKey() {
        if (map.isEmpty()) {
            return OptionalInt.empty();
        } else {
            return OptionalInt.of(map.firstKey());
        }
    }

    /**
     * Returns a key-value pair having non null entry for value optional and key
     * as a range that ensures that all of the range is ensured to have the
     * value or that all of the range has no value at all.
     *
     * @param key
     * @return
     */
    @TargetApi(Build.VERSION_CODES.N)
    public Map.Entry<Range<Integer>, Optional<V>> getValueAndContainingRange(int key) {
        Optional<V> valueOpt;
        Range<Integer> range;

        // With fragments 0=(a,3) and 10=(b,2): key 1 gives a over [0,2]; key 5 gives empty over
        // the gap [3,9]; key 20 gives empty from 12 upward; key -5 gives empty up to -1; an empty
        // map gives empty over all integers.
        Map.Entry<Integer, ValueFragment<V>> floorEntry = map.floorEntry(key);
        if (floorEntry == null) {
            valueOpt = Optional.empty();
            Map.Entry<Integer, ValueFragment<V>> ceilingEntry = map.ceilingEntry(key);
            if (ceilingEntry == null) {
                range = Range.all();
            } else {
                range = Range.atMost(ceilingEntry.getKey() - 1);
            }
        } else {
            int floorStartKey = floorEntry.getKey();
            int floorEndKey = floorEntry.getKey() + floorEntry.getValue().getFragmentSize() - 1;

            // The floor fragment starts at or before key; key lies inside it only if key does not
            // pass the fragment's last index.
            if (key <= floorEndKey) {
                valueOpt = Optional.of(floorEntry.getValue().getValue());

                range = Range.closed(floorStartKey, floorEndKey);
            } else {
                valueOpt = Optional.empty();

                Map.Entry<Integer, ValueFragment<V>> ceilingEntry = map.ceilingEntry(key);
                if (ceilingEntry == null) {
                    range = Range.atLeast(floorEndKey + 1);
                } else {
                    range = Range.closed(floorEndKey + 1, ceilingEntry.getKey() - 1);
                }
            }
        }

        // Read-only entry. It does not override equals or hashCode, so two results compare by
        // identity.
        return new Map.Entry<Range<Integer>, Optional<V>>() {
            @Override
            public Range<Integer> getKey() {
                return range;
            }

            @Override
            public Optional<V> getValue() {
                return valueOpt;
            }

            @Override
            public Optional<V> setValue(Optional<V> value) {
                throw new UnsupportedOperationException("Not supported.");
            }
        };
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Derived from the fragments in key order, which keeps it consistent with equals.
        hash = 79 * hash + IntegralMapUtil.hashCode(map);
        return hash;
    }

    /**
     * Empty space insertions should always add space between existing
     * fragments i.e the full empty place would never belong to an existing
     * island.
     *
     * @param fragmentStart
     * @param fragmentSizeToInsert
     */
    public void insertEmpty(int fragmentStart, int fragmentSizeToInsert) {
        if (fragmentSizeToInsert < 0) {
            throw new IllegalArgumentException("fragmentSize to insert: " + fragmentSizeToInsert);
        } else if (fragmentSizeToInsert == 0) {
            return;
        }

        // Splits any fragment that spans fragmentStart, then moves every fragment starting at or
        // after it up by the size, leaving the inserted indices without a value. E.g. inserting 2
        // at 3 into 0=(a,5) gives 0=(a,3) and 5=(a,2).
        IntegralMapUtil.shiftKeys(map, fragmentStart, fragmentSizeToInsert);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public TreeBasedIntegralSet integralKeySet() {
        // Built from each fragment's start and size; the values are dropped.
        return new TreeBasedIntegralSet(map.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> IntegralMap.<V>fragmentSizeOf(e))));
    }

    public boolean isEmpty() {
        // Sums every fragment's size, so the cost grows with the number of fragments.
        return size() == 0;
    }

    public int islandsCount() {
        // Counts fragments, not indices; adjacent fragments that were never fused count
        // separately.
        return map.size();
    }

    @TargetApi(Build.VERSION_CODES.N)
    public Set<Integer> keySet() {
        // Lists every covered index on its own, so the cost grows with the number of indices
        // rather than fragments.
        return map.entrySet().stream().flatMapToInt(e -> IntegralMap.<V>keyRangeStream(e)).boxed().collect(Collectors.toSet());
    }

    public void move(int sourceFragmentStart, int fragmentSize, int targetFragmentStart) {
        // The source span is split at its edges and cleared first, so a target overlapping the
        // source is placed from the removed copy.
        TreeMap<Integer, ValueFragment<V>> oldFragmentsInSourceSpace = (TreeMap<Integer, ValueFragment<V>>) IntegralMapUtil.remove(map, sourceFragmentStart, fragmentSize);

        // If the source span held nothing, nothing is placed and the target space keeps what it
        // held.
        if (!oldFragmentsInSourceSpace.isEmpty()) {
            int shiftBy = targetFragmentStart - sourceFragmentStart;
            // Moves the removed fragments by the distance to the target. The split inside
            // shiftKeys finds nothing to cut, because remove already cut at sourceFragmentStart.
            IntegralMapUtil.shiftKeys(oldFragmentsInSourceSpace, sourceFragmentStart, shiftBy);

            // Clears from the first moved fragment's start to the last one's end, gaps included,
            // then places the fragments with no fusing. Later fragments are not shifted. E.g.
            // move(0, 2, 5) on 0=(a,2) ends as 5=(a,2).
            IntegralMapUtil.putAllAfterClearingSubSpaceCompletely(map, oldFragmentsInSourceSpace);
        }
    }

    /**
     *
     * @param targetRange the range whose contents are to be moved to some
     * specified place
     * @param targetFragmentStart the starting index of the fragment at target
     * place to which(and to some below indices) the source range has to be
     * moved.
     */
    public void move(LinearIntegralRange targetRange, int targetFragmentStart) {
        move(targetRange.getStartInt(), targetRange.size(), targetFragmentStart);
    }

    /**
     * Adds empty space of the size of the range passed, at the range start
     * index.
     *
     * @param range
     */
    public void insertEmpty(LinearIntegralRange range) {
        insertEmpty(range.getStartInt(), range.size());
    }

    public IntegralMap<V> delete(LinearIntegralRange range) {
        return delete(range.getStartInt(), range.size());
    }

    public IntegralMap<V> put(int fragmentStart, V value, int fragmentSizeToSet) {

        if (fragmentSizeToSet < 0) {
            throw new IllegalArgumentException("fragmentSize to put: " + fragmentSizeToSet);
        } else if (fragmentSizeToSet == 0) {
            // For size zero the map is left unchanged and nothing was displaced.
            return new IntegralMap<>();
        }

        //clear the target space first, keeping what was there to return it
        IntegralMap<V> oldValues = remove(fragmentStart, fragmentSizeToSet);

        // A null value leaves the span cleared, so the call then acts as remove.
        if (value != null) {
            map.put(fragmentStart, new ValueFragment(value, fragmentSizeToSet));

            // Merges with an equal-valued fragment ending right before or starting right after.
            // E.g. put(2, a, 1) on 0=(a,5) splits it into 0=(a,2), 2=(a,1), 3=(a,2), replaces the
            // middle piece and fuses back to 0=(a,5), returning {2=(a,1)}.
            IntegralMapUtil.fuseFragmentsIfPossibleAt(map, fragmentStart);
        }

        return oldValues;
    }

    public IntegralMap<V> put(LinearIntegralRange range, V value) {
        return put(range.getStartInt(), value, range.size());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public IntegralMap<V> putAll(IntegralMap<V> otherIntegralMap) {
        TreeMap<Integer, ValueFragment<V>> oldValues = new TreeMap<>();

        // Each range of the other map is put in turn, and the fragments each put displaces are
        // collected by start key into oldValues; that result is not fused.
        otherIntegralMap.toLinearIntegralRangeMap().entrySet().stream().forEach(e -> putAllInto(this, oldValues, e));

        return new IntegralMap<>(oldValues);
    }

    public IntegralMap<V> remove(int fromIndex, int size) {
        // Split pieces left on either side of the span stay separate fragments, and the removed
        // fragments keep their original keys.
        return new IntegralMap(IntegralMapUtil.remove(map, fromIndex, size));
    }

    public IntegralMap<V> remove(LinearIntegralRange range) {
        return remove(range.getStartInt(), range.size());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public IntegralMap<V> removeAll(TreeBasedIntegralSet otherIntegralSet) {
        IntegralMap<V> oldMapping = new IntegralMap<>();
        // Removes each range of the set in turn; the removed pieces are added to oldMapping
        // through putAll, which fuses them there where they touch with equal values.
        otherIntegralSet.toLinearIntegralRangeSet().stream().forEach(r -> IntegralMap.this.<V>removeRangeInto(IntegralMap.this, oldMapping, r));
        return oldMapping;
    }

    public void shiftAllBy(int by) {
        // Every key moves by the same amount, so no two fragments collide and sizes stay the same.
        map = new TreeMap<>(IntegralMapUtil.getKeysShiftedMap(map, by));
    }

    public void shuffle(Map<Integer, Integer> origToTargetMap) {
        // Works per index: the fragments are expanded to one entry per index, the keys are
        // remapped by IntegralBiMapUtil using origToTargetMap, and the result is collapsed back
        // into fragments. The cost therefore grows with the covered indices.
        Map<Integer, V> expandedMap = IntegralMapUtil.expandMap(map);

        Map<Integer, V> shuffledMap = IntegralBiMapUtil.getKeysShuffledMap(expandedMap, origToTargetMap);

        map = IntegralMapUtil.collapseMap(shuffledMap);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public int size() {
        return map.values().stream().mapToInt(f -> f.getFragmentSize()).sum();
    }

    /**
     * Returns a new IntegralMap that includes mappings of the source IntegralMap
     * that are in range [fromIndex, toIndex - 1]. This is expected to work exactly
     * as {@code SortedMap.subMap()}.
     *
     * @param fromIndex
     * @param toIndex
     * @return
     */
    public IntegralMap<V> subMap(int fromIndex, int toIndex) {
        // Works on a copy, so the splits at fromIndex and toIndex leave this map's fragments
        // intact. E.g. subMap(3, 6) on 0=(a,10) gives 3=(a,3).
        TreeMap<Integer, ValueFragment<V>> tempMap = new TreeMap(map);
        IntegralMapUtil.breakIfFragmentsSpanAcross(tempMap, fromIndex);
        IntegralMapUtil.breakIfFragmentsSpanAcross(tempMap, toIndex);

        return new IntegralMap(tempMap.subMap(fromIndex, toIndex));
    }

    @TargetApi(Build.VERSION_CODES.N)
    public Map<Integer, V> toMap() {
        TreeMap<Integer, V> expandedMap = new TreeMap<>();
        // Every index of every fragment gets its own entry, in index order.
        map.entrySet().forEach(e -> putExpandedEntry(expandedMap, e));
        return expandedMap;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public String toString() {
        StringBuilder sb = new StringBuilder("IntegralMap{");
        // Each entry is appended with a trailing separator, which is trimmed below when at least
        // one entry exists.
        map.entrySet().stream().forEach(e -> appendEntry(sb, e));

        if (map.size() > 0) {
            sb.delete(sb.length() - 2, sb.length());//to remove last ", " 
        }
        sb.append("}");

        return sb.toString();
    }

    @TargetApi(Build.VERSION_CODES.N)
    public Collection<V> values() {
        // Collected into a set, so a value used by several fragments appears once.
        return map.values().stream().map(v -> v.getValue()).collect(Collectors.toSet());
    }

    //<editor-fold defaultstate="collapsed" desc="Functions">
    @TargetApi(Build.VERSION_CODES.N)
    public Map<LinearIntegralRange, V> toLinearIntegralRangeMap() {
        // One range per fragment, from its start to start + size - 1, mapped to the fragment's
        // value.
        return map.entrySet().stream().collect(Collectors.toMap(e -> IntegralMap.this.<V>toLinearRange(e), e -> fragmentValue(e)));
    }

    //</editor-fold>
//<editor-fold defaultstate="collapsed" desc="Static Functions">
    @TargetApi(Build.VERSION_CODES.N)
    private static <V> V fragmentValue(Map.Entry<Integer, ValueFragment<V>> e) {
        return e.getValue().getValue();
    }

    static <V> void appendEntry(StringBuilder sb, Map.Entry<Integer, ValueFragment<V>> e) {
        sb.append(e.getKey()).append("=").append(e.getValue()).append(", ");
    }

    private static <V> LinearIntegralRange toLinearRange(Map.Entry<Integer, ValueFragment<V>> e) {
        return new LinearIntegralRange(e.getKey(), e.getKey() + e.getValue().getFragmentSize() - 1);
    }

    private static <V> Integer fragmentSizeOf(Map.Entry<Integer, ValueFragment<V>> e) {
        return e.getValue().getFragmentSize();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static <V> IntStream keyRangeStream(Map.Entry<Integer, ValueFragment<V>> e) {
        final int key = e.getKey();
        // IntStream.range excludes its end, so this yields start through start + size - 1.
        return IntStream.range(key, key + e.getValue().getFragmentSize());
    }

    static <V> void removeRangeInto(IntegralMap<V> thisIntegralMap, IntegralMap<V> oldMapping, LinearIntegralRange r) {
        // Used by removeAll: whatever remove takes out of thisIntegralMap is accumulated into
        // oldMapping.
        oldMapping.putAll(thisIntegralMap.remove(r));
    }

    static <V> void putAllInto(IntegralMap<V> thisIntegralMap, TreeMap<Integer, ValueFragment<V>> allOldFragments, Map.Entry<LinearIntegralRange, V> e) {
        // Used by putAll: displaced fragments are merged by absolute start key, so a later put
        // overwrites an earlier entry only at the same start.
        allOldFragments.putAll(thisIntegralMap.put(e.getKey(), e.getValue()).map);
    }

    @TargetApi(Build.VERSION_CODES.N)
    static <V> void putExpandedEntry(Map<Integer, V> expandedMap, Map.Entry<Integer, ValueFragment<V>> e) {
        int key = e.getKey();
        V value = e.getValue().getValue();
        int fragmentSize = e.getValue().getFragmentSize();

        // One entry per covered index; an entry already at that index is overwritten.
        for (int i = 0; i < fragmentSize; i++) {
            expandedMap.put(key + i, value);
        }
    }
    //</editor-fold>

    static <V> LinearIntegralRange extractRange(Map.Entry<Integer, ValueFragment<V>> e) {
        return toLinearRange(e);
    }

    static <V> ValueFragment<V> extractFragment(Map.Entry<Integer, ValueFragment<V>> e) {
        return e.getValue();
    }

    static <V> Integer extractStart(Map.Entry<Integer, ValueFragment<V>> e) {
        return e.getKey();
    }

    /**
     * The last index the fragment covers, e.g. key 5 with size 3 gives 7.
     */
    static <V> Integer extractEnd(Map.Entry<Integer, ValueFragment<V>> e) {
        return e.getKey() + e.getValue().getFragmentSize() - 1;
    }

    /**
     * The fragment as a range-to-value entry.
     */
    static <V> Map.Entry<LinearIntegralRange, V> toRangeEntry(Map.Entry<Integer, ValueFragment<V>> e) {
        return new java.util.AbstractMap.SimpleImmutableEntry<>(toLinearRange(e), fragmentValue(e));
    }

    /**
     * A range-to-value entry as a start-to-fragment entry.
     */
    static <V> Map.Entry<Integer, ValueFragment<V>> toIndexEntry(Map.Entry<LinearIntegralRange, V> e) {
        return new java.util.AbstractMap.SimpleImmutableEntry<>(e.getKey().getStartInt(), new ValueFragment<>(e.getValue(), e.getKey().size()));
    }
}
