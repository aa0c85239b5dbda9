/*
 * Tracks cached tiles that must be repainted after cell changes and later starts background
 * repaint jobs for them. redrawBitmap turns a cell's row and column into the tile indices it
 * covers at the current zoom and scale, marks each cached tile there as stale and can add its key
 * to a shared queue. calcBitmapToBeRedrawn then copies that queue, asks the ThreadInitializer for
 * one update job per key, empties the queue and passes the collected jobs to updateBlockTileArea.
 * allowRedraw reports whether the queue holds anything, so it tells whether a
 * calcBitmapToBeRedrawn pass has work.
 */
package com.zoho.grid.android.zgridview.grid.panearea

import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.grid.BitmapCache
import com.zoho.grid.android.zgridview.grid.panearea.usecase.ComputePaneAreaUseCase
import com.zoho.grid.android.zgridview.grid.panearea.usecase.ComputePaneValuesFromKeyUseCase
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import com.zoho.grid.android.zgridview.utils.delete

import kotlinx.coroutines.Deferred
import com.zoho.grid.android.zgridview.grid.helper.TileInfo

class RedrawPane(val gridViewController: GridViewController) {

    private val computePaneValuesFromKeyUseCase = ComputePaneValuesFromKeyUseCase()
    /**
     * Queued tile keys in the form "tileRow:tileCol:paneArea", built by redrawBitmap and read by
     * calcBitmapToBeRedrawn.
     */
    private var redrawBitmapList: ArrayList<String> = ArrayList()
    private val computePaneAreaUseCase = ComputePaneAreaUseCase()

    /**
     * One input object is reused for every lookup: the freeze getters read gridManager live on
     * each access, and getPaneArea overwrites row and col just before each call.
     */
    private val computePaneAreaInput = object : ComputePaneAreaUseCase.ComputePaneAreaInput() {
        override val freezedColumns: Int?
            get() = gridViewController.gridManager.freezeCellsInfo?.freezedColumns
        override val freezedPane: Int?
            get() = gridViewController.gridManager.freezeCellsInfo?.freezedPane
        override val freezedRows: Int?
            get() = gridViewController.gridManager.freezeCellsInfo?.freezedRows
        override var row: Int = -1
        override var col: Int = -1
    }

    fun allowRedraw(): Boolean {
        return redrawBitmapList.size>0
    }

    fun clearList(){
        redrawBitmapList.clear()
    }

    fun calcBitmapToBeRedrawn (threadInitializer: ThreadInitializer, mMemoryCache: BitmapCache){
        // The loop works on this copy, so calls that change redrawBitmapList while jobs are
        // requested do not change what is iterated.
        val paramRedrawBitmapList = ArrayList(redrawBitmapList)
        var asyncJobs = listOf<Deferred<Pair<String, TileInfo>?>>()
        for (i in 0 until paramRedrawBitmapList.size) {
            if (i < paramRedrawBitmapList.size) {
                val key = paramRedrawBitmapList[i]
                if (key.isNotEmpty()) {
                    val computePaneValues =
                        computePaneValuesFromKeyUseCase.getPaneValuesFromKey(key)
                    // The cached tile is marked stale before its job is requested, so it reads as
                    // needing data until the job refreshes it.
                    val tile = mMemoryCache[key]
                    tile?.let {
                        it.isDataAvailable = false
                    }
                    val asyncJob = threadInitializer.updateTileData(
                        key,
                        computePaneValues.paneStRow,
                        computePaneValues.paneStCol,
                        computePaneValues.paneArea
                    )
                    // A null job is dropped; if every key yields null, updateBlockTileArea is not
                    // called.
                    if (asyncJob != null) {
                        asyncJobs = asyncJobs + asyncJob
                    }
                }
            }
        }
        // The queue is emptied only after every key has been processed, whether or not a job was
        // created for it.
        redrawBitmapList.clear()
        if(asyncJobs.isNotEmpty()){
            threadInitializer.updateBlockTileArea(asyncJobs)
        }
    }

    /**
     * Replays each (row, col) cell through redrawBitmap with queuing on, so every cached tile
     * under those cells is marked stale and queued once.
     */
    private fun computeRedrawListFromThreads(redrawList: ArrayList<Pair<Int, Int>>, mMemoryCache: BitmapCache){
        redrawList.forEach {
            val row = it.first
            val col = it.second
            redrawBitmap(row, col, true, mMemoryCache)
        }
    }

    private fun getPaneArea(row: Int, col: Int): String {
        computePaneAreaInput.row = row
        computePaneAreaInput.col = col
        return computePaneAreaUseCase.getPaneArea(computePaneAreaInput)
    }

    fun redrawBitmap(row: Int, col: Int, addToRedraw: Boolean, mMemoryCache: BitmapCache) {
        // Tile indices come from dividing a zoomed pixel offset by the scaled pane size and
        // truncating; with a pane size of 256 and a row top of 600 px, tileStRow is 2.
        val panesize = (ZGridConstants.PANESIZE * gridViewController.getScaleValue()).toFloat()
        val rowTop = GridViewUtils.multiplyFactor(
            gridViewController.getRowTop(row),
            gridViewController.getZoom()
        )
        val tileStRow = (rowTop / panesize).toInt()
        val colLeft = GridViewUtils.multiplyFactor(
            gridViewController.getColumnLeft(col),
            gridViewController.getZoom()
        )
        val tileStCol = (colLeft / panesize).toInt()
        // End indices use the cell's far edge, so a cell ending exactly on a tile boundary also
        // includes the next tile: 512 / 256 gives 2.
        val tileEndCol =
            ((colLeft + GridViewUtils.multiplyFactor(
                gridViewController.getColumnWidth(col),
                gridViewController.getZoom()
            )) / panesize).toInt()
        val tileEndRow =
            ((rowTop + GridViewUtils.multiplyFactor(
                gridViewController.getRowHeight(row),
                gridViewController.getZoom()
            )) / panesize).toInt()
        val tileKeyBuilder = StringBuilder()
        // Mark every cached tile covering this cell as stale
        for (ty in tileStRow..tileEndRow) {
            for (tx in tileStCol..tileEndCol) {
                // The pane area depends only on the cell, so every tile in this loop gets the same
                // suffix.
                val paneArea = getPaneArea(row, col)
                tileKeyBuilder.delete()
                tileKeyBuilder.append(ty).append(":").append(tx).append(":").append(paneArea)
                val tile = mMemoryCache[tileKeyBuilder.toString()]
                tile?.let {
                    // With addToRedraw false, a cached tile is always marked stale and nothing is
                    // queued; with it true, a key already in the queue is skipped, which keeps the
                    // queue free of duplicates.
                    if (tileKeyBuilder.toString() !in redrawBitmapList || !addToRedraw) {
                        it.isDataAvailable = false
                        if (addToRedraw) {
                            redrawBitmapList.add(tileKeyBuilder.toString())
                        }
                    }
                }
            }
        }
    }

}
