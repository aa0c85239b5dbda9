/*
 * Maps one touch point to a single cell, as the array [row, row, col, col], or returns an empty
 * array. The header sizes are subtracted first, the input's scroll callbacks adjust the result,
 * and the input's position lookups then turn the coordinates into a row and a column.
 */
package com.zoho.grid.android.zgridview.grid.gesture.usecase

class GetRangeFromPointsUseCase {

    fun getRange(input: GetRangeFromPointsInput) : IntArray {
        // A null header size means no range can be computed, so an empty array is returned at
        // once.
        val rowHeaderWidth = input.rowHeaderWidth ?: return intArrayOf()
        val colHeaderHeight = input.colHeaderHeight ?: return intArrayOf()
        val rawX = input.x - rowHeaderWidth
        val rawY = input.y - colHeaderHeight


        // For example, x = 150 with a row header width of 50 hands 100 to addHorScroll.
        val x = input.addHorScroll(rawX)
        val y = input.addVerScroll(rawY)

        val startRow = input.getRowHeaderPosition(y)
        // Start and end are the same, so the range always covers exactly one cell.
        val endRow = startRow
        val startCol = input.getColHeaderPosition(x)
        val endCol = startCol

        // A null row or column lookup gives an empty array, so callers must check its size before
        // reading four entries.
        if (startRow == null) {
            return intArrayOf()
        }

        return if (endRow != null && startCol != null && endCol != null) {
            intArrayOf(startRow, endRow, startCol, endCol)
        } else {
            intArrayOf()
        }
    }

    abstract class GetRangeFromPointsInput {
        abstract var x : Float
        abstract var y : Float
        abstract val rowHeaderWidth : Float?
        abstract val colHeaderHeight : Float?
        abstract fun addHorScroll(dx: Float) : Float
        abstract fun addVerScroll(dy: Float) : Float
        abstract fun getRowHeaderPosition(dy: Float) : Int?
        abstract fun getColHeaderPosition(dx: Float) : Int?
    }

}
