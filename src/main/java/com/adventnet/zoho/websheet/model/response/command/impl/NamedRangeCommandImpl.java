/*
 * Defers one NamedRangeWrapper until execute, which casts the generator to NamedRangeGenerator and
 * calls generateNamedRangeResponse with it.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.NamedRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;

public class NamedRangeCommandImpl implements Command {

    /**
     * Stored as given, including null, and forwarded on every execute call.
     */
    private final NamedRangeWrapper namedRangeInfo;

    public NamedRangeCommandImpl(NamedRangeWrapper namedRangeInfo) {
        this.namedRangeInfo = namedRangeInfo;
    }

    /**
     * Requires a NamedRangeGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((NamedRangeGenerator) generator).generateNamedRangeResponse(namedRangeInfo);
    }

    /**
     * Constant label naming the command rather than the named range.
     */
    public String toString() {
        return "NamedRangeCommand";
    }
}
