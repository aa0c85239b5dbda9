/*
 * Runs a RecyclerView agenda list that mixes day header rows, "no events" placeholder rows and
 * event cards, and picks the row type from substrings in each event id. initEventModels first
 * fills the list with one placeholder per day, from the start of the previous month to the end of
 * the next one. setData then either queues a DiffUtil pass through AgendaEventProcessor or
 * replaces the whole list. Finished diffs come back through onDiffComplete and are held until the
 * list stops scrolling, then applied with a scroll to the remembered top event. The scroll
 * listener writes the top visible event into CalendarState and reports day changes, and
 * getScrollPosition reads that same state back to choose where to land after an update.
 */
package com.zoho.vtouch.calendar.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.vtouch.calendar.CalendarState
import com.zoho.vtouch.calendar.CustomLayoutManager
import com.zoho.vtouch.calendar.R
import com.zoho.vtouch.calendar.agenda.AgendaEventProcessor
import com.zoho.vtouch.calendar.agenda.AgendaUtil
import com.zoho.vtouch.calendar.agenda.RecyclerViewStickyHeaderAdapter
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.listeners.EventClickListener
import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.model.LoadedEventList
import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil
import com.zoho.vtouch.calendar.utils.toEndOfDate
import com.zoho.vtouch.calendar.utils.toStartOfDate
import com.zoho.vtouch.resources.FontManager
import com.zoho.vtouch.views.VTextView
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Locale
import kotlin.Triple
import kotlin.math.roundToInt

/**
 * Only when dateChangeCallback is non-null is agendaListLayoutManager set and the scroll listener
 * attached. In that case the RecyclerView must already have a CustomLayoutManager, or the cast in
 * init throws. Without the callback, isRecyclerViewScrolling changes only through
 * setRecyclerViewScrolling.
 */
open class AgendaListAdapter(
    val recyclerView: RecyclerView,
    val colorAttrs: ColorAttrs,
    val showRsvpButton: Boolean = true,
    val dateChangeCallback: onDateChangeCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RecyclerViewStickyHeaderAdapter<AgendaListAdapter.AgendaHeaderItemHolder>, AgendaEventProcessor.DiffCompleteCallback, View.OnClickListener, View.OnLongClickListener {

    /**
     * Receives the start of the day of the top visible event each time a user-driven scroll moves
     * that event onto a different day.
     */
    interface onDateChangeCallback{
        fun onDateChange(date: Calendar)
    }

    private var eventClickListener: EventClickListener? = null
    private var rsvpButtonClickListener: View.OnClickListener? = null
    /**
     * Set when setData or processDataRequest starts work and cleared once a result is applied.
     * onDiffComplete and setRecyclerViewScrolling only dispatch while it is true.
     */
    private var isDataNeedToDispatch = false
    /**
     * Holds the latest diff result, the list it was computed for and the new events. setData and
     * stopScrollingAndCancelRecentUpdates clear it, so a result that has not been dispatched is
     * dropped.
     */
    private var processedDataResults: Triple<DiffUtil.DiffResult, LoadedEventList, List<Event>>? = null
    /**
     * Target adapter position worked out in dispatchDataToRecyclerView and read later by the
     * posted runDispatchDataToRecyclerView.
     */
    private var position = 0
    /**
     * While true, finished diff results are stored rather than applied, so the rows do not change
     * under a moving list.
     */
    private var isRecyclerViewScrolling = false
    lateinit var agendaListLayoutManager: CustomLayoutManager
    /**
     * True from SCROLL_STATE_DRAGGING until SCROLL_STATE_IDLE, which covers the fling after a
     * drag. A programmatic scroll that never drags leaves it false, so onScrolled ignores it.
     */
    private var userScrolling = false
    /**
     * Backing list for every row. getItemCount and the bind methods read it, so initEventModels or
     * invalidateData has to assign it before the list is laid out.
     */
    lateinit var agendaList: MutableList<Event>
    /**
     * Scratch calendar reused by binding and getHeaderId. Each use overwrites its time first, so
     * no value carries over between calls.
     */
    private var mCalendar: Calendar = CalendarProvider.newCalendarInstance
    /**
     * Oval fill for the header dot on today's row, in the selection colour; circleBackground below
     * is used for other days.
     */
    private val todayCircleBackground = GradientDrawable()
    private val circleBackground = GradientDrawable()
    private var dateWhileInitialLoad:Calendar = CalendarProvider.newCalendarInstance

    /**
     * Changes the caller's Calendar in place, setting hour and minute to their minimum (seconds
     * and milliseconds stay as they are). endDate takes the same day with maximum hour and minute.
     * The method returns the first index whose currentDateOfEvent lies between date minus 1 ms and
     * endDate, or -1 when no row falls on that day.
     */
    fun getPosition(date: Calendar): Int {
        date[Calendar.HOUR_OF_DAY] = date.getActualMinimum(Calendar.HOUR_OF_DAY)
        date[Calendar.MINUTE] = date.getActualMinimum(Calendar.MINUTE)
        val endDate = date.clone() as Calendar
        endDate[Calendar.HOUR_OF_DAY] = endDate.getActualMaximum(Calendar.HOUR_OF_DAY)
        endDate[Calendar.MINUTE] = endDate.getActualMaximum(Calendar.MINUTE)
        return agendaList.indexOfFirst {
            ((date.timeInMillis - 1) <= it.currentDateOfEvent) && (endDate.timeInMillis >= it.currentDateOfEvent)
        }
    }

    fun setRsvpButtonClickListener(rsvpButtonClickListener: View.OnClickListener) {
        this.rsvpButtonClickListener = rsvpButtonClickListener
    }

    fun setEventClickListener(mEventClickListener: EventClickListener) {
        eventClickListener = mEventClickListener
    }

    /**
     * Treats a row as covered by the sticky header when its vertical midpoint is above the
     * header's height. For example, with a 40px header, a row with bottom 60 and height 50 has its
     * midpoint at 35, so it counts as hidden.
     */
    private fun checkIfViewHideUnderHeader(view: View): Boolean {
        return ((view.bottom - (view.height / 2.0f)) < (recyclerView.context.resources.getDimension(R.dimen.agenda_header_height)))
    }

    private val agendaScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                // A finger drag marks the scroll as user-driven and pauses dispatch of diff
                // results.
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    userScrolling = true
                    setRecyclerViewScrolling(true)
                }

                // At rest, setRecyclerViewScrolling applies any diff result that finished during
                // the scroll.
                RecyclerView.SCROLL_STATE_IDLE -> {
                    userScrolling = false
                    setRecyclerViewScrolling(false)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (userScrolling) {
                // topRow is the first row even partly visible, middle is the first fully visible
                // row, and bottomView is the row just after middle.
                val topRow = agendaListLayoutManager.findFirstVisibleItemPosition()
                val middle = agendaListLayoutManager.findFirstCompletelyVisibleItemPosition()
                val topView = agendaListLayoutManager.findViewByPosition(topRow)
                val middleView = agendaListLayoutManager.findViewByPosition(middle)
                val bottomView = agendaListLayoutManager.findViewByPosition(middle + 1)

                if (topView !== null && middleView !== null && bottomView !== null) {
                    // Stops when middle or bottom is a header row, because the casts below expect
                    // every row to carry an Event under R.id.event. Event rows and empty rows both
                    // set that tag.
                    if (agendaListLayoutManager.getItemViewType(middleView) != AGENDA_ITEM_TYPE_STICKY_HEADER && agendaListLayoutManager.getItemViewType(bottomView) != AGENDA_ITEM_TYPE_STICKY_HEADER) {
                        // A header row only sets the untagged key to its day millis, so
                        // getTag(R.id.event) on it is not an Event and the update is skipped.
                        if (topView.getTag(R.id.event) is Event) {
                            val topEvent = topView.getTag(R.id.event) as Event
                            val middleEvent = middleView.getTag(R.id.event) as Event
                            // The top event is the default choice; the when below may replace it.
                            CalendarState.topAgendaEventId = topEvent.eventId
                            CalendarState.topAgendaEventStartDate = topEvent.currentDateOfEvent

                            // Pick the event that is treated as the top of the list, skipping views hidden under the header
                            when {
                                // When the partly visible top row belongs to an earlier day than
                                // the first fully visible row, the top row stays the anchor.
                                topEvent.currentDateOfEvent.toStartOfDate() < middleEvent.currentDateOfEvent.toStartOfDate() -> {
                                    CalendarState.topAgendaEventId = topEvent.eventId
                                    CalendarState.topAgendaEventStartDate = topEvent.currentDateOfEvent
                                }
                                // When both of the first rows are mostly covered by the header,
                                // the row after them becomes the anchor.
                                checkIfViewHideUnderHeader(topView) && checkIfViewHideUnderHeader(middleView) -> {
                                    val nextItemEvent = bottomView.getTag(R.id.event) as Event
                                    CalendarState.topAgendaEventId = nextItemEvent.eventId
                                    CalendarState.topAgendaEventStartDate = nextItemEvent.currentDateOfEvent
                                }
                                // When only the top row is covered, the first fully visible row
                                // becomes the anchor.
                                checkIfViewHideUnderHeader(topView) -> {
                                    CalendarState.topAgendaEventId = middleEvent.eventId
                                    CalendarState.topAgendaEventStartDate = middleEvent.currentDateOfEvent
                                }
                            }
                            // The day change is judged from topEvent's day, even when the when
                            // above stored a different event.
                            val startOfTheDay = CalendarProvider.newCalendarInstance
                            startOfTheDay.timeInMillis = ZMailCalendarUtil.getInstance().getDayStartTime(topEvent.currentDateOfEvent)
                            // Comparing against previousDate makes the callback fire once per day
                            // crossed, not on every scroll frame.
                            if (!ZMailCalendarUtil.getInstance().areDatesSame(previousDate, startOfTheDay)) {
                                previousDate = startOfTheDay
                                dateChangeCallback?.onDateChange(startOfTheDay)
                            }

                        }
                    }
                }
            }

        }
    }

    /**
     * Starts at the current time, so the first scroll that stays on today does not trigger the
     * callback.
     */
    private var previousDate: Calendar = CalendarProvider.newCalendarInstance

    init {
        if(dateChangeCallback!=null) {
            agendaListLayoutManager = (recyclerView.layoutManager as CustomLayoutManager)
            recyclerView.addOnScrollListener(agendaScrollListener)
        }
        todayCircleBackground.shape = GradientDrawable.OVAL
        todayCircleBackground.setColor(ZMailCalendarUtil.getInstance().selectionColor)
        circleBackground.shape = GradientDrawable.OVAL
        circleBackground.setColor(ZMailCalendarUtil.getInstance().primaryTextColor)
        // Keeps a copy of CalendarState.currentDate, so later changes to that object do not alter
        // this snapshot.
        dateWhileInitialLoad = CalendarState.currentDate.clone() as Calendar
    }

    /**
     * Adds one placeholder event per day from startCalendar (inclusive) while it stays before
     * endCalendar, and advances startCalendar itself. For example, a start on the 1st of a 30-day
     * month at 10:00 and an end on the 30th of a later month at 10:00 produce days up to the 29th
     * of that later month; the 30th is excluded because it is not earlier than the end.
     */
    private fun generateInitialEvents(startCalendar: Calendar, endCalendar: Calendar): MutableList<Event> {
        val generatedEvents = mutableListOf<Event>()
        while (startCalendar.timeInMillis < endCalendar.timeInMillis) {
            generatedEvents.add(AgendaUtil.getEmptyEvent(startCalendar.timeInMillis))
            startCalendar.add(Calendar.DATE, 1)
        }
        return generatedEvents
    }

    @SuppressLint("SetTextI18n")
    private fun onBindAgendaEventViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AgendaItemHolder
        viewHolder.title.typeface = FontManager.getTypeface(FontManager.Font.MEDIUM)
        viewHolder.time.typeface = FontManager.getTypeface(FontManager.Font.REGULAR)
        viewHolder.startTime.typeface = FontManager.getTypeface(FontManager.Font.MEDIUM)
        viewHolder.location.typeface = FontManager.getTypeface(FontManager.Font.REGULAR)
        viewHolder.itemView.setBackgroundColor(colorAttrs.primaryBackgroundColor)
        viewHolder.title.setTextColor(colorAttrs.calendarCompactColours.primaryTextColor)
        viewHolder.time.setTextColor(colorAttrs.calendarCompactColours.secondaryTextColor)
        viewHolder.startTime.setTextColor(colorAttrs.calendarCompactColours.primaryTextColor)
        viewHolder.location.setTextColor(colorAttrs.calendarCompactColours.secondaryTextColor)
        val event = agendaList[position]
        viewHolder.itemView.setTag(R.id.event, event)
        mCalendar.timeInMillis = event.startTime
        viewHolder.eventCard.setCardBackgroundColor(colorAttrs.secondaryBackgroundColor)
        viewHolder.extraInfoView.visibility = View.VISIBLE
        //Clearing last view events
        viewHolder.startTime.setLines(1)
        // All-day events show the all-day label instead of a time and hide the extra info row.
        if (event.isSetAllDay) {
            viewHolder.extraInfoView.visibility = View.GONE
            viewHolder.startTime.text = recyclerView.resources.getString(R.string.all_day)
            if (event.isMultiDay()) {
                // The multi-day title string is filled with the title, the day number and the
                // total length in days.
                viewHolder.title.text = recyclerView.resources.getString(R.string.multi_day_event_title_text, event.eventTitle, event.dayNumber.toString(), event.durationInDays().toString())
            } else {
                viewHolder.title.text = event.eventTitle
                viewHolder.extraInfoView.visibility = View.GONE
            }
        } else {
            viewHolder.extraInfoView.visibility = View.VISIBLE
            viewHolder.startTime.text = getFormattedTime(event.startTime)
            // Timed multi-day events show "starts at" on their first day, "ends at" on their last
            // day, and the plain start–end range on days between.
            if (event.isMultiDay()) {
                viewHolder.title.text = recyclerView.resources.getString(R.string.multi_day_event_title_text, event.eventTitle, event.dayNumber.toString(), event.durationInDays().toString())
                if (event.dayNumber == 1) {
                    viewHolder.startTime.setLines(2)
                    viewHolder.time.text = recyclerView.resources.getString(R.string.time_starts_at_text, getFormattedTime(event.startTime))
                    viewHolder.startTime.text = recyclerView.resources.getString(R.string.start_time_starts_at_text, getFormattedTime(event.startTime))
                } else if (event.dayNumber == event.durationInDays()) {
                    viewHolder.startTime.setLines(2)
                    viewHolder.time.text = recyclerView.resources.getString(R.string.time_ends_at_text, getFormattedTime(event.endTime))
                    viewHolder.startTime.text = recyclerView.resources.getString(R.string.start_time_ends_at_text, getFormattedTime(event.endTime))
                } else {
                    setListTime(viewHolder.itemView, event)
                }
            } else {
                viewHolder.title.text = event.eventTitle
                setListTime(viewHolder.itemView, event)
                viewHolder.extraInfoView.visibility = View.VISIBLE
            }
        }

        if (event.location.isNotEmpty()) {
            viewHolder.location.visibility = View.VISIBLE
            viewHolder.location.text = event.location
            viewHolder.extraInfoDotView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the row height the same whether or not a location
            // is present.
            viewHolder.location.visibility = View.INVISIBLE
            viewHolder.extraInfoDotView.visibility = View.INVISIBLE
        }

        // The colour stripe is only set when colorCode is non-empty; otherwise it keeps whatever
        // colour the recycled view had. Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse.
        if (TextUtils.isEmpty(event.colorCode).not()) {
            val eventColor = if (TextUtils.isEmpty(event.colorCode).not()) Color.parseColor(event.colorCode) else Color.BLUE
            viewHolder.calendarColor.setBackgroundColor(eventColor)
        }
        if (showRsvpButton && event.isRSVP) {
            // Each bind sets a new lambda, so the button always reports the event currently bound
            // to it.
            viewHolder.rsvpButton.setOnClickListener { runOnBindAgendaEventViewHolder(event, this, it) }
            viewHolder.rsvpButton.setTextColor(colorAttrs.calendarCompactColours.selectionColor)
            // mutate() gives this button's background its own drawable state, so tinting it does
            // not tint other views that share the same drawable.
            val rsvpBackground = DrawableCompat.wrap(viewHolder.rsvpButton.background).mutate()
            rsvpBackground.setTint(colorAttrs.calendarCompactColours.selectionColor)
            viewHolder.rsvpButton.visibility = View.VISIBLE
        } else {
            viewHolder.rsvpButton.visibility = View.GONE
        }
        // To add rsvp status item with dotted borders
        viewHolder.eventInfoLayout.background = ResourcesCompat.getDrawable(recyclerView.resources, R.drawable.bg_dotted_border, recyclerView.context.theme)
        // An RSVP event whose response has not been updated is drawn with a dashed border, no
        // colour stripe and a flat card. The cast requires bg_dotted_border to inflate to a
        // GradientDrawable.
        if (event.isRSVPUpdated.not() && event.isRSVP) {
            (viewHolder.eventInfoLayout.background as GradientDrawable).apply {
                setColor(colorAttrs.secondaryBackgroundColor)
                // The stroke is 2px wide, with 10px dashes and 10px gaps.
                val dottedWidth = 2
                val dottedGap = 10F
                setStroke(dottedWidth, colorAttrs.agendaRsvpDottedBorderColor, dottedGap, dottedGap)
                viewHolder.calendarColor.visibility = View.INVISIBLE
                viewHolder.eventCard.elevation = 0F
            }
        } else {
            (viewHolder.eventInfoLayout.background as GradientDrawable).apply {
                setColor(colorAttrs.secondaryBackgroundColor)
                // A stroke width of 0 removes the border that a recycled pending-RSVP row may have
                // left.
                setStroke(0, colorAttrs.agendaRsvpDottedBorderColor, 0F, 0F)
                viewHolder.eventCard.elevation = 4F
                viewHolder.calendarColor.visibility = View.VISIBLE
                if (TextUtils.isEmpty(event.colorCode).not()) {
                    viewHolder.calendarColor.setBackgroundColor(Color.parseColor(event.colorCode))
                }
            }
        }

    }

    /**
     * Draws a day header. The Today, Tomorrow and Yesterday labels and the dot are only considered
     * when the row's year matches the current year. The header text uses the year-less format for
     * the current year and the full format otherwise.
     */
    override fun onBindStickyHeadViewHolder(viewHolder: AgendaHeaderItemHolder, position: Int) {
        val extraInfoView = viewHolder.itemView.findViewById<VTextView>(R.id.extra_info_view)
        val headerTextView = viewHolder.itemView.findViewById<TextView>(R.id.header)
        val headerTextDot = viewHolder.itemView.findViewById<View>(R.id.header_dot)
        val headerContainer = viewHolder.itemView.findViewById<RelativeLayout>(R.id.header_container)
        extraInfoView.typeface = FontManager.getTypeface(FontManager.Font.MEDIUM)
        headerTextView.typeface = FontManager.getTypeface(FontManager.Font.MEDIUM)
        headerTextDot.visibility = View.GONE
        extraInfoView.visibility = View.GONE
        // The header's day comes from the row's currentDateOfEvent and not from its startTime.
        mCalendar.timeInMillis = agendaList[position].currentDateOfEvent
        headerTextView.setTextColor(colorAttrs.calendarCompactColours.primaryTextColor)
        extraInfoView.setTextColor(colorAttrs.calendarCompactColours.primaryTextColor)
        viewHolder.itemView.setBackgroundColor(colorAttrs.primaryBackgroundColor)
        headerContainer.setBackgroundColor(colorAttrs.agendaHeaderColor)
        // Today, tomorrow and yesterday are built fresh from the current time on every bind, so
        // the labels follow the clock.
        val tomorrow: Calendar = CalendarProvider.newCalendarInstance
        val today: Calendar = CalendarProvider.newCalendarInstance
        val yesterday: Calendar = CalendarProvider.newCalendarInstance
        tomorrow.add(Calendar.DAY_OF_YEAR, 1)
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        // These colours replace the colorAttrs text colours set a few lines above.
        extraInfoView.setTextColor(ZMailCalendarUtil.getInstance().primaryTextColor)
        headerTextView.setTextColor(ZMailCalendarUtil.getInstance().primaryTextColor)

        headerTextDot.background = circleBackground

        // Because the year is checked first, on the first day of a year the previous day's header
        // shows the full format and no Yesterday label.
        if (today.get(Calendar.YEAR) == mCalendar.get(Calendar.YEAR)) {
            if (ZMailCalendarUtil.getInstance().areDatesSame(mCalendar, today)) {
                extraInfoView.text = recyclerView.resources.getString(R.string.today)
                extraInfoView.setTextColor(ZMailCalendarUtil.getInstance().todayTextColor)
                headerTextView.setTextColor(ZMailCalendarUtil.getInstance().todayTextColor)
                headerTextDot.background = todayCircleBackground
                headerTextDot.visibility = View.VISIBLE
                extraInfoView.visibility = View.VISIBLE

            } else if (ZMailCalendarUtil.getInstance().areDatesSame(mCalendar, tomorrow)) {
                extraInfoView.text = recyclerView.resources.getString(R.string.tomorrow)
                headerTextDot.visibility = View.VISIBLE
                extraInfoView.visibility = View.VISIBLE
            } else if (ZMailCalendarUtil.getInstance().areDatesSame(mCalendar, yesterday)) {
                extraInfoView.text = recyclerView.resources.getString(R.string.yesterday)
                headerTextDot.visibility = View.VISIBLE
                extraInfoView.visibility = View.VISIBLE
            }
            headerTextView.text = currentYearHeaderFormat.format(mCalendar.time)
        } else {
            headerTextView.text = headerFormat.format(mCalendar.time)
        }
        // Stores the header day in millis under the untagged key. The scroll listener's R.id.event
        // lookup therefore finds nothing on header rows.
        viewHolder.itemView.setTag(mCalendar.timeInMillis)
    }

    /**
     * Does nothing until an EventClickListener is set. A row whose event id contains "empty" shows
     * a toast instead of calling the listener, and view!! throws if the framework passes null.
     */
    override fun onClick(view: View?) {
        eventClickListener?.let {
            val event = view!!.getTag(R.id.event) as Event
            if (event.eventId.contains("empty")) {
                Toast.makeText(recyclerView.context, recyclerView.resources.getText(R.string.no_event), Toast.LENGTH_SHORT)
                        .show()
            }
            else {
                it.onItemClick(view, event)
            }
        }
    }

    /**
     * Always returns true, so the long press counts as handled even when no listener is set. Empty
     * rows never reach this method because no long-click listener is set on them.
     */
    override fun onLongClick(view: View?): Boolean {
        eventClickListener?.let {
            val event = view!!.getTag(R.id.event) as Event
            it.onItemLongClick(view, event)
        }
        return true
    }

    /**
     * Drops a diff result that has not yet been dispatched and clears the stored top event id. The
     * next getScrollPosition therefore falls back to the time-based search, and any fling in
     * progress is stopped.
     */
    fun stopScrollingAndCancelRecentUpdates() {
        processedDataResults = null
        CalendarState.topAgendaEventId = ""
        recyclerView.stopScroll()
    }

    /**
     * The id is the day of the year (1 to 366), so rows on the same day share it. Positions
     * outside the list return -1.
     */
    override fun getHeaderId(adapterPosition: Int): Long {
        if (adapterPosition < 0 || adapterPosition >= this.agendaList.size) return -1
        mCalendar.timeInMillis = agendaList[adapterPosition].currentDateOfEvent
        return mCalendar[Calendar.DAY_OF_YEAR].toLong()
    }

    override fun onCreateStickyHeadViewHolder(parent: ViewGroup?): AgendaHeaderItemHolder {
        return AgendaHeaderItemHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.agenda_header_item, parent, false))
    }

    /**
     * The "header" test runs before the "empty" test, so an id containing both strings is treated
     * as a header.
     */
    override fun getItemViewType(position: Int): Int {
        val eventType = agendaList[position]
        return when {
            eventType.eventId.contains("header") -> AGENDA_ITEM_TYPE_STICKY_HEADER
            eventType.eventId.contains("empty") -> AGENDA_ITEM_TYPE_NO_EVENTS
            else -> AGENDA_ITEM_TYPE_AGENDA_EVENT
        }
    }

    override fun getItemCount(): Int {
        return agendaList.size
    }

    /**
     * Only event rows and empty rows are given click handlers; header rows have none.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            AGENDA_ITEM_TYPE_STICKY_HEADER -> {
                return onCreateStickyHeadViewHolder(parent)
            }
            AGENDA_ITEM_TYPE_NO_EVENTS -> {
                return onCreateEmptyViewHolder(parent)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.agenda_list_item, parent, false)
                view.setOnClickListener(this)
                view.setOnLongClickListener(this)
                return AgendaItemHolder(view)
            }
        }
    }

    /**
     * Empty rows reuse the plain AgendaHeaderItemHolder and get a click listener but no long-click
     * listener.
     */
    private fun onCreateEmptyViewHolder(parent: ViewGroup): AgendaHeaderItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.no_events, parent, false)
        view.setOnClickListener(this)
        return AgendaHeaderItemHolder(view)
    }

    /**
     * Tags the row with its placeholder event, so onClick can read the "empty" id and show the
     * toast.
     */
    private fun onBindEmptyViewHolder(viewHolder: AgendaHeaderItemHolder, position: Int) {
        viewHolder.itemView.setTag(R.id.event, agendaList[position])
        viewHolder.itemView.setBackgroundColor(colorAttrs.primaryBackgroundColor)
        val title = viewHolder.itemView.findViewById<TextView>(R.id.header)
        title.text = recyclerView.resources.getString(R.string.no_event)
        title.typeface = FontManager.getTypeface(FontManager.Font.REGULAR)
        title.setTextColor(colorAttrs.calendarCompactColours.primaryTextColor)
    }

    /**
     * The view type is recomputed from agendaList here, so the casts hold only if the list has not
     * changed since the holder was created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            AGENDA_ITEM_TYPE_STICKY_HEADER -> {
                onBindStickyHeadViewHolder(holder as AgendaHeaderItemHolder, position)
            }
            AGENDA_ITEM_TYPE_NO_EVENTS -> {
                onBindEmptyViewHolder(holder as AgendaHeaderItemHolder, position)
            }
            else -> {
                onBindAgendaEventViewHolder(holder, position)
            }
        }
    }

    /**
     * Resets the top-event state to CalendarState.currentDate, marks the loaded range as empty
     * (-1) and rebuilds the placeholder days. The rebuild replaces agendaList and sets a new
     * loaded range. notifyDataSetChanged is posted to the main looper rather than called directly.
     */
    fun invalidateData(){
        agendaList.clear()
        CalendarState.apply {
            dateWhileInitialLoad = currentDate.clone() as Calendar
            topAgendaEventId = ""
            topAgendaEventStartDate = currentDate.timeInMillis
        }
        currentLoadedEndTime = -1
        currentLoadedStartTime = -1
        initEventModels()
        Handler(Looper.getMainLooper()).post { runInvalidateData(this) }
    }


    /*
    * Adds empty events to the agenda list as initial data
    * */
    open fun initEventModels() {
        // currentDateCalendar is CalendarState.currentDate itself, not a copy, so getPosition
        // below resets the shared object's hour and minute.
        val currentDateCalendar = CalendarState.currentDate
        val startTimeCalendar = currentDateCalendar.clone() as Calendar
        val endTimeCalendar = currentDateCalendar.clone() as Calendar
        startTimeCalendar.add(Calendar.MONTH,-1)
        startTimeCalendar[Calendar.DATE] = startTimeCalendar.getActualMinimum(Calendar.DATE)
        endTimeCalendar.add(Calendar.MONTH,1)
        // The month is added before the day is set to its maximum, so an end that falls on a short
        // month still lands on that month's last day.
        endTimeCalendar[Calendar.DATE] = endTimeCalendar.getActualMaximum(Calendar.DATE)
        currentLoadedStartTime = startTimeCalendar.timeInMillis
        currentLoadedEndTime = endTimeCalendar.timeInMillis
        agendaList = generateInitialEvents(startTimeCalendar, endTimeCalendar).toMutableList()
        val finalPosition = getPosition(currentDateCalendar)
        // The scroll is posted so it runs after the RecyclerView has taken the new list.
        recyclerView.post {
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(finalPosition, 0)
        }
    }

    /**
     * timeMatch is the first event from the current date (minus 1 ms) to the list end. idMatch is
     * the event with the stored top id on the stored top day. idMatch is chosen only when an id is
     * stored, it is found, and its day equals the current date's day; otherwise timeMatch is used.
     * For example, an id match at 7 on the current day and a time match at 5 give 7; if the id
     * match is on another day, the result is 5.
     */
    private fun getScrollPosition(listOfEvents: LoadedEventList): Int {
        var scrollingPosition = 0
        val startTime = CalendarState.currentDate.timeInMillis - 1
        val endTime = listOfEvents.endTime
        val searchTimePosition = listOfEvents.eventList.indexOfFirst { it.currentDateOfEvent in (startTime..endTime) }
        val searchIdAndDate = listOfEvents.eventList.indexOfFirst {
            it.eventId == CalendarState.topAgendaEventId && ZMailCalendarUtil.getInstance().areDatesSame(it.currentDateOfEvent,
                    CalendarState.topAgendaEventStartDate)
        }
        // When neither search finds anything, the position stays 0.
        if (!(searchTimePosition == -1 && searchIdAndDate == -1)) {
            scrollingPosition = when {
                (CalendarState.topAgendaEventId == "") -> searchTimePosition
                (CalendarState.topAgendaEventId != "") && searchIdAndDate == -1 -> searchTimePosition
                (CalendarState.topAgendaEventId != "") && !ZMailCalendarUtil.getInstance().areDatesSame(listOfEvents.eventList[searchIdAndDate].currentDateOfEvent, CalendarState.currentDate.timeInMillis) -> searchTimePosition
                (CalendarState.topAgendaEventId != "") && ZMailCalendarUtil.getInstance().areDatesSame(listOfEvents.eventList[searchIdAndDate].currentDateOfEvent, CalendarState.currentDate.timeInMillis) -> searchIdAndDate
                else -> searchIdAndDate
            }
        }
        return scrollingPosition
    }

    /**
     * The target position is computed and agendaList is swapped before the posted
     * dispatchUpdatesTo runs, because DiffUtil expects the adapter to already hold the new data.
     * first() and last() require the processed list to be non-empty.
     */
    private fun dispatchDataToRecyclerView() {
        processedDataResults?.let {
            val searchPosition = getScrollPosition(LoadedEventList(it.third.toList(), it.third.first().currentDateOfEvent.toStartOfDate(), it.third.last().currentDateOfEvent.toEndOfDate()))
            position =searchPosition
            agendaList = it.third.toMutableList()
            recyclerView.post { runDispatchDataToRecyclerView(it, this) }
            isDataNeedToDispatch = false
        }
    }


    /**
     * Only the call that makes the queue non-empty starts a diff. Later calls just queue their
     * list, and onDiffComplete keeps only the newest of them.
     */
    private fun performDiffUtil(itemsList: LoadedEventList) {
        pendingUpdates.add(itemsList)
        if (pendingUpdates.size == 1) {
            processDataRequest()
        }
    }

    /**
     * Replaces the whole list, padded through AgendaUtil.addMissedDaysForMonth, and posts a scroll
     * to the current date followed by notifyDataSetChanged. The loaded range is updated at once,
     * before the posted work runs.
     */
    private fun performNotifyDatasetChange(itemsList: LoadedEventList) {
        agendaList = AgendaUtil.addMissedDaysForMonth(itemsList).toMutableList()
        isDataNeedToDispatch = false
        recyclerView.post { runPerformNotifyDatasetChange(this) }
        currentLoadedStartTime = itemsList.startTime
        currentLoadedEndTime = itemsList.endTime

    }

    /**
     * Queue of lists waiting to be diffed. processDataRequest always uses the newest entry.
     */
    val pendingUpdates = ArrayDeque<LoadedEventList>()
    /**
     * Bounds of the loaded time range. -1 means nothing is loaded yet, so only -1 itself counts as
     * in range.
     */
    private var currentLoadedStartTime: Long = -1
    private var currentLoadedEndTime: Long = -1

    /**
     * Diffs the current agendaList against the newest queued list. AgendaEventProcessor reports
     * the result back through onDiffComplete.
     */
    private fun processDataRequest() {
        isDataNeedToDispatch = true
        AgendaEventProcessor(agendaList, pendingUpdates.peekLast()!!, this).processDiff()
    }


    /**
     * A new list is diffed when the current date is already loaded or when the new range lies
     * fully inside the loaded one. Otherwise it replaces everything if its range contains the
     * current date, and is ignored if it does not. For example, after a jump to a date outside the
     * loaded months, a list covering that date replaces the rows, while a late list for the old
     * months is dropped.
     */
    open fun setData(loadedEventList: LoadedEventList) {
        isDataNeedToDispatch = true
        processedDataResults = null
        if (isTimeAlreadyInRange(CalendarState.currentDate.timeInMillis) || (isTimeAlreadyInRange(loadedEventList.startTime) && isTimeAlreadyInRange(loadedEventList.endTime))) {
            performDiffUtil(loadedEventList)
        } else {
            if(!(loadedEventList.startTime > CalendarState.currentDate.timeInMillis || CalendarState.currentDate.timeInMillis > loadedEventList.endTime)){
                performNotifyDatasetChange(loadedEventList)
            }
        }
    }

    /**
     * Both ends of the range are inclusive.
     */
    private fun isTimeAlreadyInRange(time: Long): Boolean {
        return (time in currentLoadedStartTime..currentLoadedEndTime)
    }

    /**
     * Stores the result and applies it at once unless the list is scrolling. It then removes the
     * list it came from out of the queue, compared by equals. If updates arrived meanwhile, only
     * the newest is kept and diffed next. The loaded range is updated last.
     */
    override fun onDiffComplete(processedDataResults: Triple<DiffUtil.DiffResult, LoadedEventList, List<Event>>) {
        this.processedDataResults = processedDataResults
        if (!isRecyclerViewScrolling && isDataNeedToDispatch) {
            dispatchDataToRecyclerView()
        }
        pendingUpdates.remove(processedDataResults.second)
        if (pendingUpdates.size > 0) {
            val mostRecentPendingUpdate = pendingUpdates.peekLast()
            //Clear the existing queue and update with most recent
            pendingUpdates.clear()
            pendingUpdates.add(mostRecentPendingUpdate)
            processDataRequest()
        }
        currentLoadedStartTime = processedDataResults.second.startTime
        currentLoadedEndTime = processedDataResults.second.endTime

    }

    /**
     * Called by the scroll listener, and it is public so it can also be driven from outside. Going
     * idle flushes a diff result that was held during the scroll.
     */
    fun setRecyclerViewScrolling(isScrolling: Boolean) {
        isRecyclerViewScrolling = isScrolling
        if (!isScrolling && isDataNeedToDispatch) {
            dispatchDataToRecyclerView()
        }
    }

    /**
     * Plain holder used both for sticky headers and for empty-day rows; binding looks up their
     * child views by id.
     */
    inner class AgendaHeaderItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Looks up the child views once when the holder is created, so binding does not call
     * findViewById for them again.
     */
    inner class AgendaItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val calendarColor: View = itemView.findViewById(R.id.calendar_color)
        val title: TextView = itemView.findViewById(R.id.title)
        val location: TextView = itemView.findViewById(R.id.location)
        val time: TextView = itemView.findViewById(R.id.time)
        val startTime: TextView = itemView.findViewById(R.id.event_time)
        val eventInfoLayout: LinearLayout = itemView.findViewById(R.id.event_info_container)
        val eventCard: CardView = itemView.findViewById(R.id.event_info_card)
        val extraInfoView: LinearLayout = itemView.findViewById(R.id.agenda_extra_info)
        val extraInfoDotView: View = itemView.findViewById(R.id.extra_info_view_dot)
        val rsvpButton: TextView = itemView.findViewById(R.id.agenda_rsvp_view)
    }

    /**
     * Writes the "start - end" text, both parts formatted with the shared time format.
     */
    private fun setListTime(itemView: View, event: Event) {
        val time = itemView.findViewById<TextView>(R.id.time)
        time.text = getFormattedTime(event.startTime) + " - " + getFormattedTime(event.endTime)
    }

    private fun getFormattedTime(time: Long): String {
        return startTimeFormat.format(time)
    }

    companion object {
        /**
         * Tags the RSVP button with its event before calling the listener, so the listener can
         * read the event from R.id.event.
         */
        internal fun runOnBindAgendaEventViewHolder(event: Event,context: AgendaListAdapter,view: View){
            view.setTag(R.id.event,event)
            val clickListener = context.rsvpButtonClickListener
            clickListener?.onClick(view)

        }
        /**
         * These formats live in the companion object, so setHeaderPattern and setTimeFormat change
         * them for every adapter instance. The locale is fixed when each format is created.
         */
        private var startTimeFormat: SimpleDateFormat = SimpleDateFormat("hh:mm", Locale.getDefault())
        var headerFormat: SimpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault())
        private var currentYearHeaderFormat: SimpleDateFormat = SimpleDateFormat("EEE, dd MMM", Locale.getDefault())

        /**
         * The given pattern is used as is for the current year and with " yyyy" appended for other
         * years; for example, "dd MMM" becomes "dd MMM yyyy".
         */
        fun setHeaderPattern(pattern: String) {
            headerFormat = SimpleDateFormat("$pattern yyyy", Locale.getDefault())
            currentYearHeaderFormat = SimpleDateFormat("$pattern", Locale.getDefault())
        }

        fun setTimeFormat(pattern: String){
            startTimeFormat = SimpleDateFormat("$pattern", Locale.getDefault())
        }

        private fun runPerformNotifyDatasetChange(context: AgendaListAdapter) {
            // getPosition resets the hour and minute of CalendarState.currentDate, then the list
            // scrolls to that day's first row before the full refresh.
            val finalPosition = context.getPosition(CalendarState.currentDate)
            (context.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(finalPosition, 0)
            context.notifyDataSetChanged()
        }

        private fun runInvalidateData(context: AgendaListAdapter) {
            context.notifyDataSetChanged()
        }

        /**
         * Applies the diff and then scrolls to the stored position. When that row is not the first
         * of its day, the offset equals the header height, so the row sits just below the sticky
         * header. For example, with a 48px header the value is -48 and the offset passed is 48;
         * the first row of a day uses offset 0.
         */
        private fun runDispatchDataToRecyclerView(value: Triple<DiffUtil.DiffResult, LoadedEventList, List<Event>>, context: AgendaListAdapter) {
            value.first.dispatchUpdatesTo(context)
            val headerHeight = - context.recyclerView.context.resources.getDimension(R.dimen.agenda_header_height).roundToInt()
            if (context.checkIfFirstEventOnDate(context.position) < 1) (context.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(context.position, -headerHeight) else
                (context.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(context.position, 0)
        }

        /**
         * These view type values are returned by getItemViewType and switched on in
         * onCreateViewHolder and onBindViewHolder.
         */
        const val AGENDA_ITEM_TYPE_STICKY_HEADER = 1
        const val AGENDA_ITEM_TYPE_AGENDA_EVENT = 2
        const val AGENDA_ITEM_TYPE_NO_EVENTS = 3
    }

    /**
     * Compares the day start of pos with that of pos - 1. The result is positive when pos begins a
     * new day, 0 on the same day, and negative if the previous row has a later day. Position 0
     * returns 1.
     */
    private fun checkIfFirstEventOnDate(pos: Int): Int {
        return if(pos!=0) ZMailCalendarUtil.getInstance().getDayStartTime(agendaList[pos].currentDateOfEvent).compareTo(ZMailCalendarUtil.getInstance().getDayStartTime(agendaList[pos - 1].currentDateOfEvent)) else 1
    }


}
