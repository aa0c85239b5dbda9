/*
 * Turns format-dialog requests, sent as JSON, into spreadsheet number-format patterns and builds
 * preview data for them. generateFormatJsonObj turns a category and its options (decimals, leading
 * zeros, grouping, negative style, language and currency locale) into an engine type code and an
 * encoded pattern string. getUserJsonObject passes that result through ActionUtil into a Pattern
 * and formats the target cell's value, or a sample value, with it. For some categories it also
 * adds sample outputs, and it validates custom patterns for the custom-format actions.
 * getDateFormats lists locale date, time, duration and date-time patterns, each paired with a
 * sample rendering.
 */
package com.zoho.sheet.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Now;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.ZSDurationFormat;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.DateFormatUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Utility class for FormatCells action
 */

public class FormatCellsUtils {
	
	private static final Logger LOGGER = Logger.getLogger(FormatCellsUtils.class.getName());

	/**
	 * Returns an object with "v", the engine type, and "fs", the encoded pattern or null when no
	 * pattern applies. AUTOMATIC becomes STANDARD, NUMBER becomes FLOAT and PERCENTAGE becomes
	 * PERCENT; other types keep their name. "l"/"cy" and "cl"/"ccy" are added when a language or
	 * currency locale was given. DATE, TIME, DATETIME and CUSTOM pass the decoded "format" through
	 * unchanged, and an unknown type yields a null pattern.
	 */
	public static JSONObject generateFormatJsonObj(JSONObject request) {
		JSONObject result = new JSONObject();

		String frmtType = null;
		if (request.has("formatType")) {
			frmtType = request.getString("formatType");
		}

		// -1 marks an option that was not read, and the builders below then keep the formatter's
		// default for it.
		int decimals = -1, leadingZeros = -1, negFormat = -1;
		boolean thousandsepRequired = false;
		if ("CURRENCY".equals(frmtType) || "NUMBER".equals(frmtType) || "PERCENTAGE".equals(frmtType)
				|| "SCIENTIFIC".equals(frmtType)) {
			// These keys are required for the listed types: a missing key or a non-numeric value
			// throws instead of falling back to a default.
			decimals = Integer.parseInt(request.getString("decimals"));
		}

		if ("CURRENCY".equals(frmtType) || "NUMBER".equals(frmtType)) {
			leadingZeros = Integer.parseInt(request.getString("leadingzeroes"));
			thousandsepRequired = Boolean.parseBoolean(request.getString("thousandsep"));
		}

		if ("CURRENCY".equals(frmtType) || "NUMBER".equals(frmtType)) {
			negFormat = Integer.parseInt(request.getString("negFrmt"));
		}

		String language = null;
		if (request.has("language")) {
			language = request.getString("language");
		}
		Locale lan = null;
		// language has the shape "name (COUNTRY)". The part before "(" is trimmed, and the text
		// between "(" and the last character is the country, so "English (US)" gives "English" and
		// "US". A string without "(" makes substring throw. "undefined" is treated like an absent
		// value, leaving the symbols to the default locale.
		if (language != null && !"undefined".equals(language)) {
			String languagePart = language.substring(0, language.indexOf("(")).trim();
			String countryPart = language.substring(language.indexOf("(") + 1, language.length() - 1);
			lan = LocaleUtil.getLocale(languagePart, countryPart);
			result.put("cy", countryPart);
			result.put("l", languagePart);
		}
		Locale symLocale = lan != null ? lan : EngineConstants.defaultLocale;

		String format = null;
		if (request.has("format")) {
			format = Utility.getDecodedString(request.getString("format"));
		}
		if (frmtType != null) {
			switch (frmtType) {
			case "REGIONAL":
				String regionalType = null;
				if (format != null) {
					regionalType = format;
				}
				Pattern regPattern = null;
				if (regionalType != null) {
					switch (regionalType) {
					// The ZIP and SSN patterns take lan, which is null when no language was sent,
					// while the phone patterns take symLocale, which never is. An unlisted
					// regional name leaves regPattern null, so the pattern becomes null.
					case "ZipCode":
						regPattern = Pattern.getZipPattern(lan);
						break;
					case "ZipCode4":
						regPattern = Pattern.getZip_4Pattern(lan);
						break;
					case "SSN":
						regPattern = Pattern.getSSNPattern(lan);
						break;
					case "PhoneNumber":
						regPattern = Pattern.getPhonePattern(symLocale);
						break;
					case "Mobile":
						regPattern = Pattern.getPhonePattern(symLocale);
						break;
					}
				}
				frmtType = "REGIONAL";
				if (regPattern != null) {
					format = regPattern.getLocalizedPatternString();
				} else {
					format = null;
				}
				break;
			case "AUTOMATIC":
				frmtType = "STANDARD";
				format = "";
				break;
			case "TEXT":
				frmtType = "TEXT";
				format = "@";
				break;

			case "NUMBER":
				// Grouping, fraction digits and integer digits are set on a plain DecimalFormat,
				// and its localized pattern becomes the positive section. For example, two
				// decimals, one leading zero and grouping in a US locale give "#,##0.00".
				DecimalFormat df = new DecimalFormat();
				df.setDecimalFormatSymbols(new DecimalFormatSymbols(symLocale));
				df.setGroupingUsed(thousandsepRequired);
				if (decimals != -1) {
					df.setMinimumFractionDigits(decimals);
					df.setMaximumFractionDigits(decimals);
				}
				if (leadingZeros != -1) {
					df.setMinimumIntegerDigits(leadingZeros);
				}
				format = df.toLocalizedPattern();
				// Only the positive subpattern is kept; the negative section is rebuilt below from
				// negFormat.
				int ind = format.indexOf(";");
				if (format.contains(";")) {
					format = format.substring(0, ind);
				}
				// negFormat picks the negative section: 1 red, 2 red with a minus, 3 parentheses,
				// 4 red parentheses. Any other value, including 0 and -1, adds no negative
				// section. With "#,##0.00" and 3 the result is "#,##0.00;(#,##0.00)".
				switch (negFormat) {
				case 1:
					format = format + ";" + "[RED]" + format;
					break;
				case 2:
					format = format + ";" + "[RED]" + "-" + format;
					break;
				case 3:
					format = format + ";" + "(" + format + ")";
					break;
				case 4:
					format = format + ";" + "[RED]" + "(" + format + ")";
					break;
				}
				frmtType = "FLOAT";
				break;
			case "PERCENTAGE":
				df = new DecimalFormat();
				DecimalFormatSymbols decSym = new DecimalFormatSymbols(symLocale);
				df.setDecimalFormatSymbols(decSym);
				// Grouping is always off for percentages, and the locale's own percent character
				// is appended to the kept positive section.
				df.setGroupingUsed(false);
				if (decimals != -1) {
					df.setMinimumFractionDigits(decimals);
					df.setMaximumFractionDigits(decimals);
				}
				format = df.toLocalizedPattern();
				ind = format.indexOf(";");
				if (format.contains(";")) {
					format = format.substring(0, ind);
				}
				format = format + Character.valueOf(decSym.getPercent()).toString();
				frmtType = "PERCENT";
				break;
			case "SCIENTIFIC":
				// Starts from the locale's default scientific format and overrides only its
				// symbols and fraction digits; this type gets no negative style.
				DecimalFormat sdf = LocaleUtil.getDefaultScientificFormat(symLocale);
				sdf.setDecimalFormatSymbols(new DecimalFormatSymbols(symLocale));
				if (decimals != -1) {
					sdf.setMinimumFractionDigits(decimals);
					sdf.setMaximumFractionDigits(decimals);
				}
				format = sdf.toLocalizedPattern();
				ind = format.indexOf(";");
				if (format.contains(";")) {
					format = format.substring(0, ind);
				}
				frmtType = "SCIENTIFIC";
				break;
			case "DATETIME":
			case "DATE":
			case "TIME":
				break;
			case "CUSTOM":
				frmtType = "CUSTOM";
				break;
			// Only the three listed shorthands map to fraction patterns, e.g. "0/0??" becomes "#
			// ??/??". Any other given format becomes null, and an absent format stays null.
			case "FRACTION":
				String frmt = null;
				if (format != null) {
					frmt= format;
				}
				if(frmt!=null) {
					switch(frmt){
					case "0/0?":
						format = "# ?/?";
						break;
					case "0/0??":
						format = "# ??/??";
						break;
					case "0/0???":
						format = "# ???/???";
						break;
					default:
						format = null;
						break;
					}
				}
				frmtType = "FRACTION";
				break;
				
			case "CURRENCY":
				// symbol has the same "language (COUNTRY)" shape as language. It picks the
				// currency and its symbol, while lan supplies the separators. derivedLocale falls
				// back to the language locale when symbol is absent or "undefined".
				String sym = null;
				if (request.has("symbol")) {
					sym = request.getString("symbol");
				}
				Locale derivedLocale = symLocale;
				if (sym != null && !"undefined".equals(sym)) {
					String languagePart = sym.substring(0, sym.indexOf("(")).trim();
					String countryPart = sym.substring(sym.indexOf("(") + 1, sym.length() - 1);
					derivedLocale = LocaleUtil.getLocale(languagePart, countryPart);
					result.put("ccy", countryPart);
					result.put("cl", languagePart);
				}
				// Separators come from symLocale, but the currency layout and symbol come from
				// derivedLocale. A German language with a US currency therefore puts the dollar
				// sign where the US layout does, with German separators.
				decSym = new DecimalFormatSymbols(symLocale);
				DecimalFormat cf = (DecimalFormat) NumberFormat.getCurrencyInstance(derivedLocale);
				cf.setDecimalFormatSymbols(decSym);
				if (decimals != -1) {
					cf.setMinimumFractionDigits(decimals);
					cf.setMaximumFractionDigits(decimals);
				}
				if (leadingZeros != -1) {
					cf.setMinimumIntegerDigits(leadingZeros);
				}
				cf.setGroupingUsed(thousandsepRequired);
				format = cf.toLocalizedPattern();
				format= format.replace(String.valueOf('\u00A4') , LocaleUtil.getCurrencySymbol(derivedLocale)); // replace the generic currency sign with the actual symbol
				ind = format.indexOf(";");
				if (format.contains(";")) {
					format = format.substring(0, ind);
				}
				// Unlike NUMBER, 0 here adds an explicit minus section. For 3 and 4 the wrapping
				// follows the currency locale's own negative prefix: parentheses if it holds "(",
				// a leading minus if it holds "-", otherwise a trailing minus.
				switch (negFormat) {
				case 0:
					format = format + ";" + "-" + format;
					break;
				case 1:
					format = format + ";" + "[RED]" + format;
					break;
				case 2:
					format = format + ";" + "[RED]" + "-" + format;
					break;
				case 3:
					if (cf.getNegativePrefix().contains("(")) {
						format = format + ";" + "(" + format + ")";
					} else if (cf.getNegativePrefix().contains("-")) {
						format = format + ";" + "-" + format;
					} else {
						format = format + ";" + format + "-";
					}
					break;
				case 4:
					if (cf.getNegativePrefix().contains("(")) {
						format = format + ";" + "[RED]" + "(" + format + ")";
					} else if (cf.getNegativePrefix().contains("-")) {
						format = format + ";" + "[RED]" + "-" + format;
					} else {
						format = format + ";" + "[RED]" + format + "-";
					}
					break;	
				}
				frmtType = "CURRENCY";
				break;	
			default:
				format = null;
				break;
			}
		}
		result.put("v", frmtType);
		// A null format stays null. Otherwise the pattern is encoded and any "+" in the encoded
		// text becomes "%20", the same convention used for every encoded pattern in this class.
		result.put("fs", format == null ? format : Utility.getEncodedString(format).replace("+", "%20"));
		return result;
	}

	/**
	 * Returns five arrays under numeric string keys: date patterns (162), time patterns (163),
	 * date-time pairs (164), the short-date short-time default (165) and fixed duration patterns
	 * (166). Each entry is a one-key object that maps a sample rendering, in zone, to the pattern
	 * that produced it.
	 */
	public static JSONObject getDateFormats(Locale locale, TimeZone zone) {
		JSONObject dateTimeFormats = new JSONObject();

		// java.text.DateFormat defines FULL=0, LONG=1, MEDIUM=2 and SHORT=3. The loops therefore
		// visit styles 3, 2, 1, 0, and each array is filled at the position equal to the style
		// constant rather than in loop order.
		Integer[] style = new Integer[4];
		style[0] = DateFormat.SHORT;
		style[1] = DateFormat.MEDIUM;
		style[2] = DateFormat.LONG;
		style[3] = DateFormat.FULL;

		JSONArray dateFormat = new JSONArray();

		for (int i = 0; i < style.length; i++) {
			int s = style[i];
			SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateInstance(s, locale);
			simpleDateFormat.setTimeZone(zone);
			String toPattern = simpleDateFormat.toPattern();
			String format = simpleDateFormat.format(new Date());
			dateFormat.put(s, new JSONObject().put(format, toPattern));

		}

		JSONArray timeFormat = new JSONArray();
		String previousTime = "dummy";
		// A time style whose sample output equals that of the style tried just before it is
		// skipped, so its position stays unfilled; styles that render alike appear once.
		for (int i = 0; i < style.length; i++) {
			int s = style[i];
			DateFormat tf = DateFormat.getTimeInstance(s, locale);
			tf.setTimeZone(zone);
			SimpleDateFormat simpleDateFormat = (SimpleDateFormat) tf;
			String toPattern = simpleDateFormat.toPattern();
			Date currentDate = Calendar.getInstance().getTime();
			String format = tf.format(currentDate);
			if (!previousTime.equals(format)) {
				timeFormat.put(s, new JSONObject().put(format, toPattern));
				previousTime = format;
			}
		}
		
		JSONArray fixedDurationFormats = new JSONArray();
		String []fixedDuration = new String[] {"[HH]:mm:ss","[HH]:mm"};
		// A fixed sample value is rendered through each duration pattern; getUserJsonObject uses
		// the same value for duration previews.
		double value = 1.04237268518409;
		Date date = DateUtil.convertNumberToDate(value);
		String format;
		for(int i=0;i<fixedDuration.length;i++) {
			String pattern = fixedDuration[i];
			JSONObject object = new JSONObject();
			format = new ZSDurationFormat(pattern).format(date);
			object.put(format, pattern);
			fixedDurationFormats.put(object);
		}

		JSONArray dateAndTimeFormats = new JSONArray();

		DateFormat tf = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
		tf.setTimeZone(zone);
		tf.setTimeZone(zone);

		SimpleDateFormat dateAndTime = (SimpleDateFormat) tf;
		String toPattern = dateAndTime.toPattern();
		Date currentDate = Calendar.getInstance().getTime();
		format = tf.format(currentDate);
		JSONArray defaultDateAndTimeFormat = new JSONArray();
		defaultDateAndTimeFormat.put(0, new JSONObject().put(format, toPattern));

		for (int i = 0; i < style.length; i++) {
			int s = style[i];
			JSONObject jsonObject = new JSONObject();
			// SHORT - s pairs the styles inversely: SHORT date with FULL time, MEDIUM with LONG,
			// LONG with MEDIUM, and FULL date with SHORT time.
			tf = DateFormat.getDateTimeInstance(s, DateFormat.SHORT - s, locale);
			tf.setTimeZone(zone);
			dateAndTime = (SimpleDateFormat) tf;
			toPattern = dateAndTime.toPattern();
			currentDate = Calendar.getInstance().getTime();
			format = tf.format(currentDate);
			jsonObject.put(format, toPattern);
			dateAndTimeFormats.put(s, jsonObject);
		}

		dateTimeFormats.put(Integer.toString(162), dateFormat);
		dateTimeFormats.put(Integer.toString(163), timeFormat);
		dateTimeFormats.put(Integer.toString(166), fixedDurationFormats);
		dateTimeFormats.put(Integer.toString(164), dateAndTimeFormats);
		dateTimeFormats.put(Integer.toString(165), defaultDateAndTimeFormat);

		return dateTimeFormats;

	}

	/**
	 * Dispatches on "frmtAction". The custom-format actions apply only when "formatType" is
	 * CUSTOM, "generate" builds a preview for any type, and every other combination returns null.
	 * The preview formats the cell at row, col of sheet, or a sample value when that cell holds no
	 * date or number.
	 */
	public static JSONObject getUserJsonObject(Workbook workbook, Sheet sheet, int row, int col, JSONObject request)
			throws Exception {
		JSONObject result = new JSONObject();

		String frmtAction = null;
		if (request.has("frmtAction")) {
			frmtAction = request.getString("frmtAction");
		}
		String frmtType = null;
		if (request.has("formatType")) {
			frmtType = request.getString("formatType");
		}
		String language = null;
		if (request.has("language")) {
			language = request.getString("language");
		}
		Locale lan = null;
		// Unlike generateFormatJsonObj, a bare language code without "(" is accepted, and an
		// absent language falls back to the workbook's function locale. "undefined" gets no
		// special treatment here.
		if (language != null) {

			if (language.contains("(")) {
				String languagePart = language.substring(0, language.indexOf("(")).trim();
				String countryPart = language.substring(language.indexOf("(") + 1, language.length() - 1);
				lan = LocaleUtil.getLocale(languagePart, countryPart);
			} else {
				lan = new Locale(language);
			}
		} else {
			lan = workbook.getFunctionLocale();
		}

		String format = null;
		if (request.has("format")) {
			format = Utility.getDecodedString(request.getString("format"));
		}
		String patternString = null;
		JSONObject fmt = null;
		if ("CUSTOM".equals(frmtType) && frmtAction != null) {
			// Validation builds the pattern with Pattern.getCustomPattern, where
			// IllegalArgumentException means the format is unsupported. An empty or absent format
			// returns an empty object; a valid one is returned encoded, with COUNT -1.
			if ("saveCustomFormats".equals(frmtAction)) {
				if (format != null && !"".equals(format)) {						//IF CUSTOMFORMAT IS EMPTY CUSTOM CATEGORY RETURN WITHOUT ADDING ANY FORMAT
					try {
						Pattern.getCustomPattern(format, lan, false);
					} catch (IllegalArgumentException e) {
						result.put("cusFrmtStatus", "FormatNotSupported");
						return result;
					}
					
					result = new JSONObject();
					result.put("CUSTOMFORMAT", Utility.getEncodedString(format).replace("+", "%20"));
					result.put("COUNT", -1);
				}
				return result;

			} else if ("updateCustomFormats".equals(frmtAction)) {
				LOGGER.log(Level.INFO, "custom Pattern -{0}", format);
				try {
					Pattern.getCustomPattern(format, lan, false);
				} catch (IllegalArgumentException e) {
					result.put("cusFrmtStatus", "FormatNotSupported");
					return result;
				}
				int index = Integer.parseInt(request.getString("index"));
				JSONObject customFormats = new JSONObject();
				if(format != null && !"".equals(format)) {
					String encodedString = Utility.getEncodedString(format).replace("+", "%20");
					JSONArray customFormatArr = new JSONArray();
					ArrayList<JSONObject> customFormatList = new ArrayList<JSONObject>();
					List l = JSONArray.toList(customFormats.getJSONArray("USERLEVELCUSTOMFORMATS"));
					l.remove(index);
					l.add(index, encodedString);
					customFormatArr = JSONArray.fromCollection(l);
					customFormatArr=removeDuplicateFormats(customFormatArr);
					customFormats.put("USERLEVELCUSTOMFORMATS", customFormatArr);
					customFormatList.add(customFormats);

					// When format is non-empty, the object returned is replaced by one holding the
					// encoded format as CUSTOMFORMAT and the index as COUNT.
					customFormats = new JSONObject();
					customFormats.put("CUSTOMFORMAT", encodedString);
					customFormats.put("COUNT", index);
				}
				return customFormats;
			} else if ("deleteCustomFormats".equals(frmtAction)) {
				int index = Integer.parseInt(request.getString("index"));
				JSONObject customFormats = new JSONObject();
				JSONArray customFormatArr = new JSONArray();
				ArrayList<JSONObject> customFormatList = new ArrayList<JSONObject>();
				List l = JSONArray.toList(customFormats.getJSONArray("USERLEVELCUSTOMFORMATS"));
				l.remove(index);
				customFormatArr = JSONArray.fromCollection(l);
				int len = customFormatArr.length();
				customFormats.put("USERLEVELCUSTOMFORMATS", customFormatArr);
				customFormatList.add(customFormats);

				JSONObject status =new JSONObject();
				// Only the index is echoed back, under "cnt".
				status.put("cnt", index);
				return status;
			} else if("saveAndApplyCustomFormats".equals(frmtAction)) {
				// Validation only: an empty or absent format skips the check and is reported as
				// supported.
				if (format != null && !"".equals(format)) {
					try {
						Pattern.getCustomPattern(format, lan, false);
					} catch (IllegalArgumentException e) {
						result.put("cusFrmtStatus", "FormatNotSupported");
						return result;
					}
				}
				result.put("cusFrmtStatus", "FormatSupported");
				return result;	
			}

		}
		if ("generate".equals(frmtAction)) {
			boolean isFormatApplied = true;
			// An empty raw DATE format marks the preview as not applied. formatcode is then empty,
			// and the preview shows the cell's own content, or nothing when there is no value.
			if ("DATE".equals(frmtType) && "".equals(request.getString("format"))) {
				isFormatApplied = false;
			}

			fmt = generateFormatJsonObj(request);
			// The generated JSON goes through the same ActionUtil conversion as an applied format,
			// so the preview pattern matches what the action would build.
			Pattern pattern = ActionUtil.getPatternFromActionJSON(sheet, fmt);
			// For regional and date types the pattern string is read back from the built Pattern;
			// for the others the decoded "fs" already holds it.
			if ("REGIONAL".equals(frmtType) || "DATE".equals(frmtType) || "TIME".equals(frmtType)
					|| "DATETIME".equals(frmtType)) {
				patternString = pattern.getLocalizedPatternString();
			} else {
				patternString = Utility.getDecodedString(fmt.getString("fs"));

			}
			Cell cell = sheet.getReadOnlyCell(row, col).getCell();
			Value val = null;
			if (cell != null) {
				val = cell.getValue();
				// An UNDEFINED value counts as no value, so a sample is used below.
				if (val.getType() == Cell.Type.UNDEFINED) {
					val = null;
				}
			}
			// Only dates and numbers from the cell are previewed; text, empty or missing cells get
			// a sample instead. For CUSTOM the pattern's own type chooses the sample. Date types
			// use now in the user's time zone, or the fixed duration sample for a duration format.
			// FRACTION uses 1234.67 so a fractional part shows, and anything else uses 1234.
			if (val == null || val.getValue() == null
					|| !((val.getValue() instanceof Date) || (val.getValue() instanceof Number))) {
				String valueType = frmtType;
				if ("CUSTOM".equals(frmtType)) {
					valueType = pattern.getType().name();
				}
				if ("DATE".equals(valueType) || "TIME".equals(valueType) || "DATETIME".equals(valueType)) {
					if (isFormatApplied) {
						Date date = new Now().now(workbook.getUserTimezone());
						if(pattern.getFormatReadOnly() instanceof ZSDurationFormat) {						// sample duration value
							date = DateUtil.convertNumberToDate(1.04237268518409);
						}
						val = new Value(Cell.Type.DATE, date);
					}
				} else if ("FRACTION".equals(valueType)) {
					val = new Value(Cell.Type.FLOAT, 1234.67);
				} else {
					val = new Value(Cell.Type.FLOAT, 1234);
				}

			}
			JSONObject formatObj = new JSONObject();
			formatObj.put("formatcode",
					val == null ? "" : (isFormatApplied ? Utility.getEncodedString(patternString).replace("+", "%20") : ""));
			formatObj.put("preview", (val == null ? ""
					: (isFormatApplied ? pattern.formatValue(sheet.getWorkbook(), val).getContent() : cell.getContent())));
			formatObj.put("color", pattern.getColorForValue(sheet.getWorkbook(), val));
			if(frmtType.equals("REGIONAL")) {
				formatObj.put("regional", ClientUtils.regionalFormats(lan));			
			}
			if(frmtType.equals("DATE")||frmtType.equals("DATETIME")||frmtType.equals("TIME")) {
				JSONObject formats = new JSONObject();
				formats.put("datePatterns", DateFormatUtil.getDateFormats(lan));
				formats.put("timePatterns", DateFormatUtil.getTimeFormats(lan));
				JSONArray durationFormats = new JSONArray();
				for(String duration : DateFormatUtil.getDurationFormats()) {
					durationFormats.put(Utility.getEncodedString(duration));
				}
				formats.put("durationPatterns", durationFormats);
				formatObj.put("datetimepatterns", formats);
			}
			if("NUMBER".equals(frmtType)) {
				// Sample strings are formatted from 1234 with two decimals and the requested
				// grouping in lan, e.g. "1,234.00" with grouping in a US locale. The first and
				// third options prefix a minus, and the fourth and fifth use parentheses through a
				// custom negative prefix and suffix.
				DecimalFormat cf = (DecimalFormat) NumberFormat.getIntegerInstance(lan);
				if ("true".equals(request.getString("thousandsep"))) {
					cf.setGroupingUsed(true);
				} else {
					cf.setGroupingUsed(false);
				}
				cf.setMinimumFractionDigits(2);
				cf.setMaximumFractionDigits(2);
				String s1 =cf.format(1234);
				
				formatObj.put("firstoption","-"+s1);		//SampleOutput for category Number with 2 decimals
				formatObj.put("secondoption", s1);
				formatObj.put("thirdoption", "-"+s1);
				cf.setNegativePrefix("("); cf.setNegativeSuffix(")");
				String s2 = cf.format(-1234);
				formatObj.put("fourthoption", s2);
				formatObj.put("fifthoption", s2);
				
			}
			if ("CURRENCY".equals(frmtType)) {
				// Here symbol is required and must have the "name (COUNTRY)" shape; "undefined" is
				// not handled. The layout comes from the currency locale, and the currency sign is
				// quoted so DecimalFormat prints it literally. Digits are then formatted with
				// lan's symbols.
				String sym = request.getString("symbol");
				Locale derivedLocale = null;
				if (sym != null) {
					String languagePart = sym.substring(0, sym.indexOf("(")).trim();
					String countryPart = sym.substring(sym.indexOf("(") + 1, sym.length() - 1);
					derivedLocale = LocaleUtil.getLocale(languagePart, countryPart);
				}
				DecimalFormatSymbols decSym = new DecimalFormatSymbols(EngineConstants.defaultLocale);
				DecimalFormat cf = (DecimalFormat) NumberFormat.getCurrencyInstance(derivedLocale);
				cf.setDecimalFormatSymbols(decSym);
				if ("true".equals(request.getString("thousandsep"))) {
					cf.setGroupingUsed(true);
				} else {
					cf.setGroupingUsed(false);
				}
				String sub = LocaleUtil.getCurrencySymbol(derivedLocale);
				String str =cf.toLocalizedPattern();
				str = str.replace(String.valueOf('\u00A4') , "'"+sub+"'"); // replace the generic currency sign with the quoted actual symbol
				DecimalFormatSymbols dfs = new DecimalFormatSymbols(lan);
				NumberFormat nf = (new DecimalFormat(str, dfs));
				String s1 =nf.format(1234);
				String s2 = nf.format(-1234);
				formatObj.put("firstoption","-"+s1);	
				formatObj.put("secondoption", s1);
				formatObj.put("thirdoption","-"+s1);
				formatObj.put("fourthoption", s2);
				formatObj.put("fifthoption", s2);
			} 
			result.put("format", formatObj);
			return result;
		}
		return null;
	}

	/**
	 * Keeps the first occurrence of each entry in its original order, e.g. ["a","b","a"] becomes
	 * ["a","b"].
	 */
	private static JSONArray removeDuplicateFormats(JSONArray formats) {
		List<String> listWithDuplicateElements = JSONArray.toList(formats);
		Set<String> uniqueElement = new LinkedHashSet<>(listWithDuplicateElements);
		JSONArray  listWithoutDuplicates = JSONArray.fromCollection(uniqueElement);
		return listWithoutDuplicates;
	}
	
	/**
	 * Encodes the pattern's localized string into a one-element array, removes duplicates and
	 * returns the array's length. Any exception is logged and yields 0.
	 */
	private static int saveCustomFormat(Pattern pattern, long intervalID, String lkey) {
		int arrLength = 0;
		try {
			JSONArray array = new JSONArray();
			ArrayList<JSONObject> list = new ArrayList<JSONObject>();
			
			array.put(Utility.getEncodedString(pattern.getLocalizedPatternString()).replace("+", "%20"));
			
			array=removeDuplicateFormats(array);
			arrLength = array.length();
		}
		catch(Exception e) {
			LOGGER.info("Exception while saving custom Format");
		}
		return arrLength;

	}
	
	
	
	
}
