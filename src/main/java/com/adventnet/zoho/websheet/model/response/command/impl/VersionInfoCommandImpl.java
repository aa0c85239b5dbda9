/*
 * Wraps one version bean in a command that hands it to a version-info generator when run.
 * VersionInfoCommandExtractor creates this command only when the response JSON holds "versionNo",
 * and the bean carries that value.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.VersionInfoGenerator;

public class VersionInfoCommandImpl implements Command {

    /**
     * Held by reference and passed to the generator unchanged.
     */
    private final VersionInfoBean versionInfoBean;

    public VersionInfoCommandImpl(VersionInfoBean versionInfoBean) {
        this.versionInfoBean = versionInfoBean;
    }

    /**
     * Requires a VersionInfoGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((VersionInfoGenerator) generator).generateVersionInfo(versionInfoBean);
    }

    /**
     * A fixed label that does not depend on the version.
     */
    public String toString() {
        return "VersionInfoCommand";
    }
}
