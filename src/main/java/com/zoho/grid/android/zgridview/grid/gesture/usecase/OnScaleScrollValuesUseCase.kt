/*
 * Computes the main and frozen pane scroll offsets during a pinch zoom. Each offset is an initial
 * scroll passed through multiplyFactor, minus the focus point's distance from the header edge
 * times (1 − zoom / initialZoom). The freezedPane value decides which axes also get a frozen-pane
 * offset. On a frozen axis the distance is split by where the focus falls relative to the frozen
 * band. Every call resets and returns one shared output object, so its values must be read before
 * the next call.
 */
package com.zoho.grid.android.zgridview.grid.gesture.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class OnScaleScrollValuesUseCase {

    /**
     * A single output instance is reused by every call, so a caller holding it sees its values
     * change on the next call.
     */
    private val output: OnScaleScrollValuesOutput = OnScaleScrollValuesOutput()

    /**
     * Zeroing first makes any field a branch does not set read as 0, such as scrollFreezeX when
     * only rows are frozen.
     */
    private fun reset() {
        output.scrollX = 0f
        output.scrollY = 0f
        output.scrollFreezeX = 0f
        output.scrollFreezeY = 0f
    }

    fun getScrollDuringScaleBoundaries(input: OnScaleScrollValuesInput)  : OnScaleScrollValuesOutput {
        reset()
        var gapY = input.focusY - input.colHeaderHeight()
        var gapX = input.focusX - input.rowHeaderWidth()
        // With initialZoom 1 and zoom 1.5 this is −0.5, so subtracting gap × zoomDecimal adds half
        // the gap; zooming to 0.5 gives 0.5 and subtracts half.
        val zoomDecimal = (1 - (input.zoom() / input.initialZoom))
        val freezedPane = input.freezedPane
        // The test groups as (non-null and 0) or ROW_FREEZED or COLUMN_FREEZED; null or any other
        // value falls to the else branch, which computes frozen offsets on both axes.
        if (freezedPane != null && freezedPane == 0 || freezedPane == ZGridConstants.ROW_FREEZED || freezedPane == ZGridConstants.COLUMN_FREEZED
        ) {
            if (freezedPane!= null && freezedPane == ZGridConstants.ROW_FREEZED) {
                // The focus lies past the frozen band. With gapY 400, gridHeight 800,
                // paneZeroHeight 600 and freezePaneHeight 200, the main pane moves by 300 and the
                // frozen gap becomes 100.
                if (gapY > input.freezePaneHeight) {
                    val movedDistance = input.paneZeroHeight() * gapY / input.gridHeight()
                    val newDivFactor = input.freezePaneHeight * gapY / input.gridHeight()
                    gapY = newDivFactor
                    output.scrollY = input.multiplyFactor(input.initialScrollTopZoom) - movedDistance * zoomDecimal
                    output.scrollFreezeY = input.multiplyFactor(input.initialFreezeScrollTopZoom) - gapY * zoomDecimal
                } else {
                    // The focus lies inside the frozen band. With gapY 100, paneZeroHeight 600 and
                    // freezePaneHeight 200, the main pane distance is 300, while the frozen pane
                    // uses the raw gap.
                    val movedDistanceRelativeToHeight = input.paneZeroHeight() * gapY / input.freezePaneHeight
                    output.scrollY = input.multiplyFactor(input.initialScrollTopZoom) - movedDistanceRelativeToHeight * zoomDecimal
                    output.scrollFreezeY = input.multiplyFactor(input.initialFreezeScrollTopZoom) - gapY * zoomDecimal
                }
                // Only rows are frozen, so x uses the raw gap and scrollFreezeX stays 0.
                output.scrollX = input.multiplyFactor(input.initialScrollLeftZoom) - gapX * zoomDecimal
            } else if (freezedPane!= null && freezedPane == ZGridConstants.COLUMN_FREEZED) {
                // This mirrors the row case on the x axis, using widths in place of heights.
                if (gapX > input.freezePaneWidth) {
                    val movedDistance = input.paneZeroWidth() * gapX / input.gridWidth()
                    val newDivFactor = input.freezePaneWidth * gapX / input.gridWidth()
                    gapX = newDivFactor
                    output.scrollX = input.multiplyFactor(input.initialScrollLeftZoom) - movedDistance * zoomDecimal
                    output.scrollFreezeX = input.multiplyFactor(input.initialFreezeScrollLeftZoom) - gapX * zoomDecimal
                } else {
                    val movedDistanceRelativeToHeight = input.paneZeroWidth() * gapX / input.freezePaneWidth
                    output.scrollX = input.multiplyFactor(input.initialScrollLeftZoom) - movedDistanceRelativeToHeight * zoomDecimal
                    output.scrollFreezeX = input.multiplyFactor(input.initialFreezeScrollLeftZoom) - gapX * zoomDecimal
                }
                // y uses the raw gap, and scrollFreezeY stays 0 from reset.
                output.scrollY = input.multiplyFactor(input.initialScrollTopZoom) - gapY * zoomDecimal
            } else {
                // Reached when freezedPane is 0: both axes use raw gaps, and both frozen outputs
                // stay 0.
                output.scrollY = input.multiplyFactor(input.initialScrollTopZoom) - gapY * zoomDecimal
                output.scrollX = input.multiplyFactor(input.initialScrollLeftZoom) - gapX * zoomDecimal
            }
        } else {
            // Both axes go through the frozen formulas, each choosing its case by comparing its
            // gap with the frozen band size.
            if (gapY > input.freezePaneHeight) {
                val movedDistance = input.paneZeroHeight() * gapY / input.gridHeight()
                val newDivFactor = input.freezePaneHeight * gapY / input.gridHeight()
                gapY = newDivFactor
                output.scrollY = input.multiplyFactor(input.initialScrollTopZoom) - movedDistance * zoomDecimal
                output.scrollFreezeY = input.multiplyFactor(input.initialFreezeScrollTopZoom) - gapY * zoomDecimal
            } else {
                val movedDistanceRelativeToHeight = input.paneZeroHeight() * gapY / input.freezePaneHeight
                output.scrollY = input.multiplyFactor(input.initialScrollTopZoom) - movedDistanceRelativeToHeight * zoomDecimal
                output.scrollFreezeY = input.multiplyFactor(input.initialFreezeScrollTopZoom) - gapY * zoomDecimal
            }
            if (gapX > input.freezePaneWidth) {
                val movedDistance = input.paneZeroWidth() * gapX / input.gridWidth()
                val newDivFactor = input.freezePaneWidth * gapX / input.gridWidth()
                gapX = newDivFactor
                output.scrollX = input.multiplyFactor(input.initialScrollLeftZoom) - movedDistance * zoomDecimal
                output.scrollFreezeX = input.multiplyFactor(input.initialFreezeScrollLeftZoom) - gapX * zoomDecimal
            } else {
                val movedDistanceRelativeToHeight = input.paneZeroWidth() * gapX / input.freezePaneWidth
                output.scrollX = input.multiplyFactor(input.initialScrollLeftZoom) - movedDistanceRelativeToHeight * zoomDecimal
                output.scrollFreezeX = input.multiplyFactor(input.initialFreezeScrollLeftZoom) - gapX * zoomDecimal
            }
        }
        return output
    }

    class OnScaleScrollValuesOutput {
        var scrollX: Float = 0f
        var scrollY: Float = 0f
        var scrollFreezeX: Float = 0f
        var scrollFreezeY: Float = 0f
    }

    /**
     * Zoom, header and pane sizes are functions called during the computation, while the initial
     * scroll values are plain fields passed through multiplyFactor.
     */
    abstract class OnScaleScrollValuesInput {
        abstract var focusX: Float
        abstract var focusY: Float
        abstract fun colHeaderHeight() : Float
        abstract fun rowHeaderWidth() : Float
        abstract fun zoom() : Float
        abstract var initialZoom: Float
        abstract fun paneZeroHeight() : Float
        abstract fun paneZeroWidth() : Float
        abstract fun gridHeight(): Float
        abstract fun gridWidth() : Float
        abstract val freezePaneHeight : Float
        abstract val freezePaneWidth : Float
        abstract val freezedPane: Int?
        abstract fun multiplyFactor(value : Float) : Float
        abstract var initialScrollTopZoom : Float
        abstract var initialFreezeScrollTopZoom : Float
        abstract var initialFreezeScrollLeftZoom : Float
        abstract var initialScrollLeftZoom : Float

    }

}
