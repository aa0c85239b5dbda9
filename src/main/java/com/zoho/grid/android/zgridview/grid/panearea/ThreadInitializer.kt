/*
 * Schedules tile painting for the grid's panes on coroutines, stores the finished tiles in a
 * bitmap cache and asks a listener to redraw. updateTileAreaData builds a row:col:pane key for
 * each tile and asks InitiateThreadUseCase whether that tile needs painting. Each tile that does
 * gets a WorkerThread on Dispatchers.Default, and its Deferred result is returned.
 * updateBlockTileArea merges those results into the cache one tile at a time. updateFullTileArea,
 * chosen once initThreadValues(true) sets validateOnUIThread, replaces the cache in one step and
 * then starts off-screen caching for each pane. No worker is created until dataInit supplies
 * gridMetaData.
 */
package com.zoho.grid.android.zgridview.grid.panearea

import android.content.Context
import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.SheetGridMeta
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.grid.BitmapCache
import com.zoho.grid.android.zgridview.grid.controller.GridDataController
import com.zoho.grid.android.zgridview.grid.helper.TileInfo
import com.zoho.grid.android.zgridview.grid.panearea.usecase.InitiateThreadUseCase
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import com.zoho.grid.android.zgridview.utils.delete
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThreadInitializer(val context: Context, val gridViewController: GridViewController, val gridDataController: GridDataController) {

    /**
     * invalidateGrid gets true from invalidateGridFromWorkerThread after an incremental merge, and
     * false from invalidate after a full-viewport swap.
     */
    interface InvalidateListener{
        fun invalidateGrid(isBgThread:Boolean)
    }
    /**
     * True only while the coroutine in updateFullTileArea awaits its tiles and rebuilds the cache.
     */
    internal var isThreadsRunning = false
    /**
     * Set by initThreadValues and cleared after the full-area cache swap; each updateTileData call
     * copies it into the use-case input.
     */
    internal var isClearInitiated = false
    var sheetGridMeta: SheetGridMeta? = null
    var gridMetaData: GridMetaData? = null
    var mMemoryCache:BitmapCache? = null
    /**
     * One builder is reused for every tile and cleared before each key; updateTileData receives a
     * String built from it, so later reuse leaves earlier keys unchanged.
     */
    private var key = StringBuilder()
    /**
     * While true, updateTileData does not register tile keys in the running-threads cache.
     */
    internal var paintFullViewPort = true
    internal var validateOnUIThread = false
    internal var isInfiniteScroll = false
    private var threadExecutorJob = SupervisorJob()
    var coroutineScope = CoroutineScope(Dispatchers.Main + threadExecutorJob)
    /**
     * The handler does nothing, so exceptions from launched coroutines are dropped without any
     * further action.
     */
    var corountineExceptionHandler = CoroutineExceptionHandler { _, _ -> }
    private lateinit var invalidateListener: InvalidateListener
    /**
     * The same list instance is handed to every WorkerThread.
     */
    var redrawList = ArrayList<Pair<Int,Int>>()
    private fun invalidate() {
        if (::invalidateListener.isInitialized) {
            invalidateListener.invalidateGrid(false)
        }
    }

    internal fun invalidateGridFromWorkerThread() {
        // Skipped while validateOnUIThread is set, because the full-viewport path calls invalidate
        // itself.
        if (!validateOnUIThread) {
            if (::invalidateListener.isInitialized) {
                invalidateListener.invalidateGrid(true)
            }
        }
    }

    private val initiateThreadUseCase = InitiateThreadUseCase()
    /**
     * A single instance is reused for every tile; updateTileData overwrites all its fields before
     * each initializeThread call.
     */
    private val initiateThreadInput = object : InitiateThreadUseCase.InitiateThreadInput() {
        override var tileInfo :TileInfo ?= null
        override var isClearInitiated = false
        override var tileCol = -1
        override var tileRow = -1
        override var key:String = ""
        override var isInfiniteScroll = false
        override var isCoroutineScopeActive = false
        override var validateOnUIThread: Boolean = false


        override fun getColHeaderPosition(value: Float): Int {
            // Tile coordinates are divided by DEFAULT_BITMAP_ZOOM before the header lookup; the
            // result falls back to 0 without metadata.
            return gridMetaData?.getColHeaderPosition(GridViewUtils.divideFactor(value, ZGridConstants.DEFAULT_BITMAP_ZOOM)) ?: 0
        }

        override fun getDataAvailability(curPos: Int, curColPos: Int, bottomPos: Int, bottomColPos: Int): Int {
            // Without sheet metadata the result falls back to 1.
            return sheetGridMeta?.getDataAvailability(curPos, curColPos, bottomPos, bottomColPos) ?: 1
        }

        override fun getRowHeaderPosition(value: Float): Int {
            return gridMetaData?.getRowHeaderPosition(GridViewUtils.divideFactor(value, ZGridConstants.DEFAULT_BITMAP_ZOOM)) ?: 0
        }

        override fun isThreadRunning(key: String): Boolean {
            mMemoryCache?.let {
                return it.isThreadRunning(key)
            }
            return false
        }

    }


    fun dataInit(gridMetaData: GridMetaData, sheetGridMeta: SheetGridMeta?){
        this.gridMetaData = gridMetaData
        this.sheetGridMeta = sheetGridMeta
    }

    /**
     * Only cancels; the scope stays dead, so later launches and async calls on it do not run until
     * cancelAllJob recreates it.
     */
    fun cancel() {
        threadExecutorJob.cancel()
    }

    /**
     * A new job and scope replace the cancelled ones, so scheduling works again after the cancel.
     */
    fun cancelAllJob() {
        threadExecutorJob.cancel()
        threadExecutorJob = SupervisorJob()
        coroutineScope = CoroutineScope(Dispatchers.Main + threadExecutorJob)

    }

    /**
     * For example, initThreadValues(true) makes updateFullTileArea take its full-viewport branch
     * once, and that branch resets both flags.
     */
    fun initThreadValues(validateOnUI: Boolean) {
        validateOnUIThread = validateOnUI
        paintFullViewPort = validateOnUIThread
        isClearInitiated = true
    }

    fun setListener(listener: InvalidateListener){
        this.invalidateListener = listener
    }

    /**
     * Both ranges are inclusive: rows 0..1 and cols 2..3 give keys 0:2:pane, 0:3:pane, 1:2:pane
     * and 1:3:pane, so at most four deferreds. The same list is passed straight to
     * updateBlockTileArea for incremental caching.
     */
    fun updateTileAreaData(paneStRow: Int, paneEndRow: Int, paneStCol: Int, paneEndCol: Int, paneArea: String): List<Deferred<Pair<String, TileInfo>?>> {

        var callableList: List<Deferred<Pair<String, TileInfo>?>> = emptyList()
        for (row in paneStRow..paneEndRow) {

            for (col in paneStCol..paneEndCol) {
                key.delete()
                key.append(row).append(":")
                        .append(col).append(":")
                        .append(paneArea)
                val temp = updateTileData(key.toString(), row, col, paneArea)
                if (temp != null)
                    callableList = callableList + temp
            }
        }
        updateBlockTileArea(callableList)
        return callableList
    }

    internal fun updateInfiniteScroll() {
        isInfiniteScroll = true
    }

    fun updateBlockTileArea(callableList: List<Deferred<Pair<String, TileInfo>?>>) {
        // Only incremental mode merges here; in full-viewport mode the caller's list is handled by
        // updateFullTileArea.
        if (!validateOnUIThread) {
            if (callableList.isNotEmpty())
                coroutineScope.launch(corountineExceptionHandler) {
                    val list = callableList.awaitAll()
                    // Results are grouped by key, so a repeated key keeps its last tile; null
                    // results collapse under a null key and are skipped below.
                    val map: MutableMap<String?, TileInfo?> = mutableMapOf()
                    list.forEach {
                        map[it?.first] = it?.second
                    }
                    map.forEach {
                        val tileKey = it.key
                        val tileInfo = it.value
                        if (tileKey != null && tileInfo != null) {
                            updateBitmapCache(tileKey, tileInfo)
                        }
                    }
                    invalidateGridFromWorkerThread()
                }
        }
    }

    internal fun updateFullTileArea(callableList: List<Deferred<Pair<String, TileInfo>?>>, cacheBoundaries: IntArray, paneList: Array<String>) {
        // The full swap runs only outside infinite scroll, in full-viewport mode, with a live
        // scope and at least one pending tile.
        if (!isInfiniteScroll && validateOnUIThread && coroutineScope.isActive && callableList.isNotEmpty()) {
            coroutineScope.launch(corountineExceptionHandler) {
                isThreadsRunning = true
                val list = callableList.awaitAll()
                paintFullViewPort = false
                validateOnUIThread = false
                val map: MutableMap<String?, TileInfo?> = mutableMapOf()
                list.forEach {
                    map[it?.first] = it?.second
                }
                // Null keys and tiles (interrupted paints) are left out.
                val finalMap = LinkedHashMap<String, TileInfo>()
                map.forEach { (key, tile) -> if (key != null && tile != null) finalMap[key] = tile }
                if(finalMap.size > 0){
                    // The old cache is cleared only when new tiles arrived, so an empty result
                    // keeps the previous bitmaps.
                    mMemoryCache?.clearAll()
                }
                // Entries from the temp map overwrite freshly painted tiles that have the same
                // key.
                mMemoryCache?.getTempMap()?.forEach{
                    finalMap[it.key] = it.value
                }
                isClearInitiated = false
                mMemoryCache?.clearTemp()
                if(finalMap.size > 0) {
                    mMemoryCache?.addAll(finalMap)
                }
                isThreadsRunning = false
                // The redraw is skipped while scrolling.
                if (!GridViewUtils.isScrolling()) {
                    invalidate()
                }
                cacheBoundary(cacheBoundaries, paneList)
            }
        }else {
            // With nothing to await, the flags are still reset so the next pass runs in
            // incremental mode.
            paintFullViewPort = false
            validateOnUIThread = false
            if (!isInfiniteScroll)
                cacheBoundary(cacheBoundaries, paneList)
        }
        // This is reset right away, before the launched coroutine finishes; that coroutine does
        // not read it.
        isInfiniteScroll = false
    }

    // Each pane takes four boundary values: rowStart, rowEnd, colStart, colEnd.
    private fun cacheBoundary(cacheBoundaries: IntArray, paneList: Array<String>) {
        if (cacheBoundaries.isNotEmpty() && paneList.isNotEmpty()) {
            var i = 0
            // Each pass consumes four values, so i / 4 - 1 indexes the pane: after the first pass
            // i is 4, which selects paneList[0]. The array length must be a multiple of four, with
            // one pane per group.
            while (i < cacheBoundaries.size) {
                cacheBitmapOutsideViewport(cacheBoundaries[i++], cacheBoundaries[i++], cacheBoundaries[i++], cacheBoundaries[i++], paneList[i / 4 - 1])
            }

        }
    }

    /**
     * Runs WorkerThread.call on Dispatchers.Default and does not collect any result; nothing
     * happens without gridMetaData or a live scope.
     */
    internal fun cacheBitmapOutsideViewport(rowStart: Int, rowEnd: Int, colStart: Int, colEnd: Int, pane: String) {
        gridMetaData?.let { gridMetaData ->
            val startRow: Int? = gridViewController.selectionBoxHolder.cellEditSelectionBox?.startRow
            val startCol: Int? = gridViewController.selectionBoxHolder.cellEditSelectionBox?.startCol
            val redrawPane = gridDataController.redrawPane
            val workerThread = WorkerThread(context, rowStart, rowEnd, colStart, colEnd, pane, gridMetaData, sheetGridMeta, mMemoryCache,redrawList, startRow, startCol, redrawPane)
            if (coroutineScope.isActive) {
                coroutineScope.launch(corountineExceptionHandler) {
                    withContext(Dispatchers.Default) {
                        workerThread.call()
                    }
                }
            }
        }
    }

    /**
     * Returns null when the use case yields no output or gridMetaData is missing; otherwise
     * output.tileInfo must be non-null.
     */
    internal fun updateTileData(key: String, tileRow: Int, tileCol: Int, paneArea: String): Deferred<Pair<String, TileInfo>?>? {
        initiateThreadInput.let {
            it.tileInfo = mMemoryCache?.get(key)
            it.isClearInitiated = isClearInitiated
            it.tileRow = tileRow
            it.tileCol = tileCol
            it.isInfiniteScroll = isInfiniteScroll
            it.isCoroutineScopeActive = coroutineScope.isActive
            it.validateOnUIThread = validateOnUIThread
            it.key = key
        }
        val output = initiateThreadUseCase.initializeThread(initiateThreadInput)
        gridMetaData?.let { gridMetaData ->
            if (output != null) {
                val startRow: Int? = gridViewController.selectionBoxHolder.cellEditSelectionBox?.startRow
                val startCol: Int? = gridViewController.selectionBoxHolder.cellEditSelectionBox?.startCol
                val redrawPane = gridDataController.redrawPane
                val workerThread = WorkerThread(context, output.curPos, output.bottomPos, output.curColPos, output.bottomColPos, tileRow, tileCol, paneArea, output.tileInfo!!,
                        gridMetaData, sheetGridMeta, mMemoryCache,redrawList, startRow, startCol, redrawPane)
                // The key is marked as running only outside full-viewport painting.
                if(output.addToRunningThreadsCache){
                    if(!paintFullViewPort) {
                        mMemoryCache?.addToRunningThreadsCache(key)
                    }
                }
                // Under the scope's SupervisorJob, one failing tile does not cancel the others;
                // its failure comes out of awaitAll.
                return coroutineScope.async(Dispatchers.Default) {
                    workerThread.callWithReturn()
                }
            }
        }
        return null
    }

    internal fun updateBitmapCache(key: String, tileInfo: TileInfo) {

        // Does nothing when no cache is set.
        mMemoryCache?.put(key, tileInfo)
    }


}
