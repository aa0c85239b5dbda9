/*
 * Shows a bottom sheet listing the events of one date, with a header holding the date, an event
 * count and a close button. In onCreate, events that reach outside that date are tagged with the
 * date and with their day number, their middle days are turned into all-day events, and the list
 * is sorted. The result is handed to a ViewMoreAdapter together with the day's start and end
 * bounds. Taps and long presses close the dialog first and then reach the optional caller
 * listener. In onStart, the sheet's expand state is set on the first layout pass, once the sheet
 * container exists.
 */
package com.zoho.vtouch.calendar.dialogs.eventlist

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.vtouch.calendar.R
import com.zoho.vtouch.calendar.adapters.ViewMoreAdapter
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.databinding.DialogEventListBinding
import com.zoho.vtouch.calendar.listeners.EventClickListener
import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.model.LoadedEventList
import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.utils.ExtensionUtils
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil
import com.zoho.vtouch.calendar.utils.getDisplayDate
import com.zoho.vtouch.calendar.utils.toEndOfDate
import com.zoho.vtouch.calendar.utils.toStartOfDate
import com.zoho.vtouch.calendar.widgets.CalendarView
import com.zoho.vtouch.resources.FontManager

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * When isViewMore is left out, the secondary constructor passes false.
 */
class EventListDialog(context: Context,
                      private val date: Calendar,
                      private val eventList: List<Event>,
                      private val eventClickListener: EventClickListener?,
                      private val isViewMore: Boolean,
                      private val colorAttrs: ColorAttrs) : BottomSheetDialog(context) {

    constructor(context: Context,
                date: Calendar,
                eventList: List<Event>,
                eventClickListener: EventClickListener?,
                colorAttrs: ColorAttrs) : this(context, date, eventList, eventClickListener, false, colorAttrs)

    /**
     * binding is assigned in onCreate, and the layout listener in onStart reads it, so onCreate
     * must have run first.
     */
    private lateinit var binding: DialogEventListBinding
    private lateinit var eventsListAdapter: ViewMoreAdapter

    /**
     * Counts the calendar days an event touches as (endTime minus midnight of the start day)
     * divided by 24 hours, plus one. Example: an event from 22:00 to 02:00 the next day gives 26 h
     * / 24 h = 1, plus 1 = 2 days.
     */
    private fun Event.durationInDays(): Int {
        CalendarProvider.newCalendarInstance.apply { timeInMillis = startTime }
        val dayStartTime = ZMailCalendarUtil.getInstance().getDayStartTime(startTime)
        val duration = endTime - dayStartTime

        CalendarProvider.newCalendarInstance.apply { timeInMillis = endTime }
        return (duration / TimeUnit.DAYS.toMillis(1)).toInt() + 1
    }

    /**
     * Returns the 1-based index of currentTime's day within an event. Example: for an event
     * starting at 15:00 on day D, with currentTime at midnight of D+2, the gap is 48 h, so 2 + 1 =
     * 3.
     */
    private fun getEventDaysTillDate(eventStartTime: Long, currentTime : Long): Int {
        CalendarProvider.newCalendarInstance.apply { timeInMillis = eventStartTime }
        val dayStartTime = ZMailCalendarUtil.getInstance().getDayStartTime(eventStartTime)
        val duration = currentTime - dayStartTime

        CalendarProvider.newCalendarInstance.apply { timeInMillis = currentTime }
        return (duration / TimeUnit.DAYS.toMillis(1)).toInt() + 1
    }


    /**
     * This changes the caller's Event objects in place, setting currentDateOfEvent, dayNumber and
     * possibly the all-day flag, and then returns a sorted list.
     */
    private fun setDayNumberOfMultiDayEvents(eventList: List<Event>, startTime: Long, endTime: Long): List<Event> {
        for (event in eventList) {
            // Only events that start before this date or end after it are treated as multi-day
            // here; events fully inside the date are left unchanged.
            if (event.startTime < startTime || event.endTime > endTime) {
                    event.currentDateOfEvent=startTime
                event.dayNumber = getEventDaysTillDate(event.startTime, startTime)

                // Only strictly middle days become all-day. For a 3-day event the range is 2..2,
                // so day 2 is all-day while days 1 and 3 keep their times; a 2-day event has an
                // empty range.
                if (event.dayNumber in 2..event.durationInDays() - 1) {
                    // the day is intermediate day of the event, either the start date or end date will not there in the day
                    event.setAsAllDay()
                }
            }
        }

        // A CalendarView that has a sort helper decides the order itself. Otherwise the list is
        // sorted by start time and then by the all-day flag. Because sortedBy is stable and false
        // sorts before true, all-day events come first, and each group stays in start-time order.
        return colorAttrs.let { colorAttrs ->
            if (colorAttrs is CalendarView && colorAttrs.getSortHelper() != null) {
                return@let colorAttrs.getSortHelper().sortEvents(eventList, startTime, 1)
            } else {
                eventList.sortedBy { it.startTime }
                    .sortedBy { !it.isAllDay() }
            }
        }
    }

    /**
     * A positive bottom_sheet_width fixes the sheet width, for example on larger layouts; zero or
     * less falls back to MATCH_PARENT. The height always matches the parent.
     */
    private fun setUpBottomWidth() {
        context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_width).let { dialogWidth ->
            this.window?.setLayout(if (dialogWidth > 0) dialogWidth else ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Returns the default display's size in pixels, with the width in x and the height in y.
     */
    fun getScreenSize(): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Setting Custom Dialog View
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_event_list, null, false)
        // The same start-of-day and end-of-day bounds are used for tagging here and for the
        // LoadedEventList given to the adapter.
        setDayNumberOfMultiDayEvents(eventList, date.timeInMillis.toStartOfDate(), date.timeInMillis.toEndOfDate()).also { eventsList ->
            binding.eventListRecycler.also { rvEvents ->
                eventsListAdapter = ViewMoreAdapter(rvEvents, colorAttrs, false)

                // The wrapper dismisses the dialog before forwarding the event, so a null caller
                // listener still closes the sheet on tap.
                eventsListAdapter.setEventClickListener(object : EventClickListener {
                    override fun onItemClick(view: View?, event: Event?) {
                        dismiss()
                        eventClickListener?.onItemClick(view, event)
                    }

                    override fun onItemLongClick(view: View?, event: Event?) {
                        dismiss()
                        eventClickListener?.onItemLongClick(view, event)
                    }

                })
                eventsListAdapter.initEventModels()
                binding.eventListRecycler.layoutManager = LinearLayoutManager(binding.eventListRecycler.context, LinearLayoutManager.VERTICAL, false)
                binding.eventListRecycler.adapter=eventsListAdapter
                eventsListAdapter.setData(LoadedEventList(eventsList, date.timeInMillis.toStartOfDate(), date.timeInMillis.toEndOfDate()))
            }

            binding.listBackground.setBackgroundColor(colorAttrs.primaryBackgroundColor)
            binding.day.setTextColor(colorAttrs.calendarCompactColours.primaryTextColor)
            binding.closeButton.setColorFilter(colorAttrs.calendarCompactColours.primaryTextColor)
            binding.day.text = date.getDisplayDate(context)
            binding.day.setTypeface(FontManager.getTypeface(FontManager.Font.MEDIUM))
            binding.closeButton.setOnClickListener {
                dismiss()
            }
            // The plural form and the number both come from the size of the sorted list that the
            // adapter shows.
            binding.eventsCount.text = context.resources.getQuantityString(R.plurals.events_count_text, eventsList.size, eventsList.size)
            binding.eventsCount.setTextColor(colorAttrs.calendarCompactColours.secondaryTextColor)
            setContentView(binding.root)
            setUpBottomWidth()
        }
    }

    override fun onStart() {
        super.onStart()
        // The bottom sheet container is the parent of binding.root and is only usable after
        // layout, so the state is set inside a global layout callback.
        val eventListDialogLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                val parent = (binding.root.parent as View)
                BottomSheetBehavior.from(parent).apply {
                    skipCollapsed = context.resources.getBoolean(R.bool.view_more_skip_collapsed)
                    // Landscape phones open fully expanded; landscape tablets and every portrait
                    // layout open half expanded.
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (!ExtensionUtils.isTabletLandscape(binding.root.context))
                            state = BottomSheetBehavior.STATE_EXPANDED
                        else
                            state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    } else
                        state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
                // The listener removes itself after the first pass so that later layouts do not
                // reset a state the user has changed by dragging.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

            }
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(eventListDialogLayoutListener)
    }

}
