/*
 * Fetches the current user's token through AccountsHandler, and throws if currentUserData is null.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.handleRedirection3Fetch(): IAMToken {
        val accountsHandler = AccountsHandler.getInstance(mContext)
        return accountsHandler.internalGetToken(IAMOAuth2SDKImpl.currentUserData!!, true, false, false)
}
