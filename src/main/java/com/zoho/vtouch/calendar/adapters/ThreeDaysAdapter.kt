/*
 * A RecyclerView adapter for a three-day calendar grid, where each item position shows three
 * consecutive days starting at ThreeDayDisplayHelper.getWeekStartAt(position). Binding first
 * reattaches any columns the recycled holder had detached, then tags the ruled views with day
 * positions, places the time line, paints day backgrounds and lays out events per column, and
 * finally detaches non-working-day columns when isWorkView is set. setData compares the incoming
 * per-position event lists with threeDayNumberVsEventListMap, stores the new map and notifies only
 * the positions whose lists changed. Each holder's removedViews carries detached columns from one
 * bind to the next.
 */
package com.zoho.vtouch.calendar.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.vtouch.calendar.CalendarState
import com.zoho.vtouch.calendar.R
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.helper.CalendarHelper
import com.zoho.vtouch.calendar.helper.DayDisplayHelper
import com.zoho.vtouch.calendar.helper.ThreeDayDisplayHelper
import com.zoho.vtouch.calendar.listeners.IsItHoliday
import com.zoho.vtouch.calendar.listeners.RuledViewLongClickListener
import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.model.ThreeDayLoadedEventList
import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.utils.ExtensionUtils
import com.zoho.vtouch.calendar.utils.MeasureUtils
import com.zoho.vtouch.calendar.utils.getDayEvents
import com.zoho.vtouch.calendar.widgets.HeightClampedLinearLayout
import com.zoho.vtouch.calendar.widgets.RuledView
import com.zoho.vtouch.calendar.widgets.TimeLineView
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ThreeDaysAdapter(
    val colorAttrs: ColorAttrs,
    val isItHoliday: IsItHoliday
) :
    BaseAdapter(colorAttrs, isItHoliday) {

    /**
     * Column limit passed to both computePositions and addEvents for every day of every item.
     */
    var maxNumberOfEventsInCol = 2
    /**
     * Keyed by adapter position; replaced wholesale by setData and read by onBindViewHolder, where
     * a missing key means the item has no events.
     */
    var threeDayNumberVsEventListMap: Map<Int, List<Event>> =
        emptyMap()

    /**
     * Only resets the map; no change is notified here.
     */
    override fun initEventModels() {
        threeDayNumberVsEventListMap = emptyMap()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setTimeViewHeight()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.three_days_list_item, parent, false)

        return WeekViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder: WeekViewHolder = viewHolder as WeekViewHolder
        // Must come first: a previous bind of this recycled holder may have detached columns, and
        // the calls below use !! on the ruled views for slots 1 to 3, which would throw if one
        // were missing.
        restoreViews(holder)
        setAdapterPositionForRuledViews(holder.dayViewGP, position)
        // isWorkingSlot reads this tag during removeDayView, so it has to be set before that call.
        holder.contentView.setTag(R.id.weekPosition, position)
        val day = ThreeDayDisplayHelper.getInstance().getWeekStartAt(position)
        setDateForTimeLine(day, holder, position)
        addEventsInGp(
            holder,
            threeDayNumberVsEventListMap[position],
            position
        )
        // Runs after events are added, so detached columns keep their event views and restoreViews
        // puts them back as they were.
        if (isWorkView) {
            removeDayView(holder)
        }
        val weekStartAt = ThreeDayDisplayHelper.getInstance().getWeekStartAt(position)
        val startTime = weekStartAt.timeInMillis
        weekStartAt.add(
            Calendar.MILLISECOND,
            TimeUnit.DAYS.toMillis(3).toInt()
        )
        val endTime = weekStartAt.timeInMillis
    }

    private fun addEventsInGp(
        holder: WeekViewHolder,
        allDayEvents: List<Event>?,
        pos: Int
    ) {
        val eventViewGroup = holder.eventViewGroup
        // Empties every column so a recycled holder shows no stale events; the loop below still
        // runs to repaint the day backgrounds.
        if (allDayEvents.isNullOrEmpty()) {
            removeViews(eventViewGroup)
        }
        val weekStartAt =
            ThreeDayDisplayHelper.getInstance().getWeekStartAt(pos)
        val vgTotalChild = eventViewGroup.childCount
        if (vgTotalChild > 0) {
            var vgChildId = 0
            do {
                val vg = eventViewGroup.getChildAt(vgChildId++) as ViewGroup
                // vgChildId was already incremented, so dayId is 1-based and matches the slot
                // numbering of getViewDayAt.
                val dayId = vgChildId
                // The holiday check comes before the working-day check, so a holiday that is also
                // a non-working day gets the holiday color.
                if (isItHoliday.isItHoliday(weekStartAt)) {

                    val dayView =
                        getViewDayAt(dayId, holder.dayViewGP)
                    dayView!!.setBackgroundColor(
                        isItHoliday.getHolidayBackgroundColor(weekStartAt)
                    )
                } else {
                    if (!CalendarHelper.getInstance().workingDays
                            .contains(weekStartAt[Calendar.DAY_OF_WEEK])
                    ) {

                        val dayView =
                            getViewDayAt(dayId, holder.dayViewGP)
                        dayView!!.setBackgroundColor(
                            colorAttrs.nonWorkingDayColor
                        )

                    } else {

                        val dayView =
                            getViewDayAt(dayId, holder.dayViewGP)
                        dayView!!.setBackgroundColor(
                            colorAttrs.gridBackgroundColor
                        )

                    }
                }
                val dayEvents = getDayEvents(allDayEvents, weekStartAt.timeInMillis)
                computePositions(dayEvents, maxNumberOfEventsInCol)
                addEvents(
                    vg,
                    dayEvents,
                    weekStartAt.timeInMillis,
                    maxNumberOfEventsInCol
                )
                // Moves the shared calendar on so the next column's color and events use the
                // following day.
                weekStartAt.add(Calendar.DAY_OF_MONTH, 1)
            } while (dayId < vgTotalChild)
        }

    }

    /**
     * Maps slots 1 to 3 to the event columns; any other slot, or a column no longer in the group,
     * gives null.
     */
    private fun getViewColAt(
        numOfDay: Int,
        vg: ViewGroup
    ): View? {
        var eventCol: View? = null
        eventCol = when (numOfDay) {
            1 -> vg.findViewById(R.id.first_col)
            2 -> vg.findViewById(R.id.second_col)
            3 -> vg.findViewById(R.id.third_col)
            else -> return null
        }
        return eventCol
    }

    fun getViewDayAt(numOfDay: Int, vg: ViewGroup): View? {
        var day: View? = null
        day = when (numOfDay) {
            1 -> vg.findViewById(R.id.first_ruled)
            2 -> vg.findViewById(R.id.second_ruled)
            3 -> vg.findViewById(R.id.third_ruled)
            else -> return null
        }
        return day
    }

    private fun removeDayView(view: WeekViewHolder) {
        val calendarHelper = CalendarHelper.getInstance()
        var colnum = 7
        // The day before weekStartDay in Calendar numbering: weekStartDay 1 gives (1+5)%7+1 = 7,
        // weekStartDay 3 gives 2.
        val weekStart = (calendarHelper.weekStartDay + 5) % 7 + 1
        var vgChildId = 7
        // First pass checks slots from 7 downward, once per day from weekStart down to Sunday;
        // working-day slots are skipped but still counted.
        curr@ for (i in weekStart downTo Calendar.SUNDAY) {
            if (isWorkingSlot(view, vgChildId)) {
                vgChildId--
                continue@curr
            }
            val eventCol =
                getViewColAt(
                    vgChildId,
                    view.eventViewGroup
                )
            val day =
                getViewDayAt(
                    vgChildId,
                    view.dayViewGP
                )
            if (eventCol != null) {
                val viewList: MutableList<View?> =
                    ArrayList()
                viewList.add(eventCol)
                viewList.add(day)
                // Stored at slot minus one so restoreViews can reinsert both views at that index.
                view.removedViews[vgChildId - 1] = viewList
            }
            view.eventViewGroup.removeView(eventCol)
            view.dayViewGP.removeView(day)
            vgChildId--
        }

        // Second pass continues from the slot where the first stopped. Example for weekStartDay 3:
        // the first pass checks slots 7 and 6, and this loop runs while colnum goes 7, 6, 5, 4 and
        // stops at 3, checking slots 5 down to 1.
        if (calendarHelper.weekStartDay != 1 && calendarHelper.weekStartDay <= 7) {
            do {
                if (!isWorkingSlot(view, vgChildId)) {
                    val eventCol =
                        getViewColAt(
                            vgChildId,
                            view.eventViewGroup
                        )
                    val day =
                        getViewDayAt(
                            vgChildId,
                            view.dayViewGP
                        )
                    if (eventCol != null) {
                        val viewList: MutableList<View?> =
                            ArrayList()
                        viewList.add(eventCol)
                        viewList.add(day)
                        view.removedViews[vgChildId - 1] = viewList
                    }
                    view.eventViewGroup.removeView(eventCol)
                    view.dayViewGP.removeView(day)
                }
                vgChildId--
            } while (colnum-- != calendarHelper.weekStartDay)
        }
        view.eventViewGroup.invalidate()
        view.dayViewGP.invalidate()
    }

    /**
     * Slot 1 is the item's first day and slot n is n-1 days later, so slot 3 checks the start day
     * plus two.
     */
    private fun isWorkingSlot(view: WeekViewHolder, slot: Int): Boolean {
        val position = view.contentView.getTag(R.id.weekPosition) as Int
        val day = ThreeDayDisplayHelper.getInstance().getWeekStartAt(position)
        day.add(Calendar.DAY_OF_MONTH, slot - 1)
        return CalendarHelper.getInstance().workingDays.contains(day[Calendar.DAY_OF_WEEK])
    }

    /**
     * Empties each event column but leaves the columns themselves in place.
     */
    private fun removeViews(vg: ViewGroup) {
        val vgTotalChild = vg.childCount
        if (vgTotalChild > 0) {
            var vgChildId = 0
            do {
                val eventCol = vg.getChildAt(vgChildId++) as ViewGroup
                eventCol.removeAllViews()
            } while (vgChildId < vgTotalChild)
        }
    }

    /**
     * Each holder keeps its own removed columns, emptied after every restore. A column is
     * re-added only if this holder does not already contain it.
     */
    private fun restoreViews(holder: WeekViewHolder) {
        // Keys are 0-based, so key + 1 is the slot number; the event column and the ruled view go
        // back at the same index so the two groups stay aligned.
        for ((key, value) in holder.removedViews) {
            val eventCol =
                getViewColAt(
                    key + 1,
                    holder.eventViewGroup
                )
            if (eventCol == null) {
                holder.eventViewGroup.addView(value[0], key)
                holder.dayViewGP.addView(value[1], key)
            }
        }
        holder.removedViews.clear()
    }

    /**
     * Line and time are hidden first so a recycled holder does not keep the time line of an
     * earlier position.
     */
    private fun setDateForTimeLine(
        weekStartAt: Calendar, timeLineGP: WeekViewHolder, weekId: Int
    ) {
        val timeLineView = timeLineGP.timeLineView
        timeLineView.hideLine()
        timeLineView.hideTime()
        val weekDayId =
            ThreeDayDisplayHelper.getInstance().getTodayDatePositionFromTheWeek(weekId)
        // A positive value is today's 1-based column in this item; otherwise the time line just
        // shows the item's first day.
        if (weekDayId > 0) {
            val eventDayView = getViewDayAt(
                weekDayId,
                timeLineGP.dayViewGP
            )
            // Posted so that bindTimeLineDate reads the column's x only after layout.
            eventDayView!!.post {
                bindTimeLineDate(weekId, weekStartAt, timeLineView, eventDayView)
            }
        } else {
            timeLineView.setDay(
                weekStartAt[Calendar.DAY_OF_MONTH],
                weekStartAt[Calendar.MONTH],
                weekStartAt[Calendar.YEAR]
            )
        }
    }


    /**
     * Gives each of the three ruled views the day position of its own day, using a calendar
     * advanced one day per view.
     */
    private fun setAdapterPositionForRuledViews(dayViewGroup: ViewGroup, adapterPosition: Int) {
        val weekStartCal =
            ThreeDayDisplayHelper.getInstance().getWeekStartAt(adapterPosition)
        var i = 1
        do {
            val scrollView = getViewDayAt(i++, dayViewGroup)

            (scrollView as RuledView?)!!.setAdapterPosition(
                ThreeDayDisplayHelper.getInstance().getDayPosition(
                    weekStartCal.timeInMillis
                )
            )
            // Each ruled column shows the day after the previous one
            weekStartCal.add(Calendar.DAY_OF_MONTH, 1)
        } while (i <= 3)
    }

    override fun getItemCount(): Int {
        return ThreeDayDisplayHelper.getInstance().noOfThreeDaysCount
    }

    override fun getPosition(date: Calendar): Int {
        return ThreeDayDisplayHelper.getInstance().getPosition(date.timeInMillis)
    }

    /**
     * Returns today's date only when today's position is among the visible items; otherwise it
     * falls back to CalendarProvider.newCalendarInstance.
     */
    override fun getTodayDateDisplayed(): Calendar? {
        val firstVisible =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastVisible =
            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        for (position in firstVisible..lastVisible) {
            if (ThreeDayDisplayHelper.getInstance().getTodayPosition() == position) {
                val todayDateFromTheWeek =
                    ThreeDayDisplayHelper.getInstance().getTodayDateFromTheWeek(position)
                if (todayDateFromTheWeek != null) {
                    return todayDateFromTheWeek
                }
            }
        }
        return CalendarProvider.newCalendarInstance
    }

    override fun isTodayInDisplay(): Boolean {
        val firstVisible =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastVisible =
            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        val todayPosition = ThreeDayDisplayHelper.getInstance().getTodayPosition()
        // LinearLayoutManager reports -1 when no item is visible, and that case counts as today
        // not shown.
        return if (firstVisible >= 0 && lastVisible >= 0) {
            todayPosition in firstVisible..lastVisible
        } else {
            false
        }
    }

    // Caps the parent's height to 24 ruled lines plus the timeline padding
    private fun setTimeViewHeight() {
        val parent = recyclerView.parent

        // Only a HeightClampedLinearLayout parent is clamped. Example: a line space of 60 px and a
        // padding of 8 px give 60 × 24 + 8 × 2 = 1456 px.
        if (parent is HeightClampedLinearLayout) {
            val parentLayout = parent
            parentLayout.setMaxHeight(
                CalendarState.ruledViewLineSpace * 24 + recyclerView.resources
                    .getDimensionPixelSize(R.dimen.timeline_vertical_padding) * 2
            )

        }
    }

    fun setData(loadedEventList: ThreeDayLoadedEventList) {
        val allEventVsDayNum =
            loadedEventList.withinDayEventListMap

        val updatedRange: MutableList<Int> = ArrayList()

        // Combine keys from both the maps to capture all updates and removals
        val allKeys: MutableSet<Int> = allEventVsDayNum.keys.toMutableSet()
        // Positions present only in the old map are included so that lists which became empty or
        // absent still get rebound.
        allKeys.addAll(threeDayNumberVsEventListMap.keys)

        for (daysAfter in allKeys) {
            val newEvents = allEventVsDayNum[daysAfter]
            val oldEvents = threeDayNumberVsEventListMap[daysAfter]
            if (newEvents != null && newEvents.isNotEmpty()) {
                // List equality compares element by element, so an equal list that was rebuilt
                // does not trigger a rebind.
                if (newEvents != oldEvents) {
                    updatedRange.add(daysAfter)
                }
            } else if (oldEvents != null && oldEvents.isNotEmpty()) {
                // If new events are empty but old events are not, we consider it an update.
                updatedRange.add(daysAfter)
            }
        }

        // Stored before the notifications run, so the rebinds they cause read the new lists.
        threeDayNumberVsEventListMap = allEventVsDayNum

        // Each group is notified as a range from its first element, with its size as the count, on
        // the RecyclerView's message queue rather than immediately.
        ExtensionUtils.getConsecutiveNumbers(updatedRange)
            .forEach {
                recyclerView.post { notifyItemRangeChanged(it.first(), it.size) }
            }

    }

    companion object {
        /** Puts the time line bubble over today's column, once that column has been laid out. */
        @JvmStatic
        fun bindTimeLineDate(weekId: Int, weekStartAt: Calendar, timeLineView: TimeLineView, eventDayView: View) {
            // Falls back to the item's first day when the helper finds no today in this item.
            val todayDateFromTheWeek = ThreeDayDisplayHelper.getInstance()
                .getTodayDateFromTheWeek(weekId) ?: weekStartAt

            // x is the column's offset inside its parent, valid only once the column has been laid
            // out.
            timeLineView.setBubbleStartPoint(eventDayView.x)
            timeLineView.setDay(
                todayDateFromTheWeek[Calendar.DAY_OF_MONTH],
                todayDateFromTheWeek[Calendar.MONTH],
                todayDateFromTheWeek[Calendar.YEAR]
            )
        }
    }

    /**
     * Holds the views of one three-day item; removedViews maps a 0-based slot index to its
     * detached event column and ruled view, in that order, until the next restoreViews.
     */
    inner class WeekViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var eventViewGroup: ViewGroup =
            itemView.findViewById(R.id.event_view_group)
        var newEventView: View = itemView.findViewById(R.id.newEvent)
        var dayViewGP: ViewGroup = itemView.findViewById(R.id.day_view_group)
        var contentView: View = itemView.findViewById(R.id.content_area)
        var timeLineView: TimeLineView = itemView.findViewById(R.id.current_time_line)
        val removedViews: HashMap<Int, List<View?>> = hashMapOf()

        private fun setAddEventLongClickListeners(dayGroup: ViewGroup) {
            val longClickListener: RuledViewLongClickListener =
                object : RuledViewLongClickListener {
                    override fun onItemLongClick(
                        view: View?,
                        xPosition: Float,
                        yPosition: Float,
                        positionTime: Long
                    ) {
                        val dayClicked =
                            DayDisplayHelper.getInstance()
                                .getDayAt(positionTime.toInt())
                        val lineSpaceInPx = view!!.context.resources.getDimensionPixelSize(
                            R.dimen.def_line_space
                        )
                        // Each ruled line is one hour. Example: with a 100 px line space, y = 250
                        // gives 2 hours with 50 px left over, which is converted to dp and added
                        // as minutes (25 at a density of 2).
                        val noOfHours = yPosition.toInt() / lineSpaceInPx
                        val extraSpaceInDp = yPosition % lineSpaceInPx
                        val noOfMinutes =
                            MeasureUtils.pixelsToDp(view.context, extraSpaceInDp)
                        dayClicked.add(Calendar.HOUR_OF_DAY, noOfHours)
                        dayClicked.add(Calendar.MINUTE, noOfMinutes.toInt())
                        // With no listener set, the long click does nothing.
                        mAddEventClickListener?.onGridLongClick(dayClicked.timeInMillis)
                    }
                }
            var i = 1
            do {
                (getViewDayAt(i++, dayGroup) as RuledView?)!!.setLongClickListener(
                    longClickListener
                )
            } while (i <= 3)
        }

        fun getViewDayAt(numOfDay: Int, vg: ViewGroup): View? {
            var day: View? = null
            day = when (numOfDay) {
                1 -> vg.findViewById(R.id.first_ruled)
                2 -> vg.findViewById(R.id.second_ruled)
                3 -> vg.findViewById(R.id.third_ruled)
                else -> return null
            }
            return day
        }

        /**
         * Runs after the property initializers above it, so the views it uses are already looked
         * up.
         */
        init {
            contentView.setBackgroundColor(colorAttrs.gridBackgroundColor)
            setAddEventLongClickListeners(dayViewGP)
        }
    }
}
