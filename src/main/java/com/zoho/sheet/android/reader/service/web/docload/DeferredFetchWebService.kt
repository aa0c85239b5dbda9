/*
 * Builds one asynchronous POST for action 902 and reports its outcome to one subscriber. The POST
 * carries the sheet id, a client flags JSON string and the workbook's resource id. create stores a
 * DeferredFetchServiceResource, and subscribe stores the subscriber and runs execute at once, so
 * create must be called first or the lateinit resource is unset. On success the response text goes
 * to the response manager with the workbook before a result with code 200 is delivered. The error
 * and exception paths deliver -1 and -2 with no response string.
 */
package com.zoho.sheet.android.reader.service.web.docload

import android.content.Context

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService

import helpers.MiscHelpers

import java.util.Arrays

import javax.inject.Inject

class DeferredFetchWebService @Inject constructor() :
    AbstractBaseService<DeferredFetchWebService.DeferredFetchSubscription>(),
    BaseService<DeferredFetchWebService.DeferredFetchServiceResource> {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var requestParameters: RequestParameters

    @Inject
    lateinit var request: Request<*>

    @Inject
    lateinit var responseManager: ResponseManager

    lateinit var resource: DeferredFetchServiceResource

    fun execute() {
        // The default string is used only when neither sheet switch nor reload is set, and a sheet
        // switch takes precedence over a reload when both are true.
        var clientFlagz = "{\"23\":155520,\"77\":268427760,\"78\":0}"

        if (resource.isSheetSwitch()) {
            clientFlagz = "{\"23\":153472,\"77\":536870908,\"78\":0}"
        } else if (resource.isReloadDocument()) {
            clientFlagz = "{\"23\":186304,\"77\":536870908,\"78\":0}"
        }

        // Every branch of this block reassigns clientFlagz, so when isGetDiscussionAction is true
        // the choice made above is always discarded.
        if (resource.isGetDiscussionAction()) {
            if (resource.isSheetSwitch()) {
                clientFlagz = "{\"23\":161664,\"77\":536870908,\"78\":0}"
            } else if (resource.isReloadDocument()) {
                clientFlagz = "{\"23\":194496,\"77\":536870908,\"78\":0}"
            } else {
                clientFlagz = "{\"23\":163712,\"77\":268427760,\"78\":0}"
            }
        }

        // The values are positional, and several slots hold the literal strings "null" and "false"
        // rather than Kotlin null.
        val valueAry = Arrays.asList(
            resource.sheetId(),
            "null",
            clientFlagz,
            resource.workbook().getResourceId(),
            "false",
            "null",
            "null",
            "null"
        )
        requestParameters.action = 902
        requestParameters.valueAry = valueAry
        request.setParameters(requestParameters.toMap())
        request.setMethod(Request.MethodType.POST)
        request.setAsync(true)
        // getURL can return null, and the !! then throws synchronously out of execute, and so out
        // of subscribe, before any listener is registered.
        request.setUrl(requestParameters.getURL(context)!!)
        request.setCookie(requestParameters.cookie)
        request.setOAuthId(requestParameters.oAuthId)
        // Listener types: 2 = complete, 6 = error, 9 = exception
        request.setListener(
            2,
            object : Request.OnCompleteListener {
                override fun onComplete(item: String?) {
                    MiscHelpers.logDebugZs("onComplete ", item.toString(), "DeferredFetchWebService")
                    // The response manager is given the raw response before the subscriber is
                    // notified, so that processing has already run when onComplete is called.
                    responseManager.executeResponseAndNotifyCallbacks(
                        resource.workbook(),
                        item,
                        false,
                        null
                    )
                    val result = DeferredFetchServiceResult()
                    result.setResult(200)
                    result.setResponseString(item)
                    // The subscriber receives code 200 together with the response text, which may
                    // be null.
                    getSubscriber()!!.onComplete(result)
                }
            })

        request.setListener(
            6,
            object : Request.OnErrorListener {
                // The error body is ignored, and the result carries -1 with a null response
                // string.
                override fun onError(item: String?) {
                    val result = DeferredFetchServiceResult()
                    result.setResult(-1)
                    getSubscriber()!!.onComplete(result)
                }
            })

        request.setListener(
            9,
            object : Request.ExceptionCallback {
                // The exception itself is dropped, and -2 separates this path from the error
                // path's -1.
                override fun onException(item: Exception?) {
                    val result = DeferredFetchServiceResult()
                    result.setResult(-2)
                    getSubscriber()!!.onComplete(result)
                }
            })

        request.send()

    }

    /**
     * This only stores the resource, and no request is built until subscribe runs execute.
     */
    override fun create(data: DeferredFetchServiceResource): DeferredFetchWebService {
        resource = data
        return this
    }

    /**
     * Each call sends a request built from the resource stored by the last create.
     */
    override fun subscribe(subscription: DeferredFetchSubscription): DeferredFetchWebService {
        setSubscriber(subscription)
        execute()
        return this
    }

    /**
     * execute reads all three flags when it builds the request, and it calls workbook() both for
     * the resource id and again in the completion listener.
     */
    abstract class DeferredFetchServiceResource : AbstractBaseService.ServiceResource() {
        abstract fun isSheetSwitch(): Boolean
        abstract fun isGetDiscussionAction(): Boolean
        abstract fun isReloadDocument(): Boolean
        abstract fun sheetId(): String
        abstract fun workbook(): Workbook
    }

    /**
     * getResultCode and getResult return the same field, which is 200, -1 or -2 as set in execute,
     * or 0 if it was never set.
     */
    class DeferredFetchServiceResult : AbstractBaseService.ServiceResult() {
        private var result: Int = 0
        private var responseString: String? = null

        override fun getResultCode(): Int {
            return result
        }

        fun getResult(): Int {
            return result
        }

        fun setResult(result: Int) {
            this.result = result
        }

        fun getResponseString(): String? {
            return responseString
        }

        fun setResponseString(responseString: String?) {
            this.responseString = responseString
        }

    }

    abstract class DeferredFetchSubscription :
        AbstractBaseService.Subscription<DeferredFetchServiceResult>() {
        abstract override fun onComplete(serviceResult: DeferredFetchServiceResult)
    }
}
