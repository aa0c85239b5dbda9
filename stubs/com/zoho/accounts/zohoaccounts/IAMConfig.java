// Stand-in for the sign-in SDK's configuration: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

import android.graphics.Color;

public class IAMConfig {
    private static final IAMConfig instance = new IAMConfig();

    private boolean cnSetup;
    private boolean skipSendingScopes;
    private String scopes = "";
    private final String cid = "local-client";
    private final String redirectUrl = "local-app://oauth/redirect";
    private final String accountsBaseUrl = "http://127.0.0.1:8080";
    private final int chromeTabColor = Color.BLACK;

    public static IAMConfig getInstance() {
        return instance;
    }

    public String getCid() {
        return cid;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getAccountsBaseUrl() {
        return accountsBaseUrl;
    }

    public int getChromeTabColor() {
        return chromeTabColor;
    }

    public String getScopes() {
        return scopes;
    }

    public boolean isCNSetup() {
        return cnSetup;
    }

    public boolean isSkipSendingScopes() {
        return skipSendingScopes;
    }

    void setScopes(String scopes) {
        this.scopes = scopes == null ? "" : scopes;
    }

    public static class Builder {
        private static final Builder builder = new Builder();

        public static Builder getBuilder() {
            return builder;
        }

        public Builder setIsCNSetup(boolean isCNSetup) {
            instance.cnSetup = isCNSetup;
            return this;
        }

        public Builder skipSendingScopes(boolean skip) {
            instance.skipSendingScopes = skip;
            return this;
        }
    }
}
