/*
 * Maps month pages and week rows against the shared start calendar, which begins in January, so
 * position p is the start year plus p / 12 and month p % 12. Month grids come from
 * android.util.MonthDisplayHelper, whose getOffset gives the leading days from the week start to
 * the 1st. The grid start and end methods subtract or add that offset around the 1st. The
 * calendars and mOffset are read once when the single instance is made, but getWeekStartDay asks
 * CalendarHelper on every call.
 */
package com.zoho.vtouch.calendar.helper;

import com.zoho.vtouch.calendar.utils.CalendarProvider;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class MonthDisplayHelper {
    /**
     * The numeric Calendar fields in this class are the java.util.Calendar constants: 1 YEAR, 2
     * MONTH, 4 WEEK_OF_MONTH, 5 DATE, 7 DAY_OF_WEEK.
     */
    private static final int MONTHS_IN_YEAR = 12;
    private final int mOffset;
    CalendarHelper helper = CalendarHelper.getInstance();
    Calendar startCalendar = this.helper.getStartCalendar();
    Calendar endCalendar = this.helper.getEndCalendar();
    Calendar tempCalendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
    int monthsCount;

    public static MonthDisplayHelper getInstance() {
        return MonthDisplayHelperSingleton.INSTANCE;
    }

    public MonthDisplayHelper() {
        this.startCalendar.getTimeInMillis();
        this.endCalendar.getTimeInMillis();
        // Counts whole years only, so the default 1970 to 2040 range gives 70 × 12 = 840 months.
        this.monthsCount = (this.endCalendar.get(1) - this.startCalendar.get(1)) * 12;
        this.mOffset = this.startCalendar.get(7) - getWeekStartDay();
    }

    private Calendar getMonthStartPosition(long timeInMillis) {
        Calendar calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(5, calendar.getActualMinimum(5));
        return calendar;
    }

    public int getCurrentMonthPosition(long timeInMillis) {
        Calendar calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        calendar.setTimeInMillis(timeInMillis);
        // Relies on the start month being January: a date in the third month, two years after the
        // start year, gives 2 × 12 + 2 = 26.
        return ((calendar.get(1) - this.startCalendar.get(1)) * 12) + calendar.get(2);
    }

    public int getMonthAt(int position) {
        return position % 12;
    }

    public Calendar getMonthAtPosition(int position) {
        Calendar calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        calendar.setTimeInMillis(this.startCalendar.getTimeInMillis());
        calendar.add(1, position / 12);
        calendar.add(2, position % 12);
        return calendar;
    }

    public Calendar getMonthEndAtPosition(int position) {
        Calendar temp = CalendarProvider.INSTANCE.getNewCalendarInstance();
        temp.setTimeInMillis(this.startCalendar.getTimeInMillis());
        temp.add(1, position / 12);
        temp.add(2, position % 12);
        android.util.MonthDisplayHelper helper = new android.util.MonthDisplayHelper(temp.get(1), temp.get(2), this.helper.getWeekStartDay());
        // The 1st minus the offset is the grid's first cell, so adding weeks × 7 − offset days
        // lands on the day after the last cell. For example, a 1st on Friday with a Sunday week
        // start and six weeks adds 42 − 5 = 37 days.
        temp.add(5, (temp.getActualMaximum(4) * 7) - helper.getOffset());
        return temp;
    }

    public Calendar getMonthForWeekPosition(int weekPosition, int weekStartDay) {
        android.util.MonthDisplayHelper helper = new android.util.MonthDisplayHelper(this.startCalendar.get(1), this.startCalendar.get(2), weekStartDay);
        Calendar calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
        int weekCount = 0;
        boolean hasAssigned = false;
        while (!hasAssigned) {
            int offset = helper.getOffset();
            // Each month counts its own rows, so a week split across two months is counted in
            // both; a 31-day month with offset 5 gives ceil(36 / 7) = 6 rows.
            weekCount += (int) Math.ceil((double) ((helper.getNumberOfDaysInMonth() + offset) / 7.0f));
            if (weekPosition + 1 <= weekCount) {
                // Only year, month and day are set, so the time of day remains the current time.
                calendar.set(helper.getYear(), helper.getMonth(), 1);
                hasAssigned = true;
            }
            helper.nextMonth();
        }
        return calendar;
    }

    public int getMonthPosition(int month, int year) {
        return ((year - this.startCalendar.get(1)) * 12) + month;
    }

    public int getMonthPositionForDay(Calendar calendar) {
        if (calendar == null) {
            return -1;
        }
        // Returns -1 for null. Otherwise it gives the month difference, which matches
        // getCurrentMonthPosition while the start month is January.
        return ((calendar.get(1) - this.startCalendar.get(1)) * 12) + (calendar.get(2) - this.startCalendar.get(2));
    }

    public Calendar getMonthStartAtPosition(int position) {
        Calendar temp = CalendarProvider.INSTANCE.getNewCalendarInstance();
        temp.setTimeInMillis(this.startCalendar.getTimeInMillis());
        temp.add(1, position / 12);
        temp.add(2, position % 12);
        // Steps back to the week start day on or before the 1st, which is the first cell of that
        // month's grid.
        temp.add(5, -new android.util.MonthDisplayHelper(temp.get(1), temp.get(2), this.helper.getWeekStartDay()).getOffset());
        return temp;
    }

    public int getMonthsCount() {
        return this.monthsCount;
    }

    public int getPosition(long timeInMillis) {
        Calendar start = getMonthStartPosition(timeInMillis);
        // Java % keeps the sign, so 7 is added before the second % to keep the offset in 0 to 6.
        int offset = ((this.startCalendar.get(7) - getWeekStartDay()) % 7 + 7) % 7;
        // Row of the month's 1st counted from the week that holds the start: with a Thursday (5)
        // start and a Sunday (1) week start, the offset is 4, and a 1st lying 30 days after the
        // start gives (30 + 4) / 7 = 4.
        int weekPos = (int) ((long) ((start.getTimeInMillis() + TimeUnit.DAYS.toMillis(offset)) - this.startCalendar.getTimeInMillis()) / TimeUnit.DAYS.toMillis(7L));
        return weekPos;
    }

    public int getWeekStartDay() {
        return this.helper.getWeekStartDay();
    }

    public int getYearAt(int position) {
        return this.startCalendar.get(1) + (position / 12);
    }

    public static class MonthDisplayHelperSingleton {
        private static final MonthDisplayHelper INSTANCE = new MonthDisplayHelper();

        private MonthDisplayHelperSingleton() {

        }
    }
}
