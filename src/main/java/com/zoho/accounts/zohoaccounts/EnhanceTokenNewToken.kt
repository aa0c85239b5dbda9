/*
 * Requests scope enhancement for a token, passing all scopes and the shared FCM token.
 */
package com.zoho.accounts.zohoaccounts

/**
 * Throws if mContext or userData is null.
 */
internal suspend fun IAMOAuth2SDKImpl.enhanceTokenNewToken(userData: UserData?, token: IAMToken, allScopes: String) = AccountsHandler.getInstance(mContext)
  ?.internalEnhanceScope(mContext!!, userData!!, token.token, allScopes, IAMOAuth2SDKImpl.fcmToken)
