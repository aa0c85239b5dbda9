/*
 * Posts a URL-import request to the server and reports the outcome to one subscriber as an
 * ImportUrlWebServiceResult. Callers hand the request data to create and then call subscribe,
 * which stores the subscription and runs execute at once, so create must come first or resource is
 * uninitialized. execute URL-encodes the supplied address, builds a POST from
 * ReaderNetworkUtil.getUrlImportUrl and attaches completion, error, exception, server-error and
 * timeout listeners before sending. A JSON reply holding a doc key yields code 200 with that
 * document id; every other outcome goes through handleError, which reports code -1 with the error
 * text and no document id.
 */
package com.zoho.sheet.android.offline.service

import android.content.Context
import com.zoho.sheet.android.httpclient.OkHttpRequest
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.json.JSONObject

class ImportUrlWebService : AbstractBaseService<ImportUrlWebService.ImportUrlWebServiceSubscription>(),
        BaseService<ImportUrlWebService.ImportUrlWebServiceData> {

    /**
     * Set by create and read by execute for both the address and the Android context.
     */
    lateinit var resource: ImportUrlWebServiceData
    lateinit var subscription: ImportUrlWebServiceSubscription

    override fun create(data: ImportUrlWebServiceData): ImportUrlWebService {
        resource = data
        return this
    }

    /**
     * The request is sent from inside subscribe, so each call to subscribe sends another request.
     */
    override fun subscribe(subscription: ImportUrlWebServiceSubscription): ImportUrlWebService {
        this.subscription = subscription
        execute()
        return this
    }

    fun execute() {
        var url: String = resource.url()
        try {
            url = URLEncoder.encode(url, "UTF-8")
        } catch (ignored: UnsupportedEncodingException) {
        }
        val request: Request<Any> = OkHttpRequest<Any>(Request.MethodType.POST, java.lang.String.valueOf(ReaderNetworkUtil.getUrlImportUrl(resource.context(),url)), true, null)
        // Class-level call on OkHttpRequest, made before any listener is attached or the request
        // is sent.
        OkHttpRequest.setContext(resource.context())
        request.setListener(2, object : Request.OnCompleteListener {
            override fun onComplete(response: String?) {
                ZSLogger.LOGD("import","service onComplete >>>  : $response  ")
                // run is inline, so this return leaves onComplete itself and skips the JSON
                // parsing below.
                if (response != null && response.isEmpty()) {
                    run {
                        handleError("response empty")
                        return
                    }
                }
                try {
                    val responseObj = JSONObject(response)
                    // Only the presence of "doc" is checked; the value is read from responseObj
                    // each time docId is called.
                    if (responseObj.has("doc")) {
                        subscription.onComplete(object : ImportUrlWebServiceResult() {
                            override fun docId(): String? {
                                return responseObj.getString("doc")
                            }

                            override fun error(): String? {
                                return null
                            }

                            override fun getResultCode(): Int {
                                return 200
                            }

                        })
                    } else
                        handleError("response structure mismatch")

                } catch (e: Exception) {
                    // Malformed JSON lands here, and the reported text is the exception message,
                    // which can be null.
                    handleError(e.message)
                }

            }

        })

        request.setListener(6, object :Request.OnErrorListener{
            override fun onError(error: String?) {
                handleError(error)
            }
        })

        request.setListener(9,object :Request.ExceptionCallback{
            override fun onException(e: Exception?) {
                handleError(e?.message)
            }
        })

        request.setListener(5,object :Request.OnServerErrorListener{
            override fun onServerError(error: String?) {
                handleError(error)
            }
        })

        request.setListener(8,object:Request.OnTimeoutListener{
            override fun onTimeout() {
                handleError("timeout")
            }
        })

        // Sent only after all five listeners are attached, so no outcome arrives without a
        // handler.
        request.send()
    }

    /**
     * Builds the failure result: no document id, the given text (possibly null) as error, and
     * result code -1.
     */
    fun handleError(exception: String?) {
        run {
            ZSLogger.LOGD("import", "service handleError  : $exception  ")
            subscription.onComplete(object : ImportUrlWebServiceResult() {

                override fun docId(): String? {
                    return null
                }

                override fun error(): String? {
                    return exception
                }

                override fun getResultCode(): Int {
                    return -1
                }


            })
        }
    }

    abstract class ImportUrlWebServiceSubscription : AbstractBaseService.Subscription<ImportUrlWebServiceResult>() {
        abstract override fun onComplete(serviceResult: ImportUrlWebServiceResult)
    }

    abstract class ImportUrlWebServiceResult : AbstractBaseService.ServiceResult() {
        abstract fun error(): String?
        abstract fun docId(): String?
    }

    abstract class ImportUrlWebServiceData : AbstractBaseService.ServiceResource() {
        abstract fun url(): String
        abstract fun context(): Context
    }
}
