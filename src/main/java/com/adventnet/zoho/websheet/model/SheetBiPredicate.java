/*
 * A BiPredicate bound to one Sheet at construction; each test casts both arguments to Integer and
 * passes them, with that sheet, to ActionManager.testSheetIndices.
 */
package com.adventnet.zoho.websheet.model;

import java.util.function.BiPredicate;

public final class SheetBiPredicate implements BiPredicate {

    public final Sheet sheet;
    
    public SheetBiPredicate(Sheet sheet) {
    
        this.sheet = sheet;
    }

    @Override
    public final boolean test(Object key, Object value) {

        return ActionManager.testSheetIndices(sheet, (Integer) key, (Integer) value);
    }

}
