package com.zoho.sheet.android.data.workbook.range;

import android.os.Parcelable;

/**
 * Bounds are zero-based and inclusive. Implementations do not require start to be less than end;
 * use orderedRange when order matters.
 */
public interface Range<T> extends Parcelable {
    int getStartRow();

    void setStartRow(int startRow);

    int getStartCol();

    void setStartCol(int startCol);

    int getEndRow();

    void setEndRow(int endRow);

    int getEndCol();

    void setEndCol(int endCol);

    /**
         * Property is not written to a Parcel, so a parcelled copy comes back with a null property.
         */
    T getProperty();

    void setProperty(T property);

    int getColSpan();

    /**
         * Span is the absolute difference of the bounds, so a single row gives 0, not 1.
         */
    int getRowSpan();

    /**
         * Returns the overlap of the two ranges' bounds.
         */
    Range<T> getIntersectionRange(Range<?> range);

    void getRowRange(Range<?> range);

    /**
         * Get a copy of this range with its bounds in order. If
         * start row is not less than end row, then end row will become start row and
         * vice versa. Same goes to start column and end column.
         *
         * @return an ordered range.
         */
    Range<T> getOrderedRange();

    boolean containsRow(int row);

    boolean containsColumn(int col);

    boolean containsAllColumns(Range<?> range);

    /**
         * Tells whether the specified range is intersecting with this range.
         *
         * @return true if the range intersects, false otherwise.
         */
    boolean isIntersect(Range<?> range);

    /**
         * Whether the selection lies outside this range, within its rows
         * and to the left of its start column.
         *
         * @param selection
         * @return `true` if the selection does not intersect this range, has other
         * row bounds and lies within its rows to the left, else `false`.
         */
    boolean isRowIntersect(WRange<?> selection);

    /**
         * Whether the selection lies outside this range, within its columns
         * and above its start row.
         *
         * @param selection
         * @return `true` if the selection does not intersect this range, has other
         * column bounds and lies within its columns above it, else `false`.
         */
    boolean isColIntersect(WRange<?> selection);

    /**
         * True when the ranges overlap but the argument is not fully contained.
         */
    boolean isNonSubsetIntersects(Range<?> range);

    boolean isSubset(Range<?> range);

    /**
         * Tells whether the specified range is a row range.
         *
         * @return true if it is a row range, false otherwise.
         */
    boolean isRow();

    /**
         * Tells whether the specified range is a column range.
         *
         * @return true if it is a column range, false otherwise.
         */
    boolean isCol();

    /**
         * Tells whether the specified range is a sheet range.
         *
         * @return true if it is a sheet range.
         */
    boolean isSheet();

    /**
         * Compares only the four bounds; property is ignored.
         */
    boolean isEquals(Range<?> range);

    /**
         * @return A text which denotes the range.
         */
    String getPrimal();

    /**
         * True only when start and end are equal for both rows and columns.
         */
    boolean isSingleCell();

    /**
         * Grows this range in place to cover both ranges.
         */
    void union(Range<?> range);

    /**
         * Overwrites this range's bounds; property is replaced only when the source has one.
         */
    void copyValues(Range<?> range);


}
