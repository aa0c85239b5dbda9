/*
 * Runs the remote workbook load as a task. prepare stores the task data, and dispatch passes its
 * document id, type, context and workbook to LoadRemoteWorkbookWebService. The service's code and
 * error details are then copied into one result object. When processOffline is true, dispatch
 * sends nothing and leaves the status as it was. retry resets the status to 0 and dispatches
 * again, which gets past the execute-once check. The result object is created once per task and
 * reused, so fields from an earlier run remain until a later completion overwrites them.
 */
package com.zoho.sheet.android.reader.service.web.docload

import android.content.Context

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import com.zoho.sheet.android.utils.ZSLogger

import javax.inject.Inject

@ViewModelScope
open class LoadRemoteWorkbookTask @Inject constructor() :
    AbstractBaseTask<LoadRemoteWorkbookTask.RemoteWorkbookTaskResult>(),
    BaseTask<LoadRemoteWorkbookTask.RemoteWorkbookTaskData> {

    @Inject
    lateinit var webService: LoadRemoteWorkbookWebService

    lateinit var taskData: RemoteWorkbookTaskData
    private var taskResult = RemoteWorkbookTaskResult()

    override fun dispatch() {
        // This is set before the early return, so even a skipped dispatch leaves the result
        // pointing at the current data.
        taskResult.taskData = taskData
        // Task status: 0 = ready to dispatch, 1 = completed
        if (getTaskStatus() == 1 && taskData.executeOnce()) {
            // This is reached only when the task has already completed and executeOnce is true,
            // and in every other case a completed task sends a new request.
            ZSLogger.LOGD("LoadRemoteWorkbookTask", "dispatch task already completed returning")
            setTaskStatus(1)
            return
        }
        ZSLogger.LOGD("LoadRemoteWorkbookTask", "dispatch task : ${taskData.processOffline()} ")
        // The offline branch does not exist here, so with processOffline true neither the status
        // nor isOffline is changed.
        if (!taskData.processOffline()) {

            // The anonymous resource reads taskData through its getters on each call, so it
            // reflects whatever taskData holds when the service asks.
            webService.create(object :
                LoadRemoteWorkbookWebService.RemoteWorkbookWebServiceResource() {

                override fun context(): Context? {
                    return taskData.context()
                }

                override fun docId(): String {
                    return taskData.docId()
                }

                override fun documentType(): String? {
                    return taskData.documentType()
                }

                override fun workbook(): Workbook {
                    return taskData.workbook()
                }
            }).subscribe(object : LoadRemoteWorkbookWebService.LoadRemoteWorkbookSubscription() {
                override fun onComplete(serviceResult: LoadRemoteWorkbookWebService.RemoteWorkbookWebServiceResult) {
                    taskResult.serviceResultCode = serviceResult.getResultCode()
                    taskResult.onError = serviceResult.onError
                    taskResult.onErrorMsgReceived = serviceResult.onErrorMsgReceived
                    taskResult.exception = serviceResult.exception
                    taskResult.afterParsingError = serviceResult.afterParsingError
                    // The status becomes 1 only after all the result fields are copied.
                    setTaskStatus(1)
                }
            })
        }
    }

    override fun retry() {
        // Resetting to 0 first means the executeOnce check in dispatch cannot return early.
        setTaskStatus(0)
        dispatch()
    }

    override fun getResult(): RemoteWorkbookTaskResult {
        return taskResult
    }

    override fun prepare(data: RemoteWorkbookTaskData): LoadRemoteWorkbookTask {
        taskData = data
        return this
    }

    /**
     * Of these, this task reads only docId, processOffline, context, documentType, workbook and
     * executeOnce. fileName, uri, filePath and extension are not read here.
     */
    abstract class RemoteWorkbookTaskData : AbstractBaseTask.PrincipleData() {
        abstract fun docId(): String
        abstract fun processOffline(): Boolean
        abstract fun context(): Context?
        abstract fun fileName(): String?
        abstract fun documentType(): String?
        abstract fun uri(): String?
        abstract fun workbook(): Workbook
        abstract fun filePath(): String?
        abstract fun executeOnce(): Boolean
        abstract fun extension(): String?
    }

    /**
     * isOffline and containsOle are never assigned in this task and stay false unless something
     * else sets them.
     */
    class RemoteWorkbookTaskResult : AbstractBaseTask.PrincipleResult() {
        var isOffline: Boolean = false
        var serviceResultCode = 0
        var containsOle: Boolean = false
        var onError: String? = null
        var onErrorMsgReceived: String? = null
        var exception: Exception? = null
        var afterParsingError: String? = null
        var taskData: RemoteWorkbookTaskData? = null

    }

}
