/*
 * Fails the callback, if non-null, with the unauthorised-user error code.
 */
package com.zoho.accounts.zohoaccounts

suspend fun notifyUnauthorisedUser(callback: IAMTokenCallback?) {
    callback?.onTokenFetchFailed(IAMErrorCodes.UNAUTHORISED_USER)
}
