/*
 * Comparators that order spreadsheet values. ValueComparator can reinterpret strings as numbers or
 * dates under a locale, lowercases both strings when comparison is case-insensitive, turns dates
 * into numbers, and then defers to Value.compareTo. StringValueComparator wraps raw strings as
 * Values and delegates to a case-sensitive ValueComparator.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;

import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class ZSComparators {
	public static class ValueComparator implements Comparator<Value> {

		/**
		 * Locale used to parse strings into numbers or dates; it is EngineConstants.defaultLocale
		 * unless a constructor or setLocale supplies another.
		 */
		private Locale locale = EngineConstants.defaultLocale;
		boolean isCaseSensitive;
		boolean isConsiderStringAsNumber;
		
		public ValueComparator(boolean isCaseSensitive, boolean isConsiderStringAsNumber) {
			this.isCaseSensitive =isCaseSensitive;
			this.isConsiderStringAsNumber = isConsiderStringAsNumber;
		}

		public ValueComparator(boolean isCaseSensitive, boolean isConsiderStringAsNumber, Locale locale) {
			this(isCaseSensitive, isConsiderStringAsNumber);
			this.locale = locale;
		}

		public void setLocale(Locale locale) {
			this.locale = locale;
		}

		@Override
		public int compare(Value val1, Value val2) {
			Value value1 = val1;
			Value value2 = val2;

			// A string is replaced only when parsing gives a Number or Date: "12" then compares as
			// a number, while "abc" keeps its original string value.
			if (isConsiderStringAsNumber) {
				if (value1.getType() == Cell.Type.STRING) {
					value1 = Value.getInstance((String) value1.getValue(), locale);
					if (!(value1.getValue() instanceof Number) && !(value1.getValue() instanceof Date)) {
						value1 = val1;
					}
				}
				if (value2.getType() == Cell.Type.STRING) {
					value2 = Value.getInstance((String) value2.getValue(), locale);
					if (!(value2.getValue() instanceof Number) && !(value2.getValue() instanceof Date)) {
						value2 = val2;
					}
				}
			}

			// Lowercasing applies only when both sides are still strings after the step above, so
			// a string compared with a number is left unchanged.
			if (!isCaseSensitive && value1.getType() == Cell.Type.STRING && value2.getType() == Cell.Type.STRING) {
				value1 = Value.getInstance(Cell.Type.STRING, ((String) value1.getValue()).toLowerCase());
				value2 = Value.getInstance(Cell.Type.STRING, ((String) value2.getValue()).toLowerCase());
			}

			// Dates become numeric serials so they order against plain numbers.
			if (value1.getValue() instanceof Date) {
				value1 = Value.getInstance(Cell.Type.FLOAT, DateUtil.convertDateToNumber((Date) value1.getValue()));
			}
			if (value2.getValue() instanceof Date) {
				value2 = Value.getInstance(Cell.Type.FLOAT, DateUtil.convertDateToNumber((Date) value2.getValue()));
			}
			return value1.compareTo(value2);
		}
	}

	public static class StringValueComparator implements Comparator<String> {
		
		private final ValueComparator valueComparator;
		
		public StringValueComparator(Locale locale) {
			// Case-sensitive, with no string-to-number step; compare builds the Values through
			// Value.getInstance with this locale before delegating.
			valueComparator = new ValueComparator(true, false);
			valueComparator.setLocale(locale);
		}

		@Override
		public int compare(String str1, String str2) {
			Value val1, val2;

			val1 = Value.getInstance(str1, valueComparator.locale);
			val2 = Value.getInstance(str2, valueComparator.locale);

			return valueComparator.compare(val1, val2);
		}
	}
}
