// Stand-in for the sign-in SDK's token result: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

public class IAMToken {
    private final String token;
    private final long expiresIn;
    private final IAMErrorCodes status;

    public IAMToken(IAMErrorCodes status) {
        this.token = null;
        this.expiresIn = 0;
        this.status = status;
    }

    public IAMToken(InternalIAMToken internalToken) {
        if (internalToken == null) {
            this.token = null;
            this.expiresIn = 0;
            this.status = IAMErrorCodes.general_error;
        } else {
            this.token = internalToken.getToken();
            this.expiresIn = Math.max(0, internalToken.getExpiry() - System.currentTimeMillis());
            this.status = IAMErrorCodes.OK;
        }
    }

    public String getToken() {
        return token;
    }

    /** Millis left before the token expires. */
    public long getExpiresIn() {
        return expiresIn;
    }

    public IAMErrorCodes getStatus() {
        return status;
    }
}
