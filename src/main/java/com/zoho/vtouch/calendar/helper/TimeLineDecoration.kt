/*
 * Draws a current-time marker over the child for today: a small circle at the child's left edge
 * and a horizontal line across its width. The y value comes from the current hour and minute times
 * the per-hour line spacing, measured from the top of the canvas rather than from the child's top.
 */
package com.zoho.vtouch.calendar.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.zoho.vtouch.calendar.R
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.utils.CalendarProvider
import java.util.Calendar

class TimeLineDecoration(private val context: Context, private val colorAttrs: ColorAttrs) :
    RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // A new Paint is built on every draw pass, with a one-dp stroke and the configured
        // time-line color.
        val paint = Paint().apply {
            strokeWidth = context.resources.getDimension(R.dimen.one_dp)
            color = colorAttrs.timeLineColor
        }
        val lineSpace = context.resources.getDimensionPixelSize(R.dimen.def_line_space)
        val rect = context.resources.getDimensionPixelSize(R.dimen.circle_radius_4dp)
        val childCount = parent.childCount
        if (childCount>0) {
            for (index in 0 until childCount) {
                val child = parent.getChildAt(index)
                val pos = (child.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
                // Only children whose adapter position DaysDisplayHelper reports as today get the
                // marker.
                if(DaysDisplayHelper.getInstance().isToday(pos)) {
                    val todayCalendarInstance = CalendarProvider.newCalendarInstance
                    val hour = todayCalendarInstance.get(Calendar.HOUR_OF_DAY)
                    val min = todayCalendarInstance.get(Calendar.MINUTE)
                    // Example: with 60 px spacing at 9:30, sy = 9*60 + 30*60/60 = 570 px.
                    val sy = hour*lineSpace + (min * lineSpace/60f)
                    c.drawCircle(child.left.toFloat(), sy, context.resources.getDimension(R.dimen.circle_radius_4dp), paint)
                    c.drawLine(child.left.toFloat(), sy, child.right.toFloat(), sy, paint)
                }
            }
        }
    }
}
