/*
 * Sends one HTTP GET or POST to an external share link and hands the outcome to a subscription. A
 * caller first passes a resource to create, which stores it. It then calls subscribe, which stores
 * the subscription and at once builds and enqueues the request. The resource supplies the URL, the
 * method name, an optional cookie, the parameters, and whether the body is JSON or form data. A
 * request that cannot be built or a network failure completes with code -1 and null response and
 * cookie. A received response completes with its body text, its Set-Cookie header and a status
 * code.
 */
package com.zoho.sheet.android.reader.service.web.externalshare

import android.content.Context

import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.httpclient.NetworkClient
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger

import helpers.MiscHelpers

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import java.io.IOException
import java.net.URLEncoder

class FetchExternalShareLinkDataWebService :
    AbstractBaseService<FetchExternalShareLinkDataWebService.FetchExternalShareLinkDataServiceSubscription>(),
    BaseService<FetchExternalShareLinkDataWebService.FetchExternalShareLinkDataServiceResource> {

    /**
     * Keeps the call that execute enqueued, and is replaced on each execute.
     */
    private var requestcall: Call? = null

    /**
     * The request description; methodType must be exactly "get" or "post" in lowercase, and
     * isFromUserdata chooses a JSON body over a form body.
     */
    abstract class FetchExternalShareLinkDataServiceResource : ServiceResource() {
        abstract fun externalShareLink(): String
        abstract fun methodType(): String
        abstract fun cookie(): String?
        abstract fun params(): JSONObject?
        abstract fun isFromUserdata(): Boolean
        abstract fun context(): Context
    }

    abstract class FetchExternalShareLinkDataServiceResult : ServiceResult() {

        abstract fun response(): String?
        abstract fun cookie(): String?

    }


    /**
     * Set by create; subscribe reads it, so create must run first or the lateinit access throws.
     */
    private lateinit var res: FetchExternalShareLinkDataServiceResource
    private lateinit var subscription: FetchExternalShareLinkDataServiceSubscription

    override fun create(data: FetchExternalShareLinkDataServiceResource): FetchExternalShareLinkDataWebService {
        res = data
        return this
    }

    /**
     * The request starts here, not in create.
     */
    override fun subscribe(subscription: FetchExternalShareLinkDataServiceSubscription): AbstractBaseService<*> {
        this.subscription = subscription
        execute(
            res.externalShareLink(),
            res.methodType(),
            res.cookie(),
            res.params(),
            res.isFromUserdata()
        )
        return this
    }

    abstract class FetchExternalShareLinkDataServiceSubscription : Subscription<FetchExternalShareLinkDataServiceResult>() {
        abstract override fun onComplete(serviceResult: FetchExternalShareLinkDataServiceResult)
    }


    private fun execute(
        externalShareLink: String,
        methodType: String,
        cookie: String?,
        parameters: JSONObject?,
        isFromUserdata: Boolean
    ) {
        // A link that OkHttp cannot parse becomes null, so no builder is made and the subscriber
        // gets the -1 result.
        val urlFormed = externalShareLink.toHttpUrlOrNull()
            ?.newBuilder()
            ?.build()
        var builder: Request.Builder? = null
        // The comparison is case-sensitive, so "GET" or any other method leaves the builder null.
        if (methodType.equals("get") && urlFormed != null) {
            builder = Request.Builder().url(urlFormed).get()
        } else if (methodType.equals("post") && urlFormed != null) {
            if (isFromUserdata) {
                val JSON = "application/json; charset=utf-8".toMediaType()
                // Kotlin's toString on a null JSONObject gives the text "null", which then becomes
                // the JSON body.
                val body = parameters.toString().toRequestBody(JSON)
                builder = Request.Builder().url(urlFormed).post(body)
            } else {
                val FORM = "application/x-www-form-urlencoded".toMediaType()
                ZSLogger.LOGD(
                    TAG,
                    "parameters" + parameters?.keys()
                )
                builder =
                    try {
                        val body: RequestBody? = parameters?.let {
                            var postParams = "";
                            for (key in it.keys()) {
                                ZSLogger.LOGD(
                                    TAG,
                                    "parameters 1   "
                                            + key
                                )
                                // Each key and value is URL-encoded and followed by "&". For
                                // example, {"a":"x y","b":"1&2"} gives "a=x+y&b=1%262&". A
                                // JSONException thrown by getString leaves the builder null.
                                postParams += URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(it.getString(key), "UTF-8") + "&"

                            }
                            // Removing the trailing separator turns the example into
                            // "a=x+y&b=1%262".
                            postParams =
                                postParams.removeSuffix("&")
                            postParams.toRequestBody(FORM)
                        }
                        // When there are no parameters, an empty form body is posted.
                        Request.Builder().url(urlFormed).post(body ?: "".toRequestBody(FORM))
                    } catch (e: JSONException) {
                        ZSLogger.LOGD(TAG, "JSONException parameter setting  $parameters")
                        null
                    }
            }
        }
        // Headers are added only when a builder exists; a null cookie adds no Cookie header.
        cookie?.let { builder?.header("Cookie", it) }
        builder?.header("Accept", ZSheetConstants.WD_REQUEST_HEADER_ACCEPT)
        val request = builder?.build()
        // The request is null when the method did not match, the URL was invalid, or parameter
        // encoding failed.
        if (request == null) {
            subscription.onComplete(object : FetchExternalShareLinkDataServiceResult() {
                override fun response(): String? {
                    return null
                }

                override fun cookie(): String? {
                    return null
                }

                override fun getResultCode(): Int {
                    return -1
                }

            })
            return
        }
        // If no client is returned, nothing is enqueued and the subscription is not called.
        val okHttpClient = NetworkClient.getOkHttpClient(res.context(), null)
        val client = okHttpClient?.newCall(request)
        requestcall = client
        // OkHttp runs these callbacks on its own worker thread, so onComplete is not called on the
        // thread that subscribed.
        client?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ZSLogger.LOGD(TAG, "Fetching Link ID and RID failed $e")
                subscription.onComplete(object : FetchExternalShareLinkDataServiceResult() {
                    override fun response(): String? {
                        return null
                    }

                    override fun cookie(): String? {
                        return null
                    }

                    override fun getResultCode(): Int {
                        return -1
                    }

                })
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads and closes the body, so it is read once here and the result
                // object returns the cached text.
                val resp = response.body!!.string()
                MiscHelpers.logDebugZs(
                    "Fetching resp : ",
                    resp,
                    TAG
                )
                // The catch covers JSONException thrown by the subscriber's onComplete, and then
                // reports a -1 result instead.
                try {
                    subscription.onComplete(object : FetchExternalShareLinkDataServiceResult() {
                        override fun response(): String? {
                            return resp
                        }

                        override fun cookie(): String? {
                            // OkHttp's header() returns the last Set-Cookie value, or null if
                            // there is none.
                            return response.header("Set-Cookie");
                        }

                        override fun getResultCode(): Int {
                            // Successful responses are reported as 200; others carry their
                            // HTTP status.
                            return if (response.isSuccessful) 200 else response.code
                        }

                    })
                } catch (e: JSONException) {
                    ZSLogger.LOGD(
                        TAG,
                        "Fetching Link ID and RID Exception Parsing Response $e"
                    )
                    subscription.onComplete(object : FetchExternalShareLinkDataServiceResult() {
                        override fun response(): String? {
                            return null
                        }

                        override fun cookie(): String? {
                            return null
                        }

                        override fun getResultCode(): Int {
                            return -1
                        }

                    })
                }
            }
        })
    }

    companion object{
        /**
         * Log tag used by every ZSLogger call in this class.
         */
        private const val TAG = "FetchExternalShareLinkDataWebService"
    }
}
