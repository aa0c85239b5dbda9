/*
 * Paints the sheet's frame and cell panes for a right-to-left layout, so the row header sits on
 * the right edge and columns run leftward from it. Each call of clipRectLayout first fills the
 * grey background, the header bands and the header separator lines directly with its own paints.
 * It then picks one of four freeze layouts from freezeCellsInfo.freezedPane and hands each header
 * segment, pane and freeze divider to DrawClipGridLayout, passing mirrored coordinates from the
 * viewport boundaries and zoom. The selection box is drawn after the panes in every layout, and
 * the lock overlay is drawn last of all.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid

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
 * Holds the paints and a lazily built DrawClipGridLayout between frames; gridViewController
 * supplies header sizes, freeze sizes, zoom, viewport boundaries and lock state.
 */
class ClipGridLayoutRtl(
    private val context: Context,
    private val canvasCellView: CanvasCellView,
    private var gridViewController: GridViewController
) {

    /**
     * Stays null until the first clipRectLayout call builds it; later calls reuse that instance
     * and do not rebuild it.
     */
    private var drawClipGridLayout: DrawClipGridLayout? = null
    /**
     * Overwritten on each clipRectLayout call; in this class it is only written, never read.
     */
    private var gridDataController: GridDataController? = null
    /**
     * Fill for the column and row header bands.
     */
    private val paintRect = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Stroke for the header separators; init sets it up with the flag true, and each frame
     * re-applies it with the flag false before the lines are drawn.
     */
    private val gridLinePaintStroke = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fill for the area outside the header bands.
     */
    private val gridRect = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Separator width in pixels, also used to pull lines back from the header edges and to place
     * freeze dividers.
     */
    private val dividerStroke = 1.5f
    private val headerDividerColor = ContextCompat.getColor(context, R.color.header_divider)
    /**
     * Built on first access, which at the latest is when DrawClipGridLayout is constructed with
     * it, and is then shared with it for the lock overlay.
     */
    private val drawGridComponent: DrawGridComponent by lazy { DrawGridComponent(context) }

    init {
        gridLinePaintStroke.setStrokePaint(dividerStroke, headerDividerColor, true)
        paintRect.setFillPaint(ContextCompat.getColor(context, R.color.header_bg_color), true)
        gridRect.setFillPaint(ContextCompat.getColor(context, R.color.grey_area_bg_color), true)
    }

    // Draws headers, grid panes and freeze dividers mirrored for a right-to-left layout
    internal fun clipRectLayout(canvas: Canvas, gridDataController: GridDataController) {

        // Kept before the drawer check, so it is current even on frames that reuse the existing
        // drawer.
        this.gridDataController = gridDataController

        // The drawer is built with the controller passed on this first call and is not rebuilt on
        // later calls.
        if (drawClipGridLayout == null) {
            drawClipGridLayout = DrawClipGridLayout(
                context,
                canvasCellView,
                gridViewController,
                gridDataController,
                drawGridComponent
            )
        }

        // These header and freeze sizes all come from gridViewController, so they are re-read each
        // frame and track zoom or freeze changes.
        val rowHeaderWidth = gridViewController.getRowHeaderWidth()
        val colHeaderHeight = gridViewController.getColHeaderHeight()
        val freezedColWidth = gridViewController.getFreezeColWt()
        val freezedRowHeight = gridViewController.getFreezeRowHt()
        val canvasWidth = canvasCellView.width
        val canvasHeight = canvasCellView.height
        // Fills the region left of the row header and below the column header. For example, with
        // width 1080, rowHeaderWidth 120 and colHeaderHeight 60 it spans x 0 to 960 and y 60 to
        // the bottom.
        canvas.drawRect(
            canvasWidth - rowHeaderWidth,
            colHeaderHeight,
            0f,
            canvasHeight.toFloat(),
            gridRect
        )
        // The column header band spans the full width, including the corner above the row header.
        canvas.drawRect(
            canvasWidth.toFloat(),
            0f,
            0f,
            colHeaderHeight,
            paintRect
        )// Right Column Header
        // The row header band runs the full height at the right edge, x 960 to 1080 in the
        // example, so it also covers the top-right corner.
        canvas.drawRect(
            canvasWidth.toFloat(),
            0f,
            canvasWidth - rowHeaderWidth,
            canvasHeight.toFloat(),
            paintRect
        )// Right Row Header
        // The flag set in init is switched to false here on every frame, before either separator
        // line is drawn.
        gridLinePaintStroke.setStrokePaint(dividerStroke, headerDividerColor, false)
        canvas.save()
        // Drawn one stroke width above the header's bottom edge, at y 58.5 when colHeaderHeight is
        // 60, so the line stays on the header side of the boundary.
        canvas.drawLine(
            0f,
            colHeaderHeight - dividerStroke,
            canvasCellView.width.toFloat(),
            colHeaderHeight - dividerStroke,
            gridLinePaintStroke
        ) // Column Header Separator
        canvas.restore()

        canvas.save()
        // Placed one stroke width left of the row header's inner edge, at x 958.5 in the example,
        // so it stays inside the grid side.
        canvas.drawLine(
            canvasWidth - rowHeaderWidth - dividerStroke,
            0f,
            canvasWidth - rowHeaderWidth - dividerStroke,
            canvasCellView.height.toFloat(),
            gridLinePaintStroke
        )// Row Header Separator
        canvas.restore()
        // Scroll offsets are put through GridViewUtils.multiplyFactor with the current zoom before
        // being passed to the drawer. The row and column ranges are used as given.
        val viewportBoundaries = gridViewController.gridManager.getViewportBoundaries()
        val horizontalScroll = GridViewUtils.multiplyFactor(viewportBoundaries.horizontalScroll,
            gridViewController.getZoom())
        val verticalScroll =  GridViewUtils.multiplyFactor(viewportBoundaries.verticalScroll,
            gridViewController.getZoom())
        val startRow = viewportBoundaries.startRow
        val endRow = viewportBoundaries.endRow
        val startCol = viewportBoundaries.startCol
        val endCol = viewportBoundaries.endCol

        // If this is null, or freezedPane matches none of the four cases below, no headers text,
        // panes or selection are drawn; only the background, separators and lock overlay appear.
        val freezeCellsInfo = gridViewController.gridManager.freezeCellsInfo

        // With no freeze, one pane and one segment for each header cover the whole grid.
        if (freezeCellsInfo != null && freezeCellsInfo.freezedPane == 0) { // No Freeze Pane
            // Every branch starts with the same two calls and ends with showSelectionBox, so the
            // selection is painted over the panes.
            drawClipGridLayout?.drawSelectedHeaderPaint(canvas, rowHeaderWidth, colHeaderHeight)
            // The last argument is Int arithmetic, and toInt truncates rowHeaderWidth, so 1080 -
            // 120.7 gives 960.
            drawClipGridLayout?.clipAllSheetImgRect(
                canvas,
                canvasCellView.width,
                colHeaderHeight,
                gridViewController.getZoom(),
                canvasCellView.width - rowHeaderWidth.toInt()
            )
            // The row header strip is anchored at the canvas's right edge and runs from below the
            // column header to the bottom, scrolled vertically.
            drawClipGridLayout?.clipRowHeader(
                canvas,
                canvasCellView.width.toFloat(),
                colHeaderHeight,
                canvasCellView.height.toFloat(),
                verticalScroll,
                gridDataController.computeHeaders.paneHeaderInfo,
                startRow,
                endRow
            )
            // The column header covers x 0 to width - rowHeaderWidth and is scrolled horizontally.
            drawClipGridLayout?.clipColHeader(
                canvas,
                0f,
                0f,
                canvasCellView.width - rowHeaderWidth,
                horizontalScroll,
                gridDataController.computeHeaders.paneHeaderInfo,
                startCol,
                endCol,
                freezeCellsInfo.freezedPane
            )
            // In every pane call the first x argument is the right edge and the third is the left
            // edge, mirroring the left-to-right order.
            drawClipGridLayout?.clipGridPane(
                canvas,
                canvasCellView.width - rowHeaderWidth,
                colHeaderHeight,
                0f,
                canvasCellView.height.toFloat(),
                verticalScroll,
                horizontalScroll,
                ZGridConstants.PANE_0
            )
            drawClipGridLayout?.showSelectionBox(canvas, rowHeaderWidth, colHeaderHeight)
        } else if (freezeCellsInfo != null && freezeCellsInfo.freezedPane == ZGridConstants.ROW_FREEZED) { // Horizontal Freeze
            val freezestartRow = viewportBoundaries.freezeStartRow
            val freezeendRow = viewportBoundaries.freezeendRow
            val verticalFreezeScroll =
                GridViewUtils.multiplyFactor(viewportBoundaries.verticalFreezeScroll,
                    gridViewController.getZoom())
            // The column header stays a single segment in this branch because no columns are
            // frozen.
            drawClipGridLayout?.drawSelectedHeaderPaint(canvas, rowHeaderWidth, colHeaderHeight)
            drawClipGridLayout?.clipAllSheetImgRect(
                canvas,
                canvasCellView.width,
                colHeaderHeight,
                gridViewController.getZoom(),
                canvasCellView.width - rowHeaderWidth.toInt()
            )
            // The frozen row segment uses the freeze scroll, the freeze row range and
            // getPaneFreezeHeaderInfo instead of the main pane's values.
            drawClipGridLayout?.clipRowHeader(
                canvas, canvasCellView.width.toFloat(),
                colHeaderHeight,
                colHeaderHeight + freezedRowHeight,
                verticalFreezeScroll,
                gridDataController.getPaneFreezeHeaderInfo(),
                freezestartRow,
                freezeendRow
            )
            drawClipGridLayout?.clipRowHeader(
                canvas, canvasCellView.width.toFloat(),
                colHeaderHeight + freezedRowHeight,
                canvasCellView.height.toFloat(),
                verticalScroll,
                gridDataController.computeHeaders.paneHeaderInfo,
                startRow,
                endRow
            )
            drawClipGridLayout?.clipColHeader(
                canvas,
                0f,
                0f,
                canvasCellView.width - rowHeaderWidth,
                horizontalScroll,
                gridDataController.computeHeaders.paneHeaderInfo,
                startCol,
                endCol,
                freezeCellsInfo.freezedPane
            )
            // PANE_1 is the frozen row band. It scrolls vertically by the freeze offset but
            // horizontally with the main scroll, so frozen rows still follow column scrolling.
            drawClipGridLayout?.clipGridPane(
                canvas,
                canvasCellView.width - rowHeaderWidth,
                colHeaderHeight,
                0f, colHeaderHeight + freezedRowHeight, verticalFreezeScroll, horizontalScroll,
                ZGridConstants.PANE_1
            )
            // PANE_0 starts below the frozen band, at y 260 in the example.
            drawClipGridLayout?.clipGridPane(
                canvas,
                canvasCellView.width - (freezedColWidth + rowHeaderWidth),
                colHeaderHeight + freezedRowHeight, 0f, canvasCellView.height.toFloat(), verticalScroll,
                horizontalScroll,
                ZGridConstants.PANE_0
            )
            // The horizontal divider runs across the whole width at y 258.5 in the example, just
            // above the frozen band's bottom edge.
            drawClipGridLayout?.clipFreezeDivider(
                canvas, canvasCellView.width.toFloat(),
                colHeaderHeight + freezedRowHeight - dividerStroke,
                0f,
                colHeaderHeight + freezedRowHeight - dividerStroke
            )
            drawClipGridLayout?.showSelectionBox(canvas, rowHeaderWidth, colHeaderHeight)
        } else if (freezeCellsInfo != null && freezeCellsInfo.freezedPane == ZGridConstants.COLUMN_FREEZED) {
            val freezestartCol = viewportBoundaries.freezestartCol
            val freezeendCol = viewportBoundaries.freezeendCol
            val horizontalFreezeScroll =  GridViewUtils.multiplyFactor(viewportBoundaries.horizontalFreezeScroll,
                gridViewController.getZoom())
            drawClipGridLayout?.drawSelectedHeaderPaint(canvas, rowHeaderWidth, colHeaderHeight)
            drawClipGridLayout?.clipAllSheetImgRect(
                canvas,
                canvasCellView.width,
                colHeaderHeight,
                gridViewController.getZoom(),
                canvasCellView.width - rowHeaderWidth.toInt()
            )
            drawClipGridLayout?.clipRowHeader(
                canvas, canvasCellView.width.toFloat(),
                colHeaderHeight + freezedRowHeight,
                canvasCellView.height.toFloat(),
                verticalScroll,
                gridDataController.computeHeaders.paneHeaderInfo,
                startRow,
                endRow
            )
            // The frozen column segment uses horizontalFreezeScroll with the freeze column range
            // and freeze header info.
            drawClipGridLayout?.clipColHeader(
                canvas,
                canvasCellView.width - rowHeaderWidth,
                0f,
                canvasCellView.width - (rowHeaderWidth + freezedColWidth),
                horizontalFreezeScroll,
                gridDataController.getPaneFreezeHeaderInfo(),
                freezestartCol,
                freezeendCol,
                freezeCellsInfo.freezedPane
            )
            // The scrolling column segment continues from the frozen block's left edge to x 0.
            drawClipGridLayout?.clipColHeader(
                canvas,
                canvasCellView.width - (rowHeaderWidth + freezedColWidth),
                0f,
                0f,
                horizontalScroll,
                gridDataController.computeHeaders.paneHeaderInfo,
                startCol,
                endCol,
                freezeCellsInfo.freezedPane
            )
            // PANE_1 holds the frozen columns over the full height; it scrolls vertically with the
            // main scroll and horizontally by the freeze offset.
            drawClipGridLayout?.clipGridPane(
                canvas,
                canvasCellView.width - rowHeaderWidth,
                colHeaderHeight,
                canvasCellView.width - (rowHeaderWidth + freezedColWidth),
                canvasCellView.height.toFloat(),
                verticalScroll,
                horizontalFreezeScroll,
                ZGridConstants.PANE_1
            )
            drawClipGridLayout?.clipGridPane(
                canvas,
                canvasCellView.width - (rowHeaderWidth + freezedColWidth),
                colHeaderHeight + freezedRowHeight,
                0f, canvasCellView.height.toFloat(), verticalScroll, horizontalScroll,
                ZGridConstants.PANE_0
            )
            // The vertical divider is x = width - (freezedColWidth + rowHeaderWidth -
            // dividerStroke), which is 661.5 in the example, one stroke to the right of the frozen
            // block's left edge.
            drawClipGridLayout?.clipFreezeDivider(
                canvas,
                canvasCellView.width - (freezedColWidth + rowHeaderWidth - dividerStroke),
                0f,
                canvasCellView.width - (freezedColWidth + rowHeaderWidth - dividerStroke),
                canvasCellView.height.toFloat()
            )
            drawClipGridLayout?.showSelectionBox(canvas, rowHeaderWidth, colHeaderHeight)
        } else if (freezeCellsInfo != null && freezeCellsInfo.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED) {
            val freezestartRow = viewportBoundaries.freezeStartRow
            val freezeendRow = viewportBoundaries.freezeendRow
            val freezestartCol = viewportBoundaries.freezestartCol
            val freezeendCol = viewportBoundaries.freezeendCol
            val horizontalFreezeScroll =
                GridViewUtils.multiplyFactor(viewportBoundaries.horizontalFreezeScroll,
                    gridViewController.getZoom())
            val verticalFreezeScroll = GridViewUtils.multiplyFactor(viewportBoundaries.verticalFreezeScroll,
                                       gridViewController.getZoom())
            drawClipGridLayout?.drawSelectedHeaderPaint(canvas, rowHeaderWidth, colHeaderHeight)
            drawClipGridLayout?.clipAllSheetImgRect(
                canvas,
                canvasCellView.width,
                colHeaderHeight,
                gridViewController.getZoom(),
                canvasCellView.width - rowHeaderWidth.toInt()
            )
            drawClipGridLayout?.clipRowHeader(
                canvas,
                canvasCellView.width.toFloat(),
                colHeaderHeight,
                colHeaderHeight + freezedRowHeight,
                verticalFreezeScroll,
                gridDataController.getPaneFreezeHeaderInfo(),
                freezestartRow,
                freezeendRow
            )

            drawClipGridLayout?.clipRowHeader(
                canvas, canvasCellView.width.toFloat(),
                colHeaderHeight + freezedRowHeight,
                canvasCellView.height.toFloat(),
                verticalScroll,
                gridDataController.computeHeaders.paneHeaderInfo,
                startRow,
                endRow
            )
            drawClipGridLayout?.clipColHeader(
                canvas,
                canvasCellView.width - rowHeaderWidth,
                0f,
                canvasCellView.width - (rowHeaderWidth + freezedColWidth),
                horizontalFreezeScroll,
                gridDataController.getPaneFreezeHeaderInfo(),
                freezestartCol,
                freezeendCol,
                freezeCellsInfo.freezedPane
            )
            drawClipGridLayout?.clipColHeader(
                canvas,
                canvasCellView.width - (rowHeaderWidth + freezedColWidth),
                0f,
                0f,
                horizontalScroll,
                gridDataController.computeHeaders.paneHeaderInfo,
                startCol,
                endCol,
                freezeCellsInfo.freezedPane
            )
            // The corner pane spans x 960 to 660 and y 60 to 260 in the example and ignores both
            // main scroll offsets.
            drawClipGridLayout?.clipGridPane(
                canvas,
                canvasCellView.width - rowHeaderWidth,
                colHeaderHeight,
                canvasCellView.width - (rowHeaderWidth + freezedColWidth),
                colHeaderHeight + freezedRowHeight,
                verticalFreezeScroll,
                horizontalFreezeScroll,
                ZGridConstants.PANE_1
            )
            // PANE_2 lies left of the frozen columns within the frozen row band; it scrolls
            // vertically by the freeze offset and horizontally with the main scroll.
            drawClipGridLayout?.clipGridPane(
                canvas,
                canvasCellView.width - (rowHeaderWidth + freezedColWidth),
                colHeaderHeight, 0f, freezedRowHeight + colHeaderHeight, verticalFreezeScroll,
                horizontalScroll,
                ZGridConstants.PANE_2
            )
            // PANE_3 lies below the frozen rows within the frozen column block; it scrolls
            // vertically with the main scroll and horizontally by the freeze offset.
            drawClipGridLayout?.clipGridPane(
                canvas,
                canvasCellView.width - rowHeaderWidth,
                colHeaderHeight + freezedRowHeight,
                canvasCellView.width - (freezedColWidth + rowHeaderWidth),
                canvasCellView.height.toFloat(),
                verticalScroll,
                horizontalFreezeScroll,
                ZGridConstants.PANE_3
            )
            drawClipGridLayout?.clipGridPane(
                canvas,
                canvasCellView.width - (rowHeaderWidth + freezedColWidth),
                colHeaderHeight + freezedRowHeight, 0f, canvasCellView.height.toFloat(), verticalScroll,
                horizontalScroll,
                ZGridConstants.PANE_0
            )
            // Both dividers are drawn after all four panes so they sit on top of the pane
            // contents: the vertical one at x 661.5 and the horizontal one at y 258.5 in the
            // example.
            drawClipGridLayout?.clipFreezeDivider(
                canvas,
                canvasCellView.width - (freezedColWidth + rowHeaderWidth - dividerStroke),
                0f,
                canvasCellView.width - (freezedColWidth + rowHeaderWidth - dividerStroke),
                canvasCellView.height.toFloat()
            )
            drawClipGridLayout?.clipFreezeDivider(
                canvas, 0f, colHeaderHeight + freezedRowHeight - dividerStroke,
                canvasCellView.width.toFloat(),
                colHeaderHeight + freezedRowHeight - dividerStroke
            )
            drawClipGridLayout?.showSelectionBox(canvas, rowHeaderWidth, colHeaderHeight)
        }

        // Checked after every branch, including when freezeCellsInfo is null, so a locked sheet
        // always gets the overlay drawn over everything else.
        if (gridViewController.isLocked()) {
            drawGridComponent.drawLockSheet(canvas, canvasWidth, canvasHeight)
        }
    }

}
