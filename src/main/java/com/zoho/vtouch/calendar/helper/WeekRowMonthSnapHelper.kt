/*
 * Snaps a vertical LinearLayoutManager list of week rows to month starts. A row marks a snap point
 * when its view tag's string contains "yes". findSnapView and findTargetSnapPosition scan up to
 * eight rows from a visible edge for such a row. In some cases they instead compute the first day
 * of the month before that row's week, using WeekDisplayHelper and MonthDisplayHelper. Each chosen
 * position goes to the optional PageSnapListener. calculateDistanceToFinalSnap aligns the snapped
 * view's top with the list's padded start.
 */
package com.zoho.vtouch.calendar.helper

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.zoho.vtouch.calendar.listeners.PageSnapListener
import java.util.Calendar

/**
 * A [SnapHelper] implementation which snaps to approximate months of items of a [LinearLayoutManager]. The page snapped views are
 * aligned to start of its parent [RecyclerView].
 */
class WeekRowMonthSnapHelper(
    private val snapListener: PageSnapListener?
) : SnapHelper() {

    /**
     * Set in attachToRecyclerView; findSnapView passes it to smoothScrollToPosition.
     */
    private var recyclerView: RecyclerView? = null

    // Orientation helpers are lazily created per LayoutManager.
    private var verticalHelper: OrientationHelper? = null
    /**
     * The same State object is passed to every smoothScrollToPosition call from findSnapView.
     */
    private val state = RecyclerView.State()
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Only the y component is set, so snapping moves vertically and x stays 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        val helper: OrientationHelper = getVerticalHelper(layoutManager)
        out[1] = distanceToStart(targetView, helper)
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {

        // Returns null, meaning no snap, for empty lists or layout managers other than
        // LinearLayoutManager.
        if (layoutManager == null || layoutManager.childCount == 0 || layoutManager !is LinearLayoutManager) return null

        val firstItem = layoutManager.findFirstVisibleItemPosition()

        // At most eight positions are checked, and the scan returns null at the first position
        // with no laid-out view.
        for (x in 0 until 8){

            val item = firstItem + x
            val view = layoutManager.findViewByPosition(item) ?: return null

            if (view.tag?.toString()?.contains("yes") == true){

                // A marked row among the first four visible is snapped directly. Otherwise the
                // target is day 1 of the month before the month of that row's week-end date. For
                // example, a week ending on the 3rd of a month targets the 1st of the previous
                // month. That position is reported and smooth-scrolled to, and null is returned so
                // SnapHelper does not snap on its own.
                return if (x < 4){
                    onSnap(item)
                    view
                }
                else{

                    val cal = WeekDisplayHelper.getInstance().getLastDayOfTheWeekAt(item)
                    cal.add(Calendar.MONTH, -1)
                    cal[Calendar.DAY_OF_MONTH] = 1

                    val position = MonthDisplayHelper.getInstance().getPosition(cal.timeInMillis)
                    onSnap(position)

                    layoutManager.smoothScrollToPosition(recyclerView, state, position)
                    null
                }
            }
        }

        return null
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {

        if (layoutManager == null || layoutManager.childCount == 0 || layoutManager !is LinearLayoutManager) return RecyclerView.NO_POSITION

        // Positive vertical velocity scans backward from the last visible row and snaps to the
        // nearest marked row.
        if (velocityY > 0){

            val lastItem = layoutManager.findLastVisibleItemPosition()

            for (x in 0 until 8){

                val item = lastItem - x
                val view = layoutManager.findViewByPosition(item) ?: return RecyclerView.NO_POSITION

                if (view.tag?.toString()?.contains("yes") == true) {

                    onSnap(item)
                    return item
                }
            }
        }
        else{

            // Zero or negative velocity scans forward from the first visible row. The first marked
            // row maps to day 1 of the month before its week's last day, and that month's position
            // is returned.
            val firstItem = layoutManager.findFirstVisibleItemPosition()

            for (x in 0 until 8){

                val item = firstItem + x
                val view = layoutManager.findViewByPosition(item) ?: return RecyclerView.NO_POSITION

                val inView = view.tag?.toString()?.contains("yes")

                if (inView == true) {

                    val cal = WeekDisplayHelper.getInstance().getLastDayOfTheWeekAt(item)
                    cal.add(Calendar.MONTH, -1)
                    cal[Calendar.DAY_OF_MONTH] = 1

                    val position = MonthDisplayHelper.getInstance().getPosition(cal.timeInMillis)
                    onSnap(position)

                    return position
                }
            }
        }

        return RecyclerView.NO_POSITION
    }

    /**
     * Distance from the view's decorated top to the padded start; a positive value scrolls the
     * content up.
     */
    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    /**
     * The cached helper is reused while the same layout manager is passed and rebuilt when it
     * changes.
     */
    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        verticalHelper?.let {
            if (it.layoutManager === layoutManager) {
                return it
            }
        }
        verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        return verticalHelper as OrientationHelper
    }

    /**
     * Does nothing when no listener was given.
     */
    private fun onSnap(pos: Int){ snapListener?.onPageSnap(pos) }
}
