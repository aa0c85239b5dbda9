package com.adventnet.zoho.websheet.model.query.manipulate;

import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;

import java.util.function.Function;

/**
 * Adapts two GroupBy helpers to Function: kind 0 shifts a range to local rows, and any other kind
 * makes a new group builder from a key.
 */
public final class GroupByFunction implements Function {
    public final int kind;
    public final GroupBy groupBy;
    public GroupByFunction(GroupBy groupBy, int kind) {
        this.kind = kind;
        this.groupBy = groupBy;
    }
    @Override
    public final Object apply(final Object arg) {
        switch (kind) {
        case 0:
            return GroupBy.toLocalRange(groupBy, (LinearIntegralRange) arg);
        default:
            // Covers every kind other than 0.
            return GroupBy.newResultBuilder(groupBy, (HardResultSet.Row<Object>) arg);
        }
    }

    
}
