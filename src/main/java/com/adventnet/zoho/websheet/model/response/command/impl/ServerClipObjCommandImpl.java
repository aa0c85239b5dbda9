/*
 * Stateless command whose execute casts the generator to ServerClipObjGenerator and calls
 * generateServerClipObj with no arguments, so one instance can serve any number of generators.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ServerClipObjGenerator;

public class ServerClipObjCommandImpl implements Command {

    /**
     * Requires a ServerClipObjGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((ServerClipObjGenerator) generator).generateServerClipObj();
    }

    /**
     * Constant label; there is no state to report.
     */
    public String toString() {
        return "ServerClipObjCommand";
    }
}
