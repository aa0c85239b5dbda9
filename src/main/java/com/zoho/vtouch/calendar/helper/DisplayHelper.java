/*
 * Base for the per-page date helpers. It takes the start and end Calendar objects from
 * CalendarHelper at construction, and subclasses convert positions to dates and back against that
 * start. isAfter and isBefore compare a calendar with the current moment.
 */
package com.zoho.vtouch.calendar.helper;

import com.zoho.vtouch.calendar.utils.CalendarProvider;

import java.util.Calendar;

public abstract class DisplayHelper {
    protected Calendar startCalendar;
    protected Calendar endCalendar;

    public abstract Calendar getDayAt(int position);

    public abstract int getDaysCount();

    public abstract int getPosition(long timeInMillis);

    public abstract int getTodayPosition();

    public abstract boolean isToday(int position);

    public DisplayHelper() {
        CalendarHelper helper = CalendarHelper.getInstance();
        // The references are taken once, so a later CalendarHelper.set that builds new calendars
        // is not seen here, while in-place changes such as setTimeZone are.
        startCalendar = helper.getStartCalendar();
        endCalendar = helper.getEndCalendar();
    }

    /**
     * Milliseconds from the start calendar to timeInMillis, shifted by the zone offset change
     * between the two, so whole days follow the wall-clock days of getDayAt.
     */
    protected long sinceStart(long timeInMillis) {
        // If the zone is one hour further ahead at timeInMillis than at the start, one hour is
        // added, so a local midnight after that shift still lands on a whole day.
        return timeInMillis - startCalendar.getTimeInMillis() + startCalendar.getTimeZone().getOffset(timeInMillis)
                - startCalendar.getTimeZone().getOffset(startCalendar.getTimeInMillis());
    }

    public Calendar getEndCalendar() {
        return endCalendar;
    }

    public Calendar getStartCalendar() {
        return startCalendar;
    }

    public boolean isAfter(Calendar calendar) {
        return calendar.after(CalendarProvider.INSTANCE.getNewCalendarInstance());
    }

    public boolean isBefore(Calendar calendar) {
        return calendar.before(CalendarProvider.INSTANCE.getNewCalendarInstance());
    }
}
