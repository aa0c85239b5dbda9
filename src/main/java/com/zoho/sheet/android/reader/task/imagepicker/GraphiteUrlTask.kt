/*
 * Loads a bitmap from a resource URL through GraphiteUrlService and keeps it as the task's result.
 * The caller passes a GraphiteTaskData to prepare and then calls dispatch, which wraps that data
 * in a service resource and subscribes for completion. Only a result code of 200 stores a
 * GraphiteTaskResult with the bitmap and code and sets status 1, so getResult is meant to be
 * called after that point.
 */
package com.zoho.sheet.android.reader.task.imagepicker

import android.content.Context
import android.graphics.Bitmap

import com.zoho.sheet.android.reader.service.web.imagepicker.GraphiteUrlService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import com.zoho.sheet.android.utils.ZSLogger

class GraphiteUrlTask: AbstractBaseTask<GraphiteUrlTask.GraphiteTaskResult>(), BaseTask<GraphiteUrlTask.GraphiteTaskData> {

    /**
     * Set by prepare and read by dispatch, so prepare must run first.
     */
    lateinit var taskData: GraphiteUrlTask.GraphiteTaskData
    lateinit var taskResult: GraphiteUrlTask.GraphiteTaskResult
    private val graphiteService : GraphiteUrlService = GraphiteUrlService()

    /**
     * dispatch forwards only the size, URL, cache and validation flags to the service; it does not
     * read row and col.
     */
    abstract class GraphiteTaskData : PrincipleData(){
        abstract fun context(): Context
        abstract fun resourceUrl(): String
        abstract val row: Int
        abstract val col: Int
        abstract fun doExecuteOnce(): Boolean
        abstract fun doSkipCache(): Boolean
        abstract fun width(): Int
        abstract fun height(): Int
        abstract fun isValidationRequired(): Boolean

    }

    class GraphiteTaskResult : PrincipleResult() {
        lateinit var bitmap : Bitmap
        var serviceResultCode: Int = 0
    }

    override fun dispatch() {
        ZSLogger.LOGD("LibImagePreviewView","dispatch called : "+getTaskStatus()+" once : "+taskData.doExecuteOnce())

        // With doExecuteOnce true, a task already at status 1 sends no new request and keeps its
        // earlier result; otherwise every dispatch requests again.
        if (getTaskStatus()==1 && taskData.doExecuteOnce()) {
            //already executed, so do nothing
            setTaskStatus(1)
            return
        }

        // The adapter reads taskData on each call, so the service sees whatever taskData holds
        // when it asks.
        graphiteService.create(object : GraphiteUrlService.GraphiteUrlServiceResource(){
            override fun context(): Context {
                return taskData.context()
            }

            override fun height(): Int {
                return taskData.height()
            }

            override fun width(): Int {
                return taskData.width()
            }

            override fun resourceUrl(): String {
                return taskData.resourceUrl()
            }

            override fun doSkipCache(): Boolean {
                return taskData.doSkipCache()
            }

            override fun isValidationRequired(): Boolean {
                return taskData.isValidationRequired()
            }
        }).subscribe(object : GraphiteUrlService.GraphiteUrlServiceSubscription(){
            override fun onComplete(urlServiceResult: GraphiteUrlService.GraphiteUrlServiceResult) {
                // Other codes leave taskResult and status unchanged; if no load has succeeded yet,
                // getResult throws because taskResult is lateinit.
                if (urlServiceResult.getResultCode()==200) {
                    ZSLogger.LOGD("LibImagePreviewView","onComplete called")
                    taskResult = GraphiteTaskResult().apply {
                        this.bitmap = urlServiceResult.bitmap
                        this.serviceResultCode = urlServiceResult.getResultCode()
                    }
                    ZSLogger.LOGD("LibImagePreviewView","task status changed")
                    setTaskStatus(1)
                }
            }
        })
    }

    override fun getResult(): GraphiteUrlTask.GraphiteTaskResult {
        return taskResult
    }

    override fun prepare(data: GraphiteUrlTask.GraphiteTaskData): GraphiteUrlTask {
        this.taskData = data
        return this
    }
}
