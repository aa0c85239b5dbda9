/*
 * Wraps ImportRemoteDocWebService as a task that imports a remote document and exposes the outcome
 * as an ImportRemoteDocTaskResult. prepare stores the task data and resets taskStatus to 0;
 * dispatch must come after it, because the resource handed to the service reads taskData lazily.
 * When the service completes, its document id, error code, wrong-password flag and result code are
 * copied into a new result and taskStatus becomes 1, after which getResult can return it.
 * terminateTask forwards to the same service instance that dispatch used.
 */
package com.zoho.sheet.android.offline.task

import android.content.Context
import com.zoho.sheet.android.offline.service.ImportRemoteDocWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject

class ImportRemoteDocTask @Inject constructor() : AbstractBaseTask<ImportRemoteDocTask.ImportRemoteDocTaskResult>(), BaseTask<ImportRemoteDocTask.ImportRemoteDocTaskData> {

    /**
     * One service per task, created with it, so terminateTask reaches the service that dispatch
     * started.
     */
    private val service: ImportRemoteDocWebService = ImportRemoteDocWebService()
    private lateinit var taskData: ImportRemoteDocTaskData
    /**
     * Assigned only in onComplete; reading it earlier through getResult throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var result: ImportRemoteDocTaskResult

    override fun prepare(data: ImportRemoteDocTaskData): BaseTask<*> {
        this.taskData = data
        taskStatus = 0
        return this
    }

    override fun dispatch() {
        service
                .create(object : ImportRemoteDocWebService.ImportRemoteDocWebServiceData() {

                    override fun context(): Context {
                        return taskData.context()
                    }

                    override fun URI(): String {
                        return taskData.URI()
                    }

                    override fun password(): String? {
                        return taskData.password()
                    }

                    override fun orgId(): String? {
                        return taskData.orgId()

                    }

                    override fun fileName(): String {
                        return taskData.fileName()
                    }

                    override fun type(): String {
                        return taskData.type()
                    }

                    override fun oneTimeImport(): Boolean {
                        return taskData.oneTimeImport()
                    }

                })
                .subscribe(object : ImportRemoteDocWebService.ImportRemoteDocWebServiceSubscription() {
                    // Builds a fresh result each time, then sets taskStatus to 1 after all four
                    // fields are copied.
                    override fun onComplete(serviceResult: ImportRemoteDocWebService.ImportRemoteDocWebServiceResult) {
                        result = ImportRemoteDocTaskResult()
                        result.docId = serviceResult.docId()
                        result.errorInt = serviceResult.exception()
                        result.isWrongPassword =  serviceResult.isWrongPassword()
                        result.resultCode = serviceResult.getResultCode()
                        ZSLogger.LOGD("LoadRemoteWorkbookTask","called for subscriptioin : ${result.docId}    ")
                        taskStatus = 1
                    }
                })
    }

    override fun getResult(): ImportRemoteDocTaskResult {
        return this.result
    }

    fun terminateTask() {
        service.terminateService()
    }

    fun getResource() :ImportRemoteDocTaskData{
        return this.taskData
    }

    class ImportRemoteDocTaskResult : AbstractBaseTask.PrincipleResult() {
        /**
         * Stays -1 until a service result is copied in.
         */
        var resultCode : Int = -1
        var errorInt: Int ?= null
        var docId :String ?= null
        var isWrongPassword = false
    }

    abstract class ImportRemoteDocTaskData : AbstractBaseTask.PrincipleData() {
        abstract fun context(): Context
        abstract fun URI(): String
        abstract fun password(): String?
        abstract fun orgId():String?
        abstract fun fileName():String
        abstract fun type():String
        abstract fun offlineProcess():Boolean
        abstract fun oneTimeImport(): Boolean
    }
}
