/*
 * Splits each sheet range into row fragments aligned to blocks of RANGE_FRAGMENT_SIZE rows,
 * keeping the range's full column span in every fragment. Fragments live in a per-sheet pool keyed
 * by fragment index, where fragments with equal bounds are shared, so one fragment can serve
 * several ranges. Each fragment records its owning ranges in superRanges, and the range is told
 * about the fragment through addFragmentRange. Removing a range unlinks it from its fragments and
 * drops any fragment left with no owner from the pool.
 */
package com.adventnet.zoho.websheet.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * FragmentRange model is used to split ranges into fragments of
 * RANGE_FRAGMENT_SIZE rows.
 */
public class FragmentRange {

    /**
     * 256 rows per fragment block; row r falls in block r / 256.
     */
    private static final int RANGE_FRAGMENT_SIZE = 1 << 8;

    /**
     * Ranges whose fragmenting produced or reused this fragment; it is a set, so re-adding the
     * same range is harmless.
     */
    private final Set<Range> superRanges = new HashSet<>();

    /**
     * These bounds form the equals/hashCode key, so they must not change while the fragment sits
     * in a pool map.
     */
    int startRow, startCol, endRow, endCol;

    private ReEvaluate.FragmentRangeReEvaluateObject fragmentReEvaluateObject;

    public FragmentRange(int startRow, int startCol, int endRow, int endCol) {
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
    }

    private void addSuperRange(Range range) {
        superRanges.add(range);
        range.addFragmentRange(this);
    }

    /**
     * Cuts the range at block boundaries. For rows 250..600: 250 is in block 0 and 600 in block 2,
     * so the first piece ends at 255; next 256..511 (block 1); then 512 is in block 2 with the
     * end, so the last piece is 512..600.
     */
    private static void fragmentRange(Map<Integer, Map<FragmentRange, FragmentRange>> rangePool, Range range) {
        int startRow = range.getStartRowIndex(), startCol = range.getStartColIndex();
        int endRow = range.getEndRowIndex(), endCol = range.getEndColIndex();
        while (startRow <= endRow) {
            int rowFragmentIndex = getFragmentIndex(startRow);
            int endFragmentRow;
            if (getFragmentIndex(endRow) == rowFragmentIndex) {
                endFragmentRow = endRow;
            } else {
                endFragmentRow = ((rowFragmentIndex + 1) * RANGE_FRAGMENT_SIZE) - 1;
            }
            FragmentRange newFragmentRange = new FragmentRange(startRow, startCol, endFragmentRow, endCol);
            startRow = endFragmentRow + 1;
            Map<FragmentRange, FragmentRange> rowPool = rangePool.get(rowFragmentIndex);
            if (rowPool == null) {
                rowPool = new HashMap<>();
                rangePool.put(rowFragmentIndex, rowPool);
            }
            // An equal fragment already pooled is reused instead of the new one, so shared bounds
            // map to a single object.
            FragmentRange existingFragmentRange = rowPool.get(newFragmentRange);
            if (existingFragmentRange == null) {
                rowPool.put(newFragmentRange, newFragmentRange);
            } else {
                newFragmentRange = existingFragmentRange;
            }
            newFragmentRange.addSuperRange(range);
        }
    }

    /**
     * Integer division, e.g. row 511 gives 1 and row 512 gives 2.
     */
    public static int getFragmentIndex(int rowIndex) {
        return (rowIndex / RANGE_FRAGMENT_SIZE);
    }

    /**
     * @param range
     * @return the List<FragmentRange> for the given Range
     */
    public static List<FragmentRange> getFragmentRange(Range range) {
        Sheet sheet = range.getSheet();
        Map<Range, List<FragmentRange>> rangeFragMap = sheet.getFragmentRangesMap();
        Map<Integer, Map<FragmentRange, FragmentRange>> rangePool = sheet.getFragmentPool();
        List<FragmentRange> list = rangeFragMap.get(range);
        // An empty list is handled like a missing one; re-fragmenting reuses pooled fragments, and
        // the list is then read back from the sheet's map rather than built here.
        if (list == null || list.isEmpty()) {
            fragmentRange(rangePool, range);
            list = rangeFragMap.get(range);
        }
        return list;
    }

    /**
     * @param sheet
     * @return the map containing this sheet's fragmented ranges
     */
    public static Map<Integer, Map<FragmentRange, FragmentRange>> getFragmentRangePool(Sheet sheet) {
        // Fragments every range of the sheet first so the returned pool covers all of them.
        for (Range range : sheet.getRanges().values()) {
            FragmentRange.getFragmentRange(range);
        }
        return sheet.getFragmentPool();
    }

    /**
     * remove Range from the fragmentRanges pool and clear all its related
     * references
     *
     * @param range
     */
    public static void removeFromFragmentRangePool(Range range) {
        Sheet sheet = range.getSheet();
        Map<Range, List<FragmentRange>> allFragments = sheet.getFragmentRangesMap();
        Collection<FragmentRange> frags = allFragments.remove(range);
        if (frags != null) {
            for (FragmentRange frag : frags) {
                frag.removeSuperRange(range);
                if (frag.superRanges.isEmpty()) {
                    // The bucket index comes from the fragment's start row, which is the same key
                    // fragmentRange used when inserting it.
                    int index = FragmentRange.getFragmentIndex(frag.getStartRowIndex());
                    sheet.getFragmentPool().get(index).remove(frag);
                }
            }
        }
    }

    private void removeSuperRange(Range range) {
        superRanges.remove(range);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FragmentRange other = (FragmentRange) obj;
        if (this.startRow != other.startRow) {
            return false;
        }
        if (this.startCol != other.startCol) {
            return false;
        }
        if (this.endRow != other.endRow) {
            return false;
        }
        return this.endCol == other.endCol;
    }

    public int getColSize() {
        return (this.getEndColIndex() - this.getStartColIndex() + 1);
    }

    public int getEndColIndex() {
        return endCol;
    }

    public int getEndRowIndex() {
        return endRow;
    }

    /**
     * Keeps one cached object and rebuilds it when it is absent, holds no ReEvaluate, or holds a
     * different instance (compared by identity, not equals).
     */
    public ReEvaluate.FragmentRangeReEvaluateObject getReEvaluateObject(ReEvaluate value) {
        if (this.fragmentReEvaluateObject == null
                || this.fragmentReEvaluateObject.getReEvaluate() == null
                || this.fragmentReEvaluateObject.getReEvaluate() != value) {
            this.fragmentReEvaluateObject = new ReEvaluate.FragmentRangeReEvaluateObject(value);
        }
        return this.fragmentReEvaluateObject;
    }

    public int getRowSize() {
        return this.getEndRowIndex() - this.getStartRowIndex() + 1;
    }

    /**
     * Cell count, e.g. rows 250..255 and columns 2..4 give 6 * 3 = 18.
     */
    public int getSize() {
        return (this.getRowSize() * this.getColSize());
    }

    public int getStartColIndex() {
        return startCol;
    }

    public int getStartRowIndex() {
        return startRow;
    }

    public Collection<Range> getSuperRanges() {
        return this.superRanges;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 37 * hash + this.startRow;
        hash = 37 * hash + this.startCol;
        hash = 37 * hash + this.endRow;
        hash = 37 * hash + this.endCol;
        return hash;
    }

    /**
     * All four bounds are inclusive.
     */
    public boolean isMember(Cell cell) {
        return (cell.getRowIndex() >= this.getStartRowIndex()
                && cell.getRowIndex() <= this.getEndRowIndex()
                && cell.getColumnIndex() >= this.getStartColIndex()
                && cell.getColumnIndex() <= this.getEndColIndex());
    }

    @Override
    public String toString() {
        return "FragmentRange{" + "startRow=" + startRow + ", startCol=" + startCol + ", endRow=" + endRow + ", endCol=" + endCol + '}';
    }

}
