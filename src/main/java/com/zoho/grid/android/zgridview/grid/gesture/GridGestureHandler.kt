/*
 * Turns touch, drag, pinch and scroll gestures from TouchHandler.TouchListener into grid state: it
 * moves scroll offsets in the shared ViewportBoundaries, recomputes the visible row and column
 * range, updates the main selection box and forwards events to an optional GridDataListener. Each
 * calculation goes to a use case object that is fed through a reusable anonymous input object, and
 * that object reads live values from GridViewController, GridViewUtils and the freeze info. Scroll
 * updates run inside viewportBoundaries?.run, so they do nothing until init supplies boundaries,
 * and updateBoundaryScrollValues must set the min and max limits that the scroll use cases
 * receive. A pinch runs processOnScaleStart first, which records the starting zoom and scrolls,
 * then processOnScale for each step, then onScaleEnd or processOnScaleEnd.
 */
package com.zoho.grid.android.zgridview.grid.gesture

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.data.freeze.FreezeCellsInfo
import com.zoho.grid.android.zgridview.grid.gesture.usecase.ComputeHorScrollUseCase
import com.zoho.grid.android.zgridview.grid.gesture.usecase.ComputeVerticalScrollUseCase
import com.zoho.grid.android.zgridview.grid.gesture.usecase.GetRangeFromPointsUseCase
import com.zoho.grid.android.zgridview.grid.gesture.usecase.OnScaleScrollValuesUseCase
import com.zoho.grid.android.zgridview.grid.gesture.usecase.SetZoomFactorUseCase
import com.zoho.grid.android.zgridview.grid.gesture.usecase.UpdateBoundaryScrollValuesUseCase
import com.zoho.grid.android.zgridview.grid.gesture.usecase.ZoomTextUseCase
import com.zoho.grid.android.zgridview.listener.GridDataListener
import com.zoho.grid.android.zgridview.listener.SelectionTouchListener
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import com.zoho.grid.android.zgridview.view.CanvasCellView
import com.zoho.grid.android.zgridview.view.TouchHandler

/**
 * Gesture state for one grid view; the init block casts context to Activity, so constructing it
 * with any other Context throws ClassCastException.
 */
internal class GridGestureHandler(val context: Context,
                                  val gridViewController: GridViewController
) : TouchHandler.TouchListener {

    /**
     * Shared scroll offsets and visible row and column range that every scroll method writes; it
     * stays null until init is called.
     */
    var viewportBoundaries: ViewportBoundaries? = null
    /**
     * Read from the controller at construction and read again in init, so a controller that
     * replaces its metadata is picked up on the next init.
     */
    var gridMetaData: GridMetaData?
    var freezeCellsInfo: FreezeCellsInfo? = null
    internal var selectionTouchListener: SelectionTouchListener? = null
    internal var gridDataListener: GridDataListener? = null
    /**
     * The lower scroll limits come from updateBoundaryScrollValues; the scroll bar position is
     * measured as the distance from these values, not from zero.
     */
    var minHorizontalScroll: Float = 0F
    var minVerticalScroll: Float = 0F
    /**
     * The upper limits also come from updateBoundaryScrollValues; they are scaled by zoom and
     * handed to topView whenever a boundary update or a scale ends.
     */
    internal var maxHorScroll: Float = 0F
    internal var maxVerScroll: Float = 0F
    internal var maxHorFreezeScroll: Float = 0F
    internal var maxVerFreezeScroll: Float = 0F
    /**
     * scrollSheet clears both flags before each step and ORs them into its result together with
     * scrollHor and scrollVer.
     */
    internal var scrollfreezehor: Boolean = false
    internal var scrollfreezever: Boolean = false
    var canvasCellView: CanvasCellView? = null

    private val activity: Activity
    private val zoomLayout: TextView
    /**
     * Result of the last scrollSheet step, read through didScroll; it keeps its old value when
     * scrollSheet runs without boundaries.
     */
    private var scrolled: Boolean = false
    /**
     * Set by setHorizontalScroll and setVerticalScroll only when the computed offset differs from
     * the previous one, so a drag pinned at a limit leaves them false.
     */
    private var scrollHor: Boolean = false
    private var scrollVer: Boolean = false
    /**
     * Set by scrollSheetOnDown so that only the first scrollSheet step of a gesture picks which
     * scroll bar to show.
     */
    private var showScrollBar: Boolean = false
    /**
     * Snapshot taken in processOnScaleStart; processOnScale passes these values to the use case on
     * every step, so each step is computed from the pinch's start state and errors do not pile up.
     */
    private var initialScrollLeftZoom: Float = 0F
    private var initialScrollTopZoom: Float = 0F
    private var initialFreezeScrollLeftZoom: Float = 0F
    private var initialFreezeScrollTopZoom: Float = 0F
    /**
     * Holds the zoom at pinch start; processOnScaleEnd and onScaleEnd reset it to
     * DEFAULT_BITMAP_ZOOM between gestures.
     */
    private var initialZoom = 0F

    /**
     * Builds the floating zoom badge once: a black background at alpha 100 of 255 with rounded
     * corners, white text sized from resources, and 42 px padding on every side.
     */
    init {
        gridMetaData = gridViewController.gridMetaData
        activity = context as Activity
        zoomLayout = TextView(context)

        val drawable = PaintDrawable(Color.BLACK)
        drawable.setAlpha(100)
        drawable.setCornerRadius(50F)
        zoomLayout.setTextColor(Color.WHITE)
        zoomLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.zoom_layout_text_size))
        zoomLayout.setPadding(42, 42, 42, 42)
        zoomLayout.setBackground(drawable)
    }

    private val zoomTextUseCase = ZoomTextUseCase()
    /**
     * showZoomLayout writes zoom just before each getZoomLayoutText call; the limits and the
     * maximum and minimum labels are read fresh from context on every access.
     */
    private val zoomTextInput = object : ZoomTextUseCase.ZoomTextInput() {

        override var zoom: Float = 0F

        override val maxZoom: Float
            get() {
                return GridViewUtils.getMaxZoom(context)
            }

        override val defaultZoom: Float
            get() {
                return GridViewUtils.getDefaultZoom(context)
            }

        override val minZoom: Float
            get() {
                return GridViewUtils.getMinZoom(context)
            }

        override val maxText: String
            get() {
                return context.getResources().getString(R.string.maximum)
            }

        override val minText: String
            get() {
                return context.getResources().getString(R.string.minimum)
            }
    }

    private val setZoomFactorUseCase = SetZoomFactorUseCase()
    /**
     * onScale writes scaleFactor before each setZoomFactor call, and zoom() reports the
     * controller's current zoom so the use case can scale relative to it.
     */
    private val setZoomFactorInput = object : SetZoomFactorUseCase.SetZoomFactorInput() {

        override var scaleFactor: Float = 0F

        override fun zoom(): Float {
            return gridViewController.getZoom()
        }

        override val maxZoom: Float
            get() {
                return GridViewUtils.getMaxZoom(context)
            }

        override val defaultZoom: Float
            get() {
                return GridViewUtils.getDefaultZoom(context)
            }

        override val minZoom: Float
            get() {
                return GridViewUtils.getMinZoom(context)
            }
    }

    private val onScaleScrollValuesUseCase = OnScaleScrollValuesUseCase()
    /**
     * processOnScale copies the focus point and the pinch-start snapshot into these fields; the
     * pane sizes, headers and zoom are read live from the controller at call time.
     */
    private val onScaleScrollValuesInput = object : OnScaleScrollValuesUseCase.OnScaleScrollValuesInput() {

        override var focusX: Float = 0F

        override var focusY: Float = 0F

        override var initialZoom: Float = 0F

        override var initialScrollLeftZoom: Float = 0F

        override var initialScrollTopZoom: Float = 0F

        override var initialFreezeScrollLeftZoom: Float = 0F

        override var initialFreezeScrollTopZoom: Float = 0F

        override fun zoom(): Float {
            return gridViewController.getZoom()
        }

        override val freezePaneHeight: Float
            get() {
                return gridViewController.getFreezePaneHeight()
            }

        override val freezePaneWidth: Float
            get() {
                return gridViewController.getFreezePaneWidth()
            }

        override val freezedPane: Int?
            get() {
                return freezeCellsInfo?.freezedPane
            }

        override fun gridHeight(): Float {
            return gridViewController.getGridHeight()
        }

        override fun gridWidth(): Float {
            return gridViewController.getGridWidth()
        }

        override fun colHeaderHeight(): Float {
            return gridViewController.getColHeaderHeight()
        }

        override fun rowHeaderWidth(): Float {
            return gridViewController.getRowHeaderWidth()
        }

        // Uses the controller zoom at the moment of the call, so the result changes as soon as
        // processOnScale has applied a new zoom to the canvas.
        override fun multiplyFactor(value: Float): Float {
            return GridViewUtils.multiplyFactor(value, gridViewController.getZoom())
        }

        override fun paneZeroHeight(): Float {
            return  gridViewController.getPaneZeroHeight()
        }

        override fun paneZeroWidth(): Float {
            return gridViewController.getPaneZeroWidth()
        }

    }

    private val computeVerticalScrollUseCase = ComputeVerticalScrollUseCase()
    /**
     * setVerticalScroll fills all four fields before each call; the initial zeros are never used
     * on their own.
     */
    private val computeVerticalScrollInput = object : ComputeVerticalScrollUseCase.ComputeVerticalScrollInput() {

        override var maxVerScroll: Float = 0F

        override var minVerticalScroll: Float = 0F

        override var verticalScrollValue: Float = 0F

        override var rowHeaderHeight: Float = 0F
    }

    private val computeHorScrollUseCase = ComputeHorScrollUseCase()
    /**
     * setHorizontalScroll fills all four fields before each call, in the same way as the vertical
     * input.
     */
    private val computeHorScrollScrollInput = object : ComputeHorScrollUseCase.ComputeHorScrollScrollInput() {

        override var maxHorScroll: Float = 0F

        override var minHorizontalScroll: Float = 0F

        override var horizontalScrollValue: Float = 0F

        override var columnHeaderWidth: Float = 0F
    }

    private val getRangeFromPointsUseCase = GetRangeFromPointsUseCase()
    /**
     * getRange sets x and y just before each use case call; the scroll helpers return 0 while no
     * viewport boundaries are set.
     */
    private val rangeFromPointsInput = object : GetRangeFromPointsUseCase.GetRangeFromPointsInput() {

        override var x: Float = 0F

        override var y: Float = 0F

        override fun addHorScroll(dx: Float): Float {
            return viewportBoundaries?.run {
                GridViewUtils.addHorScroll(dx, gridViewController.getZoom(), this, freezeCellsInfo)
            } ?:0F
        }

        override fun addVerScroll(dy: Float): Float {
            return viewportBoundaries?.run {
                GridViewUtils.addVerScroll(dy, gridViewController.getZoom(), this, freezeCellsInfo)
            } ?: 0F
        }

        // Returns null when gridMetaData is null; the use case receives that null unchanged.
        override fun getColHeaderPosition(dx: Float): Int? {
            return gridMetaData?.getColHeaderPosition(dx)

        }

        override fun getRowHeaderPosition(dy: Float): Int? {
            return gridMetaData?.getRowHeaderPosition(dy)
        }

        override val colHeaderHeight: Float?
            get() {
                return gridMetaData?.colHeaderHeight
            }

        override val rowHeaderWidth: Float?
            get() {
                return gridMetaData?.rowHeaderWidth
            }
    }

    private val updateBoundaryScrollValuesUseCase = UpdateBoundaryScrollValuesUseCase()
    /**
     * updateBoundaryScrollValues copies the first eight fields in before each call; the freeze
     * counts are read live and are 0 when there is no freeze info.
     */
    private val updateBoundaryScrollValuesInput = object: UpdateBoundaryScrollValuesUseCase.UpdateBoundaryScrollValuesInput() {

            override var maxHorFreezeScroll: Float? = null

            override var maxVerFreezeScroll: Float? = null

            override var rowHeaderWidth: Float = 0F

            override var columnHeaderWidth: Float = 0F

            override var colCount: Int = 0

            override var colHeaderHeight: Float =  0F

            override var rowHeaderHeight: Float = 0F

            override var rowCount: Int = 0

        override val freezedColumns: Int
            get() {
                return freezeCellsInfo?.freezedColumns ?: 0
            }

        override val freezedPane: Int
            get() {
                return freezeCellsInfo?.freezedPane ?: 0
            }

        override val freezedRows: Int
            get() {
                return freezeCellsInfo?.freezedRows ?: 0
            }

        override fun divideFactor(value: Float): Float {
            return GridViewUtils.divideFactor(value, gridViewController.getZoom())
        }

        // The left edge is always taken from the current freeze info, not from the argument
        override fun getColLeft(freezedColumns: Int): Float {
            return freezeCellsInfo?.run {
                gridMetaData?.getColLeft(this.freezedColumns)
            } ?: 0F
        }

        override fun multiplyFactor(value: Float): Float {
            return GridViewUtils.multiplyFactor(value, gridViewController.getZoom())
        }

        override fun getColumnLeft(col: Int): Float {
            return gridViewController.getColumnLeft(col)
        }

        override fun getColumnWidth(col: Int): Float {
            return gridViewController.getColumnWidth(col)
        }

        // Passes row - 1 to the controller, so row numbers here run one ahead of the controller's:
        // asking for row 5 returns the controller's row 4 height, while getRowTop passes its row
        // unchanged.
        override fun getRowHeight(row: Int): Float {
            return gridViewController.getRowHeight(row - 1)
        }

        override fun getRowTop(row: Int): Float {
            return gridViewController.getRowTop(row)
        }
    }

    /**
     * Detaches the badge from the activity's decor view; showZoomLayout adds it back on the next
     * pinch.
     */
    private fun hideZoomText() {
        val window = activity.window
        val decorView = window.decorView
        (decorView as ViewGroup).removeView(zoomLayout)
    }

    /**
     * Adds the badge only while it has no parent, so repeated scale steps just replace its text;
     * the FrameLayout.LayoutParams cast works because the decor view is a FrameLayout, and Z 1001
     * keeps the badge above sibling views.
     */
    private fun showZoomLayout(zoom: Float) {
        if (zoomLayout.parent == null) {
            zoomLayout.setZ(1001F)
            val window = activity.window
            val decorView = window.decorView
            (decorView as ViewGroup).addView(zoomLayout)
            zoomLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
            zoomLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
            (zoomLayout.getLayoutParams() as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        }

        zoomTextInput.zoom = zoom
        zoomLayout.setText(zoomTextUseCase.getZoomLayoutText(zoomTextInput))
    }

    /**
     * Converts the row header height by divideFactor into the same zoom-independent units as the
     * scroll value before the use case computes the new offset.
     */
    private fun setVerticalScroll(verticalScrollValue: Float) {
        computeVerticalScrollInput.maxVerScroll = maxVerScroll
        computeVerticalScrollInput.minVerticalScroll = minVerticalScroll
        computeVerticalScrollInput.verticalScrollValue = verticalScrollValue
        computeVerticalScrollInput.rowHeaderHeight = GridViewUtils.divideFactor(gridViewController.getRowHeaderHeight(), gridViewController.getZoom())
        val verticalScroll = computeVerticalScrollUseCase.getVerticalScroll(computeVerticalScrollInput)
        // The result is written back through viewportBoundaries while the old value is read from
        // the local copy; both refer to the same object.
        val sheetViewportBoundaries = viewportBoundaries

        sheetViewportBoundaries?.run {
            val previousVerticalScroll = this.verticalScroll
            viewportBoundaries?.verticalScroll = verticalScroll
            // The scroll bar position is the offset above minVerticalScroll, scaled by the current
            // zoom and truncated to Int.
            gridViewController.setVerticalScrollBarPos(
                GridViewUtils.multiplyFactor(verticalScroll - minVerticalScroll, gridViewController.getZoom()).toInt()
            )

            // Compares the old value with the value just written, so scrollVer is true only when
            // the use case actually moved the offset.
            scrollVer = previousVerticalScroll != this.verticalScroll
        }
    }

    /**
     * Mirrors setVerticalScroll for the horizontal axis: the column header width is converted by
     * zoom, the use case computes the offset, and scrollHor records whether it changed.
     */
    private fun setHorizontalScroll(horizontalScrollValue: Float) {

        computeHorScrollScrollInput.horizontalScrollValue = horizontalScrollValue
        computeHorScrollScrollInput.minHorizontalScroll = minHorizontalScroll
        computeHorScrollScrollInput.maxHorScroll = maxHorScroll
        computeHorScrollScrollInput.columnHeaderWidth = GridViewUtils.divideFactor(gridViewController.getColumnHeaderWidth(), gridViewController.getZoom())
        val horScroll = computeHorScrollUseCase.getHorScroll(computeHorScrollScrollInput)

        viewportBoundaries?.run {
            val previousHorizontalScroll = horizontalScroll
            horizontalScroll = horScroll
            gridViewController.setHorizontalScrollBarPos(
                GridViewUtils.multiplyFactor(horScroll - minHorizontalScroll, gridViewController.getZoom()).toInt())

            scrollHor = previousHorizontalScroll != horizontalScroll
        }
    }

    /**
     * Callers read the array as [startRow, startCol, endRow, endCol], which matches the argument
     * order passed to updateSelectionBox elsewhere in this class.
     */
    private fun getRange(x: Float, y: Float): IntArray {
        rangeFromPointsInput.x = x
        rangeFromPointsInput.y = y
        return getRangeFromPointsUseCase.getRange(rangeFromPointsInput)
    }

    internal fun didScroll(): Boolean {
        return scrolled
    }

    /**
     * Moves the main selection box directly only when no GridDataListener is set; with a listener,
     * the point goes to onTapUp instead, and the selection repaint runs in both cases.
     */
    override fun getRowColPositionOnDrag(x: Float, y: Float) {
        val rowColArray = getRange(x, y)
        if (gridDataListener == null) {
            gridViewController.getMainSelectionBox()
                .updateSelectionBox(rowColArray[0], rowColArray[2], rowColArray[1], rowColArray[3])
        }
        gridDataListener?.onTapUp(x, y)
        gridViewController.updateSelectionBoxPaint()
    }

    /**
     * Call before any gesture: it binds the boundaries and freeze info and refreshes gridMetaData
     * and canvasCellView from the controller.
     */
    fun init(viewportBoundaries: ViewportBoundaries, freezeCellsInfo: FreezeCellsInfo?) {
        gridMetaData = gridViewController.gridMetaData
        canvasCellView = gridViewController.canvasCellView
        this.viewportBoundaries = viewportBoundaries
        this.freezeCellsInfo = freezeCellsInfo
    }

    override fun onDoubleTap() {
        gridDataListener?.onDoubleTap()
    }

    /**
     * Returns the listener's answer, or false when no listener is set, so the gesture is then
     * reported as not handled.
     */
    override fun onDown(e: MotionEvent) : Boolean{
        gridDataListener?.run {
            return onDown(e)
        }
        return false
    }

    override fun onDragStart() {
        gridDataListener?.onDragStart()
    }

    override fun onLongPress(e: MotionEvent): Boolean {
        gridDataListener?.run {
            return onLongPress(e)
        }
        return false
    }

    /**
     * Hands the listener the main selection box's range as it stands when the long-press drop
     * happens.
     */
    override fun onLongPressDrop() {
        val selectedRange = gridViewController.getMainSelectionBox().selectedRange
        gridDataListener?.run {
            onLongPressDrop(selectedRange)
        }
    }

    /**
     * Resize drags are not scrolled here; they go only to the listener's onScroll, and the result
     * is false when no listener is set.
     */
    override fun onResizeScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        gridDataListener?.run {
            return onScroll(e1, e2, distanceX, distanceY)
        }
        return false
    }

    /**
     * The use case's zoom is rounded to two decimals before it is applied: 1.2345 becomes
     * rint(123.45) = 123, giving 1.23.
     */
    override fun onScale(detector: ScaleGestureDetector, w: Int, h: Int) {
        setZoomFactorInput.scaleFactor = detector.scaleFactor
        val zoomValue = setZoomFactorUseCase.setZoomFactor(setZoomFactorInput)
        val newZoom = (Math.rint(100.0 * zoomValue) / 100.0).toFloat()
        processOnScale(newZoom, detector.getFocusX(), detector.getFocusY())
    }

    /**
     * Same sequence as processOnScaleEnd, but it first switches the canvas view out of zoom mode.
     */
    override fun onScaleEnd(detector: ScaleGestureDetector) {

        gridViewController.canvasCellView.setIsZoom(false)
        // The freeze list view is refreshed only when freeze info exists with a nonzero pane; a
        // null freeze info passes the condition but is skipped by the ?.run.
        if (freezeCellsInfo == null || freezeCellsInfo!!.freezedPane != 0) {
            freezeCellsInfo?.run {
                setFreezedListView()
            }
        }

        initialZoom = ZGridConstants.DEFAULT_BITMAP_ZOOM

        gridViewController.updateGridOnZoom()
        gridDataListener?.run {
            onScaleStart()
        }
        hideZoomText()
        // Recomputes topView's scroll range at the zoom the pinch ended on.
        gridViewController.topView?.run {
            setMaxScrollVal(
                GridViewUtils.multiplyFactor(maxHorScroll, gridViewController.getZoom()).toInt(),
                GridViewUtils.multiplyFactor(maxVerScroll, gridViewController.getZoom()).toInt()
            )
        }
    }

    override fun onScaleStart(detector: ScaleGestureDetector) {
        processOnScaleStart()
    }

    /**
     * A non-empty cell array from selectionTouchListener takes priority: the box is set from its
     * GRange and the array goes to the listener. Otherwise the point range goes to the listener,
     * and without a listener the box is set to the point range, replacing any update made from the
     * cell array.
     */
    override fun onSingleTapUp(x: Float, y: Float , motionEvent: MotionEvent) {
        val rowColArray = getRange(x, y)
        val cellArray = selectionTouchListener?.onSingleTap(x, y, motionEvent)
        if (cellArray == null || cellArray.size == 0) {
            gridDataListener?.onRangeSelected(rowColArray)
        } else {
            GridViewUtils.getGRange(cellArray)?.let {
                gridViewController.getMainSelectionBox().updateSelectionBox(it.startRow, it.endRow, it.startCol, it.endCol)
            }
            gridDataListener?.onRangeSelected(cellArray)

        }
        if (gridDataListener == null) {
            gridViewController.getMainSelectionBox()
                .updateSelectionBox(rowColArray[0], rowColArray[2], rowColArray[1], rowColArray[3])
        }
        gridViewController.updateSelectionBoxPaint()
    }

    override fun onTouchEvent(event: MotionEvent) {
        gridDataListener?.run {
            onTouchEvent(event)
        }
    }

    /**
     * Clamps the zoom relative to the default: with default 2, min 0.5 and max 4, an input of 10
     * becomes 5, is limited to 4 and ends as 8.
     */
    fun processOnScale(zoomValue: Float, focusX: Float, focusY: Float) {
        var newZoom = zoomValue
        newZoom /= GridViewUtils.getDefaultZoom(context)
        if (newZoom >= GridViewUtils.getMaxZoom(context)) {
            newZoom = GridViewUtils.getMaxZoom(context)
        } else if (newZoom <= GridViewUtils.getMinZoom(context)) {
            newZoom = GridViewUtils.getMinZoom(context)
        }
        newZoom *= GridViewUtils.getDefaultZoom(context)
        if (canvasCellView != null) {
            canvasCellView!!.zoom = newZoom
        }
        // The listener receives the zoom the canvas view actually holds, or 1 when there is no
        // canvas view.
        if (gridDataListener != null) {
            gridDataListener!!.setZoom(if ((canvasCellView != null)) canvasCellView!!.zoom else 1F)
        }

        onScaleScrollValuesInput.focusX = focusX
        onScaleScrollValuesInput.focusY = focusY
        onScaleScrollValuesInput.initialZoom = initialZoom
        onScaleScrollValuesInput.initialScrollLeftZoom = initialScrollLeftZoom
        onScaleScrollValuesInput.initialScrollTopZoom = initialScrollTopZoom
        onScaleScrollValuesInput.initialFreezeScrollLeftZoom = initialFreezeScrollLeftZoom
        onScaleScrollValuesInput.initialFreezeScrollTopZoom = initialFreezeScrollTopZoom
        // The use case turns the focus point and the pinch-start snapshot into new scroll
        // positions; every value is divided by the current zoom before it is handed to the scroll
        // methods.
        val boundaries = onScaleScrollValuesUseCase.getScrollDuringScaleBoundaries(onScaleScrollValuesInput)

        val freezedPane: FreezeCellsInfo? = freezeCellsInfo

        // With no freeze pane only the main scrolls move; otherwise the freeze list view is
        // refreshed and the frozen rows, columns or both are scrolled along with them.
        if ((freezeCellsInfo == null) || (freezeCellsInfo!!.freezedPane == 0)) {
            scrollRow(GridViewUtils.divideFactor(boundaries.scrollY, gridViewController.getZoom()))
            scrollCol(GridViewUtils.divideFactor(boundaries.scrollX, gridViewController.getZoom()))
        } else {
            freezeCellsInfo?.run {
                setFreezedListView()
            }

            // freezedPane is the local snapshot taken above; the null check on the property keeps
            // the !! on it from throwing.
            if ((freezeCellsInfo != null) && freezedPane!!.freezedPane == ZGridConstants.ROW_FREEZED) {
                scrollRow(GridViewUtils.divideFactor(boundaries.scrollY, gridViewController.getZoom()))
                freezeCellsInfo?.run {
                    scrollFreezeRow(
                        GridViewUtils.divideFactor(
                            boundaries.scrollFreezeY,
                            gridViewController.getZoom()
                        )
                    )
                }
                scrollCol(GridViewUtils.divideFactor(boundaries.scrollX, gridViewController.getZoom()))
            } else if ((freezeCellsInfo != null) && freezedPane!!.freezedPane == ZGridConstants.COLUMN_FREEZED) {
                scrollRow(GridViewUtils.divideFactor(boundaries.scrollY, gridViewController.getZoom()))
                scrollCol(GridViewUtils.divideFactor(boundaries.scrollX, gridViewController.getZoom()))
                freezeCellsInfo?.run {
                    scrollFreezeCol(
                        GridViewUtils.divideFactor(
                            boundaries.scrollFreezeX,
                            gridViewController.getZoom()
                        )
                    )
                }
            } else {
                // Any other nonzero pane value, including ROW_COLUMN_FREEZED, scrolls both the
                // frozen rows and the frozen columns.
                scrollRow(GridViewUtils.divideFactor(boundaries.scrollY, gridViewController.getZoom()))
                freezeCellsInfo?.run {
                    scrollFreezeRow(
                        GridViewUtils.divideFactor(
                            boundaries.scrollFreezeY,
                            gridViewController.getZoom()
                        )
                    )
                }
                scrollCol(GridViewUtils.divideFactor(boundaries.scrollX, gridViewController.getZoom()))
                freezeCellsInfo?.run {
                    scrollFreezeCol(
                        GridViewUtils.divideFactor(
                            boundaries.scrollFreezeX,
                            gridViewController.getZoom()
                        )
                    )
                }
            }
        }
        gridDataListener?.onScale()

        // Headers and the grid are redrawn only after every scroll offset has been moved to the
        // new zoom.
        gridViewController.updateHeadersParameter()

        canvasCellView?.run {
            setIsZoom(true)
        }

        gridViewController.updateGridOnZoom()
        // Rescales the edit text with the zoom, dividing the stored size by 0.75 first: a stored
        // 12 at zoom 1.5 gives 24, applied in sp because setTextSize(Float) uses sp.
        if (gridViewController.isInEditMode()) {
            val textView: TextView? =
                gridViewController.cellEditViewSelection?.activeCellEdit
            gridViewController.cellEditViewSelection?.cellEditTextSize?.run {
                val newTextSize = gridViewController.getZoom() * (this / 0.75F)
                textView?.setTextSize(newTextSize)
            }
        }
        showZoomLayout(gridViewController.getZoom())
    }

    /**
     * Ends a pinch without touching the canvas view's zoom flag: it refreshes the freeze view,
     * resets initialZoom, redraws, notifies the listener and hides the badge.
     */
    fun processOnScaleEnd() {

        if (freezeCellsInfo == null || freezeCellsInfo!!.freezedPane != 0) {
            freezeCellsInfo?.run {
                setFreezedListView()
            }
        }

        initialZoom = ZGridConstants.DEFAULT_BITMAP_ZOOM
        gridViewController.updateGridOnZoom()
        gridDataListener?.run {
            onScaleStart()
        }
        hideZoomText()
        gridViewController.topView?.run {
            setMaxScrollVal(
                GridViewUtils.multiplyFactor(maxHorScroll, gridViewController.getZoom()).toInt(),
                GridViewUtils.multiplyFactor(maxVerScroll, gridViewController.getZoom()).toInt()
            )
        }
    }

    /**
     * Records where the pinch starts. The freeze scroll snapshots are updated only when there is
     * no freeze info or the pane is nonzero, so with pane 0 they keep their earlier values.
     */
    fun processOnScaleStart() {
        initialScrollTopZoom = viewportBoundaries?.run {
            verticalScroll
        } ?: 0F

        initialScrollLeftZoom = viewportBoundaries?.run {
            horizontalScroll
        } ?: 0F

        if (freezeCellsInfo == null || freezeCellsInfo!!.freezedPane != 0) {
            initialFreezeScrollTopZoom = viewportBoundaries?.run {
                verticalFreezeScroll
            } ?: 0F

            initialFreezeScrollLeftZoom = viewportBoundaries?.run {
                horizontalFreezeScroll
            } ?: 0F
        }

        initialZoom = gridViewController.getZoom()
        showZoomLayout(initialZoom)
        gridDataListener?.run {
            onScaleStart()
        }
    }

    /**
     * After the offset is applied, the visible columns run from the column at the left edge to the
     * column at the left edge plus the header width divided by zoom.
     */
    internal fun scrollCol(scrollToValue: Float) {

        setHorizontalScroll(scrollToValue)

        viewportBoundaries?.run {
            val colEnd = gridViewController.getColHeaderPosition(
                horizontalScroll + GridViewUtils.divideFactor(
                    gridViewController.getColumnHeaderWidth(),
                    gridViewController.getZoom()
                )
            )
            startCol = gridViewController.getColHeaderPosition(horizontalScroll)
            endCol = colEnd
        }
    }

    /**
     * The visible rows are recomputed only when the row header height is positive; at zero height
     * startRow and endRow keep their previous values.
     */
    internal fun scrollRow(scrollToValue: Float) {

        setVerticalScroll(scrollToValue)

        if (gridViewController.getRowHeaderHeight()> 0) {

            viewportBoundaries?.run {
                val rowEnd = gridViewController.getRowHeaderPosition(
                    verticalScroll + GridViewUtils.divideFactor(
                        gridViewController.getRowHeaderHeight(),
                        gridViewController.getZoom()
                    )
                )
                startRow = gridViewController.getRowHeaderPosition(verticalScroll)
                endRow = rowEnd
            }
        }
    }

    /**
     * Applies one drag step. dx and dy are divided by zoom, and for frozen panes the touch
     * position picks which pane scrolls. When viewportBoundaries is null nothing runs and the last
     * stored result is returned.
     */
    fun scrollSheet(
        eveX: Float,
        eveY: Float,
        dx: Float,
        dy: Float,
        scrollBarsTouched: Boolean
    ): Boolean {
        viewportBoundaries?.run {
            val modeX = GridViewUtils.divideFactor(dx, gridViewController.getZoom())
            var newHor: Float
            val newVer: Float
            val freezeVer: Float
            val freezeHor: Float
            scrollfreezever = false
            scrollfreezehor = false
            scrollVer = false
            scrollHor = false

            val modeY = GridViewUtils.divideFactor(dy, gridViewController.getZoom())

            // No freeze pane: both axes scroll the main area.
            if ((freezeCellsInfo == null) || (freezeCellsInfo!!.freezedPane == 0)) {

                newVer = verticalScroll + modeY

                newHor = horizontalScroll + modeX

                scrollRow(newVer)

                scrollCol(newHor)

            } else if ((freezeCellsInfo != null) && freezeCellsInfo!!.freezedPane == ZGridConstants.ROW_FREEZED) {

                newHor = horizontalScroll + modeX
                scrollCol(newHor)
                if (eveY < gridViewController.getFreezePaneHeight()) {

                    freezeVer = verticalFreezeScroll + modeY

                    freezeCellsInfo?.run {
                        scrollFreezeRow(freezeVer)
                    }
                } else {
                    newVer = verticalScroll + modeY
                    scrollRow(newVer)
                }
            } else if ((freezeCellsInfo != null) && freezeCellsInfo!!.freezedPane == ZGridConstants.COLUMN_FREEZED) {

                newVer = verticalScroll + modeY
                scrollRow(newVer)

                if (eveX < gridViewController.getFreezePaneWidth()) {

                    freezeHor = horizontalFreezeScroll + modeX

                    freezeCellsInfo?.run {
                        scrollFreezeCol(freezeHor)
                    }
                } else {
                    newHor = horizontalScroll + modeX
                    scrollCol(newHor)
                }
            } //freeze row, col
            else if ((freezeCellsInfo != null) && freezeCellsInfo!!.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED) {

                // Row and column freeze picks by quadrant: top-left scrolls both frozen axes,
                // top-right the frozen rows and main columns, bottom-left the main rows and frozen
                // columns, and bottom-right both main axes.
                if (eveX < gridViewController.getFreezePaneWidth() && eveY < gridViewController.getFreezePaneHeight()) {

                    freezeVer = verticalFreezeScroll + modeY

                    freezeHor = horizontalFreezeScroll + modeX

                    freezeCellsInfo?.run {
                        scrollFreezeRow(freezeVer)
                    }

                    freezeCellsInfo?.run {
                        scrollFreezeCol(freezeHor)
                    }

                } else if (eveX >= gridViewController.getFreezePaneWidth() && eveY < gridViewController.getFreezePaneHeight()) {

                    freezeVer = verticalFreezeScroll + modeY

                    newHor = horizontalScroll + modeX

                    freezeCellsInfo?.run {
                        scrollFreezeRow(freezeVer)
                    }

                    scrollCol(newHor)
                } else if (eveX < gridViewController.getFreezePaneWidth() && eveY >= gridViewController.getFreezePaneHeight()) {

                    newVer = verticalScroll + modeY

                    freezeHor = horizontalFreezeScroll + modeX

                    scrollRow(newVer)

                    freezeCellsInfo?.run {
                        scrollFreezeCol(freezeHor)
                    }
                } else if (eveX >= gridViewController.getFreezePaneWidth() && eveY >= gridViewController.getFreezePaneHeight()) {

                    newVer = verticalScroll + modeY

                    newHor = horizontalScroll + modeX

                    scrollRow(newVer)

                    scrollCol(newHor)
                }
            }
            gridDataListener?.run {
                scrollGrid(eveX, eveY)
            }
            // Runs once per gesture, after scrollSheetOnDown: a mostly horizontal first step calls
            // showScrollBar(false), and anything else, including equal motion, calls
            // showScrollBar(true).
            if (showScrollBar) {
                if (Math.abs(modeX) > Math.abs(modeY)) {
                    gridViewController.showScrollBar(false)
                } else {
                    gridViewController.showScrollBar(true)
                }

                showScrollBar = false
            }
            // Infinite scroll is updated only for scroll bar drags; scrollSheetOnMove always
            // passes false.
            if (scrollBarsTouched) {
                gridViewController.updateInfiniteScroll()
            }

            gridViewController.updateGrid(false)

            // True when any of the four axes actually moved during this step.
            scrolled = scrollHor || scrollVer || scrollfreezehor || scrollfreezever
        }

        return scrolled
    }

    override fun scrollSheetOnDown() {
        showScrollBar = true
    }

    /**
     * Scrolls only when the touch is inside the cell area past both headers, unless flag forces
     * it. The coordinates are shifted into cell-area space, so with a 40 px row header a touch at
     * x = 100 arrives as 60 and is compared against the freeze pane width.
     */
    override fun scrollSheetOnMove(
        eveX: Float,
        eveY: Float,
        dx: Float,
        dy: Float,
        flag: Boolean
    ) {

        if ((eveX > gridViewController.getRowHeaderWidth() && eveY > gridViewController.getColHeaderHeight()) || flag) {
            scrollSheet(eveX - gridViewController.getRowHeaderWidth(),
                eveY - gridViewController.getColHeaderHeight(), dx, dy, false)
        }
    }

    /**
     * Ends a scroll gesture by hiding the scroll bars and notifying the listener.
     */
    override fun scrollSheetOnUp() {
        gridViewController.hideScrollBars()

        gridDataListener?.onScrollStopped()
    }

    /**
     * Recomputes every scroll limit and the canvas size from the current headers, counts and
     * freeze info; call it before scrolling so the clamps use current values.
     */
    internal fun updateBoundaryScrollValues() {

        updateBoundaryScrollValuesInput.maxHorFreezeScroll = maxHorFreezeScroll
        updateBoundaryScrollValuesInput.maxVerFreezeScroll = maxVerFreezeScroll
        updateBoundaryScrollValuesInput.rowHeaderWidth = gridViewController.getRowHeaderWidth()
        updateBoundaryScrollValuesInput.columnHeaderWidth = gridViewController.getColumnHeaderWidth()
        updateBoundaryScrollValuesInput.colCount = gridViewController.getColCount()
        updateBoundaryScrollValuesInput.colHeaderHeight = gridViewController.getColHeaderHeight()
        updateBoundaryScrollValuesInput.rowHeaderHeight = gridViewController.getRowHeaderHeight()
        updateBoundaryScrollValuesInput.rowCount = gridViewController.getRowCount()

        val output = updateBoundaryScrollValuesUseCase.updateBoundaryScrollValues(updateBoundaryScrollValuesInput)

        // The use case may signal that the freeze no longer fits, and the controller then resets
        // its freeze values before the new limits are stored.
        if (output.resetFreeze) {
            gridViewController.resetFreezeValues()
        }

        minHorizontalScroll = output.minHorizontalScroll
        minVerticalScroll = output.minVerticalScroll
        maxVerScroll = output.maxVerScroll
        maxHorScroll = output.maxHorScroll
        val w = output.canvasCellViewWt
        val h = output.canvasCellViewHt
        maxVerFreezeScroll = output.maxVerFreezeScroll
        maxHorFreezeScroll = output.maxHorFreezeScroll

        // The canvas size from the use case is truncated to whole pixels for the layout params.
        val layoutParam = RelativeLayout.LayoutParams(w.toInt(), h.toInt())
        canvasCellView?.run {
            setLayoutParameters(layoutParam)
        }

        gridViewController.topView?.setMaxScrollVal(
            GridViewUtils.multiplyFactor(maxHorScroll, gridViewController.getZoom()).toInt(),
            GridViewUtils.multiplyFactor(maxVerScroll, gridViewController.getZoom()).toInt())
    }

    /**
     * Reapplies the current offsets through scrollRow and scrollCol so they are clamped to the
     * present limits and the visible ranges are recomputed; frozen rows are reapplied for ROW and
     * ROW_COLUMN panes, frozen columns for COLUMN and ROW_COLUMN panes.
     */
    internal fun updateGridBoundaries() {

        viewportBoundaries?.run {
            scrollRow(viewportBoundaries?.verticalScroll ?: 0F)
            scrollCol(viewportBoundaries?.horizontalScroll ?: 0F)

            if ((freezeCellsInfo != null && freezeCellsInfo!!
                    .freezedPane == ZGridConstants.ROW_COLUMN_FREEZED) || (freezeCellsInfo != null && freezeCellsInfo!!.freezedPane == ZGridConstants.ROW_FREEZED)) {


                freezeCellsInfo?.run {
                    scrollFreezeRow(viewportBoundaries?.verticalFreezeScroll ?: 0F)
                }
            }

            if ((freezeCellsInfo != null && freezeCellsInfo!!
                    .freezedPane == ZGridConstants.ROW_COLUMN_FREEZED) || (freezeCellsInfo != null && freezeCellsInfo!!.freezedPane == ZGridConstants.COLUMN_FREEZED)) {


                freezeCellsInfo?.run {
                    scrollFreezeCol(viewportBoundaries?.horizontalFreezeScroll ?: 0F)
                }
            }
        }
    }

    /**
     * Forwarded to the listener unchanged; nothing happens when no listener is set.
     */
    override fun verticalScrolled(rawY1: Float, rawY2: Float) {
        gridDataListener?.verticalScrolled(rawY1, rawY2)
    }
}
