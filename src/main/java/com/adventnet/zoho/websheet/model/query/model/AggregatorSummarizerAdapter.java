/*
 * Wraps two factory calls in one java.util.Function, chosen by a fixed id. Id 0 builds a row list
 * from a Value through TabularData.Aggregator, and any other id builds a summary map from a
 * SummarizeOperation through TabularData.Summarizer.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Value;

import java.util.function.Function;

public final class AggregatorSummarizerAdapter implements Function {
    public final int functionId;

    public AggregatorSummarizerAdapter(int i) {
        this.functionId = i;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must match the id, because the casts below throw ClassCastException on any
        // other type.
        switch (this.functionId) {
            case 0:
                return TabularData.Aggregator.newRowList((Value) obj);
            default:
                return TabularData.Summarizer.newSummaryMap((ExpressionsLibrary.SummarizeOperation) obj);
        }
    }
}
