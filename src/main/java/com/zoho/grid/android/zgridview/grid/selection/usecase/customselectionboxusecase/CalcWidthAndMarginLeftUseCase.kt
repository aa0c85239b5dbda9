/*
 * Computes the width and left margin of a column-header strip for a custom selection box,
 * mirroring the row-side calculation with columns, horizontal scroll and the frozen column block.
 * The case taken depends on whether the selected columns are all frozen, straddle the freeze edge
 * or are all unfrozen. Each case clamps the width to the frozen block width or the header width
 * cHW before multiplyFactor scales width and margin with zoom. One output object is reset and
 * reused by every call, and rowHeaderWidth is added to the margin on every path.
 */
package com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils

class CalcWidthAndMarginLeftUseCase() {

    var output = CalcWidthAndMarginLeftOutput()

    companion object {
        const val HEADER_CELL_SELECTION = 0
        const val HEADER_SELECTION = 1
        const val TEMP_HEADER_SELECTION = 2
    }

    private fun reset() {
        output.wt = 0F
        output.mLeft = 0F
        output.rowHeaderPaint = -1
    }

    fun calcWidthAndMargin(input: CalcWidthAndMarginLeftInput): CalcWidthAndMarginLeftOutput {
        reset()
        // Types 1 and 4 span gridWidth at margin 0. rowHeaderPaint is 0 for type 4, otherwise 1
        // with headers and 2 without.
        if(input.customSelectionType == HEADER_SELECTION || input.customSelectionType == 4) {
            output.mLeft = 0F
            output.wt = input.gridWidth
            output.rowHeaderPaint = if (input.customSelectionType == 4) 0 else if (input.drawHeaders) 1 else 2
        }else {
            output.rowHeaderPaint = if (input.drawHeaders) {
                0
            }else{
                2
            }
            output.wt = input.xRectMax
            val scrollX = input.horizontalScroll
            // The default margin is the column left less the horizontal scroll; each column-range
            // branch below replaces it.
            var mardinLeft = input.xRect - scrollX
            val cHW = GridViewUtils.divideFactor(input.columnHeaderWidth, input.zoom)
            if(input.startCol < input.freezedColumns && input.endCol < input.freezedColumns){
                // If all columns are frozen
                val freezedMarginL = input.xRect - input.horizontalFreezeScroll
                val freezedScrollX = input.horizontalFreezeScroll
                var tWt = 0F
                //split left
                val freezedHiddenLHT = GridViewUtils.divideFactor(input.freezedListColumnsWt, input.zoom)
                // Clips the part scrolled left of the frozen area: xRect 10, frozen scroll 30 and
                // xRectMax 50 give wt 30, clamped between 1 and the block width, at margin 0.
                if (input.xRect < freezedScrollX) {
                    output.wt = input.xRectMax - (freezedScrollX - input.xRect)
                    if (output.wt < 1) output.wt = 1f
                    else if (output.wt > freezedHiddenLHT) output.wt = freezedHiddenLHT
                }else{
                    tWt = freezedMarginL
                    //split right
                    if (input.xRect - freezedScrollX + input.xRectMax > freezedHiddenLHT) {
                        // Right clipping is checked only when the left edge is visible. A box
                        // wholly past the block gets wt 1 and a margin at the block's right edge.
                        val diff = input.xRectMax + (input.xRect - freezedScrollX) - freezedHiddenLHT
                        output.wt = input.xRectMax - diff

                        if (output.wt < 1) {
                            output.wt = 1f
                            tWt = freezedHiddenLHT
                        } else {
                            if (output.wt > freezedHiddenLHT) {
                                output.wt = freezedHiddenLHT
                            }
                        }
                    }
                }
                mardinLeft = tWt
                //for header Left
                if(input.freezedColumns > 0 && (input.xRect >= input.getColumnLeft(input.freezedColumns))){
                    // Adds the frozen block width to the margin when the box starts at or right of
                    // the first unfrozen column's left edge.
                    val freezedHiddenLWD = GridViewUtils.divideFactor(input.freezedListColumnsWt, input.zoom)
                    mardinLeft = freezedHiddenLWD + mardinLeft
                }
            }else if(input.startCol < input.freezedColumns && input.endCol >= input.freezedColumns){
                var width = 0F
                // Sums only the unfrozen columns' widths; the frozen part is added afterwards from
                // freezedListColumnsWt.
                for(clm in input.startCol..input.endCol){
                    if(clm >= input.freezedColumns)
                        width += input.getColumnWidth(clm)
                    if(clm == input.endCol)break
                }
                //Left
                val noRowLeft = scrollX - input.getColumnLeft(input.freezedColumns)
                // Removes the unfrozen width already scrolled past the freeze edge, with a floor
                // of 0.
                if(noRowLeft > 0) {
                    val fHt = width - noRowLeft
                    if(fHt < 0) width = 0F
                    else width = fHt
                }
                //Right
                val cWD = GridViewUtils.divideFactor(input.columnHeaderWidth,input.zoom)
                if(width > cWD) width = cWD

                val freezeedMarginR = input.xRect - input.horizontalFreezeScroll
                // When xRect lies right of the frozen scroll, only the frozen part from xRect on
                // is added, and the margin is capped at the block width. Otherwise the whole block
                // is added at margin 0.
                if (input.xRect - input.horizontalFreezeScroll > 0) {
                    val freezedWidth = GridViewUtils.divideFactor(input.freezedListColumnsWt,input.zoom) - freezeedMarginR
                    if (!(freezedWidth < 0)) width += freezedWidth
                    mardinLeft = if(freezeedMarginR > GridViewUtils.divideFactor(input.freezedListColumnsWt,input.zoom)) GridViewUtils.divideFactor(input.freezedListColumnsWt,input.zoom) else freezeedMarginR
                } else {
                    width += GridViewUtils.divideFactor(input.freezedListColumnsWt,input.zoom)
                    mardinLeft = 0F
                }
                output.wt = width
            }else if(input.startCol >= input.freezedColumns && input.endCol >= input.freezedColumns) {
                //Left
                if (input.xRect < scrollX) {
                    // Left clipped: xRect 100, scroll 150 and xRectMax 80 give wt 30, kept between
                    // 1 and cHW, at margin 0.
                    output.wt = input.xRectMax - (scrollX - input.xRect)
                    if (output.wt < 1) {
                        output.wt = 1f
                    }
                    if (output.wt > cHW) {
                        output.wt = cHW
                    }
                    mardinLeft = 0F
                } else if (input.xRectMax + (input.xRect - scrollX) > cHW) {
                    //Right
                    val diff = input.xRectMax + (input.xRect - scrollX) - cHW
                    // The right clip runs only when the box is not left-clipped, and has no upper
                    // clamp. For example, xRect 300, scroll 100, xRectMax 150 and cHW 300 give
                    // diff 50 and wt 100.
                    output.wt = input.xRectMax - diff
                    if (output.wt < 1) {
                        output.wt = 1F
                        mardinLeft = cHW
                    }
                }

                //for header Left
                if(input.freezedColumns > 0 && (input.xRect >= input.getColumnLeft(input.freezedColumns))){
                    // Same frozen-block shift of the margin as in the all-frozen case.
                    val freezedHiddenLWD = GridViewUtils.divideFactor(input.freezedListColumnsWt, input.zoom)
                    mardinLeft = freezedHiddenLWD + mardinLeft
                }
            }

            // Scaled with zoom only after all the clamping above.
            output.wt = GridViewUtils.multiplyFactor(output.wt,input.zoom)
            output.mLeft = GridViewUtils.multiplyFactor(mardinLeft,input.zoom)
        }


        // This also runs for types 1 and 4, whose margin therefore equals rowHeaderWidth.
        output.mLeft += input.rowHeaderWidth
        return output
    }

    /**
     * getColumnWidth is queried for each unfrozen selected column, and getColumnLeft only for the
     * first unfrozen column.
     */
    abstract class CalcWidthAndMarginLeftInput {

        abstract var startCol: Int
        abstract var endCol: Int
        abstract var xRect: Float
        abstract var xRectMax: Float
        abstract val gridWidth: Float
        abstract val columnHeaderWidth: Float
        abstract val rowHeaderWidth: Float
        abstract var horizontalScroll: Float
        abstract var drawHeaders: Boolean
        abstract val customSelectionType : Int
        abstract var freezedColumns: Int
        abstract var horizontalFreezeScroll: Float
        abstract var freezedListColumnsWt: Float
        abstract val zoom: Float
        abstract fun getColumnWidth(col: Int): Float
        abstract fun getColumnLeft(col: Int): Float

    }

    class CalcWidthAndMarginLeftOutput {
        var wt: Float = 0F
        var mLeft: Float = 0F
        var rowHeaderPaint: Int = -1
    }

}
