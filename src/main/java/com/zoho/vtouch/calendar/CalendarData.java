package com.zoho.vtouch.calendar;

import java.text.DateFormatSymbols;

/**
 * Weekday names shown by the calendar views, shared by all of them. Every array is indexed by the
 * Calendar day constants (Calendar.SUNDAY = 1 to Calendar.SATURDAY = 7); index 0 is empty. They
 * start with the names of the default locale and are replaced through the CalendarAdapter setters.
 */
public final class CalendarData {

    /** Full weekday names. */
    public static String[] days = new DateFormatSymbols().getWeekdays();

    public static String[] month_view_days = new DateFormatSymbols().getShortWeekdays();

    public static String[] day_view_days = new DateFormatSymbols().getShortWeekdays();

    public static String[] three_day_view_days = new DateFormatSymbols().getShortWeekdays();

    public static String[] week_view_days = new DateFormatSymbols().getShortWeekdays();

    public static String[] compact_calendar_view_days = new DateFormatSymbols().getShortWeekdays();

    private CalendarData() {
    }
}
