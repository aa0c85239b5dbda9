/*
 * Sends one POST request for a loaded document and reports its outcome to a single subscriber.
 * create stores the resource, and subscribe stores the subscriber and calls execute at once, so
 * create must come first or the lateinit resource throws. execute fills the injected
 * requestParameters and configures the injected request. It then registers three listeners, and
 * each one sets a code on a fresh serviceResult and calls the same subscriber: 200 on success, -2
 * on exception and -1 on error.
 */
package com.zoho.sheet.android.reader.service.web.docload

import android.content.Context
import com.zoho.chat.zohocalls.logExceptionDebug
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import helpers.logDebugZs
import javax.inject.Inject

class PostDocLoadWebService @Inject constructor() :
    AbstractBaseService<PostDocLoadWebService.PostDocLoadSubscription>(),
    BaseService<PostDocLoadWebService.PostDocLoadServiceResource> {

    @Inject
    lateinit var requestParameters: RequestParameters

    @Inject
    lateinit var request: Request<*>

    @Inject
    lateinit var responseManager: ResponseManager

    @Inject
    lateinit var context: Context

    lateinit var resource: PostDocLoadServiceResource

    lateinit var serviceResult: PostDocLoadServiceResult

    /**
     * code stays 0 until a listener sets it, and errorMsg stays empty unless the error listener
     * runs.
     */
    class PostDocLoadServiceResult : AbstractBaseService.ServiceResult() {
        var exception: Exception? = null
        var errorMsg: String = ""
        var code: Int = 0
        override fun getResultCode(): Int {
            return code
        }
    }

    abstract class PostDocLoadServiceResource : AbstractBaseService.ServiceResource() {
        abstract fun workbook(): Workbook
        abstract fun activeSheetName(): String
    }


    abstract class PostDocLoadSubscription : Subscription<PostDocLoadServiceResult>()

    override fun create(data: PostDocLoadServiceResource): PostDocLoadWebService {
        resource = data
        return this
    }

    override fun subscribe(subscription: PostDocLoadSubscription): PostDocLoadWebService {
        subscriber = subscription
        execute()
        return this
    }

    private fun execute() {
        // A new result object is created for each call, so values from an earlier request never
        // carry over.
        serviceResult = PostDocLoadServiceResult()
        // The active sheet name goes first and the workbook's resource id goes last, with nulls
        // and the string "false" between them.
        val mValueAry = listOf(resource.activeSheetName(), null, null, "false", null, resource.workbook().resourceId)

        // action and valueAry must be set here, before getURL and toMap read requestParameters
        // below.
        with(requestParameters) {
            action = 177
            valueAry = mValueAry
        }

        request.setMethod(Request.MethodType.POST)
        val url = requestParameters.getURL(context)
        // The URL is asserted non-null, so a null from getURL throws here before any listener is
        // registered.
        request.setUrl(url!!)
        request.setAsync(true)
        request.setParameters(requestParameters.toMap())
        request.setCookie(requestParameters.cookie)
        request.setOAuthId(requestParameters.oAuthId)

        // 2: success listener
        request.setListener(2, object : Request.OnCompleteListener {
                override fun onComplete(result: String?) {
                    logDebugZs("Response ", result, "PostDocLoadWebService ")
                    // responseManager processes the response for the workbook before the
                    // subscriber is told code 200.
                    responseManager.executeResponseAndNotifyCallbacks(resource.workbook(), result, false, null)
                    serviceResult.code = 200
                    subscriber!!.onComplete(serviceResult)
                }
            }
        )

        // 9: exception listener
        request.setListener(9, object : Request.ExceptionCallback {
            override fun onException(e: Exception?) {
                logExceptionDebug("execute ", e, "PostDocLoadWebService")
                serviceResult.code = -2
                serviceResult.exception = e
                subscriber!!.onComplete(serviceResult)
            }
        }
        )

        // 6: error listener
        request.setListener(6, object : Request.OnErrorListener {
                override fun onError(error: String?) {
                    logDebugZs("execute ", error, "PostDocLoadWebService")
                    serviceResult.code = -1
                    // error!! throws if the message is null, and then the subscriber is not
                    // called.
                    serviceResult.errorMsg = error!!
                    subscriber!!.onComplete(serviceResult)
                }
            }
        )
        request.send()
    }
}
