/*
 * Carries a map keyed by String, each value a list of RangeWrapper, and hands it in one call to
 * generateAppliedConditionalCellStyles once execute has cast the generator to
 * AppliedConditionalCellStylesGenerator.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.AppliedConditionalCellStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;
import java.util.Map;

public class AppliedConditionalCellStylesToRange implements Command {

    /**
     * The map reference itself is kept, not a copy, so changes the caller makes to it before
     * execute are seen by the generator.
     */
    private final Map<String, List<RangeWrapper>> conditionalCellStyles;

    public AppliedConditionalCellStylesToRange(Map<String, List<RangeWrapper>> conditionalCellStyles) {
        this.conditionalCellStyles = conditionalCellStyles;
    }

    /**
     * Requires a AppliedConditionalCellStylesGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((AppliedConditionalCellStylesGenerator) generator).generateAppliedConditionalCellStyles(conditionalCellStyles);
    }

    /**
     * The label ends in Command, so it differs from this class's simple name.
     */
    public String toString() {
        return "AppliedConditionalCellStylesCommand";
    }
}
