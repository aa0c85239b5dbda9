/*
 * Carries one DocumentSettingsWrapper to a DocSettingsGenerator: the constructor stores it, and
 * execute casts the generator and calls generateDocSettingsInfo.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.DocSettingsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.DocumentSettingsWrapper;

public class DocumentSettingsCommandImpl implements Command {

    /**
     * Final reference, assigned once; the same wrapper is sent on every execute.
     */
    private final DocumentSettingsWrapper docSettings;

    public DocumentSettingsCommandImpl(DocumentSettingsWrapper docSettings) {
        this.docSettings = docSettings;
    }

    /**
     * Requires a DocSettingsGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((DocSettingsGenerator) generator).generateDocSettingsInfo(docSettings);
    }

    /**
     * Fixed label naming the command, not the settings it holds.
     */
    public String toString() {
        return "DocumentSettingsCommand";
    }
}
