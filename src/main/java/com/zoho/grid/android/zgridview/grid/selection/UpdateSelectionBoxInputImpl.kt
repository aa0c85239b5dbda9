/*
 * Feeds UpdateSelectionBoxUseCase the cell range to show together with the grid's geometry. The
 * four range fields start at zero and are assigned by the caller. Row and column counts and
 * positions come from the box's gridViewController each time they are read.
 */
package com.zoho.grid.android.zgridview.grid.selection

import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.UpdateSelectionBoxUseCase

class UpdateSelectionBoxInputImpl(private val outer: CustomSelectionBox): UpdateSelectionBoxUseCase.UpdateSelectionBoxInput(){
    override var sr: Int = 0
    override var sc: Int = 0
    override var er: Int = 0
    override var ec: Int = 0
    override val rowCount: Int
        get() = outer.gridViewController.getRowCount()
    override val colCount: Int
        get() = outer.gridViewController.getColCount()

    override fun getColumnLeft(col: Int): Float {
        return outer.gridViewController.getColumnLeft(col)
    }

    override fun getColumnWidth(col: Int): Float {
        return outer.gridViewController.getColumnWidth(col)
    }

    override fun getRowHeight(row: Int): Float {
        return outer.gridViewController.getRowHeight(row)
    }

    override fun getRowTop(row: Int): Float {
        return outer.gridViewController.getRowTop(row)
    }

}
