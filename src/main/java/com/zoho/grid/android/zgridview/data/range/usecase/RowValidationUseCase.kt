/*
 * Tells whether a range's columns, in either order, run from column 0 to the last column, colCount
 * - 1.
 */
package com.zoho.grid.android.zgridview.data.range.usecase

class RowValidationUseCase {

    fun isRow(input : RowValidationInput):Boolean {
        val actualStartCol : Int
        val actualEndCol : Int
        actualStartCol = if(input.startCol > input.endCol) input.endCol else input.startCol
        actualEndCol = if(input.endCol > input.startCol) input.endCol else input.startCol
        // With colCount 0 the end would have to be -1, which an ordered end cannot be when the
        // start is 0, so the result is false.
        if ((actualStartCol == 0 ) && (actualEndCol == (input.colCount - 1))) {
            return true
        }
        return false
    }

    abstract class RowValidationInput() {
abstract var startCol :Int
        abstract var endCol :Int
        abstract var colCount :Int
    }
}
