/*
 * Runs one workbook load: prepare stores the caller's data, and dispatch either returns early or
 * asks the injected web service to load over the network. The service resource passes every query
 * back to taskData. The subscription copies the outcome into taskResult and sets the task status
 * to 1. retry increments retryCount, resets the status to 0 and dispatches again.
 */
package com.zoho.sheet.android.reader.service.web.docload

import android.content.Context
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import javax.inject.Inject
import kotlin.jvm.JvmField

@ViewModelScope
class LoadWorkbookTask @Inject constructor() :
    AbstractBaseTask<LoadWorkbookTask.LoadWorkbookTaskResult>(),
    BaseTask<LoadWorkbookTask.LoadWorkbookTaskData> {

    @Inject
    @JvmField
    var webService: LoadWorkbookWebService? = null

    var taskData: LoadWorkbookTaskData? = null

    var taskResult: LoadWorkbookTaskResult = LoadWorkbookTaskResult()

    /**
     * Incremented by each retry and reset to 0 only when a network load returns code 200.
     */
    var retryCount: Int = 0

    /**
     * One instance is reused for every dispatch, so fields from an earlier run remain until
     * onComplete overwrites them.
     */
    class LoadWorkbookTaskResult : AbstractBaseTask.PrincipleResult() {
        @JvmField
        var taskData: LoadWorkbookTaskData? = null
        var exception: Exception? = null
        @JvmField
        var serviceResultCode: Int = 0
        @JvmField
        var onError: String? = null
        @JvmField
        var onErrorMsgReceived: String? = null
        @JvmField
        var afterParsingError: String? = null
        @JvmField
        var onErrorResponseReceived: String? = null
    }

    override fun dispatch() {
        with(taskResult) {
            taskData = this@LoadWorkbookTask.taskData
        }

        // If status is 1 from an earlier run and executeOnce returns true, dispatch does nothing;
        // retry sets status 0 first, so this check is skipped on retries.
        if (taskStatus == 1) {
            if(taskData!!.executeOnce()) {
                taskStatus = 1
                return
            }
        }

        // taskData!! throws unless prepare ran first. When processOffline returns true, no request
        // is sent and taskResult keeps its earlier service fields.
        if (taskData!!.processOffline()) {
            return
        }else {
            webService!!.create(object : LoadWorkbookWebService.LoadWorkbookServiceResource() {
                override fun workbook(): Workbook {
                    return taskData!!.workbook()
                }

                override fun context(): Context {
                    return taskData!!.context()
                }

                override val rid: String
                    get() {
                    return taskData!!.getRid()
                }

                override fun referrer(): String? {
                    return taskData!!.referrer()
                }

                override fun documentType(): String? {
                    return taskData!!.documentType()
                }

            }).subscribe(object : LoadWorkbookWebService.LoadWorkbookSubscription() {
                // Copies every outcome field into the single result object, then sets status 1
                // whatever the code was.
                override fun onComplete(serviceResult: LoadWorkbookWebService.LoadWorkbookServiceResult) {
                    taskResult.apply {
                        serviceResultCode = serviceResult.getResultCode()
                        onError = serviceResult.onError
                        onErrorMsgReceived = serviceResult.onErrorMsgReceived
                        exception = serviceResult.exception
                        afterParsingError = serviceResult.afterParsingError
                        onErrorResponseReceived = serviceResult.onErrorResponseReceived
                    }

                    if(taskResult.serviceResultCode == 200){
                        retryCount = 0
                    }
                    this@LoadWorkbookTask.taskStatus = 1
                }
            })
        }

    }

    override fun retry() {
        retryCount++
        taskStatus = 0
        dispatch()
    }

    override fun getResult(): LoadWorkbookTaskResult {
        return taskResult
    }

    override fun prepare(data: LoadWorkbookTaskData): LoadWorkbookTask {
        this.taskData = data
        return this
    }


    /**
     * Supplied through prepare; processOffline and executeOnce choose the path in dispatch, and
     * the other methods feed the web request.
     */
    abstract class LoadWorkbookTaskData : AbstractBaseTask.PrincipleData() {

        abstract fun workbook(): Workbook

        abstract fun context(): Context

        abstract fun getRid(): String

        abstract fun referrer(): String?

        abstract fun processOffline(): Boolean

        abstract fun executeOnce(): Boolean

        abstract fun documentType(): String?
    }


}
