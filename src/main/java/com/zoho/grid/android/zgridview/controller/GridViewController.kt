/*
 * Drives a canvas-drawn grid inside GridViewLayout. Construction builds a GridManager, a
 * SelectionBoxHolder with its main selection box, the CanvasCellView, a TouchHandler overlay,
 * scroll bars, a ResizeHelper and a CellEditViewSelection, and adds the views to the layout. Until
 * initGridManager supplies GridMetaData and an optional SheetGridMeta, most queries that read them
 * fall back to a default such as null, 0, false, 1 or a neighbouring index. Header and freeze
 * sizes are cached in fields and change only through updateHeadersParameter and the freeze
 * setters. Redraw requests go to the canvas view, and selection geometry goes to the holder.
 */
package com.zoho.grid.android.zgridview.controller

import android.content.Context
import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.grid.android.zgridview.SheetGridMeta
import com.zoho.grid.android.zgridview.data.CellContent
import com.zoho.grid.android.zgridview.data.range.GRange
import com.zoho.grid.android.zgridview.grid.controller.GridManager
import com.zoho.grid.android.zgridview.grid.resize.ResizeHelper
import com.zoho.grid.android.zgridview.grid.selection.CellEditViewSelection
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.grid.android.zgridview.grid.selection.SelectionBoxHolder
import com.zoho.grid.android.zgridview.listener.DrawTestListener
import com.zoho.grid.android.zgridview.listener.GridDataListener
import com.zoho.grid.android.zgridview.listener.SelectionTouchListener
import com.zoho.grid.android.zgridview.utils.GridViewHolder
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import com.zoho.grid.android.zgridview.view.CanvasCellView
import com.zoho.grid.android.zgridview.view.ScrollBarView
import com.zoho.grid.android.zgridview.view.TouchHandler

/**
 * Every collaborator receives this controller and reaches the others through it, so the controller
 * must finish init before any of them is used.
 */
class GridViewController(var context: Context, val gridViewLayout: GridViewLayout){

    internal var canvasCellView: CanvasCellView
    internal var gridManager: GridManager
    internal var topView: TouchHandler? = null
    internal var gridMetaData: GridMetaData? = null
    internal var sheetMetaData: SheetGridMeta? = null
    internal var scrollBarView: ScrollBarView? = null
    internal var resizeHelper: ResizeHelper? = null
    internal var cellEditViewSelection: CellEditViewSelection? = null

    internal var gridDataListener: GridDataListener? = null
    internal var selectionTouchListener: SelectionTouchListener? = null

    internal var selectionBoxHolder: SelectionBoxHolder

    /**
     * Pixel sizes of the frozen column and row areas, written only through setFreezeColWt,
     * setFreezeRowHt and resetFreezeValues.
     */
    private var freezeColWt: Float = 0.0f
    private var freezeRowHt: Float = 0.0f
    /**
     * Cached header sizes read by getRowHeaderWidth and getColHeaderHeight. They stay 0 until
     * updateHeadersParameter runs, even after metadata has been supplied.
     */
    private var rowHeaderWt: Float = 0.0f
    private var colHeaderHt: Float = 0.0f
    private var skipGridSizeChange : Boolean = false
    /**
     * When true, header sizes count as 0 in both the live getters and the cached fields.
     */
    internal var isHeadersHidden: Boolean = false
    private var rowHeaderWidth: Float = 0f
    private var colHeaderHeight: Float = 0f
    private var zoom: Float = ZGridConstants.DEFAULTZOOM
    var drawTestListener: DrawTestListener? = null
    var isDrawing = false

    init {
        val resources = context.resources
        // The density goes into the shared holder before any component is built, so every
        // component created below can read it.
        GridViewHolder.instance.deviceDensity = (
            resources.displayMetrics.density)
        // The manager and the selection holder must exist before CanvasCellView, which is built
        // with this controller and may read them.
        gridManager = GridManager(context, this)
        selectionBoxHolder = SelectionBoxHolder(context, this)
        createMainSelectionBox()

        canvasCellView = CanvasCellView(context, this)

        // The canvas is added first and the TouchHandler later in initViews, so the touch layer is
        // the later child of the layout.
        gridViewLayout.addView(canvasCellView)

        initViews()
    }

    /**
     * Returns an empty array when there is no sheet metadata, so callers must handle a zero-length
     * result.
     */
    internal fun getCachedViewportBoundaries(pane: String): IntArray {
        return sheetMetaData?.getCachedViewportBoundaries(pane) ?: intArrayOf()
    }

    /**
     * The main box starts with no range, and the holder stores it as mainSelectionBox.
     */
    private fun createMainSelectionBox() {
        val mainSelectionBox = createSelectionBox(null, "Selection")
        selectionBoxHolder.mainSelectionBox = mainSelectionBox
        // The refresh is posted to run after the current UI-thread work rather than during
        // construction. It re-applies the box's own start and end rows and columns, so its
        // geometry is recomputed from indices it already holds.
        gridViewLayout.post {
            mainSelectionBox.updateSelectionBox(
                mainSelectionBox.startRow,
                mainSelectionBox.endRow,
                mainSelectionBox.startCol,
                mainSelectionBox.endCol
            )
        }
    }

    private fun initViews() {
        // The tag lets this overlay be found by tag among the layout's children.
        topView = TouchHandler(context, this, gridManager)
        topView?.tag = "topView"
        gridViewLayout.addView(topView)
        scrollBarView = ScrollBarView(context, this, gridManager)
        // Scroll bars are added once the layout has been posted
        gridViewLayout.post {
            gridViewLayout.addView(scrollBarView?.getVerticalScrollBar())
            gridViewLayout.addView(scrollBarView?.getHorizontalScrollBar())
        }
        resizeHelper = ResizeHelper(context, this)
        // This needs canvasCellView and selectionBoxHolder, so it must run after both are created
        // in init.
        cellEditViewSelection = CellEditViewSelection(
            context, canvasCellView,
            selectionBoxHolder, gridViewLayout)
    }

    @Suppress("unused")
    fun changeGridDirection(){
        canvasCellView.gridDataController.refreshGridDirection()
    }

    internal fun createSelectionBox(cellRange: GRange<Any>?, selectionBoxType: String): CustomSelectionBox {
        return selectionBoxHolder.createSelectionBox(cellRange, selectionBoxType)
    }

    internal fun drawSelectionCircle(): Boolean {
        // The comparison with true turns a missing metadata object into false.
        return gridMetaData?.drawSelectionBoxCircle() == true
    }

    internal fun enableLongPress(): Boolean {
        return sheetMetaData?.enableLongPress() == true
    }

    internal fun getCellContent(rowIdx: Int, colIdx: Int): CellContent? {
        return gridMetaData?.getCellContent(rowIdx, colIdx)
    }

    /**
     * Reads the holder's cell-selection points, the same array
     * getTemporarySelectionHeaderPaintInfo returns.
     */
    fun getCellSelectionHeaderPaintInfo(): FloatArray {
        return selectionBoxHolder.cellSelectionPoints
    }


    fun getColCount(): Int {
        return gridMetaData?.colCount ?: 0
    }

    /**
     * Uses the live header width from metadata rather than the cached rowHeaderWt. Example: canvas
     * 1000 px and row header 60 px gives 940, with frozen columns still included.
     */
    fun getColLayoutWidth(): Float {
        return canvasCellView.width.toFloat() - getVisibleRowHeaderWidth()
    }

    /**
     * Uses the cached row header width and subtracts freezeColWt whatever the freeze mode.
     * Example: 1000 - 60 - 200 = 740.
     */
    internal fun getColumnHeaderWidth(): Float {
        return canvasCellView.width.toFloat() - getRowHeaderWidth() - freezeColWt
    }

    fun getColHeaderHeight(): Float {
        return colHeaderHt
    }

    internal fun getVisibleColHeaderHeight(): Float {
        // Reads metadata directly, so the result can differ from the cached colHeaderHt until
        // updateHeadersParameter runs again.
        return if (!isHeadersHidden) gridMetaData?.colHeaderHeight ?: 0f else 0f
    }

    internal fun getColHeaderPosition(headerX: Float): Int {
        return gridMetaData?.getColHeaderPosition(headerX) ?: 0
    }

    internal fun getColHeaderText(colIdx: Int): String {
        return gridMetaData?.getColHeaderText(colIdx) ?: colIdx.toString()
    }

    internal fun getColumnLeft(colIdx: Int): Float {
        return gridMetaData?.getColLeft(colIdx) ?: 0f
    }

    internal fun getColumnWidth(colIdx: Int): Float {
        return gridMetaData?.getColWidth(colIdx) ?: 0f
    }

    /**
     * Defaults to 1 when no sheet metadata is set.
     */
    internal fun getDataAvailability(curPos: Int, curColPos: Int, bottomPos: Int, bottomColPos: Int): Int {
        return sheetMetaData?.getDataAvailability(curPos, curColPos, bottomPos, bottomColPos)
            ?: 1
    }

    internal fun getFreezeColWt(): Float {
        return freezeColWt
    }

    internal fun getFreezeColumns(): Int {
        return gridMetaData?.freezeColumns ?: 0
    }

    /**
     * freezeRowHt counts only when the manager's freeze info says rows, or rows and columns, are
     * frozen. With column-only freezing this returns 0 even if freezeRowHt is set.
     */
    internal fun getFreezePaneHeight(): Float {
        val freezeCellsInfo = gridManager.freezeCellsInfo
        if (freezeCellsInfo != null) {
            if (freezeCellsInfo.freezedPane == ZGridConstants.ROW_FREEZED
                    || freezeCellsInfo.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED)
                return freezeRowHt
        }
        return 0f
    }

    /**
     * Mirrors getFreezePaneHeight: freezeColWt counts only in COLUMN_FREEZED or ROW_COLUMN_FREEZED
     * mode, and without freeze info the result is 0.
     */
    internal fun getFreezePaneWidth(): Float {
        val freezeCellsInfo = gridManager.freezeCellsInfo
        if (freezeCellsInfo != null) {
            if (freezeCellsInfo.freezedPane == ZGridConstants.COLUMN_FREEZED
                    || freezeCellsInfo.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED)
                return freezeColWt
        }
        return 0f
    }

    internal fun getFreezeRowHt(): Float {
        return freezeRowHt
    }

    internal fun getFreezeRows(): Int {
        return gridMetaData?.freezeRows ?: 0
    }

    @Suppress("unused")
    fun getGridHeight(): Float {
        return canvasCellView.height - getColHeaderHeight()
    }

    @Suppress("unused")
    fun getGridWidth(): Float {
        return canvasCellView.width - getRowHeaderWidth()
    }

    /**
     * Defaults to a 2 px horizontal and a 0 px vertical padding when no sheet metadata is set.
     */
    internal fun getHorizontalTextPadding(): Int {
        return sheetMetaData?.horizontalTextPadding ?: 2
    }

    internal fun getVerticalTextPadding(): Int {
        return sheetMetaData?.verticalTextPadding ?: 0
    }

    fun getMainSelectionBox(): CustomSelectionBox {
        return selectionBoxHolder.mainSelectionBox
    }

    internal fun getMaxUsedCol(): Int {
        return sheetMetaData?.maxUsedCol ?: 0
    }

    internal fun getMaxUsedRow(): Int {
        return sheetMetaData?.maxUsedRow ?: 0
    }

    /**
     * Without sheet metadata, no column or row is treated as hidden, so the neighbour is just the
     * index plus or minus one.
     */
    internal fun getNextVisibleColumn(colIdx: Int): Int {
        return sheetMetaData?.getNextVisibleColumn(colIdx) ?: (colIdx + 1)
    }

    internal fun getNextVisibleRow(rowIdx: Int): Int {
        return sheetMetaData?.getNextVisibleRow(rowIdx) ?: (rowIdx + 1)
    }

    /**
     * The height of the scrolling area below the headers and any frozen rows. Example: 800 - 30 -
     * 100 = 670 when rows are frozen at 100 px.
     */
    fun getPaneZeroHeight(): Float {
        return canvasCellView.height - getColHeaderHeight() - getFreezePaneHeight()
    }

    fun getPaneZeroWidth(): Float {
        return canvasCellView.width - getRowHeaderWidth() - getFreezePaneWidth()
    }

    /**
     * Returns Any, so callers must convert the result to use it as an index.
     */
    internal fun getPrevVisibleColumn(colIdx: Int): Any {
        return sheetMetaData?.getPrevVisibleColumn(colIdx) ?: (colIdx - 1)
    }

    internal fun getPrevVisibleRow(rowIdx: Int): Int {
        return sheetMetaData?.getPrevVisibleRow(rowIdx) ?: (rowIdx - 1)
    }

    fun getRowCount(): Int {
        return gridMetaData?.rowCount ?: 0
    }

    /**
     * Unlike getFreezePaneHeight, this subtracts freezeRowHt whatever the freeze mode.
     */
    internal fun getRowHeaderHeight(): Float {
        return canvasCellView.height - getColHeaderHeight() - freezeRowHt
    }

    internal fun getRowHeaderPosition(headerY: Float): Int {
        return gridMetaData?.getRowHeaderPosition(headerY) ?: 0
    }

    internal fun getRowHeaderText(rowIdx: Int): String {
        return gridMetaData?.getRowHeaderText(rowIdx) ?: rowIdx.toString()
    }

    fun getRowHeaderWidth(): Float {
        return rowHeaderWt
    }

    /**
     * Reads metadata live, while updateHeadersParameter copies this value into rowHeaderWt.
     */
    internal fun getVisibleRowHeaderWidth(): Float {
        return if (!isHeadersHidden) {
            gridMetaData?.rowHeaderWidth ?: 0f
        } else 0f
    }

    internal fun getRowHeight(rowIdx: Int): Float {
        return gridMetaData?.getRowHeight(rowIdx) ?: 0f
    }

    fun getRowLayoutHeight(): Float {
        return canvasCellView.height.toFloat() - getVisibleColHeaderHeight()
    }

    internal fun getRowTop(rowIdx: Int): Float {
        return gridMetaData?.getRowTop(rowIdx) ?: 0f
    }

    /**
     * Ratio of the canvas zoom to the bitmap base zoom. It is 1 when the two are equal.
     */
    fun getScaleValue(): Float {
        return getZoom() / ZGridConstants.DEFAULT_BITMAP_ZOOM
    }

    fun getSelectedHeaderPaintInfo(): FloatArray {
        return selectionBoxHolder.headerSelectionPoints
    }

    internal fun getSelectedSelectionBox(touchX: Float, touchY: Float, touchedPane: Int?): CustomSelectionBox? {
        return selectionBoxHolder.getSelectedSelectionBox(touchX, touchY, touchedPane)
    }

    /**
     * Returns the holder's temporary list itself, so changes made by the caller show up in the
     * holder.
     */
    fun getSelectionBoxArray(): ArrayList<CustomSelectionBox> {
        return selectionBoxHolder.temporarySelectionBoxArray
    }

    fun getSheetLayoutHeight(): Int {
        return gridViewLayout.height
    }

    fun getSheetLayoutWidth(): Int {
        return gridViewLayout.width
    }

    fun getTemporarySelectionHeaderPaintInfo(): FloatArray {
        return selectionBoxHolder.cellSelectionPoints
    }

    fun getViewHeight(): Int {
        return canvasCellView.height
    }

    fun getViewWidth(): Int {
        return canvasCellView.width
    }

    /**
     * Reads the canvas view's zoom. initGridManager sets that value, but setZoom(Float) does not.
     */
    fun getZoom(): Float {
        return canvasCellView.zoom
    }

    /**
     * The cached header sizes change immediately. Boundaries and drawing change only when
     * invalidateGrid is true, and boundaries are recomputed before the full redraw.
     */
    internal fun hideHeaders(hideHeaders: Boolean, invalidateGrid: Boolean) {
        isHeadersHidden = hideHeaders
        updateHeadersParameter()
        if (invalidateGrid) {
            updateGridBoundaries()
            updateGrid(true)
        }
    }

    internal fun hideResizeImg() {
        resizeHelper?.hideResizeImg()
    }

    internal fun hideScrollBars() {
        scrollBarView?.hideScrollBars()
    }

    /**
     * Zoom is copied to the canvas before the metadata is stored and the manager and data threads
     * start, so they start at the sheet's zoom. The order is: metadata, scroll bar reset in RTL
     * mode, manager, data thread, edit selection, then the mirroring of the touch layer.
     */
    internal fun initGridManager(gridMetaData: GridMetaData, sheetGridMeta: SheetGridMeta?) {
        sheetGridMeta?.apply {
            canvasCellView.zoom = zoom
        }
        this.sheetMetaData = sheetGridMeta
        this.gridMetaData = gridMetaData
        if(gridMetaData.renderRtl()){
            resetScrollBars()
        }
        gridManager.init(gridMetaData, sheetGridMeta)
        canvasCellView.gridDataController.threadInitializer.dataInit(gridMetaData, sheetGridMeta)
        cellEditViewSelection?.init(gridMetaData)
        refreshTopView()
    }

    /**
     * Gesture boundaries are recomputed first, then selection boxes and the full data redraw
     * follow through updateGrid(true).
     */
    internal fun invalidate() {
        updateGridBoundaries()
        updateGrid(true)
    }

    internal fun isColumnHidden(colIdx: Int): Boolean {
        return sheetMetaData?.isColumnHidden(colIdx) == true
    }

    internal fun isDataAvailable(curPos: Int, curColPos: Int, bottomPos: Int, bottomColPos: Int): Boolean {
        // Data counts as available when no sheet metadata is set, matching the default of
        // getDataAvailability.
        return sheetMetaData?.isDataAvailable(curPos, curColPos, bottomPos, bottomColPos)
            ?: true
    }

    internal fun isFilteredRow(rowIdx: Int): Boolean {
        return sheetMetaData?.isFilteredRow(rowIdx) == true
    }

    internal fun isFilteredRowVisible(rowIdx: Int): Boolean {
        return sheetMetaData?.isFilteredRowVisible(rowIdx) == true
    }

    internal fun isGridlineVisible(): Boolean {
        return gridMetaData?.isGridLineVisible() == true
    }

    /**
     * Edit mode exists exactly while the holder has an edit selection box. Resize handles are
     * suppressed during it.
     */
    internal fun isInEditMode(): Boolean {
        return selectionBoxHolder.cellEditSelectionBox != null
    }

    internal fun isLocked(): Boolean {
        return sheetMetaData?.isLocked() == true
    }

    internal fun isMergedCell(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Boolean {
        return sheetMetaData?.isMergedCell(startRow, startCol, endRow, endCol) ?: false
    }

    internal fun isRowHidden(rowIdx: Int): Boolean {
        return sheetMetaData?.isRowHidden(rowIdx) == true
    }

    /**
     * True if the metadata asks for right-to-left rendering or the device layout is right-to-left.
     * Either one is enough.
     */
    val isRtl: Boolean
        get() = gridMetaData?.renderRtl() == true || GridViewUtils.isDeviceRtl(context)

    fun refreshGridOnDataChange(reloadRange: IntArray?) {
        canvasCellView.gridDataController.refreshGridOnDataChange(reloadRange)
    }

    /**
     * Mirrors the touch overlay horizontally for RTL. When not RTL, it undoes only a previous
     * mirror, so any other scaleX is left as set.
     */
    fun refreshTopView() {
        if (isRtl) {
            topView?.scaleX = -1f
        } else {
            if (topView?.scaleX == -1f) {
                topView?.scaleX = 1f
            }
        }
    }

    /**
     * Clears the cached freeze sizes here and in the data controller, so both places forget the
     * frozen areas.
     */
    internal fun resetFreezeValues() {
        freezeRowHt = 0f
        freezeColWt = 0f
        canvasCellView.gridDataController.resetFreezeValues()
    }

    internal fun resetScrollBars() {
        scrollBarView?.apply {
            resetScrollBars()
        }
    }

    internal fun setFreezeColWt(freezeColWt: Float) {
        this.freezeColWt = freezeColWt
    }

    internal fun setFreezeRowHt(freezeRowHt: Float) {
        this.freezeRowHt = freezeRowHt
    }

    fun setColHeaderHeight(colHeaderHeight: Float) {
        this.colHeaderHeight = colHeaderHeight
    }

    fun setRowHeaderWidth(rowHeaderWidth: Float) {
        this.rowHeaderWidth = rowHeaderWidth
    }

    /**
     * The same listener is kept here for zoom reports and handed to the manager, so both share one
     * instance. Passing null clears both.
     */
    fun setGridDataListener(gridDataListener: GridDataListener?) {
        this.gridDataListener = gridDataListener
        gridManager.gridDataListener = this.gridDataListener
    }

    internal fun setHorizontalScrollBarPos(xPos: Int) {
        scrollBarView?.apply {
            setHorizontalScrollBarXPos(xPos)
        }
    }

    internal fun setSelectionBoxType(selectionType: Int) {
        selectionBoxHolder.setSelectionType(selectionType)
    }

    fun setSelectionTouchListener(selectionTouchListener: SelectionTouchListener?) {
        this.selectionTouchListener = selectionTouchListener
        gridManager.setSelectionTouchListener(this.selectionTouchListener)
    }

    internal fun setValidateOnUI(validateOnUI: Boolean) {
        canvasCellView.setValidateOnUi(validateOnUI)
    }

    internal fun setVerticalScrollBarPos(yPos: Int) {
        scrollBarView?.apply {
            setVerticalScrollBarYPos(yPos)
        }
    }

    /**
     * Stores the value in a private field only. The canvas zoom and the gestures are not touched.
     */
    fun setZoom(zoom: Float) {
        this.zoom = zoom
    }

    internal fun setZoomListener(zoom: Float) {
        this.gridDataListener?.setZoom(zoom)
    }


    /**
     * Handles appear only when metadata exists, columns are resizable and no cell is being edited.
     * In every other case they are hidden. apply returns the metadata object, so the elvis branch
     * runs only when gridMetaData is null.
     */
    internal fun showColHeaderResizeImg(marginTop: Float, marginLeft: Float, size: Float) {
        gridMetaData?.apply {
            if (isColResizeable && !isInEditMode()) {
                resizeHelper?.apply {
                    showColHeaderResizeImg(marginTop, marginLeft, size)
                }
            } else {
                resizeHelper?.hideResizeImg()
            }
        } ?: resizeHelper?.hideResizeImg()
    }

    /**
     * Same rule as showColHeaderResizeImg, using the row-resizable flag and taking the margins in
     * left, top order.
     */
    internal fun showRowHeaderResizeImg(marginLeft: Float, marginTop: Float, size: Float) {
        gridMetaData?.apply {
            if (isRowResizeable && !isInEditMode()) {
                resizeHelper?.showRowHeaderResizeImg(marginLeft, marginTop, size)
            } else {
                resizeHelper?.hideResizeImg()
            }
        } ?: resizeHelper?.hideResizeImg()
    }

    internal fun showScrollBar(verScrollBarVisibility: Boolean) {
        scrollBarView?.apply {
            showScrollBar(verScrollBarVisibility)
        }
    }

    /**
     * The scrolling flag is shared across all TouchHandler instances, so it is cleared before the
     * data threads are stopped.
     */
    internal fun shutDownNow() {
        TouchHandler.isScrolling = false
        canvasCellView.gridDataController.shutDownThreads()
    }

    internal fun updateAllSelectionBoxView() {
        selectionBoxHolder.updateAllSelectionBoxView()
        selectionBoxHolder.updateSelectedHeaderPaint()
    }

    /**
     * Selection boxes and header highlight are repositioned first. Then the view is invalidated
     * with data reload (true) or without it (false).
     */
    internal fun updateGrid(onDataChange: Boolean) {
        updateAllSelectionBoxView()
        if (onDataChange) {
            updateGridOnDataChange()
        } else {
            updateGridView()
        }
    }

    internal fun updateGridBoundaries() {
        gridManager.gridGestureHandler.updateGridBoundaries()
    }

    internal fun updateGridOnDataChange() {
        canvasCellView.invalidateView(true)
    }

    /**
     * After a row or column resize, selections move first, then the data controller recomputes
     * cell geometry.
     */
    internal fun updateGridOnResize() {
        updateAllSelectionBoxView()
        canvasCellView.gridDataController.updateGridCell()
    }

    /**
     * Repositions selection boxes without updating the header paint, refreshes the canvas grid
     * info for the new zoom, then repaints.
     */
    internal fun updateGridOnZoom() {
        selectionBoxHolder.updateAllSelectionBoxView()
        canvasCellView.updateGridInfo()
        canvasCellView.invalidateGrid()
    }

    internal fun updateGridPaint() {
        canvasCellView.invalidateGrid()
    }

    internal fun updateGridView() {
        canvasCellView.invalidateView(false)
    }

    internal fun updateHeaderPaint() {
        selectionBoxHolder.updateSelectedHeaderPaint()
        canvasCellView.updateHeaderPaint()
    }

    /**
     * Clears skipGridSizeChange before re-caching header sizes from metadata.
     */
    internal fun updateHeaders() {
        skipGridSizeChange = false
        updateHeadersParameter()
    }

    /**
     * Cached sizes are 0 while headers are hidden. Otherwise they are copied from metadata, or 0
     * if no metadata is set.
     */
    internal fun updateHeadersParameter(){
        rowHeaderWt = if(!isHeadersHidden) getVisibleRowHeaderWidth() else 0F
        colHeaderHt = if(!isHeadersHidden) getVisibleColHeaderHeight() else 0F
    }

    internal fun updateInfiniteScroll() {
        canvasCellView.gridDataController.threadInitializer.updateInfiniteScroll()
    }

    /**
     * Header highlight is repainted before the grid so both reflect the same selection.
     */
    internal fun updateSelectionBoxPaint() {
        updateHeaderPaint()
        updateGridPaint()
    }

    // Runs a whole scale gesture: start, scale around the focus point, then end after a delay
    fun setZoom(zoomValue: Float,focusX: Float,focusY:Float) {
        // Start, scale and end run through the gesture handler in the same order a pinch would.
        // The end step is posted 1000 ms later on the layout.
        gridManager.gridGestureHandler.processOnScaleStart()
        gridManager.gridGestureHandler.processOnScale(zoomValue,focusX,focusY)
        gridViewLayout.postDelayed({
            gridManager.gridGestureHandler.processOnScaleEnd()
        },1000)
    }
}
