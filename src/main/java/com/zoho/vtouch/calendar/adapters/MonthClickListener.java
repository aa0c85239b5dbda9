/*
 * Lets one listener class stand in for several click handlers on the month adapter. The id fixed
 * at construction picks which static MonthAdapter dispatch method receives the adapter and the
 * clicked view. No state is kept beyond those two values, so one instance per handler kind can be
 * shared across views.
 */
package com.zoho.vtouch.calendar.adapters;

import android.view.View;

/**
 * Click listener shared by the month adapter's views; {@link #id} selects the handler.
 */
public final class MonthClickListener implements View.OnClickListener {

    public final int id;
    public final MonthAdapter adapter;

    public MonthClickListener(MonthAdapter monthAdapter, int i) {
        this.id = i;
        adapter = monthAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                MonthAdapter.dispatchEventClick(adapter, view);
                return;
            case 1:
                MonthAdapter.dispatchMonthDayClick(adapter, view);
                return;
            // Ids 2 through 8, seven in all, share the weekday handler, so rerouting one of them
            // means editing its own case.
            case 2:
                MonthAdapter.dispatchWeekDayClick(adapter, view);
                return;
            case 3:
                MonthAdapter.dispatchWeekDayClick(adapter, view);
                return;
            case 4:
                MonthAdapter.dispatchWeekDayClick(adapter, view);
                return;
            case 5:
                MonthAdapter.dispatchWeekDayClick(adapter, view);
                return;
            case 6:
                MonthAdapter.dispatchWeekDayClick(adapter, view);
                return;
            case 7:
                MonthAdapter.dispatchWeekDayClick(adapter, view);
                return;
            case 8:
                MonthAdapter.dispatchWeekDayClick(adapter, view);
                return;
            case 9:
                MonthAdapter.dispatchEventClick(adapter, view);
                return;
            // Ids outside 0 to 9 reach the month-day handler, the same one id 1 uses.
            default:
                MonthAdapter.dispatchMonthDayClick(adapter, view);
                return;
        }
    }
}
