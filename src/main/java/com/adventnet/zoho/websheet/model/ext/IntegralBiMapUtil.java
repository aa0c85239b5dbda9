/*
 * Stores a one-to-one integer map compactly as a TreeMap from the first key of each run to an
 * IntegralFragment holding that run's first value and length, where a run is consecutive keys
 * mapped to consecutive values. collapseMap builds runs from a BiMap, and expandMap turns them
 * back into single pairs. Lookup finds the run covering a key with floorEntry. Edits first split
 * runs at the edit edges with breakIfFragmentsSpanAcross, so that subMap and tailMap hold whole
 * fragments. They then drop or move keys and may fuse neighbours again.
 */
package com.adventnet.zoho.websheet.model.ext;

import android.annotation.TargetApi;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Marks Android API level 24, which is where java.util.stream and OptionalInt used below become
 * available.
 */
@TargetApi(24)
final class IntegralBiMapUtil {

    public IntegralBiMapUtil() {}

    /**
     * Sorts by key, then grows a run while both key and value are exactly one past the previous
     * pair. For example {1→10, 2→11, 3→20, 5→21} gives 1→(10,2), 3→(20,1), 5→(21,1): 3 breaks on
     * value, 5 breaks on key.
     */
    public static TreeMap<Integer, IntegralFragment> collapseMap(final BiMap<Integer, Integer> src) {
        // First sort the incoming map.  Convert into a list of entries for easier manipulation.
        final TreeMap<Integer, Integer> source = new TreeMap<>(src);
        final List<Map.Entry<Integer, Integer>> enlist = source.entrySet().stream().collect(Collectors.toList());
        // Returns early because the code below reads the first entry unconditionally.
        if (enlist.isEmpty()) {
            return new TreeMap<>();
        }
        // Sizes are greater or equal to one.  Then,
        final TreeMap<Integer, IntegralFragment> destination = new TreeMap<>();
        // starting fragment values to be acquired
        int fragmentStartKey = enlist.get(0).getKey();
        int fragmentStartIndex = enlist.get(0).getValue();
        // size to be determined
        int fragmentSize = 1;

        for (int i = 1; i < enlist.size(); i++) {
            final Map.Entry<Integer, Integer> ref = enlist.get(i);
            final int key = ref.getKey();
            final int iVal = ref.getValue();

            if (fragmentStartKey+fragmentSize == key && fragmentStartIndex+fragmentSize == iVal) {
                // contiguous block extends
                fragmentSize++;
            } else {
                // the begin pair of a new fragment
                destination.put(fragmentStartKey, new IntegralFragment(fragmentStartIndex, fragmentSize));
                fragmentStartKey = key;
                fragmentStartIndex = iVal;
                fragmentSize = 1;
            }
        }
        // the final fragment
        destination.put(fragmentStartKey, new IntegralFragment(fragmentStartIndex, fragmentSize));

        return destination;
    }

    /**
     * HashBiMap.put throws if a value is already bound to a different key, so fragments whose
     * value ranges overlap cannot be expanded.
     */
    public static BiMap<Integer, Integer> expandMap(final SortedMap<Integer, IntegralFragment> source) {
        BiMap<Integer, Integer> result = HashBiMap.create();
        source.entrySet().stream().forEach(target -> putExpandedEntry(result, target));
        return result;
    }

    /**
     * Writes one pair per position in the run, e.g. 5→(21,3) puts 5→21, 6→22 and 7→23. A size of
     * zero writes nothing.
     */
    static void putExpandedEntry(final BiMap<Integer, Integer> target, final Map.Entry<Integer, IntegralFragment> pair) {

        final int fragmentKey = pair.getKey();
        final int frameBegin = pair.getValue().getHeadIndex();
        final int end = pair.getValue().getFragmentSize();

        for (int j = 0; j < end; j++) {
            target.put(fragmentKey+j, frameBegin+j);
        }
    }

    private static Integer extractHeadIndex(final Map.Entry<Integer, IntegralFragment> fragPair) {
        return fragPair.getValue().getHeadIndex();
    }

    /**
     * Half-open range from the first key up to, but not including, key plus size.
     */
    static Stream<Integer> keyRangeStream(final Map.Entry<Integer, IntegralFragment> entry) {
        return IntStream.range(entry.getKey(), entry.getKey()+entry.getValue().getFragmentSize()).boxed();
    }

    static Stream<Integer> valueRangeStream(final Map.Entry<Integer, IntegralFragment> entry) {
        return IntStream.range(entry.getValue().getHeadIndex(), entry.getValue().getHeadIndex()+entry.getValue().getFragmentSize()).boxed();
    }

    /**
     * Swaps roles: the old key becomes the head index of the new fragment, while the size is kept.
     * Used to build the reversed map.
     */
    private static IntegralFragment toFragment(final Map.Entry<Integer, IntegralFragment> src) {
        return new IntegralFragment(src.getKey(), src.getValue().getFragmentSize());
    }

    static IntegralFragment extractFragment(final Map.Entry<Integer, IntegralFragment> enon) {
        return enon.getValue();
    }

    /**
     * floorEntry finds the nearest run starting at or below key, and the offset into it gives the
     * value. With {3→(20,4)}, key 5 has offset 2 and yields 22. Key 7 has offset 4, which is past
     * size 4 minus 1, so the result is empty. A key below the first key has no floor and is also
     * empty.
     */
    public static OptionalInt get(final TreeMap<Integer, IntegralFragment> src, final int key) {

        final Map.Entry<Integer, IntegralFragment> entry = src.floorEntry(key);
        if (entry==null) {
            return OptionalInt.empty();

        }
        final int entryKey = entry.getKey();
        final IntegralFragment entryFragment = entry.getValue();
        final int thatIndex = key - entryKey;
        if (thatIndex > entryFragment.getFragmentSize()-1) {
            return OptionalInt.empty();
        } else {
            return OptionalInt.of(entry.getValue().getHeadIndex() + thatIndex);
        }
    }

    /**
     * Deletes the keys in [startKey, startKey + fSize), shifts the later keys back by fSize and returns the
     * values that were removed.
     */
    public static Collection<Integer> deleteFragments(final TreeMap<Integer, IntegralFragment> map, final int startKey, final int fSize) {

        // Splitting at both edges first makes the subMap below contain exactly the runs inside the
        // deleted range.
        breakIfFragmentsSpanAcross(map, startKey);
        breakIfFragmentsSpanAcross(map, startKey+fSize);

        // Copied because subMap is a live view that would empty as soon as its keys are removed
        // from map.
        final TreeMap<Integer, IntegralFragment> portion = new TreeMap<>(map.subMap(startKey, startKey + fSize));
        map.keySet().removeAll(portion.keySet());

        // Moves every later key back by fSize, closing the gap the deletion left.
        shearKeysOnOrBelow(map, startKey + fSize, -fSize);
        // After the gap closes, the run now starting at startKey may continue the run just before
        // it.
        fuseFragmentIfPossibleAt(map, startKey);

        return extractExpandedValues(portion);
    }

    /**
     * Like deleteFragments, but leaves later keys where they are, so a gap remains.
     */
    public static Set<Integer> remove(final TreeMap<Integer, IntegralFragment> mcMap, final int intKey, final int size) {

        breakIfFragmentsSpanAcross(mcMap, intKey);
        breakIfFragmentsSpanAcross(mcMap, intKey + size);
        final SortedMap<Integer, IntegralFragment> garbage = mcMap.subMap(intKey, intKey + size);
        // Values are expanded before removal, because garbage is a view of mcMap and empties once
        // its keys are removed.
        final Set<Integer> expand = extractExpandedValues(garbage);
        // The keys are copied first so the view is not iterated while mcMap is being changed
        // through it.
        mcMap.keySet().removeAll(new HashSet<>(garbage.keySet()));
        return expand;
    }

    /**
     * Collects into a set, so positions covered by more than one fragment appear once.
     */
    public static Set<Integer> extractExpandedKeys(final Map<Integer, IntegralFragment> perhapsNoFrame) {
        return perhapsNoFrame.entrySet().stream().flatMap(IntegralBiMapUtil::keyRangeStream).collect(Collectors.toSet());
    }

    public static Set<Integer> extractExpandedValues(final Map<Integer, IntegralFragment> perhapsNoFrame) {
        return perhapsNoFrame.entrySet().stream().flatMap(IntegralBiMapUtil::valueRangeStream).collect(Collectors.toSet());
    }

    /**
     * Shifts the keys of all entries whose key is at or after the given key.
     * @param map the fragment map, modified in place.
     * @param intKey entries with keys at or after this one are shifted.
     * @param amount delta positive or negative.
     */
    public static void shearKeysOnOrBelow(final TreeMap<Integer, IntegralFragment> map, final int intKey, final int amount) {
        // Copies the tail before removing it, because tailMap is a view. This does not split a run
        // that straddles intKey. With {2→(10,5)}, intKey 4 leaves the whole run in place, since
        // its key 2 is below 4.
        final TreeMap<Integer, IntegralFragment> floatingPortion = new TreeMap<>(map.tailMap(intKey));
        map.keySet().removeAll(floatingPortion.keySet());
        map.putAll(floatingPortion.entrySet().stream().collect(Collectors.toMap(entry -> entry.getKey() + amount, IntegralBiMapUtil::extractFragment)));
    }

    public static void shiftKeys(final TreeMap<Integer, IntegralFragment> mcMap, final int intKey, final int amount) {
        // Splitting first moves only the part of a run at or after intKey. With {2→(10,5)},
        // shiftKeys(4, 3) splits it into 2→(10,2) and 4→(12,3), then moves the latter to 7→(12,3).
        breakIfFragmentsSpanAcross(mcMap, intKey);
        shearKeysOnOrBelow(mcMap, intKey, amount);
    }

    public static void breakIfFragmentsSpanAcross(final TreeMap<Integer, IntegralFragment> mcMap, final int intKey) {

        // Only the nearest run starting below intKey can cover it.
        final Map.Entry<Integer, IntegralFragment> floor = mcMap.floorEntry(intKey);
        // If intKey equals the floor's key, a fragment already starts there, so there is nothing to break.
        if (floor!=null && (floor.getKey() != intKey)) {
            final int fSize = floor.getValue().getFragmentSize();
            final int fKey = floor.getKey();
            final int fHead = floor.getValue().getHeadIndex();
            // Equals intKey minus fKey, the number of positions left in the head part. When it is
            // at least fSize, intKey lies past the run's end and nothing is split.
            final int diff = intKey - 1 - (fKey - 1);
            if (diff < fSize) {
                final IntegralFragment headPart = new IntegralFragment(fHead, diff);
                final IntegralFragment tailPart = new IntegralFragment(fHead+diff, fSize-diff);
                mcMap.put(fKey, headPart);
                mcMap.put(intKey, tailPart);
            }
        }
    }

    /**
     * Fuse if possible both floor and ceiling fragments at center.
     */
    public static void fuseFragmentIfPossibleAt(final TreeMap<Integer, IntegralFragment> mcMap, int center) {
        // Tries the lower neighbour first, then the upper one against the merged run. So one call
        // can join three runs into one.
        final IntegralFragment t = mcMap.get(center);
        if (t==null)
            return;
        int tHead = t.getHeadIndex();
        int tSize = t.getFragmentSize();

        final Map.Entry<Integer, IntegralFragment> floorEntry = mcMap.lowerEntry(center);
        // Sanity checks
        if (floorEntry != null) {
            final int floor = floorEntry.getKey();
            final int fHead = floorEntry.getValue().getHeadIndex();
            final int fSize = floorEntry.getValue().getFragmentSize();
            // Then fuse the parts if possible.
            if (floor+fSize==center && fHead+fSize==tHead) {
                mcMap.remove(center);
                mcMap.put(floor, new IntegralFragment(fHead, tSize+fSize));
                // Update the parameters for the ceiling check.
                tSize += fSize;
                center = floor;
                tHead = fHead;
            }
        }
        final Map.Entry<Integer, IntegralFragment> ceilingEntry = mcMap.higherEntry(center);
        if (ceilingEntry != null) {
            final int ceiling = ceilingEntry.getKey();
            final int cHead = ceilingEntry.getValue().getHeadIndex();
            if (center+tSize==ceiling && tHead+tSize==cHead) {
                final int cSize = ceilingEntry.getValue().getFragmentSize();
                mcMap.remove(ceiling);
                mcMap.put(center, new IntegralFragment(tHead, tSize+cSize));
            }
        }
    }

    /**
     * Counts covered positions rather than entries, so a map holding only zero-size fragments
     * counts as empty.
     */
    public static boolean isEmpty(final TreeMap<Integer, IntegralFragment> map) {

        return size(map)==0;
    }

    public static int size(final TreeMap<Integer, IntegralFragment> mcMap) {
        return mcMap.entrySet().stream().mapToInt(IntegralBiMapUtil::fragmentSize).sum();
    }

    private static int fragmentSize(final Map.Entry<Integer, IntegralFragment> entry) {
        return entry.getValue().getFragmentSize();
    }

    public static OptionalInt getTopBoundaryKey(final TreeMap<Integer, IntegralFragment> map) {
        if (isEmpty(map)) {
            return OptionalInt.empty();
        }
        return OptionalInt.of(map.firstKey());
    }

    public static OptionalInt getBottomBoundaryKey(final TreeMap<Integer, IntegralFragment> map) {
        if (isEmpty(map)) {
            return OptionalInt.empty();
        }
        // The last covered key, not the last run start. For example, a last entry 5→(21,3) gives
        // 7.
        return OptionalInt.of(map.lastKey() + map.lastEntry().getValue().getFragmentSize() - 1);
    }

    /**
     * Renames each key found in delta and keeps the others. Collectors.toMap throws if two source
     * keys end up equal, or if any value is null.
     */
    public static <K, V> Map<K, V> getKeysShuffledMap(final Map<K, V> src, final Map<K, K> delta) {

        return src.entrySet().stream().collect(Collectors.toMap(
                e -> mapKeyOrSelf(delta, e), Map.Entry::getValue
        ));
    }

    /**
     * Renames values instead of keys. HashBiMap.create throws if two keys end up sharing one
     * value.
     */
    public static <K, V> BiMap getValuesShuffledMap(final BiMap<K, V> src, final Map<V, V> delta) {

        final Map<K, V> collectedTar = src.entrySet().stream().collect(
                Collectors.toMap(Map.Entry::getKey, e -> mapValueOrSelf(delta, e)));
        return HashBiMap.create(collectedTar);
    }

    static <K, V> K mapKeyOrSelf(Map<K, K> deltaK, Map.Entry<K, V> pair) {

        final K key = pair.getKey();
        final K repl = deltaK.get(key);
        // A null mapping is treated the same as an absent one, and the original is kept.
        return repl!=null ? repl : key;
    }

    static <K, V> V mapValueOrSelf(Map<V, V> deltaK, Map.Entry<K, V> pair) {

        final V key = pair.getValue();
        final V repl = deltaK.get(key);
        return repl!=null ? repl : key;
    }

    /**
     * Turns each run around so that values become keys, e.g. 3→(20,4) becomes 20→(3,4). toMap
     * throws if two runs share a head index.
     */
    public static TreeMap<Integer, IntegralFragment> getReversedMap(final Map<Integer, IntegralFragment> src) {
        return new TreeMap<>(src.entrySet()
                .stream().collect(
                        Collectors.toMap(IntegralBiMapUtil::extractHeadIndex, IntegralBiMapUtil::toFragment)
                ));
    }

    static Integer extractKey(final Map.Entry<Integer, IntegralFragment> entry) {
        return entry.getKey();
    }

    static IntegralFragment extractValue(final Map.Entry<Integer, IntegralFragment> entry) {
        return entry.getValue();
    }

    static Integer extractKeyStart(final Map.Entry<Integer, IntegralFragment> entry) {
        return entry.getKey();
    }

    /**
     * The value side of a run starts at its head index, not at its key.
     */
    static Integer extractValueStart(final Map.Entry<Integer, IntegralFragment> entry) {
        return extractHeadIndex(entry);
    }

    static Integer extractFragmentSize(final Map.Entry<Integer, IntegralFragment> entry) {
        return fragmentSize(entry);
    }

    /**
     * The entry's key moved by the given amount.
     */
    static Integer shiftKey(final int by, final Map.Entry<Integer, IntegralFragment> entry) {
        return entry.getKey() + by;
    }
}
