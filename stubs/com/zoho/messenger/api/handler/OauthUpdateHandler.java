/*
 * Stand-in for the messaging server SDK's client: not served by any registry; written from its
 * callers in this tree. The wire protocol is described in com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.messenger.api.handler;

import com.zoho.wms.common.pex.credentials.OauthToken;

/**
 * Supplies a fresh OAuth token when the server rejects the current one: the client calls
 * updateToken, and the app hands the new token to the listener when it has it.
 */
public interface OauthUpdateHandler {

    void updateToken(OauthTokenListener listener);

    interface OauthTokenListener {

        void onTokenGot(String zuid, OauthToken token);
    }
}
