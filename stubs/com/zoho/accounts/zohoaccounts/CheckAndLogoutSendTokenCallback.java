// Stand-in for the sign-in SDK's logout-check token callback: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack;

public class CheckAndLogoutSendTokenCallback extends IAMTokenCallback {
    private final IAMOAuth2SDKImpl sdk;
    private final UserData user;
    private final CheckAndLogoutCallBack callBack;

    public CheckAndLogoutSendTokenCallback(IAMOAuth2SDKImpl sdk, UserData user, CheckAndLogoutCallBack callBack) {
        this.sdk = sdk;
        this.user = user;
        this.callBack = callBack;
    }

    @Override
    public void onTokenFetchComplete(IAMToken iamToken) {
        sdk.checkAndLogoutUser(user, iamToken, callBack);
    }

    @Override
    public void onTokenFetchFailed(IAMErrorCodes errorCode) {
        sdk.checkAndLogoutUser(user, new IAMToken(errorCode), callBack);
    }
}
