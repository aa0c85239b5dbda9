/*
 * Formats a Number as a rendered prefix, a reshaped DecimalFormat result and a rendered suffix,
 * and toLocalizedPattern rebuilds the matching pattern string. Both run one pipeline: strip
 * grouping separators, mark space positions, insert a two-quote placeholder for each embedded text
 * while queuing the texts in left-to-right order, regroup the integer digits around the
 * placeholders, then swap each placeholder for its queued text. Prefix, suffix and embedded texts
 * are stored in a form where quoted runs hold escape, spacing and repeat tokens.
 * formatSpecialChars renders that form for display, and insertSpecialCharsAndEmbeddedText turns it
 * back into pattern syntax. The DecimalFormat passed in is kept by reference and has its affixes
 * cleared on construction.
 */
package com.adventnet.zoho.websheet.model.ext;

import com.adventnet.zoho.websheet.model.ext.functions.Rept;
import com.adventnet.zoho.websheet.model.style.RepeatChar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SpecialFormat extends Format implements Cloneable {

    /**
     * Stored in the quoted-token form read by formatSpecialChars. The constructor turns an empty
     * string into null, so null means no prefix; suffix follows the same rule.
     */
    private String prefix;
    private String suffix;
    private Locale currencyLocale;
    /**
     * Digit positions to blank. A value n >= 0 is the integer digit n places from the right, with
     * 0 as the units digit. A negative n is fraction digit -n-1 from the left, so -1 is the first
     * fraction digit.
     */
    private List<Integer> spaceIndexs;
    /**
     * Text to insert among the digits. Key k >= 0 goes right after the integer digit at position k
     * from the right, so it sits before the last k integer digits. Key -1 goes before the first
     * fraction digit and -2 after it. An empty map is stored as null.
     */
    private Map<Integer, String> embeddedTextMap = null;
    /**
     * How many times displayFactor can be divided by 1000 before it drops to 1 or below.
     * toLocalizedPattern writes one trailing ',' per count, and format divides by displayFactor
     * only when this count is positive.
     */
    private int displayFactorCount;
    /**
     * Kept only when the passed factor exceeds 1.0; otherwise it stays 0.0 and displayFactorCount
     * stays 0.
     */
    private double displayFactor;
    /**
     * -1 means there is no repeat character, which is what hasRepeatChar checks. Any other value
     * is an offset whose use depends on repeatLocation; see getRepeatIndex and toLocalizedPattern.
     */
    public int repeatIndex;
    private String repeatChar;
    /**
     * Where the repeat character goes: in the prefix, inside the embedded texts of the number
     * part, in the suffix, or nowhere (NON).
     */
    public static enum RepeatLocation {
        PREFIX, DECIMALFORMAT, SUFFIX, NON
    }
    private RepeatLocation repeatLocation;
    /**
     * May be null. In that case format emits only prefix and suffix, and toLocalizedPattern emits
     * only their pattern forms.
     */
    DecimalFormat df;

    public static Logger logger = Logger.getLogger(SpecialFormat.class.getName());
    /**
     * Delegates with no repeat character: index -1, location NON and a null character.
     */
    public SpecialFormat(Map<Integer, String> embeddedTextMap, String prefix,
                         String suffix, DecimalFormat df, List<Integer> spaceIndexs, double displayFactor, Locale currencyLocale) {
        this(embeddedTextMap, prefix, suffix, df, spaceIndexs, displayFactor, currencyLocale, -1, RepeatLocation.NON, null);
    }

    public SpecialFormat(Map<Integer, String> embeddedTextMap, String prefix,
                         String suffix, DecimalFormat df, List<Integer> spaceIndexs, double displayFactor, Locale currencyLocale
            , int repeatIndex, RepeatLocation repeatLocation, String repeatChar) {
        // An empty map, prefix or suffix is folded to null, so later null checks, and equals,
        // treat empty and absent alike.
        embeddedTextMap = embeddedTextMap != null && embeddedTextMap.isEmpty() ? null : embeddedTextMap;
        prefix = "".equals(prefix) ? null : prefix;
        suffix = "".equals(suffix) ? null : suffix;

        this.embeddedTextMap = embeddedTextMap;
        this.prefix = prefix;
        this.suffix = suffix;
        this.currencyLocale = currencyLocale;
        this.spaceIndexs = spaceIndexs;
        this.repeatIndex = repeatIndex;
        this.repeatLocation = repeatLocation;
        this.repeatChar = repeatChar;
        // Counts thousands steps. For 1,000,000: 1e6 > 1 gives count 1 and leaves 1000; 1000 > 1
        // gives count 2 and leaves 1.0; the loop stops at 2. For 1500 the count is also 2, because
        // 1.5 is still above 1.
        if (displayFactor > 1.0) {
            this.displayFactor = displayFactor;
            while (displayFactor > 1.0) {
                ++displayFactorCount;
                displayFactor /= 1000;
            }
        }
        this.df = df;
        // Clears the affixes on the passed instance itself, so df yields bare digits and this
        // class places prefix and suffix. The caller's DecimalFormat object is changed as well.
        if (df != null) {
            df.setPositivePrefix("");
            df.setPositiveSuffix("");
            df.setNegativePrefix("");
            df.setNegativeSuffix("");
        }

    }

    /**
     * Renders stored text for display. Characters outside quotes are copied as they are and the
     * quote marks are dropped. Example: a"x_)y" renders as "ax y", because '_' yields one space
     * and swallows the character after it. An unclosed quote runs to the end of the string.
     */
    private String formatSpecialChars(String pattern) {
        String properFormatString = "";
        for (int i = 0; i < pattern.length(); i++) {
            if (pattern.charAt(i) == '\"') {
                // Copy the quoted literal, resolving '\' escapes and '_' spacing
                while (true) {
                    i++;
                    if (i >= pattern.length()) {
                        break;
                    }
                    char currChar = pattern.charAt(i);
                    if (currChar == '\"') {
                        break;
                    }
                    switch (currChar) {
                        case '\\':
                            // A backslash copies the next character literally, even a quote, so an
                            // escaped quote does not end the run.
                            properFormatString = properFormatString + pattern.charAt(++i);
                            break;
                        // Skipping the character after '_' means the pair _) renders as exactly
                        // one space.
                        case '_':
                            properFormatString = properFormatString + " ";
                            i++;
                            break;
                        default:
                            properFormatString = properFormatString + currChar;
                    }
                }
            } else {
                properFormatString = properFormatString + pattern.charAt(i);
            }
        }
        return properFormatString;
    }

    /**
     * Tells whether the digit text reaches repeatIndex. It splits at the locale's decimal
     * separator and checks that the integer length plus the fraction length, separator excluded,
     * is at least repeatIndex. Example: 12.5 with repeatIndex 3 gives 2 + 1 - 3 = 0, so it returns
     * true. With addSpace set, the integer part is first padded with '#', as in
     * formatSpecialCharAndEmbeddedText.
     */
    private boolean hasDecimalRepeatIndex(String text, boolean addSpace) {
        DecimalFormatSymbols dfs = this.df.getDecimalFormatSymbols();
        int sepIndex = text.indexOf(dfs.getDecimalSeparator());
        final boolean hasSep = sepIndex != -1;
        final int decIntegerLen;
        String decInteger = text.substring(0, hasSep ? sepIndex : text.length());
        String decFraction = hasSep ? text.substring(sepIndex + 1, text.length()) : "";
        decIntegerLen = decInteger.length();

        // Keys are sorted descending, so temp[0] is the largest embedded index, which the padding
        // uses.
        Integer[] temp = new Integer[]{};
        if(embeddedTextMap != null) {
            temp = new Integer[embeddedTextMap.size()];
            temp = embeddedTextMap.keySet().toArray(temp);
            Arrays.sort(temp, SpecialFormat::compareRepeatIndexesDescending);
        }

        if (addSpace && embeddedTextMap != null) {
            int negativeInsertIndex = temp[0];
            decInteger = decIntegerLen <= negativeInsertIndex ? Rept.rept("#", negativeInsertIndex - decIntegerLen + 1) + decInteger : decInteger;
        }
        final int decIntLen = decInteger.length();

        return (decIntLen + decFraction.length()) - repeatIndex >= 0;
    }

    /**
     * Converts stored quoted-token text back to pattern syntax by swapping roles. Bare characters
     * are wrapped in quotes as literals, and the contents of quoted runs are emitted unquoted,
     * with \x and _x pairs kept whole. Example: ab"_)"c becomes "ab"_)"c". When repeatIndex is in
     * range, a quoted *c token is spliced in at that offset first, so it comes out as a bare
     * repeat directive.
     */
    private String insertSpecialCharsAndEmbeddedText(String format, int repeatIndex) {
        // A repeatIndex larger than the length skips the splice. A repeatIndex equal to the length
        // appends the token at the end.
        format = (repeatIndex == -1 || format.length() < repeatIndex) ? format : format.substring(0, repeatIndex) + "\""+"*"+repeatChar+"\"" + format.substring(repeatIndex);
        String properFormatString = "";
        // true while a quote opened in the output has not been closed yet
        boolean quoteOpen = false;
        for (int i = 0; i < format.length(); i++) {
            if (format.charAt(i) == '\"') {
                i++;
                // A quote as the last character has nothing to pair with, so it is logged and the
                // loop stops.
                if (format.length() <= i) {
                    logger.log(Level.INFO, "[NumberFormat] SpecialFormat StringIndexOutOfBounds for patternString:{0}  prefix:{1}  suffix:{2}  repeatIndex:{3}  repeatChar:{4}", new Object[]{format, prefix, suffix, repeatIndex, repeatChar});
                    break;
                }
                // An empty pair "" adds no characters. It only opens a literal run, or continues
                // the run already open.
                if (format.charAt(i) == '\"') {
                    properFormatString = properFormatString + (quoteOpen ? "" : '\"');
                    quoteOpen = true;
                } else {
                    properFormatString = properFormatString + (quoteOpen ? '\"' : "");

                    for (; i < format.length(); i++) {
                        if (format.charAt(i) == '\"') {
                            break;
                        } else if (format.charAt(i) == '\\' || format.charAt(i) == '_') {
                            // Copies the token and its argument together, so a quote used as the
                            // argument is not read as a delimiter.
                            properFormatString += format.substring(i,i+2);
                            i++;
                        } else {
                            properFormatString = properFormatString + format.charAt(i);
                        }
                    }
                    quoteOpen = false;
                }
            } else {
                properFormatString = properFormatString + (quoteOpen ? "" : '\"') + format.charAt(i);
                quoteOpen = true;
            }
        }
        // Closes a literal run still open at the end so the quotes balance.
        properFormatString = quoteOpen ? properFormatString + "\"" : properFormatString;
        return properFormatString;
    }

    /**
     * Compares field by field: df with DecimalFormat.equals; the repeat fields; prefix, suffix and
     * locale with null-aware equals; space indexes as ordered lists; embedded texts key by key;
     * and displayFactor by exact double comparison.
     */
    public boolean equals(SpecialFormat spclFormat) {

        if (this == spclFormat) {
            return true;
        }

        if (spclFormat == null) {
            return false;
        }

        if (df == null) {
            if (spclFormat.df != null) {
                return false;
            }
        } else if (!df.equals(spclFormat.df)) {
            return false;
        }
        if(this.repeatIndex != spclFormat.repeatIndex ) {
            return false;
        }
        if(this.repeatChar == null ? spclFormat.repeatChar != null : !this.repeatChar.equals(spclFormat.repeatChar)) {
            return false;
        }
        if(this.repeatLocation != spclFormat.repeatLocation ) {
            return false;
        }

        if (getPrefix() == null) {
            if (spclFormat.getPrefix() != null) {
                return false;
            }
        } else if (!getPrefix().equals(spclFormat.getPrefix())) {
            return false;
        }

        if (getSuffix() == null) {
            if (spclFormat.getSuffix() != null) {
                return false;
            }
        } else if (!getSuffix().equals(spclFormat.getSuffix())) {
            return false;
        }
        if (getCurrencyLocale() == null) {
            if (spclFormat.getCurrencyLocale() != null) {
                return false;
            }
        } else if (!getCurrencyLocale().equals(spclFormat.getCurrencyLocale())) {
            return false;
        }

        if (getSpaceIndexs() == null) {
            if (spclFormat.getSpaceIndexs() != null) {
                return false;
            }
        } else if (spclFormat.getSpaceIndexs() == null) {
            return false;
        } else if (!getSpaceIndexs().equals(spclFormat.getSpaceIndexs())) {
            return false;
        }

        // If either map is null, both must be null. Since the constructor turns empty maps into
        // null, an empty map and no map compare equal.
        if (getEmbeddedTextMap() == null || spclFormat.getEmbeddedTextMap() == null) {
            if (getEmbeddedTextMap() != spclFormat.getEmbeddedTextMap()) {
                return false;
            }
        } else {
            // Equal sizes, plus every key here having an equal non-null value in the other map,
            // also proves the key sets match.
            if (getEmbeddedTextMap().size() != spclFormat.getEmbeddedTextMap().size()) {
                return false;
            }

            for (Integer key : getEmbeddedTextMap().keySet()) {
                String spcTxtVal = spclFormat.getEmbeddedTextMap().get(key);

                if (spcTxtVal == null || !spcTxtVal.equals(getEmbeddedTextMap().get(key))) {
                    return false;
                }
            }
        }

        // displayFactor is 0.0 whenever the constructor received 1.0 or less, so all such factors
        // compare equal.
        return displayFactor == spclFormat.getDisplayFactor();
    }

    /**
     * number must be a Number whenever df is set, because it is cast without a check. Output is
     * the rendered prefix, then the reshaped digits, then the rendered suffix; fp is not read or
     * updated.
     */
    @Override
    public StringBuffer format(Object number, StringBuffer toAppendTo, FieldPosition fp) {
        if (getPrefix() != null) {
            toAppendTo.append(formatSpecialChars(getPrefix()));
        }
        String text = null;
        if(this.df != null) {
            Object value = number;
            // With no minimum integer or fraction digits, zero prints no digits at all, leaving
            // only prefix and suffix.
            if (this.df.getMinimumIntegerDigits() == 0 &&
                    this.df.getMinimumFractionDigits() == 0 &&
                    ((Number) value).doubleValue() == 0.0) {
                text = null;
            } else {

                // Scales by the display factor first, so 1234567 with factor 1000 is formatted as
                // 1234.567.
                value = displayFactorCount > 0 ? Double.valueOf(((Number) number).doubleValue() / displayFactor) : number;
                text = this.df.format((Number) value);
                char groupingSeparator = this.df.getDecimalFormatSymbols().getGroupingSeparator();
                // Grouping separators are removed so that positions in spaceIndexs and
                // embeddedTextMap count digits only. They are put back once the placeholders are
                // in place.
                if (this.df.isGroupingUsed()) {
                    text = text.replace(String.valueOf(groupingSeparator), "");
                }
                if (spaceIndexs != null && !spaceIndexs.isEmpty()) {
                    text = formatSpaces(text);
                }
                List<Object> embeddedTxtList = new ArrayList<Object>();
                if (getEmbeddedTextMap() != null) {
                    // Inserts a two-quote placeholder per embedded text. The texts are queued in
                    // embeddedTxtList in placeholder order, possibly preceded by a RepeatChar
                    // marker.
                    text = formatSpecialCharAndEmbeddedText(text, embeddedTxtList, false);
                }
                //Adding Grouping Separator Character
                if (this.df.isGroupingUsed()) {
                    // Rebuilds the integer part right to left, counting only non-quote characters.
                    // A separator goes before the character where the count reaches a multiple of
                    // three, unless that character is first or follows a space or a quote.
                    // Example: 1234567 gets separators before 5 and before 2, giving 1,234,567.
                    // The quote check keeps each placeholder pair adjacent.
                    int decimalApointIndex = text.indexOf(this.df.getDecimalFormatSymbols().getDecimalSeparator());
                    int exponentIndex = text.indexOf("E");
                    // The integer part ends at the decimal separator, else at the exponent E, else
                    // at the end of the text. The rest seeds resultantText as the tail.
                    int decimalLength = decimalApointIndex != -1 ? decimalApointIndex : exponentIndex != -1 ? exponentIndex : text.length();
                    String decimalString = text.substring(0, decimalLength);
                    String resultantText = decimalApointIndex != -1 ? text.substring(decimalApointIndex) : exponentIndex != -1 ? text.substring(exponentIndex) : "";
                    int rev = 0;
                    for (int i = decimalString.length() - 1; i >= 0; i--) {
                        if(decimalString.charAt(i) != '"') {
                            rev++;
                        }
                        if (rev > 0 && rev % 3 == 0 && i > 0 && !(decimalString.charAt(i - 1) == ' ' || decimalString.charAt(i - 1) == '\"')) {
                            resultantText = groupingSeparator + (decimalString.charAt(i) + resultantText);
                        } else {
                            resultantText = decimalString.charAt(i) + resultantText;
                        }
                    }
                    text = resultantText;
                }
                // Each quote opens a placeholder. The next queued text is taken, skipping a
                // RepeatChar marker, and rendered by formatSpecialChars; i++ then skips the pair's
                // closing quote. This lines up only because the texts were queued in placeholder
                // order.
                if (!embeddedTxtList.isEmpty()) {
                    String tempStr = "";
                    for(int i = 0; i< text.length();i++) {
                        if(text.charAt(i) == '"') {
                            Object obj = embeddedTxtList.remove(0);
                            if(obj instanceof RepeatChar) {
                                obj = embeddedTxtList.remove(0);
                            }
                            String embeddedText = formatSpecialChars((String) obj);
                            tempStr += embeddedText;
                            i++;

                        } else {
                            tempStr += text.charAt(i);
                        }
                    }
                    text = tempStr;
                }
            }
            if (text != null) {
                toAppendTo.append(text);
            }
        }
        if (getSuffix() != null) {
            toAppendTo.append(formatSpecialChars(getSuffix()));
        }
        return toAppendTo;
    }

    /**
     * Blanks zeros at the positions in spaceIndexs, working on the mantissa only; any E exponent
     * is set aside and re-appended. In the integer part, scanned left to right, a listed zero
     * becomes a space until a nonzero digit has been seen. The fraction is scanned right to left
     * by the same rule. Example: 0012.50 with [3, 2, -2] becomes "  12.5 ".
     */
    public String formatSpaces(String text) {
        String decimalString;
        DecimalFormatSymbols dfs = this.df.getDecimalFormatSymbols();
        char sep = dfs.getDecimalSeparator();
        char zero = dfs.getZeroDigit();
        int sepIndex = text.indexOf(sep);
        final boolean hasSep = sepIndex != -1;
        int exponentIndex = text.indexOf("E");
        String exponentString = "";
        if (exponentIndex != -1) {
            exponentString = text.substring(exponentIndex);
            decimalString = text.substring(0, exponentIndex);
        } else {
            decimalString = text;
        }

        String decInteger = decimalString.substring(0, hasSep ? sepIndex : decimalString.length());
        String decFraction = hasSep ? decimalString.substring(sepIndex + 1) : "";
        ArrayList<Integer> spaceIndInList;
        ArrayList<Integer> spaceIndFrcList;

        spaceIndInList = new ArrayList<Integer>();
        spaceIndFrcList = new ArrayList<Integer>();


        for (int spIndex : spaceIndexs) {
            if (spIndex >= 0) {
                spaceIndInList.add(spIndex);
            } else {
                spaceIndFrcList.add(-spIndex - 1);
            }
        }

        if (!spaceIndInList.isEmpty()) {
            String spaceInteger = "";
            int spaceIndex = 0;
            boolean f = false;
            for (int i = 0; i < decInteger.length(); i++) {
                char currChar = decInteger.charAt(i);
                // The list cursor advances only on a match, so integer entries must run from the
                // highest position down to be reached.
                if (spaceIndex < spaceIndInList.size() && ((decInteger.length() - 1 - i) == spaceIndInList.get(spaceIndex))) {
                	// A nonzero digit, whether listed or not, sets f, so listed zeros after it
                	// keep printing as zeros.
                	if(decInteger.charAt(i) == zero) {
	                    if(!f) {
	                        currChar = ' ';
	                    }
                	} else {
                		f = true;
                	}
                    spaceIndex++;
                } else if((decInteger.charAt(i) != zero)){
                    f = true;
                }
                spaceInteger += currChar;
            }

            decInteger = spaceInteger;
        }

        if (!spaceIndFrcList.isEmpty()) {
            String spaceFraction = "";
            // Starts from the last fraction entry and moves back, so negative entries are expected
            // in the order -1, -2, and so on.
            int spaceInx = spaceIndFrcList.size() - 1;
            boolean f = false;
            for (int i = decFraction.length() - 1; i >= 0; i--) {
                String currChar = decFraction.charAt(i) + "";
                if (spaceInx >= 0 && i == spaceIndFrcList.get(spaceInx)) {
                	if(decFraction.charAt(i) == zero) {
	                    if(!f) {
	                        currChar = " ";
	                    }
                	} else {
                		f = true;
                	}
                    spaceInx--;
                } else if((decFraction.charAt(i) != zero)){
                    f = true;
                }
                spaceFraction = currChar + spaceFraction;
            }
            decFraction = spaceFraction;
        }
        decimalString = decInteger + (hasSep ? sep : "") + decFraction + exponentString;
        return decimalString;
    }

    /**
     * Splits text at the decimal separator and inserts an empty quote pair for each embedded text.
     * It returns the integer part, the separator if present, and the fraction.
     */
    public String formatSpecialCharAndEmbeddedText(String text, List<Object> embeddedTxtList, boolean addSpace) {
        DecimalFormatSymbols dfs = this.df.getDecimalFormatSymbols();
        char sep = dfs.getDecimalSeparator();
        int sepIndex = text.indexOf(dfs.getDecimalSeparator());
        final boolean hasSep = sepIndex != -1;
        final int decIntegerLen;
        String decInteger = text.substring(0, hasSep ? sepIndex : text.length());
        String decFraction = hasSep ? text.substring(sepIndex + 1, text.length()) : "";
        decIntegerLen = decInteger.length();

        Integer[] temp = new Integer[embeddedTextMap.size()];
        temp = embeddedTextMap.keySet().toArray(temp);
        // Descending keys give left-to-right order: nonnegative keys from the leftmost position
        // down, then -1, -2, and so on. Texts are queued in this same order, which is how callers
        // consume the placeholders.
        Arrays.sort(temp, SpecialFormat::compareIndexesDescending);

        // Pads with '#' so the largest key falls inside the integer part. Example: key 4 with
        // integer 0 gives ####0. toLocalizedPattern sets addSpace so the pattern keeps a slot for
        // each text.
        if (addSpace) {
            int negativeInsertIndex = temp[0];
            decInteger = decIntegerLen <= negativeInsertIndex ? Rept.rept("#", negativeInsertIndex - decIntegerLen + 1) + decInteger : decInteger;
        }
        final int decIntLen = decInteger.length();
        int posIter = 0;
        int negIter = 0;

        // A RepeatChar marker is queued first when the integer part is longer than repeatIndex;
        // consumers skip it.
        if(decIntLen - this.repeatIndex > 0) {
            embeddedTxtList.add(RepeatChar.getInstance());
        }
        for (Integer index : temp) {

            embeddedTxtList.add(embeddedTextMap.get(index));
            if (index >= 0) {
                // posIter adds the two quotes already inserted to the left. Example: 12345 with
                // keys {3, 1}: key 3 gives 12""345, then key 1 at 5 - 1 - 1 + 2 = 5 gives
                // 12""34""5. Positions past either end prepend or append.
                Integer insertPos = decIntLen - 1 - index + posIter;
                decInteger = insertPos < 0 ? "\"\"" + decInteger : insertPos > decInteger.length() - 1 ?
                        decInteger + "\"\"" : decInteger.substring(0, insertPos + 1) + "\"\"" + decInteger.substring(insertPos + 1, decInteger.length());
                posIter += 2;
            } else if (index < 0) {
                // negIter shifts the offset for pairs already inserted, and offsets past the end
                // append the pair.
                Integer insertPos = -index - 1 + negIter;
                negIter += 2;
                decFraction = (decFraction.length() - 1) < insertPos ? decFraction + "\"\"" :
                        insertPos > 0 ? decFraction.substring(0, insertPos) + "\"\"" + decFraction.substring(insertPos, decFraction.length()) :
                                "\"\"" + decFraction;
            }
        }
        return decInteger + (hasSep ? sep : "") + decFraction;
    }

    public Locale getCurrencyLocale() {
        return currencyLocale;
    }

    public DecimalFormat getDecimalFormat() {
        return this.df;
    }

    public double getDisplayFactor() {
        return displayFactor;
    }

    public Map<Integer, String> getEmbeddedTextMap() {
        return embeddedTextMap;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getRepeatChar() {
        return repeatChar;
    }

    /**
     * Returns where the repeat fill falls. For PREFIX it is the stored index as is. For
     * DECIMALFORMAT, when hasDecimalRepeatIndex holds, it is the rendered prefix length plus the
     * digit text length minus repeatIndex. SUFFIX adds the rendered suffix length as well.
     * Otherwise it returns -1. The digit text carries no grouping or embedded text. Example:
     * prefix $ and text 1234.5 with repeatIndex 2 give 1 + 6 - 2 = 5.
     */
    public int getRepeatIndex(Object number) {
        if(repeatLocation == RepeatLocation.PREFIX) {
            return repeatIndex;
        }
        int prefixText = this.prefix == null?0: formatSpecialChars(this.prefix).length();
        int suffixText = this.suffix == null? 0: formatSpecialChars(this.suffix).length();
        String text ="";
        boolean hasRepeat = false;
        if(this.df != null) {
            Object value = number;
            if (this.df.getMinimumIntegerDigits() == 0 &&
                    this.df.getMinimumFractionDigits() == 0 &&
                    ((Number) value).doubleValue() == 0.0) {
                // Zero with no minimum digits renders empty, so hasRepeat stays false.
                text = "";
            } else {

                value = displayFactorCount > 0 ? Double.valueOf(((Number) number).doubleValue() / displayFactor) : number;
                text = this.df.format((Number) value);
                char groupingSeparator = this.df.getDecimalFormatSymbols().getGroupingSeparator();

                if (this.df.isGroupingUsed()) {
                    text = text.replace(String.valueOf(groupingSeparator), "");
                }
                if (spaceIndexs != null && !spaceIndexs.isEmpty()) {
                    text = formatSpaces(text);
                }
                hasRepeat = hasDecimalRepeatIndex(text, false);
            }
        }
        if(hasRepeat && repeatLocation == RepeatLocation.DECIMALFORMAT) {
            return (prefixText +text.length()) - repeatIndex;
        }
        if(repeatLocation == RepeatLocation.SUFFIX) {
            return (prefixText + text.length() + suffixText) - repeatIndex;
        }

        return -1;

    }

    public RepeatLocation getRepeatLocation() {
        return repeatLocation;
    }

    public List<Integer> getSpaceIndexs() {
        return spaceIndexs;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean hasRepeatChar() {
        return repeatIndex != -1;
    }

    /**
     * Pattern counterpart of formatSpaces: it puts '?' at each listed position, using the same
     * position rules, and ignores positions outside the pattern. Example: 0000.00 with [1, -2]
     * becomes 00?0.0?. spaceIndexs must be non-null here.
     */
    public String insertQuestionFormat(String format) {
        DecimalFormatSymbols dfs = this.df.getDecimalFormatSymbols();
        int sepIndex = format.indexOf(dfs.getDecimalSeparator());
        final boolean hasSep = sepIndex != -1;
        String decInteger = format.substring(0, hasSep ? sepIndex : format.length());
        char[] decChar = decInteger.toCharArray();
        char[] decFChar = hasSep ? format.substring(sepIndex + 1).toCharArray() : "".toCharArray();
        for (int spIndex : spaceIndexs) {
            if (spIndex >= 0) {
                int index = decChar.length - 1 - spIndex;
                if (index >= 0 && index < decChar.length) {
                    decChar[index] = '?';
                }
            } else {
                int index = -spIndex - 1;
                if (index >= 0 && index < decFChar.length) {
                    decFChar[index] = '?';
                }
            }
        }

        format = String.copyValueOf(decChar)
                + (hasSep ? dfs.getDecimalSeparator() : "") + String.copyValueOf(decFChar);
        return format;
    }

    /**
     * Parses with df, or with a new default-locale DecimalFormat when df is null; source is passed
     * on unchanged.
     */
    @Override
    public Object parseObject(String source, ParsePosition pos) {
        Format toParse;
        if (this.df != null) {
            toParse = this.df;
        } else {
            toParse = new DecimalFormat();
        }
        return toParse.parseObject(source, pos);
    }

    /**
     * Builds the pattern in the same order as format. The prefix is converted to pattern syntax,
     * with the repeat token spliced in when the location is PREFIX, or a bare *c is used when
     * there is no prefix.
     */
    public String toLocalizedPattern() {
        String format = getPrefix() != null ? "" + insertSpecialCharsAndEmbeddedText(getPrefix(), this.repeatIndex != -1 && this.repeatLocation == RepeatLocation.PREFIX ? this.repeatIndex : -1) : this.repeatIndex != -1 && this.repeatLocation == RepeatLocation.PREFIX ? ("*" + this.repeatChar): "";
        if (this.df != null) {
            String decimalString = this.df.toLocalizedPattern();
            // Keeps only the positive subpattern, up to the first ';'.
            int index = decimalString.indexOf(";");
            if (index != -1) {
                decimalString = decimalString.substring(0, index);
            }
            String toBeReplaced = String.valueOf(this.df.getDecimalFormatSymbols().getGroupingSeparator());
            if (this.df.isGroupingUsed()) {
                decimalString = decimalString.replace(toBeReplaced, "");
            }
            if (spaceIndexs != null && !spaceIndexs.isEmpty()) {
                decimalString = insertQuestionFormat(decimalString);
            }
            List<Object> embeddedTxtList = new ArrayList<Object>();
            if (getEmbeddedTextMap() != null) {
                // addSpace pads the integer pattern with '#' so every embedded key has a position
                // to attach to.
                decimalString = formatSpecialCharAndEmbeddedText(decimalString, embeddedTxtList, true);
            }
            // Same right-to-left regrouping as in format, using the locale's grouping separator.
            if (this.df.isGroupingUsed()) {
                int decimalApointIndex = decimalString.indexOf(this.df.getDecimalFormatSymbols().getDecimalSeparator());
                int exponentIndex = decimalString.indexOf("E");
                int decimalLength = decimalApointIndex != -1 ? decimalApointIndex : exponentIndex != -1 ? exponentIndex : decimalString.length();
                String decimalStringBeforeDecimal = decimalString.substring(0, decimalLength);
                String decimalFormat = decimalApointIndex != -1 ? decimalString.substring(decimalApointIndex) : exponentIndex != -1 ? decimalString.substring(exponentIndex) : "";
                int rev = 0;
                for (int i = decimalStringBeforeDecimal.length() - 1; i >= 0; i--) {
                    if(decimalStringBeforeDecimal.charAt(i) != '"') {
                        rev++;
                    }
                    if (rev > 0 && rev % 3 == 0 && i > 0 && !(decimalStringBeforeDecimal.charAt(i - 1) == ' ' || decimalStringBeforeDecimal.charAt(i - 1) == '\"')) {
                        decimalFormat = toBeReplaced + (decimalStringBeforeDecimal.charAt(i) + decimalFormat);
                    } else {
                        decimalFormat = decimalStringBeforeDecimal.charAt(i) + decimalFormat;
                    }
                }
                decimalString = decimalFormat;
            }

            if (!embeddedTxtList.isEmpty()) {
                String tempStr = "";
                for(int i = 0; i< decimalString.length();i++) {
                    if(decimalString.charAt(i) == '"') {
                        Object obj = embeddedTxtList.remove(0);
                        if(obj instanceof RepeatChar) {
                            obj = embeddedTxtList.remove(0);
                        }
                        // Embedded texts are written back in pattern syntax. With location
                        // DECIMALFORMAT, the repeat token is spliced into each one at repeatIndex.
                        String embeddedText = insertSpecialCharsAndEmbeddedText((String)obj, this.repeatIndex != -1 && this.repeatLocation == RepeatLocation.DECIMALFORMAT ? this.repeatIndex : -1);
                        tempStr += embeddedText;
                        i++;

                    } else {
                        tempStr += decimalString.charAt(i);
                    }
                }
                decimalString = tempStr;
            }

            format += decimalString;
            // Appends one ',' per thousands step of the display factor, so 1,000,000 adds two.
            for (int i = 0; i < displayFactorCount; i++) {
                format += ",";
            }
        }
        // The suffix mirrors the prefix handling, for location SUFFIX.
        if (getSuffix() != null) {
            format += "" + insertSpecialCharsAndEmbeddedText(getSuffix(), this.repeatIndex != -1 && this.repeatLocation == RepeatLocation.SUFFIX ? this.repeatIndex : -1);
        } else if (this.repeatIndex != -1 && this.repeatLocation == RepeatLocation.SUFFIX) {
            format += ("*" + this.repeatChar);
        }
        return format;
    }

    /**
     * Copies through the constructor: df is cloned, and the map and list are copied into new
     * containers, with empty ones becoming null. The constructor recomputes displayFactorCount and
     * clears the affixes on the cloned df.
     */
    @Override
    public SpecialFormat clone() {
        DecimalFormat df = this.df != null ? (DecimalFormat) this.df.clone() : null;
        Map<Integer, String> embeddedTextMap = null;
        if (getEmbeddedTextMap() != null && !getEmbeddedTextMap().isEmpty()) {
            embeddedTextMap = new HashMap<Integer, String>();
            for (Integer key : getEmbeddedTextMap().keySet()) {
                embeddedTextMap.put(key, getEmbeddedTextMap().get(key));
            }
        }
        List<Integer> spaceIndexs = null;
        if (this.spaceIndexs != null && !this.spaceIndexs.isEmpty()) {
            spaceIndexs = new ArrayList<Integer>();
            for (Integer i : this.spaceIndexs) {
                spaceIndexs.add(i);
            }
        }
        SpecialFormat specialFormat = new SpecialFormat(embeddedTextMap, prefix, suffix, df, spaceIndexs, displayFactor, currencyLocale, repeatIndex, repeatLocation, repeatChar);
        return specialFormat;
    }

    // Sorts embedded text indexes in descending order
    static int compareIndexesDescending(Object o1, Object o2) {
        // Unboxes each Integer key. With Arrays.sort this puts the largest key at temp[0], which
        // the '#' padding reads.
        int index1 = (int) o1;
        int index2 = (int) o2;
        return index1 > index2 ? -1 : index1 < index2 ? 1 : 0;
    }

    static int compareRepeatIndexesDescending(Object o1, Object o2) {
        // Gives the same descending order, used by hasDecimalRepeatIndex for its padding key.
        int index1 = (int) o1;
        int index2 = (int) o2;
        return index1 > index2 ? -1 : index1 < index2 ? 1 : 0;
    }
}
