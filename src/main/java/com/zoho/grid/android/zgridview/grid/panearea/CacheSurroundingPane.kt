/*
 * Works out which cells around the visible area should be drawn ahead of time, and asks a
 * ThreadInitializer to cache their bitmaps with one request per frozen-pane quadrant. A single
 * reused input object hands GridViewController values (zoom, scale, header sizes, freeze sizes,
 * viewport) to CachePaneUseCase, reading them live through getters. calcLargerViewPortArea fills
 * in the per-call range, cached viewports and freeze counts, then asks the use case for up to four
 * pane ranges. Nothing is cached when the grid manager has no freeze information.
 */
package com.zoho.grid.android.zgridview.grid.panearea

import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.data.range.GRange
import com.zoho.grid.android.zgridview.grid.panearea.usecase.CachePaneUseCase
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import com.zoho.grid.android.zgridview.view.CanvasCellView

class CacheSurroundingPane(val gridViewController: GridViewController, val canvasCellView: CanvasCellView) {


    /**
     * Caching is allowed only at zoom 0.75 or above; the input reports this through allowCache, so
     * at zoom 0.5 it returns false.
     */
    private fun allowCaching(): Boolean {
        return this.gridViewController.getZoom() >= 0.75f
    }

    private val cachePaneUseCase = CachePaneUseCase()
    /**
     * Created once and reused for every call, so the mutable fields below keep the values from the
     * last calcLargerViewPortArea call until that method overwrites them.
     */
    private val cachePaneUseCaseInput = object : CachePaneUseCase.CachePaneUseCaseInput() {
        override var dataCacheRng: GRange<*>? = null
        override var cacheViewports: ViewportBoundaries? = null
        override val scaleValue: Float
            get() {
            return gridViewController.getScaleValue()
        }

        override val zoom: Float
            get() {
            return gridViewController.getZoom()
        }

        override fun rowHeaderHeight(): Float {
            return gridViewController.getRowHeaderHeight()
        }

        override fun columnHeaderWidth(): Float {
            return gridViewController.getColumnHeaderWidth()
        }

        override fun freezeColWt(): Float {
            return gridViewController.getFreezeColWt()
        }

        override fun freezeRowHt(): Float {
            return gridViewController.getFreezeRowHt()
        }

        override var getFreezedPane: Int? = null
        override var getFreezedRows: Int = 0
        override var getFreezedColumns: Int = 0
        override fun allowCache(): Boolean {
            return allowCaching()
        }
        override val viewportBoundaries: ViewportBoundaries
            get() {
            return gridViewController.gridManager.viewportBoundaries
        }

        // Takes the column's left edge from the controller and scales it by the current zoom, so
        // the use case works in zoomed units; getRowTop and multiplyFactor scale by zoom the same
        // way.
        override fun getColumnLeft(col: Int): Float {
            return GridViewUtils.multiplyFactor(gridViewController.getColumnLeft(col), gridViewController.getZoom())
        }

        override fun getRowTop(row: Int): Float {
            return GridViewUtils.multiplyFactor(gridViewController.getRowTop(row), gridViewController.getZoom())
        }

        override fun multiplyFactor(value: Float): Float {
            return GridViewUtils.multiplyFactor(value, gridViewController.getZoom())

        }
    }

    /**
     * Asks for caching of each pane whose computed range is non-null, passing rows before columns
     * along with that pane's constant.
     */
    internal fun calcLargerViewPortArea(dataCacheRng: GRange<*>, cacheViewports: ViewportBoundaries, threadInitializer: ThreadInitializer) {

        val freezeCellsInfo = gridViewController.gridManager.freezeCellsInfo
        cachePaneUseCaseInput.dataCacheRng = dataCacheRng
        cachePaneUseCaseInput.cacheViewports = cacheViewports
        // Freeze info is required: when it is null, the range and viewports are still stored on
        // the input, but no pane is cached.
        if (freezeCellsInfo != null) {
            cachePaneUseCaseInput.getFreezedPane = freezeCellsInfo.freezedPane
            cachePaneUseCaseInput.getFreezedRows = freezeCellsInfo.freezedRows
            cachePaneUseCaseInput.getFreezedColumns = freezeCellsInfo.freezedColumns
            // Called only after the freeze fields are set, so the use case sees this call's freeze
            // layout rather than the one left from the previous call.
            val cachePaneUseCaseOutput = cachePaneUseCase.getCacheSurroudingPaneRange(cachePaneUseCaseInput)
            val pane0CacheRange = cachePaneUseCaseOutput.pane0CacheRange
            if (pane0CacheRange != null) {
                threadInitializer.cacheBitmapOutsideViewport(pane0CacheRange.startRow, pane0CacheRange.endRow, pane0CacheRange.startCol, pane0CacheRange.endCol, ZGridConstants.PANE_0)

            }
            val pane1CacheRange = cachePaneUseCaseOutput.pane1CacheRange
            if (pane1CacheRange != null) {
                threadInitializer.cacheBitmapOutsideViewport(pane1CacheRange.startRow, pane1CacheRange.endRow, pane1CacheRange.startCol, pane1CacheRange.endCol, ZGridConstants.PANE_1)

            }
            val pane2CacheRange = cachePaneUseCaseOutput.pane2CacheRange
            if (pane2CacheRange != null) {
                threadInitializer.cacheBitmapOutsideViewport(pane2CacheRange.startRow, pane2CacheRange.endRow, pane2CacheRange.startCol, pane2CacheRange.endCol, ZGridConstants.PANE_2)

            }
            val pane3CacheRange = cachePaneUseCaseOutput.pane3CacheRange
            if (pane3CacheRange != null) {
                threadInitializer.cacheBitmapOutsideViewport(pane3CacheRange.startRow, pane3CacheRange.endRow, pane3CacheRange.startCol, pane3CacheRange.endCol, ZGridConstants.PANE_3)

            }

        }
    }


}
