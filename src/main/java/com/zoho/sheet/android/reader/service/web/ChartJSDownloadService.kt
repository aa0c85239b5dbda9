/*
 * Downloads a chart script file with OkHttp and passes its text, or a failure, to the
 * subscription. create() stores the resource that supplies the context and a base path.
 * subscribe() stores the subscription and starts the download, so the two must be called in that
 * order. The call is queued asynchronously, so onComplete runs on OkHttp's callback thread rather
 * than the caller's. Each callback replaces the shared serviceResult field before reporting it.
 */
package com.zoho.sheet.android.reader.service.web

import android.content.Context
import com.zoho.sheet.android.httpclient.NetworkClient
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class ChartJSDownloadService : AbstractBaseService<ChartJSDownloadService.ChartJSDownloadServiceSubscription>(),
BaseService<ChartJSDownloadService.ChartJSDownloadServiceResource>
{

    lateinit var serviceResource : ChartJSDownloadServiceResource
    lateinit var serviceResult : ChartJSDownloadServiceResult
    lateinit var subscription : ChartJSDownloadServiceSubscription

    abstract class ChartJSDownloadServiceResource : ServiceResource(){
        abstract fun context(): Context
        abstract fun path(): String
    }

    abstract class ChartJSDownloadServiceResult : ServiceResult() {
        lateinit var response : String
    }

    abstract class ChartJSDownloadServiceSubscription : Subscription<ChartJSDownloadServiceResult>(){
        abstract override fun onComplete(serviceResult: ChartJSDownloadServiceResult)
    }

    private fun downloadChartJs(){
        ZSLogger.LOGD("filePath", "CHARTJS ${serviceResource.path()}")
        // The file name is appended to path() with no separator added, so a path ending in "js/"
        // yields "js/chart_compressed.js". OkHttp's url() throws for a string without an http or
        // https scheme.
        val url = "${serviceResource.path()}chart_compressed.js"
        val request = Request.Builder().apply {
            this.url(url)
            get()
        }.build()
        sendRequest(request)
    }

    private fun sendRequest(request: Request) {
        // The client comes from NetworkClient with null as its second argument. If it returns
        // null, !! throws before any call is queued.
        val okHttpClient = NetworkClient.getOkHttpClient(serviceResource.context(),null)!!
        okHttpClient.newCall(request).apply {
            enqueue(object : Callback{
                // A failed call reaches the subscription with code -1 and no response.
                override fun onFailure(call: Call, e: IOException) {
                    // Because each callback replaces this field, serviceResult only reflects the
                    // most recently finished call.
                    serviceResult = object : ChartJSDownloadServiceResult(){
                        override fun getResultCode(): Int {
                            return ServiceResult.ERROR
                        }
                    }
                    subscription.onComplete(serviceResult)
                }

                override fun onResponse(call: Call, response: Response) {
                    serviceResult = object : ChartJSDownloadServiceResult(){
                        override fun getResultCode(): Int {
                            // Statuses such as 404 still arrive through onResponse rather than
                            // onFailure, so the subscriber must check this code.
                            return response.code
                        }
                    }
                    // Reports the HTTP status of the response as the result code. string() reads and
                    // closes the body once; a null body throws here.
                    serviceResult.response = response.body?.string()!!
                    subscription.onComplete(serviceResult)
                }
            })
            // request() only returns this call's original Request; the value is discarded.
            request()
        }
    }

    override fun create(data: ChartJSDownloadServiceResource): ChartJSDownloadService {
        this.serviceResource = data
        return this
    }

    /**
     * The subscription is stored before the download starts because the callbacks read the
     * lateinit field. This returns before the download finishes.
     */
    override fun subscribe(subscription: ChartJSDownloadServiceSubscription): ChartJSDownloadService {
        this.subscription = subscription
        downloadChartJs()
        return this
    }
}
