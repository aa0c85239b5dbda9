/*
 * Lets one object serve as both the single-date and multi-date listener of a DateTextView for the
 * standard compact holder. Each call is forwarded, with the captured adapter and holder, to a
 * static holder method.
 */
package com.zoho.vtouch.calendar.adapters;

import com.zoho.vtouch.calendar.widgets.DateTextView;

/**
 * Forwards date selection callbacks to the compact calendar view holder.
 */
public final class PresenterClickListener implements DateTextView.DateSelectListener, DateTextView.DatesSelectListener {

    public final CalendarCompactViewAdapter adapter;
    public final CalendarCompactViewAdapter.CompactCalendarViewHolder holder;

    public PresenterClickListener(CalendarCompactViewAdapter calendarCompactViewAdapter, CalendarCompactViewAdapter.CompactCalendarViewHolder compactCalendarViewHolder) {
        adapter = calendarCompactViewAdapter;
        holder = compactCalendarViewHolder;
    }

    @Override
    public final void onDateTextViewSelected(DateTextView dateTextView, boolean z) {
        CalendarCompactViewAdapter.CompactCalendarViewHolder.dispatchDateSelected(adapter, holder, dateTextView, z);
    }

    /**
     * The boolean from the view is passed through untouched, and dispatchDatesSelected decides
     * what it means.
     */
    @Override
    public final void onDatesTextViewSelected(DateTextView dateTextView, boolean z) {
        CalendarCompactViewAdapter.CompactCalendarViewHolder.dispatchDatesSelected(adapter, holder, dateTextView, z);
    }
}
