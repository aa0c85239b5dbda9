/*
 * Stores a list of RangeWrapper and forwards it unchanged to generateCheckBox after casting the
 * ResponseGenerator passed to execute to CheckBoxGenerator.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.CheckBoxGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class CheckBoxCommandImpl implements Command {

    /**
     * The caller's list is kept by reference; null is accepted by the constructor and forwarded as
     * null.
     */
    private final List<RangeWrapper> checkboxes;

    public CheckBoxCommandImpl(List<RangeWrapper> checkboxes) {
        this.checkboxes = checkboxes;
    }

    /**
     * Requires a CheckBoxGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((CheckBoxGenerator) generator).generateCheckBox(checkboxes);
    }

    /**
     * Fixed name without Impl.
     */
    public String toString() {
        return "CheckBoxCommand";
    }
}
