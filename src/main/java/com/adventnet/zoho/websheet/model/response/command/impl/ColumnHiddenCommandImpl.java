/*
 * Forwards a list of RangeWrapper to a HiddenColumnGenerators: construction stores it, and execute
 * casts the generator and calls generateHiddenColumns with it.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.HiddenColumnGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class ColumnHiddenCommandImpl implements Command {

    /**
     * Same list object every time execute runs, so repeated execution sends identical input unless
     * the caller mutates the list between calls.
     */
    private final List<RangeWrapper> columnRangeList;

    public ColumnHiddenCommandImpl(List<RangeWrapper> columnRangeList) {
        this.columnRangeList = columnRangeList;
    }

    /**
     * Requires a HiddenColumnGenerators, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((HiddenColumnGenerators) generator).generateHiddenColumns(columnRangeList);
    }

    /**
     * Fixed label.
     */
    public String toString() {
        return "ColumnHiddenCommand";
    }
}
