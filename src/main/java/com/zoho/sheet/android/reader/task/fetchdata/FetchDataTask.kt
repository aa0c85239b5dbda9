/*
 * Fetches cell data for the visible viewport of a sheet from the server and, for editable
 * workbooks, a prefetch of the area around it. dispatch does nothing when supportOffline is true;
 * otherwise isFetchData takes precedence and runs the timer service, whose completion starts the
 * fetch web service and then possibly the prefetch service. Without isFetchData, sparklineFetch
 * runs the fetch web service directly with no timer and no prefetch. Every completion replaces
 * taskResult with a new object and sets status 1, so after a prefetch getResult returns the
 * prefetch result instead of the fetch result. The three services are injected and must be set
 * before dispatch.
 */
package com.zoho.sheet.android.reader.task.fetchdata

import android.content.Context

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries
import com.zoho.sheet.android.reader.service.web.fetchdata.FetchDataWebService
import com.zoho.sheet.android.reader.service.web.fetchdata.PreFetchViewportWebService
import com.zoho.sheet.android.reader.service.web.fetchdata.TimerService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask

import javax.inject.Inject

class FetchDataTask @Inject constructor() : AbstractBaseTask<FetchDataTask.FetchDataTaskResult>(),
    BaseTask<FetchDataTask.FetchDataTaskData> {

    lateinit var taskData: FetchDataTaskData
    /**
     * Only assigned inside service completions, so calling getResult before any completion, or
     * after a dispatch that took no path, throws for an unset lateinit.
     */
    lateinit var taskResult: FetchDataTaskResult

    @Inject
    lateinit var fetchDataWebService: FetchDataWebService

    @Inject
    lateinit var timerService: TimerService

    @Inject
    lateinit var preFetchWebService: PreFetchViewportWebService

    private fun executeTimerService() {
        // The resource's getters read taskData on every access instead of copying values, so the
        // timer service sees whatever taskData returns at the time it asks.
        timerService.create(object : TimerService.TimerServiceResource() {
            override val context: Context
                get() {
                return taskData.getContext()
            }

            override val ispersist: String
                get() {
                return taskData.ispersist()
            }

            override val viewportBoundaries: ViewportBoundaries
                get() {
                return taskData.getViewportBoundaries()
            }

            override val sheet: Sheet?
                get() {
                return taskData.getSheet()
            }

            override val workbook: Workbook
                get() {
                return taskData.getWorkbook()
            }

            override val resourceId: String
                get() {
                return taskData.getResourceId()
            }

            override fun counter(): Int {
                return taskData.fetchDataCounter()
            }

            override val isFetch: Boolean
                get() {
                return taskData.isFetchData()
            }

            override val isTruncateViewPort: String
                get() {
                return taskData.isTruncateViewPort()
            }

            override val isSparklineFetch: Boolean
                get() {
                return taskData.sparklineFetch()
            }
        }).subscribe(object : TimerService.TimerServiceSubscription() {
            override fun onComplete(timerServiceResult: TimerService.TimerServiceResult) {
                // Passes on the resource held by the timer result rather than rebuilding it from
                // taskData, so the fetch uses the same values the timer service worked with.
                executeFetchDataWebService(timerServiceResult.resource)
            }
        })
    }

    private fun executeFetchDataWebService(resource: TimerService.TimerServiceResource) {
        // Each property forwards to the timer resource; context is nullable here although the
        // timer resource always supplies a non-null one.
        fetchDataWebService.create(object : FetchDataWebService.FetchDataWebServiceResource() {
            override val context: Context?
                get() {
                return resource.context
            }

            override val ispersist: String
                get() {
                return resource.ispersist
            }

            override val viewportBoundaries: ViewportBoundaries
                get() {
                return resource.viewportBoundaries
            }

            override val sheet: Sheet?
                get() {
                return resource.sheet
            }

            override val workbook: Workbook
                get() {
                return resource.workbook
            }

            override val resourceId: String
                get() {
                return resource.resourceId
            }

            override fun counter(): Int {
                return resource.counter()
            }

            override val isFetch: Boolean
                get() {
                return resource.isFetch
            }

            override val isTruncateViewPort: String
                get() {
                return resource.isTruncateViewPort
            }

            override val isSparklineFetch: Boolean
                get() {
                return resource.isSparklineFetch
            }
        }).subscribe(object : FetchDataWebService.FetchDataWebServiceSubscription() {
            override fun onComplete(fetchDataServiceResult: FetchDataWebService.FetchDataWebServiceResult) {
                // A new result object per completion means flags from an earlier fetch or prefetch
                // never carry over.
                taskResult = FetchDataTaskResult()
                taskResult.requestCode = fetchDataServiceResult.getResultCode()
                taskResult.response = fetchDataServiceResult.response
                taskResult.serviceResource = fetchDataServiceResult.currentServiceResource
                taskResult.isFetch = true
                // Status is set to 1 before any prefetch starts, so a reader may see this fetch
                // result; a later prefetch completion replaces it and sets status 1 again.
                setTaskStatus(1)
                // Prefetch the surrounding viewport only for editable workbooks
                fetchDataServiceResult.currentServiceResource?.let {
                    if(it.workbook.isEditEnabled()) {
                        executePrefetchWebService(it)
                    }
                }
            }
        })
    }

    private fun executePrefetchWebService(tempResource: FetchDataWebService.FetchDataWebServiceResource) {
        // Only context, viewport boundaries, sheet, workbook and resource id are passed on;
        // ispersist, the counter and the fetch flags are not part of the prefetch request.
        preFetchWebService.create(object : PreFetchViewportWebService.PreFetchViewportWebServiceResource() {
            override val context: Context?
                get() {
                return tempResource.context
            }

            override val viewportBoundaries: ViewportBoundaries
                get() {
                return tempResource.viewportBoundaries
            }

            override val sheet: Sheet?
                get() {
                return tempResource.sheet
            }

            override val workbook: Workbook
                get() {
                return tempResource.workbook
            }

            override val resourceId: String
                get() {
                return tempResource.resourceId
            }
        }).subscribe(object : PreFetchViewportWebService.PreFetchViewportWebServiceSubscription() {
            override fun onComplete(preFetchViewportWebServiceResult: PreFetchViewportWebService.PreFetchViewportWebServiceResult) {
                // Replaces the fetch result; serviceResource and isFetch stay at their defaults,
                // and boundaryRange gives the area that was prefetched.
                taskResult = FetchDataTaskResult()
                taskResult.requestCode = preFetchViewportWebServiceResult.getResultCode()
                taskResult.response = preFetchViewportWebServiceResult.response
                taskResult.boundaryRange = preFetchViewportWebServiceResult.boundaryRange
                taskResult.isPrefetch = true
                setTaskStatus(1)
            }
        })
    }

    private fun executeSparklineFetch() {
        // Builds the same resource as the timer path directly from taskData, skipping the timer
        // service, and starts no prefetch when it completes.
        fetchDataWebService.create(object : FetchDataWebService.FetchDataWebServiceResource() {
            override val context: Context
                get() {
                return taskData.getContext()
            }

            override val ispersist: String
                get() {
                return taskData.ispersist()
            }

            override val viewportBoundaries: ViewportBoundaries
                get() {
                return taskData.getViewportBoundaries()
            }

            override val sheet: Sheet?
                get() {
                return taskData.getSheet()
            }

            override val workbook: Workbook
                get() {
                return taskData.getWorkbook()
            }

            override val resourceId: String
                get() {
                return taskData.getResourceId()
            }

            override fun counter(): Int {
                return taskData.fetchDataCounter()
            }

            override val isFetch: Boolean
                get() {
                return taskData.isFetchData()
            }

            override val isTruncateViewPort: String
                get() {
                return taskData.isTruncateViewPort()
            }

            override val isSparklineFetch: Boolean
                get() {
                return taskData.sparklineFetch()
            }
        }).subscribe(object : FetchDataWebService.FetchDataWebServiceSubscription() {
            override fun onComplete(fetchDataServiceResult: FetchDataWebService.FetchDataWebServiceResult) {
                taskResult = FetchDataTaskResult()
                taskResult.requestCode = fetchDataServiceResult.getResultCode()
                taskResult.response = fetchDataServiceResult.response
                taskResult.serviceResource = fetchDataServiceResult.currentServiceResource
                taskResult.isSparklineFetch = true
                // Only this path fills rangesLength; results from the fetch and prefetch paths
                // keep 0.
                taskResult.rangesLength = fetchDataServiceResult.rangesLength
                setTaskStatus(1)
            }
        })
    }

    override fun dispatch() {
        // Example: supportOffline false, isFetchData true and sparklineFetch true runs only the
        // timer path; with supportOffline true nothing runs and status stays 0 from prepare.
        if (!taskData.supportOffline()) {
            if (taskData.isFetchData()) {
                executeTimerService()
            } else if (taskData.sparklineFetch()) {
                executeSparklineFetch()
            }
        }
    }

    override fun getResult(): FetchDataTaskResult {
        return taskResult
    }

    /**
     * Sets status 0 before storing the data and leaves any earlier taskResult in place, so
     * getResult still returns the previous result until a new completion arrives.
     */
    override fun prepare(data: FetchDataTaskData): FetchDataTask {
        setTaskStatus(0)
        this.taskData = data
        return this
    }

    abstract class FetchDataTaskData : AbstractBaseTask.PrincipleData() {

        abstract fun getViewportBoundaries(): ViewportBoundaries

        abstract fun ispersist(): String

        abstract fun getContext(): Context

        abstract fun getSheet(): Sheet?

        abstract fun fetchDataCounter(): Int

        abstract fun getWorkbook(): Workbook

        abstract fun getResourceId(): String

        abstract fun isFetchData(): Boolean

        abstract fun isTruncateViewPort(): String

        abstract fun sparklineFetch(): Boolean

        abstract fun supportOffline(): Boolean
    }

    /**
     * Which of isFetch, isPrefetch and isSparklineFetch is true tells the caller which path
     * produced this result; at most one is set per instance.
     */
    class FetchDataTaskResult : AbstractBaseTask.PrincipleResult() {
        var boundaryRange: Range<*>? = null
        /**
         * Holds the service's result code, taken from getResultCode on completion.
         */
        var requestCode: Int = 0
        var response: String? = null
        var serviceResource: FetchDataWebService.FetchDataWebServiceResource? = null
        var isPrefetch: Boolean = false
        var isFetch: Boolean = false
        var isSparklineFetch: Boolean = false
        var ranges: String? = null
        var rangesLength: Int = 0
    }

}
