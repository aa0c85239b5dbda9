/*
 * Holds a CalendarAdapter, an ActiveDatesLoadedList and an action code as a Runnable, so passing
 * the loaded active dates to the adapter can be queued and run later.
 */
package com.zoho.vtouch.calendar;

import com.zoho.vtouch.calendar.model.ActiveDatesLoadedList;

public final class ActiveDatesTask implements Runnable {

    public final int action;
    public final CalendarAdapter adapter;
    public final ActiveDatesLoadedList activeDates;

    public ActiveDatesTask(CalendarAdapter adapter, ActiveDatesLoadedList activeDates, int action){
        this.action = action;
        this.adapter = adapter;
        this.activeDates = activeDates;
    }


    @Override
    public final void run() {
        // Code 0 picks the external compact setter; any other code, including negatives, picks the
        // compact one.
        switch (action){
            case 0: {
                CalendarAdapter.setExternalCompactCalendarData(adapter,activeDates);
                break;
            }
            default: {
                CalendarAdapter.setCompactCalendarData(adapter,activeDates);
                break;
            }
        }
    }
}
