/*
 * Keeps a data filter's state in memory and answers header, filtered-row and visibility questions
 * from it. The filter bounds, criteria columns and row details arrive through separate setters.
 * Per-row filtering lives only in a sparse map that applyRowFilter fills and removeFilterFromRow
 * drains. The setters and those two methods touch separate fields, so the visibility checks read a
 * mix of both.
 */
package com.zoho.sheet.android.data.workbook.range.type.filter

import android.util.SparseIntArray
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.sheet.Visible

class DataFilterImpl : DataFilter {

    private var filterRange: Range<Any>? = null
    private var filterAppliedColumns: IntArray? = null

    private var filteredRows: Array<IntArray>? = null

    private var appliedFilterData: String? = null
    private var rowFilterVisibilityInstance:Visible?=null
    /**
     * Maps row index to the value passed to applyRowFilter; a missing row reads back as 0.
     */
    private var filteredRowTops = SparseIntArray()

    override fun applyRowFilter(index: Int, value: Int) {
        filteredRowTops.put(index, value)
    }

    override fun getAppliedFilterData(): String? {
        return appliedFilterData
    }

    override fun getFilteredRange(): Range<Any>? {
        return filterRange
    }

    override fun getFilteredRows(): Array<IntArray>? {
        return filteredRows
    }

    override fun getRowFilterVisibleInstance(): Visible? {
        return null
    }

    override fun hasFilterApplied(): Boolean {
        // An empty array counts as no filter, the same as null.
        return (filterAppliedColumns != null) and (filterAppliedColumns?.size != 0)
    }

    /**
     * Linear scan over the criteria columns; null columns give false.
     */
    override fun isCrtiteriaAppliedHeader(columnIndex: Int): Boolean {
        filterAppliedColumns?.indices?.forEach {
            if (filterAppliedColumns!![it] == columnIndex)
                return true
        }
        return false
    }

    /**
     * Only the first row of the filter range, within its column span, is a header cell; with no
     * range set this is always false.
     */
    override fun isFilterHeader(rowIndex: Int, columnIndex: Int): Boolean {
        filterRange?.let{
            if(it.startRow ==rowIndex && it.containsColumn(columnIndex))
                return true
        }
        return false
    }

    /**
     * A row counts as filtered only when its stored value is positive, so a stored 0 or negative
     * value, or no entry, reads as not filtered.
     */
    override fun isRowFiltered(index: Int): Boolean {
        return filteredRowTops.get(index) > 0

    }

    /**
     * Needs filterRange set once row details or criteria columns exist, since it is dereferenced
     * with !!. Example: range rows 2..10 with row details set; row 2 is the header and gives
     * false, row 5 with no positive entry gives true.
     */
    override fun isRowVisible(index: Int): Boolean {
        if ((filteredRows != null && !isRowFiltered(index)) && index != filterRange!!.startRow && filterRange!!.isIntersect(
                RangeImpl<Any>(
                    index,
                    filterRange!!.startCol,
                    index,
                    filterRange!!.endCol
                )
            )
        )
            return true
        // Without row details, any non-header row inside the range counts as visible once at least
        // one criteria column exists; filteredRowTops is not consulted here.
        if (filteredRows == null && !(filterAppliedColumns == null || filterAppliedColumns!!.size == 0) && index != filterRange!!.startRow && filterRange!!.isIntersect(
                RangeImpl<Any>(index, filterRange!!.startCol, index, filterRange!!.endCol)
            )
        )
            return true
        return false
    }

    override fun removeFilter(start: Int, count: Int) {

    }

    /**
     * Returns the stored value, or 0 if the row had none, and drops the entry so isRowFiltered
     * becomes false for it.
     */
    override fun removeFilterFromRow(r: Int):Int {
        val top = filteredRowTops.get(r)
        filteredRowTops.delete(r)
        return top
    }

    override fun setAppliedFilterData(filterData: String?) {
        appliedFilterData = filterData
    }

    override fun setFilterDetails(
        filterRange: IntArray,
        filterRow: Array<IntArray>?,
        filterAppliedColumns: IntArray?
    ) {

    }

    override fun setFilteredColumns(filteredColumns: IntArray?) {
        filterAppliedColumns = filteredColumns
    }

    /**
     * Reads the array as startRow, startCol, endRow, endCol; it must be non-null with at least
     * four entries, or this throws.
     */
    override fun setFilteredRange(filteredRange: IntArray?) {
        filterRange = RangeImpl(filteredRange!![0], filteredRange[1], filteredRange[2], filteredRange[3])
    }

    override fun setFilteredRows(filterRowDetails: Array<IntArray>?) {
        filteredRows = filterRowDetails
    }

    /**
     * Only replaces the range; criteria columns, row details and per-row values stay as they were.
     */
    override fun updateFilterDetails(filterRange: IntArray?) {
        setFilteredRange(filterRange)

    }
}
