/*
 * Static helpers: a collector that joins strings with a comma between them, and a wrapper around
 * Map.replace, which changes a value only when its key is already present.
 */
package com.adventnet.zoho.websheet.model;

import java.util.Map;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public final class CollectorUtil {

    public static Collector joiningWithComma() {

        return Collectors.joining(",");
    }

    public static void replaceValue(Map table, Object key, Object value) {

        table.replace(key, value);
    }
}
