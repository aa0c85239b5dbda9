/*
 * Stand-in for the messaging server SDK's client (credentials): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex.credentials;

import com.zoho.messenger.api.handler.OauthUpdateHandler;

import java.util.Hashtable;

/**
 * An OAuth access token with its expiry and the scopes the session asks for. A token made by
 * getInstance also carries an OauthUpdateHandler: when the server rejects the token, the client
 * asks that handler for a new one (see refresh) and reconnects with it.
 */
public class OauthToken extends PEXCredentials {

    private String token;
    private long expiresIn;
    private String orgscope;
    private String userscope;
    private String oprscope;
    private OauthUpdateHandler updateHandler;

    public OauthToken(String token, long expiresIn) {
        this.token = token;
        this.expiresIn = expiresIn;
    }

    /**
     * A token that can be renewed through updateHandler. An empty token throws.
     */
    public static OauthToken getInstance(String token, OauthUpdateHandler updateHandler) {
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("OAuth token is empty");
        }
        OauthToken oauthToken = new OauthToken(token, 0L);
        oauthToken.updateHandler = updateHandler;
        return oauthToken;
    }

    public String getOrgscope() {
        return orgscope;
    }

    public void setOrgscope(String orgscope) {
        this.orgscope = orgscope;
    }

    public String getUserscope() {
        return userscope;
    }

    public void setUserscope(String userscope) {
        this.userscope = userscope;
    }

    public String getOprscope() {
        return oprscope;
    }

    public void setOprscope(String oprscope) {
        this.oprscope = oprscope;
    }

    /**
     * Asks the update handler for a new token; when it arrives, this token takes its value and
     * expiry and onRenewed runs. Returns false (and does nothing) when there is no handler.
     */
    public boolean refresh(final Runnable onRenewed) {
        OauthUpdateHandler handler = updateHandler;
        if (handler == null) {
            return false;
        }
        handler.updateToken(new OauthUpdateHandler.OauthTokenListener() {
            @Override
            public void onTokenGot(String zuid, OauthToken newToken) {
                if (newToken == null || newToken.token == null) {
                    return;
                }
                synchronized (OauthToken.this) {
                    token = newToken.token;
                    expiresIn = newToken.expiresIn;
                }
                if (onRenewed != null) {
                    onRenewed.run();
                }
            }
        });
        return true;
    }

    @Override
    protected String getType() {
        return "oauth";
    }

    @Override
    protected synchronized void addAuthParams(Hashtable<String, Object> params) {
        params.put("token", token);
        params.put("expiresin", expiresIn);
        if (orgscope != null) {
            params.put("orgscope", orgscope);
        }
        if (userscope != null) {
            params.put("userscope", userscope);
        }
        if (oprscope != null) {
            params.put("oprscope", oprscope);
        }
    }
}
