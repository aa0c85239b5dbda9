/*
 * Paints the spreadsheet grid's frame and panes for left-to-right layouts, and passes
 * right-to-left layouts whole to ClipGridLayoutRtl. Each call first fills the cell area and the
 * two header strips with background colours and draws the header dividers. It then reads the
 * freeze state and cuts the area past the headers into one, two or four panes. Each header strip
 * and pane goes to a DrawClipGridLayout with its own bounds, its zoom-scaled scroll offset and its
 * row or column range. Panes and dividers are drawn before the selection box, and the lock overlay
 * is drawn last, so later layers sit on top.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.grid.controller.GridDataController
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import com.zoho.grid.android.zgridview.utils.setFillPaint
import com.zoho.grid.android.zgridview.utils.setStrokePaint
import com.zoho.grid.android.zgridview.view.CanvasCellView

/**
 * Holds the paints and helper drawers for one CanvasCellView. clipRectLayout is the only entry
 * point, and it is meant to be called from that view's draw pass with the view's Canvas.
 */
internal class ClipGridLayout(private val context: Context,
                              private val canvasCellView: CanvasCellView,
                              private var gridViewController: GridViewController) {


    /**
     * Built on the first left-to-right call to clipRectLayout, using the GridDataController passed
     * in that call, and reused on every later call.
     */
    private var drawClipGridLayout: DrawClipGridLayout? = null
    private var gridDataController: GridDataController? = null

    /**
     * Fill paint for the column and row header strips, set to the header background colour in
     * init.
     */
    private val paintRect = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Stroke paint for the header divider lines; its width and colour are set in init and set
     * again on each draw.
     */
    private val gridLinePaintStroke = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fill paint for the cell area right of the row header and below the column header, painted
     * before any pane so that unfilled parts show this grey.
     */
    private val gridRect = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Used both as the divider stroke width and as the inset that pulls each divider inside the
     * edge it marks.
     */
    private val dividerStroke = 1.5f
    private val headerDividerColor = ContextCompat.getColor(context, R.color.header_divider)

    /**
     * Made only when first needed and shared with DrawClipGridLayout, which receives it on
     * creation, and with the lock overlay at the end of clipRectLayout.
     */
    private val drawGridComponent by lazy {
        DrawGridComponent(context)
    }
    /**
     * Made only if the controller reports right-to-left, so left-to-right use never builds it.
     */
    private val clipGridLayoutRtl by lazy {
        ClipGridLayoutRtl(context, canvasCellView, gridViewController)
    }
    init {
        setStrokePaint(gridLinePaintStroke, 1.5f, headerDividerColor, true)
        setFillPaint(paintRect, ContextCompat.getColor(context, R.color.header_bg_color), true)
        setFillPaint(gridRect, ContextCompat.getColor(context, R.color.grey_area_bg_color), true)
    }

    /*
    *layout clipping and drawing for various freeze cases
    */
    @SuppressLint("SuspiciousIndentation")
    internal fun clipRectLayout(canvas: Canvas, gridDataController: GridDataController) {
        // In right-to-left mode the whole draw is delegated, and none of this class's paints or
        // fields are touched.
        if(gridViewController.isRtl) {
            clipGridLayoutRtl.clipRectLayout(canvas, gridDataController)
        }
        else {
            this.gridDataController = gridDataController
            // The null check makes DrawClipGridLayout a one-time build, so later calls with a
            // different gridDataController still draw through the instance built on the first
            // call.
            if (drawClipGridLayout == null)
                drawClipGridLayout = DrawClipGridLayout(
                        context,
                        canvasCellView,
                        gridViewController,
                        gridDataController,
                        drawGridComponent
                )
            val rowHeaderWidth = gridViewController.getRowHeaderWidth()
            val colHeaderHeight = gridViewController.getColHeaderHeight()
            val width = canvasCellView.width
            val height = canvasCellView.height
            // The cell area starts after the headers; with a row header 40 wide, a column header
            // 30 high and a 1080 by 1920 view, this rectangle is (40, 30, 1080, 1920).
            val rightBottomRectLeft = rowHeaderWidth
            val rightBottomRectTop = colHeaderHeight
            val rightBottomRectRight = width.toFloat()
            val rightBottomRectBottom = height.toFloat()
            // Size of the frozen column band and the frozen row band, used below to offset panes
            // and headers past the frozen part.
            val freezeColWt = gridViewController.getFreezeColWt()
            val freezeRowHt = gridViewController.getFreezeRowHt()
            val viewportBoundaries = gridViewController.gridManager.viewportBoundaries
            // Viewport scroll values are scaled by the current zoom through
            // GridViewUtils.multiplyFactor before use as pixel offsets for the unfrozen pane.
            val horizontalScroll = GridViewUtils.multiplyFactor(
                    viewportBoundaries.horizontalScroll,
                    gridViewController.getZoom()
            )
            val verticalScroll = GridViewUtils.multiplyFactor(
                    viewportBoundaries.verticalScroll,
                    gridViewController.getZoom()
            )
            // Visible row and column range of the scrolling pane; frozen bands read their own
            // ranges from viewportBoundaries in their branches.
            val startRow = viewportBoundaries.startRow
            val endRow = viewportBoundaries.endRow
            val startCol = viewportBoundaries.startCol
            val endCol = viewportBoundaries.endCol
            val freezeCellsInfo = gridViewController.gridManager.freezeCellsInfo


            // The grey cell area is painted first, then the top header strip across the full
            // width, then the left strip over the full height, so the top-left corner ends up in
            // the header colour.
            canvas.drawRect(
                    rightBottomRectLeft,
                    rightBottomRectTop,
                    rightBottomRectRight,
                    rightBottomRectBottom,
                    gridRect
            )
            canvas.drawRect(
                    0f,
                    0f,
                    rightBottomRectRight,
                    rightBottomRectTop,
                    paintRect
            )
            canvas.drawRect(
                    0f,
                    0f,
                    rightBottomRectLeft,
                    rightBottomRectBottom,
                    paintRect
            )
            // Reapplies the stroke settings with the final flag false on every draw, while init
            // used true.
            setStrokePaint(gridLinePaintStroke, dividerStroke, headerDividerColor, false)
            canvas.save()
            // Horizontal divider sits dividerStroke above the bottom of the column header, for
            // example at y 28.5 when the header is 30 high, so it stays inside the header strip.
            canvas.drawLine(
                    0f,
                    colHeaderHeight - dividerStroke,
                    canvasCellView.width.toFloat(),
                    colHeaderHeight - dividerStroke,
                    gridLinePaintStroke
            )
            canvas.restore()
            canvas.save()
            // Vertical divider sits dividerStroke left of the row header's right edge, for example
            // at x 38.5 when the row header is 40 wide.
            canvas.drawLine(
                    rowHeaderWidth - dividerStroke,
                    0f,
                    rowHeaderWidth - dividerStroke,
                    canvasCellView.height.toFloat(),
                    gridLinePaintStroke
            )
            canvas.restore()

            /*
                    *none of the cells are frozen ,hence
                    *header scroll y is vertical scrolling
                    *header scroll x is horizontal scrolling
                    * We have the x value of scrolling and the colum number(startCol) related to that weDraw from there
                    * We have y value of scrolling and the row number (startRow) related to that . we
                    * draw from there
                    */
            when {
                // The branches compare freezedPane to 0 and to three ZGridConstants values; if
                // freezeCellsInfo is null or holds any other value, no branch runs and only the
                // backgrounds, dividers and any lock overlay are drawn. Here nothing is frozen, so
                // one pane 0 fills the whole cell area with the main scroll offsets and the row
                // and column range from viewportBoundaries.
                freezeCellsInfo?.freezedPane == 0 -> {
                    drawClipGridLayout?.drawSelectedHeaderPaint(
                            canvas, rowHeaderWidth,
                            colHeaderHeight
                    )
                    drawClipGridLayout?.clipAllSheetImgRect(
                            canvas,
                            rowHeaderWidth.toInt(),
                            colHeaderHeight,
                            gridViewController.getZoom(),
                            0
                    )

                    drawClipGridLayout?.clipRowHeader(
                            canvas, 0F, rightBottomRectTop, canvasCellView.height.toFloat(),
                            verticalScroll, gridDataController.computeHeaders.paneHeaderInfo,
                            startRow, endRow
                    )
                    drawClipGridLayout?.clipColHeader(
                            canvas, rightBottomRectLeft, 0F, canvasCellView.width.toFloat(),
                            horizontalScroll, gridDataController.computeHeaders.paneHeaderInfo,
                            startCol, endCol, (freezeCellsInfo?.freezedPane)!!
                    )
                    drawClipGridLayout?.clipGridPane(
                            canvas, rightBottomRectLeft, rightBottomRectTop,
                            rightBottomRectRight, rightBottomRectBottom
                            ,verticalScroll, horizontalScroll, ZGridConstants.PANE_0
                    )

                    //draw sel box
                    drawClipGridLayout?.showSelectionBox(canvas,
                            rowHeaderWidth, colHeaderHeight)
                }

                /*
                * All rows are freezed
                */
                freezeCellsInfo?.freezedPane == ZGridConstants.ROW_FREEZED -> {
                    // Frozen rows take a band freezeRowHt high just under the column header, with
                    // their own row range and vertical scroll, while the rows below use the main
                    // ones.
                    val freezeRowStart = viewportBoundaries.freezeStartRow
                    val freezeRowEnd = viewportBoundaries.freezeendRow
                    // The frozen band scrolls vertically by its own offset, while pane 1 below is
                    // given the main horizontal scroll, so frozen rows still move sideways with
                    // the rest of the sheet.
                    val freezeVerticalScroll = GridViewUtils.multiplyFactor(
                            viewportBoundaries.verticalFreezeScroll,
                            gridViewController.getZoom()
                    )

                    /*sel header paint*/
                    drawClipGridLayout?.drawSelectedHeaderPaint(
                            canvas, rowHeaderWidth,
                            colHeaderHeight
                    )

                    /*sel image*/
                    drawClipGridLayout?.clipAllSheetImgRect(
                            canvas,
                            rowHeaderWidth.toInt(),
                            colHeaderHeight,
                            gridViewController.getZoom(),
                            0
                    )

                    /*freeze row header*/
                    drawClipGridLayout?.clipRowHeader(
                            canvas, 0F, rightBottomRectTop, rightBottomRectTop + freezeRowHt,
                            freezeVerticalScroll, gridDataController.getPaneFreezeHeaderInfo(),
                            freezeRowStart, freezeRowEnd
                    )

                    /*pane 0 row header*/
                    drawClipGridLayout?.clipRowHeader(
                            canvas, 0F, rightBottomRectTop + freezeRowHt, canvasCellView.height.toFloat(),
                            verticalScroll, gridDataController.computeHeaders.paneHeaderInfo,
                            startRow, endRow
                    )

                    /*pane 0 col header*/
                    drawClipGridLayout?.clipColHeader(
                            canvas, rightBottomRectLeft + freezeColWt, 0F, canvasCellView.width.toFloat(),
                            horizontalScroll, gridDataController.computeHeaders.paneHeaderInfo,
                            startCol, endCol, (freezeCellsInfo?.freezedPane)!!
                    )
                    /*pane 1 */
                    drawClipGridLayout?.clipGridPane(
                            canvas, rightBottomRectLeft, rightBottomRectTop,
                            canvasCellView.width.toFloat(), rightBottomRectTop + freezeRowHt
                            ,freezeVerticalScroll, horizontalScroll, ZGridConstants.PANE_1
                    )
                    /*pane 0 */
                    drawClipGridLayout?.clipGridPane(
                            canvas, rightBottomRectLeft + freezeColWt, rightBottomRectTop + freezeRowHt,
                            canvasCellView.width.toFloat(), rightBottomRectBottom
                            ,verticalScroll, horizontalScroll, ZGridConstants.PANE_0
                    )
                    /*freeze divider line*/
                    drawClipGridLayout?.clipFreezeDivider(
                            canvas, 0F, rightBottomRectTop + freezeRowHt - dividerStroke,
                            canvasCellView.width.toFloat(), rightBottomRectTop + freezeRowHt - dividerStroke
                    )
                    /*sel box*/
                    drawClipGridLayout?.showSelectionBox(canvas,
                            rowHeaderWidth, colHeaderHeight)

                }
                /*
                * All columns are frozen
                */
                freezeCellsInfo?.freezedPane == ZGridConstants.COLUMN_FREEZED -> {

                    // Frozen columns take a band freezeColWt wide just right of the row header,
                    // with their own column range and horizontal scroll; pane 1 is that band over
                    // the full height, using the main vertical scroll so it moves up and down with
                    // the rest.
                    val freezeColStart = viewportBoundaries.freezestartCol
                    val freezeColEnd = viewportBoundaries.freezeendCol
                    // Column header and pane 1 of the frozen band are drawn with this offset,
                    // while pane 0 to its right keeps the main horizontal scroll.
                    val freezeHorizontalScroll = GridViewUtils.multiplyFactor(
                            viewportBoundaries.horizontalFreezeScroll,
                            gridViewController.getZoom()
                    )

                    /*sel header paint*/
                    drawClipGridLayout?.drawSelectedHeaderPaint(
                            canvas, rowHeaderWidth,
                            colHeaderHeight
                    )

                    /*sel image*/
                    drawClipGridLayout?.clipAllSheetImgRect(
                            canvas,
                            rowHeaderWidth.toInt(),
                            colHeaderHeight,
                            gridViewController.getZoom(),
                            0
                    )
                    /*pane 0 row header*/
                    drawClipGridLayout?.clipRowHeader(
                            canvas, 0f, rightBottomRectTop + freezeRowHt, canvasCellView.height.toFloat(),
                            verticalScroll,
                            gridDataController.computeHeaders.paneHeaderInfo,
                            startRow, endRow
                    )

                    /*freeze col header*/
                    drawClipGridLayout?.clipColHeader(
                            canvas, rowHeaderWidth, 0F, rowHeaderWidth + freezeColWt,
                            freezeHorizontalScroll, gridDataController.getPaneFreezeHeaderInfo(),
                            freezeColStart, freezeColEnd, (freezeCellsInfo?.freezedPane)!!
                    )
                    /*pane 0 col header*/
                    drawClipGridLayout?.clipColHeader(
                            canvas, rightBottomRectLeft + freezeColWt, 0F, canvasCellView.width.toFloat(),
                            horizontalScroll,
                            gridDataController.computeHeaders.paneHeaderInfo,
                            startCol, endCol, (freezeCellsInfo?.freezedPane)!!
                    )
                    /*pane 1 */
                    drawClipGridLayout?.clipGridPane(
                            canvas, rowHeaderWidth, rightBottomRectTop,
                            rowHeaderWidth + freezeColWt, rightBottomRectBottom
                            , verticalScroll, freezeHorizontalScroll, ZGridConstants.PANE_1
                    )
                    /*pane 0 */
                    drawClipGridLayout?.clipGridPane(
                            canvas, rowHeaderWidth + freezeColWt, rightBottomRectTop + freezeRowHt,
                            canvasCellView.width.toFloat(), rightBottomRectBottom
                            ,verticalScroll, horizontalScroll, ZGridConstants.PANE_0
                    )
                    /*freeze divider line*/
                    drawClipGridLayout?.clipFreezeDivider(
                            canvas, rowHeaderWidth + freezeColWt - dividerStroke, 0F,
                            rowHeaderWidth + freezeColWt - dividerStroke, rightBottomRectBottom
                    )
                    /*sel box*/
                    drawClipGridLayout?.showSelectionBox(canvas,
                            rowHeaderWidth, colHeaderHeight)
                }
                /*
                * bot row and col freezed
                */
                freezeCellsInfo?.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED -> {
                    // With both frozen, the cell area splits into four panes. With a row header
                    // 40, column header 30, freezeColWt 100, freezeRowHt 60 and a 1080 by 1920
                    // view, pane 1 is (40, 30, 140, 90), pane 2 is (140, 30, 1080, 90), pane 3 is
                    // (40, 90, 140, 1920) and pane 0 is (140, 90, 1080, 1920).
                    val freezeRowStart = viewportBoundaries.freezeStartRow
                    val freezeRowEnd = viewportBoundaries.freezeendRow
                    val freezeColStart = viewportBoundaries.freezestartCol
                    val freezeColEnd = viewportBoundaries.freezeendCol
                    // Both frozen scrolls are needed here: pane 1 uses both, pane 2 uses the
                    // frozen vertical one with the main horizontal one, and pane 3 uses the main
                    // vertical one with the frozen horizontal one.
                    val freezeHorizontalScroll = GridViewUtils.multiplyFactor(
                            viewportBoundaries.horizontalFreezeScroll,
                            gridViewController.getZoom()
                    )
                    val freezeVerticalScroll = GridViewUtils.multiplyFactor(
                            viewportBoundaries.verticalFreezeScroll,
                            gridViewController.getZoom()
                    )


                    /*sel header paint*/
                    drawClipGridLayout?.drawSelectedHeaderPaint(
                            canvas, rowHeaderWidth,
                            colHeaderHeight
                    )

                    /*sel image*/
                    drawClipGridLayout?.clipAllSheetImgRect(
                            canvas,
                            rowHeaderWidth.toInt(),
                            colHeaderHeight,
                            gridViewController.getZoom(),
                            0
                    )

                    /*freeze row header*/
                    drawClipGridLayout?.clipRowHeader(
                            canvas, 0f, rightBottomRectTop, rightBottomRectTop + freezeRowHt,
                            freezeVerticalScroll, gridDataController.getPaneFreezeHeaderInfo(),
                            freezeRowStart, freezeRowEnd
                    )

                    /*pane 0 row header*/
                    drawClipGridLayout?.clipRowHeader(
                            canvas, 0f, rightBottomRectTop + freezeRowHt, canvasCellView.height.toFloat(),
                            verticalScroll, gridDataController.computeHeaders.paneHeaderInfo,
                            startRow, endRow
                    )
                    /*freeze col header*/
                    drawClipGridLayout?.clipColHeader(
                            canvas, rowHeaderWidth, 0F, rowHeaderWidth + freezeColWt,
                            freezeHorizontalScroll, gridDataController.getPaneFreezeHeaderInfo(),
                            freezeColStart, freezeColEnd, (freezeCellsInfo?.freezedPane)!!
                    )
                    /*pane 0 col header*/
                    drawClipGridLayout?.clipColHeader(
                            canvas, rowHeaderWidth + freezeColWt, 0F, canvasCellView.width.toFloat(),
                            horizontalScroll,
                            gridDataController.computeHeaders.paneHeaderInfo,
                            startCol, endCol, (freezeCellsInfo?.freezedPane)!!
                    )
                    /*pane 1 */
                    drawClipGridLayout?.clipGridPane(
                            canvas, rowHeaderWidth, rightBottomRectTop, rowHeaderWidth + freezeColWt, rightBottomRectTop + freezeRowHt
                            ,freezeVerticalScroll, freezeHorizontalScroll, ZGridConstants.PANE_1
                    )
                    /*pane 2 */
                    drawClipGridLayout?.clipGridPane(
                            canvas, rowHeaderWidth + freezeColWt, rightBottomRectTop,
                            canvasCellView.width.toFloat(), freezeRowHt + rightBottomRectTop
                            ,freezeVerticalScroll, horizontalScroll, ZGridConstants.PANE_2
                    )
                    /*pane 3 */
                    drawClipGridLayout?.clipGridPane(
                            canvas, rowHeaderWidth, rightBottomRectTop + freezeRowHt, freezeColWt + rowHeaderWidth, rightBottomRectBottom
                            ,verticalScroll, freezeHorizontalScroll, ZGridConstants.PANE_3
                    )
                    /*pane 0 */
                    drawClipGridLayout?.clipGridPane(
                            canvas, rowHeaderWidth + freezeColWt, rightBottomRectTop + freezeRowHt,
                            canvasCellView.width.toFloat(), rightBottomRectBottom
                            , verticalScroll, horizontalScroll, ZGridConstants.PANE_0
                    )

                    /*freeze divider lines*/
                    drawClipGridLayout?.clipFreezeDivider(
                            canvas, rowHeaderWidth + freezeColWt - dividerStroke, 0F,
                            rowHeaderWidth + freezeColWt - dividerStroke, rightBottomRectBottom
                    )
                    // Second divider runs across the full width at the bottom of the frozen rows,
                    // for example at y 88.5 for a header 30 high and a frozen band 60 high; both
                    // dividers come after the panes so they are drawn over cell content.
                    drawClipGridLayout?.clipFreezeDivider(
                            canvas, 0F, rightBottomRectTop + freezeRowHt - dividerStroke,
                            canvasCellView.width.toFloat(), rightBottomRectTop + freezeRowHt - dividerStroke
                    )

                    /*sel box*/
                    drawClipGridLayout?.showSelectionBox(canvas,
                            rowHeaderWidth, colHeaderHeight)

                }
            }
            // Drawn after the selection box and every pane, so the lock overlay covers the whole
            // view size for any freeze state.
            if(gridViewController.isLocked())
                drawGridComponent.drawLockSheet(canvas, width, height)
        }
    }
}
