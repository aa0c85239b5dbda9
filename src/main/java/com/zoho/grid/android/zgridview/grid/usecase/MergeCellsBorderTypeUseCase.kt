/*
 * Picks which border of a merged-cell range a given row and column lie on, by comparing them with
 * the range's start plus count.
 */
package com.zoho.grid.android.zgridview.grid.usecase

class MergeCellsBorderTypeUseCase {

    abstract class MergeCellsBorderTypeInput {
        abstract var row: Int
        abstract var col: Int
        abstract var merRowSt: Int
        abstract var merRowCount: Int
        abstract var merColSt: Int
        abstract var merColCount: Int
    }

    companion object {
        const val BOTTOM_BORDER = 0
        const val RIGHT_BORDER = 1
        const val BOTTOM_RIGHT_BORDER = 1 shl 1
    }

    fun getBorderType(input: MergeCellsBorderTypeInput):Int {
        // Returns bottom when only the row equals merRowSt + merRowCount (for example, start 2,
        // count 3, row 5) and right when only the column matches; both or neither give
        // BOTTOM_RIGHT_BORDER.
        return if (input.row == input.merRowSt + input.merRowCount && input.col != input.merColSt + input.merColCount) {
            BOTTOM_BORDER
        } else if (input.row != input.merRowSt + input.merRowCount && input.col == input.merColSt + input.merColCount) {
            RIGHT_BORDER
        } else {
            BOTTOM_RIGHT_BORDER
        }
    }
}
