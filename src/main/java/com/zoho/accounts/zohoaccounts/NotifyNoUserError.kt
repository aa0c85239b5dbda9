/*
 * Fails the callback, if non-null, with a no-user error code.
 */
package com.zoho.accounts.zohoaccounts

suspend fun notifyNoUserError(callback: IAMTokenCallback?) {
        callback?.onTokenFetchFailed(Util.getNoUserErrorCode("ZUID is null from User info - checkAddAndLoginUser"))
    }
