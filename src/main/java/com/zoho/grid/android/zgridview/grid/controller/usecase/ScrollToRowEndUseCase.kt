/*
 * Computes the vertical scroll needed to bring the row at a selection range's start within its
 * pane, measured from getSelectionRowBottom. The amount goes to toScrollVer for rows at or past
 * freezedRows. It goes to toScrollVerFreeze for earlier rows or when freezedRows is null.
 */
package com.zoho.grid.android.zgridview.grid.controller.usecase

import com.zoho.grid.android.zgridview.data.range.GRange

class ScrollToRowEndUseCase {

    class ScrollToRowEndOutput {
        var toScrollVerFreeze = 0f
        var toScrollVer = 0f
    }

    abstract class ScrollToRowEndInput {
        abstract var range : GRange<Any>?
        abstract var isMainCsb: Boolean
        abstract var getSelectionType : Int
        abstract fun getRowHeight(row: Int): Float
        abstract val freezedRows: Int?
        abstract var getSelectionRowBottom: Float
        abstract val verticalScroll: Float
        abstract val verticalFreezeScroll: Float
        abstract fun paneZeroHeight(): Float
        abstract fun freezePaneHeight(): Float
        abstract fun divideFactor(scrollValue: Float): Float
    }

    /**
     * One output object is reused and overwritten on each call.
     */
    val output = ScrollToRowEndUseCase.ScrollToRowEndOutput()

    fun scrollToRowEnd(input: ScrollToRowEndInput) :  ScrollToRowEndUseCase.ScrollToRowEndOutput {
        val range = input.range
        var scrollVer = 0f
        var scrollVerFreeze = 0f
        if (range != null) {
            // Unlike the column use cases, the selection types skipped here are 2 and 4.
            if (!input.isMainCsb || (!(input.getSelectionType == 2 || input.getSelectionType == 4))) {
                var distance : Float
                val bottom = input.getRowHeight(range.startRow)
                if (input.freezedRows != null && range.startRow >= input.freezedRows!!) {
                    distance = input.getSelectionRowBottom - input.verticalScroll
                    // Example: distance 300, row height 60 and paneZeroHeight 320 give 360, so
                    // divideFactor receives 40. Distance -100 gives -40, below 0, so divideFactor
                    // receives -100. Anything between yields 0.
                    scrollVer = if (input.paneZeroHeight() < distance + bottom) {
                        input.divideFactor(distance + bottom - input.paneZeroHeight())
                    } else {
                        if (distance + bottom < 0) input.divideFactor(distance)
                        else 0f
                    }
                } else {
                    distance = input.getSelectionRowBottom - input.verticalFreezeScroll
                    // The same rule applies against freezePaneHeight and verticalFreezeScroll for
                    // frozen rows.
                    scrollVerFreeze = if (input.freezePaneHeight() < distance + bottom) {
                        input.divideFactor(distance + bottom - input.freezePaneHeight())
                    } else {
                        if (distance + bottom < 0) input.divideFactor(distance)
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
