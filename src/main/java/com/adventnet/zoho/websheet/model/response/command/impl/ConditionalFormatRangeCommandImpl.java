/*
 * Delivers a stored list of RangeWrapper to a ConditionalFormatRangeGenerator: the constructor
 * captures it, and execute casts the generator and calls generateConditionalFormatRange.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ConditionalFormatRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class ConditionalFormatRangeCommandImpl implements Command {

    /**
     * Final field set once; the list may be empty or null, and either is forwarded without checks.
     */
    private final List<RangeWrapper> condFormRangeList;

    public ConditionalFormatRangeCommandImpl(List<RangeWrapper> condFormRangeList) {
        this.condFormRangeList = condFormRangeList;
    }

    /**
     * Requires a ConditionalFormatRangeGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((ConditionalFormatRangeGenerator) generator).generateConditionalFormatRange(condFormRangeList);
    }

    /**
     * Fixed label without the Impl suffix or any range detail.
     */
    public String toString() {
        return "ConditionalFormatRangeCommand";
    }
}
