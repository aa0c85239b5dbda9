package com.zoho.vtouch.calendar

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil
import com.zoho.vtouch.calendar.utils.getDayStartMillis
import com.zoho.vtouch.calendar.widgets.CalendarView

/**
 * Saves and restores the shared CalendarState singleton through the activity's instance-state
 * Bundle. onActivitySaveInstanceState writes eight CalendarState fields under the companion's
 * keys. onActivityCreated first resets currentDate to the day start of ZMailCalendarUtil's
 * selected date and then, only when a saved Bundle exists, overwrites the fields from it. The key
 * strings equal CalendarState's private keys, so a Bundle written here can be read by
 * CalendarState.onRestoreInstanceState, and the reverse.
 */
class CalendarLifeCycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
    }
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * agendaViewType, firstVisibleEventType and ruledViewLineSpace are not saved, so they keep
     * whatever value the process holds.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        CalendarState.apply {
            outState.putLong(CURRENT_DATE_KEY, currentDate.timeInMillis)
            outState.putSerializable(PREVIOUS_VIEW_TYPE_KEY, previousViewType)
            outState.putSerializable(VIEW_TYPE_KEY, viewType)
            outState.putInt(ALL_DAY_HEIGHT, allDayHeight)
            outState.putBoolean(ALL_DAY_EXPANDED_STATE, isAllDayCollapsed)
            outState.putInt(SCROLL_STATE, scrollState)
            outState.putString(TOP_AGENDA_EVENT_ID, topAgendaEventId)
            outState.putLong(TOP_AGENDA_EVENT_START_DATE, topAgendaEventStartDate)
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    companion object {
        const val CURRENT_DATE_KEY = "currentCalendarDate"
        const val VIEW_TYPE_KEY = "currentViewType"
        const val PREVIOUS_VIEW_TYPE_KEY ="previousViewType"
        const val ALL_DAY_HEIGHT="allDayHeight"
        const val ALL_DAY_EXPANDED_STATE = "allDayExpandedState"
        const val SCROLL_STATE = "scrollState"
        const val TOP_AGENDA_EVENT_ID = "topAgendaEventId"
        const val TOP_AGENDA_EVENT_START_DATE = "topAgendaEventStartDate"
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        CalendarState.apply {
            // Runs for every created activity, even without a saved Bundle, so a fresh activity
            // starts on the selected date rather than on the last date shown.
            currentDate.timeInMillis = ZMailCalendarUtil.getInstance().currentSelectedDate.getDayStartMillis()
            savedInstanceState?.let {
                currentDate.timeInMillis =
                    it.getLong(CURRENT_DATE_KEY, currentDate.timeInMillis)
                previousViewType = it.getSerializable(PREVIOUS_VIEW_TYPE_KEY) as CalendarView.ViewType
                viewType = it.getSerializable(VIEW_TYPE_KEY) as CalendarView.ViewType
                allDayHeight = it.getInt(ALL_DAY_HEIGHT,0)
                isAllDayCollapsed = it.getBoolean(ALL_DAY_EXPANDED_STATE,true)
                // A missing scroll state reads as 0, unlike the -1 that CalendarState starts with.
                scrollState = it.getInt(SCROLL_STATE,0)
                topAgendaEventId = it.getString(TOP_AGENDA_EVENT_ID,"")
                // Falls back to the currentDate just restored above.
                topAgendaEventStartDate = it.getLong(TOP_AGENDA_EVENT_START_DATE,currentDate.timeInMillis)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
