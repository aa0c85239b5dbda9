/*
 * Places a single-line text editor over the cell being edited, framed by a selection box that
 * cannot be touched. addCellEditView creates the EditText and the framing box, registers the box
 * with the selection-box holder and keeps it as the editor's tag. It then sizes the editor from
 * the box through CellEditBoundsUseCase. Afterwards, updateCellEditSelectionBox moves that box to
 * a new range, and updateCellEditView re-reads the holder's box to move the editor. Both update
 * methods do nothing until addCellEditView has set activeCellEdit.
 */
package com.zoho.grid.android.zgridview.grid.selection

import android.content.Context
import android.widget.EditText

import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.data.CellContent
import com.zoho.grid.android.zgridview.grid.selection.usecase.CellEditBoundsUseCase
import com.zoho.grid.android.zgridview.utils.GridViewHolder
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.view.CanvasCellView

class CellEditViewSelection constructor(val context: Context,
                                        val canvasCellView: CanvasCellView,
                                        private val selectionBoxHolder: SelectionBoxHolder,
                                        private val gridViewLayout: GridViewLayout) {

    /**
     * This is null until addCellEditView runs, and both update methods check it first.
     */
    internal var activeCellEdit: EditText? = null
    internal var cellEditTextSize: Float? = null
    internal var gridMetaData : GridMetaData? = null


    private val cellEditBoundsUseCase = CellEditBoundsUseCase()
    /**
     * One input object is reused across calls. Each call overwrites only the fields it sets, so
     * the other fields keep their earlier values.
     */
    private val cellEditBoundsInput = object: CellEditBoundsUseCase.CellEditBoundsInput(){
        override var borderWidth: Int = 0
        override var canvasWidth: Int = 0
        override var csbHt: Float = 0F
        override var csbLeft: Float = 0F
        override var csbTop: Float = 0F
        override var csbWd: Float = 0F
        override var isRtl: Boolean = false
    }

    internal fun addCellEditView(activeRangeArray : IntArray,
                                 cellContent : CellContent,
                                 cellValue : CharSequence,
                                 cursorSelectionIndex : Int,
                                 alignment : String) {

        activeCellEdit = GridViewUtils.createCellEditView(context, cellContent, canvasCellView.zoom, alignment)
        // The editor is added disabled. Horizontal scrolling keeps long text on one line.
        activeCellEdit?.isEnabled = false
        activeCellEdit?.setScrollBarSize(0)
        activeCellEdit?.setHorizontallyScrolling(true)
        activeCellEdit?.setVerticalScrollBarEnabled(false)
        activeCellEdit?.setHorizontalScrollBarEnabled(true)
        // The text size has density and zoom divided out, then is scaled by 0.75. For example, 48
        // px at density 2 and zoom 1.5 gives 48 / 3 * 0.75 = 12. The result is null if no editor
        // was created.
        cellEditTextSize = activeCellEdit?.getTextSize()?.div((GridViewHolder.instance.deviceDensity * canvasCellView.zoom))?.times(0.75f)
        activeCellEdit?.setText(cellValue)
        activeCellEdit?.setSelection(cursorSelectionIndex)

        val rangeSelectionBox = gridViewLayout.createSelectionBox(activeRangeArray,
                "cell_edit")
        // Registering the box with the holder is what lets updateCellEditView find it later.
        selectionBoxHolder.setCellEditSelectionBox(rangeSelectionBox)
        rangeSelectionBox.hideHandles = true
        rangeSelectionBox.isTouchable = false
        rangeSelectionBox.selectionBoxType = "cell_edit"
        // The tag lets updateCellEditSelectionBox reach the box from the editor alone.
        activeCellEdit?.setTag(rangeSelectionBox)


        cellEditBoundsInput.apply {
            // The dimension resource is read in pixels and truncated to an Int.
            borderWidth = context.resources
                    .getDimension(R.dimen.cell_edit_selection_box_border_weight)
                    .toInt()
            csbLeft = rangeSelectionBox.getmLeft()
            csbTop = rangeSelectionBox.getmTop()
            csbHt = rangeSelectionBox.getHt()
            csbWd = rangeSelectionBox.getWt()
        }

        val cellEditViewBounds = cellEditBoundsUseCase
                .getCellEditViewBounds(cellEditBoundsInput)

        activeCellEdit?.setX(cellEditViewBounds.x)
        activeCellEdit?.setY(cellEditViewBounds.y)
        activeCellEdit?.setWidth(cellEditViewBounds.width)
        activeCellEdit?.setHeight(cellEditViewBounds.height)
        activeCellEdit?.setPadding(0, 0, 0, 0)
        gridViewLayout.addView(activeCellEdit)
        activeCellEdit?.bringToFront()

    }

    /**
     * Without this, updateCellEditView treats the grid as left-to-right.
     */
    fun init(gridMetaData: GridMetaData){
        this.gridMetaData = gridMetaData
    }

    internal fun updateCellEditSelectionBox(rangeArray : IntArray) {
        if (activeCellEdit != null) {
            val ranges = GridViewUtils.getGRange(rangeArray)
            val cellEditSelectionBox = activeCellEdit?.getTag() as CustomSelectionBox
            // If the range array gives no range, the box keeps its old extent. It is still made
            // untouchable with its handles hidden.
            if (ranges != null) {
                cellEditSelectionBox.updateSelectionBox(ranges.startRow, ranges.endRow, ranges.startCol, ranges.endCol)
            }

            cellEditSelectionBox.setIsTouchable(false)
            cellEditSelectionBox.hideHandles(true)
        }
    }

    internal fun updateCellEditView() {
        if (activeCellEdit != null) {
            val selectionBox = selectionBoxHolder.cellEditSelectionBox
            if (selectionBox != null) {

                // Unlike addCellEditView, this also refreshes the canvas width and the RTL flag
                // before computing bounds.
                cellEditBoundsInput.apply {
                    csbLeft = selectionBox.getmLeft()
                    csbTop = selectionBox.getmTop()
                    csbHt = selectionBox.getHt()
                    csbWd = selectionBox.getWt()
                    canvasWidth = canvasCellView.width
                    isRtl = gridMetaData?.renderRtl() ?: false
                }

                val cellEditBounds = cellEditBoundsUseCase
                        .updateCellEditViewBounds(cellEditBoundsInput)
                activeCellEdit?.setX(cellEditBounds.x)
                activeCellEdit?.setY(cellEditBounds.y)
                activeCellEdit?.setWidth(cellEditBounds.width)
                activeCellEdit?.setHeight(cellEditBounds.height)
                activeCellEdit?.invalidate()
            }
        }
    }
}
