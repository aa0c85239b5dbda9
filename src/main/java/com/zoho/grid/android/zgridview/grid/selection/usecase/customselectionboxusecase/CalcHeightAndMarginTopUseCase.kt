/*
 * Computes the height and top margin of a row-header strip for a custom selection box. The case
 * taken depends on whether the selected rows are all frozen, straddle the freeze edge or are all
 * unfrozen. Each case clamps the height to the frozen block height or the visible header height
 * cHH, both obtained with divideFactor and zoom. Height and margin are then scaled with
 * multiplyFactor, and colHeaderHeight is added to the margin on every path. One output object is
 * reset and reused by every call, so it must be read before the next call.
 */
package com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils

class CalcHeightAndMarginTopUseCase {

    var output = CalcHeightAndMarginTopOutput()

    companion object {
        const val HEADER_CELL_SELECTION = 0
        const val HEADER_SELECTION = 1
        const val TEMP_HEADER_SELECTION = 2
    }

    private fun reset() {
        output.ht = 0F
        output.mTop = 0F
        output.colHeaderPaint = -1
    }

    fun calcHeightAndMarginTop(input: CalcHeightAndMarginTopInput): CalcHeightAndMarginTopOutput {
        reset()
        // Types 2 and 4 span the full gridHeight with margin 0. Only colHeaderPaint differs: 0 for
        // type 4, otherwise 1 with headers and 2 without.
        if(input.customSelectionType == TEMP_HEADER_SELECTION || input.customSelectionType == 4) {
            output.mTop = 0F
            output.ht = input.gridHeight
            output.colHeaderPaint = if (input.customSelectionType == 4) 0 else if (!input.drawHeaders) 2 else 1
        }else {
             output.colHeaderPaint = if (input.drawHeaders) {
                0
            }else{
                 2
            }

            val scrollY = input.verticalScroll
            output.ht = input.yRectMax
            // The default margin is the row top less the vertical scroll; each row-range branch
            // below replaces it.
            var mardinTop = input.yRect - scrollY

            val cHH : Float = GridViewUtils.divideFactor(input.rowHeaderHeight,input.zoom)
            if(input.startRow < input.freezedRows && input.endRow < input.freezedRows){
                // If all rows are frozen
                val freezedMarginT = input.yRect - input.verticalFreezeScroll
                // All rows are frozen, so clipping is measured against verticalFreezeScroll and
                // the frozen block height instead of the normal scroll and cHH.
                val freezedScrollY = input.verticalFreezeScroll
                var tHt = 0F
                //split top
                val freezedHiddenLHT = GridViewUtils.divideFactor(input.freezedListRowHt,input.zoom)
                // Clips the part scrolled above the frozen area: yRect 10, frozen scroll 30 and
                // yRectMax 50 give ht 30, then clamped between 1 and the frozen block height,
                // leaving the margin at 0.
                if (input.yRect < freezedScrollY) {
                    output.ht = input.yRectMax - (freezedScrollY - input.yRect)
                    if (output.ht < 1) {
                        output.ht = 1f
                    } else if (output.ht > freezedHiddenLHT) {
                        output.ht = freezedHiddenLHT
                    }
                }else{
                    tHt = freezedMarginT
                }
                //split bottom
                if (input.yRect - freezedScrollY + input.yRectMax > freezedHiddenLHT) {
                    val diff = input.yRectMax + (input.yRect - freezedScrollY) - freezedHiddenLHT
                    output.ht = input.yRectMax - diff

                    if (output.ht < 1) {
                        output.ht = 1f
                        mardinTop = freezedHiddenLHT
                    } else {
                        if (output.ht > freezedHiddenLHT) {
                            output.ht = freezedHiddenLHT
                        }
                        mardinTop = tHt
                    }
                } else mardinTop = tHt
                //for header top
                if(input.freezedRows > 0 && (input.yRect >= input.getRowTop(input.freezedRows))){
                    // Shifts the margin down by the frozen block height when the box starts at or
                    // below the top of the first unfrozen row.
                    val freezedHiddenLHT = GridViewUtils.divideFactor(input.freezedListRowHt,input.zoom)
                    mardinTop = freezedHiddenLHT + mardinTop
                }
            }else if(input.startRow < input.freezedRows && input.endRow >= input.freezedRows){
                var height = 0F
                // Sums only the unfrozen rows' heights; the frozen part is added afterwards from
                // freezedListRowHt.
                for(rw in input.startRow..input.endRow){
                    if(rw >= input.freezedRows) {
                        height += input.getRowHeight(rw)
                    }
                    if(rw == input.endRow)break
                }
                //Top
                val noRowLeft = scrollY - input.getRowTop(input.freezedRows)
                // Removes the unfrozen part already scrolled past the freeze edge, with a floor of
                // 0.
                if(noRowLeft > 0) {
                    val fHt = height - noRowLeft
                    if(fHt < 0) height = 0F
                    else height = fHt
                }
                //Bottom
                val cHH = GridViewUtils.divideFactor(input.rowHeaderHeight,input.zoom)
                if(height > cHH) height = cHH
                // When yRect lies below the frozen scroll, only the frozen part from yRect down is
                // added, and the margin is capped at the block height. Otherwise the whole block
                // is added at margin 0.
                if (input.yRect - input.verticalFreezeScroll > 0) {
                    val freezedMarginT = input.yRect - input.verticalFreezeScroll
                    val freezedHt = GridViewUtils.divideFactor(input.freezedListRowHt,input.zoom) - freezedMarginT
                    if (!(freezedHt < 0)) height += freezedHt
                    mardinTop = if(freezedMarginT > GridViewUtils.divideFactor(input.freezedListRowHt,input.zoom)) GridViewUtils.divideFactor(input.freezedListRowHt,input.zoom) else freezedMarginT
                } else {
                    height += GridViewUtils.divideFactor(input.freezedListRowHt,input.zoom)
                    mardinTop = 0F
                }
                output.ht = height
            }else if(input.startRow >= input.freezedRows && input.endRow >= input.freezedRows) {
                //Top
                if (input.yRect < scrollY) {
                    // Top clipped: yRect 100, scroll 150 and yRectMax 80 give ht 30, kept between
                    // 1 and cHH, at margin 0.
                    output.ht = input.yRectMax - (scrollY - input.yRect)
                    if (output.ht < 1) output.ht = 1f
                    else if (output.ht > cHH) output.ht = cHH
                    mardinTop = 0F
                }
                //Bottom
                if (input.yRectMax + (input.yRect - scrollY) > cHH) {
                    // Bottom clipped against cHH, which can override the top result. A box lying
                    // wholly below the view gets ht 1 at margin cHH.
                    val diff = input.yRectMax + (input.yRect - scrollY) - cHH
                    output.ht = input.yRectMax - diff
                    if (input.yRectMax - diff < 0) {
                        output.ht = 1F
                        mardinTop = cHH
                    }

                    if (input.yRectMax - diff > cHH) {
                        output.ht = cHH
                    }
                }

                //for header top
                if(input.freezedRows > 0 && (input.yRect >= input.getRowTop(input.freezedRows))){
                    val freezedHiddenLHT = GridViewUtils.divideFactor(input.freezedListRowHt,input.zoom)
                    mardinTop = freezedHiddenLHT + mardinTop
                }
            }

            // Scaled with zoom only after all the clamping above.
            output.ht = GridViewUtils.multiplyFactor(output.ht,input.zoom)
            output.mTop = GridViewUtils.multiplyFactor(mardinTop,input.zoom)
        }


        // This also runs for types 2 and 4, whose margin therefore equals colHeaderHeight.
        output.mTop += input.colHeaderHeight
        return output
    }

    /**
     * getRowHeight is queried for each unfrozen selected row, and getRowTop only for the first
     * unfrozen row.
     */
    abstract class CalcHeightAndMarginTopInput {

        abstract var startRow: Int
        abstract var endRow: Int
        abstract var yRect: Float
        abstract var yRectMax: Float
        abstract val gridHeight: Float
        abstract val colHeaderHeight: Float
        abstract val rowHeaderHeight: Float
        abstract var verticalScroll: Float
        abstract var drawHeaders: Boolean
        abstract val customSelectionType : Int
        abstract var freezedRows: Int
        abstract var verticalFreezeScroll: Float
        abstract var freezedListRowHt: Float
        abstract val zoom: Float
        abstract fun getRowHeight(row: Int): Float
        abstract fun getRowTop(row: Int): Float
    }

    class CalcHeightAndMarginTopOutput {
        var ht: Float = 0F
        var mTop: Float = 0F
        var colHeaderPaint: Int = -1
    }

}
