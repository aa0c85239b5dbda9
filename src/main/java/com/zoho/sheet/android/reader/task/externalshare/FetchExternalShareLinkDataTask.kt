/*
 * Fetches the content behind an external share link through a web service and keeps the response,
 * result code and cookie in one result object. prepare must run first: it stores the caller's data
 * and sets status 0. dispatch then builds a service resource whose accessors all forward to that
 * data. The completion callback copies the service result into taskResult and sets status 1. retry
 * dispatches again up to three times, then sets status to RETRY_EXCEED.
 */
package com.zoho.sheet.android.reader.task.externalshare

import android.content.Context

import com.zoho.sheet.android.reader.service.web.externalshare.FetchExternalShareLinkDataWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask

import org.json.JSONObject

class FetchExternalShareLinkDataTask : AbstractBaseTask<FetchExternalShareLinkDataTask.FetchExternalShareLinkTaskResult>(),
    BaseTask<FetchExternalShareLinkDataTask.FetchExternalShareLinkTaskData> {

    /**
     * Must be set by prepare before dispatch, because the service resource reads it on each
     * accessor call and an unset lateinit throws.
     */
    private lateinit var taskData: FetchExternalShareLinkTaskData
    /**
     * One instance is kept for the task's life, so each completed retry overwrites the same
     * fields; resultCode stays -1 until the first completion.
     */
    var taskResult = FetchExternalShareLinkTaskResult()
    private val service: FetchExternalShareLinkDataWebService = FetchExternalShareLinkDataWebService()
    var retryCount = 0
    val RETRY_EXCEED = 3

    override fun dispatch() {
        service.create(object : FetchExternalShareLinkDataWebService.FetchExternalShareLinkDataServiceResource() {
            override fun externalShareLink(): String {
                return taskData.externalShareLink()
            }

            override fun methodType(): String {
                return taskData.methodType()
            }

            override fun params(): JSONObject? {
                return taskData.params()
            }

            override fun context(): Context {
                return taskData.context()
            }

            override fun isFromUserdata(): Boolean {
                return taskData.isFromUserdata()
            }

            override fun cookie(): String? {
                return taskData.cookie()
            }

        }).subscribe(object : FetchExternalShareLinkDataWebService.FetchExternalShareLinkDataServiceSubscription() {
            override fun onComplete(fetchExternalShareLinkServiceResult: FetchExternalShareLinkDataWebService.FetchExternalShareLinkDataServiceResult) {
                taskResult.response = fetchExternalShareLinkServiceResult.response()
                taskResult.resultCode = fetchExternalShareLinkServiceResult.getResultCode()
                taskResult.cookie = fetchExternalShareLinkServiceResult.cookie()
                setTaskStatus(1)
            }
        })
    }

    override fun retry() {
        // Counting from 0, calls one to three raise the count to 1, 2 and 3 and dispatch again;
        // the fourth call reaches 4 and stops.
        retryCount++
        if(retryCount < 4) {
            setTaskStatus(0)
            dispatch()
        } else {
            // Retries exhausted: RETRY_EXCEED doubles as the task status
            setTaskStatus(RETRY_EXCEED)
        }
    }

    override fun getResult(): FetchExternalShareLinkTaskResult {
        return taskResult
    }

    /**
     * Sets status 0 and returns the same task, so calls can be chained into dispatch; taskResult
     * is not reset here.
     */
    override fun prepare(data: FetchExternalShareLinkTaskData): BaseTask<*> {
        taskData = data
        setTaskStatus(0)
        return this
    }

    abstract class FetchExternalShareLinkTaskData : AbstractBaseTask.PrincipleData() {
        abstract fun externalShareLink(): String

        abstract fun methodType(): String

        abstract fun params(): JSONObject?

        abstract fun context(): Context

        abstract fun isFromUserdata(): Boolean

        abstract fun cookie(): String?
    }

    class FetchExternalShareLinkTaskResult : AbstractBaseTask.PrincipleResult() {
        var resultCode: Int = -1
        var response: String? = null
        var cookie: String? = null
    }
}
