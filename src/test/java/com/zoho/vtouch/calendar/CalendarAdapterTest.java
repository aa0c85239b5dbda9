/*
 * Builds the calendar fragment layout in a Robolectric activity and wires a CalendarAdapter to its
 * CalendarView with a UTC zone and a holiday rule that marks Sundays. It records every string the
 * adapter's date and month listeners report, moves to one date, and checks both the exact strings
 * and their order.
 */
package com.zoho.vtouch.calendar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;

import com.zoho.vtouch.calendar.listeners.IsItHoliday;
import com.zoho.vtouch.calendar.widgets.CalendarView;
import com.zoho.vtouch.resources.FontManager;
import com.zoho.vtouch.resources.SystemDefaultFontFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The month view set up as the chat calendar screen does, reporting the date it is moved to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the widgets alone: the app's own Application is not in the build yet
public class CalendarAdapterTest {

    @Test
    public void monthViewReportsTheDateAndMonthMovedTo() {
        FontManager.initialize(new SystemDefaultFontFactory()); // the calendar's fonts when the app font is off
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        activity.setContentView(R.layout.fragment_calendar);
        CalendarView view = activity.findViewById(R.id.calendar_view);
        view.setDefaultOpeningViewType(CalendarView.ViewType.MONTH);
        // UTC goes both to the adapter and to the Calendar built below, so the day, month and year
        // read in the listeners do not shift with the host machine's default zone.
        TimeZone utc = TimeZone.getTimeZone("UTC");
        CalendarAdapter adapter = new CalendarAdapter(activity, view, null, utc, new IsItHoliday() {
            public boolean isItHoliday(Calendar date) { return date.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY; }
            public int getHolidayTextColor(Calendar date) { return Color.RED; }
            public int getHolidayBackgroundColor(Calendar date) { return Color.WHITE; }
        }, null, activity.getApplication());
        view.setWeekStartDay(Calendar.SUNDAY);
        List<String> reported = new ArrayList<>();
        // Calendar.MONTH is zero-based, so 15 March 2024 is reported as "15/2/2024 MONTH".
        adapter.setOnDateChangeListener((date, viewType, force) -> reported.add(date.get(Calendar.DATE) + "/" + date.get(Calendar.MONTH) + "/" + date.get(Calendar.YEAR) + " " + viewType));
        adapter.setOnMonthChangeListener((month, year) -> reported.add(month + "/" + year));

        Calendar date = Calendar.getInstance(utc);
        // set() clears only the fields it is given, so the milliseconds from getInstance stay as
        // they were.
        date.set(2024, Calendar.MARCH, 15, 0, 0, 0);
        adapter.moveToDate(date);
        // The month report comes first in the list, so this assertion also pins the order in which
        // moveToDate fires the two listeners, not just their content.
        assertEquals("[2/2024, 15/2/2024 MONTH]", reported.toString());
    }
}
