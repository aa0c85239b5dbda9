/*
 * Turns touch, mouse-wheel and drag events on a grid into calls on a TouchListener taken from the
 * grid manager, and drives sheet scrolling, flinging, pinch zoom and long-press drag-and-drop of
 * the main selection box. onTouchEvent feeds every event first to a GestureDetector and a
 * ScaleGestureDetector. Their callbacks in MyGestureDetector and ScaleListener set shared flags
 * (selectionBoxTouched, scrollActive, isFling, mode), which the ACTION_UP branch later reads and
 * resets. Position and velocity arithmetic is handed to use-case objects, each fed through one
 * reused input object whose fields are overwritten just before the call. Edge auto-scroll is a
 * Handler runnable that reposts itself every 20 ms until a later move, drop, drag end, up or
 * cancel removes it.
 */
package com.zoho.grid.android.zgridview.view

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.util.AttributeSet
import android.view.DragEvent
import android.view.GestureDetector
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.EdgeEffect
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Scroller

import com.bumptech.glide.disklrucache.GridHaptics
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.grid.controller.GridManager
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.view.usecase.CalcDragVelocityUseCase
import com.zoho.grid.android.zgridview.view.usecase.ComputeScrollUseCase
import com.zoho.grid.android.zgridview.view.usecase.DragBoundsCheckUseCase
import com.zoho.grid.android.zgridview.view.usecase.FlingActionUseCase
import com.zoho.grid.android.zgridview.view.usecase.InfiniteScrollBoundsUseCase

/**
 * Class to handle all gestures
 */
@SuppressLint("NewApi")
class TouchHandler : View {

    /**
     * Per-step scroll amounts returned by CalcDragVelocityUseCase and fed back in on its next
     * call. ACTION_UP resets both to 0, and so does an onScroll on a selection box when no
     * auto-scroll loop is running.
     */
    private var xVelocity = 0
    private var yVelocity = 0
    /**
     * True while the auto-scroll runnable is posted. Every place that clears it first removes
     * mStatusChecker from mHandler, so the 20 ms loop stops with it.
     */
    private var scrollActive = false
    /**
     * Set only by a mouse show-press, so the next onScroll can treat a mouse press-and-move as a
     * tap at the start point followed by a selection.
     */
    private var isShowPress = false
    private var mVelocityTracker: VelocityTracker? = null
    private var isFling = false
    /**
     * Holds NONE, DRAG or ZOOM from the companion. While it is ZOOM, onScroll does no scrolling. A
     * second pointer sets ZOOM; pointer up, up and cancel set NONE.
     */
    private var mode = 0
    private var vc: ViewConfiguration = ViewConfiguration.get(context)
    private lateinit var edgeEffect: EdgeEffect
    private var mLastTouchX: Float = 0.toFloat()
    private var mLastTouchY: Float = 0.toFloat()
    private var fingerCount: Int = 0
    /**
     * Accumulated scroll offset that onScroll passes to scrollTo. onMeasure resets it to the
     * view's width and height, and onScroll keeps it at or above zero.
     */
    private var distX = 0f
    private var distY = 0f
    internal var matrix: Matrix = Matrix()
    private var m: FloatArray? = null
    /**
     * Scroll extents from setMaxScrollVal. fling and computeScroll limit the scroll position to 0
     * up to the extent minus the view's own size.
     */
    private var maxHorScroll: Int = 0
    private var maxVerScroll: Int = 0
    private var mMinFlingVelocity: Int = 0
    private var gestureDetector: GestureDetector? = null
    private var mScaleDetector: ScaleGestureDetector? = null
    /**
     * Receives every gesture callback. Each call goes through a null-safe access, so a null
     * listener simply silences them.
     */
    private var gridManagerListener: TouchListener? = null
    private lateinit var gridViewController : GridViewController
    private var mScroller: Scroller? = null
    /**
     * Offset from the main selection box's top-left corner to the top-left of the cell under the
     * long-press. It is subtracted from drag positions so getRowColPositionOnDrag works on the
     * box's corner rather than on the finger.
     */
    private var xyDiff = FloatArray(2)
    internal lateinit var myShadow: View.DragShadowBuilder
    private var mHandler: Handler? = null
    /**
     * The self-reposting auto-scroll runnable. Each scrollInfinite call replaces both it and
     * mHandler.
     */
    private var mStatusChecker: Runnable? = null
    private var imageView: ImageView? = null
    /**
     * Indexes 0 and 1 hold the finger's offset inside the dragged image, keeping the image at the
     * same spot under the finger. Indexes 2 and 3 hold the box's width and height.
     */
    private var imageParams = FloatArray(4)
    /**
     * True from a down on a selection box, or a single tap, until ACTION_UP. While it is set,
     * onScroll moves the box instead of the sheet and onFling does not fling.
     */
    private var selectionBoxTouched: Boolean = false
    private var selectionBoxObj: CustomSelectionBox? = null
    /**
     * Selection type of the main box, captured at ACTION_DRAG_STARTED and passed to
     * CalcDragVelocityUseCase on every later drag step.
     */
    private var dragType: Int = 0

    /**
     * Callbacks this view sends to the grid. When onDown, onLongPress or onResizeScroll returns
     * true, this class skips its own handling of that gesture.
     */
    interface TouchListener {

        fun onTouchEvent(event: MotionEvent)

        fun onScale(detector: ScaleGestureDetector, width: Int, height: Int)

        fun onScaleEnd(detector: ScaleGestureDetector)

        fun onScaleStart(detector: ScaleGestureDetector)

        fun onDown(motionEvent: MotionEvent): Boolean

        fun onLongPress(motionEvent: MotionEvent): Boolean

        fun verticalScrolled(rawY: Float, rawY1: Float)

        fun onSingleTapUp(x: Float, y: Float, motionEvent: MotionEvent)

        fun scrollSheetOnDown()

        fun scrollSheetOnMove(eveX: Float, eveY: Float, diffX: Float, diffY: Float, isReachNextPage: Boolean)

        fun scrollSheetOnUp()

        fun getRowColPositionOnDrag(x: Float, y: Float)

        fun onResizeScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean

        fun onDragStart()

        fun onLongPressDrop()

        fun onDoubleTap()
    }

    /**
     * Creates the detectors, the scroller and the edge effect. Both constructors call it after
     * assigning gridManagerListener.
     */
    private fun initialize() {

        isClickable = true
        if (!isInEditMode) {
        }

        edgeEffect = EdgeEffect(context)
        edgeEffect.color = 0xffff0000.toInt() // red

        gestureDetector = GestureDetector(context, MyGestureDetector())
        mScaleDetector = ScaleGestureDetector(context, ScaleListener())
        mScroller = Scroller(context)
        // Overscroll glow is turned off, yet computeScroll still allows OVERSCROLL_DISTANCE pixels
        // of overscroll in overScrollBy.
        overScrollMode = View.OVER_SCROLL_NEVER
        matrix = Matrix()
        m = FloatArray(9)
        vc = ViewConfiguration.get(context)
        mMinFlingVelocity = vc.scaledMinimumFlingVelocity
    }

    /**
     * Takes the listener from gridManager.gridGestureHandler, so every callback below lands in the
     * grid manager's gesture handler.
     */
    constructor(context: Context, gridViewController: GridViewController, gridManager: GridManager): super(context){
        this.gridViewController = gridViewController
        gridManagerListener = gridManager.gridGestureHandler
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, gridManager: GridManager) : super(context, attrs) {
        gridManagerListener = gridManager.gridGestureHandler
        initialize()
    }

    /**
     * Paints the view's background white, a change that stays on the view, then renders the view
     * into a new ARGB_8888 bitmap of its full size. A 1080 by 1920 view needs 1080 × 1920 × 4 =
     * 8,294,400 bytes.
     */
    internal fun screenShot(view: View): Bitmap {
        view.setBackgroundColor(Color.WHITE)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Sets the scroll extents. With horScroll 5000 and a view 1000 wide, fling and computeScroll
     * allow x from 0 to 4000.
     */
    internal fun setMaxScrollVal(horScroll: Int, verScroll: Int) {
        maxHorScroll = horScroll
        maxVerScroll = verScroll
    }

    private val dragBoundsCheckUseCase = DragBoundsCheckUseCase()
    /**
     * x and y are set before each check. The other values are read live from the controller and
     * the main selection box at call time.
     */
    private val dragBoundsCheckInput = object: DragBoundsCheckUseCase.DragBoundsCheckInput(){
        override var x: Float = 0f

        override var y: Float = 0f

        override fun colHeaderHeight() = gridViewController.getColHeaderHeight()

        override fun rowHeaderWidth() = gridViewController.getRowHeaderWidth()

        override fun selectionType() = gridViewController.getMainSelectionBox().selectionType

        override fun getmLeft() = gridViewController.getMainSelectionBox().getmLeft()

        override fun getmTop() = gridViewController.getMainSelectionBox().getmTop()

        override fun wt() = gridViewController.getMainSelectionBox().wt

        override fun ht() = gridViewController.getMainSelectionBox().ht

    }

    /**
     * Runs with gridViewController.gridViewLayout as receiver, so indexOfChild, addView and
     * removeView act on the grid layout. It returns true for every action, which keeps this view
     * receiving the rest of the drag events after ACTION_DRAG_STARTED.
     */
    internal var onDragListener: View.OnDragListener = object : View.OnDragListener {
        override fun onDrag(view: View?, event: DragEvent): Boolean = with(gridViewController.gridViewLayout){
            val action = event.action
            when (action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    // The image is removed before being added again because a view that already
                    // has a parent cannot be added a second time.
                    if (indexOfChild(imageView) != -1) {
                        removeView(imageView)
                    }
                    addView(imageView)
                    imageView?.visibility = View.VISIBLE

                    gridManagerListener?.onDragStart()
                    val mainSelectionBox = gridViewController.getMainSelectionBox()
                    dragType = mainSelectionBox.selectionType
                }

                DragEvent.ACTION_DRAG_ENDED -> {
                    // A drag can end without a drop, so the auto-scroll loop is stopped here too.
                    // The image is only hidden here; ACTION_DROP is what removes it from the
                    // layout.
                    imageView?.visibility = View.INVISIBLE
                    if (scrollActive) {
                        if (mStatusChecker != null && mHandler != null) {
                            mHandler?.removeCallbacks(mStatusChecker!!)
                        }
                        scrollActive = false
                    }
                    gridManagerListener?.onLongPressDrop()
                    selectionBoxTouched = false
                }

                DragEvent.ACTION_DRAG_LOCATION -> {
                    val diffX = event.x.toInt()
                    val diffY = event.y.toInt()
                    val mainSelectionBox = gridViewController.getMainSelectionBox()
                    // Subtracting xyDiff asks for the cell under the box's corner. With xyDiff[0]
                    // = 120, a drag at x 500 asks for the column at 380.
                    gridManagerListener?.getRowColPositionOnDrag(diffX - xyDiff[0], diffY - xyDiff[1])
                    // In right-to-left layouts x is mirrored against the view width. With width
                    // 1000, event.x 400 and imageParams[0] 50, the image x is 650; left-to-right
                    // it would be 350.
                    if (gridViewController.isRtl) {
                        imageView?.x = gridViewController.getViewWidth() - (event.x - imageParams[0])
                    } else {
                        imageView?.x = event.x - imageParams[0]
                    }
                    imageView?.y = event.y - imageParams[1]
                    dragAndDropScrollInfinite(event, mainSelectionBox)
                }

                DragEvent.ACTION_DROP -> {
                    if (scrollActive) {
                        if (mStatusChecker != null && mHandler != null) {
                            mHandler?.removeCallbacks(mStatusChecker!!)
                        }
                        scrollActive = false
                    }
                    removeView(imageView)
                }
            }
            true
        }
    }

    /**
     * Stops any running auto-scroll loop before deciding again. At most one loop runs, and its
     * fixed step always matches the newest drag position.
     */
    private fun dragAndDropScrollInfinite(event: DragEvent, customSelectionBox: CustomSelectionBox) {
        if (scrollActive) {
            if (mStatusChecker != null && mHandler != null) {
                mHandler?.removeCallbacks(mStatusChecker!!)
            }
            scrollActive = false
        }

        calcVelocityAndDrag(event.x, event.y, customSelectionBox, true)
    }

    private val calcDragVelocityUseCase = CalcDragVelocityUseCase()
    private val calcDragVelocityInput = object: CalcDragVelocityUseCase.CalcDragVelocityInput() {
        override var dragType: Int = -1
        override var isLongPress: Boolean = false
        override var rowHeaderWidth: Float = 0f
        override var gridWidth: Float = 0f
        override var gridHeight: Float = 0f
        override var x: Float = 0f
        override var y: Float = 0f
        override var colHeaderHeight: Float = 0f
        override var scrollActive: Boolean = false
        override var xVelocity: Int = 0
        override var yVelocity: Int = 0
        override var mVelocityTrackerxVelocity: Float = 0f
        override var mVelocityTrackeryVelocity: Float = 0f
        override val freezedListColumnsWt: Float
            get() = gridViewController.gridManager.freezeCellsInfo?.getFreezedListColumnsWt() ?: 0f
        override val freezedListRowHt: Float
            get() = gridViewController.gridManager.freezeCellsInfo?.getFreezedListRowHt() ?: 0f
    }

    /**
     * Copies the current geometry and velocities into the shared input and lets
     * CalcDragVelocityUseCase decide whether to auto-scroll and by how much. It stores the
     * returned velocities for the next call and starts the loop only when the output says
     * scrollActive.
     */
    private fun calcVelocityAndDrag(x: Float, y: Float, customSelectionBox: CustomSelectionBox, longPress: Boolean){
        calcDragVelocityInput.dragType = dragType
        calcDragVelocityInput.isLongPress = longPress
        calcDragVelocityInput.rowHeaderWidth = gridViewController.getRowHeaderWidth()
        calcDragVelocityInput.gridWidth = gridViewController.getGridWidth()
        calcDragVelocityInput.gridHeight = gridViewController.getGridHeight()
        calcDragVelocityInput.x = x
        calcDragVelocityInput.y = y
        calcDragVelocityInput.colHeaderHeight = gridViewController.getColHeaderHeight()
        calcDragVelocityInput.scrollActive = scrollActive
        calcDragVelocityInput.xVelocity = xVelocity
        calcDragVelocityInput.yVelocity = yVelocity
        // Without a tracker, the tracker velocities keep the values from the previous call.
        mVelocityTracker?.let{
            calcDragVelocityInput.mVelocityTrackerxVelocity = it.xVelocity
            calcDragVelocityInput.mVelocityTrackeryVelocity = it.yVelocity
        }
        val calcDragVelocityOutput = calcDragVelocityUseCase.calcVelocityOnDrag(calcDragVelocityInput)
        scrollActive = calcDragVelocityOutput.scrollActive
        yVelocity = calcDragVelocityOutput.yVelocity
        xVelocity = calcDragVelocityOutput.xVelocity
        val diffX = calcDragVelocityOutput.diffX
        val diffY = calcDragVelocityOutput.diffY
        if(scrollActive){
            scrollInfinite(x, y, diffX, diffY, customSelectionBox, longPress)
        }
    }

    private val infiniteScrollBoundsUseCase = InfiniteScrollBoundsUseCase()
    /**
     * xVal and yVal are overwritten before each call. onScroll and the auto-scroll runnable both
     * use this one object.
     */
    private val infiniteScrollBoundsInput = object: InfiniteScrollBoundsUseCase.InfiniteScrollBoundsInput(){
        override var xVal: Int = 0
        override var yVal: Int = 0
        override fun zoom() = gridViewController.getZoom()
        override val scalingRatio: Float
            get() = GridViewUtils.getScalingRatio(context)
    }

    /**
     * The runnable captures px, py, xVal and yVal as they are now, so it repeats the same step on
     * every run until removed. It runs once at once, then every 20 ms.
     */
    private fun scrollInfinite(px: Float, py: Float,
            xVal: Int, yVal: Int, customSelectionBox: CustomSelectionBox, isLongPressEnabled: Boolean) {
        mHandler = Handler()
        mStatusChecker = Runnable {
            try {
                infiniteScrollBoundsInput.xVal = xVal
                infiniteScrollBoundsInput.yVal = yVal
                val infiniteScrollBoundsOutput = infiniteScrollBoundsUseCase.getInfiniteScrollBounds(infiniteScrollBoundsInput)
                val x = infiniteScrollBoundsOutput.x
                val y = infiniteScrollBoundsOutput.y
                // isReachNextPage is true only here; finger scroll, fling and mouse-wheel moves
                // pass false.
                gridManagerListener?.scrollSheetOnMove(px, py, x, y, true)
                if(isLongPressEnabled){
                    gridManagerListener?.getRowColPositionOnDrag(px - xyDiff[0], py - xyDiff[1])
                } else {
                    // Selection types 1 and 2 pass false as onMove's last argument; every other
                    // type passes true.
                    val reverseAccount = selectionBoxObj?.getSelectionType() == 1
                            || selectionBoxObj?.getSelectionType() == 2
                    customSelectionBox.onMove(px, py, x, y, !reverseAccount)
                }
                imageView?.let {
                    if(gridViewController.isRtl){
                        it.x = gridViewController.getViewWidth() - (px - imageParams[0])
                    } else {
                        it.x = px - imageParams[0]
                    }
                    it.y = py - imageParams[1]
                }
            } finally {
                mStatusChecker?.let {
                    mHandler?.postDelayed(it, 20)
                }
            }
        }
        mStatusChecker?.run()
    }

    /**
     * Aborts a running scroller animation and clears isScrolling. When the scroller has already
     * finished, nothing changes.
     */
    internal fun stopScrolling(){
        if(mScroller != null && !mScroller!!.isFinished){
            mScroller?.abortAnimation()
            isScrolling = false
        }
    }

    private val flingActionUseCase = FlingActionUseCase()
    private val flingActionInput = object: FlingActionUseCase.FlingActionInput(){
        override var e1x: Float = 0f
        override var e1y: Float = 0f
        override var e2x: Float = 0f
        override var e2y: Float = 0f
        override var selectionBoxTouched: Boolean = false
        override var velocityX: Float = 0f
        override var velocityY: Float = 0f

    }

    /**
     * Restarts the scroller from the current scroll position at half the velocity, so 3000 px/s
     * becomes 1500. The end point is limited to 0..maxHorScroll-width and 0..maxVerScroll-height.
     * postInvalidateOnAnimation makes computeScroll run on the next frame.
     */
    private fun fling(velocityX: Int, velocityY: Int) {

        val startX = scrollX
        val startY = scrollY
        mScroller?.forceFinished(true)
        mScroller?.fling(startX, startY, velocityX / 2, velocityY / 2, 0, maxHorScroll - width, 0, maxVerScroll - height)
        postInvalidateOnAnimation()
    }

    private val computeScrollUseCase = ComputeScrollUseCase()
    private val computeScrollInput = object: ComputeScrollUseCase.ComputeScrollInput(){
        override var x: Int = 0
        override var y: Int = 0
        override var oldX: Int = 0
        override var oldY: Int = 0
        override var zoom: Float = 0f
        override val scalingRatio: Float
            get() = GridViewUtils.getScalingRatio(this@TouchHandler.context)

    }

    /**
     * Runs each frame while the scroller is animating. It moves the view by the step between the
     * clamped old position and the scroller's current one, reports the converted step to the
     * listener at the last touch point, and asks for another frame. Once the animation ends, a
     * fling clears isFling and isScrolling.
     */
    override fun computeScroll() {
        mScroller?.let {
            if (it.computeScrollOffset()) {
                var oldX = scrollX
                var oldY = scrollY
                val x = it.currX
                val y = it.currY

                val xRange = maxHorScroll - width
                val yRange = maxVerScroll - height

                // Clamps the start of the step to the range. With xRange 4000 and scrollX 4100,
                // oldX becomes 4000, so the step is measured from the edge.
                if (oldX > xRange) {
                    oldX = xRange
                }
                if (oldY > yRange) {
                    oldY = yRange
                }

                if (oldX != x || oldY != y) {
                    computeScrollInput.oldX = oldX
                    computeScrollInput.oldY = oldY
                    computeScrollInput.x = x
                    computeScrollInput.y = y
                    computeScrollInput.zoom = gridViewController.getZoom()
                    val output = computeScrollUseCase.computeScrollDuringTouch(computeScrollInput)
                    // The step sent to the grid is the ComputeScrollUseCase output built with the
                    // current zoom, not the raw pixel delta.
                    gridManagerListener?.scrollSheetOnMove(mLastTouchX, mLastTouchY, output.diffX, output.diffY, false)
                    // overScrollBy calls onOverScrolled below, which applies the new position with
                    // scrollTo.
                    overScrollBy(x - oldX, y - oldY, oldX, oldY, xRange, yRange,
                            OVERSCROLL_DISTANCE, OVERSCROLL_DISTANCE, false)
                }
                postInvalidate()
            } else if (isFling) {
                isFling = false
                isScrolling = false
            }
        }

    }

    /**
     * Gesture callbacks. They run inside onTouchEvent, before its own ACTION_UP and ACTION_CANCEL
     * handling.
     */
    internal inner class MyGestureDetector : GestureDetector.SimpleOnGestureListener() {

        /**
         * From API 26 the effect from GridHaptics.shortPulse() is used; older versions get a 20 ms
         * vibration.
         */
        private fun vibrateEffect(){
            val vibratorService = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibratorService.vibrate(GridHaptics.shortPulse());
            } else {
                vibratorService.vibrate(20);
            }
        }

        override fun onShowPress(e: MotionEvent?) {
            if(e != null && e.source == InputDevice.SOURCE_MOUSE) {
                isShowPress = true
            }
            super.onShowPress(e)
        }

        /**
         * Setting selectionBoxTouched makes the ACTION_UP branch of onTouchEvent, which runs right
         * after this callback, hand the up to selectionBoxObj and skip scrollSheetOnUp.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            stopScrolling()
            isShowPress = false
            selectionBoxTouched = true
            gridManagerListener?.onSingleTapUp(e.x, e.y, e)
            return false
        }

        /**
         * If the listener consumes the down, nothing else happens. A hit on a selection box marks
         * it as touched and starts a fresh velocity tracker. Otherwise, unless a box is already
         * touched, any fling is stopped, the touch point is recorded and scrollSheetOnDown is
         * sent.
         */
        override fun onDown(motionEvent: MotionEvent): Boolean {
            if (gridManagerListener != null && gridManagerListener!!.onDown(motionEvent)) {
                return super.onDown(motionEvent)
            }
            isShowPress = false
            val sb =
                    gridViewController.getSelectedSelectionBox(motionEvent.x, motionEvent.y, null)

            if (sb != null) {
                selectionBoxTouched = true
                selectionBoxObj = sb
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain()
                } else {
                    mVelocityTracker?.clear()
                }
                mVelocityTracker?.addMovement(motionEvent)

            } else if (gridManagerListener != null && !selectionBoxTouched) {
                mScroller?.forceFinished(true)
                mLastTouchY = motionEvent.y
                mLastTouchX = motionEvent.x
                gridManagerListener?.scrollSheetOnDown()
            }
            return super.onDown(motionEvent)
        }

        /**
         * FlingActionUseCase decides from both events and the velocities. Its results are applied
         * only when no selection box is touched, and the fling is consumed either way.
         */
        override fun onFling(motionEvent: MotionEvent, motionEvent1: MotionEvent, vX: Float, vY: Float): Boolean {
            flingActionInput.e1x = motionEvent.x
            flingActionInput.e2x = motionEvent1.x
            flingActionInput.e1y = motionEvent.y
            flingActionInput.e2y = motionEvent1.y
            flingActionInput.selectionBoxTouched = selectionBoxTouched
            flingActionInput.velocityX = vX
            flingActionInput.velocityY = vY
            val output = flingActionUseCase.onFlingAction(flingActionInput)
            if (!selectionBoxTouched) {
                isFling = output.isFling
                isScrolling = output.isScrolling
                if (output.allowfling) {
                    mLastTouchX = output.mLastTouchX
                    mLastTouchY = output.mLastTouchY
                    fling(output.velocityX.toInt(), output.velocityY.toInt())
                }
            }
            return true
        }

        /**
         * A running fling is stopped before the double tap is reported.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val touchListener = gridManagerListener
            if (touchListener != null) {
                stopScrolling()
                touchListener.onDoubleTap()
            }
            return super.onDoubleTap(e)
        }

        /**
         * Gives the listener the first chance through onResizeScroll. Outside zoom, it then either
         * scrolls the sheet or moves the touched selection box. In the box case it may start edge
         * auto-scroll.
         */
        override fun onScroll(e1Arg: MotionEvent, e2Arg: MotionEvent, distanceX1: Float, distanceY1: Float): Boolean {
            val e1 = e1Arg
            var e2 = e2Arg
            var distanceX = distanceX1
            var distanceY = distanceY1
            if (isShowPress) {
                // source check if selection continued from mouse pressed
                if(e1.source == InputDevice.SOURCE_MOUSE) {
                    // A mouse press that starts moving first becomes a tap at its start point,
                    // then the box under that point is looked up with the mouse source.
                    isShowPress = false
                    gridManagerListener?.onSingleTapUp(e1.x, e1.y, e1)
                }

                val sb =
                        gridViewController.getSelectedSelectionBox(e1.x, e1.y, e1.source)
                if (sb != null) {
                    selectionBoxTouched = true
                    selectionBoxObj = sb
                }
            }
            if (gridManagerListener != null && gridManagerListener!!.onResizeScroll(e1, e2, distanceX, distanceY)) {
                return super.onScroll(e1, e2, distanceX, distanceY)
            }

            // distX and distY never go below zero. At distX 10, a distanceX of -25 gives -15,
            // which is set to 0.
            if (mode != ZOOM) {
                distX += distanceX
                distY += distanceY
                if (distX < 0) {
                    distX = 0f
                }
                if (distY < 0) {
                    distY = 0f
                }
                scrollTo(Math.round(distX), Math.round(distY))

                if (!selectionBoxTouched) {
                    isScrolling = true

                    // Small drifts on an axis are dropped. If e1.x is 100 and e2.x is 115, the 15
                    // px difference is under 20, so distanceX becomes 0.
                    distanceX = if (Math.abs(e1.x - e2.x) < 20) 0f else distanceX
                    distanceY = if (Math.abs(e1.y - e2.y) < 20) 0f else distanceY

                    // Reported only when vertical travel dominates and exceeds 10 px. A rawY
                    // change of 40 with a rawX change of 12 qualifies.
                    if (Math.abs(e1.rawY - e2.rawY) > Math.abs(e1.rawX - e2.rawX)
                            && Math.abs(e1.rawY - e2.rawY) > 10) {
                        gridManagerListener?.verticalScrolled(e1.rawY, e2.rawY)
                    }

                    // The integer pixel distances are turned into a sheet step by
                    // InfiniteScrollBoundsUseCase, using the zoom and the screen scaling ratio.
                    infiniteScrollBoundsInput.xVal = distanceX.toInt()
                    infiniteScrollBoundsInput.yVal = distanceY.toInt()
                    val infiniteScrollBoundsOutput = infiniteScrollBoundsUseCase.getInfiniteScrollBounds(infiniteScrollBoundsInput)
                    distanceX = infiniteScrollBoundsOutput.x
                    distanceY = infiniteScrollBoundsOutput.y
                    gridManagerListener?.scrollSheetOnMove(e2.x, e2.y, distanceX, distanceY, false)
                } else if (selectionBoxTouched && selectionBoxObj != null) {

                    // computeCurrentVelocity(100) measures pixels per 100 ms rather than per
                    // second.
                    mVelocityTracker?.addMovement(e2)
                    mVelocityTracker?.computeCurrentVelocity(100)

                    // The box moves with the step values stored by the previous
                    // calcVelocityAndDrag call.
                    selectionBoxObj?.onMove(e2.x, e2.y, xVelocity.toFloat(), yVelocity.toFloat(), false)

                    // A running loop is stopped, and the velocities are kept. Otherwise they are
                    // zeroed. calcVelocityAndDrag below may then start a new loop from this
                    // position.
                    if (scrollActive) {
                        if (mHandler != null && mStatusChecker != null) {
                            mHandler?.removeCallbacks(mStatusChecker!!)
                        }
                        scrollActive = false
                    } else {
                        xVelocity = 0
                        yVelocity = 0
                    }

                    selectionBoxObj?.let {
                        calcVelocityAndDrag(e2.x, e2.y, it, false)
                    }
                }

            }

            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        /**
         * Refreshes the selection paint even in edit mode, but starts a drag only when the
         * listener does not consume the press, the API is above 23, the input is not a mouse and
         * the touch passes DragBoundsCheckUseCase. When enableLongPress() is false, the drag error
         * is shown instead.
         */
        override fun onLongPress(motionEvent: MotionEvent) {
            gridViewController.updateSelectionBoxPaint()
            if (gridViewController.isInEditMode()) {
                return
            }
            if (gridManagerListener == null || !gridManagerListener!!.onLongPress(motionEvent)) {
                // startDragAndDrop exists only from API 24.
                if (android.os.Build.VERSION.SDK_INT > 23) {
                    if (motionEvent.source != InputDevice.SOURCE_MOUSE) {
                        val mainSelectionBox = gridViewController.getMainSelectionBox()
                        dragBoundsCheckInput.x = motionEvent.x
                        dragBoundsCheckInput.y = motionEvent.y
                        if (dragBoundsCheckUseCase.dragBoundsCheck(dragBoundsCheckInput)) {
                            if(gridViewController.enableLongPress()) {
                                val isRtl = gridViewController.isRtl

                                gridViewController.selectionBoxHolder.removeCopyPasteBox()
                                imageView = ImageView(context)
                                imageView?.let {
                                    if (mVelocityTracker == null) {
                                        mVelocityTracker = VelocityTracker.obtain()
                                    } else {
                                        mVelocityTracker!!.clear()
                                    }
                                    mVelocityTracker!!.addMovement(motionEvent)
                                    mVelocityTracker!!.computeCurrentVelocity(100)

                                    // The dragged image is cut from a screenshot of canvasCellView
                                    // at the main box's position and size.
                                    val width = mainSelectionBox.wt.toInt()
                                    val height = mainSelectionBox.ht.toInt()

                                    val margins = RelativeLayout.LayoutParams(width, height)
                                    val nx = if (isRtl) {
                                        gridViewController.getViewWidth() - mainSelectionBox.getmLeft().toInt()
                                    } else {
                                        mainSelectionBox.getmLeft().toInt()
                                    }
                                    val ny = mainSelectionBox.getmTop().toInt()
                                    margins.setMargins(nx, ny, 0, 0)
                                    imageParams[2] = mainSelectionBox.wt.toInt().toFloat()
                                    imageParams[3] = mainSelectionBox.ht.toInt().toFloat()

                                    // The box is hidden while the screenshot is taken and shown
                                    // again right after.
                                    gridViewController.getMainSelectionBox().setVisibility(View.INVISIBLE)

                                    // In right-to-left layouts the crop starts one box width left
                                    // of the mirrored edge. With view width 1000, mLeft 300 and
                                    // width 200, nx is 700 and nxval is 500.
                                    val nxval = if (isRtl) {
                                        nx - mainSelectionBox.wt.toInt()
                                    } else {
                                        nx
                                    }
                                    // The crop rectangle must lie inside the screenshot;
                                    // Bitmap.createBitmap rejects one that does not.
                                    val bitmap = Bitmap.createBitmap(screenShot(gridViewController.canvasCellView),
                                        nxval,
                                        ny,
                                        mainSelectionBox.wt.toInt(),
                                        mainSelectionBox.ht.toInt())

                                    gridViewController.getMainSelectionBox().setVisibility(View.VISIBLE)
                                    it.setImageBitmap(bitmap)
                                    // Top of the touched row and left of the touched column
                                    val headerPosition = floatArrayOf(gridViewController.getRowHeaderPosition(motionEvent.y).toFloat(), gridViewController.getColHeaderPosition(motionEvent.x).toFloat())
                                    // The row and column indexes under the touch are turned into
                                    // the row's top and the column's left.
                                    headerPosition[0] = gridViewController.getRowTop(headerPosition[0].toInt())
                                    headerPosition[1] = gridViewController.getColumnLeft(headerPosition[1].toInt())
                                    // With the box's mLeft at 200 and the touch at x 250,
                                    // imageParams[0] is 50. In right-to-left layouts the box width
                                    // is also subtracted.
                                    imageParams[0] = if (isRtl) {
                                        motionEvent.x - (mainSelectionBox.wt + mainSelectionBox.getmLeft().toInt())
                                    } else {
                                        motionEvent.x - mainSelectionBox.getmLeft().toInt()
                                    }
                                    imageParams[1] = motionEvent.y - mainSelectionBox.getmTop().toInt()
                                    // With a touched column left of 320 and mLeft 200, xyDiff[0]
                                    // is 120.
                                    xyDiff[0] = headerPosition[1] - mainSelectionBox.getmLeft()
                                    xyDiff[1] = headerPosition[0] - mainSelectionBox.getmTop()
                                    setOnDragListener(onDragListener)
                                    it.tag = ""
                                    val cs = it.tag as CharSequence
                                    val item = ClipData.Item(cs)
                                    val mimeTypes = arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN)
                                    val data = ClipData(it.tag.toString(), mimeTypes, item)

                                    // Measuring and laying out the ImageView gives it the size of
                                    // its bitmap before the shadow builder is created from it.
                                    it.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                                    it.layout(0, 0, it.measuredWidth, it.measuredHeight)
                                    myShadow = ImageDragShadowBuilder(it)

                                    vibrateEffect()
                                    // With flags 0 the drag stays inside this app. Its events go
                                    // to the onDragListener set just above.
                                    startDragAndDrop(data, myShadow, null, 0)
                                    invalidate()
                                }
                            } else {
                                // show error message on long press to drag
                                gridViewController.gridDataListener?.showDragDropError()
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Reports a 1 by 1 pixel shadow, so what the user sees moving is the ImageView that
     * onDragListener repositions.
     */
    inner class ImageDragShadowBuilder(view: View) : View.DragShadowBuilder(view) {
        var touchPointXCoord = 0
        var touchPointYCoord = 0

        override fun onProvideShadowMetrics(shadowSize: Point, shadowTouchPoint: Point) {
            super.onProvideShadowMetrics(shadowSize, shadowTouchPoint)
            shadowSize.set(1, 1)
            shadowTouchPoint.set(touchPointXCoord, touchPointYCoord)
        }

        override fun onDrawShadow(canvas: Canvas) {
            super.onDrawShadow(canvas)
        }
    }

    /**
     * Each measure pass resets the accumulated scroll offset to the view's width and height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        distX = this.width.toFloat()
        distY = this.height.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Receives positions from overScrollBy in computeScroll and applies them directly.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        scrollTo(scrollX, scrollY)
        awakenScrollBars()
    }

    /**
     * Each mouse-wheel notch scrolls the sheet by a fixed 100 in y. A negative AXIS_VSCROLL sends
     * +100; zero or positive sends -100.
     */
    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        if(event != null && event.source == InputDevice.SOURCE_MOUSE) {
            if (event.action == MotionEvent.ACTION_SCROLL) {
                val value = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
                if (value < 0) {
                    gridManagerListener?.scrollSheetOnMove(event.x, event.y, 0f,100f, false)
                } else {
                    gridManagerListener?.scrollSheetOnMove(event.x, event.y, 0f,-100f, false)
                }
                return true
            }
        }
        return super.onGenericMotionEvent(event)
    }

    /**
     * The detectors run before the ACTION_UP branch, so callbacks such as onSingleTapUp and
     * onFling still see selectionBoxTouched and the velocities before they are reset below. Every
     * event is consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        fingerCount = event.pointerCount
        // Let the ScaleGestureDetector inspect all events.
        gestureDetector?.onTouchEvent(event)
        mScaleDetector?.onTouchEvent(event)

        if (fingerCount > 1) {
            mode = ZOOM
        }

        gridManagerListener?.onTouchEvent(event)

        when (event.actionMasked) {
            // An up during a fling leaves isScrolling set until computeScroll sees the scroller
            // finish. A touched box receives onUp and gives back its tracker; otherwise the sheet
            // gets scrollSheetOnUp.
            MotionEvent.ACTION_UP -> {
                if (!isFling) {
                    isScrolling = false
                }
                if (scrollActive) {
                    if (mHandler != null && mStatusChecker != null) {
                        mHandler?.removeCallbacks(mStatusChecker!!)
                    }
                }
                isShowPress = false
                scrollActive = false
                xVelocity = 0
                yVelocity = 0
                mode = NONE

                if (selectionBoxTouched) {
                    selectionBoxObj?.run {
                        onUp(event.x, event.y, event)
                        selectionBoxObj = null
                    }
                    selectionBoxTouched = false
                    mVelocityTracker?.recycle()
                    mVelocityTracker = null
                } else {
                    gridManagerListener?.scrollSheetOnUp()
                }
            }
            // Cancel stops the auto-scroll loop and leaves zoom mode, but keeps
            // selectionBoxTouched and the tracker.
            MotionEvent.ACTION_CANCEL -> {
                if (scrollActive && mHandler != null && mStatusChecker != null) {
                    mHandler?.removeCallbacks(mStatusChecker!!)
                }
                scrollActive = false
                mode = NONE
            }
            MotionEvent.ACTION_POINTER_UP -> {
                mode = NONE
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                mode = ZOOM
            }
        }

        return true
    }


    /**
     * Forwards pinch events to the listener, passing the view's current width and height with each
     * scale step.
     */
    internal inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            gridManagerListener?.onScale(detector, width, height)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            gridManagerListener?.onScaleEnd(detector)
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {

            // A pinch is refused with fewer than two pointers or while mode is DRAG; then onScale
            // and onScaleEnd are not called.
            if (fingerCount < 2 || mode == DRAG) {
                return false
            } else {
                mode = ZOOM
                gridManagerListener?.onScaleStart(detector)
                return true
            }
        }
    }

    /**
     * isScrolling lives in the companion, so one flag is shared by every TouchHandler instance.
     */
    companion object {

        val NONE = 0
        val DRAG = 1
        val ZOOM = 2
        val OVERSCROLL_DISTANCE = 5
        var isScrolling:Boolean = false
    }

}
