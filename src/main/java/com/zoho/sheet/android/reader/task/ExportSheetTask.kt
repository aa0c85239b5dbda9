/*
 * Adapts caller-supplied export settings to `ExportSheetWebService` and turns its reply into a
 * task result. `prepare` stores the data. `dispatch` builds a resource whose every method forwards
 * to the same-named method on `taskData`, then subscribes. On completion, the service's message
 * and result code are copied into a new result together with the original task data, and the
 * status is set to 1. Status 1 is set whatever the code was, so callers must inspect
 * `serviceResultCode` to tell success from failure. `getResult` is only usable after completion,
 * because `taskResult` is lateinit.
 */
package com.zoho.sheet.android.reader.task

import android.content.Context

import com.zoho.sheet.android.reader.service.web.ExportSheetWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask

import javax.inject.Inject

class ExportSheetTask @Inject constructor() : AbstractBaseTask<ExportSheetTask.ExportSheetTaskResult>(), BaseTask<ExportSheetTask.ExportSheetTaskData> {

    /**
     * Supplied by injection; it must be set before `dispatch` runs.
     */
    @Inject
    lateinit var exportSheetWebService: ExportSheetWebService
    lateinit var taskData: ExportSheetTaskData
    lateinit var taskResult: ExportSheetTaskResult

    override fun prepare(data: ExportSheetTaskData): ExportSheetTask {

        this.taskData = data
        return this

    }

    override fun dispatch() {

        // Each override reads `taskData` when the service asks for it. A `prepare` call made
        // before the service reads a value would therefore change what is sent.
        exportSheetWebService.create(object : ExportSheetWebService.ExportSheetServiceResource() {
            override fun context(): Context {
                return taskData.context()
            }

            override fun docId(): String {
                return taskData.docId()
            }

            override fun extension(): String {
                return taskData.extension()
            }

            override fun responseKey(): String {
                return taskData.responseKey()
            }

            override fun accessIdentity(): String {
                return taskData.accessIdentity()
            }

            override fun accessType(): String {
                return taskData.accessType()
            }

            override fun isPublishDoc(): Boolean {
                return taskData.isPublishDoc()
            }

            override fun isOrgPublishDoc(): Boolean {
                return taskData.isOrgPublishDoc()
            }

            // The four nullable getters pass null straight through to the service unchanged.
            override fun remoteZuid(): String? {
                return taskData.remoteZuid()
            }

            override fun externalShareDomain(): String? {
                return taskData.externalShareDomain()
            }

            override fun cookie(): String? {
                return taskData.cookie()
            }

            override fun tempContainerId(): String? {
                return taskData.tempContainerId()
            }

            override fun activeSheetName(): String {
                return taskData.activeSheetName()
            }

            override fun rid(): String {
                return taskData.rid()
            }

            override fun rname(): String {
                return taskData.rname()
            }
        }).subscribe(object : ExportSheetWebService.ExportSheetSubscription() {
            override fun onComplete(serviceResult: ExportSheetWebService.ExportSheetServiceResult) {

                // Unlike the download tasks, there is no HTTP 200 check here: any completion
                // yields a result and status 1.
                taskResult = ExportSheetTaskResult()
                // Returns the caller's own data object so the caller can match the result to the
                // request.
                taskResult.data = taskData
                taskResult.msg = serviceResult.msg
                taskResult.serviceResultCode = serviceResult.resultCode
                taskStatus = 1

            }
        })

    }

    override fun getResult(): ExportSheetTaskResult {
        return taskResult
    }

    class ExportSheetTaskResult : AbstractBaseTask.PrincipleResult() {
        var serviceResultCode = 0
        /**
         * Lateinit; it is only assigned in the completion callback, so reading it on a result
         * built elsewhere throws.
         */
        lateinit var data: ExportSheetTaskData
        /**
         * Starts empty and is replaced by the service message on completion.
         */
        var msg = ""

    }

    abstract class ExportSheetTaskData : AbstractBaseTask.PrincipleData() {
        abstract fun context(): Context
        abstract fun docId(): String
        abstract fun extension(): String
        abstract fun responseKey(): String
        abstract fun accessIdentity(): String
        abstract fun accessType(): String
        abstract fun rname(): String
        abstract fun rid(): String
        abstract fun cookie(): String?
        abstract fun isOrgPublishDoc(): Boolean
        abstract fun isPublishDoc(): Boolean
        abstract fun remoteZuid(): String?
        abstract fun externalShareDomain(): String?
        abstract fun tempContainerId(): String?
        abstract fun activeSheetName(): String
    }

}
