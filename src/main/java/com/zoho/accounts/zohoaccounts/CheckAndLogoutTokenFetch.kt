/*
 * Fetches the user's token through the context's shared AccountsHandler, with fixed flags.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun IAMOAuth2SDKImpl.checkAndLogoutTokenFetch(user: UserData) = AccountsHandler.getInstance(mContext)
  .internalGetToken(user, true, false, false)
