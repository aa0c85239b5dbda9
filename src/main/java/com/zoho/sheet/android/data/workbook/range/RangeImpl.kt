/*
 * Holds a rectangular block of cells as four inclusive integer bounds plus an optional property,
 * and answers geometric questions about it. Bounds are stored as given, so a start may exceed its
 * end. orderedRange, the span getters, isRow and isCol allow for that, while the containment and
 * intersection tests compare start and end fields directly and assume ordered bounds. union,
 * getRowRange and copyValues change this instance in place, whereas getIntersectionRange and
 * orderedRange build new instances. Parceling writes and reads the four bounds in one fixed order,
 * which WRangeImpl extends with its sheet id.
 */
package com.zoho.sheet.android.data.workbook.range

import android.os.Parcel
import android.os.Parcelable

import com.zoho.sheet.android.data.workbook.WorkbookUtil

open class RangeImpl<T> : Range<T>, Parcelable {


    /**
     * Bounds are kept exactly as set, with no ordering or range check, so a range may run
     * backwards.
     */
    private var startRowValue: Int = 0

    override fun getStartRow(): Int {
        return startRowValue
    }

    override fun setStartRow(startRow: Int) {
        startRowValue = startRow
    }
    private var startColValue: Int = 0

    override fun getStartCol(): Int {
        return startColValue
    }

    override fun setStartCol(startCol: Int) {
        startColValue = startCol
    }
    private var endRowValue: Int = 0

    override fun getEndRow(): Int {
        return endRowValue
    }

    override fun setEndRow(endRow: Int) {
        endRowValue = endRow
    }
    private var endColValue: Int = 0

    override fun getEndCol(): Int {
        return endColValue
    }

    override fun setEndCol(endCol: Int) {
        endColValue = endCol
    }
    private var propertyValue: T? = null

    override fun getProperty(): T? {
        return propertyValue
    }

    override fun setProperty(property: T?) {
        propertyValue = property
    }

    constructor(startRow: Int, startCol: Int, endRow: Int, endCol: Int) {
        this.startRow = startRow
        this.startCol = startCol
        this.endRow = endRow
        this.endCol = endCol
    }

    /**
     * Copies the four bounds only; the source's property is not taken, so it starts as null.
     */
    constructor(range: Range<T>) {
        startRow = range.startRow
        startCol = range.startCol
        endRow = range.endRow
        endCol = range.endCol
    }

    /**
     * Reads in the same order writeToParcel writes; WRangeImpl reads its sheet id right after
     * these four ints, so both orders must stay in step.
     */
    constructor(parcel: Parcel) {
        startRow = parcel.readInt()
        startCol = parcel.readInt()
        endRow = parcel.readInt()
        endCol = parcel.readInt()
    }


    /**
     * Absolute difference, so order does not matter and the result is one less than the columns
     * covered: columns 2..5 give 3, a single column gives 0.
     */
    override fun getColSpan(): Int = Math.abs(endCol - startCol)

    /**
     * Only columns are compared, ends included; rows are ignored.
     */
    override fun containsAllColumns(range: Range<*>): Boolean {
        return range.startCol >= startCol && range.endCol <= endCol
    }

    override fun containsColumn(col: Int): Boolean {
        return col >= startCol && col <= endCol
    }

    override fun containsRow(row: Int): Boolean {
        return row >= startRow && row <= endRow
    }

    /**
     * The property is copied only when the source has one, so a null source property leaves this
     * range's property as it was.
     */
    override fun copyValues(range: Range<*>) {
        startRow = range.startRow
        startCol = range.startCol
        endRow = range.endRow
        endCol = range.endCol

        if (range.property != null) {
            // The property is taken over as this range's own type, unchecked.
            @Suppress("UNCHECKED_CAST")
            property = range.property as T?

        }
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Takes the larger start and the smaller end on each axis, e.g. rows 2..8 with rows 5..10 give
     * 5..8; the result carries no property.
     */
    override fun getIntersectionRange(range: Range<*>): Range<T>? {
        var startRow = if (range.startRow > startRow) range.startRow else startRow
        var startCol = if (range.startCol > startCol) range.startCol else startCol
        val endRow = if (range.endRow <= endRow) range.endRow else endRow
        val endCol = if (range.endCol <= endCol) range.endCol else endCol
        return RangeImpl<T>(startRow, startCol, endRow, endCol)
    }

    /**
     * Swaps a pair when start is not below end, e.g. rows 7..3 become 3..7, then copies the
     * property if set; this range is left unchanged.
     */
    override fun getOrderedRange(): Range<T>? {
            var startRow = startRow
            var endRow = endRow
            if (startRow >= endRow) {
                val temp = endRow
                endRow = startRow
                startRow = temp
            }
            var startCol = startCol
            var endCol = endCol

            if (startCol >= endCol) {
                val temp = endCol
                endCol = startCol
                startCol = temp
            }
            val range: Range<T> = RangeImpl<T>(
                    startRow, startCol,
                    endRow, endCol
            )
            if (property != null) {
                range.property = property
            }
            return range
        }
    override fun getPrimal(): String? {
            return null
        }
    /**
     * Widens only the columns to cover the argument's, e.g. columns 3..5 with 1..4 become 1..5;
     * rows stay as they are.
     */
    override fun getRowRange(range: Range<*>) {
        startCol = if (range.startCol > startCol) startCol else range.startCol
        endCol = if (range.endCol < endCol) endCol else range.endCol
    }

    override fun getRowSpan(): Int = Math.abs(endRow - startRow)

    /**
     * True only when the row bounds, in either order, are exactly 0 and 65535.
     */
    override fun isCol(): Boolean {

        val start = if (startRow > endRow) endRow else startRow
        val end = if (endRow > startRow) endRow else startRow

        if (!((start == 0) && (end == 65535))) {
            return false
        }
        return true
    }


    /**
     * Worked case: this range at rows 4..8 and cols 1..3, selection at rows 0..2 and col 2, gives
     * true because there is no overlap, the column bounds differ and the selection sits inside the
     * columns and wholly above row 4.
     */
    override fun isColIntersect(selection: WRange<*>): Boolean {
        return if (isIntersect(selection)) {
            false
        } else if (startCol == selection.startCol
                && endCol == selection.endCol
        ) {
            false
        } else startCol <= selection.startCol && ((endCol >= selection.endCol
                        ) && selection.startRow < startRow && selection.endRow < startRow)
    }

    /**
     * Properties are ignored, so equal bounds with different properties still match.
     */
    override fun isEquals(range: Range<*>): Boolean {

        if (range.startRow != startRow) {
            return false
        } else if (range.startCol != startCol) {
            return false
        } else if (range.endRow != endRow) {
            return false
        }

        return range.endCol == endCol

    }

    /**
     * Inclusive on both axes, so ranges sharing only an edge count: rows 0..2 and 2..4 intersect.
     */
    override fun isIntersect(range: Range<*>): Boolean {
        return range.startRow <= endRow && range.startCol <= endCol && range.endCol >= startCol && range.endRow >= startRow
    }

    // True if the range intersects this range but is not a subset of it

    override fun isNonSubsetIntersects(range: Range<*>): Boolean {
        return !isSubset(range) && isIntersect(range)
    }

    /**
     * True only when the column bounds, in either order, are exactly 0 and 255.
     */
    override fun isRow(): Boolean {


        val start = if (startCol > endCol) endCol else startCol
        val end = if (endCol > startCol) endCol else startCol

        if (!((start == 0) && (end == 255))) {
            return false
        }


        return true
    }

    /**
     * Worked case: this range at rows 1..3 and cols 4..6, selection at row 2 and cols 0..1, gives
     * true because it lies inside the rows and wholly left of column 4.
     */
    override fun isRowIntersect(selection: WRange<*>): Boolean {
        return if (isIntersect(selection)) {
            false
        } else if (startRow == selection.startRow
                && endRow == selection.endRow
        ) {
            false
        } else startRow <= selection.startRow && ((endRow >= selection.endRow
                        ) && selection.startCol < startCol && selection.endCol < startCol)
    }

    override fun isSheet(): Boolean {
        return isRow() && isCol()
    }

    override fun isSingleCell(): Boolean {
        return endRow - startRow == 0 && endCol - startCol == 0
    }

    /**
     * True when the argument lies inside this range, edges included.
     */
    override fun isSubset(range: Range<*>): Boolean {
        return startRow <= range.startRow && startCol <= range.startCol && range.endRow <= endRow && range.endCol <= endCol
    }

    override fun toString(): String {

        // Rows are printed plus one, so startRow 0 shows as 1.
        return WorkbookUtil.getColumnReference(startCol).toString() + (startRow + 1) + ":" + WorkbookUtil.getColumnReference(endCol) + (endRow + 1)
    }

    /**
     * Grows this range in place to the bounding box of both, e.g. rows 2..4 with 6..9 become 2..9,
     * taking in the rows between.
     */
    override fun union(range: Range<*>) {
        startRow = if (range.startRow > startRow) startRow else range.startRow
        startCol = if (range.startCol > startCol) startCol else range.startCol
        endRow = if (range.endRow < endRow) endRow else range.endRow
        endCol = if (range.endCol < endCol) endCol else range.endCol
    }


    /**
     * Only the four bounds go into the parcel; the property does not.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(startRow)
        dest.writeInt(startCol)
        dest.writeInt(endRow)
        dest.writeInt(endCol)
    }

    val CREATOR: Parcelable.Creator<RangeImpl<T>> = RangeImplCreator<T>()


}
