package com.zoho.vtouch.calendar.helper

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max

/**
 * Snaps a vertical list so that a tagged month page's top lines up with the list's padded start.
 * Only a LinearLayoutManager is handled; any other manager gives NO_POSITION and no snap view.
 */
class MonthPageSnapHelper(private val snapListener: MonthSnapListener?) : SnapHelper() {

    interface MonthSnapListener {
        fun onMonthPageBeingSnappedInView(position: Int)
        fun onMonthPageSnapComplete(position: Int)
    }

    private var verticalHelper: OrientationHelper? = null
    private var recyclerView: RecyclerView? = null
    /**
     * An empty state passed to smoothScrollToPosition in findSnapView. No layout pass ever fills
     * it.
     */
    private val state = RecyclerView.State()


    /**
     * Calculates the vertical distance from the target view's start to the start of the list.
     *
     * @param layoutManager LayoutManager associated with the attached [RecyclerView]
     * @param targetView    The currently available view that can be snapped to.
     *
     * @return The vector representing the distance to final snap position from current view.
     */

    override fun calculateDistanceToFinalSnap(
            layoutManager: RecyclerView.LayoutManager,
            targetView: View
    ): IntArray {
        // Only the vertical axis is snapped, so x is always 0. For example, a decorated start of
        // 240 with 16 top padding scrolls by 224.
        return intArrayOf(0, mDistanceToStart(targetView, getVerticalHelper(layoutManager)))
    }

    /**
     * Attaches the [SnapHelper] to the provided RecyclerView and keeps a reference to it.
     *
     * Calling the method with `null` as argument removes [SnapHelper] from
     * its current [RecyclerView].
     *
     * @param recyclerView The RecyclerView instance to which [SnapHelper] has
     * to be attached.
     */

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Creates a Scroller to be used in the snapping implementation.
     *
     * @param layoutManager The [RecyclerView.LayoutManager] associated with the attached
     * [RecyclerView].
     * @return a [LinearSmoothScroller] which will handle the scrolling.
     */
    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller {
        // Throws if a scroller is requested before attachToRecyclerView has been given a non-null
        // list.
        return object : LinearSmoothScroller(requireNotNull(recyclerView).context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                recyclerView?.run {
                    val snapDistances = this@MonthPageSnapHelper.calculateDistanceToFinalSnap(requireNotNull(layoutManager), targetView)
                    val dx = snapDistances[0]
                    val dy = snapDistances[1]
                    // The longer axis sets the duration. A zero distance gives no time, so the
                    // action is left unchanged.
                    val time = calculateTimeForDeceleration(max(abs(dx), abs(dy)))
                    if (time > 0) {
                        action.update(dx, dy, time, mDecelerateInterpolator)
                    }
                }
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // 60 ms per inch of travel. At 480 dpi that is 0.125 ms per pixel.
                return 60f / displayMetrics.densityDpi
            }
        }
    }

    /**
     * Finds the target snap position of the RecyclerView and returns it.
     *
     * @param layoutManager The [RecyclerView.LayoutManager] associated with the attached
     * [RecyclerView].
     *
     * @param velocityX Fling velocity on the horizontal axis.
     * @param velocityY Fling velocity on the vertical axis.
     *
     * @return The final snap position of the target view.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        var pos: Int = RecyclerView.NO_POSITION
        if (layoutManager != null && layoutManager.childCount != 0 &&
            layoutManager is LinearLayoutManager) {
            // A positive velocityY searches back from the last visible item across at most 8
            // positions for a tagged view. Otherwise it searches forward from the first visible
            // item.
            if(velocityY > 0) {
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                for (childCount in 0..7) {
                    val p = lastVisiblePosition - childCount
                    // Any position in the range that is not laid out ends the search with
                    // NO_POSITION, including a NO_POSITION start.
                    val mView = layoutManager.findViewByPosition(p) ?: return RecyclerView.NO_POSITION
                    if(mView.tag != null) {
                        // This branch returns the view's own position, while the other branch
                        // returns the tag's value.
                        pos = p
                        snapListener?.onMonthPageBeingSnappedInView(p)
                        break
                    }
                }
            } else {
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                for(childCount in 0..7) {
                    val mView = layoutManager.findViewByPosition(firstVisiblePosition + childCount)
                        ?: return RecyclerView.NO_POSITION
                    // The tag must be an Int or null; any other type throws ClassCastException.
                    val value = mView.tag as Int?
                    if (value != null) {
                        pos = value
                        snapListener?.onMonthPageBeingSnappedInView(value)
                        break
                    }
                }
            }
        }
        return pos
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        var snapView: View? = null
        if(layoutManager != null && layoutManager.childCount != 0 &&
            layoutManager is LinearLayoutManager) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            for (childCount in 0..7) {
                val p = firstVisiblePosition + childCount
                val mView = layoutManager.findViewByPosition(p) ?: return null
                val tag = mView.tag as Int?
                if (tag != null) {
                    // A tagged view within the first four positions is snapped directly. Farther
                    // away, the tag is used as a position. If that view is not laid out, a smooth
                    // scroll starts and null is returned, so no snap distance is applied.
                    snapView = if(childCount<4) {
                        snapListener?.onMonthPageSnapComplete(p)
                        mView
                    } else {
                        snapListener?.onMonthPageSnapComplete(tag)
                        // Scroll to the tagged page when it is not laid out yet
                        layoutManager.findViewByPosition(tag).also {
                            if (it == null) {
                                layoutManager.smoothScrollToPosition(recyclerView, state, tag)
                            }
                        }
                    }
                    break
                }
            }
        }
        return snapView
    }

    /**
     * The cached helper is rebuilt whenever a different layout manager is passed in.
     */
    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        } else if (verticalHelper!!.layoutManager !== layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper as OrientationHelper
    }

    private fun mDistanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }
}
