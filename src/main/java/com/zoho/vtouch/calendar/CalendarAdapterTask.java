/*
 * Holds a CalendarAdapter and an action code as a Runnable, so one of nine static CalendarAdapter
 * operations can be queued and run later. Both values are fixed at construction, and run maps the
 * code to its operation each time it runs.
 */
package com.zoho.vtouch.calendar;

public final class CalendarAdapterTask implements Runnable{

    public final int action;
    public final CalendarAdapter adapter;

    /**
     * The looper parameter becomes the adapter that every case passes on.
     */
    public CalendarAdapterTask(CalendarAdapter looper, int action){
        this.action = action;
        this.adapter = looper;
    }

    @Override public final void run() {
        switch (action){
            case 0: {
                CalendarAdapter.runAnimateAllDayHeight(adapter);
                break;
            }
            case 1: {
                CalendarAdapter.notifyAdapterDataSetChanged(adapter);
                break;
            }
            case 2: {
                CalendarAdapter.notifyWeekDayNamesChanged(adapter);
                break;
            }
            case 3: {
                CalendarAdapter.invalidateMonthData(adapter);
                break;
            }
            case 4: {
                CalendarAdapter.invalidateDayViewData(adapter);
                break;
            }
            case 5: {
                CalendarAdapter.invalidateAllDayData(adapter);
                break;
            }
            case 6: {
                CalendarAdapter.invalidateCompactCalendarData(adapter);
                break;
            }
            case 7: {
                CalendarAdapter.invalidateAgendaCompactData(adapter);
                break;
            }
            case 8: {
                CalendarAdapter.invalidateAgendaData(adapter);
                break;
            }
            // Codes outside 0 to 8 make the same call as code 0, so an unknown code still runs an
            // operation.
            default: CalendarAdapter.runAnimateAllDayHeight(adapter);
        }
    }
}
