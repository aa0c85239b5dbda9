/*
 * Handles the result of a user-details fetch: failures go to the shared token callback on the main
 * thread, and success hands the user and stored credentials to the SDK's login step.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The tokens and secret are held only for the success path.
 */
class FetchOauthUserListener(
  private val iamOAuth2SDK: IAMOAuth2SDKImpl,
  private val refresh_token: String,
  private val access_token: InternalIAMToken,
  private val clientSecret: String
) : UserData.UserFetchListener {

  override fun onFailed(errorCode: IAMErrorCodes) {
    if (IAMOAuth2SDKImpl.tokenCallback != null) {
      // The callback is read again inside the coroutine, because it may be cleared before the
      // launch runs.
      GlobalScope.launch(Dispatchers.Main) { IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(errorCode) }
    }
  }

  override fun onSuccess(userData: UserData) {
    // Passes whatever token callback is registered at this moment.
    iamOAuth2SDK.checkAddAndLoginUser(userData, refresh_token, access_token, clientSecret, IAMOAuth2SDKImpl.tokenCallback)
  }
}
