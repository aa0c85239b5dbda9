/*
 * Turns one cell's border styles into line segments and collects them in three lists that the
 * caller supplies: solid borders, dashed or dotted borders, and plain grid lines. The entry point
 * is applyBorder. It picks up each edge's style from the cell itself or from the touching edge of
 * a neighbour, and converts the dimension into a stroke width. It then adds one segment, or hands
 * off to a double-border helper that adds two thin parallel lines plus a short joining piece.
 * Separate use-case objects compute the endpoints. They read reusable input objects that this
 * class refills before every call, and one of them calls back into the neighbour lookups.
 */
package com.zoho.grid.android.zgridview.grid.drawcomponent

import android.content.Context
import android.graphics.Paint
import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.data.CellContent
import com.zoho.grid.android.zgridview.grid.ComputeGridData
import com.zoho.grid.android.zgridview.grid.drawcomponent.usecase.ApplyBottomDoubleBorderUseCase
import com.zoho.grid.android.zgridview.grid.drawcomponent.usecase.ApplyRightDoubleBorderUseCase
import com.zoho.grid.android.zgridview.grid.drawcomponent.usecase.BorderThicknessUseCase
import com.zoho.grid.android.zgridview.grid.drawcomponent.usecase.ComputeBorderPointsUseCase
import com.zoho.grid.android.zgridview.grid.helper.CellInfo
import com.zoho.grid.android.zgridview.property.BorderStyle
import com.zoho.grid.android.zgridview.utils.GridViewUtils

/**
 * Each call to applyBorder attaches the three output lists and appends to them, so one instance
 * can be reused for many cells. The grid-line visibility and RTL flags are read once at
 * construction.
 */
class DrawBorder(private var context: Context, private var gridMetaData: GridMetaData, private val computeGridData: ComputeGridData) {

    /**
     * These are set from applyBorder's arguments on every call. An add helper that runs before the
     * first applyBorder call throws UninitializedPropertyAccessException, because the property is
     * lateinit.
     */
    private lateinit var borderLineArray: ArrayList<Any>
    private lateinit var dashedBorderLineArray: ArrayList<Any>
    /**
     * Holds raw floats, four per segment (left, top, right, bottom). Readers must consume it in
     * groups of four.
     */
    private lateinit var gridLineArray: ArrayList<Any>
    /**
     * This is captured once. A later change to gridMetaData's grid-line or RTL setting does not
     * reach this instance.
     */
    private val isGridLineVisible = gridMetaData.isGridLineVisible()
    private val isRtl = gridMetaData.renderRtl()
    private val computeBorderPointsUseCase = ComputeBorderPointsUseCase()
    private val borderThicknessUseCase = BorderThicknessUseCase()
    private val applyBottomDoubleBorderUseCase = ApplyBottomDoubleBorderUseCase()
    private val applyRightDoubleBorderUseCase = ApplyRightDoubleBorderUseCase()

    /**
     * One mutable input object is shared by every computeBorderPoints call. applyBorder overwrites
     * all ten properties before each call, so no value carries over between cells. Its three fetch
     * callbacks route back to this class's neighbour lookups and thickness conversion.
     */
    private val computeBorderPointsInput = object : ComputeBorderPointsUseCase.ComputeBorderPointsInput() {
        override var borderPropertiesBottom: BorderStyle? = null
        override var borderPropertiesLeft: BorderStyle? = null
        override var borderPropertiesRight: BorderStyle? = null
        override var col: Int = 0
        override var isRtl: Boolean = false
        override var leftPoint: Float = 0f
        override var rightPoint: Float = 0f
        override var row: Int = 0
        override var strokeWt: Float = 0f
        override var strokeWtRight: Float = 0f

        override fun fetchAdjCellLeftBorder(row: Int, col: Int, style: String?): BorderStyle? {
            return getAdjCellLeftBorder(row, col, style)
        }

        override fun fetchAdjCellRightBorder(row: Int, col: Int, style: String?): BorderStyle? {
            return getAdjCellRightBorder(row, col, style)
        }

        override fun fetchBorderThickness(value: String?): Float {
            return getBorderThickness(value)
        }
    }

    /**
     * Filled by getBorderThickness on each call, with the density already raised to at least 2.
     */
    private val borderThicknessInput = object : BorderThicknessUseCase.BorderThicknessInput() {
        override var density: Float = 0f
        override var densityDpi: Int = 0
        override var value: String? = null
    }
    /**
     * Reused for every bottom double border. applyBottomDoubleBorder sets all eleven properties
     * before each use.
     */
    private val applyBottomDoubleBorderInput = object : ApplyBottomDoubleBorderUseCase.ApplyBottomDoubleBorderInput() {
        override var borderPropertiesLeft: BorderStyle? = null
        override var borderPropertiesRight: BorderStyle? = null
        override var bottomCellLeftBorder: BorderStyle? = null
        override var bottomCellRightBorder: BorderStyle? = null
        override var bottomPoint: Float = 0f
        override var isRtl: Boolean = false
        override var leftCellBottomBorder: BorderStyle? = null
        override var leftPoint: Float = 0f
        override var rightCellBottomBorder: BorderStyle? = null
        override var rightPoint: Float = 0f
        override var strokeWt: Float = 0f
    }
    /**
     * Reused for every right double border. applyRightDoubleBorder sets all seven properties
     * before each use.
     */
    private val applyRightDoubleBorderInput = object : ApplyRightDoubleBorderUseCase.ApplyRightDoubleBorderInput() {
        override var borderPropertiesBottom: BorderStyle? = null
        override var borderPropertiesTop: BorderStyle? = null
        override var bottomPoint: Float = 0f
        override var rightCellBottomBorder: BorderStyle? = null
        override var rightCellTopBorder: BorderStyle? = null
        override var strokeWt: Float = 0f
        override var topPoint: Float = 0f
    }

    /**
     * Sorts a segment by its style string. A style containing "dotted" or "dash" goes to the
     * dashed list with the matching path effect, and "dotted" is checked first, so a style holding
     * both words is drawn dotted. A null style, or any other text such as "solid" or "double",
     * goes to the solid list with no path effect. Every segment gets its own Paint.
     */
    private fun addBorderLineArea(lp: Float, tp: Float, rp: Float, bp: Float, color: Int, strokeSize: Float, pathEffect: String?) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        if (pathEffect != null && (pathEffect.contains("dash") || pathEffect.contains("dotted"))) {
            paint.strokeWidth = strokeSize
            paint.color = color
            if (pathEffect.contains("dotted")) {
                paint.pathEffect = GridViewUtils.getDottedDashPathEffect()
            } else if (pathEffect.contains("dash")) {
                paint.pathEffect = GridViewUtils.getDashPathEffect()
            } else {
                paint.pathEffect = null
            }
            addDashedBorderLineInfo(lp, tp, rp, bp, paint)
        } else {
            paint.strokeWidth = strokeSize
            paint.color = color
            paint.pathEffect = null
            addBorderLineInfo(lp, tp, rp, bp, paint)
        }

    }

    private fun addBorderLineInfo(lp: Float, tp: Float, rp: Float, bp: Float, paint: Paint) {
        // CellInfo receives its values in left, right, top, bottom order, which differs from this
        // method's parameter order.
        val borderLineInfo = CellInfo(lp, rp, tp, bp)
        borderLineInfo.paint = paint
        borderLineArray.add(borderLineInfo)
    }

    private fun addDashedBorderLineInfo(lp: Float, tp: Float, rp: Float, bp: Float, paint: Paint) {
        val borderLineInfo = CellInfo(lp, rp, tp, bp)
        borderLineInfo.paint = paint
        dashedBorderLineArray.add(borderLineInfo)
    }

    private fun addGridLineInfo(lp: Float, tp: Float, rp: Float, bp: Float) {
        gridLineArray.add(lp)
        gridLineArray.add(tp)
        gridLineArray.add(rp)
        gridLineArray.add(bp)
    }

    private fun applyBottomDoubleBorder(
        cellContent: CellContent,
        borderPropertiesBottom: BorderStyle,
        leftPoint: Float,
        topPoint: Float,
        rightPoint: Float,
        bottomPoint: Float,
        bgApplied: Boolean,
        row: Int,
        col: Int,
        color: Int,
        strokeWt: Float
    ) {
        val strokeWidth = (strokeWt / 3)
        // This is the y of the upper line. It also serves as the top of every 8-unit vertical
        // joining piece, which then spans from the upper line down to the lower one.
        val leftPointBottom = bottomPoint - 4
        val lowerBottomPoint = bottomPoint + 4
        var borderPropertiesLeft: BorderStyle? = cellContent.getBorderLeft()
        // If the cell's own left border has a different style, the left cell's right border stands
        // in for it. That lookup only accepts a border whose style contains the bottom border's
        // style.
        if (borderPropertiesLeft == null || !hasSameBorder(borderPropertiesLeft, borderPropertiesBottom)) {
            borderPropertiesLeft = getAdjCellRightBorder(row, col - 1, borderPropertiesBottom.getStyle())
        }
        // For the cell below, its left border is used if it has one. Otherwise the right border of
        // the cell diagonally down-left is used.
        val bottomCellLeftBorder = getAdjCellLeftBorder(row + 1, col, borderPropertiesBottom.getStyle())
            ?: getAdjCellRightBorder(row + 1, col - 1, borderPropertiesBottom.getStyle())
        // For the cell to the left, its bottom border is used if it has one. Otherwise the top
        // border of the cell below it is used.
        val leftCellBottomBorder =
            getAdjCellBottomBorder(row, col - 1, borderPropertiesBottom.getStyle()) ?: getAdjCellTopBorder(row + 1, col - 1, borderPropertiesBottom.getStyle())

        var borderPropertiesRight: BorderStyle? = cellContent.getBorderRight()
        // Here the styles are compared directly, with the same equality that hasSameBorder applies
        // on the left side. On a mismatch, the right neighbour's left border is looked up instead.
        if(borderPropertiesRight == null || borderPropertiesRight.getStyle() != borderPropertiesBottom.getStyle()) {
            borderPropertiesRight = getAdjCellLeftBorder(row, col + 1, borderPropertiesBottom.getStyle())
        }
        // This value is the right neighbour's bottom border, or else the top border of the cell
        // diagonally down-right. It is stored as the input's rightCellBottomBorder.
        val rightCellRightBorder = getAdjCellBottomBorder(row, col + 1, borderPropertiesBottom.getStyle())
            ?: getAdjCellTopBorder(row + 1, col + 1, borderPropertiesBottom.getStyle())
        val bottomCellRightBorder = getAdjCellRightBorder(row + 1, col, borderPropertiesBottom.getStyle())
            ?: getAdjCellLeftBorder(row + 1, col + 1, borderPropertiesBottom.getStyle())

        // The use case receives the thinned stroke (one third), not the full border width.
        applyBottomDoubleBorderInput.leftPoint = leftPoint
        applyBottomDoubleBorderInput.rightPoint = rightPoint
        applyBottomDoubleBorderInput.strokeWt = strokeWidth
        applyBottomDoubleBorderInput.isRtl = isRtl
        applyBottomDoubleBorderInput.bottomPoint = bottomPoint
        applyBottomDoubleBorderInput.borderPropertiesLeft = borderPropertiesLeft
        applyBottomDoubleBorderInput.bottomCellLeftBorder = bottomCellLeftBorder
        applyBottomDoubleBorderInput.leftCellBottomBorder = leftCellBottomBorder
        applyBottomDoubleBorderInput.borderPropertiesRight = borderPropertiesRight
        applyBottomDoubleBorderInput.rightCellBottomBorder = rightCellRightBorder
        applyBottomDoubleBorderInput.bottomCellRightBorder = bottomCellRightBorder

        val applyBottomDoubleBorderOutput = applyBottomDoubleBorderUseCase.applyBottomDoubleBorder(applyBottomDoubleBorderInput)
        // These are the x ends of the top line (tlp to trp) and the bottom line (blp to brp). They
        // are var because some flag cases move them by half a stroke.
        var tlp = applyBottomDoubleBorderOutput.tlp
        var blp = applyBottomDoubleBorderOutput.blp
        var trp = applyBottomDoubleBorderOutput.trp
        var brp = applyBottomDoubleBorderOutput.brp
        val flag = applyBottomDoubleBorderOutput.flag
        // The flag selects which corner gets a short vertical joining segment
        when(flag){
            0 ->{
                if(isRtl){
                    addBorderLineArea(tlp + 8, leftPointBottom, tlp + 8, leftPointBottom + 8, color, strokeWidth, borderPropertiesBottom.getStyle())
                }else{
                    addBorderLineArea(tlp - 8, leftPointBottom, tlp - 8, leftPointBottom + 8, color, strokeWidth, borderPropertiesBottom.getStyle())
                }
            }
            1 ->{
                addBorderLineArea(blp, lowerBottomPoint - 8, blp, lowerBottomPoint, color, strokeWidth, borderPropertiesBottom.getStyle())
                if(isRtl){
                    // Under RTL the left end moves the other way, so the half-stroke extension
                    // still points away from the cell.
                    blp += (strokeWidth / 2)
                }else{
                    blp -= (strokeWidth / 2)
                }
            }
            2 ->{
                addBorderLineArea(tlp, leftPointBottom, tlp, leftPointBottom + 8, color, strokeWidth, borderPropertiesBottom.getStyle())
                if(isRtl){
                    tlp += (strokeWidth / 2)
                }else{
                    tlp -= (strokeWidth / 2)
                }
            }
            3 -> {
                if(isRtl){
                    addBorderLineArea(trp - 8, leftPointBottom, trp - 8, leftPointBottom + 8, color, strokeWidth, borderPropertiesBottom.getStyle())
                }else{
                    addBorderLineArea(trp + 8, leftPointBottom, trp + 8, leftPointBottom + 8, color, strokeWidth, borderPropertiesBottom.getStyle())
                }
            }
            4 ->{
                addBorderLineArea(trp, leftPointBottom, trp, leftPointBottom + 8, color, strokeWidth, borderPropertiesBottom.getStyle())
                if(isRtl){
                    trp -= (strokeWidth / 2)
                }else{
                    trp += (strokeWidth / 2)
                }
            }
            5 ->{
                addBorderLineArea(brp, lowerBottomPoint - 8, brp, lowerBottomPoint, color, strokeWidth, borderPropertiesBottom.getStyle())
                if(isRtl){
                    brp -= (strokeWidth / 2)
                }else{
                    brp += (strokeWidth / 2)
                }
            }
        }
        // The two parallel lines are always added, using the ends as the flag case left them.
        addBorderLineArea(tlp, leftPointBottom, trp, leftPointBottom, color, strokeWidth, borderPropertiesBottom.getStyle())
        addBorderLineArea(blp, lowerBottomPoint, brp, lowerBottomPoint, color, strokeWidth, borderPropertiesBottom.getStyle())
    }

    /**
     * Draws a right double border as two vertical lines at rightPoint minus 4 and rightPoint plus
     * 4, each one third of the stroke. The use case picks the vertical span from the borders that
     * meet at the top and bottom corners.
     */
    private fun applyRightDoubleBorder(
            cellContent: CellContent,
            borderPropertiesRight: BorderStyle,
            leftPoint: Float,
            topPoint: Float,
            rightPoint: Float,
            bottomPointP: Float,
            bgApplied: Boolean,
            row: Int,
            col: Int,
            color: Int,
            strokeWt: Float
    ) {
        var bottomPoint = bottomPointP
        val strokeWidth = (strokeWt / 3)
        applyRightDoubleBorderInput.topPoint = topPoint
        applyRightDoubleBorderInput.bottomPoint = bottomPoint
        applyRightDoubleBorderInput.strokeWt = strokeWidth
        // The cell's own bottom border is kept only when its style equals the right border's
        // style. Otherwise the top border of the cell below is tried.
        var bottomCellTopBorder: BorderStyle? = cellContent.getBorderBottom()
        if (bottomCellTopBorder == null || bottomCellTopBorder.getStyle() != borderPropertiesRight.getStyle()) {
            bottomCellTopBorder = getAdjCellTopBorder(row + 1, col, borderPropertiesRight.getStyle())
        }
        // This is the right neighbour's bottom border, or else the top border of the cell
        // diagonally down-right. Both lookups are filtered by the right border's style.
        val rightCellBottomBorder =
                getAdjCellBottomBorder(row, col + 1, borderPropertiesRight.getStyle())
                        ?: getAdjCellTopBorder(row + 1, col + 1, borderPropertiesRight.getStyle())
        // The same fallback is applied at the top corner. The cell's own top border is kept on a
        // style match, otherwise the bottom border of the cell above is used.
        var topCellBottomBorder: BorderStyle? = cellContent.getBorderTop()
        if (topCellBottomBorder == null || topCellBottomBorder.getStyle() != borderPropertiesRight.getStyle()) {
            topCellBottomBorder = getAdjCellBottomBorder(row - 1, col, borderPropertiesRight.getStyle())
        }
        val rightCellTopBorder = getAdjCellTopBorder(row, col + 1, borderPropertiesRight.getStyle())
                ?: getAdjCellBottomBorder(row - 1, col + 1, borderPropertiesRight.getStyle())

        applyRightDoubleBorderInput.borderPropertiesBottom = bottomCellTopBorder
        applyRightDoubleBorderInput.borderPropertiesTop = topCellBottomBorder
        applyRightDoubleBorderInput.rightCellBottomBorder = rightCellBottomBorder
        applyRightDoubleBorderInput.rightCellTopBorder = rightCellTopBorder

        val applyRightDoubleBorderOutput = applyRightDoubleBorderUseCase.applyRightDoubleBorder(applyRightDoubleBorderInput)
        val tp = applyRightDoubleBorderOutput.tp
        val bp = applyRightDoubleBorderOutput.bp

        // Both lines share the computed tp to bp span. Only their x differs, at 4 units either
        // side of the cell's right edge.
        addBorderLineArea(rightPoint - 4, tp, rightPoint - 4, bp, color, strokeWidth, borderPropertiesRight.getStyle())
        addBorderLineArea(rightPoint + 4, tp, rightPoint + 4, bp, color, strokeWidth, borderPropertiesRight.getStyle())
    }

    /**
     * The four neighbour lookups differ only in which edge they read. A row or column past the
     * last index returns null before any lookup. A style of "none" accepts whatever border the
     * neighbour has. Any other style accepts the border only when the neighbour's style string
     * contains it. A null requested style, a missing cell or a missing edge all give null.
     */
    private fun getAdjCellBottomBorder(row: Int, col: Int, borderStyle: String?): BorderStyle? {
        if(row > gridMetaData.rowCount - 1 || col > gridMetaData.colCount - 1){
            return null
        }
        var bottomBorder: BorderStyle? = null
        val adjCell: CellContent? = gridMetaData.getCellContent(row,col)
        if (adjCell != null) {
            val borderStyleTemp: BorderStyle? = adjCell.getBorderBottom()
            if (borderStyleTemp != null) {
                // The match is a substring test, so a request for "dash" also accepts a neighbour
                // styled with any longer name containing "dash".
                if (borderStyle != null && (borderStyle.contains("none") || borderStyleTemp.getStyle()?.contains(borderStyle) == true)) {
                    bottomBorder = borderStyleTemp
                }
            }
        }
        return bottomBorder
    }

    private fun getAdjCellLeftBorder(row: Int, col: Int, borderStyle: String?): BorderStyle? {
        if (row > gridMetaData.rowCount - 1 || col > gridMetaData.colCount - 1) {
            return null
        }
        var leftBorder: BorderStyle? = null
        val adjCell: CellContent? = gridMetaData.getCellContent(row, col)
        if (adjCell != null) {
            val borderStyleTemp: BorderStyle? = adjCell.getBorderLeft()
            if (borderStyleTemp != null) {
                if (borderStyle != null && (borderStyle.contains("none") || borderStyleTemp.getStyle()?.contains(borderStyle) == true)) {
                    leftBorder = borderStyleTemp
                }
            }
        }
        return leftBorder
    }

    private fun getAdjCellRightBorder(row: Int, col: Int, borderStyle: String?): BorderStyle? {
        if (row > gridMetaData.rowCount - 1 || col > gridMetaData.colCount - 1) {
            return null
        }
        var rightBorder: BorderStyle? = null
        val adjCell: CellContent? = gridMetaData.getCellContent(row, col)
        if (adjCell != null) {
            val borderStyleTemp: BorderStyle? = adjCell.getBorderRight()
            if (borderStyleTemp != null) {
                if (borderStyle != null && (borderStyle.contains("none") || borderStyleTemp.getStyle()?.contains(borderStyle) == true)) {
                    rightBorder = borderStyleTemp
                }
            }
        }
        return rightBorder
    }

    private fun getAdjCellTopBorder(row: Int, col: Int, borderStyle: String?): BorderStyle? {
        if (row > gridMetaData.rowCount - 1 || col > gridMetaData.colCount - 1) {
            return null
        }
        var rightBorder: BorderStyle? = null
        val adjCell: CellContent? = gridMetaData.getCellContent(row, col)
        if (adjCell != null) {
            val borderStyleTemp: BorderStyle? = adjCell.getBorderTop()
            if (borderStyleTemp != null) {
                if (borderStyle != null && (borderStyle.contains("none") || borderStyleTemp.getStyle()?.contains(borderStyle) == true)) {
                    rightBorder = borderStyleTemp
                }
            }
        }
        return rightBorder
    }

    /**
     * Converts a border dimension string to a stroke width using the application's display
     * metrics. The density is raised to at least 2: for example, 1.5 is treated as 2, while 3
     * stays 3. The densityDpi is passed through unchanged.
     */
    private fun getBorderThickness(value: String?): Float {
        val res = context.applicationContext.resources
        val dm = res.displayMetrics
        var density = dm.density
        if(context.applicationContext != null){
            if (density < 2) {
                density = 2f
            }
        }

        borderThicknessInput.density = density
        borderThicknessInput.densityDpi = dm.densityDpi
        borderThicknessInput.value = value
        return borderThicknessUseCase.borderThickness(borderThicknessInput)
    }

    /**
     * Two borders count as the same only when their style strings are equal. Colour and dimension
     * are ignored.
     */
    private fun hasSameBorder(bp1: BorderStyle, bp2: BorderStyle): Boolean {
        return bp1.getStyle() == bp2.getStyle()
    }

    /**
     * Adds the segments for one cell, at the edges that borderType selects. The bottom edge is
     * handled for BOTTOM_RIGHT_BORDER and BOTTOM_BORDER, and the right edge for
     * BOTTOM_RIGHT_BORDER and RIGHT_BORDER. When an edge has no border, a grid line is added only
     * if grid lines are visible and neither this cell nor the neighbour across that edge has a
     * background.
     */
    internal fun applyBorder(cellContent: CellContent, leftPoint: Float, topPoint: Float, rightPoint: Float, bottomPoint: Float, bgApplied: Boolean, row: Int, col: Int, borderType: ComputeGridData.BorderType, gridLineArray: ArrayList<Any>, borderLineArray: ArrayList<Any>, dashedBorderLineArray: ArrayList<Any>, isNextRowCellHasBg: Boolean, isNextColCellHasBg: Boolean) {
        // A row or column past the grid's last index adds nothing. In that case the output lists
        // are not even attached.
        if(row > gridMetaData.rowCount - 1 || col > gridMetaData.colCount - 1){
            return
        }
        // The helpers write to these properties, so they must be set before any border or grid
        // line is added.
        this.borderLineArray = borderLineArray
        this.dashedBorderLineArray = dashedBorderLineArray
        this.gridLineArray = gridLineArray
        val borderPropertiesLeft: BorderStyle?
        val borderPropertiesRight: BorderStyle?
        val borderPropertiesBottom: BorderStyle?

        borderPropertiesRight = cellContent.getBorderRight()?: getAdjCellLeftBorder(row, col + 1, "none")
        var rightBorderThickness = 0.0f
        if(borderPropertiesRight != null){
            // The right border's thickness is computed even for BOTTOM_BORDER. The endpoint use
            // case needs it to place the bottom line's end against the right border.
            rightBorderThickness = getBorderThickness(borderPropertiesRight.getDimension())
        }
        if(borderType == ComputeGridData.BorderType.BOTTOM_RIGHT_BORDER || borderType == ComputeGridData.BorderType.BOTTOM_BORDER){
            // The bottom edge falls back to the lower neighbour's top border in the same way,
            // accepting any style.
            borderPropertiesBottom = cellContent.getBorderBottom()?: getAdjCellTopBorder(row + 1, col, "none")
            if(borderPropertiesBottom != null){
                getBorderThickness(borderPropertiesBottom.getDimension())
                val borderColor = borderPropertiesBottom.getColor()
                val colorWt = GridViewUtils.parseColor(borderColor)
                val strokeWt = getBorderThickness(borderPropertiesBottom.getDimension())
                // Any style containing "double" takes the two-line path. All other styles get one
                // line along bottomPoint, with ends from the use case.
                if(borderPropertiesBottom.getStyle()?.contains("double") == true){
                    applyBottomDoubleBorder(cellContent, borderPropertiesBottom, leftPoint, topPoint, rightPoint, bottomPoint, bgApplied, row, col, colorWt, strokeWt)
                }else{
                    borderPropertiesLeft = cellContent.getBorderLeft()
                    computeBorderPointsInput.borderPropertiesBottom = borderPropertiesBottom
                    computeBorderPointsInput.borderPropertiesLeft = borderPropertiesLeft
                    computeBorderPointsInput.borderPropertiesRight = borderPropertiesRight
                    computeBorderPointsInput.col = col
                    computeBorderPointsInput.row = row
                    computeBorderPointsInput.isRtl = isRtl
                    computeBorderPointsInput.leftPoint = leftPoint
                    computeBorderPointsInput.rightPoint = rightPoint
                    computeBorderPointsInput.strokeWt = strokeWt
                    computeBorderPointsInput.strokeWtRight = rightBorderThickness

                    // The use case may call back into the neighbour lookups and getBorderThickness
                    // through computeBorderPointsInput while it computes lp and rp.
                    val computeBorderPointsOutput = computeBorderPointsUseCase.computeBorderPoints(computeBorderPointsInput)
                    val lp = computeBorderPointsOutput.lp
                    val rp = computeBorderPointsOutput.rp

                    addBorderLineArea(lp, bottomPoint, rp, bottomPoint, colorWt, strokeWt, borderPropertiesBottom.getStyle())
                }
            }else if (!bgApplied) {
                if (isGridLineVisible) {
                    if (!isNextRowCellHasBg) {
                        addGridLineInfo(leftPoint, bottomPoint, rightPoint, bottomPoint)
                    }
                }
            }
        }
        if(borderType == ComputeGridData.BorderType.BOTTOM_RIGHT_BORDER || borderType == ComputeGridData.BorderType.RIGHT_BORDER){
            if (borderPropertiesRight != null) {
                val borderColor = borderPropertiesRight.getColor()
                val colorWt = GridViewUtils.parseColor(borderColor)
                val strokeWt = getBorderThickness(borderPropertiesRight.getDimension())
                // A double right border is split into two thin lines. Any other style is one
                // vertical line along rightPoint, from topPoint to bottomPoint.
                if (borderPropertiesRight.getStyle()?.contains("double") == true) {
                    applyRightDoubleBorder(cellContent, borderPropertiesRight, leftPoint, topPoint, rightPoint, bottomPoint, bgApplied, row, col, colorWt, strokeWt)
                } else {
                    addBorderLineArea(rightPoint, topPoint, rightPoint, bottomPoint, colorWt, strokeWt, borderPropertiesRight.getStyle())
                }
            }else if ((if (isRtl) !computeGridData.skipRightBorder(leftPoint) else !computeGridData.skipRightBorder(rightPoint)) && !bgApplied) {
                if (isGridLineVisible) {
                    if (!isNextColCellHasBg) {
                        addGridLineInfo(rightPoint, topPoint, rightPoint, bottomPoint)
                    }
                }
            }
        }
    }
}
