/*
 * Converts length strings between units: pixel values become formatted inch strings, inch,
 * centimetre, millimetre or point values become whole pixels at a given dpi, and unit strings
 * become plain inch numbers. It also turns an "r, g, b" triple into "#RRGGBB" through two private
 * hex helpers. The strict methods throw on bad input, while the fallback ones log the failure and
 * return a default.
 */
package com.adventnet.zoho.websheet.model.util;

import java.text.DecimalFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CustomConverterUtil {
    public static final Logger LOGGER = Logger.getLogger(EngineUtils.class.getName());

    /**
     * Collects hex digits lowest first and then reverses them. The last quotient is always
     * appended as the top digit, so 5 gives "05" and 255 gives "FF".
     */
    private static String Dhexadecimal(int b) throws Exception {
        String decimal = "";
        int r;
        String hexadecimal = "";
        do {
            r = b % 16;
            hexadecimal = DtoHex(r);
            b = b / 16;
            decimal = decimal + hexadecimal;
        } while (b / 16 != 0);
        hexadecimal = DtoHex(b % 16);
        decimal = decimal + hexadecimal;
        String revDecimal = "";
        for (int i = decimal.length() - 1; i >= 0; i--) {
            revDecimal = revDecimal + decimal.charAt(i);
        }
        return revDecimal;
    }

    /**
     * Maps 10 to 15 to "A" to "F"; smaller values stay as their decimal text.
     */
    private static String DtoHex(int b) throws Exception {
        String hexadecimal = String.valueOf(b);
        switch (hexadecimal) {
            case "10":
                hexadecimal = "A";
                break;
            case "11":
                hexadecimal = "B";
                break;
            case "12":
                hexadecimal = "C";
                break;
            case "13":
                hexadecimal = "D";
                break;
            case "14":
                hexadecimal = "E";
                break;
            case "15":
                hexadecimal = "F";
                break;
        }

        return hexadecimal;

    }

    public static String convertPixelsToInches(String value, int dpi) {
        double inches = convertPixelsToInchesDouble(value, dpi);
        // DecimalFormat is not synchronized, so the shared pattern is cloned on each call; "96px"
        // at 96 dpi prints "1in".
        return ((DecimalFormat) INCHES_DECIMAL_FORMAT.clone()).format(inches);
    }

    private static double convertPixelsToInchesDouble(String inValue, int dpi) {
        double value;
        // The last two characters are removed whenever "px" occurs anywhere, so the unit has to be
        // a trailing suffix.
        inValue = inValue.contains("px") ? inValue.substring(0, inValue.length() - 2) : inValue;
        value = Double.valueOf(inValue);
        // NaN fails both comparisons, so it is rejected just like infinity.
        if ((value > Double.NEGATIVE_INFINITY) && (value < Double.POSITIVE_INFINITY)) {
        } else {
            throw new IllegalArgumentException("While converting to inches, Value Out of Bound for : " + inValue);
        }
        value = value / dpi;
        return value;
    }

    public static int convertToPixels(final String inValue, int dpi, final int defaultValue) {
        try {
            return convertToPixels(inValue, dpi);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, e.getMessage(), e);
            return defaultValue;
        }
    }

    public static final DecimalFormat INCHES_DECIMAL_FORMAT = new DecimalFormat("#.####in");


    public static int convertToPixels(final String inValue, int dpi) {
        // The last two characters are taken as the unit. The whole string is then matched against
        // in, cm, mm and pt, in that order.
        double value = Double.parseDouble(inValue.substring(0, inValue.length() - 2));
        if ((value > Double.NEGATIVE_INFINITY) && (value < Double.POSITIVE_INFINITY)) {
        } else {
            throw new IllegalArgumentException("While converting to pixels, Value Out of Bound for : " + inValue);
        }
        // Inches need no scaling. "2.54cm" at 96 dpi is about 1.0 in, giving 96 px, and "12pt" is
        // 12/72 in, giving 16.
        if (inValue.contains("in")) {
        } else if (inValue.contains("cm")) {
            value *= InchToCmScaleFactor;
        } else if (inValue.contains("mm")) {
            // Millimetres are turned into centimetres first, so "25.4mm" scales like "2.54cm".
            value /= 10;
            value *= InchToCmScaleFactor;
        } else if (inValue.contains("pt")) {
            value *= PtToInchScaleFactor;
        } else {
            throw new IllegalArgumentException("While converting to pixels, No handling for the metric ... " + inValue);
        }
        value *= dpi;
        // Math.round rounds halves up; a long beyond int range keeps only its low 32 bits when
        // narrowed.
        long intValue = Math.round(value);
        return new Long(intValue).intValue();
    }

    /**
     * Multiplying by this turns centimetres into inches (about 1/2.54); the next constant gives
     * inches per point (about 1/72).
     */
    private static final double InchToCmScaleFactor = 0.393701;
    private static final double PtToInchScaleFactor = 0.0138888889;

    public static String getColorValueAsHex(String color) {
        try {
            // Only the first three trimmed parts are read, so "255, 0, 16" becomes "#FF0010".
            // Fewer parts or a non-integer part land in the catch and yield an empty string.
            String[] values = color.split(",");
            color = "#"
                    + Dhexadecimal(Integer.parseInt(values[0].trim()))
                    + Dhexadecimal(Integer.parseInt(values[1].trim()))
                    + Dhexadecimal(Integer.parseInt(values[2].trim()));
        } catch (Exception e) {
            LOGGER.log(Level.WARNING,null,e);
            color = "";
        }
        return color;
    }


    public static String getInchValue(String metric) {
        // "inch" is tested before "in", so "2inch" does not keep "ch". "2.54cm" gives "1.0", and a
        // string with no known unit comes back unchanged.
        if (metric.contains("inch")) {
            metric = metric.replaceFirst("inch", "");
        } else if (metric.contains("cm")) {
            metric = String.valueOf(Float.parseFloat(metric.replaceFirst("cm", "")) / 2.54f);
        } else if (metric.contains("in")) {
            metric = metric.replaceFirst("in", "");
        } else if (metric.contains("pt")) {
            metric = String.valueOf(Float.parseFloat(metric.replaceFirst("pt", "")) / 72f);
        }
        return metric;
    }


}
