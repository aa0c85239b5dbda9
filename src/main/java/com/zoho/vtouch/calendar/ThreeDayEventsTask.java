/*
 * Holds a CalendarAdapter, a ThreeDayLoadedEventList and an action code as a Runnable, so handing
 * three-day events to the adapter can be queued and run later.
 */
package com.zoho.vtouch.calendar;

import com.zoho.vtouch.calendar.model.ThreeDayLoadedEventList;

public final class ThreeDayEventsTask implements Runnable{

    public final int action;
    public final CalendarAdapter adapter;
    public final ThreeDayLoadedEventList threeDayEvents;

    public ThreeDayEventsTask(CalendarAdapter adapter, ThreeDayLoadedEventList threeDayEvents, int action){
        this.action = action;
        this.adapter = adapter;
        this.threeDayEvents = threeDayEvents;
    }

    @Override
    public final void run() {
        // Code 0 calls setAllDayThreeDayData; any other code calls setThreeDayData.
        switch (action){
            case 0:{
                CalendarAdapter.setAllDayThreeDayData(adapter,threeDayEvents);
                break;
            }

            default:{
                CalendarAdapter.setThreeDayData(adapter,threeDayEvents);
                break;
            }
        }

    }
}
