/*
 * Stores a one-to-one mapping between integer indexes on a left side and a right side as runs:
 * each TreeMap entry maps a start index to an IntegralFragment that holds the matching start on
 * the other side and the run length. There are two such maps, one keyed by left and one keyed by
 * right, and at least one of them is always non-null. The private getters rebuild a missing map by
 * reversing the other through IntegralBiMapUtil.getReversedMap. Each method that changes content
 * edits one direction and then drops the other, so the next read in that direction rebuilds it.
 */
package com.adventnet.zoho.websheet.model.ext;

import android.annotation.TargetApi;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * This class contains Map of IntegralFragments which acts as a BiMap of Integer keys and values.
 */
public class IntegralBiMap {

    /**
     * JSON member names for a run's left start, right start and size; fromJson and toJSON share
     * them so that serialized output reads back.
     */
    private static final String LEFT = "l";
    private static final String RIGHT = "r";
    private static final String SIZE = "s";

    /**
     * Keyed by left start; each IntegralFragment holds the right start and the run length. It is
     * null while only rightToLeftMap is current.
     */
    private TreeMap<Integer, IntegralFragment> leftToRightMap;
    /**
     * Mirror map keyed by right start, with the left start as the head index. It stays null until
     * first needed after a change made through the left side.
     */
    private TreeMap<Integer, IntegralFragment> rightToLeftMap;

    /**
     * Collapses the per-index BiMap into runs held only in the left map; the right map is built on
     * first use.
     */
    public IntegralBiMap(final BiMap<Integer, Integer> biMap) {
        super();
        leftToRightMap = IntegralBiMapUtil.collapseMap(biMap);
        rightToLeftMap = null;
    }

    public IntegralBiMap() {
        super();
        leftToRightMap = new TreeMap<>();
        rightToLeftMap = null;
    }

    /**
     * Used by fromJson and the subMap methods. The argument is copied into a new TreeMap, so a
     * subMap view passed in is detached from the map it came from.
     */
    private IntegralBiMap(final Map<Integer, IntegralFragment> biMap, final MapDirection direction) {
        super();
        if (direction == MapDirection.LEFT_TO_RIGHT) {
            leftToRightMap = new TreeMap<>(biMap);
            rightToLeftMap = null;
        } else {
            leftToRightMap = null;
            rightToLeftMap = new TreeMap<>(biMap);
        }
    }

    /**
     * Compares entries by Integer key. A non-Integer key throws ClassCastException, and a null key
     * throws NullPointerException on unboxing.
     */
    public static int compareLeftKeys(final Map.Entry e1, final Map.Entry e2) {
        return compareKeyEntries(e1, e2);
    }

    public static Integer leftKeyOf(final Map.Entry entry) { return keyEntry(entry); }

    /**
     * Compares entries by Integer value; compareValuesForRightSort does the same comparison.
     */
    public static int compareValuesForLeftSort(final Map.Entry e1, final Map.Entry e2) {
        return compareValueEntries(e1, e2);
    }

    public static int compareValuesForRightSort(final Map.Entry e1, final Map.Entry e2) {
        return compareValueEntriesForRight(e1, e2);
    }

    public static Integer valueOfRightSort(final Map.Entry entry) { return valueEntryForRight(entry); }

    public static Integer keyOfRightSort(final Map.Entry entry) { return keyEntryForRight(entry); }

    /**
     * A non-object element throws IllegalArgumentException. A missing l, r or s makes
     * JsonObject.get return null, which leads to NullPointerException. An empty array gives an
     * empty map.
     */
    public static IntegralBiMap fromJson(final JsonArray jsonArray) {
        final TreeMap<Integer, IntegralFragment> leftToRightMap = new TreeMap<>();
        for (JsonElement e : jsonArray) {
            if (!e.isJsonObject()) {
                throw new IllegalArgumentException("invalid JsonArray to construct IntegralMap : " + jsonArray);
            }
            final JsonObject jsonObject = e.getAsJsonObject();
            // For example, {"l":4,"r":10,"s":3} becomes key 4 mapped to a fragment with head 10
            // and size 3.
            final int leftIndex = jsonObject.get(LEFT).getAsInt();
            final int rightIndex = jsonObject.get(RIGHT).getAsInt();
            final int size = jsonObject.get(SIZE).getAsInt();
            // Runs are stored as given: neighbours are not fused and overlaps are not checked. A
            // repeated left index keeps the last run.
            leftToRightMap.put(leftIndex, new IntegralFragment(rightIndex, size));
        }
        return new IntegralBiMap(leftToRightMap, MapDirection.LEFT_TO_RIGHT);
    }

    public static Integer valueOfLeftSort(final Map.Entry entry) {
        return valueEntry(entry);
    }

    /**
     * Rebuilds the left map from the right map when the left one was dropped. The result stays
     * cached until the next change made through the right side.
     */
    private TreeMap<Integer, IntegralFragment> getLeftToRightMap() {
        if (!isLeftToRightMapAvailable()) {
            leftToRightMap = IntegralBiMapUtil.getReversedMap(rightToLeftMap);
        }
        return this.leftToRightMap;
    }

    private TreeMap<Integer, IntegralFragment> getRightToLeftMap() {
        if (!isRightToLeftMapAvailable()) {
            rightToLeftMap = IntegralBiMapUtil.getReversedMap(leftToRightMap);
        }
        return this.rightToLeftMap;
    }

    public static int compareKeysForRightSort(final Map.Entry e1, final Map.Entry e2) {
        return compareKeyEntriesForRight(e1, e2);
    }

    /**
     * Refuses to drop the left map when the right map is absent, because nothing would remain to
     * rebuild from.
     */
    private void invalidateLeftToRightMap() {
        if (!isRightToLeftMapAvailable()) {
            throw new IllegalStateException("invalidateLeftToRightMap called when rightToLeftMap is null!!!");
        }
        leftToRightMap = null;
    }

    /**
     * clear() depends on this guard passing, which is why it assigns leftToRightMap just before
     * calling here.
     */
    private void invalidateRightToLeftMap() {
        if (!isLeftToRightMapAvailable()) {
            throw new IllegalStateException("invalidateRightToLeftMap called when leftToRightMap is null!!!");
        }
        rightToLeftMap = null;
    }

    private boolean isLeftToRightMapAvailable() {
        return leftToRightMap != null;
    }

    private boolean isRightToLeftMapAvailable() {
        return rightToLeftMap != null;
    }

    private static int compareValueEntries(final Map.Entry e1, final Map.Entry e2) {
        return Integer.compare(((Integer) e1.getValue()), ((Integer) e2.getValue()));
    }

    private static Integer keyEntry(final Map.Entry entry) {
        return ((Integer) entry.getKey());
    }

    private static int compareKeyEntries(final Map.Entry e1, final Map.Entry e2) {
        return Integer.compare((Integer) e1.getKey(), (Integer) e2.getKey());
    }

    private static Integer valueEntry(final Map.Entry entry) {
        return ((Integer) entry.getValue());
    }

    /**
     * Same comparison as compareKeyEntries; each ForRight helper repeats its left counterpart
     * exactly.
     */
    private static int compareKeyEntriesForRight(final Map.Entry e1, final Map.Entry e2) {
        return Integer.compare(((Integer) e1.getKey()), ((Integer) e2.getKey()));
    }

    private static Integer valueEntryForRight(final Map.Entry entry) {
        return ((Integer) entry.getValue());
    }

    private static int compareValueEntriesForRight(final Map.Entry e1, final Map.Entry e2) {
        return Integer.compare(((Integer) e1.getValue()), ((Integer) e2.getValue()));
    }

    private static Integer keyEntryForRight(final Map.Entry entry) {
        return ((Integer) entry.getKey());
    }

    /**
     * The empty left map is assigned first, so the guard in invalidateRightToLeftMap passes even
     * when only the right map existed.
     */
    public void clear() {
        this.leftToRightMap = new TreeMap<>();
        invalidateRightToLeftMap();
    }

    /**
     * A negative size throws. Zero returns a new empty HashSet and leaves both maps untouched.
     * Otherwise IntegralBiMapUtil.deleteFragments edits the left map (rebuilt if needed) from
     * leftStartIndex, the right map is dropped, and the helper's collection is returned.
     */
    public Collection<Integer> deleteFragmentsThroughLeft(final int leftStartIndex, final int fragmentsSize) {
        if (fragmentsSize < 0) {
            throw new IllegalArgumentException(
                    "delete:   leftStartIndex: " + leftStartIndex + "  fragmentsSize: " + fragmentsSize);
        }
        if (fragmentsSize == 0) {
            return new HashSet<>();
        }
        final Collection<Integer> deletedSet = IntegralBiMapUtil.deleteFragments(getLeftToRightMap(), leftStartIndex, fragmentsSize);
        invalidateRightToLeftMap();
        return deletedSet;
    }

    /**
     * Mirror of deleteFragmentsThroughLeft: it edits the right map and drops the left one.
     */
    public Collection<Integer> deleteFragmentsThroughRight(final int rightStartIndex, final int fragmentsSize) {
        if (fragmentsSize < 0) {
            throw new IllegalArgumentException(
                    "delete:   rightStartIndex: " + rightStartIndex + "  fragmentsSize: " + fragmentsSize);
        }
        if (fragmentsSize == 0) {
            return new HashSet<>();
        }
        final Collection<Integer> deletedSet = IntegralBiMapUtil.deleteFragments(getRightToLeftMap(), rightStartIndex, fragmentsSize);
        invalidateLeftToRightMap();
        return deletedSet;
    }

    /**
     * Boundary and lookup reads use the map keyed by the queried side. So the first such call
     * after a change made through the other side rebuilds that whole map.
     */
    public OptionalInt getBottomBoundaryLeft() {
        return IntegralBiMapUtil.getBottomBoundaryKey(getLeftToRightMap());
    }

    public OptionalInt getBottomBoundaryRight() {
        return IntegralBiMapUtil.getBottomBoundaryKey(getRightToLeftMap());
    }

    public OptionalInt getLeft(final int rightIndex) {
        return IntegralBiMapUtil.get(getRightToLeftMap(), rightIndex);
    }

    public OptionalInt getRight(final int leftIndex) {
        return IntegralBiMapUtil.get(getLeftToRightMap(), leftIndex);
    }

    public OptionalInt getTopBoundaryLeft() {
        return IntegralBiMapUtil.getTopBoundaryKey(getLeftToRightMap());
    }

    public OptionalInt getTopBoundaryRight() {
        return IntegralBiMapUtil.getTopBoundaryKey(getRightToLeftMap());
    }

    /**
     * A negative size throws and zero does nothing. Otherwise leftIndex and fragmentSize go to
     * IntegralBiMapUtil.shiftKeys on the left map, and the right map is dropped so it is rebuilt
     * from the shifted keys.
     */
    public void insertEmptyLeftFragments(final int leftIndex, final int fragmentSize) {
        if (fragmentSize < 0) {
            throw new IllegalArgumentException("fragmentSize to insert: " + fragmentSize);
        }
        if (fragmentSize == 0) {
            return;
        }
        IntegralBiMapUtil.shiftKeys(getLeftToRightMap(), leftIndex, fragmentSize);
        invalidateRightToLeftMap();
    }

    /**
     * Mirror of insertEmptyLeftFragments on the right map; the left map is dropped afterwards.
     */
    public void insertEmptyRightFragments(final int rightIndex, final int fragmentSize) {
        if (fragmentSize < 0) {
            throw new IllegalArgumentException("fragmentSize to insert: " + fragmentSize);
        }
        if (fragmentSize == 0) {
            return;
        }
        IntegralBiMapUtil.shiftKeys(getRightToLeftMap(), rightIndex, fragmentSize);
        invalidateLeftToRightMap();
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Works on whichever map is already present, so no rebuild happens. The map is expanded to one
     * pair per index, sorted with an EntryComparator and reduced to one integer per pair by a
     * MappingFunction. The two branches pass different selectors because key and value swap roles
     * between the two directions. Streams need API level 24.
     */
    @TargetApi(24)
    public List<Integer> leftListSortedByRight() {
        if (isLeftToRightMapAvailable()) {
            return (List<Integer>) IntegralBiMapUtil.expandMap(getLeftToRightMap())
                    .entrySet()
                    .stream()
                    .sorted(new EntryComparator(1))
                    .map(new MappingFunction(12))
                    .collect(Collectors.toList());
        } else {
            return (List<Integer>) IntegralBiMapUtil.expandMap(getRightToLeftMap())
                    .entrySet()
                    .stream()
                    .sorted(new EntryComparator(2))
                    .map(new MappingFunction(11))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Takes left indexes from the left map's keys when that map is present, otherwise from the
     * right map's values, so it never forces a rebuild.
     */
    public Set<Integer> leftSet() {
        return isLeftToRightMapAvailable()
                ? IntegralBiMapUtil.extractExpandedKeys(getLeftToRightMap())
                : IntegralBiMapUtil.extractExpandedValues(getRightToLeftMap());
    }

    /**
     * A negative size throws and zero does nothing. Otherwise the right range and then the left
     * range are cleared before one run is added and fused at its key through
     * fuseFragmentIfPossibleAt.
     */
    public void put(final int leftIndex, final int rightIndex, final int fragmentSize) {
        if (fragmentSize < 0) {
            throw new IllegalArgumentException("fragmentSize to put: " + fragmentSize);
        }
        if (fragmentSize == 0) {
            return;
        }
        // removeRight drops the left map, then removeLeft rebuilds it and drops the right map, so
        // after these two calls leftToRightMap is the map present.
        removeRight(rightIndex, fragmentSize);
        removeLeft(leftIndex, fragmentSize);
        if (isLeftToRightMapAvailable()) {
            getLeftToRightMap().put(leftIndex, new IntegralFragment(rightIndex, fragmentSize));
            IntegralBiMapUtil.fuseFragmentIfPossibleAt(getLeftToRightMap(), leftIndex);
            invalidateRightToLeftMap();
        } else {
            getRightToLeftMap().put(rightIndex, new IntegralFragment(leftIndex, fragmentSize));
            IntegralBiMapUtil.fuseFragmentIfPossibleAt(getRightToLeftMap(), fragmentSize);
            invalidateLeftToRightMap();
        }
    }

    /**
     * No size check of its own: fragmentSize goes to IntegralBiMapUtil.remove as given. The right
     * map is dropped afterwards.
     */
    public Set<Integer> removeLeft(final int leftIndex, final int fragmentSize) {
        Set<Integer> removedRight = IntegralBiMapUtil.remove(getLeftToRightMap(), leftIndex, fragmentSize);
        invalidateRightToLeftMap();
        return removedRight;
    }

    public Set<Integer> removeRight(final int rightIndex, final int fragmentSize) {
        Set<Integer> removedLeft = IntegralBiMapUtil.remove(getRightToLeftMap(), rightIndex, fragmentSize);
        invalidateLeftToRightMap();
        return removedLeft;
    }

    /**
     * Same pattern as leftListSortedByRight, with its own pair of selectors for each branch.
     */
    @TargetApi(24)
    public List<Integer> rightListSortedByLeft() {
        if (isLeftToRightMapAvailable()) {
            return (List<Integer>) IntegralBiMapUtil.expandMap(getLeftToRightMap())
                    .entrySet()
                    .stream()
                    .sorted(new EntryComparator(3))
                    .map(new MappingFunction(14))
                    .collect(Collectors.toList());
        } else {
            return (List<Integer>) IntegralBiMapUtil.expandMap(getRightToLeftMap())
                    .entrySet()
                    .stream()
                    .sorted(new EntryComparator(4))
                    .map(new MappingFunction(13))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Takes right indexes from the left map's values or the right map's keys, whichever map is
     * present.
     */
    public Set<Integer> rightSet() {
        return isLeftToRightMapAvailable()
                ? IntegralBiMapUtil.extractExpandedValues(getLeftToRightMap())
                : IntegralBiMapUtil.extractExpandedKeys(getRightToLeftMap());
    }

    /**
     * Uses the map already present. Expanding the right map gives right-to-left pairs (toBiMap
     * inverts that same expansion), so there the left indexes are values and are renumbered with
     * getValuesShuffledMap. Otherwise they are keys of the expanded left map. Either result is
     * collapsed back into runs and the other direction is dropped.
     */
    public void shuffleFragmentsThroughLeft(final Map<Integer, Integer> shuffleMap) {
        if (isRightToLeftMapAvailable()) {
            rightToLeftMap = IntegralBiMapUtil.collapseMap(IntegralBiMapUtil.getValuesShuffledMap(
                    IntegralBiMapUtil.expandMap(getRightToLeftMap()),
                    shuffleMap));
            invalidateLeftToRightMap();
        } else {
            // HashBiMap.create turns the shuffled Map into the BiMap that collapseMap takes; it
            // throws IllegalArgumentException on a repeated value.
            leftToRightMap = IntegralBiMapUtil.collapseMap(HashBiMap.create(
                    IntegralBiMapUtil.getKeysShuffledMap(IntegralBiMapUtil.expandMap(getLeftToRightMap()), shuffleMap)));
            invalidateRightToLeftMap();
        }
    }

    /**
     * Mirror of shuffleFragmentsThroughLeft, with right indexes renumbered instead.
     */
    public void shuffleFragmentsThroughRight(final Map<Integer, Integer> shuffleMap) {
        if (isLeftToRightMapAvailable()) {
            leftToRightMap = IntegralBiMapUtil.collapseMap(IntegralBiMapUtil.getValuesShuffledMap(
                    IntegralBiMapUtil.expandMap(getLeftToRightMap()),
                    shuffleMap));
            invalidateRightToLeftMap();
        } else {
            rightToLeftMap = IntegralBiMapUtil.collapseMap(HashBiMap.create(
                    IntegralBiMapUtil.getKeysShuffledMap(IntegralBiMapUtil.expandMap(getRightToLeftMap()), shuffleMap)));
            invalidateLeftToRightMap();
        }
    }

    /**
     * Counts through whichever map is present, so it never forces a rebuild; isEmpty depends on
     * it.
     */
    public int size() {
        return IntegralBiMapUtil.size(isLeftToRightMapAvailable() ? getLeftToRightMap() : getRightToLeftMap());
    }

    /**
     * Works on a copy so this map keeps its runs. Runs are split at both bounds because
     * TreeMap.subMap selects by start key only: with from 5 and count 2 the view holds keys 5 and
     * 6. A run starting at 3 that covers 5 would be left out unless a run is made to start at 5. A
     * negative count, or a sum that overflows int, makes subMap throw IllegalArgumentException.
     */
    public IntegralBiMap subMapByLeft(final int fromKeyInclusive, final int keyCount) {
        final TreeMap<Integer, IntegralFragment> copied = new TreeMap<>(getLeftToRightMap());
        IntegralBiMapUtil.breakIfFragmentsSpanAcross(copied, fromKeyInclusive);
        IntegralBiMapUtil.breakIfFragmentsSpanAcross(copied, fromKeyInclusive + keyCount);
        return new IntegralBiMap(copied.subMap(fromKeyInclusive, fromKeyInclusive + keyCount), MapDirection.LEFT_TO_RIGHT);
    }

    /**
     * Mirror over the right map; the result holds only its right-keyed map and rebuilds the left
     * one on demand.
     */
    public IntegralBiMap subMapByRight(final int fromValueInclusive, final int valueCount) {
        final TreeMap<Integer, IntegralFragment> copied = new TreeMap<>(getRightToLeftMap());
        IntegralBiMapUtil.breakIfFragmentsSpanAcross(copied, fromValueInclusive);
        IntegralBiMapUtil.breakIfFragmentsSpanAcross(copied, fromValueInclusive + valueCount);
        return new IntegralBiMap(copied.subMap(fromValueInclusive, fromValueInclusive + valueCount), MapDirection.RIGHT_TO_LEFT);
    }

    /**
     * A right-keyed expansion is inverted, so the result is keyed by left index either way.
     */
    public BiMap<Integer, Integer> toBiMap() {
        return isLeftToRightMapAvailable()
                ? IntegralBiMapUtil.expandMap(getLeftToRightMap())
                : IntegralBiMapUtil.expandMap(getRightToLeftMap()).inverse();
    }

    /**
     * Writes one object per stored run, in the key order of whichever map is present, without
     * rebuilding; in the right-keyed case the head index is the left start. For example, left 4,
     * right 10 and size 3 become {"l":4,"r":10,"s":3}.
     */
    public JsonArray toJSON() {
        final JsonArray jsonArray = new JsonArray();
        final boolean useLeftToRightMap = isLeftToRightMapAvailable();
        final Set<Map.Entry<Integer, IntegralFragment>> entrySet =
                (useLeftToRightMap ? getLeftToRightMap() : getRightToLeftMap()).entrySet();
        for (Map.Entry<Integer, IntegralFragment> entry : entrySet) {
            JsonObject jsonObject = new JsonObject();
            final int left, right;
            if (useLeftToRightMap) {
                left = entry.getKey();
                right = entry.getValue().getHeadIndex();
            } else {
                left = entry.getValue().getHeadIndex();
                right = entry.getKey();
            }
            final int size = entry.getValue().getFragmentSize();
            jsonObject.addProperty(LEFT, left);
            jsonObject.addProperty(RIGHT, right);
            jsonObject.addProperty(SIZE, size);
            jsonArray.add(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Reads the fields directly rather than through the getters, so printing never rebuilds a map
     * and a dropped direction shows as null, as in IntegralBiMap{leftToRightMap={4=10[3]},
     * rightToLeftMap=null}.
     */
    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder("IntegralBiMap{");
        stringBuilder.append("leftToRightMap={");
        if (leftToRightMap != null) {
            for (Map.Entry<Integer, IntegralFragment> entry : leftToRightMap.entrySet()) {
                stringBuilder.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue().getHeadIndex())
                        .append("[")
                        .append(entry.getValue().getFragmentSize())
                        .append("], ");
            }
            // Removes the trailing comma and space after the last entry; this is skipped for an
            // empty map, where none were added.
            if (leftToRightMap.size() > 0) {
                stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
            }
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append("}, ")
                .append("rightToLeftMap={");
        if (rightToLeftMap != null) {
            for (Map.Entry<Integer, IntegralFragment> entry : rightToLeftMap.entrySet()) {
                stringBuilder.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue().getHeadIndex())
                        .append("[")
                        .append(entry.getValue().getFragmentSize())
                        .append("], ");
            }
            if (rightToLeftMap.size() > 0) {
                stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
            }
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append("}}");
        return stringBuilder.toString();
    }


    /**
     * Chooses which field the private constructor fills.
     */
    public enum MapDirection {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT
    }

    /**
     * The left index of an expanded left-to-right entry.
     */
    static Integer extractRightRange(final Map.Entry entry) {
        return keyEntry(entry);
    }

    /**
     * The left index of an expanded right-to-left entry.
     */
    static Integer extractLeftRange(final Map.Entry entry) {
        return valueEntry(entry);
    }

    /**
     * The right index of an expanded left-to-right entry.
     */
    static Integer extractRightStart(final Map.Entry entry) {
        return valueEntryForRight(entry);
    }

    /**
     * The right index of an expanded right-to-left entry.
     */
    static Integer extractLeftStart(final Map.Entry entry) {
        // Same result as keyOfRightSort and leftKeyOf: the raw key cast to Integer.
        return keyEntryForRight(entry);
    }
}
