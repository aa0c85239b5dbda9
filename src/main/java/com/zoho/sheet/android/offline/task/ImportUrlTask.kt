/*
 * Runs a URL import through ImportUrlWebService as a task. prepare stores the caller's data and
 * sets the status to 0. dispatch passes the URL and context to the service, and its completion
 * callback copies the document id, error and result code into one reused result object before
 * setting the status to 1. prepare must run before dispatch, because taskData is lateinit.
 */
package com.zoho.sheet.android.offline.task

import android.content.Context

import com.zoho.sheet.android.offline.service.ImportUrlWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask

import javax.inject.Inject

class ImportUrlTask @Inject constructor() : AbstractBaseTask<ImportUrlTask.ImportUrlTaskResult>(), BaseTask<ImportUrlTask.ImportUrlTaskData> {

    /**
     * The same result instance lasts for the task's whole lifetime, so getResult only shows the
     * service's values after onComplete has run.
     */
    private var taskResult : ImportUrlTaskResult = ImportUrlTaskResult()
    
    val service : ImportUrlWebService = ImportUrlWebService();
    lateinit var taskData : ImportUrlTaskData

    override fun getResult(): ImportUrlTaskResult = taskResult

    override fun prepare(data: ImportUrlTaskData): ImportUrlTask {
        taskData = data
        setTaskStatus(0)
        return this
    }

    override fun dispatch() {
        service
                .create(object : ImportUrlWebService.ImportUrlWebServiceData() {
                    override fun context(): Context {
                        return taskData.context()
                    }
                    override fun url(): String {
                        return taskData.url()
                    }
                }).subscribe(object :ImportUrlWebService.ImportUrlWebServiceSubscription() {
                    override fun onComplete(importUrlWebServiceResult: ImportUrlWebService.ImportUrlWebServiceResult) {
                        taskResult.docId = importUrlWebServiceResult.docId()
                        taskResult.error = importUrlWebServiceResult.error()
                        taskResult.resultCode = importUrlWebServiceResult.getResultCode()
                        setTaskStatus(1)
                    }
                })
    }

    class ImportUrlTaskResult : AbstractBaseTask.PrincipleResult() {
        var docId :String? = null
        var error : String? = null
        /**
         * Stays -1 until the service completes.
         */
        var resultCode = -1
    }

    abstract class ImportUrlTaskData : AbstractBaseTask.PrincipleData() {
        abstract fun url() : String
        abstract fun context() : Context
    }
}
