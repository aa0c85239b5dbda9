/*
 * Holds the geometry, paints and touch handling for one rectangular range highlight drawn over the
 * grid, in one of several string-named kinds such as "Selection", "fill_series", "CopyPaste" or
 * "cell_edit". updateSelectionBox passes row and column bounds through a use case to get raw
 * rectangle values, then updateSelectionView turns them into screen margins, size, handle
 * positions and the Paths a renderer reads, using the controller's viewport and freeze data.
 * Touches arrive as onDown, onMove and onUp; only an accepted onDown sets circleFlag, which lets
 * onMove and onUp reach the gesture handler and moves state through 1, 2 and 3. Each computation
 * reuses one input object per use case, and every call overwrites its fields.
 */
package com.zoho.grid.android.zgridview.grid.selection

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.zoho.chat.zohocalls.pxOfDp
import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.constants.Point
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.data.freeze.FreezeCellsInfo
import com.zoho.grid.android.zgridview.grid.gesture.SelectionBoxGestureHandler
import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.CalcHeightAndMarginTopUseCase
import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.CalcWidthAndMarginLeftUseCase
import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.ComputeDiffUseCase
import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.ComputeFillSeriesTouchPointUseCase
import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.ComputeSelectionRangeUseCase
import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.FillSelectionBoxTypeUseCase
import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.SelectionBoxFillColorUseCase
import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.UpdateSelectionBoxUseCase
import com.zoho.grid.android.zgridview.utils.GridViewHolder
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.setFillPaint
import com.zoho.grid.android.zgridview.utils.setStrokePaint

/**
 * There is no primary constructor, so every property initializer in the class body runs before
 * each secondary constructor's body. That is why init() can configure paints that are declared
 * further down.
 */
class CustomSelectionBox {

    /**
     * Only the third constructor assigns gridViewController. A box built through this one must get
     * the controller before any method that reads it runs, such as hideHandles, setSelectionType,
     * setIsTouchable or updateSelectionView, or the lateinit access throws.
     */
    constructor(context: Context, flag: Int, type: String) {
        this.flag = flag
        this.selectionBoxType = type
        this.context = context
        init()
    }

    /**
     * attrs is accepted but never read, so this behaves the same as the first constructor.
     */
    constructor(context: Context, attrs: AttributeSet, flag: Int, type: String) {
        this.flag = flag
        this.selectionBoxType = type
        this.context = context
        init()
    }

    /**
     * Leaves flag at its default of 1. clone() builds copies through this constructor, so a copy
     * always has the controller but never the source's flag.
     */
    constructor(context: Context, type:String, gridViewController: GridViewController) {
        this.selectionBoxType = type
        this.context = context
        this.gridViewController = gridViewController
        init()
    }

    /**
     * Used for dimension and colour lookups in init() and the two calc methods.
     */
    private var context: Context

    /**
     * Rebuilt in updateSelectionView as one clockwise rectangle, and only for the "CopyPaste" and
     * "UserPresenceEditSelection" kinds. Other kinds keep the empty Path created in init().
     */
    internal lateinit var copyPasteSelectionPath :Path
    /**
     * Read from a dimension resource and truncated to whole pixels by toInt(). onDown passes it to
     * the range use case as the handle hit radius.
     */
    internal var circleRadius: Float = 0f
        private set

    internal lateinit var gridViewController : GridViewController
    /**
     * Hit radius used only for the four fill-series handles in onDown. It is a fixed 5dp value and
     * is not scaled by zoom.
     */
    private var innerCircleRadius = GridViewHolder.pxOfDp(5).toInt()
    private var flag = 1
    private var flagSelection = true
    /**
     * Which handle the last onDown grabbed. Each onDown resets it to -1, meaning no handle, and
     * the same value is passed to both onStart and onStop of that gesture.
     */
    var touchPoint = Point.NULL
    var rangeId: Int? = null

    /**
     * Gates onDown. It is forced false for "CopyPaste" boxes, for void selections (type 4) and
     * whenever the controller says selection circles are not drawn.
     */
    var isTouchable = true


    /**
     * Range bounds are written through assignValues from the update use case's output, or copied
     * by clone. getFillSelection treats a box where start equals end on both axes as a single cell
     * and never tints it as a range.
     */
    var startCol = 0
    var endCol = 0
    var startRow = 0
    var endRow = 0
    /**
     * Written through hideHandles() and setSelectionType; whenever the controller does not draw
     * selection circles, both force it to true.
     */
    internal var hideHandles: Boolean = false

    internal var userNameText: String? = null
    /**
     * Collaborator label size stored unscaled. upHeight and getUpWidth multiply it by the current
     * zoom on every read.
     */
    internal var upWidth = 0
    internal var upHt = 0
    /**
     * Chooses the handle layout in calcCirclePos: 1 puts handles on the top and bottom edges, 2 on
     * the left and right edges, 0 and 4 on the corners. Any other value leaves the handle
     * positions as they were.
     */
    internal var selectionType = 0
    //top middle circle
    private var tcLeft = 0f
    /**
     * tcLeft and tcTop hold the top handle: the top-left corner for types 0 and 4, the top edge
     * centre for type 1, and the left edge midpoint for type 2.
     */
    private var tcTop = 0f

    //bottom middle circle
    private var bcLeft = 0f
    /**
     * bcLeft and bcTop mirror tcLeft and tcTop for the bottom handle: the bottom-right corner, the
     * bottom edge centre, or the right edge midpoint.
     */
    private var bcTop = 0f

    //Main selection margin left
    internal var mLeft = 0f

    //Main selection margin top
    internal var mTop = 0f

    /**
     * wt and ht are screen-space sizes written by the calc use cases. calcCirclePos compares them
     * with the zoom-scaled 1.0 to decide whether to show the header resize image.
     */
    internal var wt = 0f //Selection Width

    internal var ht = 0f //Selection Height

    /**
     * Compared by string value throughout. init() reads it only once, at construction, so changing
     * it later changes path and handle behaviour but does not redo the paint setup.
     */
    var selectionBoxType = "Selection"

    /**
     * Kept from setUpCSbWidth. Its textSize is overwritten with 10dp times zoom on every read of
     * upHeight or getUpWidth.
     */
    internal var textPaint: TextPaint? = null

    /**
     * When false, getFillSelection skips the multi-cell tint, but the active-cell tint still
     * applies.
     */
    var doFillSelection=true

    /**
     * Passed to both calc use cases. init() clears it for "FormulaSelection" boxes.
     */
    var drawHeaders = true

    /**
     * curRow, curCol and isTopCircle hold the results of the last onDown hit test on the
     * non-fill-series path.
     */
    private var curRow = 0
    private var curCol = 0
    private var isTopCircle = false

    /**
     * 12 scaled by the current zoom and recomputed on every read, for example 18 at zoom 1.5.
     */
    val upPadding: Float
        get() = gridViewController.getZoom().times(12)


    /**
     * Set by updateSelectionBox only when no handle drag is in progress.
     */
    private var startAnimation = false

    var tag: Any? = null

    internal var visibility = 0

    /**
     * Side effect first: the kept text paint is resized to 10dp times zoom. Then the stored height
     * is scaled and truncated. For example, upHt 28 at zoom 1.5 gives 42.
     */
    val upHeight: Int
        get() {
            textPaint?.textSize = gridViewController.getZoom().times(GridViewHolder.pxOfDp(10f))
            return upHt.times(gridViewController.getZoom()).toInt()
        }

    /**
     * Same side effect as upHeight: it rescales the text paint before returning the zoom-scaled
     * label width, truncated to an Int.
     */
    fun getUpWidth(): Int {
        textPaint?.textSize = gridViewController.getZoom().times(GridViewHolder.pxOfDp(10f))
        return upWidth.times(gridViewController.getZoom()).toInt()
    }

    val upTextPaint: TextPaint?
        get() = textPaint

    val collaboratorName: String?
        get() = userNameText

    fun getHt(): Float {
        return ht
    }

    fun getWt(): Float {
        return wt
    }

    fun getmLeft(): Float {
        return mLeft
    }

    fun getmTop(): Float {
        return mTop
    }

    fun getSelectionType(): Int {
        return selectionType
    }

    fun getVisibility(): Int {
        return visibility
    }

    fun setVisibility(visibility: Int) {
        this.visibility = visibility
    }

    internal fun getInnerCircleRadius(): Float {
        return innerCircleRadius.toFloat()
    }

    internal fun getIsTouchable(): Boolean {
        return isTouchable
    }

    internal fun isHideHandles(): Boolean {
        return hideHandles
    }

    /**
     * The requested value is honoured only when the controller draws selection circles; otherwise
     * handles stay hidden whatever the caller passes.
     */
    fun hideHandles(hideHandles: Boolean) {
        if (gridViewController.drawSelectionCircle()) {
            this.hideHandles = hideHandles
        } else {
            this.hideHandles = true
        }
    }

    /**
     * Only stores values. Screen geometry is derived later, when updateSelectionView runs.
     */
    private fun assignValues(startRow: Int, endRow: Int, startCol: Int, endCol: Int, xRect: Float, yRect: Float,
                             xRectMax: Float, yRectMax: Float) {
        this.startRow = startRow
        this.startCol = startCol
        this.endRow = endRow
        this.endCol = endCol
        this.yRect = yRect
        this.xRect = xRect
        this.yRectMax = yRectMax
        this.xRectMax = xRectMax
    }

    /**
     * We will use this to set custom selection box positions
     * @tcLeft ----> left top circle
     * @tctop ----> top top circle
     * @bcLeft ----> left bottom circle
     * @bctop ----> top bottom circle
     */
    private fun setCirclePos(tcLeft: Float, tcTop: Float, bcLeft: Float, bcTop: Float) {
        this.tcLeft = tcLeft
        this.tcTop = tcTop
        this.bcLeft = bcLeft
        this.bcTop = bcTop
    }

    /**
     * Use this to set margin-left for the custom selection box
     * @marginLeft -----> margin-left of the selection box
     */
    private fun setMarginLeft(marginLeft: Float) {
        this.mLeft = marginLeft
    }

    /**
     * Use this to set margin-top for the custom selection box
     * @marginTop -----> margin-top of the selection box
     */
    private fun setMarginTop(marginTop: Float) {
        this.mTop = marginTop

    }

    /**
     * Used to calculate true height and the margin top of the selection box.
     */
    private fun calcHeightAndMarginTop(freezeCellsInfo: FreezeCellsInfo){
        // Needs viewportBoundaries to be assigned already; updateSelectionView does that before
        // calling. The use case returns height, top margin and a header code, and that code picks
        // the column header colour: 0 cell-selection colour, 1 header-selection colour, anything
        // else the plain header background.
        calcHeightAndMarginTopInput.startRow = startRow
        calcHeightAndMarginTopInput.endRow = endRow

        calcHeightAndMarginTopInput.yRect = yRect
        calcHeightAndMarginTopInput.yRectMax = yRectMax

        calcHeightAndMarginTopInput.verticalScroll = viewportBoundaries.verticalScroll

        calcHeightAndMarginTopInput.verticalFreezeScroll = viewportBoundaries.verticalFreezeScroll

        calcHeightAndMarginTopInput.freezedRows = freezeCellsInfo.freezedRows

        calcHeightAndMarginTopInput.freezedListRowHt = freezeCellsInfo.getFreezedListRowHt()

        calcHeightAndMarginTopInput.drawHeaders = drawHeaders

        val calcOutput = calcHeightAndMarginTopUseCase.calcHeightAndMarginTop(calcHeightAndMarginTopInput)
        ht = calcOutput.ht
        mTop = calcOutput.mTop
        val colHeaderPaint = calcOutput.colHeaderPaint
        selectedColumnHeaderPaint.color = when (colHeaderPaint) {
            0 -> ContextCompat.getColor(context, R.color.headers_cell_selection_color)
            1 -> ContextCompat.getColor(context, R.color.headers_selection_color)
            else ->ContextCompat.getColor(context, R.color.header_bg_color)
        }
    }

    /**
     * Used to calculate the width and margin left of the selection box.
     */
    private fun calcWidthAndMarginLeft(freezeCellsInfo: FreezeCellsInfo){
        // Horizontal counterpart of calcHeightAndMarginTop. Its code picks the row header colour
        // with the same 0, 1 or otherwise mapping.
        calcWidthAndMarginInput.startCol = startCol
        calcWidthAndMarginInput.endCol = endCol

        calcWidthAndMarginInput.xRect = xRect
        calcWidthAndMarginInput.xRectMax = xRectMax
        calcWidthAndMarginInput.horizontalScroll = viewportBoundaries.horizontalScroll
        calcWidthAndMarginInput.freezedColumns = freezeCellsInfo.freezedColumns

        calcWidthAndMarginInput.freezedListColumnsWt =freezeCellsInfo.getFreezedListColumnsWt()

        calcWidthAndMarginInput.horizontalFreezeScroll = viewportBoundaries.horizontalFreezeScroll
        calcWidthAndMarginInput.drawHeaders = drawHeaders
        val calcOutput = calculateWidthAndMarginLeftUseCase.calcWidthAndMargin(calcWidthAndMarginInput)
        mLeft = calcOutput.mLeft
        wt = calcOutput.wt
        val rowHeaderPaint = calcOutput.rowHeaderPaint
        selectedRowHeaderPaint.color = when (rowHeaderPaint) {
            0 -> ContextCompat.getColor(context, R.color.headers_cell_selection_color)
            1 -> ContextCompat.getColor(context, R.color.headers_selection_color)
            else -> ContextCompat.getColor(context, R.color.header_bg_color)
        }
    }

    //Calculate all the circles positions, margin, height, width
    private fun calcCirclePos() {
        // Type 1 puts both handles at the horizontal centre, on the top and bottom edges. For
        // example, mLeft 40, wt 200, mTop 10 and ht 60 give handles at (140,10) and (140,70). Only
        // the top and bottom middle circles are assigned here.
        if (selectionType == 1) {
            bcLeft = mLeft + (wt / 2)
            tcLeft = bcLeft
            tcTop = mTop
            bcTop = mTop + ht
            middleTopCircle = CirclePos(wt / 2 + mLeft, mTop)
            middleBottomCircle = CirclePos(wt / 2 + mLeft, mTop + ht)

            if (selectionBoxType =="Selection") {
                // The row resize image is shown only for "Selection" boxes whose height differs
                // from the zoom-scaled 1.0, and it is anchored at the bottom handle's y.
                if (ht != GridViewUtils.multiplyFactor(1.0f,gridViewController.getZoom())) {
                    gridViewController.showRowHeaderResizeImg(mLeft, bcTop, gridViewController.getRowHeight(endRow))
                }
                else{
                    gridViewController.hideResizeImg()
                }
            }
            else{
                gridViewController.hideResizeImg()
            }


        } else if (selectionType == 2) {
            // Type 2 puts the handles at the vertical midpoint of the left and right edges. The
            // example box above gives (40,40) and (240,40), and only the left and right middle
            // circles are assigned.
            tcLeft = mLeft
            bcLeft = mLeft + wt
            bcTop =mTop+ (ht / 2)
            tcTop = bcTop
            middleLeftCircle = CirclePos(mLeft, mTop + (ht / 2))
            middleRightCircle = CirclePos(mLeft + wt, mTop + (ht / 2))

            if (selectionBoxType =="Selection") {
                if (wt != GridViewUtils.multiplyFactor(1.0f,gridViewController.getZoom())) {
                    gridViewController.showColHeaderResizeImg(mTop,bcLeft, gridViewController.getColumnWidth(endCol))
                }
                else{
                    gridViewController.hideResizeImg()
                }
            }
            else{
                gridViewController.hideResizeImg()
            }
        }
         else if (selectionType == 0 || selectionType == 4) {
             //Selection type 4 is the void selection type; no resizing image is shown for it.
            tcLeft = mLeft
            // Corner layout: the example box gives (40,10) and (240,70), and all four middle
            // circles are set, for instance the top one at (140,10). The resize image is always
            // hidden for these types.
            tcTop = mTop
            bcLeft = mLeft + wt
            bcTop = mTop + ht
            middleTopCircle = CirclePos(wt / 2 + mLeft, mTop)
            middleBottomCircle = CirclePos(wt / 2 + mLeft, mTop + ht)
            middleLeftCircle = CirclePos(mLeft, mTop + (ht / 2))
            middleRightCircle = CirclePos(mLeft + wt, mTop + (ht / 2))
            gridViewController.hideResizeImg()
        }
    }

    //For the selection box, we have main selection, top middle circle, bottom middle circle, left middle circle and right middle circle.
    private lateinit var middleTopCircle : CirclePos
    /**
     * The four middle circles are assigned only in calcCirclePos, and a type 1 or type 2 layout
     * assigns just two of them. Reading a getter below, or taking the fill-series path in onDown,
     * before the needed circle is set throws UninitializedPropertyAccessException. Each layout
     * pass replaces these objects rather than mutating them.
     */
    private lateinit var middleBottomCircle : CirclePos
    private lateinit var middleLeftCircle : CirclePos
    private lateinit var middleRightCircle : CirclePos

    val middleBottomCircleLeftPos: Float
        get() = middleBottomCircle.left

    val middleBottomCircleTopPos: Float
        get() = middleBottomCircle.top

    val middleLeftCircleLeftPos: Float
        get() = middleLeftCircle.left

    val middleLeftCircleTopPos: Float
        get() = middleLeftCircle.top

    val middleRightCircleLeftPos: Float
        get() = middleRightCircle.left

    val middleRightCircleTopPos: Float
        get() = middleRightCircle.top

    val middleTopCircleLeftPos: Float
        get() = middleTopCircle.left

    val middleTopCircleTopPos: Float
        get() = middleTopCircle.top

    /**
     * Set color to the selection box.
     *
     * @param selectionColor Need to pass the int value. Use ContextCompat to get the color from the resource file.
     */
    fun setColor(selectionColor: Int) {
        // The focused circle keeps the colour at alpha 66 of 255, about 26 percent. The fill paint
        // is not touched here; getFillSelection reapplies selectionColor each time it is called.
        this.selectionColor = selectionColor
        circlePaint.color = selectionColor
        paintStroke.color = selectionColor
        focusedCirclePaint.color = selectionColor
        focusedCirclePaint.alpha = 66
    }

    /**
     * circleFlag marks a gesture accepted by onDown and gates both onMove and onUp.
     */
    private var circleFlag = false
    private var actionUpFlag = false

    //api for setting gesture listener
    internal fun setGridManagerListner(managerListener: SelectionBoxGestureHandler?) {
        // The handler receives setRawFactorValues, onStart, onDrag and onStop, always with this
        // box as the argument.
        selectionBoxGestureHandler = managerListener
    }

    //api for touch operation
    internal fun onDown(eventX: Float, eventY: Float, eventSource: Int?): Boolean {
        // Hit-tests a touch against the current handles. It returns true, and starts a gesture,
        // only when the box is touchable and either a handle or, outside fill-series mode, the box
        // interior was hit.
        actionUpFlag = false
        //Reset flag
        touchPoint = -1
        val isMousePointerInsideSelectionBox: Boolean
        // The fill-series path maps the use case's index to a handle: 0 top, 1 right, 2 bottom, 3
        // left, anything else -1. It reads all four middle circles, so the last layout must have
        // been type 0 or 4. Because isMousePointerInsideSelectionBox is false here, only a handle
        // hit is accepted.
        if (selectionBoxType=="fill_series") {
            computeFillSeriesTouchPointInput.eventX = eventX
            computeFillSeriesTouchPointInput.eventY = eventY
            computeFillSeriesTouchPointInput.middleBottomCircleLeft = middleBottomCircle.left
            computeFillSeriesTouchPointInput.middleBottomCircleTop = middleBottomCircle.top
            computeFillSeriesTouchPointInput.middleLeftCircleLeft = middleLeftCircle.left
            computeFillSeriesTouchPointInput.middleLeftCircleTop = middleLeftCircle.top
            computeFillSeriesTouchPointInput.middleRightCircleLeft = middleRightCircle.left
            computeFillSeriesTouchPointInput.middleRightCircleTop = middleRightCircle.top
            computeFillSeriesTouchPointInput.middleTopCircleLeft = middleTopCircle.left
            computeFillSeriesTouchPointInput.middleTopCircleTop = middleTopCircle.top
            computeFillSeriesTouchPointInput.innerCircleRadius = innerCircleRadius
            val computeFillSeriesTouchPoint = computeFillSeriesTouchPointUseCase.computeFillSeriesTouchPoint(computeFillSeriesTouchPointInput)

            touchPoint = when (computeFillSeriesTouchPoint) {
                0 ->Point.MID_TOP
                1 -> Point.RIGHT_MID
                2 -> Point.MID_BOTTOM
                3 -> Point.LEFT_MID
                else -> -1
            }
            isMousePointerInsideSelectionBox = false
        }
        else{
            // The other kinds hand the handle positions, radius, range and event source to the
            // range use case, which returns the grabbed handle, whether the pointer is inside the
            // box, and the current row and column.
            computeSelectionRangeInput.bcLeft = bcLeft
            computeSelectionRangeInput.bcTop = bcTop
            computeSelectionRangeInput.circleRadius = circleRadius
            computeSelectionRangeInput.endCol = endCol
            computeSelectionRangeInput.endRow = endRow
            computeSelectionRangeInput.eventSource = eventSource
            computeSelectionRangeInput.eventX = eventX
            computeSelectionRangeInput.eventY = eventY
            computeSelectionRangeInput.startCol = startCol
            computeSelectionRangeInput.startRow = startRow
            computeSelectionRangeInput.tcLeft = tcLeft
            computeSelectionRangeInput.tcTop = tcTop
            val computedSelectionRangeOutput = computeSelectionRangeUseCase.computeSelectionRange(computeSelectionRangeInput)
            curRow = computedSelectionRangeOutput.curRow
            curCol = computedSelectionRangeOutput.curCol
            isTopCircle = computedSelectionRangeOutput.isTopCircle
            touchPoint = computedSelectionRangeOutput.touchPoint
            isMousePointerInsideSelectionBox = computedSelectionRangeOutput.isMousePointerInsideSelectionBox
        }

        //Perform touch operation if move is touchable and if the user select the selection box
        if (isTouchable && (touchPoint != -1||isMousePointerInsideSelectionBox)) {

            // setRawFactorValues always runs before onStart, so the handler has its reference
            // values before the gesture begins.
            flagSelection = false
            circleFlag=true
            selectionBoxGestureHandler?.setRawFactorValues(eventX,eventY,this)
            mLastTouchX = eventX
            mLastTouchY = eventY
            state = 1
            selectionBoxGestureHandler?.onStart(eventX, eventY, touchPoint, this)
            return true
        }

        // A false return leaves the touch for the caller to route elsewhere. circleFlag stays
        // false, so the onMove and onUp that follow are ignored.
        return false
    }

    private var selectionBoxGestureHandler: SelectionBoxGestureHandler? = null

    /**
     * Gesture phase: 0 before any touch, 1 after an accepted down, 2 while moving, 3 after up. It
     * is not reset to 0 afterwards.
     */
    internal var state = 0
    private var mLastTouchX = 0f
    private var mLastTouchY = 0f

    //api for touch move operation
    internal fun onMove(eventX: Float, eventY: Float,xVelocity:Float,yVelocity:Float,onDrag:Boolean) {
        // A single-cell box keeps a transparent fill while dragging; a multi-cell one gets the
        // inside colour. Each move is forwarded with its velocities.
        if (circleFlag) {
            if(startCol==endCol&&endRow==startRow)
                fillSelection.color=Color.TRANSPARENT
            else
                fillSelection.color = ContextCompat.getColor(context, R.color.selection_box_inside_color)
            state = 2
            selectionBoxGestureHandler?.onDrag(eventX, eventY, this,xVelocity,yVelocity,onDrag)
        }
    }


    //api for touch up
    internal fun onUp(eventX: Float, eventY: Float,event:MotionEvent) {
        // onStop receives the same touchPoint that onStart got. circleFlag is cleared even when it
        // was already false, which ends the gesture.
        if (circleFlag) {
            state = 3
            selectionBoxGestureHandler?.onStop(eventX, eventY, touchPoint, this,event)
        }
        circleFlag = false
    }


    private fun init() {
        // Both radii are truncated to whole pixels.
        circleRadius = context.resources
            .getDimension(R.dimen.selection_box_handle_radius).toInt().toFloat()

        focusedCircleRadius = context.resources.getDimension(R.dimen.selection_box_handle_focused_bg_radius).toInt().toFloat()
        copyPasteSelectionPath = Path()

        circleTopPoint = PointF()
        circleBottomPoint = PointF()
        selectionColor = ContextCompat.getColor(context, R.color.grid_accentLight)
        //Setting all the paint
        paintStroke.color = selectionColor
        // The initial fill colour is white when the fill-colour use case returns 0 for this kind,
        // and the inside colour otherwise. setSelectionType and getFillSelection replace it later.
        fillSelection.style = Paint.Style.FILL
        focusedCirclePaint.setFillPaint(selectionColor, true)

        focusedCirclePaint.alpha = 66


        selectionBoxFillColorInput.selectionBoxType = selectionBoxType

        if(selectionBoxFillColorUseCase.getSelectionFillColor(selectionBoxFillColorInput)==0)
            fillSelection.color = Color.WHITE
        else
            fillSelection.color = ContextCompat.getColor(context, R.color.selection_box_inside_color)

        // cell_edit boxes use their own border weight. The same size is reused below for the white
        // outline stroke.
        val strokeSize: Float = if(selectionBoxType==="cell_edit")
            context.resources.getDimension(R.dimen.cell_edit_selection_box_weight)
        else
            context.resources.getDimension(R.dimen.selection_box_border_weight)

        paintStroke.strokeWidth = strokeSize
        paintStroke.style = Paint.Style.STROKE
        // CopyPaste boxes get a dashed, thicker stroke and are made untouchable. A later
        // setSelectionType call with a non-void type sets isTouchable back to true if the
        // controller draws circles.
        if(selectionBoxType=="CopyPaste") {
            paintStroke.setStrokePaint(context.resources.getDimension(R.dimen.copy_paste_selection_box_border_weight), ContextCompat.getColor(context, R.color.grid_colorPrimaryDark), false)
            paintStroke.pathEffect = GridViewUtils.getDashPathEffect()
            isTouchable=false
        }


        if(selectionBoxType == "UserPresenceEditSelection") {
            paintStroke.setStrokePaint(context.resources.getDimension(R.dimen.user_presence_edit_selection_box_border_weight), ContextCompat.getColor(context, R.color.grid_colorPrimaryDark), false)
            paintStroke.pathEffect = GridViewUtils.getSmallDashPathEffect()
        }

        // Only cell_edit boxes get a shadow layer on the stroke.
        if (selectionBoxType=="cell_edit") {
            paintStroke.setShadowLayer((context.resources.getDimension(R.dimen.elevation_radius)), context.resources.getDimension(R.dimen.elevation_xy) , context.resources.getDimension(R.dimen.elevation_xy), ContextCompat.getColor(context, R.color.elevation_color_code));
        }
        if(selectionBoxType=="FormulaSelection") {
            drawHeaders = false
        }
        if(selectionBoxType=="LockcellSelection") {
            paintStroke.strokeWidth = context.resources.getDimension(R.dimen.cell_lock_selection_stroke_width)
        }

        //For drawing selection-box
        whitePaintStroke.setStrokePaint(strokeSize, Color.WHITE, false)

        //For drawing selection-box circle's.
        circlePaint.setFillPaint(selectionColor, true)

        // The header paints are set up here; their colours come later, from the calc methods.
        whiteCirclePaint.setFillPaint(Color.WHITE, true)


        whitePaint.setFillPaint(Color.WHITE, false)

        selectedColumnHeaderPaint.isAntiAlias = true
        selectedColumnHeaderPaint.style = Paint.Style.FILL

        selectedRowHeaderPaint.isAntiAlias = true
        selectedRowHeaderPaint.style = Paint.Style.FILL
    }



    /**
     * Starts as the accent colour from init() and is replaced by setColor. The fill getters apply
     * it with their own alpha.
     */
    internal var selectionColor : Int= 0

    /**
     * Type 4 (void) tints the fill and disables touch. Every other type clears the fill, and touch
     * follows the controller's circle setting, which also hides the handles when circles are off.
     */
    fun setSelectionType(selectionTypeValue: Int) {
        selectionType = selectionTypeValue
        // Void selection
        if (selectionTypeValue == 4) {
            fillSelection.color = ContextCompat.getColor(context, R.color.selection_box_inside_color)
            isTouchable = false
        }
        else{
            fillSelection.color = Color.TRANSPARENT
            if(gridViewController.drawSelectionCircle()) {
                isTouchable = true
            }else{
                isTouchable = false
                hideHandles =true
            }
        }
    }

    /**
     * Paints with a private setter can still be swapped by clone(), which makes the copy share
     * these same Paint objects.
     */
    internal var paintStroke = Paint()
        private set
    internal var whitePaintStroke = Paint()
        private set
    internal var circlePaint = Paint()
        private set
    internal var whiteCirclePaint = Paint()
        private set
    private var fillSelection = Paint()
    internal var selectedColumnHeaderPaint = Paint()
        private set
    internal var selectedRowHeaderPaint = Paint()
        private set
    internal var focusedCirclePaint = Paint()
        private set
    internal var focusedCircleRadius = 0f
        private set

    /**
     * xRect and yRect are origins, while xRectMax and yRectMax act as extents: selectionColRight
     * is xRect + xRectMax. When all four are 0, updateSelectionView treats the box as having no
     * rectangle.
     */
    var xRect = 0f
    private var xRectMax = 0f
    private var yRectMax = 0f
    var yRect = 0f


    /**
     * The use case turns the given bounds into the stored range and raw rectangle, which are
     * stored and then laid out. For example, updateSelectionBox(2, 5, 1, 3) stores whatever rows
     * and columns the use case returns, not necessarily 2..5 and 1..3.
     */
    fun updateSelectionBox(sr: Int, er: Int, sc: Int, ec: Int) {

        //Call UseCase to get the output
        updateSelectionBoxInput.ec = ec
        // The one shared input object is overwritten on every call.
        updateSelectionBoxInput.er = er
        updateSelectionBoxInput.sc = sc
        updateSelectionBoxInput.sr = sr
        val updateSelectionBoxUseCaseOutput: UpdateSelectionBoxUseCase.UpdateSelectionBoxOutput = updateSelectionBoxUseCase.updateSelectionBox(updateSelectionBoxInput)

        val startRow = updateSelectionBoxUseCaseOutput.startRow
        val endRow = updateSelectionBoxUseCaseOutput.endRow
        val startCol = updateSelectionBoxUseCaseOutput.startCol
        val endCol = updateSelectionBoxUseCaseOutput.endCol
        val xRect = updateSelectionBoxUseCaseOutput.xRect
        val xRectMax = updateSelectionBoxUseCaseOutput.xRectMax
        val yRectMax = updateSelectionBoxUseCaseOutput.yRectMax
        val yRect = updateSelectionBoxUseCaseOutput.yRect
        assignValues(startRow, endRow, startCol, endCol, xRect, yRect, xRectMax, yRectMax)
        // Animation is requested only when the update does not come from an active handle drag.
        if (!circleFlag)
            startAnimation = true

        updateSelectionView()

    }

    fun updateSelectionView() {

        // Skips all work when the raw rectangle is all zeros, so margins, handles and paths keep
        // their previous values.
        if ((xRect != 0f || yRect != 0f || xRectMax != 0f || yRectMax != 0f)) {

            // Must be assigned before the calc methods run, because they read it as a lateinit.
            viewportBoundaries = gridViewController.gridManager.viewportBoundaries

            val freezeCellsInfo =  gridViewController.gridManager.freezeCellsInfo
            // With no freeze info, the margins and sizes stay as they were, but the handles and
            // paths below are still rebuilt from them.
            freezeCellsInfo?.let {
                calcHeightAndMarginTop(it)
                calcWidthAndMarginLeft(it)
            }

            // Handle layout is computed only for these three kinds; other kinds keep their earlier
            // tc and bc values.
            if (selectionBoxType=="Selection"||selectionBoxType=="fill_series"||selectionBoxType=="FormulaSelection") {
                calcCirclePos()
            }

            // The PointFs are updated in place, so holders of these objects see the new handle
            // positions.
            circleTopPoint.set(tcLeft, tcTop)
            circleBottomPoint.set(bcLeft, bcTop)

            // Only "Selection" boxes rebuild the fill path; it needs the active cell box from the
            // controller's holder.
            if (selectionBoxType=="Selection") {
                updateMainSelectionPath()
            }

            // The shared rectF is reused for this rectangle instead of allocating a new one.
            if(selectionBoxType == "CopyPaste"||selectionBoxType == "UserPresenceEditSelection") {
                rectF.set(mLeft, mTop, mLeft + wt, mTop + ht)
                copyPasteSelectionPath.apply {
                    this.reset()
                    this.addRect(rectF, Path.Direction.CW)
                }
            }
        }
    }

    /**
     * Same rule as hideHandles: touch can be turned on only when the controller draws selection
     * circles.
     */
    fun setIsTouchable(istouchable: Boolean) {
        if(gridViewController.drawSelectionCircle()) {
            isTouchable = istouchable
        }
        else{
            isTouchable = false
        }
    }

    internal lateinit var circleTopPoint :PointF
        private set
    internal lateinit var circleBottomPoint :PointF
        private set
    /**
     * Changes only the stroke colour; a later setColor overwrites it.
     */
    fun setUserColor(i: Int) {
        paintStroke.color=i
    }

    internal var rectF = RectF()
    /**
     * The label height is always 14dp before zoom; the width comes from the caller. The text paint
     * is kept and later resized by upHeight and getUpWidth.
     */
    fun setUpCSbWidth(width: Float, text: String, textPaint: TextPaint) {
        this.upWidth = width.toInt()
        this.userNameText=text
        this.upHt = GridViewHolder.pxOfDp(14).toInt()
        this.textPaint = textPaint
    }

    var fillPaintStroke = Paint()

    /**
     * Replaced with a new Path on each rebuild, so a caller holding the old reference keeps the
     * old shape.
     */
    internal var mainSelectionFillRectPath = Path()

    //Update the main selection fill rect path
    private fun updateMainSelectionPath() {
        mainSelectionFillRectPath = Path()
        when(gridViewController.selectionBoxHolder.activeCellSelectionBox){
            null->{
                // With no active cell box, the fill path is the whole box outlined as one
                // rectangle.
                mainSelectionFillRectPath.moveTo(mLeft,mTop)
                mainSelectionFillRectPath.lineTo(mLeft,mTop+ht)
                mainSelectionFillRectPath.lineTo(mLeft+wt,mTop+ht)
                mainSelectionFillRectPath.lineTo(mLeft+wt,mTop)
                mainSelectionFillRectPath.lineTo(mLeft,mTop)
            }
            else->{
                gridViewController.selectionBoxHolder.activeCellSelectionBox?.let{csb->
                    computeDiffInput.acsbEndCol = csb.endCol
                    // The active cell box's range and geometry go into the diff use case along
                    // with this box's own.
                    computeDiffInput.acsbEndRow = csb.endRow
                    computeDiffInput.acsbHt = csb.ht
                    computeDiffInput.acsbLeft = csb.mLeft
                    computeDiffInput.acsbStartCol = csb.startCol
                    computeDiffInput.acsbStartRow = csb.startRow
                    computeDiffInput.acsbTop = csb.mTop
                    computeDiffInput.acsbWdt = csb.wt
                    computeDiffInput.endCol =  endCol
                    computeDiffInput.endRow = endRow
                    computeDiffInput.ht =  ht
                    computeDiffInput.left =  mLeft
                    computeDiffInput.startCol =  startCol
                    computeDiffInput.startRow =  startRow
                    computeDiffInput.top =  mTop
                    computeDiffInput.wdt =  wt
                    val diff = computeDiffUseCase.computeDiff(computeDiffInput)
                    // The diff codes add bands around the active cell box. For example, take this
                    // box at (0,0) sized 300 by 200 and the active cell at (100,50) sized 100 by
                    // 50: code 0 gives y 100..200 across x 0..300, 1 gives y 0..50, 2 gives x
                    // 200..300 within y 50..100, and 3 gives x 0..100 within y 50..100.
                    if(diff.contains(0)){
                        mainSelectionFillRectPath.moveTo(mLeft,csb.mTop+csb.ht)
                        mainSelectionFillRectPath.lineTo(mLeft+wt,csb.mTop+csb.ht)
                        mainSelectionFillRectPath.lineTo(mLeft+wt,mTop+ht)
                        mainSelectionFillRectPath.lineTo(mLeft,mTop+ht)
                    }

                    if(diff.contains(1)){
                        mainSelectionFillRectPath.moveTo(mLeft,mTop)
                        mainSelectionFillRectPath.lineTo(mLeft,csb.mTop)
                        mainSelectionFillRectPath.lineTo(mLeft+wt,csb.mTop)
                        mainSelectionFillRectPath.lineTo(mLeft+wt,mTop)
                    }

                    if(diff.contains(2)){
                        mainSelectionFillRectPath.moveTo(csb.mLeft+csb.wt,csb.mTop)
                        mainSelectionFillRectPath.lineTo(csb.mLeft+csb.wt,csb.mTop+csb.ht)
                        mainSelectionFillRectPath.lineTo(mLeft+wt,csb.mTop+csb.ht)
                        mainSelectionFillRectPath.lineTo(mLeft+wt,csb.mTop)
                    }

                    if(diff.contains(3)){
                        mainSelectionFillRectPath.moveTo(mLeft,csb.mTop)
                        mainSelectionFillRectPath.lineTo(mLeft,csb.mTop+csb.ht)
                        mainSelectionFillRectPath.lineTo(csb.mLeft,csb.mTop+csb.ht)
                        mainSelectionFillRectPath.lineTo(csb.mLeft,csb.mTop)
                    }

                }
            }
        }
        // Only the last contour gets an explicit close; Android's fill treats each earlier contour
        // as closed.
        mainSelectionFillRectPath.close()
    }

    /**
     * Whether this box is the active cell selection box.
     */
    var isActiveCellSelection = false

    /**
     *
     * Returns the fill paint of the selection box. A multi-cell, non-merged range that should be filled, or the
     * active cell selection, gets the selection colour at a light alpha; otherwise the fill is transparent.
     *
     * @return fill paint value.
     */
    internal fun getFillSelection(): Paint {
        // The selection tint at alpha 36 of 255 applies only to a multi-cell range whose kind
        // qualifies, that is not a merged cell, and that has doFillSelection set. Otherwise an
        // active cell gets the same tint and anything else is transparent. This mutates the shared
        // fill Paint on every call.
        val fillSelectionBoxType = (startCol != endCol || startRow != endRow) && isFillSelection()
        if (fillSelectionBoxType) {
            if (!gridViewController.isMergedCell(startRow, startCol, endRow, endCol) && doFillSelection ) {
                fillSelection.color = selectionColor
                fillSelection.alpha = 36
                return fillSelection
            }
        }
        if (!isActiveCellSelection) {
            fillSelection.color = Color.TRANSPARENT
        } else {
            fillSelection.color = selectionColor
            fillSelection.alpha = 36
        }
        return fillSelection
    }

    private fun isFillSelection(): Boolean {
        // The fill-type use case decides by the box kind alone.
        fillSelectionBoxTypeInput.selectionBoxType = selectionBoxType
        return fillSelectionBoxTypeUseCase.isFillSelection(fillSelectionBoxTypeInput)
    }


    /**
     * Returns the fill paint with the selection colour at a light alpha.
     *
     * @return paint object.
     */
    val fillSelectionPaint: Paint
        get() {
            // Uses alpha 20 on the same Paint object that getFillSelection returns, so whichever
            // is called last sets its colour.
            fillSelection.color = selectionColor
            fillSelection.alpha = 20
            return fillSelection
        }

    private var greaterThanM = false

    /**
     * actualWt and actualHt are the raw extents scaled by the current zoom.
     */
    val actualWt:Float
        get() = GridViewUtils.multiplyFactor(xRectMax,gridViewController.getZoom())

    val actualHt:Float
        get() = GridViewUtils.multiplyFactor(yRectMax,gridViewController.getZoom())

    /**
     * Ordered as start row, start column, end row, end column.
     */
    val selectedRange: IntArray
        get() =  intArrayOf(startRow, startCol,endRow,endCol)

    /**
     * First assigned in updateSelectionView; the calc methods read it.
     */
    private lateinit var viewportBoundaries: ViewportBoundaries

    /**
     * Holds the position and the radius; bottomCirclePosition holds only the position.
     */
    val topCirclePosition: FloatArray
        get() = floatArrayOf(tcLeft,tcTop,circleRadius)

    val bottomCirclePosition: FloatArray
        get() = floatArrayOf(bcLeft,bcTop)



    /**
     * Copies the scalar geometry and range. Paints and middle CirclePos objects are shared by
     * reference, so setColor on either box recolours both. selectionColor, flag, isTouchable,
     * hideHandles, visibility and label data are not copied, and the copy takes its own values
     * from the constructor and init().
     */
    internal fun clone(): CustomSelectionBox {
        val csb = CustomSelectionBox(context, selectionBoxType, gridViewController)
        csb.selectionType = selectionType
        csb.selectionBoxGestureHandler = selectionBoxGestureHandler
        csb.rangeId = rangeId
        csb.mLeft = mLeft
        csb.mTop = mTop
        csb.wt = wt
        csb.ht = ht
        csb.tcLeft = tcLeft
        csb.tcTop = tcTop
        csb.bcLeft = bcLeft
        csb.bcTop = bcTop
        csb.circleTopPoint.x = circleTopPoint.x
        csb.circleTopPoint.y = circleTopPoint.y
        csb.circleBottomPoint.x = circleBottomPoint.x
        csb.circleBottomPoint.y = circleBottomPoint.y
        csb.circleRadius = circleRadius
        csb.middleTopCircle = middleTopCircle
        csb.middleBottomCircle = middleBottomCircle
        csb.middleLeftCircle = middleLeftCircle
        csb.middleRightCircle = middleRightCircle
        csb.circlePaint = circlePaint
        csb.paintStroke = paintStroke
        csb.fillSelection = fillSelection
        csb.selectedColumnHeaderPaint = selectedColumnHeaderPaint
        csb.selectedRowHeaderPaint = selectedRowHeaderPaint
        csb.startRow = startRow
        csb.endRow = endRow
        csb.startCol = startCol
        csb.endCol = endCol
        csb.xRect = xRect
        csb.xRectMax = xRectMax
        csb.yRectMax = yRectMax
        csb.yRect = yRect
        return csb
    }

    /**
     * Inner, so each instance holds a reference to its enclosing box.
     */
    inner class CirclePos(var left: Float, var top: Float)

    internal var trianglePath = Path()
    internal var whitePaint = Paint()

    /**
     * Raw horizontal bounds, before viewport and zoom conversion: left is xRect and right is xRect
     * plus its extent.
     */
    internal val selectionColLeft: Float
        get() = xRect

    internal val selectionColRight: Float
        get() = xRect+xRectMax

    /**
     * Raw vertical bounds: top is yRect and bottom is yRect plus yRectMax.
     */
    internal val selectionRowTop: Float
        get() = yRect

    internal val selectionRowBottom: Float
        get() =  yRectMax+yRect

    /**
     * Same callback shape that onDown, onMove and onUp drive: setRawFactorValues and onStart on an
     * accepted down, then onDrag on each move, then onStop on up.
     */
    interface SelectionBoxListener {

        fun onStart(motionEventX: Float, motionEventY: Float, point: Int,
                    currentSelectionBox: CustomSelectionBox)

        fun onStop(motionEventX: Float, motionEventY: Float, point: Int,
                   currentSelectionBox: CustomSelectionBox,event:MotionEvent)

        fun onDrag(motionEventX: Float, motionEventY: Float,
                   currentSelectionbox: CustomSelectionBox,xVelocity:Float,yVelocity:Float,onDrag:Boolean)

        fun setRawFactorValues(motionEventX: Float, motionEventY: Float,
                               currentSelectionBox: CustomSelectionBox)
    }

    /**
     * Each use case is paired with one reusable input object, built once per box.
     */
    private var selectionBoxFillColorUseCase : SelectionBoxFillColorUseCase = SelectionBoxFillColorUseCase()
    private var selectionBoxFillColorInput : SelectionBoxFillColorInputImpl = SelectionBoxFillColorInputImpl()

    private var computeDiffUseCase : ComputeDiffUseCase = ComputeDiffUseCase()
    private var computeDiffInput : ComputeDiffInputImpl = ComputeDiffInputImpl()

    private var fillSelectionBoxTypeUseCase : FillSelectionBoxTypeUseCase= FillSelectionBoxTypeUseCase()
    private var fillSelectionBoxTypeInput : FillSelectionBoxTypeInputImpl = FillSelectionBoxTypeInputImpl()

    private var computeFillSeriesTouchPointUseCase: ComputeFillSeriesTouchPointUseCase = ComputeFillSeriesTouchPointUseCase()
    private var computeFillSeriesTouchPointInput : ComputeFillSeriesTouchPointInputImpl = ComputeFillSeriesTouchPointInputImpl()

    private var computeSelectionRangeUseCase : ComputeSelectionRangeUseCase = ComputeSelectionRangeUseCase()
    private var computeSelectionRangeInput : ComputeSelectionRangeInputImpl = ComputeSelectionRangeInputImpl()

    private var updateSelectionBoxUseCase : UpdateSelectionBoxUseCase = UpdateSelectionBoxUseCase()
    /**
     * These inputs take the box itself, while the shown code still sets their fields before each
     * call.
     */
    private var updateSelectionBoxInput : UpdateSelectionBoxInputImpl = UpdateSelectionBoxInputImpl(this)

    private var calcHeightAndMarginTopUseCase : CalcHeightAndMarginTopUseCase = CalcHeightAndMarginTopUseCase()
    private var calcHeightAndMarginTopInput : CalcHeightAndMarginTopInputImpl = CalcHeightAndMarginTopInputImpl(this)

    private var calculateWidthAndMarginLeftUseCase : CalcWidthAndMarginLeftUseCase = CalcWidthAndMarginLeftUseCase()
    private var calcWidthAndMarginInput : CalcWidthAndMarginInputImpl = CalcWidthAndMarginInputImpl(this)
}
