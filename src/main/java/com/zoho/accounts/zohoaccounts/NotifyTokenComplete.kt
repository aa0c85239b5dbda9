/*
 * Forwards the given token to the callback's completion handler unchanged.
 */
package com.zoho.accounts.zohoaccounts

suspend fun notifyTokenComplete(callback: IAMTokenCallback, iamToken: IAMToken) {
    callback.onTokenFetchComplete(iamToken)
}
