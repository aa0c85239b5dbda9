/*
 * Computes the vertical scroll that brings the row at a selection range's start into its pane,
 * measured from getSelectionRowTop. The result is returned in a shared output: toScrollVer when
 * the row is at or past freezedRows, toScrollVerFreeze otherwise. Amounts pass through the
 * caller's divideFactor, and both stay 0 when nothing needs to move.
 */
package com.zoho.grid.android.zgridview.grid.controller.usecase

import com.zoho.grid.android.zgridview.data.range.GRange

class ScrollToRowUseCase {
    abstract class ScrollToRowInput {
        abstract var range: GRange<Any>?
        abstract var isMainCsb: Boolean
        abstract var getSelectionType: Int
        abstract fun getRowHeight(row: Int): Float
        abstract val freezedRows: Int?
        abstract var getSelectionRowTop: Float
        abstract fun divideFactor(scrollValue: Float): Float
        abstract fun paneZeroHeight(): Float
        abstract fun freezePaneHeight(): Float
        abstract val verticalScroll: Float
        abstract val verticalFreezeScroll: Float
    }

    class ScrollToRowOutput {
        var toScrollVerFreeze = 0f
        var toScrollVer = 0f
    }

    /**
     * This object is reused, so a returned result is overwritten by the next call.
     */
    val output = ScrollToRowOutput()

    fun scrollToRowSelectionBox(input: ScrollToRowInput): ScrollToRowOutput {
        val range1 = input.range
        var scrollVer = 0f
        var scrollVerFreeze = 0f
        var distance: Float
        if (range1 != null) {
            // A main selection with type 2 or 4 skips all computation.
            if (!input.isMainCsb || (!(input.getSelectionType == 2 || input.getSelectionType == 4))) {
                // The value from getRowHeight is added to distance to find the row's far edge.
                val top = input.getRowHeight(input.range!!.startRow)
                if (input.freezedRows != null && range1.startRow >= input.freezedRows!!) {
                    distance = input.getSelectionRowTop - input.verticalScroll
                    // Example: distance 250, top 40 and paneZeroHeight 280 give 290, so 10 is
                    // scrolled. Distance -60 with top 40 gives -20, so -60 is scrolled.
                    scrollVer = if (input.paneZeroHeight() < distance + top) {
                        input.divideFactor(distance + top - input.paneZeroHeight())
                    } else {
                        if (distance + top < 0) input.divideFactor(distance)
                        else 0f
                    }
                } else {
                    // For earlier rows, or a null freezedRows, the same check runs against
                    // verticalFreezeScroll and freezePaneHeight.
                    distance = input.getSelectionRowTop - input.verticalFreezeScroll
                    scrollVerFreeze = if (input.freezePaneHeight() < distance + top) {
                        input.divideFactor(distance + top - input.freezePaneHeight())
                    } else {
                        if (distance + top < 0) input.divideFactor(distance)
                        else 0f
                    }
                }
            }
        }
        output.toScrollVer = scrollVer
        output.toScrollVerFreeze = scrollVerFreeze
        return output
    }
}
