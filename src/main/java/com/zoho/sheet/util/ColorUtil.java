/*
 * Normalises CSS colour strings to upper-case "#RRGGBB" hex by the form they start with.
 * Functional rgb or rgba text is passed to EngineUtils1 with its brackets stripped, three-digit
 * hex is expanded, other hex is only upper-cased, and a fixed table of twenty names is looked up
 * regardless of case.
 */
package com.zoho.sheet.util;

import com.adventnet.zoho.websheet.model.util.EngineUtils1;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns CSS colour values into the "#RRGGBB" form the styles hold.
 */
public final class ColorUtil {

    /**
     * Keys are all lower case because lookups use the lower-cased input; aliases such as gray and
     * grey map to the same value.
     */
    private static final Map<String, String> NAMED_COLORS = new HashMap<String, String>();

    static {
        NAMED_COLORS.put("black", "#000000");
        NAMED_COLORS.put("white", "#FFFFFF");
        NAMED_COLORS.put("red", "#FF0000");
        NAMED_COLORS.put("lime", "#00FF00");
        NAMED_COLORS.put("green", "#008000");
        NAMED_COLORS.put("blue", "#0000FF");
        NAMED_COLORS.put("yellow", "#FFFF00");
        NAMED_COLORS.put("cyan", "#00FFFF");
        NAMED_COLORS.put("aqua", "#00FFFF");
        NAMED_COLORS.put("magenta", "#FF00FF");
        NAMED_COLORS.put("fuchsia", "#FF00FF");
        NAMED_COLORS.put("silver", "#C0C0C0");
        NAMED_COLORS.put("gray", "#808080");
        NAMED_COLORS.put("grey", "#808080");
        NAMED_COLORS.put("maroon", "#800000");
        NAMED_COLORS.put("olive", "#808000");
        NAMED_COLORS.put("purple", "#800080");
        NAMED_COLORS.put("teal", "#008080");
        NAMED_COLORS.put("navy", "#000080");
        NAMED_COLORS.put("orange", "#FFA500");
    }

    private ColorUtil() {
    }

    /**
     * "#RRGGBB" for a CSS colour: "#abc" gives "#AABBCC", "rgb(255, 0, 16)" or "rgba(255, 0, 16,
     * 1)" gives "#FF0010", and the basic colour names their values. Anything else is returned
     * unchanged.
     */
    public static String getHexColor(String cssColor) {
        // A null argument throws NullPointerException here, and every fallback returns this
        // trimmed text rather than the raw argument.
        String color = cssColor.trim();
        // Used only for prefix and name tests; slicing and copied digits come from color, so input
        // case lasts until the final upper-casing.
        String lower = color.toLowerCase(Locale.ENGLISH);
        if (lower.startsWith("rgb")) {
            int open = color.indexOf('(');
            int close = color.indexOf(')');
            // Text with no '(' before the first ')' falls through and is returned trimmed, e.g.
            // "rgb 255" stays "rgb 255".
            if (open >= 0 && close > open) {
                return EngineUtils1.getColorValueAsHex(color.substring(open + 1, close));
            }
        } else if (lower.startsWith("#") && lower.length() == 4) {
            StringBuilder hex = new StringBuilder("#");
            for (int i = 1; i < 4; i++) {
                // Each digit is doubled, so "#a1f" becomes "#aa11ff" and then "#AA11FF".
                hex.append(color.charAt(i)).append(color.charAt(i));
            }
            return hex.toString().toUpperCase(Locale.ENGLISH);
        } else if (lower.startsWith("#")) {
            // Any other length, e.g. "#ff0010" or "#ab", is upper-cased only, neither checked nor
            // expanded.
            return color.toUpperCase(Locale.ENGLISH);
        } else if (NAMED_COLORS.containsKey(lower)) {
            return NAMED_COLORS.get(lower);
        }
        return color;
    }
}
