/*
 * Passes touch events from a custom selection box to a selection touch listener, then resizes the
 * box to the range the listener returns and asks the controller to repaint. Each incoming x and y
 * is first shifted by offsets that setRawFactorValues stores, so that call must come before
 * onStart, onDrag and onStop for the offsets to fit the current gesture. Until it runs, the
 * offsets are zero. onStart and onStop always repaint, while onDrag repaints only when its onDrag
 * flag is false. If no listener is set, no range is produced and the box keeps its bounds.
 */
package com.zoho.grid.android.zgridview.grid.gesture

import android.view.MotionEvent
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.data.freeze.FreezeCellsInfo
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.grid.android.zgridview.listener.SelectionTouchListener
import com.zoho.grid.android.zgridview.utils.GridViewUtils

class SelectionBoxGestureHandler(val gridViewController: GridViewController) :
    CustomSelectionBox.SelectionBoxListener {

    var viewportBoundaries: ViewportBoundaries? = null
    var freezeCellsInfo: FreezeCellsInfo? = null
    /**
     * Offsets subtracted from every incoming coordinate; they are shared by all three callbacks
     * and are replaced only by setRawFactorValues.
     */
    private var rawXFactor: Float = 0f
    private var rawYFactor: Float = 0f

    internal var selectionTouchListener: SelectionTouchListener? = null

    fun init(viewportBoundaries: ViewportBoundaries, freezeCellsInfo: FreezeCellsInfo?) {
        this.viewportBoundaries = viewportBoundaries
        this.freezeCellsInfo = freezeCellsInfo
    }

    override fun onDrag(x: Float, y: Float, selectionBox: CustomSelectionBox, xVelocity: Float, yVelocity: Float, onDrag: Boolean) {
        val rawX = x - rawXFactor
        val rawY = y - rawYFactor
        // A null listener or a null result leaves range null, and the box is then left untouched;
        // otherwise GridViewUtils.getGRange turns the result into row and column bounds.
        val range = selectionTouchListener?.onDrag(
            rawX, rawY, selectionBox,
            onDrag
        )?.let { GridViewUtils.getGRange(it) }
        if (range != null) {
            selectionBox.updateSelectionBox(range.startRow, range.endRow, range.startCol, range.endCol)
        }

        // While onDrag is true only the box bounds change here, and the paint refresh waits for a
        // call with onDrag false.
        if (!onDrag) {
            gridViewController.updateSelectionBoxPaint()
        }
    }

    override fun onStart(x: Float, y: Float, point: Int, selectionBox: CustomSelectionBox) {
        val rawX = x - rawXFactor
        val rawY = y - rawYFactor
        val range =
            selectionTouchListener?.onStart(rawX, rawY, selectionBox, point)
                ?.let { GridViewUtils.getGRange(it) }
        if (range != null) {
            selectionBox.updateSelectionBox(range.startRow, range.endRow, range.startCol, range.endCol)
        }
        gridViewController.updateSelectionBoxPaint()
    }

    override fun onStop(x: Float, y: Float, point: Int, csb: CustomSelectionBox, event: MotionEvent) {
        val rawX = x - rawXFactor
        val rawY = y - rawYFactor
        val range = selectionTouchListener?.onStop(
            rawX, rawY, csb,
            point, event
        )
            ?.let { GridViewUtils.getGRange(it) }
        if (range != null) {
            csb.updateSelectionBox(range.startRow, range.endRow, range.startCol, range.endCol)
        }
        gridViewController.updateSelectionBoxPaint()
    }

    /**
     * The offsets default to the header sizes; selectionType 1 replaces only the x offset and type
     * 2 only the y offset. For example, with x = 300 and a grid width of 400, rawXFactor is 100,
     * so that touch maps to rawX 200, half the grid width.
     */
    override fun setRawFactorValues(x: Float, y: Float, csb: CustomSelectionBox) {
        rawXFactor = gridViewController.getRowHeaderWidth()
        rawYFactor = gridViewController.getColHeaderHeight()
        if (csb.selectionType == 1) {
            rawXFactor = x - gridViewController.getGridWidth() / 2
        } else if (csb.selectionType == 2) {
            rawYFactor = y - gridViewController.getGridHeight() / 2
        }
    }
}
