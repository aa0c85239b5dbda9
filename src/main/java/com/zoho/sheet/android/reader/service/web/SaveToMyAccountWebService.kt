/*
 * Sends a POST request that saves a workbook into the current user's account, and reports the
 * outcome to one subscriber. A caller passes a SaveToMyAccountResource to create and then calls
 * subscribe, which stores the subscriber and sends the request at once. create must therefore come
 * first, or reading the lateinit resource throws. The request runs asynchronously. If the response
 * carries a "di" key, the subscriber gets a code 200 result with that value as responseRid. If the
 * request throws, it gets a code -2 result instead.
 */
package com.zoho.sheet.android.reader.service.web

import android.content.Context
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject
import org.json.JSONObject

class SaveToMyAccountWebService @Inject constructor() : AbstractBaseService<SaveToMyAccountWebService.SaveToMyAccountSubscription>(), BaseService<SaveToMyAccountWebService.SaveToMyAccountResource> {
    /**
     * Set by create. It is read while the request is built and is copied into every result handed
     * to the subscriber.
     */
    lateinit var resource: SaveToMyAccountResource

    /**
     * The injected request and parameters are reused on each call. Every subscribe overwrites
     * their action, values and listeners before sending.
     */
    @Inject lateinit var request: Request<*>
    @Inject lateinit var requestParameters: RequestParameters

    override fun create(data: SaveToMyAccountResource): SaveToMyAccountWebService {
        resource = data
        return this
    }

    override fun subscribe(subscription: SaveToMyAccountSubscription): SaveToMyAccountWebService {
        this.subscriber = subscription
        callSaveToMyAcc()
        return this
    }

    private fun callSaveToMyAcc() {
        val encoded = GridUtils.getDecodedString(resource.workbookName())
        // Both lists have the same seven fixed positions. The remote branch fills the user zuid
        // and docId and leaves the last slot null. The local branch leaves those slots null and
        // puts rid last.
        val valList =
            if (resource.isWorbookRemote())
                listOf<Any?>("false", "true", encoded, UserDataContainer.getInstance().userZuid, resource.docId(), "android", null)
            else
                listOf<Any?>(null, "false", encoded, null, null, "android", resource.rid())

        requestParameters.action = 212
        requestParameters.valueAry = valList
        request.setMethod(Request.MethodType.POST)

        // If getURL returns null, this throws before any listener is set or the request is sent.
        request.setUrl(requestParameters.getURL(resource.context())!!)
        request.setAsync(true)
        request.setParameters(requestParameters.toMap())
        request.setCookie(requestParameters.cookie)
        request.setOAuthId(requestParameters.oAuthId)

        request.setListener(2, object : Request.OnCompleteListener {
            override fun onComplete(resp: String?) {
                ZSLogger.LOGD("SaveToMyAccountWebService", "saveToMyAcc resp  " + resp + "  " + resource.rid())
                try {
                    // If the response is not JSON text, this throws and lands in the catch below,
                    // which only logs. In that case, and when "di" is absent, the subscriber is
                    // never called.
                    val jsonObject = JSONObject(resp)
                    if (jsonObject.has("di")) {
                        val di = jsonObject.getString("di")
                        val result = object : SaveToMyAccountResult() {
                            override fun getResultCode(): Int = 200
                        }
                        result.resource = resource
                        result.responseRid = di
                        (subscriber!! as SaveToMyAccountSubscription).onComplete(result)
                    }
                } catch (e: Exception) {
                    ZSLogger.LOGD("Exception", "" + e)
                }
            }
        })
        request.setListener(9, object : Request.ExceptionCallback {
            override fun onException(e: Exception?) {
                // The exception path reports code -2 with the resource but no responseRid.
                val result = object : SaveToMyAccountResult() {
                    override fun getResultCode(): Int = -2
                }
                result.resource = resource
                (subscriber!! as SaveToMyAccountSubscription).onComplete(result)
                ZSLogger.LOGD("SaveToMyAccountWebService", "saveToMyAcc exception  " + e)
            }
        })
        // Errors delivered here are logged only and do not reach the subscriber.
        request.setListener(6, object : Request.OnErrorListener {
            override fun onError(e: String?) {
                ZSLogger.LOGD("SaveToMyAccountWebService", "saveToMyAcc error  " + e)
            }
        })
        request.send()
    }

    /**
     * Supplied by the caller. rid is sent only for local workbooks and docId only for remote ones.
     */
    abstract class SaveToMyAccountResource: AbstractBaseService.ServiceResource() {
        abstract fun isWorbookRemote(): Boolean
        abstract fun workbookName(): String
        abstract fun rid(): String
        abstract fun docId(): String
        abstract fun context(): Context?
    }

    abstract class SaveToMyAccountResult : AbstractBaseService.ServiceResult() {
        var resource: SaveToMyAccountResource? = null
        /**
         * errorMsg is never assigned in this service, so results from it leave it null.
         */
        @JvmField var responseRid: String? = null
        @JvmField var errorMsg: String? = null
    }

    abstract class SaveToMyAccountSubscription: AbstractBaseService.Subscription<SaveToMyAccountResult>() {
        abstract override fun onComplete(result: SaveToMyAccountResult)
    }
}
