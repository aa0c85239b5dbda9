/*
 * Defers one DataValidationMessageInfo until execute, which casts the generator to
 * DataValidationMessageGenerators and passes the info object to generateDataValidationMessage.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.DataValidationMessageInfo;
import com.adventnet.zoho.websheet.model.response.generators.DataValidationMessageGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class DataValidationMessageCommandImpl implements Command {

    /**
     * Despite the plural name, this is a single DataValidationMessageInfo object, stored by
     * reference.
     */
    private final DataValidationMessageInfo dataValidationMessages;

    /**
     * No validation of the argument; null is stored and forwarded.
     */
    public DataValidationMessageCommandImpl(DataValidationMessageInfo dataValidationMessages) {
        this.dataValidationMessages = dataValidationMessages;
    }

    /**
     * Requires a DataValidationMessageGenerators, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((DataValidationMessageGenerators) generator).generateDataValidationMessage(dataValidationMessages);
    }

    /**
     * Fixed label; it does not describe the message.
     */
    public String toString() {
        return "DataValidationMessageCommand";
    }
}
