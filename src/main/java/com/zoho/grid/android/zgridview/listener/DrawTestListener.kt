package com.zoho.grid.android.zgridview.listener

/**
 * Told when the grid starts updating its pane areas for a frame and when the cell canvas has
 * finished drawing it; lets a host (or a test) wait for the grid to be drawn.
 */
interface DrawTestListener {
    /** Called before the headers and pane areas are recomputed. Does nothing unless overridden. */
    fun onDrawStart() {}

    fun onDrawEnd()
}
