/*
 * Packages a deferred call on the five-week compact view holder as a Runnable. run() passes the
 * adapter and holder fixed at construction to one of two static holder methods.
 */
package com.zoho.vtouch.calendar.adapters;

/**
 * Runs one of two five-week view holder actions, chosen by {@link #id}.
 */
public final class AttributeNameFilter implements Runnable {

    public final int id;
    public final CalendarCompactViewAdapter adapter;
    public final CalendarCompactViewAdapter.CompactCalendarViewHolderFiveWeeks holder;

    public AttributeNameFilter(CalendarCompactViewAdapter calendarCompactViewAdapter, CalendarCompactViewAdapter.CompactCalendarViewHolderFiveWeeks compactCalendarViewHolderFiveWeeks, int i) {
        this.id = i;
        adapter = calendarCompactViewAdapter;
        holder = compactCalendarViewHolderFiveWeeks;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                CalendarCompactViewAdapter.CompactCalendarViewHolderFiveWeeks.notifyWeekItemChanged(adapter, holder);
                return;
            // Every id other than 0 falls through to the second week-change notification, so ids
            // above 1 behave like 1.
            default:
                CalendarCompactViewAdapter.CompactCalendarViewHolderFiveWeeks.notifyWeekItemChangedSecond(adapter, holder);
                return;
        }
    }
}
