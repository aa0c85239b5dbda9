/*
 * Asks the server for the document's sync status using action 455 and the document's rid, and
 * reports the returned xaid to one subscriber. create stores a DocumentSyncStatusServiceResource,
 * and subscribe stores the subscriber and calls execute at once, so create must come first.
 * execute resolves the URL from the resource's own context. If that URL is null it reports -1
 * synchronously and sends nothing. Otherwise it sends an asynchronous POST whose listeners map a
 * parsed body to 200, an error to -1, and a parse failure or request exception to -2.
 */
package com.zoho.sheet.android.reader.service.web.docload

import android.content.Context

import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger

import helpers.MiscHelpers

import javax.inject.Inject

import org.json.JSONObject

class DocumentSyncStatusWebService @Inject constructor() :
    AbstractBaseService<DocumentSyncStatusWebService.DocumentSyncStatusSubscription>(),
    BaseService<DocumentSyncStatusWebService.DocumentSyncStatusServiceResource> {

    @Inject
    lateinit var request: Request<*>

    @Inject
    lateinit var requestParameters: RequestParameters

    lateinit var resource: DocumentSyncStatusServiceResource


    fun execute() {
        ZSLogger.LOGD("DocumentSyncStatusWebService", "execute called ")
        // The values are positional: the rid followed by two literal "null" strings.
        val valueAry = listOf(
            resource.rid(),
            "null",
            "null"
        )

        requestParameters.action = 455
        requestParameters.valueAry = valueAry
        val url = requestParameters.getURL(resource.context())
        // In this case the subscriber is notified inside subscribe, before it returns, while the
        // other outcomes arrive later through the listeners.
        if (url == null) {
            ZSLogger.LOGD("DocumentSyncStatusWebService", "execute sync status url is null")
            val result = DocumentSyncWebServiceResult()
            result.setResult(-1)
            getSubscriber()!!.onComplete(result)
            return
        }
        request.setMethod(Request.MethodType.POST)
        request.setAsync(true)
        request.setUrl(url)
        request.setParameters(requestParameters.toMap())
        request.setCookie(requestParameters.cookie)
        request.setOAuthId(requestParameters.oAuthId)
        // Listener types: 2 = complete, 6 = error, 9 = exception
        request.setListener(
            2,
            object : Request.OnCompleteListener {
                override fun onComplete(item: String?) {
                    MiscHelpers.logDebugZs("response ", item.toString(), "doSyncCheck ")
                    // A null or empty body leaves both checks without any result being delivered,
                    // so the subscriber is not notified in that case.
                    if (item != null) {

                        try {
                            if (item.length > 0) {
                                val response = JSONObject(item)
                                val result = DocumentSyncWebServiceResult()
                                // A body without an xaid key gives -1, so {"xaid":42} yields 42
                                // and {} yields -1.
                                result.setLastXaid(if (response.has("xaid")) response.getLong("xaid") else -1L)
                                result.setResult(200)
                                getSubscriber()!!.onComplete(result)
                            }

                        } catch (e: Exception) {
                            // Any failure in the try, such as malformed JSON or an xaid that
                            // cannot be read as a long, maps to -2, the same code as a request
                            // exception.
                            ZSLogger.LOGD("DocumentSyncStatusWebService ", "error while parsing $e")
                            val result = DocumentSyncWebServiceResult()
                            result.setResult(-2)
                            getSubscriber()!!.onComplete(result)
                        }
                    }
                }
            })

        request.setListener(
            6,
            object : Request.OnErrorListener {
                override fun onError(item: String?) {
                    val result = DocumentSyncWebServiceResult()
                    // -1 is also used for the null URL case, so the result code alone does not
                    // tell the two apart.
                    result.setResult(-1)
                    getSubscriber()!!.onComplete(result)
                }
            })

        request.setListener(
            9,
            object : Request.ExceptionCallback {
                override fun onException(item: Exception?) {
                    ZSLogger.LOGD("DocumentSyncStatusWebService", "execute $item")
                    val result = DocumentSyncWebServiceResult()
                    result.setResult(-2)
                    getSubscriber()!!.onComplete(result)
                }
            })


        request.send()
    }

    /**
     * This only stores the resource, and nothing is sent until subscribe.
     */
    override fun create(data: DocumentSyncStatusServiceResource): DocumentSyncStatusWebService {
        resource = data
        return this
    }

    /**
     * execute runs during this call, so the result may already have been delivered when this
     * returns.
     */
    override fun subscribe(subscription: DocumentSyncStatusSubscription): DocumentSyncStatusWebService {
        setSubscriber(subscription)
        execute()
        return this
    }

    abstract class DocumentSyncStatusServiceResource : AbstractBaseService.ServiceResource() {
        abstract fun rid(): String
        abstract fun context(): Context
    }

    /**
     * getResult and getResultCode return the same field.
     */
    class DocumentSyncWebServiceResult : AbstractBaseService.ServiceResult() {
        private var result: Int = 0
        /**
         * This starts at -1, so results from the error, exception and null URL paths report no
         * xaid.
         */
        private var lastXaid: Long = -1

        override fun getResultCode(): Int {
            return result
        }

        fun getResult(): Int {
            return result
        }

        fun setResult(result: Int) {
            this.result = result
        }

        fun getLastXaid(): Long {
            return lastXaid
        }

        fun setLastXaid(lastXaid: Long) {
            this.lastXaid = lastXaid
        }

    }

    abstract class DocumentSyncStatusSubscription :
        AbstractBaseService.Subscription<DocumentSyncWebServiceResult>()

}
