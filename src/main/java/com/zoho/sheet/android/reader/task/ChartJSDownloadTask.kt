/*
 * Runs a chart script download through `ChartJSDownloadService` as a task. `prepare` stores the
 * task data, then `dispatch` hands the service a resource that forwards `context` and `path` to
 * that data and subscribes for the outcome. Only an HTTP 200 completion copies the response and
 * code into the result and marks the task done (status 1). `getResult` reads a lateinit field set
 * only in the completion callback, so calling it before completion throws.
 */
package com.zoho.sheet.android.reader.task

import android.content.Context

import com.zoho.sheet.android.reader.service.web.ChartJSDownloadService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask

import java.net.HttpURLConnection

import javax.inject.Inject

class ChartJSDownloadTask @Inject constructor() : AbstractBaseTask<ChartJSDownloadTask.ChartJSDownloadTaskResult>(), BaseTask<ChartJSDownloadTask.ChartJSDownloadTaskData> {
    /**
     * Created directly rather than injected; one service instance serves every dispatch of this
     * task.
     */
    private val chartJSDownloadService = ChartJSDownloadService();
    lateinit var taskResult: ChartJSDownloadTaskResult
    lateinit var taskData: ChartJSDownloadTaskData

    override fun prepare(data: ChartJSDownloadTaskData): ChartJSDownloadTask {
        this.taskData = data;
        return this
    }

    override fun dispatch() {
        // Already completed and meant to run only once: keep the completed status and skip the download
        if (taskStatus == 1 && taskData.executeOnce()) {
            taskStatus = 1
            return
        }
        // The resource reads `taskData` each time the service calls a method, rather than copying
        // values at dispatch.
        chartJSDownloadService.create(object : ChartJSDownloadService.ChartJSDownloadServiceResource() {
            override fun context(): Context {
                return taskData.context()
            }

            override fun path(): String {
                return taskData.path()
            }
        }).subscribe(object : ChartJSDownloadService.ChartJSDownloadServiceSubscription() {
            override fun onComplete(serviceResult: ChartJSDownloadService.ChartJSDownloadServiceResult) {
                // A fresh result is made on every completion; on a non-200 code it keeps
                // `response` null and code 0, and `taskStatus` is left as it was.
                taskResult = ChartJSDownloadTaskResult()
                if (serviceResult.resultCode == HttpURLConnection.HTTP_OK) {
                    taskResult.response = serviceResult.response
                    taskResult.serviceResultCode = serviceResult.resultCode
                    taskStatus = 1
                }
            }
        })
    }

    override fun getResult(): ChartJSDownloadTaskResult {
        return taskResult
    }

    abstract class ChartJSDownloadTaskData : PrincipleData() {
        abstract fun path(): String
        abstract fun context(): Context
        /**
         * When true and the status is already 1, `dispatch` returns without downloading again.
         */
        abstract fun executeOnce(): Boolean
    }

    class ChartJSDownloadTaskResult : PrincipleResult() {
        var response: String? = null
        var serviceResultCode = 0
    }
}
