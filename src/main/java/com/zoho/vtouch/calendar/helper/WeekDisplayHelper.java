package com.zoho.vtouch.calendar.helper;

import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.zoho.vtouch.calendar.utils.CalendarProvider;
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Pages of seven days for the week views. Page 0 is the week (starting on CalendarHelper's week
 * start day) that holds CalendarHelper's start calendar; pages go on to the end calendar. Day
 * positions count single days from the start calendar.
 */
public class WeekDisplayHelper {

    private static final WeekDisplayHelper INSTANCE = new WeekDisplayHelper();

    public static WeekDisplayHelper getInstance() {
        return INSTANCE;
    }

    private WeekDisplayHelper() {
    }

    private Calendar getStartCalendar() {
        return CalendarHelper.getInstance().getStartCalendar();
    }

    /** Midnight starting the week (page 0) that holds the start calendar. */
    private long getFirstWeekStart() {
        Calendar first = CalendarProvider.INSTANCE.getNewCalendarInstance();
        first.setTimeInMillis(ZMailCalendarUtil.getInstance().getDayStartTime(getStartCalendar().getTimeInMillis()));
        int offset = first.get(Calendar.DAY_OF_WEEK) - CalendarHelper.getInstance().getWeekStartDay();
        first.add(Calendar.DATE, -(offset < 0 ? offset + 7 : offset));
        return first.getTimeInMillis();
    }

    /** Whole days from fromMillis to the day of toMillis; rounding absorbs daylight-saving shifts. */
    private static int daysBetween(long fromMillis, long toMillis) {
        long toDayStart = ZMailCalendarUtil.getInstance().getDayStartTime(toMillis);
        return (int) Math.floor((toDayStart - fromMillis) / (double) TimeUnit.DAYS.toMillis(1) + 0.5);
    }

    public int getWeeksCount() {
        long end = CalendarHelper.getInstance().getEndCalendar().getTimeInMillis();
        return getPosition(end) + 1;
    }

    /** The week page that holds timeInMillis. */
    public int getPosition(long timeInMillis) {
        return Math.floorDiv(daysBetween(getFirstWeekStart(), timeInMillis), 7);
    }

    public int getWeekPosition(Calendar calendar) {
        return getPosition(calendar.getTimeInMillis());
    }

    /** Days from the start calendar's day to the day of timeInMillis. */
    public int getDayPosition(long timeInMillis) {
        return daysBetween(ZMailCalendarUtil.getInstance().getDayStartTime(getStartCalendar().getTimeInMillis()), timeInMillis);
    }

    public int getTodayPosition() {
        return getPosition(System.currentTimeMillis());
    }

    /** Midnight of the first day of the week page; a new Calendar each call. */
    public Calendar getWeekStartAt(int position) {
        Calendar calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        calendar.setTimeInMillis(getFirstWeekStart());
        calendar.add(Calendar.DATE, position * 7);
        return calendar;
    }

    /** Last millisecond of the seventh day of the week page. */
    public Calendar getWeekEndAt(int position) {
        Calendar calendar = getLastDayOfTheWeekAt(position);
        calendar.setTimeInMillis(ZMailCalendarUtil.getInstance().getDayEndTime(calendar.getTimeInMillis()));
        return calendar;
    }

    /** Midnight of the seventh day of the week page. */
    public Calendar getLastDayOfTheWeekAt(int position) {
        Calendar calendar = getWeekStartAt(position);
        calendar.add(Calendar.DATE, 6);
        return calendar;
    }

    /** 1 to 7 for today's day within the week page, or -1 when today is not in it. */
    public int getTodayDatePositionFromTheWeek(int weekPosition) {
        Calendar day = getWeekStartAt(weekPosition);
        for (int count = 1; count <= 7; count++) {
            if (DateUtils.isToday(day.getTimeInMillis())) {
                return count;
            }
            day.add(Calendar.DATE, 1);
        }
        return -1;
    }

    /** Today, when it is in the week page; null otherwise. */
    @Nullable
    public Calendar getTodayDateFromTheWeek(int weekPosition) {
        Calendar day = getWeekStartAt(weekPosition);
        for (int count = 1; count <= 7; count++) {
            if (DateUtils.isToday(day.getTimeInMillis())) {
                return day;
            }
            day.add(Calendar.DATE, 1);
        }
        return null;
    }

    /** Both days fall in the same week page. */
    public boolean isInSameWeekView(Calendar first, Calendar second) {
        return getPosition(first.getTimeInMillis()) == getPosition(second.getTimeInMillis());
    }

    /**
     * Days from the start of a week to the weekday of selectedDate, 0 to 6; weekStart is the first
     * day of the week it is counted in.
     */
    public int getDateOffsetWithRespectOfSelectedDay(Calendar selectedDate, Calendar weekStart) {
        int offset = selectedDate.get(Calendar.DAY_OF_WEEK) - weekStart.get(Calendar.DAY_OF_WEEK);
        return offset < 0 ? offset + 7 : offset;
    }

    /**
     * Row of selectedDate in the month grid of the month at monthPosition (see MonthDisplayHelper):
     * 0 for the week that holds the first of the month.
     */
    public int getWeekPositionInMonth(Calendar selectedDate, int monthPosition) {
        Calendar monthStart = MonthDisplayHelper.getInstance().getMonthAtPosition(monthPosition);
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        return getPosition(selectedDate.getTimeInMillis()) - getPosition(monthStart.getTimeInMillis());
    }
}
