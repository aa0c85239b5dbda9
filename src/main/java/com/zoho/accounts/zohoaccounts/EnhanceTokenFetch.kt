/*
 * Fetches the given user's token through this SDK's own getToken.
 */
package com.zoho.accounts.zohoaccounts

private suspend fun IAMOAuth2SDKImpl.enhanceTokenFetch(userData: UserData) = getToken(userData)
