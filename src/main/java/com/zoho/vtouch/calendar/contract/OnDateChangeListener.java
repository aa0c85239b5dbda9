package com.zoho.vtouch.calendar.contract;

import com.zoho.vtouch.calendar.widgets.CalendarView;

import java.util.Calendar;

/**
 * An interface to listen for calendar view date changes
 */
public interface OnDateChangeListener {

    /**
     * to listen calendarview date change on any view
     * @param date date
     * @param viewType view type
     * @param fromUser is it from user like selectedDate or anything from your side
     */
    void onDateChange(Calendar date, CalendarView.ViewType viewType, boolean fromUser);
}
