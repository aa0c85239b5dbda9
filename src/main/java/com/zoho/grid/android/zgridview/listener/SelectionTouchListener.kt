/*
 * Declares callbacks for touches on a selection box: start, drag, stop and single tap. Each
 * receives the touch coordinates and returns a nullable IntArray.
 */
package com.zoho.grid.android.zgridview.listener

import android.view.MotionEvent

import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox

interface SelectionTouchListener {

    fun onStart(x: Float, y: Float, selectionBox: CustomSelectionBox?, point: Int): IntArray?

    fun onStop(
        x: Float,
        y: Float,
        selectionBox: CustomSelectionBox?,
        point: Int,
        motionEvent: MotionEvent?
    ): IntArray?

    fun onDrag(x: Float, y: Float, selectionBox: CustomSelectionBox?, onDrag: Boolean): IntArray?
    fun onSingleTap(x: Float, y: Float, motionEvent: MotionEvent?): IntArray?
}
