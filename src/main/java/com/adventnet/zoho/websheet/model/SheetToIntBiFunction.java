/*
 * Works like the sheet-bound predicate but returns an int: each call casts both arguments to
 * Integer and passes them with the captured Sheet to ActionManager.applySheetIndices.
 */
package com.adventnet.zoho.websheet.model;

import java.util.function.ToIntBiFunction;

public final class SheetToIntBiFunction implements ToIntBiFunction {

    public final Sheet sheet;
    
    public SheetToIntBiFunction(Sheet sheet) {
    
        this.sheet = sheet;
    }

    @Override
    public final int applyAsInt(Object key, Object value) {

        return ActionManager.applySheetIndices(sheet, (Integer) key, (Integer) value);
    }

}
