/*
 * Bridges a token fetch to the SDK's checkAndLogoutUser for one user: a fetched token is passed
 * straight through, while a failure is wrapped in an IAMToken carrying its error code.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

class CheckAndLogoutTokenCallback(
    private val sdk: IAMOAuth2SDKImpl,
    private val user: UserData,
    private val checkAndLogoutCallBack: CheckAndLogoutCallBack
) : IAMTokenCallback() {
    override fun onTokenFetchInitiated() {}
    override fun onTokenFetchComplete(iamToken: IAMToken?) {
        sdk.checkAndLogoutUser(user, iamToken, checkAndLogoutCallBack)
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
        sdk.checkAndLogoutUser(user, IAMToken(errorCode), checkAndLogoutCallBack)
    }
}
