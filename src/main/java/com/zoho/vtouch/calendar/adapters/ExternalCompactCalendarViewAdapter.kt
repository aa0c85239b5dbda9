/*
 * Drives a scrolling list of compact month grids, one RecyclerView item per month position from
 * the MonthDisplayHelper singleton. Each grid lays out six weeks of seven day cells, starting from
 * the week that holds the month's first day. A full bind writes the month-name header, cell
 * visibility, event markers from activeDatesMap and click listeners. A bind carrying
 * SELECTION_CHANGE_PAYLOAD only recomputes each cell's flags, so the highlighted range can move
 * without re-laying out the grid. The selected date lives in the ZMailCalendarUtil singleton and
 * is read on every bind, so it must be stored before a refresh is requested; setSelectedDate
 * stores it and then posts refreshSelectedMonths, which redraws the new month, the previously
 * selected month and any neighbour a multi-day highlight can reach.
 */
package com.zoho.vtouch.calendar.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.vtouch.calendar.R
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.databinding.CompactCalendarMonthViewBinding
import com.zoho.vtouch.calendar.databinding.WeekGridViewBinding
import com.zoho.vtouch.calendar.helper.MonthDisplayHelper
import com.zoho.vtouch.calendar.helper.ThreeDayDisplayHelper
import com.zoho.vtouch.calendar.model.ActiveDatesLoadedList
import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil
import com.zoho.vtouch.calendar.widgets.CalendarView
import com.zoho.vtouch.calendar.widgets.CompactCalendarView
import com.zoho.vtouch.calendar.widgets.DateTextView
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Adapter that attaches itself to calendarCompactRecyclerView on construction. currentViewType
 * decides how many days around the selected date are highlighted, and callback receives the date
 * of a tapped cell.
 */
class ExternalCompactCalendarViewAdapter(
    private val calendarCompactRecyclerView: CompactCalendarView,
    var currentViewType: CalendarView.ViewType = CalendarView.ViewType.DAY,
    val colorAttrs: ColorAttrs? = null,
    val callback: (Calendar) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Event markers per month position. Each list is indexed by day of month minus one, so index 0
     * is the 1st. setData replaces the whole map.
     */
    var activeDatesMap: Map<Int, List<Boolean>> = emptyMap()
    private var eventLists: List<List<Event>> = ArrayList()
    /**
     * Month position whose selection highlight was last refreshed. It stays -1 until the first
     * refreshSelectedMonths call, and while it is -1 that call clears no old month.
     */
    private var currentSelectedPosition = -1

    companion object {
        /**
         * Payload that marks a selection-only rebind. onBindViewHolder compares only the first
         * payload against it.
         */
        const val SELECTION_CHANGE_PAYLOAD = "SELECTION_CHANGE_PAYLOAD"

        @JvmStatic
        fun applySelectedDate(calendar: Calendar, adapter: ExternalCompactCalendarViewAdapter, currentMonthPosition: Int, previousSelectedDate: Calendar) {
            adapter.refreshSelectedMonths(calendar, currentMonthPosition, previousSelectedDate)
        }
    }

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so the fields
        // above are already set when registering the adapter lets the view start binding.
        calendarCompactRecyclerView.setAdapter(this)
        // Each new adapter overwrites the shared selected date with a fresh CalendarProvider
        // instance, replacing any selection left in the singleton.
        ZMailCalendarUtil.getInstance().setCurrentSelectedDate(CalendarProvider.newCalendarInstance)
    }

    /**
     * There is only one view type, so every holder is a month grid. attachToParent is false
     * because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return CompactCalendarViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                R.layout.compact_calendar_month_view,
                viewGroup,
                false,
            ),
        )
    }

    /**
     * Full bind: the header row first, then the 42 date cells. The event lookup uses only the day
     * of month plus this position, which matches because populateDate, the only caller of the
     * lambda, runs just for cells inside this month.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CompactCalendarViewHolder) {
            viewHolder.run {
                bindWeekHeaders(position)
                bindMonthDates(position) { date -> hasEventsOnDate(date.get(Calendar.DATE), position) }
            }
        }
    }

    /**
     * The month count and the position-to-year/month mapping both come from the MonthDisplayHelper
     * singleton, so positions here and the keys of activeDatesMap share its numbering.
     */
    override fun getItemCount(): Int {
        return MonthDisplayHelper.getInstance().monthsCount
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // An empty payload list, or any other first payload, falls through to super, which runs
        // the full two-argument bind.
        if (payloads.firstOrNull() == SELECTION_CHANGE_PAYLOAD) {
            // The cast holds because onCreateViewHolder only ever creates
            // CompactCalendarViewHolder.
            with((holder as CompactCalendarViewHolder).binding) {
                val endDate = CalendarProvider.newCalendarInstance
                endDate.set(
                    MonthDisplayHelper.getInstance().getYearAt(position),
                    MonthDisplayHelper.getInstance().getMonthAt(position),
                    1,
                    0,
                    0,
                    0,
                )

                // startDate is built exactly as in bindMonthDates, so the 42 cells get the same
                // dates they were laid out with.
                val startDate = CalendarProvider.newCalendarInstance
                startDate.set(
                    MonthDisplayHelper.getInstance().getYearAt(position),
                    MonthDisplayHelper.getInstance().getMonthAt(position),
                    1,
                    0,
                    0,
                    0,
                )
                startDate.set(Calendar.MILLISECOND, 1)
                val monthDisplayHelper = android.util.MonthDisplayHelper(
                    MonthDisplayHelper.getInstance().getYearAt(position),
                    MonthDisplayHelper.getInstance().getMonthAt(position),
                    MonthDisplayHelper.getInstance().getWeekStartDay(),
                )
                // offset is the number of cells before the 1st in the first row. For example, a
                // month starting on a Wednesday, with weeks starting on Sunday, gives 3 and moves
                // startDate back to the previous month's Sunday.
                startDate.add(Calendar.DATE, -monthDisplayHelper.offset)
                val weekViews = arrayOf(firstWeek, secondWeek, thirdWeek, fourthWeek, fifthWeek, sixthWeek)

                // Unlike the full bind, this pass updates every cell, including invisible and gone
                // ones. Visibility and click listeners stay as the last full bind left them.
                for (i in 0..5) {
                    val dateViews = arrayOf(
                        weekViews[i].firstDay,
                        weekViews[i].secondDay,
                        weekViews[i].thirdDay,
                        weekViews[i].fourthDay,
                        weekViews[i].fifthDay,
                        weekViews[i].sixthDay,
                        weekViews[i].seventhDay,
                    )
                    // A single startDate advances one day per cell, so rows and columns must be
                    // walked in this order.
                    for (j in 0..6) {
                        // Read again for each cell from the singleton, so the highlight follows
                        // whatever date was stored before this rebind ran.
                        val calendar = ZMailCalendarUtil.getInstance().currentSelectedDate
                        val any = getSelectedDates(calendar).any {
                            ZMailCalendarUtil.getInstance().areDatesSame(startDate, it)
                        }
                        dateViews[j].setProperties(
                            monthDisplayHelper.month == startDate.get(Calendar.MONTH),
                            hasEventsOnDate(startDate.get(Calendar.DATE), position),
                            any,
                            ZMailCalendarUtil.getInstance().isToday(startDate),
                            ZMailCalendarUtil.getInstance().isHoliday(startDate),
                            startDate,
                        )
                        startDate.add(Calendar.DATE, 1)
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class CompactCalendarViewHolder(
        val binding: CompactCalendarMonthViewBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both listeners only schedule a selection rebind of this holder's month and report the
         * date; neither stores the date. The highlight therefore moves only if callback, or
         * something else that runs before the posted block, updates ZMailCalendarUtil's selected
         * date.
         */
        private val dateSelectListener = DateTextView.DateSelectListener { dateTextView, _ ->
            calendarCompactRecyclerView.post {
                notifyItemChanged(adapterPosition, SELECTION_CHANGE_PAYLOAD)
            }

            callback(dateTextView.date)
        }

        /**
         * Handles the other DateTextView selection event in the same way as dateSelectListener.
         */
        private val datesSelectListener = DateTextView.DatesSelectListener { dateTextView, _ ->
            calendarCompactRecyclerView.post {
                notifyItemChanged(adapterPosition, SELECTION_CHANGE_PAYLOAD)
            }

            callback(dateTextView.date)
        }

        /**
         * Clears all seven headers on every bind, because a recycled holder may still show another
         * month's name in a different column.
         */
        fun bindWeekHeaders(position: Int) {
            val headerTextViews = arrayOf(
                binding.weekHeader.firstDay,
                binding.weekHeader.secondDay,
                binding.weekHeader.thirdDay,
                binding.weekHeader.fourthDay,
                binding.weekHeader.fifthDay,
                binding.weekHeader.sixthDay,
                binding.weekHeader.seventhDay,
            )

            headerTextViews.forEach {
                it.setTextColor(calendarCompactRecyclerView.dayTextColor)
                it.text = ""
            }

            val monthDisplayHelper =
                android.util.MonthDisplayHelper(
                    MonthDisplayHelper.getInstance().getYearAt(position),
                    MonthDisplayHelper.getInstance().getMonthAt(position),
                    MonthDisplayHelper.getInstance().getWeekStartDay(),
                )

            val offset = monthDisplayHelper.offset
            val calendar = CalendarProvider.newCalendarInstance
            calendar.set(
                MonthDisplayHelper.getInstance().getYearAt(position),
                MonthDisplayHelper.getInstance().getMonthAt(position),
                1,
                0,
                0,
                0,
            )

            // The month name is shown above the column of the month's first day
            headerTextViews[offset].text = calendar.getDisplayName(
                Calendar.MONTH,
                Calendar.SHORT,
                Locale.getDefault(),
            )
        }

        /**
         * endDate is the 1st of the month and serves only as the month reference for the
         * visibility checks. startDate becomes the first cell of the grid, which may fall in the
         * previous month.
         */
        fun bindMonthDates(position: Int, hasEvent: (Calendar) -> Boolean) {
            val endDate = CalendarProvider.newCalendarInstance
            endDate.set(
                MonthDisplayHelper.getInstance().getYearAt(position),
                MonthDisplayHelper.getInstance().getMonthAt(position),
                1,
                0,
                0,
                0,
            )

            val startDate = CalendarProvider.newCalendarInstance
            startDate.set(
                MonthDisplayHelper.getInstance().getYearAt(position),
                MonthDisplayHelper.getInstance().getMonthAt(position),
                1,
                0,
                0,
                0,
            )
            startDate.set(Calendar.MILLISECOND, 1)
            val monthDisplayHelper = android.util.MonthDisplayHelper(
                MonthDisplayHelper.getInstance().getYearAt(position),
                MonthDisplayHelper.getInstance().getMonthAt(position),
                MonthDisplayHelper.getInstance().getWeekStartDay(),
            )
            startDate.add(Calendar.DATE, -monthDisplayHelper.offset)
            // The same startDate object goes to every week, and each bindWeekDates call advances
            // it seven days, so the six rows cover 42 consecutive days in array order.
            arrayOf(
                binding.firstWeek,
                binding.secondWeek,
                binding.thirdWeek,
                binding.fourthWeek,
                binding.fifthWeek,
                binding.sixthWeek,
            ).forEach { weekBinding ->
                bindWeekDates(weekBinding, startDate, endDate, monthDisplayHelper, hasEvent)
            }
        }

        /**
         * Sets each cell's visibility and, for cells in the month, its content and listeners,
         * advancing startDate by one day per cell. Example: a 30-day month with offset 2 fills 32
         * cells. Cells 33 to 35 end week five as invisible, and week six starts after the month,
         * so all its cells are gone.
         */
        private fun bindWeekDates(
            binding: WeekGridViewBinding,
            startDate: Calendar,
            endDate: Calendar,
            monthDisplayHelper: android.util.MonthDisplayHelper,
            hasEvent: (Calendar) -> Boolean,
        ) {

            arrayOf(
                binding.firstDay,
                binding.secondDay,
                binding.thirdDay,
                binding.fourthDay,
                binding.fifthDay,
                binding.sixthDay,
                binding.seventhDay,
            ).forEachIndexed { index, dateTextView ->
                if (ZMailCalendarUtil.getInstance().areMonthsSame(endDate, startDate)) {
                    // Every branch sets visibility, so a recycled cell never keeps the state it
                    // had for another month.
                    dateTextView.visibility = View.VISIBLE
                    populateDate(
                        dateTextView,
                        startDate,
                        endDate,
                        monthDisplayHelper,
                        hasEvent,
                        dateSelectListener,
                        datesSelectListener,
                    )
                } else {
                    // Days before the month keep their space; days after it collapse a week that starts after the month
                    if (startDate.get(Calendar.YEAR) < endDate.get(Calendar.YEAR) || (
                            endDate.get(
                                Calendar.YEAR,
                            ) == startDate.get(Calendar.YEAR) && startDate.get(Calendar.MONTH) < endDate.get(Calendar.MONTH)
                            )
                    ) {
                        dateTextView.visibility = View.INVISIBLE
                    } else if (startDate.get(Calendar.YEAR) > endDate.get(Calendar.YEAR) || (
                            endDate.get(Calendar.YEAR) == startDate.get(
                                Calendar.YEAR,
                            ) && startDate.get(Calendar.MONTH) > endDate.get(Calendar.MONTH)
                            )
                    ) {
                        // Index 0 is handled first, so later cells read the firstDay visibility
                        // written in this same pass rather than a stale value from a recycled
                        // view.
                        if (index == 0) {
                            dateTextView.visibility = View.GONE
                        } else {
                            if (index > 0 && binding.firstDay.visibility == View.GONE) {
                                dateTextView.visibility = View.GONE
                            } else {
                                dateTextView.visibility = View.INVISIBLE
                            }
                        }
                    }
                }

                // The shared date advances after every cell, whichever branch ran, which keeps the
                // next cell and the next week aligned.
                startDate.add(Calendar.DATE, 1)
            }
        }

        /**
         * Called only for cells inside the month. The selected flag is true when this cell's date
         * equals any date in the highlighted range for currentViewType.
         */
        private fun populateDate(
            dateTextView: DateTextView,
            startDate: Calendar,
            endDate: Calendar,
            monthDisplayHelper: android.util.MonthDisplayHelper,
            hasEvent: (Calendar) -> Boolean,
            dateSelectListener: DateTextView.DateSelectListener,
            datesSelectListener: DateTextView.DatesSelectListener,
        ) {
            val any = getSelectedDates(ZMailCalendarUtil.getInstance().currentSelectedDate).any {
                ZMailCalendarUtil.getInstance().areDatesSame(startDate, it)
            }
            dateTextView.setProperties(
                monthDisplayHelper.month == startDate.get(Calendar.MONTH),
                hasEvent(startDate),
                any,
                ZMailCalendarUtil.getInstance().isToday(startDate),
                ZMailCalendarUtil.getInstance().isHoliday(startDate),
                startDate,
            )
            // Listeners are attached only here, so during a full bind only cells inside the month
            // receive them.
            dateTextView.setDateClickListener(dateSelectListener)
            dateTextView.setDatesSelectListener(datesSelectListener)
        }
    }

    /**
     * Returns three consecutive days starting at the beginning of the three-day block that
     * ThreeDayDisplayHelper maps this date to, so the block need not start at the selected date.
     */
    private fun getSelected3dDates(date: Calendar): ArrayList<Calendar> {
        val selectedDates = ArrayList<Calendar>(3)
        val position = ThreeDayDisplayHelper.getInstance().getPosition(date.timeInMillis)
        val weekStartAt = ThreeDayDisplayHelper.getInstance().getWeekStartAt(position)
        for (i in 0..2) {
            // Each entry is a clone taken before weekStartAt advances, which keeps the three dates
            // distinct.
            selectedDates.add(weekStartAt.clone() as Calendar)
            weekStartAt.add(Calendar.DATE, 1)
        }
        return selectedDates
    }

    // Dates highlighted as selected for the current view type
    private fun getSelectedDates(calendar: Calendar): ArrayList<Calendar> {
        // Works on a clone, so the calendar passed in, the shared selected date at both call
        // sites, is not moved.
        val date = calendar.clone() as Calendar
        var selectedDates = ArrayList<Calendar>()
        when (currentViewType) {
            // Five days centred on the date, added in the order D-2, D+2, D-1, D+1, D. For
            // example, the 10th gives the 8th, 12th, 9th, 11th and 10th. Callers only test
            // membership, so the order does not matter.
            CalendarView.ViewType.FIVE_DAYS -> {
                date.add(Calendar.DATE, -2)
                selectedDates.add(date.clone() as Calendar)
                date.add(Calendar.DATE, 4)
                selectedDates.add(date.clone() as Calendar)
                date.add(Calendar.DATE, -2)
                date.add(Calendar.DATE, -1)
                selectedDates.add(date.clone() as Calendar)
                date.add(Calendar.DATE, 2)
                selectedDates.add(date.clone() as Calendar)
                date.add(Calendar.DATE, -1)
                selectedDates.add(date.clone() as Calendar)
            }
            CalendarView.ViewType.DAYS -> selectedDates = getSelected3dDates(date)
            CalendarView.ViewType.DAY, CalendarView.ViewType.MONTH, CalendarView.ViewType.AGENDA -> {
                selectedDates.add(date.clone() as Calendar)
            }
            CalendarView.ViewType.WORK, CalendarView.ViewType.WEEK -> selectedDates = getSelectedWeekDates(date)
            else -> {}
        }
        return selectedDates
    }

    /**
     * Moves date back to the most recent week start, using ZMailCalendarUtil's weekStartDay, and
     * returns seven consecutive days. With weeks starting Monday (2), a Wednesday (4) moves back 2
     * days, and a Sunday (1) gives 2-1-7 = -6, back to the previous Monday. This mutates date,
     * which is the clone made in getSelectedDates.
     */
    private fun getSelectedWeekDates(date: Calendar): ArrayList<Calendar> {
        val selectedDates = ArrayList<Calendar>(7)
        val weekStartDay = ZMailCalendarUtil.getInstance().weekStartDay
        val dayOfWeek = date.get(Calendar.DAY_OF_WEEK)
        date.add(
            Calendar.DAY_OF_WEEK,
            if (dayOfWeek >= weekStartDay) weekStartDay - dayOfWeek else weekStartDay - dayOfWeek - 7,
        )
        for (i in 0..6) {
            selectedDates.add(date.clone() as Calendar)
            date.add(Calendar.DAY_OF_WEEK, 1)
        }
        return selectedDates
    }

    /**
     * Returns false for a month position with no entry. Otherwise it reads index date-1, so date
     * must lie between 1 and the list's size.
     */
    private fun hasEventsOnDate(date: Int, monthPosition: Int): Boolean {
        return if (activeDatesMap.containsKey(monthPosition)) {
            activeDatesMap[monthPosition]!![date - 1]
        } else {
            false
        }
    }

    /**
     * Returns true when the day six days after the given date falls in the same month.
     * refreshSelectedMonths passes the previously selected date, so 28 January, whose +6 is 3
     * February, gives false.
     */
    private fun isPreviousSelectedWeekContainsDateOfTwoMonth(previousSelectedWeekStartDate: Calendar): Boolean {
        val calendar = previousSelectedWeekStartDate.clone() as Calendar
        calendar.add(Calendar.DATE, 6)
        return ZMailCalendarUtil.getInstance().areMonthsSame(previousSelectedWeekStartDate, calendar)
    }

    /**
     * Replaces all event data and posts a full rebind, so the notify runs later on the view's
     * message queue rather than inside the caller.
     */
    fun setData(activeDatesLoadedList: ActiveDatesLoadedList) {
        activeDatesMap = activeDatesLoadedList.activeDatesMap
        calendarCompactRecyclerView.post {
            notifyDataSetChanged()
        }
    }

    fun setSelectedDate(calendar: Calendar) {
        // Cloned before the singleton's date is overwritten, because the old date is still needed
        // to clear its highlight.
        val previousSelectedDate = ZMailCalendarUtil.getInstance().currentSelectedDate.clone() as Calendar
        ZMailCalendarUtil.getInstance().setCurrentSelectedDate(calendar.clone() as Calendar)
        val currentMonthPosition = MonthDisplayHelper.getInstance().getCurrentMonthPosition(calendar.timeInMillis)
        // Precondition: the inner RecyclerView uses a LinearLayoutManager, otherwise this cast
        // throws.
        val linearLayoutManager = calendarCompactRecyclerView.calendarRecyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        // Scrolls only when the target month is not fully on screen. If no item is fully visible,
        // both positions are RecyclerView.NO_POSITION (-1), so the check still scrolls.
        if (currentMonthPosition < firstVisiblePosition || currentMonthPosition > lastVisiblePosition) {
            linearLayoutManager.scrollToPosition(currentMonthPosition)
        }

        // Posted, so the refresh runs after the scroll request instead of within this call.
        calendarCompactRecyclerView.post {
            refreshSelectedMonths(calendar, currentMonthPosition, previousSelectedDate)
        }
    }

    /**
     * Works in two passes. The first redraws the newly selected month, plus a neighbour when the
     * highlighted range may reach it. The second, if the month changed, redraws the previously
     * selected month and any affected neighbour. DAY and MONTH highlight a single date, so they
     * never need a neighbour. Example in WEEK view: moving from 15 March to 27 April refreshes
     * April and May, then March alone.
     */
    private fun refreshSelectedMonths(calendar: Calendar, currentMonthPosition: Int, previousSelectedDate: Calendar) {
        run {
            // Dates near a month's edge may also be shown in the neighbouring month, so refresh both
            if (calendar.get(Calendar.DATE) > 24 && (
                    currentViewType != CalendarView.ViewType.DAY &&
                        currentViewType != CalendarView.ViewType.MONTH
                    )
            ) {
                notifyItemRangeChanged(currentMonthPosition, 2, SELECTION_CHANGE_PAYLOAD)
            } else if (calendar.get(Calendar.DATE) < 7 && (
                    currentViewType != CalendarView.ViewType.DAY &&
                        currentViewType != CalendarView.ViewType.MONTH
                    )
            ) {
                // Starts one position earlier, so the previous month and this one are both
                // redrawn.
                notifyItemRangeChanged(currentMonthPosition - 1, 2, SELECTION_CHANGE_PAYLOAD)
            } else if (!isPreviousSelectedWeekContainsDateOfTwoMonth(previousSelectedDate)) {
                notifyItemRangeChanged(currentMonthPosition, 2, SELECTION_CHANGE_PAYLOAD)
            } else {
                notifyItemChanged(currentMonthPosition, SELECTION_CHANGE_PAYLOAD)
            }

            if (currentSelectedPosition != currentMonthPosition && currentSelectedPosition != -1) {
                // Clears the old highlight. The neighbour range is skipped when that neighbour is
                // the new month, which the first pass already redrew.
                if (previousSelectedDate.get(Calendar.DATE) > 24 &&
                    currentSelectedPosition + 1 != currentMonthPosition && (
                        currentViewType != CalendarView.ViewType.DAY &&
                            currentViewType != CalendarView.ViewType.MONTH
                        )
                ) {
                    notifyItemRangeChanged(
                        currentSelectedPosition,
                        2,
                        SELECTION_CHANGE_PAYLOAD,
                    )
                } else if (previousSelectedDate.get(Calendar.DATE) < 7 &&
                    currentSelectedPosition - 1 != currentMonthPosition && (
                        currentViewType != CalendarView.ViewType.DAY &&
                            currentViewType != CalendarView.ViewType.MONTH
                        )
                ) {
                    notifyItemRangeChanged(
                        currentSelectedPosition - 1,
                        2,
                        SELECTION_CHANGE_PAYLOAD,
                    )
                } else {
                    notifyItemChanged(currentSelectedPosition, SELECTION_CHANGE_PAYLOAD)
                }
            }
            // Recorded after both passes, so the next call knows which month still shows this
            // highlight.
            currentSelectedPosition = currentMonthPosition
        }
    }
}
