/*
 * Reports a network failure to the registered token callback, using the response's error codes;
 * does nothing without a callback.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

private suspend inline fun fetchOauthNetworkFailedNotifier(response: IAMNetworkResponse) = IAMOAuth2SDKImpl.tokenCallback?.run{ onTokenFetchFailed(response.iamErrorCodes) }
