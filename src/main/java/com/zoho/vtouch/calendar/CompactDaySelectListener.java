/*
 * Passes days selected in the compact calendar view on to the CalendarAdapter it holds. An action
 * code fixed at construction chooses how the move to that date happens.
 */
package com.zoho.vtouch.calendar;

import com.zoho.vtouch.calendar.adapters.CalendarCompactViewAdapter;

import java.util.Calendar;

public final class CompactDaySelectListener implements CalendarCompactViewAdapter.Callback {

    public final int action;
    public final CalendarAdapter adapter;

    public CompactDaySelectListener(final CalendarAdapter adapter, final int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onDaySelected(final Calendar calendar) {
        // Only code 0 calls moveToDateDeferred; every other code calls moveToDateAsync.
        switch (action) {
            case 0: {
                CalendarAdapter.moveToDateDeferred(this.adapter, calendar);
                break;
            }
            default: {
                CalendarAdapter.moveToDateAsync(this.adapter, calendar);
                break;
            }
        }
    }
}
