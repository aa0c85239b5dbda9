/*
 * Works out which tile ranges of a grid must be computed when freeze panes are active. It compares
 * the current viewport plus a cache margin against the ranges recorded in a ViewportBoundaries
 * object. updateFreezePaneInfo turns scaled scroll offsets into tile start and end indices,
 * narrows the frozen ranges to boundaries returned by CachePaneBoundaryUseCase, and asks
 * ThreadInitializer for areas of panes 0 to 3. A full-viewport paint returns its Deferred jobs and
 * fills surroundingCache and surroundingCachePane; otherwise only the part not yet recorded is
 * requested. The four update flags, set during a call, decide which ranges are written back into
 * the ViewportBoundaries at the end.
 */
package com.zoho.grid.android.zgridview.grid.panearea

import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator

import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.data.range.GRange
import com.zoho.grid.android.zgridview.grid.helper.TileInfo
import com.zoho.grid.android.zgridview.grid.panearea.usecase.CachePaneBoundaryUseCase
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants

import kotlin.math.ceil
import kotlin.math.floor

import kotlinx.coroutines.Deferred

/**
 * It computes the visible pane areas for freeze panes
 * For UNFREEZE, FREEZE_ROW, FREEZE_COL and ROW_COL FREEZE
 */

internal class ComputeFreezePaneArea(val gridViewController: GridViewController) {

    /**
     * Set during updateFreezePaneInfo when pane-0 rows were requested. Together with the matching
     * flag of ComputePaneZeroArea, it decides whether the recorded start and end row of pane 0 are
     * rewritten at the end of that call. It is reset to false at the start of every call.
     */
    var updateRowHeaderValues = false
    /**
     * Column counterpart of updateRowHeaderValues: when set, the call ends by storing the pane-0
     * cache columns as startColPane and endColPane.
     */
    var updateColHeaderValues = false
    /**
     * Set when frozen-row tiles were requested. It makes the call end by storing the freeze cache
     * row range into freezeStartRowPane and freezeEndRowPane.
     */
    var updateFreezeRowHeaderValues = false
    /**
     * Set when frozen-column tiles were requested. It makes the call end by storing the freeze
     * cache column range into freezeStartColPane and freezeEndColPane.
     */
    var updateFreezeColHeaderValues = false
    /**
     * Flat list of tile ranges, four ints per entry in the order start row, end row, start column,
     * end column; entry i belongs to surroundingCachePane[i]. It is filled only on a full-viewport
     * paint, with one entry in row or column mode and three in row-and-column mode. It is emptied
     * at the start of every call.
     */
    var surroundingCache = IntArray(0)
    /**
     * Pane keys parallel to the four-int entries of surroundingCache, appended in the same order.
     */
    var surroundingCachePane = arrayOf<String>()

    /**
     * One use case instance is reused for every boundary lookup; it reads the pane, the range and
     * the geometry from cachePaneBoundaryInput.
     */
    private val cachePaneBoundaryUseCase = CachePaneBoundaryUseCase()

    /**
     * Single mutable input shared by all lookups. getCacheBoundaryPane overwrites the five range
     * fields before each query, while the geometry members forward to the controller on each call,
     * so they reflect controller state at query time.
     */
    private val cachePaneBoundaryInput = object : CachePaneBoundaryUseCase.CachePaneBoundaryInput() {
        override var calcPaneStRow: Int = 0
        override var calcPaneEndRow: Int = 0
        override var calcPaneStCol: Int = 0
        override var calcPaneEndCol: Int = 0
        // Pane key such as ZGridConstants.PANE_2; it stays empty until the first lookup sets it.
        override var paneArea: String = ""

        // Returns the controller's recorded range for the given pane key, unchanged.
        override fun getCachedViewportBoundaries(pane: String): IntArray {
            return gridViewController.getCachedViewportBoundaries(pane)
        }

        override fun getColumnLeft(value: Int): Float {
            return gridViewController.getColumnLeft(value)
        }

        override fun getColumnWidth(value: Int): Float {
            return gridViewController.getColumnWidth(value)
        }

        override fun getRowHeight(value: Int): Float {
            return gridViewController.getRowHeight(value)
        }

        override fun getRowTop(value: Int): Float {
            return gridViewController.getRowTop(value)
        }

        // Read from the controller on every access, so a scale change between lookups is seen by
        // the next one.
        override val scaleValue: Float
            get() {
            return gridViewController.getScaleValue()
        }

        // Scales a layout value by the current zoom, the same conversion updateFreezePaneInfo
        // applies to scroll offsets.
        override fun multiplyFactor(value: Float): Float {
            return GridViewUtils.multiplyFactor(value,gridViewController.getZoom())
        }
    }

    /**
     * Cache margins are added only at zoom 0.75 or above. Below that, every margin is 0f and the
     * cached ranges equal the visible ones; for example at zoom 0.5 nothing beyond the viewport is
     * prepared.
     */
    private fun allowCache():Boolean{
        return gridViewController.getZoom() >= 0.75f
    }

    /**
     * Looks up the cached boundary of one pane for a given tile range. When the use case returns
     * null, the callers leave their freeze cache range unclamped.
     */
    private fun getCacheBoundaryPane(
        calcPaneStRow: Int,
        calcPaneEndRow: Int,
        calcPaneStCol: Int,
        calcPaneEndCol: Int,
        paneArea: String
    ): GRange<*>? {
        // All five fields are written before the query because the input object is shared and
        // still holds the previous lookup's values.
        cachePaneBoundaryInput.run {
            this.calcPaneStRow = calcPaneStRow
            this.calcPaneEndRow = calcPaneEndRow
            this.calcPaneStCol = calcPaneStCol
            this.calcPaneEndCol = calcPaneEndCol
            this.paneArea = paneArea
        }
        return cachePaneBoundaryUseCase.getCacheBoundaryPane(cachePaneBoundaryInput)
    }


    /**
     * To compute and get the visible pane area range for freeze panes
     *
     * @param threadInitializer contains method to compute and cache the tiles
     * @param cacheViewports contains the current viewport range values of the various spread panes
     * @param computePaneZeroArea has pane 0 scroll and header update data
     *
     * @return List<Deferred<Pair<String, TileInfo>?>> the tile computations started for a full viewport paint
     */


    internal fun updateFreezePaneInfo(
        threadInitializer: ThreadInitializer,
        cacheViewports: ViewportBoundaries,
        computePaneZeroArea: ComputePaneZeroArea
    ): List<Deferred<Pair<String, TileInfo>?>> {
        // Read once up front. When pane 0 has already scrolled in this pass, the incremental
        // branches skip their extra pane-0 request, and in row-and-column mode the neighbouring
        // frozen strip as well.
        val pane0scrolled = computePaneZeroArea.pane0scrolled
        // Outputs of the previous call are cleared, so the flags and surroundingCache describe
        // only this call.
        surroundingCache = intArrayOf()
        surroundingCachePane = arrayOf()
        updateRowHeaderValues = false
        updateColHeaderValues = false
        updateFreezeRowHeaderValues = false
        updateFreezeColHeaderValues = false
        // Only the full-viewport branches append to this list; incremental requests are issued
        // without keeping their Deferred results.
        var listOfJobs = listOf<Deferred<Pair<String, TileInfo>?>>()
        // A null freezeCellsInfo ends the call with a NullPointerException; by then only the
        // resets above have taken place.
        val freezeCellsInfo = gridViewController.gridManager.freezeCellsInfo ?: throw NullPointerException()
        val viewportBoundaries = gridViewController.gridManager.viewportBoundaries
        // Pixel size of one tile at the current scale. Every start and end index below is obtained
        // by dividing a scaled pixel offset by this value.
        val widthPerCell = ZGridConstants.PANESIZE * gridViewController.getScaleValue()

        /**
         * viewport calculation by adding the header sizes
         **/
        var viewPortRightBound =
            GridViewUtils.multiplyFactor(viewportBoundaries.horizontalScroll, gridViewController.getZoom()) + gridViewController.getColumnHeaderWidth()
        // The far edges add the header width and height to the scaled scroll offsets, giving the
        // pixel extent that pane 0 covers.
        var viewPortBottomBound =
            GridViewUtils.multiplyFactor(viewportBoundaries.verticalScroll, gridViewController.getZoom()) + gridViewController.getRowHeaderHeight()

        // Start indices round down and end indices round up, so partially visible tiles are
        // included. Example: with widthPerCell 256, a scaled vertical scroll of 600 and a row
        // header height of 1000, stRow = floor(600 / 256) = 2 and endRow = ceil(1600 / 256) = 7.
        var stRow = floor(GridViewUtils.multiplyFactor(viewportBoundaries.verticalScroll, gridViewController.getZoom()) / widthPerCell).toInt()
        var endRow = ceil(viewPortBottomBound / widthPerCell).toInt()
        var stCol = floor(GridViewUtils.multiplyFactor(viewportBoundaries.horizontalScroll, gridViewController.getZoom()) / widthPerCell).toInt()
        var endCol = ceil(viewPortRightBound / widthPerCell).toInt()

        /**
         * cache viewport extended beyond the visible one
         * **/
        val cacheScrollRight = if(allowCache()) gridViewController.getColumnHeaderWidth() / 3f else 0f
        val cacheScrollBottom = if(allowCache()) gridViewController.getRowHeaderHeight() / 3f else 0f
        // The cache range widens the visible range by the margin on both sides. Continuing the
        // example at zoom 1, the vertical margin is 1000 / 3 = 333.3, so the top bound is 600 -
        // 333.3 = 266.7 and the bottom bound is 1600 + 333.3 = 1933.3.
        var cacheViewPortRightBound =  viewPortRightBound+cacheScrollRight
        var cacheViewPortBottomBound= viewPortBottomBound+cacheScrollBottom
        var cacheViewPortLeftBound =  (GridViewUtils.multiplyFactor(viewportBoundaries.horizontalScroll, gridViewController.getZoom())-cacheScrollRight)
        var cacheViewPortTopBound= (GridViewUtils.multiplyFactor(viewportBoundaries.verticalScroll, gridViewController.getZoom())-cacheScrollBottom)

        // Negative start bounds are clamped to 0 before dividing, so no cached start index is
        // negative; end bounds get no upper clamp. In the example cacheStRow = floor(266.7 / 256)
        // = 1 and cacheEndRow = ceil(1933.3 / 256) = 8.
        var cacheStRow =  floor((if(cacheViewPortTopBound>0) cacheViewPortTopBound else 0f) / widthPerCell).toInt()
        var cacheEndRow = ceil(cacheViewPortBottomBound / widthPerCell).toInt()
        var cacheStCol =  floor((if(cacheViewPortLeftBound>0) cacheViewPortLeftBound else 0f) / widthPerCell).toInt()
        var cacheEndCol= ceil(cacheViewPortRightBound / widthPerCell).toInt()

        // Everything inside this block runs only when a freeze mode is set. With freezedPane 0,
        // only the pane-0 write-back at the end can change cacheViewports, driven by the flags of
        // ComputePaneZeroArea.
        if (freezeCellsInfo.freezedPane != 0) {
            //freeze cells

            val freezeViewportBoundaries = viewportBoundaries
            // From here the viewport bounds are reused for the frozen panes. They start from the
            // scaled freeze scroll offsets, and the mode branch below adds either the header or
            // the frozen-list size.
            viewPortRightBound = GridViewUtils.multiplyFactor(freezeViewportBoundaries.horizontalFreezeScroll,gridViewController.getZoom())
            viewPortBottomBound= GridViewUtils.multiplyFactor(freezeViewportBoundaries.verticalFreezeScroll,gridViewController.getZoom())

            // freezedCols is measured along rows: the number of tiles down to the top of row
            // freezedRows, for example ceil(300 / 256) = 2. freezedRows is measured the same way
            // along columns, up to the left of column freezedColumns. Later code caps row indices
            // at freezedCols and column indices at freezedRows.
            val freezedCols = ceil(GridViewUtils.multiplyFactor(gridViewController.getRowTop(freezeCellsInfo.freezedRows),gridViewController.getZoom()) / widthPerCell).toInt()
            val freezedRows = ceil(GridViewUtils.multiplyFactor(gridViewController.getColumnLeft(freezeCellsInfo.freezedColumns),gridViewController.getZoom()) / widthPerCell).toInt()

            // Each mode uses the frozen list size on the frozen axis and the header size on the
            // other. Any other non-zero mode collapses both bounds to 0, which makes frozenEndRow
            // and frozenEndCol 0.
            when {
                freezeCellsInfo.freezedPane == ZGridConstants.ROW_FREEZED -> {
                    viewPortRightBound = gridViewController.getColumnHeaderWidth()+viewPortRightBound
                    viewPortBottomBound = freezeCellsInfo.getFreezedListRowHt() + viewPortBottomBound
                }
                freezeCellsInfo.freezedPane == ZGridConstants.COLUMN_FREEZED -> {
                    viewPortRightBound = freezeCellsInfo.getFreezedListColumnsWt() + viewPortRightBound
                    viewPortBottomBound = gridViewController.getRowHeaderHeight() + viewPortBottomBound
                }
                freezeCellsInfo.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED -> {
                    viewPortRightBound =
                        freezeCellsInfo.getFreezedListColumnsWt() + viewPortRightBound
                    viewPortBottomBound = freezeCellsInfo.getFreezedListRowHt() + viewPortBottomBound
                }
                else -> {
                    viewPortRightBound = 0f
                    viewPortBottomBound = 0f
                }
            }

            // Visible frozen tile range, computed from the freeze scrolls with the same floor and
            // ceil rule as the pane-0 range. It feeds the boundary lookups and the full-paint
            // requests.
            val frozenStRow = floor(GridViewUtils.multiplyFactor(freezeViewportBoundaries.verticalFreezeScroll,gridViewController.getZoom()) / widthPerCell).toInt()
            val frozenEndRow = ceil(viewPortBottomBound / widthPerCell).toInt()
            val frozenStCol = floor(GridViewUtils.multiplyFactor(freezeViewportBoundaries.horizontalFreezeScroll,gridViewController.getZoom()) / widthPerCell).toInt()
            val frozenEndCol = ceil(viewPortRightBound / widthPerCell).toInt()
            // A -1 in any recorded freeze bound marks the range as unset. All four bounds are then
            // seeded with the visible frozen range, so the comparisons and differences below work
            // on real indices.
            if (cacheViewports.freezeStartRowPane == -1 || cacheViewports.freezeEndRowPane == -1 || cacheViewports.freezeStartColPane == -1 || cacheViewports.freezeEndColPane == -1) {
                with(cacheViewports) {

                    freezeStartRowPane = frozenStRow
                    freezeEndRowPane = frozenEndRow
                    freezeStartColPane = frozenStCol
                    freezeEndColPane = frozenEndCol

                }
            }

            // The freeze cache range mirrors the pane-0 cache range: the same margins around the
            // frozen viewport bounds, with negative start bounds clamped to 0.
            val freezeCacheScrollRight = if(allowCache()) gridViewController.getColumnHeaderWidth() / 3f else 0f
            val freezeCacheScrollBottom =  if(allowCache())gridViewController.getRowHeaderHeight() / 3f else 0f
            var freezeCacheViewPortRightBound =  viewPortRightBound+freezeCacheScrollRight
            var freezeCacheViewPortBottomBound= viewPortBottomBound+freezeCacheScrollBottom
            var freezeCacheViewPortLeftBound =  (GridViewUtils.multiplyFactor(freezeViewportBoundaries.horizontalFreezeScroll, gridViewController.getZoom())-freezeCacheScrollRight)
            var freezeCacheViewPortTopBound= (GridViewUtils.multiplyFactor(freezeViewportBoundaries.verticalFreezeScroll, gridViewController.getZoom())-freezeCacheScrollBottom)

            var freezeCacheStRow =  floor((if(freezeCacheViewPortTopBound>0) freezeCacheViewPortTopBound else 0f) / widthPerCell).toInt()
            var freezeCacheEndRow = ceil(freezeCacheViewPortBottomBound / widthPerCell).toInt()
            var freezeCacheStCol =  floor(( if(freezeCacheViewPortLeftBound>0) freezeCacheViewPortLeftBound else 0f ) / widthPerCell).toInt()
            var freezeCacheEndCol= ceil(freezeCacheViewPortRightBound / widthPerCell).toInt()



            //Get cache boundary range for pane2
            val freezeRowCache = getCacheBoundaryPane(frozenStRow,frozenEndRow,frozenStCol,frozenEndCol,ZGridConstants.PANE_2)

            //Get cache boundary range for pane3
            val freezeColCache = getCacheBoundaryPane(frozenStRow,frozenEndRow,frozenStCol,frozenEndCol,ZGridConstants.PANE_3)

            // The two lookups above pass the same frozen range and differ only by pane key. Row
            // mode uses only the pane-2 result, column mode only the pane-3 result, and
            // row-and-column mode uses both.
            when {
                freezeCellsInfo.freezedPane == ZGridConstants.ROW_FREEZED -> {
                    //limit the freeze cache rows to the cached pane2 boundary
                    freezeRowCache?.let {
                        // Example: a freeze cache row range 0..9 against a pane-2 boundary 1..8
                        // becomes 1..8. A null boundary leaves 0..9.
                        if (freezeCacheStRow < freezeRowCache.startRow) {
                            freezeCacheStRow = freezeRowCache.startRow
                        }
                        if (freezeCacheEndRow > freezeRowCache.endRow) {
                            freezeCacheEndRow = freezeRowCache.endRow
                        }
                    }


                    // A full-viewport paint outside a scroll requests the whole visible frozen
                    // strip as a returned job. The wider cache range is only recorded in
                    // surroundingCache, not requested here.
                    if(threadInitializer.paintFullViewPort && !GridViewUtils.isScrolling()){
                        listOfJobs += threadInitializer.updateTileAreaData(
                            frozenStRow,
                            frozenEndRow,
                            stCol,
                            endCol,
                            ZGridConstants.PANE_1
                        )

                        // The entry pairs the freeze cache rows with the pane-0 cache columns, as
                        // in row mode the frozen strip spans the pane-0 column range, like the
                        // request above.
                        surroundingCache += intArrayOf(freezeCacheStRow, freezeCacheEndRow, cacheStCol, cacheEndCol)
                        surroundingCachePane += ZGridConstants.PANE_1
                        updateFreezeRowHeaderValues = true
                        updateColHeaderValues = true
                    } else{
                        // When the pane-0 cache rows reach past the recorded rows, the frozen
                        // strip is re-requested over its whole freeze cache rows and pane-0 cache
                        // columns.
                        if(cacheEndRow > cacheViewports.endRowPane || cacheStRow < cacheViewports.startRowPane) {
                            threadInitializer.updateTileAreaData(
                                freezeCacheStRow,
                                freezeCacheEndRow,
                                cacheStCol,
                                cacheEndCol,
                                ZGridConstants.PANE_1
                            )
                        }

                         // These two steps pull a recorded freeze row range that lies wholly
                         // outside the new one up to its edge. Recorded 2..3 against a new 5..9
                         // becomes 2..5, and recorded 12..15 against 5..9 becomes 9..15.
                         if (cacheViewports.freezeEndRowPane < freezeCacheStRow) {
                             cacheViewports.freezeEndRowPane = freezeCacheStRow
                         }

                         if (cacheViewports.freezeStartRowPane > freezeCacheEndRow) {
                             cacheViewports.freezeStartRowPane = freezeCacheEndRow
                         }

                        // An Android Region has x and y axes. Here x holds tile rows and y holds
                        // tile columns, so the left and right of each resulting rectangle are
                        // passed as row arguments and top and bottom as column arguments.
                        var allocTileRegion = Region(
                            freezeCacheStRow,
                            cacheStCol,
                            freezeCacheEndRow,
                            cacheEndCol
                        )

                        // Subtracting the recorded area leaves only tiles not yet requested.
                        // Example: cache rows 4..10 and columns 0..6 minus recorded rows 2..8 and
                        // columns 0..6 leaves rows 8..10 with columns 0..6, a single rectangle.
                        allocTileRegion.op(
                            Region(
                                cacheViewports.freezeStartRowPane, cacheViewports.startColPane, cacheViewports.freezeEndRowPane, cacheViewports.endColPane
                            ), Region.Op.DIFFERENCE
                        )
                        // When the remainder does not pass GridViewUtils.isValidRegion, this
                        // branch requests nothing and sets no flag.
                        if (GridViewUtils.isValidRegion(allocTileRegion)) {
                            // Unless pane 0 has already scrolled in this pass, the pane-0 cache
                            // area is requested along with the new frozen tiles.
                            if (!pane0scrolled) {
                                threadInitializer.updateTileAreaData(
                                    cacheStRow,
                                    cacheEndRow,
                                    cacheStCol,
                                    cacheEndCol,
                                    ZGridConstants.PANE_0
                                )
                            }

                            // A complex region is a union of several rectangles, such as an L
                            // shape left after a diagonal move, so each rectangle is requested
                            // separately. A simple region is requested through its bounds.
                            if (allocTileRegion.isComplex) {
                                val regionIterator = RegionIterator(allocTileRegion)
                                val regionRect = Rect()

                                while (regionIterator.next(regionRect)) {
                                    threadInitializer.updateTileAreaData(
                                        regionRect.left,
                                        regionRect.right,
                                        regionRect.top,
                                        regionRect.bottom,
                                        ZGridConstants.PANE_1
                                    )

                                }
                            } else {
                                threadInitializer.updateTileAreaData(
                                    allocTileRegion.bounds.left,
                                    allocTileRegion.bounds.right,
                                    allocTileRegion.bounds.top,
                                    allocTileRegion.bounds.bottom,
                                    ZGridConstants.PANE_1
                                )

                            }
                            // Setting both flags makes the call end by storing the freeze row
                            // cache and the pane-0 column cache as the recorded ranges.
                            updateFreezeRowHeaderValues = true
                            updateColHeaderValues = true
                        }
                    }

                }
                // Column mode mirrors row mode with the axes swapped. The frozen columns are
                // clamped to the pane-3 boundary and paired with the pane-0 row ranges.
                freezeCellsInfo.freezedPane == ZGridConstants.COLUMN_FREEZED -> {
                    val freezeLeftStartPane = frozenStCol
                    val freezeLeftEndPane = frozenEndCol

                    freezeColCache?.let {
                        if (freezeCacheStCol < freezeColCache.startCol) {
                            freezeCacheStCol = freezeColCache.startCol
                        }
                        if (freezeCacheEndCol > freezeColCache.endCol) {
                            freezeCacheEndCol = freezeColCache.endCol
                        }
                    }


                    if(threadInitializer.paintFullViewPort && !GridViewUtils.isScrolling()){
                        listOfJobs += threadInitializer.updateTileAreaData(
                            stRow,
                            endRow,
                            freezeLeftStartPane,
                            freezeLeftEndPane,
                            ZGridConstants.PANE_1
                        )

                        // The entry pairs the pane-0 cache rows with the freeze cache columns,
                        // matching the request above that spans stRow..endRow.
                        surroundingCache += intArrayOf(cacheStRow, cacheEndRow, freezeCacheStCol, freezeCacheEndCol)
                        surroundingCachePane += ZGridConstants.PANE_1
                        updateRowHeaderValues = true
                        updateFreezeColHeaderValues = true
                    }else{
                        // Triggered when the pane-0 cache columns reach past the recorded ones;
                        // the whole frozen column strip over the pane-0 cache rows is requested
                        // again.
                        if (cacheEndCol > cacheViewports.endColPane || cacheStCol < cacheViewports.startColPane) {

                            threadInitializer.updateTileAreaData(
                                cacheStRow,
                                cacheEndRow,
                                freezeCacheStCol,
                                freezeCacheEndCol,
                                ZGridConstants.PANE_1

                            )
                        }

                         // Same pull as in row mode, applied to the recorded freeze columns, so a
                         // recorded range wholly outside the new one ends at its edge.
                         if (cacheViewports.freezeEndColPane < freezeCacheStCol) {
                             cacheViewports.freezeEndColPane = freezeCacheStCol
                         }

                         if (cacheViewports.freezeStartColPane > freezeCacheEndCol) {
                             cacheViewports.freezeStartColPane = freezeCacheEndCol
                         }


                        // Rows on x and columns on y, as in row mode. The rectangle subtracted
                        // next combines the recorded pane-0 rows with the recorded freeze columns.
                        val allocTileRegion = Region(
                            cacheStRow,
                            freezeCacheStCol,
                            cacheEndRow,
                            freezeCacheEndCol
                        )

                        allocTileRegion.op(
                            Region(
                                cacheViewports.startRowPane, cacheViewports.freezeStartColPane, cacheViewports.endRowPane, cacheViewports.freezeEndColPane
                            ), Region.Op.DIFFERENCE
                        )



                        if (GridViewUtils.isValidRegion(allocTileRegion)) {
                            if (!pane0scrolled) {
                                threadInitializer.updateTileAreaData(
                                    cacheStRow,
                                    cacheEndRow,
                                    cacheStCol,
                                    cacheEndCol,
                                    ZGridConstants.PANE_0
                                )
                            }

                            if (allocTileRegion.isComplex) {
                                val regionIterator = RegionIterator(allocTileRegion)
                                val regionRect = Rect()

                                while (regionIterator.next(regionRect)) {
                                    threadInitializer.updateTileAreaData(
                                        regionRect.left,
                                        regionRect.right,
                                        regionRect.top,
                                        regionRect.bottom,
                                        ZGridConstants.PANE_1
                                    )

                                }
                            } else {
                                threadInitializer.updateTileAreaData(
                                    allocTileRegion.bounds.left,
                                    allocTileRegion.bounds.right,
                                    allocTileRegion.bounds.top,
                                    allocTileRegion.bounds.bottom,
                                    ZGridConstants.PANE_1
                                )
                            }

                            // Both flags make the call end by storing the freeze column cache and
                            // the pane-0 row cache.
                            updateFreezeColHeaderValues = true
                            updateRowHeaderValues = true

                        }
                    }



                }
                // Three frozen panes are handled here. Pane-1 requests are capped on both axes,
                // rows at freezedCols and columns at freezedRows; pane-2 requests cap only rows
                // and pane-3 requests cap only columns.
                freezeCellsInfo.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED -> {
                    val freezeLeftStartPane = frozenStCol
                    val freezeLeftEndPane = frozenEndCol

                    //limit the freeze cache only when both pane2 and pane3 boundaries are cached
                    if (freezeRowCache != null && freezeColCache != null) {
                        // With either lookup null, the freeze cache keeps its margins on both
                        // axes. With both present, the columns are held inside the pane-3 boundary
                        // and the rows inside the pane-2 boundary.
                        if (freezeCacheStCol < freezeColCache.startCol) {
                            freezeCacheStCol = freezeColCache.startCol
                        }
                        if (freezeCacheEndCol > freezeColCache.endCol) {
                            freezeCacheEndCol = freezeColCache.endCol
                        }
                        if (freezeCacheStRow < freezeRowCache.startRow) {
                            freezeCacheStRow = freezeRowCache.startRow
                        }
                        if (freezeCacheEndRow > freezeRowCache.endRow) {
                            freezeCacheEndRow = freezeRowCache.endRow
                        }
                    }


                            // Full paint issues three returned jobs. Each if-expression picks the
                            // smaller value, so frozenEndRow 5 with freezedCols 2 gives panes 1
                            // and 2 the rows frozenStRow..2.
                            if (threadInitializer.paintFullViewPort && !GridViewUtils.isScrolling()) {

                                //pane 1
                                listOfJobs += threadInitializer.updateTileAreaData(
                                    frozenStRow,
                                    if(frozenEndRow > freezedCols) freezedCols else frozenEndRow,
                                    freezeLeftStartPane,
                                    if(freezeLeftEndPane > freezedRows) freezedRows else freezeLeftEndPane,
                                    ZGridConstants.PANE_1
                                )

                                //pane 2
                                listOfJobs += threadInitializer.updateTileAreaData(
                                    frozenStRow,
                                    if(frozenEndRow > freezedCols) freezedCols else frozenEndRow,
                                    stCol,
                                    endCol,
                                    ZGridConstants.PANE_2
                                )

                                //pane 3
                                listOfJobs += threadInitializer.updateTileAreaData(
                                    stRow,
                                    endRow,
                                    freezeLeftStartPane,
                                    if(freezeLeftEndPane < freezedRows) freezeLeftEndPane else freezedRows,
                                    ZGridConstants.PANE_3
                                )

                                // Twelve ints form three entries in pane order 1, 2, 3. Pane 2
                                // starts its columns no lower than freezedRows and pane 3 its rows
                                // no lower than freezedCols; for example, cacheStCol 0 with
                                // freezedRows 2 gives pane 2 the columns 2..cacheEndCol.
                                surroundingCache += intArrayOf(
                                    freezeCacheStRow, if(freezeCacheEndRow < freezedCols) freezeCacheEndRow else freezedCols, freezeCacheStCol, if(freezeCacheEndCol < freezedRows) freezeCacheEndCol else freezedRows, //freeze pane 1
                                    freezeCacheStRow, if(freezeCacheEndRow < freezedCols) freezeCacheEndRow else freezedCols, if(cacheStCol < freezedRows) freezedRows else cacheStCol, cacheEndCol, //freeze pane 2
                                    if(cacheStRow > freezedCols) cacheStRow else freezedCols, cacheEndRow, freezeCacheStCol, if(freezeCacheEndCol < freezedRows) freezeCacheEndCol else freezedRows //freeze pane 3
                                )

                                // This order has to match the three entries just appended to
                                // surroundingCache.
                                surroundingCachePane += arrayOf(ZGridConstants.PANE_1, ZGridConstants.PANE_2, ZGridConstants.PANE_3)

                                // All four flags are set, so both pane-0 ranges and both freeze
                                // cache ranges are written back.
                                updateRowHeaderValues = true
                                updateFreezeColHeaderValues = true
                                updateFreezeRowHeaderValues = true
                                updateColHeaderValues = true

                            } else {

                                 // Recorded freeze columns are pulled to the edge of the new range
                                 // before the pane-3 difference, as in column mode.
                                 if ( cacheViewports.freezeEndColPane < freezeCacheStCol) {
                                     cacheViewports.freezeEndColPane = freezeCacheStCol
                                 }

                                 if ( cacheViewports.freezeStartColPane > freezeCacheEndCol) {
                                     cacheViewports.freezeStartColPane = freezeCacheEndCol
                                 }


                                // Pane-3 candidate: the pane-0 cache rows across the freeze cache
                                // columns, with both column bounds capped at freezedRows. For
                                // example, columns 0..4 with freezedRows 3 become 0..3.
                                val allocPane3TileRegion = Region(
                                    cacheStRow,
                                    if(freezeCacheStCol < freezedRows) freezeCacheStCol else freezedRows,
                                    cacheEndRow,
                                    if(freezeCacheEndCol < freezedRows) freezeCacheEndCol else freezedRows
                                )

                                // The recorded pane-0 rows across the recorded freeze columns are
                                // removed, leaving only unrequested pane-3 tiles.
                                allocPane3TileRegion.op(
                                    Region(cacheViewports.startRowPane,
                                        cacheViewports.freezeStartColPane,
                                        cacheViewports.endRowPane,
                                        cacheViewports.freezeEndColPane)
                                    , Region.Op.DIFFERENCE
                                )

                                if (GridViewUtils.isValidRegion(allocPane3TileRegion)) {
                                    // Unless pane 0 already scrolled, pane 0 and the frozen-row
                                    // strip (pane 2) over the pane-0 cache columns are requested
                                    // too. The pane-2 rows in this request are not capped at
                                    // freezedCols.
                                    if (!pane0scrolled) {
                                        threadInitializer.updateTileAreaData(
                                            cacheStRow,
                                            cacheEndRow,
                                            cacheStCol,
                                            cacheEndCol,
                                            ZGridConstants.PANE_0
                                        )

                                        //freeze pane-2
                                        threadInitializer.updateTileAreaData(
                                            freezeCacheStRow,
                                            freezeCacheEndRow,
                                            cacheStCol,
                                            cacheEndCol,
                                            ZGridConstants.PANE_2
                                        )


                                    }
                                    if (allocPane3TileRegion.isComplex) {
                                        val regionIterator = RegionIterator(allocPane3TileRegion)
                                        val regionRect = Rect()

                                        while (regionIterator.next(regionRect)) {
                                            threadInitializer.updateTileAreaData(
                                                regionRect.left,
                                                regionRect.right,
                                                regionRect.top,
                                                regionRect.bottom,
                                                ZGridConstants.PANE_3
                                            )

                                        }
                                    } else {
                                        threadInitializer.updateTileAreaData(
                                            allocPane3TileRegion.bounds.left,
                                            allocPane3TileRegion.bounds.right,
                                            allocPane3TileRegion.bounds.top,
                                            allocPane3TileRegion.bounds.bottom,
                                            ZGridConstants.PANE_3
                                        )
                                    }

                                    // These flags record the pane-0 rows and the freeze columns at
                                    // the end of the call.
                                    updateRowHeaderValues = true
                                    updateFreezeColHeaderValues = true
                                }
                                // This runs regardless of the region test. If the pane-0 cache
                                // columns moved past the recorded ones, pane 3 is re-requested
                                // over the full freeze cache columns, without the freezedRows cap.
                                if (cacheEndCol > cacheViewports.endColPane || cacheStCol < cacheViewports.startColPane) {

                                    threadInitializer.updateTileAreaData(
                                        cacheStRow, cacheEndRow,
                                        freezeCacheStCol, freezeCacheEndCol,
                                        ZGridConstants.PANE_3
                                    )
                                }
                                // Likewise, if the pane-0 cache rows moved past the recorded ones,
                                // pane 2 is re-requested with its rows capped at freezedCols.
                                if (cacheEndRow > cacheViewports.endRowPane || cacheStRow < cacheViewports.startRowPane) {

                                    threadInitializer.updateTileAreaData(
                                        freezeCacheStRow,
                                        if(freezeCacheEndRow < freezedCols) freezeCacheEndRow else freezedCols,
                                        cacheStCol,
                                        cacheEndCol,
                                        ZGridConstants.PANE_2

                                    )
                                }

                                // The recorded freeze rows are pulled only now, after the pane-3
                                // section, so the pull affects the pane-2 and pane-1 differences
                                // below.
                                if (cacheViewports.freezeEndRowPane < freezeCacheStRow) {
                                    cacheViewports.freezeEndRowPane = freezeCacheStRow
                                }

                                if ( cacheViewports.freezeStartRowPane > freezeCacheEndRow) {
                                    cacheViewports.freezeStartRowPane = freezeCacheEndRow
                                }

                                // Pane-2 candidate: the freeze cache rows, both capped at
                                // freezedCols, across the pane-0 cache columns.
                                val allocPane2TileRegion = Region(
                                    if(freezeCacheStRow < freezedCols) freezeCacheStRow else freezedCols,
                                    cacheStCol,
                                    if(freezeCacheEndRow < freezedCols) freezeCacheEndRow else freezedCols,
                                    cacheEndCol
                                )

                                // When a recorded freeze row bound exceeds freezedCols, the
                                // subtracted rectangle uses a frozen viewport bound instead: a
                                // start past the cap becomes frozenEndRow, and an end past it
                                // becomes frozenStRow.
                                allocPane2TileRegion.op(
                                    Region(
                                        if (cacheViewports.freezeStartRowPane > freezedCols) frozenEndRow else cacheViewports.freezeStartRowPane,
                                        cacheViewports.startColPane,
                                        if (cacheViewports.freezeEndRowPane > freezedCols) frozenStRow else cacheViewports.freezeEndRowPane,
                                        cacheViewports.endColPane
                                    ), Region.Op.DIFFERENCE
                                )
                                if (GridViewUtils.isValidRegion(allocPane2TileRegion)) {
                                    // Unless pane 0 already scrolled, pane 0 and pane 3 are
                                    // requested over the pane-0 cache rows. The pane-3 columns
                                    // here are the visible frozen range, not capped at
                                    // freezedRows.
                                    if (!pane0scrolled) {
                                        threadInitializer.updateTileAreaData(
                                            cacheStRow,
                                            cacheEndRow,
                                            cacheStCol,
                                            cacheEndCol,
                                            ZGridConstants.PANE_0
                                        )

                                        //freeze pane-3
                                        threadInitializer.updateTileAreaData(
                                            cacheStRow,
                                            cacheEndRow,
                                            freezeLeftStartPane,
                                            freezeLeftEndPane,
                                            ZGridConstants.PANE_3
                                        )

                                    }

                                    if (allocPane2TileRegion.isComplex) {
                                        val regionIterator = RegionIterator(allocPane2TileRegion)
                                        val regionRect = Rect()

                                        while (regionIterator.next(regionRect)) {
                                            threadInitializer.updateTileAreaData(
                                                regionRect.left,
                                                regionRect.right,
                                                regionRect.top,
                                                regionRect.bottom,
                                                ZGridConstants.PANE_2
                                            )

                                        }
                                    } else {
                                        threadInitializer.updateTileAreaData(
                                            allocPane2TileRegion.bounds.left,
                                            allocPane2TileRegion.bounds.right,
                                            allocPane2TileRegion.bounds.top,
                                            allocPane2TileRegion.bounds.bottom,
                                            ZGridConstants.PANE_2
                                        )

                                    }

                                    // These flags record the pane-0 columns and the freeze rows at
                                    // the end of the call.
                                    updateColHeaderValues = true
                                    updateFreezeRowHeaderValues = true

                                }

                        //freeze pane 1 is refreshed when pane 0 moved out of its cached range
                        if (cacheEndRow > cacheViewports.endRowPane || cacheStRow < cacheViewports.startRowPane
                            || cacheEndCol > cacheViewports.endColPane || cacheStCol < cacheViewports.startColPane) {
                            // Both end bounds are capped so the request stays inside the corner;
                            // for example, freeze cache rows 0..6 with freezedCols 2 become 0..2.
                            threadInitializer.updateTileAreaData(
                                freezeCacheStRow,
                                if(freezeCacheEndRow > freezedCols) freezedCols else freezeCacheEndRow,
                                freezeCacheStCol,
                                if(freezeCacheEndCol > freezedRows) freezedRows else freezeCacheEndCol,
                                ZGridConstants.PANE_1
                            )
                        }

                            // The candidate and the subtracted recorded range both cap their end
                            // bounds at freezedCols for rows and freezedRows for columns. Their
                            // start bounds are used as they are.
                            val allocPane1TileRegion = Region(freezeCacheStRow,
                                freezeCacheStCol,
                                if(freezeCacheEndRow < freezedCols) freezeCacheEndRow else freezedCols,
                                if(freezeCacheEndCol > freezedRows) freezedRows else freezeCacheEndCol)

                            allocPane1TileRegion.op(Region(
                                cacheViewports.freezeStartRowPane,
                                cacheViewports.freezeStartColPane,
                                if(cacheViewports.freezeEndRowPane <= freezedCols) cacheViewports.freezeEndRowPane else freezedCols,
                                if(cacheViewports.freezeEndColPane <= freezedRows) cacheViewports.freezeEndColPane else freezedRows),  Region.Op.DIFFERENCE)

                        if (GridViewUtils.isValidRegion(allocPane1TileRegion)) {
                            if (allocPane1TileRegion.isComplex) {
                                val regionIterator =  RegionIterator(allocPane1TileRegion)
                                val regionRect =  Rect()

                                while (regionIterator.next(regionRect)) {
                                    threadInitializer.updateTileAreaData(
                                        regionRect.left,
                                        regionRect.right,
                                        regionRect.top,
                                        regionRect.bottom,
                                        ZGridConstants.PANE_1
                                    )

                                }
                            } else {
                                threadInitializer.updateTileAreaData(
                                        allocPane1TileRegion.bounds.left,
                                        allocPane1TileRegion.bounds.right,
                                        allocPane1TileRegion.bounds.top,
                                        allocPane1TileRegion.bounds.bottom,
                                        ZGridConstants.PANE_1
                                )

                            }
                            // Pane 1 is requested only through this difference and the movement
                            // check above. It sets both freeze flags, so both freeze cache ranges
                            // are written back.
                            updateFreezeColHeaderValues = true
                            updateFreezeRowHeaderValues = true
                        }
                    }

                }

            }

            // The stored freeze range is the clamped freeze cache range, without the freezedCols
            // or freezedRows cap. It replaces any pull applied to the recorded values earlier in
            // this call.
            if (updateFreezeRowHeaderValues){
                cacheViewports.freezeStartRowPane = freezeCacheStRow
                cacheViewports.freezeEndRowPane = freezeCacheEndRow
            }
            if (updateFreezeColHeaderValues){
                cacheViewports.freezeStartColPane = freezeCacheStCol
                cacheViewports.freezeEndColPane = freezeCacheEndCol
            }
        }


        // Pane-0 ranges are stored when either this call or ComputePaneZeroArea flagged them.
        // Otherwise the values from before the call remain, and the next call compares against
        // those.
        if (computePaneZeroArea.updateRowHeaderValues || updateRowHeaderValues) {
            cacheViewports.startRowPane = cacheStRow
            cacheViewports.endRowPane = cacheEndRow
        }

        if (computePaneZeroArea.updateColHeaderValues || updateColHeaderValues) {
            cacheViewports.startColPane = cacheStCol
            cacheViewports.endColPane = cacheEndCol
        }


        // The list is empty unless a full-viewport paint ran outside scrolling in row, column or
        // row-and-column freeze mode.
        return listOfJobs

    }
}
