/*
 * Declares the callbacks a grid view's listener receives for touch, scroll, scale, resize,
 * selection and drag-and-drop events. The interface fixes only signatures, so call order and any
 * shared state are left to the callers and implementers.
 */
package com.zoho.grid.android.zgridview.listener

import android.view.MotionEvent

interface GridDataListener {
    fun verticalScrolled(eventY1: Float, eventY2: Float)
    fun scrollGrid(eveX: Float, eveY: Float)
    fun onRangeSelected(range: IntArray?)
    /**
     * Returns a nullable IntArray, so a tap may yield no result.
     */
    fun onTapUp(x: Float, y: Float): IntArray?

    fun onLongPress(e: MotionEvent): Boolean
    fun onLongPressDrop(selectedRange: IntArray?)
    fun onResize(resizeType: Int, eventAction: Int, actSize: Float)
    fun showDragDropError()
    fun onDragStart()

    fun onHorizontalScrollBarTouched(action: Int)
    fun onDown(e: MotionEvent): Boolean
    fun onDoubleTap()
    fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean

    fun setZoom(zoom: Float)
    fun onScale()

    fun onTouchEvent(event: MotionEvent)

    fun onGridSizeChanged()

    fun onScrollStopped()
    fun onScaleStart()
}
