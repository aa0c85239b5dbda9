/*
 * Renders one square tile bitmap, PANESIZE pixels per side, of a spreadsheet pane and stores it in
 * a BitmapCache under the key "bmRow:bmCol:paneArea". calcMultipleBitmapData walks a range of tile
 * positions, skips tiles already cached with data, asks a use case for each tile's cell bounds and
 * renders the tile; the single-tile constructor receives those bounds directly and is driven
 * through calcBitmapData. Rendering goes from calcBitmap to calcCellsRect or its right-to-left
 * twin, which paint each visible cell or merged block through PaintCellComponent while line
 * coordinates are collected; drawBorderLines then strokes those lines last. The canvas, the
 * current tile bounds, the reused key builder and the line lists are shared fields, so these steps
 * must run in this order on one instance.
 */
package com.zoho.grid.android.zgridview.grid

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import androidx.core.content.ContextCompat

import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.SheetGridMeta
import com.zoho.grid.android.zgridview.data.range.GRange
import com.zoho.grid.android.zgridview.grid.drawcomponent.DrawBorder
import com.zoho.grid.android.zgridview.grid.drawgrid.DrawGridComponent
import com.zoho.grid.android.zgridview.grid.drawtext.DrawText
import com.zoho.grid.android.zgridview.grid.helper.CellInfo
import com.zoho.grid.android.zgridview.grid.helper.TileInfo
import com.zoho.grid.android.zgridview.grid.panearea.RedrawPane
import com.zoho.grid.android.zgridview.grid.usecase.AllowBgInNextCellRowColUseCase
import com.zoho.grid.android.zgridview.grid.usecase.ComputeMergePointsUseCase
import com.zoho.grid.android.zgridview.grid.usecase.ComputeMergePointsWithFilterUseCase
import com.zoho.grid.android.zgridview.grid.usecase.ComputeStartEndPointsUseCase
import com.zoho.grid.android.zgridview.grid.usecase.MergeCellsBorderTypeUseCase
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import com.zoho.grid.android.zgridview.utils.delete
import com.zoho.grid.android.zgridview.utils.eraseColor
import com.zoho.grid.android.zgridview.utils.multiplyFactor
import com.zoho.grid.android.zgridview.utils.setFillPaint
import com.zoho.grid.android.zgridview.utils.setStrokePaint

/**
 * Holds the tile position and cell bounds being rendered; all drawing goes through the canvas
 * field, which calcBitmap recreates for each tile.
 */
class ComputeGridData {

    /**
     * Which edges of a merged block applyBorderForMerge should draw; calcMergeCellAreaPoints picks
     * one from the integer code returned by MergeCellsBorderTypeUseCase.
     */
    enum class BorderType {
        BOTTOM_BORDER, RIGHT_BORDER, BOTTOM_RIGHT_BORDER
    }

    /**
     * Canvas over the tile bitmap being drawn; calcBitmap assigns it before calcCellsRect runs,
     * and DrawText captures it when it is created there.
     */
    internal lateinit var canvas: Canvas
    private lateinit var drawGridComponent: DrawGridComponent
    private lateinit var drawText: DrawText
    private lateinit var drawBorder: DrawBorder
    /**
     * Set when the rendering thread is interrupted mid-tile; while set, calcBitmapData neither
     * caches nor returns the tile. Nothing in this class clears it.
     */
    private var isInterruptedFlag = false
    /**
     * Merged ranges already painted in the current tile, so a block reached from several of its
     * cells is painted once; calcBitmap resets it per tile.
     */
    private var mergeRanges = arrayListOf<Any>()
    /**
     * Reused builder for the cache key "bmRow:bmCol:paneArea"; it is also handed to
     * paintCellComponent, so it must hold the current tile's key while cells are painted.
     */
    private val key = StringBuilder()
    /**
     * Background paint, set to an opaque white fill in init, used to clear each tile before cells
     * are drawn.
     */
    private val whitePaint: Paint by lazy { Paint() }
    /**
     * Stroke for the grid lines; both constructors set its width and color.
     */
    private val gridLinePaintStroke = Paint(Paint.ANTI_ALIAS_FLAG)


    private val mergeCellsBorderTypeUseCase = MergeCellsBorderTypeUseCase()
    /**
     * One input object is reused for every border-type query; calcMergeCellAreaPoints overwrites
     * all six fields before each call, so it only carries the latest values.
     */
    private val mergeCellsBorderTypeInput = object : MergeCellsBorderTypeUseCase.MergeCellsBorderTypeInput() {
        override var col: Int = 0
        override var merColCount: Int = 0
        override var merColSt: Int = 0
        override var merRowCount: Int = 0
        override var merRowSt: Int = 0
        override var row: Int = 0
    }

    private val computeMergePointsUseCase = ComputeMergePointsUseCase()
    /**
     * Reused input for merged-block geometry; merge and scroll fields are overwritten before each
     * call, while row and column metrics and the RTL flag are read live from gridMetaData.
     */
    private val computeMergePointsInput = object : ComputeMergePointsUseCase.ComputeMergePointsInput() {
        override var merColCount: Int = 0
        override var merColSt: Int = 0
        override var merRowCount: Int = 0
        override var merRowSt: Int = 0
        override var scrollLeft: Float = 0f
        override var scrollRight: Float = 0f
        override var scrollTop: Float = 0f

        override val isRtl: Boolean
            get() = gridMetaData.renderRtl()

        override fun getRowTop(row: Int): Float {
            return gridMetaData.getRowTop(row)
        }

        override fun getRowHeight(row: Int): Float {
            return gridMetaData.getRowHeight(row)
        }

        override fun getColWidth(col: Int): Float {
            return gridMetaData.getColWidth(col)
        }

        override fun getColLeft(col: Int): Float {
            return gridMetaData.getColLeft(col)
        }

    }


    private val computeMergePointsWithFilterUseCase = ComputeMergePointsWithFilterUseCase()
    /**
     * Reused input for placing the filter button of one column in a merged block's first row;
     * index holds that column.
     */
    private val computeMergePointsWithFilterInput = object : ComputeMergePointsWithFilterUseCase.ComputeMergePointsWithFilterInput() {
        override var index: Int = 0
        override var row: Int = 0
        override var scrollLeft: Float = 0f
        override var scrollRight: Float = 0f
        override var scrollTop: Float = 0f

        override val isRtl: Boolean
            get() = gridMetaData.renderRtl()

        override fun getRowTop(row: Int): Float {
            return gridMetaData.getRowTop(row)
        }

        override fun getRowHeight(row: Int): Float {
            return gridMetaData.getRowHeight(row)
        }

        override fun getColWidth(col: Int): Float {
            return gridMetaData.getColWidth(col)
        }

        override fun getColLeft(col: Int): Float {
            return gridMetaData.getColLeft(col)
        }
    }

    private val allowBgInNextCellRowColUseCase = AllowBgInNextCellRowColUseCase()
    /**
     * Reused input asking whether the neighbouring row or column cell has a background color,
     * whose answers are passed on to DrawBorder when a merged block's edges are drawn.
     */
    private val allowBgInNextCellRowColInput = object : AllowBgInNextCellRowColUseCase.AllowBgInNextCellRowColInput() {
        override var col: Int = 0
        override var row: Int = 0
        override fun cellContainsBgColor(row: Int, col: Int)
                = paintCellComponent.cellContainsBgColor(row = row, col = col)
        override val rowCount: Int
            get() = gridMetaData.rowCount
        override val colCount: Int
            get() = gridMetaData.colCount
        // The !! after the safe call means that if the use case asks about hidden rows or columns
        // while sheetGridMeta is null, a NullPointerException is thrown.
        override fun isRowHidden(row: Int): Boolean = sheetGridMeta?.isRowHidden(row)!!
        override fun isColumnHidden(column: Int): Boolean = sheetGridMeta?.isColumnHidden(column)!!
    }

    private val computeStartEndPointsUseCase = ComputeStartEndPointsUseCase()
    /**
     * Reused input that turns a tile position into its first and last row and column;
     * calcMultipleBitmapData sets row and col before each call.
     */
    private val computeStartEndPointsInput = object : ComputeStartEndPointsUseCase.ComputeStartEndPointsInput() {
        override var col: Int = 0
        override var row: Int = 0
        override fun getColHeaderPosition(scrollLeft: Float): Int {
            return gridMetaData.getColHeaderPosition(scrollLeft)
        }
        override fun getRowHeaderPosition(scrollTop: Float): Int {
            return gridMetaData.getRowHeaderPosition(scrollTop)
        }
    }

    internal lateinit var context: Context
    /**
     * Inclusive cell bounds of the tile being drawn; set by the single-tile constructor or per
     * tile by calcMultipleBitmapData, and read by colExistInCurrentBitmap.
     */
    private var curRowSt = 0
    private var curRowEnd = 0
    private var curColSt = 0
    private var curColEnd = 0
    /**
     * Tile position in pane units; calcBitmap turns it into scroll offsets, and together with
     * paneArea it forms the cache key.
     */
    private var bmRow = 0
    private var bmCol = 0
    /**
     * Pane name used as the last part of every cache key; each constructor must set it because it
     * has no initializer.
     */
    private var paneArea: String
    /**
     * Cache entry that receives the rendered bitmap; while it is null, calcBitmap still draws but
     * the bitmap is attached nowhere.
     */
    private var tileInfo: TileInfo? = null
    private lateinit var gridMetaData: GridMetaData
    private var sheetGridMeta: SheetGridMeta? = null
    /**
     * Tile cache; when null, calcBitmap allocates a new bitmap, and calcMultipleBitmapData renders
     * nothing because isThreadRunning yields null rather than false.
     */
    var mMemoryCache: BitmapCache? = null
    var redrawList: ArrayList<Pair<Int, Int>>
    var editStartRow: Int? = null
    var editStartCol: Int? = null
    private var redrawPane: RedrawPane
    internal lateinit var paintCellComponent: PaintCellComponent
    /**
     * Inclusive range of tile positions, not cells, that calcMultipleBitmapData walks; only the
     * range constructor sets them.
     */
    private var rangeStartRow = 0
    private var rangeEndRow = 0
    private var rangeStartCol = 0
    private var rangeEndCol = 0

    /**
     * Draws a merged block's outer edges through DrawBorder, only when the target cell lies within
     * the sheet's row and column counts and has content. DrawBorder receives PaintCellComponent's
     * grid, solid and dashed line lists, which drawBorderLines strokes later.
     */
    private fun applyBorderForMerge(leftPoint: Float,
                                  topPoint: Float,
                                  rightPoint: Float,
                                  bottomPoint: Float,
                                  row: Int,
                                  col: Int,
                                  isBgApplied: Boolean,
                                  borderType: BorderType) {
        // Indexes at or beyond rowCount or colCount are ignored, so getCellContent is only asked
        // for rows and columns below those counts.
        if(row <= gridMetaData.rowCount - 1 && col <= gridMetaData.colCount - 1) {
            val block = gridMetaData.getCellContent(row, col)
            if (block != null) {
                allowBgInNextCellRowColInput.col = col
                allowBgInNextCellRowColInput.row = row
                val result = allowBgInNextCellRowColUseCase.allowBgInNextCellRowCol(allowBgInNextCellRowColInput)
                val nextRowCellHasBg = result.isNextRowCellHasBg
                val nextColCellHasBg = result.isNextColCellHasBg
                // In right-to-left mode DrawBorder is given the two horizontal points in the
                // opposite order from the left-to-right call.
                if (gridMetaData.renderRtl()) {
                    drawBorder.applyBorder(block, rightPoint, topPoint, leftPoint, bottomPoint, isBgApplied, row, col, borderType,
                            paintCellComponent.gridLineArray, paintCellComponent.borderLineArray,
                            paintCellComponent.dashedBorderLineArray, nextRowCellHasBg, nextColCellHasBg)
                } else {
                    drawBorder.applyBorder(block, leftPoint, topPoint, rightPoint, bottomPoint, isBgApplied, row, col, borderType,
                            paintCellComponent.gridLineArray, paintCellComponent.borderLineArray,
                            paintCellComponent.dashedBorderLineArray, nextRowCellHasBg, nextColCellHasBg)
                }
            }
        }
    }

    /**
     * Renders the tile at bmRow and bmCol and returns its cache key with the TileInfo holding the
     * bitmap. The merge set and line lists are reset first because they must collect only this
     * tile's entries.
     */
    private fun calcBitmap(): Pair<String, TileInfo?> {
        val paneSize = ZGridConstants.PANESIZE.toFloat()
        // Tiles are pane-sized squares, so position times pane size is the offset subtracted from
        // sheet coordinates; tile (3, 2) starts three pane sizes down and two across.
        val scrollTop = paneSize * bmRow
        val scrollLeft = paneSize * bmCol
        mergeRanges = arrayListOf()
        paintCellComponent.gridLineArray = arrayListOf()
        paintCellComponent.borderLineArray = arrayListOf()
        paintCellComponent.dashedBorderLineArray = arrayListOf()
        key.delete()
        key.append(bmRow, ":", bmCol, ":", paneArea)
        // Takes a bitmap from the cache's queue when one is available, else allocates a new
        // ARGB_8888 one; a queued bitmap still holds an older tile, hence the erase and white fill
        // below.
        val createdBitmap = (mMemoryCache?.getBitmapFromQueue() ?: Bitmap.createBitmap(ZGridConstants.PANESIZE, ZGridConstants.PANESIZE, Bitmap.Config.ARGB_8888))
        createdBitmap?.apply {
            createdBitmap.eraseColor()
            canvas = Canvas(createdBitmap)
            // Opaque white background so empty cells and gaps are not transparent.
            canvas.drawRect(0f, 0f, createdBitmap.width.toFloat(), createdBitmap.height.toFloat(), whitePaint)
            // In RTL the column bounds are passed swapped, curColSt landing in calcCellsRectRtl's
            // colEndPaint parameter, so that method walks columns from the highest index down.
            if (gridMetaData.renderRtl()) {
                calcCellsRectRtl(curRowSt, curRowEnd, curColSt, curColEnd, scrollTop, scrollLeft, false)
            } else {
                calcCellsRect(curRowSt, curRowEnd, curColSt, curColEnd, scrollTop, scrollLeft, false)
            }
            // Attached even when drawing was interrupted; the interrupt flag is checked afterwards
            // by calcBitmapData and the calcBitmapData property.
            tileInfo?.bitmap = createdBitmap
        }
        return Pair(key.toString(), tileInfo)
    }

    /**
     * Handles one visited cell that lies in a merged range. If the cell sits on the merge's end
     * row or column, measured as start plus span, it draws the matching border; then, on the first
     * visit to the range in this tile, it paints the whole block once with points from
     * ComputeMergePointsUseCase and draws filter buttons for columns of the first row that have a
     * filter.
     */
    private fun calcMergeCellAreaPoints(mGRange: GRange<Any>,
                                        leftPoint: Float,
                                        rightPoint: Float,
                                        topPoint: Float,
                                        bottomPoint: Float,
                                        row: Int,
                                        col: Int,
                                        scrollTop: Float,
                                        scrollLeft: Float,
                                        colEndPaint: Int,
                                        forRange: Boolean) {
        // Right edge of the tile in sheet pixels, given to the use cases so blocks running past
        // the tile can be placed.
        val scrollRight = scrollLeft + ZGridConstants.PANESIZE
        val merRowSt = mGRange.startRow
        val merRowCount = mGRange.rowSpan
        val merColSt = mGRange.startCol
        val merColCount = mGRange.colSpan
        // Example: for a range starting at row 4 with rowSpan 2, this fires for visited cells in
        // row 6, and likewise for cells in column merColSt plus colSpan.
        if (row == merRowSt + merRowCount || col == merColSt + merColCount) {
//            there is a merged cell and we need to paint the border for this merged cell
            var borderType: BorderType
            mergeCellsBorderTypeInput.merRowSt = merRowSt
            mergeCellsBorderTypeInput.merColSt = merColSt
            mergeCellsBorderTypeInput.merRowCount = merRowCount
            mergeCellsBorderTypeInput.merColCount = merColCount
            mergeCellsBorderTypeInput.row = row
            mergeCellsBorderTypeInput.col = col
            // The use case returns 0 for a bottom edge, 1 for a right edge, and any other value
            // means both.
            when(mergeCellsBorderTypeUseCase.getBorderType(mergeCellsBorderTypeInput)){
                0 -> {
                    // there is a merged cell and need to paint the bottom border for this merged cell
                    borderType = BorderType.BOTTOM_BORDER
                }
                1 -> {
                    // there is a merged cell and need to paint the right border for this merged cell
                    borderType = BorderType.RIGHT_BORDER
                }
                else -> {
                    // there is a merged cell and need to paint the right and bottom border for this merged cell
                    borderType = BorderType.BOTTOM_RIGHT_BORDER
                }
            }
            applyBorderForMerge(leftPoint, topPoint, rightPoint, bottomPoint, row, col, false, borderType)
        }
        // Membership uses GRange equality; because mergeRanges is cleared per tile, a block
        // spanning several tiles is painted once in each tile it touches.
        if (!mergeRanges.contains(mGRange)) {
            mergeRanges.add(mGRange)
            computeMergePointsInput.merColSt = merColSt
            computeMergePointsInput.merColCount = merColCount
            computeMergePointsInput.merRowSt = merRowSt
            computeMergePointsInput.merRowCount = merRowCount
            computeMergePointsInput.scrollLeft = scrollLeft
            computeMergePointsInput.scrollRight = scrollRight
            computeMergePointsInput.scrollTop = scrollTop
            val output = computeMergePointsUseCase.computeMergePoints(computeMergePointsInput)
            val paintLeftPoint = output.leftPoint
            val paintRightPoint = output.rightPoint
            val paintTopPoint = output.topPoint
            val paintBottomPoint = output.bottomPoint
            // The block is painted as one cell at its start row and column, with true where single
            // cells pass false.
            paintCellComponent.paintCellComponent(drawGridComponent,
                    canvas,
                    paintLeftPoint,
                    paintRightPoint,
                    paintTopPoint,
                    paintBottomPoint,
                    merRowSt,
                    merColSt,
                    true,
                    colEndPaint,
                    scrollTop,
                    scrollLeft,
                    drawText,
                    drawBorder,
                    key)
            // The range includes start plus colSpan, so for merColSt 2 and colSpan 1 columns 2 and
            // 3 are checked for a filter in the first row; a null sheetGridMeta counts as no
            // filter.
            for (mergedCol in merColSt..(merColSt + merColCount)) {
                val filterApplied = sheetGridMeta?.isFilterApplied(merRowSt, mergedCol) ?: false
                if (filterApplied) {
                    val align = getAlign(merRowSt, mergedCol)
                    computeMergePointsWithFilterInput.index = mergedCol
                    computeMergePointsWithFilterInput.row = merRowSt
                    computeMergePointsWithFilterInput.scrollLeft = scrollLeft
                    computeMergePointsWithFilterInput.scrollRight = scrollRight
                    computeMergePointsWithFilterInput.scrollTop = scrollTop
                    val output = computeMergePointsWithFilterUseCase.computeMergePointsWithFilter(computeMergePointsWithFilterInput)
                    val paintLeftPoint = output.leftPoint
                    val paintTopPoint = output.topPoint
                    val paintRightPoint = output.rightPoint
                    val paintBottomPoint = output.bottomPoint
                    paintCellComponent.applyFilter(canvas,
                            paintLeftPoint,
                            paintTopPoint,
                            paintRightPoint,
                            paintBottomPoint,
                            merRowSt,
                            mergedCol,
                            align, filterApplied, drawGridComponent)
                }
            }
        }
    }

    /**
     * Unboxes the collected coordinates for Canvas.drawLines. Every element must be a Float, any
     * other type throws ClassCastException, and an empty list gives an empty array.
     */
    private fun convertArrayListToArray(gridLineArray: ArrayList<Any>): FloatArray {
        val floatArray = FloatArray(gridLineArray.count())
        var i = 0
        for (element in gridLineArray) {
            floatArray[i++] = element as Float
        }
        return floatArray
    }

    /**
     * Strokes the lines collected while painting, after all cells so backgrounds cannot cover
     * them: grid lines first, then solid borders, then dashed borders on top. Entries without a
     * paint are skipped, and the border info is cleared at the end.
     */
    private fun drawBorderLines() {
        var bottomPoint = 0f
        var topPoint = 0f
        var leftPoint = 0f
        var rightPoint = 0f
        // Canvas.drawLines reads four floats per segment, so the grid list must hold whole x0, y0,
        // x1, y1 groups; grid lines are skipped when the sheet hides them.
        if (gridMetaData.isGridLineVisible()) {
            if (paintCellComponent.gridLineArray.count() > 0) {
                canvas.drawLines(convertArrayListToArray(paintCellComponent.gridLineArray), gridLinePaintStroke)
            }
        }
        for (info in paintCellComponent.borderLineArray) {
            info as CellInfo
            val paint = info.paint
            bottomPoint = info.bottomPoint
            topPoint = info.topPoint
            leftPoint = info.leftPoint
            rightPoint = info.rightPoint
            if(paint != null){
                drawGridComponent.drawBorderLine(canvas,
                        leftPoint,
                        topPoint,
                        rightPoint,
                        bottomPoint,
                        paint)
            }
        }

        // Each dashed line is drawn with a new empty Path.
        for (info in paintCellComponent.dashedBorderLineArray) {
            info as CellInfo
            val paint = info.paint
            bottomPoint = info.bottomPoint
            topPoint = info.topPoint
            leftPoint = info.leftPoint
            rightPoint = info.rightPoint
            if(paint != null) {
                drawGridComponent.drawDashedBorderLine(canvas,
                        Path(),
                        leftPoint,
                        topPoint,
                        rightPoint,
                        bottomPoint,
                        paint)
            }
        }
        paintCellComponent.clearBorderInfo()
    }

    /**
     * Alignment of a cell, used to place its filter button; missing content or a null alignment
     * falls back to TOP_LEFT_ALIGN.
     */
    private fun getAlign(row: Int, col: Int): String {
        val cellContent = gridMetaData.getCellContent(row, col)
        val align: String?
        if (cellContent == null) {
            align = ZGridConstants.TOP_LEFT_ALIGN
        } else {
            align = cellContent.getAlign() ?: ZGridConstants.TOP_LEFT_ALIGN
        }
        return align
    }

    /**
     * Looks up the merged range containing a cell; a null sheetGridMeta or an empty result both
     * mean the cell is not merged and give null.
     */
    private fun getMergeCell(merRowSt: Int, merColSt: Int): GRange<Any>? {
        val mergeCell: IntArray  = sheetGridMeta?.getMergeCell(merRowSt, merColSt) ?: intArrayOf()
        if (mergeCell.isNotEmpty()) {
            return GridViewUtils.getGRange(mergeCell)
        } else
            return null
    }

    /**
     * Does nothing when there is no cache.
     */
    private fun updateBitmapCache(key: String, tileInfo: TileInfo) {
        mMemoryCache?.put(key, tileInfo)
    }

    /**
     * Renders the current tile and stores it in the cache unless the thread was interrupted while
     * drawing, so a partly drawn tile is not cached; a null TileInfo is not stored either.
     */
    internal fun calcBitmapData() {
        val calcBitmapData = calcBitmap()
        if (isInterruptedFlag.not()) {
            calcBitmapData.second?.let {
                updateBitmapCache(calcBitmapData.first, it)
            }
        }
    }

    /**
     * Draws every visible cell of rows rowStartPaint to rowEndPaint and columns colStartPaint to
     * colEndPaint, inclusive, left to right, placing each by subtracting the tile's scroll offsets
     * from its scaled sheet coordinates. Merged cells go to calcMergeCellAreaPoints and others are
     * painted directly. canvas must already be set, since DrawText is built with it here.
     */
    internal fun calcCellsRect(rowStartPaint: Int, rowEndPaint: Int, colStartPaint: Int, colEndPaint: Int, scrollTop: Float, scrollLeft: Float, forRange: Boolean) {
        drawGridComponent = DrawGridComponent(context)
        drawText = DrawText(this, canvas, gridMetaData, sheetGridMeta, drawGridComponent)
        drawBorder = DrawBorder(context, gridMetaData, this)
        var stRow = rowStartPaint
        // multiplyFactor is applied before the offset is subtracted; if the scaled row top is 1030
        // and scrollTop is 1024, rowTop is 6.
        var rowTop = multiplyFactor(gridMetaData.getRowTop(stRow)) - scrollTop
        if (stRow <= rowEndPaint) {
            do {
                // Clears DrawText's bounds for each row, so a value left by the previous row
                // cannot make skipRightBorder skip a border in this row.
                drawText.coLeftPoint = -1f
                drawText.coRightPoint = -1f
                val rowBottom = rowTop + multiplyFactor(gridMetaData.getRowHeight(stRow))
                // Checked once per row; on interrupt the flag is set and the loop stops, but the
                // lines already collected are still drawn below.
                if (Thread.currentThread().isInterrupted) {
                    isInterruptedFlag = true
                    break
                }
                // Rows whose height comes out zero or negative are not painted, and rowTop
                // advances by that height.
                if (rowBottom - rowTop > 0) {
                    var stCol = colStartPaint
                    // Columns start at colStartPaint's left edge and each right edge becomes the
                    // next left, so columns skipped by the jump below add no width.
                    val colStLeft = multiplyFactor(gridMetaData.getColLeft(stCol)) - scrollLeft
                    var colLeft = colStLeft
                    while(stCol <= colEndPaint) {
                        val colRight = colLeft + multiplyFactor(gridMetaData.getColWidth(stCol))
                        if (colRight - colLeft > 0) {
                            getMergeCell(stRow, stCol)?.let {
                                calcMergeCellAreaPoints(it, colLeft, colRight, rowTop, rowBottom, stRow, stCol, scrollTop, scrollLeft, colEndPaint, forRange)
                            } ?: run {
                                paintCellComponent.paintCellComponent(drawGridComponent,
                                        canvas,
                                        colLeft,
                                        colRight,
                                        rowTop,
                                        rowBottom,
                                        stRow,
                                        stCol,
                                        false,
                                        colEndPaint,
                                        scrollTop,
                                        scrollLeft,
                                        drawText,
                                        drawBorder,
                                        key
                                )
                            }
                        }
                        colLeft = colRight
                        // A result of -1 from getNextVisibleColumn ends this row's column walk, as
                        // there is no later visible column.
                        if (sheetGridMeta?.getNextVisibleColumn(stCol) == -1) {
                            break
                        }
                        // skip hidden columns
                        stCol = sheetGridMeta?.getNextVisibleColumn(stCol)?.minus(1) ?: stCol
                        stCol++
                    }
                }
                rowTop = rowBottom
                // Stops once past the sheet's row count even if rowEndPaint is larger.
                if (stRow > gridMetaData.rowCount) {
                    break
                }
                // rowEndPaint is inclusive: the loop ends right after that row is drawn.
                if (stRow == rowEndPaint)
                    break
                else
                    stRow++
            } while (1 == 1)
        }
        // Lines are stroked after the loop, including after an interrupt, and then the tile's key
        // leaves the running-threads set that calcMultipleBitmapData added it to.
        drawBorderLines()
        mMemoryCache?.removeFromRunningThreadsCache("$bmRow:$bmCol:$paneArea")
    }

    /**
     * Right-to-left twin of calcCellsRect. The third argument is the lowest column, received as
     * colEndPaint, and the fourth the highest, received as colStartPaint; columns are walked from
     * highest down, and each column's x is mirrored within the tile so lower columns sit further
     * right.
     */
    internal fun calcCellsRectRtl(rowStartPaint: Int, rowEndPaint: Int, colEndPaint: Int, colStartPaint: Int, scrollTop: Float, scrollLeft: Float, forRange: Boolean) {
        drawGridComponent = DrawGridComponent(context)
        drawText = DrawText(this, canvas, gridMetaData, sheetGridMeta, drawGridComponent)
        drawBorder = DrawBorder(context, gridMetaData, this)
        var stRow = rowStartPaint
        var rowTop = multiplyFactor(gridMetaData.getRowTop(stRow)) - scrollTop
        if (stRow <= rowEndPaint) {
            do {
                drawText.coLeftPoint = -1f
                drawText.coRightPoint = -1f
                val rowBottom = rowTop + multiplyFactor(gridMetaData.getRowHeight(stRow))
                if (Thread.currentThread().isInterrupted) {
                    isInterruptedFlag = true
                    break
                }
                if (rowBottom - rowTop > 0) {
                    var stCol = colStartPaint
                    val scrollRight = scrollLeft + ZGridConstants.PANESIZE
                    // Mirrors the column's right edge: with scrollLeft 0 and a column at left 0
                    // with width 100, this gives pane size minus 100, so that column ends at the
                    // tile's right edge.
                    val colLeftStart = scrollRight - (multiplyFactor(gridMetaData.getColLeft(stCol)) + multiplyFactor(gridMetaData.getColWidth(stCol)))
                    var colRight = colLeftStart
                    while (stCol >= colEndPaint) {
                        // colRight holds the smaller x and colLeft the larger, so they are passed
                        // below in ascending x order as left and right points.
                        val colLeft = colRight + multiplyFactor(gridMetaData.getColWidth(stCol))
                        if (colLeft - colRight > 0) {
                            getMergeCell(stRow, stCol)?.let {
                                calcMergeCellAreaPoints(it, colRight, colLeft, rowTop, rowBottom, stRow, stCol, scrollTop, scrollLeft, colEndPaint, forRange)
                            } ?: run {
                                paintCellComponent.paintCellComponent(drawGridComponent,
                                        canvas,
                                        colRight,
                                        colLeft,
                                        rowTop,
                                        rowBottom,
                                        stRow,
                                        stCol,
                                        false,
                                        colEndPaint,
                                        scrollTop,
                                        scrollLeft,
                                        drawText,
                                        drawBorder,
                                        key
                                )
                            }
                        }
                        colRight = colLeft
                        // A result of -1 from getPrevVisibleColumn ends the walk, as there is no
                        // earlier visible column.
                        if (sheetGridMeta?.getPrevVisibleColumn(stCol) == -1) {
                           break
                        }
                        // skip hidden columns
                        stCol = sheetGridMeta?.getPrevVisibleColumn(stCol)?.plus(1) ?: stCol
                        stCol--
                    }
                }
                rowTop = rowBottom
                if (stRow > gridMetaData.rowCount) {
                    break
                }
                if (stRow == rowEndPaint)
                    break
                else
                    stRow++
            } while (1 == 1)
        }
        drawBorderLines()
        mMemoryCache?.removeFromRunningThreadsCache("$bmRow:$bmCol:$paneArea")
    }

    /**
     * Renders each tile in the tile-position range that is not cached or is cached without data.
     * For each one it reuses or creates a TileInfo, computes the tile's cell bounds, records
     * whether data exists, and renders only when bitmap data is available and the key is not
     * already being rendered.
     */
    internal fun calcMultipleBitmapData() {
        var curBmSt = rangeStartRow
        var curBmEnd = rangeEndRow
        // These loop variables shadow the bmRow and bmCol fields, which is why the fields are
        // assigned through this below.
        for (bmRow in curBmSt..curBmEnd) {
            for (bmCol in rangeStartCol..rangeEndCol) {
                key.delete()
                key.append(bmRow, ":", bmCol, ":", paneArea)
                val calcBitmap = mMemoryCache?.get(key.toString())
                // A cached tile that has data is left alone; one marked without data is redrawn
                // into the same TileInfo.
                if (calcBitmap == null || calcBitmap.isDataAvailable == false) {
                    val tile = calcBitmap ?: TileInfo()
                    tileInfo = tile
                    this.bmRow = bmRow
                    this.bmCol = bmCol
                    computeStartEndPointsInput.col = bmCol
                    computeStartEndPointsInput.row = bmRow
                    val output = computeStartEndPointsUseCase.computeStartEndPoints(computeStartEndPointsInput)
                    curRowSt = output.curRowSt
                    curRowEnd = output.curRowEnd
                    curColSt = output.curColSt
                    curColEnd = output.curColEnd
                    // With no sheetGridMeta the availability code defaults to 1; GridViewUtils
                    // interprets the code both for the tile flag and for the render decision.
                    val dataAvailability = sheetGridMeta?.getDataAvailability(curRowSt, curColSt, curRowEnd, curColEnd) ?: 1
                    tile.isDataAvailable = GridViewUtils.isTileDataAvailable(dataAvailability)
                    if (GridViewUtils.isBitmapDataAvailable(dataAvailability)) {
                        // The key is marked running before rendering and calcCellsRect removes it
                        // when done, so another caller checking the same key skips it meanwhile.
                        if (mMemoryCache?.isThreadRunning(key.toString()) == false) {
                            mMemoryCache?.addToRunningThreadsCache(key.toString())
                            calcBitmapData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Inclusive test of a column against the current tile's column bounds.
     */
    internal fun colExistInCurrentBitmap(mergeColSt: Int): Boolean {
        return mergeColSt >= curColSt && mergeColSt <= curColEnd
    }

    /**
     * Renders the current tile and returns its key and TileInfo without touching the cache, or
     * null if interrupted; every read renders again.
     */
    internal val calcBitmapData: Pair<String, TileInfo?>?
        get() {
            val calcBitmapData = calcBitmap()
            if(isInterruptedFlag.not()){
                return calcBitmapData
            }else{
                return null
            }
        }

    /**
     * True only when both edit coordinates are set and equal the given cell.
     */
    internal fun isEditCellRange(row: Int, col: Int): Boolean {
        return editStartCol != null && editStartRow != null && editStartRow == row && editStartCol == col
    }

    /**
     * Delegates to RedrawPane with the cache, passing true; does nothing if no cache is set.
     */
    internal fun redrawBitmap(row: Int, col: Int) {
        mMemoryCache?.let { redrawPane.redrawBitmap(row, col, true, it) }
    }

    /**
     * Range constructor for calcMultipleBitmapData: takes a range of tile positions and leaves the
     * tile's cell bounds and tileInfo to be set per tile.
     */
    constructor(context: Context,
                rangeStartRow: Int,
                rangeEndRow: Int,
                rangeStartCol: Int,
                rangeEndCol: Int,
                paneArea: String,
                gridMetaData: GridMetaData,
                sheetGridMeta: SheetGridMeta?,
                mMemoryCache: BitmapCache?,
                redrawList: ArrayList<Pair<Int, Int>>,
                editStartRow: Int?,
                editStartCol: Int?,
                redrawPane: RedrawPane) {
        this.context = context
        this.gridMetaData = gridMetaData
        this.rangeStartRow = rangeStartRow
        this.rangeEndRow = rangeEndRow
        this.rangeStartCol = rangeStartCol
        this.rangeEndCol = rangeEndCol
        this.paneArea = paneArea
        this.sheetGridMeta = sheetGridMeta
        this.mMemoryCache = mMemoryCache
        this.redrawList = redrawList
        this.editStartRow = editStartRow
        this.editStartCol = editStartCol
        this.redrawPane = redrawPane
        // Grid line stroke of width 1.5 using the divider color from resources.
        gridLinePaintStroke.setStrokePaint(1.5f, ContextCompat.getColor(context, R.color.long_header_divider), true)
        paintCellComponent = PaintCellComponent(gridMetaData, sheetGridMeta, context)
    }

    /**
     * Single-tile constructor: receives the tile's cell bounds, position and TileInfo directly,
     * for use with calcBitmapData or the calcBitmapData property.
     */
    constructor(context: Context,
                rowSt: Int,
                rowEnd: Int,
                colSt: Int,
                colEnd: Int,
                bmRow: Int,
                bmCol: Int,
                paneArea: String,
                tileInfo: TileInfo,
                gridMetaData: GridMetaData,
                sheetGridMeta: SheetGridMeta?,
                mMemoryCache: BitmapCache?,
                redrawList: ArrayList<Pair<Int, Int>>,
                editStartRow: Int?,
                editStartCol: Int?,
                redrawPane: RedrawPane) {
        this.context = context
        this.curRowSt = rowSt
        this.curRowEnd = rowEnd
        this.curColSt = colSt
        this.curColEnd = colEnd
        this.bmRow = bmRow
        this.bmCol = bmCol
        this.paneArea = paneArea
        this.tileInfo = tileInfo
        this.gridMetaData = gridMetaData
        this.sheetGridMeta = sheetGridMeta
        this.mMemoryCache = mMemoryCache
        this.redrawList = redrawList
        this.editStartRow = editStartRow
        this.editStartCol = editStartCol
        this.redrawPane = redrawPane
        gridLinePaintStroke.setStrokePaint(1.5f, ContextCompat.getColor(context, R.color.long_header_divider), true)
        paintCellComponent = PaintCellComponent(gridMetaData, sheetGridMeta, context)
    }

    /**
     * Proxies DrawText's right point; reading it before calcCellsRect has created drawText throws,
     * since drawText is lateinit.
     */
    private var cellOverlayRightPoint: Float
        get() =  drawText.coRightPoint
        set(value) {
            drawText.coRightPoint = value
        }

    /**
     * Returns true when DrawText holds a right point and rightPoint lies left of it; otherwise
     * clears the point and returns false. Example: with the point at 300, rightPoint 200 gives
     * true, while rightPoint 300 resets it to -1 and gives false.
     */
    internal fun skipRightBorder(rightPoint: Float) : Boolean {
        if ((cellOverlayRightPoint == -1f) || (rightPoint >= cellOverlayRightPoint)) {
            cellOverlayRightPoint = -1f
            return false
        }
        return true
    }

    /**
     * Runs together with the property initializers before either constructor's body, so the white
     * paint is ready for every instance.
     */
    init {
        whitePaint.setFillPaint(android.graphics.Color.WHITE, false)
    }
}
