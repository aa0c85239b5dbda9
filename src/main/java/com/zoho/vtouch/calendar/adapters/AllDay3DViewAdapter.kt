/*
 * Lays out the all-day event strip of a three-day calendar page, one RecyclerView item per
 * three-day span. onBindViewHolder fills the date headers, hides non-working days in work view,
 * and hands that position's events from threeDayNumberVsEventListMap to addEventsForWeek.
 * addEventsForWeek puts each event into the first free row of a grid, then either draws every row
 * or, when CalendarState.isAllDayCollapsed is set, folds rows past view_more_events_count into
 * per-day "more" tiles. setData swaps in a new map and refreshes only the positions whose lists
 * changed, and getEventCountAt repeats the row placement to report the deepest row a position
 * needs.
 */
package com.zoho.vtouch.calendar.adapters

import android.graphics.drawable.GradientDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.vtouch.calendar.CalendarData
import com.zoho.vtouch.calendar.CalendarState
import com.zoho.vtouch.calendar.R
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.contract.ExternalViewContract
import com.zoho.vtouch.calendar.helper.CalendarHelper
import com.zoho.vtouch.calendar.helper.ThreeDayDisplayHelper
import com.zoho.vtouch.calendar.listeners.IsItHoliday
import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.model.ThreeDayLoadedEventList
import com.zoho.vtouch.calendar.utils.ExtensionUtils
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil
import com.zoho.vtouch.calendar.widgets.AlphaNumericView
import com.zoho.vtouch.calendar.widgets.CalendarView
import com.zoho.vtouch.calendar.widgets.MonthEventLayout
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Passing a null allDayAnimatiorListener throws at construction because of the non-null assertion
 * handed to the base adapter.
 */
class AllDay3DViewAdapter(
    allDayAnimatiorListener: AllDayBaseAdapter.AllDayAnimatiorListener?,
    colorAttrs: ColorAttrs?,
    externalViews: ExternalViewContract?,
    isItHoliday: IsItHoliday?,
    dateHeaderClicked: (Calendar, CalendarView.ViewType) -> Unit
) :
    AllDayBaseAdapter(
        allDayAnimatiorListener!!,
        colorAttrs,
        externalViews,
        isItHoliday,
        dateHeaderClicked
    ) {
    /**
     * Holds one three-day page: the date header group and the group that receives the all-day
     * tiles.
     */
    inner class WeekViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Ids of the three AlphaNumericView day headers, in column order.
         */
        var ids =
            intArrayOf(R.id.day_one, R.id.day_two, R.id.day_three)
        var dateGp: ViewGroup
        var timeLineGp: ViewGroup? = null
        var recurringEventViewGroup: ViewGroup

        init {
            itemView.setBackgroundColor(mColorAttr.allDayBackgroundColor)
            dateGp = itemView.findViewById<ViewGroup>(R.id.date_group)
            recurringEventViewGroup =
                itemView.findViewById<ViewGroup>(R.id.recurring_events_group)
            // Reserve room for the visible rows plus the "more" row
            val events =
                (BaseAdapter.view_more_events_count + 1).toFloat()
            val textSize =
                itemView.resources.getDimension(R.dimen.eventTextSize)
            val size = textSize + itemView.resources.getDimension(R.dimen.eleven_dp)
            // Worked example: if view_more_events_count were 2 and the dimensions came to 12 px
            // and 11 px, the minimum height would be 3 * 23 = 69 px.
            recurringEventViewGroup.setMinimumHeight((events * size).roundToInt())
            for (id in ids) {
                val view: AlphaNumericView = itemView.findViewById<View>(id) as AlphaNumericView
                setColors(view)
            }
        }

        private fun setColors(view: AlphaNumericView) {
            view.setHolidayColor(mColorAttr.calendarCompactColours.holidayTextColor)
            view.setSelectionColor(mColorAttr.calendarCompactColours.selectionColor)
            view.setDateTextColor(mColorAttr.dateTextColor)
            view.setDayTextColor(mColorAttr.dayTextColor)
        }
    }

    /**
     * All-day events keyed by adapter position; setData replaces it and initEventModels clears it.
     */
    var threeDayNumberVsEventListMap: Map<Int, List<Event>> = emptyMap()

    /**
     * Fills eventsGp with tiles for the span starting at startMills and ending at endMills; i and
     * j are the first and last day columns (0 to 2) an event covers.
     */
    private fun addEventsForWeek(
        startMills: Long,
        endMills: Long,
        mEventsList: List<Event>?,
        eventsGp: ViewGroup
    ) {
        // With no events the group is still cleared, so a recycled holder does not keep the
        // previous page's tiles.
        if (mEventsList.isNullOrEmpty()) {
            eventsGp.removeAllViews()
            return
        }
        eventsGp.removeAllViews()
        val inflater = LayoutInflater.from(eventsGp.context)
        // One row per event is always enough rows for first-fit placement; only columns 0 to 2 of
        // the seven are read or written here.
        var eventsRowMatrix: Array<Array<Event?>> = Array(mEventsList.size) {
            arrayOfNulls(7)
        }
        val eventsModelList = ArrayList<EventLayoutModel>()
        for (event in mEventsList) {
            var i = 0
            var j: Int
            if (event.startTime <= startMills) {
                i = 0
            } else {
                // The day offset is rounded rather than truncated, so a gap of 23 hours counts as
                // 1 day (23/24 = 0.96 rounds to 1).
                i = ((ZMailCalendarUtil.getInstance().getDayStartTime(
                    event.startTime
                ) - startMills).toDouble() / TimeUnit.DAYS.toMillis(1)).roundToInt()
            }
            // The end column uses integer division: an event ending 30 hours after startMills
            // gives 30/24 = 1, column 1, and anything ending at or past endMills takes the last
            // column, 2.
            j = if (event.endTime >= endMills) {
                2
            } else {
                ((event.endTime - startMills) / TimeUnit.DAYS.toMillis(1)).toInt()
            }

            if (isWorkView) {
                // In work view the column range is adjusted by removeNonWorkingDays from the base
                // adapter before the event is placed.
                val modifiedResult = removeNonWorkingDays(event, startMills, i, endMills, j)
                i = modifiedResult.startIndex
                j = modifiedResult.endIndex
            }

            // Place the event in the first row whose columns i..j are all free
            var row = -1
            for (k in eventsRowMatrix.indices) {
                // A range that has become empty (i greater than j) is never placed, so the event
                // keeps row -1.
                var isAvailable = i <= j
                for (l in i..j) {
                    if (eventsRowMatrix[k][l] != null) {
                        isAvailable = false
                        break
                    }
                }
                // First fit: with A over columns 0..2, B on column 1 and C on column 0, A takes
                // row 0, B takes row 1, and C also fits in row 1 because column 0 is free there.
                if (isAvailable) {
                    for (l in i..j) {
                        eventsRowMatrix[k][l] = event
                    }
                    row = k
                    break
                }
            }
            val eventsLayoutModel: EventLayoutModel = EventLayoutModel()
            eventsLayoutModel.left = i
            eventsLayoutModel.right = j
            eventsLayoutModel.rowNum = row
            eventsLayoutModel.events.add(event)
            // The chosen row is also written back onto the Event itself.
            event.column = row
            eventsModelList.add(eventsLayoutModel)
        }
        val mViewModelList = ArrayList<EventLayoutModel>()
        // One "more" model per day column, all sitting on row view_more_events_count, just below
        // the last visible row.
        for (i in 0..2) {
            val moreModel: EventLayoutModel = EventLayoutModel()
            moreModel.left = i
            moreModel.right = i
            moreModel.rowNum = view_more_events_count
            mViewModelList.add(moreModel)
        }

        val mTempModeList = ArrayList<EventLayoutModel>()

        // Events beyond the visible rows are collected into the per-day "more" models
        for (i in eventsModelList.indices) {
            val model = eventsModelList[i]
            if (model.rowNum < view_more_events_count) {
                mTempModeList.add(model)
            } else {
                // An overflowing event is counted in every day column it spans.
                for (j in model.left..model.right) {
                    mViewModelList[j].events.add(model.events[0])
                }
            }
        }
        // A "more" cell holding a single event shows that event instead, merged with the neighbouring day when it is the same event
        val allDayEventModelList = ArrayList<EventLayoutModel>()
        for (i in mViewModelList.indices) {
            val model = mViewModelList[i]
            if (model.events.size == 1) {
                if (allDayEventModelList.isNotEmpty() && allDayEventModelList[allDayEventModelList.size - 1].right == model.left - 1 && (allDayEventModelList[allDayEventModelList.size-1].events.isNotEmpty() && allDayEventModelList[allDayEventModelList.size - 1].events[0].eventId == model.events[0].eventId)
                ) {
                    // Extends the previous single-event tile instead of adding one. Example: if
                    // event D alone overflows columns 1 and 2, column 1 makes a tile over 1..1 and
                    // column 2 widens it to 1..2.
                    allDayEventModelList[allDayEventModelList.size - 1].right = model.right
                } else {
                    val allDayEventLayoutModel: EventLayoutModel = EventLayoutModel()
                    allDayEventLayoutModel.left = model.left
                    allDayEventLayoutModel.right = model.right
                    allDayEventLayoutModel.rowNum = model.rowNum
                    allDayEventLayoutModel.events.add(model.events[0])
                    allDayEventModelList.add(allDayEventLayoutModel)
                }
                // The emptied "more" model is skipped in the render loop, since only lists of size
                // 1 or above are drawn.
                model.events = ArrayList()
            }
        }
        mTempModeList.addAll(mViewModelList)
        mTempModeList.addAll(allDayEventModelList)
        val res = eventsGp.context.resources
        val textSize = eventsGp.resources.getDimension(R.dimen.eventTextSize).toInt()
        val marginWidth = res.getDimension(R.dimen.four_dp).roundToInt()
        val width = marginWidth + textSize
        val mainGroupHeight = eventsGp.height
        // Collapsed: visible rows, "more" cells and merged single-overflow tiles. Expanded: every
        // placed event, each model holding exactly one event.
        val list = if (CalendarState.isAllDayCollapsed) mTempModeList else eventsModelList
        for (i in 0..list.size - 1) {
            val model: EventLayoutModel = list.get(i)
            val v: View = inflater.inflate(R.layout.all_day_event_layout, eventsGp, false)
            val eventTile: TextView = v.findViewById<TextView>(R.id.title)
            val params: MonthEventLayout.LayoutParams =
                MonthEventLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only tiles below the first row get the top margin.
            if (model.rowNum != 0) {
                val marginTop = res.getDimension(R.dimen.all_day_3Day_event_tile_top_margin)
                params.marginTop = marginTop.roundToInt()
            }

            // A model with one event becomes a clickable event tile; the event is stored under
            // R.id.event for onClick and onLongClick.
            if (model.events.size == 1) {
                bindAllDayTextWithValues(
                    v,
                    eventTile,
                    model.events.get(0),
                    model.left,
                    model.right,
                    model.rowNum,
                    width,
                    model.events.get(0).startTime > startMills,
                    true
                )
                val margin = res.getDimension(R.dimen.two_dp).roundToInt()
                v.setPadding(margin, margin, margin, margin)
                v.setTag(R.id.isViewMore, false)
                v.setTag(R.id.event, model.events.get(0))
                v.setOnClickListener(this)
                v.setOnLongClickListener(this)
                eventsGp.addView(v, params)
            } else if (model.events.size > 0) {
                val moreView: View =
                    inflater.inflate(R.layout.all_day_view_more_layout, eventsGp, false)
                val margin = res.getDimension(R.dimen.two_dp).roundToInt()
                moreView.setPadding(margin, margin, margin, margin)
                val moreViewText: TextView = moreView.findViewById<TextView>(R.id.title)
                bindAllDayTextWithValues(
                    moreView,
                    moreViewText,
                    null,
                    model.left,
                    model.right,
                    model.rowNum,
                    width,
                    model.events.get(0).startTime > startMills,
                    true
                )
                val evetCount = model.events.size
                // Colours are gathered from the grid rows at and below view_more_events_count
                // across this cell's columns, i.e. from the hidden events only.
                val colors: HashSet<String> =
                    getDistinctColors(eventsRowMatrix, model.left, model.right, view_more_events_count)
                moreViewText.setText(
                    getSpannableStringWithColors(
                        colors,
                        moreTextFormat.replaceFirst("%s".toRegex(), "$evetCount "),
                        width,
                        moreView
                    ), TextView.BufferType.SPANNABLE
                )
                // The layout's background must be a GradientDrawable for this cast; it is
                // recoloured and made fully opaque.
                val drawable = moreView.background as GradientDrawable
                drawable.setColor(mColorAttr.viewMoreColor)
                drawable.setAlpha(255)
                // "More" tiles carry no R.id.event tag and get their own listener, so they never
                // reach onClick or onLongClick.
                moreView.setOnClickListener(View.OnClickListener { mViewMoreClickListener.onViewMoreClicked() })
                moreView.setTag(R.id.isViewMore, true)
                eventsGp.addView(moreView, params)
            }
        }
    }

    /**
     * The page count comes from ThreeDayDisplayHelper rather than from the event map, so positions
     * without events still get a page.
     */
    override fun getItemCount(): Int {
        return ThreeDayDisplayHelper.getInstance().noOfThreeDaysCount
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): WeekViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.all_day_3d_view_item, viewGroup, false)
        val scrollContainer = view.findViewById<View>(R.id.scroll_view)
        // The flag is stored on the scroll container as the string "true" or "false", not as a
        // Boolean.
        if (isWorkView) {
            scrollContainer.setTag(R.id.isWorkView, "true")
        } else {
            scrollContainer.setTag(R.id.isWorkView, "false")
        }
        return WeekViewHolder(view)
    }

    /**
     * Repeats the row placement of addEventsForWeek without building tiles, and clamps the columns
     * to 0..2 before the work-view adjustment; only the models' rows are used by its caller.
     */
    private fun computeLocations(startMills:Long, endMills:Long, events:List<Event>, instanceMatrix:Array<Array<Event?>>, eventLayoutModel: ArrayList<EventLayoutModel>){
        for (event in events) {
            val i : Int = if (event.startTime <= startMills) {
                0
            } else {
                val startIndex = ZMailCalendarUtil.getInstance().getDayStartTime(event.startTime) - startMills
                val daysInMills = TimeUnit.DAYS.toMillis(1)
                val difference = startIndex.toDouble() / daysInMills
                difference.roundToInt()
            }
            val j : Int = if (event.endTime >= endMills) {
                2
            } else {
                val endIndex = (event.endTime - startMills) / TimeUnit.DAYS.toMillis(1)
                endIndex.toInt()
            }

            var updatedStartIndex = max(0, i)
            var updatedEndIndex = min(2, j)

            if (isWorkView) {
                val modifiedResult = removeNonWorkingDays(event, startMills, updatedStartIndex, endMills, updatedEndIndex)
                updatedStartIndex = modifiedResult.startIndex
                updatedEndIndex = modifiedResult.endIndex
            }

            var row = -1
            for (k in instanceMatrix.indices) {
                var isAvailable = updatedStartIndex <= updatedEndIndex
                for (l in updatedStartIndex..updatedEndIndex) {
                    if (instanceMatrix[k][l] != null) {
                        isAvailable = false
                        break
                    }
                }
                if (isAvailable) {
                    for (l in updatedStartIndex..updatedEndIndex) {
                        instanceMatrix[k][l] = event
                    }
                    row = k
                    break
                }
            }
            val eventsLayoutModel: EventLayoutModel = EventLayoutModel()
            eventsLayoutModel.left = updatedStartIndex
            eventsLayoutModel.right = updatedEndIndex
            eventsLayoutModel.rowNum = row
            eventLayoutModel.add(eventsLayoutModel)
        }
    }

    /**
     * Returns the highest 0-based row any event takes at this position, e.g. 2 for three events
     * stacked on one day. It is -1 when the position has no list or the list is empty, since no
     * models are then made.
     */
    override fun getEventCountAt(position: Int): Int {

        val eventList = threeDayNumberVsEventListMap[position]
        if (eventList == null) {
            return -1
        } else {
            val eventsRowMatrix: Array<Array<Event?>> = Array(eventList.size) {
                arrayOfNulls(7)
            }
            val eventLayoutModel = ArrayList<EventLayoutModel>()
            // The end is read from getWeekEndAt here, while onBindViewHolder derives its own end
            // as start plus two days.
            val startMills: Long = ThreeDayDisplayHelper.getInstance().getWeekStartAt(position).timeInMillis
            val endMills: Long = ThreeDayDisplayHelper.getInstance().getWeekEndAt(position).timeInMillis
            computeLocations(startMills, endMills, eventList, eventsRowMatrix, eventLayoutModel)

            var maxRowNum = -1
            for (i in 0..eventLayoutModel.size-1) {
                val model: EventLayoutModel = eventLayoutModel.get(i)
                maxRowNum = max(maxRowNum, model.rowNum)
            }
            return maxRowNum
        }
    }

    /**
     * Must run after setWeekDate, which sets the R.id.calendar tag read here on each header.
     */
    private fun removeDayView(holder:WeekViewHolder){
        val calendarHelper = CalendarHelper.getInstance()
        val workingDays = calendarHelper.workingDays
        var columnVisible = 0
        // Walks the date children and reads the day each one shows from its R.id.calendar tag.
        // Children showing a non-working day are hidden, the others are shown.
        while (columnVisible < holder.dateGp.childCount) {
            val child = holder.dateGp.getChildAt(columnVisible)
            val day = (child.getTag(R.id.calendar) as Calendar)[Calendar.DAY_OF_WEEK]
            child.setVisibility(if (workingDays.contains(day)) View.VISIBLE else View.GONE)
            columnVisible +=1
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as WeekViewHolder
        // setWeekDate advances the Calendar passed to it by one day per child, so the start is
        // fetched again below rather than reusing that object.
        setWeekDate(ThreeDayDisplayHelper.getInstance().getWeekStartAt(position), holder.dateGp)
        var weekStartAt: Calendar = ThreeDayDisplayHelper.getInstance().getWeekStartAt(position)
        val startMills: Long = weekStartAt.timeInMillis
        // Two days are 172,800,000 ms, which fits in an Int; endMills is therefore the start of
        // the third day, and any event ending at or after it reaches column 2.
        weekStartAt.add(Calendar.MILLISECOND, TimeUnit.DAYS.toMillis(2).toInt())
        val endMills: Long = weekStartAt.timeInMillis
        if(isWorkView) {
            removeDayView(holder)
        }
        var eventsList: List<Event>? = ArrayList()
        if (threeDayNumberVsEventListMap[position] != null) {
            eventsList = threeDayNumberVsEventListMap[position]
        }
        addEventsForWeek(startMills, endMills, eventsList, holder.recurringEventViewGroup)
        // Called after every bind so the strip height can follow the rows just laid out.
        allDayAnimatiorListener.animateAllDayHeight()
    }

    /**
     * Writes each header in turn and moves calendar forward one day per child, so the children
     * show consecutive dates from the given start.
     */
    private fun setWeekDate(calendar: Calendar, dateGp: ViewGroup) {
        val count = dateGp.childCount
        if (count > 0) {
            for (i in 0..count - 1) {
                val v: AlphaNumericView = dateGp.getChildAt(i) as AlphaNumericView
                // State 1 marks today and wins over the working-day check; 0 marks a non-working
                // day and 2 any other day.
                if (DateUtils.isToday(calendar.timeInMillis)) {
                    v.setState(1)
                } else if (!CalendarHelper.getInstance().workingDays
                        .contains(calendar[Calendar.DAY_OF_WEEK])
                ) {
                    v.setState(0)
                } else {
                    v.setState(2)
                }

                if (mIsItHoliday.isItHoliday(calendar)) {
                    v.setHolidayColor(mIsItHoliday.getHolidayTextColor(calendar))
                    v.setIsHoliday(true)
                } else {
                    v.setIsHoliday(false)
                }

                v.setNumber(calendar[Calendar.DAY_OF_MONTH])
                v.setDateTextColor(mColorAttr.dateTextColor)
                v.setDayTextColor(mColorAttr.dayTextColor)
                v.setTextArray(CalendarData.week_view_days[calendar[Calendar.DAY_OF_WEEK]])
                // A clone is stored because calendar keeps being advanced; without it every
                // header's tag and click would point at the same, final date.
                v.setTag(R.id.calendar, calendar.clone())
                v.setOnClickListener(View.OnClickListener { view ->
                    val cal: Calendar = view.getTag(R.id.calendar) as Calendar
                    dateHeaderClicked.invoke(cal, CalendarView.ViewType.DAYS)
                })
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
    }

    /**
     * Clears the map without notifying the adapter; views change only on the next bind.
     */
    override fun initEventModels() {
        threeDayNumberVsEventListMap = emptyMap()
    }

    override fun onClick(v: View) {
        if (mEventClickListener != null) {
            val event: Event = v.getTag(R.id.event) as Event
            mEventClickListener!!.onItemClick(v, event)
        }
    }

    /**
     * Always returns true, so the long press is consumed even when no listener is set.
     */
    override fun onLongClick(v: View): Boolean {
        if (mEventClickListener != null) {
            val event: Event = v.getTag(R.id.event) as Event
            mEventClickListener!!.onItemLongClick(v, event)
        }
        return true
    }

    /**
     * Compares old and new lists per position, over the union of both key sets, so positions that
     * gained, lost or changed events are all refreshed.
     */
    fun setData(loadedEventList: ThreeDayLoadedEventList) {
        val allDayEventListMap: Map<Int, List<Event>> = loadedEventList.allDayEventListMap
        val changedPositionList: MutableList<Int> = ArrayList<Int>()
        val combinedList: MutableSet<Int> = allDayEventListMap.keys.toMutableSet()
        combinedList.addAll(threeDayNumberVsEventListMap.keys)
        for (i in combinedList) {
            val newEventList = allDayEventListMap[i]
            val oldEventList = threeDayNumberVsEventListMap[i]
            // A changed non-empty list counts by list equality; a list that became empty counts
            // only if the old one had events.
            if (!newEventList.isNullOrEmpty() && oldEventList != newEventList) {
                changedPositionList.add(i)
            } else if (newEventList.isNullOrEmpty() && !oldEventList.isNullOrEmpty()) {
                changedPositionList.add(i)
            }
        }
        // The map is replaced before any notify, so the rebinds that follow read the new lists.
        threeDayNumberVsEventListMap = allDayEventListMap
        // Changed positions are grouped by getConsecutiveNumbers and each group becomes one range
        // notification from its first position. Posting to the RecyclerView runs the notification
        // later, not during the current call.
        for (positionChanged in ExtensionUtils.getConsecutiveNumbers(changedPositionList)) {
            recyclerView.post(Runnable { notifyItemRangeChanged(positionChanged.first(), positionChanged.size) })
        }
    }
}
