/*
 * Maps the vertical scroll position onto the thumb track below the column header and frozen rows.
 * It works like the horizontal bar but without RTL mirroring, and returns null while the bar is
 * touched.
 */
package com.zoho.grid.android.zgridview.view.usecase

class VerticalScrollBarYPosUseCase {
	fun getVerticalScrollBarYPos(input: VerticalScrollBarYPosInput): Float? {
        if(!input.scrollBarTouched) {
            val startingScrollBarPos = input.freezeRowHt() + input.colHeaderHeight()
            val availableScrollBarHeight = input.gridHeight() - input.height()

            var bh: Float
            var actualBarPos = input.verticalScrollBarPos.toFloat()

            // The content extent is the bottom of the last used row, stepping back one row when
            // maxUsedRow exceeds rowCount, then scaled by multiplyFactor.
            val maxUsedRow = if(input.maxUsedRow > input.rowCount()) input.maxUsedRow - 1 else input.maxUsedRow
            val p1 = input.getRowTop(maxUsedRow) + input.getRowHeight(maxUsedRow)
            bh = input.multiplyFactor(p1)
            // Extents above twice rowHeaderHeight lose one rowHeaderHeight, and those above it
            // lose half. Smaller extents keep the raw position.
            if(bh > input.rowHeaderHeight() *2) {
                bh -= input.rowHeaderHeight()
                actualBarPos = (input.rowHeaderHeight() - input.height())*input.verticalScrollBarPos/bh
            } else if(bh > input.rowHeaderHeight()) {
                bh -= input.rowHeaderHeight()/2
                actualBarPos = (input.rowHeaderHeight()/2 - input.height())*input.verticalScrollBarPos/bh
            }

            var finalPos: Float
            // An overflowing or negative position pins the thumb to the bottom of the track.
            if(actualBarPos + input.freezePaneHeight > availableScrollBarHeight || actualBarPos < 0) {
                finalPos = input.colHeaderHeight() + availableScrollBarHeight
            }
            else finalPos = actualBarPos + startingScrollBarPos

            // This catches a negative result, such as when gridHeight is smaller than the thumb
            // height.
            if(finalPos < 0) finalPos = startingScrollBarPos

            return finalPos
        }

        return null
    }


	abstract class VerticalScrollBarYPosInput {
		abstract fun gridHeight(): Float
		abstract fun freezeRowHt(): Float
		abstract fun colHeaderHeight(): Float
		abstract var verticalScrollBarPos: Int
		abstract fun rowHeaderHeight(): Float
		abstract fun multiplyFactor(value: Float): Float
		abstract fun height(): Float
		abstract val freezePaneHeight: Float
		abstract var scrollBarTouched: Boolean
		abstract val maxUsedRow: Int
		abstract fun rowCount(): Int
		abstract fun getRowHeight(rowVal: Int): Float
		abstract fun getRowTop(rowVal: Int): Float
	}
}
