/*
 * Sends the user's token to the app, wrapping the caller's callback with this SDK and user.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

private suspend fun IAMOAuth2SDKImpl.checkAndLogoutSendToken(
  userData: UserData,
  iamToken: IAMToken,
  checkAndLogoutCallBack: CheckAndLogoutCallBack
) {
  sendTokenToApp(userData, iamToken, CheckAndLogoutSendTokenCallback(this, userData, checkAndLogoutCallBack))
}
