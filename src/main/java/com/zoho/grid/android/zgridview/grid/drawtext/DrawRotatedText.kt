/*
 * Draws one spreadsheet cell's text at an angle onto a Canvas, covering single-line, multiline,
 * wrapped, shrink-to-fit and accounting-formatted values, and lets text wider than its cell spill
 * across empty neighbouring cells. A caller sets the cell and angle through rotatedDegree and the
 * row and column through initializeTextRotationValues, then calls applyTextRotatedStyles, which
 * picks a path from the number format and wrap style. Each path measures the text into shared
 * fields (container size, longest line, per-line points, intent, xOld) and turns them into
 * containerRect and a rotation origin through the use-case classes. It then passes the final
 * bounds to DrawGridComponent. Those fields hold running maxima and sums until
 * resetCalculatedDimensions clears them, and spill-over is recorded in coLeftPoint and
 * coRightPoint on the shared DrawText and in per-cell overlay map entries keyed "row:col".
 */
package com.zoho.grid.android.zgridview.grid.drawtext

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.SheetGridMeta
import com.zoho.grid.android.zgridview.data.CellContent
import com.zoho.grid.android.zgridview.grid.ComputeGridData
import com.zoho.grid.android.zgridview.grid.drawgrid.DrawGridComponent
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.ComputeContainerDimensionsUseCase
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.ComputeIconSetDimensionsUseCase
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.ComputeIntentUseCase
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.ComputeRectPointsUseCase
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.ComputeRotatedTextOriginUseCase
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.SplitTextForCellOverlayUseCase
import com.zoho.grid.android.zgridview.property.NumberFormatStyle
import com.zoho.grid.android.zgridview.utils.CellStyleUtil
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.BOTTOM_CENTER_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.BOTTOM_LEFT_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.BOTTOM_RIGHT_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.CENTER_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.CENTER_LEFT_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.CENTER_RIGHT_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.TOP_CENTER_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.TOP_LEFT_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.TOP_RIGHT_ALIGN
import com.zoho.grid.android.zgridview.utils.multiplyFactor
import com.zoho.grid.android.zgridview.utils.setStrokePaint

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.tan

/**
 * Holds mutable per-cell drawing state, so one instance serves one cell at a time; the
 * constructor's drawText also supplies the horizontal and vertical text padding, which init reads
 * once.
 */
class DrawRotatedText(
    drawText: DrawText,
    val canvas: Canvas,
    private var drawGridComponent: DrawGridComponent,
    val gridMetaData: GridMetaData,
    private var computeGridData: ComputeGridData,
    private var sheetGridMeta: SheetGridMeta?
) {

    /**
     * Row and column of the cell being drawn, set by initializeTextRotationValues and recorded as
     * the overlay source in the spill loops.
     */
    var row = 0
    var col = 0
    /**
     * Set by rotatedDegree; calculatePoints dereferences it with !!, so rotatedDegree must run
     * before any draw path.
     */
    var cellContent: CellContent? = null
    /**
     * When false, drawRotatedDigit and drawMultilineRotatedText may spill text into neighbours;
     * the spill loops and resetCalculatedDimensions set it back to false, and wrap style "2" sets
     * it true.
     */
    var clipRect = false
    /**
     * Rotated text extent; calcHeight and calcWidth only ever raise these, so across several lines
     * they end up as the largest value seen.
     */
    private var containerHt = 0.0
    private var containerWdt = 0.0
    /**
     * Widest and tallest bounds of any line measured by calcLongestLength; never lowered except by
     * resetCalculatedDimensions.
     */
    var bigWidth = 0.0
    var bigHeight = 0.0
    /**
     * Width of "#" in the current paint times the cell's indent, e.g. 10 px × indent 2 = 20 px.
     */
    private var indentWidth = 0F
    internal var drawText: DrawText = drawText
    /**
     * Scratch bounds reused by every getTextBounds call; its contents are only valid right after
     * the call that filled it.
     */
    private var textRect = Rect()
    /**
     * Rotation in degrees with the sign of the cell's text rotation flipped (see rotatedDegree);
     * the drawing and layout code branches on degree > 0.
     */
    var degree = 0.0
    /**
     * Per-line draw offsets produced by ComputeIntentUseCase; drawMultilineRotatedText reads them
     * by line index, one entry per line.
     */
    var xPoint = arrayListOf<Float>()
    var yPoint = arrayListOf<Float>()
    /**
     * Number format style of the current cell; a non-null value sends applyTextRotatedStyles down
     * the accounting path.
     */
    private var accNFStyle: NumberFormatStyle? = null
    /**
     * Pivot passed to DrawGridComponent, recomputed at the end of every calculatePoints call from
     * containerRect.
     */
    var originX = 0F
    var originY = 0F
    /**
     * Box the rotated text occupies, rebuilt by each calculatePoints call.
     */
    var containerRect = Rect()
    var key = ""
    /**
     * Value returned by ComputeContainerDimensionsUseCase and fed back into its next call, so it
     * carries from one line to the next within a multiline measurement.
     */
    var xOld = 0.0
    /**
     * Accumulated by calculateIntent across lines and added to containerWdt once all lines are
     * measured.
     */
    var intent = 0f
    private var indent = 0
    /**
     * When true, the spill loops skip asking computeGridData to redraw neighbour columns that lie
     * outside the current bitmap.
     */
    private var isOverlayedCell = false
    private var horizontalTextPadding: Float = 0f
    private var verticalTextPadding: Float = 0f
    /**
     * Paint for the dividers drawn by cellOverlayForRightAlign; init sets it up.
     */
    private var borderPaint = Paint()

    /**
     * Each use case has one input object created in init and reused; every calculate method
     * overwrites all fields of its input before calling, so no value carries over from an earlier
     * cell.
     */
    private lateinit var splitTextForCellOverlayUseCase: SplitTextForCellOverlayUseCase
    private lateinit var splitTextForCellOverlayInput: SplitTextForCellOverlayUseCase.SplitTextForCellOverlayInput
    private lateinit var computeContainerDimensionsUseCase: ComputeContainerDimensionsUseCase
    private lateinit var computeContainerDimensionsInput: ComputeContainerDimensionsUseCase.ComputeContainerDimensionsInput
    private lateinit var computeRectPointsUseCase: ComputeRectPointsUseCase
    private lateinit var computeRectPointsInput: ComputeRectPointsUseCase.ComputeRectPointsInput
    private lateinit var computeRotatedTextOriginUseCase: ComputeRotatedTextOriginUseCase
    private lateinit var computeRotatedTextOriginInput: ComputeRotatedTextOriginUseCase.ComputeRotatedTextOriginInput
    private lateinit var computeIntentUseCase: ComputeIntentUseCase
    private lateinit var computeIntentInput: ComputeIntentUseCase.ComputeIntentInput
    private lateinit var computeIconSetDimensionsUseCase: ComputeIconSetDimensionsUseCase
    private lateinit var computeIconSetDimensionsInput: ComputeIconSetDimensionsUseCase.ComputeIconSetDimensionsInput

    init {
        horizontalTextPadding = drawText.horizontalTextPadding
        verticalTextPadding = drawText.verticalTextPadding
        borderPaint = Paint()
        // Stroke of width 2 in Color.WHITE with the path effect cleared, so the divider is a solid
        // line.
        borderPaint.setStrokePaint(2F, Color.WHITE, false)
        borderPaint.pathEffect = null

        splitTextForCellOverlayUseCase = SplitTextForCellOverlayUseCase()
        splitTextForCellOverlayInput = object : SplitTextForCellOverlayUseCase.SplitTextForCellOverlayInput() {
            override var leftPoint: Float = 0f
            override var rightPoint: Float = 0f
            override var bottomPoint: Float = 0f
            override var horizontalTextPadding: Float = 0f
            override var textAlign: String = ""
        }
        computeContainerDimensionsUseCase = ComputeContainerDimensionsUseCase()
        computeContainerDimensionsInput = object : ComputeContainerDimensionsUseCase.ComputeContainerDimensionsInput() {
            override var isMultiline: Boolean = false
            override var rectWt: Int = 0
            override var rectHt: Int = 0
            override var degree: Double = 0.0
            override var intent: Float = 0f
            override var bigHeight: Double = 0.0
            override var xOld: Double = 0.0
        }
        computeRectPointsUseCase = ComputeRectPointsUseCase()
        computeRectPointsInput = object : ComputeRectPointsUseCase.ComputeRectPointsInput() {
            override var indentWidth: Float = 0f
            override var indent: Int = 0
            override var topPoint: Float = 0f
            override var bottomPoint: Float = 0f
            override var leftPoint: Float = 0f
            override var rightPoint: Float = 0f
            override var textAlign: String = ""
            override var containerHt: Double = 0.0
            override var containerWdt: Double = 0.0
        }
        computeRotatedTextOriginUseCase = ComputeRotatedTextOriginUseCase()
        computeRotatedTextOriginInput = object : ComputeRotatedTextOriginUseCase.ComputeRotatedTextOriginInput() {
            override var left: Int = 0
            override var top: Int = 0
            override var bottom: Int = 0
            override var degree: Double = 0.0
            override var rectHt: Int = 0
        }
        computeIntentUseCase = ComputeIntentUseCase()
        computeIntentInput = object : ComputeIntentUseCase.ComputeIntentInput() {
            override var rectWt: Int = 0
            override var bigWidth: Double = 0.0
            override var bigHeight: Double = 0.0
            override var intent: Float = 0f
            override var degree: Double = 0.0
            override var index: Int = 0
            override var maxIndex: Int = 0
            override var xPoint: ArrayList<Float> = arrayListOf()
            override var yPoint: ArrayList<Float> = arrayListOf()
            override var align: String = ""
        }
        computeIconSetDimensionsUseCase = ComputeIconSetDimensionsUseCase()
        computeIconSetDimensionsInput = object : ComputeIconSetDimensionsUseCase.ComputeIconSetDimensionsInput() {
            override var leftPoint: Float = 0f
            override var textSize: Float = 0f
            override var rightPoint: Float = 0f
            override var textRectHt: Int = 0
            override var degree: Double = 0.0
            override var textRectWt: Int = 0
            override var align: String = ""
        }
    }

    /**
     * Keeps containerHt as the maximum of its current value and height; e.g. 12 then 30 then 20
     * leaves 30.
     */
    private fun calcHeight(height: Double) {
        if (height > containerHt) {
            containerHt = height
        }
    }

    /**
     * Measures icon-set dimensions and positions the text, then draws it rotated unless
     * isIconSetApplied is true, in which case only the shared measurements and origin are updated.
     */
    private fun calcIconPosition(
        text: String,
        leftPoint: Float,
        rightPoint: Float,
        topPoint: Float,
        bottomPoint: Float,
        align: String,
        paint: TextPaint,
        clipRect: Boolean,
        isIconSetApplied: Boolean
    ) {
        calculateIconSetDimensions(text, paint, leftPoint, rightPoint, align)
        calculatePoints(text, paint, topPoint, rightPoint, leftPoint, bottomPoint - verticalTextPadding, align)
        if (!isIconSetApplied) {
            drawGridComponent.drawRotatedText(
                canvas,
                clipRect,
                text,
                paint,
                originX,
                originY,
                leftPoint,
                topPoint,
                rightPoint,
                bottomPoint,
                degree
            )
        }
    }

    /**
     * Updates bigWidth and bigHeight to the largest line bounds; earlier values stay unless a line
     * beats them, e.g. widths 40, 90, 60 give 90.
     */
    private fun calcLongestLength(text: Array<String>, paint: Paint) {
        for (line in text) {
            paint.getTextBounds(line, 0, line.length, textRect)
            if (bigWidth < textRect.width()) {
                bigWidth = textRect.width().toDouble()
            }
            if (bigHeight < textRect.height()) {
                bigHeight = textRect.height().toDouble()
            }
        }
    }

    /**
     * Keeps containerWdt as the maximum of its current value and width.
     */
    private fun calcWidth(width: Double) {
        if (width > containerWdt) {
            containerWdt = width
        }
    }

    /**
     * Measures text, passes its bounds together with the current angle, intent, bigHeight and xOld
     * to ComputeContainerDimensionsUseCase, and folds the result into the running container size.
     */
    private fun calculateContainerDimensions(text: String, paint: TextPaint, isMultiline: Boolean) {
        paint.getTextBounds(text, 0, text.length, textRect)
        computeContainerDimensionsInput.bigHeight = bigHeight
        computeContainerDimensionsInput.degree = degree
        computeContainerDimensionsInput.intent = intent
        computeContainerDimensionsInput.isMultiline = isMultiline
        computeContainerDimensionsInput.rectHt = textRect.height()
        computeContainerDimensionsInput.rectWt = textRect.width()
        computeContainerDimensionsInput.xOld = xOld
        val result = computeContainerDimensionsUseCase.computeContainerDimensions(computeContainerDimensionsInput)

        // Stored so that the next line's call receives this line's output.
        xOld = result.xOld

        calcHeight(result.height)
        calcWidth(result.width)
    }

    /**
     * Measures text and asks ComputeIconSetDimensionsUseCase for three width parts, then grows the
     * container: width is their sum and height is the vertical rise of the centre and end parts
     * along the angle.
     */
    private fun calculateIconSetDimensions(text: String, paint: TextPaint, leftPoint: Float, rightPoint: Float, align: String) {
        paint.getTextBounds(text, 0, text.length, textRect)
        computeIconSetDimensionsInput.align = align
        computeIconSetDimensionsInput.degree = degree
        computeIconSetDimensionsInput.leftPoint = leftPoint
        computeIconSetDimensionsInput.rightPoint = rightPoint
        computeIconSetDimensionsInput.textRectHt = textRect.height()
        computeIconSetDimensionsInput.textRectWt = textRect.width()
        computeIconSetDimensionsInput.textSize = paint.textSize
        val result = computeIconSetDimensionsUseCase.computeIconSetDimensions(computeIconSetDimensionsInput)
        val widthStart = result.widthStart
        val widthCenter = result.widthCenter
        val widthEnd = result.widthEnd
        val middleRight = widthCenter + widthEnd
        // Rise of the centre-plus-end width at the angle; e.g. middleRight 30 at 45° gives |30 ×
        // tan 45°| = 30.
        val height = abs(middleRight * tan(Math.toRadians(degree)))
        calcHeight(height)
        calcWidth(widthStart + widthCenter + widthEnd)
    }

    /**
     * Feeds one line's width, its index, the alignment and the running intent and point lists to
     * ComputeIntentUseCase, then takes back the updated intent and point lists.
     */
    private fun calculateIntent(index: Int, textAlign: String, text: String, maxIndex: Int, paint: TextPaint) {
        paint.getTextBounds(text, 0, text.length, textRect)
        val rectWt = textRect.width()
        computeIntentInput.bigHeight = bigHeight
        computeIntentInput.bigWidth = bigWidth
        computeIntentInput.degree = degree
        computeIntentInput.index = index
        computeIntentInput.intent = intent
        computeIntentInput.maxIndex = maxIndex
        computeIntentInput.rectWt = rectWt
        computeIntentInput.xPoint = xPoint
        computeIntentInput.yPoint = yPoint
        computeIntentInput.align = textAlign
        val result = computeIntentUseCase.computeIntent(computeIntentInput)
        // Results replace the fields, so the next line's call builds on them.
        intent = result.intent
        xPoint = result.xPoint
        yPoint = result.yPoint
    }

    /**
     * Turns the cell edges and running container size into containerRect via
     * ComputeRectPointsUseCase, then derives originX and originY from that rectangle and the text
     * height via ComputeRotatedTextOriginUseCase.
     */
    private fun calculatePoints(
        text: String,
        paint: TextPaint,
        topPoint: Float,
        rightPoint: Float,
        leftPoint: Float,
        bottomPoint: Float,
        align: String
    ) {
        // Indent is read from the stored cellContent, so this throws if rotatedDegree has not
        // supplied one.
        indent = cellContent!!.getIndent()
        indentWidth = paint.measureText("#") * indent.toFloat()
        computeRectPointsInput.bottomPoint = bottomPoint
        computeRectPointsInput.containerHt = containerHt
        computeRectPointsInput.containerWdt = containerWdt
        computeRectPointsInput.indent = indent
        computeRectPointsInput.indentWidth = indentWidth
        computeRectPointsInput.leftPoint = leftPoint
        computeRectPointsInput.textAlign = align
        computeRectPointsInput.rightPoint = rightPoint
        computeRectPointsInput.topPoint = topPoint
        val rectPointsResult = computeRectPointsUseCase.computeRectPoints(computeRectPointsInput)
        var containerTop = rectPointsResult.containerTop
        var containerBottom = rectPointsResult.containerBottom
        val containerLeft = rectPointsResult.containerLeft
        val containerRight = rectPointsResult.containerRight
        paint.getTextBounds(text, 0, text.length, textRect)
        // For degree > 0, a computed top that is not below topPoint is replaced by a box starting
        // at topPoint that is containerHt tall.
        containerRect = if (degree > 0) {
            if (containerTop > topPoint) {
                Rect(
                    containerLeft.toInt(),
                    containerTop.toInt(),
                    containerRight.toInt(),
                    containerBottom.toInt()
                )
            } else {
                Rect(
                    containerLeft.toInt(),
                    topPoint.toInt(),
                    containerRight.toInt(),
                    (topPoint + containerHt).toInt()
                )
            }
        } else {
            // Otherwise, if the cell is shorter than the text, the box is pinned to the cell
            // bottom and extends upward: top 0, bottom 20, containerHt 50 gives bottom 20 and top
            // −30.
            if ((bottomPoint - topPoint) < containerHt) {
                containerBottom = bottomPoint.toDouble()
                containerTop = containerBottom - containerHt
            }
            Rect(
                containerLeft.toInt(),
                containerTop.toInt(),
                containerRight.toInt(),
                containerBottom.toInt()
            )
        }
        // The origin uses the rectangle after the adjustments above, not the raw use-case values.
        computeRotatedTextOriginInput.bottom = containerRect.bottom
        computeRotatedTextOriginInput.left = containerRect.left
        computeRotatedTextOriginInput.top = containerRect.top
        computeRotatedTextOriginInput.degree = degree
        computeRotatedTextOriginInput.rectHt = textRect.height()
        val originPointResult = computeRotatedTextOriginUseCase.computeRotatedTextOrigin(computeRotatedTextOriginInput)
        originX = originPointResult.originX
        originY = originPointResult.originY
    }

    /**
     * Decides whether text wider than its cell spreads into neighbours; it spreads by alignment
     * only when the content at this row and column reports a string type, and otherwise sets both
     * DrawText overlay edges to −1.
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
        key: String,
        horizontalTextPadding: Float
    ) {
        // Indent is added to the measured width, so indented text spills sooner.
        var containerWidth = containerWdt.toFloat()
        if (indent > 0) {
            containerWidth += indentWidth
        }
        // Cell width is measured to coRightPoint, which splitTextForCellOverlay has just set to
        // the use case's right edge.
        val cellWt = drawText.coRightPoint - leftPoint
        val maxCol = gridMetaData.colCount
        if (containerWidth > cellWt) {
            val emptyCellContent = gridMetaData.getCellContent(row, col)
            // Only string-type cells spill; any other type falls through to the −1 reset below.
            if (emptyCellContent?.isTypeString(row, col) == true) {
                if (textAlign == BOTTOM_LEFT_ALIGN || textAlign == TOP_LEFT_ALIGN || textAlign == CENTER_LEFT_ALIGN) {
                    cellOverlayForLeftAlign(row, col, cellWt, maxCol, leftPoint, rightPoint, containerWidth, key, false)
                } else if (textAlign == BOTTOM_RIGHT_ALIGN || textAlign == TOP_RIGHT_ALIGN || textAlign == CENTER_RIGHT_ALIGN) {
                    cellOverlayForRightAlign(
                        row,
                        col,
                        cellWt,
                        maxCol,
                        leftPoint,
                        rightPoint,
                        topPoint,
                        bottomPoint,
                        containerWidth,
                        false,
                        horizontalTextPadding
                    )
                } else {

                    //Split text in center to refine the cell overlay calculation for Center Alignment.
                    val leftText = text.substring(0, text.length / 2)
                    // Split by character count, not by width: "abcde" gives "ab" and "cde".
                    val rightText = text.substring(text.length / 2, text.length)

                    // Halfway between the two edges, e.g. left 100 and right 200 give 150.
                    val midPoint = (rightPoint - leftPoint) / 2 + leftPoint

                    val leftWidth = getTextWidth(tempTextPaint, leftText)
                    val rightWidth = getTextWidth(tempTextPaint, rightText)

                    // The left half spreads leftward from the midpoint and the right half
                    // rightward, each starting with half the cell width as room; centerAlign true
                    // skips the clean-up pass in both.
                    cellOverlayForRightAlign(
                        row, col, cellWt / 2, maxCol, leftPoint, midPoint, topPoint, bottomPoint, leftWidth, true, horizontalTextPadding
                    )
                    cellOverlayForLeftAlign(
                        row, col, cellWt / 2, maxCol, midPoint, rightPoint, rightWidth, key, true
                    )
                }
                return
            }
        }
        // No spill: −1 marks both edges as unused.
        drawText.coRightPoint = -1.0f
        drawText.coLeftPoint = -1.0f
    }

    /**
     * Spreads text toward the trailing side (right in left-to-right, left in right-to-left) over
     * qualifying neighbours until the accumulated width exceeds textWidth, then, unless
     * centre-aligned, clears stale overlay claims in the other direction.
     */
    private fun cellOverlayForLeftAlign(
        row: Int,
        col: Int,
        cellWt: Float,
        maxCol: Int,
        leftPoint: Float,
        rightPoint: Float,
        textWidth: Float,
        key: String,
        centerAlign: Boolean
    ) {
        var sumCellWt = cellWt
        var textRightWt = rightPoint
        // renderRtl reverses which neighbours count as trailing.
        val range = if (gridMetaData.renderRtl()) {
            col - 1 downTo 0
        } else {
            col + 1..maxCol
        }
        for (i in range) {
            val cellContent = gridMetaData.getCellContent(row, i)
            val isMergeCell = sheetGridMeta?.isMergeCell(row, i) ?: false
            // A neighbour qualifies only when it exists, shows a null or empty display value, is
            // not merged and is outside the edit range; the first one that fails stops the spread.
            if (cellContent != null &&
                (cellContent.getDisplayValue() == null || cellContent.getDisplayValue() == "") &&
                !isMergeCell && !computeGridData.isEditCellRange(row, i)
            ) {
                // Example: cellWt 80 and textWidth 200 with neighbours 64 wide: after one
                // neighbour 144, after two 208 > 200, so the loop stops with two neighbours
                // covered.
                val curColWt = gridMetaData.getColWidth(i).multiplyFactor()
                clipRect = false
                textRightWt += curColWt
                drawText.coRightPoint = textRightWt
                sumCellWt += curColWt
                // The neighbour records the source column under "row:i", marking it as covered by
                // this cell's text.
                cellContent.setCellOverLayMapVal("$row:$i", col)
                // Neighbour columns outside the current bitmap are redrawn so the spilled text
                // shows there too, except during an overlay pass.
                if (!isOverlayedCell && !computeGridData.colExistInCurrentBitmap(i)) {
                    computeGridData.redrawBitmap(row, i)
                }
                if (sumCellWt > textWidth) break
            } else break
        }
        // Walks from the source column in the other direction; empty unmerged cells whose overlay
        // value is not −1 are redrawn and reset to −1, the first −1 stops the walk, and non-empty
        // or merged cells are passed over without stopping.
        if (!centerAlign) {
            val range = if (gridMetaData.renderRtl()) {
                col..maxCol
            } else {
                col downTo 0
            }
            for (i in range) {
                val leftCellContent = gridMetaData.getCellContent(row, i)
                val isMergeCell = sheetGridMeta?.isMergeCell(row, i) ?: false
                if (leftCellContent != null &&
                    (leftCellContent.getDisplayValue() == null || leftCellContent.getDisplayValue() == "") &&
                    !isMergeCell && !computeGridData.isEditCellRange(row, i)
                ) {
                    val gridData = leftCellContent.getCellOverLaySourceVal("$row:$i")
                    if (gridData == -1) break
                    computeGridData.redrawBitmap(row, i)
                    leftCellContent.setCellOverLayMapVal("$row:$i", -1)
                }
            }
        }
    }

    /**
     * Mirror of cellOverlayForLeftAlign that spreads toward the leading side, moving coLeftPoint
     * outward, and draws a divider at each covered neighbour that has no right border.
     */
    private fun cellOverlayForRightAlign(
        row: Int,
        col: Int,
        cellWt: Float,
        maxCol: Int,
        leftPoint: Float,
        rightPoint: Float,
        topPoint: Float,
        bottomPoint: Float,
        textWidth: Float,
        centerAlign: Boolean,
        horizontalTextPadding: Float
    ) {
        var sumCellWt = cellWt
        var textLeftWt = leftPoint
        val range = if (gridMetaData.renderRtl()) {
            col + 1..maxCol
        } else {
            col - 1 downTo 0
        }
        for (i in range) {
            val cellContent = gridMetaData.getCellContent(row, i)
            val isMergeCell = sheetGridMeta?.isMergeCell(row, i) ?: false
            if (cellContent != null && (cellContent.getDisplayValue() == null || cellContent.getDisplayValue() == "") &&
                !isMergeCell && !computeGridData.isEditCellRange(row, i)
            ) {
                // The divider sits at the span's current left edge minus padding, drawn before the
                // edge moves past this neighbour.
                if (cellContent.getBorderRight() == null) {
                    drawGridComponent.drawBorderLine(
                        canvas,
                        textLeftWt - horizontalTextPadding,
                        topPoint,
                        textLeftWt - horizontalTextPadding,
                        bottomPoint,
                        borderPaint
                    )
                }
                val curColWt = gridMetaData.getColWidth(i).multiplyFactor()
                clipRect = false
                // Edge moves left by the neighbour's scaled width and is published as coLeftPoint
                // for the draw calls.
                textLeftWt -= curColWt
                drawText.coLeftPoint = textLeftWt
                sumCellWt += curColWt
                cellContent.setCellOverLayMapVal("$row:$i", col)
                if (!isOverlayedCell && !computeGridData.colExistInCurrentBitmap(i)) {
                    computeGridData.redrawBitmap(row, i)
                }
                if (sumCellWt > textWidth) break
            } else break
        }
        if (!centerAlign) {
            val range = if (gridMetaData.renderRtl()) {
                col downTo 0
            } else {
                col..maxCol
            }
            for (i in range) {
                val rightCellContent = gridMetaData.getCellContent(row, i)
                val isMergeCell = sheetGridMeta?.isMergeCell(row, i) ?: false
                if (rightCellContent != null &&
                    (rightCellContent.getDisplayValue() == null || rightCellContent.getDisplayValue() == "") &&
                    !isMergeCell && !computeGridData.isEditCellRange(row, i)
                ) {
                    val gridData = rightCellContent.getCellOverLaySourceVal("$row:$i")
                    if (gridData == -1) break
                    computeGridData.redrawBitmap(row, i)
                    rightCellContent.setCellOverLayMapVal("$row:$i", -1)
                }
            }
        }
    }

    /**
     * Draws an accounting-formatted value in one of three ways: all '#' when it is wider than the
     * cell, padded with the fill character at the repeat index when the style gives one, or split
     * at the first space into two separately positioned pieces.
     */
    private fun drawAccountingNumberFormat(
        leftPoint: Float,
        rightPoint: Float,
        topPoint: Float,
        bottomPoint: Float,
        drawText: String,
        tempTextPaint: TextPaint,
        textAlign: String
    ) {
        // Width of one '#', used to size the overflow mask.
        val width = tempTextPaint.measureText("#")
        val fillChar = accNFStyle?.getFillCharacter() ?: ""
        // A missing style gives an empty fill character and index −1, which rules out the fill
        // branch.
        val repeatIndex = accNFStyle?.getRepeatIndex() ?: -1

        val textWidth = getTextWidth(tempTextPaint, drawText)

        val c = rightPoint - leftPoint
        if (textWidth > c) {
            // Mask length is how many '#' fit, e.g. a 100 px cell and a 12 px '#' give 8.
            val arraySize = (c / width).toInt()
            val charArray = CharArray(arraySize)
            charArray.fill('#')
            // bottomPoint is raised by the padding because drawRotatedDigit lowers it by the same
            // amount before calculatePoints.
            drawRotatedDigit(String(charArray), leftPoint, rightPoint, topPoint, bottomPoint + verticalTextPadding, textAlign, tempTextPaint, clipRect)
        } else if (fillChar.isNotEmpty() && repeatIndex > 0 && repeatIndex < drawText.length) {
            // The character at repeatIndex is left out; fill characters take its place.
            val splitText = arrayOf(drawText.substring(0, repeatIndex), drawText.substring(repeatIndex + 1, drawText.length))
            val textSum = getTextWidth(tempTextPaint, splitText[0]) + getTextWidth(tempTextPaint, splitText[1])
            // Each fill character is counted 0.7 px wider than measured.
            val fillCharWidth = getTextWidth(tempTextPaint, fillChar) + 0.7F
            // E.g. cell 200, text parts 80, fill width 6.7: floor(120 / 6.7) = 17; the loop below
            // runs 0..17 and appends 18 copies, and a negative count appends none.
            val repeatCount = floor((rightPoint - leftPoint - textSum) / fillCharWidth).toInt()
            val amountText = StringBuilder()
            for (i in 0..repeatCount) {
                amountText.append(fillChar)
            }
            drawRotatedDigit((splitText[0] + amountText.toString() + splitText[1]), leftPoint, rightPoint, topPoint, bottomPoint + verticalTextPadding, textAlign, tempTextPaint, clipRect)
        } else {
            val trimmedText = drawText.trim()
            val spaceIndex = trimmedText.indexOf(" ")
            // A space after the first character splits the value: the part before is placed and
            // drawn through calcIconPosition, the rest through drawRotatedDigit.
            if (spaceIndex < trimmedText.length && spaceIndex > 0) {
                val splitText = arrayOf(trimmedText.substring(0, spaceIndex), trimmedText.substring(spaceIndex + 1, trimmedText.length))
                calcIconPosition(splitText[0], leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, clipRect, false)
                drawRotatedDigit(splitText[1], leftPoint, rightPoint, topPoint, bottomPoint + verticalTextPadding, textAlign, tempTextPaint, clipRect)
            } else {
                drawRotatedDigit(trimmedText, leftPoint, rightPoint, topPoint, bottomPoint + verticalTextPadding, textAlign, tempTextPaint, clipRect)
            }
        }
    }

    /**
     * Draws text that contains line breaks: measures all lines via multilineCalculation, then
     * draws each line with its own point offsets, using overlay-extended edges when the text is
     * wider than the cell and clipping is off.
     */
    private fun drawMultilineRotatedText(
        leftPoint: Float,
        rightPoint: Float,
        topPoint: Float,
        bottomPoint: Float,
        textAlign: String,
        paint: TextPaint,
        text: String,
        clipRect: Boolean
    ) {
        multilineCalculation(leftPoint, rightPoint, topPoint, bottomPoint, textAlign, paint, text)
        // Trailing empty lines are dropped, so "a\n" is one line while "a\n\nb" keeps its empty
        // middle line.
        val lines = text.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
        // Indent counts toward the width compared against the cell, as in drawRotatedDigit.
        val overlayCondition = if (indent > 0) {
            containerWdt + indentWidth
        } else {
            containerWdt
        }
        val cellWt = rightPoint - leftPoint
        for (i in lines.indices) {
            // With degree > 0 lines are drawn last to first, matching the reverse order in which
            // multilineCalculation fed them to calculateIntent; the point lists are still read by
            // the loop index.
            if (degree > 0) {
                if (!clipRect && overlayCondition > cellWt) {
                    splitTextForCellOverlay(text, leftPoint, rightPoint, topPoint, bottomPoint, this.row, this.col, textAlign, paint, this.key)
                    if (textAlign == TOP_LEFT_ALIGN || textAlign == CENTER_LEFT_ALIGN || textAlign == BOTTOM_LEFT_ALIGN) {
                        // The spill is recomputed for each line; left alignment keeps the cell's
                        // left edge and extends right to coRightPoint, centre uses both overlay
                        // edges, right keeps the cell's right edge and extends left to
                        // coLeftPoint.
                        drawGridComponent.drawMultilineRotatedText(
                            canvas,
                            clipRect,
                            lines[lines.size - 1 - i],
                            paint,
                            originX,
                            originY,
                            leftPoint,
                            topPoint,
                            drawText.coRightPoint,
                            bottomPoint,
                            degree,
                            xPoint[i],
                            yPoint[i]
                        )
                    } else if (textAlign == TOP_CENTER_ALIGN || textAlign == CENTER_ALIGN || textAlign == BOTTOM_CENTER_ALIGN) {
                        drawGridComponent.drawMultilineRotatedText(
                            canvas,
                            clipRect,
                            lines[lines.size - 1 - i],
                            paint,
                            originX,
                            originY,
                            drawText.coLeftPoint,
                            topPoint,
                            drawText.coRightPoint,
                            bottomPoint,
                            degree,
                            xPoint[i],
                            yPoint[i]
                        )
                    } else if (textAlign == TOP_RIGHT_ALIGN || textAlign == CENTER_RIGHT_ALIGN || textAlign == BOTTOM_RIGHT_ALIGN) {
                        drawGridComponent.drawMultilineRotatedText(
                            canvas,
                            clipRect,
                            lines[lines.size - 1 - i],
                            paint,
                            originX,
                            originY,
                            drawText.coLeftPoint,
                            topPoint,
                            rightPoint,
                            bottomPoint,
                            degree,
                            xPoint[i],
                            yPoint[i]
                        )
                    }
                } else {
                    drawGridComponent.drawMultilineRotatedText(
                        canvas,
                        clipRect,
                        lines[lines.size - 1 - i],
                        paint,
                        originX,
                        originY,
                        leftPoint,
                        topPoint,
                        rightPoint,
                        bottomPoint,
                        degree,
                        xPoint[i],
                        yPoint[i]
                    )
                }
            } else {
                // Same edge choice as above, with lines taken in their written order.
                if (!clipRect && overlayCondition > cellWt) {
                    splitTextForCellOverlay(text, leftPoint, rightPoint, topPoint, bottomPoint, this.row, this.col, textAlign, paint, this.key)
                    if (textAlign == TOP_LEFT_ALIGN || textAlign == CENTER_LEFT_ALIGN || textAlign == BOTTOM_LEFT_ALIGN) {
                        drawGridComponent.drawMultilineRotatedText(
                            canvas,
                            clipRect,
                            lines[i],
                            paint,
                            originX,
                            originY,
                            leftPoint,
                            topPoint,
                            drawText.coRightPoint,
                            bottomPoint,
                            degree,
                            xPoint[i],
                            yPoint[i]
                        )
                    } else if (textAlign == TOP_CENTER_ALIGN || textAlign == CENTER_ALIGN || textAlign == BOTTOM_CENTER_ALIGN) {
                        drawGridComponent.drawMultilineRotatedText(
                            canvas,
                            clipRect,
                            lines[i],
                            paint,
                            originX,
                            originY,
                            drawText.coLeftPoint,
                            topPoint,
                            drawText.coRightPoint,
                            bottomPoint,
                            degree,
                            xPoint[i],
                            yPoint[i]
                        )
                    } else if (textAlign == TOP_RIGHT_ALIGN || textAlign == CENTER_RIGHT_ALIGN || textAlign == BOTTOM_RIGHT_ALIGN) {
                        drawGridComponent.drawMultilineRotatedText(
                            canvas,
                            clipRect,
                            lines[i],
                            paint,
                            originX,
                            originY,
                            drawText.coLeftPoint,
                            topPoint,
                            rightPoint,
                            bottomPoint,
                            degree,
                            xPoint[i],
                            yPoint[i]
                        )
                    }
                } else {
                    drawGridComponent.drawMultilineRotatedText(
                        canvas,
                        clipRect,
                        lines[i],
                        paint,
                        originX,
                        originY,
                        leftPoint,
                        topPoint,
                        rightPoint,
                        bottomPoint,
                        degree,
                        xPoint[i],
                        yPoint[i]
                    )
                }
            }
        }
    }

    /**
     * Draws a single line: measures it, builds containerRect and origin, and if clipping is off
     * and the text plus indent is wider than the cell, computes the spill and draws between the
     * overlay-extended edges chosen by alignment.
     */
    private fun drawRotatedDigit(
        text: String,
        leftPoint: Float,
        rightPoint: Float,
        topPoint: Float,
        bottomPoint: Float,
        align: String,
        paint: TextPaint,
        clipRect: Boolean
    ) {
        paint.getTextBounds(text, 0, text.length, textRect)
        calculateContainerDimensions(text, paint, false)
        // Callers pass bottomPoint plus the padding, so subtracting it here gives calculatePoints
        // the cell's own bottom.
        calculatePoints(text, paint, topPoint, rightPoint, leftPoint, bottomPoint - verticalTextPadding, align)
        indent = cellContent!!.getIndent()
        indentWidth = paint.measureText("#") * indent.toFloat()
        var overlayCondition = containerWdt
        if (indent > 0) {
            overlayCondition += indentWidth
        }
        val cellWt = rightPoint - leftPoint
        if (!clipRect && overlayCondition > cellWt) {
            splitTextForCellOverlay(text, leftPoint, rightPoint, topPoint, bottomPoint, row, col, align, paint, key)

            if (align == TOP_LEFT_ALIGN || align == CENTER_LEFT_ALIGN || align == BOTTOM_LEFT_ALIGN) {
                drawGridComponent.drawRotatedText(
                    canvas,
                    clipRect,
                    text,
                    paint,
                    originX,
                    originY,
                    leftPoint,
                    topPoint,
                    drawText.coRightPoint,
                    bottomPoint,
                    degree
                )
            } else if (align == TOP_CENTER_ALIGN || align == CENTER_ALIGN || align == BOTTOM_CENTER_ALIGN) {
                drawGridComponent.drawRotatedText(
                    canvas,
                    clipRect,
                    text,
                    paint,
                    originX,
                    originY,
                    drawText.coLeftPoint,
                    topPoint,
                    drawText.coRightPoint,
                    bottomPoint,
                    degree
                )
            } else if (align == TOP_RIGHT_ALIGN || align == CENTER_RIGHT_ALIGN || align == BOTTOM_RIGHT_ALIGN) {
                drawGridComponent.drawRotatedText(
                    canvas,
                    clipRect,
                    text,
                    paint,
                    originX,
                    originY,
                    drawText.coLeftPoint,
                    topPoint,
                    rightPoint,
                    bottomPoint,
                    degree
                )
            }
        } else {
            // Text fits or clipping is on: draw within the cell's own edges.
            drawGridComponent.drawRotatedText(
                canvas,
                clipRect,
                text,
                paint,
                originX,
                originY,
                leftPoint,
                topPoint,
                rightPoint,
                bottomPoint,
                degree
            )
        }
    }

    /**
     * Rebuilds the laid-out text as newline-separated lines from the layout's line ranges and
     * draws it as multiline text, so wrapped text reuses the multiline path.
     */
    private fun drawRotatedWrapText(
        text: String,
        sl: StaticLayout,
        leftPoint: Float,
        topPoint: Float,
        rightPoint: Float,
        bottomPoint: Float,
        clipRect: Boolean,
        textAlign: String,
        paint: TextPaint
    ) {
        val lineCount = sl.lineCount
        var exactMatch = ""
        for (i in 0 until lineCount) {
            if (i == 0) {
                exactMatch = text.substring(sl.getLineStart(i), sl.getLineEnd(i))
            } else {
                // A newline is inserted only when the previous piece does not already end in one:
                // "hello " and "world" become "hello \nworld".
                exactMatch = if (exactMatch[exactMatch.length - 1] == '\n') {
                    exactMatch +
                            text.substring(
                                sl.getLineStart(i),
                                sl.getLineEnd(i)
                            )
                } else {
                    exactMatch +
                            "\n" +
                            text.substring(
                                sl.getLineStart(i),
                                sl.getLineEnd(i)
                            )
                }
            }
        }
        drawMultilineRotatedText(leftPoint, rightPoint, topPoint, bottomPoint, textAlign, paint, exactMatch, clipRect)
    }

    private fun getTextWidth(tempTextPaint: TextPaint, text: String): Float {
        return tempTextPaint.measureText(text)
    }

    /**
     * Measures multiline text in a fixed order: longest line, per-line intent, container size per
     * line, intent added to width, then rectangle and origin per line; the last line's
     * calculatePoints call leaves the final originX and originY.
     */
    private fun multilineCalculation(
        leftPoint: Float,
        rightPoint: Float,
        topPoint: Float,
        bottomPoint: Float,
        textAlign: String,
        paint: TextPaint,
        text: String
    ) {
        val lines = text.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()

        calcLongestLength(lines, paint)
        // Intent is computed last-to-first for degree > 0 and first-to-last otherwise.
        if (degree > 0) {
            for (i in lines.size - 1 downTo 0) {
                calculateIntent(i, textAlign, lines[i], lines.size - 1, paint)
            }
        } else {
            for (i in lines.indices) calculateIntent(i, textAlign, lines[i], lines.size - 1, paint)
        }
        for (eachLine in lines) {
            calculateContainerDimensions(eachLine, paint, true)
        }
        // Added once, after every line has contributed to containerWdt.
        containerWdt += intent
        for (eachLine in lines) {
            calculatePoints(eachLine, paint, topPoint, rightPoint, leftPoint, bottomPoint - verticalTextPadding, textAlign)
        }
    }

    /**
     * Gets spill-adjusted edges from SplitTextForCellOverlayUseCase, publishes them as the
     * DrawText overlay edges, and runs cellOverlay with them; cellOverlay may then widen or reset
     * those edges.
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
        splitTextForCellOverlayInput.bottomPoint = bottomPoint
        splitTextForCellOverlayInput.horizontalTextPadding = horizontalTextPadding
        splitTextForCellOverlayInput.leftPoint = leftPoint
        splitTextForCellOverlayInput.rightPoint = rightPoint
        splitTextForCellOverlayInput.textAlign = textAlign
        val result = splitTextForCellOverlayUseCase.splitTextForCellOverlay(splitTextForCellOverlayInput)
        val updatedLeftPoint = result.leftPoint
        val updatedRightPoint = result.rightPoint
        val updateBottomPoint = result.bottomPoint
        drawText.coRightPoint = updatedRightPoint
        drawText.coLeftPoint = updatedLeftPoint
        cellOverlay(
            text, updatedLeftPoint, updatedRightPoint, topPoint, updateBottomPoint, row, col, textAlign, tempTextPaint, key, horizontalTextPadding
        )
    }

    /**
     * Wraps text to the cell width with StaticLayout when the font size is smaller than the cell
     * height, then draws the result through drawRotatedWrapText; otherwise the text is drawn as
     * one rotated line, and a cell with no width draws nothing.
     */
    private fun wrapText(
        leftPoint: Float,
        rightPoint: Float,
        topPoint: Float,
        originalBottomPoint: Float,
        text: String,
        textAlign: String,
        tempTextPaint: TextPaint,
        isWrap: Boolean
    ) {
        var bottomPoint = originalBottomPoint
        var line = 0
        val txtSize = tempTextPaint.textSize
        if (txtSize < bottomPoint - topPoint) {
            // Left alignments map to ALIGN_NORMAL, centre to ALIGN_CENTER, right to
            // ALIGN_OPPOSITE; any other value stays ALIGN_NORMAL.
            var align = Layout.Alignment.ALIGN_NORMAL
            if (textAlign == TOP_LEFT_ALIGN || textAlign == CENTER_LEFT_ALIGN || textAlign == BOTTOM_LEFT_ALIGN) {
                align = Layout.Alignment.ALIGN_NORMAL
            } else if (textAlign == TOP_CENTER_ALIGN || textAlign == CENTER_ALIGN || textAlign == BOTTOM_CENTER_ALIGN) {
                align = Layout.Alignment.ALIGN_CENTER
            } else if (textAlign == TOP_RIGHT_ALIGN || textAlign == CENTER_RIGHT_ALIGN || textAlign == BOTTOM_RIGHT_ALIGN) {
                align = Layout.Alignment.ALIGN_OPPOSITE
            }
            var updateIndentLeft = leftPoint
            var updateIndentRight = rightPoint
            // Indent narrows the layout width on the aligned side only; centred text keeps the
            // full width.
            if (indent > 0) {
                when (align) {
                    Layout.Alignment.ALIGN_OPPOSITE -> {
                        updateIndentLeft = leftPoint
                        updateIndentRight = rightPoint - indentWidth
                    }

                    Layout.Alignment.ALIGN_NORMAL -> {
                        updateIndentLeft = leftPoint + indentWidth
                        updateIndentRight = rightPoint
                    }

                    else -> {
                        updateIndentLeft = leftPoint
                        updateIndentRight = rightPoint
                    }
                }
            }
            if (rightPoint - leftPoint > 0) {
                // This layout uses the full cell width and serves to count lines and find where
                // the visible text ends.
                val sl = StaticLayout(
                    text,
                    tempTextPaint,
                    (rightPoint - leftPoint).toInt(),
                    align,
                    1.0f,
                    0.0f,
                    false
                )
                // Count lines up to and including the first one that overflows the cell height
                line = sl.lineCount
                for (i in 0 until line) {
                    if (sl.getLineBottom(i) > bottomPoint - topPoint) {
                        line = i + 1
                        break
                    }
                }
                // If getLineEnd throws, the whole text length is used.
                val lineEnd = try {
                    sl.getLineEnd(max(0, line - 1))
                } catch (e: Throwable) {
                    text.length
                }
                var firstLine = text.substring(0, max(0, lineEnd))
                if (firstLine.length < text.length) {
                    for (i in lineEnd until text.length) {
                        firstLine += text.substring(i, i + 1)
                        sl.getLineBottom(sl.getLineForOffset(i))
                        getTextWidth(tempTextPaint, text)
                    }
                }
                // The layout that is drawn uses the indent-adjusted width, so its line breaks can
                // differ from the counting layout's.
                val staticLayout = StaticLayout(
                    firstLine,
                    tempTextPaint,
                    abs(updateIndentRight - updateIndentLeft).toInt(),
                    align,
                    1.0f,
                    0.0f,
                    false
                )
                // Padding is taken off the bottom only when the cell has room for the full layout
                // plus the padding.
                if (bottomPoint - topPoint > sl.height + verticalTextPadding) {

                    // forcing bottom vertical Text Padding For wrapped text
                    bottomPoint -= verticalTextPadding
                    if (textAlign == CENTER_ALIGN || textAlign == CENTER_LEFT_ALIGN || textAlign == CENTER_RIGHT_ALIGN) {
                    } else if (textAlign == BOTTOM_LEFT_ALIGN || textAlign == BOTTOM_CENTER_ALIGN
                        || textAlign == BOTTOM_RIGHT_ALIGN
                    ) {
                    }
                }
                drawRotatedWrapText(
                    text,
                    staticLayout,
                    leftPoint,
                    topPoint,
                    rightPoint,
                    bottomPoint,
                    clipRect,
                    textAlign,
                    tempTextPaint
                )
            }
        } else {
            // Here bottomPoint is the caller's value, which already includes the added padding.
            drawRotatedDigit(
                text,
                leftPoint,
                rightPoint,
                topPoint,
                bottomPoint,
                textAlign,
                tempTextPaint,
                clipRect
            )
        }
    }

    /**
     * Public entry point for one cell; requires rotatedDegree to have set the stored cellContent
     * and angle, while the cellContent argument supplies indent, number format and wrap style but
     * is not stored. Accounting formats go to drawAccountingNumberFormat; otherwise the wrap style
     * decides: none or "no-wrap" draws plainly, "wrap" wraps, "0" draws with clipRect false, "2"
     * with clipRect true, and "3" shrinks the font until the text fits the cell width.
     */
    fun applyTextRotatedStyles(
        cellContent: CellContent,
        leftPoint: Float,
        topPoint: Float,
        rightPoint: Float,
        bottomPoint: Float,
        text: String,
        textAlign: String,
        tempTextPaint: TextPaint,
        textSize: Float,
        isOverlayedCell: Boolean,
        key: String
    ) {
        // Stored because the multiline path reads this.key when it spills.
        this.key = key
        // Indent width is set here from the argument's indent; calculatePoints later recomputes it
        // from the stored cellContent.
        val curWidth = tempTextPaint.measureText("#")
        indent = cellContent.getIndent()
        indentWidth = curWidth * indent

        accNFStyle = cellContent.getNumberFormatStyle()
        var textSize = textSize
        val cellWidth = rightPoint - leftPoint
        val multiline = text.contains("\n")
        this.isOverlayedCell = isOverlayedCell
        // A non-null style or an accounting flag both take this path, ahead of any wrap style.
        if (accNFStyle != null || cellContent.isAccountingNumberFormat()) {
            drawAccountingNumberFormat(leftPoint, rightPoint, topPoint, bottomPoint, text, tempTextPaint, textAlign)
        } else {
            // Plain single line: no line break, and either no wrap style or "no-wrap".
            if (!multiline && (!CellStyleUtil.checkForStyle(cellContent.getWrap()) || cellContent.getWrap() == "no-wrap") && accNFStyle == null && !cellContent.isAccountingNumberFormat()) {
                drawRotatedDigit(
                    text,
                    leftPoint,
                    rightPoint,
                    topPoint,
                    bottomPoint + verticalTextPadding,
                    textAlign,
                    tempTextPaint,
                    clipRect
                )
            } else if (multiline && (!CellStyleUtil.checkForStyle(cellContent.getWrap()) || cellContent.getWrap() == "no-wrap")) {
                drawMultilineRotatedText(
                    leftPoint,
                    rightPoint,
                    topPoint,
                    bottomPoint,
                    textAlign,
                    tempTextPaint,
                    text,
                    clipRect
                )
            } else if (CellStyleUtil.checkForStyle(cellContent.getWrap()) && cellContent.getWrap() == "wrap") {
                wrapText(
                    leftPoint,
                    rightPoint,
                    topPoint,
                    bottomPoint + verticalTextPadding,
                    text,
                    textAlign,
                    tempTextPaint,
                    true
                )
            } else if (CellStyleUtil.checkForStyle(cellContent.getWrap()) && cellContent.getWrap() == "0") {
                // Sets the stored flag, which both draw calls below receive.
                clipRect = false
                if (multiline) {
                    drawMultilineRotatedText(leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, text, clipRect)
                } else {
                    drawRotatedDigit(
                        text,
                        leftPoint,
                        rightPoint,
                        topPoint,
                        bottomPoint + verticalTextPadding,
                        textAlign,
                        tempTextPaint,
                        clipRect
                    )
                }
            } else if (CellStyleUtil.checkForStyle(cellContent.getWrap()) && cellContent.getWrap() == "2") {
                clipRect = true
                if (multiline) {
                    drawMultilineRotatedText(leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, text, clipRect)
                } else {
                    drawRotatedDigit(
                        text,
                        leftPoint,
                        rightPoint,
                        topPoint,
                        bottomPoint + verticalTextPadding,
                        textAlign,
                        tempTextPaint,
                        clipRect
                    )
                }
            } else if (CellStyleUtil.checkForStyle(cellContent.getWrap()) && cellContent.getWrap() == "3") {
                // Measures at the current paint size first; indent width is then added so the fit
                // test includes it.
                if (!multiline) {
                    calculateContainerDimensions(text, tempTextPaint, false)
                } else {
                    multilineCalculation(leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, text)
                }
                if (indent > 0) {
                    containerWdt += indentWidth
                }
                // Shrink the text size until it fits the cell width, stopping before it reaches 0
                while (cellWidth < containerWdt && textSize - 1.0f > 0f) {
                    // E.g. a cell 80 wide and text 100 wide at size 14: the size drops to 13,
                    // measurements are cleared and retaken, and this repeats until the width fits
                    // or the next step would reach 0, so the smallest size tried is 1.
                    textSize -= 1.0f
                    // Clears containerWdt and the other running values, which otherwise only grow
                    // and would never drop below the cell width.
                    resetCalculatedDimensions()
                    // The caller's paint keeps the reduced size after this method returns.
                    tempTextPaint.textSize = textSize
                    if (!multiline) {
                        calculateContainerDimensions(text, tempTextPaint, false)
                    } else {
                        multilineCalculation(leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, text)
                    }
                    if (indent > 0) {
                        containerWdt += indentWidth
                    }
                }
                // Both draw calls measure again from zero and add the indent themselves.
                resetCalculatedDimensions()
                // The reset above also sets clipRect to false, so the final draw may spill.
                if (!multiline) {
                    drawRotatedDigit(
                        text,
                        leftPoint,
                        rightPoint,
                        topPoint,
                        bottomPoint + verticalTextPadding,
                        textAlign,
                        tempTextPaint,
                        clipRect
                    )
                } else {
                    drawMultilineRotatedText(leftPoint, rightPoint, topPoint, bottomPoint, textAlign, tempTextPaint, text, clipRect)
                }
            }
        }
    }

    /**
     * True for any non-zero angle, negatives included.
     */
    val isRotated: Boolean
        get() = degree != 0.0

    /**
     * Row and column used by the spill code; call before applyTextRotatedStyles.
     */
    fun initializeTextRotationValues(row: Int, col: Int) {
        this.row = row
        this.col = col
    }

    /**
     * Clears every running measurement and sets clipRect to false; needed between cells because
     * calcHeight, calcWidth and calcLongestLength only raise values and xOld and intent carry
     * forward.
     */
    fun resetCalculatedDimensions() {
        this.clipRect = false
        this.containerHt = 0.0
        this.containerWdt = 0.0
        this.bigWidth = 0.0
        this.bigHeight = 0.0
        this.originX = 0F
        this.originY = 0F
        this.xPoint.clear()
        this.yPoint.clear()
        this.xOld = 0.0
        this.intent = 0f
    }

    fun rotatedDegree(cellContent: CellContent) {
        this.cellContent = cellContent
        // The sign is flipped: a cell rotation of 45 gives degree −45 and −30 gives 30, so the
        // degree > 0 branches handle negative cell rotations.
        degree = cellContent.getTextRotation().toDouble() * -1
    }
}
