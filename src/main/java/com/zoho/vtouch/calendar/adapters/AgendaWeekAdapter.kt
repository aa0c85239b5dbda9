/*
 * Shows the agenda screen's compact calendar as one row per week, each row being a header of seven
 * weekday names above seven DateTextView cells. The row count and each row's first day come from
 * the WeekDisplayHelper singleton, and the selected date is kept in the ZMailCalendarUtil
 * singleton. setSelectedDate writes that date, scrolls to its week and rebinds the week and its
 * neighbours; every bind reads the date back to mark the matching cell. Taps and the binding of
 * the selected cell both go through onDateSelected or onSelectedDateLoaded, which run the base
 * handling and then report the holder and cell to AgendaWeekAdapter.Callback.
 */
package com.zoho.vtouch.calendar.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.vtouch.calendar.R
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.contract.ExternalViewContract
import com.zoho.vtouch.calendar.databinding.WeekGridBinding
import com.zoho.vtouch.calendar.helper.MonthDisplayHelper
import com.zoho.vtouch.calendar.helper.WeekDisplayHelper
import com.zoho.vtouch.calendar.listeners.IsItHoliday
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil
import com.zoho.vtouch.calendar.widgets.CalendarView
import com.zoho.vtouch.calendar.widgets.DateTextView

import java.util.Calendar

class AgendaWeekAdapter(
    calendarCompactRecyclerView : RecyclerView,
    colorAttrs: ColorAttrs,
    externalViewContract: ExternalViewContract?,
    isItHoliday: IsItHoliday,
    callback: CalendarCompactViewAdapter.Callback,
    private val agendaRecyclerCallback: AgendaWeekAdapter.Callback,
) : CalendarCompactViewAdapter(calendarCompactRecyclerView, CalendarView.ViewType.AGENDA, colorAttrs, externalViewContract, isItHoliday, callback) {

    /**
     * One row per week; this count also bounds the neighbour refresh in setSelectedDate.
     */
    override fun getItemCount(): Int {
        return WeekDisplayHelper.getInstance().weeksCount
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Any exception while binding, such as a holder of another type failing the cast, is
        // printed and the row keeps what it showed before.
        try {

            viewHolder.itemView.setBackgroundColor(colorAttrs!!.calendarCompactColours.primaryBackgroundColor)
            val calendarWeekViewHolder = viewHolder as CompactCalendarWeekViewHolder
            // Events are looked up by the cell's day-of-week number (Calendar.SUNDAY..SATURDAY)
            // with this row's week position, whereas the month adapter passes day of month and
            // month position.
            calendarWeekViewHolder.onBind(position) { date ->
                hasEventsOnDate(date.get(Calendar.DAY_OF_WEEK), position)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WeekGridBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )

        return CompactCalendarWeekViewHolder(binding)
    }


    override fun onDateSelected(viewHolder: RecyclerView.ViewHolder, dateTextView: DateTextView, adapterPosition: Int) {
        super.onDateSelected(viewHolder, dateTextView, adapterPosition)

        agendaRecyclerCallback.onDateTextViewSelectedInWeek(viewHolder as CompactCalendarWeekViewHolder, dateTextView)

    }

    override fun onSelectedDateLoaded(viewHolder: RecyclerView.ViewHolder, dateTextView: DateTextView) {
        super.onSelectedDateLoaded(viewHolder, dateTextView)

        agendaRecyclerCallback.onDateTextViewSelectedInWeek(viewHolder as CompactCalendarWeekViewHolder, dateTextView)

    }

    override fun setSelectedDate(calendar: Calendar) {
        // Nothing happens when the recycler reference is null. Inside apply, scrollToPosition and
        // post are the RecyclerView's own, which is why adapter members are qualified with
        // this@AgendaWeekAdapter.
        calendarCompactRecyclerView?.apply {

            if(adapter is AgendaWeekAdapter) {

                // A clone is stored so later edits to the caller's Calendar don't shift the
                // selection.
                ZMailCalendarUtil.getInstance().setCurrentSelectedDate(calendar.clone() as Calendar)


                val positionInWeek = WeekDisplayHelper.getInstance().getWeekPosition(calendar)

                scrollToPosition(positionInWeek)
                // Refreshes the selected week and its neighbours, clipped to the list bounds.
                post {
                    // Example: with 10 weeks and the date in week 0, start is 0, end is 1 and two
                    // rows refresh; in week 9, start is 8, end is 9.
                    val start = (positionInWeek - 1).coerceAtLeast(0)
                    val end = (positionInWeek + 1).coerceAtMost(this@AgendaWeekAdapter.itemCount - 1)
                    this@AgendaWeekAdapter.notifyItemRangeChanged(start, end - start + 1)
                }
            }



        }
    }

    inner class CompactCalendarWeekViewHolder(val binding: WeekGridBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The week start is fetched from position on every bind, so a recycled holder shows
         * whichever week it is bound to.
         */
        fun onBind(position: Int, hasEvent: (Calendar) -> Boolean) {
            val startDate = WeekDisplayHelper.getInstance().getWeekStartAt(position)
            bindWeekHeaders()
            bindWeekDates(startDate, hasEvent)
        }


        private fun bindWeekHeaders() {

            binding.weekHeader.root.setBackgroundColor(colorAttrs!!.calendarCompactColours.primaryBackgroundColor)

            binding.weekHeader.apply {

                // Slot i shows day weekStartDay + i, wrapped back into Calendar's 1..7 range: with
                // weekStartDay 2 (Monday) the seventh slot gives 8, which becomes 8 % 7 = 1,
                // Sunday; sums up to 7 are used as is.
                setWeekDayHeaderString(firstDay, if(MonthDisplayHelper.getInstance().weekStartDay + 0 > 7) (MonthDisplayHelper.getInstance().weekStartDay + 0)%7 else MonthDisplayHelper.getInstance().weekStartDay + 0)
                setWeekDayHeaderString(secondDay, if(MonthDisplayHelper.getInstance().weekStartDay + 1 > 7) (MonthDisplayHelper.getInstance().weekStartDay + 1)%7 else MonthDisplayHelper.getInstance().weekStartDay + 1)
                setWeekDayHeaderString(thirdDay, if(MonthDisplayHelper.getInstance().weekStartDay + 2 > 7) (MonthDisplayHelper.getInstance().weekStartDay + 2)%7 else MonthDisplayHelper.getInstance().weekStartDay + 2)
                setWeekDayHeaderString(fourthDay, if(MonthDisplayHelper.getInstance().weekStartDay + 3 > 7) (MonthDisplayHelper.getInstance().weekStartDay + 3)%7 else MonthDisplayHelper.getInstance().weekStartDay + 3)
                setWeekDayHeaderString(fifthDay, if(MonthDisplayHelper.getInstance().weekStartDay + 4 > 7) (MonthDisplayHelper.getInstance().weekStartDay + 4)%7 else MonthDisplayHelper.getInstance().weekStartDay + 4)
                setWeekDayHeaderString(sixthDay, if(MonthDisplayHelper.getInstance().weekStartDay + 5 > 7) (MonthDisplayHelper.getInstance().weekStartDay + 5)%7 else MonthDisplayHelper.getInstance().weekStartDay + 5)
                setWeekDayHeaderString(seventhDay, if(MonthDisplayHelper.getInstance().weekStartDay + 6 > 7) (MonthDisplayHelper.getInstance().weekStartDay + 6)%7 else MonthDisplayHelper.getInstance().weekStartDay + 6)



            }


        }

        private fun setWeekDayHeaderString(header: TextView, index: Int) {
            header.setTextColor(colorAttrs!!.dayTextColor)
            // An index outside Calendar.SUNDAY..SATURDAY matches no branch, so only the colour is
            // applied and the text stays as it was.
            when (index) {
                Calendar.SUNDAY -> header.text = binding.root.context.getString(if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.sunday_short else R.string.sunday)
                Calendar.MONDAY -> header.text = binding.root.context.getString(if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.monday_short else R.string.monday)
                Calendar.TUESDAY -> header.text = binding.root.context.getString(if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.tuesday_short else R.string.tuesday)
                Calendar.WEDNESDAY -> header.text = binding.root.context.getString(if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.wednesday_short else R.string.wednesday)
                Calendar.THURSDAY -> header.text = binding.root.context.getString(if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.thursday_short else R.string.thursday)
                Calendar.FRIDAY -> header.text = binding.root.context.getString(if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.friday_short else R.string.friday)
                Calendar.SATURDAY -> header.text = binding.root.context.getString(if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.saturday_short else R.string.saturday)
            }
        }

        private fun bindWeekDates(calendar: Calendar, hasEvent: (Calendar) -> Boolean) {
            val dateTextViews = arrayOf(
                binding.firstWeek.firstDay,
                binding.firstWeek.secondDay,
                binding.firstWeek.thirdDay,
                binding.firstWeek.fourthDay,
                binding.firstWeek.fifthDay,
                binding.firstWeek.sixthDay,
                binding.firstWeek.seventhDay
            )

            // Both copies are taken before the loop moves calendar; endWeek is seven days after
            // the first cell, the day after the last one.
            val startWeek = calendar.clone() as Calendar
            val endWeek = (calendar.clone() as Calendar).apply {
                add(Calendar.DAY_OF_MONTH, 7)
            }

            for (dateTextView in dateTextViews) {
                populateDate(dateTextView, calendar, startWeek, endWeek,
                    DateTextView.DateSelectListener { view, _ ->
                        onDateSelected(this@CompactCalendarWeekViewHolder, view, this@CompactCalendarWeekViewHolder.adapterPosition)
                    },
                    DateTextView.DatesSelectListener { view, _ ->
                        onDateSelected(this@CompactCalendarWeekViewHolder, view, this@CompactCalendarWeekViewHolder.adapterPosition)
                    }, hasEvent)
                // The passed Calendar itself is advanced one day per cell, so each populateDate
                // call sees that same object at the cell's date, and it ends seven days past where
                // it began.
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        private fun populateDate(
            currentDateTextView: DateTextView,
            currentDay: Calendar,
            startDate: Calendar,
            endDate: Calendar,
            weekSelectListener: DateTextView.DateSelectListener,
            daysSelectListener: DateTextView.DatesSelectListener,
            hasEvent : (Calendar) -> Boolean
        ) {
            val selectedDate = ZMailCalendarUtil.getInstance().getCurrentSelectedDate()

            // selectedDay is the week start plus the offset WeekDisplayHelper computes from the
            // stored selection and that start.
            val selectedDayForWeek = WeekDisplayHelper.getInstance().getDateOffsetWithRespectOfSelectedDay(selectedDate, startDate)

            val selectedDay = (startDate.clone() as Calendar).apply {
                add(Calendar.DAY_OF_MONTH, selectedDayForWeek)
            }

            val isTheSameDate = ZMailCalendarUtil.getInstance().areDatesSame(currentDay, selectedDay)

            // If the week start and the day after the week fall in one month, every cell counts as
            // in the current month. Across a month boundary, cells are compared with selectedDay's
            // month when selectedDay and the stored selection are not in the same week view, and
            // with the stored selection's month otherwise.
            val isCurrentMonthDay = if (!ZMailCalendarUtil.getInstance().areMonthsSame(
                    startDate,
                    endDate
                )
            ) {
                if (!WeekDisplayHelper.getInstance()
                        .isInSameWeekView(selectedDay, selectedDate)
                ) {
                    ZMailCalendarUtil.getInstance().areMonthsSame(currentDay, selectedDay)
                } else {
                    ZMailCalendarUtil.getInstance()
                        .areMonthsSame(currentDay, selectedDate)

                }
            } else {
                true
            }


            // This fires the agenda callback through the override above, so the callback runs on
            // every bind of the week holding the selection, not only on taps.
            if (isTheSameDate) {
                onSelectedDateLoaded(this, currentDateTextView)
            }



            currentDateTextView.setProperties(isCurrentMonthDay, hasEvent(currentDay), isTheSameDate, ZMailCalendarUtil.getInstance().isToday(currentDay), ZMailCalendarUtil.getInstance().isHoliday(currentDay), currentDay)


            // A single-date click and a multi-date selection both route to onDateSelected with
            // this holder's adapter position.
            currentDateTextView.setDateClickListener(weekSelectListener)
            currentDateTextView.setDatesSelectListener(daysSelectListener)
        }
    }


    /**
     * Receives the week holder and cell for both taps and the bound selected cell.
     */
    interface Callback {
        fun onDateTextViewSelectedInWeek(viewHolder: CompactCalendarWeekViewHolder, dateTextView: DateTextView)
    }

}
