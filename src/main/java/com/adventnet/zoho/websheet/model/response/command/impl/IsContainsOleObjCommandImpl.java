/*
 * Stateless command whose execute casts the generator to IsContainsOleObjGenerator and calls
 * isDocumentContainsOleObjects with no arguments; with no fields, one instance can serve any
 * number of generators.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.IsContainsOleObjGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class IsContainsOleObjCommandImpl implements Command {

    /**
     * Requires a IsContainsOleObjGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((IsContainsOleObjGenerator) generator).isDocumentContainsOleObjects();
    }

    /**
     * Constant label.
     */
    public String toString() {
        return "IsContainsOleObjCommand";
    }
}
