/*
 * Supplies locale-dependent data to the spreadsheet model: currency codes, names and symbols,
 * pooled Locale objects, translated function names inside formulas, date-symbol tables,
 * recognition regexes, and default formats and display Patterns for each cell type. Many public
 * methods share one lazy-cache shape: build a key from locale.toString(), sometimes joined with a
 * currency locale, flags or a symbol; on a miss, build the object and store it; then return the
 * stored object, so repeated calls get the same Format instance. getDefaultPattern is the hub: it
 * picks one of the getDefault...Format builders by cell type and wraps the result in a Pattern.
 * The currency name and symbol tables are filled once in static blocks, and the other caches are
 * static maps and Guava tables filled on first use.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.BooleanFormat;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZFractionFormat;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.ZSErrorFormat;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.ZSDurationFormat;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.io.File;
import java.io.FileInputStream;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class LocaleUtil  { 

    public static Logger logger = Logger.getLogger(LocaleUtil.class.getName());

    /**
     * Fixed English display names keyed by ISO 4217 code; getCurrencyName reads it, and a code
     * that is not listed yields null.
     */
    private static final Map<String, String> CURRENCYNAMESMAP = new HashMap<>();

    static {
        CURRENCYNAMESMAP.put("AED", "United Arab Emirates Dirham");
        CURRENCYNAMESMAP.put("AFN", "Afghan Afghani");
        CURRENCYNAMESMAP.put("ALL", "Albanian Lek");
        CURRENCYNAMESMAP.put("AMD", "Armenian Dram");
        CURRENCYNAMESMAP.put("ANG", "Netherlands Antillean Guilder");
        CURRENCYNAMESMAP.put("AOA", "Angolan Kwanza");
        CURRENCYNAMESMAP.put("ARS", "Argentine Peso");
        CURRENCYNAMESMAP.put("AUD", "Australian Dollar");
        CURRENCYNAMESMAP.put("AWG", "Aruban Florin");
        CURRENCYNAMESMAP.put("AZN", "Azerbaijani Manat");
        CURRENCYNAMESMAP.put("BAM", "Bosnia-Herzegovina Convertible Mark");
        CURRENCYNAMESMAP.put("BBD", "Barbadian Dollar");
        CURRENCYNAMESMAP.put("BDT", "Bangladeshi Taka");
        CURRENCYNAMESMAP.put("BGN", "Bulgarian Lev");
        CURRENCYNAMESMAP.put("BHD", "Bahraini Dinar");
        CURRENCYNAMESMAP.put("BIF", "Burundian Franc");
        CURRENCYNAMESMAP.put("BMD", "Bermudan Dollar");
        CURRENCYNAMESMAP.put("BND", "Brunei Dollar");
        CURRENCYNAMESMAP.put("BOB", "Bolivian Boliviano");
        CURRENCYNAMESMAP.put("BRL", "Brazilian Real");
        CURRENCYNAMESMAP.put("BSD", "Bahamian Dollar");
        CURRENCYNAMESMAP.put("BTC", "Bitcoin");
        CURRENCYNAMESMAP.put("BTN", "Bhutanese Ngultrum");
        CURRENCYNAMESMAP.put("BWP", "Botswanan Pula");
        CURRENCYNAMESMAP.put("BYR", "Belarusian Ruble");
        CURRENCYNAMESMAP.put("BZD", "Belize Dollar");
        CURRENCYNAMESMAP.put("CAD", "Canadian Dollar");
        CURRENCYNAMESMAP.put("CDF", "Congolese Franc");
        CURRENCYNAMESMAP.put("CHF", "Swiss Franc");
        CURRENCYNAMESMAP.put("CLF", "Chilean Unit of Account (UF)");
        CURRENCYNAMESMAP.put("CLP", "Chilean Peso");
        CURRENCYNAMESMAP.put("CNY", "Chinese Yuan");
        CURRENCYNAMESMAP.put("COP", "Colombian Peso");
        CURRENCYNAMESMAP.put("CRC", "Costa Rican Colón");
        CURRENCYNAMESMAP.put("CUP", "Cuban Peso");
        CURRENCYNAMESMAP.put("CVE", "Cape Verdean Escudo");
        CURRENCYNAMESMAP.put("CZK", "Czech Republic Koruna");
        CURRENCYNAMESMAP.put("DJF", "Djiboutian Franc");
        CURRENCYNAMESMAP.put("DKK", "Danish Krone");
        CURRENCYNAMESMAP.put("DOP", "Dominican Peso");
        CURRENCYNAMESMAP.put("DZD", "Algerian Dinar");
        CURRENCYNAMESMAP.put("EEK", "Estonian Kroon");
        CURRENCYNAMESMAP.put("EGP", "Egyptian Pound");
        CURRENCYNAMESMAP.put("ETB", "Ethiopian Birr");
        CURRENCYNAMESMAP.put("EUR", "Euro");
        CURRENCYNAMESMAP.put("FJD", "Fijian Dollar");
        CURRENCYNAMESMAP.put("FKP", "Falkland Islands Pound");
        CURRENCYNAMESMAP.put("GBP", "British Pound Sterling");
        CURRENCYNAMESMAP.put("GEL", "Georgian Lari");
        CURRENCYNAMESMAP.put("GHS", "Ghanaian Cedi");
        CURRENCYNAMESMAP.put("GIP", "Gibraltar Pound");
        CURRENCYNAMESMAP.put("GMD", "Gambian Dalasi");
        CURRENCYNAMESMAP.put("GNF", "Guinean Franc");
        CURRENCYNAMESMAP.put("GTQ", "Guatemalan Quetzal");
        CURRENCYNAMESMAP.put("GYD", "Guyanaese Dollar");
        CURRENCYNAMESMAP.put("HKD", "Hong Kong Dollar");
        CURRENCYNAMESMAP.put("HNL", "Honduran Lempira");
        CURRENCYNAMESMAP.put("HRK", "Croatian Kuna");
        CURRENCYNAMESMAP.put("HTG", "Haitian Gourde");
        CURRENCYNAMESMAP.put("HUF", "Hungarian Forint");
        CURRENCYNAMESMAP.put("IDR", "Indonesian Rupiah");
        CURRENCYNAMESMAP.put("ILS", "Israeli New Sheqel");
        CURRENCYNAMESMAP.put("INR", "Indian Rupee");
        CURRENCYNAMESMAP.put("IQD", "Iraqi Dinar");
        CURRENCYNAMESMAP.put("IRR", "Iranian Rial");
        CURRENCYNAMESMAP.put("ISK", "Icelandic Króna");
        CURRENCYNAMESMAP.put("JEP", "Jersey Pound");
        CURRENCYNAMESMAP.put("JMD", "Jamaican Dollar");
        CURRENCYNAMESMAP.put("JOD", "Jordanian Dinar");
        CURRENCYNAMESMAP.put("JPY", "Japanese Yen");
        CURRENCYNAMESMAP.put("KES", "Kenyan Shilling");
        CURRENCYNAMESMAP.put("KGS", "Kyrgystani Som");
        CURRENCYNAMESMAP.put("KHR", "Cambodian Riel");
        CURRENCYNAMESMAP.put("KMF", "Comorian Franc");
        CURRENCYNAMESMAP.put("KPW", "North Korean Won");
        CURRENCYNAMESMAP.put("KRW", "South Korean Won");
        CURRENCYNAMESMAP.put("KWD", "Kuwaiti Dinar");
        CURRENCYNAMESMAP.put("KYD", "Cayman Islands Dollar");
        CURRENCYNAMESMAP.put("KZT", "Kazakhstani Tenge");
        CURRENCYNAMESMAP.put("LAK", "Laotian Kip");
        CURRENCYNAMESMAP.put("LBP", "Lebanese Pound");
        CURRENCYNAMESMAP.put("LKR", "Sri Lankan Rupee");
        CURRENCYNAMESMAP.put("LRD", "Liberian Dollar");
        CURRENCYNAMESMAP.put("LSL", "Lesotho Loti");
        CURRENCYNAMESMAP.put("LTL", "Lithuanian Litas");
        CURRENCYNAMESMAP.put("LVL", "Latvian Lats");
        CURRENCYNAMESMAP.put("LYD", "Libyan Dinar");
        CURRENCYNAMESMAP.put("MAD", "Moroccan Dirham");
        CURRENCYNAMESMAP.put("MDL", "Moldovan Leu");
        CURRENCYNAMESMAP.put("MGA", "Malagasy Ariary");
        CURRENCYNAMESMAP.put("MKD", "Macedonian Denar");
        CURRENCYNAMESMAP.put("MMK", "Myanma Kyat");
        CURRENCYNAMESMAP.put("MNT", "Mongolian Tugrik");
        CURRENCYNAMESMAP.put("MOP", "Macanese Pataca");
        CURRENCYNAMESMAP.put("MRO", "Mauritanian Ouguiya");
        CURRENCYNAMESMAP.put("MTL", "Maltese Lira");
        CURRENCYNAMESMAP.put("MUR", "Mauritian Rupee");
        CURRENCYNAMESMAP.put("MVR", "Maldivian Rufiyaa");
        CURRENCYNAMESMAP.put("MWK", "Malawian Kwacha");
        CURRENCYNAMESMAP.put("MXN", "Mexican Peso");
        CURRENCYNAMESMAP.put("MYR", "Malaysian Ringgit");
        CURRENCYNAMESMAP.put("MZN", "Mozambican Metical");
        CURRENCYNAMESMAP.put("NAD", "Namibian Dollar");
        CURRENCYNAMESMAP.put("NGN", "Nigerian Naira");
        CURRENCYNAMESMAP.put("NIO", "Nicaraguan Córdoba");
        CURRENCYNAMESMAP.put("NOK", "Norwegian Krone");
        CURRENCYNAMESMAP.put("NPR", "Nepalese Rupee");
        CURRENCYNAMESMAP.put("NZD", "New Zealand Dollar");
        CURRENCYNAMESMAP.put("OMR", "Omani Rial");
        CURRENCYNAMESMAP.put("PAB", "Panamanian Balboa");
        CURRENCYNAMESMAP.put("PEN", "Peruvian Nuevo Sol");
        CURRENCYNAMESMAP.put("PGK", "Papua New Guinean Kina");
        CURRENCYNAMESMAP.put("PHP", "Philippine Peso");
        CURRENCYNAMESMAP.put("PKR", "Pakistani Rupee");
        CURRENCYNAMESMAP.put("PLN", "Polish Zloty");
        CURRENCYNAMESMAP.put("PYG", "Paraguayan Guarani");
        CURRENCYNAMESMAP.put("QAR", "Qatari Rial");
        CURRENCYNAMESMAP.put("RON", "Romanian Leu");
        CURRENCYNAMESMAP.put("RSD", "Serbian Dinar");
        CURRENCYNAMESMAP.put("RUB", "Russian Ruble");
        CURRENCYNAMESMAP.put("RWF", "Rwandan Franc");
        CURRENCYNAMESMAP.put("SAR", "Saudi Riyal");
        CURRENCYNAMESMAP.put("SBD", "Solomon Islands Dollar");
        CURRENCYNAMESMAP.put("SCR", "Seychellois Rupee");
        CURRENCYNAMESMAP.put("SDG", "Sudanese Pound");
        CURRENCYNAMESMAP.put("SEK", "Swedish Krona");
        CURRENCYNAMESMAP.put("SGD", "Singapore Dollar");
        CURRENCYNAMESMAP.put("SHP", "Saint Helena Pound");
        CURRENCYNAMESMAP.put("SLL", "Sierra Leonean Leone");
        CURRENCYNAMESMAP.put("SOS", "Somali Shilling");
        CURRENCYNAMESMAP.put("SRD", "Surinamese Dollar");
        CURRENCYNAMESMAP.put("STD", "São Tomé and Príncipe Dobra");
        CURRENCYNAMESMAP.put("SVC", "Salvadoran Colón");
        CURRENCYNAMESMAP.put("SYP", "Syrian Pound");
        CURRENCYNAMESMAP.put("SZL", "Swazi Lilangeni");
        CURRENCYNAMESMAP.put("THB", "Thai Baht");
        CURRENCYNAMESMAP.put("TJS", "Tajikistani Somoni");
        CURRENCYNAMESMAP.put("TMT", "Turkmenistani Manat");
        CURRENCYNAMESMAP.put("TND", "Tunisian Dinar");
        CURRENCYNAMESMAP.put("TOP", "Tongan Pa\u02bbanga");
        CURRENCYNAMESMAP.put("TRY", "Turkish Lira");
        CURRENCYNAMESMAP.put("TTD", "Trinidad and Tobago Dollar");
        CURRENCYNAMESMAP.put("TWD", "New Taiwan Dollar");
        CURRENCYNAMESMAP.put("TZS", "Tanzanian Shilling");
        CURRENCYNAMESMAP.put("UAH", "Ukrainian Hryvnia");
        CURRENCYNAMESMAP.put("UGX", "Ugandan Shilling");
        CURRENCYNAMESMAP.put("USD", "United States Dollar");
        CURRENCYNAMESMAP.put("UYU", "Uruguayan Peso");
        CURRENCYNAMESMAP.put("UZS", "Uzbekistan Som");
        CURRENCYNAMESMAP.put("VEF", "Venezuelan Bolívar");
        CURRENCYNAMESMAP.put("VND", "Vietnamese Dong");
        CURRENCYNAMESMAP.put("VUV", "Vanuatu Vatu");
        CURRENCYNAMESMAP.put("WST", "Samoan Tala");
        CURRENCYNAMESMAP.put("XAF", "CFA Franc BEAC");
        CURRENCYNAMESMAP.put("XAG", "Silver (troy ounce)");
        CURRENCYNAMESMAP.put("XAU", "Gold (troy ounce)");
        CURRENCYNAMESMAP.put("XCD", "East Caribbean Dollar");
        CURRENCYNAMESMAP.put("XDR", "Special Drawing Rights");
        CURRENCYNAMESMAP.put("XOF", "CFA Franc BCEAO");
        CURRENCYNAMESMAP.put("XPF", "CFP Franc");
        CURRENCYNAMESMAP.put("YER", "Yemeni Rial");
        CURRENCYNAMESMAP.put("ZAR", "South African Rand");
        CURRENCYNAMESMAP.put("ZMK", "Zambian Kwacha (pre-2013)");
        CURRENCYNAMESMAP.put("ZMW", "Zambian Kwacha");
        CURRENCYNAMESMAP.put("ZWL", "Zimbabwean Dollar");
    }

    /**
     * Keyed by language code only, so en_US and en_GB share one entry; a value is {English names,
     * localized names} or null when no FunctionNames file could be read.
     */
    private static HashMap<String, Object[]> localeFNNamesCache = new HashMap<>();

    /**
     * Static initializers run in textual order, so the caches declared further down are still null
     * while the block below runs; the block only calls getCurrency, which needs none of them.
     */
    private static final HashMap CURRSYMBOLMAP;

    static {
        CURRSYMBOLMAP = new HashMap();
        for (Locale locale : Locale.getAvailableLocales()) {
            // Currency.getInstance needs a country, so language-only locales such as plain "en"
            // are skipped.
            if (locale.getCountry() == null || locale.getCountry().isEmpty()) {
                continue;
            }
            Currency currency = LocaleUtil.getCurrency(locale);
            // Each locale writes its own rendering of its currency's symbol, so when several
            // locales share a code the entry is whichever locale the iteration reaches last.
            CURRSYMBOLMAP.put(currency.getCurrencyCode(), currency.getSymbol(locale));
        }
        // Put after the loop so these two symbols override whatever the locale iteration left for
        // USD and INR.
        CURRSYMBOLMAP.put("USD", "$");
        CURRSYMBOLMAP.put("INR", "₹");
    }

    /**
     * Looks a code up in the symbol table built above; an unknown code, or null, gives "$".
     */
    public static String getCurrencySymbol(String code) {
        String sym = (String) CURRSYMBOLMAP.get(code);
        if (sym == null) {
            sym = "$";
        }
        return sym;
    }

    /**
     * Plain lookup in CURRENCYNAMESMAP; returns null for a code that is not listed.
     */
    public static String getCurrencyName(String code) {
        try {
            String currName = (String) CURRENCYNAMESMAP.get(code);
            if (currName != null) {
                return currName;
            }
        } catch (IllegalArgumentException exception) {
            logger.log(Level.INFO, "Exception while getting CurrencyName for currencyCode : " + code, exception);
        }
        return null;
    }

    /**
     * Returns the currency of the locale's country; when Currency.getInstance rejects the country,
     * the default locale's currency is used instead.
     */
    static public Currency getCurrency(Locale l) {
        Currency c = null;
        try {
            c = Currency.getInstance(l);
        } catch (IllegalArgumentException i) {
            c = Currency.getInstance(Locale.getDefault());
        }
        return c;
    }

    /**
     * Labels sorted by display language, each mapped to a "language(country)" value; see the
     * private overload for how the map is built.
     */
    public static SortedMap<String, String> getAvailableLocales() {
        return LocaleUtil.getAvailableLocales(sortedLocalesMap, false);
    }

    /**
     * Same content as getAvailableLocales, but labels start with the country, so the TreeMap
     * orders entries by country name.
     */
    public static SortedMap<String, String> getAvailableLocalesSortedByCountry() {
        return LocaleUtil.getAvailableLocales(sortedLocalesMapByCountry, true);
    }

    /**
     * Normalises case first, so ("EN", "us") and ("en", "US") return the very same pooled Locale;
     * a null argument throws NullPointerException.
     */
    public static Locale getLocale(String language, String country) {
        language = language.toLowerCase();
        country = country.toUpperCase();
        // Miss-then-put on the shared pool: the first caller creates the Locale and every later
        // call with the same pair reuses it.
        Locale l = LocaleUtil.localePool.get(language, country);
        if (l == null) {
            l = new Locale(language, country);
            LocaleUtil.localePool.put(language, country, l);
        }
        return l;
    }

    public static Locale getLocale(String localeName) {
        // Expects at least "language_country"; a name without "_" leaves one element and l[1]
        // throws ArrayIndexOutOfBoundsException, while any third part such as a variant is
        // ignored.
        String[] l = localeName.split("_");
        return LocaleUtil.getLocale(l[0], l[1]);
    }

    /**
     * Resolves a locale to a Currency, falling back to EngineConstants.defaultLocale when the
     * locale is null, the country is rejected, or the country has no currency.
     */
    public static Currency getCurrencyInstance(Locale locale) {
        if (locale == null) {
            locale = EngineConstants.defaultLocale;
        }
        Currency cur = null;
        try {
            cur = Currency.getInstance(locale);
        } catch (Exception e) {
            logger.log(Level.INFO, "SHOULD BE FIXED : Exception while getting currency for Locale : {0}", locale);
            locale = null;
        }
        // Currency.getInstance returns null for a territory without a currency, and the catch
        // above also leaves cur null; both cases take the default locale's currency.
        if (cur == null) {
            cur = Currency.getInstance(EngineConstants.defaultLocale);
        }
        return cur;
    }

    /**
     * Maps the locale's currency code through CURRENCYNAMESMAP, so a currency missing from that
     * table gives null rather than a name.
     */
    public static String getCurrencyName(Locale locale) {
        try {
            Currency currency = getCurrencyInstance(locale);
            return LocaleUtil.CURRENCYNAMESMAP.get(currency.getCurrencyCode());
        } catch (IllegalArgumentException exception) {
            logger.log(Level.INFO, "Exception while getting CurrencyName for Locale : " + locale, exception);
            // Fallback text built from the country's display name when the currency lookup throws
            // IllegalArgumentException.
            return "Currency of " + locale.getDisplayCountry();
        }
    }

    /**
     * Locale to currency code via getCurrencyInstance, then to a symbol via the code table, so an
     * unlisted code still ends as "$".
     */
    public static String getCurrencySymbol(Locale local) {
        Currency cur = getCurrencyInstance(local);
        return getCurrencySymbol(cur.getCurrencyCode());
    }

    /**
     * Returns the translated name when the locale's language has a FunctionNames file containing
     * the name; otherwise the argument comes back unchanged.
     */
    public static String getLocalizedFunctionName(String functionName, Locale locale) {
        Object fNNames[] = LocaleUtil.getFunctionNames(locale);
        if (fNNames != null) {
            // The input is uppercased before the search, so "sum" finds key "SUM"; English keys in
            // the file must be uppercase to be found, and positions in both lists line up.
            int idx = ((List) fNNames[0]).indexOf(functionName.toUpperCase());
            if (idx != -1) {
                functionName = (String) ((List) fNNames[1]).get(idx);
            }
        }
        return functionName;
    }

    /**
     * Builds a JSON object from each commonly used English function name to its localized form;
     * the value keeps the trailing "(" that was added so the replacement regex can match.
     */
    public static JSONObject getLocaleFunctionName(Locale locale) {
        JSONObject fNNames = new JSONObject();
        for (String name : FunctionDescription.commonlyUsedFNName) {
            fNNames.put(name, getLocalizedFormula(name + "(", locale));
        }
        return fNNames;
    }

    /**
     * Rewrites a formula for a locale by swapping "." for "," in numbers when the locale's decimal
     * separator is a comma, and by translating English function names, while text inside double
     * quotes stays as it is.
     */
    public static String getLocalizedFormula(String formula, Locale locale) {
        Object fNNames[] = LocaleUtil.getFunctionNames(locale);
        char sep = new DecimalFormatSymbols(locale).getDecimalSeparator();

        // Nothing to rewrite when the separator is not a comma and there is no translation table,
        // so the formula is returned as given.
        if (sep != ',' && fNNames == null) {
            return formula;
        }
        // The -1 limit keeps trailing empty pieces, so parts at even indexes lie outside quotes
        // and parts at odd indexes are quoted text; e.g. SUM(1.5;"a.b") splits into "SUM(1.5;",
        // "a.b", ")".
        String[] doubleQuotedStrs = formula.split("\"", -1);
        formula = "";
        for (int i = 0; i < doubleQuotedStrs.length; i++) {
            String str = doubleQuotedStrs[i];
            if (i % 2 == 0) { // to avoid the replacement of decimal separator inside double quotes ==> data
                if (sep == ',') {
                    // A dot followed by digits and then a character other than ':' becomes a
                    // comma; e.g. "ROUND(2.5)" turns into "ROUND(2,5)".
                    str = str.replaceAll("\\.(?=[0-9]+[^:])", ",");
                }
                if (fNNames != null) {
                    List fNEnNames = (List) fNNames[0];
                    List fNLocalizedNames = (List) fNNames[1];
                    String localizedSign;
                    for (int j = 0; j < fNEnNames.size(); j++) {
                        String englishSign = (String) fNEnNames.get(j);
                        // contains() is a quick pre-check so the regex runs only for names that
                        // occur in this piece.
                        if (str.contains(englishSign)) {
                            localizedSign = (String) fNLocalizedNames.get(j);
                            // Replaces the name only when no letter or digit comes right before it
                            // and "(" follows after optional spaces; the spaces are consumed too,
                            // so "=SUM (A1)" becomes the localized name directly followed by
                            // "(A1)".
                            str = str.replaceAll("(?<![a-zA-Z[0-9]])" + englishSign + "[\\s]*(?=[(])", localizedSign);
                        }
                    }
                }
            } else {
                // Quoted pieces are not touched; the quotes removed by split are put back around
                // them.
                str = "\"" + str + "\"";
            }
            formula += str;
        }
        return formula;
    }
    
    /**
     * Loads the English-to-localized name table from
     * ENGINEDIR/FunctionNames/FunctionNames_<language>.properties once per language and returns
     * {English names list, localized names list}, or null.
     */
    public static Object[] getFunctionNames(Locale locale) {
        // containsKey rather than get, because null is cached for languages without a usable file,
        // and a get would not tell that apart from a first call.
        if (localeFNNamesCache.containsKey(locale.getLanguage())) {
            return localeFNNamesCache.get(locale.getLanguage());
        }
        String fileLoc = EngineConstants.ENGINEDIR + File.separator + "FunctionNames";
        String fName = "FunctionNames_" + locale.getLanguage() + ".properties";
        File file = new File(fileLoc + File.separator + fName);
        if (file.exists() == false) {
            // A missing file is cached as null so later calls skip the disk check.
            localeFNNamesCache.put(locale.getLanguage(), null);
            return null;
        }
        Properties lookUp = new Properties();
        try {
            try (FileInputStream in = new FileInputStream(file)) {
                lookUp.load(in);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, null, e);
            // A read failure is logged and cached as null the same way, so the file is not read
            // again.
            localeFNNamesCache.put(locale.getLanguage(), null);
            return null;
        }
        // The enumeration order of Properties is unspecified, but both lists are filled in the
        // same pass, so index i in one list always matches index i in the other.
        Enumeration enuKeys = lookUp.propertyNames();
        List fNEnglishNames = new ArrayList();
        List fNLocalizedNames = new ArrayList();
        while (enuKeys.hasMoreElements()) {
            String key = (String) enuKeys.nextElement();
            fNEnglishNames.add(key);
            fNLocalizedNames.add(lookUp.getProperty(key));
        }
        Object[] fNNames = {fNEnglishNames, fNLocalizedNames};
        
        localeFNNamesCache.put(locale.getLanguage(), fNNames);
        return fNNames;
    }

    /**
     * Builds, per locale, rows of {lowercased date word, type code}: AM/PM markers, weekdays,
     * short weekdays, months, short months and twelve fixed time-zone abbreviations, sorted
     * longest word first and cached under locale.toString().
     */
    public static Object[][] getDateFormatSymbols(Locale locale) {
        Object[][] dateFormatSymbols = LocaleUtil.dateFormatSymbolsMap.get(locale.toString());
        if (dateFormatSymbols == null) {
            List<String> symbols = new ArrayList<>();
            DateFormatSymbols dfs = new DateFormatSymbols(locale);
            for (String ampm : dfs.getAmPmStrings()) {
                // DateFormatSymbols arrays hold empty strings, such as the unused first weekday
                // slot or a thirteenth month, and these are skipped so they take no row.
                if (ampm.length() > 0) {
                    symbols.add(ampm.toLowerCase());
                }
            }
            for (String season : dfs.getWeekdays()) {
                if (season.length() > 0) {
                    symbols.add(season.toLowerCase());
                }
            }
            for (String season : dfs.getShortWeekdays()) {
                if (season.length() > 0) {
                    symbols.add(season.toLowerCase());
                }
            }
            for (String month : dfs.getMonths()) {
                if (month.length() > 0) {
                    symbols.add(month.toLowerCase());
                }
            }
            // A short month that is all digits is still added, as "", so the rows after it keep
            // their positions against dateSymbolTypeCodes.
            for (String month : dfs.getShortMonths()) {
                if (month.length() > 0) {
                    /**
                     * * Strange, some locales return day of month for short
                     * months..
                     */
                    if (month.matches("(\\d)+")) {
                        symbols.add("");
                    } else {
                        symbols.add(month.toLowerCase());
                    }
                }
            }
            // The same abbreviations are appended for every locale after the locale-specific
            // words.
            symbols.add("gmt");
            symbols.add("ut");
            symbols.add("utc");
            symbols.add("est");
            symbols.add("edt");
            symbols.add("cst");
            symbols.add("cdt");
            symbols.add("mst");
            symbols.add("mdt");
            symbols.add("pst");
            symbols.add("pdt");
            symbols.add("ist");

            // One row per collected word: column 0 holds the word and column 1 holds the type code
            // at the same index.
            dateFormatSymbols = new Object[symbols.size()][2];
            for (int i = 0; i < symbols.size(); i++) {
                dateFormatSymbols[i][0] = symbols.get(i);
                // Codes are paired by position, so the order of the additions above must match
                // dateSymbolTypeCodes; an extra or missing word shifts every later code, and more
                // than 52 words would throw ArrayIndexOutOfBoundsException.
                dateFormatSymbols[i][1] = LocaleUtil.dateSymbolTypeCodes[i];
            }

            // Sort the date formatting symbols in descending order of length.
            Arrays.sort(dateFormatSymbols, LocaleUtil::compareByFirstLength);
            // Stored after sorting, so later callers get rows already in longest-first order.
            LocaleUtil.dateFormatSymbolsMap.put(locale.toString(), dateFormatSymbols);
        }
        return dateFormatSymbols;
    }

    /**
     * Comparator on the length of column 0 in reverse; rows with equal length keep their insertion
     * order because Arrays.sort on objects is stable.
     */
    private static int compareByFirstLength(Object[] row1, Object[] row2) {
        int len1 = ((String) row1[0]).length();
        int len2 = ((String) row2[0]).length();
        // Returns 1 when the first word is shorter, which puts longer words first; e.g.
        // "september" (9) sorts ahead of "sep" (3).
        return len1 < len2 ? 1 : len1 > len2 ? -1 : 0;
    }

    /**
     * Works out the locale's day, month and year order from the first or last letter of its SHORT
     * date pattern, cached per locale.toString().
     */
    public static DateUtil.DateFormatType getDateFormatType(Locale locale) {
        DateUtil.DateFormatType dateFormatType = LocaleUtil.dateFormatTypeMap.get(locale.toString());
        if (dateFormatType == null) {
            // Only the pattern text of this SHORT formatter is used; the formatter itself is not
            // kept.
            SimpleDateFormat dateParser = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, locale);
            if (dateParser.toPattern().startsWith("M")) {
                dateFormatType = DateUtil.DateFormatType.MDY;
            } else if (dateParser.toPattern().startsWith("d")) {
                dateFormatType = DateUtil.DateFormatType.DMY;
            } else if (dateParser.toPattern().startsWith("y") || dateParser.toPattern().endsWith("d")) {
                dateFormatType = DateUtil.DateFormatType.YMD;
            } else {
                // Any other shape, such as a pattern that starts with a quoted literal, falls back
                // to month-day-year.
                dateFormatType = DateUtil.DateFormatType.MDY; // Default
                // fall back
            }
            LocaleUtil.dateFormatTypeMap.put(locale.toString(), dateFormatType);
        }
        return dateFormatType;

    }

    /**
     * Builds an accounting SpecialFormat: the number part is a cached "#0.00" DecimalFormat with
     * grouping on, and the currency symbol is wrapped in parentheses for negatives and in quoted
     * text for other values.
     */
    public static SpecialFormat getDefaultAccountingFormat(Locale localizationLocale, Locale currLocale, boolean negative) {
        DecimalFormat numberFormat = null;
        // The key joins both locale strings with no separator; e.g. en_US with en_IN gives
        // "en_USen_IN".
        String key = localizationLocale.toString() + currLocale.toString();
        numberFormat = (DecimalFormat) LocaleUtil.defaultAccountingFormatMap.get(key);
        if (numberFormat == null) {
            // The cached DecimalFormat is handed to every SpecialFormat made for this key.
            numberFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(localizationLocale));
            numberFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(localizationLocale));
            numberFormat.setGroupingUsed(true);
            LocaleUtil.defaultAccountingFormatMap.put(key, numberFormat);
        }
        // When the two locales differ, the currency comes from currLocale's symbols; otherwise it
        // comes from the cached format's symbols, which were built from the same locale.
        DecimalFormatSymbols decimalFormatSymbols = (localizationLocale.equals(currLocale) == false) ? new DecimalFormatSymbols(currLocale) : numberFormat.getDecimalFormatSymbols();
        String currSymbol = getCurrencySymbol(decimalFormatSymbols.getCurrency().getCurrencyCode());
        if (negative) {
            // For negatives the symbol is followed by "(" in the prefix and ")" forms the suffix.
            return new SpecialFormat(null, currSymbol + "(", ")", numberFormat, null, 1.0, currLocale, 1, SpecialFormat.RepeatLocation.PREFIX, " ");

        } else {
            return new SpecialFormat(null, currSymbol + "\"_(\"", "\"_)\"", numberFormat, null, 1.0, currLocale, 1, SpecialFormat.RepeatLocation.PREFIX, " ");
        }

    }

    /**
     * Builds a currency SpecialFormat whose DecimalFormat shows exactly the currency's default
     * number of fraction digits, with grouping on, cached per pair of localization and currency
     * locales.
     */
    public static SpecialFormat getDefaultCurrencyFormat(Locale localizationLocale, Locale currLocale, boolean negative) {
        DecimalFormat numberFormat = null;
        String key = localizationLocale.toString() + currLocale.toString();
        numberFormat = (DecimalFormat) LocaleUtil.defaultCurrencyFormatMap.get(key);
        if (numberFormat == null) {
            numberFormat = new DecimalFormat();
            numberFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(localizationLocale));
            // Currency.getInstance throws IllegalArgumentException for a country it does not
            // support and returns null for a country without a currency; in the null case digits
            // stays 0.
            Currency currency = Currency.getInstance(currLocale);
            int digits = 0;
            if (currency != null) {
                // E.g. 2 for USD and 0 for JPY, used as both the minimum and the maximum so every
                // value shows that many digits.
                digits = currency.getDefaultFractionDigits();
            }
            numberFormat.setMinimumFractionDigits(digits);
            numberFormat.setMaximumFractionDigits(digits);
            numberFormat.setGroupingUsed(true);
            LocaleUtil.defaultCurrencyFormatMap.put(key, numberFormat);
        }
        // Same rule for choosing the currency as in getDefaultAccountingFormat, then mapped
        // through the code table to a symbol, which is "$" for an unknown code.
        String currSymbol = getCurrencySymbol(((localizationLocale.equals(currLocale) == false) ? new DecimalFormatSymbols(currLocale) : numberFormat.getDecimalFormatSymbols()).getCurrency().getCurrencyCode());
        // Negatives get "-" in front of the symbol, e.g. "-$", and no suffix.
        return new SpecialFormat(null, (negative) ? "-" + currSymbol : currSymbol, null, numberFormat, null, 1.0, currLocale);
    }

    public static Format getDefaultDateFormat(Locale locale, boolean hasDate, boolean hasYear) {
        /**
         * For date format, preference is to have show date and year if values
         * exist
         */
        final DateFormatComponents dateComps = new DateFormatComponents(true, true, false, ZSDate.TimeType.TWELVE_HR);
        // The cache key uses fixed components (date and year on, seconds off, twelve-hour), so one
        // SHORT date format per locale is returned whatever hasDate and hasYear are.
        SimpleDateFormat dateFormat = LocaleUtil.defaultDateFormatMap.get(locale.toString(), dateComps);
        if (dateFormat == null) {
            dateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, locale);
            LocaleUtil.defaultDateFormatMap.put(locale.toString(), dateComps, dateFormat);
        }
        return dateFormat;
    }

    public static Format getDefaultDateTimeFormat(Locale locale, boolean hasDate, boolean hasYear, ZSDate.TimeType timetype) {
        // Only timetype varies the key; hasDate and hasYear are passed in but the key always has
        // date, year and seconds set.
        final DateFormatComponents dateTimeComps = new DateFormatComponents(true, true, true, timetype);
        SimpleDateFormat dateTimeFormat = LocaleUtil.defaultDateTimeFormatMap.get(locale.toString(), dateTimeComps);
        if (dateTimeFormat == null) {
            // The locale's date order decides the pattern that DateUtil builds, and the locale
            // supplies month and AM/PM names when the pattern is formatted.
            DateUtil.DateFormatType type = getDateFormatType(locale);
            String pattern = DateUtil.getDefaultDateTimeFormatString(type, true, true, true, timetype);
            dateTimeFormat = new java.text.SimpleDateFormat(pattern, locale);
            LocaleUtil.defaultDateTimeFormatMap.put(locale.toString(), dateTimeComps, dateTimeFormat);
        }
        return dateTimeFormat;
    }

    /**
     * One fraction format per locale, built on first use and shared by later callers.
     */
    public static Format getDefaultFractionFormat(Locale locale) {
        ZFractionFormat fractionFormat = LocaleUtil.defaultFractionFormatMap.get(locale.toString());
        if (fractionFormat == null) {
            fractionFormat = new ZFractionFormat(0, 1, 1, locale);
            LocaleUtil.defaultFractionFormatMap.put(locale.toString(), fractionFormat);
        }
        return fractionFormat;
    }

    public static DecimalFormat getDefaultNumberFormat(Locale locale) {
        DecimalFormat numberFormat = LocaleUtil.defaultNumberFormatMap.get(locale.toString());
        if (numberFormat == null) {
            numberFormat = new java.text.DecimalFormat();
            numberFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(locale));
            numberFormat.setMinimumFractionDigits(0);
            // Zero to nine fraction digits with grouping off; e.g. 2.0 gives "2", 1234.5 gives
            // "1234.5" and 1/3 gives "0.333333333" in an English locale.
            numberFormat.setMaximumFractionDigits(9);
            numberFormat.setMinimumIntegerDigits(1);
            numberFormat.setGroupingUsed(false);
            LocaleUtil.defaultNumberFormatMap.put(locale.toString(), numberFormat);
        }
        // The cached DecimalFormat itself is returned, so a caller that changes it changes the
        // result of every later call for this locale.
        return numberFormat;
    }

    /**
     * Shorthand for the full overload with date, year and seconds all on and a twelve-hour clock.
     */
    public static Pattern getDefaultPattern(final Cell.Type type, Locale locale, final Locale currLocale) {
        return getDefaultPattern(type, locale, currLocale, true, true, true, ZSDate.TimeType.TWELVE_HR);
    }

    /**
     * Returns the cached default Pattern for a cell type, building it on first use; null or
     * UNDEFINED types yield null and nothing is cached.
     */
    public static Pattern getDefaultPattern(final Cell.Type type, Locale locale, final Locale currLocale, boolean hasDate, boolean hasYear, boolean hasSec, ZSDate.TimeType timetype) {
        if ((type == null) || (type == Cell.Type.UNDEFINED)) {
            return null;
        }
        Pattern pattern = null;
        // First cache level, keyed by cell type; the inner maps are created lazily on first use of
        // each type.
        Map<String, Map<DateCurrencyFormat, Pattern>> langPatternMap = LocaleUtil.DEFAULTPATTERNMAP.get(type);
        if (langPatternMap == null) {
            langPatternMap = new HashMap();
            LocaleUtil.DEFAULTPATTERNMAP.put(type, langPatternMap);
        }

        // A null localization locale means EngineConstants.defaultLocale for every later step,
        // including the cache keys.
        Locale effectiveLocalizationLocale = (locale == null) ? EngineConstants.defaultLocale : locale;
        String localeString = effectiveLocalizationLocale.toString();

        Map<DateCurrencyFormat, Pattern> currencyPatternMap = null;
        Locale effectiveCurrLocale;
        // For CURRENCY the second-level key names both locales, e.g. "en_US-en_GB"; a null
        // currency locale means the localization locale.
        if (type == Cell.Type.CURRENCY) {
            effectiveCurrLocale = (currLocale == null) ? effectiveLocalizationLocale : currLocale;
            localeString = effectiveLocalizationLocale.toString() + "-" + effectiveCurrLocale.toString();
        } else {
            effectiveCurrLocale = currLocale;
        }
        DateCurrencyFormat dateCurrencyFormat = null;
        // Only these four types get a third-level key object; for the others it stays null, and
        // HashMap accepts a null key, so those types keep one pattern per locale whatever the
        // flags and timetype are.
        if ((type == Cell.Type.CURRENCY) || (type == Cell.Type.DATE) || (type == Cell.Type.TIME) || (type == Cell.Type.DATETIME)) {
            // The key's locale string is the currency locale when there is one, else the
            // localization locale; e.g. DATE for en_US with currLocale null gives ("en_US",
            // hasDate, hasYear, hasSec, timetype).
            Locale currency_zdl = (effectiveCurrLocale == null) ? effectiveLocalizationLocale : effectiveCurrLocale;
            dateCurrencyFormat = new DateCurrencyFormat(currency_zdl.toString(), hasDate, hasYear, hasSec, timetype);
        }
        // Second level, keyed by localeString as set above.
        currencyPatternMap = langPatternMap.get(localeString);
        if (currencyPatternMap == null) {
            currencyPatternMap = new HashMap();
            langPatternMap.put(localeString, currencyPatternMap);
        }
        pattern = currencyPatternMap.get(dateCurrencyFormat);
        if (pattern == null) {
            Format format = null;
            Pattern conditionalPattern = null;
            // CURRENCY builds two Patterns: the main one carries the negative currency format, and
            // a conditional one carries the non-negative format.
            if (type == Cell.Type.CURRENCY) {
                format = getDefaultCurrencyFormat(effectiveLocalizationLocale, effectiveCurrLocale, true);
                pattern = new Pattern(type, effectiveLocalizationLocale, format, null);

                // default conditional pattern for Currency type
                String localizedCond = ">=0";
                format = getDefaultCurrencyFormat(effectiveLocalizationLocale, effectiveCurrLocale, false);
                conditionalPattern = new Pattern(type, effectiveLocalizationLocale, format, null);
                // The ">=0" condition attaches the format built without the leading "-".
                pattern.addConditionalPatternFromParser(localizedCond, conditionalPattern);
                // end of default conditional pattern creation

            } else {
                if (type == Cell.Type.FLOAT) {
                    format = getDefaultNumberFormat(effectiveLocalizationLocale);
                } else if (type == Cell.Type.PERCENTAGE) {
                    format = getDefaultPercentageFormat(effectiveLocalizationLocale);
                } else if (type == Cell.Type.FRACTION) {
                    format = getDefaultFractionFormat(effectiveLocalizationLocale);
                } else if ((timetype == ZSDate.TimeType.DURATION) || (type == Cell.Type.TIME)) {
                    format = getDefaultTimeFormat(effectiveLocalizationLocale, hasSec, timetype);
                } else if (type == Cell.Type.DATE) {
                    format = getDefaultDateFormat(effectiveLocalizationLocale, hasDate, hasYear);
                } else if (type == Cell.Type.DATETIME) {
                    format = getDefaultDateTimeFormat(effectiveLocalizationLocale, hasDate, hasYear, timetype);
                } else if (type == Cell.Type.SCIENTIFIC) {
                    format = getDefaultScientificFormat(effectiveLocalizationLocale);
                } else if (type == Cell.Type.STRING) {
                    format = getDefaultTextFormat(effectiveLocalizationLocale);
                } else if (type == Cell.Type.BOOLEAN) {
                    format = new BooleanFormat();
                } else if (type == Cell.Type.ERROR) {
                    format = new ZSErrorFormat();
                } else {
                    // A type that matches none of the branches is logged and leaves format null;
                    // the Pattern below is still built and cached with that null format.
                    LocaleUtil.logger.log(Level.INFO, "SHOULD BE FIXED :  Type not handled >>> {0}", type);
                }
                pattern = new Pattern(type, effectiveLocalizationLocale, format, null, true, false, false);
            }
            // Cached even when format is null, so the same Pattern object comes back on the next
            // call with this key.
            currencyPatternMap.put(dateCurrencyFormat, pattern);
        }
        return pattern;
    }

    /**
     * Percentage format for a locale: the cached DecimalFormat has two fixed fraction digits and
     * no grouping, and "%" goes to SpecialFormat as the suffix.
     */
    public static SpecialFormat getDefaultPercentageFormat(Locale localizationLocale) {
        DecimalFormat numberFormat = null;
        numberFormat = LocaleUtil.defaultPercentageFormatMap.get(localizationLocale.toString());
        if (numberFormat == null) {
            numberFormat = new DecimalFormat();
            numberFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(localizationLocale));
            numberFormat.setMinimumFractionDigits(2);
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setGroupingUsed(false);
            // Multiplying by 100 means 0.125 gives "12.50" from the DecimalFormat in an English
            // locale.
            numberFormat.setMultiplier(100);
            LocaleUtil.defaultPercentageFormatMap.put(localizationLocale.toString(), numberFormat);
        }
        return new SpecialFormat(null, null, "%", numberFormat, null, 1.0, localizationLocale);
    }

    public static DecimalFormat getDefaultScientificFormat(Locale locale) {
        DecimalFormat format = LocaleUtil.defaultScientificFormatMap.get(locale.toString());
        if (format == null) {
            // Two fraction digits in the mantissa; e.g. 12345 gives "1.23E4" under DecimalFormat's
            // default HALF_EVEN rounding.
            format = new DecimalFormat("0.00E0", new DecimalFormatSymbols(locale));
            LocaleUtil.defaultScientificFormatMap.put(locale.toString(), format);
        }
        return format;
    }

    public static MessageFormat getDefaultTextFormat(Locale liveValueLocale) {
        MessageFormat format = LocaleUtil.defaultTextFormatMap.get(liveValueLocale.toString());
        if (format == null) {
            // "{0}" outputs the first argument as it is, e.g. "abc" for {"abc"}; the locale only
            // matters when that argument is a number or a date.
            format = new MessageFormat("{0}", liveValueLocale);
            LocaleUtil.defaultTextFormatMap.put(liveValueLocale.toString(), format);
        }
        return format;
    }

    /**
     * Time format cached per locale, seconds flag and timetype, with the date flags in the key
     * always false.
     */
    public static Format getDefaultTimeFormat(Locale locale, boolean hasSec, ZSDate.TimeType timetype) {
        final DateFormatComponents timeComps = new DateFormatComponents(false, false, hasSec, timetype);
        SimpleDateFormat timeFormat = LocaleUtil.defaultTimeFormatMap.get(locale.toString(), timeComps);

        if (timeFormat == null) {
            String pattern = DateUtil.getDefaultTimeFormatString(timeComps.hasSec, timetype);
            // DURATION gets a ZSDurationFormat built from the pattern alone, with no locale, and
            // it is stored in the same table as the locale-based time formats.
            if (timetype == ZSDate.TimeType.DURATION) {
                timeFormat = new ZSDurationFormat(pattern);
            } else {
                timeFormat = new java.text.SimpleDateFormat(pattern, locale);
            }
            LocaleUtil.defaultTimeFormatMap.put(locale.toString(), timeComps, timeFormat);
        }
        return timeFormat;
    }

    public static java.util.regex.Pattern[] getRegexPatternArray(Locale locale) {
        // The symbol comes from the locale's currency code through the code table, so an unknown
        // code gives "$".
        return getRegexPatternArray(locale, getCurrencySymbol(new DecimalFormatSymbols(locale).getCurrency().getCurrencyCode()));
    }

    /**
     * Compiles and caches the regexes that recognise typed decimals, scientific numbers,
     * fractions, percentages and currency amounts, built from the locale's separators, digits,
     * percent sign and the given currency symbol.
     */
    public static java.util.regex.Pattern[] getRegexPatternArray(Locale locale, String currencySymbol) {
        // E.g. "en_US_$"; the same locale with a different symbol gets its own array.
        String key = locale.toString() + "_" + currencySymbol;
        java.util.regex.Pattern[] regexPattern = LocaleUtil.regexPatternArrayMap.get(key);
        if (regexPattern == null) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
            Character sep = symbols.getGroupingSeparator();
            Character dot = symbols.getDecimalSeparator();
            String percentSign = "%" + symbols.getPercent();

            DecimalFormat f = new DecimalFormat();
            f.setDecimalFormatSymbols(symbols);

            // assumes the locale's digits are placed contiguously in unicode
            String zero = f.format(0L);
            // Formatting 0 and 9 with the locale's symbols gives the locale's own digit
            // characters.
            String nine = f.format(9L);
            String nums;

            // ASCII digits give the plain class; otherwise the class holds the locale's range plus
            // 0-9, so both kinds of digits are accepted.
            if (zero.equals("0") && nine.equals("9")) {
                nums = "[0-9]";
            } else {
                nums = "[" + zero + "-" + nine + "0-9]";
            }

            // p1: optional sign, an integer part whose groups may be two or more digits wide
            // before a final three-digit group, then an optional fraction; with "," and "." this
            // matches "1,234,567.89", "1,00,000" and ".5".
            java.util.regex.Pattern p1 = java.util.regex.Pattern.compile("[-+]?(" + nums + "+((\\" + sep + "(" + nums + "{2,}))*\\" + sep + "(" + nums + "{3}))*)?(\\" + dot + "" + nums + "*)?");//decimal
            // p2: a p1 mantissa, then e or E, optional sign, digits and an optional fraction, e.g.
            // "-1.5e10" or "2E+3".
            java.util.regex.Pattern p2 = java.util.regex.Pattern.compile(p1.pattern() + "[eE][-+]?" + nums + "+(\\" + dot + nums + "+)?"); //scientific
            // p3: whole part, spaces, then numerator/denominator, e.g. "3 1/2".
            java.util.regex.Pattern p3 = java.util.regex.Pattern.compile("[-+]?" + nums + "+[\\s]+" + nums + "+[/]" + nums + "+");//fraction with space
            // p4: the sign is required and spaces after it are optional, e.g. "-1/2" or "+ 3/4".
            java.util.regex.Pattern p4 = java.util.regex.Pattern.compile("[-+][\\s]*" + nums + "+[/]" + nums + "+"); //fraction without space
            // p5: a p1 number, optional spaces, then one character that is either '%' or the
            // locale's percent sign, e.g. "12.5 %".
            java.util.regex.Pattern p5 = java.util.regex.Pattern.compile(p1.pattern() + "[\\s]*[" + percentSign + "]");//percentage

            // every character of the currency symbol as its own character class
            String currencyRegex = currencySymbol.replaceAll(".", "[$0]");

            // Each character of the symbol sits in its own class, e.g. "US$" gives "[U][S][$]", so
            // a symbol such as "$" is matched literally. p12 matches e.g. "$1,234.50" or "$ 12".
            java.util.regex.Pattern p12 = java.util.regex.Pattern.compile(currencyRegex + "[\\s]*" + p1.pattern());//prefix currency
            // p13 has the symbol after the number, e.g. "12.50 $".
            java.util.regex.Pattern p13 = java.util.regex.Pattern.compile(p1.pattern() + "[\\s]*" + currencyRegex);//suffix currency
            // p14: the sign may come before the symbol, e.g. "-$1234.5"; after the symbol and any
            // spaces, the next character can be anything but the grouping separator, followed by
            // digits, optional three-digit groups and a fraction.
            java.util.regex.Pattern p14 = java.util.regex.Pattern.compile("[-+]?" + currencyRegex + "[\\s]*[^\\" + sep + "]" + nums + "*(\\" + sep + "" + nums + "{3})*(\\" + dot + nums + "+)?");

            // The order fixes which index holds which pattern: 0 decimal, 1 scientific, 2 and 3
            // fractions, 4 percentage, 5 to 7 currency.
            regexPattern = new java.util.regex.Pattern[]{p1, p2, p3, p4, p5, p12, p13, p14};
            LocaleUtil.regexPatternArrayMap.put(key, regexPattern);
        }
        return regexPattern;
    }

    /**
     * Passed to the private getAvailableLocales as the map to return when non-null.
     */
    private static SortedMap<String, String> sortedLocalesMap = null;
    private static SortedMap<String, String> sortedLocalesMapByCountry = null;

    /**
     * Rows are lowercased language codes and columns are uppercased country codes, as normalised
     * by getLocale.
     */
    private static Table<String, String, Locale> localePool = HashBasedTable.create();

    /**
     * Date order per locale.toString(), filled by getDateFormatType.
     */
    private static HashMap<String, DateUtil.DateFormatType> dateFormatTypeMap = new HashMap();

    /**
     * 52 codes matched by index to the words that getDateFormatSymbols collects.
     */
    private static final int dateSymbolTypeCodes[] = {14, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 2, 3,
        4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 10000, 10000, 10000, 10300, 10240, 10360, 10300, 10420, 10360, 10480,
        10420, 9670};

    /**
     * Sorted {word, code} rows per locale.toString().
     */
    private static HashMap<String, Object[][]> dateFormatSymbolsMap = new HashMap();

    /**
     * Type, then locale string, then DateCurrencyFormat or null, then Pattern; EnumMap keeps the
     * first level ordered by the Cell.Type constants.
     */
    private static final Map<Cell.Type, Map<String, Map<DateCurrencyFormat, Pattern>>> DEFAULTPATTERNMAP = new EnumMap(Cell.Type.class);

    private static HashMap<String, ZFractionFormat> defaultFractionFormatMap = new HashMap();

    /**
     * Row key is locale.toString() and column key is a DateFormatComponents; the time and
     * date-time tables below use the same shape.
     */
    private static Table<String, DateFormatComponents, SimpleDateFormat> defaultDateFormatMap = HashBasedTable.create();

    private static Table<String, DateFormatComponents, SimpleDateFormat> defaultTimeFormatMap = HashBasedTable.create();

    private static Table<String, DateFormatComponents, SimpleDateFormat> defaultDateTimeFormatMap = HashBasedTable.create();

    /**
     * Number, percentage, currency, accounting, scientific and text formats are each cached in
     * their own map; the currency and accounting keys join two locale strings.
     */
    private static HashMap<String, DecimalFormat> defaultNumberFormatMap = new HashMap();

    private static HashMap<String, DecimalFormat> defaultPercentageFormatMap = new HashMap();

    private static HashMap<String, DecimalFormat> defaultCurrencyFormatMap = new HashMap();

    private static HashMap<String, DecimalFormat> defaultAccountingFormatMap = new HashMap();

    private static HashMap<String, DecimalFormat> defaultScientificFormatMap = new HashMap();

    private static HashMap<String, MessageFormat> defaultTextFormatMap = new HashMap();

    /**
     * Compiled regex arrays keyed by locale string plus "_" plus currency symbol.
     */
    private static HashMap<String, java.util.regex.Pattern[]> regexPatternArrayMap = new HashMap();

    /**
     * Builds a TreeMap from a display label to "language(country)" for every available locale that
     * has both parts, e.g. "English (United States)" to "en(US)" under an English display locale.
     */
    private static SortedMap<String, String> getAvailableLocales(SortedMap<String, String> map, final boolean sortByCountry) {
        // A non-null map is returned as it is; otherwise a new TreeMap is built, so the labels
        // come back in sorted order.
        if (map != null) {
            return map;
        }
        map = new TreeMap<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            final String country = locale.getCountry();
            final String language = locale.getLanguage();

            // Locales without a country or a language, such as plain "en", are left out.
            if ((country == null) || country.equals("") || (language == null) || "".equals(language)) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            if (sortByCountry) {
                sb.append(locale.getDisplayCountry());
                sb.append(" (");
                sb.append(locale.getDisplayLanguage());
            } else {
                sb.append(locale.getDisplayLanguage());
                sb.append(" (");
                sb.append(locale.getDisplayCountry());
            }
            sb.append(")");
            // Two locales with the same label keep only the later one's value.
            map.put(sb.toString(), language + "(" + country + ")");
        }
        return map;
    }

    /**
     * Third-level key for DEFAULTPATTERNMAP, pairing a currency locale string with the date and
     * time flags; two instances are equal when both fields are equal, so equal requests share one
     * cached Pattern.
     */
    public static class DateCurrencyFormat {

        String currencyLocaleString;

        DateFormatComponents dateFormatComponents;

        public DateCurrencyFormat(String currencyLocaleString, boolean hasDate, boolean hasYear, boolean hasSec, ZSDate.TimeType timetype) {
            this(currencyLocaleString, new DateFormatComponents(hasDate, hasYear, hasSec, timetype));
        }

        public DateCurrencyFormat(String currencyLocaleString, DateFormatComponents dateFormatComponents) {
            this.currencyLocaleString = currencyLocaleString;
            this.dateFormatComponents = dateFormatComponents;
        }

        /**
         * Requires the exact same class, and compares both fields with Objects.equals, so null
         * fields are handled.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final DateCurrencyFormat other = (DateCurrencyFormat) obj;
            if (!Objects.equals(this.currencyLocaleString, other.currencyLocaleString)) {
                return false;
            }
            if (!Objects.equals(this.dateFormatComponents, other.dateFormatComponents)) {
                return false;
            }
            return true;
        }

        /**
         * Mixes the hashes of the same two fields used by equals, which keeps equal keys in the
         * same HashMap bucket.
         */
        @Override
        public int hashCode() {
            int hash = 7;
            hash = (79 * hash) + Objects.hashCode(this.currencyLocaleString);
            hash = (79 * hash) + Objects.hashCode(this.dateFormatComponents);
            return hash;
        }
    }

    /**
     * Flags that pick a date or time format variant, used as the column key of the format tables
     * and inside DateCurrencyFormat; the fields are mutable, and changing one after the object is
     * used as a key would make that cache entry unreachable.
     */
    public static class DateFormatComponents {

        boolean hasDate;

        boolean hasYear;

        boolean hasSec;

        ZSDate.TimeType timetype;

        public DateFormatComponents(boolean hasDate, boolean hasYear, boolean hasSec, ZSDate.TimeType timetype) {
            this.hasDate = hasDate;
            this.hasYear = hasYear;
            this.hasSec = hasSec;
            this.timetype = timetype;
        }

        /**
         * Equal only when the class, all three flags and timetype match.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final DateFormatComponents other = (DateFormatComponents) obj;
            if (this.hasDate != other.hasDate) {
                return false;
            }
            if (this.hasYear != other.hasYear) {
                return false;
            }
            if (this.hasSec != other.hasSec) {
                return false;
            }
            if (!Objects.equals(this.timetype, other.timetype)) {
                return false;
            }
            return true;
        }

        /**
         * Folds each flag in as 0 or 1, then the timetype hash, using the same fields as equals.
         */
        @Override
        public int hashCode() {
            int hash = 7;
            hash = (47 * hash) + (this.hasDate ? 1 : 0);
            hash = (47 * hash) + (this.hasYear ? 1 : 0);
            hash = (47 * hash) + (this.hasSec ? 1 : 0);
            hash = (47 * hash) + Objects.hashCode(this.timetype);
            return hash;
        }

    }

}
