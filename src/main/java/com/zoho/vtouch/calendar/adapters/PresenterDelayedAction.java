/*
 * Adapts DateTextView selection callbacks for the five-week compact holder. One instance
 * implements both listener interfaces and forwards the view and its flag, plus the adapter and
 * holder fixed at construction, to static methods on that holder class.
 */
package com.zoho.vtouch.calendar.adapters;

import com.zoho.vtouch.calendar.widgets.DateTextView;

/**
 * Forwards date selection callbacks to the five-week compact calendar view holder.
 */
public final class PresenterDelayedAction implements DateTextView.DateSelectListener, DateTextView.DatesSelectListener {

    public final CalendarCompactViewAdapter adapter;
    public final CalendarCompactViewAdapter.CompactCalendarViewHolderFiveWeeks holder;

    public PresenterDelayedAction(CalendarCompactViewAdapter calendarCompactViewAdapter, CalendarCompactViewAdapter.CompactCalendarViewHolderFiveWeeks compactCalendarViewHolderFiveWeeks) {
        adapter = calendarCompactViewAdapter;
        holder = compactCalendarViewHolderFiveWeeks;
    }

    @Override
    public final void onDateTextViewSelected(DateTextView dateTextView, boolean z) {
        CalendarCompactViewAdapter.CompactCalendarViewHolderFiveWeeks.dispatchDateClick(adapter, holder, dateTextView, z);
    }

    /**
     * Multi-date selection maps to dispatchDateClickSecond, keeping it apart from the single-date
     * path above.
     */
    @Override
    public final void onDatesTextViewSelected(DateTextView dateTextView, boolean z) {
        CalendarCompactViewAdapter.CompactCalendarViewHolderFiveWeeks.dispatchDateClickSecond(adapter, holder, dateTextView, z);
    }
}
