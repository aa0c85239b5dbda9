/*
 * Callback that receives a TextView together with the Calendar at the start of a week.
 */
package com.zoho.vtouch.calendar.dateChangeListeners;

import android.widget.TextView;

import java.util.Calendar;

public interface OnWeekNumberChangeListenerWithView {
    void onWeekNumberChange(TextView view, Calendar weekStartDate);
}
