/*
 * Holds the column-header range list until execute, which casts the generator to
 * ColumnHeaderGenerators and calls generateColumnHeaders with it.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ColumnHeaderGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class ColumnHeaderCommandImpl implements Command {

    /**
     * Set once in the constructor; no copy or null check is made, so the list is forwarded exactly
     * as given.
     */
    private final List<RangeWrapper> columnHeaderRanges;

    public ColumnHeaderCommandImpl(List<RangeWrapper> columnHeaderRanges) {
        this.columnHeaderRanges = columnHeaderRanges;
    }

    /**
     * Requires a ColumnHeaderGenerators, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((ColumnHeaderGenerators) generator).generateColumnHeaders(columnHeaderRanges);
    }

    /**
     * Constant label, independent of the list.
     */
    public String toString() {
        return "ColumnHeaderCommand";
    }
}
