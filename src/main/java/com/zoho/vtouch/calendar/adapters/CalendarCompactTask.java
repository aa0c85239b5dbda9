/*
 * A Runnable that holds a CalendarCompactViewAdapter, an adapter position and an action code until
 * it runs. Action 0 passes the position to refreshPosition and any other value passes it to
 * notifySelectedDateChanged. Because everything is fixed at construction, the task can be posted
 * and run later.
 */
package com.zoho.vtouch.calendar.adapters;

public final class CalendarCompactTask implements Runnable
{
    public final int action;
    public final CalendarCompactViewAdapter adapter;
    public final int position;

    public CalendarCompactTask(final CalendarCompactViewAdapter adapter, final int position, final int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        final int action = this.action;
        final int position = this.position;
        final CalendarCompactViewAdapter adapter = this.adapter;
        switch (action) {
            case 0:
                CalendarCompactViewAdapter.refreshPosition(adapter, position);
                return;
            default:
                CalendarCompactViewAdapter.notifySelectedDateChanged(adapter, position);
                return;
        }
    }
}
