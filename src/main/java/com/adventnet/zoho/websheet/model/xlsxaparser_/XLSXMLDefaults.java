/*
 * Static lookup tables and small parsers turn SpreadsheetML attribute values into parser values:
 * number format ids become format codes, Windows locale ids become Locales, anchor element names
 * become AnchorType and cfRule type strings become CFRuleType. The lookup methods are independent
 * and need no call order. The maps are filled once in static initialisers and are only read
 * afterwards. Three of the lookups throw XLSXException marked NOTSUPPORTED for input they cannot
 * map, while defaultFormatCode falls back to General instead.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Defaults and enumerations of SpreadsheetML (ECMA-376) that the XLSX parser needs: the legacy
 * indexed colour palette, the built-in number formats, generic font families, Windows locale ids,
 * anchor types and conditional formatting rule types.
 */
final class XLSXMLDefaults {

    /**
     * Only static members, so the class is never instantiated.
     */
    private XLSXMLDefaults() {
    }

    /**
     * The value of a relationship's TargetMode attribute for a target outside the package.
     */
    static final String External = "External";

    /**
     * The legacy indexed colour palette (ARGB), indices 0 to 63; 64 is the system foreground and
     * 65 the system background.
     */
    static final String[] INDEXEDCOLOR = {
        "FF000000", "FFFFFFFF", "FFFF0000", "FF00FF00", "FF0000FF", "FFFFFF00", "FFFF00FF", "FF00FFFF",
        "FF000000", "FFFFFFFF", "FFFF0000", "FF00FF00", "FF0000FF", "FFFFFF00", "FFFF00FF", "FF00FFFF",
        "FF800000", "FF008000", "FF000080", "FF808000", "FF800080", "FF008080", "FFC0C0C0", "FF808080",
        "FF9999FF", "FF993366", "FFFFFFCC", "FFCCFFFF", "FF660066", "FFFF8080", "FF0066CC", "FFCCCCFF",
        "FF000080", "FFFF00FF", "FFFFFF00", "FF00FFFF", "FF800080", "FF800000", "FF008080", "FF0000FF",
        "FF00CCFF", "FFCCFFFF", "FFCCFFCC", "FFFFFF99", "FF99CCFF", "FFFF99CC", "FFCC99FF", "FFFFCC99",
        "FF3366FF", "FF33CCCC", "FF99CC00", "FFFFCC00", "FFFF9900", "FFFF6600", "FF666699", "FF969696",
        "FF003366", "FF339966", "FF003300", "FF333300", "FF993300", "FF993366", "FF333399", "FF333333",
        "FF000000", "FFFFFFFF"
    };

    /**
     * The generic font family of a font's family value: 0 none, 1 roman, 2 swiss, 3 modern,
     * 4 script, 5 decorative.
     */
    static final String[] fontFamilyGeneric = {"", "roman", "swiss", "modern", "script", "decorative"};

    /**
     * Keyed by the id as text, as the numFmtId attribute carries it, so "014" or " 14" will not
     * match "14". Ids 5 to 8, 23 to 36, 41 to 44 and 50 upward have no entry here and fall back to
     * General.
     */
    private static final Map<String, String> DEFAULT_FORMAT_CODES = new HashMap<String, String>();

    static {
        DEFAULT_FORMAT_CODES.put("0", "General");
        DEFAULT_FORMAT_CODES.put("1", "0");
        DEFAULT_FORMAT_CODES.put("2", "0.00");
        DEFAULT_FORMAT_CODES.put("3", "#,##0");
        DEFAULT_FORMAT_CODES.put("4", "#,##0.00");
        DEFAULT_FORMAT_CODES.put("9", "0%");
        DEFAULT_FORMAT_CODES.put("10", "0.00%");
        DEFAULT_FORMAT_CODES.put("11", "0.00E+00");
        DEFAULT_FORMAT_CODES.put("12", "# ?/?");
        DEFAULT_FORMAT_CODES.put("13", "# ??/??");
        DEFAULT_FORMAT_CODES.put("14", "mm-dd-yy");
        DEFAULT_FORMAT_CODES.put("15", "d-mmm-yy");
        DEFAULT_FORMAT_CODES.put("16", "d-mmm");
        DEFAULT_FORMAT_CODES.put("17", "mmm-yy");
        DEFAULT_FORMAT_CODES.put("18", "h:mm AM/PM");
        DEFAULT_FORMAT_CODES.put("19", "h:mm:ss AM/PM");
        DEFAULT_FORMAT_CODES.put("20", "h:mm");
        DEFAULT_FORMAT_CODES.put("21", "h:mm:ss");
        DEFAULT_FORMAT_CODES.put("22", "m/d/yy h:mm");
        DEFAULT_FORMAT_CODES.put("37", "#,##0 ;(#,##0)");
        DEFAULT_FORMAT_CODES.put("38", "#,##0 ;[Red](#,##0)");
        DEFAULT_FORMAT_CODES.put("39", "#,##0.00;(#,##0.00)");
        DEFAULT_FORMAT_CODES.put("40", "#,##0.00;[Red](#,##0.00)");
        DEFAULT_FORMAT_CODES.put("45", "mm:ss");
        DEFAULT_FORMAT_CODES.put("46", "[h]:mm:ss");
        DEFAULT_FORMAT_CODES.put("47", "mmss.0");
        DEFAULT_FORMAT_CODES.put("48", "##0.0E+0");
        DEFAULT_FORMAT_CODES.put("49", "@");
    }

    /**
     * The format code of a built-in number format id; ids without a built-in format are General.
     */
    static String defaultFormatCode(String numFmtId) {
        // For example "3" gives "#,##0" and "7" gives "General"; a null id also ends in General,
        // since HashMap.get(null) returns null when no null key was put.
        String formatCode = DEFAULT_FORMAT_CODES.get(numFmtId);
        return formatCode != null ? formatCode : "General";
    }

    /**
     * Keyed by the low 16 bits of the id, which getLocale masks the parsed value down to before
     * the lookup.
     */
    private static final Map<Integer, Locale> LOCALE_OF_LCID = new HashMap<Integer, Locale>();

    static {
        // Ids are full 16-bit LCIDs: the low 10 bits give the language and the upper bits the
        // sublanguage, so 0x0409 and 0x0809 share the low bits 0x009 of English but map to the US
        // and the UK.
        LOCALE_OF_LCID.put(0x0401, new Locale("ar", "SA"));
        LOCALE_OF_LCID.put(0x0402, new Locale("bg", "BG"));
        LOCALE_OF_LCID.put(0x0403, new Locale("ca", "ES"));
        LOCALE_OF_LCID.put(0x0404, Locale.TAIWAN);
        LOCALE_OF_LCID.put(0x0405, new Locale("cs", "CZ"));
        LOCALE_OF_LCID.put(0x0406, new Locale("da", "DK"));
        LOCALE_OF_LCID.put(0x0407, Locale.GERMANY);
        LOCALE_OF_LCID.put(0x0408, new Locale("el", "GR"));
        LOCALE_OF_LCID.put(0x0409, Locale.US);
        LOCALE_OF_LCID.put(0x040B, new Locale("fi", "FI"));
        LOCALE_OF_LCID.put(0x040C, Locale.FRANCE);
        LOCALE_OF_LCID.put(0x040D, new Locale("he", "IL"));
        LOCALE_OF_LCID.put(0x040E, new Locale("hu", "HU"));
        LOCALE_OF_LCID.put(0x0410, Locale.ITALY);
        LOCALE_OF_LCID.put(0x0411, Locale.JAPAN);
        LOCALE_OF_LCID.put(0x0412, Locale.KOREA);
        LOCALE_OF_LCID.put(0x0413, new Locale("nl", "NL"));
        LOCALE_OF_LCID.put(0x0414, new Locale("nb", "NO"));
        LOCALE_OF_LCID.put(0x0415, new Locale("pl", "PL"));
        LOCALE_OF_LCID.put(0x0416, new Locale("pt", "BR"));
        LOCALE_OF_LCID.put(0x0418, new Locale("ro", "RO"));
        LOCALE_OF_LCID.put(0x0419, new Locale("ru", "RU"));
        LOCALE_OF_LCID.put(0x041A, new Locale("hr", "HR"));
        LOCALE_OF_LCID.put(0x041B, new Locale("sk", "SK"));
        LOCALE_OF_LCID.put(0x041D, new Locale("sv", "SE"));
        LOCALE_OF_LCID.put(0x041E, new Locale("th", "TH"));
        LOCALE_OF_LCID.put(0x041F, new Locale("tr", "TR"));
        LOCALE_OF_LCID.put(0x0421, new Locale("id", "ID"));
        LOCALE_OF_LCID.put(0x0422, new Locale("uk", "UA"));
        LOCALE_OF_LCID.put(0x0424, new Locale("sl", "SI"));
        LOCALE_OF_LCID.put(0x0425, new Locale("et", "EE"));
        LOCALE_OF_LCID.put(0x0426, new Locale("lv", "LV"));
        LOCALE_OF_LCID.put(0x0427, new Locale("lt", "LT"));
        LOCALE_OF_LCID.put(0x042A, new Locale("vi", "VN"));
        LOCALE_OF_LCID.put(0x0439, new Locale("hi", "IN"));
        LOCALE_OF_LCID.put(0x043E, new Locale("ms", "MY"));
        LOCALE_OF_LCID.put(0x0449, new Locale("ta", "IN"));
        LOCALE_OF_LCID.put(0x0804, Locale.CHINA);
        LOCALE_OF_LCID.put(0x0807, new Locale("de", "CH"));
        LOCALE_OF_LCID.put(0x0809, Locale.UK);
        LOCALE_OF_LCID.put(0x080A, new Locale("es", "MX"));
        LOCALE_OF_LCID.put(0x080C, new Locale("fr", "BE"));
        LOCALE_OF_LCID.put(0x0810, new Locale("it", "CH"));
        LOCALE_OF_LCID.put(0x0813, new Locale("nl", "BE"));
        LOCALE_OF_LCID.put(0x0816, new Locale("pt", "PT"));
        LOCALE_OF_LCID.put(0x0C04, new Locale("zh", "HK"));
        LOCALE_OF_LCID.put(0x0C07, new Locale("de", "AT"));
        LOCALE_OF_LCID.put(0x0C09, new Locale("en", "AU"));
        LOCALE_OF_LCID.put(0x0C0A, new Locale("es", "ES"));
        LOCALE_OF_LCID.put(0x0C0C, Locale.CANADA_FRENCH);
        LOCALE_OF_LCID.put(0x1009, Locale.CANADA);
        LOCALE_OF_LCID.put(0x100C, new Locale("fr", "CH"));
        LOCALE_OF_LCID.put(0x1404, new Locale("zh", "MO"));
        LOCALE_OF_LCID.put(0x1409, new Locale("en", "NZ"));
        LOCALE_OF_LCID.put(0x1809, new Locale("en", "IE"));
        LOCALE_OF_LCID.put(0x1C09, new Locale("en", "ZA"));
        LOCALE_OF_LCID.put(0x2C0A, new Locale("es", "AR"));
        LOCALE_OF_LCID.put(0x3409, new Locale("en", "PH"));
        LOCALE_OF_LCID.put(0x3809, new Locale("en", "ID"));
        LOCALE_OF_LCID.put(0x4809, new Locale("en", "SG"));
        LOCALE_OF_LCID.put(0x4009, new Locale("en", "IN"));
    }

    /**
     * The locale of a Windows locale id in hex as number formats write it, e.g. "409" in
     * [$$-409]; a leading calendar/number-system part like "F800" in "F800409" is ignored.
     * An unknown or malformed id throws.
     */
    static Locale getLocale(String localeCode) throws XLSXException {
        Locale locale = null;
        try {
            // Parsing as hex and masking keeps the low four hex digits: "F800409" is 0xF800409,
            // masked to 0x0409, which maps to Locale.US. A negative text such as "-409" masks to
            // 0xFBF7 and finds nothing, and a value above 0x7FFFFFFF, such as eight digits
            // starting with 8 or higher, overflows parseInt and throws.
            int lcid = Integer.parseInt(localeCode, 16) & 0xFFFF;
            locale = LOCALE_OF_LCID.get(lcid);
        } catch (NumberFormatException e) {
            locale = null;
        }
        if (locale == null) {
            // Unlike the other two lookups, no feature is set on this exception, only the cause
            // type.
            XLSXException ex = new XLSXException("Unknown locale id " + localeCode);
            ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
            throw ex;
        }
        return locale;
    }

    /**
     * getAcnchorType maps each element name to a constant explicitly, so renaming a constant does
     * not change which XML names are accepted.
     */
    enum AnchorType {
        ABSOLUTEANCHOR, ONECELLACNCHOR, TWOCELLANCHOR
    }

    /**
     * The anchor type of a drawing anchor element, e.g. "xdr:twoCellAnchor".
     */
    static AnchorType getAcnchorType(String anchorTag) throws XLSXException {
        // Drops everything up to the first colon, so "xdr:twoCellAnchor" and an unprefixed
        // "twoCellAnchor" both work, because indexOf returns -1 and substring(0) keeps the whole
        // tag. Matching is case-sensitive, unlike the rule-type lookup, and a null tag throws
        // NullPointerException.
        String name = anchorTag.substring(anchorTag.indexOf(':') + 1);
        switch (name) {
            case "absoluteAnchor":
                return AnchorType.ABSOLUTEANCHOR;
            case "oneCellAnchor":
                return AnchorType.ONECELLACNCHOR;
            case "twoCellAnchor":
                return AnchorType.TWOCELLANCHOR;
            default:
                XLSXException ex = new XLSXException("Unknown anchor " + anchorTag);
                ex.setFeature(XLSXException.FEATURE.DRAWING);
                ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                throw ex;
        }
    }

    /**
     * The conditional formatting rule types (ST_CfType).
     */
    enum CFRuleType {
        /**
         * Each name must stay the upper-case spelling of its cfRule type value, because
         * getCFRuleTypeOfString matches name() ignoring case; renaming one, say to CELL_IS, would
         * make "cellIs" unknown.
         */
        EXPRESSION, CELLIS, COLORSCALE, DATABAR, ICONSET, TOP10, UNIQUEVALUES, DUPLICATEVALUES, CONTAINSTEXT,
        NOTCONTAINSTEXT, BEGINSWITH, ENDSWITH, CONTAINSBLANKS, NOTCONTAINSBLANKS, CONTAINSERRORS, NOTCONTAINSERRORS,
        TIMEPERIOD, ABOVEAVERAGE
    }

    /**
     * The rule type of a cfRule's type attribute, e.g. "cellIs"; an unknown type throws.
     */
    static CFRuleType getCFRuleTypeOfString(String type) throws XLSXException {
        // A linear scan over the constants: "cellIs" matches CELLIS and "aboveAverage" matches
        // ABOVEAVERAGE. A null type skips the scan and reaches the throw with "null" in the
        // message. Unlike getAcnchorType, no prefix is stripped here.
        if (type != null) {
            for (CFRuleType ruleType : CFRuleType.values()) {
                if (ruleType.name().equalsIgnoreCase(type)) {
                    return ruleType;
                }
            }
        }
        // Marked with the conditional formatting feature as well as NOTSUPPORTED, recording which
        // feature the unsupported input belongs to.
        XLSXException ex = new XLSXException("Unknown conditional formatting rule type " + type);
        ex.setFeature(XLSXException.FEATURE.CONDITIONAL_FORMATTING);
        ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        throw ex;
    }
}
