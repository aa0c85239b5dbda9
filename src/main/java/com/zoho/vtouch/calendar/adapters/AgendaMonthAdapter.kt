/*
 * Drives the agenda screen's month-paged compact calendar by reusing CalendarCompactViewAdapter's
 * month rows and passing holder creation and the selected date cell on to an
 * AgendaMonthAdapter.Callback. Selecting a date stores a copy in the shared ZMailCalendarUtil
 * singleton, scrolls to the month position MonthDisplayHelper gives for it, then rebinds that row.
 */
package com.zoho.vtouch.calendar.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.contract.ExternalViewContract
import com.zoho.vtouch.calendar.helper.MonthDisplayHelper
import com.zoho.vtouch.calendar.listeners.IsItHoliday
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil
import com.zoho.vtouch.calendar.widgets.CalendarView
import com.zoho.vtouch.calendar.widgets.DateTextView
import com.zoho.vtouch.calendar.widgets.MonthWeekRecyclerView

import java.util.Calendar

class AgendaMonthAdapter(
    calendarCompactRecyclerView: RecyclerView,
    colorAttrs: ColorAttrs,
    externalViewContract: ExternalViewContract?,
    isItHoliday: IsItHoliday,
    callback: CalendarCompactViewAdapter.Callback,
    private val agendaRecyclerCallback: AgendaMonthAdapter.Callback,
) : CalendarCompactViewAdapter(calendarCompactRecyclerView, CalendarView.ViewType.AGENDA, colorAttrs, externalViewContract, isItHoliday, callback) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound, background included.
        if (viewHolder is CompactCalendarViewHolder) {
            viewHolder.itemView.setBackgroundColor(colorAttrs!!.calendarCompactColours.primaryBackgroundColor)

            viewHolder.bindWeekHeaders()
            // Each date is mapped back to its own month position from its millis, not from
            // position, then checked for events by day of month.
            viewHolder.bindMonthDates(position) { date ->
                val positionInMonth = MonthDisplayHelper.getInstance().getCurrentMonthPosition(date.timeInMillis)
                hasEventsOnDate(date.get(Calendar.DAY_OF_MONTH), positionInMonth)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder reaches onPreDraw once, when created, not on every rebind.
        return (super.onCreateViewHolder(viewGroup, viewType) as CompactCalendarViewHolder).also { viewHolder ->
            agendaRecyclerCallback.onPreDraw(viewHolder)
        }
    }


    override fun onDateSelected(viewHolder: RecyclerView.ViewHolder, dateTextView: DateTextView, adapterPosition: Int) {
        // Base selection handling runs first, then the agenda callback.
        super.onDateSelected(viewHolder, dateTextView, adapterPosition)

        agendaRecyclerCallback.onDateTextViewSelectedInMonth(viewHolder as CompactCalendarViewHolder, dateTextView)

    }

    /**
     * Reports through the same callback as a tap, so the agenda hears both of a user selection and
     * of the base class loading the selected cell.
     */
    override fun onSelectedDateLoaded(viewHolder: RecyclerView.ViewHolder, dateTextView: DateTextView) {
       super.onSelectedDateLoaded(viewHolder, dateTextView)

        agendaRecyclerCallback.onDateTextViewSelectedInMonth(viewHolder as CompactCalendarViewHolder, dateTextView)

    }

    override fun setSelectedDate(calendar: Calendar) {
        // Skipped unless this instance is the adapter attached to the recycler. A clone is stored
        // so later changes to the caller's Calendar don't move the selection.
        if (calendarCompactRecyclerView.adapter is AgendaMonthAdapter) {

            ZMailCalendarUtil.getInstance().setCurrentSelectedDate(calendar.clone() as Calendar)


            val positionInMonth = MonthDisplayHelper.getInstance().getCurrentMonthPosition(calendar.timeInMillis)
            scrollToPosition(positionInMonth)
            // The rebind is posted so it runs after the scroll request rather than inside this
            // call.
            calendarCompactRecyclerView.post { notifyItemChanged(positionInMonth) }
        }
    }


    private fun scrollToPosition(position: Int) {
        if (MonthWeekRecyclerView.canScrollSmooth) {
            calendarCompactRecyclerView.scrollToPosition(position)
        }else {
            calendarCompactRecyclerView.scrollToPosition(position)
        }
    }


    interface Callback {
        fun onPreDraw(viewHolder: CompactCalendarViewHolder)
        fun onDateTextViewSelectedInMonth(viewHolder: CompactCalendarViewHolder, dateTextView: DateTextView)
    }


}
