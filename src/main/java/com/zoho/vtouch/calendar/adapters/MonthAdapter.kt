package com.zoho.vtouch.calendar.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.zoho.vtouch.calendar.R
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.helper.MonthDisplayHelper
import com.zoho.vtouch.calendar.helper.WeekDisplayHelper
import com.zoho.vtouch.calendar.listeners.EventClickListener
import com.zoho.vtouch.calendar.listeners.MonthViewEventClickListener
import com.zoho.vtouch.calendar.listeners.MonthViewEventLongClickListener
import com.zoho.vtouch.calendar.listeners.MonthViewGridClickListener
import com.zoho.vtouch.calendar.listeners.MonthViewGridLongClickListener
import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.model.HolidayEvent
import com.zoho.vtouch.calendar.model.MonthLoadedEventList
import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil
import com.zoho.vtouch.calendar.utils.getDayEndMillis
import com.zoho.vtouch.calendar.utils.getDayStartMillis
import com.zoho.vtouch.calendar.utils.getMonthEndDate
import com.zoho.vtouch.calendar.utils.getMonthStartDate
import com.zoho.vtouch.calendar.widgets.CalendarView
import com.zoho.vtouch.calendar.widgets.DayOfMonthTextView
import com.zoho.vtouch.calendar.widgets.HeightClampedLinearLayout
import com.zoho.vtouch.calendar.widgets.MonthEventLayout
import com.zoho.vtouch.calendar.widgets.MonthViewViewMoreChip
import com.zoho.vtouch.calendar.widgets.TileDrawable
import com.zoho.vtouch.calendar.widgets.TimeLineView
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.WeakHashMap
import kotlin.math.roundToInt

/**
 * The [RecyclerView.Adapter] for month view
 * @param calendarView CalendarView Instance
 * @param recyclerView RecyclerView instance on which this adapter is to be attached
 */
internal class MonthAdapter(
    val calendarView: CalendarView,
    val recyclerView: RecyclerView,
    val colorAttrs: ColorAttrs
) : RecyclerView.Adapter<MonthAdapter.WeekOfMonthViewHolder>() {
    private var eventClickListener: EventClickListener? = null
    private var monthViewGridClickListener: MonthViewGridClickListener? = null
    private var monthViewGridLongClickListener: MonthViewGridLongClickListener? = null
    private var monthViewEventClickListener: MonthViewEventClickListener? = null
    private var monthViewEventLongClickListener: MonthViewEventLongClickListener? = null
    private var onMonthDayClickListener: OnMonthDayClickListener? = null

    private var currentMonthStartDate: Long = 0L
    private var currentMonthEndDate: Long = 0L
    private var height: Int = 0
    private var weekRowHeight = 20
    private var maxEventsPerGrid = 2
    private var eventChipHeight: Int = 0
    private var eventChipWidth: Int = 0

    private var weekNumberVsEventList = mapOf<Int, List<Event>>()
    private val weekNumberVsCollapsedEventModelList = LinkedHashMap<Int, List<EventLayoutModel>>()
    private val weekNumberLoadedHash = LinkedHashSet<Int>()
    private val inflationTokens = WeakHashMap<MonthEventLayout, Any>()
    private val mWeekDisplayHelper = WeekDisplayHelper.getInstance()
    private var skipDefaultSortWithTime: Boolean = false

    private var currentMonthDateColor: Int = colorAttrs.dateTextColor

    private var otherMonthDateColor: Int = colorAttrs.nonWorkingDayTextColor

    private var viewMoreColor: Int = colorAttrs.viewMoreColor

    private var dateViewBackgroundColor: Int = colorAttrs.dateViewBackgroundColor

    private var selectionCircleTextColor: Int = colorAttrs.calendarCompactColours.selectionCircleTextColor

    private val dp2 = recyclerView.context.resources.getDimension(R.dimen.two_dp).roundToInt()

    init {
        // Called on the class, so these highlight colours are shared by every DayOfMonthTextView.
        DayOfMonthTextView.setHighlightColors(colorAttrs.calendarCompactColours.selectionColor,
                selectionCircleTextColor)
        calendarView.post { dispatchCalculateRowHeight() }
    }

    /**
     * Posted from init so that the root layout has been measured. The day strip height is
     * subtracted before the height is split into rows.
     */
    private fun dispatchCalculateRowHeight() {
        height = calendarView.findViewById<View>(R.id.main_layout_root).height -
                calendarView.context.resources.getDimension(R.dimen.day_strip_height)
                        .roundToInt()
        calculateRowHeightAndMaxEvents(height)
    }

    private fun bindAllDayTextWithValues(allDayTextView: TextView, startCount: Long, event: Event?, leftNum: Int, rightNum: Int, rowNum: Int) {
        // The event and cell tags are read back by the click handlers; a null event marks a
        // view-more chip.
        allDayTextView.setTag(R.id.event, event)
        allDayTextView.setTag(R.id.startCell, leftNum)
        allDayTextView.setTag(R.id.endCell, rightNum)
        allDayTextView.setTag(R.id.rowNum, rowNum)
        calendarView.setBlendedEventTextColor(allDayTextView, event)

        val background = allDayTextView.background
        val backGroundDrawable = background as? GradientDrawable
        if (event != null) {
            val calendar = CalendarProvider.newCalendarInstance
            calendar.timeInMillis = event.startTime
            // A start-time prefix is added only for a timed event at least 24 h long that starts
            // after the week start. All-day events and events carried over from an earlier week
            // show just the title.
            val startTime = if (event.endTime - event.startTime >= ONE_DAY_IN_MILLIS &&
                    !event.isSetAllDay && event.startTime > startCount
            ) {
                TimeLineView.format.format(Date(event.startTime))
            } else {
                ""
            }
            allDayTextView.setText(
                if (startTime.isEmpty()) getStyleSpannedDisplayTitle(event.displayTitle
                        ?: SpannableStringBuilder(), event.separator) else
                    getStyleSpannedDisplayTitle(SpannableStringBuilder("$startTime ${event.displayTitle}"), event.separator),
                TextView.BufferType.SPANNABLE)
            // Holiday colours are applied as given, without the blending used for other events.
            if (event is HolidayEvent) {
                backGroundDrawable?.setColor(Color.parseColor((event as HolidayEvent).colorCode))
            } else {
                setBackgroundTileOrColorForAllDay(allDayTextView, event, true)
            }
        } else {
            backGroundDrawable?.setColor(viewMoreColor)
        }
    }

    private fun bindDate(dateTextView: DayOfMonthTextView, calendar: Calendar): Boolean {
        val dayNumber = calendar.get(Calendar.DATE)
        val isInCurrentMonth = currentMonthStartDate <= calendar.timeInMillis && calendar.timeInMillis <= currentMonthEndDate
        dateTextView.setTextColor(if (isInCurrentMonth) currentMonthDateColor else otherMonthDateColor)

        val today = DateUtils.isToday(calendar.timeInMillis)
        // The first of a month shows a short English month name with the day, e.g. "Mar 1". The
        // true result tells bindWeekDates that a month starts in this row.
        return if (dayNumber == 1) {
            dateTextView.setHighlight(today, true)
            val firstDateFormat = String.format(Locale.getDefault(), "%s %d",
                    calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH), 1)
            dateTextView.text = firstDateFormat
            true
        } else {
            dateTextView.setHighlight(today, false)
            val numberFormat = String.format(Locale.getDefault(), "%d", dayNumber)
            dateTextView.text = numberFormat
            false
        }
    }

    private fun bindWeekDates(weekOfMonthViewHolder: WeekOfMonthViewHolder, calendar: Calendar) {
        var isFirstDayOfMonth = bindDate(weekOfMonthViewHolder.day1, calendar)
        // Steps one calendar day at a time and mutates the caller's calendar.
        calendar.add(Calendar.DATE, 1)
        isFirstDayOfMonth = bindDate(weekOfMonthViewHolder.day2, calendar) || isFirstDayOfMonth
        calendar.add(Calendar.DATE, 1)
        isFirstDayOfMonth = bindDate(weekOfMonthViewHolder.day3, calendar) || isFirstDayOfMonth
        calendar.add(Calendar.DATE, 1)
        isFirstDayOfMonth = bindDate(weekOfMonthViewHolder.day4, calendar) || isFirstDayOfMonth
        calendar.add(Calendar.DATE, 1)
        isFirstDayOfMonth = bindDate(weekOfMonthViewHolder.day5, calendar) || isFirstDayOfMonth
        calendar.add(Calendar.DATE, 1)
        isFirstDayOfMonth = bindDate(weekOfMonthViewHolder.day6, calendar) || isFirstDayOfMonth
        calendar.add(Calendar.DATE, 1)
        isFirstDayOfMonth = bindDate(weekOfMonthViewHolder.day7, calendar) || isFirstDayOfMonth
        // After the loop the calendar is on the seventh day. One month back and day 1 gives the
        // first of the month before that day's month. For a week ending Saturday 4 April, the tag
        // is the position of 1 March.
        if (isFirstDayOfMonth) {
            calendar.add(Calendar.MONTH, -1)
            calendar.set(Calendar.DATE, 1)
            val positionForFirstDate = MonthDisplayHelper.getInstance().getPosition(calendar.timeInMillis)
            weekOfMonthViewHolder.itemView.tag = positionForFirstDate
        }
    }

    private fun bindWeekDatesColor(weekOfMonthViewHolder: WeekOfMonthViewHolder, startCount: Long) {
        val day = CalendarProvider.newCalendarInstance
        day.timeInMillis = startCount
        // Day starts by calendar days, so a daylight-saving change inside the week shifts no date.
        val dayStarts = LongArray(7) { if (it > 0) day.add(Calendar.DATE, 1); day.timeInMillis }
        val currentDateInMillis = CalendarProvider.newCalendarInstance.getDayStartMillis()

        // currentDateInMillis is a day start, so the upper bound is the start of the seventh day.
        // Only a week containing today takes the path that gives today the selection text colour.
        if (dayStarts[0] <= currentDateInMillis && currentDateInMillis <= dayStarts[6]) {

            setCurrentMonthTextColor(weekOfMonthViewHolder.day1, dayStarts[0])

            setCurrentMonthTextColor(weekOfMonthViewHolder.day2, dayStarts[1])

            setCurrentMonthTextColor(weekOfMonthViewHolder.day3, dayStarts[2])

            setCurrentMonthTextColor(weekOfMonthViewHolder.day4, dayStarts[3])

            setCurrentMonthTextColor(weekOfMonthViewHolder.day5, dayStarts[4])

            setCurrentMonthTextColor(weekOfMonthViewHolder.day6, dayStarts[5])

            setCurrentMonthTextColor(weekOfMonthViewHolder.day7, dayStarts[6])
        } else {
            setMonthTextColor(weekOfMonthViewHolder.day1, dayStarts[0])
            setMonthTextColor(weekOfMonthViewHolder.day2, dayStarts[1])
            setMonthTextColor(weekOfMonthViewHolder.day3, dayStarts[2])
            setMonthTextColor(weekOfMonthViewHolder.day4, dayStarts[3])
            setMonthTextColor(weekOfMonthViewHolder.day5, dayStarts[4])
            setMonthTextColor(weekOfMonthViewHolder.day6, dayStarts[5])
            setMonthTextColor(weekOfMonthViewHolder.day7, dayStarts[6])
        }
    }

    private fun setMonthTextColor(textView: TextView, startDateInMillisCopy: Long) {
        val isInCurrentMonth = startDateInMillisCopy <= currentMonthEndDate && currentMonthStartDate <= startDateInMillisCopy
        textView.setTextColor(if (isInCurrentMonth) currentMonthDateColor else otherMonthDateColor)
    }

    /**
     * To bind the events to [MonthEventLayout]
     * @param weekEventGroup IN: [MonthEventLayout]
     * @param startCount IN: Long - The first day of the week from which event visualisation is needed
     * @param endCount IN: Long - The last day of the week from which event visualisation is needed
     * @param eventLayoutModels IN: List<EventLayoutModel>? - The event model list from which visualisation has to be carried out
     * */
    private fun bindWeekEvents(weekEventGroup: MonthEventLayout, startCount: Long, endCount: Long, eventLayoutModels: List<EventLayoutModel>?) {
        weekEventGroup.removeAllViews()
        val bindToken = Any()
        inflationTokens[weekEventGroup] = bindToken
        if (eventLayoutModels.isNullOrEmpty()) return

        // Tiles are added from callbacks on the main thread after this method has returned.
        val asyncView = AsyncLayoutInflater(weekEventGroup.context)
        eventLayoutModels.forEach {
            if (it.events.size == 1) {
                val eventOfMonthView = R.layout.item_event_of_month
                asyncView.inflate(eventOfMonthView, weekEventGroup) { eventTileView, resid, parent ->
                    if (inflationTokens[weekEventGroup] === bindToken)
                        onEventTileInflated(weekEventGroup, this, startCount, it, eventTileView, resid, parent)
                }
            } else if (it.events.size > 0) {
                val left = it.left
                val right = it.right
                val monthGridPosition = it.rowNum

                val calendar = CalendarProvider.newCalendarInstance
                calendar.timeInMillis = startCount
                // The chip's calendar is the week start plus left days. Clicking the chip passes
                // that day to the month-day listener.
                calendar.add(Calendar.DAY_OF_WEEK, left)
                val viewMoreView = R.layout.month_view_view_more_chip
                asyncView.inflate(viewMoreView, weekEventGroup) { viewMoreTile, _, _ ->
                    if (inflationTokens[weekEventGroup] !== bindToken) return@inflate
                    viewMoreTile.setTag(R.id.calendar, calendar)
                    val layoutParams: MonthEventLayout.LayoutParams
                    // A width of 0 means no sample tile has been measured yet, so the chip wraps
                    // its content.
                    if (eventChipWidth > 0) {
                        layoutParams = MonthEventLayout.LayoutParams(eventChipWidth, eventChipHeight)
                        layoutParams.marginTop = dp2
                    } else {
                        layoutParams = MonthEventLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.marginTop = dp2
                    }
                    setUpViewMoreChip(viewMoreTile, left, right, monthGridPosition)
                    viewMoreTile.setOnClickListener { clickedView -> onMonthDayClick(clickedView) }
                    viewMoreTile.setTag(R.id.isViewMore, true)
                    (viewMoreTile as MonthViewViewMoreChip).paint.color = colorAttrs.monthViewViewMoreDotColor
                    weekEventGroup.addView(viewMoreTile, layoutParams)
                }
            }
        }
    }

    /**
     * To dispatch event tile binding
     * @param weekEventGroup IN: [MonthEventLayout]
     * @param startCount IN: Long - The first day of the week from which event visualisation is needed
     * @param tileEvent IN: EventLayoutModel - The event model list from which visualisation has to be carried out
     * @param eventTileView IN: View - The view to bind
     * */
    private fun dispatchBindWeekEventTile(weekEventGroup: MonthEventLayout, startCount: Long,
                                          tileEvent: EventLayoutModel, eventTileView: View) {
        val textView = eventTileView as TextView
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, weekEventGroup.context.resources.getDimension(R.dimen.eventTextSize))
        val layoutParams = MonthEventLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.marginTop = dp2
        bindAllDayTextWithValues(textView, startCount, tileEvent.events[0], tileEvent.left, tileEvent.right, tileEvent.rowNum)
        eventTileView.setTag(R.id.isViewMore, false)
        if (monthViewEventClickListener != null) {
            eventTileView.setOnClickListener { onEventClick(it) }
        } else {
            // Without an event click listener the tile is made non-clickable.
            textView.isClickable = false
        }
        if (monthViewEventLongClickListener != null) {
            eventTileView.setOnLongClickListener { onEventLongClick(it) }
        }
        weekEventGroup.addView(eventTileView, layoutParams)
    }

    /**
     * To bind the events to [MonthEventLayout] when the data is set
     * @param weekEventGroup IN: [MonthEventLayout] - The view on week for adding events
     * @param startCount IN: Long - The first day of the week from which event visualisation is needed
     * @param endCount IN: Long - The last day of the week from which event visualisation is needed
     * @param eventLayoutModels IN: List<EventLayoutModel>? - The event model list from which visualisation has to be carried out
     * */
    private fun bindWeekEventsForUpdate(weekEventGroup: MonthEventLayout, startCount: Long, endCount: Long, eventLayoutModels: List<EventLayoutModel>?) {
        var left: Int
        var right: Int
        weekEventGroup.removeAllViews()
        inflationTokens.remove(weekEventGroup)
        if (eventLayoutModels.isNullOrEmpty()) return
        // Synchronous counterpart of bindWeekEvents, used for payload rebinds, so the tiles are in
        // place when the bind returns.
        val inflater = LayoutInflater.from(weekEventGroup.context)
        eventLayoutModels.forEach {
            if (it.events.size == 1) {
                val allDayEventTile = inflater.inflate(R.layout.item_event_of_month, weekEventGroup, false)
                val textView = allDayEventTile as TextView
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, weekEventGroup.context.resources.getDimension(R.dimen.eventTextSize))
                val layoutParams = MonthEventLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.marginTop = dp2
                bindAllDayTextWithValues(textView, startCount, it.events[0], it.left, it.right, it.rowNum)
                allDayEventTile.setTag(R.id.isViewMore, false)
                if (monthViewEventClickListener != null) {
                    allDayEventTile.setOnClickListener { clickedView -> onEventClick(clickedView) }
                } else {
                    textView.isClickable = false
                }
                if (monthViewEventLongClickListener != null) {
                    allDayEventTile.setOnLongClickListener { clickedView -> onEventLongClick(clickedView) }
                }
                weekEventGroup.addView(allDayEventTile, layoutParams)
            } else if (it.events.size > 0) {
                left = it.left
                right = it.right
                val monthGridPosition = it.rowNum

                val calendar = CalendarProvider.newCalendarInstance
                calendar.timeInMillis = startCount
                calendar.add(Calendar.DAY_OF_WEEK, left)
                val viewMoreTile = inflater.inflate(R.layout.month_view_view_more_chip, weekEventGroup, false)
                viewMoreTile.setTag(R.id.calendar, calendar)
                val layoutParams: MonthEventLayout.LayoutParams
                if (eventChipWidth > 0) {
                    layoutParams = MonthEventLayout.LayoutParams(eventChipWidth, eventChipHeight)
                    layoutParams.marginTop = dp2
                } else {
                    layoutParams = MonthEventLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.marginTop = dp2
                }
                setUpViewMoreChip(viewMoreTile, left, right, monthGridPosition)
                viewMoreTile.setOnClickListener { clickedView -> onMonthDayClick(clickedView) }
                viewMoreTile.setTag(R.id.isViewMore, true)
                (viewMoreTile as MonthViewViewMoreChip).paint.color = colorAttrs.monthViewViewMoreDotColor
                weekEventGroup.addView(viewMoreTile, layoutParams)
            }
        }
    }

    /**
     * To calculate the number of event tiles that can be visualised within weekRowHeight
     * @param context IN: Context
     * @return Int the number of event tiles
     */
    private fun calculateNoOfEventTiles(context: Context): Int {
        val itemEventOfMonthView = LayoutInflater.from(recyclerView.context).inflate(R.layout.item_event_of_month, null, false)
        val eventTextView = itemEventOfMonthView as TextView
        var allDayEventString: CharSequence = recyclerView.context.getString(R.string.all_day)
        allDayEventString = getStyleSpannedDisplayTitle(SpannableStringBuilder(allDayEventString), '.')
        eventTextView.setText(allDayEventString, TextView.BufferType.SPANNABLE)
        eventTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.eventTextSize))

        // -2 is the value of WRAP_CONTENT. Measuring a sample "all day" tile also records
        // eventChipHeight and eventChipWidth, which size the view-more chips later.
        itemEventOfMonthView.measure(-2, -2)
        eventChipHeight = eventTextView.measuredHeight
        eventChipWidth = eventTextView.measuredWidth
        val dateHeight = context.resources.getDimension(R.dimen.month_date_text_size).roundToInt() +
                context.resources.getDimension(R.dimen.eight_dp).roundToInt()
        val topMargin = dateHeight + context.resources.getDimension(R.dimen.all_day_3Day_event_tile_top_margin).roundToInt()
        // Integer division floors to whole tiles. For example, a 120 px row with a 40 px top
        // margin and 18 px tiles with 4 px spacing gives 80 / 22 = 3.
        return (weekRowHeight - topMargin) / (eventChipHeight + context.resources.getDimension(R.dimen.two_dp).roundToInt())
    }

    /**
     * To calculate the rowHeight and max events given the totalHeight
     * @param totalHeight IN: Int The height that has to be distributed among 6 weeks and each weekGrid can have how many
     */
    private fun calculateRowHeightAndMaxEvents(totalHeight: Int) {
        // The usable height is split evenly over six week rows. A zero result falls back to 20 px,
        // so the tile count is still worked out from a positive height.
        weekRowHeight = totalHeight / 6
        if (weekRowHeight == 0) {
            weekRowHeight = 20
        }
        val context = recyclerView.context
        maxEventsPerGrid = calculateNoOfEventTiles(context)
        // maxEventsPerGrid decides which events collapse, so data already received is laid out
        // again and every row is rebound.
        if (weekNumberVsEventList.isNotEmpty()) {
            readyDataForViewHolder(weekNumberVsEventList)
            notifyDataSetChanged()
        }
    }

    /**
     * To invalidate and reset all the events and redraw the view
     */
    private fun dispatchInvalidateData() {
        notifyDataSetChanged()
    }

    /**
     * To logically set new data and refresh the updated data to the already set data
     * @param loadedList IN: List<Int> The changed weekPositions of the data
     */
    private fun dispatchSetData(loadedList: List<Int>) {
        loadedList.forEach { notifyItemChanged(it, EVENTS_CHANGE_PAYLOAD) }
    }

    /**
     * when estone clicked Intercept the click and trigger the user specified listener is being used
     * @param it  view instance
     */
    private fun onEventClick(it: View) {
        if (monthViewEventClickListener != null) {
            val event = it.getTag(R.id.event) as Event
            monthViewEventClickListener?.onEventClick(it, event)
        }
    }

    /**
     * When estone long clicked Intercept the click and trigger the user specified listener is being used
     * @param it  view instance
     */
    private fun onEventLongClick(it: View): Boolean {
        if (monthViewEventLongClickListener != null) {
            val event = it.getTag(R.id.event) as Event
            monthViewEventLongClickListener?.onEventLongClick(it, event)
        }
        // Always consumes the long press, even without a listener.
        return true
    }

    /**
     * To trigger when any part of the month view is clicked
     * @param it IN: View the view that was clicked and gets information about clicked date from it
     */
    private fun onMonthDayClick(it: View) {
        val calendar = it.getTag(R.id.calendar) as Calendar? ?: return
        onMonthDayClickListener?.onMonthDayClick(calendar)
    }

    /**
     * To trigger when any half of the month view is clicked
     * @param view IN: View the view that was clicked and gets information about clicked date from it
     */
    private fun onWeekDayClick(view: View) {
        val layoutManager = recyclerView.layoutManager ?: return
        // The day cell's parent must be the row's item view, because that view's adapter position
        // picks the week. The cell's tag, 0..6, is then added as days.
        val position = layoutManager.getPosition(view.parent as View)
        val calendar = mWeekDisplayHelper.getWeekStartAt(position)
        val day = view.getTag(R.id.weekPosition) as Int
        calendar.add(Calendar.DATE, day)
        // The month-day listener runs only when the left side is null, which includes the case
        // where no grid listener is set.
        monthViewGridClickListener?.onGridClick(calendar)
            ?: onMonthDayClickListener?.onMonthDayClick(calendar)
    }

    /***
     * To trigger when any part of the month view is long clicked
     * @param view IN: View the view that was long clicked and gets information about long clicked date from it
     */
    private fun onWeekDayLongClick(view: View): Boolean {

        // Returning false without a listener leaves the long press unconsumed.
        monthViewGridLongClickListener ?: return false
        val layoutManager = recyclerView.layoutManager ?: return false
        val position = layoutManager.getPosition(view.parent as View)
        val calendar = mWeekDisplayHelper.getWeekStartAt(position)
        val day = view.getTag(R.id.weekPosition) as Int
        calendar.add(Calendar.DATE, day)
        monthViewGridLongClickListener?.onGridLongClick(calendar)
        return true
    }

    /**
     * To ready the data by creating a [EventLayoutModel] that provides the positions, rowNum and [Event] instance
     * @param newWeekNumberVsEventList Map<WeekNumber,List<Event>> - The map that contains WeekNumber and corresponding events
     */
    private fun readyDataForViewHolder(newWeekNumberVsEventList: Map<Int, List<Event>>) {
        for (dataSet in newWeekNumberVsEventList) {
            val startWeekCount = mWeekDisplayHelper.getWeekStartAt(dataSet.key).timeInMillis
            val endWeekCount = startWeekCount + 7 * ONE_DAY_IN_MILLIS - 2

            val currentWeekSet = dataSet.value
            val noOfEvents = currentWeekSet.size
            // One row per event is always enough, because each event opens at most one new row.
            // Each cell holds the event that occupies that day in that row.
            val table = Array(noOfEvents) { arrayOfNulls<Event>(7) } // pattern = [[Event] * 7 ]  * noOfEvents
            val eventLayout = arrayListOf<EventLayoutModel>()
            val zMailCalendarUtil = ZMailCalendarUtil.getInstance()
            for (currentEvent in currentWeekSet) {
                val left: Int
                val right: Int
                // Columns are day offsets 0..6 from the week start. An event starting at or before
                // the week start is clipped to column 0. Otherwise its start day is rounded to
                // whole days, so an event starting Wednesday 15:00, in a week starting Sunday
                // 00:00, gets left = 3, also when a daylight-saving change makes a day 23 or 25 h.
                if (currentEvent.startTime <= startWeekCount) {
                    left = 0
                } else {
                    val startDay = zMailCalendarUtil.getDayStartTime(currentEvent.startTime)
                    left = ((startDay - startWeekCount).toDouble() / ONE_DAY_IN_MILLIS).roundToInt()
                }

                // endWeekCount is 2 ms before the next week starts, so an event ending at or after
                // it reaches column 6. Otherwise the end's day is counted the same way: ending
                // Tuesday 10:00 gives 2. An event ending exactly at Tuesday 00:00 also gives 2.
                if (currentEvent.endTime >= endWeekCount) {
                    right = 6
                } else {
                    val endDay = zMailCalendarUtil.getDayStartTime(currentEvent.endTime)
                    right = ((endDay - startWeekCount).toDouble() / ONE_DAY_IN_MILLIS).roundToInt()
                }

                // First-fit: the event goes into the lowest row whose cells left..right are all
                // empty. Since there are as many rows as events, rowNum stays -1 only when left >
                // right.
                var rowNum = -1
                for (row in 0..noOfEvents - 1) {
                    val positionBlockedInRow = left > right || (left..right).any { table[row][it] != null }
                    if (positionBlockedInRow) continue
                    for (column in left..right) {
                        table[row][column] = currentEvent
                    }
                    // to find where it is placed
                    rowNum = row
                    break
                }
                val eventModel = EventLayoutModel().apply {
                    this.left = left
                    this.right = right
                    this.rowNum = rowNum
                    events.add(currentEvent)
                }
                eventLayout.add(eventModel)
            }

            // creating collapsed events for view more chip
            val eventsToBeCollapsedLayoutModel = arrayListOf<EventLayoutModel>()
            for (column in 0..6) {
                val eventLayoutModel = EventLayoutModel().apply {
                    this.left = column
                    this.right = column
                    this.rowNum = maxEventsPerGrid - 1
                }
                eventsToBeCollapsedLayoutModel.add(eventLayoutModel)
            }

            // Finding the events that has to be collapsed in to view more chip
            val eventLayoutNumberList = arrayListOf<EventLayoutModel>() // The elements that are below rowNum = maxEventsPerGrid - 1 and keep their own row
            // Events above the last visible row keep their own tile. Every other event is added to
            // the chip of each column it spans, so an event spanning columns 2..4 appears in three
            // chips.
            for (currentEvent in eventLayout) {
                if (currentEvent.rowNum < maxEventsPerGrid - 1) {
                    eventLayoutNumberList.add(currentEvent)
                    continue
                }
                val replacingMonthGridModel = eventsToBeCollapsedLayoutModel
                for (i in currentEvent.left..currentEvent.right) {
                    replacingMonthGridModel[i].events.add(currentEvent.events[0])
                }
            }

            // finding the events that has to be separated after collapsing
            // Check for same tiled events that are on consecutive position and merge them as one
            val gridListTobeMerged = arrayListOf<EventLayoutModel>()
            // A column chip holding exactly one event is turned into a plain tile of that event
            // and then emptied. Chips with two or more events stay as view-more chips. A
            // single-event tile in the next column joins the previous one, by extending its right edge, when event
            // id, start and end all match. So one event that is alone in columns 2, 3 and 4
            // becomes one tile with left 2 and right 4.
            for (row in 0..eventsToBeCollapsedLayoutModel.size - 1) {
                val currentEvent = eventsToBeCollapsedLayoutModel[row]
                val size = currentEvent.events.size
                if (size == 1) {
                    val isSameEvent = gridListTobeMerged.isNotEmpty() &&
                            gridListTobeMerged[gridListTobeMerged.lastIndex].right == currentEvent.left - 1 &&
                            gridListTobeMerged[gridListTobeMerged.lastIndex].events[0].eventId == currentEvent.events[0].eventId &&
                            gridListTobeMerged[gridListTobeMerged.lastIndex].events[0].startTime == currentEvent.events[0].startTime &&
                            gridListTobeMerged[gridListTobeMerged.lastIndex].events[0].endTime == currentEvent.events[0].endTime
                    if (gridListTobeMerged.isNotEmpty() && gridListTobeMerged[gridListTobeMerged.lastIndex].events.isNotEmpty() && isSameEvent) {
                        gridListTobeMerged[gridListTobeMerged.lastIndex].right = currentEvent.right
                    } else {
                        val separateEvent = EventLayoutModel().apply {
                            this.left = currentEvent.left
                            this.right = currentEvent.right
                            this.rowNum = currentEvent.rowNum
                            events.add(currentEvent.events[0])
                        }
                        gridListTobeMerged.add(separateEvent)
                    }
                    // The emptied chip stays in the list; binding skips it because it has no
                    // events.
                    currentEvent.events = arrayListOf()
                }
            }

            // Order in the stored list: kept tiles, then the seven column chips, then the merged
            // tiles. Binding adds views in this order.
            val finalEventList = arrayListOf<EventLayoutModel>()
            finalEventList.addAll(eventLayoutNumberList)
            finalEventList.addAll(eventsToBeCollapsedLayoutModel)
            finalEventList.addAll(gridListTobeMerged)
            weekNumberVsCollapsedEventModelList[dataSet.key] = finalEventList
        }
    }

    /**
     * To set a background color or tile to the AnyDayEventTile based on the available Data [Event] or [HolidayEvent]
     * @param allDayTextView IN: View - Which view the background has to apply
     * @param allDayEvent IN: Event - The event from which the color/tile can be extracted
     * @param useRoundedCorners IN: Boolean - to have a rounded corner or not to the background
     */
    private fun setBackgroundTileOrColorForAllDay(allDayTextView: View, allDayEvent: Event, useRoundedCorners: Boolean): Boolean {
        var showEventIndicator = false
        if (allDayEvent.backgroundTile == null) {
            // allDayEventTransparency is on a 0..255 scale. As a ratio it moves the event colour
            // toward the grid background: 51 gives 0.2, i.e. 80% event colour and 20% grid colour.
            val alpha: Float = BaseAdapter.allDayEventTransparency / 255f
            val color = if (!TextUtils.isEmpty(allDayEvent.colorCode)) Color.parseColor(allDayEvent.colorCode) else dateViewBackgroundColor
            val blendColor = ColorUtils.blendARGB(color, calendarView.gridBackgroundColor, alpha)
            val backGroundDrawable = allDayTextView.background as GradientDrawable
            backGroundDrawable.setColor(blendColor)
            showEventIndicator = true
        } else {
            val radius: Float = allDayTextView.resources.getDimension(R.dimen.eventBGRadius)
            val padding = allDayTextView.context.resources.getDimension(R.dimen.one_dp).roundToInt()
            // A tile replaces the background drawable instead of tinting it.
            val eventBGDrawable = TileDrawable(allDayEvent.backgroundTile, Shader.TileMode.REPEAT, radius,
                    if (useRoundedCorners) padding else 0, padding)
            allDayTextView.background = eventBGDrawable
            showEventIndicator = BaseAdapter.showIndicatorForEventWhenBackground
        }
        return showEventIndicator
    }

    private fun setCurrentMonthTextColor(dateTextView: DayOfMonthTextView, startDateInMillisCopy: Long) {
        if (DateUtils.isToday(startDateInMillisCopy)) {
            dateTextView.setTextColor(selectionCircleTextColor)
        } else {
            val isInCurrentMonth = currentMonthStartDate <= startDateInMillisCopy && startDateInMillisCopy <= currentMonthEndDate
            dateTextView.setTextColor(if (isInCurrentMonth) currentMonthDateColor else otherMonthDateColor)
        }
    }

    /**
     * To set up the view more chip with its cell positions and color
     */
    private fun setUpViewMoreChip(viewMoreTile: View, leftNum: Int, rightNum: Int, rowNum: Int) {
        viewMoreTile.setTag(R.id.event, null)
        viewMoreTile.setTag(R.id.startCell, leftNum)
        viewMoreTile.setTag(R.id.endCell, rightNum)
        viewMoreTile.setTag(R.id.rowNum, rowNum)
        val backGroundDrawable = viewMoreTile.background as? GradientDrawable
        backGroundDrawable?.setColor(viewMoreColor)
    }

    /**
     * Sort all-day events by time
     *
     * @param eventsList List of events.
     */
    private fun sortEventsWithTime(eventsList: MutableList<Event>) {
        // With the flag set, the caller's order is kept.
        if (skipDefaultSortWithTime) {
            return
        }
        eventsList.sortWith { event1: Event, event2: Event ->
            compareEventsByTime(event1, event2)
        }
    }

    /**
     * Compares the event1 and event2 and give which event has to be laid first
     *
     * @param event1 The first event.
     * @param event2 The second event.
     * @return the [-1,0,1]
     */
    private fun compareEventsByTime(event1: Event, event2: Event): Int {
        // Events with equal starts are ordered by end time, earliest end first.
        val config = event1.startTime.compareTo(event2.startTime)
        return if (config == 0) {
            event1.endTime.compareTo(event2.endTime)
        } else config
    }

    /**
     * To get the events that are set for a give date
     * @param date IN: Calendar
     * @return List<Event>
     */
    fun getEvents(date: Calendar): List<Event> {
        val dateInMillis = date.timeInMillis
        val weekPosition = mWeekDisplayHelper.getPosition(dateInMillis)
        val events: List<Event>? = weekNumberVsEventList[weekPosition]
        val allDayEvents: MutableList<Event> = mutableListOf()
        val dateStartInMillis = date.getDayStartMillis()
        val dateEndInMillis = date.getDayEndMillis()
        if (events != null) {
            // An event is included when it overlaps the date at all; one ending at the day start
            // does not. Only events stored under the date's week are searched.
            for (event in events) {
                if (event.startTime <= dateEndInMillis && event.endTime > dateStartInMillis) {
                    allDayEvents.add(event)
                }
            }
        }
        return allDayEvents
    }

    override fun getItemCount(): Int {
        return mWeekDisplayHelper.weeksCount
    }

    /**
     * Invalidate the data in the view, this will lead to reloading whole data
     */
    fun invalidateData() {
        weekNumberVsEventList = mapOf()
        weekNumberVsCollapsedEventModelList.clear()
        weekNumberLoadedHash.clear()
        // The maps are cleared at once, while notifyDataSetChanged is posted to the main looper.
        Handler(Looper.getMainLooper()).post { dispatchInvalidateData() }
    }

    /**
     * Only the cached colours change; rows on screen show them after they are rebound.
     */
    fun refreshColors() {
        currentMonthDateColor = colorAttrs.dateTextColor
        otherMonthDateColor = colorAttrs.nonWorkingDayTextColor
        viewMoreColor = colorAttrs.viewMoreColor
        dateViewBackgroundColor = colorAttrs.dateViewBackgroundColor
        selectionCircleTextColor = colorAttrs.calendarCompactColours.selectionCircleTextColor
    }

    /**
     * To remove monthGridClickListener that has already been set
     */
    fun removeMonthGridClickListener() {
        this.monthViewGridClickListener = null
    }

    /**
     * To remove monthGridLongClickListener that has already been set
     */
    fun removeMonthGridLongClickListener() {
        this.monthViewGridLongClickListener = null
    }

    /**
     * To remove monthViewEventClickListener that has already been set
     */
    fun removeMonthViewEventClickListener() {
        this.monthViewEventClickListener = null
    }

    /**
     * To remove monthViewEventLongClickListener that has already been set
     */
    fun removeMonthViewEventLongClickListener() {
        this.monthViewEventLongClickListener = null
    }

    fun setCurrentMonth(month: Int, year: Int) {
        val temp = CalendarProvider.newCalendarInstance
        temp[Calendar.YEAR] = year
        temp[Calendar.MONTH] = month
        currentMonthStartDate = temp.getMonthStartDate().getDayStartMillis()
        currentMonthEndDate = temp.getMonthEndDate().timeInMillis
        // Refreshes date colours with the colour-only payload, from 6 rows before the row holding
        // the month start through 11 rows after it.
        notifyItemRangeChanged(mWeekDisplayHelper.getPosition(currentMonthStartDate) - 6, 18, CURRENT_MONTH_CHANGE_PAYLOAD)
    }

    fun setData(loadedEventList: MonthLoadedEventList) {
        val monthEventDataNullCheck = loadedEventList.weekVsEventListMap
        // An empty map leaves the current data in place; invalidateData is the path that clears
        // it.
        if (monthEventDataNullCheck.isEmpty()) return

        // height stays 0 until the posted measurement has run. Until then only the raw map is
        // kept; calculateRowHeightAndMaxEvents lays it out once maxEventsPerGrid is known.
        if (height == 0) { //before calculation
            weekNumberVsEventList = monthEventDataNullCheck
            return
        }

        val visitedKeys = hashSetOf<Int>()
        val removedKeys = mutableListOf<Int>()

        val oldMonthData = weekNumberVsEventList

        // Weeks present before but absent now get an empty layout, so their rows drop their tiles.
        oldMonthData.keys.forEach { li ->
            if (!monthEventDataNullCheck.keys.contains(li)) {
                removedKeys.add(li)
            }
        }

        // clear the layout of weeks that no longer have events
        removedKeys.forEach { weekNumberVsCollapsedEventModelList[it] = arrayListOf() }
        readyDataForViewHolder(monthEventDataNullCheck)
        weekNumberVsEventList = monthEventDataNullCheck

        // removedKeys ends up holding every week to rebind: dropped weeks, weeks whose list
        // changed, and newly added weeks.
        oldMonthData.keys.forEach { week ->
            visitedKeys.add(week)
            if (oldMonthData[week] != monthEventDataNullCheck[week]) {
                removedKeys.add(week)
            }
        }

        monthEventDataNullCheck.keys.forEach { week ->
            if (!removedKeys.contains(week) && monthEventDataNullCheck[week] != oldMonthData[week]) {
                removedKeys.add(week)
                weekNumberLoadedHash.add(week)
            }
        }

        removedKeys.sort()
        // Rebinding is posted and uses EVENTS_CHANGE_PAYLOAD, so only the event area of those rows
        // is redrawn.
        recyclerView.post { dispatchSetData(removedKeys) }
    }

    fun setEventClickListener(eventClickListener: EventClickListener) {
        this.eventClickListener = eventClickListener
    }

    fun setLoadedData(startTimeInMillis: Long, endTimeInMillis: Long) {
        val startWeekPosition = WeekDisplayHelper.getInstance().getPosition(startTimeInMillis)
        val endWeekPosition = WeekDisplayHelper.getInstance().getPosition(endTimeInMillis)

        // Only ranges aligned exactly to week boundaries are recorded; any other range is ignored.
        if (startTimeInMillis != WeekDisplayHelper.getInstance().getWeekStartAt(startWeekPosition).timeInMillis
                || endTimeInMillis != WeekDisplayHelper.getInstance().getWeekEndAt(endWeekPosition).timeInMillis) return

        if (startWeekPosition <= endWeekPosition) {
            for (weekPosition in startWeekPosition..endWeekPosition) {
                weekNumberLoadedHash.add(weekPosition)
            }
        }
    }

    fun setMonthViewEventClickListener(listener: MonthViewEventClickListener?) {
        this.monthViewEventClickListener = listener
    }

    fun setMonthViewEventLongClickListener(listener: MonthViewEventLongClickListener?) {
        this.monthViewEventLongClickListener = listener
    }

    fun setMonthViewGridClickListener(listener: MonthViewGridClickListener?) {
        this.monthViewGridClickListener = listener
    }

    fun setMonthViewGridLongClickListener(listener: MonthViewGridLongClickListener?) {
        this.monthViewGridLongClickListener = listener
    }

    fun setOnMonthDayClickListener(listener: OnMonthDayClickListener?) {
        this.onMonthDayClickListener = listener
    }

    /**
     * Has an effect only when the parent is a HeightClampedLinearLayout.
     */
    fun setParentViewHeight(top: Int) {
        val parent = recyclerView.parent
        if (parent is HeightClampedLinearLayout) {
            parent.setMaxHeight(top)
        }
    }

    fun setWeekRowHeight(totalHeight: Int) {
        calculateRowHeightAndMaxEvents(totalHeight)
    }

    fun shouldSkipDefaultSort(skipDefaultSortWithTime: Boolean) {
        this.skipDefaultSortWithTime = skipDefaultSortWithTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekOfMonthViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.week_of_month2, parent, false)
        // Row height is set only here, from weekRowHeight at the time the holder is created.
        itemView.layoutParams.height = weekRowHeight
        itemView.setTag(R.id.isWorkView, "false")
        val holder = WeekOfMonthViewHolder(itemView)
        val key = R.id.weekPosition
        // Column offsets from the week start, added as days by the click handlers.
        holder.day1.setTag(key, 0)
        holder.day2.setTag(key, 1)
        holder.day3.setTag(key, 2)
        holder.day4.setTag(key, 3)
        holder.day5.setTag(key, 4)
        holder.day6.setTag(key, 5)
        holder.day7.setTag(key, 6)

        holder.day1.setOnClickListener { onWeekDayClick(it) }
        holder.day2.setOnClickListener { onWeekDayClick(it) }
        holder.day3.setOnClickListener { onWeekDayClick(it) }
        holder.day4.setOnClickListener { onWeekDayClick(it) }
        holder.day5.setOnClickListener { onWeekDayClick(it) }
        holder.day6.setOnClickListener { onWeekDayClick(it) }
        holder.day7.setOnClickListener { onWeekDayClick(it) }

        holder.day1.setOnLongClickListener { onWeekDayLongClick(it) }
        holder.day2.setOnLongClickListener { onWeekDayLongClick(it) }
        holder.day3.setOnLongClickListener { onWeekDayLongClick(it) }
        holder.day4.setOnLongClickListener { onWeekDayLongClick(it) }
        holder.day5.setOnLongClickListener { onWeekDayLongClick(it) }
        holder.day6.setOnLongClickListener { onWeekDayLongClick(it) }
        holder.day7.setOnLongClickListener { onWeekDayLongClick(it) }
        return holder
    }

    override fun onBindViewHolder(holder: WeekOfMonthViewHolder, position: Int) {
        val calendar = mWeekDisplayHelper.getWeekStartAt(position)
        val startWeekCount = calendar.timeInMillis
        val endWeekCount = startWeekCount + 7 * ONE_DAY_IN_MILLIS - 2

        // The tag marks a row containing the first of a month. It is cleared so a recycled holder
        // does not keep a stale position.
        if (holder.itemView.tag != null)
            holder.itemView.tag = null

        val eventsGrid = holder.weekEventGroup
        val dateHeight = holder.itemView.context.resources.getDimension(R.dimen.month_date_text_size).roundToInt() + holder.itemView.context.resources.getDimension(R.dimen.eight_dp).roundToInt()

        eventsGrid.setPadding(0, dateHeight + holder.itemView.context.resources.getDimension(R.dimen.all_day_3Day_event_tile_top_margin).roundToInt(), 0, 0)

        holder.itemView.setBackgroundColor(colorAttrs.calendarCompactColours.primaryBackgroundColor)

        // bindWeekDates advances this calendar day by day, so it must run after startWeekCount has
        // been read.
        bindWeekDates(holder, calendar)

        // A week with no entry passes null and leaves the tile area empty.
        bindWeekEvents(holder.weekEventGroup, startWeekCount, endWeekCount, weekNumberVsCollapsedEventModelList[position])
    }

    override fun onBindViewHolder(holder: WeekOfMonthViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is inspected. The date-colour payload updates text colours only,
        // and the events payload rebuilds only the event tiles; anything else does a full bind.
        if (payloads.firstOrNull() == CURRENT_MONTH_CHANGE_PAYLOAD) {
            val startWeekCount = mWeekDisplayHelper.getWeekStartAt(position).timeInMillis
            bindWeekDatesColor(holder, startWeekCount)
        } else if (payloads.firstOrNull() == EVENTS_CHANGE_PAYLOAD) {
            val startWeekCount = mWeekDisplayHelper.getWeekStartAt(position).timeInMillis
            val endWeekCount = startWeekCount + 7 * ONE_DAY_IN_MILLIS - 2
            bindWeekEventsForUpdate(holder.weekEventGroup, startWeekCount, endWeekCount, weekNumberVsCollapsedEventModelList[position])
        } else
            super.onBindViewHolder(holder, position, payloads)
    }

    interface OnMonthDayClickListener {
        fun onMonthDayClick(calendar: Calendar)
    }

    class WeekOfMonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val day1: DayOfMonthTextView = itemView.findViewById(R.id.day_of_week_1)
        val day2: DayOfMonthTextView = itemView.findViewById(R.id.day_of_week_2)
        val day3: DayOfMonthTextView = itemView.findViewById(R.id.day_of_week_3)
        val day4: DayOfMonthTextView = itemView.findViewById(R.id.day_of_week_4)
        val day5: DayOfMonthTextView = itemView.findViewById(R.id.day_of_week_5)
        val day6: DayOfMonthTextView = itemView.findViewById(R.id.day_of_week_6)
        val day7: DayOfMonthTextView = itemView.findViewById(R.id.day_of_week_7)
        val weekEventGroup: MonthEventLayout = itemView.findViewById(R.id.week_events_group)
    }

    /**
     * left and right are inclusive day columns 0..6. events holds one event for a tile, several
     * for a view-more chip, and none for a column chip whose single event became a tile.
     */
    class EventLayoutModel {
        var left: Int = 0
        var right: Int = 0
        var rowNum: Int = 0 // Position to draw the events In month grid
        var events: ArrayList<Event> = arrayListOf()
    }

    companion object {
        const val CURRENT_MONTH_CHANGE_PAYLOAD = "CURRENT_MONTH_CHANGE_PAYLOAD"
        const val EVENTS_CHANGE_PAYLOAD = "EVENTS_CHANGE_PAYLOAD"
        /**
         * 86,400,000 is an Int, and products with it stay Int. Up to 24 days fit (2,073,600,000),
         * while 25 days would pass Int.MAX_VALUE before widening to Long.
         */
        const val ONE_DAY_IN_MILLIS = 24 * 60 * 60 * 1000

        // Inflate callback of an event tile in bindWeekEvents (also reached through app.parallel.EventLayoutTask).
        @JvmStatic
        fun onEventTileInflated(weekEventGroup: MonthEventLayout, adapter: MonthAdapter, startCount: Long,
                                tileEvent: EventLayoutModel, eventTileView: View, resid: Int, parent: ViewGroup?) {
            adapter.dispatchBindWeekEventTile(weekEventGroup, startCount, tileEvent, eventTileView)
        }

        /**
         * The part before the first separator gets the primary style, and the secondary style
         * starts two characters after the separator. For "Team. Sync" with '.', index is 4, so
         * 0..4 is primary and 6..10 is secondary. With no separator the whole text is primary.
         */
        private fun getStyleSpannedDisplayTitle(displayTitle: SpannableStringBuilder, separator: Char): SpannableStringBuilder {
            var index = 0;
            while (index < displayTitle.length && separator != displayTitle[index]) index++
            displayTitle.setSpan(BaseAdapter.primaryStyleSpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (index + 2 < displayTitle.length)
                displayTitle.setSpan(BaseAdapter.secondaryStyleSpan, index + 2, displayTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return displayTitle
        }

        /**
         * Compares year, month and day in the calendar from CalendarProvider, so the result
         * depends on that calendar's time zone.
         */
        fun isSameDate(time1: Long, time2: Long): Boolean {
            val instance = CalendarProvider.newCalendarInstance
            instance.timeInMillis = time1
            val yearOne = instance[Calendar.YEAR]
            val monthOne = instance[Calendar.MONTH]
            val dayOne = instance[Calendar.DATE]
            instance.timeInMillis = time2
            return dayOne == instance[Calendar.DATE] && monthOne == instance[Calendar.MONTH] && yearOne == instance[Calendar.YEAR]
        }
    }
}
