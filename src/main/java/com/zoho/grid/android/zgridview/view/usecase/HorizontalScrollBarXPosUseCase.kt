/*
 * Maps the horizontal scroll position onto the thumb track that starts after the row header and
 * frozen columns. It returns null while the bar is touched.
 */
package com.zoho.grid.android.zgridview.view.usecase

class HorizontalScrollBarXPosUseCase {
    fun getHorizontalScrollBarXPos(input: HorizontalScrollBarXPosInput): Float? {
        if(!input.scrollBarTouched) {

            val startingScrollBarPos = input.freezeColWt() + input.rowHeaderWidth()
            val availableScrollBarWidth = input.gridWidth() - input.width()
            var bw: Float
            var actualBarPos: Float

            actualBarPos = input.horScrollBarPos.toFloat()

            // When maxUsedCol exceeds colCount, the column before it is used, and its right edge
            // sets the content extent.
            val maxUsedColumn = if(input.maxUsedCol > input.colCount()) input.maxUsedCol - 1 else input.maxUsedCol
            val p1: Float = input.getColumnLeft(maxUsedColumn) + input.getColumnWidth(maxUsedColumn)
            bw = input.multiplyFactor(p1)
            // For example, with columnHeaderWidth 1000, width 100 and a scaled extent of 3000, bw
            // becomes 2000 and position 1000 maps to 900 × 1000 / 2000 = 450. Extents up to
            // columnHeaderWidth keep the raw position.
            if(bw > input.columnHeaderWidth() *2) {
                bw -= input.columnHeaderWidth()
                actualBarPos = (input.columnHeaderWidth() - input.width())*input.horScrollBarPos/bw
            } else if(bw > input.columnHeaderWidth()) {
                bw -= input.columnHeaderWidth()/2
                actualBarPos = (input.columnHeaderWidth()/2 - input.width())*input.horScrollBarPos/bw
            }

            var finalPos: Float
            // An overflowing or negative result pins the thumb to the track's end.
            if(actualBarPos + input.freezePaneWidth > availableScrollBarWidth || actualBarPos < 0) {
                finalPos = input.rowHeaderWidth() + availableScrollBarWidth
            }
            else finalPos = actualBarPos + startingScrollBarPos
            // RTL mirrors the position across viewWidth, minus the thumb width.
            if(input.isRtl) {
                finalPos = input.viewWidth.toFloat() - finalPos - input.width()
            }

            return finalPos
        }

        return null
    }


	abstract class HorizontalScrollBarXPosInput {
		abstract fun gridWidth(): Float
		abstract fun freezeColWt(): Float
		abstract fun rowHeaderWidth(): Float
		abstract var horScrollBarPos: Int
		abstract fun columnHeaderWidth(): Float
		abstract fun multiplyFactor(value: Float): Float
		abstract fun width(): Int
		abstract val freezePaneWidth: Float
		abstract var scrollBarTouched: Boolean
		abstract val maxUsedCol: Int
		abstract fun colCount(): Int
		abstract fun getColumnWidth(col: Int): Float
		abstract fun getColumnLeft(col: Int): Float
		abstract val isRtl: Boolean
		abstract val viewWidth: Int
	}
}
