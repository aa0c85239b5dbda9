/*
 * Adds OAuth and device headers to outgoing requests and fetches access tokens from the IAM SDK
 * for a chat user. All header helpers read one lazily cached map from getCustomAuthHeaders and
 * copy its non-null entries into whatever request object they are given. Token requests go through
 * getInternalTokenFromIAM, which asks the IAM SDK for the user's token and passes the result or
 * the failure to a Listener or SheetListener. Some IAM status codes clear the user's data or log
 * the user out while the app is in the foreground. Error paths post a diagnostic report through
 * AcknowledgementUtil with isNullToken set.
 */
package com.zoho.cliq.chatclient.remote.utils

import android.util.Log
import com.bumptech.glide.load.model.LazyHeaders
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.AcknowledgementUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import com.zoho.wms.common.pex.PEXRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import java.net.HttpURLConnection
import java.util.Hashtable
import java.util.TimeZone

class IAMTokenUtil {
    companion object{
        /**
         * Cached result of the IAM SDK's device header lookup. It stays null until
         * getCustomAuthHeaders first gets a non-null map, and is then reused for the rest of the
         * process.
         */
        private var customAuthHeaders: HashMap<String, String>? = null

        @JvmStatic
        fun addAuthCommonHeader(urlConnection: HttpURLConnection, token: String) {
            // addRequestProperty appends rather than replaces, so calling this twice on one
            // connection sends each header twice.
            urlConnection.addRequestProperty("Authorization", ZCUtil.getOAuthTokenForHeader(token))
            getCustomAuthHeaders()?.forEach {
                // Values from the SDK map are treated as nullable, and entries with a null value
                // are skipped rather than sent as empty headers.
                it.value?.let { value ->
                    urlConnection.addRequestProperty(it.key, value)
                }
            }
        }

        @JvmStatic
        fun getCustomAuthHeaders(): HashMap<String, String>? {
            // The SDK is asked again on each call only while it keeps returning null. After a
            // non-null map is stored, later changes on the SDK side are not picked up.
            if (customAuthHeaders == null) {
                customAuthHeaders = IAMOAuth2SDK.getInstance(CliqSdk.appContext).deviceIDMDMHeader
            }
            return customAuthHeaders
        }
        /**
         * Both public overloads pass false for isNavToMainThread, so the listener runs on whatever
         * thread the IAM SDK uses for its callback.
         */
        fun getTokenFromIAM(currentuser: CliqUser?,listener: IAMOAUTH2Util.Listener?) {
            getInternalTokenFromIAM(currentuser, listener, null, false)
        }

        fun getTokenFromIAM(currentuser: CliqUser?, listener: IAMOAUTH2Util.SheetListener?) {
            getInternalTokenFromIAM(currentuser, null, listener, false)
        }

        /**
         * Exactly one of listener and sheetlistener is non-null from the public entry points. A
         * success delivers the token string to a Listener or the whole IAMToken to a
         * SheetListener. A failure calls onError on whichever is set.
         */
        private fun getInternalTokenFromIAM(
            currentuser: CliqUser?,
            listener: IAMOAUTH2Util.Listener?,
            sheetlistener: IAMOAUTH2Util.SheetListener?,
            isNavToMainThread: Boolean,
        ) {
            try {
                // A missing user or zuid goes to the else branch, which only sends a
                // user_object_error report; no listener is ever called there, so the caller gets
                // no reply.
                if (currentuser != null && currentuser.zuid != null) {
                    // The token is requested for the network parent zuid resolved here, which need
                    // not be the user's own zuid.
                    val currUserId = NetworkUtil.getNetworkParentZuid(currentuser.zuid)
                    IAMOAuth2SDK.getInstance(CliqSdk.appContext).getToken(
                        IAMOAuth2SDK.getInstance(
                            CliqSdk.appContext,
                        ).getUser(currUserId),
                        object : IAMTokenCallback() {
                            override fun onTokenFetchInitiated() {}

                            // Listeners are called on the main thread only when isNavToMainThread is set
                            override fun onTokenFetchComplete(iamToken: IAMToken) {
                                try {
                                    // Even a completed fetch can carry a failure status. no_user
                                    // clears local data and asks the SDK callback to log out. The
                                    // unauthorised codes go through checkandLogout with code 501.
                                    // Both act only if the user is still stored and the app is in
                                    // the foreground.
                                    if (iamToken.status == IAMErrorCodes.no_user) {
                                        if (CommonUtil.isUserExist(CliqSdk.appContext, currentuser!!.zuid) && CliqSdk.isAppForeGround()) {
                                            ChatServiceUtil.clearUserData(false, currentuser)
                                            CliqSdk.getChatSDKCallback()?.logOutUser(true)
                                        }
                                    } else if (iamToken.status == IAMErrorCodes.UNAUTHORISED_USER || iamToken.status == IAMErrorCodes.invalid_mobile_code) {
                                        if (CommonUtil.isUserExist(CliqSdk.appContext, currentuser!!.zuid) && CliqSdk.isAppForeGround()) {
                                            IAMOAUTH2Util.checkandLogout(currentuser, 501)
                                        }
                                    }
                                    // logTokenError returns at once when the token string is
                                    // present, so a report is sent only for a completion without a
                                    // token.
                                    logTokenError(currentuser, iamToken)
                                    try {
                                        // Listeners are still notified after a logout has been
                                        // triggered above, and tok may be null here.
                                        val tok = iamToken.token
                                        if (isNavToMainThread) {
                                            // The launched coroutine is not tied to a lifecycle
                                            // scope, so the listeners run after this callback has
                                            // already returned.
                                            CoroutineScope(Dispatchers.Main).launch {
                                                listener?.onComplete(tok)
                                                sheetlistener?.onComplete(iamToken)
                                            }
                                        } else {
                                            listener?.onComplete(tok)
                                            sheetlistener?.onComplete(iamToken)
                                        }
                                    } catch (ee: Exception) {
                                        Log.getStackTraceString(ee)
                                    }
                                } catch (e: Exception) {
                                    Log.getStackTraceString(e)
                                }
                            }

                            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
                                try {
                                    // All of the listener, logout and user-existence handling sits
                                    // inside this check, so with neither listener none of it
                                    // runs and only the error report is sent.
                                    if (listener != null || sheetlistener != null) {
                                        // Listener errors are caught on their own, so a throwing
                                        // listener does not stop the user and logout checks that
                                        // follow.
                                        try {
                                            if (isNavToMainThread) {
                                                CoroutineScope(Dispatchers.Main).launch {
                                                    listener?.onError()
                                                    sheetlistener?.onError()
                                                }
                                            } else {
                                                listener?.onError()
                                                sheetlistener?.onError()
                                            }
                                        } catch (ee: Exception) {
                                            Log.getStackTraceString(ee)
                                        }
                                        try {
                                            if (currentuser != null) {
                                                if (!CommonUtil.isUserExist(CliqSdk.appContext, currentuser.zuid)) {
                                                    // This return leaves onTokenFetchFailed entirely, so
                                                    // for a user no longer stored on the device, the
                                                    // logout handling and the oauth_token_error report
                                                    // below are both skipped.
                                                    return
                                                }
                                            }
                                            if (iamErrorCodes == IAMErrorCodes.no_user) {
                                                // currentuser was checked as non-null before
                                                // getToken was called, so the !! here cannot fail
                                                // for the captured value.
                                                if (CommonUtil.isUserExist(CliqSdk.appContext, currentuser!!.zuid) && CliqSdk.isAppForeGround()) {
                                                    ChatServiceUtil.clearUserData(false, currentuser)
                                                    CliqSdk.getChatSDKCallback()?.logOutUser(true)
                                                }
                                            } else if (iamErrorCodes == IAMErrorCodes.UNAUTHORISED_USER || iamErrorCodes == IAMErrorCodes.invalid_mobile_code) {
                                                if (CommonUtil.isUserExist(CliqSdk.appContext, currentuser!!.zuid) && CliqSdk.isAppForeGround()) {
                                                    IAMOAUTH2Util.checkandLogout(currentuser, 501)
                                                }
                                            }
                                        } catch (ee: Exception) {
                                            Log.getStackTraceString(ee)
                                        }
                                    }
                                    // The report holds the error type, the current epoch millis,
                                    // the device time zone id and the IAM error code as strings.
                                    // The zuid field is added only when a WMS id resolves.
                                    val `object` = java.util.Hashtable<String, String>()
                                    `object`["type"] = "oauth_token_error"
                                    `object`["time"] = "" + System.currentTimeMillis()
                                    `object`["timezone"] = "" + TimeZone.getDefault().id
                                    `object`["iamerrorcode"] = "" + iamErrorCodes
                                    if (ZCUtil.getWmsID(currentuser) != null) {
                                        `object`["zuid"] = "" + ZCUtil.getWmsID(currentuser)
                                    }
                                    val data = HttpDataWraper.getString(`object`)
                                    val ackutil = AcknowledgementUtil(currentuser, data)
                                    ackutil.isNullToken = true
                                    ackutil.start()
                                } catch (e: Exception) {
                                    Log.getStackTraceString(e)
                                }
                            }
                        },
                    )
                } else {
                    // Reached when currentuser or its zuid is null; the reason field records which
                    // of the two was missing.
                    val `object` = java.util.Hashtable<String, String>()
                    `object`["type"] = "user_object_error"
                    `object`["time"] = "" + System.currentTimeMillis()
                    `object`["timezone"] = "" + TimeZone.getDefault().id
                    if (currentuser == null) {
                        `object`["reason"] = "user object null"
                    } else if (currentuser.zuid == null) {
                        `object`["reason"] = "user object zuid null"
                    } else if (currentuser.zuid == null) {
                        `object`["reason"] = "user object zuid null"
                    } else if (ZCUtil.getWmsID(currentuser) == null) {
                        `object`["reason"] = "user wmsid null"
                    }
                    // The zuid field is added only when a WMS id resolves for a non-null user.
                    if (currentuser != null && ZCUtil.getWmsID(currentuser) != null) {
                        `object`["zuid"] = "" + ZCUtil.getWmsID(currentuser)
                    }
                    val data = HttpDataWraper.getString(`object`)
                    val ackutil = AcknowledgementUtil(currentuser, data)
                    ackutil.isNullToken = true
                    ackutil.start()
                }
            } catch (e: Exception) {
                // Any exception while starting the fetch is reported as a crash. The zuid field
                // becomes the text "null" when there is no user or no WMS id, because "" + null
                // yields "null".
                Log.getStackTraceString(e)
                val `object` = java.util.Hashtable<String, String>()
                `object`["type"] = "oauth_token_error"
                `object`["time"] = "" + System.currentTimeMillis()
                `object`["timezone"] = "" + TimeZone.getDefault().id
                `object`["reason"] = "Unknown Error (Crash):  " + e.message
                `object`["zuid"] = "" + (if (currentuser == null) null else ZCUtil.getWmsID(currentuser))
                val data = HttpDataWraper.getString(`object`)
                val ackutil = AcknowledgementUtil(currentuser, data)
                ackutil.isNullToken = true
                ackutil.start()
            }
        }

        // Reports the IAM error details when the token string is null
        fun logTokenError(currentuser: CliqUser?, iamToken: IAMToken) {
            try {
                // Only a token whose string is null is reported; a present token, even one with an
                // error status, returns here without a report.
                if (iamToken.token != null) return
                val `object` = java.util.Hashtable<String, String>()
                `object`["type"] = "oauth_token_string_null"
                `object`["time"] = "" + System.currentTimeMillis()
                // With a null status this records "null", and the name, description and trace
                // fields below are left out.
                `object`["iamerrorcode"] = "" + iamToken.status
                if (iamToken.status != null) {
                    `object`["iamerrorname"] = "" + iamToken.status.name
                    `object`["iamerrordesc"] = "" + iamToken.status.description
                    `object`["iamerrorordinal"] = "" + iamToken.status.ordinal
                    if (iamToken.status.trace != null) {
                        if (iamToken.status.trace.message != null) {
                            // Trace messages are capped at 100 characters; a 250-character message
                            // keeps characters 0 to 99, and a 60-character message is kept whole.
                            if (iamToken.status.trace.message!!.length < 100) {
                                `object`["iamtracemessage"] = "" + iamToken.status.trace.message
                            } else {
                                `object`["iamtracemessage"] = "" + iamToken.status.trace.message!!.substring(0, 100)
                            }
                        } else {
                            `object`["iamtracemessage"] = "Trace message is null"
                        }
                        if (iamToken.status.trace.cause != null) {
                            `object`["iamtracecausemessage"] = "" + iamToken.status.trace.cause?.message
                        } else `object`["iamtracecausemessage"] = "Trace cause message is null"
                    } else {
                        `object`["iamtracemessage"] = "Trace is null"
                    }
                }
                `object`["iamexpiresin"] = "" + iamToken.expiresIn
                `object`["timezone"] = "" + TimeZone.getDefault().id
                // A null user throws here, and the outer catch swallows it, so no report is sent
                // for a null user.
                `object`["zuid"] = "" + ZCUtil.getWmsID(currentuser!!)
                try {
                    // If reading the SSO flag throws, up to 120 characters of the exception
                    // message are stored under the same key instead.
                    `object`["isSSOAccount"] = "" + IAMOAUTH2Util.getIAMCurrentUser().isSSOAccount
                } catch (e1: Exception) {
                    if (e1.message != null) { `object`["isSSOAccount"] = "" + e1.message!!.take(120) }
                    e1.printStackTrace()
                }
                val data = HttpDataWraper.getString(`object`)
                val ackutil = AcknowledgementUtil(currentuser, data)
                ackutil.isNullToken = true
                ackutil.start()
                // This runs after the report has started, so a null status throwing here does not
                // stop the report; the outer catch swallows the exception.
                CliqSdk.setNonFatalException(iamToken.status.trace)
            } catch (e2: Exception) {
                Log.getStackTraceString(e2)
            }
        }
        /**
         * The setCustomRequestHeaders overloads copy the same cached device headers as
         * addAuthCommonHeader but add no Authorization header. They differ only in the target they
         * write to.
         */
        @JvmStatic
        fun setCustomRequestHeaders(urlConnection: HttpURLConnection) {
            getCustomAuthHeaders()?.forEach {
                it.value?.let { value ->
                    urlConnection.addRequestProperty(it.key, value)
                }
            }
        }

        @JvmStatic
        fun setCustomRequestHeaders(request: PEXRequest) {
            getCustomAuthHeaders()?.forEach {
                it.value?.let { value ->
                    request.addHeader(it.key, value)
                }
            }
        }

        @JvmStatic
        fun setCustomRequestHeaders(builder: Request.Builder) {
            // OkHttp's addHeader appends, so an existing header with the same name is kept
            // alongside the new value.
            getCustomAuthHeaders()?.forEach {
                it.value?.let { value ->
                    builder.addHeader(it.key, value)
                }
            }
        }

        @JvmStatic
        fun setCustomRequestHeaders(builder: LazyHeaders.Builder) {
            getCustomAuthHeaders()?.forEach {
                it.value?.let { value ->
                    builder.addHeader(it.key, value)
                }
            }
        }

        @JvmStatic
        fun setCustomRequestHeaders(headersMap: HashMap<String, String>) {
            // put replaces any value already stored under the same key, so these device headers
            // override caller-set values with matching names.
            getCustomAuthHeaders()?.forEach {
                it.value?.let { value ->
                    headersMap.put(it.key, value)
                }
            }
        }

        @JvmStatic
        fun setCustomRequestHeaders(headersMap: Hashtable<String, String>) {
            // Hashtable rejects null values, which the null-value skip above avoids.
            getCustomAuthHeaders()?.forEach {
                it.value?.let { value ->
                    headersMap.put(it.key, value)
                }
            }
        }

    }
}
