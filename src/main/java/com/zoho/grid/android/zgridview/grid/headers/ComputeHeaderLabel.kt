/*
 * Builds the text for one row or column header label and records where to draw it.
 * `updateHeaderLabel` is the entry point. It reads the main selection box, then asks
 * `ComputeHeaderLabelPaintUseCase` for the label string and a paint code. It then scales the text
 * size by zoom and asks `ComputeHeaderLabelAlignUseCase` for an alignment and a clip flag. Last,
 * `drawDigit` gets an origin from `ComputeHeaderLabelDrawDigitUseCase` and stores the text area in
 * the `HeaderPaneInfo`. The three text paints and the three use-case input objects are shared and
 * overwritten on every call, so their values only hold until the next label is computed.
 */
package com.zoho.grid.android.zgridview.grid.headers

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

import androidx.core.content.ContextCompat

import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.grid.headers.usecase.ComputeHeaderLabelAlignUseCase
import com.zoho.grid.android.zgridview.grid.headers.usecase.ComputeHeaderLabelDrawDigitUseCase
import com.zoho.grid.android.zgridview.grid.headers.usecase.ComputeHeaderLabelPaintUseCase
import com.zoho.grid.android.zgridview.grid.helper.HeaderPaneInfo
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.setFillPaint
import com.zoho.grid.android.zgridview.view.CanvasCellView

class ComputeHeaderLabel(val gridViewController: GridViewController) {

    val canvasCellView: CanvasCellView = gridViewController.canvasCellView
    /**
     * Only one of the three text paints is used per label, chosen by the paint code. Its text size
     * and typeface are overwritten each time a label is computed.
     */
    private var redTextPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var blackTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    internal var whitePaint = Paint()
    private var whiteTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    // Default text size
    private var defaultTextSize = 13.333333f
    private var robotoMedium: Typeface? = null

    /**
     * Runs after the property initializers above it, so `canvasCellView` is already set when its
     * context is used to resolve the header and filter colors.
     */
    init {
        whitePaint.setFillPaint(Color.WHITE, false)
        whiteTextPaint.setFillPaint(Color.WHITE, true)
        blackTextPaint.setFillPaint(ContextCompat.getColor(canvasCellView.context, R.color.header_text_color), true)
        redTextPaint.setFillPaint(ContextCompat.getColor(canvasCellView.context, R.color.filter_header_color), true)
    }
    private val computeHeaderLabelPaintUseCase = ComputeHeaderLabelPaintUseCase()
    /**
     * One input object is reused for every label, and `updateHeaderLabel` refreshes its fields
     * before each use. Its text and visibility lookups pass straight through to the controller.
     */
    private val computeHeaderLabelPaintInput = object : ComputeHeaderLabelPaintUseCase.ComputeHeaderLabelPaintInput() {
        override var startRow = 0
        override var startCol = 0
        override var endRow = 0
        override var endCol = 0
        override var selectionType = 0
        override var selectionBoxType = ""
        override var visibility = 0
        override var label = 0
        override var headerType = 0

        override fun getColHeaderText(startCol: Int): String {
            return gridViewController.getColHeaderText(startCol)
        }

        override fun getRowHeaderText(row: Int): String {
            return gridViewController.getRowHeaderText(row)
        }

        override fun isFilteredRowVisible(row: Int): Boolean {
            return gridViewController.isFilteredRowVisible(row)
        }
    }

    private fun createTextPaintObj(color: Int, style: Paint.Style): TextPaint {
        val tempTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        tempTextPaint.isAntiAlias = true
        tempTextPaint.color = color
        tempTextPaint.style = style
        return tempTextPaint
    }

    /**
     * `bp` is the bottom of the header cell. It is raised by the font descent before the origin is
     * computed, so descenders stay inside the cell. The recorded text area still uses the real
     * bottom. For example, with `bp` = 100 and descent 3, the use case sees 97 and the area ends
     * at 100.
     */
    private fun drawDigit(input: String, lp: Float, rp: Float, tp: Float, bp: Float, align: String, tempTextPaint: TextPaint,
                          paneInfo: HeaderPaneInfo, type: Int, clipRect: Boolean) {
        var bp = bp
        val textWidth = getTextWidth(tempTextPaint, input)
        val textSize = tempTextPaint.textSize
        bp = bp - tempTextPaint.fontMetrics.descent
        val output = computeHeaderLabelDrawDigitUseCase.computeHeaderLabelOrigin(computeHeaderLabelDrawDigitInput.apply {
            this.lp = lp
            this.rp = rp
            this.tp = tp
            this.bp = bp
            this.textSize = textSize
            this.textWidth = textWidth
            this.align = align
            this.clipRect = clipRect
        })


        // Undoes the descent shift so the stored area matches the cell bounds passed in.
        val correctBp = bp + tempTextPaint.fontMetrics.descent
        paneInfo.addTextArea(lp, rp, tp, correctBp, output.startX, output.startY, input, tempTextPaint, clipRect, type)
    }

    private fun getTextWidth(tempTextPaint: TextPaint, input: String): Float {
        return tempTextPaint.measureText(input)
    }

    /**
     * Selection bounds are copied into the shared input on every call, so labels reflect the
     * current selection when highlighted or filtered styling is computed.
     */
    internal fun updateHeaderLabel(lp: Float, rp: Float, tp: Float, bp: Float, paneInfo: HeaderPaneInfo, label: Int,
                          headerType: Int) {
        val selectionBox: CustomSelectionBox = gridViewController.getMainSelectionBox()
        var textPaint = blackTextPaint

        val headerValAndPaint = computeHeaderLabelPaintUseCase.getHeaderValAndPaint(
        computeHeaderLabelPaintInput.apply {
            startRow = selectionBox.startRow
            startCol = selectionBox.startCol
            endRow = selectionBox.endRow
            endCol = selectionBox.endCol
            selectionType = selectionBox.selectionType
            selectionBoxType = selectionBox.selectionBoxType
            visibility = selectionBox.visibility
            this.label = label
            this.headerType = headerType
        })
        // 0: black, 1: white, 2: red
        when (headerValAndPaint.textPaint) {
            0 -> textPaint = blackTextPaint
            1 -> textPaint = whiteTextPaint
            2 -> textPaint = redTextPaint
        }
        // The base size is `defaultTextSize` minus 3, so 10.333333, scaled by the current zoom
        // through `GridViewUtils.multiplyFactor`.
        val textSize = GridViewUtils.multiplyFactor(defaultTextSize - 3, gridViewController.getZoom())

        // Size and typeface must be set before measuring, or the measured width would come from
        // the previous label's size.
        textPaint.textSize = textSize
        textPaint.typeface = robotoMedium
        val textWidth = getTextWidth(textPaint, headerValAndPaint.labelVal)
        // The returned clip flag and alignment are passed on to `drawDigit` unchanged.
        val computeHeaderTextAlignUseCaseOutput = computeHeaderLabelAlignUseCase.computeHeaderTextAlign(
        computeHeaderLabelAlignInput.apply {
            this.lp = lp
            this.rp = rp
            this.tp = tp
            this.bp = bp
            this.textSize = textSize
            this.textWidth = textWidth
        })
        drawDigit(headerValAndPaint.labelVal, lp, rp, tp, bp, computeHeaderTextAlignUseCaseOutput.align, textPaint,
                paneInfo, headerType, computeHeaderTextAlignUseCaseOutput.clipRect)
    }

    /**
     * Declared after `updateHeaderLabel`, but it is initialized during construction like every
     * property, so it exists before any call.
     */
    private val computeHeaderLabelAlignUseCase = ComputeHeaderLabelAlignUseCase()

    private val computeHeaderLabelAlignInput = object : ComputeHeaderLabelAlignUseCase.ComputeHeaderLabelAlignInput() {
        override var lp = 0f
        override var rp = 0f
        override var tp = 0f
        override var bp = 0f
        override var textWidth = 0f
        override var textSize = 0f
    }
    private var computeHeaderLabelDrawDigitUseCase : ComputeHeaderLabelDrawDigitUseCase = ComputeHeaderLabelDrawDigitUseCase()
    /**
     * Reused like the other inputs; `drawDigit` overwrites every field before each origin
     * computation.
     */
    private var computeHeaderLabelDrawDigitInput = object : ComputeHeaderLabelDrawDigitUseCase.ComputeHeaderLabelDrawDigitInput() {
        override var lp = 0f
        override var rp = 0f
        override var tp = 0f
        override var bp = 0f
        override var textWidth = 0f
        override var textSize = 0f
        override var align: String = ""
        override var clipRect: Boolean = false
    }
}
