/*
 * Fetches the current user's token through AccountsHandler, and returns null when no handler
 * instance is available.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.handleRedirection4Fetch(): IAMToken? {
        val accountsHandler = AccountsHandler.getInstance(mContext)
        if (accountsHandler != null) {
                // This still throws if currentUserData is null.
                return accountsHandler.internalGetToken(IAMOAuth2SDKImpl.currentUserData!!, true, false, false)
        } else {
                return null
        }

}
