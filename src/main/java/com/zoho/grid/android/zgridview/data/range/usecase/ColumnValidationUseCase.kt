/*
 * Tells whether a range's rows, in either order, run from row 0 to the last row, rowCount - 1.
 */
package com.zoho.grid.android.zgridview.data.range.usecase

class ColumnValidationUseCase {
    fun isCol(input: ColumnValidationInput): Boolean {

        val actualStartRow: Int
        val actualEndRow: Int

        actualStartRow = if(input.startRow > input.endRow) input.endRow else input.startRow
        actualEndRow = if(input.endRow > input.startRow) input.endRow else input.startRow

        // With rowCount 10, rows 9..0 pass after ordering, but rows 0..8 fail.
        if (actualStartRow == 0 && actualEndRow == input.rowCount - 1) {
            return true
        }
        return false

    }

    abstract class ColumnValidationInput{

        abstract var startRow:Int
        abstract var endRow:Int
        abstract var rowCount:Int

    }
}
