/*
 * Value pairs a cell type with a payload and normalises the payload when it is built: plain dates
 * become ZSDate, strings become ZSString, and numbers become Doubles rounded to 15 digits.
 * parseAsValueObject turns cell text into a Value. It picks a likely numeric type from markers
 * such as a percent sign, exponent, slash or currency symbol, and hands it to the private
 * getValue, which tries locale regexes and then date formats. Booleans, errors and the empty value
 * are shared instances from getInstance, while other values are new objects. The only mutable
 * state is a cache of the last locale-formatted text, used by getValueString for number and date
 * types.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.ZFractionFormat;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.ZSString;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.singularsys.jep.functions.Round;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class Value implements Cloneable, Comparable<Value> {

    public static final Logger LOGGER = Logger.getLogger(Value.class.getName());

    /**
     * Shared result for the UNDEFINED type and for null input text.
     */
    public static final Value EMPTY_VALUE = new Value(Cell.Type.UNDEFINED, null);
    /**
     * Shared boolean instances, returned by getInstance and by parsing "true" or "false" in any
     * letter case.
     */
    private static final Value VALUE_BOOLEAN_TRUE = new Value(Cell.Type.BOOLEAN, true);
    private static final Value VALUE_BOOLEAN_FALSE = new Value(Cell.Type.BOOLEAN, false);

    private final Cell.Type type;
    private final Object value;
    /**
     * One-entry cache of formatted text for number and date types; it is replaced whenever the
     * locale or pattern type asked for differs.
     */
    private valueStringForLocale valueString;

    /**
     * @param obj - can be of any supported type like Cell.Error, ZSString /
     *            String, Number, Boolean, Date or ZSDate, and also null.
     */
    
    @Deprecated
    public Value(Cell.Type type, Object obj) {
    	// An existing ZSDate is kept as it is; any other Date is rewrapped with its millisecond
    	// time and this value's type.
    	if(obj instanceof Date && !(obj instanceof ZSDate)) {
    		obj = new ZSDate(((Date)obj).getTime(),type);
    	}
        else if (obj instanceof String) {
            // The flag is false here, unlike the leading-apostrophe path in parseAsValueObject,
            // which passes true.
            obj = new ZSString((String) obj, false);
        }
        // Every Number ends up as a Double, which the Double casts in compareTo rely on; an
        // Integer 5, for example, is stored as 5.0.
        if (obj instanceof Number) {
            obj = roundTo15DP((Number) obj);
            // The double comparison -0.0 == 0.0 is true, so both zeros land here; the result is
            // always positive zero, so equals and hashCode, which use toString, see "0.0" and
            // never "-0.0".
            if (((Double) obj).doubleValue() == -0.0) { // handling -0.0 to 0.0
                obj = 0.0;
            }
        }
        this.type = type;
        this.value = obj;
    }
    
    /**
     * Checks the type against the payload first, then returns the shared boolean, error or empty
     * instance, or else a new Value.
     */
    public static Value getInstance(Cell.Type type, Object obj) {
		if (!isTypeValueMatch(type, obj)) {
			// A payload of the wrong kind throws, for example FLOAT with a String or UNDEFINED
			// with any non-null object.
			throw new IllegalArgumentException("Shoule be fixed : TYPE - VALUE mismatch >>> " + type + " : " + obj);
		}
		switch (type) {
		case BOOLEAN:
			if ((Boolean) obj) {
				return VALUE_BOOLEAN_TRUE;
			} else {
				return VALUE_BOOLEAN_FALSE;
			}
		case ERROR:
			Cell.Error error = null;
			// A Throwable is matched by its message against each error string; the loop has no
			// break, so the last match wins. When nothing matches, it falls back to UNKNOWN_ERROR
			// and logs at INFO.
			if (obj instanceof Throwable) {
				for (Cell.Error e : Cell.Error.values()) {
					if (e.getErrorString().equals(((Throwable) obj).getMessage())) {
						error = e;
					}
				}
				if (error == null) {
					LOGGER.log(Level.INFO, " Using unknownError for error string {0}", obj);
					error = Cell.Error.UNKNOWN_ERROR;
				}
			} else {
				error = (Cell.Error) obj;
			}
			return error.getValueObject();
		case UNDEFINED:
			return Value.EMPTY_VALUE;
		default:
			return new Value(type, obj);
		}
	}

    /**
     * Numeric types need a Number and date types need a Date. UNDEFINED accepts only null, and any
     * type not listed accepts any payload.
     */
    private static boolean isTypeValueMatch(Cell.Type type, Object obj) {
		boolean result = false;
		switch (type) {
		case FRACTION:
		case PERCENTAGE:
		case CURRENCY:
		case FLOAT:
		case SCIENTIFIC:
			result = obj instanceof Number;
			break;
		case STRING:
			result = (obj instanceof String) || (obj instanceof ZSString);
			break;
		case DATETIME:
		case DATE:
		case TIME:
			result = obj instanceof Date;
			break;
		case ERROR:
			result = (obj instanceof Throwable) || (obj instanceof Cell.Error);
			break;
		case BOOLEAN:
			result = obj instanceof Boolean;
			break;
		case UNDEFINED:
			result = obj == null;
			break;
		default:
			result = true;
		}
		return result;
	}
    
    /**
     * Null text gives the empty value, "true" and "false" give shared booleans, and a leading
     * apostrophe gives a literal string. Text longer than 255 characters or containing a newline
     * stays a string. Any other text is typed by getValue, with the NA error string and a string
     * of the original text as final fallbacks.
     */
    public static Value parseAsValueObject(String eleValue, Locale locale, DateUtil.DateFormatType dateFormatType) {

        Value obj = null;
        // A null locale falls back to the engine default before any symbols are read.
        if (locale == null) {
            locale = EngineConstants.defaultLocale;
        }

        if (eleValue == null) {
            return EMPTY_VALUE;
        }

        if ("true".equalsIgnoreCase(eleValue)) {
            return VALUE_BOOLEAN_TRUE;
        }
        if ("false".equalsIgnoreCase(eleValue)) {
            return VALUE_BOOLEAN_FALSE;
        }
        
        // For example, "'12" becomes the string "12" flagged as apostrophe-prefixed, so it is
        // never read as a number.
        if (eleValue.startsWith("'")) {
            return getInstance(Cell.Type.STRING, new ZSString(eleValue.substring(1), true));
        }

        // Long values and values containing an endline character are kept as string values
        if (eleValue.length() > 255 || eleValue.contains("\n")) {
            return getInstance(Cell.Type.STRING, eleValue);
        }

        // The type markers are detected on the trimmed text, but the string fallbacks below keep
        // the untrimmed eleValue.
        String trimmedValue = eleValue.trim();
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(locale);

        String percentSymbolStr = String.valueOf(decimalFormatSymbols.getPercent());
        // The currency symbol comes from the locale's currency. If the text lacks it, the dollar
        // symbol is checked and, when found, becomes the symbol that getValue strips.
        String currencySymbolStr = LocaleUtil.getCurrencySymbol(decimalFormatSymbols.getCurrency().getCurrencyCode());
        boolean containsExponent = trimmedValue.contains("e") || trimmedValue.contains("E");
        // A percent sign before a closing parenthesis also counts, so "(5%)" is treated as a
        // negative percentage.
        boolean endsWithPercent = trimmedValue.endsWith(percentSymbolStr) || trimmedValue.endsWith(percentSymbolStr + ")");
        boolean containsCurrency = trimmedValue.contains(currencySymbolStr);
        boolean isPossibleFraction = trimmedValue.contains("/");
        if (!containsCurrency) {
        	String dollorSymbol = LocaleUtil.getCurrencySymbol("USD");
        	containsCurrency = trimmedValue.contains(dollorSymbol);
        	if(containsCurrency) {
        		currencySymbolStr = dollorSymbol;
        	}
        }

        // Checks run in order of priority: percent first, then exponent, slash and currency. So
        // "1/2" with an "e" in it is tried as scientific, not as a fraction.
        if (endsWithPercent) {
            if (containsCurrency) {
                // getValue runs no number parsing for STRING, so percent text with a currency
                // symbol can only become a date or fall back to a string.
                obj = getValue(Cell.Type.STRING, trimmedValue, locale, dateFormatType, currencySymbolStr);
            } else if (containsExponent) {
                // drop the trailing character and scale the parsed number down by 100
                String exponentPercentage = trimmedValue.substring(0, trimmedValue.length() - 1);
                // If "1E2%" matches the scientific pattern, it parses as 100 and is stored as
                // SCIENTIFIC 1.0. A date result is replaced by the original text as a string.
                obj = getValue(Cell.Type.SCIENTIFIC, exponentPercentage, locale, dateFormatType, currencySymbolStr);
                if (obj != null) {
                    if (obj.getType() != Cell.Type.STRING) {
                        if (obj.getValue() instanceof Number) {
                            obj = Value.getInstance(obj.getType(),
                                    ((Number) obj.getValue()).doubleValue() / 100.0);
                        } else {
                            obj = Value.getInstance(Cell.Type.STRING, eleValue);
                        }
                    }
                }
            } else if (isPossibleFraction) {
                // For example, "1/2%" becomes "1/2"; if that parses as the fraction 0.5, it is
                // stored as PERCENTAGE 0.005.
                String possibleFraction = trimmedValue.substring(0, trimmedValue.length() - 1);
                obj = getValue(Cell.Type.FRACTION, possibleFraction, locale, dateFormatType, currencySymbolStr);
                if (obj != null) {
                    if (obj.getType() != Cell.Type.STRING) {
                        if (obj.getValue() instanceof Number) {
                            obj = Value.getInstance(Cell.Type.PERCENTAGE,
                                    ((Number) obj.getValue()).doubleValue() / 100.0);
                        } else {
                            obj = Value.getInstance(Cell.Type.STRING, eleValue);
                        }
                    }
                }
            } else {
                // getValue strips the percent symbol itself and divides by 100.
                obj = getValue(Cell.Type.PERCENTAGE, trimmedValue, locale, dateFormatType, currencySymbolStr);
            }
        } else if (containsExponent) {
            obj = getValue(Cell.Type.SCIENTIFIC, trimmedValue, locale, dateFormatType, currencySymbolStr);
        } else if (isPossibleFraction) {
            obj = getValue(Cell.Type.FRACTION, trimmedValue, locale, dateFormatType, currencySymbolStr);
        } else if (containsCurrency) {
            obj = getValue(Cell.Type.CURRENCY, trimmedValue, locale, dateFormatType, currencySymbolStr);
        } else {
            obj = getValue(Cell.Type.UNDEFINED, trimmedValue, locale, dateFormatType, currencySymbolStr);
        }

        // The NA error text, compared case-insensitively with the untrimmed input, overrides any
        // parse result.
        if (eleValue.equalsIgnoreCase(CellUtil.getErrorString(Cell.Error.NA))) {
            obj = getInstance(Cell.Type.ERROR, Cell.Error.NA);
        } else if (obj == null) {
            // Text that no parser accepted is kept as a string with its original spacing.
            obj = getInstance(Cell.Type.STRING, eleValue);
        }
        return obj;
    }

    /**
     * Keeps at most 15 characters before and after the decimal point together, counting a minus
     * sign, and rounds on the first dropped digit. For example, 0.3333333333333333 has point index
     * 1, so 14 decimals are kept; the 15th decimal is '3', so the text is cut to 0.33333333333333.
     */
    public static Double roundTo15DP(Number _val) {
    	String stringVal = _val.toString();
    	String suffixString = "";
    	// Double.toString uses E notation for very small or very large magnitudes, so the exponent
    	// is split off, the mantissa is rounded, and the exponent is joined back on.
    	if(stringVal.indexOf("E") != -1) {
    		suffixString = stringVal.substring(stringVal.indexOf("E"));
	    	stringVal = stringVal.substring(0, stringVal.indexOf("E"));
    	}	
        int indexOfDecimal = stringVal.indexOf(".");
        if(indexOfDecimal != -1){
            String decimalString = stringVal.substring(indexOfDecimal+1, stringVal.length());
            int afterDecimalLen = decimalString.length();
            // The point index counts the integer digits and any minus sign, so "-0.333..." keeps
            // 13 decimals.
            int requiredLen = 15 - indexOfDecimal;
            
            if(afterDecimalLen > requiredLen) {
                // The character checked is the first digit after the kept ones. At '5' or above,
                // the value is rounded with the library's roundUp; otherwise the extra digits are
                // cut off.
                if (stringVal.charAt(indexOfDecimal+requiredLen+1) >= '5') {
                    Double val = Round.roundUp(Double.parseDouble(stringVal), requiredLen);
                    stringVal = val.toString();
                } else {
                    stringVal = stringVal.substring(0, indexOfDecimal+requiredLen+1);
                }
            } 
        }
        
        return Double.parseDouble((suffixString.isEmpty() ? stringVal : stringVal + suffixString));
    }

    /**
     * Equal when the types match and the toString text of getValue matches. UNDEFINED values are
     * equal to each other regardless of payload, and strings compare by base text only, since
     * getValue drops the apostrophe flag.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || !(obj instanceof Value)) {
            return false;
        }

        Value anotherValue = ((Value) obj);

        if (this.getType() != anotherValue.getType()) {
            return false;
        }

        if (this.getType() == Cell.Type.UNDEFINED) {
            return true;
        }

        // A null payload under a defined type is possible only through the deprecated constructor;
        // it never equals anything but itself.
        if (anotherValue.getValue() == null || this.getValue() == null) {
            return false;
        }

        return this.getValue().toString().equals(anotherValue.getValue().toString());
    }
    
    /**
     * @return <b>raw</b> value in this Value object
     */
    public Object getRawValue() {
    	// Returns the stored ZSString, Cell.Error, ZSDate or Double, not unwrapped as getValue
    	// does.
    	return this.value;
    }

    public Cell.Type getType() {
        return this.type;
    }

    /**
     * returns <b>original</b> value
     */
    public Object getValue() {
    	// Strings unwrap to their base text and errors to their Throwable; every other type
    	// returns the stored payload.
    	if (this.type == Cell.Type.STRING) {
    		return  ((ZSString)value).getBaseStringValue();
    	}
    	else if(this.type == Cell.Type.ERROR) {
    		return ((Cell.Error)value).getThrowableObject();
    	}
        return this.value;
    }

    /**
     * Formats using this value's own type as the pattern type.
     */
    public String getValueString(Locale locale) {
        return getValueString(locale, this.getType());
    }

    @Override
    public int hashCode() {
        // Built from the toString text of getValue, the same view equals uses.
        int prime = 89;
        int result = 7;
        result = prime * result + Objects.hashCode(this.getType());
        result = prime * result + Objects.hashCode(Objects.toString(this.getValue(), null));
        return result;
    }
    
    /**
	 * @return if String prefixed with apostrophe like '12/12/2018
	 *         it will return true
	 */
    public boolean isPrefixApos()
    {
    	if(this.type == Cell.Type.STRING )
    	{
    		return ((ZSString)this.value).isApostrophePrefixed();
    	}
    	return false;
    }

    @Override
    public String toString() {
        return "type  :  " + this.getType() + " value  : " + this.getValue();
    }
    
    /***not compatible with {@link #equals(Object)}***/
    @Override
	public int compareTo(Value obj) {
		if (this == obj) {
			return 0;
		}
		if (this.type != obj.type) {
			return this.type.compareTo(obj.type);
		}
		switch (this.type) {
		case FRACTION:
		case PERCENTAGE:
		case CURRENCY:
		case FLOAT:
		case SCIENTIFIC:
			return (((Double) this.value).compareTo((Double) obj.value));
		case STRING:
			return ((ZSString)this.value).compareTo((ZSString) obj.value);
		case DATETIME:
		case DATE:
		case TIME:
			return ((Date) this.value).compareTo((Date) obj.value);
		case ERROR:
			return (((Cell.Error) this.value).compareTo((Cell.Error) obj.value));
		case BOOLEAN:
			return (((Boolean) this.value).compareTo((Boolean) obj.value));
		}
		// UNDEFINED and any type missing from the switch compare as equal.
		return 0;
	}

    /**
     * UNDEFINED gives "", errors give their error string, booleans give "TRUE" or "FALSE", and
     * strings give their base text. Numbers and dates are formatted through the cache, whose
     * constructor rejects a null locale, so callers must pass one for those types.
     */
    public String getValueString(Locale locale, Cell.Type patternType) {
        if (this.getType().equals(Cell.Type.UNDEFINED)) {
            return "";
        }
        if (this.getType() == Cell.Type.ERROR) {
            return ((Cell.Error) value).getErrorString();
        }
        if (this.getValue() instanceof Boolean) {
            return this.getValue().toString().toUpperCase();
        }
        if (this.getType() == Cell.Type.STRING) {
            return this.getValue().toString();
        }
        if (this.getType().isDateType() || this.getType().isNumberType()) {
            // The cache is reused only when both the locale and the pattern type match the stored
            // entry; otherwise a fresh entry replaces it.
            if (this.valueString == null || !this.valueString.locale.equals(locale) || this.valueString.patternType != patternType) {
                this.valueString = new valueStringForLocale(locale, patternType, this);
            }
            return this.valueString.valueString;
        } else {
            // A type that is neither number nor date reaches this point, is logged, and falls back
            // to toString of its payload.
            LOGGER.log(Level.INFO, "SHOULD BE FIXED : Type {0} is not handled in getValueString function....", this.getType());
        }
        return this.getValue() != null ? this.getValue().toString() : "";
    }
    
    /**
     * For numeric candidate types, the text must fully match one of the locale's regex patterns
     * before it is parsed; otherwise obj stays null. Whenever obj is null, including after a
     * swallowed ParseException or for the STRING type, date parsing is tried. Returns null when
     * nothing fits.
     */
    private static Value getValue(Cell.Type type, String eleValue, Locale locale, DateUtil.DateFormatType dateFormatType, String currencySymbolStr) {
    	Value obj = null;
 	    if (type == Cell.Type.UNDEFINED || type == Cell.Type.CURRENCY || type == Cell.Type.FRACTION || type == Cell.Type.PERCENTAGE || type == Cell.Type.SCIENTIFIC || type == Cell.Type.FLOAT) {
            Number number;
            String numericValue = eleValue;
            // a value enclosed in parentheses is read as a negative number
            if ((eleValue.startsWith("(") && (eleValue.endsWith(")") || eleValue.endsWith(")" + currencySymbolStr) || eleValue.endsWith(")%"))) || (eleValue.startsWith(currencySymbolStr + "(") && eleValue.endsWith(")"))) {
                // Only the first "(" and ")" are removed, so "(12)" becomes "-12" and "(12)%"
                // becomes "-12%".
                numericValue = "-" + eleValue.replaceFirst("[(]", "").replaceFirst("[)]", "");
            }
            Pattern[] regexPatternArray = LocaleUtil.getRegexPatternArray(locale, currencySymbolStr);
            try {
                DecimalFormat decimalFormat;
                Pattern pattern;
                switch (type) {
                    case FRACTION:
                        // Text matching neither fraction pattern leaves obj null and goes on to
                        // date parsing.
                        if (!regexPatternArray[2].matcher(numericValue).matches() && !regexPatternArray[3].matcher(numericValue).matches()) {
                            break;
                        }
                        if (numericValue.startsWith("+")) {
                            // replace drops every "+", not only a leading one.
                            numericValue = numericValue.replace("+", "");
                        }
                        ZFractionFormat fractionFormat = new ZFractionFormat(locale);
                        StringTokenizer fractionTokenizer = new StringTokenizer(numericValue, " ");
                        int fractionTokenCount = fractionTokenizer.countTokens();
                        String fractionString;
                        // a zero whole part like "0 1/2" is parsed as the fraction alone
                        if((fractionTokenCount == 2) && (NumberFormat.getNumberInstance().parse(fractionTokenizer.nextToken())).floatValue() == 0) {
                            fractionString = fractionTokenizer.nextToken();
                        } else {
                            fractionString = numericValue;
                        }
                        try {
                            number = fractionFormat.parse(fractionString).doubleValue();
                            obj = Value.getInstance(Cell.Type.FRACTION, number);
                        } catch (ArithmeticException ae) {
                            return null;
                        }
                        break;
                    case CURRENCY:
                        // The text must match one of three currency patterns. The symbol is then
                        // stripped and the rest parsed as FLOAT, and only a FLOAT result is
                        // retyped as CURRENCY; a date result from the inner call is kept as it is.
                        if (!regexPatternArray[5].matcher(numericValue).matches()
                                && !regexPatternArray[6].matcher(numericValue).matches()
                                && !regexPatternArray[7].matcher(numericValue).matches()) {
                            break;
                        }
                        // replace removes every occurrence of the symbol, wherever it appears.
                        numericValue = numericValue.replace(currencySymbolStr, "").trim();
                        obj = getValue(Cell.Type.FLOAT, numericValue, locale, dateFormatType, currencySymbolStr);
                        if (obj != null && obj.getType() == Cell.Type.FLOAT) {
                            obj = Value.getInstance(Cell.Type.CURRENCY, obj.value);
                        }
                        break;
                    case PERCENTAGE:
                        pattern = regexPatternArray[4];
                        if (!pattern.matcher(numericValue).matches()) {
                            break;
                        }
                        // Removes the locale's percent symbol as well as a literal "%"; "50%"
                        // parses as 50 and is stored as 0.5.
                        numericValue = numericValue.replace(String.valueOf(new DecimalFormatSymbols(locale).getPercent()), "").replace("%", "").trim();
                        obj = getValue(Cell.Type.FLOAT, numericValue, locale, dateFormatType, currencySymbolStr);
                        if (obj != null && obj.getType() == Cell.Type.FLOAT) {
                            obj = Value.getInstance(Cell.Type.PERCENTAGE, ((Number) obj.getValue()).doubleValue() / 100.0);
                        }
                        break;
                    case SCIENTIFIC:
                    case FLOAT:
                    case UNDEFINED:
                        // SCIENTIFIC uses pattern 1. FLOAT and UNDEFINED use pattern 0, and both
                        // produce FLOAT.
                        if (type.equals(Cell.Type.SCIENTIFIC)) {
                            pattern = regexPatternArray[1];
                        } else {
                            pattern = regexPatternArray[0];
                        }
                        if (!pattern.matcher(numericValue).matches()) {
                            break;
                        }
                        decimalFormat = new DecimalFormat();
                        decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(locale));
                        // DecimalFormat's positive prefix is empty by default, so "+5" would not
                        // parse without this prefix.
                        if (numericValue.startsWith("+")) {
                            decimalFormat.setPositivePrefix("+");
                        }
                        if(type.equals(Cell.Type.SCIENTIFIC)) {
                        	// An exponent such as "1e+3" is rewritten as "1E3" before parsing.
                        	numericValue = numericValue.replace("e", "E");
                        	numericValue = numericValue.replace("E+", "E");
                        }
                        // The parse may return a Long or a Double; the Value constructor turns
                        // either into a rounded Double.
                        number = decimalFormat.parse(numericValue);
                        // Overflowing text such as "1E400" parses to infinity and returns null at
                        // once, without date parsing.
                        if(Double.valueOf(number.doubleValue()).isInfinite()) {
                            return null;
                        }
                        obj = Value.getInstance((type.equals(Cell.Type.SCIENTIFIC) ? Cell.Type.SCIENTIFIC : Cell.Type.FLOAT), number);
                        break;
                }
            } catch (ParseException e) {
            }
        }

        // The locale-aware DateUtil parser runs first. Only text containing ":" then tries
        // ISO-style date-time layouts, from milliseconds down to minutes, each on the failure of
        // the one before.
        if (obj == null) {
            ZSDate zsDateObj = DateUtil.parseDate(eleValue,locale, dateFormatType);
            if (zsDateObj != null) {				
                obj = getInstance(zsDateObj.getType(), zsDateObj);
            } else if (eleValue.contains(":")) {
                try {
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S");
                    Date date = format1.parse(eleValue);
                    obj = getInstance(Cell.Type.DATETIME, date);
                } catch (ParseException pe1) {
                    try {
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date date = format1.parse(eleValue);
                        obj = getInstance(Cell.Type.DATETIME, date);
                    } catch (ParseException pe2) {
                        try {
                            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                            Date date = format1.parse(eleValue);
                            obj = getInstance(Cell.Type.DATETIME, date);
                        } catch (ParseException pe3) {
                        }
                    }
                }
            }       
        }
        return obj;
    }

    /**
     * Delegates with no date format type.
     */
    public static Value getInstance(String eleValue, Locale locale) {
    	return getInstance(eleValue, locale, null);
    }
    
    public static Value getInstance(String eleValue, Locale locale, DateUtil.DateFormatType type) {
        return parseAsValueObject(eleValue, locale, type);
    }

    /**
     * Immutable entry holding one formatted text with the locale and pattern type it was built
     * for; the text is computed once, in the constructor.
     */
    public class valueStringForLocale {

        private final Locale locale;
        private final String valueString;
        private final Cell.Type patternType;

        private valueStringForLocale(Locale locale, Cell.Type patternType, Value value) {
            if (locale == null) {
                throw new IllegalArgumentException("Cannot create valueStringForLocale instance with NULL locale");
            }
            if (!value.getType().isNumberType() && !value.getType().isDateType()) {
                throw new IllegalArgumentException("NO need to cache ValueString for Types other than number and date. Hence not allowing to create an instance.");
            }
            this.locale = locale;
            // A null pattern type is stored as UNDEFINED, which formats as a plain number or a
            // medium date.
            this.patternType = patternType == null ? Cell.Type.UNDEFINED : patternType;
            this.valueString = getValueString(value);
        }

        private String getValueString(Value value) {
            Format format;
            Object val = value.getValue();
            Cell.Type viewType = this.patternType;
            // A date pattern applied to a numeric value first converts the serial number into a
            // date.
            if ((this.patternType.equals(Cell.Type.DATETIME) || this.patternType.equals(Cell.Type.DATE) || this.patternType.equals(Cell.Type.TIME)) && val instanceof Number) {
                val = DateUtil.convertNumberToDate((Number) val);
            }
            if (val instanceof Number) {
                // Beyond ±1e17 the value uses scientific notation with up to 14 fraction digits,
                // so 2e17 shows as "2E17" in an English locale.
                if (((Number) val).doubleValue() > 1e17 || ((Number) val).doubleValue() < -1e17) {
                    format = new DecimalFormat("0.##############E00", DecimalFormatSymbols.getInstance(this.locale));
                } else {
                    // Otherwise the locale's number format is used with no grouping and 0 to 15
                    // decimals, so 1234.5 shows as "1234.5".
                    format = NumberFormat.getNumberInstance(this.locale);
                    if (this.patternType == Cell.Type.PERCENTAGE) {
                        ((DecimalFormat) format).setPositiveSuffix("%");
                        ((DecimalFormat) format).setNegativeSuffix("%");
                        // The scaled value goes through getInstance and so through roundTo15DP.
                        // For example, 0.07 × 100 gives 7.000000000000001, which is cut to 7.0 and
                        // shown as "7%".
                        val = (Number) Value.getInstance(Cell.Type.FLOAT, ((Number) val).doubleValue() * 100.0).getValue();
                    }
                    ((NumberFormat) format).setGroupingUsed(false);
                    ((NumberFormat) format).setMinimumFractionDigits(0);
                    ((NumberFormat) format).setMaximumFractionDigits(15);
                }
            } else {
                // a DATE pattern shows date-time values and non-date numbers with their time part
                if (this.patternType == Cell.Type.DATE) {
                    switch (value.getType()) {
                        case FLOAT:
                            // For a FLOAT, DateUtil decides whether the number is a plain date;
                            // any other number is shown with its time part.
                            viewType = DateUtil.getDateType((Number) value.getValue()) == Cell.Type.DATE ? Cell.Type.DATE : Cell.Type.DATETIME;
                            break;
                        case TIME:
                        case DATETIME:
                            viewType = Cell.Type.DATETIME;
                            break;
                        default:
                            break;
                    }
                }
                // TIME uses the locale's duration-style time format, DATETIME the medium date-time
                // format, and everything else the medium date format.
                switch (viewType) {
                    case TIME:
                        format = LocaleUtil.getDefaultTimeFormat(this.locale, true, ZSDate.TimeType.DURATION);
                        break;
                    case DATETIME:
                        format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, this.locale);
                        break;
                    default:
                        format = DateFormat.getDateInstance(DateFormat.MEDIUM, this.locale);
                }
            }
            return format.format(val);
        }
    }
}
