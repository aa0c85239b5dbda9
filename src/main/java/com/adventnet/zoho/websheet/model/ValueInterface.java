package com.adventnet.zoho.websheet.model;

import java.util.Locale;

/**
 * What a cell holds: a plain value, or the value of an expression.
 */
public interface ValueInterface {

    Value getValue();

    /**
     * The value as text for the given locale, as the cell shows it.
     */
    String getValueString(Locale locale, Cell cell);
}
