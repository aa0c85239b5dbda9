/*
 * A command with no data: when run it only triggers the generator's user-meta step, which takes no
 * arguments, so every instance behaves the same.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.UserMetaInfoGenerators;

public class UserMetaInfoCommandImpl implements Command {

    /**
     * Requires a UserMetaInfoGenerators, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((UserMetaInfoGenerators) generator).generateUserMetaInfo();
    }

    /**
     * A fixed label that does not depend on any state.
     */
    public String toString() {
        return "UserMetaInfoCommand";
    }
}
