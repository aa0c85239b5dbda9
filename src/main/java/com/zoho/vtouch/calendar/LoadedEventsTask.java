/*
 * Holds a CalendarAdapter, a LoadedEventList and an action code as a Runnable, so handing the
 * events to the adapter can be queued and run later.
 */
package com.zoho.vtouch.calendar;

import com.zoho.vtouch.calendar.model.LoadedEventList;

public final class LoadedEventsTask implements Runnable{

    public final int action;
    public final CalendarAdapter adapter;
    public final LoadedEventList events;

    public LoadedEventsTask(CalendarAdapter adapter, LoadedEventList events, int action){
        this.action = action;
        this.adapter = adapter;
        this.events = events;
    }

    @Override
    public final void run() {
        // 0 sets agenda data and 1 sets all-day data; every other code, not just 2, sets day data.
        switch (action){
        case 0:{
            CalendarAdapter.setAgendaData(adapter,events);
            break;
        }

        case 1:{
            CalendarAdapter.setAllDayData(adapter,events);
            break;
        }

        default:{
            CalendarAdapter.setDayData(adapter,events);
            break;
        }
        }

    }
}
