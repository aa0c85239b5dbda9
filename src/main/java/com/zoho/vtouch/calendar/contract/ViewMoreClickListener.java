package com.zoho.vtouch.calendar.contract;

import com.zoho.vtouch.calendar.model.Event;

import java.util.Calendar;
import java.util.List;

/**
 * A contract helps us to get view more click of a event.
 */
public interface ViewMoreClickListener {

    /**
     * tells that view more clicked
     */
    void onViewMoreClicked();
    /**
     * tells that view more clicked
     * @param eventList list of events inside the cell of viewmore
     * @param date calendar date of viewmore cell
     */
    void onViewMoreClicked(List<Event> eventList, Calendar date);
}
