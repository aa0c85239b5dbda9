/*
 * Holds one ActiveInfoBean from construction until execute, which casts the supplied
 * ResponseGenerator to ActiveInfoGenerator and forwards the bean to generateActiveInfo.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.generators.ActiveInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class ActiveInfoCommandImpl implements Command {

    private final ActiveInfoBean activeInfoBean;

    /**
     * No null check is made, so a null bean is stored and later forwarded unchanged.
     */
    public ActiveInfoCommandImpl(ActiveInfoBean activeInfoBean) {
        this.activeInfoBean = activeInfoBean;
    }

    /**
     * Requires a ActiveInfoGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((ActiveInfoGenerator) generator).generateActiveInfo(activeInfoBean);
    }

    /**
     * Constant label; it does not vary with the wrapped bean.
     */
    public String toString() {
        return "ActiveInfoCommand";
    }
}
