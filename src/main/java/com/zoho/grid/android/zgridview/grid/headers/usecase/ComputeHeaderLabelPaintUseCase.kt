/*
 * Chooses a header label's text and one of three paint codes, given as the integer constants
 * below. A headerType of 1 reads row text, and any other value reads column text. The paint then
 * depends on filtering, the selection type and range, and visibility. One output object is reused
 * and returned from every call.
 */
package com.zoho.grid.android.zgridview.grid.headers.usecase

import android.view.View

class ComputeHeaderLabelPaintUseCase {

    companion object {
        const val HEADER_TEXT_PAINT_BLACK = 0
        const val HEADER_TEXT_PAINT_WHITE = 1
        const val HEADER_TEXT_PAINT_RED = 2
    }

    abstract class ComputeHeaderLabelPaintInput {
        abstract var visibility: Int
        abstract var label: Int
        abstract var endCol: Int
        abstract var startCol: Int
        abstract var headerType: Int
        abstract var selectionType: Int
        abstract var selectionBoxType: String
        abstract var startRow: Int
        abstract var endRow: Int
        abstract fun getColHeaderText(index: Int): String
        abstract fun getRowHeaderText(index: Int): String
        abstract fun isFilteredRowVisible(index: Int): Boolean
    }

    class ComputeHeaderLabelPaintOutput {
        var textPaint = 0
        var labelVal = ""
    }
    var output = ComputeHeaderLabelPaintOutput()
    fun getHeaderValAndPaint(input: ComputeHeaderLabelPaintInput): ComputeHeaderLabelPaintOutput {

        // Only textPaint needs resetting, because both branches overwrite labelVal.
        output.textPaint = HEADER_TEXT_PAINT_BLACK

        if (input.headerType == 1) {
            output.labelVal = input.getRowHeaderText(input.label)
            // For rows, red from isFilteredRowVisible wins over the selection highlight; columns
            // have no red case.
            if (input.isFilteredRowVisible(input.label)) {
                output.textPaint = HEADER_TEXT_PAINT_RED
            } else if (input.selectionType == 1 && input.selectionBoxType != "fill_series" &&
                input.label >= input.startRow && input.label <= input.endRow &&
                input.visibility == View.VISIBLE
            ) {
                output.textPaint = HEADER_TEXT_PAINT_WHITE
            }
        } else {
            output.labelVal = input.getColHeaderText(input.label)
            // White needs selectionType 2, a label in the inclusive range startCol to endCol, a
            // box type other than "fill_series", and View.VISIBLE; e.g. startCol 3 and endCol 5
            // highlight labels 3, 4 and 5.
            if (input.selectionType == 2 && input.selectionBoxType != "fill_series" &&
                input.label >= input.startCol && input.label <= input.endCol &&
                input.visibility == View.VISIBLE
            ) {
                output.textPaint = HEADER_TEXT_PAINT_WHITE
            }
        }
        return output
    }
}
