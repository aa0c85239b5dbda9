/*
 * A BiFunction that casts both arguments to Integer and returns ActionManager.mergeIndices of
 * them; any non-Integer argument throws ClassCastException.
 */
package com.adventnet.zoho.websheet.model;

import java.util.function.BiFunction;

public final class IntegerPairFunction implements BiFunction {

    @Override
    public final Object apply(Object key, Object value) {

        return ActionManager.mergeIndices((Integer) key, (Integer) value);
    }
    
}
