/*
 * Converts between java.util.Date instants and spreadsheet-style day serial numbers, builds
 * default date and time pattern strings, and parses typed date and time text into ZSDate values.
 * Serial numbers count days, with the fraction as the time of day, and are shifted by the default
 * time zone's offset so they follow local wall-clock time. convertDateToNumber and
 * convertNumberToDate are inverses, and both parsers rely on them. The three-argument parseDate
 * does the real parsing: it removes locale month-name, day-name and marker terms, scans the
 * remaining digits and separators into day, month, year, hour, minute and second, and builds a
 * ZSDate carrying date and time display properties. parseTime normalizes time text and hands it to
 * that parser, falling back to the JDK DateFormat time styles and then to the default locale.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import helpers.MiscHelpers;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds static helpers only; the private constructor keeps other classes from creating instances,
 * so getInstance is the only way to get an object.
 */
public class DateUtil{
        /**
         * Milliseconds in one day, 24*60*60*1000 = 86,400,000, used to scale between epoch
         * milliseconds and fractional day counts.
         */
        public static final double	MILLI_SECS_PER_DAY	= 24 * 60* 60 * 1000;

        private DateUtil()
        {
        }
        
        /**
         *	convert the date to Date type Value
         * @param date
         * @return instance of Value
         */
        public static Value convertDateToDateValue(Date date)
        {
                // The kind of value (TIME, DATE or DATETIME) is decided from the serial number,
                // while the Value keeps the Date object it was given.
                return Value.getInstance(getDateType(convertDateToNumber(date)), date);
        }
        

        /**
         * 
         * Converts java date to number
         * 
         * @param date
         * @return double value representing the date value
         */
       public static Number convertDateToNumber(Date date)
        {
            // A ZSDate already carries its serial number, so the time-zone arithmetic below is
            // skipped for it.
            if(date instanceof ZSDate){
                return ((ZSDate)date).getNumberValue();
            }
            double utcTime = date.getTime() ;
            // Adding the default zone's offset at that instant makes the serial follow local
            // wall-clock time; in a zone one hour ahead, 3,600,000 ms are added, which is 1/24 of
            // a day.
            utcTime += Calendar.getInstance().getTimeZone().getOffset((long)utcTime);
                // Divides into days and adds 25569. With a zero offset, epoch millisecond 0 gives
                // 25569.0 and 43,200,000 ms gives 25569.5.
                return utcTime / MILLI_SECS_PER_DAY + 25569;
        }
        
        
        /**
         * 
         *  converts number to java date
         *
         * @param date
         * @return java.util.date instance
         */
       public static Date convertNumberToDate(Number date)
        {
               // Reverses convertDateToNumber, so serial 25569.5 becomes 43,200,000 local
               // milliseconds.
               double doubleValueofDate = (date.doubleValue() - 25569) * MILLI_SECS_PER_DAY;
               Calendar cal = Calendar.getInstance();
           // The zone offset is looked up at the rounded local-time value and subtracted to turn
           // local time back into an instant; the cast truncates to whole milliseconds.
           cal.setTimeInMillis((long)(doubleValueofDate-cal.getTimeZone().getOffset(Math.round(doubleValueofDate))));
           return cal.getTime();
        }

       /**
        * 
        * @param number
        * @return date type Value
        */
       public static Value convertNumberToDateValue(Number number){
         return Value.getInstance(getDateType(number), convertNumberToDate(number));
      }
       
       /**
        * Returns the DATE/TIME/DATETIME style based on the number
        * @param number
        * @return
        */
        public static Cell.Type getDateType(Number number){
                // Values in [0,1) are pure times, whole numbers are dates, and anything with a
                // fraction is a date-time. For example, 0.25 gives TIME, 45000 gives DATE and
                // 45000.5 gives DATETIME. A negative value such as -0.5 gives DATETIME because its
                // remainder is -0.5.
                return (0 <= number.doubleValue()&& number.doubleValue() < 1) ? Cell.Type.TIME :
                ((number.doubleValue()%1)==0) ? Cell.Type.DATE : Cell.Type.DATETIME;
        }
        /**
         * Builds a pattern with two-digit fields in the requested order and leaves out the day or
         * year when asked. MDY with both gives "MM/dd/yy", DMY without the day gives "MM/yy", and
         * YMD without the year gives "MM/dd". Each of the three orders includes the month.
         */
        public static String getDefaultDateFormatString(DateFormatType dateOrder, boolean includeDay, boolean includeYear){
            StringBuilder sb = new StringBuilder();
            switch(dateOrder){
                case MDY:
                  sb.append("MM").append((includeDay)? "/dd" : "").append((includeYear) ? "/yy" : "");break;
                case DMY:
                  sb.append((includeDay)? "dd/" : "").append("MM").append((includeYear) ? "/yy" : "");break;
                case YMD:
                  sb.append((includeYear) ? "yy/" : "").append("MM").append((includeDay)? "/dd" : "");break;
                    default:break;
            }
            return sb.toString();
        }
       
        public static String getDefaultDateTimeFormatString(DateFormatType dateOrder, boolean includeDay, boolean includeYear, boolean includeSecond, ZSDate.TimeType timeType){
            // Joins the date and time patterns with one space; DMY with day and year, seconds and
            // TWENTY_FOUR_HR gives "dd/MM/yy HH:mm:ss".
            return getDefaultDateFormatString(dateOrder, includeDay, includeYear) +" "+ getDefaultTimeFormatString(includeSecond, timeType);
        }
       
        /**
         * DURATION wraps the hour in brackets, and TWELVE_HR uses hh with a trailing " a" marker.
         * DURATION with seconds gives "[HH]:mm:ss", and TWELVE_HR without seconds gives "hh:mm a".
         */
        public static String getDefaultTimeFormatString(boolean includeSecond, ZSDate.TimeType timeType){
            StringBuilder sb = new StringBuilder();
            sb.append(timeType.equals(ZSDate.TimeType.DURATION)? "[" : "");
            sb.append(timeType.equals(ZSDate.TimeType.TWELVE_HR) ? "hh" : "HH");
            sb.append(timeType.equals(ZSDate.TimeType.DURATION)? "]" : "");
            sb.append(":mm").append((includeSecond) ? ":ss" : "");
            sb.append(timeType.equals(ZSDate.TimeType.TWELVE_HR) ? " a" : "");
            return sb.toString();
        }
        
        private static DateUtil	dateUtil =	null;
        
        /**
         * Creates the instance on the first call and returns the same one afterwards; the class
         * has no instance state.
         */
        public static DateUtil getInstance(){
                return (dateUtil==null) ? dateUtil = new DateUtil() : dateUtil;
        }
        /**
         * Returns true when the hour, minute or second in the default zone is non-zero.
         * Milliseconds are not checked, so 00:00:00.500 counts as date-only.
         */
        public static boolean isDateTime(Date date) {
                Calendar cal =Calendar.getInstance();
                cal.setTime(date);
                return ((cal.get(Calendar.HOUR_OF_DAY) != 0 )||(cal.get(Calendar.MINUTE) != 0 )||(cal.get(Calendar.SECOND) != 0 ));
        }
        /**
         * Checks only the shape of time text, not whether the numbers are valid hours or minutes,
         * so "99:99" returns true. Null or blank input returns false.
         */
        public static boolean isTime(String timeStr,  Locale locale) {
            if(timeStr == null) {
                return false;
            }
            timeStr = timeStr.trim();
            if ("".equals(timeStr)) {
                return false;
            }
            // Other locales may write the day-half markers differently, so their AM and PM strings
            // are rewritten to "AM" and "PM" before the patterns below are applied.
            if(!EngineConstants.defaultLocale.equals(locale)){
                DateFormatSymbols dfs= new DateFormatSymbols(locale);
                String amStr = dfs.getAmPmStrings()[0];
                String pmStr = dfs.getAmPmStrings()[1];
                timeStr = timeStr.replace(amStr, "AM");
                timeStr = timeStr.replace(pmStr, "PM");
            }
            // Text without a colon is only a candidate when an AM/PM marker sits at its end or at
            // its start; anything else is rejected here.
            if(timeStr.contains(":") || timeStr.matches(".*(?i)([AP][M])") || timeStr.matches("(?i)([AP][M]).*")) {
                 NumberFormat dfNum=new DecimalFormat();
                 ((DecimalFormat)dfNum).setDecimalFormatSymbols(new DecimalFormatSymbols(locale));
                 // The locale's own formatted zero and nine bound the digit range. For locales
                 // other than the default, ASCII 0-9 is added so either script is accepted.
                 String zero = dfNum.format(0);
                 String nine = dfNum.format(9);
                 String numClass = "["+zero+"-"+nine+((!locale.equals(EngineConstants.defaultLocale))?"0-9":"")+"]";
                 // Accepts an optional minus, then one to three digit groups, each optionally
                 // ending in a colon and with spaces allowed around them, then an optional AM/PM.
                 // "10:30 pm" matches this pattern.
                 String regTime= "[-]?(([\\s]*["+numClass+"])+[\\s]*[:]?){1,3}(?i)([AP][M])?";
                 // Same shape with the marker in front, so "pm 7" matches.
                 String regTimeAMPM= "(?i)([AP][M])?[-]?(([\\s]*["+numClass+"])+[\\s]*[:]?){1,3}";
                 if(timeStr.matches(regTime)|| timeStr.matches(regTimeAMPM)){
                    //parsed successfully
                    return true;
                 }
            } else{
                //no match found
                return false;
            }
            // Reached when the text was a candidate but matched neither pattern.
            return false;
        }
        
        public static void main(String[] args) throws Exception {
                Locale loc = LocaleUtil.getLocale("en", "US");                
        }
        
        /**
         * ENUM type to decide the date order: DMY/MDY/YMD
         */
        public static enum DateFormatType
        {
                MDY,DMY,YMD;
                
                /**
                 * Returns the index of a date component in this order: D is 0 for DMY and 1 for
                 * MDY, M is 0 for MDY and 1 for DMY, and Y is 0 for YMD and 2 otherwise. Only the
                 * upper-case letters D, M and Y are accepted; any other non-null string throws
                 * IllegalArgumentException.
                 */
                public int getPosition(String dateChar){
                        switch(dateChar){
                        case("D"): return this==DMY ? 0 : (this==MDY ? 1 : 2);
                        case("M"): return this==MDY ? 0 : (this==DMY ? 1 : 2);
                        case("Y"): return this==YMD ? 0 : 2;
                        default:throw new IllegalArgumentException("Argument can be one of the letters among 'M', 'D' and 'Y'"); 
                        }
                }
        }

        public static ZSDate parseDate(String dateStr, Locale locale) throws IllegalArgumentException{
                // Uses the locale's own date order and turns a null result from the three-argument
                // parser into an IllegalArgumentException with no message.
                ZSDate date= parseDate(dateStr, locale, LocaleUtil.getDateFormatType(locale));
                if(date==null){
                        throw new IllegalArgumentException();
                }
                return date;
        }
        

        /**
         * Parses time using the given locale (falling back to the default locale) and converts the time to a date with the time set
         * @param time
         * @param local
         * @return
         * @throws ParseException
         */
        public static ZSDate parseTime(String time, Locale local) throws ParseException{
            // Unlike parseDate, this method normalizes loosely typed time text first, so forms
            // such as "10 pm" and "10 30" can be parsed.
            time = time.trim();
            NumberFormat dfNum=new DecimalFormat();
            ((DecimalFormat)dfNum).setDecimalFormatSymbols(new DecimalFormatSymbols(local));
            String zero = dfNum.format(0);
            String nine = dfNum.format(9);
            String numClass = "["+zero+"-"+nine+((local.equals(EngineConstants.defaultLocale))?"":"0-9")+"]";
            // Whitespace between two digits becomes a colon and all other spaces are dropped, so
            // "10 30 pm" becomes "10:30pm".
            String time1 = time.replaceAll("(?<=["+numClass+"])[\\s]+(?=["+numClass+"])", ":").replaceAll(" ", "");
            boolean defLocale= EngineConstants.defaultLocale.equals(local);
            if(!defLocale){
                DateFormatSymbols dfs= new DateFormatSymbols(local);
                String amStr = dfs.getAmPmStrings()[0];
                String pmStr = dfs.getAmPmStrings()[1];
                time1 = time1.replace(amStr, "AM");
                time1 = time1.replace(pmStr, "PM");
            }
            //give default value of 00 for minutes
            //for ex if string is 10 pm, then it will be converted to 10:00 PM 
            time1=time1.replaceFirst("[:]?[\\s]*(?=(?i)([AP][M]))", " ");//add space between hour and am/pm field
            // A ":00" is inserted only when there is no colon, placed just before the spaces that
            // lead to the first marker: "10 pm" becomes "10:00 pm". Text with neither a colon nor
            // a marker is left unchanged.
            time1= (time1.contains(":"))? time1 : time1.replaceFirst("(?=[\\s]*(?i)([AP][M]))", ":00");
            try {
                // The custom parser is tried first. Its IllegalArgumentException, which stands for
                // a null parse result, leads to the JDK fallbacks.
                return parseDate(time1, local);
            }catch(IllegalArgumentException exc){
                Date parsed;
                boolean timeAM_PM;
                boolean hasSeconds= true;
                try{
                    // Styles are tried from FULL down to SHORT, and the first that parses wins.
                    // FULL and LONG mark the result as twelve-hour, MEDIUM and SHORT as
                    // twenty-four-hour, and only SHORT marks the seconds as absent.
                    parsed= DateFormat.getTimeInstance(DateFormat.FULL, local).parse(time1);
                    timeAM_PM= true;
                }catch(ParseException e){
                    try{
                        parsed= DateFormat.getTimeInstance(DateFormat.LONG, local).parse(time1);
                        timeAM_PM= true;
                    }catch(ParseException ex){
                        try{
                            parsed= DateFormat.getTimeInstance(DateFormat.MEDIUM, local).parse(time1);
                        }catch(ParseException e1){
                            try{
                                parsed= DateFormat.getTimeInstance(DateFormat.SHORT, local).parse(time1);
                                hasSeconds= false;
                            }catch(ParseException pe){
                                // When every style fails, the default locale rethrows the last
                                // ParseException. Any other locale retries the already normalized
                                // text in the default locale, which ends the recursion there.
                                if(EngineConstants.defaultLocale.equals(local)){
                                    throw pe;
                                }else{
                                    return parseTime(time1, EngineConstants.defaultLocale);
                                }
                            }
                        }
                        timeAM_PM= false;
                    }
                }
                // Subtracting 25569 days from the serial puts the parsed time at the same serial
                // position as convertNumberToDate(0), the base that parseDate uses for time-only
                // text, so both paths produce comparable time values.
                Date date= convertNumberToDate(convertDateToNumber(parsed).doubleValue()-25569);
                ZSDate.TimeType timeType= (timeAM_PM)? ZSDate.TimeType.TWELVE_HR : ZSDate.TimeType.TWENTY_FOUR_HR;
                // The hour and minute widths are fixed at 2 and the seconds at 2 or 0, with both
                // flags taken from timeAM_PM.
                ZSDate.TimeProperties timeProperties = new ZSDate.TimeProperties(2,2,hasSeconds ? 2 : 0,timeAM_PM,timeAM_PM, timeType);
                // The date properties are null, so the result carries only time formatting.
                return new ZSDate(date.getTime(), null, timeProperties);
           }
        }

        /**
         * Parses date string and returns ZSDate instance as per the given locale
         * @param dateStr
         * @param locale
         * @param dateFormatType
         * @return date object, or null if the string can't be parsed
         */
        public static ZSDate parseDate (String dateStr, Locale locale, DateFormatType dateFormatType){
                // A null order falls back to the locale's default order.
                DateFormatType dateOrder = ((dateFormatType == null ) ? LocaleUtil.getDateFormatType(locale) : dateFormatType);
                // Order codes are 1 for MDY, 2 for DMY and 3 for YMD. The code is rewritten as
                // components are consumed, so it tells which component the next number should
                // fill.
                int order = (dateOrder == DateFormatType.MDY ? 1 : (dateOrder == DateFormatType.DMY ? 2 : 3));
                ArrayList<Integer> amPmFlags=new ArrayList<>();
                String dayName= "";
                String monthName="";
                String str = dateStr.trim();
                // Rejects empty text and text that starts or ends with a separator; for example,
                // "12/5/" and "-3" return null.
                if (str == null || str.length() == 0 || str.endsWith("/") || str.endsWith(":")
                                || str.endsWith("+")  || str.endsWith("-")|| str.endsWith(".")
                                || str.endsWith(",") || str.startsWith("/") || str.startsWith(".")
                                || str.startsWith(":") ||  str.startsWith(",") || str.startsWith("-")){
                        return null;
                }
                
                // two punctuation delimiters in one run of delimiters are not allowed
                for(int i=0; i<str.length(); i++){
                    char ch= str.charAt(i);
                    if(ch== ' ' || ch=='-' || ch=='/' || ch== '.' || ch== ',' || ch== ':'){
                        i++;
                        boolean punctuationSeen= (ch != ' ');
                        for(; i<str.length(); i++){
                            char next= str.charAt(i);
                            if(next!='-' && next!='/' && next!='.' && next!=',' && next!=':'){
                                if(next!=' '){
                                    // Stepping back one place lets the outer loop's increment land
                                    // on the first character after the run.
                                    i--;
                                    break;
                                }
                            }
                            else{
                                if(punctuationSeen){
                                    return null;
                                }
                                punctuationSeen= true;
                            }
                        }
                    }
                }
                
                // The symbol matching and the digit scan below work on this lowercased copy, while
                // the separator detection later reads the original text.
                str= str.toLowerCase();
                
                // Each entry pairs a term string with an Integer code. Codes 2 to 13 are month
                // names with month index code-2, code 0 is a day name, and other codes go into
                // amPmFlags.
                Object dateFormatSymbols[][]=LocaleUtil.getDateFormatSymbols(locale);
                boolean timeOnly=true;
                int monthLen=0;
                boolean hasDayName=false;
                boolean hasMonthName=false;
                byte month=-1;
                boolean monthFirst=false;
                boolean hasAmPm=false;
                int dayNameLen=0;

                for(Object term1[]: dateFormatSymbols){
                        String term = (String) term1[0];
                        if ("".equals(term) || !str.contains(term)){
                                continue;
                        }
                        // The first occurrence of each term is replaced by a space so it splits
                        // the neighbouring numbers; a second occurrence of the same term rejects
                        // the text.
                        str = str.replaceFirst(term, " ");
                        if (str.contains(term)) {
                                return null;
                        }
                        int symbolValue = (Integer) term1[1];
                        // Only one month term is allowed. monthFirst is true when the term opened
                        // the text, because the replacement space is then at position 0. monthLen
                        // is set to 3 or 4 depending on the term's length.
                        if (symbolValue <= 13 && symbolValue >= 2) {
                                if(hasMonthName){
                                    return null;
                                }
                                monthFirst = str.startsWith(" ");
                                if (term.length() > 3) {
                                        monthLen = 4;
                                } else {
                                        monthLen =3;
                                }
                                month = (byte) (symbolValue - 2);

                                // if the dateorder is mdy then set it to dmy in the
                                // format determination
                                if (order == 1) {
                                        order = 2;
                                }
                                timeOnly=false;
                                monthName= term;
                                hasMonthName =true;
                        } else {
                                if (symbolValue == 0) {
                                        // A day name must open the text and appear once. It may be
                                        // followed by a comma, which is dropped, but not by /, .
                                        // or -.
                                        if(hasDayName || !str.startsWith(" ")){
                                            return null;
                                        }
                                        str =str.trim();
                                        if(str.startsWith("/") || str.startsWith(".") || str.startsWith("-")){
                                            return null;
                                        }
                                        if(str.startsWith(",")){
                                            str =str.substring(1).trim();
                                        }
                                        if (term.length() > 3) {
                                            dayNameLen = 4;
                                        } else {
                                            dayNameLen =3;
                                        }
                                        timeOnly=false;
                                        hasDayName =true;
                                        dayName= term;
                                } else if (symbolValue == 1 || symbolValue == 14) {
                                        hasAmPm = true;
                                }
                                // Every code other than a month name is kept for the pass that
                                // follows the scan; code 0 entries are skipped there.
                                amPmFlags.add(symbolValue);
                        }
                }
                
                int len = str.length();
                int hour = -1;
                // Integer.MIN_VALUE marks an unset year, because a parked day value can be any
                // small non-negative number; the other fields use -1 for unset.
                int year = Integer.MIN_VALUE;
                int i = 0;
                boolean yearFirst = false;
                int hourLen = 0;
                int day = -1;
                int min = -1;
                int sec = -1;
                int yearLen = 0;
                int dayLen = 0;
                boolean hasSpace = false;
                int minLen = 0;
                int secLen = 0;
                while (i < len) {

                        char ch = str.charAt(i++);
                        // Characters above space other than a comma form tokens; whitespace and
                        // commas only set hasSpace in the else branch.
                        if ((ch > ' ') && (ch != ',')) {
                                // A digit may be in the locale's script, between its formatted 0
                                // and 9, or a plain ASCII digit, which switches the range to
                                // '0'..'9' for that character.
                                NumberFormat nf= LocaleUtil.getDefaultNumberFormat(locale);
                                char minVal=nf.format(0).charAt(0);
                                char maxVal=nf.format(9).charAt(0); 
                                if( ('0' <= ch) && (ch <= '9')) {
                                    maxVal= '9';
                                    minVal= '0';
                                }
                                if(minVal <= ch && ch<= maxVal){
                                    // this is a number
                                    int num= ch-minVal;
                                    int length = 1;
                                    while (i < len) {
                                        ch = str.charAt(i++);
                                        if( ch<minVal || ch>maxVal){
                                            break;
                                        }
                                        num= MiscHelpers.linearIndexMinus(num, 10, ch, minVal);
                                        length++;
                                    }
                                
                                    // A number longer than two digits seen before any day marks
                                    // the text as year-first, for example "2024-05-12".
                                    if(!yearFirst && day < 0 && length > 2)
                                    {
                                        yearFirst = true;
                                    }
                                    if ((ch <= ' ') || ch == ',') {
                                        hasSpace = true;
                                    }
                                    if (ch != ':') {
                                        // A number above 70 or longer than two digits, seen before
                                        // any hour, becomes the year. Whatever value sat in year
                                        // moves into day, and the order code is adjusted for what
                                        // is left to read.
                                        if ((num > 70 || length > 2) && hour==-1) {
                                            // A value above 31 already parked as the year, or a
                                            // year followed by a character other than space,
                                            // comma, /, -, . or the end, rejects the text.
                                            if (year > 31 || (ch > ' ' && ch != ',' && ch != '/' && ch != '-' && ch != '.' && i < len)) {
                                                   return null;
                                            }
                                            if(year == Integer.MIN_VALUE)
                                            {
                                                year = day;
                                            }
                                            else
                                            {
                                                if( day >= 0){
                                                    return null;
                                                }
                                                // The padding length of the moved value is derived
                                                // from its old year length under the same rule as
                                                // for days.
                                                if (year >= 10 && yearLen == 2) {
                                                    dayLen = 1;
                                                } else {
                                                    dayLen = yearLen;
                                                }
                                            }
                                            // YMD turns into DMY when a month name was found and
                                            // into MDY otherwise, so the next separated number is
                                            // taken as a month.
                                            if (order == 3) {
                                                order -= hasMonthName ? 1 : 2;
                                                day = year;
                                                year = num;
                                                yearLen = length;
                                            } else if((order == 1) && hasMonthName){
                                                day = year;
                                                year = num;
                                                yearLen = length;
                                                order = 2;
                                            } else {
                                                day = year;
                                                year = num;
                                                yearLen = length;
                                            }
                                            timeOnly = false;
                                            continue;
                                        }
                                        // A number followed by /, - or . is a date part. Which
                                        // part it fills depends on whether the month is known and
                                        // on the current order code.
                                        if ((ch == '/') || (ch == '-') || (ch == '.')) {
                                            if (month >= 0 || order != 1) {
                                                // In DMY order the first such number is the day, at
                                                // most 31 and two digits. The order is then set to
                                                // MDY so that the next separated number goes to the
                                                // month branch.
                                                if(day<0 && order==2){
                                                    if (num > 31 || length > 2) {
                                                        timeOnly = false;
                                                        break;
                                                    }
                                                    byte dayValue = (byte) num;
                                                    // A two-digit value of 10 or more is recorded with
                                                    // length 1, and only a zero-padded form such as "05"
                                                    // keeps length 2, so the length shows whether a
                                                    // leading zero was typed.
                                                    if (dayValue >= 10 && length == 2) {
                                                        dayLen = 1;
                                                    } else {
                                                        dayLen = length;
                                                    }
                                                    day = dayValue;
                                                    order = 1;
                                                }
                                                else {
                                                    // Once the day and month are known, a separated
                                                    // number can only be the year, and a second one
                                                    // rejects the text.
                                                    if(year != Integer.MIN_VALUE)
                                                    {
                                                        return null;
                                                    }
                                                    year = num;
                                                    yearLen = length;
                                                    if(order==3){
                                                        order=1;
                                                    }
                                                }
                                            } else {
                                                // In MDY order with no month yet, the number is the
                                                // month; a value above 12 or longer than two digits
                                                // ends the scan. For "12/25/2024" this gives month
                                                // index 11 with monthLen 1, then day 25, then year
                                                // 2024.
                                                if (num > 12 || length > 2) {
                                                    timeOnly = false;
                                                    break;
                                                }
                                                if (num >= 10 && length == 2) {
                                                    length = 1;
                                                }
                                                month = (byte) (num - 1);
                                                monthLen = length;
                                                order = 2;
                                            }
                                            timeOnly = false;
                                            continue;
                                        }
                                        // either empty or invalid
                                        if (i <= len && (ch < minVal || ch > maxVal) && ch != ',' && ch > ' ' && ch != '-') {
                                            return null;
                                        }
                                        if (hour < 0 || min >= 0) {
                                            // After a minute has been read, the next number
                                            // without a following colon is the seconds; in
                                            // "10:30:15", 15 becomes sec.
                                            if((min>=0) && (sec<0)){
                                                sec= num;
                                                secLen=length;
                                                continue;
                                            }
                                            // With no following colon, a number fills the year if
                                            // the day and month are known, else the month if it
                                            // fits in 1..12, else the day. A second day value or a
                                            // day above 31 rejects the text.
                                            if(year==Integer.MIN_VALUE && month >=0 && day>0){
                                                year = num;
                                                yearLen = length;
                                            }
                                            else if(month < 0  && num <= 12 && length <= 2){
                                                month = (byte) (num-1);
                                                monthLen=length;
                                            }
                                            else {
                                                if (day >= 0 || num > 31 || length > 2) {
                                                    return null;
                                                }
                                                byte dayValue = (byte) num;
                                                if (dayValue >= 10 && length == 2) {
                                                    length = 1;
                                                }
                                                day = dayValue;
                                                dayLen = length;
                                            }
                                            timeOnly = false;
                                            continue;
                                        }
                                    } else { // time is waiting
                                        // A number followed by a colon is the hour the first time.
                                        // It falls through to become the minute the second time,
                                        // and a third colon-terminated number rejects the text.
                                        if(hour<0){
                                            hour = num;
                                            hourLen = length;
                                            continue;
                                        }
                                        if(min>=0){
                                            return null;
                                        }
                                    }
                                    // Also reached by the last number of "10:30", which has no
                                    // colon after it, so it becomes the minute as well.
                                    min = num;
                                    minLen = length;
                                } else if ( (ch != '/' && ch != '+' && ch != '-')
                                        || (month >= 0 && day > 0 && year != Integer.MIN_VALUE)){
                                    return null;
                                }
                        }
                        else {
                            // A newline rejects the text; any other whitespace counts as spacing.
                            if (ch == '\n') {
                                return null;
                            }
                            hasSpace = true;
                        }
                }
                int tempmin = -1;
                for (Integer amPmFlag : amPmFlags) {
                        int flag = amPmFlag;
                        if (flag == 0) {
                                continue;
                        }
                        // Code 1 moves hours 1 to 11 up by 12 and keeps 12; code 14 turns hour 12
                        // into 0. With either code, an hour outside 1..12, including a missing
                        // hour, rejects the text.
                        if (flag == 1) {
                                if (hour <= 12 && hour >= 1) {
                                        if (hour < 12) {
                                                hour += 12;
                                                hourLen =2;
                                        }
                                } else {
                                        return null;
                                }
                                continue;
                        }
                        if (flag == 14) {
                                if (hour <= 12 && hour >= 1) {
                                        if (hour == 12) {
                                                hour = 0;
                                        }
                                } else {
                                        return null;
                                }
                                continue;
                        }
                
                        // Any other code is read as extra minutes, tempmin = code - 10000, so code
                        // 10030 gives 30.
                        tempmin = (flag - 10000);
                }
                if (month >= 0) {
                        // A day and month without a year get the current year, but numeric-only
                        // text that contained whitespace is rejected. A named month with a year
                        // but no day gets day 1.
                        if (day > 0 && year == Integer.MIN_VALUE) {
                            if(!hasMonthName && hasSpace){
                                return null;
                            }
                            year=Calendar.getInstance().get(Calendar.YEAR);
                        } else if (year != Integer.MIN_VALUE && day <= 0 && hasMonthName) {
                            day = 1;
                        }
                } else if (!timeOnly) {
                        return null;
                }// should have a day
                if (!timeOnly && day <= 0) {
                        return null;
                }
                Calendar cal ;
                cal = Calendar.getInstance();
                // The base is serial day 0 in local time, so time-only text keeps that date.
                cal.setTime(convertNumberToDate(0));

                if (!timeOnly) {
                        // Setting the day to 1 before changing the month and year keeps the
                        // calendar from rolling into the next month, so getActualMaximum reports
                        // the target month; day 31 with month index 3 returns null.
                        cal.set(Calendar.DATE, 1);
                        cal.set(Calendar.MONTH, month);
                        cal.set(Calendar.YEAR, year);
                        if (day > cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                return null;
                        }
                        // A two-digit year is placed in the 100-year window that starts 80 years
                        // before the current year. With defC = current year - 80, it first gets
                        // defC's century added and then 100 more if it is still below defC.
                        if (year < 100) {
                                    synchronized (Date.class) {
                                            int defC = Calendar.getInstance().get(Calendar.YEAR) - 80;
                                            year += (defC > 0 ? (defC / 100) * 100 : 0);
                                        if (year < defC) {
                                            year += 100;
                                        }
                                    }
                            }
                }
                // Time-only text needs an hour; date text without a time gets midnight.
                if(hour<0){
                        if(timeOnly){
                                return null;
                        }
                        hour=0;
                }
                if (sec < 0) {
                        sec = 0;
                }
                if (min < 0) {
                        min = 0;
                }

                if (!timeOnly) {
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, month);
                    cal.set(Calendar.DATE, day);
                }
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, min);
                cal.set(Calendar.SECOND, sec);
                 
                // Rejects a day recorded with more than two digits, or a numeric month recorded
                // with more than two digits.
                if(dayLen >2  || (!hasMonthName && monthLen > 2)){
                        return null;
                }
                yearLen= yearLen>4 ? 4 : yearLen;
                boolean hasDay= (dayLen > 0);
                boolean hasYear= (yearLen > 0);
                // A duration is any time past 23:59:59, or a time with no day, year, marker or
                // extra minutes. Plain "10:30" is therefore a DURATION, while "10:30 pm" is
                // twelve-hour with hour 22.
                boolean isDuration=(hour >23 || min > 59 || sec >59) || !(hasDay || hasYear || hasAmPm || tempmin != -1);
                String monthDateSeparator;
                String monthYearSeparator;
                boolean dayNameComma;
                if(!hasDay && !hasYear){
                    monthDateSeparator= null;
                    monthYearSeparator= null;
                    dayNameComma= false;
                }
                else{
                    // A duration cannot carry a date part.
                    if(isDuration){
                        return null;
                    }
                    boolean fullDate= hasDay && hasYear;
                    // Separator detection reads the original text, lowercased, with any day name
                    // and the comma after it removed.
                    String lowerStr= dateStr.toLowerCase();
                    dayNameComma= false;
                    if(hasDayName){
                        lowerStr= lowerStr.replace(dayName, "").trim();
                        if(lowerStr.startsWith(",")){
                            dayNameComma= true;
                            lowerStr= lowerStr.substring(1).trim();
                        }
                    }
                    // A month name written directly against a digit, as in "5may2024", gets a
                    // single space as the separator on that side.
                    if(hasMonthName){
                        // a month name touching a digit is separated by a space
                        int monthIndex= lowerStr.indexOf(monthName);
                        char before;
                        if(monthIndex > 0 && (before= lowerStr.charAt(monthIndex-1)) >= '0' && before <= '9'){
                            monthDateSeparator= " ";
                        }
                        else{
                            monthDateSeparator= null;
                        }
                        int afterIndex= monthName.length() + monthIndex;
                        if(afterIndex < lowerStr.length()){
                            char after= lowerStr.charAt(afterIndex);
                            if(after >= '0' && after <= '9'){
                                if(monthDateSeparator != null){
                                    monthYearSeparator= " ";
                                }
                                else{
                                    monthDateSeparator= " ";
                                    monthYearSeparator= null;
                                }
                            }
                            else{
                                monthYearSeparator= null;
                            }
                        }
                        else{
                            monthYearSeparator= null;
                        }
                    }
                    else{
                        monthYearSeparator= null;
                        monthDateSeparator= null;
                    }
                    // The remaining separators are taken from runs in the text, with each change
                    // of character kept and repeats folded: "--" becomes "-" and ", " stays ", ".
                    // The first run fills monthDateSeparator, and the second fills
                    // monthYearSeparator only for full dates; otherwise the loop stops after the
                    // first.
                    if(monthDateSeparator == null || (fullDate && monthYearSeparator == null)){
                        for(int k=0; k<lowerStr.length(); k++){
                            char sepChar= lowerStr.charAt(k);
                            if(sepChar==' ' || sepChar=='-' || sepChar=='/' || sepChar=='.' || sepChar==','){
                                String separator= String.valueOf(sepChar);
                                k++;
                                for(; k<lowerStr.length(); k++){
                                    char nextChar= lowerStr.charAt(k);
                                    if(nextChar!=' ' && nextChar!='-' && nextChar!='/' && nextChar!='.' && nextChar!=','){
                                        k--;
                                        break;
                                    }
                                    if(sepChar != nextChar){
                                        separator= separator + nextChar;
                                        sepChar= nextChar;
                                    }
                                }
                                if(monthDateSeparator == null){
                                    monthDateSeparator= separator;
                                }
                                else{
                                    if(!fullDate){
                                        break;
                                    }
                                    if(monthYearSeparator == null){
                                        monthYearSeparator= separator;
                                    }
                                }
                            }
                        }
                    }
                }
                // Time widths are capped at 2, so a typed "007" minute still formats as two
                // digits.
                hourLen = (hourLen > 2? 2 : hourLen);
                minLen = (minLen > 2? 2 : minLen);
                secLen = (secLen > 2? 2 : secLen);
                ZSDate.DateProperties dateProperties;
                if(!hasDay && !hasYear){
                    dateProperties= null;
                }
                else{
                    // A month name that opens the text wins, then a leading long year, then DMY
                    // for any named month, and otherwise the resolved order.
                    DateFormatType format= monthFirst ? DateFormatType.MDY
                            : yearFirst ? DateFormatType.YMD : hasMonthName ? DateFormatType.DMY : dateOrder;
                    dateProperties = new ZSDate.DateProperties(dayNameLen, dayLen, monthLen, yearLen, format, monthDateSeparator, monthYearSeparator, dayNameComma);
                }
                ZSDate.TimeProperties timeProperties;
                // Time properties exist only when an hour was typed, so date-only results carry
                // null time formatting.
                if(hourLen > 0){
                    ZSDate.TimeType timeType= isDuration ? ZSDate.TimeType.DURATION
                            : (hasAmPm)? ZSDate.TimeType.TWELVE_HR : ZSDate.TimeType.TWENTY_FOUR_HR;
                    timeProperties = new ZSDate.TimeProperties(hourLen,minLen,secLen,hasAmPm,(tempmin!=-1),timeType);
                }
                else{
                    timeProperties= null;
                }
                // Extra minutes from a marker code are added in milliseconds; tempmin 30 adds
                // 1,800,000.
                long duration= (tempmin == -1) ? cal.getTimeInMillis() : 60000 * tempmin + cal.getTimeInMillis();
                return new ZSDate(duration, dateProperties, timeProperties);
        }
}
