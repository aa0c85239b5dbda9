package com.zoho.grid.android.zgridview.data

/**
 * Plain mutable holder; every index starts at 0 and every scroll at 0f until a caller sets it.
 */
class ViewportBoundaries {
    /**
     * Starting Row in the visible viewport.
     */
    var startRow: Int = 0
    /**
     * Ending Row in the visible viewport.
     */
    var endRow: Int = 0
    /**
     * Starting Column in the visible viewport.
     */
    var startCol: Int = 0
    /**
     * Ending Column in the visible viewport.
     */
    var endCol: Int = 0
    /**
     * Starting Row in the frozen pane of the viewport.
     */
    var freezeStartRow: Int = 0
    /**
     * Ending row in the frozen pane of the viewport.
     */
    var freezeendRow: Int = 0
    /**
     * Starting column in the frozen pane of the viewport.
     */
    var freezestartCol: Int = 0
    /**
     * Ending column in the frozen pane of the viewport.
     */
    var freezeendCol: Int = 0

    /**
     * The Pane fields form a separate set from the row and column fields above; nothing here keeps
     * the two in step.
     */
    var startRowPane: Int = 0

    var startColPane: Int = 0

    var endRowPane: Int = 0

    var freezeStartRowPane: Int = 0

    var freezeStartColPane: Int = 0

    var freezeEndColPane: Int = 0

    var endColPane: Int = 0

    var freezeEndRowPane: Int = 0
    /**
     * Position of the Horizontal scroll bar of the Viewport.
     */
    var horizontalScroll: Float = 0.toFloat()
    /**
     * Position of the Vertical scroll bar of the Viewport.
     */
    var verticalScroll: Float = 0.toFloat()
    /**
     * Position of the Horizontal scroll bar of the frozen pane in the Viewport.
     */
    var horizontalFreezeScroll: Float = 0.toFloat()
    /**
     * Position of the Vertical scroll bar of the frozen pane in the Viewport.
     */
    var verticalFreezeScroll: Float = 0.toFloat()
}
