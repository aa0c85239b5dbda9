/*
 * Process-wide holder of the calendar range, week start day and working-day set that the display
 * helpers read. One instance is created lazily through the nested holder class; its constructor
 * marks all seven weekdays as working and sets a 1970 to 2040 range with Sunday as the week start.
 * The start and end Calendar objects are shared by reference. set replaces them with new objects,
 * while setTimeZone changes them in place, so only setTimeZone reaches helpers that stored the old
 * references.
 */
package com.zoho.vtouch.calendar.helper;

import com.zoho.vtouch.calendar.utils.CalendarProvider;

import java.util.Calendar;
import java.util.HashSet;
import java.util.TimeZone;

public class CalendarHelper {
    public static CalendarHelper getInstance() {
        return CalendarHelperSingleton.INSTANCE;
    }

    public Calendar getCalendar() {
        // Returns a new Calendar on each call, unlike getStartCalendar and getEndCalendar, which
        // return the shared instances.
        return CalendarProvider.INSTANCE.getNewCalendarInstance();
    }

    public Calendar getEndCalendar() {
        return endCalendar;
    }

    public int getNumberOfWorkingDays() {
        return workingDays.size();
    }

    public Calendar getStartCalendar() {
        return startCalendar;
    }

    public int getWeekStartDay() {
        return weekStartDay;
    }

    public HashSet<Integer> getWorkingDays() {
        return workingDays;
    }

    public int nonWorkingDays() {
        return 7 - workingDays.size();
    }

    public void set(int startYear, int endYear, int weekStartDay) {
        // Accepts Calendar.SUNDAY (1) through Calendar.SATURDAY (7) and throws otherwise, whereas
        // setWeekStartDay silently ignores an out-of-range value.
        if (weekStartDay < Calendar.SUNDAY || weekStartDay > Calendar.SATURDAY) {
            throw new IllegalArgumentException();
        }
        startCalendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        startCalendar.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
        startCalendar.set(Calendar.MILLISECOND, 1);
        endCalendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        endCalendar.set(endYear, Calendar.JANUARY, 1, 0, 0, 0);
        endCalendar.set(Calendar.MILLISECOND, 1);
        // Adds to the current set object, so a set passed earlier to setWorkingDays gets all seven
        // days added back; the HashSet drops duplicates.
        workingDays.add(Calendar.SUNDAY);
        workingDays.add(Calendar.MONDAY);
        workingDays.add(Calendar.TUESDAY);
        workingDays.add(Calendar.WEDNESDAY);
        workingDays.add(Calendar.THURSDAY);
        workingDays.add(Calendar.FRIDAY);
        workingDays.add(Calendar.SATURDAY);
        this.weekStartDay = weekStartDay;
    }

    public void setTimeZone(TimeZone timeZone) {
        startCalendar.setTimeZone(timeZone);
        // Changing the zone keeps the instant, so the fields are rewritten to put both ends at
        // local midnight in the new zone. The years are always 1970 and 2040, whatever set
        // received.
        startCalendar.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
        startCalendar.set(Calendar.MILLISECOND, 1);
        endCalendar.setTimeZone(timeZone);
        endCalendar.set(2040, Calendar.JANUARY, 1, 0, 0, 0);
        endCalendar.set(Calendar.MILLISECOND, 1);
    }

    public void setWeekStartDay(int weekStartDay) {
        if ((Calendar.SUNDAY <= weekStartDay)
                && (weekStartDay <= Calendar.SATURDAY)) {
            this.weekStartDay = weekStartDay;
        }
    }

    public void setWorkingDays(HashSet<Integer> workingDays) {
        // Keeps the caller's set itself, so the caller's later edits show up in
        // getNumberOfWorkingDays and nonWorkingDays.
        this.workingDays = workingDays;
    }

    private Calendar startCalendar, endCalendar;
    private int weekStartDay;
    private HashSet<Integer> workingDays;

    public CalendarHelper() {
        workingDays = new HashSet<>();
        set(1970, 2040, Calendar.SUNDAY);
    }

    public static class CalendarHelperSingleton {
        private final static CalendarHelper INSTANCE = new CalendarHelper();

        private CalendarHelperSingleton() {
        }
    }
}
