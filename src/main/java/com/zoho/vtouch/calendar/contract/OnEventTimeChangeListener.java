package com.zoho.vtouch.calendar.contract;

/**
 * A contract to listen only event time is changed after drag and drop
 */
public interface OnEventTimeChangeListener {

    /**
     * listens the event time change
     * @param eid event eid
     * @param fromTime start time of the event
     * @param endTime endtime of the event
     */
    void onEventTimeChange(String eid, long fromTime, long endTime);
}
