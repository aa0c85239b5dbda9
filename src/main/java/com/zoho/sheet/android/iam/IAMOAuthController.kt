/*
 * Forwards sign-in state, user details, URL transformation and token requests to a registered
 * IAMOAuthSDKListener, and keeps one lazily created shared controller. The listener sits in the
 * companion object, so setIAMSDKListener must run before the other calls can return values. Until
 * then, queries return null and token requests do nothing, so the callback is never invoked.
 */
package com.zoho.sheet.android.iam

import com.zoho.sheet.android.httpclient.IAMTokenFetchCallback

class IAMOAuthController {

    companion object {
        private var instance: IAMOAuthController? = null
        /**
         * Shared by every instance, not just the singleton, because it sits in the companion
         * object.
         */
        private var iamListener: IAMOAuthSDKListener? = null

        @JvmStatic
        fun getInstance() = instance ?: IAMOAuthController().also {
            instance = it
        }
    }

    private var isUserSignedIn: Boolean = false

    fun setIAMSDKListener(listener: IAMOAuthSDKListener) {
        iamListener = listener
    }

    fun setUserSignedIn(isUserSignedIn: Boolean) {
        this.isUserSignedIn = isUserSignedIn
    }

    fun getCurrentUserZuid(): String? = iamListener?.getCurrentUserZuid()

    fun currentUserDisplayName(): String? = iamListener?.currentUserDisplayName()

    fun currentUserBaseDomain(): String? = iamListener?.currentUserBaseDomain()

    fun currentUserLocation(): String? = iamListener?.currentUserLocation()

    /**
     * Reports the value last given to setUserSignedIn when no listener is registered.
     */
    fun isUserSignedIn(): Boolean = iamListener?.isUserSignedIn() ?: isUserSignedIn

    fun getWMSToken(tokenFetchCallback: IAMTokenFetchCallback) { iamListener?.getWMSToken(tokenFetchCallback) }

    fun transformURL(domain: String): String? = iamListener?.transformURL(domain)

    fun getToken(tokenFetchCallback: IAMTokenFetchCallback) { iamListener?.getToken(tokenFetchCallback) }
}
