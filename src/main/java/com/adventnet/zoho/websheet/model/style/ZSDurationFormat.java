package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.util.DateUtil;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.time.DurationFormatUtils;

/**
 * Format class returning a time duration string.
 * The pattern must start its format letters with one bracketed part, e.g. "[HH]:mm:ss", "[mm]:ss";
 * only the letters H, m, s and S are accepted.
 *
 * NOTE: unlike {@link SimpleDateFormat}, it supports
 * hours and minutes beyond the 24 and 59 limits respectively
 */

public class ZSDurationFormat extends SimpleDateFormat {

    /**
     * The pattern with brackets removed, as handed to DurationFormatUtils, e.g. "[HH]:mm:ss"
     * becomes "HH:mm:ss".
     */
    private final String format;

    private final String formattedPattern;

    /**
     * The match is case-sensitive, so "h" or "M" is rejected even inside the bracket.
     */
    private final String patternChars = "HmsS";

    /**
     * Construct a {@code ZSDurationFormat} using the given pattern.
     * @param pattern the pattern describing the duration format
     */
    public ZSDurationFormat(String pattern) {

        if (pattern == null || pattern.isEmpty()) {
            throw new IllegalArgumentException("Cannot format the given String as Duration >>> " + pattern);
        }

        StringBuilder modifiedPattern=new StringBuilder();
        Character c;
        int quoteStartIndex=0;//counts the quotes seen so far
        boolean isQuote;//tells whether current character is within quote
        boolean startChecking=false;// true while inside an opened bracket
        boolean latest=false;// true once a bracket has been closed
        boolean isWrongFormat=false; //to check if given pattern is mentioned in wrong format
        for (int index=0; index < pattern.length(); index++) {
            c = pattern.charAt(index);
            // State is taken before this character is counted, so a quote mark toggles quoting
            // only for the characters after it. Quoted brackets and letters are kept as literal
            // text.
            isQuote= quoteStartIndex % 2 != 0;
            if (c == '\'') { quoteStartIndex++;}
            else if (! isQuote) {
                if (c == '[') {
                    if(startChecking || latest){ //only one bracket pair is allowed
                        isWrongFormat=true;
                        break;
                    }
                    startChecking= true;
                    // Brackets are dropped from the stored format; they only mark where format
                    // letters may begin.
                    c=null;
                }
                else if (c == ']') {
                    if(!startChecking){ //closing bracket without an opening one
                        isWrongFormat=true;
                        break;
                    }
                    startChecking= false;
                    latest=true;
                    c=null;
                }
                else if(String.valueOf(c).matches("(?i)[A-Z]")){
                    // A letter is accepted only after the opening bracket, so letters before it,
                    // such as "mm[HH]", fail.
                    boolean valid=(startChecking || latest) && (patternChars.indexOf(c) != -1);
                    if(!valid){
                        isWrongFormat=true;
                        break;
                    }
                }
            }
            // Quote marks are kept so DurationFormatUtils also treats the quoted text as literal.
            if(c!=null) modifiedPattern.append(c);
        }

        if(isWrongFormat)
        {
            throw new IllegalArgumentException("Cannot format the given String as Duration >>> "+pattern);
        }
        this.format=modifiedPattern.toString();
        this.formattedPattern=pattern;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo,
                               FieldPosition pos) {

        final double MILLIS_PER_DAY = 24d * 60 * 60 * 1000;
        Double value = DateUtil.convertDateToNumber(date).doubleValue();
        // The number is taken as days and rounded to the nearest millisecond, e.g. 1.5 becomes
        // 129,600,000 ms.
        long milliseconds = Math.round(MILLIS_PER_DAY * value);

        // The result is appended to toAppendTo, which is returned.
        return toAppendTo.append(DurationFormatUtils.formatDuration(milliseconds, this.format));
    }

    @Override
    public String toLocalizedPattern() {
        return toPattern();
    }

    @Override
    public String toPattern() {
        // Returns the pattern as given, brackets included, not the stripped format.
        return formattedPattern;
    }
}
