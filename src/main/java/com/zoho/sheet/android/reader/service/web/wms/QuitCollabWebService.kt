/*
 * Sends a POST request that asks the server to refresh the item identified by the resource's rid,
 * and logs the server's reply. `create` stores the resource and `subscribe` registers the
 * subscriber and immediately runs `execute`. So `create` must come first, or reading the lateinit
 * `resource` throws. `execute` fills the shared `RequestParameters` with the action and value
 * array before building the URL and body from it.
 */
package com.zoho.sheet.android.reader.service.web.wms

import android.content.Context

import com.zoho.sheet.android.httpclient.OkHttpRequest
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService

import javax.inject.Inject

import helpers.MiscHelpers

class QuitCollabWebService @Inject constructor() : AbstractBaseService<QuitCollabWebService.QuitCollabSubscription>(), BaseService<QuitCollabWebService.QuitCollabServiceResource> {

    /**
     * Injected object whose `action` and `valueAry` are overwritten on every `execute`, so its URL
     * and map reflect only the latest call.
     */
    @Inject
    lateinit var requestParameters: RequestParameters
    lateinit var resource: QuitCollabServiceResource
    override fun create(data: QuitCollabServiceResource): QuitCollabWebService {
        this.resource = data
        return this
    }

    /**
     * Sending happens here, not in `create`; each call to `subscribe` sends another request.
     */
    override fun subscribe(subscription: QuitCollabSubscription): QuitCollabWebService {
        setSubscriber(subscription)
        execute()
        return this
    }

    fun execute() {

        // The value array always has two entries in this order: the literal "refresh", then the
        // rid.
        val aryList: List<String> = listOf("refresh", resource.rid())
        requestParameters.action = 2002
        requestParameters.valueAry = aryList

        // `toMap()` is read only after `action` and `valueAry` are set above, so the body carries
        // this call's values; the URL is built with the resource's context.
        val request: Request<Any> = OkHttpRequest<Any>(Request.MethodType.POST, requestParameters.getURL(resource.context()), true, requestParameters.toMap())
        request.setCookie(requestParameters.cookie)
        request.setOAuthId(requestParameters.oAuthId)
        // 2: completion listener, 9: exception callback
        request.setListener(2, object : Request.OnCompleteListener {
            // The response is only written to the debug log; nothing here builds a
            // `QuitCollabServiceResult` from it.
            override fun onComplete(response: String?) {
                MiscHelpers.logDebugZs("GET_WMS_USER ", response.toString(), "QuitCollabWebService")
            }
        })
        request.setListener(9, object : Request.ExceptionCallback {
            override fun onException(e: Exception?) {
                e!!.printStackTrace()
            }
        })
        request.send()

    }

    abstract class QuitCollabServiceResource : AbstractBaseService.ServiceResource() {
        abstract fun context(): Context
        abstract fun rid(): String
    }

    class QuitCollabServiceResult : AbstractBaseService.ServiceResult() {
        /**
         * Defaults to 0 and is returned unchanged as the result code.
         */
        var result = 0

        override fun getResultCode(): Int {
            return result
        }

    }

    abstract class QuitCollabSubscription : AbstractBaseService.Subscription<QuitCollabServiceResult>()
}
