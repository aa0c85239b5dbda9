/*
 * Stand-in for the messaging server SDK's client (credentials): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex.credentials;

import java.util.Hashtable;

/**
 * An anonymous (not signed-in) user, known to the server only by an id the client picks.
 */
public class WMSAnnonUser extends PEXCredentials {

    private final String anonId;

    public WMSAnnonUser(String anonId) {
        this.anonId = anonId;
    }

    @Override
    protected String getType() {
        return "anon";
    }

    @Override
    protected void addAuthParams(Hashtable<String, Object> params) {
        if (anonId != null) {
            params.put("anonid", anonId);
        }
    }
}
