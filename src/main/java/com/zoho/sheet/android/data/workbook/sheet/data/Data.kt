/*
 * Contract for a sheet's cell store addressed by row and column, with repeat counts and insertion
 * or deletion of whole rows and columns.
 */
package com.zoho.sheet.android.data.workbook.sheet.data

interface Data {
    fun setData(
        row: Int,
        rowRepeat: Int,
        col: Int,
        count: Int,
        data: CellContent?
    ): CellContent?

    @Throws(Exception::class)
    fun getData(row: Int, col: Int): CellContent?

    fun getRowRepeat(c: Int): Int

    fun getColumnRepeat(row: Int, col: Int): Int

    fun deleteCol(col: Int, count: Int)
    fun deleteRow(row: Int, count: Int): Boolean
    fun insertCol(col: Int, count: Int)
    fun insertRow(row: Int, count: Int): Boolean

}
