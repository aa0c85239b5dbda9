/*
 * Provides the horizontal counterpart of the height input for CalcWidthAndMarginLeftUseCase. The
 * caller sets the column range, x bounds, scroll and freeze fields here; they default to zero,
 * with drawHeaders true.
 */
package com.zoho.grid.android.zgridview.grid.selection

import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.CalcWidthAndMarginLeftUseCase

class CalcWidthAndMarginInputImpl(private val outer: CustomSelectionBox) : CalcWidthAndMarginLeftUseCase.CalcWidthAndMarginLeftInput() {

    override var startCol: Int = 0
    override var endCol: Int = 0
    override var xRect: Float = 0f
    override var xRectMax: Float = 0f
    override var horizontalScroll: Float = 0f
    override var drawHeaders: Boolean = true
    override var horizontalFreezeScroll: Float = 0f
    override var freezedColumns: Int = 0
    override var freezedListColumnsWt: Float = 0f
    /**
     * Each getter below, like the column lookups, forwards to the owning box or its
     * gridViewController when it is read. Zoom and grid widths are therefore taken at read time
     * rather than at construction.
     */
    override val customSelectionType: Int
        get() = outer.selectionType
    override val zoom: Float
        get() = outer.gridViewController.getZoom()
    override val columnHeaderWidth: Float
        get() = outer.gridViewController.getColumnHeaderWidth()
    override val gridWidth: Float
        get() = outer.gridViewController.getGridWidth()
    override val rowHeaderWidth: Float
        get() = outer.gridViewController.getRowHeaderWidth()

    override fun getColumnLeft(col: Int): Float {
        return outer.gridViewController.getColumnLeft(col)
    }

    override fun getColumnWidth(col: Int): Float {
        return outer.gridViewController.getColumnWidth(col)
    }

}
