/*
 * Stacks a month/week calendar list, a shadow strip and a sliding content panel. A vertical drag
 * or a toggle slides the panel and shadow up over the calendar to collapse it to one week row, or
 * down to show the full month. A ViewDragHelper captures an invisible full-size FrameLayout added
 * as the fourth child, and each change in its top is passed as a delta to scrollChildViewsBy. That
 * method clamps the shared translation between mSlidingMinTop and 0 and applies it to the panel
 * and shadow. onLayout derives those bounds from the calendar's month and week heights, and once a
 * drag settles, the position decides whether the calendar is put in WEEK or MONTH mode. The helper
 * is created in onAttachedToWindow and the children are bound in onFinishInflate, so touch, scroll
 * and layout work depend on both having run.
 */
package com.zoho.vtouch.calendar.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.zoho.vtouch.calendar.R
import com.zoho.vtouch.calendar.utils.LogUtil
import com.zoho.vtouch.calendar.widgets.CalendarView.AgendaType
import kotlin.math.abs

class VerticalSlidingLayout : ViewGroup {
    private var mContext: Context? = null
    private var mAttrs: AttributeSet? = null
    private var mDefStyleAttrs = 0
    private var mDefStyleRes = 0
    private lateinit var mCalendarRecyclerView: MonthWeekRecyclerView
    private lateinit var mShadowView: View
    private lateinit var mSlidingLayout: View
    /**
     * Fourth child, added in onFinishInflate. It is the only view the drag helper captures, and
     * its vertical offset mirrors the panel's slide.
     */
    private var mIntermediateView: FrameLayout? = null
    private var mResources: Resources? = null
    private var mInitialX = 0f
    private var mInitialY = 0f
    /**
     * Current vertical translation of the panel and shadow, kept within [mSlidingMinTop, 0]: 0 is
     * the expanded month and mSlidingMinTop is collapsed.
     */
    private var mSlidingTranslationY = 0f
    /**
     * Negative bound set in onLayout. It is minus the month height, or minus (month height - week
     * height) when a week adapter exists; for example, 600 and 100 give -500.
     */
    private var mSlidingMinTop = 0f
    private var mSlidingMaxTop = 0f
    /**
     * Set to mSlidingMaxTop - mSlidingMinTop in onLayout, so 500 in that example and 0 with an
     * external compact calendar.
     */
    private var mSlidingDistance = 0f
    private var titleDropDownListener: TitleDropDownListener? = null
    /**
     * True once the calendar mode matches the panel position. While it is false, onLayout
     * collapses the panel and a return to idle picks the mode from the position.
     */
    var isModeSet = false
    private var mTouchSlop = 0
    /**
     * When set, the calendar and shadow are hidden, both bounds are 0 and touch interception is
     * skipped.
     */
    private var hasExternalCompactCalendar = false
    private var mCallback: Callback? = null
    private var mViewDragHelper: ViewDragHelper? = null
    private val calendarMode: AgendaType
        get() = mCalendarRecyclerView.viewType
    var valueAnimator: ValueAnimator? = null

    constructor(context: Context) : super(context) {
        init(context, null, -1, -1)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, -1, -1)
    }

    @TargetApi(11)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr, -1)
    }

    @TargetApi(21)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Caches the context and its resources; mContext is needed later for the touch slop and the
     * intermediate FrameLayout.
     */
    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        mContext = context
        mAttrs = attrs
        mDefStyleAttrs = defStyleAttr
        mDefStyleRes = defStyleRes
        mResources = context!!.resources
        mSlidingMaxTop = 0f
    }

    fun getTitleDropDownListener(): TitleDropDownListener? {
        return titleDropDownListener
    }

    fun setTitleDropDownListener(titleDropDownListener: TitleDropDownListener) {
        this.titleDropDownListener = titleDropDownListener
    }

    /**
     * Drives settle animations started by settleCapturedViewAt in onViewReleased, requesting
     * another frame while the helper is still moving the captured view.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (mViewDragHelper!!.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Only invalidates the view; the hidden children and zero bounds take effect at the next
     * layout pass.
     */
    fun hasExternalCompactCalendar(hasExternalCompactCalendar: Boolean) {
        this.hasExternalCompactCalendar = hasExternalCompactCalendar
        invalidate()
    }

    /**
     * The helper and the slop are created here rather than in init, so computeScroll and touch
     * handling rely on the view being attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mViewDragHelper = ViewDragHelper.create(this, 1.0f, VerticalDragCallback())
        mTouchSlop = ViewConfiguration.get(mContext!!).scaledTouchSlop
    }

    /**
     * Relies on the XML child order of calendar list, shadow and sliding panel. The FrameLayout
     * appended here becomes index 3, which getOrderedChildIndex always returns. Starting in MONTH
     * marks the mode as settled, so the first layout leaves the panel expanded.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mCalendarRecyclerView = getChildAt(0) as MonthWeekRecyclerView
        mShadowView = getChildAt(1)
        mSlidingLayout = getChildAt(2)
        mIntermediateView = FrameLayout(mContext!!)
        mIntermediateView!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(mIntermediateView)
        if (mCalendarRecyclerView.viewType == AgendaType.MONTH) {
            isModeSet = true
        }
    }

    /**
     * Takes the gesture from children only for vertical drags that start over the calendar, or
     * anywhere in MONTH mode. The helper sees the DOWN only while calendar paging is enabled, so
     * that it can later capture the view when onTouchEvent forwards the rest of the stream.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (hasExternalCompactCalendar) {
            return false
        }
        if (mCalendarRecyclerView.viewType == AgendaType.MONTH || isPointingCalendarRecyclerView(ev.y.toInt())) {
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                if (mCalendarRecyclerView.isPagingEnabled) {
                    mViewDragHelper!!.shouldInterceptTouchEvent(ev)
                }
            }
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mInitialX = ev.x
                    mInitialY = ev.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val adx = abs(mInitialX - ev.x).toInt()
                    val ady = abs(mInitialY - ev.y).toInt()
                    // Vertical motion must exceed the slop and outweigh horizontal motion; for
                    // example, dx 5 and dy 20 with a slop of 8 intercepts.
                    if (ady > mTouchSlop && ady > adx) {
                        if (mCalendarRecyclerView.viewType == AgendaType.WEEK) {
                            // In WEEK mode a downward drag always intercepts (a start at 200 and a
                            // finger now at 230 give -30). An upward drag intercepts only if it
                            // began within the date and week-day header band.
                            return if (mInitialY - ev.y < 0) true else isPointingWeekViewpager(mInitialY.toInt())
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Lays out the calendar at the top, the shadow at the month height and the panel just below
     * the shadow. The panel's bottom adds mSlidingDistance as left by the previous pass, because
     * it is recomputed only after these calls.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val calendarRecyclerViewHeight: Float
        val selfHeight = measuredHeight.toFloat()
        val monthViewHeight = mCalendarRecyclerView.monthViewHeight
        // With an external compact calendar, the panel fills the view from the top and zero bounds
        // leave nothing to slide.
        if (hasExternalCompactCalendar) {
            mSlidingLayout.layout(0, 0, r, (selfHeight + mSlidingDistance).toInt())
            mCalendarRecyclerView.visibility = GONE
            mShadowView.visibility = GONE
            mSlidingMaxTop = 0f
            mSlidingMinTop = 0f
        } else {
            mCalendarRecyclerView.visibility = VISIBLE
            mShadowView.visibility = VISIBLE
            // With a week adapter the panel can rise until one week row stays visible; without
            // one, it can rise by the whole month height.
            calendarRecyclerViewHeight = if (mCalendarRecyclerView.weekAdapter == null) {
                -monthViewHeight
            } else {
                -(monthViewHeight - mCalendarRecyclerView.weekViewHeight)
            }
            mSlidingMinTop = calendarRecyclerViewHeight
            mSlidingMaxTop = 0f
            val shadowTop = monthViewHeight.toInt()
            mShadowView.layout(0, shadowTop, r, shadowTop + mShadowView.measuredHeight)
            mSlidingLayout.layout(
                0,
                shadowTop + mShadowView.measuredHeight,
                r,
                (selfHeight + mSlidingDistance).toInt()
            )
        }
        mCalendarRecyclerView.layout(0, 0, r, mCalendarRecyclerView.measuredHeight)
        mSlidingDistance = mSlidingMaxTop - mSlidingMinTop
        // Translation is reset on every layout, so a collapsed state is rebuilt below from
        // isModeSet and the mode rather than carried over.
        mSlidingTranslationY = 0f
        mIntermediateView!!.layout(0, 0, r, (selfHeight + mSlidingDistance).toInt())
        // In WEEK mode, or while no mode is settled, the panel is fully collapsed: scrolling by
        // -distance from 0 clamps to mSlidingMinTop. The FrameLayout is moved up by the same
        // amount, so the helper's captured top matches.
        if (AgendaType.WEEK == calendarMode || !isModeSet) {
            scrollChildViewsBy(-mSlidingDistance)
            mIntermediateView!!.offsetTopAndBottom((-mSlidingDistance).toInt())
        }
    }

    /**
     * The panel is measured to exactly the height left above one week row (for example, 1000 - 100
     * = 900), so it fills the view when collapsed. Every measure pass also tells the listener
     * whether the title is expanded, which is true only in MONTH mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val selfHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        val slideHeight = (selfHeight - mCalendarRecyclerView.weekViewHeight).toInt()
        measureChild(
            mSlidingLayout,
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(slideHeight, MeasureSpec.EXACTLY)
        )
        measureChild(mShadowView, widthMeasureSpec, heightMeasureSpec)
        measureChild(mCalendarRecyclerView, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), selfHeight.toInt())
        if (mCalendarRecyclerView.viewType == AgendaType.MONTH) {
            if (titleDropDownListener != null) {
                titleDropDownListener!!.animateDropDown(true)
            }
        } else {
            if (titleDropDownListener != null) {
                titleDropDownListener!!.animateDropDown(false)
            }
        }
    }

    /**
     * Always consumes the event; any exception from the helper is logged and dropped.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            mViewDragHelper!!.processTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            LogUtil.d(e)
        } catch (e: Exception) {
            LogUtil.d(e)
        }
        return true
    }

    fun removeWeekAdapter() {
        mCalendarRecyclerView.removeWeekAdapter()
    }

    /**
     * Strict bounds, so a touch exactly on the calendar's top or bottom edge counts as outside it.
     */
    private fun isPointingCalendarRecyclerView(y: Int): Boolean {
        return y < mCalendarRecyclerView.bottom && y > mCalendarRecyclerView.top
    }

    /**
     * The band runs from the calendar's top to the sum of the two header dimensions, compared
     * against this view's y coordinates.
     */
    private fun isPointingWeekViewpager(y: Int): Boolean {
        val headerTop = mResources!!.getDimension(R.dimen.dimen_date_text_view)
        return y < headerTop + mResources!!.getDimension(R.dimen.height_week_day_header) && y > mCalendarRecyclerView.top
    }

    /**
     * Adds dy to the translation and clamps the result to [mSlidingMinTop, 0]; with a minimum of
     * -500, -300 plus -400 gives -500 and -100 plus 250 gives 0. The fraction passed to the
     * calendar is translation / distance, so it runs from 0 to -1 (-300/500 = -0.6) and stays 0
     * without a week adapter. At translation 0 the division is skipped, which also covers a
     * distance of 0.
     */
    private fun scrollChildViewsBy(dy: Float) {
        if (mSlidingTranslationY + dy > mSlidingMinTop && mSlidingTranslationY + dy <= 0) {
            mSlidingTranslationY += dy
        } else if (mSlidingTranslationY + dy > 0) {
            mSlidingTranslationY = 0f
        } else {
            mSlidingTranslationY = mSlidingMinTop
        }
        mSlidingLayout.translationY = mSlidingTranslationY
        mShadowView.translationY = mSlidingTranslationY
        if (mSlidingTranslationY == 0f) {
            mCalendarRecyclerView.setCurrentMonthTranslationFraction(0f)
        } else {
            if (null == mCalendarRecyclerView.weekAdapter) {
                mCalendarRecyclerView.setCurrentMonthTranslationFraction(0f)
            } else {
                mCalendarRecyclerView.setCurrentMonthTranslationFraction(
                    mSlidingTranslationY / mSlidingDistance)
            }
        }
    }

    fun setCallback(callback: Callback?) {
        mCallback = callback
    }

    interface Callback {
        fun canDragViews(): Boolean
    }

    /**
     * Drags the intermediate FrameLayout and forwards its moves to the panel and shadow.
     */
    inner class VerticalDragCallback : ViewDragHelper.Callback() {
        /**
         * The panel counts as collapsed when its y is above its laid-out top by more than half the
         * distance; with a distance of 500, a translation of -300 chooses WEEK and -200 chooses
         * MONTH.
         */
        private fun setCalendarModeBasedOnTop() {
            isModeSet = true
            if (mSlidingLayout.y < mSlidingLayout.top - mSlidingDistance / 2) {
                if (titleDropDownListener != null) {
                    titleDropDownListener!!.animateDropDown(false)
                }
                setCalendarMode(AgendaType.WEEK)
            } else {
                if (titleDropDownListener != null) {
                    titleDropDownListener!!.animateDropDown(true)
                }
                setCalendarMode(AgendaType.MONTH)
            }
        }

        private fun changeToMonth() {
            if (calendarMode != AgendaType.MONTH) {
                setCalendarMode(AgendaType.MONTH)
                if (titleDropDownListener != null) {
                    titleDropDownListener!!.animateDropDown(true)
                }
            }
        }

        /**
         * A drag start switches to MONTH and disables calendar paging, so the month grid shows
         * while the panel moves. On return to idle, paging is re-enabled and, unless a release
         * already set the mode, the final position picks it.
         */
        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
            when (state) {
                ViewDragHelper.STATE_DRAGGING -> {
                    isModeSet = false
                    mCalendarRecyclerView.isPagingEnabled = false
                    changeToMonth()
                }
            }
            if (state == ViewDragHelper.STATE_IDLE) {
                mCalendarRecyclerView.isPagingEnabled = true
                if (!isModeSet) {
                    setCalendarModeBasedOnTop()
                }
            }
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            // Only dy is used here; clamping and settling act on the captured view's own top.
            scrollChildViewsBy(dy.toFloat())
        }

        /**
         * A positive range lets ViewDragHelper accept vertical movement on the child as a drag
         * past the slop, and it is also used to size settle durations.
         */
        override fun getViewVerticalDragRange(child: View): Int {
            return (mSlidingDistance / 2).toInt()
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }

        /**
         * Always index 3, so every hit test checks only the intermediate FrameLayout.
         */
        override fun getOrderedChildIndex(index: Int): Int {
            return 3
        }

        /**
         * Keeps the captured top within [mSlidingMinTop, 0]; with a minimum of -500, -650 becomes
         * -500 and 30 becomes 0.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            val clampedY = if (top < mSlidingMaxTop && top > mSlidingMinTop) {
                top
            } else if (top >= mSlidingMaxTop) {
                mSlidingMaxTop
            } else {
                mSlidingMinTop
            }
            return clampedY.toInt()
        }

        /**
         * A slow release settles to whichever end the half-distance rule favours. A downward fling
         * (positive yvel) expands to 0 and an upward fling collapses to mSlidingMinTop, with the
         * mode chosen when the helper goes idle.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val minVel = mViewDragHelper!!.minVelocity.toFloat()
            if (abs(yvel) < minVel) {
                if (mSlidingLayout.y < mSlidingLayout.top - mSlidingDistance / 2) {
                    mViewDragHelper!!.settleCapturedViewAt(0, mSlidingMinTop.toInt())
                } else {
                    mViewDragHelper!!.settleCapturedViewAt(0, 0)
                }
                if (!isModeSet) {
                    setCalendarModeBasedOnTop()
                }
            }
            if (yvel > minVel) {
                mViewDragHelper!!.settleCapturedViewAt(0, 0)
            } else if (yvel < -minVel) {
                mViewDragHelper!!.settleCapturedViewAt(0, mSlidingMinTop.toInt())
            }
            invalidate()
        }
    }

    private fun setCalendarMode(mode: AgendaType) {
        mCalendarRecyclerView.setCalendarMode(mode)
    }

    /**
     * Marks the mode as settled, then animates the panel to the other state over 250 ms. Each
     * animated value is passed to scrollChildViewsBy as a delta, so it is added to the current
     * translation and clamped there.
     */
    fun toggleCalenderViewType() {
        isModeSet = true
        if (calendarMode == AgendaType.MONTH) {
            if (mCalendarRecyclerView.weekAdapter != null) {
                // The target is the week row height minus the panel's laid-out top; for example,
                // 100 - 620 = -520.
                val top = mCalendarRecyclerView.weekViewHeight - mSlidingLayout.top
                valueAnimator = ValueAnimator.ofFloat(0f, top)
            } else {
                valueAnimator = ValueAnimator.ofFloat(0f, -mSlidingLayout.top.toFloat())
            }
            valueAnimator!!.addUpdateListener { animation ->
                val float = animation.animatedValue as Float
                scrollChildViewsBy(float)
                requestLayout()
            }
            valueAnimator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                // WEEK is applied and the title collapsed only when the animation ends.
                override fun onAnimationEnd(animator: Animator) {
                    setCalendarMode(AgendaType.WEEK)
                    mCalendarRecyclerView.viewType = AgendaType.WEEK
                    if (titleDropDownListener != null) {
                        titleDropDownListener!!.animateDropDown(false)
                    }
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            valueAnimator!!.duration = 250
            valueAnimator!!.start()
        } else {
            // Expanding animates from the current translation to 0, and MONTH is applied as soon
            // as the animation starts.
            valueAnimator = ValueAnimator.ofFloat(
                mSlidingLayout.translationY, 0f
            )
            valueAnimator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    setCalendarMode(AgendaType.MONTH)
                    mCalendarRecyclerView.viewType = AgendaType.MONTH
                    if (titleDropDownListener != null) {
                        titleDropDownListener!!.animateDropDown(true)
                    }
                }

                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            valueAnimator!!.addUpdateListener { valueAnimator ->
                val float = valueAnimator.animatedValue as Float
                scrollChildViewsBy(float)
                requestLayout()
            }
            valueAnimator!!.duration = 250
            valueAnimator!!.start()
        }
        invalidate()
    }

    interface TitleDropDownListener {
        fun animateDropDown(isExpanded: Boolean)
    }

    companion object {
        private const val TAG = "VerticalSlidingLayout"
    }

}
