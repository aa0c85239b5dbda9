/*
 * Wraps a cell Value and turns it into display text for a given locale. Error, boolean and string
 * values are rendered directly. Number and date values are formatted by the inner
 * LocalizedValueString, whose result is cached on the instance and rebuilt only when the locale or
 * the cell's pattern type changes. Null and empty values all map to one shared instance, created
 * once.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.logging.Level;

public class SimpleValue implements ValueInterface {

	private final Value value;
	/**
	 * Holds the last formatted number or date text, with the locale and pattern type it was built
	 * for. Because value is final, those two are the only inputs that can change the result. It is
	 * transient, so it is not serialized.
	 */
	private transient LocalizedValueString cachedValueString;

	/**
	 * This is the shared instance that getInstance returns for null or empty input.
	 */
	private static final SimpleValue EMPTY_SIMPLEVALUE = new SimpleValue(Value.EMPTY_VALUE);

	private SimpleValue(Value value) {
		// Null is normalised to Value.EMPTY_VALUE, so value is never null.
		this.value = value == null ? Value.EMPTY_VALUE : value;
	}

	public static SimpleValue getInstance(Value value) {
		// The check against EMPTY_VALUE is by identity, not equals.
		if (value == null || value == Value.EMPTY_VALUE) {
			return EMPTY_SIMPLEVALUE;
		}
		return new SimpleValue(value);
	}

	@Override
	public Value getValue() {
		return this.value;
	}

	@Override
	public String getValueString(Locale locale, Cell cell) {
		if (value.getType() == Cell.Type.UNDEFINED) {
			return "";
		}

		if (value.getType() == Cell.Type.ERROR) {
			return ((Cell.Error) value.getRawValue()).getErrorString();
		}

		if (value.getType() == Cell.Type.BOOLEAN) {
			// For example, a raw Boolean true is shown as "TRUE".
			return value.getRawValue().toString().toUpperCase();
		}

		if (value.getType() == Cell.Type.STRING) {
			return value.getRawValue().toString();
		}

		if (value.getType().isDateType() || value.getType().isNumberType()) {
			// Unlike the earlier branches, formatting needs the locale and the cell's pattern, so
			// both must be non-null here.
			if (locale == null || cell == null) {
				throw new IllegalArgumentException("LOCALE or CELL cannot be NULL...");
			}
			Pattern pattern = ((CellImpl) cell).getPattern(2);
			// A cell without a pattern is keyed as UNDEFINED. Such a cell gets the plain number
			// format or the medium date format.
			Cell.Type ptype = pattern != null ? pattern.getType() : Cell.Type.UNDEFINED;
			// The cache is rebuilt only when the locale or pattern type differs from the cached
			// one.
			if (this.cachedValueString == null || !this.cachedValueString.locale.equals(locale)
					|| this.cachedValueString.patternType != ptype) {
				this.cachedValueString = new LocalizedValueString(locale, ptype, getValue());
			}
			return this.cachedValueString.valueString;
		}

		// Any other type is logged at INFO and shown through the raw value's toString, or as empty
		// when the raw value is null.
		Value.LOGGER.log(Level.INFO, "SHOULD BE FIXED : Type {0} is not handled in getValueString function....",
			this.value.getType());
		return getValue().getRawValue() != null ? getValue().getRawValue().toString() : "";
	}

	/**
	 * Immutable formatted text for one locale and pattern type, with all work done in the
	 * constructor. As a non-static inner class, each instance keeps a reference to its
	 * SimpleValue.
	 */
	public class LocalizedValueString {

		private final Locale locale;
		private final Cell.Type patternType;
		private final String valueString;

		private String initValueString(Value value) {
			Object rawValue = value.getRawValue();

			Cell.Type conversionType = this.patternType;
			// A number under a date-type pattern is first turned into a date object, so it skips
			// the number branch below.
			if (conversionType.isDateType() && rawValue instanceof Number) {
				rawValue = DateUtil.convertNumberToDate((Number) rawValue);
			}
			Format f;
			if (rawValue instanceof Number) {
				Number number = (Number) rawValue;
				// Magnitudes above 1e17 switch to scientific notation, with up to 14 fraction
				// digits and at least two exponent digits. For example, 2.5e18 in an English
				// locale gives "2.5E18".
				if (number.doubleValue() > 1e17 || number.doubleValue() < -1e17) {
					// to format exponential values
					f = new DecimalFormat("0.##############E00", DecimalFormatSymbols.getInstance(locale)); //NO I18N
				} else {
					// Ordinary numbers use the locale's symbols, no grouping and 0 to 15 fraction
					// digits. So 1234.5 prints as "1234.5", not "1,234.5".
					f = NumberFormat.getNumberInstance(locale);
					// Percent patterns scale the value by 100 and append % to both signs. So 0.25
					// becomes "25%" and -0.5 becomes "-50%".
					if (conversionType == Cell.Type.PERCENTAGE) {
						((DecimalFormat) f).setPositiveSuffix("%"); //NO I18N
						((DecimalFormat) f).setNegativeSuffix("%"); //NO I18N
						rawValue = ((Number) Value.getInstance(Cell.Type.FLOAT, (number.doubleValue() * 100)).getValue());
					}
					((NumberFormat) f).setGroupingUsed(false);
					((NumberFormat) f).setMinimumFractionDigits(0);
					((NumberFormat) f).setMaximumFractionDigits(15);
				}
			} else {
				// A DATE pattern is refined by the value's own type. A FLOAT stays DATE or widens
				// to DATETIME according to DateUtil.getDateType, and DATETIME or TIME values
				// become DATETIME so their time part is kept.
				if (conversionType == Cell.Type.DATE) {
					switch (value.getType()) {
						case FLOAT:
							conversionType = DateUtil.getDateType((Number) value.getValue()) == Cell.Type.DATE
									? Cell.Type.DATE : Cell.Type.DATETIME;
							break;
						case DATETIME:
						case TIME:
							conversionType = Cell.Type.DATETIME;
					}
				}
				switch (conversionType) {
					case DATETIME:
						f = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
						break;
					// TIME patterns use the locale's duration-type time format from LocaleUtil.
					case TIME:
						f = LocaleUtil.getDefaultTimeFormat(locale, true, ZSDate.TimeType.DURATION);
						break;
					// Any other pattern type, UNDEFINED included, gets the locale's medium date
					// format.
					default:
						f = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
				}
			}
			return f.format(rawValue);
		}

		/**
		 * Rejects a null locale and any value that is neither a number type nor a date type. A
		 * null pattern type is stored as UNDEFINED, so the comparisons in getValueString never see
		 * null.
		 */
		private LocalizedValueString(Locale lang, Cell.Type patternType, Value cellValue) {
			if (lang == null) {
				throw new IllegalArgumentException(
						"Cannot create valueStringForLocale instance with NULL locale");
			}
			if (!cellValue.getType().isNumberType() && !cellValue.getType().isDateType()) {
				throw new IllegalArgumentException(
						"NO need to cache ValueString for Types other than number and date. Hence not allowing to create an instance.");
			}
			this.locale = lang;
			this.patternType = patternType != null ? patternType : Cell.Type.UNDEFINED;
			valueString = initValueString(cellValue);
		}
	}
}
