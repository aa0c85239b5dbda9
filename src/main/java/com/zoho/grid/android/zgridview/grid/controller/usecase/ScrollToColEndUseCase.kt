/*
 * Works out the horizontal scroll that fits the column at a selection range's start inside its
 * pane, measured from getSelectionColRight. The caller supplies widths, scroll positions and
 * divideFactor through the input. The amount goes to toScrollHor for the scrolling area or to
 * toScrollHorFreeze for the frozen area.
 */
package com.zoho.grid.android.zgridview.grid.controller.usecase

import com.zoho.grid.android.zgridview.data.range.GRange

class ScrollToColEndUseCase {
    abstract class ScrollToColEndInput {
        abstract var range: GRange<Any>?
        abstract var isMainCsb: Boolean
        abstract var getSelectionType: Int
        abstract fun getColWidth(col: Int): Float
        abstract val freezedColumns: Int?
        abstract var getSelectionColRight: Float
        abstract val horScroll: Float
        abstract fun paneZeroWidth(): Float
        abstract val freezePaneWidth: Float
        abstract fun horizontalFreezeScroll(): Float
        abstract fun divideFactor(scrollValue: Float): Float
    }
    class ScrollToColEndOutput {
        var toScrollHor: Float = 0f
        var toScrollHorFreeze: Float = 0f
    }

    /**
     * Every call returns this same instance and overwrites it, so a caller keeping an earlier
     * result sees it change.
     */
    private val scrollToColEndOutput = ScrollToColEndOutput()

    fun scrollToEndCol(endInput: ScrollToColEndInput): ScrollToColEndOutput {
        val range = endInput.range
        var toScrollHor = 0f
        var toScrollHorFreeze = 0f
        if (range != null) {
            // With isMainCsb set and selection type 1 or 4, nothing is computed and both amounts
            // stay 0.
            if (!endInput.isMainCsb || (!(endInput.getSelectionType == 1 || endInput.getSelectionType == 4))) {
                val selectionColRight: Float =
                    endInput.getColWidth(range.startCol)
                var selectionColLeft: Float
                var scrollOffset : Float
                // Columns at or past freezedColumns use horScroll and paneZeroWidth. A null
                // freezedColumns, or an earlier column, uses the freeze scroll and
                // freezePaneWidth. Only one amount can be non-zero.
                if (endInput.freezedColumns != null && range.startCol >= endInput.freezedColumns!!) {
                    selectionColLeft = endInput.getSelectionColRight
                    scrollOffset = selectionColLeft - endInput.horScroll
                    val paneZeroWidth = endInput.paneZeroWidth()
                    // Example: getSelectionColRight 500, horScroll 100, width 80 and paneZeroWidth
                    // 400 give offset 400 and end 480, so divideFactor receives 80. With offset
                    // -150 the end is -70, so divideFactor receives -150.
                    if (paneZeroWidth < (selectionColRight + scrollOffset)) {
                        toScrollHor = endInput.divideFactor((selectionColRight + scrollOffset) - paneZeroWidth)
                    } else {
                        if (scrollOffset + selectionColRight < 0) {
                            toScrollHor = endInput.divideFactor(scrollOffset)
                        }
                    }
                } else {
                    selectionColLeft = endInput.getSelectionColRight
                    scrollOffset = selectionColLeft - endInput.horizontalFreezeScroll()
                    val scrollableLeft = endInput.freezePaneWidth
                    // The same overflow and below-zero checks apply here, using freezePaneWidth
                    // and the freeze scroll.
                    if (scrollableLeft < (selectionColRight + scrollOffset)) {
                        toScrollHorFreeze = endInput.divideFactor((selectionColRight + scrollOffset) - scrollableLeft)
                    } else {
                        if (scrollOffset + selectionColRight < 0) {
                            toScrollHorFreeze = endInput.divideFactor(scrollOffset)
                        }
                    }
                }
            }
        }
        scrollToColEndOutput.toScrollHor = toScrollHor
        scrollToColEndOutput.toScrollHorFreeze = toScrollHorFreeze

        return scrollToColEndOutput
    }
}
