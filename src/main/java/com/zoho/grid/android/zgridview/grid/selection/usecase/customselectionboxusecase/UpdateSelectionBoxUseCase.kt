/*
 * Normalises a cell range so that start is at most end. It then asks the input's row and column
 * geometry callbacks for the box's pixel origin and its width and height. Results go into one
 * reused output object, which each call overwrites.
 */
package com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase

class UpdateSelectionBoxUseCase {
    abstract class UpdateSelectionBoxInput {
        abstract var sr: Int
        abstract var er: Int
        abstract var sc: Int
        abstract var ec: Int
        abstract val rowCount: Int
        abstract val colCount: Int
        abstract fun getRowTop(row: Int) :Float
        abstract fun getColumnLeft(col: Int) :Float
        abstract fun getColumnWidth(col:Int): Float
        abstract fun getRowHeight(row:Int): Float
    }

    class UpdateSelectionBoxOutput {
        var startRow = 0
        var endRow = 0
        var startCol = 0
        var endCol = 0
        var xRect = 0.0F
        var yRect = 0.0F
        var xRectMax = 0.0F
        var yRectMax = 0.0F
    }

    var output = UpdateSelectionBoxOutput()

    fun updateSelectionBox(input: UpdateSelectionBoxInput): UpdateSelectionBoxOutput {
        output.startRow = input.sr
        output.endRow = input.er
        output.startCol = input.sc
        output.endCol = input.ec

        // Swaps reversed bounds; sr 5 with er 2 becomes rows 2..5. Columns are handled the same
        // way below.
        if (output.startRow > output.endRow) {
            var temp = output.endRow
            output.endRow = output.startRow
            output.startRow = temp
        }

        if (output.startCol > output.endCol) {
            var temp = output.endCol
            output.endCol = output.startCol
            output.startCol = temp
        }

        // Origin is the top-left of the start cell; the max fields hold extents measured from it,
        // not absolute coordinates.
        output.yRect = input.getRowTop(output.startRow)
        output.xRect = input.getColumnLeft(output.startCol)
        // Zeroed first, so an end index at or beyond rowCount or colCount leaves that extent at 0.
        output.xRectMax = 0.0F
        output.yRectMax = 0.0F

        // Height is the next row's top minus the start row's top. For example, rowTop(2) 40 and
        // rowTop(5) 100 give 60 for rows 2..4. The last row has no next row, so its own top plus
        // its height is used instead.
        if (output.endRow < input.rowCount - 1) {
            output.yRectMax = input.getRowTop(output.endRow + 1) - input.getRowTop(output.startRow)
        } else if (output.endRow == input.rowCount - 1) {
            val y = input.getRowHeight(output.endRow)
            output.yRectMax = input.getRowTop(output.endRow) - input.getRowTop(output.startRow) + y
        }

        // Width is computed the same way from column lefts, with the last column using its own
        // width.
        if (output.endCol < input.colCount - 1) {
            output.xRectMax = input.getColumnLeft(output.endCol + 1) - input.getColumnLeft(output.startCol)
        } else if (output.endCol == input.colCount - 1) {
            val x = input.getColumnWidth(output.endCol)
            output.xRectMax = input.getColumnLeft(output.endCol) - input.getColumnLeft(output.startCol) + x
        }

        return output
    }
}
