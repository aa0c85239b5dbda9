/*
 * Requests version information from a URL that ReaderNetworkUtil builds from the context, and
 * passes the raw response text to a subscriber. create stores a resource that supplies the context
 * and a Request object. subscribe stores the subscriber and immediately sends an async,
 * unauthenticated GET with no parameters. The success listener wraps the response in a result with
 * code 200, while the error and exception listeners only log. As a result, the subscriber is
 * called only on success.
 */
package com.zoho.sheet.android.reader.service.web.newurl

import android.content.Context

import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger

import helpers.MiscHelpers

import javax.inject.Inject

class ForcedUpdateCheckService @Inject constructor() : AbstractBaseService<ForcedUpdateCheckService.ForcedUpdateCheckServiceSubscription>(), BaseService<ForcedUpdateCheckService.ForcedUpdateCheckServiceResource> {
    /**
     * Set by create and read in checkForcedUpdate, so create must be called before subscribe.
     */
    lateinit var resource: ForcedUpdateCheckServiceResource
    lateinit var subscription: ForcedUpdateCheckServiceSubscription
    lateinit var serviceResult:ForcedUpdateCheckServiceResult

    abstract class ForcedUpdateCheckServiceResource : ServiceResource() {
        abstract fun context():Context
        abstract fun request(): Request<*>
    }

    override fun create(data: ForcedUpdateCheckServiceResource): ForcedUpdateCheckService {
        this.resource = data
        return this
    }

    override fun subscribe(subscription: ForcedUpdateCheckServiceSubscription): ForcedUpdateCheckService {
        this.subscription = subscription
        checkForcedUpdate()
        return this
    }

    /**
     * Every setter acts on the Request object the resource returns; the listeners are attached
     * before the request is sent.
     */
    private fun checkForcedUpdate(){
        val APP_VERSION_INFO_URL = ReaderNetworkUtil.getVersionInfoUrl(resource.context())
        ZSLogger.LOGD("CheckWalk","url : $APP_VERSION_INFO_URL")
        var request = resource.request()
        request.setMethod(Request.MethodType.GET)
        request.setParameters(null)
        request.setAsync(true)
        request.setUrl(APP_VERSION_INFO_URL)
        request.setListener(2, object: Request.OnCompleteListener {
            override fun onComplete(r: String?) {
                ZSLogger.LOGD("ForcedUpdateCheckService", "response : $r")
                // Builds a fresh result on each completion rather than writing to the
                // serviceResult field.
                val serviceResult = object :ForcedUpdateCheckServiceResult(){
                    override fun getResultCode(): Int {
                        return 200
                    }
                }
                // Requires a non-null response string; a null response throws here before the
                // subscriber is reached.
                serviceResult.response = r!!
                subscription.onComplete(serviceResult)
            }
        })
        // Errors are logged only; the subscriber receives no callback.
        request.setListener(6,object : Request.OnErrorListener{
            override fun onError(errmsg: String?) {
                MiscHelpers.logDebugZs("onError ",errmsg.toString(),"ForcedUpdateCheckService")
            }
        })
        // Exceptions are logged with their stack trace and are likewise not passed on to the
        // subscriber.
        request.setListener(9,object :
            Request.ExceptionCallback {
            override fun onException(e: java.lang.Exception?) {
                ZSLogger.LOGD("ForcedUpdateCheckService","onException $e")
                e!!.printStackTrace()
            }
        })
        request.sendUnAuthenticatedRequest()
    }

    abstract class ForcedUpdateCheckServiceResult:ServiceResult(){
        /**
         * Holds the response text exactly as the request delivered it.
         */
        lateinit var response:String
    }

    abstract class ForcedUpdateCheckServiceSubscription : Subscription<ForcedUpdateCheckServiceResult>(){
        abstract override fun onComplete(serviceResult: ForcedUpdateCheckServiceResult)
    }
}
