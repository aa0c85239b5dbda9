/*
 * Computes the horizontal scroll that brings the start column of a selection range into its pane,
 * measured from getSelectionColLeft. The result passes through the caller's divideFactor. It is
 * written to toScrollHor for columns at or past freezedColumns and to toScrollHorFreeze otherwise.
 */
package com.zoho.grid.android.zgridview.grid.controller.usecase

import com.zoho.grid.android.zgridview.data.range.GRange

class ScrollToColUseCase {
    abstract class ScrollToColInput {
        abstract var range: GRange<Any>?
        abstract var isMainCsb: Boolean
        abstract var getSelectionType: Int
        abstract fun getColWidth(col: Int): Float
        abstract var getSelectionColLeft: Float
        abstract val freezedColumns: Int?
        abstract fun horizontalFreezeScroll(): Float
        abstract fun paneZeroWidth(): Float
        abstract fun divideFactor(scrollValue: Float): Float
        abstract val freezePaneWidth: Float
        abstract val horScroll : Float
    }

    class ScrollToColOutput {
        var toScrollHor   : Float = 0f
        var toScrollHorFreeze  : Float = 0f
    }

    /**
     * This publicly readable output is reused and overwritten by each call, so a result must be
     * read before the next call.
     */
    val scrollToColOutput = ScrollToColUseCase.ScrollToColOutput()

    fun scrollToColSelectionBox(input: ScrollToColInput): ScrollToColOutput {
        val range = input.range
        var toScrollHor = 0f
        var toScrollHorFreeze = 0f
        if (range != null) {
            // Main-selection calls with selection type 1 or 4 leave both amounts at 0.
            if (!input.isMainCsb || (!(input.getSelectionType == 1 || input.getSelectionType == 4))) {
                var scrolldistance : Float
                val newScrollPos = input.getColWidth(range.startCol)
                var scrollableRegionWidth : Float
                // A null freezedColumns sends every column to the frozen branch.
                if (input.freezedColumns != null && range.startCol >= input.freezedColumns!!) {
                    scrolldistance =
                        input.getSelectionColLeft - input.horScroll
                    scrollableRegionWidth = input.paneZeroWidth()
                    // When distance plus width exceeds the region width, the overflow is scrolled.
                    // For example, distance 350, width 100 and region 400 scroll 50.
                    if (scrollableRegionWidth < (newScrollPos + scrolldistance)) {
                        toScrollHor = input.divideFactor((newScrollPos + scrolldistance) - scrollableRegionWidth)
                    } else {
                        // When even distance plus width lies below 0, the whole distance is passed
                        // on as a negative amount, such as -200. Anything between the two cases
                        // yields 0.
                        if (scrolldistance + newScrollPos < 0) {
                            toScrollHor = input.divideFactor(scrolldistance)
                        }
                    }
                } else {
                    scrolldistance =
                        input.getSelectionColLeft - input.horizontalFreezeScroll()
                    // The frozen area uses freezePaneWidth and horizontalFreezeScroll in place of
                    // paneZeroWidth and horScroll.
                    scrollableRegionWidth = input.freezePaneWidth
                    if (scrollableRegionWidth < (newScrollPos + scrolldistance)) {
                        toScrollHorFreeze = input.divideFactor((newScrollPos + scrolldistance) - scrollableRegionWidth)
                    } else {
                        if (scrolldistance + newScrollPos < 0) {
                            toScrollHorFreeze = input.divideFactor(scrolldistance)
                        }
                    }
                }
            }
        }
        scrollToColOutput.toScrollHor = toScrollHor
        scrollToColOutput.toScrollHorFreeze = toScrollHorFreeze
        return scrollToColOutput
    }
}
