/*
 * Requests a print of a workbook through PrintFileWebService and records whether it succeeded or
 * was cancelled. prepare resets status to 0 and stores the data. dispatch sends the request only
 * when offline support is off and a workbook name is present. Whichever of completion or cancel
 * comes first sets status 1 and writes the result.
 */
package com.zoho.sheet.android.reader.task.print

import android.content.Context

import com.zoho.sheet.android.reader.service.web.print.PrintFileWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask

class PrintFileTask : AbstractBaseTask<PrintFileTask.PrintFileTaskResult>(),BaseTask<PrintFileTask.PrintFileTaskData>{

    lateinit var taskData : PrintFileTaskData
    lateinit var  taskResult : PrintFileTaskResult

    var webService : PrintFileWebService = PrintFileWebService()

    abstract class PrintFileTaskData :PrincipleData(){
        abstract val url : String
        abstract val cookie : String?
        abstract val context : Context
        abstract val workbookName : String?
        abstract fun supportOffline(): Boolean
    }

    class PrintFileTaskResult : PrincipleResult(){
        var requestCode : Int = 0
        var isTaskCancelled : Boolean = false
        var isSuccessFull : Boolean = false
    }

    override fun dispatch() {
        // When supportOffline is true or workbookName is null, no request is made and status stays
        // 0, so no result is set by dispatch.
        if(!taskData.supportOffline()) {
            taskData.workbookName?.let {
                webService.create(object : PrintFileWebService.PrintFileWebServiceResource(){
                    override fun getCookie(): String? {
                        return taskData.cookie
                    }

                    override fun getContext(): Context {
                        return taskData.context
                    }

                    override fun getWorkbookName(): String {
                        return it
                    }

                    override fun getUrl(): String {
                        return taskData.url
                    }
                }).subscribe(object : PrintFileWebService.PrintFileWebServiceSubscription(){
                    override fun onComplete(serviceResult: PrintFileWebService.PrintFileWebServiceResult) {
                        // A completion that arrives after cancel, or after an earlier completion,
                        // is ignored because status is already 1, so the first outcome is kept.
                        if(getTaskStatus()!=1){
                            taskResult = PrintFileTaskResult()
                            taskResult.requestCode = serviceResult.getResultCode()
                            taskResult.isSuccessFull = serviceResult.isSucess
                            taskResult.isTaskCancelled = false
                            setTaskStatus(1)
                        }
                    }
                })
            }
        }
    }

    /**
     * Writes a cancelled result and sets status 1, so the guard in onComplete drops any later
     * completion.
     */
    override fun cancel() {
        taskResult = PrintFileTaskResult()
        taskResult.isTaskCancelled = true
        setTaskStatus(1)
    }

    override fun getResult(): PrintFileTaskResult {
        return taskResult
    }

    /**
     * Resetting status to 0 lets a reused task accept a new completion.
     */
    override fun prepare(data: PrintFileTaskData): PrintFileTask {
        setTaskStatus(0)
        this.taskData = data
        return this
    }
}
