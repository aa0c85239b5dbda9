/*
 * Keeps a list of FreezeWrapper and, on execute, casts the generator to FreezePanesGenerator and
 * passes the entire list to generateFreezeResponse in one call.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.FreezePanesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;

import java.util.List;

public class FreezePanesCommandImpl implements Command {

    /**
     * The caller's list, not a copy; an empty or null list is forwarded without checks.
     */
    private final List<FreezeWrapper> freezeWrappers;

    public FreezePanesCommandImpl(List<FreezeWrapper> freezeWrappers) {
        this.freezeWrappers = freezeWrappers;
    }

    /**
     * Requires a FreezePanesGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((FreezePanesGenerator) generator).generateFreezeResponse(freezeWrappers);
    }

    /**
     * Constant label; it does not vary with the list.
     */
    public String toString() {
        return "FreezePanesCommand";
    }
}
