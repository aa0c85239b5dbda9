/*
 * Combines two Integer operands according to a mode fixed at construction, so one instance can
 * serve wherever a BinaryOperator is expected. Operands that are not Integer fail with a
 * ClassCastException.
 */
package com.adventnet.zoho.websheet.model.action;

import boofcv.generate.CellValueSteps;

import java.util.function.BinaryOperator;

public final class BinaryIntegerOperator implements BinaryOperator {

    public final int mode;

    public BinaryIntegerOperator(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object lhs, Object rhs) {
        int i1;
        switch(mode) {
            // Modes 0 and 1 both pass rhs first to CellValueSteps.sum. Any other mode returns the larger
            // operand.
            case 0:
                int i2 = ((Integer)lhs);
                return CellValueSteps.sum((Integer)rhs, i2);
            case 1:
                i1 = ((Integer)lhs);
                return CellValueSteps.sum((Integer)rhs, i1);
            default:
                // Both operands are unboxed here, so a null operand throws a NullPointerException
                // instead of being skipped.
                return Math.max(((Integer)lhs).intValue(), ((Integer)rhs).intValue());
        }
    }
}
