/*
 * Connects the spreadsheet grid layout to the workbook model and relays scrolling, painting,
 * header, freeze and selection-box calls to the layout. Before each data request, the layout's
 * current viewport is copied onto the active sheet. getCellData then sends that viewport to
 * viewModel.fetchDataAction. The result comes back through the observer registered in init, which
 * refreshes grid info and hides the loading bar for a non-empty fetch, or moves the bitmap cache
 * window for a prefetch. Scroll and fetch hooks are announced to viewPresenterCallbacks, and every
 * repaint tells contentUpdateListeners to refresh their content.
 */
package com.zoho.sheet.android.reader.feature.grid

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.annotation.binders.BindView
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.reader.feature.FetchDataUtil
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl
import com.zoho.sheet.android.reader.feature.grid.data.SheetMetaDataImpl
import com.zoho.sheet.android.reader.feature.grid.helper.GridViewHelper
import com.zoho.sheet.android.reader.feature.imageincell.CellImageView
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled
import com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import javax.inject.Inject
import javax.inject.Named

/**
 * Injected fields and bound views are lateinit, so every method here assumes injection and view
 * binding have already run; otherwise the first access throws.
 */
@ActivityScope
class GridViewPresenter @Inject constructor(owner: LifecycleOwner, var viewModel: GridViewViewModel) : ZSBaseView<GridViewViewModel>(owner, viewModel) {

    /**
     * Hooks run after scrolls and after each data request; the list keeps duplicates, and removal
     * drops only the first matching entry.
     */
    var viewPresenterCallbacks: MutableList<GridViewPresenterCallbacks> = ArrayList(5)

    @Inject
    lateinit var sheetMetaData: SheetMetaDataImpl

    @Inject
    lateinit var gridMetaData: GridMetaDataImpl

    @BindView(resId = R.id.spreadsheet_grid_view)
    lateinit var gridViewLayout: GridViewLayout

    @BindView(resId = R.id.sheet_layout)
    lateinit var sheetLayout: ViewGroup

    @Inject
    lateinit var activity: AppCompatActivity

    @BindView(resId = R.id.spreadsheet_loading_progress_bar)
    lateinit var spreadsheetLoadingProgressBar: View

    @Inject
    lateinit var headersEnabled: HeadersEnabled

    @Inject
    lateinit var formulaEditMode: FormulaEditMode

    @Inject
    lateinit var cellImageView: CellImageView

    /**
     * The injected buffer is read each time getResourceId is called, so later changes to its
     * contents show up in the returned string.
     */
    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer

    /**
     * updateFormularBarContent calls each entry after hideHeaders, invalidateView, updateGridPaint
     * and updateGridView.
     */
    var contentUpdateListeners: MutableList<ContentUpdateListeners> = mutableListOf()


    /**
     * Only a task status of 1 is acted on; every other status falls into the empty branch and is
     * ignored.
     */
    private val fetchdataActionObserver = object : Observer<FetchDataTask> {
        override fun onChanged(task: FetchDataTask) {
            if (task != null) {
                when (task.taskStatus) {
                    1->{
                        // Only request code 200 leads to a grid update; -2 is logged, and any
                        // other code is dropped silently.
                        if(task.result.requestCode == 200) {
                            if(task.result.isFetch) {
                                // A non-empty response refreshes the grid; an empty string does
                                // nothing; a null response only hides the editor progress bar.
                                if (task.result.response != null && task.result.response?.length != 0) {
                                    onCompleteAction()
                                }else {
                                    if (task.result.response == null) {
                                        // This progress bar is looked up on the activity each time
                                        // rather than being a bound field.
                                        val progressBar = activity.findViewById<FrameLayout>(R.id.editor_loading_progress_bar)
                                        if (progressBar!!.visibility == View.VISIBLE) {
                                            progressBar!!.visibility = View.GONE
                                        }
                                    }
                                }
                            } else if (task.result.isPrefetch) {
                                // A prefetch result does not redraw anything; it only moves the
                                // layout's bitmap cache to the returned boundary range.
                                if(task.result.boundaryRange != null) {
                                    updateBitmapCacheRange(task.result.boundaryRange)
                                }
                            }
                            
                        } else if(task.result.requestCode == -2) {
                            ZSLogger.LOGD("GridViewPresenter", "exception on fetch data ")
                        }
                    }
                    else->{}
                }
            }
        }
    }

    /**
     * The grid info refresh is posted to the UI thread. Whether scrolling is in progress is
     * checked on the calling thread when this runs, so if the grid is scrolling the loading bar
     * stays visible until a later completion.
     */
    fun onCompleteAction() {
        activity.runOnUiThread(Runnable {updateGridInfo() })
        if (gridViewLayout.isViewScrolling() == false) {
            activity.runOnUiThread(Runnable {
                if (spreadsheetLoadingProgressBar.visibility == View.VISIBLE) {
                    spreadsheetLoadingProgressBar.visibility = View.GONE

                }
            })
        }
        ZSLogger.LOGD("tag", " updateGrid Fetchdata >> updateData after onData ")
    }

    /**
     * Copies the layout's boundaries onto the active sheet and does nothing when there is no
     * active sheet. Row and column ranges, freeze ranges and scroll offsets go into
     * viewportBoundaries; the pane values go into cachedViewportBoundaries. While the editor
     * loading bar is still visible, the sheet's stored scroll offsets are first written back into
     * the layout's boundaries object before anything is overwritten.
     */
    private fun setViewportBoundaries(viewportBoundaries: ViewportBoundaries){
        val sheet = viewModel.workbook.activeSheet
        sheet?.let {
            val progressBar = activity.findViewById<FrameLayout>(R.id.editor_loading_progress_bar)
            if (progressBar != null && progressBar.visibility == View.VISIBLE) {
                updatePersistedPositions(it.viewportBoundaries)
            }
            it.viewportBoundaries.startRow = viewportBoundaries.startRow
            it.viewportBoundaries.startCol = viewportBoundaries.startCol
            it.viewportBoundaries.endRow = viewportBoundaries.endRow
            it.viewportBoundaries.endCol = viewportBoundaries.endCol
            it.viewportBoundaries.freezeEndCol = viewportBoundaries.freezeendCol
            it.viewportBoundaries.freezeStartCol = viewportBoundaries.freezestartCol
            it.viewportBoundaries.freezeStartRow = viewportBoundaries.freezeStartRow
            it.viewportBoundaries.freezeEndRow = viewportBoundaries.freezeendRow
            it.viewportBoundaries.horizontalScroll = viewportBoundaries.horizontalScroll
            it.viewportBoundaries.verticalScroll = viewportBoundaries.verticalScroll
            it.viewportBoundaries.horizontalFreezeScroll = viewportBoundaries.horizontalFreezeScroll
            it.viewportBoundaries.verticalFreezeScroll = viewportBoundaries.verticalFreezeScroll
            it.cachedViewportBoundaries.startColPane = viewportBoundaries.startColPane
            it.cachedViewportBoundaries.startRowPane = viewportBoundaries.startRowPane
            it.cachedViewportBoundaries.endColPane = viewportBoundaries.endColPane
            it.cachedViewportBoundaries.endRowPane = viewportBoundaries.endRowPane
            it.cachedViewportBoundaries.freezeEndRowPane = viewportBoundaries.freezeEndRowPane
            it.cachedViewportBoundaries.freezeEndColPane = viewportBoundaries.freezeEndColPane
            it.cachedViewportBoundaries.freezeStartRowPane = viewportBoundaries.freezeStartRowPane
            it.cachedViewportBoundaries.freezeStartColPane = viewportBoundaries.freezeStartColPane
        }
    }

    /**
     * Only the four scroll offsets are pushed into the layout's boundaries; row and column ranges
     * are left as the layout has them.
     */
    private fun updatePersistedPositions(viewportBoundaries: com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries) {
        val gridViewBoundaries = gridViewLayout.getViewportBoundaries()
        gridViewBoundaries.verticalScroll = viewportBoundaries.verticalScroll
        gridViewBoundaries.horizontalScroll = viewportBoundaries.horizontalScroll
        gridViewBoundaries.verticalFreezeScroll = viewportBoundaries.verticalFreezeScroll
        gridViewBoundaries.horizontalFreezeScroll = viewportBoundaries.horizontalFreezeScroll
    }

    fun addGridScrollListener(listener: GridViewPresenterCallbacks) {
        viewPresenterCallbacks.add(listener)
    }

    /**
     * Returns whatever value the layout reports after applying the horizontal offset.
     */
    fun addHorScroll(x: Float): Float {
        return gridViewLayout.addHorScroll(x)
    }

    fun addVerScroll(y: Float): Float {
        return gridViewLayout.addVerScroll(y)
    }


    fun changeGridDirection() {
        gridViewLayout.changeGridDirection()
    }

    //This method is used to check whether the given range is hidden
    fun checkForHidden(sheetId: String?, rng: Range<*>): Boolean {
        val sheet = viewModel.workbook.getSheet(sheetId)
        if (sheet != null && sheet.isHidden) {
            return true
        } else if (sheet != null) {
            val orderedRange = rng.orderedRange
            if (orderedRange!!.rowSpan == 0 && sheet.isRowHidden(orderedRange.startRow) ||
                    orderedRange.colSpan == 0 && sheet.isColumnHidden(orderedRange.startCol)) {
                return true
            }
            // For a wider range, the result is true when every row or every column in it is
            // hidden. Example: rows 2 to 4 and columns 1 to 3 with row 3 and column 2 visible
            // gives false at column 2.
            if (orderedRange.rowSpan > 0 || orderedRange.colSpan > 0) {
                // Despite its name, this flag becomes true as soon as any row in the range is
                // visible.
                var areAllRowsHidden = false
                for (i in orderedRange.startRow..orderedRange.endRow) {
                    if (!sheet.isRowHidden(i)) {
                        areAllRowsHidden = true
                    }
                }

                // Returns false at the first visible column when some row is visible; if every row
                // is hidden, each column takes the first branch and the loop returns true at
                // endCol.
                for (j in orderedRange.startCol..orderedRange.endCol) {
                    if (sheet.isColumnHidden(j) || !areAllRowsHidden) {
                        if (j == orderedRange.endCol) {
                            return true
                        }
                    } else {
                        return false
                    }
                }
                return true
            }
        } else {
            return false
        }
        // Reached only when both spans are zero and neither the row nor the column is hidden.
        return false
    }

    fun clearPainting() {
        gridViewLayout.stopAllPaintingThreads()
    }

    fun clearSelectionBox() {
        gridViewLayout.clearTemporarySelectionBox()
    }

    /**
     * The shared counter goes up before each request, so each fetch carries a new sequence number.
     * The mobile-view flag is "true" except in formula edit mode. With no active sheet no request
     * is sent, but sparkline callbacks still run.
     */
    fun getCellData() {
        FetchDataUtil.fetchDataCounter++
        var isMobileViewoption = "false"
        if(!formulaEditMode.isFormulaEditMode) {
            isMobileViewoption = "true"
        }
        getViewportBoundaries()?.let {
            viewModel.fetchDataAction(isMobileViewoption, FetchDataUtil.fetchDataCounter, it)
        }

        viewPresenterCallbacks.forEach { gridViewPresenterCallbacks ->
            gridViewPresenterCallbacks.fetchSparklineData()
        }
    }

    fun getColLayoutHeight():Float{
        return gridMetaData.colHeaderHeight
    }

    fun getColumnHeaderWidth(): Int {
        return gridViewLayout.getColumnHeaderWidth()
    }

    fun getContentBitmap(startRow: Int, endRow: Int, startCol: Int, endCol: Int): Bitmap? {
        return gridViewLayout.getContentBitmap(startRow, endRow, startCol, endCol)
    }

    fun getCurrentSheet(): Sheet? {
        return viewModel.workbook.activeSheet
    }

    fun getFreezePaneHeight(): Int {
        return gridViewLayout.getFreezePaneHeight()
    }

    fun getFreezePaneWidth(): Int {
        return gridViewLayout.getFreezePaneWidth()
    }

    fun getFreezedPane(): Int {
        val sheet = viewModel.workbook.activeSheet
        return GridViewHelper.getFreezedPane(sheet)
    }

    /**
     * Row header width is subtracted from the total grid width, and toInt truncates any fraction
     * toward zero.
     */
    fun getGridAreaWd():Int{
        return (gridViewLayout.getGridWidth() - gridViewLayout.getRowHeaderWidth()).toInt()
    }

    fun getGridHeight(): Int {
        return gridViewLayout.getGridHeight()
    }

    fun getGridWidth(): Int {
        return gridViewLayout.getGridWidth()
    }

    fun getMainSelectionBox(): CustomSelectionBox {
        return gridViewLayout.getMainSelectionBox()
    }

    /**
     * Returns 0 when there is no active sheet; otherwise the helper works it out from the sheet
     * and grid metadata.
     */
    fun getMinHorizontalScroll(): Float {
        var minHorizontalScroll = 0.0F
        if(viewModel.workbook.activeSheet != null)
            minHorizontalScroll = GridViewHelper.getMinHorizontalScroll(viewModel.workbook.activeSheet!!, gridMetaData)
        return minHorizontalScroll
    }

    fun getMinVerticalScroll():Float{
        var minverticalScroll = 0.0F
        viewModel.workbook.activeSheet?.let{
            minverticalScroll = GridViewHelper.getMinVerticalScroll(it, gridMetaData)
        }
        return minverticalScroll
    }

    fun getResourceId(): String {
        return rid.toString()
    }

    fun getRowHeaderWidth(): Float {
        return gridViewLayout.getRowHeaderWidth()
    }

    fun getRowLayoutWidth(): Float {
        return gridMetaData.rowHeaderWidth
    }

    /**
     * This has a side effect: it syncs the active sheet from the layout before returning. It
     * returns the sheet's boundaries object itself, or null when no sheet is active.
     */
    fun getViewportBoundaries(): com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries? {
        updateViewportBoundaries()
        return viewModel.workbook.activeSheet?.viewportBoundaries
    }

    fun getWorkBook(): Workbook {
        return viewModel.workbook
    }

    /**
     * With refresh set, cell data is fetched again for the new layout; the formula bar listeners
     * are notified either way.
     */
    fun hideHeaders(hideHeaders: Boolean, refresh: Boolean) {
        gridViewLayout.hideHeaders(hideHeaders, refresh)
        if (refresh) {
            getCellData()
        }
        updateFormularBarContent()
    }

    fun hideResizeImg(){
        gridViewLayout.hideResizeImg()
    }

    fun hideScrollBars() {
        gridViewLayout.hideScrollBars()
    }

    /**
     * Registers the fetch observer against the activity first, then gives the layout its grid and
     * sheet metadata.
     */
    override fun init() {
        viewModel.fetchDataObserver.observe(activity, fetchdataActionObserver)
        gridViewLayout.setData(gridMetaData, sheetMetaData)
    }

    /**
     * Painting threads are stopped before the layout gets its data again, and cell images are
     * refreshed afterward.
     */
    fun initViews() {
        clearPainting()
        gridViewLayout.setData(gridMetaData, sheetMetaData)
        cellImageView.refreshData()
    }

    fun invalidateView() {
        gridViewLayout.drawGrid()
        updateFormularBarContent()
    }

    fun isScrolling(): Boolean {
        return gridViewLayout.isViewScrolling()
    }

    /**
     * The layout is torn down before the base class cleanup runs.
     */
    override fun onDestroy() {
        gridViewLayout.onViewDestroy()
        super.onDestroy()
    }

    /**
     * The resize image is hidden only for workbooks that are not offline.
     */
    override fun onNetworkDisconnected() {
        super.onNetworkDisconnected()
        if(!getWorkBook().isOffline){
            hideResizeImg()
        }
    }


    override fun onPropertyChanged(sender: Observable, propertyId: Int) {

    }

    /**
     * Any saved state marks an orientation change. scrollToSelectionBox or scrollToSelectionBoxEnd
     * later use this flag, run updateAfterRotation and then clear it.
     */
    override fun onRestoreInstanceState(state: Bundle?) {
        super.onRestoreInstanceState(state)
        viewModel.isOrientationChange = state != null
    }

    /**
     * Walks the active cell's row to the right and then to the left. For each cell with content,
     * it asks which source column overlays that cell and repaints it. Each walk stops at the first
     * cell with content whose source is -1; cells without content are skipped, not treated as an
     * end.
     */
    fun redrawCellOverlayCells(actCell: Range<SelectionProps>?) {
        var redraw = false
        // overlay source column read last, and the last one that was valid
        var sourceCol = -1
        var lastSourceCol = -1
        if (actCell != null) {
            if (actCell.startCol < gridMetaData.colCount) {
                for (start in actCell.startCol + 1 until gridMetaData.colCount) {
                    val cellContent = gridMetaData.getCellContent(actCell.startRow, start)
                    if (cellContent != null) {
                        val cellOverLayId = actCell.startRow.toString() + ":" + start
                        sourceCol = cellContent.getCellOverLaySourceVal(cellOverLayId)
                        if (sourceCol == -1) {
                            break
                        }
                        gridViewLayout.updateGridArea(actCell.startRow, start, actCell.startRow, start)
                        lastSourceCol = sourceCol
                        redraw = true
                    }
                }
            }
            if (actCell.startCol > 0) {
                for (start in actCell.startCol - 1 downTo 0) {
                    val cellContent = gridMetaData.getCellContent(actCell.startRow, start)
                    if (cellContent != null) {
                        val cellOverLayId = actCell.startRow.toString() + ":" + start
                        sourceCol = cellContent.getCellOverLaySourceVal(cellOverLayId)
                        if (sourceCol == -1) {
                            break
                        }
                        gridViewLayout.updateGridArea(actCell.startRow, start, actCell.startRow, start)
                        lastSourceCol = sourceCol
                        redraw = true
                    }
                }
            }
            // Example: active column 2, columns 3 and 4 overlaid from 2, column 5 and column 1
            // returning -1. Columns 3 and 4 are repainted, then column 2 through lastSourceCol,
            // and again because sourceCol ended at -1.
            if (redraw) {
                if (lastSourceCol != -1) {
                    gridViewLayout.updateGridArea(actCell.startRow, lastSourceCol, actCell.startRow, lastSourceCol)
                }
                if (sourceCol != actCell.startCol) {
                    gridViewLayout.updateGridArea(actCell.startRow, actCell.startCol, actCell.startRow, actCell.startCol)
                }
            }
        }
    }

    fun refreshGridOnBoundaryChange() {
        gridViewLayout.refreshGridOnBoundaryChange()
    }

    fun removeGridScrollListener(listener: GridViewPresenterCallbacks) {
        viewPresenterCallbacks.remove(listener)
    }

    fun resetScrollBars() {
        gridViewLayout.resetScrollBars()
    }

    /**
     * Example: rows 10 to 30 visible give a span of 20, so the target is row 51, capped at
     * maxPermittedRows minus 1. The start column is kept.
     */
    fun scrollPageDown() {
        val startRow = viewModel.workbook.activeSheet?.viewportBoundaries?.startRow ?: 0
        val endRow = viewModel.workbook.activeSheet?.viewportBoundaries?.endRow ?: 0
        val startCol = viewModel.workbook.activeSheet?.viewportBoundaries?.startCol ?: 0
        val totalVisibleRows = endRow - startRow
        var newEndRow = endRow + totalVisibleRows + 1
        if(newEndRow > viewModel.workbook.maxPermittedRows - 1) {
            newEndRow = viewModel.workbook.maxPermittedRows - 1
        }
        scrollToCell(newEndRow, startCol,false)
    }

    /**
     * Example: rows 10 to 30 visible give 10 minus 20, which is -10, so the target is clamped to
     * row 0.
     */
    fun scrollPageUp() {
        val startRow = viewModel.workbook.activeSheet?.viewportBoundaries?.startRow ?: 0
        val endRow = viewModel.workbook.activeSheet?.viewportBoundaries?.endRow ?: 0
        val startCol = viewModel.workbook.activeSheet?.viewportBoundaries?.startCol ?: 0
        val totalVisibleRows = endRow - startRow
        var newEndRow = startRow-totalVisibleRows
        if(newEndRow < 0) {
            newEndRow = 0
        }
        scrollToCell(newEndRow, startCol,false)
    }

    fun scrollSheet(eveX: Float, eveY: Float, dx: Float, dy: Float): Boolean {
        return gridViewLayout.scrollSheet(eveX, eveY, dx, dy)
    }

    /**
     * Moves the layout, then fetches data for the new viewport (which also syncs the sheet's
     * boundaries), then notifies each callback.
     */
    fun scrollToCell(row: Int, col: Int, callOnTap:Boolean) {
        gridViewLayout.scrollToCell(row, col)
        getCellData()
        viewPresenterCallbacks.forEach { gridViewPresenterCallbacks ->
            gridViewPresenterCallbacks.scrollToCell()
        }
    }

    /**
     * The order is: scroll, sync the sheet's boundaries, handle a pending orientation change,
     * optionally fetch, then notify. A null box skips only the scroll step.
     */
    fun scrollToSelectionBox(selectionBox: CustomSelectionBox?, callUpdateGrid: Boolean) {
        if(selectionBox != null) {
            gridViewLayout.scrollToSelectionBox(selectionBox, selectionBox.selectedRange)
        }
        updateViewportBoundaries()
        if(viewModel.isOrientationChange) {
            updateAfterRotation()
            viewModel.isOrientationChange = false
        }
        if(callUpdateGrid) {
            getCellData()
        }

        viewPresenterCallbacks.forEach { gridViewPresenterCallbacks ->
            gridViewPresenterCallbacks.scrollToSelectionBox()
        }
    }

    /**
     * During an orientation change the scroll to the active range's end is skipped and
     * updateAfterRotation runs instead. The flag is cleared so this happens only once.
     */
    fun scrollToSelectionBoxEnd(selectionBox: CustomSelectionBox?, callUpdateGrid: Boolean) {
        if (!viewModel.isOrientationChange) {
            selectionBox?.let {
                gridViewLayout.scrollToSelectionBoxEnd(it, GridViewHelper.getRangeArray(viewModel.workbook.activeSheet?.activeInfo?.getActiveRange()))
            }

        } else {
            updateAfterRotation()
            viewModel.isOrientationChange = false
        }

        updateViewportBoundaries()
        if (callUpdateGrid) {
            getCellData()
        }
        viewPresenterCallbacks.forEach { gridViewPresenterCallbacks ->
            gridViewPresenterCallbacks.scrollToSelectionBoxEnd()
        }
    }

    /**
     * Despite its name, this sets nothing; it returns whether the layout currently hides its
     * headers.
     */
    fun setIsHeadersHidden():Boolean {
        return gridViewLayout.isHeadersHidden()
    }

    fun setSelectionType(selectionBoxType: Int) {
        gridViewLayout.setSelectionType(selectionBoxType)
    }

    fun showScrollBars() {
        gridViewLayout.showScrollBars()
    }

    /**
     * The value is passed straight to the layout's invalidateOnGridSizeChanged.
     */
    fun skipGridSizeChange(value: Boolean) {
        gridViewLayout.invalidateOnGridSizeChanged(value)
    }

    fun stopScrolling() {
        gridViewLayout.stopScrolling()
    }

    fun topViewOnTouchEvent(event: MotionEvent?) {
        event?.let { gridViewLayout.getTopViewOnTouchEvent(it) }
    }

    /**
     * Boundaries and grid info are recomputed before the selection boxes and the view are redrawn.
     */
    fun updateAfterRotation() {
        gridViewLayout.updateGridBoundaries()
        gridViewLayout.updateGridInfo()
        updateGridView()
    }

    fun updateBitmapCacheRange(currCacheRange: Range<*>?) {
        gridViewLayout.updateBitmapCacheRange(GridViewHelper.getRangeArray(currCacheRange))
    }

    fun updateFormularBarContent() {
        contentUpdateListeners.forEach { contentUpdateListener ->
            contentUpdateListener.updateContent()
        }
    }

    fun updateFreeze() {
        gridViewLayout.updateFreeze()
    }

    fun updateGridArea(startRow: Int, startCol: Int, endRow: Int, endCol: Int) {
        gridViewLayout.updateGridArea(startRow, startCol, endRow, endCol)
    }

    /**
     * The flag decides only whether new cell data is fetched after the boundaries are recomputed
     * and the view is redrawn.
     */
    fun updateGridBoundaries(value: Boolean) {
        ZSLogger.LOGD("GridViewPresenter", "updateGridBoundaries : $value")
        gridViewLayout.updateGridBoundaries()
        ZSLogger.LOGD("GridViewPresenter", "updateGridBoundaries before updateGridView call : $value")
        updateGridView()
        if (value) {
            getCellData()
        }
    }

    fun updateGridInfo() {
        gridViewLayout.updateGridInfo()
    }

    fun updateGridPaint() {
        gridViewLayout.invalidateGridView()
        updateFormularBarContent()
    }

    /**
     * Unlike updateGridPaint, this also redraws every selection box before invalidating the grid.
     */
    fun updateGridView() {
        gridViewLayout.updateAllSelectionBoxView()
        gridViewLayout.invalidateGridView()
        updateFormularBarContent()
    }

    fun updateVerticalScroll(verticalScroll: Float) {
        gridViewLayout.updateVerticalScroll(verticalScroll)
    }

    /**
     * Pulls the layout's current boundaries and writes them onto the active sheet through
     * setViewportBoundaries.
     */
    fun updateViewportBoundaries() {
        val boundaries = gridViewLayout.getViewportBoundaries()
        setViewportBoundaries(boundaries)
    }

    fun getGridMetaData(): GridMetaData? {
        return gridMetaData
    }

    /**
     * This overload only recomputes the layout's boundaries, with no redraw, listener call or
     * fetch.
     */
    fun updateGridBoundaries() {
        gridViewLayout.updateGridBoundaries()
    }


    /**
     * Each hook has an empty default body, so a subclass overrides only the events it needs.
     */
    abstract class GridViewPresenterCallbacks {

        open fun scrollToCell() {}

        open fun scrollToSelectionBox() {}

        open fun scrollToSelectionBoxEnd() {}

        open fun fetchSparklineData(){}
    }

    interface ContentUpdateListeners {
        fun updateContent()
    }

}
