/*
 * Asks AccountsHandler to enhance the scopes of an existing token, passing the old token's raw
 * string.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.internalEnhanceTokenNewToken(currentUserData: UserData?, oldToken: IAMToken, scopesToEnhance: String?, fcmToken: String?, isSeamless: Boolean): IAMToken? {
        val accountsHandler = AccountsHandler.getInstance(mContext)
        // This throws if mContext or currentUserData is null.
        return accountsHandler.internalEnhanceScope(mContext!!, currentUserData!!, oldToken.token, scopesToEnhance, fcmToken, isSeamless)
}
