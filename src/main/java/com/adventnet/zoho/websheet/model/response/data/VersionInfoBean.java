package com.adventnet.zoho.websheet.model.response.data;

/**
 * The version of the document a response belongs to.
 */
public class VersionInfoBean {

    private final String versionNumber;

    public VersionInfoBean(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getVersionNumber() {
        return versionNumber;
    }
}
