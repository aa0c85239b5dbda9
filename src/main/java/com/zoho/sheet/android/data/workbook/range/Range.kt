package com.zoho.sheet.android.data.workbook.range

import android.os.Parcelable

/**
 * Bounds are zero-based and inclusive. Implementations do not require start to be less than end;
 * use orderedRange when order matters.
 */
interface Range<T> : Parcelable {

    var startRow: Int
    var startCol: Int
    var endRow: Int
    var endCol: Int
    /**
     * Property is not written to a Parcel, so a parcelled copy comes back with a null property.
     */
    var property: T?

    val colSpan: Int

    /**
     * Span is the absolute difference of the bounds, so a single row gives 0, not 1.
     */
    val rowSpan: Int

    /**
     * Returns the overlap of the two ranges' bounds.
     */
    fun getIntersectionRange(range: Range<T>): Range<T>?
    fun getRowRange(range: Range<T>)

    /**
     * Get a copy of this range with its bounds in order. If
     * start row is not less than end row, then end row will become start row and
     * vice versa. Same goes to start column and end column.
     *
     * @return an ordered range.
     */
    val orderedRange: Range<T>?

    fun containsRow(row: Int): Boolean


    fun containsColumn(col: Int): Boolean


    fun containsAllColumns(range: Range<T>): Boolean


    /**
     * Tells whether the specified range is intersecting with this range.
     *
     * @return true if the range intersects, false otherwise.
     */
    fun isIntersect(range: Range<T>): Boolean

    /**
     * Whether the selection lies outside this range, within its rows
     * and to the left of its start column.
     *
     * @param selection
     * @return `true` if the selection does not intersect this range, has other
     * row bounds and lies within its rows to the left, else `false`.
     */
    fun isRowIntersect(selection: WRange<T>): Boolean

    /**
     * Whether the selection lies outside this range, within its columns
     * and above its start row.
     *
     * @param selection
     * @return `true` if the selection does not intersect this range, has other
     * column bounds and lies within its columns above it, else `false`.
     */
    fun isColIntersect(selection: WRange<T>): Boolean

    /**
     * True when the ranges overlap but the argument is not fully contained.
     */
    fun isNonSubsetIntersects(range: Range<T>): Boolean


    fun isSubset(range: Range<T>): Boolean

    /**
     * Tells whether the specified range is a row range.
     *
     * @return true if it is a row range, false otherwise.
     */
    fun isRow(): Boolean

    /**
     * Tells whether the specified range is a column range.
     *
     * @return true if it is a column range, false otherwise.
     */
    fun isCol(): Boolean

    /**
     * Tells whether the specified range is a sheet range.
     *
     * @return true if it is a sheet range.
     */
    fun isSheet(): Boolean

    /**
     * Compares only the four bounds; property is ignored.
     */
    fun isEquals(range: Range<T>): Boolean

    /**
     * @return A text which denotes the range.
     */
    val primal: String?

    override fun toString(): String

    /**
     * True only when start and end are equal for both rows and columns.
     */
    fun isSingleCell(): Boolean

    /**
     * Grows this range in place to cover both ranges.
     */
    fun union(range: Range<T>)

    /**
     * Overwrites this range's bounds; property is replaced only when the source has one.
     */
    fun copyValues(range: Range<T>)
}
