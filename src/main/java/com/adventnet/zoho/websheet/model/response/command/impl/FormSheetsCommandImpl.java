/*
 * Defers one FormBean until execute, which casts the generator to FormSheetsGenerator and calls
 * generateFormSheets with it.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.FormBean;
import com.adventnet.zoho.websheet.model.response.generators.FormSheetsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class FormSheetsCommandImpl implements Command {

    /**
     * Stored by reference; this class never reads or alters the bean.
     */
    private final FormBean formBean;

    public FormSheetsCommandImpl(FormBean formBean) {
        this.formBean = formBean;
    }

    /**
     * Requires a FormSheetsGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((FormSheetsGenerator) generator).generateFormSheets(formBean);
    }

    /**
     * Fixed label without the Impl suffix and without the bean's contents.
     */
    public String toString() {
        return "FormSheetsCommand";
    }
}
