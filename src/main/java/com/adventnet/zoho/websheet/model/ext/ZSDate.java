/*
 * A java.util.Date that also carries how it should be displayed, through optional DateProperties
 * and TimeProperties holding part lengths, date order, separators and clock style. Callers either
 * pass the properties directly or let a Cell.Type choose defaults. getType derives the cell type
 * back from which property objects are present, and the isShow* methods decide per part, showing
 * every part when the relevant properties are null. getNumberValue converts the instant to a
 * number through DateUtil and keeps the result.
 */
package com.adventnet.zoho.websheet.model.ext;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.util.DateUtil;

import java.util.Date;

public class ZSDate extends Date
{
    /**
     * Clock style stored in TimeProperties. getTimeType reports TWENTY_FOUR_HR when no time
     * properties exist.
     */
    public static enum TimeType {
        TWENTY_FOUR_HR, TWELVE_HR, DURATION
    }
    
    /**
     * Immutable date display settings. A length of 0 makes the matching isShow* method of ZSDate
     * return false.
     */
    public static class DateProperties
    {
        final private int yearLen;
        final private int monthLen;
        final private int weekOfDayLen;
        final private int dateLen;
        final private DateUtil.DateFormatType dateFormatType;
        final private String firstDateSeparator;
        final private String lastDateSeparator;
        final private boolean isWeekOfDayWithComma;
        
        /**
         * The parameters come in this order: weekday, date, month and year lengths, then the
         * format type, the two separators and the comma flag. The defaults in initDateAndTimeProps
         * depend on this order.
         */
        public DateProperties(int weekOfDayLen,int dateLen, int monthLen, int yearLen,DateUtil.DateFormatType dateForatType, String firstDateSeparator,String lastDateSeparator,boolean isWeekOfDayWithComma)
        {
            this.weekOfDayLen = weekOfDayLen;
            this.dateLen = dateLen;
            this.monthLen = monthLen;
            this.yearLen = yearLen;
            this.dateFormatType = dateForatType;
            this.firstDateSeparator = firstDateSeparator;
            this.lastDateSeparator = lastDateSeparator;
            this.isWeekOfDayWithComma = isWeekOfDayWithComma;
        }

        public DateUtil.DateFormatType getDateFormatType()
        {
            return dateFormatType;
        }

        public int getDateLen()
        {
            return dateLen;
        }
        
        public String getFirstDateSeparator()
        {
            return firstDateSeparator;
        }
        
        public String getLastDateSeparator()
        {
            return lastDateSeparator;
        }

        public int getMonthLen()
        {
            return monthLen;
        }

        public int getWeekOfDayLen()
        {
            return weekOfDayLen;
        }
        public boolean isWeekOfDayWithComma()
        {
            return isWeekOfDayWithComma;
        }

        public int getYearLen()
        {
            return yearLen;
        }
    }
    
    /**
     * Immutable time display settings. An hour, minute or second length of 0 hides that part.
     */
    public static class TimeProperties
    {
        final private int hourLen;
        final private int minLen;
        final private int secLen;
        final private boolean hasAMPM;
        final private boolean hasTimeZone;
        final private TimeType timeType;
        
        public TimeProperties(int hourLen, int minLen, int secLen, boolean ampm, boolean timeZone, TimeType timeType)
        {
            this.hourLen = hourLen;
            this.minLen = minLen;
            this.secLen = secLen;
            this.hasAMPM = ampm;
            this.hasTimeZone = timeZone;
            this.timeType = timeType;
        }

        public int getHourLen()
        {
            return hourLen;
        }

        public int getMinLen()
        {
            return minLen;
        }
        
        public int getSecLen()
        {
            return secLen;
        }

        public TimeType getTimeType()
        {
            return timeType;
        }
        
        public boolean isHasAMPM()
        {
            return hasAMPM;
        }
        
        public boolean isHasTimeZone()
        {
            return hasTimeZone;
        }
    }
    
    private DateProperties dateProperties;
    private TimeProperties timeProperties;

    /**
     * Cache for getNumberValue; it stays null until that method is first called.
     */
    private Number dateNumberValue;
    
    /**
     * Uses the current time with both default property sets.
     */
    public ZSDate()
    {
        super();
        initDateAndTimeProps(Cell.Type.DATETIME);
    }

    public ZSDate(long time,Cell.Type type)
    {
        super(time);
        initDateAndTimeProps(type);
    }

    /**
     * Either property object may be null. A null one makes the matching isShow* methods return
     * true and changes what getType reports.
     */
    public ZSDate(long time, DateProperties dateProperties,TimeProperties timeProperties)
    {
        super(time);
        this.dateProperties = dateProperties;
        this.timeProperties = timeProperties;
    }

    private void initDateAndTimeProps(Cell.Type type)
    {
        // DATETIME has no break, so it falls through into TIME and gets both default property
        // sets. TIME gets only time properties, and DATE falls into default with only date
        // properties. Any other type leaves both null, which getType reports as DATETIME.
        switch(type)
        {
        case DATETIME:
            // Defaults: weekday length 3; date, month and year lengths 2; day-month-year order;
            // "/" for both separators; and a comma after the weekday.
            dateProperties  = new DateProperties(3,2, 2,2,DateUtil.DateFormatType.DMY,"/","/",true);
        case TIME:
            // Default time uses two digits each for hour, minute and second, sets the AM/PM and
            // time zone flags, and uses a 24-hour time type.
            timeProperties = new TimeProperties(2,2,2,true, true, TimeType.TWENTY_FOUR_HR);
            break;
        case DATE:
            dateProperties  = new DateProperties(3,2, 2,2, DateUtil.DateFormatType.DMY, "/", "/", true);
        default:
            break;
        }
    }
    
    public DateProperties getDateProperties()
    {
        return dateProperties;
    }
    
    public Number getNumberValue()
    {
        // Computed from a plain Date copy on the first call and then kept. Changing the time later
        // through the inherited Date setters does not refresh the cached value.
        if(dateNumberValue == null)
        {
            dateNumberValue = DateUtil.convertDateToNumber(new Date(this.getTime()));
        }
        return dateNumberValue;
    }
    
    public TimeProperties getTimeProperties()
    {
        return timeProperties;
    }

    public TimeType getTimeType()
    {
        if(timeProperties == null)
        {
            return TimeType.TWENTY_FOUR_HR;
        }
        else
        {
            return timeProperties.getTimeType();
        }
    }

    /**
     * Both property objects give DATETIME, only date gives DATE, and only time gives TIME. Neither
     * falls back to DATETIME.
     */
    public Cell.Type getType()
    {
        if(dateProperties != null)
        {
            if(timeProperties != null)
            {
                return Cell.Type.DATETIME;
            }
            else 
            {
                return Cell.Type.DATE;
            }
        }
        else if(timeProperties != null)
        {
            return Cell.Type.TIME;
        }
        else
        {
            return Cell.Type.DATETIME;
        }
    }
    
    /**
     * Like every isShow* method, this returns true when the matching properties are null.
     * Otherwise a part shows when its length is above 0 or its flag is set.
     */
    public boolean isShowAMPM()
    {
        return timeProperties == null || timeProperties.isHasAMPM();
    }
    
    public boolean isShowDate()
    {
        return dateProperties == null || dateProperties.getDateLen() > 0;
    }
    
    public boolean isShowHour()
    {
        return timeProperties == null || timeProperties.getHourLen() > 0;
    }
    
    public boolean isShowMinute()
    {
        return timeProperties == null || timeProperties.getMinLen() > 0;
    }
    
    public boolean isShowMonth()
    {
        return dateProperties == null || dateProperties.getMonthLen() > 0;
    }
    
    public boolean isShowSec()
    {
        return timeProperties == null ||  timeProperties.getSecLen() > 0;
    }
    
    public boolean isShowTimeZone()
    {
        return timeProperties == null || timeProperties.isHasTimeZone();
    }
    
    public boolean isShowWeekOfDay()
    {
        return dateProperties == null || dateProperties.getWeekOfDayLen() > 0;
    }
    
    public boolean isShowYear()
    {
        return dateProperties == null || dateProperties.getYearLen() > 0;
    }

    /**
     * Returns a plain Date with the same instant and none of the display properties.
     */
    public Date toDate()
    {
        return new Date(this.getTime());
    }
}
