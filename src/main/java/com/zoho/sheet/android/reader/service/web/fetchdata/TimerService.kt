/*
 * Delays a fetch trigger by 100 ms on the main thread and passes it on only if it is still the
 * latest one. create stores the resource, and subscribe stores the subscriber and posts a Fetch
 * runnable. Fetch takes the resource's counter when it is built and compares it with
 * FetchDataUtil.fetchDataCounter when it runs.
 */
package com.zoho.sheet.android.reader.service.web.fetchdata

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.reader.feature.FetchDataUtil
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import javax.inject.Inject

class TimerService @Inject constructor(): AbstractBaseService<TimerService.TimerServiceSubscription>(), BaseService<TimerService.TimerServiceResource> {
    abstract class TimerServiceSubscription: Subscription<TimerServiceResult>(){
        abstract override fun onComplete(serviceResult: TimerServiceResult)
    }
    /**
     * Declares the same members as FetchDataWebService.FetchDataWebServiceResource.
     */
    abstract class TimerServiceResource: ServiceResource() {
        abstract val resourceId: String
        abstract val ispersist: String
        abstract val context: Context?
        abstract val viewportBoundaries: ViewportBoundaries
        abstract val isTruncateViewPort: String
        abstract fun counter(): Int
        abstract val workbook: Workbook
        abstract val isFetch : Boolean
        abstract val isSparklineFetch: Boolean
        abstract val sheet:Sheet?
    }
    abstract class TimerServiceResult : ServiceResult() {
        abstract val resource: TimerServiceResource
    }
    @Inject lateinit var responseManager: ResponseManager
    lateinit var serviceResource: TimerServiceResource

    /**
     * Each call makes a new Handler on the main looper, and nothing cancels an earlier post, so
     * stale runs are filtered out only by the counter check.
     */
    private fun startTimer() {
        val fetch = Fetch(serviceResource)
        val handler = Handler(Looper.getMainLooper());
        handler.postDelayed(fetch, 100)
    }

    override fun create(data: TimerServiceResource): TimerService {
        serviceResource = data
        return this
    }

    override fun subscribe(subscription: TimerServiceSubscription): TimerService {
        subscriber = subscription
        startTimer()
        return this
    }


    // notifies the subscriber only if no newer fetch was requested meanwhile
    inner class Fetch(resourceValue: TimerServiceResource): Runnable{
        val currentServiceResource: TimerServiceResource = resourceValue
        /**
         * Read once, at subscribe time, not when run executes.
         */
        val counter = currentServiceResource.counter()
        override fun run() {
            // Example: counter() returns 5 at subscribe. If fetchDataCounter is still 5 after 100
            // ms, the subscriber gets code 200; if it has moved to 6, this run does nothing.
            if(counter == FetchDataUtil.fetchDataCounter){
                (subscriber as TimerServiceSubscription).onComplete(object: TimerServiceResult(){
                    // Returns the outer serviceResource as it stands when read, so a later create
                    // on this instance changes what this result reports.
                    override val resource: TimerServiceResource
                        get() = serviceResource
                    override fun getResultCode(): Int {
                        return 200
                    }
                })
            }
        }
    }

}
