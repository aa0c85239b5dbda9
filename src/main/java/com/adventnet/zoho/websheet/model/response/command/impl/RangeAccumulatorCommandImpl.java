/*
 * Keeps an ArrayList of RangeWrapper and, on execute, casts the generator to RangeInfoGenerator
 * and calls generateRangeInfo with it.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.RangeInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.ArrayList;

public class RangeAccumulatorCommandImpl implements Command {

    /**
     * Typed as ArrayList rather than List, so callers must supply that concrete class.
     */
    private final ArrayList<RangeWrapper> rangeInfo;

    public RangeAccumulatorCommandImpl(ArrayList<RangeWrapper> rangeInfo) {
        this.rangeInfo = rangeInfo;
    }

    /**
     * Requires a RangeInfoGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((RangeInfoGenerator) generator).generateRangeInfo(rangeInfo);
    }

    /**
     * The label does not match the generator method it triggers; it is the class name without
     * Impl.
     */
    public String toString() {
        return "RangeAccumulatorCommand";
    }
}
