// Stand-in for the sign-in SDK's stored token: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

public class InternalIAMToken {
    private final String token;
    private final long expiry;
    private final String scopes;

    /**
     * @param expiry absolute expiry time in epoch millis
     */
    public InternalIAMToken(String token, long expiry, String scopes) {
        this.token = token;
        this.expiry = expiry;
        this.scopes = scopes;
    }

    public String getToken() {
        return token;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getScopes() {
        return scopes;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiry;
    }
}
