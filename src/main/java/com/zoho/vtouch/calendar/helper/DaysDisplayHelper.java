/*
 * Day helper for pages of three days. getDaysCount, getTodayPosition and getWeekStartAt count
 * three-day pages, while getDayAt, getPosition and isToday still count single days from the shared
 * start calendar. Page p begins 3 × p days after the start, so converting between the two kinds of
 * index needs a factor of three.
 */
package com.zoho.vtouch.calendar.helper;

import android.text.format.DateUtils;

import com.zoho.vtouch.calendar.utils.CalendarProvider;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DaysDisplayHelper extends DisplayHelper {

    public static class DaysDisplayHelperSingleton {
        private static final DaysDisplayHelper INSTANCE = new DaysDisplayHelper();

        private DaysDisplayHelperSingleton() {

        }
    }

    private DaysDisplayHelper() {
    }

    public static DaysDisplayHelper getInstance() {
        return DaysDisplayHelperSingleton.INSTANCE;
    }

    private int getOffset() {
        int weekStartDay = CalendarHelper.getInstance().getWeekStartDay();
        // Wraps the weekday difference into 0 to 6: a Sunday (1) start with a Monday (2) week
        // start gives -1, which is returned as 6.
        int offset = startCalendar.get(Calendar.DAY_OF_WEEK) - weekStartDay;
        return offset < 0 ? offset + 7 : offset;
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

        getOffset();
        // Integer division drops partial pages: the default 25567 days give 8522 pages, leaving
        // one day out.
        return (int) ((long) (end - start) / TimeUnit.DAYS.toMillis(3L));
    }

    @Override
    public int getPosition(long timeInMillis) {
        return (int) (sinceStart(timeInMillis) / TimeUnit.DAYS.toMillis(1L));
    }

    @Override
    public int getTodayPosition() {
        Calendar startCalendarTemp = CalendarProvider.INSTANCE.getNewCalendarInstance();
        getOffset();
        // Division truncates toward zero, so a current time less than three days before the start
        // still gives 0.
        return (int) ((startCalendarTemp.getTimeInMillis() - startCalendar.getTimeInMillis()) / TimeUnit.DAYS.toMillis(3L));
    }

    public Calendar getWeekStartAt(int position) {
        Calendar temp = CalendarProvider.INSTANCE.getNewCalendarInstance();
        temp.setTimeInMillis(startCalendar.getTimeInMillis());
        temp.add(Calendar.DATE, position * 3);
        return temp;
    }

    @Override
    public boolean isToday(int position) {
        Calendar temp = CalendarProvider.INSTANCE.getNewCalendarInstance();
        temp.setTimeInMillis(startCalendar.getTimeInMillis());
        temp.add(Calendar.DATE, position);
        return DateUtils.isToday(temp.getTimeInMillis());
    }
}
