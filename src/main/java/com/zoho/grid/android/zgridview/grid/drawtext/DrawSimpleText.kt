/*
 * Draws one cell's text onto the grid canvas, choosing among several methods by the cell's number
 * format, wrap style, merge state and text width. applyTextStyles is the only public method and
 * the entry point. It stores per-cell state (paint, indent, indent width, accounting style, '#'
 * width, overlay flag) in fields that the private helpers read, so it must run before any helper
 * for each cell. Text that spills into neighbouring cells shares its extended horizontal bounds
 * through drawText.coLeftPoint and coRightPoint, where -1 means no spill. drawDigit reads those
 * bounds to widen the rectangle it hands to drawGridComponent. Coordinates come from four use
 * cases, whose input objects are reused and refilled before every call.
 */
package com.zoho.grid.android.zgridview.grid.drawtext

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.SheetGridMeta
import com.zoho.grid.android.zgridview.data.CellContent
import com.zoho.grid.android.zgridview.grid.ComputeGridData
import com.zoho.grid.android.zgridview.grid.drawgrid.DrawGridComponent
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.AccountingNumberFormatAlignUseCase
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.CenterAlignCellOverlayTextUseCase
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.ComputeTextMergePointsUseCase
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.ComputeTextStartPointsUseCase
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.SplitTextForCellOverlayUseCase
import com.zoho.grid.android.zgridview.property.NumberFormatStyle
import com.zoho.grid.android.zgridview.utils.CellStyleUtil
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import com.zoho.grid.android.zgridview.utils.multiplyFactor
import com.zoho.grid.android.zgridview.utils.setStrokePaint

import kotlin.math.floor

/**
 * Holds the grid collaborators for one drawing pass. drawText is shared with other code and
 * carries the overflow bounds coLeftPoint and coRightPoint. canvas, gridMetaData and sheetGridMeta
 * are vars, so the same instance can draw into a new canvas or sheet; a null sheetGridMeta makes
 * every merge check false.
 */
class DrawSimpleText(
        internal var drawText: DrawText,
        private val drawGridComponent: DrawGridComponent,
        private val computeGridData: ComputeGridData,
        internal var canvas: Canvas,
        internal var gridMetaData: GridMetaData,
        internal var sheetGridMeta: SheetGridMeta?
) {

    companion object {
        internal var staticLayoutEnabled = false
    }

    /**
     * Both paddings are copied once at construction, so assigning a new drawText later does not
     * change them.
     */
    private var horizontalTextPadding = drawText.horizontalTextPadding
    private var verticalTextPadding = drawText.verticalTextPadding
    // paint for the borders
    private var borderPaint = Paint()
    /**
     * Replaced by the paint passed to applyTextStyles on every call; drawMergeDigit reads this
     * field instead of taking a paint parameter.
     */
    private var tempTextPaint : TextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG or TextPaint.LINEAR_TEXT_FLAG)
    /**
     * Set per cell from cellContent.getNumberFormatStyle(); when non-null, applyTextStyles takes
     * the accounting path, and it supplies the fill character and repeat index.
     */
    private var accNFStyle: NumberFormatStyle? = null
    /**
     * Indent level of the current cell; when above zero, its width is added to measured text
     * widths and passed to the start-point use case.
     */
    private var indent: Int = 0
    /**
     * indent multiplied by the width of '#', e.g. indent 2 with an 8px '#' gives 16px.
     */
    private var indentWidth: Float = 0.toFloat()
    /**
     * When true, the overlay walks do not ask computeGridData to redraw neighbour columns lying
     * outside the current bitmap.
     */
    private var isOverlayedCell: Boolean = false
    /**
     * Width of '#' in the current paint, used to count how many '#' characters fit a cell that is
     * too narrow for its number.
     */
    private var singleCharWidth: Float = 0.toFloat()

    /**
     * borderPaint is rebuilt as a 2px white stroke with no path effect, giving a solid line.
     * cellOverlayForRightAlign draws it at each boundary its spilling text crosses when the
     * neighbour has no right border.
     */
    init {
        borderPaint = Paint()
        setStrokePaint(borderPaint, 2f, Color.WHITE, false)
        borderPaint.pathEffect = null
    }

    /**
     * The use cases below each come with a reusable input object. The method that calls a use case
     * overwrites every field of its input first, so no value carries over from one cell to the
     * next.
     */
    private val accountingNumberFormatAlignUseCase = AccountingNumberFormatAlignUseCase()
    private val computeMergePointsUseCase = ComputeTextMergePointsUseCase()
    private val computeMergePointsInput = object : ComputeTextMergePointsUseCase.ComputeTextMergePointsInput() {
        override var bottomPoint: Float = 0f
        override var horizontalTextPadding: Float = 0f
        override var leftPoint: Float = 0f
        override var rightPoint: Float = 0f
        override var textWidthSize: Float = 0f
        override var topPoint: Float = 0f
        override var txtSize: Float = 0f
        override var verticalTextPadding: Float = 0f
        override var textAlign: String = ""
    }
    private val splitTextForCellOverlayUseCase = SplitTextForCellOverlayUseCase()
    private val splitTextForCellOverlayInput = object : SplitTextForCellOverlayUseCase.SplitTextForCellOverlayInput() {
        override var bottomPoint: Float = 0f
        override var horizontalTextPadding: Float = 0f
        override var leftPoint: Float = 0f
        override var rightPoint: Float = 0f
        override var textAlign: String = ""
    }
    private val centerAlignCellOverlayTextUseCase = CenterAlignCellOverlayTextUseCase()
    private val centerAlignCellOverlayTextInput = object : CenterAlignCellOverlayTextUseCase.CenterAlignCellOverlayTextInput() {
        override var bottomPoint: Float = 0f
        override var centerPoint: Float = 0f
        override var firstHalfTextWidth: Float = 0f
        override var textSize: Float = 0f
        override var topPoint: Float = 0f
        override var align: String = ""
    }
    private val computeTextStartPointsUseCase = ComputeTextStartPointsUseCase()
    private val computeTextStartPointsInput = object : ComputeTextStartPointsUseCase.ComputeTextStartPointsInput() {
        override var bottomPoint: Float = 0f
        override var clipRect: Boolean = false
        override var defaultPadding: Float = 0f
        override var indent: Int = 0
        override var indentWidth: Float = 0f
        override var leftPoint: Float = 0f
        override var rightPoint: Float = 0f
        override var textSize: Float = 0f
        override var textWidth: Float = 0f
        override var topPoint: Float = 0f
        override var align: String = ""
    }

    /**
     * Decides whether the text needs more room than its cell and, if so, extends
     * drawText.coLeftPoint or coRightPoint over empty neighbours. Only cells whose content is a
     * string spill. For every other case both bounds are reset to -1, which later makes drawDigit
     * clip to the cell itself. Here the local drawText is the widest line of the text, while
     * this.drawText is the shared bounds holder.
     */
    private fun cellOverlay(
            text: String,
            leftPoint: Float,
            rightPoint: Float,
            topPoint: Float,
            bottomPoint: Float,
            row: Int,
            col: Int,
            textAlign: String,
            tempTextPaint: TextPaint,
            key: String
    ) {
        var textPxWidth = 0f
        var drawText = text

        // For multi-line text, only the widest line decides the overflow. For "ab\nlonger", the
        // width and drawText both come from "longer". Trailing empty lines are dropped by the
        // split.
        if (text.contains("\n")) {
            val textArray = text.split("\n".toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            var maxPxWidth = 0f
            for (str in textArray) {
                if (getTextWidth(tempTextPaint, str) > maxPxWidth) {
                    maxPxWidth = getTextWidth(tempTextPaint, str).also { textPxWidth = it }
                    drawText = str
                }
            }
        } else {
            textPxWidth = getTextWidth(tempTextPaint, text)
        }
        if (indent > 0) {
            textPxWidth += indentWidth
        }
        // Measured from coRightPoint rather than rightPoint; splitTextForCellOverlay sets
        // coRightPoint to this same right edge just before calling.
        val cellWidth = this.drawText.coRightPoint - leftPoint
        val maxCol = this.gridMetaData.colCount
        if (textPxWidth > cellWidth) {
            val cellContent = this.gridMetaData.getCellContent(row, col)
            // Numbers and other non-string content never spill; splitTextForCellOverlay shows a
            // too-wide number as '#' characters instead.
            if (cellContent != null && cellContent.isTypeString(row, col)) {
                if ((textAlign == ZGridConstants.BOTTOM_LEFT_ALIGN) || (textAlign == ZGridConstants.TOP_LEFT_ALIGN) || (textAlign == ZGridConstants.CENTER_LEFT_ALIGN)) {
                    cellOverlayForLeftAlign(row, col, cellWidth, maxCol, leftPoint, rightPoint, textPxWidth, key, false)
                } else if ((textAlign == ZGridConstants.BOTTOM_RIGHT_ALIGN) || (textAlign == ZGridConstants.TOP_RIGHT_ALIGN) || (textAlign == ZGridConstants.CENTER_RIGHT_ALIGN)) {
                    cellOverlayForRightAlign(row, col, cellWidth, maxCol, leftPoint, rightPoint, topPoint, bottomPoint, textPxWidth, false)
                } else {
                    // The split is by character count. "abcdefg" gives leftHalf "abc" and
                    // rightHalf "defg". Each side starts with half the cell width as its budget
                    // and is measured against its own half's pixel width.
                    val leftHalf = drawText.substring(0, drawText.length / 2)
                    val rightHalf = drawText.substring(drawText.length / 2, drawText.length)
                    val centerEnd = ((rightPoint - leftPoint) / 2) + leftPoint
                    val leftAlignCellWidth = getTextWidth(tempTextPaint, leftHalf)
                    val rightAlignCellWidth = cellWidth / 2
                    // centered text overflows to both sides: first half to the left, second half to the right
                    cellOverlayForRightAlign(row, col, rightAlignCellWidth, maxCol, leftPoint, centerEnd, topPoint, bottomPoint, leftAlignCellWidth, true)
                    cellOverlayForLeftAlign(row, col, rightAlignCellWidth, maxCol, centerEnd, rightPoint, getTextWidth(tempTextPaint, rightHalf), key, true)
                }
            } else {
                // -1 marks "no overflow bounds", read by drawDigit and
                // drawCenterAlignCelloverlayText.
                this.drawText.coRightPoint = -1f
                this.drawText.coLeftPoint = -1f
            }
        } else {
            this.drawText.coRightPoint = -1f
            this.drawText.coLeftPoint = -1f
        }
    }

    /**
     * Spills left-aligned text toward the following columns (the preceding ones when rendering
     * right to left). Each empty, unmerged cell outside the edit range is absorbed: rightPoint and
     * drawText.coRightPoint grow by its width, and its overlay-map entry records the source
     * column. The walk stops at the first occupied, null, merged or edit-range cell, or once the
     * accumulated width exceeds the text width. For example, a 50px cell, 120px of text and 40px
     * neighbours stop after two columns at 130px.
     */
    private fun cellOverlayForLeftAlign(row: Int, col: Int, cellWidth: Float, maxCol : Int, leftPoint: Float, rightPoint: Float, textPxWidth: Float, key: String, isCenterAlign : Boolean) {
        var cellWt = cellWidth
        var rightPoint = rightPoint
        for (currCol in (if (gridMetaData.renderRtl()) col-1 downTo 0 else col + 1..maxCol )) {
            val cellContent = this.gridMetaData.getCellContent(row, currCol)
            val isMergeCell = this.sheetGridMeta?.isMergeCell(row, currCol) == true
            // Null content stops the walk too, so a cell with no content is never covered.
            if ((cellContent == null || ((cellContent.getDisplayValue() != null && cellContent.getDisplayValue() != "")) || isMergeCell) || this.computeGridData.isEditCellRange(row, currCol)) break
            else {
                val colWidth = multiplyFactor(gridMetaData.getColWidth(currCol))
                rightPoint += colWidth
                this.drawText.coRightPoint = rightPoint
                cellWt += colWidth
                cellContent.setCellOverLayMapVal("$row:$currCol", col)
                // isOverlayedCell, set by applyTextStyles, suppresses this redraw request.
                if ((!isOverlayedCell) && (!computeGridData.colExistInCurrentBitmap(currCol))) {
                    computeGridData.redrawBitmap(row, currCol);
                }
                if (cellWt > textPxWidth) break
                else continue
            }
        }
        // Unless this is half of a centered spill, the method walks from the source column the
        // opposite way. Each empty cell whose overlay entry is not -1 is redrawn and reset to -1.
        // The walk ends at the first empty cell already at -1, while occupied, merged, edit-range
        // and null cells are passed over without ending it.
        if (!isCenterAlign){
            for (currCol in (if (gridMetaData.renderRtl())  col..maxCol else col downTo 0)) {
                val cellContent = gridMetaData.getCellContent(row, currCol)
                val isMergeCell = sheetGridMeta?.isMergeCell(row, currCol) == true
                if (cellContent != null && (cellContent.getDisplayValue() == null || cellContent.getDisplayValue() == "") && !isMergeCell && !computeGridData.isEditCellRange(row, currCol)) {
                    val srscol = cellContent.getCellOverLaySourceVal("$row:$currCol")
                    if (srscol == -1) {
                        break
                    } else {
                        computeGridData.redrawBitmap(row, currCol)
                        cellContent.setCellOverLayMapVal("$row:$currCol", -1)
                    }
                }
            }
        }
    }

    /**
     * Mirror of cellOverlayForLeftAlign for right-aligned text. It walks toward the preceding
     * columns (the following ones in right-to-left rendering) and moves start, and with it
     * drawText.coLeftPoint, left by each absorbed column's width. The same stop conditions apply,
     * and the same cleanup walk follows in the opposite direction.
     */
    private fun cellOverlayForRightAlign(row: Int, col: Int, cellWidth: Float, maxCol: Int, leftPoint: Float, rightPoint: Float, topPoint: Float, bottomPoint: Float, textPxWidth: Float, isCenterAlign: Boolean) {
        var start = leftPoint
        var cellWt = cellWidth
        for (currCol in (if (gridMetaData.renderRtl()) col+1..maxCol else col - 1 downTo 0)) {
            val cellContent = gridMetaData.getCellContent(row, currCol)
            val isMergeCell = sheetGridMeta?.isMergeCell(row, currCol) == true
            if (cellContent == null || (cellContent.getDisplayValue() != null && cellContent.getDisplayValue() != "") || isMergeCell || computeGridData.isEditCellRange(row, currCol)) {
                break
            } else {
                // The line is drawn at the current start before start moves. With leftPoint 200
                // and a 60px neighbour, it sits at 200 minus the padding, and start becomes 140.
                if (cellContent.getBorderRight() == null) {
                    drawGridComponent.drawBorderLine(canvas, start - horizontalTextPadding, topPoint, start - horizontalTextPadding, bottomPoint, borderPaint)
                }
                val colWidth = multiplyFactor(gridMetaData.getColWidth(currCol))
                start -= colWidth
                this.drawText.coLeftPoint = start
                cellWt += colWidth
                cellContent.setCellOverLayMapVal("$row:$currCol", col)
                if ((!isOverlayedCell) && (!computeGridData.colExistInCurrentBitmap(currCol))) {
                    computeGridData.redrawBitmap(row, currCol)
                }
                if (cellWt > textPxWidth) break
                else continue
            }
        }
        if (!isCenterAlign){
            for (currCol in (if(gridMetaData.renderRtl()) col downTo 0 else col..maxCol)) {
                val cellContent = gridMetaData.getCellContent(row, currCol)
                val isMergeCell = sheetGridMeta?.isMergeCell(row, currCol) == true
                if (cellContent != null && (cellContent.getDisplayValue() == null || cellContent.getDisplayValue() == "") && !isMergeCell && !computeGridData.isEditCellRange(row, currCol)) {
                    val srscol = cellContent.getCellOverLaySourceVal("$row:$currCol")
                    if (srscol == -1) {
                        break
                    } else {
                        computeGridData.redrawBitmap(row, currCol)
                        cellContent.setCellOverLayMapVal("$row:$currCol", -1)
                    }
                }
            }
        }
    }

    /**
     * Handles three cases. Text wider than the cell becomes a row of '#'. A fill character with a
     * valid repeat index splits the text around that index and fills the gap. Otherwise the text
     * is split at its first space into a currency part and a value part, each aligned on its own
     * across the whole cell. The alignments come from accountingNumberFormatAlign.
     */
    private fun drawAccountingNumberFormat(leftPoint: Float, rightPoint: Float, topPoint: Float, bottomPoint: Float, text: String, tempTextPaint: TextPaint, textAlign: String, isIconSetApplied: Boolean) {
        val fillCharacter = accNFStyle?.getFillCharacter() ?: ""
        val repeatIndex = accNFStyle?.getRepeatIndex() ?: -1
        val textPxWidth = getTextWidth(tempTextPaint, text)
        val cellWidth = rightPoint - leftPoint
        val textAlignInfo = accountingNumberFormatAlignUseCase.accountingNumberFormatAlign(textAlign)
        val currencyAlign: String = textAlignInfo.currencyAlign
        val valueAlign: String = textAlignInfo.valueAlign
        if (textPxWidth > cellWidth) {
            // The count truncates toward zero: a 95px cell with 10px '#' gives 9 characters.
            val builder = CharArray((cellWidth / singleCharWidth).toInt())
            builder.fill('#')
            drawDigit(String(builder), leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, 0, true)
        } else if (fillCharacter.length > 0 && repeatIndex in 1 until text.length) {
            val drawText = arrayOfNulls<String>(2)
            drawText[0] = text.substring(0, repeatIndex)
            drawText[1] = text.substring(repeatIndex + 1, text.length)
            val firstCellWidth = getTextWidth(tempTextPaint, drawText[0]!!)
            val secondCellWidth = getTextWidth(tempTextPaint, drawText[1]!!)
            val builder = StringBuilder()
            // Each fill character counts 0.7px wider than measured, so fewer copies are computed.
            val fillChar = getTextWidth(tempTextPaint, fillCharacter) + 0.7f
            // Example: cell 100, parts 20 and 30, fill 5.7 gives floor(50/5.7) = 8. The inclusive
            // loop below then appends 9 copies, and the drawing is clipped to the gap between the
            // parts. A negative count (parts wider than the cell) appends nothing.
            val fillCharCount = floor(((cellWidth - (firstCellWidth + secondCellWidth)) / fillChar).toDouble()).toFloat().toInt()
            if (fillCharCount >= 0) {
                for (j in 0..fillCharCount) {
                    builder.append(fillCharacter)
                }
            }
            // The first part occupies [leftPoint, leftPoint + its width] and the second part
            // [rightPoint − its width, rightPoint]. The fill is drawn between them.
            var index = leftPoint + firstCellWidth
            drawDigit(drawText[0]!!, leftPoint, index, topPoint, bottomPoint, currencyAlign, tempTextPaint, 0, true)
            val startPoint = rightPoint - secondCellWidth
            drawDigit(drawText[1]!!, startPoint, rightPoint, topPoint, bottomPoint, valueAlign, tempTextPaint, 0, true)
            drawDigit(builder.toString(), index, startPoint, topPoint, bottomPoint, currencyAlign, tempTextPaint, 0, true)
        } else {
            val isLeadingCurrency: Int
            val drawText = text.trim()

            // After trimming, "$ 1,234" splits into "$" and "1,234". Only the first space splits,
            // and a text without a space (index -1) goes to the else branch whole.
            isLeadingCurrency = drawText.indexOf(" ")
            if (isLeadingCurrency < drawText.length && isLeadingCurrency > 0) {
                val textToBeDraw = arrayOfNulls<String>(2)
                textToBeDraw[0] = drawText.substring(0, isLeadingCurrency)
                textToBeDraw[1] = drawText.substring(isLeadingCurrency + 1, drawText.length)
                drawDigit(textToBeDraw[0]!!, leftPoint, rightPoint, topPoint, bottomPoint, currencyAlign, tempTextPaint, 0, true)
                drawDigit(textToBeDraw[1]!!, leftPoint, rightPoint, topPoint, bottomPoint, valueAlign, tempTextPaint, 0, true)
            } else {
                drawDigit(drawText, leftPoint, rightPoint, topPoint, bottomPoint, valueAlign, tempTextPaint, 0, true)
            }
        }
    }

    /**
     * Draws centered overflowing text as two halves meeting at the cell's midpoint. The left half
     * ends at the center and is clipped at drawText.coLeftPoint, and the right half starts at the
     * center and is clipped at coRightPoint. An empty text draws nothing, because length / 2 <
     * length fails only for length 0.
     */
    private fun drawCenterAlignCelloverlayText(
            leftPoint: Float,
            rightPoint: Float,
            topPoint: Float,
            bottomPoint: Float,
            text: String,
            tempTextPaint: TextPaint,
            clipRect: Boolean,
            textLabel: Int,
            align: String
    ) {
        val centerPoint = ((rightPoint - leftPoint) / 2) + leftPoint
        var textToBeDrawnLeft = text.substring(0, text.length / 2)
        if (text.length / 2 < text.length) {
            var textToBeDrawnRight = text.substring(text.length / 2, text.length)
            val firstHalfTextWidth = getTextWidth(tempTextPaint, textToBeDrawnLeft)
            //clipping textToBeDrawnLeft
            if ((centerPoint - drawText.coLeftPoint) < firstHalfTextWidth) {
                // Measuring backward, breakText returns how many trailing characters fit. The
                // substring keeps one more than that, e.g. 7 of 10 when 6 fit, and the draw
                // rectangle trims the rest.
                val clipIndex = textToBeDrawnLeft.length - tempTextPaint.breakText(textToBeDrawnLeft, false, centerPoint - drawText.coLeftPoint, null) - 1
                textToBeDrawnLeft = textToBeDrawnLeft.substring((if (clipIndex < 0) 0 else clipIndex))
            }
            centerAlignCellOverlayTextInput.align = align
            centerAlignCellOverlayTextInput.bottomPoint = bottomPoint
            centerAlignCellOverlayTextInput.centerPoint = centerPoint
            // Measured again after clipping so the use case places the kept part flush against the
            // center.
            centerAlignCellOverlayTextInput.firstHalfTextWidth = getTextWidth(tempTextPaint, textToBeDrawnLeft)
            centerAlignCellOverlayTextInput.topPoint = topPoint
            centerAlignCellOverlayTextInput.textSize = tempTextPaint.textSize
            val centerAlignCellOverlayTextInfo = centerAlignCellOverlayTextUseCase.centerAlignCellOverlayText(centerAlignCellOverlayTextInput)
            val startPointLeft : Float = centerAlignCellOverlayTextInfo.startX
            val startPointTop : Float = centerAlignCellOverlayTextInfo.startY
            drawGridComponent.drawText(canvas, clipRect, textToBeDrawnLeft, tempTextPaint, startPointLeft, startPointTop, drawText.coLeftPoint, topPoint, centerPoint, bottomPoint + tempTextPaint.fontMetrics.descent)
            //clipping textToBeDrawnRight
            val secondHalfTextWidth = getTextWidth(tempTextPaint, textToBeDrawnRight)
            if ((drawText.coRightPoint - centerPoint) < secondHalfTextWidth) {
                // Measuring forward, the count of leading characters that fit, plus one, is kept;
                // the draw rectangle again trims the extra character.
                val clipIndex = tempTextPaint.breakText(textToBeDrawnRight, true, drawText.coRightPoint - centerPoint, null)
                textToBeDrawnRight = if (clipIndex >= 0) textToBeDrawnRight.substring(0, clipIndex + 1) else textToBeDrawnRight
            }
            drawGridComponent.drawText(canvas, clipRect, textToBeDrawnRight, tempTextPaint, centerPoint, startPointTop, centerPoint, topPoint, drawText.coRightPoint, bottomPoint + tempTextPaint.fontMetrics.descent)
        }
    }

    /**
     * Draws one line inside [leftPoint, rightPoint] with the given alignment. The baseline is
     * bottomPoint minus the font descent. ComputeTextStartPointsUseCase turns that baseline, the
     * bounds, the indent and the text width into the start point. The rectangle handed to
     * drawGridComponent widens to drawText.coLeftPoint and coRightPoint whenever they are not -1.
     */
    private fun drawDigit(text: String, leftPoint: Float, rightPoint: Float, topPoint: Float, bottomPoint: Float, align: String, tempTextPaint: TextPaint, textLabel: Int, clipRect: Boolean) {
        var leftPoint = leftPoint
        var drawingText = text
        var textPxWidth = getTextWidth(tempTextPaint, text)
        val startPointTop = bottomPoint - tempTextPaint.fontMetrics.descent
        val textSize = tempTextPaint.textSize
        // For spilled right-aligned text, the line starts at coLeftPoint and keeps only the
        // trailing characters that fit. With coLeftPoint 100, rightPoint 180 and 120px of text,
        // only the last characters fitting 80px are drawn.
        if (drawText.coLeftPoint != -1f && (rightPoint - leftPoint) < textPxWidth) {
            if ((align == ZGridConstants.TOP_RIGHT_ALIGN) || (align == ZGridConstants.BOTTOM_RIGHT_ALIGN) || (align == ZGridConstants.CENTER_RIGHT_ALIGN)) {
                leftPoint = drawText.coLeftPoint
                val clipIndex = tempTextPaint.breakText(text, false, rightPoint - leftPoint, null)
                drawingText = text.substring(text.length - clipIndex)
                textPxWidth = getTextWidth(tempTextPaint, drawingText)
            }
        }

        computeTextStartPointsInput.align = align
        // The use case receives the baseline, not the cell bottom, as its bottomPoint.
        computeTextStartPointsInput.bottomPoint = startPointTop
        computeTextStartPointsInput.topPoint = topPoint
        computeTextStartPointsInput.leftPoint = leftPoint
        computeTextStartPointsInput.rightPoint = rightPoint
        computeTextStartPointsInput.clipRect = clipRect
        computeTextStartPointsInput.indent = indent
        computeTextStartPointsInput.indentWidth = indentWidth
        computeTextStartPointsInput.textSize = textSize
        computeTextStartPointsInput.textWidth = textPxWidth
        // Default padding is 3 density-independent pixels, e.g. 6px at density 2.0.
        computeTextStartPointsInput.defaultPadding = ((3 * computeGridData.context.resources.displayMetrics.density))

        val output = computeTextStartPointsUseCase.computeTextStartPoints(computeTextStartPointsInput)
        val startPointLeft : Float = output.startX
        val startPointTopNew : Float = output.startY

        val actualRightPoint = if (drawText.coRightPoint != -1f) drawText.coRightPoint else rightPoint
        val actualLeftPoint = if (drawText.coLeftPoint != -1f) drawText.coLeftPoint else leftPoint
        // The bottom of the rectangle is baseline plus descent, which equals the bottomPoint
        // argument.
        drawGridComponent.drawText(canvas, clipRect, drawingText, tempTextPaint, startPointLeft, startPointTopNew, actualLeftPoint, topPoint, actualRightPoint, startPointTop + tempTextPaint.fontMetrics.descent)
    }

    /**
     * Draws text in a merged cell using the field paint. ComputeTextMergePointsUseCase returns
     * padded bounds and a bottom. When the text is wider than the merged area, those bounds become
     * drawText.coLeftPoint and coRightPoint, so drawDigit clips to the padded area.
     */
    private fun drawMergeDigit(text: String, textAlign: String, leftPoint: Float, rightPoint: Float, topPoint: Float, bottomPoint: Float) {
        val textPxWidth = getTextWidth(tempTextPaint, text)
        val cellWidth = rightPoint - leftPoint
        val textSize = tempTextPaint.textSize
        var maxBottomPoint: Float
        var maxLeftPoint: Float
        var maxRightPoint: Float

        computeMergePointsInput.bottomPoint = bottomPoint
        computeMergePointsInput.leftPoint = leftPoint
        computeMergePointsInput.rightPoint = rightPoint
        computeMergePointsInput.topPoint = topPoint
        computeMergePointsInput.horizontalTextPadding = horizontalTextPadding
        computeMergePointsInput.verticalTextPadding = verticalTextPadding
        computeMergePointsInput.textAlign = textAlign
        computeMergePointsInput.textWidthSize = textPxWidth
        computeMergePointsInput.txtSize = textSize

        val output = computeMergePointsUseCase.computeMergePoints(computeMergePointsInput)
        maxBottomPoint = output.bottomPoint
        maxLeftPoint = output.leftPoint
        maxRightPoint = output.rightPoint

        if (textPxWidth > cellWidth) {
            this.drawText.coRightPoint = maxRightPoint
            this.drawText.coLeftPoint = maxLeftPoint
        }

        // Multi-line text is laid out line by line within the padded bounds; single-line text goes
        // straight to drawDigit.
        if (text.contains("\n")) {
            measureMultiLineText(maxLeftPoint, maxRightPoint, topPoint, maxBottomPoint, textAlign, tempTextPaint, text, true)
        } else {
            drawDigit(text, maxLeftPoint, maxRightPoint, topPoint, maxBottomPoint, textAlign, tempTextPaint, 0, true)
        }
    }

    /**
     * Computes where one line of a multi-line text should end and draws it with drawDigit. txtSize
     * here is the line height from measureMultiLineText, and topPointY is the running top of this
     * line.
     */
    private fun drawMultilineText(
            leftPoint: Float,
            rightPoint: Float,
            topPoint: Float,
            bottomPoint: Float,
            lineCount: Int,
            textAlign: String,
            txtSize: Float,
            textToDraw: String,
            curLine: Int,
            topPointY: Float,
            tempTextPaint: TextPaint,
            clipRect: Boolean
    ) {
        var align = textAlign
        // Bottom alignments stack lines up from the cell bottom: 3 lines of 20px with bottom 100
        // end at 60, 80 and 100. Center alignments center the block: top 0 and bottom 100 give a
        // 20px offset, so the lines end at 40, 60 and 80. All other alignments use the cell
        // bottom.
        var lineBottom = when {
            textAlign === ZGridConstants.BOTTOM_CENTER_ALIGN || textAlign === ZGridConstants.BOTTOM_LEFT_ALIGN || textAlign === ZGridConstants.BOTTOM_RIGHT_ALIGN -> bottomPoint - (lineCount - curLine - 1) * txtSize
            textAlign === ZGridConstants.CENTER_ALIGN || textAlign === ZGridConstants.CENTER_LEFT_ALIGN || textAlign === ZGridConstants.CENTER_RIGHT_ALIGN -> topPoint + (bottomPoint - topPoint - lineCount * txtSize) / 2 + (curLine + 1) * txtSize
            else -> bottomPoint
        }
        when {
            // lineBottom already holds the vertically centered position, so center alignments
            // become their bottom variants and drawDigit places each line against that bottom.
            textAlign === ZGridConstants.CENTER_ALIGN -> align = ZGridConstants.BOTTOM_CENTER_ALIGN
            textAlign === ZGridConstants.CENTER_LEFT_ALIGN -> align = ZGridConstants.BOTTOM_LEFT_ALIGN
            textAlign === ZGridConstants.CENTER_RIGHT_ALIGN -> align = ZGridConstants.BOTTOM_RIGHT_ALIGN
        }
        // Keeps at least one line height between the line's top and its bottom. With topPointY 85,
        // height 20 and bottom 100, the bottom becomes 105, is clamped to 100, and is still 5px
        // short, so verticalTextPadding is added.
        if (lineBottom - topPointY < txtSize) {
            lineBottom = topPointY + txtSize
            if (lineBottom > bottomPoint) {
                lineBottom = bottomPoint
            }
            if (lineBottom - topPointY < txtSize) {
                lineBottom += verticalTextPadding
            }
        }
        drawDigit(textToDraw, leftPoint, rightPoint, topPointY, lineBottom, align, tempTextPaint, 0, clipRect)
    }

    /**
     * Pixel width of the text in the given paint, without any indent.
     */
    private fun getTextWidth(tempTextPaint: TextPaint, text: String) : Float{
        return tempTextPaint.measureText(text)
    }

    /**
     * Splits on "\n", dropping trailing empty lines, and draws each line with drawMultilineText.
     * The line height is −ascent + descent (Android reports ascent as negative), e.g. ascent −16
     * and descent 4 give 20. A line is drawn only while its running top is still above
     * bottomPoint; later lines are skipped.
     */
    private fun measureMultiLineText(
            leftPoint: Float,
            rightPoint: Float,
            topPoint: Float,
            bottomPoint: Float,
            textAlign: String,
            tempTextPaint: TextPaint,
            text: String,
            clipRect: Boolean
    ) {
        val top = -tempTextPaint.ascent()
        val bottom = top + tempTextPaint.descent()
        val textArr = text.split("\n".toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        val length = textArr.size
        var yPoint = topPoint
        for (curLine in 0 until length) {
            if (yPoint < bottomPoint) {
                drawMultilineText(leftPoint, rightPoint, topPoint, bottomPoint, textArr.size, textAlign, bottom, textArr[curLine], curLine, yPoint, tempTextPaint, clipRect);
                yPoint += bottom
            }
        }
    }

    /**
     * Sets up and draws text that is wider than its cell. The use case turns the cell and
     * alignment into padded bounds, which first become the overflow bounds. cellOverlay then
     * extends them over empty neighbours, or resets them to -1, before anything is drawn. This
     * order matters because drawDigit reads those bounds.
     */
    private fun splitTextForCellOverlay(
            text: String,
            leftPoint: Float,
            rightPoint: Float,
            topPoint: Float,
            bottomPoint: Float,
            row: Int,
            col: Int,
            textAlign: String,
            tempTextPaint: TextPaint,
            key: String
    ) {
        val left: Float
        val right: Float
        val clipBottom: Float

        splitTextForCellOverlayInput.bottomPoint = bottomPoint
        splitTextForCellOverlayInput.horizontalTextPadding = horizontalTextPadding
        splitTextForCellOverlayInput.leftPoint = leftPoint
        splitTextForCellOverlayInput.rightPoint = rightPoint
        splitTextForCellOverlayInput.textAlign = textAlign

        val output = splitTextForCellOverlayUseCase.splitTextForCellOverlay(splitTextForCellOverlayInput)

        left = output.leftPoint
        right = output.rightPoint
        clipBottom = output.bottomPoint

        this.drawText.coRightPoint = right
        this.drawText.coLeftPoint = left
        cellOverlay(text, left, right, topPoint, clipBottom, row, col, textAlign, tempTextPaint, key)
        val cellContent = gridMetaData.getCellContent(row, col)
        if (text.contains("\n")) {
            measureMultiLineText(left, right, topPoint, clipBottom, textAlign, tempTextPaint, text, true)
        } else if (cellContent != null && !cellContent.isTypeString(row, col) && getTextWidth(tempTextPaint, text) > right - left) {
            // Only strings spill into neighbours (cellOverlay). A number too wide for its cell is
            // shown as '#' characters filling the width, as an accounting value is
            // (drawAccountingNumberFormat), not cut to its last digits.
            val builder = CharArray(((right - left) / singleCharWidth).toInt())
            builder.fill('#')
            // When the cell is shorter than the text size, the bottom is pushed down by
            // verticalTextPadding so the baseline sits lower. For example, a 14px cell with 16px
            // text gets clipBottom plus the padding.
            drawDigit(String(builder), left, right, topPoint, (if ((clipBottom - topPoint) < tempTextPaint.textSize) clipBottom + verticalTextPadding else clipBottom), textAlign, tempTextPaint, 0, true)
        } else {
            drawDigit(text, left, right, topPoint, (if ((clipBottom - topPoint) < tempTextPaint.textSize) clipBottom + verticalTextPadding else clipBottom), textAlign, tempTextPaint, 0, true)
        }
    }

    /**
     * Wraps text inside the cell with a StaticLayout and draws the lines that fit, aligned
     * horizontally and vertically. When the text size is not smaller than the cell height, it
     * falls back to a single line through drawDigit. A cell with zero or negative width draws
     * nothing.
     */
    private fun wrapText(leftPoint: Float, rightPoint: Float, topPointCorodinate: Float, bottomPointCoordinate: Float, text: String, textAlign: String, tempTextPaint: TextPaint, isWrap: Boolean) {
        val textSize: Float
        val totalHeight: Float
        var width: Int
        val textLayout: StaticLayout
        var maxHeight = 0f
        var innerCustomMaxHeight = 0f
        var bottomPoint = bottomPointCoordinate
        var topPoint = topPointCorodinate
        textSize = tempTextPaint.textSize
        totalHeight = bottomPoint - topPoint
        if (textSize < totalHeight) {
            var align = Layout.Alignment.ALIGN_NORMAL
            // Left alignments map to ALIGN_NORMAL, center alignments to ALIGN_CENTER and right
            // alignments to ALIGN_OPPOSITE. Any other value stays ALIGN_NORMAL.
            if ((textAlign == ZGridConstants.TOP_LEFT_ALIGN) || (textAlign == ZGridConstants.CENTER_LEFT_ALIGN) || (textAlign == ZGridConstants.BOTTOM_LEFT_ALIGN)) {
                align = Layout.Alignment.ALIGN_NORMAL
            } else if ((textAlign == ZGridConstants.TOP_CENTER_ALIGN) || (textAlign == ZGridConstants.CENTER_ALIGN) || (textAlign == ZGridConstants.BOTTOM_CENTER_ALIGN)) {
                align = Layout.Alignment.ALIGN_CENTER
            } else if ((textAlign == ZGridConstants.TOP_RIGHT_ALIGN) || (textAlign == ZGridConstants.CENTER_RIGHT_ALIGN) || (textAlign == ZGridConstants.BOTTOM_RIGHT_ALIGN)) {
                align = Layout.Alignment.ALIGN_OPPOSITE
            }
            var startIndentLeftPadding = leftPoint
            var endIndentRightPadding = rightPoint
            // The indent moves the start edge for normal alignment and the end edge for opposite
            // alignment. Centered text gets no indent.
            if (indent > 0 ) {
                when (align) {
                    Layout.Alignment.ALIGN_NORMAL -> startIndentLeftPadding += indentWidth
                    Layout.Alignment.ALIGN_OPPOSITE -> endIndentRightPadding -= indentWidth
                    else -> {
                        startIndentLeftPadding = leftPoint
                        endIndentRightPadding = rightPoint
                    }
                }
            }
            val cellWidth = rightPoint - leftPoint
            if (cellWidth > 0) {
                textLayout = StaticLayout(text, tempTextPaint, cellWidth.toInt(), align, 1.0f, 0.0f, false)
                val lines = textLayout.lineCount
                // number of lines visited until one no longer fits the cell height
                var lineIndex = 0
                // maxHeight ends as the bottom of the last line that fits. If even the first line
                // is taller than the cell, it is that line's bottom instead.
                for (i in 0 until lines) {
                    lineIndex = i + 1
                    val bottom = textLayout.getLineBottom(i).toFloat()
                    if (bottom > totalHeight) {
                        maxHeight = if (i == 0) bottom else maxHeight
                        break
                    } else {
                        maxHeight = bottom
                    }
                }
                var startLine = 0
                var endLine: Int
                try {
                    // If the loop broke at line i, lineIndex − 1 equals i, so finalText reaches
                    // the end of the first line that did not fit. If every line fit, it covers the
                    // whole text. A failing lookup falls back to the whole text.
                    endLine = textLayout.getLineEnd((if (lineIndex - 1 < 0) 0 else lineIndex - 1))
                } catch (exception: Throwable) {
                    endLine = text.length
                }
                endLine = Math.max(startLine, endLine)
                var finalText = text.substring(startLine, endLine)
                // Characters are then appended one at a time. This stops once the width of the
                // accumulated text reaches the indented width minus one pixel. For text containing
                // line breaks, it also stops once the next character's layout line ends below the
                // cell height.
                if (finalText.length < text.length) {
                    startLine = endLine
                    endLine = text.length
                    for (j in startLine until endLine) {
                        val nextText = finalText + text.substring(startLine, startLine + 1)
                        val totalHeight1 = textLayout.getLineBottom(textLayout.getLineForOffset(startLine))
                        if (getTextWidth(tempTextPaint, nextText) >= rightPoint - startIndentLeftPadding - 1) {
                            break
                        } else if (text.contains("\n") && totalHeight1 > totalHeight) {
                            break
                        } else {
                            finalText = nextText
                            startLine += 1
                        }
                    }
                }
                // Width of the trimmed layout between the indented edges; abs keeps it
                // non-negative when the indent exceeds the cell width.
                width = Math.abs(endIndentRightPadding - startIndentLeftPadding).toInt()
                val textArr = StaticLayout(finalText, tempTextPaint, width, align, 1.0f, 0.0f, false)
                // Height of the full layout at the unindented cell width, not of the trimmed
                // layout.
                innerCustomMaxHeight = textLayout.height.toFloat()
                // The text is placed vertically only when the full layout plus padding fits. The
                // bottom moves up by the padding. Center alignments then put the top at the middle
                // minus half of maxHeight; with top 0, bottom 110, padding 10 and maxHeight 40,
                // the top becomes 30. Bottom alignments put the top at bottom minus maxHeight.
                if (totalHeight > innerCustomMaxHeight + verticalTextPadding) {
                    bottomPoint -= verticalTextPadding
                    when (textAlign) {
                        ZGridConstants.CENTER_ALIGN, ZGridConstants.CENTER_LEFT_ALIGN, ZGridConstants.CENTER_RIGHT_ALIGN -> topPoint = (topPoint + bottomPoint) / 2 - maxHeight / 2
                        ZGridConstants.BOTTOM_LEFT_ALIGN, ZGridConstants.BOTTOM_CENTER_ALIGN, ZGridConstants.BOTTOM_RIGHT_ALIGN -> topPoint = bottomPoint - maxHeight
                        else -> {

                        }
                    }
                }
                // The original top is passed as the clip top, while the computed topPoint and
                // indented start are where drawing begins.
                drawGridComponent.drawWrapText(canvas, textArr, leftPoint, topPointCorodinate, rightPoint, bottomPoint, startIndentLeftPadding, topPoint, true)
            }
        } else {
            drawDigit(text, leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, 0, true)
        }
    }
    /**
     * Draws the cell text according to the cell's number format, wrap and indent styles.
     * @param cellContent The content of the cell being drawn.
     * @param tempTextPaint The paint used to draw the text.
     */
    fun applyTextStyles(cellContent: CellContent, leftPoint: Float, topPoint: Float, rightPoint: Float, bottomPoint: Float, row: Int, col: Int, isMerged: Boolean, text: String, textAlign: String, tempTextPaint: TextPaint, isIconSetApplied: Boolean, key: String, textSize: Float, overlayedCell: Boolean) {
        // Starting size for the shrink-to-fit branch, which lowers it in steps of 1.
        var adjustedTextSize = textSize
        // indentWidth uses the width of '#', e.g. indent 3 with a 7px '#' gives 21px.
        val singleCharWidth = tempTextPaint.measureText("#")
        indent = cellContent.getIndent()
        indentWidth = (indent) * singleCharWidth
        // Stored for helpers that read the field paint, such as drawMergeDigit.
        this.tempTextPaint = tempTextPaint
        this.isOverlayedCell = overlayedCell
        this.accNFStyle = cellContent.getNumberFormatStyle()
        this.singleCharWidth = getTextWidth(this.tempTextPaint, "#")
        val isMultipleLine = text.contains("\n")
        // The branches are checked in order, so an accounting format wins over every wrap setting.
        // After it come wrap "wrap" (wrapping), "0" for unmerged cells (spill when too wide), "2"
        // (no spill), "3" (shrink to fit), then merged cells, then the default.
        if (accNFStyle != null || cellContent.isAccountingNumberFormat()) {
            drawAccountingNumberFormat(leftPoint, rightPoint, topPoint, bottomPoint, text, tempTextPaint, textAlign, isIconSetApplied)
        } else if (CellStyleUtil.checkForStyle(cellContent.getWrap()) && cellContent.getWrap() == "wrap") {
            // The bottom is extended by verticalTextPadding before wrapping.
            wrapText(leftPoint, rightPoint, topPoint, bottomPoint + verticalTextPadding, text, textAlign, tempTextPaint, true)
        } else if (isMerged.not() && CellStyleUtil.checkForStyle(cellContent.getWrap()) && cellContent.getWrap() == "0") {
            val textPxWidth = getTextWidth(tempTextPaint, text)
            val textWidth = if (indent > 0) textPxWidth + indentWidth else textPxWidth
            if (textWidth > rightPoint - leftPoint) {
                splitTextForCellOverlay(text, leftPoint, rightPoint, topPoint, bottomPoint, row, col, textAlign, tempTextPaint, key)
            } else if (isMultipleLine) {
                measureMultiLineText(leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, text, true)
            } else {
                drawDigit(text, leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, 0, true)
            }
        } else if (CellStyleUtil.checkForStyle(cellContent.getWrap()) && cellContent.getWrap() == "2") {
            // Text stays within its own cell here: multi-line text is laid out line by line, and
            // single lines are drawn clipped.
            if (isMultipleLine) {
                measureMultiLineText(leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, text, true)
            } else {
                drawDigit(text, leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, 0, true)
            }
        } else if (CellStyleUtil.checkForStyle(cellContent.getWrap()) && cellContent.getWrap() == "3") {
            // The line with the most characters is chosen, not the widest in pixels.
            var line = text
            if (isMultipleLine) {
                var maxLength = 0
                val lineArray = text.split("\n".toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (str in lineArray) {
                    if (str.length > maxLength) {
                        maxLength = str.length
                        line = str
                    }
                }
            }
            val cellWidth = rightPoint - leftPoint
            val textPxWidth = getTextWidth(tempTextPaint, line)
            var textWidth = if (indent > 0) textPxWidth + indentWidth else textPxWidth
            // The size drops by 1 until the line plus indent fits or the size reaches 0. For
            // example, 14px text 10px too wide is retried at 13, 12 and so on. The passed paint
            // keeps the reduced size after this call returns.
            while (textWidth > cellWidth && adjustedTextSize > 0f) {
                adjustedTextSize -= 1
                tempTextPaint.textSize = adjustedTextSize
                textWidth = getTextWidth(tempTextPaint, line)
                if (indent > 0) {
                    textWidth += indentWidth
                }
            }
            if (isMultipleLine) {
                measureMultiLineText(leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, text, true)
            } else {
                drawDigit(text, leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, 0, true)
            }
        } else if (isMerged) {
            // Merged cells without a matching wrap style are drawn by drawMergeDigit within the
            // bounds of the merged area.
            drawMergeDigit(text, textAlign, leftPoint, rightPoint, topPoint, bottomPoint)
        } else {

            val textPxWidth = getTextWidth(tempTextPaint, text)
            val textWidth = if (indent > 0) textPxWidth + indentWidth else textPxWidth
            // Text too wide for its cell spills into empty neighbours. Inside the edit range, it
            // is wrapped instead.
            if (textWidth > rightPoint - leftPoint) {
                if (!computeGridData.isEditCellRange(row, col)) {
                    splitTextForCellOverlay(text, leftPoint, rightPoint, topPoint, bottomPoint, row, col, textAlign, tempTextPaint, key)
                } else {
                    wrapText(leftPoint, rightPoint, topPoint, bottomPoint, text, textAlign, tempTextPaint, true)
                }
            } else {
                // Text that fits is handled in three ways. Single-line text taller than the cell
                // gets its bottom pushed down by the padding. Multi-line text is drawn line by
                // line. Otherwise the line is drawn with clipRect false, the only call here that
                // turns it off.
                if (tempTextPaint.textSize > (bottomPoint - topPoint) && !isMultipleLine) drawDigit(text, leftPoint, rightPoint, topPoint, (bottomPoint + verticalTextPadding), textAlign, tempTextPaint, 0, true)
                else if (isMultipleLine) measureMultiLineText(leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, text, true)
                else drawDigit(text, leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, 0, false)
            }
        }
    }
}
