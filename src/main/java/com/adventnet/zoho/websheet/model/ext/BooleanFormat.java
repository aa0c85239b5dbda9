/*
 * java.text.Format that writes Booleans as TRUE or FALSE and parses text with Boolean.valueOf.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public class BooleanFormat extends java.text.Format implements Cloneable {

    @Override
    public StringBuffer format(final Object obj, final StringBuffer buffer, final FieldPosition fieldPosition) {
        // Null and any non-Boolean throw IllegalArgumentException.
        if (!(obj instanceof Boolean)) {
            throw new IllegalArgumentException("BooleanFormat cannot format the object : "
                    + obj);
        }
        return buffer.append(((Boolean) obj) ? "TRUE" : "FALSE");
    }

    @Override
    public Object parseObject(final String source, ParsePosition pos) {
        // The whole string counts as consumed, so any text except a case-insensitive true parses
        // as FALSE; empty or null leaves the index at 0, which the one-argument parseObject
        // reports as ParseException.
        if (source != null) {
            pos.setIndex(source.length());
        }
        return Boolean.valueOf(source);
    }
}
