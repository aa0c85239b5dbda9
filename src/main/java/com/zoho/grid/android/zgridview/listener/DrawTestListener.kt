package com.zoho.grid.android.zgridview.listener

/**
 * Told when the cell canvas has finished drawing a frame; lets a host (or a test) wait for the
 * grid to be drawn.
 */
interface DrawTestListener {
    fun onDrawEnd()
}
