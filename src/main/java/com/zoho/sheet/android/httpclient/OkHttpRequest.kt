/*
 * Builds and sends one HTTP request through OkHttp and turns its outcome into calls on the
 * listener interfaces declared in Request. A caller sets method, URL, params or a JSON body,
 * headers, cookie and listeners, then calls send(). buildClient() picks a per-document client from
 * NetworkClient. buildRequest() asks IAMOAuthController for a token when a user is signed in and
 * otherwise sends without one, and both paths end in sendSync() or sendAsync(). Responses other
 * than 200/201 (plus 204 when async) go to handleError(), which records an event, notifies
 * listeners and may resend on 408 or 999. statusValue tracks the last listener step, and the
 * Context used for clients lives in the companion and is shared by every instance.
 */
package com.zoho.sheet.android.httpclient

import com.zoho.sheet.android.httpclient.Request.MethodType

import com.zoho.sheet.android.httpclient.Request.ErrorMessageListener
import com.zoho.sheet.android.httpclient.Request.ErrorResponseListener
import com.zoho.sheet.android.httpclient.Request.ExceptionCallback
import com.zoho.sheet.android.httpclient.Request.OnAfterCompleteListener
import com.zoho.sheet.android.httpclient.Request.OnBeforeSendListener
import com.zoho.sheet.android.httpclient.Request.OnCompleteListener
import com.zoho.sheet.android.httpclient.Request.OnCompleteRawResponseListener
import com.zoho.sheet.android.httpclient.Request.OnDisconnectListener
import com.zoho.sheet.android.httpclient.Request.OnErrorListener
import com.zoho.sheet.android.httpclient.Request.OnProcessListener
import com.zoho.sheet.android.httpclient.Request.OnServerErrorListener
import com.zoho.sheet.android.httpclient.Request.OnTimeoutListener

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.reader.base.CollaborationEvents
import com.zoho.sheet.android.reader.base.IAMErrorEvent
import com.zoho.sheet.android.reader.base.ReOpenDocEvent
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ZSLogger

import java.io.IOException
import java.net.HttpURLConnection
import java.util.HashMap

import javax.inject.Inject

import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * One instance carries one request's configuration plus its latest call, response text and status.
 * Resends and retries reuse the same instance, so requestCounter, cookieCleared and
 * maxFailureReached carry over between attempts.
 */
class OkHttpRequest<X> : Request<X> {
    /**
     * Only GET, POST, PATCH and DELETE lead to a request being built; GET puts params into the
     * URL, the other three send a body.
     */
    internal var method: MethodType? = null
    /**
     * Also read by buildClient() for a doc query parameter, by checkForExternalPublish(), and by
     * the 999 handling, which splits it to find a document id.
     */
    internal var urlstring: String? = null
    /**
     * Copied onto every authenticated request. The Authorization entry is written into this map,
     * so it stays here for later sends from this instance. The unauthenticated path does not read
     * this map.
     */
    internal val headermap: HashMap<String, String> = HashMap()
    /**
     * True sends with enqueue in sendAsync(), with results arriving on an OkHttp worker thread;
     * false blocks in execute() inside sendSync() on the calling thread.
     */
    internal var async = false
    /**
     * Encoded into the URL for GET and into a form body for the other methods unless jsonParams is
     * set. The keys rid and docId also select the client and, under 999, the cookie jar to clear.
     */
    var params: Map<String, String>? = null
    /**
     * When non-null it wins over params for POST, PATCH and DELETE and is sent with the JSON media
     * type from the companion.
     */
    var jsonParams: JSONObject? = null
    /**
     * Sent as the Accept header when not empty.
     */
    var typeString: String? = null
    /**
     * Backing store for customProperty; stays null until that property is assigned.
     */
    var customPropertyObj: X? = null
    /**
     * Last exception handed to exceptionCallback, exposed through exception.
     */
    var exceptionObj: Exception? = null
    /**
     * Upper bound on automatic resends per round for 408 and 999. With the default 3, failures
     * seen at counter 0, 1 and 2 resend, and the fourth goes to the exhausted branch.
     */
    private var max_retry = 3
    /**
     * Holds successful body text. sendSync() swaps in a new buffer object, while the async path
     * clears and refills this one through setResponseBuffer().
     */
    var responseBuffer: StringBuffer = StringBuffer()
    /**
     * Overwritten by each setErrorBuffer() call, so after a handled error it holds the text of the
     * last step that ran, which is response.message whenever errorMessageListener is set.
     */
    var errorBuffer: StringBuffer = StringBuffer()
    /**
     * Set by the 999 handling for proxyURL cookbook after cookies were already cleared; from then
     * on the reported code is 9991 instead of 999.
     */
    var maxFailureReached = false

    /**
     * Chosen by buildClient() before each build; the 999 handling may replace it with a newly
     * fetched client after clearing cookies.
     */
    internal var client: OkHttpClient? = null
    /**
     * The call for the current attempt, replaced on each send; cancel() acts on whichever one is
     * current.
     */
    var call: Call? = null
        internal set
    /**
     * Last built request; retry() and the 999 resend create new calls from it.
     */
    internal var request: okhttp3.Request? = null

    /**
     * Listeners registered through setListener(); each is optional and a null one is skipped with
     * no other effect.
     */
    private var onBeforeSendListener: OnBeforeSendListener? = null
    private var onProcessListener: OnProcessListener? = null
    private var onCompleteListener: OnCompleteListener? = null
    private var onAfterCompleteListener: OnAfterCompleteListener? = null
    private var onDisconnectListener: OnDisconnectListener? = null
    private var onServerErrorListener: OnServerErrorListener? = null
    private var onErrorListener: OnErrorListener? = null
    private var onCompleteRawResponseListener: OnCompleteRawResponseListener? = null
    private var onTimeoutListener: OnTimeoutListener? = null
    /**
     * Receives exceptions thrown while sending or reading a response; when it is null those
     * exceptions produce no notice at all.
     */
    internal var exceptionCallback: ExceptionCallback? = null
    private var errorMessageListener: ErrorMessageListener? = null
    private var errorResponseListener: ErrorResponseListener? = null

    /**
     * HTTP code of the latest response, set before any listener runs; 0 until a response arrives.
     */
    override var statusCode: Int = 0
        private set
    /**
     * Counts the 999 and 408 resends against max_retry, and retry() resets it.
     */
    private var requestCounter = 0
    /**
     * Numbers the last listener step reached, matching its setListener() index: 1 process, 2
     * complete, 3 after complete, 4 disconnect, 5 server error, 6 error, 7 raw response, 8
     * timeout, 9 exception, 10 error message. A step assigns it only when its listener is set,
     * just before calling it, so only the final step shows afterwards.
     */
    var statusValue = 0

    /**
     * True by default, so every request carries a no-cache CacheControl unless a caller sets this
     * to false.
     */
    var skipCache = true
    /**
     * Marks that the 999 handling already cleared a cookie jar for this instance; nothing resets
     * it, so the next exhausted round takes the reopen-document branch instead.
     */
    var cookieCleared = false

    /**
     * When non-null, no Authorization header is added on the authenticated path; when also
     * non-empty it is sent as the Cookie header.
     */
    internal var cookie: String? = null
    /**
     * Sent as x-auth-id when non-empty, on both the authenticated and the unauthenticated path.
     */
    internal var oauthId: String? = null

    /**
     * Reading this before a value is assigned throws, because the getter asserts the backing field
     * is non-null.
     */
    override var customProperty: X
        get() = customPropertyObj!!
        set(property) {
            customPropertyObj = property
        }

    override val exception: Exception?
        get() = exceptionObj

    override val errorMessage: String
        get() = errorBuffer.toString()

    override val responseString: String
        get() = responseBuffer.toString()

    override val status: Int
        get() = statusValue

    /**
     * Takes effect on the next build, which happens inside send(); returns this for chaining.
     */
    override fun setCookie(cookie: String?): Request<X>? {
        this.cookie = cookie
        return this
    }

    /**
     * Writes the Context into the companion, so it becomes the one used by every instance,
     * including those built with the other constructors.
     */
    @Inject
    constructor(c: Context?) {
        context = c
    }

    /**
     * Does not touch the companion context, so setContext() or the injected constructor must have
     * run before send(), because buildClient() asserts that context is non-null.
     */
    constructor(method: MethodType?, urlstring: String?, async: Boolean, params: Map<String, String>?) {
        this.method = method
        this.urlstring = urlstring
        this.async = async
        this.params = params
    }

    /**
     * The dummy flag only separates this overload from the Map one and is never read.
     */
    constructor(method: MethodType?, urlstring: String?, async: Boolean, params: JSONObject?, dummy: Boolean) {
        this.method = method
        this.urlstring = urlstring
        this.async = async
        jsonParams = params
    }

    /**
     * Headers added through headermap reach only authenticated requests, since only that path
     * copies the map.
     */
    override fun addFileScopeHeader(): Request<*> {
        headermap.put("oauth-scope", "files")
        return this
    }

    /**
     * Null or empty values are skipped, so no empty Referer header is ever sent.
     */
    override fun addReferrerHeader(value: String?): Request<*> {
        if (TextUtils.isEmpty(value)) {
            return this
        }
        headermap.put("Referer", value!!)
        return this
    }

    override fun addZohoPcHeader(): Request<*> {
        headermap.put("oauth-service", "ZohoPC")
        return this
    }

    /**
     * Picks the client by key in this order: the doc query parameter of the URL, then params rid,
     * then params docId, then the default client keyed by null. For example, a URL with ?doc=abc
     * uses key abc even when params holds rid, and params {rid=r1, docId=d1} without doc uses r1.
     */
    private fun buildClient() {
        // Plain substring test for ?doc=, so a URL carrying doc only as a later parameter (&doc=)
        // falls through to the params branches.
        if (urlstring!!.contains("?doc=")) {
            val httpUrl = Util.getHttpUrl(urlstring, params)
            client = NetworkClient.getOkHttpClient(context!!, httpUrl.queryParameter("doc")!!)

        } else {
            if (params != null) {
                if (params!!.containsKey("rid")) {
                    client =
                        NetworkClient.getOkHttpClient(context!!, params!!["rid"]!!)
                } else if (params!!.containsKey("docId")) {
                    client =
                        NetworkClient.getOkHttpClient(context!!, params!!["docId"]!!)
                }
            }
        }
        // The default is fetched only when client is still null, so a later send with no key keeps
        // the client chosen by the earlier send.
        if (client == null) {
            client = NetworkClient.getOkHttpClient(context!!, null)
        }
    }

    /**
     * Chooses the path by sign-in state. When signed in, the token arrives in
     * authenticatedRequestBuilder, which builds and sends; otherwise sendUnAuthenticatedRequest()
     * builds and sends at once, calling buildClient() a second time.
     */
    private fun buildRequest() {
        val zsOAuthHelper = IAMOAuthController.getInstance()
        if (zsOAuthHelper.isUserSignedIn()) {
            zsOAuthHelper.getToken(authenticatedRequestBuilder)
        } else {
            sendUnAuthenticatedRequest()
        }
    }

    /**
     * Token callback that holds the whole authenticated build-and-send step, so the send,
     * including a synchronous one, runs in whatever thread IAMOAuthController uses to call back.
     */
    private val authenticatedRequestBuilder: IAMTokenFetchCallback = object : IAMTokenFetchCallback() {
        override fun onTokenFetchComplete(iamToken: String?, expiresIn: Long) {
            super.onTokenFetchComplete(iamToken, expiresIn)
            // URLs on the external publish domain and path never get an Authorization header, even
            // for a signed-in user.
            val checkForExternalPublish = checkForExternalPublish(urlstring)
            // Read from the IAMTokenFetchCallback base after super.onTokenFetchComplete() has run;
            // the iamToken argument is not used directly here.
            val token = token
            if (method === MethodType.GET) {
                var httpUrl = Util.getHttpUrl(urlstring, params)
                val builder = okhttp3.Request.Builder()
                // noCache makes OkHttp revalidate with the server instead of answering from a
                // cached copy.
                if (skipCache) {
                    builder.cacheControl(CacheControl.Builder().noCache().build())
                }
                builder.url(httpUrl)
                // The header goes into headermap rather than the builder, so the map keeps it for
                // later sends and this branch replaces it with the current token each time it
                // runs.
                if (cookie == null && !checkForExternalPublish) {
                    headermap["Authorization"] = OATUH_PREFIX + token
                }
                // Headers are added rather than set, so if headermap already holds Accept or
                // Cookie, the lines below add a second value instead of replacing it.
                for (key in headermap.keys) {
                    builder!!.addHeader(key, headermap[key].toString())
                }
                if (!TextUtils.isEmpty(typeString)) {
                    builder!!.addHeader("Accept", typeString.toString())
                }
                if(!TextUtils.isEmpty(cookie))
                    builder!!.addHeader("Cookie", cookie!!)
                if(oauthId!=null
                    && !TextUtils.isEmpty(oauthId))
                    builder!!.addHeader("x-auth-id", oauthId!!)
                request = builder!!
                    .build()
            } else if (method === MethodType.POST || method === MethodType.PATCH || method === MethodType.DELETE) {
                val builder = okhttp3.Request.Builder()
                if (cookie == null && !checkForExternalPublish) {
                    headermap["Authorization"] = OATUH_PREFIX + token
                }
                for (key in headermap.keys) {
                    builder!!.addHeader(key, headermap[key].toString())
                }

                val requestBody: RequestBody
                if (jsonParams != null) {
                    requestBody = RequestBody.create(JSON, jsonParams!!.toString())
                    ZSLogger.LOGD(TAG, "onTokenFetchComplete json body" + jsonParams!!)
                    builder!!.url(urlstring.toString())
                    if (method === MethodType.POST) {
                        builder!!.post(requestBody)
                    } else if (method === MethodType.PATCH) {
                        builder!!.patch(requestBody)
                    } else if (method === MethodType.DELETE) {
                        builder!!.delete(requestBody)
                    }
                } else {
                    ZSLogger.LOGD(TAG, "onTokenFetchComplete formbody")
                    val formBody = Util.getFormBody(params)
                    builder!!.url(urlstring.toString())
                    if (method === MethodType.POST) {
                        builder!!.post(formBody)
                    } else if (method === MethodType.PATCH) {
                        builder!!.patch(formBody)
                    } else if (method === MethodType.DELETE) {
                        builder!!.delete(formBody)
                    }
                }

                // These header and cache steps run after the body is attached but before build(),
                // so their position has no effect on the request produced.
                if (!TextUtils.isEmpty(typeString)) {
                    builder!!.addHeader("Accept", typeString.toString())
                }
                if (skipCache) {
                    builder!!.cacheControl(CacheControl.Builder().noCache().build())
                }
                if(!TextUtils.isEmpty(cookie))
                    builder!!.addHeader("Cookie", cookie!!)

                if(oauthId!=null
                    && !TextUtils.isEmpty(oauthId))
                    builder!!.addHeader("x-auth-id", oauthId!!)
                request = builder!!
                    .build()
            }
            // A new Call is needed for each send because an OkHttp Call can be executed only once.
            call = client!!.newCall(request!!)
            if (client == null) {
                log("Cannot Send request. Client is empty. You must set a client before sending.")
                return
            }
            // Exceptions from sendSync(), including IOExceptions from execute(), or from
            // sendAsync() land here and are reported as status 9 only when exceptionCallback is
            // set.
            try {
                if (async) {
                    sendAsync()
                } else {
                    sendSync()
                }
            } catch (e: Exception) {
                if (exceptionCallback != null) {
                    statusValue = 9
                    exceptionObj = e
                    exceptionCallback!!.onException(e)
                }
            }
        }

        // No request is built or sent and no request listener is told; the failure goes only to
        // reportIamError().
        override fun onTokenFetchFailed(iamErrorCodes: String?, iamErrorTrace: String?) {
            super.onTokenFetchFailed(iamErrorCodes, iamErrorTrace)
            // Posted to the main looper so the UI event is published on the main thread, whatever
            // thread delivered the token failure.
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post { reportIamError(iamErrorCodes, iamErrorTrace) }
        }

        // Records an IAM_Error event with the code and trace, substituting fixed text for nulls,
        // then posts IAMErrorEvent carrying the raw, possibly null, code.
        fun reportIamError(errorCode: String?, errorTrace: String?) {
            val data  = HashMap<String, String>()
            data["error_message"] = if (errorCode == null) "error_code" else errorCode
            data["error_trace"] = if (errorTrace == null) "" else errorTrace
            JanalyticsEventUtil.addEvent("IAM_Error","OkhttpRequest",data)
            val iamErrorEvent =  IAMErrorEvent()
            iamErrorEvent.errorCode = errorCode
            UiChannel.postEvent(iamErrorEvent)
        }
    }

    /**
     * Every send, resend and retry goes through here, so the client is re-picked and the request
     * rebuilt from the current fields, with a fresh token when signed in.
     */
    override fun send() {
        buildClient()
        buildRequest()
    }

    /**
     * Builds the same request shape as the authenticated path, but with no Authorization, no
     * headermap entries and no Accept header; only Cookie and x-auth-id are added.
     */
    override fun sendUnAuthenticatedRequest() {
        buildClient()
        if (method === MethodType.GET) {
            var httpUrl = Util.getHttpUrl(urlstring, params)
            val builder = okhttp3.Request.Builder()
            if (skipCache) {
                builder.cacheControl(CacheControl.Builder().noCache().build())
            }
            if(!TextUtils.isEmpty(cookie))
                builder!!.addHeader("Cookie", cookie!!)
            if (oauthId != null &&
                !TextUtils.isEmpty(oauthId)
            )
                builder!!.addHeader("x-auth-id", oauthId!!)
            request = builder
                .url(httpUrl)
                .build()
        } else if (method === MethodType.POST || method === MethodType.PATCH || method === MethodType.DELETE) {
            val builder = okhttp3.Request.Builder()

            val requestBody: RequestBody
            if (jsonParams != null) {
                requestBody = RequestBody.create(JSON, jsonParams!!.toString())
                builder!!.url(urlstring.toString())
                if (method === MethodType.POST) {
                    builder!!.post(requestBody)
                } else if (method === MethodType.PATCH) {
                    builder!!.patch(requestBody)
                } else if (method === MethodType.DELETE) {
                    builder!!.delete(requestBody)
                }
            } else {
                val formBody = Util.getFormBody(params)
                builder!!.url(urlstring.toString())
                if (method === MethodType.POST) {
                    builder!!.post(formBody)
                } else if (method === MethodType.PATCH) {
                    builder!!.patch(formBody)
                } else if (method === MethodType.DELETE) {
                    builder!!.delete(formBody)
                }
            }
            if (skipCache) {
                builder!!.cacheControl(CacheControl.Builder().noCache().build())
            }

            if(!TextUtils.isEmpty(cookie))
                builder!!.addHeader("Cookie", cookie!!)
            if (oauthId != null &&
                !TextUtils.isEmpty(oauthId)
            )
                builder!!.addHeader("x-auth-id", oauthId!!)
            request = builder!!
                .build()
        }
        // Same send step as the authenticated path: a fresh Call, then sync or async dispatch with
        // exceptions routed to exceptionCallback.
        call = client!!.newCall(request!!)
        if (client == null) {
            log("Cannot Send request. Client is empty. You must set a client before sending.")
            return
        }
        try {
            if (async) {
                sendAsync()
            } else {
                sendSync()
            }
        } catch (e: Exception) {
            if (exceptionCallback != null) {
                statusValue = 9
                exceptionObj = e
                exceptionCallback!!.onException(e)
            }
        }
    }

    /**
     * Starts a fresh round: requestCounter returns to 0, which allows max_retry more automatic
     * resends. It needs a request built by an earlier send, since it reads request before send()
     * rebuilds it.
     */
    override fun retry() {
        requestCounter = 0
        call = client!!.newCall(request!!)
        send()
    }

    /**
     * The index picks the slot and matches the statusValue number set when that listener fires.
     * Other indexes are ignored, and a listener of the wrong interface throws ClassCastException
     * at the cast.
     */
    override fun <T> setListener(type: Int, listener: T) {
        when (type) {
            0 -> onBeforeSendListener = listener as OnBeforeSendListener
            1 -> onProcessListener = listener as OnProcessListener
            2 -> onCompleteListener = listener as OnCompleteListener
            3 -> onAfterCompleteListener = listener as OnAfterCompleteListener
            4 -> onDisconnectListener = listener as OnDisconnectListener
            5 -> onServerErrorListener = listener as OnServerErrorListener
            6 -> onErrorListener = listener as OnErrorListener
            7 -> onCompleteRawResponseListener = listener as OnCompleteRawResponseListener
            8 -> onTimeoutListener = listener as OnTimeoutListener
            9 -> exceptionCallback = listener as ExceptionCallback
            10 -> errorMessageListener = listener as ErrorMessageListener
            11 -> errorResponseListener = listener as ErrorResponseListener
            else -> {
            }
        }
    }

    /**
     * Zero or a negative value turns off automatic resends, so the first 408 or 999 goes straight
     * to the exhausted branch.
     */
    override fun setMaxRetry(maxretry: Int) {
        max_retry = maxretry
    }

    override fun setType(type: String?) {
        typeString = type
    }

    /**
     * Replaces rather than appends, so each error step overwrites the text of the previous one.
     */
    private fun setErrorBuffer(msg: String) {
        errorBuffer.delete(0, errorBuffer.length)
        errorBuffer.append(msg)
    }

    private fun setResponseBuffer(responseStr: String) {
        responseBuffer.delete(0, responseBuffer.length)
        responseBuffer.append(responseStr)
    }

    private fun setResponseStatusCode(responseCode: Int) {
        statusCode = responseCode
    }


    /**
     * True only when the URL contains one of the two publish domains and also one of the two
     * publish path markers; a null or empty URL gives false. Matching is by substring anywhere in
     * the URL.
     */
    fun checkForExternalPublish(url: String?): Boolean {
        if (url != null && url.length > 0) {
            if ((url.contains(ZSheetConstants.LOCAL_EXTERNAL_PUBLISH_DOMAIN)
                        || url.contains(ZSheetConstants.IDC_EXTERNAL_PUBLISH_DOMAIN))
                && (url.contains(ZSheetConstants.PUBLISH_URL_PATH)
                        || url.contains(ZSheetConstants.PUBLISH_URL))
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Cancels only the latest call; for an async call OkHttp then reports it through onFailure,
     * which reaches exceptionCallback.
     */
    override fun cancel() {
        if (call != null) {
            call!!.cancel()
        }
    }

    override fun setAsync(async: Boolean): OkHttpRequest<X> {
        this.async = async
        return this
    }

    /**
     * Takes precedence over params for body methods; params still feed buildClient() and the event
     * recorded by handleError().
     */
    override fun setJsonBody(jsonObject: JSONObject): OkHttpRequest<X> {
        jsonParams = jsonObject
        return this
    }


    override fun setMethod(methodType: MethodType): OkHttpRequest<X> {
        method = methodType
        return this
    }

    override fun setParameters(params: Map<String, String>?): OkHttpRequest<X> {
        this.params = params
        return this
    }

    override fun setUrl(urlString: String): OkHttpRequest<X> {
        urlstring = urlString
        return this
    }

    /**
     * Makes the request bypass any cache.
     * @return this request.
     */
    override fun skipCache(): Request<*> {
        skipCache = true
        return this
    }

    /**
     * A null value is stored as an empty string, the key must not be null, and an existing key is
     * overwritten.
     */
    override fun addHeader(key: String?, value: String?) {
        headermap.put(key!!, if(value!=null) value else "")
    }

    override fun setOAuthId(token: String?): Request<X> {
        oauthId = token
        return this
    }

    /**
     * Runs onBeforeSend and onProcess on the calling thread, then enqueues the call; the outcome
     * arrives later in callback.
     */
    @Throws(Exception::class)
    internal fun sendAsync() {
        log("Triggering onBeforeSend")
        if (onBeforeSendListener == null) {
            log("onBeforeSend empty")
        } else {
            onBeforeSendListener!!.onBeforeSend()
        }
        log("Triggering OnProcess")
        if (onProcessListener == null) {
            log("OnProcess empty")
        } else {
            statusValue = 1
            onProcessListener!!.onProcess()
        }
        call!!.enqueue(callback)
    }

    /**
     * Blocks on execute() and dispatches success or error on the calling thread before returning.
     */
    @Throws(Exception::class)
    internal fun sendSync() {
        log("Triggering onBeforeSend")
        if (onBeforeSendListener == null) {
            log("onBeforeSend empty")
        } else {
            onBeforeSendListener!!.onBeforeSend()
        }
        log("Triggering OnProcess")
        if (onProcessListener == null) {
            log("OnProcess empty")
        } else {
            statusValue = 1
            onProcessListener!!.onProcess()
        }

        // An IOException here, including one caused by cancel(), propagates to the caller's catch
        // and becomes status 9.
        val response = call!!.execute()
        val code = response.code
        setResponseStatusCode(code)
        // Only 200 and 201 count as success here; 204 and other 2xx codes go to handleError(),
        // which returns false for them, so the generic error text is sent.
        if (code == 200 || code == 201) {
            log("Triggering onComplete")
            if (onCompleteListener == null) {
                log("OnComplete empty")
            } else {
                statusValue = 2
                // The body is read only when onCompleteListener is set; otherwise responseString
                // keeps whatever text it held before.
                responseBuffer = Util.getStringFromResponse(response)
                onCompleteListener!!.onComplete(responseString)
                if (onAfterCompleteListener != null) {
                    statusValue = 3
                    onAfterCompleteListener!!.onAfterComplete()
                }
            }
        } else {
            // A false result means the code is not in handleError's table, so the generic message
            // with the code is sent instead.
            if (!handleError(code, response)) {
                if (onErrorListener != null) {
                    statusValue = 6
                    setErrorBuffer("$code Could not handle error <Send Sync>")
                    onErrorListener!!.onError("$code Could not handle error <Send Sync>")
                }
                if (errorMessageListener != null) {
                    statusValue = 10
                    setErrorBuffer(response.message)
                    errorMessageListener!!.onErrorMessageReceived(errorMessage)
                }
            }
        }
        // Closing releases the connection; the body cannot be read after this.
        response.close()
    }


    /**
     * Result handler for sendAsync(). It runs on an OkHttp worker thread, so listeners called from
     * here are not on the main thread.
     */
    var callback: Callback = object : Callback {
        // Covers network failures and cancellation; no status code is set and handleError() is not
        // called on this path.
        override fun onFailure(call: Call, e: IOException) {
            log("Asynchronous callback failure")
            if (exceptionCallback != null) {
                statusValue = 9
                exceptionObj = e
                exceptionCallback!!.onException(e)
            }
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call , response: Response) {
            // Unlike sendSync(), 204 also counts as success here.
            val code = response.code
            setResponseStatusCode(code)
            var body: ResponseBody?
            if (code == 200 || code == 201 || code == 204) {
                log("Triggering onCompleteRaw")
                // The raw listener takes priority and suppresses onComplete and onAfterComplete.
                // It gets the live Response, which is closed right after it returns, so it must
                // read the body before returning.
                if (onCompleteRawResponseListener != null) {
                    statusValue = 7
                    onCompleteRawResponseListener!!.onResponse(response)
                } else if (onCompleteListener == null) {
                    log("OnComplete empty")
                } else {
                    try {
                        statusValue = 2
                        // A missing body becomes the text null through toString().
                        setResponseBuffer(response.body?.string().toString())
                        onCompleteListener!!.onComplete(responseString)
                        log("Triggering onComplete " + responseBuffer)
                    } catch (e: Exception) {
                        log(
                            "onResponse: " + e.message
                        )
                        if (exceptionCallback != null) {
                            statusValue = 9
                            exceptionObj = e
                            exceptionCallback!!.onException(e)
                        }
                        // On a read failure onAfterComplete is skipped and the response is closed
                        // before leaving.
                        response.close()
                        return
                    }

                    if (onAfterCompleteListener != null) {
                        statusValue = 3
                        onAfterCompleteListener!!.onAfterComplete()
                    }
                }
                response.close()
            } else {
                // handleError() reads response.message and, for 401, the body, so it has to run
                // before the close below.
                val errorHandled = handleError(code, response)
                response.close()
                if (!errorHandled) {
                    body = response.body;
                    if(body!=null) body.close()
                    if (onErrorListener != null) {
                        statusValue = 6
                        setErrorBuffer("" + code + " Error could not be handled by handleError <SendAsync>")
                        onErrorListener!!.onError("" + code + " Error could not be handled by handleError <SendAsync>")
                    }
                    if (errorMessageListener != null) {
                        statusValue = 10
                        setErrorBuffer(response.message)
                        errorMessageListener!!.onErrorMessageReceived(errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Records a REQUEST_ERROR event for every code, with status, message, URL and params, using
     * marker text for null or empty values, then maps the code to listener calls. Returns true for
     * any code it knows, even when no listener is set, and false otherwise so the caller reports a
     * generic error.
     */
    private fun handleError(code: Int, response: Response): Boolean {
        val errorMap = HashMap<String, String>()
        errorMap.put("STATUS_CODE", code.toString())
        val responseMessage = response.message
        if (responseMessage != null) {
            if (responseMessage.isEmpty()) {
                errorMap.put("MESSAGE", "empty message")
            } else {
                errorMap.put("MESSAGE", responseMessage)
            }
        } else {
            errorMap.put("MESSAGE", "null")
        }
        if (urlstring != null) {
            val trimmedUrl = urlstring!!.trim()
            if (trimmedUrl.isEmpty()) {
                errorMap.put("URL", "empty")
            } else {
                errorMap.put("URL", urlstring.toString())
            }
        } else {
            errorMap.put("URL", "null")
        }

        if (params != null) {
            if (params!!.isEmpty()) {
                errorMap.put("PARAMS", "empty map")
            } else {
                errorMap.put("PARAMS", params.toString())
            }
        } else {
            errorMap.put("PARAMS", "null")
        }

        JanalyticsEventUtil.addEvent("REQUEST_ERROR", "ZSAndroid_ERROR", errorMap)

        // Most branches follow one pattern: onError with a short label, then errorMessageListener
        // with response.message, leaving statusValue at 10 when both are set.
        when (code) {
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                log("Bad Request fetchAllSpreadsheets to server")
                if (onErrorListener != null) {
                    statusValue = 6
                    setErrorBuffer("400")
                    onErrorListener!!.onError("400")
                }
                if (errorMessageListener != null) {
                    statusValue = 10
                    setErrorBuffer(response.message)
                    errorMessageListener!!.onErrorMessageReceived(errorMessage)
                }
                return true
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                log("Error.operationNotPermissable")
                if (onErrorListener != null) {
                    statusValue = 6
                    setErrorBuffer("401")
                    onErrorListener!!.onError("401")
                }
                if (errorMessageListener != null) {
                    statusValue = 10
                    setErrorBuffer(response.message)
                    errorMessageListener!!.onErrorMessageReceived(errorMessage)
                }
                // The body can be consumed only once; errorResponseListener gets it as a string,
                // or null when there is no body.
                if (errorResponseListener != null) {
                    try {
                        errorResponseListener!!.onErrorResponseReceived("401", response.body?.string());
                    } catch (e: IOException) {
                        if(response.body!=null) response.body!!.close()
                        //ignore exception
                    }
                }
                return true
            }
            HttpURLConnection.HTTP_PAYMENT_REQUIRED, HttpURLConnection.HTTP_FORBIDDEN, HttpURLConnection.HTTP_NOT_FOUND -> {
                log("Payment error, Forbidden or Not found")
                if (onErrorListener != null) {
                    statusValue = 6
                    setErrorBuffer("402-404")
                    onErrorListener!!.onError("402-404")
                }
                if (errorMessageListener != null) {
                    statusValue = 10
                    setErrorBuffer(response.message)
                    errorMessageListener!!.onErrorMessageReceived(errorMessage)
                }
                return true
            }
            HttpURLConnection.HTTP_BAD_METHOD, HttpURLConnection.HTTP_NOT_ACCEPTABLE, HttpURLConnection.HTTP_PROXY_AUTH -> {
                log("Method not allowed, Not acceptable, Proxy Authentication Required")
                if (onErrorListener != null) {
                    statusValue = 6
                    setErrorBuffer("405-407")
                    onErrorListener!!.onError("405-407")
                }
                if (errorMessageListener != null) {
                    statusValue = 10
                    setErrorBuffer(response.message)
                    errorMessageListener!!.onErrorMessageReceived(errorMessage)
                }
                return true
            }
            // While requestCounter is below max_retry a 408 resends through send() and tells
            // onTimeoutListener each time; once the limit is hit the usual error listeners get
            // 408.
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                log("Request Timeout")
                if (requestCounter < max_retry) {
                    if (onTimeoutListener != null) {
                        statusValue = 8
                        onTimeoutListener!!.onTimeout()
                    }
                    requestCounter++
                    send()
                } else {
                    if (onErrorListener != null) {
                        statusValue = 6
                        setErrorBuffer("408")
                        onErrorListener!!.onError("408")
                    }
                    if (errorMessageListener != null) {
                        statusValue = 10
                        setErrorBuffer(response.message)
                        errorMessageListener!!.onErrorMessageReceived(errorMessage)
                    }
                }
                return true
            }
            HttpURLConnection.HTTP_CONFLICT, HttpURLConnection.HTTP_GONE -> {
                log("Conflict, Gone")
                if (onErrorListener != null) {
                    statusValue = 6
                    setErrorBuffer("409, 410")
                    onErrorListener!!.onError("409, 410")
                }
                if (errorMessageListener != null) {
                    statusValue = 10
                    setErrorBuffer(response.message)
                    errorMessageListener!!.onErrorMessageReceived(errorMessage)
                }
                return true
            }
            HttpURLConnection.HTTP_LENGTH_REQUIRED -> {
                log("Length Required")
                if (onErrorListener != null) {
                    statusValue = 6
                    setErrorBuffer("411")
                    onErrorListener!!.onError("411")
                }
                if (errorMessageListener != null) {
                    statusValue = 10
                    setErrorBuffer(response.message)
                    errorMessageListener!!.onErrorMessageReceived(errorMessage)
                }
                return true
            }
            HttpURLConnection.HTTP_PRECON_FAILED -> {
                log("Precondition failed")
                if (onErrorListener != null) {
                    statusValue = 6
                    setErrorBuffer("412")
                    onErrorListener!!.onError("412")
                }
                if (errorMessageListener != null) {
                    statusValue = 10
                    setErrorBuffer(response.message)
                    errorMessageListener!!.onErrorMessageReceived(errorMessage)
                }
                return true
            }
            HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> {
                log("request entity too large")
                if (onErrorListener != null) {
                    statusValue = 6
                    setErrorBuffer("413")
                    onErrorListener!!.onError("413")
                }
                if (errorMessageListener != null) {
                    statusValue = 10
                    setErrorBuffer(response.message)
                    errorMessageListener!!.onErrorMessageReceived(errorMessage)
                }
                return true
            }
            HttpURLConnection.HTTP_REQ_TOO_LONG, HttpURLConnection.HTTP_UNSUPPORTED_TYPE, 416, 417 -> {
                log("Request URI too long, Unsupported Media Type, Request Range not satisfiable, Expectation Failed")
                if (onErrorListener != null) {
                    statusValue = 6
                    setErrorBuffer("414-417")
                    onErrorListener!!.onError("414-417")
                }
                if (errorMessageListener != null) {
                    statusValue = 10
                    setErrorBuffer(response.message)
                    errorMessageListener!!.onErrorMessageReceived(errorMessage)
                }
                return true
            }
            // Server errors notify onServerErrorListener first with status 5, then the generic
            // listeners, so errorBuffer ends as response.message or 500-505.
            HttpURLConnection.HTTP_INTERNAL_ERROR, HttpURLConnection.HTTP_NOT_IMPLEMENTED, HttpURLConnection.HTTP_BAD_GATEWAY, HttpURLConnection.HTTP_UNAVAILABLE, HttpURLConnection.HTTP_GATEWAY_TIMEOUT, HttpURLConnection.HTTP_VERSION -> {
                log("Internal Server Error, Not Implemented, Bad Gateway, Service Unavailable, Gateway timeout, HTTP version not supported")
                if (onServerErrorListener != null) {
                    statusValue = 5
                    setErrorBuffer("Internal Server Error, Not Implemented, Bad Gateway, Service Unavailable, Gateway timeout, HTTP version not supported")
                    onServerErrorListener!!.onServerError("Internal Server Error, Not Implemented, Bad Gateway, Service Unavailable, Gateway timeout, HTTP version not supported")
                }
                if (onErrorListener != null) {
                    statusValue = 6
                    setErrorBuffer("500-505")
                    onErrorListener!!.onError("500-505")
                }
                if (errorMessageListener != null) {
                    statusValue = 10
                    setErrorBuffer(response.message)
                    errorMessageListener!!.onErrorMessageReceived(errorMessage)
                }
                return true
            }
            // Escalates in stages: first up to max_retry plain resends; then, once, clears the
            // cookie jar of the client for rid or docId (or of the default client) and calls
            // retry(), which resets the counter; when that round is exhausted too, posts a
            // reopen-document event or sets maxFailureReached.
            999 -> {
                log("MAYDAY MAYDAY 999")
                // With max_retry 3, the first three 999 responses resend and the fourth enters the
                // cookie stage.
                if (requestCounter < max_retry) {
                    call = client!!.newCall(request!!)
                    requestCounter++
                    send()
                } else {
                    // cookieCleared is never reset on this instance, so a successful cookie stage
                    // runs at most once.
                    if (!cookieCleared) {
                        // rid is preferred over docId, the same order buildClient() uses for
                        // params.
                        var rid: String? = null
                        if (params != null) {
                            if (params!!.containsKey("rid")) {
                                rid = params!!["rid"]
                                JanalyticsEventUtil.addEvent("rid is rid", "999")
                            } else {
                                if (params!!.containsKey("docId")) {
                                    rid = params!!["docId"]
                                    JanalyticsEventUtil.addEvent("rid is docId", "999")
                                }
                            }
                        }

                        if (context != null) {
                            if (rid != null) {
                                val okhttpClient: OkHttpClient =
                                    NetworkClient.getOkHttpClient(context!!, rid)!!
                                // Only a SimpleCookieJar can be cleared here; the client is then
                                // dropped from NetworkClient and a new one fetched under the same
                                // key.
                                if (okhttpClient.cookieJar is SimpleCookieJar) {
                                    (okhttpClient.cookieJar as SimpleCookieJar).clearCookies()
                                    cookieCleared = true
                                    NetworkClient.removeOkhttpClient(rid)
                                    client = NetworkClient.getOkHttpClient(context!!, rid)
                                    JanalyticsEventUtil.addEvent(
                                        "creating new network client",
                                        "999 Trial 2"
                                    )
                                }

                                // No retry() when params is null or proxyURL is cookbook, so such
                                // requests go straight to the error listeners below.
                                if (params != null) {
                                    if ("cookbook" != params!!["proxyURL"]) {
                                        JanalyticsEventUtil.addEvent(
                                            "retrying request for proxyURL also rid was null so cookie was cleared for unique client",
                                            "999"
                                        )
                                        retry()
                                    }
                                }
                            } else {
                                // Without rid or docId the default client's jar is cleared; if
                                // that jar is not a SimpleCookieJar, cookieCleared stays false and
                                // the next exhausted round tries this stage again.
                                val defClient =
                                    NetworkClient.getDefaultHttpClient(context!!)
                                if (defClient != null && defClient.cookieJar is SimpleCookieJar) {
                                    (defClient.cookieJar as SimpleCookieJar).clearCookies()
                                    cookieCleared = true
                                    if (params != null) {
                                        if ("cookbook" != params!!["proxyURL"]) {
                                            JanalyticsEventUtil.addEvent(
                                                "retrying request for proxyURL also rid was null so cookie was cleared for default client",
                                                "999"
                                            )
                                            retry()
                                        }
                                    }
                                }
                            }
                        }
                    } else if (!maxFailureReached) {
                        // The labelled break leaves the loop after the first limiter found in the
                        // URL whose request has a proxyURL parameter.
                        para@ for (limit in CustomCookieJar.HASH_URL_LIMITERS) {
                            if (urlstring!!.contains(limit)) {
                                // The limiter is used as a regex and the last split part is taken
                                // as the document id; a URL of the form prefix, limiter, abc
                                // yields abc.
                                val parts = urlstring!!.split(limit.toRegex()).toTypedArray()
                                val docId = parts[parts.size - 1]

                                if (params != null) {
                                    if (params!!.containsKey("proxyURL")) {
                                        // cookbook never gets a reopen event; it sets
                                        // maxFailureReached, so later exhausted 999s report 9991
                                        // and skip this loop.
                                        if (params!!["proxyURL"] == "cookbook") {
                                            JanalyticsEventUtil.addEvent("maxfailurereached", "999")
                                            maxFailureReached = true
                                            break@para
                                        }
                                        // Other proxyURL values ask the UI to reopen the document
                                        // by id; the event is posted only when context is set, and
                                        // either way an event is recorded.
                                        val reOpenDocEvent: CollaborationEvents = ReOpenDocEvent()
                                        reOpenDocEvent.action = ReOpenDocEvent.BROADCAST_ACTION_REOPEN_DOCUMENT
                                        reOpenDocEvent.collabId = docId
                                        if (context != null) {
                                            UiChannel.postEvent(reOpenDocEvent)
                                            JanalyticsEventUtil.addEvent(
                                                "triggering reload document",
                                                "999"
                                            )
                                        } else {
                                            JanalyticsEventUtil.addEvent(
                                                "triggering reload document -- but appContext null",
                                                "999"
                                            )
                                        }
                                        break@para
                                    }
                                }
                            }
                        }
                    }

                    // Runs on every exhausted 999, including rounds where retry() was just called
                    // above, so listeners can receive 999 while a new round is already under way.
                    if (onErrorListener != null) {
                        statusValue = 6
                        setErrorBuffer(if (maxFailureReached) "9991" else "999")
                        onErrorListener!!.onError(if (maxFailureReached) "9991" else "999")
                    }
                    if (errorMessageListener != null) {
                        statusValue = 10
                        setErrorBuffer(response.message)
                        errorMessageListener!!.onErrorMessageReceived(errorMessage)
                    }
                }
                return true
            }
            // Code 0 calls onDisconnectListener before the generic error listeners.
            0 -> {
                log("Server down, Network connection lost")
                if (onDisconnectListener != null) {
                    statusValue = 4
                    onDisconnectListener!!.onDisconnect()
                }
                if (onErrorListener != null) {
                    statusValue = 6
                    setErrorBuffer("0")
                    onErrorListener!!.onError("0")
                }
                if (errorMessageListener != null) {
                    statusValue = 10
                    setErrorBuffer(response.message)
                    errorMessageListener!!.onErrorMessageReceived(errorMessage)
                }
                return true
            }
            else -> return false
        }
    }

    internal fun log(msg: String) {
    }

    /**
     * Holds values shared by all instances, including the single Context.
     */
    companion object {
        const val COOKIE = "Cookie"
        val TAG = "OkHttpRequest"
        const val AUTHORIZATION = "Authorization"
        const val OATUH_PREFIX = "Zoho-oauthtoken "
        /**
         * Media type used for jsonParams bodies.
         */
        internal val JSON: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

        /**
         * One Context for all instances; buildClient() and the 999 handling both read it.
         */
        private var context: Context? = null

        /**
         * Keeps the application context rather than the one passed in, so the static field does
         * not hold on to an Activity.
         */
        fun setContext(applicationContext: Context) {
            this.context = applicationContext.applicationContext
        }
    }
}
