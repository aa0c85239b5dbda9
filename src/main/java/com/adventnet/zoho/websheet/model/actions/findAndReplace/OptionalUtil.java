/*
 * Static helpers that unwrap optionals with fixed fallbacks and apply a function to a value.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.Function;

public final class OptionalUtil {

    /**
     * An empty OptionalInt gives Integer.MAX_VALUE, so the minimum of no indices comes out as
     * 2147483647.
     */
    public static int orElseMaxInt(OptionalInt o) {
        return o.orElse(Integer.MAX_VALUE);
    }

    public static Object applyFunction(Object value, Function f) {
        return f.apply(value);
    }

    public static Object orElseNull(Optional o) {
        return o.orElse(null);
    }
}
