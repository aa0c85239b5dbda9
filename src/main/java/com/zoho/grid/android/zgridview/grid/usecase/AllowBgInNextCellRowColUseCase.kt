/*
 * Checks whether the cell below and the cell to the right of a given cell both have a background
 * colour and are not hidden. Both flags are rewritten on every call into one reused output object.
 */
package com.zoho.grid.android.zgridview.grid.usecase

class AllowBgInNextCellRowColUseCase {

    var output = AllowBgInNextCellRowColOutput()

    fun allowBgInNextCellRowCol(input: AllowBgInNextCellRowColInput): AllowBgInNextCellRowColOutput {

        // On the last row (row == rowCount - 1) no cell below is looked up, and the flag is false.
        output.isNextRowCellHasBg = if ((input.row != input.rowCount - 1) && input.cellContainsBgColor(input.row + 1, input.col)) {
            !input.isRowHidden(input.row + 1)
        } else {
            false
        }

        output.isNextColCellHasBg = if ((input.col != input.colCount - 1) && input.cellContainsBgColor(input.row, input.col + 1)) {
            !input.isColumnHidden(input.col + 1)
        } else {
            false
        }

        return output
    }

    class AllowBgInNextCellRowColOutput {
        var isNextRowCellHasBg: Boolean = false
        var isNextColCellHasBg: Boolean = false
    }

    abstract class AllowBgInNextCellRowColInput {

        abstract fun isRowHidden(row: Int): Boolean

        abstract fun isColumnHidden(col: Int): Boolean

        abstract var row: Int

        abstract var col: Int

        abstract val rowCount: Int

        abstract val colCount: Int

        abstract fun cellContainsBgColor(row: Int, col: Int): Boolean

    }
}
