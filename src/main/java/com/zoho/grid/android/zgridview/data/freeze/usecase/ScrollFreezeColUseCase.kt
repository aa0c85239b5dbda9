/*
 * Maps a horizontal frozen scroll offset to two column header positions: curPos at the offset, and
 * bottomPos at the offset plus the frozen list width passed through GridViewUtils.divideFactor
 * with zoom. Each call resets and refills one shared output object, so a result returned earlier
 * changes as well.
 */
package com.zoho.grid.android.zgridview.data.freeze.usecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils

class ScrollFreezeColUseCase {
    var output: ScrollFreezeColOutput = ScrollFreezeColOutput()

    private fun reset() {
        output.curPos = 0
        output.bottomPos = 0
    }

    fun scrollFreezeCol(input: ScrollFreezeColInput): ScrollFreezeColOutput {
        reset()
        // A negative offset returns both positions as 0, as set by reset.
        if (input.horizontalFreezeScroll >= 0) {
            output.bottomPos = input.getColHeaderPosition(
                input.horizontalFreezeScroll + GridViewUtils.divideFactor(
                    input.fetchFreezedListColumnsWt(),
                    input.zoom
                )
            )
            output.curPos = input.getColHeaderPosition(input.horizontalFreezeScroll)
            // Only bottomPos is capped at the last frozen index; with 0 frozen columns it becomes
            // -1.
            if (output.bottomPos > input.freezedColumns - 1) {
                output.bottomPos = input.freezedColumns - 1
            }
        }
        return output
    }

    abstract class ScrollFreezeColInput {
        abstract var horizontalFreezeScroll: Float

        abstract val zoom: Float



        abstract fun fetchFreezedListColumnsWt(): Float

        abstract fun getColHeaderPosition(scrollLeft: Float): Int

        abstract var freezedColumns: Int


    }

    class ScrollFreezeColOutput {
        var curPos = 0
        var bottomPos = 0


    }
}
