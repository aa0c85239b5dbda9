/*
 * Supplies the format patterns offered for dates, times, date-times and durations in a given
 * locale. The date and time lists start with the JDK's own MEDIUM, SHORT, LONG and FULL patterns
 * for the locale, then add any extra patterns from static tables keyed by Locale.toString(), such
 * as "en_US". A LinkedHashSet drops repeats while keeping first-seen order, and "none" is then put
 * into the resulting array. Date-time patterns pair the locale's date and time styles, and
 * duration patterns come from a fixed list.
 */
package com.adventnet.zoho.websheet.model.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;

public class DateFormatUtil {

    /**
     * Holds extra date patterns per locale. A locale with no key gets only the JDK patterns, and a
     * locale whose string carries a variant or script will not match these keys.
     */
    private static final Map<String, String[]> DATEFORMATMAP = new HashMap<>();
    private static final Map<String, String[]> TIMEFORMATMAP = new HashMap<>();

    /**
     * Duration patterns with the leading unit in brackets. getDurationFormats returns this shared
     * mutable list itself, so a change made by one caller is seen by all.
     */
    private static final List<String> DURATIONFORMATS = new ArrayList<>();

    static {
        DATEFORMATMAP.put("en_US", new String[]{"MM/dd/yy", "MM/dd/yyyy", "MMM dd, yy", "MMMM dd, yyyy", "d-MMM-yy", "d MMM yyyy", "dd MMM yyyy", "dd/MM/yy", "dd/MM/yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "EEEE, MMMM dd, yyyy", "M/d", "MM-dd", "MMM-yy"});
        DATEFORMATMAP.put("zh_CN", new String[]{"MM/dd/yy", "MM/dd/yyyy", "MMMM dd, yyyy", "dd MMM yyyy", "dd/MM/yy", "dd/MM/yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "EEEE, MMMM dd, yyyy", "M/d", "MM-dd"});
        DATEFORMATMAP.put("de_DE", new String[]{"MM/dd/yy", "MM/dd/yyyy", "MMMM dd, yyyy", "dd MMM yyyy", "dd/MM/yy", "dd/MM/yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "EEEE, MMMM dd, yyyy", "M/d", "MM-dd"});
        DATEFORMATMAP.put("pl_PL", new String[]{"MM/dd/yy", "MM/dd/yyyy", "MMMM dd, yyyy", "dd MMM yyyy", "dd/MM/yy", "dd/MM/yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "EEEE, MMMM dd, yyyy", "M/d", "MM-dd"});
        DATEFORMATMAP.put("es_ES", new String[]{"MM/dd/yy", "MM/dd/yyyy", "MMMM dd, yyyy", "dd MMM yyyy", "dd/MM/yy", "dd/MM/yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "EEEE, MMMM dd, yyyy", "M/d", "MM-dd"});
        // Quoted text in SimpleDateFormat patterns is literal, so the quoted characters appear as
        // they are in formatted dates.
        DATEFORMATMAP.put("ja_JP",new String[]{"yyyy/MM/dd", "yyyy-MM-dd", "yyyy-M'月'-dd", "yyyy'年'M'月'dd'日'", "yyyy'年'M'月'dd'日'(EEE)", "yy'年'M'月'dd'日'", "M'月'dd'日'", "M'月'd'日', yyyy", "M'月'dd'日'(EEE)", "M/d", "MM-dd"});
        DATEFORMATMAP.put("ar_DZ", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_BH", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_EG", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_IQ", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_JO", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_KW", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_LB", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_LY", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_MA", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_OM", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_QA", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_SD", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_SY", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_TN", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_AE", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_YE", new String[]{"yyyy/MM/dd"});
        DATEFORMATMAP.put("ar_SA", new String[]{"yyyy/MM/dd"});

        // HH is the hour from 0 to 23, while hh with a is the hour from 1 to 12 plus an AM/PM
        // marker.
        TIMEFORMATMAP.put("en_US", new String[]{"HH:mm", "HH:mm:ss"});
        TIMEFORMATMAP.put("ja_JP", new String[]{"hh:mm a", "hh:mm:ss a"});
        TIMEFORMATMAP.put("zh_CN", new String[]{"HH:mm", "HH:mm:ss"});
        TIMEFORMATMAP.put("pl_PL", new String[]{"hh:mm a", "hh:mm:ss a"});
        TIMEFORMATMAP.put("de_DE", new String[]{"hh:mm a", "hh:mm:ss a"});
        TIMEFORMATMAP.put("es_ES", new String[]{"hh:mm a", "hh:mm:ss a"});

        DURATIONFORMATS.add("[HH]:mm:ss");
        DURATIONFORMATS.add("[HH]:mm");
        DURATIONFORMATS.add("[HH]");
        DURATIONFORMATS.add("[mm]");
        DURATIONFORMATS.add("[ss]");
    }

    public static JSONArray getDateFormats(Locale loc) {
        Set<String> formats = new LinkedHashSet<>();
        // The cast expects the locale's DateFormat to be a SimpleDateFormat, as the JDK's built-in
        // provider returns; any other subclass would throw ClassCastException.
        formats.add(((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, loc)).toPattern());
        formats.add(((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, loc)).toPattern());
        formats.add(((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.LONG, loc)).toPattern());
        formats.add(((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.FULL, loc)).toPattern());
        if (DATEFORMATMAP.containsKey(loc.toString())) {
            formats.addAll(Arrays.asList(DATEFORMATMAP.get(loc.toString())));
        }
        JSONArray dateFormats = JSONArray.fromCollection(formats);
        dateFormats.put("none");
        return dateFormats;
    }

    /**
     * Returns exactly three patterns, one for each time style SHORT, MEDIUM and LONG, each built
     * as a date pattern, a space and the time pattern. The SHORT time is paired with the MEDIUM
     * date pattern, and the other two with the SHORT date pattern. Unlike the other lists, there
     * is no de-duplication, no table lookup and no "none".
     */
    public static JSONArray getDateTimeFormats(Locale loc) {
        JSONArray dtFormats = new JSONArray();
        String dateFormat = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, loc)).toPattern();
        String dateFormatWithoutYear = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, loc)).toPattern();
        Integer[] TIMESTYLES = new Integer[]{DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG};
        for (Integer TIMESTYLE : TIMESTYLES) {
            int timeFormatStyle = TIMESTYLE;
            SimpleDateFormat timeFormatIns = (SimpleDateFormat) DateFormat.getTimeInstance(timeFormatStyle, loc);
            String timeFormat = timeFormatIns.toPattern();
            dtFormats.put((timeFormatStyle == DateFormat.SHORT ? dateFormatWithoutYear : dateFormat) + " " + timeFormat);
        }
        return dtFormats;
    }

    public static List<String> getDurationFormats() {
        return DURATIONFORMATS;
    }

    public static JSONArray getTimeFormats(Locale loc) {
        Set<String> formats = new LinkedHashSet<>();
        formats.add(((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.MEDIUM, loc)).toPattern());
        formats.add(((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT, loc)).toPattern());
        formats.add(((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.LONG, loc)).toPattern());
        formats.add(((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.FULL, loc)).toPattern());

        // Any locale not among the six keys gets only the JDK patterns.
        if (TIMEFORMATMAP.containsKey(loc.toString())) {
            formats.addAll(Arrays.asList(TIMEFORMATMAP.get(loc.toString())));
        }
        JSONArray timeFormats = JSONArray.fromCollection(formats);
        timeFormats.put("none");
        return timeFormats;
    }

}
