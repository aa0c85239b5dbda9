/*
 * Adapts a CustomSelectionBox to the input of CalcHeightAndMarginTopUseCase. The vertical bounds,
 * row range, scroll and freeze fields are plain state that the caller assigns before running the
 * use case. Until they are assigned, they hold zero and drawHeaders holds true.
 */
package com.zoho.grid.android.zgridview.grid.selection

import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.CalcHeightAndMarginTopUseCase

class CalcHeightAndMarginTopInputImpl(private val outer:CustomSelectionBox): CalcHeightAndMarginTopUseCase.CalcHeightAndMarginTopInput() {

    override var yRect: Float = 0f
    override var yRectMax: Float = 0f
    override var startRow: Int = 0
    override var endRow: Int = 0
    override var verticalScroll: Float = 0f
    override var drawHeaders: Boolean = true
    override var verticalFreezeScroll: Float = 0f
    override var freezedRows: Int = 0
    override var freezedListRowHt: Float = 0f
    /**
     * These getters and the row lookups below read the box's selection type and its
     * gridViewController on every access, so nothing is cached between reads.
     */
    override val customSelectionType: Int
        get() = outer.selectionType
    override val zoom: Float
        get() = outer.gridViewController.getZoom()
    override val colHeaderHeight: Float
        get() = outer.gridViewController.getColHeaderHeight()
    override val gridHeight: Float
        get() = outer.gridViewController.getGridHeight()
    override val rowHeaderHeight: Float
        get() = outer.gridViewController.getRowHeaderHeight()

    override fun getRowHeight(row: Int): Float {
        return outer.gridViewController.getRowHeight(row)
    }

    override fun getRowTop(row: Int): Float {
        return outer.gridViewController.getRowTop(row)
    }
}
