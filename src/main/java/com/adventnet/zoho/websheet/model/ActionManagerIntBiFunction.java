/*
 * Adapts a raw two-argument int function to ActionManager.applyIndexPairMapper, holding the
 * filter, option, pair filter and pair mapper fixed and passing each call's two arguments through.
 */
package com.adventnet.zoho.websheet.model;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.ToIntBiFunction;

public final class ActionManagerIntBiFunction implements ToIntBiFunction {
    public final Predicate filter;
    public final int option;
    public final BiPredicate pairFilter;
    public final ToIntBiFunction pairMapper;

    public ActionManagerIntBiFunction(Predicate filter, int option, BiPredicate pairFilter, ToIntBiFunction pairMapper) {
        this.filter = filter;
        this.option = option;
        this.pairFilter = pairFilter;
        this.pairMapper = pairMapper;
    }

    @Override
    public int applyAsInt(Object key, Object val) {
        // Both arguments must be Integer instances; any other type throws ClassCastException here.
        return ActionManager.applyIndexPairMapper(filter, option, pairFilter, pairMapper, (Integer) key, (Integer) val);
    }
}
