// Stand-in for the sign-in SDK's token callback: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

public abstract class IAMTokenCallback {
    public void onTokenFetchInitiated() {
    }

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMErrorCodes errorCode);
}
