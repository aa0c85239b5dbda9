/*
 * Works out which scroll offsets a touch at (eveX, eveY) should move, given the sheet's freeze
 * mode, by adding the gesture deltas x and y to the current offsets in ViewportBoundaries. The
 * frozen band gets its own freeze scroll and the rest of the sheet the main scroll, chosen per
 * axis by comparing the touch point with the freeze pane width and height. The result goes into
 * four nullable fields of one reused output object. A null field means that axis is not scrolled
 * for this touch.
 */
package com.zoho.grid.android.zgridview.grid.gesture.usecase

import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.utils.ZGridConstants

class ScrollSheetValuesUseCase {

    /**
     * The same instance is returned by every call and overwritten each time, so callers must read
     * it before calling again.
     */
    val output = ScrollSheetValuesOutput()

    private fun reset() {
        output.scrolly = null
        output.freezescrolly = null
        output.scrollx = null
        output.freezescrollx = null
    }
    fun getScrollSheetBoundaries(input: ScrollSheetValuesInput): ScrollSheetValuesOutput{
        // Clears the previous result, so only the axes set below are non-null.
        reset()
        val viewportBoundaries = input.viewportBoundaries
        // With no boundaries, or a freezedPane that is null or matches no branch, all four outputs
        // stay null.
        if (viewportBoundaries!=null){
            if (input.freezedPane == 0){
                output.scrollx = input.x + viewportBoundaries.horizontalScroll
                output.scrolly = input.y + viewportBoundaries.verticalScroll

            }else if (input.freezedPane == ZGridConstants.ROW_FREEZED){
                output.scrollx = input.x + viewportBoundaries.horizontalScroll
                // A touch above the frozen rows scrolls the freeze band. For example, with
                // freezePaneHeight 100 and eveY 40, freezescrolly becomes y plus
                // verticalFreezeScroll and scrolly stays null.
                if (input.eveY < input.freezePaneHeight) {
                    output.freezescrolly = input.y + viewportBoundaries.verticalFreezeScroll
                } else {
                    output.scrolly = input.y + viewportBoundaries.verticalScroll
                }

            }else if (input.freezedPane == ZGridConstants.COLUMN_FREEZED) {
                output.scrolly = input.y + viewportBoundaries.verticalScroll
                if (input.eveX < input.freezePaneWidth) {
                    output.freezescrollx = input.x + viewportBoundaries.horizontalFreezeScroll
                } else {
                    output.scrollx = input.x + viewportBoundaries.horizontalScroll
                }

            }else if (input.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED){
                // Each axis is split at the freeze width and height, giving four quadrants that
                // together cover every point. Each quadrant sets exactly one vertical and one
                // horizontal value.
                if (input.eveX < input.freezePaneWidth && input.eveY < input.freezePaneHeight) {
                    output.freezescrolly = input.y + viewportBoundaries.verticalFreezeScroll
                    output.freezescrollx = input.x + viewportBoundaries.horizontalFreezeScroll
                } else if (input.eveX >= input.freezePaneWidth && input.eveY < input.freezePaneHeight) {
                    output.freezescrolly = input.y + viewportBoundaries.verticalFreezeScroll
                    output.scrollx = input.x + viewportBoundaries.horizontalScroll
                } else if (input.eveX < input.freezePaneWidth && input.eveY >= input.freezePaneHeight) {
                    output.scrolly = input.y + viewportBoundaries.verticalScroll
                    output.freezescrollx = input.x + viewportBoundaries.horizontalFreezeScroll
                } else if (input.eveX >= input.freezePaneWidth && input.eveY >= input.freezePaneHeight) {
                    output.scrolly = input.y + viewportBoundaries.verticalScroll
                    output.scrollx = input.x + viewportBoundaries.horizontalScroll
                }
            }
        }
        return output
    }

    abstract class ScrollSheetValuesInput {
        abstract var x: Float
        abstract var y: Float
        abstract var eveX: Float
        abstract var eveY: Float
        abstract var viewportBoundaries: ViewportBoundaries?
        abstract val freezePaneWidth: Float
        abstract val freezePaneHeight: Float
        abstract val freezedPane: Int?
    }

    class ScrollSheetValuesOutput{
        var scrolly: Float? = null
        var freezescrolly: Float? = null
        var scrollx: Float? = null
        var freezescrollx: Float? = null
    }
}
