/*
 * Maps day-per-page positions to dates and back. Position 0 is the shared start calendar, and each
 * position adds one calendar day. Forward lookups use Calendar.add so pages follow wall-clock days
 * across offset changes, and getPosition uses sinceStart for the same reason.
 */
package com.zoho.vtouch.calendar.helper;

import android.text.format.DateUtils;

import com.zoho.vtouch.calendar.utils.CalendarProvider;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DayDisplayHelper extends DisplayHelper {

    public static class DayDisplayHelperSingleton {
        private static final DayDisplayHelper INSTANCE = new DayDisplayHelper();

        private DayDisplayHelperSingleton() {

        }
    }

    private DayDisplayHelper() {
    }

    public static DayDisplayHelper getInstance() {
        return DayDisplayHelperSingleton.INSTANCE;
    }

    @Override
    public Calendar getDayAt(int position) {
        Calendar temp = CalendarProvider.INSTANCE.getNewCalendarInstance();
        temp.setTimeInMillis(startCalendar.getTimeInMillis());
        temp.add(Calendar.DATE, position);
        return temp;
    }

    @Override
    public int getDaysCount() {
        long start = startCalendar.getTimeInMillis();
        long end = endCalendar.getTimeInMillis();
        // With the default 1970 to 2040 range and no offset change between the ends, this gives
        // 25567 days. The division is already integer, so floor changes nothing.
        return (int) ((long) Math.floor((double) ((end - start) / TimeUnit.DAYS.toMillis(1L))));
    }

    @Override
    public int getPosition(long timeInMillis) {
        // Times before the start, or more than one day past the end, give -1. A time 36 hours
        // after the start with no offset change maps to 1.
        if (timeInMillis < startCalendar.getTimeInMillis() || timeInMillis > endCalendar.getTimeInMillis() + TimeUnit.DAYS.toMillis(1L)) {
            return -1;
        }
        return (int) ((long) Math.floor((double) (sinceStart(timeInMillis) / TimeUnit.DAYS.toMillis(1L))));
    }

    @Override
    public int getTodayPosition() {
        return (int) ((long) Math.floor((double) ((CalendarProvider.INSTANCE.getNewCalendarInstance().getTimeInMillis() - startCalendar.getTimeInMillis()) / TimeUnit.DAYS.toMillis(1L))));
    }

    @Override
    public boolean isToday(int position) {
        Calendar temp = CalendarProvider.INSTANCE.getNewCalendarInstance();
        temp.setTimeInMillis(startCalendar.getTimeInMillis());
        temp.add(Calendar.DATE, position);
        return DateUtils.isToday(temp.getTimeInMillis());
    }
}
