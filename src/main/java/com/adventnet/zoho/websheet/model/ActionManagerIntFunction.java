/*
 * Adapts a raw one-argument int function to ActionManager.applyIndexMapper, binding the same four
 * fixed settings and forwarding each call's single argument.
 */
package com.adventnet.zoho.websheet.model;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.ToIntBiFunction;
import java.util.function.ToIntFunction;

public final class ActionManagerIntFunction implements ToIntFunction {
    public final Predicate filter;
    public final int option;
    public final BiPredicate pairFilter;
    public final ToIntBiFunction pairMapper;

    public ActionManagerIntFunction(Predicate filter, int option, BiPredicate pairFilter, ToIntBiFunction pairMapper) {
        this.filter = filter;
        this.option = option;
        this.pairFilter = pairFilter;
        this.pairMapper = pairMapper;
    }

    @Override
    public int applyAsInt(Object count) {
        // The argument must be an Integer; any other type throws ClassCastException before the
        // mapper runs.
        return ActionManager.applyIndexMapper(filter, option, pairFilter, pairMapper, (Integer) count);
    }
}
