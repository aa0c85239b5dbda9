/*
 * Reads the given user's current token through the SDK's getToken.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.internalEnhanceTokenToken(currentUserData: UserData?) : IAMToken? {
        return this.getToken(currentUserData)
}
