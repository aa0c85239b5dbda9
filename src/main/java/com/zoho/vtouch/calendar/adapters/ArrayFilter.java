/*
 * Wraps a deferred call into the external compact calendar adapter's view holder as a Runnable
 * that a caller can post to run later. When run() fires, the adapter and holder captured at
 * construction are passed unchanged to a static holder method.
 */
package com.zoho.vtouch.calendar.adapters;

/**
 * Runs one of two external compact calendar view holder actions, chosen by {@link #id}.
 */
public final class ArrayFilter implements Runnable {

    public final int id;
    public final ExternalCompactCalendarViewAdapter adapter;
    public final ExternalCompactCalendarViewAdapter.CompactCalendarViewHolder holder;

    public ArrayFilter(ExternalCompactCalendarViewAdapter externalCompactCalendarViewAdapter, ExternalCompactCalendarViewAdapter.CompactCalendarViewHolder compactCalendarViewHolder, int i) {
        this.id = i;
        adapter = externalCompactCalendarViewAdapter;
        holder = compactCalendarViewHolder;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                ExternalCompactCalendarViewAdapter.CompactCalendarViewHolder.notifyItemChangedForSelection(adapter, holder);
                return;
            // Any id other than 0, not just 1, takes the after-dates-selected path.
            default:
                ExternalCompactCalendarViewAdapter.CompactCalendarViewHolder.notifyItemChangedAfterDatesSelected(adapter, holder);
                return;
        }
    }
}
