/*
 * Paints one frame of a spreadsheet-like grid onto a Canvas in clipped regions: cached bitmap
 * tiles for each pane, column and row headers with their divider lines and arrow icons for hidden
 * headers, header selection bands, a freeze-pane divider and the selection boxes. The pane and
 * header entry points save the canvas, clip to a rectangle, hand off to a private drawing loop and
 * restore, so no clip leaks into the caller's later drawing. Tiles come from the data controller's
 * memory cache and header geometry from the HeaderPaneInfo maps, while zoom, RTL state and
 * selection boxes are read from the view controller on each call. A few paints, a matrix, a key
 * builder and two use-case input objects are shared and overwritten per item, so each must be set
 * up again before use, as the header loops do with the divider colour. Right-to-left layout is
 * handled by mirroring coordinates against the view width, or by flipping the whole canvas for
 * selection boxes.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.grid.controller.GridDataController
import com.zoho.grid.android.zgridview.grid.drawgrid.usecase.DrawColHeaderUseCase
import com.zoho.grid.android.zgridview.grid.drawgrid.usecase.DrawRowHeaderUseCase
import com.zoho.grid.android.zgridview.grid.helper.CellInfo
import com.zoho.grid.android.zgridview.grid.helper.HeaderPaneInfo
import com.zoho.grid.android.zgridview.grid.helper.TileInfo
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.grid.android.zgridview.utils.GridViewHolder
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import com.zoho.grid.android.zgridview.utils.delete
import com.zoho.grid.android.zgridview.utils.setStrokePaint
import com.zoho.grid.android.zgridview.view.CanvasCellView

import java.util.HashMap

/**
 * drawGridComponent is nullable; when it is null, header text and lock-cell selections are
 * silently skipped while tiles, dividers and other boxes still draw.
 */
class DrawClipGridLayout(
  private val context: Context,
  private val canvasCellView: CanvasCellView,
  private var gridViewController: GridViewController,
  private var gridDataController: GridDataController,
  private var drawGridComponent: DrawGridComponent?
) {

  /**
   * Shared by the short header dividers and the freeze divider; clipFreezeDivider changes its
   * colour, so each header loop resets the colour before drawing.
   */
  private val gridLinePaintStroke = Paint(Paint.ANTI_ALIAS_FLAG)
  /**
   * Paint for the long divider that continues a header's divider line across the cell area.
   */
  private val longDivider = Paint(Paint.ANTI_ALIAS_FLAG)
  /**
   * Fill paint whose colour is reassigned before every pass in drawSelectedHeaderPaint, so it
   * carries no fixed colour between calls.
   */
  private val headerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

  /**
   * Stroke width applied to gridLinePaintStroke when the freeze divider is drawn.
   */
  private val dividerStroke = 1.5f
  private val headerDividerColor = ContextCompat.getColor(context, R.color.header_divider)

  /**
   * Created on first use, so the selection drawer is not built for frames that never draw a
   * selection or the select-all image.
   */
  private val drawSelectionBox: DrawSelectionBox by lazy {
    DrawSelectionBox(context)
  }

  /**
   * Stroke paints are configured once here through the setStrokePaint helpers; later calls only
   * change colour or, for the freeze divider, reapply the stroke settings.
   */
  init {
    gridLinePaintStroke.setStrokePaint(1.5f, headerDividerColor, true)
    longDivider.setStrokePaint(
      ContextCompat.getColor(context, R.color.long_header_divider),
      true
    )
    headerPaint.setStyle(Paint.Style.FILL)
  }

  /**
   * Reused for every tile; it is reset after each draw so scale and translation never pile up
   * across tiles.
   */
  private var matrix = Matrix()
  /**
   * Bitmap filtering smooths tiles when they are scaled by the zoom ratio.
   */
  private var bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

  /**
   * Reused to build each tile's cache key without a new builder per tile; it is cleared before
   * every append.
   */
  private var key: StringBuilder = java.lang.StringBuilder()

  /**
   * Turns a header's cached geometry plus the current scroll into text and icon bounds.
   */
  private val drawRowHeaderUseCase = DrawRowHeaderUseCase()

  /**
   * Single input object reused for every row header; drawRowHeaders overwrites all mutable fields
   * before each getRowHeaderBounds call, so values from the previous row never carry over.
   */
  private val drawRowHeaderUseCaseInput =
    object : DrawRowHeaderUseCase.DrawRowHeaderUseCaseInput() {
      override var startX: Float = 0f
      override var leftPoint: Float = 0f
      override var rightPoint: Float = 0f
      override var startY: Float = 0f
      override var bottomPoint: Float = 0f
      override var topPoint: Float = 0f

      override var headerLineLp: Float = 0f
      override var headerLineRp: Float = 0f
      override var headerLineTp: Float = 0f
      override var headerLineBp: Float = 0f

      override var curVerScroll: Float = 0f
      override var isHidden: Boolean = false
      // Read from the shared holder on each access rather than stored, so a density change shows
      // up on the next bounds calculation.
      override val deviceDensity: Float
        get() = GridViewHolder.instance.deviceDensity

      // Zoom is read live from the controller for the same reason.
      override val zoom: Float
        get() = gridViewController.getZoom()
    }

  /**
   * Column-header counterpart of the row use case, fed from the shared input below.
   */
  private val drawColHeaderUseCase = DrawColHeaderUseCase()

  /**
   * Reused for every column header exactly like the row input; it also reports RTL from the
   * controller on each access.
   */
  private val drawColHeaderUseCaseInput =
    object : DrawColHeaderUseCase.DrawColHeaderUseCaseInput() {
      override var startX: Float = 0f
      override var leftPoint: Float = 0f
      override var rightPoint: Float = 0f
      override var startY: Float = 0f
      override var bottomPoint: Float = 0f
      override var topPoint: Float = 0f

      override var headerLineLp: Float = 0f
      override var headerLineRp: Float = 0f
      override var headerLineTp: Float = 0f
      override var headerLineBp: Float = 0f

      override var curHorScroll: Float = 0f
      override var isHidden: Boolean = false
      override val deviceDensity: Float
        get() = GridViewHolder.instance.deviceDensity

      override val zoom: Float
        get() = gridViewController.getZoom()

      override val isRtl: Boolean
        get() = gridViewController.isRtl
    }

  /**
   * draw bitmap of the given canvas
   *
   * @param canvas to display the bitmap
   */

  private fun drawBitmap(
    canvas: Canvas,
    addLeft: Float,
    addTop: Float,
    scrollTop: Float,
    scrollLeft: Float,
    paneArea: String,
    paneAreaWidth: Float,
    paneAreaHeight: Float
  ) {
    // Works out which cache tiles overlap the visible pane. The zoom ratio scales a tile of
    // PANESIZE to its on-screen side mScaleBitmap, and integer division picks tile indexes. For
    // example, with a tile side of 256 and a ratio of 1.5, tiles are 384 px; scrollTop 1000 gives
    // first tile row 2 (1000 / 384 = 2.6, truncated).
    val themBitmapDevidedZoom: Float
    val mScaleBitmap: Float
    var curCoord: Int
    val zoom: Float = gridViewController.getZoom()
    themBitmapDevidedZoom = zoom / ZGridConstants.DEFAULT_BITMAP_ZOOM
    mScaleBitmap = ZGridConstants.PANESIZE * themBitmapDevidedZoom
    curCoord = (scrollTop / mScaleBitmap).toInt()

    // End indexes are inclusive and truncated, so a partly visible last tile is included; with
    // scrollTop 1000 and height 500 the last row is 3 (1500 / 384 = 3.9).
    val endy: Int = ((scrollTop + paneAreaHeight) / mScaleBitmap).toInt()
    val startx: Int = (scrollLeft / mScaleBitmap).toInt()

    val endx: Int = ((scrollLeft + paneAreaWidth) / mScaleBitmap).toInt()
    while (curCoord <= endy) {
      var curCoordinatex = startx
      while (curCoordinatex <= endx) {
        // Lookups hit only when tiles were stored under the same row:col:paneArea form; a miss, or
        // a null cache, leaves that square undrawn for this frame.
        key.delete()
        key.append(curCoord, ":", curCoordinatex, ":", paneArea)
        val bitmapInfo: TileInfo? = gridDataController.getmMemoryCache()?.get(key.toString())
        if (bitmapInfo != null) {
          val grid: Bitmap? = bitmapInfo.bitmap
          // Converts the tile's content position to view coordinates: tile row 3 at 384 px starts
          // at 1152, and with scrollTop 1000 and addTop 50 it lands at y = 202.
          val top = curCoord * mScaleBitmap
          val left = curCoordinatex * mScaleBitmap
          val y = top - scrollTop + addTop
          val x = left - scrollLeft + addLeft
          // Scale is applied before translation so the offset is not itself multiplied by the zoom
          // ratio; reversing these calls would misplace every tile.
          matrix.postScale(themBitmapDevidedZoom, themBitmapDevidedZoom)
          matrix.postTranslate(x, y)
          if (grid != null) {
            canvas.drawBitmap(grid, matrix, bitmapPaint)
          }
          // Reset also happens when the tile entry has no bitmap, so the next tile starts from
          // identity.
          matrix.reset()
        }
        curCoordinatex++
      }
      curCoord++
    }
  }

  /**
   * draw RTL bitmap of the given canvas
   *
   * @param canvas to display the bitmap
   */

  private fun drawBitmapRtl(
    canvas: Canvas,
    addLeft: Float,
    addTop: Float,
    scrollTop: Float,
    scrollLeft: Float,
    paneArea: String,
    paneAreaWidth: Float,
    paneAreaHeight: Float
  ) {
    // Distance from the view's right edge to the pane's addLeft edge; RTL callers pass the pane's
    // right edge here, because lp is the larger value.
    val xInRtl = (canvasCellView.getWidth() - addLeft)
    val themBitmapDevidedZoom: Float
    val mScaleBitmap: Float
    var curCoord: Int
    val zoom: Float = gridViewController.getZoom()
    themBitmapDevidedZoom = zoom / ZGridConstants.DEFAULT_BITMAP_ZOOM
    mScaleBitmap = ZGridConstants.PANESIZE * themBitmapDevidedZoom
    curCoord = (scrollTop / mScaleBitmap).toInt()

    val endy: Int = ((scrollTop + paneAreaHeight) / mScaleBitmap).toInt()
    val endx: Int = ((scrollLeft + paneAreaWidth) / mScaleBitmap).toInt()

    val startx: Int = (scrollLeft / mScaleBitmap).toInt()
    while (curCoord <= endy) {
      var curCoordinatex = startx
      while (curCoordinatex <= endx) {
        key.delete()
        key.append(curCoord, ":", curCoordinatex, ":", paneArea)
        val bitmapInfo: TileInfo? = gridDataController.getmMemoryCache()?.get(key.toString())
        if (bitmapInfo != null) {
          val grid: Bitmap? = bitmapInfo.bitmap
          val top = curCoord * mScaleBitmap
          val left = curCoordinatex * mScaleBitmap
          val y = top - scrollTop + addTop
          // x is the tile's LTR position measured from the mirrored edge; the translation below
          // flips it back so that column indexes grow leftward.
          val x = left - scrollLeft + xInRtl
          matrix.postScale(themBitmapDevidedZoom, themBitmapDevidedZoom)
          // Places the tile so its right edge sits at width - x. For example, with lp 960, scroll
          // 0 and 384 px tiles, tile column 0 is drawn from 576 to 960. The bitmap content itself
          // is not flipped.
          matrix.postTranslate(
              (canvasCellView.getWidth() - x) - mScaleBitmap, y)
          if (grid != null) {
            canvas.drawBitmap(grid, matrix, bitmapPaint)
          }
          matrix.reset()
        }
        curCoordinatex++
      }
      curCoord++
    }
  }

  /**
   * draw column headers of the given canvas
   *
   * @param canvas       to draw the column headers
   * @param curHorScroll scrollHeader position
   * @param siCol        visible start column
   * @param eiCol        visible end column
   */

  private fun drawColHeaders(
    paneInfo: HeaderPaneInfo,
    canvas: Canvas,
    curHorScroll: Float,
    siCol: Int,
    eiCol: Int
  ) {
    // Restores the divider colour, which clipFreezeDivider may have replaced on the shared paint.
    gridLinePaintStroke.setColor(headerDividerColor)

    // Icons are fetched on every call; getDrawable can return null, in which case the safe calls
    // simply skip the arrows.
    val arrowRight = ContextCompat.getDrawable(context, R.drawable.zs_ic_arrows_right)
    val arrowLeft = ContextCompat.getDrawable(context, R.drawable.zs_ic_arrows_left)

    var currentCellInfo: CellInfo?
    val colHeaderInfoArray: HashMap<String, CellInfo> = paneInfo.colHeaderInfoArray
    // Visits columns from siCol to eiCol inclusive; an empty range (siCol > eiCol) draws nothing.
    var col = siCol
    while (col <= eiCol) {
      val header: String = gridViewController.getColHeaderText(col)
      // Header geometry is keyed by the header text; a column whose text has no entry gets no
      // text, dividers or arrows.
      val cellInfo = colHeaderInfoArray[header]

      if (cellInfo != null) {
        currentCellInfo = cellInfo
        // Every field of the shared input is rewritten before computing bounds, so the result
        // depends only on this column.
        drawColHeaderUseCaseInput.startY = currentCellInfo.startY
        drawColHeaderUseCaseInput.bottomPoint = currentCellInfo.bottomPoint
        drawColHeaderUseCaseInput.topPoint = currentCellInfo.topPoint
        drawColHeaderUseCaseInput.startX = currentCellInfo.startX
        drawColHeaderUseCaseInput.leftPoint = currentCellInfo.leftPoint
        drawColHeaderUseCaseInput.rightPoint = currentCellInfo.rightPoint

        drawColHeaderUseCaseInput.curHorScroll = curHorScroll

        drawColHeaderUseCaseInput.headerLineLp = currentCellInfo.headerLineLp
        drawColHeaderUseCaseInput.headerLineTp = currentCellInfo.headerLineTp
        drawColHeaderUseCaseInput.headerLineRp = currentCellInfo.headerLineRp
        drawColHeaderUseCaseInput.headerLineBp = currentCellInfo.headerLineBp
        drawColHeaderUseCaseInput.isHidden = currentCellInfo.isHidden
        val colHeaderBoundUseCaseOutput =
          drawColHeaderUseCase.getColHeaderBounds(drawColHeaderUseCaseInput)
        val text = currentCellInfo.text
        val textPaint = currentCellInfo.paint
        // Text is drawn only when both text and paint exist and a drawGridComponent was supplied.
        if (text != null && textPaint != null) {
          drawGridComponent?.drawText(
              canvas,
              currentCellInfo.isClipRect,
              text,
              textPaint,
              colHeaderBoundUseCaseOutput.sX,
              colHeaderBoundUseCaseOutput.sY,
              colHeaderBoundUseCaseOutput.lp,
              colHeaderBoundUseCaseOutput.tp,
              colHeaderBoundUseCaseOutput.rp,
              colHeaderBoundUseCaseOutput.bp
          )
        }

        // Draw header divider
        if (gridViewController.isRtl) {
          // In RTL, content scrolls the opposite way, so the scroll offset is added rather than
          // subtracted. The short line spans the header's own height and the long line continues
          // from its bottom to the view's bottom.
          canvas.drawLine(
              currentCellInfo.headerLineLp + curHorScroll,
              currentCellInfo.headerLineTp,
              currentCellInfo.headerLineRp + curHorScroll,
              currentCellInfo.headerLineBp,
              gridLinePaintStroke
          )
          canvas.drawLine(
              currentCellInfo.headerLineLp + curHorScroll,
              currentCellInfo.headerLineBp,
              currentCellInfo.headerLineRp + curHorScroll,
              canvasCellView.getHeight().toFloat(),
              longDivider
          )
        } else {
          canvas.drawLine(
              currentCellInfo.headerLineLp - curHorScroll,
              currentCellInfo.headerLineTp,
              currentCellInfo.headerLineRp - curHorScroll,
              currentCellInfo.headerLineBp,
              gridLinePaintStroke
          )
          canvas.drawLine(
              currentCellInfo.headerLineLp - curHorScroll,
              currentCellInfo.headerLineBp,
              currentCellInfo.headerLineRp - curHorScroll,
              canvasCellView.getHeight().toFloat(),
              longDivider
          )
        }

        // Hidden columns get a pair of arrows: the right arrow in the main icon bounds and the
        // left arrow in the separate left-icon bounds, both sharing the same vertical extent.
        if (currentCellInfo.isHidden) {
          arrowRight?.setBounds(
              colHeaderBoundUseCaseOutput.leftPoint,
              colHeaderBoundUseCaseOutput.topPoint,
              colHeaderBoundUseCaseOutput.rightPoint,
              colHeaderBoundUseCaseOutput.bottomPoint
          )
          arrowRight?.draw(canvas)
          arrowLeft?.setBounds(
              colHeaderBoundUseCaseOutput.leftIconLeftPoint,
              colHeaderBoundUseCaseOutput.topPoint,
              colHeaderBoundUseCaseOutput.leftIconRightPoint,
              colHeaderBoundUseCaseOutput.bottomPoint
          )
          arrowLeft?.draw(canvas)
        }
      }
      col++
    }
  }

  /**
   * Draws one rectangle per group of four floats (left, top, right, bottom): eight values give two
   * rectangles and an empty array draws none. The size must be a multiple of four, or the last
   * group reads past the end and throws.
   */
  private fun drawHeaderSelectionPaint(
    canvas: Canvas,
    pointerList: FloatArray,
    selectionPaint: Paint
  ) {
    val listSize = pointerList.size
    var i = 0
    while (i < listSize) {
      canvas.drawRect(
          pointerList[i],
          pointerList[i + 1],
          pointerList[i + 2],
          pointerList[i + 3],
          selectionPaint
      )
      i += 4
    }
  }

  /**
   * draw row headers of the given canvas
   *
   * @param canvas       to draw the row headers
   * @param curVerScroll scrollPosition
   * @param siRow        visible start row
   * @param eiRow        visible end row
   */

  private fun drawRowHeaders(
    paneInfo: HeaderPaneInfo,
    canvas: Canvas,
    curVerScroll: Float,
    siRow: Int,
    eiRow: Int
  ) {
    // Same colour reset as for column headers, since the stroke paint is shared with the freeze
    // divider.
    gridLinePaintStroke.color = headerDividerColor

    val arrowUp = ContextCompat.getDrawable(context, R.drawable.zs_ic_arrow_up)
    val arrowDown = ContextCompat.getDrawable(context, R.drawable.zs_ic_arrow_down)

    var currentCellInfo: CellInfo?

    val rowHeaderInfoArray: HashMap<String, CellInfo> = paneInfo.rowHeaderInfoArray
    // Inclusive loop from siRow to eiRow; rows whose header text has no cached geometry are
    // skipped entirely.
    var row = siRow
    while (row <= eiRow) {
      val header: String = gridViewController.getRowHeaderText(row)
      val cellInfo = rowHeaderInfoArray[header]

      if (cellInfo != null) {
        currentCellInfo = cellInfo
        // Only vertical scroll goes into the bounds input; row headers stay fixed horizontally.
        drawRowHeaderUseCaseInput.startX = currentCellInfo.startX
        drawRowHeaderUseCaseInput.leftPoint = currentCellInfo.leftPoint
        drawRowHeaderUseCaseInput.rightPoint = currentCellInfo.rightPoint
        drawRowHeaderUseCaseInput.startY = currentCellInfo.startY
        drawRowHeaderUseCaseInput.bottomPoint = currentCellInfo.bottomPoint
        drawRowHeaderUseCaseInput.topPoint = currentCellInfo.topPoint
        drawRowHeaderUseCaseInput.curVerScroll = curVerScroll
        drawRowHeaderUseCaseInput.isHidden = currentCellInfo.isHidden

        drawRowHeaderUseCaseInput.headerLineLp = currentCellInfo.headerLineLp
        drawRowHeaderUseCaseInput.headerLineTp = currentCellInfo.headerLineTp
        drawRowHeaderUseCaseInput.headerLineRp = currentCellInfo.headerLineRp
        drawRowHeaderUseCaseInput.headerLineBp = currentCellInfo.headerLineBp

        val rowHeaderBoundUseCaseOutput =
          drawRowHeaderUseCase.getRowHeaderBounds(drawRowHeaderUseCaseInput)
        val text = currentCellInfo.text
        val textPaint = currentCellInfo.paint
        if (text != null && textPaint != null) {
          drawGridComponent?.drawText(
              canvas,
              currentCellInfo.isClipRect,
              text,
              textPaint,
              rowHeaderBoundUseCaseOutput.sX,
              rowHeaderBoundUseCaseOutput.sY,
              rowHeaderBoundUseCaseOutput.lp,
              rowHeaderBoundUseCaseOutput.tp,
              rowHeaderBoundUseCaseOutput.rp,
              rowHeaderBoundUseCaseOutput.bp
          )
        }
        // draw header divider
        canvas.drawLine(
            currentCellInfo.headerLineLp,
            currentCellInfo.headerLineTp - curVerScroll,
            currentCellInfo.headerLineRp,
            currentCellInfo.headerLineBp - curVerScroll,
            gridLinePaintStroke
        )
        // The long divider extends the row's divider from the header's inner edge to the far side
        // of the view: 0 in RTL, the view width otherwise. Only vertical scroll is applied, so row
        // headers do not move sideways.
        canvas.drawLine(
            if (gridViewController.isRtl) currentCellInfo.headerLineLp else currentCellInfo.headerLineRp,
            currentCellInfo.headerLineTp - curVerScroll,
            if (gridViewController.isRtl) 0f else canvasCellView.getWidth().toFloat(),
            currentCellInfo.headerLineBp - curVerScroll,
            longDivider
        )

        // Hidden rows get an up arrow in the main icon bounds and a down arrow in the separate
        // downtop/downbottom bounds, both with the same left and right edges.
        if (currentCellInfo.isHidden) {
          arrowUp?.setBounds(
              rowHeaderBoundUseCaseOutput.leftPoint,
              rowHeaderBoundUseCaseOutput.topPoint,
              rowHeaderBoundUseCaseOutput.rightPoint,
              rowHeaderBoundUseCaseOutput.bottomPoint
          )
          arrowUp?.draw(canvas)
          arrowDown?.setBounds(
              rowHeaderBoundUseCaseOutput.leftPoint,
              rowHeaderBoundUseCaseOutput.downtopPoint,
              rowHeaderBoundUseCaseOutput.rightPoint,
              rowHeaderBoundUseCaseOutput.downbottomPoint
          )
          arrowDown?.draw(canvas)
        }
      }
      row++
    }
  }

  /**
   * Draws nothing unless the holder currently has a copy-paste box.
   */
  private fun showCopyPasteSelection(canvas: Canvas) {
    val selectionBox = gridViewController.selectionBoxHolder
        .copyPasteSelectionBox
    if (selectionBox != null) {
      drawSelectionBox?.drawCopyPasteSelection(selectionBox, canvas, gridViewController.getZoom())
    }
  }

  /**
   * draw the select-all image on the canvas
   *
   * @param canvas          to draw the select-all image
   * @param width           width of the image area
   * @param colHeaderHeight column header height
   * @param zoom            current zoom
   * @param left            left point of the image area
   */

  internal fun clipAllSheetImgRect(
    canvas: Canvas,
    width: Int,
    colHeaderHeight: Float,
    zoom: Float,
    left: Int
  ) {
    // The column header height is truncated to whole pixels before it reaches the select-all
    // drawer, which also receives the RTL flag so it can place the image itself.
    drawSelectionBox?.drawSelectAllImg(
        canvas,
        left,
        width,
        colHeaderHeight.toInt(),
        zoom,
        gridViewController.isRtl
    )
  }

  /**
   * clip column header of the canvas
   *
   * @param lp     left point
   * @param tp     top point
   * @param rp     right point
   * @param sCol   visible column start
   * @param eCol   visible column end
   * @param canvas to clip the column headers
   */

  internal fun clipColHeader(
    canvas: Canvas,
    lp: Float,
    tp: Float,
    rp: Float,
    scrollLeft: Float,
    paneInfo: HeaderPaneInfo,
    sCol: Int,
    eCol: Int,
    freezedPane: Int
  ) {
    // save and restore keep the clip confined to this header draw.
    canvas.save()
    // clipRect expects left not greater than right; for RTL panes other than the unfrozen and
    // row-frozen cases the edges are swapped to cover the area between rp and lp. The clip runs to
    // the view's bottom so the long dividers can reach down through the cells.
    if (gridViewController.isRtl && freezedPane != 0 && freezedPane != ZGridConstants.ROW_FREEZED)
      canvas.clipRect(rp, tp, lp, canvasCellView.getHeight().toFloat())
    else
      canvas.clipRect(lp, tp, rp, canvasCellView.getHeight().toFloat())
    drawColHeaders(paneInfo, canvas, scrollLeft, sCol, eCol)
    canvas.restore()
  }

  /**
   * draw stroke line for the divider between freeze and unfreeze cells
   *
   * @param startX startX point
   * @param startY startY point
   * @param stopX  endX point
   * @param stopY  endY point
   * @param canvas to draw the divider line
   */

  internal fun clipFreezeDivider(canvas: Canvas, startX: Float, startY: Float, stopX: Float, stopY: Float) {
    // Changes the shared stroke paint's colour and stroke settings; the change persists until a
    // header loop resets the colour.
    gridLinePaintStroke.setStrokePaint(
        dividerStroke,
        ContextCompat.getColor(context, R.color.freeze_pane_divider),
        false
    )
    canvas.save()
    // Draws line on canvas
    canvas.drawLine(startX, startY, stopX, stopY, gridLinePaintStroke)
    canvas.restore()
  }

  /**
   * clip panes of grid
   *
   * @param lp         left point
   * @param tp         top point
   * @param rp         right point
   * @param bp         bottom point
   * @param scrollTop  row header scroll
   * @param scrollLeft col header scroll
   * @param paneArea   to clip panes of grid
   */

  internal fun clipGridPane(
    canvas: Canvas,
    lp: Float,
    tp: Float,
    rp: Float,
    bp: Float,
    scrollTop: Float,
    scrollLeft: Float,
    paneArea: String
  ) {
    // In RTL, lp is the pane's right edge, so width is lp - rp (for example 1000 - 40 = 960) and
    // the clip edges are swapped to stay ordered.
    canvas.save()
    if (gridViewController.isRtl) {
      canvas.clipRect(rp, tp, lp, bp)
      drawBitmapRtl(canvas, lp, tp, scrollTop, scrollLeft, paneArea, lp - rp, bp - tp)
    } else {
      canvas.clipRect(lp, tp, rp, bp)
      drawBitmap(canvas, lp, tp, scrollTop, scrollLeft, paneArea, rp - lp, bp - tp)
    }
    canvas.restore()
  }

  /**
   * clip row headers of grid
   *
   * @param lp        left point
   * @param tp        top point
   * @param sRow      visible start row
   * @param eRow      visible end row
   * @param bp        bottom point
   * @param canvas    to clip the row headers
   * @param scrollTop scroll header
   */

  internal fun clipRowHeader(
    canvas: Canvas,
    lp: Float,
    tp: Float,
    bp: Float,
    scrollTop: Float,
    paneInfo: HeaderPaneInfo,
    sRow: Int,
    eRow: Int
  ) {
    // The clip spans from the header's edge lp to the far side of the view, 0 in RTL and the view
    // width otherwise, so each row's long divider can run across the cells.
    canvas.save()
    val rightRtlPoint =
      if (gridViewController.isRtl) 0f else canvasCellView.getWidth().toFloat()
    if (gridViewController.isRtl)
      canvas.clipRect(rightRtlPoint, tp, lp, bp)
    else
      canvas.clipRect(lp, tp, rightRtlPoint, bp)
    drawRowHeaders(paneInfo, canvas, scrollTop, sRow, eRow)
    canvas.restore()
  }

  /**
   * Draws the highlight for the selected row and column headers
   *
   * @param rowHeaderWt row header width
   * @param colHeaderHt column header height
   */

  internal fun drawSelectedHeaderPaint(
    canvas: Canvas,
    rowHeaderWt: Float,
    colHeaderHt: Float
  ) {
    // Passes are layered and later ones paint over earlier ones: the cell-selection colour first,
    // then temporary selection in the header background colour, then the main selection bands,
    // then selected headers on top. Reordering changes which highlight wins where they overlap.
    headerPaint.setColor(ContextCompat.getColor(context, R.color.headers_cell_selection_color))
    drawHeaderSelectionPaint(
        canvas,
        gridViewController.getCellSelectionHeaderPaintInfo(),
        headerPaint
    )

    headerPaint.setColor(ContextCompat.getColor(context, R.color.header_bg_color))
    drawHeaderSelectionPaint(
        canvas,
        gridViewController.getTemporarySelectionHeaderPaintInfo(),
        headerPaint
    )

    val selectionBox: CustomSelectionBox = gridViewController.getMainSelectionBox()
    // Bands are drawn only for a visible main box whose type matches "Selection" ignoring case.
    if (selectionBox.visibility == View.VISIBLE && selectionBox.selectionBoxType
            .equals("Selection", ignoreCase = true)
    ) {
      if (gridViewController.isRtl) {
        // RTL mirrors both bands against the view width: the row band sits at the right edge, and
        // a column band with left 200 and width 100 on a 1000 px view covers 700 to 800.
        canvas.drawRect(
            canvasCellView.getWidth() - rowHeaderWt,
            selectionBox.getmTop(),
            canvasCellView.getWidth().toFloat(),
            selectionBox.ht + selectionBox.getmTop(),
            selectionBox.selectedRowHeaderPaint
        )
        canvas.drawRect(
            canvasCellView.getWidth() - selectionBox.getmLeft() - selectionBox.wt,
            0f,
            canvasCellView.getWidth() - selectionBox.getmLeft(),
            colHeaderHt,
            selectionBox.selectedColumnHeaderPaint
        )
      } else {
        canvas.drawRect(
            0f,
            selectionBox.getmTop(),
            rowHeaderWt,
            selectionBox.ht + selectionBox.getmTop(),
            selectionBox.selectedRowHeaderPaint
        )
        canvas.drawRect(
            selectionBox.getmLeft(),
            0f,
            selectionBox.wt + selectionBox.getmLeft(),
            colHeaderHt,
            selectionBox.selectedColumnHeaderPaint
        )
      }
    }

    // Selected-header highlights go last so they stay visible over the main selection bands.
    headerPaint.setColor(ContextCompat.getColor(context, R.color.headers_selection_color))
    drawHeaderSelectionPaint(
        canvas,
        gridViewController.getSelectedHeaderPaintInfo(),
        headerPaint
    )
  }

  /**
   * selection box for rows and columns
   *
   * @param rowHeaderWidth  row header width
   * @param colHeaderHeight column header height
   */

  internal fun showSelectionBox(canvas: Canvas, rowHeaderWidth: Float, colHeaderHeight: Float) {
    // In RTL the canvas is flipped horizontally about the view's centre, so every box below is
    // drawn in LTR coordinates and mirrored; the pivot's y has no effect with a y-scale of 1. The
    // restore at the end undoes the flip.
    canvas.save()
    if (gridViewController.isRtl) {
      canvas.scale(
          -1f,
          1f,
          canvasCellView.getWidth() / 2f,
          canvasCellView.getWidth() / 2f
      )
    }
    // The main box is drawn only when visible, and it also receives the active-cell box, which may
    // be null.
    val newSelectionBox: CustomSelectionBox = gridViewController.getMainSelectionBox()
    val customSelectionBox =
      gridViewController.selectionBoxHolder.activeCellSelectionBox
    if (newSelectionBox.getVisibility() == View.VISIBLE) {
      drawSelectionBox?.drawMainSelectionBox(
          newSelectionBox,
          canvas,
          gridViewController.getZoom(),
          rowHeaderWidth,
          colHeaderHeight,
          customSelectionBox
      )
    }
    // The active-cell box needs both visibility and an exact, case-sensitive "ActiveCellSelection"
    // type, unlike the case-insensitive check in drawSelectedHeaderPaint.
    if (customSelectionBox != null) {
      if (customSelectionBox.getVisibility() == View.VISIBLE &&
          customSelectionBox.selectionBoxType == "ActiveCellSelection"
      ) {
        drawSelectionBox?.drawActiveSelectionBox(
            customSelectionBox,
            canvas,
            gridViewController.getZoom(),
            rowHeaderWidth,
            colHeaderHeight
        )
      }
    }

    // Each box in the controller's array is drawn by type. User-presence boxes get both the
    // presence overlay and the regular outline, lock-cell boxes go to drawGridComponent (skipped
    // when it is null), and every other type gets the regular outline.
    val selectionBoxArray = gridViewController.getSelectionBoxArray()
    val selectionBoxArraySize = selectionBoxArray.size
    for (index in 0 until selectionBoxArraySize) {
      val sb = selectionBoxArray[index]
      if (sb.selectionBoxType == "UserPresenceSelection" ||
          sb.selectionBoxType == "UserPresenceEditSelection"
      ) {
        drawSelectionBox?.drawUpSelectionBox(
            sb,
            canvas,
            gridViewController.getZoom(),
            rowHeaderWidth,
            colHeaderHeight,
            false,
            gridViewController.isRtl,
            canvasCellView.getWidth(),
            canvasCellView.getHeight()
        )
        drawSelectionBox?.drawSelectionBox(
            sb,
            canvas,
            gridViewController.getZoom(),
            rowHeaderWidth,
            colHeaderHeight
        )
      } else if (sb.selectionBoxType == "LockcellSelection") {
        drawGridComponent?.drawLockCellSelection(sb, canvas, gridViewController.getZoom())
      } else {
        drawSelectionBox?.drawSelectionBox(
            sb,
            canvas,
            gridViewController.getZoom(),
            rowHeaderWidth,
            colHeaderHeight
        )
      }
    }
    // Drawn after the array so the copy-paste box sits above the other selections.
    showCopyPasteSelection(canvas)

    val cellEditSelectionBox =
      gridViewController.selectionBoxHolder.cellEditSelectionBox
    // When the cell-edit box is visible, its rectangle is drawn and the cell edit view, if one is
    // attached, is asked to update during this draw pass.
    if (cellEditSelectionBox != null) {
      if (cellEditSelectionBox.visibility == View.VISIBLE) {
        drawSelectionBox?.drawSelectionRect(
            cellEditSelectionBox,
            canvas,
            gridViewController.getZoom()
        )
        gridViewController.cellEditViewSelection?.updateCellEditView()
      }
    }
    canvas.restore()
  }
}
