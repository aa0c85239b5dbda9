/*
 * Draws the extra selection boxes of a multi-range selection on the grid and keeps them in step
 * with the active sheet's stored ranges. Boxes are added from three places: a tap that moves the
 * main selection, the selection view's multi-range-added event, and the grid manager's box-array
 * refresh. The last of these rebuilds a box for each stored range except the active one. Every box
 * is tagged "Selection", which lets them be cleared together. Undo and redo replace a sheet's
 * stored ranges and then trigger that same refresh.
 */
package com.zoho.sheet.android.reader.feature.multirange

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.R
import com.zoho.sheet.android.annotation.binders.BindView
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.IDGenerator
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.ole.OlePresenter
import com.zoho.sheet.android.reader.feature.selection.OnTapListener
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject
import javax.inject.Named

@ActivityScope
open class MultiRangeSelectionView @Inject constructor(
    owner: LifecycleOwner, viewModel: MultiRangeSelectionViewModel
) :
    ZSBaseView<MultiRangeSelectionViewModel>(owner, viewModel) {

    @BindView(resId = R.id.gridViewLayout)
    lateinit var gridViewLayout: GridViewLayout

    /**
     * Holds the same instance the base view receives and is read for the workbook and the switch
     * state.
     */
    var viewModel: MultiRangeSelectionViewModel = viewModel

    @Inject
    lateinit var gridViewManager: GridViewManager

    @Inject
    lateinit var olePresenter: OlePresenter

    @Inject
    @Named("rid")
    lateinit var resourceId: StringBuffer

    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var editMode: EditMode

    @Inject
    lateinit var functionBarView: FunctionBarView

    @Inject
    lateinit var multiSelectionMode: MultiSelectionMode

    @Inject
    lateinit var formulaEditMode: FormulaEditMode

    /**
     * Only rebuilds the box array while multi-selection mode is visible, so an inactive mode
     * leaves the grid's boxes untouched.
     */
    override fun init() {
        if (this.multiSelectionMode.isVisible) {
            gridViewManager.updateSelectionBoxArray()
        }
    }

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {

    }

    /**
     * The injector calls this after field injection, so the mode flags and grid manager used
     * inside the listeners are already set.
     */
    @Inject
    fun initOnTapListener(selectionView: SelectionView) {
        selectionView.tapListener.add(object: OnTapListener.BeforeSetTapSelection{
            override fun beforeSetTapSelection(): CustomSelectionBox? {
                // Runs only in multi-selection mode outside formula editing; otherwise null is
                // returned and no box is added.
                if (multiSelectionMode.isVisible && !formulaEditMode.isFormulaEditMode) {
                    val customSelectionBox = mainSelectionBox
                    // The copy keeps the new range fixed after the main box moves to the tapped
                    // cell.
                    val selectedRange = customSelectionBox.selectedRange.clone()
                    val customSelectionRange: Range<SelectionProps?> =
                        RangeImpl(selectedRange[0], selectedRange[1], selectedRange[2], selectedRange[3])
                    // A main box without a range id gets no extra box, but it is still returned.
                    if (customSelectionBox.rangeId != null) {
                        addMultiRangeSelectionCsb(
                            customSelectionRange,
                            customSelectionBox.rangeId!!
                        )
                    }

                    return customSelectionBox
                }

                return null
            }

        })

        selectionView.eventListeners.add(object : SelectionView.SelectionViewListener() {
            override fun onMultiRangeAdded(range: Range<*>, rangeId: Int) {
                super.onMultiRangeAdded(range, rangeId)
                addMultiRangeSelectionCsb(range, rangeId)
            }
        })

    }

    /**
     * Read fresh from the layout on each access, so it needs the bound grid layout.
     */
    val mainSelectionBox: CustomSelectionBox
        get() {
            return gridViewLayout.getMainSelectionBox()
        }

    fun isMultiSelectionViewVisible(): Boolean {
        return viewModel.multiSelectionSwitchState
    }


    /**
     * Returns an existing box instead of adding a duplicate, but it checks only the last temporary
     * box. A box identical to an earlier one in the array is therefore still added.
     */
    fun addMultiRangeSelectionCsb(
        range: Range<*>,
        rangeId: Int
    ): CustomSelectionBox {

        if (gridViewLayout.getTemporarySelectionBoxArray().size > 0) {
            val lastCustomSelectionBox: CustomSelectionBox =
                gridViewLayout.getTemporarySelectionBoxArray()
                    .get(gridViewLayout.getTemporarySelectionBoxArray().size - 1)
            val selectedRange = lastCustomSelectionBox.selectedRange
            val lastCustomSelectionRange: Range<SelectionProps?>? =
                RangeImpl(selectedRange[0], selectedRange[1], selectedRange[2], selectedRange[3])
            // A box with an id matches on either id or range; a box without an id matches on range
            // alone.
            if(lastCustomSelectionBox.rangeId != null){
                if (lastCustomSelectionBox.rangeId == rangeId || lastCustomSelectionRange!!.isEquals(
                        range
                    )
                )
                    return lastCustomSelectionBox
            }
            else{
                if (lastCustomSelectionRange!!.isEquals(range)) {
                    return lastCustomSelectionBox
                }
            }
        }
        val customSelectionBox: CustomSelectionBox =
            gridViewManager.addSelectionBox("Selection", range)

        customSelectionBox.selectionBoxType = "Selection"
        // The later checks override the earlier ones. For example, a range that is both a full
        // column and a full row becomes SHEET_SELECT, even though the row check alone would give
        // ROW_HEADER.
        var selectionType = ZSheetConstants.CELL_SELECT
        selectionType = if (GridUtils.isCol(
                viewModel.workbook.activeSheet,
                range,
                viewModel.workbook.getMaxPermittedRows()
            )
        ) ZSheetConstants.COLUMN_HEADER else selectionType
        selectionType = if (GridUtils.isRow(
                viewModel.workbook.activeSheet,
                range,
                viewModel.workbook.getMaxPermittedCols()
            )
        ) ZSheetConstants.ROW_HEADER else selectionType
        selectionType = if (GridUtils.isCol(
                viewModel.workbook.activeSheet,
                range,
                viewModel.workbook.getMaxPermittedRows()
            )
            && GridUtils.isRow(
                viewModel.workbook.activeSheet,
                range,
                viewModel.workbook.getMaxPermittedCols()
            )
        ) ZSheetConstants.SHEET_SELECT else selectionType
        customSelectionBox.selectionType = selectionType
        // The box is marked non-touchable with hidden handles, so it stays a fixed marker and the
        // user cannot drag it.
        customSelectionBox.rangeId = rangeId
        customSelectionBox.isTouchable = false
        customSelectionBox.isActiveCellSelection = true
        customSelectionBox.hideHandles(true)
        gridViewManager.addSelectionBoxView(customSelectionBox)

        customSelectionBox.updateSelectionView()

        return customSelectionBox
    }

    /**
     * Removes only boxes of type "Selection" and leaves the others in place; an empty array just
     * causes a repaint.
     */
    fun clearMultiRangeSelectionBox() {
        val selectionBoxArray: MutableList<CustomSelectionBox> =
            gridViewLayout.getTemporarySelectionBoxArray()
        // Removing through the iterator avoids modifying the list while looping over it.
        val it = selectionBoxArray.iterator()
        while (it.hasNext()) {
            if (it.next().selectionBoxType == ("Selection")) {
                it.remove()
            }
        }
        gridViewLayout.updateSelectionBoxPaint()
    }

    /**
     * Also injector-called; this registers the refresh handler that recreates boxes from the
     * active sheet's stored ranges.
     */
    @Inject
    fun attachListeners() {
        gridViewManager.eventListener.add(object: GridViewManager.GridViewManagerEvent(){
            override fun onSelectionBoxArrayUpdate(isInEditMode: Boolean, inFormulaEditMode: Boolean) {
                super.onSelectionBoxArrayUpdate(isInEditMode, inFormulaEditMode)
                if(!multiSelectionMode.isVisible || formulaEditMode.isFormulaEditMode){
                    return
                }
                // A missing sheet or active info gives null here, and the handler then does
                // nothing.
                val ranges: List<Range<SelectionProps>?>? = viewModel.workbook.activeSheet?.activeInfo?.getRanges()
                if (ranges == null) {
                    return
                }
                for(range1 in ranges){
                    if(range1?.property != null) {
                        ZSLogger.LOGD("MultiSelectionView","updateCsbEvent "+range1.property!!.id+"  "+ viewModel.workbook.activeSheet?.activeInfo?.getActiveRange()?.property!!.id)
                        // Ranges whose id matches the active range are skipped, and ranges without
                        // a property are ignored.
                        if (viewModel.workbook.activeSheet?.activeInfo?.getActiveRange()?.property!!.id != range1.property!!.id) {
                            addMultiRangeSelectionCsb(range1, range1.property!!.id)
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns the active range of the chosen sheet as a sheet-qualified range, or null if that
     * sheet is not active.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateSelectionOnUndoRedo(rangeList : ArrayList<WRange<Any>> ): WRange<Any>? {
        // Prefer the active sheet if any range lies on it, otherwise the sheet of the last range
        var activeSheetId: String? = viewModel.workbook.activeSheet?.associatedName
        // Example: with ranges on sheets "A" then "B" and active sheet "C", "B" is chosen. An
        // empty list keeps the active sheet.
        for(wRange in rangeList){
            if(wRange.getSheetId() == viewModel.workbook.activeSheet?.associatedName) {
                activeSheetId = viewModel.workbook.activeSheet?.associatedName
                break
            }
            activeSheetId = wRange.getSheetId()
        }

        val sheet: Sheet? = viewModel.workbook.getSheet(activeSheetId)
        // Old ranges are dropped first, so only the restored ranges remain on the sheet.
        sheet?.activeInfo?.clearRanges()

        for(updatedRange in rangeList){
            if(updatedRange.getSheetId().equals(activeSheetId) && sheet != null){
                // Each restored range gets a fresh id, so earlier ids are not reused.
                sheet.activeInfo?.addSelection(updatedRange as Range<SelectionProps>, IDGenerator.get(), "Selection")
            }
        }

        if(activeSheetId.equals(viewModel.workbook.activeSheet?.associatedName)){
            // Runs at once if already on the UI thread; otherwise it is posted and may happen
            // after the return.
            activity.runOnUiThread { gridViewManager.updateSelectionBoxArray() }
            val activeInfo = sheet?.activeInfo
            if(activeInfo != null) {
                val actRange: Range<SelectionProps>? = activeInfo.getActiveRange()
                if(actRange != null) {
                    return if (activeSheetId != null) WRangeImpl(activeSheetId, actRange.startRow,
                        actRange.startCol, actRange.endRow, actRange.endCol) else null
                }
            }
            return null
        }
        return null
    }
}
