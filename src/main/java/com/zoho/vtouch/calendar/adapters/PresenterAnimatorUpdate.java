/*
 * Bridges a DateTextView's two listener interfaces to static methods on the external compact
 * holder, so a single object can be registered for both single-date and multi-date selection. Each
 * callback hands over the captured adapter and holder together with the DateTextView and its
 * boolean flag, unchanged.
 */
package com.zoho.vtouch.calendar.adapters;

import com.zoho.vtouch.calendar.widgets.DateTextView;

/**
 * Forwards date selection callbacks to the external compact calendar view holder.
 */
public final class PresenterAnimatorUpdate implements DateTextView.DateSelectListener, DateTextView.DatesSelectListener {

    public final ExternalCompactCalendarViewAdapter adapter;
    public final ExternalCompactCalendarViewAdapter.CompactCalendarViewHolder holder;

    public PresenterAnimatorUpdate(ExternalCompactCalendarViewAdapter externalCompactCalendarViewAdapter, ExternalCompactCalendarViewAdapter.CompactCalendarViewHolder compactCalendarViewHolder) {
        adapter = externalCompactCalendarViewAdapter;
        holder = compactCalendarViewHolder;
    }

    @Override
    public final void onDateTextViewSelected(DateTextView dateTextView, boolean z) {
        ExternalCompactCalendarViewAdapter.CompactCalendarViewHolder.onDateClicked(adapter, holder, dateTextView, z);
    }

    /**
     * The multi-date callback goes to onDateSelectListener, not onDateClicked, even though the
     * names suggest the reverse.
     */
    @Override
    public final void onDatesTextViewSelected(DateTextView dateTextView, boolean z) {
        ExternalCompactCalendarViewAdapter.CompactCalendarViewHolder.onDateSelectListener(adapter, holder, dateTextView, z);
    }
}
