/*
 * Defers delivery of one ActionIdentifierBean: the constructor captures it, and execute later
 * casts the given ResponseGenerator to ActionIdentifierGenerator and passes the bean to
 * generateActionIdentifier.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.generators.ActionIdentifierGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class ActionIdentifierCommandImpl implements Command {

    /**
     * Final reference fixed at construction; every execute call passes this same object.
     */
    private final ActionIdentifierBean actionIdentifierBean;

    public ActionIdentifierCommandImpl(ActionIdentifierBean actionIdentifierBean) {
        this.actionIdentifierBean = actionIdentifierBean;
    }

    /**
     * Requires a ActionIdentifierGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((ActionIdentifierGenerator) generator).generateActionIdentifier(actionIdentifierBean);
    }

    /**
     * Returns a fixed label, without the Impl suffix and without any of the bean's contents.
     */
    public String toString() {
        return "ActionIdentifierCommand";
    }
}
