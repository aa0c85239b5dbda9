/*
 * Drives a RecyclerView in which each item is one month grid of a compact calendar, with the item
 * count and each position's year and month taken from the MonthDisplayHelper singleton. The
 * selected date lives in the ZMailCalendarUtil singleton: setSelectedDate and the date-cell
 * listeners write it, then post a redraw of the affected month item, and the listeners also report
 * the tap through Callback. On bind, a view holder walks one shared Calendar forward a day at a
 * time through rows of seven DateTextView cells, starting at the week-start day on or before the
 * first of the month. For each cell it works out whether the date falls in the selected range for
 * currentViewType, whether it is active, and whether it has events; the event flag comes from
 * activeDatesMap, which setData replaces wholesale before a posted notifyDataSetChanged.
 */
package com.zoho.vtouch.calendar.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.vtouch.calendar.R
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.contract.ExternalViewContract
import com.zoho.vtouch.calendar.databinding.MonthGridBinding
import com.zoho.vtouch.calendar.databinding.MonthGridFiveWeeksBinding
import com.zoho.vtouch.calendar.databinding.WeekGridViewBinding
import com.zoho.vtouch.calendar.helper.MonthDisplayHelper
import com.zoho.vtouch.calendar.helper.ThreeDayDisplayHelper
import com.zoho.vtouch.calendar.listeners.IsItHoliday
import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.model.ActiveDatesLoadedList
import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil
import com.zoho.vtouch.calendar.widgets.CalendarView
import com.zoho.vtouch.calendar.widgets.DateTextView
import java.util.ArrayList
import java.util.Calendar

/**
 * Constructing an instance attaches it as the adapter of the given RecyclerView and overwrites the
 * shared selected date. currentViewType is read on every bind through getSelectedDates, so
 * changing it alters which cells are highlighted the next time items rebind.
 */
open class CalendarCompactViewAdapter(
    val calendarCompactRecyclerView: RecyclerView,
    var currentViewType: CalendarView.ViewType = CalendarView.ViewType.DAY,
    val colorAttrs: ColorAttrs? = null,
    externalViewContract: ExternalViewContract? = null,
    isItHoliday: IsItHoliday? = null,
    val callback: Callback
) : BaseAdapter(colorAttrs, externalViewContract, isItHoliday) {

    /**
     * Keyed by month position as returned by MonthDisplayHelper.getCurrentMonthPosition; each list
     * is indexed by day of month minus one, so index 0 is the 1st.
     */
    var activeDatesMap: Map<Int, List<Boolean>> = emptyMap()

    /**
     * Implemented by the host; it is called only after the shared selected date has been updated
     * and a redraw posted.
     */
    interface Callback {
        /**
         * Callback for when a day is selected in month view
         */
        fun onDaySelected(calendar: Calendar)
    }

    /**
     * Any selection made before this adapter was built is discarded here, because the shared
     * selected date is replaced by a new calendar from CalendarProvider.
     */
    init {
        calendarCompactRecyclerView.adapter = this
        ZMailCalendarUtil.getInstance().setCurrentSelectedDate(CalendarProvider.newCalendarInstance)
    }

    /**
     * The whole map is swapped rather than merged, so months missing from the new list show no
     * event markers after the refresh.
     */
    open fun setData(activeDatesLoadedList: ActiveDatesLoadedList) {
        activeDatesMap = activeDatesLoadedList.activeDatesMap
        // Posting defers the refresh until the RecyclerView is no longer in a layout or scroll
        // pass, where RecyclerView rejects notifyDataSetChanged with an IllegalStateException.
        calendarCompactRecyclerView.post { this.notifyDataSetChanged() }
    }

    /**
     * Loaded time ranges are ignored; event markers in this adapter come only from activeDatesMap.
     */
    override fun setLoadedData(startTime: Long, endTime: Long) {}

    override fun getItemCount(): Int {
        return MonthDisplayHelper.getInstance().monthsCount
    }

    /**
     * Reads the list that initEventModels fills, so that call must have run first or the index may
     * be out of range.
     */
    override fun getEventCountAt(position: Int): Int {
        return eventLists[position].size
    }

    override fun initEventModels() {
        val monthsCount = MonthDisplayHelper.getInstance().monthsCount
        val tempList = mutableListOf<List<Event>>()
        // The range 0..monthsCount is inclusive, so the list ends up with monthsCount + 1 empty
        // entries.
        for (i in 0..monthsCount) {
            tempList.add(emptyList())
        }

        eventLists = tempList
    }

    /**
     * Every item uses the six-week month_grid layout and CompactCalendarViewHolder, whatever
     * viewType is passed.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: MonthGridBinding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.month_grid, viewGroup, false
        )
        return CompactCalendarViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CompactCalendarViewHolder) {
            // colorAttrs must be non-null by the time items are bound; the non-null assertion
            // throws otherwise.
            viewHolder.itemView.setBackgroundColor(colorAttrs!!.calendarCompactColours.primaryBackgroundColor)

            viewHolder.bindWeekHeaders()
            // The month position is recomputed from each day because leading and trailing cells
            // belong to the neighbouring months. For example, 30 January shown in the February
            // grid is looked up under January's position at index 29.
            viewHolder.bindMonthDates(position) { dayCalendar ->
                val targetMonthPosition = MonthDisplayHelper.getInstance()
                    .getCurrentMonthPosition(dayCalendar.timeInMillis)
                hasEventsOnDate(dayCalendar[Calendar.DAY_OF_MONTH], targetMonthPosition)
            }
        }
    }

    /**
     * Hook called while binding, once for each cell that falls in the selected range; the default
     * does nothing.
     */
    open fun onSelectedDateLoaded(
        viewHolder: RecyclerView.ViewHolder,
        dateTextView: DateTextView
    ) {
    }

    /**
     * Used by CompactCalendarViewHolder's cell listeners. It stores the tapped date as the shared
     * selection, redraws only the tapped month item, then notifies the callback.
     */
    open fun onDateSelected(
        viewHolder: RecyclerView.ViewHolder,
        dateTextView: DateTextView,
        adapterPosition: Int
    ) {
        ZMailCalendarUtil.getInstance().currentSelectedDate = dateTextView.date
        calendarCompactRecyclerView.post { notifyItemChanged(adapterPosition) }
        callback.onDaySelected(dateTextView.date)
    }

    /**
     * The block that ThreeDayDisplayHelper assigns to the date decides the three days, so they
     * need not start on the date itself. The Calendar from getWeekStartAt is advanced in place,
     * with a clone added before each step.
     */
    private fun getSelected3dDates(date: Calendar): ArrayList<Calendar> {
        val list = ArrayList<Calendar>(3)
        val position = ThreeDayDisplayHelper.getInstance().getPosition(date.timeInMillis)
        val weekStartAt = ThreeDayDisplayHelper.getInstance().getWeekStartAt(position)
        for (i in 0..2) {
            list.add(weekStartAt.clone() as Calendar)
            weekStartAt.add(Calendar.DAY_OF_MONTH, 1)
        }
        return list
    }

    /**
     * Mutates the passed calendar; getSelectedDates passes it a clone.
     */
    private fun getSelectedWeekDates(date: Calendar): ArrayList<Calendar> {
        val list = ArrayList<Calendar>(7)
        val weekStartDay = ZMailCalendarUtil.getInstance().weekStartDay
        // Example with weekStartDay 2 (Monday): a Wednesday (4) moves back 2 - 4 = -2 days, and a
        // Sunday (1) moves back 2 - 1 - 7 = -6 days, both landing on the Monday that starts their
        // week.
        val dayOfWeek = date.get(Calendar.DAY_OF_WEEK)
        // Move back to the first day of the week
        date.add(
            Calendar.DAY_OF_WEEK,
            if (dayOfWeek >= weekStartDay) weekStartDay - dayOfWeek else weekStartDay - dayOfWeek - 7
        )
        for (i in 0..6) {
            list.add(date.clone() as Calendar)
            date.add(Calendar.DAY_OF_WEEK, 1)
        }
        return list
    }

    /**
     * Returns the dates that make up the selection around calendar for currentViewType, and
     * populateDate highlights every cell that matches one of them. Types not listed give an empty
     * list, so no cell is highlighted.
     */
    fun getSelectedDates(calendar: Calendar): ArrayList<Calendar> {
        // The helpers and the FIVE_DAYS branch move this calendar, so working on a clone leaves
        // the caller's date untouched.
        val mCal = calendar.clone() as Calendar
        val selectedWeek = when (currentViewType) {
            // Tracing from date d, the list collects d-2, d+2, d-1, d+1 and d, in that order. It
            // covers the five days centred on d, but not in date order, which is harmless because
            // callers only test membership.
            CalendarView.ViewType.FIVE_DAYS -> {
                val ly = ArrayList<Calendar>()
                mCal.add(Calendar.DAY_OF_MONTH, -2)
                ly.add(mCal.clone() as Calendar)
                mCal.add(Calendar.DAY_OF_MONTH, 4)
                ly.add(mCal.clone() as Calendar)
                mCal.add(Calendar.DAY_OF_MONTH, -2)
                mCal.add(Calendar.DAY_OF_MONTH, -1)
                ly.add(mCal.clone() as Calendar)
                mCal.add(Calendar.DAY_OF_MONTH, 2)
                ly.add(mCal.clone() as Calendar)
                mCal.add(Calendar.DAY_OF_MONTH, -1)
                ly.add(mCal.clone() as Calendar)
                // Returns from getSelectedDates directly rather than yielding a value to the when
                // expression.
                return ly
            }

            CalendarView.ViewType.WORK, CalendarView.ViewType.WEEK -> getSelectedWeekDates(mCal)
            CalendarView.ViewType.DAYS -> getSelected3dDates(mCal)
            // Single-day views highlight only the date itself.
            CalendarView.ViewType.DAY, CalendarView.ViewType.MONTH, CalendarView.ViewType.AGENDA -> {
                ArrayList(listOf(mCal.clone() as Calendar))
            }

            else -> ArrayList()
        }
        return selectedWeek
    }

    /**
     * date is a 1-based day of month. A month with no entry in activeDatesMap reports no events,
     * and the list for a present month must hold at least date entries.
     */
    fun hasEventsOnDate(date: Int, monthPosition: Int): Boolean {
        return if (activeDatesMap.containsKey(monthPosition)) {
            val activeDatesList: List<Boolean> = activeDatesMap[monthPosition]!!
            activeDatesList[date - 1]
        } else false
    }

    /**
     * Stores a copy so later changes to the caller's calendar do not move the selection. It then
     * scrolls to the month holding the date and redraws it; a layout manager must already be
     * attached.
     */
    open fun setSelectedDate(calendar: Calendar) {
        ZMailCalendarUtil.getInstance().currentSelectedDate = calendar.clone() as Calendar
        val adapterPosition =
            MonthDisplayHelper.getInstance().getCurrentMonthPosition(calendar.timeInMillis)
        calendarCompactRecyclerView.layoutManager!!.scrollToPosition(adapterPosition)
        calendarCompactRecyclerView.post { notifyItemChanged(adapterPosition) }
    }

    /**
     * Holds one six-row month grid. Binding fills the week header and then 42 consecutive date
     * cells.
     */
    inner class CompactCalendarViewHolder(val binding: MonthGridBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * A day value outside Calendar.SUNDAY..Calendar.SATURDAY matches no branch and leaves the
         * text as it was. The short or full name is chosen afresh on every bind from the shared
         * flag.
         */
        private fun setWeekDayHeaderString(weekHeaderDate: TextView, day: Int) {

            weekHeaderDate.setTextColor(
                colorAttrs!!.dayTextColor
            )

            when (day) {
                Calendar.SUNDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar)
                            R.string.sunday_short
                        else R.string.sunday
                    )

                Calendar.MONDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar)
                            R.string.monday_short
                        else R.string.monday
                    )

                Calendar.TUESDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar)
                            R.string.tuesday_short
                        else R.string.tuesday
                    )

                Calendar.WEDNESDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar)
                            R.string.wednesday_short
                        else R.string.wednesday
                    )

                Calendar.THURSDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar)
                            R.string.thursday_short
                        else R.string.thursday
                    )

                Calendar.FRIDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar)
                            R.string.friday_short
                        else R.string.friday
                    )

                Calendar.SATURDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar)
                            R.string.saturday_short
                        else R.string.saturday
                    )
            }
        }

        /**
         * Each header first gets primaryTextColor, then setWeekDayHeaderString sets dayTextColor
         * on the same view, so dayTextColor is what shows.
         */
        fun bindWeekHeaders() {
            val weekHeaderDates = arrayOf(
                binding.weekHeader.firstDay,
                binding.weekHeader.secondDay, binding.weekHeader.thirdDay,
                binding.weekHeader.fourthDay, binding.weekHeader.fifthDay,
                binding.weekHeader.sixthDay, binding.weekHeader.seventhDay
            )

            for (i in 0..6) {
                weekHeaderDates[i].setTextColor(
                    colorAttrs!!.calendarCompactColours.primaryTextColor
                )

                // Calendar.DAY_OF_WEEK is the constant 7 and serves here as the number of
                // weekdays. With weekStartDay 2 and i = 6, 8 > 7 gives 8 % 7 = 1 (Sunday); with
                // weekStartDay 1 and i = 6, 7 is not greater than 7, so Saturday (7) is used
                // unchanged.
                setWeekDayHeaderString(
                    weekHeaderDates[i],
                    if (MonthDisplayHelper.getInstance().weekStartDay
                        + i > Calendar.DAY_OF_WEEK
                    ) (MonthDisplayHelper.getInstance().weekStartDay + i) % Calendar.DAY_OF_WEEK
                    else MonthDisplayHelper.getInstance().weekStartDay + i
                )
            }
        }

        /**
         * Fills one cell's display state and click listeners. It reads the shared selected date on
         * every call, so a redraw picks up the latest selection.
         */
        private fun populateDate(
            dateTextView: DateTextView, dateCalendar: Calendar,
            currentDateCalendar: Calendar, monthDisplayHelper: android.util.MonthDisplayHelper,
            dateSelectListener: DateTextView.DateSelectListener,
            datesSelectListener: DateTextView.DatesSelectListener,
            hasEventsOnDate: (dayCalendar: Calendar) -> Boolean
        ) {
            val currentSelectedDate = ZMailCalendarUtil.getInstance().currentSelectedDate
            // currentDateCalendar is the first of the month this grid shows. If the selection lies
            // in another month, the range is built around that first day instead; for example,
            // with 10 March selected and the April grid shown in DAY view, 1 April is the
            // highlighted cell.
            val selectedMonth =
                if (!ZMailCalendarUtil.getInstance().areMonthsSame(
                        currentDateCalendar,
                        currentSelectedDate
                    )
                )
                    currentDateCalendar
                else currentSelectedDate

            val selectedMonthView =
                this@CalendarCompactViewAdapter.getSelectedDates(selectedMonth)
                    .any {
                        ZMailCalendarUtil.getInstance().areDatesSame(
                            dateCalendar,
                            it
                        )
                    }

            // Runs before setProperties, so an override sees the cell still holding its previous
            // state.
            if (selectedMonthView) {
                this@CalendarCompactViewAdapter.onSelectedDateLoaded(this, dateTextView)
            }

            // The active flag depends on a shared setting: with greying enabled, every date that
            // is not in the past is active, including days from neighbouring months; otherwise
            // only days in the grid's own month are active.
            dateTextView.setProperties(
                if (ZMailCalendarUtil.getInstance().isPreviousDatesGreysOut) !ZMailCalendarUtil.getInstance()
                    .isPastDay(dateCalendar) else monthDisplayHelper.month == dateCalendar.get(Calendar.MONTH),
                hasEventsOnDate(dateCalendar),
                selectedMonthView,
                ZMailCalendarUtil.getInstance().isToday(dateCalendar),
                ZMailCalendarUtil.getInstance()
                    .isHoliday(dateCalendar),
                dateCalendar
            )
            // Listeners are replaced on every bind, so a recycled cell never keeps a previous
            // month's handler.
            dateTextView.setDateClickListener(dateSelectListener)
            dateTextView.setDatesSelectListener(datesSelectListener)
        }

        /**
         * Processes seven cells and advances the shared dateCalendar one day after each, so after
         * a call the calendar points at the first day of the next row.
         */
        private fun bindWeekDates(
            weekGrid: WeekGridViewBinding,
            dateCalendar: Calendar,
            currentDateCalendar: Calendar,
            monthDisplayHelper: android.util.MonthDisplayHelper,
            hasEventsOnDate: (dayCalendar: Calendar) -> Boolean
        ) {
            arrayOf(
                weekGrid.firstDay, weekGrid.secondDay, weekGrid.thirdDay,
                weekGrid.fourthDay, weekGrid.fifthDay, weekGrid.sixthDay, weekGrid.seventhDay
            ).forEach {
                // adapterPosition is read when the click happens rather than when the cell is
                // bound, so it reflects the holder's position at tap time.
                populateDate(
                    it, dateCalendar, currentDateCalendar, monthDisplayHelper,
                    DateTextView.DateSelectListener { dateTextView, _ ->
                        onDateSelected(this@CompactCalendarViewHolder, dateTextView, adapterPosition)
                    },
                    DateTextView.DatesSelectListener { dateTextView, _ ->
                        onDateSelected(this@CompactCalendarViewHolder, dateTextView, adapterPosition)
                    }, hasEventsOnDate
                )
                dateCalendar.add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        /**
         * currentDate marks the first of the displayed month for the selection logic, while
         * dateCalendar is the moving cursor for the cells.
         */
        fun bindMonthDates(
            monthPosition: Int,
            hasEventsOnDate: (dayCalendar: Calendar) -> Boolean
        ) {
            val currentDate = CalendarProvider.newCalendarInstance
            // The indexed assignment calls Calendar.set(year, month, date, hourOfDay, minute,
            // second), setting the first of the month at 00:00:00.
            currentDate[MonthDisplayHelper.getInstance().getYearAt(monthPosition),
                MonthDisplayHelper.getInstance().getMonthAt(monthPosition), 1, 0, 0] =
                    0

            val dateCalendar = CalendarProvider.newCalendarInstance
            dateCalendar[MonthDisplayHelper.getInstance().getYearAt(monthPosition),
                MonthDisplayHelper.getInstance().getMonthAt(monthPosition),
                1, 0, 0] = 0
            dateCalendar[Calendar.MILLISECOND] = 1

            val monthDisplayHelper = android.util.MonthDisplayHelper(
                MonthDisplayHelper.getInstance().getYearAt(monthPosition),
                MonthDisplayHelper.getInstance().getMonthAt(monthPosition),
                MonthDisplayHelper.getInstance().weekStartDay
            )

            // offset is the number of days between the week-start day and the first of the month.
            // For a month starting on Wednesday with weeks starting on Sunday, offset is 3, so the
            // grid begins on the Sunday three days earlier.
            dateCalendar.add(Calendar.DATE, -monthDisplayHelper.offset)

            // All six rows share one dateCalendar, so the grid covers 42 consecutive days from the
            // first cell.
            arrayOf(
                binding.firstWeek, binding.secondWeek, binding.thirdWeek,
                binding.fourthWeek, binding.fifthWeek, binding.sixthWeek
            ).forEach {
                bindWeekDates(
                    it, dateCalendar, currentDate, monthDisplayHelper,
                    hasEventsOnDate
                )
            }
        }
    }

    /**
     * Same binding flow as CompactCalendarViewHolder but with five rows, and it differs in how it
     * judges active dates and handles taps.
     */
    inner class CompactCalendarViewHolderFiveWeeks(val binding: MonthGridFiveWeeksBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Unlike the six-week holder, no primaryTextColor is set beforehand, so dayTextColor is
         * the only colour applied to headers.
         */
        private fun setWeekDayHeaderString(weekHeaderDate: TextView, day: Int) {
            weekHeaderDate.setTextColor(colorAttrs!!.dayTextColor)

            when (day) {
                Calendar.SUNDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.sunday_short else R.string.sunday
                    )

                Calendar.MONDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.monday_short else R.string.monday
                    )

                Calendar.TUESDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.tuesday_short else R.string.tuesday
                    )

                Calendar.WEDNESDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.wednesday_short else R.string.wednesday
                    )

                Calendar.THURSDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.thursday_short else R.string.thursday
                    )

                Calendar.FRIDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.friday_short else R.string.friday
                    )

                Calendar.SATURDAY -> weekHeaderDate.text =
                    binding.root.context.getString(
                        if (ZMailCalendarUtil.getInstance().showShortWeekdayNameInCompactCalendar) R.string.saturday_short else R.string.saturday
                    )
            }
        }

        fun bindWeekHeaders() {
            val weekHeaderDates = arrayOf(
                binding.weekHeader.firstDay,
                binding.weekHeader.secondDay, binding.weekHeader.thirdDay,
                binding.weekHeader.fourthDay, binding.weekHeader.fifthDay,
                binding.weekHeader.sixthDay, binding.weekHeader.seventhDay
            )

            for (i in 0..6) {
                setWeekDayHeaderString(
                    weekHeaderDates[i],
                    if (MonthDisplayHelper.getInstance().weekStartDay
                        + i > Calendar.DAY_OF_WEEK
                    ) (MonthDisplayHelper.getInstance().weekStartDay + i) % Calendar.DAY_OF_WEEK
                    else MonthDisplayHelper.getInstance().weekStartDay + i
                )
            }
        }

        private fun populateDate(
            dateTextView: DateTextView, dateCalendar: Calendar,
            currentDateCalendar: Calendar, monthDisplayHelper: android.util.MonthDisplayHelper,
            dateSelectListener: DateTextView.DateSelectListener,
            datesSelectListener: DateTextView.DatesSelectListener,
            hasEventsOnDate: (dayCalendar: Calendar) -> Boolean
        ) {
            val currentSelectedDate = ZMailCalendarUtil.getInstance().currentSelectedDate
            val selectedMonth =
                if (!ZMailCalendarUtil.getInstance().areMonthsSame(
                        currentDateCalendar,
                        currentSelectedDate
                    )
                )
                    currentDateCalendar
                else
                    currentSelectedDate

            val selectedMonthView =
                this@CalendarCompactViewAdapter.getSelectedDates(selectedMonth)
                    .any {
                        ZMailCalendarUtil.getInstance().areDatesSame(
                            dateCalendar,
                            it
                        )
                    }

            // With greying enabled, a date is active when the present moment is before the same
            // time on the following day, which in effect holds for today and later dates.
            val isActiveDate = if (ZMailCalendarUtil.getInstance().isPreviousDatesGreysOut) {
                val dateCal = dateCalendar.clone() as Calendar
                dateCal.add(Calendar.DAY_OF_MONTH, 1)
                CalendarProvider.newCalendarInstance.before(dateCal)
            } else monthDisplayHelper.month == dateCalendar.get(Calendar.MONTH)
            dateTextView.setProperties(
                isActiveDate,
                hasEventsOnDate(dateCalendar),
                selectedMonthView,
                ZMailCalendarUtil.getInstance().isToday(dateCalendar),
                ZMailCalendarUtil.getInstance().isHoliday(dateCalendar),
                dateCalendar
            )
            dateTextView.setDateClickListener(dateSelectListener)
            dateTextView.setDatesSelectListener(datesSelectListener)
        }

        private fun bindWeekDates(
            weekGrid: WeekGridViewBinding,
            dateCalendar: Calendar,
            currentDateCalendar: Calendar,
            monthDisplayHelper: android.util.MonthDisplayHelper,
            hasEventsOnDate: (dayCalendar: Calendar) -> Boolean
        ) {

            arrayOf(
                weekGrid.firstDay, weekGrid.secondDay, weekGrid.thirdDay,
                weekGrid.fourthDay, weekGrid.fifthDay, weekGrid.sixthDay,
                weekGrid.seventhDay
            ).forEach {
                // These listeners write the shared selection and notify the callback directly
                // instead of calling onDateSelected, so an override of onDateSelected has no
                // effect on taps in this holder.
                populateDate(
                    it, dateCalendar, currentDateCalendar,
                    monthDisplayHelper,
                    DateTextView.DateSelectListener { dateTextView, _ ->
                        ZMailCalendarUtil.getInstance().currentSelectedDate = dateTextView.date
                        calendarCompactRecyclerView.post { notifyItemChanged(adapterPosition) }
                        callback.onDaySelected(dateTextView.date)
                    },
                    DateTextView.DatesSelectListener { dateTextView, _ ->
                        ZMailCalendarUtil.getInstance().currentSelectedDate = dateTextView.date
                        calendarCompactRecyclerView.post { notifyItemChanged(adapterPosition) }
                        callback.onDaySelected(dateTextView.date)
                    },
                    hasEventsOnDate
                )

                // Moves the shared cursor so the next cell, and then the next row, continue from
                // the following day.
                dateCalendar.add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        fun bindMonthDates(
            monthPosition: Int,
            hasEventsOnDate: (dayCalendar: Calendar) -> Boolean
        ) {
            val currentDate = CalendarProvider.newCalendarInstance
            currentDate[MonthDisplayHelper.getInstance().getYearAt(
                monthPosition
            ),
                MonthDisplayHelper.getInstance().getMonthAt(
                    monthPosition)
                , 1, 0, 0] = 0

            val dateCalendar = CalendarProvider.newCalendarInstance
            dateCalendar[MonthDisplayHelper.getInstance().getYearAt(
                monthPosition), MonthDisplayHelper.getInstance().getMonthAt(
                monthPosition), 1, 0, 0] = 0

            val monthDisplayHelper = android.util.MonthDisplayHelper(
                MonthDisplayHelper.getInstance().getYearAt(
                    monthPosition), MonthDisplayHelper.getInstance().getMonthAt(
                monthPosition), MonthDisplayHelper.getInstance().weekStartDay
            )

            dateCalendar.add(Calendar.DATE, -monthDisplayHelper.offset)

            // Five rows sharing one cursor cover 35 consecutive days from the first cell.
            arrayOf(
                binding.firstWeek, binding.secondWeek, binding.thirdWeek,
                binding.fourthWeek, binding.fifthWeek
            ).forEach {
                bindWeekDates(
                    it, dateCalendar, currentDate, monthDisplayHelper,
                    hasEventsOnDate
                )
            }
        }
    }
}
