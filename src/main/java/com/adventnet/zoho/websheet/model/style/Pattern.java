/*
 * Models a spreadsheet number format as a cell type, a java.text Format, a locale, an optional
 * color and an optional map from condition expressions to sub-patterns. The string constructors
 * run initPattern, which strips quoted text and fill characters, splits the string into ';'
 * sections, reads the bracket tags for conditions and colors, classifies each section with
 * getPatternType and builds a date, message, fraction, decimal or SpecialFormat for it.
 * formatValue uses getConditionalPattern, which evaluates the conditions through Jep, to choose a
 * sub-pattern and renders the value into a ContentObject. getLocalizedPatternString writes a
 * pattern back as a string, createNumberStyle turns it into NumberStyle elements cached per
 * workbook hash code, and changeFormatLocale copies it for another locale.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.ContentObject;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.MapStyleAdapter;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.BooleanFormat;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZFractionFormat;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.ZSErrorFormat;
import com.adventnet.zoho.websheet.model.ext.functions.Rept;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.DateFormatUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.singularsys.jep.Jep;
import com.singularsys.jep.JepException;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.parser.Node;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import net.sf.json.JSONArray;

/**
 * Cloneable so that shallowClone can use Object.clone; clone then deep-clones each conditional
 * sub-pattern while reusing the same expression keys.
 */
public class Pattern implements Cloneable {

    /**
     * Cell type the default section formats as. initPattern sets ERROR for a string it cannot
     * parse, and getCustomPattern turns that into an IllegalArgumentException. UNDEFINED, as in
     * EMPTY_PATTERN, makes formatValue defer to the workbook's default pattern for the value's
     * type.
     */
    private Cell.Type type;
    /**
     * Formatter of the default section: a SimpleDateFormat or ZSDurationFormat, MessageFormat,
     * DecimalFormat, SpecialFormat, ZFractionFormat, ZSErrorFormat or BooleanFormat as handled in
     * formatValue, or null for a section with no digit placeholders.
     */
    private Format format;
    /**
     * Never null after construction, because setLocale swaps null for Locale.getDefault(); equals
     * calls getLocale().equals without a null check.
     */
    private Locale locale;
    /**
     * Hash color such as "#ff0000", taken from a [Red] or [#rrggbb] tag;
     * getLocalizedSubPatternString maps the eight named values back to names.
     */
    private String color;
    /**
     * Sub-patterns keyed by parsed conditions such as currVal>=0. HashMap iteration order decides
     * which condition getConditionalPattern tests first and which two getLocalizedPatternString
     * writes in brackets.
     */
    private Map<Expression, Pattern> conditionalPatterns;
    /**
     * Cache for getRegionalType; null until the first call computes it.
     */
    private RegionalType regionalType;
    /**
     * When true, changeFormatLocale moves day, month and year into the new locale's order;
     * getCustomPattern sets it false so user-written orders are kept.
     */
    private boolean isAutoOrder = true; 
    /**
     * getCustomPattern sets it to true; the seven-argument constructor takes it as a parameter.
     */
    private boolean isCustomPattern = false; /* Written to the number style as volatile */

    /**
     * In createStyle it keeps currency prefix and suffix fill characters from becoming
     * fill-character elements and sends the pattern into the number branch; in equals it makes
     * formats be compared with Format.equals.
     */
    private boolean isAccountingFormat = false;

    public static final Logger LOGGER = Logger.getLogger(Pattern.class.getName());
    /**
     * With the limit of 100 commas, displayFactor can reach 1000^100 = 1e300, which still fits in
     * a double.
     */
    public static final int DISPLAY_FACTOR_COUNT_LIMIT = 100; /* maximum number of trailing commas that scale the display factor */
    /**
     * The generic currency sign; parsed strings and formats carry it in place of a concrete
     * symbol, which is swapped for LocaleUtil.getCurrencySymbol output on display.
     */
    public static final char CURRENCY_UNICODE_CHAR = '\u00A4';
    /**
     * Variable name put in front of a condition like ">=0" so Jep parses "currVal>=0";
     * getConditionStringFromConditionalExpression removes it again.
     */
    public static final String CURRVAL_VAR_STR = "currVal";

    /**
     * UNDEFINED type, default locale, no format and no color; getConditionalPattern returns it for
     * a null or UNDEFINED value.
     */
    public static final Pattern EMPTY_PATTERN = new Pattern(Cell.Type.UNDEFINED,null,null,null);

    /**
     * Upper-case color names to lower-case hash values; initPattern upper-cases a tag like [Red]
     * before looking it up here.
     */
    private static final Map<String,String> COLOR_NAME_HASHVALUE_MAP;
    /**
     * Inverse of the map above, used only when writing display strings; undo strings keep the hash
     * value.
     */
    private static final Map<String,String> COLOR_HASHVALUE_NAME_MAP;

    static {
         // The two maps are filled as exact inverses, so a named color survives a parse and write
         // round trip.
         COLOR_NAME_HASHVALUE_MAP = new HashMap<String,String>();
         COLOR_NAME_HASHVALUE_MAP.put("BLACK","#000000");
         COLOR_NAME_HASHVALUE_MAP.put("BLUE","#0000ff");
         COLOR_NAME_HASHVALUE_MAP.put("CYAN","#00ffff");
         COLOR_NAME_HASHVALUE_MAP.put("GREEN","#00ff00");
         COLOR_NAME_HASHVALUE_MAP.put("MAGENTA","#ff00ff");
         COLOR_NAME_HASHVALUE_MAP.put("RED","#ff0000");
         COLOR_NAME_HASHVALUE_MAP.put("WHITE","#ffffff");
         COLOR_NAME_HASHVALUE_MAP.put("YELLOW","#ffff00");
         COLOR_HASHVALUE_NAME_MAP = new HashMap<String,String>();
         COLOR_HASHVALUE_NAME_MAP.put("#000000","BLACK");
         COLOR_HASHVALUE_NAME_MAP.put("#0000ff","BLUE");
         COLOR_HASHVALUE_NAME_MAP.put("#00ffff","CYAN");
         COLOR_HASHVALUE_NAME_MAP.put("#00ff00","GREEN");
         COLOR_HASHVALUE_NAME_MAP.put("#ff00ff","MAGENTA");
         COLOR_HASHVALUE_NAME_MAP.put("#ff0000","RED");
         COLOR_HASHVALUE_NAME_MAP.put("#ffffff","WHITE");
         COLOR_HASHVALUE_NAME_MAP.put("#ffff00","YELLOW");
    }
      
    /**
     * NumberStyles built for this pattern, keyed by Workbook.hashCode() rather than identity.
     * setNumberStyle drops every entry once 100 are held, and changeFormatLocale gives its copy an
     * empty map so styles of the old locale are not reused.
     */
    private Map<Integer, NumberStyle> workbookNumberStyleMap = new HashMap<Integer, NumberStyle>();

    /* splits the date pattern into runs of the same character and adds an element for each run */
    private static void addDateStyleElements (List<NumberElement> list, Pattern clonedPattern) {
        // The pattern is walked from right to left so each character can be prepended to the
        // current run and compared with its left neighbour; the stack then gives the runs back in
        // left-to-right order.
        String patternStr = ((SimpleDateFormat)clonedPattern.getFormat()).toPattern();

        // Holds runs of equal characters, pushed last-run-first; for "dd/MM/yyyy" the pushes are
        // "yyyy", "/", "MM", "/", "dd".
        Stack<String> stack = new Stack<String>();
        char[] chArray = patternStr.toCharArray();

        // Duration formats write hours as "[HH]"; the brackets are dropped so "[HH]:mm" yields the
        // runs "HH", ":" and "mm".
        boolean isDurationPattern = (clonedPattern.getFormat() instanceof ZSDurationFormat) ? true : false;

        String tempStr = "";
        // Flips on every apostrophe, so while inside quoted text runs are not broken and the
        // quoted literal stays one piece.
        boolean isTextStart = false;
        for (int i=chArray.length-1; i>=0; i--) {
            char ch = chArray[i];
            if (ch == '\'') {
                isTextStart = !isTextStart;
            }

            // Brackets inside quoted text are kept as literal characters.
            if (isTextStart == false && isDurationPattern == true && (ch == '[' || ch == ']') ) {
                // ignore '[' and ']' in duration pattern
                continue;
            }
            else {
                // append to the string
                tempStr = ch+tempStr;
            }

            // A run ends at the first character, or outside quotes when the character to the left
            // differs.
            if (i==0 || (!isTextStart && ch != chArray[i-1])) {
                // push the string of same characters to the stack
                stack.push(tempStr);
                tempStr = "";
            }

        }

        // The pattern must hold at least one character, since the first pop happens before the
        // emptiness check.
        while(true) {
            String str = stack.pop();
            // getNumberElement turns each run into a tagged element, such as "dd" into a long day
            // element and "/" into text.
            NumberElement nums = getNumberElement(str);
            list.add(nums);
            if(stack.isEmpty()) {
                break;
            }
        }
    }

    /**
     * Splits a MessageFormat pattern at each "{0}" into text-content elements and literal text
     * elements; "Total: {0}!" gives text "Total: ", text-content and text "!".
     */
    private static void addTextStyleElements(List<NumberElement> list, Pattern clonedPattern) {
        String formatStr = ((MessageFormat)clonedPattern.getFormat()).toPattern();
        // Each pass removes a leading "{0}" or everything up to the next "{0}", so the loop ends
        // when the string is used up.
        while (formatStr.length() != 0) {
            int index  = formatStr.indexOf("{0}");
            NumberElement numberElement;
            if (index == 0) { // starts with "{0}#######"
                formatStr = formatStr.substring(3);
                numberElement = new NumberElement("text-content");
            }
            else {
                String beforeStr;
                if (index == -1) {
                    beforeStr = formatStr;
                    formatStr = "";
                }
                else {
                    beforeStr = formatStr.substring(0, index);
                    formatStr = formatStr.substring(index);
                }
                // Drops MessageFormat quote marks: an apostrophe not preceded by another is
                // removed, so "'abc'" becomes "abc" and "''" becomes one apostrophe.
                beforeStr = beforeStr.replaceAll("(?<!\')\'", "");
                // Collapses any doubled apostrophe left after the first replacement into a single
                // literal one.
                beforeStr = beforeStr.replaceAll("\'\'", "\'");
                numberElement = new NumberElement("text");
                numberElement.setContent(beforeStr);
            }
            list.add(numberElement);
        }

    }
        
    /**
     * Returns a copy of pattern bound to newLocale, working on a shallowClone and recursing into
     * every conditional sub-pattern. Decimal symbols, date field order and month and day names
     * follow the new locale; ZSDurationFormat patterns keep their string.
     */
    public static Pattern changeFormatLocale(Pattern pattern, Locale newLocale) {
        Pattern clonedPattern = pattern.shallowClone();
        // The copy gets its own empty style cache, since Object.clone would otherwise leave it
        // holding the same map of NumberStyles made for the old locale.
        clonedPattern.workbookNumberStyleMap = new HashMap<Integer, NumberStyle>();

        Format format = clonedPattern.getFormatReadOnly();
        if (format instanceof SpecialFormat) {
            SpecialFormat symbolFormat = (SpecialFormat) format;
            DecimalFormat decFormat = symbolFormat.getDecimalFormat();
            if (decFormat != null) {
                // Replacing the symbols changes the decimal, grouping and zero characters the
                // format prints to those of newLocale.
                DecimalFormatSymbols pnewDecimalFormatSymbols = new DecimalFormatSymbols(newLocale);
                decFormat.setDecimalFormatSymbols(pnewDecimalFormatSymbols);
            }
        }
        else if (format instanceof DecimalFormat) {
            DecimalFormat decFormat = (DecimalFormat) format;
            DecimalFormatSymbols pnewDecimalFormatSymbols = new DecimalFormatSymbols(newLocale);
            decFormat.setDecimalFormatSymbols(pnewDecimalFormatSymbols);
            //remove currency symbols from the pattern
            decFormat.setPositivePrefix("");
            decFormat.setPositiveSuffix("");
            decFormat.setNegativePrefix("");
            decFormat.setNegativeSuffix("");
        }
        else if (format instanceof SimpleDateFormat) {
            // Starts from the current string, which is kept when auto-order is off.
            String newPattern = ((SimpleDateFormat)format).toPattern();
            // Duration formats are left as cloned; the reordering and the new SimpleDateFormat
            // apply only to calendar dates and times.
            if (!(pattern.getFormat() instanceof ZSDurationFormat)) {
                if (pattern.isAutoOrder) {
                    // change the format String, so that the auto-order can be applied ...
                    List<NumberElement> list = new ArrayList<NumberElement>();
                    // The elements are read from the source pattern's string, which the clone
                    // shares as text.
                    addDateStyleElements(list, pattern);
                    DateUtil.DateFormatType newDateFormatType = LocaleUtil.getDateFormatType(newLocale);
                    // Moves day, month and year into the new locale's order; with a DMY locale,
                    // elements from "MM/dd/yyyy" come back as "dd/MM/yyyy".
                    reorderNumberElementList(list, newDateFormatType);
                    newPattern = NumberStyle.generatePatternStringFromNumberElementList(list, true);
                }
                // A new SimpleDateFormat is needed so month and weekday names come from newLocale.
                clonedPattern.format = new SimpleDateFormat(newPattern, newLocale);
            }
        }
        else if (format instanceof MessageFormat) {
            MessageFormat messageFormat = (MessageFormat) format;
            messageFormat.setLocale(newLocale);
        }
        else if (format instanceof ZFractionFormat){
            // The whole, numerator and denominator parts each need the new symbols; the casts
            // require all three to be DecimalFormats.
            DecimalFormatSymbols pnewDecimalFormatSymbols = new DecimalFormatSymbols(newLocale);
            ZFractionFormat fracFormat = ((ZFractionFormat)format);
            ((DecimalFormat)fracFormat.getWholeFormat()).setDecimalFormatSymbols(pnewDecimalFormatSymbols);
            ((DecimalFormat)fracFormat.getNumeratorFormat()).setDecimalFormatSymbols(pnewDecimalFormatSymbols);
            ((DecimalFormat)fracFormat.getDenominatorFormat()).setDecimalFormatSymbols(pnewDecimalFormatSymbols);
        }
        // setLocale falls back to Locale.getDefault() when newLocale is null.
        clonedPattern.setLocale(newLocale);
        
        if (pattern.isConditionalPattern()) {
            // A fresh map is needed because the shallow clone still points at the source's map, so
            // putting the converted sub-patterns into it would change the source pattern.
            clonedPattern.conditionalPatterns = new HashMap<Expression, Pattern>();
            Set<Expression> keys = pattern.conditionalPatterns.keySet();
            for (Expression expr : keys) {
                Pattern cndPattern = pattern.conditionalPatterns.get(expr);
                // Each sub-pattern is converted with the same rules, including its own auto-order
                // flag.
                cndPattern = changeFormatLocale(cndPattern, newLocale);
                clonedPattern.addConditionalPatternFromParser(expr, cndPattern);
            }
        }
        
        return clonedPattern;
    }

    /**
     * Writes the pattern back as a format string: each conditional sub-pattern followed by ';',
     * then the default section last, in the order Excel-style strings use for explicit conditions.
     */
    public String getLocalizedPatternString() {
        StringBuilder builder = new StringBuilder(30);
        if (isConditionalPattern()) {
            int count = 0;
            Set<Expression> keySet = getConditionalPatternsMap().keySet();
            Iterator<Expression> iter = keySet.iterator();
            while (iter.hasNext()) {
                count++;
                Expression expression = iter.next();
                Pattern cndPattern = getConditionalPatternsMap().get(expression);
                // Matches initPattern, which marks a string with more than two bracketed
                // conditions as ERROR; further sections are written without a condition and get
                // one from their position when parsed again.
                if (count <=2) { // only the first two conditions are written
                    builder.append("[");
                    builder.append(getConditionStringFromConditionalExpression(expression.getNode()));
                    builder.append("]");
                }
                // Display form: colors as names where known, quoted literal text, localized
                // currency symbols.
                builder.append(getLocalizedSubPatternString(cndPattern,false));
                builder.append(";");
            }
        }
        // The default section always comes last, after every conditional section.
        builder.append(getLocalizedSubPatternString(this,false));
        return builder.toString();
    }
    
    /**
     * Compares this pattern's localized string with the SSN, ZIP+4, phone and ZIP patterns built
     * for the same locale; the first equal string decides the type.
     */
    public RegionalType getRegionalType() {
        if (regionalType == null) {
            // Set to NONE before comparing so the cache is filled even when nothing matches.
            regionalType = RegionalType.NONE;
            String pattern = this.getLocalizedPatternString();
            Locale locale = this.getLocale();
            String ssnPattern = getSSNPattern(locale).getLocalizedPatternString();
            if(pattern.equals(ssnPattern)) {
                regionalType = RegionalType.SSN;
            } else if(pattern.equals( getZip_4Pattern(locale).getLocalizedPatternString())) {
                regionalType = RegionalType.ZIPCODE4;
            } else if(pattern.equals(getPhonePattern(locale).getLocalizedPatternString())) {
                regionalType = RegionalType.PHONENUMBER;
            } else if(pattern.equals(getZipPattern(locale).getLocalizedPatternString())) {
                regionalType = RegionalType.ZIPCODE;
            }
        }
        return regionalType;
    }
    
    /**
     * The undo form keeps hash colors, apostrophe quoting and "{0}", and does not re-quote literal
     * text, so the raw pattern can be rebuilt.
     */
    public static String getLocalizedPatternStringForUndo(Pattern pattern) {
        return getLocalizedSubPatternString(pattern,true);
    }

    @Override
    public String toString() {
        // Debug text such as "TYPE  :  FLOAT  Format  :  0.00", using the localized string of
        // every section.
        StringBuilder strBuild = new StringBuilder();
        strBuild.append("TYPE  :  ");
        strBuild.append(getType());
        strBuild.append("  Format  :  ");
        strBuild.append(getLocalizedPatternString());
        return strBuild.toString();
    }
    
    /**
     * Builds the string of one section without its conditions: an optional [color], then a pattern
     * string chosen by format and type, then, in display form, re-quoted literals and the
     * localized currency symbol.
     */
    private static String getLocalizedSubPatternString(Pattern pattern, boolean forUndo) {
        StringBuilder builder = new StringBuilder(30);
        
        // Display form maps a known hash value to its name, so "#ff0000" is written as "[RED]"
        // while "#123456" stays as it is; the undo form always keeps the hash value.
        if (pattern.getColor() != null) {
            String color = pattern.getColor();
            if (!forUndo) {
                color = COLOR_HASHVALUE_NAME_MAP.containsKey(color) ? COLOR_HASHVALUE_NAME_MAP.get(color) : color;
            }
            builder.append("[");
            builder.append(color);
            builder.append("]");
        }
        
        String patternStr = null;
        /* Get the pattern String */
        if (pattern.getFormatReadOnly() instanceof SpecialFormat) {
            SpecialFormat symbolFormat = (SpecialFormat) (pattern.getFormat());
            patternStr = symbolFormat.toLocalizedPattern();
        }
        else if (pattern.getType().equals(Cell.Type.FRACTION)) {
            // The fraction format's own localized pattern string is used as is.
            ZFractionFormat fracFormat = (ZFractionFormat) (pattern.getFormat());
            patternStr = fracFormat.toLocalizedPattern();
        }
        else if (pattern.getType().equals(Cell.Type.DATE) 
                    || pattern.getType().equals(Cell.Type.TIME) 
                    || pattern.getType().equals(Cell.Type.DATETIME)) {
            // SimpleDateFormat quotes literal text with apostrophes; the display form uses double
            // quotes, so "HH 'h'" is written as "HH "h"".
            patternStr = ((SimpleDateFormat)(pattern.getFormat())).toPattern();
            if (!forUndo) {
                patternStr = patternStr.replace('\'', '"');
            }
        }
        else if (pattern.getType().equals(Cell.Type.STRING)) {
            // An empty MessageFormat pattern is written as two double quotes.
            String messPattern = ((MessageFormat)(pattern.getFormat())).toPattern();
            if ("".equals(messPattern)) {
                patternStr = "\"\"";
            } else {
                // Wrapping "{0}" in double quotes and splitting on them leaves literal text at
                // even indexes and "{0}" at odd ones; "Total {0}" becomes ""Total "@".
                messPattern = messPattern.replace("{0}", "\"{0}\"");
                String[] split = messPattern.split("\"");
                patternStr = "";
                for (int i=0; i<split.length; i++) {
                    String str = split[i];
                    if (!"".equals(str)) {
                        if (i%2 == 0) {
                            if (!forUndo) {
                                str = str.replaceAll("(?<!\')\'", "");
                                str = str.replaceAll("\'\'", "\'");
                            }
                            patternStr += ("\""+str+"\"");
                        }
                        else {
                            patternStr += forUndo?"{0}":"@";
                        }
                    }
                }
            }
        }
        else if (pattern.getType().equals(Cell.Type.FLOAT) || pattern.getType().equals(Cell.Type.PERCENTAGE) || pattern.getType().equals(Cell.Type.CURRENCY) || pattern.getType().equals(Cell.Type.SCIENTIFIC)) {
            // Only the positive subpattern before ';' is kept, since negatives are handled by
            // conditions and by formatValue.
            patternStr = ((DecimalFormat)pattern.getFormat()).toLocalizedPattern();
            int toruncate = patternStr.indexOf(";");
            if (toruncate != -1) {
                patternStr = patternStr.substring(0, toruncate);
            }
            // The explicit plus is added so "0.00E00" is written as "0.00E+00".
            if (pattern.getType().equals(Cell.Type.SCIENTIFIC)) {
                patternStr = patternStr.replaceAll("E", "E+");
            }
        }
        
        // The currency locale is the SpecialFormat's own when it has one, otherwise the pattern
        // locale.
        if (!forUndo) {
            Locale currencyLocale;
            Format format = pattern.getFormatReadOnly();
            if ((format instanceof SpecialFormat)) {
                currencyLocale = ((SpecialFormat)format).getCurrencyLocale();
            } else {
                currencyLocale = pattern.getLocale();
            }
            if (currencyLocale == null) {
                currencyLocale = pattern.getLocale();
            }
            patternStr = getPatternStrWithQuotes(patternStr, pattern.getLocale(), currencyLocale, pattern.getType());
        }
        
        /* Replace currency symbol */
        Format format = pattern.getFormat();
        if (format instanceof SpecialFormat) {
            Locale currencyLocale = ((SpecialFormat)format).getCurrencyLocale();
            Locale ownLocale = pattern.getLocale();
            // When the currency locale differs, the symbol is taken for the pattern's language
            // with the currency locale's country; a pattern in en_US with a de_DE currency locale
            // uses the symbol LocaleUtil gives for en_DE.
            Locale locale = (currencyLocale != null && !ownLocale.equals(currencyLocale)) ? LocaleUtil.getLocale(ownLocale.getLanguage(), currencyLocale.getCountry()) : ownLocale;
            String localizedCurr = LocaleUtil.getCurrencySymbol(locale);
            // patternStr is still null in the undo form for types none of the branches above
            // handle, such as BOOLEAN.
            if (patternStr != null) {
                patternStr = patternStr.replace(String.valueOf(CURRENCY_UNICODE_CHAR), localizedCurr);
            }
        }
        
        builder.append(patternStr);
        return builder.toString();
    }
    
    /**
     * Re-quotes literal text for display: null becomes "", strings without double quotes or equal
     * to two double quotes are returned unchanged, and inside each quoted piece the currency sign,
     * '%' and '-' are pulled out of the quotes.
     */
    private static String getPatternStrWithQuotes(String patternStr, Locale locale, Locale currencyLocale, Cell.Type type) {
        if (patternStr == null) {
            return "";
        } else {
            if (patternStr.contains("\"") ) {
                if (patternStr.equals("\"\"")) {
                    return patternStr;
                }
                // The concrete currency symbol of currencyLocale is turned back into the generic
                // sign first, so it is recognised inside quoted text.
                DecimalFormatSymbols decSym = DecimalFormatSymbols.getInstance(currencyLocale);
                Currency localeCurrency = decSym.getCurrency();
                String currencySymbol = localeCurrency.getCurrencyCode();
                String localizedCurr = LocaleUtil.getCurrencySymbol(currencySymbol);
                patternStr = patternStr.replace(localizedCurr, String.valueOf(CURRENCY_UNICODE_CHAR));
                
                // After splitting on double quotes, odd indexes are quoted literals and even
                // indexes are format characters.
                String[] split = patternStr.split("\"");
                String updatedPattern = "";
                for (int i=0; i<split.length; i++) {
                    String str = split[i];
                    if (!"".equals(str)) {
                        if (i%2 == 0) {
                            updatedPattern += str;
                        }
                        else {
                            // Quoted characters are collected until a currency sign, '%' or '-' is
                            // met, which is written bare; "0.00" %kg"" becomes "0.00" "%"kg"".
                            int length = str.length();
                            String invalidStr = "";
                            for (int j=0; j<length; j++) {
                                char ch = str.charAt(j);
                                // The currency sign is written as the localized symbol, '%' and
                                // '-' as themselves.
                                if (ch!=CURRENCY_UNICODE_CHAR && ch!='%' && ch!='-') {
                                    invalidStr += ch;
                                }
                                else {
                                    if (invalidStr.length() > 0) {
                                        updatedPattern += ("\"" + invalidStr + "\"");
                                        invalidStr = "";
                                    }
                                    updatedPattern += (ch==CURRENCY_UNICODE_CHAR ? localizedCurr : ch);
                                }
                            }
                            if (invalidStr.length() > 0) {
                                updatedPattern += ("\"" + invalidStr + "\"");
                            }
                        }
                    }
                }
                patternStr = updatedPattern;
            }
        }
        
        return patternStr;
    }

    /**
     * Renders value with the sub-pattern that getConditionalPattern chooses. An UNDEFINED pattern
     * with a typed value formats through the default pattern for that type in the workbook's
     * function locale.
     */
    public ContentObject formatValue(Workbook wb, Value value) {
        if (this.getType() == Cell.Type.UNDEFINED && value != null 
                && value.getType() != Cell.Type.UNDEFINED) {
            Pattern defPattern = getDefaultPattern(value.getType(), 
                    wb.getFunctionLocale(), 
                    wb.getFunctionLocale());
            return defPattern.formatValue(wb, value);
        }
        // A manual minus sign is only considered when no condition matched; a conditional section
        // decides its own sign text.
        Pattern pattern = getConditionalPattern(wb, value);
        // The constructor clears the negative prefix of each DecimalFormat, so without this flag
        // negative numbers would lose their sign.
        boolean isNegativeSign = (this == pattern)?this.isAddNegativeSign():false;
        return pattern.formatValue(wb, value, isNegativeSign);
    }

    /**
     * Formats one value with this section's format; a value whose object is null gives
     * EMPTY_CONTENTOBJECT. Only a SpecialFormat result carries a repeat index and character in the
     * ContentObject.
     */
    private ContentObject formatValue(Workbook wb, Value value, boolean isAddNegativeSign) {
        Object obj = value.getValue();
        if (obj != null) {
            Format pformat = getFormat();
            // Text formats take the value's string in the function locale as "{0}"; error and
            // boolean formats take the raw object.
            if (pformat instanceof MessageFormat) {
                Object[] objArray = {value.getValueString(wb.getFunctionLocale())};
                MessageFormat msgFormat = (MessageFormat) (pformat);
                return new ContentObject(msgFormat.format(objArray), getColor(), getType(), -1, null);
            }
            else if (pformat instanceof ZSErrorFormat) {
                return new ContentObject(pformat.format(obj), getColor(), getType(), -1, null);
            }else if(pformat instanceof BooleanFormat) {
                return new ContentObject(pformat.format(obj), getColor(), getType(), -1, null);
            }
            // Number formats work on doubles, so a Date is first turned into its serial number.
            if (pformat instanceof DecimalFormat || pformat instanceof SpecialFormat || pformat instanceof ZFractionFormat) {
                // if value is Date, convert to double value
                if (obj instanceof Date) {
                    obj = DateUtil.convertDateToNumber((Date) obj);
                }
                // A format with no minimum integer or fraction digits shows zero as an empty
                // string; "#.##" on 0 gives "" where DecimalFormat alone would print "0".
                if (pformat instanceof DecimalFormat
                        && ((DecimalFormat) pformat).getMinimumIntegerDigits() == 0
                        && ((DecimalFormat) pformat).getMinimumFractionDigits() == 0
                        && ((Number) obj).doubleValue() == 0.0) {
                    return new ContentObject("", getColor(), getType(), -1, null);
                }
                else {
                    // very small or very large float values are shown in scientific notation
                    Cell.Type type = getType();
                    // Only FLOAT formats without required fraction digits switch to scientific
                    // notation, and zero never does.
                    if (pformat instanceof DecimalFormat && type == Cell.Type.FLOAT
                            && ((DecimalFormat) pformat).getMinimumFractionDigits() == 0
                            && ((Number) obj).doubleValue() != 0.0) {
                        double val = ((Number) obj).doubleValue();
                        val = Math.abs(val);
                        // Absolute values above 9.99999999999999E14 or below 1.0E-15 always
                        // switch, values below 1.0E-9 only under the locale's default pattern;
                        // 2.5E-12 then prints as "2.5E-12".
                        if ((val < 1.0E-9 && isDefaultPattern(this)) || val > 9.99999999999999E14 || val < 1.0E-15) {
                            pformat = new DecimalFormat("0.0#####E00", new DecimalFormatSymbols(wb.getFunctionLocale()));
                        }
                    }
                }
            }
            // Date and time formats need a Date, and z or Z letters are replaced by the workbook
            // time zone's name.
            if (pformat instanceof SimpleDateFormat) {
                if (!(pformat instanceof ZSDurationFormat)) {
                    // ZSDurationFormat patterns skip the time zone replacement.
                    String pattern = ((SimpleDateFormat) pformat).toPattern();
                    // SimpleDateFormat would otherwise print the zone it was built with; the user
                    // zone's short name is put in as quoted text instead.
                    if (pattern.contains("z") || pattern.contains("Z")) {
                        TimeZone timeZone = wb.getUserTimezone();
                        String timezone = timeZone.getDisplayName(false, TimeZone.SHORT, wb.getFunctionLocale());
                        // Splitting on apostrophes leaves unquoted text at even indexes, so only z
                        // and Z outside quotes are replaced; "h:mm z" becomes "h:mm 'GMT'" when
                        // the zone's short name is GMT.
                        String[] split = pattern.split("'");
                        pattern = "";
                        String newPattern;
                        for (int i = 0; i < split.length; i++) {
                            String str = split[i];
                            if (i % 2 == 0) {
                                newPattern = str.replaceAll("((?i)[z])", "'" + timezone + "'");
                            }
                            else {
                                newPattern = "'" + str + "'";
                            }
                            // Two quoted pieces that meet would form '', which SimpleDateFormat
                            // reads as a literal apostrophe, so the closing and opening quotes are
                            // merged away.
                            if (pattern.endsWith("'") && newPattern.startsWith("'")) {
                                pattern = pattern.substring(0, pattern.length() - 1);
                                newPattern = newPattern.substring(1);
                            }
                            pattern = pattern + newPattern;
                        }
                        pformat = new SimpleDateFormat(pattern, wb.getFunctionLocale());
                    }
                }
                // A number is taken as a serial date value and converted to a Date.
                if (obj instanceof Number) {
                    obj = DateUtil.convertNumberToDate((Number) obj);
                }

            }
            String retStr = pformat.format(obj);
            /* Place Currency symbol */
            SpecialFormat pSpecialformat = null;
            NumberFormat pNumberformat = null;
            int repeatIndex = -1;
            String repeatChar = null;
            // Generic currency signs in the output become the symbol for the pattern's language
            // and the currency locale's country, as in getLocalizedSubPatternString.
            if (pformat instanceof SpecialFormat) {
                pSpecialformat = (SpecialFormat)pformat;
                Locale locale = (pSpecialformat.getCurrencyLocale());
                Locale orgLocale = this.getLocale();
                Locale ownLocale = (locale != null && !orgLocale.equals(locale)) ? LocaleUtil.getLocale(orgLocale.getLanguage(), locale.getCountry()) : orgLocale;
                String localizedCurr = LocaleUtil.getCurrencySymbol(ownLocale);
                retStr = retStr.replace(String.valueOf(CURRENCY_UNICODE_CHAR), localizedCurr);
                
                // Fill-character data is read from the SpecialFormat so the renderer can repeat
                // the character at that index.
                repeatIndex = pSpecialformat.getRepeatIndex(obj);
                repeatChar = pSpecialformat.getRepeatChar();
            }
            /* End */
            /* Add negative format */
            if(isAddNegativeSign && obj instanceof Number) {
                // Only numbers below zero get a sign, and only for a format whose digit settings
                // can be found.
                Number num =  ((Number)obj);
                if(num.doubleValue() < 0) {
                    // A SpecialFormat may divide the value by its display factor, which changes
                    // whether it rounds to zero.
                    double displayFactor = 1.0;
                    if(pformat instanceof SpecialFormat) {
                        pSpecialformat = (SpecialFormat) pformat;
                        pNumberformat = (NumberFormat)pSpecialformat.getDecimalFormat();
                        displayFactor = pSpecialformat.getDisplayFactor();
                    }
                    else if (pformat instanceof DecimalFormat) {
                        pNumberformat = (NumberFormat)pformat;
                    }
                    else if(pformat instanceof ZFractionFormat) {
                        pNumberformat = (ZFractionFormat)pformat;
                    }
                    if(pNumberformat !=  null) {
                        // The sign is added only if the value would not round to zero: with two
                        // fraction digits the limit is -5/10^3 = -0.005, so -0.004 prints "0.00"
                        // without a minus and -0.006 gets one.
                        Double maximumValue = -5.0 / (Math.pow(10, pNumberformat.getMaximumFractionDigits()+1));
                        double num2 = num.doubleValue();
                        // The value is compared as shown, so it is divided by the display factor
                        // and multiplied by the DecimalFormat multiplier, which is 100 for
                        // percentages.
                        if(displayFactor > 1) {
                            num2 = num2 / displayFactor;
                        }
                        if(pNumberformat instanceof DecimalFormat) {
                            num2 = num2 * (((DecimalFormat) pNumberformat).getMultiplier());
                        }
                        if(maximumValue >= num2) {
                            // The prepended "-" shifts every character, so the fill position moves
                            // right by one.
                            if(repeatIndex != -1) {
                                repeatIndex = repeatIndex +1;
                            }
                            retStr = "-" + retStr;
                        }
                    }
                }
            }
            // Only SpecialFormat results carry fill-character data.
            if(pSpecialformat != null ) {
                return new ContentObject(retStr, getColor(), getType(), repeatIndex, repeatChar);
            }
            return new ContentObject(retStr, getColor(), getType(), -1, null);
        }
        return ContentObject.EMPTY_CONTENTOBJECT;
    }
    
    /**
     * Decides whether the default section of a conditional pattern must add its own minus. It
     * returns false when any sub-pattern has a non-null format that is not a SpecialFormat or
     * DecimalFormat, or when the conditions show that the default section only sees values another
     * section implies are negative.
     */
    private boolean isAddNegativeSign() {
        // Without conditions a negative value reaches this section directly, so it always needs a
        // sign.
        if(this.isConditionalPattern()) {
            Map<Expression, Pattern> conditionalPatternsMap = this.getConditionalPatternsMap();
            int nooOfConditions = conditionalPatternsMap.size();
            Iterator<Expression> itr = conditionalPatternsMap.keySet().iterator();
            while(itr.hasNext()) {
                Expression expr = itr.next();
                String conditionString = getConditionStringFromConditionalExpression(expr.getNode());
                Format condPattern = this.getConditionalPatternsMap().get(expr).getFormat();
                // A text or date sub-pattern makes the sign unnecessary for the whole pattern.
                if(condPattern != null && !(condPattern instanceof SpecialFormat) && !(condPattern instanceof DecimalFormat)) {
                    return false;
                }
                // Compares the printed condition exactly. With a single ">=0" condition the
                // default section gets only negatives, as the second section of a
                // "positive;negative" string.
                if(">=0".equals(conditionString)) {
                    if(nooOfConditions == 1) {
                        return false;
                    }
                } else if(nooOfConditions > 1 && "<0".equals(conditionString) ) {
                    // "<0" among exactly two conditions: the default section is the zero section,
                    // so no sign.
                    if(nooOfConditions == 2) {
                        return false;
                    }
                } else if(nooOfConditions > 2 && "=0".equals(conditionString) ) {
                    // "=0" among three or more conditions: the default section is the text
                    // section.
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * True as soon as any element carries the currency-symbol tag, so createStyle adds the symbol
     * element once across prefix and suffix.
     */
    private static boolean isCurrSymbolAdded(List<NumberElement> list) {
        boolean isCurrSymbolAdded = false;
        for (NumberElement element:list) {
            String tagName = element.getTagName();
            if (tagName.equals("currency-symbol")) {
                isCurrSymbolAdded = true;
                break;
            }
        }
        return isCurrSymbolAdded;
    }

    /**
     * Builds and registers NumberStyles for pattern in workbook unless one is already cached for
     * that workbook. Each conditional sub-pattern gets its own style named styleName + "P" + a
     * counter in map iteration order, such as "N1P0", and the main style gets a map entry linking
     * the condition to it.
     */
    public static void createNumberStyle(String styleName, Pattern pattern, Workbook workbook) {
        // The cache check makes repeated calls for the same workbook return without creating
        // duplicate styles.
        if (pattern.getNumberStyle(workbook) == null) {
            createStyle(styleName, pattern, workbook);
            Map<Expression, Pattern> condPatterns = pattern.conditionalPatterns;
            if (condPatterns != null) {
                int count = 0;
                for (Expression expression : condPatterns.keySet()) {
                    String condStyleName = styleName + "P" + count;
                    Pattern cndPattern = pattern.getConditionalPatternsMap().get(expression);
                    createStyle(condStyleName, cndPattern, workbook);
                    // The condition text comes from getConditionStringFromConditionalExpression,
                    // which has already removed currVal.
                    String condition = getConditionStringFromConditionalExpression(expression.getNode())
                            .replace(CURRVAL_VAR_STR, "val()");
                    // createStyle on the line above must run first, since the sub-style's name is
                    // read from its cache here.
                    MapStyleAdapter adapter = new MapStyleAdapter(workbook, condition, null,
                            cndPattern.getNumberStyle(workbook).getStyleName(), true);
                    // The main style was cached by the first createStyle call, so getNumberStyle
                    // is not null here.
                    pattern.getNumberStyle(workbook).addMapStyle(adapter);
                    count++;
                }
            }
        }
    }
    
    /**
     * Turns one section into an ordered list of elements (prefix text, the number, fraction,
     * boolean, text or date elements, then suffix text) and registers a NumberStyle carrying the
     * locale, color and flags. The style is cached on the pattern for this workbook.
     */
    private static void  createStyle(String styleName, Pattern pattern, Workbook workbook) {
        Locale locale = pattern.getLocale();
        List<NumberElement> list = new ArrayList<NumberElement>();

        int repeatIndex = -1;
        String repeatChar = null;
        SpecialFormat.RepeatLocation repeatLocation = null;
        String prefix = null;
        String suffix = null;
        String currSymbol = null; // currency symbol of the currency locale
        Locale currLocale =null;
        List<Integer> indexList = null;
        double displayFactor = 1;
        Map<Integer, String> embeddedTextMap = null;
        // Only a SpecialFormat supplies prefix, suffix, embedded text, '?' space positions, fill
        // character and display factor; for other formats these stay at their empty defaults.
        Format format = pattern.getFormat();
        if (format instanceof SpecialFormat) {
            prefix = ((SpecialFormat) pattern.getFormat()).getPrefix();
            embeddedTextMap = ((SpecialFormat) format).getEmbeddedTextMap();
            indexList = ((SpecialFormat) format).getSpaceIndexs();
            repeatIndex = ((SpecialFormat) format).repeatIndex;
            repeatChar = ((SpecialFormat) format).getRepeatChar();
            repeatLocation = ((SpecialFormat) format).getRepeatLocation();
            suffix = ((SpecialFormat) pattern.getFormat()).getSuffix();
            currLocale = ((SpecialFormat) pattern.getFormat()).getCurrencyLocale();
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(currLocale);
            // The symbol comes from the currency locale's currency code, so prefix and suffix show
            // the currency that formatting uses.
            currSymbol = LocaleUtil.getCurrencySymbol(decimalFormatSymbols.getCurrency().getCurrencyCode());
            displayFactor = ((SpecialFormat) pattern.getFormat()).getDisplayFactor();
            // Prefix text becomes text elements, with the currency symbol split out for CURRENCY
            // types.
            if(prefix != null && !"".equals(prefix)) {
                boolean isCurrencyPattern = false;
                if (pattern.getType() == Cell.Type.CURRENCY)
                {
                    isCurrencyPattern = true;
                }
                int index = -1;
                // Accounting currency patterns never place the fill character inside the prefix
                // elements.
                if(pattern.getType() == Cell.Type.CURRENCY && pattern.isAccountingFormat()) {
                    index = -1;
                } else {
                    index = (repeatLocation == SpecialFormat.RepeatLocation.PREFIX) ? repeatIndex : -1;
                }
                List<NumberElement> elementList =getPrefixOrSuffixElements(prefix, currSymbol, currLocale, isCurrencyPattern, index, repeatLocation, repeatChar);
                list.addAll(elementList);
            }
            else {
                // A prefix fill character with no prefix text still needs its own fill-character
                // element.
                if(repeatIndex != -1 && repeatLocation==SpecialFormat.RepeatLocation.PREFIX && !pattern.isAccountingFormat()) {
                    createAndAddRepeatElement(repeatIndex, repeatChar, repeatLocation, list);
                }
            }
        }
        // Numeric types, and any accounting pattern, are described by one number or
        // scientific-number element.
        if (pattern.type.equals(Cell.Type.FLOAT) || pattern.type.equals(Cell.Type.PERCENTAGE) || pattern.type.equals(Cell.Type.SCIENTIFIC) || pattern.getType().equals(Cell.Type.CURRENCY) || pattern.isAccountingFormat()) {
            DecimalFormat decimalFormat;
            if (format instanceof SpecialFormat) {
                decimalFormat = ((SpecialFormat) format).getDecimalFormat();
            }
            else {
                decimalFormat = (DecimalFormat) format;
            }
            if(decimalFormat != null) {
                // The localized pattern string holds the locale's zero digit, which the exponent
                // count below relies on.
                String patternStr = decimalFormat.toLocalizedPattern();
                NumberElement numberElement;
                // A pattern with 'E' is scientific; the minimum exponent digits are the zero
                // digits after E, so "0.00E00" gives 2.
                if (patternStr.contains("E")) {
                    int toruncate = patternStr.indexOf(";");
                    if (toruncate != -1) {
                        patternStr = patternStr.substring(0, toruncate);
                    }
                    numberElement = new NumberElement("scientific-number");
                    String exponent = patternStr.substring(patternStr.indexOf("E"));
                    char zeroDigit = decimalFormat.getDecimalFormatSymbols().getZeroDigit();
                    int length = 0;
                    for (int i = 0; i < exponent.length(); i++) {
                        if (exponent.charAt(i) == zeroDigit) {
                            length = length + 1;
                        }
                    }
                    numberElement.setMinExpDigits(length);
                } else {
                    // Plain numbers carry grouping, embedded literals, display factor, '?'
                    // positions and fill data.
                    numberElement = new NumberElement("number");
                    numberElement.setGroupingUsed(decimalFormat.isGroupingUsed());
                    // Embedded text positions are the digit offsets set by initPattern; the
                    // generic currency sign in them becomes the concrete symbol.
                    if (embeddedTextMap != null && !embeddedTextMap.isEmpty()) {
                        for (int pos :embeddedTextMap.keySet()) {
                            EmbeddedText embeddedText = new EmbeddedText();
                            embeddedText.setPosition(pos);
                            String content = embeddedTextMap.get(pos);
                            content = content.replace(String.valueOf(CURRENCY_UNICODE_CHAR), currSymbol);
                            embeddedText.setContent(content);
                            numberElement.addEmbeddedText(embeddedText);
                        }
                    }
                    // A factor of 1 means no scaling and is left out of the element.
                    if (displayFactor > 1) {
                        numberElement.setDisplayFactor(displayFactor);
                    }

                }

                if(indexList != null && !indexList.isEmpty()) {
                    numberElement.setSpaceIndexs(indexList);
                }
                // Only a fill character located inside the number belongs on this element; prefix
                // and suffix fills get their own elements.
                if(repeatIndex != -1 && repeatLocation == SpecialFormat.RepeatLocation.DECIMALFORMAT ) {
                    numberElement.setRepeatIndex(repeatIndex);
                    numberElement.setRepeatChar(repeatChar);
                    numberElement.setRepeatLocation(repeatLocation);
                }
                // Optional fraction digits, as in "0.0#" with minimum 1 and maximum 2, are marked
                // by an empty decimal replacement.
                if (decimalFormat.getMinimumFractionDigits() != decimalFormat.getMaximumFractionDigits()) {
                    numberElement.setDecimalReplacement("");
                }
                // The element takes the maximum fraction digits as its decimal places and the
                // minimum integer digits from the format.
                numberElement.setDecimalPlaces(decimalFormat.getMaximumFractionDigits());
                numberElement.setMinIntDigits(decimalFormat.getMinimumIntegerDigits());
                list.add(numberElement);
            }
        }
        else if (pattern.type.equals(Cell.Type.FRACTION)) {
            // Fraction element: minimum whole digits from the whole-part format, and both
            // numerator and denominator minimum digits from the maximum denominator digits.
            NumberElement fractionElement = new NumberElement("fraction");
            ZFractionFormat fractionFormat = (ZFractionFormat) format;
            fractionElement.setMinIntDigits(fractionFormat.getWholeFormat().getMinimumIntegerDigits());
            fractionElement.setMinNumDigits(fractionFormat.getMaxDenomDigits());
            fractionElement.setMinDenomDigits(fractionFormat.getMaxDenomDigits());
            list.add(fractionElement);

        }
        else if (pattern.type.equals(Cell.Type.BOOLEAN)) {
            // Boolean sections need only the tag.
            NumberElement booleanElement = new NumberElement("boolean");
            list.add(booleanElement);
        }
        else if (pattern.type.equals(Cell.Type.STRING)) {
            // pattern == "@" == text-content/"ADC"/"{0}DBA"
            addTextStyleElements(list , pattern);
        }
        else if (pattern.type.equals(Cell.Type.DATE) || pattern.type.equals(Cell.Type.TIME) || pattern.type.equals(Cell.Type.DATETIME)) {
            // Date and time sections are split into runs by addDateStyleElements.
            addDateStyleElements(list, pattern);
        }
        // Suffix text becomes text elements; the currency symbol is split out only if the prefix
        // did not already add one.
        if(suffix != null && !"".equals(suffix)) {
            boolean isCurrencyPattern = false;
            if (pattern.getType() == Cell.Type.CURRENCY && !isCurrSymbolAdded(list))
            {
                isCurrencyPattern = true;
            }
            int index = -1;
            // As for the prefix, accounting currency patterns keep no fill character in the suffix
            // elements.
            if(pattern.getType() == Cell.Type.CURRENCY && pattern.isAccountingFormat()) {
                index =-1;
            } else {
                index = (repeatLocation == SpecialFormat.RepeatLocation.SUFFIX) ? repeatIndex : -1;
            }
            List<NumberElement> elementList = getPrefixOrSuffixElements(suffix, currSymbol, currLocale, isCurrencyPattern, index, repeatLocation, repeatChar);
                list.addAll(elementList);
            
        } else {
            // A suffix fill character with no suffix text still needs its own element.
            if(repeatIndex != -1 && repeatLocation==SpecialFormat.RepeatLocation.SUFFIX && !pattern.isAccountingFormat()) {
                createAndAddRepeatElement(repeatIndex, repeatChar, repeatLocation, list);
            }
        }
        // The style is added to the workbook before its element list and properties are set on it.
        NumberStyle numberStyle = new NumberStyle();
        numberStyle.setStyleName(styleName);
        workbook.addNumberStyle(numberStyle);
        numberStyle.setNumberElementList(list);
        // null rather than "false" when auto-order is off.
        numberStyle.setAutoOrder(pattern.isAutoOrder() ? "true" : null);
        numberStyle.setStyleVolatile(pattern.isCustomPattern);
        numberStyle.setType(pattern.getType());
        numberStyle.setAccountingBoolean(pattern.isAccountingFormat);
        // Duration formats such as "[HH]:mm" must show hours past 24, so they are marked not to
        // truncate on overflow.
        boolean truncateOnOverflow = true;
        if (pattern.getFormat() instanceof ZSDurationFormat) {
            truncateOnOverflow = false;
        }
        numberStyle.setTruncateOnOverflow(truncateOnOverflow);

        // A section color is carried as a TextStyle on the number style.
        if (pattern.getColor() != null) {
            TextStyle textStyle = new TextStyle();
            textStyle.setColor(pattern.getColor());
            numberStyle.setTextStyle(textStyle);
        }

        // The language is always written; the country only when the locale has one.
        if (locale != null) {
            numberStyle.setLanguage(locale.getLanguage());

            String country = locale.getCountry();

            if (!"".equals(country)) {
                numberStyle.setCountry(country);
            }
        }
        // Style and pattern are linked both ways, and the style is cached for this workbook.
        numberStyle.setPattern(pattern);
        pattern.setNumberStyle(numberStyle,workbook);
    }
    
    /**
     * Appends one literal text element.
     */
    private static void createAndAddTextElement(String str, List<NumberElement> list) {
        NumberElement textElement = new NumberElement("text");
        textElement.setContent(str);
        list.add(textElement);
    }
    
    /**
     * Appends a fill-character element carrying the repeat position, character and location.
     */
    private static void createAndAddRepeatElement(int repeatIndex, String repeatChar, SpecialFormat.RepeatLocation repeatLocation,  List<NumberElement> list) {
        NumberElement fillCharValueElement = new NumberElement("fill-character");
        fillCharValueElement.setRepeatIndex(repeatIndex);
        fillCharValueElement.setRepeatChar(repeatChar);
        fillCharValueElement.setRepeatLocation(repeatLocation);
        list.add(fillCharValueElement);
    }
  
    /**
     * The element records the currency locale's language and country along with the symbol text.
     */
    private static NumberElement getCurrencySymbolElement(String currencySymbol, Locale currencyLocale) {
        NumberElement element = new NumberElement("currency-symbol");
        element.setLanguage(currencyLocale.getLanguage());
        element.setCountry(currencyLocale.getCountry());
        element.setContent(currencySymbol);
        return element;
    }
    
    /** Create the list of elements for the PREFIX or SUFFIX of the format
     *  String
     * @param text prefix or suffix of the format string
     * @param currencySymbol the currency symbol associated with the format file
     * @param isCurrencyInElements whether the currency symbol is added as a separate currency element
     * @param repeatIndex position of the repeat character in the text, or -1
     * @return The list of NumberElements
     */
    private static List<NumberElement> getPrefixOrSuffixElements(String text, String currencySymbol, Locale currencyLocale, boolean isCurrencyInElements, int repeatIndex, SpecialFormat.RepeatLocation repeatLocation, String repeatChar) {
        // Returns text, currency-symbol and fill-character elements in the order they appear in
        // text.
        List<NumberElement> list = new ArrayList<NumberElement>();
        // The generic currency sign is replaced first, so the symbol's position is measured in the
        // real text.
        text = text.replace(String.valueOf(CURRENCY_UNICODE_CHAR), currencySymbol);
        // The symbol is split into its own element only for currency patterns where it occurs.
        if (isCurrencyInElements && text.contains(currencySymbol)) {
            // Only the first occurrence of the symbol becomes a currency element.
            int currenySymbolStartIndex = text.indexOf(currencySymbol);
            String firstText = text.substring(0, currenySymbolStartIndex);
            if (!"".equals(firstText)) {
                if(repeatIndex != -1)
                    LOGGER.log(Level.INFO, "[NumberFormat] RepeatIndex not -1 for CURRENCY FORMAT. text:{0}  currSymbol:{1}  currencyLocale:{2}  repeatIndex:{3}  repeatChar:{4}  repeatLocation:{5}", new Object[]{text, currencySymbol, currencyLocale, repeatIndex, repeatChar, repeatLocation}); 
                if(repeatIndex != -1 && repeatIndex < currenySymbolStartIndex) {
                    createAndAddTextElement(firstText.substring(0,repeatIndex), list);
                    createAndAddRepeatElement(repeatIndex, repeatChar, repeatLocation, list);
                }
                else if(repeatIndex != -1 && repeatIndex > (currenySymbolStartIndex+currencySymbol.length())) {
                    // Fill character after the symbol: text before the symbol, the symbol, text up
                    // to the fill position, the fill element, then the rest from the fill
                    // position.
                    createAndAddTextElement(firstText, list);
                    list.add(getCurrencySymbolElement(currencySymbol, currencyLocale));
                    if(repeatIndex != currenySymbolStartIndex+1) {
                        createAndAddTextElement(text.substring(currenySymbolStartIndex+currencySymbol.length() , repeatIndex), list);  
                    }
                    createAndAddRepeatElement(repeatIndex, repeatChar, repeatLocation, list);
                    String thirdStr = text.substring(repeatIndex);
                    if(thirdStr.length() >0 ) {
                    createAndAddTextElement(thirdStr, list);
                    }
                }
                else {
                    // No fill character here: text before the symbol, the symbol, then everything
                    // after it.
                    createAndAddTextElement(firstText, list);
                    list.add(getCurrencySymbolElement(currencySymbol, currencyLocale));
                    createAndAddTextElement(text.substring(currenySymbolStartIndex + currencySymbol.length()), list);
                }
            } else {
                // The symbol opens the text, so the symbol element comes first.
                if(repeatIndex != -1) {
                    list.add(getCurrencySymbolElement(currencySymbol, currencyLocale));
                    createAndAddRepeatElement(repeatIndex, repeatChar, repeatLocation, list);
                    createAndAddTextElement(text.substring(repeatIndex), list);
                }
                else {
                    // The symbol element is followed by whatever follows it, which may be empty
                    // text.
                    list.add(getCurrencySymbolElement(currencySymbol, currencyLocale));
                    createAndAddTextElement(text.substring(currenySymbolStartIndex + currencySymbol.length()), list);
                }
            }
        } else {
            // Without a separate currency element the text is split at the fill position: "abc"
            // with index 1 gives text "a", fill, text "bc". An index past the end falls through to
            // one plain text element.
            if(repeatIndex != -1 && repeatIndex<= text.length()) {
                createAndAddTextElement(text.substring(0, repeatIndex), list);
                createAndAddRepeatElement(repeatIndex, repeatChar, repeatLocation, list);
                if(repeatIndex != text.length()) {
                    createAndAddTextElement(text.substring(repeatIndex), list);
                }
            }
            else {
                // No usable fill position, so the whole text is one element.
                createAndAddTextElement(text, list);
            }
        }
        return list;
    }
    
    /**
     * Reorders the day, month and year elements into the order named by dType, keeping all other
     * elements where they are. The slots they held are reused in order, so [month, "/", day, "/",
     * year] with DMY becomes [day, "/", month, "/", year].
     */
    private static void reorderNumberElementList(List<NumberElement> list, DateUtil.DateFormatType dType) {
        String dateTypeStr = dType.toString();
        // Slots of the date parts in appearance order; the list is expected to hold at most one
        // each of day, month and year.
        int[] arr = new int[3];
        NumberElement day = null, month = null, year = null;
        String orderStr = "";
        int index = 0;
        // orderStr records which parts occur, in appearance order, such as "MDY".
        for (int i=0; i<list.size(); i++) {
            NumberElement element = list.get(i);
            switch (element.getTagName()) {
                case "day":
                    day = element;
                    orderStr += "D";
                    arr[index++] = i;
                    break;
                case "month":
                    month = element;
                    orderStr += "M";
                    arr[index++] = i;
                    break;
                case "year":
                    year = element;
                    orderStr += "Y";
                    arr[index++] = i;
                    break;
            }
        }
        
        if (!orderStr.isEmpty()) {
            // Keeps only the letters of the target order that occur here; with parts "MY" and type
            // DMY this gives "MY". It relies on the type's string spelling the order with D, M and
            // Y.
            dateTypeStr = dateTypeStr.replaceAll("[^"+orderStr+"]", "");
            // A part's index in the filtered order picks the slot it moves to.
            int index1 = dateTypeStr.indexOf("D");
            if (index1 != -1) {
                list.set(arr[index1], day);
            }
            index1 = dateTypeStr.indexOf("M");
            if (index1 != -1) {
                list.set(arr[index1], month);
            }
            index1 = dateTypeStr.indexOf("Y");
            if (index1 != -1) {
                list.set(arr[index1], year);
            }
        }
    }


    /* Fetch the NumberElement object based on the context of the String */
    private static NumberElement getNumberElement(String str) {

        NumberElement numberElement;
        // Checks run in order: exact matches come before prefix matches, so "EE" and "EEE" are
        // short weekdays, "d" alone is a short day while "dd" and longer are long. "M" to "MMM"
        // are matched exactly and "MMMM" or longer is a long text month.
        if (str.equals("EEE") || str.equals("EE")) {
            numberElement = new NumberElement("day-of-week");
            numberElement.setStyle("short");

        } else if (str.startsWith("EEEE")) {
            // Four or more E letters mean the full weekday name.
            numberElement = new NumberElement("day-of-week");
            numberElement.setStyle("long");

        } else if (str.startsWith("w")) {
            numberElement = new NumberElement("week-of-year");

        } else if (str.startsWith("G")) {
            numberElement = new NumberElement("era");

        } else if (str.startsWith("QQ")) {
            numberElement = new NumberElement("quarter");
            numberElement.setStyle("long");

        } else if (str.equals("d")) { // single day
            // One "d" is a day without a leading zero.
            numberElement = new NumberElement("day");
            numberElement.setStyle("short");

        } else if (str.startsWith("dd")) { // double digit of day 
            numberElement = new NumberElement("day");
            numberElement.setStyle("long");

        } else if (str.equals("M")) {
            numberElement = new NumberElement("month");
            numberElement.setTextual("false");
            numberElement.setStyle("short");

        } else if (str.equals("MM")) {
            numberElement = new NumberElement("month");
            numberElement.setTextual("false");
            numberElement.setStyle("long");

        } else if (str.equals("MMM")) {
            numberElement = new NumberElement("month");
            numberElement.setTextual("true");
            numberElement.setStyle("short");

        } else if (str.startsWith("MMMM")) {
            numberElement = new NumberElement("month");
            numberElement.setTextual("true");
            numberElement.setStyle("long");

        } else if (str.equals("yy")) {
            numberElement = new NumberElement("year");
            numberElement.setStyle("short");

        } else if ("y".equals(str) || str.startsWith("yyy")) {
            numberElement = new NumberElement("year");
            numberElement.setStyle("long");

        } else if (str.startsWith("hh") || str.startsWith("HH")) {
            // Two or more h or H letters give a long hours element; a single one falls to the next
            // branch.
            numberElement = new NumberElement("hours");
            numberElement.setStyle("long");

        } else if (str.startsWith("h") || str.startsWith("H")) {

            // A single hour letter gives the element's default style.
            numberElement = new NumberElement("hours");

        } else if (str.startsWith("mm")) {

            numberElement = new NumberElement("minutes");
            numberElement.setStyle("long");

        } else if (str.startsWith("m")) {

            numberElement = new NumberElement("minutes");

        } else if (str.startsWith("ss")) {

            numberElement = new NumberElement("seconds");
            numberElement.setStyle("long");

        } else if (str.startsWith("s")) {

            numberElement = new NumberElement("seconds");

        } else if (str.startsWith("a")) {

            numberElement = new NumberElement("am-pm");

        } else {
            // Anything else, such as separators or quoted literals, becomes text with its
            // apostrophes removed.
            numberElement = new NumberElement("text");
            numberElement.setContent(str.replace("'", ""));

        }
        return numberElement;
    }

    /**
     * Builds a time pattern from parsed lengths; TWELVE_HR with hours 1, minutes 2, seconds 2 and
     * AM/PM gives "h:mm:ss a", and DURATION hours 2 with minutes 2 gives "[HH]:mm". null
     * properties give null and a zero hour length gives "".
     */
    private static String getTimePatternString(ZSDate.TimeProperties tProp) {
        if(tProp == null) { 
            return null;
        }
        
        int hLen = tProp.getHourLen();
        int mLen = tProp.getMinLen();
        int sLen = tProp.getSecLen();
        boolean hasAMPM = tProp.isHasAMPM();
        boolean hasTimeZone = tProp.isHasTimeZone();
        ZSDate.TimeType timeType = tProp.getTimeType();
        StringBuilder strBuild = new StringBuilder();

        // No hours means no time part.
        if(hLen <= 0) {
            return strBuild.toString();
        }
        switch (timeType) {
            case DURATION:
                strBuild.append("[");
                strBuild.append(Rept.rept("H", hLen));
                strBuild.append("]");
                break;
            case TWENTY_FOUR_HR:
                strBuild.append(Rept.rept("H", hLen));
                break;
            case TWELVE_HR:
                strBuild.append(Rept.rept("h", hLen));
                break;
            default:
                break;
        }
        // Minutes always follow the hours; seconds, AM/PM and the zone are added only when
        // present.
        strBuild.append(":");
        strBuild.append(Rept.rept("m", mLen));
        if(sLen > 0) {
            strBuild.append(":");
            strBuild.append(Rept.rept("s", sLen));
        }
        if (hasAMPM) {
            strBuild.append(" a");
        }
        if(hasTimeZone) {
            strBuild.append(" z");
        }
        return strBuild.toString();
    }

    /**
     * Builds a date pattern from parsed lengths in the order DMY, MDY or YMD. Months are written
     * with lowercase "m" letters: DMY with lengths 2, 2, 4 and "/" separators gives "dd/mm/yyyy".
     */
    private static String getDatePatternString(ZSDate.DateProperties dProp) {
        if(dProp == null) { 
            return null;
        }
        
        DateUtil.DateFormatType dateType = dProp.getDateFormatType();
        int wLen = dProp.getWeekOfDayLen();
        int dLen = dProp.getDateLen();
        int mLen = dProp.getMonthLen();
        int yLen = dProp.getYearLen();
        String firstSep = dProp.getFirstDateSeparator();
        String lastSep = dProp.getLastDateSeparator();
        boolean comma = dProp.isWeekOfDayWithComma();
        StringBuilder strBuild = new StringBuilder();

        // Each row holds the letter to repeat and how many times.
        Object[][] dateTypeData = null;

        switch (dateType) {
            case DMY:
                // 0 -> char to repeat ; 1 -> no of repetation ;
                dateTypeData= new Object[][] {{"d", dLen}, {"m", mLen}, {"y", yLen}};
                break;

            case MDY:
                dateTypeData= new Object[][] {{"m", mLen}, {"d", dLen}, {"y", yLen}};
                break;

            case YMD:
                dateTypeData= new Object[][] {{"y", yLen}, {"m", mLen}, {"d", dLen}};
                break;

            default:
                break;
        }

        // A weekday prefix of wLen E letters, followed by ", " or a space.
        if(wLen > 0) {
            strBuild.append(Rept.rept("E", wLen));
            strBuild.append(comma?", ":" ");
        }
        
        // nCount counts written components: the first separator follows the first one, the last
        // separator the second, and nothing follows the third.
        int nCount=0;
        for(Object[] data : dateTypeData) {
            if((Integer)data[1] > 0) {
                strBuild.append(Rept.rept((String)data[0], (Integer)data[1]));

                // A null separator adds nothing, an empty one adds a single space.
                if(nCount == 0) {
                    if (firstSep != null ) {
                        if (!firstSep.isEmpty()) {
                            strBuild.append(firstSep);
                        }
                        else {
                            strBuild.append(" ");
                        }
                    }
                }
                else if(nCount == 1) {
                    if (lastSep != null ) {
                        if (!lastSep.isEmpty()) {
                            strBuild.append(lastSep);
                        }
                        else {
                            strBuild.append(" ");
                        }
                    }
                }

                nCount++;
            }
        }
        return strBuild.toString();
    }
    
    /**
     * Joins the date and time patterns with one space; with only one present it is used alone,
     * with neither the result is "".
     */
    private static String getPatternStringforDate(ZSDate date) {
        ZSDate.DateProperties dProp = date.getDateProperties();
        ZSDate.TimeProperties tProp = date.getTimeProperties();
        String patternStr = "";
        if(dProp != null) {
            patternStr = getDatePatternString(dProp);

            if(tProp != null) {
                patternStr += " "+getTimePatternString(tProp);
            }
        }
        else {
            if(tProp != null) {
                patternStr = getTimePatternString(tProp);
            }
        }
        return patternStr;
    }
    
    /**
     * Turns a parsed date input into a Pattern. A string matching one of the locale's listed
     * formats gives a plain, non-custom pattern built with isLocalized true; any other string goes
     * through getCustomPattern, and an invalid one gives null. An empty string also gives null.
     */
    public static Pattern getPatternforDate(ZSDate date, Locale locale, Cell.Type dateType) {
        Pattern resultPattern = null;
        String patternStr = getPatternStringforDate(date);
        boolean isNewPattern;
        if (!patternStr.isEmpty()) {
            // The locale's format lists arrive as JSON arrays and are converted to string lists
            // for the contains checks.
            List<String> dateFormats = JSONArray.toList(DateFormatUtil.getDateFormats(locale));
            List<String> timeFormats = JSONArray.toList(DateFormatUtil.getTimeFormats(locale));
            List<String> durationFormats = DateFormatUtil.getDurationFormats();

            // Duration formats are checked only for TIME; dates against the date list and times
            // against the time list.
            if ((dateType == Cell.Type.TIME && durationFormats.contains(patternStr)) ||
                    (dateType == Cell.Type.DATE && dateFormats.contains(patternStr)) ||
                    (dateType == Cell.Type.TIME && timeFormats.contains(patternStr))) {
                isNewPattern = false;
            } else {
                // A DATETIME string is split into date and time parts and each part is checked
                // against its own list.
                if (dateType == Cell.Type.DATETIME) {
                    // Time markers are tried in this order and the first found is the split point;
                    // "dd/mm/yyyy h:mm a" splits at "h" into "dd/mm/yyyy" and "h:mm a". The date
                    // part ends one character before the marker, dropping the separator.
                    String[] timepattern = {"z h", "ah", "a h", "'kl", "h", "H"};
                    String datePattern = "", timePattern = "";
                    for (int i = 0; i < timepattern.length; i++) {
                        String t = timepattern[i];
                        if (patternStr.contains(t)) {
                            int index = patternStr.indexOf(t);
                            datePattern = patternStr.substring(0, index - 1);
                            timePattern = patternStr.substring(index);
                            break;
                        }
                    }

                    datePattern = datePattern.trim();
                    timePattern = timePattern.trim();
                    // When no marker is found both parts stay empty, the check fails and the
                    // string is treated as custom.
                    if (dateFormats.contains(datePattern) && timeFormats.contains(timePattern)) {
                        isNewPattern = false;
                    } else {
                        isNewPattern = true;
                    }
                } else {
                    isNewPattern = true;
                }
            }

            if (isNewPattern == false) {
                resultPattern = new Pattern(dateType, patternStr, locale, true);
            } else {
                // getCustomPattern reports an unparseable string through IllegalArgumentException,
                // which becomes a null result here.
                try {
                    resultPattern = getCustomPattern(patternStr, locale, false);
                } catch (IllegalArgumentException e) {
                    LOGGER.log(Level.WARNING, "Illegal arguement exception while creating custom format for date inputs");
                    resultPattern = null;
                }
            }
        }
        return resultPattern;
    }
    
    public boolean isAutoOrder() {
        return isAutoOrder;
    }

    public Locale getLocale(){
            return locale;
    }

    /**
     * Returns the pattern's own Format object, not a copy, so changes made through it change this
     * pattern.
     */
    public Format  getFormatReadOnly(){
            return format;
    }

    /**
     * Same object as getFormatReadOnly; private so outside code uses the read-only accessor.
     */
    private Format getFormat() {
            return format;
    }

    public Cell.Type getType(){
            return type;
    }

    private void setType(Cell.Type type) {
            this.type = type;
    }

    public String getColor() {
            return color;
    }

    /**
     * An empty condition map counts as not conditional.
     */
    public boolean isConditionalPattern() {
        return (conditionalPatterns != null) && !(conditionalPatterns.isEmpty());
    }

    private void setColor(String color) {
            this.color = color;
    }

    public Map<Expression, Pattern> getConditionalPatternsMap() {
            return conditionalPatterns;
    }

    /**
     * A null locale becomes Locale.getDefault(), which keeps getLocale non-null for equals and
     * formatting.
     */
    private void setLocale(Locale ploc){
            if(ploc != null) {
                    locale = ploc;
            }
            else {
                    locale = Locale.getDefault();
            }
    }

    /**
     * Classifies one section of a format string, already stripped of quoted text and bracket tags.
     * For example "" and "@" give STRING, "dd/MM/yyyy" DATE, "HH:mm" TIME, "# ??/??" FRACTION,
     * "0.00E+00" SCIENTIFIC, "0%" PERCENTAGE and "#,##0.00" FLOAT; inconsistent mixes give ERROR.
     */
    private static Cell.Type getPatternType(String pformatStr,DecimalFormatSymbols dfs) {

        pformatStr = pformatStr.trim();
        // An empty section is treated as text.
        if ("".equals(pformatStr)) {
            return Cell.Type.STRING;
        }
        char zeroDigit = dfs.getZeroDigit();
        // a single 'E' among characters that are no date or time letters marks a scientific format
        boolean isScientific = pformatStr.matches("[^GyMwWDdFEaHkKhmsSzZ]*E[^GyMwWDdFEaHkKhmsSzZ]*");
        // Any date or time letter makes the section a date type unless it was recognised as
        // scientific.
        if (!isScientific && pformatStr.matches(".*[GyMwWDdFEaHkKhmsSzZ].*")) {
            // Date letters mixed with digit placeholders, '@', '?' or '%' are an error, as in "dd
            // 0".
            if (pformatStr.contains("@") || pformatStr.contains("#") || pformatStr.contains(String.valueOf(zeroDigit)) || pformatStr.contains("?") || pformatStr.contains("%")) {
                return Cell.Type.ERROR;
            }
            else {
                // No time letters means DATE, no date letters means TIME, both means DATETIME. 'M'
                // counts as a date letter and 'm' as a time letter, which is why
                // validateFormatString runs first for non-localized strings.
                if (java.util.regex.Pattern.matches("[^aHkKhmsSzZ]+", pformatStr)) {
                    return Cell.Type.DATE;
                } else if (java.util.regex.Pattern.matches("[^GyMwWDdFE]+", pformatStr)) {
                    return Cell.Type.TIME;
                } else {
                    return Cell.Type.DATETIME;
                }
            }
        }
        
        // Separators come from the pattern locale's symbols, so the checks below work on localized
        // strings.
        char decSep = dfs.getDecimalSeparator();
        char percSep = dfs.getPercent();
        
        // '@' is text only when no digit placeholder, decimal separator or percent sign is
        // present, so "0@" is ERROR.
        if (!isScientific && pformatStr.contains("@")) {
            if (java.util.regex.Pattern.matches("[^"+percSep+decSep+"#"+zeroDigit+"?]*", pformatStr)) {
                return Cell.Type.STRING;
            }
            else {
                return Cell.Type.ERROR;
            }
        }
        else if (!isScientific && pformatStr.contains("/")) {
            // Numerator and denominator are runs of '#', zero digits and '?', in that order.
            String numOrDenRegex = "([#]*["+zeroDigit+"]*[?]*)";
            // An optional whole part and whitespace, then numerator, '/' and denominator: "#
            // ??/??" matches, and "0/" fails because it ends with '/'.
            String regexFraction = "(" + numOrDenRegex + "(\\s)+)?" + numOrDenRegex + "(\\s)*[/](\\s)*"+numOrDenRegex;
            if (!pformatStr.startsWith("/") && !pformatStr.endsWith("/") && java.util.regex.Pattern.matches(regexFraction, pformatStr)) {
                return Cell.Type.FRACTION;
            }
            else {
                return Cell.Type.ERROR;
            }
        }
        else {
            if (isScientific) {
                // Optional mantissa digits with an optional fraction part, then E, an optional
                // sign and exponent digits, with any text around them that has no other E or '%'.
                String scientificRegex = "[^E%]*([#]*["+zeroDigit+"?]*([" + decSep + "][" + zeroDigit + "?]*[#]*)?)[E][+-]?([#]*["+zeroDigit+"?]*)[^E%]*";
                if (java.util.regex.Pattern.matches(scientificRegex, pformatStr)) {
                    return Cell.Type.SCIENTIFIC;
                }
                else {
                    return Cell.Type.ERROR;
                }
            }
            else if (pformatStr.contains("%")) {
                // '%' anywhere in a non-scientific number section makes it a percentage.
                return Cell.Type.PERCENTAGE;
            }
            else if (pformatStr.indexOf(CURRENCY_UNICODE_CHAR) != -1) {
                // The generic currency sign is present only because initPattern replaced the
                // locale's symbol with it.
                return Cell.Type.CURRENCY; 
            }
            else {
                return Cell.Type.FLOAT;
            }
        }
    }
    
    /**
     * Type of the section that would format pvalue, after conditions are applied.
     */
    public Cell.Type getTypeForValue(Workbook wb ,Value pvalue) {
            Pattern ppattern = getConditionalPattern(wb ,pvalue);
            return ppattern.getType();
    }

    /**
     * A null pattern counts as default, and so does a type with no default. Otherwise the pattern
     * must equal the default built for its type, locale and currency locale.
     */
    public static boolean isDefaultPattern(Pattern pattern) {
        if (pattern == null) {
            return true;
        }
        Locale locale = pattern.getLocale();
        // The currency locale comes from a SpecialFormat when present, so a currency pattern is
        // compared with the default for its own currency.
        Locale currencyLocale = (pattern.getFormatReadOnly() instanceof SpecialFormat) ? ((SpecialFormat)pattern.getFormatReadOnly()).getCurrencyLocale() : pattern.getLocale();
        Pattern defaultPattern = getDefaultPattern(pattern.getType(), locale, currencyLocale);
        if (defaultPattern == null) {
            return true;
        }
        return pattern.equals(defaultPattern);
    }

    /**
     * Color of the section that would format pvalue, after conditions are applied.
     */
    public String getColorForValue(Workbook wb ,Value pvalue) {
        Pattern ppattern = getConditionalPattern(wb ,pvalue);
        return ppattern.getColor();
    }

    /**
     * Chooses the section that formats value: EMPTY_PATTERN for a null or UNDEFINED value, a
     * default pattern when the types do not fit, otherwise the first condition that evaluates
     * true, or this pattern itself.
     */
    public Pattern getConditionalPattern(Workbook wb, Value value) {
        if (value != null && value.getType() != Cell.Type.UNDEFINED) {
            // An UNDEFINED pattern defers to the default pattern for the value's type and then
            // applies that pattern's conditions.
            if (getType() == Cell.Type.UNDEFINED) {
                return getDefaultPattern(value.getType(), wb.getFunctionLocale(),
                        wb.getFunctionLocale()).getConditionalPattern(wb, value);
            }
            // Values that are neither numbers nor dates are never tested against conditions.
            if (!(value.getValue() instanceof Number) && !(value.getValue() instanceof Date)) {
                // A text pattern keeps any non-numeric value.
                if (getType() == Cell.Type.STRING) {
                    return this;
                }
                // A non-numeric value of another type, such as a boolean under a date pattern,
                // uses the default pattern for its own type.
                if (getType() != value.getType()) {
                    return getDefaultPattern(value.getType(), wb.getFunctionLocale(),
                            wb.getFunctionLocale()).getConditionalPattern(wb, value);
                }
                return this;
            }
            // Without conditions this section formats every numeric value.
            if (!isConditionalPattern()) {
                return this;
            }
            // Conditions are tried in map iteration order and the first true one wins.
            Jep jep = Workbook.getJepForOtherActions();
            for (Expression expression : conditionalPatterns.keySet()) {
                try {
                    Node node = expression.getNode();
                    // Conditions that failed to parse are stored as ASTParseErrorNode; they are
                    // logged and skipped.
                    if (node instanceof ASTParseErrorNode) {
                        LOGGER.log(Level.INFO, "Engine: Exception while getting Conditional Pattern : {0}",
                                ((ASTParseErrorNode) node).getNonParsableFormulaString());
                        continue;
                    }
                    // evaluate a copy of the condition with the value as its first operand
                    Node conditionNode = Workbook.getDeepCopyVisitor().deepCopy(node);
                    // The node is copied so the stored condition keeps its currVal operand for the
                    // next value.
                    Object currValue;
                    if (value.getType() == Cell.Type.UNDEFINED) {
                        currValue = 0;
                    } else {
                        currValue = value.getValue();
                        // Dates are compared as serial numbers, the same form number formats use.
                        if (currValue instanceof Date) {
                            currValue = DateUtil.convertDateToNumber((Date) currValue);
                        }
                    }
                    // The value becomes child 0 of the copied node, the left-hand operand of a
                    // condition such as currVal>=0.
                    Node constantNode = jep.getNodeFactory().buildConstantNode(currValue);
                    constantNode.jjtSetParent(conditionNode);
                    conditionNode.jjtAddChild(constantNode, 0);
                    // The evaluator needs a cell context; this one sits on sheet 0 at row and
                    // column -1, which is no real cell.
                    Cell cell = new CellImpl();
                    cell.setRow(new Row(wb.getSheet(0), -1));
                    cell.setColumn(new Column(wb.getSheet(0), -1));
                    Object result = ((ZSEvaluator) jep.getEvaluator()).evaluate(conditionNode, cell, false, false);
                    // The evaluator may wrap its result in a Value, which is unwrapped before the
                    // Boolean check.
                    if (result instanceof Value) {
                        result = ((Value) result).getValue();
                    }
                    // Only Boolean true selects the sub-pattern; any other result moves on to the
                    // next condition.
                    if (result instanceof Boolean && (Boolean) result) {
                        return conditionalPatterns.get(expression);
                    }
                } catch (JepException e) {
                    // An evaluation error is logged and stops testing further conditions, so this
                    // pattern itself is used.
                    LOGGER.log(Level.INFO,
                            "Engine: Exception while getting Conditional Pattern. Value :: {0} :: Conditional Pattern : {1}",
                            new Object[]{value, jep.getPrintVisitor().toString(expression.getNode())});
                    break;
                }
            }
            return this;
        }
        return EMPTY_PATTERN;
    }

    /**
     * Printed condition without the currVal variable, such as ">=0" for the parsed currVal>=0; a
     * parse-error node gives back its raw formula text.
     */
    public static String getConditionStringFromConditionalExpression(Node node) {
        Jep jep = Workbook.getJepForOtherActions();
        String condition = node instanceof ASTParseErrorNode ? ((ASTParseErrorNode) node).getNonParsableFormulaString()
                : jep.getPrintVisitor().toString(node);
        return condition.replace(CURRVAL_VAR_STR, "");
    }

    /**
     * Inverse of the method above: ">=0" is parsed as "currVal>=0". A string Jep cannot parse is
     * kept as an ASTParseErrorNode, so its text survives but getConditionalPattern skips it.
     */
    public static Expression getConditionalExpressionFromConditionString(String condition) {
        String formula = CURRVAL_VAR_STR + condition;
        Jep jep = Workbook.getJepForOtherActions();
        Node node;
        try {
            node = jep.parse(formula);
        } catch (ParseException e) {
            node = new ASTParseErrorNode(formula);
        }
        return new ExpressionImpl(node);
    }
    
    public boolean isAccountingFormat() {
        return isAccountingFormat;
    }

    private void setAccounting (Boolean isAccountingFormat) {
        this.isAccountingFormat = isAccountingFormat;
    }

    /**
     * Sets HALF_UP rounding on any decimal part, so 2.5 under "0" shows 3 where DecimalFormat's
     * default HALF_EVEN would show 2.
     */
    private void setFormat(Format format){  
        DecimalFormat decFormat = null;
        if (format instanceof DecimalFormat) {
            decFormat = (DecimalFormat) format;
        }
        else  if (format instanceof SpecialFormat) {
            decFormat = ((SpecialFormat) format).getDecimalFormat();
        }
        if(decFormat != null) { //Modify only for decimal Types...
            decFormat.setRoundingMode(RoundingMode.HALF_UP);
        }
        this.format = format;
    }

    /**
     * Creates the map on first use; a second sub-pattern for an equal key replaces the first.
     */
    public void addConditionalPatternFromParser(Expression expression, Pattern pat) {
        if (conditionalPatterns == null) {
            conditionalPatterns = new HashMap<Expression, Pattern>();
        }
        conditionalPatterns.put(expression, pat);
    }

    /**
     * Parses the condition string first, as getConditionalExpressionFromConditionString does.
     */
    public void addConditionalPatternFromParser(String expTypeString, Pattern pat) {
        addConditionalPatternFromParser(getConditionalExpressionFromConditionString(expTypeString), pat);
    }

    @Override
    public boolean equals(Object pobj) {
        // Compares type, presence of a format, color, locale, number of conditions, the format
        // itself by type, and then each conditional sub-pattern under the same key.
        if (this == pobj) {
            return true;
        }
        // pobj == null is already covered by instanceof, which is false for null.
        if (pobj == null || !(pobj instanceof Pattern)) {
                return false;
        }
        Pattern pobjPattern = (Pattern)pobj;
        // type
        if (getType() != pobjPattern.getType()) {
                return false;
        }
        // Format
        if (getFormat() == null ? pobjPattern.getFormat() != null : pobjPattern.getFormat() == null) {
            return false;
        }
        // color
        if (!(color == null ? pobjPattern.color == null : color.equals(pobjPattern.color))) {
            return false;
        }
        // Locale
        if (!getLocale().equals(pobjPattern.getLocale())) {
            return false;
        }
        // A null map and an empty map both count as zero conditions.
        int thisSize = (conditionalPatterns == null ? 0 : conditionalPatterns.size());
        int pobjSize = (pobjPattern.conditionalPatterns == null ? 0 : pobjPattern.conditionalPatterns.size());
        if(thisSize != pobjSize) {
            return false;
        }
        
        // Formats are compared only when they are different objects, and by a method chosen by
        // type.
        if (getFormat() != null && getFormat() != pobjPattern.getFormat()) {
            // Formats of UNDEFINED and BOOLEAN patterns are never compared, so two such patterns
            // with different formats can be equal.
            if (getType().equals(Cell.Type.UNDEFINED) || getType().equals(Cell.Type.BOOLEAN)) {   
                // formats of these types are not compared
            }
            else if (getType().equals(Cell.Type.FLOAT) || getType().equals(Cell.Type.PERCENTAGE) || getType().equals(Cell.Type.CURRENCY) || getType().equals(Cell.Type.SCIENTIFIC) || isAccountingFormat) {
                // Numeric and accounting formats use Format.equals, which for DecimalFormat covers
                // digits, symbols and affixes.
                if (!this.getFormat().equals(pobjPattern.getFormat())) {
                    return false;
                }
            }
            else if (getType().equals(Cell.Type.DATE) || getType().equals(Cell.Type.TIME) || getType().equals(Cell.Type.DATETIME)) {
                // Date formats are equal when their localized pattern strings are; the first
                // pattern's type decides the branch and the casts.
                String patternStr = (((SimpleDateFormat) format).toLocalizedPattern());
                String patternStr1 = (((SimpleDateFormat) pobjPattern.format).toLocalizedPattern());
                if (!patternStr.equals(patternStr1)) {
                    return false;
                }
            }
            else if (getType().equals(Cell.Type.STRING)) {
                // Text formats are compared by their MessageFormat pattern strings.
                String patternStr = (((MessageFormat) format).toPattern());
                String patternStr1 = (((MessageFormat) pobjPattern.format).toPattern());
                if (!patternStr.equals(patternStr1)) {
                    return false;
                }
            }
            else if (getType().equals(Cell.Type.FRACTION)) {
                // Fraction formats are compared by their localized pattern strings.
                String patternStr = (((ZFractionFormat) format).toLocalizedPattern());
                String patternStr1 = (((ZFractionFormat) pobjPattern.format).toLocalizedPattern());
                if (!patternStr.equals(patternStr1)) {
                    return false;
                }
            }
        }
        // Conditions
        if (conditionalPatterns != null && pobjPattern.conditionalPatterns != null) {
            // Sizes are already equal, so checking each key of this map covers both; a key missing
            // from the other map gives p2 null and p1.equals(null) is false.
            Set<Expression> keys = conditionalPatterns.keySet();
            for (Expression expr : keys) {
                Pattern p1 = conditionalPatterns.get(expr);
                Pattern p2 = pobjPattern.conditionalPatterns.get(expr);
                if (!p1.equals(p2)) {
                        return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Deep copy: the Format and Locale are cloned by shallowClone and each conditional sub-pattern
     * is cloned recursively, while the expression keys are shared.
     */
    @Override
    public Pattern clone() {
            Pattern patternClone = shallowClone();
            // A pattern without conditions keeps the map reference Object.clone copied.
            if (conditionalPatterns != null && !conditionalPatterns.isEmpty()) {
                    patternClone.conditionalPatterns = new HashMap<Expression, Pattern>();
                    for (Expression expr : conditionalPatterns.keySet()) {
                            Pattern p1 = conditionalPatterns.get(expr);
                            p1 = p1.clone();
                            patternClone.conditionalPatterns.put(expr, p1);
                    }
            }
            return patternClone;
    }
    
    /**
     * Object.clone copies every field, including the condition map, color, flags and style cache;
     * only the Format and Locale are cloned again here.
     */
    private Pattern shallowClone() {
        Pattern patternClone = null;
        try {
            // Cannot fail, since the class implements Cloneable; the exception is only logged.
            patternClone = (Pattern) super.clone();
        } catch (CloneNotSupportedException ex) {
            LOGGER.log(Level.WARNING, null, ex);
        }
        patternClone.type = this.type;

        // The Format is cloned so setter calls made on the copy's format, as changeFormatLocale
        // does, work on the clone and not on this pattern's object.
        if (format != null) {
            patternClone.format = (Format) format.clone();
        }
        if (locale != null) {
            patternClone.locale = (Locale) locale.clone();
        }
        return patternClone;
    }



   /**
    * Converts a spreadsheet-style format section into SimpleDateFormat letters: "h:mm AM/PM"
    * becomes "h:mm a", "dd/mm/yyyy" becomes "dd/MM/yyyy" and "dddd" becomes "EEEE".
    */
   private static String validateFormatString(String pformatStr) {
        // "_x" spacers become a space; every 'm' is first taken as a month ('M'), every 'h' as a
        // 24-hour 'H', and 'S' as seconds.
        pformatStr = pformatStr.replaceAll("[_].", " ").replace("m", "M").replace("h", "H").replace("S", "s");
        // M runs after an hour, before seconds, or in brackets are minutes: "H:MM" becomes "H:mm",
        // "MM:ss" becomes "mm:ss", "[MM]" becomes "[mm]".
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("(H[^M]*M+)|(M+[^M]*s)|(\\[M+\\])");
        Matcher matcher = pattern.matcher(pformatStr);
        StringBuffer sb = new StringBuffer();
        // appendReplacement and appendTail rebuild the string with each match's M letters
        // lower-cased.
        boolean result = matcher.find();
        while (result) {
            String matched = matcher.group();
            matcher.appendReplacement(sb, matched.replace("M", "m"));
            result = matcher.find();
        }
        matcher.appendTail(sb);
        pformatStr = sb.toString();
        // Long hour and second runs shrink to two letters; 'D' becomes 'd'; runs of four or more
        // d, a or n letters become the full weekday "EEEE" and runs of three, or any n run, the
        // short weekday "EEE"; Y and three or more y become "yyyy", as does each e run.
        pformatStr = pformatStr.replaceAll("H{2,}", "HH").replaceAll("s{2,}", "ss").replace("D", "d")
                .replaceAll("(?i)[dan]{4,}", "EEEE").replaceAll("((?i)([da]{3}|[n]+))", "EEE").replace("Y", "y").replaceAll("y{3,}", "yyyy")
                .replaceAll("e+", "yyyy");
        // An 'a' or "am/pm" marker turns 24-hour H into 12-hour h.
        if (java.util.regex.Pattern.matches(".*((?i)[a]([m]?([/][p])[m]?)?).*", pformatStr)) {
            pformatStr = pformatStr.replace("H", "h");
        }
        // "AM/PM", "am/pm" and "a/p" become SimpleDateFormat's "a"; 'A', 'g' and 'f' are mapped to
        // 'a', 'G' and 'F'.
        pformatStr = pformatStr.replaceAll("(?=.*)((?i)[a][m]?)/((?i)[p][m]?)(?=.*)", "a").replace("A", "a").replace("g", "G").replace("f", "F");
        return pformatStr;
    }

    /**
     * Parses a sample conditional currency string in the default locale and prints its localized
     * form.
     */
    public static void main(String[] args) throws Exception {
        System.currentTimeMillis();
        Pattern customPattern = getCustomPattern("[value()>=0]$#,##0.00;$#,##0.00", Locale.getDefault(), false);
        System.out.println("toString >>>> " + customPattern.getLocalizedPatternString());
    }
    
    /**
     * Removes quoted text, escaped characters and repeat characters from the
     * format string. Every removed part is added to pList (text as String,
     * repeat characters as RepeatChar) and marked by "" in the returned string.
     * The positions of the repeat characters are added to rIndexList.
     *
     * @param pList receives the removed parts
     * @param pformatStr the format string
     * @param rIndexList receives the positions of the repeat characters
     * @return the format string with the removed parts marked by ""
     */
    public static String removeSpecialCharAndEmbeddedText(List<Object> pList,String pformatStr,List<Integer> rIndexList) throws StringIndexOutOfBoundsException {
        // count tracks output length so fill positions can be recorded; it is adjusted to leave
        // out the marker characters that embeddedText gains.
        int ppos = 0, pendPos;
        char pchar;
        boolean isString = false;
        boolean isQuoteOpen = false;
        String embeddedText = "";
        String temp = "", embeddedTextforSpace = "";
        int count = 0;
        // Example: "0.00" kg"" gives pList [" kg"] and returns "0.00""", and "*-0" gives pList
        // [RepeatChar("-")], fill position 0 and the result ""0".
        while (ppos < pformatStr.length()) {
            pchar = pformatStr.charAt(ppos);

            // A quoted literal is read up to its closing quote; an unclosed quote runs off the end
            // and throws StringIndexOutOfBoundsException, which initPattern maps to ERROR.
            if (pchar == '\"') {
                // Strings enclosed with Double quotes.
                embeddedText = embeddedText + (isQuoteOpen ? "\"" : "" );
                pendPos = ppos + 1;
                temp = "";
                while (pformatStr.charAt(pendPos) != '\"') {
                    temp += pformatStr.charAt(pendPos);
                    pendPos++;
                }
                // An empty quoted literal is kept as two double quotes so it still marks a removed
                // part.
                if (!temp.isEmpty()) {
                    embeddedText += temp;
                } else {
                    embeddedText += "\"\"";
                }
                isQuoteOpen = false;
                isString = true;
                ppos = pendPos;
            } else if ((pchar == '\\') || (pchar == '_')) {
                // A backslash or underscore is kept together with the next character, as in "\-"
                // or "_)", and starts a quoted run that is closed when the text is stored.
                embeddedText = embeddedText + (isQuoteOpen ? "" : "\"") + pformatStr.substring(ppos,ppos+2);
                if(isQuoteOpen) {
                    count--;
                } else {
                    count -=2;
                }
                ppos++;
                isString = true;
                isQuoteOpen = true;
            } else {
                boolean isRepeatChar = false;
                // '*' makes the next character the fill character; it is stored as a RepeatChar,
                // leaves a "" marker and records its output position.
                if (pchar == '*') {
                    ppos++;
                    char fillChar = pformatStr.charAt(ppos);
                    pList.add(new RepeatChar(String.valueOf(fillChar)));
                    embeddedTextforSpace = embeddedTextforSpace + "\"\"";
                    rIndexList.add(embeddedText.length() + count);
                    isRepeatChar = true;
                }
                // Text collected before this character is stored as one part and replaced by a
                // single "" marker.
                if (isString) {
                    // store the pending text
                    embeddedText = embeddedText + (isQuoteOpen ? "\"" : "");
                    pList.add(embeddedText);
                    count += embeddedText.length();
                    embeddedTextforSpace = embeddedTextforSpace + "\"\"";
                    embeddedText = "";
                    isQuoteOpen = false;
                    isString = false;
                }
                // Ordinary format characters are copied; the fill character itself is not.
                if (!isRepeatChar) {
                    embeddedTextforSpace += pchar;
                    count++;
                }
            }
            ppos++;
        }
        // Text that runs to the end of the string is stored as the last part.
        if(isString) {
            pList.add(embeddedText + (isQuoteOpen ? "\"" : ""));
            embeddedTextforSpace = embeddedTextforSpace + "\"\"";
        }
        return embeddedTextforSpace;
    }
    
    /**
     * Fills each "" marker in formatString with the next removed part, taken from the front of
     * alphaNumericList; a RepeatChar inserts nothing and drops the front entry of indexs. With
     * isAddQuotes plain text is wrapped in double quotes ("0.00""" with [" kg"] gives "0.00"
     * kg""), without it the text is inserted bare.
     */
    private static String insertSpecialCharsOrQuotedString(String formatString, List<Object> alphaNumericList, boolean isAddQuotes, List<Integer> indexs) {
        // Nothing was removed, so the string is returned unchanged.
        if(alphaNumericList == null || alphaNumericList.isEmpty()) {
            return formatString;
        }
        String varToTxtFormat = "";
        String str ="";
        for (int i =0; i<formatString.length(); i++) {
            char currChar = formatString.charAt(i);
                // A double quote either opens a "" marker or a quoted literal already in the
                // string.
                if(currChar == '\"') {
                    i++;
                    if(formatString.charAt(i) == '\"') {
                        // "" marks the place of the next removed part
                        Object data = alphaNumericList.remove(0);
                        String handleStr;
                        // A String entry is removed text; any other entry is a fill character
                        // whose position is used up here.
                        if(data instanceof String) {
                            handleStr = (String) data;
                        } else {
                            indexs.remove(0);
                            handleStr = "";
                        }
                        String result="";
                        boolean isAdd = false;
                        for(int j=0; j<handleStr.length(); j++) {
                            char quote = handleStr.charAt(j);
                            if(quote == '\"') {
                                j++;
                                quote = handleStr.charAt(j);
                                // A quoted piece inside the removed text is copied with its
                                // escapes kept whole, and the quotes dropped when isAddQuotes is
                                // set.
                                if(quote != '\"') {
                                    String extraStr = isAddQuotes ? "" : "\"";
                                    for(; j<handleStr.length(); j++) {
                                        char stringCh = handleStr.charAt(j);
                                        if(stringCh == '\"') {
                                            break;
                                        }
                                        if(stringCh != '\\' && stringCh != '_') {
                                            extraStr = extraStr + String.valueOf(handleStr.charAt(j));
                                        } else {
                                            extraStr = extraStr + handleStr.substring(j, j+2);
                                            j++;
                                        }
                                    }
                                    result = extraStr + (isAddQuotes ? "" : "\"");
                                } else {
                                    // Two quotes in a row inside removed text stand for an empty
                                    // literal and are kept.
                                    result = result + (isAddQuotes && isAdd ? "\"" : "") + "\"\"";
                                }
                                isAdd = false;
                            }
                            else {
                                // A new run of plain characters opens a quote when isAddQuotes is
                                // set; isAdd marks that a quote is open.
                                result = result + (isAddQuotes && !isAdd ? "\"" : "") + String.valueOf(handleStr.charAt(j));
                                isAdd = true;
                            }
                        }
                        // Closes a quote still open at the end of the removed text.
                        if(isAddQuotes && isAdd) {
                            result = result + "\"";
                        }
                        varToTxtFormat = varToTxtFormat + result;

                    }
                    else {
                        // A quoted literal that is not a marker is copied through to its closing
                        // quote.
                        str =  varToTxtFormat + formatString.substring(i-1, i+1);
                        while (true){
                            i++;
                            currChar = formatString.charAt(i);
                            if(currChar == '\"') {
                                break;
                            }
                            str =  str + formatString.charAt(i);
                        }
                        str =  str + formatString.charAt(i);
                        varToTxtFormat = str;
                    }
                }
                else {
                    varToTxtFormat  = varToTxtFormat + formatString.charAt(i);
                }
            }
        return varToTxtFormat;
    }
 
    /**
     * Length of a leading comparison operator, so the number after it can be parsed: ">=100" gives
     * 2, "<5" gives 1, no operator gives 0.
     */
    private int conditionalOperatorLength(String cond) {
        if(cond.startsWith("<=") || cond.startsWith(">=")) {
            return 2;
        } else if (cond.startsWith("<") || cond.startsWith(">") || cond.startsWith("=")) {
            return 1;
        }
        return 0;
    }

    /* Records the positions of the '?' digits (whole part counted from the right, fraction part as negative
     * values) and replaces them with the zero digit.
     */
    private String findIndexOfSpaces(List<Integer> rIndexList, String pformatStr,DecimalFormatSymbols dfs) {
        // Digits before the decimal separator record their distance from its left side, so "?0"
        // gives position 1 for the '?'.
        char decimalSeparator = dfs.getDecimalSeparator();
        char zeroDigit = dfs.getZeroDigit();
        // With no separator the whole string is the integer part.
        int decimalIndex = pformatStr.indexOf(decimalSeparator);
        boolean isDecimalSeperator = (decimalIndex !=-1) ? true: false;
        String wholeNum = pformatStr.substring(0, isDecimalSeperator ? decimalIndex :pformatStr.length());
        char[] wholeNumArray = wholeNum.toCharArray();
        String decNum = isDecimalSeperator ? pformatStr.substring(decimalIndex+1): "";
        char[] decNumArray = decNum.toCharArray();
        // Whole-part '?' positions count from the right: index i of n characters gives n-1-i.
        for (int i=0;i<wholeNumArray.length ; i++){
            char ch = wholeNumArray[i];
            if (ch =='?'){
                rIndexList.add(wholeNumArray.length-1-i);
                wholeNumArray[i]= zeroDigit;
            }
        }
        // Fraction '?' positions are negative, -1 for the first place after the separator; "?0.0?"
        // records 1 and -2 and returns "00.00".
        for (int i=0;i<decNumArray.length ; i++){
            char ch = decNumArray[i];
            if (ch =='?'){
                rIndexList.add(-(i+1));
                decNumArray[i]=zeroDigit;
            }
        }
        // The separator is put back only if the input had one.
        String formatStr = String.copyValueOf(wholeNumArray) + (isDecimalSeperator ? decimalSeparator :"") + String.copyValueOf(decNumArray);
        return formatStr;
    }

    /**
     * Parses pformatStr into this pattern's type, format, color and condition map. Quoted text and
     * fill characters are taken out first, the rest is split into ';' sections, and each section's
     * bracket tags, type and Format are worked out. Sections without an explicit condition get one
     * from their position. On any error type is set to ERROR and the method returns early, leaving
     * the format unset.
     */
    private void initPattern(String pformatStr, Locale currencyLocale, boolean isLocalized) {
        // With a type given by the caller every section uses it; with null, as from
        // getCustomPattern, each section is classified by getPatternType.
        boolean createGenPattern = (type == null) ? true : false;

        List<Object> pList = new ArrayList<Object>();
        List<Integer> rIndexList = new ArrayList<Integer>();
        String trimedStr;
        try {
            // Quoted and escaped text goes to pList and fill positions to rIndexList, so ';', '['
            // and '"' inside literals do not confuse the steps below.
            trimedStr = removeSpecialCharAndEmbeddedText(pList, pformatStr, rIndexList);
        } catch (StringIndexOutOfBoundsException ex) {
            // An unclosed quote or a trailing escape character ran off the end of the string.
            type = Cell.Type.ERROR;
            return;
        }
        String repeatCharacter = null;
        // The fill character found here is passed to the SpecialFormat of every section.
        int dlist = pList.lastIndexOf(RepeatChar.getInstance());
        if (dlist != -1) {
            repeatCharacter = ((RepeatChar)pList.get(dlist)).getRepeatChar();
        }
        // Sections are split only now, after literals are removed, so a quoted ';' does not start
        // a section.
        String[] fmtArr = trimedStr.split(";");
        // convert special format into normal decimalFormat and symbol Format
        Map<Expression, Pattern> condPatMap = new HashMap<Expression, Pattern>();
        // These counters carry across sections: condCount counts explicit conditions, condColor
        // counts sections without one, and the fill flags record where the fill character was
        // found.
        int condCount = 0;
        int condColor = 0;
        int chkSpaces=0; // 1 if the repeat character is in the prefix
        int indexSpace = -1;
        boolean repeatChar = false; // true if the repeat character is in the suffix
        for (String pfmt : fmtArr) {
            // Called with index 0, so every section gets the fill positions that lie before the
            // first ';', or all of them when there is no ';'.
            List<Integer> repeatIndexList = getRepeatIndexes(trimedStr,0,rIndexList);
            
            if(repeatIndexList.isEmpty()) {
                indexSpace = -1;
            } else {
                indexSpace = repeatIndexList.get(repeatIndexList.size()-1);
            }
            StringBuilder sb = new StringBuilder();// the format without condition, color and locale brackets
            // Markers are "" pairs, so splitting on quotes leaves format text at even indexes;
            // only that text is searched for bracket tags.
            String[] farr = pfmt.split("\"");
            String conStr = null;
            boolean isDurationPattern = false;
            String col = null;

            for (int i = 0; i < farr.length; i++) {
                String txt = farr[i];
                if (i % 2 == 0) {
                    int start = txt.indexOf("[");
                    int end = txt.indexOf("]");
                    // Each pass handles the first bracket pair; a tag that is removed restarts the
                    // search from the start of the shortened text.
                    while (start != -1 && end != -1) {
                        // A ']' before the next '[' is an error.
                        if(end < start) {
                            this.type = Cell.Type.ERROR;
                            return;
                        }
                        String timeStr = txt.substring(start + 1, end);
                        // Fill positions after a tag shift left by the tag's length.
                        indexSpace = indexSpace == -1 ? -1 : (indexSpace - (end - start));
                        if(timeStr.contains("[")) {
                            this.type = Cell.Type.ERROR;
                            return;
                        }
                        // Duration markers such as [h], [mm] or [SS] are left in place and mark
                        // the section as a duration.
                        boolean isWrongTime = timeStr.matches("(?i)([HMS])\\1*");
                        isDurationPattern = isDurationPattern|isWrongTime;
                        if(!isWrongTime) {
                            // Conditions start with <, > or =; at most two are allowed in the
                            // whole string.
                            if((timeStr.startsWith("<"))||(timeStr.startsWith(">"))||(timeStr.startsWith("="))) {
                                condCount++;
                                if(condCount > 2) {
                                    this.type = Cell.Type.ERROR;
                                    return;
                                }
                                // The operand after the operator is parsed in the pattern locale
                                // and must be a number, so "[>=100]" passes and "[>=abc]" is
                                // ERROR.
                                Value value1 = Value.getInstance(timeStr.substring(conditionalOperatorLength(timeStr)),this.locale);
                                if(!value1.getType().isNumberType()) {
                                    this.type = Cell.Type.ERROR;
                                    return;
                                }
                                conStr = timeStr;
                            } else if(timeStr.startsWith("$-")) {
                                // locale tags are dropped
                            } else if(timeStr.startsWith("#")) {
                                // A tag starting with '#' is taken as a hash color as written.
                                col = timeStr;
                            } else {
                                // Any other tag must be one of the eight color names, in any case;
                                // otherwise the section is an error.
                                col = COLOR_NAME_HASHVALUE_MAP.get(timeStr.toUpperCase());
                                if(col == null) {
                                    this.type = Cell.Type.ERROR;
                                    return;
                                }
                            }
                            // Conditions, locale tags and colors are cut out of the text.
                            if(start > 0) {
                                txt = txt.substring(0, start) + txt.substring(end + 1);
                            }
                            else {
                                txt = txt.substring(end + 1);
                            }
                            start = txt.indexOf("[");
                            end = txt.indexOf("]");
                        } else {
                            // After a duration marker the search continues past it.
                            start = txt.indexOf("[", start + 1);
                            end = txt.indexOf("]", end + 1);
                        }
                    }
                    // A '[' or ']' left without its partner is an error.
                    if(start != -1 || end != -1) {
                        this.type = Cell.Type.ERROR;
                        return;
                    }
                }
                sb.append(txt);
                if (i < farr.length - 1) {
                    sb.append("\"");
                }
            }
            // split drops trailing empty strings, so markers at the end of a section would be
            // lost; they are appended back. For "0""", split gives only "0".
            if (pfmt.endsWith("\"\"\"\"")) {
                sb.append("\"\"\"\"");
            } else if (pfmt.endsWith("\"\"")) {
                sb.append("\"\"");
            }
            String txtfmtstr = sb.toString();
            // The concrete currency symbol of the currency locale, or of the pattern locale when
            // that is null, becomes the generic sign so getPatternType can see it; when that
            // locale's symbol is "$", "$0.00" becomes "¤0.00".
            Locale locale = currencyLocale == null ? this.locale : currencyLocale;
            Currency pattCurrency = new DecimalFormatSymbols(locale).getCurrency();

            String currencyCountryCode = pattCurrency.getCurrencyCode();
            String currencySymbol = LocaleUtil.getCurrencySymbol(currencyCountryCode);
            txtfmtstr = txtfmtstr.replace(currencySymbol, String.valueOf(CURRENCY_UNICODE_CHAR));
            if (!isLocalized) {
                // non-localized pattern strings need conversion
                txtfmtstr = validateFormatString(txtfmtstr);
            }
            // The pattern locale's symbols decide which characters count as decimal separator,
            // grouping separator and zero digit.
            DecimalFormatSymbols pattDecimalFormatSymbols = new DecimalFormatSymbols(this.locale);
            
            Cell.Type retType = null;
            if(createGenPattern) {
                retType = getPatternType(txtfmtstr,pattDecimalFormatSymbols);
                // A currency sign in a non-currency section is an error when the currency symbol
                // contains a double quote.
                if(retType != Cell.Type.CURRENCY && currencySymbol.indexOf('\"') != -1 && txtfmtstr.indexOf(CURRENCY_UNICODE_CHAR) != -1) {
                    retType = Cell.Type.ERROR;
                }
                if(retType == Cell.Type.ERROR) {
                    this.type = retType;
                    return;
                }
            } else {
                retType = getType();
            }
            String patString = null;
            Format retFormat = null;
            // Date sections are turned into a SimpleDateFormat pattern whose literals are quoted
            // with apostrophes.
            if (retType.equals(Cell.Type.DATE) || retType.equals(Cell.Type.TIME) || retType.equals(Cell.Type.DATETIME)) {
                // The generic sign is turned back into the concrete symbol for date text.
                patString = txtfmtstr.replace((CURRENCY_UNICODE_CHAR) + "", currencySymbol);
                if(!isLocalized) {
                    // Non-localized input doubles existing apostrophes and quotes runs of letters
                    // that are not date or time pattern letters.
                    patString = patString.replaceAll("[']","''").replaceAll("(?i)[a-z&&[^aHkKhmsSzZGyMwWDdFE]]+", "'$0'");
                }
                // Removed literals come back wrapped in double quotes, which the next steps turn
                // into apostrophes.
                patString = insertSpecialCharsOrQuotedString(patString, pList, true,repeatIndexList);
                // escaped characters are quoted
                if(patString.contains("\\")) {
                    patString = patString.replaceAll("\\\\(.)", "\"$1\"");
                }
                // SimpleDateFormat quotes with apostrophes, so double quotes are converted.
                patString = patString.replace("\"", "'").replace((CURRENCY_UNICODE_CHAR) + "", currencySymbol);

                // A [h]-style duration marker in a TIME section gives a ZSDurationFormat, which
                // handles hours beyond a day.
                if(isDurationPattern && retType.equals(Cell.Type.TIME)) {
                    retFormat = new ZSDurationFormat(patString);
                }else {
                    retFormat = new SimpleDateFormat(patString, this.locale);
                }
            } else if (retType.equals(Cell.Type.STRING)) {
                // "@" is MessageFormat's "{0}"; localized strings are expected to carry "{0}"
                // already.
                if (!isLocalized) {
                    txtfmtstr = txtfmtstr.replaceAll("@", "{0}");
                }
                // """@" with [Total ] becomes ""Total "{0}", and then "'Total '{0}" after the
                // conversions below.
                txtfmtstr = insertSpecialCharsOrQuotedString(txtfmtstr, pList, true, repeatIndexList);
                // Escaped characters become quoted literals.
                if (txtfmtstr.contains("\\")) {
                    txtfmtstr = txtfmtstr.replaceAll("\\\\(.)", "\"$1\"");
                }
                if (!isLocalized) {
                    // MessageFormat reads a single apostrophe as a quote, so literal apostrophes
                    // are doubled.
                    txtfmtstr = txtfmtstr.replaceAll("[']", "\'\'");
                }
                txtfmtstr = txtfmtstr.replace("\"", "'");

                patString = txtfmtstr.replace(((CURRENCY_UNICODE_CHAR) + ""), currencySymbol);
                // The concrete currency symbol replaces the generic sign in the text format.
                retFormat = new MessageFormat(patString, this.locale);

            } else {
                List<Integer> spaceIndexs = null;
                Map<Integer, String> embeddedTextMap = null;
                double displayFactor = 1;
                String prefixValue = null;
                String suffix = null;
                // Fractions re-insert their literals in quotes and parse the whole string with
                // ZFractionFormat.
                if (retType == Cell.Type.FRACTION) {
                    patString = insertSpecialCharsOrQuotedString(txtfmtstr, pList, true, repeatIndexList);
                    patString = patString.replace(String.valueOf(CURRENCY_UNICODE_CHAR), currencySymbol);
                    retFormat = new ZFractionFormat(patString, getLocale());
                }
                else {
                    /* Based on the position of the digits and the decimal separator,
                     * divide the format string into prefix, wholeNumberFormat,
                     * fraction and suffix.
                     */
                    if (retType == Cell.Type.SCIENTIFIC) {
                        // removing the "+" in the exponent number
                        txtfmtstr = txtfmtstr.replaceAll("[E][+-]", "E");
                    }
                    
                    // The section is cut into prefix, integer digits, fraction digits and suffix
                    // at the positions of its digit placeholders.
                    char decimalSeparator = pattDecimalFormatSymbols.getDecimalSeparator();
                    char groupingSep = pattDecimalFormatSymbols.getGroupingSeparator();
                    char zeroDigit = pattDecimalFormatSymbols.getZeroDigit();       
                    
                    String wholeNumberFormat = null, fraction = null;
                    String pattString = "";
                    boolean isGroupingUsed = false;
                    // The number starts at the first '#' if that comes before the decimal
                    // separator; otherwise at the first '?' that comes before any zero digit and
                    // the separator, or at the first zero digit up to the separator, or at the
                    // separator itself.
                    int decimalIndex = txtfmtstr.indexOf(decimalSeparator);
                    int wholeNumberIndex = decimalIndex;
                    int startIndexOfWholeNum = txtfmtstr.indexOf("#");
                    String restofStr = null;
                    /*Check for the location of the wholenumber*/
                    if (startIndexOfWholeNum != -1 && (decimalIndex == -1 || startIndexOfWholeNum < decimalIndex)) {
                        // "¤#,##0.00" starts at index 1, leaving "¤" as prefix.
                        wholeNumberIndex = startIndexOfWholeNum;
                    } else {
                        int questionIndex = txtfmtstr.indexOf("?");
                        int zeroDigitInd = txtfmtstr.indexOf(zeroDigit);
                        // A '?' after a zero digit is part of the number, not its start.
                        if (questionIndex != -1 && (zeroDigitInd == -1 || questionIndex < zeroDigitInd)
                                && (decimalIndex == -1 || questionIndex < decimalIndex)) {
                            // '?' starts the number only if it comes before any zero digit and the decimal separator
                            wholeNumberIndex = questionIndex;
                        } else if (zeroDigitInd != -1 && (decimalIndex == -1 || zeroDigitInd <= decimalIndex)) {
                            wholeNumberIndex = zeroDigitInd;
                        }
                        // otherwise the number starts at the decimal separator, if any
                    }
                    // wholeNumberIndex stays -1 only when there are no digits and no separator.
                    if (wholeNumberIndex != -1) {
                        prefixValue = txtfmtstr.substring(0, wholeNumberIndex);
                        restofStr = txtfmtstr.substring(wholeNumberIndex);
                        /* Locate the fractional digitt Index */
                        int fractionIndex = restofStr.indexOf(decimalSeparator);
                        // The number ends at its last placeholder; with "#,##0.00 """ the rest is
                        // "#,##0.00 """, the end is the last '0' at index 7, and the suffix is "
                        // """.
                        int fInd2 = restofStr.lastIndexOf("?");
                        int fInd3 = restofStr.lastIndexOf(zeroDigit);

                        // With a separator the last '#' is tried first, falling back to the last
                        // '?' or zero digit when that '#' lies before the separator.
                        int fractionindex = (fractionIndex == -1) ? ((fInd2 > fInd3) ? fInd2 : fInd3) : restofStr.lastIndexOf("#");
                        if (fractionindex == -1 || (fractionIndex != -1 && fractionindex < fractionIndex)) {
                            fractionindex = (fractionIndex == -1) ? restofStr.lastIndexOf("#") : (fInd2 > fInd3) ? fInd2 : fInd3;
                            fractionindex = fractionindex == -1 ? fractionIndex : fractionindex;
                        }
                        // Made exclusive, so the suffix starts after the last placeholder.
                        fractionindex++;
                        suffix = restofStr.substring(fractionindex);

                        // trailing commas after the number scale the display factor by thousands
                        if(retType != Cell.Type.SCIENTIFIC && suffix.indexOf(',') != -1) {
                            // Counting starts after a separator in the suffix, or at its start;
                            // "0,," leaves suffix ",," and two commas give a factor of 1000000, so
                            // 1234567 shows as 1.
                            int firstZeroDigit = suffix.indexOf(decimalSeparator)+1;
                            int countforComma = 0;
                            int j;
                            // Each comma in the run multiplies by 1000, up to the limit, and the
                            // commas are dropped from the suffix.
                            for(j=firstZeroDigit; j<suffix.length() && suffix.charAt(j) == ','; j++) {
                                if(countforComma < DISPLAY_FACTOR_COUNT_LIMIT) {
                                    displayFactor = displayFactor * 1000;
                                    countforComma++;
                                }
                            }

                            // Grouping separators before that point are dropped, stopping at the
                            // first marker quote.
                            String temp = "";
                            int k;
                            for (k=0; k<firstZeroDigit && suffix.charAt(k) != '\"'; k++) {
                                char ch = suffix.charAt(k);
                                if (ch != groupingSep) {
                                    temp += ch;
                                }
                            }
                            suffix = temp+suffix.substring(k, firstZeroDigit)+suffix.substring(j);
                        }

                        String wholeNumStr = restofStr.substring(0, fractionindex);
                        // The separator position is valid only if it lies inside the digits; a
                        // separator with no digits after it moves to the suffix.
                        int posOfDecSep = wholeNumStr.length() > fractionIndex ? fractionIndex : -1;
                        if (posOfDecSep != -1) {
                            wholeNumberFormat = wholeNumStr.substring(0, posOfDecSep);
                            fraction = wholeNumStr.substring(posOfDecSep + 1);
                            if (fraction.length() == 0) {
                                suffix = decimalSeparator + suffix;
                            }
                        } else {
                            wholeNumberFormat = wholeNumStr;
                        }
                    } else {
                        // no number part: the whole string is the prefix
                        prefixValue = txtfmtstr;
                    }
                    
                    // Prefix literals are inserted without quotes, since SpecialFormat prints the
                    // prefix as plain text.
                    if (prefixValue != null && !prefixValue.isEmpty()) {
                        prefixValue = insertSpecialCharsOrQuotedString(prefixValue, pList, false, repeatIndexList);
                        // No fill position left after the prefix means the fill character, if any,
                        // belongs to it; the flag is also set when there never was one.
                        if (repeatIndexList.isEmpty()) {
                            chkSpaces = 1;
                        }
                    }

                    // Grouping separators up to the last digit placeholder are removed and switch
                    // on grouping; "#,##0" becomes "##0".
                    if (wholeNumberFormat != null) {
                        if (wholeNumberFormat.indexOf(groupingSep) != -1) {
                            int ij = wholeNumberFormat.length() - 1;
                            for (; ij >= 0; ij--) {
                                char ch = wholeNumberFormat.charAt(ij);
                                if (ch == zeroDigit || ch == '#' || ch == '?') {
                                    break;
                                }
                            }
                            String tempWholeNumberFormat = "";
                            for (int i = 0; i <= ij; i++) {
                                char ch = wholeNumberFormat.charAt(i);
                                if (ch == groupingSep) {
                                    isGroupingUsed = true;
                                } else {
                                    tempWholeNumberFormat += ch;
                                }
                            }
                            // Grouping characters after the last placeholder are also removed, up
                            // to the first marker.
                            String restWholeNumberFormat = wholeNumberFormat.substring(ij + 1);
                            int pos;
                            for (pos = 0; pos < restWholeNumberFormat.length() && restWholeNumberFormat.charAt(pos) != '\"'; pos++) {
                                char ch = restWholeNumberFormat.charAt(pos);
                                if (ch != groupingSep) {
                                    tempWholeNumberFormat += ch;
                                }
                            }
                            wholeNumberFormat = tempWholeNumberFormat + restWholeNumberFormat.substring(pos);
                        }
                        // Counts the characters in the integer part that are not placeholders, a
                        // marker counting as two, so positions can be measured in digits from the
                        // right.
                        int idxCountPlus1 = 0;
                        for (int i = 0; i < wholeNumberFormat.length(); i++) {
                            char ch = wholeNumberFormat.charAt(i);
                            if (ch == '"') {
                                i++;
                                idxCountPlus1 += 2;
                            } else if ((ch != zeroDigit) && (ch != '#') && (ch != '?') && (ch != 'E')) {
                                idxCountPlus1++;
                            }
                        }
                        // Non-digit characters in the integer part become embedded text keyed by
                        // how many digits lie to their right; "000-0000" gives {4: "-"} and digits
                        // "0000000".
                        if (idxCountPlus1 > 0) {
                            embeddedTextMap = new HashMap<Integer, String>();
                            String wholeNumberStr = "";
                            for (int i = 0; i < wholeNumberFormat.length(); i++) {
                                char ch = wholeNumberFormat.charAt(i);
                                if (ch == '"') {
                                    idxCountPlus1 -= 2;
                                    i++;
                                    // For a marker the position is taken after the marker has been
                                    // skipped and its two characters removed from the count.
                                    int posIndex = wholeNumberFormat.length() - 1 - i - idxCountPlus1;

                                    // Markers are matched with pList entries from the front, in
                                    // the order they appear.
                                    Object obj = pList.remove(0);
                                    // A fill character inside the number records its position
                                    // instead of embedded text.
                                    if (obj instanceof RepeatChar) {
                                        indexSpace = posIndex;
                                        continue;
                                    }
                                    String alphaText = (String) obj;
                                    if (embeddedTextMap.get(posIndex) != null) {
                                        alphaText = embeddedTextMap.get(posIndex) + alphaText;
                                    }
                                    embeddedTextMap.put(posIndex , alphaText);
                                } else if ((ch == zeroDigit) || (ch == '#') || (ch == '?') || (ch == 'E') || (ch == '*')){
                                    wholeNumberStr += ch;
                                } else {
                                    idxCountPlus1--;
                                    // Several literals at the same position are concatenated in
                                    // order.
                                    int posIndex = wholeNumberFormat.length() - 1 - i - idxCountPlus1;

                                    String alphaText = String.valueOf(ch);
                                    if (embeddedTextMap.get(posIndex) != null) {
                                        alphaText = embeddedTextMap.get(posIndex) + alphaText;
                                    }
                                    embeddedTextMap.put(posIndex , alphaText);
                                }
                            }
                            wholeNumberFormat = wholeNumberStr;
                        }
                        pattString = wholeNumberFormat;
                    }
                    // Fraction literals are keyed by negative positions; "0.0-0" gives {-2: "-"}
                    // with fraction digits "00".
                    if (fraction != null && fraction.length() > 0) {
                        // With no fill character in the prefix, the fill position is moved past
                        // the fraction digits and the separator.
                        if (chkSpaces == 0) {
                            indexSpace = indexSpace == -1 ?-1: (indexSpace + fraction.length() + 1);
                        }
                        pattString = pattString + decimalSeparator;
                        String fractionStr = "";
                        if (embeddedTextMap == null) {
                            embeddedTextMap = new HashMap<Integer, String>(); //else add value to existing Map
                        }
                        int index = 0;
                        for (int i = 0; i < fraction.length(); i++) {
                            char ch = fraction.charAt(i);
                            if (ch == '"') {
                                i++;
                                // index counts the literal characters already seen, so the
                                // position is how far the literal sits into the fraction, as a
                                // negative number.
                                int posIndex = index - i;
                                Object obj = pList.remove(0);
                                // A fill character in the fraction is located relative to the end
                                // of the integer digits.
                                if (obj instanceof RepeatChar) {
                                    indexSpace = wholeNumberFormat.length() - posIndex;
                                    continue;
                                }
                                String alphaText = (String) obj;
                                if (embeddedTextMap.get(posIndex) != null) {
                                    alphaText = embeddedTextMap.get(posIndex) + alphaText;
                                }

                                embeddedTextMap.put(posIndex, alphaText);
                                index = index + 2;
                            } else if ((ch == zeroDigit) || (ch == '#') || (ch == '?') || (ch == 'E')) {
                                fractionStr += ch;
                            } else {
                                int posIndex = index - (i + 1);
                                String alphaText = String.valueOf(ch);
                                if (embeddedTextMap.get(posIndex) != null) {
                                    alphaText = embeddedTextMap.get(posIndex) + alphaText;
                                }
                                embeddedTextMap.put(posIndex , alphaText);
                                index++;
                            }
                        }

                        fraction = fractionStr;
                        pattString = pattString + fraction;
                    }
                    // The suffix fill position is computed before insertion, because insertion
                    // removes the entries it reads from pList.
                    if (suffix != null && !suffix.isEmpty()) {
                        boolean isEmptyRepeatChar = repeatIndexList.isEmpty();
                        int suffixRepeatIndex = chkSpaces == 0 ? getReapeatIndexInSuffix(suffix, pList, 0) : indexSpace;
                        suffix = insertSpecialCharsOrQuotedString(suffix, pList, false, repeatIndexList);
                        // The last fill position was used up by the suffix, so the fill character
                        // lives there.
                        if(repeatIndexList.isEmpty() && !isEmptyRepeatChar) {
                            indexSpace = suffixRepeatIndex;
                            repeatChar = true;
                        }
                    }
                    
                    // Builds the DecimalFormat from the remaining digit placeholders.
                    if (pattString.length() > 0) {
                        // '?' digits become zeros, and their positions go to spaceIndexs so
                        // SpecialFormat can show spaces there.
                        if (pattString.contains("?")) {
                            String expString = "";
                            // In scientific sections only the mantissa's '?' positions are
                            // recorded; exponent '?' become plain zeros.
                            if (retType == Cell.Type.SCIENTIFIC) {
                                expString = pattString.substring(pattString.indexOf("E"));
                                if (expString.contains("?")) {
                                    expString = expString.replace('?',zeroDigit);
                                }
                                pattString = pattString.substring(0, pattString.indexOf("E"));
                            }
                            spaceIndexs = new ArrayList<Integer>();
                            pattString = findIndexOfSpaces(spaceIndexs, pattString,pattDecimalFormatSymbols) + expString;
                        }
                        else {
                            spaceIndexs = null;
                        }
                        // The pattern is rewritten with the grouping and decimal separators of
                        // EngineConstants.DEFAULT_LOCALE and ASCII zeros before DecimalFormat
                        // parses it; the output still uses the pattern locale's symbols.
                        DecimalFormatSymbols dfs = new DecimalFormatSymbols(EngineConstants.DEFAULT_LOCALE);
                        int posOfDecSep = pattString.indexOf(decimalSeparator);
                        String pattFormat = pattString.replace(groupingSep, dfs.getGroupingSeparator());
                        if (posOfDecSep != -1) {
                            String str = pattFormat.substring(0, posOfDecSep);
                            char localeDecSep = dfs.getDecimalSeparator();
                            pattFormat = str + localeDecSep + pattFormat.substring(posOfDecSep + 1);
                        }
                        if (zeroDigit != '0') {
                            pattFormat = pattFormat.replace(zeroDigit, '0');
                        }
                        DecimalFormat localeFormat = new DecimalFormat(pattFormat, pattDecimalFormatSymbols);
                        // Grouping removed from the string earlier is switched back on here in
                        // groups of three.
                        if (isGroupingUsed) {//for grouping
                            localeFormat.setGroupingSize(3);
                            localeFormat.setGroupingUsed(true);
                        }
                        retFormat = localeFormat;
                    } else {
                        // A section without digit placeholders, such as plain text in a number
                        // slot, has no DecimalFormat.
                        spaceIndexs = null;
                        retFormat = null;
                    }     
                    // A percentage section is a FLOAT unless its suffix holds '%'.
                    if (retType == Cell.Type.PERCENTAGE) {
                        if (suffix == null || !suffix.contains("%")) {
                            retType = Cell.Type.FLOAT;
                        }
                    } else if (retType == Cell.Type.CURRENCY) {
                        // A currency section is a FLOAT unless the sign is in the prefix or
                        // suffix; a sign in embedded text does not count.
                        if ((prefixValue == null || prefixValue.indexOf(CURRENCY_UNICODE_CHAR) == -1)
                                && (suffix == null || suffix.indexOf(CURRENCY_UNICODE_CHAR) == -1)) {
                            retType = Cell.Type.FLOAT;
                        }
                    }
                }
                    
                // Any prefix, suffix, embedded text, '?' spacing, display factor or fill position
                // needs a SpecialFormat around the DecimalFormat.
                if ((prefixValue != null && !"".equals(prefixValue)) || (suffix != null && !"".equals(suffix)) || (embeddedTextMap != null && !embeddedTextMap.isEmpty())
                        || (spaceIndexs != null && !spaceIndexs.isEmpty()) || displayFactor > 1 || indexSpace != -1) {
                    // The fill character is in the prefix, the suffix, inside the number, or
                    // nowhere.
                    SpecialFormat.RepeatLocation rLocation = SpecialFormat.RepeatLocation.NON;
                    if(chkSpaces == 1) {
                        rLocation = SpecialFormat.RepeatLocation.PREFIX;
                    } else if(repeatChar) {
                        rLocation = SpecialFormat.RepeatLocation.SUFFIX;
                    } else if(indexSpace != -1) {
                        rLocation = SpecialFormat.RepeatLocation.DECIMALFORMAT;
                    }
                    retFormat = new SpecialFormat(embeddedTextMap, prefixValue, suffix, (DecimalFormat) retFormat, spaceIndexs, displayFactor, currencyLocale, indexSpace, rLocation, repeatCharacter);
                }
            }

            // Sections without an explicit condition get one from their place among such sections:
            // the first gets none, the second ">=0" (">0" with three or more sections), the third
            // "<0", the fourth "=0" and the fifth is text.
            if(conStr == null) {
                switch(condColor) {
                    case 0:
                        break;
                    case 1:
                        // With "0.00;[Red]0.00" the first section is moved to ">=0" below and the
                        // red section becomes the default that negatives reach.
                        conStr = (fmtArr.length > 2) ? ">0" : ">=0";
                        break;
                    case 2:
                        conStr = "<0";
                        break;
                    case 3:
                        if(fmtArr.length > 3) {
                            conStr = "=0";
                        }
                        break;
                    case 4:
                        // The fifth section is the text section; in a non-localized string it must
                        // classify as STRING, and its format is the locale's default text format.
                        if (!isLocalized && retType != Cell.Type.STRING) {
                            this.type = Cell.Type.ERROR;
                            return;
                        }
                        retType = Cell.Type.STRING;
                        retFormat = (getDefaultPattern(retType, this.locale, this.locale)).getFormatReadOnly();
                        break;
                    default:
                        break;
                }
                condColor++;
            }
            
            // The map's null key holds the newest section without a condition.
            Expression expr = conStr == null ? null : getConditionalExpressionFromConditionString(conStr);
            // cndPattern is the current default section, which a newly arriving condition takes
            // over.
            Pattern cndPattern = condPatMap.get(null);
            Pattern np = condPatMap.get(expr);
            // A condition key already in the map keeps its first section and the later one is
            // ignored.
            if (np == null) {
                if (cndPattern != null) {
                    condPatMap.put(expr,cndPattern);
                    // The previous default moves under the new condition and this section becomes
                    // the default; for "pos;neg;zero" this gives >0 to pos, <0 to neg and the
                    // default to zero.
                    condPatMap.put(null, new Pattern(retType, this.locale, retFormat,col));
                }	else {
                    // With no earlier default this section is stored under its own key, null for
                    // the first unconditioned section.
                    condPatMap.put(expr, new Pattern(retType, this.locale, retFormat,col));
                }
            }
        }
        // With only explicit conditions there is no default; more than two entries get the default
        // text pattern, otherwise the default number pattern.
        Pattern defPattern = condPatMap.get(null);
        if(defPattern == null) {//Just giving default.
            Cell.Type retType = null;
            if(condPatMap.size() > 2) {
                retType = Cell.Type.STRING;
            } else {
                retType = Cell.Type.FLOAT;
            }
            defPattern = getDefaultPattern(retType, this.locale, this.locale);
        }
        else {
            // The default section is held in the fields below, so the null key is removed from the
            // map.
            condPatMap.remove(null);
        }
        // This pattern takes on the default section's type, format and color; setFormat applies
        // HALF_UP rounding.
        this.type = defPattern.getType();
        this.setFormat(defPattern.getFormat());
        this.conditionalPatterns = condPatMap;
        this.color = defPattern.getColor();
    }

    /**
     * Returns the fill positions in rIndexList that lie in section index, judged by the ';'
     * positions in pfmtStr; without ';' every position is returned in a new list.
     */
    private ArrayList<Integer> getRepeatIndexes(String pfmtStr , int index, List<Integer> rIndexList) {
        ArrayList<Integer> alist = new ArrayList<Integer>();
        int indexTemp = pfmtStr.indexOf(';');
        while(indexTemp != -1) {
            alist.add(indexTemp);
            indexTemp++; 
            indexTemp = pfmtStr.indexOf(';', indexTemp);
        }

        if(alist.isEmpty()) {
            return new ArrayList<Integer>(rIndexList);
        }
        ArrayList<Integer> sublistofIntForSpaces = new ArrayList<Integer>();
        for(Integer index1 : rIndexList) {
            // Section 0 takes positions before the first ';'; later sections take those between
            // the previous and the current ';'.
            if(index1 < alist.get(index)) {
                if(index == 0) {
                    sublistofIntForSpaces.add(index1);
                } else {
                    if(index1 > alist.get(index-1)) {
                        sublistofIntForSpaces.add(index1);
                    }
                }
            }
        }
        return sublistofIntForSpaces;
    }
        
    /**
     * Returns the number of characters that follow the fill character in the suffix, counting
     * removed text from pList; a later fill character in pList restarts the count at 0.
     */
    private int getReapeatIndexInSuffix(String formatStr, List<Object> pList, int i) {
        // Split on quotes, odd pieces are markers matched with pList entries in order, even pieces
        // are plain suffix text.
        String[] suffixSplit = formatStr.split("\"");
        boolean isRepeatGot = false; 
        int listIndex = 0;
        int pos=i;
        for (int index = 0; index < suffixSplit.length; index++) {
            String str = suffixSplit[index];
            // Plain text counts only once the fill character has been passed.
            if (index%2==0) {
                if (isRepeatGot) {
                    pos = pos + str.length();
                }
            }
            else {
                // Removed text counts by its length; the RepeatChar entry marks the start of the
                // count.
                Object obj = pList.get(listIndex);
                if (obj instanceof RepeatChar) {
                    isRepeatGot = true;
                }
                else {
                    pos = pos + ((String) obj).length();
                }
                listIndex++;
            }
        }
        // Entries beyond this suffix's markers are also counted.
        for (; listIndex < pList.size(); listIndex++) {
            Object obj = pList.get(listIndex);
            if (obj instanceof RepeatChar) {
                pos = 0;
            }
            if (obj instanceof String) {
                pos = pos + ((String) obj).length();
            }
        }
        return pos;
    }

    /**
     * Keyed by the workbook's hash code, so two workbooks with equal hash codes share an entry.
     */
    public NumberStyle getNumberStyle(Workbook book) {
        return workbookNumberStyleMap.get(book.hashCode());
    }

    public void setNumberStyle(NumberStyle tempNS, Workbook book) {
        // Once the cache holds 100 workbooks all entries are dropped, and styles are rebuilt by
        // createNumberStyle on demand.
        if (workbookNumberStyleMap.size() >= 100) {
            workbookNumberStyleMap = new HashMap<Integer, NumberStyle>();
        }
        workbookNumberStyleMap.put(book.hashCode(), tempNS);
    }

    public boolean isCustomPattern() {
        return isCustomPattern;
    }

    /**
     * Delegates to LocaleUtil, which builds defaults from type, locales, accounting, four-decimal,
     * regional and time-type options.
     */
    public static Pattern getDefaultPattern(Cell.Type type, Locale dataLocale, Locale currencyLocale, boolean isAccountingFormat, boolean fourDecimal, boolean isRegionalFormat, ZSDate.TimeType timeType) {
        return LocaleUtil.getDefaultPattern(type, dataLocale, currencyLocale, isAccountingFormat, fourDecimal, isRegionalFormat, timeType);
    }

    /**
     * Three-argument form of the default lookup in LocaleUtil.
     */
    public static Pattern getDefaultPattern(Cell.Type type, Locale dataLocale, Locale currencyLocale) {
        return LocaleUtil.getDefaultPattern(type, dataLocale, currencyLocale);
    }

    /**
     * Five-digit ZIP code: at least five integer digits, no fraction and no grouping, so 501
     * prints as "00501".
     */
    public static Pattern getZipPattern(Locale dataLocale) {
        DecimalFormat unamedFormat = new DecimalFormat();
        unamedFormat.setMaximumFractionDigits(0);
        unamedFormat.setMinimumIntegerDigits(5);
        unamedFormat.setGroupingUsed(false);
        return (new Pattern(Cell.Type.FLOAT ,dataLocale,unamedFormat, null));
    }

    /**
     * ZIP+4: nine digits with "-" at position 4, which initPattern's scheme places four digits
     * from the right.
     */
    public static  Pattern getZip_4Pattern(Locale dataLocale){
        HashMap<Integer, String> embeddedTextMap = new HashMap<>();
        embeddedTextMap.put(4, "-");
        DecimalFormat unamedFormat = new DecimalFormat();
        unamedFormat.setMaximumFractionDigits(0);
        unamedFormat.setMinimumIntegerDigits(9);
        unamedFormat.setGroupingUsed(false);
        SpecialFormat sf = new SpecialFormat(embeddedTextMap,null,null,unamedFormat,null, 1.0d ,null);
        return new Pattern(Cell.Type.FLOAT ,dataLocale, sf,null);
    }
    /**
     * Phone number: a "-" four digits from the right for the default section, and for values above
     * 9999999 a "(" prefix and a ")" seven digits from the right as well.
     */
    public static Pattern getPhonePattern(Locale dataLocale)
    {
        HashMap<Integer, String> embeddedTextMap = new HashMap<>();
        embeddedTextMap.put(4, "-");
        DecimalFormat unamedFormat = new DecimalFormat();
        unamedFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(dataLocale));
        unamedFormat.setGroupingUsed(false);
        unamedFormat.setMaximumFractionDigits(0);
        SpecialFormat sf = new SpecialFormat(embeddedTextMap,null,null,unamedFormat,null, 1.0d ,null);
        // The four-argument constructor clones the format, so each pattern gets its own copy of
        // the SpecialFormat.
        Pattern defaultPattern = new Pattern(Cell.Type.FLOAT ,dataLocale, sf,null);
        HashMap<Integer, String> embeddedTextMap1 = new HashMap<>();
        embeddedTextMap1.put(4, "-");
        embeddedTextMap1.put(7, ")");
        SpecialFormat sf2 = new SpecialFormat(embeddedTextMap1,"(",null,unamedFormat,null, 1.0d ,null);
        Pattern tempPattern = new Pattern(Cell.Type.FLOAT ,dataLocale, sf2,null);
        // The condition is parsed as "currVal>9999999", so numbers of eight or more digits get the
        // area-code section.
        String cond = ">9999999";
        defaultPattern.addConditionalPatternFromParser(cond, tempPattern);
        return defaultPattern;
    }
    /**
     * SSN: nine digits with "-" at positions 4 and 6, counted in digits from the right.
     */
    public static Pattern getSSNPattern(Locale dataLocale){
        HashMap<Integer, String> embeddedTextMap = new HashMap<>();
        embeddedTextMap.put(4, "-");
        embeddedTextMap.put(6, "-");
        DecimalFormat unamedFormat = new DecimalFormat();
        unamedFormat.setMaximumFractionDigits(0);
        unamedFormat.setMinimumIntegerDigits(9);
        unamedFormat.setGroupingUsed(false);
        SpecialFormat sf = new SpecialFormat(embeddedTextMap,null,null,unamedFormat,null, 1.0d ,null);
        return new Pattern(Cell.Type.FLOAT ,dataLocale, sf,null);
    }
    
    
    /**
     * Parses patternStr as CURRENCY with dataLocale as the pattern locale and myLocale as the
     * currency locale; isRegional is passed as the isLocalized flag.
     */
    public static Pattern getCurrencyPattern(String patternStr, Locale dataLocale, Locale myLocale, boolean isRegional) throws IllegalArgumentException {
         return new Pattern(Cell.Type.CURRENCY, patternStr, dataLocale, myLocale, isRegional, false);
    }
    
    /**
     * Parses a user-written string with the type worked out from the string itself; an unparseable
     * string throws IllegalArgumentException. A valid result is marked custom and is not
     * auto-ordered.
     */
    public static Pattern getCustomPattern(String patternStr, Locale locale, boolean isLocalised) throws IllegalArgumentException {
        Pattern pattern = new Pattern(null, patternStr, locale , isLocalised);
        if (pattern.type == Cell.Type.ERROR) {
            throw new IllegalArgumentException("Illegal Format String...");
        }
        else {
            pattern.isCustomPattern = true;
            pattern.isAutoOrder     = false;
        }
        return pattern;
    }

    /**
     * Uses the same locale for formatting and for the currency.
     */
    public Pattern(Cell.Type type, String pformatStr, Locale currencyLocale, boolean isLocalized) {
        this(type, pformatStr, currencyLocale,currencyLocale, isLocalized, false);
    }

    // currencyLocale is the locale the currency data is fetched from
    public Pattern(Cell.Type type, String pformatStr, Locale locale, Locale currencyLocale, boolean isLocalized, boolean isAccountingFormat) {
        // Locale and type must be set before initPattern, which reads both.
        setLocale(locale);
        setType(type);
        setAccounting(isAccountingFormat);
        initPattern(pformatStr, currencyLocale, isLocalized);
    }

    /**
     * Not auto-ordered, not custom and not accounting.
     */
    public Pattern(Cell.Type type, Locale locale, Format format, String color) {
        this(type, locale, format, color, false, false, false);
    }
    
    /**
     * Builds a pattern around a clone of format; a DecimalFormat copy loses its sign and currency
     * affixes, so signs come from formatValue and currency text from SpecialFormat.
     */
    public Pattern(Cell.Type type, Locale locale, Format format, String color, boolean isAutoOrder, boolean isCustomPattern, boolean isAccountingFormat) {
        Format copy = null;
        // The clone keeps the caller's Format object out of the setter calls below.
        if(format != null) {
            copy = (Format) format.clone();
        }
        setAccounting(isAccountingFormat);
        if (copy instanceof DecimalFormat) {
            DecimalFormat dform = (DecimalFormat) copy;
            dform.setPositivePrefix("");
            dform.setPositiveSuffix("");            
            dform.setNegativePrefix("");
            dform.setNegativeSuffix("");
        } else if (copy instanceof ZFractionFormat) {
            // The whole and numerator parts lose their affixes as a plain DecimalFormat does.
            ZFractionFormat zform=(ZFractionFormat) copy;
            DecimalFormat wholeFormat = (DecimalFormat) zform.getWholeFormat();
            wholeFormat.setPositivePrefix("");
            wholeFormat.setPositiveSuffix("");
            wholeFormat.setNegativePrefix("");
            wholeFormat.setNegativeSuffix("");
            DecimalFormat nFormat = (DecimalFormat) zform.getNumeratorFormat();
            nFormat.setPositivePrefix("");
            nFormat.setPositiveSuffix("");
            nFormat.setNegativePrefix("");
            nFormat.setNegativeSuffix("");
            
        }
        /* Make the unit multiplier to 100, if it is PERCENT */
        if (type == Cell.Type.PERCENTAGE  && copy != null ) {
            // Percentages multiply by 100, so 0.25 prints as 25; for a SpecialFormat the inner
            // DecimalFormat gets the multiplier.
            if (copy instanceof SpecialFormat) {
                DecimalFormat dFormat = ((SpecialFormat) copy).getDecimalFormat();
                if (dFormat != null) {
                    dFormat.setMultiplier(100);
                }
            } else {
                ((DecimalFormat) copy).setMultiplier(100);
            }
        }
        setType(type);
        setLocale(locale);
        this.isAutoOrder = isAutoOrder;
        this.isCustomPattern = isCustomPattern;
        // setFormat, not a direct assignment, so decimal formats get HALF_UP rounding.
        setFormat(copy);
        setColor(color);
        
    }

    /**
     * Regional number kinds that getRegionalType recognises; getString gives each kind's label.
     */
    public static enum RegionalType {
        NONE("none"),
        SSN("SSN"),
        ZIPCODE4("ZipCode4"),
        PHONENUMBER("PhoneNumber"),
        ZIPCODE("ZipCode");

        private final String regionalTypeString;

        private RegionalType(String regionalTypeString) {
            this.regionalTypeString = regionalTypeString;
        }
                
        public String getString() {
            return regionalTypeString;
        }
    }
}
