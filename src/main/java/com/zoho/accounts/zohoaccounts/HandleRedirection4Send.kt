/*
 * Hands the token, which may be null, to the stored token callback.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.handleRedirection4Send(iamToken: IAMToken?) {
        sendTokenToApp(IAMOAuth2SDKImpl.currentUserData, iamToken, IAMOAuth2SDKImpl.tokenCallback)
}
