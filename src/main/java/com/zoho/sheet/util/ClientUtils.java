/*
 * Static helpers for a spreadsheet server that classify a cell's number format, rewrite and
 * compress formula and range text, pick the rows of a scrolled view, read filter state, sniff
 * browsers, escape text and load configuration into Constants. Range compression runs each
 * reference through convertExcelStyleFormulaToOO and getCellPosByLabel, and the two format
 * classifiers hand conditional numeric patterns to their isOfPreDefined helpers. getFilterMetaInfo
 * produces the isCriteriaApplied, sr and er keys that getViewPortRows reads. The load methods fill
 * shared static state: loadRebrandMessagesPath must run before loadSupportedLocales, and
 * loadRebrandProperties before getI18NFontDetails or isLanguageSupported.
 */
package com.zoho.sheet.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.TabInfo;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZFractionFormat;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.Constants;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.DateFormatUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ChoiceFormat;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ClientUtils {
    /**
     * Shared logger for the methods below that catch and record exceptions instead of rethrowing
     * them.
     */
    public static Logger logger = Logger.getLogger(ClientUtils.class.getName());

    private static int usecounter = 0;

    /**
     * Public and mutable location strings keyed by ResourceType; the EnumMap iterates in enum
     * declaration order, and no method of this class reads or writes it.
     */
    public static Map<ResourceType, String> resourceLocationInfo = new EnumMap<>(ResourceType.class);

    /**
     * Package-visible mutable list, filled once by the static block below with the two menu-tab
     * HTML resource types.
     */
    static final List<ResourceType> APPSERVER_RESOURCES_LIST = new ArrayList<>();

    static {
        APPSERVER_RESOURCES_LIST.add(ResourceType.MENUTAB_HTML);
        APPSERVER_RESOURCES_LIST.add(ResourceType.MENUTAB_HTML_NEW);
    }

    /**
     * Builds a raw-typed property map describing the user, current sheet, selection and document.
     * The sheet is looked up only when sheetName is given, and a selection is built only when frow
     * is not -1; an exception during that lookup is logged and leaves the sheet or selection key
     * out. User keys appear only for a non-null profile, while the five document keys are always
     * written from the container, so container must be non-null.
     */
    public static Map constructMacroInterfaceProps(WorkbookContainer container, UserProfile userProfile, String currentSheetAssocName, int frow, int fcol, int erow, int ecol, String sheetName) {
        Map props = new HashMap();

        Sheet currentSheet = null;
        DataRange currentSelection = null;
        if (sheetName != null) {
            try {
                // The workbook is fetched by currentSheetAssocName and the sheet inside it by
                // sheetName; if that sheet lookup yields null and a selection was requested,
                // getAssociatedName throws, the catch below logs it, and neither key is added.
                Workbook workbook = container.getWorkbook(currentSheetAssocName);
                currentSheet = workbook.getSheetByAssociatedName(sheetName);
                if (frow != -1) {
                    // frow alone decides whether a selection is built; fcol, erow and ecol are
                    // passed to DataRange unchecked, in the order start row, start column, end
                    // row, end column.
                    currentSelection = new DataRange(currentSheet.getAssociatedName(), frow, fcol, erow, ecol);
                }
            } catch (Exception ex) {
                logger.log(Level.INFO, null, ex);
            }
        }

        if (userProfile != null) {
            props.put("loginName", userProfile.getUserName());
            props.put("zuid", userProfile.getZUserId());
            props.put("userEmailId", userProfile.getEmailId());
            props.put("userFullName", userProfile.getFullName());
        }
        if (currentSheet != null) {
            props.put("currentSheetName", currentSheet.getName());
        }
        if (currentSelection != null) {
            props.put("currentSelection", currentSelection);
        }
        props.put("docOwner", container.getDocOwner());
        props.put("creatorEmailId", container.getCreatorEmailId());
        props.put("creatorFullName", container.getCreatorFullName());
        props.put("docId", container.getDocId());
        props.put("docName", container.getDocName());
        return props;
    }

    /**
     * Rewrites separators outside quoted text: each comma becomes a semicolon and each exclamation
     * mark a dot, so SUM(Data!A1,B2) becomes SUM(Data.A1;B2), while a comma inside "a,b" or
     * 'My,Sheet' is kept. Null or empty input is returned as is, and text containing neither
     * character returns untouched before the error-literal step below is reached.
     */
    public static String convertExcelStyleFormulaToOO(String formula) {
        if (formula != null && !"".equals(formula)) {
            if (!formula.contains(",") && !formula.contains("!")) {
                return formula;
            }
            StringBuilder buffer = new StringBuilder(formula.length());

            char[] chars = new char[formula.length()];
            formula.getChars(0, formula.length(), chars, 0);

            // A single quote toggles only while no double-quoted string is open, and vice versa,
            // so an apostrophe inside "it's" does not start a quoted sheet name; the quote
            // characters themselves are copied unchanged.
            boolean doubleQuoteEnabled = false;
            boolean singleQuoteEnabled = false;
            for (int i = 0; i < chars.length; i++) {
                char ch = chars[i];
                if (ch == '\'' && doubleQuoteEnabled == false) {
                    singleQuoteEnabled = !singleQuoteEnabled;
                } else if (ch == '"' && singleQuoteEnabled == false) {
                    doubleQuoteEnabled = !doubleQuoteEnabled;
                }
                if (singleQuoteEnabled == false && doubleQuoteEnabled == false) {
                    if (ch == ',') {
                        buffer.append(";");
                    } else if (ch == '!') {
                        buffer.append(".");
                    } else {
                        buffer.append(ch);
                    }
                } else {
                    buffer.append(ch);
                }
            }
            formula = buffer.toString();
            // After the ! to . rewrite an error such as #REF! reads #REF., so these regex
            // replacements swap such literals for CellUtil's error strings. Each trailing dot is a
            // regex wildcard matching any one character, and the classes [N,n] and [A,a] accept
            // either case and also a literal comma.
            formula = formula.replaceAll("#REF.", CellUtil.getErrorString(Cell.Error.REF));
            formula = formula.replaceAll("#[N,n]/[A,a].", CellUtil.getErrorString(Cell.Error.NA));
        }
        return formula;
    }

    /**
     * Appends each item's toString() followed by the delimiter, including after the last item: [a,
     * b] with "," gives "a,b,". An empty list gives "", a null list or delimiter gives null, and a
     * null item throws NullPointerException.
     */
    public static String convertListtoString(List list, String delimiter) {
        if (list != null && delimiter != null) {
            StringBuilder result = new StringBuilder();
            for (Object item : list) {
                result.append(item.toString());
                result.append(delimiter);
            }
            return result.toString();
        }
        return null;
    }

    /**
     * StringTokenizer treats every character of delimiter as a separator on its own and never
     * yields empty tokens for runs of separators. Tokens are trimmed, blanks dropped and the rest
     * lower-cased: " A, b ,," with "," gives [a, b]. Null input returns the shared immutable
     * Collections.EMPTY_LIST, any other input a new mutable ArrayList.
     */
    public static List convertStringToList(String value, String delimiter) {
        if (value != null && delimiter != null) {
            List tokensList = new ArrayList();
            StringTokenizer tokens = new StringTokenizer(value, delimiter);
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken().trim();
                if (token.length() > 0) {
                    tokensList.add(token.toLowerCase());
                }
            }
            return tokensList;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Percent-encodes a file name as UTF-8. URLEncoder turns spaces into '+', which is turned back
     * into a space; a real '+' was already encoded as %2B, so it survives. The alternate form,
     * returned when the user agent carries the special-cased token, spells spaces as %20: "my
     * file+1.xlsx" gives "my file%2B1.xlsx" or "my%20file%2B1.xlsx". If encoding throws, including
     * for a null name, the result is null.
     */
    public static String encodeFileName(String fileName, String userAgent) {
        String IEEncodedFileName = null;
        String encodedFileName = null;
        try {
            encodedFileName = URLEncoder.encode(fileName, "UTF-8").replace("+", " ");
            IEEncodedFileName = encodedFileName.replace(" ", "%20");
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception while encoding file name", e);
        }
        if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
            return IEEncodedFileName;
        }
        return encodedFileName;
    }

    /**
     * Classifies the number format of the cell at row, col into a map keyed by FormatProps. It
     * starts from FORMATTYPE CUSTOM with the localized pattern string and isCustom true; each
     * switch branch either proves the format has a predefined shape, replacing FORMATTYPE and
     * clearing isCustom, or breaks out and leaves it custom. A missing cell or pattern, an
     * UNDEFINED pattern and the default FLOAT pattern return early with ISCUSTOM false.
     */
    public static HashMap<FormatProps, Object> extractCellFormatInFo(Workbook thisWorkbook, Sheet sheet, int row, int col) throws Exception {
        Pattern formatPattern = null;
        ReadOnlyCell rcell = ((Sheet) sheet).getReadOnlyCell(row, col);
        if (rcell != null) {
            Cell cell = rcell.getCell();
            if (cell != null) {
                formatPattern = ((CellImpl) cell).getPattern(2);
            }
        }
        HashMap<FormatProps, Object> formatInfo = new HashMap<>();
        // Three early exits: no pattern reports FORMATTYPE "", while an UNDEFINED pattern and the
        // default FLOAT pattern both report "UNDEFINED", all with an empty FORMATSTRING.
        if (formatPattern == null) {
            formatInfo.put(FormatProps.FORMATTYPE, "");
            formatInfo.put(FormatProps.FORMATSTRING, "");
            formatInfo.put(FormatProps.ISCUSTOM, false);
            return formatInfo;
        } else if (formatPattern.getType() == Cell.Type.UNDEFINED) {
            formatInfo.put(FormatProps.FORMATTYPE, "UNDEFINED");
            formatInfo.put(FormatProps.FORMATSTRING, "");
            formatInfo.put(FormatProps.ISCUSTOM, false);
            return formatInfo;
        } else if (formatPattern.getType() == Cell.Type.FLOAT && Pattern.isDefaultPattern(formatPattern)) {
            formatInfo.put(FormatProps.FORMATTYPE, "UNDEFINED");
            formatInfo.put(FormatProps.FORMATSTRING, "");
            formatInfo.put(FormatProps.ISCUSTOM, false);
            return formatInfo;
        }
        boolean isCustom = true;
        String formatString = formatPattern.getLocalizedPatternString();
        Cell.Type patternType = formatPattern.getType();
        String type = patternType.toString();
        Format format = formatPattern.getFormatReadOnly();
        SpecialFormat specialFormat = null;
        DecimalFormat decimalFormat = null;
        Locale locale = formatPattern.getLocale();
        formatInfo.put(FormatProps.FORMATTYPE, "CUSTOM");
        formatInfo.put(FormatProps.FORMATSTRING, formatString);
        switch (patternType) {
            case DATE:
            case TIME:
            case DATETIME:
                // Conditional date and time patterns stay custom. Otherwise the localized pattern
                // string must appear verbatim in the lists DateFormatUtil returns for the
                // workbook's function locale, not for the pattern's own locale.
                if (!formatPattern.isConditionalPattern()) {
                    Locale thisWbLocale = thisWorkbook.getFunctionLocale();
                    JSONArray dateFormats = DateFormatUtil.getDateFormats(thisWbLocale);
                    List<String> validDateFormats = JSONArray.toList(dateFormats);
                    JSONArray timeFormats = DateFormatUtil.getTimeFormats(thisWbLocale);
                    List<String> validTimeFormats = JSONArray.toList(timeFormats);
                    List<String> durationFormats = DateFormatUtil.getDurationFormats();
                    // TIME is checked against the duration list first, so a string present in both
                    // the duration and time lists is reported as DURATION.
                    if (patternType == Cell.Type.TIME && durationFormats.contains(formatString)) {
                        formatInfo.put(FormatProps.FORMATTYPE, "DURATION");
                    } else if ((patternType == Cell.Type.DATE && validDateFormats.contains(formatString))
                            || (patternType == Cell.Type.TIME) && validTimeFormats.contains(formatString)) {
                        formatInfo.put(FormatProps.FORMATTYPE, type);
                    } else if (patternType == Cell.Type.DATETIME) {
                        String dateFormat = "";
                        String timeFormat = "";
                        // A DATETIME string is cut at the first of these tokens, tried in list
                        // order, that occurs in it; the date part ends one character before the
                        // token, dropping the separator. For dd/MM/yyyy HH:mm:ss no earlier token
                        // occurs, H is found at index 11, giving date dd/MM/yyyy and time
                        // HH:mm:ss. If no token occurs, both parts stay empty.
                        String[] timeFormatsTokens = {"z h", "ah", "a h", "'kl", "h", "H"};
                        for (String timeToken : timeFormatsTokens) {
                            if (formatString.contains(timeToken)) {
                                dateFormat = formatString.substring(0, formatString.indexOf(timeToken) - 1);
                                timeFormat = formatString.substring(formatString.indexOf(timeToken));
                                break;
                            }
                        }
                        dateFormat = dateFormat.trim();
                        timeFormat = timeFormat.trim();
                        // Both halves must be in the locale's lists before DATEFORMAT and
                        // TIMEFORMAT are added. Each break in this case leaves the switch before
                        // isCustom is cleared, which is how a mismatch stays CUSTOM.
                        if (validDateFormats.contains(dateFormat) && validTimeFormats.contains(timeFormat)) {
                            formatInfo.put(FormatProps.FORMATTYPE, type);
                            formatInfo.put(FormatProps.DATEFORMAT, dateFormat);
                            formatInfo.put(FormatProps.TIMEFORMAT, timeFormat);
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                    // Reached only after a DURATION, DATE, TIME or DATETIME match above.
                    isCustom = false;
                } else {
                    break;
                }
                break;
            case FRACTION:
                if (!formatPattern.isConditionalPattern()) {
                    // The format of a FRACTION pattern is cast to ZFractionFormat. A maximum of
                    // three denominator digits or fewer makes it predefined, recorded with
                    // FRACTIONDIGITS; more digits, or a conditional fraction, keeps it custom.
                    ZFractionFormat fractionFormat = (ZFractionFormat) format;
                    int maxDenomDigits = fractionFormat.getMaxDenomDigits();
                    // only up to 3 denominator digits are supported
                    if (maxDenomDigits <= 3) {
                        isCustom = false;
                        formatInfo.put(FormatProps.FORMATTYPE, type);
                        formatInfo.put(FormatProps.FRACTIONDIGITS, maxDenomDigits);
                        break;
                    }
                }
                break;
            case FLOAT:
            case CURRENCY:
            case PERCENTAGE:
            case SCIENTIFIC:
                // Language and country of the pattern's locale are recorded for every numeric
                // type, even when the format ends up custom. A FLOAT with a regional type other
                // than NONE is reported as REGIONAL with that type's string and needs no further
                // checks.
                formatInfo.put(FormatProps.LANGUAGE, locale.getLanguage());
                formatInfo.put(FormatProps.COUNTRY, locale.getCountry());
                if (patternType == Cell.Type.FLOAT && formatPattern.getRegionalType().equals(Pattern.RegionalType.NONE) == false) {
                    formatInfo.put(FormatProps.FORMATTYPE, "REGIONAL");
                    formatInfo.put(FormatProps.REGIONALTYPE, formatPattern.getRegionalType().getString());
                    isCustom = false;
                    break;
                }
                // For a SpecialFormat, any space positions, any embedded text or a display factor
                // above 1 keeps the format custom. A custom, non-conditional pattern is accepted
                // further only with no prefix and either no suffix or exactly "%".
                if (format instanceof SpecialFormat) {
                    specialFormat = (SpecialFormat) format;
                    if ((specialFormat.getSpaceIndexs() != null && !specialFormat.getSpaceIndexs().isEmpty())
                            || (specialFormat.getEmbeddedTextMap() != null && !specialFormat.getEmbeddedTextMap().isEmpty())) {
                        break;
                    }
                    if (specialFormat.getDisplayFactor() > 1) {
                        break;
                    }
                    if (formatPattern.isCustomPattern() && !formatPattern.isConditionalPattern()) {
                        //can support normal pattern for CUSTOM %,#,##0.00%
                        boolean hasPrefix = (specialFormat.getPrefix() != null) ? true : false;
                        boolean hasSuffix = (specialFormat.getSuffix() != null) ? true : false;
                        if (hasPrefix || (hasSuffix && !specialFormat.getSuffix().equals("%"))) {
                            break;
                        }
                    }
                    // The remaining checks read this DecimalFormat; if a SpecialFormat supplies
                    // none, decimalFormat is null and the case ends with the format still custom.
                    decimalFormat = specialFormat.getDecimalFormat();
                } else {
                    decimalFormat = (DecimalFormat) format;
                }
                if (decimalFormat != null) {
                    // Decimals, minimum integer digits and grouping are stored before any further
                    // check, so CUSTOM results carry them too.
                    int decimals = decimalFormat.getMinimumFractionDigits();
                    int leadingZeroes = decimalFormat.getMinimumIntegerDigits();
                    boolean isGroupingUsedInSheet = (decimalFormat.isGroupingUsed());
                    formatInfo.put(FormatProps.DECIMALS, decimals);
                    formatInfo.put(FormatProps.LEADINGZEROES, leadingZeroes);
                    formatInfo.put(FormatProps.ISGROUPINGUSED, isGroupingUsedInSheet);
                    // Conditional or coloured patterns count as predefined only for FLOAT or
                    // CURRENCY with at most one conditional sub-pattern whose type, decimals,
                    // leading zeroes and grouping all equal the main pattern's; the final decision
                    // belongs to isOfPreDefinedConditionalPatternNew, which matches five
                    // negative-number layouts.
                    if (formatPattern.isConditionalPattern() || formatPattern.getColor() != null) {
                        if (patternType != Cell.Type.FLOAT && patternType != Cell.Type.CURRENCY) {
                            break;
                        }
                        Map<Expression, Pattern> pMap = formatPattern.getConditionalPatternsMap();
                        if (pMap.size() > 1) {
                            break;
                        }
                        // The single entry of the conditional map is the sub-pattern compared
                        // against the main pattern.
                        Pattern tempFormatPattern = pMap.values().iterator().next();
                        Format conditionalFormat = tempFormatPattern.getFormatReadOnly();
                        if (patternType != tempFormatPattern.getType()) {
                            break;
                        }
                        DecimalFormat conditionalDecimalFormat = null;
                        if (conditionalFormat instanceof SpecialFormat) {
                            SpecialFormat conditionalSpecialFormat = (SpecialFormat) conditionalFormat;

                            if ((conditionalSpecialFormat.getSpaceIndexs() != null && !conditionalSpecialFormat.getSpaceIndexs().isEmpty())
                                    || (conditionalSpecialFormat.getEmbeddedTextMap() != null && !conditionalSpecialFormat.getEmbeddedTextMap().isEmpty())) {
                                break;
                            }
                            conditionalDecimalFormat = conditionalSpecialFormat.getDecimalFormat();
                        } else {
                            conditionalDecimalFormat = (DecimalFormat) conditionalFormat;
                        }
                        if (conditionalDecimalFormat == null) {
                            break;
                        }
                        int decimals1 = conditionalDecimalFormat.getMinimumFractionDigits();
                        int leadingZeroes1 = conditionalDecimalFormat.getMinimumIntegerDigits();
                        boolean isGroupingUsedInSheet1 = (conditionalDecimalFormat.isGroupingUsed());
                        if (decimals1 != decimals || leadingZeroes1 != leadingZeroes || isGroupingUsedInSheet != isGroupingUsedInSheet1) {
                            break;
                        }
                        // The helper also writes FORMATTYPE and NEGATIVEFORMAT on a match and, for
                        // CURRENCY, SYMBOL, which is written even when it returns false.
                        isCustom = !isOfPreDefinedConditionalPatternNew(formatString, patternType, format, formatInfo, formatPattern.isCustomPattern());
                        break;
                    }
                    // Plain numeric formats: FLOAT and CURRENCY are predefined only without
                    // grouping and with exactly one minimum integer digit, FLOAT additionally
                    // requiring specialFormat's embedded-text map to be null; PERCENTAGE is always
                    // accepted, and SCIENTIFIC has no case here, so it always stays CUSTOM.
                    switch (patternType) {
                        case FLOAT:
                            if (isGroupingUsedInSheet || leadingZeroes != 1 || specialFormat.getEmbeddedTextMap() != null) {
                                break;
                            }
                            isCustom = false;
                            formatInfo.put(FormatProps.FORMATTYPE, type);
                            break;
                        case CURRENCY:
                            if (isGroupingUsedInSheet || leadingZeroes != 1) {
                                break;
                            }
                            isCustom = false;
                            formatInfo.put(FormatProps.FORMATTYPE, type);
                            break;
                        case PERCENTAGE:
                            isCustom = false;
                            formatInfo.put(FormatProps.FORMATTYPE, type);
                            break;
                    }
                    break;
                }
                break;
            case STRING:
                // Text formats are predefined only when the pattern is not a custom one.
                if (!formatPattern.isCustomPattern()) {
                    isCustom = false;
                    formatInfo.put(FormatProps.FORMATTYPE, type);
                }
                break;
            default:
                break;
        }
        // Every path that did not return early arrives here, so ISCUSTOM always reflects the final
        // isCustom.
        formatInfo.put(FormatProps.ISCUSTOM, isCustom);
        return formatInfo;
    }

    /**
     * Derives browser name, truncated major version, a FlexBox flag and device flags from a
     * user-agent string using substring checks; userAgent must be non-null. The three device flags
     * are exclusive, the first matching check winning, while Mobile is set independently. A string
     * matching no known token gives name "", Version 0 and FlexBox false.
     */
    public static HashMap<String, Object> extractWebBrowserInfo(String userAgent) {
        HashMap<String, Object> browserInfo = new HashMap<String, Object>();
        boolean isMobile = userAgent.contains("Mobile");
        boolean isIpad = false;
        boolean isIphone = false;
        boolean isAndroid = false;
        if (userAgent.contains("iPad")) isIpad = true;
        else if (userAgent.contains("iPhone")) isIphone = true;
        else if (userAgent.contains("Android") || userAgent.contains("Dalvik")) isAndroid = true;
        String name = "";
        String version = "";
        // Tried in order and the first token found wins, because one user agent often contains
        // several of these names; the generic tokens come last.
        String browsers[] = {"Firefox", "Chrome", "Opera",
                "Safari", "AppleWebKit", "Mozilla"};
        int verIndex = 0;
        // The special-cased token is read as "NAME version;": the text up to the first semicolon
        // is split on a space, and the version keeps only its first digit once dots are removed,
        // so 10.0 becomes "1".
        if (userAgent.contains("MSIE")) {
            String temp = userAgent.substring(userAgent.indexOf("MSIE")).split(";")[0];
            name = temp.split(" ")[0];
            version = temp.split(" ")[1].replace(".", "").substring(0, 1);
        } else {
            for (int i = 0; i < 6; i++) {
                if (userAgent.contains(browsers[i])) {
                    // Other tokens are read as the word up to the next space split at '/', keeping
                    // the first two characters of the version, or one for the token special-cased
                    // below: Name/115.0 yields "11", so verIndex is 11, and Name/9.1 yields "9.",
                    // parsed as 9.
                    String temp = userAgent.substring(userAgent.indexOf(browsers[i])).split(" ")[0];
                    name = temp.split("/")[0];
                    version = temp.split("/")[1].substring(0, 2);
                    if (name.equals("Safari"))
                        version = temp.split("/")[1].substring(0, 1);
                    break;
                }
            }
            if (!"".equals(name))
                verIndex = Integer.parseInt(version.split("\\.")[0]);
        }

        // FlexBox is true only above a per-name version floor, compared against the truncated
        // verIndex parsed above.
        if ((name.equals("AppleWebKit") || name.equals("Safari")) && verIndex > 4)
            browserInfo.put("FlexBox", true);
        else if ((name.equals("MSIE") && verIndex > 8)
                || (name.equals("Opera") && verIndex > 12)
                || (name.equals("Firefox") && verIndex > 8)
                || (name.equals("Chrome") && verIndex > 10)
        )
            browserInfo.put("FlexBox", true);
        else
            browserInfo.put("FlexBox", false);

        browserInfo.put("Name", name);
        browserInfo.put("Version", verIndex);
        browserInfo.put("Mobile", isMobile);
        browserInfo.put("iPad", isIpad);
        browserInfo.put("iPhone", isIphone);
        browserInfo.put("Android", isAndroid);

        return browserInfo;
    }

    /**
     * Maps the codes eq, gt, lt, !eq, gte and lte to their comparison symbols; any other string,
     * including a symbol already, is returned unchanged, and null returns null.
     */
    public static String findFilterOperator(String operator) {
        String result = operator;
        if (operator != null) {
            switch (operator) {
                case "eq":
                    result = "=";
                    break;
                case "gt":
                    result = ">";
                    break;
                case "lt":
                    result = "<";
                    break;
                case "!eq":
                    result = "!=";
                    break;
                case "gte":
                    result = ">=";
                    break;
                case "lte":
                    result = "<=";
                    break;
            }
        }
        return result;
    }

    /**
     * Inverse of findFilterOperator for the same six pairs, passing anything else through; it
     * calls equals on operator directly, so operator must be non-null.
     */
    public static String findFilterOperatorString(String operator) {
        String result = operator;
        if (operator.equals("=")) {
            result = "eq";
        } else if (operator.equals("!=")) {
            result = "!eq";
        } else if (operator.equals("<")) {
            result = "lt";
        } else if (operator.equals(">")) {
            result = "gt";
        } else if (operator.equals("<=")) {
            result = "lte";
        } else if (operator.equals(">=")) {
            result = "gte";
        }
        return result;
    }

    /**
     * Concatenates a random UUID string with the current epoch millisecond count, with no
     * separator between them.
     */
    public static String generateUniqueTabID() {
        String uuid = UUID.randomUUID().toString();
        return uuid + System.currentTimeMillis();
    }

    /**
     * Converts a size in hundredths of a millimetre: divide by 100 for millimetres and by 25.4 for
     * inches, then multiply by 90 when type is exactly "Column" or by 100 for any other type,
     * rounding to the nearest whole number. 2540 is one inch, giving 90 for a column and 100
     * otherwise; type must be non-null.
     */
    public static long getActualWidthHeight(int size, String type) {
        long actualSize = 0;
        double mmWidth = ((double) size) / 100; //Width in 100TH of a millimeter
        double widthInInches = mmWidth / 25.4;
        int base = 100;
        if (type.equals("Column")) base = 90;
        actualSize = (long) Math.round(widthInInches * base);
        return actualSize;
    }

    /**
     * Returns the English ordinal suffix for a day-of-month string by exact value: 1, 21 and 31
     * give "st", 2 and 22 "nd", 3 and 23 "rd", and every other number "th", so 11, 12 and 13 get
     * "th". Text that Long.valueOf cannot parse, or null, gives "".
     */
    public static String getAppendStringforDate(String date) {
        try {
            long dateval = Long.valueOf(date);
            if (dateval != 1 && dateval != 21 && dateval != 31) {
                if (dateval == 2 || dateval == 22)
                    return "nd";
                else if (dateval == 3 || dateval == 23)
                    return "rd";
                return "th";
            }
            return "st";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Sums the character codes of colName; getCellPosByLabel passes one letter at a time, so the
     * sum is that letter's code, such as 66 for "B".
     */
    private static int getAsciiValue(String colName) {
        int result = 0;
        for (int i = 0; i < colName.length(); i++) {
            result = result + colName.charAt(i);
        }
        return result;
    }

    /**
     * Builds a stylesheet file name from a view-type prefix and the loading type. Feature
     * components get "zcomponents/<prefix>ui_<loading>.css". Otherwise the OPEN_VIEW prefix gains
     * "pivot_" when loadingType differs from "defer" for deferred components or from "load" for
     * the rest: OPEN_VIEW with "load" gives openview_load.css, with "defer"
     * openview_pivot_defer.css. Both Boolean flags are unboxed, so neither may be null.
     */
    public static String getCSSName(String viewType, String loadingType, Boolean isFeatureComponent, Boolean isDeferComponent) {
        JSONObject cssTypeMap = new JSONObject();
        cssTypeMap.put("OPEN_VIEW", "openview_");
        cssTypeMap.put("PUBLIC_VIEW", "publishview_");
        cssTypeMap.put("PUBLIC_VIEW_EMBED", "embedview_");
        cssTypeMap.put("REMOTE_VIEW_ONLY", "remote_view_only_");
        cssTypeMap.put("REMOTE_VIEW", "scratchview_");
        cssTypeMap.put("THROWAWAY_VIEW", "gadgetview_");
        String type = (String) cssTypeMap.get(viewType);
        if (isFeatureComponent) {
            return "zcomponents/" + type + "ui_" + loadingType + ".css";
        } else if (isDeferComponent) {
            if (!loadingType.equals("defer") && viewType.equals("OPEN_VIEW")) {
                type += "pivot_";
            }
            return (type + loadingType + ".css");
        } else {
            if (!loadingType.equals("load") && viewType.equals("OPEN_VIEW")) {
                type += "pivot_";
            }
            return (type + loadingType + ".css");
        }
    }

    /**
     * Same classification as extractCellFormatInFo, but the cell is found through the sheet with
     * the given associated name and the result uses string keys; date and time parts go under
     * "DATEFMRT" and "TIMEFMRT", negative layouts under "NEGATIVEFRMT", and FRACTION results carry
     * no digit count, so readers of this map must use those spellings.
     */
    public static HashMap<String, Object> getCellFormatInfo(Workbook thisWorkbook, String currentSheetAssocName, int currentSelectedStartRow, int currentSelectedStartColumn, int currentSelectedEndRow, int currentSelectedEndColumn, int row, int col, boolean isNewClient) throws Exception {
        Pattern formatPattern = null;
        Sheet sheet = thisWorkbook.getSheet(currentSheetAssocName);
        ReadOnlyCell rcell = ((Sheet) sheet).getReadOnlyCell(row, col);
        if (rcell != null) {
            Cell cell = rcell.getCell();
            if (cell != null) {
                formatPattern = ((CellImpl) cell).getPattern(2);
            }
        }
        HashMap<String, Object> formatInfo = new HashMap<>();
        if (formatPattern == null) {
            formatInfo.put("FORMATTYPE", "");
            formatInfo.put("FORMATSTRING", "");
            formatInfo.put("ISCUSTOM", false);
            return formatInfo;
        } else if (formatPattern.getType() == Cell.Type.UNDEFINED) {
            formatInfo.put("FORMATTYPE", "UNDEFINED");
            formatInfo.put("FORMATSTRING", "");
            formatInfo.put("ISCUSTOM", false);
            return formatInfo;
        } else if (formatPattern.getType() == Cell.Type.FLOAT && Pattern.isDefaultPattern(formatPattern)) {
            formatInfo.put("FORMATTYPE", "UNDEFINED");
            formatInfo.put("FORMATSTRING", "");
            formatInfo.put("ISCUSTOM", false);
            return formatInfo;
        }
        boolean isCustom = true;
        String formatString = formatPattern.getLocalizedPatternString();
        Cell.Type patternType = formatPattern.getType();
        String type = patternType.toString();
        Format format = formatPattern.getFormatReadOnly();
        SpecialFormat specialFormat = null;
        DecimalFormat decimalFormat = null;
        Locale locale = formatPattern.getLocale();
        formatInfo.put("FORMATTYPE", "CUSTOM");
        formatInfo.put("FORMATSTRING", formatString);
        switch (patternType) {
            case DATE:
            case TIME:
            case DATETIME:
                if (!formatPattern.isConditionalPattern()) {
                    Locale thisWbLocale = thisWorkbook.getFunctionLocale();
                    JSONArray dateFormats = DateFormatUtil.getDateFormats(thisWbLocale);
                    List<String> validDateFormats = JSONArray.toList(dateFormats);
                    JSONArray timeFormats = DateFormatUtil.getTimeFormats(thisWbLocale);
                    List<String> validTimeFormats = JSONArray.toList(timeFormats);
                    List<String> durationFormats = DateFormatUtil.getDurationFormats();
                    if (patternType == Cell.Type.TIME && durationFormats.contains(formatString)) {
                        formatInfo.put("FORMATTYPE", "DURATION");
                    } else if ((patternType == Cell.Type.DATE && validDateFormats.contains(formatString))
                            || (patternType == Cell.Type.TIME) && validTimeFormats.contains(formatString)) {
                        formatInfo.put("FORMATTYPE", type);
                    } else if (patternType == Cell.Type.DATETIME) {
                        String dateFormat = "";
                        String timeFormat = "";
                        String[] timeFormatsTokens = {"z h", "ah", "a h", "'kl", "h", "H"};
                        for (String timeToken : timeFormatsTokens) {
                            if (formatString.contains(timeToken)) {
                                dateFormat = formatString.substring(0, formatString.indexOf(timeToken) - 1);
                                timeFormat = formatString.substring(formatString.indexOf(timeToken));
                                break;
                            }
                        }
                        dateFormat = dateFormat.trim();
                        timeFormat = timeFormat.trim();
                        if (validDateFormats.contains(dateFormat) && validTimeFormats.contains(timeFormat)) {
                            formatInfo.put("FORMATTYPE", type);
                            formatInfo.put("DATEFMRT", dateFormat);
                            formatInfo.put("TIMEFMRT", timeFormat);
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                    isCustom = false;
                } else {
                    break;
                }
                break;
            case FRACTION:
                if (!formatPattern.isConditionalPattern()) {
                    ZFractionFormat fractionFormat = (ZFractionFormat) format;
                    int maxDenomDigits = fractionFormat.getMaxDenomDigits();
                    // only up to 3 denominator digits are supported
                    if (maxDenomDigits <= 3) {
                        isCustom = false;
                        formatInfo.put("FORMATTYPE", type);
                    }
                }
                break;
            case FLOAT:
            case CURRENCY:
            case PERCENTAGE:
            case SCIENTIFIC:
                formatInfo.put("LANGUAGE", locale.getLanguage());
                formatInfo.put("COUNTRY", locale.getCountry());
                if (patternType == Cell.Type.FLOAT && formatPattern.getRegionalType().equals(Pattern.RegionalType.NONE) == false) {
                    formatInfo.put("FORMATTYPE", "REGIONAL");
                    formatInfo.put("REGIONALTYPE", formatPattern.getRegionalType().getString());
                    isCustom = false;
                    break;
                }
                if (format instanceof SpecialFormat) {
                    specialFormat = (SpecialFormat) format;
                    if ((specialFormat.getSpaceIndexs() != null && !specialFormat.getSpaceIndexs().isEmpty())
                            || (specialFormat.getEmbeddedTextMap() != null && !specialFormat.getEmbeddedTextMap().isEmpty())) {
                        break;
                    }
                    if (specialFormat.getDisplayFactor() > 1) {
                        break;
                    }
                    if (formatPattern.isCustomPattern() && !formatPattern.isConditionalPattern()) {
                        //can support normal pattern for CUSTOM %,#,##0.00%
                        boolean hasPrefix = (specialFormat.getPrefix() != null) ? true : false;
                        boolean hasSuffix = (specialFormat.getSuffix() != null) ? true : false;
                        if (hasPrefix || (hasSuffix && !specialFormat.getSuffix().equals("%"))) {
                            break;
                        }
                    }
                    decimalFormat = specialFormat.getDecimalFormat();
                } else {
                    decimalFormat = (DecimalFormat) format;
                }
                if (decimalFormat != null) {
                    int decimals = decimalFormat.getMinimumFractionDigits();
                    int leadingZeroes = decimalFormat.getMinimumIntegerDigits();
                    boolean isGroupingUsedInSheet = (decimalFormat.isGroupingUsed());
                    formatInfo.put("DECIMALS", decimals);
                    formatInfo.put("LEADINGZEROES", leadingZeroes);
                    formatInfo.put("ISGROUPINGUSED", isGroupingUsedInSheet);
                    if (formatPattern.isConditionalPattern() || formatPattern.getColor() != null) {
                        if (patternType != Cell.Type.FLOAT && patternType != Cell.Type.CURRENCY) {
                            break;
                        }
                        Map<Expression, Pattern> pMap = formatPattern.getConditionalPatternsMap();
                        if (pMap.size() > 1) {
                            break;
                        }
                        Pattern tempFormatPattern = pMap.values().iterator().next();
                        Format conditionalFormat = tempFormatPattern.getFormatReadOnly();
                        if (patternType != tempFormatPattern.getType()) {
                            break;
                        }
                        DecimalFormat conditionalDecimalFormat = null;
                        if (conditionalFormat instanceof SpecialFormat) {
                            SpecialFormat conditionalSpecialFormat = (SpecialFormat) conditionalFormat;

                            if ((conditionalSpecialFormat.getSpaceIndexs() != null && !conditionalSpecialFormat.getSpaceIndexs().isEmpty())
                                    || (conditionalSpecialFormat.getEmbeddedTextMap() != null && !conditionalSpecialFormat.getEmbeddedTextMap().isEmpty())) {
                                break;
                            }
                            conditionalDecimalFormat = conditionalSpecialFormat.getDecimalFormat();
                        } else {
                            conditionalDecimalFormat = (DecimalFormat) conditionalFormat;
                        }
                        if (conditionalDecimalFormat == null) {
                            break;
                        }
                        int decimals1 = conditionalDecimalFormat.getMinimumFractionDigits();
                        int leadingZeroes1 = conditionalDecimalFormat.getMinimumIntegerDigits();
                        boolean isGroupingUsedInSheet1 = (conditionalDecimalFormat.isGroupingUsed());
                        if (decimals1 != decimals || leadingZeroes1 != leadingZeroes || isGroupingUsedInSheet != isGroupingUsedInSheet1) {
                            break;
                        }
                        // This path returns at once instead of breaking, with the same effect of
                        // storing ISCUSTOM from the helper's answer.
                        isCustom = !isOfPreDefinedConditionalPattern(formatString, patternType, format, formatInfo, formatPattern.isCustomPattern());
                        formatInfo.put("ISCUSTOM", isCustom);
                        return formatInfo;
                    }
                    switch (patternType) {
                        case FLOAT:
                            if (isGroupingUsedInSheet || leadingZeroes != 1 || specialFormat.getEmbeddedTextMap() != null) {
                                break;
                            }
                            isCustom = false;
                            formatInfo.put("FORMATTYPE", type);
                            break;
                        case CURRENCY:
                            if (isGroupingUsedInSheet || leadingZeroes != 1) {
                                break;
                            }
                            isCustom = false;
                            formatInfo.put("FORMATTYPE", type);
                            break;
                        case PERCENTAGE:
                            isCustom = false;
                            formatInfo.put("FORMATTYPE", type);
                            break;
                    }
                    break;
                }
                break;
            case STRING:
                if (!formatPattern.isCustomPattern()) {
                    isCustom = false;
                    formatInfo.put("FORMATTYPE", type);
                }
                break;
            default:
                break;
        }
        formatInfo.put("ISCUSTOM", isCustom);
        return formatInfo;
    }

    /**
     * Parses an A1-style label into {column, row}, both zero-based, in that order. If the second
     * character is a digit the column has one letter, otherwise two. "B12" gives 66-64=2, so {1,
     * 11}; "AB3" gives 1*26+(66-64)=28, so {27, 2}. Letters are upper-cased first, and a row part
     * that is not a number throws NumberFormatException.
     */
    public static Integer[] getCellPosByLabel(String label) {
        int row = 0;
        int col = 0;
        String colStr = "";
        try {
            Integer.parseInt(label.substring(1, 2));

            colStr = label.substring(0, 1).toUpperCase();
            row = Integer.parseInt(label.substring(1, label.length()));
        } catch (NumberFormatException e) {
            colStr = label.substring(0, 2).toUpperCase();
            row = Integer.parseInt(label.substring(2, label.length()));
        }
        int colNumber = 0;
        for (int i = 0; i < colStr.length(); i++) {
            colNumber = colNumber * 26 + getAsciiValue(colStr.substring(i, i + 1)) - 64;
        }
        col = colNumber - 1;
        Integer[] cellPos = {col, row - 1};
        return cellPos;
    }

    /**
     * Merges a list of references into fewer ranges. The text is first converted so commas become
     * semicolons and ! becomes a dot, then each token, optionally prefixed "Sheet.", is resolved
     * to row and column bounds. A single cell directly above or below an earlier range starting in
     * its column on the same sheet, names compared ignoring case, is folded into it, and a token
     * lying inside an earlier range is dropped. On any exception the converted text is returned.
     */
    public static String getCompressedRange(String rangevalue, String defaultSheetName) {
        String sheetName = defaultSheetName;
        String finalRange = "";
        String range = "";
        try {
            range = convertExcelStyleFormulaToOO(rangevalue);
        } catch (Exception e) {
            return rangevalue;
        }
        try {
            // Every array is sized to the token count; entry i holds the sheet and bounds of the
            // i-th token, while uniquevalues holds the kept texts packed from index 0.
            StringTokenizer linesToken = new StringTokenizer(range, ";");
            final int tokens = linesToken.countTokens();

            final String[] sheets = new String[tokens];
            final String[] uniquevalues = new String[tokens];
            final Integer[][] uniquerow = new Integer[tokens][2];
            final Integer[][] uniquecol = new Integer[tokens][2];
            String tempRange;
            String val;

            int detectedNewProductsCount = 0, uniqueProductsCount = 0;
            boolean foundDuplicate = false, found;
            boolean isFirstValue = true;
            int counter = 0, currentRow, nextRow;
            while (linesToken.hasMoreTokens()) {
                String temp = linesToken.nextToken();
                if (temp.contains(".")) {
                    sheetName = temp.substring(0, temp.indexOf("."));
                    sheets[counter] = sheetName;
                    tempRange = temp.substring(temp.indexOf(".") + 1, temp.length());
                } else {
                    sheets[counter] = defaultSheetName;
                    tempRange = temp;
                }
                int startRow, endRow, column1, column2;
                if (tempRange.contains(":")) {
                    String[] posval = tempRange.split(":");
                    Integer[] startPos = getCellPosByLabel(posval[0]);
                    column1 = startPos[0];
                    startRow = startPos[1];
                    Integer[] endPos = getCellPosByLabel(posval[1]);
                    column2 = endPos[0];
                    endRow = endPos[1];
                } else {
                    Integer[] startPos = getCellPosByLabel(tempRange);
                    column1 = startPos[0];
                    startRow = startPos[1];
                    column2 = startPos[0];
                    endRow = startPos[1];
                }


                // Example with default sheet S and input "A1;A2": A1 is kept with bounds row 0,
                // column 0. A2 has row 1, and uniquerow[0][1]+1 is 1, so entry 0 becomes "A1:A2"
                // and A2 is not added. The recursive call then sees the single token "A1:A2" and
                // returns it unchanged.
                found = false;
                if (detectedNewProductsCount > 0) {
                    for (int i = 0; i < counter; i++) {
                        if (startRow == endRow && column1 == column2) {
                            if ((uniquecol[i][0]) == column1 && sheets[i].equalsIgnoreCase(sheetName)) {
                                currentRow = startRow;
                                nextRow = uniquerow[i][0] - 1;
                                if (nextRow == currentRow) {
                                    val = uniquevalues[i];
                                    uniquevalues[i] = tempRange.split(":")[0] + ":" + val.split(":")[1];

                                    found = true;
                                    foundDuplicate = true;
                                }
                                currentRow = startRow;
                                nextRow = uniquerow[i][1] + 1;
                                if (nextRow == currentRow) {
                                    val = uniquevalues[i];
                                    val = val.split(":")[0];

                                    String ran = tempRange;
                                    String[] rangeArr = ran.split(":");
                                    uniquevalues[i] = val;
                                    if (rangeArr.length > 1) {
                                        uniquevalues[i] += (":" + rangeArr[1]);
                                    } else {
                                        uniquevalues[i] += (":" + rangeArr[0]);
                                    }
                                    found = true;
                                    foundDuplicate = true;
                                }
                            }
                        }


                        // Containment test: the token's whole box lies within entry i's box on the
                        // same sheet, so it adds nothing and is not kept.
                        if (column1 >= uniquecol[i][0] && column2 <= uniquecol[i][1] && startRow >= uniquerow[i][0] && endRow <= uniquerow[i][1]) {
                            if (sheets[i].equalsIgnoreCase(sheetName)) {
                                found = true;
                            }
                        }
                    }
                }
                // Bounds are recorded for every token, kept or not, so later tokens are compared
                // against folded and dropped ones as well.
                detectedNewProductsCount++;
                uniquerow[counter][0] = startRow;
                uniquerow[counter][1] = endRow;

                uniquecol[counter][0] = column1;
                uniquecol[counter][1] = column2;
                if (!found) {
                    if (isFirstValue) {
                        uniquevalues[uniqueProductsCount] = temp;
                        isFirstValue = false;
                    } else {
                        uniquevalues[uniqueProductsCount] = temp;
                    }
                    uniqueProductsCount++;
                }
                // The comparisons above read sheetName for the current token, so it is reset to
                // keep a prefix from carrying over to a later token without one.
                sheetName = defaultSheetName;
                tempRange = "";
                counter++;
            }
            for (int i = 0; i < uniqueProductsCount; i++) {
                if (i != 0) {
                    finalRange += ";";
                }
                finalRange += uniquevalues[i];
            }
            // Another pass runs only after a fold; dropping a contained token alone does not
            // trigger one, so recursion ends once a pass folds nothing.
            if (foundDuplicate) {
                return getCompressedRange(finalRange, defaultSheetName);
            }
            return finalRange;

        } catch (Exception ex) {
            return range;
        }
    }

    /**
     * Picks singular or plural text with a ChoiceFormat whose limits are 1 and 2: values below 2,
     * including 0 and negatives, select one, and 2 or more select many. The chosen string is the
     * whole result; MessageFormat substitutes the number only if that string itself contains a {0}
     * placeholder.
     */
    private static String getDurationString(String one, String many, long value) {
        double dval[] = new double[2];
        dval[0] = 1;
        dval[1] = 2;
        String str[] = new String[2];
        str[0] = one;
        str[1] = many;
        MessageFormat msgfmt = new MessageFormat("{0}");
        ChoiceFormat chfmt = new ChoiceFormat(dval, str);
        msgfmt.setFormatByArgumentIndex(0, chfmt);
        return msgfmt.format(new Object[]{new Long(value)});
    }

    /**
     * Wraps getFilterRangeJSON's result, or a new empty object when the sheet has no filter range,
     * adding hf as that presence flag and fixed a and DU values. sn is then set from
     * sheet.getName(), replacing the name taken from the filter range's own sheet.
     */
    public static JSONObject getFilterDetails(Sheet sheet) {
        JSONObject filterRangeJSON = getFilterRangeJSON(sheet);
        boolean hasFilter = true;
        if (filterRangeJSON == null) {
            filterRangeJSON = new JSONObject();
            hasFilter = false;
        }
        filterRangeJSON.put("a", 265);
        filterRangeJSON.put("DU", true);
        filterRangeJSON.put("hf", hasFilter);
        filterRangeJSON.put("sn", sheet.getName());
        return filterRangeJSON;
    }

    /**
     * Returns the filter bounds as sr, er, sc and ec, whether a filter is set (isCriteriaApplied)
     * and the criteria columns from ActionUtil, or an empty object when the sheet has no filter
     * range. getViewPortRows reads isCriteriaApplied, sr and er from this object to leave out
     * hidden rows inside the filtered range.
     */
    public static JSONObject getFilterMetaInfo(Workbook workbook, String sheetName) throws Exception {
        Sheet sheet = workbook.getSheet(sheetName);
        JSONObject filterInfo = new JSONObject();
        FilterRange filterRange = sheet.getFilterRange();
        if (filterRange != null) {
            Range range = filterRange.getRange();
            filterInfo.put("sr", range.getStartRowIndex());
            filterInfo.put("er", range.getEndRowIndex());
            filterInfo.put("sc", range.getStartColIndex());
            filterInfo.put("ec", range.getEndColIndex());
            filterInfo.put("isCriteriaApplied", filterRange.getFilter() != null);
            filterInfo.put("fc", ActionUtil.getFilterCriteriaAppliedCols(filterRange));
        }
        return filterInfo;
    }

    /**
     * Returns null when the sheet has no filter range, otherwise sn, the bounds nested under
     * range, and fc; getFilterDetails relies on that null to set hf to false.
     */
    public static JSONObject getFilterRangeJSON(Sheet sheet) {
        FilterRange filterRange = sheet.getFilterRange();
        JSONObject output = null;
        if (filterRange != null) {
            Range range = filterRange.getRange();
            output = new JSONObject();
            JSONObject rangeObj = new JSONObject();
            rangeObj.put("sr", range.getStartRowIndex());
            rangeObj.put("sc", range.getStartColIndex());
            rangeObj.put("er", range.getEndRowIndex());
            rangeObj.put("ec", range.getEndColIndex());
            output.put("sn", range.getSheet().getName());
            output.put("range", rangeObj);
            output.put("fc", ActionUtil.getFilterCriteriaAppliedCols(filterRange));
        }
        return output;
    }

    /**
     * Builds {data, default} from rebrand properties: SupportedFonts names further property keys,
     * each holding comma-separated triples that become three-element arrays. The zh, ta and ja
     * groups are used only when LocaleMsg's language matches or the group is the one named by
     * defaultFontLang; every other group is always used. Constants.rebrand_Properties is
     * dereferenced directly, so it must be loaded first.
     */
    public static JSONObject getI18NFontDetails() {
        JSONObject obj = new JSONObject();
        String defaultFont = Constants.rebrand_Properties.getProperty("defaultFont");
        String defaultFontCountry = Constants.rebrand_Properties.getProperty("defaultFontLang");
        String supportedFont = Constants.rebrand_Properties.getProperty("SupportedFonts");
        JSONArray json = new JSONArray();
        if (supportedFont != null) {
            String fontList[] = supportedFont.split(",");
            for (int i = 0; i < fontList.length; i++) {
                String fontDetail = Constants.rebrand_Properties.getProperty(fontList[i]);
                JSONArray jsonArray = new JSONArray();
                if (fontDetail != null) {
                    if (("ZHfontDetails".equals(fontList[i]) && "zh".equals(LocaleMsg.getLanguage())) || ("TAfontDetails".equals(fontList[i]) && "ta".equals(LocaleMsg.getLanguage())) || ("JAfontDetails".equals(fontList[i]) && "ja".equals(LocaleMsg.getLanguage())) || fontList[i].equals(defaultFontCountry)) {
                        String fontdetails[] = fontDetail.split(",");
                        int m = 0;
                        for (int j = 0; j < fontdetails.length; j = j + 3) {
                            jsonArray.put(fontdetails[j]);
                            jsonArray.put(fontdetails[j + 1]);
                            jsonArray.put(fontdetails[j + 2]);
                            json.put(m, jsonArray);
                            jsonArray = new JSONArray();
                            m++;
                        }
                    } else if (!("ZHfontDetails".equals(fontList[i]) || "TAfontDetails".equals(fontList[i]) || "JAfontDetails".equals(fontList[i]))) {
                        String fontdetails[] = fontDetail.split(",");
                        int m = 0;
                        for (int j = 0; j < fontdetails.length; j = j + 3) {
                            jsonArray.put(fontdetails[j]);
                            jsonArray.put(fontdetails[j + 1]);
                            jsonArray.put(fontdetails[j + 2]);
                            json.put(m, jsonArray);
                            jsonArray = new JSONArray();
                            m++;
                        }
                    }
                }
            }
        }
        obj.put("data", json);
        obj.put("default", defaultFont);
        return obj;
    }

    /**
     * Splits a comma-separated string without trimming; null or the literal text "null" gives
     * null. String.split drops trailing empty strings, so "," yields nothing and returns null,
     * while "" yields a one-element list holding the empty string.
     */
    public static List getListFromString(String header) {
        try {
            if (header != null && !header.equals("null")) {
                List headerList = new ArrayList();
                String[] folderNames = header.split(",");
                for (String fName : folderNames) {
                    headerList.add(fName);
                }
                if (headerList.isEmpty()) {
                    return null;
                }
                return headerList;
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, null, ex);
        }
        return null;
    }

    /**
     * Returns {current, min, last, next, max}: max ends the current page, min starts the last
     * page, next and last start the following and previous pages, with 0 meaning none. For current
     * 11, total 45 and page size 10: max 20, remainder 5 gives min 41, next 21 and last 1. With
     * total 40 the remainder is 0, so min is 31; min stays 0 when everything fits on one page.
     */
    public static int[] getPaginationValues(int current, int total, int pageSize) {
        int min = 0, max = 0;
        if (total > pageSize) {
            max = current + (pageSize - 1);
            if (max > total) {
                max = total;
            }
            int i = total % pageSize;
            if (i > 0) {
                min = total - i + 1;
            } else if (i == 0) {
                min = total - (pageSize - 1);
            }
        } else {
            max = total;
        }
        int next = 0;
        int last = 0;
        if (current >= 0) {
            // A next start beyond total means there is no following page, and a previous start at
            // or below 0 means there is no earlier one; for current 1, last becomes 0.
            next = current + pageSize;
            if (next > total) {
                next = 0;
            }
            last = current - pageSize;
            if (last <= 0) {
                last = 0;
            }
        } else {
            // A negative current is treated as before the first page: next points at pageSize+1
            // when there is more than one page, and last stays 0.
            if (total > pageSize) {
                next = pageSize + 1;
            } else {
                next = 0;
                last = 0;
            }
        }
        int values[] = new int[5];
        values[0] = current;
        values[1] = min;
        values[2] = last;
        values[3] = next;
        values[4] = max;
        return values;
    }

    /**
     * Tries the full locale string, such as fr_CA, then its language, fr, against the loaded list,
     * and falls back to "en"; locale must be non-null.
     */
    public static String getSupportedLocale(Locale locale) {
        //First try the full locale
        String localeStr = locale.toString();
        List<String> supportedLocales = getSupportedLocales();
        if (supportedLocales.indexOf(localeStr) != -1) {
            //Return it
            return localeStr;
        }
        //Then try only language
        String lang = locale.getLanguage();
        if (supportedLocales.indexOf(lang) != -1) {
            return lang;
        }
        //Otherwise return the default locale
        return "en";
    }

    /**
     * Loads the list on first use, and again on any call while it is still empty, such as after
     * the file failed to load. The shared Constants.localeInfo list itself is returned, so a
     * caller's changes are seen everywhere.
     */
    public static List<String> getSupportedLocales() {
        if (Constants.localeInfo.isEmpty()) {
            loadSupportedLocales();
        }
        return Constants.localeInfo;
    }

    /**
     * Only the exact lower-case "cached" gives CACHED; null and other spellings give NON_CACHED.
     */
    public static TabInfo.TabType getTabType(String viewType) {
        return "cached".equals(viewType) ? TabInfo.TabType.CACHED : TabInfo.TabType.NON_CACHED;
    }

    /**
     * Returns the current wall-clock time of timeZone as a Date string; an unknown zone ID makes
     * TimeZone.getTimeZone fall back to GMT.
     */
    public static String getTime_UserTimeZone(String timeZone) {
        // Shift the current time by the difference between the server and user time zone offsets
        TimeZone usertimezone = TimeZone.getTimeZone(timeZone);
        Calendar currentTime = Calendar.getInstance();
        long systemtime = currentTime.getTimeInMillis();
        // Example: a server at UTC and a user zone at +05:30 have offsets 0 and 19800000 ms, so
        // the instant moves forward five and a half hours.
        long clientdatatime = systemtime - (currentTime.getTimeZone().getOffset(systemtime) - usertimezone.getOffset(systemtime));
        currentTime.setTimeInMillis(clientdatatime);
        // Date.toString() still labels the shifted instant with the server's zone, so only the
        // clock digits reflect the user's zone.
        return currentTime.getTime().toString();
    }

    /**
     * Expects args[0] to be the Locale and args[1] the TimeZone; other types throw
     * ClassCastException, and an array shorter than two throws ArrayIndexOutOfBoundsException. The
     * messageformat argument plays no part in the result.
     */
    public static String getUserTimeZoneTime(long time, Object messageformat, Object args[]) throws Exception {
        TimeZone timezone = (TimeZone) args[1];
        String formatvalue = getUserTimeZoneTime1(time, (Locale) args[0], timezone);
        return formatvalue;
    }

    /**
     * Formats epoch milliseconds with the locale's FULL date style and DEFAULT time style in the
     * given zone. Any failure, including the cast to SimpleDateFormat, prints its stack trace and
     * yields "".
     */
    public static String getUserTimeZoneTime1(long time, Locale locale, TimeZone timezone) {
        String formatvalue = "";
        try {
            SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.DEFAULT, locale);
            Date date = new Date(time);
            formatter.setTimeZone(timezone);
            formatvalue = formatter.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return formatvalue;
    }

    /**
     * Lists the row indexes to show for a view of chunckvalue rows. rowvalues holds JSON strings,
     * each a run of rows sr..er with a visibility value v. Rows are added while the running total
     * of v stays below the chunk; rows with v 0 are added without counting, except inside the
     * filtered range when a criterion is applied, where they are skipped. Once the chunk is
     * reached the list is padded toward EngineUtils.getCeilRow of its size unless
     * EngineUtils.isTiledRow accepts that size.
     */
    public static List<Integer> getViewPortRows(String chunckvalue, JSONArray rowvalues, JSONObject filterMetaInfo) {
        List<Integer> viewPortRows = new ArrayList<>();
        int skipbycount = 0;
        boolean isFilterCriteriaCase = false;
        int filterStartRow = -1;
        int filterEndRow = -1;
        if (filterMetaInfo != null && filterMetaInfo.has("isCriteriaApplied")) {
            boolean isCriteriaApplied = filterMetaInfo.getBoolean("isCriteriaApplied");
            if (isCriteriaApplied) {
                filterStartRow = filterMetaInfo.getInt("sr");
                filterEndRow = filterMetaInfo.getInt("er");
                isFilterCriteriaCase = true;
            }
        }
        // chunckvalue must be an integer string; Integer.valueOf throws NumberFormatException
        // otherwise.
        int chunck = Integer.valueOf(chunckvalue);
        int startRow = 0;
        boolean breakloop = false;
        // Example: chunk "3" and one run {v:1, sr:0, er:9}: rows 0, 1 and 2 are added and startRow
        // reaches 3; at row 3 the size 3 is checked, and if isTiledRow(3) holds nothing is padded
        // and the result is [0, 1, 2].
        for (int j = 0; j < rowvalues.length(); j++) {
            JSONObject data = new JSONObject(rowvalues.getString(j));
            int vis = (Integer) data.get("v");
            int sr = (Integer) data.get("sr");
            int er = (Integer) data.get("er");
            if (skipbycount == 0) {
                for (int vr = sr; vr <= er; vr++) {
                    if (startRow < chunck) {
                        //if visible or not visible and not a filter hidden row
                        if (vis > 0 || (vis == 0 && (!isFilterCriteriaCase || (vr < filterStartRow || vr > filterEndRow)))) {
                            viewPortRows.add(vr);
                            // sr tracks the row after the last one added, keeping the run's start
                            // current as the inner loop advances.
                            sr = vr + 1;
                            startRow += vis;
                        }
                    } else {
                        int tiledEntryID = viewPortRows.size();
                        // The padding count is the gap between the current list size and
                        // getCeilRow of it, and padding starts at the row where the chunk was
                        // reached.
                        if (!EngineUtils.isTiledRow(tiledEntryID)) {
                            int ceilRow = EngineUtils.getCeilRow(tiledEntryID);
                            skipbycount = ceilRow - tiledEntryID;
                            sr = vr;
                        }
                        breakloop = true;
                        break;
                    }
                }
            }
            // Padding takes up to skipbycount rows from sr, never past er; what remains is taken
            // from the following runs, whose first branch is skipped while skipbycount is
            // non-zero. Filter-hidden rows are skipped without using up the count.
            if (skipbycount != 0) {
                int stoprow = -1;
                if (skipbycount < (er - sr + 1)) {
                    stoprow = sr + skipbycount - 1;
                } else {
                    stoprow = er;
                }
                for (int vr = sr; vr <= stoprow; vr++) {
                    if (vis > 0 || (vis == 0 && (!isFilterCriteriaCase || (vr < filterStartRow || vr > filterEndRow)))) {
                        viewPortRows.add(vr);
                        skipbycount--;
                        sr = vr + 1;
                    }
                }
            }
            // The outer loop stops only once the chunk was reached and padding is complete;
            // otherwise every run is read.
            if (breakloop && skipbycount == 0) {
                break;
            }
        }
        return viewPortRows;
    }

    /**
     * Plain string equality of the two IDs; docOwnerZuid must be non-null, while a null userZuid
     * just gives false.
     */
    public static boolean isDocumentOwner(String docOwnerZuid, String userZuid) {
        return (docOwnerZuid.equals(userZuid)) ? true : false;
    }

    /**
     * Checks invitationLang against the comma-separated share_InvitationLanguageList rebrand
     * property with exact, case-sensitive matches and no trimming, so an entry written " fr" does
     * not match "fr". A missing or empty list or language gives false, and a list without commas
     * is compared as a whole.
     */
    public static boolean isLanguageSupported(String invitationLang) {
        boolean isLanguageSupported = false;
        String shareInvitationLang = Constants.rebrand_Properties.getProperty("share_InvitationLanguageList");
        if (shareInvitationLang == null || shareInvitationLang.isEmpty() || invitationLang == null || invitationLang.isEmpty()) {
            return isLanguageSupported;
        }
        if (!shareInvitationLang.contains(",")) {
            return invitationLang.equals(shareInvitationLang);
        }
        String[] languages = shareInvitationLang.split(",");
        for (String lang : languages) {
            if (lang != null && !lang.isEmpty() && lang.equals(invitationLang)) {
                return true;
            }
        }
        return isLanguageSupported;
    }

    public static boolean isNewClientUser() {
        return true;
    }

    /**
     * Decides whether a conditional numeric pattern is one of five fixed negative-number layouts
     * and, if so, records FORMATTYPE and NEGATIVEFRMT 0 to 4 in formatInfo. The reference is the
     * positive subpattern of the DecimalFormat's localized pattern, the text before its first
     * semicolon; the format string is compared after removing the currency symbol, spaces for
     * non-custom currency patterns, and all double quotes.
     */
    private static boolean isOfPreDefinedConditionalPattern(String formatString, Cell.Type patternType, Format format, HashMap<String, Object> formatInfo, boolean isCustomPattern) {

        String type = patternType.toString();
        DecimalFormat decimalFormat = null;
        SpecialFormat specialFormat = null;
        if (format instanceof SpecialFormat) {
            SpecialFormat spFormat = (SpecialFormat) format;
            specialFormat = spFormat;
            decimalFormat = spFormat.getDecimalFormat();
        } else {
            decimalFormat = (DecimalFormat) format;
        }
        String symbolLessStr = decimalFormat.toLocalizedPattern();
        symbolLessStr = symbolLessStr.substring(0, symbolLessStr.indexOf(";"));
        // For CURRENCY the format is read as a SpecialFormat for its currency locale; SYMBOL is
        // stored as language(country), such as en(US), before the comparison, so it remains even
        // when no layout matches.
        if (patternType == Cell.Type.CURRENCY) {
            Locale locale = specialFormat.getCurrencyLocale();
            formatInfo.put("SYMBOL", locale.getLanguage() + "(" + locale.getCountry() + ")");
            String symbol = LocaleUtil.getCurrencySymbol(locale);
            formatString = formatString.replace(symbol, "");
            if (!isCustomPattern) formatString = formatString.replaceAll(" ", "");
        }
        if (formatString.contains("\"")) {
            formatString = formatString.replaceAll("\"", "");
        }
        // With a positive subpattern of 0.00 the accepted strings are [>=0]0.00;-0.00 (0),
        // [>=0]0.00;[RED]0.00 (1), [>=0]0.00;[RED]-0.00 (2), [>=0]0.00;(0.00) (3) and
        // [>=0]0.00;[RED](0.00) (4); the comparison is exact and case-sensitive.
        if (formatString.equals("[>=0]" + symbolLessStr + ";-" + symbolLessStr)) {
            formatInfo.put("FORMATTYPE", type);
            formatInfo.put("NEGATIVEFRMT", 0);
        } else if (formatString.equals("[>=0]" + symbolLessStr + ";[RED]" + symbolLessStr)) {
            formatInfo.put("FORMATTYPE", type);
            formatInfo.put("NEGATIVEFRMT", 1);
        } else if (formatString.equals("[>=0]" + symbolLessStr + ";[RED]-" + symbolLessStr)) {
            formatInfo.put("FORMATTYPE", type);
            formatInfo.put("NEGATIVEFRMT", 2);
        } else if (formatString.equals("[>=0]" + symbolLessStr + ";(" + symbolLessStr + ")")) {
            formatInfo.put("FORMATTYPE", type);
            formatInfo.put("NEGATIVEFRMT", 3);
        } else if (formatString.equals("[>=0]" + symbolLessStr + ";[RED](" + symbolLessStr + ")")) {
            formatInfo.put("FORMATTYPE", type);
            formatInfo.put("NEGATIVEFRMT", 4);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Same test as isOfPreDefinedConditionalPattern, writing FORMATTYPE, NEGATIVEFORMAT and SYMBOL
     * under FormatProps keys; both methods encode the same five layouts with the same numbers 0 to
     * 4.
     */
    private static boolean isOfPreDefinedConditionalPatternNew(String formatString, Cell.Type patternType, Format format, HashMap<FormatProps, Object> formatInfo, boolean isCustomPattern) {

        String type = patternType.toString();
        DecimalFormat decimalFormat = null;
        SpecialFormat specialFormat = null;
        if (format instanceof SpecialFormat) {
            SpecialFormat spFormat = (SpecialFormat) format;
            specialFormat = spFormat;
            decimalFormat = spFormat.getDecimalFormat();
        } else {
            decimalFormat = (DecimalFormat) format;
        }
        String symbolLessStr = decimalFormat.toLocalizedPattern();
        symbolLessStr = symbolLessStr.substring(0, symbolLessStr.indexOf(";"));
        if (patternType == Cell.Type.CURRENCY) {
            Locale locale = specialFormat.getCurrencyLocale();
            formatInfo.put(FormatProps.SYMBOL, locale.getLanguage() + "(" + locale.getCountry() + ")");
            String symbol = LocaleUtil.getCurrencySymbol(locale);
            formatString = formatString.replace(symbol, "");
            if (!isCustomPattern) formatString = formatString.replaceAll(" ", "");
        }
        if (formatString.contains("\"")) {
            formatString = formatString.replaceAll("\"", "");
        }
        if (formatString.equals("[>=0]" + symbolLessStr + ";-" + symbolLessStr)) {
            formatInfo.put(FormatProps.FORMATTYPE, type);
            formatInfo.put(FormatProps.NEGATIVEFORMAT, 0);
        } else if (formatString.equals("[>=0]" + symbolLessStr + ";[RED]" + symbolLessStr)) {
            formatInfo.put(FormatProps.FORMATTYPE, type);
            formatInfo.put(FormatProps.NEGATIVEFORMAT, 1);
        } else if (formatString.equals("[>=0]" + symbolLessStr + ";[RED]-" + symbolLessStr)) {
            formatInfo.put(FormatProps.FORMATTYPE, type);
            formatInfo.put(FormatProps.NEGATIVEFORMAT, 2);
        } else if (formatString.equals("[>=0]" + symbolLessStr + ";(" + symbolLessStr + ")")) {
            formatInfo.put(FormatProps.FORMATTYPE, type);
            formatInfo.put(FormatProps.NEGATIVEFORMAT, 3);
        } else if (formatString.equals("[>=0]" + symbolLessStr + ";[RED](" + symbolLessStr + ")")) {
            formatInfo.put(FormatProps.FORMATTYPE, type);
            formatInfo.put(FormatProps.NEGATIVEFORMAT, 4);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Reads <app.contextPath>/sheet/BuildInfo/Combinations.json as UTF-8 and parses each line as a
     * complete JSON object into Constants.combinations_file_info, so the last line that parses
     * wins. A missing file or a line that fails to parse is logged at INFO and stops reading,
     * keeping the last good value; both readers are closed in finally.
     */
    public static void loadCombinationsFile() {
        JSONObject jsondata = null;
        StringBuilder path = new StringBuilder();
        path.append(AppResources.getProperty("app.contextPath")).append(File.separator).append("sheet").append(File.separator).append("BuildInfo");
        path.append(File.separator).append("Combinations.json");

        String mfname = path.toString();
        String string = "";
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {

            inputStreamReader = new InputStreamReader(new FileInputStream(mfname), "UTF-8");
            reader = new BufferedReader(inputStreamReader);

            while ((string = reader.readLine()) != null) {
                jsondata = new JSONObject(string);
                Constants.combinations_file_info = jsondata;
            }
        } catch (UnsupportedEncodingException e) {
            logger.log(Level.INFO, "UnsupportedEncodingException >>>{0}", e.getMessage());
        } catch (FileNotFoundException e) {
            logger.log(Level.INFO, "FileNotFoundException >>>{0}", e.getMessage());
        } catch (IOException e) {
            logger.log(Level.INFO, "IOException >>>{0}", e.getMessage());
        } catch (Exception e) {
            logger.log(Level.INFO, "Exception    ========== >>>{0}", e.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                logger.log(Level.INFO, "IOException >>>{0}", e.getMessage());
            }
        }
    }

    public static void loadErrorMessages() {
    }

    /**
     * Sets Constants.htmlVersionPath from the DATETIME key of
     * <server.home>/conf/htmlpathinfo.conf; a missing key sets it to null, while a missing or
     * unreadable file is logged and leaves it as it was.
     */
    public static void loadHTMLVersionPath() {
        String path = AppResources.getProperty("server.home") + File.separator + "conf" + File.separator + "htmlpathinfo.conf";
        final Properties props = new Properties();
        try {
            File file = new File(path);
            props.load(new FileInputStream(file));
            Constants.htmlVersionPath = props.getProperty("DATETIME");
        } catch (FileNotFoundException e) {
            logger.info("FILE NOT FOUND EXCEPTION - while reading /conf/htmlpathinfo.conf");
        } catch (IOException e) {
            logger.info("IO EXCEPTION - while reading /conf/htmlpathinfo.conf");
        }

    }

    /**
     * Reads only the first line of <server.home>/conf/RebrandMap.json, so the whole JSON object
     * must sit on that line. If it has a key equal to Constants.BRANDNAME, that value plus a file
     * separator becomes Constants.rebrandMessagesPath, which loadSupportedLocales places inside
     * its file path, so this must run first.
     */
    public static void loadRebrandMessagesPath() {

        String key = Constants.BRANDNAME;
        String path = AppResources.getProperty("server.home") + File.separator + "conf" + File.separator + "RebrandMap.json";
        JSONObject json = null;
        String string = "";
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(path), "UTF-8");
            reader = new BufferedReader(inputStreamReader);

            string = reader.readLine();
            if (string != null) {
                json = new JSONObject(string);
                if (json.has(key)) {
                    Constants.rebrandMessagesPath = json.getString(key) + File.separator;
                }
            }
        } catch (IOException e) {
            logger.log(Level.INFO, "IOException >>>{0}", e.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                logger.log(Level.INFO, "IOException >>>{0}", e.getMessage());
            }
        }
    }

    /**
     * Installs the properties of <server.home>/conf/rebrandproperties.conf as
     * Constants.rebrand_Properties; a missing file installs an empty Properties object without
     * logging. When rebrandURLS is set it names further keys, comma-separated, and each key with
     * its value goes into a new JSON object stored as Constants.rebrand_Urls; otherwise
     * rebrand_Urls keeps its previous value.
     */
    public static void loadRebrandProperties() {
        try {
            Properties prop = new Properties();
            String fileName = AppResources.getProperty("server.home") + "/conf/rebrandproperties.conf";
            InputStream is = null;
            try {
                is = new FileInputStream(fileName);
            } catch (FileNotFoundException e) {
                // need not log
            }
            if (is != null) {
                try {
                    prop.load(is);
                } catch (IOException e) {
                    prop = null;
                } finally {
                    is.close();
                }
            }
            Constants.rebrand_Properties = prop;
            if (prop.getProperty("rebrandURLS") != null) {
                String url_list = Constants.rebrand_Properties.getProperty("rebrandURLS");
                JSONObject urlObj = new JSONObject();
                if (url_list != null) {
                    String rebrandurl[] = url_list.split(",");
                    for (int i = 0; i < rebrandurl.length; i++) {
                        String value = Constants.rebrand_Properties.getProperty(rebrandurl[i], null);
                        urlObj.put(rebrandurl[i], value);
                    }
                    Constants.rebrand_Urls = urlObj;
                }
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, null, ex);
        }
    }

    /**
     * Reads <app.contextPath>/sheet/i18n/<rebrandMessagesPath>SupportedLocales.txt, taking the
     * text between the first [ and first ] on each line as comma-separated locale codes, each
     * trimmed: a line "locales=[en, fr_FR]" adds en and fr_FR. Entries are appended to
     * Constants.localeInfo and never cleared; getSupportedLocales calls this only while that list
     * is empty.
     */
    public static void loadSupportedLocales() {
        String string;
        StringBuilder builder = new StringBuilder();
        builder.append(AppResources.getProperty("app.contextPath")).append(File.separator).append("sheet").append(File.separator).append("i18n");
        builder.append(File.separator).append(Constants.rebrandMessagesPath).append("SupportedLocales.txt");
        String path = builder.toString();
        BufferedReader br = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(path), "UTF-8");
            br = new BufferedReader(inputStreamReader);
            try {
                while (null != (string = br.readLine())) {
                    String substr = string.substring(string.indexOf("[") + 1, string.indexOf("]"));
                    String[] langvalues = substr.split(",");
                    for (int i = 0; i < langvalues.length; i++) {
                        Constants.localeInfo.add(langvalues[i].trim());
                    }
                }
            } catch (IOException ex) {
                logger.log(Level.INFO, "IOException >>>{0}", ex.getMessage());
            }

        } catch (UnsupportedEncodingException ex) {
            logger.log(Level.INFO, "UnsupportedEncodingException >>>{0}", ex.getMessage());
        } catch (FileNotFoundException ex) {
            logger.log(Level.INFO, "FileNotFoundException >>>{0}", ex.getMessage());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException ex) {
                logger.log(Level.INFO, "IOException >>>{0}", ex.getMessage());
            }
        }

    }

    /**
     * Writes one SEVERE record with document ID, view, user, action, bridge number and message on
     * separate lines and the exception attached, followed by a separate SEVERE end-marker record.
     */
    public static void logException(String docID, String view, String username, String action, String bridgenumber, String Msg, Exception e) {
        final String NEWLINE1 = System.getProperty("line.separator");
        final String NEWLINE2 = System.getProperty("line.separator");
        final String NEWLINE3 = System.getProperty("line.separator");
        final String NEWLINE4 = System.getProperty("line.separator");
        final String NEWLINE5 = System.getProperty("line.separator");
        final String NEWLINE6 = System.getProperty("line.separator");
        final String NEWLINE7 = System.getProperty("line.separator");
        logger.log(Level.SEVERE, "------------start-------------" + NEWLINE1
                + "DOCID : " + docID + NEWLINE2
                + "VIEW : " + view + NEWLINE3
                + "USER : " + username + NEWLINE4
                + "ACTION : " + action + NEWLINE5
                + "BRIDGENO : " + bridgenumber + NEWLINE6
                + "Message :" + Msg + NEWLINE7
                , e);
        logger.log(Level.SEVERE, "------------end-------------");
    }

    /**
     * Reads into an array sized by inputStream.available() at the start, looping until read
     * returns 0 or -1; once the array is full the requested length is 0, read returns 0 and the
     * loop ends, so the result never exceeds that initial count. Null input or an exception gives
     * null, and the stream is left open for the caller to close.
     */
    public static byte[] readStream(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        byte[] bytes;
        try {
            int bufferSize = inputStream.available();
            bytes = new byte[bufferSize];
            int bytesRead = 0;
            int totalBytesRead = 0;
            while ((bytesRead = inputStream.read(bytes, totalBytesRead, bufferSize - totalBytesRead)) > 0) {
                totalBytesRead += bytesRead;
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, null, ex);
            return null;
        }
        return bytes;
    }

    /**
     * Returns display labels for regional formats in a few exact language and country pairs: en_US
     * gets PhoneNumber, SSN, ZipCode and ZipCode4, while fi_FI gets only ZipCode; any other locale
     * gets an empty object.
     */
    public static JSONObject regionalFormats(Locale locale) {
        List dataTypes = new ArrayList();
        JSONObject dataObject = new JSONObject();

        if (locale.getLanguage().equals("en") && locale.getCountry().equals("US")) {
            dataObject.put("PhoneNumber", "Phone Number");
            dataObject.put("SSN", "Social Security Number");
            dataObject.put("ZipCode", "Zip Code");
            dataObject.put("ZipCode4", "Zip Code +4");
            Map preview = new HashMap();
            preview.put("Mobile", "Mobile");
            preview.put("SSN", "Socical Security Number");
        } else if (locale.getLanguage().equals("ar") && locale.getCountry().equals("DZ")) {
            dataObject.put("PhoneNumber", "Phone Number");
            dataObject.put("SSN", "Social Security Number");
            dataObject.put("ZipCode", "Zip Code");
            dataObject.put("ZipCode4", "Zip Code +4");
        } else if (locale.getLanguage().equals("hr") && locale.getCountry().equals("HR")) {
            dataObject.put("PhoneNumber", "Phone Number");
            dataObject.put("SSN", "Social Security Number");
            dataObject.put("ZipCode", "Zip Code");
        } else if (locale.getLanguage().equals("cs") && locale.getCountry().equals("CZ")) {
            dataObject.put("PhoneNumber", "Phone Number");
            dataObject.put("ZipCode", "Zip Code");
        } else if (locale.getLanguage().equals("en") && locale.getCountry().equals("CA")) {
            dataObject.put("PhoneNumber", "Phone Number");
            dataObject.put("SSN", "Social Security Number");
        } else if (locale.getLanguage().equals("de") && locale.getCountry().equals("DE")) {
            dataObject.put("SSN", "Social Security Number");
            dataObject.put("ZipCode", "Zip Code");
        } else if (locale.getLanguage().equals("fi") && locale.getCountry().equals("FI")) {
            dataObject.put("ZipCode", "Zip Code");
        } else if (locale.getLanguage().equals("fr") && locale.getCountry().equals("CA")) {
            dataObject.put("PhoneNumber", "Phone Number");
            dataObject.put("SSN", "Social Security Number");
        } else if (locale.getLanguage().equals("fr") && locale.getCountry().equals("FR")) {
            dataObject.put("PhoneNumber", "Phone Number");
            dataObject.put("SSN", "Social Security Number");
            dataObject.put("ZipCode", "Zip Code");
        } else if (locale.getLanguage().equals("it") && locale.getCountry().equals("IT")) {
            dataObject.put("PhoneNumber", "Phone Number");
            dataObject.put("SSN", "Social Security Number");
        }
        return dataObject;
    }

    /**
     * Replaces every match of Constants.docNameDisallowedCharsRegex, used as a regular expression,
     * with "-"; docName must be non-null.
     */
    public static String replaceDisallowedCharsInDocName(String docName) {
        String disallowedCharsRegex = Constants.docNameDisallowedCharsRegex;
        return docName.replaceAll(disallowedCharsRegex, "-");
    }

    /**
     * Applies replaceSpclChars and then turns braces and square brackets into numeric character
     * references: "{a&b}" becomes "&#123;a&amp;b&#125;". The ampersand is escaped first inside
     * replaceSpclChars, so the references added here are not escaped again; null passes through.
     */
    public static String replaceJsonSpclChars(String stringToIntercept) {
        stringToIntercept = (stringToIntercept != null) ? replaceSpclChars(stringToIntercept).replaceAll("\\{", "&#123;").replaceAll("\\}", "&#125;").replaceAll("\\[", "&#091;").replaceAll("\\]", "&#093;") : stringToIntercept;
        return stringToIntercept;
    }

    /**
     * Escapes the five XML special characters as entities; & is replaced first, otherwise the & of
     * each later entity would be escaped again. <a href="x"> becomes &lt;a href=&quot;x&quot;&gt;,
     * and null passes through.
     */
    public static String replaceSpclChars(String stringToIntercept) {
        stringToIntercept = (stringToIntercept != null) ? stringToIntercept.replaceAll("&", "&amp;").replaceAll("'", "&apos;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;").replaceAll(">", "&gt;") : stringToIntercept;
        return stringToIntercept;
    }

    /**
     * Also turns &nbsp; into a plain space, which replaceSpclChars never produces.
     */
    public static String revertSpclChars(String stringToIntercept) {
        // Each entity is reverted in a single pass in this order, and null is returned unchanged.
        stringToIntercept = (stringToIntercept != null) ? stringToIntercept.replaceAll("&amp;", "&").replaceAll("&apos;", "'").replaceAll("&quot;", "\"").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&nbsp;", " ") : stringToIntercept;
        return stringToIntercept;
    }

    /**
     * Sets the grouping size on the DecimalFormat behind a pattern, unwrapping a SpecialFormat
     * first, and recurses into every conditional sub-pattern so each branch gets the same size.
     * The change is made on the format object that getFormatReadOnly returns, not on a copy made
     * here.
     */
    private static void setGroupingSize(Pattern p, int i) {
        Format format = p.getFormatReadOnly();
        if (format instanceof SpecialFormat) {
            format = ((SpecialFormat) format).getDecimalFormat();
        }
        if (format != null) {
            ((DecimalFormat) format).setGroupingSize(i);
        }
        if (p.isConditionalPattern()) {
            for (Expression key : p.getConditionalPatternsMap().keySet()) {
                setGroupingSize((Pattern) p.getConditionalPatternsMap().get(key), i);
            }
        }
    }

    /**
     * Wraps text in double quotes, escaping only double quotes and backslashes: a"b\c becomes
     * "a\"b\\c". Newlines and other control characters are copied unchanged, and null or empty
     * text gives the two-character string "".
     */
    public static String toJsonStr(String text) {
        if ((text == null) || (text.length() == 0)) {
            return "\"\"";
        }

        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\"');

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\"':
                case '\\':
                    sb.append('\\');
                    sb.append(c);
                    break;
                default:
                    sb.append(c);
            }

        }

        sb.append('\"');
        return sb.toString();
    }

    public enum JsViewType {
        SHEET, SHEETSCRATCH, DEFER, SHEETSCRATCH_DEFER
    }

    /**
     * Keys for resourceLocationInfo and APPSERVER_RESOURCES_LIST.
     */
    public enum ResourceType {
        JS, UNCOMPRESSED_JS, DOCS_JS, COMPONENT_JS, FRAMEWORK_JS, WMS_JS, FEATURE_COMPONENTS_JS, FEATURE_COMPONENTS_CSS,
        APPSHEET_FEATURE_COMPONENTS_JS, APPSHEET_FEATURE_COMPONENTS_CSS, CSS, COMMON_CSS, DOCS_CSS, WMS_CSS, IMAGE, COMMON_IMAGE,
        MENUTAB_HTML, MENUTAB_HTML_NEW,
        I18N_JS,
        APPSHEET_I18N_JS, APPSHEET_JS, APPSHEET_CSS, APPSHEET_HTML, APPSHEET, APPSHEET_JSON, APPSHEET_INCLUDES, SHEET, LISTINGPAGE_JS, LISTINGPAGE_CSS, DELUGE, SECURITY_JS
    }

    /**
     * Keys of the map built by extractCellFormatInFo and isOfPreDefinedConditionalPatternNew;
     * REPEATINDEX, REPEATLOCATION and REPEATCHAR are not written by any method of this class.
     */
    public enum FormatProps {
        FORMATTYPE, FORMATSTRING, LANGUAGE, COUNTRY, DATEFORMAT, TIMEFORMAT, ISCUSTOM, DECIMALS, LEADINGZEROES, ISGROUPINGUSED, REGIONALTYPE, SYMBOL, NEGATIVEFORMAT, FRACTIONDIGITS,
        REPEATINDEX, REPEATLOCATION, REPEATCHAR;
    }
}
