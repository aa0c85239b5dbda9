/*
 * Maps a fixed id to one of two MonthAdapter long-click handlers. It returns the handler's
 * boolean, which tells the Android view system whether the long press was consumed.
 */
package com.zoho.vtouch.calendar.adapters;

import android.view.View;

/**
 * Long click listener shared by the month adapter's views; {@link #id} selects the handler.
 */
public final class MonthLongClickListener implements View.OnLongClickListener {

    public final int id;
    public final MonthAdapter adapter;

    public MonthLongClickListener(MonthAdapter monthAdapter, int i) {
        this.id = i;
        adapter = monthAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (id) {
            case 0:
                return MonthAdapter.dispatchEventLongClick(adapter, view);
            // Ids 1 through 7 all go to the weekday long-click handler.
            case 1:
                return MonthAdapter.dispatchWeekDayLongClick(adapter, view);
            case 2:
                return MonthAdapter.dispatchWeekDayLongClick(adapter, view);
            case 3:
                return MonthAdapter.dispatchWeekDayLongClick(adapter, view);
            case 4:
                return MonthAdapter.dispatchWeekDayLongClick(adapter, view);
            case 5:
                return MonthAdapter.dispatchWeekDayLongClick(adapter, view);
            case 6:
                return MonthAdapter.dispatchWeekDayLongClick(adapter, view);
            case 7:
                return MonthAdapter.dispatchWeekDayLongClick(adapter, view);
            // Id 0 and every id above 7 use the event long-click handler.
            default:
                return MonthAdapter.dispatchEventLongClick(adapter, view);
        }
    }
}
