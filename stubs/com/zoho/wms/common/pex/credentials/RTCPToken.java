/*
 * Stand-in for the messaging server SDK's client (credentials): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex.credentials;

import java.util.Hashtable;

/**
 * A client access token for the real-time (RTCP) service.
 */
public class RTCPToken extends PEXCredentials {

    private final String clientAccessToken;

    public RTCPToken(String clientAccessToken) {
        this.clientAccessToken = clientAccessToken;
    }

    @Override
    protected String getType() {
        return "rtcp";
    }

    @Override
    protected void addAuthParams(Hashtable<String, Object> params) {
        if (clientAccessToken != null) {
            params.put("token", clientAccessToken);
        }
    }
}
