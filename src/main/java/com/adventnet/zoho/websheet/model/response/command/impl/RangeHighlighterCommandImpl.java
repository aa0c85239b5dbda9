/*
 * Holds a list of RangeWrapper and, when execute is called, casts the generator to
 * RangeHighlighterGenerator and passes the list to generateHighlightRange.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.RangeHighlighterGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class RangeHighlighterCommandImpl implements Command {

    /**
     * The caller's list, by reference; an empty list is still forwarded, since nothing here checks
     * for it.
     */
    private final List<RangeWrapper> highlightList;

    public RangeHighlighterCommandImpl(List<RangeWrapper> highlightList) {
        this.highlightList = highlightList;
    }

    /**
     * Requires a RangeHighlighterGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((RangeHighlighterGenerator) generator).generateHighlightRange(highlightList);
    }

    /**
     * Fixed label without the Impl suffix.
     */
    public String toString() {
        return "RangeHighlighterCommand";
    }
}
