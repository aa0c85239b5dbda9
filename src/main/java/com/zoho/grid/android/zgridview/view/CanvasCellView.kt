/*
 * A View that paints the grid by passing its canvas to ClipGridLayout on every onDraw, and that
 * can also render a block of rows and columns into an offscreen white bitmap through
 * ComputeGridData. Construction creates the GridDataController and registers a listener on it.
 * Through that listener the controller's thread initializer asks for a redraw, either directly or
 * by posting one from a background thread. Each draw cancels and re-posts a 2-second runnable, so
 * the draw-end callback fires only once drawing has stopped for 2 seconds. Size changes go to
 * gridManager unless skipGridSizeChange is set.
 */
package com.zoho.grid.android.zgridview.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.grid.ComputeGridData
import com.zoho.grid.android.zgridview.grid.controller.GridDataController
import com.zoho.grid.android.zgridview.grid.drawgrid.ClipGridLayout
import com.zoho.grid.android.zgridview.grid.helper.TileInfo
import com.zoho.grid.android.zgridview.grid.panearea.ThreadInitializer
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants

/**
 * CanvasCellView renders the grid cells on its canvas and can draw a range of cells into a bitmap.
 */
@SuppressLint("DrawAllocation")
class CanvasCellView(context: Context, private var gridViewController: GridViewController) : View(context) {
    /**
     * The setter calls setZoomListener before storing the value, so a read of zoom during that
     * call still returns the previous value.
     */
    internal var zoom: Float = GridViewUtils.getDefaultZoom(context)
        set(zoom) {
            gridViewController.setZoomListener(zoom)
            field = zoom
        }
    /**
     * Stays null until setLayoutParameters is called, and is applied only in updateLayoutParams.
     */
    private var layoutParams: RelativeLayout.LayoutParams? = null
    /**
     * When true, onSizeChanged still runs the View logic but does not notify gridManager.
     */
    internal var skipGridSizeChange = false
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, which is
     * where testRunnable will run.
     */
    private val testHandler = Handler()
    private var isZoom: Boolean = false

    internal var gridDataController: GridDataController

    private var clipGridLayout: ClipGridLayout

    /**
     * invalidate may only be called on the UI thread, so background callers are routed to
     * postInvalidate instead.
     */
    private val canvasInvalidateListener = object : ThreadInitializer.InvalidateListener {
        override fun invalidateGrid(isBgThread: Boolean) {
            if (isBgThread) {
                invalidateGridFromBackgroundThread()
            }else {
                invalidate()
            }
        }
    }

    init {
        // Indicate that the layer type is hardware accelerated.
        // The layer can be of three types:
        // LAYER_TYPE_NONE: The view is rendered normally. Doesn't create hardware cache.
        // LAYER_TYPE_HARDWARE: The view is rendered in hardware and creates a cache in a GPU texture.
        // LAYER_TYPE_SOFTWARE: The view is rendered in software and creates a cache in a bitmap.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)


        // canvasInvalidateListener is declared above this block, so it is already initialized when
        // it is registered here; property initializers and init blocks run in declaration order.
        gridDataController = GridDataController(this, gridViewController, context.applicationContext).apply {
            threadInitializer.setListener(canvasInvalidateListener)
        }
        clipGridLayout = ClipGridLayout(context, this, gridViewController)
    }

    /**
     * Ends the draw test: it clears isDrawing and notifies drawTestListener, if one is set.
     */
    private val testRunnable = Runnable {
        gridViewController.isDrawing = false
        gridViewController.drawTestListener?.onDrawEnd()
    }

    private fun addCallback() {
        testHandler.postDelayed(testRunnable, 2000)
    }

    /**
     * With resetPaneInfo true, it resets the properties and recomputes the pane area without
     * redrawing. With false, it recomputes the pane area, reapplies the stored layout params and
     * invalidates.
     */
    private fun mainThread(resetPaneInfo: Boolean) {

        if (resetPaneInfo) {
            gridDataController.resetGridProperties()
        }
        gridDataController.updatePaneInfoArea()
        if (!resetPaneInfo) {
            updateLayoutParams()
            invalidateGrid()
        }
    }

    private fun removeCallback() {
        testHandler.removeCallbacks(testRunnable)
    }

    private fun updateLayoutParams() {
        setLayoutParams(layoutParams)
    }

    fun getContentBitmap(rowIndexStart: Int, rowIndexEnd: Int, myColIndexStart: Int, myColIndexEnd: Int): Bitmap? {

        var bgBitmap: Bitmap? = null

        // Returns null when no grid metadata is loaded; no bitmap is created then.
        val gridMetaData = gridViewController.gridMetaData ?:  return null

        val computeGridData = ComputeGridData(context, rowIndexStart, rowIndexEnd, myColIndexStart, myColIndexEnd, 0,
                0, ZGridConstants.PANE_0, TileInfo(), gridMetaData,
                gridViewController.sheetMetaData, gridDataController.getmMemoryCache(),
                ArrayList(), null, null, gridDataController.redrawPane)

        // When both freeze points are positive, the width comes only from the span between them,
        // each scaled and truncated to whole pixels, and ignores the requested column range.
        if (gridDataController.coLeftPoint > 0 && gridDataController.coRightPoint > 0) { //Bitmap with freeze panes
            val bitmapWidth = GridViewUtils.multiplyFactor((GridViewUtils.divideFactor(gridDataController.coRightPoint,
                    ZGridConstants.DEFAULT_BITMAP_ZOOM).toInt() - GridViewUtils.divideFactor(gridDataController.coLeftPoint,
                    ZGridConstants.DEFAULT_BITMAP_ZOOM).toInt()).toFloat(), ZGridConstants.DEFAULT_BITMAP_ZOOM).toInt()
            // The height runs from the top of the first row to the bottom of the last. With row
            // tops 0, 20 and 40 and a height of 20 for each row, rows 0 to 2 give 40 + 20 = 60.
            val rowHeight1 = gridMetaData.getRowTop(rowIndexEnd) - gridMetaData.getRowTop(rowIndexStart)

            bgBitmap = Bitmap.createBitmap(bitmapWidth,
                    GridViewUtils.multiplyFactor(rowHeight1 + gridMetaData.getRowHeight(rowIndexEnd),
                            ZGridConstants.DEFAULT_BITMAP_ZOOM).toInt(), Bitmap.Config.ARGB_8888)

            bgBitmap?.let {
                val bgCanvas = Canvas(it)
                bgCanvas.drawColor(Color.WHITE)
                computeGridData.canvas = bgCanvas
                computeGridData.calcCellsRect(rowIndexStart, rowIndexEnd,
                        myColIndexStart, myColIndexEnd,
                        GridViewUtils.multiplyFactor(gridMetaData.getRowTop(rowIndexStart),
                                ZGridConstants.DEFAULT_BITMAP_ZOOM),
                        GridViewUtils.multiplyFactor(gridMetaData.getColLeft(myColIndexStart),
                                ZGridConstants.DEFAULT_BITMAP_ZOOM), false)
            }
        } else if (gridDataController.coLeftPoint > 0) { // bitmap with only a left freeze point
            // The left freeze offset, truncated to whole pixels, marks where the bitmap's left
            // edge starts.
            var freezeRightCrossCol = GridViewUtils.divideFactor(gridDataController.coLeftPoint,
                    ZGridConstants.DEFAULT_BITMAP_ZOOM).toInt().toFloat()
            // The width runs from the freeze offset to the right edge of the last column. With
            // colLeft(end + 1) of 300 and an offset of 150, the width is 150.
            var bitmapWidth = GridViewUtils.multiplyFactor(gridMetaData.getColLeft(myColIndexEnd + 1),
                    ZGridConstants.DEFAULT_BITMAP_ZOOM).toInt() - GridViewUtils.multiplyFactor(freezeRightCrossCol,
                    ZGridConstants.DEFAULT_BITMAP_ZOOM).toInt()
            val rowHeight =
                gridMetaData.getRowTop(rowIndexEnd) - gridMetaData.getRowTop(rowIndexStart)
            bgBitmap = Bitmap.createBitmap(bitmapWidth,
                    GridViewUtils.multiplyFactor(rowHeight + gridMetaData.getRowHeight(rowIndexEnd),
                            ZGridConstants.DEFAULT_BITMAP_ZOOM).toInt(), Bitmap.Config.ARGB_8888)

            bgBitmap?.let {
                val bgCanvas = Canvas(it)
                bgCanvas.drawColor(Color.WHITE)
                // This finds the column that contains the freeze offset. For example, with column
                // lefts of 0, 100 and 200, an offset of 150 gives index 1, whose left edge becomes
                // the drawing origin.
                var clipColumnIndex = 0
                // The scan starts at column 0, not at myColIndexStart, and stops at myColIndexEnd,
                // so the origin column never passes the last requested column.
                while (clipColumnIndex < myColIndexEnd && gridMetaData.getColLeft(clipColumnIndex + 1) <= freezeRightCrossCol) {
                    clipColumnIndex++
                }
                // The bitmap's canvas is attached before calcCellsRect is called, so the requested
                // cells are computed against this bitmap.
                computeGridData.canvas = bgCanvas

                computeGridData.calcCellsRect(rowIndexStart, rowIndexEnd,
                        myColIndexStart, myColIndexEnd,
                        GridViewUtils.multiplyFactor(gridMetaData.getRowTop(rowIndexStart),
                                ZGridConstants.DEFAULT_BITMAP_ZOOM),
                        GridViewUtils.multiplyFactor(gridMetaData.getColLeft(clipColumnIndex),
                                ZGridConstants.DEFAULT_BITMAP_ZOOM), false)
            }
        } else { // bitmap without freeze panes
            // The width is the distance from the left of the first column to the right of the
            // last. With column lefts 0, 100 and 200 and widths of 100, columns 0 to 2 give 200 +
            // 100 = 300.
            val width = GridViewUtils.multiplyFactor((gridMetaData.getColLeft(myColIndexEnd) -
                    gridMetaData.getColLeft(myColIndexStart) + gridMetaData.getColWidth(myColIndexEnd)),
                    ZGridConstants.DEFAULT_BITMAP_ZOOM).toInt()
            val height = GridViewUtils.multiplyFactor((gridMetaData.getRowTop(rowIndexEnd) -
                    gridMetaData.getRowTop(rowIndexStart)) + gridMetaData.getRowHeight(rowIndexEnd),
                    ZGridConstants.DEFAULT_BITMAP_ZOOM)

            bgBitmap = Bitmap.createBitmap(width, height.toInt(), Bitmap.Config.ARGB_8888)

            bgBitmap?.let {
                val bgCanvas = Canvas(it)
                bgCanvas.drawColor(Color.WHITE)
                computeGridData.canvas = bgCanvas
                computeGridData.calcCellsRect(rowIndexStart, rowIndexEnd,
                        myColIndexStart, myColIndexEnd,
                        GridViewUtils.multiplyFactor(gridMetaData.getRowTop(rowIndexStart),
                                ZGridConstants.DEFAULT_BITMAP_ZOOM),
                        GridViewUtils.multiplyFactor(gridMetaData.getColLeft(myColIndexStart),
                                ZGridConstants.DEFAULT_BITMAP_ZOOM), false)
            }
        }
        return bgBitmap
    }

    /**
     * Must be called on the UI thread.
     */
    internal fun invalidateGrid() {
        invalidate()
    }

    /**
     * Can be called from any thread; the redraw is queued for the UI thread.
     */
    internal fun invalidateGridFromBackgroundThread() {
        postInvalidate()
    }

    internal fun invalidateView(resetPaneInfo: Boolean) {
        mainThread(resetPaneInfo)
    }

    override fun onDraw(canvas: Canvas) {
        // Cancelling the pending runnable before drawing and re-posting it after restarts the
        // 2-second timer on every frame. Draws at 0 ms and 500 ms give onDrawEnd at 2500 ms.
        removeCallback()
        super.onDraw(canvas)
        clipGridLayout.clipRectLayout(canvas, gridDataController)
        addCallback()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!skipGridSizeChange) {
            // Only the new and old sizes are passed on; the grid itself reacts to the change.
            gridViewController.gridManager.onGridSizeChanged(w, h, oldw, oldh)
        }
    }

    fun setLayoutParameters(lp: RelativeLayout.LayoutParams) {
        layoutParams = lp
    }

    fun setIsZoom(isZoom: Boolean) {
        this.isZoom = isZoom
    }

    fun setValidateOnUi(validateOnUi: Boolean) {
        // Clears the shared TouchHandler scrolling flag before the controller's validation mode is
        // changed.
        TouchHandler.isScrolling = false
        gridDataController.setValidateOnUi(validateOnUi)
    }

    internal fun updateGridInfo() {
        gridDataController.updateGridCell()
    }

    internal fun updateHeaderPaint() {
        gridDataController.computeHeaders.updateHeaderPaint()
    }

    /**
     * Makes the same pane-area call that mainThread makes, but without applying layout params or
     * invalidating.
     */
    internal fun updatePaneInfoArea() {
        gridDataController.updatePaneInfoArea()
    }
}
