/*
 * Holds the attributes of one cell number, date, time or text style, its ordered number elements
 * and conditional map styles, and builds from them a Pattern that is cached after the first
 * request. getPattern calls initPattern once, which resolves a locale from the style's language
 * and country or the workbook's function locale. It then picks a java.text Format by type through
 * initNumberFormat, initTextFormat or initDateTimeFormat, and attaches conditional patterns taken
 * from the styles its map styles name in the workbook. getValues and getAttributes are parallel
 * arrays that toString walks together, and clone deep-copies the element lists, pattern and text
 * style.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZFractionFormat;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NumberStyle implements Cloneable{
	
	public static Logger logger =Logger.getLogger(NumberStyle.class.getName());
	
	private String styleName;

	private String displayName;

	private String language;

	private String country;

	private String title;
	/**
	 * Read as a boolean: only "true" (ignoring case) turns automatic order on; null or any other
	 * text leaves it off.
	 */
	private String autoOrder;

	private String formatSource;

	/**
	 * Chooses the format branch in initPattern and the tag name returned by getStyleType.
	 */
	private Cell.Type type;

	/**
	 * Order matters: in initNumberFormat, text and currency elements met before the first number
	 * or scientific-number element become the prefix, and those met after become the suffix.
	 */
	private List<NumberElement> numberElementList = new ArrayList<>();

	/**
	 * Built lazily by initPattern and reused until replaced through setPattern.
	 */
	private Pattern pattern;

	private List<MapStyle> mapStyleList = new ArrayList<>();

	private TextStyle textStyle = null;

	private boolean isAccountingFormat = false;

	private boolean isStyleVolatile = false;

	/**
	 * For date and time styles, false switches the format to ZSDurationFormat and brackets the
	 * first hours, minutes or seconds field of the generated pattern.
	 */
	private boolean isTruncateOnOverflow = true;

	/**
	 * Set after initPattern even when no pattern could be built, so an unsupported type is not
	 * retried on each getPattern call.
	 */
	private boolean isPatternInitialized = false;

 	public NumberStyle() {

	}

	/**
	 * Translates date and time elements into SimpleDateFormat letters, skipping null elements or
	 * tags and logging unknown tags. With firstBracket false, only the first hours, minutes or
	 * seconds field is wrapped in brackets. Example: hours(long), text ":", minutes(long) with no
	 * am-pm element yields "[HH]:mm". The same elements with firstBracket true yield "HH:mm".
	 */
	public static String generatePatternStringFromNumberElementList(List<NumberElement> numberElementList, boolean firstBracket) {
		StringBuilder patternStringBuilder = new StringBuilder();

		boolean isHoursPatternExist = false;
		for (NumberElement numberElement : numberElementList) {
			if (numberElement == null || numberElement.getTagName() == null) {
				continue;
			}
			String tagName = numberElement.getTagName();
			switch (tagName) {
				case "era":
					patternStringBuilder.append("G");
					break;
				case "year":
					// "long" gives a four-digit year; any other style gives two digits.
					if (numberElement.getStyle().equals("long")) {
						patternStringBuilder.append("yyyy");
					} else {
						patternStringBuilder.append("yy");
					}
					break;
				case "month":
					if (numberElement.getStyle().equals("long")) {
						// Textual months become names (MMMM full, MMM short), and numeric months
						// become MM or M.
						if (!numberElement.isTextual()) {
							patternStringBuilder.append("MM");
						} else {
							patternStringBuilder.append("MMMM");
						}
					} else {
						if (!numberElement.isTextual()) {
							patternStringBuilder.append("M");
						} else {
							patternStringBuilder.append("MMM");
						}
					}
					break;
				case "week-of-year":
					patternStringBuilder.append("w");
					break;
				case "day":
					if (numberElement.getStyle().equals("long")) {
						patternStringBuilder.append("dd");
					} else {
						patternStringBuilder.append("d");
					}
					break;
				case "day-of-week":
					if (numberElement.getStyle().equals("long")) {
						patternStringBuilder.append("EEEE");
					} else {
						patternStringBuilder.append("EEE");
					}
					break;
				case "am-pm":
					patternStringBuilder.append("a");
					break;
				case "hours":
					// 12-hour pattern when an am-pm element exists, else 24-hour pattern
					for (NumberElement tempNumberElement : numberElementList) {
						if ("am-pm".equals(tempNumberElement.getTagName())) {
							isHoursPatternExist = true;
							break;
						}
					}
					// The flag is never reset inside the loop, so once an am-pm element is found,
					// every hours element uses 12-hour letters. In that branch no brackets are
					// written and firstBracket is left unchanged.
					if (!isHoursPatternExist) {
						if (!firstBracket) {
							patternStringBuilder.append("[");
						}
						if ("long".equals(numberElement.getStyle())) {
							patternStringBuilder.append("HH"); // hourPattern
						} else {
							patternStringBuilder.append("H"); // hourPattern
						}
						if (!firstBracket) {
							patternStringBuilder.append("]");
						}
						// Setting firstBracket here means a later minutes or seconds field is
						// written without brackets.
						firstBracket = true;
						break;
					} else {
						if ("long".equals(numberElement.getStyle())) {
							patternStringBuilder.append("hh"); // hourPattern
						} else {
							patternStringBuilder.append("h");
						}
					}
					break;
				case "minutes":
					// minute pattern
					if (!firstBracket) {
						patternStringBuilder.append("[");
					}
					if ("long".equals(numberElement.getStyle())) {
						patternStringBuilder.append("mm");
					} else {
						patternStringBuilder.append("m");
					}
					if (!firstBracket) {
						patternStringBuilder.append("]");
					}
					firstBracket = true;
					break;
				case "seconds":
					// second pattern
					if (!firstBracket) {
						patternStringBuilder.append("[");
					}
					if ("long".equals(numberElement.getStyle())) {
						patternStringBuilder.append("ss");
					} else {
						patternStringBuilder.append("s");
					}
					if (!firstBracket) {
						patternStringBuilder.append("]");
					}
					firstBracket = true;
					break;
				case "text":
					String value = numberElement.getContent();
					if (value != null) {
						// These separators are written unquoted. Any other text is quoted, for
						// example "at" becomes 'at' and "o'clock" becomes 'o''clock'.
						String[] separators = new String[] { "[", "]", "/", "-", ".", ",", " ", ":", "z", "Z" };

						// escape single quotes(') by adding another single quote
						if (value.contains("'")) {
							value = value.replace("'", "''");
						}
						// separators are appended as they are, any other text is enclosed in single quotes
						boolean separatorExist = false;
						for (int i = 0; i < separators.length; i++) {
							// Comparing the trimmed value too lets padded separators such as " / "
							// pass through with their spaces kept.
							if (separators[i].equals(value) || separators[i].equals(value.trim())) {
								separatorExist = true;
								patternStringBuilder.append(value);
								break;
							}
						}
						if (!separatorExist) {
							patternStringBuilder.append("'").append(value).append("'");
						}
					}
					break;
				default:
					// Unhandled tags add nothing to the pattern.
					logger.log(Level.INFO, "These tags are not yet handled : {0}",numberElement.getTagName());
					break;
			}
		}
		return patternStringBuilder.toString();
	}

	public void addMapStyle(MapStyle mapStyle) {
		this.mapStyleList.add(mapStyle);
	}

	public void addNumberElement(NumberElement numberElement) {
		numberElementList.add(numberElement);
	}

	/**
	 * clone() already copies the map styles. This replaces those copies with
	 * MapStyle.absoluteClone(workbook) results. Any exception is logged and null is returned.
	 */
	public NumberStyle absoluteClone(Workbook workbook) {
		try {
			NumberStyle numberStyle = clone();
			if (mapStyleList != null) {
				numberStyle.mapStyleList = new ArrayList<>();
				for (MapStyle mapStyle : mapStyleList) {
					numberStyle.mapStyleList.add((MapStyle) mapStyle.absoluteClone(workbook));
				}
			}
			return numberStyle;
		} catch (Exception e) {
			logger.log(Level.WARNING,"Error while cloning number style ", e);
		}
		return null;
	}

	/**
	 * @return the autoOrder
	 */
	public String getAutoOrder() {
		return autoOrder;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return the formatSource
	 */
	public String getFormatSource() {
		return formatSource;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	public List<MapStyle> getMapStyleList() {
		return mapStyleList;
	}

	public List<NumberElement> getNumberElementList() {
		return numberElementList;
	}

	/**
	 * The first call fixes the locale and conditional patterns from the workbook given then. Later
	 * calls return the cached pattern, whatever workbook is passed.
	 */
	public Pattern getPattern(Workbook workbook) {
		if (!isPatternInitialized) {
			this.initPattern(workbook);
		}
		return pattern;
	}

	/**
	 * @return the styleName
	 */
	public String getStyleName() {
		return styleName;
	}

	/**
	 * Maps the cell type to the style element tag name. Types without a case are logged and give
	 * null.
	 */
	public String getStyleType() {
		String styleType = null;
        switch(getType()){
            case DATE :
            case DATETIME: styleType = "date-style";
                            break;
            case TIME : styleType = "time-style";
                        break;
            case FLOAT :
            case SCIENTIFIC:
            case FRACTION : styleType = "number-style";
                            break;
            case PERCENTAGE:styleType = "percentage-style";
                            break;
            case CURRENCY : styleType = "currency-style";
                            break;
            case STRING : styleType = "text-style";
                          break;
			case BOOLEAN : styleType = "boolean-style";
						   break;
            default: logger.log(Level.INFO, "new number:{0}-style  :  {1}", new Object[]{getType(), getType()});
        }
        return styleType;
	}

	public TextStyle getTextStyle() {
		return textStyle;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the type
	 */
	public Cell.Type getType() {
		return type;
	}

	/**
	 * Entries line up by index with getAttributes, and a null entry means that attribute is not
	 * written. With automatic order on, language and country are dropped and automatic-order is
	 * "true". Volatile is written only when true, truncate-on-overflow only when false, and
	 * is-accounting only for accounting currency styles.
	 */
	public String[] getValues(){
		boolean autoOrderBoolean = Boolean.valueOf(Utility.masknull(getAutoOrder(), "false"));
		String[] values = new String[] {getStyleName() , getDisplayName(), (autoOrderBoolean?null:getLanguage()) , (autoOrderBoolean?null:getCountry()) , getTitle(), (isStyleVolatile()?"true":null) , getFormatSource(), 
				(autoOrderBoolean?"true":null),(isTruncateOnOverflow()?null:"false"),(getType()==Cell.Type.CURRENCY&&isAccountingFormat?"true":null)};
		return values;	
	}

	/**
	 * @return the isStyleVolatile
	 */
	public boolean isStyleVolatile() {
		return isStyleVolatile;
	}

	public boolean isTruncateOnOverflow(){
		return isTruncateOnOverflow;
	}
    
    /**
     * Ten names in the same order as getValues; the two arrays must be changed together or
     * toString pairs wrong names and values.
     */
    public String[] getAttributes(){
        return new String[] { "style:name", "style:display-name", "number:language", "number:country", "number:title",
                              "style:volatile", "number:format-source" , "number:automatic-order", "number:truncate-on-overflow","number:is-accounting"};
    }

	private void initPattern(Workbook workbook){
		if (!isPatternInitialized) {
			String colorName = null;
			if (getTextStyle() != null) {
				colorName = getTextStyle().getColor();
			}

			// Null-safe parse, so a missing autoOrder means false.
			boolean autoOrderBoolean = getAutoOrder() != null && Boolean.parseBoolean(getAutoOrder());

			// Language and country fall back separately to the workbook function locale, so a
			// style with only a language still gets the workbook's country.
			Locale defaultLang = workbook.getFunctionLocale();
			String ls = getLanguage() == null ? defaultLang.getLanguage() : getLanguage();
			String country = getCountry() == null ? defaultLang.getCountry() : getCountry();

			Locale locale = LocaleUtil.getLocale(ls, country);

			// Types without a case here, BOOLEAN for example, leave pattern null, and getPattern
			// then returns null.
			switch (this.getType()) {
				case CURRENCY:
				case FLOAT:
				case SCIENTIFIC:
				case PERCENTAGE:
				case FRACTION:
					pattern = new Pattern(getType(), locale, initNumberFormat(locale), colorName, autoOrderBoolean,
							isStyleVolatile(), isAccountingFormat);
					break;
				case STRING:
					pattern = new Pattern(Cell.Type.STRING, locale, initTextFormat(locale), colorName, autoOrderBoolean,
							isStyleVolatile(), false);
					break;
				case DATE:
				case DATETIME:
				case TIME:
				pattern = new Pattern(type, locale, initDateTimeFormat(locale), colorName, autoOrderBoolean,
									isStyleVolatile(), false);
					break;
				default:
					break;
		}

		// A style whose name contains "P" keeps its pattern but is not linked back to this style
		// and gets no conditional patterns.
		if (pattern != null && !getStyleName().contains("P")) {
			pattern.setNumberStyle(this, workbook);

			if (!this.getMapStyleList().isEmpty()) {
				for (MapStyle mapStyle : this.getMapStyleList()) {
					// The applied style is looked up by name in the workbook so that the
					// registered style's own pattern, built through its getPattern, is used.
					// "value()" is removed from the condition, so "value()>=0" is passed as ">=0".
					String nsNameInMapStyle = ((NumberStyle) mapStyle.getApplyStyle()).getStyleName();
					if (nsNameInMapStyle != null) {
						NumberStyle ns = workbook.getNumberStyle(nsNameInMapStyle);
						if (ns != null) {
							Pattern mapPattern = ns.getPattern(workbook);
							if (mapPattern != null) {
								this.pattern.addConditionalPatternFromParser(
										mapStyle.getConditionToWrite(workbook).replace("value()", ""), mapPattern);
							}
						}
					}
				}
			}
		}
		// Marked initialized even when pattern stayed null, so this body runs at most once per
		// instance unless setPattern is used.
		this.isPatternInitialized = true;
		}
	}

	/**
	 * isTruncateOnOverflow doubles as firstBracket: when truncating, no brackets are added and
	 * SimpleDateFormat is used. Otherwise the first time field is bracketed, as in "[HH]:mm", and
	 * ZSDurationFormat is used.
	 */
	private Format initDateTimeFormat(Locale locale) {
        String pattern = generatePatternStringFromNumberElementList(numberElementList,isTruncateOnOverflow());
		if(isTruncateOnOverflow()){
			return new SimpleDateFormat(pattern,locale);
		}				
		return new ZSDurationFormat(pattern);
	}

	/**
	 * Walks the elements once, collecting prefix and suffix text, embedded texts, space indexes, a
	 * display factor and a fill character around a DecimalFormat. A plain DecimalFormat is
	 * returned only when no element needed extras. Otherwise the result is wrapped in
	 * SpecialFormat. A fraction element returns a ZFractionFormat at once, ignoring the elements
	 * after it.
	 */
	private Format initNumberFormat(Locale locale) {
        List<NumberElement> numberElementList = getNumberElementList();
        Iterator<NumberElement> itr = numberElementList.iterator();
        Format format = null;
        DecimalFormat decimalFormat = null;
		String currencySymbol = null;
		boolean isTextOnly = true;
        HashMap<Integer, String> embeddedTextsList = null;
        Locale localeForNumberPattern = locale;
        String prefixString = null;
		String suffixString = null;
        List<Integer> spaceIndexes = null;
		double displayFactor = 1.0d;
		int commentIndex = -1;
		String commentText = null;
		SpecialFormat.RepeatLocation  commentLocation = null;
		boolean isFormatNeeded = false;
        while (itr.hasNext()) {
				NumberElement numberElement = itr.next();
				if (numberElement.getTagName() == null) {
					continue;
				}
				switch (numberElement.getTagName()) {
					case "number":
						// Each number element builds a fresh DecimalFormat, so the last number or
						// scientific-number element wins.
						decimalFormat = new DecimalFormat();
						format = decimalFormat;
						decimalFormat.setMinimumIntegerDigits(numberElement.getMinIntDigits());
						// Negative decimal places allow 0 to 2 fraction digits. With a decimal
						// replacement, the minimum is 0, so with 2 places 1.5 prints as 1.5 rather
						// than 1.50.
						if (numberElement.getDecimalPlaces() >= 0) {
							if (numberElement.getDecimalReplacement() != null) {
								decimalFormat.setMinimumFractionDigits(0);
							} else {
								decimalFormat.setMinimumFractionDigits(numberElement.getDecimalPlaces());
							}
							decimalFormat.setMaximumFractionDigits(numberElement.getDecimalPlaces());
				}else {
							// it can be maximum two decimal places
							decimalFormat.setMinimumFractionDigits(0);
							decimalFormat.setMaximumFractionDigits(2);
						}

						decimalFormat.setGroupingUsed(numberElement.isGroupingUsed());
				// Embedded texts are keyed by position; a later text at the same position replaces
				// an earlier one.
				if (numberElement.getEmbeddedTextsList() != null
								&& !numberElement.getEmbeddedTextsList().isEmpty()) {
                            embeddedTextsList = new HashMap<>();
					for (EmbeddedText embeddedText : numberElement.getEmbeddedTextsList()) {
								embeddedTextsList.put(embeddedText.getPosition(), embeddedText.getContent());
					}
							isFormatNeeded = true;
                        }
                        if(numberElement.getSpaceIndexs()!=null && !numberElement.getSpaceIndexs().isEmpty()){
                            spaceIndexes = numberElement.getSpaceIndexs();
							isFormatNeeded = true;
						}
						if(numberElement.getRepeatIndex()!=-1){
							commentIndex = numberElement.getRepeatIndex();
							commentText = numberElement.getRepeatChar();
							commentLocation = numberElement.getRepeatLocation();
							isFormatNeeded = true;
						}
						// A display factor is recorded only when above 1, and 1.0 leaves values
						// unscaled.
						if(numberElement.getDisplayFactor()>1){
							displayFactor = numberElement.getDisplayFactor();
							isFormatNeeded = true;
							isTextOnly = false;
						}
						isTextOnly = false;
						// continue skips the isFormatNeeded assignment after the switch, so a
						// number element with no extras still allows a plain DecimalFormat.
						continue;
					case "scientific-number":
						// we need to handle as like number
						String pattern = "0.00E0";
						for (int i = 1; i < numberElement.getMinExpDigits(); i++) {
							pattern += "0";
						}
         				decimalFormat = new DecimalFormat(pattern);
         				format = decimalFormat;
						isTextOnly = false;
						continue;
					case "currency-symbol":
						currencySymbol = numberElement.getContent();
						if(currencySymbol==null){
							continue;
						}
						// If cell language and currency language are different set locale as a currency
						// string to get decimal seperator or group seperator values.
				String country = numberElement.getCountry() != null ? numberElement.getCountry() : locale.getCountry();
				localeForNumberPattern = LocaleUtil.getLocale(
						numberElement.getLanguage() != null ? numberElement.getLanguage() : locale.getLanguage(), country);
				String currencySymbolFromLocale = LocaleUtil
						.getCurrencySymbol(new DecimalFormatSymbols(localeForNumberPattern).getCurrency().getCurrencyCode());
				if (!currencySymbol.equals(currencySymbolFromLocale)) {
					currencySymbol = currencySymbolFromLocale;
				}
						if (isTextOnly) {
					if(prefixString == null) {
						prefixString = "";
					}
					prefixString+=currencySymbol;
				}else {
					if(suffixString == null) {
						suffixString = "";
					}
					suffixString+=currencySymbol;
				}
						break;
					case "text":
						// Text before any number goes to the prefix and text after goes to the
						// suffix, appended in element order.
						if (isTextOnly) {
							if (numberElement.getContent() != null) {
								if (prefixString == null) {
									prefixString = "";
								}
								prefixString = new StringBuilder(prefixString).append(numberElement.getContent()).toString();
							}
						} else {
							if (numberElement.getContent() != null) {
								if (suffixString == null) {
									suffixString = "";
								}
								suffixString = new StringBuilder(suffixString).append(numberElement.getContent()).toString();
							}
						}
						break;
					case "fraction":
						// Returns immediately, so no prefix, suffix or accounting handling applies
						// to fraction styles.
						return new ZFractionFormat(numberElement.getMinIntDigits(), numberElement.getMinNumDigits(),
								numberElement.getMinDenomDigits(), locale);
					case "fill-character":
						// The fill index is the length of the text already placed on that side.
						// Example: "$" then a fill, before any number, gives PREFIX at index 1. A
						// fill after the number following suffix " kg" gives SUFFIX at index 3.
						commentLocation = isTextOnly ? SpecialFormat.RepeatLocation.PREFIX : SpecialFormat.RepeatLocation.SUFFIX;
						commentIndex = (prefixString == null || commentLocation == SpecialFormat.RepeatLocation.SUFFIX)?0 : (prefixString.length());
						commentIndex = (suffixString==null)?commentIndex:commentIndex+suffixString.length();
						commentText = numberElement.getContent();
						break;
					default:
						// Other tags are ignored and do not force SpecialFormat.
						continue;
				}
				// Reached only by currency, text and fill-character elements, and any of them
				// forces a SpecialFormat wrapper.
				isFormatNeeded = true;
        }

        if(format!=null){
            // Separators come from the cell locale, not from the currency element's locale.
            decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(locale));
        }
	if (type==Cell.Type.CURRENCY&&isAccountingFormat){
			// Accounting currency replaces any fill character with a space placed right after the
			// currency symbol, at index 1 when no symbol was found. For "$" the index is 1.
			commentIndex = currencySymbol==null?1:(currencySymbol.length()); commentLocation = SpecialFormat.RepeatLocation.PREFIX ; commentText = " ";
	}
	// With no number element, format is null, and SpecialFormat is built with a null DecimalFormat
	// to print only the collected text.
	if ((isFormatNeeded || format == null)) {
			format = new SpecialFormat(embeddedTextsList, prefixString, suffixString, decimalFormat,
					spaceIndexes, displayFactor, localeForNumberPattern, commentIndex, commentLocation, commentText);
        }
        return format;
    }

	/**
	 * Builds a MessageFormat in which "text-content" becomes the {0} placeholder for the cell text
	 * and literal text is quoted with apostrophes doubled. For example, text "Total: " followed by
	 * text-content gives "'Total: '{0}". Other tags add nothing.
	 */
	private Format initTextFormat(Locale locale) {
        List<NumberElement> numberElementList = getNumberElementList();
        StringBuilder builder = new StringBuilder();
        Iterator<NumberElement> itr = numberElementList.iterator();
        while(itr.hasNext()){
            NumberElement numberElement= itr.next();
            if(numberElement.getTagName().equals("text-content")){
                builder.append("{0}");
            }else if(numberElement.getTagName().equals("text")){
                String val=numberElement.getContent();
                if(val!=null){
                    if (val.contains("'")) {
                        val = val.replace("'", "''");
                    }
                    builder.append("'").append(val).append("'");
                }
            }
        }
        String patternString = builder.toString();
        return new MessageFormat(patternString,locale);
    }
	
    /**
	 * @param autoOrder the autoOrder to set
	 */
	public void setAutoOrder(String autoOrder) {
		this.autoOrder = autoOrder;
	}

	/**
	 * @param country the country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}


	/**
	 * @param formatSource the formatSource to set
	 */
	public void setFormatSource(String formatSource) {
		this.formatSource = formatSource;
	}

	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Replaces the list reference only; a pattern already built is not rebuilt.
	 */
	public void setNumberElementList(List<NumberElement> numberElementList) {
		this.numberElementList = numberElementList;
	}

	/**
	 * Marks the pattern as initialized so getPattern returns this value instead of building one.
	 */
	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
		this.isPatternInitialized = true;
	}

	/**
	 * @param styleName the styleName to set
	 */
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	/**
	 * @param isStyleVolatile the isStyleVolatile to set
	 */
	public void setStyleVolatile(boolean isStyleVolatile) {
		this.isStyleVolatile = isStyleVolatile;
	}

	public void setTextStyle(TextStyle textStyle) {
		this.textStyle = textStyle;

	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setTruncateOnOverflow(boolean isTruncate){
		this.isTruncateOnOverflow = isTruncate;
	}

	/**
	 * Affects only CURRENCY styles, through initPattern, initNumberFormat and getValues.
	 */
	public void setAccountingBoolean(boolean bool){
		this.isAccountingFormat = bool;
	}
	
	/**
	 * @param type the type to set
	 */
	public void setType(Cell.Type type) {
		this.type = type;
	}

	@Override
	public String toString() {
		StringBuilder build = new StringBuilder();
		String[] values = getValues();
		String[] attrName = getAttributes();
		for (int i = 0; i < values.length; i++) {
			if(values[i] != null) {
				build.append(attrName[i] + " : " + values[i] + " , ");
			}
		}

		if (getTextStyle() != null) {
			build.append(getTextStyle().toString());
		}

		for (NumberElement numberElement : getNumberElementList()) {
			build.append(numberElement.toString());
		}

		for (MapStyle mapStyle : getMapStyleList()) {
			build.append(mapStyle.toString());
		}
		return build.toString();
	}
	
    @Override
    public NumberStyle clone() {
        try {
            NumberStyle clone = (NumberStyle) super.clone();

			if (this.numberElementList != null) {
                clone.numberElementList = new ArrayList<>();
				for (NumberElement numberElement : this.numberElementList) {
					clone.numberElementList.add(numberElement.clone());
				}
			}

			if (this.mapStyleList != null) {
				clone.mapStyleList = new ArrayList<>();
				for (MapStyle mapStyle : this.mapStyleList) {
					clone.mapStyleList.add(mapStyle.clone());
				}
			}

			if (this.pattern != null) {
				clone.pattern = this.pattern.clone();
			}

			if (this.textStyle != null) {
				clone.textStyle = this.textStyle.clone();
			}

			return clone;
		} catch (Exception e) {
			logger.log(Level.WARNING, "Error while cloning", e);
			e.printStackTrace();
		}
		return null;
	}

}
