/*
 * Maps a pane, given by its row and col pane numbers, to the first and last row and column headers
 * it covers. Each pane spans PANESIZE units, so pane row r runs from r * PANESIZE to (r + 1) *
 * PANESIZE. Each bound is divided by DEFAULT_BITMAP_ZOOM through divideFactor and passed to the
 * input's header-position lookup. All four output fields are overwritten on every call, in the
 * same output object returned each time.
 */
package com.zoho.grid.android.zgridview.grid.usecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants

class ComputeStartEndPointsUseCase {

    var output = ComputeStartEndPointsOutput()

    fun computeStartEndPoints(input: ComputeStartEndPointsInput): ComputeStartEndPointsOutput {
        output.curRowSt = input.getRowHeaderPosition(
            GridViewUtils.divideFactor((input.row * ZGridConstants.PANESIZE).toFloat(), ZGridConstants.DEFAULT_BITMAP_ZOOM)
        )
        output.curRowEnd = input.getRowHeaderPosition(
            GridViewUtils.divideFactor(((input.row * ZGridConstants.PANESIZE + ZGridConstants.PANESIZE).toFloat()),
                ZGridConstants.DEFAULT_BITMAP_ZOOM
            )
        )
        output.curColSt = input.getColHeaderPosition(
            GridViewUtils.divideFactor((input.col * ZGridConstants.PANESIZE).toFloat(), ZGridConstants.DEFAULT_BITMAP_ZOOM)
        )
        output.curColEnd =
            input.getColHeaderPosition(
                GridViewUtils.divideFactor(((input.col * ZGridConstants.PANESIZE + ZGridConstants.PANESIZE).toFloat()),
                    ZGridConstants.DEFAULT_BITMAP_ZOOM
                )
            )
        return output

    }


    class ComputeStartEndPointsOutput {
        var curRowSt: Int = 0
        var curRowEnd: Int = 0
        var curColSt: Int = 0
        var curColEnd: Int = 0
    }

    abstract class ComputeStartEndPointsInput {
        abstract var row: Int
        abstract var col: Int

        abstract fun getRowHeaderPosition(scrollTop: Float): Int

        abstract fun getColHeaderPosition(scrollLeft: Float): Int

    }
}
