/*
 * Forwards a click on a date-range field to the FormsFragment or FormsActivity handler picked by
 * kind. It passes on the range array, two calendars, a date, two date formats and the target text
 * view, all as they were captured at construction.
 */
package com.zoho.chat.appletsnew;

import android.view.View;

import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.FormsActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateRangeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    /**
     * Only the array reference is stored, not a copy. The handler and the code that built this
     * listener therefore share the same elements and see each other's writes.
     */
    public final long[] range;
    public final Calendar calendar;
    public final Date date;
    public final Calendar secondCalendar;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat secondDateFormat;
    public final FontTextView dateView;

    public DateRangeClickListener(Object host, long[] range, Calendar calendar, Date date, Calendar calendar2, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2, FontTextView fontTextView, int kind) {
        this.kind = kind;
        this.host = host;
        this.range = range;
        this.calendar = calendar;
        this.date = date;
        this.secondCalendar = calendar2;
        this.dateFormat = simpleDateFormat;
        this.secondDateFormat = simpleDateFormat2;
        this.dateView = fontTextView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object host = this.host;
        // Kind 0 casts host to FormsFragment and every other kind casts it to FormsActivity. A
        // mismatch surfaces as ClassCastException only when the view is clicked, not when the
        // listener is created.
        switch (kind) {
            case 0:
                FormsFragment.onDateRangeClick((FormsFragment) host, this.range, this.calendar, this.date, this.secondCalendar, this.dateFormat, this.secondDateFormat, this.dateView, view);
                return;
            default:
                FormsActivity.handleDateRangeClick((FormsActivity) host, this.range, this.calendar, this.date, this.secondCalendar, this.dateFormat, this.secondDateFormat, this.dateView, view);
                return;
        }
    }
}
