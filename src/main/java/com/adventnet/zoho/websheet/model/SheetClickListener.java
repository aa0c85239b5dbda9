/*
 * Applies one of two static helpers to a target fixed at construction, with the accepted object as
 * the second argument.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.Unique;

import java.util.Map;
import java.util.function.Consumer;

public final class SheetClickListener implements Consumer {

    public final int selector;
    public final Object target;

    public SheetClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        switch (selector) {
            case 0 : Sheet.addContentValidationRangesFromEntry((Sheet) target, (Map.Entry) o); break;
            // Any selector but 0 lands here, so target must be a Map and the object an Integer.
            default : Unique.removeKey((Map) target , (Integer) o);
        }
    }
}
