/*
 * An IntPredicate that passes each primitive int straight to ActionManager.filterIntIndex without
 * boxing.
 */
package com.adventnet.zoho.websheet.model;

import java.util.function.IntPredicate;

public final class IntFunctionPredicate implements IntPredicate {

    @Override
    public final boolean test(int index) {

        return ActionManager.filterIntIndex(index);
    }
  
}
