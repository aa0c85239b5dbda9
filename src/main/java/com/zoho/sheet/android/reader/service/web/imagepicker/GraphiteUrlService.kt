/*
 * Loads a bitmap from a URL through the Graphite image loader and hands it to a subscriber.
 * Callers first pass a resource to create, which supplies the context, URL, target size, and the
 * cache and validation flags; subscribe then starts the load. When validation is required, an
 * OAuth token is fetched first and sent as an Authorization header. If the token fetch fails, the
 * image is still requested without that header. The subscriber hears back only when a non-null
 * bitmap arrives, always with result code 200.
 */
package com.zoho.sheet.android.reader.service.web.imagepicker

import android.content.Context
import android.graphics.Bitmap
import android.webkit.URLUtil

import com.zoho.sheet.android.graphite.Graphite
import com.zoho.sheet.android.graphite.Target
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.httpclient.IAMTokenFetchCallback
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService

import java.util.HashMap

class GraphiteUrlService : AbstractBaseService<GraphiteUrlService.GraphiteUrlServiceSubscription>(), BaseService<GraphiteUrlService.GraphiteUrlServiceResource> {
    /**
     * Set by create and read by both subscribe and fetchBitmap, so create must run first or the
     * lateinit access throws.
     */
    lateinit var resourceUrl: GraphiteUrlServiceResource
    lateinit var subscription: GraphiteUrlServiceSubscription
    /**
     * Replaced on each successful load; reading it before any load has finished throws.
     */
    lateinit var urlServiceResult: GraphiteUrlServiceResult

    abstract class GraphiteUrlServiceResult : ServiceResult() {

        /**
         * Left unset by the constructor; fetchBitmap assigns it right after building the result.
         */
        lateinit var bitmap: Bitmap

        abstract override fun getResultCode(): Int
    }

    abstract class GraphiteUrlServiceResource : ServiceResource() {

        abstract fun context(): Context

        abstract fun resourceUrl(): String
        abstract fun width(): Int
        abstract fun height(): Int

        abstract fun doSkipCache(): Boolean

        abstract fun isValidationRequired(): Boolean
    }

    abstract class GraphiteUrlServiceSubscription : Subscription<GraphiteUrlServiceResult>() {
        abstract override fun onComplete(urlServiceResult: GraphiteUrlServiceResult)
    }

    override fun create(data: GraphiteUrlServiceResource): GraphiteUrlService {
        resourceUrl = data
        return this
    }

    /**
     * Stores the subscriber before any fetch starts so the load callback can reach it.
     */
    override fun subscribe(subscriptionUrl: GraphiteUrlServiceSubscription): GraphiteUrlService {
        this.subscription = subscriptionUrl

        val url = resourceUrl.resourceUrl()

        // Only URLs that URLUtil accepts as network URLs start a load; for any other URL subscribe
        // returns without ever calling the subscriber.
        if (URLUtil.isNetworkUrl(url)) {
            if (resourceUrl.isValidationRequired()) {
                var headerMap: HashMap<String, String>? = null
                IAMOAuthController.getInstance().getToken(object : IAMTokenFetchCallback() {
                    override fun onTokenFetchComplete(iamToken: String?, expiresIn: Long) {

                        super.onTokenFetchComplete(iamToken, expiresIn)
                        headerMap = hashMapOf()
                        // The header value is the literal prefix followed by the token, so a null
                        // token yields the text "null" after the prefix.
                        headerMap?.put("Authorization", "Zoho-oauthtoken $iamToken")
                        fetchBitmap(headerMap)
                    }

                    override fun onTokenFetchFailed(iamErrorCodes: String?, iamErrorTrace: String?) {
                        super.onTokenFetchFailed(iamErrorCodes, iamErrorTrace)
                        // A failed token fetch falls back to an unauthenticated request instead of
                        // abandoning the load.
                        fetchBitmap(null)
                    }
                })
            } else {
                fetchBitmap(null)
            }

        }
        return this
    }

    /**
     * Builds one Graphite request from the stored resource; headerMap is null whenever no token is
     * to be sent.
     */
    private fun fetchBitmap(headerMap: HashMap<String, String>?) {
        val imageRequest = Graphite.getInstance(resourceUrl.context()).loadFromUrl(resourceUrl.resourceUrl())
        if (resourceUrl.doSkipCache()) {
            imageRequest.skipCache()
        }
        if (headerMap != null) {
            imageRequest.header(headerMap)
        }
        imageRequest
            .into(resourceUrl.width(), resourceUrl.height(), object : Target<Bitmap> {
                override fun onLoadFinished(bitmap: Bitmap?) {
                    // A null bitmap ends the load silently, so the subscriber is not told of a
                    // failed load.
                    if (bitmap != null) {
                        urlServiceResult = object : GraphiteUrlServiceResult() {
                            override fun getResultCode(): Int {
                                return 200
                            }
                        }
                        urlServiceResult.bitmap = bitmap
                        subscription.onComplete(urlServiceResult)
                    }
                }
            })
    }
}
