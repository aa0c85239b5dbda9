/*
 * Decides whether a grid tile needs its data loaded, and if so returns the header-position bounds
 * of that tile. Each call resets the shared output and skips tiles that already hold data, unless
 * a clear has been started. It then maps the tile's data range to header positions and asks the
 * input how much data is available. Next it either returns the bounds for UI-thread validation,
 * or, when no thread runs under the key and bitmap data is available, returns them with both flags
 * set. A null result means there is nothing to do, and the returned output is reused on the next
 * call.
 */
package com.zoho.grid.android.zgridview.grid.panearea.usecase

import com.zoho.grid.android.zgridview.grid.helper.TileInfo
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants

class InitiateThreadUseCase {

    val output = InitiateThreadOutput()

    /**
     * Puts every field back to -1 or false/null, so a returned output never carries values left
     * from an earlier tile.
     */
    private fun reset() {
        output.curPos = -1
        output.bottomPos = -1
        output.curColPos = -1
        output.bottomColPos = -1

        output.invalidate = false
        output.tileInfo = null
        output.addToRunningThreadsCache = false
    }

    class InitiateThreadOutput {
        var curPos = -1
        var bottomPos = -1
        var curColPos = -1
        var bottomColPos = -1

        var invalidate = false
        var tileInfo: TileInfo? = null
        var addToRunningThreadsCache = false
    }

    internal abstract class InitiateThreadInput {

        abstract var tileInfo: TileInfo?
        abstract var tileRow: Int
        abstract var tileCol: Int
        abstract var key: String
        abstract var validateOnUIThread: Boolean
        abstract var isInfiniteScroll: Boolean
        abstract var isCoroutineScopeActive: Boolean
        abstract var isClearInitiated: Boolean

        abstract fun getRowHeaderPosition(top: Float): Int

        abstract fun getColHeaderPosition(left: Float): Int

        abstract fun getDataAvailability(curPos: Int, curColPos: Int, bottomPos: Int, bottomColPos: Int): Int

        abstract fun isThreadRunning(key: String): Boolean
    }

    internal fun initializeThread(input: InitiateThreadInput): InitiateThreadOutput? {
        reset()

        val tileInfo = input.tileInfo

        // A tile that already reports data is skipped, but a pending clear forces it to be
        // recomputed.
        if (tileInfo != null && tileInfo.isDataAvailable && !input.isClearInitiated) {
            return null
        }

        // A fresh TileInfo reaches the caller only through output.tileInfo, while a TileInfo
        // passed in is changed in place.
        val tempTileInfo = tileInfo ?: TileInfo()

        val paneSize = ZGridConstants.PANESIZE

        // The tile spans tileRow * PANESIZE up to one pane further, and both ends are converted
        // through getRowHeaderPosition. The columns are handled the same way below.
        val dataRowStart = input.tileRow * paneSize
        val top = input.getRowHeaderPosition(dataRowStart.toFloat())
        val bottom = input.getRowHeaderPosition((dataRowStart + paneSize).toFloat())

        val dataColStart = input.tileCol * paneSize
        val left = input.getColHeaderPosition(dataColStart.toFloat())
        val right = input.getColHeaderPosition((dataColStart + paneSize).toFloat())

        val dataAvailability = input.getDataAvailability(top, left, bottom, right)

        // Infinite scroll and an inactive coroutine scope each end the call with null before any
        // flag is written.
        if (input.isInfiniteScroll) {
            return null
        }

        if (!input.isCoroutineScopeActive) {
            return null
        }

        // The UI-thread path records availability and returns the bounds with invalidate and
        // addToRunningThreadsCache false, whether or not bitmap data is available.
        if (input.validateOnUIThread) {
            tempTileInfo.isDataAvailable = GridViewUtils.isTileDataAvailable(dataAvailability)

            output.curPos = top
            output.bottomPos = bottom

            output.curColPos = left
            output.bottomColPos = right

            output.invalidate = false
            output.tileInfo = tempTileInfo
            output.addToRunningThreadsCache = false

            return output
        }

        // Runs only when no thread is registered under the key. If bitmap data is not available,
        // the availability flag is still written but null is returned.
        if (!input.isThreadRunning(input.key) && input.isCoroutineScopeActive) {
            tempTileInfo.isDataAvailable = GridViewUtils.isTileDataAvailable(dataAvailability)

            if (GridViewUtils.isBitmapDataAvailable(dataAvailability)) {
                output.curPos = top
                output.bottomPos = bottom

                output.curColPos = left
                output.bottomColPos = right

                output.invalidate = true
                output.tileInfo = tempTileInfo
                output.addToRunningThreadsCache = true

                return output
            }
        }

        return null
    }
}
