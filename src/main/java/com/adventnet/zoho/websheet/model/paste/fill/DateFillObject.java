/*
 * Continues a date series by day, weekday, month or year, starting from the last date and adding a
 * step measured in that unit. A step and unit are inferred from the first two source dates, or
 * given directly together with an end date from which the number of cells is derived.
 * isIncrementUniform decides, in getInstance, whether the source dates form a series or should
 * just be copied.
 */
package com.adventnet.zoho.websheet.model.paste.fill;

import com.adventnet.zoho.websheet.model.ext.functions.Days;
import com.adventnet.zoho.websheet.model.ext.functions.Months;
import com.adventnet.zoho.websheet.model.ext.functions.Years;
import com.adventnet.zoho.websheet.model.paste.FillPaste;
import com.adventnet.zoho.websheet.model.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.YEAR;

public class DateFillObject extends FillObject {
    /**
     * The step unit, the date the next step starts from, and the step size in that unit. Each
     * getNext call advances lastDate.
     */
    FillPaste.DateIncrementType dateIncrType = FillPaste.DateIncrementType.DAY;
    Date lastDate;
    double valIncr = 1D;

    @Override
    public Date getNext() {
        nextIndex++;
        Calendar nextDate = Calendar.getInstance();
        nextDate.setTime(lastDate);
        switch (dateIncrType) {
            case WEEKDAY:
                // Adds valIncr days, then moves a weekend landing on in the step direction, so it
                // lands on Monday for a positive step and on Friday for a negative one.
                nextDate.add(DAY_OF_MONTH, (int) valIncr);
                if (nextDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    nextDate.add(DAY_OF_MONTH, valIncr < 0 ? -1 : 2);
                } else if (nextDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    nextDate.add(DAY_OF_MONTH, valIncr < 0 ? -2 : 1);
                }
                break;
            case DAY:
                // Works on the date's serial number, so a fractional step such as half a day keeps
                // the time-of-day offset.
                double next = (Double) DateUtil.convertDateToNumber(lastDate) + valIncr;
                nextDate.setTime(DateUtil.convertNumberToDate(next));
                break;
            case MONTH:
                // A date on the last day of its month stays on the last day. Example: the 30th of
                // a 30-day month plus one month lands on the 30th of a 31-day month and is moved
                // to the 31st.
                boolean isEndOfMonth = nextDate.get(Calendar.DAY_OF_MONTH) == nextDate.getActualMaximum(DAY_OF_MONTH);
                nextDate.add(MONTH, (int) valIncr);
                if (isEndOfMonth) {
                    nextDate.set(DAY_OF_MONTH, nextDate.getActualMaximum(DAY_OF_MONTH));
                }
                break;
            case YEAR:
                // The same end-of-month rule applied to years: the last day of a non-leap February
                // moves to the 29th when the target year is a leap year.
                boolean isLeapYearCase = nextDate.get(DAY_OF_MONTH) == nextDate.getActualMaximum(DAY_OF_MONTH);
                nextDate.add(YEAR, (int) valIncr);
                if (isLeapYearCase) {
                    nextDate.set(DAY_OF_MONTH, nextDate.getActualMaximum(DAY_OF_MONTH));
                }
                break;
        }
        lastDate = nextDate.getTime();
        return lastDate;
    }

    public DateFillObject(List<Date> dateList, int userExpectedsize, boolean toBottom) {
        if (dateList.isEmpty()) {
            throw new IllegalArgumentException();
        }
        // A single date steps one day at a time. Otherwise the unit and the step come from the
        // first two dates only.
        if (dateList.size() == 1) {
            this.dateIncrType = FillPaste.DateIncrementType.DAY;
            this.valIncr = 1;
        } else {
            dateIncrType = computeDateIncrType(dateList.get(0), dateList.get(1));
            this.valIncr = computeDateDiff(dateIncrType, dateList.get(0), dateList.get(1));
        }
        // Filling upward reverses the step and starts from the first date instead of the last.
        if (!toBottom) this.valIncr = -this.valIncr;
        this.lastDate = dateList.get(toBottom ? dateList.size() - 1 : 0);
        this.srcValSize = dateList.size();
        this.destValSize = userExpectedsize;
    }

    public DateFillObject() {
    }

    /**
     * Builds a series from an explicit unit, step and end date. With a userExpectedSize of 1, the
     * count comes from the end date alone. Otherwise the smaller of the two counts is used.
     */
    public DateFillObject(FillPaste.DateIncrementType incrementType, Date lastDate, int valIncr, Date endDate, int userExpectedSize) {
        this.dateIncrType = incrementType;
        this.lastDate = lastDate;
        this.valIncr = valIncr;
        this.srcValSize = 1;
        int destValSize = computeDestValSize(this.dateIncrType, lastDate, valIncr, endDate);
        this.destValSize = userExpectedSize == 1 ? destValSize : Math.min(userExpectedSize, destValSize);
    }

    /**
     * DAY returns the serial-number difference, which may be fractional. MONTH and YEAR are
     * counted by the spreadsheet's month and year functions. Any other unit gives 0.
     */
    private static double computeDateDiff(FillPaste.DateIncrementType type, Date date1, Date date2) {
        switch (type) {
            case DAY:
                Number date1Val = DateUtil.convertDateToNumber(date1);
                Number date2Val = DateUtil.convertDateToNumber(date2);
                return date2Val.doubleValue() - date1Val.doubleValue();
            case MONTH:
                return Months.months(date1, date2, 1);
            case YEAR:
                return Years.years(date1, date2, 1);
        }
        return 0;
    }

    /**
     * Any difference in time of day means a day step. When both dates share the day of month, or
     * both fall on the last day of their month, a change of month means a month step, and
     * otherwise a change of year means a year step. WEEKDAY is never returned. Example: the 15th
     * of one month to the 15th of the next gives MONTH.
     */
    private static FillPaste.DateIncrementType computeDateIncrType(
            Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        if (cal1.get(SECOND) != cal2.get(SECOND) ||
                cal1.get(MINUTE) != cal2.get(MINUTE) ||
                cal1.get(Calendar.HOUR_OF_DAY) != cal2.get(Calendar.HOUR_OF_DAY)) {
            return FillPaste.DateIncrementType.DAY;
        }
        if(cal1.get(DAY_OF_MONTH) == cal2.get(DAY_OF_MONTH) ||
                (cal1.get(DAY_OF_MONTH) == cal1.getActualMaximum(Calendar.DAY_OF_MONTH) && cal2.get(DAY_OF_MONTH) == cal2.getActualMaximum(Calendar.DAY_OF_MONTH))) {
            if (cal1.get(MONTH) != cal2.get(MONTH)) {
                return FillPaste.DateIncrementType.MONTH;
            }
            if (cal1.get(YEAR) != cal2.get(YEAR)) {
                return FillPaste.DateIncrementType.YEAR;
            }
        } else {
            return FillPaste.DateIncrementType.DAY;
        }
        return FillPaste.DateIncrementType.DAY; // the default is 'Day'
    }

    /**
     * Converts the span between from and to into a number of steps of the given size. A zero step
     * gives 0 at once.
     */
    private static int computeDestValSize(FillPaste.DateIncrementType incrementType, Date from, int increment, Date to) {

        if(increment == 0) return 0;
        int size = 0;
        Calendar fromCal = Calendar.getInstance();
        fromCal.setTime(from);
        Calendar toCal = Calendar.getInstance();
        toCal.setTime(to);
        switch (incrementType) {
            case DAY:
                size = (int) Days.days(to, from);
                break;
            case MONTH:
                size = Months.months(from, to, 1);
                // Drops a month that is not complete: if to's day of month is before from's, the
                // count moves one step toward zero.
                if(toCal.get(DAY_OF_MONTH) < fromCal.get(DAY_OF_MONTH)) {
                    if(size >0){
                        size--;
                    }
                    else if(size < 0){
                        size++;
                    }
                }
                break;
            case YEAR:
                size = Years.years(from, to, 0);
                // When the end date's month is earlier than the start's, the count moves one
                // further from zero.
                if(toCal.get(MONTH) < fromCal.get(MONTH) || (toCal.get(MONTH) == fromCal.get(MONTH) &&
                        toCal.get(DAY_OF_MONTH) < toCal.get(DAY_OF_MONTH))) {
                    if(size < 0){
                        size--;
                    }
                    else if(size >0){
                        size++;
                    }
                }
                break;
            case WEEKDAY:
                // Estimates the weekend days in the span as two per full week, plus one or two
                // more depending on to's day of week, where Calendar numbers Sunday as 1 and
                // Saturday as 7. Example: for 10 days ending on a Tuesday (3), the remainder is 3
                // and diff is 0, so weekends is 3 and size is 7.
                int numOfDays = (int) Days.days(to, from);
                int weekends = (numOfDays / 7) * 2;
                int remainingDays = numOfDays % 7;
                int diff = toCal.get(DAY_OF_WEEK) - remainingDays;
                if(diff == 0 || toCal.get(DAY_OF_WEEK) == 7) {
                    //number of days has to be decreased by 1
                    weekends++;
                } else if(diff < 0) {
                    weekends += 2;
                }
                size = (numOfDays - weekends);
                break;
        }

        // Integer division gives whole steps. A count pointing the other way from the step gives
        // 0. Example: size 10 with increment 3 gives 3, and size -4 with increment 2 gives 0.
        return size/increment >= 0 ? size/increment : 0; //For decrementing case, let the size be 0

    }
    /**
     * Requires every consecutive pair of dates to yield the same unit and the same step as the
     * first pair. Any value that is not a Date fails the check, a single value passes, and an
     * empty list throws.
     */
    public static boolean isIncrementUniform(List<Object> objectList) {
        if(objectList.isEmpty()) {
            throw new IllegalArgumentException();
        }
        if(objectList.size() == 1) {
            return true; //uniform is irrelevant for single object
        }
        if(!(objectList.get(0) instanceof Date) || !(objectList.get(1) instanceof Date)) {
            return false;
        }
        FillPaste.DateIncrementType dateIncrType = DateFillObject.computeDateIncrType((Date) objectList.get(0), (Date) objectList.get(1));
        double incr = computeDateDiff(dateIncrType, (Date) objectList.get(0), (Date) objectList.get(1));
        for(int i=1 ; i<objectList.size()-1 ; i++) {
            if(!(objectList.get(i) instanceof Date) || !(objectList.get(i+1) instanceof Date)) {
                return false;
            }
            FillPaste.DateIncrementType newDateIncrType = DateFillObject.computeDateIncrType((Date) objectList.get(i), (Date) objectList.get(i+1));
            double newIncr = computeDateDiff(newDateIncrType, (Date) objectList.get(i), (Date) objectList.get(i+1));
            if(newDateIncrType != dateIncrType || newIncr != incr) return false;
            else {
                dateIncrType = newDateIncrType;
                incr = newIncr;
            }
        }
        return true;
    }

    @Override
    public boolean equalsType(Object val) {
        if(!(val instanceof DateFillObject)) {
            return false;
        }
        // Two date fills match only when both the unit and the step size are equal.
        return ((DateFillObject)val).dateIncrType == dateIncrType &&
                ((DateFillObject)val).valIncr == valIncr;
    }

    @Override
    public FillObject getInstance(List<Object> objects, int destValSize, boolean toBottom) {
        FillObject fillObject;
        if(isIncrementUniform(objects))  {
            fillObject = new DateFillObject((List)objects, destValSize, toBottom);
        } else {
            fillObject = new CopyFillObject(objects, destValSize, toBottom);
        }
        return fillObject;
    }
}
