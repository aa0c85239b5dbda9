/*
 * Adapts DateTextView's single-date and multi-date selection callbacks to two static dispatch
 * methods on AgendaWeekAdapter.CompactCalendarWeekViewHolder. Each call passes on the adapter and
 * holder captured at construction, along with the selected DateTextView and its boolean flag, so
 * one object can serve both listener interfaces.
 */
package com.zoho.vtouch.calendar.adapters;

import com.zoho.vtouch.calendar.widgets.DateTextView;

public final class WeekSelectListener implements DateTextView.DateSelectListener, DateTextView.DatesSelectListener {
    public final AgendaWeekAdapter adapter;
    public final AgendaWeekAdapter.CompactCalendarWeekViewHolder holder;

    public WeekSelectListener(final AgendaWeekAdapter adapter, final AgendaWeekAdapter.CompactCalendarWeekViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onDateTextViewSelected(final DateTextView dateTextView, final boolean z) {
        AgendaWeekAdapter.CompactCalendarWeekViewHolder.dispatchDateSelected(this.adapter, this.holder, dateTextView, z);
    }

    @Override
    public final void onDatesTextViewSelected(final DateTextView dateTextView, final boolean z) {
        AgendaWeekAdapter.CompactCalendarWeekViewHolder.dispatchDatesSelected(this.adapter, this.holder, dateTextView, z);
    }
}
