/*
 * Declares the calls IAMOAuthController delegates to, supplying user identity, sign-in state, URL
 * transformation and token fetches that report back through IAMTokenFetchCallback.
 */
package com.zoho.sheet.android.iam

import com.zoho.sheet.android.httpclient.IAMTokenFetchCallback

interface IAMOAuthSDKListener {

    fun getWMSToken(tokenFetchCallback: IAMTokenFetchCallback)
    fun transformURL(domain: String): String?
    fun getToken(tokenFetchCallback: IAMTokenFetchCallback)
    fun currentUserLocation(): String?
    fun isUserSignedIn(): Boolean
    fun currentUserBaseDomain(): String?
    fun currentUserDisplayName(): String?
    fun getCurrentUserZuid(): String?
}
