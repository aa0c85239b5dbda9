/*
 * Stores a list of RangeWrapper and forwards it to generateRowHeaders after casting the
 * ResponseGenerator passed to execute to RowHeadersGenerator.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RowHeadersGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class RowHeadersCommandImpl implements Command {

    /**
     * Final field; the same list reference is sent on every execute call.
     */
    private final List<RangeWrapper> rowHeaderRanges;

    public RowHeadersCommandImpl(List<RangeWrapper> rowHeaderRanges) {
        this.rowHeaderRanges = rowHeaderRanges;
    }

    /**
     * Requires a RowHeadersGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((RowHeadersGenerator) generator).generateRowHeaders(rowHeaderRanges);
    }

    /**
     * Constant label; the ranges are not included in it.
     */
    public String toString() {
        return "RowHeadersCommand";
    }
}
