package com.adventnet.zoho.websheet.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date as a pivot field groups it: by year, quarter, month, day or weekday, alone or with the
 * year.
 */
public class CalendarValue implements Comparable<CalendarValue> {

    public enum PeriodType {
        NONE, YEAR, QUARTER, MONTH, DAY, DAY_OF_WEEK, QUARTERBYYEAR, MONTHBYYEAR
    }

    private final Date date;

    public CalendarValue(Date date) {
        this.date = date;
    }

    /**
     * The text of the group the date falls in, e.g. for 5 May 2007: YEAR "2007", QUARTER "Q2",
     * MONTH "May", DAY "5-May", DAY_OF_WEEK "Sat", QUARTERBYYEAR "Q2 2007", MONTHBYYEAR "May 2007".
     */
    public String getGroupedValue(PeriodType periodType) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int quarter = cal.get(Calendar.MONTH) / 3 + 1;
        switch (periodType) {
            case YEAR:
                return new SimpleDateFormat("y").format(date);
            case QUARTER:
                return "Q" + quarter;
            case MONTH:
                return new SimpleDateFormat("MMM").format(date);
            case DAY_OF_WEEK:
                return new SimpleDateFormat("EEE").format(date);
            case QUARTERBYYEAR:
                return "Q" + quarter + " " + new SimpleDateFormat("y").format(date);
            case MONTHBYYEAR:
                return new SimpleDateFormat("MMM y").format(date);
            case DAY:
                return new SimpleDateFormat("d-MMM").format(date);
            default:
                return date.toString();
        }
    }

    @Override
    public int compareTo(CalendarValue other) {
        return date.compareTo(other.date);
    }
}
