/*
 * Reports a token fetch failure to the registered callback, doing nothing when none is set.
 */
package com.zoho.accounts.zohoaccounts

private suspend inline fun fetchOauthFailedNotifier(errorCode: IAMErrorCodes) = IAMOAuth2SDKImpl.tokenCallback?.run{ onTokenFetchFailed(errorCode) }
