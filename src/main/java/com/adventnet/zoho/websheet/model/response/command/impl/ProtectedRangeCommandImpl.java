/*
 * Stores a list of RangeWrapper and, when executed, casts the generator to ProtectedRangeGenerator
 * and calls generateProtectedRange with the list.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ProtectedRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class ProtectedRangeCommandImpl implements Command {

    /**
     * Although named in the singular, this is a list; it is the caller's own instance, kept
     * without copying.
     */
    private final List<RangeWrapper> protectedRange;

    public ProtectedRangeCommandImpl(List<RangeWrapper> protectedRange) {
        this.protectedRange = protectedRange;
    }

    /**
     * Requires a ProtectedRangeGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((ProtectedRangeGenerator) generator).generateProtectedRange(protectedRange);
    }

    /**
     * Constant label, independent of the ranges.
     */
    public String toString() {
        return "ProtectedRangeCommand";
    }
}
