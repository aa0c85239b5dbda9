/*
 * Works out, in units of fixed-size panes, which parts of the grid the cached data range can
 * serve: the scrolling area and any frozen rows or columns. getCacheSurroudingPaneRange first
 * turns the data cache range into pane indices. It then derives the visible pane range from the
 * scroll offsets and header sizes and splits that range at the frozen boundary. Each part is kept
 * only when the cache range passes isSubset against it. Callers supply every measurement through a
 * CachePaneUseCaseInput, and results come back in one CachePaneUseCaseOutput object that is reused
 * and cleared on each call.
 */
package com.zoho.grid.android.zgridview.grid.panearea.usecase

import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.data.range.GRange
import com.zoho.grid.android.zgridview.data.range.GridRangeImpl
import com.zoho.grid.android.zgridview.utils.ZGridConstants

/**
 * Class which identifies the cache ranges of the panes of the grid.
 *
 * pane0CacheRange (draw pane)      Range of cache pointing to the scrolling part of the grid.
 * pane1CacheRange (freezed pane)   Range of cache pointing to the freezed part of the grid.
 * pane2CacheRange                  Range of cache pointing to the freezed rows over the scrolling columns.
 * pane3CacheRange                  Range of cache pointing to the scrolling rows beside the freezed columns.
 */
class CachePaneUseCase {
    /**
     * A single instance is returned by every call, so a result a caller still holds is cleared and
     * overwritten by the next call.
     */
    private val output = CachePaneUseCaseOutput()

    /**
     * Clears all four ranges so that a range not matched in this call stays null instead of
     * keeping the previous call's value.
     */
    private fun reset() {
        output.pane0CacheRange = null
        output.pane1CacheRange = null
        output.pane2CacheRange = null
        output.pane3CacheRange = null
    }

    fun getCacheSurroudingPaneRange(input: CachePaneUseCaseInput): CachePaneUseCaseOutput {
        reset()
        // The data cache range must be set; a null here throws.
        val dataCacheRng = input.dataCacheRng!!
        // Pane edge length, scaled by scaleValue; every offset below is divided by it to get a
        // pane index.
        val paneSize = ZGridConstants.PANESIZE * input.scaleValue

        val startRowPoint = input.getRowTop(dataCacheRng.startRow)
        val startColumnPoint = input.getColumnLeft(dataCacheRng.startCol)
        val endRowPoint = input.getRowTop(dataCacheRng.endRow)
        val endColumnPoint = input.getColumnLeft(dataCacheRng.endCol)

        val startRowPointInUnitsOfScale = input.multiplyFactor(startRowPoint)
        val startColumnPointInUnitsOfScale = input.multiplyFactor(startColumnPoint)
        val endRowPointInUnitsOfScale = input.multiplyFactor(endRowPoint)
        val endColumnPointInUnitsOfScale = input.multiplyFactor(endColumnPoint)
        // Start edges use floor and end edges use ceil, so a pane that is only partly covered is
        // still counted; e.g. with a pane size of 256, a start at 600 gives pane 2 and an end at
        // 600 gives pane 3.
        val StartGapRow = Math.floor((startRowPointInUnitsOfScale / paneSize).toDouble()).toInt()
        val StartGapCol = Math.floor((startColumnPointInUnitsOfScale / paneSize).toDouble()).toInt()
        val ENDGapRow = Math.ceil((endRowPointInUnitsOfScale / paneSize).toDouble()).toInt()
        val ENDGapCol = Math.ceil((endColumnPointInUnitsOfScale / paneSize).toDouble()).toInt()
        val cacheVisibleRange = GridRangeImpl<Any>(StartGapRow, StartGapCol, ENDGapRow, ENDGapCol)
        val freezedViewport = input.viewportBoundaries
        // Nothing is computed when cacheViewports or getFreezedPane is null, and all four outputs
        // are then returned as null.
        input.cacheViewports?.run {
            if (input.getFreezedPane != null) {
                //DRAW PANE

                // extra space taken from the row and column headers
                var extrarow = if (input.allowCache()) input.rowHeaderHeight() / 3 else 0.toFloat()
                // When caching is allowed, the viewport is widened by a third of each header size;
                // otherwise there is no margin.
                var extracol = if (input.allowCache()) input.columnHeaderWidth() / 3 else 0.toFloat()

                // op and ep are the left and right edges of the viewport, and sp and optp its top
                // and bottom; the far edges add the header size and the margin.
                var op = input.multiplyFactor(freezedViewport.horizontalScroll)
                var ep = input.columnHeaderWidth() + op + extracol
                var sp = input.multiplyFactor(freezedViewport.verticalScroll)
                var optp = input.rowHeaderHeight() + sp + extrarow

                // Only the near edges are pulled back by the margin, and they are clamped at 0 so
                // pane indices never go negative; e.g. a vertical scroll of 10 with a margin of 20
                // gives 0, not -10.
                sp = if (sp - extrarow > 0) sp - extrarow else 0f
                op = if (op - extracol > 0) op - extracol else 0f

                val row_pane_st = Math.floor((sp / paneSize).toDouble()).toInt()
                val row_pane_end = Math.ceil((optp / paneSize).toDouble()).toInt()
                val col_pane_st = Math.floor((op / paneSize).toDouble()).toInt()
                val col_pane_end = Math.ceil((ep / paneSize).toDouble()).toInt()

                // cacheViewports holds -1 until it is first filled, so these pane bounds are
                // recorded on the first call only and left as they are afterwards.
                if (startRowPane == -1 || endRowPane == -1 || startColPane == -1 || endColPane == -1) {
                    startRowPane = row_pane_st
                    endRowPane = row_pane_end
                    startColPane = col_pane_st
                    endColPane = col_pane_end
                }

                // Full visible range; when rows or columns are frozen it is trimmed below so it
                // starts at or after the frozen boundary.
                var pane = GridRangeImpl<Any>(row_pane_st, col_pane_st, row_pane_end, col_pane_end)

                // A getFreezedPane of 0 skips all splitting, leaving pane as the whole visible
                // range.
                if (input.getFreezedPane != 0) {
                    // panes at which the freezed rows and columns end
                    val freezedRowPane = Math.floor((input.multiplyFactor(input.getRowTop(input.getFreezedRows)) / paneSize).toDouble()).toInt()
                    val freezedColPane = Math.floor((input.multiplyFactor(input.getColumnLeft(input.getFreezedColumns)) / paneSize).toDouble()).toInt()

                    val freezedPane = input.getFreezedPane
                    // Frozen parts use their own freeze offsets, so the edges are rebuilt from
                    // verticalFreezeScroll or horizontalFreezeScroll. For a single frozen
                    // direction, the margin on that axis becomes the full freeze height or width,
                    // while the other axis keeps its earlier, already clamped values.
                    if (freezedPane == ZGridConstants.ROW_FREEZED) {
                        sp = input.multiplyFactor(freezedViewport.verticalFreezeScroll)
                        ep = input.columnHeaderWidth() + op
                        optp = input.freezeRowHt() + sp
                        extrarow = input.freezeRowHt()
                    } else if (freezedPane == ZGridConstants.COLUMN_FREEZED) {
                        op = input.multiplyFactor(freezedViewport.horizontalFreezeScroll)
                        ep = input.freezeColWt() + op
                        optp = input.rowHeaderHeight() + sp
                        extracol = input.freezeColWt()
                    } else if (freezedPane == ZGridConstants.ROW_COLUMN_FREEZED) {
                        sp = input.multiplyFactor(freezedViewport.verticalFreezeScroll)
                        op = input.multiplyFactor(freezedViewport.horizontalFreezeScroll)
                        ep = input.freezeColWt() + op
                        optp = input.freezeRowHt() + sp
                    }

                    // Margins are applied again around the freeze edges; freezeSp is clamped at 0
                    // inside the floor below, and freezeOp is clamped here.
                    val freezeSp = sp - extrarow
                    val freezeOptp = optp + extrarow
                    val freezeOp = if (op - extracol > 0) op - extracol else 0f
                    val freezeEp = ep + extracol

                    val freeze_row_pane_st = Math.floor(((if (freezeSp > 0) freezeSp else 0f) / paneSize).toDouble()).toInt()
                    val freeze_row_pane_end = Math.ceil((freezeOptp / paneSize).toDouble()).toInt()
                    val freeze_col_pane_st = Math.floor((freezeOp / paneSize).toDouble()).toInt()
                    val freeze_col_pane_end = Math.ceil((freezeEp / paneSize).toDouble()).toInt()

                    // Same record-once rule as for the scrolling bounds, applied to the freeze
                    // fields.
                    if (freezeStartRowPane == -1 || freezeEndRowPane == -1 || freezeStartColPane == -1 || freezeEndColPane == -1) {
                        freezeStartRowPane = freeze_row_pane_st
                        freezeEndRowPane = freeze_row_pane_end
                        freezeStartColPane = freeze_col_pane_st
                        freezeEndColPane = freeze_col_pane_end
                    }

                    if (input.getFreezedPane == ZGridConstants.ROW_FREEZED) {
                        //FREEZE ROW PANE
                        val freezeRange = GridRangeImpl<Any>(freeze_row_pane_st, col_pane_st, if (freeze_row_pane_end > freezedRowPane) freezedRowPane else freeze_row_pane_end, col_pane_end)
                        // Frozen rows across the visible columns, with the end row capped at
                        // freezedRowPane so the range never reaches into the scrolling rows.
                        if (cacheVisibleRange.isSubset(freezeRange)) {
                            output.pane1CacheRange = freezeRange
                        }
                        // The scrolling range starts no earlier than freezedRowPane; e.g.
                        // row_pane_st 1 with freezedRowPane 3 gives a start of 3.
                        pane = GridRangeImpl<Any>(if (row_pane_st < freezedRowPane) freezedRowPane else row_pane_st, col_pane_st, row_pane_end, col_pane_end)
                    } else if (input.getFreezedPane == ZGridConstants.COLUMN_FREEZED) {
                        //FREEZE COLUMN PANE
                        val freezeRange = GridRangeImpl<Any>(row_pane_st, freeze_col_pane_st, row_pane_end, if (freeze_col_pane_end > freezedColPane) freezedColPane else freeze_col_pane_end)
                        // Mirror of the row case: frozen columns across the visible rows, with the
                        // end column capped at freezedColPane.
                        if (cacheVisibleRange.isSubset(freezeRange)) {
                            output.pane1CacheRange = freezeRange
                        }
                        // Scrolling columns start no earlier than freezedColPane.
                        pane = GridRangeImpl<Any>(row_pane_st, if (col_pane_st < freezedColPane) freezedColPane else col_pane_st, row_pane_end, col_pane_end)
                    } else if (input.getFreezedPane == ZGridConstants.ROW_COLUMN_FREEZED) {
                        //FREEZE BOTH
                        val cornerRange = GridRangeImpl<Any>(freeze_row_pane_st, freeze_col_pane_st, if (freeze_row_pane_end > freezedRowPane) freezedRowPane else freeze_row_pane_end, if (freeze_col_pane_end > freezedColPane) freezedColPane else freeze_col_pane_end)
                        // Corner where the frozen rows meet the frozen columns, capped on both
                        // axes; it goes to pane1.
                        if (cacheVisibleRange.isSubset(cornerRange)) {
                            output.pane1CacheRange = cornerRange
                        }
                        val freezedColumnsRange = GridRangeImpl<Any>(if (row_pane_st < freezedRowPane) freezedRowPane else row_pane_st, freeze_col_pane_st, row_pane_end, if (freeze_col_pane_end > freezedColPane) freezedColPane else freeze_col_pane_end)
                        // pane3 holds the scrolling rows, from freezedRowPane on, beside the
                        // frozen columns.
                        if (cacheVisibleRange.isSubset(freezedColumnsRange)) {
                            output.pane3CacheRange = freezedColumnsRange
                        }
                        val freezedRowsRange = GridRangeImpl<Any>(freeze_row_pane_st, if (col_pane_st < freezedColPane) freezedColPane else col_pane_st, if (freeze_row_pane_end > freezedRowPane) freezedRowPane else freeze_row_pane_end, col_pane_end)
                        // pane2 holds the frozen rows above the scrolling columns, from
                        // freezedColPane on.
                        if (cacheVisibleRange.isSubset(freezedRowsRange)) {
                            output.pane2CacheRange = freezedRowsRange
                        }
                        // Scrolling area, with both starts raised to the frozen boundary.
                        pane = GridRangeImpl<Any>(if (row_pane_st < freezedRowPane) freezedRowPane else row_pane_st, if (col_pane_st < freezedColPane) freezedColPane else col_pane_st, row_pane_end, col_pane_end)
                    }
                }
                //pane 0

                if (cacheVisibleRange.isSubset(pane))
                    // pane0 is set in every freeze mode, including 0, when the cache range passes
                    // isSubset against the trimmed range.
                    output.pane0CacheRange = (pane)
            }

        }

        return output
    }

    /**
     * Each field stays null when its part was not computed or did not pass the isSubset check;
     * pane2 and pane3 are set only when both rows and columns are frozen.
     */
    class CachePaneUseCaseOutput() {
        var pane0CacheRange: GRange<Any>? = null
        var pane1CacheRange: GRange<Any>? = null
        var pane2CacheRange: GRange<Any>? = null
        var pane3CacheRange: GRange<Any>? = null
    }

    /**
     * Supplies all measurements and state; the positions from getRowTop and getColumnLeft go
     * through multiplyFactor before they are divided by the pane size.
     */
    abstract class CachePaneUseCaseInput() {
        abstract var getFreezedRows: Int
        abstract var getFreezedColumns: Int
        abstract val scaleValue: Float
        abstract val zoom: Float
        abstract var getFreezedPane: Int?
        abstract var dataCacheRng: GRange<*>?
        abstract var cacheViewports: ViewportBoundaries?
        abstract val viewportBoundaries: ViewportBoundaries

        abstract fun freezeRowHt(): Float
        abstract fun freezeColWt(): Float
        abstract fun getRowTop(value: Int): Float
        abstract fun getColumnLeft(value: Int): Float
        abstract fun multiplyFactor(value: Float): Float
        abstract fun columnHeaderWidth(): Float
        abstract fun rowHeaderHeight(): Float

        abstract fun allowCache(): Boolean
    }
}
