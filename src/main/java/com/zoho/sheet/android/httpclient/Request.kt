/*
 * Describes an HTTP request that is configured through chained setters, given listeners keyed by
 * the ON_* constants, and then started with send or sendUnAuthenticatedRequest. After it runs,
 * statusCode, status, responseString, errorMessage and exception carry the outcome. The nested
 * single-method interfaces are the listener shapes, so each can be written as a Kotlin lambda.
 */
package com.zoho.sheet.android.httpclient

import androidx.annotation.IntDef
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

interface Request<X> {

    enum class MethodType{
        POST, GET,PATCH,DELETE
    }

    companion object {
        /**
         * Listener slot numbers passed as the type argument of setListener, each pairing with one
         * of the listener interfaces below.
         */
        const val ON_BEFORE_SEND = 0
        const val ON_PROGRESS = 1
        const val ON_COMPLETE = 2
        const val ON_AFTER_COMPLETE = 3
        const val ON_DISCONNECT = 4
        const val ON_SERVER_ERROR = 5
        const val ON_ERROR = 6
        const val ON_COMPLETE_RAW_RESPONSE = 7
        const val ON_TIMEOUT = 8
        const val ON_EXCEPTION = 9
        const val ON_ERROR_MESSAGE_RECEIVED = 10
        const val ON_ERROR_RESPONSE_RECEIVED = 11
    }

    /**
     * Source-only annotation that lets lint check setListener's type argument against the
     * constants named here.
     */
    @IntDef(ON_BEFORE_SEND, ON_PROGRESS, ON_COMPLETE, ON_AFTER_COMPLETE, ON_DISCONNECT, ON_ERROR)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ListenerType

    /**
     * Free value of the caller's chosen type X carried along with the request.
     */
    var customProperty: X

    val statusCode: Int

    val status: Int

    val responseString: String?

    val errorMessage: String?

    val exception : Exception?

    fun setAsync(async: Boolean): Request<X>?

    fun setUrl(urlString: String): Request<X>?

    fun setParameters(params: Map<String,String> ?): Request<X>?

    fun setMethod(method: MethodType): Request<X>?

    fun setJsonBody(jsonParams: JSONObject): Request<X>?

    fun addHeader(key: String?, value: String?)

    fun setCookie(cookie: String?): Request<X>?

    fun setOAuthId(token: String?): Request<X>

    fun addReferrerHeader(value: String?): Request<*>?

    fun addZohoPcHeader(): Request<*>?

    fun addFileScopeHeader(): Request<*>?

    fun setMaxRetry(maxRetry: Int)

    fun skipCache() : Request<*>?

    fun setType(type: String?)

    fun sendUnAuthenticatedRequest()

    fun send()

    /**
     * T is unchecked, so the listener must match the interface expected for that type constant.
     */
    fun <T> setListener(@ListenerType type: Int, listener: T)

    fun cancel()

    fun retry()

    fun interface OnProcessListener {

        fun onProcess()
    }

    fun interface OnCompleteListener {

        /**
         * onComplete may throw JSONException, so callers that parse the body as JSON need not
         * catch it inside the lambda.
         */
        @Throws(JSONException::class)
        fun onComplete(response: String?)
    }

    fun interface OnCompleteRawResponseListener {

        fun onResponse(response: Response?)
    }


    fun interface OnTimeoutListener {

        fun onTimeout()
    }

    fun interface OnAfterCompleteListener {

        fun onAfterComplete()
    }

    fun interface OnBeforeSendListener {

        fun onBeforeSend()
    }

    fun interface OnErrorListener {

        fun onError(error: String?)
    }

    fun interface OnServerErrorListener {

        fun onServerError(error: String?)
    }


    fun interface OnDisconnectListener {

        fun onDisconnect()
    }

    fun interface ExceptionCallback {
        fun onException(e: Exception?)
    }

    fun interface ErrorMessageListener {
        fun onErrorMessageReceived(errorMessage: String?)
    }

    fun interface ErrorResponseListener {
        /**
         * Receives both an error code and the error response body, unlike ErrorMessageListener,
         * which gets only the message.
         */
        fun onErrorResponseReceived(errorCode: String?, errorResponse: String?)
    }
}
