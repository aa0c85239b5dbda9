/*
 * A mutable rectangular range on a grid, held as start and end row and column indices, that
 * carries an optional property of type T and can be written to an Android Parcel. Each query (row
 * or column check, intersection, subset, union, ordering, spans, string form) copies the current
 * corners, plus the other range's corners where one is given, into an input object kept as a
 * field. It then passes that object to a matching use case. The input objects are shared and
 * overwritten on every call, so concurrent calls on one instance can mix values. union writes its
 * result back into this range, while orderedRange builds a new one.
 */
package com.zoho.grid.android.zgridview.data.range

import android.os.Parcel
import android.os.Parcelable

import com.zoho.grid.android.zgridview.data.range.usecase.ColumnSpanUseCase
import com.zoho.grid.android.zgridview.data.range.usecase.ColumnValidationUseCase
import com.zoho.grid.android.zgridview.data.range.usecase.ComputeUnionUseCase
import com.zoho.grid.android.zgridview.data.range.usecase.IntersectValidationUseCse
import com.zoho.grid.android.zgridview.data.range.usecase.OrderedRangeUseCase
import com.zoho.grid.android.zgridview.data.range.usecase.RangeToStringUseCase
import com.zoho.grid.android.zgridview.data.range.usecase.RowSpanUseCase
import com.zoho.grid.android.zgridview.data.range.usecase.RowValidationUseCase
import com.zoho.grid.android.zgridview.data.range.usecase.SubsetValidationUseCase

import kotlin.math.abs

/**
 * The corners are public vars with no ordering enforced, so a start index may exceed its end
 * index; the abs-based spans and orderedRange allow for that.
 */
class GridRangeImpl<T>(override var startRow: Int,
                       override var startCol: Int,
                       override var endRow: Int,
                       override var endCol: Int) : GRange<T>, Parcelable {

    /**
     * Each use case is paired with one input object that is created once per range and reused, so
     * repeated queries allocate no new inputs.
     */
    private val rowValidationUseCase = RowValidationUseCase()
    /**
     * The fields start at 0 and are always overwritten before the use case runs, so those defaults
     * are never read as real values.
     */
    private val rowValidationInput = object : RowValidationUseCase.RowValidationInput() {
        override var colCount: Int = 0
        override var startCol: Int = 0
        override var endCol: Int = 0
    }

    private val colValidationUseCase = ColumnValidationUseCase()
    private val colValidationInput = object : ColumnValidationUseCase.ColumnValidationInput() {
        override var rowCount: Int = 0
        override var startRow: Int = 0
        override var endRow: Int = 0
    }

    private val intersectValidationUseCse = IntersectValidationUseCse()
    private val intersectValidationInput = object : IntersectValidationUseCse.IntersectValidationInput() {
        override var startRow: Int = 0
        override var startCol: Int = 0
        override var endCol: Int = 0
        override var endRow: Int = 0
        override var gStartRow: Int = 0
        override var gStartCol: Int = 0
        override var gEndCol: Int = 0
        override var gEndRow: Int = 0
    }

    private val subsetValidationUseCase = SubsetValidationUseCase()
    private val subsetValidationInput = object : SubsetValidationUseCase.SubsetValidationInput() {
        override var startRow: Int = 0
        override var startCol: Int = 0
        override var endCol: Int = 0
        override var endRow: Int = 0
        override var gStartRow: Int = 0
        override var gStartCol: Int = 0
        override var gEndCol: Int = 0
        override var gEndRow: Int = 0
    }

    private val rangeToStringUseCase = RangeToStringUseCase()
    private val rangeToStringInput = object : RangeToStringUseCase.RangeToStringInput() {
        override var startRow: Int = 0
        override var startCol: Int = 0
        override var endCol: Int = 0
        override var endRow: Int = 0
    }

    private val computeUnionUseCase = ComputeUnionUseCase()
    private val computeUnionInput = object : ComputeUnionUseCase.ComputeUnionInput() {
        override var startRow: Int = 0
        override var startCol: Int = 0
        override var endCol: Int = 0
        override var endRow: Int = 0
        override var gStartRow: Int = 0
        override var gStartCol: Int = 0
        override var gEndCol: Int = 0
        override var gEndRow: Int = 0
    }

    private val orderedRangeUseCase = OrderedRangeUseCase()
    private val orderedRangeInput = object : OrderedRangeUseCase.OrderedRangeInput() {
        override var startRow: Int = 0
        override var startCol: Int = 0
        override var endCol: Int = 0
        override var endRow: Int = 0
    }

    private val columnSpanUseCase = ColumnSpanUseCase()
    private val columnSpanInput = object : ColumnSpanUseCase.ColumnSpanInput() {
        override var startCol: Int = 0
        override var endCol: Int = 0
    }
    private val rowSpanUseCase = RowSpanUseCase()
    private val rowSpanInput = object : RowSpanUseCase.RowSpanInput() {
        override var startRow: Int = 0
        override var endRow: Int = 0
    }

    /**
     * Copies only the four corners from another range; property is left null.
     */
    constructor(range: GRange<*>) : this(range.startRow, range.startCol, range.endRow, range.endCol)


    /**
     * The property is not written by writeToParcel, so a range rebuilt from a Parcel always has a
     * null property.
     */
    override var property: T? = null

    /**
     * This is the absolute difference of the column indices, so reversed corners give the same
     * value. For example, startCol 5 and endCol 2 give 3, and a single-column range gives 0.
     */
    override val colSpan: Int
        get() = abs(endCol - startCol)

    /**
     * Only the row indices and rowCount reach the use case; this range's columns play no part in
     * the answer.
     */
    override fun isCol(rowCount: Int) : Boolean {
        colValidationInput.rowCount = rowCount
        colValidationInput.startRow = startRow
        colValidationInput.endRow = endRow
        return colValidationUseCase.isCol(colValidationInput)
    }

    /**
     * Only the column indices and colCount reach the use case; this range's rows play no part in
     * the answer.
     */
    override fun isRow(colCount: Int) : Boolean {
        rowValidationInput.colCount = colCount
        rowValidationInput.startCol = startCol
        rowValidationInput.endCol = endCol
        return rowValidationUseCase.isRow(rowValidationInput)
    }

    /**
     * The "g" fields hold the other range's corners and the plain fields hold this range's
     * corners.
     */
    override fun isIntersect(range: GRange<*>) : Boolean {
        intersectValidationInput.startRow = startRow
        intersectValidationInput.startCol = startCol
        intersectValidationInput.endCol = endCol
        intersectValidationInput.endRow = endRow
        intersectValidationInput.gStartRow = range.startRow
        intersectValidationInput.gStartCol = range.startCol
        intersectValidationInput.gEndCol = range.endCol
        intersectValidationInput.gEndRow = range.endRow

        return intersectValidationUseCse.isIntersect(intersectValidationInput)

    }

    override fun isSubset(range: GRange<*>): Boolean {

        subsetValidationInput.startRow = startRow
        subsetValidationInput.startCol = startCol
        subsetValidationInput.endCol = endCol
        subsetValidationInput.endRow = endRow
        subsetValidationInput.gStartRow = range.startRow
        subsetValidationInput.gStartCol = range.startCol
        subsetValidationInput.gEndCol = range.endCol
        subsetValidationInput.gEndRow = range.endRow

        return subsetValidationUseCase.isSubset(subsetValidationInput)
    }

    /**
     * isSubset runs first; isIntersect runs only when isSubset returns false.
     */
    override fun isNonSubsetIntersects(range: GRange<*>): Boolean {
        return !isSubset(range) && isIntersect(range)
    }

    override fun toString(): String {
        rangeToStringInput.startRow = startRow
        rangeToStringInput.startCol = startCol
        rangeToStringInput.endCol = endCol
        rangeToStringInput.endRow = endRow
        return rangeToStringUseCase.toString(rangeToStringInput)
    }

    /**
     * Replaces this range's four corners with the use case's result. The property is kept as is.
     */
    override fun union(range: GRange<*>) {

        computeUnionInput.startRow = startRow
        computeUnionInput.startCol = startCol
        computeUnionInput.endCol = endCol
        computeUnionInput.endRow = endRow
        computeUnionInput.gStartRow = range.startRow
        computeUnionInput.gStartCol = range.startCol
        computeUnionInput.gEndCol = range.endCol
        computeUnionInput.gEndRow = range.endRow

        // This local val shadows the parameter, so from here on range means the computed union,
        // not the argument.
        val range = computeUnionUseCase.union(computeUnionInput)

        startRow = range.startRow
        startCol = range.startCol
        endRow = range.endRow
        endCol = range.endCol
    }

    /**
     * Unlike colSpan, this value comes from the column-span use case rather than from a local
     * formula.
     */
    override val columnSpan: Int
        get() = run {
            columnSpanInput.startCol = startCol
            columnSpanInput.endCol = endCol
            columnSpanUseCase.getColumnSpan(columnSpanInput)
        }

    /**
     * Every access allocates a new GridRangeImpl, so a caller that needs the ordered range more
     * than once should keep the returned value.
     */
    override val orderedRange: GRange<T>
        get() {
            orderedRangeInput.startRow = startRow
            orderedRangeInput.startCol = startCol
            orderedRangeInput.endCol = endCol
            orderedRangeInput.endRow = endRow

            val range = orderedRangeUseCase.computeOrderedRange(orderedRangeInput)

            val orderedRange = GridRangeImpl<T>(range.startRow, range.startCol, range.endRow, range.endCol)
            // The new range gets the same property reference only when it is non-null; otherwise
            // the property stays null.
            if(property != null) orderedRange.property  = property

            return orderedRange
        }

    /**
     * As with colSpan, this is order-independent; for example, startRow 7 and endRow 4 give 3.
     */
    override val rowSpan: Int
        get() = abs(endRow - startRow)

    /**
     * Delegated to the row-span use case instead of the local abs formula used by rowSpan.
     */
    override val rowSpanValue: Int
        get() = run {
            rowSpanInput.startRow = startRow
            rowSpanInput.endRow = endRow
            rowSpanUseCase.getRowSpanValue(rowSpanInput)
        }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order rows first, then columns, must match the private Parcel constructor, which reads
     * startRow, endRow, startCol, endCol.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.startRow)
        dest.writeInt(this.endRow)
        dest.writeInt(this.startCol)
        dest.writeInt(this.endCol)
    }

    // Reads in the order written by writeToParcel: startRow, endRow, startCol, endCol
    private constructor(parcel: Parcel) : this(
            startRow = parcel.readInt(),
            endRow = parcel.readInt(),
            startCol = parcel.readInt(),
            endCol = parcel.readInt()
    )

    /**
     * The creator is typed to GridRangeImpl<Any>, so every range it builds has T as Any and a null
     * property.
     */
    companion object CREATOR : Parcelable.Creator<GridRangeImpl<Any>> {
        override fun createFromParcel(parcel: Parcel): GridRangeImpl<Any> {
            return GridRangeImpl(parcel)
        }

        // Returns an array of nulls of the requested size, for the Parcelable framework to fill.
        override fun newArray(size: Int): Array<GridRangeImpl<Any>?> {
            return arrayOfNulls(size)
        }
    }

}
