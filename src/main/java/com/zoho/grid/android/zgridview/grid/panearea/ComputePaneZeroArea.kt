/*
 * Works out the pane-zero cell range for the current scroll position and asks a ThreadInitializer
 * to load tile data for it. updatePaneZeroInfo feeds the viewport scroll into
 * ComputePaneZeroAreaUseCase and passes the resulting edges to ComputeCachePointsUseCase for a
 * second row and column range. It then loads either the whole visible range (on a full paint while
 * not scrolling) or only the cells newly uncovered since the cached viewport. Results go into the
 * public fields, which each call resets first, and into the returned list of pending tile jobs.
 */
package com.zoho.grid.android.zgridview.grid.panearea

import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator

import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.grid.helper.TileInfo
import com.zoho.grid.android.zgridview.grid.panearea.usecase.ComputeCachePointsUseCase
import com.zoho.grid.android.zgridview.grid.panearea.usecase.ComputePaneZeroAreaUseCase
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants

import kotlinx.coroutines.Deferred

class ComputePaneZeroArea(val gridViewController: GridViewController) {
    /**
     * Set only on a full paint, to the cache range as start row, end row, start column and end
     * column; surroundingCachePane then names PANE_0.
     */
    var surroundingCache: IntArray = IntArray(0)
    var surroundingCachePane: Array<String> = arrayOf()
    /**
     * True only when a scroll uncovered cells that were then requested; the two header flags are
     * set in that case and also on a full paint.
     */
    var pane0scrolled: Boolean = false
    var updateRowHeaderValues = false
    var updateColHeaderValues = false
    /**
     * Uses the same 0.75 zoom threshold as the surrounding-pane cache and is exposed to
     * ComputeCachePointsUseCase through allowingCache.
     */
    private fun allowCache(): Boolean {
        return this.gridViewController.getZoom() >= 0.75f

    }

    private val computePaneZeroAreaUseCase = ComputePaneZeroAreaUseCase()
    private val computePaneZeroAreaInput = object : ComputePaneZeroAreaUseCase.ComputePaneZeroAreaInput() {
        override var verticalScroll: Float = 0.0f
        override var horizontalScroll: Float = 0.0f
        override val zoom: Float
            get() {
            return gridViewController.getZoom()
        }

        override val rowHeaderHeight: Float
            get() {
            return gridViewController.getRowHeaderHeight()
        }

        override val columnHeaderWidth: Float
            get() {
            return gridViewController.getColumnHeaderWidth()
        }

        override val scaleValue: Float
            get() {
            return gridViewController.getScaleValue()
        }
    }
    private val computeCachePointsUseCase = ComputeCachePointsUseCase()
    /**
     * Reused across calls; the four edge points are overwritten with the pane-zero boundaries
     * before each computeCachePoints call.
     */
    private val computeCachePointsInput = object : ComputeCachePointsUseCase.ComputeCachePointsInput() {
        override var leftPoint: Float = 0.0f
        override var rightPoint: Float = 0.0f
        override var topPoint: Float = 0.0f
        override var bottomPoint: Float = 0.0f
        override fun allowingCache(): Boolean {
            return allowCache()
        }

        override val rowHeaderHeight: Float
            get() {
            return gridViewController.getRowHeaderHeight()
        }

        override val columnHeaderWidth: Float
            get() {
            return gridViewController.getColumnHeaderWidth()
        }

        override val scaleValue: Float
            get() {
            return gridViewController.getScaleValue()
        }
    }

    internal fun updatePaneZeroInfo(threadInitializer: ThreadInitializer, cacheViewports: ViewportBoundaries): List<Deferred<Pair<String, TileInfo>?>> {
        // Results of the previous call are cleared first, so if neither branch below sets them,
        // they read as empty or false.
        surroundingCache = intArrayOf()
        surroundingCachePane = arrayOf()
        pane0scrolled = false
        updateRowHeaderValues = false
        updateColHeaderValues = false
        val viewportBoundaries = gridViewController.gridManager.viewportBoundaries
        var deferredDownloadJobs = emptyList<Deferred<Pair<String, TileInfo>?>>()
        val PANESIZE = ZGridConstants.PANESIZE
        val scaleValue = gridViewController.getScaleValue()
        computePaneZeroAreaInput.horizontalScroll = viewportBoundaries.horizontalScroll
        computePaneZeroAreaInput.verticalScroll = viewportBoundaries.verticalScroll
        val computePaneZeroAreaOutput = computePaneZeroAreaUseCase.computePaneZeroArea(computePaneZeroAreaInput)
        var pane0LeftBoundary = computePaneZeroAreaOutput.leftPoint
        val pane0RightBoundary = computePaneZeroAreaOutput.rightPoint
        val pane0TopBoundary = computePaneZeroAreaOutput.topPoint
        val pane0BottomBoundary = computePaneZeroAreaOutput.bottomPoint
        var mStRowPane0: Int = computePaneZeroAreaOutput.paneStRow
        var mEndRowPane0: Int = computePaneZeroAreaOutput.paneEndRow
        var mStColPane0: Int = computePaneZeroAreaOutput.paneStCol
        var mEndColPane0: Int = computePaneZeroAreaOutput.paneEndCol
        // A -1 in any bound marks the cached viewport as unset; all four bounds are then seeded
        // with the current visible pane range, so the difference below starts from what is on
        // screen.
        if (cacheViewports.startRowPane == -1 || cacheViewports.endRowPane == -1 || cacheViewports.startColPane == -1 || cacheViewports.endColPane == -1) {
            cacheViewports.startRowPane = mStRowPane0
            cacheViewports.endRowPane = mEndRowPane0
            cacheViewports.startColPane = mStColPane0
            cacheViewports.endColPane = mEndColPane0
        }


        computeCachePointsInput.bottomPoint = pane0BottomBoundary
        computeCachePointsInput.leftPoint = pane0LeftBoundary
        computeCachePointsInput.rightPoint = pane0RightBoundary
        computeCachePointsInput.topPoint = pane0TopBoundary
        val computeCachePointsOutput = computeCachePointsUseCase.computeCachePoints(computeCachePointsInput)
        val calcStRowPane0 = computeCachePointsOutput.calcPaneStRow
        val calcEndRowPane0 = computeCachePointsOutput.calcPaneEndRow
        val calcStColPane0 = computeCachePointsOutput.calcPaneStCol
        val calcEndColPane0 = computeCachePointsOutput.calcPaneEndCol

        // On a full paint outside of scrolling, the whole visible range is requested, and its job
        // is the only one added to the returned list.
        if (threadInitializer.paintFullViewPort && !GridViewUtils.isScrolling()) {
            deferredDownloadJobs = deferredDownloadJobs.plus(threadInitializer.updateTileAreaData(mStRowPane0, mEndRowPane0, mStColPane0, mEndColPane0, ZGridConstants.PANE_0))
            surroundingCache = intArrayOf(calcStRowPane0, calcEndRowPane0, calcStColPane0, calcEndColPane0)
            surroundingCachePane = arrayOf(ZGridConstants.PANE_0)

            updateRowHeaderValues = true
            updateColHeaderValues = true
        } else {


            //update new viewPort rows and cols on scrolling
            if (cacheViewports.endRowPane < calcStRowPane0) {
                cacheViewports.endRowPane = calcStRowPane0
            }
            if (cacheViewports.startRowPane > calcEndRowPane0) {
                cacheViewports.startRowPane = calcEndRowPane0
            }
            if (cacheViewports.endColPane < calcStColPane0) {
                cacheViewports.endColPane = calcStColPane0
            }
            if (cacheViewports.startColPane > calcEndColPane0) {
                cacheViewports.startColPane = calcEndColPane0
            }



            //new current viewport subtracting with old viewport
            val finalViewPort = Region(calcStRowPane0, calcStColPane0, calcEndRowPane0, calcEndColPane0)
            val oldViewport = Region(cacheViewports.startRowPane.toInt(), cacheViewports.startColPane.toInt(), cacheViewports.endRowPane.toInt(), cacheViewports.endColPane.toInt())

            // Keeps only newly visible cells: new rows 10..30 and columns 0..10, minus old rows
            // 0..20 and columns 0..10, leaves rows 20..30 and columns 0..10.
            finalViewPort.op(oldViewport, Region.Op.DIFFERENCE)

            if (GridViewUtils.isValidRegion(finalViewPort)) {
                //it has range or rect

                if (finalViewPort.isComplex) {
                    //it has range
                    val it = RegionIterator(finalViewPort)
                    val mViewCell = Rect()
                    while (it.next(mViewCell)) {
                        val mStRow = mViewCell.left
                        val mEndRow = mViewCell.right
                        val mStCol = mViewCell.top
                        val mEndCol = mViewCell.bottom
                        threadInitializer.updateTileAreaData(mStRow, mEndRow, mStCol, mEndCol, ZGridConstants.PANE_0)
                    }
                } else {
                    //it has rect
                    threadInitializer.updateTileAreaData(finalViewPort.bounds.left, finalViewPort.bounds.right, finalViewPort.bounds.top, finalViewPort.bounds.bottom, ZGridConstants.PANE_0)

                }
                // Any requested difference means the visible range moved, so both headers are
                // flagged for update and pane0scrolled records the scroll.
                updateColHeaderValues = true
                updateRowHeaderValues = true
                pane0scrolled = true
            }


        }


        // Empty unless the full-paint branch ran.
        return deferredDownloadJobs
    }
}
