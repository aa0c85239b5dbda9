/*
 * Holds a list of RangeWrapper and, on execute, casts the generator to MergeCellsGenerator and
 * calls generateMergeCells with that list.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.MergeCellsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class MergeCellsCommandImpl implements Command {

    /**
     * Set once with no copy, so changes the caller makes to the list before execute reach the
     * generator.
     */
    private final List<RangeWrapper> mergeRangeList;

    public MergeCellsCommandImpl(List<RangeWrapper> mergeRangeList) {
        this.mergeRangeList = mergeRangeList;
    }

    /**
     * Requires a MergeCellsGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((MergeCellsGenerator) generator).generateMergeCells(mergeRangeList);
    }

    /**
     * Fixed label without the Impl suffix or range details.
     */
    public String toString() {
        return "MergeCellsCommand";
    }
}
