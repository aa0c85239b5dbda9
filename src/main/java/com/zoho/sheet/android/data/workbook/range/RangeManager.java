/*
 * Declares the store for ranges whose property type is T. It covers membership changes (add,
 * remove, split, reset), lookups by a single cell or by an overlapping range, and structural edits
 * given either as a start index with a count or as a shifted range. Single-cell lookups come in
 * two shapes: a list from getRange and one range from getParentRange. Merge-across ranges have
 * their own add method and their own parent lookup.
 */
package com.zoho.sheet.android.data.workbook.range;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the ranges of one kind (merges, formats, ...) of a sheet and answers position and
 * intersection queries on them; shifts them as rows and columns are inserted or deleted.
 */
public interface RangeManager<T> {
    /**
     * The CopyOnWriteArrayList type means an iterator sees a snapshot taken when it starts, so
     * walking the list while ranges are added or removed does not throw
     * ConcurrentModificationException. The cost is that each write copies the backing array.
     */
    CopyOnWriteArrayList<Range<T>> getRangeList();

    void addMergeAcrossRange(Range<T> range);
    void addMergeRange(Range<T> range);
    void addRange(Range<T> range);
    void deleteCol(int col, int count);
    void deleteRow(int row, int count);
    Range<T> getExtendedColRange(Range<T> range);
    Range<T> getExtendedRange(Range<T> range);
    Range<T> getExtendedRowRange(Range<T> range);
    List<Range<T>> getIntersectedRanges(Range<T> range);
    Range<T> getMergeAcrossParentRange(int row, int col);
    List<Range<T>> getNonSubsetIntersectedRanges(Range<T> range);
    Range<T> getParentRange(int row, int col);
    List<Range<T>> getRange(int row, int col);
    int getSizeOfMasterList();
    List<Range<T>> getSubsets(Range<T> range);
    List<Range<T>> getSupersets(Range<T> range);
    void insertCol(int col, int count);
    void insertRow(int row, int count);
    boolean isColShiftIntersects(WRange<T> range, String name);
    boolean isDelColIntersects(WRange<T> range, String name);
    boolean isDelRowIntersects(WRange<T> range, String name);
    boolean isExists(int row, int col);
    boolean isInsertColIntersects(WRange<T> range, String name);
    boolean isInsertRowIntersects(WRange<T> range, String name);
    boolean isIntersects(Range<?> range);
    boolean isListIntersects(Range<T> range);
    boolean isNonBaseXists(int row, int col);
    boolean isNonSubsetIntersects(Range<T> range);
    boolean isRowShiftIntersects(WRange<T> range, String name);
    void removeIntersectRange(Range<T> range);
    void removeIntersectingRange(Range<T> range);
    void removeRange(Range<T> range);
    void reset();
    void shiftCellsDown(Range<T> range);
    void shiftCellsLeft(Range<T> range);
    void shiftCellsRight(Range<T> range);
    void shiftCellsUp(Range<T> split);
    void splitRange(Range<T> range);
}
