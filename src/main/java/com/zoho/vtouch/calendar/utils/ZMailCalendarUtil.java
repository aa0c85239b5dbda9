package com.zoho.vtouch.calendar.utils;

import androidx.annotation.ColorInt;

import com.zoho.vtouch.calendar.helper.CalendarHelper;

import java.util.Calendar;

/**
 * Shared state of the calendar views: the selected date, the colours a CalendarView publishes
 * from its attributes (see CalendarView and MonthWeekRecyclerView), and date comparisons made in
 * the calendar's time zone (CalendarProvider).
 */
public class ZMailCalendarUtil {

    private static final ZMailCalendarUtil INSTANCE = new ZMailCalendarUtil();

    public static ZMailCalendarUtil getInstance() {
        return INSTANCE;
    }

    @ColorInt public int disabledTextColor;
    @ColorInt public int calendarDotColor;
    @ColorInt public int selectionColor;
    @ColorInt public int selectionCircleTextColor;
    @ColorInt public int primaryTextColor;
    @ColorInt public int secondaryTextColor;
    @ColorInt public int selectedTextColor;
    @ColorInt public int selectionCircleColor;
    @ColorInt public int holidayTextColor;
    @ColorInt public int primaryBackgroundColor;
    @ColorInt public int timeStripTextColor;
    @ColorInt public int dateViewBackgroundColor;
    @ColorInt public int dateTextColor;
    @ColorInt public int timeStripBackgroundColor;
    @ColorInt public int weekTextColor;
    @ColorInt public int dayTextColor;
    @ColorInt public int gridBackgroundColor;
    @ColorInt public int pastDateColor;
    @ColorInt public int nonWorkingDayColor;
    @ColorInt public int timeLineColor;
    @ColorInt public int eventTextColor;
    @ColorInt public int allDayBackgroundColor;
    @ColorInt public int holidayBackgroundColor;
    @ColorInt public int secondaryBackgroundColor;
    @ColorInt public int dividerColor;
    @ColorInt public int viewMoreColor;
    @ColorInt public int todayTextColor;

    /** Weekday headers of the compact calendar use short names ("Mon") instead of single letters. */
    public boolean showShortWeekdayNameInCompactCalendar = true;

    /** First day of the week, Calendar.SUNDAY to Calendar.SATURDAY; CalendarView keeps it equal to CalendarHelper's. */
    public int weekStartDay = CalendarHelper.getInstance().getWeekStartDay();

    /** When set, days before today are drawn as inactive in the compact calendar. */
    private boolean previousDatesGreysOut;

    private Calendar currentSelectedDate = CalendarProvider.INSTANCE.getNewCalendarInstance();

    private ZMailCalendarUtil() {
    }

    public Calendar getCurrentSelectedDate() {
        return currentSelectedDate;
    }

    public void setCurrentSelectedDate(Calendar currentSelectedDate) {
        this.currentSelectedDate = currentSelectedDate;
    }

    public void setShowShortWeekdayNameInCompactCalendar(boolean showShortWeekdayNameInCompactCalendar) {
        this.showShortWeekdayNameInCompactCalendar = showShortWeekdayNameInCompactCalendar;
    }

    public boolean isPreviousDatesGreysOut() {
        return previousDatesGreysOut;
    }

    public void setPreviousDatesGreysOut(boolean previousDatesGreysOut) {
        this.previousDatesGreysOut = previousDatesGreysOut;
    }

    /** Midnight at the start of the day that holds timeInMillis. */
    public long getDayStartTime(long timeInMillis) {
        Calendar calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Last millisecond of the day that holds timeInMillis. */
    public long getDayEndTime(long timeInMillis) {
        Calendar calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    public boolean areDatesSame(long first, long second) {
        return getDayStartTime(first) == getDayStartTime(second);
    }

    public boolean areDatesSame(Calendar first, Calendar second) {
        return areDatesSame(first.getTimeInMillis(), second.getTimeInMillis());
    }

    public boolean areDatesSame(Calendar first, long second) {
        return areDatesSame(first.getTimeInMillis(), second);
    }

    public boolean areDatesSame(long first, Calendar second) {
        return areDatesSame(first, second.getTimeInMillis());
    }

    /** Same month of the same year, in the calendar's time zone. */
    public boolean areMonthsSame(Calendar first, Calendar second) {
        Calendar firstCalendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        firstCalendar.setTimeInMillis(first.getTimeInMillis());
        Calendar secondCalendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        secondCalendar.setTimeInMillis(second.getTimeInMillis());
        return firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR)
                && firstCalendar.get(Calendar.MONTH) == secondCalendar.get(Calendar.MONTH);
    }

    public boolean isToday(Calendar date) {
        return areDatesSame(date.getTimeInMillis(), System.currentTimeMillis());
    }

    /** A day before today; today itself is not past. */
    public boolean isPastDay(Calendar date) {
        return getDayStartTime(date.getTimeInMillis()) < getDayStartTime(System.currentTimeMillis());
    }

    /** A day that is not one of the working days of the week (see CalendarHelper). */
    public boolean isHoliday(Calendar date) {
        Calendar calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        calendar.setTimeInMillis(date.getTimeInMillis());
        return !CalendarHelper.getInstance().getWorkingDays().contains(calendar.get(Calendar.DAY_OF_WEEK));
    }
}
