/*
 * Opens an account web page in a browser tab, authorized by a short-lived token for the given
 * user. addSecondaryEmail and closeAccount each build a request body and an endpoint, then hand
 * them to getTempTokenAndOpenAuthorizedSession. That method first tries the web token stored in
 * the database for the user's zuid. If that token is not valid, it posts for a new temp token and
 * caches it. openAuthorizedWebSession then either launches the tab or reports the failure status
 * to the callback.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.Intent

import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class WebSessionHandler {

    companion object {
        /**
         * Backing field for the lazily created shared instance; it is publicly writable.
         */
        var mInstance: WebSessionHandler? = null

        /**
         * Creates the handler on first access and returns the same object afterwards.
         */
        val instance: WebSessionHandler
            get() {
                if (mInstance == null) {
                    mInstance = WebSessionHandler()
                }
                return mInstance!!
            }
    }

    /**
     * Blocking network call, so callers reach it only from an IO coroutine or a non-main thread.
     * The request object is wrapped under the "token" key, and mContext must be non-null or this
     * throws.
     */
    private fun getTempToken(mContext: Context?, currentUserData: UserData, requestObject: JSONObject): IAMToken {
        val tempTokenUrl = URLUtils.getTempTokenForPresentingWebPage(URLUtils.getTransformedURL(mContext))
        val requestData = JSONObject()
        requestData.put("token", requestObject)
        val iamOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(mContext!!)
        val header = iamOAuth2SDKImpl.newHeader
        // Without a valid header no request is sent, and a general_error carrying an "Invalid
        // header" trace is returned.
        if (Util.isValidHeader(header)) {
            val response = NetworkingUtil.getInstance(mContext)?.post(tempTokenUrl, requestData.toString(), header)!!
            val responseStr = response.response
            // Both a successful response and a "message" field are required; otherwise a
            // general_error is returned.
            if (response.isSuccess && responseStr.has("message")) {
                val tempToken = responseStr.optString("message")
                // Temp token is valid for 4 minutes
                val tempTokenCal = Calendar.getInstance(Locale.ENGLISH)
                // Expiry is the current time plus four minutes, so a token fetched at 10:00 is
                // stored with the millis for 10:04.
                tempTokenCal.add(Calendar.MINUTE, 4)
                // Caches the token against the user's zuid with its expiry before returning it.
                iamOAuth2SDKImpl.addWebTempToken(currentUserData.zuid, tempToken, tempTokenCal.timeInMillis)
                return IAMToken(InternalIAMToken(tempToken, tempTokenCal.timeInMillis, "-1"))
            } else {
                val cause = Throwable("Temp Token not available")
                val iamError = IAMErrorCodes.general_error
                iamError.trace = cause
                return IAMToken(iamError)
            }
        } else {
            val cause = Throwable("Invalid header")
            val iamError = IAMErrorCodes.general_error
            iamError.trace = cause
            return IAMToken(iamError)
        }
    }

    private fun getTempTokenAndOpenAuthorizedSession(
        mContext: Context?,
        userData: UserData,
        requestObject: JSONObject,
        endPointForWebSession: String,
        callback: IAMTokenCallback?
    ) {

        // On the main thread, the database lookup and the network post run on Dispatchers.IO, and
        // only the tab launch switches back to Main. Each async is awaited at once, so the steps
        // stay sequential.
        if(Util.isMainThread()) {
            GlobalScope.launch(Dispatchers.IO) {
                val webAccessTokenDeferred = async { getWebAccessToken(userData.zuid) }
                val webAccessToken = webAccessTokenDeferred.await()
                if (Util.isValidToken(webAccessToken)) {
                    withContext(Dispatchers.Main) {
                        openAuthorizedWebSession(mContext, endPointForWebSession, IAMToken(webAccessToken), callback)
                    }
                } else {
                    val tokenDeferred = async {  getTempToken(mContext, userData, requestObject)}
                    val iamTokenObject = tokenDeferred.await()
                    withContext(Dispatchers.Main) {
                        openAuthorizedWebSession(mContext, endPointForWebSession, iamTokenObject, callback)
                    }
                }
            }
        }else {
            // Off the main thread, everything runs on the caller's thread, including starting the
            // activity.
            val currentUserData = userData

            val webAccessToken = getWebAccessToken(currentUserData.zuid)
            if (!Util.isValidToken(webAccessToken)) {
                val tokenObject = getTempToken(mContext, currentUserData, requestObject)
                openAuthorizedWebSession(mContext, endPointForWebSession, tokenObject, callback)
            } else {
                openAuthorizedWebSession(mContext, endPointForWebSession, IAMToken(webAccessToken), callback)
            }
        }
    }

    private fun openAuthorizedWebSession(mContext: Context?, endPoint: String, iamToken: IAMToken, callback: IAMTokenCallback?) {
        // Only an OK status opens the page; any other status goes to callback.onTokenFetchFailed,
        // and nothing happens if the callback is null.
        if (IAMErrorCodes.OK == iamToken.status) {
            // The callback is registered statically on the SDK before the tab starts, replacing
            // any earlier one.
            IAMOAuth2SDKImpl.setTokenCallback(callback)
            val openWebPageURL = URLUtils.getOpenWebPageURL(URLUtils.getTransformedURL(mContext), iamToken.token, endPoint)
            val intent = Intent(mContext, ChromeTabActivity::class.java)
            intent.putExtra("com.zoho.accounts.url", openWebPageURL)
            intent.putExtra("com.zoho.accounts.color", IAMConfig.getInstance().chromeTabColor)
            // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may not be an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ChromeTabUtil().startActivityOfChromeTab(intent, mContext)
        } else {
            callback?.onTokenFetchFailed(iamToken.status)
        }
    }

    fun addSecondaryEmail(context: Context?, userData: UserData, callback: IAMTokenCallback) {
        val requestObject = JSONObject()
        requestObject.put("redirect_uri", IAMConfig.getInstance().redirectUrl)
        val endPointForWebSession = URLUtils.getAddSecondaryMailURL()
        getTempTokenAndOpenAuthorizedSession(context, userData, requestObject, endPointForWebSession, callback)
    }

    fun closeAccount(context: Context?, userData: UserData, callback: IAMTokenCallback?) {
        val requestObject = JSONObject()
        // Unlike addSecondaryEmail, the request also carries the close_account action besides the
        // redirect URI.
        requestObject.put("action", "close_account")
        requestObject.put("redirect_uri", IAMConfig.getInstance().redirectUrl)

        val endPointForWebSession = URLUtils.getCloseAccountURL()
        getTempTokenAndOpenAuthorizedSession(context, userData, requestObject, endPointForWebSession, callback)
    }

    /**
     * Returns the token of type "TT" for this zuid from the database helper, possibly null. The
     * caller decides validity through Util.isValidToken.
     */
    fun getWebAccessToken(zuid: String?): InternalIAMToken? {
        return IAMOAuth2SDKImpl.getDbHelper()!!.getToken(zuid, "TT")
    }
}
