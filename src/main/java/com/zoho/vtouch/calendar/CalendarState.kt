package com.zoho.vtouch.calendar

import android.os.Bundle

import androidx.annotation.Dimension

import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil
import com.zoho.vtouch.calendar.widgets.CalendarView

import java.util.Calendar

/**
 * Holds process-wide calendar view state in one object: the shown date, view and agenda types,
 * all-day strip height and collapse flag, scroll position and the top agenda event. Fields start
 * at defaults, and resetCalendarStates puts the same defaults back. onSaveInstanceState and
 * onRestoreInstanceState copy eight of the fields to and from a Bundle under the same key strings
 * that CalendarLifeCycleCallbacks uses. Other fields, such as agendaViewType and
 * ruledViewLineSpace, last only as long as the process.
 */
object CalendarState {
    private const val CURRENT_DATE_KEY = "currentCalendarDate"
    private const val VIEW_TYPE_KEY = "currentViewType"
    private const val PREVIOUS_VIEW_TYPE_KEY ="previousViewType"
    private const val ALL_DAY_HEIGHT="allDayHeight"
    private const val ALL_DAY_EXPANDED_STATE = "allDayExpandedState"
    private const val SCROLL_STATE = "scrollState"
    private const val TOP_AGENDA_EVENT_ID = "topAgendaEventId"
    private const val TOP_AGENDA_EVENT_START_DATE = "topAgendaEventStartDate"

    /**
     * Starts at the day start, as given by getDayStartTime, of the new calendar instance's own
     * time.
     */
    var currentDate: Calendar = CalendarProvider.newCalendarInstance.apply {
        timeInMillis = ZMailCalendarUtil.getInstance().getDayStartTime(timeInMillis)
    }
    var viewType = CalendarView.ViewType.DAY
    var agendaViewType = CalendarView.AgendaType.MONTH
    /**
     * Copied from viewType at initialization, so it starts as DAY.
     */
    var previousViewType = viewType
    var allDayHeight : Int = 0
    var isAllDayCollapsed : Boolean = true
    /**
     * Is -1 here and after a reset, but a restore with no saved value gives 0.
     */
    var scrollState : Int= -1
    var topAgendaEventId : String = ""
    var topAgendaEventStartDate : Long = CalendarProvider.newCalendarInstance.apply {
        timeInMillis = ZMailCalendarUtil.getInstance().getDayStartTime(timeInMillis)
    }.timeInMillis
    var firstVisibleEventType :Int = 1
    @Dimension(unit = Dimension.PX) var ruledViewLineSpace: Int = 60

    @JvmStatic
    fun resetCalendarStates(){
        viewType = CalendarView.ViewType.DAY
        previousViewType = viewType
        agendaViewType = CalendarView.AgendaType.MONTH
        // Assigns a new Calendar, so code holding the old currentDate object keeps the old date;
        // onRestoreInstanceState instead changes timeInMillis on the existing object.
        currentDate = CalendarProvider.newCalendarInstance.apply {
            timeInMillis = ZMailCalendarUtil.getInstance().getDayStartTime(timeInMillis)
        }
        allDayHeight = 0
        isAllDayCollapsed = true
        scrollState = -1
        topAgendaEventId = ""
        topAgendaEventStartDate = CalendarProvider.newCalendarInstance.apply {
            timeInMillis = ZMailCalendarUtil.getInstance().getDayStartTime(timeInMillis)
        }.timeInMillis
        firstVisibleEventType = 1
        ruledViewLineSpace = 60
    }

    @JvmStatic
    fun onRestoreInstanceState(outState: Bundle?){
        // A null Bundle leaves every field as it is; a present one restores the fields saved by
        // onSaveInstanceState, with topAgendaEventStartDate falling back to the currentDate just
        // restored.
        outState?.let {
                currentDate.timeInMillis =
                    it.getLong(CURRENT_DATE_KEY, currentDate.timeInMillis)
                previousViewType = it.getSerializable(PREVIOUS_VIEW_TYPE_KEY) as CalendarView.ViewType
                viewType = it.getSerializable(VIEW_TYPE_KEY) as CalendarView.ViewType
                allDayHeight = it.getInt(ALL_DAY_HEIGHT,0)
                isAllDayCollapsed = it.getBoolean(ALL_DAY_EXPANDED_STATE,true)
                scrollState = it.getInt(SCROLL_STATE,0)
                topAgendaEventId = it.getString(TOP_AGENDA_EVENT_ID,"")
                topAgendaEventStartDate = it.getLong(TOP_AGENDA_EVENT_START_DATE,currentDate.timeInMillis)
        }
    }

    @JvmStatic
    fun onSaveInstanceState(outState: Bundle) {
            outState.putLong(CURRENT_DATE_KEY, currentDate.timeInMillis)
            outState.putSerializable(PREVIOUS_VIEW_TYPE_KEY,previousViewType)
            outState.putSerializable(VIEW_TYPE_KEY, viewType)
            outState.putInt(ALL_DAY_HEIGHT, allDayHeight)
            outState.putBoolean(ALL_DAY_EXPANDED_STATE, isAllDayCollapsed)
            outState.putInt(SCROLL_STATE, scrollState)
            outState.putString(TOP_AGENDA_EVENT_ID,topAgendaEventId)
            outState.putLong(TOP_AGENDA_EVENT_START_DATE,topAgendaEventStartDate)
    }

}
