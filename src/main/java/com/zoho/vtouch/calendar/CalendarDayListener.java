/*
 * Turns callbacks from the month and agenda adapters into static CalendarAdapter calls on the one
 * adapter it holds: a tapped month day goes to showEventListDialog, and an agenda date change goes
 * to dispatchDateChange.
 */
package com.zoho.vtouch.calendar;

import com.zoho.vtouch.calendar.adapters.AgendaListAdapter;
import com.zoho.vtouch.calendar.adapters.MonthAdapter;

import java.util.Calendar;

public final class CalendarDayListener implements MonthAdapter.OnMonthDayClickListener, AgendaListAdapter.onDateChangeCallback {

    public final CalendarAdapter adapter;

    public CalendarDayListener(final CalendarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDateChange(Calendar calendar) {
        CalendarAdapter.dispatchDateChange(this.adapter, calendar);
    }

    @Override
    public final void onMonthDayClick(Calendar cal) {
        CalendarAdapter.showEventListDialog(this.adapter, cal);
    }
}
