/*
 * Wraps a grid view in a RelativeLayout and forwards nearly every call to a GridViewController
 * that both constructors create. setData hands the grid and sheet metadata to the controller.
 * After initGridManager runs, the layout reads back the controller's canvas view. Selection boxes,
 * the cell edit view, scroll and freeze boundaries, zoom and listeners are reached through the
 * controller's selection box holder, grid manager or canvas view. The static
 * TouchHandler.isScrolling flag is shared state: isViewScrolling reads it and onDetachedFromWindow
 * clears it.
 */
package com.zoho.grid.android.zgridview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.data.CellContent
import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.grid.android.zgridview.listener.DrawTestListener
import com.zoho.grid.android.zgridview.listener.GridDataListener
import com.zoho.grid.android.zgridview.listener.SelectionTouchListener
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.view.CanvasCellView
import com.zoho.grid.android.zgridview.view.ScrollBarView
import com.zoho.grid.android.zgridview.view.TouchHandler

class GridViewLayout : RelativeLayout {
    /**
     * Last metadata passed to setData, null until setData runs; sheetGridMeta may stay null even
     * then.
     */
    private var gridMetaData: GridMetaData? = null
    private var sheetGridMeta: SheetGridMeta? = null
    /**
     * Holds the unwrapped context from getActualContext, and the controller is built with it.
     */
    internal lateinit var context: Context
    /**
     * Null until init or setCanvasCellView assigns it; most methods below reach the canvas view
     * through gridViewController.canvasCellView instead of this field.
     */
    private var canvasCellView: CanvasCellView? = null
    /**
     * Both constructors assign this through initGrid, so it is ready before any public method can
     * run.
     */
    private lateinit var gridViewController: GridViewController

    internal fun getCanvasCellView(): CanvasCellView? {
        return canvasCellView
    }

    internal fun setCanvasCellView(canvasCellView: CanvasCellView?) {
        this.canvasCellView = canvasCellView
    }

    /**
     * The context is unwrapped before initGrid so that the controller receives the unwrapped
     * context.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = getActualContext(context)
        initGrid(this.context)
    }

    // Unwraps a theme wrapper to reach the underlying context, unless it is already an Activity
    private fun getActualContext(context1: Context): Context {
        var context = context1
        // Activity is itself a ContextThemeWrapper, hence the Activity check; only one level is
        // unwrapped, so a wrapper nested inside another wrapper comes back still wrapped.
        if (context !is Activity && context is ContextThemeWrapper) {
            context = context.baseContext
        }
        return context
    }

    constructor(context: Context) : super(context) {
        this.context = getActualContext(context)
        initGrid(this.context)
    }

    /**
     * Keeps the arguments in fields, then pushes them into the controller.
     */
    fun setData(gridMetaData: GridMetaData, sheetGridMeta: SheetGridMeta?) {
        this.gridMetaData = gridMetaData
        this.sheetGridMeta = sheetGridMeta
        init(gridMetaData, sheetGridMeta)
    }

    /**
     * Metadata is set on the controller before initGridManager, and canvasCellView is read only
     * afterwards, so the cached field takes whatever the controller holds once the manager is set
     * up.
     */
    private fun init(gridMetaData: GridMetaData, sheetGridMeta: SheetGridMeta?) {
        gridViewController.gridMetaData = gridMetaData
        gridViewController.sheetMetaData = sheetGridMeta
        gridViewController.initGridManager(gridMetaData, sheetGridMeta)
        canvasCellView = gridViewController.canvasCellView
    }

    fun getZoom(): Float {
        return gridViewController.getZoom()
    }

    /**
     * The two trailing arguments to the controller are always 0f here.
     */
    fun setZoom(zoomValue: Float) {
        gridViewController.setZoom(zoomValue, 0f, 0f)
    }

    /**
     * Reads a static flag, so the result is shared by every grid rather than tied to this layout.
     */
    fun isViewScrolling(): Boolean {
        return TouchHandler.isScrolling
    }

    fun stopAllPaintingThreads() {
        gridViewController.shutDownNow()
    }

    fun onViewDestroy() {
        gridViewController.canvasCellView.gridDataController.onDestroy()
    }

    /**
     * Rows come before columns here; the result is null whenever the canvas view returns null.
     */
    fun getContentBitmap(startRow: Int, endRow: Int, startCol: Int, endCol: Int): Bitmap? {
        return gridViewController.canvasCellView.getContentBitmap(startRow, endRow, startCol, endCol)
    }

    fun changeGridDirection() {
        gridViewController.changeGridDirection()
    }

    private fun initGrid(context: Context) {
        gridViewController = GridViewController(context, this)
    }

    fun getGridWidth(): Int {
        return gridViewController.getViewWidth()
    }

    /**
     * toInt truncates the controller's float, so a height of 412.9 becomes 412; getRowHeaderWidth
     * below keeps the float.
     */
    fun getGridHeight(): Int {
        return gridViewController.getGridHeight().toInt()
    }

    fun getColumnHeaderWidth(): Int {
        return gridViewController.getColumnHeaderWidth().toInt()
    }

    fun getRowHeaderWidth(): Float {
        return gridViewController.getRowHeaderWidth()
    }

    /**
     * Clearing the static flag on detach keeps isViewScrolling from reporting a scroll that can no
     * longer end.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TouchHandler.isScrolling = false
    }

    fun getFreezePaneHeight(): Int {
        return gridViewController.getFreezePaneHeight().toInt()
    }

    fun getFreezePaneWidth(): Int {
        return gridViewController.getFreezePaneWidth().toInt()
    }

    /**
     * Posting defers invalidate to the view's message queue, while invalidateGridView below calls
     * updateGridPaint right away.
     */
    fun drawGrid() {
        post { gridViewController.invalidate() }
    }

    fun invalidateGridView() {
        gridViewController.updateGridPaint()
    }

    fun updateSelectionBoxPaint() {
        gridViewController.updateSelectionBoxPaint()
    }

    fun getMainSelectionBox(): CustomSelectionBox {
        return gridViewController.getMainSelectionBox()
    }

    /**
     * The box is hidden first, so the repaint that follows no longer shows it.
     */
    fun hideMainSelectionBox() {
        getMainSelectionBox().setVisibility(View.GONE)
        invalidateGridView()
    }

    fun getCopyPasteBox(): CustomSelectionBox? {
        return gridViewController.selectionBoxHolder.copyPasteSelectionBox
    }

    fun removeCopyPasteBox() {
        gridViewController.selectionBoxHolder.removeCopyPasteBox()
        invalidateGridView()
    }

    fun getActiveRangeBox(): CustomSelectionBox? {
        return gridViewController.selectionBoxHolder.activeCellSelectionBox
    }

    /**
     * The int array is turned into a range by GridViewUtils.getGRange and passed on without a null
     * check, unlike updateBitmapCacheRange.
     */
    fun addActiveRangeSelection(rangeArray: IntArray) {
        gridViewController.selectionBoxHolder.createActiveRangeBox(
            GridViewUtils.getGRange(
                rangeArray
            )
        )
    }

    fun addCopyPasteSelectionBox(rangeArray: IntArray): CustomSelectionBox {
        return gridViewController.selectionBoxHolder.createCopyPasteBox(
            GridViewUtils.getGRange(
                rangeArray
            )
        )
    }

    fun getCellEditSelectionBox(): CustomSelectionBox? {
        return gridViewController.selectionBoxHolder.cellEditSelectionBox
    }

    fun removeActiveRangeSelection() {
        gridViewController.selectionBoxHolder.removeActiveRangeBox()
    }

    /**
     * Repaints after creating the box; addSelectionBox below adds a box without repainting.
     */
    fun createSelectionBox(
        range: IntArray,
        selectionBoxType: String
    ): CustomSelectionBox {
        val customSelectionBox = gridViewController.createSelectionBox(
            GridViewUtils.getGRange(
                range
            ), selectionBoxType
        )
        invalidateGridView()
        return customSelectionBox
    }

    fun addSelectionBox(selectionBox: CustomSelectionBox) {
        gridViewController.selectionBoxHolder.addSelectionBoxView(selectionBox)
    }

    fun hideHeaders(hideHeaders: Boolean, refresh: Boolean) {
        gridViewController.hideHeaders(hideHeaders, refresh)
    }

    fun isHeadersHidden(): Boolean {
        return gridViewController.isHeadersHidden
    }

    fun removeSelectionBox(customSelectionBox: CustomSelectionBox) {
        gridViewController.selectionBoxHolder.removeSelectionBoxView(customSelectionBox)
    }

    fun hideResizeImg() {
        gridViewController.hideResizeImg()
    }

    fun resetScrollBars() {
        gridViewController.resetScrollBars()
    }

    fun setSelectionType(selectionBoxType: Int) {
        gridViewController.selectionBoxHolder.setSelectionType(selectionBoxType)
    }

    fun getViewportBoundaries(): ViewportBoundaries {
        return gridViewController.gridManager.viewportBoundaries
    }

    fun addActiveCellEditView(
        activeRangeArray: IntArray,
        cellContent: CellContent,
        cellValue: CharSequence,
        cursorSelectionIndex: Int,
        alignment: String
    ) {
        gridViewController.cellEditViewSelection
            ?.addCellEditView(
                activeRangeArray,
                cellContent,
                cellValue,
                cursorSelectionIndex,
                alignment
            )
    }

    fun updateCellEditView() {
        gridViewController.cellEditViewSelection?.updateCellEditView()
    }

    fun getActiveCellEditView(): EditText? {
        return gridViewController.cellEditViewSelection?.activeCellEdit
    }

    /**
     * The holder is told first, then the current edit text is removed from this layout, and only
     * then is the reference cleared. Clearing it first would make getActiveCellEditView return
     * null, and removeView would then miss the view.
     */
    fun removeActiveCellEditView() {
        gridViewController.selectionBoxHolder.removeActiveCellEditView()
        removeView(getActiveCellEditView())
        gridViewController.cellEditViewSelection
            ?.activeCellEdit = null
    }

    fun updateAllSelectionBoxView() {
        gridViewController.updateAllSelectionBoxView()
    }

    fun updateCellEditSelectionBox(rangeArray: IntArray) {
        gridViewController.cellEditViewSelection
            ?.updateCellEditSelectionBox(rangeArray)
    }

    /**
     * When getGRange gives null for the array, the cache range is left unchanged.
     */
    fun updateBitmapCacheRange(cacheArray: IntArray) {
        var cacheRange = GridViewUtils.getGRange(cacheArray)
        if (cacheRange != null)
            gridViewController.canvasCellView.gridDataController
                .updateBitmapCacheRange(cacheRange)
    }

    fun clearTemporarySelectionBox() {
        gridViewController.selectionBoxHolder.clearTemporarySelectionBox()
    }

    fun getTemporarySelectionBoxArray(): ArrayList<CustomSelectionBox> {
        return gridViewController.selectionBoxHolder.temporarySelectionBoxArray
    }

    fun setDrawTestListener(drawTestListener: DrawTestListener) {
        gridViewController.drawTestListener = drawTestListener
    }

    fun setGridListener(
        gridDataListener: GridDataListener?
    ) {
        gridViewController.setGridDataListener(gridDataListener)
    }

    fun setSelectionListener(selectionTouchListener: SelectionTouchListener?) {
        gridViewController.setSelectionTouchListener(
            selectionTouchListener
        )
    }

    /**
     * Sets the data listener and then the selection listener; either may be null and is passed on
     * as is.
     */
    fun setGridViewListener(
        gridDataListener: GridDataListener?,
        selectionTouchListener: SelectionTouchListener?
    ) {
        gridViewController.setGridDataListener(
            gridDataListener
        )
        gridViewController.setSelectionTouchListener(
            selectionTouchListener
        )
    }

    fun updateHeaderPaint() {
        gridViewController.updateHeaderPaint()
    }

    fun refreshGridOnDataChange(rangeArray: IntArray?) {
        gridViewController.refreshGridOnDataChange(rangeArray)
    }

    fun updateGridOnDataChange() {
        gridViewController.updateGridOnDataChange()
    }

    /**
     * Does nothing when the controller has no scroll bar view.
     */
    fun hideScrollBars() {
        val scrollBarView: ScrollBarView? = gridViewController.scrollBarView
        if (scrollBarView != null) scrollBarView.removeScrollBars(this)
    }

    fun showScrollBars() {
        val scrollBarView: ScrollBarView? = gridViewController.scrollBarView
        if (scrollBarView != null) scrollBarView.addScrollBars(this)
    }

    fun refreshGridOnBoundaryChange() {
        gridViewController.gridManager.refreshGridOnBoundaryChange()
    }

    fun updateVerticalScroll(verticalScroll: Float) {
        gridViewController.gridManager.viewportBoundaries
            .verticalScroll = verticalScroll
    }

    /**
     * Only writes the four scroll values into the viewport boundaries; nothing is redrawn or
     * refreshed here.
     */
    fun updateScrollBoundaries(
        verticalScroll: Float,
        horizontalScroll: Float,
        verticalFreezeScroll: Float,
        horizontalFreezeScroll: Float
    ) {
        gridViewController.gridManager.viewportBoundaries
            .verticalScroll = verticalScroll
        gridViewController.gridManager.viewportBoundaries
            .horizontalScroll = horizontalScroll
        gridViewController.gridManager.viewportBoundaries
            .verticalFreezeScroll = verticalFreezeScroll
        gridViewController.gridManager.viewportBoundaries
            .horizontalFreezeScroll = horizontalFreezeScroll
    }

    fun updateFreeze() {
        gridViewController.gridManager.checkForFreeze()
    }

    fun updateGridBoundaries() {
        gridViewController.updateGridBoundaries()
    }

    fun updateGridInfo() {
        gridViewController.canvasCellView.updateGridInfo()
    }

    fun updateGridArea(startRow: Int, startCol: Int, endRow: Int, endCol: Int) {
        gridViewController.canvasCellView.gridDataController
            .updateGridRangeArea(startRow, startCol, endRow, endCol)
    }

    /**
     * The flag is stored as given, under the canvas view's skipGridSizeChange name.
     */
    fun invalidateOnGridSizeChanged(invalidate: Boolean) {
        gridViewController.canvasCellView.skipGridSizeChange = invalidate
    }

    fun isDrawing(): Boolean {
        return gridViewController.isDrawing
    }

    fun scrollToSelectionBox(csb: CustomSelectionBox, rangeArray: IntArray?) {
        gridViewController.gridManager.scrollToSelectionBox(csb, rangeArray)
    }

    fun scrollToSelectionBoxEnd(csb: CustomSelectionBox, rangeArray: IntArray?) {
        gridViewController.gridManager.scrollToSelectionBoxEnd(csb, rangeArray)
    }

    /**
     * Adjusts x using the current zoom, the viewport boundaries and the freeze cell info;
     * addVerScroll does the same for y.
     */
    fun addHorScroll(x: Float): Float {
        return GridViewUtils.addHorScroll(
            x, gridViewController.getZoom(), gridViewController.gridManager.viewportBoundaries,
            gridViewController.gridManager.freezeCellsInfo
        )
    }

    fun addVerScroll(y: Float): Float {
        return GridViewUtils.addVerScroll(
            y, gridViewController.getZoom(), gridViewController.gridManager.viewportBoundaries,
            gridViewController.gridManager.freezeCellsInfo
        )
    }

    fun scrollToCell(row: Int, col: Int) {
        gridViewController.gridManager.scrollToCell(row, col)
    }

    /**
     * The last argument is always false when scrolling is started from this layout.
     */
    fun scrollSheet(eveX: Float, eveY: Float, dx: Float, dy: Float): Boolean {
        return gridViewController.gridManager.gridGestureHandler
            .scrollSheet(eveX, eveY, dx, dy, false)
    }

    /**
     * Reuses the main selection box rather than creating one: its type is set to "fill_series",
     * then its view, the headers and the grid are refreshed. The same box is returned, so the
     * result is never null despite the nullable type.
     */
    fun addFillSeriesSelectionBox(): CustomSelectionBox? {
        var selectionBox: CustomSelectionBox = getMainSelectionBox()
        selectionBox.selectionBoxType = "fill_series"
        selectionBox.updateSelectionView()
        updateHeaderPaint()
        invalidateGridView()
        return selectionBox
    }

    /**
     * Does nothing when the controller has no top view, and the result of onTouchEvent is
     * discarded.
     */
    fun getTopViewOnTouchEvent(event: MotionEvent) {
        val topView: TouchHandler? = gridViewController.topView
        topView?.onTouchEvent(event)
    }

    fun stopScrolling() {
        val topView: TouchHandler? = gridViewController.topView
        topView?.stopScrolling()
    }
}
