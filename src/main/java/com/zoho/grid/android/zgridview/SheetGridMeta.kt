/*
 * Declares spreadsheet queries that sit beside basic grid geometry: zoom, used range, text
 * padding, and whether data is available for a range. It also covers hidden rows and columns with
 * next and previous visible lookups, merged ranges, filters, locks, checkboxes, pick lists and
 * faulty cells.
 */
package com.zoho.grid.android.zgridview

interface SheetGridMeta {
    val zoom: Float
    val maxUsedRow: Int
    val maxUsedCol: Int
    val horizontalTextPadding: Int
    val verticalTextPadding: Int

    /**
     * Both range queries take start row, start column, end row and end column in that order, and
     * this one returns an Int where isDataAvailable returns a Boolean.
     */
    fun getDataAvailability(curRowSt: Int, curColSt: Int, curRowEnd: Int, curColEnd: Int): Int
    fun isDataAvailable(curRowSt: Int, curColSt: Int, curRowEnd: Int, curColEnd: Int): Boolean

    fun isRowHidden(row: Int): Boolean
    fun isColumnHidden(col: Int): Boolean

    fun getNextVisibleRow(row: Int): Int
    fun getNextVisibleColumn(col: Int): Int
    fun getPrevVisibleRow(row: Int): Int
    fun getPrevVisibleColumn(col: Int): Int

    /**
     * The return type is nullable, so callers must handle a cell with no merge array.
     */
    fun getMergeCell(row: Int, col: Int): IntArray?
    fun isMergeCell(startRow: Int, startCol: Int): Boolean
    fun isMergedCell(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Boolean

    fun isCellContentHidden(row: Int, col: Int): Boolean
    fun isFilterCriteriaAppliedHeader(col: Int): Boolean
    fun hasCheckbox(row: Int, col: Int): Boolean
    fun hasPickList(row: Int, col: Int): Boolean
    fun isLocked(): Boolean
    fun cellContainsLock(row: Int, col: Int): Boolean

    fun isFilterApplied(row: Int, col: Int): Boolean
    fun getPivotFilterType(row: Int, col: Int): Int
    fun isFilteredRow(row: Int): Boolean
    fun isFilteredRowVisible(row: Int): Boolean

    val viewportBoundaries: FloatArray
    /**
     * Takes a pane name String and returns Ints, while viewportBoundaries is a FloatArray with no
     * pane argument.
     */
    fun getCachedViewportBoundaries(pane: String): IntArray
    fun isFaulty(row: Int, col: Int): Boolean


    fun enableLongPress(): Boolean
}
