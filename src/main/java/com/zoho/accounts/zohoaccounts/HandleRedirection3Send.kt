package com.zoho.accounts.zohoaccounts

/**
 * Sends the token fetched after redirection to the app through the stored token callback.
 *
 * @param iamToken The IAMToken to be returned (whether success or failure)
 */
internal fun IAMOAuth2SDKImpl.handleRedirection3Send(iamToken: IAMToken?) {
    // currentUserData is passed through unchecked, so it may be null here.
    sendTokenToApp(IAMOAuth2SDKImpl.currentUserData, iamToken, IAMOAuth2SDKImpl.tokenCallback)
}
