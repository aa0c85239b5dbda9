package com.zoho.sheet.android.iam

/**
 * Callbacks of an OAuth token request: started, finished with the token and its lifetime, or
 * failed with the sign-in library's error description and trace.
 */
interface TokenCallBackListener {
    fun onTokenFetchInitiated()

    fun onTokenFetchComplete(iamToken: String?, expiresIn: Long)

    fun onTokenFetchFailed(iamErrorCodeDescription: String?, iamErrorCodesTraceMsg: String?)
}
