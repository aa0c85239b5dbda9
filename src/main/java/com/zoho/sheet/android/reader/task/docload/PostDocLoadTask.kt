/*
 * Sends the post-load request for a workbook and its active sheet name, then packs the service
 * code and error message into a result. prepare must run first: it sets status 0 and stores the
 * input, but it builds no result. taskResult is created only inside onComplete. So getResult
 * called before completion, or after a run skipped because processOffline is true, throws for an
 * uninitialized lateinit property.
 */
package com.zoho.sheet.android.reader.task.docload

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.reader.service.web.docload.PostDocLoadWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import javax.inject.Inject

/**
 * Reader module task that runs the post document load web request unless the data is processed offline.
 */

class PostDocLoadTask @Inject constructor() : AbstractBaseTask<PostDocLoadTask.PostDocLoadTaskResult>(), BaseTask<PostDocLoadTask.PostDocLoadTaskData> {

    lateinit var data : PostDocLoadTaskData
    @Inject
    lateinit var postDocLoadWebService: PostDocLoadWebService
    lateinit var taskResult : PostDocLoadTaskResult

    override fun dispatch() {
        val processOffline = data.processOffline()
        if (!processOffline) {
            postDocLoadWebService.create(object : PostDocLoadWebService.PostDocLoadServiceResource() {
                override fun workbook(): Workbook = data.workbook()
                override fun activeSheetName(): String = data.activeSheetName()
            }).subscribe(object : PostDocLoadWebService.PostDocLoadSubscription() {
                override fun onComplete(serviceResult: PostDocLoadWebService.PostDocLoadServiceResult) {
                    // A new result is built on every completion, so nothing from an earlier run
                    // carries over, and the input is attached for the caller.
                    taskResult = PostDocLoadTaskResult()
                    taskResult.data = data
                    taskResult.msg = serviceResult.errorMsg
                    taskResult.serviceResultCode = serviceResult.code
                    // Status 1 is set only after all fields are filled, so a caller polling status
                    // sees a complete result.
                    setTaskStatus(1)
                }
            })
        }
    }

    override fun getResult(): PostDocLoadTaskResult {
        return taskResult
    }

    override fun prepare(data: PostDocLoadTaskData) : PostDocLoadTask {
        setTaskStatus(0)
        this.data = data
        return this
    }

    abstract class PostDocLoadTaskData: AbstractBaseTask.PrincipleData() {
        abstract fun workbook() : Workbook
        abstract fun activeSheetName() : String
        abstract fun processOffline() : Boolean
    }

    class PostDocLoadTaskResult : AbstractBaseTask.PrincipleResult() {
        var serviceResultCode : Int = 0
        var responseRid : String? = null
        var msg : String? = null
        var data: PostDocLoadTaskData? = null
    }
}
