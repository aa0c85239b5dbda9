package com.zoho.vtouch.calendar.listeners;

/**
 * Asked to create a new event starting at the time the user picked on the day, three-day or week
 * grid.
 */
public interface OnNewEventCreateListener {
    void onNewEventCreate(long startTimeInMillis);
}
