/*
 * Declares the contract for a range's data filter state: the filter's cell bounds, the columns
 * that carry criteria, the filtered row details, and a per-row value recorded when a row is
 * filtered. Callers store these through the setters, then ask whether a cell is a filter header,
 * whether a row is filtered, or whether a row is visible under the filter.
 */
package com.zoho.sheet.android.data.workbook.range.type.filter

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.sheet.Visible

interface DataFilter {

    fun getAppliedFilterData(): String?

    fun setAppliedFilterData(filterData: String?)
    fun setFilterDetails(filterRange:IntArray,filterRow:Array<IntArray>?,filterAppliedColumns:IntArray?)

    fun setFilteredRange(filteredRange: IntArray?)
    fun setFilteredColumns(filteredColumns: IntArray?)

    fun setFilteredRows(filterRowDetails: Array<IntArray>?)

    fun getFilteredRows():Array<IntArray>?

    fun getFilteredRange():Range<Any>?

    fun updateFilterDetails(filterRange: IntArray?)

    fun hasFilterApplied(): Boolean

    fun isCrtiteriaAppliedHeader(columnIndex: Int): Boolean

    fun isFilterHeader(rowIndex: Int, columnIndex: Int): Boolean

    fun isRowFiltered(index: Int): Boolean

    fun isRowVisible(index: Int): Boolean

    fun applyRowFilter(index: Int, value: Int)

    fun removeFilterFromRow(r:Int):Int

    fun removeFilter(start: Int, count: Int)

    fun getRowFilterVisibleInstance(): Visible?
}
