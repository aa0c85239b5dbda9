package com.zoho.vtouch.calendar.listeners;

import android.view.View;

import com.zoho.vtouch.calendar.model.Event;

/**
 * Taps on an event of the calendar views; view is the view that shows the event.
 */
public interface EventClickListener {
    void onItemClick(View view, Event event);

    void onItemLongClick(View view, Event event);
}
