/*
 * Holds a CalendarAdapter, a WeekLoadedEventList and an action code as a Runnable, so handing week
 * events to the adapter can be queued and run later.
 */
package com.zoho.vtouch.calendar;

import com.zoho.vtouch.calendar.model.WeekLoadedEventList;

public final class WeekEventsTask implements Runnable{

    public final int action;
    public final CalendarAdapter adapter;
    public final WeekLoadedEventList weekEvents;

    public WeekEventsTask(CalendarAdapter adapter, WeekLoadedEventList weekEvents, int action){
        this.action = action;
        this.adapter = adapter;
        this.weekEvents = weekEvents;
    }

    @Override
    public final void run() {
        // Code 0 calls setAllDayWeekData; every other code calls setWeekData.
        switch (action){
        case 0:{
            CalendarAdapter.setAllDayWeekData(adapter,weekEvents);
            break;
        }

        default:{
            CalendarAdapter.setWeekData(adapter,weekEvents);
            break;
        }
        }

    }
}
