package com.adventnet.zoho.websheet.model.ext.functions;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Working-day arithmetic: Monday to Friday count as working days, weekends and holidays do not.
 */
public class WorkDay {

    /**
     * The date that lies the given number of working days after the start (before it for a
     * negative number), skipping weekends and the holidays; e.g. Friday 5 Jan 2007 plus 1 gives
     * Monday 8 Jan 2007. Zero days gives the start itself.
     */
    public static Date workDay(Date startDate, int days, Date[] holidays) {
        Set<Long> holidayDays = new HashSet<Long>();
        Calendar cal = Calendar.getInstance();
        for (Date holiday : holidays) {
            cal.setTime(holiday);
            holidayDays.add(dayKey(cal));
        }
        cal.setTime(startDate);
        int step = days < 0 ? -1 : 1;
        int remaining = Math.abs(days);
        while (remaining > 0) {
            cal.add(Calendar.DATE, step);
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY && !holidayDays.contains(dayKey(cal))) {
                remaining--;
            }
        }
        return cal.getTime();
    }

    private static long dayKey(Calendar cal) {
        return cal.get(Calendar.YEAR) * 10000L + cal.get(Calendar.MONTH) * 100L + cal.get(Calendar.DATE);
    }
}
