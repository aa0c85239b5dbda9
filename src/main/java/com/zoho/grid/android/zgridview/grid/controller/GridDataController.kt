/*
 * Coordinates tile rendering for the grid view. It owns the memory cache, header computation and
 * the pane, freeze-pane, redraw and background-thread helpers, and routes data changes, direction
 * refreshes and teardown through them. updatePaneInfoArea is the main path: it recomputes headers,
 * joins the pane-zero and freeze-pane tile areas, hands them to threadInitializer, and then lets
 * redrawPane decide which tiles to redraw. cacheViewports is state shared with the refresh-range
 * input and the pane helpers, and resetGridBoundaries sets it back to -1.
 */
package com.zoho.grid.android.zgridview.grid.controller

import android.content.Context

import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.data.freeze.FreezeCellsInfo
import com.zoho.grid.android.zgridview.data.range.GRange
import com.zoho.grid.android.zgridview.grid.BitmapCache
import com.zoho.grid.android.zgridview.grid.controller.usecase.ComputeRefreshRangeAreaUseCase
import com.zoho.grid.android.zgridview.grid.controller.usecase.RowColConversionUseCase
import com.zoho.grid.android.zgridview.grid.headers.ComputeHeaders
import com.zoho.grid.android.zgridview.grid.helper.HeaderPaneInfo
import com.zoho.grid.android.zgridview.grid.helper.MemoryCache
import com.zoho.grid.android.zgridview.grid.panearea.CacheSurroundingPane
import com.zoho.grid.android.zgridview.grid.panearea.ComputeFreezePaneArea
import com.zoho.grid.android.zgridview.grid.panearea.ComputePaneZeroArea
import com.zoho.grid.android.zgridview.grid.panearea.RedrawPane
import com.zoho.grid.android.zgridview.grid.panearea.ThreadInitializer
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import com.zoho.grid.android.zgridview.view.CanvasCellView
import com.zoho.grid.android.zgridview.view.TouchHandler

class GridDataController (private var canvasCellView: CanvasCellView, val gridViewController:
GridViewController, val applicationContext: Context) {

  private val computePaneZero: ComputePaneZeroArea by lazy {
    ComputePaneZeroArea(gridViewController)
  }

  private val computeFreezePane: ComputeFreezePaneArea by lazy {
    ComputeFreezePaneArea(gridViewController)
  }

  /**
   * Built eagerly with this controller. Its cache reference is set only in the init block, which
   * runs after mMemoryCache exists because it is declared last.
   */
  internal val threadInitializer = ThreadInitializer(applicationContext, gridViewController,this)

  internal val redrawPane: RedrawPane by lazy {
    RedrawPane(gridViewController)
  }

  /**
   * Pane bounds of the cached area; the same instance is read by refreshRangeAreaInput and passed
   * to the pane and surrounding-cache helpers.
   */
  private var cacheViewports =
      ViewportBoundaries()

  internal val computeHeaders: ComputeHeaders = ComputeHeaders(canvasCellView, gridViewController)

  // Cache sized to a quarter of the available heap, in kilobytes
  private val mMemoryCache: BitmapCache = MemoryCache((Runtime.getRuntime().maxMemory() / 1024 / 4).toInt())

  private val rowColConversion = RowColConversionUseCase()

  /**
   * One reusable instance; getRow writes paneValue immediately before each conversion, so the use
   * case always reads the value from the latest call.
   */
  private val rowConversionInput = object : RowColConversionUseCase.RowConversionInput() {
    override val rowCount: Int
        get() {
      // Falls back to a single row when no grid metadata is loaded.
      return gridViewController.gridMetaData?.rowCount ?: 1
    }

    override var paneValue: Int = 0

    override fun getRowHeaderPosition(value: Int): Int? {
      // Divides the pane value by DEFAULT_BITMAP_ZOOM before the header lookup; returns null when
      // metadata is absent.
      return gridViewController.gridMetaData?.getRowHeaderPosition(GridViewUtils.divideFactor(value.toFloat(),
          ZGridConstants.DEFAULT_BITMAP_ZOOM))
    }
  }

  private val colConversionInput = object : RowColConversionUseCase.ColConversionInput() {
    override val colCount: Int
        get() {
      // Falls back to a single column when no grid metadata is loaded.
      return gridViewController.gridMetaData?.colCount ?: 1
    }

    override fun getColHeaderPosition(value: Int): Int? {
     return gridViewController.gridMetaData?.getColHeaderPosition(GridViewUtils.divideFactor(value.toFloat(),
          ZGridConstants.DEFAULT_BITMAP_ZOOM))
    }

    override var paneValue: Int = 0
  }

  private val computeRefreshRangeArea = ComputeRefreshRangeAreaUseCase()

  /**
   * Adapter that feeds ComputeRefreshRangeAreaUseCase the header sizes, scale, cached viewport and
   * row and column conversions; refreshRangeArea overwrites sr, sc, er and ec before every call.
   */
  private val refreshRangeAreaInput = object : ComputeRefreshRangeAreaUseCase.RefreshRangeAreaInput() {
    override fun columnHeaderWidth(): Float {
      return gridViewController.getColumnHeaderWidth()
    }

    override fun cacheViewports(): ViewportBoundaries {
      return cacheViewports
    }

    override fun rowHeaderHeight(): Float {
     return gridViewController.getRowHeaderHeight()
    }

    override fun getRow(value: Int): Int {
      return this@GridDataController.getRow(value)
    }

    override fun getScaleValue(): Float {
      return gridViewController.getScaleValue()
    }

    override fun getCol(value: Int): Int {
      return this@GridDataController.getCol(value)
    }

    override var sr: Int = 0

    override var sc: Int = 0

    override var er: Int = 0

    override var ec: Int = 0
  }

  private val cacheSurroundingPane: CacheSurroundingPane by lazy {
    CacheSurroundingPane(gridViewController, canvasCellView)
  }

  internal var coLeftPoint: Float = -1f

  internal var coRightPoint: Float = -1f

  internal fun getmMemoryCache(): BitmapCache {
    return mMemoryCache
  }

  private fun getCol(paneCol: Int): Int {
    colConversionInput.paneValue = paneCol
    return rowColConversion.getCol(colConversionInput)
  }

  private fun getRow(paneRow: Int): Int {
    rowConversionInput.paneValue = paneRow
    return rowColConversion.getRow(rowConversionInput)
  }

  /**
   * The use case maps the cell range to an area, and each position in it is queued with
   * addToRedraw false; an area of rows 2..3 by cols 0..1 gives four redrawBitmap calls.
   */
  private fun refreshRangeArea(sr: Int, sc: Int, er: Int, ec: Int) {
    refreshRangeAreaInput.sr = sr
    refreshRangeAreaInput.sc = sc
    refreshRangeAreaInput.er = er
    refreshRangeAreaInput.ec = ec
    val refreshRangeArea = computeRefreshRangeArea.getRangeArea(refreshRangeAreaInput)
    for (row in refreshRangeArea.startRow..refreshRangeArea.endRow) {
      for (col in refreshRangeArea.startCol..refreshRangeArea.endCol) {
        redrawBitmap(row, col, false)
      }
    }
  }

  /**
   * Resets the header boundaries and sets all eight cached pane bounds, both normal and freeze, to
   * -1.
   */
  private fun resetGridBoundaries() {
    computeHeaders.resetGridBoundaries()

    cacheViewports.startRowPane = -1
    cacheViewports.startColPane = -1
    cacheViewports.endRowPane = -1
    cacheViewports.endColPane = -1

    cacheViewports.freezeStartRowPane = -1
    cacheViewports.freezeEndRowPane = -1
    cacheViewports.freezeStartColPane = -1
    cacheViewports.freezeEndColPane = -1
  }

  // rangeArray holds consecutive (startRow, startCol, endRow, endCol) groups
  private fun resetPanes(rangeArray: IntArray?) {
    // A null array skips both the refresh and the boundary reset. Each group of four is one range,
    // so [0,0,5,3,10,2,12,4] refreshes rows 0..5 by cols 0..3 and then rows 10..12 by cols 2..4.
    if (rangeArray != null) {
      for (i in 0..rangeArray.size - 1 step 4) {
        val sr = rangeArray[i]
        val sc = rangeArray[i + 1]
        val er = rangeArray[i + 2]
        val ec = rangeArray[i + 3]
        refreshRangeArea(sr, sc, er, ec)
      }
      resetGridBoundaries()
    }
  }

  fun getPaneFreezeHeaderInfo(): HeaderPaneInfo {
    return computeHeaders.freezePaneHeaderInfo
  }

  fun getPaneHeaderInfo(): HeaderPaneInfo {
    return computeHeaders.paneHeaderInfo
  }

  /**
   * Clears scroll state, running-thread keys, cache, redraw list, bitmap queue and headers, and
   * cancels the thread initializer as the final step.
   */
  fun onDestroy() {
    TouchHandler.isScrolling = false
    mMemoryCache.clearRunningThreadCache()
    mMemoryCache.clearAll()
    redrawPane.clearList()
    mMemoryCache.clearBitmapQueue()
    computeHeaders.clearAll()
    threadInitializer.cancel()
  }

  internal fun redrawBitmap(row: Int, col: Int, addToRedraw: Boolean) {
    redrawPane.redrawBitmap(row, col, addToRedraw, mMemoryCache)
  }

  /**
   * Stops scrolling and runs shutDownThreads, then refreshes the top view and scroll bars and
   * invalidates the canvas with true.
   */
  fun refreshGridDirection() {
    TouchHandler.isScrolling = false
    shutDownThreads()
    gridViewController.refreshTopView()
    gridViewController.resetScrollBars()
    canvasCellView.invalidateView(true)
  }

  /**
   * Redraws each changed range and resets the cached bounds, then clears header info and
   * recomputes the panes with validateOnUIThread false and paintFullViewPort true.
   */
  fun refreshGridOnDataChange(rangeArray: IntArray?) {
    threadInitializer.validateOnUIThread = false
    threadInitializer.paintFullViewPort = true
    resetPanes(rangeArray)
    computeHeaders.clearAllHeaderInfo()
    updatePaneInfoArea()
  }

  /**
   * Zeroes the freeze rows, freeze columns and both freeze scroll offsets in the shared viewport
   * boundaries.
   */
  fun resetFreezeValues() {
    gridViewController.gridManager.viewportBoundaries.freezeStartRow = 0
    gridViewController.gridManager.viewportBoundaries.freezeendRow = 0
    gridViewController.gridManager.viewportBoundaries.freezestartCol = 0
    gridViewController.gridManager.viewportBoundaries.freezeendCol = 0
    gridViewController.gridManager.viewportBoundaries.horizontalFreezeScroll = 0f
    gridViewController.gridManager.viewportBoundaries.verticalFreezeScroll = 0f
  }

  /**
   * Unlike refreshGridOnDataChange, this sets validateOnUIThread true and isClearInitiated, and it
   * does not recompute panes; it clears only the running-thread keys, so cached tiles stay.
   */
  internal fun resetGridProperties() {
    mMemoryCache.clearRunningThreadCache()
    threadInitializer.validateOnUIThread = true
    threadInitializer.paintFullViewPort = true
    computeHeaders.clearAllHeaderInfo()
    threadInitializer.isClearInitiated = true
    redrawPane.clearList()
    resetGridBoundaries()
  }

  internal fun setValidateOnUi(validateOnUI: Boolean) {
    threadInitializer.initThreadValues(validateOnUI)
  }

  /**
   * Clears the cache and redraw list before marking threads stopped and cancelling jobs; the
   * running-thread keys are left in place, unlike in onDestroy.
   */
  fun shutDownThreads() {
    mMemoryCache.clearAll()
    redrawPane.clearList()
    threadInitializer.isThreadsRunning = false
    threadInitializer.cancelAllJob()
  }

  fun updateBitmapCacheRange(range: GRange<*>) {
    cacheSurroundingPane.calcLargerViewPortArea(range, cacheViewports, threadInitializer)
  }

  /**
   * Same flags and pane recompute as refreshGridOnDataChange, but no ranges are redrawn and the
   * cached bounds are not reset.
   */
  internal fun updateGridCell() {
    threadInitializer.validateOnUIThread = false
    threadInitializer.paintFullViewPort = true
    computeHeaders.clearAllHeaderInfo()
    updatePaneInfoArea()
  }

  /**
   * Queues every cell of the inclusive range with addToRedraw true and computes the redraw once
   * for the whole batch; rows 1..2 by cols 4..6 queue six cells.
   */
  fun updateGridRangeArea(startRow: Int, startCol: Int, endRow: Int, endCol: Int) {
    for (row in startRow..endRow) {
      for (col in startCol..endCol) {
        redrawBitmap(row, col, true)
      }
    }
    redrawPane.calcBitmapToBeRedrawn(threadInitializer, mMemoryCache)
  }

  internal fun updatePaneInfoArea() {
    gridViewController.drawTestListener?.onDrawStart()
    // After the draw-start callback, a missing freeze info returns early, before isDrawing is set.
    val freezeCellsInfo: FreezeCellsInfo = gridViewController.gridManager.freezeCellsInfo ?: return
    val viewPortArea: ViewportBoundaries =
        gridViewController.gridManager.viewportBoundaries
    gridViewController.isDrawing = true
    computeHeaders.updateHeaders(viewPortArea, freezeCellsInfo)
    // The freeze-pane step receives computePaneZero, so pane zero is updated first; the tile areas
    // from both helpers are joined with + and passed together.
    val fullTileArea =
        computePaneZero.updatePaneZeroInfo(threadInitializer,
            cacheViewports) +
            computeFreezePane.updateFreezePaneInfo(threadInitializer, cacheViewports,
                computePaneZero)
    val surroundingCache = computePaneZero.surroundingCache + computeFreezePane.surroundingCache
    val surroundingCachePane = computePaneZero.surroundingCachePane + computeFreezePane.surroundingCachePane
    threadInitializer.updateFullTileArea(fullTileArea, surroundingCache, surroundingCachePane)
    // Redraw work is computed only when redrawPane allows it.
    if (redrawPane.allowRedraw()) {
      redrawPane.calcBitmapToBeRedrawn(threadInitializer, mMemoryCache)
    }
  }

  /**
   * Runs after every property initializer above, so threadInitializer gets the same cache instance
   * the controller uses.
   */
  init {
    threadInitializer.mMemoryCache = mMemoryCache
  }
}
