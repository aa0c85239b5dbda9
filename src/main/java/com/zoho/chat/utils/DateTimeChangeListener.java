/*
 * Forwards every date change on a DatePicker to DateTimeDialogUtils.onDatePicked, together with
 * the time, flag, two calendars, time picker and pager captured when the listener was built.
 */
package com.zoho.chat.utils;

import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

public final class DateTimeChangeListener implements DatePicker.OnDateChangedListener {
    public final Calendar startCalendar;
    public final Calendar endCalendar;
    public final boolean flag;
    public final long timeMillis;
    public final TimePicker timePicker;
    public final ViewPager viewPager;

    public DateTimeChangeListener(long j, boolean z, Calendar calendar, TimePicker timePicker, Calendar calendar2, ViewPager viewPager) {
        this.timeMillis = j;
        this.flag = z;
        this.startCalendar = calendar;
        this.timePicker = timePicker;
        this.endCalendar = calendar2;
        this.viewPager = viewPager;
    }

    @Override // android.widget.DatePicker.OnDateChangedListener
    public final void onDateChanged(DatePicker datePicker, int i, int i2, int i3) {
        // The picker reports year, zero-based month and day of month, and these are passed on
        // unchanged, in that order, after the captured state.
        DateTimeDialogUtils.onDatePicked(this.timeMillis, this.flag, this.startCalendar, this.timePicker, this.endCalendar, this.viewPager, datePicker, i, i2, i3);
    }
}
