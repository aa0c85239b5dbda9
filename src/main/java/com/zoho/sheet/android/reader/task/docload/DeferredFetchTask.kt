/*
 * Sends one deferred fetch request for a workbook through an injected web service and keeps only
 * the service result code. prepare must run before dispatch. prepare stores the input, builds a
 * fresh result and sets status 0. dispatch hands the service a resource object that reads the
 * input on demand. On completion the code goes into the result and the status becomes 1. When
 * processOffline is true nothing is sent and the status stays at 0.
 */
package com.zoho.sheet.android.reader.task.docload

import android.content.Context
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.reader.service.web.docload.DeferredFetchWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject

/**
 * Reader module task that runs the deferred fetch web request unless the data is processed offline.
 */

open class DeferredFetchTask @Inject constructor() : AbstractBaseTask<DeferredFetchTask.DeferredFetchTaskResult>(), BaseTask<DeferredFetchTask.DeferredFetchTaskData> {

    /**
     * Assigned only by prepare, so calling dispatch first throws for an uninitialized lateinit
     * property.
     */
    lateinit var data : DeferredFetchTaskData

    @Inject
    lateinit var webService: DeferredFetchWebService

    var taskResult = DeferredFetchTaskResult()

    override fun dispatch() {
        val processOffline = data.processOffline()
        if (!processOffline) {
            webService.create(object: DeferredFetchWebService.DeferredFetchServiceResource() {
                // Each getter reads from data at the moment the service asks, not when dispatch
                // runs.
                override fun workbook(): Workbook = data.workbook()

                override fun isReloadDocument(): Boolean = data.isReloadDocument()

                override fun isGetDiscussionAction(): Boolean = data.isGetDiscussionAction()

                override fun isSheetSwitch(): Boolean = data.isSheetSwitch()

                override fun sheetId(): String = data.sheetId()

            }).subscribe(object : DeferredFetchWebService.DeferredFetchSubscription() {
                override fun onComplete(serviceResult: DeferredFetchWebService.DeferredFetchServiceResult) {
                    onServiceComplete(serviceResult.getResultCode(), serviceResult.getResponseString()!!)
                }
            })
        }
    }

    /**
     * The response string is received but only the result code is stored, and it is logged under
     * the tag shown.
     */
    private fun onServiceComplete(resultCode: Int, responseString: String) {
        ZSLogger.LOGD("DeferredFetchTask", "onServiceComplete $resultCode")
        taskResult.serviceResultCode = resultCode
        // Status 1 signals completion, after which getResult exposes the stored code.
        setTaskStatus(1)
    }

    override fun getResult(): DeferredFetchTaskResult {
        return taskResult
    }

    override fun prepare(data: DeferredFetchTaskData): DeferredFetchTask {
        this.data = data
        // A new result on each prepare keeps a code from an earlier run out of this one, and
        // taskData links the result back to its input.
        taskResult = DeferredFetchTaskResult().apply {
            taskData = data
        }
        setTaskStatus(0)
        return this
    }

    abstract class DeferredFetchTaskData: AbstractBaseTask.PrincipleData() {
        abstract fun workbook() : Workbook
        abstract fun isReloadDocument() : Boolean
        abstract fun isGetDiscussionAction() : Boolean
        abstract fun isSheetSwitch() : Boolean
        abstract fun context() : Context
        abstract fun sheetId() : String
        abstract fun processOffline() : Boolean
    }

    class DeferredFetchTaskResult : AbstractBaseTask.PrincipleResult() {

        var serviceResultCode : Int = 0

        var containsOle : Boolean = false

        lateinit var taskData : DeferredFetchTaskData
    }
}
