/*
 * Keeps the grid layout's selection boxes in step with the workbook state held by the view model:
 * the main selection, the active-cell overlay, the fill-series box, the copy-paste box, and the
 * user-presence, sparkline and lock-cell boxes. Data refreshes come in through
 * updateGridBoundaries and updateGridOnResponse. Both recompute layout boundaries, redraw through
 * updateGridView, repaint headers and ask the presenter for cell data. goToRng clamps a target
 * range, checks its sheet, scrolls through the presenter and then notifies every
 * GridViewManagerEvent in eventListener. Clip events from the event bus and the shared clip object
 * in UserDataContainer decide whether the copy-paste box is shown. The lateinit gridViewLayout
 * must be bound before any member that reaches the layout is called.
 */
package com.zoho.sheet.android.reader.feature.grid

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.annotation.binders.BindView
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.range.type.serverclip.RangeServerClip
import com.zoho.sheet.android.data.workbook.range.type.serverclip.ServerClipUtil
import com.zoho.sheet.android.data.workbook.range.validator.SheetIdValidatorImpl
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.reader.GridUtils.Companion.divideFactor
import com.zoho.sheet.android.reader.GridUtils.Companion.isCol
import com.zoho.sheet.android.reader.GridUtils.Companion.isDeviceRtl
import com.zoho.sheet.android.reader.GridUtils.Companion.isRow
import com.zoho.sheet.android.reader.GridUtils.Companion.multiplyFactor
import com.zoho.sheet.android.reader.base.CopyClipEvents
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl
import com.zoho.sheet.android.reader.feature.grid.helper.GridViewHelper
import com.zoho.sheet.android.reader.feature.imageincell.CellImageView
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialog
import com.zoho.sheet.android.zscomponents.eventbus.Receiver
import javax.inject.Inject

@ActivityScope
class GridViewManager @Inject constructor(owner: LifecycleOwner, viewmodel: GridViewViewModel) : ZSBaseView<GridViewViewModel>(owner, viewmodel) {
    /**
     * Subscribers are notified in list order by goToRng, updateHeaderPaint,
     * updateSelectionBoxPaint and updateSelectionBoxArray; callers add and remove entries
     * directly, and a listener added twice receives each event twice.
     */
    val eventListener = ArrayList<GridViewManagerEvent>()

    /**
     * Every grid call in this class goes through this view, so it must be bound before any method
     * that touches the layout runs.
     */
    @BindView(resId = R.id.gridViewLayout)
    lateinit var gridViewLayout: GridViewLayout

    @Inject
    lateinit var editMode: EditMode

    @Inject
    lateinit var formulaEditMode: FormulaEditMode

    @Inject
    lateinit var gridViewPresenter : GridViewPresenter

    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var formulaBarEnabled: FormulaBarEnabled

    @Inject
    lateinit var cellImageView: CellImageView

    @Inject
    lateinit var rangeSelectionMode: RangeSelectorMode

    @Inject
    lateinit var multiSelectionMode: MultiSelectionMode

    /**
     * Holds the same view model passed to the base class; every workbook read in this class goes
     * through it.
     */
    var viewModel: GridViewViewModel = viewmodel

    /**
     * Used here only for rowHeaderWidth in right-to-left icon placement; cell alignment is read
     * through the presenter's gridMetaData instead.
     */
    @Inject
    lateinit var gridMetaData: GridMetaDataImpl

    /**
     * append faulty range to viewportCells array
     * @param faultyRange List of Range Objects
     * @param viewportCells Array of Viewport cells
     * return array of range merging faulty range and viewport cells
     * */
    private fun getRangeArrayFromList(faultyRange: List<Range<Any>>, viewportCells: IntArray?): IntArray? {
        // Each range is flattened into four ints in the order startRow, startCol, endRow, endCol.
        // Example: faulty ranges (1,2,3,4) and (5,5,5,5) with viewport [0,0,9,9] give
        // [0,0,9,9,1,2,3,4,5,5,5,5].
        var range: IntArray? = null
        // An empty list leaves range null, so the result is null when viewportCells is also null
        // or empty.
        if (faultyRange.isNotEmpty()) {
            range = IntArray(faultyRange.size * 4)
            var i = 0
            for (faultyCells in faultyRange) {
                range[i++] = faultyCells.startRow
                range[i++] = faultyCells.startCol
                range[i++] = faultyCells.endRow
                range[i++] = faultyCells.endCol
            }
        }
        // Viewport cells always come first in the merged array and the faulty ranges follow.
        if (viewportCells != null && viewportCells.isNotEmpty()) {
            if (range != null && range.isNotEmpty()) {
                val viewportFaultyRange = IntArray(viewportCells!!.size + range.size)
                System.arraycopy(viewportCells, 0, viewportFaultyRange, 0, viewportCells.size)
                System.arraycopy(range, 0, viewportFaultyRange, viewportCells.size, range.size)
                return viewportFaultyRange
            }
            // With no faulty ranges, the caller's own viewportCells array is returned as is.
            return viewportCells
        }
        return range
    }

    override fun init() {
    }

    private fun showAlertDialog(alertMsg : String?){
        // The fixed tag allows only one alert of this kind at a time; a second message arriving
        // while the first is still attached is dropped, not queued.
        if (activity.supportFragmentManager.findFragmentByTag("GridViewManagerAlert") != null)
            return
        val alertDialog = ZSAlertDialog()
        alertDialog.setMessage(alertMsg)
        alertDialog.setPositiveActionLabel(R.string.ok)
        alertDialog.show(activity, "GridViewManagerAlert")
    }

    /**
     * Clears the temporary boxes and refreshes the active-cell overlay. It then points the main
     * box at the fill range if one exists, otherwise at the active range. Finally it syncs the
     * copy-paste box with the shared clip. It is reached only through updateSelectionBoxArray
     * outside formula edit mode.
     */
    private fun updateCustomSelectionBoxArray() {
        if (viewModel.workbook.activeSheet != null) {
            gridViewLayout.clearTemporarySelectionBox()
            updateActiveRangeSelection()
            var mainSelectionBox = mainSelectionBox
            val activeSheet = viewModel.workbook.activeSheet
            val fillRange = activeSheet?.activeInfo?.getFillRange()
            // A pending fill range takes precedence over the active range; typing the box
            // "fill_series" makes refreshAllSelectionBox later follow the fill range for it.
            if (fillRange != null) {
                val activeSheet = viewModel.workbook.activeSheet
                val fillRange = activeSheet?.activeInfo?.getFillRange()
                mainSelectionBox.selectionBoxType = "fill_series"
                mainSelectionBox.updateSelectionBox(fillRange!!.getStartRow(), fillRange.getEndRow(), fillRange.getStartCol(), fillRange.getEndCol())
                mainSelectionBox.rangeId = (fillRange?.getProperty() as SelectionProps?)!!.id
            } else {
                val activeSheet = viewModel.workbook.activeSheet
                val range = activeSheet?.activeInfo?.getActiveRange()

                if (range != null) {
                    mainSelectionBox.selectionBoxType = "Selection"
                    // Handles are shown and touch is enabled only outside edit mode; in edit mode
                    // the box keeps whatever handle and touch state it already had.
                    if (!editMode.isVisible) {
                        mainSelectionBox.hideHandles(false)
                        mainSelectionBox.isTouchable = true
                    }
                    mainSelectionBox.updateSelectionBox(range!!.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol())
                    mainSelectionBox.rangeId = (range.getProperty() as SelectionProps?)!!.id
                    // The range is classified as a column header when isCol holds against
                    // maxPermittedRows, as a row header when isRow holds against maxPermittedCols,
                    // and otherwise as a cell selection.
                    var selectionType = if (isCol(viewModel.workbook.activeSheet, range, viewModel.workbook.maxPermittedRows)) ZSheetConstants.COLUMN_HEADER
                                        else if (isRow(viewModel.workbook.activeSheet, range, viewModel.workbook.maxPermittedCols)) ZSheetConstants.ROW_HEADER
                                        else ZSheetConstants.CELL_SELECT
                    // When both isCol and isRow hold, the range spans every row and column
                    // checked, and SHEET_SELECT overrides the earlier choice.
                    selectionType = if (isCol(viewModel.workbook.activeSheet, range, viewModel.workbook.maxPermittedRows) && isRow(viewModel.workbook.activeSheet, range, viewModel.workbook.maxPermittedCols)) ZSheetConstants.SHEET_SELECT else selectionType

                    mainSelectionBox.setSelectionType(selectionType)
                }
            }
            // The clip is drawn only when it exists, its action is not 759, its resource id
            // matches this workbook, its sheet id matches the active sheet, and the shared
            // ServerClipUtil is not flagged isFromPostDocLoad.
            val rangeServerClip = UserDataContainer.getClipObject(viewModel.workbook.remoteZuid)
            val copyPasteSelectionBox = copyPasteBox
            if (rangeServerClip != null && rangeServerClip.action != 759 && viewModel.workbook.resourceId == rangeServerClip.getResourceId()
                    && viewModel.workbook.activeSheet?.associatedName == rangeServerClip.getSheetId() && !UserDataContainer.getInstance().serverClipUtil.isFromPostDocLoad) {
                val rangeServerClip : RangeServerClip = rangeServerClip as RangeServerClip
                // An existing copy-paste box is only moved; a new one is created only when the
                // clip reports a copy selection.
                if (copyPasteSelectionBox != null) {
                    val clipRange = rangeServerClip.combinedRange
                    if (clipRange != null) {
                        // The box is drawn over the sheet's extended range for the clip's bounds,
                        // not over the raw clip range.
                        val extendedRange = viewModel.workbook.activeSheet?.getExtendedRange(clipRange!!.startRow, clipRange.startCol, clipRange.endRow, clipRange.endCol)
                        extendedRange?.let { copyPasteSelectionBox.updateSelectionBox(it!!.startRow, extendedRange.endRow, extendedRange.startCol, extendedRange.endCol) }
                    }
                } else {
                    if(rangeServerClip.hasCopySelection())
                    addCopyPasteBox(rangeServerClip)
                }
            } else if(copyPasteSelectionBox != null){
                // Passing false hides the box but leaves the clip's copy-selection flag untouched,
                // so the box can come back once the clip matches the sheet again.
                removeCopyPasteBox(false)
            }
        }
    }

    /**
     * Add Copy Paste Selection Range
     * @param rangeServerClip
     */
    fun addCopyPasteBox(rangeServerClip: RangeServerClip?) {
        // Shows the box when the clip's rsid equals this client's raw id, or when a remote or
        // published workbook shares the clip's resource id. The clip's sheet must also be the
        // active one. A null clip does nothing. A clip from another source only removes a box that
        // is currently visible.
        ZSLogger.LOGD("COPYPASTE", " activeClientId = " + rangeServerClip?.getResourceId() + " " + viewModel.workbook.resourceId + " " + UserDataContainer.getInstance().getRawClientId(viewModel.workbook.remoteZuid))
        if (rangeServerClip != null) {
            if (((rangeServerClip.rsid != null && rangeServerClip.rsid == UserDataContainer.getInstance().getRawClientId(viewModel.workbook.remoteZuid))) || (viewModel.workbook.isRemote && rangeServerClip.getResourceId().equals(viewModel.workbook.resourceId)) || (viewModel.workbook.isPublishedDoc && rangeServerClip.getResourceId().equals(viewModel.workbook.resourceId))) {
                if (viewModel.workbook.activeSheet?.associatedName == rangeServerClip.getSheetId()) {
                    // Removal must come before the add: removeCopyPasteBox(true) switches copy
                    // selection off, and addCopyPasteSelectionBox switches it back on, so
                    // reversing the order would leave the flag false.
                    removeCopyPasteBox(true)
                    val customSelectionBox = addCopyPasteSelectionBox(rangeServerClip!!.combinedRange)
                    customSelectionBox.setSelectionType(customSelectionBox.selectionType)
                    customSelectionBox.tag = rangeServerClip.getSheetId()
                }
            } else if (copyPasteBox != null && copyPasteBox!!.visibility == View.VISIBLE) {
                removeCopyPasteBox(true)
            }
        }
    }

    val workBook: Workbook
        get() = viewModel.workbook

    /**
     * Add Copy Paste Selection component View
     * @param combinedRange Range
     * @return custom-selection-box instance
     */
    fun addCopyPasteSelectionBox(combinedRange: Range<*>?): CustomSelectionBox {
        // Marks the shared clip's copy selection as enabled before the layout creates the box,
        // then hands the layout the range's flattened array form.
        val serverClip = UserDataContainer.getClipObject(viewModel.workbook.remoteZuid)
        if (serverClip is RangeServerClip) {
            serverClip.setCopySelectionEnabled(true)
        }
        return gridViewLayout.addCopyPasteSelectionBox(GridViewHelper.getRangeArray(combinedRange))
    }

    /**
     * Builds a box through the layout's createSelectionBox; addSelectionBoxView is the separate
     * call that hands an existing box to the layout's addSelectionBox.
     */
    fun addSelectionBox(selectionBoxType: String, range: Range<*>?): CustomSelectionBox {
        return gridViewLayout.createSelectionBox(GridViewHelper.getRangeArray(range), selectionBoxType)
    }

    fun addSelectionBoxView(newSelectionBox: CustomSelectionBox) {
        gridViewLayout.addSelectionBox(newSelectionBox)
    }

    val cellEditSelectionBox: CustomSelectionBox?
        get() = gridViewLayout.getCellEditSelectionBox()

        /**
     * Get Image boundaries for onTap event
     * @param currentSheet [Sheet]
     * @param activeCell active cell or active range
     * @param x
     * @param y
     * @param imageOffset
     * @return args [0] : left offset in float , args [1] : top offset in float ,args [2] : selected column
     */
    fun getIconBoundaryForOnTap(currentSheet: Sheet, activeCell: Range<SelectionProps>, x: Float, y: Float, imageOffset: Float): Array<Any> {
            // Converts sheet coordinates into on-screen pixels for a tapped icon. Scroll offsets
            // lose the freeze pane size, divided by zoom, and are then scaled by zoom. Cells
            // inside a frozen area use the freeze scroll instead. A merged cell is located from
            // the tap point plus scroll; otherwise the active cell's start row and column are
            // used.
            var imageOffset = imageOffset
            val hScroll = currentSheet.viewportBoundaries.horizontalScroll
            val vScroll = currentSheet.viewportBoundaries.verticalScroll
            val freezePaneWidth = gridViewLayout.getFreezePaneWidth()
            val freezePaneHeight = gridViewLayout.getFreezePaneHeight()
            var horizontalFreeze_Scroll = if (currentSheet.freezeColumns > 0) hScroll - divideFactor(freezePaneWidth.toFloat(), currentSheet.zoom) else hScroll
            var verticalFreeze_Scroll = if (currentSheet.freezeRows > 0) vScroll - divideFactor(freezePaneHeight.toFloat(), currentSheet.zoom) else vScroll
            verticalFreeze_Scroll = multiplyFactor(verticalFreeze_Scroll, currentSheet.zoom)
            horizontalFreeze_Scroll = multiplyFactor(horizontalFreeze_Scroll, currentSheet.zoom)
            // A target row inside the frozen rows does not move with the main vertical scroll, so
            // its own verticalFreezeScroll replaces the offset.
            if (currentSheet.freezeRows > 0 && activeCell.startRow < currentSheet.freezeRows) {
                verticalFreeze_Scroll = multiplyFactor(currentSheet.viewportBoundaries.verticalFreezeScroll, currentSheet.zoom)
            }
            if (currentSheet.freezeColumns > 0 && activeCell.startCol < currentSheet.freezeColumns) {
                horizontalFreeze_Scroll = multiplyFactor(currentSheet.viewportBoundaries.horizontalFreezeScroll, currentSheet.zoom)
            }
            var alignment_row = 0
            var alignment_col = 0
            // For a merged cell, the row and column under the tap are found from x and y plus the
            // scroll, converted back to sheet units by divideFactor.
            if (currentSheet.isMergeCell(activeCell.startRow, activeCell.startCol)) {
                alignment_row = currentSheet.getRowHeaderPosition(divideFactor(y + verticalFreeze_Scroll, currentSheet.zoom))
                alignment_col = currentSheet.getColHeaderPosition(divideFactor(x + horizontalFreeze_Scroll, currentSheet.zoom))
            } else {
                alignment_row = activeCell.startRow
                alignment_col = activeCell.startCol
            }
            val calculatedHeight = currentSheet.getRowHeight(alignment_row)
            val iconRowHeight = multiplyFactor(calculatedHeight, currentSheet.zoom)
            // With no cell content, the alignment defaults to BOTTOM_RIGHT_ALIGN and falls into
            // the last branch below.
            val align = gridViewPresenter.gridMetaData.getCellContent(alignment_row,alignment_col)?.getAlign() ?: ZSheetConstants.BOTTOM_RIGHT_ALIGN
            ZSLogger.LOGD("IconIssue","allign : "+align)
            // Example with a scaled row height of 40 and an imageOffset of 6: "top" keeps 6,
            // "center" or "middle" gives 6 + 20 = 26, and any other value replaces the offset with
            // 40.
            if ("top".equals(align, ignoreCase = true)) {
                imageOffset = imageOffset
            } else if ("center".equals(align, ignoreCase = true) || "middle".equals(align, ignoreCase = true)) {
                imageOffset += iconRowHeight / 2
            } else {
                imageOffset = iconRowHeight
            }
            if (currentSheet.isMergeCell(activeCell.startRow, activeCell.startCol)) {
                alignment_row = currentSheet.getRowHeaderPosition(divideFactor(y + verticalFreeze_Scroll, currentSheet.zoom))
                alignment_col = currentSheet.getColHeaderPosition(divideFactor(x + horizontalFreeze_Scroll, currentSheet.zoom))
            } else {
                alignment_row = activeCell.startRow
                alignment_col = activeCell.startCol
            }
            var left = multiplyFactor(currentSheet.getColumnLeft(alignment_col), currentSheet.zoom)
            var width = left + multiplyFactor(currentSheet.getColumnWidth(alignment_col), currentSheet.zoom)
            val workbook = viewModel.workbook.activeSheet
            // Because && binds before ||, the right-to-left layout applies when either the active
            // sheet is RTL or the device is RTL.
            if (workbook != null && workbook.isRtl || isDeviceRtl(activity)) {
                left = multiplyFactor(currentSheet.getColumnLeft(alignment_col), currentSheet.zoom)
                width = gridMetaData.rowHeaderWidth + left
            }
            // In left-to-right layout, left becomes the column's right edge (left plus width)
            // minus the horizontal scroll; in right-to-left layout it is rowHeaderWidth plus the
            // column left, minus the scroll.
            left = width - horizontalFreeze_Scroll
            var top = multiplyFactor(currentSheet.getRowTop(alignment_row), currentSheet.zoom) + imageOffset
            top = top - verticalFreeze_Scroll
            // Returns boxed values in fixed positions (left, top, column index), so callers must
            // cast each entry by its position.
            return arrayOf(left, top, alignment_col)
        }

    /**
     *
     * @param sheetId Sheet id of the range
     * @param rng Range to select
     * @param hiddenRow do check for hidden is it is true
     * @param undo_redo Operation type
     */
    fun goToRng(sheetId: String?, rng: Range<Any>?, hiddenRow: Boolean, undo_redo: Boolean) {
            // A null range returns silently, and no listener hears of it.
            if (rng == null) {
                return
            }
            // The hidden check runs on the range before clamping; the clamping below then changes
            // the caller's range object in place.
            val isHiddenCell = gridViewPresenter.checkForHidden(sheetId, rng)
            if (rng != null) {
                // Clamps to the workbook limits, for example an endRow of 70000 with
                // maxPermittedRows 65536 becomes 65535, and a startRow of -3 becomes 0.
                if (rng.endRow >= viewModel.workbook.maxPermittedRows) {
                    rng.setEndRow(viewModel.workbook.maxPermittedRows - 1)
                }
                if (rng.endCol >= viewModel.workbook.maxPermittedCols) {
                    rng.setEndCol(viewModel.workbook.maxPermittedCols - 1)
                }
                if (rng.startRow < 0) {
                    rng.setStartRow(0)
                }
                if (rng.startCol < 0) {
                    rng.setStartCol(0)
                }
            }
            val box = mainSelectionBox
            ZSLogger.LOGD("RangeSelectorIssue", "is hidden : $isHiddenCell docheck : $hiddenRow range : $rng")
            val activeSheetName = viewModel.workbook.activeSheet?.associatedName
            // The sheet id is validated against the sheet list only when both sheetId and the
            // active sheet name exist; an invalid id shows an alert and stops before any scroll or
            // listener call.
            if (sheetId != null && activeSheetName != null) {
                val sheetList = viewModel.workbook.sheetList
                if (sheetList != null && !SheetIdValidatorImpl(activeSheetName, sheetList).validateSheetId(sheetId)) {
                    showAlertDialog(activity.resources.getString(R.string.invalid_cell_reference))
                    return
                }
            }
            // A hidden target with checking on never scrolls or notifies; the alert is skipped
            // during undo or redo.
            if (isHiddenCell && hiddenRow) {
                if (!undo_redo)
                    showAlertDialog(activity.resources.getString(R.string.goto_hidden_cell_msg))
            } else if (viewModel.workbook.activeSheet != null && sheetId != null && sheetId == viewModel.workbook.activeSheet?.associatedName) {
                val currentSheet = viewModel.workbook.activeSheet
                // On the active sheet, listeners first get a null range, then a scroll happens if
                // needed, and then they get the final range.
                for (listener in eventListener) {
                    listener.updateSelectionEvent(null, sheetId)
                }
                // A full-row range outside the viewport scrolls to its start row while keeping the
                // current start column; a full-column range keeps the current start row; any other
                // range scrolls to its top-left cell when any edge lies outside.
                if (isRow(viewModel.workbook.activeSheet, rng, viewModel.workbook.maxPermittedCols) &&
                        (rng!!.startRow < currentSheet!!.viewportBoundaries.startRow || rng.endRow > currentSheet.viewportBoundaries.endRow)) {
                    gridViewPresenter.scrollToCell(rng.startRow, currentSheet.viewportBoundaries.startCol, false)
                } else if (isCol(viewModel.workbook.activeSheet, rng, viewModel.workbook.maxPermittedRows) &&
                        (rng!!.startCol < currentSheet!!.viewportBoundaries.startCol || rng.endCol > currentSheet.viewportBoundaries.endCol)) {
                    gridViewPresenter.scrollToCell(currentSheet.viewportBoundaries.startRow, rng.startCol, false)
                } else if (!isCol(viewModel.workbook.activeSheet, rng, viewModel.workbook.maxPermittedRows) && !isRow(viewModel.workbook.activeSheet, rng, viewModel.workbook.maxPermittedCols) && rng != null && (
                                rng.startRow < currentSheet!!.viewportBoundaries.startRow
                                        || rng.endRow > currentSheet.viewportBoundaries.endRow
                                        || rng.startCol < currentSheet.viewportBoundaries.startCol
                                        || rng.endCol > currentSheet.viewportBoundaries.endCol)) {
                    gridViewPresenter.scrollToCell(rng.startRow, rng.startCol, false)
                }
                for (listener in eventListener) {
                    listener.updateSelectionEvent(rng, sheetId)
                }
            } else {
                // A different sheet, or a null sheetId, is handed to listeners with the already
                // clamped range so they can switch sheets.
                for (listener in eventListener) {
                    listener.gotoOtherSheetRange(sheetId, rng, hiddenRow)
                }
            }
        }
    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
    }


    @Receiver
    fun onDVErrorEventRecieved(dvErrorEvent : ResponseManager.DVErrorEvent) {
        // Navigates to the error range with hidden checking on and the undo flag off, so a hidden
        // target always shows the hidden-cell alert.
        dvErrorEvent.range?.let {goToRng(it.getSheetId(),dvErrorEvent.range,true,false)}
    }

    /**
     * Handles clip events of this document: shows the copy-paste box when a clip is added,
     * removes it when the clip is removed or pasted.
     */
    @Receiver
    fun receiveServerClipData(copyClipEvents: CopyClipEvents) {
        // Events are accepted when their collabId matches either the workbook's resourceId or its
        // collabId; other actions are ignored, and while a drop is in progress an added clip does
        // not show a box.
        if (copyClipEvents.collabId == viewModel.workbook.resourceId || copyClipEvents.collabId == viewModel.workbook.collabId) {
            val event = copyClipEvents.action
            if (event == CopyClipEvents.COLLAB_EVENT_MSG_CLIP_ADDED) {
                if (!ServerClipUtil.getInstance().isDrop) addCopyPasteBox((UserDataContainer.getClipObject(viewModel.workbook.remoteZuid) as RangeServerClip?))
            } else if (event == CopyClipEvents.COLLAB_EVENT_MSG_CLIP_REMOVED || event == CopyClipEvents.COLLAB_EVENT_MSG_PASTE) {
                removeCopyPasteBox(true)
            }
        }
    }

    /**
     * Re-applies stored ranges to the boxes. In range-selector mode only the "FormulaSelection"
     * and "Selection" boxes are refreshed from their own ranges. Otherwise the cell-edit box, the
     * active-cell overlay and the main box are refreshed from the model, and each temporary box is
     * then handled by its type.
     */
    fun refreshAllSelectionBox() {
        val cellEditSelectionBox = cellEditSelectionBox
        val mWorkbookBoxList = gridViewLayout.getTemporarySelectionBoxArray()
        if (rangeSelectionMode.isVisible) {

            // The temporary box array must be non-null here; the layout is asked for it only once,
            // before the branch.
            val listSize = mWorkbookBoxList!!.size
            for (i in 0 until listSize) {
                val customSelectionBox = mWorkbookBoxList[i]
                if (customSelectionBox.selectionBoxType == "FormulaSelection" || customSelectionBox.selectionBoxType == "Selection") {
                    // The range is rebuilt from the four entries of selectedRange and written
                    // back, so the box is re-laid out over the same cells.
                    val range: Range<Any> = RangeImpl(customSelectionBox.selectedRange?.get(0)!!, customSelectionBox.selectedRange?.get(1)!!, customSelectionBox.selectedRange?.get(2)!!, customSelectionBox.selectedRange?.get(3)!!)
                    customSelectionBox.updateSelectionBox(range.startRow, range.endRow, range.startCol, range.endCol)
                }
            }

        } else {
            if (cellEditSelectionBox != null && viewModel.workbook.activeSheet?.activeInfo?.getActiveCellRange() != null) {
                cellEditSelectionBox.updateSelectionBox(viewModel.workbook.activeSheet?.activeInfo?.getActiveCellRange()?.startRow!!, viewModel.workbook.activeSheet?.activeInfo?.getActiveCellRange()!!.getEndRow(),
                        viewModel.workbook.activeSheet?.activeInfo?.getActiveCellRange()!!.getStartCol(), viewModel.workbook.activeSheet?.activeInfo?.getActiveCellRange()!!.getEndCol())
            }
            updateActiveRangeSelection()
            var mainSelectionBox = mainSelectionBox

            val activeSheet = viewModel.workbook.activeSheet
            val range = activeSheet?.activeInfo?.getActiveRange()

            if (range != null) {
                mainSelectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol())
            }
            var i = 0
            // The loop ends early if the active sheet becomes null during the pass.
            while (i < mWorkbookBoxList!!.size && viewModel.workbook.activeSheet != null) {
                val customSelectionBox = mWorkbookBoxList[i]

                if (customSelectionBox.selectionBoxType == "Selection") {
                    // In multi-selection mode each "Selection" box keeps its own range, is marked
                    // as an active-cell selection and has its handles hidden; outside that mode
                    // every "Selection" box is moved onto the model's active range.
                    if (multiSelectionMode.isVisible) {
                        val range : Range<Any> = RangeImpl(customSelectionBox.selectedRange?.get(0)!!,customSelectionBox.selectedRange?.get(1)!!,customSelectionBox.selectedRange?.get(2)!!,customSelectionBox.selectedRange?.get(3)!!)
                        customSelectionBox.updateSelectionBox(range.startRow,range.endRow,range.startCol,range.endCol)
                        customSelectionBox.isActiveCellSelection = true
                        customSelectionBox.hideHandles(true)
                    } else {
                        val activeSheet = viewModel.workbook.activeSheet
                        val range = activeSheet?.activeInfo?.getActiveRange()
                        ZSLogger.LOGD("movenext", "refreshAllSelectionBox $range")
                        if (range != null) {
                            customSelectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol())
                        }
                    }

                } else if (customSelectionBox.selectionBoxType == "fill_series") {
                    val activeSheet1 = viewModel.workbook.activeSheet
                    val fillRange = activeSheet1?.activeInfo?.getFillRange()
                    if (fillRange != null) {
                        customSelectionBox.updateSelectionBox(fillRange.getStartRow(), fillRange.getEndRow(), fillRange.getStartCol(), fillRange.getEndCol())
                    }
                } else if (customSelectionBox.selectionBoxType == "UserPresenceSelection" || customSelectionBox.selectionBoxType == "UserPresenceEditSelection") {
                    // selectedRange must be non-null for these types; an empty array skips the
                    // box, and a user-presence box is widened through the sheet's
                    // getExtendedRange.
                    if (customSelectionBox.selectedRange?.size!! > 0) {
                        val specificRangeSelection : Range<Any> = RangeImpl(customSelectionBox.selectedRange?.get(0)!!,customSelectionBox.selectedRange?.get(1)!!,customSelectionBox.selectedRange?.get(2)!!,customSelectionBox.selectedRange?.get(3)!!)
                        val range = viewModel.workbook.activeSheet?.getExtendedRange(specificRangeSelection)
                        customSelectionBox.updateSelectionBox(range!!.startRow,range!!.endRow,range!!.startCol,range.endCol)
                    }

                } else if (customSelectionBox.selectionBoxType == "SparklineSelection") {
                    // Sparkline and lock-cell boxes are re-applied to their own unchanged ranges,
                    // with no extension.
                    if (customSelectionBox.selectedRange?.size!! > 0) {
                        val specificRangeSelection : Range<Any> = RangeImpl(customSelectionBox.selectedRange?.get(0)!!,customSelectionBox.selectedRange?.get(1)!!,customSelectionBox.selectedRange?.get(2)!!,customSelectionBox.selectedRange?.get(3)!!)
                        customSelectionBox.updateSelectionBox(specificRangeSelection.startRow,specificRangeSelection.endRow,specificRangeSelection.startCol,specificRangeSelection.endCol)
                    }
                }else if (customSelectionBox.selectionBoxType == "LockcellSelection") {
                    if (customSelectionBox.selectedRange?.size!! > 0) {
                        val specificRangeSelection : Range<Any> = RangeImpl(customSelectionBox.selectedRange?.get(0)!!,customSelectionBox.selectedRange?.get(1)!!,customSelectionBox.selectedRange?.get(2)!!,customSelectionBox.selectedRange?.get(3)!!)
                        customSelectionBox.updateSelectionBox(specificRangeSelection.startRow,specificRangeSelection.endRow,specificRangeSelection.startCol,specificRangeSelection.endCol)
                    }
                }
                i++
            }
            if (copyPasteBox != null) {
                // The copy-paste box is re-fitted to the extended range of its current bounds,
                // matching how updateCustomSelectionBoxArray first placed it.
                var range = viewModel.workbook.activeSheet?.getExtendedRange(copyPasteBox!!.startRow, copyPasteBox!!.startCol, copyPasteBox!!.endRow, copyPasteBox!!.endCol)
                if (range != null) {
                    copyPasteBox!!.updateSelectionBox(range.startRow, range.endRow, range.startCol, range.endCol)
                }
            }
        }
    }

    fun removeActiveRangeSelection() {
        gridViewLayout.removeActiveRangeSelection()
    }

    /**
     * Remove Copy-Paste region
     * @param clearClip If the copy selection of the clip object is to be disabled too
     */
    fun removeCopyPasteBox(clearClip: Boolean) {
        // With clearClip true, setCopySelectionEnabled(false) is also called on the shared clip;
        // with false, only the view is removed and the clip keeps its flag.
        val rangeServerClip = UserDataContainer.getClipObject(viewModel.workbook.remoteZuid)
        if (clearClip && rangeServerClip is RangeServerClip) {
            rangeServerClip.setCopySelectionEnabled(false)
        }
        gridViewLayout.removeCopyPasteBox()
    }

    fun removeSelectionBox(selectionBox : CustomSelectionBox?){
        // A null box is ignored, not passed to the layout.
        if(selectionBox != null)
        gridViewLayout.removeSelectionBox(selectionBox)
    }

    fun setSelectionBoxDragEnabled(enabled: Boolean) {
        // Handles and touch are always switched together, and updateSelectionView then redraws the
        // box with the new state.
        if (!enabled) {
            mainSelectionBox.hideHandles(true)
            mainSelectionBox.setIsTouchable(false)
        } else {
            mainSelectionBox.hideHandles(false)
            mainSelectionBox.setIsTouchable(true)
        }
        ZSLogger.LOGD("CustomSelectionBox", "updating selection box type 336 : "+mainSelectionBox.selectionBoxType)
        mainSelectionBox.updateSelectionView()
    }

    /**
     * Asks the layout on every access and force-unwraps the result, so the layout must already own
     * a main box.
     */
    val mainSelectionBox: CustomSelectionBox
        get() = gridViewLayout.getMainSelectionBox()!!

    fun setSelectionType(selectionType: Int) {
        gridViewLayout.setSelectionType(selectionType)
    }

    /**
     * Update Active Selection Area
     */
    fun updateActiveRangeSelection() {
        val activeCellRange = viewModel.workbook.activeSheet?.activeInfo?.getActiveCellRange()
        val activeRange = viewModel.workbook.activeSheet?.activeInfo?.getActiveRange()
        ZSLogger.LOGD("GridViewManager", "ActiveCellRange : $activeCellRange Active Range : $activeRange editmode : ${editMode.isVisible}")
        // The overlay is drawn only when both ranges exist, the isSubset check between the active
        // range and the active-cell range passes, and edit mode is off; in every other case it is
        // removed.
        if (activeCellRange != null && activeRange != null && activeRange.isSubset(activeCellRange) && !editMode.isVisible) {
            val mainSelectionBox = mainSelectionBox
            val selectionBoxType = mainSelectionBox?.selectionType
                ZSLogger.LOGD("GridViewManager", "activeRangeSelectionAdded : " )
                gridViewLayout.addActiveRangeSelection(GridViewHelper.getRangeArray(activeCellRange))
        } else {
            removeActiveRangeSelection()
        }
    }

    /**
     * Order matters: layout boundaries first, then a redraw of the existing boxes and grid, then
     * the headers, and only then, if asked, a fresh cell-data request. Any exception is logged and
     * swallowed, so the steps after the failing one are silently skipped.
     */
    fun updateGridBoundaries(layoutChanged: Boolean , recalculateSelectionBox : Boolean) {
        ZSLogger.LOGD("GridViewManager","updateGridBoundaries : "+layoutChanged)
        try {
            gridViewLayout.updateGridBoundaries()
            ZSLogger.LOGD("GridViewManager","updateGridBoundaries !! : "+layoutChanged)
            updateGridView(layoutChanged,false)
            updateHeaderPaint()
            if(recalculateSelectionBox) {
                gridViewPresenter.getCellData()
            }
        }
        catch (exe: Exception) {
            ZSLogger.LOGD("GridViewManager","updateGridBoundaries !! exception !!! : "+layoutChanged)
            exe.printStackTrace()
        }

    }

    /**
     * update grid layout after new cell data is fetched
     * @param pairValue first: whether the whole grid is recalculated, second: viewport cells to refresh
     * @param faultyRange list of range faulty range
     * */
    fun updateGridOnResponse(pairValue : Pair<Boolean?,IntArray?>? , faultyRange:List<Range<Any>>?){
        // A null pair does nothing. The first value must be non-null, and when it is false,
        // faultyRange must be non-null too.
        pairValue?.let {
            gridViewLayout.updateGridBoundaries()
            val isSheetNameChanged: Boolean? = it.first
            if(isSheetNameChanged!!) {
                updateGridView(isSheetNameChanged, false)
            }else{
                gridViewLayout.updateAllSelectionBoxView()
                gridViewLayout.refreshGridOnDataChange(getRangeArrayFromList(faultyRange!!,it.second))
                gridViewPresenter.updateFormularBarContent()
            }
            // Headers are repainted and cell data is requested on both branches.
            updateHeaderPaint()
            gridViewPresenter.getCellData()
        }

    }

    /**
     * isCallStartEdit true recomputes every box from the model through refreshAllSelectionBox,
     * while false only asks the layout to redraw the boxes it has. isCalTrailHappenedConsidered
     * true runs a data-change update plus an image refresh, while false only invalidates. The
     * formula bar is updated either way.
     */
    fun updateGridView(isCalTrailHappenedConsidered: Boolean, isCallStartEdit: Boolean) {
        if (isCallStartEdit) {
            refreshAllSelectionBox()
        } else {
            gridViewLayout.updateAllSelectionBoxView()
        }
        if (isCalTrailHappenedConsidered) {
            gridViewLayout.updateGridOnDataChange()
            cellImageView.refreshData()
        } else {
            gridViewLayout.invalidateGridView()
        }
        gridViewPresenter.updateFormularBarContent()
    }

    /**
     * All callbacks default to no-ops, so a subscriber overrides only the events it needs.
     */
    abstract class GridViewManagerEvent{
        /**
         * Called by goToRng with the clamped, non-null range when the target is not the active
         * sheet or sheetId is null.
         */
        open fun gotoOtherSheetRange(sheetId: String?, rng: Range<Any>, hiddenRow: Boolean) {}

        /**
         * Receives a null range first and then the target range for each same-sheet goToRng.
         */
        open fun updateSelectionEvent(rng: Range<Any>?, sheetId: String?) {}

        open fun updateFormulaBarContent() {}

        /**
         * updateSelectionBoxArray always passes false for onFillSeriesDragging.
         */
        open fun onSelectionBoxArrayUpdate(onFillSeriesDragging: Boolean, isInFormulaMode : Boolean){}
    }

    fun updateHeaderPaint() {
        gridViewLayout.updateHeaderPaint()
        // Repainting the headers also triggers updateFormulaBarContent on every listener.
        for (listener in eventListener) {
            listener.updateFormulaBarContent()
        }
    }

    fun updateMainSelectionOnEdit() {
        var mainSelectionRange = GridViewHelper.getRangeFromArray(mainSelectionBox.selectedRange)
        // The main box is hidden when the selection is a single cell or starts at a merged cell,
        // unless formula edit mode is on; the overlay refresh after it removes the overlay while
        // edit mode is visible.
        if (mainSelectionRange != null &&
            (mainSelectionRange.isSingleCell || viewModel.workbook.activeSheet != null && viewModel.workbook.activeSheet?.isMergeCell(mainSelectionRange.startRow, mainSelectionRange.startCol)!!)) {
            if (!formulaEditMode.isFormulaEditMode) {
                gridViewLayout.hideMainSelectionBox()
            }
        }
        updateActiveRangeSelection()
    }

    fun updateSelectionBoxArray() {
        // Boxes are rebuilt only outside formula edit mode, but listeners are notified in both
        // modes with the current mode flag.
        if (!formulaEditMode.isFormulaEditMode) updateCustomSelectionBoxArray()
        for (listener in eventListener) {
            listener.onSelectionBoxArrayUpdate(false, formulaEditMode.isFormulaEditMode)
        }
    }

    fun updateSelectionBoxPaint() {
        gridViewLayout.updateSelectionBoxPaint()
        for (listener in eventListener) {
            listener.updateFormulaBarContent()
        }
    }

    /**
     * Add Copy-Paste region
     * @param combinedRange [Range] region
     * @param sheetId sheet Id
     */
    fun addCopyPasteBox(combinedRange: Range<*>?, sheetId: String) {
        // Unlike the clip-based overload, this one compares activeSheetId rather than
        // associatedName and does no client-ownership check; it keeps the same remove-before-add
        // order.
        ZSLogger.LOGD("COPYPASTE", " activeClientId = " + UserDataContainer.getInstance().getRawClientId(viewModel.workbook.remoteZuid))
        if (viewModel.workbook.activeSheetId == sheetId) {
            removeCopyPasteBox(true)
            val customSelectionBox = addCopyPasteSelectionBox(combinedRange)
            customSelectionBox.setSelectionType(customSelectionBox.selectionType)
            customSelectionBox.tag = sheetId
        }
    }

    /**
     * Read from the layout on each access, so every copyPasteBox!! in refreshAllSelectionBox
     * queries the layout again.
     */
    val copyPasteBox: CustomSelectionBox?
        get() = gridViewLayout.getCopyPasteBox()
}
