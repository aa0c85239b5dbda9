/*
 * Adapts calendar widget callbacks to a CalendarFragment by forwarding date changes and month
 * changes to its static handlers. One object can therefore be registered for both listener types.
 */
package com.zoho.chat.calendar.ui.fragments;

import com.zoho.vtouch.calendar.contract.OnDateChangeListener;
import com.zoho.vtouch.calendar.contract.OnMonthChangeListener;
import com.zoho.vtouch.calendar.widgets.CalendarView;

import java.util.Calendar;

public final class CalendarChangeListener implements OnDateChangeListener, OnMonthChangeListener {

    public final CalendarFragment fragment;

    public CalendarChangeListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }
    /**
     * The calendar, view type and flag pass through unchanged, with the held fragment added as the
     * first argument.
     */
    @Override
    public final void onDateChange(Calendar calendar, CalendarView.ViewType viewType, boolean z) {
        CalendarFragment.notifyDateChanged(this.fragment, calendar, viewType, z);
    }

    @Override
    public final void onMonthChange(int i, int i2) {
        CalendarFragment.updateMonthText(this.fragment, i, i2);
    }
}
