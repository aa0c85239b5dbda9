// Stand-in for the sign-in SDK's scope-enhancement callback: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

public interface EnhanceTokenCallback {
    void onTokenFetchComplete(IAMToken iamToken);

    void onTokenFetchFailed(IAMErrorCodes errorCode);
}
