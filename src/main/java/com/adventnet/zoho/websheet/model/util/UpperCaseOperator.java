/*
 * Upper-cases each String using the default locale; input that is not a String throws
 * ClassCastException.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.function.UnaryOperator;

public final class UpperCaseOperator implements UnaryOperator {
    @Override
    public final Object apply(Object t) {
        return ((String) t).toUpperCase();
    }
}
