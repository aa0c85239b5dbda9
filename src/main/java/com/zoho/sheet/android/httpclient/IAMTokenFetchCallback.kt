/*
 * Implements TokenCallBackListener by keeping the last token handed to onTokenFetchComplete in
 * token; failure and initiation callbacks do nothing, and the class is open for overriding.
 */
package com.zoho.sheet.android.httpclient

import com.zoho.sheet.android.iam.TokenCallBackListener

open class IAMTokenFetchCallback : TokenCallBackListener {

    var token: String? = null
        private set

    override fun onTokenFetchComplete(iamToken: String?, expiresIn: Long) {
        this.token = iamToken
    }
    override fun onTokenFetchFailed(iamErrorCodeDescription : String?, iamErrorCodesTraceMsg : String?) {
    }

    override fun onTokenFetchInitiated() {

    }

    companion object {
        private val TAG = IAMTokenFetchCallback::class.java.simpleName
    }

}
