/*
 * Builds two draggable scroll handles, one per axis, each a RelativeLayout with an icon child, and
 * keeps them in step with the grid behind GridViewController and GridManager. Touching a handle
 * expands it and fades the other one to zero alpha. Each move then asks a use case for the
 * handle's new position and the scroll delta, and passes that delta to the gesture handler's
 * scrollSheet. Lifting the finger animates the handle back to its resting size at the sheet edge.
 * The use-case inputs are live adapters whose getters read the controller, manager and handle
 * views at call time, and a shared set of flags links the touch listeners, the show/hide methods
 * and a delayed runnable that hides both handles three seconds after hideScrollBars().
 */
package com.zoho.grid.android.zgridview.view

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zoho.chat.zohocalls.scaleByDeviceDensity
import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.grid.controller.GridManager
import com.zoho.grid.android.zgridview.utils.GridViewHolder
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.view.usecase.HorizontalScrollBarXPosUseCase
import com.zoho.grid.android.zgridview.view.usecase.VerScrollBarBoundsUseCase
import com.zoho.grid.android.zgridview.view.usecase.VerticalScrollBarYPosUseCase
import com.zoho.grid.android.zgridview.view.usecase.XScrollBarUseCase
import com.zoho.grid.android.zgridview.view.usecase.YScrollBarUseCase

class ScrollBarView(
    ctx: Context,
    val gridViewController: GridViewController,
    val gridManager: GridManager
) {
    /**
     * Base handle thickness before density scaling; handles are sized and placed from this value
     * and from halves and eighths of it.
     */
    private val SCROLLBARWIDTH = 50
    private lateinit var horizontalScrollBar: RelativeLayout
    private lateinit var verticalScrollBar: RelativeLayout
    internal var context: Context
    /**
     * Set by showScrollBar for the handle being revealed. While one is set, the hide methods leave
     * that handle alone and the show method of the other handle does nothing; hideScrollBars
     * clears both.
     */
    private var isHorizontalScrollBarVisible = false
    private var isVerticalScrollBarVisible = false
    /**
     * True while a drag is in progress: it takes the use case's value on each move and is cleared
     * on UP or CANCEL. While true, the delayed hide and both hide methods do nothing, and it is
     * copied into the position use-case inputs.
     */
    private var scrollBarTouched = false
    /**
     * Created without a looper argument, so it posts to the thread that built this object, which
     * the hide runnable relies on to touch the views.
     */
    private val scrollBarHandler = Handler()
    /**
     * Raw screen coordinate of the previous touch event along the dragged axis: rawY for the
     * vertical handle and rawX for the horizontal one. Both listeners share this one field and
     * update it after every move to produce incremental deltas.
     */
    private var lastTouchPoint = 0f
    /**
     * Adapter handed to YScrollBarUseCase. It holds only rawY and lastTouchPoint, and every other
     * property reads live from the controller, manager or vertical handle.
     */
    private val yScrollBarViewUseCaseInput: YScrollBarUseCase.YScollBarUseCaseInput
    val xScrollBarUseCaseInput: XScrollBarUseCase.XScrollBarUseCaseInput
    // Assigned in init before the first hideScrollBars() call
    private val scrollBarRunnable: Runnable

    private val verScrollBarPosInput: VerScrollBarBoundsUseCase.VerScrollBarBoundsInput
    private val verticalScrollBarYPosInput: VerticalScrollBarYPosUseCase.VerticalScrollBarYPosInput
    private val HorizontalScrollBarXPosInput: HorizontalScrollBarXPosUseCase.HorizontalScrollBarXPosInput
    val yScrollBarViewUseCase = YScrollBarUseCase()
    val xScrollBarUseCase = XScrollBarUseCase()
    private val verScrollBarPosUseCase = VerScrollBarBoundsUseCase()
    private val verticalScrollBarYPosUseCase = VerticalScrollBarYPosUseCase()
    private val horizontalScrollBarXPosUseCase = HorizontalScrollBarXPosUseCase()

    init {
        context = ctx
        // Each metric property here has an empty setter, so a write from the use case is dropped
        // and the next read returns the current controller value again.
        yScrollBarViewUseCaseInput =
            object : YScrollBarUseCase.YScollBarUseCaseInput() {
                // The only two stored properties; the vertical touch listener writes them before
                // each getDistanceScrolled call.
                override var lastTouchPoint: Float = 0f
                override var rawY: Float = 0f
                override var colHeaderHeight: Float
                    get() {
                    return gridViewController.getColHeaderHeight()
                }
                    set(value) {
                }

                override var freezeRowHt: Float
                    get() {
                    return gridViewController.getFreezeRowHt()
                }
                    set(value) {
                }

                override var gridHeight: Float
                    get() {
                    return gridViewController.getGridHeight()
                }
                    set(value) {
            }

                override val maxUsedRow: Int
                    get() {
                    return gridViewController.getMaxUsedRow()
                }

                override var minVerticalScroll: Float
                    get() {
                    return gridManager.gridGestureHandler.minVerticalScroll
                }
                    set(value) {
                }

                override var rowCount: Int
                    get() {
                    return gridViewController.getRowCount()
                }
                    set(value) {
                }

                override var rowHeaderHeight: Float
                    get() {
                    return gridViewController.getRowHeaderHeight()
                }
                    set(value) {
                }

                override fun getRowHeight(row: Int): Float {
                    return gridViewController.getRowHeight(row)
                }

                override fun getRowTop(row: Int): Float {
                    return gridViewController.getRowTop(row)
                }

                // Reads the handle view lazily, so this is valid only after
                // initVerticalScrollBarView has created verticalScrollBar, which happens before
                // any touch can reach the use case.
                override var scrollBarHt: Int
                    get() {
                    return verticalScrollBar.height
                }
                    set(value) {
                }

                override var scrollBarY: Float
                    get() {
                    return verticalScrollBar.y
                }
                    set(value) {
                }

                override var verticalScroll: Float
                    get() {
                    return gridManager.viewportBoundaries.verticalScroll
                }
                    set(value) {
                }

                override var zoom: Float
                    get() {
                    return gridViewController.getZoom()
                }
                    set(value) {
            }

                

                

                

                

                

                

                

                

                

                

                
            }

        // Horizontal counterpart of the adapter above. It stores rawX and lastTouchPoint; all
        // other values, including RTL direction and the handle's width and x, are read live, and
        // writes to them are ignored.
        xScrollBarUseCaseInput = object : XScrollBarUseCase.XScrollBarUseCaseInput() {
            override var lastTouchPoint: Float = 0f
            override var rawX: Float = 0f

            override var colCount: Int
                get() {
                return gridViewController.getColCount()
            }
                set(value) {
            }

            override var columnHeaderWidth: Float
                get() {
                return gridViewController.getColumnHeaderWidth()
            }
                set(value) {
            }

            override fun getColumnLeft(col: Int): Float {
                return gridViewController.getColumnLeft(col)
            }

            override fun getColumnWidth(col: Int): Float {
                return gridViewController.getColumnWidth(col)
            }

            override var freezeColWt: Float
                get() {
                return gridViewController.getFreezeColWt()
            }
                set(value) {
            }

            override var gridHeight: Float
                get() {
                return gridViewController.getGridHeight()
            }
                set(value) {
                }

            override var gridWidth: Float
                get() {
                return gridViewController.getGridWidth()
            }
                set(value) {
            }

            override var horizontalScroll: Float
                get() {
                return gridManager.viewportBoundaries.horizontalScroll
            }
                set(value) {
            }

            override val maxUsedCol: Int
                get() {
                return gridViewController.getMaxUsedCol()
            }

            override var minHorizontalScroll: Float
                get() {
                return gridManager.gridGestureHandler.minHorizontalScroll
            }
                set(value) {
            }

            override var rowHeaderWidth: Float
                get() {
                return gridViewController.getRowHeaderWidth()
            }
                set(value) {
            }

            override var rtl: Boolean
                get() {
                return gridViewController.isRtl
            }
                set(value) {
            }

            override var scrollBarWt: Int
                get() {
                return horizontalScrollBar.width
            }
                set(value) {
            }

            override var scrollBarX: Float
                get() {
                return horizontalScrollBar.x
            }
                set(value) {
            }

            override var viewWidth: Int
                get() {
                return gridViewController.getViewWidth()
            }
                set(value) {
            }

            override var zoom: Float
                get() {
                return gridViewController.getZoom()
            }
                set(value) {
                }

            

            

            

            

            

            

            

            

            

                 

        }


        // The views must exist before scrollBarRunnable and hideScrollBars run, because the
        // runnable hides both handles by reference.
        initVerticalScrollBarView()
        initHorizontalScrollBarView()

        // Runs on scrollBarHandler after the three-second delay; a drag still in progress keeps
        // both handles on screen.
        scrollBarRunnable = Runnable {
            if (!scrollBarTouched) {
                hideHorizontalScrollBar()
                hideVerticalScrollBar()
            }
        }
        hideScrollBars()

        // Feeds VerScrollBarBoundsUseCase, which setVerticalScrollBarXPos(true) uses to size and
        // place the expanded vertical handle.
        verScrollBarPosInput = object : VerScrollBarBoundsUseCase.VerScrollBarBoundsInput() {
            override fun deviceDensity(): Float {
                return GridViewHolder.instance.deviceDensity
            }

            override fun isRtl(): Boolean {
                return gridViewController.isRtl
            }

            override fun sheetLayoutWidth(): Float {
                return gridViewController.getSheetLayoutWidth().toFloat()
            }
        }

        verticalScrollBarYPosInput =
            object : VerticalScrollBarYPosUseCase.VerticalScrollBarYPosInput() {
                override fun colHeaderHeight(): Float {
                    return gridViewController.getColHeaderHeight()
                }

                override fun freezeRowHt(): Float {
                    return gridViewController.getFreezeRowHt()
                }

                override val freezePaneHeight: Float
                    get() {
                    return gridViewController.getFreezePaneHeight()
                }

                override var maxUsedRow: Int
                    get() {
                    return gridViewController.getMaxUsedRow()
                }
                    set(value) {
                }

                override fun getRowHeight(rowVal: Int): Float {
                    return gridViewController.getRowHeight(rowVal)
                }

                override fun getRowTop(rowVal: Int): Float {
                    return gridViewController.getRowTop(rowVal)
                }

                override fun gridHeight(): Float {
                    return gridViewController.getGridHeight()
                }

                override fun height(): Float {
                    return verticalScrollBar.height.toFloat()
                }

                override fun multiplyFactor(value: Float): Float {
                    return GridViewUtils.multiplyFactor(value, gridViewController.getZoom())
                }

                override fun rowCount(): Int {
                    return gridViewController.getRowCount()
                }

                override fun rowHeaderHeight(): Float {
                    return gridViewController.getRowHeaderHeight()
                }

                // Stored per call: setVerticalScrollBarYPos writes the requested position and the
                // current touch flag here before asking the use case.
                override var verticalScrollBarPos: Int = 0

                override var scrollBarTouched: Boolean = false
            }
        HorizontalScrollBarXPosInput =
            object : HorizontalScrollBarXPosUseCase.HorizontalScrollBarXPosInput() {
                override var horScrollBarPos: Int = 0
                override var scrollBarTouched: Boolean = false

                override fun colCount(): Int {
                    return gridViewController.getColCount()
                }

                override fun columnHeaderWidth(): Float {
                    return gridViewController.getColumnHeaderWidth()
                }

                override fun freezeColWt(): Float {
                    return gridViewController.getFreezeColWt()
                }

                override fun getColumnLeft(col: Int): Float {
                    return gridViewController.getColumnLeft(col)
                }

                override fun getColumnWidth(col: Int): Float {
                    return gridViewController.getColumnWidth(col)
                }

                override val freezePaneWidth: Float
                    get() {
                    return gridViewController.getFreezePaneWidth()
                }

                override var maxUsedCol: Int
                    get() {
                    return gridViewController.getMaxUsedCol()
                }
                    set(value) {
            }

                override val viewWidth: Int
                    get() {
                    return gridViewController.getViewWidth()
                }

                override fun gridWidth(): Float {
                    return gridViewController.getGridWidth()
                }

                override var isRtl: Boolean
                    get() {
                    return gridViewController.isRtl
                }
                    set(value) {
            }

                override fun multiplyFactor(value: Float): Float {
                    return GridViewUtils.multiplyFactor(value, gridViewController.getZoom())
                }

                override fun rowHeaderWidth(): Float {
                    return gridViewController.getRowHeaderWidth()
                }

                override fun width(): Int {
                    return horizontalScrollBar.width
                }
            }

    }

    /**
     * Resting x of the vertical handle: the handle sits so half of its resting width lies past the
     * sheet edge, on the left in RTL and on the right otherwise. For example, with a sheet layout
     * 1080 wide and a scaled half-width of 75, x is 1005, or -75 in RTL.
     */
    private fun getXPos() : Int {
        if(gridViewController.isRtl) {
            return -GridViewHolder.scaleByDeviceDensity(SCROLLBARWIDTH / 2F).toInt()
        }
        return gridViewController.getSheetLayoutWidth() - GridViewHolder.scaleByDeviceDensity(SCROLLBARWIDTH / 2F).toInt()
    }

    /**
     * Resting y of the horizontal handle, half of its resting thickness below the sheet layout's
     * bottom edge; e.g. height 1920 with a scaled 25 of 75 gives 1845.
     */
    private fun getYPos() : Int  {
        return gridViewController.getSheetLayoutHeight() - GridViewHolder.scaleByDeviceDensity(SCROLLBARWIDTH / 2F).toInt()

    }

    /**
     * Skipped while dragging or while this handle is flagged visible by showScrollBar.
     */
    private fun hideHorizontalScrollBar() {
        if (!scrollBarTouched && !isHorizontalScrollBarVisible) {
            horizontalScrollBar.animate().alpha(0f)
            horizontalScrollBar.visibility = View.GONE
        }
    }

    private fun hideVerticalScrollBar() {
        if (!scrollBarTouched && !isVerticalScrollBarVisible) {
            verticalScrollBar.animate().alpha(0f)
            verticalScrollBar.visibility = View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initHorizontalScrollBarView(){
        horizontalScrollBar = RelativeLayout(context)
        horizontalScrollBar.setBackgroundResource(R.drawable.scroll_handler_background)
        // The large z and elevation keep the handle drawn above the grid's other children.
        horizontalScrollBar.z = 99.0f
        horizontalScrollBar.elevation = GridViewHolder.scaleByDeviceDensity(20f).toInt().toFloat()
        val scrollImageView = ImageView(context)
        scrollImageView.setImageResource(R.drawable.zs_ic_scroll_handler_initial)
        scrollImageView.rotation = 90f

        horizontalScrollBar.addView(scrollImageView)
        // Starts in the resting state at the bottom edge with the collapsed icon.
        updateHorizontalScrollParamsWhenNotTouched(getYPos().toFloat(), true)
        horizontalScrollBar.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                // Every action code is reported to the optional listener, including codes not
                // handled below.
                gridViewController.gridDataListener?.onHorizontalScrollBarTouched(event.action)
                // DOWN starts a drag: it records the start point, gives haptic feedback, reveals
                // only this handle while fading the vertical one, and switches to the expanded
                // square look.
                if(event.action == MotionEvent.ACTION_DOWN){
                    lastTouchPoint = event.rawX
                    vibrateEffect()
                    showScrollBar(false)
                    setHorizontalScrollBarYPos(true)
                }
                else if(event.action == MotionEvent.ACTION_MOVE){
                    // MOVE: the use case turns the change in rawX since the last event into a new
                    // handle x, a horizontal delta dx and the touch flag, and the handle is moved
                    // before the sheet is scrolled.
                    val isRtl = gridViewController.isRtl
                    showHorizontalScrollBar()
                    xScrollBarUseCaseInput.rawX = event.rawX
                    xScrollBarUseCaseInput.lastTouchPoint = lastTouchPoint
                    val xScrollBarUseCaseOutput = xScrollBarUseCase.getDistanceScrolled(xScrollBarUseCaseInput)
                    horizontalScrollBar.x = xScrollBarUseCaseOutput.scrollBarX
                    val dx = xScrollBarUseCaseOutput.dx
                    lastTouchPoint = event.rawX
                    scrollBarTouched = xScrollBarUseCaseOutput.scrollBarTouched
                    // scrollSheet receives the handle's position relative to the cell area, with
                    // the row header width and column header height subtracted. In RTL, x is
                    // mirrored against the column layout width, so it is measured from the far
                    // edge.
                    if (isRtl) {
                        gridManager.gridGestureHandler.scrollSheet(
                            gridViewController.getColLayoutWidth() - (horizontalScrollBar.x - gridViewController.getRowHeaderWidth()),
                            horizontalScrollBar.y - gridViewController.getColHeaderHeight(),
                            dx.toFloat(),
                            0f,
                            true
                        )
                    } else {
                        gridManager.gridGestureHandler.scrollSheet(
                            horizontalScrollBar.x - gridViewController.getRowHeaderWidth(),
                            horizontalScrollBar.y - gridViewController.getColHeaderHeight(),
                            dx.toFloat(),
                            0f,
                            true
                        )
                    }

                }
                else if(event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL){
                    // On UP or CANCEL the grid is redrawn, the drag flag is cleared so the delayed
                    // hide can act, the handle animates back to its resting y, and the
                    // three-second hide is scheduled.
                    gridManager.invalidateOnUi()
                    scrollBarTouched = false
                    setHorizontalScrollBarYPos(false)
                    hideScrollBars()

                }
                // Consuming every event keeps the rest of the gesture, MOVE through UP, coming to
                // this handle.
                return true
            }

        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initVerticalScrollBarView(){
        verticalScrollBar = RelativeLayout(context)
        verticalScrollBar.setBackgroundResource(R.drawable.scroll_handler_background)
        verticalScrollBar.z = 99.0f
        verticalScrollBar.elevation = GridViewHolder.scaleByDeviceDensity(20f).toInt().toFloat()

        val scrollImageView = ImageView(context)
        scrollImageView.setImageResource(R.drawable.zs_ic_scroll_handler_initial)
        verticalScrollBar.addView(scrollImageView)
        // Starts in the resting state at the right edge, or the left edge in RTL, with the
        // collapsed icon.
        updateVerticalScrollParamsWhenNotTouched(getXPos().toFloat(), true)

        verticalScrollBar.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent): Boolean {

                // Same drag sequence as the horizontal handle, along y with rawY, and scrollSheet
                // receives only a vertical delta.
                if(event.action == MotionEvent.ACTION_DOWN){
                    lastTouchPoint = event.rawY
                    vibrateEffect()
                    showScrollBar(true)
                    setVerticalScrollBarXPos(true)
                }
                else if(event.action == MotionEvent.ACTION_MOVE){
                    showVerticalScrollBar()
                    yScrollBarViewUseCaseInput.rawY = event.rawY
                    yScrollBarViewUseCaseInput.lastTouchPoint = lastTouchPoint
                    // Returns the clamped handle y, the vertical delta dy and the touch flag,
                    // computed from rawY and lastTouchPoint in the adapter.
                    val yScrollBarViewUseCaseOutput = yScrollBarViewUseCase.getDistanceScrolled(yScrollBarViewUseCaseInput)
                    verticalScrollBar.y = yScrollBarViewUseCaseOutput.scrollBarY
                    val dy = yScrollBarViewUseCaseOutput.dy
                    lastTouchPoint = event.rawY
                    scrollBarTouched = yScrollBarViewUseCaseOutput.scrollBarTouched
                    // The x passed here is the handle's x, which stays at its expanded position
                    // during the drag, converted to the cell area and mirrored for RTL as in the
                    // horizontal listener.
                    if(gridViewController.isRtl){
                        gridManager.gridGestureHandler.scrollSheet(gridViewController.getColLayoutWidth()-(verticalScrollBar.x-(gridViewController.getRowHeaderWidth())),
                            verticalScrollBar.y-(gridViewController.getColHeaderHeight()),
                            0f,
                            dy.toFloat(),
                            true)
                    }
                    else{
                        gridManager.gridGestureHandler.scrollSheet(verticalScrollBar.x - (gridViewController.getRowHeaderWidth()),
                            verticalScrollBar.y-(gridViewController.getColHeaderHeight()),
                            0f,
                            dy.toFloat(),
                            true)
                    }

                }
                else if(event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL){
                    gridManager.invalidateOnUi()
                    scrollBarTouched = false
                    setVerticalScrollBarXPos(false)
                    hideScrollBars()
                }
                return true
            }

        })
    }

    /**
     * isTouched true makes the horizontal handle an expanded square above the bottom edge at once;
     * false animates it back to its resting y.
     */
    private fun setHorizontalScrollBarYPos(isTouched: Boolean) {
        if(!isTouched) {
            val yPos = getYPos()
            // Animates integer y values from the current position to the resting y. Intermediate
            // frames only move the handle, and the last frame, at fraction 1, also restores the
            // resting size and collapsed icon, so the square shape lasts until the animation ends.
            ValueAnimator.ofInt(horizontalScrollBar.y.toInt(), yPos).apply {
                addUpdateListener {
                    val yVal = animatedValue as Int
                    if (it.animatedFraction == 1F) {
                        updateHorizontalScrollParamsWhenNotTouched(yVal.toFloat(), true)
                    } else {
                        updateHorizontalScrollParamsWhenNotTouched(yVal.toFloat(), false)
                    }
                }
            }.start()
        }
        else {
            // Expanded handle: a square of the scaled 62 on each side, lifted fully inside the
            // layout.
            val scrollBarHt = GridViewHolder.scaleByDeviceDensity(62f).toInt()
            // Leaves an 8 dp gap between the handle and the layout's bottom edge. For example, at
            // density 2 with a scaled 62 of 124 and a layout height of 2000, y is 2000 - (16 +
            // 124) = 1860.
            val yPos = gridViewController.getSheetLayoutHeight() - (8 * GridViewHolder.instance.deviceDensity + scrollBarHt).toInt()
            val params = RelativeLayout.LayoutParams(scrollBarHt, scrollBarHt)
            horizontalScrollBar.layoutParams = params
            horizontalScrollBar.y = yPos.toFloat()
            (horizontalScrollBar.getChildAt(0) as ImageView).apply {
                setImageResource(R.drawable.zs_ic_scroll_handler_expanded)
                layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                }
            }
        }
    }

    /**
     * Vertical counterpart of setHorizontalScrollBarYPos, animating x instead of y when released.
     */
    private fun setVerticalScrollBarXPos(isTouched: Boolean) {
        if(!isTouched) {
            val xPos = getXPos()
            ValueAnimator.ofInt(verticalScrollBar.x.toInt(), xPos).apply {
                addUpdateListener {
                    val xVal = animatedValue as Int
                    if (it.animatedFraction == 1F)
                        updateVerticalScrollParamsWhenNotTouched(xVal.toFloat(), true)
                    else
                        updateVerticalScrollParamsWhenNotTouched(xVal.toFloat(), false)
                }
            }.start()
        }
        else {
            // The use case supplies both the square's side length and the x position of the
            // expanded handle, from device density, RTL direction and sheet width.
            val scrollBarHtWt = verScrollBarPosUseCase.getVerPos(verScrollBarPosInput)
            val params = RelativeLayout.LayoutParams(scrollBarHtWt.verticalScrollBarHtWt, scrollBarHtWt.verticalScrollBarHtWt)
            verticalScrollBar.layoutParams = params
            verticalScrollBar.x = scrollBarHtWt.verticalScrollBarXPos.toFloat()
            (verticalScrollBar.getChildAt(0) as ImageView).apply {
                setImageResource(R.drawable.zs_ic_scroll_handler_expanded)
                layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                }
            }
        }
    }

    /**
     * Does nothing while the vertical handle is flagged visible, so a move on this handle cannot
     * reveal it in that state.
     */
    private fun showHorizontalScrollBar(){
        if(!isVerticalScrollBarVisible) {
            horizontalScrollBar.visibility = View.VISIBLE
            horizontalScrollBar.alpha = 1f
        }
    }

    private fun showVerticalScrollBar(){
        if(!isHorizontalScrollBarVisible) {
            verticalScrollBar.visibility = View.VISIBLE
            verticalScrollBar.alpha = 1f
        }
    }

    /**
     * Resting horizontal handle: a scaled 62 wide by a scaled 50 tall, with the icon centred
     * horizontally. The updateParams flag lets animation frames move the handle without rebuilding
     * its layout params.
     */
    private fun updateHorizontalScrollParamsWhenNotTouched(yVal: Float, updateParams: Boolean){
        if(updateParams){
            val params = RelativeLayout.LayoutParams(GridViewHolder.scaleByDeviceDensity(62f).toInt(),
                GridViewHolder.scaleByDeviceDensity(SCROLLBARWIDTH.toFloat()).toInt())
            horizontalScrollBar.layoutParams = params
            (horizontalScrollBar.getChildAt(0) as ImageView).apply {
                setImageResource(R.drawable.zs_ic_scroll_handler_initial)
                layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                    // SCROLLBARWIDTH / 8 is integer division, so this is the scaled value of 6,
                    // not 6.25.
                    topMargin = GridViewHolder.scaleByDeviceDensity((SCROLLBARWIDTH / 8).toFloat()).toInt()
                }
            }
        }
        horizontalScrollBar.y = yVal
    }

    /**
     * Resting vertical handle: a scaled 50 wide by a scaled 62 tall, with the icon centred
     * vertically. Only x changes when updateParams is false.
     */
    private fun updateVerticalScrollParamsWhenNotTouched(xVal: Float, updateParams: Boolean){
        if(updateParams){
            val wt = GridViewHolder.scaleByDeviceDensity(SCROLLBARWIDTH.toFloat()).toInt()
            val ht = GridViewHolder.scaleByDeviceDensity(62f).toInt()
            val params = RelativeLayout.LayoutParams(wt, ht)
            verticalScrollBar.layoutParams = params
            (verticalScrollBar.getChildAt(0) as ImageView).apply {
                setImageResource(R.drawable.zs_ic_scroll_handler_initial)
                layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
                    // In RTL the handle hangs half off the left edge, so the icon is pushed a
                    // scaled 25 to the right into the visible half; otherwise it sits a scaled 6
                    // from the handle's left edge, in the part that stays on screen.
                    if(gridViewController.isRtl)
                        leftMargin = GridViewHolder.scaleByDeviceDensity((SCROLLBARWIDTH / 2).toFloat()).toInt()
                    else
                        leftMargin = GridViewHolder.scaleByDeviceDensity((SCROLLBARWIDTH / 8).toFloat()).toInt()
                }
            }
        }
        verticalScrollBar.x = xVal
    }

    /**
     * Short haptic tick on touch-down.
     */
    private fun vibrateEffect(){
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // On API 26 and above the pulse object from GridHaptics.shortPulse() is used; older
        // versions use the 20 millisecond vibrate(long) call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(com.bumptech.glide.disklrucache.GridHaptics.shortPulse())
        } else {
            v.vibrate(20)
        }
    }

    internal fun getHorizontalScrollBar(): View = horizontalScrollBar

    internal fun getVerticalScrollBar(): View = verticalScrollBar

    /*
   Method to add Scroll Bars to Grid Layout
    */
    fun addScrollBars(gridViewLayout: GridViewLayout) : Unit{
        // Deferred to the layout's message queue. The indexOfChild checks make repeated calls
        // harmless, since addView throws when a view already has a parent.
        gridViewLayout.post(object : Runnable{
            override fun run() {
                if(gridViewLayout.indexOfChild(horizontalScrollBar) == -1)
                    gridViewLayout.addView(horizontalScrollBar)
                if(gridViewLayout.indexOfChild(verticalScrollBar) == -1)
                    gridViewLayout.addView(verticalScrollBar)
            }
        })

    }

    /*
   Method to hide Scroll bars
    */
    internal fun hideScrollBars() : Unit{
        isHorizontalScrollBarVisible = false
        isVerticalScrollBarVisible = false
        // postDelayed does not replace earlier posts, so several calls can queue several runs;
        // showScrollBar removes all of them with removeCallbacks.
        scrollBarHandler.postDelayed(scrollBarRunnable, 3000)
    }

    /*
   Method to remove Scroll bars
    */
    fun removeScrollBars(gridViewLayout: GridViewLayout) : Unit{
        // Also posted, and removes only handles that are currently children of this layout.
        gridViewLayout.post(object : Runnable{
            override fun run() {
                if(gridViewLayout.indexOfChild(horizontalScrollBar) != -1)
                    gridViewLayout.removeView(horizontalScrollBar)
                if(gridViewLayout.indexOfChild(verticalScrollBar) != -1)
                    gridViewLayout.removeView(verticalScrollBar)
            }
        })

    }

    /*
   Method to reset Scroll bars to their resting position and size
    */
    internal fun resetScrollBars() : Unit{
        // Snaps both handles straight to their resting size, icon and edge position without
        // animating.
        updateVerticalScrollParamsWhenNotTouched(getXPos().toFloat(), true)
        updateHorizontalScrollParamsWhenNotTouched(getYPos().toFloat(), true)
    }

    /**
     * Sends an externally computed position and the current drag flag to the use case. A null
     * result leaves the handle's x unchanged.
     */
    internal fun setHorizontalScrollBarXPos(horScrollBarPos: Int) {
        this.HorizontalScrollBarXPosInput.horScrollBarPos = horScrollBarPos
        this.HorizontalScrollBarXPosInput.scrollBarTouched = scrollBarTouched
        horizontalScrollBarXPosUseCase.getHorizontalScrollBarXPos(HorizontalScrollBarXPosInput)?.let {
            horizontalScrollBar.x = it.toFloat()
        }
    }

    /**
     * Same flow as setHorizontalScrollBarXPos for the vertical handle's y; a null result from the
     * use case leaves y as it is.
     */
    internal fun setVerticalScrollBarYPos(verticalScrollBarPos: Int) {
        this.verticalScrollBarYPosInput.verticalScrollBarPos = verticalScrollBarPos
        this.verticalScrollBarYPosInput.scrollBarTouched = scrollBarTouched
        verticalScrollBarYPosUseCase.getVerticalScrollBarYPos(verticalScrollBarYPosInput)
            ?.let { verticalScrollBar.y = it.toFloat() }

    }

    /**
     * Cancels any pending delayed hide, flags exactly one handle as visible and shows it, and
     * makes the other one transparent.
     */
    internal fun showScrollBar(showVerticalScroll: Boolean) {
        scrollBarHandler.removeCallbacks(scrollBarRunnable)
        if (showVerticalScroll) {
            isVerticalScrollBarVisible = true
            isHorizontalScrollBarVisible = false
            showVerticalScrollBar()
            // Only alpha is changed here, so the other handle keeps its visibility and can still
            // receive touches until the delayed hide sets it to GONE.
            horizontalScrollBar.alpha = 0F
        } else {
            isVerticalScrollBarVisible = false
            isHorizontalScrollBarVisible = true
            showHorizontalScrollBar()
            verticalScrollBar.alpha = 0F
        }
    }
}
